/*
 * Runs a live-stream screen: a video player at the top and a bundled HTML page in a WebView below
 * it, which shows the stream details and its comments. initView sets up the views and the WebView
 * and then loads the asset page. When the page finishes loading, the live info is fetched, the
 * player is started, and the data is pushed into the page with javascript: calls. The page calls
 * back by navigating to custom-scheme URLs, which handleJsUrl turns into comment loading, likes,
 * replies and tab changes; each result goes back to the page as another javascript: call. Comment
 * paging flags, replyCommentId and the editing flags are shared by the input widgets and the
 * request callbacks, and every request subscription is added to the inherited disposables.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.view.ViewTreeObserver;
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
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.model.FishingLiveModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.widget.SharePopupWindow;
import com.norvetra.widget.video.DefinitionLandLayoutVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the base class for the layout hook, the initView call, showTitleBar and the disposables
 * container. Acts as its own click listener for the back button, comment count, share button, edit
 * field, clear icon and bottom bar.
 */
public class FishingLiveActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Injected by ButterKnife from activity_fishinglive. initViews dereferences these fields
     * straight away, so binding must already have happened when initView runs.
     */
    @BindView(R.id.webView)
    ArticleWebView mWebView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * The bottom comment bar. It starts GONE and becomes visible on a tab-comment call or on a
     * successful comment load. While a comment is being edited it is clickable and tinted, so a
     * tap outside the field closes the editor.
     */
    @BindView(R.id.article_detail_comment_bottom)
    RelativeLayout mRlBottomContainer;
    @BindView(R.id.bottom_comment_ll)
    LinearLayout bottomCommentLl;
    @BindView(R.id.new_comment_count)
    TextViewPlus newCommentCount;
    @BindView(R.id.thread_share_iv)
    TextViewPlus threadShareIv;
    @BindView(R.id.thread_like_iv)
    TextViewPlus threadLikeIv;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * Page number sent to getCommentsByTypeBbs. It is reset to 1 when the page loads and after
     * each posted comment, and a comments call from the page may overwrite it with its third
     * parameter.
     */
    private int commentPage = 1;
    /**
     * Reset to zero in loadLivePage and incremented once per comment posted successfully.
     */
    private int commentCount = 0;

    /**
     * Gates for loadComments: a request goes out only when both are true. canLoadComments is
     * cleared while a request is in flight and restored on a response or an error, so overlapping
     * requests are not stacked.
     */
    private boolean hasMoreComments;
    private boolean canLoadComments;

    /**
     * Tracks the pause state so that onConfigurationChanged passes rotation to the player only
     * while the screen is in the foreground.
     */
    private boolean isPaused;
    /**
     * Set first thing in onDestroy, so a late focus change on the edit field cannot open the login
     * screen for a dying activity.
     */
    private boolean isDestroyed;

    public static final String TYPE_KLCD = "klcd";
    public static final String TYPE_SHDY = "shdy";

    /**
     * Obtained in initViews. Both keyboard helpers null-check it and also require a focused view
     * before they act.
     */
    private InputMethodManager inputMethodManager;

    @BindView(R.id.face_ll)
    LinearLayout faceLl;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.item_edit)
    EditTextPlus itemEdit;
    @BindView(R.id.item_edit_clear)
    ImageView itemEditClear;
    @BindView(R.id.item_send)
    TextView itemSend;
    @BindView(R.id.item_edit_layout)
    LinearLayout itemEditLayout;

    /**
     * Points at this activity. It is set in initViews and used by the keyboard layout listener and
     * by the image-loading JS call.
     */
    private Context context;

    /**
     * Inline player view. When it goes fullscreen, the library creates a separate full-window
     * player, which getCurrentPlayer returns instead.
     */
    @BindView(R.id.landLayoutVideo)
    DefinitionLandLayoutVideo mLandLayoutVideo;
    /**
     * Filled only by handleLiveData. setVideoTitle in initViews therefore receives null; playVideo
     * runs after the field is set and passes the fetched name to the player.
     */
    private String liveName;
    /**
     * Stays null until the live data carries an article. Likes, comments and posting all send
     * whatever value it holds at that moment.
     */
    String articleId; //文章id
    String liveType; //直播间

    /**
     * Emoji text tokens copied from AppConstants.FACE_TEXTS. They are indexed the same way as
     * DataModel's bitmap list, by page times FACES_PER_PAGE plus position.
     */
    private ArrayList<String> faceNames;


    /**
     * Stays null until playVideo receives a non-empty URL.
     */
    private String playerUrl;//播放地址

    /**
     * Created anew on each playVideo call and kept disabled until the player reports it is
     * prepared. The lock button toggles it off and on again.
     */
    private OrientationUtils orientationUtils;

    /**
     * Set only by the prepared callback. It controls configuration forwarding.
     */
    private boolean isVideoPrepared;

    /**
     * True from the first click into the edit field until the input is reset or a comment is sent.
     * It stops repeated clicks from running the expand steps again.
     */
    private boolean isEditingComment;

    /**
     * Puts the type into the "type" extra that initViews reads as liveType. NEW_TASK lets callers
     * start it from a non-Activity context.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FishingLiveActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fishinglive;
    }

    /**
     * Returns null, so no multi-state status view is handed to the base class.
     */
    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Order matters. initViews registers the load-finish listener and the WebView client,
        // and only then does loadLivePage call loadUrl. Reversing the two could let the page
        // finish before the listener is there, and then the live data would never load.
        initViews();
        loadLivePage();
    }


    /**
     * One-time setup: reads the type, makes the status bar translucent, wires the listeners and
     * the emoji pager, configures cookies and WebSettings, and installs the clients and the
     * load-finish hook.
     */
    private void initViews() {
        // The screen draws its own back button, so the base title bar is hidden.
        showTitleBar(false, "");
        context = this;
        // Stays null when the activity is started without the extra, and is then passed as null to
        // the live, like and share calls.
        liveType = getIntent().getStringExtra("type");
        //状态栏
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, mLlContent);
        // Starts with no margins, which is the same layout the tab-livelist call restores. The
        // tab-comment call later adds a bottom margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlContent.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mLlContent.setLayoutParams(params);
        //软键盘控制
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mIvBack.setOnClickListener(this);
        newCommentCount.setOnClickListener(this);

        itemEdit.setOnClickListener(this);
        // The clear view shows a pen image and acts as a switch back to a single line, not as a
        // text eraser; see its onClick case.
        itemEditClear.setImageResource(R.drawable.pinglunbitou);


        // The spinner stays visible until playVideo hides it. If no player URL arrives, playVideo
        // returns early and the spinner keeps showing.
        mLandLayoutVideo.loadingProgressBar.setVisibility(View.VISIBLE);
        // Hides the title, back and start buttons. The start button appears again only in
        // playVideo.
        setVideoTitle(liveName);

        initListeners();

        // Third-party cookie control exists only from Lollipop on, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        // Writes cookies to storage. Lollipop and later use CookieManager.flush; earlier versions
        // need the legacy CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        WebSettings settings = mWebView.getSettings();
        // Required: every update to the page is a javascript: URL that calls functions defined by
        // the page script.
        settings.setJavaScriptEnabled(true);// 启用JavaScript
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        // DOM storage is enabled for the page's scripts.
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setPluginState(WebSettings.PluginState.ON);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        // Network images stay blocked until the load-finish hook lifts the block, so the first
        // render does not wait on image downloads.
        settings.setBlockNetworkImage(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        // Routes the page's custom-scheme navigations to handleJsUrl.
        mWebView.setWebViewClient(new LiveWebViewClient(this));
        // ArticleWebView's own finish hook. It unblocks images and only then requests the live
        // data, so the data arrives after the page's script is available to receive it.
        mWebView.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                Log.e("VideoWebView", "onLoadFinish()");
                settings.setBlockNetworkImage(false);
                loadLiveData();
            }
        });
    }

    /**
     * Resets the comment paging state before loading the page. The bottom bar is made
     * non-focusable and non-clickable, so taps pass through it until editing makes it clickable.
     */
    private void loadLivePage() {
        commentPage = 1;
        commentCount = 0;
        hasMoreComments = true;
        canLoadComments = true;
        // The javascript: calls later in this class expect this page to define the HDY object and
        // scrollToComments.
        mWebView.loadUrl("file:///android_asset/live.html");
        mRlBottomContainer.setFocusable(false);
        mRlBottomContainer.setClickable(false);
    }

    /**
     * Share title, message, URL and image taken from the live data. The share popup refuses to
     * share while this is null.
     */
    FishingLiveModel.ShareBean shareInfo;

    /**
     * Wires the comment bar, the throttled send and like streams, the edit-field key, text and
     * focus handlers, and the emoji pager.
     */
    private void initListeners() {
        CommonUtils.setViewBackground(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);
        // The comment bar stays hidden until comments load or the page switches to its comment
        // tab.
        mRlBottomContainer.setVisibility(View.GONE);
        mRlBottomContainer.setOnClickListener(this);
        threadShareIv.setOnClickListener(this);

        faceNames = new ArrayList<>();
        Collections.addAll(faceNames, AppConstants.FACE_TEXTS);

        // throttleFirst lets through the first click of each 2-second window and drops the rest.
        // For clicks at 0 s, 1 s and 2.5 s, the first and third send a request and the second is
        // ignored.
        com.jakewharton.rxbinding2.view.RxView.clicks(itemSend)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒内只发一个请求
                .subscribe(o -> sendComment());
        // Same 2-second throttle for liking. A like is sent only if requireLogin passes and the
        // stored user has a non-empty userId.
        com.jakewharton.rxbinding2.view.RxView.clicks(threadLikeIv)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒内只发一个请求
                .subscribe(o -> {
                    if (AppUpdater.requireLogin(this, true) && DataModel.getInstance().getUser() != null
                            && CommonUtils.isNonEmpty(DataModel.getInstance().getUser().userId)) {
                        supportArticle(articleId);
                    }
                });

        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Back key while the keyboard state is visible or the emoji panel is flagged as
                // shown: the panel is hidden and the event is consumed. In every other case,
                // normal back handling continues.
                if (i == KeyEvent.KEYCODE_BACK) {
                    if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                            || isFaceShown) {
                        faceLl.setVisibility(View.GONE);
                        isFaceShown = false;
                        return true;
                    }
                }
                return false;
            }
        });

        itemEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The send label switches between two colours depending on whether the field holds
                // any text.
                if (itemEdit.getText().toString().length() > 0) {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSend));
                } else {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSendNull));
                }
            }
        });

        // 焦点监听事件
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus is gained, and not after onDestroy has begun. A signed-out
                // user is sent to login (request code 102) instead of entering edit mode.
                if (hasFocus && !isDestroyed) {
                    if (DataModel.getInstance().getUser() == null) {
                        CommonUtils.showToast("请先登录");
                        SkipHelper.startLoginForResult(FishingLiveActivity.this, 102);
                    } else {
                        // Removes the pen icon, tints the bar and makes it clickable, then
                        // toggleCommentMode(true) swaps the buttons and shows the keyboard.
                        itemEdit.setCompoundDrawables(null, null, null, null);
                        mRlBottomContainer.setClickable(true);
                        mRlBottomContainer.setBackgroundResource(R.color.transparent_black);
                        toggleCommentMode(hasFocus);
                    }
                }
            }
        });

        itemEdit.setOnClickListener(this);

        itemEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                toggleCommentMode(!s.equals(""));
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Builds the emoji pager last, after faceNames is filled, because the grid click handlers
        // read faceNames.
        initFacePager();

    }

    /**
     * Requests live info for liveType. A 200 code goes to handleLiveData; any other code shows the
     * server message. The loading dialog is dismissed on both a response and an error.
     */
    private void loadLiveData() {
        ApiRequests
                .getFishingLive(liveType)
                .subscribe(new ErrorHandlingSubscriber<HttpResult<FishingLiveModel>>() {
                    // The raw onNext is passed to a typed helper so the body can use
                    // HttpResult<FishingLiveModel>.
                    @Override
                    public void onNext(HttpResult result) {
                        handleResult(result);
                    }

                    public void handleResult(HttpResult<FishingLiveModel> result) {
                        DialogHelper.dismissLoading();
                        if (result.getCode() == 200) {
                            handleLiveData(result);
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }

                    // Storing the Disposable lets the inherited container cancel the request
                    // together with the activity.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                });
    }

    /**
     * Applies the live data in order: share info and name first, then the player, then the like
     * and comment counts, and finally the full model serialized into the page.
     */
    private void handleLiveData(HttpResult<FishingLiveModel> result) {
        FishingLiveModel model = result.getData();
        shareInfo = model.getShare_info();
        // Set before playVideo so that the player title uses the fetched name.
        liveName = model.getName();
        //播放地址
        if (model.getPlayer() != null) {
            playVideo(model.getPlayer().getUrl());
        }
        //点赞数、评论数
        if (model.getArticle() != null) {
            // articleId comes from the article block only. Without an article it keeps its
            // previous value.
            articleId = model.getArticle().getId();
            // Concatenating with "" turns yes_support into text whatever its type, so the check
            // matches both the number 1 and the string "1". Already liked means the liked icon is
            // shown and the button is made unclickable.
            if ("1".equals(model.getArticle().getYes_support() + "")) {
                Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to 15 × 17 dp converted to pixels.
                drawable.setBounds(0, 0,
                        CommonUtils.dpToPx(AppContext.application, 15.0F),
                        CommonUtils.dpToPx(AppContext.application, 17.0F));
                threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                threadLikeIv.setClickable(false);
            }
            // supportArticle later parses this text as an integer to increment it, so it must hold
            // a plain number.
            threadLikeIv.setText(model.getArticle().getSupport());
            // The comment count shows only when replies is positive; zero hides it.
            if (model.getArticle().getReplies() > 0) {
                newCommentCount.setText("" + model.getArticle().getReplies());
                newCommentCount.setVisibility(View.VISIBLE);
            } else {
                newCommentCount.setVisibility(View.GONE);
            }
        }

        //html页面渲染
        try {
            // Gson serializes the model, and JSONObject re-renders it as compact JSON. That JSON
            // is written directly into the URL as an object literal, for example
            // javascript:HDY.contentData({"name":"x"}).
            JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getData()));
            mWebView.loadUrl("javascript:HDY.contentData(" + jsonObject + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(String playerUrl) {
        // A null or empty URL sets nothing up, so playerUrl stays null and onDestroy skips
        // releasing the player.
        if (TextUtils.isEmpty(playerUrl)) {
            return;
        }
        this.playerUrl = playerUrl;

        // Rotation stays disabled until onPrepared. Rotating the device before playback is ready
        // therefore does not switch orientation.
        orientationUtils = new OrientationUtils(this, mLandLayoutVideo);
        orientationUtils.setEnable(false);

        // Sets the player up with the stream URL and the fetched name as its title.
        mLandLayoutVideo.setUpWithDefinitions(0, playerUrl, "", null, false, liveName);

        //是否可以拖动
        mLandLayoutVideo.setSeekBarEnabled(false);
        //是否可以拖动
        mLandLayoutVideo.setIsTouchWiget(false);
        //全屏模式下，是否可以拖动
        mLandLayoutVideo.setIsTouchWigetFull(false);
        //是否自动旋转
        mLandLayoutVideo.setRotateViewAuto(false);
        //全屏时是否锁定横屏
        mLandLayoutVideo.setLockLand(false);
        //动画渐现
        mLandLayoutVideo.setShowFullAnimation(false);
        //需要显示锁屏按钮
        mLandLayoutVideo.setNeedLockFull(true);
        //改变进度条速度
        mLandLayoutVideo.setSeekRatio(1);

        //播放状态回调
        mLandLayoutVideo.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            // Fires once the stream is ready.
            @Override
            public void onPrepared(String url, Object... objects) {
                Debuger.printfError("***** onPrepared **** " + objects[0]);
                Debuger.printfError("***** onPrepared **** " + objects[1]);
                super.onPrepared(url, objects);
                // Once this callback runs, rotation is enabled and isVideoPrepared is set. That
                // flag controls forwarding in onConfigurationChanged.
                orientationUtils.setEnable(true);
                isVideoPrepared = true;
            }

            // Only logs the two callback arguments after the library's default handling.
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

            // When fullscreen closes, the screen is returned to portrait so the inline player
            // shows again in its normal layout.
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });

        // While the screen is locked, orientation tracking is off, so turning the device cannot
        // leave or change fullscreen; unlocking turns it back on.
        mLandLayoutVideo.setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // Applies the orientation change first, then opens the full-window player. From then on
        // getCurrentPlayer returns that player.
        mLandLayoutVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                mLandLayoutVideo.startWindowFullscreen(FishingLiveActivity.this, true, true);
            }
        });
        // With a URL in place, the spinner gives way to the start button.
        mLandLayoutVideo.loadingProgressBar.setVisibility(View.GONE);
        mLandLayoutVideo.getStartButton().setVisibility(View.VISIBLE);
        // Starts automatically only on Wi-Fi. On other networks the library's Wi-Fi confirmation
        // dialog asks first, unless the activity is already finishing and cannot show a dialog.
        if (CommonUtil.isWifiConnected(this)) {
            mLandLayoutVideo.startPlayLogic();
        } else {
            if (!isFinishing()) {
                mLandLayoutVideo.showWifiDialog();
            }
        }
    }

    /**
     * Shared click handler for the views that registered this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            // Returns the field to one line with the default hint; the typed text is kept.
            case R.id.item_edit_clear:
                itemEdit.setSingleLine(true);
                itemEdit.setHint("我来说两句");
                break;
            // A tap on the tinted bar around the field closes the editor.
            case R.id.article_detail_comment_bottom: //关闭评论输入框
                resetCommentInput();
                break;
            // A signed-out user goes to login. Otherwise the field becomes multi-line, and the
            // first click of an edit session tints the bar, enables it, shows the send controls
            // and moves the cursor to the end.
            case R.id.item_edit:
                if (DataModel.getInstance().getUser() == null) {
                    CommonUtils.showToast("请先登录");
                    SkipHelper.startLoginForResult(this, 102);
                } else {
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    itemEdit.setSingleLine(false);
                    if (!isEditingComment) {
                        isEditingComment = true;
                        mRlBottomContainer.setBackgroundResource(R.color.transparent_black);
                        mRlBottomContainer.setClickable(isEditingComment);
                        toggleCommentMode(isEditingComment);
                        itemEdit.setSelection(itemEdit.getText().length());
                    }
                }
                break;
            // Asks the page script to scroll to its comment list.
            case R.id.new_comment_count:
                mWebView.loadUrl("javascript:scrollToComments()");
                break;
            case R.id.thread_share_iv:
                showSharePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Collapses the editor but keeps any typed text. The reply target is dropped only when the
     * field is empty, so a half-written reply keeps its cid for the next send.
     */
    private void resetCommentInput() {
        if (itemEdit.getText().length() == 0){
            replyCommentId = 0;
        }
        itemEdit.setSingleLine(true);
        toggleCommentMode(false);
        itemEdit.setSelection(itemEdit.getText().length());
        isEditingComment = false;
        // Puts back the pen icon at its intrinsic size; bounds must be set for the icon to be
        // drawn.
        Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemEdit.setCompoundDrawables(drawable, null, null, null);
        // Makes the bar pass taps through again and removes its tint.
        mRlBottomContainer.setClickable(false);
        mRlBottomContainer.setBackgroundResource(R.color.transparent);
        itemEdit.setHint("我来说两句");
    }

    /**
     * Hides the title, back and start controls. The title text is still stored on the view.
     */
    private void setVideoTitle(String title) {
        mLandLayoutVideo.getTitleTextView().setVisibility(View.GONE);
        mLandLayoutVideo.getTitleTextView().setText(title);
        mLandLayoutVideo.getBackButton().setVisibility(View.GONE);
        mLandLayoutVideo.getStartButton().setVisibility(View.GONE);
    }

    /**
     * A non-static inner class, so it can call handleJsUrl on the activity.
     */
    class LiveWebViewClient extends BaseWebViewClient {

        public LiveWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            Log.e("VideoWebView", "onPageFinished()");
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // && binds tighter than ||, so this reads (non-empty && handleJsUrl) || super. A
            // recognised custom URL returns true and the WebView does not navigate; anything else
            // goes to the base client.
            return CommonUtils.isNonEmpty(url) && handleJsUrl(url) || super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 0 means a new top-level comment. It is set from a replyCommnet call, sent as cid, and
     * cleared after any send response or error, or by a reset while the field is empty.
     */
    private long replyCommentId;

    /**
     * 处理js的调用
     */
    private boolean handleJsUrl(String url) {
        // Markers are tested with contains in this order, and the first match wins. Every matched
        // marker returns true so the WebView stays on the page, and an unknown URL returns false.
        // Parameters are the text after the first '=', split on commas.
        Log.e("estimateManipulate:", url);
        // 点赞评论
        if (url.contains("haodiaoyu://dingCommnet")) {
            // Liking a comment requires login. The URL is consumed even when login is missing.
            if (DataModel.getInstance().getUser() == null) {
                CommonUtils.showToast("请先登录");
                SkipHelper.startLoginForResult(this, 102);
                return true;
            }
            // For a URL ending in "=123,x", the text after '=' is "123,x" and the first field is
            // "123".
            String commentId = url.substring(url.indexOf("=") + 1).split(",")[0];
            // The literal "recommend" is passed as praiseComment's first parameter.
            praiseComment("recommend", commentId);
            return true;
            // 回复评论
        } else if (url.contains("haodiaoyu://replyCommnet")) {
            // For a URL ending in "=45,a%20b", the reply target becomes 45 and the hint shows the
            // decoded name "a b". The first field must parse as a long, or parseLong throws.
            String replyCommentParams = url.substring(url.indexOf("=") + 1);
            String[] params = replyCommentParams.split(",");
            if (params.length >= 2) {
                replyCommentId = Long.parseLong(params[0]);
                itemEdit.setHint("@回复：" + Uri.decode(params[1]));

                // Focusing and clicking the field runs the focus listener and onClick, which check
                // login and open the editor with the reply hint.
                itemEdit.requestFocus();
                itemEdit.performClick();
            }
            return true;
        } else if (url.contains("haodiaoyu://loadmore")) { //加载更多评论
            if (hasMoreComments) {
                return true;
            }
            return true;
        } else if (url.contains("haodiaoyu://comments")) {
            String commentParams = url.substring(url.indexOf("=") + 1);
            String[] params = commentParams.split(",");
            if (params.length >= 3 && TextUtils.isDigitsOnly(params[2])) {
                commentPage = Integer.valueOf(params[2]);
            }
            if (params.length >= 2) {
                // Both gates are reopened, so a request driven by the page goes out even if an
                // earlier one is still pending.
                hasMoreComments = true;
                canLoadComments = true;
                loadComments(params[1], params[0]);
            }
            return true;
        } else if (url.contains("haodiaoyu://first-post")) {
            itemEdit.requestFocus();
            itemEdit.performClick();
            return true;
        } else if (url.contains("haodiaoyu://tab-livelist")) {
            if (mRlBottomContainer.getVisibility() == View.VISIBLE){
                mRlBottomContainer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlContent.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mLlContent.setLayoutParams(params);
                return true;
            }
            return true;
        } else if (url.contains("haodiaoyu://tab-comment")) {
            if (mRlBottomContainer.getVisibility() == View.GONE){
                mRlBottomContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlContent.getLayoutParams();
                resetCommentInput();
                params.setMargins(0, 0, 0, CommonUtils.dpToPx(this, 47.0F));
                mLlContent.setLayoutParams(params);
                return true;
            }
            return true;
        } else if (url.contains("haodiaoyu://loadimg")) {
            String commentParams = url.substring(url.indexOf("=") + 1);
            try {
                AppUpdater.loadImageToWebView(commentParams, context, mWebView, disposables);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Edit mode hides like, share and count and shows send and the clear icon plus the keyboard;
     * the other mode reverses this. The divider is hidden in both modes.
     */
    private void toggleCommentMode(boolean editMode) {
        if (editMode) {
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
            newCommentCount.setVisibility(View.VISIBLE);
            itemSend.setVisibility(View.GONE);

            hideKeyboard();
        }
    }

    /**
     * Posts the typed comment, or a reply when replyCommentId is positive. The text must be
     * non-blank after trimming; whitespace alone only shows a prompt.
     */
    final void sendComment() {
        if (DataModel.getInstance().getUser() == null) {
            CommonUtils.showToast("请先登录");
            SkipHelper.startLoginForResult(this, 102);
        } else {
            String content = itemEdit.getText().toString();
            if (content == null || content.trim().equals("")) {
                CommonUtils.showToast("请输入评论内容");
            } else {
                // Without a stored city, the one returned by CityDao.getCitySort for the fixed
                // name is used, and its shortName is sent as the location.
                City city = DataModel.getInstance().getCity();
                if (city == null) {
                    city = CityDao.getInstance().getCitySort("广州");
                }
                String location = city.shortName;
                // The request body is message, the fixed idtype, aid from articleId, and location.
                Map<String, Object> map = new HashMap<>();
                map.put("message", content);
                map.put("idtype", "lid");
                map.put("aid", articleId);

                map.put("location", location);
                // 回复评论时传cid
                if (replyCommentId > 0) {
                    map.put("cid", replyCommentId);
                }
                // The request map is logged before sending.
                LogUtil.e(map.toString());
                ApiRequests.commentArticle(map)
                        .subscribe(new ErrorHandlingSubscriber<CommentDataBean>() {
                            @Override
                            public void onNext(@NonNull CommentDataBean result) {
                                handleComment(result);
                            }

                            public void handleComment(@NonNull CommentDataBean result) {
                                // On success the comment messages are processed, serialized, and
                                // handed to HDY.commentAdd. A reply passes the parent id as a
                                // second argument, for example HDY.commentAdd({...},45).
                                if (result.getCode() == 200) {
                                    try {
                                        ArticleDetailHtmlActivity.processCommentMessages(result);
                                        JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getData()));
                                        Log.e("jsonObject", "onNext: " + jsonObject.toString());
                                        if (replyCommentId > 0) {
                                            mWebView.loadUrl("javascript:HDY.commentAdd(" + jsonObject + "," + replyCommentId + ")");
                                        } else {
                                            mWebView.loadUrl("javascript:HDY.commentAdd(" + jsonObject + ")");
                                        }

                                        // Posting resets paging to the first page and reopens both
                                        // gates.
                                        commentPage = 1;
                                        commentCount += 1;
                                        hasMoreComments = true;
                                        canLoadComments = true;

                                        // The icon reset is wrapped so that a drawable failure
                                        // cannot stop the editor from collapsing.
                                        try {
                                            Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            itemEdit.setCompoundDrawables(drawable, null, null, null);
                                        } catch (Exception e) {
                                        }
                                        // Clearing the text fires the text watchers before the
                                        // editor is collapsed explicitly.
                                        itemEdit.setText("");
                                        toggleCommentMode(false); //收起输入组件
                                        isEditingComment = false;
                                        mRlBottomContainer.setClickable(false);
                                        mRlBottomContainer.setBackgroundResource(R.color.transparent);
                                        itemEdit.setHint("我来说两句");

                                        //收起表情
                                        faceLl.setVisibility(View.GONE);
                                        isFaceShown = false;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Shown for every response, so the server message appears on both
                                // success and failure codes.
                                CommonUtils.showToast(result.getMsg());

                                // The reply target is cleared after every response and every
                                // error, so a failed reply does not carry over to the next
                                // comment.
                                replyCommentId = 0;
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                replyCommentId = 0;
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
     * Likes the live article. On a 200 code the button is disabled, shows the liked icon, and its
     * number goes up by one; any other code shows the server message.
     */
    final void supportArticle(final String articleId) {
        ApiRequests
                .recommendArticle(articleId, liveType)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult result) {
                        handleResult(result);
                    }

                    public void handleResult(@NonNull HttpResult result) {
                        if (result.getCode() == 200) {
                            threadLikeIv.setClickable(false);
                            Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                            drawable.setBounds(0, 0,
                                    CommonUtils.dpToPx(AppContext.application, 15.0F),
                                    CommonUtils.dpToPx(AppContext.application, 17.0F));
                            threadLikeIv.setCompoundDrawables(drawable, null, null, null);

                            String likeCount = threadLikeIv.getText().toString();
                            // For the text "12", the label becomes "13". Text that is not an
                            // integer makes parseInt throw.
                            threadLikeIv.setText("" + (Integer.parseInt(likeCount) + 1));
                            if (DataModel.getInstance().getUser() != null) {
                                if (!CommonUtils.isNonEmpty(DataModel.getInstance().getUser().headPhotoUrl)) {

                                } else {

                                }
                            }
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                });
    }

    /**
     * Likes one comment. On a 200 code the page is told which comment to mark; on any other code
     * or an error, a toast is shown. The first parameter is forwarded as the first argument of
     * recommendShareComment.
     */
    private void praiseComment(String articleId, final String commentId) {
        ApiRequests.
                recommendShareComment(articleId, commentId).
                subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        handleResult(result);
                    }

                    public void handleResult(HttpResult result) {
                        if (result.getCode() == 200) {
                            // The id is passed through toJsArgument so it becomes a valid
                            // JavaScript literal inside the URL.
                            mWebView.loadUrl("javascript:HDY.commentPraise(" + toJsArgument(commentId) + ")");
                        } else {
                            CommonUtils.showToast(result.getMsg());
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
     * Turns a value into a JavaScript literal. Digit-only text is returned unchanged, so "123"
     * becomes 123. Anything else goes through JSONObject.quote, which adds double quotes and
     * escapes quotes, backslashes and control characters. Null and empty both become a pair of
     * empty double quotes.
     */
    private static String toJsArgument(String value) {
        if (value != null && !value.isEmpty() && TextUtils.isDigitsOnly(value)) {
            return value;
        }
        return JSONObject.quote(value == null ? "" : value);
    }

    /**
     * Loads one page of comments for the article and type. It does nothing while either gate is
     * closed.
     */
    private void loadComments(String articleId, String type) {
        if (!hasMoreComments || !canLoadComments) {
            return;
        }
        // Closed before the request goes out, and reopened in every response branch and on error.
        canLoadComments = false;
        ApiRequests
                .getCommentsByTypeBbs(articleId, commentPage, type)
                .subscribe(new ErrorHandlingSubscriber<CommentDataBean>() {
                    @Override
                    public void onNext(@NonNull CommentDataBean result) {
                        handleComments(result);
                    }

                    public void handleComments(@NonNull CommentDataBean result) {
                        canLoadComments = true;
                        if (result.getCode() == 200) {
                            // The comment bar first becomes visible on a successful load.
                            mRlBottomContainer.setVisibility(View.VISIBLE);
                            showComments(result);
                        } else {
                            CommonUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canLoadComments = true;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                });
    }

    /**
     * Processes the comment messages in place, then passes the data to HDY.commentData. Any
     * exception, including a JSON failure, is printed and the page is not updated.
     */
    private void showComments(CommentDataBean result) {
        if (result != null && newCommentCount != null) {

            ArticleDetailHtmlActivity.processCommentMessages(result);

            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getData()));
                mWebView.loadUrl("javascript:HDY.commentData(" + jsonObject + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * hideSoftInputFromWindow needs a window token, so nothing happens unless some view has focus.
     */
    private void hideKeyboard() {
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only acts when a view already has focus. It gives the field focus, allows up to four lines,
     * asks for the keyboard, and adds the layout listener that onDestroy removes.
     */
    private void showKeyboard() {
        if (inputMethodManager != null && getCurrentFocus() != null) {
            itemEdit.setFocusableInTouchMode(true);
            itemEdit.requestFocus();
            itemEdit.setMaxLines(4);
            inputMethodManager.showSoftInput(itemEdit, 0);
            mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    /**
     * Counts the keyboard as shown when the area hidden below the visible frame is more than a
     * third of the screen. For a 1920 px screen with the frame bottom at 1100 px, 820 > 640, so it
     * counts as shown.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect displayFrame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
            boolean keyboardShown = (CommonUtils.getScreenHeight(context) - displayFrame.bottom) > CommonUtils.getScreenHeight(context) / 3;
            if (keyboardShown) {
            }
        }
    };

    /**
     * The full-window player exists only during fullscreen. Pause, resume and release must reach
     * whichever player is currently active.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (mLandLayoutVideo.getFullWindowPlayer() != null) {
            return mLandLayoutVideo.getFullWindowPlayer();
        }
        return mLandLayoutVideo;
    }

    /**
     * The result is forwarded to the Umeng share API first so its share callbacks can finish.
     * Cancelled results stop there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(ContextUnwrapper.unwrapContext(this)).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
        }
    }

    /**
     * Resumes the WebView and its JS timers, then the active player. An IllegalStateException from
     * the player is caught, so resuming the page still goes ahead.
     */
    @Override
    protected void onResume() {
        Log.e("FishingLiveActivity", "onResume()");
        mWebView.onResume();
        mWebView.resumeTimers();
        try {
            getCurrentPlayer().onVideoResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onResume();
        isPaused = false;
    }

    /**
     * Mirrors onResume. pauseTimers is process-wide, so JS timers in every WebView of the app
     * pause too, not only this one.
     */
    @Override
    protected void onPause() {
        Log.e("FishingLiveActivity", "onPause()");
        mWebView.onPause();
        mWebView.pauseTimers();

        try {
            getCurrentPlayer().onVideoPause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
        isPaused = true;
    }

    /**
     * Teardown: flag first, then the dialog, the layout listener, the WebView, the player and the
     * orientation listener.
     */
    @Override
    protected void onDestroy() {
        Log.e("FishingLiveActivity", "onDestroy()");
        isDestroyed = true;
        DialogHelper.dismissLoading();
        // removeOnGlobalLayoutListener exists from Jelly Bean on; older versions only have the
        // legacy removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        } else {
            mRlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
        mWebView.clearCache(true);
        // 先从父布局移除再销毁WebView
        ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
        // The WebView is detached from its parent before destroy, then loading is stopped and both
        // clients are cleared, so no callback reaches the activity afterwards.
        if (viewGroup != null) {
            viewGroup.removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.destroy();
        // The player is released only once playVideo has set it up.
        if (playerUrl != null) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.e("FishingLiveActivity", "onBackPressed()");

        // Goes back to portrait first. finish is skipped when GSYVideoManager.backFromWindowFull(this) returns true.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (!GSYVideoManager.backFromWindowFull(this)) {
            finish();
        }
    }

    /**
     * Only logs the key, then uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("FishingLiveActivity", "onKeyDown()");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For example, a rotation before onPrepared, or one arriving while paused, is handled only
        // by the activity and is not passed to the player.
        if (isVideoPrepared && !isPaused) {
            mLandLayoutVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 分享
     */
    private void showSharePopup() {
        // Shows the platform picker and handles the chosen target in click.
        SharePopupWindow window = new SharePopupWindow(this);
        window.display();
        window.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void click(SHARE_MEDIA type) {
                // Sharing needs both a stored location and the share info from the live data;
                // otherwise an error toast is shown.
                if (DataModel.getInstance().getLocation() != null && shareInfo != null) {
                    String title = shareInfo.getTitle();
                    String msg = shareInfo.getMessage();
                    String targetUrl = shareInfo.getUrl();
                    // MORE shares into the user's chat group instead of an outside platform. It
                    // needs login and a group id from ChatTool.
                    if (type.equals(SHARE_MEDIA.MORE)) {
                        if (DataModel.getInstance().getUser() == null) {
                            CommonUtils.showToast("请先登录");
                            SkipHelper.startLoginForResult(FishingLiveActivity.this, 102);
                        } else {
                            if (TextUtils.isEmpty(ChatTool.getGroupId())) {
                                CommonUtils.showToastRes(R.string.share_group_fail);
                            } else {
                                // The share message carries the title, image, liveType and the
                                // group id.
                                ChatManager2.getInstance()
                                        .sendShareMessage("0007", title, shareInfo.getImg()
                                                , liveType, "", ChatTool.getGroupId())
                                        .setMessageStatusCallback(new EaseCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                // The result is posted with runOnUiThread, so the
                                                // toast and dialog work even if the chat callback
                                                // arrives on a background thread.
                                                runOnUiThread(() -> {
                                                    CommonUtils.showToastRes(R.string.share_success);
                                                    showGroupChatDialog("是否进入群聊页面");
                                                });
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                runOnUiThread(() -> CommonUtils.showToastRes(R.string.share_fail));

                                            }
                                        });
                            }
                        }
                    } else {
                        // Any other platform gets a web card built from the share URL, thumbnail,
                        // title and description, shared through Umeng's ShareAction.
                        UMWeb web = new UMWeb(targetUrl);
                        web.setThumb(new UMImage(FishingLiveActivity.this, shareInfo.getImg())); //缩略图
                        web.setTitle(title);//标题
                        web.setDescription(msg);//描述
                        new ShareAction(FishingLiveActivity.this)
                                .withText(msg)
                                .withMedia(web)
                                .setPlatform(type)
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
                                        // Every share error shows the same message.
                                        CommonUtils.showToast("分享失败，您未安装相关应用");
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .share();
                    }
                } else {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                }
            }
        });
    }

    /**
     * Checked and cleared by the back-key handler and after sending.
     */
    private boolean isFaceShown = false;
    /**
     * Index of the emoji page currently shown. The page-change listener updates it, and the grid
     * click handler uses it to work out which face was tapped.
     */
    private int facePage = 0;

    /**
     * Builds two emoji grid pages, attaches them to the pager and the indicator, and hides the
     * panel at first.
     */
    private void initFacePager() {
        List<View> views = new ArrayList<View>();
        for (int index = 0; index < 2; index++) {
            GridView gridView = createFaceGrid(index);
            views.add(gridView);
        }
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(views, facePager);
        facePager.setAdapter(mAdapter);
        facePager.setCurrentItem(facePage);
        // 配置动画效果
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        // The indicator is bound to the pager, and page changes reported by it keep facePage up to
        // date.
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(facePager);
        mAdapter.notifyDataSetChanged();
        faceLl.setVisibility(View.GONE);

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                facePage = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Inflates one emoji grid for the page. Taps insert a face or, in the cell at position
     * FACES_PER_PAGE, delete backwards.
     */
    private GridView createFaceGrid(final int page) {
        GridView view = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        // A transparent selector removes the default highlight on a pressed cell.
        view.setSelector(new ColorDrawable(Color.TRANSPARENT));
        FaceAdapter adapter = new FaceAdapter(this, page);
        view.setAdapter(adapter);
        view.setOnTouchListener(createTouchListener());

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index FACES_PER_PAGE, just after the last face of a page, is the
                // delete key.
                if (position == AppConstants.FACES_PER_PAGE) {
                    // 删除
                    int selection = itemEdit.getSelectionStart();
                    String text = itemEdit.getText().toString();
                    if (selection > 0) {
                        // text2 runs from the character before the cursor to the end of the text.
                        // For "ab[x]" with the cursor at 5, text2 is "]", the last '[' is at 2,
                        // and deleting 2..5 leaves "ab". In any other case only the single
                        // character before the cursor is removed.
                        String text2 = text.substring(selection - 1);
                        if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
                            int start = text.lastIndexOf("[");
                            int end = selection;
                            itemEdit.getText().delete(start, end);
                            return;
                        }
                        itemEdit.getText().delete(selection - 1, selection);
                    }
                } else {

                    // The face index comes from facePage, not from the grid's page argument. On
                    // page 1, position 3 gives FACES_PER_PAGE + 3.
                    int count = facePage * AppConstants.FACES_PER_PAGE + position;
                    Bitmap bitmap = null;
                    if (DataModel.getInstance().getBitmaps().size() > count)
                        bitmap = DataModel.getInstance().getBitmaps().get(count);
                    if (bitmap != null) {
                        // A bitmap is available: it is scaled, and the face text is inserted at
                        // the cursor with an ImageSpan covering its bracketed part, so the field
                        // shows the image while the text keeps the token.
                        Bitmap bitmapFace = ImageUtils.scaleTo22Dp(AppContext.application, bitmap);
                        ImageSpan imageSpan = new ImageSpan(FishingLiveActivity.this, bitmapFace);
                        String str = faceNames.get(count);
                        SpannableString spannableString = new SpannableString(str);
                        int start = str.indexOf('[');
                        int end = str.indexOf(']') + 1;
                        spannableString.setSpan(imageSpan, start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index = itemEdit.getSelectionStart();
                        Editable editable = itemEdit.getText();
                        editable.insert(index, spannableString);
                    } else {

                        // No bitmap: the token is inserted as plain text, the field is rebuilt,
                        // and the cursor moves to just after the inserted token.
                        String text = itemEdit.getText().toString();
                        int index = itemEdit.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(text);
                        if (faceNames != null && faceNames.size() > count) {
                            stringBuilder.insert(index, faceNames.get(count));
                            itemEdit.setText(stringBuilder.toString());
                            itemEdit.setSelection(faceNames.get(count).length() + index);
                        }

                    }
                }
            }
        });
        return view;
    }

    /**
     * Consumes ACTION_MOVE, so a grid does not scroll on its own while paging; down and up events
     * pass through, so taps still select a cell.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }

        };
    }

    /**
     * Asks whether to open the group chat. Confirming opens it and finishes this screen;
     * cancelling does nothing.
     */
    final void showGroupChatDialog(String content) {
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this),
                content, new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        SkipHelper.openGroupChat(FishingLiveActivity.this);
                        FishingLiveActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
