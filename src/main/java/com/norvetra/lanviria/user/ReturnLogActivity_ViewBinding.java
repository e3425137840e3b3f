/*
 * Wires seven views of ReturnLogActivity's screen into its fields by id and clears them again. The
 * superclass binds the base activity's own views first, so the two levels are bound and cleared as
 * a pair. Each lookup is required, so a layout without one of these ids, or with a view of another
 * type, fails as soon as the binding is built. Once unbind has run, the instance is finished and
 * cannot be used again.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ReturnLogActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ReturnLogActivity target;

  @UiThread
  public ReturnLogActivity_ViewBinding(ReturnLogActivity target) {
    // With no root given, lookups search the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnLogActivity_ViewBinding(ReturnLogActivity target, View source) {
    // The base bindings are made first, so base fields are set before the fields below are filled.
    super(target, source);
    this.target = target;

    // The quoted label names the field in the error raised when the id is missing or the view is
    // not a TextView.
    target.logCauseTv = Utils.findRequiredViewAsType(source, R.id.log_cause_tv, "field 'logCauseTv'", TextView.class);
    target.logCompanySp = Utils.findRequiredViewAsType(source, R.id.log_company_sp, "field 'logCompanySp'", Spinner.class);
    target.logOpenIv = Utils.findRequiredViewAsType(source, R.id.log_open_iv, "field 'logOpenIv'", ImageView.class);
    target.logNumberEt = Utils.findRequiredViewAsType(source, R.id.log_number_et, "field 'logNumberEt'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.logMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.log_multiplestatusview, "field 'logMultiplestatusview'", MultipleStatusView.class);
    target.logEnsureBt = Utils.findRequiredViewAsType(source, R.id.log_ensure_bt, "field 'logEnsureBt'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnLogActivity target = this.target;
    // The target doubles as a bound/unbound flag, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logCauseTv = null;
    target.logCompanySp = null;
    target.logOpenIv = null;
    target.logNumberEt = null;
    target.contentView = null;
    target.logMultiplestatusview = null;
    target.logEnsureBt = null;

    // The base bindings are cleared last, the reverse of construction, after this level's fields
    // are nulled.
    super.unbind();
  }
}
