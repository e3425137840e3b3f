/*
 * Opens the redirect of a tapped event in the video page, reading the event list and activity
 * straight from the presenter that created it.
 */
package com.norvetra.lanviria.store.order.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.ui.ListUtils;

final class SelectionItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private final SelectionPresenterImpl presenter;

    private SelectionItemClickListener(SelectionPresenterImpl presenter) {
        this.presenter = presenter;
    }

    static BaseQuickAdapter.OnRecyclerViewItemClickListener create(SelectionPresenterImpl presenter) {
        return new SelectionItemClickListener(presenter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only events whose status is the string "1" respond; position indexes events directly, so
        // the adapter must list them in the same order.
        if (!ListUtils.isEmpty(presenter.events) && ("1".equals(presenter.events.get(position).getStatus()))) {
            SkipHelper.openUrlInVideoPage(presenter.events.get(position).getRedirect(), presenter.activity);
        }
    }
}
