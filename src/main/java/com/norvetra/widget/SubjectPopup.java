/*
 * Shows a full-width, scrollable popup list with one tappable row per subject, the selected
 * subject in its own colour. The list is the caller's own, held by reference, and refresh rebuilds
 * every row from it. setSelected and a tap both go through refresh; a tap also rewrites each
 * subject's checked flag and closes the popup.
 */
package com.norvetra.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvetra.lanviria.db.bean.SubjectBean;

import java.util.List;

/**
 * Drop-down list of the subjects a post can go to. The selected one shows green; tapping a
 * subject selects it and closes the list. refresh() shows the list's current contents.
 */
public class SubjectPopup extends PopupWindow {
    private static final int SELECTED_COLOR = Color.parseColor("#ff43bd1f");

    private final Activity activity;
    private final List<SubjectBean.Subject> subjects;
    private final LinearLayout listLayout;
    /**
     * Compared by identity in refresh and in the tap handler, so a different object with the same
     * content is not shown as selected. It stays null until a tap or a setSelected call.
     */
    private SubjectBean.Subject selected;

    public SubjectPopup(Activity activity, List<SubjectBean.Subject> subjects) {
        super(activity);
        this.activity = activity;
        this.subjects = subjects;
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(listLayout);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touches enabled and a background drawable set, so a tap outside
        // the window or the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refresh();
    }

    public SubjectBean.Subject getSelected() {
        return selected;
    }

    public void setSelected(SubjectBean.Subject subject) {
        this.selected = subject;
        refresh();
    }

    public void refresh() {
        // All rows are dropped and recreated, so colours and click handlers always match the
        // current list and selection; an empty list leaves an empty popup.
        listLayout.removeAllViews();
        // Rows are 44 dp high, converted to pixels with the screen density.
        int height = (int) (44 * activity.getResources().getDisplayMetrics().density);
        for (final SubjectBean.Subject subject : subjects) {
            TextView row = new TextView(activity);
            row.setText(subject.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(subject == selected ? SELECTED_COLOR : 0xff333333);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every subject's checked flag is rewritten, so exactly one subject in the
                    // list ends checked: the tapped one.
                    for (SubjectBean.Subject other : subjects) {
                        other.setChecked(other == subject);
                    }
                    // setSelected rebuilds the rows before dismiss, so the new colour is already
                    // in place if the popup is shown again.
                    setSelected(subject);
                    dismiss();
                }
            });
            listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
