/*
 * Binds nearby-user recommendations into list rows showing avatar, sex icon, distance, last visit,
 * name and level, and opens UserFriendActivity when a row is tapped. The follow button reads the
 * row's follow_status to choose its icon and whether to send "add" or "del". A logged-out user is
 * sent to SmSLoginActivity instead. requestFollow posts the change through
 * ApiRequests.getFollowState and, on code 200, flips the bean's follow_status and the icon in
 * place without rebinding the row.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.NearbyModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class NearbyUserAdapter extends BaseQuickAdapter<NearbyModel.RecommendsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NearbyModel.RecommendsBean item) {
        bindItem(helper, item);
    }

    public NearbyUserAdapter(int layoutResId, List<NearbyModel.RecommendsBean> data) {
        super(layoutResId, data);
    }

    protected void bindItem(final BaseViewHolder helper, final NearbyModel.RecommendsBean item) {

        ImageLoaderHelper.displayCircle(mContext, item.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), (ImageView) helper.getView(R.id.item_iv));

        // Sex 1 and 2 each get their own icon; any other value hides the icon, so a recycled row
        // does not keep a previous user's icon.
        if (item.getSex() == 1) {
            helper.setVisible(R.id.item_sex_iv, true);
            helper.setImageResource(R.id.item_sex_iv, R.drawable.nanren);
        } else if (item.getSex() == 2) {
            helper.setVisible(R.id.item_sex_iv, true);
            helper.setImageResource(R.id.item_sex_iv, R.drawable.nvren);
        } else {
            helper.setVisible(R.id.item_sex_iv, false);
        }
        // Only the second info container is used in this list; the first is hidden on every bind.
        helper.setVisible(R.id.friend_info_container1, false);
        helper.setVisible(R.id.friend_info_container2, true);

        helper.setText(R.id.friend_distance_tv, item.getDistance());
        helper.setText(R.id.friend_time_tv, item.getLast_visit_time());
        helper.setText(R.id.friend_username_tv, item.getUsername());
        // A level of 5 shows as "LV.5".
        helper.setText(R.id.friend_grade_tv, "LV." + item.getLevel());
        // tv_gathering is shown only when agree_status is exactly 1.
        helper.setVisible(R.id.tv_gathering, item.getAgree_status() == 1);

        helper.getView(R.id.friend_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // set; Android requires that flag when starting an activity outside an Activity
                // context.
                Intent in = new Intent(AppContext.application, UserFriendActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("Uid", String.valueOf(item.getUid()));
                AppContext.application.startActivity(in);
            }
        });

        // Status 1 shows yiguanzhu, 3 shows huguanzhu, and 0, 2 or any other value shows
        // jiaguanzhu.
        if (item.getFollow_status() == 1) {
            helper.setImageResource(R.id.item_add, R.drawable.yiguanzhu);
        } else if (item.getFollow_status() == 3) {
            helper.setImageResource(R.id.item_add, R.drawable.huguanzhu);
        } else {
            helper.setImageResource(R.id.item_add, R.drawable.jiaguanzhu);
        }

        helper.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user from DataModel means nobody is logged in, and then no request is
                // sent.
                if (DataModel.getInstance().getUser() != null) {
                    // Statuses 1 and 3 send "del" and all others send "add"; the status is read at
                    // click time, so it reflects any flip made by an earlier response.
                    if (item.getFollow_status() == 1 || item.getFollow_status() == 3) {
                        NearbyUserAdapter.this.toggleFollow("del", (ImageView) helper.getView(R.id.item_add), item);
                    } else {
                        NearbyUserAdapter.this.toggleFollow("add", (ImageView) helper.getView(R.id.item_add), item);
                    }
                } else {
                    NearbyUserAdapter.this.requireLogin();
                }
            }
        });
    }

    /**
     * Shows a login prompt as a toast and opens SmSLoginActivity; the NEW_TASK flag lets this
     * start from mContext whatever kind of Context it is.
     */
    private void requireLogin() {
        CommonUtils.showToast("请先登录");
        Intent in = new Intent(mContext, SmSLoginActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(in);
    }

    /**
     * Passes the same arguments straight through to requestFollow.
     */
    private void toggleFollow(String action, ImageView item_add_btn, NearbyModel.RecommendsBean item) {
        requestFollow(action, item_add_btn, item);
    }

    private void requestFollow(final String action, final ImageView item_add, final NearbyModel.RecommendsBean item) {
        ApiRequests.getFollowState(action, String.valueOf(item.getUid())).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                onResult((HttpResult) o);

            }

            public void onResult(@io.reactivex.annotations.NonNull HttpResult result) {
                // On success 0 becomes 1, 1 becomes 0, 2 becomes 3 and 3 becomes 2, each with its
                // matching icon; any other status is left unchanged, and the action string that
                // was sent is not consulted.
                if (result.getCode() == 200) {
                    if (item.getFollow_status() == 0) {
                        item_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yiguanzhu));
                        item.setFollow_status(1);
                    } else if (item.getFollow_status() == 1) {
                        item_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaguanzhu));
                        item.setFollow_status(0);
                    } else if (item.getFollow_status() == 2) {
                        item_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huguanzhu));
                        item.setFollow_status(3);
                    } else if (item.getFollow_status() == 3) {
                        item_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaguanzhu));
                        item.setFollow_status(2);
                    }
                }
                // The server message is shown as a toast whether or not the code was 200.
                CommonUtils.showToast(result.getMessage());
            }
        });
    }

}
