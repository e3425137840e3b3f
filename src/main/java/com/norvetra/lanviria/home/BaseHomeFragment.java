/*
 * Builds one lazily loaded home tab list: loadData sets up the views and calls the subclass's
 * loadInitialData just once, and refreshes end in the subclass's requestData. A pull-down header
 * reports a mode into the shared static refreshMode, and the refresh listener reads that mode to
 * choose between a full reset and simply stopping the spinner. The parent HomeFragment's header
 * state decides whether the list may scroll and whether pull-to-refresh is on, through
 * onExpandChange and isExpanded. A floating icon from the tab's plus entry scrolls to the top,
 * follows a link or starts publishing.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.HomeRecyclerView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;
import com.norvetra.widget.HomeLoadingExpendRefreshHeaderView;
import com.tencent.qcloud.xiaoshipin.common.widget.ShortVideoDialog;

public abstract class BaseHomeFragment extends BaseLazyFragment {
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.swipe_target)
    HomeRecyclerView mRecyclerView;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.content_view)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R.id.swipe_refresh_header)
    HomeLoadingExpendRefreshHeaderView hlRefresh;
    @BindView(R.id.tvRefreshResult)
    TextView mTvRefreshResult;
    @BindView(R.id.stub)
    ViewStub stubUnLogin;

    protected boolean dataLoaded = false;                   // 是否已加载数据
    private boolean expanded = true; //当前是否展开
    protected int pageNumber = 1;           //页码
    protected int pageSize = 1;
    protected int tabIndex;
    protected boolean needRefresh = true;
    /**
     * Static, so every instance of this class and its subclasses shares it; the last header event
     * from any tab decides what the next refresh does.
     */
    static int refreshMode;                 //头部刷新事件回传的模式
    protected HomeIndexModel.TabsBean tabBean;

    ShortVideoDialog videoDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void loadData() {
        // The flag is set before initView, so a second loadData call on the same instance neither
        // rebinds listeners nor reloads.
        if (!dataLoaded) {
            dataLoaded = true;
            initView();
            loadInitialData();
        }
    }

    /**
     * 从Arguments中拿到当前的Tab Type的对象
     */
    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            // Without arguments tabBean stays null, and bindPlusIcon then skips the icon setup.
            tabBean = (HomeIndexModel.TabsBean) getArguments().getSerializable("tabType");
            LogUtil.e("home initData--" + tabBean);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Scroll permission is reapplied on every show, because the parent header may have
        // expanded or collapsed while this tab was hidden.
        mRecyclerView.setNeedScroll(!isExpanded());
    }

    /**
     * 设置下拉刷新，初始化加载动画
     */
    protected void initView() {
        mainMultiplestatusview.showLoading(); // 默认加载动画
        // Retry calls requestData directly and does not reset pageNumber, unlike resetAndRefresh.
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMultiplestatusview.showLoading();
                requestData();
            }
        });
        // Only pull-down refresh is active here.
        mRefreshLayout.setLoadMoreEnabled(false);
        // Only mode 2 starts a reset and request; for any other mode the spinner is stopped at
        // once and no request is sent.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (refreshMode == 2) {
                resetAndRefresh();
            } else {
                setRefreshing(false);
            }
        });
        hlRefresh.setTextEnable(true);
        hlRefresh.setOnEventListener((offset, dragging, released, mode) -> {
            refreshMode = mode;
            // A release in mode 1, with the pull reaching at least the header's expand offset,
            // calls collapseParent and ends the refresh instead of loading.
            if (released && (mode == 1 && offset >= hlRefresh.getmExpendOffesetHeight())) {
                collapseParent();
                setRefreshing(false);
            }
        });
        if (getParentFragment() instanceof HomeFragment) {

            ((HomeFragment) getParentFragment()).setExpandListener(new HomeFragment.ExpandListener() {
                @Override
                public void onExpandChanged(boolean expand) {
                }
            });
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A threshold of 5 ignores small jitter: dy of 6 hides the icon, dy of -6 shows
                // it, and anything from -5 to 5 leaves it unchanged.
                if (dy > 5) {
                    CommonUtils.setVisibleAnimated(mIvTop, false, false); // 下滑动隐藏
                } else if (dy < -5) {
                    CommonUtils.setVisibleAnimated(mIvTop, true, false);
                }
            }
        });

        bindPlusIcon();
        // The dialog is handed to requestRecordPermissions when a publish icon with an svideo
        // action is tapped.
        videoDialog = new ShortVideoDialog();
    }

    /**
     * 绑定加号按钮的图标与点击事件
     */
    protected void bindPlusIcon() {
        // Without a plus entry the icon keeps its layout default and gets no click listener.
        if ((tabBean != null) && (tabBean.getPlus() != null)) {
            HomeIndexModel.TabsBean.PlusBean plus = tabBean.getPlus();
            ImageLoaderProxy.getInstance().displayCircle(mIvTop, plus.getIcon(),
                    R.drawable.img_loading, context);
            mIvTop.setOnClickListener(v -> onPlusClick(plus));
        }
    }

    private void onPlusClick(HomeIndexModel.TabsBean.PlusBean plus) {
        // The four cases: top calls collapseParent and jumps to position 0; more hands the action
        // to SkipHelper; publish opens the thread editor or asks for recording permissions; any
        // other type does nothing.
        switch (plus.getType()) {
            case "top":
                collapseParent();
                mRecyclerView.scrollToPosition(0);
                break;
            case "more":
                SkipHelper.skipBySkipable(plus.getAction(), context);
                break;
            case "publish":
                if (plus.getAction() != null) {
                    if (TextUtils.equals(plus.getAction().getType(), "thread")) {
                        startAddThread(plus.getAction().getFid());
                        // This break stops a thread action from also reaching the svideo check
                        // below.
                        break;
                    }
                    if (TextUtils.equals(plus.getAction().getType(), "svideo")) {
                        SkipHelper.requestRecordPermissions(networkMonitor, getActivity(), videoDialog);
                    }
                }
                break;
            default:
                break;
        }
    }

    protected abstract void loadInitialData();


    /**
     * 刷新数据
     */
    protected void resetAndRefresh() {
        // Page 1 and needRefresh are set before the request so the requestData that follows starts
        // over from the first page.
        pageNumber = 1;
        needRefresh = true;
        refreshNetData();
    }

    /**
     * 刷新网络数据
     */
    protected void refreshNetData() {
        LogUtil.debug(" refreshNetData:");
        requestData();
    }

    protected abstract void requestData();

    public void onExpandChange(boolean isExpand) {
        // Called with the parent's header state: with the header expanded, list scrolling and
        // pull-to-refresh are both off, and collapsing turns both back on. The null check covers
        // calls made before the views are bound.
        LogUtil.debug("onExpandChange isExpand0:" + isExpand);
        this.expanded = isExpand;
        if (mRecyclerView != null) {

            LogUtil.debug("onExpandChange isExpand():" + isExpanded());
            mRecyclerView.setNeedScroll(!isExpanded());
            LogUtil.debug("onExpandChange mRecyclerView():" + this.getClass().getSimpleName() + mRecyclerView.isNeedScroll());

            mRefreshLayout.setRefreshEnabled(!isExpand);
        }
    }

    protected void collapseParent() {
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).setHeaderExpanded(true);
        }
    }

    @Deprecated
    protected boolean isExpanded() {
        // True only when the parent is a HomeFragment whose header is expanded; a fragment with
        // any other parent counts as collapsed, so its list may scroll.
        return getParentFragment() instanceof HomeFragment && ((HomeFragment) getParentFragment()).isHeaderExpanded();
    }

    /**
     * 设置刷新
     *
     * @param refreshing 是否加载
     */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            // When isRefreshEnabled() is false, refresh is switched on just for this call and off again, leaving
            // pull-to-refresh disabled afterwards.
            if (!mRefreshLayout.isRefreshEnabled()) {
                mRefreshLayout.setRefreshEnabled(true);
                mRefreshLayout.setRefreshing(refreshing);
                mRefreshLayout.setRefreshEnabled(false);
            } else {
                mRefreshLayout.setRefreshing(refreshing);
            }
        }
        // Only stopping is passed to the parent HomeFragment; starting a refresh leaves the parent
        // alone.
        if (!refreshing && (getParentFragment() instanceof HomeFragment)) {
            ((HomeFragment) getParentFragment()).setRefreshing(false);
        }
    }


    private void startAddThread(String type) {
        Intent intent = new Intent(ContextUnwrapper.unwrapContext(context), NewAddThreadActivity.class);
        // Only all-digit fids are parsed, so "12" sends TYPE 12 while "12a" sends no TYPE.
        if ((type != null) && TextUtils.isDigitsOnly(type)) {
            try {
                intent.putExtra("TYPE", Integer.parseInt(type));
            } catch (NumberFormatException ignored) {
                // Empty or out-of-range fid: open without TYPE.
            }
        }
        // NEW_TASK lets startActivity succeed even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected boolean isTabEnabled() {
        // Requires onInitArgs to have found a tabBean; status 1 counts as enabled.
        return tabBean.getStatus() == 1;
    }

    @Override
    public void onDestroy() {
        // Header animations are cleared before super.onDestroy; the null check covers views that
        // were already unbound.
        if (hlRefresh != null) {
            hlRefresh.clearAnimations();
        }
        super.onDestroy();
    }
}
