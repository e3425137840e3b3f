/*
 * Opens the thread screen in normal view mode for the thread in one PortalAdapter2 row.
 * PortalAdapter2 subscribes it to throttled clicks on the whole row.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;

final class ThreadOpenConsumer implements io.reactivex.functions.Consumer {

  private final PortalAdapter2 adapter;
  private final PortalAdapter2.ThreadViewHolder holder;

  private ThreadOpenConsumer(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static io.reactivex.functions.Consumer create(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder) {
    return new ThreadOpenConsumer(adapter, holder);
  }

  @Override public void accept(Object arg0) throws Exception {
    // No login check and no edit flag, unlike the edit consumers.
    Intent intent = new Intent(adapter.context, ThreadHtmlActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The layout position minus headerCount picks the thread, so position 4 with one header
        // opens threadList item 3.
        intent.putExtra("ARTICLE_ID", adapter.threadList.get(holder.getLayoutPosition() - adapter.headerCount).getTid());
        adapter.context.startActivity(intent);
  }
}
