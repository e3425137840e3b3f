/*
 * Binds LearnSearchActivity's eight annotated fields to views in its layout and routes clicks on
 * the clear icon and the cancel button to the activity's onClick. unbind clears the fields and
 * listeners again. The superclass binding runs first, so the base activity's views are set before
 * these.
 */
package com.norvetra.lanviria.learn;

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

public class LearnSearchActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private LearnSearchActivity target;

    private View ivClearView;
    private View tvCancelView;

    @UiThread
    public LearnSearchActivity_ViewBinding(LearnSearchActivity target) {
        // Uses the window's decor view as the search root, so it works only after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearnSearchActivity_ViewBinding(final LearnSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView and its typed forms throw an IllegalStateException naming the field
        // when the id is missing or the type differs, so a layout mismatch fails at bind time.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        // Kept so unbind can remove this listener later.
        ivClearView = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so
        // a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.search_result_view = Utils.findRequiredView(source, R.id.search_result_view, "field 'search_result_view'");
        target.view_empty = Utils.findRequiredView(source, R.id.no_result_view, "field 'view_empty'");
        target.lv_record = Utils.findRequiredViewAsType(source, R.id.search_record, "field 'lv_record'", ListView.class);
        target.hotWordView = Utils.findRequiredViewAsType(source, R.id.search_hot_word, "field 'hotWordView'", HotWordView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSearchDivider = Utils.findRequiredView(source, R.id.search_divider, "field 'mSearchDivider'");
    }

    @Override
    public void unbind() {
        LearnSearchActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.iv_clear = null;
        target.search_result_view = null;
        target.view_empty = null;
        target.lv_record = null;
        target.hotWordView = null;
        target.mTvCancel = null;
        target.mSearchDivider = null;

        // Listeners are detached before the references are dropped, so views that outlive the
        // activity no longer call into it.
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        super.unbind();
    }
}
