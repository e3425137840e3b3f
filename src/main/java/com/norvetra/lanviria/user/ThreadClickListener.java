/*
 * Click listener that captures a MyThreadAdapter and one thread bean, forwarding each click with
 * the clicked view to the static MyThreadAdapter.onThreadClick.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.db.bean.MyThreadBean;

final class ThreadClickListener implements View.OnClickListener {
    private final MyThreadAdapter adapter;
    private final MyThreadBean.DataBean.ThreadListBean bean;

    private ThreadClickListener(MyThreadAdapter adapter, MyThreadBean.DataBean.ThreadListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Unlike ThreadActionListener, no view holder is captured, so only the bean identifies the
     * row.
     */
    public static View.OnClickListener create(MyThreadAdapter adapter, MyThreadBean.DataBean.ThreadListBean bean) {
        return new ThreadClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        MyThreadAdapter.onThreadClick(adapter, bean, view);
    }
}
