/*
 * Extends the base activity binding. The one-argument constructor binds against the window's decor
 * view, the base class binds its own fields before this class binds the refresh layout and the
 * list, and unbind clears this class's two fields before calling super.unbind.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

/**
 * Butter Knife binding for CommentActivity. It fills the screen's view fields from the layout and
 * clears them again in unbind.
 */
public class CommentActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The decor view is the whole window, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.comment_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mCommentRecView = Utils.findRequiredViewAsType(source, R.id.comment_recV, "field 'mCommentRecView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mCommentRecView = null;

    // The base class is unbound last, after this class's own fields are already null.
    super.unbind();
  }
}
