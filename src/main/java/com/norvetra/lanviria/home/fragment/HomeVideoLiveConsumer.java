/*
 * Ties one live-list entry to an RxJava Consumer. Each value the stream emits goes to the
 * fragment's handleLiveData together with the entry captured at creation, so a stream's results
 * stay linked to the entry that started it.
 */
package com.norvetra.lanviria.home.fragment;

import com.norvetra.lanviria.db.bean.HomeVideoBean;

import io.reactivex.functions.Consumer;

final class HomeVideoLiveConsumer implements Consumer {
    private final HomeVideoBean.DataBean.LiveListBean bean;
    private final HomeVideoLeftFragment fragment;

    private HomeVideoLiveConsumer(HomeVideoLeftFragment fragment, HomeVideoBean.DataBean.LiveListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static Consumer create(HomeVideoLeftFragment fragment,HomeVideoBean.DataBean.LiveListBean bean) {
        return new HomeVideoLiveConsumer(fragment,bean);
    }

    @Override
    public void accept(Object s) throws Exception {
        fragment.handleLiveData(bean, s);
    }
}
