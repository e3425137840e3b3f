/*
 * Shows a tab's portal feed as a vertical list with paging, pull-to-refresh and optional native
 * ads. requestData loads the page numbered pageNumber and setData appends it; refreshNetData, when
 * the tab has a refresh_request, loads newer items that setRefreshData puts on top and may show a
 * tips banner animated by startAddThread with ListOffsetUpdater. Feeds handed in through
 * setPendingFeeds are shown instead of a network load. The inherited needRefresh flag is cleared
 * when a request starts and set again when another page or refresh may follow. Ad placeholders and
 * ad views live in feeds, which onDestroy passes to NativeAdHelper.
 */
package com.norvetra.lanviria.home;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.home.adapter.FeedAdapter;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.listener.ItemChangedListener;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.ui.ScrollLinearLayoutManager;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListFragment extends BaseHomeFragment {

    public static final String VIDEO_LIST = "video_list";
    /**
     * Feeds supplied from outside; when non-empty, loadInitialData shows them instead of
     * requesting from the network.
     */
    private List<PortalModel> pendingFeeds;
    /**
     * Backing list shared with FeedAdapter and NativeAdHelper; ads are bound into and removed from
     * it.
     */
    private List<PortalModel> feeds = new ArrayList<>();
    private LoadMoreWrapper loadMoreAdapter;
    private FeedAdapter feedAdapter;

    private List<NativeExpressADView> adViews;
    private NativeExpressAD nativeAd;

    /**
     * Created on the first tips banner, reused for later ones and ended in onDestroy.
     */
    private ObjectAnimator tipsAnimator;

    public static VideoListFragment newInstance(HomeIndexModel.TabsBean tab) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabType", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        com.norvetra.util.log.LogUtil.d("initView");
        mRecyclerView.setLayoutManager(new ScrollLinearLayoutManager(context));
        feedAdapter = new FeedAdapter(context, feeds);
        loadMoreAdapter = new LoadMoreWrapper(feedAdapter);
        footView.setVisibility(View.GONE);
        loadMoreAdapter.setLoadMoreView(footView);
        // Same gate as LoadMoreListener: a page request starts only when needRefresh is set, and
        // clearing it first blocks duplicates.
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (needRefresh) {
                    needRefresh = false;
                    showContent();
                    requestData();
                }
            }
        });
        // Item changes reported by FeedAdapter are forwarded to the wrapper, the adapter attached
        // to the list.
        feedAdapter.setOnItemChangedListener(new ItemChangedListener() {
            @Override
            public void onItemChanged(int position) {
                loadMoreAdapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setAdapter(loadMoreAdapter);

        // Ads are created only for tabs where isTabEnabled holds; otherwise nativeAd stays null
        // and setData starts no ad load.
        if (isTabEnabled()) {

            nativeAd = NativeAdHelper.createNativeAdWithPlacement(getActivity(), new AdListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    super.onADLoaded(list);
                    // Loaded ad views are bound into feeds through the wrapper adapter.
                    NativeAdHelper.bindAds(list, loadMoreAdapter, feeds);
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    super.onADClosed(adView);
                    // A closed ad is taken out of feeds.
                    NativeAdHelper.removeAd(adView, loadMoreAdapter, feeds);
                }
            }, "YOUR_AD_PLACEMENT_ID");
        }

    }

    @Override
    protected void loadInitialData() {
        // Pending feeds stand in for a loaded page, so pageNumber advances past them; e.g. after
        // setPendingFeeds resets it to 1, it becomes 2 and the next load-more fetches page 2.
        if (pendingFeeds != null && pendingFeeds.size() != 0) {
            pageNumber++;
            feeds.addAll(pendingFeeds);
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            LogUtil.e("home requestData0--" + tabBean);
            requestData();
        }
    }

    @Override
    protected void requestData() {
        LogUtil.d("home --" + tabBean);
        // Without a tab there is no URL to request, so nothing is loaded.
        if (tabBean == null) {
            return;
        }
        needRefresh = false;
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNumber);
        ApiRequests.getBbsString(AppConstants.bbsAppUrl + tabBean.getRequest().getUrl(), params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        String result = (String) o;
                        LogUtil.e("result" + result);

                        try {
                            Type type = new TypeToken<HttpResult<HomeIndexModel>>() {
                            }.getType();
                            HttpResult<HomeIndexModel> httpresult = new Gson().fromJson(result, type);

                            if (httpresult.getCode() == 200) {
                                mainMultiplestatusview.showContent();
                                setData(httpresult.getData());
                            } else {
                                CommonUtils.showToast(httpresult.getMsg());
                                mainMultiplestatusview.showError();
                                needRefresh = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mainMultiplestatusview.showError();
                            needRefresh = true;
                        }
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mainMultiplestatusview.showError();
                        needRefresh = true;
                        setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void setData(HomeIndexModel indexModel) {
        com.norvetra.util.log.LogUtil.e("setData");
        // Page 1 replaces the list, except on the default tab, where existing items are kept and
        // the page is appended.
        if (pageNumber == 1 && tabBean.getIs_default() != 1) {
            feeds.clear();
        }
        List<PortalModel> datalist = indexModel.getFeeds();
        if (datalist != null && datalist.size() > 0) {
            if (isTabEnabled() && NativeAdHelper.isAdEnabled()) {
                // Placeholder item that a loaded native ad is bound to
                PortalModel adModel = new PortalModel();
                adModel.setAd(true);
                // The placeholder goes at index 5 only for pages longer than five items; e.g. 8
                // feeds become 9 with the placeholder sixth, while a page of 5 gets none.
                if (datalist.size() > 5) {
                    datalist.add(5, adModel);
                }
                // loadAD is called with 2 whether or not a placeholder was inserted.
                if (nativeAd != null) {
                    nativeAd.loadAD(2);
                }
            }
            feeds.addAll(datalist);
            loadMoreAdapter.notifyDataSetChanged();
        }
        // nextpage is compared with the string "0"; that value ends paging, while any other value,
        // including null, advances pageNumber and re-arms needRefresh.
        if ("0".equals(indexModel.getNextpage())) {
            showEmpty();
            needRefresh = false;
        } else {
            showLoading();
            needRefresh = true;
            pageNumber++;
        }
    }


    @Override
    protected void refreshNetData() {
        LogUtil.d("home --" + tabBean);
        if (tabBean == null) {
            return;
        }
        HomeIndexModel.TabsBean.RequestBean refreshRequest = tabBean.getRefresh_request();
        // Tabs without a refresh request fall back to the base class refresh.
        if (refreshRequest == null) {
            super.refreshNetData();
            return;
        }
        needRefresh = false;
        Map<String, Object> params = new HashMap<>();
        // Refresh pages are counted by pageSize, separate from the pageNumber used by load-more;
        // pageSize advances only when a refresh returns items.
        params.put("page", pageSize);
        ApiRequests.getBbsString(AppConstants.bbsAppUrl + refreshRequest.getUrl(), params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        String result = (String) o;
                        LogUtil.e("result" + result);

                        try {
                            // The refresh indicator is stopped before parsing, so it also stops
                            // when parsing throws.
                            setRefreshing(false);
                            Type type = new TypeToken<HttpResult<HomeIndexModel>>() {
                            }.getType();
                            HttpResult<HomeIndexModel> httpresult = new Gson().fromJson(result, type);

                            if (httpresult.getCode() == 200) {
                                mainMultiplestatusview.showContent();
                                setRefreshData(httpresult.getData());
                            } else {
                                CommonUtils.showToast(httpresult.getMsg());
                                mainMultiplestatusview.showError();
                                needRefresh = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mainMultiplestatusview.showError();
                            needRefresh = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mainMultiplestatusview.showError();
                        needRefresh = true;
                        setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });

    }

    private void setRefreshData(HomeIndexModel indexModel) {
        com.norvetra.util.log.LogUtil.e("setRefreshData");
        List<PortalModel> datalist = indexModel.getFeeds();
        // A non-empty tips string from the server shows the banner.
        if (!TextUtils.isEmpty(indexModel.getTips())) {
            startAddThread(indexModel.getTips());
        }
        if (datalist != null && datalist.size() > 0) {
            // Walking backwards and inserting each at index 0 keeps the server's order on top;
            // e.g. new [a, b] onto [x] gives [b, x], then [a, b, x].
            for (int i = datalist.size() - 1; i >= 0; i--) {
                feeds.add(0, datalist.get(i));
            }
            loadMoreAdapter.notifyDataSetChanged();
            pageSize++;
        }
        // needRefresh is re-armed even when the refresh returned no items.
        needRefresh = true;
    }

    /**
     * Shows the tips text and plays a 2000 ms translationY animation through 0, 0, 0, 0, -h: it
     * holds in place for three of four keyframe intervals, then slides up by the banner height h.
     * ListOffsetUpdater moves the list by value plus h, so the list starts h lower and returns to
     * its place as the banner leaves.
     */
    private void startAddThread(String tips) {
        mTvRefreshResult.setText(tips);
        mTvRefreshResult.setVisibility(View.VISIBLE);
        final int h = ResourceUtils.getDimensionPixelSize(R.dimen.refresh_tips_h);
        // The animator is built once, so later calls restart it with the height read the first
        // time.
        if (tipsAnimator == null) {
            ObjectAnimator delay = ObjectAnimator.ofFloat(mTvRefreshResult, "translationY", 0f, 0f, 0f, 0f, -h).setDuration(2000);
            delay.addUpdateListener(ListOffsetUpdater.create(this, h));
            tipsAnimator = delay;
        }
        tipsAnimator.start();

    }

    public void setPendingFeeds(List<PortalModel> pendingFeeds) {
        LogUtil.e("home toInform");
        this.pendingFeeds = pendingFeeds;
        // Once data has loaded, the list is reset to page 1 and refilled at once; otherwise the
        // feeds wait for the next loadInitialData, and an empty list there leads to a network
        // request.
        if (dataLoaded) {
            pageNumber = 1;
            needRefresh = true;
            feeds.clear();
            loadInitialData();
        }
    }

    @Override
    public void onDestroy() {
        // Ending the animator jumps it to its final values before the fragment goes away.
        if (tipsAnimator != null) {
            tipsAnimator.end();
        }
        // Ad views held in feeds are released through NativeAdHelper before the base teardown
        // runs.
        NativeAdHelper.destroyAds(feeds);
        super.onDestroy();
    }
}
