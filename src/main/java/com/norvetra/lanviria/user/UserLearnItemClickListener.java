package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.db.bean.CollectionLearnBean;

/**
 * Ties a click on one collection row to that row's item, and lets onLearnItemClick decide between
 * opening it and returning it as a result.
 */
final class UserLearnItemClickListener implements View.OnClickListener {
    private final UserLearnCollectionAdapter adapter;
    private final CollectionLearnBean.DataBean.LearnBean item;

    private UserLearnItemClickListener(UserLearnCollectionAdapter adapter, CollectionLearnBean.DataBean.LearnBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(UserLearnCollectionAdapter adapter, CollectionLearnBean.DataBean.LearnBean item) {
        return new UserLearnItemClickListener(adapter, item);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserLearnCollectionAdapter.onLearnItemClick(this.adapter, this.item, view);
    }
}
