/*
 * An RxJava Consumer tied to one ShareDetailActivity. It passes each emitted value, uncast, to
 * ShareDetailActivity.access$8100 along with that activity.
 */
package com.norvetra.lanviria.learn;

final class ShareDataConsumer implements io.reactivex.functions.Consumer {
    private final ShareDetailActivity activity;

    private ShareDataConsumer(ShareDetailActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(ShareDetailActivity activity) {
        return new ShareDataConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        ShareDetailActivity.access$8100(this.activity, value);
    }
}
