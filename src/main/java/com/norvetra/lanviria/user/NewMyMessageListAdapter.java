/*
 * Binds NewMyMessageBean message-category rows: an icon picked by the item's type string, a title,
 * an optional info line and an unread-count badge. A click on a row hides its badge and sends the
 * same type string to openByType. openByType maps the type to a screen: an activity for most
 * types, an H5 page for "system", and nothing for "moderate". Because the type string drives both
 * the icon in bindItem and the destination in openByType, a new type has to be added to both
 * switches.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.NewMyMessageBean;
import com.norvetra.lanviria.store.SelectionEventActivity;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;

import java.util.List;

public class NewMyMessageListAdapter extends BaseQuickAdapter<NewMyMessageBean.DataBean.MyNotelistBean, BaseViewHolder> {

    private Context context;

    public NewMyMessageListAdapter(Context context, int layoutResId, List<NewMyMessageBean.DataBean.MyNotelistBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyMessageBean.DataBean.MyNotelistBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final NewMyMessageBean.DataBean.MyNotelistBean item) {
        // A switch on a String throws NullPointerException when getType returns null. A type that
        // matches no case sets no icon, so the image view is left as it was.
        switch (item.getType()) {
            case "system":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.message_system);
                break;
            case "post":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.reply_my_icon);
                break;
            case "digg":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.message_digg);
                break;
            case "friend":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.message_friend);
                break;
            case "pm":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.message_pm);
                break;
            case "quote":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.message_quote);
                break;
            case "activity":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.selection_event);
                break;
            case "moderate":
                ((ImageView) holder.getView(R.id.nmm_letter_iv)).setImageResource(R.drawable.message_moderate);
                break;
        }

        holder.setText(R.id.nmm_letter_tv, item.getTitle());
        // Null and empty info both hide the tips line.
        if (!TextUtils.isEmpty(item.getInfo())) {
            holder.setText(R.id.nmm_letter_tips, item.getInfo());
            holder.setVisible(R.id.nmm_letter_tips, true);
        } else {
            holder.setVisible(R.id.nmm_letter_tips, false);
        }

        // isNumeric is checked first so parseInt only receives text it accepted. "3" shows a badge
        // reading "3", "0" hides it because it is not above zero, and text that isNumeric rejects
        // also hides it.
        if (CommonUtils.isNumeric(item.getNewX()) && Integer.parseInt(item.getNewX()) > 0) {
            holder.setVisible(R.id.nmm_letter_count, true);
            holder.setText(R.id.nmm_letter_count, item.getNewX());
        } else {
            holder.setVisible(R.id.nmm_letter_count, false);
        }

        holder.getView(R.id.nmm_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the view is hidden and the item's newX is left unchanged, so binding this
                // row again shows the badge again while newX stays above zero.
                holder.setVisible(R.id.nmm_letter_count, false);
                openByType(item.getType());
            }
        });
    }

    /**
     * Each case launches from the adapter's context. "moderate", and any type that matches no
     * case, does nothing.
     */
    private void openByType(String type) {
        Intent intent;
        switch (type) {
            case "pm":
                context.startActivity(new Intent(context, LetterActivity.class));
                break;

            case "post":
                // "post" opens the same LetterActivity as "pm"; the extra TYPE set to
                // "COMMENT_TYPE" is the only difference.
                intent = new Intent(context, LetterActivity.class);
                intent.putExtra("TYPE", "COMMENT_TYPE");
                context.startActivity(intent);
                break;
            case "digg":
                context.startActivity(new Intent(context, PraiseActivity.class));
                break;
            case "quote":
                context.startActivity(new Intent(context, NewUserCommentActivity.class));
                break;

            case "friend":
                context.startActivity(new Intent(context, UserFriendListActivity.class));
                break;

            case "system":
                // The page address is AppConstants.bbsAppUrl with "message/system" appended,
                // opened through SkipHelper.openH5Page.
                SkipHelper.openH5Page(context, AppConstants.bbsAppUrl + "message/system");
                break;

            case "activity":
                context.startActivity(new Intent(context, SelectionEventActivity.class));
                break;

            case "moderate":
                break;
        }
    }
}
