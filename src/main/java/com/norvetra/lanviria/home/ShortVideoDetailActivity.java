/*
 * Plays one short video in a GSYVideoPlayer view above a bundled HTML page that shows the video's
 * details and comments. A bottom bar lets the user comment, like, favorite, share and insert
 * faces. initView reads the intent extras, then initViews sets up the bar, face pager and web view
 * and starts resolving a playable stream through startVideo, while loadVideoPage loads the asset
 * page. When that page finishes, the web view client fetches the detail; bindVideoDetail passes it
 * to the page through a JavaScript call and then pulls comments page by page. Links the page opens
 * with its custom scheme come back through handleUrlScheme as like, follow, reply, load-more and
 * navigation actions, and most network subscriptions register their Disposable with disposables.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.CommentDataBean;
import com.norvetra.lanviria.db.bean.ShortVideoRealUrl;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.learn.IntroActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.MangGuoVideoModel;
import com.norvetra.lanviria.model.PortalCommentModel;
import com.norvetra.lanviria.model.ShortVideoDetailModel;
import com.norvetra.lanviria.model.TencentVideoModel;
import com.norvetra.lanviria.model.YoukuVideoModel;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.LoadingView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.widget.SharePopupWindow;
import com.norvetra.widget.video.LandLayoutVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts both the player and the comment UI and acts as its own click listener, so onClick
 * dispatches on view id for the title bar buttons, the bottom bar, the input box, the like view
 * and the send button.
 */
@Deprecated
public class ShortVideoDetailActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * The window's LayoutParams, captured once in setupListeners; the back-key handler on itemEdit
     * reads its softInputMode to decide whether to consume the key.
     */
    private WindowManager.LayoutParams windowAttributes;
    /**
     * Text tokens for the faces, filled from AppConstants.FACE_TEXTS; the face grid uses the same
     * absolute index into this list and into DataModel's bitmap list, so both lists are read in
     * the same order.
     */
    private ArrayList<String> faceTexts;
    /**
     * paused is set by onPause and cleared by onResume; videoPrepared turns true in the player's
     * onPrepared callback. Together they gate rotation handling in onConfigurationChanged, and
     * videoPrepared alone decides whether onDestroy releases the player.
     */
    private boolean paused, videoPrepared;
    private OrientationUtils mOrientationUtils;
    /**
     * Set at the start of onDestroy so the focus listener on itemEdit stops opening the login
     * screen while the activity is being torn down.
     */
    private boolean destroyed = false;
    @BindView(R.id.landLayoutVideo)
    LandLayoutVideo mLandLayoutVideo;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    /**
     * Not bound by ButterKnife but looked up with findViewById in initViews, so every method that
     * touches it, loadVideoPage included, has to run after initViews.
     */
    ArticleWebView webView;
    @BindView(R.id.face_ll)
    LinearLayout faceLl;
    @BindView(R.id.article_detail_comment_bottom)
    RelativeLayout articleDetailCommentBottom;
    @BindView(R.id.item_edit_layout)
    LinearLayout itemEditLayout;
    @BindView(R.id.item_edit_clear)
    ImageView itemEditClear;
    @BindView(R.id.item_send)
    TextView itemSend;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.item_edit)
    EditTextPlus itemEdit;
    @BindView(R.id.new_comment_count)
    TextViewPlus newCommentCount;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.bottom_comment_ll)
    LinearLayout bottomCommentLl;
    @BindView(R.id.thread_like_iv)
    TextViewPlus threadLikeIv;
    /**
     * True while the face panel counts as open; the back-key handler clears it when it hides
     * faceLl.
     */
    private boolean faceVisible = false;
    /**
     * Page currently shown in the face pager, updated by the indicator's page listener and used to
     * turn a grid position into an absolute face index.
     */
    private int facePageIndex = 0;
    private InputMethodManager inputMethodManager;
    /**
     * True while the comment box is expanded for typing; a tap on itemEdit sets it, and a tap on
     * the dimmed bottom bar or a successful send clears it.
     */
    private boolean editMode;
    /**
     * Becomes true only after a like-post request succeeds; handleUrlScheme sends no further like
     * requests while it is true, and a failed request resets it to false.
     */
    boolean liked = false;
    private int commentCount;
    private long commentCursor;
    /**
     * Next comment page to request, starting at 1; renderComments advances it while the server
     * reports more pages.
     */
    private int commentPage;
    /**
     * Whether another comment page may exist; loadComments does nothing while it is false.
     */
    private boolean hasMoreComments;
    /**
     * Keeps comment requests from overlapping: loadComments clears it before sending, and both the
     * response path and the error path set it back to true.
     */
    private boolean commentRequestIdle;
    private String chatSource = "1";
    /**
     * 回复评论ID
     */
    private long replyCommentId;
    private String cateId;
    private Context context;
    /**
     * "0" routes startVideo to the app server lookup in playServiceVideo; any other value,
     * including null, picks a resolver by videoType.
     */
    private String fetchMode;
    private String videoUrl;
    private String userTid;
    /**
     * Cover image URL that Glide loads into the player's thumbnail view.
     */
    private String thumbUrl = "";
    private String videoId;
    private String videoType;
    private String videoTitle;
    private String articleId;
    private int sortType = 1;
    /**
     * Latest successful detail response, null until loadVideoDetail succeeds. The favorite and
     * share handlers check it before use, and updateFavorite flips its favorite flag in place
     * after a successful request.
     */
    private ShortVideoDetailModel videoDetailModel;
    /**
     * Intent extra keys read by initView; an activity starting this screen passes the article id,
     * thumbnail, fetch mode, utid, title, video id, type and URL under these names.
     */
    public static final String EXTRA_AID = "aid";
    public static final String EXTRA_THUMB = "thumb";
    public static final String EXTRA_FETCH = "fetch";
    public static final String EXTRA_UTID = "utid";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_VID = "vid";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ORIGIN = "origin";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shortvideo_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        // A missing extra reads as null. Later checks compare fetchMode and videoType with the
        // constant first, so a null value falls through to the default branches instead of
        // throwing.
        articleId = getIntent().getStringExtra(EXTRA_AID);
        thumbUrl = getIntent().getStringExtra(EXTRA_THUMB);
        videoUrl = getIntent().getStringExtra(EXTRA_URL);
        fetchMode = getIntent().getStringExtra(EXTRA_FETCH);
        userTid = getIntent().getStringExtra(EXTRA_UTID);

        videoTitle = getIntent().getStringExtra(EXTRA_TITLE);
        videoId = getIntent().getStringExtra(EXTRA_VID);
        videoType = getIntent().getStringExtra(EXTRA_TYPE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        // This must run before loadVideoPage, because it assigns webView and loadVideoPage calls
        // webView.loadUrl. It also starts the video source lookup through startVideo.
        initViews();
        loadVideoPage();
    }

    /**
     * Configures the title bar, bottom comment bar and web view, then starts resolving the video;
     * called once from initView, before the asset page is loaded.
     */
    private void initViews() {
        showTitleBar(true, "视频详情");
        titleBarShare.setVisibility(View.VISIBLE);
        titleBarCollecttion.setVisibility(View.VISIBLE);
        titleBarShare.setOnClickListener(this);
        titleBarCollecttion.setOnClickListener(this);
        newCommentCount.setOnClickListener(this);
        itemEdit.setOnClickListener(this);
        itemEditClear.setImageResource(R.drawable.pinglunbitou);
        itemSend.setOnClickListener(this);
        // setupListeners hides the bottom comment bar and builds the face pager; the bar becomes
        // visible only when bindVideoDetail has a detail to show.
        setupListeners();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        webView = (ArticleWebView) findViewById(R.id.video_html_wv);
        // On Lollipop and later, cookies are accepted for this web view, third-party cookies
        // included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Pushes cookie state to storage: flush on Lollipop and later, CookieSyncManager.sync on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        // JavaScript must stay enabled because the activity drives the page through javascript:
        // URLs such as start, commonAddComments, stateChange and scrollToComments.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // Network images stay blocked during the first load and are unblocked by the load-finish
        // listener below, so the page text can render before images download.
        settings.setBlockNetworkImage(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ShortVideoDetailWebViewClient(this));
        webView.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                Log.e("ShortVideoDetail", "onLoadFinish()");
                settings.setBlockNetworkImage(false);
            }
        });
        // Runs once the web view is configured, but the video lookup does not wait for the page;
        // the stream request and the asset page load proceed side by side.
        startVideo();
    }

    /**
     * Chooses how to turn the incoming id or URL into a playable stream. fetchMode "0" asks the
     * app server. Otherwise videoType "youku", "qq" or "mangguo" selects a dedicated resolver, and
     * any other type plays videoUrl as given. On their failure paths the resolvers call playVideo
     * with an empty string.
     */
    private void startVideo() {
        // The cover view is built before any stream is known, so the thumbnail shows while the
        // resolver request is in flight.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.bumptech.glide.Glide.with(context).load(thumbUrl).dontAnimate().into(imageView);
        mLandLayoutVideo.setThumbImageView(imageView);
        if ("0".equals(fetchMode)) {

            playServiceVideo();
        } else {

            if ("youku".equals(videoType)) {

                playYoukuVideo();
            } else if ("qq".equals(videoType)) {

                playTencentVideo();
            } else if ("mangguo".equals(videoType)) {

                playMangguoVideo();
            } else {
                playVideo(videoUrl);
            }
        }
    }

    /**
     * Resets comment paging to the first page and loads the bundled HTML page. The detail request
     * is sent from ShortVideoDetailWebViewClient.onPageFinished rather than here, so the page's
     * start function is loaded before bindVideoDetail calls it.
     */
    private void loadVideoPage() {
        commentPage = 1;
        commentCursor = 0;
        commentCount = 0;
        hasMoreComments = true;
        commentRequestIdle = true;
        webView.loadUrl("file:///android_asset/videoDetail.html");
        // The bottom bar starts non-focusable and non-clickable, so taps reach only its children
        // until editing begins and the click or focus handlers make it clickable.
        articleDetailCommentBottom.setFocusable(false);
        articleDetailCommentBottom.setClickable(false);
    }

    /**
     * Fetches the article detail for the given id. A non-200 code in the body shows the server
     * message and leaves videoDetailModel unchanged, so the page never receives start in that
     * case.
     */
    private void loadVideoDetail(String articleId) {
        ApiRequests
                .getShortVideoDetail(articleId)
                .subscribe(new ErrorHandlingSubscriber<ShortVideoDetailModel>() {
                    @Override
                    public void onNext(ShortVideoDetailModel detailModel) {
                        handleDetail(detailModel);
                    }

                    private void handleDetail(ShortVideoDetailModel detailModel) {
                        if (detailModel.getCode() != 200) {
                            CommonUtils.showToast(detailModel.getMessage());
                            return;
                        }
                        // Stored before bindVideoDetail runs because that method and the click
                        // handlers read the field rather than a parameter.
                        videoDetailModel = detailModel;
                        bindVideoDetail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Builds the stream lookup URL. Without videoUrl it composes a query from videoId, userTid and
     * the current time; with videoUrl it swaps in the encoded userTid. Example:
     * "a?x=1&utid=OLD&y=2" splits on "utid=" into "a?x=1&" and "OLD&y=2"; the first "&" in the
     * tail is at index 3, so data is "&y=2" and the result is "a?x=1&utid=" + encode(userTid) +
     * "&y=2". That branch relies on videoUrl containing "utid=" with an "&" somewhere after it.
     */
    private void playYoukuVideo() {
        String url = "";
        if (TextUtils.isEmpty(videoUrl)) {
            url = "https://ups.youku.com/ups/get.json?vid=" + videoId + "&ccode=0501&client_ts=" + System.currentTimeMillis() + "&client_ip=0.0.0.0&utid=" + userTid + "&_=" + System.currentTimeMillis();
        } else {
            String[] split = videoUrl.split("utid=");
            int index = split[1].indexOf("&");
            String data = split[1].substring(index);
            url = split[0] + "utid=" + CommonUtils.encode(userTid) + data;
        }
        ApiRequests.getYoukuVideo(url).subscribe(new ErrorHandlingSubscriber<YoukuVideoModel>() {
            @Override
            public void onNext(YoukuVideoModel youkuModel) {
                handleYoukuModel(youkuModel);
            }

            private void handleYoukuModel(YoukuVideoModel youkuModel) {
                // A missing or empty stream list means there is nothing to play: the response's
                // error note is shown when a response exists, and the player is set up with an
                // empty URL.
                if (youkuModel == null || youkuModel.getData().getStream() == null || youkuModel.getData().getStream().size() == 0) {
                    if (youkuModel != null) {
                        CommonUtils.showToast(youkuModel.getData().getError().getNote());
                    }
                    playVideo("");
                } else {
                    // The controller's stream_model value serves as an index into the stream list,
                    // and that entry's m3u8 URL is what gets played.
                    String realVideoUrl = youkuModel.getData().getStream().get(youkuModel.getData().getController().getStream_model()).getM3u8_url();
                    com.norvetra.util.log.LogUtil.d("Youku---realVideoUrl:" + realVideoUrl);
                    playVideo(realVideoUrl);
                }
            }

            @Override
            public void onError(Throwable t) {
                com.norvetra.util.log.LogUtil.d("Youku---realVideoUrl:" + t);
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
     * Requests the "qq" play info for videoUrl and assembles a direct mp4 URL from it; a request
     * error or an empty video list falls back to playVideo with an empty URL.
     */
    private void playTencentVideo() {
        ApiRequests.getTencentVideo(videoUrl).subscribe(new ErrorHandlingSubscriber<TencentVideoModel>() {
            @Override
            public void onNext(TencentVideoModel tencentModel) {
                handleTencentModel(tencentModel);
            }

            private void handleTencentModel(TencentVideoModel tencentModel) {
                if (tencentModel == null || tencentModel.getVl() == null || tencentModel.getVl().getVi() == null || tencentModel.getVl().getVi().size() == 0) {
                    CommonUtils.showToast(tencentModel.getMsg());
                    playVideo("");
                } else {
                    // The host list comes from the first video entry, and the last host in it is
                    // used; with three hosts, the one at index 2 is chosen.
                    List<TencentVideoModel.VlBean.ViBean.UlBean.UiBean> ui = tencentModel.getVl().getVi().get(0).getUl().getUi();
                    // The URL is host plus file name plus the vkey query, then the br value of the
                    // last entry in fl, followed by fixed platform and format parameters.
                    String realVideoUrl = ui.get(ui.size() - 1).getUrl() + tencentModel.getVl().getVi().get(0).getFn() + "?vkey=" + tencentModel.getVl().getVi().get(0).getFvkey() + "&br=" + tencentModel.getFl().getFi().get(tencentModel.getFl().getFi().size() - 1).getBr() + "&platform=11001&fmt=mp4&level=0&type=mp4";
                    playVideo(realVideoUrl);
                }
            }

            @Override
            public void onError(Throwable t) {
                com.norvetra.util.log.LogUtil.d("VideoUrl:" + t);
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
     * Resolves in two requests chained with flatMap. The first response gives a domain list and a
     * source list; the first domain joined with the first source path is then requested to get the
     * final play info.
     */
    private void playMangguoVideo() {
        ApiRequests.getMangGuoVideo(videoUrl).flatMap(new io.reactivex.functions.Function<MangGuoVideoModel, io.reactivex.ObservableSource<MangGuoPlayModel>>() {
            @Override
            public io.reactivex.ObservableSource<MangGuoPlayModel> apply(MangGuoVideoModel mangGuoVideoModel) throws Exception {
                return fetchPlayModel(mangGuoVideoModel);
            }

            private io.reactivex.ObservableSource<MangGuoPlayModel> fetchPlayModel(MangGuoVideoModel mangGuoVideoModel) throws Exception {
                // Missing data or an empty list makes this return null instead of an
                // ObservableSource; RxJava turns that into an error, which reaches onError below
                // and plays an empty URL.
                if (mangGuoVideoModel == null || mangGuoVideoModel.getData() == null || mangGuoVideoModel.getData().getVideoDomains().size() == 0 || mangGuoVideoModel.getData().getVideoSources().size() == 0) {
                    return null;
                }
                //完整的视频播放地址
                String url = mangGuoVideoModel.getData().getVideoDomains().get(0) + mangGuoVideoModel.getData().getVideoSources().get(0).getUrl();
                // The second request's result replaces the first in the stream, so onNext below
                // receives a MangGuoPlayModel whose info field is passed to playVideo.
                return ApiRequests.getMangGuoPlay(url);
            }
        }).subscribe(new ErrorHandlingSubscriber<MangGuoPlayModel>() {
            @Override
            public void onNext(MangGuoPlayModel mangGuoModel) {
                handlePlayModel(mangGuoModel);
            }

            private void handlePlayModel(MangGuoPlayModel playModel) {
                if (playModel != null) {
                    playVideo(playModel.getInfo());
                } else {
                    playVideo("");
                }
            }

            @Override
            public void onError(Throwable t) {
                com.norvetra.util.log.LogUtil.d("VideoUrl:" + t);
                playVideo("");
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * Asks the app server for the real URL of videoUrl with videoType. A "200" code plays the
     * first entry of url_list; any other code shows the server message and plays an empty URL, as
     * does a request error.
     */
    private void playServiceVideo() {
        ApiRequests.getShortVideoUrl(videoUrl, videoType).subscribe(new ErrorHandlingSubscriber<ShortVideoRealUrl>() {
            @Override
            public void onNext(ShortVideoRealUrl realUrl) {
                handleRealUrl(realUrl);
            }

            private void handleRealUrl(ShortVideoRealUrl urlModel) {
                // This response carries its code as a string and compares it with equals, unlike
                // the integer codes checked on the other responses.
                if (urlModel.getCode().equals("200")) {
                    // This local videoUrl shadows the field, which keeps the original value passed
                    // in the intent.
                    String videoUrl = urlModel.getData().getUrl_list().get(0).getUrl();
                    com.norvetra.util.log.LogUtil.d("Service---realVideoUrl:" + videoUrl);
                    playVideo(videoUrl);
                } else {
                    CommonUtils.showToast(urlModel.getMessage());
                    playVideo("");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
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
     * Configures the player for one URL and starts it. It returns early only when the bound player
     * view is null; an empty URL from a failed lookup is still set up and shown. Each call creates
     * a new OrientationUtils and replaces the callbacks set by any earlier call.
     */
    private void playVideo(String videoUrl) {
        if (mLandLayoutVideo == null) {
            return;
        }
        mLandLayoutVideo.setVisibility(View.VISIBLE);
        mLandLayoutVideo.setUp(videoUrl, true, videoTitle);
        setVideoTitle(videoTitle);
        // Rotation support starts disabled; the onPrepared callback enables it once the video is
        // prepared.
        mOrientationUtils = new OrientationUtils(this, mLandLayoutVideo);
        mOrientationUtils.setEnable(false);
        mLandLayoutVideo.setIsTouchWiget(true);
        mLandLayoutVideo.setRotateViewAuto(false);
        mLandLayoutVideo.setLockLand(false);
        mLandLayoutVideo.setShowFullAnimation(false);
        mLandLayoutVideo.setNeedLockFull(true);
        mLandLayoutVideo.setSeekRatio(1);
        // Besides enabling rotation, onPrepared sets videoPrepared, which lets
        // onConfigurationChanged react to rotation and lets onDestroy release the player.
        mLandLayoutVideo.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                Debuger.printfError("***** onPrepared **** " + objects[0]);
                Debuger.printfError("***** onPrepared **** " + objects[1]);
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                mOrientationUtils.setEnable(true);
                videoPrepared = true;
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
                // Leaving fullscreen returns the screen to portrait through the orientation
                // helper.
                if (mOrientationUtils != null) {
                    mOrientationUtils.backToProtVideo();
                }
            }
        });
        // The fullscreen button first lets the orientation helper rotate the screen, then opens
        // the player's full-window copy, which getActivePlayer returns while it exists.
        mLandLayoutVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrientationUtils.resolveByClick();
                mLandLayoutVideo.startWindowFullscreen(ShortVideoDetailActivity.this, true, true);
            }
        });
        // Locking the player turns rotation off, and unlocking turns it back on, so a locked
        // player ignores orientation changes.
        mLandLayoutVideo.setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (mOrientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    mOrientationUtils.setEnable(!lock);
                }
            }
        });
        // Playback starts automatically only on Wi-Fi; otherwise the player's own Wi-Fi prompt is
        // shown, unless the activity is already finishing.
        if (CommonUtil.isWifiConnected(ShortVideoDetailActivity.this)) {
            mLandLayoutVideo.startPlayLogic();
        } else {
            if (!isFinishing()) {
                mLandLayoutVideo.showWifiDialog();
            }
        }
    }

    /**
     * The title is stored on the player's title view, but that view and the player's back button
     * are hidden; the activity's title bar and back handling are used instead.
     */
    private void setVideoTitle(String videoTitle) {
        mLandLayoutVideo.getTitleTextView().setVisibility(View.GONE);
        mLandLayoutVideo.getTitleTextView().setText(videoTitle);
        mLandLayoutVideo.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Applies videoDetailModel to the native views and to the page. Favorite "1" selects the
     * filled collection icon; clicked "1" swaps in the liked icon and disables the like view; the
     * click count is shown as text. It then shows the bottom bar, passes the whole model to the
     * page's start function and requests the first comment page.
     */
    private void bindVideoDetail() {
        if ("1".equals(videoDetailModel.getData().getVideo_detail().getFavorite())) {
            titleBarCollecttion.setImageResource(R.drawable.btn_collectioned);
        } else {
            titleBarCollecttion.setImageResource(R.drawable.btn_collection);
        }
        if ("1".equals(videoDetailModel.getData().getVideo_detail().getClicked())) {
            Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 15f), CommonUtils.dp2px(AppContext.application, 17.0f));
            threadLikeIv.setCompoundDrawables(drawable, null, null, null);
            threadLikeIv.setClickable(false);
        }
        if (threadLikeIv != null) {
            threadLikeIv.setText(videoDetailModel.getData().getVideo_detail().getClick());
            articleDetailCommentBottom.setVisibility(View.VISIBLE);
            // editMode is normally false at this point, so this shows the like and count views,
            // hides send and clear, and hides the keyboard.
            setInputMode(editMode);
            try {
                // The model goes through Gson into a JSONObject, whose string form is written
                // directly into the javascript: URL as an object literal argument.
                JSONObject data = new JSONObject(new Gson().toJson(videoDetailModel));
                webView.loadUrl("javascript:start(" + data + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadComments();
        }
    }

    /**
     * Called from each comment response; the first one replaces the loading view with the web
     * view, so the loading view stays up until the page and its first comments have arrived.
     */
    private void showWebView() {
        mLoadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the next comment page only when more pages may exist and no comment request is in
     * flight; otherwise the call is ignored, so repeated load-more links cannot stack requests.
     */
    private void loadComments() {
        if (hasMoreComments && commentRequestIdle) {
            commentRequestIdle = false;
            ApiRequests.getShortVideoComments(articleId, commentPage)
                    .subscribe(new ErrorHandlingSubscriber<CommentDataBean>() {
                        @Override
                        public void onNext(CommentDataBean dataModel) {
                            handleComments(dataModel);
                        }

                        private void handleComments(CommentDataBean dataModel) {
                            showWebView();
                            // Reset before the code check, so a non-200 response still allows the
                            // next load.
                            commentRequestIdle = true;
                            if (dataModel.getCode() != 200) {
                                CommonUtils.showToast(dataModel.getMessage());
                                return;
                            }
                            renderComments(dataModel);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            commentRequestIdle = true;
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Updates the comment badge and the paging state from one response, then appends its list to
     * the page. Example: on page 1 with total_page "3", hasMoreComments stays true and commentPage
     * becomes 2; on page 3 of 3, hasMoreComments becomes false and commentPage stays 3.
     */
    private void renderComments(CommentDataBean dataModel) {
        if (dataModel == null)
            return;
        // The badge shows only for a non-empty count that parses above zero; "0" or an empty count
        // hides it.
        if (newCommentCount != null && CommonUtils.isNotEmpty(dataModel.getData().getCount()) && Integer.parseInt(dataModel.getData().getCount()) > 0) {
            newCommentCount.setText(dataModel.getData().getCount());
            newCommentCount.setVisibility(View.VISIBLE);
        } else if (newCommentCount != null) {
            newCommentCount.setVisibility(View.GONE);
        }
        if (dataModel.getData().getPager() != null && commentPage < Integer.parseInt(dataModel.getData().getPager().getTotal_page())) {
            hasMoreComments = true;
            commentPage++;
        } else {
            hasMoreComments = false;
        }
        List<CommentDataBean.DataBean.ListBean> comments = dataModel.getData().getList();
        try {
            String commentJson = new Gson().toJson(comments);
            // The list is wrapped in an object with a comments key, and hasMoreComments is passed
            // as the second argument to commonAddComments.
            String data = "{comments:" + commentJson + "}";
            webView.loadUrl("javascript:commonAddComments(" + data + "," + hasMoreComments + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the page's custom-scheme links and returns true when one is recognized, which makes
     * shouldOverrideUrlLoading keep the web view from navigating. Matching uses contains on the
     * whole URL, and the payload of each link is everything after its first '='.
     */
    private boolean handleUrlScheme(final String url) {
        boolean result = true;
        // Liking and following need a logged-in user; without one, the login screen opens instead.
        if (url.contains("haodiaoyu://like-post")) {
            if (DataModel.getInstance().getUser() == null) {
                goToLogin();
            } else {
                if (!liked) {
                    // The like is sent only while liked is false, so at most one like succeeds for
                    // each activity instance.
                    likePost("recommend", url.substring(url.indexOf("=") + 1));
                }
            }
        } else if (url.contains("haodiaoyu://follow")) {
            if (DataModel.getInstance().getUser() == null) {
                goToLogin();
            } else {
                // Payload "0,ID" adds a follow for ID; any other first value, such as "1,ID",
                // removes it.
                String substring = url.substring(url.indexOf("=") + 1);
                String[] split = substring.split(",");
                if (split[0].equals("0")) {
                    updateFollow("add", split[1]);
                } else {
                    updateFollow("del", split[1]);
                }
            }
        } else if (url.contains("haodiaoyu://relative")) {
            // Opens another video detail screen with the payload as its article id.
            String substring = url.substring(url.indexOf("=") + 1);
            Intent intent = new Intent(this, NewVideoDetailHtmlActivity.class);
            intent.putExtra("ARTICLE_ID", substring);
            intent.putExtra("origin", "1");
            startActivity(intent);
        } else if (url.contains("haodiaoyu://more")) {
            if (CommonUtils.isNotEmpty(cateId)) {
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("CATE_ID", cateId);
                intent.putExtra("URL", "freelist");
                intent.putExtra("TITLE_NAME", "更多");
                startActivity(intent);
            }
        } else if (url.contains("haodiaoyu://reply-post")) {
            // Payload "ID,name": the id becomes the reply target, sent as cid with the next
            // comment, and the name is URI-decoded into the hint. For example, "42,A%20B" sets
            // replyCommentId to 42 and shows "A B" after the prefix. The click that follows opens
            // the editor just as a tap would.
            String substring = url.substring(url.indexOf("=") + 1);
            String[] split = substring.split(",");
            replyCommentId = Long.parseLong(split[0]);
            itemEdit.setHint("@回复：" + android.net.Uri.decode(split[1]));
            itemEdit.requestFocus();
            itemEdit.performClick();
        } else if (url.contains("haodiaoyu://loadmore")) {
            if (hasMoreComments)
                loadComments();
        } else if (url.contains("haodiaoyu://first-post")) {
            // Opens the comment editor as if the user had tapped the input box.
            itemEdit.performClick();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Follows or unfollows a user. A 200 response tells the page the new follow state through
     * stateChange; any other code shows the server message, and an error shows the exception
     * message.
     */
    private void updateFollow(final String action, final String followId) {
        ApiRequests.getFollowState(action, followId).subscribe(result -> {
            if (result.getCode() == 200) {
                if (action.equals("add")) {
                    webView.loadUrl("javascript:stateChange('follow',true)");
                    Log.e("----", "requestEvent:  true ");
                } else if (action.equals("del")) {
                    webView.loadUrl("javascript:stateChange('follow',false)");
                    Log.e("----", "requestEvent:  false ");
                }
            } else {
                CommonUtils.showToast(result.getMsg());
            }
        }, throwable -> {
            com.norvetra.util.log.LogUtil.d("ShortVideoDetailActivity", "onError:" + throwable.getMessage());
            CommonUtils.showToast(throwable.getMessage());
        });
    }

    /**
     * Sends a recommend request for postId. On success it sets liked and passes the id to the
     * page's stateChange, formatted by toJsValue so it fits in the JavaScript call.
     */
    private void likePost(final String table, final String postId) {
        ApiRequests.recommendPost(table, postId).subscribe(result -> {
            if (result.getCode() == 200) {
                liked = true;
                webView.loadUrl("javascript:stateChange('like-post'," + toJsValue(postId) + ")");
            } else {
                liked = false;
                CommonUtils.showToast(result.getMsg());
            }
        }, throwable -> {
            com.norvetra.util.log.LogUtil.d("ShortVideoDetail", "onError:" + throwable.getMessage());
            CommonUtils.showToast(throwable.getMessage());
            liked = false;
        });
    }

    /**
     * Formats a string as a JavaScript argument: an optional minus sign followed by digits passes
     * through as a number, and anything else is quoted and escaped by JSONObject.quote. For
     * example, "123" stays 123, while "a'b" becomes a quoted string literal.
     */
    private static String toJsValue(String value) {
        return value != null && value.matches("-?\\d+") ? value : JSONObject.quote(value);
    }

    /**
     * Likes the article by id. On success it disables the like view, swaps in the liked icon and
     * bumps the shown count; any other code shows the server message.
     */
    private void likeThread(final String userId, final String articleId) {
        ApiRequests.getAidResult(articleId).subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(@NonNull HttpResult result) {
                handleLikeResult(result);
            }

            private void handleLikeResult(@NonNull HttpResult result) {
                if (result.getCode() == 200) {
                    threadLikeIv.setClickable(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                    drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 15f), CommonUtils.dp2px(AppContext.application, 17.0f));
                    threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                    // The count is read back from the view's text and incremented, so "12" becomes
                    // "13"; this expects the text to be a plain integer, as set from the detail's
                    // click field.
                    threadLikeIv.setText((Integer.parseInt(threadLikeIv.getText().toString()) + 1) + "");
                    // The page hears about the like only when the user has a head photo URL, which
                    // is quoted for JavaScript before being passed.
                    if (DataModel.getInstance().getUser() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().headPhotoUrl))
                        webView.loadUrl("javascript:stateChange('like-forum'," + JSONObject.quote(DataModel.getInstance().getUser().headPhotoUrl) + ")");
                } else {
                    CommonUtils.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_share:
                showShareDialog();
                break;
            // The loaded detail's current favorite flag picks delfavorite or addfavorite; if the
            // detail has not loaded, nothing is sent.
            case R.id.title_bar_collecttion:
                MobclickAgent.onEvent(context, "catch015");
                if (DataModel.getInstance().getUser() == null) {
                    goToLogin();
                } else {
                    if (videoDetailModel != null) {
                        if ("1".equals(videoDetailModel.getData().getVideo_detail().getFavorite())) {
                            updateFavorite("delfavorite", DataModel.getInstance().getUser().userId, articleId);
                        } else {
                            updateFavorite("addfavorite", DataModel.getInstance().getUser().userId, articleId);
                        }
                    }
                }
                break;
            // Tapping the dimmed bar outside the editor collapses it. An empty box drops any
            // pending reply target so the next comment is top-level; text that has been typed
            // keeps its reply target.
            case R.id.article_detail_comment_bottom:
                if (itemEdit.getText().length() == 0) {
                    replyCommentId = 0;
                }
                itemEdit.setSingleLine(true);
                setInputMode(false);
                itemEdit.setSelection(itemEdit.getText().length());
                editMode = false;
                Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemEdit.setCompoundDrawables(drawable, null, null, null);
                articleDetailCommentBottom.setClickable(false);
                articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                itemEdit.setHint("我来说两句");
                break;
            case R.id.item_edit_clear:
                itemEdit.setSingleLine(true);
                itemEdit.setHint("我来说两句");
                break;
            // The first tap expands the editor: it removes the pen icon, allows multiple lines,
            // dims the bar and makes the bar clickable, so a tap on the bar collapses the editor
            // again. Later taps while editMode is true only clear the icon and the single-line
            // mode.
            case R.id.item_edit:
                if (DataModel.getInstance().getUser() == null) {
                    goToLogin();
                } else {
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    itemEdit.setSingleLine(false);
                    if (!editMode) {
                        editMode = true;
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        articleDetailCommentBottom.setClickable(editMode);
                        setInputMode(editMode);
                        itemEdit.setSelection(itemEdit.getText().length());
                    }
                }
                break;
            // Asks the page to scroll to its comment section.
            case R.id.new_comment_count:
                webView.loadUrl("javascript:scrollToComments()");
                break;
            case R.id.thread_like_iv:
                // AppUpdater.requireLogin decides whether to continue; the like is then sent only
                // when a user with a non-empty id is present.
                if (AppUpdater.requireLogin(this, true)) {
                    if (DataModel.getInstance().getUser() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().userId)) {
                        likeThread(DataModel.getInstance().getUser().userId, articleId);
                    }
                }
                break;
            case R.id.item_send:
                sendComment();
                break;
        }
    }

    /**
     * Adds or removes the favorite. On success the icon and the model's flag are flipped from the
     * model's current value, not from action, so the two stay in step with each other.
     */
    private void updateFavorite(String action, String userId, String articleId) {
        ApiRequests
                .postSkill(action, userId, articleId)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult httpResult) {
                        handleFavoriteResult(httpResult);
                    }

                    private void handleFavoriteResult(@NonNull HttpResult httpResult) {
                        if (httpResult.getCode() == 200) {
                            if ("1".equals(videoDetailModel.getData().getVideo_detail().getFavorite())) {
                                titleBarCollecttion.setImageResource(R.drawable.btn_collection);
                                videoDetailModel.getData().getVideo_detail().setFavorite("0");
                            } else {
                                titleBarCollecttion.setImageResource(R.drawable.btn_collectioned);
                                videoDetailModel.getData().getVideo_detail().setFavorite("1");
                            }
                        } else {
                            CommonUtils.showToast(httpResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the typed comment. Blank text is rejected with a toast before any request is sent. The
     * location is "lng|lat|shortName" of the current city; when no city is set, the CityDao entry
     * for a fixed city name is used. A positive replyCommentId adds cid, which makes the comment a
     * reply.
     */
    private void sendComment() {
        if (DataModel.getInstance().getUser() == null) {
            goToLogin();
        } else {
            String str = itemEdit.getText().toString();
            if (str == null || str.trim().equals("")) {
                CommonUtils.showToast("请输入评论内容");
                return;
            }
            City city = DataModel.getInstance().getCity();
            if (city == null) {
                CityDao cityDao = CityDao.getInstance();
                city = cityDao.getCitySort("广州"); /* 默认广州 */
            }
            final String location = city.lng + "|" + city.lat + "|" + city.shortName;
            Map<String, Object> map = new HashMap<>();
            map.put("message", str);
            map.put("commentsubmit", 1);
            map.put("location", location);
            map.put("aid", articleId);
            if (replyCommentId > 0) {
                map.put("cid", replyCommentId);
            }
            ApiRequests
                    .getPortalComments(map)
                    .subscribe(new ErrorHandlingSubscriber<PortalCommentModel>() {
                        @Override
                        public void onNext(@NonNull PortalCommentModel commentModel) {
                            handleCommentResult(commentModel);
                        }

                        private void handleCommentResult(@NonNull PortalCommentModel commentModel) {
                            // The reply target is cleared on every response, whether it succeeds
                            // or not, and also in onError.
                            replyCommentId = 0;
                            PortalCommentModel.DataBean.CommentBean commentDataModel;
                            if (commentModel.getCode() == 200) {
                                commentDataModel = commentModel.getData().getComment();
                                try {
                                    // Only status "1" appends the new comment to the page; a 200
                                    // response with another status still resets the editor and
                                    // shows the server message.
                                    if ("1".equals(commentModel.getData().getStatus())) {
                                        JSONObject data = new JSONObject(new Gson().toJson(commentDataModel));
                                        String json = "javascript:commonAddComment(" + data + ")";
                                        webView.loadUrl(json);
                                    }
                                    // Paging goes back to page 1 with more pages assumed, so a
                                    // later load-more starts again from the first page.
                                    commentPage = 1;
                                    hasMoreComments = true;
                                    commentCount++;
                                    commentRequestIdle = true;
                                    itemEdit.setText("");
                                    setInputMode(false);
                                    editMode = false;
                                    articleDetailCommentBottom.setClickable(false);
                                    articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                                    Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    itemEdit.setCompoundDrawables(drawable, null, null, null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            CommonUtils.showToast(commentModel.getMessage());
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            replyCommentId = 0;
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Opens the share popup. MORE sends the video to the user's chat group; any other platform
     * shares a web link through the share library. Nothing happens before the detail has loaded,
     * and a missing app config or share block shows an error toast.
     */
    private void showShareDialog() {
        SharePopupWindow shareWindow = new SharePopupWindow(this);
        shareWindow.display();
        shareWindow.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void click(SHARE_MEDIA share_media) {
                if (videoDetailModel != null) {
                    ConfigModel configModel = DataModel.getInstance().getConfig();
                    ShortVideoDetailModel.DataBean.VideoDetailBean.ShareBean shareData = videoDetailModel.getData().getVideo_detail().getShare();
                    if (configModel == null || shareData == null) {
                        CommonUtils.showToast(getString(R.string.tips_share_error));
                        return;
                    }
                    String title = shareData.getTitle();
                    String message = shareData.getMessage();
                    String url = shareData.getUrl();
                    if (share_media.equals(SHARE_MEDIA.MORE)) {
                        if (DataModel.getInstance().getUser() == null) {
                            goToLogin();
                            return;
                        }
                        // A group id from ChatTool is required; without one, a failure toast is
                        // shown and no message is sent.
                        if (TextUtils.isEmpty(ChatTool.getGroupId())) {
                            CommonUtils.showToastRes(R.string.share_group_fail);
                        } else {
                            // When sending succeeds, a dialog offers to open the group chat.
                            ChatManager2.getInstance().sendShareMessage("0005", title, shareData.getImg(), articleId, chatSource, ChatTool.getGroupId())
                                    .setMessageStatusCallback(new EaseCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            CommonUtils.showToastRes(R.string.share_success);
                                            showGroupChatDialog("是否进入群聊页面");
                                        }

                                        @Override
                                        public void onError(int code, String error) {
                                            CommonUtils.showToastRes(R.string.share_fail);
                                        }
                                    });
                        }
                    } else {
                        // The link card uses the share block's url, image, title and message;
                        // onResult and onError show a toast for the outcome.
                        UMWeb web = new UMWeb(url);
                        web.setThumb(new UMImage(ShortVideoDetailActivity.this, shareData.getImg()));
                        web.setTitle(title);
                        web.setDescription(message);
                        new ShareAction(ShortVideoDetailActivity.this).setPlatform(share_media).withText(message).withMedia(web)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        CommonUtils.showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        CommonUtils.showToast("分享失败，您未安装相关应用");
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                    }
                }
            }
        });
    }

    /**
     * Shows a login prompt and opens the login screen for a result; onActivityResult takes no
     * action on it beyond forwarding to the share library.
     */
    private void goToLogin() {
        CommonUtils.showToast("请先登录");
        startActivityForResult(new Intent(this, DefaultLoginActivity.class), 102);
    }

    /**
     * While the player is in full-window mode, lifecycle calls go to that separate full-window
     * player; otherwise they go to the embedded view.
     */
    private GSYVideoPlayer getActivePlayer() {
        return (mLandLayoutVideo.getFullWindowPlayer() != null) ? mLandLayoutVideo.getFullWindowPlayer() : mLandLayoutVideo;
    }

    /**
     * Every result is forwarded so the share library can receive results from the apps it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        UMShareAPI.get(ContextUnwrapper.unwrapContext(this)).onActivityResult(requestCode, resultCode, intent);
        if (!(resultCode == RESULT_CANCELED)) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    /**
     * Resumes the web view and the JavaScript timers that onPause stopped, then the active player.
     * An IllegalStateException from the player is caught and printed, so the rest of resuming
     * still runs.
     */
    @Override
    protected void onResume() {
        webView.onResume();
        webView.resumeTimers();
        try {
            getActivePlayer().onVideoResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onResume();
        paused = false;
    }

    /**
     * Mirrors onResume: pauses the web view, its timers and the active player, then sets paused so
     * onConfigurationChanged ignores rotation in the background.
     */
    @Override
    protected void onPause() {
        Log.e("ShortVideoDetail", "onPause()");
        webView.onPause();
        webView.pauseTimers();
        try {
            getActivePlayer().onVideoPause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
        paused = true;
    }

    /**
     * Tears down the web view: it clears the cache, detaches the view from its parent, stops
     * loading and clears both clients before destroy. The player is released only if it was
     * prepared, and the orientation listener only if one was created.
     */
    @Override
    protected void onDestroy() {
        Log.e("ShortVideoDetail", "onDestroy()");
        destroyed = true;
        DialogHelper.dismissLoading();
        webView.clearCache(true);
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null)
            parent.removeView(webView);
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        if (videoPrepared) {
            getActivePlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        super.onDestroy();
    }


    /**
     * Back first returns the orientation to portrait, then lets GSYVideoManager leave full-window
     * mode; the activity finishes only when no full-window player was showing.
     */
    @Override
    public void onBackPressed() {
        Log.e("ShortVideoDetail", "onBackPressed()");
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("ShortVideoDetail", "onKeyDown()");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rotation is forwarded to the player only after the video is prepared and while the activity
     * is not paused, and the player then enters or leaves fullscreen with the orientation helper.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (videoPrepared && !paused) {
            mLandLayoutVideo.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true);
        }
    }

    /**
     * Wires the bottom bar, input box and face panel: it hides the bar until a detail arrives,
     * fills faceTexts, installs the key, focus and text listeners on itemEdit and builds the face
     * pager.
     */
    private void setupListeners() {
        itemSend.setOnClickListener(this);
        CommonUtils.setBackgroundCompat(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);
        articleDetailCommentBottom.setVisibility(View.GONE);
        articleDetailCommentBottom.setOnClickListener(this);
        threadLikeIv.setOnClickListener(this);
        windowAttributes = getWindow().getAttributes();
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        faceTexts = new ArrayList<>();
        Collections.addAll(faceTexts, AppConstants.FACE_TEXTS);
        // Back pressed while the keyboard state reads visible or the face panel is open hides the
        // panel and consumes the key; otherwise back goes on to the activity.
        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (windowAttributes.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE || faceVisible) {
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                        return true;
                    }
                }
                return false;
            }
        });
        // Colors the send text according to whether the box holds any text.
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (itemEdit.getText().toString().length() > 0) {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSend));
                } else {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSendNull));
                }
            }
        });
        // Gaining focus requires a user: without one, the login screen opens; otherwise the editor
        // expands as a tap would. The destroyed check stops this from firing during teardown.
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !destroyed) {
                    if (DataModel.getInstance().getUser() == null) {
                        goToLogin();
                    } else {
                        itemEdit.setCompoundDrawables(null, null, null, null);
                        articleDetailCommentBottom.setClickable(true);
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        setInputMode(hasFocus);
                    }
                }
            }
        });
        itemEdit.setOnClickListener(this);
        // A second watcher: each text change calls setInputMode with the result of comparing s to
        // an empty string, which toggles the send controls and the keyboard as typing proceeds.
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setInputMode(!s.equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupFacePager();
    }

    /**
     * Switches the bar between reading and editing. Editing hides the like and count views and
     * shows send, clear and the keyboard; reading reverses all of that and hides the keyboard.
     */
    private void setInputMode(boolean hasFocus) {
        if (hasFocus) {
            threadLikeIv.setVisibility(View.GONE);
            newCommentCount.setVisibility(View.GONE);
            itemSend.setVisibility(View.VISIBLE);
            itemEditClear.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            itemEditClear.setVisibility(View.GONE);
            threadLikeIv.setVisibility(View.VISIBLE);
            newCommentCount.setVisibility(View.VISIBLE);
            itemSend.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * Does nothing when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    private void hideKeyboard() {
        if (inputMethodManager != null && getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Acts only if some view already has focus; it then moves focus to itemEdit, caps the box at
     * four lines and shows the keyboard for it.
     */
    private void showKeyboard() {
        if (inputMethodManager != null && getCurrentFocus() != null) {
            itemEdit.setFocusableInTouchMode(true);
            itemEdit.requestFocus();
            itemEdit.setMaxLines(4);
            inputMethodManager.showSoftInput(itemEdit, 0);
        }
    }


    /**
     * Builds a two-page face pager with one GridView per page and keeps facePageIndex in step
     * through the indicator's page listener; the panel starts hidden.
     */
    private void setupFacePager() {
        List<View> faceViews = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            faceViews.add(createFaceGrid(i));
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(faceViews, facePager);
        facePager.setAdapter(viewPagerAdapter);
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);
        viewPagerAdapter.notifyDataSetChanged();
        faceLl.setVisibility(View.GONE);
        // Page changes are observed through the indicator, which setViewPager attached to
        // facePager just above.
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

    /**
     * Builds one page of faces. A tap inserts the face at the cursor, as an image span when its
     * bitmap is loaded or as plain text otherwise, and the extra cell deletes backward.
     */
    private GridView createFaceGrid(int page) {
        GridView gridView = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        gridView.setSelector(new ColorDrawable(0));
        gridView.setAdapter(new FaceAdapter(this, page));
        gridView.setOnTouchListener(createFaceTouchListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the cell after the last face on a page deletes the character or face before the cursor
                if (position == AppConstants.FACES_PER_PAGE) {
                    // Example: text "ab[x]" with the cursor at 5 gives selectionBefore 4;
                    // substring(4) is "]", so the range from the last '[' at index 2 up to the
                    // cursor is deleted, leaving "ab". Because substring runs to the end of the
                    // text, the whole-face branch applies only when the cursor is at the end;
                    // anywhere else, one character is deleted.
                    int selection = itemEdit.getSelectionStart();
                    int selectionBefore = selection - 1;
                    String text = itemEdit.getText().toString();
                    // With the cursor at the start there is nothing before it, so the delete cell
                    // does nothing.
                    if (selection > 0) {
                        String txt = text.substring(selectionBefore);
                        if ("]".equals(txt) && text.lastIndexOf("[") >= 0) {
                            int start = text.lastIndexOf("[");
                            Editable editable = itemEdit.getText();
                            editable.delete(start, selection);
                        } else {
                            itemEdit.getText().delete(selectionBefore, selection);
                        }
                    }
                } else {
                    // Grid positions are local to a page, so the page index shifts them: if
                    // FACES_PER_PAGE were 20, position 3 on page 1 would map to face 23.
                    int facePos = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                    Bitmap bitmap = null;
                    // Bitmaps may not be loaded yet or may number fewer than the faces; a missing
                    // bitmap falls back to inserting plain text.
                    if (DataModel.getInstance().getBitmaps().size() > facePos) {
                        bitmap = DataModel.getInstance().getBitmaps().get(facePos);
                    }
                    if (bitmap != null) {
                        // The bitmap is scaled before wrapping in an ImageSpan, so the face is
                        // drawn at a fixed small size in the text line.
                        bitmap = ImageUtils.scaleTo22Dp(AppContext.application, bitmap);
                        ImageSpan imageSpan = new ImageSpan(ShortVideoDetailActivity.this, bitmap);
                        String faceText = faceTexts.get(facePos);
                        SpannableString spannableString = new SpannableString(faceText);
                        // The span covers the bracketed token from '[' through ']', so the text
                        // still contains the token while the image is drawn in its place.
                        spannableString.setSpan(imageSpan, faceText.indexOf('['), faceText.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index = itemEdit.getSelectionStart();
                        Editable editable = itemEdit.getText();
                        editable.insert(index, spannableString);
                    } else {
                        // The plain-text fallback rebuilds the text with the token inserted and
                        // moves the cursor past it: with "hi", the cursor at 2 and a 5-character
                        // token, the cursor ends at 7.
                        String origin = itemEdit.getText().toString();
                        int nowIndex = itemEdit.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(origin);
                        if (faceTexts != null && faceTexts.size() > facePos) {
                            stringBuilder.insert(nowIndex, faceTexts.get(facePos));
                            itemEdit.setText(stringBuilder.toString());
                            itemEdit.setSelection(nowIndex + faceTexts.get(facePos).length());
                        }
                    }
                }

            }
        });
        return gridView;
    }


    /**
     * Returns true only for move events, consuming them so the grid itself does not scroll; down
     * and up events pass on, so taps still select items.
     */
    private View.OnTouchListener createFaceTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        };
    }

    /**
     * Confirming opens the group chat and closes this screen; cancelling does nothing.
     */
    private void showGroupChatDialog(String content) {
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), content,
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        SkipHelper.openGroupChat(ShortVideoDetailActivity.this, new int[0]);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Ties the page to the activity: each finished page load triggers the detail request, and
     * custom-scheme links are handled natively instead of loading.
     */
    class ShortVideoDetailWebViewClient extends BaseWebViewClient {

        public ShortVideoDetailWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("ShortVideoDetail", "onPageFinished()");
            super.onPageFinished(view, url);
            // The detail request starts here, so start and the comment calls reach a page whose
            // scripts have loaded; each finished load requests the detail again.
            loadVideoDetail(articleId);
        }

        /**
         * Links that handleUrlScheme recognizes are consumed here; any other URL, or an empty one,
         * goes on to BaseWebViewClient.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (CommonUtils.isNotEmpty(url)) {
                if (handleUrlScheme(url))
                    return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

}
