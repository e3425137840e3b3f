/*
 * Binds feedback entries to list rows by setting the title, description and icon, and makes each
 * row open a chat screen. A row whose target equals "onlinechat" opens the help-desk ChatActivity
 * through an intent built with IntentBuilder. Any other target opens NewChatHtmlActivity with a
 * Message built from the entry. Activities are started from the Context passed to the constructor.
 */
package com.norvetra.lanviria.db.bean;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FeedBackModel;
import com.norvetra.lanviria.store.ChatActivity;
import com.norvetra.lanviria.store.ChatInfoFactory;
import com.norvetra.lanviria.user.NewChatHtmlActivity;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class OpinionAdapter extends BaseQuickAdapter<FeedBackModel.ListBean, BaseViewHolder> {


  /**
   * Kept for startActivity; the adapter's own mContext is used for Glide and for building intents.
   */
  private Context context;


  public OpinionAdapter(Context context, int layoutResId, List<FeedBackModel.ListBean> data) {
    super(layoutResId, data);
    this.context = context;
  }


  @Override protected void convert(BaseViewHolder helper, FeedBackModel.ListBean listBean) {
    helper.setText(R.id.opinion_title_tv, listBean.getName());
    helper.setText(R.id.opinion_message_tv, listBean.getDesc());
    // The placeholder resource comes from the helper's code 2 and is shown until the icon image
    // arrives.
    Glide.with(mContext).load(listBean.getIcon())
        .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
        .into((ImageView) helper.getView(R.id.opinion_iv));
    helper.getView(R.id.opinion_rl).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Calling equals on the constant means a null target falls through to the ordinary chat
        // branch instead of throwing.
        if ("onlinechat".equals(listBean.getTarget())) {
          //在线客服

          if (ChatClient.getInstance().isLoggedInBefore()) {//判断之前是否登陆过，true已经登陆。

            Intent intent = new IntentBuilder(mContext)
                .setTargetClass(ChatActivity.class)
                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                .setShowUserNick(true)
                .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                .build();
            context.startActivity(intent);
          }
        } else {
          //普通对话
          Intent intent = new Intent(mContext, NewChatHtmlActivity.class);
          // The entry's fid fills both authorid and touid, so the chat opens with that id on both
          // sides. Message is put in the intent as an extra, so it must be Serializable or
          // Parcelable.
          Message mess = new Message();
          mess.username = listBean.getName();
          mess.authorid = listBean.getFid();
          mess.touid = listBean.getFid();
          intent.putExtra("Message", mess);
          context.startActivity(intent);
        }
      }
    });
  }
}
