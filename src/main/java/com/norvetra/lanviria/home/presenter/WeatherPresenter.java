/*
 * Presenter for a weather screen that shows one tab and one WeatherFragment page per city.
 * loadBanner reads the city list from DataModel, falling back to the CacheManager cache and then
 * to the single current city. When there is more than one city, it drops one added by the system.
 * It then builds the tabs, pager, page indicator and background from that list. Tab titles use
 * shortName and fall back to name, and tabNames and fragments follow the same indexes as cities.
 * The background and rain effect follow the weather_bg value of a city's first forecast.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.contract.HomeBannerContract;
import com.norvetra.lanviria.home.weather.WeatherActivity;
import com.norvetra.lanviria.home.weather.WeatherFragment;
import android.support.v4.app.FragmentPagerAdapter;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class WeatherPresenter extends BasePresenter<HomeBannerContract.HomeBannerView>
        implements HomeBannerContract.HomeBannerPresenter, SmartTabLayout.TabProvider {

    private WeatherActivity activity;
    /**
     * Bitmap of the first city's background; set only when that city has at least one forecast.
     */
    public Bitmap background;
    private ViewPager viewPager;
    /**
     * Same indexes as cities and tabNames: index i holds WeatherFragment.newInstance(i).
     */
    private WeatherFragment[] fragments;
    /**
     * Source for the tabs, pages and backgrounds; replaced by loadCities and refreshCities.
     */
    private ArrayList<City> cities;
    /**
     * One title per city, read by position in createTabView.
     */
    public String[] tabNames;
    private HomeBannerContract.HomeBannerView view;

    public WeatherPresenter(WeatherActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载天气
     */
    @Override
    public void loadBanner() {
        // view and viewPager are cached first, because every later step reads these fields.
        view = getView();
        viewPager = view.getViewPager();
        // Cities must be loaded before setupTabs, which sizes its arrays from the list.
        loadCities();
        setupTabs();
    }

    private void loadCities() {
        // Fallback order: DataModel first, then the cached list under ACACHE_CITYLIST, then the
        // single city from getCity. A cached list is written back to DataModel. The single city is
        // written only if it exists; otherwise cities stays an empty list.
        cities = DataModel.getInstance().getCities();
        if (cities == null || cities.size() == 0) {
            cities = (ArrayList<City>) CacheManager
                    .get(AppContext.application)
                    .getAsObject("ACACHE_CITYLIST");
            if (cities == null || cities.size() == 0) {
                cities = new ArrayList<>();
                City city = DataModel.getInstance().getCity();
                if (city != null) {
                    cities.add(city);
                    DataModel.getInstance().setCities(cities);
                }
            } else {
                DataModel.getInstance().setCities(cities);
            }
        }
        // Runs on every path, including when DataModel already held cities.
        removeSystemCity();
    }

    private void setupTabs() {
        // Both arrays are rebuilt at the current city count, replacing whatever an earlier
        // setupTabs produced.
        tabNames = new String[cities.size()];
        fragments = new WeatherFragment[cities.size()];
        // This presenter is registered as the tab provider before setViewPager, so SmartTabLayout
        // builds each tab through createTabView.
        view.getTabLayout().setCustomTabView(this);
        for (int i = 0; i < cities.size(); i++) {
            String tabTitle = cities.get(i).shortName;
            // A city with an empty shortName is shown by its name.
            if (TextUtils.isEmpty(tabTitle)) tabTitle = cities.get(i).name;
            tabNames[i] = tabTitle;
            fragments[i] = WeatherFragment.newInstance(i);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getTabLayout().getLayoutParams();
        // The tab strip width steps with the city count: 55dp for one city, 100dp for two, and
        // 150dp for three or more.
        if (tabNames.length == 1) {
            layoutParams.width = CommonUtils.dp2px(activity, 55);
        } else if (tabNames.length == 2) {
            layoutParams.width = CommonUtils.dp2px(activity, 100);
        } else {
            layoutParams.width = CommonUtils.dp2px(activity, 150);
        }
        view.getTabLayout().setLayoutParams(layoutParams);
        // A new adapter is made on each call, and its generation keeps its item ids apart from
        // those of earlier adapters.
        viewPager.setAdapter(new WeatherPagerAdapter(activity.getSupportFragmentManager(), fragments));
        view.getTabLayout().setViewPager(viewPager);
        // Page changes are observed through the tab layout, which also tracks the pager.
        view.getTabLayout().setOnPageChangeListener(new WeatherPageChangeListener());
        // Starts on the first city, matching initWeatherBackground, which also uses city 0.
        viewPager.setCurrentItem(0);
        initWeatherBackground();
        view.getPageIndicator().setCurrentIndex(0);
        view.getPageIndicator().setupWithViewPager(viewPager, cities.size());
        view.getPageIndicator().setCurrentIndex(0);
    }

    private void initWeatherBackground() {
        Log.e("WeatherPresenter", "initOneWeatherData()");
        // Returns without touching the background when there is no city, city 0 has no weather, or
        // its forecast list is empty.
        if (cities == null || cities.size() == 0 || cities.get(0).weather == null || cities.get(0).weather.getForecasts().size() == 0) {
            return;
        }
        // The first forecast's background name is used twice: once to load the bitmap and once to
        // decide on the rain effect.
        background = CommonUtils.getBitmapByName(ContextUnwrapper.unwrapContext(activity),
                cities.get(0).weather.getForecasts().get(0).getBase().getWeather_bg());
        this.view.getBackgroundImage().setImageBitmap(background);
        switchBackground(cities.get(0).weather.getForecasts().get(0).getBase().getWeather_bg());
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Each tab is inflated from item_weather_citys; iv is a marker image that is made visible
        // when the tab title matches a city checked below.
        View tabView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_weather_citys, container, false);
        ImageView iv = (ImageView) tabView.findViewById(R.id.iv);
        TextView tv = (TextView) tabView.findViewById(R.id.tv);

        tv.setText(tabNames[position]);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        // Titles shorter than 3 characters get a fixed 30dp text width; longer ones keep the
        // layout's width.
        if (tabNames[position].length() < 3) {
            layoutParams.width = CommonUtils.dp2px(container.getContext(), 30);
        }
        tv.setLayoutParams(layoutParams);

        // The city to match comes from DataModel.getOtherCity. When that is null, each city in the
        // cached ACACHE_CITYLIST is compared by its shortName-or-name title, and any match shows
        // the marker.
        City city = DataModel.getInstance().getOtherCity();
        if (city == null) {
            ArrayList<City> citys = (ArrayList<City>) CacheManager
                    .get(AppContext.application)
                    .getAsObject("ACACHE_CITYLIST");
            if (citys != null) {
                for (City otherCity : citys) {
                    String tabTitle = otherCity.shortName;
                    if (TextUtils.isEmpty(tabTitle)) tabTitle = otherCity.name;
                    String curTitle = tabTitle;
                    if (tabNames[position].equals(curTitle)) {
                        iv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (tabNames[position].equals(DataModel.getInstance().getOtherCity().shortName)) {
            iv.setVisibility(View.VISIBLE);
        }
        // A visible marker on any tab except the first gets 10dp of left padding.
        if (iv.getVisibility() == View.VISIBLE && position != 0) {
            iv.setPadding(CommonUtils.dp2px(activity, 10), 0, 0, 0);
        }
        return tabView;
    }

    /**
     * Removes at most one city whose isAddBySystem is true, and only when there are two or more
     * cities. After a removal it saves the list and the new first city to the cache and returns
     * that first city as the activity result.
     */
    private void removeSystemCity() {
        Log.e("!", "initCityList: " + cities.size());
        if (cities != null && cities.size() > 1) {
            for (City city : cities) {
                if (city.isAddBySystem != null && city.isAddBySystem) {
                    cities.remove(city);
                    Log.e("!", "initCityList: " + cities.size() + city.isAddBySystem + city.name);
                    DataModel.getInstance().setCities(cities);
                    CacheManager.get(activity).put("ACACHE_CITYLIST", cities);
                    CacheManager.get(activity).put("ACACHE_CURCITY", cities.get(0));
                    Intent data = new Intent();
                    data.putExtra("CITY", cities.get(0));
                    activity.setResult(Activity.RESULT_OK, data);
                    // Breaking right after remove ends the for-each before its iterator touches
                    // the changed list again, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    /**
     * Reloads cities from DataModel, drops a system city, caches the list and rebuilds the tabs.
     * With reloadWeather true it jumps to the last city; with 3 cities that is page 2.
     */
    public void refreshCities(boolean reloadWeather) {
        cities = DataModel.getInstance().getCities();
        removeSystemCity();
        CacheManager.get(AppContext.application).put("ACACHE_CITYLIST", cities);
        setupTabs();
        if (reloadWeather) {
            viewPager.setCurrentItem(cities.size() - 1);
        }
    }

    /**
     * Only the value rain_bg shows and starts the rain view; any other value hides it.
     */
    public void switchBackground(String bg) {
        if ("rain_bg".equals(bg)) {
            view.getRainView().setVisibility(View.VISIBLE);
            showRain();
        } else {
            view.getRainView().setVisibility(View.GONE);
        }
    }

    public void showRain() {
        // Bounds are passed as screen height then width; playRain then calls initDrops on the same
        // view.
        view.getRainView().setBounds(CommonUtils.getScreenHeight((Context) activity), CommonUtils.getScreenWidth(activity));
        playRain();
    }

    public void playRain() {
        view.getRainView().initDrops();
    }

    /**
     * FragmentPagerAdapter over a fixed array of fragments; each instance takes the next
     * generation number.
     */
    public static class WeatherPagerAdapter extends FragmentPagerAdapter {

        /**
         * Static counter shared by all adapters and incremented in the constructor, so the first
         * adapter has generation 1.
         */
        private static long nextGeneration;
        private final long generation;
        private WeatherFragment[] fragments;

        public WeatherPagerAdapter(FragmentManager fm, WeatherFragment[] fragments) {
            super(fm);
            this.fragments = fragments;
            this.generation = ++nextGeneration;
        }

        /**
         * Example: generation 2 and position 1 give 2 shifted left 32 bits plus 1, which is
         * 8589934593.
         */
        @Override
        public long getItemId(int position) {
            // Each adapter gets its own ids so its pages are not matched to fragments added by an
            // earlier adapter.
            return (generation << 32) + position;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        /**
         * Each fragment is marked as retained across configuration changes before it is handed to
         * the pager.
         */
        public WeatherFragment getFragment(int position) {
            WeatherFragment fragment = fragments[position];
            fragment.setRetainInstance(true);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * The fragment's view is removed from the container before the base class handles the
         * page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((Fragment) object).getView());
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Reads the presenter's fragments, cities and view fields at each page change, so it always
     * sees the arrays from the latest setupTabs.
     */
    private class WeatherPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The selected page's title alpha is reset to 0 when that fragment exists.
            WeatherFragment fragment = fragments[position];
            if (fragment != null) {
                fragment.updateTitleAlpha(0);
            }
            // The background is changed only for a city with weather: the first forecast's
            // weather_bg is loaded as a drawable, and the rain rule is then applied to the same
            // value.
            if (cities.get(position).weather != null) {
                view.getBackgroundImage().setImageDrawable(
                        CommonUtils.getDrawableByName(ContextUnwrapper.unwrapContext(activity),
                                cities.get(position).weather.getForecasts().get(0).getBase().getWeather_bg()));
                switchBackground(cities.get(position).weather.getForecasts().get(0).getBase().getWeather_bg());
            }
        }
    }
}
