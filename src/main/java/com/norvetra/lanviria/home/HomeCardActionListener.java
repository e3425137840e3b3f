/*
 * Click listener that remembers one HomeFragment and one card bean, and on each click passes both,
 * plus the clicked view, to HomeFragment.access$7700.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.HomeIndexModel;

final class HomeCardActionListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final HomeIndexModel.CardsBean bean;

    private HomeCardActionListener(HomeFragment fragment, HomeIndexModel.CardsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Each call returns a new listener instance; nothing is cached or shared between cards.
     */
    public static View.OnClickListener create(HomeFragment fragment, HomeIndexModel.CardsBean bean) {
        return new HomeCardActionListener(fragment, bean);
    }

    @Override
    public void onClick(View v) {
        HomeFragment.access$7700(fragment, bean, v);
    }
}
