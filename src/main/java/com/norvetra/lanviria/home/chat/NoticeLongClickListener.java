/*
 * Long-click listener bound to a GroupNoticeActivity and a TextView. Each long click forwards
 * both, plus the pressed view, to a static method of the activity. That method's boolean result
 * tells Android whether the event was consumed. The private constructor leaves create as the only
 * way to get an instance.
 */
package com.norvetra.lanviria.home.chat;

import android.view.View;
import android.widget.TextView;

final class NoticeLongClickListener implements View.OnLongClickListener {
    private final GroupNoticeActivity activity;
    private final TextView textView;

    private NoticeLongClickListener(GroupNoticeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public static View.OnLongClickListener create(GroupNoticeActivity activity, TextView textView) {
        return new NoticeLongClickListener(activity, textView);
    }

    @Override
    public boolean onLongClick(View v) {
        return GroupNoticeActivity.access$4400(activity, textView, v);
    }
}
