/*
 * Shows an order's packages in a list; each row holds a package label, a goods container filled
 * with one inflated row per goods item, and a view-logistics link. The order status passed in at
 * construction decides which logistics views show and which after-sales label each goods button
 * gets. That label text then decides what a tap on the button does. Taps lead to the contact
 * dialog, the return request screen, the refund detail screen, goods detail or
 * LogisticsPackageActivity, all started from the context given at construction. The pid array is
 * built once from the packages and is sent with the order id when logistics is opened.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.OrderDetailModel;
import com.norvetra.lanviria.user.NewReturnDetailActivity;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

/**
 * 包裹适配器
 */
public class PackageOrderAdapter extends BaseQuickAdapter<OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean, BaseViewHolder> {

    private Context context;
    /**
     * Order status: 0, 10 and 20 hide the logistics link and package label, and 30 and 40 show the
     * link. It also picks the after-sales label for each goods row.
     */
    private int status;
    private int mode;
    private String tag;
    /**
     * This field and pids are package-private so PackageLookLogisticsClickListener can read them
     * when a logistics link is tapped.
     */
    String orderId;
    String[] pids;

    public PackageOrderAdapter(Context context, int resId, List<OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean> data, int status, String orderId, int mode, String tag) {
        super(resId, data);
        this.context = context;
        this.status = status;
        this.orderId = orderId;
        this.mode = mode;
        this.tag = tag;
        // Built once from mData, with one pid per package in list order; packages added to the
        // adapter later get no entry.
        pids = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            pids[i] = mData.get(i).getPid();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean item) {
        bindPackage(helper, item);
    }

    /**
     * Numbers the package label from 1 by layout position, so the row at position 0 reads "包裹1".
     * It then fills the goods rows and sets the logistics views by status.
     */
    protected void bindPackage(BaseViewHolder helper, OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean item) {
        //设置包裹名称
        helper.setText(R.id.tv_package, String.format("包裹%d", helper.getLayoutPosition() + 1));
        LinearLayout linGoods = (LinearLayout) helper.getView(R.id.ll_goods_container);
        // Cleared before adding because a recycled row still holds the goods views of the package
        // it showed before.
        linGoods.removeAllViews();
        //绑定商品数据
        for (OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean.GoodsListBean goods : item.getGoods_list()) {
            addGoodsView(linGoods, goods);
        }
        //设置物流
        switch (status) {
            // A status outside 0, 10, 20, 30 and 40 changes no visibility, so the row keeps the
            // state its recycled view had.
            case 0:
                helper.setVisible(R.id.tv_look_logistics, false);
                helper.setVisible(R.id.tv_package, false);
                break;
            case 10:
                helper.setVisible(R.id.tv_look_logistics, false);
                helper.setVisible(R.id.tv_package, false);
                break;
            case 20:
                helper.setVisible(R.id.tv_look_logistics, false);
                helper.setVisible(R.id.tv_package, false);
                break;
            case 30:
                helper.setVisible(R.id.tv_look_logistics, true);
                break;
            case 40:
                helper.setVisible(R.id.tv_look_logistics, true);
                break;
        }
        //物流
        helper.setOnClickListener(R.id.tv_look_logistics, PackageLookLogisticsClickListener.create(this, helper));
    }

    /**
     * 添加商品
     *
     * @param linGoodsContainer 商品容器
     */
    private void addGoodsView(LinearLayout linGoodsContainer, final OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean.GoodsListBean goods) {
        // Each goods item gets a freshly inflated row, so its views start from the layout's
        // defaults.
        View itemView = View.inflate(context, R.layout.layout_order_goods, null);
        RelativeLayout rl_root_goods = (RelativeLayout) itemView.findViewById(R.id.rl_root_goods);
        ImageView line_icon_iv = (ImageView) itemView.findViewById(R.id.line_icon_iv);
        TextView line_price_tv = (TextView) itemView.findViewById(R.id.line_price_tv);
        TextView line_name_tv = (TextView) itemView.findViewById(R.id.line_name_tv);
        TextView line_style_tv = (TextView) itemView.findViewById(R.id.line_style_tv);
        TextView line_count_tv = (TextView) itemView.findViewById(R.id.line_count_tv);
        final TextView line_button_tv = (TextView) itemView.findViewById(R.id.line_button_tv);
        // The loading image shows both while the picture loads and when loading fails.
        com.bumptech.glide.Glide.with(context).load(goods.getImage_url())
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading)
                .into(line_icon_iv);
        line_name_tv.setText(goods.getGoods_name());
        // Shown as "x" plus the count, e.g. "x2".
        line_count_tv.setText("x" + goods.getGoods_num());
        line_style_tv.setText(goods.getGoods_spec());
        // The price is set only when non-empty and is prefixed with "￥", so "19.90" becomes
        // "￥19.90".
        if (CommonUtils.isNotEmpty(goods.getGoods_price())) {
            line_price_tv.setText("￥" + goods.getGoods_price());
        }
        //判断是否可以退款
        if ("1".equals(goods.getRefund())) {
            // INVISIBLE, not GONE, so rows without refund keep the button's space.
            line_button_tv.setVisibility(View.VISIBLE);
        } else {
            line_button_tv.setVisibility(View.INVISIBLE);
        }
        // The label depends on status and refund_type. At 30 and 40, refund_type "2" takes the
        // return branch and "1" the refund branch; any other value gives "退款/退货" at 30 and "申请售后"
        // at 40. Every other status gives "退款".
        switch (status) {
            case 30:
                if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("2").equals(goods.getRefund_type())) {
                    if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("3").equals(goods)) {
                        line_button_tv.setText("退货完成");
                    } else {
                        line_button_tv.setText("退货中");
                    }
                } else if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("1").equals(goods.getRefund_type())) {
                    if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("2").equals(goods)) {
                        line_button_tv.setText("退款完成");
                    } else {
                        line_button_tv.setText("退款中");
                    }
                } else {
                    line_button_tv.setText("退款/退货");
                }
                break;
            case 40:
                if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("2").equals(goods.getRefund_type())) {
                    if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("3").equals(goods)) {
                        line_button_tv.setText("退货完成");
                    } else {
                        line_button_tv.setText("退货中");
                    }
                } else if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("1").equals(goods.getRefund_type())) {
                    if (CommonUtils.isNotEmpty(goods.getRefund_type()) && ("2").equals(goods)) {
                        line_button_tv.setText("退款完成");
                    } else {
                        line_button_tv.setText("退款中");
                    }
                } else {
                    line_button_tv.setText("申请售后");
                }
                break;
            default:
                line_button_tv.setText("退款");
                break;
        }

        //设置退款
        line_button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LineItemAdapter", "refund:" + goods.getRefund() + ", " + line_button_tv.getText().toString());
                // The click acts on the button's current text. With refund "1" and a request
                // label, it opens the contact dialog; an in-progress or completed label opens the
                // refund detail, and "退款" or any other text does nothing. A change to any label
                // above needs the same change here.
                if ("1".equals(goods.getRefund()) && ("退款/退货".equals(line_button_tv.getText().toString()) || "申请售后".equals(line_button_tv.getText().toString()))) {
                    showContactDialog(goods, line_button_tv.getText().toString());
                } else if ("退款中".equals(line_button_tv.getText().toString()) || "退货中".equals(line_button_tv.getText().toString())
                        || "退货完成".equals(line_button_tv.getText().toString()) || "退款完成".equals(line_button_tv.getText().toString())) {
                    //查看退款详情
                    Intent intent = new Intent(context, NewReturnDetailActivity.class);
                    // refund_type "1" marks a refund, so IS_RETURN is false; any other value, null
                    // included, counts as a return.
                    if ("1".equals(goods.getRefund_type())) {
                        intent.putExtra("IS_RETURN", false);
                    } else {
                        intent.putExtra("IS_RETURN", true);
                    }
                    intent.putExtra("RETURN_ID", goods.getRefund_id());
                    context.startActivity(intent);
                }
            }
        });

        // Tapping anywhere on the goods row opens its detail page by goods_id.
        rl_root_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCommodityDetailActivity.start(context, goods.getGoods_id());
            }
        });

        // Rows are appended, so the goods keep the order of getGoods_list.
        linGoodsContainer.addView(itemView);
    }

    private void showContactDialog(final OrderDetailModel.DatasBean.OrderInfoBean.PackagesBean.GoodsListBean goods, String title) {
        // onConfirm starts the return request for this item with its rec_id and count; onCancel is
        // the path to customer service chat.
        DialogHelper.showConfirmDialogWithLabels(context, ResourceUtils.getString(R.string.cosy_tip), ResourceUtils.getString(R.string.tip_contact_service), new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                //退款退货
                openReturnPage(goods.getRec_id(), goods.getGoods_num());
            }

            @Override
            public void onCancel() {
                //联系客服
                if (AppUpdater.requireLogin(context, true)) {
                    // AppUpdater.requireLogin gates the whole chat path. Even when it passes, a
                    // chat client that has never logged in stops here with a toast.
                    if (!ChatClient.getInstance().isLoggedInBefore()) {
                        CommonUtils.showToast("请先登录");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    //商品描述
                    bundle.putString("1101", goods.getGoods_name());
                    //商品价格
                    bundle.putString("1103", goods.getGoods_price());
                    //商品图片
                    bundle.putString("1104", goods.getGoods_image());
                    //订单号
                    bundle.putString("1105", goods.getOrder_id());

                    // The chat screen gets the visitor identity built from the current user and
                    // the goods bundle.
                    Intent intent = new IntentBuilder(context)
                            .setTargetClass(ChatActivity.class)
                            .setServiceIMNumber("KEFU_IM_NUMBER_PLACEHOLDER")
                            .setShowUserNick(true)
                            .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                            .setBundle(bundle)
                            .build();
                    context.startActivity(intent);
                }
            }
        }, "否", "是");
    }

    /**
     * Sends the goods' rec id and count together with the adapter's order id.
     */
    private void openReturnPage(String recId, String num) {
        Intent intent = new Intent(context, ShopReturnActivity.class);
        intent.putExtra("REC_ID", recId);
        intent.putExtra("GOODS_NUM", num);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    /**
     * 打开物流界面
     */
    final void openLogisticsPage(int size, String order_id, String[] pids, int position) {
        // Sends the whole pid array with the tapped package's layout position and the number of
        // packages in the adapter's data at click time. The position matches a pids index when the
        // list has no header rows.
        Intent intent = new Intent(context, LogisticsPackageActivity.class);
        intent.putExtra("extra_order_id", order_id);
        intent.putExtra("extra_package_num", size);
        intent.putExtra("extra_pid", pids);
        intent.putExtra("extra_position", position);
        context.startActivity(intent);
    }

}
