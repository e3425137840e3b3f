/*
 * Binds coupon rows. Each item is cast to CouponListModel.CouponsBean, and its amount, terms,
 * title, description and validity are written into the row. The type fixed in the constructor then
 * picks the styling. Type 1 colours the amount and condition, shows the forward arrow and makes
 * the row clickable. Type 2 greys them out and shows the expired marker. Type 3 greys them out and
 * hides both the arrow and the marker.
 */
package com.norvetra.lanviria.store;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.CouponListModel;
import com.norvetra.util.common.SkipHelper;

import java.util.List;

/**
 * 优惠券
 */

public class CouponAdapter extends BaseQuickAdapter {
    /**
     * Fixed at construction, so every row in one adapter gets the same styling branch.
     */
    private int type;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be a CouponsBean, or this cast throws ClassCastException.
        convertCoupon(helper, (CouponListModel.CouponsBean) item);
    }

    public CouponAdapter(int layoutResId, List<CouponListModel.CouponsBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    protected void convertCoupon(BaseViewHolder helper, final CouponListModel.CouponsBean item) {
        helper.setText(R.id.dcp_limit_tv, item.getAmount())
                .setText(R.id.dcp_condition_tv, item.getTerms())
                .setText(R.id.tv_ticket_title, item.getTitle())
                .setText(R.id.dcp_describe_tv, item.getDesc())
                .setText(R.id.dcp_indate_tv, "有效期: " + item.getTime());
        // There is no default branch, so any other type value leaves the colours and visibility as
        // the layout or a recycled row left them.
        switch (type) {
            case 1:
                helper.setTextColor(R.id.dcp_limit_tv, ContextCompat.getColor(mContext, R.color.f4750e))
                        .setTextColor(R.id.dcp_condition_tv, ContextCompat.getColor(mContext, R.color.f4750e))
                        .setVisible(R.id.iv_forward, true)
                        .setVisible(R.id.dcp_past, false)
                        .setOnClickListener(R.id.dcp_all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the whole bound item and the adapter's context to
                                // SkipHelper, which decides where the tap goes.
                                SkipHelper.skipBySkipable(item, mContext);
                            }
                        });
                break;
            // Types 2 and 3 attach no click listener on dcp_all.
            case 2:
                helper.setTextColor(R.id.dcp_limit_tv, ContextCompat.getColor(mContext, R.color.dddddd))
                        .setTextColor(R.id.dcp_condition_tv, ContextCompat.getColor(mContext, R.color.dddddd))
                        .setVisible(R.id.iv_forward, false)
                        .setVisible(R.id.dcp_past, true);
                break;
            case 3:
                helper.setTextColor(R.id.dcp_limit_tv, ContextCompat.getColor(mContext, R.color.dddddd))
                        .setTextColor(R.id.dcp_condition_tv, ContextCompat.getColor(mContext, R.color.dddddd))
                        .setVisible(R.id.iv_forward, false)
                        .setVisible(R.id.dcp_past, false);
                break;
        }
    }
}
