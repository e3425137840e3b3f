/*
 * Lists coupons with amount, terms, title and validity time, plus a check box that mirrors each
 * coupon's checked flag. At construction the selected position is set to the coupon whose state is
 * "1", shifted by the header count so that it matches layout positions.
 */
package com.norvetra.lanviria.store.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.CouponListModel;
import com.norvetra.util.log.LogUtil;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponListModel.CouponsBean, BaseViewHolder> {
    private OnCouponSelectListener listener;
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, CouponListModel.CouponsBean item) {
        bindCoupon(helper, item);
    }

    public CouponAdapter(int layoutResId, List<CouponListModel.CouponsBean> data) {
        super(R.layout.item_discount_mode, data);
        // If several coupons have state "1", the last one wins, since each match overwrites the
        // previous one.
        for (int i = 0; i < data.size(); i++) {
            if ("1".equals(data.get(i).getState()))
                setSelectedPosition(i);
        }

    }

    public void setSelectedPosition(int position) {
        // Stored as a layout position, so with one header, data index 2 becomes 3. Every call
        // redraws all rows.
        this.selectedPosition = position + getHeaderLayoutCount();
        LogUtil.e("getHeaderLayoutCount" + getHeaderLayoutCount());
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bindCoupon(BaseViewHolder holder, CouponListModel.CouponsBean bean) {
        holder.setText(R.id.tv_discount, bean.getAmount());
        holder.setText(R.id.tv_discount_des, bean.getTerms());
        holder.setText(R.id.tv_content, bean.getTitle());
        holder.setText(R.id.tv_discount_time, bean.getTime());
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb);
        // The box is made unclickable so that taps reach the row, and its checked state comes only
        // from bean.isChecked().
        checkBox.setClickable(false);
        if (holder.getLayoutPosition() == selectedPosition) {
        } else {
        }
        checkBox.setChecked(bean.isChecked());
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(CouponListModel.CouponsBean bean);
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }
}
