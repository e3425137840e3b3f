/*
 * Connects NewShopSearchFragment's recycler view field to the view with id rcyStoreSearch, and
 * clears that field again on unbind.
 */
package com.norvetra.lanviria.home.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.norvetra.lanviria.R;

public class NewShopSearchFragment_ViewBinding implements Unbinder {
  private NewShopSearchFragment target;

  @UiThread
  public NewShopSearchFragment_ViewBinding(NewShopSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not a
    // FamiliarRecyclerView, naming the field in the message.
    target.mRcyStoreSearch = Utils.findRequiredViewAsType(source, R.id.rcyStoreSearch, "field 'mRcyStoreSearch'", FamiliarRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopSearchFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyStoreSearch = null;
  }
}
