/*
 * Shows one forum thread. It fetches the thread named by the ARTICLE_ID extra and binds the author
 * header, title, like, follow and score state and a body fragment, then pages the comments into a
 * list as the user scrolls to the bottom. A bottom comment bar switches between a reply-count
 * button and a send button, and takes input from the soft keyboard or a two-page emoji pager. The
 * paging state (currentPage, totalPages, hasMorePages, pageLoading) is shared by fetchThread,
 * loadComments, loadLatestPage and the author-only and rating reset paths, and each of these
 * resets it before refetching. Likes, follows, favorites, reports and comments post to the server;
 * follows and reports first fetch a fresh form hash.
 */
package com.norvetra.lanviria.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.forum.PostRequest;
import com.norvetra.lanviria.net.forum.PostResponse;
import com.norvetra.lanviria.net.forum.ThreadRequest;
import com.norvetra.lanviria.net.forum.ThreadResponse;
import com.norvetra.lanviria.net.user.FollowRequest;
import com.norvetra.lanviria.net.user.FollowResponse;
import com.norvetra.lanviria.net.user.FormHashRequest;
import com.norvetra.lanviria.net.user.FormHashResponse;
import com.norvetra.lanviria.db.bean.Article;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Like;
import com.norvetra.lanviria.db.bean.Post;
import com.norvetra.lanviria.db.bean.ThreadCommentBean;
import com.norvetra.lanviria.db.bean.ThreadDetail;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.learn.ArticleBodyFragment;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.ScrollBottomScrollView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.DisplayOptions;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.common.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ScoreDialog.ScoreCallback so that a rating result from the score dialog reloads the
 * thread through onRateResult, keeping the current author filter.
 */
public class ThreadDetailActivity extends BaseActivity implements View.OnClickListener , ScoreDialog.ScoreCallback{
  /**
   * Parsed from the response thread's tid in bindComments, and only when that thread has a
   * non-null author.
   */
  private long threadId;
  /**
   * 1-based number of the next comment page to request; loadComments increments it after each page
   * it loads, and the reset paths set it back to 1.
   */
  private int currentPage;
  /**
   * Server page count, 0 until a response is parsed; loadComments sends no request while it is 0.
   */
  private int totalPages;
  /**
   * "-1" means no author filter. bindThread replaces it with the thread's authorid, which the
   * author-only toggle, the follow request and the avatar click then use.
   */
  private String authorId = "-1";
  private String articleId;
  /**
   * formHash comes from the thread response or from fetchFormHash(null) after login, and is sent
   * with comments, likes and favorites; forumId is the thread's fid and is sent with comments and
   * reports.
   */
  private String formHash, forumId;
  /**
   * hasMorePages turns false once totalPages < currentPage. pageLoading works as a "free to
   * request" flag: it is true when no page request is in flight, and loadComments clears it while
   * its request runs.
   */
  private boolean hasMorePages, pageLoading;
  /**
   * True while the comment box is expanded for typing; its first value comes from the EDIT_FLAG
   * intent extra.
   */
  private boolean editMode = false;
  private boolean authorOnly = false;
  /**
   * Mirrors the server's like state for the current user; bindThread sets it from yes_support and
   * submitLike flips it on success.
   */
  private boolean liked = false;
  private boolean liking = false;
  /**
   * Mirrors yes_follow; the follow button sends "del" when this is true and "add" when it is
   * false.
   */
  private boolean following;
  /**
   * Scroll Y at which the comment header sits under the title bar. It is measured once after the
   * first page lays out, and the reply button raises it when a later measurement is larger.
   */
  private int scrollOffset, lastScrollOffset;

  private CircleImageView authorAvatar;
  private TextView authorName, authorLevel;
  private ImageView followButton;

  private ImageView authorOnlyButton;
  private ImageView returnButton;
  private TextView titleText;


  private TextView articleTitle, articleSource, articleTime, articleLocation;

  private CommentAdapter commentAdapter;
  private ArticleBodyFragment contentFragment;
  private FragmentTransaction transaction;
  private SwipeRefreshLayout swipeRefresh;
  private View titleBar;
  private ScrollBottomScrollView detailScroll;

  private LinearLayout likeLayout;
  private ListView commentList;

  private RelativeLayout bottomBar;
  private ImageView editClearButton;
  private EditTextPlus editText;
  private TextView replyButton;
  private TextView sendButton;
  private LinearLayout scoreLayout;
  private RelativeLayout authorLayout;
  private RelativeLayout contentLayout;

  private TextView likeCount, scoreTotal;
  private TextView commentTitle;
  private ImageView likeIcon;

  private LinearLayout faceContainer;
  private JazzyViewPager facePager;
  private InputMethodManager inputMethodManager;
  private WindowManager.LayoutParams windowParams;
  /**
   * True while the emoji panel is visible; the back key, the emoji toggle and the collapse paths
   * all reset it.
   */
  private boolean faceShown = false;
  private List<String> faceNames;
  /**
   * Emoji page currently selected in the pager; the grid click handler combines it with the cell
   * position to index faceNames.
   */
  private int facePage = 0;

  /**
   * Reply-on-open extras: when isReply is true, bindComments sets the hint to the user name, and
   * sendComment quotes replyId when no in-list reply target is set.
   */
  private boolean isReply;
  private String replyId;
  private String replyUsername;

  private Context appContext;
  private ViewGroup videoFullView;
  private View webviewLayout;
  private ThreadDetail threadDetail;

  private LinearLayout goodLayout, scoreListLayout;
  private RecyclerView goodRecycler;
  private TextView goodCount, scoreNumber;
  private ThreadGoodAdapter goodAdapter;

  /**
   * Set when the user taps send. After a successful post it tells the page loaders to scroll to
   * the new comment, and onActivityResult reads it to decide whether to collapse the bar.
   */
  private boolean commentSent = false;
  private ArrayList<Article> articles;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initViews must run first because loadThread uses swipeRefresh and detailScroll, which
    // initViews looks up.
    initViews();
    loadThread();
  }
  @Override
  protected void onResume() {
    super.onResume();
  }
  private void loadThread() {
    // Shows the spinner and hides the content until bindThread makes the scroll view visible
    // again.
    swipeRefresh.setProgressViewOffset(false, 0, 50);
    swipeRefresh.setRefreshing(true);
    detailScroll.setVisibility(View.GONE);
    detailScroll.fullScroll(View.FOCUS_UP);
    // Reads the launch extras that bindComments later uses to open the editor in reply mode.
    editMode = getIntent().getBooleanExtra("EDIT_FLAG", false);
    articleId = getIntent().getStringExtra("ARTICLE_ID");
    replyId = getIntent().getStringExtra("repleyId");
    replyUsername = getIntent().getStringExtra("username");
    isReply = getIntent().getBooleanExtra("repley", false);
    // Resets paging to page 1, assumes more pages exist and allows a request, so the first
    // loadComments call after binding can fetch.
    threadId = 0;
    totalPages = 0;
    currentPage = 1;
    hasMorePages = true;
    pageLoading = true;
    // "-1" fetches the whole thread without an author filter.
    fetchThread(articleId, "-1");
  }
  private void initViews() {
    setContentView(R.layout.activity_thread_detail);
    appContext = MainApp.getContext();

    // title bar
    returnButton = (ImageView) findViewById(R.id.title_bar_return);
    titleText = (TextView) findViewById(R.id.title_bar_title);

    titleBar = findViewById(R.id.title_bar);
    ImageView shareButton = (ImageView) findViewById(R.id.title_bar_share);
    shareButton.setVisibility(View.VISIBLE);
    shareButton.setOnClickListener(this);

    // videoView
    webviewLayout = findViewById(R.id.webview_layout);
    videoFullView = (ViewGroup) findViewById(R.id.video_full_view);

    // swipe container
    swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
    swipeRefresh.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark,
        R.color.primary_default);
    // A pull only stops the spinner; it does not reload the thread.
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        swipeRefresh.setRefreshing(false);
      }
    });

    // article content
    authorLayout = (RelativeLayout) findViewById(R.id.layout_thread_detail_author);
    contentLayout = (RelativeLayout) findViewById(R.id.thread_detail_rl);
    authorAvatar = (CircleImageView) findViewById(R.id.author_avatar);
    authorAvatar.setOnClickListener(this);
    authorName = (TextView) findViewById(R.id.author_name);
    authorLevel = (TextView) findViewById(R.id.author_level);
    authorOnlyButton = (ImageView) findViewById(R.id.author_only);
    followButton = (ImageView) findViewById(R.id.item_add_follow);
    followButton.setOnClickListener(this);
    authorOnlyButton.setVisibility(View.VISIBLE);

    //article time title countview location
    commentTitle = (TextView) findViewById(R.id.article_comment_title);
    articleTitle = (TextView) findViewById(R.id.article_title);
    articleSource = (TextView) findViewById(R.id.article_source);
    articleTime = (TextView) findViewById(R.id.article_time);
    articleLocation = (TextView)findViewById(R.id.article_location);


    // title
    returnButton.setOnClickListener(this);
    titleText.setText("论坛详情");

    detailScroll = (ScrollBottomScrollView) findViewById(R.id.article_detail_layout);
    authorOnlyButton.setOnClickListener(this);

    // bottom bar
    bottomBar = (RelativeLayout) findViewById(R.id.article_detail_comment_bottom);
    // The bar stays hidden until a thread is bound. The bar itself also works as a dim overlay:
    // tapping it collapses the editor (see onClick).
    bottomBar.setVisibility(View.GONE);
    bottomBar.setOnClickListener(this);
    CommonUtils.setBackgroundRes(this, (LinearLayout) findViewById(R.id.item_edit_layout),
        R.drawable.bg_material_button_shape_gray);
    editClearButton = (ImageView) findViewById(R.id.item_edit_clear);
    CommonUtils.setBackgroundRes(this, editClearButton, R.drawable.bg_material_button);
    editClearButton.setOnClickListener(this);
    faceContainer = (LinearLayout) findViewById(R.id.face_ll);
    facePager = (JazzyViewPager) findViewById(R.id.face_pager);

    // face pager and listeners
    editText = (EditTextPlus) findViewById(R.id.item_edit);
    // The window attributes are read once here; the back-key handler checks their softInputMode.
    windowParams = getWindow().getAttributes();
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    faceNames = new ArrayList<String>();
    // faceNames follows the order of AppConstants.FACE_TEXTS, so a face's index is facePage *
    // FACES_PER_PAGE + grid position.
    Collections.addAll(faceNames, AppConstants.FACE_TEXTS);
    // Back is consumed only to hide the emoji panel, when the soft input state reads visible or
    // the panel is shown; otherwise back works as usual.
    editText.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
          if (windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
              || faceShown) {
            faceContainer.setVisibility(View.GONE);
            faceShown = false;
            return true;
          }
        }
        return false;
      }
    });
    // On focus gain, a logged-in user gets the dimmed, clickable bar and the send button; anyone
    // else gets the login prompt.
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (b) {
          if(AppSession.getInstance().getUser() != null) {
            bottomBar.setClickable(true);
            bottomBar.setBackgroundResource(R.color.transparent_black);
            setReplyMode(b);
          }
          else{
            showLoginPrompt();
          }

        }
      }
    });
    editText.setOnClickListener(this);
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        setReplyMode(!charSequence.equals(""));
      }
      @Override
      public void afterTextChanged(Editable editable) {}
    });
    replyButton = (TextView) findViewById(R.id.item_reply);
    replyButton.setOnClickListener(this);
    sendButton = (TextView) findViewById(R.id.item_send);
    sendButton.setOnClickListener(this);
    commentList = (ListView) findViewById(R.id.article_comment_list);
    // The adapter receives editText so that list items can set a reply target, which sendComment
    // reads through getReplyTo. fixListViewHeight is called again after each change to the
    // adapter's data in this class.
    commentList.setAdapter(commentAdapter = new CommentAdapter(this, editText));
    ListUtils.fixListViewHeight(commentList);

    // like
    likeIcon = (ImageView) findViewById(R.id.article_like_iv);
    likeCount = (TextView) findViewById(R.id.article_like_num);
    likeLayout = (LinearLayout) findViewById(R.id.article_like_layout);
    CommonUtils.setBackgroundRes(this, likeLayout, R.drawable.bg_material_button_shape_like);

    //score
    scoreTotal =(TextView)findViewById(R.id.article_score_num);
    scoreLayout = (LinearLayout) findViewById(R.id.article_score_layout);
    scoreLayout.setVisibility(View.VISIBLE);
    scoreLayout.setOnClickListener(this);
    CommonUtils.setBackgroundRes(this, scoreLayout, R.drawable.bg_material_button_shape_score);


    //good
    goodLayout = (LinearLayout) findViewById(R.id.good_ll);
    goodLayout.setOnClickListener(this);
    CommonUtils.setBackgroundRes(this, goodLayout, R.drawable.bg_material_button);
    scoreListLayout = (LinearLayout) findViewById(R.id.score_ll);
    goodRecycler = (RecyclerView) goodLayout.findViewById(R.id.good_rv);
    // A one-span GridLayoutManager in horizontal orientation lays the liker avatars out as a
    // single scrolling row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
    gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
    goodRecycler.setLayoutManager(gridLayoutManager);
    goodAdapter = new ThreadGoodAdapter(this);
    goodRecycler.setAdapter(goodAdapter);
    goodRecycler.setHasFixedSize(true);
    goodCount = (TextView) findViewById(R.id.good_num);
    scoreNumber = (TextView) findViewById(R.id.score_num);

    // Builds both emoji pages now; setupFacePager also hides the panel.
    setupFacePager();

    // The bar starts non-clickable so it does not swallow taps until the editor opens and makes it
    // clickable.
    bottomBar.setFocusable(false);
    bottomBar.setClickable(false);
  }
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_bar_return:
        finish();
        break;
      case R.id.title_bar_share:
        share();
        break;
      // Tapping the dimmed bar collapses the editor: single-line input, reply button back,
      // keyboard hidden, default hint, reply target cleared to 0 and emoji panel hidden.
      case R.id.article_detail_comment_bottom:
        editText.setSingleLine(true);
        setReplyMode(false);
        editMode = false;
        bottomBar.setClickable(false);
        bottomBar.setBackgroundResource(R.color.transparent);
        editText.setHint("我来说两句");
        commentAdapter.setReplyTo(0);
        faceContainer.setVisibility(View.GONE);
        faceShown = false;
        break;
      // For a logged-in user the first tap expands the box to multi-line edit mode and shows the
      // send button; later taps only hide the emoji panel.
      case R.id.item_edit:
        if(AppSession.getInstance().getUser() != null) {
          if (!editMode) {
            editMode = true;
            bottomBar.setBackgroundResource(R.color.transparent_black);
            bottomBar.setClickable(editMode);
            setReplyMode(editMode);
            faceContainer.setVisibility(View.GONE);
            faceShown = false;
            editText.setSingleLine(false);
          } else {
            faceContainer.setVisibility(View.GONE);
            faceShown = false;
          }
        }
        else{
          showLoginPrompt();
        }
        break;
      case R.id.item_edit_clear:
        // The condition flips faceShown and tests the new value. Opening the panel swaps the icon
        // to the keyboard and hides the keyboard; closing it swaps the icon back and shows the
        // keyboard.
        if (faceShown = !faceShown) {
          editClearButton.setImageResource(R.drawable.keyboard);
          bottomBar.setClickable(true);
          bottomBar.setBackgroundResource(R.color.transparent_black);
          hideKeyboard();
          faceContainer.setVisibility(View.VISIBLE);
          faceShown = true;
        } else {
          editClearButton.setImageResource(R.drawable.expression);
          showKeyboard();
          faceContainer.setVisibility(View.GONE);
          faceShown = false;
        }
        break;

      case R.id.item_send:
        sendComment();
        break;
      case R.id.item_reply:
        // scrollOffset only grows: it takes the larger of the stored offset and a fresh
        // measurement, then scrolls the header to just under the title bar.
        if(scrollOffset < computeScrollOffset())
          scrollOffset = computeScrollOffset();
        detailScroll.smoothScrollTo(0,scrollOffset);
        break;
      // These two buttons belong to the report dialog, which routes them to this listener in
      // showReportDialog. Confirming fetches a fresh form hash, and its callback calls
      // submitReport.
      case R.id.report_cancle_tv:
        if (reportDialog != null) {
          reportDialog.dismiss();
        }
        break;
      case R.id.report_ensure_tv:
        fetchFormHash("report");
        break;
      case R.id.article_like_layout:
        // A logged-in user posts the "recommend" action with the thread id and the cached
        // formHash. bindThread attaches this listener only when the thread was not yet liked.
        if(AppSession.getInstance().getUser() != null ){
          if(liking == true) {
            this.submitLike("recommend", articleId, formHash);
          }
          else{
            this.submitLike("recommend", articleId, formHash);

          }
        }
        else {
          showLoginPrompt();
        }
          break;
      case R.id.author_only:
        // Author-only toggle: it resets paging and clears the comment list before refetching, so
        // pages from the old filter are not mixed with the new ones. It filters by the authorId
        // that bindThread stored.
        swipeRefresh.setProgressViewOffset(false, 0, 50);
        swipeRefresh.setRefreshing(true);
        (this).totalPages = 0;
        (this).currentPage = 1;
        (this).hasMorePages = true;
        (this).pageLoading = true;
        commentAdapter.clear();
        commentList.requestLayout();
        commentAdapter.notifyDataSetChanged();
        if (!authorOnly) {
          authorOnly = true;
          authorOnlyButton.setImageResource(R.drawable.zhikanlouzhuon);
          fetchThread(articleId, authorId);
        }
        else {
          authorOnly = false;
          authorOnlyButton.setImageResource(R.drawable.zhikanlouzhu);
          fetchThread(articleId, "-1");
        }
        break;
      case R.id.item_add_follow:
        // Follow and unfollow each fetch a fresh form hash first; fetchFormHash then calls
        // followUser with "add" or "del".
        if(AppSession.getInstance().getUser() != null){
          if(following){
            fetchFormHash("del");
          }
          else {
            fetchFormHash("add");
          }
        }
        else{
          showLoginPrompt();
        }
        break;

      case R.id.author_avatar:
        // Opens the author's profile with the authorId taken from the bound thread, or "-1" before
        // a thread is bound.
        Intent mIntent = new Intent(this, UserFriendActivity.class);
        mIntent.putExtra("Uid",authorId);
        startActivity(mIntent);
        break;
      case R.id.article_score_layout:
        if(AppSession.getInstance().getUser() != null) {
          // Needs a bound threadDetail for tid and pid. The rating outcome returns through
          // setCallback to onRateResult.
          ScoreDialog dialog = new ScoreDialog(this, threadDetail.tid, threadDetail.pid, null);
          dialog.show();
          dialog.setCallback(this);
        }
        else {
          showLoginPrompt();
        }
        break;
      case R.id.good_ll:
        openGoodList();
        break;
      default:
        break;
    }
  }

  private void openGoodList() {
    // An absent or empty likes list gives a toast instead of opening the liker list screen.
    if (threadDetail.likes == null || threadDetail.likes.size() == 0) {
      CommonUtils.toast("还没有人点赞");
      return;
    }
    Intent intent = new Intent(this, ThreadFriendActivity.class);
    intent.putExtra("articleId", articleId);
    startActivity(intent);
  }

  private void showLoginPrompt() {
    CommonUtils.toast("请先登录");
    // Request code 102 is the login return that onActivityResult handles.
    startActivityForResult(new Intent(appContext, LoginActivity.class), 102);
  }
  private void sendComment() {
    // The flag is set before the login check, so a login started from here leaves it true, and
    // onActivityResult then keeps the bar dimmed.
    commentSent = true;
    if (AppSession.getInstance().getUser() == null) {
      showLoginPrompt();
    } else {
      final String commentContent = editText.getText().toString();
      // Input that is blank after trimming is refused with a toast and nothing is sent.
      if (commentContent == null || commentContent.trim().equals("")) {
        CommonUtils.toast("请输入评论内容");
      } else {
        City city = AppSession.getInstance().getCity();
        // When the session has no city, a city is looked up by a fixed name through CityDao. The
        // location value is "lng|lat|shortName"; for example lng 113.2, lat 23.1 and name X give
        // "113.2|23.1|X". It is sent only when some city was found.
        if (city == null) city = CityDao.getInstance().getCitySort("广州");
        final String location = city != null ? city.lng + "|" + city.lat + "|" + city.shortName : null;
        PostRequest postRequest = new PostRequest();
        postRequest.setPath("sendreply");
        postRequest.addParam("fid", forumId, true);
        postRequest.addParam("tid", articleId, true);
        postRequest.addParam("message", commentContent, true);
        postRequest.addParam("formhash", formHash, true);
        postRequest.addParam("replysubmit", "yes", true);
        if (city != null) {postRequest.addParam("location", location, true);}
        // An in-list reply target (non-zero) takes precedence over the reply id passed in the
        // intent.
        if (commentAdapter.getReplyTo() != 0) {
          postRequest.addParam("repquote", commentAdapter.getReplyTo(), true);
        } else if (replyId != null) {
          postRequest.addParam("repquote", replyId, true);
        }
        postRequest.setCallback(new HttpCallbacks.ResponseCallback<PostResponse>() {
          @Override
          public void onSuccess(PostResponse response) {
            if (response.getStatus().equals("SUCCESS")) {
              // After a successful post, paging restarts at page 1 with totalPages 1, so
              // loadComments passes its non-zero check, and commentSent stays true so the loaders
              // scroll to the new comment.
              ThreadDetailActivity.this.currentPage = 1;
              ThreadDetailActivity.this.totalPages = 1;
              ThreadDetailActivity.this.hasMorePages = true;
              ThreadDetailActivity.this.pageLoading = true;
              ThreadDetailActivity.this.commentAdapter.addComments(null, formHash);
              ListUtils.fixListViewHeight(commentList);
              ThreadDetailActivity.this.editMode = false;
              ThreadDetailActivity.this.commentSent = true;
              // Reloads without an author filter, even in author-only mode.
              loadComments("-1");
              detailScroll.fullScroll(View.FOCUS_FORWARD);

              // Clears and collapses the editor just as a tap on the dimmed bar does.
              ThreadDetailActivity.this.editText.setText("");
              ThreadDetailActivity.this.setReplyMode(false);
              editMode = false;
              bottomBar.setClickable(false);
              bottomBar.setBackgroundResource(R.color.transparent);
              editText.setHint("我来说两句");
              commentAdapter.setReplyTo(0);
              faceContainer.setVisibility(View.GONE);
              faceShown = false;
              CommonUtils.toast("评论成功");
            } else {
              CommonUtils.toast(response.getMessage());
            }
          }
          @Override
          public void onFailure(String message) {
            // A network failure clears the flag so that no later page load tries to scroll to a
            // comment.
            commentSent = false;
            CommonUtils.toast(message);
          }
        });
        HttpClient.post(postRequest);
      }
    }
  }
  /**
   * true shows the send button and raises the keyboard; false shows the reply-count button and
   * hides the keyboard.
   */
  private void setReplyMode(boolean on) {
    if (on) {
      replyButton.setVisibility(View.GONE);
      sendButton.setVisibility(View.VISIBLE);
      showKeyboard();
    } else {
      replyButton.setVisibility(View.VISIBLE);
      sendButton.setVisibility(View.GONE);
      hideKeyboard();
    }
  }

  /**
   * The "member" path sends delete_favorite_thread with a tid; any other path sends the id and
   * form hash. In this class it is called only with "favthread". Every outcome is shown to the
   * user as a toast.
   */
  private void submitAction (String action, String articleId, String formHash){
    PostRequest postRequest = new PostRequest();
    postRequest.setPath(action);
    if(action.equals("member")){
      postRequest.addParam("action","delete_favorite_thread", true);
      postRequest.addParam("tid", articleId, true);
    }
    else{
      postRequest.addParam("id", articleId, true);
      postRequest.addParam("formhash",formHash,true);
    }
    postRequest.setCallback(new HttpCallbacks.ResponseCallback<PostResponse>() {
      @Override
      public void onSuccess(PostResponse response) {
        if(response.getStatus().equals("SUCCESS")) {
          CommonUtils.toast(response.getMessage());
        }
        else {
          CommonUtils.toast(response.getMessage());
        }
      }
      @Override
      public void onFailure(String message) {
          CommonUtils.toast(message);
      }
    });
    HttpClient.post(postRequest);

  }
  /**
   * Posts the like action with the thread id and hash. On SUCCESS it flips liked and moves the
   * shown count by one from its current text, so "4" becomes "5" or "3"; a non-numeric count text
   * makes parseInt throw.
   */
  private void submitLike(String action, String tId, String hash){
    PostRequest postRequest = new PostRequest();
    postRequest.setPath(action);
    postRequest.addParam("tid", tId,true);
    postRequest.addParam("hash", hash,true);
    postRequest.setCallback(new HttpCallbacks.ResponseCallback<PostResponse>() {
      @Override
      public void onSuccess(PostResponse response) {
        if (response.getStatus().equals("SUCCESS")) {
          if (ThreadDetailActivity.this.liked == true) {
            liked = false;
            likeIcon.setImageResource(R.drawable.dianzan);
            likeCount.setTextColor(getResources().getColor(R.color.secondary_text_dark));
            likeCount.setText((Integer.parseInt(likeCount.getText().toString()) - 1) + "");
          } else {
            liked = true;
            likeIcon.setImageResource(R.drawable.dianzanon);
            likeCount.setTextColor(getResources().getColor(R.color.primary));
            likeCount.setText((Integer.parseInt(likeCount.getText().toString()) + 1) + "");
          }
          // Becoming liked also adds the user locally. addLocalLike rewrites the count as
          // likes.size() + 1, so with 4 likes the display stays at "5".
          if (liked) {
            addLocalLike();
          }
        }
        else {
          CommonUtils.toast(response.getMessage());
        }
      }
      @Override
      public void onFailure(String message) {
        CommonUtils.toast(message);
      }
    });
    HttpClient.post(postRequest);
  }

  /**
   * Overwrites both counters with likes.size() + 1, then puts the current user at the head of the
   * likes list. For example, 4 likes show 5. It needs a bound thread and a logged-in user; a null
   * likes list is started empty.
   */
  private void addLocalLike() {
    if (threadDetail.likes == null) threadDetail.likes = new ArrayList<>();
    likeCount.setText(threadDetail.likes.size()+1+"");
    goodCount.setText(threadDetail.likes.size()+1+"");
        /* add head to good rv */
    User user = AppSession.getInstance().getUser();
    Like like = new Like();
    like.avatar = user.headPhotoUrl;
    like.user_id = user.userId;
    threadDetail.likes.add(0, like);
    goodAdapter.setLikes(threadDetail.likes);
  }
  /**
   * With authorId "-1" the request has no authorid parameter; any other value filters posts to
   * that author.
   */
  private void fetchThread(String articleId, final String authorId) {
      final ThreadRequest request = new ThreadRequest();
      request.addParam("tid", articleId, true);
    if(!authorId.equals("-1"))
        request.addParam("authorid",authorId,true);
    request.setCallback(new HttpCallbacks.ResponseCallback<ThreadResponse>() {
      @Override
      public void onSuccess(ThreadResponse response) {
        if(response.getStatus().equals("SUCCESS")) {
          // Only an unfiltered fetch treats a null thread, or an author of "null", as a missing
          // thread; a filtered fetch is bound even without a thread.
          if(authorId.equals("-1") && (response.getThread() == null||response.getThread().author.equals("null"))){
            swipeRefresh.setRefreshing(false);
            CommonUtils.toast("帖子不存在");
          }
          else {
            bindThread(response,authorId);
          }
        }
        else {
          CommonUtils.toast(response.getMessage());
        }

      }

      @Override
      public void onFailure(String message) {
        CommonUtils.toast(message);
      }
    });
    HttpClient.get(request);
  }
  /**
   * Makes the content and bottom bar visible, then binds header, like, follow, score and body from
   * the thread when one is present, and always binds the comments and stops the spinner.
   */
  private void bindThread(ThreadResponse response, String filterAuthorId) {
    detailScroll.setVisibility(View.VISIBLE);
    bottomBar.setVisibility(View.VISIBLE);
    authorLayout.setVisibility(View.VISIBLE);
    // The thread response's form hash replaces the cached one on every bind.
    formHash = response.getFormHash();
    threadDetail = response.getThread();
    // A null thread, possible under the author filter, leaves the header as it was and keeps the
    // author-only icon in its "on" state.
    if (threadDetail == null) {
    authorOnlyButton.setImageResource(R.drawable.zhikanlouzhuon);
    }
    else{
    authorOnlyButton.setImageResource(R.drawable.zhikanlouzhu);
    // author info header
    ImageLoader.getInstance().displayImage(threadDetail.avatar, authorAvatar,
        DisplayOptions.cornerRadius(3).build());
    authorName.setText(threadDetail.author);
    authorLevel.setText("LV."+threadDetail.level);
    authorOnlyButton.setOnClickListener(this);
    // Later author-only fetches, follow requests and avatar clicks all use this id.
    authorId = threadDetail.authorid;

    // article time title
    articleTitle.setText(threadDetail.title);
    articleTime.setText(threadDetail.create_time);
    // The location row is shown only when the thread's location text is non-empty.
    if(!threadDetail.location.equals("")){
      articleLocation.setVisibility(View.VISIBLE);
      articleLocation.setText(threadDetail.location);
    }

    forumId = threadDetail.fid;

    // like state
    if(threadDetail.yes_support.equals("1")){
      liked = true;
      likeIcon.setImageResource(R.drawable.dianzanon);
      likeCount.setTextColor(getResources().getColor(R.color.primary));
      likeLayout.setEnabled(false);
    }
    else {
      liked = false;
      likeIcon.setImageResource(R.drawable.dianzan);
      likeCount.setTextColor(getResources().getColor(R.color.secondary_text_dark));
      likeLayout.setEnabled(true);
      likeLayout.setOnClickListener(this);
      }
      // follow state
      if(threadDetail.yes_follow.equals("1")){
        following = true;
        followButton.setImageDrawable(ThreadDetailActivity.this.getResources().getDrawable(R.drawable.yiguanzhu));
      }
      else{
        following = false;
        followButton.setImageDrawable(ThreadDetailActivity.this.getResources().getDrawable(R.drawable.jiaguanzhu));
      }
      // total score
      if(CommonUtils.isDigits(threadDetail.total_rate))
          scoreTotal.setText(threadDetail.total_rate);
      // set good recycler view
      if (threadDetail.likes != null) {
        goodLayout.setVisibility(View.VISIBLE);
        likeCount.setText(threadDetail.likes.size()+"");
        goodCount.setText(threadDetail.support);
        goodAdapter.setLikes(threadDetail.likes);
      } else {
        goodLayout.setVisibility(View.GONE);
        likeCount.setText("0");
      }

      // set score layout
      if (threadDetail.evaluate_score != null) {
        scoreListLayout.setVisibility(View.VISIBLE);
        String allScore = "";
        for(int i = 0;i<threadDetail.evaluate_score.size();i++){
          allScore = allScore+threadDetail.evaluate_score.get(i).extcredits+"+"+threadDetail.evaluate_score.get(i).totoal_rate+" ";
        }
        scoreNumber.setText(allScore);
      } else {
        scoreListLayout.setVisibility(View.GONE);
        scoreNumber.setText("0");
      }

      // The body fragment is replaced on every bind. commitAllowingStateLoss lets the commit go
      // through even if the activity state was already saved before this async callback ran.
      transaction = getSupportFragmentManager().beginTransaction();
      if (transaction != null) {
        transaction.replace(R.id.article_text_layout, ArticleBodyFragment.newInstance(false, threadDetail.message, threadDetail.imageArrayList, threadDetail.videoArrayList));

      } else {
        transaction.add(R.id.article_text_layout, ArticleBodyFragment.newInstance(false, threadDetail.message, threadDetail.imageArrayList, threadDetail.videoArrayList));
      }
      transaction.commitAllowingStateLoss();
    }
    articleSource.setVisibility(View.GONE);
    bindComments(response, filterAuthorId);
    swipeRefresh.setRefreshing(false);
  }
  private void bindComments(final ThreadResponse response, final String authorId) {
    // When the screen opens in edit mode, the editor is expanded; a reply launch also sets the
    // hint to the target user name and runs the edit click handler through performClick.
    if (editMode) {
      if (isReply) {
        editText.setHint("回复@" + replyUsername+":");
        editText.setText("");
        editText.performClick();
      }
      bottomBar.setClickable(editMode);
      bottomBar.setBackgroundResource(R.color.transparent_black);
      setReplyMode(editMode);
    } else {
      detailScroll.fullScroll(View.FOCUS_UP);
    }
    bottomBar.setVisibility(View.VISIBLE);
    // Integer.parseInt throws on a page count that is not numeric.
    totalPages = Integer.parseInt(response.getPage().pageCount);

    //获取设置评论总数量
    if(response.getThread() != null) {
      if (response.getThread().author != null) {
        threadId = Long.parseLong(response.getThread().tid);//是帖子的整型id
        // The reply button shows the thread's reply count while the editor is collapsed.
        replyButton.setText(response.getThread().replies);//设置评论数量
      }
    }

    // With no posts the count reads "0", paging stops and no bottom-scroll listener is installed.
    if (response.getPosts() == null) {
      replyButton.setText("0");
      hasMorePages = false;
    } else {
      // commentSent is cleared so the first page load does not scroll. loadComments requests page
      // currentPage again rather than using the posts in this response.
      commentSent = false;
      loadComments(authorId);
      // load the next page when scrolled to the bottom
      detailScroll.setScrollBottomListener(new ScrollBottomScrollView.OnScrollBottomListener() {
        @Override
        public void onScrollBottom() {
          if(!(hasMorePages)&&(totalPages < currentPage)){
            CommonUtils.toast("没有更多评论了");
          }
          else {
            loadComments(authorId);
          }
        }
      });
    }
  }
  /**
   * Loads page currentPage of the comments. It only runs when more pages remain, the page count is
   * known (non-zero) and no other page request is in flight. pageLoading is cleared before the
   * request and set again on success or on a network failure. A non-"-1" id adds the authorId
   * filter.
   */
  private void loadComments(final String id) {
    if (hasMorePages) {
      if(totalPages != 0) {
        if (pageLoading) {
          pageLoading = false;
          final ThreadRequest request = new ThreadRequest();
          request.addParam("tid", articleId, true);
          request.addParam("page", currentPage, true);
          if(!id.equals("-1"))
            request.addParam("authorid", authorId, true);
          request.setCallback(new HttpCallbacks.ResponseCallback<ThreadResponse>() {
            @Override
            public void onSuccess(ThreadResponse response) {
              if (response.getStatus().equals("SUCCESS")) {
                // Appends this page, advances currentPage and refreshes totalPages from the
                // response.
                commentAdapter.addComments(response.getPosts(), formHash);
                currentPage++;
                totalPages = Integer.parseInt(response.getPage().pageCount);
                // After a send, if this page was the last one, the new comment is already loaded;
                // otherwise loadLatestPage fetches the last page to get it.
                if(commentSent){
                  if (totalPages < currentPage) {
                    // The page just loaded is the last one and already holds the new comment.
                    scrollToSentComment();
                  } else {
                    loadLatestPage();
                  }
                }
                // For example, with totalPages 3, loading page 3 makes currentPage 4, and 3 < 4
                // ends paging.
                if (totalPages < currentPage) {
                  hasMorePages = false;
                }
                pageLoading = true;
                ListUtils.fixListViewHeight(commentList);

              } else {
                CommonUtils.toast(response.getMessage());
              }
              // This layout listener runs once, and records the header offset only if none has
              // been recorded yet.
              ViewTreeObserver viewTreeObserver = contentLayout.getViewTreeObserver();
              viewTreeObserver.addOnGlobalLayoutListener(
                  new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                      if (scrollOffset==0){
                        scrollOffset = computeScrollOffset();
                      }
                      contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                  }
              );
            }
            @Override
            public void onFailure(String message) {
              // A network failure frees pageLoading so a later scroll can retry the same page.
              pageLoading = true;
              CommonUtils.toast(message);
            }
          });
          HttpClient.get(request);
        }
      }
    }
    // While the page count is unknown or zero, the adapter gets a null list instead of a request.
    if(totalPages == 0){
        commentAdapter.addComments(null, formHash);
        ListUtils.fixListViewHeight(commentList);
    }
  }
  /**
   * Header's window Y minus the visible frame's top (the status bar) minus the title bar's bottom.
   * For example 900 − 60 − 150 = 690, the scroll Y that puts the header just under the title bar.
   */
  private int computeScrollOffset() {
    Rect frame = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    int statusBarHeight = frame.top;
    int titleBarHeight = titleBar.getBottom();
    int[] location = new int[2];
    commentTitle.getLocationInWindow(location);
    return (location[1] - statusBarHeight - titleBarHeight);
  }
  /**
   * Requests page totalPages without an author filter and appends only its last post, the newest
   * comment. currentPage is left unchanged, and the page must hold at least one post. Then it
   * scrolls to the sent comment.
   */
  private void loadLatestPage() {
    if (hasMorePages) {
      if(totalPages != 0){
          pageLoading = false;
          final ThreadRequest request = new ThreadRequest();
          request.addParam("tid", articleId, true);
          request.addParam("page", totalPages, true);
          request.setCallback(new HttpCallbacks.ResponseCallback<ThreadResponse>() {
            @Override
            public void onSuccess(ThreadResponse response2) {
              if (response2.getStatus().equals("SUCCESS")) {
                ArrayList<Post> comments2 = response2.getPosts();
                Post latestComment = comments2.get(comments2.size()-1);
                commentAdapter.addComment(latestComment);
                totalPages = Integer.parseInt(response2.getPage().pageCount);
                if (totalPages < currentPage) {
                  hasMorePages = false;
                }
                pageLoading = true;
                scrollToSentComment();
              } else {
                CommonUtils.toast(response2.getMessage());
              }
            }
            @Override
            public void onFailure(String message) {
              CommonUtils.toast(message);
            }
          });
          HttpClient.get(request);
        }
    }
  }

  private void scrollToSentComment() {
    commentList.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          // One-shot, after the new comment is laid out. If the list holds at
          // most one item it scrolls to the very bottom; otherwise the reply button's
          // click handler scrolls to the comment header.
          @Override
          public void onGlobalLayout() {
            if (commentSent) {
              commentSent = false;
              if (commentAdapter.getCount() <= 1) {
                detailScroll.fullScroll(View.FOCUS_DOWN);
              } else {
                replyButton.performClick();
              }
            }
            commentList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }
        });
  }

  /**
   * Both keyboard helpers act only when the input manager exists and some view has focus.
   */
  private void hideKeyboard() {
    if (inputMethodManager != null && getCurrentFocus() != null) {
      inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
  private void showKeyboard() {
    if (inputMethodManager != null && getCurrentFocus() != null) {
    // Focuses the edit box and caps it at 4 lines before asking for the keyboard.
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    editText.setMaxLines(4);
    inputMethodManager.showSoftInput(editText, 0);
    }
  }
  private void setupFacePager() {
    List<View> views = new ArrayList<>();
    // The pager always has two emoji pages, and each grid is built with its page index.
    for (int i = 0; i < 2; ++i) {
      views.add(createFaceGrid(i));
    }
    FacePagerAdapter pagerAdapter = new FacePagerAdapter(views, facePager);
    facePager.setAdapter(pagerAdapter);
    facePager.setCurrentItem(facePage);
    facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
    CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    indicator.setViewPager(facePager);
    pagerAdapter.notifyDataSetChanged();
    faceContainer.setVisibility(View.GONE);
    // Keeps facePage in sync with the selected page so that grid clicks map to the right face.
    indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i2) {
      }
      @Override
      public void onPageSelected(int i) {
        facePage = i;
      }
      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }
  private GridView createFaceGrid(int page) {
    GridView gridView = (GridView) LayoutInflater.from(this).inflate(
        R.layout.layout_face_grid_view, null);
    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    gridView.setAdapter(new FaceAdapter(this, page));
    gridView.setOnTouchListener(this.createTouchListener());
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell at index FACES_PER_PAGE is the delete key; the other cells insert faces.
        if (position == AppConstants.FACES_PER_PAGE) {// delete
          int selection = editText.getSelectionStart();
          String text = editText.getText().toString();
          if (selection > 0) {
            // This substring runs to the end of the text, so it equals "]" only when the cursor is
            // at the end after a "]". Then the text from the last "[" to the cursor is removed, so
            // "hi[smile]" becomes "hi". Otherwise a single character before the cursor is deleted.
            String text2 = text.substring(selection - 1);
            if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
              int start = text.lastIndexOf("[");
              Editable editable = editText.getText();
              editable.delete(start, selection);
            } else {
              editText.getText().delete(selection - 1, selection);
            }
          }
        } else {
          // The face index spans pages; for example page 1, position 2 gives FACES_PER_PAGE + 2.
          int count = facePage * AppConstants.FACES_PER_PAGE + position;
          Bitmap bitmap = null;
          if (AppSession.getInstance().getFaceBitmaps().size() > count) {
            bitmap = AppSession.getInstance().getFaceBitmaps().get(count);
          }
          // With a cached bitmap, the face name is inserted at the cursor with a scaled image span
          // over its bracketed part. Without one, the plain name is inserted, the text is reset,
          // and the cursor is moved past the name.
          if (bitmap != null) {
            bitmap = ImageUtils.scaleTo22Dp(appContext, bitmap);
            ImageSpan imageSpan = new ImageSpan(ThreadDetailActivity.this, bitmap);
            String faceName = faceNames.get(count);
            SpannableString spannableString = new SpannableString(faceName);
            int start = faceName.indexOf('[');
            int end = faceName.indexOf(']') + 1;
            spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = editText.getSelectionStart();
            editText.getText().insert(index, spannableString);
          } else {
            String text = editText.getText().toString();
            int index = editText.getSelectionStart();
            StringBuilder stringBuilder = new StringBuilder(text);
            stringBuilder.insert(index, faceNames.get(count));
            editText.setText(stringBuilder.toString());
            editText.setSelection(index + faceNames.get(count).length());
          }
        }
      }
    });
    return gridView;
  }
  private View.OnTouchListener createTouchListener() {
    return new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes move events so the grid does not scroll by itself; all other events pass
        // through.
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
      }
    };
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The share library gets the result before the cancel check, so its own flows finish even on a
    // cancelled result.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_CANCELED) {
      return;
    }
    switch (requestCode) {
      case 102:
        // After a login, a fresh form hash is fetched and stored. Unless a comment send started
        // the login, the bar is collapsed back to non-clickable.
        if (data != null) {
          fetchFormHash(null);
          if (!commentSent) {
            bottomBar.setClickable(false);
            bottomBar.setBackgroundResource(R.color.transparent);
          }
        } else {
          CommonUtils.toast("未登录成功");
        }
        break;
      default:break;
    }
  }
  /**
   * Accessors for the video containers that initViews looks up.
   */
  public ViewGroup getVideoFullView() {
    return videoFullView;
  }
  public View getWebviewLayout() {
    return webviewLayout;
  }
  private void share() {
    // Sharing needs a session token and a bound thread; otherwise an error toast is shown.
    if(AppSession.getInstance().getToken()!=null && threadDetail != null) {
        final String articleTitle = threadDetail.title;
        final String articleShare = threadDetail.share_url;
        final String shareTo = threadDetail.share_url;
        final ShareAction shareAction =
            new ShareAction(ThreadDetailActivity.this).setDisplayList(AppConstants.SHARE_PLATFORMS);
        // Adds two custom board buttons, favorite and report. The board reports their clicks with
        // a null media value.
        shareAction.addButton("umeng_custom_collection", "umeng_custom_collection",
            "umeng_socialize_shoucang_on", "umeng_socialize_shoucang_on");
        shareAction.addButton("umeng_custom_inform", "umeng_custom_inform",
            "umeng_socialize_jubao_on", "umeng_socialize_jubao_on");
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
          @Override
          public void onclick(com.umeng.socialize.shareboard.SnsPlatform shareBoardItem, com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            if (share_media == null) {
              // Favorite needs a logged-in user and posts "favthread" through submitAction; report
              // opens the report dialog.
              if (shareBoardItem.mKeyword.equals("umeng_custom_collection")) {
                if (AppSession.getInstance().getUser() != null) {
                  submitAction("favthread", articleId, formHash);
                } else {
                  showLoginPrompt();
                }
              } else {
                if (shareBoardItem.mKeyword.equals("umeng_custom_inform")) {
                  showReportDialog();
                }
              }
            } else {
              // Platforms get the thread's share image when it has images, or the launcher icon
              // otherwise. The text and the target URL are both the share URL.
              if (threadDetail.imageArrayList.size() > 0) {
                  shareAction.withMedia(new UMImage(ThreadDetailActivity.this,threadDetail.share_img));
              } else {
                shareAction.withMedia(new UMImage(ThreadDetailActivity.this, R.mipmap.ic_launcher));
              }
              shareAction.withText(articleShare)
                  .setPlatform(share_media)
                  .withTitle(articleTitle)
                  .withTargetUrl(shareTo)
                  .setListenerList(new UMShareListener() {
                    @Override
                    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                      CommonUtils.toast("分享成功");
                    }
                    @Override
                    public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
                      CommonUtils.toast("分享失败，您未安装相关应用");
                    }
                    @Override
                    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                      CommonUtils.toast("取消分享");
                    }
                  }).share();
            }
          }
        });
        shareAction.open();
    } else {
      CommonUtils.toast(getString(R.string.tips_share_error));
    }
  }
  private AlertDialog reportDialog;
  private EditText reportContent;
  /**
   * Label of the checked report option, or empty until one is chosen.
   */
  private String reportReason = "";
  private void showReportDialog() {
    final View reportView = getLayoutInflater().inflate(R.layout.layout_report, null);
    reportDialog = new AlertDialog.Builder(this).create();
    reportDialog.setView(reportView);
    reportDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
    // The width is set after show(), and becomes 300dp converted to pixels.
    reportDialog.show();
    ViewGroup.LayoutParams layoutParams = reportDialog.getWindow().getAttributes();
    layoutParams.width = CommonUtils.dpToPx(appContext, 300);
    reportDialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    TextView cancelButton = (TextView) reportView.findViewById(R.id.report_cancle_tv);
    CommonUtils.setBackgroundRes(appContext, cancelButton, R.drawable.bg_material_button);
    TextView ensureButton = (TextView) reportView.findViewById(R.id.report_ensure_tv);
    reportContent = (EditText) reportView.findViewById(R.id.report_content_tv);
    CommonUtils.setBackgroundRes(appContext, ensureButton, R.drawable.bg_material_button);
    RadioGroup reportRG = (RadioGroup) reportView.findViewById(R.id.report_rg);
    cancelButton.setOnClickListener(this);
    ensureButton.setOnClickListener(this);
    // Each option stores its own label; only the fifth option shows the free-text box.
    reportRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
          case R.id.report_rb_1:
            reportReason = ((TextView) reportView.findViewById(R.id.report_rb_1)).getText()
                .toString();
            reportContent.setVisibility(View.GONE);
            break;
          case R.id.report_rb_2:
            reportReason = ((TextView) reportView.findViewById(R.id.report_rb_2)).getText()
                .toString();
            reportContent.setVisibility(View.GONE);
            break;
          case R.id.report_rb_3:
            reportReason = ((TextView) reportView.findViewById(R.id.report_rb_3)).getText()
                .toString();
            reportContent.setVisibility(View.GONE);
            break;
          case R.id.report_rb_4:
            reportReason = ((TextView) reportView.findViewById(R.id.report_rb_4)).getText()
                .toString();
            reportContent.setVisibility(View.GONE);
            break;
          case R.id.report_rb_5:
            reportReason = ((TextView) reportView.findViewById(R.id.report_rb_5)).getText()
                .toString();
            reportContent.setVisibility(View.VISIBLE);
            break;
          default:
            break;
        }
      }
    });
  }

  /**
   * A null key only stores the hash; "report" sends the report; "add" or "del" sends the follow
   * change. Any other key does nothing with the hash.
   */
  private void fetchFormHash(String key) {
    final String review_key = key;
    FormHashRequest request = new FormHashRequest();
    request.addParam("action","get_formhash",true);
    request.setCallback(new HttpCallbacks.ResponseCallback<FormHashResponse>() {
      @Override
      public void onSuccess(FormHashResponse response) {
        if(response.getStatus().equals("SUCCESS")){
          if(review_key == null){
            formHash = response.getFormHash();
          } else if (review_key.equals("report")) {
            submitReport(response.getFormHash());
          }else if(review_key.equals("del") || review_key.equals("add")){
            followUser(response.getFormHash(),review_key);
          }
        }
        else {
          CommonUtils.toast(response.getMessage());
        }
      }

      @Override
      public void onFailure(String message) {
        CommonUtils.toast(message);
      }
    });
    HttpClient.get(request);
  }
  /**
   * Follow state and icon change only on SUCCESS, and the server message is shown either way.
   */
  private void followUser(String formHash,final String action){
    FollowRequest followRequest = new FollowRequest();
    followRequest.setPath("follow");
    followRequest.addParam("formhash",formHash,true);
    followRequest.addParam("action",action,true);
    followRequest.addParam("fuid",authorId,true);
    followRequest.setCallback(new HttpCallbacks.ResponseCallback<FollowResponse>() {
      @Override
      public void onSuccess(FollowResponse response) {
        if(response.getStatus().equals("SUCCESS")){
          if(action.equals("add")) {
            following = true;
            followButton.setImageDrawable(ThreadDetailActivity.this.getResources().getDrawable(R.drawable.yiguanzhu));
          }
          else{
            following = false;
            followButton.setImageDrawable(ThreadDetailActivity.this.getResources().getDrawable(R.drawable.jiaguanzhu));
          }
        }
        CommonUtils.toast(response.getMessage());
      }

      @Override
      public void onFailure(String message) {
        CommonUtils.toast(message);
      }
    });
    HttpClient.post(followRequest);
  }

  private void submitReport(String formHash) {
    PostRequest postRequest = new PostRequest();
    postRequest.setPath("report");
    postRequest.addParam("formhash", formHash, true);
    postRequest.addParam("report_select", reportReason, true);

    // Unless the label is exactly "其他", the free-text box is cleared first, so the message is sent
    // empty.
    if(reportReason.equals("其他") ){
    }
    else{
      reportContent.setText("");
    }
    postRequest.addParam("message", reportContent.getText().toString(), true);
    postRequest.addParam("reportsubmit", true, true);
    postRequest.addParam("rid", articleId, true);
    postRequest.addParam("fid", forumId, true);
    postRequest.setCallback(new HttpCallbacks.ResponseCallback<PostResponse>() {
      @Override
      public void onSuccess(PostResponse response) {
        // The dialog closes on success or a network failure, and stays open on a server-side
        // rejection.
        if(response.getStatus().equals("SUCCESS")){
          reportDialog.dismiss();
        }
        CommonUtils.toast(response.getMessage());
      }

      @Override
      public void onFailure(String message) {
       CommonUtils.toast(message);
        reportDialog.dismiss();
      }
    });
    HttpClient.post(postRequest);
  }

  @Override
  public void onEvaluateUpdated(List<ThreadCommentBean.DataBean.ThreadBean.EvaluateScoreBean> result) {
  }

  @Override
  public void onRateResult(Object result) {
      swipeRefresh.setProgressViewOffset(false, 0, 50);
      swipeRefresh.setRefreshing(true);
    this.totalPages = 0;
    this.currentPage = 1;
    this.hasMorePages = true;
    this.pageLoading = true;
      commentAdapter.clear();
    if(this.authorOnly){
        fetchThread(articleId, this.authorId);
      }
      else {
        fetchThread(articleId, "-1");
      }
  }
}
