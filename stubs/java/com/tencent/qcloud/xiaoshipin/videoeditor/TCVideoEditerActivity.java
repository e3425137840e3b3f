// Stand-in for the Tencent short-video module's TCVideoEditerActivity (com.tencent.qcloud.xiaoshipin.videoeditor), which no registry
// serves. The app only tests activities against this type; the stand-in recorder never records, so the editor is never reached and
// it closes at once if started.
package com.tencent.qcloud.xiaoshipin.videoeditor;

import android.app.Activity;
import android.os.Bundle;

public class TCVideoEditerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
