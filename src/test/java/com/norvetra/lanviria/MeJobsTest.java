/*
 * Robolectric tests for the member centre, profile editing, collections, footprints, level and
 * coin pages, daily sign-in, settings and published shares, each driving real activities against
 * canned JSON answers registered on TestServer. Every test begins from reset(), which restores the
 * app and registers the member record with a male gender, and most tests then log in through
 * ShopJobsTest.login. A typical test registers the answers it needs, starts a screen, and waits
 * with TestServer.until for the loaded text. Before a tap it counts the requests already sent to a
 * path, so that await returns the request that tap caused rather than an earlier one. The server
 * is started once for the class, and some tests remove the answers they registered at their end.
 */
package com.norvetra.lanviria;

import static com.norvetra.lanviria.ShopJobsTest.await;
import static com.norvetra.lanviria.ShopJobsTest.decor;
import static com.norvetra.lanviria.TestServer.last;
import static com.norvetra.lanviria.ShopJobsTest.list;
import static com.norvetra.lanviria.ShopJobsTest.login;
import static com.norvetra.lanviria.ScreenSupport.shows;
import static com.norvetra.lanviria.ShopJobsTest.start;
import static com.norvetra.lanviria.ShopJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.store.MyIndentActivity;
import com.norvetra.lanviria.user.ChangeNameActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.FishGoldActivity;
import com.norvetra.lanviria.user.MySignAndLevelActivity;
import com.norvetra.lanviria.user.NewThreadActivity;
import com.norvetra.lanviria.user.OpinionListActivity;
import com.norvetra.lanviria.user.SettingActivity;
import com.norvetra.lanviria.user.UserEditActivity;
import com.norvetra.lanviria.user.UserFootprintActivity;
import com.norvetra.lanviria.user.UserLevelActivity;
import com.norvetra.server.StandInServer;
import com.norvetra.util.ui.PermissionsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Me, profile and settings. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Canned member record with one format slot for the gender. Its figures drive the centre's
     * checks: diaobi 120 and credit 30 become the coin and points texts, order_nopay_count 1 shows
     * the unpaid badge, order_nosend_count 0 hides the shipment badge, and store_token st7 is what
     * AppConstants.storeKey must end up holding.
     */
    static final String MY = "{\"code\":200,\"data\":{\"member\":{\"uid\":\"7\",\"username\":\"Angler7\",\"sex\":\"%s\",\"diaobi\":120,\"credit\":30,"
            + "\"level\":\"3\",\"level_now\":\"3\",\"level_next\":\"100\",\"user_title\":\"钓手\",\"next_level_title\":\"老钓手\",\"thread_count\":\"5\",\"attent_count\":\"2\",\"fans\":\"9\","
            + "\"groupid\":\"10\",\"notify_count\":\"0\",\"is_sign\":\"0\",\"store_token\":\"st7\"},"
            + "\"order\":{\"order_nopay_count\":\"1\",\"order_join_count\":\"0\",\"order_nosend_count\":\"0\",\"order_noreceipt_count\":\"2\","
            + "\"order_noeval_count\":\"0\",\"redpacket_count\":\"3\"}}}";

    /**
     * Runs once for the whole class rather than before each test, so every test talks to the same
     * running server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void reset() throws Exception {
        // Restores the app state first, so the member record registered next applies to a fresh
        // app.
        ShopJobsTest.resetApp();
        // The male gender is the default, so a test that needs another gender registers its own
        // variant after this.
        TestServer.document("api/user/my", String.format(MY, "男"));
    }

    /**
     * Builds and sets up the main screen, then clicks the tab at index 4, the fifth one, which
     * holds the member centre. The member data arrives asynchronously, so callers still wait for
     * its text.
     */
    static MainActivity centre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getTabHost().getTabWidget().getChildTabViewAt(4).performClick();
        return main;
    }

    /** My centre loads my member data and shows name, coins, points and order badges; my orders open from it. */
    @Test
    public void centreShowsMemberAndOrders() throws Exception {
        // Logged in, the centre asks for the member record. The name is waited for first because
        // the coin, points and badge values come from the same answer.
        login();
        MainActivity main = centre();
        assertTrue(TestServer.until(() -> shows(decor(main), "Angler7")));
        assertTrue(shows(decor(main), "钓币120"));
        assertTrue(shows(decor(main), "积分30"));
        TextView unpaid = decor(main).findViewById(R.id.user_obligation_count);
        assertEquals("1", unpaid.getText().toString());
        assertEquals(View.VISIBLE, unpaid.getVisibility());
        assertEquals(View.GONE, decor(main).findViewById(R.id.user_shipments_count).getVisibility());
        assertEquals("st7", AppConstants.storeKey);
        // Empties the queue of started activities so the next assertion sees only what the row tap
        // starts.
        shadowOf(main).clearNextStartedActivities();
        ScreenSupport.tapRow(main, "我的订单");
        assertEquals(MyIndentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged out, the centre offers login and sends there; no member data is asked for. */
    @Test
    public void centreLoggedOutOffersLogin() throws Exception {
        // Counted before the centre opens and compared at the end, which proves the logged-out
        // centre sends no member request. No login() call precedes it.
        int asked = TestServer.sent("/api/user/my").size();
        MainActivity main = centre();
        assertTrue(TestServer.until(() -> shows(decor(main), "立即登录")));
        shadowOf(main).clearNextStartedActivities();
        ScreenSupport.tapRow(main, "立即登录");
        assertEquals(DefaultLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(asked, TestServer.sent("/api/user/my").size());
    }

    /** The profile editor shows my data; choosing a gender sends it and shows what the server then holds. */
    @Test
    public void editProfileGender() throws Exception {
        // The editor shows name and sex at once, with no wait, so they are set on the logged-in
        // user before it starts.
        User user = login();
        user.userName = "Angler7";
        user.sex = "男";
        TestServer.document("api/user/profile@gender", "{\"code\":200,\"msg\":\"修改成功\"}");
        // The reload after the change answers with the female gender, so the last check can only
        // pass once the screen shows what the server sent back.
        TestServer.document("api/user/my", String.format(MY, "女"));
        Activity edit = start(UserEditActivity.class, null);
        assertTrue(shows(decor(edit), "Angler7"));
        assertTrue(shows(decor(edit), "男"));
        int sends = TestServer.sent("/api/user/profile").size();
        ScreenSupport.tapRow(edit, "性别");
        // Picks item index 2 of the gender dialog; the request then carries the value 2 among its
        // form fields.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        StandInServer.Request sent = await("/api/user/profile", sends);
        assertEquals("gender", sent.param("act"));
        assertTrue(sent.fields.containsValue("2"));
        assertTrue(TestServer.until(() -> shows(decor(edit), "女")));

        ScreenSupport.tapRow(edit, "手机号");
        // The phone row starts the registration screen for a result, flagged with isChangeNum so
        // it changes the number instead of registering.
        Intent phone = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(com.norvetra.lanviria.user.RegActivity.class.getName(), phone.getComponent().getClassName());
        assertTrue(phone.getBooleanExtra("isChangeNum", false));
        // Runs pending main-thread work so the effects of the previous tap are settled before the
        // next row is tapped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ScreenSupport.tapRow(edit, "微信");
        // No app for this row is installed under Robolectric, so the row shows the not-installed
        // toast.
        assertEquals("未安装应用", ShadowToast.getTextOfLatestToast());
    }

    /** 我的收藏 opens from the centre on the saved threads; its 文章 tab shows the saved articles. */
    @Test
    public void collectionsOpenAndSwitchTabs() throws Exception {
        login();
        // One answer per tab of the favorites screen, thread and article, on the same path.
        TestServer.document("api/user/favorites@thread", "{\"code\":200,\"data\":{\"thread_list\":[{\"tid\":\"1\",\"subject\":\"Big carp\",\"author\":\"Li\"}]}}");
        TestServer.document("api/user/favorites@article", "{\"code\":200,\"data\":{\"article_list\":[{\"id\":\"3\",\"title\":\"Knots\"}]}}");
        MainActivity main = centre();
        assertTrue(TestServer.until(() -> shows(decor(main), "Angler7")));
        ScreenSupport.tapRow(main, "我的收藏");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.user.UserCommentActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started activities without creating them, so the intent the centre
        // started is launched here by hand.
        Activity collections = start(com.norvetra.lanviria.user.UserCommentActivity.class, next);
        assertTrue(TestServer.until(() -> shows(decor(collections), "Big carp")));
        text(decor(collections), "文章").performClick();
        // Tapping the second tab title moves the pager to page index 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) decor(collections).findViewById(R.id.fragment_view_pager)).getCurrentItem());
        assertTrue(TestServer.until(() -> shows(decor(collections), "Knots")));
    }

    /** On my profile, a gathering switch the server refuses is sent once and goes back off. */
    @Test
    public void refusedGatheringSwitchGoesBack() throws Exception {
        // The name is set on the returned user so it matches the space answer below.
        login().userName = "Angler7";
        TestServer.document("api/user/space", "{\"code\":200,\"data\":{\"member\":{\"uid\":7,\"username\":\"Angler7\",\"level\":3,"
                + "\"user_title\":\"钓手\",\"agree\":{\"status\":0,\"info\":\"\"}}}}");
        // The gathering switch is refused with code 500, so after the send the switch has to fall
        // back.
        TestServer.document("api/user/setting@agree", "{\"code\":500,\"msg\":\"稍后再试\"}");
        Activity info = start(com.norvetra.lanviria.user.UserInfoActivity.class, null);
        assertTrue(TestServer.until(() -> shows(decor(info), "LV.3钓手")));
        android.widget.CompoundButton gathering = decor(info).findViewById(R.id.switch_btn);
        int sends = TestServer.sent("/api/user/setting").size();
        // Switching on sends act agree with status 1.
        gathering.performClick();
        StandInServer.Request sent = await("/api/user/setting", sends);
        assertEquals("agree", sent.param("act"));
        assertEquals("1", sent.param("status"));
        assertTrue(TestServer.until(() -> !gathering.isChecked()));
        // The pause and idle give a second send, set off by the switch turning itself back off,
        // time to reach the server before counting. Exactly one send must remain.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(sends + 1, TestServer.sent("/api/user/setting").size());
        assertTrue(!gathering.isChecked());
    }

    /** When my saved articles can't be loaded, the 文章 tab offers a retry instead of loading on. */
    @Test
    public void collectionsArticleFailureOffersRetry() throws Exception {
        login();
        TestServer.document("api/user/favorites@thread", "{\"code\":200,\"data\":{\"thread_list\":[{\"tid\":\"1\",\"subject\":\"Big carp\",\"author\":\"Li\"}]}}");
        // With no answer for the article tab its load fails, while the thread tab still loads
        // normally.
        TestServer.remove("api/user/favorites@article");
        MainActivity main = centre();
        assertTrue(TestServer.until(() -> shows(decor(main), "Angler7")));
        ScreenSupport.tapRow(main, "我的收藏");
        Activity collections = start(com.norvetra.lanviria.user.UserCommentActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(TestServer.until(() -> shows(decor(collections), "Big carp")));
        text(decor(collections), "文章").performClick();
        assertTrue(TestServer.until(() -> shows(decor(collections), "加载失败，点击重试")));
    }

    /** The nickname screen shows how many changes are left and sends the new name; the list of my data is then reloaded. */
    @Test
    public void changeNickname() throws Exception {
        login().userName = "Angler7";
        // The note and the remaining count are joined as note, a space, then 剩余 with the count and
        // 次. For exif 每年可改3次 and count 2 that gives the text checked below.
        TestServer.document("api/user/count@modifys", "{\"code\":\"200\",\"data\":{\"count\":\"2\",\"exif\":\"每年可改3次\",\"modifycount\":\"2\"}}");
        TestServer.document("api/user/changeusername", "{\"code\":200}");
        Activity change = start(ChangeNameActivity.class, null);
        TextView name = decor(change).findViewById(R.id.change_name_et);
        assertEquals("Angler7", name.getText().toString());
        assertTrue(TestServer.until(() -> ((TextView) decor(change).findViewById(R.id.change_tv)).getText().toString().equals("每年可改3次 剩余2次")));

        // Two characters fall short of the 3 to 20 character range, so the push is refused with a
        // toast.
        name.setText("ab");
        decor(change).findViewById(R.id.change_push_bt).performClick();
        assertEquals("请输入3~20个字符的昵称", ShadowToast.getTextOfLatestToast());

        name.setText("River Angler");
        // Both counts are taken before the tap so the awaits below match only the rename and the
        // member reload that follow it.
        int sends = TestServer.sent("/api/user/changeusername").size();
        int loads = TestServer.sent("/api/user/my").size();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        decor(change).findViewById(R.id.change_push_bt).performClick();
        assertEquals("River Angler", await("/api/user/changeusername", sends).param("username"));
        // The member record is asked for again after the rename, before the screen closes with
        // RESULT_OK.
        await("/api/user/my", loads);
        assertTrue(TestServer.until(change::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
    }

    /** My footprints list the places I was; one opens what it points at. */
    @Test
    public void footprints() throws Exception {
        login();
        // One footprint whose idtype adv, style goods and id g9 decide where a tap leads: the
        // goods detail screen with goods_id g9.
        TestServer.document("api/user/footprint", "{\"code\":200,\"data\":{\"nextpage\":0,\"list\":[{\"title\":\"Lake Spot\",\"message\":\"Caught two carp\","
                + "\"location\":\"Guangzhou\",\"dateline\":\"05-01\",\"score\":\"8\",\"images\":[{\"small\":\"http://example/s.jpg\"}],\"idtype\":\"adv\",\"style\":\"goods\",\"id\":\"g9\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFootprintActivity.class).putExtra("uid", "7");
        Activity footprints = start(UserFootprintActivity.class, intent);
        assertTrue(TestServer.until(() -> text(list(decor(footprints), R.id.content_view), "Lake Spot") != null));
        // The uid extra from the intent goes out as the uid parameter of the footprint request.
        assertEquals("7", last("/api/user/footprint").param("uid"));
        ShopJobsTest.item(text(decor(footprints), "Lake Spot")).performClick();
        // The start is read from the application's shadow, not the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.store.NewCommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g9", next.getStringExtra("goods_id"));
    }

    /** 我的回贴 lists my replies from user/posts under their threads. */
    @Test
    public void myReplies() throws Exception {
        login();
        // Each reply sits under mypost inside its thread, so the row shows both the reply text and
        // the thread subject.
        TestServer.document("api/user/posts", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"thread_list\":[{\"tid\":\"31\",\"subject\":\"Carp at dawn\","
                + "\"dateline\":\"05-02\",\"mypost\":[{\"message\":\"Try sweet corn\",\"dateline\":\"05-03\"}]}]}}");
        Activity threads = start(NewThreadActivity.class, null);
        ScreenSupport.tapRow(threads, "我的回贴");
        ViewGroup pages = threads.findViewById(R.id.new_nearby_vp);
        // Child 1 of the pager holds the replies page that the tab tap selected.
        assertTrue(TestServer.until(() -> text(list(pages.getChildAt(1), R.id.content_view), "Try sweet corn") != null));
        assertTrue(shows(decor(threads), "Carp at dawn"));
    }

    /** 我的帖子 lists my threads; liking one of them sends the like with a fresh formhash and counts it. */
    @Test
    public void myThreadIsLiked() throws Exception {
        login();
        // recommends 3 with is_support 0 means three likes, none of them mine, so one like must
        // show 4.
        TestServer.document("api/user/threads", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"thread_list\":[{\"tid\":\"31\",\"subject\":\"Carp at dawn\","
                + "\"message\":\"Early start\",\"author\":\"Angler7\",\"dateline\":\"05-02\",\"replies\":\"0\",\"recommends\":\"3\",\"is_support\":\"0\",\"displayorder\":\"0\"}]}}");
        // The like first fetches a formhash, and the f1 it returns must travel as the hash
        // parameter.
        TestServer.document("app/member@get_formhash", "{\"status\":\"SUCCESS\",\"data\":{\"formhash\":\"f1\"}}");
        TestServer.document("app/recommend", "{\"status\":\"SUCCESS\"}");
        Activity threads = start(NewThreadActivity.class, null);
        ViewGroup pages = threads.findViewById(R.id.new_nearby_vp);
        // Child 0 of the pager is the threads page, the one shown first.
        assertTrue(TestServer.until(() -> text(list(pages.getChildAt(0), R.id.content_view), "Carp at dawn") != null));
        View row = ShopJobsTest.item(text(decor(threads), "Carp at dawn"));
        int likes = TestServer.sent("/app/recommend").size();
        row.findViewById(R.id.item_like_iv).performClick();
        StandInServer.Request like = await("/app/recommend", likes);
        assertEquals("31", like.param("tid"));
        assertEquals("f1", like.param("hash"));
        assertTrue(TestServer.until(() -> "4".contentEquals(((TextView) row.findViewById(R.id.item_like_tv)).getText())));
    }

    /** My level shows level and title and loads the level page, the points tab the score page; the fish-coin record loads my coin page. */
    @Test
    public void levelPointsAndFishCoins() throws Exception {
        User user = login();
        // No level answer is registered; the screen reads these fields from the logged-in user,
        // which is why they are set before it starts. Level 3 and the title give the text " LV3钓手"
        // checked below.
        user.level = "3";
        user.userTitle = "钓手";
        user.credit = 30;
        user.levelNext = "100";
        user.next_level_title = "老钓手";
        Activity level = start(UserLevelActivity.class, null);
        assertTrue(shows(decor(level), " LV3钓手"));
        WebView page = decor(level).findViewById(R.id.level_pwv);
        // Only the address prefix is checked; the query after the ampersand is not asserted.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppConstants.appH5Url + "page/user?p=level&"));
        // The points tab reloads the same web view with the score page.
        decor(level).findViewById(R.id.rules_points).performClick();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppConstants.appH5Url + "page/user?p=score&"));

        Activity coins = start(FishGoldActivity.class, null);
        WebView record = decor(coins).findViewById(R.id.fishgold_pwv);
        // uid=7 in the address is the member's uid, the same one the member record carries.
        assertTrue(shadowOf(record).getLastLoadedUrl().startsWith(AppConstants.appH5Url + "user/credit?ext=4&type=1&uid=7&"));
    }

    /** A member with a next-level score but no level yet still gets the level page. */
    @Test
    public void levelPageWithoutLevel() throws Exception {
        // Level and title stay unset and only the credit and next-level score are given, yet the
        // page must still load.
        User user = login();
        user.credit = 30;
        user.levelNext = "100";
        Activity level = start(UserLevelActivity.class, null);
        WebView page = decor(level).findViewById(R.id.level_pwv);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppConstants.appH5Url + "page/user?p=level&"));
    }

    /** The centre's sign-in opens the sign page, which checks in, shows the server's answer and loads the sign-in page. */
    @Test
    public void dailySignIn() throws Exception {
        login();
        // The msg of the check-in answer is the text the toast must show.
        TestServer.document("h5/sign@checkin", "{\"code\":200,\"msg\":\"签到成功 +5钓币\"}");
        MainActivity main = centre();
        assertTrue(TestServer.until(() -> shows(decor(main), "Angler7")));
        shadowOf(main).clearNextStartedActivities();
        ScreenSupport.tapRow(main, "签到");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MySignAndLevelActivity.class.getName(), next.getComponent().getClassName());
        // Counted before the sign screen starts, because it sends the check-in on its own during
        // start-up without any tap.
        int checks = TestServer.sent("/h5/sign").size();
        Activity sign = start(MySignAndLevelActivity.class, next);
        assertEquals("checkin", await("/h5/sign", checks).param("action"));
        assertTrue(TestServer.until(() -> "签到成功 +5钓币".equals(ShadowToast.getTextOfLatestToast())));
        WebView page = decor(sign).findViewById(R.id.level_pwv);
        // The page address is set asynchronously, so the test waits for any address before
        // checking its prefix.
        assertTrue(TestServer.until(() -> shadowOf(page).getLastLoadedUrl() != null));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppConstants.appH5Url + "page/user?p=sign&"));
    }

    /**
     * Taps a toggle by touch rather than by click: a press and release at the same point, 10 ms
     * apart. An x of 10,000 lies past the right edge of any on-screen view and 0 at its left edge,
     * so on lands at the right end and off at the left.
     */
    static void slide(View toggle, boolean on) {
        long now = SystemClock.uptimeMillis();
        float x = on ? 10_000 : 0;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the y of 1
        // keeps the touch inside the view's height.
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Settings show my server switches, send a changed one, and logging out clears me and opens login. */
    @Test
    public void settingsSwitchesAndLogout() throws Exception {
        login();
        // notification 1 turns the notify switch on, while giftnotify 0 leaves the gift switch
        // off.
        TestServer.document("api/user/setting", "{\"code\":200,\"data\":{\"notification\":\"1\",\"giftnotify\":\"0\"}}");
        TestServer.document("api/user/setting@gift", "{\"code\":200}");
        TestServer.document("api/auth/logout", "{\"code\":200}");
        Activity settings = start(SettingActivity.class, null);
        com.norvetra.ui.customview.SlipButton notify = decor(settings).findViewById(R.id.setting_splitbutton);
        com.norvetra.ui.customview.SlipButton gift = decor(settings).findViewById(R.id.store_splitbutton);
        assertTrue(TestServer.until(notify::getCheck));
        assertTrue(!gift.getCheck());

        int sends = TestServer.sent("/api/user/setting").size();
        // Sliding the gift switch on must send it as a POST with act gift and status 1, and the
        // switch keeps its new state.
        slide(gift, true);
        StandInServer.Request sent = await("/api/user/setting", sends);
        assertEquals("POST", sent.method);
        assertEquals("gift", sent.param("act"));
        assertEquals("1", sent.param("status"));
        assertTrue(gift.getCheck());

        // Settles pending main-thread work from the switch before the logout row is tapped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ScreenSupport.tapRow(settings, "退出登录");
        assertTrue(TestServer.until(settings::isFinishing));
        // Logging out clears the user from DataModel, and the login screen is started from the
        // application context.
        assertNull(DataModel.getInstance().getUser());
        assertEquals(DefaultLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged out, a server switch is not sent and snaps back. */
    @Test
    public void settingsSwitchNeedsLogin() throws Exception {
        // No login here, so the switch must refuse with a toast and fall back to off.
        Activity settings = start(SettingActivity.class, null);
        com.norvetra.ui.customview.SlipButton gift = decor(settings).findViewById(R.id.store_splitbutton);
        int sends = TestServer.sent("/api/user/setting").size();
        slide(gift, true);
        assertEquals("需登录后才能设置", ShadowToast.getTextOfLatestToast());
        assertTrue(!gift.getCheck());
        // Gives a send issued in the background time to reach the server, so an equal count proves
        // none was made.
        Thread.sleep(200);
        assertEquals(sends, TestServer.sent("/api/user/setting").size());
    }

    /** My fishing-meet switch sends its state once; when the server refuses it, the switch goes back and nothing more is sent. */
    @Test
    public void meetSwitchRefusedGoesBackOnce() throws Exception {
        login();
        // The agree info is the text the meet screen shows, and status 0 means the switch starts
        // off.
        TestServer.document("api/user/space", "{\"code\":200,\"data\":{\"member\":{\"uid\":7,\"username\":\"Angler7\","
                + "\"agree\":{\"info\":\"Weekends at the lake\",\"status\":0}}}}");
        TestServer.document("api/user/setting@agree", "{\"code\":500,\"msg\":\"稍后再试\"}");
        // The type extra picks the gathering editor as the screen EditUserInfoActivity shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.norvetra.lanviria.user.EditUserInfoActivity.class)
                .putExtra("type", com.norvetra.lanviria.user.UserInfoFragment.REQUEST_EDIT_GATHERING);
        Activity meet = start(com.norvetra.lanviria.user.EditUserInfoActivity.class, intent);
        android.widget.CompoundButton toggle = decor(meet).findViewById(R.id.switch_btn);
        assertTrue(TestServer.until(() -> shows(decor(meet), "Weekends at the lake")));
        int sends = TestServer.sent("/api/user/setting").size();
        toggle.performClick();
        // Turning on sends status 1; the refusal then turns the switch back off, and the pause
        // below proves that this does not send again.
        assertEquals("1", await("/api/user/setting", sends).param("status"));
        assertTrue(TestServer.until(() -> !toggle.isChecked()));
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(sends + 1, TestServer.sent("/api/user/setting").size());
    }

    /** Checking for updates asks for storage; when it is refused, the settings stay without asking again. */
    @Test
    public void updateCheckWithStorageRefusedDoesNotAskAgain() throws Exception {
        Activity settings = start(SettingActivity.class, null);
        ScreenSupport.tapRow(settings, "检查更新");
        // The update check first starts the permissions screen for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
        // After the denied result comes back, nothing else is started for a result, so the
        // permission is not asked again.
        shadowOf(settings).receiveResult(ask.intent, PermissionsActivity.PERMISSIONS_DENIED, null);
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
    }

    /** Help and feedback lists the common problems by group, the first group open. */
    @Test
    public void helpListsProblems() throws Exception {
        login();
        // One group holding one question. The group name, the question title and the feedback
        // entry must all be on screen, which shows the first group expanded.
        TestServer.document("api/page/help", "{\"code\":200,\"data\":{\"page_list\":[{\"name\":\"订单问题\",\"list\":[{\"title\":\"如何退款\",\"content\":\"在订单里申请\"}]}]}}");
        Activity help = start(OpinionListActivity.class, null);
        assertTrue(TestServer.until(() -> text(decor(help), "订单问题") != null));
        assertTrue(text(decor(help), "如何退款") != null);
        assertTrue(text(decor(help), "我的反馈") != null);
    }

    /** Logged out, help and feedback sends to login first. */
    @Test
    public void helpNeedsLogin() throws Exception {
        Activity help = start(OpinionListActivity.class, null);
        // Logged out, the screen starts login during its own creation, without any tap.
        assertEquals(DefaultLoginActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    /** In my published shares, an image post without pictures shows none, not those of the post above it. */
    @Test
    public void publishedImagePostWithoutPicturesShowsNone() throws Exception {
        login();
        // Two image posts: the first has one picture and the second has an empty images list. The
        // second row must not keep the first row's picture.
        TestServer.document("app/share_member@my_share", "{\"code\":200,\"data\":{\"pager\":{\"total_page\":\"1\"},\"share_list\":["
                + "{\"style\":\"img\",\"message\":\"Two carp\",\"images\":[{\"small\":\"http://127.0.0.1/c.jpg\"}]},"
                + "{\"style\":\"img\",\"message\":\"Only words\",\"images\":[]}]}}");
        Activity mine = start(com.norvetra.lanviria.user.UserBreastListActivity.class, null);
        assertTrue(TestServer.until(() -> text(list(decor(mine), R.id.rv), "Only words") != null));
        View first = ShopJobsTest.item(text(decor(mine), "Two carp"));
        View second = ShopJobsTest.item(text(decor(mine), "Only words"));
        // Child counts of each row's picture grid: 1 for the post with a picture, 0 for the one
        // without.
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.nineGridLayout)).getChildCount());
        assertEquals(0, ((ViewGroup) second.findViewById(R.id.nineGridLayout)).getChildCount());
    }

    /**
     * Builds a shares answer of twenty image posts with the given message and no pictures, the
     * pager reporting totalPage pages. For example shares("Two carp", 2) gives twenty rows and a
     * second page still to come.
     */
    private static String shares(String message, int totalPage) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"style\":\"img\",\"message\":\"").append(message).append("\",\"images\":[]}");
        }
        return "{\"code\":200,\"data\":{\"pager\":{\"total_page\":\"" + totalPage + "\"},\"share_list\":[" + rows + "]}}";
    }

    /** My published shares pulled to refresh while their next page loads list the refreshed shares once, and ask next for page 2. */
    @Test
    public void publishedSharesRefreshedWhileTheNextPageLoads() throws Exception {
        login();
        TestServer.document("app/share_member@my_share", shares("Two carp", 2));
        // visible() attaches the activity's window so the list lays out rows that can be scrolled
        // and pulled.
        Activity mine = Robolectric.buildActivity(com.norvetra.lanviria.user.UserBreastListActivity.class).setup().visible().get();
        android.support.v7.widget.RecyclerView list = mine.findViewById(R.id.rv);
        assertTrue(TestServer.until(() -> shows(list, "Two carp")));
        // Runs the shared refresh-during-next-page check on this list. The refreshed answer
        // reports three pages, and Three pike must replace the old rows exactly once.
        ForumJobsTest.refreshedWhileNextPageLoads(list, mine.findViewById(R.id.content_view), "/app/share_member",
                "app/share_member@my_share", shares("Three pike", 3), "Three pike");
        // Removed so later tests on the shared server do not get this twenty-row answer.
        TestServer.remove("app/share_member@my_share");
    }
}
