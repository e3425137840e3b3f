/*
 * Binds the recycler view, swipe-refresh layout and status view of LetterActivity from the view
 * tree, and on unbind nulls them and then the base bindings.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class LetterActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private LetterActivity target;

  @UiThread
  public LetterActivity_ViewBinding(LetterActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LetterActivity_ViewBinding(LetterActivity target, View source) {
    super(target, source);

    this.target = target;

    // All three views are required, so a missing id or wrong view type makes binding fail at this
    // point rather than leaving a field null.
    target.letterRv = Utils.findRequiredViewAsType(source, R.id.letter_rv, "field 'letterRv'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
    target.letterMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.letter_multiplestatusview, "field 'letterMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    LetterActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before super.unbind so the activity drops its references to these views.
    target.letterRv = null;
    target.contentView = null;
    target.letterMultiplestatusview = null;

    super.unbind();
  }
}
