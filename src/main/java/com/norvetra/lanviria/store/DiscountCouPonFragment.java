/*
 * Lists coupons for one tab of the coupon screen. Type 1 shows the red packets passed in the
 * arguments without any network call, and a bottom text closes the activity with RESULT_OK. Other
 * types fetch server coupons page by page, drop any whose id appears in the passed list, and
 * append them behind a load-more wrapper. hasMore gates load-more requests: it is cleared before
 * each request and set again when another page exists or a request fails. MultipleStatusView
 * switches between the loading, content, empty and error states.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.PayStepOneBean;
import com.norvetra.lanviria.model.CouponListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DiscountCouPonFragment extends BaseFragment {

    private static final String ARG_TYPE = "DCP_TYPE";

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.dcp_multiplestatusview)
    MultipleStatusView dcpMultiplestatusview;
    @BindView(R.id.dcp_nodcp_tv)
    TextView dcpNodcpTv;
    private View rootView;
    private int type;
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper wrapperAdapter;
    private List<PayStepOneBean.DatasBean.RptInfoBean> rptList = new ArrayList<>();

    private List<CouponListModel.CouponsBean> coupons = new ArrayList<>();
    private boolean hasMore = true;
    /**
     * Paging starts at 1 and advances only after a successful response reports a next page.
     */
    private int page = 1;

    /**
     * This holds the passed red-packet ids, each followed by a comma, for example "7,12,".
     */
    private String usedIds = "";

    /**
     * The list is cast to Serializable for the Bundle, so it must be a serializable List
     * implementation.
     */
    public static DiscountCouPonFragment newInstance(int type, List<PayStepOneBean.DatasBean.RptInfoBean> rptList) {
        DiscountCouPonFragment fragment = new DiscountCouPonFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putSerializable("RPT_LIST", (Serializable) rptList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            rptList = (List<PayStepOneBean.DatasBean.RptInfoBean>) getArguments().getSerializable("RPT_LIST");
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        setupContent();
    }

    private void setupContent() {
        dcpMultiplestatusview.showLoading();
        // A retry shows loading again and requests the same page, because page only advances on
        // success.
        dcpMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dcpMultiplestatusview.showLoading();
                loadCoupons();
            }
        });
        contentView.setLayoutManager(new LinearLayoutManager(context));
        // Any type other than 1 takes the server-backed branch.
        if (1 != type) {
            dcpNodcpTv.setVisibility(View.GONE);
            wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(new CouponAdapter(R.layout.layout_dcp, coupons, 3));
            wrapperAdapter.setLoadMoreView(footView);
            wrapperAdapter.setOnLoadMoreListener(new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // hasMore is false while a request is in flight, so repeated load-more
                    // triggers cannot start duplicate requests.
                    if (hasMore) {
                        showContent();
                        loadCoupons();
                    }
                }
            });
            contentView.setAdapter(wrapperAdapter);

            // usedIds is built before the first request so that even the first page is filtered.
            if (rptList.size() > 0) {
                for (PayStepOneBean.DatasBean.RptInfoBean bean : rptList) {
                    usedIds = usedIds + bean.getRpacket_id() + ",";
                }
            }

            loadCoupons();
        } else {
            wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(new RedPacketAdapter(
                    ContextUnwrapper.unwrapContext(getActivity()),
                    R.layout.layout_dcp,
                    rptList
            ));
            wrapperAdapter.setLoadMoreView(footView);
            wrapperAdapter.setOnLoadMoreListener(new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (hasMore) {
                        showContent();
                        loadCoupons();
                    }
                }
            });
            contentView.setAdapter(wrapperAdapter);

            // With hasMore false, the load-more listener never issues a request in this branch.
            hasMore = false;
            showEmpty();
            if (rptList.size() <= 0) {
                dcpMultiplestatusview.showEmpty();
                dcpNodcpTv.setVisibility(View.GONE);
            } else {
                // The list gets 52dp of bottom padding while the bottom text view is shown.
                contentView.setPadding(0, 0, 0, CommonUtils.dp2px(AppContext.application, 52.0F));
                dcpMultiplestatusview.showContent();
                dcpNodcpTv.setVisibility(View.VISIBLE);
                dcpNodcpTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result carries no data and only signals OK to the caller.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                });
            }
        }
    }

    private void loadCoupons() {
        hasMore = false;
        ApiRequests.getCouponList(0, page)
                .subscribe(new ErrorHandlingSubscriber<HttpResult<CouponListModel>>() {
                    @Override
                    public void onNext(HttpResult<CouponListModel> result) {
                        handleResult(result);
                    }
                    public void handleResult(HttpResult<CouponListModel> result) {
                        // Only code 200 counts as success. Any other code toasts the server
                        // message, sets hasMore again so a later load-more retries, and shows the
                        // error view.
                        if (result.getCode() == 200) {
                            dcpMultiplestatusview.showContent();
                            appendCoupons(result.getData());
                        } else {
                            CommonUtils.showToast(result.getMsg());
                            hasMore = true;
                            dcpMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hasMore = true;
                        dcpMultiplestatusview.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is collected in disposables, so it can be disposed
                        // together with the fragment's other work.
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Removes already-used coupons from the response list in place, then appends the rest. The i--
     * keeps the element that shifts into slot i from being skipped. For example, with ids [3,5,8]
     * and usedIds "5,", 5 is removed at i=1, i drops to 0, the loop moves to 1, and 8 is checked
     * next.
     */
    private void appendCoupons(CouponListModel data) {
        List<CouponListModel.CouponsBean> newCoupons = data.getCoupons();
        if (newCoupons != null && newCoupons.size() > 0) {
            for (int i = 0; i < newCoupons.size(); i++) {
                if (usedIds.contains(newCoupons.get(i).getId() + ",")) {
                    newCoupons.remove(i);
                    i--;
                }
            }
            coupons.addAll(newCoupons);
            wrapperAdapter.notifyDataSetChanged();
        }
        // A non-zero nextpage sets hasMore and advances page for the next load-more; zero ends
        // paging.
        if (data.getNextpage() != 0) {
            hasMore = true;
            page++;
            showLoading();
        } else {
            hasMore = false;
            showEmpty();
        }
        // The empty view appears whenever nothing has accumulated after filtering, even if more
        // pages remain.
        if (coupons.size() == 0) {
            dcpMultiplestatusview.showEmpty();
        }
    }

}
