/*
 * Shows one product bundle for a goods id and bundle id taken from the launching intent, lets the
 * user change items and specs, and adds the bundle to the cart. The first load, retry, adapter
 * selection changes and spec picks all go through requestPackageDetail. It sends bl_id plus a
 * goods_id string of "id|appoint" pairs and hands a successful reply to bindPackageData. That
 * method refills, in place, the same packageList object that was given to the adapter, then
 * updates the title, header and price rows. Adding to the cart needs a logged-in user and a chosen
 * spec for every item.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.SpecStorageBean;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.GoodsBundleModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.adapter.GoodsPackageAdapter2;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the add-to-cart view only, and as the adapter's selection
 * listener so the adapter can trigger a fresh bundle request.
 */
public class GoodsPackageDetailActivity extends BaseMvpActivity implements View.OnClickListener, GoodsPackageAdapter2.SelectionListener {
    @BindView(R.id.rl_package_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.msv_package)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_package_all)
    TextView mTvAllPrice;
    @BindView(R.id.tv_package_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_package_cart)
    TextView mTvAddCart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Keys written by start() and read back in initView.
     */
    public static final String EXTRA_GOODS_ID = "extra_goods_id";
    public static final String EXTRA_BL_ID = "EXTRA_BL_ID";

    /**
     * goodsId is the item the page was opened for and is the default goods_id value "goodsId|1";
     * blId is sent as bl_id on every bundle request and starts the cart parameter.
     */
    private String goodsId, blId;

    /**
     * Shared with the adapter and never replaced: each good reply clears and refills it. It is the
     * source for the request parameter, the cart parameter and the spec check.
     */
    private List<GoodsBundleModel.ListBean> packageList = new ArrayList<>();
    private GoodsPackageAdapter2 adapter;
    private GoodsSpecManager specManager;
    /**
     * Holds the last non-null reply; a null reply leaves the previous one here.
     */
    private GoodsBundleModel bundleModel;

    /**
     * Nothing checks the ids here; null values simply travel as missing extras.
     */
    public static void start(Context context, String goodsId, String blId) {
        Intent intent = new Intent(context, GoodsPackageDetailActivity.class);
        intent.putExtra(GoodsPackageDetailActivity.EXTRA_GOODS_ID, goodsId);
        intent.putExtra(GoodsPackageDetailActivity.EXTRA_BL_ID, blId);
        context.startActivity(intent);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_package;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showTitleBar(true, "自由搭配");
        mTvAddCart.setOnClickListener(this);
        // If reading the extras throws, both ids keep their null default and the page still loads.
        try {
            goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
            blId = getIntent().getStringExtra(EXTRA_BL_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Retry rebuilds nothing from packageList; it reloads with the default "goodsId|1"
        // parameter, so any selection sent earlier is dropped.
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            requestPackageDetail(null, null);
        });
        // Order matters: initRecyclerView creates specManager and initData then uses it, so
        // swapping these two lines throws a NullPointerException.
        initRecyclerView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // specManager is assigned only in initRecyclerView, so it can still be null if the
        // activity is destroyed before initView reached that call.
        if (specManager != null) {
            specManager.release();
        }
    }

    private void initData() {
        // The first request is sent before the spec listener is registered. Both calls run on this
        // thread, and the reply arrives later through the subscriber.
        requestPackageDetail(null, null);
        // When a spec is picked, the item whose id equals `goodsId` takes the chosen spec's goods id,
        // and then the whole bundle is requested again with the updated ids.
        specManager.setOnSpecEventListener(new GoodsSpecManager.OnSpecEventListener() {
            @Override
            public void onCheckedSpec(SpecStorageBean.StorageGoodsBean bean, String unitPrice, String goodsId, boolean isGroupon) {
                // A null bean means no spec was chosen, and the callback does nothing.
                if (bean != null) {
                    LogUtil.e("onCheckedSpec :" + bean.getGoods_id() + " originId" + goodsId);
                    if (packageList != null) {
                        for (GoodsBundleModel.ListBean listBean : packageList) {
                            // goodsId here is the callback's parameter, not the field, and every
                            // item with that id is updated. For example, with ids A and B, picking
                            // spec B2 for B leaves A and B2, and the next parameter carries B2.
                            if (listBean.getGoods_id().equals(goodsId)) {
                                listBean.setGoods_id(bean.getGoods_id());
                            }
                        }
                    }
                    if (adapter != null) {
                        // The new id is added to the adapter's selected ids; the id it replaced is
                        // not removed here.
                        adapter.getSelectedGoodsIds().add(bean.getGoods_id());
                    }
                    requestPackageDetail(buildGoodsIdParam(), bean.getGoods_id());
                }
            }

            @Override
            public void onCheckedCollocation(GoodsDetailModel.GoodsCollocatBean bean, String unitPrice) {

            }

            @Override
            public void onCartSuccess(CartListModel model) {

            }
        });
    }

    // Builds "goodsId|blAppoint" pairs joined by commas
    private String buildGoodsIdParam() {
        StringBuilder builder = new StringBuilder();
        // An empty list yields "", which requestPackageDetail treats as no parameter and replaces
        // with "goodsId|1".
        if (ListUtils.isEmpty(packageList)) {
            return builder.toString();
        }
        for (GoodsBundleModel.ListBean listBean : packageList) {
            // Items (101, appoint 1) and (102, appoint 0) build "101|1,102|0,". The trailing comma
            // is then handed to StringUtils.removeTrailingComma.
            builder.append(listBean.getGoods_id()).append("|").append(listBean.getBl_appoint()).append(",");
        }

        return StringUtils.removeTrailingComma(builder.toString());
    }

    /**
     * Called through the listener set in initRecyclerView. The parameter is rebuilt from
     * packageList as it stands now, so whatever ids and appoint values the items hold at this
     * moment are what get sent.
     */
    @Override
    public void onSelectionChanged() {
        requestPackageDetail(buildGoodsIdParam(), null);
    }

    private void initRecyclerView() {
        // specManager must exist before the adapter is built, because the adapter receives it here
        // and initData registers its listener afterwards.
        specManager = new GoodsSpecManager(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The activity is passed twice, in both of the adapter's first two parameter slots,
        // together with the shared list and the field goodsId as read in initView.
        adapter = new GoodsPackageAdapter2(this, this, packageList, goodsId, specManager);
        adapter.setSelectionListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestPackageDetail(String goodsIds, String lastGoodsId) {
        // The non-cancelable dialog is dismissed in onNext and in onError, so each request path
        // closes it.
        DialogHelper.showLoadingNotCancelable(this);
        // A null or empty argument falls back to the page's own item; goodsId "88" becomes "88|1".
        if (TextUtils.isEmpty(goodsIds)) {
            goodsIds = goodsId + "|1";
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bl_id", blId);
        // After the fallback the string is at least "|1", so goods_id goes into every request.
        if (!TextUtils.isEmpty(goodsIds)) {
            paramsMap.put("goods_id", goodsIds);
        }
        ApiRequests.getGoodsBundle(paramsMap).subscribe(new ErrorHandlingSubscriber<HttpResult<GoodsBundleModel>>() {
            @Override
            public void onNext(HttpResult<GoodsBundleModel> result) {
                // Only code 200 binds data. Any other code shows the error view with the server
                // message as a toast, and the dialog is dismissed in both cases.
                if (result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    bindPackageData(result.getData());
                } else {
                    mMultipleStatusView.showError();
                    CommonUtils.toast(result.getMsg());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
                // The error view exposes the retry listener from initView, which reloads with the
                // default parameter.
                mMultipleStatusView.showError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each request's subscription joins the inherited disposables collection.
                disposables.add(d);
            }
        });
    }

    private void bindPackageData(GoodsBundleModel bundleModel) {
        // A null data object leaves the current list, title and prices as they are.
        if (bundleModel == null) return;
        this.bundleModel = bundleModel;
        // Cleared and refilled rather than reassigned, because the adapter was constructed with
        // this exact list object.
        packageList.clear();
        if (bundleModel.getList() != null) {
            packageList.addAll(bundleModel.getList());
        }
        if (bundleModel.getInfo() != null) {
            if (!TextUtils.isEmpty(bundleModel.getInfo().getBl_explain())) {
                // The header text is replaced only when the reply carries a non-empty explanation;
                // otherwise the previous header stays.
                adapter.setHeaderText(bundleModel.getInfo().getBl_explain());
            }
            if (!TextUtils.isEmpty(bundleModel.getInfo().getBl_name())) {
                mTvTitle.setText(bundleModel.getInfo().getBl_name());
            } else {
                mTvTitle.setVisibility(View.GONE);
            }

        }
        adapter.notifyDataSetChanged();
        showAmount(bundleModel.getAmount());
    }

    private void showAmount(List<BuyStepOneModel.AmountBean> amountBeans) {
        // A null or empty list returns before the bottom bar is made visible, and the price texts
        // keep their old values.
        if (ListUtils.isEmpty(amountBeans)) {
            return;
        }
        mRlBottom.setVisibility(View.VISIBLE);
        if (amountBeans.size() > 0) {
            // Entry 0 fills the total row and entry 1 the discount row; later entries are ignored.
            // For example, [{Total, 99}, {Save, 10}] shows "Total:99" and "Save:10".
            mTvAllPrice.setText(amountBeans.get(0).getName() + ":" + amountBeans.get(0).getVal());
        }

        if (amountBeans.size() > 1) {
            mTvDiscount.setText(amountBeans.get(1).getName() + ":" + amountBeans.get(1).getVal());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_package_cart:
                // A missing user opens the login screen, and no cart request is made.
                if (DataModel.getInstance().getUser() == null) {
                    SkipHelper.openDefaultLogin(this);
                } else {
                    // An empty list or a missing spec ends the click with no request;
                    // checkSpecSelected shows its own toast.
                    if (ListUtils.isEmpty(packageList) || !checkSpecSelected()) {
                        break;
                    }
                    // The cart parameter is blId, then "|1|", then the goods id of each item whose
                    // appoint value is non-zero. For blId "7" with items (101,1), (102,0) and
                    // (103,2), the builder holds "7|1|101|103|" before the trailing separator is
                    // handed to removeTrailingSeparator. It is sent under the key bl_id.
                    StringBuilder builder = new StringBuilder(blId + "|1" + "|");
                    for (GoodsBundleModel.ListBean listBean : packageList) {
                        if (listBean.getBl_appoint() != 0) {
                            builder.append(listBean.getGoods_id()).append("|");
                        }
                    }
                    String paramId = StringUtils.removeTrailingSeparator(builder.toString(), "|");
                    LogUtil.log("paramId:" + paramId);
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("bl_id", paramId);
                    ApiRequests.addToCart(paramsMap).subscribe(new ErrorHandlingSubscriber<HttpResult<CartListModel>>() {
                        @Override
                        public void onNext(HttpResult<CartListModel> result) {
                            if (result.getCode() == 200) {
                                CommonUtils.toast("加入购物车成功");
                                // On success the cart count is stored as a string and the page
                                // closes. Any other code only shows the server message.
                                DataModel.getInstance().setCartNum("" + result.getData().getCart_num());
                                finish();
                            } else {
                                CommonUtils.toast(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the base subscriber handles failures here; this request shows
                            // no loading dialog to dismiss.
                            super.onError(e);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            disposables.add(d);
                        }
                    });
                }

                break;
        }
    }

    /**
     * Stops at the first item the adapter reports as needing a spec, showing one toast and
     * returning false. With a null adapter or an empty list it returns true.
     */
    private boolean checkSpecSelected() {
        for (GoodsBundleModel.ListBean listBean : packageList) {
            if (adapter != null && adapter.needsSpecSelection(listBean)) {
                CommonUtils.toast("您需要先选择商品规格");
                return false;
            }
        }
        return true;
    }

}
