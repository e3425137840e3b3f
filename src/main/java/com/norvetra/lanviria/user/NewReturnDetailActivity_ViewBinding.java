/*
 * Binds the views of a refund or return progress screen, held as numbered blocks one to five plus
 * a four2 block. Each block has its own time text and RelativeLayout container. A status view and
 * the ScrollView around them are bound too. Every lookup is required, so the layout must contain
 * every id, even for blocks the activity may hide. The base binding fills its fields first; unbind
 * clears these fields and then hands over to the base.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for NewReturnDetailActivity: the five progress blocks of a refund or return.
 */
public class NewReturnDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private NewReturnDetailActivity target;

  /**
   * Only a root-view constructor exists, so the caller must supply the view tree to search.
   */
  @UiThread
  public NewReturnDetailActivity_ViewBinding(NewReturnDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field text if the id is
    // missing from source or its view is not of the given class.
    target.newReturnMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.new_return_multiplestatusview, "field 'newReturnMultiplestatusview'", MultipleStatusView.class);
    target.oneTimeTv = Utils.findRequiredViewAsType(source, R.id.one_time_tv, "field 'oneTimeTv'", TextView.class);
    target.oneDetailTv = Utils.findRequiredViewAsType(source, R.id.one_detail_tv, "field 'oneDetailTv'", TextView.class);
    target.onePicLl = Utils.findRequiredViewAsType(source, R.id.one_pic_ll, "field 'onePicLl'", LinearLayout.class);
    // Divider views are looked up untyped, so any View at these ids is accepted.
    target.oneDivder = Utils.findRequiredView(source, R.id.one_divder, "field 'oneDivder'");
    // Each block's RelativeLayout is bound after its children. Lookups are independent, so the
    // order matters only for which missing id is reported first.
    target.oneRl = Utils.findRequiredViewAsType(source, R.id.one_rl, "field 'oneRl'", RelativeLayout.class);
    target.twoTimeTv = Utils.findRequiredViewAsType(source, R.id.two_time_tv, "field 'twoTimeTv'", TextView.class);
    target.twoCheckupTv = Utils.findRequiredViewAsType(source, R.id.two_checkup_tv, "field 'twoCheckupTv'", TextView.class);
    target.twoCheckTv = Utils.findRequiredViewAsType(source, R.id.two_check_tv, "field 'twoCheckTv'", TextView.class);
    target.twoReturnTv = Utils.findRequiredViewAsType(source, R.id.two_return_tv, "field 'twoReturnTv'", TextView.class);
    target.twoDivder = Utils.findRequiredView(source, R.id.two_divder, "field 'twoDivder'");
    target.twoRl = Utils.findRequiredViewAsType(source, R.id.two_rl, "field 'twoRl'", RelativeLayout.class);
    target.threeTimeTv = Utils.findRequiredViewAsType(source, R.id.three_time_tv, "field 'threeTimeTv'", TextView.class);
    target.threeDetailTv = Utils.findRequiredViewAsType(source, R.id.three_detail_tv, "field 'threeDetailTv'", TextView.class);
    target.threeDivder = Utils.findRequiredView(source, R.id.three_divder, "field 'threeDivder'");
    target.threeRl = Utils.findRequiredViewAsType(source, R.id.three_rl, "field 'threeRl'", RelativeLayout.class);
    target.fourTimeTv = Utils.findRequiredViewAsType(source, R.id.four_time_tv, "field 'fourTimeTv'", TextView.class);
    target.fourCheckupTv = Utils.findRequiredViewAsType(source, R.id.four_checkup_tv, "field 'fourCheckupTv'", TextView.class);
    // Block four has no divider field, unlike blocks one, two, three and five.
    target.fourRl = Utils.findRequiredViewAsType(source, R.id.four_rl, "field 'fourRl'", RelativeLayout.class);
    // Block five spans two required containers, fiveRl and fiveRl2, with fiveTime2Tv bound as a
    // second time text.
    target.fiveTimeTv = Utils.findRequiredViewAsType(source, R.id.five_time_tv, "field 'fiveTimeTv'", TextView.class);
    target.fiveNumberTv = Utils.findRequiredViewAsType(source, R.id.five_number_tv, "field 'fiveNumberTv'", TextView.class);
    target.fiveDeatilTv = Utils.findRequiredViewAsType(source, R.id.five_deatil_tv, "field 'fiveDeatilTv'", TextView.class);
    target.fiveResutTv = Utils.findRequiredViewAsType(source, R.id.five_resut_tv, "field 'fiveResutTv'", TextView.class);
    target.fivePicTv = Utils.findRequiredViewAsType(source, R.id.five_pic_tv, "field 'fivePicTv'", TextView.class);
    target.fiveDivder = Utils.findRequiredView(source, R.id.five_divder, "field 'fiveDivder'");
    target.fiveResutlTv = Utils.findRequiredViewAsType(source, R.id.five_resutl_tv, "field 'fiveResutlTv'", TextView.class);
    target.fiveReasonTv = Utils.findRequiredViewAsType(source, R.id.five_reason_tv, "field 'fiveReasonTv'", TextView.class);
    target.fiveNumber2Tv = Utils.findRequiredViewAsType(source, R.id.five_number2_tv, "field 'fiveNumber2Tv'", TextView.class);
    target.fiveReturnpicTv = Utils.findRequiredViewAsType(source, R.id.five_returnpic_tv, "field 'fiveReturnpicTv'", TextView.class);
    target.fiveDivderFall = Utils.findRequiredView(source, R.id.five_divder_fall, "field 'fiveDivderFall'");
    target.fiveFallTv = Utils.findRequiredViewAsType(source, R.id.five_fall_tv, "field 'fiveFallTv'", TextView.class);
    target.fiveDivder2 = Utils.findRequiredView(source, R.id.five_divder2, "field 'fiveDivder2'");
    target.fiveAgainTv = Utils.findRequiredViewAsType(source, R.id.five_again_tv, "field 'fiveAgainTv'", TextView.class);
    // fiveIrecRl is a third RelativeLayout in block five, besides fiveRl and fiveRl2.
    target.fiveIrecRl = Utils.findRequiredViewAsType(source, R.id.five_irec_rl, "field 'fiveIrecRl'", RelativeLayout.class);
    target.fiveDivderFall2 = Utils.findRequiredView(source, R.id.five_divder_fall2, "field 'fiveDivderFall2'");
    target.fiveRl = Utils.findRequiredViewAsType(source, R.id.five_rl, "field 'fiveRl'", RelativeLayout.class);
    target.fiveRl2 = Utils.findRequiredViewAsType(source, R.id.five_rl2, "field 'fiveRl2'", RelativeLayout.class);
    target.fiveTime2Tv = Utils.findRequiredViewAsType(source, R.id.five_time2_tv, "field 'fiveTime2Tv'", TextView.class);
    // The four2 block is bound after block five but follows block four's pattern of time text,
    // checkup text and container.
    target.four2TimeTv = Utils.findRequiredViewAsType(source, R.id.four2_time_tv, "field 'four2TimeTv'", TextView.class);
    target.four2CheckupTv = Utils.findRequiredViewAsType(source, R.id.four2_checkup_tv, "field 'four2CheckupTv'", TextView.class);
    target.four2Rl = Utils.findRequiredViewAsType(source, R.id.four2_rl, "field 'four2Rl'", RelativeLayout.class);
    // contentView is a ScrollView here; a different container type at content_view would make this
    // lookup throw.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    NewReturnDetailActivity target = this.target;
    // A repeated unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity keeps no view references once
    // unbound; a field added to the constructor needs a matching line here.
    target.newReturnMultiplestatusview = null;
    target.oneTimeTv = null;
    target.oneDetailTv = null;
    target.onePicLl = null;
    target.oneDivder = null;
    target.oneRl = null;
    target.twoTimeTv = null;
    target.twoCheckupTv = null;
    target.twoCheckTv = null;
    target.twoReturnTv = null;
    target.twoDivder = null;
    target.twoRl = null;
    target.threeTimeTv = null;
    target.threeDetailTv = null;
    target.threeDivder = null;
    target.threeRl = null;
    target.fourTimeTv = null;
    target.fourCheckupTv = null;
    target.fourRl = null;
    target.fiveTimeTv = null;
    target.fiveNumberTv = null;
    target.fiveDeatilTv = null;
    target.fiveResutTv = null;
    target.fivePicTv = null;
    target.fiveDivder = null;
    target.fiveResutlTv = null;
    target.fiveReasonTv = null;
    target.fiveNumber2Tv = null;
    target.fiveReturnpicTv = null;
    target.fiveDivderFall = null;
    target.fiveFallTv = null;
    target.fiveDivder2 = null;
    target.fiveAgainTv = null;
    target.fiveIrecRl = null;
    target.fiveDivderFall2 = null;
    target.fiveRl = null;
    target.fiveRl2 = null;
    target.fiveTime2Tv = null;
    target.four2TimeTv = null;
    target.four2CheckupTv = null;
    target.four2Rl = null;
    target.contentView = null;

    // Base fields are released last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
