/*
 * Click listener for a leaderboard avatar; it passes the adapter and the row's bean to
 * GameRankAdapter.onAvatarClick.
 */
package com.norvetra.lanviria.adapter;

import android.view.View;

import com.norvetra.lanviria.db.bean.GameRankBean;

final class GameRankAvatarClickListener implements View.OnClickListener {
    private final GameRankAdapter adapter;
    private final GameRankBean.ListBean bean;

    private GameRankAvatarClickListener(GameRankAdapter adapter, GameRankBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(GameRankAdapter adapter, GameRankBean.ListBean bean) {
        return new GameRankAvatarClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        // The bean was captured when the row was bound, so the click opens the user the row showed
        // at that time.
        GameRankAdapter.onAvatarClick(adapter, bean, v);
    }
}
