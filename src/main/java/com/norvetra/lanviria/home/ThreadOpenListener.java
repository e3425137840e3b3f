/*
 * Row click listener holding one adapter and one thread; create makes a new one per call, and each
 * click hands both, with the clicked view, to ThreadListAdapter.openThread to open that thread.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.ThreadModel;

final class ThreadOpenListener implements View.OnClickListener {

    private final ThreadListAdapter adapter;
    private final ThreadModel thread;

    private ThreadOpenListener(ThreadListAdapter adapter, ThreadModel thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    public static View.OnClickListener create(ThreadListAdapter adapter, ThreadModel thread) {
        return new ThreadOpenListener(adapter, thread);
    }

    @Override public void onClick(View v) {
        ThreadListAdapter.openThread(adapter, thread, v);
    }
}
