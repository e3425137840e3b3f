/*
 * Binds red-packet rows and returns the tapped packet to the screen that opened
 * DiscountCouPonActivity. Each row shows the price, title, a spend-threshold condition and the end
 * date formatted by CommonUtils. A tap sets RESULT_OK with the packet attached and finishes the
 * activity.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.PayStepOneBean;
import com.norvetra.util.common.CommonUtils;

import java.util.List;

public class RedPacketAdapter extends BaseQuickAdapter {
    /**
     * Must be a DiscountCouPonActivity, because the click handler casts it and any other context
     * throws ClassCastException there.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertRedPacket(helper, (PayStepOneBean.DatasBean.RptInfoBean) item);
    }

    public RedPacketAdapter(Context context, int layoutResId, List<PayStepOneBean.DatasBean.RptInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void convertRedPacket(BaseViewHolder helper, final PayStepOneBean.DatasBean.RptInfoBean item) {
        // With limit 100 and price 10, the row shows "￥10" and "满100减10元".
        helper.setText(R.id.dcp_limit_tv, "￥" + item.getRpacket_price())
                .setText(R.id.dcp_describe_tv, item.getRpacket_title())
                .setText(R.id.dcp_condition_tv, "满" + item.getRpacket_limit() + "减" + item.getRpacket_price() + "元")
                .setText(R.id.dcp_indate_tv, "有效期至" + CommonUtils.formatDate(item.getRpacket_end_date()));
        // The listener is reattached on every bind, so a recycled row returns its current item.
        helper.getView(R.id.dcp_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The chosen packet goes back under "RPT_INFO", and the caller must read it with
                // that same key.
                intent.putExtra("RPT_INFO", item);
                ((DiscountCouPonActivity) context).setResult(Activity.RESULT_OK, intent);
                ((DiscountCouPonActivity) context).finish();
            }
        });
    }
}
