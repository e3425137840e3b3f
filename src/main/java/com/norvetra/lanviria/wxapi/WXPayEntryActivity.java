/*
 * Receives WeChat Pay results through the Open SDK and forwards pay responses to
 * PaySuccessActivity. The IWXAPI built in onCreate is reused when a new intent arrives, so both
 * the first launch and later deliveries reach onResp through handleIntent. The activity finishes
 * after every response, whether or not it is a pay response.
 */
package com.norvetra.lanviria.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.store.PaySuccessActivity;
import com.norvetra.util.common.CommonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the delivery being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXPayEntryActivity", "errCode:" + resp.errCode + ", errStr:" + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            // errCode 0 sends PAY_TYPE 1 and any other code sends 0. The order id comes from
            // AppConstants.payOrderId, not from the response.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                CommonUtils.showMessage("支付成功");
                intent.putExtra("PAY_TYPE", 1);
            } else {
                CommonUtils.showMessage("支付失败");
                intent.putExtra("PAY_TYPE", 0);
            }
            intent.putExtra("ORDER_ID", AppConstants.payOrderId);
            // The payment code is the same fixed string for every pay response, whatever the
            // outcome.
            intent.putExtra("PAYMENT_CODE", "wxpay_jsapi");
            startActivity(intent);
        }
        // This also runs for non-pay response types, so the activity closes after any response it
        // receives.
        finish();
    }
}
