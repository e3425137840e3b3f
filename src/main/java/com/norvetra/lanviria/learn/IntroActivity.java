/*
 * Hosts a list screen driven by IntroActivityPresenter. The activity exposes its status view,
 * RecyclerView and empty view to the presenter and shows whatever title the presenter sends. The
 * title bar's refresh button is turned into a search button that opens LearnSearchActivity.
 */
package com.norvetra.lanviria.learn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.learn.contract.IntroContract;
import com.norvetra.lanviria.learn.presenter.IntroActivityPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

public class IntroActivity extends BaseMvpActivity implements View.OnClickListener, IntroContract.View2 {

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_LUYA = "luya";

     @BindView(R.id.main_multiplestatusview)
     MultipleStatusView mainMultiplestatusview;
     @BindView(R.id.content_view)
     RecyclerView contentView;

     private IntroActivityPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title starts empty. The presenter sets the real one through showTitle.
        showTitleBar(true, "");
        // titleRefresh comes from the base activity; here it gets the search icon and routes
        // clicks to onClick.
        titleRefresh.setVisibility(View.VISIBLE);
        titleRefresh.setImageResource(R.drawable.learn_search);
        titleRefresh.setOnClickListener(this);

        presenter = new IntroActivityPresenter(this);
        // Attach comes before loadData, and the layout manager is set first, so the RecyclerView
        // is ready before any data is requested.
        presenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        contentView.setLayoutManager(layoutManager);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        // presenter is assigned only in initView, and there is no null check here. It is detached
        // before the base activity is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return contentView;
    }

    @Override
    public View getEmptyView() {
        // The empty view handed to the presenter is the inherited loadMoreView.
        return loadMoreView;
    }

    @Override
    public void onClick(View view) {
        // Only the title_Refresh id is handled; clicks from other views fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.title_Refresh:
                startActivity(new Intent(this, LearnSearchActivity.class));
                break;
        }
    }

    @Override
    public void showTitle(String title) {
        showTitleBar(true, title);
    }
}
