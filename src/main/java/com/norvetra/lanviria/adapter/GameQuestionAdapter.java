/*
 * Lists the user's submitted questions, each with a title and a review-status label. The adapter
 * keeps the Activity that created it, and a row click uses that Activity to open the question's
 * detail screen for a result.
 */
package com.norvetra.lanviria.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.event.listener.ClickEventListener;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

/**
 * 我的问题
 */
public class GameQuestionAdapter extends BaseQuickAdapter<GameQuestionBean.Question, BaseViewHolder> {

    private ClickEventListener<Integer> listener;
    /**
     * Read by GameQuestionClickListener to start the detail screen for a result.
     */
    final Activity activity;

    public GameQuestionAdapter(int layoutResId, List<GameQuestionBean.Question> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameQuestionBean.Question item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final GameQuestionBean.Question question) {
        TextView textView = (TextView) helper.getView(R.id.qs_verify_tv);
        helper.setText(R.id.qs_title_tv, question.getTitle());
        // Calling equals on the literals makes a null status safe, since it matches no branch.
        // Statuses "1" and "2" show plain colored text, while "0" and "-1" also set the view as
        // selected. Any other status keeps the text, color and selected state left from the view's
        // last binding.
        if ("1".equals(question.getStatus())) {
            textView.setTextColor(ResourceUtils.getColor(R.color.game_in_yes));
            textView.setText("审核通过");
            textView.setSelected(false);
        } else if ("2".equals(question.getStatus())) {
            textView.setSelected(false);
            textView.setText("审核不通过");
            textView.setTextColor(ResourceUtils.getColor(R.color.game_in_no));
        } else if ("0".equals(question.getStatus())) {
            textView.setTextColor(ResourceUtils.getColor(R.color.game_in_verify));
            textView.setSelected(true);
            textView.setText("正在审核中");
        } else if ("-1".equals(question.getStatus())) {
            textView.setTextColor(ResourceUtils.getColor(R.color.game_in_garbage));
            textView.setSelected(true);
            textView.setText(R.string.qs_del);
        }
        // The whole row opens the detail screen for this question.
        helper.setOnClickListener(R.id.root, GameQuestionClickListener.create(this, question));
    }


    public void setListener(ClickEventListener<Integer> listener) {
        this.listener = listener;
    }

}
