/*
 * Shows a searchable, letter-indexed list of cities and returns the tapped city to the caller as a
 * "CITY" extra with RESULT_OK. initView reads the "cityCount" and "type" extras. initViews then
 * loads cities from CityDao, turns them into CityBean rows sorted by PinyinComparator, and adds a
 * header with the located city, the current city and the configured hot cities unless type equals
 * JUST_CHECK_TYPE. Every tap path, whether a list row or a header grid cell, ends in selectCity.
 * Typing re-filters the list, and the side letter bar scrolls it while briefly showing the letter
 * in a window overlay that onDestroy removes.
 */
package com.norvetra.lanviria.home.city;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Classify;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.learn.ClassifyListAdapter;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.ui.ScrollGridView;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityActivity extends BaseMvpActivity {

    /**
     * Value of the "type" extra that switches to pick-only mode, which uses a different title and
     * has no location or hot-city header.
     */
    public static final int JUST_CHECK_TYPE = 16;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.cityLetterListView)
    MyLetterAlistView letterListView;

    /**
     * Inflated only by setupLocationHeader, so it stays null in pick-only mode; filterCities
     * detaches and reattaches it as the search text changes.
     */
    View headerView;
    @BindView(R.id.edit_close)
    ImageView edit_close;
    /**
     * Posted through handler by LetterTouchListener to hide overlayText after a delay; a single
     * instance is reused so removeCallbacks can cancel a pending hide.
     */
    private HideOverlayTask hideOverlayTask;
    private WindowManager windowManager;
    /**
     * Floating letter view that initOverlay adds directly to the window rather than to the layout.
     */
    TextView overlayText;

    private Handler handler;

    /**
     * Full sorted list built once in initViews and used as the source for every search;
     * filterCities builds a separate list for matches.
     */
    private List<CityBean> cityItems;
    private CityListAdapter cityAdapter;

    private DataModel cityManager;
    private PinyinComparator pinyinComparator;
    /**
     * Supplied by the caller; selectCity refuses to return a city once this reaches 10.
     */
    private int cityCount;
    private int type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        cityCount = getIntent().getIntExtra("cityCount", 0);
        type = getIntent().getIntExtra("type", 0);//0=切换城市；16=只选择城市
        // Any exception during setup is printed and swallowed, so the screen still opens, but the
        // steps after the failing one do not run.
        try {
            initViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void initViews() {
        if(isJustCheck()){
            showTitleBar(true, R.string.just_check_city);

        }else{
            showTitleBar(true, R.string.switch_city);
        }

        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();

        cityManager = DataModel.getInstance();

        pinyinComparator = new PinyinComparator();

        // Rows are sorted before the adapter is built so that each first-letter group is
        // contiguous, with "#" rows placed last by PinyinComparator.
        cityItems = convertToSortItems(CityDao.getInstance().getCityList());

        Collections.sort(cityItems, pinyinComparator);

        cityAdapter = new CityListAdapter(this, cityItems);

        // Must run before the letter listener can fire, because that listener writes to
        // overlayText.
        initOverlay();

        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Header rows are counted in position, and the item at a header position is not a
                // CityBean (it is null for a header added without data), so taps on the header are
                // ignored here.
                Object item = adapter.getAdapter().getItem(position);
                if (!(item instanceof CityBean)) {
                    return;
                }
                String cityName = ((CityBean) item).getName();
                selectCity(cityName);
            }
        });
        // The location and hot-city header appears only when isJustCheck() is false.
        if(!isJustCheck()){
            setupLocationHeader();
        }

        // The header is added above, before the adapter is set, which older platform versions
        // require for addHeaderView.
        sortListView.setAdapter(cityAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-runs filterCities over the full cityItems list.
                filterCities(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isJustCheck(){
        return type == JUST_CHECK_TYPE;
    }


    /**
     * Builds three header sections: the detected city from getOtherCity, the current city from
     * getCity, and the hot cities from the config. With no detected city, a blank City is bound
     * with isLocated false, so that section shows a placeholder that requests location permission
     * when tapped.
     */
    private void setupLocationHeader(){
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_city_header, sortListView, false);
        headerView.setVisibility(View.VISIBLE);
        sortListView.addHeaderView(headerView);
        View detectedLayout = headerView.findViewById(R.id.city_location_ll);
        ScrollGridView detectedGrid = (ScrollGridView) headerView.findViewById(R.id.item_location);
        City otherCity = DataModel.getInstance().getOtherCity();
        if (otherCity == null) {
            bindLocationSection(detectedLayout, detectedGrid, new City(), false);
        } else {
            bindLocationSection(detectedLayout, detectedGrid, otherCity, true);
        }
        // If getCity() returns null, bindLocationSection hides this section.
        bindLocationSection(headerView.findViewById(R.id.city_selected_ll), (ScrollGridView) headerView.findViewById(R.id.item_selected), DataModel.getInstance().getCity(), true);
        ScrollGridView scrollGridView = (ScrollGridView) headerView.findViewById(R.id.item_grid);
        ConfigModel configModel = DataModel.getInstance().getConfig();
        // The hot-city grid gets an adapter only when the config lists at least one hot city;
        // otherwise it stays empty.
        if (configModel != null && configModel.getHot_citys() != null && configModel.getHot_citys().size() != 0) {
            Classify classify = new Classify();
            classify.classify_list = new ArrayList<>();
            // Each hot city becomes a child Classify with its code as id and its short name as
            // title; selectCity receives that title.
            for (ConfigModel.HotCitysBean hotCitysBean : configModel.getHot_citys()) {
                Classify classify1 = new Classify();
                classify1.id = hotCitysBean.getCode();
                classify1.title = hotCitysBean.getShort_name();
                classify.classify_list.add(classify1);
            }

            ClassifyListAdapter classifyListAdapter = new ClassifyListAdapter(this);
            scrollGridView.setAdapter(classifyListAdapter);
            scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    String clickCity = ((Classify) adapter.getAdapter().getItem(position)).title;
                    selectCity(clickCity);
                }
            });
            classifyListAdapter.setClassifies(classify, null);
        }
    }

    /**
     * Wraps one child entry in a parent Classify, binds it to the grid and shows the section; a
     * null city hides the section instead. selected_index is 1 for the placeholder, and for a
     * located city it is 0 only when the city's shortName equals the current city's shortName.
     */
    private void bindLocationSection(View detectedLayout, ScrollGridView locationLayout, City city, boolean isLocated) {
        if (city != null) {
            Classify classify = new Classify();
            classify.classify_list = new ArrayList<>();
            Classify classify1 = new Classify();
            if (!isLocated) {
                classify1.title = "未定位";
                classify.selected_index = 1;
            } else {
                classify.selected_index = 0;
                // Example: in the current-city section, city is getCity() itself, so the names
                // match and the index stays 0; for the detected city, the index is 1 whenever it
                // differs from the current city or no current city exists.
                if (DataModel.getInstance().getCity() == null || !city.shortName.equals(DataModel.getInstance().getCity().shortName)) {
                    classify.selected_index = 1;
                }
                classify1.title = city.shortName;
            }
            locationLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    String clickCity = ((Classify) adapter.getAdapter().getItem(position)).title;
                    Log.e("CityActivity", "clickCity:" + clickCity);
                    // A tap on the placeholder asks for location permission instead of selecting a
                    // city.
                    if (clickCity.equals("未定位")) {
                        requestLocationPermission();
                        return;
                    }
                    selectCity(clickCity);
                }
            });
            classify.id = city.code + "";
            classify.classify_list.add(classify1);

            ClassifyListAdapter adapter = new ClassifyListAdapter(CityActivity.this);
            locationLayout.setAdapter(adapter);
            // The same Classify is passed as both arguments.
            adapter.setClassifies(classify, classify);
            detectedLayout.setVisibility(View.VISIBLE);
        } else {
            detectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty name shows a not-found toast. When cityCount is 10 or more, a limit toast is shown
     * and the screen stays open. Otherwise the name is looked up again through getCitySort and the
     * resulting City is returned as the activity result.
     */
    private void selectCity(String cityName) {
        if (CommonUtils.isNotEmpty(cityName)) {
            if (cityCount < 10) {
                City city = CityDao.getInstance().getCitySort(cityName);
                Intent intent = new Intent();
                intent.putExtra("CITY", city);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                CommonUtils.showToast("最多只能选择10个城市");
            }
        } else {
            CommonUtils.showToast("没找到城市");
        }
    }

    private void requestLocationPermission() {
        // The Boolean grant result is handled by PermissionCallback, which shows a settings dialog
        // when permission is denied.
        statusViewHelper.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(PermissionCallback.create(this));
    }

    @OnClick(R.id.edit_close)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_close:
                // Clearing the text fires onTextChanged, which restores the full list and the
                // header.
                editText.setText("");
                hideKeyboard();
                break;
        }
    }

    /**
     * The flags keep the overlay from taking focus or touches, so the list underneath stays
     * usable. It starts invisible, and it must be removed in onDestroy because the window holds it
     * outside the layout.
     */
    private void initOverlay() {
        overlayText = (TextView) LayoutInflater.from(this).inflate(
                R.layout.overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
        );

        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }

    /**
     * Maps name to shortName, code to the full pinyin and region to py. The section letter is the
     * upper-cased first pinyin character, with anything outside A-Z mapped to "#"; for example
     * "beijing" gives "B". Each City needs a non-empty pinyin, since substring(0, 1) throws on an
     * empty string.
     */
    private List<CityBean> convertToSortItems(List<City> data) {
        List<CityBean> mSortModels = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            CityBean sortModel = new CityBean();
            sortModel.setName(data.get(i).shortName);
            sortModel.setCode(data.get(i).pinyin);
            sortModel.setRegion(data.get(i).py);
            String pinyin = data.get(i).pinyin.substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                sortModel.setPinyin(pinyin.toUpperCase());
            } else {
                sortModel.setPinyin("#");
            }
            mSortModels.add(sortModel);
        }
        return mSortModels;
    }

    /**
     * Empty text restores the full list and the header. Otherwise a city matches when its name
     * contains the text, or its pinyin or py starts with it; for example "hang" keeps a city whose
     * pinyin begins with "hang". Matching is case-sensitive.
     */
    private void filterCities(String filterStr) {
        List<CityBean> filterCityItems = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterCityItems = cityItems;
            edit_close.setVisibility(View.GONE);
            // headerView is null when isJustCheck() is true, so there is no header to restore.
            if (headerView != null) {
                sortListView.addHeaderView(headerView);
            }
        } else {
            edit_close.setVisibility(View.VISIBLE);
            // The header is taken off while searching so that only matching rows are shown.
            sortListView.removeHeaderView(headerView);
            filterCityItems.clear();
            for (CityBean cityBean : cityItems) {
                String name = cityBean.getName();
                if (name.indexOf(filterStr.toString()) != -1 || cityBean.getCode().startsWith(filterStr.toString()) || cityBean.getRegion().startsWith(filterStr.toString())) {
                    filterCityItems.add(cityBean);
                }
            }
            if (filterCityItems.size() == 0) {

            }
        }
        // In the empty-text case this sorts cityItems itself in place, and that list is already in
        // order.
        Collections.sort(filterCityItems, pinyinComparator);
        cityAdapter.setCities(filterCityItems);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Does nothing when no view has focus.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Maps a touched letter to the adapter's first position for that section, where -1 means no
     * row has that letter and the touch is ignored. On a hit, it scrolls the list, shows the
     * overlay and restarts the 1500 ms hide timer, so repeated touches keep the overlay visible
     * until 1.5 s after the last one.
     */
    private class LetterTouchListener implements MyLetterAlistView.LetterChangeListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            int position = cityAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
                overlayText.setText(cityItems.get(position).getPinyin());
                overlayText.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the window view added in initOverlay.
        windowManager.removeView(overlayText);
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }
}
