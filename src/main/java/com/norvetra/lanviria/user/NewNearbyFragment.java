/*
 * A lazily loaded list fragment that hands its RecyclerView to UserFriendPresenter. newInstance
 * stores a type and a key in the arguments, and onInitArgs reads them back. The first loadData
 * creates the presenter with those values, sets a layout manager and calls loadNearby. The
 * presenter reaches the list, the load-more view and the empty view through the getters, while the
 * show callbacks do nothing here. showHint switches the status view to its error state.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.home.search.bean.SearchManBean;
import com.norvetra.lanviria.model.NearbyModel;
import com.norvetra.lanviria.model.StarManModel;
import com.norvetra.lanviria.user.contract.NearbyContract;
import com.norvetra.lanviria.user.presenter.UserFriendPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

public class NewNearbyFragment extends BaseLazyFragment implements NearbyContract.View2 {


    public static final String ARGUMENT_KEY = "KEY";
    public static final String TYPE_KEY = "TYPE";

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    private int type;
    private String key;
    private UserFriendPresenter presenter;
    private boolean initialized = false;

    /**
     * The caller picks the type. NewNearbyManActivity passes each page index as the type and null
     * as the key.
     */
    public static NewNearbyFragment newInstance(int type, String key) {
        NewNearbyFragment fragment = new NewNearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(ARGUMENT_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shanglist;
    }

    @Override
    protected void onInitArgs() {
        // With no arguments, type stays 0 and key stays null.
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE_KEY);
            key = getArguments().getString(ARGUMENT_KEY);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // loadData may run more than once. initialized makes sure the presenter is created and the
        // first request made only once.
        if (!initialized) {
            mainMultiplestatusview.showLoading();
            initialized = true;
            initData();
        }
    }

    private void initData() {
        // The presenter takes the activity along with the type and key read from the arguments.
        presenter = new UserFriendPresenter(getActivity(), type, key);
        presenter.attachView(this);
        // The layout manager is built from the application context instead of the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.application);
        contentView.setLayoutManager(layoutManager);
        presenter.loadNearby();
        Log.d("ddd", ":  NewNearbyFragment init ");
    }

    @Override
    public void showNearby(NearbyModel nearby) {

    }

    @Override
    public void showStarMen(StarManModel molde) {

    }

    @Override
    public void showSearchMen(SearchManBean bean) {

    }

    @Override
    public void showHint(String msg) {
        // The message text is ignored; any hint shows the error state.
        mainMultiplestatusview.showError();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if loadData never ran, for example when this page was never shown.
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public RecyclerView getRecyclerView() {
        return contentView;
    }

    @Override
    public View getLoadMoreView() {
        // footView is not declared here, so it comes from the base class.
        return footView;
    }

    @Override
    public View getEmptyView() {
        // The fragment's whole root view serves as the empty view.
        return getView();
    }

}
