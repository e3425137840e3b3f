/*
 * Binds comment rows: the message and its quote go through EmojiUtil with a face-text list built
 * once in the constructor, and the avatar, author, note and time are filled in. Each row wires
 * three tap targets. The message area navigates via SkipHelper, the avatar opens
 * UserFriendActivity for the author, and the reply button reports the comment to an optional
 * OnReplyListener set through setOnReplyListener.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.NewCommentListBean;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.text.EmojiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewCommentAdapter extends BaseQuickAdapter<NewCommentListBean.DataBean.ListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewCommentListBean.DataBean.ListBean item) {
        bindComment(helper, item);
    }

    /**
     * Filled once from AppConstants.FACE_TEXTS and passed to every emoji conversion.
     */
    private final ArrayList<String> blockedWords;
    private Context context;
    private OnReplyListener replyListener = null;

    /**
     * Callback for the reply button; this adapter passes the comment's pid as toPid, an empty
     * extra, its tid and author, plus the whole bean.
     */
    public interface OnReplyListener {
        void onReply(View view, String toPid, String extra, String tid, String author, NewCommentListBean.DataBean.ListBean item);
    }

    /**
     * Copies each entry of AppConstants.FACE_TEXTS into the list, so later reassignments within
     * that array are not seen by this adapter.
     */
    public NewCommentAdapter(Context context, int layoutResId, List<NewCommentListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.blockedWords = new ArrayList<String>();
        Collections.addAll(this.blockedWords, AppConstants.FACE_TEXTS);
    }

    protected void bindComment(BaseViewHolder helper, final NewCommentListBean.DataBean.ListBean item) {
        // The reply action and reply layout are forced visible on every bind, so a recycled row
        // never keeps them hidden.
        helper.setVisible(R.id.action_comments, true);
        helper.setText(R.id.item_message, EmojiUtil.toEmojiText(item.getMessage(), this.blockedWords));
        // The text is set before this check, so an empty message still gets a converted value, but
        // its view is hidden.
        if (CommonUtils.isNotEmpty(item.getMessage())) {
            helper.setVisible(R.id.item_message, true);
        } else {
            helper.setVisible(R.id.item_message, false);
        }
        helper.setVisible(R.id.item_reply_layout, true);
        // Only an error drawable is set; no loading placeholder is given here.
        Glide.with(context).load(item.getAvatar()).error(R.drawable.img_loading).into((ImageView) helper.getView(R.id.item_iv));
        helper.setText(R.id.item_reply_content, item.getNote());
        helper.setText(R.id.item_name, item.getAuthor());
        helper.setText(R.id.action_time, item.getDateline());
        // The quote is written into item_content only when the message is non-empty; otherwise it is cleared.
        if (CommonUtils.isNotEmpty(item.getMessage())) {
            ((TextView) helper.getView(R.id.item_content)).setText(EmojiUtil.toEmojiText(item.getQuote(), this.blockedWords));
        } else {
            ((TextView) helper.getView(R.id.item_content)).setText("");
        }

        helper.getView(R.id.message_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation target is derived from the bean by SkipHelper.toSkipBean and
                // opened with the constructor's context.
                SkipHelper.skipBySkipable(SkipHelper.toSkipBean(item), context);
            }
        });

        helper.getView(R.id.item_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the constructor's context to start the activity and sets no task flag,
                // unlike NearbyUserAdapter.
                Intent in = new Intent(AppContext.application, UserFriendActivity.class);
                in.putExtra("Uid", item.getAuthorid());
                context.startActivity(in);
            }
        });

        helper.getView(R.id.action_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (replyListener != null) {
                    replyListener.onReply(v, item.getPid(), "", item.getTid(), item.getAuthor(), item);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns the reply button into a no-op.
     */
    public void setOnReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

}
