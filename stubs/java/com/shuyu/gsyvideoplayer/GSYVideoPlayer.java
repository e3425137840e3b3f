/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the old layout's
 * name of the player (see video.base.GSYBaseVideoPlayer). It routes the full-window hand-back to the
 * old-typed resolveNormalVideoShow that players written for that layout override.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class GSYVideoPlayer extends com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Old layout's static form of GSYVideoManager.releaseAllVideos(). */
    public static void releaseAllVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /** Old layout's static form of GSYVideoManager.backFromWindowFull(Context). */
    public static boolean backFromWindowFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer gsyVideoPlayer) {
        resolveNormalVideoShow(oldF, vp, (GSYVideoPlayer) gsyVideoPlayer);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, (com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer) gsyVideoPlayer);
    }
}
