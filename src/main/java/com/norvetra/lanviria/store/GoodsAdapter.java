/*
 * Binds product rows in one of two layouts, chosen by newStyle at construction. The new style
 * fills the image, title, description, price and sold count. The old style fills only the image,
 * price and name. In both styles Glide loads the image and falls back to img_loading on error.
 * Tapping good_ll logs an analytics event whose id depends on the style, then opens
 * NewCommodityDetailActivity with the item's URL.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GoodsModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 商品匹配器
 */

public class GoodsAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Chooses both the view ids that get bound and the event id that is sent, so the layout passed
     * in must contain the matching ids.
     */
    private boolean newStyle;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertGoods(helper, (GoodsModel) item);
    }

    public GoodsAdapter(Context context, int layoutResId, List<GoodsModel> list, boolean newStyle) {
        super(layoutResId, list);
        this.context = context;
        this.newStyle = newStyle;
    }

    protected void convertGoods(BaseViewHolder helper, final GoodsModel item) {
        if (newStyle) {
            Glide.with(context)
                    .load(item.getImg())
                    .error(R.drawable.img_loading)
                    .into((ImageView) helper.getView(R.id.new_iv));
            // The price is shown with a "￥" prefix, so a price of "9.9" displays as "￥9.9".
            helper.setText(R.id.new_title_tv, item.getName())
                    .setText(R.id.new_desc_tv, item.getDesc())
                    .setText(R.id.new_price_tv, "￥" + item.getPrice());
            // A null or empty sale count clears tv_sell_num, so a recycled row shows no old
            // count. A count of "12" gives "已售12件".
            if (!TextUtils.isEmpty(item.getSalenum())) {
                helper.setText(R.id.tv_sell_num, String.format("已售%s件", item.getSalenum()));
            } else {
                helper.setText(R.id.tv_sell_num, "");
            }
        } else {
            Glide.with(context)
                    .load(item.getImg())
                    .error(R.drawable.img_loading).into((ImageView) helper.getView(R.id.headergood_iv));
            helper.setText(R.id.header_price_tv, "￥" + item.getPrice()).setText(R.id.header_intro_tv, item.getName());
        }

        // The listener is set again on every bind, so a recycled row opens the URL of the item it
        // now shows, not the one it showed before.
        helper.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newStyle) {
                    //注意item点击统计
                    MobclickAgent.onEvent(context, "short16");
                } else {
                    MobclickAgent.onEvent(context, "short18");
                }

                // Uses the context given to the constructor, so that context must be able to start
                // the detail screen.
                NewCommodityDetailActivity.start(context, item.getUrl());
            }
        });

    }
}
