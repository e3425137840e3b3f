/*
 * Binds MallPictureActivity's single RecyclerView field from the rv id after the base binding
 * runs, and clears it on unbind. A second unbind throws, because the target reference is nulled on
 * the first call.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class MallPictureActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private MallPictureActivity target;

  @UiThread
  public MallPictureActivity_ViewBinding(MallPictureActivity target) {
    // Looks views up from the window's decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPictureActivity_ViewBinding(MallPictureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
