/*
 * Sends exceptions and feedback to Bugtags only when the DataModel config has auto_upload set to
 * "1". uploadUserInfo sets user data regardless of that flag. Text is prefixed with a tag built
 * from the current user, or with the empty constant when nobody is logged in.
 */
package com.norvetra.util.common;

import android.util.Log;

import com.bugtags.library.Bugtags;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.text.DateUtil;

/**
 * Bugtags
 */

public class BugtagsReporter {

    private static final String EMPTY = "";
    private static final String USER_INFO_KEY = "userinfo";

    public static void reportException(Throwable e) {
        if (isAutoUpload()) {
            try {
                Bugtags.sendException(e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void sendFeedback(String code, String msg) {
        if (isAutoUpload()) {
            // Feedback text is the user tag followed by "code:msg".
            Bugtags.sendFeedback(userTag().concat(code + ":" + msg));
        }
        // Logged whether or not anything was sent.
        Log.e("sendFeedback", "sendFeedback: " + isAutoUpload());
    }

    public static void uploadUserInfo() {
        try {
            Bugtags.setUserData(USER_INFO_KEY, userTag() + EMPTY + DateUtil.formatDateTimeNow());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String userTag() {
        return DataModel.getInstance().getUser() == null ? EMPTY : "[name:" + DataModel.getInstance().getUser().userName +
                EMPTY + DataModel.getInstance().getUser().userId + "]";
    }

    private static boolean isAutoUpload() {
        // A missing config counts as auto upload turned off.
        return DataModel.getInstance().getConfig() != null && "1".equals(DataModel.getInstance().getConfig().getAuto_upload());
    }
}
