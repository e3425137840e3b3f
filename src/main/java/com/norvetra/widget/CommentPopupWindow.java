/*
 * A bottom-anchored comment input popup whose constructor does all the work: it inflates the
 * layout, wires the cancel and send buttons, focuses the text field, requests the soft keyboard
 * and shows the window. Building an instance therefore puts it on screen at once, so
 * setOnCommentSendListener can only run after the popup is visible. The button listeners reach
 * back into this class through dismissIfNotFinishing and the package-visible commentSendListener
 * field. A text watcher recolours the send button as the field moves between empty and non-empty.
 */
package com.norvetra.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;

public class CommentPopupWindow extends PopupWindow {

    private final Activity activity;

    private final String replyName;

//    replyName 不为空时，输入框提示为 @回复 replyName

    OnCommentSendListener commentSendListener;




    private final InputMethodManager inputMethodManager;

    public CommentPopupWindow(Activity activity, String replyName) {

        this.activity = activity;
        this.replyName = replyName;
        // Must be assigned before initViews, which calls showSoftInput on it.
        inputMethodManager = (InputMethodManager) this.activity .getSystemService(Context.INPUT_METHOD_SERVICE);

        initViews();

    };


    private void initViews() {


        // Inflated without a parent, so the layout root's own size attributes are not applied;
        // setWidth and setHeight below decide the size instead.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_video_comment_window, null);
        setContentView(contentView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
//      设置背景，使外部触摸事件能关闭弹窗
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable is required so the EditText inside the popup can take keyboard input.
        setFocusable(true);

        final EditText editText = (EditText) contentView.findViewById(R.id.item_edit);
        final TextView sendView = (TextView) contentView.findViewById(R.id.item_send);
        TextView cancelView = (TextView) contentView.findViewById(R.id.item_cancel);

        // The hint is set only for a non-null, non-empty name; for example, "A" gives "@回复 A:".
        if (! TextUtils.isEmpty(replyName)  ){
            editText.setHint("@回复 "+replyName + ":");
        }

        cancelView.setOnClickListener(CancelClickListener.create(this));
        sendView.setOnClickListener(SendClickListener.create(this,editText));

        editText.setFocusable(true);
        editText.requestFocus();

        setInputMethodMode(INPUT_METHOD_NEEDED);
        // Resize mode lets the window shrink so the bottom-anchored popup stays above the
        // keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

//      显示在底部
        showAtLocation(CommonUtils.getRootView(activity), Gravity.BOTTOM, 0, 0);

        // This fetches the same input service a second time; toggleSoftInput switches the
        // keyboard's visibility now that the popup window is attached.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

//      根据输入内容切换发送按钮颜色
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any single character selects itemSend, and clearing back to zero length restores
                // itemSendNull; before the first edit, the colour comes from the layout.
                if (editText.getText().toString().length()>0){

                    sendView.setTextColor(activity.getResources().getColor(R.color.itemSend));

                }else{

                    sendView.setTextColor(activity.getResources().getColor(R.color.itemSendNull));

                }
            }
        });

    }

    /**
     * Shared by both button listeners; it skips dismiss while the activity is finishing.
     */
    final void dismissIfNotFinishing() {

        if (!activity.isFinishing()) {
            dismiss();
        }
    }

    public void setOnCommentSendListener(OnCommentSendListener listener) {
        commentSendListener = listener;
    }


    public interface OnCommentSendListener {

        /**
         * Called by SendClickListener only with non-empty text, after the popup has been asked to
         * close.
         */
        void onCommentSend(String comment);
    }
}
