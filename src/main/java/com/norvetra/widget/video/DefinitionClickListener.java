/*
 * Click listener that holds a DefinitionLandLayoutVideo, a position and a TextView, and on each
 * tap hands all three plus the tapped view to DefinitionLandLayoutVideo.access$6600.
 */
package com.norvetra.widget.video;

import android.view.View;
import android.widget.TextView;

final class DefinitionClickListener implements View.OnClickListener {
    private final DefinitionLandLayoutVideo video;
    private final int index;
    private final TextView textView;

    private DefinitionClickListener(DefinitionLandLayoutVideo video, int index, TextView textView) {
        this.video = video;
        this.index = index;
        this.textView = textView;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener.
     */
    public static View.OnClickListener create(DefinitionLandLayoutVideo video, int index, TextView textView) {
        return new DefinitionClickListener(video, index, textView);
    }

    @Override
    public void onClick(View v) {
        DefinitionLandLayoutVideo.access$6600(video, index, textView, v);
    }
}
