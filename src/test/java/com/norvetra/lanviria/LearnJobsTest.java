package com.norvetra.lanviria;

import static com.norvetra.lanviria.ScreenSupport.confirmDialog;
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
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.GroupChatActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.IntroActivity;
import com.norvetra.lanviria.learn.LearnSearchActivity;
import com.norvetra.lanviria.learn.NewArticleListActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.learn.StorePictureActivity;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.store.ChatActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Articles and learning. */
@RunWith(RobolectricTestRunner.class)
public class LearnJobsTest {

    /**
     * Runs once before any test in the class. TestServer.start() is also called later, in
     * viewAndSavePicture, to read the server's base url.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Runs before every test, so each test starts logged in; commentLoggedOutAndArticleMissing
     * undoes the login by clearing the user.
     */
    @Before
    public void loggedIn() throws Exception {
        logIn();
        TestServer.enableTaps();
    }

    /** An article loads from article/show into its page; like and comment reach the server. */
    @Test
    public void readArticleLikeAndComment() throws Exception {
        // The answer must be registered before the screen is built, because setup already asks
        // api/article/show for it; support 12 and replies 3 in that answer are what the asserts
        // below read back.
        article("88", "Winter carp rigs");
        TestServer.document("api/article/recommend", "{\"code\":200,\"msg\":\"ok\"}");
        TestServer.document("api/article/comment", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        ArticleDetailHtmlActivity activity = articleScreen("88");
        // The aid sent to article/show is the ARTICLE_ID extra that articleScreen put into the
        // Intent.
        assertEquals("88", waitFor("/api/article/show").get(0).param("aid"));
        waitUntil(() -> shows(activity, "Winter carp rigs"));
        TextView likes = activity.findViewById(R.id.thread_like_iv);
        assertEquals("12", likes.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.new_comment_count)).getText().toString());

        likes.performClick();
        // A like goes to article/recommend with the article id and idtype "aid"; on the code 200
        // answer the count shown goes from 12 to 13.
        StandInServer.Request like = waitFor("/api/article/recommend").get(0);
        assertEquals("88", like.param("id"));
        assertEquals("aid", like.param("idtype"));
        waitUntil(() -> "13".equals(likes.getText().toString()));

        ((EditText) activity.findViewById(R.id.item_edit)).setText("Thanks for the tip");
        activity.findViewById(R.id.item_send).performClick();
        // The comment carries the typed text as message and the article id as aid; the input box
        // is emptied once the server accepts it.
        StandInServer.Request comment = waitFor("/api/article/comment").get(0);
        assertEquals("Thanks for the tip", comment.param("message"));
        assertEquals("88", comment.param("aid"));
        waitUntil(() -> ((EditText) activity.findViewById(R.id.item_edit)).getText().length() == 0);
    }

    /**
     * The "more" menu favours the article; the page's follow link follows its author; 同城群聊 in the share sheet sends it
     * to the group chat, and a product's 联系客服 opens the service chat, at a start that has the IM and customer-service logins
     * only from what my centre left in the app's storage at an earlier start.
     */
    @Test
    public void favoriteArticleAndFollowAuthor() throws Exception {
        // The "my" answer is MeJobsTest.MY with huanxin_username and huanxin_password spliced in
        // just before the store_token key, so the centre hands the IM and customer-service clients
        // a login.
        TestServer.document("api/user/my", String.format(MeJobsTest.MY, "男")
                .replace("\"store_token\"", "\"huanxin_username\":\"angler7\",\"huanxin_password\":\"pw7\",\"store_token\""));
        MeJobsTest.centre();
        // Waits until both chat clients report a login before restarting, so that state has been
        // reached and stored by this earlier start.
        waitUntil(() -> ChatManager2.getInstance().isConnected() && ChatClient.getInstance().isLoggedInBefore());
        // After the restart, the group share and the service chat below can only use the logins
        // kept from the earlier start.
        ScreenSupport.startAgain();

        article("89", "Float fishing");
        TestServer.document("api/favorite/article@add", "{\"code\":200,\"msg\":\"saved\"}");
        TestServer.document("api/user/follow", "{\"code\":200,\"msg\":\"followed\"}");
        ArticleDetailHtmlActivity activity = articleScreen("89");
        waitUntil(() -> shows(activity, "Float fishing"));

        // The title bar's share button opens the "more" popup, which is fetched as the latest
        // popup window recorded for the application.
        activity.findViewById(R.id.title_bar_share).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(more.getContentView(), "收藏");
        // Registered as api/favorite/article@add, the request arrives at /api/favorite/article
        // with act=add. Once it is saved, the popup's label turns to 取消收藏.
        StandInServer.Request favorite = waitFor("/api/favorite/article").get(0);
        assertEquals("add", favorite.param("act"));
        waitUntil(() -> "取消收藏".equals(((TextView) more.getContentView().findViewById(R.id.tv_collect)).getText().toString()));

        WebView page = activity.findViewById(R.id.article_html_wv);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "haodiaoyu://relation=0");
        StandInServer.Request follow = waitFor("/api/user/follow").get(0);
        assertEquals("add", follow.param("act"));
        assertEquals("501", follow.param("fuid"));

        // A config must be present and group-chat notifications switched on for the share sheet to
        // offer 同城群聊.
        DataModel.getInstance().setConfig(new ConfigModel());
        com.norvetra.lanviria.home.chat.ChatConstant.IS_NOTIFY_ENABLED = true; // as MainActivity sets it when group chat is on
        activity.findViewById(R.id.thread_share_iv).performClick();
        // Lets the main looper run so the share dialog exists before its row is tapped.
        idle();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同城群聊");
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog left after the success toast is confirmed, which starts the group chat
        // screen.
        confirmDialog();
        // The group chat is built from the Intent the article screen started, so it opens on the
        // shared conversation.
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = chat.findViewById(R.id.rv_chat);
        // The newest row must be laid out and show the share title, which is the article name plus
        // " share" taken from the share block of the answer.
        waitUntil(() -> SpotJobsTest.layoutRow(rows, rows.getAdapter().getItemCount() - 1) != null
                && shows(chat, "Float fishing share"));
        // Clears the config set above before the product part runs.
        DataModel.getInstance().setConfig(null);

        TestServer.document("store/api/goods/show", ShopJobsTest.GOODS);
        Activity product = ShopJobsTest.detail("g1");
        waitUntil(() -> shows(product, "Carbon rod"));
        // Drops earlier started Intents so the next one read is the one opened by the service row.
        shadowOf(product).clearNextStartedActivities();
        tapRow(product, "客服");
        Intent opened = shadowOf(product).getNextStartedActivity();
        assertTrue("no chat opened", opened != null);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A logged-out reader who sends a comment is sent to login; an unknown article shows the server's message. */
    @Test
    public void commentLoggedOutAndArticleMissing() throws Exception {
        // Removes the user that loggedIn() set, so the send button acts as for a reader who is not
        // logged in.
        DataModel.getInstance().setUser(null);
        article("90", "Night fishing");
        ArticleDetailHtmlActivity activity = articleScreen("90");
        waitUntil(() -> shows(activity, "Night fishing"));
        ((EditText) activity.findViewById(R.id.item_edit)).setText("hi");
        activity.findViewById(R.id.item_send).performClick();
        idle();
        // Instead of posting, send starts DefaultLoginActivity, and no request reaches
        // article/comment.
        assertEquals(DefaultLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sent("/api/article/comment").isEmpty());

        // Registered after the first screen has loaded, this 404 answer serves the next show
        // request, the one for 91, and its msg ends up as the toast.
        TestServer.document("api/article/show", "{\"code\":404,\"msg\":\"article removed\"}");
        articleScreen("91");
        waitUntil(() -> "article removed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A skill listing (SkipHelper 'list') reads article/column for its category; a row opens the article. */
    @Test
    public void browseSkillIntro() throws Exception {
        // One column page with a title and one article; nextpage 0 leaves no further page to load.
        TestServer.document("api/article/column", "{\"code\":200,\"data\":{\"title\":\"Lure skills\",\"nextpage\":0,"
                + "\"article_list\":[{\"id\":\"301\",\"title\":\"Walking the dog\",\"addtime\":\"2019-05-01\",\"click\":\"9\","
                + "\"skin\":0}]}}");
        // URL "listing" makes the screen read article/column, sending CATE_ID as catid.
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class,
                new Intent().putExtra("CATE_ID", "12").putExtra("URL", "listing")).setup().visible().get();
        assertEquals("12", waitFor("/api/article/column").get(0).param("catid"));
        waitUntil(() -> shows(activity, "Walking the dog"));
        assertTrue(shows(activity, "Lure skills"));
        tapRow(activity, "Walking the dog");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailHtmlActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a row opens the article detail with that row's id as ARTICLE_ID.
        assertEquals("301", next.getStringExtra("ARTICLE_ID"));

        // The title_Refresh button on this screen opens LearnSearchActivity.
        activity.findViewById(R.id.title_Refresh).performClick();
        assertEquals(LearnSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tackle list (freelist) reads article/topic by tid; a refused answer shows the server's message. */
    @Test
    public void browseFreeIntroRefused() throws Exception {
        // A code 500 answer; with URL "freelist" the screen reads article/topic and sends CATE_ID
        // as tid.
        TestServer.document("api/article/topic", "{\"code\":500,\"msg\":\"list closed\"}");
        Robolectric.buildActivity(IntroActivity.class,
                new Intent().putExtra("CATE_ID", "4").putExtra("URL", "freelist")).setup().visible().get();
        // The list request must have gone out with tid 4 before the refusal toast is awaited.
        assertEquals("4", waitFor("/api/article/topic").get(0).param("tid"));
        waitUntil(() -> "list closed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The skills list (jiqiao) reads article/jiqiao and lists it; a like reaches article/recommend. */
    @Test
    public void browseSkillArticlesAndLike() throws Exception {
        // Here code is the string "200", not a number, and the row's click count is "5".
        TestServer.document("api/article/jiqiao", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"article_list\":["
                + "{\"id\":\"401\",\"title\":\"Reading the water\",\"addtime\":\"2019-06-01\",\"click\":\"5\",\"idtype\":\"article\"}],"
                + "\"category\":[{\"catid\":\"1\",\"catname\":\"Basics\"}]}}");
        TestServer.document("api/article/recommend", "{\"code\":200,\"msg\":\"ok\"}");
        NewArticleListActivity activity = Robolectric.buildActivity(NewArticleListActivity.class,
                new Intent().putExtra("action", NewArticleListActivity.TYPE_JIQIAO)).setup().visible().get();
        // The first request asks for page 1.
        assertEquals("1", waitFor("/api/article/jiqiao").get(0).param("page"));
        waitUntil(() -> shows(activity, "Reading the water"));
        assertTrue(shows(activity, "技巧"));
        // Tapping the count text "5" sends a like for article 401; after the answer the count
        // reads 6.
        tapRow(activity, "5");
        assertEquals("401", waitFor("/api/article/recommend").get(0).param("id"));
        waitUntil(() -> shows(activity, "6"));
    }

    /** The bait list (erliao) reads article/erliao. */
    @Test
    public void browseBaitArticles() throws Exception {
        // The bait list gets one article; the screen title is 饵料.
        TestServer.document("api/article/erliao", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"article_list\":["
                + "{\"id\":\"402\",\"title\":\"Corn as bait\",\"addtime\":\"2019-06-02\",\"click\":\"1\"}]}}");
        NewArticleListActivity activity = Robolectric.buildActivity(NewArticleListActivity.class,
                new Intent().putExtra("action", NewArticleListActivity.TYPE_ERLIAO)).setup().visible().get();
        waitFor("/api/article/erliao");
        waitUntil(() -> shows(activity, "Corn as bait"));
        assertTrue(shows(activity, "饵料"));
    }

    /** A search sends the keyword to skill?action=search, lists the results and keeps the keyword in the history, whose row searches again. */
    @Test
    public void searchLearningArticles() throws Exception {
        // Registered as app/skill@search, the request arrives at /app/skill with action=search and
        // the keyword.
        TestServer.document("app/skill@search", "{\"code\":200,\"data\":{\"nextpage\":0,\"article_list\":["
                + "{\"id\":\"501\",\"title\":\"Catfish at night\",\"addtime\":\"2019-07-01\",\"click\":\"2\"}]}}");
        LearnSearchActivity activity = Robolectric.buildActivity(LearnSearchActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("catfish");
        tapRow(activity, "搜索");
        StandInServer.Request search = waitFor("/app/skill").get(0);
        assertEquals("search", search.param("action"));
        assertEquals("catfish", search.param("keyword"));
        waitUntil(() -> shows(activity, "Catfish at night"));

        // A fresh search screen already shows "catfish", so the history is kept outside the first
        // instance.
        LearnSearchActivity again = Robolectric.buildActivity(LearnSearchActivity.class).setup().visible().get();
        assertTrue(shows(again, "catfish"));
        android.widget.ListView history = again.findViewById(R.id.search_record);
        // Clicking the first history row runs the search again, which makes two requests to
        // /app/skill in all.
        history.performItemClick(history.getChildAt(0), 0, 0);
        waitUntil(() -> sent("/app/skill").size() == 2);
    }

    /** A search whose answer also recommends three articles lists the results with the recommendations. */
    @Test
    public void searchWithRecommendations() throws Exception {
        // Three recommended articles come alongside one result; the wait needs both a result title
        // and one recommendation to show.
        TestServer.document("app/skill@search", "{\"code\":200,\"data\":{\"nextpage\":0,\"article_list\":["
                + "{\"id\":\"511\",\"title\":\"Pike in winter\",\"addtime\":\"2019-07-02\",\"click\":\"4\"}],\"recommend\":["
                + "{\"id\":\"521\",\"title\":\"Spoons\"},{\"id\":\"522\",\"title\":\"Spinners\"},{\"id\":\"523\",\"title\":\"Jigs\"}]}}");
        LearnSearchActivity activity = Robolectric.buildActivity(LearnSearchActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("pike");
        tapRow(activity, "搜索");
        waitFor("/app/skill");
        waitUntil(() -> shows(activity, "Pike in winter") && shows(activity, "Spinners"));
    }

    /** Pictures open full-screen at the chosen one; a tap hides the title bar, save stores the picture. */
    @Test
    public void viewAndSavePicture() throws Exception {
        // Only pike.png is served. Position 1 points at pike, so the picture that is saved is the
        // one the server holds.
        TestServer.document("pics/pike.png", "PNG");
        ArrayList<Picture> pictures = pictures(TestServer.start().url() + "pics/perch.png", TestServer.start().url() + "pics/pike.png");
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class, new Intent()
                .putParcelableArrayListExtra("PICTURE_LIST", pictures).putExtra("POSITION", 1)).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.image_view_pager);
        assertEquals(1, pager.getCurrentItem());
        tapRow(activity, "保存");
        waitFor("/pics/pike.png");
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
        // The toast text after the 图片已保存到 prefix is the saved file's path, which must exist as a
        // file.
        String saved = ShadowToast.getTextOfLatestToast().substring("图片已保存到".length());
        assertTrue(new java.io.File(saved).isFile());
    }

    /** Picked photos can be deleted one by one; back returns what is left, and deleting the last one closes. */
    @Test
    public void deletePickedPhotos() throws Exception {
        // ADAPTER_POSITION 3 is not used to pick a picture; the result hands it back unchanged.
        StorePictureActivity activity = Robolectric.buildActivity(StorePictureActivity.class, new Intent()
                .putParcelableArrayListExtra("PICTURE_LIST", pictures("file:///a.jpg", "file:///b.jpg"))
                .putExtra("ADAPTER_POSITION", 3)).setup().visible().get();
        activity.findViewById(R.id.iv_delete).performClick();
        // After the first delete one photo is left, so the screen stays open.
        confirmDialog();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_delete).performClick();
        confirmDialog();
        // Deleting the second and last photo finishes the screen with RESULT_OK and an empty list.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getParcelableArrayListExtra("PICTURE_LIST").isEmpty());
        assertEquals(3, result.getIntExtra("ADAPTER_POSITION", 0));
    }

    /** Opened at a position past the end, the viewer shows the last photo, and deleting it removes that photo. */
    @Test
    public void deleteWhenOpenedPastTheEnd() throws Exception {
        // POSITION 5 is past the end of the two photos, and the pager lands on index 1, the last
        // one.
        StorePictureActivity activity = Robolectric.buildActivity(StorePictureActivity.class, new Intent()
                .putParcelableArrayListExtra("PICTURE_LIST", pictures("file:///a.jpg", "file:///b.jpg"))
                .putExtra("POSITION", 5)).setup().visible().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.image_view_pager)).getCurrentItem());
        activity.findViewById(R.id.iv_delete).performClick();
        confirmDialog();
        // Back returns the remaining list: a.jpg alone, since b.jpg was the one shown and deleted.
        activity.findViewById(R.id.iv_back).performClick();
        ArrayList<Picture> left = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("PICTURE_LIST");
        assertEquals(1, left.size());
        assertEquals("file:///a.jpg", left.get(0).url);
    }

    /**
     * Registers one api/article/show answer whatever aid is asked for. The name fills name, title
     * and share title, while id appears only in the share url. Support "12", replies 3, author uid
     * "501" and yes_favor "0" are the numbers the tests check.
     */
    private static void article(String id, String name) throws Exception {
        TestServer.document("api/article/show", "{\"code\":200,\"data\":{\"name\":\"" + name + "\",\"catid\":\"3\","
                + "\"article\":{\"title\":\"" + name + "\",\"support\":\"12\",\"replies\":3,\"uid\":\"501\",\"yes_favor\":\"0\"},"
                + "\"share\":{\"title\":\"" + name + " share\",\"url\":\"http://127.0.0.1/a/" + id + "\"}}}");
    }

    /**
     * Opens the detail screen for the id and returns only after ScreenSupport.pageLoaded has run
     * on its web view, so callers can read the page at once.
     */
    private static ArticleDetailHtmlActivity articleScreen(String id) throws Exception {
        ArticleDetailHtmlActivity activity = Robolectric.buildActivity(ArticleDetailHtmlActivity.class,
                new Intent().putExtra("ARTICLE_ID", id)).setup().visible().get();
        pageLoaded(activity.findViewById(R.id.article_html_wv));
        return activity;
    }

    /**
     * Makes one Picture per url in the given order, with only url set; no urls gives an empty
     * list.
     */
    private static ArrayList<Picture> pictures(String... urls) {
        ArrayList<Picture> pictures = new ArrayList<>();
        for (String url : urls) {
            Picture picture = new Picture();
            picture.url = url;
            pictures.add(picture);
        }
        return pictures;
    }
}
