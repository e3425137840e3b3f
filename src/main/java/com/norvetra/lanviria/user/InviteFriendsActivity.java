/*
 * Shows the user's invite records in a paged list under a header with an invite button, and lets
 * the user share an invite link to a chosen social platform. Setup runs only when
 * AppUpdater.requireLogin returns true: initViews builds the list and header, then initPresenter
 * creates the presenter and requests page 1. The presenter answers through showShareInfo and
 * setShareEnabled, which append records, advance page and set hasMore. The load-more callback asks
 * for the current page while hasMore is true, and onActivityResult reruns setup after a
 * request-102 result.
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

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.ShareBean;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.user.contract.ShareContract;
import com.norvetra.lanviria.user.presenter.SharePresenter;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActivity extends BaseMvpActivity implements View.OnClickListener, ShareContract.View2 {
    /**
     * Holds invite records from every page loaded so far; the adapter wraps this same list, so
     * appended records appear once notifyDataSetChanged is called.
     */
    private ArrayList<ShareBean.DataBean.InviteListBean> shareList = new ArrayList<ShareBean.DataBean.InviteListBean>();
    /**
     * Next page to request; it starts at 1 and advances only in showShareInfo, while it is below
     * the reported total page count.
     */
    private int page = 1;
    /**
     * Gates load-more requests; it is cleared when the last page arrives or when
     * setShareEnabled(false) is called.
     */
    private boolean hasMore = true;
    private SharePresenter sharePresenter;
    /**
     * LoadMoreWrapper around InviteListAdapter with its header; list notifications go through this
     * wrapper.
     */
    private LoadMoreWrapper headerAdapter;
    /**
     * shareTv, shareDivider and shareEmptyView live in the separately inflated header and are
     * toggled by showShareInfo.
     */
    private TextView shareTv;
    private View shareDivider;
    private View shareEmptyView;
    @BindView(R.id.share_rv)
    RecyclerView shareRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_share;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // When this is false, nothing below runs and sharePresenter and headerAdapter stay null.
        // A later result with request code 102 and data runs this again.
        if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), true)) {
            // Order matters: the callback registered here calls sharePresenter, which
            // initPresenter creates next.
            initViews();
            initPresenter();
        }

    }


    private void initViews() {
        showTitleBar(true, R.string.invite_friends);
        // Title bar and its divider get the same colour.
        baseTitleBar.setBackgroundColor(Color.parseColor("#ffdf70"));
        baseDivider.setBackgroundColor(Color.parseColor("#ffdf70"));
        titleBarActionText.setVisibility(View.VISIBLE);
        titleBarActionText.setText(R.string.active_rule);
        titleBarActionText.setOnClickListener(this);
        shareRv.setLayoutManager(new LinearLayoutManager(AppContext.application));
        InviteListAdapter adapter = new InviteListAdapter(R.layout.item_share_record, shareList);
        // The header is inflated on its own, so its children are found with ButterKnife.findById;
        // @BindView covers only shareRv.
        View view = View.inflate(AppContext.application, R.layout.title_new_share, null);
        ButterKnife.findById(view, R.id.share_invite_tv).setOnClickListener(this);
        shareTv = (TextView) ButterKnife.findById(view, R.id.share_tv);
        shareDivider = ButterKnife.findById(view, R.id.share_diver);
        shareEmptyView = ButterKnife.findById(view, R.id.share_no_tv);
        adapter.addHeaderView(view);
        headerAdapter = new LoadMoreWrapper<>(adapter);
        headerAdapter.setLoadMoreView(loadMoreView);
        // The footer stays hidden until a response with at least one record arrives.
        loadMoreView.setVisibility(View.GONE);
        headerAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    showContent();
                    // Requests the current page, which the previous showShareInfo has already
                    // advanced.
                    sharePresenter.shareTo(page);
                }
            }
        });
        shareRv.setAdapter(headerAdapter);

    }


    private void initPresenter() {
        sharePresenter = new SharePresenter(this);
        sharePresenter.attachView(this);
        sharePresenter.shareTo(page);
    }

    @Override
    public void setShareEnabled(boolean enabled) {
        hasMore = enabled;
    }

    @Override
    public void showShareInfo(ShareBean shareBean) {
        List<ShareBean.DataBean.InviteListBean> invite_list = shareBean.getData().getInvite_list();
        if (invite_list != null && invite_list.size() > 0) {
            shareList.addAll(invite_list);
            headerAdapter.notifyDataSetChanged();
        }
        // A missing pager counts as the last page, and a non-numeric total_page makes
        // Integer.parseInt throw. Example: page 1 with total_page "3" becomes page 2 and shows
        // loading; at page 3, 3 < 3 fails, so hasMore turns false and showEmpty runs.
        if (shareBean.getData().getPager() != null && page < Integer.parseInt(shareBean.getData().getPager().getTotal_page())) {
            page++;
            showLoading();
        } else {
            hasMore = false;
            showEmpty();
        }
        // Visibility depends on all records collected so far, not only on this response.
        if (shareList.size() != 0) {
            loadMoreView.setVisibility(View.VISIBLE);
            shareTv.setVisibility(View.VISIBLE);
            shareDivider.setVisibility(View.VISIBLE);
            shareEmptyView.setVisibility(View.GONE);
        } else {
            shareEmptyView.setVisibility(View.VISIBLE);
            loadMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_action_text:
                Intent intentArtc = new Intent(this, ArticleDetailVideoSkipActivity.class);
                // The rules page gets a URL built from appH5Url, a query and COMMON_PARAMS, passed
                // under the URL_ADDRESS extra.
                intentArtc.putExtra("URL_ADDRESS", AppConstants.appH5Url + "invite?action=rules&" + AppConstants.COMMON_PARAMS);
                startActivity(intentArtc);
                break;
            case R.id.share_invite_tv:
                showSharePopup();

            default:
                break;
        }
    }

    private void showSharePopup() {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, 1);
        sharePopupWindow.display();
        sharePopupWindow.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void click(SHARE_MEDIA platform) {
                // Sharing goes ahead only with a current user whose id passes isValidUserId;
                // otherwise tapping a platform does nothing.
                if (DataModel.getInstance().getUser() != null && CommonUtils.isValidUserId(DataModel.getInstance().getUser().userId)) {
                    String url = "http://m.angling.example/invite/user?uid=" + DataModel.getInstance().getUser().userId;
                    UMImage image = new UMImage(InviteFriendsActivity.this, "http://static.angling.example/app/green/img/common/app_share.png");
                    UMWeb web = new UMWeb(url);
                    web.setTitle("渔乐APP,我在用推荐给你");//标题
                    web.setDescription("学钓鱼，找钓场，看钓鱼视频，助你钓大鱼的钓鱼神器");//描述
                    web.setThumb(new UMImage(InviteFriendsActivity.this, R.mipmap.ic_launcher));
                    // One share action carries an image, text and a web link with title,
                    // description and launcher thumbnail; the callback toasts on success and on
                    // error, and ignores start and cancel.
                    new ShareAction(InviteFriendsActivity.this).withMedia(image).withText("学钓鱼，找钓场，看钓鱼视频，助你钓大鱼的钓鱼神器").withMedia(web).setPlatform(platform).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            CommonUtils.showToast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            CommonUtils.showToast("分享失败，您未安装相关应用");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches UMShareAPI before the request-102 check, so share SDK callbacks can
        // complete.
        UMShareAPI.get(ContextUnwrapper.unwrapContext(this)).onActivityResult(requestCode, resultCode, data);
        // An OK result for request 102 with data reruns initView so setup can proceed; without
        // data the activity closes. Other results are left alone here.
        if (RESULT_OK == resultCode && requestCode == 102) {
            if(data != null){
                initView(null);
            }else {
                finish();
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sharePresenter is null when setup was skipped for login.
        if (null != sharePresenter) {
            sharePresenter.detachView();
        }
    }
}
