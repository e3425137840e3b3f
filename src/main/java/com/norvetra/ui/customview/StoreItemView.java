/*
 * A compound view that inflates the store_item_view layout into itself and exposes its image,
 * title and price views through getters so callers can fill them in. Both constructors reach
 * initViews, so the child views exist as soon as the object is built.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

public class StoreItemView extends LinearLayout {
    public StoreItemView(Context context) {
        this(context,null);
    }

    public StoreItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvPrice;

    private void initViews(Context context) {
        // Passing this as the root attaches the layout's views to this LinearLayout and returns
        // it, so findViewById searches the new children.
        View view = inflate(context, R.layout.store_item_view, this);
        imageView = (ImageView) view.findViewById(R.id.iv);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
    }

    public ImageView getIv() {
        return imageView;
    }

    public TextView getTvName() {
        return tvTitle;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }
}
