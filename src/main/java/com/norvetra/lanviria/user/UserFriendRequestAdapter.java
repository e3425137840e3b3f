/*
 * Binds friend-request rows and sends the user's accept or ignore choice to the server in two
 * steps. A tap on accept or ignore calls handleRequest, which first fetches a formhash through
 * ApiRequests.getFormhash. Only when that reply's status is "SUCCESS" does it pass the token to
 * addFriend or ignoreRequest, and each of those posts it with the uid through
 * ApiRequests.postFriendDeal. On success either post removes the bean from requestList and calls
 * the host's refreshList. openMenus is shared by every row's touch and delete handlers so that
 * swipe menus can be closed.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.UserFriendBean;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists incoming friend requests with accept and ignore actions, and keeps the rows' swipe menus
 * so only one stays open at a time. The context must be a UserFriendListActivity, because
 * successful actions cast it to call refreshList().
 */
public class UserFriendRequestAdapter extends BaseQuickAdapter<UserFriendBean.DataBean.RequestListBean, BaseViewHolder> {
    private Context context;
    /**
     * Every SwipeMenuLayout bound so far, each one at most once. Rows are recycled, so it holds
     * view instances, not one entry per request, and nothing removes entries.
     */
    private List<SwipeMenuLayout> openMenus;
    private ArrayList requestList;

    public UserFriendRequestAdapter(Context context, int layoutResId, List<UserFriendBean.DataBean.RequestListBean> data) {
        super(layoutResId, data);
        this.openMenus = new ArrayList();
        // Holds the very list object passed in as data, so removals here change the caller's list.
        // A List that is not an ArrayList makes this cast throw.
        this.requestList = (ArrayList) data;
        this.context = context;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, UserFriendBean.DataBean.RequestListBean item) {
        bindRequest(helper, item);
    }

    protected void bindRequest(final BaseViewHolder helper, final UserFriendBean.DataBean.RequestListBean item) {
        // Glide shows img_loading if the avatar fails to load. The view is cast to
        // CircleImageView, so the layout must use that type.
        Glide.with(this.context).load(item.getAvatar()).error(R.drawable.img_loading).into((CircleImageView) helper.getView(R.id.friend_head_cv));
        helper.setText(R.id.friend_username_tv, item.getFusername());
        helper.setText(R.id.friend_message_tv, item.getNote());
        helper.setText(R.id.friend_time_tv, item.getDateline());
        helper.getView(R.id.friend_head_cv).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent intent = new Intent(UserFriendRequestAdapter.this.mContext, UserFriendActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
                // that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The requester's fuid travels under the key "Uid".
                intent.putExtra("Uid", item.getFuid());
                UserFriendRequestAdapter.this.mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.friend_ratify_tv).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // handleRequest acts only on the exact strings "add" and "ignore".
                UserFriendRequestAdapter.this.handleRequest("add", item.getFuid(), item);
            }
        });
        final SwipeMenuLayout layout = (SwipeMenuLayout) helper.getView(R.id.swipe_layout);
        // contains uses equals, so a recycled row's layout is recorded only the first time it is
        // bound.
        if (!this.openMenus.contains(layout)) {
            this.openMenus.add(layout);
        }
        helper.getView(R.id.addfriend_letf).setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                // 0 is MotionEvent.ACTION_DOWN and 2 is ACTION_MOVE: pressing or dragging a row
                // closes every other tracked menu, so only the touched row's menu can stay open.
                switch (event.getAction()) {
                    case 0:
                    case 2:
                        UserFriendRequestAdapter.this.closeOtherMenus(layout);
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still receives
                // it.
                return false;
            }
        });
        helper.getView(R.id.addfriend_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                UserFriendRequestAdapter.this.closeAllMenus();
                UserFriendRequestAdapter.this.handleRequest("ignore", item.getFuid(), item);
            }
        });
    }

    public void closeOtherMenus(SwipeMenuLayout layout) {
        // smoothCloseMenu is called on every other tracked layout, whether or not its menu is
        // open.
        for (SwipeMenuLayout menuLayout : this.openMenus) {
            if (!menuLayout.equals(layout)) {
                menuLayout.smoothCloseMenu();
            }
        }
    }

    public void closeAllMenus() {
        for (SwipeMenuLayout menuLayout : this.openMenus) {
            menuLayout.smoothCloseMenu();
        }
    }

    /**
     * An action other than "add" or "ignore" still fetches a formhash but then does nothing more.
     * Only onNext is overridden, so errors are left to ErrorHandlingSubscriber.
     */
    public void handleRequest(final String action, final String uid, final UserFriendBean.DataBean.RequestListBean request) {
        ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object t) {
                handleResult((FormhashModel) t);
            }

            public void handleResult(@NonNull FormhashModel model) {
                // A non-SUCCESS formhash reply shows its message, and no deal request is sent.
                if (model.getStatus().equals("SUCCESS")) {
                    // This redraw happens before the deal request; the bean is removed only later,
                    // in that request's success handler.
                    UserFriendRequestAdapter.this.notifyDataSetChanged();
                    if ("add".equals(action)) {
                        UserFriendRequestAdapter.this.addFriend(uid, model.getData().getFormhash(), request);
                    } else if ("ignore".equals(action)) {
                        UserFriendRequestAdapter.this.ignoreRequest(uid, model.getData().getFormhash(), request);
                    }
                } else {
                    CommonUtils.showToast(model.getMessage());
                }
            }
        });
    }

    /**
     * Posts the uid and the fresh formhash under the "ignore" action.
     */
    private void ignoreRequest(String uid, String formhash, final UserFriendBean.DataBean.RequestListBean request) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("formhash", formhash);
        ApiRequests.postFriendDeal("ignore", params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object t) {
                handleResult((HttpResult) t);
            }

            public void handleResult(@NonNull HttpResult result) {
                // On success the request leaves requestList and the host activity recounts through
                // refreshList(); otherwise only the server message is shown.
                if (result.getStatus().equals("SUCCESS")) {
                    UserFriendRequestAdapter.this.notifyDataSetChanged();
                    CommonUtils.showToast("已忽略");
                    UserFriendRequestAdapter.this.requestList.remove(request);
                    ((UserFriendListActivity) UserFriendRequestAdapter.this.context).refreshList();
                    return;
                }
                CommonUtils.showToast(result.getMessage());
            }
        });
    }

    /**
     * Same request as ignoreRequest but with "add". On success it removes the bean and refreshes
     * the host before the toast, and calls no notifyDataSetChanged of its own.
     */
    private void addFriend(String uid, String formhash, final UserFriendBean.DataBean.RequestListBean request) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("formhash", formhash);
        ApiRequests.postFriendDeal("add", params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object t) {
                handleResult((HttpResult) t);
            }

            public void handleResult(@NonNull HttpResult result) {
                if (result.getStatus().equals("SUCCESS")) {
                    UserFriendRequestAdapter.this.requestList.remove(request);
                    ((UserFriendListActivity) UserFriendRequestAdapter.this.context).refreshList();
                    CommonUtils.showToast("添加好友成功");
                    return;
                }
                CommonUtils.showToast(result.getMessage());
            }
        });
    }
}
