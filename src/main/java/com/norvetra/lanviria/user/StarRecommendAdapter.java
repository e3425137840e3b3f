/*
 * Binds recommended-user rows. Each row gets a circular avatar, a sex icon, an optional city, last
 * visit time, name, level, thread and follower counts, and a tap that opens UserFriendActivity for
 * the uid. locationMode is read in every bind, so changing it through setLocationMode affects only
 * rows bound afterwards; visible rows keep their old state until they are rebound.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.StarManModel;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class StarRecommendAdapter extends BaseQuickAdapter<StarManModel.RecommendsBean, BaseViewHolder> {


    /**
     * 0 hides the location views on every row; any other value shows them when the row has a city.
     */
    private int locationMode;

    public StarRecommendAdapter(int layoutResId, List<StarManModel.RecommendsBean> data) {
        super(layoutResId, data);
    }

    public void setLocationMode(int type) {
        locationMode = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StarManModel.RecommendsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final StarManModel.RecommendsBean item) {

        ImageLoaderHelper.displayCircle(AppContext.application, item.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), (ImageView) helper.getView(R.id.item_iv));
        // Sex 1 and 2 pick the two icons, and any other value hides the icon. Every branch sets
        // visibility, so recycled rows are reset.
        if (item.getSex() == 1) {
            helper.setVisible(R.id.item_sex_iv, true);
            helper.setImageResource(R.id.item_sex_iv,R.drawable.nanren);
        } else if (item.getSex() == 2) {
            helper.setVisible(R.id.item_sex_iv, true);
            helper.setImageResource(R.id.item_sex_iv,R.drawable.nvren);
        } else {
            helper.setVisible(R.id.item_sex_iv, false);
        }
        helper.setVisible(R.id.friend_info_container1, false);
        helper.setVisible(R.id.friend_info_container2, true);
        if (locationMode == 0) {
            helper.setVisible(R.id.iv_location, false);
            helper.setVisible(R.id.friend_distance_tv, false);
        } else {
            // TextUtils.isEmpty treats null and "" alike, so a missing city hides both the pin and
            // the text.
            if (TextUtils.isEmpty(item.getCity())) {
                helper.setVisible(R.id.iv_location, false);
                helper.setVisible(R.id.friend_distance_tv, false);
            } else {
                helper.setVisible(R.id.iv_location, true);
                helper.setVisible(R.id.friend_distance_tv, true);
                helper.setText(R.id.friend_distance_tv, item.getCity());
            }
        }
        helper.setText(R.id.friend_time_tv, item.getLast_visit_time());
        helper.setText(R.id.friend_username_tv, item.getUsername());
        // The level gets a prefix; for example, level 5 shows "LV.5".
        helper.setText(R.id.friend_grade_tv, "LV." + item.getLevel());
        helper.getView(R.id.friend_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.application, UserFriendActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The uid goes under "Uid" in its String form, the same key SearchManAdapter uses.
                // NEW_TASK is needed because the start comes from the application context.
                intent.putExtra("Uid", String.valueOf(item.getUid()));
                AppContext.application.startActivity(intent);
            }
        });

        helper.setVisible(R.id.ll_star_follow,true); //显示关注设置信息
        // The follow button is hidden, so these rows show only the follow counts.
        helper.setVisible(R.id.item_add,false);
        // The "" + prefix turns the numbers into text. An int passed to setText would be taken as
        // a string resource id.
        helper.setText(R.id.tv_thread_num,""+item.getThreads());
        helper.setText(R.id.tv_follow_num,""+item.getFollower());

    }


}
