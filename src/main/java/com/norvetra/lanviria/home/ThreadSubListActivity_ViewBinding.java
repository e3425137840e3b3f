/*
 * Binds the views of the thread sub-list screen into the activity's fields and clears them again.
 * The base binding handles the inherited fields first, then each lookup here fills one field of
 * the activity by id and type; unbind reverses this, nulling these fields before handing over to
 * the base.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ThreadSubListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private ThreadSubListActivity target;

    @UiThread
    public ThreadSubListActivity_ViewBinding(ThreadSubListActivity target) {
        // The window's decor view serves as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreadSubListActivity_ViewBinding(ThreadSubListActivity target, View source) {
        super(target, source);
        this.target = target;

        // A lookup with no view of that id, or with a view of another class, throws
        // IllegalStateException naming the field in quotes, so the layout must contain all ten
        // ids.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sublist_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sublist_vp, "field 'mViewPager'", ViewPager.class);
        target.titlePlace = Utils.findRequiredViewAsType(source, R.id.title_place, "field 'titlePlace'", TextView.class);
        target.titleShop = Utils.findRequiredViewAsType(source, R.id.title_shop, "field 'titleShop'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.sub_recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.sr_content_view, "field 'contentView'", SwipeRefreshLayout.class);
        target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", ImageButton.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.threadBarReturn = Utils.findRequiredViewAsType(source, R.id.thread_bar_return, "field 'threadBarReturn'", ImageView.class);
        target.threadRefresh = Utils.findRequiredViewAsType(source, R.id.thread_Refresh, "field 'threadRefresh'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThreadSubListActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.mViewPager = null;
        target.titlePlace = null;
        target.titleShop = null;
        target.recycler_view = null;
        target.contentView = null;
        target.post = null;
        target.ivTop = null;
        target.threadBarReturn = null;
        target.threadRefresh = null;

        // The base fields are released only after this class's own.
        super.unbind();
    }
}
