/*
 * Binds rows of a quick-adapter list in which each row is itself a raw List, handing every row to
 * bindThreads.
 */
package com.norvetra.lanviria.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.AddThread;

import java.util.List;

public class AddThreadAdapter extends BaseQuickAdapter<List, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, List item) {
        // The raw row is treated as List<AddThread> without a check, and the bindThreads body
        // given here sets no views.
        bindThreads(helper, item);
    }

    public AddThreadAdapter(int layoutResId, List<List> data) {
        super(layoutResId, data);
    }

    protected void bindThreads(BaseViewHolder helper, List<AddThread> item) {
    }
}
