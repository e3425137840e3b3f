/*
 * Row view with a remotely loaded icon, a title, an optional subtitle and a progress-style info
 * label. The constructor resolves each child from the inflated layout; setInfo chooses between a
 * two-colour current/total text and the plain total.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.image.ImageLoaderHelper;

public class UserItemView2 extends RelativeLayout {

    private ImageView icon;
    private TextView title;
    private TextView subtitle;
    private Context context;
    private ImageView arrow;
    private TextView info;

    public UserItemView2(Context context) {
        this(context, null);
    }

    public UserItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_user_item2, this);
        icon = (ImageView) view.findViewById(R.id.user_item_iv);
        arrow = (ImageView) view.findViewById(R.id.user_item_iv_arrow);
        title = (TextView) view.findViewById(R.id.user_item_tv);
        subtitle = (TextView) view.findViewById(R.id.user_item_tv2);
        info = (TextView) view.findViewById(R.id.user_item_info_tv);
        this.context = context;
    }

    public void setIv(String url) {
        // Loads the URL through ImageLoaderHelper with the placeholder resource given by
        // getPlaceholderResId(2).
        ImageLoaderHelper.displayWithPlaceholder(context, url, this.icon, ImageLoaderHelper.getPlaceholderResId(2));
    }

    public void setTv(String text) {
        title.setText(text);
    }

    public void setSubjectTitle(String text) {
        subtitle.setText(text);
    }

    public void setTvSubjectTitleVisible(boolean visible) {
        // GONE, not INVISIBLE, so a hidden subtitle takes no space in the row.
        subtitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setInfo(String cur, String totalNum) {
        // With cur "3" and totalNum "10" the label reads 3/10, with the 3 in green and /10 in
        // grey. With cur null, empty or "0" it shows just 10, uncoloured.
        if (!TextUtils.isEmpty(cur) && !cur.equals("0"))
            info.setText(Html.fromHtml("<font color=\"#43bd14\">" + cur + "</font>"
                + "<font color=\"#999999\">/" + totalNum + "</font>"));
        else
            info.setText(totalNum);
    }
}
