/*
 * Opens a question's detail screen when its row is clicked. It starts the screen through the
 * owning adapter's Activity, so the result comes back to that Activity.
 */
package com.norvetra.lanviria.adapter;

import android.view.View;

import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.home.game.ExamGameQuestionDetailActivity;

final class GameQuestionClickListener implements View.OnClickListener {
    private final GameQuestionAdapter adapter;
    private final GameQuestionBean.Question question;

    private GameQuestionClickListener(GameQuestionAdapter adapter, GameQuestionBean.Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    public static View.OnClickListener create(GameQuestionAdapter adapter, GameQuestionBean.Question question) {
        return new GameQuestionClickListener(adapter, question);
    }

    @Override
    public void onClick(View v) {
        // Request code 16 is the value the Activity's onActivityResult sees when this screen
        // returns.
        ExamGameQuestionDetailActivity.startForResult(adapter.activity, question, 16);
    }
}
