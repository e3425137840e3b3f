/*
 * Connects AddNewAddressActivity's annotated view fields to views found by id under a given root
 * view. Clicks on the region row, save and delete views are sent to the activity's onClick through
 * a DebouncingOnClickListener. Those three views are kept so that unbind can remove their
 * listeners, and unbind also nulls every bound field before running the parent unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.SlipButton;

public class AddNewAddressActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private AddNewAddressActivity target;

  private View addLl3View;
  private View saveAddressView;
  private View delAddressView;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    // The parent binds the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type.
    target.addConsigneeEt = Utils.findRequiredViewAsType(source, R.id.add_consignee_et, "field 'addConsigneeEt'", EditText.class);
    target.addLl1 = Utils.findRequiredViewAsType(source, R.id.add_ll1, "field 'addLl1'", LinearLayout.class);
    target.addPhoneEt = Utils.findRequiredViewAsType(source, R.id.add_phone_et, "field 'addPhoneEt'", EditText.class);
    target.addLl2 = Utils.findRequiredViewAsType(source, R.id.add_ll2, "field 'addLl2'", LinearLayout.class);
    target.addAreaEt = Utils.findRequiredViewAsType(source, R.id.add_area_et, "field 'addAreaEt'", TextView.class);
    // A clickable view is first found as a plain View so the same object can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.add_ll3, "field 'addLl3' and method 'onClick'");
    target.addLl3 = Utils.castView(view, R.id.add_ll3, "field 'addLl3'", LinearLayout.class);
    addLl3View = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before passing the view
    // to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addAddressEt = Utils.findRequiredViewAsType(source, R.id.add_address_et, "field 'addAddressEt'", EditText.class);
    target.addLl4 = Utils.findRequiredViewAsType(source, R.id.add_ll4, "field 'addLl4'", LinearLayout.class);
    target.addLl5 = Utils.findRequiredViewAsType(source, R.id.add_ll5, "field 'addLl5'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.save_address_tv, "field 'saveAddressTv' and method 'onClick'");
    target.saveAddressTv = Utils.castView(view, R.id.save_address_tv, "field 'saveAddressTv'", TextView.class);
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_address_tv, "field 'delAddressTv' and method 'onClick'");
    target.delAddressTv = Utils.castView(view, R.id.del_address_tv, "field 'delAddressTv'", TextView.class);
    delAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addSplitbutton = Utils.findRequiredViewAsType(source, R.id.add_splitbutton, "field 'addSplitbutton'", SlipButton.class);
  }

  @Override
  public void unbind() {
    AddNewAddressActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addConsigneeEt = null;
    target.addLl1 = null;
    target.addPhoneEt = null;
    target.addLl2 = null;
    target.addAreaEt = null;
    target.addLl3 = null;
    target.addAddressEt = null;
    target.addLl4 = null;
    target.addLl5 = null;
    target.saveAddressTv = null;
    target.delAddressTv = null;
    target.addSplitbutton = null;

    // Removing the listeners drops their references to target, so the views no longer call into a
    // released activity.
    addLl3View.setOnClickListener(null);
    addLl3View = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
    delAddressView.setOnClickListener(null);
    delAddressView = null;

    // The parent unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
