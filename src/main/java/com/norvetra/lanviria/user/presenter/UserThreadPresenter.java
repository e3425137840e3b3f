/*
 * Loads the current user's threads (type 0) or replies (any other type) page by page into a
 * RecyclerView wrapped in a LoadMoreWrapper. loadThreads must run first, because it caches the
 * view and status view, builds the adapter and starts the first request. Requests go through
 * refreshThreads or loadMore, whose results deleteThread or showReplies append. These methods
 * share page, hasMore and the loading flag, which blocks a second load-more while one is pending.
 * Request Disposables are passed to the inherited addSubscription.
 */
package com.norvetra.lanviria.user.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.MyReplyBean;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.user.MyReplyAdapter;
import com.norvetra.lanviria.user.MyThreadAdapter;
import com.norvetra.lanviria.user.contract.MyThreadListContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class UserThreadPresenter extends BasePresenter<MyThreadListContract.View2> implements MyThreadListContract.Presenter {
    private Context context;
    private MyThreadListContract.View2 view;
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;
    private LoadMoreWrapper adapter;
    private MyThreadBean threadBean;
    private MyReplyBean replyBean;
    /**
     * Created once and given to the inner adapters; each page is appended here with addAll.
     */
    private ArrayList<MyThreadBean.DataBean.ThreadListBean> threadList = new ArrayList<>();
    private ArrayList<MyReplyBean.DataBean.ReplyListBean> replyList = new ArrayList<>();
    private boolean hasMore = true;
    /**
     * Set by the load-more listeners and cleared in both onNext and onError, so a failed request
     * does not block later loads.
     */
    private boolean loading;
    /**
     * Next page to request, starting at 1 and advanced only when a response reports a next page.
     */
    private int page = 1;
    private int type;

    public UserThreadPresenter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void loadThreads() {
        this.view = getView();
        statusView = view.getMultipleStatusView();
        statusView.showLoading();
        // Retry reruns the whole setup, with a new adapter over the same lists, and requests the
        // current page again.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadThreads();
            }
        });
        recyclerView = view.getRecyclerView();

        if (type == 0) {
            /*
            帖子
             */
            MyThreadAdapter adapter1= new MyThreadAdapter(R.layout.item_user_thread, threadList, context);
            adapter1.setListener(new MyThreadAdapter.ThreadChangeListener() {
                @Override
                public void onChanged() {
                    Log.e( "OnRemoveItemListener","onSuccess: getMyTheadData");
                    // Runs when the inner thread adapter reports a change. Notifying the wrapper
                    // redraws the list together with its load-more row.
                    adapter.notifyDataSetChanged();
                }
            });
            this.adapter = new LoadMoreWrapper(adapter1);
            adapter.setLoadMoreView(view.getLoadMoreView());
            adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // hasMore starts true so the first load-more is allowed. It turns false once a
                    // response reports nextpage 0. No second request starts while one is pending.
                    if (hasMore && !loading) {
                        loading = true;
                        view.showContent();
                        refreshThreads();
                    }
                }
            });

            recyclerView.setAdapter(adapter);
            refreshThreads();

        } else {
            /*
            回复
             */
            adapter = new LoadMoreWrapper(new MyReplyAdapter(R.layout.item_user_myreply, replyList));
            adapter.setLoadMoreView(view.getLoadMoreView());
            adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (hasMore && !loading) {
                        loading = true;
                        view.showContent();
                        loadMore();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            loadMore();
        }
    }

    public void release() {

    }

    public void refresh() {
        // Redraws the current rows without requesting anything.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshThreads() {
        // Requests the current page of the user's threads.
        ApiRequests.getMyThread(page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                loading = false;
                handleThreads((MyThreadBean) result);
            }

            public void handleThreads(MyThreadBean result) {
                threadBean = result;
                // A null result changes nothing. A non-200 code only shows the server message, so
                // the status view keeps its state, such as loading on the first request.
                if (threadBean != null) {
                    if ("200".equals(threadBean.getCode())) {
                        deleteThread(threadBean);
                    } else {
                        view.showMessage(threadBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loading = false;
                // The error text from Throwable.toString() is shown through showTitle.
                view.showTitle(t.toString());
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                addSubscription(disposable);
            }
        });
    }

    @Override
    public void loadMore() {
        // Fetches the current page of the user's replies, which showReplies appends.
        ApiRequests.getMyReply(page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                loading = false;
                handleReplies((MyReplyBean) result);
            }

            public void handleReplies(MyReplyBean result) {
                replyBean = result;

                if (replyBean != null) {
                    if ("200".equals(replyBean.getCode())) {
                        showReplies(replyBean);
                    } else {
                        view.showMessage(replyBean.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loading = false;
                view.showTitle(t.toString());
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                addSubscription(disposable);
            }
        });
    }

    private void showReplies(MyReplyBean result) {
        statusView.showContent();
        // Replies are read from the response's thread_list field.
        List<MyReplyBean.DataBean.ReplyListBean> replyListBeans = result.getData().getThread_list();
        if (replyListBeans != null) {
            replyList.addAll(replyListBeans);
            adapter.notifyDataSetChanged();
        }
        // Example: page 1 with nextpage 2 moves page to 2 and keeps hasMore. A later page with
        // nextpage 0 leaves page unchanged, clears hasMore and shows the view's end state.
        if (result.getData().getNextpage() != 0) {
            page++;
            hasMore = true;
            view.showContent();
        } else {
            hasMore = false;
            view.showEmpty();
        }
        // The full empty state, with reply-specific text, appears only when no reply has been
        // loaded at all.
        if (replyList.size() == 0) {
            statusView.showEmpty();
            showReplyEmpty();
        }
    }

    @Override
    public void deleteThread(MyThreadBean result) {
        // Appends the page of threads from refreshThreads to threadList and applies the same
        // paging rule as showReplies; nothing is removed here.
        statusView.showContent();
        List<MyThreadBean.DataBean.ThreadListBean> threadListBeans = result.getData().getThread_list();
        if (threadListBeans != null) {
            threadList.addAll(threadListBeans);

            adapter.notifyDataSetChanged();
        }

        if (result.getData().getNextpage() != 0) {
            page++;
            hasMore = true;
            view.showContent();
        } else {
            hasMore = false;
            view.showEmpty();
        }
        // Shown only when the list is still empty after this page.
        if (threadList.size() == 0) {
            statusView.showEmpty();
            showThreadEmpty();
        }
    }

    private void showThreadEmpty() {
        // Both empty helpers use the post image; only the text resource differs between threads
        // and replies.
        View v = statusView.getEmptyView();
        ImageView ivEmpty = (ImageView) v.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);

        ivEmpty.setImageResource(R.drawable.view_empty_post);
        tvEmpty.setText(ResourceUtils.getString(R.string.view_empty_post));
    }

    private void showReplyEmpty() {
        View v = statusView.getEmptyView();
        ImageView ivEmpty = (ImageView) v.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);

        ivEmpty.setImageResource(R.drawable.view_empty_post);
        tvEmpty.setText(ResourceUtils.getString(R.string.view_empty_replies));
    }
}
