/*
 * Connects the classify screen's indicator, view pager and status view fields to the views with
 * the matching ids, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, and findRequiredViewAsType throws an exception when a view is absent or of another
 * type.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.StoreViewPagerIndicator;

public class StoreClassifyActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private StoreClassifyActivity target;

    @UiThread
    public StoreClassifyActivity_ViewBinding(StoreClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreClassifyActivity_ViewBinding(StoreClassifyActivity target, View source) {
        super(target, source);
        this.target = target;
        target.storeSvpi = Utils.findRequiredViewAsType(source, R.id.store_svpi, "field 'storeSvpi'", StoreViewPagerIndicator.class);
        target.storeVp= Utils.findRequiredViewAsType(source, R.id.store_vp, "field 'storeVp'", ViewPager.class);
        target.indentMultiplestatusview=Utils.findRequiredViewAsType(source, R.id.indent_multiplestatusview, "field 'indentMultiplestatusview'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        StoreClassifyActivity target = this.target;
        // Clearing target first makes a repeated unbind fail with an exception instead of clearing
        // the fields twice; the base class is unbound last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.storeSvpi = null;
        target.storeVp = null;
        target.indentMultiplestatusview = null;
        super.unbind();
    }
}
