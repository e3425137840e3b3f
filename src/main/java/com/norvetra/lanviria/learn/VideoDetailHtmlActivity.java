/*
 * Shows one video article in a WebView that loads a bundled HTML page and is then filled with data
 * through javascript: calls, alongside a native comment bar with an emoji picker. The activity
 * reads ARTICLE_ID, sets up the views and loads the asset page. When ArticleWebView reports the
 * page finished, loadArticle fetches the detail, renderArticle passes it to the page, loadTopic
 * opens the Cyan comment topic, and loadComments pushes pages of comments. Taps inside the page
 * arrive as URL loads that VideoWebViewClient hands to handleUrl, which dispatches on the URL
 * text. Paging state (topicId, totalPages, commentPage, hasMoreComments, canLoadComments) and
 * reply state (replyToId, isReplying) are shared fields that these callbacks read and update.
 */
package com.norvetra.lanviria.learn;

import android.os.Bundle;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Article;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.FacePagerAdapter;
import com.norvetra.lanviria.net.HttpCallbacks.ResponseCallback;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.api.ArticleDetailRequest;
import com.norvetra.lanviria.net.api.ArticleDetailResponse;
import com.norvetra.lanviria.net.api.CollectRequest;
import com.norvetra.lanviria.net.api.CollectResponse;
import com.norvetra.lanviria.net.api.LikeRequest;
import com.norvetra.lanviria.net.api.LikeResponse;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.system.ScreenUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.common.CommonUtils;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the comment bar and the title-bar share and collect
 * buttons; onClick dispatches on the view id.
 */
public class VideoDetailHtmlActivity extends BaseMvpActivity implements View.OnClickListener{

    /**
     * Looked up in initViews rather than bound; every message to the page goes through
     * loadUrl("javascript:...") on this view.
     */
    private ArticleWebView webView;
    @BindView(R.id.new_comment_count)
    TextViewPlus newCommentCount;
    @BindView(R.id.item_edit)
    EditTextPlus itemEdit;
    @BindView(R.id.item_send)
    TextView itemSend;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.item_edit_layout)
    LinearLayout itemEditLayout;
    @BindView(R.id.thread_like_iv)
    TextViewPlus threadLikeIv;
    @BindView(R.id.item_edit_clear)
    ImageView itemEditClear;
    @BindView(R.id.article_detail_comment_bottom)
    RelativeLayout articleDetailCommentBottom;
    @BindView(R.id.bottom_comment_ll)
    LinearLayout bottomCommentLl;
    @BindView(R.id.face_ll)
    LinearLayout faceLl;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Captured once in initCommentInput; the back-key handler on itemEdit reads softInputMode from
     * this snapshot.
     */
    private WindowManager.LayoutParams windowAttributes;
    /**
     * Set first thing in onDestroy; the focus listener checks it so a focus change during teardown
     * does not open login or the keyboard.
     */
    private boolean destroyed = false;
    private InputMethodManager inputMethodManager;
    /**
     * True while the emoji panel counts as open; the back-key handler clears it together with
     * hiding faceLl.
     */
    private boolean faceVisible = false;
    /**
     * Current emoji page, kept in sync by the indicator; used to turn a grid position into a
     * global face index.
     */
    private int facePageIndex = 0;
    /**
     * Filled from AppConstants.FACE_TEXTS; index n is the text for face bitmap n in AppSession.
     */
    private ArrayList<String> faceNames;
    private CyanSdk cyanSdk;
    /**
     * Topic id returned by loadTopic; 0 until then, and used by every comment read, like and
     * submit.
     */
    private long topicId;
    /**
     * Page count from the topic; while it is 0 loadComments does nothing.
     */
    private int totalPages;
    /**
     * Next comment page to request, starting at 1 and advanced after each page arrives.
     */
    private int commentPage;
    /**
     * False once the last page has been delivered; the page's "loadmore" link is ignored then.
     */
    private boolean hasMoreComments;
    /**
     * Guard against overlapping comment requests; cleared when a request starts and set again when
     * it ends.
     */
    private boolean canLoadComments;
    /**
     * True while the comment input is expanded; set by the first tap on itemEdit, cleared by
     * tapping the overlay or after a successful submit.
     */
    private boolean isReplying;
    /**
     * Running total of comments received across all loaded pages.
     */
    private int loadedCommentCount;
    /**
     * Id of the comment being replied to, 0 for a top-level comment; set from a reply-post URL and
     * reset after a submit or a failed submit.
     */
    private long replyToId;
    /**
     * Decides whether collectArticle sends add or delete; it flips only after the server reports
     * success.
     */
    private boolean isCollected = false;
    private Article article;
    private String articleId,categoryId;
    /**
     * Call handles returned by HttpClient for the detail, like and collect requests.
     */
    private okhttp3.Call detailSubscription, likeSubscription, collectSubscription;
    //全屏时视频加载view
    private FrameLayout fullScreenContainer;
    /**
     * Inline video area, made invisible while the full-screen view is shown.
     */
    private RelativeLayout videoContainer;
    /**
     * Non-null exactly while a full-screen video view is attached; isCustomViewShowing reads it.
     */
    private View customView;
    /**
     * Callback from the WebView, invoked when full screen ends so the player can return inline.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Kept in a field so hideCustomView can call onHideCustomView on the same client.
     */
    private VideoChromeClient chromeClient;

    @Override
    protected int getLayoutId() {
        // Same layout that createContentView inflates.
        return R.layout.activity_videodetail_html;
    }

    @Override
    protected View createContentView() {
        // Inflated against the unwrapped context with no parent, so layout params come from the
        // base class.
        return View.inflate(ContextUnwrapper.getContext(this), R.layout.activity_videodetail_html,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id may be null when the extra is missing; it is passed on unchanged to the detail
        // request.
        showTitleBar(true, "视频详情");
        articleId = getIntent().getStringExtra("ARTICLE_ID");
        // initViews must run first because loadVideoPage uses the webView field that initViews
        // looks up.
        initViews();
        loadVideoPage();
    }

    private void initViews() {
        // Loading dialog stays up until a failure path, a delivered comment page, or a declined
        // loadComments dismisses it.
        DialogHelper.showLoading(ContextUnwrapper.getContext(this));
        newCommentCount.setOnClickListener(this);
        // The same listener is set again in initCommentInput; setOnClickListener replaces, so one
        // listener results.
        itemEdit.setOnClickListener(this);

        // Container that receives the WebView's full-screen video view in VideoChromeClient.
        fullScreenContainer = (FrameLayout)findViewById(R.id.video_fullView);
        videoContainer = (RelativeLayout) findViewById(R.id.video_View);

        itemEditClear.setImageResource(R.drawable.pinglunbitou);
        itemSend.setOnClickListener(this);
        initCommentInput();

        // Title-bar share and collect buttons come from the base activity and are shown only on
        // this screen.
        titleBarShare.setVisibility(View.VISIBLE);
        titleBarShare.setOnClickListener(this);
        titleBarCollecttion.setVisibility(View.VISIBLE);
        titleBarCollecttion.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must be found before the settings and clients below are applied.
        webView = (ArticleWebView) findViewById(R.id.video_html_wv);

        WebSettings webseting = webView.getSettings();
        // JavaScript is required because the page is filled by javascript: calls such as start,
        // commonAddComments and commonLike.
        webseting.setJavaScriptEnabled(true);
        webseting.setLoadWithOverviewMode(true);
        webseting.setSavePassword(true);
        webseting.setSaveFormData(true);
        webseting.setDomStorageEnabled(true);    //打开本地缓冲
        webseting.setSupportMultipleWindows(true);
        webseting.setGeolocationEnabled(true);
        webseting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // Stored in a field so hideCustomView can reach the same instance.
        chromeClient = new VideoChromeClient();
        webView.setWebChromeClient(chromeClient);
        // This client routes every navigation the page starts into handleUrl.
        webView.setWebViewClient(new VideoWebViewClient());
        // Article data is requested only after the asset page reports loading finished, so the
        // javascript: calls in renderArticle and loadComments target the loaded page.
        webView.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                loadArticle(articleId);
            }
        });
    }

    private void initCommentInput() {
        itemSend.setOnClickListener(this);
        CommonUtils.setBackground(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);

        // Bottom bar stays hidden until renderArticle has an article to show.
        articleDetailCommentBottom.setVisibility(View.GONE);
        articleDetailCommentBottom.setOnClickListener(this);

        threadLikeIv.setOnClickListener(this);
        windowAttributes = getWindow().getAttributes();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        faceNames = new ArrayList<>();
        Collections.addAll(faceNames, AppConstants.FACE_TEXTS);
        // Back while the window's soft input mode is visible or the emoji panel is open hides the
        // panel and consumes the key; otherwise the key passes on to onKeyDown.
        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == KeyEvent.KEYCODE_BACK && ((windowAttributes.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) || faceVisible)) {
                    faceLl.setVisibility(View.GONE);
                    faceVisible = false;
                    handled = true;
                }
                return handled;
            }
        });
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send button style follows whether the input has text: white text on
                // bg_comment_ed when non-empty, translucent text on bg_comment when empty.
                if (itemEdit.getText().toString().length() > 0) {
                    itemSend.setTextColor(Color.parseColor("#ffffff"));
                    itemSend.setBackgroundResource(R.drawable.bg_comment_ed);
                } else {
                    itemSend.setTextColor(Color.parseColor("#70333333"));
                    itemSend.setBackgroundResource(R.drawable.bg_comment);
                }
            }
        });
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Acts only on gaining focus: a logged-out user is sent to login, otherwise the
                // icon is removed, the overlay becomes a dark clickable backdrop and comment mode
                // opens.
                if (b) {
                    if (!destroyed) {
                        if (AppSession.getInstance().getUser() == null) {
                            requireLogin();
                        } else {

                            itemEdit.setCompoundDrawables(null, null, null, null);
                            articleDetailCommentBottom.setClickable(true);
                            articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                            toggleCommentMode(b);
                        }
                    }
                }
            }
        });
        itemEdit.setOnClickListener(this);
        // Second watcher, added after the style watcher; every text change calls
        // toggleCommentMode, which shows or hides the send controls and keyboard.
        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean nonEmpty = !s.equals("");
                toggleCommentMode(nonEmpty);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Emoji pager is built last, after the input it inserts into is configured.
        initFacePager();
    }

    /**
     * 加载html页面
     */
    private void loadVideoPage(){
        //初始化SDK
        cyanSdk = CyanSdk.getInstance(ContextUnwrapper.getContext(this));
        //重置评论数据
        commentPage = 1;
        // Resetting topicId and totalPages to 0 keeps loadComments idle until loadTopic supplies
        // real values.
        topicId = 0;
        totalPages = 0;
        hasMoreComments = true;
        canLoadComments = true;
        // Loading finishes asynchronously; the load-finish listener set in initViews then starts
        // loadArticle.
        webView.loadUrl("file:///android_asset/androidhtml/video.html");
        // Bottom overlay is inert until comment mode makes it clickable.
        articleDetailCommentBottom.setFocusable(false);
        articleDetailCommentBottom.setClickable(false);
    }

    /**
     * 界面加载完成后请求视频数据
     */
    private void loadArticle(String articleId) {
        // The uid parameter is added only when a user is logged in.
        ArticleDetailRequest articleRequest = new ArticleDetailRequest(articleId);
        //携带用户id
        if (AppSession.getInstance().getUser() != null) articleRequest.addParam("uid", AppSession.getInstance().getUser().userId, true);
        articleRequest.setCallback(new ResponseCallback<ArticleDetailResponse>() {
            @Override
            public void onSuccess(ArticleDetailResponse o) {
                // Any code other than SUCCESS dismisses the dialog and shows the server message,
                // and the chain stops here; on success categoryId is kept for the "more" link.
                if (o.getCode().equals("SUCCESS")) {
                    //获取文章分类
                    categoryId = o.getArticle().typeid;
                    renderArticle(o);
                } else {
                    DialogHelper.dismissLoading();
                    CommonUtils.showToast(o.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                DialogHelper.dismissLoading();
                CommonUtils.showToast(msg);
            }

            @Override
            public void onProgress(long interval, long max) {

            }
        });
        // GET request; the handle is kept in detailSubscription.
        detailSubscription = HttpClient.get(articleRequest);
    }

    /**
     * 将数据填充到webview
     */
    private void renderArticle(ArticleDetailResponse o) {
        //渲染html
        JSONObject object = o.getHtmlJson();
        // The HTML data is passed as a JSON literal to the page's start function, so {"k":1}
        // becomes the URL javascript:start({"k":1}).
        if (object != null) {
            if (webView != null) {
                webView.loadUrl("javascript:start" + "(" + object + ")");
            }
        }

        //以下是response其他字段
        article = o.getArticle();
        if (article != null) {
            // yes_support "1" means this user already liked the article: the liked icon is set at
            // 15x17 dp and the like button stops responding.
            if (article.yes_support != null && "1".equals(article.yes_support)) {
                Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                drawable.setBounds(0, 0, CommonUtils.dp2px(MainApp.getInstance(), 15), CommonUtils.dp2px(MainApp.getInstance(), 17));
                threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                threadLikeIv.setClickable(false);
            }
            // goodpost is shown as the like count; likeArticle later parses this text as an int to
            // add one.
            threadLikeIv.setText(article.goodpost);
            //设置收藏状态
            if (article.is_collection.equals("0")) {
                isCollected = false;
            } else if (article.is_collection.equals("1")) {
                isCollected = true;
            }
            articleDetailCommentBottom.setVisibility(View.VISIBLE);
            updateCollectIcon(isCollected);
            // Syncs the bar with the current input mode, collapsed on first load since isReplying
            // starts false.
            toggleCommentMode(isReplying);
            // loadTopic needs the article field set above.
            loadTopic();
        }
    }

    /**
     * 读取话题
     */
    private void loadTopic() {
        // Opens or finds the comment topic for this article by id, detail URL and title; the
        // response gives the topic id, page count and comment total.
        cyanSdk.loadTopic(article.id, article.detail_url, article.title, null, 1, 0, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp data) {
                onTopicLoaded(data);
            }

            @Override
            public void onRequestFailed(CyanException e) {
                DialogHelper.dismissLoading();
                CommonUtils.showToast(e.error_msg);
            }

            public void onTopicLoaded(TopicLoadResp resp) {
                // Stores paging data before loadComments reads it.
                totalPages = resp.total_page_no;
                topicId = resp.topic_id;
                if (newCommentCount != null) {
                    // A zero comment total hides the counter; any other total is shown as text.
                    if (resp.cmt_sum != 0) {
                        if (CommonUtils.isNotEmpty("" + resp.cmt_sum))
                            newCommentCount.setText("" + resp.cmt_sum);
                        newCommentCount.setVisibility(View.VISIBLE);
                    } else {
                        newCommentCount.setVisibility(View.GONE);
                    }
                    // Reached only when newCommentCount is bound; with totalPages 0 loadComments
                    // just dismisses the dialog.
                    loadComments();
                }
            }
        });
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // canLoadComments stops overlapping requests when "loadmore" is tapped repeatedly. It is
        // set true again when the request ends, so a failed page can be asked for again.
        if (hasMoreComments && totalPages != 0 && canLoadComments) {
            // Cleared before the request so another "loadmore" tap during the request is ignored.
            canLoadComments = false;
            // Requests 10 comments of page commentPage for this topic.
            cyanSdk.getTopicComments(topicId, 10, commentPage, null, null, 0, 0, new CyanRequestListener<TopicCommentsResp>() {
                @Override
                public void onRequestSucceeded(TopicCommentsResp data) {
                    onCommentsLoaded(data);
                }

                @Override
                public void onRequestFailed(CyanException e) {
                    //fail action
                    canLoadComments = true;
                    DialogHelper.dismissLoading();
                    CommonUtils.showToast(e.error_msg);
                }

                public void onCommentsLoaded(TopicCommentsResp resp) {
                    // The SDK response is serialized with Gson and reparsed as a JSONObject so it
                    // can be embedded as a JS object literal.
                    Gson gson = new Gson();
                    String json= gson.toJson(resp);
                    DialogHelper.dismissLoading();
                    try {
                        // The page number advances before the comparison: with totalPages 3, page
                        // 3 makes commentPage 4 and 3 < 4 ends paging, while page 2 makes it 3 and
                        // paging continues.
                        commentPage++;
                        loadedCommentCount += resp.comments.size();
                        if (totalPages < commentPage) {
                            hasMoreComments = false;
                        } else {
                            hasMoreComments = true;
                        }
                        JSONObject o = new JSONObject(json);
                        if (webView != null) {
                            if (CommonUtils.isNotEmpty(o.toString())) {
                                // The page receives the comments and whether more remain, which it
                                // can use to show or hide its load-more control.
                                webView.loadUrl("javascript:commonAddComments" + "(" + o.toString() + "," + hasMoreComments + ")");
                            }
                        }
                        // Restored only after a page was handed to the WebView.
                        canLoadComments = true;
                    } catch (JSONException e) {
                        DialogHelper.dismissLoading();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Nothing to load or a request is already running; the dialog is still dismissed so
            // first-load paths with no comments end cleanly.
            DialogHelper.dismissLoading();
            return;
        }
    }
    @Override
    public MultipleStatusView getMultipleStatusView() {
        // This screen has no multiple-status view, so the base class receives null.
        return null;
    }


    /**
     * 处理拦截的点击事件
     * @param url
     */
    private void handleUrl(String url) {
        //点赞评论
        if(url.contains("haodiaoyu://like-post")){
            if (AppSession.getInstance().getUser() != null) {
                // Payload is everything after the first '='; for a URL ending "=123" commentId is
                // "123".
                final String commentId = url.substring(url.indexOf("=") + 1);
                try {
                    // A non-numeric id makes parseLong throw, which the catch below absorbs, so no
                    // request is sent.
                    cyanSdk.commentAction(topicId, Long.parseLong(commentId), CyanSdk.CommentActionType.DING, new CyanRequestListener<CommentActionResp>() {
                        @Override
                        public void onRequestSucceeded(CommentActionResp data) {
                            onCommentLiked(data);
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            //fail action
                            CommonUtils.showToast(e.error_msg);
                        }

                        public void onCommentLiked(CommentActionResp data) {
                            // Tells the page which comment to show as liked, passing the id as a
                            // quoted string.
                            webView.loadUrl("javascript:" + "commonLikeComments('" + commentId + "')");
                        }

                    });
                } catch (Exception e) {

                }
            } else {

                requireLogin();
            }
        } else if (url.contains("haodiaoyu://like")) {//喜欢文章
            // Article like: logged-out users go to login, otherwise likeArticle posts the like.
            if (AppSession.getInstance().getUser() == null) {
                requireLogin();
            } else {
                likeArticle(AppSession.getInstance().getUser().userId, articleId);
            }
        } else if (url.contains("haodiaoyu://relative")) {//相关文章
            // Opens the related article in a new instance and finishes this one, so only one
            // detail page sits on the back stack from this path.
            String articleUrl = url.substring(url.indexOf("=") + 1);
            Intent intent = new Intent(this, VideoDetailHtmlActivity.class);
            intent.putExtra("ARTICLE_ID", articleUrl);
            startActivity(intent);
            finish();
        } else if (url.contains("haodiaoyu://more")) {//点击更多
            // "more" needs categoryId, which is only set after loadArticle succeeds.
            if(CommonUtils.isNotEmpty(categoryId)){
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("CATE_ID", categoryId);
                intent.putExtra("URL", "freelist");
                intent.putExtra("TITLE_NAME", "更多");
                startActivity(intent);
            }
        } else if (url.contains("haodiaoyu://portrait")) {//点击头像
            // With no '=', indexOf returns -1, position becomes 0 and the method returns without
            // opening a profile.
            int position = url.indexOf("=") + 1;
            if (position == 0 || position == -1) return;
            String uid = url.substring(position);
            Intent intent = new Intent(this, UserFriendActivity.class);
            intent.putExtra("Uid", uid);
            startActivity(intent);
        } else if (url.contains("haodiaoyu://reply-post")) {
            // Payload is "id,name": the id becomes replyToId, the URL-decoded name goes into the
            // hint, and performClick opens the input through onClick.
            String commentName = url.substring(url.indexOf("=") + 1);
            String commentNames[] = commentName.split(",");
            replyToId = Long.parseLong(commentNames[0]);
            itemEdit.setHint("@回复：" + Uri.decode(commentNames[1]));
            itemEdit.performClick();
        } else if (url.contains("haodiaoyu://loadmore")) {
            // loadComments also checks canLoadComments and totalPages before requesting.
            if (hasMoreComments) {
                loadComments();
            }
        } else if (url.contains("haodiaoyu://first-post")) {
            // Opens the comment input as if the user tapped it.
            itemEdit.performClick();
        } else {//链接跳转
            // Any other URL is treated as a link: the text after the first '=' is used, or the
            // whole URL when there is no '=' because substring(0) returns it all; it opens only if
            // some activity resolves the VIEW intent.
            String AD = url.substring(url.indexOf("=") + 1);
            if (CommonUtils.isNotEmpty(AD)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(AD);
                intent.setData(content_url);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Request code 102 is the one onActivityResult checks for a login result.
     */
    private void requireLogin() {
        CommonUtils.showToast("请先登录");
        startActivityForResult(new Intent(this, LoginActivity.class), 102);
    }

    /**
     * 喜欢帖子
     * @param uid
     * @param aid
     */
    private void likeArticle(String uid, String aid) {
        LikeRequest request = new LikeRequest();
        // POST body carries the user id and article id.
        request.addParam("uid", uid, true);
        request.addParam("aid", aid, true);
        request.setCallback(new ResponseCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse o) {
                if (o.getCode().equals("SUCCESS")) {
                    // On success the button is disabled, the liked icon is set and the shown count
                    // grows by one, so "12" becomes "13".
                    threadLikeIv.setClickable(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                    drawable.setBounds(0, 0, CommonUtils.dp2px(MainApp.getInstance(), 15), CommonUtils.dp2px(MainApp.getInstance(), 17));
                    threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                    threadLikeIv.setText(Integer.parseInt(threadLikeIv.getText().toString()) + 1 + "");

                    // Lets the page update its own like display.
                    webView.loadUrl("javascript:commonLike()");
                } else {
                    CommonUtils.showToast(o.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonUtils.showToast(msg);
            }

            @Override
            public void onProgress(long interval, long max) {

            }
        });
        likeSubscription = HttpClient.post(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Collapses the input to one line and restores the default hint; the typed text is
            // kept.
            case R.id.item_edit_clear:
                itemEdit.setSingleLine(true);

                itemEdit.setHint("我来说两句");
                break;
            case R.id.item_edit:

                // First tap while logged in expands the input; later taps while already replying
                // only clear the icon and allow multiple lines.
                if(AppSession.getInstance().getUser() == null){
                    requireLogin();
                }else {
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    itemEdit.setSingleLine(false);
                    if (!isReplying) {
                        isReplying = true;
                        articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                        articleDetailCommentBottom.setClickable(isReplying);
                        toggleCommentMode(isReplying);
                        // Cursor moves to the end so typing continues after any draft.
                        itemEdit.setSelection(itemEdit.getText().length());
                    }
                }
                break;
            case R.id.item_send:
                submitComment();
                break;
            case R.id.new_comment_count:
                // Asks the page to scroll to its comment section.
                webView.loadUrl("javascript:scrollToComments()");
                break;
            case R.id.thread_like_iv:
                // Like is sent only when AppUpdater.requireLogin returns true and the session user
                // id is non-empty.
                if(AppUpdater.requireLogin(this,true)
                        && CommonUtils.isNotEmpty(AppSession.getInstance().getUser().userId)){

                    likeArticle(AppSession.getInstance().getUser().userId,articleId);
                }
                break;
            case R.id.article_detail_comment_bottom:
                //关闭评论模式
                if (itemEdit.getText().length() == 0) {
                    replyToId = 0;
                }
                itemEdit.setSingleLine(true);
                toggleCommentMode(false);
                // Collapses the input and restores the pen icon, transparent inert overlay and
                // default hint.
                itemEdit.setSelection(itemEdit.getText().length());
                isReplying = false;
                Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemEdit.setCompoundDrawables(drawable, null, null, null);
                articleDetailCommentBottom.setClickable(false);
                articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                itemEdit.setHint("我来说两句");
                break;

            case R.id.title_bar_share:
                share();
                break;
            case R.id.title_bar_collecttion:
                if (AppSession.getInstance().getUser() != null) {
                    // Collect requests use the path "skill".
                    collectArticle("skill", AppSession.getInstance().getUser().userId, articleId);
                } else {
                    requireLogin();
                }
                break;
        }
    }

    private void collectArticle(String cate, String uid, String aid) {
        CollectRequest request = new CollectRequest();
        request.setPath(cate);
        // Action is chosen from the current state: already collected sends delfavorite, otherwise
        // addfavorite.
        if (isCollected) {
            request.addParam("action", "delfavorite", true);
        } else {
            request.addParam("action", "addfavorite", true);
        }
        request.addParam("uid", uid, true);
        request.addParam("aid", aid, true);
        request.setCallback(new ResponseCallback<CollectResponse>() {
            @Override
            public void onSuccess(CollectResponse o) {
                if (o.getCode().equals("SUCCESS")) {
                    // State flips only on success, so the icon keeps matching the server after a
                    // failure.
                    isCollected = !isCollected;
                    updateCollectIcon(isCollected);
                } else {
                    CommonUtils.showToast(o.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonUtils.showToast(msg);
            }

            @Override
            public void onProgress(long interval, long max) {

            }
        });
        collectSubscription = HttpClient.post(request);
    }

    /**
     * Title-bar icon shows the collected or uncollected image.
     */
    private void updateCollectIcon(boolean isCollected) {
        if (isCollected) {
            titleBarCollecttion.setImageResource(R.drawable.btn_collectioned);
        } else {
            titleBarCollecttion.setImageResource(R.drawable.btn_collection);
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        if (AppSession.getInstance().getUser() == null) {
            requireLogin();
        } else {
            final String comment = itemEdit.getText().toString();
            // Empty or whitespace-only input is rejected with a toast and no request.
            if (comment != null && !comment.trim().equals("")) {
                try {
                    // Posts to topicId, replying to replyToId when it is non-zero.
                    cyanSdk.submitComment(topicId, comment, replyToId, "", 42, 0, "metadata", new CyanRequestListener<SubmitResp>() {
                        @Override
                        public void onRequestSucceeded(SubmitResp data) {
                            onCommentSubmitted(data);
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            //fail action
                            replyToId = 0;
                            CommonUtils.showToast(e.error_msg);
                        }

                        public void onCommentSubmitted(SubmitResp resp) {
                            // New comments may have created another page, so paging is reopened.
                            hasMoreComments = true;
                            // Paging continues from the next page. Incrementing totalPages makes it
                            // non-zero even when the topic had no comments before, so loadComments
                            // can run again.
                            totalPages++;
                            // Allows the next loadComments call even if one was marked as running.
                            canLoadComments = true;

                            // Clearing the text also fires both text watchers, which reset the
                            // send button style.
                            itemEdit.setText("");
                            toggleCommentMode(false);
                            isReplying = false;
                            articleDetailCommentBottom.setClickable(false);
                            articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                            itemEdit.setHint("我来说两句");
                            CommonUtils.showToast("发表成功");
                            Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            itemEdit.setCompoundDrawables(drawable, null, null, null);
                            // Runs last, while replyToId still holds the target;
                            // appendCommentToWeb reads it and then resets it.
                            appendCommentToWeb(comment, resp.id);
                        }
                    });
                } catch (CyanException e) {
                    replyToId = 0;
                    CommonUtils.showToast(e.error_msg);
                }
            } else {
                CommonUtils.showToast("请输入评论内容");
            }
        }
    }

    private void appendCommentToWeb(String comment, long comment_id) {
        // Builds a one-comment response in the same shape loadComments delivers, so the page can
        // render the new comment without another request.
        TopicCommentsResp comt = new TopicCommentsResp();
        comt.cmt_sum = 1;
        Comment c = new Comment();
        c.comment_id = comment_id;
        c.comments = new ArrayList<>();
        c.content = comment;
        // Creation time is the local clock in milliseconds.
        c.create_time = System.currentTimeMillis();
        // Location name comes from the session, so a location must have been stored there.
        c.ip_location = AppSession.getInstance().getLocation().name;
        Passport passport = new Passport();
        passport.from = "";
        passport.expired = false;
        passport.platform_id = -1;
        passport.followers_count = 0;
        passport.grant = false;
        passport.nickname = AppSession.getInstance().getUser().userName;
        passport.img_url = AppSession.getInstance().getUser().headPhotoUrl;
        passport.profile_url = "";
        passport.is_shared = false;
        // The session user's name, photo and id fill the author fields the page displays.
        passport.isv_refer_id = AppSession.getInstance().getUser().userId;
        passport.is_official = false;
        c.passport = passport;
        // Read here, before the reset below, so replies keep their parent.
        c.reply_id = replyToId;
        ArrayList<Comment> commentList = new ArrayList<>();
        commentList.add(c);
        comt.comments = commentList;
        Gson gson= new Gson();
        // Gson output is parsed into a JSONObject, and its text becomes the argument of
        // commonAddComment.
        String json= gson.toJson(comt);
        replyToId = 0;
        JSONObject o;
        try {
            o = new JSONObject(json);
            webView.loadUrl("javascript:" + "commonAddComment" + "(" + o + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void share() {
        // Sharing needs a share config in the session and a loaded article; otherwise the error
        // string is shown.
        if (AppSession.getInstance().getShareConfig() != null && article != null) {
            String title = article.title;
            // The share URL is used as both the text and the target link.
            String content = article.share_url;
            String content_url = article.share_url;
            UMImage umImage = new UMImage(this, article.share_img);
            // Opens the share panel for the platforms in AppConstants.SHARE_PLATFORMS with the
            // article image, title and link.
            new ShareAction(this)
                    .setDisplayList(AppConstants.SHARE_PLATFORMS)
                    .withMedia(umImage)
                    .withText(content)
                    .withTitle(title)
                    .withTargetUrl(content_url)
                    .setListenerList(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA shareMedia) {
                            CommonUtils.showToast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                            CommonUtils.showToast("分享失败，您未安装相关应用");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA shareMedia) {

                        }
                    })
                    .open();
        } else {
            CommonUtils.showToast(getString(R.string.tips_share_error));
        }
    }

    /**
     * Open mode hides like and counter, shows send and the side button and raises the keyboard;
     * closed mode does the reverse and hides the keyboard.
     */
    private void toggleCommentMode(boolean isOpen) {
        if (isOpen) {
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

    private void hideKeyboard() {
        // A focused view is needed for its window token; without one nothing is hidden.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            // 隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyboard() {
        // Only runs while some view has focus; it then moves focus to itemEdit, allows up to 4
        // lines and asks for the keyboard.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            itemEdit.setFocusableInTouchMode(true);
            itemEdit.requestFocus();
            itemEdit.setMaxLines(4);
            inputMethodManager.showSoftInput(itemEdit, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(ContextUnwrapper.getContext(this)).onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded before the cancel check so the share library still receives
        // canceled results.
        if (resultCode == RESULT_CANCELED) {// 中途取消登录退出
            return;
        }
        switch (requestCode) {
            case 102:
                // A login that returned without data is reported as not logged in.
                if (data == null) {
                    CommonUtils.showToast("未登录成功");
                }
                break;
        }

    }


    /**
     * 视频加载进度条
     */
    public class VideoChromeClient extends WebChromeClient {

        private View loadingView;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {      //视频全屏播放时调用
            // Switches to landscape, hides the inline area and title bar and enters full screen
            // before the duplicate check below.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoContainer.setVisibility(View.INVISIBLE);
            ScreenUtil.enterFullScreen(VideoDetailHtmlActivity.this);
            baseTitleBar.setVisibility(View.GONE);
            // If a full-screen view is already attached, the new one is refused through its
            // callback and the current one stays.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Attaches the player view and records it and its callback for onHideCustomView.
            fullScreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            fullScreenContainer.setVisibility(View.VISIBLE);

        }

        @Override
        public void onHideCustomView() {  //退出全屏时调用
            // Full screen and orientation are restored before the null check, so calling this with
            // nothing shown still returns to portrait.
            ScreenUtil.exitFullScreen((Activity) ContextUnwrapper.getContext(VideoDetailHtmlActivity.this));
            baseTitleBar.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (customView == null || fullScreenContainer == null)
                return;

            customView.setVisibility(View.GONE);
            fullScreenContainer.removeView(customView);
            fullScreenContainer.setVisibility(View.GONE);
            // Tells the WebView the full-screen view is gone so playback returns inline.
            customViewCallback.onCustomViewHidden();
            //Show the content view.
            videoContainer.setVisibility(View.VISIBLE);
            // Clearing the field makes isCustomViewShowing false again.
            customView = null;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and reused afterwards.
            if (loadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(VideoDetailHtmlActivity.this);
                loadingView = inflater.inflate(R.layout.video_loading_progress, null);
                return loadingView;
            } else {
                return loadingView;
            }
        }
    }

    /**
     * 视频界面webviewclient
     */
    class VideoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {   //页面加载完毕的时候调用的函数
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every intercepted URL is logged under the JS_URL tag.
            Log.d("JS_URL", url);
            // 所有跳转都交给handleUrl处理，不由webView自己加载
            handleUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors cancel the load instead of proceeding.
            handler.cancel();
        }
    }

    /****************************表情相关****************************/

    private void initFacePager() {
        List<View> faceViewList = new ArrayList<>();
        // Builds two emoji pages, indexed 0 and 1.
        for (int i = 0; i < 2; i++) {
            faceViewList.add(createFaceGrid(i));
        }
        FacePagerAdapter facePagerAdapter = new FacePagerAdapter(faceViewList, facePager);
        facePager.setAdapter(facePagerAdapter);
        // Starts on facePageIndex, 0 on first build.
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);

        facePagerAdapter.notifyDataSetChanged();
        // Panel starts hidden.
        faceLl.setVisibility(View.GONE);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page index that createFaceGrid uses to compute face indexes.
                facePageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private GridView createFaceGrid(int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        GridView gridView = (GridView) layoutInflater.inflate(R.layout.layout_face_grid_view, null);
        // Transparent selector so tapped cells show no highlight.
        gridView.setSelector(new ColorDrawable(0));

        gridView.setAdapter(new FaceAdapter(this,i));
        // This listener consumes move events on the grid.
        gridView.setOnTouchListener(createTouchListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The cell after the last face on a page is a delete key: if the character before
                // the cursor is ']' and the text has a '[', everything from the last '[' to the
                // cursor is removed, so "ab[x]" loses "[x]"; otherwise one character is removed.
                if (position == AppConstants.FACES_PER_PAGE) {
                    int selection = itemEdit.getSelectionStart();
                    String text = itemEdit.getText().toString();
                    if (selection > 0) {
                        String text2 = "]";
                        String b = text.substring(selection - 1);
                        if (text2.equals(b) && text.lastIndexOf("[") >= 0) {
                            int start = text.lastIndexOf("[");
                            itemEdit.getText().delete(start, selection);
                        } else {
                            itemEdit.getText().delete(selection - 1, selection);
                        }
                    }
                } else {
                    // Global face index is page times FACES_PER_PAGE plus position; if
                    // FACES_PER_PAGE were 20, position 3 on page 1 would give 23.
                    int count = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                    Bitmap bitmap = null;
                    if (AppSession.getInstance().getFaceBitmaps().size() > count) {
                        bitmap = AppSession.getInstance().getFaceBitmaps().get(count);
                    }
                    // With a bitmap, the face text is inserted at the cursor with an ImageSpan
                    // covering its bracketed part, so the picture shows while the text stays in
                    // the input.
                    if (bitmap != null) {
                        //重置表情图片的宽高
                        Bitmap scaledBitmap = ImageUtils
                                .scaleTo22Dp(MainApp.getInstance(), bitmap);
                        ImageSpan imageSpan = new ImageSpan(VideoDetailHtmlActivity.this,
                                scaledBitmap);
                        String str = faceNames.get(count);
                        SpannableString spannableString = new SpannableString(str);
                        // 用ImageSpan对象替换
                        spannableString.setSpan(imageSpan, str.indexOf('['),
                                str.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int start = itemEdit.getSelectionStart();
                        itemEdit.getText().insert(start, spannableString);
                    } else {
                        // Without a bitmap, the plain face text is inserted at the cursor and the
                        // cursor moves past it; indexes beyond faceNames insert nothing.
                        String text = itemEdit.getText().toString();
                        int start = itemEdit.getSelectionStart();
                        StringBuilder sBuilder = new StringBuilder(text);
                        if ((faceNames != null && faceNames.size() > count)) {
                            sBuilder.insert(start, faceNames.get(count));
                            itemEdit.setText(sBuilder.toString());
                            itemEdit.setSelection(start
                                    + faceNames.get(count).length());

                        }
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
                // Move events return true and are consumed; all other events pass through to the
                // grid.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    /****************************表情相关****************************/
    public boolean isCustomViewShowing() {
        // True while the full-screen video view is attached.
        return customView != null;
    }

    public void hideCustomView() {
        // Leaves full screen through the chrome client and then forces portrait again.
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes this WebView and its JavaScript timers, which onPause paused.
        webView.onResume();
        webView.resumeTimers();
        //禁止横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not only this one.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // Set first so focus callbacks fired during teardown do nothing.
        destroyed = true;
        fullScreenContainer.removeAllViews();
        // The WebView is detached from its parent and its clients are removed before destroy.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves full-screen video; otherwise the activity finishes.
                if (isCustomViewShowing()) {
                    hideCustomView();
                    return true;
                }
                finish();
                break;
        }
        return false;
    }
}
