/*
 * Holds one lazily created shared instance, built under a class lock with a second null check so
 * concurrent first calls create just one. loadAd asks the held NativeExpressAD for one ad, calling
 * createAdSize first whenever no ad object is held yet.
 */
package com.norvetra.lanviria.home.ads;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

public class NativeAdManager {
    private static NativeAdManager instance;
    private NativeExpressAD nativeAd;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    public void loadAd(Activity activity) {
        if (nativeAd == null) {
            createAdSize(activity);
        }
        nativeAd.loadAD(1);
    }

    /**
     * 创建 ADSize
     */
    private void createAdSize(Activity activity) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }
}
