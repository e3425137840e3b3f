/*
 * Connects CityActivity's bound fields and its edit_close click handler to views found under a
 * root view. The single-argument constructor uses the window's decor view as that root. Each view
 * is required by id, so a missing or wrongly typed view fails binding. Clicks go through a
 * debouncing listener to onClick.
 */
package com.norvetra.lanviria.home.city;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class CityActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CityActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View editCloseView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'letterListView'", MyLetterAlistView.class);
    // The edit_close view serves both as a field and as the click source, so it is fetched once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.edit_close, "field 'edit_close' and method 'onClick'");
    target.edit_close = Utils.castView(view, R.id.edit_close, "field 'edit_close'", ImageView.class);
    editCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.sortListView = null;
    target.letterListView = null;
    target.edit_close = null;

    editCloseView.setOnClickListener(null);
    editCloseView = null;

    super.unbind();
  }
}
