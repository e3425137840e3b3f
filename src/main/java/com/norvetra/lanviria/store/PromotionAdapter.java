package com.norvetra.lanviria.store;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsPromoteBean;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ListUtils;

import java.util.List;

/**
 * 商品促销列表: one row per promotion of a goods item (icon and title). Rows that carry coupons
 * show the arrow to the coupon list.
 */
public class PromotionAdapter extends BaseQuickAdapter<GoodsPromoteBean.PromoteListBean, BaseViewHolder> {

    public PromotionAdapter(List<GoodsPromoteBean.PromoteListBean> data) {
        super(R.layout.item_goods_promotion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsPromoteBean.PromoteListBean item) {
        ImageLoaderProxy.getInstance().display((ImageView) helper.getView(R.id.iv_icon), item.getIcon(), mContext);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.iv_arrow, !ListUtils.isEmpty(item.getRpt_list()));
    }
}
