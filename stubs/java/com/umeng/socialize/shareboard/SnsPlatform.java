// Stand-in for Umeng Share's SnsPlatform (com.umeng.socialize.shareboard), which no registry serves: one button of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;

    public SnsPlatform(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }
}
