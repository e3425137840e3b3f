/*
 * Connects the ranking fragment's recycler view and tip text to views found by id inside the given
 * root view, and nulls both fields on unbind. Both views must exist with the stated types. Unlike
 * the two activity bindings, it has no base binding to release.
 */
package com.norvetra.lanviria.home.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class ExamGameRankingFragment_ViewBinding implements Unbinder {
  private ExamGameRankingFragment fragment;

  @UiThread
  public ExamGameRankingFragment_ViewBinding(ExamGameRankingFragment fragment, View source) {
    this.fragment = fragment;

    // The lookup fails if the view is missing or of the wrong type, with the quoted field name in
    // the error.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGameRankingFragment fragment = this.fragment;
    // A second unbind fails here, because the first one cleared the stored fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.tipsTv = null;
  }
}
