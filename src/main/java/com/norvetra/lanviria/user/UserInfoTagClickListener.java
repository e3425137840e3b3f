/*
 * Binds one tag's click to UserInfoFragment.access$6300, which receives the fragment, the TagBean
 * and the CheckedTextView captured at creation, followed by the view that was clicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;
import android.widget.CheckedTextView;

import com.norvetra.lanviria.model.UserSpaceModel;

final class UserInfoTagClickListener implements View.OnClickListener {
    /**
     * Stored apart from the clicked view, so the handler gets this CheckedTextView even when the
     * listener sits on some other view.
     */
    private final CheckedTextView checkedView;
    private final UserInfoFragment fragment;
    private final UserSpaceModel.MemberBean.TagBean tag;

    private UserInfoTagClickListener(UserInfoFragment fragment, UserSpaceModel.MemberBean.TagBean tag, CheckedTextView checkedView) {
        this.fragment = fragment;
        this.tag = tag;
        this.checkedView = checkedView;
    }

    public static View.OnClickListener create(UserInfoFragment fragment, UserSpaceModel.MemberBean.TagBean tag, CheckedTextView checkedView) {
        return new UserInfoTagClickListener(fragment, tag, checkedView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserInfoFragment.access$6300(this.fragment, this.tag, this.checkedView, view);
    }
}
