/*
 * Shows group notices in a centered popup, one ViewPager page per notice with that notice's
 * content, above a shared title and date header. setNoticeList must supply a non-empty list before
 * the dialog is first created, because onCreate reads the first notice to fill the header and
 * builds every page from the list in one pass. After that, each page change updates the title and
 * swaps between the confirm button and the page indicator; only the confirm button dismisses the
 * dialog.
 */
package com.norvetra.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GroupNoticeModel;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeDialog extends Dialog implements ViewPager.OnPageChangeListener {
    private TextView tvTitle, tvDate;
    private Button btnSure;
    /**
     * Starts empty, so creating the dialog without calling setNoticeList makes the get(0) calls in
     * onCreate throw.
     */
    private List<GroupNoticeModel> noticeList = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout llIndicator;

    public GroupNoticeDialog(@NonNull Context context) {
        super(context, R.style.popwindow_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.popwin_anim_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_group_notice_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDate = (TextView) findViewById(R.id.tv_date);
        llIndicator = (LinearLayout) findViewById(R.id.ll_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(v -> {
            dismiss();
        });

        // The date is taken from the first notice only; onPageSelected later updates the title but
        // never the date.
        tvTitle.setText(noticeList.get(0).getTitle());
        tvDate.setText(noticeList.get(0).getDate());
        viewPager.setAdapter(createPagerAdapter());

        // With exactly two notices, the button and indicator keep their layout-defined visibility
        // until the first page change; any other count shows the button and hides the indicator
        // from the start.
        if (noticeList.size() != 2) {
            btnSure.setVisibility(View.VISIBLE);
            llIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the given list itself and returns this for chaining; pages are built from it only in
     * onCreate, though onPageSelected reads whatever list is current.
     */
    public GroupNoticeDialog setNoticeList(List<GroupNoticeModel> noticeList) {
        this.noticeList = noticeList;
        return this;
    }

    /**
     * Inflates every page up front, so all notice views stay in memory for the dialog's life.
     */
    private PagerAdapter createPagerAdapter() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < noticeList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_adapter_notice, null);
            TextView tvContent = (TextView) view.findViewById(R.id.tv);
            tvContent.setText(noticeList.get(i).getContent());
            views.add(view);
        }
        return new NoticePagerAdapter(views);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page 0 shows the indicator and hides the button, and every other page does the reverse; with
     * two notices, the button appears only on the second page.
     */
    @Override
    public void onPageSelected(int position) {
        tvTitle.setText(noticeList.get(position).getTitle());
        if (position == 0) {
            btnSure.setVisibility(View.GONE);
            llIndicator.setVisibility(View.VISIBLE);
        } else {
            btnSure.setVisibility(View.VISIBLE);
            llIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class NoticePagerAdapter extends PagerAdapter {
        private List<View> views;

        public NoticePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the same instance is re-added when the page comes back into
            // range.
            container.removeView(views.get(position));
        }
    }
}
