/*
 * Drives a bottom popup where a shopper picks a product's specification options, quantity and
 * optional collocation goods, then adds them to the cart, goes to checkout, joins a group buy,
 * asks for an arrival notice, or only reports the choice back. The id overload of
 * showSpecPopupWindow fetches the goods detail and hands it to the model overload. That overload
 * resets remembered state when the goods name changes and sets the group-buy flag, then
 * showStylePopupWindow builds the window and runs initStyleData and initChangeCount. Option clicks
 * flow through requestStyleData, updateGoodsSpecView and updateView, which share
 * currentStorageGoodsBean, both goods id fields, storage and current_spec. The price TextView is
 * both shown and parsed back to build running totals.
 */
package com.norvetra.lanviria.model.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.GroupbuyBean;
import com.norvetra.lanviria.db.bean.SpecStorageBean;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.GoodsSpecModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.AccountsActivity;
import com.norvetra.lanviria.store.adapter.CollocationAdapter;
import com.norvetra.lanviria.store.adapter.StyleItemAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MaxHeightScrollView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.widget.FlowLayoutManager;

import io.reactivex.disposables.Disposable;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection state lives in fields and survives between popup openings for the same goods. The
 * Activity passed in is the window that gets dimmed and the context that starts checkout. Network
 * subscriptions are registered in the inherited _disposables collection.
 */
public class GoodsSpecManager extends BaseManager {

    public static final int TYPE_ADD_CART = 0;
    public static final int TYPE_BUY = 1;
    public static final int TYPE_DETAIL_SPEC = 2;
    public static final int TYPE_SPEC = 3;

    /**
     * The annotation has source retention, so it lets lint check the int arguments and has no
     * runtime presence.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_ADD_CART, TYPE_BUY, TYPE_DETAIL_SPEC, TYPE_SPEC})
    @interface SpecType {}

    /**
     * Literal label for the main button in group-buy mode when the mode is not TYPE_ADD_CART.
     */
    private static final String GROUP_BUY = "立即拼单";
    /**
     * Holds one adapter per spec row, in display order. initStyleData clears and refills it on
     * every opening.
     */
    private List<StyleItemAdapter> mStyleItemAdapters = new ArrayList<>();
    /**
     * Holds the selected option position for each spec row. -1 means nothing is chosen yet, and 0
     * is preset for rows that have a single option. Any -1 stops updateGoodsSpecView before the
     * final view update and blocks collocation clicks.
     */
    private List<Integer> current_spec = new ArrayList<>();
    /**
     * Positions of the checked collocation items. initStyleData only reads whether it is empty, to
     * decide whether to recompute the price on reopening.
     */
    private List<Integer> mCheckedColloc = new ArrayList<>();

    private TextView style_count_tv;
    private TextView mTvStyleAddCart;
    private TextView mTvStyleAddCart2;
    private ImageView style_iv;
    private TextView style_name_tv;
    private TextView style_price_tv;
    private MaxHeightScrollView style_sv;
    /**
     * Mirrors the count shown in the quantity selector. It is reset to 1 on every opening and sent
     * as a string with cart and buy requests.
     */
    private int quantity = 1;
    /**
     * Stock parsed from the goods or from the chosen storage entry. A value of 0 or less blocks
     * cart and buy, and when there is no per-user limit it caps the quantity.
     */
    private int storage;
    private String mGoodsCommonId;
    private String mGoodsId;
    /**
     * True while every spec row has exactly one option. Only restore sets it back to true.
     */
    boolean isOnlySpec = true;
    /**
     * Index into mStyleItemAdapters counted from the end, computed in updateGoodsSpecView.
     */
    private int mReverseIndex;
    private int mReverseSelIndex;
    private boolean mIsGrouponFlag;
    /**
     * Both this field and mSpecGoodsId receive the chosen storage entry's goods id. This one feeds
     * cartMember, while mSpecGoodsId feeds buyNow and the arrival notice. An empty value means no
     * complete selection exists.
     */
    private String mSelSpecIds;
    private String mSpecGoodsId;
    private int mCartType;
    /**
     * Storage entry matching the current selection. It is kept across reopenings of the same
     * goods, so initStyleData can show it again without new clicks.
     */
    private SpecStorageBean.StorageGoodsBean currentStorageGoodsBean;
    private Activity activity;
    @Deprecated
    private List<SpecStorageBean.StorageGoodsBean> mSpecStorageInfosBeanListN;

    private GoodsDetailModel mCommodityModel;
    private OnSpecEventListener mOnSpecEventListener;
    /**
     * Goods name from the previous opening. A different name triggers restore.
     */
    private String lastGoodsName;
    /**
     * Upper bound for the quantity counter when a per-user limit is set.
     */
    private int mMaxCount;
    /**
     * Optional group-buy item whose id is passed to checkout in group-buy mode.
     */
    private GroupbuyBean.GroupbuyListBean mGroupBuyListBean;

    public GoodsSpecManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears the selection state when different goods are shown. mCheckedColloc, the model, the
     * listener and the group-buy bean are not touched here.
     */
    private void restore() {
        LogUtil.e("restore");
        quantity = 1;
        mReverseIndex = 0;
        mReverseSelIndex = 0;
        mIsGrouponFlag = false;
        mSelSpecIds = null;
        mSpecGoodsId = null;
        current_spec.clear();
        mSpecStorageInfosBeanListN = null;
        currentStorageGoodsBean = null;
        isOnlySpec = true;
    }

    public void setGroupBuyBean(GroupbuyBean.GroupbuyListBean bean) {
        mGroupBuyListBean = bean;
    }

    /**
     * Callbacks through which the popup reports results to its host.
     */
    public interface OnSpecEventListener {

        /**
         * Called after a successful add-to-cart with the response data, which may be null.
         */
        void onCartSuccess(CartListModel model);

        /**
         * Called when every row has a selection and a matching storage entry is found, except in
         * TYPE_SPEC mode, where it fires only when the confirm button is pressed. The price
         * argument is the displayed text, including the currency sign.
         */
        void onCheckedSpec(SpecStorageBean.StorageGoodsBean bean, String unitPrice, String goodsId, boolean isGroupon);

        /**
         * Called on each check or uncheck of a collocation item, with the recomputed total text.
         */
        void onCheckedCollocation(GoodsDetailModel.GoodsCollocatBean bean, String unitPrice);
    }

    /**
     * Loads the goods detail for the id and, on code 200, opens the popup through the model
     * overload. An empty id does nothing. A non-200 code shows the server message without opening
     * the popup. The loading dialog is dismissed on both success and error.
     */
    public void showSpecPopupWindow(String goodsId, @SpecType int type, View clickView) {
        LogUtil.e("showSpecPopupWindow" + goodsId);
        this.mGoodsId = goodsId;
        if (!TextUtils.isEmpty(mGoodsId)) {
            DialogHelper.showLoadingNotCancelable(activity);
            ApiRequests.getGoodsDetail(mGoodsId).subscribe(new ErrorHandlingSubscriber<HttpResult<GoodsDetailModel>>() {
                @Override
                public void onNext(HttpResult<GoodsDetailModel> stringHttpResult) {
                    if (stringHttpResult.getCode() == 200) {
                        showSpecPopupWindow(stringHttpResult.getData(), type, clickView);
                    } else {
                        CommonUtils.showToast(stringHttpResult.getMsg());
                    }
                    DialogHelper.dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    DialogHelper.dismissLoading();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Registers the subscription in the inherited _disposables collection.
                    _disposables.add(d);
                }
            });
        }


    }

    /**
     * Opening goods A twice keeps the earlier selection, while opening goods B after A calls
     * restore first. A null model does nothing. A null spec skips the reset check and leaves
     * lastGoodsName unchanged. Group-buy mode is on only when groupbuy exists and its state equals
     * 1.
     */
    public void showSpecPopupWindow(GoodsDetailModel commodityModel, @SpecType int type, View clickView) {
        if (commodityModel != null) {
            String currGoodsName = null;
            if (commodityModel.getGoods_spec() != null) {
                currGoodsName = commodityModel.getGoods_spec().getGoods_name();
                if (null != currGoodsName && !currGoodsName.equals(lastGoodsName)) {
                    restore();
                }
                lastGoodsName = currGoodsName;
            }
            if (commodityModel.getGroupbuy() != null
                    && commodityModel.getGroupbuy().getState() == 1) {
                mIsGrouponFlag = true;
            } else {
                mIsGrouponFlag = false;
            }
            this.mCommodityModel = commodityModel;
            showStylePopupWindow(type, clickView);
        }
    }

    /**
     * 显示选择商品规格的对话框
     */
    private void showStylePopupWindow(@SpecType final int type, View clickView) {

        // Sets the labels for each mode. In group buy with TYPE_ADD_CART, the main button reads
        // "now buy" and a second button adds to the cart. In group buy with any other mode, the
        // main button shows the group-buy literal. Otherwise the second button is hidden, and the
        // main button reads "now buy" for TYPE_BUY, "ensure" for TYPE_SPEC, or "join cart" for the
        // rest.
        this.mCartType = type;
        View view = View.inflate(AppContext.application, R.layout.layout_style, null);
        mTvStyleAddCart = (TextView) view.findViewById(R.id.style_addcart_tv);
        mTvStyleAddCart2 = (TextView) view.findViewById(R.id.style_addcart_tv2);
        if (mIsGrouponFlag) {
            if (mCartType == TYPE_ADD_CART) {
                mTvStyleAddCart2.setVisibility(View.VISIBLE);
                mTvStyleAddCart.setText(R.string.now_buy);
            } else {
                mTvStyleAddCart2.setVisibility(View.GONE);
                mTvStyleAddCart.setText(GROUP_BUY);
            }
        } else {
            mTvStyleAddCart2.setVisibility(View.GONE);
            if (mCartType == TYPE_BUY) {
                mTvStyleAddCart.setText(R.string.now_buy);
            } else if (mCartType == TYPE_SPEC) {
                mTvStyleAddCart.setText(R.string.ensure);
            } else {
                mTvStyleAddCart.setText(R.string.join_shop_cart);
            }
        }
        // The count restarts at 1 on every opening, matching the fresh counter view, even when the
        // spec selection is kept.
        quantity = 1;

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // On older platform versions, a focusable popup needs a background drawable so that
        // outside touches and back can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        // Reads the clicked view's screen position and passes its negated top as the y offset for
        // a bottom-left placement.
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        LogUtil.e("-location[1]" + -location[1]);
        popupWindow.showAtLocation(clickView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        // Dims the activity window to half while the popup is open. The dismiss listener below
        // restores full alpha.
        backgroundAlpha(0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        view.findViewById(R.id.style_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Dispatch order after the login check: if the label equals the arrival-notice literal, a
        // notice is requested. Otherwise the group-buy branch runs, then TYPE_SPEC, then cart or
        // buy. The first check compares displayed text, so it matches only when the arrival_notice
        // resource holds that exact text.
        mTvStyleAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUpdater.requireLogin(activity, true)) {
                    // In group buy with TYPE_ADD_CART, the main button means plain "now buy", so
                    // checkout proceeds without the group-buy extras.
                    boolean isGrouponView = mIsGrouponFlag;
                    if ("到货通知".equals(mTvStyleAddCart.getText().toString())) {
                        requestArrivalNotice();
                    } else if (mIsGrouponFlag) {//拼单
                        if (type == TYPE_ADD_CART) {
                            isGrouponView = false;
                        }
                        // A chosen goods id and positive stock are required before the popup
                        // closes; otherwise a toast asks the user to pick a spec.
                        if (TextUtils.isEmpty(mSpecGoodsId) || storage <= 0) {
                            CommonUtils.showToastRes(R.string.select_goods_spec);
                            return;
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        buyNow(mSpecGoodsId, quantity + "", isGrouponView);
                    } else if (type == TYPE_SPEC) {
                        // In TYPE_SPEC mode, the popup closes and the current entry is reported.
                        // That entry is null when no full selection was made.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (mOnSpecEventListener != null) {
                            mOnSpecEventListener.onCheckedSpec(currentStorageGoodsBean, style_price_tv.getText().toString(), mGoodsId, mIsGrouponFlag);
                        }
                    } else {
                        if (type != TYPE_BUY) {
                            // cartMember validates the input itself and closes the popup only when
                            // the server reports success.
                            cartMember(mSelSpecIds, quantity + "", popupWindow);
                        } else {
                            if (TextUtils.isEmpty(mSpecGoodsId) || storage <= 0) {
                                CommonUtils.showToastRes(R.string.select_goods_spec);
                                return;
                            }
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            buyNow(mSpecGoodsId, quantity + "", isGrouponView);
                        }
                    }
                }
            }
        });

        // The second button is visible only in group buy with TYPE_ADD_CART, and it always adds to
        // the cart.
        mTvStyleAddCart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUpdater.requireLogin(activity, true)) {
                    cartMember(mSelSpecIds, quantity + "", popupWindow);
                }
            }
        });

        // Order matters here: initChangeCount reads storage, which initStyleData sets.
        initStyleData(view);
        initChangeCount(view);
    }

    /**
     * Fills the popup with the goods header, one row per spec group, the optional collocation row
     * and the quantity selector. It also restores or computes the initial selection. Nothing is
     * built when the model or its spec is null.
     */
    private void initStyleData(View view) {
        if (mCommodityModel != null) {
            mStyleItemAdapters.clear();

            GoodsSpecModel spec = mCommodityModel.getGoods_spec();
            if (spec != null) {
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.style_ll);
                style_iv = (ImageView) view.findViewById(R.id.style_iv);
                style_sv = (MaxHeightScrollView) view.findViewById(R.id.style_sv);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(style_iv, spec.getGoods_image(), R.drawable.img_loading, AppContext.application);
                style_name_tv = (TextView) view.findViewById(R.id.style_name_tv);
                style_name_tv.setText(spec.getGoods_name());
                style_price_tv = (TextView) view.findViewById(R.id.style_price_tv);
                style_price_tv.setText(spec.getGoods_price());
                style_count_tv = (TextView) view.findViewById(R.id.style_count_tv);
                // The stock comes from a string, and a non-numeric value throws
                // NumberFormatException out of this method.
                storage = Integer.parseInt(spec.getGoods_storage());
                style_count_tv.setText("库存:" + storage + "件");
                final List<GoodsSpecModel.SpecListBeanX> specList = mCommodityModel.getGoods_spec().getSpec_list();

                // Reopening with a remembered entry shows its name, stock and price. Group buy
                // outside TYPE_ADD_CART shows the group-buy price. Zero stock or an inactive goods
                // state turns the main button into the orange arrival-notice button.
                if (currentStorageGoodsBean != null) {
                    style_name_tv.setText(currentStorageGoodsBean.getGoods_name());
                    storage = Integer.parseInt(currentStorageGoodsBean.getGoods_storage());
                    style_count_tv.setText(String.format("库存: %d件", storage));
                    if (mIsGrouponFlag) {
                        if (mCartType == TYPE_ADD_CART) {
                            style_price_tv.setText("￥" + currentStorageGoodsBean.getGoods_price());
                        } else {
                            updateGroupBuyView();
                        }
                    } else {
                        style_price_tv.setText("￥" + currentStorageGoodsBean.getGoods_price());
                    }
                    if (storage == 0 || !currentStorageGoodsBean.isGoods_state()) {
                        mTvStyleAddCart.setText(R.string.arrival_notice);
                        mTvStyleAddCart.setClickable(true);
                        mTvStyleAddCart.setBackgroundColor(Color.parseColor("#ff9b02"));
                    }
                } else {
                    // First opening: rows with one option start at 0 and the others at -1. For
                    // example, rows of 1 and 3 options give [0, -1], and isOnlySpec becomes false.
                    current_spec.clear();
                    for (int i = 0; i < specList.size(); i++) {
                        if (specList.get(i).getSpec_list().size() == 1) {
                            current_spec.add(0);
                        } else {
                            current_spec.add(-1);
                        }
                    }
                    for (int i = 0; i < current_spec.size(); i++) {
                        if (current_spec.get(i) != 0) {
                            isOnlySpec = false;
                        }
                    }
                    // When every row has a single option and goods stock is positive, the first
                    // entry of the first spec_storage group becomes the selection. Empty lists or
                    // non-numeric stock are caught here and leave the selection empty.
                    try {
                        if (isOnlySpec && Integer.valueOf(mCommodityModel.getGoods_spec().getGoods_storage())>0) {
                            mSpecGoodsId = mCommodityModel.getGoods_spec().getSpec_storage().get(0).getList().get(0).getGoods_id();
                            mSelSpecIds = mSpecGoodsId;
                            currentStorageGoodsBean = mCommodityModel.getGoods_spec().getSpec_storage().get(0).getList().get(0);
                            updateView();
                            LogUtil.e("isOnlySpec: mSelSpecIds" + mSelSpecIds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With single-option goods, the name shown is the current spec name from
                    // goods_info, which replaces the name updateView just set.
                    if (isOnlySpec) {
                        style_name_tv.setText(mCommodityModel.getGoods_info().getCurrent_spec_name());
                    }
                }

                // If collocation items are still checked from an earlier opening, the total is
                // rebuilt. The code parses the price text after its first character and adds each
                // checked item's price, and the header shows the last checked item. For example,
                // "￥99.00" plus a checked item at 20.5 gives "￥119.50". Failures are reported to
                // BugtagsReporter.
                try {
                    List<GoodsDetailModel.GoodsCollocatBean> goods_collocat = mCommodityModel.getGoods_collocat();
                    if (goods_collocat != null && goods_collocat.size() != 0) {
                        if (mCheckedColloc.size() != 0) {
                            double totalPrice = 0;
                            if (!TextUtils.isEmpty(style_price_tv.getText().toString())) {
                                totalPrice = Double.parseDouble(style_price_tv.getText().toString().substring(1));
                            }
                            for (int i = 0; i < goods_collocat.size(); i++) {
                                if (goods_collocat.get(i).isChecked()) {
                                    style_name_tv.setText(goods_collocat.get(i).getGoods_name());
                                    style_count_tv.setText(String.format("库存: %s件", goods_collocat.get(i).getGoods_storage()));
                                    ImageLoaderProxy.getInstance().displayWithPlaceholder(style_iv, goods_collocat.get(i).getGoods_image(), R.drawable.img_loading, AppContext.application);
                                    totalPrice = totalPrice + Double.parseDouble(goods_collocat.get(i).getGoods_price());
                                }
                            }
                            style_price_tv.setText("￥" + doubleToString(totalPrice));
                        }
                    }
                } catch (Exception e) {
                    BugtagsReporter.reportException(e);
                    e.printStackTrace();
                }



                // Builds one row per spec group. Each row has a title, a flow-layout RecyclerView
                // and an adapter seeded with the stock and that row's initial position. A click
                // records the position, moves the adapter's selection, and looks up storage for
                // the clicked option's id.
                if (null != specList && specList.size() != 0) {
                    for (int i = 0; i < specList.size(); i++) {
                        final int finalI = i;
                        //商品规格
                        View view_item = View.inflate(AppContext.application, R.layout.item_style_selector, null);
                        TextView tv_type = (TextView) view_item.findViewById(R.id.style_itemname_tv);
                        tv_type.setText(specList.get(i).getSpec_name());
                        RecyclerView rv_styles = (RecyclerView) view_item.findViewById(R.id.style_item_gv);
                        rv_styles.setLayoutManager(new FlowLayoutManager());
                        final List<GoodsSpecModel.SpecListBeanX.SpecListBean> itemSpecList = specList.get(i).getSpec_list();
                        final StyleItemAdapter styleItemAdapter = new StyleItemAdapter(R.layout.item_style_text, storage, itemSpecList, current_spec.get(i));
                        styleItemAdapter.setOnItemClickListener(new StyleItemAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                int specId = itemSpecList.get(position).getId();
                                current_spec.set(finalI, position);
                                styleItemAdapter.setSelectedPosition(current_spec.get(finalI));
                                requestStyleData(finalI, specId);
                            }
                        });
                        rv_styles.setAdapter(styleItemAdapter);
                        ll.addView(view_item);
                        mStyleItemAdapters.add(styleItemAdapter);
                    }
                }

                // For goods with several options somewhere, rows preset to 0 trigger a storage
                // lookup at once, so availability flags are computed. With [0, -1], only row 0 is
                // requested, and updateGoodsSpecView stops early because row 1 is still -1.
                if (!isOnlySpec) {
                    for (int i1 = 0; i1 < current_spec.size(); i1++) {
                        if (i1 < specList.size()) {
                            List<GoodsSpecModel.SpecListBeanX.SpecListBean> specList1 = specList.get(i1).getSpec_list();
                            if (current_spec.get(i1) == 0) {
                                requestStyleData(i1, specList1.get(0).getId());
                            }
                        }
                    }
                }

                // The collocation row is skipped in TYPE_SPEC mode. The quantity selector is
                // always appended last, so it sits below all rows.
                if (mCommodityModel.getGoods_collocat() != null && mCommodityModel.getGoods_collocat().size() != 0 &&mCartType != TYPE_SPEC
                        ) {
                    addCollocationGoods(ll);
                }

                ll.addView(View.inflate(activity, R.layout.layout_goods_num_selector, null));

                // After the first layout, the scroll view's height is capped at 280dp. The
                // listener removes itself, so this runs once per opening.
                style_sv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        style_sv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int i = CommonUtils.pxToDp(AppContext.application, style_sv.getHeight());
                        if (i > 280) {
                            ViewGroup.LayoutParams layoutParams = style_sv.getLayoutParams();
                            layoutParams.height = CommonUtils.dpToPx(AppContext.application, 280);
                            style_sv.setLayoutParams(layoutParams);
                        }
                    }
                });

            }

        }
    }

    /**
     * Shows the entry's group-buy price in both the price text and the button label. It does
     * nothing without an entry.
     */
    private void updateGroupBuyView() {
        if (currentStorageGoodsBean == null) {
            LogUtil.e("updateGroupBuyView currentStorageGoodsBean==null)");
            return;
        }
        LogUtil.e("updateGroupBuyView ");
        style_price_tv.setText("￥" + currentStorageGoodsBean.getGroupbuy_price());
        mTvStyleAddCart.setText(String.format("立即拼单(%s)", currentStorageGoodsBean.getGroupbuy_price()));
    }

    /**
     * Searches spec_storage for the group whose spec_id equals the clicked option's id. Only the
     * first match is used, and with no match nothing changes.
     */
    private void requestStyleData(int parentPos, int styleId) {
        Log.e("getSpecStorage2", "index:" + parentPos + ", specId:" + styleId);
        if (mCommodityModel != null) {
            for (SpecStorageBean specStorage : mCommodityModel.getGoods_spec().getSpec_storage()) {
                if (styleId == specStorage.getSpec_id()) {
                    updateGoodsSpecView(parentPos, specStorage.getList());
                    break;
                }
            }
        }
    }

    /**
     * Looks up the adapter at size-1-i. For example, with two rows, a click in row 0 consults
     * adapter 1, and with one row it consults the same row. That adapter's selected option picks
     * the matching storage entry, and each of its options is flagged for stock. Only when every
     * row is chosen and an entry exists does it refresh the view and notify the listener, which is
     * skipped in TYPE_SPEC mode. Exceptions are swallowed.
     */
    private void updateGoodsSpecView(int i, final List<SpecStorageBean.StorageGoodsBean> specStorageInfosBeanList) {
        Log.e("CommodityDetail", "updateGoodsSpecView()");
        try {
            mReverseIndex = mStyleItemAdapters.size() - 1 - i;
            mSpecStorageInfosBeanListN = specStorageInfosBeanList;

            mReverseSelIndex = mStyleItemAdapters.get(mReverseIndex).getSelectedPosition();
            GoodsSpecModel.SpecListBeanX.SpecListBean selBean = mStyleItemAdapters.get(mReverseIndex).getSelectedSpec();
            List<GoodsSpecModel.SpecListBeanX.SpecListBean> selSpecListBeanList = mStyleItemAdapters.get(mReverseIndex).getData();
            // The loop stops at the first entry whose spec_id equals the selected option's id.
            // With no selected option, nothing matches and currentStorageGoodsBean keeps its
            // previous value.
            for (SpecStorageBean.StorageGoodsBean storageGoodsBean : mSpecStorageInfosBeanListN) {
                if (selBean != null) {
                    if (storageGoodsBean.getSpec_id() == selBean.getId()) {
                        currentStorageGoodsBean = storageGoodsBean;
                        break;
                    }
                    LogUtil.e("selBean" + selBean.getName());
                }
                LogUtil.e("mReverseIndex" + mReverseIndex);
            }

            // An option is flagged as having stock when its entry has positive stock and an active
            // state. Options with no entry keep their previous flag.
            for (GoodsSpecModel.SpecListBeanX.SpecListBean specListBeanX : selSpecListBeanList) {
                for (SpecStorageBean.StorageGoodsBean storageGoodsBean : mSpecStorageInfosBeanListN) {
                    if (storageGoodsBean.getSpec_id() == specListBeanX.getId()) {
                        specListBeanX.setHasStorage(isHasStorage(storageGoodsBean));
                    }

                }
            }
            mStyleItemAdapters.get(mReverseIndex).notifyDataSetChanged();
            // Any row still at -1 ends the update here, after the availability flags are
            // refreshed.
            for (int j = 0; j < current_spec.size(); j++) {
                if (current_spec.get(j) == -1) {
                    LogUtil.e("current_spec.get(i) == -1" + j);
                    return;
                }
            }
            if (selBean == null) {
                LogUtil.e("selBean==null)");
                return;
            }
            if (currentStorageGoodsBean == null) {
                LogUtil.e("currentStorageGoodsBean==null)");
                return;
            }

            updateView();

            if (mOnSpecEventListener != null && mCartType != TYPE_SPEC) {
                mOnSpecEventListener.onCheckedSpec(currentStorageGoodsBean, style_price_tv.getText().toString(), mGoodsId, mIsGrouponFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the entry's goods id into both id fields and shows its name, stock and image.
     * Pricing: group buy with TYPE_ADD_CART shows the plain price, group buy otherwise shows the
     * group-buy price, and non-group-buy shows the entry price plus all checked collocation
     * prices, e.g. 50 plus 12.3 gives "￥62.30". For non-group-buy goods, the mode label and red
     * background are reset. Zero stock or an inactive state then overrides this with the orange
     * arrival-notice button. Exceptions are swallowed, so an update can stop partway.
     */
    private void updateView() {
        try {
            mSelSpecIds = currentStorageGoodsBean.getGoods_id();
            mSpecGoodsId = currentStorageGoodsBean.getGoods_id();
            style_name_tv.setText(currentStorageGoodsBean.getGoods_name());
            storage = Integer.parseInt(currentStorageGoodsBean.getGoods_storage());
            style_count_tv.setText(String.format("库存: %d件", storage));
            ImageLoaderProxy.getInstance().displayWithPlaceholder(style_iv, currentStorageGoodsBean.getGoods_image(), R.drawable.img_loading, AppContext.application);
            if (mIsGrouponFlag) {
                if (mCartType == TYPE_ADD_CART) {
                    style_price_tv.setText("￥" + currentStorageGoodsBean.getGoods_price());
                } else {
                    updateGroupBuyView();
                }
            } else {
                double totalPrice = 0.00;
                List<GoodsDetailModel.GoodsCollocatBean> goods_collocats = mCommodityModel.getGoods_collocat();
                if (goods_collocats != null && goods_collocats.size() != 0) {
                    for (GoodsDetailModel.GoodsCollocatBean bean : goods_collocats) {
                        totalPrice = bean.isChecked() ? totalPrice + Double.parseDouble(bean.getGoods_price()) : totalPrice;
                    }
                }
                totalPrice = totalPrice + Double.parseDouble(currentStorageGoodsBean.getGoods_price());
                style_price_tv.setText("￥" + doubleToString(totalPrice));
            }
            if (!mIsGrouponFlag) {
                if (mCartType == TYPE_BUY) {
                    mTvStyleAddCart.setText(R.string.now_buy);
                } else if (mCartType == TYPE_SPEC) {
                    mTvStyleAddCart.setText(R.string.ensure);
                } else {
                    mTvStyleAddCart.setText(R.string.join_shop_cart);
                }
                mTvStyleAddCart.setClickable(true);
                mTvStyleAddCart.setBackgroundColor(Color.parseColor("#fe0000"));
            }

            if (storage == 0 || !currentStorageGoodsBean.isGoods_state()) {
                mTvStyleAddCart.setText(R.string.arrival_notice);
                mTvStyleAddCart.setClickable(true);
                mTvStyleAddCart.setBackgroundColor(Color.parseColor("#ff9b02"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the stock string, so a non-numeric value throws to the caller's try block.
     */
    private boolean isHasStorage(SpecStorageBean.StorageGoodsBean bean) {
        return Integer.valueOf(bean.getGoods_storage()) > 0 && bean.isGoods_state();
    }

    public void setOnSpecEventListener(OnSpecEventListener listener) {
        mOnSpecEventListener = listener;
    }

    /**
     * The counter's maximum is storage, or per_limit when that is non-zero, in which case the
     * limit text is shown. Decrement never goes below 1. The count is parsed from the view each
     * time, and quantity mirrors it.
     */
    private void initChangeCount(View popupView) {
        TextView limitNum = (TextView) popupView.findViewById(R.id.tv_limit_num);
        final TextView countTV = (TextView) popupView.findViewById(R.id.cart_count_et);
        mMaxCount = storage;

        if (mCommodityModel.getGoods_info().getPer_limit() != 0) {
            mMaxCount = mCommodityModel.getGoods_info().getPer_limit();
            limitNum.setVisibility(View.VISIBLE);
            limitNum.setText(String.format("限购%d件", mMaxCount));
        }
        popupView.findViewById(R.id.cart_sub_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int countText = Integer.parseInt(countTV.getText().toString());
                if (countText > 1) {
                    countText--;
                    countTV.setText("" + countText);
                    quantity = countText;
                }
            }
        });

        popupView.findViewById(R.id.cart_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int countText = Integer.parseInt(countTV.getText().toString());
                // With no limit, the live storage field is read, so a spec chosen after opening
                // changes the cap. For example, with stock 5 the count stops at 5.
                if (countText < (mCommodityModel.getGoods_info().getPer_limit() != 0 ? mMaxCount : storage)) {
                    countText++;
                    countTV.setText("" + countText);
                    quantity = countText;
                }
            }
        });
    }

    /**
     * 添加搭配商品
     *
     * @param ll
     */
    private void addCollocationGoods(LinearLayout ll) {
        // Reuses the spec row layout, hiding the text title and showing the icon. A click is
        // refused until every spec row has a selection. It then parses the current total, toggles
        // the item, adjusts the total, refreshes the adapter and informs the listener. For
        // example, "￥62.30" minus an unchecked item at 12.3 shows "￥50.00".
        View view_item = View.inflate(AppContext.application, R.layout.item_style_selector, null);
        view_item.findViewById(R.id.style_itemname_tv).setVisibility(View.GONE);
        view_item.findViewById(R.id.iv_style_name).setVisibility(View.VISIBLE);
        RecyclerView rv_styles = (RecyclerView) view_item.findViewById(R.id.style_item_gv);
        rv_styles.setLayoutManager(new FlowLayoutManager());
        final CollocationAdapter adapter = new CollocationAdapter(R.layout.item_style_text, mCommodityModel.getGoods_collocat());
        adapter.setOnItemClickListener(new CollocationAdapter.OnCollocationItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                for (int j = 0; j < current_spec.size(); j++) {
                    if (current_spec.get(j) == -1) {
                        CommonUtils.showToast("请先选择规格");
                        return;
                    }
                }
                double price = 0.00;
                // If the text after the currency sign is not a number, price stays at 0.00 before
                // the toggle is applied.
                try {
                    if (!TextUtils.isEmpty(style_price_tv.getText().toString())) {
                        price = Double.parseDouble(style_price_tv.getText().toString().substring(1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                GoodsDetailModel.GoodsCollocatBean bean = mCommodityModel.getGoods_collocat().get(position);
                boolean hasChecked = false;
                if (bean.isChecked()) {//移除
                    // The Integer cast makes remove work by value, not by index.
                    mCheckedColloc.remove((Integer) position);
                    bean.setChecked(false);
                    price = price - Double.parseDouble(bean.getGoods_price());
                    for (int k = 0; k < mCommodityModel.getGoods_collocat().size(); k++) {
                        if (mCommodityModel.getGoods_collocat().get(k).isChecked()) {
                            hasChecked = true;
                            style_count_tv.setText(String.format("库存: %s件", mCommodityModel.getGoods_collocat().get(k).getGoods_storage()));
                            style_name_tv.setText(mCommodityModel.getGoods_collocat().get(k).getGoods_name());
                            ImageLoaderProxy.getInstance().displayWithPlaceholder(style_iv, mCommodityModel.getGoods_collocat().get(k).getGoods_image(), R.drawable.img_loading, AppContext.application);
                        }
                    }

                    // With no collocation left checked, the header falls back to the current
                    // entry, or to the goods info and first goods image when no entry is chosen.
                    if (!hasChecked) {
                        if (currentStorageGoodsBean != null) {
                            style_name_tv.setText(currentStorageGoodsBean.getGoods_name());
                            style_count_tv.setText(String.format("库存: %d件", Integer.parseInt(currentStorageGoodsBean.getGoods_storage())));
                            ImageLoaderProxy.getInstance().displayWithPlaceholder(style_iv, currentStorageGoodsBean.getGoods_image(), R.drawable.img_loading, AppContext.application);
                        } else {
                            style_name_tv.setText(mCommodityModel.getGoods_info().getGoods_name());
                            style_count_tv.setText(String.format("库存: %d件", Integer.parseInt(mCommodityModel.getGoods_spec().getGoods_storage())));
                            if (mCommodityModel.getGoods_image() != null && mCommodityModel.getGoods_image().size() != 0) {
                                ImageLoaderProxy.getInstance().displayWithPlaceholder(style_iv, mCommodityModel.getGoods_image().get(0), R.drawable.img_loading, AppContext.application);
                            }
                        }
                    }
                } else {//添加
                    mCheckedColloc.add(position);
                    bean.setChecked(true);
                    price = price + Double.parseDouble(bean.getGoods_price());
                    style_count_tv.setText(String.format("库存: %s件", bean.getGoods_storage()));
                    style_name_tv.setText(bean.getGoods_name());
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(style_iv, bean.getGoods_image(), R.drawable.img_loading, AppContext.application);
                }
                style_price_tv.setText("￥" + doubleToString(price));
                adapter.notifyDataSetChanged();

                if (mOnSpecEventListener != null) {
                    mOnSpecEventListener.onCheckedCollocation(bean, style_price_tv.getText().toString());
                }

            }
        });
        rv_styles.setAdapter(adapter);
        ll.addView(view_item);
    }

    /**
     * Always gives two decimals, e.g. 62.3 becomes "62.30". DecimalFormat rounds half-even by
     * default.
     */
    public String doubleToString(double data) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(data);
    }

    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. The popup calls this with 0.5
     * when shown and with 1 when dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 到货通知
     */
    private void requestArrivalNotice() {
        // Posts an arrival notice for mSpecGoodsId with the logged-in user's mobile phone, and
        // shows the server message.
        String phone = DataModel.getInstance().getUser().mobilePhone;
        ApiRequests.postArrivalNotice(1, mSpecGoodsId, phone).subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                CommonUtils.showToast(o.getMsg());
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 获取组合商品参数
     *
     * @return goods_id|购买数量,goods_id|购买数量
     */
    private String getGoodsColId(String goodsId) {
        // Builds the goods list sent to the cart. Input "88|2" with checked items 31 and 47 gives
        // "88|2,31|1,47|1". The first append adds no comma because the text already ends with one.
        // With none checked, the result is "88|2,". Each collocation item always has count 1. The
        // text passes through StringUtils.encode before return.
        StringBuilder goodsColIds = new StringBuilder(goodsId + ",");
       if( mCommodityModel.getGoods_collocat() != null && mCommodityModel.getGoods_collocat().size() != 0){
           for (int i = 0; i < mCommodityModel.getGoods_collocat().size(); i++) {
               GoodsDetailModel.GoodsCollocatBean goodsCollocatBean = mCommodityModel.getGoods_collocat().get(i);
               if (goodsCollocatBean.isChecked()) {
                   goodsColIds.append((goodsColIds.charAt(goodsColIds.length() - 1) == ',' ? "" : ",") + goodsCollocatBean.getGoods_id() + "|" + 1);
               }
           }
       }
        return StringUtils.encode(goodsColIds.toString());
    }

    /**
     * Builds the same format as getGoodsColId and is used for the checkout extra in buyNow.
     */
    private String getGoodsColIdWithNum(String goodsId) {
        StringBuilder goodsColIds = new StringBuilder(goodsId + ",");
        if( mCommodityModel.getGoods_collocat() != null && mCommodityModel.getGoods_collocat().size() != 0){
            for (int i = 0; i < mCommodityModel.getGoods_collocat().size(); i++) {
                GoodsDetailModel.GoodsCollocatBean goodsCollocatBean = mCommodityModel.getGoods_collocat().get(i);
                if (goodsCollocatBean.isChecked()) {
                    goodsColIds.append((goodsColIds.charAt(goodsColIds.length() - 1) == ',' ? "" : ",") + goodsCollocatBean.getGoods_id() + "|" + 1);
                }
            }
        }
        return StringUtils.encode(goodsColIds.toString());
    }

    /**
     * Requires a non-empty goods id and positive stock before showing the non-cancelable loading
     * dialog. It sends goods_id built from "id|quantity" plus the checked collocations. On code
     * 200, it updates the stored cart count, informs the listener and closes the popup. Otherwise
     * it shows the server message. Loading is dismissed on both success and error.
     */
    public void cartMember(String goodsId, String quantity, final PopupWindow popup) {
        LogUtil.log("cartMember...cartId:" + goodsId + ", count:" + quantity + ", collocation:" + getGoodsColId(goodsId));
        if (TextUtils.isEmpty(goodsId) || storage <= 0) {
            CommonUtils.showToastRes(R.string.select_goods_spec);
            return;
        }
        DialogHelper.showLoadingNotCancelable(activity);
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", getGoodsColId(goodsId + "|" + quantity));
        ApiRequests.addToCart(params).subscribe(new ErrorHandlingSubscriber<HttpResult<CartListModel>>() {
            @Override
            public void onNext(HttpResult<CartListModel> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    CommonUtils.showToastRes(R.string.join_shop_cart_success);
                    if (listHttpResult.getData() != null) {
                        DataModel.getInstance().setCartNum("" + listHttpResult.getData().getCart_num());
                    }
                    if (mOnSpecEventListener != null) {
                        mOnSpecEventListener.onCartSuccess(listHttpResult.getData());
                    }
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                } else {
                    CommonUtils.showToast(listHttpResult.getMsg());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                _disposables.add(d);
            }
        });
    }

    /**
     * Makes no network call; it opens AccountsActivity with "id|quantity" plus the collocations as
     * CART_IDS, along with ifcart 0 and skipType 1. Group-buy checkout also adds the flag, the
     * goods' groupbuy data and, when set, the group-buy item id.
     */
    private void buyNow(String cartId, String quality, boolean isGroupon) {
        String goods_id = cartId + "|" + quality;
        LogUtil.log("GoodsSpecManager buyNow...cart_id:" + getGoodsColIdWithNum(goods_id));
        Intent i = new Intent(activity, AccountsActivity.class);
        i.putExtra("ifcart", 0);
        i.putExtra("CART_IDS", getGoodsColIdWithNum(goods_id));
        i.putExtra("skipType", 1);
        if (isGroupon) {
            i.putExtra("is_groupon", true);
            i.putExtra("groupon_data", mCommodityModel.getGroupbuy());
            if (mGroupBuyListBean != null) {
                i.putExtra("EXTRA_GROUPON_ITEM_ID", mGroupBuyListBean.getItem_id());
                LogUtil.log("GoodsSpecManager buyNow...getItem_id:" + mGroupBuyListBean.getItem_id());
            }
        }
        activity.startActivity(i);

    }


}
