/*
 * Lets the user choose how to pay for one order and then starts that payment, or returns a payment
 * code to the caller. initView reads the order id and mode from the intent and calls loadPayInfo.
 * Its result goes to handlePayInfo, which renders one row per pay_config entry, shows the amount
 * for the chosen method and starts an expiry countdown. Row taps go through selectPayMethod and
 * updateAmount, which share selectedPayId, selectedPayIcon and payCheckBoxes. The confirm button
 * leads to submitPayment, which fetches payment parameters and branches on their type to cash on
 * delivery, Alipay, WeChat Pay or UnionPay. Results reach PaySuccessActivity directly, through
 * alipayHandler, or through onActivityResult.
 */
package com.norvetra.lanviria.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.PayResult;
import com.norvetra.lanviria.db.bean.PayInfoBean;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.BuyStepTwoModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PaymentListModel;
import com.norvetra.lanviria.model.PaymentModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PaymentActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * These are the intent extra keys that initView reads; callers put the order id and the mode
     * flags under them.
     */
    public static final String IS_LIMIT_KEY = "is_limit";
    public static final String IS_GROUPON_KEY = "is_groupon";
    public static final String ORDER_ID_KEY = "ORDER_ID";
    public static final String IS_OFFLINE_KEY = "is_offline";
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.free_pay_tvp)
    TextViewPlus freePayTvp;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * getStringExtra gives null when the PAYMENT extra is absent, so this empty default does not
     * survive initView. confirmPayment passes the value back unchanged.
     */
    private String paymentCode = "";
    private String paySn;
    private String freePrice;
    private String orderId;
    private boolean isLimit;
    private boolean isGroupon;

    @BindView(R.id.pay_zhifubao_cb)
    CheckBox payZhifubaoCb;
    @BindView(R.id.pay_zhifubao_rl)
    RelativeLayout payZhifubaoRl;
    @BindView(R.id.pay_divider_alipay)
    View payDividerAlipay;

    @BindView(R.id.pay_yinlian_cb)
    CheckBox payYinlianCb;
    @BindView(R.id.pay_yinlian_rl)
    RelativeLayout payYinlianRl;

    @BindView(R.id.pay_wechat_cb)
    CheckBox payWechatCb;
    @BindView(R.id.pay_wechatpay_rl)
    RelativeLayout payWechatpayRl;
    @BindView(R.id.pay_divider1)
    View payDivider1;

    @BindView(R.id.pay_huodao_rl)
    RelativeLayout payHuodaoRl;
    @BindView(R.id.pay_huodao_cb)
    CheckBox payHuodaoCb;
    @BindView(R.id.pay_divider_chat)
    View payDivider2;


    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.pay_ensure_bt)
    TextView payEnsureBt;
    /**
     * True only when the IS_PAY_NOW extra is true. It decides whether confirmPayment submits a
     * payment or just returns paymentCode.
     */
    private boolean isPayNow = false;
    private List<PaymentListModel> paymentList;
    /**
     * Message code that marks an Alipay result posted from the pay thread to alipayHandler.
     */
    private static final int ALIPAY_SDK_FLAG = 1;
    /**
     * Null until pay info arrives and startCountdown runs. submitPayment skips its expiry check
     * while it is null.
     */
    private AtomicLong remainingSeconds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "支付方式");
        paymentCode = getIntent().getStringExtra("PAYMENT");
        paySn = getIntent().getStringExtra("PAY_SN");
        freePrice = getIntent().getStringExtra("FREE_PRICE");
        isGroupon = getIntent().getBooleanExtra(IS_GROUPON_KEY, false);
        int isLimit = getIntent().getIntExtra(IS_LIMIT_KEY, 0);
        boolean isGift = getIntent().getBooleanExtra(IS_OFFLINE_KEY, true);
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        // Stored in static shared state so it is readable outside this activity. handlePayInfo
        // overwrites it when the server returns an order id.
        AppConstants.payOrderId = orderId;

        if (CommonUtils.isNotEmpty(freePrice)) {
            freePayTvp.setText("货到付款(满" + freePrice + "元发货)");
        }
        // An empty or missing PAY_SN extra leaves the previously stored static value in place.
        if (CommonUtils.isNotEmpty(paySn)) AppConstants.paySn = paySn;

        isPayNow = getIntent().getBooleanExtra("IS_PAY_NOW", false);
        paymentList = getIntent().getParcelableArrayListExtra("PAYMENT_LIST");


        payEnsureBt.setOnClickListener(this);
        // Without IS_PAY_NOW the confirm button is hidden. In that mode confirmPayment returns the
        // PAYMENT extra to the caller instead of paying.
        if (!isPayNow) {
            payEnsureBt.setVisibility(View.GONE);
        }
        loadPayInfo();
    }

    private void loadPayInfo() {
        // Not cancelable, so the screen is blocked until the request ends. Both onNext and onError
        // dismiss it.
        DialogHelper.showLoadingNotCancelable(this);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        ApiRequests.getPayInfo(params).subscribe(new ErrorHandlingSubscriber<HttpResult<PayInfoBean>>() {
            @Override
            public void onNext(HttpResult<PayInfoBean> result) {
                // The code is compared as an int here, while submitPayment compares its response
                // code with the string "200".
                if (result.getCode() == 200) {
                    try {
                        handlePayInfo(result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept in disposables together with the countdown and submit subscriptions.
                disposables.add(d);
            }
        });
    }

    private void handlePayInfo(PayInfoBean data) {
        if (data != null) {
            // Cached for updateAmount and startCountdown, which both do nothing while payInfo is
            // null.
            payInfo = data;
            if (!TextUtils.isEmpty(data.getOrder_id())) {
                orderId = data.getOrder_id();
                AppConstants.payOrderId = orderId;
            }
            // Rendering runs first because it sets selectedPayIcon from the entry with state 1,
            // and updateAmount reads that field next.
            renderPayMethods(payInfo);
            updateAmount();
            startCountdown();
        }

    }

    private void startCountdown() {
        if (payInfo != null) {
            // ticks every 100 ms; the remaining time drops by one on every tenth tick
            AtomicInteger tickCounter = new AtomicInteger(0);
            // The remaining time is the server's expiry time minus the server's current time, so
            // the device clock is not used. For example, 1800 minus 1200 gives 600.
            remainingSeconds = new AtomicLong(payInfo.getPay_expires_time() - payInfo.getCurrent_time());
            // The interval never completes by itself. Observing on the main thread lets
            // onCountdownTick set tvTime directly.
            Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<Long>() {
                @Override
                public void onNext(Long aLong) {
                    onCountdownTick(aLong);
                }

                void onCountdownTick(Long tick) {
                    // The counter starts at 0, so the first tick, at 100 ms, already drops the
                    // example 600 to 599 and resets the counter to 9. Nine more ticks count it
                    // down to 0, so the eleventh tick, at 1.1 s, gives 598: one second every ten
                    // ticks.
                    if (tickCounter.get() == 0) {
                        tickCounter.set(9);
                        remainingSeconds.addAndGet(-1);
                    } else {
                        tickCounter.addAndGet(-1);
                    }

                    StringBuilder builder = new StringBuilder();
                    // The value keeps falling below zero as ticks continue, so anything under 1 is
                    // shown as zeros instead of a negative time.
                    if (remainingSeconds.get() >= 1) {
                        builder.append(CommonUtils.formatCountdown(remainingSeconds.get()));
                    } else {
                        builder.append("00:00:00");
                    }
                    tvTime.setText(builder);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    disposables.add(d);
                }
            });
        }
    }

    private PayInfoBean payInfo;
    private String selectedPayId;
    private String selectedPayIcon;
    @BindView(R.id.account_pay_container)
    ViewGroup mAccountPayContainer;

    private void renderPayMethods(PayInfoBean payInfo) {
        if (payInfo != null) {
            List<BuyStepOneModel.PayBean> payList = payInfo.getPay_config();
            // Both are cleared so that rendering again does not duplicate rows or leave stale
            // boxes in the loop of selectPayMethod.
            mAccountPayContainer.removeAllViews();
            payCheckBoxes.clear();
            for (final BuyStepOneModel.PayBean payBean : payList) {
                if (payBean != null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.account_pay_item, null);
                    TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
                    TextView desTv = (TextView) view.findViewById(R.id.des_tv);
                    ImageView iconIv = (ImageView) view.findViewById(R.id.icon_iv);
                    final CheckBox checkBox = (CheckBox) view.findViewById(R.id.pay_cb);
                    // The box does not take taps itself; the row's listener handles selection.
                    checkBox.setClickable(false);
                    // selectPayMethod reads this tag back to match each box to its pay_id.
                    checkBox.setTag(payBean);
                    payCheckBoxes.add(checkBox);
                    nameTv.setText(payBean.getPay_name());
                    desTv.setText(payBean.getSale_desc());

                    int iconId = getPayIconRes(payBean.getPay_icon());
                    // A return of -1 means the icon name is not in the mapping, so the row keeps
                    // no icon background.
                    if (iconId != -1) {
                        iconIv.setBackgroundResource(iconId);
                    }
                    // An entry with state 1 is shown checked and becomes the current selection. If
                    // several have state 1, the last one sets selectedPayId and selectedPayIcon.
                    if (payBean.getState() == 1) {
                        checkBox.setChecked(true);
                        selectedPayId = payBean.getPay_id() + "";
                        selectedPayIcon = payBean.getPay_icon();
                    }
                    // View的点击监听
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the row that is already checked does nothing, so a tap never
                            // leaves the list with no selection.
                            if (!checkBox.isChecked()) {

                                selectPayMethod(payBean);
                                updateAmount();

                            }
                        }
                    });

                    mAccountPayContainer.addView(view);
                }

            }
        }
    }

    private List<CheckBox> payCheckBoxes = new ArrayList<>();

    /**
     * Keeps at most one box checked, matching boxes by the pay_id of their tagged bean. It updates
     * selectedPayId and selectedPayIcon to match.
     */
    private void selectPayMethod(BuyStepOneModel.PayBean payBean) {
        try {

            for (CheckBox checkBoxCur : payCheckBoxes) {
                BuyStepOneModel.PayBean tag = (BuyStepOneModel.PayBean) checkBoxCur.getTag();
                if (payBean.getPay_id() == tag.getPay_id()) {
                    // Called from a row tap, the matching box is unchecked, so this toggle checks
                    // it. The else branch below clears the selection only if the box was already
                    // checked.
                    checkBoxCur.setChecked(!checkBoxCur.isChecked());
                    if (checkBoxCur.isChecked()) {
                        selectedPayId = tag.getPay_id() + "";
                        selectedPayIcon = tag.getPay_icon();
                    } else {
                        selectedPayId = "";
                        selectedPayIcon = "";
                    }
                } else {
                    // Every other box is unchecked, which makes the list a single choice.
                    checkBoxCur.setChecked(false);
                }
            }
            LogUtil.e("mChekedPayId:" + selectedPayId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the server's pay_icon name to a drawable and returns -1 for any other name. The same
     * names are the type keys that updateAmount and submitPayment use.
     */
    private int getPayIconRes(String iconName) {
        int res = -1;
        switch (iconName) {

            case ("alipay"):
                res = R.drawable.acc_zhifubao;
                break;
            case ("wxpay"):
                res = R.drawable.wechat_pay;
                break;
            case ("unionpay"):
                res = R.drawable.pay_yinlian;
                break;
            case ("payment"):
                res = R.drawable.huodao_icon;
                break;
        }
        return res;
    }

    /**
     * Picks the first amount_info entry whose type equals selectedPayIcon, so amounts are keyed by
     * icon name and not by pay id. With no match, the amount text is left unchanged.
     */
    private void updateAmount() {
        if (payInfo != null) {
            List<BuyStepOneModel.AmountInfo> infoList = payInfo.getAmount_info();
            BuyStepOneModel.AmountInfo target = null;
            for (BuyStepOneModel.AmountInfo info : infoList) {
                if (selectedPayIcon != null && selectedPayIcon.equals(info.getType())) {
                    target = info;
                    break;
                }
            }
            if (target != null) {
                tvAmount.setText(target.getPrice());
            }
        }
    }

    private void submitPayment() {
        // Values of 1 second or less count as expired. While the countdown has not started (null),
        // the check is skipped.
        if (remainingSeconds != null && remainingSeconds.get() <= 1) {
            CommonUtils.showToast("订单已失效");
            return;
        }
        // isEmpty covers both null, meaning never selected, and the empty string that a cleared
        // selection leaves.
        if (TextUtils.isEmpty(selectedPayId)) {
            CommonUtils.showToast("请选择支付方式");
            return;
        }
        DialogHelper.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("pay_id", selectedPayId);
        ApiRequests.getBuyStepTwoMap(params).subscribe(new ErrorHandlingSubscriber<BuyStepTwoModel>() {
            @Override
            public void onNext(BuyStepTwoModel model) {
                BuyStepTwoModel data = model;
                // On success the dialog is dismissed before branching, so the payment SDKs start
                // with no loading dialog on screen.
                if ("200".equals(data.getCode())) {
                    DialogHelper.dismissLoading();
                    PaymentModel paymentModel = data.getData().getPay_info();
                    if (paymentModel != null) {
                        String type = paymentModel.getType();
                        String paysign = paymentModel.getSign();
                        // Cash on delivery needs no SDK, so the success screen opens with mode 2.
                        // finish does not return from this method, so the paySn assignment below
                        // still runs.
                        if ("payment".equals(type)) { // 货到付款
                            PaySuccessActivity.start(PaymentActivity.this, 2, orderId);
                            finish();
                        } else if ("alipay".equals(type)) {
                            startAlipay(paysign);
                        } else if ("wxpay".equals(type)) {
                            startWechatPay(paymentModel);
                        } else if ("unionpay".equals(type)) {

                            startUnionPay(paysign);
                        }
                        // Runs for every type, including after the cash-on-delivery finish. It
                        // stores the returned sign as the shared pay serial.
                        AppConstants.paySn = paysign;
                        Log.d("PAY_SN", "下单页面" + AppConstants.paySn);
                    }
                } else {
                    DialogHelper.dismissLoading();
                    CommonUtils.showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button registers this listener in initView.
        switch (v.getId()) {
            case R.id.pay_ensure_bt:
                confirmPayment();
                break;
        }
    }

    /**
     * onClick calls this for the confirm button. Without pay-now mode, it returns the PAYMENT
     * extra with RESULT_OK and closes without contacting the server.
     */
    public void confirmPayment() {
        if (isPayNow) {
            submitPayment();
        } else {
            Intent data = new Intent();
            data.putExtra("PAYMENT", paymentCode);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 启动银联钱包进行银联的支付
     */
    private void startUnionPay(final String tn) {
        // With an empty tn the payment does not start. The case is logged and reported through
        // BugtagsReporter.
        if (!TextUtils.isEmpty(tn)) {
            // The UnionPay result comes back through onActivityResult.
            UPPayAssistEx.startPayByJAR(ContextUnwrapper.unwrapContext(this), PayActivity.class, null, null,
                    tn, "00");
        } else {
            LogUtil.e("paysign  交易流水号，TN is null." + tn);
            BugtagsReporter.sendFeedback("unionPay", " 交易流水号，TN is null");
        }
    }

    /**
     * 支付宝支付
     */
    private void startAlipay(final String orderInfo) {
        // payV2 blocks until the payment ends, so it runs on its own thread. Its result map is
        // posted to alipayHandler on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) ContextUnwrapper.unwrapContext(PaymentActivity.this));
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_SDK_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        // Each call starts a new thread that ends once it has posted the result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void startWechatPay(PaymentModel dataBean) {
        // The app id is stored in static shared state before the request is sent.
        AppConstants.wxAppId = dataBean.getAppid();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, dataBean.getAppid());
        msgApi.registerApp(dataBean.getAppid());
        PayReq request = new PayReq();
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        // The request is handed to WeChat and its result is not delivered here. The activity
        // closes right after sending.
        msgApi.sendReq(request);
         DialogHelper.dismissLoading();
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_SDK_FLAG: {
                    // The cast relies on the pay thread posting the map that payV2 returned. The
                    // value of getResult is not used.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent(ContextUnwrapper.unwrapContext(PaymentActivity.this), PaySuccessActivity.class);
                    // PAY_TYPE is 1 on the success status and 0 for any other status, including a
                    // cancelled payment. The order id and the "alipay" payment code are sent with
                    // it.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("PAY_TYPE", 1);
                    } else {
                        intent.putExtra("PAY_TYPE", 0);
                    }
                    intent.putExtra("ORDER_ID", orderId);
                    intent.putExtra("PAYMENT_CODE", "alipay");
                    startActivity(intent);
                    finish();
                    break;
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, whatever requestCode or resultCode it has, together with the
        // current orderId.
        AccountsActivity.handleUnionPayResult(this, data, orderId);
    }
}
