/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem attaches the view at
 * that position to the container and registers it with the JazzyViewPager through trackPage;
 * destroyItem only detaches it. The view object itself is the page key, so isViewFromObject
 * compares by identity. No page is ever rebuilt: each position always reuses the same list entry,
 * and the page count follows the list size.
 */
package com.norvetra.lanviria.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norvetra.ui.face.JazzyViewPager;

import java.util.List;

/**
 * The pages of the face (emoji) panel: one prebuilt grid view per page, each registered with the
 * JazzyViewPager that shows them.
 */
public class FacePagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final JazzyViewPager pager;

    public FacePagerAdapter(List<View> views, JazzyViewPager pager) {
        this.views = views;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        pager.trackPage(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
