/*
 * Runs a one-to-one private message screen. With a Message extra it talks to that message's
 * author; without one it builds a feedback thread addressed to user id "11". Messages load by POST
 * to "mypm", and each older page is inserted at the front when the list settles at its top, with
 * pageCursor, hasMore and loadingMore as the shared paging state. Sending checks for a logged-in
 * user, fetches a formhash when the field is empty, then POSTs to "sendpm" and appends the sent
 * text locally on success. A two-page emoji panel inserts face names into the input, drawn as an
 * image when a bitmap is cached, and faceShown tracks whether the panel or the soft keyboard is
 * showing.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.TextView;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.model.FormRequest;
import com.norvetra.lanviria.net.model.FormResponse;
import com.norvetra.lanviria.net.model.PmRequest;
import com.norvetra.lanviria.net.model.PmResponse;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Its own onClick handles the back, send, input and emoji buttons, which initViews registers.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText input;
    private TextView sendButton;
    private Context context;
    private RecyclerView messageList;
    private MessageAdapter adapter;
    /**
     * Conversation kept oldest first: loaded pages go in at index 0 and sent messages at the end,
     * and the adapter is built on this same list.
     */
    private List<Message> messages;
    /**
     * Null until fetchFormhash succeeds, after which trySend skips the fetch on later sends.
     */
    private String formhash;
    private int spareCount;
    /**
     * Set true in initData and cleared only when a response reports curPage "1"; it gates loading
     * more at the top of the list.
     */
    private boolean hasMore;
    /**
     * The conversation partner; its authorid is the touid of every load and send, and initViews
     * replaces a missing extra with a feedback target.
     */
    private Message targetMessage;
    /**
     * Null on the first load, so that request carries no page parameter; later set from the
     * response's perPage value.
     */
    private String pageCursor = null;
    /**
     * First visible adapter position, refreshed on every onScrolled; 0 means the top item is in
     * view.
     */
    private double lastVisiblePosition;
    /**
     * Blocks a second older-page request while one is in flight; cleared on both success and
     * failure.
     */
    private boolean loadingMore;
    private LinearLayoutManager layoutManager;
    /**
     * Only the first successful load scrolls to the newest message; showMessages clears it after
     * that.
     */
    private boolean scrollToBottom = true;

    // 底下三个为表情设置的控件
    private View faceLayout;
    private ImageView faceButton;
    private JazzyViewPager facePager;
    private WindowManager.LayoutParams windowParams;
    // 表情
    private ArrayList<String> faceNames;
    //是否显示了表情页
    private boolean faceShown = false;
    // 输入法管理器
    private InputMethodManager imm;
    /**
     * Page the emoji pager is on, updated by the indicator's listener and used by the grid click
     * handler to turn a position into an index in faceNames.
     */
    private int facePageIndex = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_return:
                finish();
                break;

            case R.id.feedback_send:
                trySend();
                break;
            case R.id.feedback_et:
                showTextInput();
                break;
            case R.id.item_edit_face:
                // Opening the panel hides the keyboard and swaps the icon to a keyboard; tapping
                // again goes back to text input, which hides the panel.
                if (!faceShown) {
                    faceButton.setImageResource(R.drawable.keyboard);
                    hideKeyboard();
                    faceLayout.setVisibility(View.VISIBLE);
                    faceShown = true;
                } else {
                    showTextInput();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run first, because initViews reads targetMessage and the messages list
        // that it sets up.
        initData();
        initViews();
    }

    private void initData() {
        // Application context, used for the adapter, the login intent and bitmap scaling.
        context = MainApp.getInstance();
        targetMessage = (Message) getIntent().getSerializableExtra("Message");
        if (messages == null) {
            messages = new ArrayList<>();
        }
        hasMore = true;

    }

    private void initViews() {
        setContentView(R.layout.activity_feedback);

        ImageView backButton = (ImageView) findViewById(R.id.title_bar_return);
        faceButton = (ImageView) findViewById(R.id.item_edit_face);
        CommonUtils.setButtonBackground(this, faceButton, R.drawable.bg_material_button);
        faceButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        CommonUtils.setButtonBackground(this, backButton, R.drawable.bg_material_button_dark);

        input = (EditText) findViewById(R.id.feedback_et);
        input.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.feedback_send);

        faceLayout = findViewById(R.id.face_ll);
        facePager = (JazzyViewPager) findViewById(R.id.face_pager);

        windowParams = getWindow().getAttributes();


        faceNames = new ArrayList<String>();
        Collections.addAll(faceNames, AppConstants.FACE_TEXTS);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        sendButton.setOnClickListener(this);
        CommonUtils.setButtonBackground(this, sendButton, R.drawable.bg_material_button_green);

        messageList = (RecyclerView) findViewById(R.id.list);
        messageList.setLayoutManager(layoutManager);

        if (targetMessage != null) {
            TextView tv = (TextView) findViewById(R.id.title_bar_title);
            tv.setText(targetMessage.username);
            input.setHint("请输入内容");
            sendButton.setText("发送");
        } else {
            // With no extra, a placeholder target with id "11" is made and also added as the first
            // list entry, so every later request goes to that id.
            targetMessage = new Message();
            targetMessage.authorid = "11";
            targetMessage.username = "客服";
            messages.add(targetMessage);
            TextView tv = (TextView) findViewById(R.id.title_bar_title);
            tv.setText("意见反馈");
        }

        // The adapter shares the messages list, so later inserts only need a notify call.
        adapter = new MessageAdapter(context, messages, targetMessage.username);
        messageList.setAdapter(adapter);
        messageList.requestFocus();
        // This first load runs with pageCursor null.
        loadMessages();

        // 触摸列表时收起键盘和表情面板
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch-down on the list closes both the keyboard and the emoji panel; returning
                // true keeps that down event from the list's own handling, while other actions
                // pass through.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // 把键盘隐藏
                    hideKeyboard();

                    faceButton.setImageResource(R.drawable.expression);
                    faceShown = false;
                    faceLayout.setVisibility(View.GONE);

                    return true;
                }
                return false;
            }
        });

        messageList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new page is requested only once scrolling stops with the first item in view,
                // and only if hasMore is set and no load is running; otherwise the footer is set
                // to state 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisiblePosition == 0) { //最近一个Item 即初始化后的第一个Item是否可见的位置 == 0
                        if (hasMore && !loadingMore) {
                            loadingMore = true;
                            adapter.setFooterState(1);
                            loadMessages();
                        } else {
                            adapter.setFooterState(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input by any means, not only a click, also closes the emoji panel.
                if (hasFocus) {
                    showTextInput();
                }
            }
        });

        initFacePager();

    }

    /**
     * Each call asks for the thread with targetMessage.authorid; the response goes to
     * showMessages, while a failure resets the footer and loadingMore so the next settle at the
     * top can try again.
     */
    private void loadMessages() {
        PmRequest request = new PmRequest();
        request.setPath("mypm");
        request.addParam("touid", targetMessage.authorid, true);
        request.addParam("subop", "view", true);
        if (pageCursor != null)
            request.addParam("page", pageCursor, true);
        request.setCallback(new HttpCallbacks.ResponseCallback<PmResponse>() {
            @Override
            public void onSuccess(PmResponse response) {
                loadingMore = false;
                showMessages(response);
            }

            @Override
            public void onFailure(String errorString) {
                adapter.setFooterState(0);
                loadingMore = false;
                CommonUtils.showToast(errorString);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }
        });
        HttpClient.post(request);
    }

    /**
     * curPage "1" stops paging; any other page stores perPage as the next cursor. A response with
     * no page info leaves hasMore true.
     */
    private void showMessages(PmResponse response) {
        if (response.getPageInfo() != null) {
            if (response.getPageInfo().curPage.equals("1")) {
                hasMore = false;
                adapter.setFooterState(2);
            } else {
                adapter.setFooterState(0);
                pageCursor = response.getPageInfo().perPage;
            }
        } else
            hasMore = true;
        if (response.getMessages() != null) {
            // The old size is taken before the insert so the view can stay on the earlier top
            // message: with 10 old and 20 new messages and an adapter count equal to the list
            // size, it scrolls to 30 - 10 = 20, the first of the old ones.
            int location = messages.size();
            messages.addAll(0, response.getMessages());
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - location, 0);

            if (scrollToBottom) {
                messageList.smoothScrollToPosition(adapter.getItemCount() - 1);
                scrollToBottom = false;
            }
        }
    }

    private void requireLogin() {
        CommonUtils.showToast("请先登录");
        Intent i = new Intent(context, LoginActivity.class);
        // Opens the login screen for a result with request code 0x66.
        startActivityForResult(i, 0x66);
    }

    /**
     * Checks run in order: a logged-in user first, then a stored formhash; when none is stored the
     * send goes through fetchFormhash, which calls sendMessage itself on success.
     */
    private void trySend() {
        if (AppSession.getInstance().getUser() == null)
            requireLogin();
        else {
            if (CommonUtils.isNotEmpty(formhash))
                sendMessage();
            else
                fetchFormhash();
        }
    }

    private void fetchFormhash() {
        FormRequest request = new FormRequest();
        request.addParam("action", "get_formhash", true);
        request.setCallback(new HttpCallbacks.ResponseCallback<FormResponse>() {
            @Override
            public void onSuccess(FormResponse response) {
                // The token is kept both in this field and in AppSession, then the pending send
                // goes on; a non-SUCCESS status only shows the server's message.
                if (response.getStatus().equals("SUCCESS")) {
                    formhash = response.getData();
                    AppSession.getInstance().setFormhash(response.getData());
                    sendMessage();
                } else
                    CommonUtils.showToast(response.getMessage());
            }

            @Override
            public void onFailure(String errorString) {
                CommonUtils.showToast(errorString);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }
        });
        HttpClient.get(request);
    }

    private void sendMessage() {
        // The text is read once and captured, so the message added locally holds exactly what was
        // posted.
        final String text = input.getText().toString();
        // When CommonUtils.isNotEmpty rejects the text, a prompt is shown and no request is made.
        if (!CommonUtils.isNotEmpty(text))
            if (targetMessage != null)
                CommonUtils.showToast("请输入内容");
            else
                CommonUtils.showToast("请输入您的反馈意见");
        else {
            FormRequest request = new FormRequest();
            request.setPath("sendpm");
            if (targetMessage != null)
                request.addParam("touid", targetMessage.authorid, true);
            else
                request.addParam("touid", "11", true);
            // Both callers reach this point only after formhash has been set.
            request.addParam("formhash", formhash, true);
            request.addParam("message", text, true);
            request.setCallback(new HttpCallbacks.ResponseCallback<FormResponse>() {
                @Override
                public void onSuccess(FormResponse response) {
                    // On success the message is added locally, not reloaded: it gets the session
                    // user's name and avatar when a user exists and goes at the end, then the list
                    // scrolls to it, the input is cleared and the keyboard hidden.
                    if (response.getStatus().equals("SUCCESS")) {
                        CommonUtils.showToast("提交成功");
                        Message message = new Message();
                        User user = AppSession.getInstance().getUser();
                        if (user != null) {
                            message.username = user.userName;
                            message.avatar = user.headPhotoUrl;
                        }
                        message.note = text;
                        messages.add(message);
                        adapter.notifyDataSetChanged();
                        messageList.smoothScrollToPosition(adapter.getItemCount() - 1);
                        input.setText("");
                        hideKeyboard();
                    } else
                        CommonUtils.showToast(response.getMessage());
                }

                @Override
                public void onFailure(String errorString) {
                    CommonUtils.showToast(errorString);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                }
            });
            HttpClient.post(request);
        }
    }


    private void hideKeyboard() {
        // Fetches the input manager on each call and stores it in imm, which showTextInput depends
        // on; nothing is hidden when no view has focus.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏键盘
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Always closes the emoji panel and restores its icon, but shows the keyboard only once an
     * earlier hideKeyboard call has set imm and some view has focus.
     */
    private void showTextInput() {
        faceShown = false;
        faceButton.setImageResource(R.drawable.expression);
        faceLayout.setVisibility(View.GONE);
        // 显示键盘
        if (imm != null && getCurrentFocus() != null) {
            input.setFocusableInTouchMode(true);
            input.requestFocus();
            input.setMaxLines(4);
            imm.showSoftInput(input, 0);
        }
    }

    private void initFacePager() {
        List<View> gridViews = new ArrayList<View>();
        // Two pages, built with page indexes 0 and 1.
        for (int i = 0; i < 2; i++) {
            gridViews.add(faceGridView(i));
        }
        // 填充表情adapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(gridViews, facePager);
        facePager.setAdapter(adapter);
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(facePager);
        adapter.notifyDataSetChanged();
        // The panel starts hidden and opens only from the emoji button.
        faceLayout.setVisibility(View.GONE);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The grid click handler reads this index, not the page index its grid was built
                // with, to map a position to a face.
                facePageIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 表情页界面
     */
    private GridView faceGridView(int pageIndex) {

        final GridView gridview = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setAdapter(new FaceAdapter(this, pageIndex));
        gridview.setOnTouchListener(createFaceTouchListener());
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The cell at FACES_PER_PAGE, one past the faces on a page, works as delete.
                if (position == AppConstants.FACES_PER_PAGE) {
                    //表示要删除
                    // 如果是删除，找到光标位置，执行删除操作
                    int selection = input.getSelectionStart();

                    String text = input.getText().toString();
                    // At cursor 0 nothing is deleted. When the character before the cursor is ']'
                    // the whole token back to the nearest '[' goes: for "hi[smile]" with the
                    // cursor at 9, lastIndexOf finds 2 and 2..9 is removed, leaving "hi"; with no
                    // '[' one character is removed.
                    if (selection > 0) {
                        String text2 = text.substring(selection - 1, selection);

                        if ("]".equals(text2)) {
                            int start = text.lastIndexOf("[", selection - 1);
                            int end = selection;
                            if (start >= 0) {
                                input.getText().delete(start, end);
                                return;
                            }
                        }
                        input.getText().delete(selection - 1, selection);
                    }
                    return;
                }
                // 得到点击的表情位置
                int indexNum = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                Bitmap bitmap = null;
                // A bitmap is used only when the session cache reaches this index; otherwise the
                // face name goes in as plain text.
                if (AppSession.getInstance().getFaceBitmaps().size() > indexNum)
                    bitmap = AppSession.getInstance().getFaceBitmaps().get(indexNum);
                if (bitmap != null) {
                    // 缩放表情图片
                    bitmap = ImageUtils.scaleTo22Dp(context, bitmap);

                    ImageSpan imageSpan = new ImageSpan(FeedbackActivity.this, bitmap);
                    String emotionName = faceNames.get(indexNum);
                    SpannableString spannableString = new SpannableString(emotionName);
                    // The span covers the name from its '[' through its ']', so the raw name stays
                    // in the field's text and is what gets sent, with the image drawn over it.
                    spannableString.setSpan(imageSpan, emotionName.indexOf('['), emotionName.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 把要插入的内容放到当前光标的位置
                    int index = input.getSelectionStart();
                    input.getText().insert(index, spannableString);
                } else {
                    // The fallback rebuilds the field from its plain string with the name inserted
                    // at the cursor, then places the cursor right after the name.
                    String text = input.getText().toString();
                    int index = input.getSelectionStart();

                    StringBuilder sb = new StringBuilder(text);
                    sb.insert(index, faceNames.get(indexNum));
                    input.setText(sb.toString());
                    input.setSelection(index + faceNames.get(indexNum).length());
                }
            }
        });
        return gridview;
    }

    /**
     * gridview OnTouchListener 对ScrollView滚动的控制
     */
    private View.OnTouchListener createFaceTouchListener() {

        // Returning true for ACTION_MOVE consumes drags before the grid's own handling; down and
        // up return false, so item clicks still arrive.
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {//移动的时候屏蔽父控件的scroll

                    return true;
                }


                return false;
            }

        };
    }

}
