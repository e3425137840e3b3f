/*
 * One shared, stateless consumer that casts each value to Throwable and passes it to the static
 * TopicForumAdapter.onLikeError.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class TopicForumThrowableConsumer implements Consumer {
  private static final TopicForumThrowableConsumer INSTANCE = new TopicForumThrowableConsumer();

  private TopicForumThrowableConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    TopicForumAdapter.onLikeError((Throwable) value);
  }
}
