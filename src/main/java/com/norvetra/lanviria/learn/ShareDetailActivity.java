/*
 * Shows one shared post inside a WebView that loads a bundled HTML page, and drives that page by
 * calling functions on its HDY script object. initView reads the post id and type from the intent,
 * and initViews configures the WebView. Once the page finishes loading, loadShareDetailData
 * fetches the post, and onShareDetailLoaded pushes it into the page as JSON and updates the like
 * and comment counters. The page talks back by navigating to custom-scheme URLs, which handleUrl
 * intercepts and turns into comment praise, reply setup, paged comment loading and similar
 * actions. A bottom comment bar with an emoji pager switches between a collapsed mode and an
 * editing mode through setCommentMode, and sendComment posts the text and appends the result to
 * the page.
 */
package com.norvetra.lanviria.learn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.db.bean.ShareDetailBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.NewShortVideoActivity;
import com.norvetra.lanviria.home.PaginationAdapter;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.lanviria.model.ShareResult;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.lanviria.model.manager.NavigationManager;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.CryptoUtils;
import com.norvetra.util.text.EmojiUtil;
import com.norvetra.util.ui.DialogConfig;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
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
 * A single onClick switch serves the comment counter, edit box, emoji toggle, dimmed overlay and
 * share button, dispatching on view id; like and send clicks are handled separately through
 * throttled RxView streams in initEditor.
 */
public class ShareDetailActivity extends BaseMvpActivity implements View.OnClickListener{


    @BindView(R.id.new_comment_count) TextViewPlus newCommentCount;
    @BindView(R.id.thread_like_iv) TextViewPlus threadLikeIv;
    @BindView(R.id.line_divider) View lineDivider;
    @BindView(R.id.thread_share_iv) TextViewPlus threadShareIv;
    @BindView(R.id.item_edit_clear) ImageView itemEditClear;
    @BindView(R.id.item_edit) EditTextPlus itemEdit;
    @BindView(R.id.item_send) TextView itemSend;
    @BindView(R.id.face_pager) JazzyViewPager facePager;
    @BindView(R.id.indicator) CirclePageIndicator indicator;
    @BindView(R.id.face_ll) LinearLayout faceLl;
    @BindView(R.id.bottom_comment_ll) LinearLayout bottomCommentLl;
    @BindView(R.id.item_edit_layout) LinearLayout itemEditLayout;
    @BindView(R.id.article_detail_comment_bottom) RelativeLayout articleDetailCommentBottom;
    /**
     * Hosts share.html; all post content, comments and pagination are rendered by the page, and
     * the activity only feeds it data through javascript: URLs.
     */
    @BindView(R.id.swipe_target) ArticleWebView shareAwv;
    /**
     * Intent extra keys a caller uses to pass the post id and its type; both are read once in
     * initView.
     */
    public static final String EXTRA_TYPE_ID = "TYPE_ID";
    public static final String EXTRA_TYPE = "TYPE";
    private static final String TAG = "ShareDetailActivity";
    public static final String EMPTY_TAG = "";
    /**
     * Self-reference used as the Context for dialogs, intents and image spans created inside
     * anonymous callbacks.
     */
    private ShareDetailActivity activity;
    private String threadId;
    private String shareType;
    private ShareDetailBean shareDetail;
    private NavigationManager navigationManager;
    /**
     * currentPage is the comment page sent with getShareComments and echoed back to
     * HDY.commentData; facePageIndex is the emoji page currently shown, used to turn a grid
     * position into a global emoji index.
     */
    private int currentPage = 1, facePageIndex = 0;
    private int selectedPage;
    /**
     * faceVisible tracks whether the emoji panel is open; isCommentEditing tracks whether the
     * comment bar is expanded; the two comment flags mark whether a comment request is in flight.
     */
    private boolean faceVisible = false, isCommentEditing, commentsLoaded, commentRequestDone;
    /**
     * recommendCount holds the like count parsed from the loaded detail, so a successful like can
     * display it plus one.
     */
    private int recommendCount, unusedCount;
    private Integer unusedInteger;
    /**
     * Window attributes captured once in initEditor and read by the back-key handler to decide
     * whether Back should close the emoji panel.
     */
    private WindowManager.LayoutParams windowParams;
    private int totalPages = 1;
    private InputMethodManager inputMethodManager;
    /**
     * Set first in onDestroy so the edit box's focus listener ignores focus changes that happen
     * while the activity is being torn down.
     */
    private boolean destroyed = false;
    /**
     * Reused buffer for collectImageUrls; it is cleared and refilled on each call rather than
     * reallocated.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Emoji token strings in the same order as DataModel's bitmap list, so one index picks both
     * the image and its text token.
     */
    private ArrayList<String> faceTexts;
    /**
     * Id of the comment being answered; 0 means a top-level comment. It is set from the page's
     * reply URL and reset after a send, a send error, or a collapse with an empty box.
     */
    private long replyId;
    private String replyNickname;
    private String replyUserId;

    /**
     * Share metadata taken from the loaded detail; it stays null until the detail arrives, and the
     * share popup refuses to share while it is null.
     */
    ShareModel shareModel;
    private String sortType = "1";
    private int jumpPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true,"");

        activity = ShareDetailActivity.this;


        // Missing extras leave threadId and shareType null; the video branch of handleUrl checks
        // threadId for null before using it.
        if (getIntent() != null) {
            threadId = getIntent().getStringExtra(EXTRA_TYPE_ID);
            shareType = getIntent().getStringExtra(EXTRA_TYPE);
        }

        // Only wires views and starts loading the bundled page; the detail request waits for the
        // page's load-finish callback.
        initViews();

        // Reset after initViews so that no comment request counts as pending and the page count
        // starts empty.
        totalPages = 0;
        commentsLoaded = true;
        commentRequestDone = true;
    }

    /**
     * Binds click targets, builds the comment editor and emoji pager, configures the WebView, and
     * registers the load-finish hook that starts the data request.
     */
    private void initViews() {
        newCommentCount.setOnClickListener(this);
        itemEdit.setOnClickListener(this);

        initEditor();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The dim overlay behind the comment bar starts inert; it becomes clickable only while
        // editing, and a tap on it collapses the bar.
        articleDetailCommentBottom.setFocusable(false);
        articleDetailCommentBottom.setClickable(false);
        // Third-party cookie control exists only from Lollipop, so the call is guarded by SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(shareAwv, true);
        }

        WebSettings settings = shareAwv.getSettings();
        settings.setJavaScriptEnabled(true);
        // Network images stay blocked until the page reports load finish, so the page's text
        // renders before images are fetched.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);
        // 储存密码
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        // 打开DomStorage
        settings.setDomStorageEnabled(true);
        //允许多重窗口
        settings.setSupportMultipleWindows(true);
        // 开启 Geolocation( 地理数据)
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        shareAwv.setWebChromeClient(new WebChromeClient());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(shareAwv, true);
        }
        shareAwv.loadUrl("file:///android_asset/share.html");
        shareAwv.setWebViewClient(new BaseWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes the navigation, so custom-scheme URLs from the page
                // never reach the base client or load as real pages.
                if (CommonUtils.isNotEmpty(url) && handleUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        LogUtil.e("setOnLoadFinishListener");
        // Data is requested only after the page has loaded, so the page's HDY functions exist by
        // the time contentData is called.
        shareAwv.setOnLoadFinishListener(new ArticleWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                LogUtil.e("setOnLoadFinishListener" + "------onLoadFinish");
                settings.setBlockNetworkImage(false);
                loadShareDetailData();
            }
        });
    }
    /**
     * Routes clicks from the views registered in initViews and initEditor; several branches
     * require a logged-in user and open the login screen instead.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.new_comment_count:
                // Asks the page's own script to scroll to its comment section; no native scrolling
                // is involved.
                shareAwv.loadUrl("javascript:scrollToComments()");
                break;
            case R.id.item_edit_clear:
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                    return;
                }
                // Toggles between the emoji panel and the soft keyboard: opening the panel hides
                // the keyboard, dims the overlay and swaps the icon to a keyboard; closing it
                // brings the keyboard back.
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
                break;

            case R.id.item_edit:
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                    return;
                }
                // Removes the leading pencil icon while editing; it is restored when the bar
                // collapses or a comment is sent.
                itemEdit.setCompoundDrawables(null, null, null, null);
                itemEdit.setSingleLine(false);
                // The first tap expands the bar into editing mode; later taps while already
                // editing only close the emoji panel so the keyboard takes over.
                if (!isCommentEditing) {
                    isCommentEditing = true;
                    articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                    articleDetailCommentBottom.setClickable(isCommentEditing);
                    setCommentMode(isCommentEditing);
                    itemEdit.setSelection(itemEdit.getText().length());
                    faceLl.setVisibility(View.GONE);
                    faceVisible = false;
                    itemEditClear.setImageResource(R.drawable.expression);
                } else {
                    faceLl.setVisibility(View.GONE);
                    faceVisible = false;
                    itemEditClear.setImageResource(R.drawable.expression);
                }
                break;
            // A tap on the dim overlay collapses the bar. The reply target survives only if text
            // was typed: tapping reply and then tapping outside with an empty box sets replyId to
            // 0, so the next send is a top-level comment.
            case R.id.article_detail_comment_bottom:
                if (itemEdit.getText().length() == 0) {
                    replyId = 0;
                }
                itemEdit.setSingleLine(true);
                setCommentMode(false);
                itemEdit.setSelection(itemEdit.getText().length());
                isCommentEditing = false;
                Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemEdit.setCompoundDrawables(drawable, null, null, null);
                articleDetailCommentBottom.setClickable(isCommentEditing);
                articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                itemEdit.setHint(EMPTY_TAG);
                break;

            case R.id.thread_share_iv:
                showSharePopup();
                break;
        }
    }
    /**
     * Shown when the post's share status is "2"; confirming opens the share popup, and a
     * successful share to WeChat Moments or QQ Zone then starts navigation in shareReward.
     */
    private void showShareRequiredDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogConfig config = new DialogConfig.Builder()
                .setActivity(activity)
                .setType(1).setBackgroundRes(R.drawable.dialog_bg_update)
                .setAnimStyle(R.style.popwin_anim_style)
                .setNegativeText("").setPositiveText("").setTitle("仅限朋友圈和QQ空间").setContent("需要分享后才能查看导航")
                .setContentColor(0xFF333333).setTitleColor(0xFF333333).build();
        DialogHelper.showCustomDialog(config,
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        showSharePopup();
                    }
                    @Override
                    public void onCancel() {}
                });
    }
    /**
     * Editing mode hides the like, share and count views, shows the send and emoji buttons and
     * raises the keyboard; leaving it reverses this but shows the comment count only when it has
     * text.
     */
    private void setCommentMode(boolean isCommenting) {
        if (isCommenting) {
            threadLikeIv.setVisibility(View.GONE);
            threadShareIv.setVisibility(View.GONE);
            lineDivider.setVisibility(View.VISIBLE);
            newCommentCount.setVisibility(View.GONE);
            itemSend.setVisibility(View.VISIBLE);
            itemEditClear.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            itemEditClear.setVisibility(View.GONE);
            threadLikeIv.setVisibility(View.VISIBLE);
            threadShareIv.setVisibility(View.VISIBLE);
            lineDivider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newCommentCount.getText().toString())) {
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
        // The window token comes from the currently focused view, so the call does nothing when no
        // view holds focus.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Also requires some focused view; it then moves focus to the edit box, allows it up to
        // four lines and asks for the keyboard.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            itemEdit.setFocusableInTouchMode(true);
            itemEdit.requestFocus();
            itemEdit.setMaxLines(4);
            inputMethodManager.showSoftInput(itemEdit, 0);
        }
    }
    /**
     * Sets up the comment bar: click targets, throttled send and like streams, back-key and text
     * listeners, the focus-driven login check, and finally the emoji pager.
     */
    private void initEditor() {
        CommonUtils.applyBackgroundRes(this, itemEditClear, R.drawable.bg_material_button);
        itemEditClear.setOnClickListener(this);
        // The bar stays hidden until onShareDetailLoaded makes it visible, so no comment can be
        // typed before the post is known.
        articleDetailCommentBottom.setVisibility(View.GONE);
        articleDetailCommentBottom.setOnClickListener(this);
        threadShareIv.setOnClickListener(this);

        windowParams = ShareDetailActivity.this.getWindow().getAttributes();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Initialize Face
        faceTexts = new ArrayList<String>();
        Collections.addAll(faceTexts, AppConstants.FACE_TEXTS);


        // throttleFirst drops any further taps within two seconds of the first, so a double tap
        // cannot post the same comment twice.
        RxView.clicks(itemSend).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> sendComment());
        // Liking needs a logged-in user with a non-empty user id; requireLogin is asked first and
        // gets the chance to handle the logged-out case.
        RxView.clicks(threadLikeIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (AppUpdater.requireLogin(this, true) && DataModel.getInstance().getUser() != null
                    && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().userId)) {
                likeThread();
            }
        });

        itemEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only to close the emoji panel, when the panel is open or the
                // stored soft-input mode is visible; otherwise it falls through to normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                            || faceVisible) {
                        faceLl.setVisibility(View.GONE);
                        faceVisible = false;
                        return true;
                    }
                }
                return false;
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
                // Tints the send button with the active colour when the box has text and the
                // inactive colour when it is empty.
                if (itemEdit.getText().toString().length() > 0) {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSend));
                }
                else {
                    itemSend.setTextColor(getResources().getColor(R.color.itemSendNull));
                }
            }
        });

        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus on the edit box triggers the login check, and for a logged-in user expands
                // the bar the same way a tap does.
                if (hasFocus && !destroyed) {
                    if (DataModel.getInstance().getUser() == null) {
                        gotoLogin();
                        return;
                    }
                    itemEdit.setCompoundDrawables(null, null, null, null);
                    articleDetailCommentBottom.setClickable(true);
                    articleDetailCommentBottom.setBackgroundResource(R.color.transparent_black);
                    setCommentMode(hasFocus);
                }
            }
        });
        itemEdit.setOnClickListener(this);

        itemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //编辑框获取焦点，并显示软件盘
                setCommentMode(!charSequence.equals(""));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Builds the emoji pager rather than loading any post data.
        loadShareDetail();
    }
    /**
     * 加载表情
     */
    private void loadShareDetail() {
        // Two grid pages are built; the loop index tells each FaceAdapter which slice of emojis it
        // shows.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < 2; i++) {
            views.add(createFaceGrid(i));
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views, facePager);
        facePager.setAdapter(adapter);
        // Restores the last viewed emoji page; facePageIndex starts at 0.
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);
        adapter.notifyDataSetChanged();
        faceLl.setVisibility(View.GONE);
        // Keeps facePageIndex in sync with the visible page, because grid clicks compute the emoji
        // index from it.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                facePageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int status) {

            }
        });
    }

    /**
     * Consumes ACTION_MOVE so the emoji grid itself never scrolls, while taps still reach it as
     * item clicks.
     */
    private View.OnTouchListener createTouchListener() {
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
     * Inflates one emoji page; each click either deletes before the cursor or inserts the chosen
     * emoji at the cursor.
     */
    private GridView createFaceGrid(int current) {
        GridView gridView = (GridView)LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        gridView.setSelector(new ColorDrawable(0));
        FaceAdapter faceAdapter = new FaceAdapter(this, current);
        gridView.setAdapter(faceAdapter);
        gridView.setOnTouchListener(createTouchListener());
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at position FACES_PER_PAGE acts as delete. The substring runs from the
                // character before the cursor to the end, so the whole-token path applies only
                // when that is the last character: for "hi[smile]" with the cursor at 9 it deletes
                // from index 2 to 9, leaving "hi". Otherwise one character is removed.
                if (position == AppConstants.FACES_PER_PAGE) {
                    int cursor = itemEdit.getSelectionStart();
                    String content = itemEdit.getText().toString();
                    if (cursor > 0) {
                        String text = content.substring(cursor - 1);
                        if ("]".equals(text) && content.lastIndexOf("[") >= 0) {
                            int start = content.lastIndexOf("[");
                            int end = cursor;
                            itemEdit.getText().delete(start, end);
                            return;
                        }
                        itemEdit.getText().delete(cursor - 1, cursor);
                    }
                } else {
                    // Maps a page-local position to a global emoji index: on page 1, position 3
                    // becomes FACES_PER_PAGE + 3, which indexes both the bitmap list and
                    // faceTexts.
                    int realIndex = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                    Bitmap bitmap = null;
                    if (DataModel.getInstance().getBitmaps().size() > realIndex) {
                        bitmap = DataModel.getInstance().getBitmaps().get(realIndex);
                    }
                    // With a bitmap the token text is inserted with an ImageSpan covering its
                    // bracketed part, so the box shows the image while the text keeps the token
                    // for sending.
                    if (bitmap != null) {
                        Bitmap newBitmap = ImageUtils.scaleTo22Dp(AppContext.application, bitmap);
                        ImageSpan imageSpan = new ImageSpan(activity, newBitmap);
                        String emojiStr = faceTexts.get(realIndex);
                        SpannableString spannableString = new SpannableString(emojiStr);
                        spannableString.setSpan(imageSpan, emojiStr.indexOf('['),
                                emojiStr.indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int cursor = itemEdit.getSelectionStart();
                        itemEdit.getText().insert(cursor, spannableString);
                    } else {
                        String temp = itemEdit.getText().toString();
                        int c = itemEdit.getSelectionStart();
                        StringBuilder sb = new StringBuilder(temp);
                        if (faceTexts != null && faceTexts.size() > realIndex) {
                            sb.insert(c, faceTexts.get(realIndex));
                            itemEdit.setText(sb.toString());
                            itemEdit.setSelection(c + faceTexts.get(realIndex).length());
                        }
                    }
                }
            }
        });
        return gridView;
    }

    /**
     * Dispatches page-originated URLs by substring match, in order, so an earlier match wins. The
     * return value tells the WebView client whether the navigation was consumed, and any exception
     * (bad numbers, short parameter lists) is swallowed and the URL is still consumed.
     */
    private boolean handleUrl(String url) {
        LogUtil.e(TAG, url);
        try {
            if (url.contains("haodiaoyu://dingShareCommnet")) {
                if (DataModel.getInstance().getUser() == null) {
                    gotoLogin();
                    return true;
                } else {
                    // Parameters follow the first "="; the comma-separated list's first element is
                    // the comment id sent with the praise request.
                    String parameter = url.substring(url.indexOf("=") + 1);
                    String[] splited = parameter.split(",");
                    praiseComment("comment_recommend", splited[0]);
                    return true;
                }
            }

            if (url.contains("haodiaoyu://replyShareCommnet")) {
                String parameter = url.substring(url.indexOf("=") + 1);
                String[] splited = parameter.split(",");
                // A reply URL needs id, nickname and user id, as in "=123,Tom,45"; with fewer
                // parts it is consumed and ignored.
                if (splited.length < 3)
                    return true;
                // A non-numeric id throws here, and the outer catch consumes the URL without any
                // reply state having been set.
                replyId = Long.parseLong(splited[0]);
                replyNickname = Uri.decode(splited[1]);
                replyUserId = Uri.decode(splited[2]);
                itemEdit.setHint(EMPTY_TAG + Uri.decode(splited[1]));
                itemEdit.requestFocus();
                // performClick runs the item_edit branch of onClick, so the bar expands exactly as
                // if the user had tapped the box.
                itemEdit.performClick();
                return true;
            }

            if (url.contains("")) {
                if (commentsLoaded) {
                    return true;
                }
                return true;
            }

            if (url.contains("haodiaoyu://firstShareComment")) {
                // Focuses the box and simulates a tap, which expands the bar for a new top-level
                // comment.
                itemEdit.requestFocus();
                itemEdit.performClick();
                return true;
            }

            if (url.contains("")) {
                String action = url.substring(url.indexOf("=") + 1);
                int relation = Integer.valueOf(action);
                if (TextUtils.isEmpty(DataModel.getInstance().resolveKeyword())) {
                    gotoLogin();
                } else if (shareDetail != null) {
                    if (relation == 1 || relation == 3) {
                        AppUpdater.setUserRelation("del", shareDetail.getUid(), relation, shareAwv);
                    } else {
                        AppUpdater.setUserRelation("add", shareDetail.getUid(), relation, shareAwv);
                    }
                }

                return true;
            }


            if (!url.contains("")) {
                if (url.contains("")) {
                    if (shareDetail == null || shareDetail.getShare() == null)
                        return true;
                    ThreadDetailModel.DataBean.ThreadBean.ShareBean bean = shareDetail.getShare();
                    if (navigationManager != null && bean != null && "1".equals(bean.getStatus())) {
                        navigationManager.startNavigation();
                    } else if (bean != null && "2".equals(bean.getStatus())) {
                        showShareRequiredDialog();
                    }
                    return true;
                }

                if (url.contains("")) {
                    if (threadId == null) {
                        return true;
                    }
                    Intent intent = new Intent(activity, NewShortVideoActivity.class);
                    intent.putExtra("EXTRA_SV_ID", threadId);
                    activity.startActivity(intent);
                    return true;
                }

                if (url.contains("")) {
                    String parameter = url.substring(url.indexOf("=") + 1);
                    String[] splited = parameter.split(",");
                    if (splited.length >= 3 && TextUtils.isDigitsOnly(splited[2])) {
                        currentPage = Integer.valueOf(splited[2]);
                    }
                    if (splited.length >= 2) {

                        loadComments(splited[0], splited[1]);
                    }

                    return true;
                }
                return false;
            }

            MobclickAgent.onEvent(activity, "catch007");
            if (shareDetail != null && !ListUtils.isEmpty(shareDetail.getImgs())) {
                String action = url.substring(url.indexOf("=") + 1);
                ArrayList<Picture> pictures = CommonUtils.toPictures(shareDetail.getImgs());
                Intent intent = new Intent(activity, PictureActivity.class);
                intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
                intent.putExtra("POSITION", Integer.parseInt(action));
                startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Request code 102 opens the login screen; onActivityResult forwards every result, including
     * this one, to the Umeng share API.
     */
    private void gotoLogin() {
        CommonUtils.showToast("");
        Intent intent = new Intent(this, DefaultLoginActivity.class);
        startActivityForResult(intent, 102);
    }



    /**
     * Picks the user's city, or CityDao's fallback, and requests the detail either by id alone or
     * as a page request carrying the city's latitude and longitude as strings (null without a
     * city).
     */
    private void loadShareDetailData() {
        City city = DataModel.getInstance().getCity();
        if (city == null) {
            city = CityDao.getInstance().getCitySort("");
        }
        Observable<HttpResult<ShareDetailBean>> observable = isShareType()
                ? ApiRequests.getShareDetail(threadId)
                : ApiRequests.getShareDetailPage(threadId, city != null ? city.lat + EMPTY_TAG : null, city != null ? city.lng + EMPTY_TAG : null, 1);
        observable.subscribe(new ErrorHandlingSubscriber<HttpResult<ShareDetailBean>>() {
            @Override
            public void onNext(HttpResult<ShareDetailBean> result) {
                handleResult(result);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Stored in the inherited disposables container so the request can be disposed
                // together with the activity's other work.
                disposables.add(d);
            }

            public void handleResult(HttpResult<ShareDetailBean> result) {
                if ("200".equals(result.getCode() + EMPTY_TAG)) {
                    onShareDetailLoaded(result);
                } else {
                    // Any non-200 result only shows the server's message; the page and the comment
                    // bar stay untouched.
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }
    /**
     * Before the detail arrives only the intent extra decides; once shareDetail is loaded its
     * idtype can also make this true.
     */
    private boolean isShareType() {
        return "".equals(shareType)
                || shareDetail != null && "".equals(shareDetail.getIdtype());
    }
    /**
     * Opens the picture viewer at the given position; the list must really be an ArrayList,
     * because it is cast, not copied.
     */
    private void openPictures(int position, List<String> urls) {
        ArrayList<Picture> pictures = CommonUtils.toPicturesFromUrls((ArrayList<String>) urls);
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", position);
        activity.startActivity(intent);
    }

    /**
     * Clears and refills the shared imageUrls list with each image's large URL, returning that
     * same instance, so a later call changes lists handed out earlier.
     */
    private List<String> collectImageUrls(ShareDetailBean shareDetail) {
        imageUrls.clear();
        if (shareDetail == null || shareDetail.getImgs() == null || shareDetail.getImgs().size() <= 0) {
            return imageUrls;
        }
        for (ImageModel model : shareDetail.getImgs()) {
            imageUrls.add(model.getBig());
        }
        return imageUrls;
    }
    private String getTypeName(String idType) {
        String typeName = "";
        switch (idType) {
            case "0":
                typeName = "";
                break;
            case "1":
                typeName = "";
                break;
            case "2":
                typeName = "";
                break;
            case "3":
                typeName = "";
                break;
        }
        return typeName;
    }
    /**
     * Shows a bottom sheet of pages; PaginationAdapter receives the zero-based current page.
     * Picking a page records the old page in selectedPage and the index in jumpPage, then
     * dismisses the sheet.
     */
    private void showJumpPageDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_jump_page_bottom, null);
        RecyclerView rvPages = (RecyclerView) view.findViewById(R.id.rv_pages);
        TextView tvPages = (TextView) view.findViewById(R.id.tv_pages);
        tvPages.setText(String.format("", currentPage, totalPages));
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        rvPages.setLayoutManager(new LinearLayoutManager(this));
        rvPages.setItemAnimator(new DefaultItemAnimator());
        rvPages.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        final PaginationAdapter paginationAdapter = new PaginationAdapter(this, currentPage - 1, totalPages);
        paginationAdapter.setOnPageSelectedListener(new PaginationAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int index) {
                selectedPage = currentPage;
                jumpPage = index;
                dialog.dismiss();
            }
        });
        rvPages.setAdapter(paginationAdapter);
        dialog.setContentView(view);
        dialog.show();
    }
    /**
     * Hands the detail to the page first and then updates native state: the detail, the navigation
     * helper, the share metadata, the like state and the comment count.
     */
    private void onShareDetailLoaded(HttpResult<ShareDetailBean> result) {
        if (result == null || result.getData() == null) {
            return;
        }
        // Gson output is re-parsed into a JSONObject so that only valid JSON is inlined as the
        // argument of HDY.contentData; a parse failure skips the page update but not the native
        // updates below.
        String list = new Gson().toJson(result.getData());
        try {
            JSONObject obj1 = new JSONObject(list);
            LogUtil.e("contentData---"+list);
            shareAwv.loadUrl("javascript:HDY.contentData("+obj1+")");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ShareDetailBean shareData = result.getData();
        shareDetail = shareData;
        if (shareDetail.getShare() != null) {
            // A navigation helper is created only when the post carries a share block; handleUrl
            // and shareReward both check it for null.
            navigationManager = new NavigationManager(this, shareDetail.getShare());
        }
        shareModel = shareData.getShare_info();
        // An Is_support of "1" means the user already liked the post: the liked icon is shown at
        // 15 by 17 dp and the like button stops accepting clicks.
        if ("1".equals(shareDetail.getIs_support())) {
            Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
            drawable.setBounds(0, 0,
                    CommonUtils.dpToPx(AppContext.application, 15.0F), CommonUtils.dpToPx(AppContext.application, 17.0F));
            threadLikeIv.setCompoundDrawables(drawable, null, null, null);
            threadLikeIv.setClickable(false);
        }
        if (!TextUtils.isEmpty(shareDetail.getRecommends())) {
            // A count of 0 clears the label instead of showing "0"; a non-numeric count throws
            // here.
            recommendCount = Integer.valueOf(shareDetail.getRecommends());
            if (recommendCount > 0) {
                threadLikeIv.setText(shareDetail.getRecommends());
            } else {
                threadLikeIv.setText("");
            }
        }
        // The comment counter is shown only for a positive numeric reply count; otherwise it is
        // hidden.
        if (newCommentCount != null && CommonUtils.isNotEmpty(shareDetail.getReplies())
                && Integer.parseInt(shareDetail.getReplies()) > 0) {
            newCommentCount.setText(shareDetail.getReplies());
            newCommentCount.setVisibility(View.VISIBLE);
        } else if (newCommentCount != null) {
            newCommentCount.setVisibility(View.GONE);
        }
        articleDetailCommentBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 评论
     */
    final void sendComment() {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
            return;
        }

        String content = itemEdit.getText().toString();
        if (content == null || content.trim().equals(EMPTY_TAG)) {
            CommonUtils.showToast("");
            return;
        }

        City city = DataModel.getInstance().getCity();
        if (city == null) {
            city = CityDao.getInstance().getCitySort("");
        }
        String location = city != null ? city.shortName : null;

        Map<String, Object> fields = new HashMap<>();
        fields.put("", threadId);
        fields.put("message", content);
        if (city != null)
            fields.put("location", location);
        fields.put("idtype", isShareType() ? "" : "");

        if (replyId > 0) {
            fields.put("", replyId);
        }
        ApiRequests.getShareCommentsByMap(fields).subscribe(new ErrorHandlingSubscriber<ShareCommentBean>() {
            @Override
            public void onNext(ShareCommentBean result) {
                handleComment(result);
            }

            // A failed request drops the reply target, so the next attempt is sent as a top-level
            // comment.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                replyId = 0;
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleComment(ShareCommentBean result) {
                if ("200".equals(result.getCode() + EMPTY_TAG)) {
                    try {
                        // Emoji tokens are rewritten in place before serialisation, so the page
                        // receives the converted messages.
                        decodeComments(result);
                        JSONObject jsObj = new JSONObject((new Gson()).toJson(result.getData()));
                        LogUtil.e(TAG,"mRepalyId--"+replyId);
                        // When replying, the reply id is passed as a second argument so the page
                        // can attach the new comment under its parent; the id is then cleared.
                        if (replyId > 0) {
                            LogUtil.e(TAG,"javascript:HDY.shareCommentAdd("+jsObj+","+replyId+")");
                            shareAwv.loadUrl("javascript:HDY.shareCommentAdd("+jsObj+","+replyId+")");
                            replyId = 0;
                        }else {
                            shareAwv.loadUrl("javascript:HDY.shareCommentAdd("+jsObj+")");
                            LogUtil.e(TAG,"postShareComment--" + jsObj.toString());
                        }

                        commentsLoaded = true;
                        commentRequestDone = true;
                        // Increments the counter text locally rather than refetching: empty
                        // becomes "1" and "7" becomes "8"; a non-numeric text throws into the
                        // catch, which also clears the reply target.
                        String currentCount = newCommentCount.getText().toString();
                        if (TextUtils.isEmpty(currentCount)) {
                            newCommentCount.setText("1");
                        } else {
                            int count = Integer.parseInt(currentCount) + 1;
                            newCommentCount.setText("" + count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        replyId = 0;
                    }
                    // After a successful post the bar is collapsed and cleared whether or not the
                    // page update above succeeded.
                    try {
                        Drawable drawable = getResources().getDrawable(R.drawable.comment_write);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        itemEdit.setCompoundDrawables(drawable, null, null, null);
                    } catch (Exception e) {
                        // Don't care
                    }
                    itemEdit.setText(EMPTY_TAG);
                    setCommentMode(false);
                    isCommentEditing = false;
                    articleDetailCommentBottom.setClickable(isCommentEditing);
                    articleDetailCommentBottom.setBackgroundResource(R.color.transparent);
                    itemEdit.setHint(EMPTY_TAG);
                    faceLl.setVisibility(View.GONE);
                    faceVisible = false;
                }

                // The server message is shown for both success and failure.
                CommonUtils.showToast(result.getMsg());
            }
        });
    }

    /**
     * Marks a comment request as pending until it completes or fails; the page number used is
     * whatever currentPage holds when the call is made.
     */
    private void loadComments(String commentId, String nid) {
        commentRequestDone = false;
        String type = isShareType() ? "" : "";
        LogUtil.e("getCommentNetData--"+type);
        ApiRequests.getShareComments(nid, commentId, currentPage).subscribe(new ErrorHandlingSubscriber<ShareCommentBean>() {
            @Override
            public void onNext(ShareCommentBean result) {
                handleComments(result);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                commentRequestDone = true;
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleComments(ShareCommentBean result) {
                commentRequestDone = true;
                // Unlike the other handlers, this one compares the numeric code directly.
                if (result.getCode() == 200) {
                    onCommentsLoaded(result);
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }
    /**
     * Converts emoji tokens, then passes the comment data and its page number to HDY.commentData
     * so the page can place them.
     */
    private void onCommentsLoaded(ShareCommentBean result) {
        if (result == null || result.getData() == null) {
            return;
        }
        try {
            decodeComments(result);
            String list = new Gson().toJson(result.getData());
            LogUtil.e(TAG,"curPage"+currentPage + "---------list---------" + list);
            shareAwv.loadUrl("javascript:HDY.commentData("+list+","+currentPage+")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static so other screens can reuse it; rewrites every comment message, and a nested reply's
     * message when present, through EmojiUtil.replaceFacePath, and returns early on null data or a
     * null comment list.
     */
    public static void decodeComments(ShareCommentBean result) {
        if (result == null || result.getData() == null) {
            return;
        }
        if(result.getData().getComment()==null){
            return;
        }
        for (CommentDataBean.DataBean.ListBean bean : result.getData().getComment()) {
            bean.setMessage(EmojiUtil.replaceFacePath(bean.getMessage()));
            if (bean.getReply() != null) {
                bean.getReply().setMessage(EmojiUtil.replaceFacePath(bean.getReply().getMessage()));
            }
        }
    }

    /**
     * Sends the praise for one comment; on success the page is told which comment to mark, with
     * its id embedded as an escaped string literal.
     */
    private void praiseComment(final String id ,final String commentId) {
        ApiRequests.recommendShareComment(id ,commentId).subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                CommonUtils.showToast("");
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            public void handleResult(HttpResult result) {
                if ("200".equals(result.getCode() + EMPTY_TAG)) {
                    shareAwv.loadUrl("javascript:HDY.shareCommentPraise("+toJsString(commentId)+")");
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * 喜欢
     */
    final void likeThread() {
        if (shareDetail == null) {
            return;
        }
        String idType = isShareType() ? "" : "";

        ApiRequests.shareResult("1", threadId , idType).subscribe(new ErrorHandlingSubscriber<HttpResult<ShareResult>>() {
            @Override
            public void onNext(@NonNull HttpResult<ShareResult> result) {
                handleResult(result);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleResult(@NonNull HttpResult<ShareResult> result) {
                if ("200".equals(result.getCode() + EMPTY_TAG)) {
                    threadLikeIv.setClickable(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                    drawable.setBounds(0, 0,
                            CommonUtils.dpToPx(AppContext.application, 15.0F), CommonUtils.dpToPx(AppContext.application, 17.0F));
                    threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                    threadLikeIv.setText(EMPTY_TAG + (recommendCount + 1));
                }
                CommonUtils.showToast(result.getMsg());
            }
        });
    }

    /**
     * Same visual update as likeThread through a different endpoint, but the message is shown only
     * on failure.
     */
    private void likeThreadRemote(String nid) {
        ApiRequests.recommendThread(nid).subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(@NonNull HttpResult result) {
                handleResult(result);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            public void handleResult(@NonNull HttpResult result) {
                if (result.getCode() == 200) {
                    threadLikeIv.setClickable(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.comment_liked);
                    drawable.setBounds(0, 0,
                            CommonUtils.dpToPx(AppContext.application, 15.0F), CommonUtils.dpToPx(AppContext.application, 17.0F));
                    threadLikeIv.setCompoundDrawables(drawable, null, null, null);
                    threadLikeIv.setText(EMPTY_TAG + (recommendCount + 1));
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    private void onShareSuccess(String type) {

    }
    /**
     * The popup reports the chosen platform, and sharing proceeds only when an app config exists
     * and shareModel has been loaded; otherwise an error toast is shown.
     */
    private void showSharePopup() {
        SharePopupWindow popupWindow = new SharePopupWindow(this, 1);
        popupWindow.display();
        popupWindow.setShareListener(media -> {
            if (DataModel.getInstance().getConfig() != null && shareModel != null) {
                String title = shareModel.getTitle();
                String url = shareModel.getUrl();
                String shareUrl = shareModel.getUrl();
                String message = shareModel.getMessage();
                shareModel.setImg(shareModel.getImg());
                LogUtil.e(shareModel.toString());
                ShareAction action = new ShareAction(this).setDisplayList(AppConstants.SHARE_PLATFORMS);
                MobclickAgent.onEvent(this, "catch014");
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);
                web.setDescription(message);
                if (!TextUtils.isEmpty(shareModel.getImg())) {
                    web.setThumb(new UMImage(this, shareModel.getImg()));
                } else {
                    // Without an image URL the launcher icon serves as the thumbnail.
                    web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
                }
                action.withText(url).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {}

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        CommonUtils.showToastRes(R.string.share_success);
                        // Only WeChat Moments and QQ Zone shares lead to a reward request; other
                        // platforms just show the success toast.
                        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            shareReward("weixin_circle");
                        } else if (platform == SHARE_MEDIA.QZONE) {
                            shareReward("qzone");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        CommonUtils.showToast("");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        CommonUtils.showToast("");
                    }
                }).share();
            } else {
                CommonUtils.showToast(getString(R.string.tips_share_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the platform app's share screen; the context is unwrapped
        // before it is handed over.
        UMShareAPI.get(ContextUnwrapper.unwrapContext(this)).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Requires a loaded detail with a share id. A status of "2" unlocks navigation on the spot,
     * then the reward task is submitted with a default signature; every failure path, including a
     * missing share id, is reported through BugtagsReporter.
     */
    private void shareReward(String type) {
        if (shareDetail != null && !TextUtils.isEmpty(shareDetail.getSid())) {
            if (shareDetail.getShare() != null && "2".equals(shareDetail.getShare().getStatus()) && navigationManager != null) {
                navigationManager.startNavigation();
            }
            // The share id arrives as a string and must parse as an int; a non-numeric id throws
            // here before any request is made.
            int sId = Integer.valueOf(shareDetail.getSid());
            ApiRequests.submitShareTask(sId, CryptoUtils.buildDefaultSign(), type, EMPTY_TAG)
                    .safeSubscribe(new ErrorHandlingSubscriber<HttpResult>() {
                        @Override
                        public void onNext(HttpResult result) {
                            handleResult(result);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            BugtagsReporter.sendFeedback("分享分享后领钓币出错", t.getMessage());
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                        }


                        public void handleResult(HttpResult result) {
                            if (result != null) {
                                CommonUtils.showToast(result.getMessage());
                                if (!"200".equals(result.getCode() + EMPTY_TAG)) {
                                    BugtagsReporter.sendFeedback("分享-窝点后领钓币出错", result.getMessage());
                                }
                            }
                        }
                    });
        } else {
            BugtagsReporter.sendFeedback("分享-窝点后领钓币出错", "mThreadBean == null");
        }
    }
    @Override
    protected void onDestroy() {
        // Set before anything is torn down so focus changes fired during teardown do not open the
        // login screen.
        destroyed = true;

        if (shareAwv != null) {
            ViewGroup parent = (ViewGroup) shareAwv.getParent();
            if (parent != null) {
                // The WebView is detached from its parent, stopped and stripped of both clients
                // before destroy is called on it.
                parent.removeView(shareAwv);
            }

            shareAwv.stopLoading();
            shareAwv.setWebChromeClient(null);
            shareAwv.setWebViewClient(null);
            shareAwv.destroy();
        }

        if (navigationManager != null) {
            // Releases whatever the navigation helper holds, if a share block ever created one.
            navigationManager.release();
        }
        super.onDestroy();
    }
}
