/*
 * Wraps an adapter and a portal item as an RxJava Consumer, so a throttled click on a row's
 * comment count text calls HomePortalAdapter.onCommentTextClicked, which opens that item's thread
 * editor.
 */
package com.norvetra.lanviria.home;

import com.norvetra.lanviria.model.PortalModel;

import io.reactivex.functions.Consumer;

final class CommentTextConsumer implements Consumer {
    private final HomePortalAdapter adapter;
    private final PortalModel model;

    private CommentTextConsumer(HomePortalAdapter adapter, PortalModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static Consumer create(HomePortalAdapter adapter, PortalModel model) {
        return new CommentTextConsumer(adapter, model);
    }

    @Override
    public void accept(Object o) throws Exception {
        HomePortalAdapter.onCommentTextClicked(adapter, model);
    }
}
