/*
 * Draws a chat row for either a visitor-track message or a text message that links to a store
 * goods page. Received rows use the generic received text layout, and sent rows use the track card
 * layout. Received goods links become an underlined blue label that opens the goods detail for the
 * id taken from the body, while other received text is shown as is. Every received row gets a long
 * press that opens ContextMenuActivity. All other rows fill the card from the visitor track.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.norvetra.lanviria.R;

public class ChatRowTrack extends ChatRow{

    ImageView pictureView;
    TextView descriptionView;
    TextView priceView;
    TextView contentText;

    String goodsUrl;

    /**
     * This holds the constructor's context, which the goods-link click uses to start the detail
     * screen.
     */
    Context trackContext;

    public ChatRowTrack(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        trackContext = context;
    }

    @Override
    protected void onInflatView() {
        int layoutId = R.layout.hd_row_received_message;
        // When a message is neither a track nor a goods link, no layout is inflated. All four view
        // lookups then return null, the receive branch of onSetUpView is skipped, and the track
        // lookup finds nothing.
        if(MessageHelper.getVisitorTrack(message) != null){
            inflater.inflate(message.direct()==Message.Direct.RECEIVE ?
                    layoutId : R.layout.em_row_sent_track, this);
        }else if(isGoodsLinkMessage(message)){
            inflater.inflate(message.direct()==Message.Direct.RECEIVE ?
                    layoutId : R.layout.em_row_sent_track, this);
        }
    }

    @Override
    protected void onFindViewById() {

        descriptionView = (TextView) findViewById(R.id.tv_description);
        priceView = (TextView) findViewById(R.id.tv_price);
        pictureView = (ImageView) findViewById(R.id.iv_picture);
        contentText = (TextView)findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

        // A null contentText sends even received messages to the track branch below.
        if (message.direct() == Message.Direct.RECEIVE && contentText != null) {

            if (isGoodsLinkMessage(message)) {
                contentText.setText("[商品链接]点击查看商品");
                contentText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                contentText.setTextColor(Color.BLUE);
                String contentNoString = txtBody.getMessage();
                // The offset 9 is the length of "goods_id=". For example, a body ending
                // "goods_id=42&key=v" gives "42&key=v", and cutting at '&' leaves "42". goodsUrl
                // therefore holds the bare id, not a URL.
                String contentNoHead = contentNoString.substring(contentNoString.indexOf("goods_id=")+9);
                if(contentNoHead.contains("&")){
                    goodsUrl = contentNoHead.substring(0,contentNoHead.indexOf("&"));
                }else{
                    goodsUrl = contentNoHead;
                }
                contentText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NewCommodityDetailActivity.start(trackContext, goodsUrl);
                    }
                });

            } else {
                contentText.setText(txtBody.getMessage());
            }
            // This is the same context-menu request as in ChatRowOrder, with the row position, the
            // TXT ordinal and request code 13.
            contentText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    activity.startActivityForResult(
                            (new Intent(activity, ContextMenuActivity.class)).putExtra(
                                    "position", position).putExtra("type",
                                    Message.Type.TXT.ordinal()),
                            13);

                    return true;
                }
            });
        } else {
            VisitorTrack track = MessageHelper.getVisitorTrack(message);
            if(track != null){
                descriptionView.setText(track.getDesc());
                priceView.setText(track.getPrice());
                String imageUrl = track.getImageUrl();
                // Unlike ChatRowOrder, an empty image URL leaves the picture view untouched
                // instead of hiding it.
                if(!TextUtils.isEmpty(imageUrl)){
                    com.bumptech.glide.Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.hd_default_image).into(pictureView);
                }
            }
        }
    }

    /**
     * Returns true only for TXT messages whose body string has either the index.php URL together
     * with control=goods, op=index and goods_id=, or the wap goods_detail URL together with
     * goods_id=. Both onInflatView and onSetUpView call it, and each call logs the body and the
     * message.
     */
    public boolean isGoodsLinkMessage(Message message){
        boolean isgoodlink = false;
        String bodyContent = message.getBody().toString();
        Log.d("CHAT_ACTIVITY_LOG",bodyContent);
        com.norvetra.util.log.LogUtil.d(message.toString());

        if(message.getType().ordinal() == Message.Type.TXT.ordinal()
                && bodyContent!=null
                && bodyContent.contains("https://www.store.example/index.php")
                && bodyContent.contains("control=goods")
                && bodyContent.contains("op=index")
                && bodyContent.contains("goods_id=")){
            isgoodlink = true;
            Log.d("CHAT_ACTIVITY_LOG  ","  return true\n" + (message.direct() == Message.Direct.RECEIVE));
        }else if(message.getType().ordinal() == Message.Type.TXT.ordinal()
                && bodyContent!=null
                && bodyContent.contains("https://www.store.example/wap/goods_detail.html")
                && bodyContent.contains("goods_id=")){
            isgoodlink = true;
        }
        return isgoodlink;
    }

}
