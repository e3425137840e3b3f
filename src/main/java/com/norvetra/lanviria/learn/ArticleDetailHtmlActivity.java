package com.norvetra.lanviria.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.CommentDataBean;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.ThreadFriendActivity;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.model.ArticleDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.text.EmojiUtil;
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
 * Acts as its own click listener, so onClick dispatches by view id. The title bar views
 * (titleBarShare, titleBarTitle, mTitleBarTitleArrow) and the disposables collection are not
 * declared here and come from the base activity.
 */
public class ArticleDetailHtmlActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Same view as commentBottomBar, which initViews looks up by the same id; both names are used
     * when the dimmed layer behind the expanded input is shown or hidden.
     */
    @BindView(R.id.article_detail_comment_bottom)
    RelativeLayout articleDetailCommentBottom;
    @BindView(R.id.bottom_comment_ll)
    LinearLayout bottomCommentLl;
    @BindView(R.id.face_ll)
    LinearLayout faceLl;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.item_edit)
    EditTextPlus itemEdit;
    /**
     * Despite the name, clicks on this view switch between the emoji panel and the soft keyboard,
     * and its icon swaps between the keyboard and expression drawables to match.
     */
    @BindView(R.id.item_edit_clear)
    ImageView itemEditClear;
    @BindView(R.id.item_edit_layout)
    LinearLayout itemEditLayout;
    @BindView(R.id.item_send)
    TextView itemSend;
    @BindView(R.id.line_divider)
    View lineDivider;
    /**
     * Badge with the reply count, shown only while replyCount is above zero; clicking it makes the
     * page scroll to its comment section.
     */
    @BindView(R.id.new_comment_count)
    TextViewPlus newCommentCount;
    @BindView(R.id.thread_share_iv)
    TextViewPlus threadShareIv;
    @BindView(R.id.thread_like_iv)
    TextViewPlus threadLikeIv;

    /**
     * Taken from the ARTICLE_ID extra, or from the aid query parameter of a VIEW intent; used by
     * the detail, like, favorite, comment and share requests.
     */
    String articleId;
    Context context;
    /**
     * Share data from the article detail; stays null until showArticle runs, and the share dialog
     * shows an error toast while it is null.
     */
    ShareModel share;
    ArticleDetailModel.DataBean.ArticleBean article;
    /**
     * Set on the first loadNativeAd call, so the ad container is added to the web view and an ad
     * requested at most once per activity.
     */
    private boolean adLoaded;
    /**
     * Vertical ad position in pixels, converted from the dp value the page sends with its
     * adCoordinates URL.
     */
    private int adOffsetY;
    private NativeExpressAD nativeAd;
    private NativeExpressADView nativeAdView;
    // 腾讯广告
    private ViewGroup adContainerView;
    // 评论底部栏
    private RelativeLayout commentBottomBar;
    // 输入法管理
    private InputMethodManager inputMethodManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * Reset to zero by loadTemplate and raised by one for each comment posted successfully.
     */
    private int commentCount;
    /**
     * Page number sent with comment requests; set from the third parameter of a comments URL and
     * reset to 1 after a comment is posted.
     */
    private int commentPageNo = 1;
    /**
     * Set at the start of onDestroy so a late focus change on the input box no longer opens login
     * or switches input mode.
     */
    private boolean destroyed = false;
    /**
     * Kept in step with the visibility of faceLl; the back key handler and the emoji toggle both
     * read it.
     */
    private boolean faceVisible = false;
    /**
     * Current emoji page, updated by the page indicator and used to turn a grid cell position into
     * an index into the whole emoji list.
     */
    private int facePageIndex = 0;
    boolean commentPraised = false;
    private long timestamp;
    /**
     * loadComments only starts a request when this and loadingComments are both true.
     */
    private boolean canLoadComments;
    /**
     * True means no comment request is running: loadComments clears it when a request starts and
     * the response or error sets it back, so a failed page does not block later loads.
     */
    private boolean loadingComments;
    /**
     * True once a logged-in user taps the input box; tapping the dimmed layer or posting a comment
     * sets it back to false.
     */
    private boolean commentBoxExpanded;
    /**
     * Id of the comment being answered, set from a replyCommnet URL; above zero it adds cid to the
     * posted comment and is passed to HDY.commentAdd, and it returns to zero after every send
     * response or error.
     */
    private long replyCommentId;
    /**
     * Converted with CommonUtils.toPictureList and handed to PictureActivity when the page reports
     * a tapped image.
     */
    private ArrayList<ImageModel> pictures;
    private String freeCateId;
    /**
     * Copy of AppConstants.FACE_TEXTS, indexed by the same overall emoji index as the bitmaps in
     * DataModel.
     */
    private ArrayList<String> emojiTexts;
    /**
     * Read from the SKIN extra and passed on when a related article opens in a new instance of
     * this activity.
     */
    private String skin;
    /**
     * Category id from the article detail; the title tap and the more link need it to be
     * non-empty.
     */
    String catId;
    /**
     * Reply count of the loaded article; switchInputMode uses it to decide whether to show the
     * badge again.
     */
    private int replyCount;
    private int pageIndex;
    private String title;
    ArticleWebView webView;
    /**
     * Users who liked the article; when null or empty the like-list link only shows a toast.
     */
    private List<ArticleDetailModel.DataBean.LikesBean> likes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_htmldetail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title stays empty until showArticle sets the article's name.
        showTitleBar(true, "");

        context = this;

        Intent intent = getIntent();
        articleId = intent.getStringExtra("ARTICLE_ID");
        skin = intent.getStringExtra("SKIN");
        // For a VIEW intent that carries data, the aid query parameter replaces any id from the
        // extras; if the link has no aid, articleId becomes null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                articleId = uri.getQueryParameter("aid");
                LogUtil.e("getQuery", uri.getQuery());
            }
        }

        // initViews assigns webView and commentBottomBar. loadTemplate uses both, so this
        // call order must stay.
        initViews();
        loadTemplate();
        LogUtil.log("skin:" + skin);

    }

    private void initViews() {


        // Also bound as articleDetailCommentBottom; this lookup by id gives the same view under a
        // second name.
        commentBottomBar = (RelativeLayout) findViewById(R.id.article_detail_comment_bottom);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The title bar share button is reused as a more button; its click reaches onClick, and
        // showMorePopup runs for the title_bar_share id.
        titleBarShare.setVisibility(View.VISIBLE);
        titleBarShare.setImageResource(R.drawable.icon_look_more);

        titleBarShare.setOnClickListener(this);
        // Does nothing until showArticle has set catId; after that it opens the skill list of the
        // article's category.
        titleBarTitle.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(catId)) {
                SkipHelper.openSkillList(this, "", catId, true);
            }
        });
        // The arrow only forwards its tap to the title; showArticle makes it visible.
        mTitleBarTitleArrow.setOnClickListener(v -> titleBarTitle.performClick());
        mTitleBarTitleArrow.setImageResource(R.drawable.arrow_right_black);
        initListeners();

        // The bar stays hidden until the first comment page loads successfully in loadComments.
        commentBottomBar.setVisibility(View.GONE);
        commentBottomBar.setOnClickListener(this);
        threadShareIv.setOnClickListener(this);

        webView = (ArticleWebView) findViewById(R.id.article_html_wv);

        // Third-party cookie control exists only from Lollipop on, so older versions keep the
        // default cookie settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }


        // JavaScript must be on because every piece of data reaches the template through
        // javascript: URLs that call HDY functions.
        webView.getSettings().setJavaScriptEnabled(true);
        // Network images stay blocked while the template loads; onLoadFinish lifts the block right
        // before the article is fetched.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new ArticleWebViewClient(this));
        // The detail is fetched only after the template has finished loading, so the javascript:
        // call in showArticle runs against the loaded page.
        webView.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                Log.e("ArticleWebView", "onLoadFinish()");

                // On these two device models the same two steps are posted to run 300 ms later
                // instead of at once.
                if ("PRO 7-S".equals(Build.MODEL) || "Y67A".equalsIgnoreCase(Build.MODEL)){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.getSettings().setBlockNetworkImage(false);
                            loadArticleDetail(articleId);

                        }
                    },300);
                }else {
                    webView.getSettings().setBlockNetworkImage(false);
                    loadArticleDetail(articleId);
                }

            }
        });
        webView.setOnScrollChangeListener(new ArticleWebView.OnScrollListener() {
            @Override
            public void onScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }

        });
    }

    /**
     * Resets comment paging before the page exists, then loads the template from the app's assets;
     * the article itself comes later, from onLoadFinish.
     */
    private void loadTemplate() {
        timestamp = 0;
        commentCount = 0;
        commentPageNo = 1;
        canLoadComments = true;
        loadingComments = true;

        webView.loadUrl("file:///android_asset/article.html");
        // Not clickable until the input box is expanded; onClick then collapses the box when the
        // user taps this dimmed layer.
        commentBottomBar.setFocusable(false);
        commentBottomBar.setClickable(false);
        // One-based text size level stored in prefs, 2 when nothing is saved; showMorePopup places
        // its slider from it.
        textSizeLevel = PrefsUtil.getInt(this, "system_status", "textSize", 2);
    }

    private void loadArticleDetail(String articleId) {
        // Each subscription is added to disposables in onSubscribe; a response with any code other
        // than 200 only shows the server message.
        ApiRequests.getArticleDetail(articleId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object obj) {
                handleArticleModel((ArticleDetailModel) obj);
            }

            public void handleArticleModel(@NonNull ArticleDetailModel model) {
                if (model.getCode() == 200) {
                    showArticle(model);
                } else {
                    CommonUtils.showToast(model.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }


    /**
     * Stores the article, share data, likes, category id and name, updates the title, like button
     * and comment badge, then hands the whole data object to the page as JSON; a null model or
     * data is ignored.
     */
    private void showArticle(ArticleDetailModel article) {

        if (article != null && article.getData() != null) {

            this.article = article.getData().getArticle();
            this.share = article.getData().getShare();
            this.likes = article.getData().getLikes();
            catId = article.getData().getCatid();
            title = article.getData().getName();

            setTitleText(title);


            mTitleBarTitleArrow.setVisibility(View.VISIBLE);
            // Appending an empty string turns the support flag into text; "1" means the user
            // already liked the article, so the liked icon at 15 by 17 dp is shown and clicks are
            // turned off.
            if(this.article != null && "1".equals(this.article.getYes_support()+"")){
                Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                drawable.setBounds(0, 0, CommonUtils.dpToPx(AppContext.application, 15), CommonUtils.dpToPx(AppContext.application, 17));
                threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                threadLikeIv.setClickable(false);
            }
            if (this.article != null) {
                // likeArticle later parses this text as an integer to show the count plus one.
                threadLikeIv.setText(this.article.getSupport());
            }
            if (article.getData().getArticle() != null) {
                replyCount = article.getData().getArticle().getReplies();
            }
            // The badge appears only for a positive reply count; a count of 0 hides it.
            if (replyCount > 0) {
                newCommentCount.setText("" + article.getData().getArticle().getReplies());
                newCommentCount.setVisibility(View.VISIBLE);
            } else {
                newCommentCount.setVisibility(View.GONE);
            }

            try {
                // Gson turns the data bean into JSON, and the JSONObject's text form is placed
                // straight into the script call as an object literal; a JSONException is only
                // logged.
                JSONObject jsonObject= new JSONObject(new Gson().toJson(article.getData()));
                webView.loadUrl("javascript:HDY.contentData("+jsonObject+")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Brings the bottom bar back in line with commentBoxExpanded after the detail loads;
            // with the box collapsed it restores the like and share buttons and the badge.
            switchInputMode(commentBoxExpanded);
        }
    }

    /**
     * Places an express ad inside the web view at the height the page reported: the container is
     * inflated once, detached from any old parent, added as a child of the web view and moved down
     * to adOffsetY plus 10 dp. The listener renders the first returned ad and tells the page how
     * much room to keep for it.
     */
    private void loadNativeAd(WebView webView, Activity activity) {
        if (adLoaded) {
            return;
        }
        adLoaded = true;
        if (adContainerView == null) {
            adContainerView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_express_ad_thread, null);
        }
        final ViewGroup container = (ViewGroup) adContainerView.findViewById(R.id.express_ad_container);

        // A view can only have one parent, and addView throws an IllegalStateException otherwise,
        // so the container is detached before being added again.
        if (adContainerView.getParent() != null) {
            ((ViewGroup) adContainerView.getParent()).removeView(adContainerView);
        }
        webView.addView(adContainerView);
        adContainerView.setTranslationY(adOffsetY + CommonUtils.dpToPx(activity, 10));

        nativeAd = NativeAdHelper.createNativeAdWithPlacement(this, new AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                try {
                    super.onADLoaded(list);
                    if (!ListUtils.isEmpty(list)) {
                        // Any earlier ad view is destroyed before the first entry of the new list
                        // takes its place; the other entries are not used.
                        if (nativeAdView != null) {
                            nativeAdView.destroy();
                        }
                        nativeAdView = list.get(0);
                        // 确定 webview 容器是否存在，避免 crash
                        if (nativeAdView != null && webView != null) {
                            // The ad is rendered at full width and a height of 100 into the
                            // container inside the inflated layout.
                            nativeAdView.setAdSize(new ADSize(ADSize.FULL_WIDTH, 100));
                            NativeAdHelper.renderAdView(nativeAdView, container);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                super.onADExposure(nativeExpressADView);
                // 确定 webview 容器是否存在
                if (nativeAdView != null && webView != null) {
                    // Once the ad is shown the page is told its height of 100; closing it sends 0
                    // and hides the container, so the page can give back the space.
                    webView.loadUrl("javascript:HDY.setTecentAdSize( " + 100 + ")");
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                super.onADClosed(nativeExpressADView);
                if (webView != null) {
                    webView.loadUrl("javascript:HDY.setTecentAdSize( " + 0 + ")");
                }
                if (adContainerView != null) {
                    adContainerView.setVisibility(View.GONE);
                }
            }
        }, "YOUR_AD_PLACEMENT_ID");

        // The request is sent only when ads are enabled and the activity is not finishing; the
        // count passed is 2, while onADLoaded renders just list.get(0).
        if (NativeAdHelper.isAdEnabled()) {
            // 确定 webview 容器是否存在
            if (nativeAd != null && webView != null && !isFinishing()) {
                nativeAd.loadAD(2);
            }
        }
    }

    private void reserved() {

    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * Hooks up the comment bar: like and send buttons, back key, send color, focus, input mode
     * switching and the emoji pager.
     */
    private void initListeners() {

        newCommentCount.setOnClickListener(this);

        CommonUtils.setBadgeBackground(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);

        CommonUtils.setBadgeBackground(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);

        // 默认隐藏编辑框及评论框
        articleDetailCommentBottom.setVisibility(View.GONE);
        articleDetailCommentBottom.setOnClickListener(this);

        // 窗口参数及输入法，用于判断键盘状态
        windowParams = getWindow().getAttributes();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Emoji texts are copied into a list so createFaceGrid can look them up by overall index.
        emojiTexts = new ArrayList<>();
        Collections.addAll(emojiTexts, AppConstants.FACE_TEXTS);

        // throttleFirst drops any further taps within 2 seconds of the first; the like is sent
        // only when login passes and a user is present.
        RxView.clicks(threadLikeIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (AppUpdater.requireLogin(this, true) && DataModel.getInstance().getUser() != null) {
                likeArticle(articleId);
            }
        });
        // Send taps are throttled the same way, so a quick double tap cannot post one comment
        // twice.
        RxView.clicks(itemSend).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> sendComment());
        // Returning true consumes the back key, so while the keyboard state or emoji panel is
        // showing the first press only hides the panel; returning false lets the back key act as
        // usual.
        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 键盘或表情面板打开时，按返回键先隐藏表情面板
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        (windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE || faceVisible)
                        ) {
                    faceLl.setVisibility(View.GONE);
                    faceVisible = false;
                    return true;
                }
                return false;
            }
        });

        // 改变发送按钮颜色
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send text uses the itemSend color when there is text and itemSendNull when the
                // box is empty.
                if (itemEdit.getText().toString().length() > 0) {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSend));
                } else {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSendNull));
                }
            }
        });

        // Runs only when focus is gained; a logged-out user is sent to login, otherwise the pencil
        // icon goes away, the dimmed layer becomes tappable and the bar switches to input mode.
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 未登录时不允许评论
                if (hasFocus && !destroyed) {
                    if (DataModel.getInstance().getUser() == null) {
                        gotoLogin();
                        return;
                    }
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    articleDetailCommentBottom.setClickable(true);
                    articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                    switchInputMode(hasFocus);
                }
            }
        });

        // Taps on the input box reach onClick, which expands the box and closes the emoji panel.
        itemEdit.setOnClickListener(this);

        // 监听输入内容切换底部栏
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switchInputMode(!s.equals(""));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Builds the emoji pages once; the panel starts hidden.
        initFacePager();


    }

    /**
     * Maps the custom-scheme URLs the page navigates to onto native actions, matching with
     * contains, so the order of checks counts: commentsCoordinates is tested before comments,
     * which would also match it. Parameters are read from the text after the first "=", so for a
     * URL ending in =123,abc the comment id is 123. A true result tells ArticleWebViewClient the
     * URL was handled and must not be loaded.
     */
    private boolean handleUrl(final String url) {
        boolean handled = true;
        LogUtil.e(url);
        if (url.contains("haodiaoyu://dingCommnet")) {
            if (DataModel.getInstance().getUser() != null) {
                String cid = url.substring(url.indexOf("=") + 1).split(",")[0];
                praiseComment("recommend", cid);
            } else {
                gotoLogin();
            }
        } else if (url.contains("haodiaoyu://relation")) {
            // The text after "=" is read as an integer status; 1 or 3 sends del to remove the
            // follow, any other value sends add.
            int status = Integer.valueOf(url.substring(url.indexOf("=") + 1));
            // Login here is judged by resolveKeyword being non-empty instead of by the user
            // object; nothing is sent until the article is loaded.
            if (!TextUtils.isEmpty(DataModel.getInstance().resolveKeyword())) {
                if (article != null) {
                    if (status == 1 || status == 3) {
                        //取消关注
                        AppUpdater.setUserRelation("del", article.getUid(), status, webView);
                    } else {
                        //关注
                        AppUpdater.setUserRelation("add", article.getUid(), status, webView);
                    }
                }
            } else {
                gotoLogin();
            }
        } else if (url.contains("haodiaoyu://likelist-forum")) {
            MobclickAgent.onEvent(this.context,"article005");
            // A list that is null or empty only shows a toast; otherwise the like list opens for
            // this article.
            if (likes == null || likes.size() == 0) {
                CommonUtils.showToast("还没有人点赞");
            } else {
                Intent intent = new Intent(this, ThreadFriendActivity.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("skip_type", "article");
                startActivity(intent);
            }
        } else if (url.contains("haodiaoyu://relative")) {
            MobclickAgent.onEvent(this.context,"article007");
            String pid = url.substring(url.indexOf("=") + 1);
            // A related article opens in a new instance of this activity with the same skin, and
            // this one finishes so the back stack does not grow with each hop.
            Intent intent = new Intent(ContextUnwrapper.unwrapContext(this), ArticleDetailHtmlActivity.class);
            intent.putExtra("ARTICLE_ID", pid);
            intent.putExtra("SKIN", skin);
            startActivity(intent);
            finish();
        } else if (url.contains("haodiaoyu://more")) {
            MobclickAgent.onEvent(this.context,"article008");
            // A freeCateId of "0" with a known catId opens the listing page for catId; any other
            // non-empty freeCateId opens the free list for it; otherwise nothing opens.
            if ("0".equals(freeCateId) && CommonUtils.isNotEmpty(catId)) {
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("CATE_ID", catId);
                intent.putExtra("URL", "listing");
                startActivity(intent);
            } else if (CommonUtils.isNotEmpty
                    (freeCateId)) {
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("CATE_ID", freeCateId);
                intent.putExtra("URL", "freelist");
                startActivity(intent);
            }
        } else if (url.contains("haodiaoyu://loadmore")) {
            // 仅拦截，不做处理
        } else if (url.contains("haodiaoyu://replyCommnet")) {
            MobclickAgent.onEvent(this.context,"article012");
            if (DataModel.getInstance().getUser() != null) {
                // params[0] must be a long comment id and params[1], if present, is a URL-encoded
                // name for the hint, so =88,a%20b sets replyCommentId to 88 and adds "a b" to the
                // hint.
                String[] params = url.substring(url.indexOf("=") + 1).split(",");
                replyCommentId = Long.parseLong(params[0]);
                // performClick runs the item_edit branch of onClick to expand the box, and
                // requestFocus then fires the focus listener that shows input mode.
                itemEdit.performClick();
                itemEdit.requestFocus();
                if (params.length > 1 && CommonUtils.isNotEmpty(params[1])) {
                    itemEdit.setHint("@回复" + Uri.decode(params[1]) + "：");
                }
            } else {
                gotoLogin();
            }
        } else if (url.contains("haodiaoyu://image")) {
            MobclickAgent.onEvent(this.context,"article006");
            // The position after "=" must be an integer; PictureActivity opens at that index of
            // the picture list.
            String position = url.substring(url.indexOf("=") + 1);
            ArrayList<Picture> pictures = CommonUtils.toPictureList(this.pictures);
            Intent intent = new Intent(this, PictureActivity.class);
            intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
            intent.putExtra("POSITION", Integer.parseInt(position));
            startActivity(intent);
        } else if (url.contains("haodiaoyu://firstComment")) {
            // Opens the input box by the same focus and click path as a reply, but without a reply
            // target or hint.
            itemEdit.requestFocus();
            itemEdit.performClick();
        } else if (url.contains("haodiaoyu://commentsCoordinates")) {
            // 仅拦截，不做处理
        } else if (url.contains("haodiaoyu://comments")) {
            // Parameters are order, type and an optional page: =a,b,3 sets page 3 and loads type b
            // in order a. Both flags are set to true first, so the request goes out even if an
            // earlier one is still running.
            String[] params = url.substring(url.indexOf("=") + 1).split(",");
            if (params.length >= 3 && TextUtils.isDigitsOnly(params[2])) {
                commentPageNo = Integer.valueOf(params[2]);
            }
            if (params.length >= 2) {
                canLoadComments = true;
                loadingComments = true;
                loadComments(params[1], params[0]);
            }
        } else if (url.contains("haodiaoyu://space")) {
            // The user page is started from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            String uid = url.substring(url.indexOf("=") + 1);
            if (CommonUtils.isNotEmpty(uid)) {
                Intent intent = new Intent(AppContext.application, UserFriendActivity.class);
                intent.putExtra("Uid", uid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(intent);
            }

        } else if (url.contains("haodiaoyu://loadimg")) {
            // The value after "=" goes to AppUpdater.loadImageToWebView together with disposables;
            // any exception is only logged.
            String patch = url.substring(url.indexOf("=") + 1);
            try {
                AppUpdater.loadImageToWebView(patch, context, webView, disposables);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 腾讯内容联盟 start

        } else if (url.contains("haodiaoyu://adCoordinates")) {
            // The value is a dp offset that may be fractional, such as 250.5; only positive values
            // are turned into pixels and start loadNativeAd, and a value that is not a number is
            // only logged.
            String adY = url.substring(url.indexOf("=") + 1);
            try {
                Double num = Double.valueOf(adY);
                if (num > 0) {
                    adOffsetY = CommonUtils.dpToPx(AppContext.application, num.floatValue());
                    loadNativeAd(webView, this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 腾讯内容联盟 end

        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * On a 200 response the page gets userRelation(1) after add and userRelation(0) after del; the
     * server message is shown either way and errors show the throwable's message.
     */
    private void updateRelation(final String status, String uid) {
        ApiRequests.getFollowState(status, uid).subscribe(result -> {
            if (result.getCode() == 200) {
                if (status.equals("add")) {
                    webView.loadUrl("javascript:HDY.userRelation(1)");
                } else if (status.equals("del")) {
                    webView.loadUrl("javascript:HDY.userRelation(0)");
                }
            }
            CommonUtils.showToast(result.getMsg());
        }, throwable -> {
            LogUtil.log("ArticleDetailHtmlActivity", "onError:" + throwable.getMessage());
            CommonUtils.showToast(throwable.getMessage());
        });
    }

    /**
     * On success the page marks the comment as praised, but only when cid is all digits, because
     * cid is placed unquoted into the script: "123" gives HDY.commentPraise(123).
     */
    private void praiseComment(String suport, String cid) {
        ApiRequests.recommendComment(suport, cid).subscribe(result -> {
            if (result.getCode() == 200) {
                commentPraised = true;
                if (!TextUtils.isEmpty(cid) && TextUtils.isDigitsOnly(cid)) {
                    webView.loadUrl("javascript:HDY.commentPraise(" + cid + ")");
                }
                Log.e("cid", "requestCommendLike: " + cid);
            } else {
                commentPraised = false;
                CommonUtils.showToast(result.getMsg());
            }
        }, throwable -> {
            LogUtil.log("ArticleDetailHtmlActivity", "onError:" + throwable.getMessage());
            CommonUtils.showToast(throwable.getMessage());
            commentPraised = false;
        });
    }

    /**
     * On a 200 response the like button is disabled and turned green with the liked icon, and its
     * count goes up by one, so "7" becomes "8". When likes was empty a blank entry is added so the
     * like-list link opens instead of showing a toast.
     */
    private void likeArticle(String aid) {
        ApiRequests.getAidResult(aid).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object obj) {
                handleResult((HttpResult) obj);
            }

            public void handleResult(@NonNull HttpResult model) {
                if (model.getCode() == 200) {
                    threadLikeIv.setClickable(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(AppContext.application, 15), CommonUtils.dpToPx(AppContext.application, 17));
                    threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                    threadLikeIv.setText("" + (Integer.parseInt(threadLikeIv.getText().toString()) + 1));
                    threadLikeIv.setTextColor(Color.parseColor("#ff41ba13"));
                    if (DataModel.getInstance().getUser() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().headPhotoUrl)) {
                    }
                    if (likes == null || likes.size() == 0) {
                        likes = new ArrayList<>();
                        likes.add(new ArticleDetailModel.DataBean.LikesBean());
                    }
                } else {
                    CommonUtils.showToast(model.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Asks for page commentPageNo of the given type and order; on success the bottom bar becomes
     * visible and showComments passes the page to the template.
     */
    private void loadComments(String type, String order) {
        if (canLoadComments && loadingComments) {
            loadingComments = false;
            ApiRequests.getCommentsByTypeBbs(type, commentPageNo, order).subscribe(new ErrorHandlingSubscriber() {
                                                                    @Override
                                                                    public void onNext(@NonNull Object obj) {
                                                                        handleComments((CommentDataBean) obj);
                                                                    }

                                                                    public void handleComments(@NonNull CommentDataBean model) {
                                                                        // The flag is set back before the code is checked,
                                                                        // so an error code also allows the next load.
                                                                        loadingComments = true;
                                                                        if (model.getCode() == 200) {
                                                                            commentBottomBar.setVisibility(View.VISIBLE);
                                                                            showComments(model);
                                                                        } else {
                                                                            CommonUtils.showToast(model.getMessage());
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        super.onError(e);
                                                                        loadingComments = true;
                                                                    }

                                                                    @Override
                                                                    public void onSubscribe(@NonNull Disposable d) {
                                                                        disposables.add(d);
                                                                    }
                                                                }
            );
        }
    }

    /**
     * Returns early when the response is null or the bound views are already gone, such as after
     * the view has been torn down.
     */
    private void showComments(CommentDataBean comments) {
        if (comments == null || newCommentCount == null) {
            return;
        }
        // Emoji codes in the messages are rewritten before serialization, so the page receives the
        // converted text.
        processCommentMessages(comments);
        try {
            JSONObject jsonObject= new JSONObject(new Gson().toJson(comments.getData()));
            webView.loadUrl("javascript:HDY.commentData("+jsonObject+")");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rewrites each comment's message, and the message of the reply attached to it, in place with
     * EmojiUtil.replaceFacePath; a response without data or comments is left as it is.
     */
    public static void processCommentMessages(CommentDataBean comments) {
        if (comments == null || comments.getData() == null || comments.getData().getComments() == null) {
            return;
        }
        for (CommentDataBean.DataBean.ListBean list : comments.getData().getComments()) {
            String message = EmojiUtil.replaceFacePath(list.getMessage());
            list.setMessage(message);
            if (list.getReply() != null) {
                list.getReply().setMessage(EmojiUtil.replaceFacePath(list.getReply().getMessage()));
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.thread_share_iv:
                showShareDialog();
                break;
            case R.id.title_bar_share:
                MobclickAgent.onEvent(this.context,"article002");
                showMorePopup();
                break;
            case R.id.new_comment_count:
                MobclickAgent.onEvent(this.context,"article004");
                // Calls the page's global scrollToComments function, not one on the HDY object.
                webView.loadUrl("javascript:scrollToComments()");
                break;
            // Tapping the dimmed layer collapses the input box: the reply target is dropped only
            // when no text was typed, so an unfinished reply keeps its target, and the layer
            // becomes transparent and stops taking taps.
            case R.id.article_detail_comment_bottom:
                MobclickAgent.onEvent(this.context,"article003");
                // 输入框为空时，取消回复对象
                if (itemEdit.getText().length() == 0) {
                    replyCommentId = 0;
                }
                //重新设置为单行模式
                itemEdit.setSingleLine(true);
                commentBoxExpanded = false;
                switchInputMode(false);
                Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemEdit.setCompoundDrawables(drawable, null, null, null);
                commentBottomBar.setClickable(false);
                commentBottomBar.setBackgroundResource(R.color.transparent);
                itemEdit.setHint("我来说两句");
                break;
            case R.id.article_like_layout:
                MobclickAgent.onEvent(this.context,"article005");
                if (DataModel.getInstance().getUser() != null) {
                    likeArticle(articleId);
                } else {
                    gotoLogin();
                }
                break;

            // Shows the emoji panel with the keyboard hidden, or shows the keyboard with the panel
            // hidden, and keeps faceVisible and the icon in step; logged-out users go to login.
            case R.id.item_edit_clear:
                if (DataModel.getInstance().getUser() != null) {
                    if (!faceVisible) {
                        itemEditClear.setImageResource(R.drawable.keyboard);

                        articleDetailCommentBottom.setClickable(true);
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);

                        hideKeyboard();
                        faceLl.setVisibility(View.VISIBLE);
                        faceVisible = true;
                    } else {
                        itemEditClear.setImageResource(R.drawable.expression);
                        showKeyboard();
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                    }

                } else {
                    gotoLogin();
                }
                break;
            // The first tap by a logged-in user expands the box, makes the dimmed layer tappable,
            // enters input mode and moves the cursor to the end; later taps only close the emoji
            // panel.
            case R.id.item_edit:
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                } else {
                    itemEdit.setSingleLine(false);

                    itemEdit.setCompoundDrawables(null, null, null, null);
                    if (!commentBoxExpanded) {
                        commentBoxExpanded = true;
                        commentBottomBar.setBackgroundResource(R.color.transparent_black);
                        commentBottomBar.setClickable(commentBoxExpanded);
                        switchInputMode(commentBoxExpanded);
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
            default:
                break;
        }
    }

    /**
     * Builds the more popup with favorite, night mode and text size controls. The slider is
     * zero-based while textSizeLevel is one-based, so level 2 puts it at position 1.
     */
    private void showMorePopup() {
        View view = View.inflate(this, R.layout.item_new_hintpopupwindow, null);
        HintPopupWindow popupWindow = new HintPopupWindow(this, view);
        LinearLayout viewList = (LinearLayout) view.findViewById(R.id.ll_collect);//收藏
        LinearLayout ll_landload = (LinearLayout) view.findViewById(R.id.ll_landload);
        LinearLayout ll_night = (LinearLayout) view.findViewById(R.id.ll_night);//夜间
        LinearLayout ll_report = (LinearLayout) view.findViewById(R.id.ll_report);//举报

        ImageView iv_collect = (ImageView) view.findViewById(R.id.iv_collect);//收藏icon
        TextView tv_collect = (TextView) view.findViewById(R.id.tv_collect);//收藏
        ImageView iv_landload = (ImageView) view.findViewById(R.id.iv_landload);
        ImageView iv_night = (ImageView) view.findViewById(R.id.iv_night);//夜间icon
        TextView cancleTv = (TextView) view.findViewById(R.id.cancle_tv);//取消
        View viewIndicator = view.findViewById(R.id.view_indicator);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            viewIndicator.setBackgroundResource(R.drawable.circle_with_shadow);
        }
        final VDHLayout vdhLayout = (VDHLayout) view.findViewById(R.id.container_text_size);
        vdhLayout.setDragViewPosition(textSizeLevel - 1);
        vdhLayout.setOnCheckedItemListener(position -> changeTextSize(position));

        if (commentCount == 0) {
            commentCount = 1;
        }

        if (article != null) {
            // The favorite row reads "1" in yes_favor as already saved and offers to remove the
            // article from favorites.
            if ("1".equals(article.getYes_favor())) {
                iv_collect.setImageResource(R.drawable.icon_collected);
                tv_collect.setText("取消收藏");
            } else {
                iv_collect.setImageResource(R.drawable.icon_collect_new);
                tv_collect.setText("收藏");
            }
        }
        if (PrefsUtil.getBoolean(this, "system_status", "brightness_night", false)){
            iv_night.setImageResource(R.drawable.icon_night_checked);
        }

        // Logged-out users go to login and the popup stays open; before the article has loaded the
        // tap does nothing.
        viewList.setOnClickListener(v -> {
            MobclickAgent.onEvent(this.context, "catch015");
            if (DataModel.getInstance().getUser() == null) {
                gotoLogin();
            } else if (article != null) {
                if ("1".equals(article.getYes_favor())) {
                    updateFavorite(tv_collect, iv_collect, "del", articleId);
                } else {
                    updateFavorite(tv_collect, iv_collect, "add", articleId);
                }
                popupWindow.dismiss();
            }
        });
        // INVISIBLE keeps the report row's space in the layout, while GONE removes the landload
        // row entirely.
        ll_landload.setVisibility(View.GONE);
        ll_night.setOnClickListener(v -> {
            toggleNightMode(iv_night);
            popupWindow.dismiss();
        });
        ll_report.setVisibility(View.INVISIBLE);
        cancleTv.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.show();
    }

    /**
     * One-based font level. It starts at 2 and is overwritten from prefs in loadTemplate.
     */
    int textSizeLevel = 2;

    /**
     * Turns the slider's zero-based index into a one-based level, saves it and passes it to the
     * page, so index 2 stores and sends 3.
     */
    final void changeTextSize(int index) {
        textSizeLevel = index + 1;
        PrefsUtil.setInt(this.context, "system_status", "textSize", textSizeLevel);
        webView.loadUrl("javascript:HDY.fontSizeSet(" + textSizeLevel + ")");
        LogUtil.e("javascript:HDY.fontSizeSet("+textSizeLevel+")");
    }


    /**
     * Flips the night flag in prefs and sets the screen brightness to the night or day value from
     * CommonUtils to match.
     */
    private void toggleNightMode(ImageView iv_night) {


        if (!PrefsUtil.getBoolean(this, "system_status", "brightness_night", false)) {
            PrefsUtil.setBoolean(this, "system_status", "brightness_night", true);
            iv_night.setImageResource(R.drawable.icon_night_checked);
            CommonUtils.setBrightness(this, CommonUtils.getNightBrightness(this));
        } else {
            CommonUtils.setBrightness(this, CommonUtils.getDayBrightness(this));
            iv_night.setImageResource(R.drawable.icon_night);
            PrefsUtil.setBoolean(this, "system_status", "brightness_night", false);
        }
    }

    /**
     * Requires a user and non-blank text, then posts the comment with the selected city's short
     * name as location; cid is added only while a reply target is set.
     */
    final void sendComment() {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
            return;
        }
        String message = itemEdit.getText().toString();
        if (message == null || message.trim().equals("")) {
            CommonUtils.showToast("请输入评论内容");
            return;
        }
        City city = DataModel.getInstance().getCity();
        if (city == null) {
            // With no city selected, the city named 广州 is looked up and its short name is sent
            // instead.
            city = CityDao.getInstance().getCitySort("广州");
        }

        String location = city.shortName;
        Map<String, Object> map = new HashMap<>();
        map.put("message", message);
        map.put("idtype", "aid");
        map.put("aid", articleId);
        map.put("location", location);
        if (replyCommentId > 0) {
            map.put("cid", replyCommentId);
        }
        LogUtil.e(map.toString());
        ApiRequests.commentArticle(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object obj) {
                handleCommentAdded((CommentDataBean) obj);
            }

            // On a 200 response the new comment goes to the page, with the reply id as a second
            // argument when answering a comment, and the input box is cleared and collapsed; the
            // server message is shown and the reply target dropped for any response.
            public void handleCommentAdded(@NonNull CommentDataBean model) {
                if (model.getCode() == 200) {
                    try {
                        processCommentMessages(model);
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(model.getData()));
                        Log.e("jsonObject", "onNext: "+jsonObject.toString());
                                if (replyCommentId > 0){
                                    webView.loadUrl("javascript:HDY.commentAdd(" + jsonObject + "," + replyCommentId + ")");
                                }else {
                                    webView.loadUrl("javascript:HDY.commentAdd("+jsonObject+")");
                                }
                        // Paging starts again from page 1 and both flags are set to true, so the
                        // next comments URL from the page loads at once.
                        commentPageNo = 1;
                        commentCount++;
                        canLoadComments = true;
                        loadingComments = true;
                        try {
                            Drawable cDrawable = getResources().getDrawable(R.drawable.comment_write);
                            cDrawable.setBounds(0, 0, cDrawable.getMinimumWidth(), cDrawable.getMinimumHeight());
                            itemEdit.setCompoundDrawables(cDrawable, null, null, null);
                        } catch (Exception ex) {
                        }                        itemEdit.setText("");
                        switchInputMode(false);
                        commentBoxExpanded = false;
                        articleDetailCommentBottom.setClickable(false);
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                        itemEdit.setHint("我来说两句");
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                CommonUtils.showToast(model.getMsg());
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


    /**
     * True hides the like, share and badge views and shows the send button and emoji toggle, then
     * asks for the keyboard; false reverses this and shows the badge only when replyCount is above
     * zero. The divider is hidden in both modes.
     */
    private void switchInputMode(boolean isToComment) {
        if (isToComment) {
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

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hiding needs the window token of the focused view, so nothing happens while no view has
        // focus.
        if (inputMethodManager == null || getCurrentFocus() == null) return;
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 打开键盘
     */
    private void showKeyboard() {
        // Also does nothing while no view has focus; otherwise itemEdit takes focus, grows to at
        // most 4 lines and gets the keyboard.
        if (inputMethodManager == null || getCurrentFocus() == null) return;
        itemEdit.setFocusableInTouchMode(true);
        itemEdit.requestFocus();
        itemEdit.setMaxLines(4);
        inputMethodManager.showSoftInput(itemEdit, 0);
    }

    /**
     * A 200 response flips the article's local yes_favor flag and updates the popup's icon and
     * label to match; the server message is shown for any response.
     */
    final void updateFavorite(final TextView tv_favorite, final ImageView iv_favorite, String action, String aid) {
        ApiRequests.favoriteArticle(action, aid).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object obj) {
                handleFavorite((HttpResult) obj);
            }

            public void handleFavorite(@NonNull HttpResult model) {
                CommonUtils.showToast(model.getMsg());
                if (model.getCode() == 200) {
                    if ("1".equals(article.getYes_favor())) {
                        iv_favorite.setImageResource(R.drawable.icon_collect_new);
                        tv_favorite.setText("收藏");
                        article.setYes_favor("0");
                    } else {
                        iv_favorite.setImageResource(R.drawable.icon_collected);
                        tv_favorite.setText("取消收藏");
                        article.setYes_favor("1");
                    }
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    final void gotoLogin() {
        CommonUtils.showToast("请先登录");
        // Starts login with request code 102.
        startActivityForResult(new Intent(this, DefaultLoginActivity.class), 102);
    }

    /**
     * The share dialog needs config and share data. The MORE choice sends the article as a chat
     * message to the stored group, which needs a logged-in user and a group id; any other platform
     * shares a web link with title, text and thumbnail through ShareAction.
     */
    private void showShareDialog() {
        final SharePopupWindow window = new SharePopupWindow(this);
        window.display();
        window.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void click(SHARE_MEDIA platform) {
                if (DataModel.getInstance().getConfig() != null && share != null) {
                    String title = share.getTitle();
                    String message = share.getMessage();
                    String image = share.getImg();
                    String url = share.getUrl();
                    if (platform.equals(SHARE_MEDIA.MORE)) {

                        // 仅登录用户可享受此功能
                        if (DataModel.getInstance().getUser() == null) {
                            gotoLogin();
                            return;
                        }

                        // 分享到群聊
                        if (TextUtils.isEmpty(ChatTool.getGroupId())) {
                            CommonUtils.showToastRes(R.string.share_group_fail);
                        } else {
                            // 发送聊天消息
                            ChatManager2.getInstance().sendShareMessage("0001", title, image, articleId, "", ChatTool.getGroupId())
                                    .setMessageStatusCallback(new EaseCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // The chat callbacks may arrive off the main thread,
                                            // so toasts and the dialog are run through
                                            // runOnUiThread.
                                            runOnUiThread(() -> {
                                                CommonUtils.showToastRes(R.string.share_success);
                                                showEnterGroupDialog("是否进入群聊页面");
                                            });
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            runOnUiThread(() -> CommonUtils.showToastRes(R.string.share_fail));
                                        }
                                    });
                        }
                    } else {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        web.setDescription(message);
                        web.setThumb(new UMImage(ArticleDetailHtmlActivity.this, share.getImg()));
                        new ShareAction(ArticleDetailHtmlActivity.this).setPlatform(platform).withText(message).withMedia(web).setCallback(new UMShareListener() {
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
                } else {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                }
            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.pauseTimers and resumeTimers act on every WebView in the process, so the timers
        // are paused and resumed together with this activity.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so focus callbacks during teardown are ignored.
        destroyed = true;


        if (nativeAdView != null) {
            nativeAdView.destroy();
        }

        // The web view is detached from its parent and its clients are cleared before destroy, so
        // no callback comes back into this activity after it is gone.
        if (webView != null) {
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }

            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }

        // super.onDestroy runs last, after the ad view and web view are released.
        super.onDestroy();
    }

    /**
     * Builds two emoji grid pages in a pager and links the indicator to it, and the page change
     * listener keeps facePageIndex current.
     */
    private void initFacePager() {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < 2; i++) {
            views.add(createFaceGrid(i));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(views, facePager);
        facePager.setAdapter(adapter);
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);
        adapter.notifyDataSetChanged();
        faceLl.setVisibility(View.GONE);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                facePageIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds one emoji grid. The cell at index FACES_PER_PAGE acts as delete: if everything after
     * the cursor-minus-one is "]", it removes from the last "[" to the cursor, so "ab[x]" with the
     * cursor at 5 becomes "ab"; otherwise one character is removed.
     */
    private GridView createFaceGrid(final int page) {
        GridView gridView = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        gridView.setSelector(new ColorDrawable(0));
        gridView.setAdapter(new FaceAdapter(this, page));
        gridView.setOnTouchListener(this.createTouchListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 每页最后一格为删除键
                if (position == AppConstants.FACES_PER_PAGE) {
                    int selection = itemEdit.getSelectionStart();
                    String text = itemEdit.getText().toString();
                    if (selection > 0) {
                        String text2 = text.substring(selection - 1);
                        if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
                            int start = text.lastIndexOf("[");
                            itemEdit.getText().delete(start, selection);
                        } else {
                            itemEdit.getText().delete(selection - 1, selection);
                        }
                    }
                    return;
                }
                // The overall index adds the page offset, so position 3 on page 1 gives
                // FACES_PER_PAGE plus 3, the same index used for the bitmap and the emoji text.
                int index = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                Bitmap localBitmap = (DataModel.getInstance().getBitmaps().size() > index) ? DataModel.getInstance().getBitmaps().get(index) : null;
                // With a bitmap, the emoji text is inserted at the cursor with an image span
                // scaled to 22 dp over its bracketed part; without one, the plain text is inserted
                // and the cursor moves past it.
                if (localBitmap != null) {
                    Bitmap bitmap = ImageUtils.scaleTo22Dp(AppContext.application, localBitmap);
                    ImageSpan imageSpan = new ImageSpan(ArticleDetailHtmlActivity.this, bitmap);
                    String facetext = emojiTexts.get(index);
                    SpannableString spannableString = new SpannableString(facetext);
                    spannableString.setSpan(imageSpan, facetext.indexOf('['), facetext.indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int start1 = itemEdit.getSelectionStart();
                    itemEdit.getText().insert(start1, spannableString);
                } else {
                    String text = "" + itemEdit.getText().toString();
                    int start = itemEdit.getSelectionStart();
                    StringBuilder stringBuilder = new StringBuilder(text);
                    if (emojiTexts != null && emojiTexts.size() > index) {
                        stringBuilder.insert(start, emojiTexts.get(index));
                        itemEdit.setText(stringBuilder.toString());
                        itemEdit.setSelection(start + emojiTexts.get(index).length());
                    }
                }
            }
        });
        return gridView;
    }

    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MOVE events are consumed so the grid does not scroll while single taps
                // still reach the item click listener.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    /**
     * Sends every non-empty URL to handleUrl first and returns true for the ones it handles, so
     * the web view does not try to load those custom schemes; all others fall back to the base
     * client.
     */
    class ArticleWebViewClient extends BaseWebViewClient {
        public ArticleWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("ArticleWebView", "onPageFinished()");
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (CommonUtils.isNotEmpty(url) && handleUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * Confirming opens the group chat and finishes this activity; cancel does nothing.
     */
    final void showEnterGroupDialog(String msg) {
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), msg, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                SkipHelper.openGroupChat(ArticleDetailHtmlActivity.this);
                finish();
            }

            @Override
            public void onCancel() {}
        });
    }
}
