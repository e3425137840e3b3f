/*
 * Connects RecordVideoImageActivity's camera field to its view. The constructor finds
 * R.id.jcameraview in the source view, which is the window's decor view by default, and casts it
 * to JCameraView, failing if it is missing. unbind may run once: it nulls the target and the
 * field, then calls the base unbind, and a repeat call throws IllegalStateException.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class RecordVideoImageActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private RecordVideoImageActivity target;

    @UiThread
    public RecordVideoImageActivity_ViewBinding(RecordVideoImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordVideoImageActivity_ViewBinding(RecordVideoImageActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'mJCameraView'", JCameraView.class);
    }

    @Override
    public void unbind() {
        RecordVideoImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJCameraView = null;

        super.unbind();
    }
}
