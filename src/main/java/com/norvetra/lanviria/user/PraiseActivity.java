/*
 * Lists praise entries page by page in a RecyclerView wrapped in a LoadMoreWrapper, with a
 * MultipleStatusView for the loading and empty states. initView shows loading, sets up the adapter
 * and presenter, and requests page currentPage through presenter.cancelPraise. showPraise, the
 * View2 callback, appends each page to praiseList, which is the list the adapter reads, and it
 * resets hasMore and currentPage for the next request. Reaching the end of the list or tapping
 * retry requests the page again. The right title-bar button calls presenter.praise, but only after
 * the user confirms a dialog.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.PraiseBean;
import com.norvetra.lanviria.user.contract.PraiseContract;
import com.norvetra.lanviria.user.presenter.PraisePresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class PraiseActivity extends BaseMvpActivity implements PraiseContract.View2 {

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.praise_multiplestatusview)
    MultipleStatusView praiseMultiplestatusview;

    /**
     * Shared with PraiseAdapter. Pages are appended to it in place and it is never cleared here,
     * so the adapter shows new rows after notifyDataSetChanged.
     */
    private List<PraiseBean.DataBean.ListBean> praiseList = new ArrayList<>();
    private LoadMoreWrapper adapter;
    private PraisePresenter presenter;
    /**
     * hasMore gates load-more requests. currentPage is the page number sent with each request and
     * goes up by one each time a reply reports a next page.
     */
    private boolean hasMore = true;
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.praised);
        setRefreshIcon(R.drawable.qingchu);
        praiseMultiplestatusview.showLoading();

        praiseMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseMultiplestatusview.showLoading();
                // Retries with currentPage unchanged.
                presenter.cancelPraise(currentPage);

            }
        });
        // The layout manager is built from the application context rather than from this activity.
        contentView.setLayoutManager(new LinearLayoutManager(AppContext.application));
        adapter = new
                LoadMoreWrapper<PraiseBean.DataBean.ListBean>(new PraiseAdapter(ContextUnwrapper.unwrapContext(this), R.layout.item_praise,
                praiseList));
        adapter.setLoadMoreView(loadMoreView);
        // No request is made once hasMore is false; it is also cleared while a page request is
        // pending, and only showPraise sets it again.
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    hasMore = false;
                    showContent();
                    presenter.cancelPraise(currentPage);
                }

            }
        });

        contentView.setAdapter(adapter);
        // The presenter is created and attached before the first request is made.
        presenter = new PraisePresenter(this);
        presenter.attachView(this);
        presenter.cancelPraise(currentPage);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return praiseMultiplestatusview;
    }

    @Override
    public void onRightClick() {
        // Only onConfirm calls presenter.praise; cancelling does nothing.
        DialogHelper.showTitleMessageDialog(this,
                "提示",
                "确定要清除所有消息吗",
                "是", "否", new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.praise();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showPraise(PraiseBean bean) {
        List<PraiseBean.DataBean.ListBean> list = bean.getData().getList();
        // A null or empty page adds nothing. The empty view appears only when no earlier page
        // filled praiseList, so an empty last page keeps the rows already shown.
        if (list != null && list.size() > 0) {
            praiseList.addAll(list);
        } else if (praiseList.size() == 0) {
            praiseMultiplestatusview.showEmpty();
            showPraiseEmptyView();
        }

        // A nextpage of 0 ends paging: hasMore becomes false and showEmpty is called. Any other
        // value turns load-more back on and advances the page. For example, when page 1 returns a
        // nonzero nextpage, currentPage becomes 2, and the next load-more request asks for page 2.
        if (bean.getData().getNextpage() != 0) { //当前页码小于最大页码 显示正在加载
            hasMore = true;
            currentPage++;
            showLoading();
        } else {
            hasMore = false;
            showEmpty();
        }

        // The wrapper is refreshed on every reply, including replies that added no rows.
        adapter.notifyDataSetChanged();
    }
    @Override
    public void showPraiseEmptyView() {
        // Rewrites the shared empty view's image and text in place, so the common empty layout
        // shows praise-specific content.
        View emptyView = praiseMultiplestatusview.getEmptyView();
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.drawable.view_empty_praise);
        emptyText.setText(ResourceUtils.getString(R.string.view_empty_praise));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initView never ran.
        if (presenter != null) presenter.detachView();
    }
}
