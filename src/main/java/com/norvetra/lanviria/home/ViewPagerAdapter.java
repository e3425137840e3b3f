/*
 * Pager adapter over a fixed list of prebuilt page views. The View-based instantiateItem adds the
 * page at child index 0 of the ViewPager and registers it with the JazzyViewPager under its
 * position. It returns the view itself as the page key, which isViewFromObject matches by
 * identity, and destroyItem removes that same view. The ViewGroup overloads reach the View-based
 * ones through the superclass defaults, and the other overrides just call the superclass.
 */
package com.norvetra.lanviria.home;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.norvetra.ui.face.JazzyViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Supplied by the caller; the page count and positions come straight from this list, and a
     * null list counts as zero pages.
     */
    private List<View> views;
    private JazzyViewPager jazzyPager;

    public ViewPagerAdapter(List<View> views, JazzyViewPager mJazzyViewPager) {
        this.views = views;
        jazzyPager = mJazzyViewPager;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return (view == object);
    }

    /**
     * Removes the view by list position, so the list must keep the same order while pages are
     * attached.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass forwards this overload to the View-based destroyItem above.
        super.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(View container) {
        super.finishUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages in
        // place rather than rebuilding them.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // Registers the page with the JazzyViewPager under its position before the page is
        // returned.
        jazzyPager.trackPage(views.get(position), position);
        return views.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass forwards this to the View-based instantiateItem above, so pages created
        // through this overload are tracked as well.
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(View container) {
        super.startUpdate(container);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

}
