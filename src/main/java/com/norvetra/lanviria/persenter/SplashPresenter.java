/*
 * Runs the splash step. onBack stores the view, starts the config request, then starts a
 * countdown, and whichever finishes first navigates. A config reply or error sets configLoaded and
 * goes to AdActivity when the advert status is "1", otherwise to MainActivity. The last countdown
 * tick cancels a still-pending request and goes to MainActivity. A 200 reply also saves the two
 * domains to preferences and stores the config, the video library version and any authkey.
 */
package com.norvetra.lanviria.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.lanviria.commonlibrary.video.SoLibManager;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.AdActivity;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.misc.NavigationContract;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<NavigationContract.NavigationView> implements NavigationContract.NavigationPresenter {
    private final Context context;
    /**
     * The config request's own subscription, held apart from the base disposables so that the
     * countdown can cancel just this request.
     */
    private Disposable disposable;
    private Observable<HttpResult<ConfigModel>> configObservable;
    /**
     * Set by both the reply and error paths, so the countdown navigates only while the request is
     * still pending.
     */
    private boolean configLoaded;
    private static final long countDownSeconds = 5;
    private NavigationContract.NavigationView navigationView;

    public SplashPresenter(Context context) {
        this.configLoaded = false;
        this.context = context;
    }

    @Override
    public void onBack() {
        // Later navigations use this cached reference rather than calling getView again.
        navigationView = getView();
        // getConfig runs first. RxJava calls onSubscribe during subscribe, so disposable is
        // already set when the countdown starts.
        getConfig();
        startCountDown();
    }

    private void startCountDown() {
        // Emits 0 through 4: the first tick comes at once and then one per second, so tick 4
        // (countDownSeconds - 1) arrives about four seconds after start.
        Observable.intervalRange(0, countDownSeconds, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    private void onTick(Long tick) {
                        if (tick == countDownSeconds - 1) {
                            // Disposing the request before navigating keeps its callbacks from
                            // navigating a second time.
                            if (!configLoaded && null != disposable && !disposable.isDisposed()) {
                                disposable.dispose();
                                navigationView.navigateTo(MainActivity.class);
                                LogUtil.logDebug("splash", " countDown getConfigNet  cancel after seconds:" + countDownSeconds);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    private void getConfig() {
        LogUtil.logDebug("splash", "getConfigNet");
        HashMap<String, Object> params = new HashMap<>();
        // The common parameters are the only fields sent with the config request.
        CommonUtils.addCommonParams(params);
        ApiRequests.getConfig(params).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object observer) {
                handleConfig((HttpResult<ConfigModel>) observer);
            }

            public void handleConfig(@NonNull HttpResult<ConfigModel> result) {
                LogUtil.logDebug("splash", "getConfigNet onNext" + System.currentTimeMillis());
                // Set before the code check, so any reply, successful or not, stops the countdown
                // from navigating.
                configLoaded = true;
                // Concatenating with "" makes the comparison work whatever type getCode returns; a
                // code of 200 becomes "200".
                if ("200".equals("" + result.getCode())) {
                    // saveDomains and setConfig run even when data is null; saveDomains writes
                    // nothing in that case.
                    saveDomains(result.getData());
                    DataModel.getInstance().setConfig(result.getData());
                    if (result.getData() != null) {
                        SoLibManager.getInstance(AppContext.application).setVersion(result.getData().getSvideo_version());
                        String authkey = result.getData().getAuthkey();
                        // An empty authkey leaves the previously stored keyword in place.
                        if (!TextUtils.isEmpty(authkey)) {
                            DataModel.getInstance().setKeyword(authkey);
                        }
                    }
                    //showAdvert
                    if (result.getData() != null && "1".equals(result.getData().getIndex().getAdvert_status())) {
                        navigationView.navigateTo(AdActivity.class);
                    } else {
                        navigationView.navigateTo(MainActivity.class);
                    }
                } else {
                    navigationView.navigateTo(MainActivity.class);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // An error counts as loaded too, and always leads to MainActivity.
                configLoaded = true;
                navigationView.navigateTo(MainActivity.class);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Stored before being added to the container, because the countdown's last tick
                // reads it.
                disposable = d;
                disposables.add(d);
            }
        });


    }

    /**
     * Writes app_domain and store_domain into the "hdy_config_sp" preferences. A null config
     * writes neither key.
     */
    private void saveDomains(ConfigModel config) {
        if (config != null) {
            PrefsUtil.setString(ContextUnwrapper.unwrapContext(context), "hdy_config_sp", "app_domain", config.getApp_domain());
            PrefsUtil.setString(ContextUnwrapper.unwrapContext(context), "hdy_config_sp", "store_domain", config.getStore_domain());
        }
    }
}
