/*
 * PopupWindow that wraps caller-supplied content at its own size and places it under an anchor,
 * right-aligned to it.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Small menu popup with the given content, dropped below a title-bar button and closed by a tap
 * outside.
 */
public class CustomDialog extends PopupWindow {

    public CustomDialog(Context context, View contentView) {
        // The final true makes the popup focusable; together with the transparent background and
        // outside touch, this lets a tap outside close it.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the menu under the anchor with its right edge on the anchor's right edge.
     */
    public void showAtAnchor(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The content is measured first because the popup has not laid it out yet. With an anchor
        // 48 wide and content 200 wide, the x offset is -152, which lines up the right edges.
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }
}
