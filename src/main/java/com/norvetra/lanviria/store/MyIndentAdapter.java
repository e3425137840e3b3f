/*
 * Binds one order group per row of a list, showing the totals line, a status label and up to two
 * action buttons whose text depends on the order state, order type, group-buy state and refund
 * state. bindOrder first works out the labels and button texts, then attaches click listeners that
 * branch on the text the buttons currently show. Those branches open other screens or confirm and
 * then call the server through ApiRequests. On success the order is removed from the shared orders
 * list and the registered listener is told about it.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.LogisticsBean;
import com.norvetra.lanviria.db.bean.MyIndentBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.store.order.view.NewGoodsEvaluateActivity;
import com.norvetra.lanviria.user.NewReturnDetailActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.ScrollRecyclerview;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * Row adapter for order groups; callers register OnItemRemovedListener or OnDataChangedListener to
 * learn when a server action removed an order from the list.
 */
@Deprecated
public class MyIndentAdapter extends BaseQuickAdapter<MyIndentBean.DatasBean.OrderGroupListBean, BaseViewHolder> {

    /**
     * Same list object passed to super in the constructor; the server callbacks remove entries
     * from it by position.
     */
    private List<MyIndentBean.DatasBean.OrderGroupListBean> orders;
    /**
     * Used to start activities and show dialogs from click handlers, so it must be able to start
     * activities.
     */
    Context context;

    /**
     * Told after a single row is removed; when it is null the row is still dropped from orders,
     * but notifyItemRemoved is not called.
     */
    OnItemRemovedListener itemRemovedListener;
    /**
     * Told after a group-buy cancel, which refreshes the whole list instead of one row.
     */
    OnDataChangedListener dataChangedListener;

    /**
     * Order state that switches a row into evaluation mode: the rating bar is shown instead of the
     * totals and status, and the only button offered deletes the evaluation.
     */
    public static final int EVALUATION_DELETED_STATE = 10086;


    /**
     * Keeps the data reference in orders so that later removals edit the same list the adapter
     * displays.
     */
    public MyIndentAdapter(Context mContext, int layoutResId, List<MyIndentBean.DatasBean.OrderGroupListBean> data) {
        super(layoutResId, data);
        this.context = mContext;
        this.orders = data;
    }

    /**
     * Every bind goes through bindOrder, so subclasses can override that one method.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyIndentBean.DatasBean.OrderGroupListBean item) {
        bindOrder(helper, item);
    }

    /**
     * The body is assignment only: each branch sets text or visibility for the views it touches,
     * then attaches listeners that capture orderListBean and helper.
     */
    protected void bindOrder(BaseViewHolder helper, MyIndentBean.DatasBean.OrderGroupListBean item) {

        MyIndentBean.DatasBean.OrderGroupListBean.OrderListBean orderListBean = item.getOrder_list();
        // A group without an order_list leaves the row exactly as the recycled holder had it.
        if (orderListBean == null) return;

        // The bean's own list is used, not a copy, so the gift items appended below stay in the
        // bean.
        List<MyIndentBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> extendOrderGoodsBeans
                = orderListBean.getExtend_order_goods();
        List<MyIndentBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean>
                zengpin_list = orderListBean.getZengpin_list();

        // Sums goods_num over all items; each goods_num must parse as an integer, otherwise
        // parseInt throws.
        int goodsNumSum = 0;
        for (MyIndentBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean goodsBean : extendOrderGoodsBeans) {
            goodsNumSum += Integer.parseInt(goodsBean.getGoods_num());
        }
        /*
        * 如果有赠品
        * */
        // 赠品列表不为空&&赠品&主商品不全有
        if (zengpin_list != null && !extendOrderGoodsBeans.containsAll(zengpin_list)) {
            extendOrderGoodsBeans.addAll(zengpin_list);
            for (MyIndentBean.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean goodsBean : zengpin_list) {
                goodsNumSum += Integer.parseInt(goodsBean.getGoods_num());
            }
        }

        // A new LinearLayoutManager is set on every bind, built on the application context.
        ScrollRecyclerview orderRlv = helper.getView(R.id.my_rlv);
        orderRlv.setLayoutManager(new LinearLayoutManager(AppContext.application));

        // Non-evaluation rows get the totals text; the rating-bar row instead hides the status and
        // total areas.
        if (orderListBean.getOrder_state() != EVALUATION_DELETED_STATE) {
            // Order type 4 is a group buy; its totals line depends on order_state and on
            // groupbuy_state.
            if (orderListBean.getOrder_type() == 4) {
                if (orderListBean.getOrder_state() == 10) {
                    // groupbuy_state 0 means deposit unpaid, 1 means deposit paid, and 2 means the
                    // group succeeded and the balance is due, labelled with groupbuy_count. Any
                    // other value leaves pay_count_tv as the recycled view had it.
                    if (orderListBean.getGroupbuy_state() == 0) {
                        helper.setText(R.id.pay_count_tv, "待付定金:");
                    } else if (orderListBean.getGroupbuy_state() == 1) {
                        helper.setText(R.id.pay_count_tv, "已付定金:");
                    } else if (orderListBean.getGroupbuy_state() == 2) {
                        helper.setText(R.id.pay_count_tv, "共" + orderListBean.getGroupbuy_count() + "人团购成功 还需付:");
                    }
                    helper.setText(R.id.pay_freight_tv, "(包邮)");
                } else if (orderListBean.getOrder_state() == 0) {
                    helper.setText(R.id.pay_count_tv, "共计1件商品 合计:");
                    helper.setText(R.id.pay_freight_tv, "(包邮)");
                } else {
                    helper.setText(R.id.pay_count_tv, "共计1件商品 合计:");
                    helper.setText(R.id.pay_freight_tv, "(含定金" + orderListBean.getPaid_price() + "元)");
                }
                helper.setText(R.id.pay_total_tv, "￥" + orderListBean.getOrder_amount());
            } else {
                // refund_state is a numeric string; any value above zero swaps the totals for the
                // refund amount.
                if (Integer.parseInt(orderListBean.getRefund_state()) > 0) {
                    if (TextUtils.isEmpty(orderListBean.getRefund_time())) {
                        helper.setText(R.id.pay_count_tv, "       退款金额: ");
                    } else {
                        // refund_time is in seconds and is multiplied by 1000 for formatTime, so
                        // "1500" becomes 1500000 milliseconds.
                        String time = CommonUtils.formatTime(Long.parseLong(orderListBean.getRefund_time()) * 1000);
                        helper.setText(R.id.pay_count_tv, time + "       退款金额: ");
                    }
                    helper.setText(R.id.pay_total_tv, "￥" + orderListBean.getRefund_amount());
                    helper.setText(R.id.pay_freight_tv, "");
                } else {
                    // goodsNumSum includes the gift quantities added above.
                    helper.setText(R.id.pay_count_tv, "共计" + goodsNumSum + "件商品 合计:");
                    helper.setText(R.id.pay_freight_tv, "(含运费" + orderListBean.getShipping_fee() + "元)");
                    helper.setText(R.id.pay_total_tv, "￥" + orderListBean.getOrder_amount());
                }
            }
            helper.setVisible(R.id.eva_score_rb, false);
            helper.setVisible(R.id.my_state_tv, true);
            helper.setVisible(R.id.my_total_rl, true);
        } else {
            helper.setVisible(R.id.eva_score_rb, true);
            helper.setVisible(R.id.my_state_tv, false);
            helper.setVisible(R.id.my_total_rl, false);
        }

        TextView button1Tv = helper.getView(R.id.my_button1_tv);
        TextView button2Tv = helper.getView(R.id.my_button2_tv);

        // Sets the two buttons per order state. States not listed here touch neither button, so
        // they keep whatever an earlier bind of this recycled row left.
        switch (orderListBean.getOrder_state()) {

            case 0://已取消
                helper.setVisible(R.id.my_button1_tv, false);
                helper.setVisible(R.id.my_button2_tv, true);
                helper.setText(R.id.my_button2_tv, "移除订单");
                break;
            // A pending-payment order defaults to pay plus cancel; a group buy then overrides this
            // by groupbuy_state.
            case 10://待付款
                /*
                 * 团购
                 * */
                helper.setVisible(R.id.my_button1_tv, true);
                helper.setVisible(R.id.my_button2_tv, true);
                helper.setText(R.id.my_button1_tv, "立即支付");
                helper.setText(R.id.my_button2_tv, "取消订单");
                if (orderListBean.getOrder_type() == 4) {
                    if (orderListBean.getGroupbuy_state() != 0) {
                        // After the deposit is paid the buyer can only contact support; once the
                        // group succeeds, button1 becomes the pay-balance action and the cancel
                        // button stays.
                        if (orderListBean.getGroupbuy_state() == 1) {
                            helper.setVisible(R.id.my_button1_tv, true);
                            helper.setVisible(R.id.my_button2_tv, false);
                            helper.setText(R.id.my_button1_tv, "联系客服");
                        } else if (orderListBean.getGroupbuy_state() == 2) {
                            helper.setText(R.id.my_button1_tv, "支付尾款");
                        }
                    }
                }
                break;
            case 20://待发货
                /**
                 * if order refunding then show refund detail
                 * */
                if (Integer.parseInt(orderListBean.getRefund_state()) > 0) {
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, false);
                    if ("1".equals(orderListBean.getRefund_type())) {
                        helper.setText(R.id.my_button1_tv, "退款详情");
                    } else {
                        helper.setText(R.id.my_button1_tv, "退货详情");
                    }
                } else if ("货到付款".equals(orderListBean.getPayment_name())) {
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, true);
                    helper.setText(R.id.my_button1_tv, "联系客服");
                    helper.setText(R.id.my_button2_tv, "取消订单");
                } else {
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, false);
                    helper.setText(R.id.my_button1_tv, "联系客服");
                }
                break;
            // Awaiting receipt: the buyer can confirm receipt or view logistics unless a refund is
            // running.
            case 30:
                if (Integer.parseInt(orderListBean.getRefund_state()) > 0) {
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, false);
                    if ("1".equals(orderListBean.getRefund_type())) {
                        helper.setText(R.id.my_button1_tv, "退款详情");
                    } else {
                        helper.setText(R.id.my_button1_tv, "退货详情");
                    }
                } else {
                    //待收货
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, true);
                    helper.setText(R.id.my_button1_tv, "确认收货");
                    helper.setText(R.id.my_button2_tv, "查看物流");
                }
                break;
            case 40://待评论
                if (Integer.parseInt(orderListBean.getRefund_state()) > 0) {
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, false);
                    if ("1".equals(orderListBean.getRefund_type())) {
                        helper.setText(R.id.my_button1_tv, "退款详情");
                    } else {
                        helper.setText(R.id.my_button1_tv, "退货详情");
                    }
                    // Only refund_state exactly "1" also offers a review on button2; the break
                    // below keeps the normal review branch from overwriting these buttons.
                    if ("1".equals(orderListBean.getRefund_state())) {
                        if (orderListBean.isIf_evaluation()) {
                            helper.setVisible(R.id.my_button2_tv, true);
                            helper.setText(R.id.my_button2_tv, "立即评论");
                        } else if (orderListBean.isIf_evaluation_again()) {
                            helper.setVisible(R.id.my_button2_tv, true);
                            helper.setText(R.id.my_button2_tv, "追加评论");
                        }
                    }
                    break;
                }
                // Without a refund, a first review takes priority over an appended review; when
                // neither is allowed the order can only be removed.
                if (orderListBean.isIf_evaluation()) {
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, false);
                    helper.setText(R.id.my_button1_tv, "立即评论");
                } else if (orderListBean.isIf_evaluation_again()) {
                    helper.setVisible(R.id.my_button1_tv, true);
                    helper.setVisible(R.id.my_button2_tv, false);
                    helper.setText(R.id.my_button1_tv, "追加评论");
                } else {
                    helper.setVisible(R.id.my_button1_tv, false);
                    helper.setVisible(R.id.my_button2_tv, true);
                    helper.setText(R.id.my_button2_tv, "移除订单");
                }

                break;
            // Same value as EVALUATION_DELETED_STATE; geval_scores must parse as a float for the
            // rating bar.
            case 10086:
                RatingBar scoreRb = helper.getView(R.id.eva_score_rb);
                scoreRb.setRating(Float.parseFloat(orderListBean.getGeval_scores()));
                helper.setVisible(R.id.my_button1_tv, true);
                helper.setVisible(R.id.my_button2_tv, false);
                helper.setText(R.id.my_button1_tv, "删除评论");
                break;
        }

        // Set for every row, including evaluation rows where this view was hidden above.
        helper.setText(R.id.my_state_tv, orderListBean.getState_desc());

        // Dispatches on the button's current text, so the label strings set above are what these
        // branches match; changing a label means changing both places.
        button2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("查看物流".equals(button2Tv.getText().toString())) {

                    // Each package in the response contributes its pid, in response order, and the
                    // logistics screen opens on package 0.
                    ApiRequests.getLogistics(orderListBean.getOrder_id()).subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(Object object) {
                            handleLogistics((LogisticsBean) object);
                        }

                        public void handleLogistics(LogisticsBean bean) {
                            // Any code other than 200 only shows a toast.
                            if (bean.getCode() == 200) {
                                int packageNum = bean.getDatas().size();
                                String[] pids = new String[packageNum];
                                for (int i = 0; i < packageNum; i++) {
                                    pids[i] = bean.getDatas().get(i).getPid();
                                }
                                startLogisticsActivity(packageNum, orderListBean.getOrder_id(), pids, 0);
                            } else {
                                CommonUtils.showToast("请求失败");
                            }
                        }
                    });

                } else if ("移除订单".equals(button2Tv.getText().toString())) {

                    DialogHelper.showConfirmDialog(context, "温馨提示", "是否确定移除此订单？", new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // helper.getPosition() is read when the user confirms, not when the
                            // row was bound.
                            removeOrder(helper.getPosition(), orderListBean.getOrder_id());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                } else if ("取消订单".equals(button2Tv.getText().toString()) || "取消团购".equals(button2Tv.getText().toString())) {

                    // Default prompt; group-buy orders replace it below.
                    SpannableString message = new SpannableString("是否确定取消此订单？");

                    if (orderListBean.getOrder_type() == 4) {
                        if (orderListBean.getGroupbuy_state() == 1) {
                            // The span starts at index 10, the length of the question plus its
                            // question mark, so only the text after it is drawn at 13dp in the
                            // small-text colour.
                            message = new SpannableString("是否确定取消此订单？\n\n(定金将在72小时内原路退回)");
                            message.setSpan(new AbsoluteSizeSpan(13, true), 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyIndentAdapter.this.context, R.color.small_text)), 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (orderListBean.getGroupbuy_state() == 2) {
                            // Once the group has succeeded the note says the deposit is not
                            // refunded and is drawn in red.
                            message = new SpannableString("是否确定取消此订单？\n\n定金" + orderListBean.getPaid_price() + "元不退的哦~");
                            message.setSpan(new AbsoluteSizeSpan(13, true), 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            message.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Checked after the groupbuy_state cases, so a group buy awaiting shipment
                        // always gets this message, whichever groupbuy_state it has.
                        if (orderListBean.getOrder_state() == 20) {
                            message = new SpannableString("是否确定取消此订单？\n\n(将在72小时内退款, 定金"+orderListBean.getPaid_price()+"元不退哦)");
                            message.setSpan(new AbsoluteSizeSpan(13, true), 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyIndentAdapter.this.context, R.color.small_text)), 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }


                    DialogHelper.showConfirmDialog(context, "温馨提示", message, new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // The order type is passed on so the success path can choose between a
                            // full refresh and a single-row removal.
                            applyOrderAction(helper.getPosition(), orderListBean.getOrder_id(), orderListBean.getOrder_type());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if ("立即评论".equals(button2Tv.getText().toString())) {
                    context.startActivity(new Intent(context, NewGoodsEvaluateActivity.class)
                            .putExtra("ORDER_ID", orderListBean.getOrder_id()));

                } else if ("追加评论".equals(button2Tv.getText().toString())) {

                    AppendEvaluateActivity.launch(context, orderListBean.getOrder_id());
                }
            }
        });

        // Requires at least one goods item; the first item's name and image are captured for the
        // customer-service chat.
        final String goodsName = extendOrderGoodsBeans.get(0).getGoods_name();
        final String goodsImageUrl = extendOrderGoodsBeans.get(0).getGoods_image_url();

        // Like button2, branches on the label bound above.
        button1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("立即评论".equals(button1Tv.getText().toString())) {
                    context.startActivity(new Intent(context, NewGoodsEvaluateActivity.class)
                            .putExtra("ORDER_ID", orderListBean.getOrder_id()));
                } else if ("追加评论".equals(button1Tv.getText().toString())) {

                    AppendEvaluateActivity.launch(context, orderListBean.getOrder_id());
                } else if ("确认收货".equals(button1Tv.getText().toString())) {

                    DialogHelper.showConfirmDialog(context, "温馨提示", "是否确定收货？", new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirming receipt also takes the order out of this list once the
                            // server accepts it.
                            removeOrderWithResult(helper.getPosition(), orderListBean.getOrder_id());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if ("立即支付".equals(button1Tv.getText().toString()) || "支付尾款".equals(button1Tv.getText().toString())) {
                    // Both the first payment and the group-buy balance use the same payment
                    // screen, keyed by pay_sn.
                    Intent intent = new Intent(context, PaymentActivity.class);
                    intent.putExtra("PAY_SN", orderListBean.getPay_sn());
                    intent.putExtra("IS_PAY_NOW", true);
                    context.startActivity(intent);
                } else if ("联系客服".equals(button1Tv.getText().toString())) {
                    // The chat opens only when the chat client has logged in before; otherwise the
                    // tap does nothing.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        // Passes the first goods name, order amount, first image URL and order id
                        // under these keys.
                        Bundle ext = new Bundle();
                        ext.putString("1101", goodsName);
                        ext.putString("1103", orderListBean.getOrder_amount());
                        ext.putString("1104", goodsImageUrl);
                        ext.putString("1105", orderListBean.getOrder_id());

                        Intent intent = new IntentBuilder(context)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                .setShowUserNick(true)
                                .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                                .setBundle(ext)
                                .build();
                        context.startActivity(intent);
                    }
                } else if ("退款详情".equals(button1Tv.getText().toString()) || "退货详情".equals(button1Tv.getText().toString())) {
                    // Only refund_type "2" opens the detail as a return; every other type opens it
                    // as a refund.
                    boolean isReturn = "2".equals(orderListBean.getRefund_type());
                    Intent intent = new Intent(context, NewReturnDetailActivity.class);
                    intent.putExtra("IS_RETURN", isReturn);
                    intent.putExtra("RETURN_ID", orderListBean.getRefund_id());
                    context.startActivity(intent);
                } else if ("删除评论".equals(button1Tv.getText().toString())) {
                    // Uses the layout position at tap time as the index to remove once the
                    // deletion succeeds.
                    cancelOrder(orderListBean.getGeval_id(), helper.getLayoutPosition());
                }
            }
        });

        // Tapping the row body opens the order detail with its id and pay_sn.
        helper.getView(R.id.indent_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LineItemActivity.class);
                intent.putExtra("ORDER_ID", orderListBean.getOrder_id());
                intent.putExtra("PAY_SN", orderListBean.getPay_sn());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Despite its name, deletes the evaluation with evalId and, if the server accepts, removes the
     * row at position.
     */
    private void cancelOrder(String evalId, final int position) {
        ApiRequests.deleteEvaluation(evalId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object object) {
                handleResult((HttpResult) object);
            }

            public void handleResult(HttpResult result) {
                // Concatenating with "" turns the code into a string before comparing, so the
                // check reads the same whatever type getCode returns.
                if ("200".equals("" + result.getCode())) {
                    // position is the index captured when the button was tapped; the list must not
                    // have shifted before this callback runs.
                    orders.remove(position);
                    if (itemRemovedListener != null) {
                        notifyItemRemoved(position);
                        itemRemovedListener.onItemRemoved(position);
                    }
                } else {
                    CommonUtils.showToastRes(R.string.error_operation);
                }
            }
        });
    }

    /**
     * Confirms receipt on the server and then removes the order row; the loading dialog appears on
     * subscribe and is dismissed on both the result and the error path.
     */
    private void removeOrderWithResult(final int position, String orderId) {
        ApiRequests.receiveOrder(orderId).doOnSubscribe(disposable -> DialogHelper.showLoading(context))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object object) {
                        handleResult((HttpResult) object);
                    }

                    public void handleResult(@NonNull HttpResult result) {
                        // Dismissed before the code check, so a rejected request also closes the
                        // loading dialog.
                        DialogHelper.dismissLoading();
                        if (result.getCode() == 200) {
                            orders.remove(position);
                            if (itemRemovedListener != null) {
                                notifyItemRemoved(position);
                                itemRemovedListener.onItemRemoved(position);
                            }
                        } else {
                            CommonUtils.showToastRes(R.string.error_operation);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the shared error handling first, then the loading
                        // dialog is closed.
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Deletes the order on the server; on success it follows the same remove-and-notify steps as
     * receipt confirmation.
     */
    private void removeOrder(final int position, String orderId) {
        ApiRequests.deleteOrder(orderId).doOnSubscribe(disposable -> DialogHelper.showLoading(context))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object object) {
                        handleResult((HttpResult2) object);
                    }

                    public void handleResult(@NonNull HttpResult2 result) {
                        DialogHelper.dismissLoading();
                        // A non-200 code leaves the list untouched and shows the generic
                        // operation-error message.
                        if (result.getCode() == 200) {
                            orders.remove(position);
                            if (itemRemovedListener != null) {
                                notifyItemRemoved(position);
                                itemRemovedListener.onItemRemoved(position);
                            }
                        } else {
                            CommonUtils.showToastRes(R.string.error_operation);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Cancels the order on the server; type is the order type of the cancelled order.
     */
    private void applyOrderAction(final int position, String orderId, final int type) {

        ApiRequests.cancelOrder(orderId).doOnSubscribe(disposable -> DialogHelper.showLoading(context))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object object) {
                        handleResult((HttpResult2) object);
                    }

                    public void handleResult(@NonNull HttpResult2 result) {
                        DialogHelper.dismissLoading();
                        if (result.getCode() == 200) {
                            // The entry is removed from orders before either notification path is
                            // chosen.
                            orders.remove(position);
                            // A group-buy cancel refreshes the whole list and tells
                            // dataChangedListener; other orders remove one row and tell
                            // itemRemovedListener. In each case the notify call only happens when
                            // the matching listener is set.
                            if (type == 4) {
                                //团购
                                if (dataChangedListener != null) {
                                    notifyDataSetChanged();
                                    dataChangedListener.onDataChanged();
                                }
                            } else {
                                if (itemRemovedListener != null) {
                                    notifyItemRemoved(position);
                                    itemRemovedListener.onItemRemoved(position);
                                }
                            }

                        } else {
                            CommonUtils.showToastRes(R.string.error_operation);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Applies the white material-button drawable through CommonUtils, using the application
     * context.
     */
    private void setWhiteButtonBackground(View view) {
        CommonUtils.setViewBackground(AppContext.application, view, R.drawable.bg_material_button_white);
    }

    /**
     * Replaces any earlier listener; passing null turns off the row-removal notifications.
     */
    public void setItemRemovedListener(OnItemRemovedListener listener) {
        itemRemovedListener = listener;
    }

    public void setDataChangedListener(OnDataChangedListener listener) {
        dataChangedListener = listener;
    }

    /**
     * Receives the adapter position of the row that was just removed.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved(int position);
    }

    /**
     * Called after notifyDataSetChanged, once a group-buy order has been cancelled.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * Starts the logistics screen with the order id, the package count, the pid of each package
     * and the index of the package to show first.
     */
    private void startLogisticsActivity(int packageNum, String orderId, String[] pids, int mPos) {
        Intent intent = new Intent(mContext, LogisticsPackageActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_package_num", packageNum);
        intent.putExtra("extra_pid", pids);
        intent.putExtra("extra_position", mPos);
        mContext.startActivity(intent);
    }
}
