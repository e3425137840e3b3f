/*
 * Binds the views of a user profile screen onto fields of the given activity and sends clicks on
 * five of them to the activity's one onClick method. The constructor finds each view in the source
 * tree by resource id through ButterKnife's Utils, which throws when a required view is absent or
 * has the wrong type. It also keeps the five clickable views in its own fields. unbind undoes this
 * in order: it clears the activity's fields, removes the listeners from the kept views, then lets
 * the base binding clear its own part. It may run only once per binding.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;

public class UserFriendActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null so that a second unbind can
   * be detected.
   */
  private UserFriendActivity target;

  /**
   * Clickable views kept here so unbind can still reach them to remove their listeners after the
   * activity's own fields are cleared.
   */
  private View titleBarTopicReturnView;
  private View itemAddLlView;
  private View itemMessageLlView;
  private View tvLocationView;
  private View ivLocationView;

  @UiThread
  public UserFriendActivity_ViewBinding(UserFriendActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFriendActivity_ViewBinding(final UserFriendActivity target, View source) {
    // The base binding runs first and binds what the parent activity class declares, before this
    // class sets its own fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, stored here
    // for unbind, then given a listener.
    View view;
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.topic_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.topic_vp, "field 'mViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.topicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.topic_toolbar_title, "field 'topicToolbarTitle'", TextView.class);
    target.topicToolbarDivider = Utils.findRequiredView(source, R.id.topic_toolbar_divider, "field 'topicToolbarDivider'");
    // The description string is used only in the exception message thrown when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.title_bar_topic_return, "field 'titleBarTopicReturn' and method 'onClick'");
    target.titleBarTopicReturn = Utils.castView(view, R.id.title_bar_topic_return, "field 'titleBarTopicReturn'", ImageView.class);
    titleBarTopicReturnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // the previous one, so a fast double tap reaches onClick once; the tapped view is passed on so
    // the handler can tell the five apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarStatusTop = Utils.findRequiredViewAsType(source, R.id.title_bar_status_top, "field 'titleBarStatusTop'", ImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_level = Utils.findRequiredViewAsType(source, R.id.item_level, "field 'item_level'", TextView.class);
    target.tv_item_info = Utils.findRequiredViewAsType(source, R.id.tv_item_info, "field 'tv_item_info'", TextView.class);
    target.item_sex_iv = Utils.findRequiredViewAsType(source, R.id.item_sex_iv, "field 'item_sex_iv'", ImageView.class);
    target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
    target.friend_header_rl = Utils.findRequiredViewAsType(source, R.id.user_friend_header_rl, "field 'friend_header_rl'", ImageView.class);
    target.itemAttentionTv = Utils.findRequiredViewAsType(source, R.id.item_attention_tv, "field 'itemAttentionTv'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.item_add_ll, "field 'itemAddLl' and method 'onClick'");
    target.itemAddLl = Utils.castView(view, R.id.item_add_ll, "field 'itemAddLl'", LinearLayout.class);
    itemAddLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_message_ll, "field 'itemMessageLl' and method 'onClick'");
    target.itemMessageLl = Utils.castView(view, R.id.item_message_ll, "field 'itemMessageLl'", LinearLayout.class);
    itemMessageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGather = Utils.findRequiredViewAsType(source, R.id.ll_gather, "field 'llGather'", LinearLayout.class);
    target.llMemberHonor = Utils.findRequiredViewAsType(source, R.id.fl_member_honor, "field 'llMemberHonor'", FrameLayout.class);
    target.ivMemberHonor = Utils.findRequiredViewAsType(source, R.id.iv_member_honor, "field 'ivMemberHonor'", ImageView.class);
    target.tvMemberHonor = Utils.findRequiredViewAsType(source, R.id.tv_member_honor, "field 'tvMemberHonor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    // There is no castView here: the activity field gets the found view as a plain View, with no
    // type check.
    target.ivLocation = view;
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFriendActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the binding no longer holds the activity.
    this.target = null;

    target.mMultipleStatusView = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.appBarLayout = null;
    target.topicToolbar = null;
    target.topicToolbarTitle = null;
    target.topicToolbarDivider = null;
    target.titleBarTopicReturn = null;
    target.titleBarStatusTop = null;
    target.item_name = null;
    target.item_level = null;
    target.tv_item_info = null;
    target.item_sex_iv = null;
    target.item_iv = null;
    target.friend_header_rl = null;
    target.itemAttentionTv = null;
    target.itemAddLl = null;
    target.itemMessageLl = null;
    target.llGather = null;
    target.llMemberHonor = null;
    target.ivMemberHonor = null;
    target.tvMemberHonor = null;
    target.tvLocation = null;
    target.ivLocation = null;

    // The anonymous listeners capture the activity, and the kept views still hold them; setting
    // each listener to null breaks that chain before the view reference is dropped.
    titleBarTopicReturnView.setOnClickListener(null);
    titleBarTopicReturnView = null;
    itemAddLlView.setOnClickListener(null);
    itemAddLlView = null;
    itemMessageLlView.setOnClickListener(null);
    itemMessageLlView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;

    // Base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
