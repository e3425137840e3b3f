/*
 * Drives the fishing-spot and tackle-shop screens under Robolectric against a local HTTP server
 * and checks both what each screen shows and what it sent. The server starts once for the class,
 * and each test first scripts the replies it needs with TestServer.document, then builds an
 * activity, acts on its views, and waits with ScreenSupport.waitUntil or idle for the asynchronous
 * work. Before every test, located sets a device location, grants the runtime permissions, and
 * clears the shared DataModel so the test starts logged out. Screens that start other screens for
 * a result are answered through answer, pickPhoto and placedForm, which must be called in the
 * order the screen launched them. Requests are read back from the server's record, shared by all
 * tests, through last and sent.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.norvetra.lanviria.add.AddFishingActivity;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.add.AddMallTypeActivity;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.learn.ShareDetailActivity;
import com.norvetra.lanviria.mall.MallActivity;
import com.norvetra.lanviria.mall.MallErrorActivity;
import com.norvetra.lanviria.mall.MallPictureActivity;
import com.norvetra.lanviria.mall.MallRepetitionActivity;
import com.norvetra.lanviria.mall.MallSearchActivity;
import com.norvetra.lanviria.mall.MallSpotListActivity;
import com.norvetra.lanviria.mall.MallUpActivity;
import com.norvetra.lanviria.mall.ShopMapActivity;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.NewUserMallActivity;
import com.norvetra.server.StandInServer;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Fishing spots and tackle shops. */
@RunWith(RobolectricTestRunner.class)
public class SpotJobsTest {

    /**
     * Holds one spot with id "7" and nextpage 0, and serves the spot list, the shop list and the
     * search. Because lists built from it are awaited with item counts above one, the adapter
     * counts more items than this single spot.
     */
    private static final String SPOTS = "{\"code\":200,\"data\":{\"nextpage\":0,\"fish_list\":["
            + "{\"id\":\"7\",\"name\":\"Blue Lake\",\"location\":\"North road\",\"latitude\":\"23.13\",\"longitude\":\"113.31\","
            + "\"isCharge\":1,\"status\":\"1\",\"score\":\"8\"}]}}";
    /**
     * Gives the detail reply with zero comments and follow "0". One test rewrites comment_count to
     * "2" so that the review tab's label becomes 点评(2).
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"Blue Lake\",\"score\":\"8\","
            + "\"latitude\":\"23.13\",\"longitude\":\"113.31\",\"follow\":\"0\",\"imgs\":[],\"comment_count\":\"0\",\"news_count\":\"0\"}}";

    /**
     * Static so that every test sees one request record. It keeps requests from earlier tests, so
     * "nothing was sent" checks compare a count taken beforehand, and reads use the newest
     * request.
     */
    private static StandInServer server;

    /**
     * Runs once for the class; the returned server is the one every helper queries.
     */
    @BeforeClass
    public static void server() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void located() throws Exception {
        // Set before any activity is built so the location client reports this position. The route
        // test expects exactly this origin, printed as 23.12,113.3.
        System.setProperty(LocationClient.FIX_PROPERTY, "23.12,113.30");
        // Grants location, storage and camera permissions up front so that no screen stops to ask
        // before loading, picking photos or locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // DataModel is a singleton that outlives each test, so user, cities and config are cleared
        // here. A null user means logged out unless the test calls setUser(user()).
        DataModel.getInstance().setUser(null);
        DataModel.getInstance().setCity(null);
        DataModel.getInstance().setOtherCity(null);
        DataModel.getInstance().setConfig(null);
        TestServer.enableTaps();
    }

    /** The spot list loads from fishings/index for the city and shows its rows; a row opens the spot. */
    @Test
    public void spotListLoadsAndARowOpensTheSpot() throws Exception {
        // Scripted before setup because the list request goes out while the activity starts; the
        // test only waits afterwards.
        TestServer.document("api/fishings/index", SPOTS);
        // These tests pair showing false with the fishings routes and showing true with the
        // fishshops routes.
        DataModel.getInstance().setShowing(false);
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The load is asynchronous, so the test polls until the adapter holds more than the single
        // spot's row before reading the request or the row.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        StandInServer.Request sent = server.requests("/api/fishings/index").get(0);
        // Asserts that the first page and this city code are sent, even though located cleared the
        // chosen city.
        assertEquals("1", sent.param("page"));
        assertEquals("440100", sent.param("city_code"));
        // Rows only exist after a measure and layout pass; see layoutRow.
        View row = layoutRow(list, 0);
        assertEquals("Blue Lake", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        // The spot id arrives as the string "7" in the JSON but must travel to the detail screen
        // as a long extra.
        assertEquals(7L, next.getLongExtra("id", 0));
    }

    /** A server refusal shows the error state instead of the list; a tap on its retry asks again and shows the list. */
    @Test
    public void spotListRefusalShowsTheErrorStateWhoseRetryLoadsTheList() throws Exception {
        // A code of 500 with msg "busy" makes the screen toast that message. The toast is what the
        // next wait watches, because it marks the failure as handled.
        TestServer.document("api/fishings/index", "{\"code\":500,\"msg\":\"busy\"}");
        DataModel.getInstance().setShowing(false);
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();
        ScreenSupport.waitUntil(() -> "busy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ViewGroup status = activity.findViewById(R.id.mall_multiplestatusview);
        // The error view is taken as the status view's last child. It must be visible and carry
        // the retry text.
        assertEquals(View.VISIBLE, status.getChildAt(status.getChildCount() - 1).getVisibility());
        assertEquals("加载失败，点击重试", text(status.getChildAt(status.getChildCount() - 1)));

        // Rescripted before the retry tap so that the second request receives the good list.
        TestServer.document("api/fishings/index", SPOTS);
        status.getChildAt(status.getChildCount() - 1).performClick();
        RecyclerView list = activity.findViewById(R.id.list);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("Blue Lake", ((TextView) layoutRow(list, 0).findViewById(R.id.shop_name)).getText().toString());
    }

    /** For shops, the map filter switches the list to the map, which holds one marker per shop; a tap on it keeps its info window up. */
    @Test
    public void shopMapShowsAMarkerPerShop() throws Exception {
        // The shop list reuses the spot body, because the rows are parsed from the same fish_list
        // shape.
        TestServer.document("api/fishshops/index", SPOTS);
        DataModel.getInstance().setShowing(true);
        // isShopFlag switches the screen to shops; it is paired with setShowing(true) above.
        MallActivity activity = Robolectric.buildActivity(MallActivity.class, new Intent().putExtra("isShopFlag", true))
                .setup().get();
        // Waits for the first shop load, so the filter is used on a screen that has data.
        ScreenSupport.waitUntil(() -> !server.requests("/api/fishshops/index").isEmpty());
        ViewGroup tabs = activity.findViewById(R.id.group_tab);
        ((ToggleButton) ((ViewGroup) tabs.getChildAt(4)).getChildAt(0)).setChecked(true);
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.window_list_primary);
        choices.performItemClick(null, 1, 1);
        // The map view is created only after that choice, so the test searches map_ll for it
        // rather than looking it up by id.
        ScreenSupport.waitUntil(() -> findMap(activity.findViewById(R.id.map_ll)) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list_ll).getVisibility());
        MapView map = findMap(activity.findViewById(R.id.map_ll));
        assertEquals(1, markers(map).size());
        // markerBounds is private, so reflection is used to get the marker's screen rectangle that
        // the tap is aimed at.
        Method bounds = MapView.class.getDeclaredMethod("markerBounds", Marker.class);
        bounds.setAccessible(true);
        RectF marker = (RectF) bounds.invoke(map, markers(map).get(0));
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event 50 ms later at the marker's centre form one tap on it.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, marker.centerX(), marker.centerY(), 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, marker.centerX(), marker.centerY(), 0));
        // Lets the posted touch handling run before the info window's name is read.
        idle();
        assertEquals("Blue Lake", text(map.findViewById(R.id.map_shop_name)));
    }

    /** A typed search goes to fishings/search with the keyword and is kept in the history. */
    @Test
    public void searchSendsTheKeywordAndKeepsIt() throws Exception {
        TestServer.document("api/fishings/search", SPOTS);
        DataModel.getInstance().setShowing(false);
        MallSearchActivity activity = Robolectric.buildActivity(MallSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("Blue");
        // Calls the editor-action handler directly with IME_ACTION_SEARCH and no key event, as the
        // keyboard's search key would.
        activity.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, (KeyEvent) null);
        // anyMatch is used because the shared record may already hold search requests from other
        // tests.
        ScreenSupport.waitUntil(() -> server.requests("/api/fishings/search").stream().anyMatch(r -> "Blue".equals(r.param("name"))));
        ListView history = activity.findViewById(R.id.search_record);
        // The keyword typed just now must be the first entry of the history list.
        assertEquals("Blue", history.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_view).getVisibility());
    }

    /** The spot's detail shows its name, its 点评 tab loads fishings/comment; a logged-in user collects it through fishings/follow. */
    @Test
    public void detailShowsTheSpotAndCollectsIt() throws Exception {
        // Raising comment_count to 2 gives the tab the label tapped below.
        TestServer.document("api/fishings/show", DETAIL.replace("\"comment_count\":\"0\"", "\"comment_count\":\"2\""));
        // In these tests, a route with an @ suffix is one whose request is then checked for act
        // equal to that suffix, here "add".
        TestServer.document("api/fishings/follow@add", "{\"code\":200,\"msg\":\"ok\"}");
        DataModel.getInstance().setUser(user());
        MallDetailActivity activity = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent().putExtra("id", 7L)).setup().get();
        TextView name = activity.findViewById(R.id.shop_name);
        ScreenSupport.waitUntil(() -> "Blue Lake".equals(name.getText().toString()));
        assertEquals("7", server.requests("/api/fishings/show").get(0).param("id"));
        // Counted before the tab tap, because the detail may already have asked for comments while
        // loading; only a new request proves the tab asked.
        int reviews = server.requests("/api/fishings/comment").size();
        ScreenSupport.tapRow(activity, "点评(2)");
        // The tab's request must carry the spot id, read from the newest comment request.
        ScreenSupport.waitUntil(() -> server.requests("/api/fishings/comment").size() > reviews);
        assertEquals("7", last("/api/fishings/comment").param("id"));
        activity.findViewById(R.id.iv_collect).performClick();
        ScreenSupport.waitUntil(() -> !server.requests("/api/fishings/follow").isEmpty());
        StandInServer.Request sent = server.requests("/api/fishings/follow").get(0);
        assertEquals("7", sent.param("id"));
        assertEquals("add", sent.param("act"));
    }

    /** Collecting while logged out opens the login screen and sends nothing. */
    @Test
    public void collectWhenLoggedOutOpensLogin() throws Exception {
        // No user is set, so located leaves this test logged out.
        TestServer.document("api/fishings/show", DETAIL);
        MallDetailActivity activity = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent().putExtra("id", 7L)).setup().get();
        TextView name = activity.findViewById(R.id.shop_name);
        ScreenSupport.waitUntil(() -> "Blue Lake".equals(name.getText().toString()));
        // Taken after the detail has loaded, so any follow traffic from loading is not counted
        // against the tap.
        int before = server.requests("/api/fishings/follow").size();
        activity.findViewById(R.id.iv_collect).performClick();
        // Login is opened with a plain start, not a start for a result.
        assertEquals(DefaultLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, server.requests("/api/fishings/follow").size());
    }

    /** The spot's map shows its info window; without a map app, the route opens Baidu's web navigation. */
    @Test
    public void spotMapRouteOpensWebNavigation() throws Exception {
        // A Shop built by hand with a name, an address and coordinates is all the map screen needs
        // from its SHOP extra.
        Shop shop = new Shop();
        shop.name = "Blue Lake";
        shop.address = "North road";
        shop.lat = 23.13;
        shop.lng = 113.31;
        // Built through visible(), which adds the activity's window and so makes its views
        // visible, before the info window and route button are used.
        ShopMapActivity activity = Robolectric.buildActivity(ShopMapActivity.class, new Intent().putExtra("SHOP", shop))
                .setup().visible().get();
        idle();
        MapView map = activity.findViewById(R.id.baidu_map_view);
        TextView window = map.findViewById(R.id.map_shop_name);
        assertEquals("Blue Lake", window.getText().toString());
        // The route button sits inside the map's info window, so it is found through the map view.
        map.findViewById(R.id.map_shop_route).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        String url = next.getData().toString();
        // The origin is the location set in located, and the destination is the shop's lat and lng
        // from above.
        assertTrue(url, url.startsWith("https://api.map.baidu.com/direction?origin=latlng:23.12,113.3"));
        assertTrue(url, url.contains("destination=latlng:23.13,113.31"));
    }

    /** A review sends the doubled rating and the text to fishings/comment, then closes with the result. */
    @Test
    public void reviewSendsRatingAndText() throws Exception {
        // The returned comment_id "31" must come back to the caller as COMMENT_ID in the result
        // intent.
        TestServer.document("api/fishings/comment", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"comment_id\":\"31\"}}");
        DataModel.getInstance().setUser(user());
        // TYPE 5 opens the review form, and SHOP supplies spot id 7.
        MallUpActivity activity = Robolectric.buildActivity(MallUpActivity.class,
                new Intent().putExtra("TYPE", 5).putExtra("SHOP", shop())).setup().get();
        ((RatingBar) activity.findViewById(R.id.comment_rb)).setRating(4);
        ((EditText) activity.findViewById(R.id.comment_et)).setText("Good bank, many carp");
        activity.findViewById(R.id.tv_title_right).performClick();
        // The screen finishes only after a successful send, so this wait also waits for the reply.
        ScreenSupport.waitUntil(activity::isFinishing);
        StandInServer.Request sent = last("/api/fishings/comment");
        assertEquals("POST", sent.method);
        assertEquals("7", sent.param("id"));
        // A 4-star rating is sent doubled and as a float string: 4 × 2 = 8.0 becomes "8.0".
        assertEquals("8.0", sent.param("score"));
        assertEquals("Good bank, many carp", sent.param("comment"));
        assertEquals("31", shadowOf(activity).getResultIntent().getStringExtra("COMMENT_ID"));
    }

    /** A review without a rating is not sent. */
    @Test
    public void reviewWithoutRatingIsNotSent() throws Exception {
        // Logged in, so the only thing wrong is the missing rating.
        DataModel.getInstance().setUser(user());
        int before = server.requests("/api/fishings/comment").size();
        MallUpActivity activity = Robolectric.buildActivity(MallUpActivity.class,
                new Intent().putExtra("TYPE", 5).putExtra("SHOP", shop())).setup().get();
        ((EditText) activity.findViewById(R.id.comment_et)).setText("Good bank, many carp");
        activity.findViewById(R.id.tv_title_right).performClick();
        idle();
        // The refusal is a toast asking for a score, and no request goes out.
        assertEquals("请打分", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests("/api/fishings/comment").size());
        // The submit button stays enabled, so the user can rate and send again.
        assertTrue(activity.findViewById(R.id.tv_title_right).isEnabled());
    }

    /** Spot photos picked from the album are uploaded to fishings/uploadimg for the spot. */
    @Test
    public void spotPhotosAreUploaded() throws Exception {
        // One attachment id comes back for the one photo.
        TestServer.document("api/fishings/uploadimg", "{\"code\":200,\"msg\":\"uploaded\",\"data\":{\"aids\":[\"11\"]}}");
        DataModel.getInstance().setUser(user());
        MallUpActivity activity = Robolectric.buildActivity(MallUpActivity.class,
                new Intent().putExtra("TYPE", 1).putExtra("SHOP", shop())).setup().get();
        android.widget.GridView grid = activity.findViewById(R.id.gd);
        // Grid position 0 opens the photo dialog that pickPhoto answers.
        grid.performItemClick(null, 0, 0);
        pickPhoto(activity, photo());
        // Two tiles: the add tile and the one picked photo.
        assertEquals(2, grid.getAdapter().getCount());
        activity.findViewById(R.id.tv_title_right).performClick();
        ScreenSupport.waitUntil(activity::isFinishing);
        StandInServer.Request sent = last("/api/fishings/uploadimg");
        assertEquals("7", sent.param("id"));
        // The type sent is "1", equal to the TYPE extra the form was built with.
        assertEquals("1", sent.param("type"));
        // Checks only that the first image field is present, not its content.
        assertNotNull(sent.param("image_file_1"));
    }

    /** The nearby-spot list loads from fishings/spot and a row opens its share post. */
    @Test
    public void nearbySpotsLoadAndOpenTheirPost() throws Exception {
        // Holds one nearby post with sid "55". Its sid becomes the TYPE_ID of the opened post.
        TestServer.document("api/fishings/spot", "{\"code\":200,\"data\":{\"total\":1,\"list\":["
                + "{\"sid\":\"55\",\"message\":\"Carp here\",\"location\":\"Dam\",\"distance\":\"2km\"}]}}");
        // Unlike the detail screen's long id, this screen takes its id and coordinates as strings.
        Intent intent = new Intent().putExtra("id", "7").putExtra("latitude", "23.13").putExtra("longitude", "113.31");
        MallSpotListActivity activity = Robolectric.buildActivity(MallSpotListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        StandInServer.Request sent = last("/api/fishings/spot");
        assertEquals("7", sent.param("id"));
        // The first page is requested for spot 7.
        assertEquals("1", sent.param("page"));
        View row = layoutRow(list, 0);
        assertEquals("Carp here", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("TYPE_ID"));
    }

    /** The photo wall shows the add tile and each photo; a photo opens the viewer at its place. */
    @Test
    public void photoWallShowsPhotosAndOpensOne() throws Exception {
        Shop shop = shop();
        // Two thumbnails, with photoList built from the same URLs so the wall and the viewer
        // agree.
        shop.smallPicList = new ArrayList<>(Arrays.asList("http://127.0.0.1/s1.png", "http://127.0.0.1/s2.png"));
        shop.photoList = new ArrayList<>();
        for (String url : shop.smallPicList) {
            Picture picture = new Picture();
            picture.url = url;
            shop.photoList.add(picture);
        }
        MallPictureActivity activity = Robolectric.buildActivity(MallPictureActivity.class,
                new Intent().putExtra(MallPictureActivity.EXTRA_SHOP, shop)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv);
        // Three items: the add tile plus two photos.
        assertEquals(3, grid.getAdapter().getItemCount());
        layoutRow(grid, 2).findViewById(R.id.photo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), next.getComponent().getClassName());
        // Item 2 opens POSITION 1, so the add tile holds position 0 and each photo's viewer
        // position is one less than its grid position.
        assertEquals(1, next.getIntExtra("POSITION", -1));
    }

    /**
     * A new spot with photo, place, type (picked by tapping the types' names), charge and fish uploads the
     * photo, then publishes to fishings/publish.
     */
    @Test
    public void newSpotUploadsPhotoAndPublishes() throws Exception {
        // Two ids come back for one upload, and publish sends every returned id joined by commas:
        // "21,22".
        TestServer.document("api/fishings/uploadimg", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"aids\":[\"21\",\"22\"]}}");
        TestServer.document("api/fishings/publish", "{\"code\":200,\"msg\":\"sent\",\"data\":{\"status\":\"0\"}}");
        // This gives a logged-in TYPE 1 form with a photo, a name, a description and a place
        // already set.
        AddFishingActivity activity = placedForm(1, "Blue Lake", "Quiet water");
        activity.findViewById(R.id.add_type_tv).performClick();
        // The types screen is built from the very intent the form started for a result, so it gets
        // the same extras and its result can be fed back.
        Intent pickTypes = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddMallTypeActivity types = Robolectric.buildActivity(AddMallTypeActivity.class, pickTypes).setup().visible().get();
        idle();
        ScreenSupport.tapRow(types, "鲤鱼");
        ScreenSupport.tapRow(types, "草鱼");
        // Tapping the confirm row sets the types screen's result from the two names tapped before
        // it. That result is then delivered to the form, which sends them as type "1,2".
        ScreenSupport.tapRow(types, types.getString(R.string.sure));
        shadowOf(activity).receiveResult(pickTypes, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        idle();
        activity.findViewById(R.id.add_change_tv).performClick();
        FishingDataModel charge = new FishingDataModel();
        charge.setType("1");
        charge.setPrice("0");
        // The charge screen is never built; the form is handed a charge of type "1" at price "0"
        // as if that screen had returned it.
        answer(activity, com.norvetra.lanviria.add.AddMallChargeActivity.class, new Intent().putExtra("data", charge));
        activity.findViewById(R.id.add_fish_tv).performClick();
        FishingDataModel carp = new FishingDataModel();
        carp.setId("3");
        carp.setName("Carp");
        // Only the checked fish count, so carp id "3" becomes fish "3".
        carp.setChecked(true);
        answer(activity, com.norvetra.lanviria.add.AddMallFishActivity.class,
                new Intent().putExtra("data", new ArrayList<>(Arrays.asList(carp))));
        activity.findViewById(R.id.tv_title_right).performClick();
        ScreenSupport.waitUntil(() -> !server.requests("/api/fishings/publish").isEmpty());
        // The photo upload must have happened, because publish sends the ids it returned.
        assertNotNull(last("/api/fishings/uploadimg").param("image_file_1"));
        StandInServer.Request sent = last("/api/fishings/publish");
        assertEquals("Blue Lake", sent.param("name"));
        assertEquals("North road", sent.param("location"));
        assertEquals("1,2", sent.param("type"));
        assertEquals("3", sent.param("fish"));
        assertEquals("21,22", sent.param("pic_ids"));
        ScreenSupport.waitUntil(activity::isFinishing);
        // After a successful publish, the form finishes and opens the user's spot list.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUserMallActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A new spot without a photo is refused before anything is sent. */
    @Test
    public void newSpotWithoutPhotoIsNotSent() throws Exception {
        DataModel.getInstance().setUser(user());
        // Counts requests to every route, so any request at all would fail the check.
        int before = server.requests().size();
        AddFishingActivity activity = Robolectric.buildActivity(AddFishingActivity.class, new Intent().putExtra("TYPE", 1))
                .setup().get();
        ((EditText) activity.findViewById(R.id.add_name_et)).setText("Blue Lake");
        activity.findViewById(R.id.tv_title_right).performClick();
        idle();
        // The photo is checked first, and a name alone is refused with a toast.
        assertEquals("请添加钓场环境图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests().size());
    }

    /** Adding a tackle shop asks a logged-out user to log in first. */
    @Test
    public void newShopWhenLoggedOutAsksForLogin() throws Exception {
        AddMallActivity activity = Robolectric.buildActivity(AddMallActivity.class, new Intent().putExtra("TYPE", 3))
                .setup().get();
        // With no user, the shop form starts a login screen for a result as soon as it is created.
        // Only the class name's ending is checked.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    /** A tackle shop without its short video is refused before anything is sent. */
    @Test
    public void newShopWithoutVideoIsNotSent() throws Exception {
        DataModel.getInstance().setUser(user());
        // All routes are counted, as in the spot form test.
        int before = server.requests().size();
        AddMallActivity activity = Robolectric.buildActivity(AddMallActivity.class, new Intent().putExtra("TYPE", 3))
                .setup().get();
        ((EditText) activity.findViewById(R.id.add_name_et)).setText("Hook shop");
        activity.findViewById(R.id.tv_title_right).performClick();
        idle();
        assertEquals("请拍摄一段小视频", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests().size());
    }

    /** An error report on a tackle shop, with no new video recorded, is sent to fishshops/edit. */
    @Test
    public void shopErrorReportWithoutNewVideoIsSent() throws Exception {
        // The edit info supplies a formhash and the shop's current video (player and
        // vod_attachid), which is why no new recording is required.
        TestServer.document("api/fishshops/editinfo", "{\"code\":200,\"data\":{\"formhash\":\"fh\",\"detail\":{"
                + "\"id\":\"7\",\"name\":\"Hook shop\",\"location\":\"North road\",\"latitude\":\"23.13\","
                + "\"longitude\":\"113.31\",\"phone\":\"020123\",\"identity\":\"1\",\"desc\":\"Rods and lines\","
                + "\"player\":\"http://video.example/7.mp4\",\"vod_attachid\":\"31\"}}}");
        TestServer.document("api/fishshops/edit@info", "{\"code\":200,\"msg\":\"thanks\"}");
        DataModel.getInstance().setUser(user());
        // TYPE 4 with ISERROR opens the form as a report on shop 7 and loads that shop's current
        // details first.
        AddMallActivity activity = Robolectric.buildActivity(AddMallActivity.class, new Intent().putExtra("TYPE", 4)
                .putExtra("ISERROR", true).putExtra("SHOP_ID", 7L).putExtra("FORMHASH", "fh")).setup().get();
        EditText name = activity.findViewById(R.id.add_name_et);
        // Waits until the name is filled from editinfo, so the phone and submit act on loaded
        // data.
        ScreenSupport.waitUntil(() -> "Hook shop".equals(name.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.tv_title_right).performClick();
        ScreenSupport.waitUntil(() -> !server.requests("/api/fishshops/edit").isEmpty());
        StandInServer.Request sent = last("/api/fishshops/edit");
        // The report goes out as act "info" for id 7 with the typed phone as report_phone.
        assertEquals("info", sent.param("act"));
        assertEquals("7", sent.param("id"));
        assertEquals("13800000000", sent.param("report_phone"));
        ScreenSupport.waitUntil(activity::isFinishing);
    }

    /** A duplicate is found by name, picked, and reported to fishings/report with both ids. */
    @Test
    public void duplicateIsSearchedPickedAndReported() throws Exception {
        // The search result is turned into spot 9, so the picked duplicate differs from the
        // reported spot 7.
        TestServer.document("api/fishings/search", SPOTS.replace("\"7\"", "\"9\""));
        TestServer.document("api/fishings/report@repeat", "{\"code\":200,\"msg\":\"thanks\"}");
        DataModel.getInstance().setUser(user());
        // ISSHOPFLAG false selects the fishings routes, and SHOP_NAME is the keyword searched at
        // start.
        MallRepetitionActivity search = Robolectric.buildActivity(MallRepetitionActivity.class, new Intent()
                .putExtra("ISSHOPFLAG", false).putExtra("SHOP_NAME", "Blue").putExtra("SHOP_ID", 7L)).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // This list is awaited at more than zero items, unlike the lists above.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Blue", last("/api/fishings/search").param("name"));
        layoutRow(list, 0).performClick();
        Intent report = shadowOf(search).getNextStartedActivity();
        assertEquals(MallErrorActivity.class.getName(), report.getComponent().getClassName());
        // The form is built from the intent the row tap started, so it carries both spot ids.
        MallErrorActivity form = Robolectric.buildActivity(MallErrorActivity.class, report).setup().get();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        form.findViewById(R.id.tv_title_right).performClick();
        ScreenSupport.waitUntil(form::isFinishing);
        StandInServer.Request sent = last("/api/fishings/report");
        assertEquals("repeat", sent.param("act"));
        // report_id is the duplicate picked (9) and id is the spot being reported (7).
        assertEquals("9", sent.param("report_id"));
        assertEquals("7", sent.param("id"));
        assertEquals("13800000000", sent.param("report_phone"));
    }

    /** A report without a contact phone is not sent. */
    @Test
    public void reportWithoutPhoneIsNotSent() throws Exception {
        int before = server.requests("/api/fishings/report").size();
        // SKIP_TYPE_CLOSE opens the form as a report that the spot is closed. The question is
        // filled but the phone is left empty.
        MallErrorActivity form = Robolectric.buildActivity(MallErrorActivity.class, new Intent()
                .putExtra(MallErrorActivity.SKIP_TYPE, MallErrorActivity.SKIP_TYPE_CLOSE).putExtra("SHOP", shop())).setup().get();
        ((EditText) form.findViewById(R.id.et_question)).setText("Closed for good");
        form.findViewById(R.id.tv_title_right).performClick();
        idle();
        assertEquals(before, server.requests("/api/fishings/report").size());
        // The refusal toast is the app's phone-required string resource.
        assertEquals(form.getString(R.string.toast_record_video_phone), ShadowToast.getTextOfLatestToast());
    }

    /** My followed spots load from user/fishings?act=follow; unfollowing one removes it. */
    @Test
    public void followedSpotsLoadAndUnfollow() throws Exception {
        // Two replies share one path: the plain one serves the added list, and the @follow one
        // serves the followed list with spot 7. Here code is the string "200".
        TestServer.document("api/user/fishings", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"fish_list\":["
                + "{\"id\":\"12\",\"name\":\"Added pond\",\"status\":\"1\",\"score\":\"6\"}]}}");
        TestServer.document("api/user/fishings@follow", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"fish_list\":["
                + "{\"id\":\"7\",\"name\":\"Blue Lake\",\"status\":\"1\",\"score\":\"8\"}]}}");
        TestServer.document("api/fishings/follow@cancel", "{\"code\":200,\"msg\":\"ok\"}");
        DataModel.getInstance().setUser(user());
        NewUserMallActivity activity = Robolectric.buildActivity(NewUserMallActivity.class).setup().visible().get();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.newmall_vp);
        // Page 1 is the followed list, reached without a smooth scroll.
        pager.setCurrentItem(1, false);
        idle();
        // Waits for the follow list request before looking for its rows.
        ScreenSupport.waitUntil(() -> sent("/api/user/fishings", "act", "follow") != null);
        // The list is searched for inside the pager's second child view.
        RecyclerView list = (RecyclerView) findFirst(pager.getChildAt(1), RecyclerView.class);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        View row = layoutRow(list, 0);
        assertEquals("Blue Lake", ((TextView) row.findViewById(R.id.addmall_name_tv)).getText().toString());
        row.findViewById(R.id.action_button).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The count drops to one, so the unfollowed row is gone and only the adapter's extra item
        // is left.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // sent picks the newest cancel request, which must be for spot 7.
        assertEquals("7", sent("/api/fishings/follow", "act", "cancel").param("id"));
    }

    /** A tackle shop added on the spot form (type 3) is published to fishshops/publish. */
    @Test
    public void newTackleShopOnTheSpotFormIsPublished() throws Exception {
        // The photo of a tackle shop added on the spot form still goes through fishings/uploadimg;
        // only publishing goes to fishshops.
        TestServer.document("api/fishings/uploadimg", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"aids\":[\"41\"]}}");
        TestServer.document("api/fishshops/publish", "{\"code\":200,\"msg\":\"sent\",\"data\":{\"status\":\"0\"}}");
        AddFishingActivity activity = placedForm(3, "Hook shop", "Rods and lines");
        ((EditText) activity.findViewById(R.id.add_tel_et)).setText("020123");
        // The first identity radio button is sent as identity "1".
        activity.findViewById(R.id.add_user_rb1).performClick();
        activity.findViewById(R.id.tv_title_right).performClick();
        ScreenSupport.waitUntil(() -> !server.requests("/api/fishshops/publish").isEmpty());
        StandInServer.Request sent = last("/api/fishshops/publish");
        assertEquals("Hook shop", sent.param("name"));
        assertEquals("North road", sent.param("location"));
        assertEquals("1", sent.param("identity"));
        assertEquals("41", sent.param("pic_ids"));
    }

    /** The spot form of the given TYPE, logged in, with a photo, name, description and a place picked on the map. */
    private static AddFishingActivity placedForm(int type, String name, String detail) throws Exception {
        // Logged in before the form is built, so the form is used as a logged-in user.
        DataModel.getInstance().setUser(user());
        AddFishingActivity activity = Robolectric.buildActivity(AddFishingActivity.class, new Intent().putExtra("TYPE", type))
                .setup().get();
        // The add-image tap opens the photo dialog that pickPhoto answers.
        activity.findViewById(R.id.iv_add_img).performClick();
        pickPhoto(activity, photo());
        ((EditText) activity.findViewById(R.id.add_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.add_detail_et)).setText(detail);
        // The location tap starts the map picker for a result. It is answered with a place whose
        // address becomes the location "North road" checked by the callers.
        activity.findViewById(R.id.add_location_tv).performClick();
        Shop place = new Shop();
        place.address = "North road";
        place.lat = 23.13;
        place.lng = 113.31;
        place.city_code = "440100";
        answer(activity, ShopMapActivity.class, new Intent().putExtra("data", place));
        return activity;
    }

    private static User user() {
        // A user with id, authkey and name is the logged-in user these tests set into DataModel.
        User user = new User();
        user.userId = "5";
        user.authkey = "key5";
        user.userName = "angler";
        return user;
    }

    private static Shop shop() {
        // Id 7 matches the id in SPOTS and DETAIL, so requests from forms built with this shop
        // carry id "7".
        Shop shop = new Shop();
        shop.id = 7;
        shop.name = "Blue Lake";
        return shop;
    }

    /** A real PNG file, as the album would give. */
    static File photo() throws Exception {
        File file = File.createTempFile("spot", ".png");
        // A blank 20×20 RGB image written as PNG gives the upload a real, decodable file.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Answers the album picker the screen opened (the "album" button of its photo dialog) with one photo. */
    static void pickPhoto(Activity activity, File photo) {
        // Takes the latest dialog, so it must be called right after the tap that opened the photo
        // dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(R.id.tv_del).performClick();
        // The picked photo is returned under the picker's selection-path extra as a list of one
        // absolute path.
        Intent data = new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(photo.getAbsolutePath())));
        answer(activity, MatisseActivity.class, data);
    }

    /** Returns a result to the screen from the activity it started for a result. */
    static void answer(Activity activity, Class<? extends Activity> started, Intent data) {
        // Takes the oldest pending request for a result and removes it, so successive calls answer
        // launches in the order the screen made them.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Fails at once if the pending request is for a different screen than the caller expects.
        assertEquals(started.getName(), request.intent.getComponent().getClassName());
        // Always answers with RESULT_OK; idle then runs whatever the screen posts in response.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static StandInServer.Request last(String route) {
        List<StandInServer.Request> sent = server.requests(route);
        // Fails with the route in the message instead of an index error when nothing was sent.
        assertTrue("nothing sent to " + route, !sent.isEmpty());
        return sent.get(sent.size() - 1);
    }

    /** The last request to the route whose parameter has the value, or null. */
    private static StandInServer.Request sent(String route, String name, String value) {
        StandInServer.Request found = null;
        // Keeps overwriting on each match, so the newest matching request wins. It returns null
        // when none match, which callers wait out.
        for (StandInServer.Request request : server.requests(route)) {
            if (value.equals(request.param(name))) {
                found = request;
            }
        }
        return found;
    }

    static View layoutRow(RecyclerView list, int position) {
        // Measures the list at exactly 480×1600 and lays it out, so the layout manager creates the
        // rows that fit; a position outside that area gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static View findFirst(View view, Class<?> type) {
        // The view itself counts, and the search is depth-first over children in order, returning
        // the first match or null.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static MapView findMap(View view) {
        // Returns null while map_ll holds no map yet, which is what the map wait polls on.
        return (MapView) findFirst(view, MapView.class);
    }

    /** The markers the map view keeps (the stand-in map has no public list of them). */
    @SuppressWarnings("unchecked")
    static List<Object> markers(MapView map) throws Exception {
        // Reads BaiduMap's private overlays list by reflection and keeps only the Marker entries,
        // in list order.
        Field field = BaiduMap.class.getDeclaredField("overlays");
        field.setAccessible(true);
        List<Object> markers = new ArrayList<>();
        for (Object overlay : (List<Object>) field.get(map.getMap())) {
            if (overlay instanceof Marker) {
                markers.add(overlay);
            }
        }
        return markers;
    }

    private static String text(View view) {
        // Gives null rather than throwing when the view is not a TextView.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    static void idle() {
        // Five 20 ms steps advance the main looper by 100 ms in total, running tasks that earlier
        // tasks post with short delays.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
