/*
 * Shows the forum list inside a fragment, fetching forums directly through ApiRequests.getForums
 * rather than through a presenter. The response moves the MultipleStatusView between its empty,
 * content and error states, and both the result path and the error path dismiss the DialogHelper
 * loading indicator. onResume also pads the content view from the top by the status bar height
 * once layout happens.
 */
package com.norvetra.lanviria.learn;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.lanviria.home.ForumListAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

@Deprecated
public class DiscoveryFragment extends BaseFragment {

    @BindView(R.id.rv_discovery)
    RecyclerView mRecyclerView;
    @BindView(R.id.msv_discovery)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.title_bar_title)
    TextView mTvTitle;
    @BindView(R.id.title_bar_return)
    ImageView mIvBack;
    private ForumListAdapter adapter;
    private List<ForumBean.DataBean.MapBean> forumList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thread_list_froum;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        initViews();
        loadInitialData();
    }


    protected void onLazyLoad() {
        // onLazyLoad, when called, and onInitView both end in requestData, so each path sends its
        // own request.
        requestData();
    }


    private void initViews() {
        // Sets the title from a fixed string literal; the back arrow is hidden.
        mTvTitle.setText("\u53d1\u73b0");
        mIvBack.setVisibility(View.GONE);

        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            requestData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // forumList is never assigned here, so the adapter starts with a null list until
        // updateData.
        adapter = new ForumListAdapter(context, forumList);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadInitialData() {
        requestData();
    }


    final void requestData() {
        ApiRequests.getForums()
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The stream emits untyped objects. Each is cast to ForumBean, and any
                        // other type would throw ClassCastException.
                        handleForumResult((ForumBean) o);
                    }

                    public void handleForumResult(@NonNull ForumBean forumBean) {
                        // Only code 200 counts as success. Example: code 200 with an empty map
                        // shows the empty state; code 200 with three entries shows content and
                        // passes map and topic_forum to the adapter; any other code shows the
                        // error state and toasts the server message.
                        if (forumBean.getCode() == 200) {
                            if (forumBean.getData().getMap().size() == 0) {
                                mMultipleStatusView.showEmpty();
                            } else {
                                mMultipleStatusView.showContent();
                                showForums(forumBean.getData().getMap(), forumBean.getData().getTopic_forum());
                            }
                        } else {
                            mMultipleStatusView.showError();
                            CommonUtils.showToast(forumBean.getMessage());
                        }
                        DialogHelper.dismissLoading();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; then the error state is
                        // shown and the loading dialog dismissed.
                        super.onError(e);
                        mMultipleStatusView.showError();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Adds the subscription to the inherited disposables collection.
                        disposables.add(disposable);
                    }
                });
    }

    private void showForums(List<ForumBean.DataBean.MapBean> forumList, List<ForumBean.DataBean.TopicForumBean> topicForumList) {
        adapter.updateData(forumList, topicForumList);
        // The content view background is set only after data arrives, to the ff41ba13 color
        // resource.
        contentView.setBackgroundColor(ContextCompat.getColor(context, R.color.ff41ba13));
    }

    @Override
    public void onResume() {
        super.onResume();
        //状态栏透明下获取状态栏高度实现设置标题栏距离顶部的距离
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            private int statusBarHeight;

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        contentView.setPadding(0, statusBarHeight, 0, 0);
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);;
                    } else {
                        statusBarHeight = CommonUtils.getStatusBarHeight();
                        contentView.setPadding(0, statusBarHeight, 0, 0);
                    }
                } else {
                    CommonUtils.removeOnGlobalLayoutListener(contentView, this);
                }
            }
        });
    }
}
