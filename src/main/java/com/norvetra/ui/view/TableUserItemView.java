/*
 * Row view that inflates a fixed layout into itself and exposes setters for its icon, title and
 * subtitle. The constructor resolves all three child views once, so each setter is a single call
 * on a stored view.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

public class TableUserItemView extends RelativeLayout {

    private ImageView icon;
    private TextView title;
    private TextView subtitle;
    private Context context;

    public TableUserItemView(Context context) {
        this(context, null);
    }

    public TableUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the layout's children to this view and returns this,
        // so the lookups below search inside it.
        View view = View.inflate(context, R.layout.view_table_user_item, this);
        icon = (ImageView) view.findViewById(R.id.user_item_iv);
        title = (TextView) view.findViewById(R.id.user_item_tv);
        subtitle = (TextView) view.findViewById(R.id.user_item_tv2);
    }

    public void setIv(int resId) {
        icon.setImageResource(resId);
    }

    public void setTv(String text) {
        title.setText(text);
    }

    public void setTv2(String text) {
        subtitle.setVisibility(VISIBLE);
        subtitle.setText(text);
    }

}
