/*
 * Copies BaseMvpActivity's nineteen title-bar and frame views into its fields, then nulls them all
 * in unbind. BaseMvpActivity.onCreate uses it through ButterKnife.bind with base_view as the root,
 * so every id below must be found in that subtree with the declared type, or the constructor
 * throws. Subclass bindings such as BaseHtmlActivity_ViewBinding call this constructor first and
 * this unbind last.
 */
package com.norvetra.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class BaseMvpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; subclass bindings keep their own reference as well.
     */
    private BaseMvpActivity target;

    @UiThread
    public BaseMvpActivity_ViewBinding(BaseMvpActivity target) {
        // Binds against the whole window instead of a given root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseMvpActivity_ViewBinding(BaseMvpActivity target, View source) {
        this.target = target;

        target.titleBarReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_return, "field 'titleBarReturn'", ImageView.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleBarShare = Utils.findRequiredViewAsType(source, R.id.title_bar_share, "field 'titleBarShare'", ImageView.class);
        target.titleBarShareLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_share_left, "field 'titleBarShareLeft'", ImageView.class);
        target.titleBarCollecttion = Utils.findRequiredViewAsType(source, R.id.title_bar_collecttion, "field 'titleBarCollecttion'", ImageView.class);
        target.authorOnly = Utils.findRequiredViewAsType(source, R.id.author_only, "field 'authorOnly'", ImageView.class);
        target.titleBarActionText = Utils.findRequiredViewAsType(source, R.id.title_bar_action_text, "field 'titleBarActionText'", TextView.class);
        target.titleRefresh = Utils.findRequiredViewAsType(source, R.id.title_Refresh, "field 'titleRefresh'", ImageView.class);
        // When base_view itself is the root, View.findViewById matches the root's own id, so
        // baseView is the root view.
        target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", ViewGroup.class);
        target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.base_title_bar, "field 'baseTitleBar'", RelativeLayout.class);
        // Found without a type check because the fields are plain View.
        target.baseDivider = Utils.findRequiredView(source, R.id.base_bar_divider, "field 'baseDivider'");
        target.title_cart_count = Utils.findRequiredViewAsType(source, R.id.title_cart_count, "field 'title_cart_count'", TextView.class);
        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        target.mTvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mTvTitleLeft'", TextView.class);
        target.mLlSearchTide = Utils.findRequiredViewAsType(source, R.id.ll_search_tide, "field 'mLlSearchTide'", LinearLayout.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_title_search, "field 'mIvSearch'", ImageView.class);
        target.mTvTide = Utils.findRequiredViewAsType(source, R.id.title_bar_tide, "field 'mTvTide'", TextView.class);
        target.mTitleBarTitleArrow = Utils.findRequiredViewAsType(source, R.id.title_bar_title_arrow, "field 'mTitleBarTitleArrow'", ImageView.class);
        target.mStatusTop = Utils.findRequiredView(source, R.id.status_top, "field 'mStatusTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMvpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind fail at the guard instead of repeating
        // the work.
        this.target = null;

        target.titleBarReturn = null;
        target.titleBarTitle = null;
        target.titleBarShare = null;
        target.titleBarShareLeft = null;
        target.titleBarCollecttion = null;
        target.authorOnly = null;
        target.titleBarActionText = null;
        target.titleRefresh = null;
        target.baseView = null;
        target.baseTitleBar = null;
        target.baseDivider = null;
        target.title_cart_count = null;
        target.mTvTitleRight = null;
        target.mTvTitleLeft = null;
        target.mLlSearchTide = null;
        target.mIvSearch = null;
        target.mTvTide = null;
        target.mTitleBarTitleArrow = null;
        target.mStatusTop = null;
    }
}
