/*
 * Collects the server addresses, request parameters, share and face tables, and the process-wide
 * values screens pass to each other. The addresses are built once from SERVER when the class
 * loads. Except for SERVER itself, they are plain static fields that other code may overwrite
 * later.
 */
package com.norvetra.lanviria.common;

import com.norvetra.lanviria.BuildConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Addresses, request parameters, face tables and the few values shared between screens.
 * <p>
 * Every server address derives from one setting, the system property {@code lanviria.server}
 * (default {@code http://localhost:8080/}), which a run or a test points at the server it uses.
 * The app API, its H5 pages, the store and the mall each sit under their own path of that server.
 * ApiRegistry replaces the app and store addresses with the domains the server's config names.
 */
public class AppConstants {

    /**
     * The server everything talks to, always ending in "/".
     */
    public static final String SERVER = serverSetting();

    // App API (NorvetraApi) and its H5 pages.
    public static String appApiUrl = SERVER + "api/";
    /**
     * appH5Url, bbsH5Url and altH5Url all start as the same "h5/" path, so they differ only if
     * something later reassigns one of them.
     */
    public static String appH5Url = SERVER + "h5/";
    // Old forum API (ApiService2) and its pages.
    public static String bbsAppUrl = SERVER + "app/";
    public static String bbsH5Url = SERVER + "h5/";
    // Store API (ShopApi) and its pages.
    public static String storeApiUrl = SERVER + "store/api/";
    public static String storeH5Url = SERVER + "store/h5/";
    // Mall (ApiService) API and its wap pages.
    public static String mallMobileUrl = SERVER + "mobile/";
    /**
     * Both mall fields start at "mobile/"; they are separate so each can be reassigned on its own.
     */
    public static String mallApiUrl = SERVER + "mobile/";
    public static String mallWapUrl = SERVER + "wap/";
    // The other environment ApiRegistry.switchEnvironment(true) selects.
    public static String altApiUrl = SERVER + "app/";
    public static String altMobileUrl = SERVER + "mobile/";
    public static String altH5Url = SERVER + "h5/";

    /**
     * Taken from the build, so COMMON_PARAMS and WEB_USER_AGENT change with each release without
     * edits here.
     */
    public static final String APP_VERSION = BuildConfig.VERSION_NAME;
    /**
     * Appended to page and upload URLs after "&".
     */
    public static final String COMMON_PARAMS = "version=" + APP_VERSION + "&os=android";
    /**
     * Given to the WebViews this app sets up.
     */
    public static final String WEB_USER_AGENT = "lanviria/" + APP_VERSION;

    public static final SHARE_MEDIA[] SHARE_PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    /**
     * Face codes as they appear in text. A code's index is the index of its image in the sorted
     * listing of assets/static.
     */
    public static final String[] FACE_TEXTS = {"[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]",
            "[流泪]", "[害羞]", "[闭嘴]", "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]",
            "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]"};
    /**
     * Twenty codes at FACES_PER_PAGE = 20 fill exactly one page. Adding codes beyond 20 starts a
     * second page.
     */
    public static final int TOTAL_FACES = FACE_TEXTS.length;
    public static final int FACES_PER_PAGE = 20;

    public static final int VIDEO_MEDIA_QUALITY = 1600000;

    // Values one screen leaves for another.
    /**
     * The store member key the store and mall requests send as "key"; set when the user's info
     * loads.
     */
    public static String storeKey = "";
    /**
     * These are plain static fields with no locking and no saved copy. They hold whatever the last
     * screen wrote, and only for the life of the process.
     */
    public static String token = "";
    public static boolean isLogin = false;
    public static String envValue = "";
    public static String avatarTimeParam = "";
    public static String wxAppId = "";
    public static String payOrderId = "";
    public static String paySn = "";
    public static boolean hasNewMessage = false;
    public static boolean hasServiceMessage = false;
    public static boolean serviceMessageSent = false;
    public static boolean notifyEnabled = true;

    /**
     * Read once, when SERVER is initialised. Changing the property afterwards does not move any
     * address. A value without a trailing "/" gets one, so each path above joins with exactly one
     * slash.
     */
    private static String serverSetting() {
        String server = System.getProperty("lanviria.server", "http://localhost:8080/");
        return server.endsWith("/") ? server : server + "/";
    }
}
