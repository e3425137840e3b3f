/*
 * Renders each comment bean as one rich-text line: a tappable author name, an optional reply
 * connector and reply-target name, a full-width colon, then the message with bracketed emoji
 * tokens replaced by bitmaps. bindComment assembles the line, and buildMessage turns the message
 * text into spans. buildMessage wraps the whole message in a PositionSpan, which reports the row's
 * layout position to the listener set through setOnCommentClickListener. Emoji lookup depends on
 * emojiNames, a copy of AppConstants.FACE_TEXTS, sharing its order with the bitmap list held by
 * DataModel. replySpan and userName are instance fields that every bind rewrites, so their values
 * carry over between rows.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.PortalCommentModel;
import com.norvetra.ui.span.GreenShareUserSpan;
import com.norvetra.util.image.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapter2 extends BaseQuickAdapter<PortalCommentModel.DataBean.CommentBean, BaseViewHolder> {

    /**
     * Same list reference handed to the base adapter; getItemCount reads it directly, so changes
     * to the caller's list show up in the count.
     */
    private final List<PortalCommentModel.DataBean.CommentBean> comments;
    private final ArrayList<String> stringList = new ArrayList();
    private final Context context;
    private final ArrayList<String> emojiNames;

    /**
     * Receives the row position when a message is tapped; while it is null, taps on a message are
     * only logged.
     */
    private OnCommentClickListener onCommentClickListener;
    /**
     * Reply-target name carrying its user span, rebuilt on each bind; null when the comment has no
     * reply or the reply's name is empty.
     */
    private SpannableString replySpan;
    private String userName;

    public CommentAdapter2(Context context, int layoutResId, List<PortalCommentModel.DataBean.CommentBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.comments = data;
        this.emojiNames = new ArrayList<>();
        // An emoji's index in this copy of AppConstants.FACE_TEXTS selects its bitmap from
        // DataModel, so the two lists must stay in the same order.
        Collections.addAll(this.emojiNames, AppConstants.FACE_TEXTS);
    }

    @Override
    protected void convert(BaseViewHolder helper, PortalCommentModel.DataBean.CommentBean item) {
        bindComment(helper, item);

    }

    protected void bindComment(BaseViewHolder helper, PortalCommentModel.DataBean.CommentBean item) {
        if (this.comments == null && this.comments.size() == 0) {
            return;
        }
        // Cleared first because the field outlives a single bind: without this, a row with no
        // reply would append the previous row's reply name.
        this.replySpan = null;
        TextView tv = helper.getView(R.id.item_share_comment_name_tv);
        // Taps reach the name and message spans through LinkMovementMethod, while long presses go
        // to a shared listener that always reports them as handled.
        tv.setOnLongClickListener(ConsumeLongClickListener.getInstance());

        // userName is reassigned on every bind, whether or not there is a reply.
        this.userName = item.getUsername();
        if (item.getReply() != null) {
            String replyName = item.getReply().getUsername();
            if (!TextUtils.isEmpty(replyName)) {
                this.replySpan = new SpannableString(replyName);
                GreenShareUserSpan span = new GreenShareUserSpan<String>(replyName, item.getReply().getUid(), this.context);
                this.replySpan.setSpan(span, 0, replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                this.userName = item.getUsername();
            }
        } else {
            this.userName = item.getUsername();
        }

        if (this.userName != null) {
            SpannableString spannable = new SpannableString(this.userName);
            GreenShareUserSpan span1 = new GreenShareUserSpan<String>(this.userName, item.getUid(), this.context);
            spannable.setSpan(span1, 0, this.userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // setText starts the line afresh, so the appends below build on this row only: author
            // A replying to B with message m gives A, 回复, B, ：, m in that order.
            tv.setText(spannable);
            if (this.replySpan != null) {
                tv.append("回复");
                tv.append(this.replySpan);
            }
            tv.append("：");
            tv.append(buildMessage(item.getMessage(), helper.getLayoutPosition()));
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans
            // added above.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // 消费长按事件
    static boolean consumeLongClick(View view) {
        // Returning true tells Android the long press was handled, so no further long-click
        // handling runs for the view.
        return true;
    }

    /**
     * Cheap pre-check: only messages that contain both '[' and ']', anywhere and in any order, go
     * through the regex scan.
     */
    private boolean hasEmoji(String message) {
        return !TextUtils.isEmpty(message) && message.contains("[") && message.contains("]");
    }

    private SpannableStringBuilder buildMessage(String source, final int i) {
        if (source == null) {
            source = "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
        // The PositionSpan covers the whole message, so a tap anywhere on it reports position i,
        // the layout position at bind time; emoji ImageSpans are laid over parts of it afterwards.
        spannableStringBuilder.setSpan(new PositionSpan(i), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (hasEmoji(source)) {
            Bitmap bitmap = null;
            // 将 [表情名] 替换为对应的表情图片
            Matcher matcher = Pattern.compile("\\[.+?\\]").matcher(source);
            // The lazy pattern matches the shortest bracketed run: in "[a][b]" it finds "[a]" and
            // "[b]" separately rather than one token, and "[]" never matches because at least one
            // character is required.
            while (matcher.find()) {
                if (isEmojiName(matcher.group())) {
                    // A token's index in emojiNames doubles as its index into DataModel's bitmap
                    // list; if "[x]" sits at index 2, bitmap 2 is drawn.
                    int indexOf = this.emojiNames.indexOf(matcher.group());
                    try {
                        if (DataModel.getInstance().getBitmaps().size() >= indexOf - 1) {
                            bitmap = DataModel.getInstance().getBitmaps().get(indexOf);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        // The span replaces exactly the matched token: for "ab[x]" it covers
                        // offsets 2 to 5 and leaves "ab" as text.
                        spannableStringBuilder.setSpan(new ImageSpan(this.context, ImageUtils.scaleToDp(this.context, bitmap, 18)), matcher.start(), matcher.end(), 33);
                    }
                }
            }
        }
        return spannableStringBuilder;

    }

    /**
     * Exact, case-sensitive match against the copied face texts, since List.contains compares with
     * equals.
     */
    private boolean isEmojiName(String name) {
        return (this.emojiNames != null || this.emojiNames.size() >= 1) && this.emojiNames.contains(name);
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return (this.comments == null || this.comments.size() == 0) ? 0 : this.comments.size();
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public interface OnCommentClickListener {
        void onClick(int i);
    }

    /**
     * Inner class so that onClick can reach the enclosing adapter's listener field.
     */
    public class PositionSpan<T> extends ClickableSpan {
        private final int position;

        public PositionSpan(int i) {
            this.position = i;
        }

        /**
         * Left empty so the text keeps the TextView's normal paint instead of ClickableSpan's link
         * colour and underline.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
        }

        @Override
        public void onClick(View v) {
            Log.e("ShareTextViewSpan", "onClick:ShareCommentViewSpan " + this.position);

            // The listener is read at click time, so one set after the row was bound still
            // receives the tap.
            if (CommentAdapter2.this.onCommentClickListener != null) {
                CommentAdapter2.this.onCommentClickListener.onClick(this.position);
            }
        }
    }
}
