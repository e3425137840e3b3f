/*
 * A clickable span that tints its text with a green color resource. On click it opens the friend
 * screen for the stored user id and records an analytics event, and it does nothing when the id is
 * null or empty.
 */
package com.norvetra.ui.span;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.umeng.analytics.MobclickAgent;

public class GreenShareUserSpan<T> extends ClickableSpan {

    private String uid;
    private Context context;
    /**
     * The name argument is not stored; the context serves both the color lookup and starting the
     * activity.
     */
    public GreenShareUserSpan(String name, String uid, Context context){
        this.context = context;
        this.uid = uid;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.dynamic_share_text_green));
    }

    @Override
    public void onClick(View widget) {
        Log.e("ShareTextViewSpan", "onClick: ");
        if(!TextUtils.isEmpty(uid)){
            startFriendActivity(uid);
        }
    }

    /**
     * The Intent carries no new-task flag, so the stored context has to be one that can start
     * activities directly.
     */
    private void startFriendActivity(String uid) {
        MobclickAgent.onEvent(context, "SHARE_01");
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("Uid", uid);
        context.startActivity(intent);
    }
}
