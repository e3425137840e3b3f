// Stand-in for Tencent GDT's NativeExpressAD (com.qq.e.ads.nativ), which no registry serves: the native ad loader. There is no ad
// service behind it, so it serves no ad: every loadAD answers, on the main thread, through the listener's onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    /** GDT's "no ad to show" error code. */
    private static final int NO_AD = 5004;

    private final NativeExpressADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context, ADSize, appId and posId are all ignored, unlike GDT's loader, which uses them
     * to request ads for that placement.
     */
    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    /**
     * count is ignored as well, while GDT asks its service for up to that many ads.
     */
    public void loadAD(int count) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NO_AD, "no ad: the GDT ad service is not available here"));
                }
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> adViews);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }
}
