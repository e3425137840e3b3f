/*
 * Binds LevelActivity's header, two rows of gold, task, points and glory links, pager, scroll
 * view, progress ring and strips, and sends ten of those views' clicks to target.onClick. It
 * implements Unbinder itself, with no base binding, so it must clear every field and listener it
 * sets. The click views are kept in their own fields because unbind has to detach their listeners
 * after the activity's fields have been nulled. unbind may run once; a second call throws.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.view.CircleProgressView;
import com.norvetra.ui.view.ObservableScrollView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butter Knife binding for LevelActivity. It fills the screen's view fields from the layout, wires
 * its click methods and clears them again in unbind.
 */
public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  /**
   * The views kept below are the ones whose listeners unbind must remove later; they are held
   * apart from the target's fields, which unbind nulls first.
   */
  private View viewBack;

  private View viewUserSetting;

  private View viewUserGoldTaskTv;

  private View viewUserIntegralDetailsTv;

  private View viewUserLevelgoloryTv;

  private View viewUserGoldMallTv;

  /**
   * The second set of fields belongs to user_goldinfo_layout2, which holds its own task, details,
   * glory and mall links, wired the same way as the first set.
   */
  private View viewUserGoldTaskTv2;

  private View viewUserIntegralDetailsTv2;

  private View viewUserLevelgoloryTv2;

  private View viewUserGoldMallTv2;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {

    // No super call here, since this class has no base binding; every view the activity uses is
    // bound here.
    this.target = target;

    // Reused for each click target below; the listener is set through it, and its value is copied
    // to the matching view field.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.userSetting = Utils.findRequiredViewAsType(source, R.id.user_setting, "field 'userSetting'", ImageView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.userGoldTv = Utils.findRequiredViewAsType(source, R.id.user_gold_tv, "field 'userGoldTv'", TextView.class);
    target.userGoldMallTv = Utils.findRequiredViewAsType(source, R.id.user_gold_mall_tv, "field 'userGoldMallTv'", TextView.class);
    target.userGoldTaskTv = Utils.findRequiredViewAsType(source, R.id.user_gold_task_tv, "field 'userGoldTaskTv'", TextView.class);
    target.userIntegralDetailsTv = Utils.findRequiredViewAsType(source, R.id.user_integral_details_tv, "field 'userIntegralDetailsTv'", TextView.class);
    target.userLevelgoloryTv = Utils.findRequiredViewAsType(source, R.id.user_levelgolory_tv, "field 'userLevelgoloryTv'", TextView.class);
    target.userGoldMallTv2 = Utils.findRequiredViewAsType(source, R.id.user_gold_mall_tv2, "field 'userGoldMallTv2'", TextView.class);
    target.userGoldTaskTv2 = Utils.findRequiredViewAsType(source, R.id.user_gold_task_tv2, "field 'userGoldTaskTv2'", TextView.class);
    target.userIntegralDetailsTv2 = Utils.findRequiredViewAsType(source, R.id.user_integral_details_tv2, "field 'userIntegralDetailsTv2'", TextView.class);
    target.userLevelgoloryTv2 = Utils.findRequiredViewAsType(source, R.id.user_levelgolory_tv2, "field 'userLevelgoloryTv2'", TextView.class);
    target.userCreditTv = Utils.findRequiredViewAsType(source, R.id.user_credit_tv, "field 'userCreditTv'", TextView.class);
    target.userViewpager = Utils.findRequiredViewAsType(source, R.id.user_viewpager, "field 'userViewpager'", ViewPager.class);
    target.userGoldinfoLayout = Utils.findRequiredViewAsType(source, R.id.user_goldinfo_layout, "field 'userGoldinfoLayout'", RelativeLayout.class);
    target.userGoldinfoLayout2 = Utils.findRequiredViewAsType(source, R.id.user_goldinfo_layout2, "field 'userGoldinfoLayout2'", RelativeLayout.class);
    target.userScroll = Utils.findRequiredViewAsType(source, R.id.user_scroll, "field 'userScroll'", ObservableScrollView.class);
    target.userLoginLayout = Utils.findRequiredViewAsType(source, R.id.user_login_layout, "field 'userLoginLayout'", RelativeLayout.class);
    target.userLlInfo = Utils.findRequiredViewAsType(source, R.id.user_ll_info, "field 'userLlInfo'", RelativeLayout.class);
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circleProgressbar, "field 'circleProgressbar'", CircleProgressView.class);
    // The strips are taken as plain Views, so only their presence is checked, not their type.
    target.strip = Utils.findRequiredView(source, R.id.strip, "field 'strip'");
    target.strip2 = Utils.findRequiredView(source, R.id.strip2, "field 'strip2'");
    // back is looked up a second time for its click; the "method 'onClick'" text only appears in
    // the error Butter Knife throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled and clicks are enabled again on the next main-thread pass, so quick double taps run
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the one target.onClick, which must tell the views apart by id; a
        // new clickable view needs both a block here and a matching branch there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onClick'");
    viewUserSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_gold_task_tv, "method 'onClick'");
    viewUserGoldTaskTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_integral_details_tv, "method 'onClick'");
    viewUserIntegralDetailsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_levelgolory_tv, "method 'onClick'");
    viewUserLevelgoloryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_gold_mall_tv, "method 'onClick'");
    viewUserGoldMallTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four "2" links repeat the first four and go to the same onClick, so they must share its
    // id handling.
    view = Utils.findRequiredView(source, R.id.user_gold_task_tv2, "method 'onClick'");
    viewUserGoldTaskTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_integral_details_tv2, "method 'onClick'");
    viewUserIntegralDetailsTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_levelgolory_tv2, "method 'onClick'");
    viewUserLevelgoloryTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_gold_mall_tv2, "method 'onClick'");
    viewUserGoldMallTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind stops at the check above instead of dereferencing cleared
    // fields.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must be cleared here
    // too, or the activity keeps its views after unbind.
    target.back = null;
    target.userSetting = null;
    target.userImg = null;
    target.userName = null;
    target.userLevel = null;
    target.userGoldTv = null;
    target.userGoldMallTv = null;
    target.userGoldTaskTv = null;
    target.userIntegralDetailsTv = null;
    target.userLevelgoloryTv = null;
    target.userGoldMallTv2 = null;
    target.userGoldTaskTv2 = null;
    target.userIntegralDetailsTv2 = null;
    target.userLevelgoloryTv2 = null;
    target.userCreditTv = null;
    target.userViewpager = null;
    target.userGoldinfoLayout = null;
    target.userGoldinfoLayout2 = null;
    target.userScroll = null;
    target.userLoginLayout = null;
    target.userLlInfo = null;
    target.circleProgressbar = null;
    target.strip = null;
    target.strip2 = null;

    // Each anonymous listener captures target, so it is detached before the view reference is
    // dropped; otherwise any view that is still held would keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserSetting.setOnClickListener(null);
    viewUserSetting = null;
    viewUserGoldTaskTv.setOnClickListener(null);
    viewUserGoldTaskTv = null;
    viewUserIntegralDetailsTv.setOnClickListener(null);
    viewUserIntegralDetailsTv = null;
    viewUserLevelgoloryTv.setOnClickListener(null);
    viewUserLevelgoloryTv = null;
    viewUserGoldMallTv.setOnClickListener(null);
    viewUserGoldMallTv = null;
    viewUserGoldTaskTv2.setOnClickListener(null);
    viewUserGoldTaskTv2 = null;
    viewUserIntegralDetailsTv2.setOnClickListener(null);
    viewUserIntegralDetailsTv2 = null;
    viewUserLevelgoloryTv2.setOnClickListener(null);
    viewUserLevelgoloryTv2 = null;
    viewUserGoldMallTv2.setOnClickListener(null);
    viewUserGoldMallTv2 = null;
  }
}
