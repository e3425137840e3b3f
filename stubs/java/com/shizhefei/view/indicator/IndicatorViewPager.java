// Stand-in for ViewPagerIndicator's IndicatorViewPager: ties a ScrollIndicatorView to a ViewPager.
// Its adapter gives both the tab view and the fragment of each page; selecting a tab turns the
// pager and turning the pager selects the tab.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
    private int currentItem;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int select, int preSelect) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select, true);
            }
        });
        // Only page selection reaches the indicator, unlike the library, where the tabs and bar
        // also follow the pager's scroll offset mid-swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = currentItem;
                currentItem = position;
                IndicatorViewPager.this.indicatorView.setCurrentItem(position);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(pre, position);
                }
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        viewPager.setAdapter(adapter.pagerAdapter);
        adapter.notifyDataSetChanged();
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item);
    }

    /** Rebuilds the tabs and pages from the adapter. */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    private void updateTabs(IndicatorFragmentPagerAdapter adapter) {
        int count = adapter.getCount();
        View[] tabs = new View[count];
        for (int i = 0; i < count; i++) {
            tabs[i] = adapter.getViewForTab(i, indicatorView.getTab(i), indicatorView);
        }
        indicatorView.setTabs(tabs);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** Gives, per page, the tab view and the fragment shown in the pager. */
    public abstract static class IndicatorFragmentPagerAdapter {
        private IndicatorViewPager owner;
        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (owner != null) {
                owner.updateTabs(this);
            }
        }
    }
}
