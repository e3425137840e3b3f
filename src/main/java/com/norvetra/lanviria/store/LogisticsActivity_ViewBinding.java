/*
 * Created along with the activity's binding, it looks up each view in the given source view,
 * usually the window's decor view, casts it to the field's type and stores it. unbind nulls the
 * same fields, so the activity no longer reaches its views.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for LogisticsActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class LogisticsActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    // Sets up the base activity's binding before this class's own fields are filled.
    super(target, source);

    this.target = target;

    // A view that is missing or of another type makes findRequiredViewAsType throw, with the
    // quoted field name in the message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.indentBottomLl = Utils.findRequiredViewAsType(source, R.id.indent_bottom_ll, "field 'indentBottomLl'", LinearLayout.class);
    target.indentServiceTvp = Utils.findRequiredViewAsType(source, R.id.indent_service_tvp, "field 'indentServiceTvp'", TextViewPlus.class);
    target.indentPhoneTvp = Utils.findRequiredViewAsType(source, R.id.indent_phone_tvp, "field 'indentPhoneTvp'", TextViewPlus.class);
    target.logMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.log_multiplestatusview, "field 'logMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.indentBottomLl = null;
    target.indentServiceTvp = null;
    target.indentPhoneTvp = null;
    target.logMultiplestatusview = null;

    // The base fields are cleared last, after this class's own.
    super.unbind();
  }
}
