package com.norvetra.widget.video;

import android.view.View;

/**
 * 横屏点击监听
 */
final class LandLayoutClickListener implements View.OnClickListener {
    private final LandLayoutVideo video;

    private LandLayoutClickListener(LandLayoutVideo video) {
        this.video = video;
    }

    public static View.OnClickListener create(LandLayoutVideo video) {
        return new LandLayoutClickListener(video);
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view to the video, which it holds strongly.
        LandLayoutVideo.access$3800(video, v);
    }
}
