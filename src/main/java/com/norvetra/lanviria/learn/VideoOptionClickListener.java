/*
 * A click listener that captures a NewVideoDetailHtmlActivity, a TextView, an ImageView and a
 * HintPopupWindow when created. On each click it hands all four, plus the clicked view, to
 * NewVideoDetailHtmlActivity.access$11600.
 */
package com.norvetra.lanviria.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.widget.HintPopupWindow;

final class VideoOptionClickListener implements View.OnClickListener {
    private final HintPopupWindow popup;
    private final NewVideoDetailHtmlActivity activity;
    private final TextView textView;
    private final ImageView imageView;

    private VideoOptionClickListener(NewVideoDetailHtmlActivity activity, TextView textView, ImageView imageView, HintPopupWindow popup) {
        this.activity = activity;
        this.textView = textView;
        this.imageView = imageView;
        this.popup = popup;
    }

    public static View.OnClickListener create(NewVideoDetailHtmlActivity activity, TextView textView, ImageView imageView, HintPopupWindow popup) {
        return new VideoOptionClickListener(activity, textView, imageView, popup);
    }

    @Override
    public void onClick(View view) {
        // The arguments go in the order activity, textView, imageView, popup, then view, which
        // differs from the order the fields are declared in.
        NewVideoDetailHtmlActivity.access$11600(this.activity, this.textView, this.imageView, this.popup, view);
    }
}
