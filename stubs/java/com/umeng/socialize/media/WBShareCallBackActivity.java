// Stand-in for Umeng Share's WBShareCallBackActivity (com.umeng.socialize.media), which no registry serves: the activity Sina Weibo
// returns to after a share. The stand-in share service never hands a share to Weibo, so nothing comes back; it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
