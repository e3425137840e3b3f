/*
 * Draws a chat row for a message that carries order info, choosing the layout by message
 * direction. A received message shows its text body, and a long press opens ContextMenuActivity. A
 * sent message fills an order card with description, price and picture, and a tap on the
 * description or picture opens the goods detail screen through openGoodsDetail. A status callback
 * on the message hides the send button and refreshes the adapter when sending succeeds, while the
 * send button resends the message unless it is still in progress.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.util.Log;
import com.norvetra.lanviria.R;
import com.norvetra.util.log.LogUtil;

public class ChatRowOrder extends ChatRow{

    ImageView pictureView;
    TextView descriptionView;
    TextView priceView;
    TextView contentText;
    Button sendButton;

    public ChatRowOrder(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // onFindViewById looks up ids from both layouts, so the fields that each branch of
        // onSetUpView touches must exist in the layout inflated for that direction.
        inflater.inflate(message.direct() == Message.Direct.RECEIVE ?
                        R.layout.hd_row_received_message : R.layout.em_row_sent_order,
                this);
    }

    @Override
    protected void onFindViewById() {
        descriptionView = (TextView) findViewById(R.id.tv_description);
        priceView = (TextView) findViewById(R.id.tv_price);
        pictureView = (ImageView) findViewById(R.id.iv_picture);
        contentText = (TextView) findViewById(R.id.tv_chatcontent);

        sendButton = (Button)findViewById(R.id.button_send);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {
        // The body is cast to a text body for both directions, so a message with any other body
        // type throws ClassCastException here.
        final EMTextMessageBody body = (EMTextMessageBody)message.getBody();
        if (message.direct() == Message.Direct.RECEIVE) {
            contentText.setText(body.getMessage());
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The row position and the TXT type ordinal travel as extras, and the result
                    // returns to the host activity's onActivityResult under request code 13.
                    activity.startActivityForResult(
                            (new Intent(activity, ContextMenuActivity.class)).putExtra(
                                    "position", position).putExtra("type", Message.Type.TXT.ordinal()),
                            13);
                    return true;
                }
            });

        } else {
            // A null order leaves the sent card's views as they were inflated, and no click,
            // callback or resend listeners are attached.
            OrderInfo order = MessageHelper.getOrderInfo(message);
            if(order != null) {
                descriptionView.setText(order.getDesc());
                priceView.setText(order.getPrice());
                String imageUrl = order.getImageUrl();
                String itemUrl = order.getItemUrl();
                // A null or empty image URL hides the picture; otherwise Glide loads it with disk
                // caching for all variants and shows a placeholder until it arrives.
                if(!TextUtils.isEmpty(imageUrl)) {
                    com.bumptech.glide.Glide.with(context)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.hd_default_image)
                            .into(pictureView);
                    pictureView.setVisibility(VISIBLE);
                } else {
                    pictureView.setVisibility(GONE);
                }

                descriptionView.setOnClickListener(v -> openGoodsDetail(itemUrl));

                pictureView.setOnClickListener(v -> openGoodsDetail(itemUrl));

                // Setting up the row again replaces the message's status callback, so only the
                // most recently bound row reacts to status changes.
                message.setMessageStatusCallback(new Callback() {
                    @Override
                    public void onSuccess() {
                        // The body is posted to the UI thread because it changes view visibility
                        // and the adapter.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(sendButton != null){
                                    sendButton.setVisibility(View.GONE);
                                }
                                // A MessageAdapter refreshes through its own refresh method, and
                                // any other BaseAdapter falls back to notifyDataSetChanged.
                                if(adapter instanceof MessageAdapter) {
                                    ((MessageAdapter)adapter).refresh();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e(TAG, "error:" + error);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });

                sendButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the message is INPROGRESS a tap only shows a short "sending"
                        // toast; in any other status it is handed to reSendMessage.
                        if (message.getStatus() == Message.Status.INPROGRESS) {
                            Toast.makeText(context, "发送中...", Toast.LENGTH_SHORT).show();
                        } else {
                            ChatClient.getInstance().getChat().reSendMessage(message);
                        }
                    }
                });
            }
        }

    }

    /**
     * The id is taken as everything after the first '=' in the URL and is used only when it is all
     * digits. For example, "…?goods_id=123" gives "123" and starts NewCommodityDetailActivity,
     * while "…?a=1&goods_id=5" gives "1&goods_id=5" and does nothing.
     */
    final void openGoodsDetail(String itemUrl){
        LogUtil.e(itemUrl + "setOnClickListener");
        if (!TextUtils.isEmpty(itemUrl)) {
            if(itemUrl.contains("goods_id=")){
                String number = itemUrl.substring(itemUrl.indexOf("=") + 1);
                if(number!=null&&TextUtils.isDigitsOnly(number)){
                    NewCommodityDetailActivity.start(activity,number);
                }
            }

        }
    }
}
