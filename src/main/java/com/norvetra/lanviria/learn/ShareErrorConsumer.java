/*
 * An RxJava Consumer tied to one ShareDetailActivity. It passes each received value, uncast, to
 * ShareDetailActivity.access$8200 along with that activity.
 */
package com.norvetra.lanviria.learn;

final class ShareErrorConsumer implements io.reactivex.functions.Consumer {
    private final ShareDetailActivity activity;

    private ShareErrorConsumer(ShareDetailActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(ShareDetailActivity activity) {
        return new ShareErrorConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        ShareDetailActivity.access$8200(this.activity, value);
    }
}
