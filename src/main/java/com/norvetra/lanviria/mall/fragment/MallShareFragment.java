/*
 * Shows a paged list of shares for the id passed as an argument, reusing the comment layout. The
 * first loadData builds the list with a load-more wrapper around DynamicShareAdapter and creates a
 * SharePresenter that requests page 1. Results arrive through showShare and showShareError.
 * mHasNextPage is cleared while a request is pending, and mPage advances only when a response
 * reports a next page. When the adapter reports a change through its callback, the whole wrapper
 * is refreshed.
 */
package com.norvetra.lanviria.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.DynamicShareBean;
import com.norvetra.lanviria.mall.contract.MallShareContract;
import com.norvetra.lanviria.mall.presenter.SharePresenter;
import com.norvetra.lanviria.model.MallShareModel;
import com.norvetra.lanviria.user.DynamicShareAdapter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/********************钓场/渔具-分享***************************/
public class MallShareFragment extends BaseLazyFragment implements MallShareContract.ShareView {
    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;
    /**
     * Placeholder shown when there are no shares, managed apart from the status view.
     */
    @BindView(R.id.view_empty)
    View mEmptyView;

    /**
     * Guards loadData so views and presenter are set up only once.
     */
    private boolean mLoaded = false;
    private boolean mHasNextPage = true;
    /**
     * Page sent with the next request; it starts at 1 and grows only on responses with a nonzero
     * nextpage.
     */
    private int mPage = 1;
    /**
     * Created with the field, so it exists before initViews hands it to the adapter; each page is
     * appended to this same list.
     */
    private List<DynamicShareBean> mShares = new ArrayList<>();
    private SharePresenter mPresenter;
    private LoadMoreWrapper mAdapter;

    private String mId;

    private DynamicShareAdapter mShareAdapter;


    public static MallShareFragment newInstance(String id){
        MallShareFragment fragment = new MallShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_comment;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null){
            mId = getArguments().getString("id");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!mLoaded) {
            mLoaded = true;
            // Cleared so the load-more listener stays idle until the first response reopens
            // paging.
            mHasNextPage = false;
            initViews();
            initPresenter();
        }
    }

    private void initViews(){
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultipleStatusView.showLoading();
                // Retry requests the current page again, since a failed call never advances mPage.
                mPresenter.loadShare(mId, mPage);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mShareAdapter = new DynamicShareAdapter(getActivity(),mShares,"VIEW_TYPE_FROM_MALL_TAG");
        mAdapter = new LoadMoreWrapper<>(mShareAdapter);
        // onChanged refreshes the whole wrapper, while per-item changes are ignored.
        mShareAdapter.setShareCallback(new DynamicShareAdapter.ShareCallback() {
            @Override
            public void onChanged() {
                Log.e("refeshData", "refeshData: ");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChanged(int pos) {}
        });
        mAdapter.setLoadMoreView(footView);
        mAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Clearing the flag before the request means further scroll events do nothing
                // until showShare or showShareError sets it back.
                if (mHasNextPage){
                    mHasNextPage = false;
                    showContent();
                    mPresenter.loadShare(mId, mPage);
                }

            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void initPresenter() {
        mPresenter = new SharePresenter();
        mPresenter.attachView(this);
        mPresenter.loadShare(mId, mPage);
    }

    @Override
    public void showShare(MallShareModel dataBean) {

        // A nonzero nextpage advances the page and reopens paging, while zero closes it; new items
        // are appended after earlier pages.
        if (dataBean.getNextpage() != 0){
            mPage++;
            mHasNextPage = true;
            showContent();
        }else{
            mHasNextPage = false;
            showEmpty();
        }
        if (dataBean.getList() != null){
            mShares.addAll(dataBean.getList());
        }

        // With no shares at all, the placeholder is made visible while the status view still
        // switches to content.
        if (mShares.size() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
            mMultipleStatusView.showContent();
        }else{
            mAdapter.notifyDataSetChanged();
            mMultipleStatusView.showContent();
        }
    }

    @Override
    public void showShareError() {
        // Reopens paging so a later load-more scroll retries the same mPage.
        mHasNextPage = true;
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if the fragment is destroyed before loadData ran.
        if (null != mPresenter){
            mPresenter.detachView();
        }
    }
}
