/*
 * Builds one inflated page per InfoSkipBean inside this ViewPager and fills in the page's picture,
 * name and description. Each page gets a click listener from SkillPagerClickListener that carries
 * that page's bean. handleSkip then passes the bean to SkipHelper, using the context that setData
 * stored. setData must therefore run before any page can be tapped.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.InfoSkipBean;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.FlycoPageIndicaor;

import java.util.ArrayList;
import java.util.List;

/**
 * The skill collection of the community index: one page per skill (picture, name, description);
 * tapping a page follows the skill's target.
 */
public class SkillViewPager extends ViewPager {

    /**
     * Stored by setData and read later by handleSkip, so it is null until setData has run.
     */
    private Context context;
    /**
     * Holds the page views in list order, so page i shows skills.get(i); it is cleared and
     * refilled on every non-empty setData call.
     */
    private final ArrayList<View> pageViews = new ArrayList<>();

    public SkillViewPager(@NonNull Context context) {
        super(context);
    }

    public SkillViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list hides the pager. The indicator is bound when the pages are first built.
     */
    public void setData(List<InfoSkipBean> skills, Context context, FlycoPageIndicaor indicator) {
        this.context = context;
        if (ListUtils.isEmpty(skills)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing first stops a repeated call from appending a second set of pages after the
        // first one.
        pageViews.clear();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (InfoSkipBean skill : skills) {
            // Inflating with this pager as parent but attachToRoot false gives the page the right
            // layout params without adding it; the adapter decides when it is attached.
            View page = inflater.inflate(R.layout.item_skill_page, this, false);
            ImageView thumb = (ImageView) page.findViewById(R.id.iv_skill_thumb);
            TextView name = (TextView) page.findViewById(R.id.tv_skill_name);
            TextView describe = (TextView) page.findViewById(R.id.tv_skill_desc);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(thumb, skill.getThumb(), R.drawable.img_loading, context);
            name.setText(skill.getName());
            describe.setText(skill.getDescribe());
            // Each listener holds its own skill, so a tap follows that page's target and not
            // whichever page is current.
            page.setOnClickListener(SkillPagerClickListener.create(this, skill));
            pageViews.add(page);
        }
        // Only the first call creates the adapter, sets up the indicator with this list's page
        // count and jumps to page 0. Later calls only notify the existing adapter and keep the
        // current item.
        if (getAdapter() == null) {
            setAdapter(new MenuViewPager.PageAdapter(pageViews));
            if (indicator != null) {
                indicator.setCurrentIndex(0);
                indicator.setupWithViewPager(this, pageViews.size());
            }
            setCurrentItem(0);
        } else {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Called by the page click listeners with the tapped page's bean; SkipHelper resolves the
     * bean's target using the context stored by setData.
     */
    void handleSkip(InfoSkipBean skipInfo, View view) {
        SkipHelper.skipBySkipable(skipInfo, context);
    }
}
