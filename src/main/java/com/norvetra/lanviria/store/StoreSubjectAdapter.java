/*
 * Binds goods into one of two row forms, chosen once per adapter. One form is a plain subject
 * image whose tap opens a screen picked by the item's target. The other is a product card with
 * price, name, sales count, decoration image and promotion text, whose tap opens product detail.
 * openTarget maps the target strings to screens and ignores unknown ones.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.GoodsModel;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

public class StoreSubjectAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    private Context context;
    /**
     * Set at construction and never changed, so all rows of one adapter use the same form and the
     * same view ids.
     */
    private boolean isSubject;

    public StoreSubjectAdapter(Context context, int layoutResId, List<GoodsModel> data, boolean isSubject) {
        super(layoutResId, data);
        this.context = context;
        this.isSubject = isSubject;
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodsModel goods) {
        bindGoods(holder, goods);
    }

    protected void bindGoods(BaseViewHolder holder, final GoodsModel goods) {
        if (isSubject) {
            Glide.with(context).load(goods.getImg()).error(R.drawable.img_loading).into((ImageView) holder.getView(R.id.subject_iv));
            holder.getView(R.id.subject_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTarget(goods.getTarget(), goods.getUrl());
                }
            });
        } else {
            Glide.with(context).load(goods.getImg()).error(R.drawable.img_loading).into((ImageView) holder.getView(R.id.iv_goods));
            holder.setText(R.id.tv_price, "￥" + goods.getPrice());
            holder.setText(R.id.tv_goods_name, goods.getName());
            // An empty or null sales count hides the label instead of showing a blank count.
            if (TextUtils.isEmpty(goods.getSalenum())) {
                holder.setVisible(R.id.tv_sell_num, false);
            } else {
                holder.setVisible(R.id.tv_sell_num, true);
                holder.setText(R.id.tv_sell_num, String.format("已售%s件", goods.getSalenum()));
            }

            // The decoration is loaded only when a top icon url is present, and its size comes
            // from a dimension resource.
            if (!TextUtils.isEmpty(goods.getTop_icon())) {
                holder.setVisible(R.id.good_decorate_iv, true);
                ImageLoaderProxy.getInstance().displayWithSize((ImageView) holder.getView(R.id.good_decorate_iv), goods.getTop_icon(), R.drawable.goods_img_decorate, ResourceUtils.getDimensionPixelSize(R.dimen.good_decorate_iv_w_other), 0, new Context[]{mContext});
            } else {
                holder.setVisible(R.id.good_decorate_iv, false);
            }
            // This check runs after the top-icon check and can override it. With a top icon but no
            // promotion text, the decoration is loaded but then hidden, so it shows only when both
            // are present.
            if (TextUtils.isEmpty(goods.getVouchsafe())) {
                holder.setVisible(R.id.tv_active, false);
                holder.setVisible(R.id.good_decorate_iv, false);
            } else {
                holder.setVisible(R.id.tv_active, true);
                holder.setText(R.id.tv_active, goods.getVouchsafe());
            }
            holder.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewCommodityDetailActivity.start(context, goods.getUrl());
                }
            });
        }
    }

    /**
     * The target string selects the screen. "goods" opens product detail with the url, "html"
     * opens ArticleDetailVideoSkipActivity with the url as URL_ADDRESS, and "thread" passes the
     * url to ThreadHtmlActivity as ARTICLE_ID. Any other value does nothing.
     */
    private void openTarget(String target, String url) {
        // Switching on a null String throws NullPointerException, so a missing target returns
        // early and does nothing.
        if (target == null) {
            return;
        }
        switch (target) {
            case "goods":
                NewCommodityDetailActivity.start(context, url);
                break;
            case "html":
                context.startActivity(new Intent(context, ArticleDetailVideoSkipActivity.class).putExtra("URL_ADDRESS", url));
                break;
            case "thread":
                context.startActivity(new Intent(context, ThreadHtmlActivity.class).putExtra("ARTICLE_ID", url));
                break;
        }
    }

}
