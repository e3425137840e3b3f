/*
 * Builds the article view in code: a vertical layout holding a WebView with the body wrapped in a
 * minimal HTML page, then one tappable text row per video. Only the html flag and the body go into
 * the arguments; newInstance sets the lists directly on the instance.
 */
package com.norvetra.lanviria.learn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.db.bean.Image;
import com.norvetra.lanviria.db.bean.Video;

import java.util.ArrayList;

/**
 * The body of an article (html true: an HTML page) or of a thread (html false: text whose line
 * breaks are kept), followed by one row per video that opens the video's url. Links in the body
 * go through BaseWebViewClient, so the app's own links open their screens. The images and videos
 * are held by the instance only; they are not kept across a re-creation.
 */
public class ArticleBodyFragment extends Fragment {

    /**
     * Argument keys, read back with the same names in onCreateView.
     */
    private static final String ARG_HTML = "HTML";
    private static final String ARG_BODY = "BODY";

    private ArrayList<Image> images;
    /**
     * Read in onCreateView; null gives a page with no video rows.
     */
    private ArrayList<Video> videos;

    /**
     * After a re-creation the flag and body come back from the arguments, but videos is null, so
     * the video rows are missing.
     */
    public static ArticleBodyFragment newInstance(boolean html, String body, ArrayList<Image> images, ArrayList<Video> videos) {
        ArticleBodyFragment fragment = new ArticleBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_HTML, html);
        bundle.putString(ARG_BODY, body);
        fragment.setArguments(bundle);
        fragment.images = images;
        fragment.videos = videos;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Without arguments the body is shown as empty plain text.
        boolean html = getArguments() != null && getArguments().getBoolean(ARG_HTML);
        String body = getArguments() != null ? getArguments().getString(ARG_BODY) : null;
        if (body == null) {
            body = "";
        }
        if (!html) {
            // Plain text is escaped so any markup in it shows literally, then newlines become
            // breaks: "a<b\nc" becomes "a&lt;b<br/>c".
            body = TextUtils.htmlEncode(body).replace("\n", "<br/>");
        }
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new BaseWebViewClient(getActivity()));
        // The viewport tag sizes the page to the screen width, and the style shrinks wider images
        // to fit while keeping their aspect ratio.
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>",
                "text/html", "utf-8", null);
        // Wrap-content height lets the WebView grow with its page, so the video rows follow below
        // it.
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (videos != null) {
            // 8 dp in pixels; at density 2 this gives 16 px.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            for (final Video video : videos) {
                TextView videoView = new TextView(getActivity());
                videoView.setPadding(padding, padding, padding, padding);
                // The video name is followed by a fixed label prompting a tap.
                videoView.setText(video.name + "[>> 点击观看视频]");
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the url to whichever app handles ACTION_VIEW for it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.url));
                        startActivity(intent);
                    }
                });
                layout.addView(videoView);
            }
        }
        return layout;
    }
}
