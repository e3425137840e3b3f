/*
 * Shows recommended users in a RecyclerView list, each row with a gender icon, counts, level,
 * circular avatar and an action button. A row tap opens UserFriendActivity. The action button
 * either toggles the follow relation through ApiRequests.getFollowState or opens
 * NewChatHtmlActivity, and sends a signed-out user to log in first. When the row layout has a
 * swipe menu, its delete button fetches a formhash, posts an "ignore" request and removes the row
 * on success. Every bound SwipeMenuLayout is kept in swipeLayouts, so touching one row closes the
 * menus of the others, and follow changes are written back into the bean so later binds agree.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.model.CommendListModel;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.NewChatHtmlActivity;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 推荐好友列表
 */
public class RecommendFriendAdapter extends BaseQuickAdapter {

    /**
     * Used for image loading and for every startActivity call. The row and chat intents add
     * FLAG_ACTIVITY_NEW_TASK, so those also start from a non-Activity context.
     */
    private Context context;
    private List<CommendListModel.DataBean.RecommendBean> recommendList;
    private int followMode;

    /**
     * Keeps the list reference it was given, and removeRecommend removes entries from this same
     * list. If followMode is 0, every row's action button opens a chat. Any other value shows the
     * follow state.
     */
    public RecommendFriendAdapter(Context context, int layoutResId, List<CommendListModel.DataBean.RecommendBean> data, int followMode) {
        super(layoutResId, data);
        this.context = context;
        this.followMode = followMode;
        this.recommendList = data;
    }

    /**
     * Holds each distinct SwipeMenuLayout seen in bindItem. Recycled rows reuse their layout, so
     * the list grows only with the number of row views created, and it is never cleared.
     */
    private List<SwipeMenuLayout> swipeLayouts = new ArrayList<>();

    /**
     * Stays null until the adapter is attached. removeRecommend dereferences it when a delete
     * succeeds.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to RecommendBean, so the data list must hold only that type.
        bindItem(helper, (CommendListModel.DataBean.RecommendBean) item);
    }

    protected void bindItem(BaseViewHolder holder, final CommendListModel.DataBean.RecommendBean bean) {
        // Every branch sets the icon's visibility, so a recycled row never keeps the previous
        // user's gender icon. Any gender other than 1 or 2 hides it.
        if (bean.getGender() == 1) {
            holder.setVisible(R.id.item_sex_iv, true);
            holder.setImageResource(R.id.item_sex_iv, R.drawable.nanren);
        } else if (bean.getGender() == 2) {
            holder.setVisible(R.id.item_sex_iv, true);
            holder.setImageResource(R.id.item_sex_iv, R.drawable.nvren);
        } else {
            holder.setVisible(R.id.item_sex_iv, false);
        }
        holder.setText(R.id.friend_username_tv, bean.getUsername());
        // Counts are appended after fixed labels. For example, a follow_num of 12 shows as "关注
        // 12", and a level of 3 shows as "LV.3".
        holder.setText(R.id.friend_attentionNum_tv, "关注 " + bean.getFollow_num());
        holder.setText(R.id.friend_fansNum_tv, "粉丝 " + bean.getBe_follow_num());
        holder.setText(R.id.friend_postNum_tv, "发贴 " + bean.getThread_num());
        holder.setText(R.id.friend_grade_tv, "LV." + bean.getLevel());

        // getView returns null when the row layout has no swipe_layout. Such rows get no swipe
        // tracking and no delete handler.
        final SwipeMenuLayout swipeLayout = (SwipeMenuLayout) holder.getView(R.id.swipe_layout);
        if (swipeLayout != null) {
            if (!swipeLayouts.contains(swipeLayout)) {
                swipeLayouts.add(swipeLayout);
            }
            // Returns false so the touch still reaches the row's click listener. A down or move on
            // this row closes every other tracked menu, which leaves at most this one open.
            holder.getView(R.id.friend_rl).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            closeOtherMenus(swipeLayout);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            holder.getView(R.id.letter_delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes all menus before the request. The position comes from
                    // getAdapterPosition at click time, so it reflects rows removed since this
                    // bind.
                    closeAllMenus();
                    removeRecommend(bean.getUid(), holder.getAdapterPosition());
                }
            });
        }

        ImageLoaderHelper.displayCircle(context, bean.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), (ImageView) holder.getView(R.id.item_iv));
        holder.setOnClickListener(R.id.friend_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's page with the uid under the extra key "Uid".
                Intent intent = new Intent(context, UserFriendActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Uid", bean.getUid());
                context.startActivity(intent);
            }
        });

        if (followMode != 0) { // 进入页面模式 0:发送消息 1:关注
            // Only statuses "1" and "3" get their own icons. "0", "2", any other value and null
            // all fall through to jiaguanzhu, and calling equals on the literal keeps a null
            // status from throwing.
            if ("1".equals(bean.getFollow_status())) { // 0 没有关注 1 关注 2 被关注 3 互相关注
                holder.setImageResource(R.id.item_add, R.drawable.yiguanzhu);
            } else if ("3".equals(bean.getFollow_status())) {
                holder.setImageResource(R.id.item_add, R.drawable.huguanzhu);
            } else {
                holder.setImageResource(R.id.item_add, R.drawable.jiaguanzhu);
            }
        } else {
            holder.setImageResource(R.id.item_add, R.drawable.send_message);
        }

        holder.setOnClickListener(R.id.item_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user means the user is signed out. The click then only leads to
                // showLoginPrompt, with no request and no chat.
                if (DataModel.getInstance().getUser() != null) { // 已登录
                    if (followMode != 0) {
                        // Statuses other than "1" and "3" send "add", and those two send "del".
                        // For example, status "2" sends "add", and on success requestFollowChange
                        // turns it into "3".
                        if (!bean.getFollow_status().equals("1") &&
                                !bean.getFollow_status().equals("3")) {  //改变关注
                            requestFollowChange("add", holder, bean);
                        } else {
                            requestFollowChange("del", holder, bean);
                        }
                    } else { // 跳转到聊天页面
                        // The chat screen gets a Message whose authorid and touid are both the
                        // recommended user's uid, passed under the key "Message".
                        Intent intent = new Intent(context, NewChatHtmlActivity.class);
                        Message message = new Message();
                        message.username = bean.getUsername();
                        message.authorid = bean.getUid();
                        message.touid = bean.getUid();
                        intent.putExtra("Message", message);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    showLoginPrompt();
                }
            }
        });
    }

    /**
     * 提示登录
     */
    private void showLoginPrompt() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(context, SmSLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 改变关注状态
     */
    private void requestFollowChange(String type, final BaseViewHolder holder, final CommendListModel.DataBean.RecommendBean bean) {
        // type is "add" or "del", as chosen in bindItem. onNext casts each item to HttpResult
        // before handling it.
        ApiRequests.getFollowState(type, bean.getUid()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                // Only code 200 changes the icon and the bean's status, with each status mapped to
                // its counterpart. The server message is toasted for every result, whether it
                // succeeded or not. The icon is set directly on the captured holder rather than
                // through a notify call, and the bean change makes later binds match it.
                if (result.getCode() == 200) {
                    if ("0".equals(bean.getFollow_status())) {// 未关注-->已关注
                        holder.setImageResource(R.id.item_add, R.drawable.yiguanzhu);
                        bean.setFollow_status("1");
                    } else if ("1".equals(bean.getFollow_status())) {// 已关注-->未关注
                        holder.setImageResource(R.id.item_add, R.drawable.jiaguanzhu);
                        bean.setFollow_status("0");
                    } else if ("2".equals(bean.getFollow_status())) {//被关注-->互相关注
                        holder.setImageResource(R.id.item_add, R.drawable.huguanzhu);
                        bean.setFollow_status("3");
                    } else if ("3".equals(bean.getFollow_status())) {//互相关注-->被关注
                        holder.setImageResource(R.id.item_add, R.drawable.jiaguanzhu);
                        bean.setFollow_status("2");
                    }
                }
                CommonUtils.showToast(result.getMsg());
            }
        });
    }

    /**
     * 删除推荐好友
     */
    private void removeRecommend(String uid, final int position) {
        // Chains two requests. flatMap waits for the formhash, builds the body from the uid and
        // that formhash, and posts it as an "ignore" deal. The subscriber sees only the second
        // response.
        ApiRequests.getFormhash().flatMap(new io.reactivex.functions.Function<FormhashModel, io.reactivex.ObservableSource<HttpResult>>() {
            @Override
            public io.reactivex.ObservableSource<HttpResult> apply(@io.reactivex.annotations.NonNull FormhashModel formhashModel) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", uid);
                map.put("formhash", formhashModel.getData().getFormhash());
                return ApiRequests.postFriendDeal("ignore", map);
            }
        }).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@io.reactivex.annotations.NonNull HttpResult httpResult) {
                // On 200 the entry at the captured position is dropped from the list. Any other
                // code only shows the server message.
                if (httpResult.getCode() == 200) {
                    recommendList.remove(position);
                    // The list shows this adapter through a load-more wrapper, so the removal is
                    // told to the adapter the list holds.
                    recyclerView.getAdapter().notifyItemRemoved(position);
                } else {
                    CommonUtils.showToast(httpResult.getMessage());
                }
            }
        });
    }

    /**
     * Compares layouts with equals and calls smoothCloseMenu on every other tracked layout,
     * whether it is open or not.
     */
    public void closeOtherMenus(SwipeMenuLayout swipeLayout) {
        for (SwipeMenuLayout layout : swipeLayouts) {
            if (!layout.equals(swipeLayout)) {
                layout.smoothCloseMenu();
            }
        }
    }

    /**
     * Does the same as closeOtherMenus but skips none, and runs before a delete request is sent.
     */
    public void closeAllMenus() {
        for (SwipeMenuLayout layout : swipeLayouts) {
            layout.smoothCloseMenu();
        }
    }
}
