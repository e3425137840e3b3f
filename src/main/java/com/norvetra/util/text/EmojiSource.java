package com.norvetra.util.text;

import android.text.SpannableStringBuilder;

import io.reactivex.aa;
import io.reactivex.z;

import java.util.List;

final class EmojiSource implements aa {

    private final String text;
    private final List emojis;

    private EmojiSource(String text, List emojis) {
        this.text = text;
        this.emojis = emojis;
    }

    public static aa of(String text, List emojis){
        return new EmojiSource(text, emojis);
    }

    @Override
    public void a(z e) throws Exception {
        SpannableStringBuilder mBuilder = EmojiUtil.toEmojiText(text, emojis);
        e.a(mBuilder);
        e.al_();
    }

}
