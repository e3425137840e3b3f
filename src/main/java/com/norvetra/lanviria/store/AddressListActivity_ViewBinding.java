/*
 * Binds AddressListActivity's RecyclerView, add button and status view by id under a given root
 * view, and forwards debounced clicks on the add button to the activity's onClick. unbind nulls
 * those fields, removes the click listener and then runs the parent unbind, and it throws if
 * called a second time.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class AddressListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private AddressListActivity target;

  private View addressAddTvView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // The window's decor view is the root, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    // Found as a plain View so the same object can fill the field and carry the click listener.
    view = Utils.findRequiredView(source, R.id.address_add_tv, "field 'addressAddTv' and method 'onClick'");
    target.addressAddTv = Utils.castView(view, R.id.address_add_tv, "field 'addressAddTv'", TextView.class);
    addressAddTvView = view;
    // Quick repeated taps are dropped, so a double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addressMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.address_multiplestatusview, "field 'addressMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.addressAddTv = null;
    target.addressMultiplestatusview = null;

    // Clearing the listener drops the view's reference to the activity once the binding is
    // released.
    addressAddTvView.setOnClickListener(null);
    addressAddTvView = null;

    super.unbind();
  }
}
