/*
 * Shows a day-by-day forecast for one city as a horizontal day strip above a pager holding one
 * WeatherWeekFragment per day. start packs a start position, city name and forecast list into the
 * intent. readExtras turns the forecasts that have info into strip entries and shifts the start
 * position past skipped ones, and initPager builds the matching pages. The strip and the pager
 * stay in step through two listeners: a strip click moves the pager, and a page change updates the
 * strip through setPosition.
 */
package com.norvetra.lanviria.home.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.lanviria.model.WeekModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.widget.DynamicHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class WeatherWeekActivity extends BaseMvpActivity implements View.OnClickListener {


    private int mPosition;
    private static final int DAY_COUNT = 3;

    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.nsv_root)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rv_week)
    RecyclerView mRvWeek;
    @BindView(R.id.vp_content)
    DynamicHeightViewPager mVpVontent;

    private WeekAdapter weekAdapter;
    private ArticleListAdapter weekListener;
    private List<WeekModel> weekModels;
    private String cityName;
    private List<ArticleListModel.ArticleListBean> articleList = new ArrayList<>();
    private List<WeatherWeekFragment> fragments = new ArrayList<>();
    private ArrayList<WeatherTideMode.WeatherDataBean.ForecastsBean> forecasts;

    public static final String EXTRA_DATA="data";
    public static final String EXTRA_POSITION="position";
    public static final String EXTRA_CITY_NAME="cityName";
    /**
     * The forecasts travel as a parcelable list extra, and position indexes that full list before
     * entries without info are dropped.
     */
    public static void start(Context context,int position,String cityName,ArrayList<WeatherTideMode.WeatherDataBean.ForecastsBean> forecasts){
        Intent intent = new Intent(context,WeatherWeekActivity.class);
        intent.putExtra(EXTRA_POSITION,position);
        intent.putExtra(EXTRA_CITY_NAME,cityName);
        intent.putParcelableArrayListExtra(EXTRA_DATA,forecasts);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weatherweek;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        readExtras();
        initViews();
    }

    private void readExtras() {
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        cityName = getIntent().getStringExtra(EXTRA_CITY_NAME);
        forecasts = getIntent().getParcelableArrayListExtra(EXTRA_DATA);
        if (weekModels == null) {
            weekModels = new ArrayList<>();
        }
        // finish only schedules closing, so initView still calls initViews after this return, and
        // those run with an empty strip and pager.
        if (forecasts == null || forecasts.size() == 0) {
            finish();
            return;
        }
        // Example: with 5 forecasts, start position 3 and no info on day 1, the loop builds 4
        // strip entries and lowers the position to 2, which is the same day.
        for (int i = 0; i < forecasts.size(); i++) {
            if (forecasts.get(i).getInfo() != null) {
                WeekModel weekModel = new WeekModel();
                weekModel.setWeek(forecasts.get(i).getBase().getWeek());
                weekModel.setWeekday(forecasts.get(i).getBase().getWeekday());
                weekModels.add(weekModel);
            } else if (i < mPosition) {
                // A skipped entry before the start day moves that day one place left.
                mPosition--;
            }
        }
    }

    private void initViews() {
        showTitleBar(false, null);
        mTvTitle.setText(cityName);
        mIvReturn.setOnClickListener(this);
        mRvWeek.setHasFixedSize(true);
        mRvWeek.setNestedScrollingEnabled(false);
        mRvWeek.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvWeek.setItemAnimator(new DefaultItemAnimator());
        weekAdapter = new WeekAdapter(R.layout.item_week, weekModels);
        // The selection is set before the adapter is attached, so the first draw already
        // highlights the start day.
        weekAdapter.setSelectedIndex(mPosition);
        mRvWeek.setAdapter(weekAdapter);
        mRvWeek.smoothScrollToPosition(mPosition);
        // A strip click updates the highlight and moves the pager. The pager's onPageSelected then
        // calls setPosition, which sets the same index again and scrolls the strip to it.
        weekAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            weekAdapter.setSelectedIndex(i);
            weekAdapter.notifyDataSetChanged();
            mVpVontent.setCurrentItem(i);
        });
        initPager();
    }
    /**
     * Called from the page listener. It makes mPosition the current page index, which is the value
     * the global-layout listener reads.
     */
    private void setPosition(int position){
        mPosition = position;
        weekAdapter.setSelectedIndex(mPosition);
        weekAdapter.notifyDataSetChanged();
        mRvWeek.smoothScrollToPosition(mPosition);
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        fragments.clear();
        if (forecasts != null) {
            for (int i = 0; i < forecasts.size(); i++) {
                // Pages match the day strip, which holds only entries that have info.
                if (forecasts.get(i).getInfo() != null) {
                    fragments.add(WeatherWeekFragment.newInstance(forecasts.get(i)));
                }
            }
        }
        // Pages come straight from the fragments list, so page i and strip entry i show the same
        // forecast only while both loops skip the same entries.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        LogUtil.e("vp", "onMeasure: mPosition" + mPosition);
        mVpVontent.setAdapter(pagerAdapter);
        // The start page is set before the page listener is added, so it does not call
        // setPosition; the strip was already set up in initViews.
        mVpVontent.setCurrentItem(mPosition);
        mVpVontent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPosition(position);
                try {
                    // Each page change resizes the pager to the selected fragment's content view.
                    // Any exception here is printed and the height stays as it was.
                    mVpVontent.resetHeight(((WeatherWeekFragment) pagerAdapter.getItem(position)).getContentView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter.notifyDataSetChanged();
        // On the first layout pass the pager is sized to the start page, and the listener then
        // removes itself so it runs only once.
        mVpVontent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.e("vp","onGlobalLayout: onGlobalLayout");
                Fragment fragment = pagerAdapter.getItem(mPosition);
                if (mVpVontent != null && fragment != null) {
                    mVpVontent.resetHeight(((WeatherWeekFragment) fragment).getContentView());
                }
                if (mVpVontent != null && null != mVpVontent.getViewTreeObserver()) {
                    CommonUtils.removeOnGlobalLayoutListener(mVpVontent, this);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and a click on it closes the
        // activity.
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
