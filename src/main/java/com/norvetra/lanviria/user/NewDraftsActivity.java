/*
 * Draft-box screen: on creation it shows a titled bar, creates a NewDraftsPresenter, attaches this
 * activity as its view and asks it to load. The presenter then reaches the status view, recycler
 * and empty view through the EmptyContract.View2 getters. onDestroy unsubscribes the presenter
 * before the base teardown.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.user.contract.EmptyContract;
import com.norvetra.lanviria.user.presenter.NewDraftsPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * 草稿箱
 */
public class NewDraftsActivity extends BaseMvpActivity implements EmptyContract.View2 {
    @BindView(R.id.content_view) RecyclerView contentView;
    @BindView(R.id.drafts_multiplestatusview) MultipleStatusView draftsMultiplestatusview;

    private NewDraftsPresenter presenter;

    @Override
    protected int getLayoutId() { return R.layout.activity_new_drafts; }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "草稿箱");

        // The presenter must be attached before loadEmpty() so it has a view to deliver results
        // to.
        presenter = new NewDraftsPresenter(this);
        presenter.attachView(this);
        presenter.loadEmpty();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() { return draftsMultiplestatusview; }

    @Override
    public RecyclerView getRecyclerView() { return contentView; }

    /**
     * The empty view handed out is loadMoreView, a field inherited from the base activity rather
     * than a view bound in this class.
     */
    @Override
    public View getEmptyView() { return loadMoreView; }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy() so the presenter is told to stop while the activity's
        // views are still bound.
        presenter.unsubscribe();
        super.onDestroy();
    }
}
