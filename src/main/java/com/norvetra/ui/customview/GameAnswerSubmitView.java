/*
 * Compound view for one written answer: a serial label, an edit box for the answer text and a
 * checkable confirm control, inflated from game_question_submit_item into this layout. Callers
 * fill and read the text, read or set the checked state, and can take the confirm view itself to
 * attach listeners.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

/**
 * 答题填写与提交自定义视图
 */
public class GameAnswerSubmitView extends LinearLayout {

    private final View rootView;
    private final TextView serialView;
    private final EditText contentEdit;
    private final CheckedTextView ensureView;

    public GameAnswerSubmitView(Context context) {
        this(context, null);
    }

    public GameAnswerSubmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent adds the layout's views as children, so rootView is
        // this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.game_question_submit_item, this);
        serialView = (TextView) rootView.findViewById(R.id.qs_serial_tv);
        contentEdit = (EditText) rootView.findViewById(R.id.qs_content_et);
        ensureView = (CheckedTextView) rootView.findViewById(R.id.qs_ensure_tv);
    }

    public void setContentText(CharSequence content) {
        contentEdit.setText(content);
    }

    public String getContentText() {
        return contentEdit.getText().toString();
    }

    /**
     * Exposes the confirm view so callers can attach a click listener or change it directly.
     */
    public CheckedTextView getQsEnsureTv() {
        return ensureView;
    }

    /**
     * Enables or disables only the edit box and the confirm view; the container's own enabled
     * state is left as it was.
     */
    @Override
    public void setEnabled(boolean enable) {
        contentEdit.setEnabled(enable);
        ensureView.setEnabled(enable);
    }

    public boolean isEnsureChecked() {
        return ensureView.isChecked();
    }

    public void setChecked(boolean checked) {
        ensureView.setChecked(checked);
    }

    public void setSerialText(CharSequence text) {
        serialView.setText(text);
    }
}
