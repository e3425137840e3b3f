/*
 * Shows a paged list of footprint entries for the user and type passed in the launching intent,
 * and opens an entry's target when it is tapped. initView reads the extras, builds the views, then
 * creates the presenter and requests page 1. initViews must come first because the result
 * callbacks showFootprints and onLoadFailed use the adapters and the status view. Those callbacks
 * advance page and set loadMoreEnabled. That flag decides whether reaching the load-more footer
 * asks for the next page.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseMvpActivity;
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

public class UserFootprintActivity extends BaseMvpActivity implements FootprintContract.View2 {

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;
    /**
     * Starts true, but initViews sets it to false before the first request, so the footer cannot
     * start a second load.
     */
    private boolean loadMoreEnabled = true;
    private FootprintPresenter presenter;
    private FootprintAdapter footprintAdapter;
    private LoadMoreWrapper wrapperAdapter;
    private String userId;
    private int footprintType;
    /**
     * The next page to request: it starts at 1 and only goes up when a response reports a non-zero
     * nextpage.
     */
    private int page = 1;
    /**
     * The list backing the adapter. Each page is appended to it, so it holds every entry loaded so
     * far, in request order.
     */
    private List<FootprintModel.ListBean> footprints = new ArrayList<>();

    /**
     * The extra keys "uid" and "type" must match the ones read back in initView.
     */
    public static void start(Context context, String uid, int type) {
        Intent starter = new Intent(context, UserFootprintActivity.class);
        starter.putExtra("uid", uid);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_footprint;
    }

    @Override
    protected void initView(@Nullable Bundle saveInstanceState) {
        userId = getIntent().getStringExtra("uid");
        // When no type extra is given, the default 16 selects the own-footprints title.
        footprintType = getIntent().getIntExtra("type", 16);
        initViews();
        initPresenter();
    }

    private void initViews() {
        // type 16 shows the current user's own footprints
        if (footprintType == 16) {
            showTitleBar(true, "我的足迹");
        } else {
            showTitleBar(true, "他的足迹");
        }
        loadMoreEnabled = false;
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultipleStatusView.showLoading();
                // Retry asks for the same page again, because page only advances after a
                // successful response.
                presenter.loadFootprints(userId, page);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        footprintAdapter = new FootprintAdapter(R.layout.item_footprint, footprints);
        footprintAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // i indexes footprints directly. The cast throws ClassCastException if an entry
                // does not implement Skipable.
                SkipHelper.skipBySkipable((Skipable) footprints.get(i), UserFootprintActivity.this);
            }
        });
        // The wrapper adds a footer view, loadMoreView, which is inherited since it is not
        // declared here. It calls the listener below when that footer is reached.
        wrapperAdapter = new LoadMoreWrapper(footprintAdapter);
        wrapperAdapter.setLoadMoreView(loadMoreView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This flag stops a scroll to the end from starting a load after the last page,
                // before the first response, or while a request is in flight.
                if (loadMoreEnabled) {
                    loadMoreEnabled = false;
                    showContent();
                    presenter.loadFootprints(userId, page);
                }
            }
        });
        // The RecyclerView is given the wrapper rather than footprintAdapter, so change
        // notifications go to the wrapper.
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    private void initPresenter() {
        presenter = new FootprintPresenter();
        presenter.attachView(this);
        // Called after attachView, so the first response has a view to report to.
        presenter.loadFootprints(userId, page);
    }


    @Override
    public void showFootprints(FootprintModel data) {
        // A non-zero nextpage means more pages remain. For example, a page 1 response with
        // nextpage 2 moves page to 2 and re-enables load-more. A zero blocks further loads.
        if (data.getNextpage() != 0) {
            page++;
            loadMoreEnabled = true;
            showContent();
        } else {
            loadMoreEnabled = false;
            showEmpty();
        }
        // A null list is skipped, but page has already advanced above.
        if (data.getList() != null) {
            footprints.addAll(data.getList());
        }
        // The check uses the whole list. An empty later page therefore keeps the earlier entries
        // on screen.
        if (footprints.size() == 0) {
            mMultipleStatusView.showEmpty();
        } else {
            wrapperAdapter.notifyDataSetChanged();
            mMultipleStatusView.showContent();
        }
    }

    @Override
    public void onLoadFailed() {
        // Re-enabling load-more with page unchanged lets the next scroll to the footer retry the
        // failed page.
        loadMoreEnabled = true;
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips detaching if initPresenter never ran. Otherwise this undoes its
        // attachView.
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
