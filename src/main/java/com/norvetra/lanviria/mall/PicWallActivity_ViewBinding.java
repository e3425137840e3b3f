/*
 * Connects PicWallActivity's grid field to the view with id pic_wall_gv and clears it on unbind.
 * Binding fails if that id is missing or is not a GridView.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class PicWallActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private PicWallActivity target;

    @UiThread
    public PicWallActivity_ViewBinding(PicWallActivity target) {
        // Searches the window's decor view, so the grid can be anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicWallActivity_ViewBinding(PicWallActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mPicWalGV = Utils.findRequiredViewAsType(source, R.id.pic_wall_gv, "field 'mPicWalGV'", GridView.class);
    }

    @Override
    public void unbind() {
        PicWallActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPicWalGV = null;

        super.unbind();
    }
}
