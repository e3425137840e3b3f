/*
 * Shows a paged list of comments for the item whose id and shop flag arrive as fragment arguments.
 * On the first loadData it builds the list with a load-more wrapper and creates a CommentPresenter
 * that requests page 1. The presenter answers through showComment or showCommentError. mPage and
 * mHasNextPage together gate paging: the flag is cleared before each request, so scrolling cannot
 * start a second request until a response arrives, and mPage only advances when the server reports
 * a next page. The presenter is detached in onDestroy.
 */
package com.norvetra.lanviria.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.mall.adapter.CommentAdapter;
import com.norvetra.lanviria.mall.contract.MallCommentContract;
import com.norvetra.lanviria.mall.presenter.CommentPresenter;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.ui.customview.MultipleStatusView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/*************************评论*****************************/
public class MallCommentFragment extends BaseLazyFragment implements MallCommentContract.CommentView {
    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;

    /**
     * Guards loadData so views and presenter are set up only once, even if loadData runs again.
     */
    private boolean mLoaded = false;
    /**
     * True only while another page may be requested; it is cleared while a request is pending.
     */
    private boolean mHasNextPage = true;
    /**
     * Page number sent with the next request; starts at 1 and grows by one per response whose
     * nextpage is nonzero.
     */
    private int mPage = 1;
    private CommentPresenter mPresenter;
    private CommentAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; each page is appended here and the wrapper is notified,
     * so the list must not be replaced after initViews.
     */
    private List<MallCommentModel.ListBean> mComments;

    private LoadMoreWrapper mCommentWrapper;

    private String mId;
    private boolean mIsShop;

    /**
     * Stores id and is_shop in the arguments bundle under the keys that onInitArgs reads back.
     */
    public static MallCommentFragment newInstance(String id, boolean isShop){
        MallCommentFragment fragment = new MallCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("is_shop", isShop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_comment;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments, mId stays null and mIsShop stays false, and those values are still
        // sent with every request.
        if (getArguments() != null){
            mId = getArguments().getString("id");
            mIsShop = getArguments().getBoolean("is_shop");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!mLoaded) {
            mLoaded = true;
            // Cleared so the load-more listener does nothing until the first response sets it
            // again.
            mHasNextPage = false;
            // Views come first because the presenter's first request calls back into showComment,
            // which uses mComments and mCommentWrapper.
            initViews();
            initPresenter();
        }
    }

    private void initViews(){
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current mPage again, since a failed call never advances it.
                mMultipleStatusView.showLoading();
                mPresenter.toggleLike(mId, mIsShop,mPage);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mComments = new ArrayList<>();
        mAdapter = new CommentAdapter(R.layout.item_mall_comment, mComments);
        mCommentWrapper = new LoadMoreWrapper<>(mAdapter);
        mCommentWrapper.setLoadMoreView(footView);
        mCommentWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 1 returns with a nonzero nextpage, so mPage is 2 and the flag is
                // true. The first scroll to the end clears the flag and requests page 2, and later
                // scroll events are ignored until showComment or showCommentError sets the flag
                // back.
                if (mHasNextPage){
                    mHasNextPage = false;
                    showContent();
                    mPresenter.toggleLike(mId, mIsShop, mPage);
                }

            }
        });

        mRecyclerView.setAdapter(mCommentWrapper);
    }

    private void initPresenter() {
        mPresenter = new CommentPresenter();
        mPresenter.attachView(this);
        mPresenter.toggleLike(mId, mIsShop, mPage);
    }

    @Override
    public void showComment(MallCommentModel dataBean) {
        if (dataBean.getNextpage() != 0){
            mPage++;
            mHasNextPage = true;
            showContent();
        }else{
            mHasNextPage = false;
            showEmpty();
        }
        if (dataBean.getList() != null){
            mComments.addAll(dataBean.getList());
        }

        if (mComments.size() == 0){
            mMultipleStatusView.showEmpty();
        }else{
            mCommentWrapper.notifyDataSetChanged();
            mMultipleStatusView.showContent();
        }
    }

    @Override
    public void showCommentError() {
        // Reset to true so a later load-more scroll retries the same mPage.
        mHasNextPage = true;
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if the fragment is destroyed before loadData ever ran.
        if (null != mPresenter){
            mPresenter.detachView();
        }
    }
}
