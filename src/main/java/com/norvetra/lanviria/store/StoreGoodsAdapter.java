/*
 * Binds product rows that show price, title, sales count and image, and decides where a tap leads.
 * With directGoods set, the item's url is passed straight to the detail screen. Otherwise the url
 * is parsed as a shop-goods link, opened as a video page, or ignored.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.GoodsModel;
import com.norvetra.util.common.CommonUtils;

import java.util.List;

public class StoreGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    private Context context;
    /**
     * When true, each item's url is passed unchanged to NewCommodityDetailActivity.start, with no
     * parsing.
     */
    private boolean directGoods;

    public StoreGoodsAdapter(Context context, int layoutResId, List<GoodsModel> data, boolean directGoods) {
        super(layoutResId, data);
        this.context = context;
        this.directGoods = directGoods;
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodsModel goods) {
        bindGoods(holder, goods);
    }

    protected void bindGoods(BaseViewHolder holder, final GoodsModel goods) {
        String price = "￥" + goods.getPrice();
        SpannableString spanString = new SpannableString(price);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        // The currency sign and the last two characters are set to 12dp, and the rest keeps the
        // view's text size. For price "39.90" the text is "￥39.90" with length 6, so the spans
        // cover [0,1) and [4,6) and shrink "￥" and "90". An empty price makes the second span
        // start at -1, which setSpan rejects.
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(12, true), price.length() - 2, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.header_price_tv, spanString);
        holder.setText(R.id.header_intro_tv, goods.getTitle());
        holder.setText(R.id.header_count_tv, goods.getSalenum() + "人付款");
        Glide.with(context).load(goods.getImg()).error(R.drawable.img_loading).into((ImageView) holder.getView(R.id.headergood_iv));
        holder.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (directGoods) {
                    NewCommodityDetailActivity.start(context, goods.getUrl());
                } else {
                    // This uses contains, not startsWith, so the link marker may appear anywhere
                    // in the url.
                    if (goods.getUrl().contains("haodiaoyu://shop_goods?")) {
                        // Everything after the first '=' is taken as the id, so a link ending in
                        // "?id=88" gives "88". Any parameters that follow stay in the id.
                        String goodsId = goods.getUrl().substring(goods.getUrl().indexOf("=")+1);
                        NewCommodityDetailActivity.start(context, goodsId);
                    } else {
                        // A url that is neither a shop-goods link nor a video url gets no action
                        // on tap.
                        if (CommonUtils.isVideoUrl(goods.getUrl())) {
                            Intent webIntent = new Intent(context, ArticleDetailVideoSkipActivity.class);
                            webIntent.putExtra("URL_ADDRESS", goods.getUrl());
                            context.startActivity(webIntent);
                        }
                    }

                }
            }
        });
    }

}
