/*
 * Forwards a tap on a video row's thumbnail frame to BreastAdapter.openVideo. A new listener is
 * set on each video bind, so a recycled row opens its current model.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.model.BreastModel;

final class ThumbClickListener implements View.OnClickListener {

    private final BreastAdapter adapter;
    private final BreastModel model;

    private ThumbClickListener(BreastAdapter adapter, BreastModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static View.OnClickListener create(BreastAdapter adapter, BreastModel model) {
        return new ThumbClickListener(adapter, model);
    }

    @Override
    public void onClick(View v) {
        adapter.openVideo(model);
    }
}
