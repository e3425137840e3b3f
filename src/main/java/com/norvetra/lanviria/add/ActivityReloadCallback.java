/*
 * Forwards each load-more request from a LoadMoreWrapper to CheckSpecialActivity.loadMore, so the
 * activity handles every such request.
 */
package com.norvetra.lanviria.add;

final class ActivityReloadCallback implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    private final CheckSpecialActivity activity;

    private ActivityReloadCallback(CheckSpecialActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory for the listener; the constructor is private.
     */
    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(CheckSpecialActivity activity) {
        return new ActivityReloadCallback(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMore();
    }
}
