/*
 * Turns LoadMoreWrapper's load-more request into a call to
 * PaySuccessActivity.onAdapterLoadMoreRequest. The constructor is private, so instances come only
 * from create.
 */
package com.norvetra.lanviria.store;

final class PaySuccessCallback implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    private final PaySuccessActivity activity;

    private PaySuccessCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(PaySuccessActivity activity) {
        return new PaySuccessCallback(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.onAdapterLoadMoreRequest();
    }
}
