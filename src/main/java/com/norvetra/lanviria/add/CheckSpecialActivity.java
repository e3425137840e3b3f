/*
 * Loads pages of images into a two-column grid and returns the one the user taps under
 * EXTRA_RETURN. pageNo and hasNextPage are shared by the pull-to-refresh, retry and load-more
 * handlers and by showSpecialImg: a page answer replaces the list when pageNo is 1, appends
 * otherwise, and advances pageNo while the server reports a next page. Load-more clears
 * hasNextPage while its request is in flight, so it starts at most one request at a time.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.contract.SpecialImgContract;
import com.norvetra.lanviria.add.presenter.SpecialImgPresenterImpl;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.ui.customview.DrawableItemDecoration;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.ui.ListUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;

/**
 * 获取镇楼图后带回数据
 */
public class CheckSpecialActivity extends BaseMvpActivity implements SpecialImgContract.SpecialImgView {
  public static final String EXTRA_RETURN = "RETURN";

  SpecialImgPresenterImpl presenter;
  LoadMoreWrapper wrapperAdapter;
  SpecialImgAdapter imgAdapter;

  ArrayList<SpecialImgBean.SpecialImg> imgList = new ArrayList<>();
  SpecialImgBean.SpecialImg selectedImg;
  /**
   * Next page to request; showSpecialImg increments it, so after page 1 arrives it is 2.
   */
  int pageNo = 1;
  /**
   * Gate for load-more; it is false while a request is pending.
   */
  boolean hasNextPage = true;

  @BindView(R.id.multiplestatusview) MultipleStatusView mMultipleStatusView;
  @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
  @BindView(R.id.content_view) SwipeRefreshLayout mSwipeRefreshLayout;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_check_special;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    showTitleBar(true, "镇楼图选择");

    presenter = new SpecialImgPresenterImpl();
    presenter.attachView(this);

    initViews();
  }

  private void initViews() {
    mMultipleStatusView.showLoading();
    mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      // Closes the load-more gate until page 1 comes back and showSpecialImg sets it from
      // nextpage.
      hasNextPage = false;
      pageNo = 1;
      // A next-page request still pending is dropped, so its late answer is not taken for page 1.
      presenter.disposables.clear();
      presenter.loadSpecialImg(1);
      mSwipeRefreshLayout.setRefreshing(true);
    });
    // 刷新时拦截列表触摸
    mRecyclerView.setOnTouchListener((view, event) -> mSwipeRefreshLayout.isRefreshing());
    mMultipleStatusView.setOnRetryClickListener(view -> {
      mMultipleStatusView.showLoading();
      pageNo = 1;
      // Unlike refresh, retry reopens the gate right away.
      hasNextPage = true;
      presenter.disposables.clear();
      presenter.loadSpecialImg(1);
    });
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new DrawableItemDecoration(this, R.drawable.item_divider_transparent_csa, true));
    imgAdapter = new SpecialImgAdapter(R.layout.item_special_img, imgList);
    wrapperAdapter = new LoadMoreWrapper<>(imgAdapter);
    wrapperAdapter.setLoadMoreView(loadMoreView);
    mRecyclerView.setAdapter(wrapperAdapter);
    // 加载下一页
    wrapperAdapter.setOnLoadMoreListener(() -> {
      if (hasNextPage) {
        hasNextPage = false;
        showContent();
        presenter.loadSpecialImg(pageNo);
      }
    });
    imgAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
      // imgList is the list given to imgAdapter, so position is read against it.
      selectedImg = imgList.get(position);
      imgAdapter.setSelectedPosition(position);
      wrapperAdapter.notifyDataSetChanged();
      // Selecting finishes at once with RESULT_OK; there is no separate confirm step.
      returnSelectedImg();
    });

    presenter.loadSpecialImg(1);
  }

  @Override
  public SwipeRefreshLayout getRefreshLayout() {
    return mSwipeRefreshLayout;
  }

  @Override
  public MultipleStatusView getStatusView() {
    return mMultipleStatusView;
  }

  @Override
  public void showSpecialImg(SpecialImgBean specialImgBean) {
    // Page 1 replaces the list: after a refresh pageNo is 1, so old items are dropped before page
    // 1 is added, and pageNo then becomes 2 if nextpage is non-zero.
    if (pageNo == 1) imgList.clear();
    if (!ListUtils.isEmpty(specialImgBean.getPiclist())) {
      imgList.addAll(specialImgBean.getPiclist());
    }
    wrapperAdapter.notifyDataSetChanged();
    // A nextpage of 0 marks the last page: showEmpty is called and the gate stays closed, so no
    // further load-more request is made.
    if (specialImgBean.getNextpage() == 0) {
      showEmpty();
      hasNextPage = false;
    } else {
      showLoading();
      hasNextPage = true;
      pageNo++;
    }
  }

  public void returnSelectedImg() {
    if (selectedImg != null) {
      Intent intent = new Intent();
      intent.putExtra(EXTRA_RETURN, selectedImg);
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
