package com.norvetra.base;

import com.zhy.a.a.c.c_2;

final class ListRetryListener implements c_2.a_2 {
    private final BaseCommonListActivity activity;

    private ListRetryListener(BaseCommonListActivity activity) {
        this.activity = activity;
    }

    public static c_2.a_2 wrap(BaseCommonListActivity activity) {
        return new ListRetryListener(activity);
    }

    @Override
    public void a() {
        BaseCommonListActivity.retry(activity);
    }
}
