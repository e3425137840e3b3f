/*
 * Counts started activities to keep DataModel's enabled flag in step with whether the app is in
 * the background, and collects activities from the record package so they can be closed together.
 * onActivityStarted and onActivityStopped share one counter. A start from zero clears the flag,
 * and a stop that brings the count back to zero sets it. Destroying the editor activity finishes
 * every kept record activity and empties the list.
 */
package com.norvetra.event.bus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.log.LogUtil;
import com.tencent.qcloud.xiaoshipin.videoeditor.TCVideoEditerActivity;

import java.util.ArrayList;
import java.util.List;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final static String TAG = "AppActivityLifecycleCallbacks";

    /**
     * Matched with startsWith against the full class name, so classes in subpackages are kept too.
     */
    private final static String RECORD_PACKAGE_PREFIX = "com.tencent.qcloud.xiaoshipin.videorecord";

    /**
     * Counts activities that are started and not yet stopped. For example, A starts (1), B starts
     * (2), A stops (1): the flag stays false until the count returns to 0.
     */
    private int startedCount;
    private List<Activity> recordActivities = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.debug(TAG, "onActivityStarted"+activity.getClass().getName());

        if (startedCount <= 0) {
            DataModel.getInstance().setEnabled(false);
            LogUtil.debug(TAG, "isAPPInBackground:" + DataModel.getInstance().isEnabled());
        }
        startedCount++;

        if (activity.getClass().getName().startsWith(RECORD_PACKAGE_PREFIX)
                && !recordActivities.contains(activity)) {
            recordActivities.add(activity);
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.debug(TAG, "onActivityStopped");
        startedCount--;
        if (startedCount <= 0) {
            DataModel.getInstance().setEnabled(true);
            //app 回到后台
            LogUtil.debug(TAG, "isAPPInBackground:" + DataModel.getInstance().isEnabled());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Finishes each kept activity not already finishing, then empties the list. A kept
        // activity is also dropped from the list when it is destroyed itself.
        recordActivities.remove(activity);
        if (activity instanceof TCVideoEditerActivity) {
            for (int i = 0; i < recordActivities.size(); i++) {
                Activity recordActivity = recordActivities.get(i);
                if (recordActivity != null && !recordActivity.isFinishing()) {
                    LogUtil.error("finish" + recordActivity.getComponentName());
                    recordActivity.finish();
                }
            }
            recordActivities.clear();
        }
    }
}
