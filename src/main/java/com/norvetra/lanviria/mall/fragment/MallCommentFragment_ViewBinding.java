/*
 * Binds the comment fragment's status view and list to views found by id in the given root, and
 * nulls them again on unbind.
 */
package com.norvetra.lanviria.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class MallCommentFragment_ViewBinding implements Unbinder {

	private MallCommentFragment target;

    @UiThread
    public MallCommentFragment_ViewBinding( MallCommentFragment target , View source) {

        this.target = target;


        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'" , MultipleStatusView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType( source, R.id.content_view, "field 'mRecyclerView'",RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        MallCommentFragment target = this.target;

        // A second unbind throws, because the target reference is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mMultipleStatusView = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
