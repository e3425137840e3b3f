/*
 * Binds each nearby-shop row. The thumbnail is loaded with Glide using a placeholder and a 500 ms
 * cross-fade, and the name, distance, address and charge are shown as text exactly as received.
 */
package com.norvetra.lanviria.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class NearbyShopAdapter extends BaseQuickAdapter<MallDetailModel.NearbyBean, BaseViewHolder> {

  public NearbyShopAdapter(int layoutResId, List<MallDetailModel.NearbyBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MallDetailModel.NearbyBean bean) {
    bindShop(helper, bean);
  }

  protected void bindShop(BaseViewHolder helper, MallDetailModel.NearbyBean bean) {
    Glide.with(mContext).load(bean.getThum()).placeholder(ImageLoaderHelper.getPlaceholderResId(5)).crossFade(500).into((ImageView) helper.getView(R.id.shop_logo));
    helper.setText(R.id.shop_name, bean.getName());
    helper.setText(R.id.shop_distance, bean.getDistance());
    // The score string is parsed as a float and halved onto the rating bar, so "7" shows 3.5
    // stars. Here it must be a numeric string, or parseFloat throws.
    helper.setRating(R.id.shop_rating_score, Float.parseFloat(bean.getScore()) / 2);
    helper.setText(R.id.shop_address, bean.getLocation());
    helper.setText(R.id.shop_money, bean.getCharge_money());

  }
}
