package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvetra.event.Service.UpdateAppService;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.common.SplashActivity;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.learn.ActivitiesFragment;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The start, the tabs, the update, configured jumps, deep links and H5 pages. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * The application every test works against, read again in reset.
     */
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void reset() throws Exception {
        // Every permission the app's manifest requests is granted, so no test stops at a
        // permission prompt.
        app = RuntimeEnvironment.getApplication();
        // A person starting the app allows the permissions it asks for.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // Clearing config, user and keyword keeps values a previous test loaded from steering this
        // one.
        DataModel.getInstance().setConfig(null);
        DataModel.getInstance().setUser(null);
        DataModel.getInstance().setKeyword(null);
        // Advert status "0" without a redirect is the plain answer: no ad and no start jump.
        TestServer.document("api/init/config", config("0", null));
    }

    /** Documents outlive the class: leave the plain config and no update behind. */
    @After
    public void restore() throws Exception {
        // Restores the plain config and drops any update answer so later classes do not see this
        // class's documents.
        TestServer.document("api/init/config", config("0", null));
        TestServer.remove("api/init/update");
    }

    /**
     * For example config("1", null) yields index {"advert_status":"1","start_bg_image":""}; a
     * non-null redirect is inserted as raw JSON under start_redirect, so callers pass an object
     * literal.
     */
    private static String config(String advertStatus, String redirect) {
        return "{\"code\":200,\"data\":{\"authkey\":\"k1\",\"app_domain\":\"\",\"store_domain\":\"\",\"index\":{\"advert_status\":\""
                + advertStatus + "\",\"start_bg_image\":\"\"" + (redirect == null ? "" : ",\"start_redirect\":" + redirect) + "}}}";
    }

    private static ConfigModel configModel(String advertStatus, String redirect) {
        // Parses through ConfigHolder, whose data field picks the "data" object out of the answer;
        // the code field has no matching field and is ignored.
        return new Gson().fromJson(config(advertStatus, redirect), ConfigHolder.class).data;
    }

    private static class ConfigHolder {
        ConfigModel data;
    }

    private static Intent next(Context context) {
        // Peeking leaves the intent queued, so polling with nextName and then reading it again
        // sees the same intent; the application's queue catches activities started from any
        // context.
        return shadowOf((Application) context.getApplicationContext()).peekNextStartedActivity();
    }

    private static String nextName(Context context) {
        Intent next = next(context);
        // Null both when nothing was started and when the intent names no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The first launch shows the permission tips; its button records them, and a config asking for the ad opens AdActivity. */
    @Test
    public void firstLaunchShowsTipsThenTheConfiguredAd() throws Exception {
        // Advert status "1" asks the splash to go on to the ad.
        TestServer.document("api/init/config", config("1", null));
        // Requests recorded by earlier tests stay counted, so the check below expects exactly one
        // more.
        int sent = TestServer.sent("/api/init/config").size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.getWindow().findViewById(R.id.bt_sure).performClick();
        // The tips button stores HAS_SHOW_PERMISSION_TIPS_KEY in hdy_config_sp, which the next
        // test sets to skip the tips.
        assertTrue(app.getSharedPreferences("hdy_config_sp", Context.MODE_PRIVATE).getBoolean("HAS_SHOW_PERMISSION_TIPS_KEY", false));
        assertTrue(TestServer.until(() -> nextName(splash) != null));
        assertEquals(AdActivity.class.getName(), nextName(splash));
        assertEquals(sent + 1, TestServer.sent("/api/init/config").size());
        // The authkey k1 from the config is what resolveKeyword now gives.
        assertEquals("k1", DataModel.getInstance().resolveKeyword());
    }

    /** A later launch skips the tips; a config without the ad, or no config at all, goes on to MainActivity. */
    @Test
    public void laterLaunchGoesStraightToMainEvenWithoutConfig() throws Exception {
        // commit writes synchronously, so the splash sees the flag during setup.
        app.getSharedPreferences("hdy_config_sp", Context.MODE_PRIVATE).edit().putBoolean("HAS_SHOW_PERMISSION_TIPS_KEY", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the flag set the splash shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(TestServer.until(() -> nextName(splash) != null));
        assertEquals(MainActivity.class.getName(), nextName(splash));

        // With no config answer the splash must still reach MainActivity and leave the config
        // null.
        TestServer.remove("api/init/config");
        DataModel.getInstance().setConfig(null);
        // Clearing the queue makes nextName see only the second splash's intent.
        shadowOf(app).clearNextStartedActivities();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestServer.until(() -> nextName(again) != null));
        assertEquals(MainActivity.class.getName(), nextName(again));
        assertNull(DataModel.getInstance().getConfig());
    }

    /** The splash ad counts down on its skip button, and the button opens MainActivity. */
    @Test
    public void splashAdSkipOpensMain() {
        // The ad screen is built straight from a preloaded config with the ad on, without a splash
        // run.
        DataModel.getInstance().setConfig(configModel("1", null));
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        TextView skip = ad.findViewById(R.id.tv);
        // The skip label starts its countdown at 5.
        assertEquals("跳过 5", skip.getText().toString());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    /** Tapping a tab shows its screen. */
    @Test
    public void tabTapShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There are five tabs, and index 3 is the one tagged with the tab_learn string.
        assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
        main.getTabHost().getTabWidget().getChildTabViewAt(3).performClick();
        // Idling lets the fragment for the new tab be attached before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, main.getTabHost().getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_learn)) instanceof ActivitiesFragment);
    }

    /** The platform's geocoding service, answering with the place the test sets. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reporting the service as present lets the app go on to ask for addresses.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; whatever the test set is returned.
            return places;
        }
    }

    /** A located city other than the chosen one is offered, and accepting switches to it. */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void locatedCityIsOfferedAndSwitchedTo() throws Exception {
        // The cached current city is 广州市, so a fix located in 深圳市 differs from it and is offered.
        City chosen = CityDao.getInstance().getCity("广州市");
        CacheManager.getInstance(app).putObject("ACACHE_CURCITY", chosen);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        // The fix is stamped with the current time, and set below as the last known GPS location.
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        // The locality 深圳市 is the city name that the offer and the switch use.
        address.setLocality("深圳市");
        address.setAddressLine(0, "深圳市福田区");
        PlaceGeocoder.places = Collections.singletonList(address);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer comes after the location lookup, so the test polls for a showing alert.
        assertTrue(TestServer.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("深圳"));
        // Accepting sets the city both in DataModel and in the ACACHE_CURCITY cache entry, and
        // MainActivity stays open.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("深圳市", DataModel.getInstance().getCity().name);
        assertEquals("深圳市", ((City) CacheManager.getInstance(app).getObject("ACACHE_CURCITY")).name);
        assertFalse(main.isFinishing());
    }

    /** A newer version on the server offers the update; taking it starts the download service with the APK address. */
    @Test
    public void newerVersionOffersUpdateAndStartsDownload() throws Exception {
        // forcedup "0" makes an optional update, so the cancel button is shown.
        TestServer.document("api/init/update", "{\"code\":200,\"data\":{\"versionCode\":\"9\",\"versionName\":\"0.0\","
                + "\"forcedup\":\"0\",\"changeLog\":\"fixes\",\"apkUrl\":\"" + AppConstants.SERVER + "app.apk\"}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestServer.until(() -> updateDialog() != null));
        Dialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.getWindow().findViewById(R.id.bt_cancel).getVisibility());
        // The confirm button starts UpdateAppService with the APK address as APK_URL.
        dialog.getWindow().findViewById(R.id.tv_sure).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), service.getComponent().getClassName());
        assertEquals(AppConstants.SERVER + "app.apk", service.getStringExtra("APK_URL"));
        // An optional update closes its dialog once the download starts.
        assertFalse(dialog.isShowing());
    }

    /** A forced update hides the cancel button and keeps the dialog up while it downloads; the same version offers nothing. */
    @Test
    public void forcedUpdateCannotBeCancelledAndSameVersionIsQuiet() throws Exception {
        // forcedup "1" makes the same update mandatory.
        TestServer.document("api/init/update", "{\"code\":200,\"data\":{\"versionCode\":\"9\",\"versionName\":\"0.0\","
                + "\"forcedup\":\"1\",\"changeLog\":\"fixes\",\"apkUrl\":\"" + AppConstants.SERVER + "app.apk\"}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestServer.until(() -> updateDialog() != null));
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.getWindow().findViewById(R.id.bt_cancel).getVisibility());
        dialog.getWindow().findViewById(R.id.tv_sure).performClick();
        assertEquals(UpdateAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A forced update keeps its dialog up after the download starts.
        assertTrue(dialog.isShowing());

        // APP_VERSION is split on dots into versionCode and versionName, for example 2.1.3 gives
        // "2" and "1.3", which describes the running version so nothing is offered; it must have
        // at least three parts or version[2] throws.
        String[] version = AppConstants.APP_VERSION.split("\\.");
        TestServer.document("api/init/update", "{\"code\":200,\"data\":{\"versionCode\":\"" + version[0] + "\",\"versionName\":\""
                + version[1] + "." + version[2] + "\",\"forcedup\":\"0\",\"changeLog\":\"\",\"apkUrl\":\"\"}}");
        int sent = TestServer.sent("/api/init/update").size();
        // Closing the forced dialog keeps updateDialog from finding it again.
        dialog.dismiss();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the new update request, then settles, because a missing dialog only proves
        // something once the answer has had time to be handled.
        assertTrue(TestServer.until(() -> TestServer.sent("/api/init/update").size() > sent));
        settle(500);
        assertNull(updateDialog());
    }

    /** Lets real and looper time pass for answers already on their way. */
    private static void settle(long millis) throws InterruptedException {
        // Alternates 20 ms real sleeps with 20 ms of main-looper time until the wall-clock budget
        // is used, so both background answers and delayed main-thread posts get to run.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    private static Dialog updateDialog() {
        // The update dialog is told apart as a showing dialog that contains tv_sure; the first
        // such dialog is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().findViewById(R.id.tv_sure) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Tapping the splash ad opens MainActivity, which follows the configured start redirect through SkipHelper to its H5 page. */
    @Test
    public void adTapFollowsTheConfiguredRedirect() {
        DataModel.getInstance().setConfig(configModel("1", "{\"idtype\":\"adv\",\"style\":\"h5\",\"url\":\"haodiaoyu://h5/gift/index\"}"));
        DataModel.getInstance().setKeyword("k1");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ad.findViewById(R.id.iv).performClick();
        Intent toMain = shadowOf(ad).getNextStartedActivity();
        // The ad passes skip_type "ad" to MainActivity, which then follows the configured
        // redirect.
        assertEquals("ad", toMain.getStringExtra("skip_type"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailVideoSkipActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConstants.appH5Url + "gift/index?authkey=k1&" + AppConstants.COMMON_PARAMS, page.getStringExtra("URL_ADDRESS"));
        assertTrue(ad.isFinishing());
    }

    /** A configured item of an unknown kind opens nothing; a shop item switches to the store tab. */
    @Test
    public void skipableOfUnknownKindOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears what MainActivity started during setup so only SkipHelper's intents are seen.
        shadowOf(app).clearNextStartedActivities();
        // idtype "nothing" matches no kind SkipHelper routes, so no intent is queued.
        SkipHelper.skipBySkipable(configModel("0", "{\"idtype\":\"nothing\",\"style\":\"h5\",\"url\":\"x\"}").getIndex().getStart_redirect(), main);
        assertNull(next(main));
        SkipHelper.skipBySkipable(configModel("0", "{\"idtype\":\"adv\",\"style\":\"shop\"}").getIndex().getStart_redirect(), main);
        Intent shop = next(main);
        // A shop item reopens MainActivity with tabIndex 2; getIntExtra would give 0 had the extra
        // been left out.
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("tabIndex", 0));
    }

    private ArticleDetailVideoSkipActivity openPage(String url) {
        // SkipHelper starts the page from the application; that intent is then built into the page
        // activity.
        SkipHelper.openH5Page(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ArticleDetailVideoSkipActivity.class, intent).setup().get();
    }

    /** A haodiaoyu:// link tapped in a page opens the app's own screen for it. */
    @Test
    public void deepLinkOpensTheAppScreen() {
        ArticleDetailVideoSkipActivity page = openPage(AppConstants.appH5Url + "help");
        WebView web = page.findViewById(R.id.video_skip_webview);
        // true means the link was handled by the app rather than loaded; id=77 is passed on as
        // ARTICLE_ID.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "haodiaoyu://thread?id=77"));
        Intent thread = shadowOf(app).getNextStartedActivity();
        assertEquals(ThreadHtmlActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("77", thread.getStringExtra("ARTICLE_ID"));
    }

    /** A haodiaoyu://api link sends the request to the app's API and shows the server's message; a plain link loads in the page. */
    @Test
    public void apiLinkCallsTheServerAndPlainLinkLoads() throws Exception {
        TestServer.document("api/user/sign", "{\"code\":200,\"msg\":\"签到成功\"}");
        ArticleDetailVideoSkipActivity page = openPage(AppConstants.appH5Url + "help");
        WebView web = page.findViewById(R.id.video_skip_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "haodiaoyu://api/user/sign?day=3");
        assertTrue(TestServer.until(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("3", TestServer.sent("/api/user/sign").get(0).param("day"));
        // A plain page address is loaded into the web view itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.appH5Url + "other");
        assertEquals(AppConstants.appH5Url + "other", shadowOf(web).getLastLoadedUrl());
    }

    /** An H5 page opens with the auth key added; the system-messages page's clear button asks, then clears them on the server. */
    @Test
    public void h5PageLoadsWithAuthKeyAndClearsSystemMessages() throws Exception {
        // The clear answer is registered under the @system key, and the request is read back from
        // /api/message/delete with act "system".
        TestServer.document("api/message/delete@system", "{\"code\":200,\"msg\":\"ok\"}");
        DataModel.getInstance().setKeyword("k1");
        ArticleDetailVideoSkipActivity page = openPage(AppConstants.appH5Url + "message/system");
        WebView web = page.findViewById(R.id.video_skip_webview);
        String url = AppConstants.appH5Url + "message/system?authkey=k1&" + AppConstants.COMMON_PARAMS;
        // The page opens with authkey=k1 and the common parameters added to the address.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // On this page title_Refresh is the clear button, which first asks with an alert dialog.
        page.findViewById(R.id.title_Refresh).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Loading a blank page first makes the reload after clearing visible as a change of the
        // last loaded URL.
        web.loadUrl("about:blank");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the server clears the messages the page loads its original address again.
        assertTrue(TestServer.until(() -> url.equals(shadowOf(web).getLastLoadedUrl())));
        assertEquals("system", TestServer.sent("/api/message/delete").get(0).fields.get("act"));
    }

    /** A page address with no query gets the auth key as its query. */
    @Test
    public void h5PageWithoutQueryGetsAuthKeyQuery() {
        DataModel.getInstance().setKeyword("k1");
        // Built directly from a URL extra; live/12 has no query, so the auth key becomes the whole
        // query.
        ArticleDetailVideoSkipActivity page = Robolectric.buildActivity(ArticleDetailVideoSkipActivity.class,
                new Intent().putExtra("URL", AppConstants.appH5Url + "live/12")).setup().get();
        WebView web = page.findViewById(R.id.video_skip_webview);
        assertEquals(AppConstants.appH5Url + "live/12?authkey=k1&" + AppConstants.COMMON_PARAMS, shadowOf(web).getLastLoadedUrl());
    }

    /** The page's goback link closes it. */
    @Test
    public void gobackLinkClosesThePage() {
        ArticleDetailVideoSkipActivity page = openPage(AppConstants.appH5Url + "invite");
        WebView web = page.findViewById(R.id.video_skip_webview);
        // goback is handled in the app and finishes the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "haodiaoyu://goback"));
        assertTrue(page.isFinishing());
    }
}
