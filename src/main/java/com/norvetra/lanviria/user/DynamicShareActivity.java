/*
 * Sets up a share list from intent extras: the type picks the title and whether a publish icon is
 * shown on the right. All extras go to a DynamicSharePresenter, which fills the list through the
 * getters here. The right button forwards to the presenter. A result for request 10001 from the
 * Matisse picker opens PublishBreastActivity with the chosen paths. The presenter is attached in
 * initView and detached in onDestroy.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.user.contract.UserShareListContract;
import com.norvetra.lanviria.user.presenter.DynamicSharePresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.zhihu.matisse.Matisse;

import java.io.Serializable;

public class DynamicShareActivity extends BaseMvpActivity implements UserShareListContract.View2 {

  public static final String MY_ATTENTION_TYPE = "TYPE_MY_ATTETION";
  public static final String MY_HISTORY_SHARE_TYPE = "TYPE_MY_HISTORY_SHARE";
  public static final String MY_DETAIL_SHARE_TYPE = "TYPE_MY_DETAIL_SHARE";
  public static final String ALL_SHARE_TYPE = "TYPE_ALL_SHARE";

  public static final String EXTRA_TYPE = "TYPE";
  public static final String EXTRA_DATA_KEY = "EXTRA_DATA";
  public static final String EXTRA_DATA_SHARE_TYPE_KEY = "EXTRA_DATA_SHARE_TYPE";
  public static final String EXTRA_DATA_UID_KEY = "EXTRA_DATA_UID";
  public static final String TYPE_FROM_KEY = "TYPE_FROM";
  public static final String TYPE_FROM_MY_MESSAGE_KEY = "TYPE_FROM_MY_MESSAGE";

  @BindView(R.id.rv_share) RecyclerView mRecyclerView;
  @BindView(R.id.msv_sahre) MultipleStatusView mMultipleStatusView;
  @BindView(R.id.srl_share) SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * This default is overwritten in initView by the extra, which is null when the intent carries
   * none.
   */
  private String type = MY_ATTENTION_TYPE;
  private String extraData;
  private String shareType;
  private String userId;
  private DynamicSharePresenter presenter;
  private String fromType;

  @Override protected int getLayoutId() {
    return R.layout.activity_dynamic_share;
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    type = getIntent().getStringExtra(EXTRA_TYPE);
    fromType = getIntent().getStringExtra(TYPE_FROM_KEY);
    extraData = getIntent().getStringExtra(EXTRA_DATA_KEY);
    shareType = getIntent().getStringExtra(EXTRA_DATA_SHARE_TYPE_KEY);
    userId = getIntent().getStringExtra(EXTRA_DATA_UID_KEY);
    // A null or empty type skips showTitleBar entirely, and any type not matched above gets the
    // last branch's title.
    if (!TextUtils.isEmpty(type)) {
      if (type.equals(MY_ATTENTION_TYPE)) {
        showTitleBar(true, "我关注");
        // Only the attention and all-share types set this right icon, which onRightClick answers.
        setRefreshIcon(R.drawable.share_publish);
      } else if (type.equals(MY_DETAIL_SHARE_TYPE)) {
        showTitleBar(true, "详情");
      } else if (type.equals(ALL_SHARE_TYPE)) {
        showTitleBar(true, "心情");
        setRefreshIcon(R.drawable.share_publish);
      } else {
        showTitleBar(true, "我的分享");
      }
    }
    // The presenter receives the raw extras, nulls included; attachView runs before init, and
    // onDestroy undoes it with detachView.
    presenter = new DynamicSharePresenter(this, type, extraData, userId, fromType, shareType);
    presenter.attachView(this);
    presenter.init();
  }

  @Override public View getEmptyView() {
    return loadMoreView;
  }

  @Override public View getLoadMoreView() {
    return loadMoreView;
  }

  @Override public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  @Override public SwipeRefreshLayout getRefreshLayout() {
    return mSwipeRefreshLayout;
  }

  @Override public MultipleStatusView getMultipleStatusView() {
    return mMultipleStatusView;
  }

  @Override protected void onDestroy() {
    // Detach happens before super, so the presenter stops calling the view before teardown. The
    // null check covers a destroy that occurs before initView.
    if (presenter != null) presenter.detachView();
    super.onDestroy();
  }

  @Override public void onRightClick() {
    presenter.onItemClick();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 100:
        // The camera-permission toast appears only for request 100 when result code 103 comes back
        // with data.
        if (data != null && resultCode == 103) {
          Toast.makeText(DynamicShareActivity.this, "请检查相机权限", Toast.LENGTH_SHORT).show();
        }
        break;
      case 10001:
        // Matisse.obtainPathResult reads the picked paths from the result. The list is cast to
        // Serializable so it can travel as an extra, and PublishBreastActivity also receives code
        // 109.
        if (data != null) {
          Intent intent = new Intent(this, PublishBreastActivity.class);
          intent.putExtra("path", (Serializable) Matisse.obtainPathResult(data));
          intent.putExtra("code", 109);
          startActivity(intent);
        }
        break;
      default:
        break;
    }
  }
}
