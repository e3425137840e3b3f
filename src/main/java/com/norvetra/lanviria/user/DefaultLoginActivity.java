/*
 * Login screen with SMS, account, QQ and WeChat entries over a full-screen background picture.
 * initView loads the background, creates the presenter, attaches this activity as its view and
 * calls bindViews. The presenter reaches the four entries through the getters. Activity results
 * and finish are forwarded to the presenter, and onDestroy detaches it.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.user.contract.UserShareContract;
import com.norvetra.lanviria.user.presenter.DefaultLoginPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;

public class DefaultLoginActivity extends BaseMvpActivity implements UserShareContract.View2 {
    /**
     * Exposed to the base activity through getMultipleStatusView.
     */
    @BindView(R.id.msv_default_login)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.default_login_qq)
    LinearLayout defaultLoginQQ;
    @BindView(R.id.default_login_wechat)
    LinearLayout defaultLoginWeChat;
    @BindView(R.id.sms_login_tv)
    TextView smsLoginTv;
    @BindView(R.id.account_login_tv)
    TextView accountLoginTv;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    private DefaultLoginPresenter presenter;

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_default_login;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "登录");
        // The drawable is decoded as a bitmap sized to the screen's width and height and
        // centre-cropped, so it fills the screen without stretching. approximate lets the decoder
        // downsample to roughly that size rather than exactly.
        com.bumptech.glide.Glide.with(this)//使用glide加载
                .load(Integer.valueOf(R.drawable.login_bg)).asBitmap()
                .centerCrop()
                .approximate()
                .into(new com.bumptech.glide.request.target.SimpleTarget(CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this)) {
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation anim) {
                        // The untyped SimpleTarget delivers an Object, and asBitmap above makes it
                        // a Bitmap.
                        showBackground((Bitmap) resource, anim);
                    }

                    public void showBackground(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> anim) {
                        mIvBg.setImageBitmap(bitmap);
                    }
                });
        // bindViews is called last, after the presenter holds this activity through both its
        // constructor and attachView.
        presenter = new DefaultLoginPresenter(this);
        presenter.attachView(this);
        presenter.bindViews();
    }

    @Override
    public void finish() {
        // onFinish runs on every finish call, before the activity actually finishes.
        presenter.onFinish();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before super.onDestroy. The null check covers destruction before
        // initView ran.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    /**
     * The four login entries the presenter listens to: the SMS and account login texts, and the QQ
     * and WeChat rows.
     */
    @Override
    public TextView getSmsLoginView() {
        return smsLoginTv;
    }

    @Override
    public TextView getAccountLoginView() {
        return accountLoginTv;
    }

    @Override
    public ViewGroup getQqLoginView() {
        return defaultLoginQQ;
    }

    @Override
    public ViewGroup getWechatLoginView() {
        return defaultLoginWeChat;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code. The null check covers a result that
        // arrives before initView created the presenter.
        if (presenter != null) presenter.onActivityResult(requestCode, resultCode, data);
    }
}
