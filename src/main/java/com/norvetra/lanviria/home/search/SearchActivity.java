/*
 * Search screen that switches between saved search history with hot words and a tabbed result
 * pager. onCreate builds the data (stored keywords, one tab category per entry of the search_type
 * string array), then the views and pager, then the listeners, in that order because each step
 * uses fields set by the one before. A search can start from the keyboard search action, the title
 * button, a history row or a hot word; each path calls search, which hides the keyboard, fills the
 * editor, shows results for the trimmed keyword, saves the keyword through SearchDao and reloads
 * history. The title button's text doubles as its mode flag: "搜索" triggers a search, anything else
 * closes the screen. The history list and its clear footer are kept in step through the
 * hasHistoryFooter flag.
 */
package com.norvetra.lanviria.home.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.db.dao.SearchDao;
import com.norvetra.ui.HotWordView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.BaseActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, HotWordView.ItemClickListener {

    private Context appContext;
    private Context activityContext;

    private LayoutInflater layoutInflater;

    private SearchResultPagerAdapter resultPagerAdapter;
    private ScrollIndicatorView scrollIndicatorView;
    private com.shizhefei.view.indicator.IndicatorViewPager tabHelper;

    /**
     * Bound to the title_bar_return view in initListeners; afterTextChanged sets its label, and
     * onClick reads that label to pick search or close.
     */
    private TextView actionButton;
    private EditText searchEditor;
    //清除键
    private ImageView clearButton;
    private View noResultView;
    //检索结果视图
    private View searchResultView;
    //搜索记录清除视图
    private View recordFooterView;

    //搜索记录listView
    private ListView recordListView;
    private HotWordView hotWordView;

    /**
     * Wraps the keywords list instance itself, which is why reloadHistory refills that list
     * instead of replacing it.
     */
    private ArrayAdapter<String> historyAdapter;
    //搜索记录
    private List<String> keywords;
    //分类
    private ArrayList<Cate> cateList;

    /**
     * Records whether recordFooterView is attached, so the footer is never added twice or removed
     * when absent.
     */
    private boolean hasHistoryFooter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initData();
        initViews();
        // Listeners come last because they use views from initViews and the keywords loaded in
        // initData.
        initListeners();

        tabHelper.notifyDataSetChanged();
    }

    private void initData() {

        appContext = MainApp.getInstance();
        activityContext = ContextUnwrapper.getContext(this);
        keywords = SearchDao.getInstance().getKeywords();

        historyAdapter = new ArrayAdapter<>(this,
                R.layout.item_search_record,
                R.id.item_search_record,
                keywords);

        hasHistoryFooter = false;

        initCategories();

    }

    /**
     * Both name and type come from the same array entry, and cate_id is the index as a string; the
     * third entry gets cate_id "2".
     */
    private void initCategories() {
        String[] typeNames = appContext.getResources().getStringArray(R.array.search_type);
        cateList = new ArrayList<>();
        for (int i = 0; i < typeNames.length; i++) {
            Cate cate = new Cate();
            cate.name = typeNames[i];
            cate.type = typeNames[i];
            cate.cate_id = i + "";
            cateList.add(cate);
        }
    }

    private void initViews() {
        searchEditor = findViewById(R.id.title_bar_editor);
        clearButton = findViewById(R.id.title_bar_clear);
        searchResultView = findViewById(R.id.search_result_view);
        noResultView = findViewById(R.id.no_result_view);
        hotWordView = findViewById(R.id.search_hot_word);
        recordListView = findViewById(R.id.search_record);
        // Inflated with the list as parent but not attached; initListeners or reloadHistory adds
        // it as a footer only when history exists.
        recordFooterView = LayoutInflater.from(this).inflate(R.layout.item_search_record_delete,
                recordListView,
                false);

        layoutInflater = LayoutInflater.from(appContext);
        ViewPager viewPager = findViewById(R.id.fragment_view_pager);
        scrollIndicatorView = findViewById(R.id.moretab_indicator);
        scrollIndicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(appContext, getResources().getColor(R.color.primary), 5));
        scrollIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColorId(appContext, R.color.primary, R.color.secondary_text_dark));
        // Keeps up to 20 pages on each side of the current one alive, so switching between
        // category tabs does not recreate them.
        viewPager.setOffscreenPageLimit(20);
        tabHelper = new com.shizhefei.view.indicator.IndicatorViewPager(scrollIndicatorView, viewPager);
        //初始化pagerAdapter数据
        resultPagerAdapter = new SearchResultPagerAdapter(layoutInflater, getSupportFragmentManager(), cateList);
        //tabHelper初始化
        tabHelper.setAdapter(resultPagerAdapter);
        tabHelper.setOnIndicatorPageChangeListener(new com.shizhefei.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int i, int i2) {
                // Picks the analytics event from the second argument: indices 0 to 5 each log
                // their own event id, and any other index logs nothing.
                switch (i2) {
                    case 0:
                        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search005");
                        break;
                    case 1:
                        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search006");
                        break;
                    case 2:
                        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search007");
                        break;
                    case 3:
                        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search008");
                        break;
                    case 4:
                        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search009");
                        break;
                    case 5:
                        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search010");
                        break;
                }
            }
        });
    }

    private void initListeners() {

        actionButton = findViewById(R.id.title_bar_return);
        actionButton.setOnClickListener(this);

        // Starts on the history view rather than results.
        setEmptyView(noResultView);

        // The footer is added before setAdapter, as older platform ListViews accept footers only
        // before the adapter is set.
        if (keywords.size() > 0) {
            recordListView.addFooterView(recordFooterView, null, true);
            hasHistoryFooter = true;
        }
        recordListView.setAdapter(historyAdapter);
        recordListView.setOnItemClickListener(this);

        searchEditor.setOnEditorActionListener(this);
        searchEditor.setHint("请输入关键字");

        clearButton.setOnClickListener(this);
        hotWordView.setOnItemClickListener(this);
        //对搜索输入框监听
        searchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, whitespace included, switches the label to "搜索"; onClick
                // then trims and ignores whitespace-only input.
                if (searchEditor.getText().length() > 0) {
                    actionButton.setText("搜索");
                } else {
                    actionButton.setText("取消");
                }
            }
        });

        loadHotWords();
    }

    private void loadHotWords() {

        // Hot words are shown only when a config is present; otherwise the view keeps its current
        // data.
        if (AppSession.getInstance().getHotWordConfig() != null) {
            String[] hotWords = AppSession.getInstance().getHotWordConfig().hotWords;
            hotWordView.setData(Arrays.asList(hotWords));
        }
    }

    private void refreshResultView() {
        // The text is trimmed, so "  " counts as empty and shows history instead of results.
        String keyword = searchEditor.getText().toString().trim();
        if (keyword.length() > 0) {
            if (clearButton.getVisibility() == View.INVISIBLE) {
                clearButton.setVisibility(View.VISIBLE);
            }
            //隐藏历史搜索
            setEmptyView(searchResultView);
            // Passes the trimmed keyword to the pager adapter for the result pages.
            resultPagerAdapter.setKeyword(keyword);
        } else {
            if (clearButton.getVisibility() == View.VISIBLE) {
                clearButton.setVisibility(View.INVISIBLE);
            }
            //显示历史搜索
            setEmptyView(noResultView);
        }
    }

    @Override
    public void onClick(View v) {
        String key;
        switch (v.getId()) {
            case R.id.title_bar_return:
                com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search000");
                key = actionButton.getText().toString();
                // With the "搜索" label and only spaces typed, nothing happens and the screen stays
                // open.
                if ("搜索".equals(key)) {
                    String keyword = searchEditor.getText().toString().trim();
                    if (keyword.length() > 0) {
                        search(keyword);
                    }
                } else {
                    finish();
                }
                break;

            case R.id.title_bar_clear:
                // Setting empty text also fires afterTextChanged, which sets the button label back
                // to "取消".
                searchEditor.setText("");
                refreshResultView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search002");

        // the footer sits right after the last keyword
        if (position == keywords.size()) {
            // Calls SearchDao's delete and then rebuilds the list from what the DAO now returns.
            SearchDao.getInstance().delete();
            reloadHistory();
        } else {
            // The clicked row view is read as a TextView, so the item layout's root must be a
            // TextView.
            search(((TextView) view).getText().toString());
        }
    }

    @Override
    public void onHotWordClick(String word) {

        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "search001");

        search(word);
    }

    /**
     * Refills the existing list so historyAdapter sees the change, then adds or removes the footer
     * to match: an empty list drops it, a non-empty list without it gets it back.
     */
    private void reloadHistory() {
        keywords.clear();
        keywords.addAll(SearchDao.getInstance().getKeywords());
        if (keywords.size() == 0 && hasHistoryFooter) {
            recordListView.removeFooterView(recordFooterView);
            hasHistoryFooter = false;
        } else if (keywords.size() > 0 && !hasHistoryFooter) {
            recordListView.addFooterView(recordFooterView);
            hasHistoryFooter = true;
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Setting the editor text makes the button show "搜索"; the keyword is saved after the views are
     * refreshed, and reloadHistory then shows it in the list. An untrimmed hot word is stored as
     * passed, though the results use the trimmed text.
     */
    private void search(String keyword) {
        hideKeyboard();
        searchEditor.setText(keyword);
        refreshResultView();
        SearchDao.getInstance().insertOrUpdate(keyword);
        reloadHistory();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String keyword = searchEditor.getText().toString().trim();
                if (keyword.length() > 0) {
                    search(keyword);
                }
                break;
            default:
                break;
        }

        // Returns true for every action, so the editor consumes them all, including ones it does
        // not handle.
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view for its window token; with nothing focused the keyboard is left as
        // it is.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only noResultView and searchResultView are recognised; any other view hides both.
     */
    public void setEmptyView(View view) {
        if (view == noResultView) {
            noResultView.setVisibility(View.VISIBLE);
            searchResultView.setVisibility(View.GONE);
        } else if (view == searchResultView) {
            noResultView.setVisibility(View.GONE);
            searchResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
            searchResultView.setVisibility(View.GONE);
        }
    }

    public void selectTab(int position) {
        // The second argument animates the page change.
        tabHelper.setCurrentItem(position, true);
    }

    @Override
    protected void onDestroy() {
        tabHelper.notifyDataSetChanged();
        super.onDestroy();
    }
}
