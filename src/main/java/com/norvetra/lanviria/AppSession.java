/*
 * A single instance, created eagerly, is reached through getInstance or getSession, which return
 * the same object. Only config and formhash are stored here, set by whichever screen fetches them.
 * Every user, city, video and bitmap accessor goes to DataModel, and the token comes from
 * AppConstants. All five city getters return the same DataModel city.
 */
package com.norvetra.lanviria;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Config;
import com.norvetra.lanviria.db.bean.Share;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.Video;
import com.sohu.cyan.android.sdk.api.CyanSdk;

import java.util.List;

/**
 * The session the older screens read: the forum config and formhash they fetch themselves. The
 * user, the cities and the face bitmaps are DataModel's, so both generations of screens see one
 * login and one city.
 */
public class AppSession {

    private static final AppSession instance = new AppSession();

    /** The display width in pixels, read once. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * Null until setConfig is called; getHotWordConfig and getShareConfig pass that null through.
     */
    private Config config;
    private String formhash;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return instance;
    }

    public static AppSession getSession() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * The config's hot search words live in the config itself.
     */
    public Config getHotWordConfig() {
        // Returns the same object as getConfig.
        return config;
    }

    public Share getShareConfig() {
        // Null when no config has been set, or when the config has no share block.
        return config == null ? null : config.share;
    }

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public CyanSdk getCyanSdk() {
        // Looks up the instance on each call using AppContext.application, which MainApp.onCreate
        // fills.
        return CyanSdk.getInstance(AppContext.application);
    }

    public User getUser() {
        return DataModel.getInstance().getUser();
    }

    public void setUser(User user) {
        DataModel.getInstance().setUser(user);
    }

    public City getCity() {
        return DataModel.getInstance().getCity();
    }

    public City getSelectedCity() {
        // getSelectedCity, getCurrentCity, getLocatedCity and getLocation all return the one
        // DataModel city.
        return getCity();
    }

    public City getCurrentCity() {
        return getCity();
    }

    public City getLocatedCity() {
        return DataModel.getInstance().getCity();
    }

    public City getLocation() {
        return DataModel.getInstance().getCity();
    }

    /** The login token, kept in AppConstants. */
    public String getToken() {
        return AppConstants.token;
    }

    public void setCurrentVideo(Video video) {
        // Stores the video in DataModel; this class has no getter for it.
        DataModel.getInstance().setVideo(video);
    }

    public List<Bitmap> getFaceBitmaps() {
        return DataModel.getInstance().getBitmaps();
    }
}
