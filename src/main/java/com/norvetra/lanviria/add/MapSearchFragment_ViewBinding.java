/*
 * Connects MapSearchFragment's list field to the content_view view in the fragment's layout and
 * clears it on unbind, failing if that view is missing or of another type.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class MapSearchFragment_ViewBinding implements Unbinder {
    private MapSearchFragment target;

    @UiThread
    public MapSearchFragment_ViewBinding(MapSearchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
