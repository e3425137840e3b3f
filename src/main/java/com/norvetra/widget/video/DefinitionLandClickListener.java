/*
 * Click listener that holds one DefinitionLandLayoutVideo and on every click passes it, with the
 * tapped view, to DefinitionLandLayoutVideo.access$6800.
 */
package com.norvetra.widget.video;

import android.view.View;

final class DefinitionLandClickListener implements View.OnClickListener {
    private final DefinitionLandLayoutVideo video;

    private DefinitionLandClickListener(DefinitionLandLayoutVideo video) {
        this.video = video;
    }

    public static View.OnClickListener create(DefinitionLandLayoutVideo video) {
        return new DefinitionLandClickListener(video);
    }

    @Override
    public void onClick(View v) {
        DefinitionLandLayoutVideo.access$6800(video, v);
    }
}
