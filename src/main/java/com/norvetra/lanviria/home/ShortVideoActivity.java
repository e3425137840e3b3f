/*
 * Deprecated screen that reuses the activity_shanglist layout and acts as the ShortVideoView for
 * ShortVideoPresenter. initView recolors the title bar, divider and load-more views it inherits to
 * a dark theme, then creates and attaches the presenter and starts loading. Follow results come
 * back through setFollowState, and the presenter is detached on destroy.
 */
package com.norvetra.lanviria.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.contract.ShortVideoContract;
import com.norvetra.lanviria.home.presenter.ShortVideoPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;

@Deprecated
public class ShortVideoActivity extends BaseMvpActivity implements ShortVideoContract.ShortVideoView {

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    private ShortVideoPresenter presenter;

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shanglist;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        showTitleBar(true, "视点");
        // The inherited load-more and title bar views get black or dark grey backgrounds with
        // white text, and the back icon is swapped.
        loadMoreView.setBackgroundColor(Color.parseColor("#000000"));
        loadMoreText.setTextColor(Color.parseColor("#ffffff"));
        titleBarTitle.setTextColor(Color.parseColor("#ffffff"));
        baseDivider.setBackgroundColor(Color.parseColor("#141414"));
        titleBarReturn.setImageResource(R.drawable.back);
        baseTitleBar.setBackgroundColor(Color.parseColor("#141414"));
        presenter = new ShortVideoPresenter(this);
        presenter.attachView(this);
        presenter.onLoadMore();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public RecyclerView getRecyclerView() {
        return contentView;
    }

    @Override
    public View getEmptyView() {
        return loadMoreView;
    }

    @Override
    public void setFollowState(String state, boolean isSuccess) {
        CommonUtils.showToast(state);
        if (isSuccess)
            mainMultiplestatusview.showContent();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has created the presenter.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }
}
