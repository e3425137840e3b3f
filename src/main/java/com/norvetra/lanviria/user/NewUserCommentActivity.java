/*
 * Lists comments addressed to the user and lets them reply through an input bar with a face
 * (emoji) panel. After a login check, setup builds a refreshable, load-more list and a
 * CommentPresenter. The presenter fetches pages by pageNum and calls back into showComments,
 * setLoadEnabled and onCommentSent. Tapping reply on an item records the target comment and opens
 * the input bar; send then posts through one of two presenter calls, chosen by the comment's
 * idtype. The face panel and the soft keyboard take turns, with isFaceShown recording which one is
 * showing.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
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
import com.norvetra.lanviria.db.bean.NewCommentListBean;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.user.contract.NewCommentListContract;
import com.norvetra.lanviria.user.presenter.CommentPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewUserCommentActivity extends BaseMvpActivity implements NewCommentListContract.View2 {

    @BindView(R.id.new_comment_multiplestatusview)
    MultipleStatusView    newCommentMultiplestatusview;
    @BindView(R.id.new_comment_rv)
    RecyclerView          newCommentRv;
    @BindView(R.id.content_view)
    SwipeRefreshLayout    contentView;
    @BindView(R.id.feedback_send)
    TextView              feedbackSend;
    @BindView(R.id.face_pager)
    JazzyViewPager        facePager;
    @BindView(R.id.indicator)
    CirclePageIndicator   indicator;
    @BindView(R.id.face_ll)
    LinearLayout          faceLl;
    @BindView(R.id.feedback_et)
    EditText              feedbackEt;
    @BindView(R.id.feedback_ll)
    LinearLayout          feedbackLl;
    @BindView(R.id.feedback_bottom_ll)
    LinearLayout          feedbackBottomLl;
    @BindView(R.id.item_edit_face)
    ImageView             itemEditFace;

    private int                   pageNum       = 1;
    private boolean               hasMore       = true;
    /**
     * Shared with the list adapter: showComments clears and appends here, then notifies the
     * wrapper.
     */
    private List<NewCommentListBean.DataBean.ListBean> comments      = new ArrayList<>();
    /**
     * Page of the face pager currently shown; it offsets grid positions into the full face list.
     */
    private int                   facePageIndex = 0;
    private String                replyUserId   = "";
    private String                replyNickname = "";
    private String                replyCommentId = "";
    private boolean               isFaceShown;
    private LinearLayoutManager   layoutManager;
    private String                commentId;
    private LoadMoreWrapper                   adapter;
    private WindowManager.LayoutParams windowParams;
    private InputMethodManager    mInputMethodManager;
    private CommentPresenter      presenter;
    private ArrayList<String>     faceNames;
    private NewCommentListBean.DataBean.ListBean selectedComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_comment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //是否需要登录
        if( AppUpdater.requireLogin( this, true ) ) {
            // Runs only when the login check passes. Otherwise the views and presenter stay unset,
            // which is why onDestroy checks presenter for null.
            initViews();
            initPresenter();
        }

    }

    private void initViews() {
        showTitleBar(true,R.string.reply);
        mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        CommonUtils.setMaterialBackground( this, itemEditFace, R.drawable.bg_material_button );
        windowParams = getWindow().getAttributes();
        faceNames = new ArrayList<>();
        // faceNames follows the order of FACE_TEXTS and is indexed with the same number as the
        // shared bitmap list.
        Collections.addAll( faceNames, AppConstants.FACE_TEXTS );
        layoutManager = new LinearLayoutManager( this );
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        CommonUtils.setMaterialBackground( this, feedbackSend, R.drawable.bg_material_button_green );
        feedbackEt.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if( hasFocus ) {
                    showKeyboard();
                }
            }
        } );
        // The loading state holds until showComments delivers the first page.
        newCommentMultiplestatusview.showLoading();
        contentView.setColorSchemeResources(R.color.primary,R.color.primary,R.color.primary_dark,R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showComments clear the old list before adding the
                // fresh results.
                pageNum = 1;
                presenter.loadComments(pageNum);
            }
        });
        newCommentRv.setLayoutManager(new LinearLayoutManager(AppContext.application));
        NewCommentAdapter newCommentAdapter = new NewCommentAdapter(this, R.layout.item_user_message, comments);
        newCommentAdapter.setOnReplyListener(new NewCommentAdapter.OnReplyListener() {
            @Override
            public void onReply(View v, String uid, String directLouCeng, String replyCommentId, String nickname, NewCommentListBean.DataBean.ListBean listBean) {
                // Remembers who and what is being replied to. When listBean is null, commentId
                // keeps its previous value but selectedComment becomes null, which blocks sending.
                replyUserId = uid;
                NewUserCommentActivity.this.replyCommentId = replyCommentId;
                if(listBean != null){
                    commentId = listBean.getId();
                }

                replyNickname = nickname;
                selectedComment = listBean;
                feedbackLl.setVisibility(View.VISIBLE);
                // performClick runs the bound onClick for the input, which sets the reply hint and
                // raises the keyboard.
                feedbackEt.performClick();
            }
        });
        adapter = new LoadMoreWrapper<>(newCommentAdapter);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // showComments has already advanced pageNum, so this fetches the next page. Once
                // the last page has arrived, hasMore is false and the request is skipped.
                if (NewUserCommentActivity.this.hasMore) {
                    showContent();
                    presenter.loadComments(pageNum);
                }
            }
        });
        newCommentRv.setAdapter(adapter);
        newCommentRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the input bar; returning false lets the list still
                // scroll and handle clicks.
                if (feedbackLl != null) feedbackLl.setVisibility(View.GONE);
                return false;
            }
        });
        initFacePager();
    }

    private void initPresenter() {
        presenter = new CommentPresenter(this);
        presenter.attachView(this);
        // First request, for page 1.
        presenter.loadComments(pageNum);
    }

    @Override
    public void setLoadEnabled(boolean isEnable) {
        // Lets the presenter switch load-more off or back on directly.
        hasMore = isEnable;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return contentView;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return newCommentMultiplestatusview;
    }

    @Override
    public void showComments(NewCommentListBean listBean) {

        // Page 1 means a first load or a refresh, so the old items are dropped.
        if (pageNum == 1) comments.clear();

        // A nextpage of 0 marks the last page and stops further load-more requests; any other
        // value moves pageNum on. Example: a first response with a non-zero nextpage sets pageNum
        // to 2, so the next load-more asks for page 2.
        if (listBean.getData().getNextpage() == 0) {
            hasMore = false;
            showEmpty();
        } else {
            showLoading();
            pageNum++;
            hasMore = true;
        }

        // A null list adds nothing but still goes through the empty check below.
        if (listBean.getData().getList() != null){
            comments.addAll(listBean.getData().getList());
            adapter.notifyDataSetChanged();
        }
        if (comments.size() == 0) {
            newCommentMultiplestatusview.showEmpty();
            showEmptyView();
        }else {
            newCommentMultiplestatusview.showContent();
        }

    }

    @Override
    public void onCommentSent() {
        // The list is not reloaded here. The input is cleared, the bar hidden, and isFaceShown
        // reset so the next face-button press opens the panel rather than the keyboard.
        CommonUtils.showToast("评论成功");
        feedbackEt.setText("");
        feedbackLl.setVisibility(View.GONE);
        isFaceShown = false;
    }

    @OnClick({R.id.item_edit_face, R.id.feedback_et, R.id.feedback_send })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_edit_face:
                // The face button toggles. The first press hides the keyboard and shows the panel
                // with a keyboard icon; the next press calls showKeyboard, which hides the panel
                // and resets the flag.
                if (!isFaceShown) {
                    itemEditFace.setImageResource(R.drawable.keyboard);
                    hideKeyboard();
                    faceLl.setVisibility(View.VISIBLE);
                    isFaceShown = true;
                } else {
                    showKeyboard();
                }
                break;
            case R.id.feedback_et:
                feedbackEt.setHint("@回复：" + replyNickname);
                showKeyboard();
                break;
            case R.id.feedback_send:
                // Send does nothing until a comment has been picked through the reply callback.
                if (selectedComment == null){
                    return;
                }
                String feedback = feedbackEt.getText().toString();
                if (TextUtils.isEmpty(feedback)) {
                    CommonUtils.showToast("请输入评论内容");
                } else {
                    // Comments whose idtype is share go through postCommentReply with the reply
                    // and comment ids. All others go through postThreadReply, which gets commentId
                    // in two places plus the target user id.
                    if ("share".equals(selectedComment.getIdtype())){
                        presenter.postCommentReply(replyCommentId,commentId,feedback,selectedComment);
                    }else {
                        presenter.postThreadReply(feedback,commentId,commentId,replyUserId);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showEmptyView() {
        // Swaps the shared empty view's image and text for the reply-specific ones.
        View emptyView = newCommentMultiplestatusview.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById( R.id.iv_empty );
        TextView tv_empty = (TextView) emptyView.findViewById( R.id.tv_empty );
        iv_empty.setImageResource( R.drawable.view_empty_reply );
        tv_empty.setText( ResourceUtils.getString( R.string.view_empty_reply ) );
    }

    private void initFacePager() {
        List<View> faceViews = new ArrayList<>();
        // Two face pages; facePageIndex times FACES_PER_PAGE gives each page's offset into the
        // face list.
        for (int i = 0; i < 2; i++) {
            faceViews.add( createFaceGridView( i ) );
        }
        ViewPagerAdapter faceAdapter = new ViewPagerAdapter(faceViews, facePager);
        facePager.setAdapter( faceAdapter );
        facePager.setCurrentItem( facePageIndex );
        facePager.setTransitionEffect( JazzyViewPager.TransitionEffect.Standard );
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById( R.id.indicator );
        circlePageIndicator.setViewPager( facePager );
        faceAdapter.notifyDataSetChanged();
        faceLl.setVisibility( View.GONE );
        // Stores the selected page in facePageIndex, which the grid click handler uses to offset
        // its position.
        circlePageIndicator.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                facePageIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        } );
    }

    private View.OnTouchListener createFaceTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_MOVE keeps the grid from scrolling its own content; other
                // events return false so item clicks still register.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    /**
     * 创建每个分页的表情网格
     */
    private GridView createFaceGridView(int page) {
        GridView gridView = (GridView) LayoutInflater.from( this ).inflate( R.layout.layout_face_grid_view, null );
        gridView.setSelector( new ColorDrawable( Color.TRANSPARENT ) );
        gridView.setAdapter( new FaceAdapter( this, page ) );
        gridView.setOnTouchListener( createFaceTouchListener() );
        gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The cell at index FACES_PER_PAGE, just past a page's faces, acts as delete.
                    if (position == AppConstants.FACES_PER_PAGE) {
                        int selection = feedbackEt.getSelectionStart();
                        String text = feedbackEt.getText().toString();
                        if (selection > 0) {
                            // text2 runs from the character before the cursor to the end, so it
                            // equals ] only when the cursor sits at the very end, right after a
                            // closing bracket. In that case everything from the last [ is removed.
                            // Example: hi[x] with the cursor at 5 becomes hi. With the cursor
                            // anywhere else, only the one character before it is deleted.
                            String text2 = text.substring( selection - 1 );
                            if ("]".equals( text2 ) && text.lastIndexOf( "[" ) >= 0) {
                                int start = text.lastIndexOf( "[" );
                                feedbackEt.getText().delete( start, selection );
                            } else {
                                feedbackEt.getText().delete( selection - 1, selection );
                            }
                        }
                    } else {
                        // Global face index is the page offset plus the cell position, so page 1,
                        // cell 3 maps to FACES_PER_PAGE + 3.
                        int count = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                        Bitmap bitmap = null;
                        // A bitmap is used only when the shared list has an entry at that index;
                        // otherwise the face goes in as plain text.
                        if (DataModel.getInstance().getBitmaps().size() > count) {
                            bitmap = DataModel.getInstance().getBitmaps().get( count );
                        }
                        if (bitmap != null) {
                            Bitmap bitmap1 = ImageUtils.scaleTo22Dp( AppContext.application, bitmap );
                            ImageSpan imageSpan1 = new ImageSpan( NewUserCommentActivity.this, bitmap1 );
                            String faceText = faceNames.get( count );
                            SpannableString spannableString = new SpannableString( faceText );
                            // The image covers the face text from its first [ through its first ],
                            // so the field shows the picture while its text still holds the face
                            // name.
                            spannableString.setSpan( imageSpan1, faceText.indexOf( '[' ), faceText.indexOf( ']' ) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                            int index = feedbackEt.getSelectionStart();
                            feedbackEt.getText().insert( index, spannableString );
                        } else {
                            // Plain-text path: the face name is inserted at the cursor, the field
                            // text is replaced with the result, and the cursor moves past the
                            // name. Example: ab with the cursor at 1 and the name [x] gives a[x]b
                            // with the cursor at 4.
                            String input = feedbackEt.getText().toString();
                            int facePosition = feedbackEt.getSelectionStart();
                            StringBuilder stringBuilder = new StringBuilder( input );
                            stringBuilder.insert( facePosition, faceNames.get( count ) );
                            feedbackEt.setText( stringBuilder.toString() );
                            feedbackEt.setSelection( faceNames.get( count ).length() + facePosition );
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        } );
        return gridView;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The window token comes from whichever view currently holds focus.
        if (mInputMethodManager != null) mInputMethodManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Showing the keyboard always closes the face panel and restores the face icon, so the two
        // inputs never show together.
        isFaceShown = false;
        itemEditFace.setImageResource( R.drawable.expression );
        faceLl.setVisibility( View.GONE );
        if (mInputMethodManager != null) {
            // The input takes focus before showSoftInput, which acts on the focused field; the
            // input grows to at most four lines.
            feedbackEt.setFocusableInTouchMode( true );
            feedbackEt.requestFocus();
            feedbackEt.setMaxLines( 4 );
            mInputMethodManager.showSoftInput( feedbackEt, 0 );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 102 with RESULT_OK reruns initView, including the login check, when data is
        // present. Without data the screen closes.
        if (resultCode == RESULT_OK && requestCode == 102) {
            if (data != null) {
                initView( null );
            } else finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when the login check failed, so detach only when it was created.
        if (presenter != null) presenter.detachView();
    }
}
