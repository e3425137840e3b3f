/*
 * Connects FishingSpotSearchFragment's six annotated view fields to the fragment's root view. The
 * constructor looks up each required view by id and assigns it with its expected type; a missing
 * view or a wrong type fails with the quoted field name. unbind sets the same fields back to null
 * and throws IllegalStateException on a second call. It implements Unbinder directly, so there is
 * no base binding to chain to.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class FishingSpotSearchFragment_ViewBinding implements Unbinder {
  private FishingSpotSearchFragment target;

  @UiThread
  public FishingSpotSearchFragment_ViewBinding(FishingSpotSearchFragment target, View source) {
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'mLlSearchHint'", LinearLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FishingSpotSearchFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mLlSearchHint = null;
    target.mLlSearch = null;
    target.mTvSearchCancel = null;
    target.mEtSearch = null;
  }
}
