/*
 * Binds the five views of LuyaActivity by id and clears them again. The constructor looks each
 * view up in the given root and assigns it to the activity's package-private field, and unbind
 * sets those fields back to null. The base binding is run first in the constructor and last in
 * unbind, so the base views are set before, and cleared after, this class's own views.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class LuyaActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private LuyaActivity target;

    @UiThread
    public LuyaActivity_ViewBinding(LuyaActivity target) {
        // Without an explicit root the activity's decor view is searched, so the content layout
        // must be set before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuyaActivity_ViewBinding(LuyaActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_luya, "field 'mRecyclerView'", RecyclerView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_luya, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_luya, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mIbPost = Utils.findRequiredViewAsType(source, R.id.ib_post, "field 'mIbPost'", ImageButton.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        LuyaActivity target = this.target;
        // A second unbind throws here because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mMultipleStatusView = null;
        target.mSwipeRefreshLayout = null;
        target.mIbPost = null;
        target.mIvTop = null;

        super.unbind();
    }
}
