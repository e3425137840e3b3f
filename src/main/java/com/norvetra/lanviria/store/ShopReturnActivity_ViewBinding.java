/*
 * Binds the return screen's layout views to the activity's fields and sends clicks on nine of them
 * to the activity's single onClick method, then undoes both in unbind. The constructor looks up
 * each view by id under the source view and fails if an id is missing or the view has the wrong
 * type. Each clickable view is also kept in a private field so unbind can detach its listener
 * after the activity's fields are cleared. unbind works once only: it clears the target first, so
 * a second call throws, and it calls the base binding's unbind last.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.ScrollRecyclerview;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShopReturnActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null while bindings are live; unbind nulls it and treats null as a sign that bindings were
   * already cleared.
   */
  private ShopReturnActivity target;

  /**
   * Clickable views are held here as well as in the target's fields, because unbind nulls those
   * fields before it removes listeners through these references.
   */
  private View refundTvView;
  private View salesTvView;
  private View notgoodsTvView;
  private View hasgoodsTvView;
  private View iv1View;
  private View iv2View;
  private View iv3View;
  private View takePhotoView;
  private View submitView;

  @UiThread
  public ShopReturnActivity_ViewBinding(ShopReturnActivity target) {
    // Uses the activity window's decor view as the lookup root, so any id in the window's view
    // tree resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReturnActivity_ViewBinding(final ShopReturnActivity target, View source) {
    // The base binding runs first, so its bindings are in place before this class binds its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // given class; the description string only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_return_refund, "field 'returnRefundTv' and method 'onClick'");
    target.returnRefundTv = Utils.castView(view, R.id.tv_return_refund, "field 'returnRefundTv'", TextView.class);
    refundTvView = view;
    // Each clickable view forwards itself to target.onClick, so that one handler must tell its
    // nine sources apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkboxes get no listener from this binding; only the text views, the images and the
    // submit view get one.
    target.returnRefundCb = Utils.findRequiredViewAsType(source, R.id.cb_return_refund, "field 'returnRefundCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_return_sales, "field 'returnSalesTv' and method 'onClick'");
    target.returnSalesTv = Utils.castView(view, R.id.tv_return_sales, "field 'returnSalesTv'", TextView.class);
    salesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.returnSalesCb = Utils.findRequiredViewAsType(source, R.id.cb_return_sales, "field 'returnSalesCb'", CheckBox.class);
    target.returnStateTv = Utils.findRequiredViewAsType(source, R.id.tv_return_state, "field 'returnStateTv'", TextView.class);
    target.mLlReturnState = Utils.findRequiredViewAsType(source, R.id.ll_return_state, "field 'mLlReturnState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_return_notgoods, "field 'returnNotgoodsTv' and method 'onClick'");
    target.returnNotgoodsTv = Utils.castView(view, R.id.tv_return_notgoods, "field 'returnNotgoodsTv'", TextView.class);
    notgoodsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.returnNotgoodsCb = Utils.findRequiredViewAsType(source, R.id.cb_return_notgoods, "field 'returnNotgoodsCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_return_hasgoods, "field 'returnHasgoodsTv' and method 'onClick'");
    target.returnHasgoodsTv = Utils.castView(view, R.id.tv_return_hasgoods, "field 'returnHasgoodsTv'", TextView.class);
    hasgoodsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.returnHasgoodsCb = Utils.findRequiredViewAsType(source, R.id.cb_return_hasgoods, "field 'returnHasgoodsCb'", CheckBox.class);
    target.mLlReturnReason = Utils.findRequiredViewAsType(source, R.id.ll_return_reason, "field 'mLlReturnReason'", LinearLayout.class);
    target.returnTv = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'returnTv'", TextView.class);
    target.mTvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'mTvReturnReason'", TextView.class);
    target.returnRefundEt = Utils.findRequiredViewAsType(source, R.id.et_return_refund, "field 'returnRefundEt'", EditText.class);
    target.evaExplainEt = Utils.findRequiredViewAsType(source, R.id.et_eva_explain, "field 'evaExplainEt'", EditText.class);
    // The three image slots and the photo button share the same onClick as the text options.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'returnIv1' and method 'onClick'");
    target.returnIv1 = Utils.castView(view, R.id.iv1, "field 'returnIv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'returnIv2' and method 'onClick'");
    target.returnIv2 = Utils.castView(view, R.id.iv2, "field 'returnIv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'returnIv3' and method 'onClick'");
    target.returnIv3 = Utils.castView(view, R.id.iv3, "field 'returnIv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClick'");
    target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.evaLl = Utils.findRequiredViewAsType(source, R.id.ll_eva, "field 'evaLl'", LinearLayout.class);
    // The lookup fails unless the view under srv_return is a ScrollRecyclerview.
    target.returnRv = Utils.findRequiredViewAsType(source, R.id.srv_return, "field 'returnRv'", ScrollRecyclerview.class);
    target.returnExplainTv = Utils.findRequiredViewAsType(source, R.id.tv_return_explain, "field 'returnExplainTv'", TextView.class);
    target.mLlReturnExplain = Utils.findRequiredViewAsType(source, R.id.ll_return_explain, "field 'mLlReturnExplain'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ScrollView.class);
    target.returnMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.return_multiplestatusview, "field 'returnMultiplestatusview'", MultipleStatusView.class);
    // The view with id tv_submit is stored in the field returnEnsureTv.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'returnEnsureTv' and method 'onClick'");
    target.returnEnsureTv = Utils.castView(view, R.id.tv_submit, "field 'returnEnsureTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a repeat call hits
    // the check and throws instead of clearing twice.
    ShopReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access by the activity to these fields sees null.
    target.returnRefundTv = null;
    target.returnRefundCb = null;
    target.returnSalesTv = null;
    target.returnSalesCb = null;
    target.returnStateTv = null;
    target.mLlReturnState = null;
    target.returnNotgoodsTv = null;
    target.returnNotgoodsCb = null;
    target.returnHasgoodsTv = null;
    target.returnHasgoodsCb = null;
    target.mLlReturnReason = null;
    target.returnTv = null;
    target.mTvReturnReason = null;
    target.returnRefundEt = null;
    target.evaExplainEt = null;
    target.returnIv1 = null;
    target.returnIv2 = null;
    target.returnIv3 = null;
    target.mIvTakePhoto = null;
    target.evaLl = null;
    target.returnRv = null;
    target.returnExplainTv = null;
    target.mLlReturnExplain = null;
    target.contentView = null;
    target.returnMultiplestatusview = null;
    target.returnEnsureTv = null;

    // Removing each listener stops the view from holding an anonymous listener that captures the
    // target.
    refundTvView.setOnClickListener(null);
    refundTvView = null;
    salesTvView.setOnClickListener(null);
    salesTvView = null;
    notgoodsTvView.setOnClickListener(null);
    notgoodsTvView = null;
    hasgoodsTvView.setOnClickListener(null);
    hasgoodsTvView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
