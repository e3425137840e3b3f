/*
 * Binds the article list activity's eight annotated fields from the window's decor view or a given
 * root, after the base activity's own bindings. unbind nulls them before the superclass clears its
 * fields. No click listeners are set in this binding.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class NewArticleListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private NewArticleListActivity target;

    @UiThread
    public NewArticleListActivity_ViewBinding(NewArticleListActivity target) {
        // Uses the decor view as the search root, so it must run after the activity's content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewArticleListActivity_ViewBinding(NewArticleListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so a mismatched layout fails at bind time rather than on first use.
        target.articleContentRv = Utils.findRequiredViewAsType(source, R.id.article_content_rv, "field 'articleContentRv'", RecyclerView.class);
        target.articleRightRv = Utils.findRequiredViewAsType(source, R.id.article_right_rv, "field 'articleRightRv'", RecyclerView.class);
        target.idFramelayout = Utils.findRequiredViewAsType(source, R.id.id_framelayout, "field 'idFramelayout'", RelativeLayout.class);
        target.idDrawer = Utils.findRequiredViewAsType(source, R.id.id_drawer, "field 'idDrawer'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", DrawerLayout.class);
        target.articleListMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.article_list_multiplestatusview, "field 'articleListMultiplestatusview'", MultipleStatusView.class);
        target.articleListSrl = Utils.findRequiredViewAsType(source, R.id.article_list_srl, "field 'articleListSrl'", SwipeRefreshLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewArticleListActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleContentRv = null;
        target.articleRightRv = null;
        target.idFramelayout = null;
        target.idDrawer = null;
        target.contentView = null;
        target.articleListMultiplestatusview = null;
        target.articleListSrl = null;
        target.ivTop = null;

        // The superclass clears its bindings only after this class's fields are nulled, the
        // reverse of the constructor's order.
        super.unbind();
    }
}
