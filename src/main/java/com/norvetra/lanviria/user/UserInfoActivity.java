/*
 * Shows the signed-in user's profile screen: avatar and name from the locally held user, a
 * fragment for the details, and a level line fetched from the server. initView calls showUser,
 * which closes the screen when no user is available or the login check fails; otherwise it fills
 * the header, attaches the fragment and calls loadUserSpace. loadUserSpace runs again on every
 * onRestart, so the data is refreshed when the user comes back from another screen. The fetched
 * member record is kept in memberBean and passed to both the fragment and the edit screen.
 */
package com.norvetra.lanviria.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.zxing.activity.CaptureActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;

public class UserInfoActivity extends BaseMvpActivity
{

    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.nested_sc_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_level)
    TextView mTvLevel;

    /**
     * Created in showUser and given member data by loadUserSpace, so showUser must run before any
     * fetch result arrives.
     */
    private UserInfoFragment userInfoFragment;

    /**
     * Latest member record from the server; stays null until a fetch returns one, and in that case
     * the edit screen receives a null extra.
     */
    private UserSpaceModel.MemberBean memberBean;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState)
    {
        showTitleBar(false, "");
        showUser();
    }


    @Override
    protected void onRestart()
    {
        super.onRestart();
        LogUtil.e("UserInfoActivity", "onRestart: ");
        // Refreshes the level and fragment after returning from another screen, such as the edit
        // or scan screen.
        loadUserSpace();
    }

    private void showUser()
    {
        // Both checks run before the header is bound; finishing here leaves the fragment
        // uncreated, so loadUserSpace is never reached from this path.
        if (DataModel.getInstance().getUser() == null || !AppUpdater.requireLogin(this, true))
        {
            finish();
            return;
        }
        User user = DataModel.getInstance().getUser();
        ImageLoaderHelper.displayWithPlaceholder(this, user.headPhotoUrl, mIvUserHead, R.drawable.user_head);
        mTvName.setText(user.userName);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created on each call, so calling showUser twice would add a second
        // fragment to the container.
        userInfoFragment = UserInfoFragment.newInstance(16);
        transaction.add(R.id.fl_fragment_container, userInfoFragment);
        // Allowing state loss lets the commit go through even if the activity's state has already
        // been saved.
        transaction.commitAllowingStateLoss();
        loadUserSpace();
    }

    @OnClick({R.id.iv_return, R.id.fl_qr_code, R.id.tv_edit})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_edit:
                Intent intent = new Intent(this, UserEditActivity.class);
                intent.putExtra("MEMBER_BEAN", memberBean);
                // Request code 0 is not checked in onActivityResult; only the result code and the
                // "action" extra matter there.
                startActivityForResult(intent, 0);
                break;
            case R.id.fl_qr_code:
                checkCameraPermission();
                break;
            case R.id.iv_return:
                finish();
                break;
        }
    }

    private void loadUserSpace()
    {
        if (DataModel.getInstance().getUser() != null)
        {
            // The loading dialog cannot be dismissed by the user; it is closed only in onError or
            // after a result has been handled.
            DialogHelper.showLoadingNotCancelable(this);
            ApiRequests.getUserSpaceModel(0, DataModel.getInstance().getUser().userId)
                    .subscribe(new ErrorHandlingSubscriber()
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            // The response arrives as an untyped Object and is cast unchecked to
                            // the user-space result.
                            this.handleMemberResult((HttpResult<UserSpaceModel>) data);
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            super.onError(e);
                            DialogHelper.dismissLoading();
                        }

                        public void handleMemberResult(HttpResult<UserSpaceModel> result)
                        {
                            // A response with no data leaves memberBean and the level line as they
                            // were.
                            if (result.getData() != null)
                            {
                                memberBean = result.getData().getMember();
                                if (memberBean != null)
                                {
                                    // Builds the label from the level and the user title with no
                                    // separator, for example level 3 and title "Star" give
                                    // "LV.3Star".
                                    mTvLevel.setText("LV." + memberBean.getLevel() + memberBean.getUser_title());
                                    mTvLevel.setVisibility(View.VISIBLE);
                                }
                                // Called whenever data is present, so the fragment may receive
                                // null when the response has no member.
                                userInfoFragment.setMember(memberBean);
                            }
                            DialogHelper.dismissLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable s)
                        {
                            super.onSubscribe(s);
                            // Stores the subscription in the inherited disposables collection so
                            // it is tracked with the activity's other subscriptions.
                            disposables.add(s);
                        }
                    });
        }
    }

    private void checkCameraPermission()
    {
        // Opens the scan screen only once the camera permission is granted; a denial shows a
        // dialog offering the system settings.
        statusViewHelper.request(Manifest.permission.CAMERA)
                .subscribe(granted ->
                {
                    if (granted)
                    {
                        startActivity(new Intent(this, CaptureActivity.class));
                    }
                    else
                    {
                        // Permission denied: offer to open the system settings to grant it there
                        new AlertDialog.Builder(this).setTitle("\u63d0\u793a")
                                .setMessage("\u672a\u83b7\u53d6\u5230\u62cd\u7167\u6743\u9650,\u662f\u5426\u8df3\u8f6c\u81f3\u7cfb\u7edf\u8bbe\u7f6e\u754c\u9762\u5f00\u542f?")
                                .setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss())
                                .setPositiveButton("\u786e\u5b9a", (dialog, which) -> CommonUtils.openAppSettings(this))
                                .show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the edit screen returns RESULT_OK with an "action" extra
        // equal to 17; any other result leaves it open.
        if (resultCode == Activity.RESULT_OK && data!=null && data.getIntExtra("action", 0)==17)
        {
            LogUtil.e("onActivityResult--ALTER_REQUEST_RESULT");
            finish();
        }
    }
}
