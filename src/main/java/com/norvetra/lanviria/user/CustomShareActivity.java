/*
 * Invite-friends screen, set up only for a logged-in user. It shows a header with an invite
 * button, followed by a paged list of invite records. Each load requests the "invite" path with
 * action=log and the current page, parses the response data into a ShareBean, appends its entries
 * to inviteList and advances the page while the pager reports more. canLoadMore gates the
 * load-more callback, so only one request runs at a time and loading stops after the last page.
 * The invite button opens the Umeng share panel with a link built from the user's id. The title
 * action opens the rules page in ArticleDetailVideoSkipActivity.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ShareBean;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomShareActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Holds the call returned for the most recent invite-log request.
     */
    private okhttp3.Call pendingRequest;
    private LoadMoreWrapper headerAdapter;
    private TextView shareTextView;
    private View shareDivider;
    private View noShareView;
    /**
     * Backing list shared with InviteListAdapter. Pages are only appended to it, never cleared.
     */
    private ArrayList<ShareBean.DataBean.InviteListBean> inviteList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only when the response pager reports
     * further pages.
     */
    private int currentPage = 1;
    /**
     * Set false when a request starts and true when it ends either way. bindShareData sets it
     * false again once the last page has been bound.
     */
    private boolean canLoadMore = true;
    @BindView(R.id.share_rv)
    RecyclerView shareRv;


    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_share;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Setup runs only when requireLogin returns true; otherwise the list gets no adapter and
        // no request is sent.
        if (AppUpdater.requireLogin(ContextUnwrapper.getContext(this), true)) {
            showTitleBar(true, "邀请好友");
            baseTitleBar.setBackgroundColor(Color.parseColor("#ffdf70"));
            baseDivider.setBackgroundColor(Color.parseColor("#ffdf70"));
            titleBarActionText.setVisibility(View.VISIBLE);
            titleBarActionText.setText("活动规则");
            titleBarActionText.setOnClickListener(this);
            shareRv.setLayoutManager(new LinearLayoutManager(MainApp.getInstance()));
            InviteListAdapter inviteAdapter = new InviteListAdapter(R.layout.item_share_record, inviteList);

            View titleNewShare = View.inflate(MainApp.getInstance(), R.layout.title_new_share, null);
            ButterKnife.findById(titleNewShare, R.id.share_invite_tv).setOnClickListener(this);
            shareTextView = (TextView) ButterKnife.findById(titleNewShare, R.id.share_tv);
            shareDivider = ButterKnife.findById(titleNewShare, R.id.share_diver);
            noShareView = ButterKnife.findById(titleNewShare, R.id.share_no_tv);
            // The header is added to the inner adapter before it is wrapped, so the wrapper shows
            // it above the records and puts the load-more view after them.
            inviteAdapter.addHeaderView(titleNewShare);
            headerAdapter = new LoadMoreWrapper<>(inviteAdapter);
            //加载更多
            headerAdapter.setLoadMoreView(loadMoreView);
            // Hidden until at least one record has been bound.
            loadMoreView.setVisibility(View.GONE);
            headerAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Ignores load-more callbacks while a request is in flight or after the last
                    // page.
                    if (canLoadMore) {
                        showContent();
                        loadInvites();
                    }
                }
            });
            shareRv.setAdapter(headerAdapter);

            loadInvites();
        }
    }

    private void loadInvites() {
        canLoadMore = false;
        ApiRequest request = new ApiRequest();
        request.setPath("invite");
        request.addParam("action", "log", true);
        request.addParam("page", currentPage, true);
        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {


            @Override
            public void onSuccess(ApiResponse response) {
                // Reset before binding, so the last-page branch in bindShareData can still turn
                // loading off afterwards.
                canLoadMore = true;

                if ("SUCCESS".equals(response.getStatus())) {
                    Gson gson = new Gson();
                    // Only the data part of the response is parsed, via its toString form.
                    ShareBean bean = gson.fromJson(response.getData().toString(), ShareBean.class);
                    bindShareData(bean);
                }

            }

            @Override
            public void onFailure(String error) {
                CommonUtils.showToast(error);
                canLoadMore = true;
            }

            @Override
            public void onProgress(long smallCount, long totalCount) {

            }
        });
        pendingRequest = HttpClient.get(request);
    }

    private void bindShareData(ShareBean shareBean) {
        List<ShareBean.DataBean.InviteListBean> shareList = shareBean.getData().getInvite_list();
        if (shareList != null && shareList.size() > 0) {
            inviteList.addAll(shareList);
            headerAdapter.notifyDataSetChanged();
        }

        // total_page arrives as a string. For example, with total_page "3", loading page 1 moves
        // currentPage to 2 and page 2 moves it to 3. When page 3 loads, 3 < 3 fails, so loading
        // stops and showEmpty is called. A missing pager also stops loading.
        if (shareBean.getData().getPager() != null && currentPage < Integer.parseInt(shareBean.getData().getPager().getTotal_page())) {
            currentPage++;
            showLoading();
        } else {
            canLoadMore = false;
            showEmpty();
        }

        // Records, their heading and the divider appear once any entry exists; otherwise the
        // no-records view shows.
        if (inviteList.size() != 0) {
            loadMoreView.setVisibility(View.VISIBLE);
            shareTextView.setVisibility(View.VISIBLE);
            shareDivider.setVisibility(View.VISIBLE);
            noShareView.setVisibility(View.GONE);
        } else {
            noShareView.setVisibility(View.VISIBLE);
            loadMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_action_text:
                Intent intent = new Intent(this, ArticleDetailVideoSkipActivity.class);
                // The rules page address is built from the shared web base URL plus the common
                // query parameters.
                intent.putExtra("URL_ADDRESS", AppConstants.bbsAppUrl + "invite?action=rules&" + AppConstants.COMMON_PARAMS);
                startActivity(intent);
                break;

            case R.id.share_invite_tv:
                shareInvite();
                break;
        }
    }

    private void shareInvite() {
        // Sharing happens only when a user with a non-empty userId exists; otherwise the tap does
        // nothing.
        if (AppSession.getInstance().getUser() != null && CommonUtils.isNotEmpty(AppSession.getInstance().getUser().userId)) {
            String shareUrl = "http://m.fishing-app.example/invite/user?uid=" + AppSession.getInstance().getUser().userId;
            UMImage thumb = new UMImage(this, "http://static.fishing-app.example/app/green/img/common/app_share.png");
            new ShareAction(this).setDisplayList(AppConstants.SHARE_PLATFORMS)
                    .withMedia(thumb).withText("学钓鱼，找钓场，看钓鱼视频，助你钓大鱼的钓鱼神器")
                    .withTitle("渔友APP,我在用推荐给你")
                    .withTargetUrl(shareUrl).setListenerList(new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    CommonUtils.showToast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable throwable) {
                    CommonUtils.showToast("分享失败，您未安装相关应用");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            }).open();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Umeng share API first, whatever its request code, before
        // this screen's own handling.
        UMShareAPI.get(ContextUnwrapper.getContext(this)).onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    // 102 with data rebuilds the screen through initView. 102 without data closes
                    // the activity.
                    case 102:
                        if (data != null) {
                            initView(null);
                        } else {
                            finish();
                        }
                        break;

                }
                break;
        }
    }
}
