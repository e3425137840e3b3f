/*
 * Handles the Boolean result of the location permission request made by CityActivity. A grant is
 * only logged. A denial shows a dialog in which cancel dismisses it and confirm opens the app's
 * system settings through CommonUtils.
 */
package com.norvetra.lanviria.home.city;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.norvetra.util.common.CommonUtils;

import io.reactivex.functions.Consumer;

final class PermissionCallback implements Consumer {

    private final CityActivity activity;

    private PermissionCallback(CityActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(CityActivity activity) {
        return new PermissionCallback(activity);
    }

    @Override
    public void accept(Object o) throws Exception{
        // The emitted value must be a Boolean; any other type fails on the cast, and null fails
        // when the value is unboxed in the if test.
        Boolean granted = (Boolean) o;
        if (granted) {
            Log.e("CityActivity", "has permissions");
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("未获取到定位权限,是否跳转至系统设置界面开启?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommonUtils.openAppSettings(activity);
                        }
                    }).show();
        }
    }
}
