/*
 * Shows one return or refund record. initView reads the IS_RETURN flag and RETURN_ID from the
 * launching Intent, picks the matching title and progress row, and calls loadDetail. loadDetail
 * sends a GET to the mall API with the control, op and id parameters for that mode. On a 200 code
 * the response data is parsed with Gson into a RefundDetailBean and handed to showDetail.
 * showDetail colours the progress steps from order_state, fills the text fields, adds a tappable
 * thumbnail for each picture and reveals the payment rows when detail data is present. The
 * MultipleStatusView goes from loading to content on any response, or to error on failure.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.RefundDetailBean;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;

public class ReturnDetailActivity extends BaseMvpActivity {
    /**
     * Handle of the latest detail request, assigned from HttpClient.get in loadDetail.
     */
    private okhttp3.Call currentCall;
    @BindView(R.id.return_multiplestatusview)
    MultipleStatusView returnMultiplestatusview;
    @BindView(R.id.return_state_tv)
    TextView returnStateTv;
    @BindView(R.id.return_explain_tv)
    TextView returnExplainTv;
    @BindView(R.id.return_remark_tv)
    TextView returnRemarkTv;
    /**
     * 退货出单编号
     */
    @BindView(R.id.return_number_tv)
    TextView returnNumberTv;
    /**
     * 退款金额
     */
    @BindView(R.id.return_price_tv)
    TextView returnPriceTv;
    @BindView(R.id.return_tv3)
    TextView returnTv3;
    @BindView(R.id.return_remark_tv1)
    TextView returnRemarkTv1;
    @BindView(R.id.return_explain_tv1)
    TextView returnExplainTv1;
    @BindView(R.id.return_schedule_rl)
    RelativeLayout returnScheduleRl;
    @BindView(R.id.return_refund_tv1)
    TextView returnRefundTv1;
    @BindView(R.id.return_refund_tv2)
    TextView returnRefundTv2;
    @BindView(R.id.return_refund_tv3)
    TextView returnRefundTv3;
    @BindView(R.id.return_payment_rl)
    RelativeLayout returnPaymentRl;
    @BindView(R.id.return_reason_tv)
    TextView returnReasonTv;
    @BindView(R.id.return_payment_tv)
    TextView returnPaymentTv;
    @BindView(R.id.return_success_tv)
    TextView returnSuccessTv;
    @BindView(R.id.return_success_rl)
    RelativeLayout returnSuccessRl;
    @BindView(R.id.return_reason_tv1)
    TextView returnReasonTv1;
    @BindView(R.id.return_refund_ll)
    LinearLayout returnRefundLl;
    @BindView(R.id.return_tv1)
    TextView returnTv1;
    @BindView(R.id.return_tv2)
    TextView returnTv2;
    @BindView(R.id.return_return_tv1)
    TextView returnReturnTv1;
    @BindView(R.id.return_return_tv2)
    TextView returnReturnTv2;
    @BindView(R.id.return_return_tv3)
    TextView returnReturnTv3;
    @BindView(R.id.return_return_tv4)
    TextView returnReturnTv4;
    @BindView(R.id.return_return_ll)
    LinearLayout returnReturnLl;
    /**
     * Icons and connector lines of the four-step return progress row; showDetail swaps them to the
     * done drawables as order_state advances.
     */
    @BindView(R.id.return_icon1_iv)
    ImageView returnIcon1Iv;
    @BindView(R.id.return_line1_iv)
    ImageView returnLine1Iv;
    @BindView(R.id.return_icon2_iv)
    ImageView returnIcon2Iv;
    @BindView(R.id.return_line2_iv)
    ImageView returnLine2Iv;
    @BindView(R.id.return_icon3_iv)
    ImageView returnIcon3Iv;
    @BindView(R.id.return_line3_iv)
    ImageView returnLine3Iv;
    @BindView(R.id.return_icon4_iv)
    ImageView returnIcon4Iv;
    /**
     * Icons and lines of the three-step refund progress row, updated in step with the return row.
     */
    @BindView(R.id.refund_icon1_iv)
    ImageView refundIcon1Iv;
    @BindView(R.id.refund_line1_iv)
    ImageView refundLine1Iv;
    @BindView(R.id.refund_icon2_iv)
    ImageView refundIcon2Iv;
    @BindView(R.id.refund_line2_iv)
    ImageView refundLine2Iv;
    @BindView(R.id.refund_icon3_iv)
    ImageView refundIcon3Iv;
    @BindView(R.id.refund_schedule_rl)
    RelativeLayout refundScheduleRl;
    @BindView(R.id.return_image_ll)
    LinearLayout returnImageLl;
    @BindView(R.id.content_view)
    ScrollView contentView;

    /**
     * Both are read once in initView from the Intent. isReturn is false when the extra is missing,
     * and it chooses the endpoint, the id parameter name and which progress row is visible.
     * returnId is sent as that id.
     */
    private String returnId;
    private boolean isReturn;
    /**
     * Unwrapped activity context, used to build the PictureActivity Intent when a thumbnail is
     * tapped.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        // The base class inflates it and does the ButterKnife binding.
        return R.layout.activity_return_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = ContextUnwrapper.getContext(this);
        isReturn = getIntent().getBooleanExtra("IS_RETURN", false);
        returnId = getIntent().getStringExtra("RETURN_ID");
        // Return mode shows the return progress row and hides the refund row; refund mode leaves
        // both rows with the layout's own visibility.
        if (isReturn) {
            returnScheduleRl.setVisibility(View.VISIBLE);
            refundScheduleRl.setVisibility(View.GONE);
            showTitleBar(true, "退货");
        } else {
            showTitleBar(true, "退款");
        }

        // Loading is shown before the first request, and the retry listener resets to loading
        // before calling loadDetail again.
        returnMultiplestatusview.showLoading();
        returnMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnMultiplestatusview.showLoading();
                loadDetail();
            }
        });

        loadDetail();
    }

    private void loadDetail() {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("index.php");
        request.addParam("key", AppConstants.storeKey, true);
        // The same returnId goes out as return_id or refund_id, paired with the control and op
        // values of the chosen mode.
        if (isReturn) {
            request.addParam("control", "member_return", true);
            request.addParam("op", "get_return_info", true);
            request.addParam("return_id", returnId, true);
        } else {
            request.addParam("control", "member_refund", true);
            request.addParam("op", "get_refund_info", true);
            request.addParam("refund_id", returnId, true);
        }
        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Content is shown before the code check, so a non-200 answer leaves the content
                // view up with only a toast.
                returnMultiplestatusview.showContent();
                if ("200".equals(response.getCode())) {
                    // The data field is turned back into a string and parsed by Gson into the bean
                    // that showDetail reads.
                    RefundDetailBean bean = new Gson().fromJson(response.getData().toString(), RefundDetailBean.class);
                    showDetail(bean);
                } else {
                    CommonUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the error is toasted and the error view is shown; its retry restarts
                // the load.
                CommonUtils.showToast(error);
                returnMultiplestatusview.showError();
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
        currentCall = HttpClient.get(request);
    }

    private void showDetail(RefundDetailBean bean) {
        RefundDetailBean.DatasBean.InfoBean info = bean.getDatas().getInfo();
        // With no info block nothing is filled in, and the content view keeps the layout's
        // defaults.
        if (info != null) {
            if (1 == info.getOrder_state()) {
                returnRefundTv2.setTextColor(Color.parseColor("#ff41ba13"));
                returnReturnTv2.setTextColor(Color.parseColor("#ff41ba13"));
                refundLine1Iv.setImageResource(R.drawable.return_yes_line);
                returnLine1Iv.setImageResource(R.drawable.return_yes_line);
                refundIcon2Iv.setImageResource(R.drawable.return_yes);
                returnIcon2Iv.setImageResource(R.drawable.return_yes);
            } else if (2 == info.getOrder_state()) {
                returnRefundTv2.setTextColor(Color.parseColor("#ff41ba13"));
                returnReturnTv2.setTextColor(Color.parseColor("#ff41ba13"));
                refundLine1Iv.setImageResource(R.drawable.return_yes_line);
                returnLine1Iv.setImageResource(R.drawable.return_yes_line);
                returnRefundTv3.setTextColor(Color.parseColor("#ff41ba13"));
                returnReturnTv3.setTextColor(Color.parseColor("#ff41ba13"));
                refundLine2Iv.setImageResource(R.drawable.return_yes_line);
                returnLine2Iv.setImageResource(R.drawable.return_yes_line);
                refundIcon2Iv.setImageResource(R.drawable.return_yes);
                refundIcon3Iv.setImageResource(R.drawable.return_yes);
                returnIcon2Iv.setImageResource(R.drawable.return_yes);
                returnIcon3Iv.setImageResource(R.drawable.return_yes);
            } else if (3 == info.getOrder_state()) {
                returnRefundTv2.setTextColor(Color.parseColor("#ff41ba13"));
                returnReturnTv2.setTextColor(Color.parseColor("#ff41ba13"));
                refundLine1Iv.setImageResource(R.drawable.return_yes_line);
                returnLine1Iv.setImageResource(R.drawable.return_yes_line);
                returnRefundTv3.setTextColor(Color.parseColor("#ff41ba13"));
                returnReturnTv3.setTextColor(Color.parseColor("#ff41ba13"));
                refundLine2Iv.setImageResource(R.drawable.return_yes_line);
                returnLine2Iv.setImageResource(R.drawable.return_yes_line);
                returnReturnTv4.setTextColor(Color.parseColor("#ff41ba13"));
                returnLine3Iv.setImageResource(R.drawable.return_yes_line);
                refundIcon2Iv.setImageResource(R.drawable.return_yes);
                refundIcon3Iv.setImageResource(R.drawable.return_yes);
                returnIcon2Iv.setImageResource(R.drawable.return_yes);
                returnIcon3Iv.setImageResource(R.drawable.return_yes);
                returnIcon4Iv.setImageResource(R.drawable.return_yes);
            }

            // Number, amount and reason are set from info as given; the amount gets a yen sign in
            // front, so 12.50 shows as ￥12.50.
            returnNumberTv.setText(info.getRefund_sn());
            returnPriceTv.setText("￥" + info.getRefund_amount());
            returnReasonTv.setText(info.getReason_info());

            final ArrayList<String> pic_list = bean.getDatas().getPic_list();
            if (pic_list != null && pic_list.size() > 0) {
                // One picture list is built before the loop and shared by every thumbnail's click
                // listener, so any tap opens the full set at that thumbnail's index.
                final ArrayList pictures = CommonUtils.toPictureList(pic_list);
                for (int i = 0; i < pic_list.size(); i++) {
                    ImageView imageView = new ImageView(MainApp.getInstance());
                    Glide.with(MainApp.getInstance())
                            .load(pic_list.get(i))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(imageView);
                    returnImageLl.addView(imageView);
                    // Layout params are read only after addView, because LinearLayout gives the
                    // child default params when it is added; before that getLayoutParams returns
                    // null. Each thumbnail is then sized 53 by 33 dp with 10 dp of left padding.
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = CommonUtils.dp2px(MainApp.getInstance(), 53f);
                    params.height = CommonUtils.dp2px(MainApp.getInstance(), 33f);
                    imageView.setLayoutParams(params);
                    imageView.setPadding(CommonUtils.dp2px(MainApp.getInstance(), 10f), 0, 0, 0);
                    // A final copy of the loop index is needed by the anonymous listener and fixes
                    // the position PictureActivity opens at.
                    final int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PictureActivity.class);
                            intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
                            intent.putExtra("POSITION", position);
                            startActivity(intent);
                        }
                    });
                }
            }

            RefundDetailBean.DatasBean.DetailArrayBean detail_array = bean.getDatas().getDetail_array();
            // The payment code, paid amount and their rows appear only when detail_array is
            // present; otherwise the rows keep the layout's visibility.
            if (detail_array != null) {
                returnTv3.setVisibility(View.VISIBLE);
                returnSuccessRl.setVisibility(View.VISIBLE);
                returnPaymentRl.setVisibility(View.VISIBLE);
                returnPaymentTv.setText(detail_array.getRefund_code());
                returnSuccessTv.setText(detail_array.getPay_amount());
            }

            returnStateTv.setText(info.getSeller_state());
            returnExplainTv.setText(info.getBuyer_message());
            returnRemarkTv.setText(info.getSeller_message());
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }
}
