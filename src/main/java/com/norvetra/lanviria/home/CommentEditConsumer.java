/*
 * Opens the thread screen in edit mode for the thread shown in one PortalAdapter2 row. If no user
 * is signed in, it opens the login screen instead. PortalAdapter2 creates one of these for each
 * thread row it binds and subscribes it to throttled clicks on that row's comment icon.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.common.SkipHelper;

final class CommentEditConsumer implements io.reactivex.functions.Consumer {

  private final PortalAdapter2 adapter;
  private final PortalAdapter2.ThreadViewHolder holder;

  private CommentEditConsumer(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static io.reactivex.functions.Consumer create(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder) {
    return new CommentEditConsumer(adapter, holder);
  }

  @Override public void accept(Object arg0) throws Exception {
    if (DataModel.getInstance().getUser() == null) {
          SkipHelper.openDefaultLogin(adapter.context);
        } else {
            Intent intent = new Intent(adapter.context, ThreadHtmlActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EDIT_FLAG", true);
            // The holder's current layout position minus the adapter's header rows gives the
            // threadList index. With one header row, layout position 3 selects threadList item 2.
            intent.putExtra("ARTICLE_ID", adapter.threadList.get(holder.getLayoutPosition() - adapter.headerCount).getTid());
            adapter.context.startActivity(intent);
        }
  }
}
