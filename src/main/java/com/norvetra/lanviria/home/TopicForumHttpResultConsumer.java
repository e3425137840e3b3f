/*
 * Adapts TopicForumAdapter.onLikeResult to the Rx Consumer interface. create builds one instance
 * per subscription and keeps its arguments in final fields.
 */
package com.norvetra.lanviria.home;

import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;

import io.reactivex.functions.Consumer;

/**
 * Forwards to TopicForumAdapter.onLikeResult with the model and position captured at creation.
 * The position does not follow later changes to the list.
 */
final class TopicForumHttpResultConsumer implements Consumer {
  private final TopicForumAdapter presenter;

  private final TopicForumAdapter.ThreadViewHolder holder;

  private final PortalModel model;

  private final int position;

  private TopicForumHttpResultConsumer(TopicForumAdapter presenter, TopicForumAdapter.ThreadViewHolder holder,
      PortalModel model, int position) {
    this.presenter = presenter;
    this.holder = holder;
    this.model = model;
    this.position = position;
  }

  public static Consumer create(TopicForumAdapter presenter, TopicForumAdapter.ThreadViewHolder holder,
      PortalModel model, int position) {
    return new TopicForumHttpResultConsumer(presenter, holder, model, position);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The cast throws ClassCastException for any emitted value that isn't an HttpResult, so the
    // stream this consumer subscribes to must emit only HttpResult.
    TopicForumAdapter.onLikeResult(presenter, holder, model, position, (HttpResult) value);
  }
}
