/*
 * Turns order-action URLs into actions on one activity. handleUrl checks the url for each known
 * marker in a fixed order and acts on the first one it contains. Some markers open a screen
 * straight away, two ask for confirmation first, and the rest start a request through ApiRequests.
 * Request methods show a loading dialog when subscribed, either through a loading consumer given
 * to doOnSubscribe or directly in buyAgain, and dismiss it in onError or after handling the reply.
 * Of these methods, only buyAgain adds its subscription to the CompositeDisposable supplied by the
 * caller.
 */
package com.norvetra.event.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.lanviria.db.bean.LogisticsBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.ChatActivity;
import com.norvetra.lanviria.store.ChatInfoFactory;
import com.norvetra.lanviria.store.GoodsCommentOrderActivity;
import com.norvetra.lanviria.store.IndentAdapter;
import com.norvetra.lanviria.store.PaymentActivity;
import com.norvetra.lanviria.store.ShopCartActivity;
import com.norvetra.lanviria.user.NewReturnDetailActivity2;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderUrlHandler extends UrlHandler {
    /**
     * Package-private because the three loading consumers read it to show their dialog over this
     * activity.
     */
    final Activity activity;
    private final CompositeDisposable disposables;

    public OrderUrlHandler(Activity activity, CompositeDisposable disposables) {
        this.activity = activity;
        this.disposables = disposables;
    }

    /**
     * Returns false without acting when the activity is finishing or no marker matches, and true
     * otherwise, even when only a dialog is shown or a helper returns early. Matching uses
     * contains, so a url holding several markers is handled by the earliest branch. url must be
     * non-null once the activity is still running; orderId may be null.
     */
    @Override
    public boolean handleUrl(String url, String orderId) {
        if (activity.isFinishing()) {
            return false;
        } else if (url.contains("haodiaoyu://online_service")) {
            openOnlineService(orderId);
        } else if (url.contains("haodiaoyu://buy_again")) {
            // 再来一单
            buyAgain(orderId);
        } else if (url.contains("haodiaoyu://remove_order")) {
            // 删除订单
            removeOrder(orderId);
        } else if (url.contains("haodiaoyu://cancel_order")) {
            // 取消订单
            DialogHelper.showConfirmDialogText(activity, "温馨提示", "是否确定取消此订单？", new DialogHelper.DialogCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // onCancel is empty, so dismissing the dialog sends no request.
                    cancelOrder(orderId);
                }
            });
        } else if (url.contains("haodiaoyu://pay_order")) {
            // 立即付款
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra("ORDER_ID", orderId);
            intent.putExtra("IS_PAY_NOW", true);
            activity.startActivity(intent);
        } else if (url.contains("haodiaoyu://refund_order")) {
            // 申请退款
            if (!TextUtils.isEmpty(orderId) && orderId.contains(",")) {
                String[] orderIds = orderId.split(",");
                if (orderIds.length > 1) {
                    NewReturnDetailActivity2.start(activity, orderIds[0], orderIds[1]);
                }
            } else {
                NewReturnDetailActivity2.start(activity, orderId, null);
            }
        } else if (url.contains("haodiaoyu://comments")) {
            // 立即评价
            GoodsCommentOrderActivity.start(activity, orderId);
        } else if (url.contains("haodiaoyu://receive_order")) {
            // 确认收货
            DialogHelper.showConfirmDialogText(activity, "温馨提示", "是否确定收货？", new DialogHelper.DialogCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Only the confirm button sends the receipt request.
                    confirmReceipt(orderId);
                }
            });
        } else {
            return false;
        }
        return true;
    }

    private void showLogistics(final String orderId) {
        ApiRequests.getLogistics(orderId)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLogistics((LogisticsBean) o);
                    }

                    public void handleLogistics(LogisticsBean bean) {
                        if (bean.getCode() == 200) {
                            final int size = bean.getDatas().size();
                            String[] pids = new String[size];
                            for (int i = 0; i < size; i++) {
                                pids[i] = bean.getDatas().get(i).getPid();
                            }
                            IndentAdapter.startLogisticsPackage(activity, size, orderId, pids, 0);
                        } else {
                            CommonUtils.showToast("请求失败");
                        }
                    }
                });
    }

    /**
     * ReceiveOrderLoadingConsumer shows loading when the request is subscribed. The server message
     * is toasted for every reply. The comment screen opens only for code 200 and only if the
     * activity is not finishing, since the reply arrives after the request and the screen may have
     * closed by then.
     */
    public void confirmReceipt(final String orderId) {
        ApiRequests.receiveOrder(orderId)
                .doOnSubscribe(ReceiveOrderLoadingConsumer.create(this))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Dismissed after the superclass has handled the error, so a failed
                        // request does not leave the dialog showing.
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@NonNull HttpResult httpResult) {
                        DialogHelper.dismissLoading();
                        CommonUtils.showToast(httpResult.getMsg());
                        if (httpResult.getCode() == 200
                                && !activity.isFinishing()) {
                            GoodsCommentOrderActivity.start(activity, orderId);
                        }
                    }


                });
    }

    /**
     * Shows loading on subscribe and toasts the server message for any result code; nothing else
     * on screen is updated here.
     */
    private void removeOrder(String orderId) {
        ApiRequests.deleteOrder(orderId)
                .doOnSubscribe(RemoveOrderLoadingConsumer.create(this))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@NonNull HttpResult httpResult) {
                        DialogHelper.dismissLoading();
                        CommonUtils.showToast(httpResult.getMsg());
                    }
                });
    }

    /**
     * Reached only after the cancel dialog is confirmed. The activity is finished after any reply,
     * whatever its code. On error it stays open and only the loading dialog is closed.
     */
    private void cancelOrder(String orderId) {
        ApiRequests.cancelStoreOrder("", orderId)
                .doOnSubscribe(CancelOrderLoadingConsumer.create(this))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@NonNull HttpResult httpResult) {
                        DialogHelper.dismissLoading();
                        CommonUtils.showToast(httpResult.getMsg());
                        activity.finish();
                    }
                });
    }

    /**
     * Unlike the other requests, loading is shown before subscribing, as a dialog the user cannot
     * cancel. The order id is sent as the order_id parameter. Code 200 opens the shopping cart,
     * any other code toasts the server message, and the dialog is dismissed in both cases.
     */
    public void buyAgain(String orderId) {
        DialogHelper.showLoadingNotCancelable(activity);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        ApiRequests.buyAgain(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the subscription to the shared container means disposing that container
                // cancels this request.
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult httpResult) {
                if (httpResult.getCode() == 200) {
                    activity.startActivity(new Intent(activity, ShopCartActivity.class));
                } else {
                    CommonUtils.showToast(httpResult.getMsg());
                }
                DialogHelper.dismissLoading();
            }


        });
    }

    /**
     * Needs at least two comma-separated parts. Null, a value without a comma, or "a," (the
     * trailing empty part is dropped) returns without doing anything. The chat screen opens only
     * if the chat client reports an earlier login. The bundle carries the formatted first part
     * joined to the raw second part by a newline, plus the raw second part alone.
     */
    private void openOnlineService(String param) {
        if (param != null) {
            // Starts empty so that a value without a comma fails the length check below.
            String[] split = new String[0];
            if (param.contains(",")) {
                split = param.split(",");
            }
            if (split == null || split.length < 2) {
                return;
            }
            if (ChatClient.getInstance().isLoggedInBefore()) {
                LogUtil.e(CommonUtils.formatText(split[0]) + CommonUtils.formatText(split[1]));
                Bundle bundle = new Bundle();
                bundle.putString("1101", CommonUtils.formatText(split[0]) + "\n" + split[1]);
                bundle.putString("1103", "");
                bundle.putString("1104", "");
                bundle.putString("1105", split[1]);
                Intent intent = new IntentBuilder(activity)
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setShowUserNick(true)
                        .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                        .setBundle(bundle)
                        .build();
                activity.startActivity(intent);
            }
        }


    }
}
