/*
 * A lazily loaded fragment that lists one user's threads in a RecyclerView, with pages fetched
 * from a UserSpacePresenter for the uid passed to newInstance. The first loadData call builds the
 * adapter and wraps it in a LoadMoreWrapper, whose listener calls onLoadMoreRequested; that calls
 * loadPage only while canLoadMore allows. The presenter delivers results to showUserSpace, which
 * appends threads to the shared list, advances page and sets canLoadMore from the nextpage value.
 * setFollowState also writes canLoadMore. The presenter is attached in onInitArgs and detached in
 * onDestroy.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.lanviria.user.contract.UserSpaceContract;
import com.norvetra.lanviria.user.presenter.UserSpacePresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.log.LogUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;

public class UserFriendFrgment extends BaseLazyFragment implements UserSpaceContract.View2 {

  /**
   * Gate read by onLoadMoreRequested; initData, setFollowState and showUserSpace all write it.
   */
  boolean canLoadMore = true;

  /**
   * Replaced by the "uid" argument when the fragment has an arguments bundle.
   */
  private String uid = "";
  private UserSpacePresenter presenter;
  @BindView(R.id.msv1) MultipleStatusView mMultipleStatusView;
  @BindView(R.id.content_view) RecyclerView mRecyclerView;
  @BindView(R.id.view_empty) View mEmptyView;

  private FriendThreadAdapter adapter;
  private LoadMoreWrapper wrapperAdapter;

  /**
   * The same list instance is handed to the adapter, so addAll in showUserSpace changes what the
   * adapter shows once it is notified.
   */
  private ArrayList<PortalModel> threads = new ArrayList<>();
  /**
   * Page number sent with the next request; it starts at 1 and rises by one for each response with
   * a nonzero nextpage.
   */
  private int page = 1;

  /**
   * Makes the setup in loadData run only once, even when loadData is called again.
   */
  private boolean initialized;

  public static UserFriendFrgment newInstance(final String uid) {
    final UserFriendFrgment fragment = new UserFriendFrgment();
    final Bundle args = new Bundle();
    // Read back under the same key in onInitArgs.
    args.putString("uid", uid);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frgment_user_friend;
  }

  @Override
  protected void onInitArgs() {
    if (getArguments() != null) {
      uid = getArguments().getString("uid");
    }

    // The presenter is created here, so loadPage depends on onInitArgs having run first.
    presenter = new UserSpacePresenter(getActivity());
    presenter.attachView(this);
  }

  @Override
  public void loadData() {
    super.loadData();
    // Only the first call builds the adapter; running this again would replace the adapter and
    // wrapper along with their list state.
    if (!initialized) {
      initialized = true;
      setupRecyclerView();
      initData();
      LogUtil.debug("onFirstUserVisible() UserFriendFrgment");
    }
  }

  private void setupRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(manager);
    adapter = new FriendThreadAdapter(getActivity(), threads);
    // The wrapper, not the inner adapter, is set on the RecyclerView, so change notifications must
    // go through wrapperAdapter.
    wrapperAdapter = new LoadMoreWrapper<>(adapter);
    wrapperAdapter.setOnLoadMoreListener(UserFriendRefreshCallback.create(this));
    mRecyclerView.setAdapter(wrapperAdapter);
  }

  // Called by the load-more listener set in setupRecyclerView.
  static void onLoadMoreRequested(UserFriendFrgment fragment) {
    // Nothing is requested while canLoadMore is false, for example after a response whose nextpage
    // is 0.
    if (fragment.canLoadMore) {
      fragment.showContent();
      fragment.loadPage();
    }
  }

  private void initData() {
    LogUtil.debug("initData() UserFriendFrgment");
    canLoadMore = false;
  }

  final void loadPage() {
    presenter.loadUserSpace(uid, page);
  }

  @Override
  public void setFollowState(boolean isFollow) {
    this.canLoadMore = isFollow;
  }

  @Override
  public void onLoadFinished() {
    mMultipleStatusView.showError();
  }

  @Override
  public void showUserSpace(UserSpaceModel userSpaceModel) {
    // The whole update is skipped when the status view is null, as it is after the views are
    // unbound.
    if (mMultipleStatusView != null) {
      mMultipleStatusView.showContent();
      canLoadMore = true;
      if (userSpaceModel.getThread_list() != null) {
        threads.addAll(userSpaceModel.getThread_list());
      }
      // A nextpage of 0 means there are no more pages: page stays the same and loading stops.
      // Otherwise page rises; for example, a first response with nextpage 2 moves page from 1 to
      // 2, so the next loadPage asks for page 2.
      if (userSpaceModel.getNextpage() == 0) {
        canLoadMore = false;
        showEmpty();
      } else {
        page++;
        canLoadMore = true;
        showLoading();
      }
      // page has already been incremented when nextpage is nonzero, so this check can pass only on
      // a page-1 response with nextpage 0, no threads and no share.
      if (page == 1 && (userSpaceModel.getThread_list() == null || userSpaceModel.getThread_list().size() == 0) && userSpaceModel.getShare() == null) {
        mEmptyView.setVisibility(View.VISIBLE);
      }
      if (userSpaceModel.getShare() != null) {
        adapter.setShare(userSpaceModel.getShare());
      }
      if (userSpaceModel.getMember() != null) {
        adapter.setMember(userSpaceModel.getMember());
      }
      // Notifying the wrapper refreshes both the inner rows and the load-more footer.
      wrapperAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showSignature(String content) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter is null if onInitArgs never ran.
    if (presenter != null) {
      presenter.detachView();
    }
  }

  public void refresh(UserSpaceModel userSpaceModel) {
    // A null model is ignored, so neither the list nor the footer changes.
    if (userSpaceModel != null) {
      showUserSpace(userSpaceModel);
      if (wrapperAdapter != null) {
        wrapperAdapter.setLoadMoreView(footView);
      }
    }
  }
}
