/*
 * Captures a NewVideoDetailHtmlActivity, an ImageView and a HintPopupWindow at creation. Each
 * click passes all three, plus the clicked view, to NewVideoDetailHtmlActivity.access$11700. The
 * captured image view and popup are fixed per instance, so a new listener is needed for each
 * pairing.
 */
package com.norvetra.lanviria.learn;

import android.view.View;
import android.widget.ImageView;

import com.norvetra.widget.HintPopupWindow;

final class VideoImageClickListener implements View.OnClickListener {
    private final NewVideoDetailHtmlActivity activity;
    private final ImageView imageView;
    private final HintPopupWindow popup;

    private VideoImageClickListener(NewVideoDetailHtmlActivity activity, ImageView imageView, HintPopupWindow popup) {
        this.activity = activity;
        this.imageView = imageView;
        this.popup = popup;
    }

    public static View.OnClickListener create(NewVideoDetailHtmlActivity activity, ImageView imageView, HintPopupWindow popup) {
        return new VideoImageClickListener(activity, imageView, popup);
    }

    @Override
    public void onClick(View view) {
        NewVideoDetailHtmlActivity.access$11700(this.activity, this.imageView, this.popup, view);
    }
}
