/*
 * Turns a list of categories into the tabs and pages of an IndicatorViewPager. getViewForTab
 * labels each tab with the category name, and getFragmentForPage uses that same name to pick a
 * fragment class, passing along the keyword the adapter holds. The keyword is read only when a
 * page's fragment is made, so setKeyword must come before the pages it should reach are created.
 */
package com.norvetra.lanviria.home.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.user.ThreadFriendFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * The result tabs of the old SearchActivity, one per search type (R.array.search_type). Each page
 * is the search fragment for its type, made with the keyword set last: 钓友 searches anglers,
 * 论坛 threads, 文章/视频 articles, 钓场/渔具店 spots and shops, anything else everything.
 */
public class SearchResultPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final LayoutInflater inflater;
    private final List<Cate> cates;
    private String keyword;

    public SearchResultPagerAdapter(LayoutInflater inflater, FragmentManager fragmentManager, List<Cate> cates) {
        super(fragmentManager);
        this.inflater = inflater;
        this.cates = cates;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs; getViewForTab and getFragmentForPage assume the list is
        // non-null.
        return cates == null ? 0 : cates.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(inflater.getContext());
        // This is 10 dp in pixels, e.g. 30 px at density 3, and the cast drops any fraction.
        int padding = (int) (10 * inflater.getContext().getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setGravity(Gravity.CENTER);
        tab.setText(cates.get(position).name);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Cate cate = cates.get(position);
        if ("钓友".equals(cate.name)) {
            // Names are matched exactly; this branch passes the fixed 3 and the keyword, not the
            // category's type or id.
            return ThreadFriendFragment.newInstanceWithKeyword(3, keyword);
        } else if ("论坛".equals(cate.name)) {
            return SearchThreadFragment.newInstance(cate.type, cate.cate_id, keyword);
        } else if ("文章".equals(cate.name) || "视频".equals(cate.name)) {
            return SearchLearnFragment.newInstance(cate.type, cate.cate_id, keyword);
        } else if ("钓场".equals(cate.name) || "渔具店".equals(cate.name)) {
            return SearchMallFragment.newInstance(cate.type, cate.cate_id, keyword);
        }
        // Any name not matched above, a null one included, falls through to the all-results
        // fragment.
        return SearchAllFragment.newInstance(cate.type, cate.cate_id, keyword);
    }
}
