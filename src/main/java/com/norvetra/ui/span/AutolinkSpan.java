/*
 * A URL span that, when clicked, opens an in-app screen chosen from the link text. Links starting
 * with the custom scheme are routed by their keyword to a thread, article or video screen, with
 * the id taken from after the first "=". Every other link goes whole to a web-page screen. Clicks
 * are skipped right after a long press and debounced through the widget's plain tag, and the span
 * draws in the paint's link color with an underline.
 */
package com.norvetra.ui.span;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;

public class AutolinkSpan extends URLSpan {

    public AutolinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        // When the long_click tag is set, this click only clears it and opens nothing, so the
        // press that ends a long click is not also treated as a tap.
        if (widget.getTag(R.id.long_click) != null) {
            widget.setTag(R.id.long_click, null);
        } else {
            // the view's tag holds the time of the last handled click; repeats within 2 seconds are ignored
            if (widget.getTag() == null) {
                widget.setTag(System.currentTimeMillis());
            } else if (System.currentTimeMillis() - ((long) widget.getTag()) < 2000) {
                return;
            } else {
                widget.setTag(System.currentTimeMillis());
            }
            if (getURL().startsWith("haodiaoyu")) {
                String url = getURL().substring(getURL().indexOf("=") + 1);
                // Keywords are tested in the order thread, article, video, and a custom-scheme URL
                // that matches none of them opens nothing.
                if (getURL().contains("haodiaoyu://thread")) {
                    Intent intent = new Intent(widget.getContext(), ThreadHtmlActivity.class);
                    intent.putExtra("ARTICLE_ID", url);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context
                    // is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                } else if (getURL().contains("haodiaoyu://article")) {
                    Intent intent = new Intent(widget.getContext(), ArticleDetailHtmlActivity.class);
                    intent.putExtra("ARTICLE_ID", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                } else if (getURL().contains("haodiaoyu://video")) {
                    // "12,3" gives id "12" and origin "3"; one part or three or more parts pass
                    // the whole value as the id with no origin.
                    String[] split = url.split(",");
                    Intent intent = new Intent(widget.getContext(), NewVideoDetailHtmlActivity.class);
                    if (split.length == 2) {
                        intent.putExtra("ARTICLE_ID", split[0]);
                        intent.putExtra("origin", split[1]);
                    }else {
                        intent.putExtra("ARTICLE_ID", url);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                }
            } else {
                Intent intent;
                // The URL is passed unchanged under URL_ADDRESS.
                intent = new Intent(widget.getContext(), ArticleDetailVideoSkipActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("URL_ADDRESS", getURL());
                widget.getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // URLSpan's own drawing is replaced, so color and underline come only from these two
        // calls.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(true);
    }
}
