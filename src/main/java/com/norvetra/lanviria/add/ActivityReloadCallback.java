package com.norvetra.lanviria.add;

/**
 * Each call to a() triggers the activity's loadMore(); the activity is held for the listener's
 * lifetime.
 */
final class ActivityReloadCallback implements com.zhy.a.a.c.c_2.a_2 {
    private final CheckSpecialActivity activity;

    private ActivityReloadCallback(CheckSpecialActivity activity) {
        this.activity = activity;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(CheckSpecialActivity activity) {
        return new ActivityReloadCallback(activity);
    }

    @Override
    public void a() {
        activity.loadMore();
    }
}
