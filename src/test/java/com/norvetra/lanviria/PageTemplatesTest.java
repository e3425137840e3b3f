package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.norvetra.lanviria.home.ShortVideoCommentDialogActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.TopicHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.FishingLiveActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.learn.ShareDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Each screen that fills a page template loads it from the app's assets, and the page defines what the screen calls. */
@RunWith(RobolectricTestRunner.class)
public class PageTemplatesTest {
    /**
     * Space-separated names, split on single spaces in check; ARTICLE adds the article-page names
     * to the shared comment names.
     */
    private static final String COMMENTS = "HDY.contentData HDY.commentData HDY.commentAdd HDY.commentPraise scrollToComments";
    private static final String ARTICLE = COMMENTS + " HDY.userRelation HDY.fontSizeSet HDY.setTecentAdSize HDY.setImgPath";

    /**
     * Runs once before any test, so the server is up before screens are set up.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void eachScreenLoadsATemplateThatDefinesWhatItCalls() throws Exception {
        check(ThreadHtmlActivity.class, new Intent().putExtra("ARTICLE_ID", "1"), R.id.swipe_target, "thread.html",
                "HDY.contentData HDY.commentData HDY.clearTemplate HDY.addPost HDY.addPostPraise HDY.deletePost HDY.addThreadRate"
                        + " HDY.userRelation HDY.fontSizeSet HDY.setTecentAdSize HDY.setImgPath stateChange scrollToComment scrollToComments");
        check(TopicHtmlActivity.class, new Intent().putExtra(TopicHtmlActivity.ID_KEY, "1"), R.id.webView, "topic.html", COMMENTS);
        check(ShortVideoCommentDialogActivity.class, new Intent(), R.id.comment_wv, "comment.html",
                "HDY.contentData rid HDY.commentData setComments HDY.shareCommentAdd HDY.shareCommentPraise");
        check(ShareDetailActivity.class, new Intent().putExtra("TYPE_ID", "1"), R.id.swipe_target, "share.html",
                "HDY.contentData HDY.commentData HDY.shareCommentAdd HDY.shareCommentPraise HDY.userRelation scrollToComments");
        check(FishingLiveActivity.class, new Intent(), R.id.webView, "live.html", COMMENTS + " HDY.setImgPath");
        check(ArticleDetailHtmlActivity.class, new Intent().putExtra("ARTICLE_ID", "1"), R.id.article_html_wv, "article.html", ARTICLE);
        check(NewVideoDetailHtmlActivity.class, new Intent().putExtra(NewVideoDetailHtmlActivity.EXTRA_TYPE,
                NewVideoDetailHtmlActivity.VIDEO_TYPE_SMALL), R.id.video_html_wv, "small.html", ARTICLE + " HDY.getVideoid stateChange");
        check(NewVideoDetailHtmlActivity.class, new Intent(), R.id.video_html_wv, "shipin.html", ARTICLE + " HDY.getVideoid stateChange");
    }

    /** Opens the screen, reads the page it loads (and the scripts the page names) from the app's assets, and finds each name defined. */
    private static void check(Class<? extends Activity> screen, Intent intent, int page, String asset, String names) throws Exception {
        // setup() takes the activity through create, start and resume, so whatever the screen
        // loads during those steps has already been requested.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Only the last loaded URL counts, so a screen that loads the template and then another
        // URL fails here.
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) activity.findViewById(page)).getLastLoadedUrl());
        StringBuilder text = new StringBuilder(read(activity, asset));
        // The matcher scans a snapshot of the page text, so scripts appended below are not scanned
        // again and scripts named inside them are not followed; each src is opened as an asset
        // path from the assets root.
        Matcher script = Pattern.compile("<script src=\"([^\"]+)\"").matcher(text.toString());
        while (script.find()) {
            text.append(read(activity, script.group(1)));
        }
        for (String name : names.split(" ")) {
            String quoted = Pattern.quote(name);
            // A name counts as defined by "function NAME(" or by "NAME =" with no word character
            // or dot just before it and no second "=" after it, so "HDY.addPost = function"
            // matches, while "x.HDY.addPost =" and "rid == 1" do not.
            assertTrue(asset + " defines " + name, Pattern.compile("function\\s+" + quoted + "\\s*\\(|(?<![\\w.])" + quoted + "\\s*=(?!=)")
                    .matcher(text).find());
        }
    }

    private static String read(Activity activity, String asset) throws Exception {
        // Reads the whole asset and decodes it as UTF-8; a missing asset throws and fails the
        // test.
        try (InputStream in = activity.getAssets().open(asset)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
