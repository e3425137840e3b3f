package com.norvetra.widget.video;

import android.view.View;

/**
 * 横屏点击监听: does what the video's own net-play tap in showWifiDialog does (hide the network
 * overlay, restore the widgets, start playback).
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
        video.netContainer.setVisibility(View.GONE);
        video.showVideoWidgets();
        video.startPlayLogic();
    }
}
