/*
 * ViewPager that lays out a list of menu entries as pages of up to five icon-and-label items, each
 * page a FlexboxLayout row. setMenus hides the pager for an empty list. Otherwise it splits the
 * menus into pages and inflates one item view per menu, with its icon loaded by Glide and a click
 * that hands the menu to SkipHelper. It then installs a PageAdapter on the first call, or notifies
 * the existing one on later calls. menuPages and pageViews are reused across calls and cleared
 * each time. The adapter holds the same pageViews list, so refilling that list changes what the
 * adapter shows.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.FlycoPageIndicaor;

import java.util.ArrayList;
import java.util.List;

public class MenuViewPager extends ViewPager {

    /**
     * Set by setMenus, not by the constructors, and used for inflation, Glide and clicks. setMenus
     * must therefore run before any page is built.
     */
    Context context;
    private ArrayList<List<Menu>> menuPages = new ArrayList<>();
    private ArrayList<View> pageViews = new ArrayList<>();
    private int pageCount;
    private LayoutInflater inflater;
    private String textColor;

    public MenuViewPager(@NonNull Context context) {
        super(context);
    }

    public MenuViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * textColor is parsed with Color.parseColor. A null or empty value keeps the layout's color,
     * and a value that fails to parse is printed and ignored for that item. The indicator is wired
     * up only when the adapter is first installed.
     */
    public void setMenus(ArrayList<Menu> menus, String textColor, FlycoPageIndicaor indicator, Context context) {
        this.context = context;
        this.textColor = textColor;
        if (ListUtils.isEmpty(menus)) {
            setVisibility(GONE);
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            menuPages.clear();
            List<Menu> list = new ArrayList<>();
            for (int i = 0; i < menus.size(); i++) {
                list.add(menus.get(i));
                // A page is closed when it reaches five entries or when the last menu is added.
                // For example, 12 menus give pages of 5, 5 and 2.
                if (list.size() == 5 || i == menus.size() - 1) {
                    menuPages.add(list);
                    list = new ArrayList<>();
                }
            }
            pageCount = menuPages.size();
            inflater = LayoutInflater.from(this.context);
            pageViews.clear();
            for (int j = 0; j < pageCount; j++) {
                FlexboxLayout flexboxLayout = new FlexboxLayout(getContext());
                flexboxLayout.setJustifyContent(JustifyContent.SPACE_AROUND);
                flexboxLayout.setFlexDirection(FlexDirection.ROW);
                flexboxLayout.setAlignItems(AlignItems.CENTER);
                List<Menu> menusTemp = menuPages.get(j);
                for (int i = 0; i < menusTemp.size(); i++) {
                    // Inflated with no parent, so the root layout params of item_classify_home are
                    // not applied and the FlexboxLayout sizes the item.
                    View view = inflater.inflate(R.layout.item_classify_home, null);
                    ImageView iv = (ImageView) view.findViewById(R.id.item_classify_iv);
                    TextView tv = (TextView) view.findViewById(R.id.item_classify_tv);
                    Menu menu = menusTemp.get(i);
                    try {
                        if (!TextUtils.isEmpty(this.textColor)) {
                            tv.setTextColor(Color.parseColor(this.textColor));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv.setText(menu.name);
                    com.bumptech.glide.Glide.with(this.context).load(menu.icon).error(R.drawable.img_loading).dontAnimate().crossFade().into(iv);
                    // The lambda captures this iteration's menu, so each item opens its own
                    // target.
                    view.setOnClickListener(v -> SkipHelper.skipBySkipable(menu, this.context));
                    flexboxLayout.addView(view);
                }
                pageViews.add(flexboxLayout);
            }
            // On later calls the adapter already wraps the same pageViews list, so
            // notifyDataSetChanged is all that runs. The indicator setup and the current item are
            // left unchanged.
            if (getAdapter() == null) {
                setAdapter(new PageAdapter(pageViews));
                if (indicator != null) {
                    indicator.setCurrentIndex(0);
                    indicator.setupWithViewPager(this, pageCount);
                }
                setCurrentItem(0);
            } else {
                LogUtil.e("getAdapter().notifyDataSetChanged()");
                getAdapter().notifyDataSetChanged();
            }
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public static class PageAdapter extends PagerAdapter {
        private final ArrayList<View> views;

        public PageAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * A page no longer in the list gets POSITION_NONE, so ViewPager drops it after
         * notifyDataSetChanged. Pages still present report their current index.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = views.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // addView throws if the view still has a parent, for example a page left attached
            // across a refill. The exception is printed and the same view is still returned.
            try {
                container.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                // After the page list is refilled or shrinks, the position may no longer match the
                // list, so the given page object itself is removed.
                container.removeView((View) object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
