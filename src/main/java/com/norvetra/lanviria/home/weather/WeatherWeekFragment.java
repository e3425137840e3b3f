/*
 * Shows one day's forecast on a lazily loaded page: a score dial with a colored message, the
 * max/min temperature, an optional tip, a grid of info cells and a list of related articles. The
 * forecast arrives through the fragment arguments and is read back in onInitArgs. The first
 * loadData call binds the forecast to the views, then requests articles keyed by the forecast's
 * weather value. Articles land in mArticles, the same list the ArticleListAdapter holds, so the
 * adapter sees them after a refresh notice.
 */
package com.norvetra.lanviria.home.weather;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.LifecycleEvent;
import com.norvetra.net.LoadingObserver;
import com.norvetra.net.SubscribeHelper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.widget.CircleProgressView;
import com.norvetra.widget.DividerItemDecoration2;
import com.norvetra.widget.WrapperLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WeatherWeekFragment extends BaseLazyFragment {

    private final static String KEY_FORECAST = "FORECAST_SBEAN";

    // number of items in each row of the info grid
    private final static int COLUMN_COUNT = 3;

    @BindView(R.id.progressView)
    CircleProgressView mProgressView;
    @BindView(R.id.tv_temp_max)
    TextView mTvTempMax;
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips_content)
    TextView mTvTipsContent;
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout mFlexboxLayout;

    /**
     * Shared with mAdapter; it is filled in place and never replaced, so the adapter keeps seeing
     * it.
     */
    private List<ArticleListModel.ArticleListBean> mArticles = new ArrayList<>();

    private ArticleListAdapter mAdapter;

    private WeatherTideMode.WeatherDataBean.ForecastsBean mForecast;

    private WeatherWeekActivity mActivity;

    /**
     * Keeps loadData from binding views and requesting articles more than once per fragment
     * instance.
     */
    private boolean mIsLoaded;

    /**
     * Use this instead of the constructor, because the forecast reaches the fragment only as a
     * Parcelable in its arguments bundle.
     */
    public static WeatherWeekFragment newInstance(WeatherTideMode.WeatherDataBean.ForecastsBean forecast) {
        WeatherWeekFragment fragment = new WeatherWeekFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FORECAST, forecast);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_weather_week_fragment;
    }

    public ViewGroup getContentView() {
        return (ViewGroup) contentView;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments mForecast stays null, and loadData needs it, so create the fragment
        // through newInstance.
        if (getArguments() != null) {
            mForecast = getArguments().getParcelable(KEY_FORECAST);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because of this cast the host must be a WeatherWeekActivity; any other activity throws
        // ClassCastException here.
        mActivity = (WeatherWeekActivity) activity;
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!mIsLoaded) {
            // 标记已被加载过
            mIsLoaded = true;
            // 开始加载子类自己的数据
            initViews();
            // Runs after initViews, so mAdapter normally exists when the reply arrives; the null
            // check in handleResult covers the case where it does not.
            loadArticles();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (mIsLoaded) {
        }
    }

    private void initViews() {
        bindForecast(mForecast);

        mRvArticle.setHasFixedSize(true);
        mRvArticle.setNestedScrollingEnabled(false);
        mRvArticle.setLayoutManager(new WrapperLinearLayoutManager(mActivity));
        mRvArticle.addItemDecoration(new DividerItemDecoration2(mActivity, 1, R.drawable.item_divider_transparent));

        mAdapter = new ArticleListAdapter(R.layout.item_weather_article, mArticles);
        mRvArticle.setAdapter(mAdapter);

    }

    private void loadArticles() {
        String keyId;
        keyId = mForecast.getBase().getWeather();
        SubscribeHelper.getInstance().subscribeEvent(ApiRequests.getWeatherArticles(keyId), false, new LoadingObserver<ArticleListModel>(mActivity, false) {
            @Override
            protected void handleResult(ArticleListModel model) {
                // Clearing first means a repeated reply replaces the list instead of appending to
                // it.
                mArticles.clear();
                mArticles.addAll(model.getArticle_list());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    // The catch covers mRvArticle being null, which it is after the view binding's
                    // unbind.
                    try {
                        LogUtil.e("notifyDataSetChanged"+mArticles.size());
                        LogUtil.e("getBottom"+mRvArticle.getBottom());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, LifecycleEvent.DESTROY, lifecycleSubject);
    }



    private void bindForecast(WeatherTideMode.WeatherDataBean.ForecastsBean forecast) {
        // The tip pair shows only when the detail text is non-empty; the title has no check of its
        // own and is shown with it.
        if (!TextUtils.isEmpty(forecast.getBase().getPrompt_detail())) {
            mTvTipsTitle.setText(forecast.getBase().getPrompt_title());
            mTvTipsContent.setText(forecast.getBase().getPrompt_detail());
            mTvTipsTitle.setVisibility(View.VISIBLE);
            mTvTipsContent.setVisibility(View.VISIBLE);
        } else {
            mTvTipsTitle.setVisibility(View.GONE);
            mTvTipsContent.setVisibility(View.GONE);
        }
        // Builds "max/min"; for example, max 28 and min 20 give "28/20".
        mTvTempMax.setText(forecast.getBase().getTemperature().getMax() + String.format("/%s", forecast.getBase().getTemperature().getMin()));
        int typeColor;
        // The three fixed score messages each pick their own color. Any other message, null
        // included, falls through to weather_type4.
        if ("极不适宜".equals(forecast.getBase().getScore_msg())) {
            typeColor = ContextCompat.getColor(mActivity, R.color.weather_type1);
        } else if ("不宜钓鱼".equals(forecast.getBase().getScore_msg())) {
            typeColor = ContextCompat.getColor(mActivity, R.color.weather_type2);
        } else if ("适宜钓鱼".equals(forecast.getBase().getScore_msg())) {
            typeColor = ContextCompat.getColor(mActivity, R.color.weather_type3);
        } else {
            typeColor = ContextCompat.getColor(mActivity, R.color.weather_type4);
        }
        // getScore must hold an integer string, or parseInt throws NumberFormatException.
        mProgressView.setProgress(Integer.parseInt(forecast.getBase().getScore()), typeColor);
        mProgressView.setTvBottom(forecast.getBase().getScore_msg());
        mProgressView.setTvTopRight("分");

        fillInfoGrid(forecast);
    }

    private void fillInfoGrid(WeatherTideMode.WeatherDataBean.ForecastsBean forecast) {
        // Cleared first so that a rebind does not stack a second set of cells.
        mFlexboxLayout.removeAllViews();
        // v is the cell count and t is the number of cells in the last row of three. For example,
        // 7 cells give t = 1, 6 give 3 and 8 give 2.
        int v = forecast.getInfo().size();
        //对3(常量)取余 3:number of each line
        int t = (v%3==0?3:v%3);
        for (int k = 0; k < v; k++) {
            //k stands for the view position
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.layout_weather_status, null);
            TextView name = (TextView) itemView.findViewById(R.id.tv_name);
            TextView info = (TextView) itemView.findViewById(R.id.tv_info);
            View divide_bottom = itemView.findViewById(R.id.divide_bottom);
            View divide_right = itemView.findViewById(R.id.divide_right);
            //k+1 使编号从1开始; last line divide_bottom GONE
            if ((k+1)%COLUMN_COUNT==0 || v < COLUMN_COUNT) {
                // Every third cell ends a row and hides its right divider, for example indices 2
                // and 5 when there are 7 cells. With fewer than three cells, every right divider
                // hides.
                divide_right.setVisibility(View.GONE);
            }
            // Cells in the last row hide the bottom divider: with 7 cells only index 6, with 6
            // cells indices 3 to 5.
            if (k >= (v - t) || v < COLUMN_COUNT) {
                divide_bottom.setVisibility(View.GONE);
            }
            name.setText(forecast.getInfo().get(k).getName());
            info.setText(forecast.getInfo().get(k).getInfo());
            ViewGroup.LayoutParams itemViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mActivity, 82));
            // Each cell is a third of the screen wide, so three cells fill a row; the height is
            // fixed at 82 dp.
            itemViewLayoutParams.width = CommonUtils.getScreenWidth((Context) mActivity) / 3;
            itemView.setLayoutParams(itemViewLayoutParams);
            mFlexboxLayout.addView(itemView);
        }
        // The grid is only made visible here; it is not hidden again when there are no cells.
        if (v > 0)
            mFlexboxLayout.setVisibility(View.VISIBLE);
    }

}
