/*
 * Runs a search screen in one of two modes chosen by the launching intent. In forum mode, results
 * fill a tabbed pager with one fragment per category. In store mode, results go into a single
 * store fragment. Typing two or more characters in forum mode asks the presenter for suggestions,
 * which come back through showSimilar and fill the hint list. A search from the keyboard, the
 * action button or a tapped hot, history or hint word goes through doSearch, which shows results
 * and then saves the word into that mode's history.
 */
package com.norvetra.lanviria.home.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.dao.SearchDao;
import com.norvetra.lanviria.home.search.SearchAllFragment;
import com.norvetra.lanviria.home.search.SearchLearnFragment;
import com.norvetra.lanviria.home.search.SearchMallFragment;
import com.norvetra.lanviria.home.search.SearchThreadFragment;
import com.norvetra.lanviria.home.search.a.HintSearchAdapter;
import com.norvetra.lanviria.home.search.a.SearchHotAdapter;
import com.norvetra.lanviria.home.search.a.SearchRecordAdapter;
import com.norvetra.lanviria.home.search.b.SearchContract;
import com.norvetra.lanviria.home.search.bean.SimilarBean;
import com.norvetra.lanviria.home.search.presenter.SearchPresenter;
import com.norvetra.lanviria.model.CateModel;
import com.norvetra.lanviria.user.ThreadFriendFragment;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.customview.CustomViewPagerIndicator;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class NewSearchActivity extends BaseMvpActivity implements TextView.OnEditorActionListener, SearchContract.SearchView {
    @BindView(R.id.etEditor)
    EditTextPlus mEtEditor;
    @BindView(R.id.imgClear)
    ImageView mImgClear;
    @BindView(R.id.ryEdit)
    RelativeLayout mRyEdit;
    @BindView(R.id.tvReturn)
    TextView mTvReturn;
    @BindView(R.id.title_bar_search_bar)
    LinearLayout mTitleBarSearchBar;
    @BindView(R.id.hotSerach)
    FamiliarRecyclerView mHotSerach;
    @BindView(R.id.lyHot)
    LinearLayout mLyHot;
    @BindView(R.id.historySerach)
    FamiliarRecyclerView mHistorySerach;
    @BindView(R.id.btnClear)
    Button mBtnClear;
    @BindView(R.id.lyHistory)
    LinearLayout mLyHistory;
    @BindView(R.id.tab_indicator)
    CustomViewPagerIndicator pagerIndicator;
    @BindView(R.id.fragment_view_pager)
    ViewPager mFragmentViewPager;
    @BindView(R.id.lySearchResult)
    LinearLayout mLySearchResult;
    @BindView(R.id.lyNoResult)
    LinearLayout mLyNoResult;
    @BindView(R.id.vLine)
    View mVLine;
    @BindView(R.id.rcySearchHint)
    FamiliarRecyclerView mRcySearchHint;
    /**
     * context is the application-wide context, used for resources and the inflater. appContext is
     * this activity unwrapped by ContextUnwrapper, and every analytics event is sent with it.
     */
    private Context context, appContext;
    private HintSearchAdapter searchSimilarAdapter;
    /**
     * Must stay the same list instance after loadHistory. refreshHistory clears and refills it in
     * place, and showHistory then only notifies the existing history adapter.
     */
    private List<String> historyKeywords; // 历史记录
    private SearchHotAdapter hotAdapter;
    private SearchRecordAdapter historyAdapter;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    /**
     * Index of the last selected result tab. bindPageListener reapplies it after each new adapter,
     * so a repeated search reopens the same category.
     */
    private int currentPage;
    private FragmentPagerAdapter pagerAdapter;
    private String[] searchTypeNames;
    private List<CateModel> cateModels;
    /**
     * Holds one fragment per search category. It is refilled with new instances on every forum
     * search and served by the pager adapter's getItem.
     */
    private BaseLazyFragment[] fragments; // 界面缓存
    /**
     * Incremented before each forum result load and folded into getItemId, so each search yields
     * item ids that the previous search did not use.
     */
    private int searchCount; // 搜索次数，用于生成 fragment 的 itemId

    /**
     * Cleared before text is set from a tapped hot, history or hint word, so that setText does not
     * fire a suggestion request. Tapping the editor or the clear icon sets it back to true.
     */
    private boolean autoSuggest = true; //是否显示联想词汇
    private boolean isForumSearch = true; // 是否是查询论坛. flase表示查询店铺
    /**
     * Also picks the SearchDao instance, so forum and store histories are stored and cleared
     * separately.
     */
    private int searchType = 1;// 搜索类型，论坛为1、店铺为2

    /**
     * Values accepted by showPanel. Any other value, TAB_EMPTY included, falls through to the
     * initial panel.
     */
    private final int TAB_RESULT = 0,   // 显示结果
            TAB_HINT = 1,               // 联想词
            TAB_EMPTY = 2,              // 初始界面
            TAB_STORE = 3;              // 店铺
    private SearchPresenter presenter;
    FragmentTransaction transaction;
    NewShopSearchFragment shopSearchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached here, before initListeners registers the text
        // watcher that calls presenter.search.
        presenter = new SearchPresenter(this);
        presenter.attachView(this);
        presenter.attachView();
        // Defaults to forum search when the extra is absent. searchType must be set before
        // loadHistory, because history is loaded per type (1 forum, 2 store).
        isForumSearch = getIntent().getBooleanExtra("isForumSearch", true);
        searchType = isForumSearch ? 1 : 2;
        showTitleBar(false, "");
        // Order matters: loadHistory fills searchTypeNames through buildCateList, and initPager
        // reads them to set up the indicator and size the fragment array.
        loadHistory();
        initPager();
        initListeners();
    }


    /**
     * Assigns context, which buildCateList reads for the string array and initPager uses for the
     * inflater. It then loads and shows the saved keywords for the current searchType.
     */
    private void loadHistory() {
        context = AppContext.application;
        appContext = ContextUnwrapper.unwrapContext(this);
        mHistorySerach.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHotSerach.setOverScrollMode(View.OVER_SCROLL_NEVER);

        historyKeywords = SearchDao.getInstance(searchType).getKeywords();
        showHistory(historyKeywords);
        buildCateList();
    }

    private void showHistory(List<String> keywords) {
        // An empty or null list only hides the history block. A non-empty list shows it again.
        if (keywords == null || keywords.size() < 1) {
            mLyHistory.setVisibility(View.GONE);
            return;
        }
        mLyHistory.setVisibility(View.VISIBLE);

        // The adapter is built only once, on the first non-empty list. Later calls just notify it,
        // which relies on the list having been changed in place.
        if (historyAdapter == null) {
            historyAdapter = new SearchRecordAdapter(keywords);
            historyAdapter.openLoadAnimation();
            mHistorySerach.setAdapter(historyAdapter);
            historyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    MobclickAgent.onEvent(appContext, "search002");
                    autoSuggest = false;
                    // Text is set before doSearch because handleSearchInput reads the editor, not
                    // the argument, to decide what to load. The argument is what goes into
                    // history.
                    mEtEditor.setText(historyAdapter.getData().get(position).toString());
                    doSearch(historyAdapter.getData().get(position).toString());
                }
            });
        } else {
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the hot block for a null or empty list. Otherwise it builds the hot adapter once and
     * only notifies it on later calls.
     */
    private void showHotKeywords(List<String> list) {
        if (list == null || list.size() == 0) {
            mLyHot.setVisibility(View.GONE);
            return;
        }

        if (hotAdapter == null) {
            hotAdapter = new SearchHotAdapter(list);
            hotAdapter.openLoadAnimation();
            mHotSerach.setAdapter(hotAdapter);
            hotAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    MobclickAgent.onEvent(appContext, "search001");
                    autoSuggest = false;
                    mEtEditor.setText(hotAdapter.getData().get(position).toString());
                    doSearch(hotAdapter.getData().get(position).toString());
                }
            });
        } else {
            hotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each category gets its array entry as both name and type, and its index as a string id, so
     * the third entry gets cate_id "2". loadSearchResults later picks the fragment class by this
     * name.
     */
    private void buildCateList() {
        searchTypeNames = context.getResources().getStringArray(R.array.search_type);
        cateModels = new ArrayList<>();
        for (int i = 0; i < searchTypeNames.length; i++) {
            CateModel cateModel = new CateModel();
            cateModel.setName(searchTypeNames[i]);
            cateModel.setType(searchTypeNames[i]);
            cateModel.setCate_id(i + "");
            cateModels.add(cateModel);
        }
    }

    /**
     * Only ties the indicator to the pager and sizes the fragment array. The adapter itself is set
     * per search in loadSearchResults.
     */
    private void initPager() {
        inflater = LayoutInflater.from(context);
        viewPager = (ViewPager) findViewById(R.id.fragment_view_pager);
        pagerIndicator.setup(searchTypeNames, viewPager);
        fragments = new BaseLazyFragment[searchTypeNames.length];
    }


    /**
     * Replaces every result tab with a fresh fragment for the keyword and installs a new adapter
     * on each call. Every tab except the "钓友" one receives CATE_ID, CATE_TYPE and KEYWORD
     * arguments; that one is built from 3 and the keyword. Any exception is printed and reported
     * rather than thrown.
     */
    private void loadSearchResults(String keyword) {
        try {
            searchCount++; // 每次搜索生成新的 fragment id
            BaseLazyFragment fragment;
            Bundle bundle;
            for (int i = 0; i < searchTypeNames.length; i++) {
                CateModel cateModel = cateModels.get(i);
                bundle = new Bundle();
                bundle.putString("CATE_ID", cateModel.getCate_id());
                bundle.putString("CATE_TYPE", cateModel.getName());
                bundle.putString("KEYWORD", keyword);
                if (cateModel.getName().equals("钓友")) {
                    fragment = ThreadFriendFragment.newInstanceWithKeyword(3, keyword);
                } else if (cateModel.getName().equals("论坛")) {
                    fragment = new SearchThreadFragment();
                    fragment.setArguments(bundle);
                } else if (cateModel.getName().equals("文章") || cateModel.getName().equals("视频")) {
                    fragment = new SearchLearnFragment();
                    fragment.setArguments(bundle);
                } else if (cateModel.getName().equals("钓场") || cateModel.getName().equals("渔具店")) {
                    fragment = new SearchMallFragment();
                    fragment.setArguments(bundle);
                } else {
                    fragment = new SearchAllFragment();
                    fragment.setArguments(bundle);
                }
                Log.e("ddd", "gainKeywordSearch: new fragment ");
                fragments[i] = fragment;
            }

            // A new adapter is made per search, and getItemId changes with searchCount.
            // FragmentPagerAdapter finds existing fragments by item id and would otherwise
            // reattach the previous search's fragments instead of calling getItem.
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return searchTypeNames.length;
                }

                @Override
                public long getItemId(int position) {
                    // With five categories, tab 3 gets the id 1 * 5 + 3 = 8 on the first search
                    // and 2 * 5 + 3 = 13 on the second.
                    return searchCount * fragments.length + position;
                }
            };
            viewPager.setAdapter(pagerAdapter);
            // Re-registered after every new adapter. It ends with setCurrentItem(currentPage) to
            // return to the tab chosen before.
            bindPageListener();
        } catch (Exception e) {
            e.printStackTrace();
            BugtagsReporter.reportException(e);
        }
    }

    private void bindPageListener() {
        // onPageScrolled moves the indicator by the scroll offset and also sends an analytics
        // event for positions 0 to 5. It runs repeatedly during a drag, and positions above 5 send
        // nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pagerIndicator.updateIndicator(position, positionOffset);
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(appContext, "search005");
                        break;
                    case 1:
                        MobclickAgent.onEvent(appContext, "search006");
                        break;
                    case 2:
                        MobclickAgent.onEvent(appContext, "search007");
                        break;
                    case 3:
                        MobclickAgent.onEvent(appContext, "search008");
                        break;
                    case 4:
                        MobclickAgent.onEvent(appContext, "search009");
                        break;
                    case 5:
                        MobclickAgent.onEvent(appContext, "search010");
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that the next search's adapter opens on this tab.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * 界面UI事件监听函数
     */
    private void initListeners() {
        // Starts on the initial panel, since 2 is TAB_EMPTY.
        showPanel(2);
        mEtEditor.setOnEditorActionListener(this);
        mEtEditor.setHint(isForumSearch ? "搜索技巧、视频、钓场、关键词" : "搜索鱼竿、鱼饵、鱼钩、关键词");
        mEtEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Suggestions are requested only from two characters on, only while autoSuggest is
                // set, and only in forum mode. Non-empty text turns the action button into "搜索",
                // which onClick treats as search. Empty text shows the initial panel and turns the
                // button back into "取消", which closes the screen.
                if (mEtEditor.getText().length() > 0) {
                    if (mEtEditor.getText().length() > 1) {
                        if (autoSuggest && isForumSearch) { // 查询店铺，不需要联想
                            presenter.search(mEtEditor.getText().toString());
                        }
                    }
                    mTvReturn.setText("搜索");
                    setClearVisible(true);
                } else {
                    showPanel(TAB_EMPTY);
                    mTvReturn.setText("取消");
                    setClearVisible(false);
                }
            }
        });
        // Hot words are loaded once here and do not change with the typed text.
        loadHotKeywords();
    }

    /**
     * Forum mode takes hot words from the app config, and store mode from DataModel's keyword
     * list. Either falls back to six fixed words when its source is null. A config that exists but
     * yields a null or empty list just hides the hot block.
     */
    private void loadHotKeywords() {
        List<String> keywordList = new ArrayList<>();

        // 如果是搜索论坛
        if ( isForumSearch ) {
            if (DataModel.getInstance().getConfig() != null) {
                keywordList = DataModel.getInstance().getConfig().getHot_search();
            } else {
                keywordList.add("钓鲫鱼");
                keywordList.add("饵料");
                keywordList.add("钓鲤鱼");
                keywordList.add("鱼竿");
                keywordList.add("钓线");
                keywordList.add("钓漂");
            }
        }
        else { // 如果是搜索店铺
            if (DataModel.getInstance().getKeywords() != null) {
                keywordList = DataModel.getInstance().getKeywords();
            } else {
                keywordList.add("赤壁鱼竿");
                keywordList.add("野战蓝鲫");
                keywordList.add("鲫鱼饵");
                keywordList.add("鲤鱼饵");
                keywordList.add("太极鱼线");
                keywordList.add("魔爪鱼钩");
            }
        }
        showHotKeywords(keywordList);
    }

    /**
     * Reads and trims the editor text and routes it by mode. Forum mode shows the result pager and
     * rebuilds its tabs; store mode shows the store container and loads the store fragment. Blank
     * text only hides the clear icon and shows the initial panel.
     */
    private void handleSearchInput() {
        String keyword = mEtEditor.getText().toString().trim();
        if (keyword.length() > 0) {
            if (mImgClear.getVisibility() == View.INVISIBLE) {
                mImgClear.setVisibility(View.VISIBLE);
            }

            if ( isForumSearch ) {
                showPanel(TAB_RESULT);
                loadSearchResults(keyword);
                Log.d("ddd", "gainKeywordSearch: ");
            } else {
                showPanel(TAB_STORE);
                showStoreResult(keyword);
                LogUtil.e("initStoreResultView");
            }
        } else {
            if (mImgClear.getVisibility() == View.VISIBLE) {
                mImgClear.setVisibility(View.INVISIBLE);
            }
            showPanel(TAB_EMPTY);
        }
    }

    /**
     * 设置清空按钮显示状态
     */
    public void setClearVisible(boolean tag) {
        // Only switches between VISIBLE and INVISIBLE. An icon that is GONE is left unchanged.
        if (tag) {
            if (mImgClear.getVisibility() == View.INVISIBLE) {
                mImgClear.setVisibility(View.VISIBLE);
            }
        } else {
            if (mImgClear.getVisibility() == View.VISIBLE) {
                mImgClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Exactly one of the four content areas ends up visible, because each branch hides the other
     * three.
     */
    public void showPanel(int type) {
        if (type == TAB_RESULT) {// 显示结果
            mLyNoResult.setVisibility(View.GONE);
            mRcySearchHint.setVisibility(View.GONE);
            mLyStoreResult.setVisibility(View.GONE);
            mLySearchResult.setVisibility(View.VISIBLE);
        } else if (type == TAB_HINT) {// 联想词
            mLyNoResult.setVisibility(View.GONE);
            mLySearchResult.setVisibility(View.GONE);
            mLyStoreResult.setVisibility(View.GONE);
            mRcySearchHint.setVisibility(View.VISIBLE);
        } else if (type == TAB_STORE) {
            mLyNoResult.setVisibility(View.GONE);
            mLySearchResult.setVisibility(View.GONE);
            mRcySearchHint.setVisibility(View.GONE);
            mLyStoreResult.setVisibility(View.VISIBLE);
        }else {// 初始
            mRcySearchHint.setVisibility(View.GONE);
            mLySearchResult.setVisibility(View.GONE);
            mLyStoreResult.setVisibility(View.GONE);
            mLyNoResult.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnClear, R.id.etEditor, R.id.imgClear, R.id.tvReturn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReturn:
                MobclickAgent.onEvent(appContext, "search000");
                // The label doubles as state. It reads "搜索" only while the editor has text, so a
                // tap then searches; otherwise the tap finishes the activity.
                if ("搜索".equals(mTvReturn.getText().toString())) {
                    doSearch(mEtEditor.getText().toString().trim());
                } else {
                    finish();
                }
                break;
            case R.id.imgClear:
                // Re-enables suggestions. The emptied text then makes the text watcher show the
                // initial panel.
                autoSuggest = true;
                mEtEditor.setText("");
                setClearVisible(false);
                break;
            case R.id.etEditor:
                autoSuggest = true;
                mEtEditor.requestFocus();
                break;
            case R.id.btnClear:
                // Deletes the stored history of the current mode only, then reloads the list. The
                // history block hides when the list comes back empty.
                SearchDao.getInstance(searchType).delete();
                refreshHistory();
                break;
        }

    }

    /**
     * Clears and refills historyKeywords in place rather than assigning a new list. This keeps the
     * instance that was passed to the history adapter when it was created.
     */
    private void refreshHistory() {
        historyKeywords.clear();
        historyKeywords.addAll(SearchDao.getInstance(searchType).getKeywords());
        showHistory(historyKeywords);
    }

    /**
     * Keywords of fewer than two characters are rejected with a toast, so "a" stops here and "ab"
     * goes on. Results are shown first; the keyword is then inserted or updated in this mode's
     * history, and the list is reloaded.
     */
    private void doSearch(String keyword) {
        if (keyword.length() <= 1) {
            CommonUtils.showToast("搜索关键字不能少于两个字");
            return;
        }

        hideKeyboard();

        handleSearchInput(); // 根据关键字加载搜索结果
        SearchDao.getInstance(searchType).insertOrUpdate(keyword);
        refreshHistory();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action runs a search. True is returned for every action, so the editor's
        // default handling of other actions does not run.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                doSearch(mEtEditor.getText().toString().trim());
                break;
        }
        return true;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 设置当前fragment显示
     */
    public void setCurrentTab(int position) {
        // Ignored until initPager has set viewPager. Otherwise it scrolls smoothly to the tab.
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * 自动提示
     */
    @Override
    public void showSimilar(List<SimilarBean.Similar> list) {
        showSimilarHints(list);
    }

    /**
     * Switches to the hint panel on every call. The hint adapter is made once and later gets new
     * data through setNewData, and both paths pass the current editor text to setKeyword. A
     * NullPointerException is only printed.
     */
    private void showSimilarHints(List<SimilarBean.Similar> list) {
        try {
            showPanel(TAB_HINT);
            if (searchSimilarAdapter == null) {
                searchSimilarAdapter = new HintSearchAdapter(list);
                searchSimilarAdapter.openLoadAnimation();
                searchSimilarAdapter.setKeyword(mEtEditor.getText().toString());
                mRcySearchHint.setAdapter(searchSimilarAdapter);
                searchSimilarAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MobclickAgent.onEvent(appContext, "search002");
                        autoSuggest = false;
                        // autoSuggest is cleared first so that setText does not request
                        // suggestions again. The text is set before doSearch because the search
                        // reads the editor.
                        mEtEditor.setText(searchSimilarAdapter.getData().get(position).getKeyword());
                        doSearch(searchSimilarAdapter.getData().get(position).getKeyword());
                    }
                });
            } else {
                searchSimilarAdapter.setKeyword(mEtEditor.getText().toString());
                searchSimilarAdapter.setNewData(list);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置消息提示
     */
    @Override
    public void showMessage(String message) {
        CommonUtils.showToast(message);
    }

    /**
     * 显示商品
     */
    @Override
    public void showGoods(List<GoodsAddOnBean.ShopGoodBean> shopGoodBeans) {

    }

    /**
     * Store-mode container, shown or hidden by showPanel like the other three areas, and host for
     * the store fragment.
     */
    @BindView(R.id.lyStoreResult)
    LinearLayout mLyStoreResult;

    private void showStoreResult(String keyword){
        LogUtil.e("initStoreResultView");
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved. The change may then be missing when that state is restored.
        transaction = getSupportFragmentManager().beginTransaction();
        // The store fragment is added once. Later searches show the same instance and pass the new
        // keyword through refresh.
        if (shopSearchFragment == null) {
            shopSearchFragment = NewShopSearchFragment.newInstance(1, keyword);
            transaction.add(R.id.lyStoreResult, shopSearchFragment);
        }else{
            transaction.show(shopSearchFragment);
            shopSearchFragment.refresh(1, keyword);
        }
        transaction.commitAllowingStateLoss();
    }
}
