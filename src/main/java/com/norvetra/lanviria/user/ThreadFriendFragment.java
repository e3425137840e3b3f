/*
 * Shows a paged list of users in a RecyclerView: follows when type is 0, user search results for
 * the keyword when type is 3, and fans for any other type. Setup and the first request happen only
 * the first time loadData is called. Each successful response appends its users to a shared list
 * and advances page. The response's next-page value then sets hasMore and the footer. The
 * load-more wrapper asks for the next page only while more exist and no request is in flight.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.RecommendFriendAdapter;
import com.norvetra.lanviria.model.CommendListModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ThreadFriendFragment extends BaseLazyFragment {
    /**
     * The type value that selects the user search request and reads user_list instead of follows
     * from the response.
     */
    public static final int TYPE_USER = 3;
    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;


    public static ThreadFriendFragment newInstance(int type) {
        ThreadFriendFragment contentFragment = new ThreadFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    public static ThreadFriendFragment newInstanceWithKeyword(int type, String keyword) {
        ThreadFriendFragment contentFragment = new ThreadFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("KEYWORD", keyword);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * type and keyword come from the arguments; only newInstanceWithKeyword sets keyword, so it
     * stays null otherwise.
     */
    private int type;
    private String keyword;
    private ArrayList<CommendListModel.DataBean.RecommendBean> recommendList = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and rises only after a response with code 200.
     */
    private int page = 1;
    private LoadMoreWrapper adapter;
    private boolean hasMore = true;
    /**
     * Blocks overlapping load-more requests; a response or an error resets it.
     */
    private boolean loadingMore;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_item;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
            keyword = getArguments().getString("KEYWORD");
        }
    }

    /**
     * Makes loadData run list setup and the first request only once, even if it is called again.
     */
    private boolean dataLoaded;
    @Override
    public void loadData() {
        if (!dataLoaded) {
            setupList();
            refreshData();
            dataLoaded = true;
        }
    }

    private void refreshData() {
        mainMultiplestatusview.showLoading();
        requestData();
    }

    private void setupList() {
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMultiplestatusview.showLoading();
                requestData();
            }
        });
        // The adapter reads recommendList directly, so appending to that list and notifying the
        // wrapper updates the rows.
        RecommendFriendAdapter adapter1 = new RecommendFriendAdapter(context, R.layout.item_friend,recommendList,type);
        layoutManager = new LinearLayoutManager(context);
        contentView.setLayoutManager(layoutManager);
        adapter = new LoadMoreWrapper<>(adapter1);
        adapter.setLoadMoreView(footView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The wrapper's request is ignored once the last page was reached or while a page
                // is still loading.
                if (hasMore && !loadingMore) {
                    loadingMore = true;
                    showContent();
                    requestData();
                }
            }
        });
        contentView.setAdapter(adapter);
    }

    private void requestData() {
        Observable<CommendListModel> observable;
        // Type picks the endpoint; e.g. newInstanceWithKeyword(3, "abc") searches users for "abc"
        // page by page.
        if (type == 0) {
            observable = ApiRequests.getFollows(page);
        } else if (type == 3) {
            observable = ApiRequests.searchUsers(page, keyword);
        } else {
            observable = ApiRequests.getFans(page);
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                loadingMore = false;
                handleResult((CommendListModel) o);
            }

            public void handleResult(CommendListModel result) {
                mainMultiplestatusview.showContent();
                // A non-200 code shows the message but leaves page and hasMore unchanged, so the
                // next request asks for the same page.
                if (result.getCode().equals("200")) {
                    handleData(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loadingMore = false;
                // The status view is null if the error arrives after the binding was cleared.
                if (mainMultiplestatusview != null) {
                    mainMultiplestatusview.showError();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }
        });
    }

    private void handleData(CommendListModel.DataBean dataBean) {
        // page advances before the data is read, e.g. the first 200 response moves it from 1 to 2.
        page++;
        List<CommendListModel.DataBean.RecommendBean> recommendBeens;

        if (type == TYPE_USER) {
            recommendBeens = dataBean.getUser_list();
        } else {
            recommendBeens = dataBean.getFollows();
        }

        // A null list adds nothing, but page has still advanced.
        if (recommendBeens != null) {
            recommendList.addAll(recommendBeens);
            adapter.notifyDataSetChanged();
        }

        // Checks the accumulated list, not this response, so the empty state shows only when no
        // page has delivered users; type 0 also swaps in the follow-specific image and text.
        if (recommendList.size() == 0) {
            mainMultiplestatusview.showEmpty();
            if (type == 0) {
                showEmptyView();
            }
        }

        // Any nonzero next-page value means more pages; zero ends paging and switches the footer.
        if (dataBean.getNextpage() != 0) {
            hasMore = true;
            showLoading();
        } else {
            hasMore = false;
            showEmpty();
        }
    }

    private void showEmptyView() {
        // Needs the status view's empty layout to contain iv_empty and tv_empty.
        View emptyView = mainMultiplestatusview.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.view_empty_follow);
        tv_empty.setText(ResourceUtils.getString(R.string.view_empty_follow));
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mainMultiplestatusview;
    }
}
