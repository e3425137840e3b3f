/*
 * Acts as the RewardListView for ShangListPresenter. initView creates and attaches the presenter,
 * gives the RecyclerView a vertical LinearLayoutManager and asks the presenter for data with
 * onLoadMore. The presenter reaches the list, the status view, and the load-more view that serves
 * as the empty view through the getters. It is detached in onDestroy before the base teardown.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.contract.RewardListContract;
import com.norvetra.lanviria.home.presenter.ShangListPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShangListActivity extends BaseMvpActivity implements RewardListContract.RewardListView {

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shanglist;
    }

    @BindView(R.id.content_view) RecyclerView contentView;

    private ShangListPresenter presenter;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "打赏记录");

        presenter = new ShangListPresenter(this);
        presenter.attachView(this);

        // The layout manager is set before loading starts so rows can be laid out as soon as data
        // arrives; a RecyclerView without one shows nothing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        contentView.setLayoutManager(layoutManager);

        presenter.onLoadMore();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return contentView;
    }

    @Override
    public View getEmptyView() {
        return loadMoreView;
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }
}
