// Stand-in for youth Banner 1.4's listener.OnBannerClickListener: told the tapped slide, counted from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
