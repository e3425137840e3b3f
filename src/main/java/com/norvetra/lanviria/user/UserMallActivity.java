/*
 * Shows one of the user's paged shop lists in a RecyclerView, chosen by the SHOP_TYPE intent extra
 * and by three tabs. initView builds the adapter and MyPostListPresenter, then wires
 * pull-to-refresh, bottom-of-list scrolling and tab changes; each of these resets or advances
 * shopParam.curPage and calls loadPage. loadPage bumps the page and asks the presenter for data.
 * Results arrive through the View2 callbacks: showMallData appends rows and decides hasMore, and
 * refreshData rolls the page back. portalModels is the one list shared with ShopListAdapter, so it
 * is changed in place and never replaced.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.mall.ShopListAdapter;
import com.norvetra.lanviria.model.MallModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.user.contract.MallContract;
import com.norvetra.lanviria.user.presenter.MyPostListPresenter;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钓场，我的渔具店activity
 */

public class UserMallActivity extends BaseMvpActivity implements MallContract.View2 {
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.old_empty_view)
    View view_empty;
    @BindView(R.id.old_progress_view)
    View view_progress;
    @BindView(R.id.tab_host)
    RadioGroup rg_tab_host;
    @BindView(R.id.tab_bar)
    View view_tab_bar;

    @BindView(R.id.list)
    RecyclerView mRv_list;
    /**
     * Created over portalModels with a final true argument; setShop and setFollowMode later tune
     * it per response and per tab.
     */
    private ShopListAdapter adapter;
    private Context context;
    private MyPostListPresenter presenter;
    /**
     * Cleared once a response shows the last page was passed; set back to true whenever the list
     * restarts from page 0.
     */
    private boolean hasMore;
    private ShopParam shopParam;
    private List<PortalModel> portalModels;
    /**
     * Value of the SHOP_TYPE extra, sent unchanged to the presenter with every page request; it
     * defaults to 1 when the extra is missing.
     */
    private int shopType = 1;
    private boolean isTackleShop = false;
    private boolean hasTabListener = false;

    /**
     * Sized to three in initParams and filled from the layout in initViews, so initParams must run
     * first.
     */
    private RadioButton tabButtons[];
    /**
     * Tab ids sent to the presenter as the last loadMall argument; currentTab starts on the
     * favorite tab (0) and is switched by the RadioGroup listener.
     */
    private int tabFavorite = 0;
    private int tabAdded = 1;
    private int tabReviewed = 2;
    private int currentTab = tabFavorite;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_mall2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initParams();
        initViews();
    }

    private void initParams() {
        context = AppContext.application;
        shopType = getIntent().getIntExtra("SHOP_TYPE", 1);
        tabButtons = new RadioButton[3];
        // Type 4 turns on tackle-shop mode and overrides the title text, while type 2 keeps it
        // off; any other value sets no title and leaves isTackleShop false.
        switch (shopType) {
            case 2:
                isTackleShop = false;
                showTitleBar(true, "我的钓场");
                TextView tv_title_bar_title = (TextView) findViewById(R.id.title_bar_title);
                tv_title_bar_title.setText("我的钓场");
                break;
            case 4:
                isTackleShop = true;
                showTitleBar(true, "我的钓场");
                TextView tv_title_bar_title1 = (TextView) findViewById(R.id.title_bar_title);
                tv_title_bar_title1.setText("我的渔具店");
                break;
        }
        if (shopParam == null) shopParam = new ShopParam();
        if (portalModels == null) portalModels = new ArrayList<>();
        hasMore = true;
        adapter = new ShopListAdapter(context, portalModels, true);
        // The presenter gets the activity both as its constructor argument and as its attached
        // view; onDestroy detaches it.
        presenter = new MyPostListPresenter(this);
        presenter.attachView(this);
    }


    /**
     * Must run after initParams, which creates tabButtons, the adapter and portalModels.
     */
    private void initViews() {
        tabButtons[0] = (RadioButton) findViewById(R.id.tab_bar1);
        tabButtons[1] = (RadioButton) findViewById(R.id.tab_bar2);
        tabButtons[2] = (RadioButton) findViewById(R.id.tab_bar3);

        tabButtons[0].setText("收藏的");
        tabButtons[1].setText("添加的");
        tabButtons[2].setText("点评的");

        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0, so loadPage clears the list before
                // fetching page 1.
                shopParam.curPage = 0;
                hasMore = true;
                loadPage();
            }
        });
        mRv_list.setLayoutManager(new LinearLayoutManager(context));
        mRv_list.setAdapter(adapter);
        mRv_list.addOnScrollListener(scrollListener);

        // With no rows yet, the first page is fetched; otherwise the existing rows are shown and
        // pull-to-refresh is disabled.
        if (portalModels.size() == 0) {
            showStatusView(view_progress);
            loadPage();
        } else {
            showStatusView(null);
            swipeRefreshLayout.setEnabled(false);
            adapter.notifyDataSetChanged();
        }


        rg_tab_host.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The layout params are read once, when the listener is created, and reused; the
            // underline moves by whole tab widths, so with a width of 120 the third tab sets
            // leftMargin to 240.
            final RelativeLayout.LayoutParams tabBarParams = (RelativeLayout.LayoutParams) view_tab_bar.getLayoutParams();

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.tab_bar1:
                        currentTab = tabFavorite;
                        // Each case sets currentTab before loadPage, because loadPage sends
                        // currentTab to the presenter; only the added tab turns follow mode on.
                        adapter.setFollowMode(false);
                        tabBarParams.leftMargin = 0;
                        view_tab_bar.requestLayout();
                        shopParam.curPage = 0;
                        hasMore = true;
                        loadPage();
                        break;
                    case R.id.tab_bar2:
                        currentTab = tabAdded;
                        adapter.setFollowMode(true);
                        tabBarParams.leftMargin = tabBarParams.width;
                        view_tab_bar.requestLayout();
                        shopParam.curPage = 0;
                        hasMore = true;
                        loadPage();
                        break;
                    case R.id.tab_bar3:
                        currentTab = tabReviewed;
                        adapter.setFollowMode(false);
                        tabBarParams.leftMargin = 2 * tabBarParams.width;
                        view_tab_bar.requestLayout();
                        shopParam.curPage = 0;
                        hasMore = true;
                        loadPage();
                        break;
                }//Switch
            }
        });
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Loads the next page when scrolling goes idle (state 0) while the last item is fully visible;
     * onScrolled sets isAtEnd and this method reads it.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        boolean isAtEnd = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // isAtEnd is cleared after a load, so a second idle event without new scrolling does
            // not request another page; when hasMore is false a toast is shown instead.
            if (hasMore && isAtEnd && newState == 0) {
                loadPage();
                isAtEnd = false;
            } else if (!hasMore && isAtEnd && newState == 0) CommonUtils.showToast("没有更多数据了");
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // 判断是否滚动到底部
                isAtEnd = itemCount == lastVisibleItem + 1;
            } else {
                isAtEnd = false;
            }
        }
    };

    @Override
    public int getTabAdded() {

        return tabAdded;
    }

    @Override
    public int getTabFavorite() {


        return tabFavorite;

    }


    /**
     * Only view_empty is ever made visible here: view_progress and null both hide the empty and
     * progress views and show the list, while view_empty hides the list.
     */
    @Override
    public void showStatusView(View view) {
        if (view == view_progress) {
            view_empty.setVisibility(View.GONE);
            view_progress.setVisibility(View.GONE);
            if (mRv_list != null) mRv_list.setVisibility(View.VISIBLE);
        } else if (view == view_empty) {
            view_empty.setVisibility(View.VISIBLE);
            if (mRv_list != null) mRv_list.setVisibility(View.GONE);
            view_progress.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.GONE);
            view_progress.setVisibility(View.GONE);
            if (mRv_list != null) mRv_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the list for the empty view without touching the page counter.
     */
    @Override
    public void loadMore() {
        showStatusView(view_empty);
    }

    /**
     * Stops the spinner and undoes loadPage's increment, so the next request asks for the same
     * page again; for example, a failed page 3 leaves curPage at 2.
     */
    @Override
    public void refreshData() {
        swipeRefreshLayout.setRefreshing(false);
        shopParam.curPage--;
    }

    /**
     * curPage counts the pages already requested: 0 means start over, so rows are cleared first
     * and the first request is for page 1.
     */
    private void loadPage() {
        if (shopParam.curPage == 0) {
            portalModels.clear();
            adapter.notifyDataSetChanged();
        }
        shopParam.curPage++;
        showStatusView(view_progress);
        presenter.loadMall(shopType, shopParam.curPage, currentTab);
    }

    @Override
    public void showMallData(MallModel.DataBean data) {
        swipeRefreshLayout.setRefreshing(false);
        showStatusView(null);
        swipeRefreshLayout.setRefreshing(false);
        if (data.getPager() != null) {
            // total_page arrives as a string and is parsed, so a non-numeric value throws
            // NumberFormatException. With total_page 3, page 3 keeps hasMore true; the next scroll
            // requests page 4, which clears it.
            if (Integer.parseInt(data.getPager().getTotal_page()) < shopParam.curPage) {
                hasMore = false;
            }
        } else {
            hasMore = false;
        }

        if (data.getList() != null) {
            portalModels.addAll(data.getList());
            adapter.setShop(isTackleShop);

            adapter.setFollowMode(currentTab == tabAdded);

        }

        // Nothing in this class sets hasTabListener to true, so each response installs a new
        // listener that captures that response's formhash; the clicked row's id is looked up in
        // portalModels at click time.
        if (!hasTabListener) {
            adapter.setItemClickListener(new ShopListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    presenter.cancelPost(isTackleShop, data.getFormhash(), portalModels.get(position).getId());

                }
            });
        }

        // An empty list after a response swaps the list for the empty view.
        if (portalModels.size() == 0) {
            showStatusView(view_empty);
        }

    }

    /**
     * Restarts from page 0 with the current tab and shop type.
     */
    @Override
    public void reload() {
        shopParam.curPage = 0;
        hasMore = true;
        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only null if initView never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
