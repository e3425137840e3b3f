/*
 * Builds store-front recommendation sections. Each row shows a title, an optional tip, a "more"
 * link, three goods tiles and an optional advert banner. The "more" link and the banner pass their
 * bean and the context to SkipHelper.skipBySkipable, while each tile opens the goods detail screen
 * through openGoodsDetail. Visibility of the tip, the tiles and the banner is set in both
 * branches, so a recycled row does not keep the previous section's layout.
 */
package com.norvetra.lanviria.store.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.StroreIndexBean.SectionBean.RecommendBean;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.ui.customview.StoreItemView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.system.ScreenUtil;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    private List<RecommendBean> recommends;

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        bindRecommend(helper, item);
    }

    public RecommendAdapter(int layoutResId, List<RecommendBean> data) {
        super(layoutResId, data);
        this.recommends = data;
    }

    protected void bindRecommend(BaseViewHolder helper, final RecommendBean bean) {
        helper.setText(R.id.tv_title, bean.getName());

        // Both branches set visibility, so a recycled row never shows an earlier section's tip.
        if (!TextUtils.isEmpty(bean.getTips())) {
            helper.setText(R.id.tv_tips, bean.getTips());
            helper.setVisible(R.id.tv_tips, true);
        } else {
            helper.setVisible(R.id.tv_tips, false);
        }

        helper.setText(R.id.tv_more, bean.getMore());

        StoreItemView itemView0 = (StoreItemView) helper.getView(R.id.store_item_view0);
        StoreItemView itemView1 = (StoreItemView) helper.getView(R.id.store_item_view1);
        StoreItemView itemView2 = (StoreItemView) helper.getView(R.id.store_item_view2);
        // Captured as final so that the tile click handlers can read it after binding.
        final List<GoodsAddOnBean.ShopGoodBean> goods = bean.getGoods();
        helper.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.skipBySkipable(bean, mContext);
            }
        });
        try {
            // Only the first three goods are shown. With fewer than three, or none, the tiles are
            // hidden.
            if (goods != null && goods.size() >= 3) {
                itemView0.setVisibility(View.VISIBLE);
                itemView1.setVisibility(View.VISIBLE);
                itemView2.setVisibility(View.VISIBLE);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(itemView0.getIv(), goods.get(0).getGoods_image(), R.drawable.img_loading, mContext);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(itemView1.getIv(), goods.get(1).getGoods_image(), R.drawable.img_loading, mContext);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(itemView2.getIv(), goods.get(2).getGoods_image(), R.drawable.img_loading, mContext);

                itemView0.getTvName().setText(goods.get(0).getGoods_name());
                itemView1.getTvName().setText(goods.get(1).getGoods_name());
                itemView2.getTvName().setText(goods.get(2).getGoods_name());

                itemView0.getTvPrice().setText("￥" + goods.get(0).getGoods_price());
                itemView1.getTvPrice().setText("￥" + goods.get(1).getGoods_price());
                itemView2.getTvPrice().setText("￥" + goods.get(2).getGoods_price());

                // Each handler captures the goods list and a fixed index of 0, 1 or 2, so it opens
                // whichever goods sat in that slot when this row was bound.
                itemView0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGoodsDetail(goods.get(0));
                    }
                });

                itemView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGoodsDetail(goods.get(1));
                    }
                });

                itemView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGoodsDetail(goods.get(2));
                    }
                });

            } else {
                // INVISIBLE rather than GONE keeps the tiles' space, so the row height stays the
                // same with or without goods.
                itemView0.setVisibility(View.INVISIBLE);
                itemView1.setVisibility(View.INVISIBLE);
                itemView2.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any exception in tile binding is printed and swallowed, so the advert part below is
            // still bound.
            e.printStackTrace();
        }

        if (bean.getAdvert() != null && !TextUtils.isEmpty(bean.getAdvert().getThumb())) {
            helper.setVisible(R.id.iv_adv, true);
            // The banner width is the screen width minus 30dp of margin; for example, if 30dp is
            // 90px on a 1080px-wide screen, the width is 990px.
            int width = ScreenUtil.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 30.0F);
            ImageLoaderProxy.getInstance().displayWithSize((ImageView) helper.getView(R.id.iv_adv), bean.getAdvert().getThumb(), R.drawable.img_loading, width, 0, mContext);
            helper.setOnClickListener(R.id.iv_adv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler captures the bean of this bind, so a recycled row always
                    // navigates with its current advert.
                    SkipHelper.skipBySkipable(bean.getAdvert(), mContext);
                }
            });
        } else {
            helper.setVisible(R.id.iv_adv, false);
        }
    }

    /**
     * Opens the goods detail activity for one goods entry, passing its id under the "goods_id"
     * extra.
     */
    final void openGoodsDetail(GoodsAddOnBean.ShopGoodBean item) {
        Intent intent = new Intent(mContext, NewCommodityDetailActivity.class);
        intent.putExtra("goods_id", item.getGoods_id());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
