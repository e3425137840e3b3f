/*
 * Shows a topic page from a bundled HTML asset in a WebView, fills it with JSON from the API
 * through JavaScript calls, and acts on custom-scheme links the page opens. initView runs
 * initViews, which reads the topic id, sets up cookies and WebView settings and attaches a
 * load-finish listener, and then loadTopicPage, which resets comment paging and loads the asset.
 * When loading finishes, images are unblocked and loadTopicData fetches the topic, which showTopic
 * injects into the page and uses to set up the title bar and the comment bar. Link taps reach
 * handleUrl through TopicWebViewClient, which dispatches likes, replies, comment paging,
 * navigation and sharing. The bottom comment bar and emoji panel move between collapsed and
 * composing states through setCommentMode, commentBarExpanded and faceVisible.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.FrameLayout;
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
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.CommentDataBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.IntroActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.H5TopicModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.lanviria.store.ShopCartActivity;
import com.norvetra.lanviria.store.ShopVideoActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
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
import com.norvetra.widget.CustomDialog;
import com.norvetra.widget.SharePopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 话题H5容器
 */
public class TopicHtmlActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Intent extra key for the topic id. A VIEW intent's topic_id query parameter takes its place
     * when the activity is opened from a link.
     */
    public static final String ID_KEY = "id";
    @BindView(R.id.webView)
    ArticleWebView mWebView;
    /**
     * Topic id used for the topic fetch, the like request, the comment "aid" field and the
     * group-chat share.
     */
    String topicId;
    /**
     * Share data from the latest topic response. share() falls back to it when it is given a null
     * model.
     */
    ShareModel shareInfo;
    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.article_detail_comment_bottom)
    RelativeLayout articleDetailCommentBottom;
    @BindView(R.id.thread_like_iv)
    TextViewPlus threadLikeIv;
    @BindView(R.id.new_comment_count)
    TextViewPlus newCommentCount;
    @BindView(R.id.thread_share_iv)
    TextViewPlus threadShareIv;
    @BindView(R.id.item_edit_clear)
    ImageView itemEditClear;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.item_send)
    TextView itemSend;
    @BindView(R.id.item_edit)
    EditTextPlus itemEdit;
    @BindView(R.id.item_edit_layout)
    LinearLayout itemEditLayout;
    @BindView(R.id.bottom_comment_ll)
    LinearLayout bottomCommentLl;

    /**
     * Set at the start of onDestroy. The edit box focus listener checks it so that no login prompt
     * starts during teardown.
     */
    private boolean isDestroyed = false;
    /**
     * In-flight guard for loadComments. It is cleared when a request starts and set again on a
     * response or an error, so only one comment page request runs at a time.
     */
    private boolean canLoadComments;
    /**
     * Next comment page to request. loadTopicPage and a successful send reset it to 2, the page's
     * "all comments" link can override it, and showComments moves it forward.
     */
    private int commentPage;
    /**
     * Whether showComments found pages beyond commentPage. loadComments does nothing while this is
     * false.
     */
    private boolean hasMoreComments;
    /**
     * Whether the comment bar is in composing mode. A click on the edit box sets it, and a tap on
     * the backdrop or a successful send clears it.
     */
    private boolean commentBarExpanded;
    /**
     * Obtained in both initViews and initCommentBar. hideKeyboard and showKeyboard do nothing
     * while it is null.
     */
    private InputMethodManager inputMethodManager;

    // 回复的评论id
    private long replyCommentId;
    /**
     * Category for the page's "more" link. That link is ignored while this is empty.
     */
    private String cateId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_html;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initViews();
        loadTopicPage();
    }

    private void initViews() {
        // The extra can be missing, which leaves topicId null until the VIEW-intent check below.
        topicId = getIntent().getStringExtra(ID_KEY);

        /**
         * 处理Action Scheme启动app的情况
         */
        Intent intent = getIntent();
        // For a VIEW intent with a data URI, the topic_id query parameter replaces the extra.
        // Uri.getQueryParameter returns null when the parameter is absent, so the id becomes null
        // in that case.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                topicId =uri.getQueryParameter("topic_id");
                LogUtil.e("getQuery", uri.getQuery());
            }
        }
        // Retry fetches the topic data again but does not reload the HTML page.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultipleStatusView.showLoading();
                loadTopicData();
            }
        });
        newCommentCount.setOnClickListener(this);
        itemEdit.setOnClickListener(this);
        initCommentBar();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // setAcceptThirdPartyCookies exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        // Writes cookies to storage. Lollipop and later use CookieManager.flush, while older
        // versions use CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        // Declared final because the load-finish listener below captures it to lift the image
        // block.
        final WebSettings settings = mWebView.getSettings();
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
            settings.setMixedContentMode(0);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        // 首先堵塞网络图片，直到所有页面数据加载完成，再把加载图片的堵塞去掉
        settings.setBlockNetworkImage(true);

        // A plain WebChromeClient, so JavaScript dialogs and progress use the defaults.
        mWebView.setWebChromeClient(new WebChromeClient());
        // Gives URL loads to handleUrl through the inner client before the base client handles
        // them.
        mWebView.setWebViewClient(new TopicWebViewClient(TopicHtmlActivity.this));
        // Fires after the asset page has loaded. It unblocks images and only then fetches data, so
        // the injected JavaScript calls reach a page whose scripts are already defined.
        mWebView.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                Log.e("TopicHtmlActivity", "onLoadFinish()");
                settings.setBlockNetworkImage(false);
                loadTopicData();
            }
        });
    }


    private void loadTopicPage() {

        /*动态评论*/
        commentPage = 2;
        // Counter of comments sent in this session. It is only reset here and incremented in
        // sendComment.
        commentCount = 0;
        hasMoreComments = true;
        canLoadComments = true;

        // Loading is asynchronous. The finish listener set in initViews then unblocks images
        // and fetches topic data, so initViews must run before this, as initView does.
        mWebView.loadUrl("file:///android_asset/topic.html");
        // The dimmed backdrop starts inactive. It becomes clickable only while composing, so that
        // a tap on it collapses the bar.
        articleDetailCommentBottom.setFocusable(false);
        articleDetailCommentBottom.setClickable(false);
        // Subscribes to the refresh event. loadTopicPage runs once per initView, so this
        // subscription is added once.
        registerEvents();

    }

    /**
     * Wires the comment bar: send and like buttons, back key, text and focus listeners, and the
     * emoji pager. It must run before showTopic calls setCommentMode.
     */
    private void initCommentBar() {
        CommonUtils.setBackground(this, itemEditClear,R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);
        articleDetailCommentBottom.setOnClickListener(this);
        threadShareIv.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // face and emoji ...
        faceTexts = new ArrayList<>();
        Collections.addAll(faceTexts, AppConstants.FACE_TEXTS);
        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a double tap
        // posts one comment.
        RxView.clicks(itemSend)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> sendComment());
        // A like goes ahead only after requireLogin passes and the stored user has a non-empty
        // userId.
        RxView.clicks(threadLikeIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (AppUpdater.requireLogin(this, true) && DataModel.getInstance().getUser() != null
                            && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().userId)) {
                        likeThread(topicId);
                    }
                });
        // On Back, if the window's soft input mode is VISIBLE or the emoji panel is shown, it
        // hides the panel and consumes the key. Otherwise the key falls through to normal back
        // handling.
        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 获得输入方式的模式
                    int mode = getWindow().getAttributes().softInputMode;
                    if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE || faceVisible) {
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                        return true;
                    }
                }
                return false;
            }
        });
        // Colors the send button by whether the box holds any text.
        itemEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
        // When the edit box gains focus, it prompts for login if there is no user, or opens
        // composing mode. This path does not set commentBarExpanded, so the next click on the box
        // still runs the first-expansion branch in onClick.
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isDestroyed) {
                        return;
                    }
                    if (DataModel.getInstance().getUser() == null) {
                        promptLogin();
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
        // 输入内容变化时切换评论模式
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCommentMode(!s.equals(""));
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Builds the two emoji grid pages and leaves the panel hidden.
        initFacePager();
    }

    /*动态评论*/
    private int commentCount;
    /**
     * Link prefix for the page's "all comments" action. It stays empty until showTopic reads the
     * config, and handleUrl skips that branch while it is empty.
     */
    private String commentsScheme = "";
    /**
     * Fetches the topic. Code 200 shows the content and passes the data to showTopic. Any other
     * code shows the error view and a toast. It is called on page finish, on retry, on refresh and
     * on a bus event.
     */
    final void loadTopicData() {

        ApiRequests.getStoreTopic(topicId)
                .subscribe(new ErrorHandlingSubscriber<HttpResult<H5TopicModel>>() {

                    @Override
                    public void onNext(@NonNull HttpResult<H5TopicModel> result) {
                        if (result.getCode() == 200) {
                            mMultipleStatusView.showContent();
                            showTopic(result.getData());
                        } else {
                            mMultipleStatusView.showError();
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultipleStatusView.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the base class's disposables so that the request is tracked
                        // with the activity's other subscriptions.
                        disposables.add(d);
                    }
                });

    }

    private H5TopicModel topicModel;

    /**
     * Reads the comment config, sets up the title bar and comment bar, stores the model for later
     * link handling, and pushes the whole model to the page as JSON.
     */
    private void showTopic(H5TopicModel topicModel) {
        // 评论信息
        H5TopicModel.ConfigBean configBean = topicModel.getConfig();
        if (configBean != null) {
            // With a null config the previous scheme stays in place.
            commentsScheme = configBean.getCommentsScheme();
        }
        showTitleBar(true, topicModel.getTitle());
        // The right title button becomes the "more" menu that opens showSharePopup. The left one
        // shares the page through share(null), which uses shareInfo.
        titleBarShare.setVisibility(View.VISIBLE);
        titleBarShare.setImageResource(R.drawable.icon_look_more);
        titleBarShare.setOnClickListener(this);
        titleBarShareLeft.setVisibility(View.VISIBLE);
        titleBarShareLeft.setOnClickListener(this);
        titleRefresh.setOnClickListener(this);
        this.topicModel = topicModel;
        this.shareInfo = topicModel.getShare_info();
        // 评论条
        if (configBean != null && "1".equals("" + configBean.getHasComment())) {
            // 有评论条时底部留出评论条的高度
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
            // Reserves 45dp under the WebView for the comment bar. The cast requires the WebView's
            // parent to be a FrameLayout.
            layoutParams.setMargins(0, 0, 0, CommonUtils.dp2px(this,45));
            mWebView.setLayoutParams(layoutParams);
            articleDetailCommentBottom.setVisibility(View.VISIBLE);
            // Shows the reply count only when it is positive. Otherwise the count label is hidden.
            if (configBean.getReplies() > 0) {
                newCommentCount.setText(String.valueOf(configBean.getReplies()));
                newCommentCount.setVisibility(View.VISIBLE);
            } else {
                newCommentCount.setVisibility(View.GONE);
            }
            // Keeps the current collapsed or composing state when the topic is fetched again after
            // a refresh.
            setCommentMode(commentBarExpanded);
            // An unfocusable view still gets clicks, so the first tap goes to the item_edit case
            // in onClick. That case checks login before making the box focusable.
            itemEdit.setFocusable(false);
        }
        try {
            Gson gson = new Gson();
            // Gson serializes the model and JSONObject parses it back. The concatenated text is
            // then a JSON object literal passed as the argument to the page function.
            JSONObject jsonObject = new JSONObject(gson.toJson(topicModel));
            mWebView.loadUrl("javascript:HDY.contentData(" + jsonObject + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of comments for the id and type taken from the page link. It returns at
     * once while a request is in flight or when no pages remain.
     */
    private void loadComments(String id, String type) {
        if (!hasMoreComments || !canLoadComments) {
            return;
        }
        canLoadComments = false;
        // Requests commentPage. Only showComments moves the page number forward, after a
        // successful response.
        ApiRequests.getCommentsAuth(id, this.commentPage, type)
                .subscribe(new ErrorHandlingSubscriber<CommentDataBean>() {
                    @Override
                    public void onNext(CommentDataBean commentData) {
                        canLoadComments = true;
                        if (commentData.getCode() == 200) {
                            showComments(commentData);
                        } else {
                            CommonUtils.showToast(commentData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canLoadComments = true;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Filters and converts the comment messages, updates the count label, moves paging forward and
     * passes the page data to the WebView.
     */
    private void showComments(CommentDataBean commentData) {
        if (commentData == null) {
            return;
        }
        ArticleDetailHtmlActivity.processCommentMessages(commentData);
        if (newCommentCount != null && CommonUtils.isNotEmpty(commentData.getData().getCount()) && Integer.parseInt(commentData.getData().getCount()) > 0) {
            newCommentCount.setText(commentData.getData().getCount());
            newCommentCount.setVisibility(View.VISIBLE);
        } else {
            if (newCommentCount != null) {
                newCommentCount.setVisibility(View.GONE);
            }
        }
        // 判断是否还有更多评论
        if (commentData.getData().getPager() != null && this.commentPage < Integer.parseInt(commentData.getData().getPager().getTotal_page())) {
            this.hasMoreComments = true;
            this.commentPage += 1;
        } else {
            this.hasMoreComments = false;
        }
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(commentData.getData());
            // Pushes the page data to the page script's commentData function as a JSON argument.
            mWebView.loadUrl("javascript:HDY.commentData(" + jsonString + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a link the page opens to an action by substring match. True means the link was handled
     * and the WebView should not load it. False passes it to the base client. The fixed prefixes
     * are checked before commentsScheme.
     */
    private boolean handleUrl(final String url) {
        LogUtil.e(url);
        if (url.contains("haodiaoyu://dingCommnet")) {
            // 评论页面点赞
            if (DataModel.getInstance().getUser() == null) {
                promptLogin();
                return true;
            }
            // Parameters are the text after the first '=' split on commas. For "...=123,x",
            // parames[0] is "123".
            String commentArr = url.substring(url.indexOf("=") + 1);
            String[] parames = commentArr.split(",");
            // A missing or non-numeric comment id is consumed without a request.
            if (TextUtils.isEmpty(parames[0]) || !TextUtils.isDigitsOnly(parames[0])) {
                return true;
            }
            praiseComment("recommend", parames[0]);
        } else if (url.contains("haodiaoyu://relative")) {
            // 内容页面点击相关文章，视频 || 相关钓点
            String canshu = url.substring(url.indexOf("=") + 1);
            // Expects an article id and an origin, such as "=42,video" giving ARTICLE_ID "42" and
            // origin "video".
            String[] temp = canshu.split(",");
            Intent intent = new Intent(this, NewVideoDetailHtmlActivity.class);
            intent.putExtra("ARTICLE_ID", temp[0]);
            intent.putExtra("origin", temp[1]);
            startActivity(intent);
        } else if (url.contains("haodiaoyu://more")) {
            // 跳转至文章列表
            if (CommonUtils.isNotEmpty(cateId)) {
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("CATE_ID", cateId);
                intent.putExtra("URL", "freelist");
                intent.putExtra("TITLE_NAME", "更多");
                startActivity(intent);
            }
        } else if (url.contains("haodiaoyu://replyCommnet")) {
            // 文章详情页面点击评论“回复”
            String commentArr = url.substring(url.indexOf("=") + 1);
            String[] parames = commentArr.split(",");
            // A reply link needs an id and a URL-encoded name. For "=57,Tom%20Lee", replyCommentId
            // becomes 57 and the hint reads "@回复：Tom Lee".
            if (parames.length < 2) {
                return true;
            }
            replyCommentId = Long.parseLong(parames[0]);
            itemEdit.setHint("@回复：" + Uri.decode(parames[1]));
            // Focusing and then clicking runs the focus listener and the item_edit branch of
            // onClick, which opens composing mode for the reply.
            itemEdit.requestFocus();
            itemEdit.performClick();
        } else if (!TextUtils.isEmpty(commentsScheme) && url.contains(commentsScheme)) {
            // 全部评论
            String commentArr = url.substring(url.indexOf("=") + 1);
            String[] parames = commentArr.split(",");
            if (parames.length >= 3 && TextUtils.isDigitsOnly(parames[2])) {
                commentPage = Integer.valueOf(parames[2]);
            }
            if (parames.length >= 2) {
                canLoadComments = true;
                hasMoreComments = true;
                loadComments(parames[1], parames[0]);
            }
        } else if (url.contains("haodiaoyu://firstComment")) {
            itemEdit.requestFocus();
            itemEdit.performClick();
        } else if (url.contains("haodiaoyu://video_origin")) {
            // The text after '=' is an index into the topic's video list. Only an in-range video
            // whose origin is "1" opens ShopVideoActivity.
            int position = Integer.parseInt(url.substring(url.indexOf("=") + 1));
            if (topicModel != null && topicModel.getVideo().size() > position) {
                if ("1".equals(topicModel.getVideo().get(position).getOrigin())) {
                    ShopVideoActivity.start(this, topicModel.getVideo().get(position), "");
                }
            }
        } else if (url.contains("haodiaoyu://share")) {
            // Builds a ShareModel from the link's parameters. Sharing starts only when that model
            // has a URL.
            ShareModel model = CommonUtils.parseShareModel(url);
            if (!TextUtils.isEmpty(model.getUrl())) {
                share(model);
            }
        } else {
            // An unmatched link returns false, so the base client decides how to load it.
            return false;
        }
        return true;
    }

    /**
     * Sends a like for one comment. On code 200 it calls the page's commentPraise with the id,
     * which handleUrl has already checked to be digits only, so it goes into the script as a
     * number literal.
     */
    private void praiseComment(final String type, final String commentId) {
        ApiRequests.recommendComment(type, commentId).subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(@NonNull HttpResult result) {
                if (result.getCode() == 200) {
                    // 点赞回调
                    mWebView.loadUrl("javascript:HDY.commentPraise(" + commentId + ")");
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
     * Opens the login screen with request code 102 after a toast.
     */
    final void promptLogin() {
        CommonUtils.showToast("请先登录");
        startActivityForResult(new Intent(this, DefaultLoginActivity.class), 102);
    }

    /**
     * Likes the topic. On success the like button stops taking clicks, switches to the liked icon
     * at 15x17dp and increments its number, for example "12" becomes "13".
     */
    private void likeThread(String id) {
        ApiRequests.likeTopic(id)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {

                    @Override
                    public void onNext(@NonNull HttpResult result) {
                        if (result.getCode() == 200) {
                            threadLikeIv.setClickable(false);
                            Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 15), CommonUtils.dp2px(AppContext.application, 17));
                            threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                            threadLikeIv.setText("" + (Integer.parseInt(threadLikeIv.getText().toString()) + 1));
                            if (DataModel.getInstance().getUser() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().headPhotoUrl)) {
                            }
                        } else {
                            CommonUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Central click handler for the comment bar, the edit box, the title-bar buttons and refresh.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the emoji panel. Showing the panel hides the keyboard and shows a keyboard
            // icon. Hiding the panel brings the keyboard back and restores the emoji icon.
            case R.id.item_edit_clear://表情按钮
                if (DataModel.getInstance().getUser() == null) {
                    promptLogin();
                } else {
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
                }
                break;
            // Asks the page script to scroll to its comment section.
            case R.id.new_comment_count://全部评论
                mWebView.loadUrl("javascript:scrollToComments()");
                break;
            // A tap on the dimmed backdrop collapses the bar. A draft is kept, and the reply
            // target is cleared only when the box is empty, so a half-written reply keeps its
            // target.
            case R.id.article_detail_comment_bottom:

                if (itemEdit.getText().length() == 0) {
                    replyCommentId = 0;
                }
                itemEdit.setSingleLine(true);
                setCommentMode(false);
                itemEdit.setSelection(itemEdit.getText().length());
                commentBarExpanded = false;
                Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemEdit.setCompoundDrawables(drawable, null, null, null);
                articleDetailCommentBottom.setClickable(false);
                articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                itemEdit.setHint("我来说两句");
                break;
            // Without a user it prompts for login. Otherwise it makes the box focusable and
            // multi-line. The first tap also opens composing mode, and later taps only close the
            // emoji panel.
            case R.id.item_edit:
                if (DataModel.getInstance().getUser() == null) {
                    promptLogin();
                } else {
                    itemEdit.setFocusable(true);
                    itemEdit.setFocusableInTouchMode(true);
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    itemEdit.setSingleLine(false);
                    if (!commentBarExpanded) {
                        commentBarExpanded = true;
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        articleDetailCommentBottom.setClickable(commentBarExpanded);
                        setCommentMode(commentBarExpanded);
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
            case R.id.title_bar_share:
                showSharePopup();
                break;
            case R.id.title_bar_share_left:
                // 分享本页
                share((ShareModel) null);
                break;
            // Shows loading, reloads the page and fetches the topic again.
            case R.id.title_Refresh:
                mMultipleStatusView.showLoading();
                mWebView.reload();
                loadTopicData();
                break;
            default:
                break;
        }

    }

    /**
     * Any StringHolder posted on the RxBus, whatever its value, reloads the page and fetches the
     * data again. It is observed on the main thread because it touches the WebView.
     */
    private void registerEvents() {

        disposables.add(RxBus.getInstance().toObservable(ValueHolders.StringHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    mWebView.reload();
                    loadTopicData();
                    LogUtil.e("registerEvent");
                }));

    }

    /**
     * 显示更多操作弹窗
     */
    private void showSharePopup() {
        // Offers three actions: open the main screen on tab index 2, open the cart after a login
        // check, or refresh by clicking titleRefresh, which reuses the title_Refresh branch of
        // onClick.
        View popViewUpper = View.inflate(this, R.layout.item_h5_popupwindow, null);

        CustomDialog dialog = new CustomDialog(this, popViewUpper);

        LinearLayout lin1 = (LinearLayout) popViewUpper.findViewById(R.id.ll_01);
        LinearLayout lin2 = (LinearLayout) popViewUpper.findViewById(R.id.ll_02);
        LinearLayout lin3 = (LinearLayout) popViewUpper.findViewById(R.id.ll_03);

        lin1.setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            startActivity(intent);
        });
        lin2.setOnClickListener(view -> {
            dialog.dismiss();
            if (AppUpdater.requireLogin(this, true)) {
                startActivity(new Intent(this, ShopCartActivity.class));
            }
        });
        lin3.setOnClickListener(view -> {
            dialog.dismiss();
            titleRefresh.performClick();
        });

        // Anchors the drop-down under the "more" button set up in showTopic.
        dialog.showAsDropDown(titleBarShare);
    }


/*****************************************************************************************************/
    /**
     * 评论（发送一级评论、回复）
     */
    final void sendComment() {
        // Without a user it prompts for login and sends nothing.
        if (DataModel.getInstance().getUser() == null) {
            promptLogin();
            return;
        }
        String message = itemEdit.getText().toString();
        // Empty or whitespace-only text is rejected with a toast.
        if (message == null || message.trim().equals("")) {
            CommonUtils.showToast("请输入评论内容");
            return;
        }
        // With no current city it looks up a city by fixed name from CityDao. The city's shortName
        // is sent as the location.
        City city = DataModel.getInstance().getCity();
        if (city == null) {
            city = CityDao.getInstance().getCitySort("广州");
        }
        String location = city.shortName;
        Map<String, Object> options = new HashMap<>();
        options.put("message", message);
        options.put("location", location);
        // Identifies the target as a topic. "cid" is added only for a reply, when replyCommentId
        // is positive.
        options.put("aid", topicId);
        options.put("idtype", "topic_id");
        if (replyCommentId > 0) {
            options.put("cid", replyCommentId);
        }

        ApiRequests.commentArticle(options)
                .subscribe(new ErrorHandlingSubscriber<CommentDataBean>() {
                    @Override
                    public void onNext(@NonNull CommentDataBean commentData) {
                        if (commentData.getCode() == 200) {
                            try {
                                //评论内容过滤转化
                                ArticleDetailHtmlActivity.processCommentMessages(commentData);
                                Gson gson = new Gson();
                                JSONObject jsonObject = new JSONObject(gson.toJson(commentData.getData()));
                                Log.e("jsonObject", "onNext: " + jsonObject.toString());
                                // For a reply, the parent id is passed as a second argument to
                                // commentAdd.
                                if (replyCommentId > 0) {
                                    mWebView.loadUrl("javascript:HDY.commentAdd(" + jsonObject + "," + replyCommentId + ")");
                                } else {
                                    mWebView.loadUrl("javascript:HDY.commentAdd(" + jsonObject + ")");
                                }
                                // Resets paging so the next "all comments" request starts from
                                // page 2 again.
                                commentPage = 2;
                                hasMoreComments = true;
                                commentCount++;
                                canLoadComments = true;
                                // Increments the shown count. An empty label becomes "1", and "7"
                                // becomes "8".
                                String count = newCommentCount.getText().toString();
                                if (TextUtils.isEmpty(count)) {
                                    newCommentCount.setText("1");
                                } else {
                                    newCommentCount.setText("" + ((Integer.parseInt(count) + 1)));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Restores the collapsed bar: write icon, empty text, send hidden,
                            // backdrop off, default hint and emoji panel closed.
                            try {
                                Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                itemEdit.setCompoundDrawables(drawable, null, null, null);
                            } catch (Exception e) {
                            }
                            itemEdit.setText("");
                            setCommentMode(false);
                            commentBarExpanded = false;
                            articleDetailCommentBottom.setClickable(false);
                            articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                            itemEdit.setHint("我来说两句");
                            faceLl.setVisibility(View.GONE);
                            faceVisible = false;
                        }
                        // The server message is shown for every response code, and the reply
                        // target is cleared whether or not the post succeeded.
                        CommonUtils.showToast(commentData.getMsg());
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
     * 分享方法
     */
    private void share(final ShareModel model) {

        try {
            SharePopupWindow popupWindow = new SharePopupWindow(this, 1);
            popupWindow.display();

            popupWindow.setShareListener(new SharePopupWindow.OnShareListener() {
                @Override
                public void click(SHARE_MEDIA shareMedia) {
                    if (DataModel.getInstance().getConfig() != null) {
                        ShareModel shareModel = model;
                        if (shareModel == null) {
                            shareModel = shareInfo;
                        }
                        String title = shareModel.getTitle();
                        String message = shareModel.getMessage();
                        String url = shareModel.getUrl();
                        // Uses img when it is set and thumb otherwise.
                        String img = TextUtils.isEmpty(shareModel.getImg()) ? shareModel.getThumb() : shareModel.getImg();
                        String type = shareModel.getType();
                        LogUtil.e("shareModel" + shareModel.toString());
                        if (shareMedia.equals(SHARE_MEDIA.MORE)) {
                            // 更多消息分享至群组好钓友
                            if (DataModel.getInstance().getUser() == null) {
                                promptLogin();
                                return;
                            }
                            // With no group id from ChatTool, the group share stops with a failure
                            // toast.
                            if (TextUtils.isEmpty(ChatTool.getGroupId())) {
                                CommonUtils.showToastRes(R.string.share_group_fail);
                                return;
                            }
                            // Sends the title, shareInfo's image and topicId to the group from
                            // ChatTool. The callbacks use runOnUiThread because they show toasts
                            // and a dialog.
                            ChatManager2.getInstance().sendShareMessage("0008", title, shareInfo.getImg(), topicId, "", ChatTool.getGroupId())
                                    .setMessageStatusCallback(new EaseCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            TopicHtmlActivity.this.runOnUiThread(() -> {
                                                CommonUtils.showToastRes(R.string.share_success);
                                                showDialogAndFinish("是否进入群聊页面");
                                            });
                                        }

                                        @Override
                                        public void onError(int code, String error) {
                                            TopicHtmlActivity.this.runOnUiThread(() -> CommonUtils.showToastRes(R.string.share_fail));
                                        }
                                    });
                        } else {
                            ShareAction shareAction;
                            // Type "1" shares the URL as an image. Any other type shares a web
                            // link with a title, a description and a thumbnail.
                            if ("1".equals(type)) {
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                UMImage image = new UMImage(TopicHtmlActivity.this, url);
                                shareAction = new ShareAction(TopicHtmlActivity.this).withMedia(image);
                            } else {
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                // 分享内容
                                UMWeb web = new UMWeb(url);
                                // 分享图片
                                web.setThumb(new UMImage(TopicHtmlActivity.this, img));
                                // 分享标题
                                web.setTitle(title);

                                web.setDescription(message);
                                shareAction = new ShareAction(TopicHtmlActivity.this).withMedia(web);
                            }

                            // 分享动作
                            shareAction.withText(message)
                                    .setPlatform(shareMedia)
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
                    } else {
                        CommonUtils.showToast(getString(R.string.tips_share_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true hides the like button and count and shows send, the emoji button and the keyboard.
     * false does the reverse. The divider is hidden in both cases.
     */
    private void setCommentMode(boolean on) {
        if (on) {
            threadLikeIv.setVisibility(View.GONE);
            lineDivider.setVisibility(View.GONE);
            newCommentCount.setVisibility(View.GONE);
            itemSend.setVisibility(View.VISIBLE);
            itemEditClear.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            itemEditClear.setVisibility(View.GONE);
            threadLikeIv.setVisibility(View.VISIBLE);
            lineDivider.setVisibility(View.GONE);
            newCommentCount.setVisibility(View.VISIBLE);
            itemSend.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * Needs a focused view for its window token. With no focused view it does nothing.
     */
    private void hideKeyboard() {
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Acts only when some view already has focus. It then moves focus to the edit box, lets it
     * grow to 4 lines and requests the soft keyboard.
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
     * resumeTimers and pauseTimers act on every WebView in the process, not just this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        // 恢复暂停WebView当前页面的所有布局、解析或JavaScript计时器
        mWebView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TopicHtmlActivity", "onPause()");
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    /**
     * Marks the activity destroyed, detaches the WebView, stops loading, drops both clients so no
     * callbacks reach this activity, and destroys it before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        Log.e("TopicHtmlActivity", "onDestroy()");
        isDestroyed = true;
        mWebView.clearCache(true);
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.destroy();

        super.onDestroy();
    }

    /**
     * 以下是表情相关代码
     */
    // 表情
    private ArrayList<String> faceTexts;
    /**
     * Current emoji page. It is combined with the grid position to find the emoji index.
     */
    private int facePageIndex = 0;
    @BindView(R.id.face_ll)
    LinearLayout faceLl;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    private boolean faceVisible = false;

    /**
     * Builds two grid pages, binds them and the dot indicator to the pager, and starts with the
     * panel hidden.
     */
    private void initFacePager() {
        final List<View> viewPage = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            GridView gridView = createFaceGrid(k);
            viewPage.add(gridView);
        }
        final ViewPagerAdapter vpAdapter = new ViewPagerAdapter(viewPage, facePager);
        facePager.setAdapter(vpAdapter);
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);
        vpAdapter.notifyDataSetChanged();
        faceLl.setVisibility(View.GONE);
        // Tracks the selected page in facePageIndex.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                facePageIndex = i;
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * The cell at position FACES_PER_PAGE acts as delete, and every other cell inserts the emoji
     * at page * FACES_PER_PAGE + position.
     */
    private GridView createFaceGrid(int page) {
        GridView gridView = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        FaceAdapter adapter = new FaceAdapter(this, page);
        gridView.setAdapter(adapter);
        gridView.setOnTouchListener(createMoveBlocker());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == AppConstants.FACES_PER_PAGE) {
                    // substring(selection - 1) equals "]" only when the cursor is at the end of
                    // the text after a ']'. Then it deletes back to the last '['. For "hi[smile]"
                    // with the cursor at 9, chars 2 to 9 go and "hi" remains. Otherwise it deletes
                    // one char.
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
                } else {
                    // With N emojis per page, page 1 position 3 gives index N + 3 into both the
                    // bitmaps and faceTexts.
                    int count = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                    Bitmap bitmap = null;
                    if (DataModel.getInstance().getBitmaps().size() > count) {
                        bitmap = DataModel.getInstance().getBitmaps().get(count);
                    }
                    // With a bitmap, an image span covers the bracketed token, so the box shows
                    // the picture while its text still holds the token that gets sent.
                    if (bitmap != null) {
                        bitmap = ImageUtils.scaleTo22Dp(AppContext.application, bitmap);
                        ImageSpan imageSpan = new ImageSpan(TopicHtmlActivity.this, bitmap);
                        String emojiStr = faceTexts.get(count);
                        SpannableString spannableString = new SpannableString(emojiStr);
                        int start = emojiStr.indexOf('[');
                        int end = emojiStr.indexOf(']') + 1;
                        spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index = itemEdit.getSelectionStart();
                        itemEdit.getText().insert(index, spannableString);
                    } else {
                        // Without a bitmap, it inserts the plain token at the cursor. setText
                        // replaces the whole text, so earlier image spans are lost, and the cursor
                        // is placed after the token.
                        String originalText = itemEdit.getText().toString();
                        int start = itemEdit.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(originalText);
                        if (faceTexts != null && faceTexts.size() > count) {
                            stringBuilder.insert(start, faceTexts.get(count));
                            itemEdit.setText(stringBuilder.toString());
                            itemEdit.setSelection(start + faceTexts.get(count).length());
                        }
                    }
                }
            }
        });
        return gridView;
    }

    /**
     * 拦截滑动事件，表情网格不随手指滚动
     */
    private View.OnTouchListener createMoveBlocker() {
        // Consuming ACTION_MOVE keeps the grid from scrolling under a finger. Down and up events
        // pass through, so taps still select cells.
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
    /****************************表情end**********************************/

    /**
     * 弹出确认框，确认后打开群聊并关闭当前页面
     */
    private void showDialogAndFinish(String text) {
        // Unwraps the context before showing the dialog. Confirming opens the group chat and
        // finishes this activity, and cancelling does nothing.
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), text, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                SkipHelper.openGroupChat(TopicHtmlActivity.this);
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Inner client so that it can call this activity's handleUrl.
     */
    class TopicWebViewClient extends BaseWebViewClient {

        public TopicWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // && binds tighter than ||, so a non-empty URL that handleUrl handles returns true.
            // Otherwise the base client decides.
            return CommonUtils.isNotEmpty(url) && handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
        }
    }

}
