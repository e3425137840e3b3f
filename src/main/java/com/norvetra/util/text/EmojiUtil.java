/*
 * Turns bracketed emoji codes such as "[smile]" in text into inline images. showEmoji skips the
 * work when the text has no bracket pair. Otherwise it wraps the conversion in EmojiSource, runs
 * toEmojiText on an I/O thread and sets the result on the view on the main thread. toEmojiText
 * finds each matched code in the caller's emoji list and uses its position to pick the cached
 * bitmap from DataModel, so the list and the bitmap cache must share one order. replaceFacePath is
 * a separate plain string substitution.
 */
package com.norvetra.util.text;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.net.BaseObserver;
import com.norvetra.util.image.ImageUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * emojj的处理类
 */
public class EmojiUtil {

    /**
     * 展示表情
     *
     * @param text     文字内容
     * @param mEmojis  表情集合
     * @param callBack 回调
     */
    public static void showEmoji(final String text, final List mEmojis, final Callback2 callBack, final TextView view) {
        // Fast path: text without both '[' and ']' is set directly on the calling thread. When
        // view is null the conversion still runs, but its result is not shown.
        if (!hasEmojiCode(text) && view != null) {
            view.setText(text);
            return;
        }
        Observable.create(EmojiSource.of(text, mEmojis))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        showText((SpannableStringBuilder) value);
                    }

                    // super.onNext passes the value to BaseObserver before the view is updated.
                    public void showText(SpannableStringBuilder stringBuilder) {
                        super.onNext(stringBuilder);
                        if (view != null) {
                            view.setText(stringBuilder);
                        }
                    }

                });
    }

    /**
     * 转化为表情文字
     *
     * @param mEmojis 表情集合
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder toEmojiText(String text, List mEmojis) {
        long currTime = System.currentTimeMillis();
        SpannableStringBuilder stringBuilder = null;
        // Null or empty text gives an empty builder rather than null.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        } else {
            stringBuilder = new SpannableStringBuilder(text);
        }
        if (!hasEmojiCode(text)) {
            return stringBuilder;
        }
        // The lazy pattern stops at the first ']', so "[a][b]" gives two matches, "[a]" and "[b]".
        // Matches not found in mEmojis stay plain text.
        Matcher mMatcher = Pattern.compile("\\[.+?\\]").matcher(text);
        Bitmap faceBitmap = null;
        while (mMatcher.find()) {
            if (!containsEmoji(mMatcher.group(), mEmojis)) {
                continue;
            }
            ImageSpan span = null;
            // The position in the list doubles as the index into the bitmap cache.
            int index = mEmojis.indexOf(mMatcher.group()); // 获取顺序
            try {
                if (DataModel.getInstance().getBitmaps().size() >= index - 1)
                    faceBitmap = DataModel.getInstance().getBitmaps().get(index); // 在缓存的Bitmap中获取
            } catch (IndexOutOfBoundsException iofe) {
                iofe.printStackTrace();
            }
            if (faceBitmap != null) {
                // Each bitmap is scaled to 18 dp and spans exactly the characters of its code,
                // such as the 7 characters of "[smile]". SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge outside the image.
                Bitmap scaledBitmap = ImageUtils.scaleToDp(AppContext.application, faceBitmap, 18);
                span = new ImageSpan(AppContext.application, scaledBitmap);
                stringBuilder.setSpan(span, mMatcher.start(), mMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Logs the conversion time in milliseconds, at error level, on every call that reaches the
        // matching loop.
        Log.e("EmojiUtil", "convertToEmoji:   time:" + (System.currentTimeMillis() - currTime));
        return stringBuilder;
    }


    private static boolean hasEmojiCode(String text) {
        // True only when text is non-empty and contains both '[' and ']', in any order.
        return !(TextUtils.isEmpty(text) || !text.contains("[") || !text.contains("]"));
    }

    private static boolean containsEmoji(String group, List mEmojis) {
        // A null or empty list never matches.
        return !(mEmojis == null || mEmojis.size() < 1) && mEmojis.contains(group);

    }

    /**
     * 将源文本中的表情字符串替换为指定的字符串
     *
     * @param source 源文本
     * @return 替换后的文本
     */
    public static String replaceFacePath(String source) {
        if (source == null) {
            return source;
        }
        // Every occurrence of the placeholder is replaced with the asset-directory prefix. Text
        // without it is returned unchanged, and so is null.
        String target = "file:///android_asset/dynamic/";
        if (source.contains("[HDY-FACE-PATH]")) {
            source = source.replace("[HDY-FACE-PATH]", target);
        }
        return source;
    }

    /**
     * Single-method callback that receives the finished styled text.
     */
    public interface Callback2 {
        void onResult(SpannableStringBuilder stringBuilder);
    }

}
