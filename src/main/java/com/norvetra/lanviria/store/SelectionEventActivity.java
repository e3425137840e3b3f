/*
 * Shows a pull-to-refresh list backed by a RecyclerView, with a MultipleStatusView exposed to the
 * base activity. initView hands this activity to SelectionPresenterImpl as its
 * SelectionContract.SelectionView. The getters below are the view side of that contract, returning
 * the bound recycler, refresh layout and empty view.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.store.order.contract.SelectionContract;
import com.norvetra.lanviria.store.order.presenter.SelectionPresenterImpl;
import com.norvetra.ui.customview.MultipleStatusView;

public class SelectionEventActivity extends BaseMvpActivity implements SelectionContract.SelectionView {
	@BindView(R.id.rv__selection)  RecyclerView mRecyclerView;
	@BindView(R.id.msv_selection) MultipleStatusView mMultipleStatusView;
	@BindView(R.id.srl__selection) SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Receives this activity twice, through its constructor and through attachView, before
	 * initialize is called.
	 */
	private SelectionPresenterImpl presenter;

	/**
	 * Bound from msv_selection, so it is non-null only once binding has run.
	 */
	@Override public MultipleStatusView getMultipleStatusView() {
		return mMultipleStatusView;
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_selection_event;
	}

	@Override protected void initView(@Nullable Bundle savedInstanceState) {
		showTitleBar(true, "精选活动");
		// The presenter gets this view before initialize runs, so the getters must
		// already return bound views.
		this.presenter = new SelectionPresenterImpl(this);
		presenter.attachView(this);
		presenter.initialize();
	}

	/**
	 * The empty view is loadMoreView, a field inherited from the base activity and not bound in
	 * this class.
	 */
	@Override public View getEmptyView() {
		return loadMoreView;
	}

	/**
	 * Bound from rv__selection; the double underscore is part of the id.
	 */
	@Override public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	@Override public SwipeRefreshLayout getRefreshLayout() {
		return mSwipeRefreshLayout;
	}

	@Override protected void onDestroy() {
		// presenter is null if initView never ran. Otherwise it is detached before
		// super.onDestroy.
		if (null != presenter)
			presenter.detachView();
		super.onDestroy();
	}
}
