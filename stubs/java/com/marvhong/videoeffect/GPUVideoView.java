// Stand-in for the VideoEffect module's GPUVideoView (com.marvhong.videoeffect), which no registry serves: the surface a video with
// effects plays on. The app only binds it by type (TrimVideoActivity_ViewBinding); no effect renderer is behind it.
package com.marvhong.videoeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GPUVideoView extends SurfaceView {
    public GPUVideoView(Context context) {
        super(context);
    }

    public GPUVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
