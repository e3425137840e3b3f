/*
 * Shows the signed-in user's incoming friend requests in a list. initView first checks login
 * through AppUpdater and returns early if that fails. Otherwise it builds a fresh list and an
 * adapter wrapped in LoadMoreWrapper, attaches a FriendsPresenter and asks it to load. The
 * presenter delivers results to showFriends, which either appends to the shared list or shows the
 * empty state. A result for request code 102 runs initView again if it carries data, and finishes
 * the activity if it does not.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.UserFriendBean;
import com.norvetra.lanviria.user.contract.UserFriendContract;
import com.norvetra.lanviria.user.presenter.FriendsPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class UserFriendListActivity extends BaseMvpActivity implements UserFriendContract.View2 {

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    private FriendsPresenter presenter;

    private LoadMoreWrapper adapter;
    /**
     * Shared with the request adapter; showFriends adds into it and then notifies the wrapper.
     */
    private ArrayList<UserFriendBean.DataBean.RequestListBean> requestList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shanglist;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Without a login the method returns before any setup, which leaves adapter and presenter
        // null.
        if (!AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), true)) return;
        showTitleBar(true, R.string.friend_apply);
        mainMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        contentView.setLayoutManager(layoutManager);
        // A new list and adapter are built on each call, because onActivityResult can run
        // initView again.
        requestList = new ArrayList<>();
        adapter = new LoadMoreWrapper<>(new UserFriendRequestAdapter(this, R.layout.item_user_addfriend, requestList));
        adapter.setLoadMoreView(loadMoreView);
        showEmpty();
        contentView.setAdapter(adapter);
        presenter = new FriendsPresenter(this);
        presenter.attachView(this);
        presenter.loadFriends();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    public void refreshList() {
        // Notifying the wrapper also updates the inner request adapter it wraps.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFriends(UserFriendBean data) {
        List<UserFriendBean.DataBean.RequestListBean> request_list = data.getData().getRequest_list();
        // A null or empty list switches the status view to its empty state and leaves the adapter
        // untouched.
        if (request_list != null && request_list.size() > 0) {
            requestList.addAll(request_list);
            adapter.notifyDataSetChanged();
        } else {
            mainMultiplestatusview.showEmpty();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored.
        if (resultCode == RESULT_CANCELED)
            return;
        // Only request code 102 is handled; any other code passes through with no effect.
        switch (requestCode) {
            case 102:
                if (data != null) {
                    initView(null);
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if initView returned at the login check.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
