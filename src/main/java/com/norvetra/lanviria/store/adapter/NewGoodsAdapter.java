/*
 * Binds each NewGoodsModel in the list to a goods row showing the image, price, optional sales
 * count, optional decoration icon, optional promotion tag and name. convert passes every row to
 * fillGoodsView, which subclasses may override. When a tag is present, the name's first line is
 * indented by a width derived from the tag length to leave room for the tag view. Tapping the row
 * logs an analytics event and opens the detail screen for that goods id.
 */
package com.norvetra.lanviria.store.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.NewGoodsModel;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewGoodsAdapter extends BaseQuickAdapter<NewGoodsModel, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewGoodsModel item) {
        fillGoodsView(helper, item);
    }

    public NewGoodsAdapter(int layoutResId, List<NewGoodsModel> data) {
        super(layoutResId, data);
    }

    /**
     * 填充商品条目视图
     *
     * @param holder    the holder
     * @param goodmodel the goodmodel
     */
    protected void fillGoodsView(final BaseViewHolder holder, final NewGoodsModel goodmodel) {
        Glide.with(mContext)
                .load(goodmodel.getGoods_image())
                .error(R.drawable.img_loading)
                .into((ImageView) holder.getView(R.id.iv_goods));

        // The price is concatenated as-is after the yuan sign, with no number formatting.
        holder.setText(R.id.tv_price, "￥" + goodmodel.getGoods_price());

        // Visibility is set in both branches because recycled holders keep the previous row's
        // state.
        if(TextUtils.isEmpty(goodmodel.getSale_num())){
            holder.setVisible(R.id.tv_sell_num,false);
        }else {
            holder.setVisible(R.id.tv_sell_num,true);
            holder.setText(R.id.tv_sell_num,goodmodel.getSale_num());
        }

        if (!TextUtils.isEmpty(goodmodel.getSale_icon())) {
            holder.setVisible(R.id.good_decorate_iv, true);
            // On failure the placeholder drawable is used; the width comes from a dimension
            // resource.
            ImageLoaderProxy.getInstance().displayWithSize(
                    (ImageView) holder.getView(R.id.good_decorate_iv),
                    goodmodel.getSale_icon(),
                    R.drawable.goods_img_decorate,
                    ResourceUtils.getDimensionPixelSize(R.dimen.good_decorate_iv_w_other),
                    0,
                    mContext);
        } else {
            holder.setVisible(R.id.good_decorate_iv, false);
        }

        if (TextUtils.isEmpty(goodmodel.getSale_tag())) {
            holder.setVisible(R.id.tv_active, false);
            // Setting the plain name replaces any indented text left from a recycled tagged row.
            holder.setText(R.id.tv_goods_name, goodmodel.getGoods_name());
        } else {
            try {
                holder.setVisible(R.id.tv_active, true);
                holder.setText(R.id.tv_active, goodmodel.getSale_tag());
                SpannableStringBuilder ss = new SpannableStringBuilder(goodmodel.getGoods_name());
                //缩进的字符数量,最多6个
                int number = goodmodel.getGoods_name().length() > 6 ? 6 : goodmodel.getGoods_name().length();
                //缩进标签的长度
                int magin = CommonUtils.dip2px(AppContext.application, 4 + goodmodel.getSale_tag().length() * 10);
                // Standard(magin, 0) indents only the first line, so wrapped lines start at the
                // left edge.
                ss.setSpan(new LeadingMarginSpan.Standard(magin, 0), 0, number, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//为标签留出首行缩进
                holder.setText(R.id.tv_goods_name, ss);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new listener is set on every bind so a recycled view opens the current item's id.
        holder.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext,"short20");
                NewCommodityDetailActivity.start(mContext, String.valueOf(goodmodel.getGoods_id()));
            }
        });
    }
}
