/*
 * Extends the base activity binding with the one view this activity adds. The super constructor
 * binds all title-bar fields first, then mWebView is looked up under the same root and must be a
 * ProgressWebView. unbind clears mWebView before delegating to the base unbind, and a second call
 * throws before reaching it.
 */
package com.norvetra.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ProgressWebView;

public class BaseHtmlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Kept separately from the superclass's own target so that each level can detect its own
     * repeated unbind.
     */
    private BaseHtmlActivity target;

    @UiThread
    public BaseHtmlActivity_ViewBinding(BaseHtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseHtmlActivity_ViewBinding(BaseHtmlActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.video_skip_webview, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        BaseHtmlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;

        // Must come last so the base fields are cleared only after this level's guard has passed.
        super.unbind();
    }
}
