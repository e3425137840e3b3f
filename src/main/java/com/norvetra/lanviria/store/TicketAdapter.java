/*
 * Binds each coupon's price, limit, title, description and date range to a row. The button's state
 * comes from looking up the coupon's rpt_id in the received-id list that the owner supplies.
 */
package com.norvetra.lanviria.store;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsPromoteBean;

import java.util.List;

/**
 * 领券列表: the coupons of one promotion. The "领取" button is selected (claimable) until the
 * coupon's id is among the received ids; GoodsFragment only claims selected buttons.
 */
public class TicketAdapter extends BaseQuickAdapter<GoodsPromoteBean.PromoteListBean.RptListBean, BaseViewHolder> {

    private List<String> receivedIds;

    public TicketAdapter(List<GoodsPromoteBean.PromoteListBean.RptListBean> data, List<String> receivedIds) {
        super(R.layout.item_goods_ticket, data);
        this.receivedIds = receivedIds;
    }

    /**
     * This only swaps the list; rows show the new state once they are bound again.
     */
    public void setReceivedIds(List<String> receivedIds) {
        this.receivedIds = receivedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsPromoteBean.PromoteListBean.RptListBean item) {
        helper.setText(R.id.tv_price, item.getRpt_price());
        helper.setText(R.id.tv_limit, item.getRpt_limit());
        helper.setText(R.id.tv_name, item.getRpt_title());
        helper.setText(R.id.tv_desc, item.getRpt_desc());
        // Start and end are joined with "-" as given, without any formatting.
        helper.setText(R.id.tv_date, item.getRpt_start() + "-" + item.getRpt_end());
        // A null list counts as nothing received, so every button stays claimable.
        boolean received = receivedIds != null && receivedIds.contains(item.getRpt_id());
        TextView getTv = helper.getView(R.id.tvGet);
        // Selected means claimable; a received coupon's button is unselected.
        getTv.setSelected(!received);
        getTv.setText(received ? "已领取" : "领取");
        helper.setOnClickListener(R.id.tvGet, new OnItemChildClickListener());
    }
}
