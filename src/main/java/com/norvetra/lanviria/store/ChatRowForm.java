/*
 * Renders one chat message as a form row in the easeui chat list. A received message uses the form
 * layout and shows the desc of the "html" object inside its "msgtype" attribute, keeping that
 * object's url so a bubble tap opens ArticleDetailVideoSkipActivity. A sent message uses the plain
 * sent layout and shows its send status through the progress bar and status icon.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRowForm extends ChatRow{
    private TextView contentView;
    private String articleUrl;

    public ChatRowForm(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(message.direct() == Message.Direct.RECEIVE ?
                R.layout.em_row_received_form : R.layout.hd_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onUpdateView() {
        // A MessageAdapter is refreshed through its own method; any other BaseAdapter just gets
        // notifyDataSetChanged.
        if(adapter instanceof MessageAdapter){
            ((MessageAdapter) adapter).refresh();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody;
        txtBody = (EMTextMessageBody) message.getBody();
        SmileUtils.getSmiledText(context, txtBody.getMessage());
        if (message.direct() == Message.Direct.RECEIVE) {
            try {
                // Expected shape: msgtype holds an html object with url and desc. A missing
                // attribute or key is only logged, and then this method sets no text; if the url
                // was never read, articleUrl stays null and bubble taps do nothing.
                JSONObject msgType = message.getJSONObjectAttribute("msgtype");
                JSONObject jsonObject = msgType.getJSONObject("html");
                articleUrl = jsonObject.getString("url");
                String desc = jsonObject.getString("desc");
                contentView.setText(desc);
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateSendStatus();
    }

    /**
     * 更新消息发送状态
     */
    protected void updateSendStatus() {
        // Read once per call; it only matters for the in-progress state.
        boolean showProgress = UIProvider.getInstance().isShowProgress();
        // Received rows are left as they are. Sent rows register the send callback, then map
        // status to views: CREATE and FAIL show the status icon, SUCCESS hides both views, and
        // INPROGRESS hides the icon and shows the progress bar only when the provider allows it.
        if (message.direct() == Message.Direct.SEND) {
            setMessageSendCallback();
            switch (message.getStatus()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    if(showProgress){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onBubbleClick() {
        // Only rows that yielded a url react to taps; the url reaches the article screen as
        // URL_ADDRESS.
        if (!TextUtils.isEmpty(articleUrl)) {
            Intent intent = new Intent();
            intent.setClass(context, ArticleDetailVideoSkipActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("URL_ADDRESS", articleUrl);
            activity.startActivity(intent);
        }
    }
}
