/*
 * Lazily loaded tab page listing one category of the user's collected items, chosen by the "TYPE"
 * argument. Type 3 fetches articles into the articles list. Types 5 and 6 fetch from the learn and
 * video endpoints into the learns list. The first loadData call runs initViews once; it builds the
 * list, adapter and listeners, then calls requestData. Each response goes to showArticles or
 * showLearns, which merge the page and advance page. hasMore is cleared whenever a request starts
 * and restored on error or a non-200 code, so only one request is pending at a time.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;
import com.norvetra.lanviria.db.bean.CollectionLearnBean;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionFragment extends BaseLazyFragment {
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;

    private BaseQuickAdapter adapter;

    private List<CollectionArticleBean.DataBean.ArticleBean> articles;
    private List<CollectionLearnBean.DataBean.LearnBean> learns;

    private LoadMoreWrapper loadMoreWrapper;
    private int page = 1;
    /**
     * Starts true so the first load-more trigger may request. requestData clears it at each
     * request start.
     */
    private boolean hasMore = true;
    private Activity activity;
    /**
     * Guards initViews so repeated loadData calls do not re-register listeners or refetch.
     */
    private boolean loaded;
    /**
     * Values 3, 5 and 6 each have a request branch in requestData. Any other value gets the
     * article adapter, but requestData sends nothing for it.
     */
    private int type;
    private int skipType;


    /**
     * Arguments are stored under "TYPE" and "SKIP_TYPE" and read back in onInitArgs.
     */
    public static UserCollectionFragment newInstance(int type, int skipType) {
        UserCollectionFragment sub = new UserCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putInt("SKIP_TYPE", skipType);
        sub.setArguments(bundle);
        return sub;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building the layout manager and the adapters in initViews.
        this.activity = activity;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments, type and skipType stay 0.
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
            skipType = getArguments().getInt("SKIP_TYPE");
        }
        // The lists must exist before initViews hands them to the adapters, which display these
        // same instances.
        articles = new ArrayList<>();
        learns = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub;
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!loaded) {
            loaded = true;
            initViews();
        }
    }

    private void initViews() {
        mMultipleStatusView.showLoading();
        // Retry re-requests the current page number without resetting it.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultipleStatusView.showLoading();
                requestData();
            }
        });

        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and re-enables paging. showArticles and showLearns
                // then clear the old rows.
                page = 1;
                hasMore = true;
                requestData();
            }
        });

        // Swallow touches on the list while a refresh is running
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while refreshing.
                return mRefreshLayout.isRefreshing();
            }
        });
        // Types 5 and 6 share the learn adapter and list. The type value is passed through to the
        // adapter.
        if (type == 5) {
            adapter = new UserLearnCollectionAdapter(R.layout.item_user_collection_learn, learns, type, skipType, activity);
        } else if (type == 6) {
            adapter = new UserLearnCollectionAdapter(R.layout.item_user_collection_learn, learns, type, skipType, activity);
        } else {
            adapter = new CollectionArticleAdapter(R.layout.item_user_collection, articles, type, skipType, activity);
        }
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        loadMoreWrapper.setLoadMoreView(footView);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore is false while a request is pending or after the last page, so the
                // footer cannot send duplicate requests.
                if (hasMore) {
                    showContent();
                    requestData();
                }
            }
        });
        mRecyclerView.setAdapter(loadMoreWrapper);
        requestData();
    }

    private void requestData() {
        // Cleared before the request goes out. The response handlers or error paths set it again.
        hasMore = false;
        switch (type) {
            case 3:
                // The page number is sent as a string, e.g. page 2 becomes "2".
                ApiRequests.getCollectionArticle("thread", page + "").subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleArticleResponse((CollectionArticleBean) o);

                    }

                    public void handleArticleResponse(@NonNull CollectionArticleBean bean) {
                        mRefreshLayout.setRefreshing(false);
                        // Appending "" turns the code into a string, so "200" matches whatever
                        // type getCode returns.
                        if ("200".equals(bean.getCode() + "")) {
                            mMultipleStatusView.showContent();
                            showArticles(bean);
                        } else {
                            // page is not advanced on failure, so a later load-more retries the
                            // same page.
                            hasMore = true;
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRefreshLayout.setRefreshing(false);
                        hasMore = true;
                        mMultipleStatusView.showError();
                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is recorded in disposables, which lets pending requests
                        // be tracked.
                        disposables.add(d);
                    }
                });
                break;
            case 5:
                // With no user in DataModel, no request is sent, so hasMore stays false and
                // nothing calls back.
                if (DataModel.getInstance().getUser() != null) {
                    ApiRequests.getCollectionLearn(page + "").subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRefreshLayout.setRefreshing(false);
                            hasMore = true;
                            mMultipleStatusView.showError();
                        }
                        @Override
                        public void onNext(@NonNull Object o) {
                            handleLearnResponse((CollectionLearnBean) o);

                        }

                        public void handleLearnResponse(@NonNull CollectionLearnBean bean) {
                            mRefreshLayout.setRefreshing(false);
                            if ("200".equals(bean.getCode() + "")) {
                                mMultipleStatusView.showContent();
                                showLearns(bean);
                            } else {
                                hasMore = true;
                                mMultipleStatusView.showError();
                            }
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            disposables.add(disposable);
                        }
                    });
                }
                break;
            case 6:
                if (DataModel.getInstance().getUser() != null) {
                    ApiRequests.getCollectionVideo(page + "").subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRefreshLayout.setRefreshing(false);
                            hasMore = true;
                            mMultipleStatusView.showError();
                        }
                        @Override
                        public void onNext(@NonNull Object o) {
                            // Video responses are parsed as CollectionLearnBean and handled the
                            // same way as type 5.
                            handleLearnResponse((CollectionLearnBean) o);

                        }

                        public void handleLearnResponse(@NonNull CollectionLearnBean bean) {
                            mRefreshLayout.setRefreshing(false);
                            if ("200".equals(bean.getCode() + "")) {
                                mMultipleStatusView.showContent();
                                showLearns(bean);
                            } else {
                                hasMore = true;
                                mMultipleStatusView.showError();
                            }
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            disposables.add(disposable);
                        }
                    });
                }
                break;

        }
    }

    private void showLearns(CollectionLearnBean bean) {
        // Only a page-1 response replaces the list. Later pages append.
        if (learns != null && page == 1) {
            learns.clear();
        }
        // A non-zero nextpage means more data. Example: page 1 answers nextpage 2, so page becomes
        // 2 for the next request. If nextpage is 0, page stays put and paging stops.
        if (bean.getData().getNextpage() != 0) {
            hasMore = true;
            page++;
            showContent();
        } else {
            hasMore = false;
            showEmpty();
        }
        if (bean.getData().getArticle_list() != null) {
            // The wrapper is notified, since it owns the footer position around the adapter.
            learns.addAll(bean.getData().getArticle_list());
            loadMoreWrapper.notifyDataSetChanged();
            ((UserLearnCollectionAdapter) adapter).setItemListener(new UserLearnCollectionAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
        }
        // Checked after merging, so the empty state shows only when no rows remain.
        if (learns.size() == 0) {
            mMultipleStatusView.showEmpty();
            showEmptyView();
        }
    }

    private void showArticles(CollectionArticleBean bean) {
        if (articles != null && page == 1) {
            articles.clear();
        }
        if (bean.getData().getNextpage() != 0) {
            hasMore = true;
            page++;
            showContent();
        } else {
            hasMore = false;
            showEmpty();
        }
        if (bean.getData().getThread_list() != null) {
            articles.addAll(bean.getData().getThread_list());
            loadMoreWrapper.notifyDataSetChanged();
            ((CollectionArticleAdapter) adapter).setOnItemClickListener(new CollectionArticleAdapter.ArticleItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position is used as an index into articles. The friend screen opens only
                    // when the author id is non-empty, and the id is passed as "Uid".
                    String authorid = articles.get(position).getAuthorid();
                    if (!TextUtils.isEmpty(authorid)) {
                        Intent intent = new Intent(getActivity(), UserFriendActivity.class);
                        intent.putExtra("Uid", authorid);
                        startActivity(intent);
                    }
                }
            });
        }
        if (articles.size() == 0) {
            mMultipleStatusView.showEmpty();
            showEmptyView();
        }
    }

    /**
     * Replaces the icon and text inside the status view's empty layout with the
     * collection-specific ones. That layout must contain iv_empty and tv_empty.
     */
    private void showEmptyView() {
        View emptyView = mMultipleStatusView.getEmptyView();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.drawable.view_empty_collection);
        tv.setText(ResourceUtils.getString(R.string.view_empty_collection));
    }


}
