/*
 * Shows a paged list of hot videos that is built and first requested only when the lazy base
 * fragment first calls loadData. initRecyclerView wraps an ArticleListAdapter in a load-more
 * wrapper and creates a native ad loader. fetchVideoList requests page mPage, and
 * onVideoListLoaded merges the page, advances mPage and reopens mCanLoadMore while the server
 * reports a next page. mVideoList is shared by the adapter, the click handler and NativeAdHelper,
 * so ad placeholders and videos sit in one list and adapter positions index it directly.
 */
package com.norvetra.lanviria.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.adapter.ArticleListAdapter;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.DividerItemDecoration2;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoHottestFragment extends BaseLazyFragment {

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;

    private ArticleListAdapter mAdapter;
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper mAdapterWrapper;
    /**
     * Makes setup and the first request run only on the first loadData call; later calls only
     * reach super.loadData.
     */
    private boolean mInitialized = false;
    /**
     * Next page to request; it starts at 1, and a page-1 result replaces the list instead of
     * appending to it.
     */
    private int mPage = 1;
    /**
     * Package-private so VideoHottestLoadMoreListener can read and clear it; it is false while a
     * request is in flight and after the last page.
     */
    boolean mCanLoadMore = true;
    private List<ArticleListModel.ArticleListBean> mVideoList = new ArrayList<>();
    private NativeExpressAD mAdLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.multi_recyclerview;
    }

    public static VideoHottestFragment newInstance(int position) {
        VideoHottestFragment f = new VideoHottestFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which Android restores when the fragment is recreated.
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!mInitialized) {
            mInitialized = true;
            initRecyclerView();
            requestData();
        }
    }

    private void initRecyclerView() {
        // The loading state stays until the first response switches it to content, error or empty.
        mMultipleStatusView.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration2(context, 1,
                        R.drawable.item_divider_black_5));

        mAdapter = new ArticleListAdapter(R.layout.item_video_hottest, mVideoList);
        // The RecyclerView holds the wrapper, not mAdapter, so list changes are signalled through
        // the wrapper, which also owns the footer and the load-more callback.
        mAdapterWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(mAdapter);
        mAdapterWrapper.setOnLoadMoreListener(VideoHottestLoadMoreListener.create(this));
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, NewVideoDetailHtmlActivity.class);
                // The tapped position indexes mVideoList, the same list the adapter was built on,
                // to pass that entry's id, origin and thumbnail to the detail screen.
                intent.putExtra("ARTICLE_ID", mVideoList.get(position).getId());
                intent.putExtra("origin", mVideoList.get(position).getOrigin());
                intent.putExtra("thumb", mVideoList.get(position).getThumb());
                context.startActivity(intent);
            }
        });
        mAdapterWrapper.setLoadMoreView(footView);
        mRecyclerView.setAdapter(mAdapterWrapper);
        // The ad callbacks edit mVideoList through NativeAdHelper and refresh through the wrapper,
        // so ad rows share positions with video rows.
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

    private void requestData() {
        fetchVideoList();
    }

    final void fetchVideoList() {
        // Cleared before the request so a load-more callback arriving meanwhile is ignored. It is
        // set again only by an error, a non-200 code, or a page that reports a next page.
        mCanLoadMore = false;
        ApiRequests.getHotVideos(mPage)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(HttpResult<ArticleListModel> result){
                        // Only code 200 counts as success. Any other code shows the server message
                        // and the error state, and it reopens loading so the same page can be
                        // retried.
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
                        // Collected in disposables instead of being held by this subscriber.
                        disposables.add(disposable);
                    }
                });
    }

    private void onVideoListLoaded(ArticleListModel data) {
        // Page 1 drops the old rows first, while later pages append. For example, with mPage at 3,
        // the rows of pages 1 and 2 stay and page 3 is added after them.
        if (mPage == 1) {
            mVideoList.clear();
        }
        List<ArticleListModel.ArticleListBean> videoList = data.getArticle_list();
        if (videoList != null && videoList.size() != 0) {
            // insertAd runs on the new batch before addAll, so index 5 is counted within this
            // page. If ads are enabled and 21 rows are shown, a 20-item page gets its placeholder
            // at overall row 26.
            insertAd(videoList);
            mVideoList.addAll(videoList);
            mAdapterWrapper.notifyDataSetChanged();
        }
        mRecyclerView.stopScroll();
        // A nextpage of zero or below ends paging: load-more stays off and mPage keeps its value.
        // Any positive value reopens loading and moves mPage on by one.
        if (data.getNextpage() <= 0) {
            showEmpty();//结束
            mCanLoadMore = false;
        } else {
            showLoading();
            mCanLoadMore = true;
            mPage++;
        }
        // Checked after the merge, so the empty state appears only when no rows exist at all. It
        // then overrides the content state set just before.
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
            // Batches of 5 or fewer entries get no placeholder, but ads are still requested for
            // them.
            if (videoList.size() > 5) {
                videoList.add(5, ad);
            }
            if (mAdLoader != null) {
                mAdLoader.loadAD(2);
            }
        }
    }

    @Override
    public void onDestroy() {
        NativeAdHelper.destroyAds(mVideoList);
        super.onDestroy();
    }
}
