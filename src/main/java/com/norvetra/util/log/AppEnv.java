/*
 * Stores the login and store tokens in the "app_env" preferences, writes them into the WebView
 * cookie store for a site, or wipes them. The token writers use the application context, while
 * clearUserData and setupWebView go through the context passed in. configWebView, configureWebView
 * and initWebView only forward to setupWebView.
 */
package com.norvetra.util.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvetra.lanviria.common.AppContext;

/**
 * The session environment the app keeps beside the user: the login and store tokens, saved in
 * preferences, and the WebView setup that hands them to the site as cookies.
 */
public class AppEnv {
    private static final String PREFS = "app_env";
    /**
     * The key names double as cookie names in setupWebView, so renaming a key changes the cookie
     * the site receives.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_STORE_TOKEN = "store_token";
    private static final String KEY_ENV = "env_value";

    public static void saveToken(String token) {
        PrefsUtil.setString(AppContext.application, PREFS, KEY_TOKEN, token);
    }

    public static void setStoreToken(String storeToken) {
        PrefsUtil.setString(AppContext.application, PREFS, KEY_STORE_TOKEN, storeToken);
    }

    /** The environment name saved for this install; null when none was saved. */
    public static String getEnvValue() {
        return PrefsUtil.getString(AppContext.application, PREFS, KEY_ENV, null);
    }

    /** Forgets the saved tokens and all cookies of the signed-in user. */
    public static void clearUserData(Context context) {
        // The tokens are overwritten with empty strings rather than removed. setupWebView skips
        // empty values, so no cookie is set for them.
        PrefsUtil.setString(context, PREFS, KEY_TOKEN, "");
        PrefsUtil.setString(context, PREFS, KEY_STORE_TOKEN, "");
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, the cookies are cleared with no callback, and flush writes the change
        // to disk. Before Lollipop, CookieSyncManager must be created before getInstance and sync
        // can be used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /** Drops the WebView session cookies. */
    public static void clearSession() {
        // Only session cookies are dropped. The saved tokens stay, so the next setupWebView sets
        // them again.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }
    }

    /**
     * Turns on what the app's pages need (JavaScript, DOM storage, zoom to fit) and sets the saved
     * tokens as cookies for the given site.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(Context context, WebView webView, String domain) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The settings above are applied even without a domain; an empty domain only skips the
        // cookies.
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookies must be set before the page loads for its first request to carry them. Each
        // one is a plain name=value pair, such as token=abc.
        String token = PrefsUtil.getString(context, PREFS, KEY_TOKEN, "");
        String storeToken = PrefsUtil.getString(context, PREFS, KEY_STORE_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            cookieManager.setCookie(domain, KEY_TOKEN + "=" + token);
        }
        if (!TextUtils.isEmpty(storeToken)) {
            cookieManager.setCookie(domain, KEY_STORE_TOKEN + "=" + storeToken);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }

    public static void configWebView(Context context, WebView webView, String domain) {
        setupWebView(context, webView, domain);
    }

    public static void configureWebView(Context context, WebView webView, String domain) {
        setupWebView(context, webView, domain);
    }

    public static void initWebView(Context context, WebView webView, String domain) {
        setupWebView(context, webView, domain);
    }
}
