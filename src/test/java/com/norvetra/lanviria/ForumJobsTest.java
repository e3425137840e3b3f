/*
 * Robolectric tests that drive the forum, thread, topic, editor and draft screens against a local
 * test server, whose answers each test registers per route with TestServer.document before it
 * opens a screen. Each test then checks the requests the screen sent (TestServer.sent and last)
 * and the views it drew, polling with TestServer.until because answers arrive off the main thread.
 * The server is started once per class. reset runs before every test to grant permissions,
 * register the start-up documents and clear the shared DataModel user and config, and restore
 * drops the update answer afterward. Helpers such as row, openThread, confirm, pull and
 * refreshedWhileNextPageLoads are shared by several tests.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvetra.lanviria.ScreenSupport.shows;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.lanviria.add.CheckSpecialActivity;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.user.DraftsActivity;
import com.norvetra.lanviria.home.ScoreDialog;
import com.norvetra.lanviria.home.ShangListActivity;
import com.norvetra.lanviria.home.ThreadFriendActivity;
import com.norvetra.lanviria.home.LuyaActivity;
import com.norvetra.lanviria.home.NewShortVideoActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.ThreadListActivity;
import com.norvetra.lanviria.home.ThreadSubListActivity;
import com.norvetra.lanviria.home.TopicForumActivity;
import com.norvetra.lanviria.home.TopicForumDetailActivity;
import com.norvetra.lanviria.home.TopicHtmlActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.server.StandInServer;
import com.norvetra.ui.customview.ArticleWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Forum and threads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ForumJobsTest {

    /**
     * Start-up config answer: code 200 with authkey k1 and an advert_status of "0"; reset
     * registers it under api/init/config before every test.
     */
    private static final String CONFIG = "{\"code\":200,\"data\":{\"authkey\":\"k1\",\"app_domain\":\"\",\"index\":{\"advert_status\":\"0\"}}}";
    /**
     * One thread row reused by several list answers: tid 501, subject 路亚入门 and recommends "4",
     * which is why a like is expected to show 5 and an opened thread to carry ARTICLE_ID 501.
     */
    private static final String THREAD_ROW = "{\"tid\":\"501\",\"idtype\":\"thread\",\"subject\":\"路亚入门\",\"style\":\"thread\",\"images\":[],"
            + "\"message\":\"先练抛投\",\"author\":\"钓手\",\"replies\":\"2\",\"recommends\":\"4\",\"dateline\":\"昨天\"}";

    @BeforeClass
    public static void server() throws Exception {
        // Started once before any test of the class; later tests call TestServer.start() again to
        // reach the server for hold and release.
        TestServer.start();
    }

    @Before
    public void reset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the app's package requests, so screens that would ask at start
        // go on without a permission dialog, and the update check that waits on storage runs.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Success answers for the start-up config and an empty home index (no cards), so screens
        // that load them while being set up get a code 200 answer.
        TestServer.document("api/init/config", CONFIG);
        TestServer.document("api/home/index", "{\"code\":200,\"data\":{\"cards\":[]}}");
        answerUpdateCheck();
        // DataModel is a shared singleton that outlives a single test, so clearing config and user
        // here makes each test start logged out; loggedOutCommentGoesToLogin relies on this, and
        // tests that need a reader set one themselves.
        DataModel.getInstance().setConfig(null);
        DataModel.getInstance().setUser(null);
    }

    /**
     * The start's update check (once storage is granted) gets "no newer version": without a document it fails with
     * a 404 toast that races the toasts the tests read.
     */
    static void answerUpdateCheck() throws java.io.IOException {
        // Splits the app version on dots and answers with the first part as versionCode and the
        // second and third joined as versionName; for a version of 4.1.2 the answer is versionCode
        // "4" and versionName "1.2". The version needs at least three parts, or version[2] throws.
        String[] version = AppConstants.APP_VERSION.split("\\.");
        TestServer.document("api/init/update", "{\"code\":200,\"data\":{\"versionCode\":\"" + version[0] + "\",\"versionName\":\""
                + version[1] + "." + version[2] + "\",\"forcedup\":\"0\",\"changeLog\":\"\",\"apkUrl\":\"\"}}");
    }

    /** Documents outlive the class: leave no update answer behind. */
    @After
    public void restore() {
        // Removing the route after each test keeps the update answer registered only for the test
        // that reset prepared it for.
        TestServer.remove("api/init/update");
    }

    static User user() {
        // A logged-in reader with id 7 and authkey ak7; tests set it on DataModel before opening
        // screens that need a login.
        User user = new User();
        user.userId = "7";
        user.authkey = "ak7";
        user.userName = "老钓";
        return user;
    }

    /** The row the list has laid out at a position, once it has (null if it does not within 10 s). */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first makes the list lay out the row; the wait covers the layout that runs
        // after the scroll. If the holder never appears, the null return lets the caller fail on
        // its own assertion or on a null view.
        list.scrollToPosition(position);
        TestServer.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        // The found view is cast to TextView, so the id must name a TextView (or subclass) under
        // root, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String nextStarted(android.app.Activity activity) {
        // Reads and takes the next start Robolectric recorded for the activity; null when nothing
        // was started or the Intent names no component, so an assertEquals against a class name
        // fails instead of throwing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The community tab loads forum/index and shows sections, topics and posts, each of which opens its screen. */
    @Test
    public void communityIndexShowsSectionsTopicsAndPosts() throws Exception {
        // The index answer holds one section (forum id 7, title 路亚), one topic (id 12, title 冬钓)
        // and one thread row.
        TestServer.document("api/forum/index", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"section\":[{\"title\":\"路亚\",\"idtype\":\"forum\",\"style\":\"list\",\"id\":\"7\"}],"
                + "\"forum\":{\"topic\":[{\"id\":12,\"title\":\"冬钓\"}],\"category\":[]},"
                + "\"thread_list\":[" + THREAD_ROW + "]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Tab index 3 is the community tab; idling the main looper lets the switch and the
        // fragment's creation finish before the fragment is looked up by its tab_learn tag.
        main.switchTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment community = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_learn));
        RecyclerView list = community.getView().findViewById(R.id.rv);
        // The sections are children of the flex layout in row 0; exactly one child matches the
        // single section in the answer, and the index request asked for page 1.
        ViewGroup sections = row(list, 0).findViewById(R.id.flex_activities);
        assertTrue(TestServer.until(() -> sections.getChildCount() == 1));
        assertEquals("1", TestServer.last("/api/forum/index").param("page"));
        // Tapping the section must start ThreadSubListActivity with the section's id 7 as its ID
        // extra.
        ScreenSupport.tapRow(main, "路亚");
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreadSubListActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("7", forum.getStringExtra("ID"));

        // Topics show with their title between # signs, so the row is found by #冬钓#.
        ScreenSupport.tapRow(main, "#冬钓#");
        assertEquals(TopicForumDetailActivity.class.getName(), nextStarted(main));

        // Lays out row 1, which holds the thread, before it is tapped by its subject.
        row(list, 1);
        ScreenSupport.tapRow(main, "路亚入门");
        Intent thread = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreadHtmlActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("501", thread.getStringExtra("ARTICLE_ID"));
    }

    /** A community index the server refuses leaves the retry page and its message. */
    @Test
    public void communityIndexErrorOffersRetry() throws Exception {
        // A code 500 answer: the screen must show its retry text and toast the server's msg.
        TestServer.document("api/forum/index", "{\"code\":500,\"msg\":\"稍后再试\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.switchTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        View community = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_learn)).getView();
        assertTrue(TestServer.until(() -> shows(community, "网络不可用，点击重试")));
        assertEquals("稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** A forum lists its threads from thread/subject under the forum's name; liking one posts thread/recommend; a thread opens from its title; the post button opens the editor for that forum. */
    @Test
    public void forumListsThreadsLikesAndPosts() throws Exception {
        // Liking a thread needs a logged-in reader.
        DataModel.getInstance().setUser(user());
        TestServer.document("api/thread/subject", "{\"code\":200,\"data\":{\"nextpage\":0,\"forum_info\":{\"name\":\"路亚天地\"},"
                + "\"top_threadlist\":[],\"thread_list\":[" + THREAD_ROW + "]}}");
        TestServer.document("api/thread/recommend", "{\"code\":200,\"msg\":\"推荐成功\"}");
        // Opened as the community index does, with ID 7 and a skipType.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadSubListActivity.class).putExtra("ID", "7").putExtra("skipType", "路亚");
        ThreadSubListActivity forum = Robolectric.buildActivity(ThreadSubListActivity.class, open).setup().visible().get();
        // Waits for the first subject request, then checks it asked for forum 7 with filter
        // author; the forum_info name must reach the screen.
        assertTrue(TestServer.until(() -> !TestServer.sent("/api/thread/subject").isEmpty()));
        StandInServer.Request request = TestServer.last("/api/thread/subject");
        assertEquals("7", request.param("fid"));
        assertEquals("author", request.param("filter"));
        assertTrue(TestServer.until(() -> shows(forum.getWindow().getDecorView(), "路亚天地")));

        RecyclerView list = forum.findViewById(R.id.thread_sub_recycler);
        // The first thread row sits at adapter position 1 in this list.
        View thread = row(list, 1);
        assertEquals("路亚入门", text(thread, R.id.item_title));
        // The like count goes from the row's recommends 4 to 5 once thread/recommend answers, and
        // that request carries the thread's tid 501.
        thread.findViewById(R.id.tv_article_like).performClick();
        assertTrue(TestServer.until(() -> "5".equals(text(thread, R.id.tv_article_like))));
        assertEquals("501", TestServer.last("/api/thread/recommend").param("tid"));
        ScreenSupport.tapRow(forum, "路亚入门");
        Intent read = shadowOf(forum).getNextStartedActivity();
        assertEquals(ThreadHtmlActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("501", read.getStringExtra("ARTICLE_ID"));

        // The post button lives in the activity's first fragment; the editor it opens gets TYPE 7,
        // the forum ID read as a number.
        forum.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.post).performClick();
        Intent post = shadowOf(forum).getNextStartedActivity();
        assertEquals(NewAddThreadActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7, post.getIntExtra("TYPE", 0));
    }

    /** A forum scrolled away from its end and back while its next page loads asks for that page once. */
    @Test
    public void forumAsksForItsNextPageOnceWhileItLoads() throws Exception {
        // Twenty copies of the row with nextpage 2, so the list is long enough that reaching its
        // end asks for page 2.
        StringBuilder rows = new StringBuilder(THREAD_ROW);
        for (int i = 1; i < 20; i++) {
            rows.append(',').append(THREAD_ROW);
        }
        TestServer.document("api/thread/subject", "{\"code\":200,\"data\":{\"nextpage\":2,\"forum_info\":{\"name\":\"路亚天地\"},"
                + "\"top_threadlist\":[],\"thread_list\":[" + rows + "]}}");
        // Baseline count of page-2 requests, so requests sent before this point do not count
        // against the assertions below.
        long asked = secondPageAsked();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadSubListActivity.class).putExtra("ID", "7").putExtra("skipType", "路亚");
        ThreadSubListActivity forum = Robolectric.buildActivity(ThreadSubListActivity.class, open).setup().visible().get();
        assertTrue(TestServer.until(() -> shows(forum.getWindow().getDecorView(), "路亚天地")));
        RecyclerView list = forum.findViewById(R.id.thread_sub_recycler);
        int end = list.getAdapter().getItemCount() - 1;

        // Holding the server leaves the page-2 request unanswered, so the scrolls below happen
        // while it is still loading.
        TestServer.start().hold();
        try {
            // Reaching the end sends one page-2 request; scrolling to the top, the middle and the
            // end again must not send another while it is held.
            row(list, end);
            assertTrue(TestServer.until(() -> secondPageAsked() == asked + 1));
            row(list, 0);
            row(list, end / 2);
            row(list, end);
            ScreenSupport.idle();
            // Switched before release to a one-row answer with nextpage 0, so the held request is
            // answered with a last page.
            TestServer.document("api/thread/subject", "{\"code\":200,\"data\":{\"nextpage\":0,\"forum_info\":{\"name\":\"路亚天地\"},"
                    + "\"top_threadlist\":[],\"thread_list\":[" + THREAD_ROW + "]}}");
        } finally {
            // Released in finally, so a failed assertion does not leave the server holding
            // requests for later tests.
            TestServer.start().release();
        }
        ScreenSupport.idle();
        // Exactly one page-2 request since the baseline.
        assertEquals(asked + 1, secondPageAsked());
    }

    /** A forum pulled to refresh while its next page loads lists the refreshed threads once, and asks next for page 2. */
    @Test
    public void forumRefreshedWhileItsNextPageLoads() throws Exception {
        // Twenty rows with nextpage 2; the refreshed answer swaps every subject for 夜钓鲫鱼 so the
        // refreshed rows can be told from the first ones.
        String rows = String.join(",", java.util.Collections.nCopies(20, THREAD_ROW));
        TestServer.document("api/thread/subject", "{\"code\":200,\"data\":{\"nextpage\":2,\"forum_info\":{\"name\":\"路亚天地\"},"
                + "\"top_threadlist\":[],\"thread_list\":[" + rows + "]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadSubListActivity.class).putExtra("ID", "7").putExtra("skipType", "路亚");
        ThreadSubListActivity forum = Robolectric.buildActivity(ThreadSubListActivity.class, open).setup().visible().get();
        RecyclerView list = forum.findViewById(R.id.thread_sub_recycler);
        assertTrue(TestServer.until(() -> shows(list, "路亚入门")));
        refreshedWhileNextPageLoads(list, forum.findViewById(R.id.content_view), "/api/thread/subject", "api/thread/subject",
                "{\"code\":200,\"data\":{\"nextpage\":2,\"forum_info\":{\"name\":\"路亚天地\"},\"top_threadlist\":[],\"thread_list\":["
                        + rows.replace("路亚入门", "夜钓鲫鱼") + "]}}", "夜钓鲫鱼");
    }

    private static long secondPageAsked() {
        // Counts the thread/subject requests whose page parameter is "2".
        return TestServer.sent("/api/thread/subject").stream().filter(request -> "2".equals(request.param("page"))).count();
    }

    /**
     * thread/show answer with forum id 7, thread 501, post 9001 and recommends 4; %s fills manage,
     * which tests set to "0", or to "2" where the manage button must show.
     */
    private static final String THREAD_SHOW = "{\"code\":200,\"data\":{\"fid\":\"7\",\"name\":\"路亚天地\",\"formhash\":\"fh1\","
            + "\"thread\":{\"tid\":\"501\",\"pid\":\"9001\",\"author\":\"钓手\",\"authorid\":\"33\",\"title\":\"路亚入门\","
            + "\"recommends\":4,\"replies\":\"2\",\"yes_fav\":\"0\",\"manage\":\"%s\",\"images\":[]}}}";

    /** Opens a thread the way the lists do and lets its page template finish, which asks for the thread. */
    static ThreadHtmlActivity openThread(String manage) throws Exception {
        return openThreadShowing(String.format(THREAD_SHOW, manage));
    }

    /** Opens a thread as openThread does, with the given thread/show document. */
    static ThreadHtmlActivity openThreadShowing(String show) throws Exception {
        // Both routes are registered before the activity is built, so the requests it makes while
        // loading meet them.
        TestServer.document("api/thread/show", show);
        TestServer.document("api/thread/post", "{\"code\":200,\"data\":{\"total\":2,\"totalpage\":1,\"postlist\":[]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadHtmlActivity.class).putExtra("ARTICLE_ID", "501");
        ThreadHtmlActivity thread = Robolectric.buildActivity(ThreadHtmlActivity.class, open).setup().visible().get();
        ArticleWebView page = thread.findViewById(R.id.swipe_target);
        // Reports the page template as loaded, after which the thread is asked for; the wait ends
        // when the page is handed comment data through HDY.commentData.
        pageLaidOut(page);
        // The wait's result is not checked here; callers that depend on it assert the URL
        // themselves.
        TestServer.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:HDY.commentData"));
        return thread;
    }

    /** A thread loads from thread/show and thread/post into its page; a comment is sent to thread/reply; the like button posts thread/recommend. */
    @Test
    public void threadLoadsAndTakesCommentAndLike() throws Exception {
        // A reader and a city (Guangzhou, from the city table) are set before the comment is sent.
        DataModel.getInstance().setUser(user());
        DataModel.getInstance().setCity(CityDao.getInstance().getCitySort("广州"));
        TestServer.document("api/thread/reply", "{\"code\":200,\"msg\":\"回复成功\",\"data\":{\"postlist\":[]}}");
        TestServer.document("api/thread/recommend", "{\"code\":200,\"msg\":\"推荐成功\"}");
        ThreadHtmlActivity thread = openThread("0");
        ArticleWebView page = thread.findViewById(R.id.swipe_target);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:HDY.commentData"));
        // The first query value of the show request must be the article id 501.
        assertEquals("501", TestServer.last("/api/thread/show").query.values().iterator().next());
        assertEquals("路亚天地", text(thread.getWindow().getDecorView(), R.id.title_bar_title));
        // The like control shows recommends 4 from thread/show.
        assertEquals("4", text(thread, R.id.thread_like_iv));

        // The comment reaches thread/reply as message; once the server's msg is toasted the
        // comment box must be empty again.
        assertEquals("学到了", sendComment(thread, "学到了").param("message"));
        assertTrue(TestServer.until(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(thread, R.id.item_edit));

        // A like moves the count from 4 to 5 and posts the thread's tid to thread/recommend.
        thread.findViewById(R.id.thread_like_iv).performClick();
        assertTrue(TestServer.until(() -> "5".equals(text(thread, R.id.thread_like_iv))));
        assertEquals("501", TestServer.last("/api/thread/recommend").param("tid"));
    }

    /** With no city chosen, a comment is still sent to thread/reply, without a location. */
    @Test
    public void commentWithoutCityIsSentWithoutLocation() throws Exception {
        DataModel.getInstance().setUser(user());
        // With no city the reply must still go out, and with no location parameter at all (null,
        // not an empty value).
        DataModel.getInstance().setCity(null);
        TestServer.document("api/thread/reply", "{\"code\":200,\"msg\":\"回复成功\",\"data\":{\"postlist\":[]}}");
        ThreadHtmlActivity thread = openThread("0");
        StandInServer.Request reply = sendComment(thread, "学到了");
        assertEquals("学到了", reply.param("message"));
        assertEquals(null, reply.param("location"));
        assertTrue(TestServer.until(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Types the message into the thread's comment box, sends it, and returns the thread/reply request it made. */
    private static StandInServer.Request sendComment(ThreadHtmlActivity thread, String message) throws InterruptedException {
        // Tapping the box comes first, as a reader would; loggedOutCommentGoesToLogin shows this
        // tap is where a logged-out reader is sent to log in.
        thread.findViewById(R.id.item_edit).performClick();
        // Count taken before sending, so the wait below ends on this comment's request and not on
        // an older one.
        int replies = TestServer.sent("/api/thread/reply").size();
        ((TextView) thread.findViewById(R.id.item_edit)).setText(message);
        thread.findViewById(R.id.item_send).performClick();
        assertTrue(TestServer.until(() -> TestServer.sent("/api/thread/reply").size() > replies));
        return TestServer.last("/api/thread/reply");
    }

    /** A like shows the count in the liked colour and puts the reader on the page; a thread already liked opens in that colour. */
    @Test
    public void likedThreadShowsLikedColour() throws Exception {
        User reader = user();
        // The reader has a head photo URL, since the like puts the reader on the page.
        reader.headPhotoUrl = "http://127.0.0.1/me.png";
        DataModel.getInstance().setUser(reader);
        TestServer.document("api/thread/recommend", "{\"code\":200,\"msg\":\"推荐成功\"}");
        // The expected colour is read from the same comment_liked resource the screen uses.
        int liked = RuntimeEnvironment.getApplication().getResources().getColor(R.color.comment_liked);
        ThreadHtmlActivity thread = openThread("0");
        ArticleWebView page = thread.findViewById(R.id.swipe_target);
        thread.findViewById(R.id.thread_like_iv).performClick();
        assertTrue(TestServer.until(() -> "5".equals(text(thread, R.id.thread_like_iv))));
        // The page learns of the like through a stateChange('like-forum' call.
        assertTrue(TestServer.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:stateChange('like-forum'")));
        assertEquals(liked, ((TextView) thread.findViewById(R.id.thread_like_iv)).getCurrentTextColor());

        // A second open with yes_support "1" inserted before yes_fav marks the thread as already
        // liked; no like is sent, so the count stays 4 but shows in the liked colour.
        ThreadHtmlActivity again = openThreadShowing(String.format(THREAD_SHOW, "0").replace("\"yes_fav\"", "\"yes_support\":\"1\",\"yes_fav\""));
        assertEquals("4", text(again, R.id.thread_like_iv));
        assertEquals(liked, ((TextView) again.findViewById(R.id.thread_like_iv)).getCurrentTextColor());
    }

    /** A logged-out reader who starts a comment is sent to log in, and nothing is posted. */
    @Test
    public void loggedOutCommentGoesToLogin() throws Exception {
        // No reader is set (reset cleared it), so tapping the comment box must start the login
        // screen and leave the reply count unchanged.
        ThreadHtmlActivity thread = openThread("0");
        int before = TestServer.sent("/api/thread/reply").size();
        thread.findViewById(R.id.item_edit).performClick();
        assertEquals(DefaultLoginActivity.class.getName(), nextStarted(thread));
        assertEquals(before, TestServer.sent("/api/thread/reply").size());
    }

    static String text(android.app.Activity activity, int id) {
        // Activity form of text; the id must name a TextView in the activity, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The thread's "more" menu adds it to the favourites through favorite/thread. */
    @Test
    public void moreMenuFavoritesTheThread() throws Exception {
        DataModel.getInstance().setUser(user());
        // The answer is registered under favorite/thread with an @add suffix, while the request is
        // read back under the bare path /api/favorite/thread with act=add.
        TestServer.document("api/favorite/thread@add", "{\"code\":200,\"msg\":\"收藏成功\"}");
        ThreadHtmlActivity thread = openThread("0");
        // The share button in the title bar opens the "more" menu as a popup window; ll_collect is
        // its favourite item.
        thread.findViewById(R.id.title_bar_share).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.ll_collect).performClick();
        assertTrue(TestServer.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        StandInServer.Request favorite = TestServer.last("/api/favorite/thread");
        assertEquals("add", favorite.param("act"));
    }

    /** Tipping a thread reads the allowed range from user/ratetotal, posts the chosen score to thread/rate and shows it on the page. */
    @Test
    public void tipDialogSendsTheChosenScore() throws Exception {
        DataModel.getInstance().setUser(user());
        // min 1 and max 5 make the score spinner list five choices, and left 20 fills the day's
        // allowance line.
        TestServer.document("api/user/ratetotal", "{\"code\":200,\"data\":{\"min\":\"1\",\"max\":\"5\",\"left\":\"20\",\"formhash\":\"fh1\"}}");
        TestServer.document("api/thread/rate", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"score\":\"3\"}}");
        ThreadHtmlActivity thread = openThread("0");
        // The dialog is built directly with thread 501 and post 9001, the ids THREAD_SHOW gives;
        // the thread activity is its callback, which writes the score into the page.
        ScoreDialog tip = new ScoreDialog(thread, "501", "9001", null);
        tip.setCallback(thread);
        tip.show();
        assertTrue(TestServer.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("今日可用额度：20", text(dialog, R.id.scroe_surplus_tv));
        Spinner scores = dialog.findViewById(R.id.item_score_et);
        assertEquals(5, scores.getAdapter().getCount());
        // In a spinner listing 1 to 5, index 2 is score 3, the value the rate request must carry.
        scores.setSelection(2);
        dialog.findViewById(R.id.score_sure).performClick();
        // The toast is the screen's own text, not the msg "ok" of the answer.
        assertTrue(TestServer.until(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast())));
        StandInServer.Request rate = TestServer.last("/api/thread/rate");
        assertEquals("501", rate.param("tid"));
        assertEquals("9001", rate.param("pid"));
        assertEquals("3", rate.param("score"));
        ArticleWebView page = thread.findViewById(R.id.swipe_target);
        // The callback hands the rate to the page through HDY.addThreadRate.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:HDY.addThreadRate"));
    }

    /** The tippers of a post are listed from thread/rate for its thread and post. */
    @Test
    public void tippersAreListed() throws Exception {
        // One tipper, 阿强, with score 3; the row shows the score after 钓币.
        TestServer.document("api/thread/rate", "{\"code\":200,\"data\":{\"nextpage\":0,\"rate_list\":["
                + "{\"uid\":\"8\",\"username\":\"阿强\",\"score\":\"3\",\"reason\":\"好帖\",\"dateline\":\"今天\"}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShangListActivity.class).putExtra("TID", "501").putExtra("PID", "9001");
        ShangListActivity tippers = Robolectric.buildActivity(ShangListActivity.class, open).setup().visible().get();
        RecyclerView list = tippers.findViewById(R.id.content_view);
        View tipper = row(list, 0);
        assertEquals("阿强", text(tipper, R.id.shanglist_name_tv));
        assertEquals("钓币3", text(tipper, R.id.shanglist_coin_tv));
        StandInServer.Request request = TestServer.last("/api/thread/rate");
        // The list is read with a GET carrying the Intent's PID and TID as pid and tid.
        assertEquals("GET", request.method);
        assertEquals("9001", request.param("pid"));
        assertEquals("501", request.param("tid"));
    }

    /** The anglers who recommended a thread are listed from recommendlist. */
    @Test
    public void recommendersAreListed() throws Exception {
        // This route lives under app/ and answers in a status SUCCESS envelope with a pager, not
        // the code envelope of the api/ routes.
        TestServer.document("app/recommendlist", "{\"status\":\"SUCCESS\",\"data\":{\"pager\":{\"total_page\":\"1\"},"
                + "\"recommend\":[{\"uid\":\"8\",\"username\":\"阿强\",\"follow_num\":\"3\",\"be_follow_num\":\"9\",\"thread_num\":\"12\",\"level\":\"4\"}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadFriendActivity.class).putExtra("articleId", "501");
        ThreadFriendActivity friends = Robolectric.buildActivity(ThreadFriendActivity.class, open).setup().visible().get();
        RecyclerView list = friends.findViewById(R.id.content_view);
        View friend = row(list, 0);
        assertEquals("阿强", text(friend, R.id.friend_username_tv));
        // The fans line comes from be_follow_num 9, not from follow_num.
        assertEquals("粉丝 9", text(friend, R.id.friend_fansNum_tv));
        assertEquals("501", TestServer.last("/app/recommendlist").param("tid"));
    }

    /** A reader reports a thread from the "more" menu with a reason; user/report gets it. */
    @Test
    public void threadIsReported() throws Exception {
        DataModel.getInstance().setUser(user());
        // Registered as user/report@thread; the request read back under /api/user/report carries
        // act=thread.
        TestServer.document("api/user/report@thread", "{\"code\":200,\"msg\":\"举报成功\"}");
        ThreadHtmlActivity thread = openThread("0");
        thread.findViewById(R.id.title_bar_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_report).performClick();
        // The report dialog is the latest dialog; checking report_rb_1 makes the report's type 1.
        View report = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RadioButton) report.findViewById(R.id.report_rb_1)).setChecked(true);
        report.findViewById(R.id.report_ensure_tv).performClick();
        assertTrue(TestServer.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
        StandInServer.Request sent = TestServer.last("/api/user/report");
        assertEquals("thread", sent.param("act"));
        assertEquals("1", sent.param("type"));
        // The dialog must be closed after a successful report.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The author deletes a thread from the manage sheet after confirming; delthread gets it and the screen closes. */
    @Test
    public void authorDeletesThread() throws Exception {
        DataModel.getInstance().setUser(user());
        TestServer.document("app/delthread", "{\"code\":200,\"message\":\"删除成功\"}");
        // manage "2" makes the manage button in the title bar visible.
        ThreadHtmlActivity thread = openThread("2");
        View manage = thread.findViewById(R.id.title_bar_collecttion);
        assertEquals(View.VISIBLE, manage.getVisibility());
        manage.performClick();
        // The sheet's first child holds its actions in order: child 0 deletes, child 1 edits (as
        // editedThreadSendsItsFishIds taps).
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "是否确认删除该帖子"));
        // Button 1 of the confirm dialog, counted in layout order, is the one that confirms here.
        clickButton(confirm, 1);
        assertTrue(TestServer.until(thread::isFinishing));
        StandInServer.Request delete = TestServer.last("/app/delthread");
        // delthread gets the forum id 7 from thread/show and the thread's tid in moderate[]; the
        // screen closes after the answer.
        assertEquals("7", delete.param("fid"));
        assertEquals("501", delete.param("moderate[]"));
    }

    /** Clicks the n-th Button (from 0) under a dialog's content. */
    static void clickButton(Dialog dialog, int n) {
        // Collects every Button under the decor view depth-first in child order, so n counts
        // buttons as laid out; an n past the last button throws IndexOutOfBoundsException.
        java.util.List<View> buttons = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), buttons);
        buttons.get(n).performClick();
    }

    private static void collect(View view, java.util.List<View> buttons) {
        // A Button is taken as found; other ViewGroups are searched child by child, and any other
        // view is skipped.
        if (view instanceof android.widget.Button) {
            buttons.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }

    /** Taps the confirming button of the latest dialog, as a person would to go on. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be the support or the framework AlertDialog; any other dialog
        // fails the cast, and no dialog at all throws NullPointerException.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs the work the click posted to the main looper before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The question editor (TYPE 36) with its title and text typed in. */
    private static NewAddThreadActivity written(String title, String text) throws InterruptedException {
        // TYPE 36 opens the question editor, and the same number comes back as fid in
        // thread/publish.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewAddThreadActivity.class).putExtra("TYPE", 36);
        NewAddThreadActivity editor = Robolectric.buildActivity(NewAddThreadActivity.class, open).setup().visible().get();
        // Row 0 of the editor's list is the title field and row 1 the text field; each is laid out
        // through row before it is typed into.
        RecyclerView items = editor.findViewById(R.id.add_rv);
        ((TextView) row(items, 0).findViewById(R.id.add_et)).setText(title);
        ((TextView) row(items, 1).findViewById(R.id.add_et)).setText(text);
        return editor;
    }

    /** A question is written (title and text), confirmed and sent to thread/publish; the new thread opens. */
    @Test
    public void questionIsPublished() throws Exception {
        DataModel.getInstance().setUser(user());
        // status 1 with tid 777: the editor must finish and open the new thread.
        TestServer.document("api/thread/publish", "{\"code\":200,\"msg\":\"发布成功\",\"data\":{\"status\":\"1\",\"tid\":\"777\"}}");
        NewAddThreadActivity editor = written("冬天怎么钓鲫鱼", "水温低，鱼口轻，该用什么饵？");
        // Publishing first asks for confirmation, which confirm accepts.
        editor.findViewById(R.id.add_publish_tv).performClick();
        confirm();
        assertTrue(TestServer.until(editor::isFinishing));
        StandInServer.Request sent = TestServer.last("/api/thread/publish");
        assertEquals("36", sent.param("fid"));
        assertEquals("冬天怎么钓鲫鱼", sent.param("subject"));
        // The sent message is trimmed before comparing, so whitespace around the text does not
        // fail the check.
        assertEquals("水温低，鱼口轻，该用什么饵？", sent.param("message").trim());
        Intent thread = shadowOf(editor).getNextStartedActivity();
        assertEquals(ThreadHtmlActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("777", thread.getStringExtra("ARTICLE_ID"));
    }

    /** A title under five characters is refused with a message and nothing is sent. */
    @Test
    public void shortTitleIsNotPublished() throws Exception {
        DataModel.getInstance().setUser(user());
        int before = TestServer.sent("/api/thread/publish").size();
        // 鲫鱼 is two characters, under the five the editor requires, so it is refused with
        // toast_title_size_less_5 before any request is sent and the editor stays open.
        NewAddThreadActivity editor = written("鲫鱼", "水温低，鱼口轻，该用什么饵？");
        editor.findViewById(R.id.add_publish_tv).performClick();
        assertEquals(editor.getString(R.string.toast_title_size_less_5), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(before, TestServer.sent("/api/thread/publish").size());
    }

    /** A thread saved as a draft is listed in the drafts box, opens again in the editor with its title, and can be deleted. */
    @Test
    public void draftIsKeptResumedAndDeleted() throws Exception {
        DataModel.getInstance().setUser(user());
        NewAddThreadActivity editor = written("夜钓鲢鳙的准备", "灯、饵、竿都要备好");
        // Saving keeps the draft on the device; DraftDao reads the same store at the end.
        editor.findViewById(R.id.add_save_tv).performClick();

        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class).setup().visible().get();
        RecyclerView list = drafts.findViewById(R.id.rv);
        // Exactly one draft is listed: the one saved above.
        assertEquals(1, list.getAdapter().getItemCount());
        // The draft's row is kept for the long press after the resume checks.
        View draft = row(list, 0);
        ScreenSupport.tapRow(drafts, "夜钓鲢鳙的准备");
        Intent resume = shadowOf(drafts).getNextStartedActivity();
        assertEquals(NewAddThreadActivity.class.getName(), resume.getComponent().getClassName());
        // The resume Intent carries isDrafts; an editor built from it must show the saved title
        // and text in rows 0 and 1.
        assertTrue(resume.getBooleanExtra("isDrafts", false));
        NewAddThreadActivity resumed = Robolectric.buildActivity(NewAddThreadActivity.class, resume).setup().visible().get();
        RecyclerView resumedItems = resumed.findViewById(R.id.add_rv);
        assertEquals("夜钓鲢鳙的准备", text(row(resumedItems, 0), R.id.add_et));
        assertEquals("灯、饵、竿都要备好", text(row(resumedItems, 1), R.id.add_et));

        // A long press opens the row's menu; 删除 deletes once confirmed, after which both the list
        // and DraftDao must be empty.
        draft.performLongClick();
        ScreenSupport.tapRow(drafts, "删除");
        confirm();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new DraftDao(RuntimeEnvironment.getApplication()).findAll().isEmpty());
    }

    /** A topic's page loads forum/topic for its newest threads, shows the topic header, and "join" opens the editor in the topic's forum with the topic set. */
    @Test
    public void topicForumShowsHeaderAndJoinOpensEditor() throws Exception {
        // topic_info carries fid 2 and topic_id 12, which the join button passes on to the editor.
        TestServer.document("api/forum/topic", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"topic_info\":{\"title\":\"冬钓\",\"discussions\":\"31\",\"popularity\":\"900\",\"fid\":\"2\",\"topic_id\":\"12\"},"
                + "\"topic_list\":[" + THREAD_ROW + "]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicForumDetailActivity.class).putExtra(TopicForumDetailActivity.EXTRA_TF_ID, "12");
        TopicForumDetailActivity topic = Robolectric.buildActivity(TopicForumDetailActivity.class, open).setup().visible().get();
        TextView title = topic.findViewById(R.id.tv_topic_top_title);
        // The header title fills once forum/topic answers; discussions 31 shows as 讨论31.
        assertTrue(TestServer.until(() -> "冬钓".contentEquals(title.getText())));
        assertEquals("讨论31", text(topic, R.id.tv_topic_top_discussion));
        StandInServer.Request sent = TestServer.last("/api/forum/topic");
        // The topic page asks for topic 12 with filter newest.
        assertEquals("12", sent.param("topic_id"));
        assertEquals("newest", sent.param("filter"));

        topic.findViewById(R.id.tv_join_topic).performClick();
        Intent join = shadowOf(topic).getNextStartedActivity();
        assertEquals(NewAddThreadActivity.class.getName(), join.getComponent().getClassName());
        // TYPE is the topic's fid 2, KEYWORD its title and tagIdKey its id 12.
        assertEquals(2, join.getIntExtra("TYPE", 0));
        assertEquals("冬钓", join.getStringExtra("KEYWORD"));
        assertEquals("12", join.getStringExtra(NewAddThreadActivity.tagIdKey));
    }

    /** A topic page loads store/topic into its page under the topic's title, and a comment goes to article/comment for the topic. */
    @Test
    public void topicPageTakesAComment() throws Exception {
        DataModel.getInstance().setUser(user());
        // A topic answer with its title and hasComment "1", so the topic page can take a comment.
        TestServer.document("api/store/topic", "{\"code\":200,\"data\":{\"title\":\"冬钓专题\",\"config\":{\"hasComment\":\"1\",\"replies\":0}}}");
        TestServer.document("api/article/comment", "{\"code\":200,\"msg\":\"评论成功\",\"data\":{}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicHtmlActivity.class).putExtra(TopicHtmlActivity.ID_KEY, "66");
        TopicHtmlActivity topic = Robolectric.buildActivity(TopicHtmlActivity.class, open).setup().visible().get();
        ArticleWebView page = topic.findViewById(R.id.webView);
        // After the page reports its load, the topic content is handed to it through
        // HDY.contentData.
        pageLaidOut(page);
        assertTrue(TestServer.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:HDY.contentData")));
        assertEquals("66", TestServer.last("/api/store/topic").param("topic_id"));
        assertEquals("冬钓专题", text(topic, R.id.title_bar_title));

        // Tap, type and send, as for a thread; the page receives the new comment through
        // HDY.commentAdd.
        topic.findViewById(R.id.item_edit).performClick();
        ((TextView) topic.findViewById(R.id.item_edit)).setText("去年冬天钓过");
        topic.findViewById(R.id.item_send).performClick();
        assertTrue(TestServer.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:HDY.commentAdd")));
        StandInServer.Request comment = TestServer.last("/api/article/comment");
        assertEquals("去年冬天钓过", comment.param("message"));
        // The comment is addressed by aid 66, the id from ID_KEY, with idtype topic_id.
        assertEquals("66", comment.param("aid"));
        assertEquals("topic_id", comment.param("idtype"));
    }

    /** On a device the page template's first drawn frame reports its load; the test's WebView draws nothing. */
    static void pageLaidOut(ArticleWebView page) throws Exception {
        // Reads the private loadFinishListener of ArticleWebView by reflection and calls it; the
        // listener must already be set, so this runs after the activity is set up, or the call
        // throws NullPointerException.
        java.lang.reflect.Field listener = ArticleWebView.class.getDeclaredField("loadFinishListener");
        listener.setAccessible(true);
        ((ArticleWebView.OnLoadFinishListener) listener.get(page)).onLoadFinish();
    }

    /** A goods item's trial reports are listed from fishings/report for the goods, and a report opens as a thread. */
    @Test
    public void goodsReportsAreListedAndOpen() throws Exception {
        // One report, tid 620, from fishings/report rather than thread/subject.
        TestServer.document("api/fishings/report", "{\"code\":200,\"data\":{\"nextpage\":0,\"thread_list\":["
                + "{\"tid\":\"620\",\"subject\":\"新竿试用\",\"author\":\"阿强\",\"images\":[],\"message\":\"腰力足\","
                + "\"replies\":\"0\",\"recommends\":\"2\",\"dateline\":\"今天\"}]}}");
        // GOODS_TYPE as SKIP_TYPE_KEY makes the list show reports for goods id 88 under the
        // title_goods_report title.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadListActivity.class)
                .putExtra(ThreadListActivity.ID_KEY, "88").putExtra(ThreadListActivity.SKIP_TYPE_KEY, ThreadListActivity.GOODS_TYPE);
        ThreadListActivity reports = Robolectric.buildActivity(ThreadListActivity.class, open).setup().visible().get();
        RecyclerView list = reports.findViewById(R.id.rv);
        View report = row(list, 0);
        assertEquals("新竿试用", text(report, R.id.tv_title));
        assertEquals("88", TestServer.last("/api/fishings/report").param("id"));
        assertEquals(reports.getString(R.string.title_goods_report), text(reports, R.id.title_bar_title));
        // The row's ll_root takes the click and opens the report as a thread with ARTICLE_ID 620.
        report.findViewById(R.id.ll_root).performClick();
        Intent thread = shadowOf(reports).getNextStartedActivity();
        assertEquals(ThreadHtmlActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("620", thread.getStringExtra("ARTICLE_ID"));
    }

    /** The lure section lists portal/luya's feed; its post button opens the editor as a lure thread (type 48). */
    @Test
    public void lureSectionListsFeedAndPosts() throws Exception {
        // portal/luya answers with a feeds array rather than thread_list.
        TestServer.document("api/portal/luya", "{\"code\":200,\"data\":{\"nextpage\":0,\"feeds\":[" + THREAD_ROW + "]}}");
        LuyaActivity lure = Robolectric.buildActivity(LuyaActivity.class).setup().visible().get();
        RecyclerView list = lure.findViewById(R.id.rv_luya);
        // Waits for the first feed request, which must ask for page 1.
        assertTrue(TestServer.until(() -> TestServer.last("/api/portal/luya") != null));
        assertEquals("1", TestServer.last("/api/portal/luya").param("page"));
        // The first feed item sits at adapter position 1.
        View thread = row(list, 1);
        assertEquals("路亚入门", text(thread, R.id.item_title));
        lure.findViewById(R.id.ib_post).performClick();
        Intent post = shadowOf(lure).getNextStartedActivity();
        assertEquals(NewAddThreadActivity.class.getName(), post.getComponent().getClassName());
        // The post button opens the editor with TYPE 48, the lure thread type.
        assertEquals(48, post.getIntExtra("TYPE", 0));
    }

    /** A short video shared into the lure feed without images is listed, and it opens the short-video screen. */
    @Test
    public void lureSectionOpensASharedShortVideo() throws Exception {
        // A share item with style small and no images; it must still be listed.
        TestServer.document("api/portal/luya", "{\"code\":200,\"data\":{\"nextpage\":0,\"feeds\":[{\"tid\":\"77\",\"idtype\":\"share\","
                + "\"subject\":\"翘嘴爆口\",\"style\":\"small\",\"images\":[],\"message\":\"连竿\",\"author\":\"钓手\",\"replies\":\"0\",\"dateline\":\"昨天\"}]}}");
        LuyaActivity lure = Robolectric.buildActivity(LuyaActivity.class).setup().visible().get();
        RecyclerView list = lure.findViewById(R.id.rv_luya);
        View video = row(list, 1);
        assertEquals("翘嘴爆口", text(video, R.id.item_title));
        // root_ll_thread takes the click and opens the short-video screen with tid 77 as
        // EXTRA_SV_ID.
        video.findViewById(R.id.root_ll_thread).performClick();
        Intent open = shadowOf(lure).getNextStartedActivity();
        assertEquals(NewShortVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("77", open.getStringExtra("EXTRA_SV_ID"));
    }

    /** A fishing spot picked from the search list and accepted with 是 is the place the thread is published at. */
    @Test
    public void acceptedSearchedSpotIsPublishedWithItsCoordinates() throws Exception {
        DataModel.getInstance().setUser(user());
        TestServer.document("api/thread/publish", "{\"code\":200,\"msg\":\"发布成功\",\"data\":{\"status\":\"1\",\"tid\":\"778\"}}");
        NewAddThreadActivity editor = written("东湖野钓的收获", "早上鲫鱼开口很好");
        // Tapping the location field starts the spot search for a result; its Intent is needed to
        // send the result back.
        editor.findViewById(R.id.tv_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(editor).getNextStartedActivityForResult();
        // A searched spot: name, id 9, FragmentPostion 1, latitude 30.55 and longitude 114.37.
        ReturnInfo spot = new ReturnInfo();
        spot.setName("东湖钓场");
        spot.setId("9");
        spot.setFragmentPostion(1);
        spot.setLatitude("30.55");
        spot.setLongitude("114.37");
        // Hands the spot back under RETURN with RESULT_OK, as the search screen would.
        shadowOf(editor).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("RETURN", spot));
        shadowOf(Looper.getMainLooper()).idle();
        // Accepts the dialog the returned spot brings up (是).
        confirm();
        editor.findViewById(R.id.add_publish_tv).performClick();
        // Second confirm: the publish confirmation.
        confirm();
        assertTrue(TestServer.until(editor::isFinishing));
        // location is pipe-separated with longitude first and latitude second; only those two
        // fields are compared, so for this spot the value starts 114.37|30.55.
        String[] place = TestServer.last("/api/thread/publish").param("location").split("\\|");
        assertEquals("114.37|30.55", place[0] + "|" + place[1]);
    }

    /**
     * Opens the editor of the given TYPE, taps the header's time field, turns the picker's date by the given days,
     * confirms, and returns the date the header's time text then shows.
     */
    private static String pickedDay(int type, int field, int shown, int days) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewAddThreadActivity.class).putExtra("TYPE", type);
        NewAddThreadActivity editor = Robolectric.buildActivity(NewAddThreadActivity.class, open).setup().visible().get();
        // Row 0 of the editor is its header; field is the view that opens the date picker and
        // shown the TextView that then displays the time.
        View header = row(editor.findViewById(R.id.add_rv), 0);
        header.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is searched out of the latest dialog's views; if none is found picker is null
        // and updateDate throws.
        android.widget.DatePicker picker = datePicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Today moved by days (-1 for yesterday, 1 for tomorrow), set on the picker in Calendar
        // fields, where MONTH counts from 0.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        confirm();
        // Only the text before the first space is returned, so any time after the date is dropped.
        return text(header, shown).split(" ")[0];
    }

    private static android.widget.DatePicker datePicker(View view) {
        if (view instanceof android.widget.DatePicker) {
            return (android.widget.DatePicker) view;
        }
        // Depth-first search that returns the first DatePicker in child order; the loop runs only
        // for ViewGroups, and null means none was found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String day(int days) {
        // Expected date in the header's format: today moved by days, shown as yyyy年MM月dd日 in the
        // default time zone.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
    }

    /** A catch report's time can be set to yesterday, when the catch happened. */
    @Test
    public void catchTimeCanBeInThePast() throws Exception {
        DataModel.getInstance().setUser(user());
        // TYPE 2 is the catch report; its time row and its time text are separate views.
        assertEquals(day(-1), pickedDay(2, R.id.add_linear_time, R.id.add_tv_time, -1));
    }

    /** A meet-up's time can be set to tomorrow, when it is planned. */
    @Test
    public void meetUpTimeCanBeInTheFuture() throws Exception {
        DataModel.getInstance().setUser(user());
        // TYPE 50 is the meet-up; one view both opens the picker and shows the chosen time.
        assertEquals(day(1), pickedDay(50, R.id.yuediao_time_et, R.id.yuediao_time_et, 1));
    }

    /**
     * Pulls the list of a refresh layout down from its top, as a finger would. The pull ends in an animation of the
     * spinner, whose end starts the refresh; Robolectric plays no view animation, so the test ends it.
     */
    static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Down at y 10 in the middle of the layout, moves from y 60 to 960 in steps of 50 (19
        // moves, each y ms after the down), and up at y 1000 at 1100 ms; the long pull lets the
        // layout start its refresh spinner.
        long at = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 1100, android.view.MotionEvent.ACTION_UP, x, 1000, 0));
        // mRefreshListener is the private animation listener of SwipeRefreshLayout; calling its
        // onAnimationEnd with null does what the end of the spinner animation would, which starts
        // the refresh.
        java.lang.reflect.Field spinner = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinner.setAccessible(true);
        ((android.view.animation.Animation.AnimationListener) spinner.get(layout)).onAnimationEnd(null);
        // Runs the refresh work the listener posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A list pulled to refresh while its next page loads shows the refreshed first page, and asks next for page 2. The
     * stand-in answers one request at a time, so both the next page and the refresh get the refreshed answer (the
     * document of the route).
     */
    static void refreshedWhileNextPageLoads(RecyclerView list, android.support.v4.widget.SwipeRefreshLayout layout, String route,
                                            String document, String refreshed, String shown) throws Exception {
        // Baseline of requests on the route before the end of the list is reached.
        int asked = TestServer.sent(route).size();
        StandInServer server = TestServer.start();
        // Holding the server keeps the next-page request pending while the list is refreshed.
        server.hold();
        try {
            // Reaching the last row asks for the next page, which stays unanswered while held.
            row(list, list.getAdapter().getItemCount() - 1);
            assertTrue(TestServer.until(() -> TestServer.sent(route).size() > asked));
            // Back at the top, a pull must start a refresh while the next page is still pending.
            row(list, 0);
            pull(layout);
            assertTrue(layout.isRefreshing());
            // Switched before release, so both held requests get the refreshed answer.
            TestServer.document(document, refreshed);
        } finally {
            // Released in finally, so a failed assertion does not leave requests held for later
            // tests.
            server.release();
        }
        // Ends when the refresh has finished and the refreshed text shows; idling lets the answer
        // to the pending page land as well.
        assertTrue(TestServer.until(() -> !layout.isRefreshing() && shows(list, shown)));
        ScreenSupport.idle();
        // After the refresh the next page asked for must be 2 again, so the refresh started the
        // paging over instead of going on from the page that was loading.
        int before = TestServer.sent(route).size();
        row(list, list.getAdapter().getItemCount() - 1);
        assertTrue(TestServer.until(() -> TestServer.sent(route).size() > before));
        assertEquals("2", TestServer.last(route).param("page"));
    }

    private static String pictures(String info, int nextpage) {
        // Twenty pictures with ids 0 to 19, each with the given info, under the given nextpage;
        // twenty rows make the list long enough that its end asks for more.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"info\":\"").append(info).append("\"}");
        }
        return "{\"code\":200,\"data\":{\"nextpage\":" + nextpage + ",\"piclist\":[" + rows + "]}}";
    }

    /** The header picture picker pulled to refresh while its next page loads lists the refreshed pictures once, and asks next for page 2. */
    @Test
    public void headerPicturesRefreshedWhileTheNextPageLoads() throws Exception {
        TestServer.document("api/thread/holdpic", pictures("湖面", 2));
        CheckSpecialActivity pick = Robolectric.buildActivity(CheckSpecialActivity.class).setup().visible().get();
        RecyclerView list = pick.findViewById(R.id.recyclerview);
        assertTrue(TestServer.until(() -> shows(list, "湖面")));
        // The picker's refresh layout is content_view; the refreshed pictures read 河湾.
        refreshedWhileNextPageLoads(list, pick.findViewById(R.id.content_view), "/api/thread/holdpic", "api/thread/holdpic", pictures("河湾", 2), "河湾");
        // Removes the route, since registered documents outlive the test.
        TestServer.remove("api/thread/holdpic");
    }

    private static String topics(String title, int count, int totalPage) {
        // count topics with ids from 0, each with the given title, under pager.total_page; with
        // count 0 the list is empty, as topicsRefreshedToNoneShowNone uses.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"title\":\"").append(title).append("\"}");
        }
        return "{\"code\":200,\"data\":{\"pager\":{\"total_page\":" + totalPage + "},\"list\":[" + rows + "]}}";
    }

    /** All topics pulled to refresh, when the refreshed answer has no topics, show none of the old ones. */
    @Test
    public void topicsRefreshedToNoneShowNone() throws Exception {
        // Two topics on one page; the list shows them with a leading #.
        TestServer.document("app/topic_forum@index", topics("冬钓", 2, 1));
        TopicForumActivity topics = Robolectric.buildActivity(TopicForumActivity.class).setup().visible().get();
        RecyclerView list = topics.findViewById(R.id.rv);
        assertTrue(TestServer.until(() -> shows(list, "#冬钓")));
        // The refreshed answer has no topics.
        TestServer.document("app/topic_forum@index", topics("冬钓", 0, 1));
        android.support.v4.widget.SwipeRefreshLayout layout = topics.findViewById(R.id.content_view);
        pull(layout);
        // Once the refresh has ended and the looper is idle, no old topic may show: an empty
        // answer must clear the list.
        assertTrue(TestServer.until(() -> !layout.isRefreshing()));
        ScreenSupport.idle();
        assertFalse(shows(list, "#冬钓"));
        TestServer.remove("app/topic_forum@index");
    }

    /** All topics pulled to refresh while their next page loads list the refreshed topics once, and ask next for page 2. */
    @Test
    public void topicsRefreshedWhileTheNextPageLoads() throws Exception {
        // Twenty topics with total_page 2, so the end asks for page 2; the refreshed answer has
        // total_page 3, so page 2 is still there to ask for afterward.
        TestServer.document("app/topic_forum@index", topics("冬钓", 20, 2));
        TopicForumActivity topics = Robolectric.buildActivity(TopicForumActivity.class).setup().visible().get();
        RecyclerView list = topics.findViewById(R.id.rv);
        assertTrue(TestServer.until(() -> shows(list, "#冬钓")));
        // Requests are read under /app/topic_forum while the document is keyed
        // app/topic_forum@index.
        refreshedWhileNextPageLoads(list, topics.findViewById(R.id.content_view), "/app/topic_forum", "app/topic_forum@index",
                topics("夏钓", 20, 3), "#夏钓");
        TestServer.remove("app/topic_forum@index");
    }

    /** A thread opened at a later start page (as a link names it) asks thread/post for that page alone, so no first-page answer can overwrite it. */
    @Test
    public void threadOpensAtItsStartPage() throws Exception {
        TestServer.document("api/thread/show", String.format(THREAD_SHOW, "0"));
        // totalpage 3 makes page 3 a valid start page.
        TestServer.document("api/thread/post", "{\"code\":200,\"data\":{\"total\":45,\"totalpage\":3,\"postlist\":[]}}");
        int before = TestServer.sent("/api/thread/post").size();
        // PAGE_ID 3 is the start page a link names.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadHtmlActivity.class).putExtra("ARTICLE_ID", "501").putExtra("PAGE_ID", "3");
        ThreadHtmlActivity thread = Robolectric.buildActivity(ThreadHtmlActivity.class, open).setup().visible().get();
        ArticleWebView page = thread.findViewById(R.id.swipe_target);
        pageLaidOut(page);
        assertTrue(TestServer.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:HDY.commentData")));
        // Exactly one post request since the baseline, and it asks for page 3; a page-1 request
        // would show as a second entry.
        List<StandInServer.Request> asked = TestServer.sent("/api/thread/post");
        assertEquals(before + 1, asked.size());
        assertEquals("3", asked.get(before).param("page"));
    }

    /** The author edits a catch thread whose fish are listed in another order than the config's; the edit sends their ids comma-separated. */
    @Test
    public void editedThreadSendsItsFishIds() throws Exception {
        DataModel.getInstance().setUser(user());
        // The config lists the 鱼种 group as 鲫鱼 id 3, 鲤鱼 id 5 and 草鱼 id 8.
        DataModel.getInstance().setConfig(new com.google.gson.Gson().fromJson("{\"fishing\":[{\"name\":\"鱼种\",\"data\":["
                + "{\"id\":\"3\",\"name\":\"鲫鱼\"},{\"id\":\"5\",\"name\":\"鲤鱼\"},{\"id\":\"8\",\"name\":\"草鱼\"}]}]}",
                com.norvetra.lanviria.model.ConfigModel.class));
        // editinfo names the thread's fish space-separated as 鲤鱼 鲫鱼, the reverse of the config's
        // order.
        TestServer.document("api/thread/editinfo", "{\"code\":200,\"data\":{\"thread\":{\"tid\":\"501\",\"pid\":\"9001\","
                + "\"title\":\"周末水库鲤鱼鲫鱼\",\"message\":\"一上午\",\"images\":[],\"fishing_show\":[{\"type\":\"鱼种\",\"name\":\"鲤鱼 鲫鱼\"}]}}}");
        TestServer.document("api/thread/edit", "{\"code\":200,\"msg\":\"编辑成功\",\"data\":{\"status\":\"1\",\"tid\":\"501\"}}");
        ThreadHtmlActivity thread = openThread("2");
        // Sheet child 1 is the edit action; it must finish the thread screen and start the editor.
        thread.findViewById(R.id.title_bar_collecttion).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(TestServer.until(thread::isFinishing));
        Intent edit = shadowOf(thread).getNextStartedActivity();
        assertEquals(NewAddThreadActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the started Intent, as the app would open it.
        NewAddThreadActivity editor = Robolectric.buildActivity(NewAddThreadActivity.class, edit).setup().visible().get();
        int before = TestServer.sent("/api/thread/edit").size();
        editor.findViewById(R.id.add_publish_tv).performClick();
        confirm();
        assertTrue(TestServer.until(() -> TestServer.sent("/api/thread/edit").size() > before));
        // The ids come out in config order, 3 then 5, joined by a comma, though editinfo named 鲤鱼
        // first.
        assertEquals("3,5", TestServer.last("/api/thread/edit").param("fish_type[]"));
        // Removes the edit answer, since registered documents outlive the test.
        TestServer.remove("api/thread/edit");
    }
}
