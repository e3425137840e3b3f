/*
 * Fills ForumActivityItem's ten @BindView fields with the views found by id under a source view,
 * and clears them again on unbind. ButterKnife.bind locates this class by its _ViewBinding name
 * suffix. The one-argument constructor uses the target as its own source, and unbind can succeed
 * only once per binding.
 */
package com.norvetra.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class ForumActivityItem_ViewBinding implements Unbinder {
  private ForumActivityItem target;

  @UiThread
  public ForumActivityItem_ViewBinding(ForumActivityItem target) {
    // The target view is searched for its own children.
    this(target, target);
  }

  @UiThread
  public ForumActivityItem_ViewBinding(ForumActivityItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, if the id is absent or the view is of the wrong type.
    target.forumActivityItem1Iv = Utils.findRequiredViewAsType(source, R.id.forum_activity_item1_iv, "field 'forumActivityItem1Iv'", ImageView.class);
    target.forumActivityItem1Tv = Utils.findRequiredViewAsType(source, R.id.forum_activity_item1_tv, "field 'forumActivityItem1Tv'", TextView.class);
    target.forumActivityItem1Tv2 = Utils.findRequiredViewAsType(source, R.id.forum_activity_item1_tv2, "field 'forumActivityItem1Tv2'", TextView.class);
    target.forumActivityItem2Iv = Utils.findRequiredViewAsType(source, R.id.forum_activity_item2_iv, "field 'forumActivityItem2Iv'", ImageView.class);
    target.forumActivityItem2Tv = Utils.findRequiredViewAsType(source, R.id.forum_activity_item2_tv, "field 'forumActivityItem2Tv'", TextView.class);
    target.forumActivityItem2Tv2 = Utils.findRequiredViewAsType(source, R.id.forum_activity_item2_tv2, "field 'forumActivityItem2Tv2'", TextView.class);
    target.froumType2Item1 = Utils.findRequiredViewAsType(source, R.id.froum_type2_item1, "field 'froumType2Item1'", RelativeLayout.class);
    target.froumType2Item2 = Utils.findRequiredViewAsType(source, R.id.froum_type2_item2, "field 'froumType2Item2'", RelativeLayout.class);
    // The strip fields are plain View, so the untyped lookup is enough.
    target.froumType2Strip1 = Utils.findRequiredView(source, R.id.froum_type2_strip1, "field 'froumType2Strip1'");
    target.froumType2Strip2 = Utils.findRequiredView(source, R.id.froum_type2_strip2, "field 'froumType2Strip2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so a second call fails the null check and
    // throws instead of clearing twice.
    ForumActivityItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the target no longer holds its child views after unbind.
    target.forumActivityItem1Iv = null;
    target.forumActivityItem1Tv = null;
    target.forumActivityItem1Tv2 = null;
    target.forumActivityItem2Iv = null;
    target.forumActivityItem2Tv = null;
    target.forumActivityItem2Tv2 = null;
    target.froumType2Item1 = null;
    target.froumType2Item2 = null;
    target.froumType2Strip1 = null;
    target.froumType2Strip2 = null;
  }
}
