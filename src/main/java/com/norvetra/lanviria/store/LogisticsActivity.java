/*
 * Shows delivery tracking for one order, using the order id from the ORDER_ID intent extra. A POST
 * to the mall API's member_order path with op search_deliver fetches the data. The reply fills a
 * header view with the carrier and waybill number, and a timeline list that shares deliverInfoList
 * with its adapter. A MultipleStatusView switches between loading, content, empty and error, and
 * its retry button repeats the request. The pending call is kept so onDestroy can cancel it.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.LogisticPackageModel;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends
        BaseMvpActivity
implements View.OnClickListener {
    /**
     * Call returned by HttpClient.post in loadDeliverInfo. onDestroy cancels it, and onFailure
     * checks it to tell a cancel apart from a real error.
     */
    private okhttp3.Call requestHandle;


    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.indent_bottom_ll)
    LinearLayout indentBottomLl;
    @BindView(R.id.indent_service_tvp)
    TextViewPlus indentServiceTvp;
    @BindView(R.id.indent_phone_tvp)
    TextViewPlus indentPhoneTvp;
    @BindView(R.id.log_multiplestatusview)
    MultipleStatusView logMultiplestatusview;

    private String orderId;
    private LogisticsTimelineAdapter logisticsAdapter;
    /**
     * Handed to the adapter in initView and appended to by showLogistics before
     * notifyDataSetChanged is called.
     */
    private List<LogisticPackageModel.DatasBean.DeliverInfoBean> deliverInfoList = new ArrayList<>();
    /**
     * Inflated and added to the adapter once in initView. showLogistics later writes the carrier
     * and waybill text into it.
     */
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "查看物流");

        // Read before loadDeliverInfo runs, which sends it as the order_id parameter.
        orderId = getIntent().getStringExtra("ORDER_ID");

        indentServiceTvp.setOnClickListener(this);
        indentPhoneTvp.setOnClickListener(this);

        logMultiplestatusview.showLoading();

        logMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logMultiplestatusview.showLoading();
                loadDeliverInfo();
            }
        });

        // The list and the header are set up before the first request, so showLogistics finds
        // headerView and the adapter ready.
        contentView.setLayoutManager(new LinearLayoutManager(MainApp.getInstance()));
        logisticsAdapter = new LogisticsTimelineAdapter(R.layout.item_log, deliverInfoList);

        headerView = View.inflate(MainApp.getInstance(), R.layout.item_logistics_header, null);
        logisticsAdapter.addHeaderView(headerView);
        contentView.setAdapter(logisticsAdapter);

        loadDeliverInfo();

    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        // Returns null. This screen switches its states directly on logMultiplestatusview.
        return null;
    }

    /**
     * 加载物流
     */
    private void loadDeliverInfo() {

        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("member_order");
        request.addParam("op", "search_deliver", true);
        request.addParam("order_id", orderId, true);
        request.addParam("key", AppConstants.storeKey, true);

        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Any reply first switches to content. A code other than "200" then replaces that
                // with the empty state.
                logMultiplestatusview.showContent();

                if ("200".equals(response.getCode())) {

                    LogisticPackageModel logisticsBean = new Gson().fromJson(response.getJson().toString(), LogisticPackageModel.class);

                    showLogistics(logisticsBean);

                } else {
                    logMultiplestatusview.showEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                // A call canceled in onDestroy also lands here. Returning early keeps the error
                // view and toast off a closing screen.
                if (requestHandle != null && requestHandle.isCanceled()) {
                    return;
                }
                logMultiplestatusview.showError();
                CommonUtils.show(message);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });

        requestHandle = HttpClient.post(request);
    }

    /**
     * 显示物流信息
     */
    private void showLogistics(LogisticPackageModel logisticsBean) {

        // The service and phone bar appears only after a successful load.
        indentBottomLl.setVisibility(View.VISIBLE);

        //物流信息
        List<LogisticPackageModel.DatasBean.DeliverInfoBean> deliver_info
                = logisticsBean.getDatas().getDeliver_info();

        // Null or empty deliver_info leaves the list unchanged, but the header is still filled.
        if (deliver_info != null && deliver_info.size() > 0) {
            deliverInfoList.addAll(deliver_info);
        }

        // 运送来源
        String express_name = logisticsBean.getDatas().getExpress_name();
        // 运单编号
        String shipping_code = logisticsBean.getDatas().getShipping_code();

        // A null express_name or shipping_code is printed as "null" by the string concatenation.
        if (headerView != null) {
            TextView logSourceTv = (TextView) headerView.findViewById(R.id.log_source_tv);
            logSourceTv.setText("承运来源：" + express_name);

            TextView logNumberTv = (TextView) headerView.findViewById(R.id.log_number_tv);
            logNumberTv.setText("运单编号：" + shipping_code);
        }

        logisticsAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        // Cancelling here makes the failure callback return early, because isCanceled then reports
        // true.
        if (requestHandle != null) {
            requestHandle.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The chat screen opens only if the chat client reports an earlier login. Otherwise
            // the tap does nothing.
            case R.id.indent_service_tvp:   //客服

                // 客户系统
                if (ChatClient.getInstance().isLoggedInBefore()) {

                    startActivity(new IntentBuilder(ContextUnwrapper.getContext(LogisticsActivity.this))
                            .setTargetClass(ChatActivity.class)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                            .setShowUserNick(true) // 显示用户昵称
                            .build());

                }
                break;
            case R.id.indent_phone_tvp: //电话

                // ACTION_DIAL opens the dialer with the number filled in instead of placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
        }
    }
}
