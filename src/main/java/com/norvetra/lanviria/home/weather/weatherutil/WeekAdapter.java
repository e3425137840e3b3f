/*
 * Feeds the forecast list of an old weather page to a BaseQuickAdapter, which inflates layoutResId
 * once for each row it shows.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.NewWeatherBean;

import java.util.List;

/**
 * The day-by-day list of an old weather page, one item_week_day row per forecast day. The
 * forecast bean of this old API carries only the score and background fields, shown in the page
 * header, so a row stays as its layout draws it.
 */
public class WeekAdapter extends BaseQuickAdapter<NewWeatherBean.DataBean.WeatherDataBean.ForecastBean, BaseViewHolder> {

    public WeekAdapter(int layoutResId, List<NewWeatherBean.DataBean.WeatherDataBean.ForecastBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called by BaseQuickAdapter for every row shown; since nothing is bound here, a recycled row
     * keeps no data from an earlier item that would need resetting.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewWeatherBean.DataBean.WeatherDataBean.ForecastBean item) {
    }
}
