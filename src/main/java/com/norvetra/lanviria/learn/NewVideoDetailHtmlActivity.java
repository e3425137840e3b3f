package com.norvetra.lanviria.learn;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.CommentDataBean;
import com.norvetra.lanviria.db.bean.RealVideo;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.model.ArticleDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.MangGuoVideoModel;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.lanviria.model.TencentVideoModel;
import com.norvetra.lanviria.model.VideoDefinitionModel;
import com.norvetra.lanviria.model.XiGuaVideoModel;
import com.norvetra.lanviria.model.YoukuVideoModel;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import codec.StringToByteDecoder;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.system.PermissionsChecker;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.PermissionsActivity;
import com.norvetra.widget.HintPopupWindow;
import com.norvetra.widget.SharePopupWindow;
import com.norvetra.widget.VDHLayout;
import com.norvetra.widget.video.DefinitionLandLayoutVideo;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick switch serves the title-bar more button, the
 * comment overlay, the emoji toggle, the edit box, the comment count and the share button.
 * BaseMvpActivity supplies the title bar fields, the layout hooks and the disposables set that
 * every request here adds to.
 */
public class NewVideoDetailHtmlActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Used in two ways: as the EXTRA_TYPE value that makes initVideoPage load small.html instead
     * of shipin.html, and as the argument passed to setFloatingMode in preSetContent.
     */
    public static final int VIDEO_TYPE_SMALL = 16;
    public static final String EXTRA_TYPE = "TYPE";
    public static final String EXTRA_ORIGIN = "origin";
    public static final String EXTRA_THUMB = "thumb";
    /**
     * Request code for the storage permission screen that requestYoukuVideo opens;
     * onActivityResult checks it to retry the video request.
     */
    public final int requestCodeVideo = 1101;
    @BindView(R.id.bottom_comment_ll)
    LinearLayout bottomCommentLl;
    /**
     * Article from the last successful detail response. It stays null until bindArticleData runs,
     * and the relation, favorite and more-menu code check it before use.
     */
    ArticleDetailModel.DataBean.ArticleBean article;
    @BindView(R.id.thread_like_iv)
    TextViewPlus threadLikeIv;//点赞数
    @BindView(R.id.thread_share_iv)
    TextViewPlus threadShareIv;
    @BindView(R.id.article_detail_comment_bottom)
    RelativeLayout articleDetailCommentBottom;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.nestedScrollView)
    ViewGroup nestedScrollView;
    @BindView(R.id.item_edit_clear)
    ImageView itemEditClear;
    @BindView(R.id.item_edit)
    EditTextPlus itemEdit;
    @BindView(R.id.item_edit_layout)
    LinearLayout itemEditLayout;
    @BindView(R.id.item_send)
    TextView itemSend;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.new_comment_count)
    TextViewPlus newCommentCount;
    Context activityContext;
    /**
     * Found by id in readExtras rather than bound with BindView. Every update to the page goes
     * through loadUrl("javascript:...") on this view.
     */
    ArticleWebView webView;
    /**
     * Set once the player reports onPrepared. It gates the player release in onDestroy and the
     * rotation handling in onConfigurationChanged.
     */
    private boolean videoPrepared;
    /**
     * Follows onPause and onResume so that configuration changes are not passed to the player
     * while the activity is in the background.
     */
    private boolean paused;

    /**
     * Raw video URL from the article detail. Each per-type request method parses or sends it, and
     * onActivityResult retries only when it is non-empty.
     */
    private String videoUrl;
    /**
     * Vid from the article detail. It names the concat playlist file, which makes it the
     * progress-cache key for that path, and it is passed to setUpWithDefinitions.
     */
    private String videoId;
    private String videoType;
    private String videoTitle;
    /**
     * The URL last given to showVideo, never null after that call. The restore in showVideo and
     * the save in onDestroy both derive the progress-cache key from it, so the two derivations
     * must stay identical.
     */
    private String playUrl;
    /**
     * Recreated on every showVideo call and kept disabled until onPrepared, so the screen cannot
     * rotate before playback starts.
     */
    private OrientationUtils orientationUtils;
    /**
     * Created lazily in onResume on the first resume and reused after that.
     */
    private RxPermissions networkMonitor;
    private PermissionsChecker permissionsChecker;
    /**
     * Article id from the intent extras or from the VIEW URI. It is used for the detail request,
     * likes, favorites and new comments.
     */
    String articleId;
    /**
     * Category id from the detail response. The title click opens the category list only when this
     * is non-empty.
     */
    String catId;
    private String articleName;
    /**
     * Reply total from the article. setCommentMode shows the count badge only when this is above
     * zero.
     */
    private int replyCount;

    /**
     * Bound container that has the same id as the container inside expressAdLayout. Ads render
     * into the container inside expressAdLayout; loadArticleDetail only hides this bound one.
     */
    @BindView(R.id.express_ad_container)
    ViewGroup mExpressAdContainer;
    @BindView(R.id.landLayoutVideo)
    DefinitionLandLayoutVideo mLandLayoutVideo;

    /**
     * Raised by one after each posted comment, and moved from 0 to 1 when the more menu opens.
     */
    private int commentCounter;
    /**
     * Paging state for loadComments. commentPage is the page sent with the request, commentIdle
     * blocks overlapping requests while one is in flight, and hasMoreComments must be true for any
     * request to start.
     */
    private int commentPage = 1;
    private boolean commentIdle;
    private boolean hasMoreComments;
    /**
     * Set at the start of teardown in onDestroy. The edit box focus listener ignores any focus
     * gained after it is set.
     */
    private boolean destroyed = false;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.face_ll)
    LinearLayout faceLl;

    /**
     * Face codes copied from AppConstants.FACE_TEXTS and indexed like DataModel's bitmap list.
     * Each entry is a bracketed token that a chosen face inserts into the edit box.
     */
    private ArrayList<String> faceTexts;
    /**
     * True while the emoji panel faceLl is shown in place of the soft keyboard.
     */
    private boolean faceVisible = false;
    /**
     * True after the edit box was tapped into the expanded editing bar. bindArticleData and the
     * overlay click read it to choose the bar's mode.
     */
    private boolean commentEditing;
    /**
     * Window attributes read in initCommentInput. The back-key handler compares their
     * softInputMode to decide whether to close the emoji panel.
     */
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * Id of the comment being answered, set from a replyCommnet URL. Values above 0 add cid to the
     * post and are passed to HDY.commentAdd. It returns to 0 after each post response or error.
     */
    private long replyToId;
    private InputMethodManager inputMethodManager;
    /**
     * expressAd is created in loadExpressAd and loaded in loadArticleDetail. expressAdView is the
     * ad currently rendered, destroyed when replaced and in onDestroy. expressAdLayout is inflated
     * once and added inside the WebView.
     */
    private NativeExpressAD expressAd;
    private NativeExpressADView expressAdView;
    private ViewGroup expressAdLayout;
    /**
     * Current emoji page, kept up to date by the indicator listener. createFaceGrid uses it to
     * turn a cell position into an index across all pages.
     */
    private int facePageIndex = 0;
    private String cateId;
    /**
     * Origin flag from the intent, the VIEW URI or the detail response. The value "1" makes
     * loadArticleDetail show and start the native player; any other value hides it.
     */
    String origin = "1";
    /**
     * EXTRA_TYPE from the intent, or -1 when absent. It is only compared with VIDEO_TYPE_SMALL.
     */
    private int type;
    /**
     * Thumbnail URL from EXTRA_THUMB. Glide loads it as the player's cover image.
     */
    private String thumbUrl = "";
    /**
     * Value the page supplies through getVideoid or setUtid. requestYoukuVideo URL-encodes it into
     * the utid parameter of videoUrl.
     */
    private String utid = "";
    /**
     * Font size step for the page, 2 by default. initVideoPage loads it from preferences,
     * onPageFinished sends it to the page, and the size slider changes it.
     */
    int textSizeLevel = 2;
    private int playerState;
    ShareModel shareModel;
    /**
     * Checked as a group by requestYoukuVideo. If any of them is denied, the permission screen
     * opens instead of the video request.
     */
    static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void preSetContent() {
        setFloatingMode(VIDEO_TYPE_SMALL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_videodetail;
    }

    /**
     * readExtras must run first, because it creates webView and its settings; initVideoPage then
     * loads the asset page into that view.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        activityContext = this;
        readExtras();
        initVideoPage();
    }

    /**
     * Reads the intent, then also sets up the title bar, the comment bar, the cookies and the
     * WebView with its JS bridge, client and load-finish hook, and prepares the ad. The
     * load-finish hook is what later triggers loadArticleDetail.
     */
    private void readExtras() {
        articleId = getIntent().getStringExtra("ARTICLE_ID");
        origin = getIntent().getStringExtra(EXTRA_ORIGIN);
        type = getIntent().getIntExtra(EXTRA_TYPE, -1);
        LogUtil.log("origin:" + origin);
        thumbUrl = getIntent().getStringExtra(EXTRA_THUMB);

        //从webview跳入到页面
        Intent intent = getIntent();
        String action = intent.getAction();
        // An ACTION_VIEW launch carries the article in the URI query instead of in extras.
        // Everything after the first '=' is split on commas, so the query id=123,1 gives articleId
        // 123 and origin 1. A single value sets only articleId and keeps origin from the extras.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String params = uri.getQuery();
                int index = params.indexOf("=");
                params = params.substring(index + 1);
                if (CommonUtils.isNotEmpty(params)) {
                    String[] paramArrays = params.split(",");
                    if (paramArrays.length == 2) {
                        origin = paramArrays[1];
                    }
                    articleId = paramArrays[0];
                }

                LogUtil.debug("getQuery", uri.getQuery());
            }
        }

        showTitleBar(true, "");
        titleBarTitle.setTextColor(Color.WHITE);
        // Tapping the title opens the category list, but only after bindArticleData has set catId.
        titleBarTitle.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(catId)) {
                SkipHelper.openSkillList(activityContext, "", catId, false);
            }
        });

        setReturnIcon(R.drawable.back);
        titleBarShare.setVisibility(View.VISIBLE);
        titleBarShare.setImageResource(R.drawable.icon_look_more_white);
        titleBarShare.setOnClickListener(this);

        newCommentCount.setOnClickListener(this);
        itemEdit.setOnClickListener(this);
        //底部评论控件
        initCommentInput();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        webView = (ArticleWebView) findViewById(R.id.video_html_wv);
        // Cookies, including third-party cookies for this WebView, are accepted and then written
        // out: with flush on Lollipop and later, and with CookieSyncManager.sync before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Enable cookie
            android.webkit.CookieManager.getInstance().setAcceptCookie(true);
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        // settings is final because the load-finish listener captures it to lift the network image
        // block.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//开启javascript
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);

        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setSupportMultipleWindows(true);// 支持多窗口
        settings.setGeolocationEnabled(true);// 启用地理定位
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");// 设置定位的数据库路径
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级

        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setAppCacheEnabled(false); // 不启用缓存模式
        settings.setPluginState(WebSettings.PluginState.ON); // 启动插件支持

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // Network images stay blocked while the page first loads; onLoadFinish lifts the block
        // just before requesting the article.
        settings.setBlockNetworkImage(true);
        // The bridge is exposed to page scripts under the name utid, so the page calls
        // utid.setUtid(...).
        webView.addJavascriptInterface(new VideoJsBridge(), "utid");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new VideoWebViewClient(this));
        // This hook starts the data flow. The article request is sent only after the asset page
        // has loaded, so the HDY functions it calls are already defined.
        webView.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                Log.e("VideoWebView", "onLoadFinish()");
                // On these two device models, the unblock and the article request are delayed by
                // 300 ms; on all other models they run at once.
                if ("PRO 7-S".equals(Build.MODEL) || "Y67A".equalsIgnoreCase(Build.MODEL)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settings.setBlockNetworkImage(false);
                            loadArticleDetail();
                        }
                    }, 300);
                } else {
                    settings.setBlockNetworkImage(false);
                    loadArticleDetail();
                }
            }
        });
        // This only creates the ad object and its host layout. The ad itself is requested by
        // loadAD in loadArticleDetail.
        loadExpressAd();//加载广告
    }

    class VideoWebViewClient extends BaseWebViewClient {

        public VideoWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("VideoWebView", "onPageFinished()");
            super.onPageFinished(view, url);
            // Runs after every finished load, so the stored font size is applied again if the page
            // reloads.
            webView.loadUrl("javascript:HDY.fontSizeSet(" + textSizeLevel + ")");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A true result from handleJsUrl cancels the navigation. All other URLs go to
            // BaseWebViewClient.
            if (CommonUtils.isNotEmpty(url)) {
                if (handleJsUrl(url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private boolean handleJsUrl(String url) {
        boolean intercept = true;
        LogUtil.debug(url);
        //赞美评论
        if (url.contains("haodiaoyu://dingCommnet")) {
            // Liking a comment needs a logged-in user; without one, the login screen opens.
            if (DataModel.getInstance().getUser() == null) {
                gotoLogin();
            } else {
                // Only the first comma part is used, and it must be all digits. For example,
                // dingCommnet=42,x sends praiseComment("recommend", "42").
                String commentParams = url.substring(url.indexOf("=") + 1);
                commentParams = commentParams.split(",")[0];
                if (!TextUtils.isEmpty(commentParams) && TextUtils.isDigitsOnly(commentParams)) {
                    praiseComment("recommend", commentParams);
                }
            }
        } else if (url.contains("haodiaoyu://relation")) {//点击关注按钮
            // The argument must be an integer, because Integer.valueOf throws on anything else.
            // Login is judged here by DataModel.resolveKeyword being non-empty, not by getUser.
            String type = url.substring(url.indexOf("=") + 1);
            int relationValue = Integer.valueOf(type);
            if (!TextUtils.isEmpty(DataModel.getInstance().resolveKeyword())) {
                if (article == null) {
                } else {
                    // Values 1 and 3 remove the relation with the article author, and any other
                    // value adds one. AppUpdater.setUserRelation receives the WebView so it can
                    // report back to the page.
                    if (relationValue == 1 || relationValue == 3) {
                        AppUpdater.setUserRelation("del", article.getUid(), relationValue, webView);
                    } else {
                        AppUpdater.setUserRelation("add", article.getUid(), relationValue, webView);
                    }
                }
            } else {
                gotoLogin();
            }
        } else if (url.contains("haodiaoyu://relative")) {//点击页尾的相关阅读
            // Expects id,origin, and both parts are required. For example, relative=88,1 opens
            // another instance of this activity for article 88 with origin 1.
            String articleParams = url.substring(url.indexOf("=") + 1);
            String[] paramArry = articleParams.split(",");
            Intent intent = new Intent(this, NewVideoDetailHtmlActivity.class);
            intent.putExtra("ARTICLE_ID", paramArry[0]);
            intent.putExtra("origin", paramArry[1]);
            startActivity(intent);
        } else if (url.contains("haodiaoyu://more")) {//点击更多按钮
            if (CommonUtils.isNotEmpty(cateId)) {
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("CATE_ID", cateId);
                intent.putExtra("URL", "freelist");
                intent.putExtra("TITLE_NAME", "更多");
                startActivity(intent);
            }
        } else if (url.contains("haodiaoyu://replyCommnet")) {
            // Expects id,encodedName. For example, replyCommnet=7,a%20b sets replyToId to 7 and
            // the hint to "@回复：a b". performClick then runs the item_edit branch of onClick to
            // open the editor. The id must parse as a long.
            String replyParams = url.substring(url.indexOf("=") + 1);
            String[] strings = replyParams.split(",");
            if (strings.length >= 2) {
                replyToId = Long.parseLong(strings[0]);
                itemEdit.setHint("@回复：" + Uri.decode(strings[1]));
                itemEdit.requestFocus();
                itemEdit.performClick();
            }
        } else if (url.contains("haodiaoyu://loadmore")) {
            if (hasMoreComments) {
            }
        } else if (url.contains("haodiaoyu://firstComment")) {//点击评论框拿起键盘
            // performClick runs the item_edit branch of onClick, which checks login and expands
            // the editor.
            itemEdit.requestFocus();
            itemEdit.performClick();
        } else if (url.contains("haodiaoyu://comments")) {//加载评论
            // Expects id,type[,page]. For example, comments=55,t,3 sets commentPage to 3 and calls
            // loadComments("t", "55"). A missing or non-digit page keeps the current commentPage.
            // Both flags are reset first, so a request from the page always passes the guards in
            // loadComments.
            String commentParams = url.substring(url.indexOf("=") + 1);
            String[] strings = commentParams.split(",");
            if (strings.length >= 3 && TextUtils.isDigitsOnly(strings[2])) {
                commentPage = Integer.valueOf(strings[2]);
            }
            if (strings.length >= 2) {
                hasMoreComments = true;
                commentIdle = true;
                loadComments(strings[1], strings[0]);
            }
        } else if (url.contains("haodiaoyu://getVideoid")) {
            // One of two routes by which the page returns the value requested with HDY.getVideoid;
            // VideoJsBridge.setUtid is the other. Both store utid and call requestYoukuVideo.
            String videoUtid = url.substring(url.indexOf("=") + 1);
            LogUtil.log("js- haodiaoyu://getVideoid--utid:" + videoUtid);

            utid = videoUtid;
            requestYoukuVideo();//请求优酷视频
        } else if (url.contains("haodiaoyu://loadimg")) {
            // Everything after the first '=' is the image address. AppUpdater loads it into the
            // page and adds its subscription to disposables; any exception is only printed.
            String imgUrl = url.substring(url.indexOf("=") + 1);
            try {
                AppUpdater.loadImageToWebView(imgUrl,activityContext,webView,disposables);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intercept = false;
        }
        return intercept;
    }

    //获取优酷视频id
    private class VideoJsBridge {
        @JavascriptInterface
        public void setUtid(String utidParam) {
            LogUtil.log("js---utid:" + utidParam);
            utid = utidParam;
            requestYoukuVideo();
        }
    }

    /**
     * True when Build.BRAND, upper-cased, contains ROCKCHIP; an empty brand gives false. Its only
     * use is to skip the ad setup.
     */
    public static boolean isRockchip() {
        String str = android.os.Build.BRAND;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (android.os.Build.BRAND.toUpperCase().contains("ROCKCHIP")) {
            return true;
        }
        return false;
    }

    /**
     * On other devices, inflates the ad host once, moves it into the WebView and shifts it down 10
     * dp. The host is first detached from any earlier parent, because a view can have only one
     * parent. It then creates the ad object, whose listener renders into the host's container. The
     * ad is requested later in loadArticleDetail.
     */
    private void loadExpressAd() {
        if (isRockchip()) {

        } else {
            if (expressAdLayout == null) {
                expressAdLayout = (ViewGroup) LayoutInflater.from(activityContext).inflate(R.layout.item_express_ad, null);
            }

            // This is the container inside the inflated layout, not the bound mExpressAdContainer
            // field. The listener below captures it.
            ViewGroup expressAdContainer = (ViewGroup) expressAdLayout.findViewById(R.id.express_ad_container);

            if (expressAdLayout.getParent() != null) {
                ((ViewGroup) expressAdLayout.getParent()).removeView(expressAdLayout);
            }
            webView.addView(expressAdLayout);
            expressAdLayout.setTranslationY(CommonUtils.dpToPx(activityContext, 10));

            expressAd = NativeAdHelper.createNativeAd(this, new AdListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    try {
                        // Results that arrive after finish() are dropped. Any exception during
                        // rendering goes to BugtagsReporter and is not rethrown.
                        if (!isFinishing()) {
                            super.onADLoaded(list);
                            if (!ListUtils.isEmpty(list)) {
                                // Only the first ad in the list is used. The previous view is
                                // destroyed before the field is overwritten, since nothing else
                                // holds it.
                                if (expressAdView != null) {
                                    expressAdView.destroy();
                                }

                                expressAdView = list.get(0);
                                if (expressAdView != null && webView != null) {
                                    // The ad is laid out full width and 100 high, and the page
                                    // receives the same 100 through HDY.setTecentAdSize.
                                    // onADClosed sends 0 instead.
                                    expressAdView.setAdSize(new ADSize(ADSize.FULL_WIDTH, 100));
                                    NativeAdHelper.renderAdView(expressAdView, expressAdContainer);
                                    webView.loadUrl("javascript:HDY.setTecentAdSize( 100)");
                                }
                            }
                        }
                    } catch (Exception e) {
                        BugtagsReporter.reportException(e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    super.onADClosed(nativeExpressADView);
                    if (webView != null) {
                        webView.loadUrl("javascript:HDY.setTecentAdSize( 0)");
                    }
                }
            });
        }

    }

    /**
     * Resets comment paging to page 1 with requests allowed, loads the asset page chosen by type,
     * and leaves the comment overlay inert until the edit box is used. textSizeLevel is read after
     * loadUrl and is still in time, because the page finishes loading later on the main thread and
     * only then reads it in onPageFinished.
     */
    private void initVideoPage() {
        commentPage = 1;
        commentCounter = 0;
        hasMoreComments = true;
        commentIdle = true;
        if (type == VIDEO_TYPE_SMALL) {
            webView.loadUrl("file:///android_asset/small.html");
        } else {
            webView.loadUrl("file:///android_asset/shipin.html");
        }

        articleDetailCommentBottom.setFocusable(false);
        articleDetailCommentBottom.setClickable(false);
        textSizeLevel = PrefsUtil.getInt(activityContext, "system_status", "textSize", 2);
    }

    /**
     * 请求视频
     */
    private void requestYoukuVideo() {
        // Runs after the page supplies utid. If either storage permission is denied, it opens
        // PermissionsActivity and stops. On a canceled result, onActivityResult calls this method
        // again, and it re-checks the permissions.
        permissionsChecker = new PermissionsChecker(AppContext.application);
        if (permissionsChecker.anyDenied(STORAGE_PERMISSIONS)) {
            PermissionsActivity.requestPermissions(this, requestCodeVideo, STORAGE_PERMISSIONS);
        } else {
            // Replaces the utid parameter in videoUrl. For a?utid=OLD&vid=9, the split gives a?
            // and OLD&vid=9, and the text from the first & onward is kept. The result is a?utid=
            // plus the URL-encoded utid plus &vid=9. videoUrl must contain utid= followed later by
            // &.
            String[] videoUrls = videoUrl.split("utid=");
            String utidParams = videoUrls[1];
            int index = utidParams.indexOf("&");
            String before = videoUrls[0] + "utid=";
            utidParams = utidParams.substring(index);
            String utidEncode = CommonUtils.encodeParam(utid);
            String mergedUrl = before + utidEncode + utidParams;
            ApiRequests.getYoukuVideo(mergedUrl).subscribe(new ErrorHandlingSubscriber<YoukuVideoModel>() {
                @Override
                public void onNext(YoukuVideoModel youkuVideoModel) {
                    handleModel(youkuVideoModel);
                }

                public void handleModel(YoukuVideoModel youkuVideoModel) {
                    // An empty or missing stream list shows the server's error note when there is
                    // one. It then falls back to playVideo with an empty URL, which sets up the
                    // player with nothing to play.
                    if (youkuVideoModel == null || youkuVideoModel.getData() == null || youkuVideoModel.getData().getStream() == null ||
                            youkuVideoModel.getData().getStream().size() == 0) {
                        if (youkuVideoModel != null && youkuVideoModel.getData() != null && youkuVideoModel.getData().getError() != null) {
                            CommonUtils.showToast(youkuVideoModel.getData().getError().getNote());
                        }
                        playVideo("");//播放视频
                    } else {
                        List<YoukuVideoModel.DataBean.StreamBean> streamList = youkuVideoModel.getData().getStream();
                        // stream_model indexes the stream list. It only feeds the log and the
                        // fallback in buildYoukuDefinitions, because writeConcatPlaylist picks its
                        // own entry from the built definitions.
                        int defaultIndex = youkuVideoModel.getData().getController().getStream_model();
                        String defaultVideoUrl = streamList.get(defaultIndex).getM3u8_url();
                        LogUtil.debug("defaultUrl:" + defaultVideoUrl);
                        List<VideoDefinitionModel> definitions = buildYoukuDefinitions(streamList, defaultIndex);
                        //将多个视频片段拼成一个文件
                        writeConcatPlaylist(definitions);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any request failure also ends in playVideo("").
                    super.onError(e);
                    playVideo("");
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    // Each subscription is added to the inherited disposables set, like every
                    // other request in this class.
                    disposables.add(d);
                }
            });
        }
    }

    /**
     * Turns streams into at most one definition per quality, chosen by frame height: 360 is
     * standard with id 0, 480 or 540 is high with id 1, 720 is super with id 2, and 1080 is blue
     * with id 3. Each kept definition copies its segments' CDN URLs and durations. The list is
     * sorted by id.
     */
    private List<VideoDefinitionModel> buildYoukuDefinitions(List<YoukuVideoModel.DataBean.StreamBean> streamList, int defaultIndex) {
        List<VideoDefinitionModel> videoDefinitions = new ArrayList<>();
        //是否已经有“标清”了
        boolean standardBool = false;
        //是否已经有“高清”了
        boolean highBool = false;
        //是否已经有“超清”了
        boolean superBool = false;
        //是否已经有“1080P”
        boolean blueBool = false;
        // The first stream of each class wins, and other heights are ignored. Heights 720, 480,
        // 540 and 360 in that order give standard, high (from 480) and super; the 540 stream is
        // skipped.
        for (YoukuVideoModel.DataBean.StreamBean stream : streamList) {
            VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
            if (stream.getHeight() == 360) {
                if (standardBool) continue;
                videoDefinition.setDefinition("标清");
                videoDefinition.setTag("standard");
                videoDefinition.setId(0);
                standardBool = true;
            } else if (stream.getHeight() == 480 || stream.getHeight() == 540) {
                if (highBool) continue;
                videoDefinition.setDefinition("高清");
                videoDefinition.setTag("high");
                videoDefinition.setId(1);
                highBool = true;
            } else if (stream.getHeight() == 720) {
                if (superBool) continue;
                videoDefinition.setDefinition("超清");
                videoDefinition.setTag("super");
                videoDefinition.setId(2);
                superBool = true;
            } else if (stream.getHeight() == 1080) {
                if (blueBool) continue;
                videoDefinition.setDefinition("1080P");
                videoDefinition.setTag("blue");
                videoDefinition.setId(3);
                blueBool = true;
            }
            // An empty definition means the height matched no class, so the stream is dropped.
            if (!TextUtils.isEmpty(videoDefinition.getDefinition())) {
                List<VideoDefinitionModel.SegsBean> segsBeans = new ArrayList<>();
                for (YoukuVideoModel.DataBean.StreamBean.SegsBean youkuSegs : stream.getSegs()) {
                    VideoDefinitionModel.SegsBean segsBean = new VideoDefinitionModel.SegsBean();
                    segsBean.setCdn_url(youkuSegs.getCdn_url());
                    segsBean.setTotal_milliseconds_video(youkuSegs.getTotal_milliseconds_video());
                    segsBeans.add(segsBean);
                }
                videoDefinition.setSegs(segsBeans);
                videoDefinition.setType("youku");
                videoDefinitions.add(videoDefinition);
            }
        }
        // Fallback so that the list is never empty when the response had streams. The stream at
        // the server's stream_model index becomes a single high entry.
        if (videoDefinitions.size() == 0) {
            VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
            videoDefinition.setDefinition("高清");
            videoDefinition.setTag("high");
            videoDefinition.setId(1);
            videoDefinition.setType("youku");
            List<VideoDefinitionModel.SegsBean> segsBeans = new ArrayList<>();
            for (YoukuVideoModel.DataBean.StreamBean.SegsBean youkuSegs : streamList.get(defaultIndex).getSegs()) {
                VideoDefinitionModel.SegsBean segsBean = new VideoDefinitionModel.SegsBean();
                segsBean.setCdn_url(youkuSegs.getCdn_url());
                segsBean.setTotal_milliseconds_video(youkuSegs.getTotal_milliseconds_video());
                segsBeans.add(segsBean);
            }
            videoDefinition.setSegs(segsBeans);
            videoDefinitions.add(videoDefinition);
        }
        // Sorting by id puts standard first and hands writeConcatPlaylist a list ordered by
        // increasing quality.
        Collections.sort(videoDefinitions, new Comparator<VideoDefinitionModel>() {
            @Override
            public int compare(VideoDefinitionModel o1, VideoDefinitionModel o2) {
                Integer m1 = new Integer(o1.getId());
                Integer m2 = new Integer(o2.getId());
                return m1.compareTo(m2);
            }
        });
        return videoDefinitions;
    }

    /**
     * Writes an ffconcat playlist for one definition into cacheDir/youkuVideo and plays it. The
     * file is named videoId=tag.concat and is recreated each time. Each segment adds a file line
     * with its CDN URL and a duration line in seconds; for example, 15500 ms gives 15.5.
     */
    private void writeConcatPlaylist(List<VideoDefinitionModel> definitions) {
        PrintStream writer = null;
        try {
            File playlistFile = new File(AppContext.application.getCacheDir(), "youkuVideo");
            if (!playlistFile.exists()) {
                playlistFile.mkdir();
            }
            // With more than one definition, the last entry with id 1 (high) is chosen; otherwise
            // index 0 is used. For [standard, high, super], defaultIndex becomes 1. For [standard,
            // super], it stays 0.
            int defaultIndex = 0;
            //list 从小到大排序，0标清，1高清，2超清
            if (definitions.size() > 1) {
                for (int i = 0; i < definitions.size(); i++) {
                    defaultIndex = definitions.get(i).getId() == 1 ? i : defaultIndex;
                }
            }
            String tag = definitions.get(defaultIndex).getTag();
            List<VideoDefinitionModel.SegsBean> segsBeans = definitions.get(defaultIndex).getSegs();

            String playlistPath = playlistFile.getAbsolutePath() + File.separator + videoId + "=" + tag + ".concat";
            playlistFile = new File(playlistPath);
            if (playlistFile.exists()) {
                playlistFile.delete();
            }
            playlistFile.createNewFile();
            writer = new PrintStream(new FileOutputStream(playlistFile));
            writer.println("ffconcat version 1.0");
            for (VideoDefinitionModel.SegsBean segsBean : segsBeans) {
                writer.println("file " + segsBean.getCdn_url());
                writer.println("duration " + String.valueOf(segsBean.getTotal_milliseconds_video() / 1000.0));
            }
            String concatFilePath = "concat:/" + playlistPath;
            LogUtil.debug("concatFilePath:" + concatFilePath);
            showVideo(defaultIndex, concatFilePath, definitions);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CommonUtils.showToast("文件不存在!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    //腾讯视频播放
    private void requestTencentVideo() {
        // Sends videoUrl unchanged. The reply must have a non-empty vl.vi list for anything to
        // play.
        ApiRequests.getTencentVideo(videoUrl).subscribe(new ErrorHandlingSubscriber<TencentVideoModel>() {
            @Override
            public void onNext(TencentVideoModel tencentVideoModel) {
                handleModel(tencentVideoModel);
            }

            public void handleModel(TencentVideoModel tencentVideoModel) {
                String videoUrl;
                if (tencentVideoModel == null || tencentVideoModel.getVl() == null || tencentVideoModel.getVl().getVi() == null ||
                        tencentVideoModel.getVl().getVi().size() == 0) {
                    CommonUtils.showToast(tencentVideoModel.getMsg());
                    playVideo("");
                } else {
                    // The play URL is built from the last host in the first vi entry's ui list,
                    // followed by its fn file name, its fvkey as vkey, and the br of the last
                    // fl.fi entry. The remaining query parameters are fixed text.
                    List<TencentVideoModel.VlBean.ViBean.UlBean.UiBean> videoDomains = tencentVideoModel.getVl().getVi().get(0).getUl().getUi();
                    videoUrl = videoDomains.get(videoDomains.size() - 1).getUrl() + tencentVideoModel.getVl().getVi().get(0).getFn() + "?vkey=" + tencentVideoModel.getVl().getVi().get(0).getFvkey()
                            + "&br=" + tencentVideoModel.getFl().getFi().get(tencentVideoModel.getFl().getFi().size() - 1).getBr() + "&platform=11001&fmt=mp4&level=0&type=mp4";
                    playVideo(videoUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A NullPointerException thrown by the base error handler is caught and printed,
                // so the fallback playVideo("") still runs.
                try {
                    super.onError(e);
                } catch (NullPointerException er) {
                    er.printStackTrace();
                }
                playVideo("");
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    //西瓜视频
    private void requestXiGuaVideo() {
        // Requires video_1 in the reply; without it, the server message is shown and nothing
        // plays.
        ApiRequests.getXiGuaVideo(videoUrl).subscribe(new ErrorHandlingSubscriber<XiGuaVideoModel>() {
            @Override
            public void onNext(XiGuaVideoModel xiGuaVideoModel) {
                handleModel(xiGuaVideoModel);
            }

            public void handleModel(XiGuaVideoModel xiGuaVideoModel) {
                String videoUrl;
                if (xiGuaVideoModel == null || xiGuaVideoModel.getData() == null || xiGuaVideoModel.getData().getVideo_list() == null || xiGuaVideoModel.getData().getVideo_list().getVideo_1() == null) {
                    CommonUtils.showToast(xiGuaVideoModel.getMessage());
                    playVideo("");
                } else {
                    XiGuaVideoModel.Data.VideoListBean videoDomains = xiGuaVideoModel.getData().getVideo_list();
                    // Picks the highest slot present: video_3 gives position 2, otherwise video_2
                    // gives 1, otherwise video_1 stays at 0. The chosen main_url is decoded by
                    // StringToByteDecoder and read as UTF-8. A decode failure leaves the URL null,
                    // which showVideo turns into an empty string.
                    int defaultDefinition = 0;
                    XiGuaVideoModel.Data.VideoListBean.Video1Bean defaultVideoBean = videoDomains.getVideo_1();
                    if (videoDomains.getVideo_3() != null) {
                        defaultDefinition = 2;
                        defaultVideoBean = videoDomains.getVideo_3();
                    } else if (videoDomains.getVideo_2() != null) {
                        defaultDefinition = 1;
                        defaultVideoBean = videoDomains.getVideo_2();
                    }
                    try {
                        StringToByteDecoder decoder = new StringToByteDecoder();
                        byte[] data = decoder.decode(defaultVideoBean.getMain_url());
                        videoUrl = new String(data, "UTF-8");
                    } catch (Exception e) {
                        videoUrl = null;
                        e.printStackTrace();
                    }
                    List<VideoDefinitionModel> definitions = buildXiGuaDefinitions(xiGuaVideoModel);
                    showVideo(defaultDefinition, videoUrl, definitions);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    super.onError(e);
                } catch (NullPointerException er) {
                    er.printStackTrace();
                }
                playVideo("");
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    //芒果TV
    private void requestMangGuoVideo() {
        // Chains two requests with flatMap. The first returns the sources and domains, and the
        // second resolves the chosen source into play info. An empty first response becomes an
        // error Observable, so it reaches onError and nothing plays.
        ApiRequests.getMangGuoVideo(videoUrl).flatMap(new Function<MangGuoVideoModel, ObservableSource<MangGuoPlayModel>>() {
            @Override
            public ObservableSource<MangGuoPlayModel> apply(@NonNull final MangGuoVideoModel mangGuoVideoModel) throws Exception {
                if (mangGuoVideoModel == null || mangGuoVideoModel.getData() == null ||
                        mangGuoVideoModel.getData().getVideoDomains().size() == 0 || mangGuoVideoModel.getData().getVideoSources().size() == 0) {
                    return Observable.<MangGuoPlayModel>error(new IllegalStateException("no video source"));
                }
                // The high entry (id 1) is preferred when there is more than one definition;
                // otherwise the first entry is used. Its URL and position are captured as finals
                // for the inner map.
                final List<VideoDefinitionModel> definitions = buildMangGuoDefinitions(mangGuoVideoModel);
                String defaultUrl = definitions.get(0).getUrl();
                int defaultPosition = 0;
                if (definitions.size() > 1) {
                    for (int i = 0; i < definitions.size(); i++) {
                        if (definitions.get(i).getId() == 1) {
                            defaultUrl = definitions.get(i).getUrl();
                            defaultPosition = i;
                        }
                    }
                }
                final int position = defaultPosition;
                // The map attaches the definition list and the chosen position to the play model,
                // so onNext has everything showVideo needs.
                return ApiRequests.getMangGuoPlay(defaultUrl).map(new Function<MangGuoPlayModel, MangGuoPlayModel>() {
                    @Override
                    public MangGuoPlayModel apply(@NonNull MangGuoPlayModel info) throws Exception {
                        if (info != null) {
                            info.setDefinitions(definitions);
                            info.setPosition(position);
                            return info;
                        } else {
                            return null;
                        }
                    }
                });
            }
        }).subscribe(new ErrorHandlingSubscriber<MangGuoPlayModel>() {
            @Override
            public void onNext(MangGuoPlayModel mangGuoPlayModel) {
                handleModel(mangGuoPlayModel);
            }

            public void handleModel(MangGuoPlayModel mangGuoPlayModel) {
                if (mangGuoPlayModel != null) {
                    // getInfo holds the play URL that is passed to the player.
                    showVideo(mangGuoPlayModel.getPosition(), mangGuoPlayModel.getInfo(), mangGuoPlayModel.getDefinitions());
                } else {
                    playVideo("");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every failure, including the no-source error raised inside flatMap, falls back
                // to playVideo("") without calling the base handler.
                playVideo("");
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * Maps sources named 标清, 高清 and 超清 to standard 0, high 1 and super 2, and drops the others.
     * Each URL is the first video domain followed by the source's path. For example, domains [d]
     * with sources [超清 /a, 标清 /b] give [standard d/b, super d/a] after sorting. With no match, the
     * first source becomes a single high entry.
     */
    private List<VideoDefinitionModel> buildMangGuoDefinitions(MangGuoVideoModel mangGuoVideoModel) {
        List<MangGuoVideoModel.DataBean.VideoSourcesBean> videoSourcesBeans = mangGuoVideoModel.getData().getVideoSources();
        List<VideoDefinitionModel> videoDefinitions = new ArrayList<>();
        for (int i = 0; i < mangGuoVideoModel.getData().getVideoSources().size(); i++) {
            VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
            if ("标清".equals(videoSourcesBeans.get(i).getName())) {
                videoDefinition.setDefinition("标清");
                videoDefinition.setTag("standard");
                videoDefinition.setId(0);
            }
            if ("高清".equals(videoSourcesBeans.get(i).getName())) {
                videoDefinition.setDefinition("高清");
                videoDefinition.setTag("high");
                videoDefinition.setId(1);
            }
            if ("超清".equals(videoSourcesBeans.get(i).getName())) {
                videoDefinition.setDefinition("超清");
                videoDefinition.setTag("super");
                videoDefinition.setId(2);
            }
            if (!TextUtils.isEmpty(videoDefinition.getDefinition())) {
                videoDefinition.setType("mangguo");
                videoDefinition.setUrl(mangGuoVideoModel.getData().getVideoDomains().get(0) + videoSourcesBeans.get(i).getUrl());
                videoDefinitions.add(videoDefinition);
            }
        }
        if (videoDefinitions.size() == 0) {
            VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
            videoDefinition.setDefinition("高清");
            videoDefinition.setTag("high");
            videoDefinition.setId(1);
            videoDefinition.setType("mangguo");
            videoDefinition.setUrl(mangGuoVideoModel.getData().getVideoDomains().get(0) + videoSourcesBeans.get(0).getUrl());
            videoDefinitions.add(videoDefinition);
        }
        Collections.sort(videoDefinitions, new Comparator<VideoDefinitionModel>() {
            @Override
            public int compare(VideoDefinitionModel o1, VideoDefinitionModel o2) {
                Integer m1 = new Integer(o1.getId());
                Integer m2 = new Integer(o2.getId());
                return m1.compareTo(m2);
            }
        });
        return videoDefinitions;
    }

    /**
     * Checks the three fixed slots in order. A slot is kept only when its label is exactly 360p
     * for video_1, 480p for video_2 or 720p for video_3. Each kept entry has its main_url decoded
     * like the default one, or set to null if decoding fails. The slots are added in increasing id
     * order, so no sort follows.
     */
    private List<VideoDefinitionModel> buildXiGuaDefinitions(XiGuaVideoModel xiGuaVideoModel) {
        String videoUrl;
        XiGuaVideoModel.Data.VideoListBean videoListBean = xiGuaVideoModel.getData().getVideo_list();
        List<VideoDefinitionModel> videoDefinitions = new ArrayList<>();
        if (videoListBean.getVideo_1() != null) {
            VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
            if ("360p".equals(videoListBean.getVideo_1().getDefinition())) {
                videoDefinition.setDefinition("标清");
                videoDefinition.setTag("standard");
                videoDefinition.setId(0);
                videoDefinition.setType("xigua");
                try {
                    StringToByteDecoder decoder = new StringToByteDecoder();
                    byte[] data = decoder.decode(videoListBean.getVideo_1().getMain_url());
                    videoUrl = new String(data, "UTF-8");
                } catch (Exception e) {
                    videoUrl = null;
                    e.printStackTrace();
                }
                videoDefinition.setUrl(videoUrl);
                videoDefinitions.add(videoDefinition);
            }
        }
        if (videoListBean.getVideo_2() != null) {
            VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
            if ("480p".equals(videoListBean.getVideo_2().getDefinition())) {
                videoDefinition.setDefinition("高清");
                videoDefinition.setTag("high");
                videoDefinition.setId(1);
                videoDefinition.setType("xigua");
                try {
                    StringToByteDecoder decoder = new StringToByteDecoder();
                    byte[] data = decoder.decode(videoListBean.getVideo_2().getMain_url());
                    videoUrl = new String(data, "UTF-8");
                } catch (Exception e) {
                    videoUrl = null;
                    e.printStackTrace();
                }
                videoDefinition.setUrl(videoUrl);
                videoDefinitions.add(videoDefinition);
            }
        }
        if (videoListBean.getVideo_3() != null) {
            VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
            if ("720p".equals(videoListBean.getVideo_3().getDefinition())) {
                videoDefinition.setDefinition("超清");
                videoDefinition.setTag("high");
                videoDefinition.setId(2);
                videoDefinition.setType("xigua");
                try {
                    StringToByteDecoder decoder = new StringToByteDecoder();
                    byte[] data = decoder.decode(videoListBean.getVideo_3().getMain_url());
                    videoUrl = new String(data, "UTF-8");
                } catch (Exception e) {
                    videoUrl = null;
                    e.printStackTrace();
                }
                videoDefinition.setUrl(videoUrl);
                videoDefinitions.add(videoDefinition);
            }
        }
        return videoDefinitions;
    }

    /**
     * 自己视频
     */
    private List<VideoDefinitionModel> buildRealDefinitions(HttpResult<RealVideo> model) {
        // Keeps the server's order: entry i gets id i and the tag high plus i. The auto_player
        // index used as the position in requestRealVideo therefore lines up with this list. A null
        // model or an empty list gives an empty list.
        List<VideoDefinitionModel> videoDefinitionModels = new ArrayList<>();
        if (model != null && !ListUtils.isEmpty(model.getData().getList())) {
            List<RealVideo.ListBean> list = model.getData().getList();
            for (int i = 0; i < list.size(); i++) {
                VideoDefinitionModel videoDefinition = new VideoDefinitionModel();
                RealVideo.ListBean videoModel = list.get(i);
                videoDefinition.setDefinition(videoModel.getDefinition());
                videoDefinition.setTag("high" + i);
                videoDefinition.setId(i);
                videoDefinition.setType(videoModel.getType());
                videoDefinition.setUrl(videoModel.getMain_url());
                videoDefinitionModels.add(videoDefinition);
            }
        }
        return videoDefinitionModels;
    }

    private void requestRealVideo() {
        // For the json type, videoUrl carries contentId,siteId after its first '='. For example,
        // x=501,7 requests content 501 on site 7. Anything other than exactly two parts sends
        // empty strings.
        String params = videoUrl.substring(videoUrl.indexOf("=") + 1);
        String contentId = "";
        String siteId = "";
        if (CommonUtils.isNotEmpty(params)) {
            String[] paramArray = params.split(",");
            if (paramArray.length == 2) {
                contentId = paramArray[0];
                siteId = paramArray[1];
            }
        }
        ApiRequests.getRealVideo(siteId, contentId).subscribe(new ErrorHandlingSubscriber<HttpResult<RealVideo>>() {
            @Override
            public void onNext(HttpResult<RealVideo> result) {
                handleResult(result);
            }

            public void handleResult(HttpResult<RealVideo> result) {
                // Only code 200 counts as success. auto_player indexes both the list that supplies
                // the URL and the definitions built from that list.
                if (200 == result.getCode()) {
                    int defaultIndex = result.getData().getAuto_player();
                    String realVideoUrl = result.getData().getList().get(defaultIndex).getMain_url();
                    LogUtil.log("Service---realVideoUrl:" + realVideoUrl);
                    List<VideoDefinitionModel> videoDefinitions = buildRealDefinitions(result);
                    showVideo(defaultIndex, realVideoUrl, videoDefinitions);
                } else {
                    CommonUtils.showToast(result.getMsg());
                    playVideo("");
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                playVideo("");
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * Plays a single URL with no definition switcher. Every failure path calls it with an empty
     * string.
     */
    private void playVideo(String url) {
        showVideo(0, url, null);
    }

    /**
     * Configures and starts the player for url, with a definition list when one is given;
     * definitionPosition is the index in definitions that url belongs to. Besides setup, it
     * restores saved progress and starts playback at once only on Wi-Fi.
     */
    private void showVideo(int definitionPosition, String url, List<VideoDefinitionModel> definitions) {
        // A null URL is stored as empty, so the cache-key code below and onDestroy can call string
        // methods on playUrl.
        if (url == null) {
            url = "";
        }
        Log.i("v", "showVideoAndData>>>>>>>>>" + url);
        playUrl = url;

        // A new OrientationUtils is created on each call and stays disabled until onPrepared
        // enables it.
        orientationUtils = new OrientationUtils(this, mLandLayoutVideo);
        //初始不可旋转
        orientationUtils.setEnable(false);

        if (definitions == null) {
            mLandLayoutVideo.setUp(url, false, videoTitle);
        } else {
            mLandLayoutVideo.setUpWithDefinitions(definitionPosition, url, videoId, definitions, false, videoTitle);
        }

        mLandLayoutVideo.setIsTouchWiget(true);//是否能触摸调节进度、音量、亮度
        mLandLayoutVideo.setRotateViewAuto(false);//触屏自动旋转
        mLandLayoutVideo.setLockLand(false);//一全屏就锁定为横屏
        mLandLayoutVideo.setShowFullAnimation(false);//使用过渡动画
        mLandLayoutVideo.setNeedLockFull(true);//需要锁定屏幕
        mLandLayoutVideo.setSeekRatio(6);

        //video的播放事件
        mLandLayoutVideo.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Expects the player to pass at least two extra objects. Besides enabling
                // rotation, onPrepared marks the video prepared for onDestroy and
                // onConfigurationChanged.
                Debuger.printfError("***** onPrepared **** " + objects[0]);
                Debuger.printfError("***** onPrepared **** " + objects[1]);
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                videoPrepared = true;
                setTitleVisible(false);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                // Leaving fullscreen returns the orientation to portrait.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                // Stop and resume call setTitleVisible with opposite values.
                setTitleVisible(true);

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                setTitleVisible(false);
            }
        });
        //锁屏点击
        mLandLayoutVideo.setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen disables orientation changes, and unlocking enables them
                // again.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        //全屏点击
        mLandLayoutVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // resolveByClick rotates the screen before the player switches into its full
                    // window. Errors are only printed.
                    orientationUtils.resolveByClick();
                    mLandLayoutVideo.startWindowFullscreen(NewVideoDetailHtmlActivity.this, true, true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mLandLayoutVideo.setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

            }
        });

        // Hides the spinner shown in loadArticleDetail and shows the start button again, after
        // setVideoTitle had hidden it.
        mLandLayoutVideo.loadingProgressBar.setVisibility(View.GONE);
        mLandLayoutVideo.getStartButton().setVisibility(View.VISIBLE);

        // Progress-cache key, derived the same way in onDestroy. For a concat URL, the key runs
        // from 11 characters past youkuVideo (the name plus the separator) to the first '=', which
        // is the videoId. For an mgtv URL, it is the file name before .m3u8. Otherwise it is the
        // file name before .mp4, so .../abc123.mp4?x=1 gives abc123.
        String cacheKey;
        if (playUrl.startsWith("concat")) {
            int startIndex = playUrl.indexOf("youkuVideo");
            int endIndex = playUrl.indexOf("=");
            cacheKey = playUrl.substring(startIndex + 11, endIndex);
        } else if (playUrl.contains("mgtv")) {
            String[] keyCache = playUrl.split(".m3u8");
            cacheKey = keyCache[0].substring(keyCache[0].lastIndexOf("/") + 1);
        } else {
            String[] keyCache = playUrl.split(".mp4");
            cacheKey = keyCache[0].substring(keyCache[0].lastIndexOf("/") + 1);
        }

        Log.e("NewVideoDetailHtml", "cache...key:" + cacheKey);
        // A position saved by onDestroy under the same key becomes the seek-on-start value.
        if (CacheManager.getCache(this, "ACache" + File.separator + "playProgress").getAsObject(cacheKey) != null) {
            int value = (Integer) CacheManager.getCache(this, "ACache" + File.separator + "playProgress").getAsObject(cacheKey);
            mLandLayoutVideo.setSeekOnStart(value);
        }

        // On Wi-Fi, playback starts at once. Otherwise the player's Wi-Fi dialog asks first,
        // unless the activity is finishing.
        if (CommonUtil.isWifiConnected(this)) {
            mLandLayoutVideo.startPlayLogic();
        } else {
            if (!isFinishing())
                mLandLayoutVideo.showWifiDialog();
        }
    }

    private void setTitleVisible(boolean visible) {
        if (titleBarTitle != null) {
            // The title text is refreshed each time, to articleName or to 视频详情 when that is empty.
            setTitleText(TextUtils.isEmpty(articleName) ? "视频详情" : articleName);
            if (titleBarTitle != null) {
                if (visible) {
                    titleBarTitle.setVisibility(View.GONE);
                } else {
                    titleBarTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setVideoTitle(String videoTitle) {
        // Puts the text into the player's title view but hides that view, along with the back and
        // start buttons. showVideo later shows the start button again.
        mLandLayoutVideo.getTitleTextView().setVisibility(View.GONE);
        mLandLayoutVideo.getTitleTextView().setText(videoTitle);
        mLandLayoutVideo.getBackButton().setVisibility(View.GONE);
        mLandLayoutVideo.getStartButton().setVisibility(View.GONE);
    }

    /**
     * Called once the page has loaded. It requests ads when they are enabled, then requests the
     * article detail. On code 200, bindArticleData fills the page; when origin is then 1, the
     * player is shown and the video source is resolved by type.
     */
    private void loadArticleDetail() {
        if (NativeAdHelper.isAdEnabled() && expressAd != null && webView != null && !isFinishing()) {
            expressAd.loadAD(2);
        }
        ApiRequests.getArticleDetailById(articleId)
                .subscribe(new ErrorHandlingSubscriber<ArticleDetailModel>() {

                    @Override
                    public void onNext(ArticleDetailModel articleDetailModel) {
                        handleModel(articleDetailModel);
                    }

                    public void handleModel(ArticleDetailModel result) {
                        if (result.getCode() == 200) {
                            bindArticleData(result);
                            // bindArticleData has just overwritten origin with the server's value,
                            // so this test uses the response rather than the intent.
                            if ("1".equals(origin)) {
                                // The player is shown with its spinner and a center-cropped
                                // thumbnail from thumbUrl before any stream is resolved.
                                mLandLayoutVideo.setVisibility(View.VISIBLE);
                                mLandLayoutVideo.loadingProgressBar.setVisibility(View.VISIBLE);
                                setVideoTitle(videoTitle);
                                ImageView imageView = new ImageView(activityContext);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                com.bumptech.glide.Glide.with(AppContext.application).load(thumbUrl).dontAnimate().into(imageView);
                                mLandLayoutVideo.setThumbImageView(imageView);
                                videoTitle = result.getData().getArticle().getTitle();
                                if (result.getData().getVideo() != null) {
                                    videoUrl = result.getData().getVideo().getUrl();
                                    videoId = result.getData().getVideo().getVid();
                                    videoType = result.getData().getVideo().getType();
                                    result.getData().getVideo().getFetch();
                                    // The json type uses the site's own API. The youku type first
                                    // asks the page for utid through HDY.getVideoid(1) and
                                    // continues in handleJsUrl or VideoJsBridge. The qq, mangguo
                                    // and xigua types call their resolvers. Every other type,
                                    // media included, plays videoUrl directly.
                                    if ("json".equals(videoType)) {
                                        requestRealVideo();
                                    } else {
                                        LogUtil.debug(videoType);
                                        if ("youku".equals(videoType)) {
                                            webView.loadUrl("javascript:HDY.getVideoid(1)");
                                        } else if ("qq".equals(videoType)) {
                                            requestTencentVideo();
                                        } else if ("mangguo".equals(videoType)) {
                                            requestMangGuoVideo();
                                        } else if ("xigua".equals(videoType)) {
                                            requestXiGuaVideo();
                                        } else if ("media".equals(videoType)) {
                                            playVideo(videoUrl);
                                        } else {
                                            playVideo(videoUrl);
                                        }
                                    }

                                }
                            } else {

                                // For any other origin, the native player and the bound ad
                                // container are hidden.
                                mLandLayoutVideo.setVisibility(View.GONE);
                                mExpressAdContainer.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-200 code only shows the message, and the page receives no
                            // article data.
                            CommonUtils.showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Copies response fields into activity state and the bottom bar, then sends the whole data
     * object to the page. When the article is null, only origin and article are replaced.
     */
    private void bindArticleData(ArticleDetailModel model) {
        LogUtil.debug("setVideoDetailData", nestedScrollView.getHeight() + "----------" + webView.getHeight() + "w" + webView.getWidth());
        origin = model.getData().getOrigin() + "";
        article = model.getData().getArticle();
        if (article != null) {
            catId = model.getData().getCatid();
            articleName = model.getData().getName();
            setTitleVisible(false);
            shareModel = model.getData().getShare();
            // A yes_support of 1 means the article is already liked. The liked icon is set at 15
            // by 17 dp, and the like button stops taking clicks.
            if ("1".equals(article.getYes_support() + "")) {
                Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                drawable.setBounds(0, 0, CommonUtils.dpToPx(AppContext.application, 15),
                        CommonUtils.dpToPx(AppContext.application, 17));
                threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                threadLikeIv.setClickable(false);
            }

            threadLikeIv.setText(article.getSupport());
            if (model.getData().getArticle() != null) {
                replyCount = model.getData().getArticle().getReplies();
            }
            // The badge appears only for a positive reply count.
            if (replyCount > 0) {
                newCommentCount.setText("" + model.getData().getArticle().getReplies());
                newCommentCount.setVisibility(View.VISIBLE);
            } else {
                newCommentCount.setVisibility(View.GONE);
            }
            articleDetailCommentBottom.setVisibility(View.VISIBLE);
            // Keeps the bar in editing mode if the user was already writing when the data arrived.
            if (commentEditing) {
                setCommentMode(true);
            } else {
                setCommentMode(false);
            }

            // For origin 1, the player URL in the data is cleared before sending, so the JSON the
            // page receives has an empty player URL.
            if ("1".equals(origin)) {
                model.getData().getPlayer().setUrl("");
            }
            try {
                // The data is serialized with Gson, parsed into a JSONObject and inlined as a
                // JavaScript object literal, as in HDY.contentData({...},1).
                JSONObject dataJson = new JSONObject(new Gson().toJson(model.getData()));
                webView.loadUrl("javascript:HDY.contentData(" + dataJson + "," + origin + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    ///////////评论/////
    private void loadComments(final String type, String id) {
        // Sends one request for commentPage, but only when hasMoreComments is true and no other
        // request is in flight. commentIdle is cleared before sending and set again on any
        // response or error, so a failed request does not block later ones. The page number is not
        // advanced here; it comes from the comments URL.
        if (hasMoreComments) {
            if (commentIdle) {
                commentIdle = false;
                ApiRequests.getCommentsByTypeBbs(type, commentPage, id)
                        .subscribe(new ErrorHandlingSubscriber<CommentDataBean>() {
                            @Override
                            public void onNext(CommentDataBean commentDataBean) {
                                handleComments(commentDataBean);
                            }

                            public void handleComments(CommentDataBean commentDataBean) {
                                commentIdle = true;
                                if (commentDataBean.getCode() == 200) {
                                    showComments(commentDataBean);
                                } else {
                                    // A non-200 code shows the server message, and the page gets
                                    // no new data.
                                    CommonUtils.showToast(commentDataBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                commentIdle = true;
                            }

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                super.onSubscribe(d);
                                disposables.add(d);
                            }
                        });
            }
        }
    }


    /**
     * Runs the data through ArticleDetailHtmlActivity.processCommentMessages, then serializes it
     * and hands it to HDY.commentData. A null message does nothing.
     */
    private void showComments(CommentDataBean newMessage) {
        if (newMessage != null) {
            ArticleDetailHtmlActivity.processCommentMessages(newMessage);

            try {
                String dataJson = new Gson().toJson(newMessage.getData());
                webView.loadUrl("javascript:HDY.commentData(" + dataJson + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wires up the bottom comment bar: the overlay, emoji and share clicks, the throttled send and
     * like, the back key, the text and focus listeners, and the emoji pager. The bar starts hidden
     * until bindArticleData shows it.
     */
    private void initCommentInput() {
        CommonUtils.applyBackground(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);
        articleDetailCommentBottom.setVisibility(View.GONE);
        articleDetailCommentBottom.setOnClickListener(this);

        //分享文章
        threadShareIv.setOnClickListener(this);
        windowLayoutParams = getWindow().getAttributes();

        //获取键盘
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        faceTexts = new ArrayList<>();
        Collections.addAll(faceTexts, AppConstants.FACE_TEXTS);

        // throttleFirst drops further taps for 2 seconds after one is handled, so a double tap
        // sends only one comment or one like.
        com.jakewharton.rxbinding2.view.RxView.clicks(itemSend).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> sendComment());
        com.jakewharton.rxbinding2.view.RxView.clicks(threadLikeIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // Liking needs AppUpdater.requireLogin to pass and a user with a non-empty userId.
            if (AppUpdater.requireLogin(this, true) && DataModel.getInstance().getUser() != null
                    && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().userId)) {
                likeArticle(articleId);
            }
        });
        //软键盘键值监听
        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean intercept = false;
                // Back is consumed only while the soft input mode reads visible or the emoji panel
                // is open, and then only the panel closes. Otherwise the key goes on to the
                // activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //软键盘打开时的关闭动作
                    if (windowLayoutParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE || faceVisible) {
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                        intercept = true;
                    }
                }
                return intercept;
            }
        });
        //文字改变事件监听
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send label switches colour between the filled state and the empty state.
                String content = itemEdit.getText().toString();
                if (content.length() > 0) {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSend));
                } else {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSendNull));
                }
            }
        });
        //焦点改变事件
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus counts only before teardown. Without a user it goes to login; otherwise it
                // expands the bar with the dark overlay.
                if (hasFocus && !destroyed) {
                    if (DataModel.getInstance().getUser() == null) {
                        gotoLogin();
                    } else {
                        itemEdit.setCompoundDrawables(null, null, null, null);
                        articleDetailCommentBottom.setClickable(true);
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        setCommentMode(hasFocus);
                    }
                }
            }
        });
        itemEdit.setOnClickListener(this);
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCommentMode(!s.equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //初始化表情View Pager
        initFacePager();
    }

    /**
     * Posts a follow change. On 200, it tells the page the new state through HDY.userRelation: 1
     * after add and 0 after del.
     */
    private void changeRelation(final String action, String uid) {
        ApiRequests.getFollowState(action, uid)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult result) {
                        handleResult(result);
                    }

                    public void handleResult(@NonNull HttpResult response) {
                        if (response.getCode() == 200) {
                            if (action.equals("add")) {
                                webView.loadUrl("javascript:HDY.userRelation(1)");
                            } else if (action.equals("del")) {
                                webView.loadUrl("javascript:HDY.userRelation(0)");
                            }
                        } else {
                            CommonUtils.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 点赞评论
     */
    private void praiseComment(String type, final String commentId) {
        // On 200, the page marks the comment through HDY.commentPraise(id). A request failure
        // shows 点赞失败 after the base handler runs.
        ApiRequests.recommendComment(type, commentId)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        handleResult(result);
                    }

                    public void handleResult(HttpResult response) {
                        if (response.getCode() == 200) {
                            webView.loadUrl("javascript:HDY.commentPraise(" + commentId + ")");
                        } else {
                            CommonUtils.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonUtils.showToast("点赞失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * 跳转登录界面
     */
    final void gotoLogin() {
        // Every action that needs a user ends here. The login screen is started for a result,
        // which onActivityResult only forwards to UMShareAPI.
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(this, DefaultLoginActivity.class);
        startActivityForResult(intent, 102);
    }

    /**
     * 喜欢 /点赞 文章
     *
     * @param articleId 文章ID
     */
    final void likeArticle(String articleId) {
        // On 200, the like button is locked and given the liked icon, and its count is raised by
        // one from the number it shows, so 12 becomes 13.
        ApiRequests.getAidResult(articleId)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult result) {
                        handleResult(result);
                    }

                    public void handleResult(@NonNull HttpResult response) {
                        if (response.getCode() == 200) {
                            threadLikeIv.setClickable(false);
                            Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                            drawable.setBounds(0, 0, CommonUtils.dpToPx(AppContext.application, 15),
                                    CommonUtils.dpToPx(AppContext.application, 17));
                            threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                            threadLikeIv.setText("" + (Integer.parseInt(threadLikeIv.getText().toString()) + 1));
                            if (DataModel.getInstance().getUser() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().headPhotoUrl)) {
                            }
                        } else {
                            CommonUtils.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_share:
                showMorePopup();
                break;
            // The dark overlay acts as a tap outside the editor and collapses it back to the
            // single-line hint bar. A pending replyToId is dropped only when the box is empty, so
            // a half-written reply keeps its target.
            case R.id.article_detail_comment_bottom:
                if (itemEdit.getText().length() == 0) {
                    replyToId = 0;
                }
                itemEdit.setSingleLine(true);
                setCommentMode(false);
                itemEdit.setSelection(itemEdit.getText().length());
                commentEditing = false;
                Drawable leftDrawable = getResources().getDrawable(R.drawable.comment_write);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                itemEdit.setCompoundDrawables(leftDrawable, null, null, null);
                articleDetailCommentBottom.setClickable(false);
                articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                itemEdit.setHint("我来说两句");
                break;
            // The emoji button toggles between the emoji panel and the keyboard. While the panel
            // shows, the button shows the keyboard icon, and the overlay stays clickable so that a
            // tap outside closes the editor.
            case R.id.item_edit_clear:
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                } else {
                    if (!faceVisible) {         //键盘弹起状态
                        itemEditClear.setImageResource(R.drawable.keyboard);
                        articleDetailCommentBottom.setClickable(true);
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        hideKeyboard();         //隐藏键盘
                        faceLl.setVisibility(View.VISIBLE);
                        faceVisible = true;
                    } else {
                        itemEditClear.setImageResource(R.drawable.expression);
                        showKeyboard();         //显示键盘
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                    }
                }
                break;
            // The first tap expands the bar into multi-line editing with the overlay. Later taps
            // only close the emoji panel so the keyboard is used.
            case R.id.item_edit: {
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                } else {
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    itemEdit.setSingleLine(false);
                    if (!commentEditing) {
                        commentEditing = true;
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        articleDetailCommentBottom.setClickable(commentEditing);
                        setCommentMode(commentEditing);
                        itemEdit.setSelection(itemEdit.getText().length());
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                        itemEditClear.setImageResource(R.drawable.expression);
                    } else {
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                        itemEditClear.setImageResource(R.drawable.expression);
                    }

                }
                break;
            }
            case R.id.new_comment_count:
                // Asks the page to scroll to its comments by calling scrollToComments().
                webView.loadUrl("javascript:scrollToComments()");
                break;
            //页尾的分享按钮
            case R.id.thread_share_iv:
                showShareDialog();
                break;
        }
    }

    /**
     * 更多选项的弹框
     */
    private void showMorePopup() {
        // Builds the more menu each time it opens, with a text size slider, a favorite toggle, a
        // night mode toggle and cancel. The landlord row and the adjust-size row are gone, and
        // report is invisible but keeps its space.
        View contentView = View.inflate(this, R.layout.item_new_hintpopupwindow, null);
        HintPopupWindow popupWindow = new HintPopupWindow(this, contentView);
        LinearLayout ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        LinearLayout ll_landload = (LinearLayout) contentView.findViewById(R.id.ll_landload);
        LinearLayout ll_night = (LinearLayout) contentView.findViewById(R.id.ll_night);
        LinearLayout ll_report = (LinearLayout) contentView.findViewById(R.id.ll_report);
        ImageView iv_collect = (ImageView) contentView.findViewById(R.id.iv_collect);
        TextView tv_collect = (TextView) contentView.findViewById(R.id.tv_collect);
        ImageView iv_landload = (ImageView) contentView.findViewById(R.id.iv_landload);
        ImageView iv_night = (ImageView) contentView.findViewById(R.id.iv_night);
        TextView cancle_tv = (TextView) contentView.findViewById(R.id.cancle_tv);
        View view_indicator = contentView.findViewById(R.id.view_indicator);
        contentView.findViewById(R.id.rl_adjust_size).setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            view_indicator.setBackgroundResource(R.drawable.circle_with_shadow);
        }
        VDHLayout vdhLayout = (VDHLayout) contentView.findViewById(R.id.container_text_size);
        vdhLayout.setDragViewPosition(textSizeLevel);
        // Moving the slider stores the level and applies it at once through
        // stateChange('font-size', level). onPageFinished reuses the stored level on later loads.
        vdhLayout.setOnCheckedItemListener(position -> {
            textSizeLevel = position;
            PrefsUtil.setInt(activityContext, "system_status", "textSize", textSizeLevel);
            webView.loadUrl("javascript:stateChange('font-size', " + position + ")");
        });

        if (commentCounter == 0) {
            commentCounter = 1;
        }

        if (article != null) {
            // A yes_favor of 1 shows the collected state. With no article, the layout's default
            // icon and text stay.
            if ("1".equals(article.getYes_favor())) {
                iv_collect.setImageResource(R.drawable.icon_collected);
                tv_collect.setText("取消收藏");
            } else {
                iv_collect.setImageResource(R.drawable.icon_collect_new);
                tv_collect.setText("收藏");
            }
        }
        if (PrefsUtil.getBoolean(this, "system_status", "brightness_night", false)) {
            iv_night.setImageResource(R.drawable.icon_night_checked);
        }
        // Favorite clicks are also sent to MobclickAgent as an event. The action is del when the
        // article is already collected and add otherwise. The popup closes only when an article
        // exists.
        ll_collect.setOnClickListener(v -> {
            MobclickAgent.onEvent(activityContext, "catch015");
            if (DataModel.getInstance().getUser() == null) {
                gotoLogin();
            } else if (article != null) {
                if ("1".equals(article.getYes_favor())) {
                    toggleFavorite(tv_collect, iv_collect, "del", DataModel.getInstance().getUser().userId, articleId);
                } else {
                    toggleFavorite(tv_collect, iv_collect, "add", DataModel.getInstance().getUser().userId, articleId);
                }
                popupWindow.dismiss();
            }
        });
        ll_landload.setVisibility(View.GONE);
        ll_night.setOnClickListener(v -> {
            toggleNightMode(iv_night);
            popupWindow.dismiss();
        });
        ll_report.setVisibility(View.INVISIBLE);
        cancle_tv.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.show();
    }

    /**
     * Flips the brightness_night preference and sets the screen brightness to the night or day
     * value from CommonUtils. This stored flag is what both this method and showMorePopup read.
     */
    private void toggleNightMode(ImageView nightView) {
        if (!PrefsUtil.getBoolean(this, "system_status", "brightness_night", false)) {
            PrefsUtil.setBoolean(this, "system_status", "brightness_night", true);
            nightView.setImageResource(R.drawable.icon_night_checked);

            CommonUtils.setScreenBrightness(this, CommonUtils.getNightBrightness(this));
        } else {
            CommonUtils.setScreenBrightness(this, CommonUtils.getDayBrightness(this));
            nightView.setImageResource(R.drawable.icon_night);
            PrefsUtil.setBoolean(this, "system_status", "brightness_night", false);
        }

    }

    /**
     * 设置字体大小的菜单
     */
    private void showTextModeDialog() {
        // A bottom sheet with only the text size slider, which behaves the same as the slider in
        // showMorePopup.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_textmode_bottom, null);
        Button cancel_btn = (Button) contentView.findViewById(R.id.btn_cancel);
        cancel_btn.setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.rl_landlord).setVisibility(View.GONE);
        contentView.findViewById(R.id.rl_daynight).setVisibility(View.GONE);
        View view_indicator = contentView.findViewById(R.id.view_indicator);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            view_indicator.setBackgroundResource(R.drawable.circle_with_shadow);
        }
        VDHLayout vdhLayout = (VDHLayout) contentView.findViewById(R.id.container_text_size);
        vdhLayout.setDragViewPosition(textSizeLevel);
        vdhLayout.setOnCheckedItemListener(position -> {
            textSizeLevel = position;
            PrefsUtil.setInt(activityContext, "system_status", "textSize", textSizeLevel);
            webView.loadUrl("javascript:stateChange('font-size', " + position + ")");
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * 收藏 /取消收藏文章
     *
     * @param collectTv
     * @param clollectIv
     * @param action
     */
    final void toggleFavorite(TextView collectTv, ImageView clollectIv, String action, String uId, String articleId) {
        // The request action decides the server change. On 200, the UI reads article.getYes_favor
        // at response time and inverts it, updating the popup views and the local flag together.
        ApiRequests.favoriteArticle(action, articleId)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult result) {
                        handleResult(result);
                    }


                    public void handleResult(@NonNull HttpResult response) {
                        if (response.getCode() == 200) {
                            if ("1".equals(article.getYes_favor())) {
                                clollectIv.setImageResource(R.drawable.icon_collect_new);
                                collectTv.setText("收藏");
                                article.setYes_favor("0");
                                CommonUtils.showToast("已取消收藏");
                            } else {
                                clollectIv.setImageResource(R.drawable.icon_collected);
                                collectTv.setText("取消收藏");
                                article.setYes_favor("1");
                                CommonUtils.showToast("收藏成功");
                            }
                        } else {
                            CommonUtils.showToast(response.getMsg());
                        }

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                });

    }

    /**
     * 发表评论
     */
    final void sendComment() {
        // Posts the edit box text as a comment on the article, or as a reply when replyToId is
        // above 0. Text that is blank after trimming is refused with a toast.
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
        } else {
            String content = itemEdit.getText().toString();
            if (content == null || content.trim().equals("")) {
                CommonUtils.showToast("请输入评论内容");
            } else {
                // The location field uses the stored city's short name. When no city is stored, it
                // falls back to a lookup of 广州 in CityDao.
                City city = DataModel.getInstance().getCity();
                if (city == null) {
                    city = CityDao.getInstance().getCitySort("广州");
                }
                String cityName = city.shortName;
                Map<String, Object> params = new HashMap<>();
                params.put("message", content);
                params.put("idtype", "aid");
                params.put("location", cityName);
                params.put("aid", articleId);
                if (replyToId > 0) {
                    params.put("cid", replyToId);
                }
                ApiRequests.commentArticle(params)
                        .subscribe(new ErrorHandlingSubscriber<CommentDataBean>() {
                            @Override
                            public void onNext(@NonNull CommentDataBean result) {
                                handleComment(result);
                            }

                            public void handleComment(@NonNull CommentDataBean commentDataBean) {
                                if (commentDataBean.getCode() == 200) {
                                    try {

                                        ArticleDetailHtmlActivity.processCommentMessages(commentDataBean);
                                        JSONObject dataJson = new JSONObject(new Gson().toJson(commentDataBean.getData()));
                                        // A reply is inserted under its parent through
                                        // HDY.commentAdd(data, parentId); a top-level comment uses
                                        // HDY.commentAdd(data).
                                        if (replyToId > 0) {
                                            webView.loadUrl("javascript:HDY.commentAdd(" + dataJson + "," + replyToId + ")");
                                            LogUtil.debug("javascript:HDY.commentAdd(" + dataJson + "," + replyToId + ")");
                                        } else {
                                            webView.loadUrl("javascript:HDY.commentAdd(" + dataJson + ")");
                                            LogUtil.debug("jsonObject", "onNext: " + dataJson.toString() + "\n" + replyToId);
                                        }
                                        //添加评论
                                        commentPage = 1;
                                        hasMoreComments = true;
                                        ++commentCounter;
                                        commentIdle = true;
                                        //更改评论按钮数量
                                        String counter = newCommentCount.getText().toString();
                                        if (TextUtils.isEmpty(counter)) {
                                            newCommentCount.setText("1");
                                        } else {
                                            newCommentCount.setText("" + (Integer.parseInt(counter) + 1));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        Drawable leftDrawable = getResources().getDrawable(R.drawable.comment_write);
                                        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                        itemEdit.setCompoundDrawables(leftDrawable, null, null, null);
                                    } catch (Exception e) {
                                    }

                                    // After a success, the editor collapses to the hint bar and
                                    // the emoji panel closes. The server message is shown and
                                    // replyToId is cleared for every response, whether it
                                    // succeeded or not.
                                    itemEdit.setText("");
                                    setCommentMode(false);
                                    commentEditing = false;
                                    articleDetailCommentBottom.setClickable(false);
                                    articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                                    itemEdit.setHint("我来说两句");
                                    faceLl.setVisibility(View.GONE);
                                    faceVisible = false;
                                }
                                CommonUtils.showToast(commentDataBean.getMsg());
                                replyToId = 0;
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // A failed post also clears the reply target.
                                replyToId = 0;
                            }

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposables.add(d);
                            }
                        });
            }
        }
    }

    /**
     * Opens the share popup and hands its callbacks to NewVideoDetailShareListener.
     * onActivityResult forwards results to UMShareAPI for the share flow.
     */
    private void showShareDialog() {
        SharePopupWindow popupWindow = new SharePopupWindow(this);
        popupWindow.display();
        popupWindow.setShareListener(new NewVideoDetailShareListener(this));

    }

    /**
     * Switches the bottom bar between two modes. Editing shows the send and emoji buttons and
     * opens the keyboard. Idle shows like, share and, when replyCount is above 0, the count badge,
     * and hides the keyboard. The divider is hidden in both modes.
     */
    private void setCommentMode(boolean editing) {
        if (editing) {
            threadLikeIv.setVisibility(View.GONE);
            threadShareIv.setVisibility(View.GONE);
            lineDivider.setVisibility(View.GONE);
            newCommentCount.setVisibility(View.GONE);
            itemSend.setVisibility(View.VISIBLE);
            itemEditClear.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            itemEditClear.setVisibility(View.GONE);
            threadLikeIv.setVisibility(View.VISIBLE);
            threadShareIv.setVisibility(View.VISIBLE);
            lineDivider.setVisibility(View.GONE);
            if (replyCount > 0) {
                newCommentCount.setVisibility(View.VISIBLE);
            }

            itemSend.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        // Does nothing without a focused view, since the window token comes from that view.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //显示键盘
    private void showKeyboard() {
        // Needs some focused view before it moves focus to itemEdit. The box grows to at most four
        // lines.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            itemEdit.setFocusableInTouchMode(true);
            itemEdit.requestFocus();
            itemEdit.setMaxLines(4);
            inputMethodManager.showSoftInput(itemEdit, 0);
        }

    }

    private GSYVideoPlayer getCurrentPlayer() {
        // The full-window player exists only while in fullscreen, so lifecycle calls reach
        // whichever player is on screen.
        return mLandLayoutVideo.getFullWindowPlayer() != null ? mLandLayoutVideo.getFullWindowPlayer() : mLandLayoutVideo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are forwarded first. A canceled result for requestCodeVideo with a known
        // videoUrl runs requestYoukuVideo again, which re-checks the permissions and asks again if
        // they are still denied.
        UMShareAPI.get(ContextUnwrapper.unwrapContext(this)).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == requestCodeVideo && !TextUtils.isEmpty(videoUrl)) {
                requestYoukuVideo();
            }
        } else {
            switch (requestCode) {

            }
        }
    }

    @Override
    protected void onResume() {
        // WebView timers apply to all WebViews in the process, so resuming them here undoes
        // pauseTimers from onPause.
        webView.onResume();
        webView.resumeTimers();
        if (networkMonitor == null) {
            networkMonitor = new RxPermissions(this);
        }
        // Resumes the player that is on screen; an IllegalStateException from it is printed and
        // ignored.
        try {
            //恢复暂停状态
            getCurrentPlayer().onVideoResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        Log.e("NewVideoDetailHtml", "onPause()");
        // Pauses the page, its timers and the on-screen player before the base onPause runs.
        webView.onPause();
        webView.pauseTimers();
        try {
            //暂停播放
            getCurrentPlayer().onVideoPause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        // Order matters here: progress is read from the player before it is released, and the
        // WebView clients are cleared before the WebView is destroyed.
        Log.e("NewVideoDetailHtml", "onDestroy()");
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        // The value saved is the player's current position, under the key format that showVideo
        // reads.
        if (!TextUtils.isEmpty(playUrl)) {
            int value = mLandLayoutVideo.getCurrentPositionWhenPlaying();

            String key;
            if (playUrl.startsWith("concat")) {
                int startIndex = playUrl.indexOf("youkuVideo");
                int endIndex = playUrl.indexOf("=");
                key = playUrl.substring(startIndex + 11, endIndex);
            } else if (playUrl.contains("mgtv")) {
                String[] keyCache = playUrl.split(".m3u8");
                key = keyCache[0].substring(keyCache[0].lastIndexOf("/") + 1);
            } else {
                String[] keyCache = playUrl.split(".mp4");
                key = keyCache[0].substring(keyCache[0].lastIndexOf("/") + 1);
            }

            Log.e("NewVideoDetailHtml", "cache...key:" + key + ", value:" + value);
            CacheManager.getCache(this, "ACache" + File.separator + "playProgress").put(key, Integer.valueOf(value));
        }
        // Set before teardown, so focus changes during view removal do not open the editor or the
        // login screen.
        destroyed = true;
        webView.clearCache(true);
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        // Only a prepared player is released.
        if (videoPrepared) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Restores portrait first. If the player was in its full window, backFromWindowFull leaves
        // it and the activity stays; otherwise the activity finishes.
        Log.e("NewVideoDetailHtml", "onBackPressed()");
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("NewVideoDetailHtml", "onKeyDown()");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded to the player only after onPrepared and while not paused. Earlier changes
        // reach only the base class.
        super.onConfigurationChanged(newConfig);
        if (videoPrepared) {
            if (!paused) {
                mLandLayoutVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    ////////////////表情//////////////
    private void initFacePager() {
        // Builds two emoji grid pages, attaches them to facePager with the indicator, and keeps
        // facePageIndex in step through the indicator's page listener. The panel starts hidden.
        List<View> facePages = new ArrayList<>();
        for (int pageCounter = 0; pageCounter < 2; ++pageCounter) {
            facePages.add(createFaceGrid(pageCounter));
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(facePages, facePager);
        facePager.setAdapter(viewPagerAdapter);
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);
        viewPagerAdapter.notifyDataSetChanged();

        faceLl.setVisibility(View.GONE);
        //记录表情当前页
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                facePageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private GridView createFaceGrid(int pageNo) {
        // Builds one page of faces. The cell at position FACES_PER_PAGE is the delete key, and the
        // other cells insert faces.
        GridView faceGrid = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        faceGrid.setSelector(new ColorDrawable(0));
        FaceAdapter faceAdapter = new FaceAdapter(this, pageNo);
        faceGrid.setAdapter(faceAdapter);
        faceGrid.setOnTouchListener(createTouchBlocker());
        faceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == AppConstants.FACES_PER_PAGE) {
                    int selectionStart = itemEdit.getSelectionStart();//获取光标所在位置
                    String body = itemEdit.getText().toString();
                    // Deletes a whole face token only when the cursor is at the end and the text
                    // ends in ']'. For hi[smile] with the cursor at 9, the rest from 8 is ']', so
                    // 2..9 is removed, leaving hi. Otherwise one character before the cursor is
                    // removed, and nothing happens at position 0.
                    if (selectionStart > 0) {
                        String tempStr = body.substring(selectionStart - 1);
                        if ("]".equals(tempStr) && body.lastIndexOf("[") >= 0) {
                            int start = body.lastIndexOf("[");
                            itemEdit.getText().delete(start, selectionStart);
                        } else {
                            itemEdit.getText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                } else {
                    // pos indexes across pages; on page 1, cell 3 gives FACES_PER_PAGE + 3.
                    int pos = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                    Bitmap bitmap = null;
                    if (DataModel.getInstance().getBitmaps().size() > pos) {
                        bitmap = DataModel.getInstance().getBitmaps().get(pos);
                    }

                    // When a bitmap is loaded, it is scaled to 22 dp and shown as an ImageSpan
                    // over the bracketed part of the face text, inserted at the cursor. Without a
                    // bitmap, the plain token is inserted and the cursor moves past it.
                    if (bitmap != null) {
                        bitmap = ImageUtils.scaleTo22Dp(AppContext.application, bitmap);
                        ImageSpan imageSpan = new ImageSpan(NewVideoDetailHtmlActivity.this, bitmap);
                        String faceStr = faceTexts.get(pos);
                        SpannableString spannableString = new SpannableString(faceStr);
                        spannableString.setSpan(imageSpan, faceStr.indexOf('['),
                                faceStr.indexOf(']') + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int selectionStart = itemEdit.getSelectionStart();
                        itemEdit.getText().insert(selectionStart, spannableString);
                    } else {
                        String body = itemEdit.getText().toString();
                        int selectionStart = itemEdit.getSelectionStart();
                        StringBuilder sb = new StringBuilder(body);
                        if (faceTexts != null && faceTexts.size() > pos) {
                            sb.insert(selectionStart, faceTexts.get(pos));
                            itemEdit.setText(sb.toString());
                            itemEdit.setSelection(selectionStart + faceTexts.get(pos).length());
                        }
                    }
                }

            }
        });
        return faceGrid;
    }

    /**
     * Consumes ACTION_MOVE, so the grid does not scroll or drag, while taps still reach the item
     * clicks.
     */
    private View.OnTouchListener createTouchBlocker() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    final void showExitDialog(String msg) {
        // Yes opens group chat with an empty id array and finishes this activity; No does nothing.
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), msg, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                SkipHelper.openGroupChat(NewVideoDetailHtmlActivity.this, new int[0]);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        // Returns null, so this screen gives the base class no status view.
        return null;
    }
}
