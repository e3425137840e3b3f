package com.norvetra.lanviria.home.contract;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.norvetra.base.MvpView;
import com.norvetra.ui.customview.RainView;
import com.norvetra.widget.FlycoPageIndicaor;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeBannerContract {
    /**
     * The ViewPager comes from onCountClick and its FlycoPageIndicaor from applyBrightness. The
     * tabs, background and RainView have plain getters.
     */
    public interface HomeBannerView extends MvpView {
        ViewPager onCountClick();

        FlycoPageIndicaor applyBrightness();

        SmartTabLayout getTabLayout();

        ImageView getBackgroundImage();

        RainView getRainView();
    }

    public interface HomeBannerPresenter {
        void loadBanner();
    }
}
