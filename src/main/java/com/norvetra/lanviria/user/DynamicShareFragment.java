/*
 * Shows a paged, pull-to-refresh list of share posts for one feed type chosen by a fragment
 * argument. The list has a load-more footer, and the TYPE_ALL_SHARE feed also gets native ads
 * inserted. The first loadData call runs initView, which wires the adapters and listeners and
 * fires loadPage. loadPage picks a request by feedType, and each successful response goes to
 * setData, which merges it into shareItems and advances page. shareItems is the list the adapter
 * itself renders and that NativeAdHelper binds ads into, so each change to it is followed by
 * notifyDataSetChanged on the load-more wrapper.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.DynamicShareBean;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.home.HomeListBase;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DynamicShareFragment extends HomeListBase<DynamicShareBean> {

    public static final String TYPE_MY_ATTENTION = "TYPE_MY_ATTETION" ;
    public static final String TYPE_MY_ATTENTION_SELF = TYPE_MY_ATTENTION + "_SELF" ;
    public static final String TYPE_MY_ATTENTION_OTHERS = TYPE_MY_ATTENTION + "_OTHERS" ;
    public static final int TYPE_ALL_SHARE = 1000 ;
    /**
     * Bundle key under which newInstance stores the feed type and onInitArgs reads it back.
     */
    public static final String ARG_TYPE = "DYNAMICSHAREFRAGMENT";

    @BindView(R.id.rv_share)
    RecyclerView mRecyclerView;
    @BindView(R.id.msv_sahre)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.srl_share)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_top)
    ImageView mIvTop;

    private DynamicShareAdapter adapter;
    private Activity activity;
    private int feedType; // 0 好友动态 1 我的动态
    private String defaultText = "";
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper wrapperAdapter;
    private NativeExpressAD nativeExpressAD;
    private List<DynamicShareBean> shareList;
    private BaseQuickAdapter quickAdapter;
    private String label;

    /**
     * Number of the next page to request; it is set to 1 for a refresh or reset and incremented by
     * setData only when the server reports a further page.
     */
    int page = 1;
    /**
     * Gates the load-more callback. loadPage clears it before each request so scrolling cannot
     * start a second request; error paths and setData set it again.
     */
    boolean canLoadMore = true;
    private DynamicShareBean currentShare;

    /**
     * Builds the fragment with its feed type in the arguments; 0 and 1 select the two tab feeds,
     * TYPE_ALL_SHARE selects the ad-carrying feed, and any other value leaves loadPage without a
     * request.
     */
    public static DynamicShareFragment newInstance(int c) {
        DynamicShareFragment fragment = new DynamicShareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, c);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_share;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments feedType keeps its default of 0.
        if (getArguments() != null) {
            feedType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // hasLoaded makes initView, and so the first request, run only on the first loadData call;
        // setItems also ignores data until this has happened.
        if (!hasLoaded) {
            hasLoaded = true;
            initView();
        }
    }

    private boolean hasLoaded;

    private void initView() {
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultipleStatusView.showLoading();
                loadPage();
            }
        });
        activity = getActivity();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary,
                R.color.primary,
                R.color.primary_dark,
                R.color.primary_default);
        // The adapter is given shareItems itself, so adding to or clearing that list changes what
        // it renders once the wrapper is notified.
        adapter = new DynamicShareAdapter(activity, shareItems, feedType + "") ;
        // All notifications go through the wrapper, which adds the footView load-more row after
        // the adapter's items.
        wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.application));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while a refresh is running consumes touches, so the list cannot
                // be scrolled or tapped mid-refresh.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isAdFeed()) {
                    android.util.Log.e("share", "setData: setOnRefreshListener");
                    // Cancelling the in-flight request stops a pending load-more response from
                    // appending to the list or advancing page after it has been reset to 1.
                    if (loadDisposable != null) {
                        loadDisposable.dispose();
                    }
                    page = 1;
                    canLoadMore = true;
                    loadPage();
                }
            }
        });
        adapter.setShareCallback(new DynamicShareAdapter.ShareCallback() {
            @Override
            public void onChanged() {
                android.util.Log.e("refeshData", "refeshData: ");
                wrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChanged(int position) {
            }
        });
        wrapperAdapter.setOnLoadMoreListener(new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // canLoadMore is false while a request runs or after the last page, so reaching
                // the footer then does nothing.
                if (canLoadMore) {
                    android.util.Log.e("share", "setData: setOnLoadMoreListener");
                    showContent();
                    loadPage();
                }
            }
        });
        if (isAdFeed()) {
            // back to top and reload the first page
            mIvTop.setOnClickListener(v -> {
                mRecyclerView.scrollToPosition(0);
                page = 1;
                canLoadMore = true;
                loadPage();
            });
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Estimates the scrolled distance as the tallest first-visible item seen so
                    // far times its position, minus its top offset; e.g. maxItemHeight 400,
                    // firstItem 20 and top -50 give 8050, which is over 8000 and shows the
                    // back-to-top button.
                    int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    View view = recyclerView.getLayoutManager().findViewByPosition(firstItem);
                    maxItemHeight = maxItemHeight < view.getHeight() ? view.getHeight() : maxItemHeight;
                    if (maxItemHeight * firstItem - view.getTop() > 8000) {
                        mIvTop.setVisibility(View.VISIBLE);
                    } else {
                        mIvTop.setVisibility(View.GONE);
                    }
                }
            });
            // The ad feed has no pull-to-refresh; the back-to-top button is its way to reload page
            // 1.
            mSwipeRefreshLayout.setEnabled(false);
        }
        // The ad loader is created for every feed type, but setData asks it to load only in the ad
        // feed; loaded ad views are bound into shareItems and closed ones are removed from it.
        nativeExpressAD = NativeAdHelper.createNativeAd(getActivity(), new AdListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                super.onADLoaded(list);
                NativeAdHelper.bindAds(list, wrapperAdapter, shareItems);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                super.onADClosed(nativeExpressADView);
                NativeAdHelper.removeAd(nativeExpressADView, wrapperAdapter, shareItems);
            }
        });
        loadPage();
    }

    private Observable<UserShareBean> request;
    private Disposable loadDisposable;

    final void loadPage() {
        canLoadMore = false;
        // request is only assigned when a branch matches; the user feed needs a logged-in user,
        // and a request still null here ends in the error view.
        if (feedType == 1) { //我的动态
            if (DataModel.getInstance().getUser() != null) {
                request = ApiRequests.getUserShareByKey(page + "");
            }
        } else if (feedType == 0) { //好友动态
            request = ApiRequests.getUserShareById(page + "");
        } else if (isAdFeed()) {
            request = ApiRequests.getUserShare(page + "");
        }

        if (null == request) {
            mSwipeRefreshLayout.setRefreshing(false);
            mMultipleStatusView.showError();
        } else {
            request.subscribe(new ErrorHandlingSubscriber() {
                public void onResult(@NonNull UserShareBean datas) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    android.util.Log.e("getNetData", "onNext: " + datas.getCode());
                    // Success is the string code "200"; any other code shows the server message
                    // and the error view.
                    if ("200".equals(datas.getCode())) {
                        mMultipleStatusView.showContent();
                        setData(datas.getData());
                    } else {
                        CommonUtils.showToast(datas.getMsg());
                        mMultipleStatusView.showError();
                        // Reopening load-more without changing page means the next footer reach
                        // re-requests the same page.
                        canLoadMore = true;
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mMultipleStatusView.showError();
                    canLoadMore = true;
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    // Keeping the Disposable lets a pull-to-refresh cancel this request; it is
                    // also added to the shared disposables collection.
                    loadDisposable = d;
                    disposables.add(d);
                }

                @Override
                public void onNext(@NonNull Object dataBean) {
                    // Each emitted item is cast to UserShareBean and handled by onResult.
                    onResult((UserShareBean) dataBean);
                }
            });
        }
    }

    private boolean isAdFeed() {
        return feedType == TYPE_ALL_SHARE;
    }

    private List<DynamicShareBean> shareItems = new ArrayList<>();
    private List<DynamicShareBean> tempList;

    /**
     * On page 1 the old items are cleared first so the response replaces the list rather than
     * extending it. A non-zero nextpage opens load-more and advances page, e.g. page 1 with
     * nextpage "2" leaves page at 2; zero or a null body closes load-more. The share items are
     * then appended, and the tab title and empty view are updated.
     */
    private void setData(UserShareBean.DataBean datas) {
        if (shareItems != null && page == 1) {
            shareItems.clear();
            wrapperAdapter.notifyDataSetChanged();
        }
        if (datas != null && Integer.parseInt(datas.getNextpage()) != 0) {
            android.util.Log.e("share", "setData: loadingMore");
            canLoadMore = true;
            page ++;
            showContent();
        } else {
            canLoadMore = false;
            showEmpty();
        }
        List<DynamicShareBean> datas1 = datas != null ? datas.getShare_list() : null;
        if (datas1 != null && datas1.size() > 0) {
            // In the ad feed with ads enabled, an ad placeholder is inserted into the response
            // list at index 5 only when it has more than 5 items; with 10 items it becomes the
            // sixth row and original items 5 to 9 move to 6 to 10. An ad load is requested for
            // each non-empty page, placeholder or not.
            if (isAdFeed() && NativeAdHelper.isAdEnabled()) {
                DynamicShareBean shareBean = new DynamicShareBean();
                shareBean.setAd(true);
                if (datas1.size() > 5) {
                    datas1.add(5, shareBean);
                }
                if (nativeExpressAD != null) {
                    nativeExpressAD.loadAD(2);
                }
            }
            shareItems.addAll(datas1);
            wrapperAdapter.notifyDataSetChanged();
        }

        switch (feedType) {
            // The cast assumes the two tab feeds are hosted by DynamicShareTabActivity; the ad
            // feed does not reach these cases.
            case 0:
                ((DynamicShareTabActivity) getActivity()).shareVpIndic.setTabTitle("好友动态", 0);
                break;
            case 1:
                ((DynamicShareTabActivity) getActivity()).shareVpIndic.setTabTitle("我的动态", 1);
                break;
        }
        // The empty view only appears when the merged list is empty, not when just this page had
        // no items.
        if (shareItems.size() == 0) {
            mMultipleStatusView.showEmpty();
            showEmptyView();
        }
    }

    /**
     * Fills the status view's empty layout with the empty-feed image and text; it expects iv_empty
     * and tv_empty in that layout.
     */
    private void showEmptyView() {
        View mMessageEmptyView = mMultipleStatusView.getEmptyView();
        ImageView ivEmpty = (ImageView) mMessageEmptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) mMessageEmptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.drawable.view_empty_coupon);
        tvEmpty.setText("暂无动态");
    }


    @Override
    public void onDestroy() {
        // Ad views held in shareItems are destroyed and the adapter's comment popup is dismissed
        // before the fragment itself is destroyed.
        NativeAdHelper.destroyAds(shareItems);
        if (adapter != null && adapter.getCommentPopup() != null) {
            adapter.getCommentPopup().dismiss();
        }
        super.onDestroy();
    }

    /**
     * Tallest first-visible item height seen while scrolling the ad feed; it only grows, and it
     * feeds the back-to-top estimate.
     */
    private int maxItemHeight;

    /**
     * Takes externally supplied items as page 1 once initView has run. A non-empty list replaces
     * shareItems and leaves page at 2 with load-more open, while an empty one triggers a fresh
     * request for page 1. Calls before the first loadData are ignored.
     */
    @Override
    public void setItems(List<DynamicShareBean> items) {

        com.norvetra.util.log.LogUtil.d("isFirst" + hasLoaded);
        if (hasLoaded) {
            page = 1;
            if (!ListUtils.isEmpty(items)) {
                com.norvetra.util.log.LogUtil.d("notifyDataSetChanged size:" + items.size() + String.valueOf(items.get(0)));
                shareItems.clear();
                canLoadMore = true;
                page++;
                showContent();
                shareItems.addAll(items);
                wrapperAdapter.notifyDataSetChanged();
            } else {
                loadPage();
            }
        }
    }

}
