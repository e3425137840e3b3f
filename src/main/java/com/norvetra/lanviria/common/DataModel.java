/*
 * Keeps process-wide session state in one lazily created instance: the logged-in user and user
 * bean, chosen cities, location, search keyword, configuration, cart count, paging, and loading
 * and refresh flags. Most members only read or write their own field. A few reach further.
 * getPreferences opens one private SharedPreferences file on first use. getUserBean and
 * hasCachedUser read the CacheManager bound to AppContext.application. setKeyword posts non-empty
 * keywords to RxBus. AppContext.application must therefore be set before those calls.
 */
package com.norvetra.lanviria.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserBean;
import com.norvetra.lanviria.db.bean.Video;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DataModel {
    private static DataModel instance = null;
    /**
     * Written only through setUser; SplashActivity fills it from the cache at launch.
     */
    private User user = null;
    public static int counter = 0;
    private UserBean userBean = null;
    private SharedPreferences preferences = null;
    private int count = 0;
    private Video video = null;
    private String keyword;
    /**
     * Starts as an empty list, so getBitmaps never returns null unless setBitmaps is given null.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private City city;
    private City otherCity;
    private String location;
    private boolean showing;
    private String cartNum;
    private ConfigModel.IndexBean indexBean;
    private int pageIndex;
    private ArrayList<City> cities;
    /**
     * Starts true, while loading and refreshing start false.
     */
    private boolean enabled = true;
    private boolean loading;
    private boolean refreshing;
    private ConfigModel config;
    private List<String> keywords;

    private DataModel() {
    }


    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public City getOtherCity() {
        return otherCity;
    }

    public void setOtherCity(City otherCity) {
        this.otherCity = otherCity;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }


    public ConfigModel getConfig() {
        return config;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Opens the preferences file on the first call and then returns the same object. It throws
     * NullPointerException if AppContext.application is still null on that first call.
     */
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = AppContext.application.getSharedPreferences("COM.DOYOTEAM.FISHER.PREFERENCE_FILE_KEY",
                    Context.MODE_PRIVATE);
            return preferences;
        } else {
            return preferences;
        }
    }


    /**
     * The first call creates the instance, and every later call returns it.
     */
    public static DataModel getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    private static void createInstance() {
        instance = new DataModel();
    }

    public User getUser() {
        return user;
    }


    /**
     * Always stores the value, but posts it on RxBus as a StringHolder only when it is non-empty.
     * Clearing it with null or "" posts nothing.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;

        if (!TextUtils.isEmpty(keyword)) {
            RxBus.getInstance().post(new ValueHolders.StringHolder(keyword));
        }
    }

    /**
     * Checks in order: the stored keyword if it is non-empty, then the user's authkey if a user
     * with a non-empty authkey exists, otherwise the empty string. Example: with keyword null and
     * authkey "k1" it returns "k1".
     */
    public String resolveKeyword() {
        if (!TextUtils.isEmpty(this.keyword)) {
            return this.keyword;
        }

        if (getUser() == null || TextUtils.isEmpty(getUser().authkey)) {
            return "";
        } else {
            return getUser().authkey;
        }
    }

    /**
     * Loads from the cache under "userbean" whenever the field is null. A null result is not kept,
     * so later calls query the cache again until an entry appears or setUserBean supplies one.
     */
    public UserBean getUserBean() {
        if (this.userBean != null) {
            return this.userBean;
        } else {
            this.userBean = (UserBean) CacheManager.get(AppContext.application).getObject("userbean");
            return this.userBean;
        }
    }

    /**
     * Logs the current value on every read.
     */
    public String getCartNum() {
        LogUtil.log("getCartNum:" + cartNum);
        return cartNum;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns config.getIndex(), so setConfig must have run first; with a null config this throws
     * NullPointerException.
     */
    public ConfigModel.IndexBean getIndexBean() {
        return config.getIndex();
    }

    public void setIndexBean(ConfigModel.IndexBean indexBean) {
        this.indexBean = indexBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;

    }

    /**
     * Checks storage, not the user field, so this can be true while getUser still returns null,
     * for example before SplashActivity's background restore has finished.
     */
    public boolean hasCachedUser() {
        return CacheManager.get(AppContext.application).getObject("ACACHE_USER") != null;
    }
}
