/*
 * Binds each post entry of a CommentMeBean response into one list row: it fills avatar, name, time
 * and message, then wires three tap targets. Avatar and message taps start activities through the
 * stored context. A tap on the comment button is handed to an optional CommentActionListener that
 * the host registers with setListener.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.CommentMeBean;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class CommentMeAdapter extends BaseQuickAdapter<CommentMeBean.DataBean.PostlistBean, BaseViewHolder> {
    /**
     * Context given to the constructor; it is used both for avatar loading and for startActivity
     * in the tap handlers.
     */
    private Context context;
    /**
     * Stays null until setListener is called; while null, taps on the comment button do nothing.
     */
    private CommentActionListener listener = null;


    public CommentMeAdapter(Context context, int layoutResId, List<CommentMeBean.DataBean.PostlistBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMeBean.DataBean.PostlistBean item) {

        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, final CommentMeBean.DataBean.PostlistBean postlistBean)  {

        ImageLoaderProxy.getInstance().displayCircle(((ImageView) helper.getView(R.id.item_iv)), postlistBean.getAvatar(), R.drawable.user_head, context);
        helper.setText(R.id.item_name, postlistBean.getUsername());
        helper.setText(R.id.action_time, postlistBean.getDateline());
        helper.setText(R.id.item_message, postlistBean.getMessage());

        helper.getView(R.id.item_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started from the adapter's
                // context, and it carries the poster's uid under the key "Uid".
                Intent intent = new Intent(AppContext.application, UserFriendActivity.class);
                intent.putExtra("Uid", postlistBean.getUid());
                context.startActivity(intent);
            }
        });

        helper.getView(R.id.message_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the whole row bean into a skip target and lets SkipHelper choose where to
                // navigate.
                SkipHelper.skipBySkipable(SkipHelper.toSkipBean(postlistBean), context);

            }
        });
        helper.getView(R.id.action_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps fields onto the listener's parameters: pid becomes threadId, top is always
                // the empty string, id becomes replyPostId, and the full bean is passed last.
                if (listener != null)
                    listener.onCommentAction(v, postlistBean.getPid(), "", postlistBean.getId(), postlistBean.getUsername(), postlistBean);
            }
        });
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }


    public interface CommentActionListener {
        void onCommentAction(View v, String threadId, String top, String replyPostId, String userName, CommentMeBean.DataBean.PostlistBean postbean);
    }


}
