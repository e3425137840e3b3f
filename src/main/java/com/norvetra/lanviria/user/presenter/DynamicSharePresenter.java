/*
 * Runs a paged list of share posts. init wires the view's recycler, refresh layout and load-more
 * wrapper, then starts the first request. onLoadMore picks an endpoint from type, and onShareItem
 * merges the returned page into shareList, which the adapter displays, advancing pageNum when the
 * server reports another page. pageNum and canLoadMore are the shared paging state: a
 * pull-to-refresh resets them, load-more requests start only while canLoadMore is true, and the
 * flag is cleared before each request and set again on failure or when another page exists. The
 * remaining methods open the publish, photo-picker and video-recording screens after login or
 * permission checks.
 */
package com.norvetra.lanviria.user.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.DynamicShareBean;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.RecordVideoActivity;
import com.norvetra.lanviria.user.DynamicShareActivity;
import com.norvetra.lanviria.user.DynamicShareAdapter;
import com.norvetra.lanviria.user.contract.UserShareListContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DynamicSharePresenter extends BasePresenter<UserShareListContract.View2> implements UserShareListContract.Presenter {

    private MultipleStatusView statusView;
    /**
     * Next page to request, starting at 1. A value of 1 also tells onShareItem to clear the list
     * before adding rows.
     */
    private int pageNum = 1;
    /**
     * Blocks overlapping load-more requests. It is false while a request is in flight and after
     * the last page.
     */
    boolean canLoadMore = true;
    /**
     * Backing list given to the adapter in init. It is changed in place, so the adapter sees each
     * change once notifyDataSetChanged runs.
     */
    private List<DynamicShareBean> shareList = new ArrayList<>();
    Activity activity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private DynamicShareAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    /**
     * Selects the endpoint in onLoadMore ("TYPE_MY_DETAIL_SHARE", "TYPE_MY_HISTORY_SHARE" or
     * "TYPE_ALL_SHARE") and is also passed to the adapter.
     */
    private final String type;
    /**
     * Not final, because onLoadMore replaces an empty value with "share" and keeps that value for
     * later calls.
     */
    private String shareTag;
    private Observable<UserShareBean> shareObservable;
    private String historyUserId;
    UserShareListContract.View2 shareView;
    private final String from;
    private final String userId;

    public DynamicSharePresenter(Activity activity, String type, String userId, String historyUserId, String from, String shareTag) {
        this.activity = activity;
        this.type = type;
        this.shareTag = shareTag;
        this.from = from;
        this.historyUserId = historyUserId;
        this.userId = userId;

    }

    @Override
    public void init() {
        // init must run after the view is attached. Every view-backed field is read from getView()
        // here and cached for the later callbacks.
        shareView = getView();
        recyclerView = shareView.getRecyclerView();
        statusView = shareView.getMultipleStatusView();
        // The loading state stays until the first response calls showContent or showError.
        statusView.showLoading();
        refreshLayout = shareView.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        adapter = new DynamicShareAdapter(activity, shareList, type);
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        loadMoreWrapper.setOnLoadMoreListener(() -> {
            Log.e("share", "setData: onLoadMoreRequested");

            // Clearing canLoadMore before calling onLoadMore stops repeated footer callbacks from
            // requesting the same page twice.
            if (canLoadMore) {
                canLoadMore = false;
                shareView.showContent();
                onLoadMore();
            }
        });
        // 刷新时屏蔽列表的触摸事件
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list ignores touches while the refresh
                // spinner is showing.
                return refreshLayout.isRefreshing();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onShareItem clear shareList before the fresh first
                // page is added.
                pageNum = 1;
                canLoadMore = true;
                onLoadMore();
            }
        });
        adapter.setShareCallback(new DynamicShareAdapter.ShareCallback() {
            @Override
            public void onChanged() {
                Log.e("refeshData", "refeshData: ");
                // Notifies the wrapper rather than the inner adapter, because the wrapper is the
                // adapter the RecyclerView holds.
                loadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void onItemChanged(int position) {
            }

        });


        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
        recyclerView.setAdapter(loadMoreWrapper);
        // The cast requires the host to be a DynamicShareActivity; any other Activity throws
        // ClassCastException here.
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions((DynamicShareActivity) activity);
        // The detail type shows a single post, so only the other types get a load-more footer
        // view.
        if (CommonUtils.isNotEmpty(type) && !type.equals("TYPE_MY_DETAIL_SHARE")) {
            loadMoreWrapper.setLoadMoreView(shareView.getLoadMoreView());
        }
        // First fetch. pageNum is 1, so the list is cleared and then filled.
        onLoadMore();
    }


    @Override
    public void onLoadMore() {
        // Detail requests carry no page number. The third argument is "1" only when the screen was
        // opened from my messages; otherwise it is null.
        if (CommonUtils.isNotEmpty(type) && type.equals("TYPE_MY_DETAIL_SHARE")) {
            if (TextUtils.isEmpty(shareTag)) {
                shareTag = "share";
            }
            if (!TextUtils.isEmpty(from) && from.equals("TYPE_FROM_MY_MESSAGE")) {
                shareObservable = ApiRequests.getUserShareByApi(userId, shareTag, "1");
            } else {
                shareObservable = ApiRequests.getUserShareByApi(userId, shareTag, null);
            }

        } else if (CommonUtils.isNotEmpty(type) && type.equals("TYPE_MY_HISTORY_SHARE")) {
            // The history and all-shares requests send pageNum as a string; for example, page 3
            // becomes "3".
            shareObservable = ApiRequests.getUserSharePair(historyUserId, pageNum + "");
        } else if (CommonUtils.isNotEmpty(type) && type.equals("TYPE_ALL_SHARE")) {
            shareObservable = ApiRequests.getUserShare(pageNum + "");
        }
        // Also cleared here, not only in the load-more listener, so that the init and refresh
        // paths are blocked too until a response arrives.
        canLoadMore = false;
        Log.e("getNetData", "mCurPager: " + pageNum);

        shareObservable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                onResponse((UserShareBean) o);
            }

            public void onResponse(@io.reactivex.annotations.NonNull UserShareBean shareBean) {
                refreshLayout.setRefreshing(false);
                Log.e("getNetData", "onNext: " + shareBean.getStatus());
                // Success depends only on code "200"; the status field is just logged. Any other
                // code shows the error view and reopens canLoadMore so the same page can be
                // retried.
                if ("200".equals(shareBean.getCode())) {
                    statusView.showContent();
                    onShareItem(shareBean.getData());
                } else {
                    CommonUtils.showToast(shareBean.getMsg());
                    statusView.showError();
                    canLoadMore = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.setRefreshing(false);
                statusView.showError();
                // pageNum was not advanced, so reopening canLoadMore lets a later load-more or
                // refresh retry the same page.
                canLoadMore = true;
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    @Override
    public void onShareItem(UserShareBean.DataBean data) {
        // Page 1 means the initial load or a refresh, so old rows are dropped before the new page
        // is merged.
        if (pageNum == 1) {
            shareList.clear();
            loadMoreWrapper.notifyDataSetChanged();
        }
        //判断是否还有下一页
        if (data == null || Integer.parseInt(data.getNextpage()) == 0) {
            shareView.showEmpty();
            canLoadMore = false;
        } else {
            Log.e("share", "setData: pushLoadMore");

            shareView.showLoading();
            canLoadMore = true;
            pageNum++;
        }
        List<DynamicShareBean> dataList;
        // The detail endpoint returns a single share_info object instead of a list. It is wrapped
        // in a one-element list so the same merge below can add it.
        if (CommonUtils.isNotEmpty(type) && type.equals("TYPE_MY_DETAIL_SHARE")) {
            dataList = new ArrayList<>();
            if (data != null && data.getShare_info() != null) {
                dataList.add(data.getShare_info());
            }


        } else {
            dataList = data != null ? data.getShare_list() : null;
        }
        // A missing or empty list adds no rows.
        if (dataList != null && dataList.size() > 0) {
            shareList.addAll(dataList);
            loadMoreWrapper.notifyDataSetChanged();
        }

        // The two sizes are joined with no separator; for example, a page of 10 with 20 rows in
        // total prints "1020".
        Log.e("share", "setData: " + (dataList != null ? dataList.size() : 0) + shareList.size());


    }

    @Override
    public void onItemClick() {
        // Continues only when requireLogin returns true. After that, a null or finishing activity
        // is skipped so no screen is launched from a closing host.
        if (AppUpdater.requireLogin(activity, true)) {
            if (activity == null || activity.isFinishing()) {

            } else {
                PublishBreastActivity.start(activity, false, null, "", null, 17);
            }

        }

    }

    /**
     * Shows a dialog inflated from dynamic_share_right_select_layout with two actions: tv_del
     * leads to the photo permission flow and tv_copy to the record permission flow.
     */
    private void showRightSelectDialog() {
        if (activity == null || activity.isFinishing()) {

        } else {

            View commentLayout = LayoutInflater.from(activity).inflate(R.layout.dynamic_share_right_select_layout, null);
            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Translucent).create();
            // The window content is set after show(), because AlertDialog installs its own layout
            // when it is first shown and would replace an earlier setContentView.
            dialog.show();
            dialog.setCancelable(true);
            dialog.getWindow().setContentView(commentLayout);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog bring up the soft
            // keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);
            TextView delTv = (TextView) commentLayout.findViewById(R.id.tv_del);
            TextView copyTv = commentLayout.findViewById(R.id.tv_copy);


            delTv.setOnClickListener(v -> {
                if (activity == null || activity.isFinishing()) {

                } else {
                    // Without a logged-in user the dialog just closes; only a logged-in user
                    // reaches the photo permission request.
                    if (DataModel.getInstance().getUser() == null) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        requestPhotoPermission();
                    }
                }
            });
            copyTv.setOnClickListener(v -> {
                if (activity == null || activity.isFinishing()) {

                } else {
                    dialog.dismiss();
                    requestRecordPermission();
                }
            });
        }
    }

    @Deprecated
    public void requestRecordPermission() {
        // The combined result is true only when all three permissions are granted. Then
        // RecordVideoActivity starts for result with request code 100 and the extra type 16;
        // otherwise the settings prompt is shown.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(activity, RecordVideoActivity.class);
                        intent.putExtra("type", 16);
                        ((DynamicShareActivity) activity).startActivityForResult(intent, 100);
                    } else {
                        showPermissionDialog();
                    }
                });
    }

    public void requestPhotoPermission() {
        // Once granted, the picker allows up to 9 PNG or JPEG images and returns them to the
        // activity's result callback with request code 10001. If denied, the settings prompt is
        // shown.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Matisse.from(((DynamicShareActivity) activity))
                                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                                .countable(true)
                                .theme(R.style.Matisse_Dracula)
                                .maxSelectable(9)
                                .restrictOrientation(-1)
                                .thumbnailScale(0.85f)
                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                .forResult(10001);
                    } else {
                        showPermissionDialog();
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Dismisses the adapter's comment popup before the base class's unsubscribe runs, so the
        // popup does not stay on screen after the presenter releases its requests.
        if (adapter != null && adapter.getCommentPopup() != null) {
            adapter.getCommentPopup().dismiss();
        }
        super.unsubscribe();
    }

    /**
     * Shown after a permission denial. The positive button opens the app's system settings page;
     * the negative button only closes the dialog.
     */
    final void showPermissionDialog() {
        new AlertDialog.Builder(((DynamicShareActivity) activity)).setTitle("提示")
                .setMessage("未获取到相关权限,是否跳转至系统设置界面开启?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.openAppSettings(((DynamicShareActivity) activity));
                    }
                }).show();
    }

}
