/*
 * Shows a live count of the typed length against a limit in a counter TextView, with a default
 * limit of 80. Only afterTextChanged acts: it writes "n/max".
 */
package com.norvetra.lanviria.home;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextLengthWatcher implements TextWatcher {

    private int maxLength;
    private TextView counter;

    public TextLengthWatcher(TextView counter) {
        this(counter, 80);
    }

    /**
     * 构造方法
     *
     * @param counter   显示字数的文本框
     * @param maxLength 允许的最长字数
     */
    public TextLengthWatcher(TextView counter, int maxLength) {
        this.counter = counter;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        counter.setText(s.length() + "/" + maxLength);
        // Only an exact match rewrites the count inside a font colour tag: with limit 80, 80
        // characters give the coloured 80/80, while 81 shows plain 81/80.
        if (s.length() == maxLength) {
            counter.setText(Html.fromHtml("<font color=\"#fa3333\">" + s.length() + "</font>/" + maxLength));
        }
    }

}
