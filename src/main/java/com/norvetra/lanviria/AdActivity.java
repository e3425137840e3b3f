/*
 * Opening ad screen with the title bar hidden. With no config loaded it moves straight to
 * MainActivity; otherwise it shows the start image and a skip label counting down from 5. Tapping
 * the label skips ahead, and tapping the image opens MainActivity with skip_type "ad". The
 * countdown runs as an Rx interval observed on the main thread, and its subscription goes into the
 * base disposables, so onDestroy cancels it.
 */
package com.norvetra.lanviria;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.NewBaseMvpActivity;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.image.ImageLoaderProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AdActivity extends NewBaseMvpActivity {
    /**
     * The open ad screen, which MainActivity finishes once it shows after a tap on the ad.
     */
    public static AdActivity instance;
    /**
     * The interval emits 0 to 4, so the label reads 5 down to 1.
     */
    private final int countdownSeconds = 5;
    /**
     * Stored in onSubscribe so a tap on the image can stop the countdown.
     */
    Disposable countdownDisposable;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv)
    TextView mTv;

    @Override
    protected View createContentView() {
        return View.inflate(this, R.layout.activity_ad, null);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        instance = this;
        setTitleBar(false, "");

        // Without config there is no image URL, so the screen closes at once and no timer starts.
        if (DataModel.getInstance().getConfig() == null) {
            startMainActivity();
        } else {
            String ad = DataModel.getInstance().getConfig().getIndex().getStart_bg_image();
            ImageLoaderProxy.getInstance().display(mIv, ad, this);
            mTv.setText("跳过 " + countdownSeconds);
            // The countdown is not disposed here; it is cancelled when onDestroy disposes the base
            // disposables.
            mTv.setOnClickListener(view -> startMainActivity());
            mIv.setOnClickListener(view -> {
                // Stopping the timer first keeps a tick that arrives later from starting
                // MainActivity a second time.
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                intent.putExtra("skip_type", "ad");
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            });
            // With start 0, count 5, initial delay 0 and period 1 second, values 0, 1, 2, 3, 4
            // arrive immediately and then once per second. observeOn moves them to the main thread
            // because the handler updates mTv.
            Observable.intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlingSubscriber() {

                        @Override
                        public void onNext(Object value) {
                            updateCountdown((Long) value);
                        }

                        public void updateCountdown(Long seconds) {
                            // Worked example: value 0 shows "跳过 5"; value 4 shows "跳过 1" and
                            // starts MainActivity, about four seconds after the screen opens.
                            mTv.setText("跳过 " + (countdownSeconds - seconds));
                            if (seconds == countdownSeconds - 1) {
                                startMainActivity();
                            }

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            countdownDisposable = d;
                            // Adding it to the base disposables lets onDestroy cancel the
                            // countdown if it is still running.
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Finishing after the fade transition removes the ad screen from the back stack.
     */
    final void startMainActivity() {
        startActivity(new Intent(AdActivity.this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
