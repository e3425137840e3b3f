/*
 * Lazily loaded list of the user's shops or fishing places, narrowed by the title argument into
 * added, followed or commented entries. newInstance stores the title and the isShop flag, and
 * onInitArgs reads them back. The first loadData builds the recycler and requests page 1.
 * requestData picks the shop or place endpoint by isShop and an act value by title. handleResponse
 * routes successful results into commentList or fishList, advancing page while the server reports
 * a next page. Pull to refresh, a result with request code 21 and load-more at the list end all
 * call requestData, sharing the page and hasMore fields.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.MallCommentBean;
import com.norvetra.lanviria.db.bean.NewAddMallBean;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家或钓点的添加、关注、点评列表
 *
 */
public class NewMallFragment extends BaseLazyFragment {

    @BindView(R.id.content_view) SwipeRefreshLayout contentView;
    @BindView(R.id.mall_recycler) RecyclerView mallRecycler;
    @BindView(R.id.mall_multiplestatusview) MultipleStatusView mallMultiplestatusview;

    public static final String ARG_TITLE = "title";
    public static final String ARG_FLAG = "flag";

    /**
     * Replaced by the argument. initRecycler, requestData and showEmptyView compare it with the
     * my_follow and my_comment strings; a title matching neither means the added list and sends no
     * act value.
     */
    private String title = "Defaut Value";
    /**
     * Next page to request, starting at 1. The data handlers raise it after each page that has a
     * next one, and refreshes reset it to 1.
     */
    private int page = 1;
    private LoadMoreWrapper adapter;
    private boolean isShop;
    private List<NewAddMallBean.DataBean.ListBean> fishList = new ArrayList<>();
    private List<MallCommentBean.DataBean.CommentListBean> commentList = new ArrayList<>();
    /**
     * Cleared when a request starts and set again when a response or error arrives, so load-more
     * cannot start a second request while one is pending.
     */
    private boolean hasMore = false;
    /**
     * Makes loadData build the list and fetch only on its first call; later calls run just the
     * base behaviour.
     */
    private boolean dataLoaded = false;

    /**
     * isShop true selects the shop endpoint and false the place endpoint.
     */
    public static NewMallFragment newInstance(String title, boolean isShop) {
        NewMallFragment fragment = new NewMallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_FLAG, isShop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_mall;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments the title stays the default and isShop stays false, which selects the
        // place endpoint and the added list.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            isShop = getArguments().getBoolean(ARG_FLAG);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!dataLoaded) {
            dataLoaded = true;
            initRecycler();
            initData();
        }
    }

    private void initData() {
        mallMultiplestatusview.showLoading();
        requestData();
    }

    private void initRecycler() {
        contentView.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }
        });
        mallRecycler.setLayoutManager(new LinearLayoutManager(AppContext.application));
        mallRecycler.setItemAnimator(new DefaultItemAnimator());
        // The comment title uses ClassifyAdapter over commentList; every other title uses
        // MallListAdapter over fishList, which also receives this fragment.
        if (title.equals(ResourceUtils.getString(R.string.my_comment))) {
            adapter = new LoadMoreWrapper<>(new ClassifyAdapter(ContextUnwrapper.unwrapContext(getActivity()), R.layout.item_newmall_comment, commentList, isShop));
        } else {
            adapter = new LoadMoreWrapper<>(new MallListAdapter(this, ContextUnwrapper.unwrapContext(getActivity()), R.layout.item_add_mall, fishList, title, isShop));
        }
        // The wrapper shows footView at the end of the list and calls the listener below when it
        // is reached.
        adapter.setLoadMoreView(footView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    showContent();
                    requestData();
                }
            }
        });
        mallRecycler.setAdapter(adapter);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        hasMore = false;
        map.put("page", page);
        if (title.equals(ResourceUtils.getString(R.string.my_follow))) {
            map.put("act", "follow");
        } else if (title.equals(ResourceUtils.getString(R.string.my_comment))) {
            map.put("act", "comment");
        }
        (isShop ? ApiRequests.getUserFishShops(map) : ApiRequests.getUserFishings(map)).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) { handleResponse((NewAddMallBean) o); }

            public void handleResponse(@NonNull NewAddMallBean bean) {
                // Skips the update once the status view is unbound, such as after the fragment's
                // view is gone.
                if (mallMultiplestatusview != null) {
                    mallMultiplestatusview.showContent();
                    // Set true before handling; the handlers set it false again when nextpage is
                    // 0, and a non-200 code leaves it true.
                    hasMore = true;
                    contentView.setRefreshing(false);
                    // The code is compared as the string 200; any other code toasts the server
                    // message and leaves the lists unchanged.
                    if ("200".equals(bean.getCode())) {
                        if (title.equals(ResourceUtils.getString(R.string.my_comment))) {
                            handleCommentData(bean, true);
                        } else {
                            handleFishData(bean);
                        }
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mallMultiplestatusview != null) {
                    mallMultiplestatusview.showError();
                    hasMore = true;
                    contentView.setRefreshing(false);
                }
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                // Added to the shared disposables so this subscription can be disposed along with
                // the others.
                disposables.add(d);
            }
        });
    }

    private void handleCommentData(NewAddMallBean bean, boolean isCommentList) {
        // Page 1, whether from first load, refresh or request code 21, replaces the list instead
        // of appending to it.
        if (page == 1) {
            commentList.clear();
        }
        if (bean.getData().getComment_list() != null) {
            commentList.addAll(bean.getData().getComment_list());
        }
        // nextpage 0 ends paging. E.g. page 1 with nextpage 2 leaves page at 2 and load-more
        // enabled; then page 2 with nextpage 0 keeps page at 2 and disables it.
        if (bean.getData().getNextpage() == 0) {
            hasMore = false;
            showEmpty();
        } else {
            page++;
            hasMore = true;
            showLoading();
        }
        adapter.notifyDataSetChanged();
        // An empty list, checked after notifying, switches the status view to its empty state with
        // a matching message.
        if (commentList.size() == 0) {
            mallMultiplestatusview.showEmpty();
            showEmptyView();
        }
    }

    private void handleFishData(NewAddMallBean bean) {
        if (page == 1) {
            fishList.clear();
        }
        if (bean.getData().getFish_list() != null) {
            fishList.addAll(bean.getData().getFish_list());
        }
        // Same paging rule as the comment handler: page only advances while the server reports a
        // next page.
        if (bean.getData().getNextpage() == 0) {
            hasMore = false;
            showEmpty();
        } else {
            this.page += 1;
            hasMore = true;
            showLoading();
        }
        adapter.notifyDataSetChanged();
        if (fishList.size() <= 0) {
            mallMultiplestatusview.showEmpty();
            showEmptyView();
        }
    }

    /**
     * Chooses the empty-state text from isShop and title: shop or place first, then the add text
     * by default, or follow or comment when the title matches. E.g. isShop false with the
     * my_follow title shows view_empty_place_follow. The image is the same shop drawable for both
     * kinds.
     */
    private void showEmptyView() {
        View view = mallMultiplestatusview.getEmptyView();
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
        TextView emptyView = (TextView) view.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.drawable.view_empty_shop);
        String emptyString;
        if (isShop) {
            emptyString = ResourceUtils.getString(R.string.view_empty_shop_add);
            if (title.equals(ResourceUtils.getString(R.string.my_follow))) {
                emptyString = ResourceUtils.getString(R.string.view_empty_shop_follow);
            } else if (title.equals(ResourceUtils.getString(R.string.my_comment))) {
                emptyString = ResourceUtils.getString(R.string.view_empty_shop_comment);
            }
        } else {
            emptyString = ResourceUtils.getString(R.string.view_empty_place_add);
            if (title.equals(ResourceUtils.getString(R.string.my_follow))) {
                emptyString = ResourceUtils.getString(R.string.view_empty_place_follow);
            } else if (title.equals(ResourceUtils.getString(R.string.my_comment))) {
                emptyString = ResourceUtils.getString(R.string.view_empty_place_comment);
            }
        }
        emptyView.setText(emptyString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 21 with RESULT_OK reloads from page 1; other codes and results are
                // ignored.
                case 21:
                    page = 1;
                    requestData();
                    break;
                default:
                    break;
            }
        }
    }
}
