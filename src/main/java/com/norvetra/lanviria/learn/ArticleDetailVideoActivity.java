/*
 * Shows one video article: it reads the ARTICLE_ID intent extra, fetches the article detail, plays
 * the video URL in a WebView, and fills in the title, like and favorite state, the sub-item video
 * list and a two-tab pager (description and related videos). Calls run in a fixed order: onCreate
 * runs initViews and then loadArticle, which calls fetchVideoDetail, then showVideoDetail, then
 * loadTopic, then setupScrollLoading, then loadComments. Once the detail arrives, a Cyan comment
 * topic is loaded and comments are paged in 10 at a time each time the scroll view reaches its
 * bottom. Posting a comment resets paging and reloads the topic. The fields article and topicId
 * are null or 0 until their requests succeed, and the like, favorite, comment and edit actions ask
 * non-logged-in users to log in first.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.norvetra.lanviria.db.bean.Video;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.FullyLinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;
import com.norvetra.ui.ScrollBottomScrollView;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.WrapContentHeightViewPager;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.VideoEnabledWebView;
import com.norvetra.util.WebVideoHelper;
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
 * 视频详情页面
 */

public class ArticleDetailVideoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the WebView's chrome client; it moves the player between webviewLayout and
	 * videoFullView and gets the first chance at handling the back key.
	 */
	private WebVideoHelper webVideoHelper;
	private View webviewLayout;
	private ViewGroup videoFullView;
	private VideoEnabledWebView contentWebView;
	private TextView titleView, articleTitleView, commentTitleView;
	private ImageView returnButton, collectButton;
	private WrapContentHeightViewPager viewPager;
	private TabLayout tabLayout;
	private ListView commentListView;
	private ScrollBottomScrollView scrollView;
	private EditTextPlus commentEditText;
	private ImageView editClearButton, likeIcon;
	private TextView replyButton, sendButton, likeCountView;
	private SwipeRefreshLayout refreshLayout;
	private RelativeLayout commentBottomLayout;
	private LinearLayout commentLayout, likeLayout;
	private RecyclerView subItemList;

	private InputMethodManager inputMethodManager;
	private CommentAdapter commentAdapter;
	private VideoAdapter videoListAdapter;

	/**
	 * Taken from the intent in loadArticle and sent with both like and favorite requests.
	 */
	private String articleId;
	private ArrayList<Video> videos;
	/**
	 * Stays null until the detail request succeeds; loadTopic and the like success callback read
	 * it without a null check, while share checks it.
	 */
	private Article article;

	private CyanSdk cyanSdk;
	/**
	 * Set to 0 for each article load and filled by loadTopic; comment submission and comment
	 * paging both send it to Cyan.
	 */
	private long topicId;
	/**
	 * nextCommentPage is the 1-based page to fetch next and totalCommentPages comes from the
	 * loaded topic; commentScrollOffset is the scroll Y that brings the comment title just under
	 * the title bar.
	 */
	private int nextCommentPage, totalCommentPages, commentScrollOffset;
	/**
	 * hasMoreComments turns false after the last page; canLoadComments allows only one comment
	 * request in flight at a time; scrollToCommentsPending is set by submitComment and cleared
	 * after the next comment-list layout.
	 */
	private boolean hasMoreComments, canLoadComments, scrollToCommentsPending;
	/**
	 * True while the comment box is expanded into multi-line editing; the first tap on the box
	 * sets it and collapsing clears it, and loadTopic skips its scroll-to-top while it is true.
	 */
	private boolean editingComment = false;
	private static long loadedTopicId;

	/**
	 * Mirrors the server's favorite flag for this article and decides whether toggleFavorite sends
	 * an add or a delete.
	 */
	private boolean collected = false;

	/**
	 * The application context, used for the adapter, the layout manager and the login intent.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadArticle();
	}

	/**
	 * Must run before loadArticle, which uses refreshLayout and scrollView found here.
	 */
	private void initViews() {
		setContentView(R.layout.activity_article_video);

		webviewLayout = findViewById(R.id.webview_layout);
		videoFullView = (ViewGroup) findViewById(R.id.video_full_view);
		contentWebView = (VideoEnabledWebView) findViewById(R.id.webview_content);
		// Runs after webviewLayout and videoFullView are looked up, because WebVideoHelper is
		// built from them.
		initWebView();


		// Assigned before the video adapter and layout manager below, which take it as their
		// context.
		context = MainApp.getAppContext();
		returnButton = (ImageView) findViewById(R.id.title_bar_return);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		ImageView share = (ImageView) findViewById(R.id.title_bar_share);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(this);
		collectButton = (ImageView) findViewById(R.id.title_bar_collecttion);
		collectButton.setVisibility(View.VISIBLE);
		collectButton.setOnClickListener(this);

		subItemList = (RecyclerView) findViewById(R.id.article_video_trimmed);
		// Only creates the list when none exists yet; the adapter is built on it and later gets
		// its data through setVideos.
		if(videos == null)
			videos = new ArrayList<>();
		videoListAdapter = new VideoAdapter(context, videos);
		subItemList.setLayoutManager(new FullyLinearLayoutManager(context));
		subItemList.setAdapter(videoListAdapter);
		subItemList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.primary, R.color.primary,
				R.color.primary_dark, R.color.primary_default);
		// Pull-to-refresh only stops the spinner and does not reload anything.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshLayout.setRefreshing(false);
			}
		});
		articleTitleView = (TextView) findViewById(R.id.article_title);
		commentTitleView = (TextView) findViewById(R.id.article_comment_title);

		returnButton.setOnClickListener(this);
		titleView.setText(getString(R.string.learn_artcle_detail_video));

		viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		scrollView = (ScrollBottomScrollView) findViewById(R.id.article_detail_layout);
		commentBottomLayout = (RelativeLayout) findViewById(R.id.article_detail_comment_bottom);
		commentBottomLayout.setVisibility(View.GONE);
		commentBottomLayout.setOnClickListener(this);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.item_edit_layout);
		commentLayout = (LinearLayout) findViewById(R.id.article_detail_comment);
		CommonUtils.applyBackground(this, linearLayout, R.drawable.bg_material_button_shape_gray);
		editClearButton = (ImageView) findViewById(R.id.item_edit_clear);
		editClearButton.setImageResource(R.drawable.pinglunbitou);
		CommonUtils.applyBackground(this, editClearButton, R.drawable.bg_material_button);
		editClearButton.setOnClickListener(this);
		commentEditText = (EditTextPlus) findViewById(R.id.item_edit);
		// Focus gain only: a logged-in user gets a dimmed, clickable overlay and the expanded
		// input with keyboard, and anyone else is sent to log in; losing focus changes nothing.
		commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					if (AppSession.getInstance().getUser() != null) {
						commentBottomLayout.setClickable(true);
						commentBottomLayout.setBackgroundResource(R.color.transparent_black);
						updateCommentInput(hasFocus);
					} else {
						promptLogin();
					}
				}
			}
		});
		commentEditText.setOnClickListener(this);
		// Any text shows the send button and keyboard, and clearing the box back to empty restores
		// the reply-count button and hides the keyboard.
		commentEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				updateCommentInput((charSequence.length() > 0));
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		replyButton = (TextView) findViewById(R.id.item_reply);
		replyButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.item_send);
		sendButton.setOnClickListener(this);
		commentListView = (ListView) findViewById(R.id.article_comment_list);
		// The adapter holds the reply target id that submitComment reads; the handlers in this
		// class reset it with setReplyId(0L).
		commentListView.setAdapter(commentAdapter = new CommentAdapter(this, commentEditText));
		likeIcon = (ImageView) findViewById(R.id.article_like_iv);
		likeCountView = (TextView) findViewById(R.id.article_like_num);
		likeLayout = (LinearLayout) findViewById(R.id.article_like_layout);
		likeLayout.setOnClickListener(this);
		CommonUtils.applyBackground(this, likeLayout, R.drawable.bg_material_button);

		// The overlay starts non-clickable so taps reach the content until editing begins.
		commentBottomLayout.setFocusable(false);
		commentBottomLayout.setClickable(false);
	}

	private void loadArticle() {
		// Shows the spinner, hides and rewinds the content, and resets comment state for this
		// article. Because totalCommentPages is 0 at this point, loadComments will not fire until
		// loadTopic fills it.
		refreshLayout.setProgressViewOffset(false, 0, 50);
		refreshLayout.setRefreshing(true);
		scrollView.setVisibility(View.GONE);
		scrollView.fullScroll(ScrollView.FOCUS_UP);
		cyanSdk = CyanSdk.getInstance(ContextUnwrapper.getContext(this));
		articleId = getIntent().getStringExtra("ARTICLE_ID");
		topicId = 0;
		loadedTopicId = 0;
		totalCommentPages = 0;
		nextCommentPage = 1;
		hasMoreComments = true;
		canLoadComments = true;
		fetchVideoDetail(articleId);
	}

	/**
	 * 网页播放，添加横竖切换
	 */
	private void initWebView() {
		// JavaScript and plugins are turned on for the video player page.
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

		View view = getLayoutInflater().inflate(R.layout.view_loading_video, null);
		webVideoHelper = new WebVideoHelper(webviewLayout, videoFullView, view, contentWebView);
		contentWebView.getSettings().setLoadWithOverviewMode(true);
		// Entering full screen adds FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON, dims the system bars
		// and forces landscape. Leaving clears both flags, restores the bars and forces portrait.
		// Orientation is requested only when the current request differs.
		webVideoHelper.setFullscreenListener(new WebVideoHelper.FullscreenListener() {
			@Override
			public void onFullscreenChanged(boolean fullscreen) {
				if (fullscreen) {
					android.view.WindowManager.LayoutParams attrs = ArticleDetailVideoActivity.this.getWindow().getAttributes();
					attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					ArticleDetailVideoActivity.this.getWindow().setAttributes(attrs);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						ArticleDetailVideoActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
					}
					if (ArticleDetailVideoActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						ArticleDetailVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				} else {
					WindowManager.LayoutParams attrs = ArticleDetailVideoActivity.this.getWindow().getAttributes();
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					ArticleDetailVideoActivity.this.getWindow().setAttributes(attrs);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						ArticleDetailVideoActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					}
					if (ArticleDetailVideoActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
						ArticleDetailVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				}
			}
		});
		// Installing the helper as chrome client lets the page's full-screen events reach the
		// listener above.
		contentWebView.setWebChromeClient(webVideoHelper);


		contentWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.startsWith("appapi:")) {

				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Pages with certificate errors are not loaded.
				handler.cancel();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// A tap on the dimmed overlay collapses editing. It returns the box to one line with
			// the caret at the end, clears the overlay, and resets the hint and reply target.
			case R.id.article_detail_comment_bottom:
				commentEditText.setMaxLines(4);
				updateCommentInput(false);
				commentEditText.setSingleLine(true);
				commentEditText.setSelection(commentEditText.getText().length());
				editingComment = false;
				commentBottomLayout.setClickable(false);
				commentBottomLayout.setBackgroundResource(R.color.transparent);
				commentEditText.setHint("我来说两句");
				commentAdapter.setReplyId(0L);
				break;
			case R.id.article_like_layout:
				if (AppSession.getInstance().getUser() != null) {
					// The like request is sent only for a logged-in user.
					likeArticle(AppSession.getInstance().getUser().userId, articleId);
				} else {
					promptLogin();
				}
				break;
			case R.id.item_reply:
				// get content view's location
				if (commentScrollOffset < getCommentScrollOffset()) {
					commentScrollOffset = getCommentScrollOffset();
				}
				scrollView.smoothScrollTo(0, commentScrollOffset);
				break;
			case R.id.item_edit_clear:
				// Drops the reply target so the next comment is posted at top level.
				commentEditText.setHint("我来说两句");
				commentAdapter.setReplyId(0L);
				break;
			case R.id.item_edit:
				if (AppSession.getInstance().getUser() != null) {
					// Only the first tap while collapsed expands to multi-line input; later taps
					// are ignored until the overlay tap collapses it.
					if (editingComment == false) {
						editingComment = true;
						commentEditText.setSingleLine(false);
						commentBottomLayout.setBackgroundResource(R.color.transparent_black);
						commentBottomLayout.setClickable(editingComment);
						updateCommentInput(editingComment);//show keyboard
					}
				} else
					promptLogin();
				break;
			case R.id.item_send:
				submitComment();
				break;
			case R.id.title_bar_return:
				finish();
				break;
			case R.id.title_bar_share:
				share();
				break;
			case R.id.title_bar_collecttion:
				if (AppSession.getInstance().getUser() != null) {
					// Favorite requests go to the "skill" path with the user and article ids.
					toggleFavorite("skill", AppSession.getInstance().getUser().userId, articleId);
				} else
					promptLogin();
				break;
			default:
				break;
		}
	}

	/**
	 * Shows a toast and opens the login screen for a result; onActivityResult passes results only
	 * to the share API.
	 */
	private void promptLogin() {
		CommonUtils.showToast("请先登录");
		Intent intent = new Intent(context, LoginActivity.class);
		startActivityForResult(intent, 102);
	}

	private void submitComment() {
		// Set before any check, so it stays true even if validation or login fails, and is cleared
		// the next time the comment list is laid out.
		scrollToCommentsPending = true;
		if (AppSession.getInstance().getUser() != null) {
			String cmt = commentEditText.getText().toString();
			// Empty or whitespace-only text is rejected with a toast and nothing is sent.
			if (cmt != null && !cmt.trim().equals("")) {
				try {
					cyanSdk.submitComment(topicId, cmt, commentAdapter.getReplyId(),
							"", 42, 0.0F, "metadata", new CyanRequestListener<SubmitResp>() {
								@Override
								public void onRequestSucceeded(SubmitResp submitResp) {
									// After a successful post, paging restarts at page 1 and the
									// adapter is handed null before loadTopic fetches the comment
									// count and page one again.
									nextCommentPage = 1;
									hasMoreComments = true;
									canLoadComments = true;
									commentAdapter.addComments(null);
									loadTopic();
									scrollView.fullScroll(View.FOCUS_DOWN);
									commentEditText.setText("");
									updateCommentInput(false);
									editingComment = false;
									commentBottomLayout.setClickable(false);
									commentBottomLayout.setBackgroundResource(R.color.transparent);
									commentEditText.setHint("我来说两句");
									commentAdapter.setReplyId(0L);
									CommonUtils.showToast("发表成功");
								}

								@Override
								public void onRequestFailed(CyanException e) {
									CommonUtils.showToast(e.error_msg);
								}
							});
				} catch (CyanException e) {
					// Errors thrown synchronously and errors reported through onRequestFailed are
					// both shown as the error message.
					CommonUtils.showToast(e.error_msg);
				}
			} else {
				CommonUtils.showToast("请输入评论内容");
			}
		} else {
			promptLogin();
		}
	}

	/**
	 * true means the send button, no reply count and the keyboard shown; false means the reverse.
	 */
	private void updateCommentInput(boolean expand) {
		if (expand) {
			replyButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			showKeyboard();
		} else {
			replyButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			hideKeyboard();
		}
	}

	private void toggleFavorite(String tab, String uid, String aid) {
		ApiRequest request = new ApiRequest();
		request.setPath(tab);
		// The action follows the local flag: when collected is true a delete is sent, otherwise an
		// add.
		if (collected)
			request.addParam("v", "delfavorite", true);
		else
			request.addParam("v", "addfavorite", true);
		request.addParam("uid", uid, true);
		request.addParam("aid", aid, true);
		request.setCallback(new HttpCallbacks.ResponseCallback<FavoriteResponse>() {
			@Override
			public void onSuccess(FavoriteResponse response) {
				// The flag flips only on a SUCCESS status. For example, false leads to
				// addfavorite, then success, then true with the filled icon.
				if (response.getStatus().equals("SUCCESS")) {
					collected = !collected;
					updateCollectIcon(collected);
				} else {
					CommonUtils.showToast(response.getMessage());
				}
			}

			@Override
			public void onFailure(String message) {
				CommonUtils.showToast(message);
			}
		});
		HttpClient.post(request);
	}

	private void likeArticle(String uid, String aid) {
		LikeRequest request = new LikeRequest();
		request.addParam("uid", uid, true);
		request.addParam("aid", aid, true);
		request.setCallback(new HttpCallbacks.ResponseCallback<LikeResponse>() {
			@Override
			public void onSuccess(LikeResponse response) {
				if (response.getStatus().equals("SUCCESS")) {
					likeIcon.setEnabled(false);
					// Shows the loaded count plus one, so a goodpost of "7" becomes "8". This
					// needs article to be loaded and goodpost to be numeric, or parseInt throws.
					likeCountView.setText("" + (Integer.parseInt(article.goodpost) + 1));
					likeLayout.setEnabled(false);
					updateLikeState(true);
				} else {
					CommonUtils.showToast(response.getMessage());
				}
			}

			@Override
			public void onFailure(String message) {
				CommonUtils.showToast(message);
			}
		});
		HttpClient.post(request);
	}

	private void fetchVideoDetail(String aid) {
		ArticleDetailRequest request = new ArticleDetailRequest(aid);
		// The uid parameter is added only when a user is logged in.
		if (AppSession.getInstance().getUser() != null) {
			request.addParam("uid", AppSession.getInstance().getUser().userId, true);
		}
		request.setCallback(new HttpCallbacks.ResponseCallback<ArticleDetailResponse>() {
			@Override
			public void onSuccess(ArticleDetailResponse response) {
				// On a non-SUCCESS status or a failure, only a toast appears; the scroll view
				// stays hidden and the spinner keeps running, since only showVideoDetail stops it.
				if (response.getStatus().equals("SUCCESS"))
					showVideoDetail(response);
				else
					CommonUtils.showToast(response.getMessage());
			}

			@Override
			public void onFailure(String message) {
				CommonUtils.showToast(message);
			}
		});
		HttpClient.get(request);
	}

	private void showVideoDetail(ArticleDetailResponse resp){
		Video video = resp.getVideo();
		// Without a video, nothing is loaded and no skip link is added, but the rest of the page
		// is still shown.
		if (video != null){
			AppSession.getInstance().setCurrentVideo(video);
			contentWebView.loadUrl(video.url);
		} else
			CommonUtils.showToast("暂无视频");
		if (video != null)
			addSkipLink(video.url);
		scrollView.setVisibility(View.VISIBLE);
		article = resp.getArticle();

		ArrayList<Image> images = resp.getImages();
		ArrayList<Article> articles = resp.getRelateArticles();

		articleTitleView.setText(article.title);
		// A value other than "0" or "1" leaves collected unchanged.
		if (article.is_collection.equals("0"))
			collected = false;
		else if (article.is_collection.equals("1"))
			collected = true;
		// A yes_support of "1" shows the liked icon and disables further likes.
		if (article.yes_support.equals("1")) {
			updateLikeState(true);
		} else {
			updateLikeState(false);
		}

		// The sub-item list is shown only when the video has at least one sub item.
		if(resp.getVideo() != null && resp.getVideo().sub_item != null && resp.getVideo().sub_item.size() > 0) {
			subItemList.setVisibility(View.VISIBLE);
			videoListAdapter.setVideos(resp.getVideo().sub_item);
		}else
			subItemList.setVisibility(View.GONE);

		updateCollectIcon(collected);
		likeCountView.setText(article.goodpost);

		CommonUtils.TabPagerAdapter pagerAdapter = new CommonUtils.TabPagerAdapter(getSupportFragmentManager());
		ArticleBodyFragment bodyFragment = ArticleBodyFragment.newInstance(true, article.body, images, null);
		RelatedVideoFragment relatedFragment = RelatedVideoFragment.newInstance(articles);
		pagerAdapter.addTab(bodyFragment, "视频简介");
		pagerAdapter.addTab(relatedFragment, "相关视频");
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int y) {
				LinearLayout.LayoutParams linearParams;
				// Resizes the pager to the stored height for the selected page index, so each tab
				// gets its own height inside the scroll view.
				linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPager.getHeightList().get(y));
				viewPager.setLayoutParams(linearParams);
				viewPager.refreshHeight();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// While the first tab is scrolling, the comment offset is measured again, because
				// the pager's height moves the comment title.
				if (position == 0) {
					commentScrollOffset = getCommentScrollOffset();
				}
			}

			@Override
			public void onPageScrollStateChanged(int y) {
			}
		});

		// Runs after article is set, since loadTopic reads its id, URL and title.
		loadTopic();
		refreshLayout.setRefreshing(false);
	}

	private void addSkipLink(final String url){
		final TextViewPlus textView = (TextViewPlus) findViewById(R.id.video_skip_tv);
		// The link covers characters 0 to 4, the whole four-character link text. It opens the
		// video URL with ACTION_VIEW, is tinted, and is sized 12 in dip units because the second
		// argument is true.
		SpannableString spanableInfo = new SpannableString("如果无法播放或全屏，请  ");
		SpannableString link = new SpannableString("点击这里");
		link.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent i = new Intent();
				i.setAction("android.intent.action.VIEW");
				i.setData(Uri.parse(url));
				ArticleDetailVideoActivity.this.startActivity(i);

			}
		},0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		link.setSpan(new ForegroundColorSpan(Color.parseColor("#ff41ba13")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
		link.setSpan(span,0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.append(spanableInfo);
		textView.append(link);
		// LinkMovementMethod is what lets the ClickableSpan receive taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void loadTopic() {
		cyanSdk.loadTopic(article.id, article.detail_url, article.title, null, 1, 0, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
			@Override
			public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
				// The page scrolls back to the top only when the user is not editing, so a reload
				// after posting keeps the editor's position.
				if (!editingComment) {
					scrollView.fullScroll(View.FOCUS_UP);
				}
				commentBottomLayout.setVisibility(View.VISIBLE);
				// The reply button shows the topic's total comment count. The topic id and page
				// total stored below are what loadComments needs.
				replyButton.setText("" + topicLoadResp.cmt_sum);
				totalCommentPages = topicLoadResp.total_page_no;
				topicId = topicLoadResp.topic_id;
				setupScrollLoading();
			}

			@Override
			public void onRequestFailed(CyanException e) {
				CommonUtils.showToast(e.error_msg);
			}
		});
	}

	private void setupScrollLoading() {
		// Fetches the first page at once, then fetches another page each time the scroll view
		// reports reaching its bottom.
		loadComments();
		scrollView.setScrollBottomListener(new ScrollBottomScrollView.OnScrollBottomListener() {
			@Override
			public void onScrollBottom() {
				loadComments();
			}
		});
	}

	private void loadComments() {
		// All three guards must pass. A topic with 0 pages never sends a request, and an in-flight
		// request blocks new ones. For example, with 3 pages, pages 1, 2 and 3 load, and then 4 >
		// 3 stops further loads.
		if (hasMoreComments && totalCommentPages != 0 && canLoadComments) {
			canLoadComments = false;
			cyanSdk.getTopicComments(topicId, 10, nextCommentPage, null, null, 0, 0, new CyanRequestListener<TopicCommentsResp>() {
				@Override
				public void onRequestSucceeded(TopicCommentsResp resp) {
					Gson gson = new Gson();
					gson.toJson(resp);
					commentAdapter.addComments(resp);
					// Comments come 10 per page, starting at page 1. Loading stops once the
					// incremented page number passes totalCommentPages.
					nextCommentPage++;
					if (nextCommentPage > totalCommentPages)
						hasMoreComments = false;
					// Allows the next bottom-scroll load once this page is in the adapter.
					canLoadComments = true;
					// A one-shot listener that records the comment offset only if it was never
					// measured, then removes itself.
					contentWebView.getViewTreeObserver().addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									if (commentScrollOffset == 0) {
										commentScrollOffset = getCommentScrollOffset();
									}
									contentWebView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								}
							});
					// Runs before the listener below, so the scroll decision sees the list at its
					// new height.
					ListUtils.setListViewHeight(commentListView);
					commentListView.getViewTreeObserver().addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									// After a post, one comment or fewer scrolls to the bottom;
									// more than one reuses the reply button's scroll to the
									// comment title. The listener removes itself after its first
									// call.
									if (scrollToCommentsPending) {
										scrollToCommentsPending = false;
										if (commentAdapter.getCount() <= 1)
											scrollView.fullScroll(View.FOCUS_DOWN);
										else {
											replyButton.performClick();
										}
									}
									commentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								}
							});
				}

				@Override
				public void onRequestFailed(CyanException e) {
					// Re-enables loading without advancing the page, so the next bottom-scroll
					// retries the same page.
					canLoadComments = true;
					CommonUtils.showToast(e.error_msg);
				}
			});
		}
	}

	/**
	 * Takes the comment title's Y in the window, minus the top of the visible frame, minus the
	 * title bar's bottom. For example, a title at 1500 with a frame top of 60 and a bar bottom of
	 * 120 gives 1320.
	 */
	private int getCommentScrollOffset() {
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int top = r.top;
		int titleHeight = collectButton.getBottom();
		int[] location = new int[2];
		commentTitleView.getLocationInWindow(location);
		return location[1] - top - titleHeight;
	}

	/**
	 * Filled icon when collected, outline icon otherwise.
	 */
	private void updateCollectIcon(boolean collected) {
		if (collected)
			collectButton.setImageResource(R.drawable.btn_collectioned);
		else
			collectButton.setImageResource(R.drawable.btn_collection);
	}

	private void updateLikeState(boolean liked) {
		// Liked disables both the layout and the icon and shows the "on" icon; not liked
		// re-enables both.
		if (liked) {
			likeLayout.setEnabled(false);
			likeIcon.setEnabled(false);
			likeIcon.setImageResource(R.drawable.dianzanon);
		} else {
			likeLayout.setEnabled(true);
			likeIcon.setEnabled(true);
			likeIcon.setImageResource(R.drawable.dianzan);
		}
	}

	private void hideKeyboard() {
		// Does nothing when no view has focus.
		if (inputMethodManager != null && getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void showKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null) {
			// The box is made focusable in touch mode before focus is requested, so the keyboard
			// can attach to it; like hideKeyboard, this does nothing when no view has focus.
			commentEditText.setFocusableInTouchMode(true);
			commentEditText.requestFocus();
			inputMethodManager.showSoftInput(commentEditText, 0);
		}
	}

	@Override
	protected void onPause() {
		// Reloading the page on pause stops playback; the tip tells the user the video reloads on
		// return.
		CommonUtils.showTip("暂停播放，恢复后重新加载");
		if (contentWebView != null) {
			contentWebView.reload();
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back first goes to the video helper, then to WebView history, and only then closes the
		// activity.
		if (webVideoHelper.handleBack())
			return;

		if (contentWebView.canGoBack()) {
			contentWebView.goBack();
		}else
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK receives the results of the activities it opened.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private void share() {
		// Sharing needs both a share config and a loaded article; otherwise an error tip is shown.
		if (AppSession.getInstance().getShareConfig() != null && article != null){
			String title = article.title;
			// The share text and the target URL are both the article's share URL.
			String text = article.share_url;
			String umengUrl = article.share_url;
			UMImage umImage = new UMImage(this, article.share_img);

			new ShareAction(this).setDisplayList(AppConstants.SHARE_PLATFORMS)
					.withMedia(umImage).withText(text).withTitle(title)
					.withTargetUrl(umengUrl)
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
					}).open();
		}else
			CommonUtils.showToast(getString(R.string.tips_share_error));
	}
}
