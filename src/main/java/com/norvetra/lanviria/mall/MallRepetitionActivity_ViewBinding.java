/*
 * Binds the repetition screen's view fields from the layout after the base binding runs. On unbind
 * it nulls them before the base class clears its own fields; a second unbind throws, because the
 * target reference is nulled on the first call.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class MallRepetitionActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private MallRepetitionActivity target;

  @UiThread
  public MallRepetitionActivity_ViewBinding(MallRepetitionActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallRepetitionActivity_ViewBinding(MallRepetitionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // These two fields are declared as plain View, so no type check is made; a missing id still
    // throws an exception naming the field.
    target.mIvClear = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear'");
    target.mIvReturn = Utils.findRequiredView(source, R.id.title_bar_return1, "field 'mIvReturn'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallRepetitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound above; a newly bound field needs its own line here.
    target.mMultipleStatusView = null;
    target.mEtSearch = null;
    target.mTvSure = null;
    target.mTvTips = null;
    target.mIvClear = null;
    target.mIvReturn = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
