/*
 * Binds one goods entry of a refund form per list row: thumbnail, name, quantity and price.
 */
package com.norvetra.lanviria.store;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.RefundFormModel;

import java.util.List;

public class RefundGoodsAdapter extends BaseQuickAdapter<RefundFormModel.GoodsListBean, BaseViewHolder> {
    public RefundGoodsAdapter(int layoutResId, List<RefundFormModel.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundFormModel.GoodsListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, RefundFormModel.GoodsListBean goods) {
        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than to an activity's; the same drawable shows while loading and when
        // loading fails.
        Glide.with(AppContext.application)
                .load(goods.getGoods_img_360())
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading)
                .into((ImageView) helper.getView(R.id.return_icon_iv));
        helper.setText(R.id.return_name_tv, goods.getGoods_name());
        // Quantity gets a multiplication-sign prefix, so 2 shows as ×2, and price gets a
        // currency-sign prefix, so 19.90 shows as ￥19.90.
        helper.setText(R.id.return_count_tv, "×" + goods.getGoods_num());
        helper.setText(R.id.return_price_tv, "￥" + goods.getGoods_price());
    }
}
