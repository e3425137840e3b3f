/*
 * Shows a bottom-anchored, transparent comment sheet for one share or short video, with the
 * comment list drawn by a local HTML page in a WebView. start() passes the item id and id type as
 * Intent extras. Once the page has loaded, the activity hands both values to the page's script.
 * From then on the page drives the native side by navigating to custom-scheme URLs, which
 * handleUrl intercepts to load a page of comments, like a comment, reply, or write a new one.
 * Results from loadComments, postComment and praiseComment are pushed back into the page as
 * javascript: URLs, and the loadingComments and canLoadComments flags gate list requests between
 * handleUrl and loadComments.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.db.bean.ShareDetailBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.learn.ShareDetailActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.widget.CommentPopupWindow;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 沉浸式点击评论列表弹窗
 */
public class ShortVideoCommentDialogActivity extends BaseMvpActivity {

    /**
     * Log tag passed to the LogUtil calls in this class.
     */
    private static final String TAG = "VideoComment";
    /**
     * Intent extra keys. start() writes them and initView reads them back into shareId and
     * idType.
     */
    private static final String EXTRA_SVID = "SVID";
    private static final String EXTRA_IDTYPE = "IDTYPE";

    /**
     * These view fields are assigned by the ShortVideoCommentDialogActivity_ViewBinding
     * constructor and set back to null by its unbind().
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.comment_wv)
    ArticleWebView commentWv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.add_comment_tv)
    TextView addCommentTv;
    @BindView(R.id.top_margin)
    View topMargin;
    @BindView(R.id.ll_top_title)
    View llTopTitle;



    /**
     * 这里是最新评论页数
     */
    private int curPage = 1;

    /**
     * Compared with "share" to choose sid; any other value, including null, is treated as rid,
     * both in the page call and in the post request.
     */
    private String idType;

    //评论id
    private long replyCommentId;
    /**
     * The reply target is captured from a reply URL in handleUrl. showCommentInput clears
     * replyName for a top-level comment (type 0), and postComment sends replyCommentId as cid only
     * for replies (type 1).
     */
    private String replyName;
    private String replyContent;

    /**
     * 页面指针
     */
    private int offset;

    /**
     * Cleared while a list request is in flight and set back when it ends, on success or error.
     * loadComments starts a request only when both this flag and canLoadComments are true.
     */
    private boolean loadingComments;

    /**
     * 可以加载了
     */
    private boolean canLoadComments;

    /**
     * The same object as this, kept so lambdas and anonymous listeners can pass the activity as a
     * Context.
     */
    private Activity activity;

    /**
     * Id of the item whose comments are shown. It is sent to the page after load and as the id
     * field when posting.
     */
    private String shareId;

    /**
     * Launches the sheet for one item. initView reads both values back, and either is null there
     * if the caller passed null.
     */
    public static void start(Context context, String svid, String idType) {
        Intent intent = new Intent(context, ShortVideoCommentDialogActivity.class);
        intent.putExtra(EXTRA_SVID, svid);
        intent.putExtra(EXTRA_IDTYPE, idType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.short_video_comment_layout;
    }

    /**
     * Android accepts requestWindowFeature only before any content is added, so the call comes
     * ahead of super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Reads the extras, sets up the views and the WebView, then arms the list-loading flags so
        // the page's first request for comments passes the guard in loadComments.
        activity = this;
        if (getIntent() != null) {
            shareId = getIntent().getStringExtra(EXTRA_SVID);
            idType = getIntent().getStringExtra(EXTRA_IDTYPE);
        }
        initViews();
        resetCommentLoading();
    }

    private void resetCommentLoading() {
        offset = 0;
        canLoadComments = true;
        loadingComments = true;
    }

    /**
     * Makes the window a full-width, bottom-aligned sheet with no background and no dimming. It
     * then wires the close and add-comment controls, configures the WebView, and loads the bundled
     * comment page.
     */
    private void initViews() {
        StatusBarUtils.initStatusBar(this);
        showTitleBar(false, "");
        Window window = getWindow();
        window.setWindowAnimations(R.style.popwindow_anim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both the close icon and the empty area above the sheet dismiss it, going through the
        // overridden finish() so the exit animation plays.
        closeIv.setOnClickListener(v -> finish());
        topMargin.setOnClickListener(v -> finish());

        addCommentTv.setOnClickListener(v -> {
            LogUtil.e(TAG, "addCommentTv");
            // The input opens only when AppUpdater.requireLogin returns true, and it opens as a
            // top-level comment (type 0).
            if (AppUpdater.requireLogin(activity, true)) {
                showCommentInput(0);
            }
        });

        /*------------ 得到WebView的配置信息 -----------*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上允许第三方Cookie
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(commentWv, true);
        }
        final WebSettings settings = commentWv.getSettings();
        settings.setJavaScriptEnabled(true);
        // Network images stay blocked until the page reports it has finished loading; onLoadFinish
        // turns them back on.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true);

        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        commentWv.setWebChromeClient(new WebChromeClient());
        commentWv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        commentWv.loadUrl("file:///android_asset/comment.html");

        // Custom-scheme URLs that handleUrl recognises are consumed here. An empty url, or any URL
        // handleUrl rejects, falls through to BaseWebViewClient.
        commentWv.setWebViewClient(new BaseWebViewClient(this) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return (CommonUtils.isNotEmpty(url) && handleUrl(url))
                        || super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Runs when ArticleWebView reports the page loaded. It re-enables network images and calls
        // the page's HDY.contentData with the id type and the id. For idType "share" and shareId
        // "123", the loaded URL is javascript:HDY.contentData("sid",123), because toJsValue leaves
        // an all-digit id unquoted.
        commentWv.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                settings.setBlockNetworkImage(false);
                ShareDetailBean shareDetailBean = new ShareDetailBean();
                String type;
                if ("share".equals(idType)) {
                    type = "\"sid\"";
                } else {
                    type = "rid";
                }
                shareDetailBean.setSid(shareId);
                shareDetailBean.setType(type);
                String json = new Gson().toJson(shareDetailBean);
                String contentDataJs = "javascript:HDY.contentData(" + type + "," + toJsValue(shareId) + ")";
                commentWv.loadUrl(contentDataJs);
                LogUtil.e(contentDataJs);
                LogUtil.e("javascript:HDY.contentData(" + json + ")");
            }
        });
        // One device model gets the navigation bar height as bottom padding; every other model
        // uses CommonUtils.getScreenBottomPadding.
        if ("JSN-AL00a".equals(Build.MODEL)) {
            mMultipleStatusView.setPadding(0, 0, 0, CommonUtils.getNavigationBarHeight((Context) this));
        } else {
            mMultipleStatusView.setPadding(0, 0, 0, CommonUtils.getScreenBottomPadding(this));
        }
    }

    /**
     * Returns true when the URL is one of the page's commands, which stops the WebView from
     * navigating. Arguments follow the first "=" as a comma-separated list. Commands are matched
     * with contains in the order below, so the first match wins.
     */
    private boolean handleUrl(String url) {
        LogUtil.d(TAG, url);
        boolean result = true;
        if (url.contains("haodiaoyu://dingShareCommnet")) {
            //点赞评论
            if (DataModel.getInstance().getUser() == null) {
                gotoLogin();
            } else {
                // A like takes the comment id from the first argument: a URL ending in "=42,x"
                // likes 42. With no user in DataModel, the login screen opens instead.
                praiseComment("comment_recommend", url.substring(url.indexOf("=") + 1).split(",")[0]);
            }

        } else if (url.contains("haodiaoyu://replyShareCommnet")) {
            // A reply carries the comment id, a URL-encoded name and URL-encoded content. With
            // fewer than three arguments nothing happens, but the URL is still consumed.
            String[] args = url.substring(url.indexOf("=") + 1).split(",");
            if (args.length >= 3) {
                replyCommentId = Long.parseLong(args[0]);
                replyName = Uri.decode(args[1]);
                replyContent = Uri.decode(args[2]);
                showCommentInput(1);
            }
        } else if (url.contains("haodiaoyu://loadmore")) {
            // 拦截，不做处理
        } else if (url.contains("haodiaoyu://firstShareComment")) {
            // Uses the same login gate as the add-comment button.
            if (AppUpdater.requireLogin(activity, true)) {
                showCommentInput(0);
            }
        } else if (url.contains("haodiaoyu://shareComments")) {
            //评论
            String[] args = url.substring(url.indexOf("=") + 1).split(",");
            // Both flags are set before loadComments is called, so this request passes its guard
            // even if an earlier one has not finished. The arguments are type, id and an optional
            // page. For "=sid,123,2", curPage becomes 2 and loadComments("123","sid") runs. A
            // non-numeric page keeps the previous curPage, and a single argument loads nothing.
            canLoadComments = true;
            loadingComments = true;
            if (args.length >= 3) {
                if (TextUtils.isDigitsOnly(args[2])) {
                    curPage = Integer.valueOf(args[2]);
                }
            }
            if (args.length >= 2) {
                loadComments(args[1], args[0]);
            }

        } else {
            // Any other URL is left to the WebView client.
            result = false;
        }
        return result;
    }

    /**
     * Turns a string into a JavaScript literal for a javascript: URL. Null becomes null, a
     * non-empty all-digit string such as "77" stays the bare number 77, and anything else is
     * quoted and escaped by JSONObject.quote, so ab becomes "ab".
     */
    private static String toJsValue(String value) {
        if (value == null) {
            return "null";
        }
        if (!value.isEmpty() && TextUtils.isDigitsOnly(value)) {
            return value;
        }
        return JSONObject.quote(value);
    }

    /**
     * Shows a login prompt and opens the login screen with request code 0x66.
     */
    private void gotoLogin() {
        CommonUtils.showToast("请先登录");
        startActivityForResult(new Intent(this, DefaultLoginActivity.class), 0x66);
    }
    /**
     * Type 0 is a new comment and clears replyName, so the popup gets no reply target. Type 1
     * keeps the name set by handleUrl. Whatever message the popup sends is posted with the same
     * type.
     */
    private void showCommentInput(int type) {

        if (type == 0) {
            replyName = "";
        }
        LogUtil.e(TAG, "showCommentInputView");
        CommentPopupWindow commentPopupWindow  = new CommentPopupWindow(activity, replyName);
        commentPopupWindow.setOnCommentSendListener(new CommentPopupWindow.OnCommentSendListener() {
            @Override
            public void onCommentSend(String message) {
                postComment(message, type);
            }
        });
    }

    /**
     * Posts the message with the item id, its id type and the short name of the current city. When
     * DataModel has no city, it falls back to a fixed city looked up by name. On code 200 it posts
     * an IntHolder of 1 on RxBus and hands the data to the page. The server message is toasted
     * whether or not the post succeeded.
     */
    private void postComment(String message, int type) {
        City city = DataModel.getInstance().getCity();
        if (city == null) {
            city = CityDao.getInstance().getCitySort("广州");
        }
        final String shortName = city.shortName;
        Map<String, Object> map = new HashMap<>();
        map.put("id", shareId);
        map.put("message", message);
        map.put("location", shortName);
        // Uses the same share/other split as onLoadFinish, but sends the plain strings sid and
        // rid.
        if ("share".equals(idType)) {
            map.put("idtype", "sid");
        } else {
            map.put("idtype", "rid");
        }
        if (1 == type) {
            map.put("cid", replyCommentId);
        }
        ApiRequests.getShareCommentsByMap(map)
                .subscribe(new ErrorHandlingSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        handleResult((ShareCommentBean) o);
                    }

                    public void handleResult(ShareCommentBean o) {
                        // The code is compared as text, so a numeric 200 and a string "200" both
                        // match.
                        if ("200".equals(o.getCode() + "")){
                            //发表评论的结果
                            RxBus.getInstance().post(new ValueHolders.IntHolder( 1));
                            try {
                                // The bean goes through ShareDetailActivity.decodeComments before
                                // it is serialised, so the page receives it as that method leaves
                                // it.
                                ShareDetailActivity.decodeComments(o);
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(o.getData()));
                                commentWv.loadUrl("javascript:setComments(" + jsonObject + ")");
                                // A reply passes replyCommentId as a second argument to
                                // HDY.shareCommentAdd; a new comment passes only the data.
                                if (1 == type) {
                                    commentWv.loadUrl("javascript:HDY.shareCommentAdd(" + jsonObject + "," + replyCommentId + ")");
                                } else {
                                    commentWv.loadUrl("javascript:HDY.shareCommentAdd(" + jsonObject + ")");
                                }
                                LogUtil.e(TAG, jsonObject + "");
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        CommonUtils.showToast(o.getMsg());
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * @param type -评论类型
     */
    private void loadComments(String id, String type) {
        // Only one request runs at a time: the flag is cleared here and set back in handleResult
        // or onError. The request asks for curPage as handleUrl last set it.
        if (canLoadComments && loadingComments) {
            loadingComments = false;
            ApiRequests.getShareComments(id, type, curPage)
                    .subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((ShareCommentBean) o);
                        }

                        public void handleResult(ShareCommentBean data) {
                            // Restored before the code is checked, so a non-200 reply still lets
                            // the next page request through.
                            loadingComments = true;
                            if (data.getCode() == 200) {
                                renderComments(data);
                            } else {
                                CommonUtils.showToast(data.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The flag is restored on failure too; otherwise every later page
                            // request would be ignored.
                            super.onError(e);
                            loadingComments = true;
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            // Registered in the inherited disposables container, like the other
                            // requests in this class.
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * 评论列表渲染
     */
    private void renderComments(ShareCommentBean commentBean) {
        // Serialises the decoded data and hands it to the page's HDY.commentData. A null bean does
        // nothing, and any exception, including a JSON parse failure, is only printed.
        if (commentBean != null) {
            String list;
            try {
                ShareDetailActivity.decodeComments(commentBean);
                list = new Gson().toJson(commentBean.getData());
                LogUtil.e(TAG, "curPage" + curPage + "---------list---------" + list);
                JSONObject jsonObject = new JSONObject(list);
                commentWv.loadUrl("javascript:HDY.commentData(" + jsonObject + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * @param targetType -点赞类型
     * @param targetId   -点赞ID
     */
    private void praiseComment(String targetType, String targetId) {
        // On code 200, the page's HDY.shareCommentPraise receives the id as a JS literal via
        // toJsValue. Any other code toasts the server message, and a failed request toasts a fixed
        // failure text.
        ApiRequests.recommendShareComment(targetType, targetId)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePraise((HttpResult) o);
                    }

                    public void handlePraise(HttpResult httpResult) {
                        if ("200".equals(httpResult.getCode() + "")) {
                            commentWv.loadUrl("javascript:HDY.shareCommentPraise(" + toJsValue(targetId) + ")");
                        } else {
                            CommonUtils.showToast(httpResult.getMsg());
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
     * The WebView is detached from its parent, stopped, stripped of both clients and destroyed,
     * all before super.onDestroy, so it no longer sits in the view tree or calls back into this
     * activity.
     */
    @Override
    protected void onDestroy() {
        if(commentWv!=null){
            ViewGroup mWebViewContainer = (ViewGroup) commentWv.getParent();
            if(mWebViewContainer!=null){
                mWebViewContainer.removeView(commentWv);
            }
            commentWv.stopLoading();
            commentWv.setWebChromeClient(null);
            commentWv.setWebViewClient(null);
            commentWv.destroy();

        }
        super.onDestroy();
    }

    /**
     * The sheet leaves with the activity_out animation, and the screen it returns to gets no enter
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_out);
    }
}
