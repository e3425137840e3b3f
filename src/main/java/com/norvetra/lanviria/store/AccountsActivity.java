/*
 * Runs the order-confirmation screen: it reads the purchase extras, asks the server for step-one
 * order data (goods, address, coupons, pay methods, amount breakdowns) and builds the page from
 * it, then submits step two and hands the returned pay info to the matching payment SDK or to the
 * result screen. Fields such as addressId, checkedCouponId, selectedPayId, selectedPayIcon and
 * cartIds carry the user's choices between requests. Retry, a picked address and closing the
 * coupon popup each call loadBuyStepOne again with the current choices, and bindOrderData rewrites
 * the fields from the response. Alipay results come back from a worker thread through
 * alipayHandler, and UnionPay results through onActivityResult; both open PaySuccessActivity and
 * finish this screen.
 */
package com.norvetra.lanviria.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.PayResult;
import com.norvetra.lanviria.db.bean.GoodsCouponsBean;
import com.norvetra.lanviria.db.bean.GroupbuyBean;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.BuyStepTwoModel;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.CouponListModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PaymentListModel;
import com.norvetra.lanviria.model.PaymentModel;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.adapter.CouponAdapter;
import com.norvetra.lanviria.store.order.cart.CartListAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.KeyboardUtils;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class AccountsActivity extends BaseMvpActivity implements View.OnClickListener, CouponAdapter.OnCouponSelectListener {

    /**
     * Intent extra keys read in initView; EXTRA_SKIP_TYPE is stored in skipType and
     * EXTRA_IS_GROUPON switches the requests into groupbuy mode.
     */
    public static final String EXTRA_SKIP_TYPE = "skipType";
    public static final String EXTRA_IS_GROUPON = "is_groupon";

    @BindView(R.id.acc_address_rl)
    RelativeLayout accAddressRl;
    @BindView(R.id.acc_hint_tv)
    TextView accHintTv;
    @BindView(R.id.acc_name_tv)
    TextView accNameTv;
    @BindView(R.id.acc_contact_tv)
    TextView accContactTv;
    @BindView(R.id.acc_default_tv)
    TextView accDefaultTv;
    @BindView(R.id.acc_address_tv)
    TextView accAddressTv;
    @BindView(R.id.acc_arrow_iv)
    ImageView accArrowIv;
    @BindView(R.id.my_shop_rv)
    RecyclerView myShopRv;
    @BindView(R.id.acc_redpacket_rl)
    RelativeLayout accRedpacketRl;
    @BindView(R.id.acc_redpacket_tv)
    TextView accRedpacketTv;
    @BindView(R.id.acc_payment_tv)
    TextView accPaymentTv;
    @BindView(R.id.acc_leave_et)
    EditText accLeaveEt;

    @BindView(R.id.content_view)
    NestedScrollView contentView;
    @BindView(R.id.acc_pay_rl)
    RelativeLayout accPayRl;
    @BindView(R.id.acc_pay_tv)
    TextView accPayTv;

    @BindView(R.id.accounts_multiplestatusview)
    MultipleStatusView accountsMultiplestatusview;
    @BindView(R.id.buy_tips_tv)
    TextView buyTipsTv;
    @BindView(R.id.account_amount_container)
    ViewGroup mAccountAmountContainer;
    @BindView(R.id.account_pay_container)
    ViewGroup mAccountPayContainer;
    @BindView(R.id.ll_order_amount)
    LinearLayout mLlOrderAmount;
    @BindView(R.id.ll_messages)
    LinearLayout mLlMessages;
    @BindView(R.id.tv_pay_mode)
    TextView mTvPayMode;

    @BindView(R.id.ll_groupon_notice)
    LinearLayout mLlGrouponNotice;
    @BindView(R.id.tv_groupon_notice)
    TextView mTvGrouponNotice;
    /**
     * Starts as the "CART_IDS" extra and is sent as cart_id. After every successful bind it is
     * rebuilt as cartId|quantity pairs joined by commas, so step two sends what step one returned.
     */
    private String cartIds;
    /**
     * Defaults to 1 when the extra is absent; sent as "ifcart" on both requests.
     */
    private int ifCart;
    private String collocation;
    private String storeFreePrice;
    private CartListAdapter storeGoodsAdapter;
    /**
     * Cleared in bindOrderData only when needsReload is set; submitOrder reads its last element
     * when a gift still lacks a chosen spec.
     */
    private List<BuyStepOneModel.StoreCartListBean.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Empty until the server returns an address or the user picks one; submitOrder will not place
     * an order while it is empty and opens the address picker instead.
     */
    private String addressId = "";
    private String storeFinalTotalList = "0.00";
    private PopupWindow promotionPopup;
    private Context context;

    /**
     * Set by retry and by a picked address, consumed and reset by the next successful bind, and
     * also reset when a load fails.
     */
    private boolean needsReload = false;
    private String vatHash = "";

    /**
     * String form of the chosen pay_id; empty or null means no method is chosen, and submitOrder
     * then refuses with a toast.
     */
    private String selectedPayId;
    /**
     * Icon key of the chosen method, matched against AmountInfo.getType() in refreshAmountInfo. It
     * starts as "" rather than null because that method calls equals on it.
     */
    private String selectedPayIcon = "";

    private int limitStatus;
    private String unusedText;
    private String unusedValue;
    private String pendingValue = "";
    private String pendingText = "";
    private String paymentMode = "online";
    private List<PaymentListModel> paymentList = new ArrayList<>();
    private String extraText = "";
    private boolean initialized = false;
    private String totalAmount = "0.00";
    private List<CouponListModel.CouponsBean> coupons;
    /**
     * Sent as coupon_id whenever it is non-empty. It is set from the server's pre-selected coupon
     * or from a popup tap, and becomes "-1" when the user unchecks the chosen coupon.
     */
    private String checkedCouponId;
    private List<BuyStepOneModel.PromotionBean> promotions;
    private BuyStepOneModel.PromotionBean selectedPromotion;
    // 没有优惠券 0 有优惠券 1
    private int couponStatus = -1;
    private String defaultAmount = "0.00";
    /**
     * Mirrors is_offline == 1 from the step-one response.
     */
    private boolean isOffline = true;
    private List<CartListModel.CartListBean> cartList = new ArrayList<>();
    /**
     * One checkbox per pay-config row, each tagged with its PayBean; selectPayment walks this list
     * so that at most the tapped row stays checked.
     */
    private List<CheckBox> payCheckBoxes = new ArrayList<>();
    private int skipType;
    private boolean isGroupon;
    private GroupbuyBean groupbuyBean;
    private String purchaseType;
    private GoodsSpecManager specManager;
    private BuyStepOneModel buyStepOneModel;
    /**
     * what-code used to route the Alipay result map from the pay thread to alipayHandler.
     */
    private static final int MSG_ALIPAY_RESULT = 1;
    public static final String EXTRA_GROUPON_DATA = "groupon_data";
    public static final String EXTRA_GROUPON_ITEM_ID = "EXTRA_GROUPON_ITEM_ID";
    private String grouponItemId;
    /**
     * Passed as the mode argument to UPPayAssistEx.startPayByJAR.
     */
    private final String unionPayMode = "00";
    /**
     * Order id from the step-two response; it is set before any payment is launched, so every
     * result screen receives it as ORDER_ID.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accounts;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Reads all intent extras before the first request, because loadBuyStepOne builds its
        // parameters from these fields.
        showTitleBar(true, "确认订单");

        cartIds = getIntent().getStringExtra("CART_IDS");
        ifCart = getIntent().getIntExtra("ifcart", 1);
        collocation = getIntent().getStringExtra("collocation");
        grouponItemId = getIntent().getStringExtra(EXTRA_GROUPON_ITEM_ID);
        skipType = getIntent().getIntExtra(EXTRA_SKIP_TYPE, 0);

        isGroupon = getIntent().getBooleanExtra(EXTRA_IS_GROUPON, false);
        groupbuyBean = getIntent().getParcelableExtra(EXTRA_GROUPON_DATA);
        if (isGroupon) {
            purchaseType = "groupbuy";
        } else {
            purchaseType = "other";
        }
        // The unwrapped context is later used for result-screen intents and cast to Activity for
        // the Alipay PayTask.
        context = ContextUnwrapper.unwrapContext(this);

        accountsMultiplestatusview.showLoading();
        accountsMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry
                accountsMultiplestatusview.showLoading();
                // needsReload makes the next successful bind clear goodsList before the new data
                // is shown.
                needsReload = true;
                loadBuyStepOne();
            }
        });

        initShopList();

        // Listeners are attached before data arrives; bindCoupons may later call
        // setClickable(false) on the coupon row, which overrides the clickable state that
        // setOnClickListener turned on.
        accRedpacketRl.setOnClickListener(this);
        accPayRl.setOnClickListener(this);
        accAddressRl.setOnClickListener(this);
        accPayTv.setOnClickListener(this);

        // First step-one request; the address is still empty here, so the server chooses the
        // address it returns.
        loadBuyStepOne();
    }

    private void initShopList() {
        // Nested scrolling is disabled on the outer view and on the goods list so the list lays
        // out at full height and scrolls as part of the page.
        contentView.setNestedScrollingEnabled(false);

        specManager = new GoodsSpecManager(this);

        WrapperLinearLayoutManager wLayoutManager = new WrapperLinearLayoutManager(AppContext.application);

        myShopRv.setLayoutManager(wLayoutManager);
        // The adapter is built over cartList, which bindOrderData later refills before calling
        // notifyDataSetChanged.
        storeGoodsAdapter = new CartListAdapter(this, cartList, new ArrayList<>(), disposables, specManager);
        myShopRv.setAdapter(storeGoodsAdapter);
        myShopRv.setNestedScrollingEnabled(false);
    }

    private void loadBuyStepOne() {
        String dataparams;
        if (ifCart == 0) {
            // 直接购买
            dataparams = collocation;
        } else {
            // 购物车购买
        }
        // Parameters come from the current field values, so a reload after an address or coupon
        // change sends the new address_id or coupon_id.
        Map<String, String> params = new HashMap<>();
        params.put("ifcart", ifCart + "");
        params.put("cart_id", StringUtils.trimLastComma(cartIds));
        params.put("address_id", addressId);

        // Groupbuy orders add pm_type and, only when an item id was passed in, item_id;
        // submitOrder adds the same pair so both steps describe the same purchase.
        if (isGroupon) {
            params.put("pm_type", "groupbuy");
            if (!TextUtils.isEmpty(grouponItemId)) {
                params.put("item_id", grouponItemId);
            }
        }

        if (!TextUtils.isEmpty(checkedCouponId)) {
            params.put("coupon_id", checkedCouponId);
        }

        // The subscription is tracked in disposables, the same collection handed to the goods
        // adapter.
        ApiRequests.getBuyStepOneMap(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<BuyStepOneModel>) o);
            }

            public void handleResult(HttpResult<BuyStepOneModel> result) {
                if (result.getCode() == 200) {
                    accountsMultiplestatusview.showContent();
                    // An exception while binding is printed and swallowed, so the content view
                    // stays shown with whatever was bound before the failure.
                    try {
                        bindOrderData(result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a non-200 code the screen switches to the error view, whose retry button
                    // calls this method again.
                    needsReload = false;
                    CommonUtils.showToast(result.getMsg());
                    accountsMultiplestatusview.showError();
                }

                // Dismisses the blocking dialog shown by the coupon popup and by the address
                // result before they reload; this runs for both response codes.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                needsReload = false;
                DialogHelper.dismissLoading();
                accountsMultiplestatusview.showError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * A null model is ignored and leaves the page as it was. The order of the calls below matters:
     * bindPayConfig sets selectedPayIcon from the server's default method, and refreshAmountInfo
     * must run after it to show the matching breakdown.
     */
    private void bindOrderData(BuyStepOneModel buyStepOneModel) {
        if (buyStepOneModel != null) {
            this.buyStepOneModel = buyStepOneModel;
            if (needsReload) { //filter need be reloaded
                goodsList.clear();
                needsReload = false;
            }
            // cartList is cleared and refilled in place, keeping the same list object that
            // initShopList passed to the adapter.
            cartList.clear();
            if (!ListUtils.isEmpty(buyStepOneModel.getGoods_infos())) {
                cartList.addAll(buyStepOneModel.getGoods_infos());
            }

            paymentList = buyStepOneModel.getPayment_list();

            storeFreePrice = buyStepOneModel.getStore_free_price();

            // Re-enables the pay button and turns it red each time data is bound.
            accPayTv.setClickable(true);
            accPayTv.setBackgroundColor(Color.RED);

            BuyStepOneModel.AddressInfoBean addressInfoBean = buyStepOneModel.getAddress_info();
            vatHash = buyStepOneModel.getVat_hash();

            // When the response has no address, the previous address views and addressId stay
            // unchanged.
            if (addressInfoBean != null) {
                addressId = addressInfoBean.getAddress_id();
                accHintTv.setVisibility(View.GONE);
                accNameTv.setVisibility(View.VISIBLE);
                accContactTv.setVisibility(View.VISIBLE);
                accNameTv.setText(addressInfoBean.getTrue_name());
                accContactTv.setText(addressInfoBean.getMob_phone());
                if ("1".equals(addressInfoBean.getIs_default())) {
                    accDefaultTv.setVisibility(View.VISIBLE);
                } else {
                    accDefaultTv.setVisibility(View.GONE);
                }
                accAddressTv.setVisibility(View.VISIBLE);
                accAddressTv.setText(addressInfoBean.getArea_info() + " " + addressInfoBean.getAddress());
            }

            limitStatus = buyStepOneModel.getLimit_status();

            if (buyStepOneModel.getIs_offline() == 1) {
                isOffline = true;
            } else {
                isOffline = false;
            }
            bindCoupons(buyStepOneModel);
            accPayTv.setText("去支付");
            bindPayConfig(buyStepOneModel);
            refreshAmountInfo();

            // Rebuilds cartIds from the returned goods, skipping null entries; two goods with cart
            // ids 5 and 9 and quantities 2 and 1 give "5|2,9|1," before the trailing comma is
            // trimmed.
            StringBuilder str = new StringBuilder();
            for (CartListModel.CartListBean bean : cartList) {
                List<CartListModel.CartListBean.GoodsBean> goodsBeans = bean.getGoods();
                for (CartListModel.CartListBean.GoodsBean goodsBean : goodsBeans) {
                    if (goodsBean != null) {
                        str.append(goodsBean.getCart_id() + "|" + goodsBean.getGoods_num() + ",");
                    }
                }
            }
            cartIds = StringUtils.trimLastComma(str.toString());

            accLeaveEt.setHint(buyStepOneModel.getNotes_tips());

            // An empty tips string hides the tips view.
            if (!TextUtils.isEmpty(buyStepOneModel.getBuy_tips())) {
                buyTipsTv.setText(buyStepOneModel.getBuy_tips());
            } else {
                buyTipsTv.setVisibility(View.GONE);
            }

            storeGoodsAdapter.notifyDataSetChanged();

            // The message field is enabled and focused only once data has arrived; tapping it
            // reopens the soft keyboard.
            accLeaveEt.setEnabled(true);
            accLeaveEt.setFocusable(true);
            accLeaveEt.setClickable(true);
            accLeaveEt.requestFocus();
            accLeaveEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("accLeaveEt");
                    KeyboardUtils.showKeyboard(accLeaveEt);
                }
            });
        }
    }

    // 绑定显示有账本
    private void refreshAmountInfo() {
        // Uses the first AmountInfo whose type equals selectedPayIcon. For example, with "wxpay"
        // selected and groups typed "alipay" and "wxpay", the "wxpay" rows are shown. When no
        // group matches, the rows are cleared and accPaymentTv keeps its earlier text.
        if (buyStepOneModel != null) {
            BuyStepOneModel.AmountInfo amountInfoLast = null;
            List<BuyStepOneModel.AmountInfo> amountList = buyStepOneModel.getAmount_info();
            for (BuyStepOneModel.AmountInfo amountInfo : amountList) {
                // 找到当前选中的支付方式(selectedPayIcon)对应的那组账目
                if (selectedPayIcon.equals(amountInfo.getType())) {
                    amountInfoLast = amountInfo;
                    break;
                }
            }

            // Cleared on every call so switching the pay method does not stack old rows on top of
            // new ones.
            mAccountAmountContainer.removeAllViews();

            if (amountInfoLast != null) {
                List<BuyStepOneModel.AmountBean> amountInfos = amountInfoLast.getList();
                for (BuyStepOneModel.AmountBean amountBean : amountInfos) {
                    View View = LayoutInflater.from(this).inflate(R.layout.account_amount_item, null);
                    TextView nameView = (TextView) View.findViewById(R.id.name_tv);
                    TextView numView = (TextView) View.findViewById(R.id.num_tv);

                    // Null or unnamed entries are skipped. An entry whose name contains "实付款" goes
                    // to accPaymentTv as "name:value" instead of getting its own row.
                    if (amountBean != null && !TextUtils.isEmpty(amountBean.getName())) {
                        if (amountBean.getName().contains("实付款")) {
                            accPaymentTv.setText(amountBean.getName() + ":" + amountBean.getVal());
                            LogUtil.e(amountBean.getName() + ":" + amountBean.getVal() + "  " + amountInfoLast.getType());
                        } else {
                            nameView.setText(amountBean.getName());
                            numView.setText(amountBean.getVal());
                            mAccountAmountContainer.addView(View);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the pay-method rows from pay_config, skipping null entries. A method whose state is
     * 1 starts checked and becomes the selection; a later state-1 entry overwrites selectedPayId
     * and selectedPayIcon.
     */
    private void bindPayConfig(BuyStepOneModel buyStepOneModel) {
        if (buyStepOneModel != null) {
            List<BuyStepOneModel.PayBean> payBeans = buyStepOneModel.getPay_config();
            mAccountPayContainer.removeAllViews();
            payCheckBoxes.clear();
            for (final BuyStepOneModel.PayBean payBean : payBeans) {
                if (payBean != null) {
                    View View = LayoutInflater.from(this).inflate(R.layout.account_pay_item, null);

                    TextView nameView = (TextView) View.findViewById(R.id.name_tv);
                    TextView descView = (TextView) View.findViewById(R.id.des_tv);
                    ImageView iconView = (ImageView) View.findViewById(R.id.icon_iv);

                    final CheckBox payCheckBox = (CheckBox) View.findViewById(R.id.pay_cb);
                    // The checkbox itself ignores taps, so the row click listener is the only path
                    // that changes the selection, and payCheckBoxes stays consistent with the
                    // selected fields.
                    payCheckBox.setClickable(false);
                    // The tag lets selectPayment compare pay_ids without a separate lookup.
                    payCheckBox.setTag(payBean);
                    payCheckBoxes.add(payCheckBox);

                    nameView.setText(payBean.getPay_name());
                    descView.setText(payBean.getSale_desc());
                    // getPayIconRes returns -1 for unknown icon keys, and the row is then left
                    // without an icon.
                    int payIconRes = getPayIconRes(payBean.getPay_icon());
                    if (payIconRes != -1) {
                        iconView.setBackgroundResource(payIconRes);
                    }
                    // 选中支付方式
                    if (payBean.getState() == 1) {
                        payCheckBox.setChecked(true);
                        selectedPayId = payBean.getPay_id() + "";
                        selectedPayIcon = payBean.getPay_icon();
                    }
                    View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the row that is already checked does nothing, so a tap here
                            // can only change the selection, never clear it. The new breakdown is
                            // shown locally without a server request.
                            if (!payCheckBox.isChecked()) {
                                selectPayment(payBean);
                                refreshAmountInfo();
                            }
                        }
                    });
                    mAccountPayContainer.addView(View);
                }
            }
        }
    }

    // 切换支付方式
    private void selectPayment(BuyStepOneModel.PayBean payBean) {
        // Toggles the row whose pay_id matches and unchecks all others. Callers only pass an
        // unchecked method, so the toggle checks it and sets selectedPayId and selectedPayIcon.
        // Any exception is printed and swallowed, which can leave the checkboxes and the fields
        // out of step.
        try {
            for (CheckBox checkbox : payCheckBoxes) {
                BuyStepOneModel.PayBean payBeanTarget = (BuyStepOneModel.PayBean) checkbox.getTag();
                if (payBean.getPay_id() == payBeanTarget.getPay_id()) {
                    checkbox.setChecked(!checkbox.isChecked());
                    if (checkbox.isChecked()) { // 同一支付方式
                        selectedPayId = payBeanTarget.getPay_id() + "";
                        selectedPayIcon = payBeanTarget.getPay_icon();
                    } else {
                        selectedPayId = "";
                        selectedPayIcon = "";
                    }
                } else {
                    checkbox.setChecked(false);
                }
            }
            LogUtil.e("mChekedPayId:" + selectedPayId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the server's icon key to a drawable, returning -1 for other keys. A null key throws
     * NullPointerException from the String switch, and inside bindOrderData that exception is
     * caught by loadBuyStepOne's try block.
     */
    private int getPayIconRes(String icon) {
        int result = -1;
        switch (icon) {
            case "alipay":
                result = R.drawable.acc_zhifubao;
                break;
            case "wxpay":
                result = R.drawable.wechat_pay;
                break;
            case "unionpay":
                result = R.drawable.pay_yinlian;
                break;
            case "payment":
                result = R.drawable.huodao_icon;
                break;
        }
        return result;
    }

    /**
     * Stores promotions and the store total, copied into totalAmount. With no coupon object the
     * row is hidden and coupons keeps its earlier value.
     */
    private void bindCoupons(BuyStepOneModel data) {
        GoodsCouponsBean coupon = data.getCoupons();
        promotions = data.getPromotion();
        storeFinalTotalList = data.getStore_final_total_list();
        totalAmount = storeFinalTotalList;
        if (coupon == null) {
            accRedpacketRl.setVisibility(View.GONE);
        } else {
            coupons = coupon.getRpt_list();
            accRedpacketRl.setVisibility(View.VISIBLE);
            // A count of 0 shows the no-coupon text and makes the row unclickable; couponStatus
            // then keeps its earlier value.
            if (coupon.getCount() == 0) {
                accRedpacketRl.setClickable(false);
                accRedpacketTv.setText("无可用优惠券");
            } else {
                couponStatus = 1;
                // 选中优惠券
                CouponListModel.CouponsBean selectedCoupon = null;
                if (!ListUtils.isEmpty(coupon.getRpt_list())) {
                    // Checks entries whose server state is "1" and unchecks the rest; when several
                    // are "1", the last one sets checkedCouponId and the label.
                    for (CouponListModel.CouponsBean couponsBean : coupon.getRpt_list()) {
                        boolean didSelected = "1".equals(couponsBean.getState());
                        if (didSelected) {
                            couponsBean.setChecked(true);
                            selectedCoupon = couponsBean;
                            checkedCouponId = couponsBean.getId();
                        } else {
                            couponsBean.setChecked(false);
                        }
                    }
                }

                if (selectedCoupon != null) {
                    accRedpacketTv.setText(selectedCoupon.getTerms());
                    accRedpacketTv.setTextColor(ContextCompat.getColor(this, R.color.primary_pink));
                } else {
                    accRedpacketTv.setText("有优惠券可选");
                }
            }
        }
    }


    @Override
    public MultipleStatusView getMultipleStatusView() {
        // Returns null; this screen drives accountsMultiplestatusview itself from initView and
        // the step-one callbacks.
        return null;
    }

    /**
     * The address row and the auto-redirect in submitOrder both use request code 201, which
     * onActivityResult treats as an address pick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acc_address_rl:
                Intent addressIntent = new Intent(this, AddressListActivity.class);
                addressIntent.putExtra("ADDRESS_ID", addressId);
                startActivityForResult(addressIntent, 201);
                break;
            case R.id.acc_redpacket_rl:
                showCouponPopup(v);
                break;
            case R.id.acc_pay_tv:
                submitOrder();
                break;
        }
    }

    /**
     * Shows the coupon list over a dimmed window. Every dismissal, including the cancel icon,
     * restores the alpha, shows a non-cancelable loading dialog and reloads step one with the
     * current checkedCouponId.
     */
    private void showCouponPopup(View anchor) {
        View promotionView = View.inflate(AppContext.application, R.layout.popup_promotion, null);
        promotionPopup = new PopupWindow(promotionView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        promotionPopup.setFocusable(true);
        // With a background drawable set on a focusable popup, outside touches and the back key
        // dismiss it and so also trigger the reload.
        promotionPopup.setBackgroundDrawable(new BitmapDrawable());
        promotionPopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        promotionPopup.showAtLocation(anchor, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        setWindowAlpha(0.5f);
        promotionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                DialogHelper.showLoadingNotCancelable(AccountsActivity.this);
                loadBuyStepOne();
            }
        });

        promotionView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promotionPopup.dismiss();
            }
        });
        TextView tvTitle = (TextView) promotionView.findViewById(R.id.tv_title);
        tvTitle.setText("选择优惠方式");
        initPromotionList(promotionView);
    }

    private void initPromotionList(View promotionView) {
        // Builds the list only when bindCoupons has stored a coupon list; otherwise the popup
        // shows its title and no list.
        if (coupons != null) {
            final RecyclerView promotionList = ButterKnife.findById(promotionView, R.id.rcyPromotion);
            WrapperLinearLayoutManager wLayoutMannager = new WrapperLinearLayoutManager(this);
            promotionList.setLayoutManager(wLayoutMannager);
            final CouponAdapter couponAdapter = new CouponAdapter(couponStatus, coupons);
            couponAdapter.setOnCouponSelectListener(this);
            promotionList.setAdapter(couponAdapter);

            // A tap toggles the tapped coupon and unchecks all the others. For example, with A
            // checked, tapping B checks B and sets checkedCouponId to B's id; tapping B again sets
            // it to "-1". The popup then closes, and its dismiss listener sends the request.
            couponAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < coupons.size(); i++) {
                        if (i == position) {
                            coupons.get(i).setChecked(coupons.get(i).isChecked() ? false : true);
                            if (coupons.get(i).isChecked()) {
                                checkedCouponId = coupons.get(i).getId();
                            } else {
                                checkedCouponId = "-1";
                            }
                        } else {
                            coupons.get(i).setChecked(false);
                        }
                    }
                    LogUtil.e("setOnRecyclerViewItemClickListener" + position + "mCheckedCouponId" + checkedCouponId);
                    couponAdapter.notifyDataSetChanged();
                    // 关闭弹窗后进行选择优惠券的网络请求
                    if (!AccountsActivity.this.isFinishing() && promotionPopup != null) {
                        promotionPopup.dismiss();
                    }
                }
            });

            // A one-shot layout listener caps the list at 420dp; a list measured at 600dp is set
            // to the pixel height of 420dp. The listener is removed first so that the relayout
            // caused by setLayoutParams does not run it again.
            promotionList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    promotionList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 列表最高 420dp
                    int height = CommonUtils.px2dp(AppContext.application, promotionList.getHeight());
                    if (height > 420) {
                        ViewGroup.LayoutParams params = promotionList.getLayoutParams();
                        params.height = CommonUtils.dp2px(AppContext.application, 420.0f);
                        promotionList.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * Only logs; the actual selection is handled by the item click listener in initPromotionList.
     */
    @Override
    public void onCouponSelected(CouponListModel.CouponsBean coupon) {
        Log.e("AccountsActivity", "onCheckedPromotion:" + coupon);
    }

    /**
     * Lists the groupbuy remarks from the intent's GroupbuyBean, one 35dp row per note. Unlike the
     * coupon popup, dismissing it only restores the window alpha and sends no request.
     */
    private void showGrouponNoticePopup(View anchor) {
        View promotionView = View.inflate(AppContext.application, R.layout.layout_groupon_notice, null);
        final PopupWindow grouponNoticePopup = new PopupWindow(promotionView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        grouponNoticePopup.setFocusable(true);
        grouponNoticePopup.setBackgroundDrawable(new BitmapDrawable());
        grouponNoticePopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        grouponNoticePopup.showAtLocation(anchor, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        setWindowAlpha(0.5f);
        grouponNoticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        promotionView.findViewById(R.id.explain_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grouponNoticePopup.dismiss();
            }
        });


        LinearLayout llContainer = (LinearLayout) promotionView.findViewById(R.id.ll_container);
        if (groupbuyBean != null && groupbuyBean.getGroupbuy_remark() != null) {
            List<String> notes = groupbuyBean.getGroupbuy_remark();
            for (String note : notes) {
                TextView view = (TextView) View.inflate(this, R.layout.layout_group_notice_item, null);
                view.setText(note);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        CommonUtils.dp2px(AccountsActivity.this, 35.0f)));
                llContainer.addView(view);
            }
        }
    }

    /**
     * Fetches goods details and adds them as a gift row with the given image; a non-200 code only
     * shows the server message.
     */
    private void loadGoodsDetail(String goodsId, final String image) {
        ApiRequests.getGoodsDetail(goodsId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleGoodsDetail((HttpResult<GoodsDetailModel>) o);
            }

            public void handleGoodsDetail(HttpResult<GoodsDetailModel> result) {
                if (result.getCode() == 200) {
                    addGiftGoods(result.getData(), image);
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Copies the detail fields into a new GoodsListBean flagged as a gift and hands it to the
     * adapter. setAllChecked(true) sets the flag that submitOrder checks before it requires a gift
     * spec.
     */
    private void addGiftGoods(GoodsDetailModel data, String image) {
        GoodsDetailModel.GoodsInfoBean goods_info = data.getGoods_info();
        BuyStepOneModel.StoreCartListBean.GoodsListBean goodsListBean = new BuyStepOneModel.StoreCartListBean.GoodsListBean();
        goodsListBean.setGoods_commonid(goods_info.getGoods_commonid());
        goodsListBean.setGoods_id(goods_info.getGoods_id());
        goodsListBean.setGoods_image(image);
        goodsListBean.setGoods_image_url(image);
        goodsListBean.setCurrent_spec_name(goods_info.getCurrent_spec_name());
        goodsListBean.setGoods_name(goods_info.getGoods_name());
        goodsListBean.setGoods_price(goods_info.getGoods_price());
        goodsListBean.setGoods_storage(data.getGoods_spec().getGoods_storage());
        // 规格
        goodsListBean.setGoodsSpec(data.getGoods_spec());
        // 特殊属性
        goodsListBean.setGifts(true);
        storeGoodsAdapter.onGoodsSelected(goodsListBean);
        storeGoodsAdapter.setAllChecked(true);
    }

    /**
     * Checks run in order: address, pay method, then gift spec. Only when all pass is the loading
     * dialog shown and step two sent. The cart_id is the cartIds string that bindOrderData
     * rebuilt, so it is the same in both branches below.
     */
    private void submitOrder() {
        if (!CommonUtils.isNotEmpty(addressId)) {
            CommonUtils.showToast("请填写地址");
            Intent addressIntent = new Intent(AccountsActivity.this, AddressListActivity.class);
            addressIntent.putExtra("ADDRESS_ID", addressId);
            startActivityForResult(addressIntent, 201);
        } else if (TextUtils.isEmpty(selectedPayId)) {
            CommonUtils.showToast("请选择支付方式");
        }
        // 存在赠品强制用户选择规格
        else if (storeGoodsAdapter.isAllChecked() && TextUtils.isEmpty(storeGoodsAdapter.getCheckedIds())) {
            CommonUtils.showToast("请选择赠品规格");
            // Passes the last goodsList entry and the pay button to the adapter's bindStoreGoods
            // so the user can pick the missing spec.
            storeGoodsAdapter.bindStoreGoods(goodsList.size() - 1, accPayTv, goodsList.get(goodsList.size() - 1));
        } else {
            // From here every response path must dismiss this loading dialog, including a success
            // response without pay_info.
            DialogHelper.showLoading(context);
            // 下单请求
            String dataparams;
            if (ifCart == 0) {
                // 直接购买
                dataparams = cartIds;
            } else {
                // 购物车购买
                dataparams = cartIds;

            }
            Map<String, String> params = new HashMap<>();
            params.put("ifcart", ifCart + "");
            params.put("cart_id", dataparams);
            params.put("address_id", addressId);
            params.put("pay_id", selectedPayId);

            if (!TextUtils.isEmpty(checkedCouponId)) {
                params.put("coupon_id", checkedCouponId);
            }

            if (isGroupon) {
                params.put("pm_type", "groupbuy");
                if (!TextUtils.isEmpty(grouponItemId)) {
                    params.put("item_id", grouponItemId);
                }
            }

            // The buyer message is trimmed and sent only when it is not blank.
            if (null != accLeaveEt && !TextUtils.isEmpty(accLeaveEt.getText().toString().trim())) {
                params.put("pay_message", accLeaveEt.getText().toString().trim());
            }

            ApiRequests.buyStepTwo(params).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handlePayResult((BuyStepTwoModel) o);
                }

                public void handlePayResult(BuyStepTwoModel model) {
                    // Step two compares the code as the string "200", while step one compares an
                    // int.
                    if ("200".equals(model.getCode())) {
                        // 成功
                        PaymentModel paymentModel = model.getData().getPay_info();
                        if (paymentModel != null) {
                            orderId = model.getData().getOrder_id();
                            AppConstants.payOrderId = orderId;
                            String typeStr = paymentModel.getType();
                            String sign = paymentModel.getSign();
                            // The "payment" type needs no SDK; it opens the result screen with
                            // PAY_TYPE 2 and closes this one.
                            if ("payment".equals(typeStr)) {
                                Intent offlineIntent = new Intent(context, PaySuccessActivity.class);
                                offlineIntent.putExtra("PAY_TYPE", 2);
                                offlineIntent.putExtra("ORDER_ID", orderId);
                                startActivity(offlineIntent);
                                finish();
                            } else if ("alipay".equals(typeStr)) {
                                // 支付宝sdk支付
                                startAlipay(sign);
                            } else if ("wxpay".equals(typeStr)) {
                                startWechatPay(paymentModel);
                            } else if ("unionpay".equals(typeStr)) {
                                startUnionPay(sign);
                            }
                            // Dismissed right after launching, because Alipay runs on its own
                            // thread and the other launches return at once; the sign is stored in
                            // AppConstants.paySn for every pay type.
                            DialogHelper.dismissLoading();
                            AppConstants.paySn = sign;
                            Log.d("PAY_SN", "下单页面" + sign);
                        } else {
                            DialogHelper.dismissLoading();
                        }
                    } else {
                        DialogHelper.dismissLoading();
                        CommonUtils.showToast(model.getMsg());

                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    DialogHelper.dismissLoading();
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Tracked in disposables like the step-one subscription.
                    disposables.add(d);
                }
            });
        }
    }

    /**
     * 银联支付
     *
     * @param sign 银联交易流水号, 由服务端下单接口返回
     */
    private void startUnionPay(String sign) {
        // The server's sign is used as the transaction number. When it is empty, nothing is
        // launched: the user gets a toast and a feedback report is sent. A launched payment
        // returns through onActivityResult's default branch.
        String tn = sign;
        if (!TextUtils.isEmpty(tn)) {
            UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, unionPayMode);
        } else {
            CommonUtils.showToast("银联支付出错，请联系客服");
            LogUtil.e("paysign2  交易流水号，TN is null." + tn);
            BugtagsReporter.sendFeedback("unionPay2", " 交易流水号，TN is null");
        }
    }

    /**
     * payV2 blocks until the user finishes paying, so it runs on a new thread and posts the result
     * map to alipayHandler, which handles it on the main thread.
     */
    private void startAlipay(String paySign) {
        final String payInfo = paySign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The cast requires the unwrapped context from initView to be an Activity, or it
                // throws ClassCastException.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created in a field initializer, which runs on the main thread when the activity is
     * constructed, so handleMessage runs there. Status "9000" sends PAY_TYPE 1 and any other
     * status sends PAY_TYPE 0, along with PAYMENT_CODE "alipay" and the order id, before this
     * screen finishes.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Intent paySuccessIntent = new Intent(context, PaySuccessActivity.class);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccessIntent.putExtra("PAY_TYPE", 1);
                    } else {
                        paySuccessIntent.putExtra("PAY_TYPE", 0);
                    }
                    paySuccessIntent.putExtra("PAYMENT_CODE", "alipay");
                    paySuccessIntent.putExtra("ORDER_ID", orderId);
                    startActivity(paySuccessIntent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the app id in AppConstants.wxAppId, registers it, copies the server's pay fields into
     * a PayReq and sends it. The screen then finishes at once, so this activity never receives the
     * payment outcome.
     */
    private void startWechatPay(PaymentModel paymentModel) {
        AppConstants.wxAppId = paymentModel.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(this, paymentModel.getAppid());
        api.registerApp(paymentModel.getAppid());
        PayReq request = new PayReq();
        request.appId = paymentModel.getAppid();
        request.partnerId = paymentModel.getPartnerid();
        request.prepayId = paymentModel.getPrepayid();
        request.packageValue = paymentModel.getPackageX();
        request.nonceStr = paymentModel.getNoncestr();
        request.timeStamp = paymentModel.getTimestamp();
        request.sign = paymentModel.getSign();
        api.sendReq(request);
        DialogHelper.dismissLoading();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*************************************************
         * 步骤3：处理银联手机支付控件返回的支付结果
         ************************************************/
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK is handled. Code 201 is an address pick, 202 and 203 are ignored, and
            // any other request code is treated as the UnionPay result.
            switch (requestCode) {
                case 201: // 地址
                    // A picked address blocks the screen with a loading dialog, forces goodsList
                    // to be cleared and reloads step one with the new address_id.
                    if (data != null) {
                        AddressListModel.AddressListBean addressListBean = data.getParcelableExtra("ADDRESS_INFO");
                        if (addressListBean != null) {
                            DialogHelper.showLoadingNotCancelable(this);
                            addressId = addressListBean.getAddress_id();
                            needsReload = true;
                            loadBuyStepOne();
                        }
                    }
                    break;
                case 202:
                    break;
                case 203:

                    break;
                default:
                    handleUnionPayResult(this, data, orderId);
                    break;
            }
        }
    }

    /**
     * 处理银联支付结果
     *
     * @param paySn 订单号
     */
    public static void handleUnionPayResult(Activity context, Intent data, String paySn) {
        // Returns without navigating when the activity is null or finishing or when there is no
        // data. A pay_result of "success" (case-insensitive) with result_data present sends
        // PAY_TYPE 1; any other value, including null, sends PAY_TYPE 0. paySn is passed on as
        // ORDER_ID.
        if (context == null || context.isFinishing() || data == null) return;
        Context unwrappedContext = ContextUnwrapper.unwrapContext(context);
        Intent ynintent = new Intent(unwrappedContext, PaySuccessActivity.class);
        String str = data.getExtras().getString("pay_result");
        if (str != null && str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                Log.d("unionpay_log", "支付成功");
                ynintent.putExtra("PAY_TYPE", 1);
            } else if (str.equalsIgnoreCase("fail")) {
                Log.d("unionpay_log", "支付失败");
                ynintent.putExtra("PAY_TYPE", 0);
            } else if (str.equalsIgnoreCase("cancel")) {
                Log.d("unionpay_log", "支付失败");
                ynintent.putExtra("PAY_TYPE", 0);
            }
        } else {
            ynintent.putExtra("PAY_TYPE", 0);
            Log.d("unionpay_log", "支付失败2");
        }

        ynintent.putExtra("PAYMENT_CODE", "unionpay");
        ynintent.putExtra("ORDER_ID", paySn);
        context.startActivity(ynintent);
        context.finish();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Dims this window while a popup is shown (0.5) and restores it on dismiss (1.0);
        // FLAG_DIM_BEHIND is added again on every call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onDestroy() {
        // Drops the checkbox list, which holds the pay-row views, before the base class tears down
        // the activity.
        if (payCheckBoxes != null) {
            payCheckBoxes.clear();
            payCheckBoxes = null;
        }
        super.onDestroy();
    }
}
