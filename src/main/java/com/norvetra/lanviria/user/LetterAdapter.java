/*
 * Binds private-message conversation rows. Each row shows the other user's name, the message with
 * HTML markup converted, the time, an unread dot and an avatar. Taps open either the other user's
 * profile or the chat screen. Every row sits in a SwipeMenuLayout, and the adapter records these
 * so that touching one row closes the other rows' menus and pressing delete closes all of them.
 * Deleting runs in two requests: deleteLetter fetches a formhash, then removeLetter sends the
 * delete and, on code "200", drops the item and asks the hosting LetterActivity to refresh.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.LetterBean;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Context context;
    /**
     * Every SwipeMenuLayout that has been bound, each held once; closeOthers and closeAll walk
     * this list.
     */
    private List<SwipeMenuLayout> layouts = new ArrayList<>();
    private List<LetterBean.DataBean.ListBean> letters;


    public LetterAdapter(Context context, int layoutResId, List<LetterBean.DataBean.ListBean> data) {
        // The raw List cast lets the typed conversation list feed the Object item type of
        // BaseQuickAdapter; letters keeps the same list reference so removeLetter can remove from
        // it.
        super(layoutResId, (List) data);
        this.context = context;
        letters = data;
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every item is cast to ListBean, so the data list must hold only conversation beans; any
        // other type throws ClassCastException here.
        bindLetter(holder, (LetterBean.DataBean.ListBean) o);
    }


    /**
     * 绑定私信数据
     */
    protected void bindLetter(final BaseViewHolder helper, final LetterBean.DataBean.ListBean letter) {
        helper.setText(R.id.letter_username_tv, letter.getTousername());
        //给textview set text 的时候 需要过滤标签 Html.fromHtml
        if (!TextUtils.isEmpty(letter.getMessage())) {
            helper.setText(R.id.letter_message_tv, Html.fromHtml(letter.getMessage()));
        } else {
            // The text is cleared explicitly because the holder may be recycled from a row that
            // showed a message.
            helper.setText(R.id.letter_message_tv, "");
        }
        helper.setText(R.id.letter_time_tv, letter.getVdateline());
        // isnew is parsed as an integer: "2" shows the unread dot and "0" hides it, while null or
        // non-numeric text throws NumberFormatException during bind.
        if (Integer.parseInt(letter.getIsnew()) > 0) {
            helper.getView(R.id.user_message_iv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.user_message_iv).setVisibility(View.GONE);
        }
        ImageLoaderProxy.getInstance().displayCircle((ImageView) helper.getView(R.id.letter_head_cv), letter.getAvatar(), R.drawable.user_head, context);
        helper.getView(R.id.letter_head_cv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserFriendActivity.class);
                intent.putExtra("Uid", letter.getTouid());
                context.startActivity(intent);

            }
        });

        final SwipeMenuLayout layout = (SwipeMenuLayout) helper.getView(R.id.swipe_layout);
        // Rows are recycled, so the same layout is bound many times; the contains check keeps one
        // entry per layout.
        if (!layouts.contains(layout)) {
            layouts.add(layout);
        }

        helper.getView(R.id.letter_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the bean read and hides the dot at once, so a later rebind of this row
                // also shows it as read.
                letter.setIsnew("0");
                Intent intent = new Intent(context, NewChatHtmlActivity.class);
                Message message = new Message();
                message.authorid = letter.getMsgfromid();
                message.touid = letter.getTouid();
                message.username = letter.getTousername();
                intent.putExtra("Message", message);
                context.startActivity(intent);
                helper.getView(R.id.user_message_iv).setVisibility(View.GONE);
            }
        });
        helper.getView(R.id.letter_rl).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move events close every other row's swipe menu. Returning false leaves
                // the event unconsumed, so the row's click listener still fires.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        closeOthers(layout);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        helper.getView(R.id.letter_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open menus are closed before the asynchronous delete starts.
                closeAll();
                deleteLetter(letter);
            }
        });
    }

    /**
     * Deletes the conversation with letter.getTouid(). On code "200" it removes the letter from
     * the shared list and calls refreshList. The server message is toasted in both cases. context
     * must be a LetterActivity.
     */
    private void removeLetter(String str, final LetterBean.DataBean.ListBean letter) {
        ApiRequests.deleteMessages(letter.getTouid(), "pm").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object object) {
                onResult((HttpResult) object);
            }

            public void onResult(@NonNull HttpResult result) {
                if ("200".equals(result.getCode() + "")) {
                    letters.remove(letter);
                    ((LetterActivity) context).refreshList();
                }
                CommonUtils.showToast(result.getMsg());
            }
        });
    }

    /**
     * Fetches a formhash first. On status "SUCCESS" the formhash and the letter go to
     * removeLetter; otherwise the server message is toasted and nothing is deleted.
     */
    private void deleteLetter(final LetterBean.DataBean.ListBean letter) {
        ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object object) {
                onResult((FormhashModel) object);
            }

            public void onResult(@NonNull FormhashModel response) {
                if (response.getStatus().equals("SUCCESS")) {
                    removeLetter(response.getData().getFormhash(), letter);
                } else {
                    CommonUtils.showToast(response.getMessage());
                }
            }
        });
    }

    public void closeOthers(SwipeMenuLayout layout) {
        for (SwipeMenuLayout layout1 : layouts) {
            // Uses equals, so the layout passed in keeps its menu state while every other recorded
            // layout animates closed.
            if (!layout1.equals(layout)) {
                layout1.smoothCloseMenu();
            }
        }
    }

    public void closeAll() {
        for (SwipeMenuLayout layout1 : layouts) {
            layout1.smoothCloseMenu();
        }
    }
}
