/*
 * Looks up the search screen's required views by id under a root view and stores them in the
 * activity's fields. It routes clicks on the clear icon and the cancel text to the activity's
 * single onClick, through listeners that drop rapid repeat clicks. unbind undoes this: it nulls
 * the fields, detaches both listeners, then lets the base binding release its own bindings.
 * Calling unbind a second time throws.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.HotWordView;

public class MallSearchActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private MallSearchActivity target;

  private View viewIvClear;
  private View viewTvCancel;

  @UiThread
  public MallSearchActivity_ViewBinding(MallSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSearchActivity_ViewBinding(final MallSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    // Keeps its own reference so unbind can remove the listener even though the activity's field
    // is nulled first.
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_result_view = Utils.findRequiredView(source, R.id.search_result_view, "field 'search_result_view'");
    // The field name differs from the id: view_empty is bound to no_result_view.
    target.view_empty = Utils.findRequiredView(source, R.id.no_result_view, "field 'view_empty'");
    target.lv_record = Utils.findRequiredViewAsType(source, R.id.search_record, "field 'lv_record'", ListView.class);
    target.hotWordView = Utils.findRequiredViewAsType(source, R.id.search_hot_word, "field 'hotWordView'", HotWordView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // Both clickable views share target.onClick, so that method must tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallSearchActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here instead
    // of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_clear = null;
    target.search_result_view = null;
    target.view_empty = null;
    target.lv_record = null;
    target.hotWordView = null;
    target.mTvCancel = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    super.unbind();
  }
}
