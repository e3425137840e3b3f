/*
 * Connects the settings screen's views to fields of SettingActivity and sends clicks on ten rows
 * or buttons to the activity's single onClick method. The constructor looks up each view by id
 * under a root view. It stores each view in an activity field, a local holder field, or both, and
 * attaches a listener to each clickable view. unbind reverses this: it nulls the activity's
 * fields, detaches every listener and then lets the base binding clear its own views. The binding
 * is meant to be unbound once, after the constructor has finished.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.SlipButton;

public class SettingActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Holds the target until unbind; a null value marks the bindings as already cleared, and unbind
   * checks for it.
   */
  private SettingActivity activity;

  /**
   * Holder fields exist only for views that get a click listener, so that unbind can detach those
   * listeners later; views bound without a listener have no holder.
   */
  private View avatarView;

  private View nickNameView;

  private View sexView;

  private View phoneView;

  private View qqView;

  private View storeView;

  private View textSizeView;

  private View nightView;

  private View protocolView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity activity, View source) {
    // The base binding runs first, so its views are bound before this class binds its own.
    super(activity, source);

    this.activity = activity;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted description names the field in that error.
    activity.setting_cachesize = Utils.findRequiredViewAsType(source, R.id.setting_cachesize, "field 'setting_cachesize'", TextView.class);
    // The description names both the field and the method, because a missing view breaks both the
    // field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.user_linebutton_avatar, "field 'mRlAvatar' and method 'onClick'");
    activity.mRlAvatar = Utils.castView(view, R.id.user_linebutton_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    avatarView = view;
    // Every listener forwards to the same activity.onClick, so that method must tell the sources
    // apart by the clicked view's id. DebouncingOnClickListener drops a click that arrives before
    // an earlier debounced click has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_nick_name, "field 'mRlNickName' and method 'onClick'");
    activity.mRlNickName = Utils.castView(view, R.id.user_linebutton_nick_name, "field 'mRlNickName'", RelativeLayout.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_sex, "field 'mRlSex' and method 'onClick'");
    activity.mRlSex = Utils.castView(view, R.id.user_linebutton_sex, "field 'mRlSex'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_mobile_phone, "field 'mRlPhone' and method 'onClick'");
    activity.mRlPhone = Utils.castView(view, R.id.user_linebutton_mobile_phone, "field 'mRlPhone'", RelativeLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_qq, "field 'mRlQQ' and method 'onClick'");
    activity.mRlQQ = Utils.castView(view, R.id.user_linebutton_qq, "field 'mRlQQ'", RelativeLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_store, "field 'mRlStore' and method 'onClick'");
    activity.mRlStore = Utils.castView(view, R.id.user_linebutton_store, "field 'mRlStore'", RelativeLayout.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_size, "field 'mRlTextSize' and method 'onClick'");
    activity.mRlTextSize = Utils.castView(view, R.id.rl_text_size, "field 'mRlTextSize'", RelativeLayout.class);
    textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_night, "field 'mRlNight' and method 'onClick'");
    activity.mRlNight = Utils.castView(view, R.id.rl_night, "field 'mRlNight'", RelativeLayout.class);
    nightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // These views are bound as fields only and get no listener here, so unbind just nulls them.
    activity.setting_version = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'setting_version'", TextView.class);
    activity.addSplitbutton = Utils.findRequiredViewAsType(source, R.id.setting_splitbutton, "field 'addSplitbutton'", SlipButton.class);
    activity.storeSplitbutton = Utils.findRequiredViewAsType(source, R.id.store_splitbutton, "field 'storeSplitbutton'", SlipButton.class);
    activity.addSplitbuttonNight = Utils.findRequiredViewAsType(source, R.id.setting_splitbutton_night, "field 'addSplitbuttonNight'", SlipButton.class);
    activity.et_authkey = Utils.findRequiredViewAsType(source, R.id.et_authkey, "field 'et_authkey'", EditText.class);
    // The protocol and logout views are not stored on the activity, so the holder field is the
    // only reference unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.user_linebutton_protocol, "method 'onClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button_tv, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity activity = this.activity;
    // A second call to unbind fails here instead of dereferencing the holder fields that the first
    // call already set to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.setting_cachesize = null;
    activity.mRlAvatar = null;
    activity.mRlNickName = null;
    activity.mRlSex = null;
    activity.mRlPhone = null;
    activity.mRlQQ = null;
    activity.mRlStore = null;
    activity.mRlTextSize = null;
    activity.mRlNight = null;
    activity.setting_version = null;
    activity.addSplitbutton = null;
    activity.storeSplitbutton = null;
    activity.addSplitbuttonNight = null;
    activity.et_authkey = null;

    // Removing the listeners drops their captured reference to the activity, so views that outlive
    // the screen do not keep it reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    textSizeView.setOnClickListener(null);
    textSizeView = null;
    nightView.setOnClickListener(null);
    nightView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    // The base binding is cleared last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
