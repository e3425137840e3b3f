/*
 * Click listener that captures a MyThreadAdapter, the row's BaseViewHolder and its thread bean at
 * bind time. On each click it hands all three, plus the clicked view, to the static
 * MyThreadAdapter.handleThreadAction.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.MyThreadBean;

final class ThreadActionListener implements View.OnClickListener {
    private final MyThreadAdapter adapter;
    private final BaseViewHolder holder;
    private final MyThreadBean.DataBean.ThreadListBean bean;

    private ThreadActionListener(MyThreadAdapter adapter, BaseViewHolder holder, MyThreadBean.DataBean.ThreadListBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    public static View.OnClickListener create(MyThreadAdapter adapter, BaseViewHolder holder, MyThreadBean.DataBean.ThreadListBean bean) {
        return new ThreadActionListener(adapter, holder, bean);
    }

    @Override
    public void onClick(View view) {
        // The holder is the one captured when the listener was made, not one looked up from the
        // clicked view.
        MyThreadAdapter.handleThreadAction(adapter, holder, bean, view);
    }
}
