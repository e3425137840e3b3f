/*
 * Shows a list of nearby users by handing its RecyclerView, status view and base layout to
 * NearByManPresenter through the NearByView contract. Butter Knife fills the annotated view
 * fields. The presenter is attached in initView and detached in onDestroy.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.user.contract.NearByContract;
import com.norvetra.lanviria.user.presenter.NearByManPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

public class NearbyManActivity extends BaseMvpActivity implements NearByContract.NearByView {
    public okhttp3.Call pendingCall;

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.content_view)
    RecyclerView contentView;

    private NearByManPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shanglist;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "附近的钓友");

        // The presenter is created and attached, and the RecyclerView gets its layout manager,
        // before presenter.initView runs, so the presenter starts with a list that is ready.
        presenter = new NearByManPresenter(this);
        presenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        contentView.setLayoutManager(manager);
        presenter.initView();

    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return contentView;
    }

    @Override
    public View getLayoutView() {
        return baseView;
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class teardown runs.
        presenter.detachView();
        super.onDestroy();
    }


}
