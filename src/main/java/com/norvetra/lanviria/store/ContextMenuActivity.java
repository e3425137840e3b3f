/*
 * Runs as a small menu screen that its caller starts for a result: the caller passes a row
 * position in the "position" extra, and the copy button hands that same position back before
 * closing, so the caller knows which row to act on.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.norvetra.lanviria.R;

/**
 * The long-press menu of a customer-service text message (shown as a dialog). Choosing "复制"
 * returns RESULT_CODE_COPY with the message's position; ChatServiceFragment copies the text.
 */
public class ContextMenuActivity extends Activity {

    public static final int RESULT_CODE_COPY = 1;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu_for_text);
        // A missing extra leaves -1, which is passed back unchanged.
        position = getIntent().getIntExtra("position", -1);
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE_COPY, new Intent().putExtra("position", position));
                finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the menu closes it without a result.
        finish();
        return true;
    }
}
