/*
 * Medal cell pairing an icon with a caption. It is built in code with an image, a text colour and
 * a caption given up front. It has no (Context, AttributeSet) constructor, so it is not inflated
 * from XML.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.image.ImageLoaderProxy;

public class UserMedalItem extends LinearLayout {

    private ImageView icon;
    private TextView text;

    private Context context;

    public UserMedalItem(Context context) {
        // Defaults: resource 0, white text and no caption.
        this(context, 0, Color.WHITE, null);
    }

    public UserMedalItem(Context context, @DrawableRes int drawable, @ColorInt int textColor, String text) {
        super(context);
        this.context = context;
        // View.inflate with this as the root returns this, which is why the cast to LinearLayout
        // holds.
        LinearLayout root = (LinearLayout) View.inflate(context, R.layout.user_medal_item, this);
        icon = (ImageView) root.findViewById(R.id.meadl_item_iv);
        this.text = (TextView) root.findViewById(R.id.medal_item_tv);
        setIv(drawable);
        setTv(text);
        this.text.setTextColor(textColor);
    }

    public void setIv(String url) {
        ImageLoaderProxy.getInstance().display(icon, url, context);
    }

    public void setIv(int resId) {
        ImageLoaderProxy.getInstance().displayRes(icon, resId, context);
    }

    public void setTv(String text) {
        // Null is ignored, so the caption keeps whatever text the layout gave it.
        if (text != null) this.text.setText(text);
    }
}
