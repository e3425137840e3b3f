/*
 * RxJava consumer for throttled clicks on a thread row; it calls TopicForumAdapter.openThread with
 * the adapter and holder it captured. The emitted click item is not inspected, and the thread is
 * found from the holder's layout position.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class ThreadOpenConsumer2 implements Consumer<Object> {
    private final TopicForumAdapter adapter;
    private final TopicForumAdapter.ThreadViewHolder holder;

    private ThreadOpenConsumer2(TopicForumAdapter topicForumAdapter, TopicForumAdapter.ThreadViewHolder threadViewHolder) {
        this.adapter = topicForumAdapter;
        this.holder = threadViewHolder;
    }

    public static Consumer<Object> create(TopicForumAdapter topicForumAdapter, TopicForumAdapter.ThreadViewHolder threadViewHolder) {
        return new ThreadOpenConsumer2(topicForumAdapter, threadViewHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        TopicForumAdapter.openThread(this.adapter, this.holder, obj);
    }
}
