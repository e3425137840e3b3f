// Stand-in for Umeng Share's WXCallbackActivity (com.umeng.socialize.weixin.view), which no registry serves: the activity WeChat
// returns to after a share or sign-in. The stand-in share service never hands anything to WeChat, so nothing comes back; it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
