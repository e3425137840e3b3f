/*
 * Binds views from a TopicForumDetailActivity layout to that activity's fields, and clears them
 * again later. The constructor first lets the base binding do its own work. It then looks up each
 * view by resource id under the source view and stores it on the activity. A missing id or a view
 * of the wrong type makes the ButterKnife lookup throw, so binding fails at once. unbind()
 * reverses the constructor: it nulls every field it set, then unbinds the base class, and a second
 * call throws.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class TopicForumDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * The activity whose fields were filled in; it is null once unbind() has run.
   */
  private TopicForumDetailActivity target;

  @UiThread
  public TopicForumDetailActivity_ViewBinding(TopicForumDetailActivity target) {
    // When no source is given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicForumDetailActivity_ViewBinding(TopicForumDetailActivity target, View source) {
    // The base binding runs before this class's lookups, so its fields are ready first.
    super(target, source);

    this.target = target;

    // The quoted field description appears in the exception message if this id is absent or the
    // view has another type.
    target.mMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mMultiplestatusview'", MultipleStatusView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.topic_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.topic_vp, "field 'mViewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvJoinTopic = Utils.findRequiredViewAsType(source, R.id.tv_join_topic, "field 'tvJoinTopic'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlTopicTop = Utils.findRequiredViewAsType(source, R.id.rl_topic_top, "field 'rlTopicTop'", RelativeLayout.class);
    target.ivTopicTopBg = Utils.findRequiredViewAsType(source, R.id.iv_topic_top_bg, "field 'ivTopicTopBg'", ImageView.class);
    target.tvTopicTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_top_title, "field 'tvTopicTopTitle'", TextView.class);
    target.tvTopicTopDiscussion = Utils.findRequiredViewAsType(source, R.id.tv_topic_top_discussion, "field 'tvTopicTopDiscussion'", TextView.class);
    target.tvTopicTopPopularity = Utils.findRequiredViewAsType(source, R.id.tv_topic_top_popularity, "field 'tvTopicTopPopularity'", TextView.class);
    target.tvTopicTopJoin = Utils.findRequiredViewAsType(source, R.id.tv_topic_top_join, "field 'tvTopicTopJoin'", TextView.class);
    target.titleBarTopicReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_topic_return, "field 'titleBarTopicReturn'", ImageView.class);
    target.titleBarStatusTop = Utils.findRequiredViewAsType(source, R.id.title_bar_status_top, "field 'titleBarStatusTop'", ImageView.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.topicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.topic_toolbar_title, "field 'topicToolbarTitle'", TextView.class);
    // The divider is stored as a plain View, so no type check is applied to it.
    target.topicToolbarDivider = Utils.findRequiredView(source, R.id.topic_toolbar_divider, "field 'topicToolbarDivider'");
  }

  @Override
  public void unbind() {
    TopicForumDetailActivity target = this.target;
    // This guard makes unbind() fail on a second call instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind() call hits the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after unbinding.
    target.mMultiplestatusview = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.swipeRefreshLayout = null;
    target.tvJoinTopic = null;
    target.appBarLayout = null;
    target.rlTopicTop = null;
    target.ivTopicTopBg = null;
    target.tvTopicTopTitle = null;
    target.tvTopicTopDiscussion = null;
    target.tvTopicTopPopularity = null;
    target.tvTopicTopJoin = null;
    target.titleBarTopicReturn = null;
    target.titleBarStatusTop = null;
    target.topicToolbar = null;
    target.topicToolbarTitle = null;
    target.topicToolbarDivider = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
