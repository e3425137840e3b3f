package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

/**
 * Rx Consumer that passes each value, uncast, to TopicForumAdapter.onCommentButtonClick with the adapter
 * and holder captured at creation.
 */
final class TopicForumErrorConsumer implements Consumer {
  private final TopicForumAdapter presenter;

  private final TopicForumAdapter.ThreadViewHolder holder;

  private TopicForumErrorConsumer(TopicForumAdapter presenter, TopicForumAdapter.ThreadViewHolder holder) {
    this.presenter = presenter;
    this.holder = holder;
  }

  public static Consumer create(TopicForumAdapter presenter,
      TopicForumAdapter.ThreadViewHolder holder) {
    return new TopicForumErrorConsumer(presenter, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    TopicForumAdapter.onCommentButtonClick(presenter, holder, value);
  }
}
