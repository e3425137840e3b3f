/*
 * Routes item clicks from a BaseQuickAdapter to StoreotherFragment.onItemClick. It adds the
 * fragment and StoreOtherBean fixed at creation to the clicked view and its position.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.lanviria.db.bean.StoreOtherBean;

final class StoreotherItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private final StoreotherFragment fragment;
    private final StoreOtherBean bean;

    private StoreotherItemClickListener(StoreotherFragment fragment, StoreOtherBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener of(StoreotherFragment fragment, StoreOtherBean bean) {
        return new StoreotherItemClickListener(fragment, bean);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is passed unchanged as the adapter reports it; this class does no bounds check.
        StoreotherFragment.onItemClick(fragment, bean, view, position);
    }
}
