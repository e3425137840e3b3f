/*
 * Binds reward-list entries to rows through BaseQuickAdapter. convert casts each item to
 * RateListBean and hands it to bindRewardItem. That method fills the avatar, name, time, score and
 * reason views, and makes the avatar open UserFriendActivity for that entry's uid.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.RewardListModel;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class RewardListAdapter extends BaseQuickAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a RateListBean throws ClassCastException here.
        bindRewardItem(helper, (RewardListModel.DataBean.RateListBean) item);
    }

    public RewardListAdapter(Context context, int layoutResId, List<RewardListModel.DataBean.RateListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }


    protected void bindRewardItem(BaseViewHolder helper, final RewardListModel.DataBean.RateListBean item) {
        // The avatar loads through the base adapter's mContext, while the click handler below uses
        // the context passed to the constructor.
        ImageLoaderProxy.getInstance().displayCircle((ImageView) helper.getView(R.id.shanglist_icon_rv), item.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), mContext);
        helper.setOnClickListener(R.id.shanglist_icon_rv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserFriendActivity.class);
                // Needed when context is not an Activity, since starting an activity from such a
                // context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Uid", item.getUid());
                context.startActivity(intent);
            }
        });
        helper.setText(R.id.shanglist_name_tv, item.getUsername());
        helper.setText(R.id.shanglist_time_tv, item.getDateline());
        helper.setText(R.id.shanglist_coin_tv, "钓币" + item.getScore());
        helper.setText(R.id.shanglist_content_tv, item.getReason());
    }
}
