/*
 * One-shot RxJava source: on subscription it converts text and the emoji list into a styled
 * SpannableStringBuilder via EmojiUtil.toEmojiText, emits it once and completes, running on
 * whatever scheduler the subscription is placed on.
 */
package com.norvetra.util.text;

import android.text.SpannableStringBuilder;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import java.util.List;

final class EmojiSource implements ObservableOnSubscribe {

    private final String text;
    private final List emojis;

    private EmojiSource(String text, List emojis) {
        this.text = text;
        this.emojis = emojis;
    }

    public static ObservableOnSubscribe of(String text, List emojis){
        return new EmojiSource(text, emojis);
    }

    /**
     * The value is emitted before completion. An exception from toEmojiText leaves subscribe, and
     * Observable.create turns it into onError.
     */
    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        SpannableStringBuilder mBuilder = EmojiUtil.toEmojiText(text, emojis);
        e.onNext(mBuilder);
        e.onComplete();
    }

}
