/*
 * Binds PraiseBean list entries into rows with an avatar, author name, time, note and message, and
 * gives each row two click targets. A tap on the avatar opens UserFriendActivity with the item's
 * author id under the extra "Uid". A tap on the row converts the item with SkipHelper.toSkipBean
 * and lets SkipHelper.skipBySkipable choose where to go.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.PraiseBean;
import com.norvetra.util.common.SkipHelper;

import java.util.List;

public class PraiseAdapter extends BaseQuickAdapter<PraiseBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public PraiseAdapter(Context context, int layoutResId, List<PraiseBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseBean.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final PraiseBean.DataBean.ListBean item) {
        // Only an error drawable is given here, with no placeholder, unlike the picture loads in
        // the other adapters.
        Glide.with(context).load(item.getAvatar()).error(R.drawable.img_loading)
                .into((ImageView) holder.getView(R.id.praise_icon_rv));
        holder.setText(R.id.praise_name_tv, item.getAuthor());
        holder.setText(R.id.praise_time_tv, item.getDateline());
        holder.setText(R.id.praise_state_tv, item.getNote());
        holder.setText(R.id.praise_des_tv,item.getMessage());

        // Both listeners are set again on every bind so that they capture the current item and not
        // the one a reused row view showed before.
        holder.getView(R.id.praise_icon_rv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, UserFriendActivity.class).putExtra("Uid",item.getAuthorid()));
            }
        });

        holder.getView(R.id. praise_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.skipBySkipable(SkipHelper.toSkipBean(item), context);
            }
        });
    }
}
