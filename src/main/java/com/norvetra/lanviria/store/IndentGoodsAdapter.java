/*
 * Fills each goods row of an order card with its image (loaded by Glide, with a loading
 * placeholder), name, spec, quantity and price line. convert casts each item and hands it to
 * convertGoods.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.IndentBean;

import java.util.List;

public class IndentGoodsAdapter extends BaseQuickAdapter {
    private Context context;
    private String price;
    private int type;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertGoods(helper, (IndentBean.OrderListBean.GoodsBean) item);

    }


    public IndentGoodsAdapter(Context context, int layoutResId, List<IndentBean.OrderListBean.GoodsBean> data, String price, int type) {
        super(layoutResId, data);
        this.context = context;
        this.price = price;
        this.type = type;
    }

    protected void convertGoods(BaseViewHolder baseViewHolder, IndentBean.OrderListBean.GoodsBean bean) {
        com.bumptech.glide.Glide.with(context)
                .load(bean.getGoods_image())
                .placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                .into((ImageView) baseViewHolder.getView(R.id.my_icon_iv));
        baseViewHolder.setText(R.id.my_name_tv, bean.getGoods_name());
        baseViewHolder.setText(R.id.my_style_tv, bean.getGoods_spec());
        baseViewHolder.setText(R.id.my_count_tv, "×" + bean.getGoods_num());

        baseViewHolder.setVisible(R.id.my_price_tv, true);
        // The price line is hidden only when both the item's price and the adapter-wide price are
        // empty. When type is 4, the adapter-wide price replaces every item's price; for example,
        // price "5" shows ￥5 on each row.
        if (TextUtils.isEmpty(bean.getGoods_price()) && TextUtils.isEmpty(price)) {
            baseViewHolder.setVisible(R.id.my_price_tv, false);
        } else if (type == 4) {
            baseViewHolder.setText(R.id.my_price_tv, "￥" + price);
        } else {
            baseViewHolder.setText(R.id.my_price_tv, "￥" + bean.getGoods_price());
        }
    }

}
