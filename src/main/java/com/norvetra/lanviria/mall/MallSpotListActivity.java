/*
 * Shows a paged list of spots for an id and a pair of coordinates taken from the launching intent,
 * with pull-to-refresh, a load-more footer and a status view for the loading, error and empty
 * states. initView reads the extras, wires the adapter, then sends the first request.
 * requestSpotList fetches the current page, and appendSpots merges the answer into spots. The
 * refresh listener, the load-more listener and the response handler all share page, hasMore and
 * spots.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.adapter.FishSpotAdapter;
import com.norvetra.lanviria.learn.ShareDetailActivity;
import com.norvetra.lanviria.model.FishSpotModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MallSpotListActivity extends BaseMvpActivity {

  @BindView(R.id.msv) MultipleStatusView mMultipleStatusView;
  @BindView(R.id.content_view) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.rv) RecyclerView mRecyclerView;

  private FishSpotAdapter spotAdapter;
  private LoadMoreWrapper loadMoreWrapper;

  /**
   * Read once from the extras and sent unchanged with every page request.
   */
  private String spotId, latitude, longitude;
  /**
   * The next page to request; appendSpots advances it after each successful answer.
   */
  private int page = 1;
  private boolean hasMore;

  /**
   * Backing list passed to the adapter; the item click handler indexes into it.
   */
  List<FishSpotModel.ListBean> spots = new ArrayList<>();

  /**
   * The extra keys must match the ones read back in initViews.
   */
  public static void start(Context context, String id, String latitude, String longitude) {
    Intent starter = new Intent(context, MallSpotListActivity.class);
    starter.putExtra("id", id);
    starter.putExtra("latitude", latitude);
    starter.putExtra("longitude", longitude);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_refresh_list;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    // initViews must run first: it reads the extras and builds the adapter that the first
    // request fills.
    initViews();
    loadData();
  }


  private void initViews() {
    showTitleBar(true, R.string.hideout);
    spotId = getIntent().getStringExtra("id");
    latitude = getIntent().getStringExtra("latitude");
    longitude = getIntent().getStringExtra("longitude");
    mMultipleStatusView.showLoading();
    // Retry shows loading again and re-requests the same page, since page only moves on success.
    mMultipleStatusView.setOnRetryClickListener(view -> {
      mMultipleStatusView.showLoading();
      requestSpotList();
    });
    mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark,
        R.color.primary_default);
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Going back to page 1 makes appendSpots clear the old items before adding the new ones.
        // Load-more stays off until the answer, so the footer cannot ask for page 1 again.
        page = 1;
        hasMore = false;
        requestSpotList();
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(MallSpotListActivity.this));
    spotAdapter = new FishSpotAdapter(R.layout.item_fishing_spot_search, spots);
    // Positions with no entry in spots are ignored, which avoids an index error.
    spotAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
      if (spots.size() > position) {
        Intent intent = new Intent(MallSpotListActivity.this, ShareDetailActivity.class);
        intent.putExtra("TYPE_ID", spots.get(position).getSid());
        startActivity(intent);
      }
    });
    loadMoreWrapper = new LoadMoreWrapper<>(spotAdapter);
    loadMoreWrapper.setLoadMoreView(loadMoreView);
    loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // hasMore is cleared before sending, so further footer callbacks while this request is in
        // flight do not ask for the same page again.
        if (hasMore) {
          hasMore = false;
          showContent();
          requestSpotList();
        }
      }
    });
    mRecyclerView.setAdapter(loadMoreWrapper);
  }


  private void loadData() {
    requestSpotList();
  }


  final void requestSpotList() {
    ApiRequests.getFishSpot(spotId, latitude, longitude, page)
        .subscribe(new ErrorHandlingSubscriber() {
          @Override
          public void onNext(Object t) {
            onSpotResult((HttpResult) t);
          }

          public void onSpotResult(HttpResult<FishSpotModel> result) {
            mRefreshLayout.setRefreshing(false);
            // Code 200 counts as success; any other code shows the server's message and the error
            // view.
            if (result.getCode() == 200) {
              mMultipleStatusView.showContent();
              appendSpots(result.getData());
            } else {
              CommonUtils.showMessage(result.getMsg());
              mMultipleStatusView.showError();
            }
          }

          @Override
          public void onError(Throwable t) {
            mMultipleStatusView.showError();
          }

          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }
        });
  }

  private void appendSpots(FishSpotModel item) {
    // Page 1 means a first load or a refresh, so the old items are dropped before the new ones are
    // added.
    if (page == 1) {
      spots.clear();
    }
    page++;
    // Compared after the increment, so getTotal acts as a page count. With a total of 3, the first
    // answer makes page 2 and hasMore true. The third answer makes page 4, and 3 < 4 turns
    // load-more off.
    if (item.getTotal() < page) {
      hasMore = false;
      showEmpty();
    } else {
      hasMore = true;
    }
    List<FishSpotModel.ListBean> data = item.getList();
    // A null list leaves spots unchanged.
    if (data != null) {
      spots.addAll(data);
      loadMoreWrapper.notifyDataSetChanged();
    }
    // The empty view appears only when nothing has been loaded at all, not when a later page adds
    // nothing.
    if (spots.size() == 0) {
      mMultipleStatusView.showEmpty();
    }
  }
}
