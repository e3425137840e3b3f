/*
 * newInstance stores the page type in the arguments, and onInitArgs reads it back. The presenter
 * is not made in the constructor or at view creation but in the first loadData, once the base
 * class calls it for a shown page; it then drives the list through getRecyclerView, getEmptyView,
 * getLoadMoreView and getMultipleStatusView. onDestroy detaches the presenter if it was ever
 * created.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.user.contract.MyThreadListContract;
import com.norvetra.lanviria.user.presenter.UserThreadPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;

/**
 * One page of NewThreadActivity: type 0 lists my threads, any other type my replies. Loading and
 * paging are UserThreadPresenter's; the list loads the first time the page is shown.
 */
public class MyThreadFragment extends BaseLazyFragment implements MyThreadListContract.View2 {

    /**
     * The one key shared by newInstance and onInitArgs.
     */
    public static final String ARG_TYPE = "type";

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    private int type;
    private UserThreadPresenter presenter;
    /**
     * Keeps later loadData calls, when the page is shown again, from making a second presenter and
     * reloading.
     */
    private boolean dataLoaded = false;

    public static MyThreadFragment newInstance(int type) {
        MyThreadFragment fragment = new MyThreadFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_item;
    }

    @Override
    protected void onInitArgs() {
        // With no arguments, type stays 0 and the page lists threads.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public void loadData() {
        // The base loadData runs on every call; only what follows is limited to the first one.
        super.loadData();
        if (!dataLoaded) {
            dataLoaded = true;
            contentView.setLayoutManager(new WrapperLinearLayoutManager(context));
            // Created only here, so it stays null if the page is never shown; onDestroy checks for
            // that.
            presenter = new UserThreadPresenter(context, type);
            presenter.attachView(this);
            presenter.loadThreads();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return contentView;
    }

    @Override
    public View getEmptyView() {
        return mainMultiplestatusview.getEmptyView();
    }

    @Override
    public View getLoadMoreView() {
        // footView comes from the base fragment.
        return footView;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    @Override
    public void showTitle(String title) {
        mainMultiplestatusview.showError();
    }

    @Override
    public void showMessage(String message) {
        CommonUtils.showToast(message);
    }
}
