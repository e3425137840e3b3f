/*
 * Shows a full-screen weather page. On creation it makes the status bar translucent, wires the
 * return, share and city buttons, fades the pager in over a black window, and loads a rain
 * background scaled to the screen. It then attaches a WeatherPresenter to load banner data, and
 * exposes the pager, tab layout, indicator, background image and rain view to it through the
 * HomeBannerView getters. The city button opens WeatherManagerActivity with request code 10086,
 * and a successful return asks the presenter to refresh its cities. The share button shares a
 * screenshot with the configured link. onDestroy recycles the presenter's background bitmap before
 * detaching it.
 */
package com.norvetra.lanviria.home.weather;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.contract.HomeBannerContract;
import com.norvetra.lanviria.home.presenter.WeatherPresenter;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.RainView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.widget.FlycoPageIndicaor;
import com.norvetra.widget.SharePopupWindow;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WeatherActivity extends BaseMvpActivity implements View.OnClickListener, HomeBannerContract.HomeBannerView {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    @BindView(R.id.smartTabLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.pageIndicator)
    FlycoPageIndicaor mPageIndicaor;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rainview)
    RainView mRainView;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitleBar;

    /**
     * Set in initView and used later by onActivityResult and onDestroy, so initView must run
     * before either of them.
     */
    private WeatherPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);
        initListeners();
        // attachView comes before loadBanner, so the view is already attached when loading starts.
        presenter = new WeatherPresenter(this);
        presenter.attachView(this);
        presenter.loadBanner();
    }

    private void initListeners() {
        showTitleBar(false, "");
        mIvReturn.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mLlCity.setOnClickListener(this);
        // From KitKat on, the translucent status bar is drawn over the content, so the pager is
        // padded down by the status bar height to keep its pages below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewPager.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
        // Fades the pager from transparent to opaque over 260 ms, and turns the window background
        // black when the fade starts, so black shows behind the pager while it fades in.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(260);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                WeatherActivity.this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mViewPager.setAnimation(animation);
        // Decodes rain_bg as a Bitmap center-cropped to the screen's width × height, and
        // approximate() lets the decoder choose a nearby sample size instead of an exact one. The
        // result is shown in mIvBg once it is ready.
        Glide.with(this)
                .load(R.drawable.rain_bg)
                .asBitmap()
                .centerCrop()
                .approximate()
                .into(new SimpleTarget<Bitmap>(CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this)) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        mIvBg.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_city:
                // The request code 10086 is matched again in onActivityResult to refresh the
                // cities.
                startActivityForResult(new Intent(WeatherActivity.this, WeatherManagerActivity.class), 10086);
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    /**
     * 展示分享的dialog
     */
    private void showShareDialog() {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, 1);
        sharePopupWindow.display();
        // The listener is set after display(), and its click receives the platform that the user
        // picked.
        sharePopupWindow.setShareListener(new SharePopupWindow.OnShareListener() {

            @Override
            public void click(SHARE_MEDIA share_media) {
                // A missing config and a config with no share section both end in the same error
                // toast; sharing goes ahead only when both are present.
                ConfigModel configModel = DataModel.getInstance().getConfig();
                if (configModel == null) {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                    return;
                }
                if (null != configModel.getShare()) {
                    String shareTitle = configModel.getShare().getShare_title();
                    String shareText = configModel.getShare().getShare_text();
                    String shareUrl = configModel.getShare().getShare_url();
                    //截屏设置分享的图片
                    Bitmap bitmap = ImageUtils.captureActivity(WeatherActivity.this);
                    UMWeb umWeb = new UMWeb(shareUrl);
                    umWeb.setTitle(shareTitle);
                    umWeb.setDescription(shareText);
                    umWeb.setThumb(new UMImage(WeatherActivity.this, bitmap));
                    // The share text is passed twice, as plain text and as the link's description.
                    // Each outcome except onStart shows a toast.
                    new ShareAction(WeatherActivity.this)
                            .setPlatform(share_media)
                            .withText(shareText)
                            .withMedia(umWeb)
                            .setCallback(new UMShareListener() {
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
                                    CommonUtils.showToast("取消分享");
                                }
                            })
                            .share();
                }else {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                }
            }
        });
    }

    /**
     * These getters implement HomeBannerView and hand the bound views to the presenter.
     */
    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public SmartTabLayout getTabLayout() {
        return mSmartTabLayout;
    }

    @Override
    public FlycoPageIndicaor getPageIndicator() {
        return mPageIndicaor;
    }

    @Override
    public ImageView getBackgroundImage() {
        return mIvBg;
    }

    @Override
    public com.norvetra.ui.customview.RainView getRainView() {
        return mRainView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result before the result code is checked, so its callbacks
        // still run when resultCode is not RESULT_OK.
        UMShareAPI.get(ContextUnwrapper.unwrapContext(this)).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 10086:
                // A missing Intent or a missing extra both count as false, e.g. a return with data
                // but no isAddCity leads to refreshCities(false).
                boolean isAddCity = false;
                if (data != null) {
                    isAddCity = data.getBooleanExtra("isAddCity", false);
                }
                presenter.refreshCities(isAddCity);
                break;
        }
    }

    /**
     * Only the exact string "rain_bg" shows the rain view and starts rain; any other value, null
     * included, hides it, because equals is called on the literal.
     */
    public void switchBackground(String url) {
        if ("rain_bg".equals(url)) {
            mRainView.setVisibility(View.VISIBLE);
            startRain();
        } else {
            mRainView.setVisibility(View.GONE);
        }
    }

    /**
     * This screen provides no status view, so callers receive null.
     */
    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * 下雨
     */
    public void startRain() {
        // Passes the screen height and then the width to the rain view, then calls stopRain.
        // Starting rain therefore means setting the bounds and re-initialising the drops.
        mRainView.setBounds(CommonUtils.getScreenHeight(this), CommonUtils.getScreenWidth(this));
        stopRain();
    }

    /**
     * Only re-initialises the drops and leaves the view's visibility as it is.
     */
    public void stopRain() {
        mRainView.initDrops();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume registers a new listener, and each listener removes itself on its first
        // layout pass. The margin is cached in titleBarMargin and read again only while it is
        // still 0 or less.
        mRlTitleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int titleBarMargin;
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // From KitKat on, a top margin equal to the status bar height pushes the title bar
                // below the translucent status bar. On older versions the listener is removed and
                // nothing is changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (titleBarMargin <= 0) {
                        titleBarMargin = CommonUtils.getStatusBarHeight();
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitleBar.getLayoutParams();
                    layoutParams.setMargins(0, titleBarMargin, 0, 0);
                    mRlTitleBar.setLayoutParams(layoutParams);
                    mRlTitleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    CommonUtils.removeOnGlobalLayoutListener(mRlRoot, this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mRainView != null) {
            mRainView = null;
        }
        // Recycles the presenter's background bitmap only if it exists and has not been recycled
        // yet, and does this before detachView.
        if (presenter.background != null && !presenter.background.isRecycled()) {
            presenter.background.recycle();
            System.gc();
        }
        presenter.detachView();
        super.onDestroy();
    }

}
