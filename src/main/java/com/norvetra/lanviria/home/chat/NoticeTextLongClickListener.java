/*
 * Long-click listener bound to a GroupNoticeActivity and a TextView. Each long click hands both,
 * with the pressed view, to its own static method of that activity, and the boolean returned
 * decides whether Android treats the event as consumed. Instances are obtained only through
 * create.
 */
package com.norvetra.lanviria.home.chat;

import android.view.View;
import android.widget.TextView;

final class NoticeTextLongClickListener implements View.OnLongClickListener {
    private final GroupNoticeActivity activity;
    private final TextView textView;

    private NoticeTextLongClickListener(GroupNoticeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public static View.OnLongClickListener create(GroupNoticeActivity activity, TextView textView) {
        return new NoticeTextLongClickListener(activity, textView);
    }

    @Override
    public boolean onLongClick(View v) {
        return GroupNoticeActivity.access$4000(activity, textView, v);
    }
}
