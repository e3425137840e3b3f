/*
 * Shows a paged list of articles and recommendations in one of two modes set by its arguments: a
 * category feed loaded by cateId, or a keyword search that stays idle until it has a keyword.
 * onInitView wires a LoadMoreWrapper, swipe-to-refresh and the first load. Every load goes through
 * loadData, whose response is checked in handleResult and merged in onDataLoaded. page, hasMore
 * and loading are shared by load-more, refresh, reload and search(). The articles and recommends
 * lists are owned here and handed to PortalAdapter, which reads them directly.
 */
package com.norvetra.lanviria.learn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.model.SkillSearchModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnSubFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;
    @BindView(R.id.learnsub_multiplestatusview)
    MultipleStatusView learnsub_multiplestatusview;
    private LoadMoreWrapper wrapperAdapter;
    private PortalAdapter adapter;
    private String cateId;

    private String url;
    private boolean isLearn;
    private int page = 1;
    private boolean hasMore;
    private boolean loading;
    private List<PortalModel> articles;
    private List<PortalModel> recommends;
    private String keyword;
    private boolean isSearch;

    /**
     * Puts no ISSEARCH flag, so the fragment starts in category mode.
     */
    public static LearnSubFragment newInstance(String cateId, String url, boolean isLearn) {
        LearnSubFragment fragment = new LearnSubFragment();
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        args.putBoolean("IsLearn", isLearn);
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;

    }

    public static LearnSubFragment newInstance(String cateId, String url, boolean isLearn, TextView tv) {
        LearnSubFragment fragment = new LearnSubFragment();
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        args.putBoolean("IsLearn", isLearn);
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_sub;
    }

    @Override
    protected void onInitArgs() {
        hasMore = true;// 一个新的 Fragment 生成 期望会有更多，用于第一次加载
        if (getArguments() != null) {
            isLearn = getArguments().getBoolean("IsLearn");
            isSearch = getArguments().getBoolean("ISSEARCH", false);
            // In search mode CATE_ID and URL are ignored and cateId is fixed to "0"; isLearn is
            // read in both modes and is false when absent.
            if (isSearch) {
                cateId = "0";
                keyword = getArguments().getString("KEYWORD");
            } else {
                cateId = getArguments().getString("CATE_ID");
                url = getArguments().getString("URL");
            }
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Lists and adapter are created once per fragment instance and survive a rebuilt view,
        // while the wrapper is made again each time around the same adapter.
        if (articles == null) {
            articles = new ArrayList<>();

        }
        if (recommends == null) {
            recommends = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new PortalAdapter(ContextUnwrapper.unwrapContext(getActivity()), articles,
                    recommends, isLearn);

        }
        wrapperAdapter = new LoadMoreWrapper(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(() -> {
            // Load-more does nothing once a response has cleared hasMore, nor while a page
            // request is pending.
            if (hasMore && !loading) {
                showContent();
                loadData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.scrollToPosition(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundResource(R.color.background_light);
        recyclerView.setAdapter(wrapperAdapter);
        contentView.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        // Resetting page to 1 before loading makes onDataLoaded replace the old items instead of
        // appending to them.
        contentView.setOnRefreshListener(() -> {
            page = 1;
            hasMore = true;
            loadData();
        });

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 1);
        mGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        // The first load runs only when no articles are held yet, so a recreated view keeps items
        // already loaded.
        if (articles.size() == 0) {
            reload();
        }

    }


    private void reload() {
        learnsub_multiplestatusview.showLoading();
        // Retry calls reload again, which shows the loading state and clears both lists before
        // requesting.
        learnsub_multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        articles.clear();
        recommends.clear();
        loadData();
    }

    private void loadData() {
        // A search fragment without a keyword makes no request and leaves loading untouched.
        if (isSearch && !CommonUtils.isNotEmpty(keyword)) {
            return;
        }
        // Set before subscribing and cleared in onNext or onError, so a second load-more is
        // ignored while this page is pending.
        loading = true;
        Observable<SkillSearchModel> observable;
        if (isSearch) {
            // Search sends keyword and page as a parameter map; category mode passes cateId and
            // page directly.
            Map<String, Object> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("page", page);
            observable = ApiRequests.searchSkillArticles(params);
        } else {
            observable = ApiRequests.getSkillSearch(cateId, page);
        }
        observable.subscribe(new ErrorHandlingSubscriber<SkillSearchModel>() {

            @Override
            public void onNext(@NonNull SkillSearchModel skillSearchModel) {
                loading = false;
                handleResult(skillSearchModel);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Kept in the inherited disposables collection together with the fragment's other
                // subscriptions.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading = false;
                learnsub_multiplestatusview.showError();
            }

            private void handleResult(@NonNull SkillSearchModel skillSearchModel) {
                if (skillSearchModel.getCode() == 200) {
                    learnsub_multiplestatusview.showContent();
                    if (skillSearchModel.getData() != null) {
                        // A non-zero nextpage leaves hasMore as it was; a zero nextpage or missing
                        // data ends paging and calls showEmpty.
                        if (skillSearchModel.getData().getNextpage() != 0) {

                        } else {
                            hasMore = false;
                            showEmpty();
                        }
                    } else {
                        hasMore = false;
                        showEmpty();

                    }
                    // Missing data passes null for both lists, which onDataLoaded skips.
                    onDataLoaded(skillSearchModel.getData() != null ? skillSearchModel.getData().getArticle_list() : null,
                            skillSearchModel.getData() != null ? skillSearchModel.getData().getRecommend() : null);
                } else {
                    // A non-200 code shows the server message and the error view without calling
                    // onDataLoaded, so page is not advanced and the same page is requested next
                    // time.
                    CommonUtils.showToast(skillSearchModel.getMessage());
                    learnsub_multiplestatusview.showError();

                }
            }
        });
    }

    private void onDataLoaded(List<PortalModel> articles, List<PortalModel> recommends) {
        contentView.setRefreshing(false);
        // Page 1 replaces the lists and later pages append; after a refresh loads page 1, page
        // becomes 2 and the next load-more asks for page 2.
        if (page == 1) {
            this.articles.clear();
            this.recommends.clear();
        }
        page++;
        if (articles != null) {
            this.articles.addAll(articles);
            // The empty state shows only when the whole list is still empty after appending, so an
            // empty later page keeps earlier items on screen.
            if (this.articles.size()==0){
                learnsub_multiplestatusview.showEmpty();
            }
        }
        if (recommends != null) {
            // Recommendations are taken only in batches of three or more; a batch of two is
            // dropped.
            if (recommends.size()>=3) {
                this.recommends.addAll(recommends);

            }
        }

        // The wrapper is the adapter set on recyclerView, so it is the one notified.
        wrapperAdapter.notifyDataSetChanged();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Resetting paging makes the new keyword's first page replace the previous keyword's
        // results.
        page = 1;
        hasMore= true;
        loadData();
    }
}
