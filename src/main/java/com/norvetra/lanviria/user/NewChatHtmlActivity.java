/*
 * Hosts a chat screen whose conversation is rendered by a web page in a WebView, while a native
 * bottom bar handles text input, an emoji pager and picking images. Setup runs only once a user is
 * logged in; otherwise a login screen is started and setup reruns from onActivityResult. Sending
 * text, clearing history and compressing picked or captured images go through MessagePresenter2,
 * and getMessage exposes the current conversation through the view contract. Results reach the
 * page through javascript: URLs that call setUID, addPost and setImageLoaded. The faceVisible flag
 * and the visibility of the emoji panel are kept in step by showInputMethod, the WebView touch
 * handler and onClick.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.db.bean.MessageBean;
import com.norvetra.lanviria.db.bean.MessageDataBean;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.user.contract.MessageContract;
import com.norvetra.lanviria.user.presenter.MessagePresenter2;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bound views are assigned by NewChatHtmlActivity_ViewBinding and set back to null by its unbind.
 */
public class NewChatHtmlActivity extends BaseMvpActivity implements MessageContract.View2 {


    @BindView(R.id.chat_html_wv)
    ProgressWebView chatHtmlWv;
    @BindView(R.id.item_edit_face)
    ImageView itemEditFace;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_send)
    TextView feedbackSend;
    @BindView(R.id.feedback_bottom_ll)
    LinearLayout feedbackBottomLl;
    @BindView(R.id.face_pager)
    JazzyViewPager facePager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.face_ll)
    LinearLayout faceLl;//表情
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.item_add_img)
    ImageView itemAddImg;

    /**
     * Assigned only in hideInputMethod, so showInputMethod cannot open the keyboard until
     * hideInputMethod has run at least once.
     */
    private InputMethodManager inputMethodManager;
    /**
     * True while the emoji panel faceLl is shown; onClick reads it to switch between the panel and
     * the keyboard.
     */
    private boolean faceVisible;
    private WindowManager.LayoutParams windowParams;
    private LinearLayoutManager layoutManager;
    /**
     * Copy of AppConstants.FACE_TEXTS; the entry at page * FACES_PER_PAGE + cell position is the
     * text for that emoji cell.
     */
    private ArrayList<String> faceTexts;
    /**
     * Current emoji page, updated on page selection and used to offset grid cell positions into
     * faceTexts and the bitmap list.
     */
    private int facePageIndex = 0;
    private MessagePresenter2 presenter;
    /**
     * Conversation partner, taken from the intent extra "Message" or replaced by a built-in
     * customer-service placeholder.
     */
    private Message message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Without a logged-in user nothing is set up; login is requested with code 102, and
        // onActivityResult runs initView again when a result comes back.
        if (DataModel.getInstance().getUser() == null) {
            startActivityForResult(new Intent(this, SmSLoginActivity.class), 102);
        } else {
            // initFeedbackView sets message before the page can finish loading, because
            // onPageFinished runs later on the main thread and reads message.touid.
            initWebView();
            initFeedbackView();
            initPresenter();
            initFacePager();//表情
        }
    }

    private void initWebView() {

        //使用WebSettings类来控制WebView应用支持的特性
        WebSettings webSettings = chatHtmlWv.getSettings();
        //使在WebView能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置可以被显示的屏幕控制
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        AppEnv.setupWebView(ContextUnwrapper.unwrapContext(this), chatHtmlWv, AppConstants.WEB_USER_AGENT);
        // The page URL carries the common params plus an authkey from DataModel.resolveKeyword;
        // the logged URL below leaves the authkey out.
        chatHtmlWv.loadUrl(AppConstants.bbsAppUrl + "message/show?" + AppConstants.COMMON_PARAMS + "&authkey=" + DataModel.getInstance().resolveKeyword());
        LogUtil.e(AppConstants.bbsAppUrl + "message/show?" + AppConstants.COMMON_PARAMS);
        // The client is attached after loadUrl; loading proceeds asynchronously, so onPageFinished
        // still reaches ChatWebViewClient.
        chatHtmlWv.setWebViewClient(new ChatWebViewClient(this));
    }

    private void initFeedbackView() {
        // The extra is optional; when it is null the screen acts as feedback to customer service.
        message = (Message) getIntent().getSerializableExtra("Message");
        if (message == null) {
            showTitleBar(true, "意见反馈");
        } else {
            showTitleBar(true, message.username);
        }
        setRefreshIcon(R.drawable.qingchu);
        CommonUtils.setBackground(this, itemEditFace, R.drawable.bg_material_button);
        windowParams = getWindow().getAttributes();
        faceTexts = new ArrayList<>();
        Collections.addAll(faceTexts, AppConstants.FACE_TEXTS);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        CommonUtils.setBackground(this, feedbackSend, R.drawable.bg_material_button_green);
        // With a real conversation the hint and button label are set here; otherwise the layout's
        // own values stay.
        if (message != null) {
            feedbackEt.setHint("请输入内容");
            feedbackSend.setText("发送");
        } else {
            // 没有会话对象时作为意见反馈发给客服
            message = new Message();
            // From here on message is never null, which getMessage and the setUID call in
            // onPageFinished rely on.
            message.authorid = "11";
            message.touid = "11";
            message.username = "客服";
        }

        // Gaining focus opens the keyboard and hides the emoji panel through showInputMethod.
        feedbackEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputMethod();
                }
            }
        });
        // Touching the chat page closes both the keyboard and the emoji panel; returning false
        // lets the WebView still handle the touch for scrolling and taps.
        chatHtmlWv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideInputMethod();
                    itemEditFace.setImageResource(R.drawable.expression);
                    faceVisible = false;
                    faceLl.setVisibility(View.GONE);
                }
                return false;
            }
        });
        feedbackEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send button styling follows the box contents: white text on bg_comment_ed when
                // there is text, faded grey on bg_comment when it is empty.
                if (feedbackEt.getText().toString().length() > 0) {
                    feedbackSend.setTextColor(Color.parseColor("#ffffff"));
                    feedbackSend.setBackgroundResource(R.drawable.bg_comment_ed);
                } else {
                    feedbackSend.setTextColor(Color.parseColor("#70333333"));
                    feedbackSend.setBackgroundResource(R.drawable.bg_comment);
                }
            }
        });
        chatHtmlWv.requestFocus();
        chatHtmlWv.setClickable(true);
        chatHtmlWv.setFocusable(true);
    }

    private void initPresenter() {
        // Created only after a user exists, so presenter stays null if login never completes, and
        // onDestroy checks for that.
        presenter = new MessagePresenter2(this);
        presenter.attachView(this);
    }

    @Override
    public Message getMessage() {
        // Not null once initFeedbackView has run, because that method substitutes the
        // customer-service placeholder.
        return message;
    }

    @Override
    public void onRightClick() {
        showClearDialog();
    }

    @OnClick({R.id.item_edit_face, R.id.feedback_et, R.id.feedback_send, R.id.item_add_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_edit_face:
                // The first tap shows the emoji panel and turns the icon into a keyboard; the next
                // tap calls showInputMethod, which hides the panel and restores the icon.
                if (!faceVisible) {
                    itemEditFace.setImageResource(R.drawable.keyboard);
                    hideInputMethod();
                    faceLl.setVisibility(View.VISIBLE);
                    faceVisible = true;
                } else {
                    showInputMethod();
                }
                break;
            case R.id.item_add_img:
                showImageChooser();
                break;
            // Tapping a box that already has focus fires no focus change, so the click itself
            // reopens the keyboard.
            case R.id.feedback_et:
                showInputMethod();
                break;
            case R.id.feedback_send:
                sendFeedback();
                break;
        }
    }

    private void showImageChooser() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        final View layout = LayoutInflater.from(this).inflate(R.layout.dynamic_share_right_select_layout, null);
        // setContentView is called after show() so the custom layout replaces the dialog's own
        // content.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Translucent).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(layout);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);
        // The layout's tv_del and tv_copy views are reused as the gallery and camera options by
        // relabelling them.
        TextView pick = (TextView) layout.findViewById(R.id.tv_del);
        pick.setText("从相册中选择");
        TextView capture = (TextView) layout.findViewById(R.id.tv_copy);
        capture.setText("拍照");
        // Each option dismisses the dialog before checking permissions; "photo" leads to the
        // camera, "picture" to the gallery.
        capture.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
                checkPermissionAndPick("photo");
            }
        });
        pick.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
                checkPermissionAndPick("picture");
            }
        });
    }

    private void checkPermissionAndPick(final String type) {

        // One granted flag covers both permissions; the type string then picks the camera for
        // "photo" and Matisse for anything else.
        statusViewHelper.request(android.Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.CAMERA").subscribe(granted -> {
            if (granted) {
                if ("photo".equals(type)) {
                    openCamera();
                } else {
                    openMatisse();
                }
            } else {
                // 未授权时提示去设置中开启权限
                new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.request_camera_permission)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                CommonUtils.openAppSettings(NewChatHtmlActivity.this);
                            }
                        })
                        .show();
            }
        });
    }

    final void openMatisse() {
        // Lets the user pick a single PNG or JPEG; the result arrives in onActivityResult under
        // request code 10001.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(10001);
    }

    final void openCamera() {
        // The camera result is handled in onActivityResult under request code 1, which reads
        // CommonUtils.photoFile.
        CommonUtils.takePhoto(this);
    }

    private void showClearDialog() {
        DialogHelper.showConfirmDialog(this, "温馨提示", "确认是否清除聊天记录？", new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                // Clearing is sent as a presenter message of type "clear" with no content.
                presenter.sendMessage("clear", null);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void sendFeedback() {
        String content = feedbackEt.getText().toString();
        // When CommonUtils.isNotEmpty rejects the text, nothing is sent and a toast asks for
        // input.
        if (!CommonUtils.isNotEmpty(content)) {
            if (message == null) {
                CommonUtils.showToast("请输入您的反馈意见");
            } else {
                CommonUtils.showToast("请输入内容");
            }
            return;
        }

        // Text goes out as type "message"; the input box is cleared only later, in
        // showMessageDetail.
        presenter.sendMessage("message", content);
    }

    @Override
    public void showNotice(String notice) {
        // The notice is loaded as a URL, so it can be a page address or a javascript: call; the
        // null check covers calls after the bindings were cleared.
        if (chatHtmlWv != null) {
            chatHtmlWv.loadUrl(notice);
        }
    }

    @Override
    public void showMessageDetail(String type, String message, MessageDataBean messageBean) {
        // Echoes the sent item into the page: a MessageBean marked as the user's own (myself_tag
        // "1") and dated "刚刚" is serialized with Gson and passed to addPost.
        CommonUtils.showToast("提交成功");
        MessageBean data = new MessageBean();
        User user = DataModel.getInstance().getUser();
        // Without a user, avatar, sender id and pmid stay unset.
        if (user != null) {
            data.setAvatar(user.headPhotoUrl);
            data.setMsgfromid(user.userId);
            data.setPmid(messageBean.getPmid());
        }
        data.setMyself_tag("1");
        data.setVdateline("刚刚");
        // For type "img" the value becomes the src of an img tag, and setImageLoaded gets the same
        // JSON before addPost; for text the input is emptied and the keyboard hidden instead.
        if ("img".equals(type)) {
            data.setMessage("<img src=\"" + message + "\"/>");
            chatHtmlWv.loadUrl("javascript:setImageLoaded(" + new Gson().toJson(data) + ")");
        } else {
            data.setMessage(message);
            feedbackEt.setText("");
            hideInputMethod();
        }
        chatHtmlWv.loadUrl("javascript:addPost(" + new Gson().toJson(data) + ")");
        LogUtil.e("Gson" + new Gson().toJson(data));
    }

    /**
     * Always hides the emoji panel; the keyboard opens only when inputMethodManager has been
     * obtained and some view has focus.
     */
    private void showInputMethod() {
        faceVisible = false;
        itemEditFace.setImageResource(R.drawable.expression);
        faceLl.setVisibility(View.GONE);
        //显示软键盘
        if (inputMethodManager != null && getCurrentFocus() != null) {
            feedbackEt.setFocusableInTouchMode(true);
            feedbackEt.requestFocus();
            feedbackEt.setMaxLines(4);
            inputMethodManager.showSoftInput(feedbackEt, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_CANCELED result is dropped. The login screen reports being left without a
        // login as RESULT_OK with no data (case 102).
        if (resultCode != Activity.RESULT_CANCELED) {
            // Request codes: 1 is the camera, 10001 the Matisse picker, 102 the login screen.
            switch (requestCode) {
                case 1:
                    // The camera file is compressed through the presenter and also scanned into
                    // the media store so other apps can find it.
                    if (CommonUtils.photoFile != null && CommonUtils.photoFile.exists()) {
                        String cameraPath = CommonUtils.photoFile.getAbsolutePath();
                        presenter.compressImage(cameraPath);
                        MediaScannerConnection.scanFile(this, new String[]{cameraPath}, null, null);
                    } else {
                        CommonUtils.showToast("获取照片失败，请重试");
                    }
                    break;
                case 10001: {
                    if (data != null) {
                        List<String> images = Matisse.obtainPathResult(data);
                        // Only the first path is used, matching maxSelectable(1).
                        if (images != null && images.size() != 0) {
                            presenter.compressImage(images.get(0));
                        }
                    }
                    break;
                }
                case 102: {
                    // A login result with no data (the login screen left without logging in) closes
                    // this screen, which is not set up without a user.
                    if (data != null) {
                        // Reruns setup; initView checks for a user again and starts login once
                        // more if there is still none.
                        initView(null);
                    } else {
                        finish();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // WebView timers are paused and resumed for all WebViews in the process, so they follow
        // this activity's pause and resume.
        chatHtmlWv.onResume();
        chatHtmlWv.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onPause() {
        chatHtmlWv.onPause();
        chatHtmlWv.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clients are removed before destroy so no further callbacks reach this activity; the
        // presenter is detached only if initView created it.
        chatHtmlWv.stopLoading();
        chatHtmlWv.setWebChromeClient(null);
        chatHtmlWv.setWebViewClient(null);
        chatHtmlWv.destroy();
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    /**
     * Inner class so it can reach chatHtmlWv and message of the enclosing activity.
     */
    class ChatWebViewClient extends BaseWebViewClient {

        public ChatWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 页面加载完成后把当前用户和聊天对象的id传给页面
            if (chatHtmlWv != null && DataModel.getInstance().getUser() != null && AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(NewChatHtmlActivity.this), true)) {
                Gson gson = new Gson();
                chatHtmlWv.loadUrl("javascript:setUID(" + gson.toJson(String.valueOf(DataModel.getInstance().getUser().userId)) + "," + gson.toJson(String.valueOf(message.touid)) + ")");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);

        }

    }

    private void hideInputMethod() {
        // The manager is fetched here and kept for showInputMethod.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard alone if the user forced it open.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    //表情
    private void initFacePager() {
        // Two pages of emoji grids; each page's FaceAdapter gets its page number.
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            views.add(createFaceGrid(i));
        }
        final ViewPagerAdapter adapter = new ViewPagerAdapter(views, facePager);
        facePager.setAdapter(adapter);
        facePager.setCurrentItem(facePageIndex);
        facePager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(facePager);
        adapter.notifyDataSetChanged();
        // The panel starts hidden until the emoji button is tapped.
        faceLl.setVisibility(View.GONE);
        // Page selection keeps facePageIndex current for the grid click handler.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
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

    private View.OnTouchListener createBlockMoveListener() {
        // 拦截表情网格中的滑动事件
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_MOVE consumes drags inside the grid so it does not
                // scroll; taps pass through.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }

    private GridView createFaceGrid(int pos) {
        GridView gv = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_face_grid_view, null);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        FaceAdapter adapter = new FaceAdapter(this, pos);
        gv.setAdapter(adapter);
        gv.setOnTouchListener(createBlockMoveListener());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The cell at index FACES_PER_PAGE acts as the delete key.
                if (position == AppConstants.FACES_PER_PAGE) {
                    // 判断删除的是表情还是文字
                    int selectionStart = feedbackEt.getSelectionStart();
                    String body = feedbackEt.getText().toString();
                    // At cursor 0 nothing is deleted; tempStr runs from the character before the
                    // cursor to the end, so it equals "]" only when the cursor is right after a
                    // final "]". Example: "hi[ab]" with the cursor at 6 gives tempStr "]", the
                    // last "[" at 2, and delete(2,6) leaves "hi".
                    if (selectionStart > 0) {
                        // 截取最后一个字符
                        String tempStr = body.substring(selectionStart - 1);
                        if ("]".equals(tempStr) && body.lastIndexOf("[") >= 0) {
                            // 从最后一个]向前截取字符串
                            int start = body.lastIndexOf("[");
                            feedbackEt.getText().delete(start, selectionStart);
                        } else {
                            feedbackEt.getText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                } else {
                    // Page p and cell c map to p * FACES_PER_PAGE + c, so page 1 continues where
                    // the emoji cells of page 0 end.
                    int count = facePageIndex * AppConstants.FACES_PER_PAGE + position;
                    Bitmap widget = null;
                    // A bitmap is used only if DataModel's list is long enough; otherwise the face
                    // text is inserted as plain characters when faceTexts has that index.
                    if (DataModel.getInstance().getBitmaps().size() > count)
                        widget = DataModel.getInstance().getBitmaps().get(count);

                    if (widget != null) {
                        Bitmap bitmap = ImageUtils.scaleTo22Dp(AppContext.application, widget);
                        ImageSpan span = new ImageSpan(NewChatHtmlActivity.this, bitmap);
                        String faceTextItem = faceTexts.get(count);
                        SpannableString spannableString = new SpannableString(faceTextItem);
                        // The image span covers the text from '[' through ']', so the box shows
                        // the picture while its text stays the bracket code that the delete key
                        // removes as one unit.
                        spannableString.setSpan(span, faceTextItem.indexOf('['), faceTextItem.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int oriCursorPosition = feedbackEt.getSelectionStart();
                        // Inserting into the Editable at the cursor keeps the spans already in the
                        // box.
                        feedbackEt.getText().insert(oriCursorPosition, spannableString);
                    } else if (faceTexts.size() > count) {
                        String oriStr = feedbackEt.getText().toString();
                        int index = feedbackEt.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(oriStr);
                        stringBuilder.insert(index, faceTexts.get(count));//光标所在位置插入文字
                        feedbackEt.setText(stringBuilder.toString());
                        // The cursor is placed right after the inserted text.
                        feedbackEt.setSelection(index + faceTexts.get(count).length());
                    }
                }
            }
        });
        return gv;
    }
}
