/*
 * Holds the display data of one hot word, with its span and clickability fixed from the text at
 * construction.
 */
package com.norvetra.ui;

import com.norvetra.lanviria.R;

/**
 * One word of HotWordView. Words longer than five characters take two of the row's four spans.
 * Every non-empty word is clickable.
 */
class HotWordItem {

    final String text;
    final int spanCount;
    final int colorResId = R.color.forum_text;
    final boolean clickable;

    HotWordItem(String text) {
        this.text = text;
        // A null text takes one span and is not clickable; "abcdef" has six characters and takes
        // two spans.
        this.spanCount = text != null && text.length() > 5 ? 2 : 1;
        this.clickable = text != null && text.length() > 0;
    }
}
