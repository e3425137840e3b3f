/*
 * Implements NativeExpressAD's listener callbacks only as logging under the tag gdt_ad_mob.
 * Nothing is shown, stored or retried, and each callback writes at most one log line. Load and
 * render events go through android.util.Log, other events through LogUtil.info, and a no-ad result
 * is logged at error level with its code and message.
 */
package com.norvetra.lanviria.home.ads;

import android.util.Log;

import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class AdListener implements NativeExpressAD.NativeExpressADListener {

	@Override
	public void onADLoaded(List<NativeExpressADView> list) {
		// Nothing is logged when ListUtils.isEmpty reports the list as empty.
		if (!ListUtils.isEmpty(list)) {
			Log.i("gdt_ad_mob", "onADLoaded: " + list.toString());
		}
	}

	@Override
	public void onRenderFail(NativeExpressADView adView) {
		Log.i("gdt_ad_mob", "onRenderFail: " + adView.toString());
	}

	@Override
	public void onRenderSuccess(NativeExpressADView adView) {
		Log.i("gdt_ad_mob", "onRenderSuccess: ");
	}

	@Override
	public void onADExposure(NativeExpressADView adView) {
		// This and the following event callbacks use LogUtil.info rather than android.util.Log, so
		// their output depends on what LogUtil does.
		LogUtil.info("gdt_ad_mob", "onADExposure: ");
	}

	@Override
	public void onADClicked(NativeExpressADView adView) {
		LogUtil.info("gdt_ad_mob", "onADClicked: " + adView.toString());
	}

	@Override
	public void onADClosed(NativeExpressADView adView) {
		LogUtil.info("gdt_ad_mob", "onADClosed: ");
	}

	@Override
	public void onADLeftApplication(NativeExpressADView adView) {
		LogUtil.info("gdt_ad_mob", "onADLeftApplication: ");
	}

	@Override
	public void onADOpenOverlay(NativeExpressADView adView) {
		LogUtil.info("gdt_ad_mob", "onADOpenOverlay: ");
	}

	@Override
	public void onADCloseOverlay(NativeExpressADView adView) {
		LogUtil.info("gdt_ad_mob", "onADCloseOverlay: ");
	}

	@Override
	public void onNoAD(AdError adError) {
		// The only callback logged at error level. It includes both the numeric code and the
		// message from AdError.
		Log.e("gdt_ad_mob", "onNoAd error code: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg());
	}
}
