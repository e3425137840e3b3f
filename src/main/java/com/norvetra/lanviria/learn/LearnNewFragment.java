/*
 * Shows a paged list of articles from the "skill" API path, with pull-to-refresh and loading of
 * more items at the bottom. Gson parses the first reply into a LearnNewBean whose DataBean backs a
 * new LearnNewAdapter. Each later reply is parsed the same way, and its article list is appended
 * to that first DataBean. data and nextDataBean together decide which page to request. The loading
 * flag stops the scroll listener from starting a second request while one is in flight, and
 * scrolling also hides or shows MainActivity's bottom bar.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.LearnNewBean;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;

import org.json.JSONObject;

public class LearnNewFragment extends BaseFragment {
    private okhttp3.Call call;

    @BindView(R.id.learnnew_multiplestatusview)
    MultipleStatusView learnnew_multiplestatusview;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout swipeContainer;

    private LinearLayoutManager layoutManager;
    private View rootView;
    private Unbinder unbinder;
    private Context context;
    /**
     * This is the first page's DataBean. The adapter displays it, and later pages are appended
     * into it.
     */
    private LearnNewBean.DataBean dataBean;
    private LearnNewBean data;
    /**
     * This holds the most recently loaded later page, whose pager gives the next page number. It
     * stays null until a second page arrives and after a refresh.
     */
    private LearnNewBean.DataBean nextDataBean;
    /**
     * loading is set when a request starts and cleared in both callbacks. Only the scroll listener
     * checks it; pull-to-refresh does not.
     */
    private boolean loading;

    LearnNewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_learn_new, container, false);
            context = ContextUnwrapper.getAppContext(getActivity());
            // Binding must come before both init calls, because they use bound views.
            unbinder = ButterKnife.bind(this, rootView);
            initSwipeRefresh();
            initRecycler();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initSwipeRefresh() {
        swipeContainer.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing both page markers drops the page parameter from the next request.
                // handleResponse then treats the reply as a new first page and builds a new
                // adapter.
                data = null;
                nextDataBean = null;
                loadData();
            }
        });
    }

    private void initRecycler() {
        learnnew_multiplestatusview.showLoading();
        // The retry handler reruns all of initRecycler, which shows loading, sets up the list
        // again and requests the current page.
        learnnew_multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRecycler();
            }
        });
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(scrollListener);
        loadData();
    }

    private void loadData() {
        loading = true;
        ApiRequest request = new ApiRequest();
        request.setPath("skill");
        request.addParam("action", "index", true);
        // nextDataBean is used once a later page has loaded, otherwise the first page's pager, and
        // with neither no page is sent. For example, if the first pager says next "2", the request
        // asks for page=2; if that reply says "3", the next request asks for page=3. getNext must
        // be a decimal string, or parseInt throws.
        if (nextDataBean != null) {
            request.addParam("page", Integer.parseInt(nextDataBean.getPager().getNext()), true);
        } else if (data != null) {
            request.addParam("page", Integer.parseInt(data.getData().getPager().getNext()), true);
        }
        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {

            @Override
            public void onProgress(long total, long current) {

            }

            @Override
            public void onSuccess(ApiResponse response) {
                // The flag is cleared before the null check, so a reply that arrives after
                // unbinding still allows later loads.
                loading = false;
                if (learnnew_multiplestatusview != null) {
                    learnnew_multiplestatusview.showContent();
                    // The refresh spinner stops for every successful reply, whether it answers a
                    // refresh or a load of more items.
                    swipeContainer.setRefreshing(false);
                    if (response.getStatus().equals("SUCCESS")) {
                        JSONObject jsonObject = response.getJson();
                        handleResponse(jsonObject);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loading = false;
                if (learnnew_multiplestatusview != null) {
                    learnnew_multiplestatusview.showError();
                    swipeContainer.setRefreshing(false);
                }
            }
        });
        call = HttpClient.get(request);
    }

    private void handleResponse(JSONObject jsonObject) {
        // A null data means this reply is a first page, which happens at start or after a refresh.
        if (data == null) {
            Gson gson = new Gson();
            data = gson.fromJson(jsonObject.toString(), LearnNewBean.class);
            dataBean = data.getData();
            adapter = new LearnNewAdapter(context, dataBean);
            mRecyclerView.setAdapter(adapter);
            //最后通知修改完成
            swipeContainer.setRefreshing(false);
        } else {
            Gson gson = new Gson();
            nextDataBean = gson.fromJson(jsonObject.toString(), LearnNewBean.class).getData();
            // The new articles go into the DataBean the adapter already shows, so a notify is all
            // that is needed to display them.
            dataBean.addArticle_list(nextDataBean.getArticle_list());
            adapter.notifyDataSetChanged();
        }
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // atBottom is set by onScrolled while the last item is visible and read when scrolling
        // comes to rest.
        boolean atBottom = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // More items load only when the list comes to rest at the bottom and no request is
            // pending. Resetting atBottom means the next load needs another scroll to the end.
            if (atBottom && newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                loadData();
                atBottom = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //判断当前位置是否是底部  上拉刷新监听滑动监听
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, with 20 items and the last visible index 19, 20 == 19 + 1, so the
                // list is at the bottom.
                if (layoutManager.getItemCount() == layoutManager.findLastVisibleItemPosition() + 1) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
            // The instanceof check keeps the cast to MainActivity from running under any other
            // host.
            if (getActivity()instanceof MainActivity){
                if (dy > 5) {
                    CommonUtils.toggleBar(((MainActivity) getActivity()).getBottomBar(), false, false);
                } else if (dy < -5) {
                    CommonUtils.toggleBar(((MainActivity) getActivity()).getBottomBar(), true, false);
                }
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    // onCreateView is overridden and builds the view itself; the base class never inflates it.
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_new;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Returns null, and this fragment drives learnnew_multiplestatusview itself.
     */
    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * Unbinding happens here rather than in onDestroyView because the root view and its bindings
     * are kept across view recreations.
     */
    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
