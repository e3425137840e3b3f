/*
 * Drives a paged list of forum threads: loadForum wires the view's RecyclerView, refresh layout,
 * buttons and ad loader, then onRefresh fetches a page whose query comes either from the forum's
 * config tags or from fmType. Each response goes through onForumSelected, which on page 1 replaces
 * the top and regular thread lists and on later pages appends, then advances page and sets hasMore
 * from nextpage. The listener classes in this package share state with it through the
 * package-private forumView, page, hasMore and loading fields: pull-to-refresh and scroll-to-top
 * reset page to 1, while load-more reuses the already advanced page. loadForum must run first,
 * since it assigns forumView, statusView, the lists and the adapters that the other methods use.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.home.PortalAdapter2;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.misc.ForumContract;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.ForumListModel;
import com.norvetra.lanviria.model.ForumModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.text.UrlParams;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子列表的Presenter
 */

public class ThreadSubListPresenter extends BasePresenter<ForumContract.ForumView> implements ForumContract.ForumPresenter {

    /**
     * Package-private so the listener classes can reach the refresh layout and the content and
     * empty states; assigned in loadForum.
     */
    ForumContract.ForumView forumView;
    private MultipleStatusView statusView;
    private View headerView;
    private List<PortalModel> topThreadList;    //置顶帖子列表
    private List<PortalModel> threadList;       //帖子列表
    private ForumModel forumModel;
    private LoadMoreWrapper wrapperAdapter;
    private PortalAdapter2 threadAdapter;
    private Context context;
    private String fid;
    private String skipType = "";
    private String fmType = "";
    /**
     * Next page to request; 1 also makes onForumSelected replace rather than append. It rises by
     * one after each response with a non-zero nextpage.
     */
    int page = 1;
    /**
     * Read by the load-more listener; it turns false once a response reports nextpage 0.
     */
    boolean hasMore = true;                     //是否有更多
    private NativeExpressAD nativeAd;
    /**
     * True from sending a request until that request's own response or error arrives; the
     * load-more listener sends nothing while it is set.
     */
    boolean loading = false;
    /**
     * Incremented by every onRefresh request. Only the response of the latest request is handled,
     * so a next page still pending when a refresh starts is not taken for page 1.
     */
    private int requestSeq;
    /**
     * Largest height seen for the first visible item; it only grows, and the scroll listener uses
     * it to estimate how far the list has scrolled.
     */
    private int maxItemHeight;

    /**
     * fmType takes the simpleType argument; it picks the filter and ordering in onRefresh and
     * decides whether top threads are shown.
     */
    public ThreadSubListPresenter(Context context, String fid, String skipType, String simpleType) {
        this.context = context;
        this.fid = fid;
        this.skipType = skipType;
        this.fmType = simpleType;
        Log.d("ThreadSubListP  ", "mSkipType:"+skipType+" mFmType:"+fmType+" mFid:"+fid);
    }

    @Override
    public void loadForum() {
        forumView = getView();
        statusView = forumView.getMultipleStatusView();
        statusView.showLoading();
        // Each object is created only when missing, so a repeated loadForum keeps the same list
        // objects that the new adapter and the ad callbacks read.
        if (forumModel == null) {
            forumModel = new ForumModel();
        }
        if (topThreadList == null){
            topThreadList = new ArrayList<>();
        }
        if (threadList == null) {
            threadList = new ArrayList<>();
        }

        // For this one skipType value or fid "40" the back button stays hidden, and the scroll
        // listener never animates it.
        if ("\u89c6\u9891\u81ea\u62cd".equals(skipType) || "40".equals(fid)) {
            forumView.getBackButton().setVisibility(View.GONE);
        } else {
            forumView.getBackButton().setVisibility(View.VISIBLE);
        }

        forumView.getRefreshLayout().setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);

        RecyclerView view = forumView.getRecyclerView();
        headerView = forumView.getLoadMoreView();
        view.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds the very lists that onForumSelected clears and fills, so
        // notifyDataSetChanged on the wrapper is what shows new data.
        threadAdapter = new PortalAdapter2(context, forumModel, topThreadList, threadList, disposables);
        wrapperAdapter = new LoadMoreWrapper<>(threadAdapter);
        wrapperAdapter.setLoadMoreView(headerView);

        forumView.getRefreshLayout().setOnRefreshListener(ThreadSubListRefreshListener.create(this));

        forumView.getRecyclerView().setOnTouchListener(ThreadSubListTouchListener.create(this));

        forumView.getRefreshLayout().setProgressViewOffset(false, 0, 50);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(position);
                if (firstView != null) {
                    if (maxItemHeight < firstView.getHeight()) {
                        maxItemHeight = firstView.getHeight();
                    }
                    // Estimates scrolled pixels as tallest item height times first visible
                    // position minus that item's top; e.g. height 400, position 13, top -50 gives
                    // 5250, which exceeds 5000 and shows the icon.
                    if (maxItemHeight * position - firstView.getTop() > 5000) {
                        forumView.getIconView().setVisibility(View.VISIBLE);
                    } else {
                        forumView.getIconView().setVisibility(View.GONE);
                    }
                }

                if (!"\u89c6\u9891\u81ea\u62cd".equals(skipType) && !"40".equals(fid)) {
                    // Scroll steps from -5 to 5 leave the button as it is, so small jitters don't
                    // toggle it; scrolling down hides it and scrolling up shows it.
                    if (dy > 5) {
                        CommonUtils.animateVisibility(forumView.getBackButton(), false, false);
                    } else if (dy < -5) {
                        CommonUtils.animateVisibility(forumView.getBackButton(), true, false);
                    }
                }
            }
        });

        forumView.getIconView().setOnClickListener(ThreadSubListScrollTopListener.create(this, view));

        // The back button's click starts the add-thread screen rather than navigating back.
        forumView.getBackButton().setOnClickListener(ThreadSubListAddThreadListener.create(this));

        wrapperAdapter.setOnLoadMoreListener(ThreadSubListLoadMoreListener.create(this));

        view.setAdapter(wrapperAdapter);

        // Only the "author" type turns top-thread display on.
        if (fmType.equals("author")) {
            LogUtil.e("mFmType", "initData: author");
            threadAdapter.setShowTop(true);
        } else {
            threadAdapter.setShowTop(false);
        }

        // 广告初始化处理
        nativeAd = NativeAdHelper.createNativeAdWithPlacement((Activity) context, new AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                super.onADLoaded(list);
                // Ads are placed after the top threads: with 3 top threads the position passed is
                // 3, with none it is 0.
                int position = 0;
                if (!ListUtils.isEmpty(topThreadList)) {
                    position = topThreadList.size();
                }
                NativeAdHelper.bindAdsAt(list, wrapperAdapter, threadList, position);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                super.onADClosed(nativeExpressADView);
                NativeAdHelper.removeAd(nativeExpressADView, wrapperAdapter, threadList);
            }
        }, "YOUR_AD_POS_ID");

        // Sends the first request with the current page, which is 1 on a fresh presenter.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        Map params = null;
        // With a config entry for fid, its tags supply the query; without one, the parameters are
        // built from fmType alone.
        final ConfigModel.ForumBean bean = ConfigUtils.findForumById(fid);
        if (bean == null) {
            params = new HashMap<>();
            params.put("filter", fmType);
            if ("digest".equals(fmType)) {
                params.put("orderby", "dateline");
            }
            // "lastpost" overwrites the filter put above with "author" and orders by last post;
            // every other fmType keeps filter equal to fmType.
            if ("lastpost".equals(fmType)) {
                params.put("orderby", "lastpost");
                params.put("filter", "author");
            }
            if ("author".equals(fmType)) {
                params.put("orderby", "dateline");
            }
        } else {
            List<ConfigModel.ForumBean.ForumBeanTag> list = bean.getTag();
            // With no tags or no matching tag the method returns without sending anything, leaving
            // loading and the status view unchanged.
            if (ListUtils.isEmpty(list)) {
                return;
            }
            // The loop does not stop at a match, so the last tag whose query string contains
            // fmType wins; an empty fmType is contained in every string and so matches each
            // non-null one.
            for (ConfigModel.ForumBean.ForumBeanTag tag : list) {
                if (tag != null && tag.getQuery_string() != null && tag.getQuery_string().contains(fmType)) {
                    params = UrlParams.parseParams(tag.getQuery_string());
                }
            }
            if (params == null) {
                return;
            }
        }

        // fid is always set here, replacing any fid parsed from a tag.
        params.put("fid", fid);

        // Page 1 sends no page parameter at all; later pages send the number, e.g. page=2 after a
        // first response with a non-zero nextpage.
        if (page > 1) {
            params.put("page", page);
        }

        loading = true;
        final int requestId = ++requestSeq;
        ApiRequests.getForumList(params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object object) {
                        // A response from a superseded request is dropped before touching loading,
                        // so only the newest request clears it and a late next page is never
                        // merged into a refreshed list.
                        if (requestId != requestSeq) return;
                        loading = false;
                        handleResult((HttpResult) object);
                    }

                    public void handleResult(@NonNull HttpResult<ForumListModel> apiResult) {
                        // Only code 200 counts as success; any other code shows the error state
                        // and the server message as a toast.
                        if (apiResult.getCode() == 200) {
                            statusView.showContent();
                            onForumSelected(apiResult.getData());
                        } else {
                            statusView.showError();
                            CommonUtils.showToast(apiResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (requestId != requestSeq) return;
                        super.onError(t);
                        loading = false;
                        statusView.showError();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the base presenter's disposables so unsubscribe can cancel a
                        // request still pending.
                        disposables.add(d);
                    }
                });

    }

    /**
     * Forum解析
     */
    @Override
    public void onForumSelected(ForumListModel forumListModel) {

        // Page 1 replaces everything: it stops the refresh spinner, clears both lists and sets
        // forum info and title; getForum_info must be non-null here or getName throws.
        if (page == 1) {
            forumView.getRefreshLayout().setRefreshing(false);
            topThreadList.clear();
            threadList.clear();
            hasMore = true;
            List<PortalModel> topList = forumListModel.getTop_threadlist();
            if (topList != null) {
                topThreadList.addAll(topList);
            }
            threadAdapter.setForum(forumListModel.getForum_info());
            forumView.showTitle(forumListModel.getForum_info().getName());
        }
        List<PortalModel> list = forumListModel.getThread_list();
        if (list != null) {
            // With ads enabled, an entry marked as ad goes in at index 5 only when the page has
            // more than 5 threads, e.g. 20 threads become 21 entries with the ad sixth; shorter
            // pages get none but still trigger an ad load.
            if (NativeAdHelper.isAdEnabled()) {
                PortalModel ad = new PortalModel();
                ad.setAd(true);
                if (list.size() > 5) {
                    list.add(5, ad);
                }
                if (nativeAd != null) {
                    nativeAd.loadAD(2);
                }
            }
            threadList.addAll(list);
        }
        wrapperAdapter.notifyDataSetChanged();

        // An empty or missing page shows the empty state on statusView; the nextpage check below
        // still updates forumView afterwards.
        if (list == null || list.size() == 0) {
            statusView.showEmpty();
        }

        // nextpage matters only as zero or not: non-zero advances page so the next onRefresh asks
        // for the following page, zero sets hasMore false so load-more stops.
        if (forumListModel.getNextpage() != 0) {
            page++;
            hasMore = true;
            forumView.showContent();
        } else {
            hasMore = false;
            forumView.showEmpty();
        }

    }

    final void startAddThread() {
        Intent intent = new Intent(ContextUnwrapper.unwrapContext(context), NewAddThreadActivity.class);
        // The TYPE extra is added only when fid is non-null and all digits, parsed as an int.
        if (fid != null && TextUtils.isDigitsOnly(fid)) {
            intent.putExtra("TYPE", Integer.parseInt(fid));
        }
        // NEW_TASK lets startActivity succeed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void unsubscribe() {
        // Ads held in threadList are destroyed before the base unsubscribe runs.
        NativeAdHelper.destroyAds(threadList);
        super.unsubscribe();
    }
}
