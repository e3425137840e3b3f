/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the standard player the app's players extend (see video.base.GSYBaseVideoPlayer). */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class StandardGSYVideoPlayer extends com.shuyu.gsyvideoplayer.GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No layout of its own: the controls are built in code. */
    @Override
    public int getLayoutId() {
        // The library's standard player returns its bundled standard layout here instead.
        return 0;
    }
}
