/*
 * Shows one paged list, refunds for type 0 or returns for type 1, chosen by the argument set in
 * newInstance and read in onCreate before the view is built. onInitView wires a swipe refresh that
 * restarts from page 1 and a load-more footer that fetches the next page. Both end in loadData,
 * which sends a GET for the current page and, for the latest request only, parses the reply into
 * the bean for its type. showReturnList or showRefundList then replaces the list on page 1 or
 * appends to it, and sets page, hasMore and the footer from the pager's total page count. The
 * refresh, load-more and response paths share the page, hasMore and loading fields.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ReturnListBean;
import com.norvetra.lanviria.db.bean.ReturnListReturnBean;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class ReturnListFragment extends BaseFragment {
    private okhttp3.Call currentCall;
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ARG_RETURN_TYPE = "RETURN_TYPE";
    @BindView(R.id.return_multiplestatusview)
    MultipleStatusView indentMultiplestatusview;
    @BindView(R.id.content_view)
    public AutoSwipeRefreshLayout contentView;
    @BindView(R.id.indent_recycler)
    RecyclerView indentRecycler;
    private Unbinder unbinder;
    private View rootView;
    /**
     * 0 selects the refund list and endpoint, 1 the return list; set from the arguments in
     * onCreate.
     */
    private int returnType = 0;
    private LoadMoreWrapper adapter;
    /**
     * Next page to request; starts at 1, is reset to 1 by a refresh and is advanced only after a
     * response reports more pages.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * True from a load-more request until the latest request's reply or failure arrives, and
     * blocks further load-more calls meanwhile.
     */
    private boolean loading;
    /**
     * Incremented by every loadData call. Only the response of the latest request is handled, so a
     * next page still pending when a refresh starts is not taken for page 1.
     */
    private int requestSeq;
    /**
     * Both lists keep their identity for the adapter's lifetime. Only the one matching returnType
     * is filled, through clear and addAll, so the wrapped adapter always sees the current rows.
     */
    private List<ReturnListBean.DatasBean.RefundListBean> refundList = new ArrayList<>();
    private List<ReturnListBean.DatasBean.RefundListBean> returnList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated, bound and initialised once per fragment instance, so
        // onInitView and its first load don't run again when the pager recreates the view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            onInitView(savedInstanceState);
        }
        // The cached root view may still be attached to a previous parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_return_fagment;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        indentMultiplestatusview.showLoading();
        indentMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indentMultiplestatusview.showLoading();
                loadData();
            }
        });

        contentView.setColorSchemeResources(R.color.primary,
                R.color.primary,
                R.color.primary_dark,
                R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging before loading, so the reply is handled as page 1 and
                // replaces the list.
                page = 1;
                hasMore = true;
                loadData();
            }
        });

        indentRecycler.setLayoutManager(new LinearLayoutManager(MainApp.getInstance()));
        // The adapter is built over the list for this fragment's type, which is why returnType
        // must already be set in onCreate.
        if (1 == returnType) {
            adapter = new LoadMoreWrapper<>(new ReturnListAdapter(ContextUnwrapper.getContext(getActivity()), R.layout.item_return_list, returnList));
        } else {
            adapter = new LoadMoreWrapper<>(new ReturnListAdapter(ContextUnwrapper.getContext(getActivity()), R.layout.item_return_list, refundList));
        }
        adapter.setLoadMoreView(footView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more does nothing once hasMore is false, so no request is sent past the
                // last page, nor while a page request is pending.
                if (hasMore && !loading) {
                    loading = true;
                    showContent();
                    loadData();
                }
            }
        });
        indentRecycler.setItemAnimator(new DefaultItemAnimator());
        indentRecycler.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);

        // Type 0 calls the refund list op; any other type calls the return list op.
        if (returnType == 0) {
            request.setPath("member_refund");
            request.addParam("op", "get_refund_list", true);
        } else {
            request.setPath("member_return");
            request.addParam("op", "get_return_list", true);
        }

        request.addParam("key", AppConstants.storeKey, true);
        // page is sent as it stands. The previous reply already advanced it, so a load-more after
        // page 1 asks for page 2.
        request.addParam("page", page, true);
        final int requestId = ++requestSeq;
        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Only the latest request is answered. A call cancelled when the screen was
                // destroyed reports nothing: its views are unbound.
                if (requestId != requestSeq || currentCall.isCanceled()) return;
                // Both success and failure stop the refresh spinner. A failure leaves the rows
                // already shown unchanged, apart from a toast; with none, it shows the error view,
                // whose retry loads again.
                loading = false;
                // A non-200 reply still switches to content and only toasts the message.
                indentMultiplestatusview.showContent();
                contentView.setRefreshing(false);
                if ("200".equals(response.getCode())) {
                    if (1 == returnType) {
                        ReturnListReturnBean bean = new Gson().fromJson(response.getData().toString(),
                                ReturnListReturnBean.class);
                        showReturnList(bean);
                    } else {
                        ReturnListBean bean = new Gson().fromJson(response.getData().toString(),
                                ReturnListBean.class);
                        showRefundList(bean);
                    }
                } else {
                    CommonUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                if (requestId != requestSeq || currentCall.isCanceled()) return;
                loading = false;
                contentView.setRefreshing(false);
                if ((1 == returnType ? returnList : refundList).isEmpty()) {
                    indentMultiplestatusview.showError();
                }
                CommonUtils.showToast(error);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
        currentCall = HttpClient.get(request);
    }

    private void showReturnList(ReturnListReturnBean bean) {
        // Page 1 replaces the rows and later pages append. With total_page 3, the page 1 reply
        // sets page to 2 and the page 2 reply sets it to 3. The page 3 reply finds 3 > 3 false, so
        // hasMore turns false and page stays 3.
        if (page == 1) {
            returnList.clear();
        }

        List<ReturnListReturnBean.DatasBean.ReturnListBean> reutrnList = bean.getDatas().getReturn_list();
        if (reutrnList != null && reutrnList.size() > 0) {
            returnList.addAll(reutrnList);
        } else {
            // The empty view appears only when an empty page arrives and no rows have been
            // gathered so far.
            if (returnList.size() == 0) {
                indentMultiplestatusview.showEmpty();
            }
        }

        ReturnListReturnBean.PagerBean pager = bean.getPager();
        // A missing pager counts as the last page.
        if (pager != null && pager.getTotal_page() > page) {
            hasMore = true;
            showLoading();
            page += 1;
        } else {
            hasMore = false;
            showEmpty();
        }

        // Runs after every reply, so rows that were appended or cleared reach the list.
        adapter.notifyDataSetChanged();
    }

    private void showRefundList(ReturnListBean bean) {
        // The same paging rules as showReturnList, applied to the refund list.
        if (page == 1) {
            refundList.clear();
        }

        List<ReturnListBean.DatasBean.RefundListBean> refund_list = bean.getDatas().getRefund_list();
        if (refund_list != null && refund_list.size() > 0) {
            refundList.addAll(refund_list);
        } else {
            if (refundList.size() == 0) {
                indentMultiplestatusview.showEmpty();
            }
        }

        ReturnListBean.PagerBean pager = bean.getPager();
        if (pager != null && pager.getTotal_page() > page) {
            hasMore = true;
            showLoading();
            page += 1;
        } else {
            hasMore = false;
            showEmpty();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments returnType stays 0, the refund list.
        if (getArguments() != null) {
            returnType = getArguments().getInt(ARG_RETURN_TYPE);
        }
    }

    /**
     * The type goes into the arguments bundle, which the fragment manager keeps when it re-creates
     * the fragment.
     */
    public static ReturnListFragment newInstance(int returnType) {
        ReturnListFragment fragment = new ReturnListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RETURN_TYPE, returnType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The pending call is cancelled before unbinding, so its callback sees isCanceled and
        // returns before touching any view.
        if (currentCall != null) currentCall.cancel();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }
}
