/*
 * A clickable span whose click records an analytics event and opens the friend screen for the
 * stored user id. Its empty draw override leaves the text looking like the surrounding text.
 */
package com.norvetra.ui.span;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.norvetra.lanviria.user.UserFriendActivity;
import com.umeng.analytics.MobclickAgent;

public class ShareUserSpan<T> extends ClickableSpan {

    private String uid;
    private Context context;
    /**
     * The name argument is not stored.
     */
    public ShareUserSpan(String name, String uid, Context context){
        this.context = context;
        this.uid = uid;
    }

    /**
     * Left empty, so neither ClickableSpan's default link color nor its underline is applied.
     */
    @Override
    public void updateDrawState(TextPaint ds) {

    }

    @Override
    public void onClick(View widget) {
        Log.e("ShareTextViewSpan", "onClick: ");
        // The uid is passed on as stored, without an empty check.
        startFriendActivity(uid);
    }

    private void startFriendActivity(String uid) {
        MobclickAgent.onEvent(context, "SHARE_01");
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("Uid", uid);
        context.startActivity(intent);
    }
}
