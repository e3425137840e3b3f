/*
 * Wraps an adapter and a portal item as an RxJava Consumer, so a throttled tap on the whole row
 * calls HomePortalAdapter.onItemClicked, which opens the screen chosen for that item's style and
 * idtype.
 */
package com.norvetra.lanviria.home;

import com.norvetra.lanviria.model.PortalModel;

import io.reactivex.functions.Consumer;

final class PortalItemClickConsumer implements Consumer {
    private final HomePortalAdapter adapter;
    private final PortalModel model;

    private PortalItemClickConsumer(HomePortalAdapter adapter, PortalModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static Consumer create(HomePortalAdapter adapter, PortalModel model) {
        return new PortalItemClickConsumer(adapter, model);
    }

    @Override
    public void accept(Object o) throws Exception {
        HomePortalAdapter.onItemClicked(adapter, model);
    }
}
