/*
 * Click listener built like HomeCardActionListener, but each click sends the captured fragment,
 * the card bean and the clicked view to HomeFragment.access$7600 instead.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.HomeIndexModel;

final class HomeCardClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final HomeIndexModel.CardsBean bean;

    private HomeCardClickListener(HomeFragment fragment, HomeIndexModel.CardsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
    /**
     * Each call returns a new instance tied to that one bean.
     */
    public static View.OnClickListener create(HomeFragment fragment, HomeIndexModel.CardsBean bean) {
        return new HomeCardClickListener(fragment, bean);
    }

    @Override
    public void onClick(View v) {
        HomeFragment.access$7600(fragment, bean, v);
    }
}
