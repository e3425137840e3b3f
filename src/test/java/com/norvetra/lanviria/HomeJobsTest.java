/*
 * Exercises the home tab and its feed pager, the city picker, search, the QR scanner and card, the
 * publish menu, the local hub and the video hub under Robolectric on a 360×780 dp screen, with
 * each route answered by a document registered through TestServer. Before every test it grants all
 * permissions the app requests, sets a fixed config answer, calls ForumJobsTest.answerUpdateCheck,
 * and clears the DataModel user and config, so each screen starts logged out and requests its
 * config again. After every test the update route is removed. Recorded requests persist across
 * tests, so tests count them before acting and compare afterwards. TestServer.until polls for
 * asynchronous results, and row and rowText wait for a RecyclerView to lay out a position before
 * reading it.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvetra.lanviria.ScreenSupport.shows;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.norvetra.lanviria.add.AddFishingActivity;
import com.norvetra.lanviria.add.AddMenuPopup;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.dao.SearchDao;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.ThreadSubListActivity;
import com.norvetra.lanviria.home.city.CityActivity;
import com.norvetra.lanviria.home.weather.WeatherActivity;
import com.norvetra.lanviria.home.search.view.NewSearchActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.home.zxing.activity.CaptureActivity;
import com.norvetra.lanviria.home.zxing.activity.MyTDCActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.DynamicShareActivity;
import com.norvetra.lanviria.user.NewNearbyManActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.home.HomeFragment;
import com.norvetra.lanviria.home.NewShortVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** Home and discovery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeJobsTest {

    /**
     * The config answer given before every test. Its authkey is k1.
     */
    private static final String CONFIG = "{\"code\":200,\"data\":{\"authkey\":\"k1\",\"app_domain\":\"\",\"index\":{\"advert_status\":\"0\"}}}";

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Grants every permission listed in the app's own package info, so permission checks in the
     * screens under test pass.
     */
    @Before
    public void config() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        TestServer.document("api/init/config", CONFIG);
        ForumJobsTest.answerUpdateCheck();
        // Clearing the config makes MainActivity request it again; the first home test asserts
        // that this request happens.
        DataModel.getInstance().setConfig(null);
        DataModel.getInstance().setUser(null);
    }

    /**
     * Removes the update route after every test so its answer does not carry into the next one.
     */
    @After
    public void restore() {
        TestServer.remove("api/init/update");
    }

    /**
     * MainActivity adds the home fragment under the tab_home string as its tag, so the fragment is
     * found by that tag.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_home));
    }

    /**
     * Three tabs with the share tab as default. Each tab names the request URL its own list is
     * loaded from.
     */
    private static final String HOME_TABS = "{\"code\":200,\"data\":{\"cards\":[],\"tabs\":["
            + "{\"type\":\"share\",\"name\":\"动态\",\"is_default\":1,\"request\":{\"url\":\"share/feed\"}},"
            + "{\"type\":\"svideo\",\"name\":\"小视频\",\"request\":{\"url\":\"shipin/list\"}},"
            + "{\"type\":\"portal\",\"name\":\"推荐\",\"request\":{\"url\":\"portal/list\"}}]}}";

    /** The row the list has laid out at a position, once it has (null if it does not within 10 s). */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // The wait's result is not checked here. Instead the holder is read again, and null is
        // returned if the position never got laid out.
        TestServer.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in the row the list has laid out at a position. */
    static String rowText(RecyclerView list, int position, int id) throws InterruptedException {
        // a load-more or empty row may stand at the position until the answer is bound
        TestServer.until(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(id) != null);
        // By this point the row holds the view with that id, so row returns at once and the cast
        // reads its text.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The home tab loads the config, then the home index, and shows its title bar, a banner as tall as its fraction of the width, menu cards and feed; a menu opens its forum. */
    @Test
    public void homeShowsTheIndexMenusAndSearchText() throws Exception {
        // top_nav supplies the search hint and the weather. The cards are an advert with
        // aspect_ratio 0.4 and a menu with one forum entry, id 7. There is one share tab, whose
        // feed is documented next.
        TestServer.document("api/home/index", "{\"code\":200,\"data\":{"
                + "\"top_nav\":{\"bg_color\":\"#112233\",\"color\":\"#ffffff\",\"search\":\"搜钓点\",\"weather\":{\"temp\":\"21°\",\"info\":\"晴\",\"press\":\"1012\"}},"
                + "\"cards\":[{\"type\":\"activity_advert\",\"aspect_ratio\":0.4,\"bg_image\":\"\",\"redirect\":{\"idtype\":\"adv\",\"style\":\"thread\",\"id\":\"55120\"}},"
                + "{\"type\":\"menu_all\",\"sub_data\":[{\"name\":\"路亚\",\"idtype\":\"forum\",\"style\":\"list\",\"id\":\"7\"}]}],"
                + "\"tabs\":[{\"type\":\"share\",\"name\":\"动态\",\"is_default\":1,\"request\":{\"url\":\"share/feed\"}}]}}");
        TestServer.document("api/share/feed", "{\"code\":\"200\",\"data\":{\"nextpage\":\"0\",\"feeds\":[{\"id\":\"5\",\"idtype\":\"share\",\"uid\":\"8\",\"username\":\"老钓\",\"message\":\"上鱼了\",\"style\":\"one\"}]}}");
        // Taken before MainActivity is built, so only requests made by this test raise the counts.
        int configs = TestServer.sent("/api/init/config").size();
        int homes = TestServer.sent("/api/home/index").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        HomeFragment home = home(main);
        View view = home.getView();
        // The config check comes after the home index wait because the config is requested first,
        // so it is already recorded by then.
        assertTrue(TestServer.until(() -> TestServer.sent("/api/home/index").size() > homes));
        assertTrue(TestServer.sent("/api/init/config").size() > configs);
        TextView search = view.findViewById(R.id.bar_search_tv);
        assertTrue(TestServer.until(() -> "搜钓点".contentEquals(search.getText())));
        // The weather view joins temp and info with no separator. press does not appear in the
        // view.
        assertEquals("21°晴", ((TextView) view.findViewById(R.id.tv_title_bar_action_weather)).getText().toString());
        GridView grid = view.findViewWithTag("customGridView");
        // One menu entry in the document gives one grid item.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(TestServer.until(() -> ScreenSupport.shows(main, "路亚") && ScreenSupport.shows(main, "老钓")));
        View banner = ((ViewGroup) view.findViewById(R.id.header_fragment_home)).getChildAt(0);
        // The banner is the first child of the header and must sit above the menu grid.
        assertTrue(banner.isShown() && banner.getBottom() <= grid.getTop());
        // The banner height is the screen's pixel width times the card's aspect_ratio, truncated
        // to int. For example, a 360-pixel width gives (int)(360*0.4) = 144.
        assertEquals((int) (view.getResources().getDisplayMetrics().widthPixels * 0.4), banner.getHeight());
        ScreenSupport.tapRow(main, "路亚");
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreadSubListActivity.class.getName(), forum.getComponent().getClassName());
        // The forum id from the menu entry is passed as ID.
        assertEquals("7", forum.getStringExtra("ID"));
    }

    /** A menu card pointing at the forum's shares opens the all-shares page, not a thread. */
    @Test
    public void forumShareMenuOpensAllShares() throws Exception {
        // A forum entry whose style is share, instead of list as in the test above.
        TestServer.document("api/home/index", "{\"code\":200,\"data\":{\"cards\":[{\"type\":\"menu_all\","
                + "\"sub_data\":[{\"name\":\"钓友圈\",\"idtype\":\"forum\",\"style\":\"share\",\"id\":\"3\"}]}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(TestServer.until(() -> ScreenSupport.shows(main, "钓友圈")));
        ScreenSupport.tapRow(main, "钓友圈");
        Intent shares = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicShareActivity.class.getName(), shares.getComponent().getClassName());
        // TYPE_ALL_SHARE selects the all-shares mode of the share screen.
        assertEquals("TYPE_ALL_SHARE", shares.getStringExtra("TYPE"));
    }

    /** A home index the server refuses shows the error state and its message. */
    @Test
    public void homeIndexErrorShowsRetry() throws Exception {
        // A code other than 200 with a msg. The home shows the failure text and the msg appears as
        // a toast.
        TestServer.document("api/home/index", "{\"code\":500,\"msg\":\"维护中\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View view = home(main).getView();
        assertTrue(TestServer.until(() -> shows(view, "加载失败，点击重试")));
        assertEquals("维护中", ShadowToast.getTextOfLatestToast());
    }

    /** The home pager shows the configured tabs; the share tab lists shares, the short-video tab opens a video. */
    @Test
    public void homeFeedTabsLoadTheirOwnLists() throws Exception {
        TestServer.document("api/home/index", HOME_TABS);
        TestServer.document("api/share/feed", "{\"code\":\"200\",\"data\":{\"nextpage\":\"0\",\"feeds\":[{\"id\":\"5\",\"idtype\":\"share\",\"uid\":\"8\",\"username\":\"老钓\",\"message\":\"上鱼了\",\"style\":\"one\"}]}}");
        // The video tab's list is documented under app/ while the share feed is under api/, and
        // the request checked below goes to /app/shipin/list.
        TestServer.document("app/shipin/list", "{\"code\":200,\"data\":{\"nextpage\":0,\"feeds\":[{\"id\":\"88\",\"message\":\"鲤鱼\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        HomeFragment home = home(main);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // The pager adapter is set only once the index answer is bound, so the wait covers both
        // its creation and its three tabs.
        assertTrue(TestServer.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertEquals("小视频", pager.getAdapter().getPageTitle(1).toString());
        // The share tab is the default, so its feed loads without any page change.
        assertTrue(TestServer.until(() -> !TestServer.sent("/api/share/feed").isEmpty()));
        Fragment shares = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView shareList = shares.getView().findViewById(R.id.swipe_target);
        assertTrue(TestServer.until(() -> shareList.getAdapter().getItemCount() > 0));
        assertEquals("老钓", rowText(shareList, 0, R.id.share_user_name_tv));

        // Moving to the short-video page makes that tab request its list.
        pager.setCurrentItem(1);
        assertTrue(TestServer.until(() -> !TestServer.sent("/app/shipin/list").isEmpty()));
        Fragment videos = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView videoList = videos.getView().findViewById(R.id.swipe_target);
        row(videoList, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewShortVideoActivity.class.getName(), next.getComponent().getClassName());
        // The tapped video's id, 88, is passed as EXTRA_SV_ID.
        assertEquals("88", next.getStringExtra("EXTRA_SV_ID"));
    }

    /** The city button opens the picker; a city found by its name and by its pinyin comes back to the title and reloads the home for it. */
    @Test
    public void pickedCityBecomesTheHomeCity() throws Exception {
        // An index with no cards is enough here; the test only needs the title bar.
        TestServer.document("api/home/index", "{\"code\":200,\"data\":{\"cards\":[]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View view = home(main).getView();
        assertTrue(TestServer.until(() -> !TestServer.sent("/api/home/index").isEmpty()));
        view.findViewById(R.id.title_bar_city).performClick();
        // This recorded request is reused below to deliver the picker's result back to the main
        // screen.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), request.getComponent().getClassName());

        CityActivity picker = Robolectric.buildActivity(CityActivity.class, request).setup().visible().get();
        EditText search = picker.findViewById(R.id.editText);
        ListView cities = picker.findViewById(R.id.country_lvcountry);
        // The filter is tried by the city's name and then by a pinyin prefix. Each time it must
        // narrow the list to exactly one shown row.
        search.setText("杭州");
        assertTrue(TestServer.until(() -> cities.getCount() == 1 && cities.getChildCount() == 1 && shows(cities.getChildAt(0), "杭州")));
        search.setText("hangz");
        assertTrue(TestServer.until(() -> cities.getCount() == 1 && cities.getChildCount() == 1 && shows(cities.getChildAt(0), "杭州")));
        View row = cities.getChildAt(0);
        // Clicking the row by its own position picks the city, and the picker finishes with
        // RESULT_OK.
        cities.performItemClick(row, cities.getPositionForView(row), 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Counted here, so the wait below sees the reload caused by the returned city.
        int before = TestServer.sent("/api/home/index").size();
        // Hands the picker's result intent to the main screen as the answer to the original
        // request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("杭州", ((TextView) view.findViewById(R.id.title_bar_city)).getText().toString());
        assertTrue(TestServer.until(() -> TestServer.sent("/api/home/index").size() > before));
        // The reload carries the picked city as city_code, asserted here as 330100.
        assertEquals("330100", TestServer.last("/api/home/index").param("city_code"));
    }

    /** Typing asks for suggestions; picking one searches every tab, the "all" tab asks serach/index, the word joins the history, and a found article opens from its title. */
    @Test
    public void searchSuggestsThenSearchesAllAndKeepsHistory() throws Exception {
        SearchDao.getInstance(1).delete(); // the history database outlives the tests that searched before
        // The search routes are spelled serach, exactly as the app requests them.
        TestServer.document("api/serach/select", "{\"code\":200,\"data\":{\"list\":[{\"keyword\":\"鲫鱼饵料\"}]}}");
        // One result section, of type article, holding a single article with id 4.
        TestServer.document("api/serach/index", "{\"code\":200,\"data\":{\"nextpage\":0,\"matches\":[],\"search_data\":["
                + "{\"title\":\"文章\",\"type\":\"article\",\"list\":[{\"id\":\"4\",\"idtype\":\"article\",\"title\":\"冬季鲫鱼饵料\"}]}]}}");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.etEditor)).setText("鲫鱼");
        RecyclerView hints = search.findViewById(R.id.rcySearchHint);
        assertTrue(TestServer.until(() -> hints.isShown() && hints.getAdapter() != null));
        // Suggestions are requested with the typed text as keyword.
        assertEquals("鲫鱼", TestServer.last("/api/serach/select").param("keyword"));
        // Tapping the first suggestion searches for the suggestion's keyword, not the typed text,
        // as the index request's keyword shows.
        row(hints, 0).performClick();

        assertTrue(search.findViewById(R.id.lySearchResult).isShown());
        ViewPager results = search.findViewById(R.id.fragment_view_pager);
        // The result pager has seven tabs, and the all tab is the one that requests serach/index.
        assertEquals(7, results.getAdapter().getCount());
        assertTrue(TestServer.until(() -> !TestServer.sent("/api/serach/index").isEmpty()));
        assertEquals("鲫鱼饵料", TestServer.last("/api/serach/index").param("keyword"));
        RecyclerView history = search.findViewById(R.id.historySerach);
        // The history was emptied at the start, so the one search just made is its only entry.
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(TestServer.until(() -> ScreenSupport.shows(search, "冬季鲫鱼饵料")));
        ScreenSupport.tapRow(search, "冬季鲫鱼饵料");
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleDetailHtmlActivity.class.getName(), article.getComponent().getClassName());
        // The article's id is passed as ARTICLE_ID.
        assertEquals("4", article.getStringExtra("ARTICLE_ID"));
    }

    /** A first search puts its word in the history, which shows again when the editor is cleared. */
    @Test
    public void firstSearchShowsTheHistory() throws Exception {
        // Emptying the history first is why the history panel is hidden when the screen opens.
        SearchDao.getInstance(1).delete();
        TestServer.document("api/serach/select", "{\"code\":200,\"data\":{\"list\":[{\"keyword\":\"鲫鱼饵料\"}]}}");
        TestServer.document("api/serach/index", "{\"code\":200,\"data\":{\"nextpage\":0,\"matches\":[],\"search_data\":[]}}");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().visible().get();
        assertFalse(search.findViewById(R.id.lyHistory).isShown());
        ((EditText) search.findViewById(R.id.etEditor)).setText("鲫鱼");
        RecyclerView hints = search.findViewById(R.id.rcySearchHint);
        assertTrue(TestServer.until(hints::isShown));
        TestServer.enableTaps();
        // Submitting the typed word shows the results and puts the word in the history.
        search.findViewById(R.id.tvReturn).performClick();
        assertTrue(search.findViewById(R.id.lySearchResult).isShown());
        TestServer.enableTaps();
        // Clearing the editor hides the results and shows the history panel, which should now list
        // the searched word.
        search.findViewById(R.id.imgClear).performClick();
        assertTrue(search.findViewById(R.id.lyHistory).isShown());
        ScreenSupport.waitUntil(() -> ScreenSupport.shows(search.findViewById(R.id.historySerach), "鲫鱼"));
    }

    /** A one-character keyword is refused with a message and not searched. */
    @Test
    public void oneCharacterSearchIsRefused() throws Exception {
        // Only the search screen is used here; no route is documented, since nothing should be
        // requested.
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.etEditor)).setText("鱼");
        search.findViewById(R.id.tvReturn).performClick();
        // The keyword is refused with this exact toast before any search starts.
        assertEquals("搜索关键字不能少于两个字", ShadowToast.getTextOfLatestToast());
        // The results panel stays hidden after the refused search.
        assertFalse(search.findViewById(R.id.lySearchResult).isShown());
    }

    /** The scan button opens the scanner; an angler's invite code opens their profile, and a web address goes to a browser. */
    @Test
    public void scannedCodeOpensProfileOrBrowser() throws Exception {
        TestServer.document("api/home/index", "{\"code\":200,\"data\":{\"cards\":[]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        home(main).getView().findViewById(R.id.bar_search_saoma).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // A scanned address carrying uid=42 opens that angler's profile, with 42 passed as Uid.
        capture.handleResult(new Result("http://m.scanapp.example/app/download?uid=42", null, null, BarcodeFormat.QR_CODE), null);
        Intent profile = shadowOf(capture).getNextStartedActivity();
        assertEquals(UserFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("42", profile.getStringExtra("Uid"));

        // Registers a browser activity for a VIEW intent in the BROWSABLE category on this
        // address, so the test's package manager has a handler for it.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fish.example/spot/1")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        shadowOf(capture.getPackageManager()).addResolveInfoForIntent(browse, browser);
        capture.handleResult(new Result("https://fish.example/spot/1", null, null, BarcodeFormat.QR_CODE), null);
        Intent web = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The browser intent carries the scanned address unchanged as its data.
        assertEquals("https://fish.example/spot/1", web.getDataString());
    }

    /** A picture that holds no text is reported, and nothing opens. */
    @Test
    public void emptyDecodedPictureIsReported() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Decoded text that is empty produces a toast and no navigation.
        capture.handleDecodedText("");
        assertEquals("解析到的数据为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    /** My QR card shows my name and city from user/qrcode. */
    @Test
    public void myQrCardShowsTheServersCard() throws Exception {
        // The card loads only for a logged-in user.
        DataModel.getInstance().setUser(user());
        // gender 1 is expected to show the male sign, as asserted below.
        TestServer.document("api/user/qrcode", "{\"code\":200,\"data\":{\"username\":\"老钓\",\"gender\":\"1\",\"residecity\":\"广州\",\"qr_code\":\"\",\"avatar\":\"\"}}");
        MyTDCActivity card = Robolectric.buildActivity(MyTDCActivity.class).setup().get();
        TextView name = card.findViewById(R.id.tdc_author_name);
        assertTrue(TestServer.until(() -> "老钓".contentEquals(name.getText())));
        assertEquals("广州", ((TextView) card.findViewById(R.id.tdc_author_location)).getText().toString());
        assertTrue(card.findViewById(R.id.tdc_sex_man).getVisibility() == View.VISIBLE);
    }

    /** A logged-out user is sent to log in instead of loading a card. */
    @Test
    public void myQrCardAsksALoggedOutUserToLogIn() throws Exception {
        // Counted first because qrcode requests from earlier tests remain recorded. The user was
        // cleared before the test.
        int before = TestServer.sent("/api/user/qrcode").size();
        MyTDCActivity card = Robolectric.buildActivity(MyTDCActivity.class).setup().get();
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(DefaultLoginActivity.class.getName(), next.getComponent().getClassName());
        // 200 ms of real time lets any request sent from another thread be recorded before the
        // count is compared.
        Thread.sleep(200);
        assertEquals(before, TestServer.sent("/api/user/qrcode").size());
    }

    /** The "+" button opens the publish menu; its entries open the publish screens with their types. */
    @Test
    public void publishMenuOpensThePublishScreens() throws Exception {
        TestServer.document("api/home/index", "{\"code\":200,\"data\":{\"cards\":[]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        home(main).getView().findViewById(R.id.home_shop_iv).performClick();
        // The menu is read from the shadow application's latest popup and must be an AddMenuPopup
        // that is showing.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu instanceof AddMenuPopup && menu.isShowing());
        menu.getContentView().findViewById(R.id.add_ask_tv).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(NewAddThreadActivity.class.getName(), ask.getComponent().getClassName());
        // The ask entry opens the thread publisher with TYPE 36.
        assertEquals(36, ask.getIntExtra("TYPE", 0));
        // Tapping an entry also dismisses the menu.
        assertFalse(menu.isShowing());

        home(main).getView().findViewById(R.id.home_shop_iv).performClick();
        // The second entry is tapped through the same menu instance captured earlier.
        menu.getContentView().findViewById(R.id.add_fisher_tv).performClick();
        Intent spot = shadowOf(main).getNextStartedActivity();
        assertEquals(AddFishingActivity.class.getName(), spot.getComponent().getClassName());
        // The spot entry opens the fishing publisher with TYPE 1.
        assertEquals(1, spot.getIntExtra("TYPE", 0));
    }

    /** The local tab loads local/hot for the city and lists its sections, its weather (which opens the forecast) and local posts, which open. */
    @Test
    public void localHubListsSectionsAndPosts() throws Exception {
        TestServer.document("api/home/index", "{\"code\":200,\"data\":{\"cards\":[]}}");
        // Two sections (nearby and weather) plus one thread give the three adapter items the test
        // waits for.
        TestServer.document("api/local/hot", "{\"code\":200,\"data\":{"
                + "\"section_list\":[{\"name\":\"附近钓友\",\"info\":\"12人\",\"target\":\"nearby\"},"
                + "{\"target\":\"weather\",\"temperature\":\"18°\",\"info\":\"多云\",\"city\":\"广州\"}],"
                + "\"thread_list\":[{\"tid\":\"901\",\"subject\":\"水库爆护\",\"author\":\"老钓\",\"style\":\"thread\",\"dateline\":\"今天\",\"message\":\"连竿\",\"replies\":\"3\",\"recommends\":\"0\",\"imagesList\":[]}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Idling after the switch lets the fragment transaction run, so the local fragment can
        // then be found by its tag.
        main.switchTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment local = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_fellow));
        RecyclerView list = local.getView().findViewById(R.id.fellow_recycler);
        assertTrue(TestServer.until(() -> list.getAdapter().getItemCount() == 3));
        // The local request must carry some city_code. Its value is not checked.
        assertTrue(TestServer.last("/api/local/hot").param("city_code") != null);

        // Waits until the first row is laid out before looking for its text.
        row(list, 0);
        assertTrue(TestServer.until(() -> ScreenSupport.shows(main, "附近钓友")));
        ScreenSupport.tapRow(main, "附近钓友");
        assertEquals(NewNearbyManActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ScreenSupport.shows(main, "18°") && ScreenSupport.shows(main, "多云"));
        // This label is not in the document, so it comes from the weather section's own layout.
        ScreenSupport.tapRow(main, "未来天气");
        assertEquals(WeatherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Scrolls so the thread at position 2 is laid out before it is tapped.
        list.scrollToPosition(2);
        row(list, 2);
        ScreenSupport.tapRow(main, "水库爆护");
        Intent thread = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreadHtmlActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("901", thread.getStringExtra("ARTICLE_ID"));
    }

    /** A video praised in the hub's hottest list stays praised (not tappable again) after it is scrolled away and back. */
    @Test
    public void praisedVideoStaysPraisedWhenScrolledBack() throws Exception {
        // Builds 30 videos with ids 70 to 99 and titles Carp 0 to Carp 29, each with click 90 and
        // is_support 0. For example, i=0 gives id 70 and title Carp 0.
        StringBuilder videos = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            videos.append(i == 0 ? "" : ",").append("{\"id\":\"").append(70 + i).append("\",\"title\":\"Carp ").append(i)
                    .append("\",\"click\":\"90\",\"is_support\":\"0\"}");
        }
        // The index list is empty, so only the hot list on page 1 has videos.
        TestServer.document("api/shipin/index", "{\"code\":200,\"data\":{\"nextpage\":0,\"video_list\":[]}}");
        TestServer.document("api/shipin/hot", "{\"code\":200,\"data\":{\"nextpage\":0,\"article_list\":[" + videos + "]}}");
        // The praise request answers code 200.
        TestServer.document("api/article/recommend", "{\"code\":200,\"msg\":\"ok\"}");
        com.norvetra.lanviria.home.video.HomeVideoActivity hub = Robolectric.buildActivity(
                com.norvetra.lanviria.home.video.HomeVideoActivity.class).setup().visible().get();
        ViewPager pages = hub.findViewById(R.id.viewPager);
        // The result of this wait is not asserted; page 1 is then selected to show the hot list.
        TestServer.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(1);
        assertTrue(TestServer.until(() -> ScreenSupport.shows(hub, "Carp 0")));
        // The list is the first RecyclerView inside page 1's fragment view.
        RecyclerView list = (RecyclerView) SpotJobsTest.findFirst(
                ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView(), RecyclerView.class);
        int before = TestServer.sent("/api/article/recommend").size();
        row(list, 0).findViewById(R.id.iv_praise).performClick();
        assertTrue(TestServer.until(() -> TestServer.sent("/api/article/recommend").size() > before));
        // The praise is sent with the first video's id, 70.
        assertEquals("70", TestServer.last("/api/article/recommend").param("id"));
        // The count shown must go from 90 to 91 after the praise.
        assertTrue(TestServer.until(() -> "91".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_praise)).getText().toString())));

        // Scrolling to the last item until position 0 has no holder forces its view to be
        // recycled. When it comes back, position 0 must be bound again from the list's data.
        list.scrollToPosition(29);
        assertTrue(TestServer.until(() -> list.findViewHolderForAdapterPosition(0) == null));
        list.scrollToPosition(0);
        android.widget.ImageView praise = row(list, 0).findViewById(R.id.iv_praise);
        // After scrolling back, the icon must still be the green praise drawable and not
        // clickable, and the count must still read 91.
        assertEquals(R.drawable.ic_green_praise, shadowOf(praise.getDrawable()).getCreatedFromResId());
        assertFalse(praise.isClickable());
        assertEquals("91", ((TextView) row(list, 0).findViewById(R.id.tv_praise)).getText().toString());
    }

    /**
     * A logged-in test user with id 7 and authkey ak7, set only by the QR card test.
     */
    private static User user() {
        User user = new User();
        user.userId = "7";
        user.authkey = "ak7";
        user.userName = "老钓";
        return user;
    }
}
