/*
 * Lists goods either as two-column tiles or as full-width rows, chosen for the whole list by
 * layoutColumns. Each row shows an image, a price, an optional sales count, a decoration icon and
 * a sale tag, and a click logs an analytics event and then opens the goods detail screen.
 * applySpanSizeLookup must be installed on the grid layout manager for full-width rows to span
 * both columns.
 */
package com.norvetra.lanviria.store.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GoodsAddOnAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<GoodsAddOnBean.ShopGoodBean, BaseViewHolder> {

    /**
     * Item-type keys for the two layouts; the values only need to be distinct.
     */
    private static final int VIEW_TYPE_SINGLE = 0x0010, VIEW_TYPE_GRID = 0x0012;

    /**
     * Any value other than 1 selects the grid; 1 makes every item a full-width row.
     */
    private int layoutColumns = 2;

    /**
     * This constructor registers only the grid layout, so an adapter built with it must keep
     * layoutColumns other than 1.
     */
    public GoodsAddOnAdapter(int layoutId, List<GoodsAddOnBean.ShopGoodBean> list) {
        super(list);
        addItemType(VIEW_TYPE_GRID, layoutId);
    }

    public GoodsAddOnAdapter(List<GoodsAddOnBean.ShopGoodBean> list) {
        super(list);
        addItemType(VIEW_TYPE_GRID, R.layout.item_shop_add_on);
        addItemType(VIEW_TYPE_SINGLE, R.layout.item_shop_add_on_one);
    }

    /**
     * Every position gets the same type, so the list never mixes the two layouts.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return layoutColumns == 1 ? VIEW_TYPE_SINGLE : VIEW_TYPE_GRID;
    }

    /**
     * Does not refresh the list; the adapter must be redrawn after a change for bound rows to pick
     * up the new type.
     */
    public void setLayoutColumns(int columns) {
        this.layoutColumns = columns;
    }

    /**
     * Grid items take one span, and every other type, including any extra type the base adapter
     * reports, takes two. With a 2-span manager, a full-width row therefore fills the whole line.
     */
    public void applySpanSizeLookup(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == VIEW_TYPE_GRID) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsAddOnBean.ShopGoodBean item) {
        // A failed load shows the loading placeholder instead.
        Glide.with(mContext)
                .load(item.getGoods_image())
                .error(R.drawable.img_loading)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_price, "￥" + item.getGoods_price());
        // An empty or null sales count hides its label.
        if (TextUtils.isEmpty(item.getSale_num())) {
            holder.setVisible(R.id.tv_sell_num, false);
        } else {
            holder.setVisible(R.id.tv_sell_num, true);
            holder.setText(R.id.tv_sell_num, item.getSale_num());
        }
        if (!TextUtils.isEmpty(item.getSale_icon())) {
            holder.setVisible(R.id.good_decorate_iv, true);
            // The icon is loaded at the good_decorate_iv_w_other width, with goods_img_decorate as
            // the placeholder.
            ImageLoaderProxy.getInstance().displayWithSize((ImageView) holder.getView(R.id.good_decorate_iv), item.getSale_icon(), R.drawable.goods_img_decorate, ResourceUtils.getDimensionPixelSize(R.dimen.good_decorate_iv_w_other), 0, mContext);
        } else {
            holder.setVisible(R.id.good_decorate_iv, false);
        }

        // With no sale tag, the name is set as plain text. With one, the tag label is shown and
        // the name is set as a SpannableStringBuilder; an exception there is printed and the rest
        // of the bind still runs.
        if (TextUtils.isEmpty(item.getSale_tag())) {
            holder.setVisible(R.id.tv_active, false);
            holder.setText(R.id.tv_goods_name, item.getGoods_name());
        } else {
            try {
                holder.setVisible(R.id.tv_active, true);
                holder.setText(R.id.tv_active, item.getSale_tag());
                holder.setText(R.id.tv_goods_name, new SpannableStringBuilder(item.getGoods_name()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the full-width layout fills the goods info line.
        if (holder.getItemViewType() == VIEW_TYPE_SINGLE) {
            holder.setText(R.id.tv_goods_info, item.getGoods_info());
        }
        holder.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event fires before the detail screen opens, using the item
                // captured in this bind.
                MobclickAgent.onEvent(mContext, "short20");
                NewCommodityDetailActivity.start(mContext, item.getGoods_id());
            }
        });
    }
}
