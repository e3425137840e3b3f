/*
 * Shows recent videos whose first page arrives in the fragment arguments. onInitView builds the
 * list and copies those entries in, so fetches made through load-more start at page 2.
 * fetchVideoList and onVideoListLoaded page through the server results, and refreshData lets the
 * owner push a fresh first page by resetting mPage to 1 so the merge replaces the list. mVideoList
 * is shared by the adapter, the click handler and NativeAdHelper, so ad placeholders and videos
 * share one list and its positions.
 */
package com.norvetra.lanviria.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.HomeVideoBean;
import com.norvetra.lanviria.home.adapter.ArticleListAdapter;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.DividerItemDecoration2;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoRecentFragment extends BaseFragment {

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;

    private ArticleListAdapter mAdapter;
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper mAdapterWrapper;
    private List<ArticleListModel.ArticleListBean> mVideoList = new ArrayList<>();
    /**
     * Package-private so VideoRecentLoadMoreListener can read and clear it; false while a request
     * is in flight or after the last page.
     */
    boolean mCanLoadMore = true;
    /**
     * Set to 2 once the arguments are loaded and to 1 by refreshData; a page-1 merge clears the
     * list first.
     */
    private int mPage = 1;
    private NativeExpressAD mAdLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.multi_recyclerview;
    }

    public static VideoRecentFragment newInstance(int position, List<ArticleListModel.ArticleListBean> data) {
        VideoRecentFragment f = new VideoRecentFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("datas", (ArrayList) data);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before loadFromArguments hands it the list through setNewData.
        initRecyclerView();
        loadFromArguments();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration2(context, 1,
                        R.drawable.item_divider_black_5));

        mAdapter = new ArticleListAdapter(R.layout.item_video_hottest, mVideoList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, NewVideoDetailHtmlActivity.class);
                intent.putExtra("ARTICLE_ID", mVideoList.get(position).getId());
                intent.putExtra("origin", mVideoList.get(position).getOrigin());
                intent.putExtra("thumb", mVideoList.get(position).getThumb());
                context.startActivity(intent);
            }
        });
        mAdapterWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(mAdapter);
        mAdapterWrapper.setOnLoadMoreListener(VideoRecentLoadMoreListener.create(this));
        mAdapterWrapper.setLoadMoreView(footView);
        mRecyclerView.setAdapter(mAdapterWrapper);
        mAdLoader = NativeAdHelper.createNativeAd(getActivity(), new AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                super.onADLoaded(adList);
                NativeAdHelper.bindAds(adList, mAdapterWrapper, mVideoList);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                super.onADClosed(nativeExpressADView);
                NativeAdHelper.removeAd(nativeExpressADView, mAdapterWrapper, mVideoList);
            }
        });
    }

    // The first page comes with the arguments, so further requests start at page 2
    private void loadFromArguments() {
        // mCanLoadMore keeps its initial true, so the first load-more can fetch page 2 right away.
        mPage = 2;
        mVideoList.clear();
        ArrayList data = getArguments().getParcelableArrayList("datas");
        if (!ListUtils.isEmpty(data)) {
            // Copied so insertAd adds its placeholder to a new list, not to the one stored in the
            // arguments bundle.
            data = new ArrayList(data);
            insertAd(data);
            mVideoList.addAll(data);
        }
        mAdapter.setNewData(mVideoList);
        // With no first-page entries the list stays empty and the empty state shows.
        if (mVideoList.size() == 0) {
            mMultipleStatusView.showEmpty();
        }
    }

    final void fetchVideoList() {
        // Cleared before the request so load-more callbacks are ignored until a result or error
        // arrives.
        mCanLoadMore = false;
        ApiRequests.getHomeVideos(mPage)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HomeVideoBean) o);
                    }

                    public void handleResult(HomeVideoBean result){
                        // Only code 200 counts as success; any other code shows the server message
                        // and the error state, and reopens loading for a retry.
                        if (result.getCode() == 200) {
                            mMultipleStatusView.showContent();
                            onVideoListLoaded(result.getData());
                        } else {
                            CommonUtils.showToast(result.getMsg());
                            mMultipleStatusView.showError();
                            mCanLoadMore = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultipleStatusView.showError();
                        mCanLoadMore = true;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    private void onVideoListLoaded(HomeVideoBean.DataBean data) {
        // A null payload leaves the list, mPage and mCanLoadMore as they are.
        if (null == data) {
            return;
        }
        if (mPage == 1) {
            mVideoList.clear();
        }
        List<ArticleListModel.ArticleListBean> videoList = data.getVideo_list();
        if (videoList != null && videoList.size() != 0) {
            insertAd(videoList);
            mVideoList.addAll(videoList);
            mAdapterWrapper.notifyDataSetChanged();
        }
        mRecyclerView.stopScroll();
        // Only a nextpage of exactly 0 ends paging here. Any other value, negative ones included,
        // reopens loading and advances mPage.
        if (data.getNextpage() == 0) {
            showEmpty();//结束
            mCanLoadMore = false;
        } else {
            showLoading();
            mCanLoadMore = true;
            mPage++;
        }
        // Checked after the merge, so the empty state shows only when no rows remain at all.
        if (mVideoList.size() == 0) {
            mMultipleStatusView.showEmpty();
        }
    }

    // Puts an ad placeholder at position 5 and requests the ads to fill it
    private void insertAd(List<ArticleListModel.ArticleListBean> videoList) {
        // With ads disabled, the batch is left untouched and no ad is requested.
        if (NativeAdHelper.isAdEnabled()) {
            ArticleListModel.ArticleListBean ad = new ArticleListModel.ArticleListBean();
            ad.setAd(true);
            // Only batches of more than 5 entries get the placeholder; ads are still requested for
            // smaller ones.
            if (videoList.size() > 5) {
                videoList.add(5, ad);
            }
            if (mAdLoader != null) {
                mAdLoader.loadAD(2);
            }
        }
    }

    public void refreshData(HomeVideoBean.DataBean data) {
        // Page 1 makes onVideoListLoaded clear the list before adding the new entries; afterwards
        // mPage is 2 if the server reports more pages.
        mPage = 1;
        // Before onInitView has built the adapter, the data is dropped, though mPage is still
        // reset; onInitView later sets it to 2.
        if (mAdapter != null) {
            onVideoListLoaded(data);
        }
    }

    @Override
    public void onDestroy() {
        NativeAdHelper.destroyAds(mVideoList);
        super.onDestroy();
    }
}
