/*
 * Sets up the launch screen. It attaches a SplashPresenter, starts restoring the cached user on a
 * background thread, notifies the push agent, and copies a valid environment value into
 * AppConstants. It then reads a PrefsUtil flag to choose between the tips dialog and
 * continueLaunch. continueLaunch calls presenter.onBack when DataModel has no config; otherwise
 * navigateTo zooms the splash image, opens MainActivity and finishes this activity.
 */
package com.norvetra.lanviria.common;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.misc.NavigationContract;
import com.norvetra.lanviria.persenter.SplashPresenter;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.umeng.message.PushAgent;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Splash screen. The first launch shows a permission tips dialog; later launches go straight on
 * through continueLaunch().
 */
public class SplashActivity extends BaseMvpActivity implements NavigationContract.NavigationView {
    /**
     * Filled by SplashActivity_ViewBinding and set to null on unbind, which is why navigateTo
     * checks it.
     */
    @BindView(R.id.splash_start_iv)
    ImageView splashStartIv;
    private SplashPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void preSetContent() {
        LogUtil.logWithTag("splash", "init" + System.currentTimeMillis());
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, "");
        // The presenter must be created and attached before continueLaunch below, which may call
        // presenter.onBack.
        presenter = new SplashPresenter(this);
        presenter.attachView(this);
        // Returns at once; the cache work runs on a new thread, so the user may not be set yet
        // when continueLaunch runs below.
        restoreCachedUser();
        PushAgent.getInstance(AppContext.application).onAppStart();
        // Copies the value only when CommonUtils.isValid accepts it; otherwise
        // AppConstants.envValue keeps its current value.
        if (CommonUtils.isValid(AppEnv.getEnvValue())) {
            AppConstants.envValue = AppEnv.getEnvValue();
        }
        // The default of false means a missing key counts as never shown.
        if (!PrefsUtil.getBoolean(ContextUnwrapper.unwrapContext(this), "hdy_config_sp", "HAS_SHOW_PERMISSION_TIPS_KEY", false)) {
            //之前没有显示过权限提示框，本次显示提示框
            showPermissionDialog();
        } else {
            //之前有显示过权限提示框，本次直接执行点击事件，跳转到下一个页面
            continueLaunch();
        }
        // Tags the chat group id with the current time in milliseconds, as a string.
        ChatTool.groupIdTag = "" + System.currentTimeMillis();
    }

    /**
     * Package-private so SplashDialogClickListener can call it after the dialog closes.
     */
    final void continueLaunch() {
        if (DataModel.getInstance().getConfig() == null) {
            presenter.onBack();
        } else {
            navigateTo(MainActivity.class);
        }
    }

    /**
     * Reads ACACHE_USER from the current cache. On a miss it reads the legacy cache and writes
     * that result into the current cache. Delivery happens on the main thread, and any exception
     * reaches onError, which only prints the stack trace.
     */
    private void restoreCachedUser() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    //先查新缓存
                    User user = (User) CacheManager.get(AppContext.application).getObject("ACACHE_USER");
                    if (user == null) {
                        //再查老缓存
                        user = (User) CacheManager.getLegacy(AppContext.application).getObject("ACACHE_USER");
                        //新缓存赋值
                        CacheManager.get(AppContext.application).put("ACACHE_USER", user);
                        Log.e("autoLogin", "user is null  userOld==null?" + (user == null));
                    }
                    Log.e("autoLogin", "DataModel.getInstance().isLogined()" + DataModel.getInstance().hasCachedUser());
                    // Re-reads the current cache after the copy above, so a user found only in the
                    // legacy cache also passes this check.
                    if (DataModel.getInstance().hasCachedUser()) {
                        DataModel.getInstance().setUser(user);
                        // Stores 16 under about_register in hdy_config_sp whenever a cached user
                        // is restored.
                        PrefsUtil.setInt(ContextUnwrapper.unwrapContext(SplashActivity.this), "hdy_config_sp", "about_register", 16);
                    }
                    // Emits one placeholder item to signal completion; onNext below ignores it.
                    e.onNext(new Object());
                } catch (Exception exception) {
                    e.onError(exception);
                }
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }
                });


    }

    @Override
    public void navigateTo(final Class clazz) {
        LogUtil.logWithTag("splash", "skipToNextActivity" + System.currentTimeMillis());
        if (splashStartIv == null) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // Scales the image to 110% over 200 ms. The next activity starts only in onAnimationEnd,
        // not when the animation starts.
        ViewPropertyAnimator animator = splashStartIv.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts the requested class, applies the fade to that transition and finishes the
                // splash screen so it is not left on the back stack.
                Intent intent = new Intent(SplashActivity.this, clazz);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Does nothing if the activity is finishing. The dialog cannot be cancelled by the user, so
     * only the bt_sure button closes it. setContentView comes after show because AlertDialog
     * installs its own layout when first shown, which would replace earlier content.
     */
    private void showPermissionDialog() {
        if (!isFinishing()) {
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Translucent).create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.permission_layout_dialog);
            window.findViewById(R.id.bt_sure).setOnClickListener(SplashDialogClickListener.create(this, dialog));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches so the presenter no longer refers to this destroyed view.
            presenter.detachView();
        }
    }
}
