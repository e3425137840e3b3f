/*
 * Binds ReturnListBean refund entries into rows showing the add time, the refund amount, the state
 * text, a nested list of the refunded goods and one or two action buttons. Each bind builds a new
 * ReturnGoodsAdapter for the row's goods. refund_type and ship_state decide the buttons. Type "2"
 * opens NewReturnDetailActivity with IS_RETURN true, and when ship_state is also "1" the first
 * button instead opens ReturnLogActivity for a result. Any other type gets one button that opens
 * NewReturnDetailActivity with IS_RETURN false.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ReturnListBean;
import com.norvetra.ui.ScrollRecyclerview;

import java.util.List;

public class ReturnListAdapter extends BaseQuickAdapter<ReturnListBean.DatasBean.RefundListBean, BaseViewHolder> {

    private Context context;

    public ReturnListAdapter(Context context, int layoutResId, List<ReturnListBean.DatasBean.RefundListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnListBean.DatasBean.RefundListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final ReturnListBean.DatasBean.RefundListBean refund) {
        holder.setText(R.id.pay_count_tv, refund.getAdd_time());
        // The amount gets the same currency-sign prefix as the goods prices, with no formatting.
        holder.setText(R.id.pay_total_tv, "￥" + refund.getRefund_amount());
        holder.setText(R.id.my_state_tv, refund.getOrder_state_desc());
        // When the goods list is null, the nested list is not touched during this bind.
        if (refund.getGoods_list() != null) {
            ScrollRecyclerview mRecyclerView = (ScrollRecyclerview) holder.getView(R.id.return_rlv);
            // A new layout manager and a new goods adapter are created on every bind and replace
            // the ones the row's nested list had before.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.application));
            ReturnGoodsAdapter orderGoodsAdapter = new ReturnGoodsAdapter(context, R.layout.item_indent_shop, refund.getGoods_list());
            mRecyclerView.setAdapter(orderGoodsAdapter);
        }

        // refund_type is compared as a string. Anything other than "2", null included, takes the
        // else branch with a single detail button and IS_RETURN false.
        if ("2".equals(refund.getRefund_type())) {
            TextView mButton1 = (TextView) holder.getView(R.id.my_button1_tv);
            TextView mButton2 = (TextView) holder.getView(R.id.my_button2_tv);
            // When ship_state is "1", button2 takes over the detail link and button1 opens
            // ReturnLogActivity. For any other ship_state, button2 is set to GONE and button1
            // opens the detail.
            if ("1".equals(refund.getShip_state())) {
                mButton2.setVisibility(View.VISIBLE);
                mButton2.setText("退货详情");
                mButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, NewReturnDetailActivity.class);
                        // Both detail buttons in the type "2" branch send the same extras: the
                        // refund id under RETURN_ID and IS_RETURN true.
                        intent.putExtra("RETURN_ID", refund.getRefund_id());
                        intent.putExtra("IS_RETURN", true);
                        context.startActivity(intent);
                    }
                });
                mButton1.setText("商品退货");
                mButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The context must be an Activity (NewReturnListActivity or
                        // ReturnListActivity). Request code 206 sends the result back to it.
                        Intent intent = new Intent(context, ReturnLogActivity.class);
                        intent.putExtra("RETURN_ID", refund.getRefund_id());
                        ((Activity) context).startActivityForResult(intent,206);
                    }
                });
            } else {
                mButton2.setVisibility(View.GONE);
                mButton1.setText("退货详情");
                mButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, NewReturnDetailActivity.class);
                        intent.putExtra("RETURN_ID", refund.getRefund_id());
                        intent.putExtra("IS_RETURN", true);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // This branch sets only button1's text and listener and leaves button2's visibility as
            // it was.
            TextView mButton1 = (TextView) holder.getView(R.id.my_button1_tv);
            mButton1.setText("退款详情");
            mButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewReturnDetailActivity.class);
                    intent.putExtra("RETURN_ID", refund.getRefund_id());
                    intent.putExtra("IS_RETURN", false);
                    context.startActivity(intent);
                }
            });
        }
    }
}
