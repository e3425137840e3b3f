/*
 * Static helpers that create native express ads and manage their views inside a RecyclerView list
 * of AdItem entries. The list holds placeholder items marked as ads. When ads arrive, bindAdsAt or
 * bindAdsAndRemove attach a loaded view to the first placeholder still lacking one and notify the
 * adapter. renderAdView places a view into its container, and removeAd, destroyAds and stopAds
 * take views out again. isAdEnabled reads the shared DataModel config to decide whether ads should
 * show at all, and nothing is kept between calls apart from the constants.
 */
package com.norvetra.lanviria.home.ads;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class NativeAdHelper {
    public static final String GDT_TAG        = "gdt_ad_mob";
    // 插入广告的位置
    public static final int AD_INSERT_INDEX = 5;
    /**
     * Number of ads TabFeedFragment requests per loadAD call.
     */
    public static final int INITIAL_AD_COUNT = 2;
    public static final int AD_LOAD_BATCH = 2;
    public final static int MAX_AD_ITEMS = 100;
    public static int AD_RETRY_COUNT = 3;
    public static int AD_PAGE_SIZE = 20;

    public static NativeExpressAD createNativeAd(Activity activity, NativeExpressAD.NativeExpressADListener listener) {
        return createNativeAdWithPlacement(activity, listener, "YOUR_GDT_DEFAULT_POS_ID");
    }

    public static NativeExpressAD createNativeAdWithPlacement(Activity activity, NativeExpressAD.NativeExpressADListener listener, String posId) {
        // Full width with auto height, so the ad spans the list width and its height follows the
        // rendered content.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        return new NativeExpressAD(activity, adSize, "YOUR_GDT_APP_ID", posId, listener);
    }

    public static void validateAdList(List<? extends AdItem> data) {
        if (!ListUtils.isEmpty(data)) {
            if (data.size() > 3) {

            }
        }
    }

    public static void renderAdView(Object view, ViewGroup adViewContainer) {
        try {
            // A missing container only logs; a missing view hides the container so no empty slot
            // shows.
            if (adViewContainer == null) {
                LogUtil.info(GDT_TAG, "setADData expressAdContainer==null: ");
            } else if (view == null) {
                LogUtil.info(GDT_TAG, "setADData adViewCast==null: ");
                adViewContainer.setVisibility(View.GONE);
            } else {
                if (adViewContainer.getVisibility() != View.VISIBLE)
                    adViewContainer.setVisibility(View.VISIBLE);
                NativeExpressADView adView = (NativeExpressADView) view;
                // Only logs when the same view is already shown; it is still removed and re-added
                // below.
                if (adViewContainer.getChildCount() > 0 && adViewContainer.getChildAt(0) == adView) {
                    LogUtil.info(GDT_TAG, "setADData  getChildAt(0) == adView: ");
                }
                if (adViewContainer.getChildCount() > 0) adViewContainer.removeAllViews();
                // An Android view can have only one parent, so the ad is detached from any earlier
                // container before addView, which would otherwise throw.
                if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
                adView.render();
                adViewContainer.addView(adView);
                LogUtil.info(GDT_TAG, "setADData  render: " + adViewContainer.getHeight() + "---" + adViewContainer.getWidth() + (view instanceof NativeExpressADView) + describeAd(adView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a one-line summary of the bound ad data for logging, or null when the view has no
     * bound data.
     */
    public static String describeAd(NativeExpressADView view) {
        StringBuilder sb = null;
        AdData adData = view.getBoundData();
        if (adData != null) {
            sb = new StringBuilder();
            sb.append("title:").append(adData.getTitle()).append(",")
                    .append("desc:").append(adData.getDesc()).append(",")
                    .append("patternType:").append(adData.getAdPatternType());
            return sb.toString();
        }
        return null;
    }

    public static void removeAd(final NativeExpressADView adView, final RecyclerView.Adapter wrapperAdapter, final List<? extends AdItem> data) {
        // The scan keeps the last matching index, so if the same view appears twice the later row
        // is removed.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAdView() == adView) index = i;
        }
        if (index > -1) {
            data.remove(index);
            // Indices in data are passed to the adapter unchanged, so the list must be the one the
            // adapter shows, in the same order.
            wrapperAdapter.notifyItemRemoved(index);
            wrapperAdapter.notifyItemRangeChanged(0, data.size() - 1);
        }
    }

    public static void bindAds(List<NativeExpressADView> adViews, RecyclerView.Adapter wrapperAdapter, List<? extends AdItem> data) {
        bindAdsAt(adViews, wrapperAdapter, data, 0);
    }

    /**
     * Fills at most one slot per call: the first item that is an ad with no view receives the
     * first non-null view in adViews, and adViews is left unchanged.
     */
    public static void bindAdsAt(List<NativeExpressADView> adViews, RecyclerView.Adapter wrapperAdapter, List<? extends AdItem> data, int offset) {
        if (!ListUtils.isEmpty(adViews)) {
            int removeIndex = -1;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isAd() && data.get(i).getAdView() == null) {

                    NativeExpressADView lastAd = null;
                    for (NativeExpressADView v : adViews) {
                        if (v != null) {
                            lastAd = v;
                            break;
                        }

                    }
                    if (lastAd != null) {
                        removeIndex = i;
                        data.get(i).setAdView(lastAd);
                        break;
                    }
                }
            }

            if (removeIndex > -1) {
                LogUtil.info(NativeAdHelper.GDT_TAG, " onADLoaded position " + removeIndex + "       list size" + adViews.size());
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same matching as bindAdsAt, but the view used is removed from adViews, so repeated calls
     * hand successive views to successive placeholders.
     */
    public static void bindAdsAndRemove(List<NativeExpressADView> adViews, RecyclerView.Adapter adapter, List<? extends AdItem> data) {
        if (!ListUtils.isEmpty(adViews)) {
            int removeIndex = -1;
            NativeExpressADView target = null;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isAd() && data.get(i).getAdView() == null) {

                    NativeExpressADView lastAd = null;
                    for (NativeExpressADView v : adViews) {
                        if (v != null) {
                            lastAd = v;
                            target = lastAd;
                            break;
                        }

                    }
                    if (lastAd != null) {
                        removeIndex = i;
                        data.get(i).setAdView(lastAd);
                        break;
                    }
                }
            }

            if (removeIndex > -1) {
                LogUtil.info(NativeAdHelper.GDT_TAG, " onADLoaded position " + removeIndex + "       list size" + adViews.size());
                adViews.remove(target);

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Gives pp the first non-null view and removes that view from adViews; if all entries are
     * null, remove(null) drops the first null entry.
     */
    public static void bindSingleAd(List<NativeExpressADView> adViews, AdItem pp) {
        if (!ListUtils.isEmpty(adViews)) {
            NativeExpressADView remove = null;
            for (NativeExpressADView v : adViews) {
                if (v != null) {
                    pp.setAdView(v);
                    remove = v;
                    break;
                }

            }
            adViews.remove(remove);
        }
    }

    /**
     * Destroys every NativeExpressADView held by the items but leaves the references in place; an
     * exception stops the loop and is only printed.
     */
    public static void destroyAds(List<? extends AdItem> data) {
        try {
            for (int i = 0; i < data.size(); i++) {
                AdItem pp = data.get(i);
                if (pp != null) {
                    if (pp.getAdView() != null) {
                        if (pp.getAdView() instanceof NativeExpressADView) {
                            ((NativeExpressADView) pp.getAdView()).destroy();
                            LogUtil.e(GDT_TAG, " NativeExpressADView  onDestroy");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAdEnabled() {
        // True only when ConfigUtils.isBottomNavMissing() is false and the config's union_advert
        // equals 1.
        if (!ConfigUtils.isBottomNavMissing())
            return DataModel.getInstance().getConfig().getUnion_advert() == 1;
        return false;
    }

    /**
     * Unlike destroyAds, also clears each item's view reference and refreshes the adapter so rows
     * stop showing destroyed views.
     */
    public static void stopAds(List<PortalModel> data, LoadMoreWrapper wrapperAdapter) {
        try {
            for (int i = 0; i < data.size(); i++) {
                PortalModel pp = data.get(i);
                if (pp != null) {
                    if (pp.getAdView() != null) {
                        if (pp.getAdView() instanceof NativeExpressADView) {
                            ((NativeExpressADView) pp.getAdView()).destroy();
                            LogUtil.e(GDT_TAG, " NativeExpressADView  onStop");
                        }
                        pp.setAdView(null);
                    }
                }
            }
            wrapperAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
