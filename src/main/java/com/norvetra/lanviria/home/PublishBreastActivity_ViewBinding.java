/*
 * Connects each view field of PublishBreastActivity to its view in the layout, and clears them
 * again on unbind. The constructor runs the base class binding first. It then looks up every field
 * by id under the given root with Utils.findRequiredViewAsType, which throws when a view is absent
 * or of another type. unbind nulls the same set of fields, refuses a second call, and ends with
 * the base unbind.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.SlipButton;

public class PublishBreastActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set only between binding and unbind; null marks the bindings as already cleared.
   */
  private PublishBreastActivity target;

  @UiThread
  public PublishBreastActivity_ViewBinding(PublishBreastActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's whole content
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBreastActivity_ViewBinding(PublishBreastActivity target, View source) {
    // Base-class fields are bound before this class's own.
    super(target, source);

    this.target = target;

    // Each description string names its field, so the exception from a failed lookup points at
    // that field.
    target.mEtBreast = Utils.findRequiredViewAsType(source, R.id.et_breast, "field 'mEtBreast'", EditText.class);
    target.mTvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'mTvPic'", TextView.class);
    target.mTvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mFlImgs = Utils.findRequiredViewAsType(source, R.id.fl_imgs, "field 'mFlImgs'", FrameLayout.class);
    target.mGvImgs = Utils.findRequiredViewAsType(source, R.id.gv_imgs, "field 'mGvImgs'", GridView.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureView'", TextureView.class);
    target.mLlPublishType = Utils.findRequiredViewAsType(source, R.id.ll_publish_type, "field 'mLlPublishType'", LinearLayout.class);
    target.mTvBreastCount = Utils.findRequiredViewAsType(source, R.id.tv_breast_count, "field 'mTvBreastCount'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mCtvYh = Utils.findRequiredViewAsType(source, R.id.ctv_yh, "field 'mCtvYh'", CheckedTextView.class);
    target.mCtvBreast = Utils.findRequiredViewAsType(source, R.id.ctv_breast, "field 'mCtvBreast'", CheckedTextView.class);
    target.mIvBreastTips = Utils.findRequiredViewAsType(source, R.id.iv_show_breast_tips, "field 'mIvBreastTips'", ImageView.class);
    target.mIvLocaionTips = Utils.findRequiredViewAsType(source, R.id.iv_show_location_tips, "field 'mIvLocaionTips'", ImageView.class);
    target.mIvSpotTips = Utils.findRequiredViewAsType(source, R.id.iv_show_spot_tips, "field 'mIvSpotTips'", ImageView.class);
    target.mTvBreastTips = Utils.findRequiredViewAsType(source, R.id.tv_breast_tips, "field 'mTvBreastTips'", TextView.class);
    target.mTvLocationTips = Utils.findRequiredViewAsType(source, R.id.tv_location_tips, "field 'mTvLocationTips'", TextView.class);
    target.mTvSpotTips = Utils.findRequiredViewAsType(source, R.id.tv_spot_tips, "field 'mTvSpotTips'", TextView.class);
    // The id splitbutton_spot goes to mSlipButton, which the activity returns from
    // getPrivacySwitch.
    target.mSlipButton = Utils.findRequiredViewAsType(source, R.id.splitbutton_spot, "field 'mSlipButton'", SlipButton.class);
    target.mRlSpotItem = Utils.findRequiredViewAsType(source, R.id.rl_spot_item, "field 'mRlSpotItem'", RelativeLayout.class);
    target.mLlMallInfo = Utils.findRequiredViewAsType(source, R.id.ll_mall_info, "field 'mLlMallInfo'", LinearLayout.class);
    target.mIvMallThumb = Utils.findRequiredViewAsType(source, R.id.iv_mall_thumb, "field 'mIvMallThumb'", ImageView.class);
    target.mTvMallName = Utils.findRequiredViewAsType(source, R.id.tv_mall_name, "field 'mTvMallName'", TextView.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    target.mRtvTag = Utils.findRequiredViewAsType(source, R.id.rtv_tag, "field 'mRtvTag'", RoundTextView.class);
    target.mTvCheckTag = Utils.findRequiredViewAsType(source, R.id.tv_check_tag, "field 'mTvCheckTag'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishBreastActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any handler that still
    // runs afterwards would see null here.
    target.mEtBreast = null;
    target.mTvPic = null;
    target.mTvCamera = null;
    target.mTvVideo = null;
    target.mIvDel = null;
    target.mTvLocation = null;
    target.mTvSave = null;
    target.mTvPublish = null;
    target.mFlImgs = null;
    target.mGvImgs = null;
    target.mTextureView = null;
    target.mLlPublishType = null;
    target.mTvBreastCount = null;
    target.mIvCover = null;
    target.mCtvYh = null;
    target.mCtvBreast = null;
    target.mIvBreastTips = null;
    target.mIvLocaionTips = null;
    target.mIvSpotTips = null;
    target.mTvBreastTips = null;
    target.mTvLocationTips = null;
    target.mTvSpotTips = null;
    target.mSlipButton = null;
    target.mRlSpotItem = null;
    target.mLlMallInfo = null;
    target.mIvMallThumb = null;
    target.mTvMallName = null;
    target.mLlTag = null;
    target.mRtvTag = null;
    target.mTvCheckTag = null;

    // The base unbind runs last, the reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
