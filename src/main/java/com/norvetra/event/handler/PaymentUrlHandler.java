/*
 * Handles the order-submit URL. It parses the query into parameters, submits them, and starts
 * payment with whichever type the reply names. A reply carrying pay info sets the orderId field,
 * which payHandler reads when the Alipay result comes back from a worker thread, so that result
 * reports the order from the latest such reply. The order id, sign and WeChat app id are also
 * copied into AppConstants fields. Loading is shown before the request and dismissed on error or
 * once the reply is handled.
 */
package com.norvetra.event.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.PayResult;
import com.norvetra.lanviria.model.BuyStepTwoModel;
import com.norvetra.lanviria.model.PaymentModel;
import com.norvetra.lanviria.store.PaySuccessActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.UrlParams;
import com.norvetra.util.ui.DialogHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PaymentUrlHandler extends UrlHandler {
    private final Activity activity;
    private final CompositeDisposable disposables;
    /**
     * Written when a submit reply carries pay info, and read by payHandler when the Alipay result
     * arrives.
     */
    private String orderId;
    private final String unionPayCode = "00";
    /**
     * Message code the Alipay worker thread uses when it posts its result to payHandler.
     */
    private static final int ALIPAY_PAY_MESSAGE = 0x01;

    public PaymentUrlHandler(Activity activity, CompositeDisposable disposables) {
        this.activity = activity;
        this.disposables = disposables;
    }

    /**
     * Everything after the first '?' is parsed as parameters: for "…submitorder?a=1&b=2" that is
     * "a=1&b=2". With no '?', indexOf gives -1, so the whole url is parsed.
     */
    @Override
    public boolean handleUrl(String url, String orderId) {
        if (activity.isFinishing()) {
            return false;
        } else if (url.contains("haodiaoyu://submitorder")) {
            String param = url.substring(url.indexOf("?") + 1);
            Map<String, Object> params = UrlParams.parseParams(param);
            submitOrder(params);
        } else {
            return false;
        }

        return true;
    }

    private void submitOrder(Map<String, Object> params) {
        // Loading appears before the request; onError and every path through the reply handler
        // dismiss it.
        DialogHelper.showLoading(activity);
        ApiRequests.getBuyStepTwo(params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Adding the subscription to the shared container means disposing that
                        // container cancels the submit request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResponse((BuyStepTwoModel) o);
                    }

                    public void handleSubmitResponse(BuyStepTwoModel buyStepTwoModel) {
                        // The code is compared as a string here. A reply without pay_info only
                        // toasts the server message. An unrecognised payment type starts nothing,
                        // but still dismisses loading and stores the sign.
                        if ("200".equals(buyStepTwoModel.getCode())) {
                            PaymentModel paymentModel = buyStepTwoModel.getData().getPay_info();
                            if (paymentModel != null) {
                                orderId = buyStepTwoModel.getData().getOrder_id();
                                AppConstants.payOrderId = orderId;
                                String paymentCode = paymentModel.getType();
                                String paymentSign = paymentModel.getSign();
                                // This type needs no provider: it opens the success screen with
                                // PAY_TYPE 2 and closes this activity before loading is dismissed.
                                if ("payment".equals(paymentCode)) {
                                    Intent intent = new Intent(activity, PaySuccessActivity.class);
                                    intent.putExtra("PAY_TYPE", 2);
                                    intent.putExtra("ORDER_ID", orderId);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else if ("alipay".equals(paymentCode)) {
                                    // Returns at once; the payment result arrives later through
                                    // payHandler.
                                    payByAlipay(paymentSign);
                                } else if ("wxpay".equals(paymentCode)) {
                                    payByWechat(paymentModel);
                                } else if ("unionpay".equals(paymentCode)) {
                                    payByUnionPay(paymentSign);
                                }
                                // Runs after every type branch, including wxpay, which has already
                                // dismissed loading and finished the activity.
                                DialogHelper.dismissLoading();
                                AppConstants.paySn = paymentSign;
                                Log.d("PAY_SN", "下单页面" + AppConstants.paySn);
                            } else {
                                DialogHelper.dismissLoading();
                                CommonUtils.showToast(buyStepTwoModel.getMsg());
                            }

                        } else {
                            DialogHelper.dismissLoading();
                            CommonUtils.showToast(buyStepTwoModel.getMsg());
                        }
                    }

                });
    }


    /**
     * An empty or null sign starts nothing: the user gets a toast and the case is logged and
     * reported. Otherwise the sign goes to the UnionPay assistant together with unionPayCode.
     */
    private void payByUnionPay(String paymentSign) {
        if (!TextUtils.isEmpty(paymentSign)) {
            UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, paymentSign, unionPayCode);
        } else {
            CommonUtils.showToast("银联支付出错，请联系客服");
            LogUtil.e("paysign2  交易流水号，TN is null." + paymentSign);
            BugtagsReporter.sendFeedback("unionPay2", " 交易流水号，TN is null");

        }

    }


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates this object and handles the Alipay result there rather than on the worker. A
     * resultStatus of "9000" maps to PAY_TYPE 1, and any other value, including null, maps to 0.
     * In both cases the success screen opens with the stored order id and this activity closes.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_PAY_MESSAGE: {

                    // msg.obj is the result map that payByAlipay posts from payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Intent intent = new Intent(activity, PaySuccessActivity.class);

                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("PAY_TYPE", 1);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        intent.putExtra("PAY_TYPE", 0);
                    }
                    intent.putExtra("PAYMENT_CODE", "alipay");
                    intent.putExtra("ORDER_ID", orderId);
                    activity.startActivity(intent);
                    activity.finish();


                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map is
     * posted back to payHandler.
     */
    private void payByAlipay(final String paymentSign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(paymentSign, true);

                Message msg = new Message();
                msg.what = PaymentUrlHandler.ALIPAY_PAY_MESSAGE;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Registers the app id from the reply, copies the reply's signed fields into a PayReq and
     * sends it. The activity closes right after sending, so the WeChat payment result is not
     * handled here.
     */
    private void payByWechat(PaymentModel paymentModel) {
        AppConstants.wxAppId = paymentModel.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, paymentModel.getAppid());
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
        activity.finish();
    }

}
