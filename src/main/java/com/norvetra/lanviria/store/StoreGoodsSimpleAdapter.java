/*
 * Binds compact product cards with image, price, an optional sales count and an optional promotion
 * badge. A tap records an analytics event and then opens the product detail. When badge text is
 * present, the first line of the product name is indented by a width derived from the badge text's
 * length.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.GoodsModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@Deprecated
public class StoreGoodsSimpleAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    private Context context;

    public StoreGoodsSimpleAdapter(Context context, int layoutResId, List<GoodsModel> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodsModel goods) {
        bindGoods(holder, goods);
    }

    protected void bindGoods(BaseViewHolder holder, final GoodsModel goods) {
        Glide.with(context).load(goods.getImg()).error(R.drawable.img_loading).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_price, "￥" + goods.getPrice());
        // An empty or null sales count hides the label instead of showing a blank count.
        if (TextUtils.isEmpty(goods.getSalenum())) {
            holder.setVisible(R.id.tv_sell_num, false);
        } else {
            holder.setVisible(R.id.tv_sell_num, true);
            holder.setText(R.id.tv_sell_num, String.format("已售%s件", goods.getSalenum()));
        }
        if (TextUtils.isEmpty(goods.getVouchsafe())) {
            holder.setVisible(R.id.tv_active, false);
            holder.setVisible(R.id.good_decorate_iv, false);
            holder.setText(R.id.tv_goods_name, goods.getName());
        } else {
            // Any exception in this branch, such as one from a null name, is printed and
            // swallowed. The views already updated stay as they are, and the remaining steps are
            // skipped.
            try {
                holder.setVisible(R.id.tv_active, true);
                holder.setVisible(R.id.good_decorate_iv, true);
                ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.good_decorate_iv), goods.getTop_icon(), R.drawable.goods_img_decorate, new Context[]{context});
                holder.setText(R.id.tv_active, goods.getVouchsafe());
                SpannableStringBuilder builder = new SpannableStringBuilder(goods.getName());
                // Only the first six characters carry the span, or the whole name if it is
                // shorter.
                int lenght = goods.getName().length() > 6 ? 6 : goods.getName().length();
                // The indent grows with the badge text: 4dp plus 10dp per character, converted to
                // pixels. A 2-character badge gives 24dp.
                int paddingLeft = CommonUtils.dpToPx(AppContext.application, 4 + goods.getVouchsafe().length() * 10);
                // Standard(first, rest) with rest set to 0 indents only the first line of the
                // paragraph; later lines start at the edge.
                builder.setSpan(new LeadingMarginSpan.Standard(paddingLeft, 0), 0, lenght, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_goods_name, builder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        holder.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded on every tap, before navigation.
                MobclickAgent.onEvent(context, "short20");
                NewCommodityDetailActivity.start(context, goods.getUrl());
            }
        });
    }

}
