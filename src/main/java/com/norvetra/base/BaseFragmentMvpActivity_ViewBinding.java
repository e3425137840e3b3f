/*
 * Copies ten title-bar and container views of a BaseFragmentMvpActivity into its fields by
 * resource id, and nulls those fields again in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor searches any root the caller passes. Each
 * findRequiredViewAsType call throws if the id is absent under the root or the view has a
 * different class, so the constructor either binds every field or fails. unbind may run only once;
 * a second call throws.
 */
package com.norvetra.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class BaseFragmentMvpActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null is the marker that the bindings were already
     * cleared.
     */
    private BaseFragmentMvpActivity target;

    @UiThread
    public BaseFragmentMvpActivity_ViewBinding(BaseFragmentMvpActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseFragmentMvpActivity_ViewBinding(BaseFragmentMvpActivity target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message raised when the id is
        // missing or has the wrong view type.
        target.titleBarReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_return, "field 'titleBarReturn'", ImageView.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleBarShare = Utils.findRequiredViewAsType(source, R.id.title_bar_share, "field 'titleBarShare'", ImageView.class);
        target.titleBarCollecttion = Utils.findRequiredViewAsType(source, R.id.title_bar_collecttion, "field 'titleBarCollecttion'", ImageView.class);
        target.authorOnly = Utils.findRequiredViewAsType(source, R.id.author_only, "field 'authorOnly'", ImageView.class);
        target.titleBarActionText = Utils.findRequiredViewAsType(source, R.id.title_bar_action_text, "field 'titleBarActionText'", TextView.class);
        target.titleRefresh = Utils.findRequiredViewAsType(source, R.id.title_Refresh, "field 'titleRefresh'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.base_title_bar, "field 'titleBar'", RelativeLayout.class);
        target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
        target.titleCartCount = Utils.findRequiredViewAsType(source, R.id.title_cart_count, "field 'titleCartCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFragmentMvpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so a repeated unbind fails at the
        // guard above instead of clearing twice.
        this.target = null;

        target.titleBarReturn = null;
        target.titleBarTitle = null;
        target.titleBarShare = null;
        target.titleBarCollecttion = null;
        target.authorOnly = null;
        target.titleBarActionText = null;
        target.titleRefresh = null;
        target.titleBar = null;
        target.baseView = null;
        target.titleCartCount = null;
    }
}
