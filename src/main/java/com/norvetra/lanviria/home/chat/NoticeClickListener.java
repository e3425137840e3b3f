/*
 * Click listener that holds a GroupNoticeActivity and passes each click, with the clicked view, to
 * a static method of that activity. Because the constructor is private, instances come only from
 * create.
 */
package com.norvetra.lanviria.home.chat;

import android.view.View;

final class NoticeClickListener implements View.OnClickListener {
    private final GroupNoticeActivity activity;

    private NoticeClickListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(GroupNoticeActivity activity) {
        return new NoticeClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        GroupNoticeActivity.access$3800(activity, v);
    }
}
