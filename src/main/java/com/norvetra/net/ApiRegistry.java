/*
 * Keeps the base URLs that each Retrofit service interface is built against, and hands out
 * services from the shared RetrofitClient cache. The URL fields start from AppConstants when the
 * class loads. switchEnvironment rewrites them, and every getter reads them at call time, so a
 * service fetched after a switch uses the new URLs.
 */
package com.norvetra.net;

import android.text.TextUtils;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.log.PrefsUtil;

public class ApiRegistry {

    private static String apiUrl = AppConstants.bbsAppUrl;
    private static String mobileUrl = AppConstants.mallMobileUrl;
    private static String h5Url = AppConstants.bbsH5Url;
    private static String appUrl = AppConstants.appApiUrl;
    private static String storeUrl = AppConstants.storeApiUrl;

    public static void switchEnvironment(boolean isProd) {
        applyEnvironment(isProd);
    }

    /**
     * Both branches reassign the URL fields. The prod branch also overwrites shared AppConstants
     * values with fixed hosts and empties the service cache. The other branch leaves the cache
     * alone; RetrofitClient keys services by base URL, so a changed URL still produces a fresh
     * service.
     */
    private static void applyEnvironment(boolean isProd) {
        if (isProd) {
            apiUrl = AppConstants.altApiUrl;
            mobileUrl = AppConstants.altMobileUrl;
            h5Url = AppConstants.altH5Url;
            appUrl = AppConstants.altApiUrl;

            AppConstants.bbsAppUrl = "http://bbs.example/app/";
            AppConstants.bbsH5Url = "http://bbs.example/h5/";
            AppConstants.mallMobileUrl = "https://mall.example/mobile/";
            AppConstants.mallWapUrl = "https://mall.example/wap/";
            AppConstants.appApiUrl = "http://bbs.example/app/";

            RetrofitClient.getInstance().clearServices();
        } else {
            // Must run before the assignments below, because it may replace AppConstants.appApiUrl
            // and storeApiUrl, which they copy.
            loadSavedDomains();
            apiUrl = AppConstants.bbsAppUrl;
            mobileUrl = AppConstants.mallApiUrl;
            h5Url = AppConstants.bbsH5Url;
            appUrl = AppConstants.appApiUrl;
            storeUrl = AppConstants.storeApiUrl;
        }
    }

    /**
     * A saved domain D becomes D + "/h5/" and D + "/api/". An empty or missing preference keeps
     * the current AppConstants values.
     */
    private static void loadSavedDomains() {
        String savedAppDomain = PrefsUtil.getString(AppContext.application, "hdy_config_sp", "app_domain", "");
        String savedStoreDomain = PrefsUtil.getString(AppContext.application, "hdy_config_sp", "store_domain", "");

        if (!TextUtils.isEmpty(savedAppDomain)) {
            AppConstants.appH5Url = savedAppDomain + "/h5/";
            AppConstants.appApiUrl = savedAppDomain + "/api/";
        }

        if (!TextUtils.isEmpty(savedStoreDomain)) {
            AppConstants.storeH5Url = savedStoreDomain + "/h5/";
            AppConstants.storeApiUrl = savedStoreDomain + "/api/";
        }
    }

    public static ApiService2 getApiService() {
        return RetrofitClient.getInstance().getService(apiUrl, ApiService2.class, false);
    }

    public static SignApi getWebService() {
        return RetrofitClient.getInstance().getService(h5Url, SignApi.class, false);
    }

    /**
     * Same URL and interface as getApiService, but built with the cookie flag, which
     * RetrofitClient turns into an extra CookieInterceptor. The two services are cached
     * separately.
     */
    public static ApiService2 getAuthedApiService() {
        return RetrofitClient.getInstance().getService(apiUrl, ApiService2.class, true);
    }

    public static ApiService getAppService() {
        return RetrofitClient.getInstance().getService(mobileUrl, ApiService.class, false);
    }

    public static NorvetraApi getBbsService() {
        return RetrofitClient.getInstance().getService(appUrl, NorvetraApi.class, false);
    }

    public static NorvetraApi getAuthedBbsService() {
        return RetrofitClient.getInstance().getService(appUrl, NorvetraApi.class, true);
    }

    public static ShopApi getStoreService() {
        return RetrofitClient.getInstance().getService(storeUrl, ShopApi.class, false);
    }
}
