/*
 * Shows one category of goods as a two-column grid with pull-to-refresh and load-more paging.
 * newInstance stores the tab position, the category id and an initial goods list in the arguments.
 * The first loadData sets up the views and creates a FullSpecialPresenter, which answers through
 * the FullSpecialView callbacks. showFullSpecial merges each page into goodsList, which the
 * adapter shares, and moves page and canLoadMore forward. A refresh restarts from page 1, and a
 * failure re-enables loading.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.misc.FullSpecialContract;
import com.norvetra.lanviria.model.FullSpecialModel;
import com.norvetra.lanviria.model.NewGoodsModel;
import com.norvetra.lanviria.persenter.FullSpecialPresenter;
import com.norvetra.lanviria.store.adapter.NewGoodsAdapter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseLazyFragment implements FullSpecialContract.FullSpecialView {

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private NewGoodsAdapter goodsAdapter;
    private List<NewGoodsModel> goodsList;
    private LoadMoreWrapper loadMoreAdapter;

    int goodsCategoryId;
    private int position;
    private boolean dataLoaded = false;
    FullSpecialPresenter presenter;
    /**
     * canLoadMore gates the load-more listener; page is the next page number to request, starting
     * at 1.
     */
    boolean canLoadMore;
    int page = 1;

    public static GoodsListFragment newInstance(int position, int goodsCategoryId, List<NewGoodsModel> list) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putInt("id", goodsCategoryId);
        args.putInt("position", position);
        // The cast requires list to be an ArrayList of Parcelable items, or it throws
        // ClassCastException.
        args.putParcelableArrayList("goods", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void onInitArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsCategoryId = arguments.getInt("id");
            position = arguments.getInt("position");
            goodsList = arguments.getParcelableArrayList("goods");
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        // Guard so the views and presenter are created only on the first loadData.
        if (!dataLoaded) {
            dataLoaded = true;
            initViews();
            initData();
        }
    }

    private void initViews() {
        mMultipleStatusView.showLoading();
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary,
                R.color.primary_dark, R.color.primary_default);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter receives goodsList itself, so the later clear and addAll in showFullSpecial
        // change what it shows once notified.
        goodsAdapter = new NewGoodsAdapter(R.layout.item_shop_add_on, goodsList);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 1.5f)));
        loadMoreAdapter = new LoadMoreWrapper<>(goodsAdapter);
        loadMoreAdapter.setLoadMoreView(footView);
        loadMoreAdapter.setOnLoadMoreListener(() -> {
            // canLoadMore is false while a page request is pending and after the last page, and
            // becomes true again when a page with a next page has arrived.
            if (canLoadMore) {
                canLoadMore = false;
                showContent();
                presenter.loadFullSpecial(goodsCategoryId, page);
            }
        });
        // Retry asks again for the current page, which is not advanced after a failure.
        mMultipleStatusView.setOnRetryClickListener(v -> {
            mMultipleStatusView.showLoading();
            presenter.loadFullSpecial(goodsCategoryId, page);
        });
        mRefreshLayout.setOnRefreshListener(() -> {
            // Refresh restarts paging; showFullSpecial then clears the old list because page is 1.
            page = 1;
            canLoadMore = true;
            // A next-page request still pending is dropped, so its late answer is not taken for
            // page 1.
            presenter.disposables.clear();
            presenter.loadFullSpecial(goodsCategoryId, page);
        });
        // swallow list touches while a refresh is running
        mRecyclerView.setOnTouchListener((v, event) -> mRefreshLayout.isRefreshing());
        mRecyclerView.setAdapter(loadMoreAdapter);
    }

    private void initData() {
        presenter = new FullSpecialPresenter();
        presenter.attachView(this);

        // Tab 0 already holds its first page from the arguments, so it skips the request and
        // starts at page 2; other tabs fetch page 1. Example: position 0 with a preloaded list
        // asks for page 2 on its first load-more.
        if (position == 0) {
            page ++;
            canLoadMore = true;
            mMultipleStatusView.showContent();
        } else {
            presenter.loadFullSpecial(goodsCategoryId, page);
        }
    }

    @Override
    public void showFullSpecial(FullSpecialModel data) {
        // Page 1 only arrives on first load or after a refresh, so old items are dropped before
        // the new ones are added.
        if (page == 1) goodsList.clear();
        List<NewGoodsModel> retList = data.getGoods_list();
        if (retList.size() != 0) {
            goodsList.addAll(retList);
        }
        loadMoreAdapter.notifyDataSetChanged();
        // Nextpage 0 marks the last page and stops paging; otherwise page advances, for example
        // from 2 to 3, and load-more is re-armed.
        if (data.getNextpage() == 0) {
            showEmpty();
            canLoadMore = false;
        } else {
            showLoading();
            canLoadMore = true;
            page++;
        }
        // An empty list after merging switches the whole screen to the empty state.
        if (goodsList.size() == 0) {
            mMultipleStatusView.showEmpty();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void resetPage() {
        mMultipleStatusView.showContent();
    }

    @Override
    public void hideProgress() {
        // On failure load-more is re-armed so the same page can be asked for again.
        canLoadMore = true;
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only after the first loadData, so a fragment destroyed earlier has
        // nothing to detach.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
