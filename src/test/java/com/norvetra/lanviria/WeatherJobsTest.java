/*
 * Robolectric tests drive the weather, forecast, city-picker and tide screens against the local
 * TestServer. DAY is a one-day template that WEATHER fills twice to build a weather/detail body
 * with two forecast days and two hourly rows. Tests register that body, then check the texts shown
 * and the request parameters sent. Before each test the app-wide DataModel is reset to the default
 * city alone, with no other city, config or user. That way city lists and request parameters start
 * from known values. Some waits and row layouts use idle, layoutRow and findFirst from
 * SpotJobsTest.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.LuyaActivity;
import com.norvetra.lanviria.home.city.WeatherCityActivity;
import com.norvetra.lanviria.home.weather.WeatherActivity;
import com.norvetra.lanviria.home.weather.WeatherManagerActivity;
import com.norvetra.lanviria.home.weather.WeatherWeekActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Weather and tide. */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {

    /**
     * The two %s slots take the week label and then the weekday. The base block supplies the
     * score_msg, the current temperature 25 and the prompt_detail that tests read back.
     */
    private static final String DAY = "{\"base\":{\"hum\":\"60\",\"press\":\"1010\",\"score\":\"80\",\"score_msg\":\"适宜钓鱼\","
            + "\"sunrise\":\"06:00\",\"sunset\":\"18:30\",\"weather\":\"晴\",\"weather_bg\":\"sunny_bg\",\"week\":\"%s\",\"weekday\":\"%s\","
            + "\"wind_info\":\"东风2级\",\"prompt_title\":\"Tip\",\"prompt_detail\":\"Fish the shallows\","
            + "\"temperature\":{\"now\":\"25\",\"max\":\"30℃\",\"min\":\"20℃\"}},\"info\":[]}";
    /**
     * There is one weather_data entry with two forecasts, which is why the week list is expected
     * to hold 2 rows; the cityinfo update text is read back as is.
     */
    private static final String WEATHER = "{\"code\":200,\"data\":{\"weather_data\":[{\"cityinfo\":{\"update\":\"08:00 update\"},"
            + "\"aqi\":{\"aqi\":\"40\",\"qlty\":\"good\"},\"forecasts\":[" + String.format(DAY, "Mon", "06-01") + ","
            + String.format(DAY, "Tue", "06-02") + "],\"hourlys\":[{\"time\":\"08:00\",\"tmp\":\"24℃\",\"hum\":\"60\",\"wind_speed\":\"2\",\"wind_level\":\"2\"},"
            + "{\"time\":\"09:00\",\"tmp\":\"25℃\",\"hum\":\"58\",\"wind_speed\":\"3\",\"wind_level\":\"3\"}]}]}}";

    /**
     * Holds the started server for requests(path) lookups in the assertions.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void city() throws Exception {
        // The default city is marked as not added by the system before it becomes the current
        // city.
        City city = City.getDefaultCity();
        city.isAddBySystem = false;
        DataModel.getInstance().setCity(city);
        DataModel.getInstance().setOtherCity(null);
        DataModel.getInstance().setConfig(null);
        // A mutable list is needed because the picker test adds a second city to it.
        DataModel.getInstance().setCities(new ArrayList<>(Arrays.asList(city)));
        DataModel.getInstance().setUser(null);
        TestServer.enableTaps();
    }

    /** The weather page of a saved city loads weather/detail for it and shows the fishing index. */
    @Test
    public void weatherShowsTheFishingIndexOfTheCity() throws Exception {
        TestServer.document("api/weather/detail", WEATHER);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        TextView index = activity.findViewById(R.id.tv_fishing_suitability);
        ScreenSupport.waitUntil(() -> "适宜钓鱼".equals(index.getText().toString()));
        StandInServer.Request sent = server.requests("/api/weather/detail").get(0);
        // The city_code and longitude checked are the ones the app sends for the default city set
        // in city().
        assertEquals("440100", sent.param("city_code"));
        assertEquals("113.30764967515", sent.param("longitude"));
        assertEquals("25", ((TextView) activity.findViewById(R.id.tv_cur_temperature)).getText().toString());
        assertEquals("08:00 update", ((TextView) activity.findViewById(R.id.tv_update)).getText().toString());
    }

    /** Sharing the weather goes through the share board and ends with the share stand-in's honest failure. */
    @Test
    public void sharingTheWeatherEndsInTheShareError() throws Exception {
        TestServer.document("api/weather/detail", WEATHER);
        // The share text, title and url come from the config, so one is set before the page is
        // built.
        DataModel.getInstance().setConfig(new Gson().fromJson(
                "{\"share\":{\"share_title\":\"Weather\",\"share_text\":\"Go fishing\",\"share_url\":\"http://127.0.0.1/w\"}}",
                ConfigModel.class));
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        activity.findViewById(R.id.iv_share).performClick();
        // idle() lets the share board dialog show before its first item is tapped.
        SpotJobsTest.idle();
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        board.findViewById(R.id.ll_item_1).performClick();
        ScreenSupport.waitUntil(() -> "分享失败，您未安装相关应用".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A day of the forecast opens the day-by-day page, which shows its tips and related articles. */
    @Test
    public void forecastDayShowsTipsAndArticles() throws Exception {
        TestServer.document("api/weather/detail", WEATHER);
        TestServer.document("api/weather/article", "{\"code\":200,\"data\":{\"article_list\":["
                + "{\"id\":\"3\",\"title\":\"Carp in summer\",\"click\":\"4\",\"idtype\":\"article\",\"is_support\":\"0\"}]}}");
        TestServer.document("api/article/recommend", "{\"code\":200,\"msg\":\"liked\"}");
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        RecyclerView days = weather.findViewById(R.id.rv_week);
        // Two rows mean both forecast days from WEATHER were bound.
        ScreenSupport.waitUntil(() -> days.getAdapter().getItemCount() == 2);
        // Tapping the second day must open the week page with EXTRA_POSITION 1.
        SpotJobsTest.layoutRow(days, 1).findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(weather).getNextStartedActivity();
        assertEquals(WeatherWeekActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(WeatherWeekActivity.EXTRA_POSITION, -1));

        WeatherWeekActivity week = Robolectric.buildActivity(WeatherWeekActivity.class, next).setup().get();
        ViewPager pager = week.findViewById(R.id.vp_content);
        // The page of item 1 is read through the adapter, matching the position the week page
        // opens on.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView articles = page.findViewById(R.id.rv_article);
        ScreenSupport.waitUntil(() -> articles.getAdapter().getItemCount() == 1);
        // The article request passes the base weather field as the weather parameter.
        assertEquals("晴", server.requests("/api/weather/article").get(0).param("weather"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Fish the shallows", ((TextView) page.findViewById(R.id.tv_tips_content)).getText().toString());
        View article = SpotJobsTest.layoutRow(articles, 0);
        assertEquals("Carp in summer", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // A non-null user is set before the praise tap.
        DataModel.getInstance().setUser(new User());
        TextView praise = article.findViewById(R.id.tvp_praise);
        praise.performClick();
        // The click count 4 becomes 5 after the praise, and the request sends article id 3.
        ScreenSupport.waitUntil(() -> "5".equals(praise.getText().toString()));
        assertEquals("3", server.requests("/api/article/recommend").get(0).param("id"));
        articles.getAdapter().notifyDataSetChanged();
        // After the adapter rebinds, the row must still show 5.
        assertEquals("5", ((TextView) SpotJobsTest.layoutRow(articles, 0).findViewById(R.id.tvp_praise)).getText().toString());
    }

    /** A city picked province by province is added to the saved cities and reported back. */
    @Test
    public void pickedCityIsAddedToTheSavedCities() throws Exception {
        WeatherManagerActivity manager = Robolectric.buildActivity(WeatherManagerActivity.class).setup().get();
        GridView grid = manager.findViewById(R.id.grid_view);
        // With one saved city, grid position 1 is the cell that opens the picker for a result.
        grid.performItemClick(null, 1, 1);
        Intent pick = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals(WeatherCityActivity.class.getName(), pick.getComponent().getClassName());
        WeatherCityActivity provinces = Robolectric.buildActivity(WeatherCityActivity.class, pick).setup().get();
        Intent pickCity = choose(provinces, "浙江省");
        WeatherCityActivity cities = Robolectric.buildActivity(WeatherCityActivity.class, pickCity).setup().get();
        Intent pickArea = choose(cities, "杭州市");
        WeatherCityActivity areas = Robolectric.buildActivity(WeatherCityActivity.class, pickArea).setup().get();
        // At the area level choose finds no started activity; the chosen city is set as the
        // picker's result instead.
        choose(areas, "杭州市");
        Intent chosen = shadowOf(areas).getResultIntent();
        assertEquals(330100, ((City) chosen.getSerializableExtra("CITY")).code);
        // Results are handed back innermost first, each level passing on the intent it received,
        // until the manager gets the city.
        shadowOf(cities).receiveResult(pickArea, Activity.RESULT_OK, chosen);
        shadowOf(provinces).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        assertEquals(2, DataModel.getInstance().getCities().size());
        assertEquals("杭州市", DataModel.getInstance().getCities().get(1).name);
        // The grid shows 3 cells: the two saved cities plus the one that opens the picker.
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(shadowOf(manager).getResultIntent().getBooleanExtra("isAddCity", false));
    }

    /** Taps the row of the picker that shows the name; returns the next level it opened for a result, if any. */
    private static Intent choose(WeatherCityActivity picker, String name) {
        // Rows may be CityBean objects or other values; the latter are compared by String.valueOf.
        ListView list = picker.findViewById(R.id.country_lvcountry);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String shown = item instanceof com.norvetra.lanviria.home.city.CityBean
                    ? ((com.norvetra.lanviria.home.city.CityBean) item).getName() : String.valueOf(item);
            if (name.equals(shown)) {
                list.performItemClick(null, i, i);
                org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
                // A null return means the tap started no activity for a result, as at the last
                // level.
                return next == null ? null : next.intent;
            }
        }
        // Fails the test when no row shows the name.
        throw new AssertionError(name + " is not in the list");
    }

    /** A city already saved is not added twice; the only city can't be deleted. */
    @Test
    public void savedCityIsNotAddedTwiceAndTheLastStays() throws Exception {
        WeatherManagerActivity manager = Robolectric.buildActivity(WeatherManagerActivity.class).setup().get();
        GridView grid = manager.findViewById(R.id.grid_view);
        grid.performItemClick(null, 1, 1);
        Intent picker = shadowOf(manager).getNextStartedActivityForResult().intent;
        // Returning the default city, already saved, must only produce this toast without adding
        // it.
        shadowOf(manager).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CITY", City.getDefaultCity()));
        assertEquals("已添加该城市", ShadowToast.getTextOfLatestToast());
        // Deleting position 0 while it is the only city leaves the list at size 1.
        manager.onDelete(null, 0);
        assertEquals(1, DataModel.getInstance().getCities().size());
    }

    /**
     * The tide entry of the lure section's title bar opens the tide page, which asks weather/ports for the
     * city's ports and loads the first port's tide page.
     */
    @Test
    public void tidePageLoadsTheNearestPort() throws Exception {
        // The luya response's navbar url is the base the tide page loads.
        TestServer.document("api/portal/luya", "{\"code\":200,\"data\":{\"nextpage\":0,\"feeds\":[{\"tid\":\"501\","
                + "\"idtype\":\"thread\",\"subject\":\"Lure basics\",\"style\":\"thread\",\"images\":[]}],\"navbar\":{\"url\":\"http://127.0.0.1/h5/tide\"}}}");
        // Two ports are listed; the title and the tide address must come from the first.
        TestServer.document("api/weather/ports", "{\"code\":200,\"data\":{\"list\":["
                + "{\"name\":\"Nansha port\",\"citycode\":\"440115\",\"latitude\":\"22.8\",\"longitude\":\"113.6\"},"
                + "{\"name\":\"Humen port\",\"citycode\":\"441900\",\"latitude\":\"22.9\",\"longitude\":\"113.7\"}]}}");
        LuyaActivity lure = Robolectric.buildActivity(LuyaActivity.class).setup().visible().get();
        // Waits until the luya request has arrived, then idles so the title bar is bound before
        // its row is tapped.
        ScreenSupport.waitUntil(() -> TestServer.last("/api/portal/luya") != null);
        SpotJobsTest.idle();
        ScreenSupport.tapRow(lure, "潮汐");
        Intent intent = shadowOf(lure).getNextStartedActivity();
        assertEquals("tide", intent.getStringExtra("type"));
        ArticleDetailVideoSkipActivity activity = Robolectric.buildActivity(ArticleDetailVideoSkipActivity.class, intent)
                .setup().get();
        TextView title = activity.findViewById(R.id.title_bar_title);
        ScreenSupport.waitUntil(() -> "Nansha port".equals(title.getText().toString()));
        StandInServer.Request sent = server.requests("/api/weather/ports").get(0);
        // The latitude sent is the one the app uses for the default city set in city().
        assertEquals("23.120049102076", sent.param("latitude"));
        WebView web = (WebView) SpotJobsTest.findFirst(activity.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/h5/tide?version="));
        // The address is the navbar url followed by version, then the first port's citycode
        // 440115, latitude 22.8 and longitude 113.6.
        assertTrue(url, url.contains("&city_code=440115&latitude=22.8&longitude=113.6"));
    }
}
