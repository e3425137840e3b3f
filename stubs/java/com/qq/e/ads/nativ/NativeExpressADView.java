// Stand-in for Tencent GDT's NativeExpressADView (com.qq.e.ads.nativ), which no registry serves: the view of one loaded ad. The
// stand-in ad service loads none, so none is ever made; the members are there for the code that would handle one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;
    private ADSize adSize;

    NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setAdSize(ADSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Does nothing here, unlike GDT's, which renders the ad and reports onRenderSuccess or
     * onRenderFail.
     */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
