/*
 * Drill-down weather-city picker that opens a new instance of itself for each level. It lists
 * provinces, or the "ChildCity" list passed in, and the ISPRO and ISAREA extras decide what a tap
 * does. In area mode a tap returns that city. Otherwise the children are loaded from CityDao and
 * the next level starts with request code 10086. A chosen City travels back as the "CITY" extra
 * with RESULT_OK, and onActivityResult passes it up level by level. Typing filters the rows, and
 * isNavigating blocks further taps while a level is open.
 */
package com.norvetra.lanviria.home.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.system.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherCityActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.edit_close)
    ImageView edit_close;

    private WindowManager windowManager;

    private List<City> cities;
    /**
     * Rows built from cities in the same order; nothing in this class sorts them, so row positions
     * match indices in cities.
     */
    private List<CityBean> datas;
    /**
     * Null until the search text first changes; after that, item clicks index into this list
     * instead of cities.
     */
    private List<CityBean> filterDateList;
    private WeatherCityAdapter adapter;
    private ArrayList<City> childCities;
    private boolean isAreaMode;
    /**
     * Boxed, and auto-unboxed wherever it is tested.
     */
    private Boolean isProvinceMode;
    private TextView overlayText;
    /**
     * Set on the first tap and cleared only in onActivityResult, so taps are ignored until a child
     * level returns.
     */
    private boolean isNavigating;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_city;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        childCities = (ArrayList<City>) getIntent().getSerializableExtra("ChildCity");
        isProvinceMode = getIntent().getBooleanExtra("ISPRO", false);
        isAreaMode = getIntent().getBooleanExtra("ISAREA", false);
        initViews();
    }


    private void initViews() {
        showTitleBar(false, null);
        // A non-empty "ChildCity" list takes priority over the province list.
        if (childCities != null && childCities.size() > 0) {
            cities = childCities;
        } else {
            cities = CityDao.getInstance().getProvinceList();
        }
        datas = convertToSortItems(cities);
        initOverlay();

        adapter = new WeatherCityAdapter(this, datas);
        sortListView.setOnItemClickListener(this);
        sortListView.setAdapter(adapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    @OnClick({R.id.edit_close, R.id.weather_cancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_close:
                editText.setText("");
                hideKeyboard();
                break;
            case R.id.weather_cancle:
                finish();
                break;
        }
    }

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
        // No window is added once the activity is already finishing.
        if (!isFinishing()) {
            windowManager.addView(overlayText, lp);
        }
    }

    /**
     * Uses the same matching rule as CityActivity but without sorting and without a header. On
     * empty text the list becomes datas itself, so later clicks still index through
     * filterDateList.
     */
    private void filterCities(String filterStr) {
        filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = datas;
            edit_close.setVisibility(View.GONE);
        } else {
            edit_close.setVisibility(View.VISIBLE);
            filterDateList.clear();
            for (CityBean cityBean : datas) {
                String name = cityBean.getName();
                if (name.indexOf(filterStr.toString()) != -1 || cityBean.getCode().startsWith(filterStr.toString()) || cityBean.getRegion().startsWith(filterStr.toString())) {
                    filterDateList.add(cityBean);
                }

            }
        }
        adapter.setCities(filterDateList);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (!isNavigating) {
            isNavigating = true;
            ArrayList<City> list;
            // Once filterDateList exists, positions refer to it; before that they refer to cities,
            // which lines up with datas because order is preserved.
            if (filterDateList != null) {
                // In area mode the tapped row's name is returned directly, without loading another
                // level.
                if (isAreaMode) {
                    String clickCity = filterDateList.get(position).getName();
                    finishWithCity(clickCity);
                    return;

                }
                // Province mode loads the tapped row's children and prepends a City rebuilt from
                // the row, so the next screen also offers the parent itself at index 0.
                if (isProvinceMode) {
                    list = (ArrayList<City>) CityDao.getInstance().getChildDataCity(filterDateList.get(position).getId());
                    City allCity = new City();
                    allCity.name = filterDateList.get(position).getName();
                    allCity.code = filterDateList.get(position).getId();
                    allCity.pinyin = filterDateList.get(position).getCode();
                    allCity.py = filterDateList.get(position).getRegion();
                    list.add(0, allCity);
                } else {
                    // In default mode the children are loaded with getProChildCity instead.
                    list = (ArrayList<City>) CityDao.getInstance().getProChildCity(filterDateList.get(position).getId());
                }
            } else {
                if (isAreaMode) {
                    String clickCity = cities.get(position).name;
                    finishWithCity(clickCity);
                    return;
                }
                if (isProvinceMode) {
                    list = (ArrayList<City>) CityDao.getInstance().getChildDataCity(cities.get(position).code);
                    list.add(0, cities.get(position));
                } else {
                    list = (ArrayList<City>) CityDao.getInstance().getProChildCity(cities.get(position).code);
                }
            }

            // In province mode the next level always opens in area mode while list is non-null.
            // Example: a row with no children still opens a screen holding only the prepended
            // parent.
            if (isProvinceMode && list != null) {
                Intent intent = new Intent(WeatherCityActivity.this, WeatherCityActivity.class);
                intent.putExtra("ISAREA", true);
                intent.putExtra("ChildCity", list);
                startActivityForResult(intent, 10086);

            } else if (list != null && list.size() > 0) {
                Intent intent = new Intent(WeatherCityActivity.this, WeatherCityActivity.class);
                intent.putExtra("ISPRO", true);
                //只有一个子城市时，一并加载它的下级区域并直接进入区域选择
                if (list.size() == 1) {
                    List<City> childCities = CityDao.getInstance().getChildDataCity(list.get(0).code);
                    list.addAll(childCities);
                    intent.putExtra("ISAREA", true);
                }
                intent.putExtra("ChildCity", list);
                startActivityForResult(intent, 10086);
            } else {
                String clickCity = filterDateList != null ? filterDateList.get(position).getName() : cities.get(position).name;
                finishWithCity(clickCity);
            }
        }

    }


    /**
     * Unlike CityActivity, the row name is the full name and the id is the code. Pinyin and
     * initials come from the City fields, falling back to PinyinUtil when those are empty. When no
     * pinyin can be found at all, the row gets "#" and code and region stay unset.
     */
    private List<CityBean> convertToSortItems(List<City> data) {
        List<CityBean> mSortModels = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            CityBean cityBean = new CityBean();
            cityBean.setName(data.get(i).name);
            cityBean.setId(data.get(i).code);
            String code = "";
            if (CommonUtils.isNotEmpty(data.get(i).pinyin)) {
                code = data.get(i).pinyin;
            } else {
                code = PinyinUtil.toPinyin(data.get(i).name);
            }
            String region = "";
            if (CommonUtils.isNotEmpty(data.get(i).py)) {
                region = data.get(i).py;
            } else {
                region = PinyinUtil.getPinyinInitials(data.get(i).name);
            }
            if (CommonUtils.isNotEmpty(code)) {
                cityBean.setCode(code);
                cityBean.setRegion(region);
                String pinyin = code.substring(0, 1).toUpperCase();
                if (pinyin.matches("[A-Z]")) {
                    cityBean.setPinyin(pinyin.toUpperCase());
                } else {
                    cityBean.setPinyin("#");
                }
            } else {
                cityBean.setPinyin("#");
            }
            mSortModels.add(cityBean);
        }
        return mSortModels;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Looks the name up again with getWeatherCitySort and returns the City found; an empty name
     * only shows a toast.
     */
    private void finishWithCity(String clickCity) {
        if (CommonUtils.isNotEmpty(clickCity)) {
            City city = CityDao.getInstance().getWeatherCitySort(clickCity);
            Intent intent = new Intent();
            intent.putExtra("CITY", city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            CommonUtils.showToast("没找到城市");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before the result is checked, so a cancelled child level lets this screen accept
        // taps again.
        isNavigating = false;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    // The child's city is forwarded unchanged, so a choice made at any depth
                    // reaches the first caller.
                    City city = (City) data.getSerializableExtra("CITY");
                    Intent intent = new Intent();
                    intent.putExtra("CITY", city);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (windowManager != null) {
            windowManager.removeView(overlayText);
            // Cleared so that a later call cannot remove the view a second time.
            windowManager = null;
        }
        super.onDestroy();
    }
}
