// Stand-in for HtmlText (me.wcy.htmltext): renders an HTML string into a TextView and makes its
// links and images tappable through an OnTagClickListener.
package me.wcy.htmltext;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HtmlText {

    private final String source;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source) {
        this.source = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        // Html.fromHtml gets no image getter here, so each img becomes an ImageSpan holding a
        // placeholder drawable and only its source is kept; the library's HtmlText loads the
        // pictures through the image loader set on it.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(source == null ? "" : source));
        if (onTagClickListener != null) {
            final List<String> images = new ArrayList<>();
            ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
            for (ImageSpan span : imageSpans) {
                images.add(span.getSource());
            }
            for (int i = 0; i < imageSpans.length; i++) {
                final int position = i;
                replaceWithClick(text, imageSpans[i], new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onTagClickListener.onImageClick(widget.getContext(), images, position);
                    }
                }, false);
            }
            for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                replaceWithClick(text, span, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onTagClickListener.onLinkClick(widget.getContext(), span.getURL());
                    }
                }, true);
            }
        }
        textView.setText(text);
    }

    /** Puts the click span over the same text; a link span itself is dropped so only the listener opens it. */
    private static void replaceWithClick(SpannableStringBuilder text, Object span, ClickableSpan click, boolean removeOld) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        int flags = text.getSpanFlags(span);
        if (removeOld) {
            text.removeSpan(span);
        }
        text.setSpan(click, start, end, flags == 0 ? Spannable.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
    }
}
