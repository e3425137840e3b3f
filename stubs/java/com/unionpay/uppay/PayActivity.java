// Stand-in for the UnionPay mobile payment control's PayActivity (com.unionpay.uppay), which no registry serves. No UnionPay payment
// service is reachable here, so nothing is paid: it closes at once with the control's "pay_result" = "fail".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
