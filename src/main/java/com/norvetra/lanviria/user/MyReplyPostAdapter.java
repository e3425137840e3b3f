/*
 * Binds a user's posts within one thread. Each post may show the message it replied to, and both
 * texts pass through EmojiUtil with the face list loaded in the constructor.
 */
package com.norvetra.lanviria.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.MyReplyBean;
import com.norvetra.util.text.EmojiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyReplyPostAdapter extends BaseQuickAdapter<MyReplyBean.DataBean.ReplyListBean.MypostBean, BaseViewHolder> {
    /**
     * Filled once per adapter from AppConstants.FACE_TEXTS, then passed to EmojiUtil for every
     * message bound.
     */
    private final ArrayList<String> faces = new ArrayList<>();


    public MyReplyPostAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        Collections.addAll(faces, AppConstants.FACE_TEXTS);
    }


    @Override
    protected void convert(BaseViewHolder holder, MyReplyBean.DataBean.ReplyListBean.MypostBean mypost) {
        bindPost(holder, mypost);
    }


    /**
     * 绑定回复帖子数据
     */
    protected void bindPost(BaseViewHolder helper, MyReplyBean.DataBean.ReplyListBean.MypostBean mypost) {
        // The quoted block shows only when the post has a reply. Hiding it otherwise stops a
        // recycled row from keeping an earlier post's quote.
        if (mypost.getReply() != null) {
            helper.setVisible(R.id.old_root, true);
            // Username and date are joined by two spaces, so "A" and "12:00" give "A  12:00".
            helper.setText(R.id.myreply_oldm_time_tv, mypost.getReply().getUsername() + "  " + mypost.getReply().getDateline());
            EmojiUtil.showEmoji(mypost.getReply().getMessage(), faces, null, (TextView) helper.getView(R.id.myreply_oldmessage_tv));
        } else {
            helper.setVisible(R.id.old_root, false);
        }
        helper.setText(R.id.myreply_replytim_tv, mypost.getDateline());
        // The post's own text and time are bound whether or not a quote is shown.
        EmojiUtil.showEmoji(mypost.getMessage(), faces, null, (TextView) helper.getView(R.id.myreply_message_tv));
    }
}
