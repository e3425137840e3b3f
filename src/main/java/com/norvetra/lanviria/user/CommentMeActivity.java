/*
 * Shows the comments addressed to the logged-in user in a paged list and lets them reply from an
 * input bar with an emoji panel. initView checks login, reads the TID, TOTAL and TYPE extras and
 * builds the list, refresh, load-more and emoji pager. Pages are fetched through
 * presenter.deleteComment(tid, type, total). showComments merges each result, and setLoadEnabled
 * gates further load-more. Tapping a comment stores the reply target and opens the bar. Send uses
 * praiseComment when TYPE is "tid" and replyComment otherwise.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.CommentMeBean;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.user.contract.CommentMeContract;
import com.norvetra.lanviria.user.presenter.CommentMePresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentMeActivity extends BaseMvpActivity implements View.OnClickListener, CommentMeContract.View2 {

    @BindView(R.id.new_comment_multiplestatusview)
    MultipleStatusView newCommentMultiplestatusview;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.item_edit_face)
    ImageView itemEditFace;
    @BindView(R.id.face_ll)
    LinearLayout faceLl;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_send)
    TextView feedbackSend;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.new_comment_rv)
    RecyclerView newCommentRv;
    @BindView(R.id.feedback_bottom_ll)
    LinearLayout feedbackBottomLl;
    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;//下拉刷新

    /**
     * Wraps the CommentMeAdapter built in initViews; showComments notifies this wrapper rather
     * than the inner adapter.
     */
    private LoadMoreWrapper adapter;

    /**
     * Taken from the TID, TOTAL and TYPE extras; null when an extra is absent. They are passed
     * unchanged to every fetch, and type also picks the send path.
     */
    private String tid;
    private String total;
    private String type;

    //分页
    private int pageIndex = 1;
    /**
     * Set by the presenter through setLoadEnabled; while false, load-more requests do nothing. A
     * refresh sets pageIndex back to 1.
     */
    private boolean canLoadMore = true;//是否可以加载更多

    private CommentMePresenter presenter;

    /**
     * Shared by reference with CommentMeAdapter and changed in place by showComments, so the
     * adapter sees updates without being rebuilt.
     */
    private List<CommentMeBean.DataBean.PostlistBean> commentList = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private WindowManager.LayoutParams layoutParams;

    private InputMethodManager inputMethodManager;
    /**
     * True while the emoji panel is open in place of the keyboard; the face button and
     * showKeyboardInput both read or reset it.
     */
    private boolean isFacePanelShown;//表情面板是否显示
    private ArrayList<String> faces;
    /**
     * Updated by the indicator's page listener; a grid tap uses it to turn a cell position into an
     * index into faces and the cached bitmaps.
     */
    private int facePageIndex = 0;

    /**
     * Reply target filled when a comment's action is tapped. Before that these are empty strings
     * and selectedPost is null, and those values are what a send passes on.
     */
    private String replyId = "";
    private String replyName = "";
    private String replyFloor = "";
    private String replyPostId = "";
    private CommentMeBean.DataBean.PostlistBean selectedPost;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_comment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // When requireLogin returns false, setup stops here: no extras are read and no presenter
        // is created.
        if (!AppUpdater.requireLogin(this, true)) {
            return;
        }
        tid = getIntent().getStringExtra("TID");
        total = getIntent().getStringExtra("TOTAL");
        type = getIntent().getStringExtra("TYPE");
        initViews();
        // The presenter is created only after initViews, so the refresh and load-more listeners
        // set up above can reach it only when they fire later.
        loadComments();
    }

    private void initViews() {
        showTitleBar(true, R.string.comment_me);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        CommonUtils.setBackgroundRes(this, itemEditFace, R.drawable.bg_material_button);

        layoutParams = getWindow().getAttributes();

        faces = new ArrayList<>();
        // faces keeps AppConstants.FACE_TEXTS in order; the grid index count maps directly into
        // it.
        Collections.addAll(faces, AppConstants.FACE_TEXTS);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        CommonUtils.setBackgroundRes(this, feedbackSend, R.drawable.bg_material_button_green);

        // Gaining focus opens the keyboard, which also closes the emoji panel.
        feedbackEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboardInput();
                }
            }
        });
        // The loading state stays until showComments switches to empty or content.
        newCommentMultiplestatusview.showLoading();

        //下拉刷新头部颜色
        contentView.setColorSchemeResources(R.color.primary,
                R.color.primary, R.color.primary_dark, R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showComments clear the list before adding the
                // refreshed result.
                pageIndex = 1;
                presenter.deleteComment(tid, type, total);
            }
        });
        newCommentRv.setLayoutManager(new LinearLayoutManager(AppContext.application));
        CommentMeAdapter commentAdapter = new CommentMeAdapter(this, R.layout.item_comment_me, commentList);
        commentAdapter.setListener(new CommentMeAdapter.CommentActionListener() {
            @Override
            public void onCommentAction(View v, String replyId1, String replyFloor1, String replyPostId1, String replyName1, CommentMeBean.DataBean.PostlistBean postlistBean) {
                // Stores the tapped comment as the reply target, shows the input bar and then
                // simulates a tap on the field. That tap runs onClick's feedback_et case, which
                // sets the hint and opens the keyboard.
                replyId = replyId1;
                replyFloor = replyFloor1;
                replyPostId = replyPostId1;
                selectedPost = postlistBean;
                replyName = replyName1;
                feedbackLl.setVisibility(View.VISIBLE);
                feedbackEt.performClick();
            }
        });
        adapter = new LoadMoreWrapper<>(commentAdapter);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the presenter has disabled loading, requests from the wrapper are ignored.
                if (canLoadMore) {
                    showContent();
                    presenter.deleteComment(tid, type, total);
                }
            }
        });
        newCommentRv.setAdapter(adapter);
        // Any touch on the list hides the input bar; returning false lets the list still scroll
        // and handle taps.
        newCommentRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (feedbackLl != null) {
                    feedbackLl.setVisibility(View.GONE);
                }
                return false;
            }
        });
        initFacePager();
    }

    /**
     * Has to run after initViews, because the listeners registered there call presenter.
     */
    private void loadComments() {
        presenter = new CommentMePresenter(this);
        presenter.attachView(this);
        presenter.deleteComment(tid, type, total);
    }

    @Override
    public void setLoadEnabled(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showComments(CommentMeBean commentResult) {
        // Page 1 replaces the list and any other page appends. With pageIndex 1 and a null comment
        // list, the list ends up empty and the empty state is shown.
        if (pageIndex == 1) {
            commentList.clear();
        }
        // A null comment list adds nothing and skips the notify, so rows from earlier pages
        // remain.
        if (commentResult.getData().getComment() != null) {
            commentList.addAll(commentResult.getData().getComment());
            adapter.notifyDataSetChanged();
            showEmpty();
        }
        // The status view is finally chosen from the merged list size, after any status call made
        // above.
        if (commentList.size() == 0) {
            newCommentMultiplestatusview.showEmpty();
        } else {
            newCommentMultiplestatusview.showContent();
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return contentView;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return newCommentMultiplestatusview;
    }

    /**
     * 初始化表情
     */
    private void initFacePager() {
        // Exactly two emoji pages are built; FaceAdapter gets the page number to choose which
        // faces it shows.
        List<View> lv = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            lv.add(createFaceGrid(i));
        }

        final ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(lv, facePager);
        facePager.setAdapter(pagerAdapter);
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        // This local indicator shadows the bound field; both refer to the view with id indicator.
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);
        pagerAdapter.notifyDataSetChanged();

        // The panel starts hidden; only the face button opens it.
        faceLl.setVisibility(View.GONE);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps facePageIndex in step with the visible page, so grid taps map to the right
                // emoji.
                facePageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 表情滑动监听
     */
    private View.OnTouchListener createFaceTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_MOVE keeps the grid from scrolling itself. Other actions pass
                // through, so taps still select cells.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    /**
     * 创建表情视图
     */
    private GridView createFaceGrid(int postion) {
        GridView gridView = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(new FaceAdapter(this, postion));
        gridView.setOnTouchListener(createFaceTouchListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index FACES_PER_PAGE, just past the emoji cells of a page, works as
                // delete. With the cursor at 0 nothing is removed.
                if (position == AppConstants.FACES_PER_PAGE) {
                    int selection = feedbackEt.getSelectionStart();
                    String text = feedbackEt.getText().toString();
                    if (selection > 0) {
                        // This equals "]" only when the cursor is at the end and the text ends in
                        // ']'. Then, if the text has a '[', everything from the last '[' is
                        // removed, so "hi[smile]" becomes "hi". Otherwise one char before the
                        // cursor is removed.
                        String text2 = text.substring(selection - 1);
                        if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
                            int start = text.lastIndexOf("[");
                            Editable editable = feedbackEt.getText();
                            editable.delete(start, selection);
                        } else {
                            Editable editable = feedbackEt.getText();
                            editable.delete(selection - 1, selection);
                        }
                    }

                } else {
                    // count = facePageIndex × FACES_PER_PAGE + position. With N faces per page,
                    // position 3 on page 1 gives N+3. The same index is used for the cached
                    // bitmaps and for faces.
                    int count = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                    Bitmap bm = null;
                    // A bitmap list that is too short, or a null entry, falls through to the
                    // plain-text insert below.
                    if (DataModel.getInstance().getBitmaps().size() > count) {
                        bm = DataModel.getInstance().getBitmaps().get(count);
                    }
                    if (bm != null) {
                        Bitmap scaled = ImageUtils.scaleTo22Dp(AppContext.application, bm);
                        ImageSpan imageSpan = new ImageSpan(CommentMeActivity.this, scaled);
                        String emoji = faces.get(count);
                        SpannableString spannableString = new SpannableString(emoji);
                        int start = emoji.indexOf('[');
                        int end = emoji.indexOf(']');
                        // The span runs from the first '[' through the first ']', so "[smile]"
                        // shows as one image while the field's text stays "[smile]" for sending.
                        spannableString.setSpan(imageSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int selection2 = feedbackEt.getSelectionStart();
                        feedbackEt.getText().insert(selection2, spannableString);
                    } else {//没有对应图片时插入表情文字
                        String text = feedbackEt.getText().toString();
                        int index = feedbackEt.getSelectionStart();
                        StringBuilder sb = new StringBuilder(text);
                        sb.insert(index, faces.get(count));
                        // Rebuilding through toString and setText keeps only plain text. The
                        // cursor is then set just after the inserted face, so index 2 plus "[ok]"
                        // gives 6.
                        feedbackEt.setText(sb.toString());
                        feedbackEt.setSelection(index + faces.get(count).length());
                    }

                }
            }
        });
        return gridView;
    }

    @Override
    @OnClick({R.id.item_edit_face, R.id.feedback_et, R.id.feedback_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_edit_face:
                // With the panel open this switches back to the keyboard. Otherwise it swaps the
                // icon to a keyboard, hides the soft input and shows the panel.
                if (isFacePanelShown) {
                    showKeyboardInput();
                } else {
                    itemEditFace.setImageResource(R.drawable.keyboard);
                    hideKeyboard();
                    faceLl.setVisibility(View.VISIBLE);
                    isFacePanelShown = true;
                }
                break;
            case R.id.feedback_et:
                // The hint uses the stored replyName, which is empty before any comment has been
                // tapped.
                feedbackEt.setHint("@回复：" + replyName);
                showKeyboardInput();
                break;
            case R.id.feedback_send:
                // The trimmed text is what gets sent; whitespace-only input is refused with a
                // toast.
                String text = feedbackEt.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    CommonUtils.showToast("请输入评论内容");
                    return;
                }
                // When type is "tid", the send goes out with replyId. Any other type, null
                // included, uses replyComment with selectedPost.
                if ("tid".equals(type)) {
                    presenter.praiseComment(text, tid, replyId);
                } else {
                    presenter.replyComment(tid, text, selectedPost);
                }
                break;
        }
    }


    @Override
    public void onCommentSent() {
        // The field is cleared, the bar hidden and the panel flag reset; the stored reply target
        // is kept until the next comment tap.
        CommonUtils.showToast("评论成功");
        feedbackEt.setText("");
        feedbackLl.setVisibility(View.GONE);
        isFacePanelShown = false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 展示键盘
     */
    private void showKeyboardInput() {
        // Leaving the emoji panel: the flag is cleared, the expression icon restored and the panel
        // hidden before the keyboard is requested.
        isFacePanelShown = false;
        itemEditFace.setImageResource(R.drawable.expression);
        faceLl.setVisibility(View.GONE);

        if (inputMethodManager != null) {
            feedbackEt.setFocusableInTouchMode(true);
            feedbackEt.requestFocus();
            // The input field grows to at most four lines while typing.
            feedbackEt.setMaxLines(4);
            inputMethodManager.showSoftInput(feedbackEt, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 102 with RESULT_OK and data runs initView again, which makes a new presenter and
        // rebuilds the adapters. Without data the screen closes, and any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 102) {
            if (data != null) {
                initView(null);
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when the login check stopped initView early.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
