/*
 * Robolectric tests drive the app's video screens against the local TestServer: the hub, the
 * article and live players, the short-video pager and its comments, publishing, the recorder and
 * the shop player. Each route answers with the JSON a test registers through TestServer.document.
 * A test builds an activity, then uses the ScreenSupport helpers to wait until a request reaches
 * the server or a text is shown. It then taps views and checks the parameters the app sent. The
 * server is started once for the class, while login, taps and permissions are set up before every
 * test.
 */
package com.norvetra.lanviria;

import static com.norvetra.lanviria.ScreenSupport.allowCameraAndStorage;
import static com.norvetra.lanviria.ScreenSupport.idle;
import static com.norvetra.lanviria.ScreenSupport.logIn;
import static com.norvetra.lanviria.ScreenSupport.pageLoaded;
import static com.norvetra.lanviria.ScreenSupport.sent;
import static com.norvetra.lanviria.ScreenSupport.shows;
import static com.norvetra.lanviria.ScreenSupport.tapRow;
import static com.norvetra.lanviria.ScreenSupport.waitFor;
import static com.norvetra.lanviria.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanviria.commonlibrary.video.SoLibManager;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.NewShortVideoActivity;
import com.norvetra.lanviria.home.ShortVideoCommentDialogActivity;
import com.norvetra.lanviria.home.video.HomeVideoActivity;
import com.norvetra.lanviria.home.video.PublishVideoActivity;
import com.norvetra.lanviria.learn.FishingLiveActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.VideoModel;
import com.norvetra.lanviria.store.ShopVideoActivity;
import com.norvetra.server.StandInServer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Video. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Starts the TestServer once for the class; every route the tests document or wait on is
     * served by it.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Runs before each test, so every screen starts with a logged-in user, server taps enabled and
     * camera and storage permissions granted.
     */
    @Before
    public void loggedIn() throws Exception {
        logIn();
        TestServer.enableTaps();
        allowCameraAndStorage();
    }

    /** The video hub lists the recent videos of shipin/index, opens one, and its hottest tab lists shipin/hot. */
    @Test
    public void browseVideoHub() throws Exception {
        // The index route answers with video_list and the hot route with article_list, each a
        // one-row page with nextpage 0. The test expects one title from each.
        TestServer.document("api/shipin/index", "{\"code\":200,\"data\":{\"nextpage\":0,\"video_list\":["
                + "{\"id\":\"61\",\"title\":\"Pike on a fly\",\"click\":\"3\"}]}}");
        TestServer.document("api/shipin/hot", "{\"code\":200,\"data\":{\"nextpage\":0,\"article_list\":["
                + "{\"id\":\"64\",\"title\":\"Record carp\",\"click\":\"90\"}]}}");
        HomeVideoActivity hub = Robolectric.buildActivity(HomeVideoActivity.class).setup().visible().get();
        // The first hub request must ask for page 1.
        assertEquals("1", waitFor("/api/shipin/index").get(0).param("page"));
        waitUntil(() -> shows(hub, "Pike on a fly"));
        // Tapping the row starts the detail activity; the assertions check its class and that the
        // row's id 61 travels as the ARTICLE_ID extra.
        tapRow(hub, "Pike on a fly");
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewVideoDetailHtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("61", next.getStringExtra("ARTICLE_ID"));

        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The hot list is awaited only after the pager moves to tab index 1.
        waitFor("/api/shipin/hot");
        waitUntil(() -> shows(hub, "Record carp"));
    }

    /** A refused hub shows its error state; retry asks again. */
    @Test
    public void videoHubRefused() throws Exception {
        // A code 500 body with a message puts the hub into its error state instead of listing
        // rows.
        TestServer.document("api/shipin/index", "{\"code\":500,\"msg\":\"closed\"}");
        HomeVideoActivity hub = Robolectric.buildActivity(HomeVideoActivity.class).setup().visible().get();
        waitFor("/api/shipin/index");
        waitUntil(() -> shows(hub, "加载失败，点击重试"));
        // Tapping the error text must send a second index request, so sent(...) grows to 2.
        tapRow(hub, "加载失败，点击重试");
        waitUntil(() -> sent("/api/shipin/index").size() == 2);
    }

    /** A video article loads from shipin/show, its video goes to the player; like and comment reach the server. */
    @Test
    public void watchVideoArticle() throws Exception {
        // The video address points at the TestServer, so the player's current path can be compared
        // with this exact string.
        String video = TestServer.start().url() + "v/zander.mp4";
        // The article's support 4 is the like counter's first value, and its uid 502 is what the
        // follow request must carry as fuid.
        TestServer.document("api/shipin/show", "{\"code\":200,\"data\":{\"name\":\"Videos\",\"origin\":\"1\",\"player\":{},"
                + "\"article\":{\"title\":\"Jigging zander\",\"support\":\"4\",\"replies\":1,\"uid\":\"502\"},"
                + "\"video\":{\"type\":\"media\",\"url\":\"" + video + "\"}}}");
        TestServer.document("api/article/recommend", "{\"code\":200,\"msg\":\"ok\"}");
        TestServer.document("api/article/comment", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        TestServer.document("api/user/follow", "{\"code\":200,\"msg\":\"followed\"}");
        // Article id 62, passed as ARTICLE_ID, must come back as the aid parameter of shipin/show.
        NewVideoDetailHtmlActivity activity = Robolectric.buildActivity(NewVideoDetailHtmlActivity.class,
                new Intent().putExtra("ARTICLE_ID", "62")).setup().visible().get();
        pageLoaded(activity.findViewById(R.id.video_html_wv));
        assertEquals("62", waitFor("/api/shipin/show").get(0).param("aid"));
        GSYBaseVideoPlayer player = activity.findViewById(R.id.landLayoutVideo);
        // The player path is set once the show response arrives, so it is polled rather than read
        // at once.
        waitUntil(() -> video.equals(player.getCurrentPath()));
        TextView likes = activity.findViewById(R.id.thread_like_iv);
        assertEquals("4", likes.getText().toString());

        // A like sends the article id 62 and, after the response, the counter goes from 4 to 5.
        likes.performClick();
        assertEquals("62", waitFor("/api/article/recommend").get(0).param("id"));
        waitUntil(() -> "5".equals(likes.getText().toString()));

        ((EditText) activity.findViewById(R.id.item_edit)).setText("Great footage");
        // Sending posts the text typed in item_edit as the message parameter.
        activity.findViewById(R.id.item_send).performClick();
        StandInServer.Request comment = waitFor("/api/article/comment").get(0);
        assertEquals("Great footage", comment.param("message"));

        WebView page = activity.findViewById(R.id.video_html_wv);
        // The custom-scheme address with relation=0 is handed to the page's WebViewClient as if
        // the page had navigated to it. The app answers with a follow request for the author, uid
        // 502.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "haodiaoyu://relation=0");
        assertEquals("502", waitFor("/api/user/follow").get(0).param("fuid"));
    }

    /** Short videos load from share/smallvideo and show the first one; like and follow reach the server; the share sheet's 保存视频 downloads the video. */
    @Test
    public void swipeShortVideosLikeAndFollow() throws Exception {
        // shortVideos registers a one-row page whose id 63 equals the EXTRA_SV_ID; its uid 9 and
        // recommends 7 are what the follow and like checks below expect.
        shortVideos();
        TestServer.document("api/share/recommend", "{\"code\":200,\"msg\":\"ok\"}");
        TestServer.document("api/user/follow", "{\"code\":200,\"msg\":\"followed\"}");
        NewShortVideoActivity activity = Robolectric.buildActivity(NewShortVideoActivity.class,
                new Intent().putExtra("EXTRA_SV_ID", "63")).setup().visible().get();
        waitFor("/api/share/smallvideo");
        // The user name carl is awaited first; the message text is then already on screen.
        waitUntil(() -> shows(activity, "carl"));
        assertTrue(shows(activity, "Big carp at dusk"));
        TextView likes = activity.findViewById(R.id.tv_like_count);
        assertEquals("7", likes.getText().toString());

        // Liking sends id 63 and the counter goes from 7 to 8 once answered.
        activity.findViewById(R.id.iv_like).performClick();
        assertEquals("63", waitFor("/api/share/recommend").get(0).param("id"));
        waitUntil(() -> "8".equals(likes.getText().toString()));

        // The follow request carries act=add and the shown video's uid 9 as fuid.
        activity.findViewById(R.id.tv_user_attention).performClick();
        StandInServer.Request follow = waitFor("/api/user/follow").get(0);
        assertEquals("add", follow.param("act"));
        assertEquals("9", follow.param("fuid"));

        com.norvetra.lanviria.home.chat.ChatConstant.IS_NOTIFY_ENABLED = true; // as MainActivity sets it when group chat is on
        // The share sheet opens as a dialog. idle() lets it show before its save row is looked up
        // in the latest dialog's decor view.
        activity.findViewById(R.id.iv_share).performClick();
        idle();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存视频");
        // Passes once the app requests the share_info address, /v/carp.mp4 on the TestServer.
        waitFor("/v/carp.mp4");
    }

    /** The comment list of a short video opens over it, lists share/comment and posts a new comment. */
    @Test
    public void shortVideoComments() throws Exception {
        shortVideos();
        NewShortVideoActivity videos = Robolectric.buildActivity(NewShortVideoActivity.class,
                new Intent().putExtra("EXTRA_SV_ID", "63")).setup().visible().get();
        waitUntil(() -> shows(videos, "carl"));
        // The comment-list button only records a started intent under Robolectric, so the test
        // builds the comment activity itself from that captured intent.
        videos.findViewById(R.id.iv_comment_list).performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(ShortVideoCommentDialogActivity.class.getName(), open.getComponent().getClassName());

        // One route serves both the comment list and the new comment.
        TestServer.document("api/share/comment", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        ShortVideoCommentDialogActivity comments = Robolectric.buildActivity(ShortVideoCommentDialogActivity.class, open)
                .setup().visible().get();
        WebView page = comments.findViewById(R.id.comment_wv);
        pageLoaded(page);
        // The custom-scheme link shareComments=sid,63,1 makes the page request the list with GET
        // and tid 63.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "haodiaoyu://shareComments=sid,63,1");
        StandInServer.Request list = waitFor("/api/share/comment").get(0);
        assertEquals("GET", list.method);
        assertEquals("63", list.param("tid"));

        // Tapping the input hint opens a PopupWindow, fetched as the application's latest popup.
        tapRow(comments, "说点什么...");
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.item_edit)).setText("Nice one");
        // The send tap makes the second share/comment request. It carries the text as message and
        // the video as id, where the list request used tid.
        tapRow(input.getContentView(), "发送");
        waitUntil(() -> sent("/api/share/comment").size() == 2);
        StandInServer.Request post = sent("/api/share/comment").get(1);
        assertEquals("Nice one", post.param("message"));
        assertEquals("63", post.param("id"));
    }

    /** Swiping to the last short videos asks for the next page once while it is pending, and no more once the server has none. */
    @Test
    public void shortVideosAskEachNextPageOnce() throws Exception {
        // The first page holds carl, dana and emil with nextpage 1, so there is a later page to
        // ask for.
        TestServer.document("api/share/smallvideo", shortVideoPage(1, "carl", "dana", "emil"));
        // Later counts are taken relative to this baseline.
        int before = shortVideoAsks().size();
        NewShortVideoActivity activity = Robolectric.buildActivity(NewShortVideoActivity.class,
                new Intent().putExtra("EXTRA_SV_ID", "63")).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.verticalviewpager);
        // Texts are looked up under the parent of the status view rather than in the whole
        // activity.
        View video = (View) activity.findViewById(R.id.multipleStatusView).getParent();
        waitUntil(() -> shows(video, "carl"));
        // Between hold() and release() the test moves through the pager while the next-page
        // request is still outstanding.
        TestServer.start().hold();
        try {
            // Moving from carl to dana without animation must raise the count to before + 2: the
            // first load plus the page-2 request.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            waitUntil(() -> shortVideoAsks().size() == before + 2);
            // Moving to emil, the last row, while page 2 is pending must not add a request; the
            // final count check confirms it.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            idle();
            assertTrue(shows(video, "emil"));
            // Page 2 is registered only now, holding finn with nextpage 0.
            TestServer.document("api/share/smallvideo", shortVideoPage(0, "finn"));
        } finally {
            // Release runs in finally, so a failed assertion cannot leave the server held for
            // later tests.
            TestServer.start().release();
        }
        // The pager must be shown again before the next swipe.
        waitUntil(pager::isShown);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        waitUntil(() -> shows(video, "finn"));
        idle();
        // After finn arrives, nextpage 0 stops further asks, so the count stays at before + 2, and
        // the second ask carried page 2.
        assertEquals(before + 2, shortVideoAsks().size());
        assertEquals("2", shortVideoAsks().get(before + 1).param("page"));
    }

    /** A short-video list that fails on the network shows the error view; its retry asks again. */
    @Test
    public void shortVideosFailShowRetry() throws Exception {
        // With the route removed, the pager's first request fails and the status view shows the
        // error text.
        TestServer.remove("api/share/smallvideo");
        int before = shortVideoAsks().size();
        NewShortVideoActivity activity = Robolectric.buildActivity(NewShortVideoActivity.class,
                new Intent().putExtra("EXTRA_SV_ID", "63")).setup().visible().get();
        View status = activity.findViewById(R.id.multipleStatusView);
        waitUntil(() -> shows(status, "加载失败，点击重试"));
        // The route is registered again before retrying, so the retry can succeed.
        shortVideos();
        tapRow(status, "加载失败，点击重试");
        waitUntil(() -> shows((View) status.getParent(), "carl"));
        assertFalse(shows(status, "加载失败，点击重试"));
        // before + 2 counts the failed first request and the retry.
        assertEquals(before + 2, shortVideoAsks().size());
    }

    /** A live stream loads from shipin/live, its stream goes to the player; like and comment reach the server. */
    @Test
    public void watchLiveStream() throws Exception {
        // The stream address points at the TestServer, so the player path can be compared with it.
        String stream = TestServer.start().url() + "live/lake.m3u8";
        // The response key carries the same live_shdy value that the type extra passes. The
        // article id 77 and support 10 are what the like checks below expect.
        TestServer.document("api/shipin/live@live_shdy", "{\"code\":200,\"data\":{\"name\":\"Lake live\","
                + "\"player\":{\"url\":\"" + stream + "\"},\"article\":{\"id\":\"77\",\"support\":\"10\",\"replies\":0}}}");
        TestServer.document("api/article/recommend", "{\"code\":200,\"msg\":\"ok\"}");
        TestServer.document("api/article/comment", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        FishingLiveActivity activity = Robolectric.buildActivity(FishingLiveActivity.class,
                new Intent().putExtra("type", "live_shdy")).setup().visible().get();
        pageLoaded(activity.findViewById(R.id.webView));
        waitFor("/api/shipin/live");
        GSYBaseVideoPlayer player = activity.findViewById(R.id.landLayoutVideo);
        waitUntil(() -> stream.equals(player.getCurrentPath()));
        TextView likes = activity.findViewById(R.id.thread_like_iv);
        assertEquals("10", likes.getText().toString());

        // A like sends the article id 77 with idtype live_shdy, the type extra.
        likes.performClick();
        StandInServer.Request like = waitFor("/api/article/recommend").get(0);
        assertEquals("77", like.param("id"));
        assertEquals("live_shdy", like.param("idtype"));

        ((EditText) activity.findViewById(R.id.item_edit)).setText("Fish on!");
        activity.findViewById(R.id.item_send).performClick();
        StandInServer.Request comment = waitFor("/api/article/comment").get(0);
        assertEquals("Fish on!", comment.param("message"));
        // The comment uses idtype lid, not the type extra the like used.
        assertEquals("lid", comment.param("idtype"));
    }

    /**
     * Publishing a recorded video asks the server for an upload signature and hands the video to the
     * Tencent VOD uploader; its stand-in can't reach Tencent, so the upload fails, the user is told, and no
     * thread is posted.
     */
    @Test
    public void publishVideoUploadFails() throws Exception {
        // DataModel is app-wide, so its config is saved here and restored in finally; that keeps
        // upload_type 2 from reaching other tests.
        ConfigModel before = DataModel.getInstance().getConfig();
        DataModel.getInstance().setConfig(new Gson().fromJson("{\"upload_type\":2,\"index\":{\"bottom_navigation\":{}}}",
                ConfigModel.class));
        try {
            // The token route answers with a plain string, not JSON.
            TestServer.document("api/upload/qtqtoken", "signature-1");
            // The path and cover are small files written by file(); the size extra says 3000
            // whatever their real length.
            PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class, new Intent()
                    .putExtra("path", file("clip.mp4").getPath()).putExtra("size", 3000L)
                    .putExtra("cover", file("cover.jpg").getPath())).setup().visible().get();
            ((EditText) activity.findViewById(R.id.et_breast)).setText("First cast");
            tapRow(activity, "发布");
            waitFor("/api/upload/qtqtoken");
            // The upload failure must surface as this exact toast.
            waitUntil(() -> "视频上传失败：无法连接腾讯云点播".equals(ShadowToast.getTextOfLatestToast()));
            idle();
            // No publish request may follow the failed upload, and the activity stays open.
            assertTrue(sent("/api/share/publish").isEmpty());
            assertFalse(activity.isFinishing());
        } finally {
            DataModel.getInstance().setConfig(before);
        }
    }

    /** The short-video "+" offers the Tencent recorder; its stand-in records nothing and closes cancelled. */
    @Test
    public void recordWithTencentRecorder() throws Exception {
        // Empty files under these four names are placed in the directory SoLibManager reports
        // before the "+" is tapped.
        File libs = new File(SoLibManager.getInstance(RuntimeEnvironment.getApplication()).getLibDir());
        for (String lib : new String[]{"libliteavsdk.so", "libtxffmpeg.so", "libtxplayer.so", "libtxsdl.so"}) {
            new File(libs, lib).createNewFile();
        }
        shortVideos();
        NewShortVideoActivity videos = Robolectric.buildActivity(NewShortVideoActivity.class,
                new Intent().putExtra("EXTRA_SV_ID", "63")).setup().visible().get();
        waitUntil(() -> shows(videos, "carl"));
        videos.findViewById(R.id.iv_add_video).performClick();
        idle();
        // The first item of the choice dialog is the one that starts TCVideoRecordActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent record = shadowOf(videos).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder is built from the captured intent; right after setup it must be finishing
        // with RESULT_CANCELED.
        Activity recorder = Robolectric.buildActivity(TCVideoRecordActivity.class, record).setup().get();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
    }

    /** A goods or thread video plays its own address; a server-resolved one plays the address video?action=real gives. */
    @Test
    public void playGoodsVideoFullScreen() throws Exception {
        // A VideoModel with a plain url plays it directly, so the path is checked right after
        // setup with no wait.
        String direct = TestServer.start().url() + "v/rod.mp4";
        ShopVideoActivity plain = Robolectric.buildActivity(ShopVideoActivity.class, new Intent()
                .putExtra(ShopVideoActivity.VIDEO_URL_EXTRA, video("{\"url\":\"" + direct + "\"}"))).setup().visible().get();
        assertEquals(direct, ((GSYBaseVideoPlayer) plain.findViewById(R.id.landLayoutVideo)).getCurrentPath());

        String real = TestServer.start().url() + "v/reel.mp4";
        // The resolve route answers with a string code "200" and a url_list whose first url is the
        // one expected in the player.
        TestServer.document("app/video@real", "{\"code\":\"200\",\"data\":{\"url_list\":[{\"url\":\"" + real + "\"}]}}");
        // With fetch "0", the app asks /app/video, sending the url abc as real and the fromtype as
        // type, then plays the resolved address.
        ShopVideoActivity resolved = Robolectric.buildActivity(ShopVideoActivity.class, new Intent()
                .putExtra(ShopVideoActivity.VIDEO_URL_EXTRA, video("{\"fetch\":\"0\",\"url\":\"abc\",\"fromtype\":\"douyin\"}")))
                .setup().visible().get();
        StandInServer.Request ask = waitFor("/app/video").get(0);
        assertEquals("abc", ask.param("real"));
        assertEquals("douyin", ask.param("type"));
        GSYBaseVideoPlayer player = resolved.findViewById(R.id.landLayoutVideo);
        waitUntil(() -> real.equals(player.getCurrentPath()));
    }

    /**
     * Registers a one-row short-video page with nextpage 0; its share_info url and vod_addr both
     * point at /v/carp.mp4 on the TestServer.
     */
    private static void shortVideos() throws Exception {
        TestServer.document("api/share/smallvideo", "{\"code\":200,\"data\":{\"nextpage\":0,\"share_list\":[{\"id\":\"63\","
                + "\"idtype\":\"share\",\"uid\":\"9\",\"username\":\"carl\",\"message\":\"Big carp at dusk\",\"is_support\":\"0\","
                + "\"recommends\":\"7\",\"replies\":\"2\",\"follow\":0,\"thumb\":\"t.jpg?width=720&height=1280\","
                + "\"share_info\":{\"url\":\"" + TestServer.start().url() + "v/carp.mp4\",\"vod_addr\":\""
                + TestServer.start().url() + "v/carp.mp4\"}}]}}");
    }

    /** The requests of the short-video pager (the list tab asks the same route without the video id). */
    private static java.util.List<StandInServer.Request> shortVideoAsks() {
        // Filters the share/smallvideo requests by whether param("") is non-null; the pager tests
        // compare counts of this filtered list.
        return sent("/api/share/smallvideo").stream().filter(r -> r.param("") != null).collect(java.util.stream.Collectors.toList());
    }

    /** A page of short videos, one per user name, with the server's next-page flag. */
    private static String shortVideoPage(int nextpage, String... users) {
        // Rows are joined with commas, with no comma before the first.
        StringBuilder list = new StringBuilder();
        for (String user : users) {
            // Ids come from the builder's length before each row: the first row gets 70, and each
            // later id is larger because the builder only grows. Ids are therefore distinct but
            // not consecutive.
            list.append(list.length() > 0 ? "," : "").append("{\"id\":\"").append(70 + list.length()).append("\",\"idtype\":\"share\",")
                    .append("\"uid\":\"9\",\"username\":\"").append(user).append("\",\"is_support\":\"0\",\"recommends\":\"0\",")
                    .append("\"replies\":\"0\",\"follow\":0}");
        }
        // nextpage 0 marks the last page; any other value lets the pager ask for more.
        return "{\"code\":200,\"data\":{\"nextpage\":" + nextpage + ",\"share_list\":[" + list + "]}}";
    }

    /**
     * Parses the JSON into a VideoModel with Gson, the form the shop activity's extra takes.
     */
    private static VideoModel video(String json) {
        return new Gson().fromJson(json, VideoModel.class);
    }

    /**
     * Writes three bytes to the named file in the app cache directory, replacing any earlier
     * content. try-with-resources closes the stream before the file is returned.
     */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }
}
