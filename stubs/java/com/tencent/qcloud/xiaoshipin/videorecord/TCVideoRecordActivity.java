// Stand-in for the Tencent short-video module's TCVideoRecordActivity (com.tencent.qcloud.xiaoshipin.videorecord), which no
// registry serves. It is a recorder, a device: the Tencent UGC recorder is not here, so nothing is recorded and it closes at once
// with RESULT_CANCELED.
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;
import android.os.Bundle;

public class TCVideoRecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
