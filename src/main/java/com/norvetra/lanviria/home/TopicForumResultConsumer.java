package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

/**
 * Rx Consumer that passes each emitted value unchanged to TopicForumAdapter.onReplyCountClick, together
 * with the adapter and row holder fixed at creation.
 */
final class TopicForumResultConsumer implements Consumer {
  private final TopicForumAdapter presenter;

  private final TopicForumAdapter.ThreadViewHolder holder;

  private TopicForumResultConsumer(TopicForumAdapter presenter, TopicForumAdapter.ThreadViewHolder holder) {
    this.presenter = presenter;
    this.holder = holder;
  }

  public static Consumer create(TopicForumAdapter presenter,
      TopicForumAdapter.ThreadViewHolder holder) {
    return new TopicForumResultConsumer(presenter, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    TopicForumAdapter.onReplyCountClick(presenter, holder, value);
  }
}
