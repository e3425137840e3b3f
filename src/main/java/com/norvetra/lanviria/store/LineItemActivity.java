/*
 * Shows the details of one order. initView reads the order id and pay serial number from the
 * launching intent, puts the status view into loading and asks OrderDetailPresenter for the order.
 * The presenter hands the result back through showOrderDetail, which fills the text rows, picks
 * the bottom bar and buttons from the order state, payment name and group-buy fields, and builds
 * the package list. The loaded order stays in orderInfo, and the later click handlers read it to
 * open refund details, a refund request, payment or a cancel dialog. The service and phone rows
 * open a customer chat or the dialer, and onDestroy detaches the presenter.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.misc.OrderDetailContract;
import com.norvetra.lanviria.model.OrderDetailModel;
import com.norvetra.lanviria.persenter.OrderDetailPresenter;
import com.norvetra.lanviria.user.NewReturnDetailActivity;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

import java.util.List;

@Deprecated
public class LineItemActivity extends BaseMvpActivity implements View.OnClickListener, OrderDetailContract.OrderDetailView {
    /**
     * Each bound field is filled by Butter Knife from the id in its annotation. None is marked
     * optional, so every id must exist in the layout that getLayoutId returns.
     */
    @BindView(R.id.line_state_tv)
    TextView lineStateTv;
    @BindView(R.id.line_consignee_tvp)
    TextViewPlus lineConsigneeTvp;
    @BindView(R.id.line_address_tv)
    TextView lineAddressTv;
    @BindView(R.id.line_service_tvp)
    TextViewPlus lineServiceTvp;
    @BindView(R.id.line_phone_tvp)
    TextViewPlus linePhoneTvp;
    @BindView(R.id.line_srv)
    RecyclerView lineSrv;
    @BindView(R.id.line_total_rl)
    RelativeLayout lineTotalRl;
    @BindView(R.id.line_order_number)
    TextView lineOrderNumber;
    @BindView(R.id.line_payment_rl)
    RelativeLayout linePaymentRl;
    @BindView(R.id.line_nopay_rl)
    RelativeLayout lineNopayRl;
    @BindView(R.id.line_log_rl)
    RelativeLayout lineLogRl;
    @BindView(R.id.line_creation_time)
    TextView lineCreationTime;
    @BindView(R.id.line_shipments_time)
    TextView lineShipmentsTime;
    @BindView(R.id.line_completion_time)
    TextView lineCompletionTime;
    @BindView(R.id.log_des_tv)
    TextView logDesTv;
    @BindView(R.id.log_time_tv)
    TextView logTimeTv;
    @BindView(R.id.line_oval_view)
    View lineOvalView;
    @BindView(R.id.line_multiplestatusview)
    MultipleStatusView lineMultiplestatusview;
    @BindView(R.id.return_store_rl)
    RelativeLayout returnStoreRl;
    @BindView(R.id.return_store_tv)
    TextView returnStoreTv;
    @BindView(R.id.line_leave_rl)
    RelativeLayout lineLeaveRl;
    @BindView(R.id.line_leave_divider)
    View lineLeaveDivider;
    @BindView(R.id.line_leave_tvp)
    TextViewPlus lineLeaveTvp;
    @BindView(R.id.line_leave_tv)
    TextView lineLeaveTv;
    @BindView(R.id.line_payment_divider)
    View linePaymentDivider;
    @BindView(R.id.line_payment_tvp)
    TextViewPlus linePaymentTvp;
    @BindView(R.id.line_payment_tv)
    TextView linePaymentTv;
    @BindView(R.id.line_payment_time)
    TextView linePaymentTime;
    @BindView(R.id.line_dc_rl)
    RelativeLayout lineDcRl;
    @BindView(R.id.line_dc_tv)
    TextView lineDcTv;
    @BindView(R.id.line_freight_rl)
    RelativeLayout lineFreightRl;
    @BindView(R.id.line_freight_tv)
    TextView lineFreightTv;
    @BindView(R.id.line_huodao_rl)
    RelativeLayout lineHuodaoRl;
    @BindView(R.id.line_dc_total_tv)
    TextView lineDcTotalTv;
    @BindView(R.id.line_tv)
    TextView lineTv;
    @BindView(R.id.content_view)
    NestedScrollView contentView;
    @BindView(R.id.indent_cancle_tvp)
    TextView indentCancleTvp;
    @BindView(R.id.indent_paynow_tvp)
    TextView indentPaynowTvp;
    @BindView(R.id.indent_bottom_ll)
    LinearLayout indentBottomLl;
    @BindView(R.id.indent_phone_tvp)
    TextViewPlus indentPhoneTvp;
    @BindView(R.id.indent_service_tvp)
    TextViewPlus indentServiceTvp;
    @BindView(R.id.indent_bottom2_ll)
    LinearLayout indentBottom2Ll;
    @BindView(R.id.return_store_show_tv)
    TextView returnStoreShowTv;
    @BindView(R.id.line_button_rl)
    RelativeLayout lineButtonRl;
    @BindView(R.id.line_button_tv)
    TextView lineButtonTv;
    /**
     * Set in initView and used to start activities, read colors and show the dialog, so every
     * handler here depends on initView having run first.
     */
    Context context;
    private OrderDetailPresenter presenter;
    /**
     * Read from the "ORDER_ID" extra and passed to the first load, to the retry and to the chat
     * bundle. getStringExtra gives null when the extra is absent, and nothing here checks for
     * that.
     */
    private String orderId;
    /**
     * Taken only from the intent, never from the loaded order. It is forwarded unchanged to
     * PaymentActivity when the user taps pay now.
     */
    private String paySn;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.order_detail);
        context = ContextUnwrapper.unwrapContext(this);
        orderId = getIntent().getStringExtra("ORDER_ID");
        paySn = getIntent().getStringExtra("PAY_SN");
        lineMultiplestatusview.showLoading();
        // A retry shows loading again and repeats the same request with the same store key and
        // order id.
        lineMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineMultiplestatusview.showLoading();
                presenter.loadOrderDetail(AppConstants.storeKey, orderId);
            }
        });
        // Nested scrolling is turned off so the item list moves with the surrounding
        // NestedScrollView instead of scrolling on its own.
        lineSrv.setNestedScrollingEnabled(false);
        // The presenter is attached before the first load so that showOrderDetail has a view to
        // call back into.
        presenter = new OrderDetailPresenter(this);
        presenter.attachView(this);
        presenter.loadOrderDetail(AppConstants.storeKey, orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_item;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return lineMultiplestatusview;
    }

    @Override
    public void showOrderDetail(OrderDetailModel.DatasBean result) {
        // Kept in a field because the click listeners, showRefundButton, showCancelConfirm and onClick
        // read it later. Each successful load replaces it.
        orderInfo = result.getOrder_info();

        // When the result carries no order info, no view is touched, so the screen keeps whatever
        // it showed before.
        if (orderInfo != null) {
            //是否展示“退款/退货详情”按钮
            if (TextUtils.isEmpty(orderInfo.getRefund_id())) {
                returnStoreRl.setVisibility(View.GONE);
            } else {
                returnStoreRl.setVisibility(View.VISIBLE);
                boolean is_return = true;
                // Only refund type "1" counts as a plain refund. Any other value, null included,
                // opens the detail screen as a return. The flag is copied into a final local so
                // the anonymous listener can capture it.
                if ("1".equals(orderInfo.getRefund_type())) {
                    //退款
                    returnStoreTv.setText("退款详情");
                    is_return = false;
                } else {
                    returnStoreTv.setText("退货详情");
                }
                final boolean isReturn = is_return;
                returnStoreShowTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewReturnDetailActivity.class);
                        intent.putExtra("IS_RETURN", isReturn);
                        // The refund id is read from the orderInfo field at click time, so a later
                        // reload changes the id this listener sends.
                        intent.putExtra("RETURN_ID", orderInfo.getRefund_id());
                        context.startActivity(intent);
                    }
                });
            }
            //订单状态描述
            lineStateTv.setText(orderInfo.getState_desc());
            //收货人
            lineConsigneeTvp.setText("收货人：" + orderInfo.getReciver_name() + "   " + orderInfo.getReciver_phone());
            //收货地址
            lineAddressTv.setText("收货地址：" + orderInfo.getReciver_addr());
            //用户留言
            if (CommonUtils.isNotEmpty(orderInfo.getOrder_message())) {
                lineLeaveRl.setVisibility(View.VISIBLE);
                linePaymentDivider.setVisibility(View.VISIBLE);
                lineLeaveTv.setText(orderInfo.getOrder_message());
            }
            //红包优惠
            OrderDetailModel.DatasBean.OrderInfoBean.RptInfoBean rpt_info = orderInfo.getRpt_info();
            // The red-packet row is switched on only when red-packet info is present. Without it
            // the row is left as it was.
            if (rpt_info != null) {
                lineDcRl.setVisibility(View.VISIBLE);
                lineDcTv.setText(rpt_info.getRpacket_desc());
            }
            //付款方式
            linePaymentTv.setText(orderInfo.getPayment_name());
            // The cash-on-delivery check compares the payment name exactly, and unlike the rows
            // above it sets the row's visibility both ways.
            if ("货到付款".equals(orderInfo.getPayment_name())) {
                lineHuodaoRl.setVisibility(View.VISIBLE);
            } else {
                lineHuodaoRl.setVisibility(View.GONE);
            }
            //运费
            lineFreightTv.setText("￥" + orderInfo.getShipping_fee());
            //实付金额
            lineDcTotalTv.setText("￥" + orderInfo.getReal_pay_amount());
            //订单编号
            lineOrderNumber.setText("订单编号：" + orderInfo.getOrder_sn());
            //创建时间
            lineCreationTime.setText("创建时间：" + orderInfo.getAdd_time());
            //付款时间
            if (CommonUtils.isNotEmpty(orderInfo.getPayment_time())) {
                linePaymentTime.setText("付款时间：" + orderInfo.getPayment_time());
            }
            //发货时间
            if (CommonUtils.isNotEmpty(orderInfo.getShipping_time())) {
                lineShipmentsTime.setText("发货时间：" + orderInfo.getShipping_time());
            }
            //完成时间
            if (CommonUtils.isNotEmpty(orderInfo.getFinnshed_time())) {
                lineCompletionTime.setText("完成时间：" + orderInfo.getFinnshed_time());
            }

            // In state 10 the unpaid row and the second bottom bar (cancel and pay now) are shown
            // in place of the first bar.
            if (orderInfo.getOrder_state() == 10) {
                lineNopayRl.setVisibility(View.VISIBLE);
                indentBottomLl.setVisibility(View.GONE);
                indentBottom2Ll.setVisibility(View.VISIBLE);
                //如果是团购订单
                if (orderInfo.getOrder_type() == 4 && orderInfo.getGroupbuy_state() == 1) {
                    indentPaynowTvp.setVisibility(View.GONE);
                    indentCancleTvp.setText("取消团购");
                    showRefundButton();
                }
                indentCancleTvp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelConfirm(orderInfo.getOrder_id());
                    }
                });
                indentPaynowTvp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaymentActivity.class);
                        intent.putExtra("PAY_SN", paySn);
                        intent.putExtra("IS_PAY_NOW", true);
                        context.startActivity(intent);
                    }
                });
            } else if (orderInfo.getOrder_state() == 20 && !"货到付款".equals(orderInfo.getPayment_name())) {
                indentBottomLl.setVisibility(View.VISIBLE);
                indentBottom2Ll.setVisibility(View.GONE);
                showRefundButton();
            } else {
                indentBottomLl.setVisibility(View.VISIBLE);
                indentBottom2Ll.setVisibility(View.GONE);
            }

            //物品信息
            List<OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean> packages = orderInfo.getPackages();
            // With a null package list no adapter is set. The adapter gets the order state, id,
            // type and payment name along with the packages.
            if (packages != null) {
                lineSrv.setLayoutManager(new LinearLayoutManager(AppContext.context));
                PackageOrderAdapter adapter = new PackageOrderAdapter(context, R.layout.item_lineitem_shop, packages,
                        orderInfo.getOrder_state(), orderInfo.getOrder_id(), orderInfo.getOrder_type(), orderInfo.getPayment_name());
                lineSrv.setAdapter(adapter);
            }
        }
    }

    /**
     * Runs only from showOrderDetail after orderInfo was checked for null, and it dereferences the
     * field without checking. When refunds are not allowed it changes nothing, so the button row
     * keeps its previous visibility.
     */
    private void showRefundButton() {
        if (orderInfo.isIf_refund_cancel()) {//申请退货，申请退款
            lineButtonRl.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(orderInfo.getRefund_id())) {
                // A locked order gets a disabled, unclickable button, but the listener below is
                // attached either way.
                if (orderInfo.isIf_lock()) {
                    lineButtonTv.setEnabled(false);
                    lineButtonTv.setClickable(false);
                } else {
                    lineButtonTv.setEnabled(true);
                    lineButtonTv.setClickable(true);
                }
                lineButtonTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startShopReturn(orderInfo.getOrder_id());
                    }
                });
            } else {//退款中
                // With a refund already open the button reads "退款中" and opens the refund detail as
                // a refund, not a return, whatever the refund type.
                lineButtonTv.setText("退款中");
                lineButtonTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewReturnDetailActivity.class);
                        intent.putExtra("IS_RETURN", false);
                        intent.putExtra("RETURN_ID", orderInfo.getRefund_id());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 退款
     */
    private void startShopReturn(String orderid) {
        // Starts the refund request for the given order. It uses the activity's own startActivity,
        // while the other handlers start activities through the context field.
        Intent intent = new Intent(context, ShopReturnActivity.class);
        intent.putExtra("IS_REFUND", true);
        intent.putExtra("ORDER_ID", orderid);
        startActivity(intent);
    }

    /**
     * Null until a load returns order info. showRefundButton and showCancelConfirm dereference it
     * without a check, so they are only reachable after a successful load.
     */
    OrderDetailModel.DatasBean.OrderInfoBean orderInfo;

    /**
     * 二次提示框
     */
    private void showCancelConfirm(final String id) {
        // Non-group-buy orders get this plain question with no styling.
        SpannableString spanMoneyString = new SpannableString("是否确定取消此订单？");
        if (orderInfo.getOrder_type() == 4) {//团购订单
            if (orderInfo.getGroupbuy_state() == 1) {
                String titleQQ = "是否确定取消此订单？\n\n(定金将在72小时内原路退回)";
                spanMoneyString = new SpannableString(titleQQ);
                // The spans start at index 10, the length of the ten-character question
                // "是否确定取消此订单？", so only the note after the blank line is shrunk to 13dp (the true
                // flag makes the size dip) and recolored.
                spanMoneyString.setSpan(new AbsoluteSizeSpan(13, true), 10, spanMoneyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanMoneyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.small_text)), 10, spanMoneyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (orderInfo.getGroupbuy_state() == 2) {
                String titleQQ = "是否确定取消此订单？\n\n" + "定金" + orderInfo.getPaid_price() + "元不退的哦~";
                spanMoneyString = new SpannableString(titleQQ);
                spanMoneyString.setSpan(new AbsoluteSizeSpan(13, true), 10, spanMoneyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanMoneyString.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 10, spanMoneyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This check runs after the group-buy branches and replaces their text. For example,
            // type 4 with group-buy state 2 in state 20 shows the 72-hour refund note in the
            // small_text color, not the red deposit warning.
            if (orderInfo.getOrder_state() == 20) {
                String titleQQ = "是否确定取消此订单？\n\n(将在72小时内退款, 定金" + orderInfo.getPaid_price() + "元不退哦)";
                spanMoneyString = new SpannableString(titleQQ);
                spanMoneyString.setSpan(new AbsoluteSizeSpan(13, true), 10, spanMoneyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanMoneyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.small_text)), 10, spanMoneyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Only confirm cancels the order, using the id captured when the dialog was built.
        // Dismissing does nothing.
        DialogHelper.showConfirmDialog(context, "温馨提示", spanMoneyString, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                presenter.cancelOrder(id);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.line_phone_tvp, R.id.line_service_tvp, R.id.indent_phone_tvp, R.id.indent_service_tvp})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_service_tvp:
            case R.id.indent_service_tvp:
                // The chat opens only when requireLogin passes and the chat client reports an
                // earlier login. Otherwise this case ends without doing anything more.
                if (AppUpdater.requireLogin(context, true)) {
                    if (ChatClient.getInstance().isLoggedInBefore()) {//判断是否是已登录状态
                        Bundle bundle = new Bundle();
                        // The first good of the first package describes the whole order here. Its
                        // name and image are sent as empty strings when no order has loaded or
                        // the order has no such good.
                        boolean hasGoods = orderInfo != null && orderInfo.getPackages() != null && !orderInfo.getPackages().isEmpty()
                                && orderInfo.getPackages().get(0).getGoods_list() != null && !orderInfo.getPackages().get(0).getGoods_list().isEmpty();
                        bundle.putString("1101", hasGoods ? orderInfo.getPackages().get(0).getGoods_list().get(0).getGoods_name() : "");
                        // The order amount falls back to an empty string when no order has loaded
                        // yet. The order id always comes from the intent.
                        bundle.putString("1103", orderInfo != null ? orderInfo.getOrder_amount() : "");
                        bundle.putString("1104", hasGoods ? orderInfo.getPackages().get(0).getGoods_list().get(0).getGoods_image() : "");
                        bundle.putString("1105", orderId);
                        // The helpdesk IntentBuilder builds the chat intent for ChatActivity,
                        // carrying the visitor info and the bundle above.
                        Intent intent = new IntentBuilder(context)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                .setShowUserNick(true)
                                .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                                .setBundle(bundle).build();
                        startActivity(intent);
                    }
                }
                break;
            case R.id.line_phone_tvp:
            case R.id.indent_phone_tvp:
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The base class is destroyed first, and then the presenter is detached.
        super.onDestroy();
        // presenter is null if the screen is destroyed before initView ran. Detaching stops later
        // callbacks into this destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
