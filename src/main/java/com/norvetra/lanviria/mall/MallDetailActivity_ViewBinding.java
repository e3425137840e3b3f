/*
 * Binds MallDetailActivity's view fields to the views with matching ids in a given tree, sends
 * taps on eighteen views to the activity's single onClick(View), and undoes both in unbind. The
 * constructor first runs the base class binding, then assigns every field, then attaches the click
 * listeners. Each view that gets a listener is also kept in a private field so that unbind can
 * detach it later. The target reference doubles as the "still bound" flag, so the expected order
 * is one constructor call followed by at most one unbind.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for MallDetailActivity. It fills the screen's view fields from the layout,
 * wires its click methods and clears them again in unbind.
 */
public class MallDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, and a null value here is how a second unbind is
   * detected.
   */
  private MallDetailActivity target;

  /**
   * This and the fields below hold the views that were given a click listener, one per clicked id,
   * so unbind can remove exactly those listeners; all are null after unbind.
   */
  private View viewIvPlay;

  private View viewRlShopComment;

  private View viewTvPublishComment;

  private View viewTvPublishMall;

  private View viewRlMoreComment;

  private View viewRlMoreThread;

  private View viewMallCommentCount;

  private View viewMallCommentCountLl;

  private View viewIvCollect;

  private View viewIvReturn;

  private View viewIvReport;

  private View viewTvUploadImg;

  private View viewAdvIv;

  private View viewShopLogo;

  private View viewInfoTv;

  private View viewMallAddress;

  private View viewShopPhoneCall;

  private View viewLlMallThreadTitle;

  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    // The base binding runs before any lookup here, and unbind mirrors this by clearing the base
    // class last.
    super(target, source);

    this.target = target;

    // One local reused for every click target below; its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    // Every findRequired lookup throws if the id is missing from the tree, so a layout without one
    // of these ids fails here rather than leaving a null field; the quoted text only names the
    // field in that error.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.view_recommend = Utils.findRequiredView(source, R.id.layout_shop_recommend, "field 'view_recommend'");
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    target.mRlMoreComment = Utils.findRequiredViewAsType(source, R.id.rl_more_comment, "field 'mRlMoreComment'", RelativeLayout.class);
    target.mRlMallComment = Utils.findRequiredViewAsType(source, R.id.rl_mall_comment, "field 'mRlMallComment'", RelativeLayout.class);
    target.mRlShopComment = Utils.findRequiredViewAsType(source, R.id.rl_shop_comment, "field 'mRlShopComment'", RelativeLayout.class);
    target.mMall_comment_count = Utils.findRequiredViewAsType(source, R.id.mall_comment_count, "field 'mMall_comment_count'", TextView.class);
    target.mall_comment_count_ll = Utils.findRequiredViewAsType(source, R.id.mall_comment_count_ll, "field 'mall_comment_count_ll'", LinearLayout.class);
    target.advIv = Utils.findRequiredViewAsType(source, R.id.adv_iv, "field 'advIv'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    // mMallError holds the iv_report view; the same view is looked up again below as the report
    // click target, so both names refer to one view.
    target.mMallError = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mMallError'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNearTo = Utils.findRequiredViewAsType(source, R.id.near_to, "field 'mTvNearTo'", TextView.class);
    target.infoDivider = Utils.findRequiredView(source, R.id.info_divider, "field 'infoDivider'");
    target.mTvPublishMall = Utils.findRequiredViewAsType(source, R.id.tv_publish_mall, "field 'mTvPublishMall'", TextViewPlus.class);
    target.mTvPublishComment = Utils.findRequiredViewAsType(source, R.id.tv_publish_comment, "field 'mTvPublishComment'", TextViewPlus.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTvThread = Utils.findRequiredViewAsType(source, R.id.tv_thread, "field 'mTvThread'", TextView.class);
    target.mRlMoreThread = Utils.findRequiredViewAsType(source, R.id.rl_more_thread, "field 'mRlMoreThread'", RelativeLayout.class);
    target.mLlThreadTitle = Utils.findRequiredViewAsType(source, R.id.ll_mall_thread_title, "field 'mLlThreadTitle'", LinearLayout.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTvThreadNum = Utils.findRequiredViewAsType(source, R.id.tv_thread_num, "field 'mTvThreadNum'", TextViewPlus.class);
    // Ids that are also fields, such as iv_play, are looked up a second time here; the second
    // lookup's text names the click method, so an error message points at onClick.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewIvPlay = view;
    // The debouncing listener drops a second click that arrives before clicks are enabled again
    // after the first one, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same method with the tapped view, so the activity has to tell the
        // cases apart by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_comment, "method 'onClick'");
    viewRlShopComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_comment, "method 'onClick'");
    viewTvPublishComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_mall, "method 'onClick'");
    viewTvPublishMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_comment, "method 'onClick'");
    viewRlMoreComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_thread, "method 'onClick'");
    viewRlMoreThread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment count text and the container around it (next block) both get listeners; a tap on
    // either reaches onClick, each carrying its own id.
    view = Utils.findRequiredView(source, R.id.mall_comment_count, "method 'onClick'");
    viewMallCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_comment_count_ll, "method 'onClick'");
    viewMallCommentCountLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_upload_img, shop_logo, info_tv, mall_address and shop_phone_call have no field on the
    // activity; they are bound only as click sources, yet they are still required ids.
    view = Utils.findRequiredView(source, R.id.tv_upload_img, "method 'onClick'");
    viewTvUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_iv, "method 'onClick'");
    viewAdvIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_logo, "method 'onClick'");
    viewShopLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_tv, "method 'onClick'");
    viewInfoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_address, "method 'onClick'");
    viewMallAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_phone_call, "method 'onClick'");
    viewShopPhoneCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_mall_thread_title is both the mLlThreadTitle field and a click source, so the same view
    // serves as layout and button.
    view = Utils.findRequiredView(source, R.id.ll_mall_thread_title, "method 'onClick'");
    viewLlMallThreadTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of unbind still reaches
    // the activity.
    MallDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping the views alive after unbinding; any
    // later code that reads these fields sees null.
    target.mNestedScrollView = null;
    target.view_recommend = null;
    target.more_tv = null;
    target.mRlMoreComment = null;
    target.mRlMallComment = null;
    target.mRlShopComment = null;
    target.mMall_comment_count = null;
    target.mall_comment_count_ll = null;
    target.advIv = null;
    target.mIvPlay = null;
    target.mMallError = null;
    target.mIvCollect = null;
    target.mTvTitle = null;
    target.mTvNearTo = null;
    target.infoDivider = null;
    target.mTvPublishMall = null;
    target.mTvPublishComment = null;
    target.mViewDivider = null;
    target.mIvReturn = null;
    target.mTvThread = null;
    target.mRlMoreThread = null;
    target.mLlThreadTitle = null;
    target.mRlTitleBar = null;
    target.mMultipleStatusView = null;
    target.mTvThreadNum = null;

    // Removing each listener drops the anonymous objects that hold the activity, and the field is
    // nulled right after so nothing keeps the view either.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewRlShopComment.setOnClickListener(null);
    viewRlShopComment = null;
    viewTvPublishComment.setOnClickListener(null);
    viewTvPublishComment = null;
    viewTvPublishMall.setOnClickListener(null);
    viewTvPublishMall = null;
    viewRlMoreComment.setOnClickListener(null);
    viewRlMoreComment = null;
    viewRlMoreThread.setOnClickListener(null);
    viewRlMoreThread = null;
    viewMallCommentCount.setOnClickListener(null);
    viewMallCommentCount = null;
    viewMallCommentCountLl.setOnClickListener(null);
    viewMallCommentCountLl = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewTvUploadImg.setOnClickListener(null);
    viewTvUploadImg = null;
    viewAdvIv.setOnClickListener(null);
    viewAdvIv = null;
    viewShopLogo.setOnClickListener(null);
    viewShopLogo = null;
    viewInfoTv.setOnClickListener(null);
    viewInfoTv = null;
    viewMallAddress.setOnClickListener(null);
    viewMallAddress = null;
    viewShopPhoneCall.setOnClickListener(null);
    viewShopPhoneCall = null;
    viewLlMallThreadTitle.setOnClickListener(null);
    viewLlMallThreadTitle = null;

    // Called last, so the base class clears its own bindings after this class's fields are gone.
    super.unbind();
  }
}
