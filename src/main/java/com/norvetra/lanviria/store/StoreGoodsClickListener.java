package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.model.BuyStepOneModel;

/**
 * Captures the adapter, row helper and goods at bind time; the field named activity holds a
 * CartGoodsAdapter. Clicks go to CartGoodsAdapter.onSpecClick.
 */
final class StoreGoodsClickListener implements View.OnClickListener {
  private final CartGoodsAdapter activity;

  private final BaseViewHolder helper;

  private final BuyStepOneModel.StoreCartListBean.GoodsListBean goods;

  private StoreGoodsClickListener(CartGoodsAdapter activity, BaseViewHolder helper,
      BuyStepOneModel.StoreCartListBean.GoodsListBean goods) {
    this.activity = activity;
    this.helper = helper;
    this.goods = goods;
  }

  public static View.OnClickListener create(CartGoodsAdapter activity, BaseViewHolder helper,
      BuyStepOneModel.StoreCartListBean.GoodsListBean goods) {
    return new StoreGoodsClickListener(activity, helper, goods);
  }

  @Override
  public void onClick(View view) {
    CartGoodsAdapter.onSpecClick(activity, helper, goods, view);
  }
}
