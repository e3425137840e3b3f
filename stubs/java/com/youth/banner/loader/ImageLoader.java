// Stand-in for youth Banner 1.4's loader.ImageLoader: makes the view of a slide and loads one
// image (whatever object the app gave setImages) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    public View createImageView(Context context) {
        return new ImageView(context);
    }
}
