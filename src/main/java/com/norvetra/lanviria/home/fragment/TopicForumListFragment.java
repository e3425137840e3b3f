/*
 * Shows a paged list of a topic forum's posts for one sort type, inside a
 * TopicForumDetailActivity. The first loadData builds the list and its load-more and retry
 * handling, then requests the first page. Each response, or data pushed in through updateFragment,
 * goes through bindTopicData. On the first page, bindTopicData replaces the list and hands the
 * topic info to the host activity's header and to the adapter. The page and canLoadMore fields
 * decide which page is requested next and whether load-more may fire.
 */
package com.norvetra.lanviria.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.TopicForumBean;
import com.norvetra.lanviria.home.TopicForumAdapter;
import com.norvetra.lanviria.home.TopicForumDetailActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TopicForumListFragment extends BaseLazyFragment {

    /**
     * Argument keys written by newInstance and read back in onInitArgs.
     */
    private static final String FORUM_TYPE_KEY = "FM_TYPE";
    private static final String TOPIC_FORUM_ID_KEY = "TFID";

    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.topic_forum_multiplestatusview)
    MultipleStatusView multipleStatusView;

    private LoadMoreWrapper wrapperAdapter;
    private String sortType;
    private TopicForumAdapter contentAdapter;
    private String topicForumId;

    /**
     * Guards one-time setup in loadData, and makes updateFragment do nothing before the adapter
     * and wrapper exist.
     */
    private boolean initialized = false;

    /**
     * Next page to request; while it is 1, bindTopicData replaces the list and refreshes the
     * header.
     */
    private int page=1;
    boolean canLoadMore=true;

    public static TopicForumListFragment newInstance(String sortType,String tfid) {
        TopicForumListFragment fragment = new TopicForumListFragment();
        Bundle args = new Bundle();
        args.putString(FORUM_TYPE_KEY, sortType);
        args.putString(TOPIC_FORUM_ID_KEY, tfid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_forum_list;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            sortType = getArguments().getString(FORUM_TYPE_KEY);
            topicForumId = getArguments().getString(TOPIC_FORUM_ID_KEY);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The lazy base class may call loadData repeatedly; views and the first request are set up
        // only once.
        if (!initialized){
            initialized=true;
            initViews();
            initData();
            com.norvetra.util.log.LogUtil.d("onFirstUserVisible()");
        }

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    private List<PortalModel> items=new ArrayList<>();
    private void initViews() {
        multipleStatusView.showLoading();
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        contentAdapter = new TopicForumAdapter(context, items, sortType);
        wrapperAdapter = new LoadMoreWrapper<>(contentAdapter);

        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(() -> {
            // Does nothing while a request is pending or after the final page has arrived.
            if (canLoadMore) {
                canLoadMore = false;
                showContent();
                loadTopicList();
            }
        });

        // Retry requests the current page again without resetting it, so a failed later page is
        // what gets re-requested.
        multipleStatusView.setOnRetryClickListener(view -> {
            multipleStatusView.showLoading();
            initData();
        });

        mRecyclerView.setAdapter(wrapperAdapter);

    }

    final void initData() {
        com.norvetra.util.log.LogUtil.d("initData()");
        loadTopicList();
    }

    public void updateFragment(TopicForumBean data) {
        com.norvetra.util.log.LogUtil.d("updateFragment()");
        // Before initialization, the wrapper adapter does not exist yet, so the data is ignored.
        // Resetting page to 1 makes bindTopicData treat the data as a first page and replace the
        // list and header.
        if (initialized) {
            if (data == null) {
                return;
            }
            page=1;
            canLoadMore=true;
            bindTopicData(data);
        }
    }

    /**
     * 帖子列表
     */
    final void loadTopicList() {
        // The load-more listener clears canLoadMore before this request. The error paths set it
        // back to true.
        ApiRequests.getTopicForumBean(topicForumId, sortType,page).subscribe(new ErrorHandlingSubscriber<HttpResult<TopicForumBean>>() {
            @Override
            public void onNext(HttpResult<TopicForumBean> topicForumBeanHttpResult) {
                handleResult(topicForumBeanHttpResult);
            }

            public void handleResult(HttpResult<TopicForumBean> topicForumBeanHttpResult) {
                // On success, the content view is shown before binding, and canLoadMore is then
                // set from nextpage inside bindTopicData.
                if (topicForumBeanHttpResult.getCode() == 200) {
                    multipleStatusView.showContent();
                    bindTopicData(topicForumBeanHttpResult.getData());
                } else {
                    CommonUtils.showToast(topicForumBeanHttpResult.getMsg());
                    canLoadMore = true;
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multipleStatusView.showError();
                canLoadMore = true;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });

    }

    private void bindTopicData(TopicForumBean data) {
        if(data!=null){
            // A first page replaces the items and pushes the topic info to the header.
            if (page==1){
                items.clear();
                //  初始化头部信息
                if(data !=null && data.getTopic_info()!=null){
                    // The host must be a TopicForumDetailActivity, or this cast throws; the header
                    // is refreshed only when topic info is present.
                    TopicForumDetailActivity activity = (TopicForumDetailActivity) getActivity();
                    if (activity != null) {
                        activity.bindTopicHeader(data.getTopic_info());
                        //设置主题信息
                        if(contentAdapter!=null){
                            contentAdapter.setThemeBean(data.getTopic_info());
                        }
                    }
                }
            }
            List<PortalModel> topic_list = data.getTopic_list();
            if(topic_list!=null&&topic_list.size()>0){
                items.addAll(topic_list);
            }
            wrapperAdapter.notifyDataSetChanged();

            // A nextpage of 0 switches the footer to its end layout and stops load-more. Any other
            // value keeps load-more on and advances page, so after page 1 the next request is page
            // 2.
            if(data.getNextpage()==0){
                showEmpty();
                applyHeaderPadding();
                canLoadMore = false;
            }else{
                showLoading();
                canLoadMore =true;
                page+=1;
            }
            // An empty list shows the empty state for every sort type except newest.
            if (ListUtils.isEmpty(items) && !"newest".equals(sortType)) {
                multipleStatusView.showEmpty();
            }
        }
    }

    /**
     * Sets footer padding to 140 dp left and 100 dp right on the footer, and 15 dp bottom on its
     * text. Hides the footer's progress and shows its text.
     */
    private void applyHeaderPadding() {
        footView.setPadding(CommonUtils.dpToPx(AppContext.application,140),0,CommonUtils.dpToPx(AppContext.application,100),0);
        loadMoreText.setPadding(0,0,0, CommonUtils.dpToPx(AppContext.application,15));
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.VISIBLE);
    }
}
