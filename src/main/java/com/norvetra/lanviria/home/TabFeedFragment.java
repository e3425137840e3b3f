/*
 * Shows one home tab as a paged feed of shared posts, with native ads mixed in. initView wires a
 * load-more wrapper whose callback calls requestData, which fetches the current page from the
 * tab's URL. A successful reply goes through handleLoginStatus, which either shows a login prompt
 * or lets bindFeeds append the page and advance pageNumber. The inherited needRefresh flag gates
 * load-more, so a new page is fetched only after the previous reply asked for one; errors and
 * pages with more to come set it again. feedList is the one list shared by the adapter and the ad
 * helper, which fills ad placeholders in place.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.DynamicShareBean;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.user.DynamicShareAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.ui.ScrollLinearLayoutManager;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabFeedFragment extends BaseHomeFragment {
    /**
     * Backing list shared by userAdapter and NativeAdHelper, which insert, fill and remove ad
     * placeholders in it directly.
     */
    private List<DynamicShareBean> feedList = new ArrayList<>();
    /**
     * Feed items handed in through setPendingData; when non-empty they are shown instead of
     * fetching the first page.
     */
    private List<DynamicShareBean> pendingData;
    private DynamicShareAdapter userAdapter;
    private NativeExpressAD nativeAd;
    private List<NativeExpressADView> adViews;
    private View unloginView;
    private LoadMoreWrapper wrapperAdapter;
    /**
     * A ViewStub can be inflated only once, so this flag keeps handleLoginStatus from inflating
     * stubUnLogin a second time.
     */
    private boolean unloginInflated = false;
    /**
     * Set when the server reported status "1" for this tab; onResume uses it to reload once
     * DataModel yields a non-null resolveKeyword().
     */
    private boolean needLogin;

    public static TabFeedFragment newInstance(HomeIndexModel.TabsBean tabsBean) {
        TabFeedFragment tabFeedFragment = new TabFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabType", tabsBean);
        tabFeedFragment.setArguments(bundle);
        return tabFeedFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        com.norvetra.util.log.LogUtil.d("initView");
        mRecyclerView.setLayoutManager(new ScrollLinearLayoutManager(context));
        userAdapter = new DynamicShareAdapter(getActivity(), feedList, "");
        wrapperAdapter = new LoadMoreWrapper<>(userAdapter);
        footView.setVisibility(View.GONE);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Clearing needRefresh before requesting stops repeated load-more callbacks from
                // firing duplicate requests while one is in flight; bindFeeds or an error sets it
                // again.
                if (needRefresh) {
                    needRefresh = false;
                    showContent();
                    requestData();
                }
            }
        });
        userAdapter.setShareCallback(new DynamicShareAdapter.ShareCallback() {
            @Override
            public void onItemChanged(int index) {
            }

            @Override
            public void onChanged() {
                Log.i("refeshData", "refeshData: ");
                // The RecyclerView observes the wrapper, not userAdapter, so changes must be
                // reported through the wrapper to reach the list.
                wrapperAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(wrapperAdapter);
        // Ads are set up only for enabled tabs; otherwise nativeAd stays null and bindFeeds never
        // calls loadAD.
        if (isTabEnabled()) {
            nativeAd = NativeAdHelper.createNativeAdWithPlacement(getActivity(), new com.norvetra.lanviria.home.ads.AdListener() {

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    super.onADLoaded(list);
                    // Fills the first ad placeholder in feedList that has no view yet with the
                    // first non-null loaded view, then refreshes the list.
                    NativeAdHelper.bindAds(list, wrapperAdapter, feedList);
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    super.onADClosed(adView);
                    // Drops the row whose item holds the closed view.
                    NativeAdHelper.removeAd(adView, wrapperAdapter, feedList);
                }
            }, "YOUR_GDT_POS_ID");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the last reply demanded login and DataModel now returns a keyword.
        if (needLogin && DataModel.getInstance().resolveKeyword() != null) {
            resetAndRefresh();
        }
    }

    @Override
    protected void loadInitialData() {
        // Pending items stand in for the first fetched page: after setPendingData resets
        // pageNumber to 1, they are appended and the counter becomes 2, so the next load-more asks
        // for page 2.
        if (pendingData != null && pendingData.size() != 0) {
            pageNumber++;
            feedList.addAll(pendingData);
            wrapperAdapter.notifyDataSetChanged();
        } else {
            LogUtil.e("home requestData0--" + tabBean);
            requestData();
        }

    }

    @Override
    protected void requestData() {
        LogUtil.debug("home --" + tabBean);
        // Blocks the load-more callback until this reply decides whether another page exists.
        needRefresh = false;
        Map params = new HashMap<>();
        params.put("page", pageNumber);

        Map<String, Object> params2 = new HashMap<>();
        // The request sends params2, which carries the page number being fetched.
        params2.put("page", pageNumber);

        // The URL is the app API base joined with the tab's own request path.
        ApiRequests.getBbsString(AppConstants.appApiUrl + tabBean.getRequest().getUrl(), params2)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        handleResult((String) result);
                    }

                    public void handleResult(@NonNull String responseBody) {
                        LogUtil.e("result" + responseBody);
                        Gson gson = new Gson();
                        try {
                            // Any exception from parsing or binding shows the error view and
                            // sets needRefresh again; the refresh indicator is stopped below.
                            UserShareBean bean = gson.fromJson(responseBody, UserShareBean.class);

                            // Only code "200" counts as success; any other code toasts the server
                            // message, shows the error view and re-arms needRefresh so a later
                            // load-more retries the same page.
                            if (bean.getCode().equals("200")) {
                                if (handleLoginStatus(bean.getData(), bean.getMsg())) {
                                    bindFeeds(bean.getData());
                                }

                            } else {
                                CommonUtils.showToast(bean.getMsg());
                                mainMultiplestatusview.showError();
                                needRefresh = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mainMultiplestatusview.showError();
                            needRefresh = true;
                        }

                        // Runs after every branch of handleResult, including the caught exception,
                        // so the refresh indicator stops on each reply.
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mainMultiplestatusview.showError();
                        // Re-arms load-more so the same page can be retried.
                        needRefresh = true;
                        setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Returns true when the feed may be bound: data is null or its status is not "1", in which
     * case any login prompt is hidden and content shown. Status "1" shows the prompt with the
     * server message and a login button and returns false so bindFeeds is skipped. An exception
     * inside also yields true.
     */
    private boolean handleLoginStatus(UserShareBean.DataBean data, String msg) {
        try {
            if (data == null || !"1".equals(data.getStatus())) {
                needLogin = false;
                if (unloginView != null && unloginView.getVisibility() == View.VISIBLE)
                    unloginView.setVisibility(View.GONE);
                mainMultiplestatusview.showContent();
            } else {
                // 未登录
                if (stubUnLogin != null && !unloginInflated) {
                    unloginView = stubUnLogin.inflate();
                    unloginInflated = true;
                }
                if (unloginView != null) {
                    unloginView.setVisibility(View.VISIBLE);
                    TextView tvMsg = unloginView.findViewById(R.id.tv_msg);
                    tvMsg.setText(msg);
                    unloginView.findViewById(R.id.tv_login).setOnClickListener(LoginClickListener.getInstance());
                }
                needLogin = true;
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void bindFeeds(UserShareBean.DataBean data) {
        com.norvetra.util.log.LogUtil.e("setData");
        // Page 1 replaces the list; later pages append.
        if (pageNumber == 1) feedList.clear();
        List<DynamicShareBean> newsList = data.getFeeds();
        if (newsList != null && newsList.size() > 0) {
            // 广点通广告
            if (isTabEnabled() && NativeAdHelper.isAdEnabled()) {
                DynamicShareBean newsShareBean = new DynamicShareBean();
                newsShareBean.setAd(true);
                if (newsList.size() > NativeAdHelper.AD_INSERT_INDEX)
                    newsList.add(NativeAdHelper.AD_INSERT_INDEX, newsShareBean);
                if (nativeAd != null) nativeAd.loadAD(NativeAdHelper.INITIAL_AD_COUNT);
            }
            feedList.addAll(newsList);
            wrapperAdapter.notifyDataSetChanged();
        }
        // Nextpage "0" marks the last page and leaves load-more off; any other value re-arms it
        // and advances pageNumber, so after page 1 the next request asks for page 2.
        if ("0".equals(data.getNextpage())) {
            onVisible();
            needRefresh = false;
        } else {
            loadData();
            needRefresh = true;
            pageNumber++;
        }
    }

    public void setPendingData(List<DynamicShareBean> data) {
        LogUtil.e("home toInform");
        pendingData = data;
        // If the first load already ran, restart from page 1 with the pending items, which
        // loadInitialData appends before moving pageNumber to 2.
        if (dataLoaded) {
            pageNumber = 1;
            needRefresh = true;
            feedList.clear();
            loadInitialData();
        }
    }

    @Override
    public void onDestroy() {
        // Ad views held by feed items are destroyed before the fragment tears down.
        NativeAdHelper.destroyAds(feedList);//释放广告资源
        super.onDestroy();
    }
}
