/*
 * Answer option view that shows an answer's text and switches between normal, right and wrong
 * looks, each with its own background, text color and icon. setAnswerState can first play a short
 * scale bounce on the inflated content, and the last animator started is cancelled when the view
 * leaves the window.
 */
package com.norvetra.ui.customview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.ui.ResourceUtils;

/**
 * 答题选项自定义视图
 */
public class GameAnswerView extends RelativeLayout {

    /**
     * The three values accepted by setAnswerState; any other value changes nothing, though the
     * bounce still plays when asked.
     */
    public static final int STATE_NORMAL = 0x10;
    public static final int STATE_RIGHT = 0x11;
    public static final int STATE_ERROR = 0x12;

    private final View rootView;
    private final View itemView;
    private final TextView contentView;
    private final ImageView iconView;
    private ObjectAnimator scaleAnimator;

    public GameAnswerView(Context context) {
        this(context, null);
    }

    public GameAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent adds the layout's views as children; itemView is
        // therefore this view, and the bounce scales the whole option.
        itemView = LayoutInflater.from(context).inflate(R.layout.game_question_item, this);
        rootView = itemView.findViewById(R.id.root_view);
        contentView = (TextView) itemView.findViewById(R.id.qs_content_tv);
        iconView = (ImageView) itemView.findViewById(R.id.qs_icon_iv);
    }

    public void setAnswerState(int state, boolean hasAnim) {
        if (hasAnim) playScaleAnimation();
        // Normal hides the icon with INVISIBLE, not GONE, so the text keeps its place when the
        // right or wrong icon appears.
        if (state == STATE_NORMAL) {
            rootView.setBackgroundResource(R.drawable.bg_shape_corner_game_qs_normal);
            contentView.setTextColor(ResourceUtils.getColor(R.color.game_qs_text_normal));
            iconView.setVisibility(INVISIBLE);
        } else if (state == STATE_RIGHT) {
            rootView.setBackgroundDrawable(ResourceUtils.getResources().getDrawable(R.drawable.bg_shape_corner_game_qs_right));
            contentView.setTextColor(ResourceUtils.getColor(R.color.game_qs_text_right));
            iconView.setVisibility(VISIBLE);
            iconView.setBackgroundResource(R.drawable.answer_right);
        } else if (state == STATE_ERROR) {
            rootView.setBackgroundResource(R.drawable.bg_shape_corner_game_qs_error);
            contentView.setTextColor(ResourceUtils.getColor(R.color.game_qs_text_error));
            iconView.setVisibility(VISIBLE);
            iconView.setBackgroundResource(R.drawable.answer_error);
        }
    }

    /**
     * Scales both axes from 0.9 up to 1.1 and back to 1.0 over 300 ms at a steady speed. Each call
     * makes a new animator and keeps only the latest in scaleAnimator.
     */
    private void playScaleAnimation() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f, 1.0f);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this.itemView, scaleX, scaleY)
                .setDuration(300);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.start();
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the running bounce so it does not keep animating a detached view.
        if (null != scaleAnimator) scaleAnimator.cancel();
    }
}
