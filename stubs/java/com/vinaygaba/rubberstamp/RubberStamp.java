// Stand-in for RubberStamp (com.vinaygaba.rubberstamp), a watermark library. The app only creates
// one (it never stamps anything), so this holds the context it is given and nothing more.
package com.vinaygaba.rubberstamp;

import android.content.Context;

public class RubberStamp {

    private final Context context;

    public RubberStamp(Context context) {
        this.context = context;
    }
}
