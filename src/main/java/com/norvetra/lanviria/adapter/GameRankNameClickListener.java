/*
 * Click listener for a leaderboard name; it passes the adapter and the row's bean to
 * GameRankAdapter.onNameClick.
 */
package com.norvetra.lanviria.adapter;

import android.view.View;

import com.norvetra.lanviria.db.bean.GameRankBean;

final class GameRankNameClickListener implements View.OnClickListener {
    private final GameRankAdapter adapter;
    private final GameRankBean.ListBean bean;

    private GameRankNameClickListener(GameRankAdapter adapter, GameRankBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(GameRankAdapter adapter, GameRankBean.ListBean bean) {
        return new GameRankNameClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        // Uses the bean captured at bind time, so the click opens the user that row showed at that
        // time.
        GameRankAdapter.onNameClick(adapter, bean, v);
    }
}
