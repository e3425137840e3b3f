/*
 * Connects RecordVideoActivity's camera field to its view. The constructor finds R.id.jcameraview
 * in the source view, which is the window's decor view when none is given, and casts it to
 * ShortVideoCameraView, failing if it is absent. unbind clears the target and the field once, then
 * lets the base binding clear its own views; a second call throws IllegalStateException.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.ShortVideoCameraView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class RecordVideoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private RecordVideoActivity target;

    @UiThread
    public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordVideoActivity_ViewBinding(RecordVideoActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'mJCameraView'", ShortVideoCameraView.class);
    }

    @Override
    public void unbind() {
        RecordVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJCameraView = null;

        super.unbind();
    }
}
