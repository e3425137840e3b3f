/*
 * Routes each click on a view it is attached to into the fragment's onClickCallback, passing the
 * clicked view so one method can branch on which view fired.
 */
package com.norvetra.lanviria.home.fragment;

import android.view.View;

final class TopicForumClickListener implements View.OnClickListener {
    private final TopicForumListFragment fragment;

    private TopicForumClickListener(TopicForumListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TopicForumListFragment fragment) {
        return new TopicForumClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onClickCallback(v);
    }
}
