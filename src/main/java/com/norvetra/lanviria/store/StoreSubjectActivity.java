/*
 * Lists the goods of one store subject, chosen by the TYPE extra, in a refreshable, paged list
 * whose requests go through StoreSubjectPresenter. initView attaches the presenter, picks a
 * single-column list for recommend_hot_list or a spaced two-column grid otherwise, and requests
 * the first page. Pull-to-refresh, retry and load-more all call loadStoreSubject with the current
 * page. showStoreSubject handles each page, advancing page and hasMore from the pager's
 * total_page.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.misc.StoreSubjectContract;
import com.norvetra.lanviria.model.GoodsModel;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.PagerModel;
import com.norvetra.lanviria.model.StoreSubjectModel;
import com.norvetra.lanviria.persenter.StoreSubjectPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.widget.DropDownView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class StoreSubjectActivity extends BaseMvpActivity implements StoreSubjectContract.StoreSubjectView {

    @BindView(R.id.indent_multiplestatusview) MultipleStatusView indentMultiplestatusview;
    @BindView(R.id.indent_recycler)  RecyclerView indentRecycler;
    @BindView(R.id.dropDownView) DropDownView mDropDownView;
    @BindView(R.id.srl) SwipeRefreshLayout mRefreshLayout;

    /**
     * Subject key sent with every request and used to choose the layout.
     */
    private String type;
    /**
     * Next page to request. Starts at 1 and is reset to 1 by refresh.
     */
    private int page = 1;
    private boolean hasMore = true;
    private List<GoodsModel> goodsList = new ArrayList<>();
    private LoadMoreWrapper wrapperAdapter;
    private StoreSubjectAdapter subjectAdapter;
    private StoreSubjectPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_store_fagment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("TITLE_NAME");
        type = getIntent().getStringExtra("TYPE");
        showTitleBar(true, title);
        // The presenter is created with this activity and then attached as its view; onDestroy
        // detaches it.
        presenter = new StoreSubjectPresenter(this);
        presenter.attachView(this);
        mDropDownView.setVisibility(View.GONE);
        indentMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indentMultiplestatusview.showLoading();
                // Retry asks for the current page, which is still the failed one, because page
                // only advances in showStoreSubject.
                presenter.loadStoreSubject(type, page);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMore = true;
                presenter.loadStoreSubject(type, page);
            }
        });

        if("recommend_hot_list".equals(type)){
            subjectAdapter = new StoreSubjectAdapter(ContextUnwrapper.unwrapContext(this), R.layout.item_subject_iv, goodsList,true);
            indentRecycler.setLayoutManager(new LinearLayoutManager(AppContext.application));
        }else {
            subjectAdapter = new StoreSubjectAdapter(ContextUnwrapper.unwrapContext(this), R.layout.item_store_recommend, goodsList,false);
            indentRecycler.setLayoutManager(new GridLayoutManager(AppContext.application, 2));
            indentRecycler.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(this, 1.5f)));
        }
        wrapperAdapter = new LoadMoreWrapper(subjectAdapter);
        wrapperAdapter.setLoadMoreView(loadMoreView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more fires only while hasMore is true, as set by showStoreSubject and
                // setRefreshing.
                if (hasMore) {
                    showContent();
                    presenter.loadStoreSubject(type, page);
                }
            }
        });
        indentRecycler.setAdapter(wrapperAdapter);
        presenter.loadStoreSubject(type, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void setRefreshing(boolean state) {
       hasMore=state;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return indentMultiplestatusview;
    }

    @Override
    public void showStoreSubject(HttpResult2<StoreSubjectModel> model) {

        // Page 1 drops the old goods, so a refresh replaces the list instead of appending to it.
        if (page == 1) {
            goodsList.clear();
        }
        PagerModel pager = model.getPager();
        // More pages exist while the page just loaded is below total_page. Example: with
        // total_page 3, loading page 1 sets page to 2; after page 3 loads, 3 < 3 fails and
        // load-more stops. A null pager counts as the last page.
        if (pager!=null&&page<pager.getTotal_page()) {
            showContent();
            page = page + 1;
            hasMore = true;
        } else {
            hasMore = false;
            showEmpty();
        }
        // Assumes getDatas() is non-null; a null goods list adds nothing.
        List<GoodsModel> list = model.getDatas().getGoods_list();
        if (list!=null){
            goodsList.addAll(list);
        }
        wrapperAdapter.notifyDataSetChanged();
        subjectAdapter.notifyDataSetChanged();
        // The empty state covers the screen only when no goods have been collected across all
        // loaded pages.
        if (goodsList.size() == 0) {
            indentMultiplestatusview.showEmpty();
        }
    }
}
