/*
 * build scans the text for codes and looks each name up in the cache, loading the asset on a miss.
 * It then places an ImageSpan over the whole code. The cache and the animations list belong to the
 * caller and are changed in place.
 */
package com.norvetra.ui.gif;

import android.content.Context;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emoji codes "[name]" of a text into animated pictures, read from the asset
 * dynamic/name.gif. Codes without such an asset stay as text. Each GIF is decoded once per view
 * (the cache) and its animation joins the list the view advances.
 */
class GifSpanBuilder {

    /**
     * Non-greedy, so "[a][b]" yields the codes a and b rather than one code "a][b".
     */
    private static final Pattern CODE = Pattern.compile("\\[(.+?)\\]");

    static CharSequence build(Context context, String text, Hashtable<String, GifAnimation> cache, List<GifAnimation> animations) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Null text gives an empty result without touching the cache.
        if (text == null) {
            return builder;
        }
        // Every picture is shown 20 dp square, whatever the GIF's own size.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            String name = matcher.group(1);
            GifAnimation animation = cache.get(name);
            if (animation == null) {
                animation = load(context, name);
                // A failed load is not cached, so the same name is tried again on the next build.
                if (animation == null) {
                    continue;
                }
                cache.put(name, animation);
            }
            // Each animation joins the list only once, even when its code appears many times, so
            // advancing the list moves it by one frame, not several.
            if (!animations.contains(animation)) {
                animations.add(animation);
            }
            // A new drawable is made for each occurrence, but all of them wrap the shared bitmap,
            // so every copy of one code shows the same frame.
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), animation.getBitmap());
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static GifAnimation load(Context context, String name) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open("dynamic/" + name + ".gif");
            // A null result from Movie.decodeStream is treated like a missing asset. The stream is
            // closed in every case.
            Movie movie = Movie.decodeStream(stream);
            return movie == null ? null : new GifAnimation(movie);
        } catch (IOException e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
