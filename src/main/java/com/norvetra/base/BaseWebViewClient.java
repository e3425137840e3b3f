package com.norvetra.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.ThreadSubListActivity;
import com.norvetra.lanviria.home.TopicForumDetailActivity;
import com.norvetra.lanviria.home.TopicHtmlActivity;
import com.norvetra.lanviria.home.video.HomeVideoActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.IntroActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.mall.MallActivity;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.GoodsPackageDetailActivity;
import com.norvetra.lanviria.store.LimitSpecialActivity;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.lanviria.store.SpecialPromotionActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.EditUserInfoActivity;
import com.norvetra.lanviria.user.NewNearbyManActivity;
import com.norvetra.lanviria.user.RegActivity;
import com.norvetra.lanviria.user.UserEditActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.CryptoUtils;
import com.norvetra.util.text.UrlParams;
import com.umeng.analytics.MobclickAgent;

public class BaseWebViewClient extends WebViewClient {

    /**
     * Used only for the analytics event of the fishing-spot list link. Every screen is started
     * from AppContext.application instead.
     */
    private Context context;

    public BaseWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Cancelling the handler stops the load on any certificate error, so such a page is not shown
     * at all.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    /**
     * Returning true for every URL means the WebView never navigates by itself, and ordinary links
     * reach the page again only through the final else in handleAppUrl. URLs that
     * CommonUtils.isNotEmpty rejects are logged and then dropped.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LogUtil.info("BaseWebViewClient:", str);
        if (CommonUtils.isNotEmpty(str)) handleAppUrl(webView, str);
        return true;
    }

    /**
     * Branches are tried top to bottom with contains, so a pattern matches anywhere in the string
     * and the first hit wins. A pattern that embeds a shorter one must stay above it, as
     * topic_forum stays above topic. Any URL that matches no branch is passed to webView.loadUrl
     * at the very end. Screens are started from the application context, not an activity, which is
     * why every intent sets FLAG_ACTIVITY_NEW_TASK.
     */
    private void handleAppUrl(WebView webView, String str) {
        String value = str.substring(str.indexOf("=") + 1);

        if (str.contains("haodiaoyu://shop_goods")) {
            Intent i = new Intent(AppContext.application, NewCommodityDetailActivity.class);
            i.putExtra("goods_id", value);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        else if (str.contains("haodiaoyu://shop_index")) {
            // Opens the main screen on tab 2, while the app_index link below uses tab 0 of the
            // same activity.
            Intent i = new Intent(AppContext.application, MainActivity.class);
            i.putExtra("tabIndex", 2);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 论坛板块
        else if (str.contains("haodiaoyu://forum")) {
            Intent i = new Intent(AppContext.application, ThreadSubListActivity.class);
            i.putExtra("ID", value);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 帖子详细
        else if (str.contains("haodiaoyu://thread")) {
            Intent i = new Intent(AppContext.application, ThreadHtmlActivity.class);
            i.putExtra("ARTICLE_ID", value);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        else if (str.contains("haodiaoyu://listing")) {
            // The listing and freelist links both open IntroActivity with value as CATE_ID and
            // differ only in the URL extra.
            Intent i = new Intent(AppContext.application, IntroActivity.class);
            i.putExtra("CATE_ID", value);
            i.putExtra("URL", "listing");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        else if (str.contains("haodiaoyu://freelist")) {
            Intent i = new Intent(AppContext.application, IntroActivity.class);
            i.putExtra("CATE_ID", value);
            i.putExtra("URL", "freelist");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 文章详情
        else if (str.contains("haodiaoyu://article")) {
            // An empty value starts nothing. The same guard protects the video, html, h5, space
            // and portrait branches.
            if (CommonUtils.isNotEmpty(value)) {
                Intent i = new Intent(AppContext.application, ArticleDetailHtmlActivity.class);
                i.putExtra("ARTICLE_ID", value);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(i);

            }
        }
        // 视频文章
        else if (str.contains("haodiaoyu://video")) {
            if (CommonUtils.isNotEmpty(value)) {
                // A pair such as "55,3" becomes ARTICLE_ID 55 and origin 3. Any other shape,
                // including a value with two or more commas, is passed whole as ARTICLE_ID.
                String[] splits = value.split(",");
                Intent i = new Intent(AppContext.application, NewVideoDetailHtmlActivity.class);
                if (splits.length == 2) {
                    i.putExtra("ARTICLE_ID", splits[0]);
                    i.putExtra("origin", splits[1]);
                } else i.putExtra("ARTICLE_ID", value);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(i);

            }
        }
        else if (str.contains("haodiaoyu://html")) {
            // value is handed to whatever app handles ACTION_VIEW for it. When resolveActivity
            // finds no handler, nothing is started, which avoids the exception startActivity would
            // otherwise throw.
            if (CommonUtils.isNotEmpty(value)) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(value));
                if (i.resolveActivity(AppContext.application.getPackageManager()) != null) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.application.startActivity(i);
                }
            }
        }
        // h5 跳转
        else if (str.contains("haodiaoyu://h5/")) {
            if (CommonUtils.isNotEmpty(value)) {
                String newUrl = str.replace("haodiaoyu://h5/", AppConstants.appH5Url);
                Intent i = new Intent(AppContext.application, ArticleDetailVideoSkipActivity.class);
                // The auth key is appended only when the rewritten URL's host is the app or store
                // H5 host, so links to other hosts go out without it.
                i.putExtra("URL_ADDRESS", isAppHost(newUrl) ? SkipHelper.appendAuthKey(newUrl) : newUrl);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(i);

            }
        }
        // h5 跳转
        else if (str.contains("haodiaoyu://shop/h5/")) {
            if (CommonUtils.isNotEmpty(value)) {
                String newUrl = str.replace("haodiaoyu://shop/h5/", AppConstants.storeH5Url);
                Intent i = new Intent(AppContext.application, ArticleDetailVideoSkipActivity.class);
                i.putExtra("URL_ADDRESS", isAppHost(newUrl) ? SkipHelper.appendAuthKey(newUrl) : newUrl);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(i);

            }
        }
        // h5 跳转
        else if (str.contains("haodiaoyu://h5")) {
            // Without the slash, the address is not rewritten: the text after the first '=' is
            // used as the full URL, and it receives the auth key only if its host passes
            // isAppHost.
            if (CommonUtils.isNotEmpty(value)) {
                Intent i = new Intent(AppContext.application, ArticleDetailVideoSkipActivity.class);
                i.putExtra("URL_ADDRESS", isAppHost(value) ? SkipHelper.appendAuthKey(value) : value);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(i);

            }
        }
        // 用户个人资料
        else if (str.contains("haodiaoyu://space")) {
            if (CommonUtils.isNotEmpty(value)) {
                // The space and portrait links lead to the same user page, each passing value as
                // Uid.
                Intent i = new Intent(AppContext.application, UserFriendActivity.class);
                i.putExtra("Uid", value);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(i);

            }
        }
        // 用户信息
        else if (str.contains("haodiaoyu://portrait")) {
            if (CommonUtils.isNotEmpty(value)) {
                Intent i = new Intent(AppContext.application, UserFriendActivity.class);
                i.putExtra("Uid", value);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(i);

            }
        }
        // 登录页面
        else if (str.contains("haodiaoyu://login")) {
            Intent i = new Intent(AppContext.application, DefaultLoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        else if (str.contains("haodiaoyu://topic_forum")) {
            Intent i = new Intent(AppContext.application, TopicForumDetailActivity.class);
            i.putExtra("TF_ID", value);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 话题详细
        else if (str.contains("haodiaoyu://topic")) {
            Intent i = new Intent(AppContext.application, TopicHtmlActivity.class);
            i.putExtra("id", value);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 优惠套装购买页面
        else if (str.contains("haodiaoyu://shop_bundling")) {
            Intent i = new Intent(AppContext.application, GoodsPackageDetailActivity.class);
            // An empty value opens the package screen with no ids. "10,3" sets extra_goods_id to
            // 10 and EXTRA_BL_ID to 3, and any other shape passes the whole value as the goods id.
            if (TextUtils.isEmpty(value)) {
            } else {
                String[] splits = value.split(",");
                if (splits != null && splits.length == 2) {
                    i.putExtra("extra_goods_id", splits[0]);
                    i.putExtra("EXTRA_BL_ID", splits[1]);
                } else i.putExtra("extra_goods_id", value);
            }
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 进入特价促销页面
        else if (str.contains("haodiaoyu://fullcut")) {
            Intent i = new Intent(AppContext.application, SpecialPromotionActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 进入优惠券商品详情
        else if (str.contains("haodiaoyu://couponuse")) {
            Intent i = new Intent(AppContext.application, LimitSpecialActivity.class);
            // A value that is not an integer, such as "abc", returns before startActivity, so the
            // link is silently ignored.
            try {
                i.putExtra("rid", Integer.parseInt(value));
            } catch (NumberFormatException e) {
                return;
            }
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 进入用户资料编辑页面
        else if (str.contains("haodiaoyu://user_profile")) {
            Intent i = new Intent(AppContext.application, UserEditActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 进入绑定手机页面
        else if (str.contains("haodiaoyu://bind_phone")) {
            Intent i = new Intent(AppContext.application, RegActivity.class);
            i.putExtra("isChangeNum", true);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 进入发帖页面
        else if (str.contains("haodiaoyu://add_fishing_article")) {
            // Each pair of links here differs only in the number passed to the SkipHelper call.
            SkipHelper.openAddThread(2, AppContext.application);
        } else if (str.contains("haodiaoyu://add_skill_article")) {
            SkipHelper.openAddThread(36, AppContext.application);
        }
        // 进入发布钓场
        else if (str.contains("haodiaoyu://add_fishing_spot")) {
            SkipHelper.openAddMall(1, AppContext.application);
        } else if (str.contains("haodiaoyu://add_fishing_shop")) {
            SkipHelper.openAddMall(3, AppContext.application);
        }
        // 进入APP首页
        else if (str.contains("haodiaoyu://app_index")) {
            Intent i = new Intent(AppContext.application, MainActivity.class);
            i.putExtra("tabIndex", 0);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(i);

        }
        // 进入钓鱼场列表
        else if (str.contains("haodiaoyu://fishing_spot_index")) {
            Intent intent = new Intent(AppContext.application, MallActivity.class);
            // This is the only branch that records an analytics event, using the constructor's
            // context. The shared DataModel showing flag is set to false here and to true for the
            // shop list, so it matches the isShopFlag extra.
            MobclickAgent.onEvent(context, "home006");
            DataModel.getInstance().setShowing(false);
            intent.putExtra("isShopFlag", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(intent);
        }
        // 进入钓鱼店列表
        else if (str.contains("haodiaoyu://fishing_shop_index")) {
            Intent intent = new Intent(AppContext.application, MallActivity.class);
            DataModel.getInstance().setShowing(true);
            intent.putExtra("isShopFlag", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(intent);
        }
        // 查看钓场详情
        else if (str.contains("haodiaoyu://fishings")) {
            Intent intent = new Intent(AppContext.application, MallDetailActivity.class);
            intent.putExtra("is_shop", false);
            try {
                // A value that Long.parseLong rejects returns without navigating. The fishshops
                // branch below behaves the same way, with is_shop set to true.
                intent.putExtra("id", Long.parseLong(value));
            } catch (NumberFormatException e) {
                return;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(intent);
        }
        // 查看钓鱼店详情
        else if (str.contains("haodiaoyu://fishshops")) {
            Intent intent = new Intent(AppContext.application, MallDetailActivity.class);
            intent.putExtra("is_shop", true);
            try {
                intent.putExtra("id", Long.parseLong(value));
            } catch (NumberFormatException e) {
                return;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(intent);
        }
        // 附近的人
        else if (str.contains("haodiaoyu://nearby_user")) {
            Intent intent = new Intent(AppContext.application, NewNearbyManActivity.class);
            intent.putExtra("ISNEARBY", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(intent);
        }
        // 发布短视频
        else if (str.contains("haodiaoyu://add_short_video")) {
            PublishBreastActivity.start(AppContext.application, false, null, "", null, 17, true);
        }
        // 识别 haodiaoyu://smallvideolist 跳转相应活动列表，传小视频活动的id作为参数
        else if (str.contains("haodiaoyu://smallvideolist")) {
            Intent intent = new Intent(AppContext.application, HomeVideoActivity.class);
            // value is passed unchanged as tagId, with no emptiness check, so a link without '='
            // hands over the whole URL.
            intent.putExtra("tagId", value);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.application.startActivity(intent);
        }
        // 跳转编辑用户信息页
        else if (str.contains("haodiaoyu://edit_profile")) {
            EditUserInfoActivity.start(AppContext.application, 48, null);

        }
        else if (str.contains("haodiaoyu://httpget")) {
            if (CommonUtils.isNotEmpty(value)) {
            }
        }
        // 弹窗提示
        else if (str.contains("haodiaoyu://dialog")) {
            if (CommonUtils.isNotEmpty(value)) {
                // value is passed through CryptoUtils.urlDecode before being shown in the dialog,
                // so it may arrive encoded in the link.
                CommonUtils.showDialog(CryptoUtils.urlDecode(value));
            }
        }
        // API 请求
        else if (str.contains("haodiaoyu://api")) {
            if (CommonUtils.isNotEmpty(str)) {
                String url = "";
                String[] strs = str.split("\\?");
                if (strs.length > 0) {
                    String text0 = strs[0];
                    String replace = text0.replace("haodiaoyu://api/", "");
                    url = AppConstants.appApiUrl + replace;
                }
                fetchApiResponse(webView, url, strs.length == 2 ? strs[1] : "");
            }
        }
        // API 请求
        else if (str.contains("haodiaoyu://shop/api")) {
            if (CommonUtils.isNotEmpty(str)) {
                String url = "";
                String[] strs = str.split("\\?");
                if (strs.length > 0) {
                    String text0 = strs[0];
                    String replace = text0.replace("haodiaoyu://shop/api/", "");
                    url = AppConstants.storeApiUrl + replace;
                }
                fetchApiResponse(webView, url, strs.length == 2 ? strs[1] : "");
            }
        } else webView.loadUrl(str);
    }

    /**
     * Compares hosts case-insensitively with the hosts of appH5Url and storeH5Url. A URL with no
     * host, such as a bare path, is never treated as an app host, so it never gets the auth key.
     */
    private static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) return false;
        return host.equalsIgnoreCase(Uri.parse(AppConstants.appH5Url).getHost())
                || host.equalsIgnoreCase(Uri.parse(AppConstants.storeH5Url).getHost());
    }

    /**
     * 请求API
     */
    private void fetchApiResponse(WebView webView, String url, String params) {
        // An empty URL issues no request at all.
        if (TextUtils.isEmpty(url)) return;
        ApiRequests.getRawUrlResult(url, UrlParams.parseParams(params))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Only the message of the HttpResult is used: a non-empty msg is shown as
                        // a toast and logged, and the rest of the response is ignored. Failures
                        // fall to ErrorHandlingSubscriber's own handling, since onError is not
                        // overridden here.
                        HttpResult result = (HttpResult) o;
                        handleResult(result);
                    }

                    public void handleResult(HttpResult result) {
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            CommonUtils.showToast(result.getMsg());
                            LogUtil.error(result.getMsg());
                        }
                    }
                });
    }
}
