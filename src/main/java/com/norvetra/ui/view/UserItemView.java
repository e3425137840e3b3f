/*
 * Settings-style row that inflates its layout into itself and shows a title, a subtitle and an
 * icon drawn at the start of the title text rather than in a separate image view.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;

public class UserItemView extends RelativeLayout {

    private ImageView icon;
    private TextView title;
    private TextView subtitle;
    private Context context;
    private ImageView arrow;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.view_user_item, this);
        arrow = (ImageView) view.findViewById(R.id.user_item_iv_arrow);
        title = (TextView) view.findViewById(R.id.user_item_tv);
        subtitle = (TextView) view.findViewById(R.id.user_item_tv2);
    }

    public void setIv(int resId) {
        // The icon is sized to a fixed 20dp square, converted to pixels for the current screen
        // density.
        int lenth = CommonUtils.dp2px(context, 20.0F);
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
        // first or the icon would not appear at the intended size.
        drawable.setBounds(0, 0, lenth, lenth);
        title.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTv(String text) {
        title.setText(text);
    }

    public void setTv2(String text) {
        subtitle.setText(text);
    }

}
