/*
 * Wires a ForumFindItem's twelve view fields to views looked up by ID, and clears them again on
 * unbind. The two-argument constructor searches the given source view for each ID and casts the
 * result to the field's type through ButterKnife's Utils. unbind() nulls its own target reference
 * before nulling the fields, so a second call fails with IllegalStateException instead of running
 * twice.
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

public class ForumFindItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards.
   */
  private ForumFindItem target;

  @UiThread
  public ForumFindItem_ViewBinding(ForumFindItem target) {
    // Uses the item itself as the root, so every ID must be found within the item's own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public ForumFindItem_ViewBinding(ForumFindItem target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must hold all twelve views with these IDs. If an ID
    // is missing, or a view has another type, findRequiredViewAsType throws; the quoted field name
    // appears in that error.
    target.forumType3Item1Iv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item1_iv, "field 'forumType3Item1Iv'", ImageView.class);
    target.forumType3Item1Tv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item1_tv, "field 'forumType3Item1Tv'", TextView.class);
    target.forumType3Item1Rl = Utils.findRequiredViewAsType(source, R.id.forum_type3_item1_rl, "field 'forumType3Item1Rl'", RelativeLayout.class);
    target.forumType3Item2Iv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item2_iv, "field 'forumType3Item2Iv'", ImageView.class);
    target.forumType3Item2Tv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item2_tv, "field 'forumType3Item2Tv'", TextView.class);
    target.forumType3Item2Rl = Utils.findRequiredViewAsType(source, R.id.forum_type3_item2_rl, "field 'forumType3Item2Rl'", RelativeLayout.class);
    target.forumType3Item3Iv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item3_iv, "field 'forumType3Item3Iv'", ImageView.class);
    target.forumType3Item3Tv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item3_tv, "field 'forumType3Item3Tv'", TextView.class);
    target.forumType3Item3Rl = Utils.findRequiredViewAsType(source, R.id.forum_type3_item3_rl, "field 'forumType3Item3Rl'", RelativeLayout.class);
    // The three message text views are bound after the three image, text and container triples;
    // they match items 1 to 3 by ID.
    target.forumType3Item1MessageTv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item1_message_tv, "field 'forumType3Item1MessageTv'", TextView.class);
    target.forumType3Item2MessageTv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item2_message_tv, "field 'forumType3Item2MessageTv'", TextView.class);
    target.forumType3Item3MessageTv = Utils.findRequiredViewAsType(source, R.id.forum_type3_item3_message_tv, "field 'forumType3Item3MessageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFindItem target = this.target;
    // A cleared binding has no target left to reset, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the target is not kept alive through this binding once unbinding has
    // begun.
    this.target = null;

    // Drops the item's references to the bound views; the item must not use these fields after
    // this point.
    target.forumType3Item1Iv = null;
    target.forumType3Item1Tv = null;
    target.forumType3Item1Rl = null;
    target.forumType3Item2Iv = null;
    target.forumType3Item2Tv = null;
    target.forumType3Item2Rl = null;
    target.forumType3Item3Iv = null;
    target.forumType3Item3Tv = null;
    target.forumType3Item3Rl = null;
    target.forumType3Item1MessageTv = null;
    target.forumType3Item2MessageTv = null;
    target.forumType3Item3MessageTv = null;
  }
}
