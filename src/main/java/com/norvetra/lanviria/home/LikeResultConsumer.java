/*
 * Handles the like API response for one row. It casts the result to HttpResult and, on success,
 * has the adapter mark the captured item and holder as liked.
 */
package com.norvetra.lanviria.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.functions.Consumer;

final class LikeResultConsumer implements Consumer {
    private final HomePortalAdapter adapter;
    private final BaseViewHolder holder;
    private final PortalModel model;

    private LikeResultConsumer(HomePortalAdapter adapter, BaseViewHolder holder, PortalModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    public static Consumer create(HomePortalAdapter adapter, BaseViewHolder holder, PortalModel model) {
        return new LikeResultConsumer(adapter, holder, model);
    }

    @Override
    public void accept(Object o) throws Exception {
        final HttpResult r = (HttpResult) o;
        // Only code 200 marks the item liked; the server message is toasted whatever the code, so
        // a refusal still shows its text.
        if (r.getCode() == 200) {
            adapter.markLiked(holder, model);
        }
        CommonUtils.showToast(r.getMsg());
    }
}
