/*
 * Binds recommended goods into the item_store_recommend layout: image, price, sales count,
 * decoration icon, sale tag and name. Each optional part is shown or hidden on every bind, because
 * BaseQuickAdapter reuses row views.
 */
package com.norvetra.lanviria.home.search.a;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

/**
 * 商品推荐
 */
public class StoreRecommendAdapter extends BaseQuickAdapter<GoodsAddOnBean.ShopGoodBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GoodsAddOnBean.ShopGoodBean item) {
        bindGoods(helper, item);
    }

    public StoreRecommendAdapter(List<GoodsAddOnBean.ShopGoodBean> data) {
        super(R.layout.item_store_recommend, data);
    }
    protected void bindGoods(BaseViewHolder helper, GoodsAddOnBean.ShopGoodBean item) {
        // Glide loads the goods image and falls back to img_loading on error. mContext comes from
        // BaseQuickAdapter.
        Glide.with(mContext).load(item.getGoods_image()).error(R.drawable.img_loading).into((ImageView) helper.getView(R.id.iv_goods));
        // Prefixes the price with a currency sign, so a price of 12.5 shows as "￥12.5".
        helper.setText(R.id.tv_price, "￥" + item.getGoods_price());
        // TextUtils.isEmpty is true for both null and "", so either value hides the sales count.
        if (TextUtils.isEmpty(item.getSale_num())) {
            helper.setVisible(R.id.tv_sell_num, false);
        } else {
            helper.setVisible(R.id.tv_sell_num, true);
            helper.setText(R.id.tv_sell_num, item.getSale_num());
        }
        // The sale icon is loaded as a bitmap, with goods_img_decorate passed as the default
        // drawable. Without an icon, the view is hidden.
        if(!TextUtils.isEmpty(item.getSale_icon())) {
            helper.setVisible(R.id.good_decorate_iv, true);
            ImageLoaderProxy.getInstance().displayAsBitmap((ImageView) helper.getView(R.id.good_decorate_iv), item.getSale_icon(), R.drawable.goods_img_decorate, mContext);

        }else{
            helper.setVisible(R.id.good_decorate_iv, false);
        }

        // Without a sale tag, the tag view is hidden and the name is set as plain text. With a
        // tag, both are set in one chained call, and any exception is printed.
        if (TextUtils.isEmpty(item.getSale_tag())) {
            helper.setVisible(R.id.tv_active, false)
                    .setText(R.id.tv_goods_name, item.getGoods_name());
        } else {
            try {
                helper.setVisible(R.id.tv_active, true)
                        .setText(R.id.tv_active, item.getSale_tag())
                        .setText(R.id.tv_goods_name, new SpannableStringBuilder(item.getGoods_name()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
