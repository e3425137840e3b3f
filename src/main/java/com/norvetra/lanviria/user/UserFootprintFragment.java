/*
 * Shows a user's paged footprint list inside a lazily loaded fragment, with the same paging rules
 * as the activity version. The user id comes from the arguments set by newInstance. Views and the
 * presenter are built only on the first loadData call, guarded by loaded, and that call also
 * requests page 1. Responses move page forward and toggle loadMoreEnabled. When the list is empty,
 * a separate empty view and text are shown rather than the status view's empty state.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Skipable;
import com.norvetra.lanviria.model.FootprintModel;
import com.norvetra.lanviria.user.contract.FootprintContract;
import com.norvetra.lanviria.user.footprint.FootprintAdapter;
import com.norvetra.lanviria.user.presenter.FootprintPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.SkipHelper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户足迹界面
 */
public class UserFootprintFragment extends BaseLazyFragment implements FootprintContract.View2 {

    /**
     * Makes setup in loadData run once, so later calls do not rebuild adapters or reset paging.
     */
    private boolean loaded = false;

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_empty)
    View mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private LoadMoreWrapper loadMoreWrapper;
    private boolean loadMoreEnabled = true;
    private String userId;
    private int page = 1;
    private List<FootprintModel.ListBean> footprints = new ArrayList<>();
    private FootprintAdapter footprintAdapter;
    private FootprintPresenter presenter;

    /**
     * The id is stored under "uid", the key onInitArgs reads.
     */
    public static UserFootprintFragment newInstance(String userId) {
        UserFootprintFragment fragment = new UserFootprintFragment();
        Bundle arguments = new Bundle();
        arguments.putString("uid", userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain msv, content_view, view_empty and tv_empty, because the binding
        // requires all four.
        return R.layout.fragment_mall_comment;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments, userId stays null and null is passed to loadFootprints.
        if (getArguments() != null) {
            userId = getArguments().getString("uid");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        com.norvetra.util.log.LogUtil.d("onFirstUserVisible");
        if (!loaded) {
            loaded = true;
            // Blocks the footer until the first response arrives.
            loadMoreEnabled = false;
            initViews();
            initPresenter();
        }
    }

    private void initViews() {
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultipleStatusView.showLoading();
                // Retries the same page, since page is unchanged after a failure.
                presenter.loadFootprints(userId, page);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        footprintAdapter = new FootprintAdapter(R.layout.item_footprint, footprints);
        footprintAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The click index is a position in footprints. The cast fails for any entry that
                // is not Skipable.
                SkipHelper.skipBySkipable((Skipable) footprints.get(i), context);
            }
        });
        loadMoreWrapper = new LoadMoreWrapper(footprintAdapter);
        // footView is inherited. The wrapper shows it as the footer that triggers the listener
        // below.
        loadMoreWrapper.setLoadMoreView(footView);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This flag blocks loads after the last page, before the first response and while
                // a request is in flight.
                if (loadMoreEnabled) {
                    loadMoreEnabled = false;
                    showContent();
                    presenter.loadFootprints(userId, page);
                }
            }
        });
        mRecyclerView.setAdapter(loadMoreWrapper);
    }

    private void initPresenter() {
        presenter = new FootprintPresenter();
        presenter.attachView(this);
        presenter.loadFootprints(userId, page);
    }


    @Override
    public void showFootprints(FootprintModel data) {
        // For example, a response with nextpage 3 after page 2 moves page to 3 and allows another
        // load. A nextpage of 0 disables load-more for good.
        if (data.getNextpage() != 0) {
            page++;
            loadMoreEnabled = true;
            showContent();
        } else {
            loadMoreEnabled = false;
            showEmpty();
        }
        if (data.getList() != null) {
            footprints.addAll(data.getList());
        }
        // The accumulated list is checked, not only this response, so earlier pages stay visible
        // after an empty last page.
        if (footprints.size() == 0) {
            mTvEmpty.setText("暂无足迹");
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // The wrapper is notified because it, not footprintAdapter, is the RecyclerView's
            // adapter.
            loadMoreWrapper.notifyDataSetChanged();
            mMultipleStatusView.showContent();
        }
    }

    @Override
    public void onLoadFailed() {
        // Allows the footer to request the same page again after the error.
        loadMoreEnabled = true;
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter exists only after the first loadData. A fragment destroyed before that has
        // nothing to detach.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
