/*
 * Shows a list of users who liked something, with loading and paging driven by a presenter.
 * initView shows the loading state, attaches the presenter, sets the title and the list's layout,
 * then asks the presenter for the first page. The presenter reaches back through the getters for
 * the status view, the list and the empty view.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.contract.CommendListContract;
import com.norvetra.lanviria.home.presenter.ThreadFriendPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;

public class ThreadFriendActivity extends BaseMvpActivity implements CommendListContract.CommendListView{

    public static final String SKIP_TYPE = "skip_type";
    public static final String ARTICLE_TYPE = "article";
    private ThreadFriendPresenter presenter;

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shanglist;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The loading state is shown before any request, so the screen is not blank while the
        // first page loads.
        mainMultiplestatusview.showLoading();
        presenter = new ThreadFriendPresenter(ContextUnwrapper.unwrapContext(this));
        // Attaching before onLoadMore lets the presenter deliver its results to this view.
        presenter.attachView(this);
        showTitleBar(true,"点赞的钓友");
        contentView.setLayoutManager(new LinearLayoutManager(ContextUnwrapper.unwrapContext(this)));
        presenter.onLoadMore();
    }


    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return contentView;
    }

    /**
     * Hands back the inherited loadMoreView as the empty view.
     */
    @Override
    public View getEmptyView() {
        return loadMoreView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; presenter is only set in initView, so this relies on that
        // having run.
        presenter.detachView();
    }
}
