// Stand-in for the Easemob customer-service (kefu) UI module's SmileUtils (com.hyphenate.helpdesk.easeui.util), which no registry
// serves. The module's smiley images are not here, so the text comes back as it is, as a Spannable.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class SmileUtils {
    private SmileUtils() {
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A null text gives an empty Spannable here, where the library passes the text on to a new
        // Spannable and throws on null.
        return new SpannableString(text == null ? "" : text);
    }
}
