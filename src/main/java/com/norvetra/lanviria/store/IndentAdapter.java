/*
 * Binds each order in the list to a card that shows its state, its goods (through a nested
 * IndentGoodsAdapter), its totals and up to two action buttons taken from the server's button
 * list. A tap on a button goes to handleAction. handleAction dispatches on the action string: it
 * opens a screen, asks for confirmation, or sends an RxJava request through ApiRequests. Request
 * results are reported with toasts and the loading dialog. Successful removals change the list
 * passed to the constructor and are reported to the optional listeners set through the setters. In
 * lists of type "join", group-buy countdowns are started on bind and on attach, and stopped on
 * detach.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.flyco.roundview.RoundTextView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.order.view.NewGoodsEvaluateActivity;
import com.norvetra.lanviria.user.NewReturnDetailActivity2;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.ScrollRecyclerview;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 订单列表页面适配器
 */
public class IndentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host screen: it inflates rows and starts every screen, dialog and share popup opened from a
     * card.
     */
    Activity activity;
    /**
     * The caller's own list object. receiveOrder, cancelOrder and deleteOrder remove entries from
     * it in place, so the owner sees the same changes.
     */
    private List<IndentBean.OrderListBean> orders;
    /**
     * Owned by the caller. buyAgain and addToCart add their subscriptions here so the owner can
     * dispose of them with the screen.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * List kind. Only the value "join" makes attach and detach restart and stop the group-buy
     * countdown.
     */
    private String type;

    public IndentAdapter(Activity activity, String type, List<IndentBean.OrderListBean> orders, CompositeDisposable compositeDisposable) {
        this.activity = activity;
        this.orders = orders;
        this.compositeDisposable = compositeDisposable;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return orders == null ? 0 : orders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the card's XML width (the list's width) applies.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_myindent, parent, false);
        return new IndentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final IndentBean.OrderListBean bean = orders.get(position);

        // Rows whose bean or info is null return before any view is touched.
        if (bean == null || bean.getInfo() == null) {
            return;
        }

        final IndentViewHolder viewHolder = (IndentViewHolder) holder;
        // Each bind gives the nested goods list a fresh layout manager and adapter on the
        // application context, so a recycled card shows only this order's goods.
        viewHolder.goodsList.setLayoutManager(new LinearLayoutManager(AppContext.application));
        // With type 1 the goods adapter prints each item's own price. The fixed "2" is not empty,
        // so the goods price line is never hidden on these cards.
        viewHolder.goodsList.setAdapter(new IndentGoodsAdapter(activity, R.layout.item_indent_shop, bean.getGoods(), "2", 1));
        viewHolder.stateText.setText(bean.getInfo().getOrder_state_text());
        viewHolder.countText.setText(String.format("共%s件商品  实付款:", bean.getInfo().getGoods_num()));
        viewHolder.totalText.setText("￥" + bean.getInfo().getOrder_amount());
        viewHolder.freightText.setText(bean.getInfo().getShipping_fee());
        // Buttons arrive in display order: index 0 fills the primary view and index 1 the
        // secondary one. Later entries are not shown.
        final List<IndentBean.OrderListBean.ButtonBean> buttons = bean.getButton();
        if (!ListUtils.isEmpty(buttons)) {
            viewHolder.primaryButton.setText(buttons.get(0).getText());
            viewHolder.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAction(buttons.get(0), bean, position);
                }
            });
            // Only the first button's action is checked. A group-buy button shows the countdown
            // and gets a green filled style.
            if ("groupbuy".equals(buttons.get(0).getAction()) && bean.getInfo().getGroupbuy() != null) {
                viewHolder.timerLayout.setVisibility(View.VISIBLE);
                // endtime is in seconds and is scaled to milliseconds before now is subtracted. An
                // end 90 s away gives 90 000 ms and starts the timer; an end already past gives a
                // negative value, and the timer shows zeros.
                viewHolder.refreshTimer(bean.getInfo().getGroupbuy().getEndtime() * 1000L - System.currentTimeMillis());
                viewHolder.primaryButton.setTextColor(ResourceUtils.getColor(R.color.white));
                viewHolder.primaryButton.getDelegate().setBackgroundColor(ResourceUtils.getColor(R.color.ff43bd1f));
                viewHolder.primaryButton.getDelegate().setStrokeColor(ResourceUtils.getColor(R.color.ff43bd1f));
            } else {
                // The default style is set again because holders are reused. Without this, a card
                // bound after a group-buy order would keep the green button and the visible timer.
                viewHolder.timerLayout.setVisibility(View.GONE);
                viewHolder.primaryButton.setTextColor(ResourceUtils.getColor(R.color.ff666666));
                viewHolder.primaryButton.getDelegate().setBackgroundColor(ResourceUtils.getColor(R.color.white));
                viewHolder.primaryButton.getDelegate().setStrokeColor(ResourceUtils.getColor(R.color.gray_light));
            }

            // With exactly one button the secondary view is hidden, so a listener left from an
            // earlier row cannot be tapped. That listener is replaced only when a second button
            // exists.
            if (buttons.size() == 1) {
                viewHolder.primaryButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setVisibility(View.GONE);
            } else if (buttons.size() > 1) {
                viewHolder.primaryButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setText(buttons.get(1).getText());
                viewHolder.secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleAction(buttons.get(1), bean, position);
                    }
                });
            }
        } else {
            // When ListUtils reports no buttons, both views are hidden.
            viewHolder.primaryButton.setVisibility(View.GONE);
            viewHolder.secondaryButton.setVisibility(View.GONE);
        }

        // A tap anywhere else on the card opens the H5 order page, with the order id as the
        // order_id query parameter.
        viewHolder.itemView.setOnClickListener(v -> {
            // 进入订单详情页面
            SkipHelper.openH5Page(activity, AppConstants.appH5Url + "order/show?order_id=" + bean.getInfo().getOrder_id());
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Log.d("MyIndentAdapterNew", "onViewAttachedToWindow");
        if (holder instanceof IndentViewHolder) {
            IndentViewHolder viewHolder = (IndentViewHolder) holder;
            // The adapter position can be NO_POSITION while the adapter is changing, so it is
            // checked before orders is indexed.
            int position = viewHolder.getAdapterPosition();
            // The remaining time is recomputed from endtime instead of resumed, so time spent off
            // screen still counts. A row detached with 60 s left and reattached 20 s later
            // restarts at about 40 s.
            if ("join".equals(type) && position != RecyclerView.NO_POSITION && orders.get(position) != null
                    && orders.get(position).getInfo() != null && orders.get(position).getInfo().getGroupbuy() != null) {
                viewHolder.refreshTimer(orders.get(position).getInfo().getGroupbuy().getEndtime() * 1000L - System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Log.d("MyIndentAdapterNew", "onViewDetachedFromWindow");
        // Stopping here, when the row leaves the window, pairs with the restart in
        // onViewAttachedToWindow.
        if ("join".equals(type) && holder instanceof IndentViewHolder) {
            ((IndentViewHolder) holder).countdownView.stop();
        }
    }

    /**
     * bean is the tapped button, order is the row's order and position is its index at bind time.
     * Unknown actions do nothing. order.getInfo() is read without a check; listeners are attached
     * only after onBindViewHolder's null guard has passed.
     */
    private void handleAction(IndentBean.OrderListBean.ButtonBean bean, IndentBean.OrderListBean order, final int position) {
        if (bean == null || order == null) {
            return;
        }
        final String id = order.getInfo().getOrder_id();
        LogUtil.e(bean.getAction() + bean.getText());
        switch (bean.getAction()) {
            // remove_order goes through cancelOrder, which calls ApiRequests.removeOrder and drops
            // the row on success.
            case "remove_order"://删除订单
                cancelOrder(position, id);
                break;
            case "buy_again"://再次购买
                buyAgain(id);
                break;
            case "cancel_order"://取消订单
                // Cancelling needs confirmation first. On confirm, the request is sent and a full
                // reload is requested through actionListener instead of removing the row.
                DialogHelper.showConfirmDialog(activity, "温馨提示", "是否确定取消此订单？", new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        applyAfterSale(position, id, -1);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case "pay_order"://付款
                // The payment screen receives the order id and IS_PAY_NOW set to true.
                Intent intent = new Intent(activity, PaymentActivity.class);
                intent.putExtra("ORDER_ID", id);
                intent.putExtra("IS_PAY_NOW", true);
                activity.startActivity(intent);
                break;
            case "refund_order"://退款
                NewReturnDetailActivity2.start(activity,id,null);
                break;
            case "evaluate"://评价
                // Both evaluate actions use request code 10010, so the host's result handler
                // receives them under the same code. evaluate_again differs only by its TYPE
                // extra.
                activity.startActivityForResult(new Intent(activity, NewGoodsEvaluateActivity.class).
                        putExtra("ORDER_BEAN", order), 10010);
                break;
            case "evaluate_again"://追加评价
                activity.startActivityForResult(new Intent(activity, NewGoodsEvaluateActivity.class).putExtra("ORDER_BEAN", order).
                        putExtra("TYPE", 16), 10010);
                break;
            case "get_express":
                openLogistics(id);
                break;
            case "receive_order":
                // Receipt also needs confirmation. receiveOrder then removes the row and opens the
                // comment page.
                DialogHelper.showConfirmDialog(activity, "温馨提示", "是否确定收货？", new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        receiveOrder(position, id);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case "online_service":
                openCustomerService(order);
                break;
            case "comments":
                GoodsCommentOrderActivity.start(activity,id);
                break;
            case "groupbuy"://拼团邀请
                // Shares the order's group-buy data. shareGroupBuy returns at once if that data is
                // null.
                shareGroupBuy(order.getInfo().getGroupbuy(), activity);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless the chat client reports an earlier login. It reads the first goods item,
     * so the order must have at least one.
     */
    private void openCustomerService(IndentBean.OrderListBean bean) {
        if(bean == null || !ChatClient.getInstance().isLoggedInBefore()){
            return;
        }
        String goodsName = bean.getGoods().get(0).getGoods_name();
        String goodsImg = bean.getGoods().get(0).getGoods_image();

        // The goods name, order amount, goods image and order id are packed into a bundle for the
        // chat screen.
        Bundle bundle = new Bundle();
        bundle.putString("1101", goodsName);
        bundle.putString("1103", bean.getInfo().getOrder_amount());
        bundle.putString("1104", goodsImg);
        bundle.putString("1105", bean.getInfo().getOrder_id());

        // Builds the ChatActivity intent with visitor info from ChatInfoFactory and nicknames
        // shown.
        Intent intent = new IntentBuilder(activity)
                .setTargetClass(ChatActivity.class)
                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                .setShowUserNick(true)
                .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                .setBundle(bundle)
                .build();
        activity.startActivity(intent);
    }
    private void openLogistics(String order_id) {
        SkipHelper.openH5Page(activity,AppConstants.appH5Url+"order/express?order_id="+order_id);
    }

    /**
     * Encodes the goods as id|count pairs, each followed by a comma, then drops the last
     * character. Goods 12 ×2 and 7 ×1 build 12|2,7|1, and the trim gives 12|2,7|1.
     */
    private String buildGoodsKey(IndentBean.OrderListBean bean) {
        StringBuilder builder = new StringBuilder();
        if (bean != null && !ListUtils.isEmpty(bean.getGoods())) {
            for (IndentBean.OrderListBean.GoodsBean g : bean.getGoods()) {
                builder.append(g.getGoods_id()).append("|").append(g.getGoods_num()).append(",");
            }
        }

        return StringUtils.removeLastChar(builder.toString());
    }

    /**
     * Asks the server to refill the cart from an order. Code 200 opens the cart screen; any other
     * code shows the server message. The user cannot dismiss the loading dialog, so both the
     * result path and the error path dismiss it.
     */
    public void buyAgain(String id) {
        DialogHelper.showLoadingNotCancelable(activity);
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        ApiRequests.buyAgain(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            // Not an override. onNext calls it after casting the emitted object.
            public void handleResult(HttpResult result) {
                if (result.getCode() == 200) {
                    activity.startActivity(new Intent(activity, ShopCartActivity.class));
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                DialogHelper.dismissLoading();
            }

            // Handing the subscription to the shared CompositeDisposable lets the owner cancel the
            // request when the screen goes away.
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Same flow as buyAgain. isPackage chooses the request key: bl_id for a package, goods_id for
     * a single item.
     */
    public void addToCart(String id, boolean isPackage) {
        DialogHelper.showLoadingNotCancelable(activity);
        Map<String, String> map = new HashMap<>();
        if (isPackage) {
            map.put("bl_id", id);
        } else {
            map.put("goods_id", id);
        }
        ApiRequests.addToCart(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult<CartListModel> result) {
                if (result.getCode() == 200) {
                    activity.startActivity(new Intent(activity, ShopCartActivity.class));
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Deletes by id. On a code of 200, compared as text, it removes the entry at the bind-time
     * position. The adapter is notified and the listener told only when removeListener is set;
     * otherwise an error toast is shown.
     */
    private void deleteOrder(final String id, final int position) {
        ApiRequests.deleteOrder(id).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult result) {
                if ("200".equals("" + result.getCode())) {
                    orders.remove(position);
                    if (removeListener != null) {
                        notifyItemRemoved(position);
                        removeListener.onItemRemoved(position);
                    } else {
                        CommonUtils.showToastRes(R.string.error_operation);
                    }
                }
            }
        });
    }

    /**
     * Linear search by order id that skips null entries and null info. TextUtils.equals also
     * treats two null ids as equal. Returns -1 when no order matches.
     */
    private int indexOfOrder(String orderId) {
        for (int i = 0; i < orders.size(); i++) {
            IndentBean.OrderListBean o = orders.get(i);
            if (o != null && o.getInfo() != null && TextUtils.equals(o.getInfo().getOrder_id(), orderId)) {
                return i;
            }
        }
        return -1;
    }

    //确认收货
    public void receiveOrder(final int position, final String orderId) {
        // The loading dialog appears when the request is subscribed. It is dismissed first in both
        // the result path and the error path.
        ApiRequests.receiveOrder(orderId)
                .doOnSubscribe(disposable -> DialogHelper.showLoading(activity))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                        DialogHelper.dismissLoading();
                        // The server message is shown for both success and failure.
                        CommonUtils.showToast(result.getMsg());
                        if (result.getCode() == 200) {
                            int index = indexOfOrder(orderId);
                            if (index >= 0) {
                                orders.remove(index);
                                if (removeListener != null) {
                                    notifyItemRemoved(index);
                                    removeListener.onItemRemoved(index);
                                }
                            }
                            // On success the comment page opens even when the order is no longer
                            // in the list.
                            GoodsCommentOrderActivity.start(activity,orderId);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Backs remove_order. On code 200 the order is found by id, removed from the shared list and
     * reported to removeListener with its old index. A message is shown only on failure.
     */
    private void cancelOrder(final int position, final String orderId) {
        ApiRequests.removeOrder(orderId)
                .doOnSubscribe(disposable -> DialogHelper.showLoading(activity))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                        DialogHelper.dismissLoading();
                        if (result.getCode() == 200) {
                            int index = indexOfOrder(orderId);
                            if (index >= 0) {
                                orders.remove(index);
                                if (removeListener != null) {
                                    removeListener.onItemRemoved(index);
                                }
                            }
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Backs cancel_order. It calls cancelStoreOrder with an empty first argument and the order id,
     * shows the server message, and on code 200 asks actionListener for a full reload.
     */
    private void applyAfterSale(final int pos, final String orderId, int type) {
        ApiRequests.cancelStoreOrder("", orderId)
                .doOnSubscribe(disposable -> DialogHelper.showLoading(activity))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                        DialogHelper.dismissLoading();
                        CommonUtils.showToast(result.getMsg());
                        if (result.getCode() == 200) {
                            if (actionListener != null) {
                                actionListener.onReloadRequested();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Static, so it needs only an Activity. Returns if the activity is finishing or there is no
     * group-buy data. The popup opens at once, and the share itself is built only when the user
     * picks a platform.
     */
    public static void shareGroupBuy(IndentBean.OrderListBean.InfoBean.GroupBuyBean groupBuyBean, Activity activity) {
        if (activity.isFinishing() || groupBuyBean == null) {
            return;
        }

        SharePopupWindow window = new SharePopupWindow(activity, 1);
        window.display();
        window.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void click(SHARE_MEDIA v) {
                String url = groupBuyBean.getShare_url();
                String title = groupBuyBean.getShare_title();
                String img = groupBuyBean.getShare_img();
                String desc = groupBuyBean.getShare_msg();

                ShareAction action = new ShareAction(activity).setDisplayList(AppConstants.SHARE_PLATFORMS);
                UMWeb web = new UMWeb(url);
                // A title exactly equal to "" falls back to the share message.
                web.setTitle(("".equals(title) ? desc : title));//标题
                web.setDescription(desc);//描述

                // With a null or empty image URL, the app launcher icon becomes the thumbnail.
                if (TextUtils.isEmpty(img)) {
                    web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
                } else {
                    web.setThumb(new UMImage(activity, img));
                }

                action.setPlatform(v).
                        withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        CommonUtils.showToastRes(R.string.share_success);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Any share error shows the not-installed message.
                        CommonUtils.showToast("分享失败，您未安装相关应用");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).share();
            }
        });
    }

    private void showPopupAt(View v) {
        CommonUtils.applyBackground(AppContext.application, v, R.drawable.bg_material_button_white);
    }

    /**
     * Receives the index the order held before it was removed from the list.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved(int position);
    }

    /**
     * Optional. The removal paths check it for null before calling it.
     */
    OnItemRemovedListener removeListener;

    public void setOnItemRemovedListener(OnItemRemovedListener l) {
        this.removeListener = l;
    }

    /**
     * Looks up the card's views once per inflation so that binding does no view searches.
     */
    public static class IndentViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ScrollRecyclerview goodsList;
        TextView stateText;
        TextView countText;
        TextView totalText;
        TextView freightText;
        RoundTextView primaryButton;
        RoundTextView secondaryButton;
        LinearLayout timerLayout;
        CountdownView countdownView;

        public IndentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            goodsList = itemView.findViewById(R.id.my_rlv);
            stateText = itemView.findViewById(R.id.my_state_tv);
            countText = itemView.findViewById(R.id.pay_count_tv);
            totalText = itemView.findViewById(R.id.pay_total_tv);
            freightText = itemView.findViewById(R.id.pay_freight_tv);
            primaryButton = itemView.findViewById(R.id.my_button1_tv);
            secondaryButton = itemView.findViewById(R.id.my_button2_tv);
            timerLayout = itemView.findViewById(R.id.ll_left_timer);
            countdownView = itemView.findViewById(R.id.countdownview);
        }

        /**
         * A positive number of milliseconds starts the countdown. Zero or a negative value, as
         * from an end time already past, stops it and shows all zeros.
         */
        public void refreshTimer(long duration) {
            Log.d("MyIndentAdapterNew", "refreshTimer:" + duration);
            if (duration > 0) {
                countdownView.start(duration);
            } else {
                countdownView.stop();
                countdownView.allShowZero();
            }
        }
    }

    /**
     * After a successful cancel, only onReloadRequested is called.
     */
    OnOrderActionListener actionListener;

    public void setOnOrderActionListener(OnOrderActionListener l) {
        this.actionListener = l;
    }

    public interface OnOrderActionListener {
        void onActionCompleted();

        void onReloadRequested();
    }

    /**
     * Opens LogisticsPackageActivity for one package of an order. It passes the order id, package
     * number, pid array and position as extras, and any Context can start it.
     */
    public static void startLogisticsPackage(Context c, int pkg, String orderId,
                                             String[] pid, int pos
    ) {
        Intent i = new Intent(c, LogisticsPackageActivity.class);
        i.putExtra("extra_order_id", orderId);
        i.putExtra("extra_package_num", pkg);
        i.putExtra("extra_pid", pid);
        i.putExtra("extra_position", pos);
        c.startActivity(i);
    }
}
