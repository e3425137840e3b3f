/*
 * Shows one tab's coupon list, fetched page by page from ApiRequests.getCouponList into a
 * RecyclerView wrapped in a LoadMoreWrapper, while a MultipleStatusView switches between loading,
 * content, error and empty states. The first loadData fixes the coupon type and builds the views
 * once. After that, loadCoupons fetches the current page, and showCoupons merges the result into
 * the shared coupons list, updates the host activity's tab counts and advances page. The
 * canLoadMore flag gates the load-more callback so that one request runs at a time, and onRefresh
 * starts again from page 1.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.CouponListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.CouponAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券页面：未使用 已使用 已过期
 */
public class UserDiscountCouPonFragment extends BaseLazyFragment {
    /**
     * Bundle key under which newInstance stores the tab index that onInitArgs reads back.
     */
    private static final String DCP_TYPE_KEY = "DCP_TYPE";
    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.dcp_multiplestatusview)
    MultipleStatusView dcpMultiplestatusview;
    @BindView(R.id.dcp_nodcp_tv)
    TextView dcpNodcpTv;
    /**
     * Set on the first loadData so that the view setup and the type increment happen only once per
     * fragment instance.
     */
    private boolean isInitialized;
    private LoadMoreWrapper adapter;
    private List<CouponListModel.CouponsBean> coupons = new ArrayList<>();
    private int couponType; //优惠券类型
    /**
     * False while a request is in flight or after the last page, and the load-more listener does
     * nothing while it is false.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request, starting at 1. showCoupons clears the list whenever it handles page 1.
     */
    private int page = 1;

    public static UserDiscountCouPonFragment newInstance(int dcpType) {
        UserDiscountCouPonFragment fragment = new UserDiscountCouPonFragment();
        Bundle args = new Bundle();
        args.putInt(DCP_TYPE_KEY, dcpType);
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
            couponType = getArguments().getInt(DCP_TYPE_KEY);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!isInitialized) {
            isInitialized = true;
            // The tab index 0, 1 or 2 from newInstance becomes type 1, 2 or 3 here, and that value
            // goes to both CouponAdapter and getCouponList. The isInitialized guard keeps it from
            // being incremented a second time.
            couponType += 1;
            initView();
        }
    }

    private void initView() {
        dcpMultiplestatusview.showLoading();
        dcpMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dcpMultiplestatusview.showLoading();
                loadCoupons();
            }
        });
        contentView.setLayoutManager(new LinearLayoutManager(context));
        dcpNodcpTv.setVisibility(View.GONE);
        // The adapter shares the coupons list, so showCoupons only changes that list and calls
        // notifyDataSetChanged.
        adapter = new LoadMoreWrapper<>(new CouponAdapter(R.layout.layout_dcp, coupons, couponType));
        adapter.setLoadMoreView(footView);
        adapter.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                showContent();
                loadCoupons();
            }

        });
        contentView.setAdapter(adapter);
        loadCoupons();
    }

    public void onRefresh() {
        dcpMultiplestatusview.showLoading();
        // Resetting page makes showCoupons clear the old rows before it adds the new first page.
        page = 1;
        loadCoupons();
    }

    private void loadCoupons() {
        // Cleared before the request so the load-more callback cannot start a second, overlapping
        // request. It becomes true again on error, on a non-200 code, or when the server reports
        // another page.
        canLoadMore = false;
        ApiRequests.getCouponList(couponType, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                showResult((HttpResult) o);
            }

            public void showResult(HttpResult<CouponListModel> result) {
                // Only code 200 counts as success. Any other code shows the server message and the
                // error view, and re-enables load more so a later scroll can retry.
                if (result.getCode() == 200) {
                    dcpMultiplestatusview.showContent();
                    showCoupons(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    canLoadMore = true;
                    dcpMultiplestatusview.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                canLoadMore = true;
                dcpMultiplestatusview.showError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    private void showCoupons(CouponListModel data) {
        if (page == 1) coupons.clear();
        List<CouponListModel.CouponsBean> couponsBeans = data.getCoupons();
        if (couponsBeans.size() != 0) {
            coupons.addAll(couponsBeans);
        }
        adapter.notifyDataSetChanged();
        // totalTips is read as three counts in tab order. When present, they replace the (0)
        // placeholders on the host's tabs, which requires this fragment to be hosted by
        // UserDiscountCouponActivity.
        List totalTips = data.getTotalTips();
        if (totalTips.size() != 0) {
            ((UserDiscountCouponActivity) getActivity()).newmallSvpi.setTabTitle("未使用(" + totalTips.get(0) + ")", 0);
            ((UserDiscountCouponActivity) getActivity()).newmallSvpi.setTabTitle("已使用(" + totalTips.get(1) + ")", 1);
            ((UserDiscountCouponActivity) getActivity()).newmallSvpi.setTabTitle("已过期(" + totalTips.get(2) + ")", 2);
        }
        // A nonzero nextpage means there is more data, so page moves on, for example from 1 to 2,
        // and the next load-more asks for page 2. Zero stops further loads.
        if (data.getNextpage() != 0) {
            canLoadMore = true;
            page++;
            showLoading();
        } else {
            canLoadMore = false;
            showEmpty();
        }
        // Checked on the merged list, so an empty later page does not hide rows that are already
        // shown.
        if (coupons.size() == 0) {
            dcpMultiplestatusview.showEmpty();
            showEmptyView();
        }

    }

    /**
     * Swaps the empty view's image and text for the coupon-specific ones.
     */
    private void showEmptyView() {
        View view = dcpMultiplestatusview.getEmptyView();

        ImageView ivEmpty = view.findViewById(R.id.iv_empty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.drawable.view_empty_coupon);
        tvEmpty.setText(ResourceUtils.getString(R.string.view_empty_coupon));
    }
}
