/*
 * Turns navigation data (target strings, ForumSkipModel and Skipable beans, plain URLs) into
 * explicit Intents and starts the matching activity. The three dispatchers skipByForumModel,
 * skipByTarget and skipBySkipable switch on type strings and hand off to the smaller open*
 * builders. H5 routes go through buildH5Intent and appendAuthKey, which replace a custom scheme
 * prefix with a configured base URL and add the value of DataModel.resolveKeyword(). Some routes
 * write shared static state before starting: the DataModel showing flag, or the TCConstants fields
 * for the recorder. Video recording runs in a fixed order: permission request, then login check,
 * then CommonUtils.runOnReady, then startVideoRecord.
 */
package com.norvetra.util.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvetra.lanviria.add.AddFishingActivity;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.SimpleSkipable;
import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.Skipable;
import com.norvetra.lanviria.home.LuyaActivity;
import com.norvetra.lanviria.home.NewShortVideoActivity;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.ThreadSubListActivity;
import com.norvetra.lanviria.home.TopicForumDetailActivity;
import com.norvetra.lanviria.home.TopicHtmlActivity;
import com.norvetra.lanviria.home.VideoActivity;
import com.norvetra.lanviria.home.chat.GroupChatActivity;
import com.norvetra.lanviria.home.game.ExamGameHomeActivity;
import com.norvetra.lanviria.home.video.HomeVideoActivity;
import com.norvetra.lanviria.home.weather.WeatherActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.FishingLiveActivity;
import com.norvetra.lanviria.learn.IntroActivity;
import com.norvetra.lanviria.learn.LearnSearchActivity;
import com.norvetra.lanviria.learn.NewArticleListActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.learn.ShareDetailActivity;
import com.norvetra.lanviria.mall.MallActivity;
import com.norvetra.lanviria.mall.MallErrorActivity;
import com.norvetra.lanviria.mall.MallLocationErrorActivity;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.model.ForumSkipModel;
import com.norvetra.lanviria.store.GoodsPackageDetailActivity;
import com.norvetra.lanviria.store.GrouponListActivity;
import com.norvetra.lanviria.store.LimitSpecialActivity;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.lanviria.store.SpecialPromotionActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.DynamicShareActivity;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.lanviria.user.NewNearbyManActivity;
import com.norvetra.lanviria.user.QQFinishActivity;
import com.norvetra.lanviria.user.RecommandActivity;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.tencent.qcloud.xiaoshipin.common.utils.TCConstants;
import com.tencent.qcloud.xiaoshipin.common.widget.ShortVideoDialog;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkipHelper {

    /**
     * The string goes unchanged under the URL_ADDRESS extra, and no auth key is added here.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the application.
     */
    public static void openUrlInVideoPage(String appendAuthKey, Context context) {
        Intent intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
        intent.putExtra("URL_ADDRESS", appendAuthKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Routes a ForumSkipModel by its target string, then sends an analytics event chosen by its
     * display name. A null target makes the switch throw NullPointerException, which is not caught
     * here. An unknown target starts nothing but still reaches the event step. Only the h5 branch
     * returns early, so a redirect to login skips the event.
     */
    public static void skipByForumModel(Context context, ForumSkipModel forumSkipModel) {
        Intent intent;
        Log.e("moreName2", forumSkipModel.getName() + ", target:" + forumSkipModel.getTarget() + ", fid:" + forumSkipModel.getFid());
        switch (forumSkipModel.getTarget()) {
            case "forum":// 文章分类
                intent = new Intent(context, ThreadSubListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ID", forumSkipModel.getFid());
                intent.putExtra("skipType", forumSkipModel.getName());
                context.startActivity(intent);
                break;
            case "article": // 文章路攻略
                openArticleDetail(context, forumSkipModel.getFid(), "0", "", "");
                break;
            case "video":
                // Video targets also forward origin and url, which openArticleDetail stores as the
                // origin and thumb extras. The article case above passes empty strings for both.
                openArticleDetail(context, forumSkipModel.getFid(), "1",
                        forumSkipModel.getOrigin(), forumSkipModel.getUrl());
                break;
            case "freelist":// 鱼具推荐
                intent = new Intent(context, IntroActivity.class);
                intent.putExtra("CATE_ID", forumSkipModel.getFid());
                intent.putExtra("URL", AppConstants.appH5Url + "skill/freelist?tid=" + forumSkipModel.getFid());
                context.startActivity(intent);
                break;
            case "thread":// 帖子/推广
                openThreadHtml(context, forumSkipModel.getFid());
                break;
            case "skill":// 鱼法推荐
                intent = new Intent(context, IntroActivity.class);
                intent.putExtra("CATE_ID", forumSkipModel.getFid());
                intent.putExtra("URL", AppConstants.appH5Url + "skill/listing?tid=" +
                        forumSkipModel.getFid());
                context.startActivity(intent);
                break;
            case "sign": // 有奖签到
                openSignIn(context);
                break;
            case "dianpu": // 店铺
                // The global DataModel showing flag is set to the same value as the isShopFlag
                // extra: true for dianpu and false for diaochang. It stays set after this call
                // returns.
                DataModel.getInstance().setShowing(true);
                intent = new Intent(context, MallActivity.class);
                intent.putExtra("isShopFlag", true);
                context.startActivity(intent);
                break;
            case "diaochang":
                DataModel.getInstance().setShowing(false);
                intent = new Intent(context, MallActivity.class);
                intent.putExtra("isShopFlag", false);
                context.startActivity(intent);
                break;
            case "weather":
                intent = new Intent(context, WeatherActivity.class);
                context.startActivity(intent);
                break;
            case "nearby":// 附近的人
                // In this dispatcher nearby opens RecommandActivity with ISNEARBY true, while
                // skipByTarget's nearby opens NewNearbyManActivity.
                intent = new Intent(context, RecommandActivity.class);
                intent.putExtra("ISNEARBY", true);
                context.startActivity(intent);
                break;

            case "h5":
                // An h5 entry with a non-empty remark needs a logged-in user. With no user, the
                // default login screen opens instead of the page and the method returns before the
                // analytics step. With an empty remark, the URL opens whatever the login state.
                if (!TextUtils.isEmpty(forumSkipModel.getRemark()) && DataModel.getInstance().getUser() == null) {
                    openDefaultLogin(context);
                    return;
                } else {
                    openUrlInVideoPage(forumSkipModel.getUrl(), context);
                }
                break;
            case "html":
                // The URL goes to whichever installed app handles ACTION_VIEW for it, not to one
                // of this app's own H5 pages.
                Uri uri = Uri.parse(forumSkipModel.getUrl());
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            default:
                break;
        }

        // Names are matched as exact strings, and a name not in this chain sends no event. Event
        // ids do not follow the chain order: the sixth name sends more000 and the seventh sends
        // more001.
        if ("渔获战报".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more003");
        } else if ("钓技问答".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more004");
        } else if ("渔具DIY".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more005");
        } else if ("视频自拍".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more006");
        } else if ("渔乐茶馆".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more007");
        } else if ("活动专区".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more000");
        } else if ("同城约钓".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more001");
        } else if ("有奖签到".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more002");
        } else if ("二手渔具".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more008");
        } else if ("钓鱼人网".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more009");
        } else if ("海钓路亚".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more010");
        } else if ("渔具测评".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more011");
        } else if ("渔乐美食".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more012");
        } else if ("钓友反馈".equals(forumSkipModel.getName())) {
            MobclickAgent.onEvent(context, "more013");
        }
    }

    /**
     * type picks the page: exactly "1" opens the video detail page, and any other value opens the
     * article page. The same fid, type, origin and url are copied into ARTICLE_ID, SKIN, origin
     * and thumb either way. A null type throws NullPointerException on equals.
     */
    public static void openArticleDetail(Context context, String fid, String type, String origin, String url) {
        Intent intent2;
        if (type.equals("1")) {
            intent2 = new Intent(context, NewVideoDetailHtmlActivity.class);
        } else {
            intent2 = new Intent(context, ArticleDetailHtmlActivity.class);
        }
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("ARTICLE_ID", fid);
        intent2.putExtra("SKIN", type);
        intent2.putExtra("origin", origin);
        intent2.putExtra("thumb", url);
        context.startActivity(intent2);
    }


    /**
     * @param target       String 跳转方式
     * @param fid          String
     * @param bannerUrl    String
     * @param context      Context
     */
    public static void skipByTarget(String target, String fid, String bannerUrl, Context context) {

        // Routes by target string and raw id. It shares most cases with skipByForumModel but
        // differs in a few: skill picks its URL by the numeric fid, nearby opens
        // NewNearbyManActivity, h5 and html5 open bannerUrl with no login check, and weather
        // starts nothing. A null target throws NullPointerException from the switch.
        Intent intent;
        LogUtil.print("target:" + target);
        switch (target) {
            case "forum":// 文章分类
                intent = new Intent(context, ThreadSubListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ID", fid);
                context.startActivity(intent);
                break;
            case "freelist":// 鱼具推荐
                intent = new Intent(context, IntroActivity.class);
                intent.putExtra("CATE_ID", fid);
                intent.putExtra("URL", AppConstants.appH5Url + "skill/freelist?tid=" + fid);
                context.startActivity(intent);
                break;
            case "article": // 文章路攻略
                openArticleDetail(context, fid, "0", "", "");
                break;
            case "video":
                openArticleDetail(context, fid, "1", "", "");
                break;
            case "thread":// 帖子/推广
                openThreadHtml(context, fid);
                break;
            case "skill":// 鱼法推荐
                intent = new Intent(context, IntroActivity.class);
                intent.putExtra("CATE_ID", fid);
                // fid must parse as a decimal int, or parseInt throws NumberFormatException, which
                // nothing in this method catches. Ids below 175 get the listing page and 175 or
                // more the freelist page. For example, "174" gives skill/listing?tid=174 and "175"
                // gives skill/freelist?tid=175.
                if (Integer.parseInt(fid) < 175){
                    intent.putExtra("URL", AppConstants.appH5Url + "skill/listing?tid=" + fid);
                } else {
                    intent.putExtra("URL", AppConstants.appH5Url + "skill/freelist?tid=" + fid);
                }
                context.startActivity(intent);
                break;
            case "sign": // 有奖签到
                openSignIn(context);
                break;
            case "dianpu": // 店铺
                DataModel.getInstance().setShowing(true);
                intent = new Intent(context, MallActivity.class);
                intent.putExtra("isShopFlag", true);
                context.startActivity(intent);
                break;
            case "diaochang":
                DataModel.getInstance().setShowing(false);
                intent = new Intent(context, MallActivity.class);
                intent.putExtra("isShopFlag", false);
                context.startActivity(intent);
                break;
            case "nearby":
                intent = new Intent(context, NewNearbyManActivity.class);
                intent.putExtra("ISNEARBY", true);
                context.startActivity(intent);
                break;
            // Both spellings share one branch, and bannerUrl is opened as given, with no auth key
            // added.
            case "html5":
            case "h5":
                openUrlInVideoPage(bannerUrl, context);
                break;
            case "weather":
            default:
                break;
        }
    }

    /**
     * Routes a Skipable by idtype, then by style within it. Each branch only builds an Intent, and
     * one start at the end adds FLAG_ACTIVITY_NEW_TASK, so an unmatched style leaves intent null
     * and starts nothing. The whole body sits in a try that logs and swallows any exception, so a
     * null idtype, a bad id or a failed start never reaches the caller. A null skipable returns
     * before anything is logged.
     */
    public static void skipBySkipable(Skipable skipable, Context context) {
        try {
            if (skipable == null) {
                return;
            }
            LogUtil.print("idtype:" + skipable.getIdtype() + " -- Style:" + skipable.getStyle() + " -- id:" +
                    skipable.getId() + " -- url:" + skipable.getUrl());
            LogUtil.e(skipable.toString());
            Intent intent = null;

            String idtype = skipable.getIdtype();
            String style = skipable.getStyle();

            // For item, skipByStyleCategory starts its own activity and intent stays null here, so
            // the final start is skipped.
            switch (idtype) {
                case "item":
                    skipByStyleCategory(skipable, style, context);
                    break;
                case "adv":
                    if ("shop".equals(style)) {
                        // Built on AppContext.application instead of the passed context, which
                        // works because FLAG_ACTIVITY_NEW_TASK is set before the start below.
                        intent = new Intent(AppContext.application, MainActivity.class);
                        intent.putExtra("tabIndex", 2);
                    } else if ("goods".equals(style)) {
                        intent = new Intent(AppContext.application, NewCommodityDetailActivity.class);
                        intent.putExtra("goods_id", skipable.getId());
                    } else if ("h5".equals(style)) {
                        // buildH5Intent gets the still-null intent and returns it unchanged when
                        // the URL is empty or has neither H5 prefix. Such an item therefore starts
                        // nothing.
                        intent = buildH5Intent(skipable, context, intent);
                    } else if ("thread".equals(style)) {
                        intent = new Intent(context, ThreadHtmlActivity.class);
                        intent.putExtra("ARTICLE_ID", skipable.getId());
                    } else if ("topic".equals(style)) {
                        intent = new Intent(context, TopicHtmlActivity.class);
                        intent.putExtra("id", skipable.getId());
                    } else if ("shop_bundling".equals(style)) {
                        intent = new Intent(context, GoodsPackageDetailActivity.class);
                        intent.putExtra("extra_goods_id", skipable.getId());
                        intent.putExtra("EXTRA_BL_ID", skipable.getExtra());
                    }else if ("topic_forum".equals(style)) {
                        intent = new Intent(context, TopicForumDetailActivity.class);
                        intent.putExtra("TF_ID", skipable.getId());
                    }
                    break;
                case "forum":
                    if ("share".equals(style)) {
                        intent = new Intent(context, DynamicShareActivity.class);
                        intent.putExtra("TYPE", "TYPE_ALL_SHARE");
                    } else if ("list".equals(style)) {
                        intent = new Intent(context, ThreadSubListActivity.class);
                        intent.putExtra("ID", skipable.getId());
                    } else {
                        intent = new Intent(context, ThreadHtmlActivity.class);
                        intent.putExtra("ARTICLE_ID", skipable.getId());
                        intent.putExtra("PAGE_ID", skipable.getExtra());
                    }
                    break;
                case "article":
                    if ("img".equals(style)) {
                        intent = new Intent(context, ArticleDetailHtmlActivity.class);
                        intent.putExtra("ARTICLE_ID", skipable.getId());
                    } else if ("small".equals(style)) {
                        intent = new Intent(context, HomeVideoActivity.class);
                        intent.putExtra("aid", skipable.getId());
                    } else if ("thread".equals(style)) {
                        intent = new Intent(context, ThreadHtmlActivity.class);
                        intent.putExtra("ARTICLE_ID", skipable.getId());
                        intent.putExtra("PAGE_ID", skipable.getExtra());
                    } else if ("video".equals(style)) {
                        intent = new Intent(context, NewVideoDetailHtmlActivity.class);
                        intent.putExtra("origin", skipable.getOrigin());
                        intent.putExtra("thumb", skipable.getThumb());
                        intent.putExtra("ARTICLE_ID", skipable.getId());
                    } else if ("list".equals(style)) {
                        // The list style puts the literal "listing" in URL instead of a full
                        // address like the other IntroActivity routes.
                        intent = new Intent(context, IntroActivity.class);
                        intent.putExtra("CATE_ID", skipable.getId());
                        intent.putExtra("URL", "listing");
                    }

                    break;
                case "share":
                    if ("small".equals(style)) {
                        intent = new Intent(context, NewShortVideoActivity.class);
                        intent.putExtra("EXTRA_SV_ID", skipable.getId());
                    } else if ("radv".equals(style)) {
                        intent = new Intent(context, ShareDetailActivity.class);
                        intent.putExtra("TYPE", "TYPE_OF_ADV");
                        intent.putExtra("TYPE_ID", skipable.getId());
                    } else {
                        intent = new Intent(context, ShareDetailActivity.class);
                        intent.putExtra("TYPE_ID", skipable.getId());
                    }
                    break;
                case "fish":
                    if ("diaochang".equals(style)) {
                        // All four fish styles open MallDetailActivity: diaochang and dcomment
                        // pass is_shop false, and dianpu and ycomment pass true. The id must parse
                        // as a long. A NumberFormatException is caught by the outer handler, and
                        // nothing starts.
                        intent = new Intent(context, MallDetailActivity.class);
                        intent.putExtra("is_shop", false);
                        long id = Long.parseLong(skipable.getId());
                        intent.putExtra("id", id);
                    } else if ("dcomment".equals(style)) { // 钓场测评
                        intent = new Intent(context, MallDetailActivity.class);
                        intent.putExtra("is_shop", false);
                        long id = Long.parseLong(skipable.getId());
                        intent.putExtra("id", id);
                    } else if ("dianpu".equals(style)) {
                        intent = new Intent(context, MallDetailActivity.class);
                        intent.putExtra("is_shop", true);
                        long id = Long.parseLong(skipable.getId());
                        intent.putExtra("id", id);
                    } else if ("ycomment".equals(style)) { // 渔具测评
                        intent = new Intent(context, MallDetailActivity.class);
                        intent.putExtra("is_shop", true);
                        long id = Long.parseLong(skipable.getId());
                        intent.putExtra("id", id);
                    }

                    break;
                default:
                    break;
            }
            if (null != intent) {
                // setFlags replaces any flags already on the Intent rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("skipBySkipBean", ": " + e);
            e.printStackTrace();
        }

    }

    /**
     * Handles the item idtype by style. A null style throws NullPointerException from the switch,
     * which the catch below swallows. Some cases start their own screen through openThreadSubList,
     * navigateByCode or a static start method and leave intent null. The rest build an intent that
     * is started once at the end with NEW_TASK. Most cases send an analytics event first, so the
     * event is recorded even if the start fails.
     */
    private static void skipByStyleCategory(Skipable skipable, String style, Context context) {
        try {
            Intent intent = null;

            switch (style) {
                case "luya":
                    MobclickAgent.onEvent(context, "home015");
                    intent = new Intent(context, LuyaActivity.class);
                    break;
                case "wenda":
                    MobclickAgent.onEvent(context, "home012");
                    // Fixed forum ids send these categories to set sub-lists: wenda uses "36", diy
                    // "47" and yuhuo "2".
                    openThreadSubList("36", context);
                    break;
                case "erliao":
                    MobclickAgent.onEvent(context, "home009");
                    navigateByCode(NAVIGATE_BY_ERLIAO, context);
                    break;
                case "diy":
                    MobclickAgent.onEvent(context, "home013");
                    openThreadSubList("47", context);
                    break;
                case "yuhuo":
                    MobclickAgent.onEvent(context, "home011");
                    openThreadSubList("2", context);
                    break;
                case "diaochang":
                    MobclickAgent.onEvent(context, "home006");
                    DataModel.getInstance().setShowing(false);
                    intent = new Intent(context, MallActivity.class);
                    intent.putExtra("isShopFlag", false);
                    break;
                case "share":
                    MobclickAgent.onEvent(context, "home031");
                    intent = new Intent(context, DynamicShareActivity.class);
                    intent.putExtra("TYPE", "TYPE_ALL_SHARE");

                    break;
                case "shipin":
                    MobclickAgent.onEvent(context, "home010");
                    intent = new Intent(context, HomeVideoActivity.class);
                    break;
                case "small":
                    intent = new Intent(context, NewShortVideoActivity.class);
                    intent.putExtra("type", 1);
                    break;
                case "jiqiao":
                    MobclickAgent.onEvent(context, "home008");
                    navigateByCode(NAVIGATE_BY_JIQIAO, context);
                    break;
                case "question":
                    // These static start calls run straight away and leave intent null, so the
                    // shared start at the end is skipped for them.
                    ExamGameHomeActivity.start(context);
                    break;
                case "shidian":
                    intent = new Intent(context, NewShortVideoActivity.class);
                    break;
                case "live_shdy":
                    FishingLiveActivity.start(context, "shdy");
                    break;
                case "live_klcd":
                    FishingLiveActivity.start(context, "klcd");
                    break;
                case "haodiaoyu":
                    // As with the adv h5 route, intent stays null and nothing opens unless the URL
                    // carries one of the two H5 prefixes.
                    intent = buildH5Intent(skipable, context, intent);
                    break;
                case "fullcut":
                    intent = new Intent(context, SpecialPromotionActivity.class);
                    break;
                case "tuangou":
                    GrouponListActivity.start(context);
                    break;
                case "shop":
                    intent = new Intent(AppContext.application, MainActivity.class);
                    intent.putExtra("tabIndex", 2);
                    break;
                case "couponuse":
                    intent = new Intent(context, LimitSpecialActivity.class);
                    // The id must be a decimal int. Otherwise NumberFormatException is caught
                    // below and nothing starts.
                    intent.putExtra("rid", Integer.parseInt(skipable.getId()));
                    break;
                default:
                    break;
            }
            if (null != intent) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces a scheme prefix with a real base URL, adds the auth key and wraps the result for
     * ArticleDetailVideoSkipActivity. KEY_H5 maps to appH5Url and KEY_SHOP_H5 maps to storeH5Url.
     * For example, KEY_H5 + "gift/index" becomes appH5Url + "gift/index?authkey=…". An empty URL,
     * or one with neither prefix, returns the incoming intent untouched.
     */
    private static Intent buildH5Intent(Skipable skipable, Context context, Intent intent) {
        if (!TextUtils.isEmpty(skipable.getUrl())) {
            String url = skipable.getUrl();
            if (url.contains(KEY_H5)) {
                // String.replace swaps every occurrence of the prefix, not just a leading one.
                url = url.replace(KEY_H5, AppConstants.appH5Url);
                intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
                intent.putExtra("URL_ADDRESS", appendAuthKey(url));
            } else if (url.contains(KEY_SHOP_H5)) {
                url = url.replace(KEY_SHOP_H5, AppConstants.storeH5Url);
                intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
                intent.putExtra("URL_ADDRESS", appendAuthKey(url));
            }
        }
        return intent;
    }

    @NonNull
    public static String appendAuthKey(String url) {
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&authkey=");
        } else {
            builder.append("?authkey=");
        }
        builder.append(DataModel.getInstance().resolveKeyword()).append("&").append(AppConstants.COMMON_PARAMS);
        return builder.toString();
    }

    /**
     * These values differ from the literal cases 1, 2 and 3 in navigateByCode, as Java requires
     * case labels in one switch to be distinct.
     */
    private static final int NAVIGATE_BY_ERLIAO = 8;
    private static final int NAVIGATE_BY_JIQIAO = 9;
    /**
     * Prefixes that buildH5Intent replaces. They do not overlap: the shop prefix has shop before
     * h5, so it never contains KEY_H5.
     */
    private static final String KEY_SHOP_H5 = "haodiaoyu://shop/h5/";
    private static final String KEY_H5 = "haodiaoyu://h5/";

    /**
     * Each case wraps its own start in try/catch, so a failure only prints a trace. Cases 1 to 3
     * change DataModel state and then cast context to MainActivity. Any other context throws
     * ClassCastException, which is caught, but the DataModel change stays in place. An unknown
     * code does nothing.
     */
    private static void navigateByCode(int code, Context context) {
        switch (code) {
            case NAVIGATE_BY_ERLIAO:
                try {
                    // 好钓饵汇
                    Intent intent = new Intent(context, NewArticleListActivity.class);
                    intent.putExtra("action", "erliao");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case NAVIGATE_BY_JIQIAO:
                try {
                    Intent intent = new Intent(context, NewArticleListActivity.class);
                    intent.putExtra("action", "jiqiao");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    DataModel.getInstance().setShowing(false);
                    ((MainActivity) context).switchTab(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    DataModel.getInstance().setShowing(true);
                    ((MainActivity) context).switchTab(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    DataModel.getInstance().setPageIndex(2);
                    ((MainActivity) context).switchTab(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * uid becomes the ID extra, the same key the forum routes use for a sub-list id. NEW_TASK lets
     * a non-Activity context start it.
     */
    public static void openThreadSubList(String uid, Context context) {
        Intent intent = new Intent(context, ThreadSubListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID", uid);
        context.startActivity(intent);
    }

    /**
     * Puts the auth-keyed URL under the URL extra with is_show_right false. openUrlInVideoPage
     * uses URL_ADDRESS for the same activity, and openH5PageWithRight differs only in that flag.
     * appendAuthKey runs twice, once for the extra and once for the log, so a null url throws
     * before anything starts.
     */
    public static void openH5Page(Context context, String url) {
        Intent intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
        intent.putExtra("URL", appendAuthKey(url));
        Log.e("URL", "gotoH5: " + appendAuthKey(url));
        intent.putExtra("is_show_right", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openH5PageWithRight(Context context, String url) {
        Intent intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
        intent.putExtra("URL", appendAuthKey(url));
        Log.e("URL", "gotoH5: " + appendAuthKey(url));
        intent.putExtra("is_show_right", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openThreadHtml(Context context, String id) {
        Intent intent2 = new Intent(context, ThreadHtmlActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("ARTICLE_ID", id);
        context.startActivity(intent2);
    }

    /**
     * isCid picks the query. True builds skill/listing?cid=<cateId> and false builds
     * skill/freelist?tid=<cateId>, so ("12", true) gives appH5Url + "skill/listing?cid=12".
     */
    public static void openSkillList(Context context, String subject, String cateId, boolean isCid) {
        LogUtil.print(cateId + " isCid " + isCid);
        Intent intent = new Intent(context, IntroActivity.class);
        intent.putExtra("CATE_ID", cateId);
        if (isCid) {
            intent.putExtra("URL", AppConstants.appH5Url + "skill/listing?cid=" + cateId);
        } else {
            intent.putExtra("URL", AppConstants.appH5Url + "skill/freelist?tid=" + cateId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openVideoActivity(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        context.startActivity(intent);
    }

    public static void openLearnSearch(Context context) {
        Intent intent = new Intent(context, LearnSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * A logged-in user goes to the gift/index H5 page with the right-side flag on. With no user,
     * the SMS login screen opens instead of the default login used by openDefaultLogin.
     */
    public static void openSignIn(Context context) {
        if (DataModel.getInstance().getUser() != null) {
            openH5PageWithRight(context, AppConstants.appH5Url + "gift/index");
        } else {
            context.startActivity(new Intent(context, SmSLoginActivity.class));
        }
    }

    public static void openDefaultLogin(Context context) {
        context.startActivity(new Intent(context, DefaultLoginActivity.class));
    }

    /**
     * Starts the default login from the application context, so no Activity is needed. NEW_TASK is
     * required for such a start. A null application does nothing, and a failed start only prints a
     * trace.
     */
    public static void openLoginFromAppContext() {
        try {
            if (AppContext.application != null) {
                Intent intent = new Intent(AppContext.application, DefaultLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back to mActivity.onActivityResult with the given requestCode.
     */
    public static void startLoginForResult(Activity mActivity, int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, DefaultLoginActivity.class), requestCode);
    }

    public static void openSmsLogin(Context context) {
        context.startActivity(new Intent(context, SmSLoginActivity.class));
    }

    public static void openLogin(Activity context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 进入群聊
     *
     * @param activity
     *         上下文对象
     * @param requestCode
     *         请求码
     */
    public static void openGroupChat(Activity activity, int... requestCode) {
        // Only the first varargs value is used as the request code. With none, the chat opens
        // without waiting for a result.
        Intent intent = new Intent(activity, GroupChatActivity.class);
        if (requestCode.length > 0) {
            activity.startActivityForResult(intent, requestCode[0]);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 打开照片列表页
     *
     * @param activity
     *         上下文对象
     * @param position
     *         初始位置
     * @param picArr
     *         照片列表
     */
    public static void openPictureList(Activity activity, int position, List<String> picArr) {
        // picArr must really be an ArrayList, since the cast throws ClassCastException for any
        // other List. position passes through unchanged as POSITION.
        ArrayList<Picture> pictures = CommonUtils.toPictureList((ArrayList<String>) picArr);
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", position);
        activity.startActivity(intent);
    }

    /**
     * 跳转到分享列表
     *
     * @param mActivity
     *         上下文
     * @param uid
     *         用户id
     */
    public static void openShareFriend(Activity mActivity, String uid) {
        // Sends SHARE_01 before handing off to UserFriendActivity.start. openUserFriend below
        // builds its intent by hand instead, with uid under Uid and NEW_TASK.
        MobclickAgent.onEvent(mActivity, "SHARE_01");
        UserFriendActivity.start(mActivity, uid);
    }

    public static void openUserFriend(Context context, String uid) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("Uid", uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 第三方用户注册
     */
    public static void openQQRegister(Activity activity, HashMap<String, Object> parmas) {
        // parmas goes in as a Serializable extra, so every value in it must be serializable when
        // the intent is delivered. The result returns to activity with request code 113.
        Intent intent = new Intent(activity, QQFinishActivity.class);
        intent.putExtra("params", parmas);
        intent.putExtra("IS_REGISTER_OTHER", true);
        activity.startActivityForResult(intent, 113);
    }

    /**
     * 发表{添加}跳转
     *
     * @param TYPE
     *         类型
     * @param context
     */
    public static void openAddThread(int TYPE, Context context) {
        // TYPE is passed on as an int extra, and NEW_TASK lets a non-Activity context start the
        // page.
        Intent intent = new Intent(context, NewAddThreadActivity.class);
        intent.putExtra("TYPE", TYPE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转至商店添加
     *
     * @param TYPE
     *         类型
     */
    public static void openAddMall(int TYPE, Context context) {
        Intent intent = new Intent(context, AddMallActivity.class);
        intent.putExtra("TYPE", TYPE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 转换至具体的跳转数据
     *
     * @param simpleSkipable
     *         前面页面传来的数据
     * @return 跳转数据
     */
    public static Skipable toSkipBean(SimpleSkipable simpleSkipable) {
        // Copies only id, style, idtype and extra into a new SkipBean. A null input gives a bean
        // with none of them set rather than null.
        SkipBean bean = new SkipBean();
        if (null != simpleSkipable) {
            bean.setId(simpleSkipable.getId());
            bean.setStyle(simpleSkipable.getStyle());
            bean.setIdtype(simpleSkipable.getIdtype());
            bean.setExtra(simpleSkipable.getExtra());
        }
        return bean;
    }

    /**
     * 请求录制需要的权限
     *
     * @param permissions
     *         权限请求
     * @param activity
     *         上下文
     * @param dialog
     *         短视频对话框
     */
    public static void requestRecordPermissions(RxPermissions permissions, Activity activity, ShortVideoDialog dialog) {
        // Asks for all four permissions in one request. RxPermissions emits one combined Boolean,
        // true only when every permission is granted, and onRecordPermissionResult handles it.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA).subscribe(granted -> onRecordPermissionResult(activity, dialog, granted));
    }

    private static void onRecordPermissionResult(Activity activity, ShortVideoDialog dialog, Boolean granted) throws Exception {
        // granted is unboxed here, so a null value would throw. The recorder only opens when the
        // user is logged in (AppUpdater.requireLogin).
        if (granted) {
            if (AppUpdater.requireLogin(activity, true)) {
                // startVideoRecord runs later through CommonUtils.runOnReady, which supplies the
                // result argument.
                CommonUtils.runOnReady(activity, result -> startVideoRecord(activity, dialog, result));
            }
        } else {
            // A denial only shows the permission-denied dialog. The recorder and dialog state are
            // left untouched.
            DialogHelper.showPermissionDeniedDialog(activity);
        }
    }

    // 记录录制来源后打开录制页，或切换短视频对话框的显示
    private static void startVideoRecord(Activity activity, ShortVideoDialog dialog, Object result) {
        // Nothing happens once the activity is finishing. The TCConstants fields are static, so
        // they are reset here before every recording and would otherwise keep the values from the
        // previous caller.
        try {
            if (!activity.isFinishing()) {
                TCConstants.BGM_SELECT_RECORD_ID = "";
                TCConstants.BGM_SELECT_ID = "";
                // instanceof is checked in this order and the first match wins. Any other activity
                // sets record_from to an empty string.
                if (activity instanceof PublishBreastActivity) {
                    TCConstants.record_from = "com.norvetra.lanviria.home.PublishBreastActivity";
                } else if (activity instanceof GroupChatActivity) {
                    TCConstants.record_from = "com.norvetra.lanviria.home.chat.GroupChatActivity";
                } else if (activity instanceof AddMallActivity) {
                    TCConstants.record_from = "com.norvetra.lanviria.add.AddMallActivity";
                } else if (activity instanceof AddFishingActivity) {
                    TCConstants.record_from = "com.norvetra.lanviria.add.AddFishingActivity";
                } else if (activity instanceof MallLocationErrorActivity) {
                    TCConstants.record_from = "com.norvetra.lanviria.mall.MallLocationErrorActivity";
                } else if (activity instanceof MallErrorActivity) {
                    TCConstants.record_from = "com.norvetra.lanviria.mall.MallErrorActivity";
                } else {
                    TCConstants.record_from = "";
                }
                // With no dialog, the recorder opens for a result with request code 1, and the
                // three mall-related callers add MAX_DURATION_NAME 10000. With a dialog, the call
                // toggles it: it dismisses the dialog if already added and otherwise shows it with
                // an empty tag on the activity's fragment manager.
                if (dialog == null) {
                    Intent intent = new Intent(activity, TCVideoRecordActivity.class);
                    if (activity instanceof AddMallActivity || activity instanceof MallLocationErrorActivity
                            || activity instanceof MallErrorActivity) {
                        intent.putExtra("MAX_DURATION_NAME", 10000);
                    }
                    activity.startActivityForResult(intent, 1);
                } else if (dialog.isAdded()) {
                    dialog.dismiss();
                } else {
                    dialog.show(activity.getFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
