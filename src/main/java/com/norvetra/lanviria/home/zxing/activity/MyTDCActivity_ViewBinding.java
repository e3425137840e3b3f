/*
 * Looks up the my-QR-code screen's views by id and stores them in MyTDCActivity's fields after the
 * base class has bound its own; unbind reverses this, clearing these fields before the base ones.
 * Each binding may be unbound only once.
 */
package com.norvetra.lanviria.home.zxing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of the my-QR-code screen on top of the BaseMvpActivity bindings.
 */
public class MyTDCActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Holds the activity until unbind; it is null afterwards, which is how a second unbind is
   * detected.
   */
  private MyTDCActivity target;

  @UiThread
  public MyTDCActivity_ViewBinding(MyTDCActivity target) {
    // The activity's decor view is the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTDCActivity_ViewBinding(MyTDCActivity target, View source) {
    // The base bindings come first, so the BaseMvpActivity fields are ready before these.
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing from the
    // layout or the view has another type, so a layout change fails here rather than later.
    target.tdcMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.tdc_multiplestatusview, "field 'tdcMultiplestatusview'", MultipleStatusView.class);
    target.tdcAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.tdc_author_avatar, "field 'tdcAuthorAvatar'", CircleImageView.class);
    target.tdcAuthorName = Utils.findRequiredViewAsType(source, R.id.tdc_author_name, "field 'tdcAuthorName'", TextView.class);
    target.tdcAuthorLocation = Utils.findRequiredViewAsType(source, R.id.tdc_author_location, "field 'tdcAuthorLocation'", TextView.class);
    target.tdcSexMan = Utils.findRequiredViewAsType(source, R.id.tdc_sex_man, "field 'tdcSexMan'", ImageView.class);
    target.tdcSexWoman = Utils.findRequiredViewAsType(source, R.id.tdc_sex_woman, "field 'tdcSexWoman'", ImageView.class);
    target.tdcErweima = Utils.findRequiredViewAsType(source, R.id.tdc_erweima, "field 'tdcErweima'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTDCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above instead of clearing the fields
    // twice.
    this.target = null;

    target.tdcMultiplestatusview = null;
    target.tdcAuthorAvatar = null;
    target.tdcAuthorName = null;
    target.tdcAuthorLocation = null;
    target.tdcSexMan = null;
    target.tdcSexWoman = null;
    target.tdcErweima = null;

    // Base fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
