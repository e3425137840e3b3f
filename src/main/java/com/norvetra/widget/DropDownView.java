/*
 * Vertical LinearLayout built in code from a header frame, a hidden panel frame and a hidden mask.
 * expandDropDown and collapseDropDown show or hide the panel and mask together, then tell the
 * listener. Callers fill headerView themselves and set the panel with setExpandedView; maskView is
 * public, so callers can attach their own handling to it.
 */
package com.norvetra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A header with a panel that drops down below it. While expanded, the panel shows with a dimming
 * mask over the rest of the view; the listener hears of each expand and collapse.
 */
public class DropDownView extends LinearLayout {

    public interface DropDownListener {
        void onExpandDropDown();

        void onCollapseDropDown();
    }

    /**
     * Public, so callers add the header content directly.
     */
    public final FrameLayout headerView;
    public final View maskView;
    private final FrameLayout expandedContainer;
    private DropDownListener dropDownListener;
    private boolean expanded;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new FrameLayout(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        expandedContainer = new FrameLayout(context);
        expandedContainer.setVisibility(GONE);
        addView(expandedContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        maskView = new View(context);
        maskView.setBackgroundColor(0x80000000);
        maskView.setVisibility(GONE);
        // Zero height with weight 1 lets the mask fill whatever height is left below the header
        // and the panel.
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setExpandedView(View view) {
        // Removes any earlier panel content first, so the container only ever holds one panel
        // view.
        expandedContainer.removeAllViews();
        expandedContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDropDownListener(DropDownListener dropDownListener) {
        this.dropDownListener = dropDownListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expandDropDown() {
        // Repeated calls do nothing, so the listener hears only real changes of state.
        if (expanded) {
            return;
        }
        expanded = true;
        expandedContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        if (dropDownListener != null) {
            dropDownListener.onExpandDropDown();
        }
    }

    public void collapseDropDown() {
        // Collapsing while already collapsed likewise does nothing and sends no callback.
        if (!expanded) {
            return;
        }
        expanded = false;
        expandedContainer.setVisibility(GONE);
        maskView.setVisibility(GONE);
        if (dropDownListener != null) {
            dropDownListener.onCollapseDropDown();
        }
    }
}
