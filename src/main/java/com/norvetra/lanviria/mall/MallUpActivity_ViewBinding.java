/*
 * Connects MallUpActivity's annotated view fields to the views in its layout and clears them again
 * on unbind. The single-argument constructor searches the window's decor view. Each lookup fails
 * at bind time if its id is missing or the view has a different type.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class MallUpActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private MallUpActivity target;

    @UiThread
    public MallUpActivity_ViewBinding(MallUpActivity target) {
        // Uses the whole window as the search root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallUpActivity_ViewBinding(MallUpActivity target, View source) {
        // The base class binds its own fields first, and then this class fills the activity's
        // fields.
        super(target, source);
        this.target = target;

        target.gd = Utils.findRequiredViewAsType(source, R.id.gd, "field 'gd'", GridView.class);
        target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'comment_ll'", LinearLayout.class);
        target.comment_rb = Utils.findRequiredViewAsType(source, R.id.comment_rb, "field 'comment_rb'", RatingBar.class);
        target.comment_score = Utils.findRequiredViewAsType(source, R.id.comment_score, "field 'comment_score'", TextView.class);
        target.comment_et = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'comment_et'", EditText.class);
        target.mIvMallThumb = Utils.findRequiredViewAsType(source, R.id.iv_mall_thumb, "field 'mIvMallThumb'", ImageView.class);
        target.mTvMallName = Utils.findRequiredViewAsType(source, R.id.tv_mall_name, "field 'mTvMallName'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null on the first call.
        MallUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once the bindings are
        // released.
        target.gd = null;
        target.comment_ll = null;
        target.comment_rb = null;
        target.comment_score = null;
        target.comment_et = null;
        target.mIvMallThumb = null;
        target.mTvMallName = null;

        super.unbind();
    }
}
