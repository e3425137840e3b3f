/*
 * Click listener for one grid cell that keeps its adapter, bind-time position and media item, and
 * forwards each click to VideoGridAdapter.onItemClick, which passes both on if a listener is set.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;

import com.lanviria.commonlibrary.media.MediaInfo;

final class VideoGridClickListener implements View.OnClickListener {
    private final VideoGridAdapter adapter;
    private final int position;
    private final MediaInfo item;

    private VideoGridClickListener(VideoGridAdapter adapter, int position, MediaInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public static View.OnClickListener create(VideoGridAdapter adapter, int position, MediaInfo item) {
        return new VideoGridClickListener(adapter, position, item);
    }

    @Override
    public void onClick(View v) {
        VideoGridAdapter.onItemClick(adapter, position, item, v);
    }
}
