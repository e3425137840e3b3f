/*
 * Shows one article, fetched by the id in the launch intent, together with its related articles, a
 * like button, a favorite toggle, sharing and a paged comment thread from CyanSdk. The flow is
 * onCreate, then initViews, loadArticle and loadArticleDetail; on success bindArticle fills the
 * views and calls loadTopic. The topic response sets topicId and totalPages, and
 * setupCommentLoading then pulls comment pages through loadMoreComments, once at first and again
 * on each scroll to the bottom. The fields pageNo, totalPages, hasMoreComments and
 * canRequestComments are shared paging state. loadArticle and a successful submitComment reset
 * that state before the topic is loaded again. Commenting, favoriting and liking each check for a
 * logged-in user first and send the user to LoginActivity if there is none.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.api.ApiRequest;
import com.norvetra.lanviria.net.api.ArticleDetailRequest;
import com.norvetra.lanviria.net.api.ArticleDetailResponse;
import com.norvetra.lanviria.net.api.FavoriteResponse;
import com.norvetra.lanviria.net.api.LikeRequest;
import com.norvetra.lanviria.net.api.LikeResponse;
import com.norvetra.lanviria.db.bean.Article;
import com.norvetra.lanviria.db.bean.Image;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.ScrollBottomScrollView;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.common.CommonUtils;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * Every click listener set in initViews is this activity, so onClick picks the action by the
 * clicked view's id.
 */
public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    private ListView relateList;
    private ListView commentList;

    private ArticleRelateAdapter relateAdapter;
    private FragmentTransaction fragmentTransaction;
    private InputMethodManager imm;

    private CommentAdapter commentAdapter;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivCollection;

    private SwipeRefreshLayout refreshLayout;
    private TextView tvTtile;
    private TextView tvSource;
    private TextView tvTime;
    private TextView tvEditor;
    private TextView tvCommentTitle;

    private ScrollBottomScrollView scrollView;
    private RelativeLayout headLayout;
    private RelativeLayout bottomBar;

    private Context appContext;
    private FrameLayout videoFullView;
    /*　专有内容区 　评论*/
    private ImageView videoCommentClear;
    /**
     * Comment input box. Its focus, click and text listeners call toggleSendButton, which swaps
     * the reply-count label for the send button and shows or hides the keyboard.
     */
    private EditTextPlus videoCommentEdit;
    private TextView videoReplyTv;
    private TextView videoSend;
    // 对属性框进行一些切换
    private boolean commentMode = false;
    /**
     * Mirrors the article's is_collection flag. toggleFavorite reads it to choose between the add
     * and the delete request, and flips it only after the server answers SUCCESS.
     */
    private boolean favorited = false;
    /**
     * Set just before a submit request and cleared on success, on failure or when submitComment
     * throws. While it is true, further send taps do nothing.
     */
    private boolean submitting = false;
    private CyanSdk cyanSdk;

    /**
     * Stays 0 until loadTopic succeeds. Both submitComment and loadMoreComments pass it to the
     * SDK.
     */
    private long topicId;
    private boolean isListLoading;
    private boolean hasMoreComments;
    /**
     * 1-based number of the next comment page to fetch. It is reset to 1 by loadArticle and by a
     * successful submit.
     */
    private int pageNo;
    /**
     * Set from the topic's total_page_no. A value of 0 blocks page requests in loadMoreComments.
     */
    private int totalPages;
    /**
     * Null until bindArticle runs. shareArticle checks for null, but loadTopic and likeArticle
     * read its fields directly, so they depend on bindArticle having run first.
     */
    private Article article;
    private ArticleBodyFragment articleBody;
    private ArrayList<Article> relateArticles;
    private String articleId;

    private TextView relateTitle;
    private ImageView ivLike;
    private TextView tvLikeNumber;
    private RelativeLayout rlLike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadArticle();
    }

    /**
     * Shows the refresh spinner and hides the content until bindArticle makes it visible. It then
     * resets the comment paging state so the first fetch asks for page 1 and is allowed to start.
     */
    private void loadArticle() {
        // With scaling off, the spinner is drawn between offset 0 and 50.
        refreshLayout.setProgressViewOffset(false, 0, 50);
        refreshLayout.setRefreshing(true);
        scrollView.setVisibility(View.GONE);
        scrollView.fullScroll(View.FOCUS_UP);
        // Only bindArticle assigns relateArticles, so on a fresh onCreate this takes the else
        // branch and the related section stays hidden.
        if (relateArticles != null) {
            relateAdapter.setArticles(relateArticles);
            relateTitle.setVisibility(View.VISIBLE);
            relateList.setVisibility(View.VISIBLE);
        } else {
            relateTitle.setVisibility(View.GONE);
            relateList.setVisibility(View.GONE);
        }
        cyanSdk = CyanSdk.getInstance(ContextUnwrapper.getContext(this));
        // The id is passed to the request as it is, even if the extra is missing.
        articleId = getIntent().getStringExtra("ARTICLE_ID");
        topicId = 0;
        totalPages = 0;
        pageNo = 1;
        hasMoreComments = true;
        // canRequestComments must be true here, or the first loadMoreComments after the topic
        // loads would skip its request.
        canRequestComments = true;
        loadArticleDetail(articleId);
    }

    private void initViews() {
        // Runs before any findViewById, because the views below only exist after the layout is
        // inflated.
        setContentView(R.layout.activity_article_detail);
        appContext = MainApp.getInstance();
        ivBack = (ImageView) findViewById(R.id.title_bar_return);
        tvTitle = (TextView) findViewById(R.id.title_bar_title);
        relateTitle = (TextView) findViewById(R.id.article_detail_tv);
        ivCollection = (ImageView) findViewById(R.id.title_bar_collecttion);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        tvTtile = (TextView) findViewById(R.id.article_title);
        tvSource = (TextView) findViewById(R.id.article_source);
        tvTime = (TextView) findViewById(R.id.article_time);
        tvEditor = (TextView) findViewById(R.id.article_name);
        tvCommentTitle = (TextView) findViewById(R.id.article_comment_title);
        scrollView = (ScrollBottomScrollView) findViewById(R.id.article_detail_layout);
        headLayout = (RelativeLayout) findViewById(R.id.article_head);
        relateList = (ListView) findViewById(R.id.article_relate_list);
        relateList.setAdapter(relateAdapter = new ArticleRelateAdapter(this));
        // bindArticle sizes the list again after setting new articles on the adapter.
        ListUtils.setListViewHeight(relateList);
        relateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Opens the tapped related article in ArticleDetailHtmlActivity with its id and
                // skin. It then finishes this screen, so Back does not return here.
                if (relateArticles != null) {
                    Intent intent = new Intent(ContextUnwrapper.getContext(ArticleDetailActivity.this), ArticleDetailHtmlActivity.class);
                    intent.putExtra("ARTICLE_ID", relateArticles.get(position).id);
                    intent.putExtra("SKIN", relateArticles.get(position).skin);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Hidden until bindArticle shows it. While in comment mode it is clickable and dimmed, and
        // a tap on it runs the reset in onClick's article_detail_comment_bottom case.
        bottomBar = (RelativeLayout) findViewById(R.id.article_detail_comment_bottom);
        bottomBar.setVisibility(View.GONE);
        bottomBar.setOnClickListener(this);
        //用drawable覆盖view实现点击效果
        CommonUtils.setClickBackground(this, (LinearLayout) findViewById(R.id.item_edit_layout),
                R.drawable.bg_material_button_shape_gray);
        videoCommentClear = (ImageView) findViewById(R.id.item_edit_clear);
        videoCommentClear.setImageResource(R.drawable.pinglunbitou);
        CommonUtils.setClickBackground(this, videoCommentClear, R.drawable.bg_material_button);
        videoCommentClear.setOnClickListener(this);
        videoCommentEdit = (EditTextPlus) findViewById(R.id.item_edit);
        // Gaining focus with a logged-in user dims the bar and shows the send button. Without a
        // user it prompts for login instead. Losing focus does nothing here.
        videoCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (AppSession.getInstance().getUser() != null) {
                        bottomBar.setClickable(true);
                        bottomBar.setBackgroundResource(R.color.transparent_black);
                        toggleSendButton(hasFocus);
                    } else {
                        promptLogin();
                    }
                }
            }
        });
        videoCommentEdit.setOnClickListener(this);
        videoCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Runs on every text change, so typing keeps the send button and keyboard in step
                // with the box.
                toggleSendButton(!charSequence.equals(""));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        videoReplyTv = (TextView) findViewById(R.id.item_reply);
        videoReplyTv.setOnClickListener(this);
        videoSend = (TextView) findViewById(R.id.item_send);
        videoSend.setOnClickListener(this);
        tvTitle.setText(getString(R.string.learn_artcle_detail));
        ivBack.setOnClickListener(this);
        ImageView share = (ImageView) findViewById(R.id.title_bar_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(this);
        ivCollection.setVisibility(View.VISIBLE);
        ivCollection.setOnClickListener(this);
        videoFullView = (FrameLayout) findViewById(R.id.video_full_view);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        commentList = (ListView) findViewById(R.id.article_comment_list);
        // The adapter gets the edit box and keeps a reply target id. submitComment reads that id
        // through getReplyId and the reset paths set it back to 0.
        commentList.setAdapter(commentAdapter = new CommentAdapter(this, videoCommentEdit));
        refreshLayout.setColorSchemeResources(R.color.primary,
                R.color.primary,
                R.color.primary_dark,
                R.color.primary_default);
        // Pull-to-refresh only stops the spinner. It does not reload the article or the comments.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });
        ivLike = (ImageView) findViewById(R.id.article_like_iv);
        tvLikeNumber = (TextView) findViewById(R.id.article_like_num);
        rlLike = (RelativeLayout) findViewById(R.id.article_like_layout);
        rlLike.setOnClickListener(this);
        CommonUtils.setClickBackground(this, rlLike, R.drawable.bg_material_button_shape_like);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_return:
                finish();
                break;
            case R.id.title_bar_share:
                shareArticle();
                break;
            case R.id.title_bar_collecttion:
                if (AppSession.getInstance().getUser() != null) {
                    //请求获取用户id
                    toggleFavorite("skill", AppSession.getInstance().getUser().userId, articleId);
                } else {
                    promptLogin();
                }
                break;
            // Restores the default hint and sets the reply target back to 0. The same reset runs
            // after a submit and when the dimmed bar is tapped.
            case R.id.item_edit_clear:
                videoCommentEdit.setHint("我来说两句");
                commentAdapter.setReplyId(0L);
                break;
            case R.id.item_reply:
                // Keeps the larger of the stored offset and a freshly measured one before
                // scrolling. For example, a stored 800 and a new 950 scroll to 950.
                if (commentScrollOffset < getCommentOffset()) {
                    commentScrollOffset = getCommentOffset();
                }
                scrollView.smoothScrollTo(0, commentScrollOffset);
                break;
            case R.id.item_send:
                submitComment();
                break;
            case R.id.item_edit:
                if (AppSession.getInstance().getUser() != null) {
                    // commentMode keeps repeated taps from dimming the bar and showing the
                    // keyboard again.
                    if (!commentMode) {
                        commentMode = true;
                        bottomBar.setBackgroundResource(R.color.transparent_black);
                        bottomBar.setClickable(commentMode);
                        toggleSendButton(commentMode);
                    }
                } else {
                    promptLogin();
                }
                break;
            // Leaves comment mode by hiding the send button and keyboard, making the bar
            // transparent and unclickable, and clearing the reply target. bindArticle calls
            // performClick on this bar to start in this state.
            case R.id.article_detail_comment_bottom:
                toggleSendButton(false);
                commentMode = false;
                bottomBar.setClickable(false);
                bottomBar.setBackgroundResource(R.color.transparent);
                videoCommentEdit.setHint("我来说两句");
                commentAdapter.setReplyId(0L);
                break;
            case R.id.article_like_layout:
                //请求获取用户id
                if (AppSession.getInstance().getUser() != null) {
                    likeArticle(AppSession.getInstance().getUser().userId, articleId);
                } else {
                    promptLogin();
                }
                break;
            default:
                break;
        }
    }

    private void promptLogin() {
        CommonUtils.showToast("请先登录");
        // Launches login with request code 102. onActivityResult does not check this code and only
        // forwards results to the share API.
        startActivityForResult(new Intent(appContext, LoginActivity.class), 102);
    }

    /**
     * A comment is sent only when a user is logged in, the trimmed text is not empty and no other
     * submit is in flight.
     */
    private void submitComment() {
        if (AppSession.getInstance().getUser() == null) {
            promptLogin();
        } else {
            String content = videoCommentEdit.getText().toString();
            if (content == null || content.trim().equals("")) {
                CommonUtils.showToast("请输入评论内容");
            } else if (!submitting) {
                // Stored in commentListener, which loadTopic overwrites, so the field only ever
                // holds the most recent listener.
                commentListener = new CyanRequestListener() {

                    @Override
                    public void onRequestSucceeded(Object response) {
                        onSubmitResult((SubmitResp) response);
                    }

                    public void onSubmitResult(SubmitResp resp) {
                        // Tells the comment list's next layout pass, after the reloaded first page
                        // arrives, to scroll to the comments.
                        scrollPending = true;
                        pageNo = 1;
                        hasMoreComments = true;
                        canRequestComments = true;
                        // Calls addComments(null) before reloading, the same call loadMoreComments
                        // makes when totalPages is 0.
                        commentAdapter.addComments(null);
                        commentMode = false;
                        // Reloads the topic for a fresh count and page total. Because pageNo is
                        // now 1 and requests are allowed again, setupCommentLoading starts over
                        // from the first page.
                        loadTopic();
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        videoCommentEdit.setText("");
                        toggleSendButton(false);
                        commentMode = false;
                        bottomBar.setClickable(false);
                        bottomBar.setBackgroundResource(R.color.transparent);
                        CommonUtils.showToast("发表成功");
                        submitting = false;
                        videoCommentEdit.setHint("我来说两句");
                        commentAdapter.setReplyId(0L);
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        submitting = false;
                        CommonUtils.showToast(e.error_msg);
                    }
                };
                // Set before the call, so a second tap while the request is pending is ignored.
                submitting = true;
                try {
                    // Sends the current topicId and the adapter's reply target. topicId is still 0
                    // if no topic load has succeeded. A thrown CyanException resets submitting, so
                    // the user can try again.
                    cyanSdk.submitComment(topicId, content, commentAdapter.getReplyId(), "",
                            42, 0.0f, "metadata", commentListener);
                } catch (CyanException e) {
                    submitting = false;
                    CommonUtils.showToast(e.error_msg);
                }
            }
        }
    }

    /**
     * Send mode hides the reply-count label, shows the send button and opens the keyboard. The
     * other mode does the reverse.
     */
    private void toggleSendButton(boolean showSend) {
        if (showSend) {
            videoReplyTv.setVisibility(View.GONE);
            videoSend.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            videoReplyTv.setVisibility(View.VISIBLE);
            videoSend.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * The path comes from the caller ("skill" in onClick), and v is addfavorite or delfavorite
     * depending on the current state. Only a SUCCESS code flips favorited and redraws the icon, so
     * a failed request leaves the state as it was.
     */
    private void toggleFavorite(final String sectionName, final String userId, final String articleId) {
        ApiRequest request = new ApiRequest();
        request.setPath(sectionName);
        if (favorited)
            request.addParam("v", "delfavorite", true);
        else
            request.addParam("v", "addfavorite", true);
        request.addParam("uid", userId, true);
        request.addParam("aid", articleId, true);
        request.setCallback(new HttpCallbacks.ResponseCallback<FavoriteResponse>() {
            @Override
            public void onSuccess(FavoriteResponse response) {
                if (response.getCode().equals("SUCCESS")) {
                    favorited = !favorited;
                    updateCollectionIcon(favorited);
                } else {
                    CommonUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String strMsg) {
                CommonUtils.showToast(strMsg);
            }
        });
        HttpClient.post(request);
    }

    /**
     * On SUCCESS the displayed count becomes the loaded goodpost plus one, so "12" shows 13. The
     * button is then disabled, which allows one like per visit of this screen. The stored goodpost
     * is not changed.
     */
    private void likeArticle(String userId, String articleId) {
        LikeRequest likePost = new LikeRequest();
        likePost.addParam("uid", userId, true);
        likePost.addParam("aid", articleId, true);
        likePost.setCallback(new HttpCallbacks.ResponseCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse response) {
                if (response.getCode().equals("SUCCESS")) {
                    ivLike.setEnabled(false);
                    tvLikeNumber.setText(String.valueOf(Integer.parseInt(article.goodpost) + 1));
                    rlLike.setEnabled(false);
                    updateLikeState(true);
                } else {
                    CommonUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String strMsg) {
                CommonUtils.showToast(strMsg);
            }
        });
        HttpClient.post(likePost);
    }

    /**
     * A GET request. The uid parameter is added only when a user is logged in. A non-SUCCESS code
     * or a failure only shows a toast, so the spinner keeps running and the content stays hidden.
     */
    private void loadArticleDetail(String articleId) {
        ArticleDetailRequest articleRequest = new ArticleDetailRequest(articleId);
        if (AppSession.getInstance().getUser() != null) {
            articleRequest.addParam("uid", AppSession.getInstance().getUser().userId, true);
        }
        articleRequest.setCallback(new HttpCallbacks.ResponseCallback<ArticleDetailResponse>() {
            @Override
            public void onSuccess(ArticleDetailResponse response) {
                if (response.getCode().equals("SUCCESS")) {
                    bindArticle(response);
                } else {
                    CommonUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String strMsg) {
                CommonUtils.showToast(strMsg);
            }
        });
        HttpClient.get(articleRequest);
    }

    /**
     * article must be assigned before loadTopic runs, because loadTopic reads its id, detail_url
     * and title.
     */
    private void bindArticle(ArticleDetailResponse response) {
        scrollView.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        article = response.getArticle();
        ArrayList<Image> images = response.getImages();
        relateArticles = response.getRelateArticles();
        //设置各view显示内容
        tvEditor.setText(article.writer);
        tvTtile.setText(article.title);
        tvSource.setText(article.source);
        tvTime.setText(article.pubdate);
        // Only "0" and "1" change favorited. Any other value keeps the previous state.
        if(article.is_collection.equals("0")) {
            favorited = false;
        } else if(article.is_collection.equals("1")) {
            favorited = true;
        }
        // "1" shows the liked icon and disables the button. Any other value leaves it enabled.
        if (article.yes_support.equals("1")) {
            updateLikeState(true);
        } else {
            updateLikeState(false);
        }
        updateCollectionIcon(favorited);
        tvLikeNumber.setText(article.goodpost);
        // The body fragment goes into article_text_layout. commitAllowingStateLoss is used because
        // this runs in a network callback that may arrive after state has been saved, where a
        // plain commit() would throw IllegalStateException.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragmentTransaction != null) {
            fragmentTransaction.replace(R.id.article_text_layout,
                    ArticleBodyFragment.newInstance(true, article.body, images, null));
        } else {
            fragmentTransaction.add(R.id.article_text_layout,
                    ArticleBodyFragment.newInstance(true, article.body, images, null));
        }
        fragmentTransaction.commitAllowingStateLoss();
        if (relateArticles != null) {
            relateAdapter.setArticles(relateArticles);
            // Sized again here now that the adapter holds the related articles.
            ListUtils.setListViewHeight(relateList);
            relateTitle.setVisibility(View.VISIBLE);
            relateList.setVisibility(View.VISIBLE);
        } else {
            relateTitle.setVisibility(View.GONE);
            relateList.setVisibility(View.GONE);
        }
        // Starts the comment chain of topic, then pages. The spinner stops right away, without
        // waiting for comments.
        loadTopic();
        refreshLayout.setRefreshing(false);
        //进来后重置评论栏并收起键盘
        bottomBar.performClick();
    }

    /**
     * Looks up the comment topic by the article's id, detail URL and title. The response supplies
     * the comment total shown on the reply label, the page count and topicId, and then paging
     * starts. A failure only shows a toast, so no comment page is fetched.
     */
    private void loadTopic() {
        commentListener = new CyanRequestListener() {

            @Override
            public void onRequestSucceeded(Object response) {
                onTopicLoaded((TopicLoadResp) response);
            }

            public void onTopicLoaded(TopicLoadResp resp) {
                bottomBar.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the numeric count into text for the
                // label.
                videoReplyTv.setText("" + resp.cmt_sum);
                //total_page_no 为评论总页数
                totalPages = resp.total_page_no;
                topicId = resp.topic_id;
                setupCommentLoading();
            }

            @Override
            public void onRequestFailed(CyanException e) {
                CommonUtils.showToast(e.error_msg);
            }
        };
        cyanSdk.loadTopic(article.id, article.detail_url, article.title, null, 1, 0, null, null, 0, 0, commentListener);
    }

    /**
     * Fetches the first page right away, then asks for the next page each time the scroll view
     * reaches the bottom. Calling this again after a submit replaces the listener.
     * loadMoreComments' own guard stops overlapping requests.
     */
    private void setupCommentLoading() {
        //动态激发第一波
        loadMoreComments();
        scrollView.setScrollBottomListener(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                loadMoreComments();
            }
        });
    }

    private int commentScrollOffset;
    private boolean scrollPending;
    private boolean canRequestComments;
    private CyanRequestListener commentListener;

    private void loadMoreComments() {
        // Comment paging runs one request at a time. It needs a pending page, a known page count
        // and no request already in flight. canRequestComments is cleared before the call and set
        // back when it ends.
        if (hasMoreComments && totalPages != 0 && canRequestComments) {
            canRequestComments = false;
            // Asks for 10 comments on page pageNo of the current topic.
            cyanSdk.getTopicComments(topicId, 10, pageNo, null, null, 0, 0,
                    new CyanRequestListener() {

                        @Override
                        public void onRequestSucceeded(Object response) {
                            onCommentsLoaded((TopicCommentsResp) response);
                        }

                        public void onCommentsLoaded(TopicCommentsResp resp) {
                            //更新不同数据界面
                            commentAdapter.addComments(resp);
                            // pageNo counts 1-based pages and is advanced before the check.
                            // Loading stops once the advanced pageNo is past totalPages.
                            pageNo++;
                            // With totalPages 2, the first success moves pageNo to 2 and paging
                            // continues. The second moves it to 3 and paging stops.
                            if (pageNo > totalPages) {
                                hasMoreComments = false;
                            }
                            canRequestComments = true;
                            // Sized again after each page so the list shows all loaded rows inside
                            // the scroll view.
                            ListUtils.setListViewHeight(commentList);
                            // A one-shot layout listener that measures the comment title's offset
                            // after the new rows are laid out. It keeps only the first non-zero
                            // measurement and removes itself on its first call.
                            headLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    //判定评论内容view的位置
                                    if (commentScrollOffset == 0) {
                                        commentScrollOffset = getCommentOffset();
                                    }
                                    headLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            });
                            // Also one-shot. Only after a submit (scrollPending) does it scroll:
                            // to the bottom if the adapter has at most one row, otherwise through
                            // the reply label's click to the comment title.
                            commentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (scrollPending) {
                                        scrollPending = false;
                                        if (commentAdapter.getCount() <= 1) {
                                            scrollView.fullScroll(View.FOCUS_DOWN);
                                        } else {
                                            videoReplyTv.performClick();
                                        }
                                    }
                                    commentList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            });
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            // Allows requests again without advancing pageNo, so the next scroll
                            // to the bottom retries the same page.
                            canRequestComments = true;
                            CommonUtils.showToast(e.error_msg);
                        }
                    });
        }

        // Runs on every call whether or not a request was made, so each scroll to the bottom
        // repeats it while the topic has no pages.
        if (totalPages == 0) {
            // 没有评论的时候显示
            commentAdapter.addComments(null);
        }

    }


    /**
     * Picks the filled or outline favorite icon. It is called after binding and after each
     * successful toggle.
     */
    private void updateCollectionIcon(boolean isCollected) {
        if (isCollected) {
            ivCollection.setImageResource(R.drawable.btn_collectioned);
        } else {
            ivCollection.setImageResource(R.drawable.btn_collection);
        }
    }

    /**
     * The liked state disables both the icon and its layout, so no further like request can be
     * sent.
     */
    private void updateLikeState(boolean ifShow) {
        if (ifShow) {
            ivLike.setEnabled(false);
            rlLike.setEnabled(false);
            ivLike.setImageResource(R.drawable.dianzanon);
        } else {
            ivLike.setEnabled(true);
            rlLike.setEnabled(true);
            ivLike.setImageResource(R.drawable.dianzan);
        }
    }

    /*******************************底部框*******************************/

    private void hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyboard() {
        // Requires some focused view, but always asks the input method to open for the comment
        // box.
        if (imm != null && getCurrentFocus() != null) {
            imm.showSoftInput(videoCommentEdit, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, including the login one, so share flows started through the share
        // SDK can deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs both a share config and a loaded article; otherwise it shows an error toast. The share
     * text and the target URL are both the article's share_url, and the image is built from
     * share_img.
     */
    private void shareArticle() {
        //Open shareAPI for skill detail via web and url
        if (AppSession.getInstance().getShareConfig() != null && article != null) {
            //Set data of article detail share
            String title = article.title;
            String messageText = article.share_url;
            String messageUrl = article.share_url;
            UMImage image = new UMImage(this, article.share_img);

            new ShareAction(this)
                    .setDisplayList(AppConstants.SHARE_PLATFORMS)
                    .withMedia(image)
                    .withText(messageText)
                    .withTitle(title)
                    .withTargetUrl(messageUrl)
                    .setListenerList(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            CommonUtils.showToast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            CommonUtils.showToast("分享失败，您未安装相关应用");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    })
                    .open();
        } else {
            CommonUtils.showToast(getString(R.string.tips_share_error));
        }
    }


    /**
     * Gives the scroll y that puts the comment title just under the title bar. For example, a
     * title at window y 1500, a status bar of 60 and a title bar bottom of 120 give 1320. The
     * title's window position moves as the content scrolls, so the result depends on the scroll
     * position when it is measured.
     */
    private int getCommentOffset() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int titleBarHeight = ivCollection.getBottom();
        int postion[] = new int[2];
        tvCommentTitle.getLocationInWindow(postion);
        int commentTitleOffset = postion[1];
        return (commentTitleOffset - statusBarHeight - titleBarHeight);
    }

    /**
     * Exposes the full-screen video container. Nothing in this class reads it.
     */
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, and then the stored listener is dropped. Listeners already
        // handed to the SDK are not affected by this field.
        super.onDestroy();
        if (commentListener != null) {
            commentListener = null;
        }
    }
}
