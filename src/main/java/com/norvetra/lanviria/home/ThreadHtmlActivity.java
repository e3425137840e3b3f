/*
 * Shows one forum thread by loading a bundled HTML template into a WebView and pushing the thread
 * and its comments into it as JSON through javascript: calls on the page's HDY object. Loading
 * happens in a fixed order: initView loads the template, onLoadFinish starts loadThreadData, which
 * binds the thread (bindThreadData) and only then calls loadComments for a page of replies. The
 * page talks back by navigating to custom URLs, which ThreadWebViewClient hands to
 * handleUrlCommand to dispatch likes, replies, ratings, reports, image viewing, navigation, ad
 * placement and sorting. Paging state (curPage, totalPage, lastPage, orderType, the landscape
 * author filter) is shared by the swipe gestures, the jump and sort dialogs and the more menu, and
 * loadComments rolls curPage back when a request fails. The bottom bar switches between a
 * like/share/count row and a comment editor with an emoji pager, and onDestroy reports the viewing
 * time before tearing the WebView down.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.AlterThreadBean;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NewAddThread;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.StatisticsBean;
import com.norvetra.lanviria.db.bean.ThreadCommentBean;
import com.norvetra.lanviria.db.bean.ThreadTitleBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.home.contract.EmptyContract;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.lanviria.model.manager.NavigationManager;
import com.norvetra.lanviria.store.ShopVideoActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.DialogAnimation;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.NiftyDialogBuilder;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.ui.view.ActionSheetDialog;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ReportTypeParser;
import com.norvetra.util.system.ScreenUtil;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.log.StatisticsHelper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.system.ThreadPools;
import com.norvetra.util.text.DateUtil;
import com.norvetra.util.text.EmojiUtil;
import com.norvetra.util.text.CryptoUtils;
import com.norvetra.util.ui.DialogConfig;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.HintPopupWindow;
import com.norvetra.widget.SharePopupWindow;
import com.norvetra.widget.VDHLayout;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情页面- H5 版
 */
public class ThreadHtmlActivity extends com.norvetra.base.BaseMvpActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener
    , EmptyContract.EmptyView, ScoreDialog.ScoreCallback {
    private static final String EMPTY_ARG_2 = "";
    private static final String EMPTY_ARG_1 = "";
    /**
     * 分页请求类型
     */
    private static final int PAGE_PREVIOUS = 1;                // 上一页
    /**
     * Request type for jumping straight to a chosen page; if that request fails, loadComments
     * restores curPage from lastPage instead of stepping it by one.
     */
    private static final int PAGE_RESET = -1;
    /**
     * With curPage at 1 this type also marks the first request (isFirstRequest), so the result is
     * appended to the template without clearing it and without a position index.
     */
    private static final int PAGE_NEXT = 0;                    // 下一页
    /**
     * Unwrapped through ContextUnwrapper in initView and used as the context for analytics events.
     */
    Context context;
    /**
     * Filled on a background executor in initView; recordRockon reads it when the activity is
     * destroyed and postRockon increments its thread count. If it is still null at that point, the
     * exception is caught and reported by recordRockon.
     */
    StatisticsBean mStatisticsBean;
    @BindView(R.id.article_detail_comment_bottom)
    RelativeLayout articleDetailCommentBottom;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.item_send)
    TextView itemSend;
    @BindView(R.id.item_edit_layout)
    LinearLayout itemEditLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.thread_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    /**
     * The WebView that hosts the thread template; it is also the swipe target, so pull gestures on
     * it drive onRefresh and onLoadMore.
     */
    @BindView(R.id.swipe_target)
    ArticleWebView threadHtmlWv;
    @BindView(R.id.thread_like_iv)
    TextViewPlus threadLikeIv;
    @BindView(R.id.thread_share_iv)
    TextViewPlus threadShareIv;
    @BindView(R.id.new_comment_count)
    TextView newCommentCount;
    @BindView(R.id.bottom_comment_ll)
    LinearLayout bottomCommentLl;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.item_edit_clear)
    ImageView itemEditClear;
    @BindView(R.id.item_edit)
    EditTextPlus itemEdit;
    /**
     * Holder that VideoChromeClient fills with the page's full-screen video view and empties again
     * when the video leaves full screen.
     */
    @BindView(R.id.thread_video_fullView)
    FrameLayout videoFullView;
    /**
     * After the detail has been bound, this value is passed to the page's scrollToComment through
     * toJsArgument.
     */
    private String threadPid; //根据Pid 跳转到目标位置
    String articleId; //帖子ID
    ShareModel shareModel;
    /**
     * Chooses what submitReport reports: true (set from the link menu) reports one reply using
     * reportThreadId, false (set from the more menu) reports the whole thread using articleId.
     */
    boolean reportPost; //举报回复
    /**
     * 分页
     */
    private int curPage = 1;
    /**
     * Page to return to if a PAGE_RESET request fails; showJumpPageDialog and the PAGE_ID start
     * path set it before jumping.
     */
    private int lastPage;
    /**
     * 启动标记
     */
    private String pageId; //起始页
    /**
     * 表情
     */
    private boolean faceShown = false;
    /**
     * 当前表情页
     */
    private int facePage = 0;
    /**
     * 只看楼主标记
     */
    private boolean landscape;
    /**
     * 帖子总页数
     */
    private int totalPage;
    /**
     * 版块名称
     */
    private String threadName;
    /**
     * 软键盘管理类
     */
    private InputMethodManager inputMethodManager;
    /**
     * 保存帖子详情全局对象
     */
    ThreadDetailModel.DataBean.ThreadBean threadBean;
    /**
     * 全局的Context
     */
    Application application;
    /**
     * 表情数据
     */
    private ArrayList<String> faceTexts;
    /**
     * 帖子作者ID
     */
    private String authorId;
    /**
     * 版块ID
     */
    String fid;
    /**
     * Zero means a plain reply; any other value is sent as repquote so the new comment quotes that
     * floor. It is reset after a successful send, on send error, and when the editor is closed
     * with empty text.
     */
    int repquote;//引用回复的楼层
    String formhash;
    /**
     * 帖子pid
     */
    private String pid;
    /**
     * Passed to the editor as SPECIAL when editing; bindThreadData overwrites this default with
     * the value from the detail response.
     */
    private String special = "1";
    /**
     * 广告
     */
    private int adTop;                                                //广告与顶部距离
    private ViewGroup adContainer;
    /**
     * Loader created on each showExpressAd call; adView holds the one ad currently rendered, and
     * it is destroyed before a replacement is stored and again in onDestroy.
     */
    private NativeExpressAD adLoader;
    private NativeExpressADView adView;
    private boolean adShown;
    private AlertDialog reportDialog;
    private EditText reportContent;
    /**
     * 窗体参数
     */
    private WindowManager.LayoutParams windowParams;
    private int orderType;
    /**
     * Pixel scroll position past which the title switches to page mode on page 1; stays 0 (and so
     * disables the switch) until the page reports its coordinate.
     */
    private double scrollThreshold;                                    //标题栏滑动消失阈值
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a video is shown full screen; inCustomView and the back key rely on
     * it.
     */
    private View fullScreenView;
    /**
     * Zero-based index last chosen in the jump dialog.
     */
    private int navigationIndex = 0;
    /**
     * Label text of the checked radio button in the report dialog; submitReport passes it to
     * ReportTypeParser for the type field.
     */
    private String reportType = "";
    /**
     * True when the title shows the page position, false when it shows the board name; it also
     * decides whether tapping the title opens the board list and whether showExpressAd places an
     * ad.
     */
    boolean titleShown = false;
    /**
     * Id sent when reporting; showLinkMenu sets it to the tapped reply's id and submitReport
     * overwrites it with articleId for a thread report.
     */
    private String reportThreadId;
    /**
     * Built from the navigation command's "status,lng,lat" arguments; shareThread reads its status
     * to start navigation after a qualifying share.
     */
    private ThreadDetailModel.DataBean.ThreadBean.ShareBean navigationShare;
    /**
     * 导航管理器
     */
    private NavigationManager navigationManager;
    /**
     * True while the comment editor is open in multi-line mode; the EDIT_FLAG extra can open it as
     * soon as the thread binds.
     */
    private boolean editMode;
    /**
     * True while a detail request is in flight; toggleLandscape ignores taps during that time so
     * two reloads cannot overlap.
     */
    private boolean loadingDetail;
    /**
     * Position of the chosen entry in the sort dialog, kept so the dialog reopens with the same
     * row selected.
     */
    private int orderIndex = 0;
    /**
     * Order type picked in the sort dialog; it is copied to orderType only when it differs, which
     * triggers a reload.
     */
    private int pendingOrderType = -1;
    /**
     * Guards against duplicate like requests; set before doAction and cleared by the response and
     * error handlers of praisePost and likeThread.
     */
    boolean likeBusy = false;
    private boolean landscapeLocked = false;
    /**
     * Start of the viewing time that recordRockon measures on destroy.
     */
    private long startTime;
    /**
     * One-based font level stored in preferences (default 2); the size slider is zero-based, so it
     * is stored as position + 1 and pushed to HDY.fontSizeSet.
     */
    int textSize = 2;
    /**
     * Rating dialog currently shown, if any; onRateResult and onDestroy dismiss it.
     */
    ScoreDialog rateTask;
    /**
     * Set in onDestroy so a late focus change on the editor does not open login or the keyboard
     * after teardown.
     */
    private boolean destroyed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thread_html;
    }

    /**
     * Reads the intent extras, wires every listener, configures the WebView and loads the local
     * template; no network request starts here, because the detail load waits until the template
     * reports it has finished loading.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("ARTICLE_ID"); //帖子ID
        threadPid = getIntent().getStringExtra("THREAD_PID"); //根据Pid 跳转到目标位置
        pageId = getIntent().getStringExtra("PAGE_ID"); //起始页
        editMode = getIntent().getBooleanExtra("EDIT_FLAG", false);
        Intent intent = getIntent();
        // A VIEW intent from a browser or another app replaces the article id with a query
        // parameter of the incoming URI.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) { //外链跳转
            Uri uri = intent.getData();
            if (uri != null) {
                //从其他应用或浏览器跳转
                articleId = uri.getQueryParameter("");
                LogUtil.e("getQuery", uri.getQuery());
            }

        }
        /*
         *  顶部
         */
        showTitleBar(true, R.string.detail);
        // The title bar's share slot is reused as the more-menu button; its click reaches onClick
        // and opens showMoreMenu.
        titleBarShare.setVisibility(View.VISIBLE);
        titleBarShare.setImageResource(R.drawable.icon_look_more);
        titleBarShare.setOnClickListener(this);
        context = ContextUnwrapper.getContext(this);
        application = AppContext.application;

        // Retry after an error reloads the detail without the author filter.
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadThreadData(articleId, "-1");
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        newCommentCount.setOnClickListener(this);

        threadShareIv.setOnClickListener(this);

        // 表情
        CommonUtils.setRippleBackground(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);
        // 评论
        articleDetailCommentBottom.setVisibility(View.GONE);
        articleDetailCommentBottom.setOnClickListener(this);

        // 初始化数据
        windowParams = getWindow().getAttributes();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 表情
        faceTexts = new ArrayList<>();
        // faceTexts holds the emoji tokens in grid order; the global index computed in
        // createFaceGrid selects from it.
        Collections.addAll(faceTexts, AppConstants.FACE_TEXTS);
        initFacePager();

        //点赞
        RxView.clicks(threadLikeIv)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(o -> {
                MobclickAgent.onEvent(context, "catch006");
                if (AppUpdater.requireLogin(this, true) && !likeBusy) {
                    likeBusy = true;
                    doAction("recommend", null);
                }
            });

        //评论
        RxView.clicks(itemSend)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(o -> {
                MobclickAgent.onEvent(context, "catch001");
                doAction("send", null);
            });

        // 监听返回键
        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE || faceShown) {
                        // 表情开启
                        faceLl.setVisibility(View.GONE);
                        faceShown = false;
                        return true;
                    }
                }
                return false;
            }
        });

        // 表情输入框内容改变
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
        // Focusing the editor needs a logged-in user, otherwise login opens instead; with a user
        // it removes the hint icon, dims the overlay and switches to comment mode.
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                com.norvetra.util.log.LogUtil.d("onFocusChange" + hasFocus);
                if (hasFocus && !destroyed) {
                    if (DataModel.getInstance().getUser() == null) gotoLogin();
                    else {
                        itemEdit.setCompoundDrawables(null, null, null, null);
                        articleDetailCommentBottom.setClickable(true);
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        setCommentMode(hasFocus);
                    }
                }
            }
        });

        itemEdit.setOnClickListener(this);

        // A second watcher that calls setCommentMode on every text change.
        itemEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 动态设置键盘的样式
                boolean hasContent = !s.equals("");
                setCommentMode(hasContent);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // From Lollipop on, third-party cookies must be enabled per WebView, so both cookie
        // settings are applied here for the thread page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(threadHtmlWv, true);
        }
        final WebSettings settings = threadHtmlWv.getSettings();
        settings.setJavaScriptEnabled(true);
        // Network images stay blocked until the template has finished loading; onLoadFinish
        // unblocks them just before the data is pushed in.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // Kept in a field because hideCustomView calls it directly when back is pressed during a
        // full-screen video.
        chromeClient = new VideoChromeClient();
        threadHtmlWv.setWebChromeClient(chromeClient);
        // 帖子详情
        threadHtmlWv.loadUrl("file:///android_asset/thread.html");

        articleDetailCommentBottom.setFocusable(false);
        articleDetailCommentBottom.setClickable(false);

        threadHtmlWv.setWebViewClient(new ThreadWebViewClient(this));

        // Once the template is ready, images are unblocked and the detail is loaded unfiltered
        // ("-1"); depending on a Build.MODEL check this happens at once or after a 300 ms Handler
        // delay.
        threadHtmlWv.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                if (!"".equals(Build.MODEL) && !"".equalsIgnoreCase(Build.MODEL)) {
                    settings.setBlockNetworkImage(false);
                    loadThreadData(articleId, "-1");
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settings.setBlockNetworkImage(false);
                            loadThreadData(articleId, "-1");
                        }
                    }, 300);
                }
            }
        });
        // The stored font size is applied to the page in ThreadWebViewClient.onPageFinished.
        textSize = PrefsUtil.getInt(this, "system_status", "textSize", 2);
        if (titleBarTitle != null) {
            // A title in "current/total" form other than 1/1 opens the jump dialog; otherwise,
            // when the title shows the board name, it opens the board's thread list for fid. For
            // example "2/5" opens the jump dialog, while "1/1" in page mode does nothing.
            titleBarTitle.setOnClickListener(v -> {
                String title = titleBarTitle.getText().toString().trim();
                if (title != null && title.contains("/") && !title.equals("1/1")) {
                    showJumpPageDialog();
                } else if (!titleShown) {
                    SkipHelper.openThreadSubList(fid, application);
                }
            });
        }

        // The arrow next to the title behaves exactly like a tap on the title.
        mTitleBarTitleArrow.setOnClickListener(v -> titleBarTitle.performClick());

        // Only on page 1 and only after the page has reported scrollThreshold: above it the title
        // shows the page position, below it the board name, and titleShown prevents repeating the
        // same update. With a threshold of 300 px, scrolling to 350 switches to page mode and back
        // to 250 restores the name.
        threadHtmlWv.setOnScrollChangeListener(new ArticleWebView.OnScrollListener() {
            @Override
            public void onScrolled(View scrollView, int scrollX, int scrollY, int oldX, int oldY) {

                if (scrollThreshold > 0 && curPage == 1) {
                    if (scrollY > scrollThreshold) {
                        if (!titleShown) {
                            updateTitleBar(true);
                            LogUtil.e(" setTitle(true)");
                        }
                    } else {
                        if (titleShown) {
                            updateTitleBar(false);
                            LogUtil.e(" setTitle(false)");
                        }
                    }
                }

            }
        });

        // 读取浏览统计
        ThreadPools.getPrimaryExecutor().execute(() -> mStatisticsBean = StatisticsHelper.getStatistics());

        // Baseline for the viewing time that recordRockon reports.
        startTime = System.currentTimeMillis();
    }

    /**
     * 启动器（调后台接口获取帖子详情）
     */
    private void loadThreadData(String article_id, final String authorId) {
        // Requests the thread detail; authorId "-1" means no author filter and also enables the
        // missing-thread check. On success the thread is bound first and comments are loaded after
        // it, because loadComments and later actions depend on the fields bindThreadData sets.
        loadingDetail = true;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("", article_id);
        ApiRequests.getThreadDetail(map)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((ThreadDetailModel) t);
                }

                public void handleResult(@NonNull ThreadDetailModel threadDetailModel) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (threadDetailModel.getCode() == 200) {
                        mainMultiplestatusview.showContent();
                        // Only for unfiltered loads, a missing thread or an author equal to the
                        // text "null" shows a toast and loads no comments.
                        if ("-1".equals(authorId) && (threadDetailModel.getData().getThread() == null
                            || threadDetailModel.getData().getThread().getAuthor().equals("null"))) {
                            CommonUtils.showToast("");
                        } else {
                            bindThreadData(threadDetailModel, authorId);
                            // A PAGE_ID above 1 jumps there once: with "3", curPage becomes 3,
                            // lastPage 1, and a PAGE_RESET request is sent; if it fails curPage
                            // falls back to 1. pageId is then cleared so later reloads take the
                            // normal path.
                            if (CommonUtils.isNotEmpty(pageId) && Integer.valueOf(pageId) > 1) {
                                curPage = Integer.valueOf(pageId);
                                lastPage = 1;
                                loadComments(PAGE_RESET, "-1");
                                pageId = null;
                            } else {
                                // Normal path: first page of comments with the same author filter
                                // as the detail.
                                loadComments(PAGE_NEXT, authorId);
                            }

                        }
                    } else {
                        // A non-200 code shows the error view and the server message, and releases
                        // loadingDetail so toggles work again.
                        loadingDetail = false;
                        mainMultiplestatusview.showError();
                        CommonUtils.showToast(threadDetailModel.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingDetail = false;
                    mainMultiplestatusview.showError();
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Registered so the request is disposed together with the activity's other
                    // subscriptions.
                    disposables.add(d);
                }
            });
    }

    /**
     * 绑定web数据
     *
     * @param model   初始化参数
     * @param userUID 跳转的目标用户ID
     */
    private void bindThreadData(ThreadDetailModel model, String userUID) {
        // Stores thread-level state from the response and pushes the whole data object into the
        // page through HDY.contentData. Runs before any comment request, so authorId, pid and fid
        // are set before replies, sharing or editing use them.
        if (model.getData().getThread() != null) {
            threadBean = model.getData().getThread(); // <-帖子
        }
        formhash = model.getData().getFormhash();
        // A thread the user already liked shows the liked icon and colour and cannot be clicked
        // again.
        if (threadBean != null && ("1".equals(threadBean.getYes_support()))) {
            Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 15), CommonUtils.dp2px(AppContext.application, 17));
            threadLikeIv.setCompoundDrawables(drawable, null, null, null);
            threadLikeIv.setClickable(false);
            threadLikeIv.setTextColor(getResources().getColor(R.color.comment_liked));
        }
        shareModel = model.getData().getShare();
        special = model.getData().getSpecial();


        articleDetailCommentBottom.setVisibility(View.VISIBLE);
        // The like count is shown only when positive, otherwise the label is left empty;
        // likeThread later reads this text to increment it.
        if (threadBean != null && threadBean.getRecommends() > 0) {
            threadLikeIv.setText("" + threadBean.getRecommends());
        } else {
            threadLikeIv.setText("");
        }
        try {
            if (model.getData().getThread() != null) {
                images = model.getData().getThread().getImages();//图片
            }
            // Gson serialises the data object and JSONObject re-parses it, so the string
            // concatenated into the javascript: call is a valid JS object literal.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(model.getData())); //讲字符串类型的内容转化为json格式数据
            if (model.getData().getThread() != null) {
                authorId = this.threadBean.getAuthorid();
                pid = this.threadBean.getPid();
                fid = model.getData().getFid();
                threadName = model.getData().getName();//版块名称
                // A thread without manage info leaves the title bar's manage button unchanged.
                if (threadBean.getManage() != null) {
                    updateManageButton();
                }
                threadHtmlWv.loadUrl("javascript:HDY.contentData" + "(" + jsonObject + ")");
                LogUtil.e("setThreadData", "javascript:contentData: ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Restores the editor state requested by the EDIT_FLAG extra, opening the keyboard when it
        // is true.
        setCommentMode(editMode);
        updateTitleBar();

        loadingDetail = false;
        // toJsArgument keeps a numeric pid unquoted and quotes anything else before it is placed
        // into the script.
        if (CommonUtils.isNotEmpty(threadPid)) {
            threadHtmlWv.loadUrl("javascript:scrollToComment(" + toJsArgument(threadPid) + ")");
        }
        // Pull-down is off here because the detail is always page 1. On the first bind totalPage
        // is still 0, so curPage 1 >= 0 disables load more until loadComments sets the real total
        // and enables it again.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        if (curPage >= totalPage) {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    /**
     * Shows the page position whenever curPage is above 1; on page 1 it shows the position only
     * when called with true (the scroll listener past the threshold) and the board name otherwise.
     * Calling with no argument on page 1 shows the name.
     */
    private void updateTitleBar(boolean... showTitle) {
        if (curPage > 1) {
            showPageTitle();
        }
        if (!(curPage > 1)) {
            if (showTitle.length > 0 && showTitle[0]) {
                showPageTitle();
            } else {
                showTitle();
            }
        }

    }

    /**
     * Board-name mode: plain title with a right arrow; tapping it opens the board's thread list.
     */
    private void showTitle() {
        setTitleText(threadName);
        titleBarTitle.setCompoundDrawables(null, null, null, null);
        mTitleBarTitleArrow.setImageResource(R.drawable.arrow_right_black);
        mTitleBarTitleArrow.setVisibility(View.VISIBLE);
        titleShown = false;
    }

    /**
     * Page mode: formats curPage and totalPage into the title and shows a down-arrow drawable to
     * hint that tapping opens the jump dialog.
     */
    private void showPageTitle() {
        mTitleBarTitleArrow.setVisibility(View.GONE);

        setTitleText(String.format("", curPage, totalPage));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_black);
        drawable.setBounds(0, CommonUtils.dp2px(this, 2), CommonUtils.dp2px(this, 14), CommonUtils.dp2px(this, 10));
        titleBarTitle.setCompoundDrawables(null, null, drawable, null);
        titleBarTitle.setCompoundDrawablePadding(CommonUtils.dp2px(this, 3));
        titleShown = true;
    }

    /**
     * set the comment mode
     *
     * @param commentMode true 评论模式
     */
    private void setCommentMode(boolean commentMode) {
        // true hides like, share, divider and count and shows send, the emoji button and the
        // keyboard; false reverses this and hides the keyboard. The comment count returns only
        // when the thread's reply count is not "0".
        if (commentMode) {// 评论模式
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
            if (threadBean != null && !threadBean.getReplies().equals("0")) {
                newCommentCount.setVisibility(View.VISIBLE);
            }
            itemSend.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * 评论后回调刷新web顶部
     */
    @Override
    public void onRateResult(Object result) {
        // ScoreDialog callback after a rating: the result is serialised with Gson and re-parsed so
        // HDY.addThreadRate receives a JSON literal, then the dialog is dismissed and cleared. If
        // parsing fails, the dialog stays open.
        String threadRate = new Gson().toJson(result);//将解析评分数据转化成字符串
        JSONObject jsonObject = null;//2-1-1 将字符串转化为json格式
        try {
            jsonObject = new JSONObject(threadRate);
            threadHtmlWv.loadUrl("javascript:HDY.addThreadRate " + "(" + jsonObject + ")");//javascript
            LogUtil.e("javascript:HDY.addThreadRate " + "(" + jsonObject + ")");
            if (rateTask != null) {
                rateTask.dismiss();
                rateTask = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onEvaluateUpdated(List<ThreadCommentBean.DataBean.ThreadBean.EvaluateScoreBean> evaluateScoreBeanList) {
        // Only the first element's total rate and pid are sent to stateChange, so the list must
        // hold at least one entry.
        threadHtmlWv.loadUrl("javascript:stateChange('shang-post'," + evaluateScoreBeanList.get(0).getTotoal_rate() + "," + evaluateScoreBeanList.get(0).getPid() + ")");
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    /**
     * 获取上一页帖子所有评论
     */
    @Override
    public void onRefresh() {
        // Pull-down loads the previous page: on page 1 it only stops the spinner; otherwise
        // curPage is decremented before loading, and loadComments re-increments it if the request
        // fails.
        if (curPage <= 1) {
            if (mSwipeToLoadLayout != null) mSwipeToLoadLayout.setRefreshing(false);
        } else {
            curPage--;
            loadPage(PAGE_PREVIOUS);
        }
    }

    /**
     * Routes by the already updated curPage: above 1 only comments are fetched with the given
     * type; page 1 refetches the whole detail, which then loads its own first comment page and
     * ignores the type. The author filter is applied when landscape is true. Going from page 2
     * back to 1 therefore reloads the detail.
     */
    private void loadPage(int nextPage) {
        if (curPage > 1) {
            if (landscape) {
                loadComments(nextPage, authorId);
            } else {
                loadComments(nextPage, "-1");
            }
        } else {
            if (landscape) {
                loadThreadData(articleId, authorId);
            } else {
                loadThreadData(articleId, "-1");
            }
        }
    }

    /**
     * 获取下一页帖子所有评论
     */
    @Override
    public void onLoadMore() {
        // Pull-up loads the next page unless curPage already reached totalPage; the increment
        // happens first and is undone by loadComments on failure, for example 3 to 4 and back to
        // 3.
        if (curPage >= totalPage) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            curPage++;
            loadPage(PAGE_NEXT);
        }
    }

    /**
     * 初始化表情
     */
    private void initFacePager() {
        // Builds two emoji grid pages inside the JazzyViewPager and links the circle indicator;
        // facePage tracks the visible page so a grid click can compute the global emoji index. The
        // panel starts hidden.
        List<View> facePages = new ArrayList<>();
        // 添加每一页的表情
        for (int page = 0; page < 2; page++) {
            facePages.add(createFaceGrid(page));
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(facePages, facePager);
        facePager.setAdapter(pagerAdapter);
        facePager.setCurrentItem(facePage);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        CirclePageIndicator circleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        circleIndicator.setViewPager(facePager);
        pagerAdapter.notifyDataSetChanged();

        faceLl.setVisibility(View.GONE);

        // The listener is set on the indicator, which reports page changes; the index is stored
        // for createFaceGrid's click handler.
        circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Emoji panel container, shown and hidden by the emoji button, the overlay tap, the editor
     * click, the back key and a successful send.
     */
    @BindView(R.id.face_ll)
    LinearLayout faceLl;

    /**
     * Inflates one grid page backed by a FaceAdapter for that page. The item at index
     * FACES_PER_PAGE acts as a delete key; any other item inserts the emoji at the cursor.
     */
    private GridView createFaceGrid(int page) {
        GridView faceGV = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        faceGV.setSelector(new ColorDrawable(Color.TRANSPARENT));

        FaceAdapter faceAdapter = new FaceAdapter(this, page);
        faceGV.setAdapter(faceAdapter);

        faceGV.setOnTouchListener(createFaceTouchListener());

        faceGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == AppConstants.FACES_PER_PAGE) {
                    // The whole bracketed token is removed only when the cursor is at the very end
                    // and the text ends with "]", because substring(cursor - 1) runs to the end of
                    // the text; it then deletes from the last "[" to the cursor. For "ab]c" with
                    // the cursor at 3, substring gives "]c", so one character is deleted.
                    int iCursorEnd = itemEdit.getSelectionStart();
                    String sInput = itemEdit.getText().toString();

                    if (iCursorEnd > 0) {
                        if ("]".equals(sInput.substring(iCursorEnd - 1)) && sInput.lastIndexOf("[") >= 0) {
                            int iTempPos = sInput.lastIndexOf("[");
                            itemEdit.getText().delete(iTempPos, iCursorEnd);
                        } else {
                            itemEdit.getText().delete(iCursorEnd - 1, iCursorEnd);
                        }
                    }
                } else {
                    Bitmap bitmap = null;
                    // Global emoji index: page 1, cell 3 gives FACES_PER_PAGE + 3, which selects
                    // both the bitmap and the token in faceTexts.
                    int newPosition = facePage * AppConstants.FACES_PER_PAGE + position;
                    try {
                        // An index outside the bitmap list is caught and leaves bitmap null, which
                        // falls back to inserting the token as plain text.
                        if (DataModel.getInstance().getBitmaps().size() >= newPosition - 1) {
                            bitmap = DataModel.getInstance().getBitmaps().get(newPosition);
                        }
                    } catch (IndexOutOfBoundsException exception) {
                        exception.printStackTrace();
                    }

                    // The bitmap is scaled to 22 dp and attached as an ImageSpan over the token
                    // from its first "[" to its first "]", so the editor shows an image while the
                    // text still holds the token that is sent.
                    if (bitmap != null) {
                        Bitmap bitmap1 = ImageUtils.scaleTo22Dp(application, bitmap);
                        ImageSpan span = new ImageSpan(ThreadHtmlActivity.this, bitmap1);
                        String temp = faceTexts.get(newPosition);
                        SpannableString ss = new SpannableString(temp);
                        ss.setSpan(span, temp.indexOf('['), temp.indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // 在光标所在处插入表情
                        int selection = itemEdit.getSelectionStart();
                        itemEdit.getText().insert(selection, ss);
                    } else {
                        // Fallback when no bitmap exists: the token is inserted into the plain
                        // text at the cursor and the cursor is moved just past it.
                        String sinput = itemEdit.getText().toString();
                        int cursor = itemEdit.getSelectionStart();
                        StringBuilder temp = new StringBuilder(sinput);
                        if (faceTexts != null || faceTexts.size() > newPosition) {
                            try {
                                temp.insert(cursor, faceTexts.get(newPosition));
                                itemEdit.setText(temp.toString());
                                itemEdit.setSelection(cursor + faceTexts.get(newPosition).length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        return faceGV;
    }

    /**
     * Returning true for ACTION_MOVE stops the grid from scrolling, while taps still reach the
     * item click listener.
     */
    private View.OnTouchListener createFaceTouchListener() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * H5 url命令处理
     */
    private boolean handleUrlCommand(String messag) {
        // Handles a URL the page navigated to. Branches are tested in order by substring match, so
        // the first matching marker wins, and most of them read their argument from the text after
        // the first "=". Returning true means the URL was consumed and the WebView must not
        // navigate; false sends ordinary links to BaseWebViewClient.
        Log.e("BaseWebViewClient", "estimateManipulate: " + messag);
        if (messag.contains("")) {
            // Follow action: the number after "=" is the relation action; 1 or 3 removes the
            // relation and any other value adds it, for example "=2" adds. Without a token the
            // login screen opens instead.
            int action = Integer.valueOf(messag.substring(messag.indexOf("=") + 1));
            if (!TextUtils.isEmpty(AppConstants.token)) {
                if (threadBean != null) {
                    if (action != 1 && action != 3)
                        AppUpdater.setUserRelation("add", threadBean.getAuthorid(), action, threadHtmlWv);
                    else
                        AppUpdater.setUserRelation("del", threadBean.getAuthorid(), action, threadHtmlWv);
                }
            } else {
                gotoLogin();
            }
        } else if (messag.contains("")) {
            MobclickAgent.onEvent(context, "catch007");
            String id = messag.substring(messag.indexOf("=") + 1);
            // Image viewer: the argument is the index of the tapped image, and the thread's images
            // are converted to Picture objects for PictureActivity. Needs threadBean to be set.
            ArrayList<Picture> alPicture = CommonUtils.toPictureList(threadBean.getImages());
            Intent intent = new Intent(application, PictureActivity.class);
            intent.putParcelableArrayListExtra("PICTURE_LIST", alPicture);
            intent.putExtra("POSITION", Integer.parseInt(id));
            startActivity(intent);
        } else if (messag.contains("")) {
            // Thread like from inside the page; likeBusy drops a second tap while a request is
            // pending.
            if (DataModel.getInstance().getUser() != null) {
                if (likeBusy) return true;
                likeBusy = true;
                doAction("recommend", null);
            } else {
                gotoLogin();
            }
        } else if (messag.contains("")) {
            MobclickAgent.onEvent(context, "catch011");

            // Reply like: the first comma-separated field of the argument is the post id given to
            // praisePost.
            if (DataModel.getInstance().getUser() != null) {
                if (likeBusy) return true;
                likeBusy = true;
                doAction("support", messag.substring(messag.indexOf("=") + 1).split(",")[0]);
            } else {
                gotoLogin();
            }
        } else if (messag.contains("")) {
            showLinkMenu(messag);
        } else if (messag.contains("")) {
            MobclickAgent.onEvent(context, "catch012");
            if (DataModel.getInstance().getUser() != null) {
                // Reply to a floor: the argument is "floor,encodedName"; the decoded name goes
                // into the hint and the floor into repquote, so "=12,..." quotes floor 12. A
                // non-numeric floor throws NumberFormatException, which is not caught here.
                String[] arrs = messag.substring(messag.indexOf("=") + 1).split(",");
                itemEdit.requestFocus();
                itemEdit.performClick();
                if (arrs.length > 1 && CommonUtils.isNotEmpty(arrs[1])) {
                    Uri.decode(arrs[1]);
                    itemEdit.setHint("" + Uri.decode(arrs[1]) + "");
                }
                repquote = Integer.parseInt(arrs[0]);// 回复楼中楼
            } else {
                gotoLogin();
            }
        } else if (messag.contains("")) {
            MobclickAgent.onEvent(context, "catch009");
            // Opens the list of users who liked the thread.
            openLikeList();
        } else if (messag.contains("")) {

        } else if (messag.contains("")) {


        } else if (messag.contains("")) {

            MobclickAgent.onEvent(context, "catch008");
            if (DataModel.getInstance().getUser() == null) {
                gotoLogin();
                return true;
            }
            // Rating dialog for the thread itself (null post argument); onRateResult receives its
            // result through the callback.
            rateTask = new ScoreDialog(this, threadBean.getTid(), threadBean.getPid(), null);
            rateTask.show();
            rateTask.setCallback(this);

        } else if (messag.contains("")) {
            showLinkMenu(messag);
        } else if (messag.contains("")) {//赞赏名单
            // Reward list for the post id after "=".
            openShangList(messag.substring(messag.indexOf("=") + 1));
        } else if (messag.contains("")) {//赞赏名单
            openShangList(messag.substring(messag.indexOf("=") + 1));
        } else if (messag.contains("")) {
            MobclickAgent.onEvent(context, "catch013");
            if (DataModel.getInstance().getUser() != null) {
                // Delete-reply confirmation: the first button only closes it, the second closes it
                // and deletes the post whose id follows "=".
                final NiftyDialogBuilder dialog = new NiftyDialogBuilder(this, R.style.dialog_untran);
                dialog.withTitle((CharSequence) "").withTitleColor("")
                    .withMessage((CharSequence) "").withMessageColor("").withDialogColor("")
                    .setCancelableOnTouchOutside(true).withEffect(DialogAnimation.Shake)
                    .withButton1Text((CharSequence) "").withButton2Text((CharSequence) "")
                    .setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            String id = messag.substring(messag.indexOf("=") + 1);
                            deletePost(id);
                        }
                    }).show();
            } else {
                gotoLogin();
            }
        } else if (messag.contains("")) {
            // Opens the comment editor without quoting a floor.
            itemEdit.requestFocus();
            itemEdit.performClick();
        } else if (messag.contains("")) {
            applyDigest(messag.substring(messag.indexOf("=") + 1));

        } else if (messag.contains("")) {
            // The argument is handed to loadImageToWebView with the disposables, so those requests
            // are disposed with the activity.
            String arraystring = messag.substring(messag.indexOf("=") + 1);
            try {
                AppUpdater.loadImageToWebView(arraystring, application, threadHtmlWv, disposables);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messag.contains("")) {
            // Opens the video screen only for an index inside the thread's video list whose origin
            // is "1".
            int position = Integer.parseInt(messag.substring(messag.indexOf("=") + 1)); //获取当前点击的视频对应位置
            if (threadBean != null && threadBean.getVideo().size() > position && "1".equals(threadBean.getVideo().get(position).getOrigin())) {
                ShopVideoActivity.start(this, threadBean.getVideo().get(position), "");
            }
        } else if (messag.contains("")) {
            // Navigation: the argument is "status,lng,lat"; with fewer than three fields the share
            // bean stays empty and nothing happens. Status "1" starts navigation at once, status
            // "2" first asks for a share, and shareThread starts navigation after the share
            // succeeds. The manager is created only once a thread is bound.
            String arraystring = messag.substring(messag.indexOf("=") + 1);
            String[] array = arraystring.split(",");
            navigationShare = new ThreadDetailModel.DataBean.ThreadBean.ShareBean();
            if (array.length >= 3) {
                navigationShare.setStatus(array[0]);
                navigationShare.setLng(array[1]);
                navigationShare.setLat(array[2]);
            }
            if (threadBean != null) {
                navigationManager = new NavigationManager(this, navigationShare);
            }
            if (navigationManager != null && navigationShare != null && "1".equals(navigationShare.getStatus())) {
                navigationManager.startNavigation();
            } else if (navigationShare != null && "2".equals(navigationShare.getStatus())) {
                showShareLockDialog();
            }
        } else if (messag.contains("haodiaoyu://postsCoordinates")) { //标题栏处理
            // The page reports the title-bar scroll coordinate in dp; a positive value becomes
            // scrollThreshold in pixels (for example 180 dp through dp2px), and unparsable text is
            // caught and ignored.
            String scrollHeight = messag.substring(messag.indexOf("=") + 1);
            try {
                Double scrollHerg = Double.valueOf(scrollHeight);
                if (scrollHerg > 0) {
                    scrollThreshold = CommonUtils.dp2px(application, scrollHerg.floatValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messag.contains("")) {
            // Ad position in dp: a positive value becomes adTop in pixels and triggers
            // showExpressAd.
            String adHerg = messag.substring(messag.indexOf("=") + 1);
            try {
                Double adHeight = Double.valueOf(adHerg);
                if (adHeight > 0) {
                    adTop = CommonUtils.dp2px(application, adHeight.floatValue());
                    showExpressAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messag.contains("")) {
            showCommentSortDialog();
        } else {
            // Not a command this screen knows, so the default WebView client handles it.
            return false;
        }
        return true;
    }

    /**
     * Places a native ad only while the title shows the board name. One container is inflated and
     * reused, detached from any old parent, overlaid on the WebView and shifted down by adTop plus
     * 10 dp. Two ads are requested; the first returned is rendered, the page is told the slot is
     * 100 tall, and closing it sets the slot to 0.
     */
    private void showExpressAd() {
        if (!titleShown) {
            if (adContainer == null) {
                adContainer = (ViewGroup) LayoutInflater.from(application)
                    .inflate(R.layout.item_express_ad_thread, null);
            }

            final ViewGroup container = (ViewGroup) adContainer.findViewById(R.id.express_ad_container);
            if (adContainer.getParent() != null) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            threadHtmlWv.addView(adContainer);
            adContainer.setTranslationY(adTop + CommonUtils.dp2px(application, 10));
            adLoader = NativeAdHelper.createNativeAdWithPlacement(this, new AdListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    try {
                        super.onADLoaded(list);
                        if (!ListUtils.isEmpty(list)) {
                            // The previously rendered ad view is destroyed before the new one
                            // replaces it.
                            if (adView != null) {
                                adView.destroy();
                            }
                            adView = list.get(0);
                            if (adView != null && threadHtmlWv != null) {
                                adView.setAdSize(new ADSize(ADSize.FULL_WIDTH, 100));
                                NativeAdHelper.renderAdView(adView, container);
                                threadHtmlWv.loadUrl("javascript:HDY.setTecentAdSize( " + 100 + ")");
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
                    if (threadHtmlWv != null) {
                        threadHtmlWv.loadUrl("javascript:HDY.setTecentAdSize( " + 0 + ")");
                    }
                }
            }, "");

            // Loading starts only when ads are enabled, the loader exists and the activity is
            // still alive.
            if (NativeAdHelper.isAdEnabled() && adLoader != null && threadHtmlWv != null && !isFinishing()) {
                adLoader.loadAD(2);
            }
        }
    }

    /**
     * 赞赏名单界面
     *
     * @param pid 为空时使用帖子的pid
     */
    private void openShangList(String pid) {
        // Opens the reward list for the given post; a null pid falls back to the thread pid stored
        // by bindThreadData, though both callers here pass substring results, which are never
        // null.
        Intent i = new Intent(this, ShangListActivity.class);
        i.putExtra("", articleId);
        if (pid != null) {
            i.putExtra("PID", pid);
        } else {
            i.putExtra("PID", this.pid);
        }
        startActivity(i);
    }

    /**
     * 仅限朋友圈和QQ空间导航栏提示框
     */
    private void showShareLockDialog() {
        // Tells the user navigation requires a share; confirming opens the share menu, and a
        // completed share to WEIXIN_CIRCLE or QZONE then starts navigation in shareThread.
        if (this != null && !isFinishing()) {
            DialogHelper.showCustomDialog(new DialogConfig.Builder()
                    .setContext(this).setType(1).setBackgroundRes(R.drawable.dialog_bg_update)
                    .setAnimStyle(R.style.popwin_anim_style).setConfirmText("").setCancelText("")
                    .setContent("仅限朋友圈和QQ空间").setTitle("需要分享后才能查看导航")
                    .setTitleColor(0xFF333333).setContentColor(0xFF333333).build(),
                new DialogHelper.DialogCallback[]{new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        showShareDialog();
                    }

                    @Override
                    public void onCancel() {

                    }
                }});
        }
    }

    /**
     * 楼主精华
     *
     * @param reason
     */
    private void applyDigest(String reason) {
        // An empty argument sends nothing; on code 200 the page is told through stateChange, and
        // the server message is shown in every case.
        if (CommonUtils.isNotEmpty(reason)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("", reason);
            hashMap.put("act", "digset");
            ApiRequests.applyThread(hashMap).safeSubscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@NonNull HttpResult t) {
                    if (t.getCode() == 200) {
                        threadHtmlWv.loadUrl("javascript:stateChange('apply_digest')");
                        Log.e("loadUrl", "onNext: apply_digest");
                    }
                    CommonUtils.showToast(t.getMsg());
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
     * 楼主删楼（后台删除，WEB刷新评论）
     */
    private void deletePost(final String reason) {
        // Deletes one post of this thread; the value passed in is the text after "=" of the delete
        // command. On success the same value is sent to HDY.deletePost so the page removes that
        // post without reloading.
        ApiRequests.deletePost(articleId, reason, "", "")
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@NonNull HttpResult t) {
                    if (t.getCode() == 200) {
                        threadHtmlWv.loadUrl("javascript:HDY.deletePost(" + toJsArgument(reason) + ")");//<-楼主删楼
                        LogUtil.e("javascript:HDY.deletePost(" + reason + ")");
                    }
                    CommonUtils.showToast(t.getMsg());
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }

    /**
     * 获取帖子的评论
     *
     * @param type     0：下一页  1：上一页  -1：跳转页
     * @param authorId "-1" 表示不按作者过滤
     */
    private void loadComments(int type, String authorId) {
        if (isFirstRequest(type)) {
        }
        // Builds the request from curPage, orderType and, unless authorId is "-1", the author
        // filter; the type decides how the result is rendered and how curPage is rolled back on
        // failure.
        HashMap<String, Object> params = new HashMap<>();
        if (!authorId.equals("-1")) {
            params.put("authorid", authorId);
        }
        params.put("", articleId);
        params.put("page", curPage);
        params.put("ordertype", orderType); //评论排序下拉框
        ApiRequests.getThreadPost(params)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((ThreadDetailModel) t);
                }

                public void handleResult(@NonNull ThreadDetailModel threadDetailModel) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    if (threadDetailModel.getCode() == 200) {
                        if (threadDetailModel.getData() != null) {
                            try {
                                // totalPage comes from each comment response, so later page checks
                                // use the newest total.
                                totalPage = threadDetailModel.getData().getTotalpage();
                                LogUtil.e("type  " + type + "  authorId " + authorId + "  curPage " + curPage + " totalPage " + totalPage + "  isaFirstRequest(type)" + isFirstRequest(type));
                                // Any request other than the first page's PAGE_NEXT clears the
                                // rendered comments first, because such pages replace the list
                                // rather than extend it.
                                if (!isFirstRequest(type)) {
                                    threadHtmlWv.loadUrl("javascript:HDY.clearTemplate()");
                                    LogUtil.e("javascript:HDY.clearTemplate()");
                                }
                                // Emoji tokens are replaced in every post before serialising, so
                                // the page receives the converted messages.
                                decodePostMessages(threadDetailModel.getData());
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(threadDetailModel.getData())); //讲字符串类型的内容转化为json格式数据
                                updateTitleBar();
                                if (isFirstRequest(type)) {
                                    threadHtmlWv.loadUrl("javascript:HDY.commentData" + "( " + jsonObject + ")");
                                    LogUtil.e("javascript:HDY.commentData" + "( --)");
                                } else {
                                    // Position passed to the page: 1 for PAGE_PREVIOUS, 2 for
                                    // everything else, so a PAGE_RESET jump (type -1) sends 2.
                                    int index = type == 1 ? 1 : 2;
                                    threadHtmlWv.loadUrl("javascript:HDY.commentData" + "( " + jsonObject + "," + index + ")");
                                    LogUtil.e("javascript:HDY.commentData" + "( --," + index + ")");
                                }
                                // The total comment count from the response fills the badge, which
                                // is hidden when it is zero.
                                int numberComments = threadDetailModel.getData().getTotal();//帖子评论数量
                                if (numberComments > 0) {
                                    Log.e("mThreadBean", "setThreadData: " + numberComments);
                                    newCommentCount.setText("" + numberComments);
                                    newCommentCount.setVisibility(View.VISIBLE);
                                } else {
                                    newCommentCount.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Load more is turned off only after a PAGE_NEXT reaches the last
                            // page; other types re-enable it, and onLoadMore itself stops at
                            // totalPage.
                            if (type == PAGE_NEXT && curPage >= totalPage) {
                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            // Pull-down for earlier pages is available only above page 1.
                            if (curPage <= 1) {
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                    } else {
                        CommonUtils.showToast(threadDetailModel.getMessage());
                        // Undo the page change made before the request: a jump from 2 to 5 goes
                        // back to lastPage 2, a failed next page from 4 back to 3, and a failed
                        // previous page from 2 back to 3.
                        if (type == PAGE_RESET) {
                            curPage = lastPage;
                        } else if (type == PAGE_NEXT) {
                            curPage--;
                        } else if (type == PAGE_PREVIOUS) {
                            curPage++;
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);

                    // The same rollback as a non-200 response, so a network error never leaves
                    // curPage on a page that was not loaded.
                    if (type == PAGE_RESET) {
                        curPage = lastPage;
                    } else if (type == PAGE_NEXT) {
                        curPage--;
                    } else if (type == PAGE_PREVIOUS) {
                        curPage++;
                    }
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }


    /**
     * 帖子详情数据解析
     *
     * @param data
     */
    private void decodePostMessages(ThreadDetailModel.DataBean data) {
        // Converts emoji tokens in place in each post and in its quoted reply; data with no post
        // list is left untouched.
        if (data != null && data.getPostlist() != null) {
            for (ThreadDetailModel.DataBean.PostlistBean threadBean : data.getPostlist()) {
                threadBean.setMessage(EmojiUtil.replaceFacePath(threadBean.getMessage()));
                if (threadBean.getReplay() != null) {
                    threadBean.getReplay().setMessage(EmojiUtil.replaceFacePath(threadBean.getReplay().getMessage()));
                }
            }
        }
    }

    /**
     * True only for PAGE_NEXT while curPage is 1. It reads curPage when called, so the response
     * handler evaluates it against the current page at that moment.
     */
    private boolean isFirstRequest(int type) {
        return type == PAGE_NEXT && curPage == 1;
    }

    /**
     * 数字原样传给 JS，其余按字符串字面量传递
     */
    private static String toJsArgument(String value) {
        // Values made only of digits are inserted as they are, so JS receives a number ("123"
        // becomes 123); anything else is quoted and escaped by JSONObject.quote, and null becomes
        // the literal null.
        if (value == null || TextUtils.isDigitsOnly(value)) {
            return String.valueOf(value);
        }
        return JSONObject.quote(value);
    }

    /**
     * 点赞
     */
    private void praisePost(final String reason) {
        // Likes one reply by id; on code 200 the same id goes to HDY.addPostPraise, otherwise the
        // server message is shown. likeBusy is cleared in both the response and the error path.
        ApiRequests.recommendPost(articleId, reason)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@NonNull HttpResult<FishingThreadModel> t) {
                    likeBusy = false;
                    if (t.getCode() == 200) {
                        threadHtmlWv.loadUrl("javascript:HDY.addPostPraise(" + toJsArgument(reason) + ")");
                    } else {
                        CommonUtils.showToast(t.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    likeBusy = false;
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }

    /**
     * 喜欢用户列表
     */
    private void openLikeList() {
        // With no likes recorded a toast is shown instead of the list; needs threadBean to be set.
        if (threadBean.getLikes() == null || threadBean.getLikes().size() == 0) {
            CommonUtils.showToast("还没有人点赞");
        } else {
            Intent intent = new Intent(this, ThreadFriendActivity.class);
            intent.putExtra("articleId", articleId);
            startActivity(intent);
        }

    }

    /**
     * 喜欢
     *
     * @param articlePid 帖子ID
     * @param pid        未使用
     */
    private void likeThread(final String articlePid, String pid) {
        // Likes the thread. On code 200 the button switches to the liked style, stops being
        // clickable and the shown count goes up by one ("7" becomes 8, an empty label becomes 1).
        // The user's avatar is also sent to the page through stateChange.
        ApiRequests.recommendThread(articlePid)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@NonNull HttpResult t) {
                    likeBusy = false;
                    CommonUtils.showToast(t.getMsg());
                    if (t.getCode() == 200) {
                        // 修改喜欢标志和数量
                        try {
                            Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 15), CommonUtils.dp2px(AppContext.application, 17));
                            threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                            threadLikeIv.setClickable(false);
                            int likeCount = isLikeCountNumeric() ? Integer.parseInt(threadLikeIv.getText().toString()) : 0;
                            threadLikeIv.setText("" + ++likeCount);
                            threadLikeIv.setTextColor(getResources().getColor(R.color.comment_liked));
                            if (DataModel.getInstance().getUser() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().headPhotoUrl)) {
                                threadHtmlWv.loadUrl("javascript:stateChange('like-forum','" + DataModel.getInstance().getUser().headPhotoUrl + "')");
                            }
                            // 添加到列表
                            if (threadBean.getLikes() == null || threadBean.getLikes().size() == 0) {
                                threadBean.setLikes(new ArrayList<ThreadDetailModel.DataBean.ThreadBean.LikesBean>());
                                threadBean.getLikes().add(new ThreadDetailModel.DataBean.ThreadBean.LikesBean());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    likeBusy = false;
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }

    /**
     * True only for non-empty, digit-only label text, so likeThread can parse it without an
     * exception.
     */
    private boolean isLikeCountNumeric() {
        return !TextUtils.isEmpty(threadLikeIv.getText().toString()) && TextUtils.isDigitsOnly(threadLikeIv.getText().toString());
    }

    /**
     * Routes an action name to its request. "del", "add", "report" and "support" return early;
     * after that, null clears formhash (the call made after login), while "elite", "deleteThread",
     * "send" and "recommend" start their requests. extra is used only for the relation and support
     * actions.
     */
    final void doAction(String action, String extra) {
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("del") || action.equals("add")) {
                setUserRelation(action, extra);
                return;
            }
            if (action.equals("report")) {
                submitReport();
                return;
            }
            if (action.equals("support")) {//帖子点赞
                praisePost(extra);
                return;
            }
        }
        if (action == null) {
            formhash = "";
        } else if (action.equals("elite")) {
            setEliteThread("");
        } else if (action.equals("deleteThread")) {
            deleteThread("");
        } else if ("send".equals(action)) { //发表评论
            sendComment("");
        } else if ("recommend".equals(action)) {
            likeThread(articleId, "");
        }
    }

    /**
     * 楼主删帖
     */
    private void deleteThread(String reason) {
        // Deletes the whole thread and closes the screen after any response, whatever the code,
        // showing the server message.
        ApiRequests.deleteThread(fid, reason, articleId)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@NonNull HttpResult<FishingThreadModel> t) {
                    CommonUtils.showToast(t.getMessage());
                    finish();
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }

    /**
     * 修改用户关系
     */
    private void setUserRelation(String action, String uid) {
        // Changes the follow relation; on code 200 the page is told 1 for "add" and 0 for anything
        // else.
        ApiRequests.getFollowState(action, uid)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@NonNull HttpResult t) {
                    if (t.getCode() == 200) {
                        if (action.equals("add")) {
                            threadHtmlWv.loadUrl("javascript:HDY.userRelation(1)");
                        } else {
                            threadHtmlWv.loadUrl("javascript:HDY.userRelation(0)");
                        }
                    }
                    CommonUtils.showToast(t.getMsg());
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }

    /**
     * 举报
     */
    private void submitReport() {
        // A thread report uses articleId; a reply report keeps the id showLinkMenu stored in
        // reportThreadId. act is "post" or "thread" accordingly.
        if (!reportPost) {
            reportThreadId = articleId;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (reportPost) {
            map.put("act", "post");
        } else {
            map.put("act", "thread");
        }
        map.put("type", ReportTypeParser.parseReportType(reportType));
        map.put("", reportThreadId);
        if (reportType.equals("")) {
            map.put("message", (reportContent.getText().toString()));
        }
        // The report dialog closes on code 200 or on error; on any other code it stays open so the
        // user can retry.
        ApiRequests.reportUser(map)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@NonNull HttpResult<FishingThreadModel> t) {
                    Log.e("postThreadReport", "onNext: " + reportPost + reportThreadId);
                    if (t.getCode() == 200) {
                        reportDialog.dismiss();
                    }
                    CommonUtils.showToast(t.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    reportDialog.dismiss();
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }

    /**
     * 更新编辑按钮状态
     */
    private void updateManageButton() {
        // Manage values "1" and "2" show the settings button that opens showManageDialog, "0"
        // hides it, and any other value leaves it as it was.
        switch (threadBean.getManage()) {
            case "1":
            case "2":
                titleBarCollecttion.setVisibility(View.VISIBLE);
                titleBarCollecttion.setImageResource(R.drawable.thread_setting);
                titleBarCollecttion.setOnClickListener(this);
                break;
            case "0":
                titleBarCollecttion.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        com.norvetra.util.log.LogUtil.d("onClick ");
        switch (view.getId()) {
            // Tapping the dimmed overlay closes the editor; the quoted floor is dropped only if
            // the draft is empty, so a draft keeps its target.
            case R.id.article_detail_comment_bottom: // 回复 start
                if (itemEdit.getText().length() == 0) {
                    repquote = 0; // 取消回复楼中楼
                }
                itemEdit.setSingleLine(true);
                final Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemEdit.setCompoundDrawables(drawable, null, null, null);
                setCommentMode(false);
                editMode = false;
                itemEditClear.setImageResource(R.drawable.expression);

                articleDetailCommentBottom.setClickable(false);
                articleDetailCommentBottom.setBackgroundResource(R.color.transparent);

                itemEdit.setHint("");
                // 表情关闭
                faceLl.setVisibility(View.GONE);
                faceShown = false;
                break;

            // The report dialog's buttons are routed here by showReportDialog; confirming needs a
            // logged-in user.
            case R.id.report_cancle_tv:
                if (reportDialog != null) {
                    reportDialog.dismiss();
                }
                break;

            case R.id.report_ensure_tv:
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                } else {
                    doAction("report", "");
                }
                break;

            case R.id.title_bar_return:
                finish();
                break;

            // Switches between the emoji panel and the keyboard, swapping the button icon to show
            // which one a tap will bring back.
            case R.id.item_edit_clear: // 表情点击
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                } else {
                    if (!faceShown) {
                        itemEditClear.setImageResource(R.drawable.keyboard);
                        articleDetailCommentBottom.setClickable(true);
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        hideKeyboard();
                        // 表情开启
                        faceLl.setVisibility(View.VISIBLE);
                        faceShown = true;
                    } else {
                        itemEditClear.setImageResource(R.drawable.expression);
                        showKeyboard();
                        // 表情关闭
                        faceLl.setVisibility(View.GONE);
                        faceShown = false;
                    }
                }
                break;
            // The first tap opens the multi-line editor (up to 4 lines) with the cursor at the
            // end; later taps only close the emoji panel.
            case R.id.item_edit:
                com.norvetra.util.log.LogUtil.d("onClick item_edit");
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                } else {//评论开启
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    if (!editMode) {
                        editMode = true;
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        articleDetailCommentBottom.setClickable(editMode);
                        setCommentMode(editMode);
                        itemEdit.setSingleLine(false);
                        itemEdit.setMaxLines(4);
                        // 表情关闭
                        faceLl.setVisibility(View.GONE);
                        faceShown = false;
                        itemEditClear.setImageResource(R.drawable.expression);
                        itemEdit.setSelection(itemEdit.getText().length());
                    } else {
                        itemEdit.setSingleLine(false);
                        itemEdit.setMaxLines(4);
                        // 表情关闭
                        faceLl.setVisibility(View.GONE);
                        faceShown = false;
                        itemEditClear.setImageResource(R.drawable.expression);
                    }
                }
                break;
            case R.id.new_comment_count:
                MobclickAgent.onEvent(context, "catch005");
                // Asks the page to scroll to the comment section.
                threadHtmlWv.loadUrl("javascript:scrollToComments()");
                break;
            case R.id.thread_share_iv://分享
                showShareDialog();
                break;

            case R.id.title_bar_share:
                showMoreMenu();
                break;

            case R.id.title_bar_collecttion://管理按钮
                showManageDialog();
                break;
        }
    }

    /**
     * 更多菜单
     */
    private void showMoreMenu() {
        // Builds the more menu: favourite, author-only, night mode, report and a font-size slider.
        // Each row closes the popup after acting, except favourite when no thread is bound.
        View view = View.inflate(this, R.layout.item_new_hintpopupwindow, null);
        final HintPopupWindow hintPopupWindow = new HintPopupWindow(this, view);

        LinearLayout collectLayout = (LinearLayout) view.findViewById(R.id.ll_collect);
        LinearLayout landloadLayout = (LinearLayout) view.findViewById(R.id.ll_landload);
        LinearLayout nightLayout = (LinearLayout) view.findViewById(R.id.ll_night);
        LinearLayout reportLayout = (LinearLayout) view.findViewById(R.id.ll_report);

        final ImageView collectIcon = (ImageView) view.findViewById(R.id.iv_collect);
        final TextView collectText = (TextView) view.findViewById(R.id.tv_collect);
        final ImageView landloadIcon = (ImageView) view.findViewById(R.id.iv_landload);
        final ImageView nightIcon = (ImageView) view.findViewById(R.id.iv_night);

        TextView cancelText = (TextView) view.findViewById(R.id.cancle_tv);
        View indicatorView = view.findViewById(R.id.view_indicator);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            indicatorView.setBackgroundResource(R.drawable.circle_with_shadow);
        }
        final VDHLayout textSizeView = (VDHLayout) view.findViewById(R.id.container_text_size);
        // The slider is zero-based and textSize one-based, so level 2 is position 1; a change is
        // saved and applied to the page at once.
        textSizeView.setDragViewPosition(textSize - 1);
        textSizeView.setOnCheckedItemListener(position -> {
            textSize = position + 1;
            PrefsUtil.setInt(application, "system_status", "textSize", textSize);
            threadHtmlWv.loadUrl("javascript:HDY.fontSizeSet(" + textSize + ")");
            LogUtil.e("javascript:HDY.fontSizeSet(" + textSize + ")");
        });
        // Avoids a total of 0 before any comment page has answered.
        if (totalPage == 0) totalPage = 1;
        if (landscape) {
            landloadIcon.setImageResource(R.drawable.icon_landload_checked);
        }
        if (PrefsUtil.getBoolean(this, "system_status", "brightness_night", false)) {
            nightIcon.setImageResource(R.drawable.icon_night_checked);
        }

        if (threadBean != null) {
            if ("1".equals(threadBean.getYes_fav())) {
                collectIcon.setImageResource(R.drawable.icon_collected);
                collectText.setText("");
            } else {
                collectIcon.setImageResource(R.drawable.icon_collect_new);
                collectText.setText("");
            }
        }

        // Adds or removes the favourite according to the thread's current yes_fav flag;
        // toggleFavorite flips the flag when the server accepts it.
        collectLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "catch015");
            if (DataModel.getInstance().getUser() == null) {
                gotoLogin();
            } else if (threadBean != null) {
                if ("1".equals(threadBean.getYes_fav())) {
                    toggleFavorite(collectText, collectIcon, "del", articleId, formhash);
                } else {
                    toggleFavorite(collectText, collectIcon, "add", articleId, formhash);
                }
                hintPopupWindow.dismiss();
            }
        });
        landloadLayout.setOnClickListener(v -> {
            toggleLandscape(landloadIcon);
            hintPopupWindow.dismiss();
        });
        nightLayout.setOnClickListener(v -> {
            toggleNightMode(nightIcon);
            hintPopupWindow.dismiss();
        });
        reportLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "catch016");
            showReportDialog();
            // Set after the dialog is shown, which is early enough because submitReport reads it
            // only when the user confirms.
            reportPost = false;
            hintPopupWindow.dismiss();
        });
        cancelText.setOnClickListener(v -> hintPopupWindow.dismiss());
        hintPopupWindow.show();
    }

    /**
     * The preference records the night state; turning it on applies the night brightness, turning
     * it off restores the default brightness.
     */
    private void toggleNightMode(ImageView nightIcon) {
        if (!PrefsUtil.getBoolean(this, "system_status", "brightness_night", false)) {
            PrefsUtil.setBoolean(this, "system_status", "brightness_night", true);
            nightIcon.setImageResource(R.drawable.icon_night_checked);
            CommonUtils.setBrightness(this, CommonUtils.getNightBrightness(this));//夜间模式开启
        } else {
            CommonUtils.setBrightness(this, CommonUtils.getDefaultBrightness(this));//夜间模式关闭
            nightIcon.setImageResource(R.drawable.icon_night);
            PrefsUtil.setBoolean(this, "system_status", "brightness_night", false);
        }
    }

    /**
     * 只看楼主开关
     *
     * @param landload
     */
    private void toggleLandscape(ImageView landload) {
        // Ignored while a detail load is running. Otherwise it flips landscape, returns to page 1
        // and reloads through loadPage, which on page 1 means a full detail reload with or without
        // the author filter.
        if (!loadingDetail) {
            landscape = !landscape;
            curPage = 1;
            if (landscape) {
                landscapeLocked = false;
                landload.setImageResource(R.drawable.icon_landload_checked);
            } else {
                landscapeLocked = true;
                landload.setImageResource(R.drawable.icon_landload);
            }
            loadPage(PAGE_NEXT);
        }
    }

    /**
     * 评论排序方式
     */
    private void showCommentSortDialog() {
        // Offers the comment sort orders; choosing an entry sets pendingOrderType to 1 or 0 by its
        // label, and only a real change stores it and reloads the current page.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog_bottom, null);
        RecyclerView orderLv = (RecyclerView) view.findViewById(R.id.rv_order);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        orderLv.setLayoutManager(new LinearLayoutManager(application));
        orderLv.addItemDecoration(new DividerItemDecoration(application, DividerItemDecoration.VERTICAL));
        final List<String> items = Arrays.asList("", "");
        final CommentOrderAdapter adapter = new CommentOrderAdapter(this, items);
        orderLv.setAdapter(adapter);
        dialog.setContentView(view);
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        adapter.setSelectedPosition(orderIndex);
        cancelTv.setOnClickListener(v -> {
            if (dialog != null && !isFinishing()) {
                dialog.dismiss();
            }
        });
        adapter.setOnItemClickListener(new CommentOrderAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                LogUtil.e(items.get(position));
                if ("".equals(items.get(position))) {
                    pendingOrderType = 1;
                } else if ("".equals(items.get(position))) {
                    pendingOrderType = 0;
                }
                if (orderType != pendingOrderType) {
                    orderType = pendingOrderType;
                    orderIndex = position;
                    adapter.setSelectedPosition(orderIndex);
                    // Reloads the page the user is on: on page 1 this refetches the detail, above
                    // it the comments are cleared and replaced.
                    loadPage(PAGE_PREVIOUS);
                }

                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Lists every page; the adapter receives the zero-based current page. Selecting position 4
     * stores lastPage, sets curPage to 5 and sends a PAGE_RESET request, while position 0 reloads
     * the detail.
     */
    final void showJumpPageDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_jump_page_bottom, null);
        RecyclerView pageLv = (RecyclerView) view.findViewById(R.id.rv_pages);
        TextView pageTv = (TextView) view.findViewById(R.id.tv_pages);
        pageTv.setText(String.format("", curPage, totalPage));
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        pageLv.setLayoutManager(new LinearLayoutManager(this));
        pageLv.setItemAnimator(new DefaultItemAnimator());
        pageLv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        PaginationAdapter pageAdapter = new PaginationAdapter(this, curPage - 1, totalPage);
        pageAdapter.setOnPageSelectedListener(new PaginationAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                lastPage = curPage;
                navigationIndex = position;
                curPage = position + 1;
                loadPage(PAGE_RESET);
                dialog.dismiss();
            }
        });
        pageLv.setAdapter(pageAdapter);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 帖子管理菜单
     */
    private void showManageDialog() {
        // Three layouts: manage "1" without videos offers only editing; "2" with videos offers
        // deletion without confirmation; "2" without videos offers deletion with confirmation plus
        // editing. Manage "1" on a thread with videos shows nothing.
        if (threadBean != null) {
            if ("1".equals(threadBean.getManage()) && (threadBean.getVideo() == null || threadBean.getVideo().size() == 0)) { //编辑状态
                new ActionSheetDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            MobclickAgent.onEvent(context, "catch017");
                            fetchThreadForEdit();
                        }
                    })
                    .show();
            } else if ("2".equals(threadBean.getManage()) && threadBean.getVideo() != null && threadBean.getVideo().size() > 0) {
                new ActionSheetDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            MobclickAgent.onEvent(context, "catch018");
                            doAction("deleteThread", null);
                        }
                    })
                    .show();
            } else if ("2".equals(threadBean.getManage()) && !isFinishing()) {//删除状态
                new ActionSheetDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            MobclickAgent.onEvent(context, "catch018");
                            final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance((Context) ThreadHtmlActivity.this);
                            dialog
                                .withTitle((CharSequence) "").withTitleColor("")
                                .withMessage((CharSequence) "是否确认删除该帖子").withMessageColor("").withDialogColor("")
                                .setCancelableOnTouchOutside(true).withEffect(DialogAnimation.Shake)
                                .withButton1Text((CharSequence) "").withButton2Text((CharSequence) "")
                                .setButton1Click(new View.OnClickListener() { // 取消
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .setButton2Click(new View.OnClickListener() { // 确定
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        doAction("deleteThread", null);
                                    }
                                })
                                .show();
                        }
                    })
                    .addSheetItem("", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            MobclickAgent.onEvent(context, "catch017");
                            fetchThreadForEdit();
                        }
                    })
                    .show();
            }
        }
    }

    /**
     * Copies each fishing-info entry into the matching title field by its type label; water,
     * method and rod length are also converted to config ids with nameToIds (indices 1, 2, 3), the
     * fish species with fishNameToIds. Entries with other labels are ignored.
     */
    private void fillFishingInfo(ThreadTitleBean titleBean, ThreadDetailModel.DataBean.ThreadBean threadBean) {
        List<ThreadDetailModel.DataBean.ThreadBean.FishingShowBean> fishing_show = threadBean.getFishing_show();
        if (fishing_show != null) {
            for (int i = 0; i < fishing_show.size(); i++) {
                ThreadDetailModel.DataBean.ThreadBean.FishingShowBean showBean = fishing_show.get(i);
                switch (showBean.getType()) {
                    case "时间":{
                        titleBean.setStart_time(showBean.getName());
                        break;
                    }
                    case "水域":{
                        titleBean.setLocale_type_name(showBean.getName());
                        titleBean.setLocale_type(nameToIds(showBean.getName(), 1));
                        break;
                    }
                    case "天气":{
                        titleBean.setWeather(showBean.getName());
                        break;
                    }
                    case "钓场":{
                        titleBean.setLocale_name(showBean.getName());
                        break;
                    }
                    case "饵料":{
                        titleBean.setBait(showBean.getName());
                        break;
                    }
                    case "鱼种":{
                            titleBean.setFish_type_name(showBean.getName());
                            titleBean.setFish_type(fishNameToIds(showBean.getName()));
                        break;
                    }
                    case "钓法":{
                        titleBean.setHera_name(showBean.getName());
                        titleBean.setHera(nameToIds(showBean.getName(), 2));
                        break;
                    }
                    case "线组":{
                        titleBean.setLine_group(showBean.getName());
                        break;
                    }
                    case "竿长":{
                        titleBean.setLength_name(showBean.getName());
                        titleBean.setLength(nameToIds(showBean.getName(), 3));
                        break;
                    }
                    case "钩型":{
                        titleBean.setFishhook(showBean.getName());
                        break;
                    }
                }
            }
        }

    }

    /**
     * Splits the names on spaces and collects the ids of config fishing group 0 whose name
     * matches, comma-separated in config order rather than name order. If config has B with id 5
     * before A with id 2, "A B" gives "5,2". Any exception, such as missing config, returns what
     * was built so far.
     */
    public String fishNameToIds(String fishnames) {
        String ids = "";
        try {
            String[] names = fishnames.split(" ");
            List<FishingDataModel> fishingDataModels = DataModel.getInstance().getConfig().getFishing().get(0).getData();//鱼种集合
            if (names != null) {
                for (int i = 0; i < fishingDataModels.size(); i++) {
                    FishingDataModel fishingDataModel = fishingDataModels.get(i);
                    for (int j = 0; j < names.length; j++) {
                        if (ids.isEmpty() && fishingDataModel.getName().equals(names[j])) {
                            ids = ids + fishingDataModel.getId();
                        } else if (fishingDataModel.getName().equals(names[j])) {
                            ids = ids + "," + fishingDataModel.getId();
                        }

                    }
                }
            } else {
                for (int i = 0; i < fishingDataModels.size(); i++) {
                    FishingDataModel fishingDataModel = fishingDataModels.get(i);
                    if (fishingDataModel.getName().equals(fishnames)) {
                        ids = ids + fishingDataModel.getId();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    //1:水域  2：钓法  3： 竿长
    private String nameToIds(String herastring, int fishingIndex) {
        // Returns an empty string when config or its fishing list is missing.
        String heraId = "";
        if (DataModel.getInstance().getConfig() == null || DataModel.getInstance().getConfig().getFishing() == null)
            return heraId;
        List<FishingDataModel> fishingDataModels = DataModel.getInstance().getConfig().getFishing().get(fishingIndex).getData();
        LogUtil.debug("stringToId", herastring + "---" + fishingDataModels.size());
        LogUtil.debug("stringToId", herastring + "---" + Arrays.toString(fishingDataModels.toArray()));
        // Ids are joined in name order and a comma is added after every name except the last; "x
        // y" matching ids 3 and 7 gives "3,7".
        String[] ids = herastring.split(" ");
        if (ids != null && ids.length > 0 && !ListUtils.isEmpty(fishingDataModels)) {
            for (int j = 0; j < ids.length; j++) {
                for (FishingDataModel fishingDataModel : fishingDataModels) {
                    if (fishingDataModel.getName().equals(ids[j])) {
                        if ((j + 1) == ids.length) {//末尾不加逗号
                            heraId = heraId + fishingDataModel.getId();
                        } else {
                            heraId = heraId + fishingDataModel.getId() + ",";

                        }
                    }
                }
            }
        }
        LogUtil.debug("stringToId ", heraId);
        return heraId;
    }

    /**
     * 获取编辑帖子内容
     */
    private void fetchThreadForEdit() {
        // Fetches the editable form of the thread and opens the editor on code 200, otherwise
        // shows the server message.
        ApiRequests.getThreadDetailById(articleId)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object t) {
                    handleResult((ThreadDetailModel) t);
                }

                public void handleResult(ThreadDetailModel threadDetailModel) {
                    if (threadDetailModel.getCode() == 200) {
                        openAlterThread(threadDetailModel.getData());
                    } else {
                        CommonUtils.showToast(threadDetailModel.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    disposables.add(d);
                }
            });
    }

    /**
     * 编辑帖子
     */
    private void openAlterThread(ThreadDetailModel.DataBean data) {
        // Converts the detail into an AlterThreadBean for the thread editor and then closes this
        // screen. Nothing happens when the data has no thread.
        ThreadDetailModel.DataBean.ThreadBean thread = data.getThread();
        AlterThreadBean alterThreadBean = new AlterThreadBean();
        if (thread != null) {
            ThreadTitleBean titleBean = new ThreadTitleBean();
            titleBean.setTitle(thread.getTitle());
            alterThreadBean.setTid(thread.getTid());
            alterThreadBean.setFid(fid);
            alterThreadBean.setPid(thread.getPid());
            alterThreadBean.setMessage(thread.getMessage());

            fillFishingInfo(titleBean, thread);
            alterThreadBean.setThreadTitleBean(titleBean);
            alterThreadBean.setHoldpic(thread.getHoldpic());
            alterThreadBean.setShare_location(thread.getShare_location());
            List<ImageModel> images = thread.getImages();
            String message = alterThreadBean.getMessage();
            String patter = "";
            // The message is cut into segments by patter; after each segment's non-blank lines
            // (item type 1) comes the image with the same index (item type 2). With segments s0,
            // s1 and one image, the order is lines of s0, the image, lines of s1, and images
            // beyond the segment count are not added.
            String[] split = message.split(patter);
            List<NewAddThread> newAddThreads = new ArrayList<>();
            LogUtil.debug(alterThreadBean.getMessage() + "          alertThreadData: split.length" + split.length + Arrays.toString(split));
            for (int i = 0; i < split.length; i++) {
                if (CommonUtils.isNotEmpty(split[i]) && !"\n".equals(split[i])) {
                    String[] split1 = split[i].split("\n");
                    for (int j = 0; j < split1.length; j++) {
                        if (CommonUtils.isNotEmpty(split1[j]) && !"\n".equals(split1[j]) && !split1[j].trim().isEmpty()) {
                            NewAddThread thread1 = new NewAddThread();
                            thread1.setItemType(1);
                            thread1.message = split1[j];
                            newAddThreads.add(thread1);
                            LogUtil.debug("split1[j]:" + split1[j]);
                        }
                    }
                    LogUtil.debug(split[i] + "          alertThreadData: split1.length" + split1.length + Arrays.toString(split1) + "newAddThreads:" + newAddThreads.size());

                }
                if (images != null && images.size() > i) {
                    NewAddThread thread1 = new NewAddThread();
                    thread1.setItemType(2);
                    thread1.uri = images.get(i).getUrl();
                    thread1.aid = images.get(i).getImg_aid();
                    thread1.description = images.get(i).getDescription();
                    newAddThreads.add(thread1);
                    LogUtil.debug("alertThreadData:" + thread1.description);

                }
            }

            // Existing tags become checked topic entries; a non-numeric tag id would throw here.
            List<ActivitiesModel.ForumBean.TopicBean> topicBeans = new ArrayList<>();
            if (!ListUtils.isEmpty(data.getTag_list()))
                for (ThreadDetailModel.DataBean.TagBean tag_list : data.getTag_list()) {
                    ActivitiesModel.ForumBean.TopicBean topicBean = new ActivitiesModel.ForumBean.TopicBean(tag_list.getKeyword());
                    topicBean.setChecked(true);
                    topicBean.setId(Integer.valueOf(tag_list.getId()));
                    topicBeans.add(topicBean);
                }
            alterThreadBean.setAlterThreadList(newAddThreads);
            Intent intent = new Intent(this, NewAddThreadActivity.class);
            intent.putExtra("TYPE", Integer.parseInt(fid));
            intent.putExtra("ISALTER", true);
            intent.putExtra("SPECIAL", special);
            intent.putExtra("alterThreadBean", alterThreadBean);
            intent.putExtra("", authorId);
            intent.putParcelableArrayListExtra("tag_list", (ArrayList<? extends Parcelable>) topicBeans);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 论丛版加精
     *
     * @param reason
     */
    private void setEliteThread(String reason) {
        // Marks the thread as digest for this board; only the server message is shown, and the
        // page is not updated.
        ApiRequests.setDigest(reason, fid, articleId, "1")
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@io.reactivex.annotations.NonNull HttpResult<FishingThreadModel> t) {
                    CommonUtils.showToast(t.getMessage());
                }

                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    disposables.add(d);
                }
            });
    }

    /**
     * 发送回复
     * repquote:是否是楼中楼回复
     */
    private void sendComment(String replyTo) {
        // Sends the editor text as a reply. Login is required; text made only of spaces shows a
        // toast, and empty text does nothing.
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
        } else if (itemEdit != null && CommonUtils.isNotEmpty(itemEdit.getText().toString())) {
            String message = itemEdit.getText().toString();

            if (message != null && !message.trim().equals("")) {

                // The location uses the selected city or, failing that, a city looked up from the
                // database, formatted as "lng|lat|shortName"; it is sent only when a city is
                // found.
                City cityName = DataModel.getInstance().getCity();
                if (cityName == null) {
                    cityName = CityDao.getInstance().getCitySort("");
                }
                String location = cityName != null ? (cityName.lng + "|" + cityName.lat + "|" + cityName.shortName) : null;

                Map<String, Object> map = new HashMap<>();
                map.put("", fid);
                map.put("", articleId);
                map.put("message", message);         // 回复内容
                if (cityName != null)
                    map.put("location", location);
                // repquote is sent only when non-zero, so an ordinary reply carries no quote
                // field.
                if (repquote != 0)
                    map.put("repquote", repquote);       // 非0表示楼中楼回复

                ApiRequests.replyThread(map)
                    .subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(@NonNull Object t) {
                            handleResult((ThreadDetailModel) t);
                        }

                        public void handleResult(@NonNull ThreadDetailModel httpResult) {
                            if (httpResult.getCode() == 200) {
                                // On success the new post is appended to the page and the editor
                                // is reset to its closed state; the server message is shown in
                                // every case.
                                if (totalPage == 0) totalPage = 1;
                                appendPost(httpResult, repquote);
                                editMode = false;
                                repquote = 0;
                                try {
                                    Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    itemEdit.setCompoundDrawables(drawable, null, null, null);
                                } catch (Exception ex) {

                                }

                                itemEdit.setText("");
                                setCommentMode(false);
                                editMode = false; // 底部输入框变成默认状态，只显示文字
                                articleDetailCommentBottom.setClickable(false);
                                articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                                itemEdit.setHint("");
                                // 表情关闭
                                faceLl.setVisibility(View.GONE);
                                faceShown = false;
                            }
                            CommonUtils.showToast(httpResult.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On a network error the quoted floor is dropped, while the typed text
                            // stays in the editor.
                            repquote = 0;
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                        }
                    });

            } else {
                CommonUtils.showToast("");
            }
        }
    }

    /**
     * 文/图文评论数组
     * 同评论后回调刷新web顶部
     */
    private void appendPost(ThreadDetailModel sendCommentBean, int quotedFloor) {
        // Pushes a freshly sent post to the page after emoji conversion; a non-zero quotedFloor is
        // passed as a second argument so the page places the reply under that floor.
        try {
            decodePostMessages(sendCommentBean.getData());
            JSONObject jsonObject = new JSONObject(new Gson().toJson(sendCommentBean.getData())); //讲字符串类型的内容转化为json格式数据
            if (quotedFloor != 0) {
                threadHtmlWv.loadUrl("javascript:HDY.addPost(" + jsonObject + "," + quotedFloor + ")");
            } else {
                threadHtmlWv.loadUrl("javascript:HDY.addPost(" + jsonObject + ")");
            }
            LogUtil.e("setToHtml", "setToHtml: " + jsonObject + "\n" + quotedFloor);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出分享菜单
     */
    private void showShareDialog() {
        // Opens the share popup. MORE shares into the user's group chat and needs login and a
        // group id; other platforms use the social share action with the thread thumbnail, or the
        // launcher icon when none is set. Nothing is shared without config and a share URL.
        try {
            SharePopupWindow popup = new SharePopupWindow(this);
            popup.display();
            popup.setShareListener(platform -> {
                ConfigModel config = DataModel.getInstance().getConfig();
                LogUtil.e(String.valueOf(shareModel));
                if (config != null && shareModel != null && !TextUtils.isEmpty(shareModel.getUrl())) {
                    String title = shareModel.getTitle();
                    String url = shareModel.getUrl();
                    String webUrl = shareModel.getUrl();
                    String message = shareModel.getMessage();
                    if (platform.equals(SHARE_MEDIA.MORE)) {
                        if (DataModel.getInstance().getUser() == null) {
                            gotoLogin();
                        } else if (TextUtils.isEmpty(ChatTool.getGroupId())) {
                            CommonUtils.showResToast(R.string.share_group_fail);
                        } else {
                            ChatManager2.getInstance()
                                .sendShareMessage("0002", title, shareModel.getThumb(), articleId, "", ChatTool.getGroupId())
                                .setMessageStatusCallback(new EaseCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("SendThreadMessage", "onSuccess()");
                                        // The success callback may arrive off the main thread, so
                                        // the toast and the prompt to open the chat are posted to
                                        // the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CommonUtils.showResToast(R.string.share_success);
                                                showDialogMessage("是否进入群聊页面");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.e("SendThreadMessage", "onError: " + desc);
                                        CommonUtils.showContextToast(ThreadHtmlActivity.this, R.string.share_fail);
                                    }
                                });
                        }
                    } else {
                        ShareAction action = new ShareAction(this).setDisplayList(AppConstants.SHARE_PLATFORMS);
                        MobclickAgent.onEvent(context, "catch014");
                        UMWeb web = new UMWeb(webUrl);
                        web.setTitle(title);
                        web.setDescription(message);
                        if (!TextUtils.isEmpty(shareModel.getThumb())) {
                            web.setThumb(new UMImage(this, shareModel.getThumb()));
                        } else {
                            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
                        }
                        action.withText(url).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA media) {
                                CommonUtils.showToast("");
                                // Only completed shares to WEIXIN_CIRCLE or QZONE report the share
                                // task.
                                if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    shareThread("weixin_circle");
                                } else if (media == SHARE_MEDIA.QZONE) {
                                    shareThread("qzone");
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA media, Throwable e) {
                                CommonUtils.showToast("");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA media) {
                                CommonUtils.showToast("");
                            }
                        }).share();
                    }
                } else {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param type
     */
    private void shareThread(String type) {
        // Runs after a qualifying share: first starts navigation if it was waiting on a share
        // (status "2"), then reports the share task with a signed request. The tid must be
        // numeric, as it is parsed with Integer.valueOf.
        if (threadBean != null && !TextUtils.isEmpty(threadBean.getTid())) {
            // 分享成功，根据分享状态启动导航
            if (navigationManager != null && navigationShare != null
                && "2".equals(navigationShare.getStatus())) {
                navigationManager.startNavigation();
            }
            int tid = Integer.valueOf(threadBean.getTid()); //帖子ID
            ApiRequests.submitShareTask(tid, CryptoUtils.buildDefaultSign(), type, "")
                .safeSubscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleResult((HttpResult) t);
                    }

                    public void handleResult(HttpResult result) {
                        if (result != null) {
                            CommonUtils.showToast(result.getMsg());
                            if (!"200".equals("" + result.getCode())) {
                                BugtagsReporter.sendFeedback("分享帖子后领鱼币出错", result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        } else {
            BugtagsReporter.sendFeedback("getShareThreadTask", "mThreadBean == null");
        }
    }

    /**
     * 跳转登录页面
     */
    final void gotoLogin() {
        // Login opens for result with request code 0x66, which onActivityResult recognises.
        CommonUtils.showToast("");
        Intent intent = new Intent(this, DefaultLoginActivity.class);
        startActivityForResult(intent, 0x66);
    }

    /**
     * 登录后从原路返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share API must see every activity result for its callbacks to fire, so it is called
        // first. A successful login only clears formhash through doAction(null, null); the action
        // that asked for login is not repeated.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 0x66:
                    // 登录成功
                    if (data != null) {
                        doAction(null, null);//登录后从原路返回
                    }
                    break;
            }
        }
    }

    /**
     * 收藏
     *
     * @param textView
     * @param imageView
     * @param type
     * @param id
     * @param formhash
     */
    private void toggleFavorite(final TextView textView, final ImageView imageView,
                                String type, final String id, String formhash) {
        // Adds or removes the favourite; on code 200 the icon and the thread's yes_fav flag flip
        // according to the flag's previous value, so the next tap sends the opposite action.
        ApiRequests.favoriteThread(type, id)
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(@io.reactivex.annotations.NonNull HttpResult<FishingThreadModel> t) {
                    CommonUtils.showToast(t.getMsg());
                    if (t.getCode() == 200) {
                        if ("1".equals(threadBean.getYes_fav())) {
                            imageView.setImageResource(R.drawable.icon_collect_new);
                            textView.setText("");
                            threadBean.setYes_fav("0");
                        } else {
                            imageView.setImageResource(R.drawable.icon_collected);
                            textView.setText("");
                            threadBean.setYes_fav("1");
                        }
                    }
                }

                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    disposables.add(d);
                }
            });

    }

    /**
     * 引用菜单
     * <p>
     *
     * @param messag
     */
    private void showLinkMenu(final String messag) {
        // Context menu for one reply. The argument after "=" is comma-separated: id, encoded name,
        // encoded content. reportThreadId is set to the id before any option is chosen, so a later
        // report targets this reply.
        View view = this.getLayoutInflater().inflate(R.layout.article_select_layout, null);
        final Dialog picAlertDialog = new Dialog(this, R.style.Translucent);
        picAlertDialog.show();
        picAlertDialog.setCancelable(true);
        picAlertDialog.getWindow().setContentView(view);
        picAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        picAlertDialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView replyTv = (TextView) view.findViewById(R.id.tv_reply);
        TextView rewardTv = (TextView) view.findViewById(R.id.tv_reward);
        TextView copyTv = (TextView) view.findViewById(R.id.tv_copy);
        TextView reportTv = (TextView) view.findViewById(R.id.tv_report);

        final String arraystring = messag.substring(messag.indexOf("=") + 1);
        final String[] array = arraystring.split(",");
        reportThreadId = array[0];
        // 标题
        if (array.length > 2 && CommonUtils.isNotEmpty(array[1]) && CommonUtils.isNotEmpty(array[2])) {
            titleTv.setText(Uri.decode(array[1]) + "" + Uri.decode(array[2]));
        } else if (array.length > 1 && CommonUtils.isNotEmpty(array[1])) {
            titleTv.setText(Uri.decode(array[1]));
        }

        replyTv.setOnClickListener(v -> {
            picAlertDialog.dismiss();
            if (CommonUtils.isNotEmpty(messag)) {
                MobclickAgent.onEvent(context, "catch012");
                if (DataModel.getInstance().getUser() != null) {
                    // Focus is requested 100 ms later, once the menu dialog has been dismissed, so
                    // the keyboard can open on the editor.
                    itemEdit.postDelayed(() -> {
                        itemEdit.requestFocus();
                        itemEdit.performClick();
                    }, 100L);
                    if (array.length > 1 && CommonUtils.isNotEmpty(array[1])) {
                        Uri.decode(array[1]);
                        itemEdit.setHint("" + Uri.decode(array[1]) + "");
                    }
                    // The first field becomes the quoted floor; a non-numeric id throws
                    // NumberFormatException.
                    repquote = Integer.parseInt(array[0]);
                } else {
                    gotoLogin();
                }
            }
        });
        rewardTv.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "catch010");
            if (DataModel.getInstance().getUser() == null) {
                gotoLogin();
                picAlertDialog.dismiss();
            } else {
                // The rating dialog receives the whole argument string so it can rate this reply
                // rather than the thread.
                rateTask = new ScoreDialog(this, threadBean.getTid(), threadBean.getPid(), arraystring);
                rateTask.show();
                rateTask.setCallback(this);
                picAlertDialog.dismiss();
            }
        });
        // Copies the decoded content only when both name and content are present, and closes the
        // menu either way.
        copyTv.setOnClickListener(v -> {
            if (array.length > 2 && CommonUtils.isNotEmpty(array[1]) && CommonUtils.isNotEmpty(array[2])) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("Article", Uri.decode(array[2])));
                CommonUtils.showToast("");
            }
            picAlertDialog.dismiss();
        });
        reportTv.setOnClickListener(v -> {
            showReportDialog();
            reportPost = true;
            picAlertDialog.dismiss();
        });
    }

    /**
     * 举报菜单
     */
    final void showReportDialog() {
        // Builds a new report dialog each time. The width is set after show() so it replaces the
        // size the dialog takes when shown; cancel and confirm go through onClick.
        View view = getLayoutInflater().inflate(R.layout.layout_report, null);
        reportDialog = new AlertDialog.Builder(this).create();
        reportDialog.setView(view);
        reportDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        reportDialog.show();
        WindowManager.LayoutParams layoutParams = reportDialog.getWindow().getAttributes();
        layoutParams.width = CommonUtils.dp2px(application, 300);
        reportDialog.getWindow().setAttributes(layoutParams);

        TextView reportCancleTv = (TextView) view.findViewById(R.id.report_cancle_tv);
        CommonUtils.setRippleBackground(application, reportCancleTv, R.drawable.bg_material_button);
        TextView report_ensure_tv = (TextView) view.findViewById(R.id.report_ensure_tv);
        reportContent = (EditText) view.findViewById(R.id.report_content_tv);
        CommonUtils.setRippleBackground(application, report_ensure_tv, R.drawable.bg_material_button);
        RadioGroup reportRg = (RadioGroup) view.findViewById(R.id.report_rg);
        reportCancleTv.setOnClickListener(this);
        report_ensure_tv.setOnClickListener(this);
        // Each option stores its label as reportType; only the fifth option shows the free-text
        // box.
        reportRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TextView reportTv;
                switch (checkedId) {
                    case R.id.report_rb_1:
                        reportTv = (TextView) view.findViewById(R.id.report_rb_1);
                        reportType = reportTv.getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_2:
                        reportTv = (TextView) view.findViewById(R.id.report_rb_2);
                        reportType = reportTv.getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_3:
                        reportTv = (TextView) view.findViewById(R.id.report_rb_3);
                        reportType = reportTv.getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_4:
                        reportTv = (TextView) view.findViewById(R.id.report_rb_4);
                        reportType = reportTv.getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_5:
                        reportTv = (TextView) view.findViewById(R.id.report_rb_5);
                        reportType = reportTv.getText().toString();
                        reportContent.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Confirming opens the group chat and closes this screen; cancelling does nothing.
     */
    private void showDialogMessage(String reason) {
        if (!isFinishing()) {
            DialogHelper.showYesNoDialog(ContextUnwrapper.getContext(this), reason, new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    SkipHelper.openGroupChat(ThreadHtmlActivity.this, new int[0]);
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Needs a focused view for its window token; without one the keyboard is left as it is.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Does nothing when no view has focus; otherwise it focuses the editor and asks for the
        // keyboard on it.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            itemEdit.setFocusableInTouchMode(true);
            itemEdit.requestFocus();
            itemEdit.setMaxLines(4);
            inputMethodManager.showSoftInput(itemEdit, 0);
        }
    }

    public boolean inCustomView() {
        return fullScreenView != null;
    }

    /**
     * Leaves full-screen video through the same path the WebView uses and returns to portrait.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        // Resumes the WebView and its timers, and forces portrait unless landscape was requested
        // for a full-screen video.
        super.onResume();
        threadHtmlWv.onResume();
        threadHtmlWv.resumeTimers();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, and onResume
        // resumes them.
        threadHtmlWv.onPause();
        threadHtmlWv.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed and viewing time recorded while threadBean and the statistics are
        // still in place; the WebView is detached from its parent before it is destroyed and its
        // clients cleared; super runs last.
        if (adView != null) {
            adView.destroy();
        }
        CommonUtils.cancelToast();
        recordRockon();
        destroyed = true;

        videoFullView.removeAllViews();
        if (threadHtmlWv != null) {
            ViewGroup view = (ViewGroup) threadHtmlWv.getParent();
            if (view != null) {
                view.removeView(threadHtmlWv);
            }
            threadHtmlWv.stopLoading();
            threadHtmlWv.setWebChromeClient(null);
            threadHtmlWv.setWebViewClient(null);
            threadHtmlWv.destroy();
        }
        if (rateTask != null) {
            rateTask.dismiss();
        }
        if (navigationManager != null) {
            navigationManager.release();
        }
        super.onDestroy();
    }

    /**
     * 记录帖子访问状态
     */
    private void recordRockon() {
        // Reports the viewing time once per visit if it exceeds the configured seconds and a user
        // is logged in. On the same day it reports only while the daily count is below the
        // configured maximum; on a new day it first resets the count on a background thread. With
        // 30 seconds configured, a 45000 ms visit qualifies.
        try {
            // 时间单位 ms
            long endTime = System.currentTimeMillis() - startTime;
            String systemDate = DateUtil.formatToday();
            int totalMax = Integer.valueOf(DataModel.getInstance().getConfig().getRockon().getCount());
            int second = Integer.valueOf(DataModel.getInstance().getConfig().getRockon().getSecond());
            boolean isTimeConform = endTime > second * 1000;
            boolean isCountConform = mStatisticsBean.getThreadCount() < totalMax;
            boolean isDayConform = systemDate.equals(mStatisticsBean.getThreadDay());
            if (isTimeConform && AppUpdater.requireLogin(this, false)) {//判断登陆时间和页面停留时间
                if (isCountConform && isDayConform) postRockon(endTime);
                if (!isDayConform)
                    ThreadPools.getPrimaryExecutor().execute(() -> {
                        mStatisticsBean.setThreadDay(systemDate);
                        mStatisticsBean.setThreadCount(0);
                        StatisticsHelper.saveStatistics(mStatisticsBean);
                        postRockon(endTime);
                    });
            }
            LogUtil.info("AppUpdater.isLogined --" + AppUpdater.requireLogin(this, false));
            LogUtil.info("endTime--" + endTime + "----------second--" + second + "----------totalMax--" + totalMax);
            LogUtil.info("isTimeConform--" + isTimeConform + "----------isCountConform--" + isCountConform + mStatisticsBean);

        } catch (Exception e) {
            // Missing config, statistics that are not loaded or unparsable config numbers end up
            // here and are reported rather than crashing teardown.
            BugtagsReporter.reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * 上报浏览时长
     *
     * @param endTime
     */
    private void postRockon(long endTime) {
        // Whole seconds only, so 45900 ms is sent as 45; the tid is empty when no thread was
        // bound. A 200 response increments the daily count and submits the statistics.
        int validTime = (int) (endTime / 1000);
        String tid = "";
        if (threadBean != null) tid = threadBean.getTid();//帖子ID
        LogUtil.info(validTime + "---" + tid);
        ApiRequests.checkRockon(CryptoUtils.buildDefaultSign(), tid, validTime + "")
            .subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object t) {
                    handleResult((HttpResult) t);
                }

                public void handleResult(HttpResult result) {
                    if ("200".equals("" + result.getCode())) {
                        mStatisticsBean.setThreadCount(mStatisticsBean.getThreadCount() + 1);
                        StatisticsHelper.submitStatistics(mStatisticsBean);
                        LogUtil.info("success-mStatisticsBean--" + mStatisticsBean);
                    } else {
                        BugtagsReporter.sendFeedback("postRockon", result.getMsg());
                    }
                }
            });
    }

    /**
     * Handles the page's full-screen video: it switches to landscape, hides the content and title
     * bar and shows the video in videoFullView. onHideCustomView undoes each step and notifies the
     * page; a second full-screen request while one is shown is dismissed at once.
     */
    public class VideoChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (!("").equals(Build.MODEL)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                contentView.setVisibility(View.INVISIBLE);
                baseTitleBar.setVisibility(View.GONE);
                ScreenUtil.setFullScreen(ThreadHtmlActivity.this);
                if (fullScreenView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                videoFullView.addView(view);
                fullScreenView = view;
                customViewCallback = callback;
                videoFullView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onHideCustomView() {//视频播放退出控制横竖屏
            if (!("").equals(Build.MODEL)) {
                if (fullScreenView == null || videoFullView == null) {
                    return;
                }
                baseTitleBar.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenView.setVisibility(View.GONE);
                videoFullView.removeView(fullScreenView);
                fullScreenView = null;
                videoFullView.setVisibility(View.GONE);
                customViewCallback.onCustomViewHidden();
                contentView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Inflated on first use and reused as the video loading indicator.
         */
        private View loadingView;

        @Override
        public View getVideoLoadingProgressView() {//视频加载等待动画
            if (!("").equals(Build.MODEL)) {
                if (loadingView == null) {
                    loadingView = LayoutInflater.from(ThreadHtmlActivity.this).inflate(R.layout.video_loading_progress, null);
                }

                return loadingView;
            }
            return null;
        }
    }

    /**
     * Created in initView and kept so hideCustomView can leave full screen on back press.
     */
    private VideoChromeClient chromeClient;
    /**
     * Set from the thread's images in bindThreadData.
     */
    private List<ImageModel> images;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full-screen video; otherwise it finishes the activity. The method
        // returns false for every key it does not consume.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            finish();
        }
        return false;
    }

    /**
     * 自定义WebViewClient
     */
    class ThreadWebViewClient extends BaseWebViewClient {

        public ThreadWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Applies the stored font size each time the page finishes loading and stops any refresh
         * spinner.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            threadHtmlWv.loadUrl("javascript:HDY.fontSizeSet(" + textSize + ")");
            mSwipeToLoadLayout.setRefreshing(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Custom command URLs are consumed by handleUrlCommand; everything else goes to
            // BaseWebViewClient.
            if (CommonUtils.isNotEmpty(url) && handleUrlCommand(url)) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
