package com.norvetra.lanviria.store;

/**
 * Each call to a() is forwarded to the activity's onAdapterLoadMoreRequest.
 */
final class PaySuccessCallback implements com.zhy.a.a.c.c_2.a_2 {
    private final PaySuccessActivity activity;

    private PaySuccessCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(PaySuccessActivity activity) {
        return new PaySuccessCallback(activity);
    }

    @Override
    public void a() {
        this.activity.onAdapterLoadMoreRequest();
    }
}
