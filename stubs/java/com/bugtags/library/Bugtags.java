// Stand-in for the Bugtags SDK (com.bugtags.library), which no registry serves. There is no Bugtags service here: what the app
// reports (exceptions, feedback, user data) is written to the log under the tag "Bugtags" and sent nowhere; the activity and
// touch hooks have nothing to record.
package com.bugtags.library;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

public class Bugtags {
    private static final String TAG = "Bugtags";

    private Bugtags() {
    }

    public static void sendException(Throwable e) {
        Log.w(TAG, "exception (not sent)", e);
    }

    public static void sendFeedback(String feedback) {
        Log.i(TAG, "feedback (not sent): " + feedback);
    }

    public static void setUserData(String key, String value) {
        Log.i(TAG, "user data (not sent): " + key + "=" + value);
    }

    /**
     * Empty here, while the real Bugtags SDK needs these activity callbacks to show its floating
     * report button and track what the user did.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
