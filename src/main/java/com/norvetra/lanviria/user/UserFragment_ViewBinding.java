/*
 * Connects a UserFragment to the views inside its inflated layout, and later disconnects them. The
 * constructor finds each required view under source by resource id, casts it to the type of the
 * matching fragment field and assigns it. For 39 of those views it also attaches a debouncing
 * click listener that passes the clicked view to the fragment's single onClick method. The binder
 * keeps those 39 views in its own fields, because unbind clears the fragment's fields first and
 * still needs the views to remove their listeners. The constructor runs first, on the UI thread;
 * unbind is valid once afterwards, and a second call throws.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.view.TableUserItemView;
import com.norvetra.ui.view.UserItemView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder, so whoever creates it can release every binding with a single unbind call.
 * Its only state is the fragment reference plus one View reference per click target, all of which
 * unbind sets to null.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as proof that the bindings
   * were already cleared and refuses to run again.
   */
  private UserFragment fragment;

  /**
   * Each View field below holds one view that got a click listener in the constructor. It is kept
   * so unbind can detach that listener after the fragment's own field for the same view has
   * already been nulled.
   */
  private View titleAvatarView;

  private View userImgView;

  private View userLevelView;

  private View userLoginLayoutView;

  private View userPostView;

  private View userCollectionView;

  private View userAttentionView;

  private View userFansView;

  private View userMyMessageView;

  private View userIndentView;

  private View userObligationView;

  private View userGroupView;

  private View userCandgView;

  private View userShipmentsView;

  private View userDeliveryView;

  private View userCommentView;

  private View userReturnView;

  private View userSignView;

  /**
   * memberHonorFrameView and memberHonorRelativeView belong to two different ids, fl_member_honor
   * and rl_member_honor, and each has its own listener to detach.
   */
  private View memberHonorFrameView;

  private View memberHonorRelativeView;

  private View userMallView;

  private View userRecommandView;

  private View userFeedbackView;

  private View userDraftsView;

  private View userSettingView;

  private View userServiceView;

  private View storeServiceView;

  private View diaoBiView;

  private View pointsView;

  private View userDataView;

  private View discountCouponView;

  private View goldStoreView;

  /**
   * The three layout fields here (post, attention, fans) sit alongside userPostView,
   * userAttentionView and userFansView, because both the text views and their layouts are bound as
   * separate click targets.
   */
  private View userPostLayoutView;

  private View userAttentionLayoutView;

  private View userFansLayoutView;

  private View addFishingView;

  private View userShareLayoutView;

  private View userShareView;

  private View userAdvView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment fragment, View source) {
    // Stored only for unbind. The listeners below capture the final parameter, not this field, so
    // nulling this field later does not disconnect them; only clearing each view's listener does.
    this.fragment = fragment;

    // A scratch variable reused by every click target. Each lookup overwrites it, so each block
    // copies it into its own private field before the next findRequiredView call replaces it.
    View view;
    // findRequiredViewAsType looks up the id under source and casts the result, throwing
    // IllegalStateException if the view is missing or of another class. The quoted description
    // names the field in that message. Because every lookup here is required, a layout lacking any
    // one of these ids makes construction fail.
    fragment.nestedScView = Utils.findRequiredViewAsType(source, R.id.nested_sc_view, "field 'nestedScView'", NestedScrollView.class);
    fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.base_title_bar, "field 'titleBar'", ViewGroup.class);
    // Click targets take two steps. findRequiredView fetches the untyped view, with a description
    // naming both the field and onClick. castView then types it for the fragment field, while the
    // untyped reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.title_user_avatar, "field 'titleUserAvatar' and method 'onClick'");
    fragment.titleUserAvatar = Utils.castView(view, R.id.title_user_avatar, "field 'titleUserAvatar'", CircleImageView.class);
    titleAvatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and otherwise calls doClick. Here
    // doClick hands the tapped view straight to the fragment, so a tap on title_user_avatar
    // reaches fragment.onClick with v being the same object as fragment.titleUserAvatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method. onClick can therefore tell
        // the targets apart only by the view it receives, for example by its id.
        fragment.onClick(v);
      }
    });
    // Plain field bindings like this one get no listener, so unbind only has to null the fragment
    // field.
    fragment.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    fragment.titleBarStatusTop = Utils.findRequiredViewAsType(source, R.id.title_bar_status_top, "field 'titleBarStatusTop'", ImageView.class);
    // Bound as a plain View with no cast, so any view class declared at base_bar_divider is
    // accepted.
    fragment.titleBarDivider = Utils.findRequiredView(source, R.id.base_bar_divider, "field 'titleBarDivider'");
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onClick'");
    fragment.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", CircleImageView.class);
    userImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // userLevel is a TextView that is also a click target. The fragment field and the listener
    // share one view object, and unbind clears both.
    view = Utils.findRequiredView(source, R.id.user_level, "field 'userLevel' and method 'onClick'");
    fragment.userLevel = Utils.castView(view, R.id.user_level, "field 'userLevel'", TextView.class);
    userLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.headRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'headRl'", LinearLayout.class);
    fragment.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // loginTv is display-only here. Any clicks in that area are handled by the user_login_layout
    // listener bound just below, not by this view.
    fragment.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_login_layout, "field 'userLoginLayout' and method 'onClick'");
    fragment.userLoginLayout = Utils.castView(view, R.id.user_login_layout, "field 'userLoginLayout'", RelativeLayout.class);
    userLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_post_tv, "field 'userPostTv' and method 'onClick'");
    fragment.userPostTv = Utils.castView(view, R.id.user_post_tv, "field 'userPostTv'", TextView.class);
    userPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The cast requires TableUserItemView, so the layout must declare that custom view at
    // user_collection_tv; a plain TextView there would make castView throw.
    view = Utils.findRequiredView(source, R.id.user_collection_tv, "field 'userCollectionTv' and method 'onClick'");
    fragment.userCollectionTv = Utils.castView(view, R.id.user_collection_tv, "field 'userCollectionTv'", TableUserItemView.class);
    userCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_attention_tv, "field 'userAttentionTv' and method 'onClick'");
    fragment.userAttentionTv = Utils.castView(view, R.id.user_attention_tv, "field 'userAttentionTv'", TextView.class);
    userAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fans_tv, "field 'userFansTv' and method 'onClick'");
    fragment.userFansTv = Utils.castView(view, R.id.user_fans_tv, "field 'userFansTv'", TextView.class);
    userFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // userLl is bound without a listener, unlike the post, attention and fans entries around it.
    fragment.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_my_message, "field 'userMyMessage' and method 'onClick'");
    fragment.userMyMessage = Utils.castView(view, R.id.user_my_message, "field 'userMyMessage'", ImageView.class);
    userMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_indent, "field 'userIndent' and method 'onClick'");
    // userIndent must be a UserItemView, a different custom class from the TableUserItemView
    // entries elsewhere in this constructor. The two are not interchangeable for the cast.
    fragment.userIndent = Utils.castView(view, R.id.user_indent, "field 'userIndent'", UserItemView.class);
    userIndentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_obligation, "field 'userObligation' and method 'onClick'");
    // The order-status entries from here on are TextViewPlus click targets. Each is paired with a
    // count TextView that is bound as a plain field with no listener.
    fragment.userObligation = Utils.castView(view, R.id.user_obligation, "field 'userObligation'", TextViewPlus.class);
    userObligationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // A count view only gets a field assignment. Tapping it does not reach fragment.onClick
    // through this binder.
    fragment.userObligationCount = Utils.findRequiredViewAsType(source, R.id.user_obligation_count, "field 'userObligationCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_group, "field 'userGroup' and method 'onClick'");
    fragment.userGroup = Utils.castView(view, R.id.user_group, "field 'userGroup'", TextViewPlus.class);
    userGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.userGroupCount = Utils.findRequiredViewAsType(source, R.id.user_group_count, "field 'userGroupCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_candg_tv, "field 'userCandgTv' and method 'onClick'");
    fragment.userCandgTv = Utils.castView(view, R.id.user_candg_tv, "field 'userCandgTv'", TextView.class);
    userCandgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // This count is bound before its label, unlike the neighbouring pairs. The order has no
    // effect, because each lookup is independent of the others.
    fragment.userShipmentsCount = Utils.findRequiredViewAsType(source, R.id.user_shipments_count, "field 'userShipmentsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_shipments, "field 'userShipments' and method 'onClick'");
    fragment.userShipments = Utils.castView(view, R.id.user_shipments, "field 'userShipments'", TextViewPlus.class);
    userShipmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_delivery, "field 'userDelivery' and method 'onClick'");
    fragment.userDelivery = Utils.castView(view, R.id.user_delivery, "field 'userDelivery'", TextViewPlus.class);
    userDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.userDeliveryCount = Utils.findRequiredViewAsType(source, R.id.user_delivery_count, "field 'userDeliveryCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_comment, "field 'userComment' and method 'onClick'");
    fragment.userComment = Utils.castView(view, R.id.user_comment, "field 'userComment'", TextViewPlus.class);
    userCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.userCommentCount = Utils.findRequiredViewAsType(source, R.id.user_comment_count, "field 'userCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_return, "field 'userReturn' and method 'onClick'");
    fragment.userReturn = Utils.castView(view, R.id.user_return, "field 'userReturn'", TextViewPlus.class);
    userReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.userReturnCount = Utils.findRequiredViewAsType(source, R.id.user_return_count, "field 'userReturnCount'", TextView.class);
    // The required type is LinearLayout, so the view at fl_user_sign must be a LinearLayout or a
    // subclass of it for the cast to succeed.
    fragment.flUserSign = Utils.findRequiredViewAsType(source, R.id.fl_user_sign, "field 'flUserSign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_sign, "field 'userSign' and method 'onClick'");
    fragment.userSign = Utils.castView(view, R.id.tv_user_sign, "field 'userSign'", TextView.class);
    userSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // fl_member_honor and rl_member_honor are separate ids and separate click targets. They are
    // bound to llMemberHonor as a FrameLayout and to rlMemberHonor as a RelativeLayout, and both
    // report to the same onClick.
    view = Utils.findRequiredView(source, R.id.fl_member_honor, "field 'llMemberHonor' and method 'onClick'");
    fragment.llMemberHonor = Utils.castView(view, R.id.fl_member_honor, "field 'llMemberHonor'", FrameLayout.class);
    memberHonorFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member_honor, "field 'rlMemberHonor' and method 'onClick'");
    fragment.rlMemberHonor = Utils.castView(view, R.id.rl_member_honor, "field 'rlMemberHonor'", RelativeLayout.class);
    memberHonorRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The honour icon and texts are plain fields. Only the two containers above receive clicks.
    fragment.ivMemberHonor = Utils.findRequiredViewAsType(source, R.id.iv_member_honor, "field 'ivMemberHonor'", ImageView.class);
    fragment.tvMemberHonor = Utils.findRequiredViewAsType(source, R.id.tv_member_honor, "field 'tvMemberHonor'", TextView.class);
    fragment.tvMemberLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_member_login_hint, "field 'tvMemberLoginHint'", TextView.class);
    fragment.fansMessageIv = Utils.findRequiredViewAsType(source, R.id.fans_message_iv, "field 'fansMessageIv'", ImageView.class);
    // userMall starts a run of TableUserItemView click targets. Each is cast, stored in its own
    // binder field and given the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.user_mall, "field 'userMall' and method 'onClick'");
    fragment.userMall = Utils.castView(view, R.id.user_mall, "field 'userMall'", TableUserItemView.class);
    userMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_recommand, "field 'userRecommand' and method 'onClick'");
    fragment.userRecommand = Utils.castView(view, R.id.user_recommand, "field 'userRecommand'", TableUserItemView.class);
    userRecommandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onClick'");
    fragment.userFeedback = Utils.castView(view, R.id.user_feedback, "field 'userFeedback'", TableUserItemView.class);
    userFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_drafts, "field 'userDrafts' and method 'onClick'");
    fragment.userDrafts = Utils.castView(view, R.id.user_drafts, "field 'userDrafts'", TableUserItemView.class);
    userDraftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // userSetting is an ImageView click target. The cast would fail if the layout put another view
    // class at user_setting.
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    fragment.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", ImageView.class);
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // userLlInfo is cast to RelativeLayout and bound without a listener.
    fragment.userLlInfo = Utils.findRequiredViewAsType(source, R.id.user_ll_info, "field 'userLlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_service, "field 'userService' and method 'onClick'");
    fragment.userService = Utils.castView(view, R.id.user_service, "field 'userService'", TextView.class);
    userServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // rl_store_service and user_service are two separate click targets. Each has its own stored
    // reference and listener.
    view = Utils.findRequiredView(source, R.id.rl_store_service, "field 'rlStoreService' and method 'onClick'");
    fragment.rlStoreService = Utils.castView(view, R.id.rl_store_service, "field 'rlStoreService'", RelativeLayout.class);
    storeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // These count and message views are display-only bindings. The last of them, userPointLl,
    // precedes the diaobi and points click targets.
    fragment.userMyMessageCount = Utils.findRequiredViewAsType(source, R.id.user_my_message_count, "field 'userMyMessageCount'", TextView.class);
    fragment.mTvHuanxinMessage = Utils.findRequiredViewAsType(source, R.id.huanxin_message_tv, "field 'mTvHuanxinMessage'", TextView.class);
    // userArrowIv is cast to LinearLayout, taken from user_arrow_ll. The declared field type must
    // accept a LinearLayout for this assignment to compile.
    fragment.userArrowIv = Utils.findRequiredViewAsType(source, R.id.user_arrow_ll, "field 'userArrowIv'", LinearLayout.class);
    fragment.postCountTv = Utils.findRequiredViewAsType(source, R.id.post_count_tv, "field 'postCountTv'", TextView.class);
    fragment.attentioCountTv = Utils.findRequiredViewAsType(source, R.id.attentio_count_tv, "field 'attentioCountTv'", TextView.class);
    fragment.fansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'fansCountTv'", TextView.class);
    fragment.userPointLl = Utils.findRequiredViewAsType(source, R.id.user_point_ll, "field 'userPointLl'", LinearLayout.class);
    // The description strings name the fields diaoBiTv and pointsTv. Those names appear in the
    // exception if tv_diaobi or tv_points is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_diaobi, "field 'diaoBiTv' and method 'onClick'");
    fragment.diaoBiTv = Utils.castView(view, R.id.tv_diaobi, "field 'diaoBiTv'", TextView.class);
    diaoBiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_points, "field 'pointsTv' and method 'onClick'");
    fragment.pointsTv = Utils.castView(view, R.id.tv_points, "field 'pointsTv'", TextView.class);
    pointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // userDataTv is another TextView click target whose listener forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.user_data_tv, "field 'userDataTv' and method 'onClick'");
    fragment.userDataTv = Utils.castView(view, R.id.user_data_tv, "field 'userDataTv'", TextView.class);
    userDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Both the discount coupon entry and the gold store entry below must be TableUserItemView
    // instances.
    view = Utils.findRequiredView(source, R.id.user_discount_coupon, "field 'userDiscountCoupon' and method 'onClick'");
    fragment.userDiscountCoupon = Utils.castView(view, R.id.user_discount_coupon, "field 'userDiscountCoupon'", TableUserItemView.class);
    discountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_store, "field 'goldStore' and method 'onClick'");
    fragment.goldStore = Utils.castView(view, R.id.gold_store, "field 'goldStore'", TableUserItemView.class);
    goldStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The post, attention and fans rows are bound twice. The inner views (user_post_tv and the
    // others) and these containers (user_post_ll and the others) each get a listener, so either
    // object may arrive as v in onClick.
    view = Utils.findRequiredView(source, R.id.user_post_ll, "field 'userPostLl' and method 'onClick'");
    fragment.userPostLl = Utils.castView(view, R.id.user_post_ll, "field 'userPostLl'", LinearLayout.class);
    userPostLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_attention_ll, "field 'userAttentionLl' and method 'onClick'");
    fragment.userAttentionLl = Utils.castView(view, R.id.user_attention_ll, "field 'userAttentionLl'", LinearLayout.class);
    userAttentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fans_ll, "field 'userFansLl' and method 'onClick'");
    // Unlike the post and attention containers, which are LinearLayouts, user_fans_ll is cast to
    // RelativeLayout.
    fragment.userFansLl = Utils.castView(view, R.id.user_fans_ll, "field 'userFansLl'", RelativeLayout.class);
    userFansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // userAddFishing is a TableUserItemView click target, handled like the other item rows.
    view = Utils.findRequiredView(source, R.id.user_add_fishing, "field 'userAddFishing' and method 'onClick'");
    fragment.userAddFishing = Utils.castView(view, R.id.user_add_fishing, "field 'userAddFishing'", TableUserItemView.class);
    addFishingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // userMedalIv is display-only and gets no listener.
    fragment.userMedalIv = Utils.findRequiredViewAsType(source, R.id.user_medal_iv, "field 'userMedalIv'", ImageView.class);
    // The share area is bound like the post row. The container user_share_rl and the text
    // user_share_tv each get their own listener and stored reference.
    view = Utils.findRequiredView(source, R.id.user_share_rl, "field 'userShareRl' and method 'onClick'");
    fragment.userShareRl = Utils.castView(view, R.id.user_share_rl, "field 'userShareRl'", RelativeLayout.class);
    userShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share_tv, "field 'userShareTv' and method 'onClick'");
    fragment.userShareTv = Utils.castView(view, R.id.user_share_tv, "field 'userShareTv'", TextView.class);
    userShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // shareMessageIv is a plain ImageView binding without a listener.
    fragment.shareMessageIv = Utils.findRequiredViewAsType(source, R.id.share_message_iv, "field 'shareMessageIv'", ImageView.class);
    // This is the last binding. If any earlier required lookup had thrown, construction would have
    // stopped before reaching it. Listeners already attached would stay on their views, because no
    // binder is returned that could unbind them.
    view = Utils.findRequiredView(source, R.id.iv_user_adv, "field 'ivUserAdv' and method 'onClick'");
    fragment.ivUserAdv = Utils.castView(view, R.id.iv_user_adv, "field 'ivUserAdv'", ImageView.class);
    userAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first, so the fragment's fields can still be cleared through
    // it after this.fragment is set to null.
    UserFragment fragment = this.fragment;
    // Guard against a second call: this.fragment is null only after an earlier unbind, so calling
    // twice throws IllegalStateException instead of passing silently.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call hits the guard above, even if something
    // below throws.
    this.fragment = null;

    // Drops every view reference the constructor stored in the fragment, so the fragment no longer
    // reaches the old view tree. Fragment code that reads these fields after unbind sees null.
    fragment.nestedScView = null;
    fragment.appBarLayout = null;
    fragment.titleBar = null;
    fragment.titleUserAvatar = null;
    fragment.titleBarTitle = null;
    fragment.titleBarStatusTop = null;
    fragment.titleBarDivider = null;
    fragment.userImg = null;
    fragment.userLevel = null;
    fragment.headRl = null;
    fragment.userName = null;
    fragment.loginTv = null;
    fragment.userLoginLayout = null;
    fragment.userPostTv = null;
    fragment.userCollectionTv = null;
    fragment.userAttentionTv = null;
    fragment.userFansTv = null;
    fragment.userLl = null;
    fragment.userMyMessage = null;
    fragment.userIndent = null;
    fragment.userObligation = null;
    fragment.userObligationCount = null;
    fragment.userGroup = null;
    fragment.userGroupCount = null;
    fragment.userCandgTv = null;
    fragment.userShipmentsCount = null;
    fragment.userShipments = null;
    fragment.userDelivery = null;
    fragment.userDeliveryCount = null;
    fragment.userComment = null;
    fragment.userCommentCount = null;
    fragment.userReturn = null;
    fragment.userReturnCount = null;
    fragment.flUserSign = null;
    fragment.userSign = null;
    fragment.llMemberHonor = null;
    fragment.rlMemberHonor = null;
    fragment.ivMemberHonor = null;
    fragment.tvMemberHonor = null;
    fragment.tvMemberLoginHint = null;
    fragment.fansMessageIv = null;
    fragment.userMall = null;
    fragment.userRecommand = null;
    fragment.userFeedback = null;
    fragment.userDrafts = null;
    fragment.userSetting = null;
    fragment.userLlInfo = null;
    fragment.userService = null;
    fragment.rlStoreService = null;
    fragment.userMyMessageCount = null;
    fragment.mTvHuanxinMessage = null;
    fragment.userArrowIv = null;
    fragment.postCountTv = null;
    fragment.attentioCountTv = null;
    fragment.fansCountTv = null;
    fragment.userPointLl = null;
    fragment.diaoBiTv = null;
    fragment.pointsTv = null;
    fragment.userDataTv = null;
    fragment.userDiscountCoupon = null;
    fragment.goldStore = null;
    fragment.userPostLl = null;
    fragment.userAttentionLl = null;
    fragment.userFansLl = null;
    fragment.userAddFishing = null;
    fragment.userMedalIv = null;
    fragment.userShareRl = null;
    fragment.userShareTv = null;
    fragment.shareMessageIv = null;
    // This ends the fragment-side clearing. From here on, only the binder's own references and the
    // listeners on the views remain.
    fragment.ivUserAdv = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener captured
    // the fragment, so a view that outlived this binder would otherwise keep calling
    // fragment.onClick and keep the fragment reachable.
    titleAvatarView.setOnClickListener(null);
    titleAvatarView = null;
    // The same detach-then-null pair repeats for every stored click target, in the order the
    // constructor bound them.
    userImgView.setOnClickListener(null);
    userImgView = null;
    userLevelView.setOnClickListener(null);
    userLevelView = null;
    userLoginLayoutView.setOnClickListener(null);
    userLoginLayoutView = null;
    userPostView.setOnClickListener(null);
    userPostView = null;
    userCollectionView.setOnClickListener(null);
    userCollectionView = null;
    userAttentionView.setOnClickListener(null);
    userAttentionView = null;
    userFansView.setOnClickListener(null);
    userFansView = null;
    userMyMessageView.setOnClickListener(null);
    userMyMessageView = null;
    userIndentView.setOnClickListener(null);
    userIndentView = null;
    userObligationView.setOnClickListener(null);
    userObligationView = null;
    userGroupView.setOnClickListener(null);
    userGroupView = null;
    userCandgView.setOnClickListener(null);
    userCandgView = null;
    userShipmentsView.setOnClickListener(null);
    userShipmentsView = null;
    userDeliveryView.setOnClickListener(null);
    userDeliveryView = null;
    userCommentView.setOnClickListener(null);
    userCommentView = null;
    userReturnView.setOnClickListener(null);
    userReturnView = null;
    userSignView.setOnClickListener(null);
    userSignView = null;
    // Both member-honour containers are detached separately, because each one received its own
    // listener in the constructor.
    memberHonorFrameView.setOnClickListener(null);
    memberHonorFrameView = null;
    memberHonorRelativeView.setOnClickListener(null);
    memberHonorRelativeView = null;
    userMallView.setOnClickListener(null);
    userMallView = null;
    userRecommandView.setOnClickListener(null);
    userRecommandView = null;
    userFeedbackView.setOnClickListener(null);
    userFeedbackView = null;
    userDraftsView.setOnClickListener(null);
    userDraftsView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    userServiceView.setOnClickListener(null);
    userServiceView = null;
    storeServiceView.setOnClickListener(null);
    storeServiceView = null;
    diaoBiView.setOnClickListener(null);
    diaoBiView = null;
    pointsView.setOnClickListener(null);
    pointsView = null;
    userDataView.setOnClickListener(null);
    userDataView = null;
    discountCouponView.setOnClickListener(null);
    discountCouponView = null;
    goldStoreView.setOnClickListener(null);
    goldStoreView = null;
    // The post, attention and fans containers are cleared here, separately from their inner text
    // views cleared earlier, since both kinds held listeners.
    userPostLayoutView.setOnClickListener(null);
    userPostLayoutView = null;
    userAttentionLayoutView.setOnClickListener(null);
    userAttentionLayoutView = null;
    userFansLayoutView.setOnClickListener(null);
    userFansLayoutView = null;
    addFishingView.setOnClickListener(null);
    addFishingView = null;
    userShareLayoutView.setOnClickListener(null);
    userShareLayoutView = null;
    userShareView.setOnClickListener(null);
    userShareView = null;
    // This is the last pair. After it the binder holds no references, and every view it gave a
    // listener has its click listener cleared.
    userAdvView.setOnClickListener(null);
    userAdvView = null;
  }
}
