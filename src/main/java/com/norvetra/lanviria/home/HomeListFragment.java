/*
 * Shows one home tab's thread list in a RecyclerView and fetches it page by page as the user
 * scrolls. The first lazyLoad sets up the list once, then fills it from portals given through
 * setPortals or by requesting page 1. Each requestPortals response goes to onPageLoaded, which
 * appends to the shared items list and advances page. The loading flag lets only one request run
 * at a time and stops load-more after the last page. Scrolling also hides or shows the host
 * activity's bars and a back-to-top button.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set by the first lazyLoad so setup runs only once; after that, setPortals refills the list
     * immediately.
     */
    private boolean dataLoaded = false;
    private List<PortalModel> portals;
    private LoadMoreWrapper adapter;
    /**
     * Next page number to request; when it is 1, the next loaded page replaces items instead of
     * being appended.
     */
    private int page = 1;
    /**
     * True when a load-more may start; cleared while a request is in flight or after the last
     * page, and set again on failure.
     */
    private boolean loading = true;
    /**
     * The same list instance the PortalAdapter renders, so appending here and then notifying the
     * wrapper updates the view.
     */
    private List<PortalModel> items = new ArrayList<>();

    @BindView(R.id.iv_top)
    ImageView mIvTop;

    private String tabType;

    /**
     * Stores tabType in the arguments bundle; fillList reads it back before any request is made.
     */
    public static HomeListFragment newInstance(String tabType) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabType", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void lazyLoad() {
        if (!dataLoaded) {
            dataLoaded = true;
            setupRecyclerView();
            fillList();
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        PortalAdapter portalAdapter = new PortalAdapter(context, null, null, null, items);
        adapter = new LoadMoreWrapper<>(portalAdapter);
        footView.setVisibility(View.GONE);
        adapter.setLoadMoreView(footView);
        // The loading check drops repeated load-more calls while a page is pending or when no
        // pages remain.
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (loading) {
                    loading = false;
                    showContent();
                    requestPortals();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // hide the bars when scrolling down, show them again when scrolling up
                if (dy > 5) {
                    // Assumes the host is MainActivity; scroll deltas from -5 to 5 leave the bars
                    // unchanged.
                    CommonUtils.animateVisibility(((MainActivity) getActivity()).getTopBar(), ((MainActivity) getActivity()).getBottomBar(), false, false);
                } else if (dy < -5) {
                    CommonUtils.animateVisibility(((MainActivity) getActivity()).getTopBar(), ((MainActivity) getActivity()).getBottomBar(), true, false);
                }

                // estimate the scrolled distance and show the back-to-top button past 8000px
                View view1 = recyclerView.getLayoutManager().findViewByPosition(visibleItemPosition);
                // Keeps the tallest first-visible row height seen so far and uses it as the height
                // estimate for every row.
                itemHeight = itemHeight < view1.getHeight() ? view1.getHeight() : itemHeight;
                // Offset is itemHeight times the rows above, plus the hidden part of the top row,
                // e.g. 400 × 20 − (−50) = 8050 shows the button, while 400 × 19 − (−100) = 7700
                // hides it.
                if (itemHeight * visibleItemPosition - view1.getTop() > 8000) {
                    mIvTop.setVisibility(View.VISIBLE);
                } else {
                    mIvTop.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mIvTop.setOnClickListener(view -> mRecyclerView.scrollToPosition(0));

    }

    private int itemHeight;

    private void fillList() {
        if (getArguments() != null) {
            tabType = getArguments().getString("tabType");
        }
        // With no preloaded portals, page 1 is fetched; otherwise the portals stand in for page 1
        // and page becomes 2, so the next load-more asks for the following page.
        if (portals == null || portals.size() == 0 ) {
            requestPortals();
        } else {
            page++;
            items.addAll(portals);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After setup, new portals restart paging: page goes back to 1, load-more is re-enabled, and
     * items is emptied and refilled; before setup they are only stored for lazyLoad.
     */
    public void setPortals(List<PortalModel> portals) {
        this.portals = portals;
        if (dataLoaded) {
            page = 1;
            loading = true;
            items.clear();
            fillList();
        }
    }

    private void requestPortals() {
        // Cleared up front so a scroll-triggered load-more cannot start a second request for the
        // same page.
        loading = false;
        Map<String, Object> properties = new HashMap<>();
        properties.put("page", page);
        ApiRequests.getHomeIndexByTab(tabType, properties)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@NonNull HttpResult<HomeIndexModel> info) {
                        // Any code other than 200 shows the server message and re-enables loading;
                        // page was not advanced, so a later scroll retries the same page.
                        if (info.getCode() == 200) {
                            onPageLoaded(info.getData());
                        } else {
                            CommonUtils.showToast(info.getMessage());
                            loading = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also re-enables loading and leaves page unchanged.
                        loading = true;
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void onPageLoaded(HomeIndexModel data) {
        // Page 1 replaces the current rows, which is what a setPortals reset relies on.
        if (page == 1) {
            items.clear();
        }

        HomeIndexModel.PagerBean pageInfoBean = data.getPager();
        // Paging stops when there is no pager or total_page is at most the page just loaded, e.g.
        // total_page "3" with page 1 moves page to 2, while page 3 calls showEmpty and ends
        // load-more.
        if (pageInfoBean == null || Integer.parseInt(pageInfoBean.getTotal_page()) <= page) {
            showEmpty();
            loading = false;
        } else {
            showLoading();
            loading = true;
            page++;
        }
        //数据项
        List<PortalModel> portalModels = data.getThread_list();
        // Rows are appended only when the page has any; an empty page has still updated the paging
        // state above.
        if (portalModels != null && portalModels.size() > 0) {
            items.addAll(portalModels);
            adapter.notifyDataSetChanged();
        }
    }
}
