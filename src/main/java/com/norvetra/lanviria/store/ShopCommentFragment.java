/*
 * Shows a product's comments in a paged list under a header with the comment count, a percentage
 * text and filter labels, loaded from the goods evaluation API. onInitView builds the views and
 * starts the first load. loadComments serves the first load, retry, pull-to-refresh, load-more and
 * label taps alike, and appendComments applies each reply. page, evalType and canLoadMore are
 * shared by all these paths, and requestSeq tags each request so only the newest reply or error is
 * applied.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.ThreadListActivity;
import com.norvetra.lanviria.model.GoodsEvaListModel;
import com.norvetra.lanviria.model.GoodsEvaluateModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.adapter.EvalTagAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.widget.FlowLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentFragment extends BaseFragment {
    @BindView(R.id.mall_recycler)
    RecyclerView mallRecycler;
    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;
    @BindView(R.id.mall_multiplestatusview)
    MultipleStatusView mallMultiplestatusview;
    private LoadMoreWrapper wrappedAdapter;
    String goodsId;
    private String evaluateNum;
    private int evaluateCount;
    private int reportNum;
    /**
     * Label type sent with each request; 0 until a label is picked.
     */
    int evalType;
    public static final String KEY_TYPE = "type";
    public static final String KEY_GOODS_ID = "goods_id";
    public static final String KEY_EVALUATE_NUM = "evaluate_num";
    public static final String KEY_EVALUATE_PERCENT = "evaluate_percent";
    public static final String KEY_REPORT_NUM = "report_num";
    private View headerView;
    private int type = 1;
    int page = 1;
    /**
     * Incremented by each loadComments call; a reply is applied only if the number it captured
     * still matches.
     */
    private int requestSeq;
    /**
     * Cleared while a request is pending and after the last page, so load-more cannot trigger
     * overlapping loads.
     */
    private boolean canLoadMore = true;
    private ArrayList<GoodsEvaluateModel> evaluateList = new ArrayList<>();
    EvalTagAdapter labelAdapter;

    public static ShopCommentFragment newInstance(int type, String goodsId, String evaluate_num, int report_num) {

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_GOODS_ID, goodsId);
        args.putString(KEY_EVALUATE_NUM, evaluate_num);
        args.putInt(KEY_REPORT_NUM, report_num);
        ShopCommentFragment fragment = new ShopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_comment;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so without a report count the header's
            // thread row is hidden; without any arguments type stays 1.
            type = getArguments().getInt(KEY_TYPE);
            goodsId = getArguments().getString(KEY_GOODS_ID);
            evaluateNum = getArguments().getString(KEY_EVALUATE_NUM);
            reportNum = getArguments().getInt(KEY_REPORT_NUM);
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        initViews();
        initLoad();
    }

    private void initLoad() {
        loadComments();

    }

    private void initViews() {
        mallMultiplestatusview.showLoading();
        mallMultiplestatusview.setOnRetryClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallMultiplestatusview.showLoading();
                loadComments();
            }
        });
        contentView.setColorSchemeResources(
                R.color.primary,
                R.color.primary,
                R.color.primary_dark,
                R.color.primary_default
        );
        // Refresh restarts at page 1, so the next reply clears the list and rebuilds the header.
        contentView.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                canLoadMore = true;
                loadComments();
            }
        });

        mallRecycler.setLayoutManager(new LinearLayoutManager(AppContext.application));
        mallRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the header view, which showEvaluateHeader fills in from each page-1
        // reply.
        GoodsEvaluateAdapter evaluateAdapter = new GoodsEvaluateAdapter(ContextUnwrapper.unwrapContext(getActivity()),R.layout.item_com_comment,evaluateList);
        headerView = View.inflate(context,R.layout.layout_goods_comment_header,null);
        evaluateAdapter.addHeaderView(headerView);
        wrappedAdapter = new LoadMoreWrapper<>(evaluateAdapter);
        wrappedAdapter.setLoadMoreView(footView);
        wrappedAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    showContent();
                    loadComments();
                }
            }
        });
        mallRecycler.setAdapter(wrappedAdapter);
    }

    /**
     * The label adapter is created once and afterwards only given new data. The click listener is
     * set again each time, so it reads tags from the latest reply.
     */
    private void showEvaluateHeader(GoodsEvaListModel result) {
        LinearLayout linearLayout = (LinearLayout) headerView.findViewById(R.id.ll_thread_title);
        // A report count of 0 hides the row that opens the thread list; nothing here shows it
        // again.
        if (reportNum == 0) {
            linearLayout.setVisibility(View.GONE);
        }
        TextView tv_num = (TextView) headerView.findViewById(R.id.tv_num);
        TextView tv_percent = (TextView) headerView.findViewById(R.id.tv_percent);
        tv_num.setText(String.format("商品评论(%d)",result.getGoods_eval_info().getEval_count()));
        tv_percent.setText(result.getGoods_eval_info().getGood_percent());
        RecyclerView rv_label = (RecyclerView) headerView.findViewById(R.id.rv_label);
        rv_label.setLayoutManager(new FlowLayoutManager());
        if (labelAdapter == null) {
            labelAdapter = new EvalTagAdapter(R.layout.item_shop_comment_label, result.getGoods_eval_tag());
            rv_label.setAdapter(labelAdapter);
        } else {
            labelAdapter.setNewData(result.getGoods_eval_tag());
        }

        // Picking a label reloads the comments filtered by that label's type
        labelAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Example: tapping label 2 stores that tag's type in evalType, resets page to 1 and
            // shows the spinner; the reply then replaces the list and rebuilds the header.
            if (result.getGoods_eval_tag().size() != 0) {
                labelAdapter.setSelected(position);
                evalType = result.getGoods_eval_tag().get(position).getType();
                page = 1;
                contentView.setRefreshing(true);
                loadComments();
            }
        });
        linearLayout.setOnClickListener(view -> ThreadListActivity.start(context, goodsId, "goods"));

    }

    /**
     * Each call bumps requestSeq and captures it. Example: seq 4 is pending and a label tap starts
     * seq 5; reply 4 returns early in onNext and only reply 5 is applied.
     */
    public void loadComments() {
        // Blocks load-more until the reply or error arrives.
        canLoadMore = false;
        final int seq = ++requestSeq;
        ApiRequests.getGoodsEva(goodsId, evalType, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                if (seq != requestSeq) {
                    return;
                }
                onResult((HttpResult<GoodsEvaListModel>) o);
            }

            public void onResult(@NonNull HttpResult<GoodsEvaListModel> result) {
                contentView.setRefreshing(false);
                // A non-200 code shows the error view and reopens load-more so retry or scrolling
                // can try again.
                if (result.getCode() == 200) {
                    mallMultiplestatusview.showContent();
                    appendComments(result);

                } else {
                    mallMultiplestatusview.showError();
                    canLoadMore = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors from superseded requests are ignored so they cannot cover a newer result
                // with the error view.
                if (seq != requestSeq) {
                    return;
                }
                canLoadMore = true;
                contentView.setRefreshing(false);
                mallMultiplestatusview.showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Registered with the base class's disposables so the call can be cancelled along
                // with the fragment.
                disposables.add(disposable);
            }
        });
    }

    /**
     * Page 1 clears the list and rebuilds the header; later pages append. A nonzero next page
     * reopens load-more and advances page. Zero ends paging until a refresh or label tap.
     */
    private void appendComments(HttpResult<GoodsEvaListModel> result) {
        if (page == 1) {
            evaluateList.clear();
            showEvaluateHeader(result.getData());
        }

        List<GoodsEvaluateModel> goods_eval_list = result.getData().getGoods_eval_list();


        if (goods_eval_list != null && goods_eval_list.size() >= 0) {
            evaluateList.addAll(goods_eval_list);
        }
        if (result.getData().getNextpage() != 0) {
            canLoadMore = true;
            showLoading();
            page++;
        } else {
            canLoadMore = false;
            showEmpty();
        }
        // An empty accumulated list calls showEmpty even when more pages are reported.
        if (evaluateList.size() == 0) {
            showEmpty();
        }
        wrappedAdapter.notifyDataSetChanged();
    }
}
