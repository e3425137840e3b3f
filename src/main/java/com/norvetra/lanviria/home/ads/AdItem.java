/*
 * Contract for list items that may be ad slots holding an attached ad view.
 */
package com.norvetra.lanviria.home.ads;

public interface AdItem {
    boolean isAd();

    void setAdView(Object adView);

    Object getAdView();
}
