/*
 * Fills BuyerReturnActivity's status view, container layout, spinner and text field from the
 * layout after the base binding has done its own views. Construction must happen after the
 * activity's content is set, and unbind clears the fields and then hands over to the base class,
 * once only.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for BuyerReturnActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class BuyerReturnActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private BuyerReturnActivity target;

  @UiThread
  public BuyerReturnActivity_ViewBinding(BuyerReturnActivity target) {
    // Uses the window's decor view as the root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerReturnActivity_ViewBinding(BuyerReturnActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws if the id is absent or the view has another type, so layout and field
    // types must stay in step.
    target.buyerMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.buyer_multiplestatusview, "field 'buyerMultiplestatusview'", MultipleStatusView.class);
    target.buyerLl = Utils.findRequiredViewAsType(source, R.id.buyer_ll, "field 'buyerLl'", LinearLayout.class);
    target.buyerCompanySp = Utils.findRequiredViewAsType(source, R.id.buyer_company_sp, "field 'buyerCompanySp'", Spinner.class);
    target.buyerEt = Utils.findRequiredViewAsType(source, R.id.buyer_et, "field 'buyerEt'", EditText.class);
  }

  @Override
  public void unbind() {
    BuyerReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before anything else, so a second unbind reaches the exception above
    // instead of clearing twice.
    this.target = null;

    target.buyerMultiplestatusview = null;
    target.buyerLl = null;
    target.buyerCompanySp = null;
    target.buyerEt = null;

    // The base class clears its views last, after this screen's own fields.
    super.unbind();
  }
}
