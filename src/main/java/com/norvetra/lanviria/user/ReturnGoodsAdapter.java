/*
 * Binds the goods of one refund into rows with a picture, name, price and spec. ReturnListAdapter
 * creates one of these for each refund row it binds and sets it on that row's nested list.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ReturnListBean;

import java.util.List;

public class ReturnGoodsAdapter extends BaseQuickAdapter<ReturnListBean.DatasBean.RefundListBean.GoodsListBean, BaseViewHolder> {

    private Context context;

    public ReturnGoodsAdapter(Context context, int layoutResId, List<ReturnListBean.DatasBean.RefundListBean.GoodsListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnListBean.DatasBean.RefundListBean.GoodsListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ReturnListBean.DatasBean.RefundListBean.GoodsListBean goods) {
        // Loads the 360 image variant from getGoods_img_360, showing img_loading while it loads
        // and if it fails.
        Glide.with(context)
                .load(goods.getGoods_img_360())
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading)
                .into((ImageView) holder.getView(R.id.my_icon_iv));

        holder.setText(R.id.my_name_tv, goods.getGoods_name());
        // The price string is shown as it comes, with a currency sign in front and no formatting,
        // so "12.5" appears as ￥12.5.
        holder.setText(R.id.my_price_tv, "￥" + goods.getGoods_price());
        holder.setText(R.id.my_style_tv, goods.getGoods_spec());
    }

}
