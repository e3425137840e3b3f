// Stand-in for the UnionPay mobile payment control's UPPayAssistEx (com.unionpay), which no registry serves: it opens the payment
// activity for the trade number (tn) given, from an activity for its result (request code 10). The stand-in PayActivity answers
// unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static int startPayByJAR(Context context, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }
}
