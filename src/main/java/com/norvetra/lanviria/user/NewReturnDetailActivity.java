/*
 * Shows the progress of one refund or return request as a column of step panels that start hidden
 * and are revealed as the request advances. The request id and a return-or-refund flag come from
 * the launching intent. RefundDetailPresenter loads the details and hands them back through
 * showRefundDetail, which fills the first step and then calls the show* helpers in order,
 * according to the order state. The isReturn flag decides which panel holds which step: returns
 * show shipment and receipt panels, while refunds go straight to the payout and admin panels.
 * Buttons inside the panels open follow-up screens, and a successful result from the
 * return-shipping screen reloads the whole page.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.RefundDetailBean;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.store.ShopReturnActivity;
import com.norvetra.lanviria.user.contract.RefundDetailContract;
import com.norvetra.lanviria.user.presenter.RefundDetailPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;

import java.util.ArrayList;

@Deprecated
public class NewReturnDetailActivity extends BaseMvpActivity implements RefundDetailContract.View2 {

    /**
     * Switches the page between loading, content and error states, and its retry button reissues
     * the same request.
     */
    @BindView(R.id.new_return_multiplestatusview)
    MultipleStatusView newReturnMultiplestatusview;
    @BindView(R.id.one_time_tv)
    TextView oneTimeTv;
    @BindView(R.id.one_detail_tv)
    TextView oneDetailTv;
    @BindView(R.id.one_pic_ll)
    LinearLayout onePicLl;
    @BindView(R.id.one_divder)
    View oneDivder;
    @BindView(R.id.one_rl)
    RelativeLayout oneRl;
    @BindView(R.id.two_time_tv)
    TextView twoTimeTv;
    @BindView(R.id.two_checkup_tv)
    TextView twoCheckupTv;
    @BindView(R.id.two_check_tv)
    TextView twoCheckTv;
    @BindView(R.id.two_return_tv)
    TextView twoReturnTv;
    @BindView(R.id.two_divder)
    View twoDivder;
    @BindView(R.id.two_rl)
    RelativeLayout twoRl;
    @BindView(R.id.three_time_tv)
    TextView threeTimeTv;
    @BindView(R.id.three_detail_tv)
    TextView threeDetailTv;
    @BindView(R.id.three_divder)
    View threeDivder;
    @BindView(R.id.three_rl)
    RelativeLayout threeRl;
    @BindView(R.id.four_time_tv)
    TextView fourTimeTv;
    @BindView(R.id.four_checkup_tv)
    TextView fourCheckupTv;
    @BindView(R.id.four_rl)
    RelativeLayout fourRl;
    @BindView(R.id.five_time_tv)
    TextView fiveTimeTv;
    @BindView(R.id.five_number_tv)
    TextView fiveNumberTv;
    @BindView(R.id.five_deatil_tv)
    TextView fiveDeatilTv;
    @BindView(R.id.five_resut_tv)
    TextView fiveResutTv;
    @BindView(R.id.five_pic_tv)
    TextView fivePicTv;
    @BindView(R.id.five_divder)
    View fiveDivder;
    @BindView(R.id.five_resutl_tv)
    TextView fiveResutlTv;
    @BindView(R.id.five_reason_tv)
    TextView fiveReasonTv;
    @BindView(R.id.five_number2_tv)
    TextView fiveNumber2Tv;
    @BindView(R.id.five_returnpic_tv)
    TextView fiveReturnpicTv;
    @BindView(R.id.five_divder_fall)
    View fiveDivderFall;
    @BindView(R.id.five_fall_tv)
    TextView fiveFallTv;
    @BindView(R.id.five_divder2)
    View fiveDivder2;
    @BindView(R.id.five_again_tv)
    TextView fiveAgainTv;
    @BindView(R.id.five_irec_rl)
    RelativeLayout fiveIrecRl;
    @BindView(R.id.five_divder_fall2)
    View fiveDivderFall2;
    @BindView(R.id.five_rl)
    RelativeLayout fiveRl;
    @BindView(R.id.five_rl2)
    RelativeLayout fiveRl2;
    @BindView(R.id.five_time2_tv)
    TextView fiveTime2Tv;
    @BindView(R.id.four2_time_tv)
    TextView four2TimeTv;
    @BindView(R.id.four2_checkup_tv)
    TextView four2CheckupTv;
    @BindView(R.id.four2_rl)
    RelativeLayout four2Rl;
    @BindView(R.id.content_view)
    ScrollView contentView;
    /**
     * Created in initPresenter and detached in onDestroy.
     */
    private RefundDetailPresenter presenter;
    /**
     * Both the request id and the flag come from intent extras and stay fixed for the activity's
     * life, so every reload repeats the same query.
     */
    private String returnId;
    private boolean isReturn;
    /**
     * Used to build intents, and cast back to NewReturnDetailActivity in showSellerReview, so that
     * cast relies on it resolving to this activity.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newreturn_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initViews();
        initPresenter();
    }

    /**
     * Must run before initPresenter: the first request reads returnId and isReturn, which are
     * set here. The retry listener uses presenter, which exists by the time it can be clicked.
     */
    private void initViews() {
        context = ContextUnwrapper.unwrapContext(this);
        // A missing extra defaults to false, so the screen then behaves as a refund, with refund
        // titles, texts and panel layout.
        isReturn = getIntent().getBooleanExtra("IS_RETURN", false);
        returnId = getIntent().getStringExtra("RETURN_ID");
        if (isReturn) {
            showTitleBar(true, R.string.return_goods_detail);
        } else {
            showTitleBar(true, R.string.refund_detail);
        }
        // Loading stays visible until the presenter answers, either with data through
        // showRefundDetail or with a state change on the status view.
        newReturnMultiplestatusview.showLoading();
        newReturnMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newReturnMultiplestatusview.showLoading();
                presenter.submitRefund(returnId, isReturn);
            }
        });
    }

    private void initPresenter() {
        // The presenter is created only here, so retries and reloads depend on initView having
        // run.
        presenter = new RefundDetailPresenter(this);
        presenter.attachView(this);
        // The response arrives asynchronously in showRefundDetail; nothing else on the page is
        // filled before then.
        presenter.submitRefund(returnId, isReturn);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        // Lets the presenter switch the page between loading, content and error states.
        return newReturnMultiplestatusview;
    }

    @Override
    public void showRefundDetail(RefundDetailBean refundDetailBean) {
        // Only the info block is null-checked; when it is null the method returns without touching
        // any view.
        RefundDetailBean.DatasBean.InfoBean infoBean = refundDetailBean.getDatas()
                .getInfo();
        if (infoBean != null) {
            oneTimeTv.setText(infoBean.getAdd_time());
            String t = "";
            String line2 = "";
            if (isReturn) {
                t = "买家发起了退货申请,";
            } else {
                t = "买家发起了退款申请,";
            }
            // Comparing from the literal side means a null express state falls into the
            // not-received branch, like any value other than "1".
            if ("1".equals(infoBean.getExpress_state())) {
                line2 = "物流状态:已收到,";
            } else {
                line2 = "物流状态:未收到,";
            }
            // Example: for a return with express state "1", reason R and amount 10, the text reads
            // the return-request prefix, then received, then R, then 10 followed by the currency
            // unit.
            oneDetailTv.setText(t + line2 + "原因:" + infoBean.getReason_info() + "" + ",金额:" + infoBean
                    .getRefund_amount() + "元");
            // Each order state shows every progress step up to and including it
            if (infoBean.getOrder_state() != 0) {
                // A state of 0 or anything above 5 shows only the first step. For example, state 3
                // reveals seller review, shipment and receipt, but not the refund payment or admin
                // panels.
                if (1 == infoBean.getOrder_state()) {
                    showSellerReview(infoBean);
                } else if (2 == infoBean.getOrder_state()) {
                    showSellerReview(infoBean);
                    showShipment(infoBean);
                } else if (3 == infoBean.getOrder_state()) {
                    showSellerReview(infoBean);
                    showShipment(infoBean);
                    showReceipt(infoBean, refundDetailBean);
                } else if (4 == infoBean.getOrder_state()) {
                    showSellerReview(infoBean);
                    showShipment(infoBean);
                    showReceipt(infoBean, refundDetailBean);
                    showRefundPayment(infoBean);
                } else if (5 == infoBean.getOrder_state()) {
                    showSellerReview(infoBean);
                    showShipment(infoBean);
                    showReceipt(infoBean, refundDetailBean);
                    showRefundPayment(infoBean);
                    // For a refund, showReceipt already called showAdminRefund, so this second
                    // call repeats the same visibility and text settings with the same data.
                    showAdminRefund(infoBean, refundDetailBean.getDatas()
                            .getDetail_array());
                }
            }
            // Each URL becomes a new thumbnail appended to onePicLl. Views from an earlier call
            // are removed first.
            onePicLl.removeAllViews();
            ArrayList<String> picList = refundDetailBean.getDatas()
                    .getPic_list();
            // A null or empty list leaves onePicLl with no children and its visibility unchanged
            // from the layout.
            if (picList != null && picList.size() > 0) {
                // This copy is the list handed to PictureActivity, so each thumbnail's click opens
                // the full set of pictures.
                final ArrayList pictures = CommonUtils.toArrayList(picList);
                for (int i = 0; i < picList.size(); i++) {
                    onePicLl.setVisibility(View.VISIBLE);
                    // The image view and the Glide request use the application context, not this
                    // activity.
                    final ImageView v = new ImageView(AppContext.application);
                    com.bumptech.glide.Glide.with(AppContext.application)
                            .load(picList.get(i))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(v);
                    onePicLl.addView(v);
                    // Layout params are read only after addView, because LinearLayout assigns
                    // default params on adding. Before that, getLayoutParams would return null.
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    layoutParams.width = CommonUtils.dp2px(AppContext.application, 64.0F);
                    layoutParams.height = CommonUtils.dp2px(AppContext.application, 64.0F);
                    v.setLayoutParams(layoutParams);
                    // Only left padding is set, so thumbnails sit in a row separated by 10dp gaps
                    // inside their 64dp boxes.
                    v.setPadding(CommonUtils.dp2px(AppContext.application, 10.0F), 0, 0, 0);
                    // The index is copied into a final local so each listener opens the viewer at
                    // its own picture.
                    final int position = i;
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, PictureActivity.class);

                            intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
                            intent.putExtra("POSITION", position);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Only refund state 1 counts as approval; every other value, including 0, is shown as a
     * rejection and also reveals the failure panel fiveRl2.
     */
    public void showSellerReview(final RefundDetailBean.DatasBean.InfoBean infoBean) {
        twoRl.setVisibility(View.VISIBLE);
        twoTimeTv.setText(infoBean.getSeller_time());
        if (1 == infoBean.getRefund_state()) {
            twoCheckupTv.setText("卖家同意了申请");
            if (isReturn) {
                twoCheckTv.setText("卖家同意了本次售后服务申请，待买家退货");
                // Request code 206 is the one onActivityResult handles, so returning RESULT_OK
                // from the shipping log reloads the details.
                twoReturnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReturnLogActivity.class);
                        intent.putExtra("RETURN_ID", returnId);
                        ((NewReturnDetailActivity) context).startActivityForResult(intent,
                                206);
                    }
                });
            } else {
                twoCheckTv.setText("卖家同意了本次售后服务申请");
                twoReturnTv.setVisibility(View.GONE);
            }
        } else {
            twoCheckupTv.setText("卖家拒绝申请");
            twoCheckTv.setText("卖家拒绝了本次售后服务");
            twoReturnTv.setVisibility(View.GONE);
            fiveRl2.setVisibility(View.VISIBLE);
            fiveTime2Tv.setText(infoBean.getSeller_time());
            fiveReasonTv.setText("失败原因：" + infoBean.getSeller_message());
            fiveNumber2Tv.setText("编号：" + infoBean.getOrder_sn());
            // Reapplying opens the application form with the original order data; IS_REFUND is the
            // inverse of isReturn.
            fiveAgainTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShopReturnActivity.class);
                    intent.putExtra("IS_REFUND", !isReturn);
                    intent.putExtra("REC_ID", infoBean.getRec_id());
                    intent.putExtra("REFUND_ID", infoBean.getRefund_id());
                    intent.putExtra("ORDER_ID", infoBean.getOrder_id());
                    intent.putExtra("GOODS_NUM", infoBean.getGoods_num());
                    startActivityForResult(intent, 207);
                    // The activity finishes right after starting the form, and onActivityResult
                    // has no case for 207, so that result is never acted on here.
                    finish();
                }
            });
        }
        // From state 2 on, the shipment step is already shown, so the link to enter return
        // shipping is hidden even after an approval.
        if (infoBean.getOrder_state() >= 2) {
            twoReturnTv.setVisibility(View.GONE);
        }
    }

    /**
     * For refunds this second step is the payout panel four2Rl, which holds the amount and pay
     * time. Returns use it later, in showRefundPayment.
     */
    public void showShipment(RefundDetailBean.DatasBean.InfoBean infoBean) {
        if (isReturn) {
            threeRl.setVisibility(View.VISIBLE);
            threeTimeTv.setText(infoBean.getShip_time());
        } else {
            four2Rl.setVisibility(View.VISIBLE);
            four2CheckupTv.setText("退款给买家" + infoBean.getRefund_amount() + "元");
            four2TimeTv.setText(infoBean.getPay_time());
        }
    }

    /**
     * A refund has no receipt step, so its third state goes straight to the admin refund panel.
     */
    public void showReceipt(RefundDetailBean.DatasBean.InfoBean infoBean,
                            RefundDetailBean refundDetailBean) {
        if (isReturn) {
            fourRl.setVisibility(View.VISIBLE);
            fourTimeTv.setText(infoBean.getReceive_time());
        } else {
            showAdminRefund(infoBean, refundDetailBean.getDatas()
                    .getDetail_array());
        }
    }

    /**
     * Does nothing for refunds, whose payout panel was already filled in showShipment.
     */
    public void showRefundPayment(RefundDetailBean.DatasBean.InfoBean infoBean) {
        if (isReturn) {
            four2Rl.setVisibility(View.VISIBLE);
            four2CheckupTv.setText("退款给买家" + infoBean.getRefund_amount() + "元");
            four2TimeTv.setText(infoBean.getPay_time());
        }
    }

    /**
     * With a null detail bean only the panel, admin time and order number are set. The channel
     * texts and amounts keep their layout values.
     */
    public void showAdminRefund(RefundDetailBean.DatasBean.InfoBean infoBean,
                                RefundDetailBean.DatasBean.DetailArrayBean bean) {
        fiveRl.setVisibility(View.VISIBLE);
        fiveTimeTv.setText(infoBean.getAdmin_time());
        fiveNumberTv.setText("编号：" + infoBean.getOrder_sn());
        if (bean != null) {
            // The refund code is matched by substring against three channel names in turn, and the
            // first match wins. If none matches, the detail and result texts are left as they are,
            // while the amounts below are still set.
            if (bean.getRefund_code()
                    .contains("支付宝")) {
                fiveDeatilTv.setText("请到支付宝查看退款记录");
                fiveResutTv.setText("退回支付宝");
            } else if (bean.getRefund_code()
                    .contains("微信")) {
                fiveDeatilTv.setText("请到微信查看退款记录");
                fiveResutTv.setText("退回微信");
            } else if (bean.getRefund_code()
                    .contains("银联")) {
                fiveDeatilTv.setText("请到银联卡查看退款记录");
                fiveResutTv.setText("退回银联卡");
            }
            // The same pay amount fills two views: one with a label and one with only the number
            // and unit.
            fiveReturnpicTv.setText("退款金额：" + bean.getPay_amount() + "元");
            fivePicTv.setText(bean.getPay_amount() + "元");

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 206 triggers a reload; every other code or result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 206:
                    newReturnMultiplestatusview.showLoading();
                    presenter.submitRefund(returnId, isReturn);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initView ran. Detaching stops the
        // presenter from calling back into a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
