/*
 * Shows the forum list screen: it builds the views, then a ForumPresenter loads forums and hands
 * them back through showForums, which updates the ForumListAdapter. The MultipleStatusView starts
 * in the loading state, and its retry button reloads through the same presenter.
 */
package com.norvetra.lanviria.learn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.lanviria.home.ForumListAdapter;
import com.norvetra.lanviria.learn.contract.ForumContract;
import com.norvetra.lanviria.learn.presenter.ForumPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

import java.util.List;

public class DiscoveryActivity extends BaseMvpActivity implements ForumContract.View2 {

    @BindView(R.id.msv_discovery)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.rv_discovery)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    View mTitlebar;
    ForumPresenter presenter;

    private ForumListAdapter adapter;
    private List<ForumBean.DataBean.MapBean> forumList;


    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thread_list_froum;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initViews runs before the presenter exists. The retry lambda reads presenter only when
        // clicked, by which point it has been assigned below.
        initViews();
        presenter = new ForumPresenter(this);
        presenter.attachView(this);
        presenter.loadData();
    }


    private void initViews() {
        // The bound title_bar view is hidden and the base class title bar is shown with the
        // discover string instead.
        mTitlebar.setVisibility(View.GONE);
        showTitleBar(true, R.string.discover);
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            presenter.loadData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // forumList is never assigned in this class, so the adapter starts with a null list and
        // receives data only through updateData.
        adapter = new ForumListAdapter(this, forumList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showForums(List<ForumBean.DataBean.MapBean> forumList, List<ForumBean.DataBean.TopicForumBean> topicForumList) {
        // Passes both the forum and the topic lists to the adapter in one call.
        adapter.updateData(forumList, topicForumList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where initView never assigned presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
