// Stand-in for the Tencent short-video module's ShortVideoDialog (com.tencent.qcloud.xiaoshipin.common.widget), which no registry
// serves: the dialog offering to record a short video; choosing it opens TCVideoRecordActivity.
package com.tencent.qcloud.xiaoshipin.common.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

public class ShortVideoDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{"录制视频"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                    }
                })
                .create();
    }
}
