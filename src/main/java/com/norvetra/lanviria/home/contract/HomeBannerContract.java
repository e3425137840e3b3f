package com.norvetra.lanviria.home.contract;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.norvetra.base.MvpView;
import com.norvetra.ui.customview.RainView;
import com.norvetra.widget.FlycoPageIndicaor;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeBannerContract {
    /**
     * The ViewPager comes from getViewPager and its FlycoPageIndicaor from getPageIndicator. The
     * tabs, background and RainView have plain getters.
     */
    public interface HomeBannerView extends MvpView {
        ViewPager getViewPager();

        FlycoPageIndicaor getPageIndicator();

        SmartTabLayout getTabLayout();

        ImageView getBackgroundImage();

        RainView getRainView();
    }

    public interface HomeBannerPresenter {
        void loadBanner();
    }
}
