/*
 * Reacts to Universal Image Loader results: a finished load into an ImageView fades the view in
 * from transparent over 300 ms, and a failed load logs its URI. The other callbacks keep the empty
 * defaults of SimpleImageLoadingListener.
 */
package com.norvetra.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Fades a picture in the first time Universal Image Loader shows it, and logs failures.
 */
public class ImageDisplayListener extends SimpleImageLoadingListener {

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Other view types and null bitmaps are left as they are.
        if (view instanceof ImageView && loadedImage != null) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).start();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        com.norvetra.util.log.LogUtil.e("ImageDisplayListener", "load failed: " + imageUri);
    }
}
