/*
 * Binds user search results. Each row shows a circular avatar, the username with the search
 * keyword highlighted, and a follow button whose icon and action depend on the row's
 * follow_status. Tapping the row opens UserFriendActivity. Tapping the button while logged in
 * sends an add or del follow request and, on code 200, steps follow_status and the icon locally,
 * so the row stays correct on rebind without reloading. Logged-out taps show a toast and open
 * SmSLoginActivity instead.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.search.bean.SearchManBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class SearchManAdapter extends BaseQuickAdapter<SearchManBean.UserListBean, BaseViewHolder> {

    /**
     * Only the constructor sets it, so changing the highlighted term needs a new adapter.
     */
    private String keyword = "";

    public SearchManAdapter(int layoutResId, List<SearchManBean.UserListBean> data,String key) {
        super(layoutResId, data);
        keyword = key;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SearchManBean.UserListBean userBean) {

        ImageLoaderHelper.displayCircle(mContext, userBean.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), (ImageView) holder.getView(R.id.item_iv));
        // These views of the shared friend-row layout, and the grade below, are hidden for every
        // search row.
        holder.setVisible(R.id.item_sex_iv,false);
        holder.setVisible(R.id.friend_info_container1,false);
        holder.setVisible(R.id.friend_info_container2,false);
        holder.setVisible(R.id.friend_distance_tv,false);

        holder.setVisible(R.id.friend_time_tv, false);
        // 高亮搜索关键字，文本先做 HTML 转义
        String safeKeyword = TextUtils.htmlEncode(keyword);
        // Both strings are encoded the same way, so the literal, case-sensitive match still works
        // on names containing &, < or >, and markup in a name stays plain text. Example: name
        // "A&B" with keyword "&" becomes "A<font…>&amp;</font>B".
        holder.setText(R.id.friend_username_tv, Html.fromHtml(TextUtils.htmlEncode(userBean.getUsername()).replace(safeKeyword,"<font color=\"#5B5B5B\">"+safeKeyword+"</font>")));
        holder.setVisible(R.id.friend_grade_tv, false);
        // The listener is replaced on every bind, so the captured userBean always matches the row
        // currently bound.
        holder.getView(R.id.friend_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.application, UserFriendActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Uid", userBean.getUid());
                AppContext.application.startActivity(intent);
            }
        });
        // Status "1" and "3" get the two followed icons. "0", "2", null or any other value shows
        // the add icon.
        if("1".equals(userBean.getFollow_status())){
            holder.setImageResource(R.id.item_add,R.drawable.yiguanzhu);
        }else if("3".equals(userBean.getFollow_status())) {
            holder.setImageResource(R.id.item_add,R.drawable.huguanzhu);
        }else{
            holder.setImageResource(R.id.item_add,R.drawable.jiaguanzhu);
        }
        holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataModel.getInstance().getUser() != null) {
                    // Status is read at tap time, so after a successful toggle the next tap sends
                    // the opposite request. "1" or "3" sends del; every other value sends add, for
                    // example "2".
                    if("1".equals(userBean.getFollow_status()) || "3".equals(userBean.getFollow_status())){
                        toggleFollow("del", (ImageView)holder.getView(R.id.item_add), userBean);
                    }else{
                        toggleFollow("add", (ImageView) holder.getView(R.id.item_add), userBean);
                    }
                } else {
                    requireLogin();
                }
            }
        });
    }
    private void requireLogin() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(mContext, SmSLoginActivity.class);
        // The flag is needed because mContext may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Passes its arguments unchanged to requestFollow.
     */
    private void toggleFollow(String type, ImageView v, SearchManBean.UserListBean userBean) {
        requestFollow(type, v, userBean);
    }
    private void requestFollow(final String type, final ImageView v, final SearchManBean.UserListBean userBean) {
        // The type ("add" or "del") and the target uid go to getFollowState, and the result
        // arrives in onNext.
        ApiRequests.getFollowState(type, userBean.getUid()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object data) {
                handleResult((HttpResult) data);
            }



            public void handleResult(@NonNull HttpResult data) {
                // On success the status steps in pairs, 0↔1 and 2↔3. For example, "2" after add
                // becomes "3" with huguanzhu, and "3" after del becomes "2" with jiaguanzhu. Other
                // values change nothing, and on failure both icon and status stay as they were.
                if (data.getCode() == 200) {
                    // 关注
                    if ("0".equals(userBean.getFollow_status())) {
                        v.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yiguanzhu));
                        userBean.setFollow_status("1");
                    } else if ("1".equals(userBean.getFollow_status())) {
                        v.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaguanzhu));
                        userBean.setFollow_status("0");
                    } else if ("2".equals(userBean.getFollow_status())) {
                        v.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huguanzhu));
                        userBean.setFollow_status("3");
                    } else if ("3".equals(userBean.getFollow_status())) {
                        v.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaguanzhu));
                        userBean.setFollow_status("2");
                    }

                }
                // The server message is shown for both success and failure codes. Transport errors
                // go to ErrorHandlingSubscriber's own onError instead, since it is not overridden
                // here.
                CommonUtils.showToast(data.getMessage());
            }
        });
    }
}
