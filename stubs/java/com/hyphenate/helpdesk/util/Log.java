// Stand-in for the Easemob customer-service (kefu) SDK's Log (com.hyphenate.helpdesk.util), which no registry serves: android.util.Log.
package com.hyphenate.helpdesk.util;

public class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
