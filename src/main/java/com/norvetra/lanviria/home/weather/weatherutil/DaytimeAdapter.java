/*
 * Adapts a list of hourly weather beans to rows of the layout id the caller passes.
 * BaseQuickAdapter inflates that layout for each item and calls convert with the row's holder and
 * bean, so there is one row per bean in the list.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.NewWeatherBean;

import java.util.List;

/**
 * The hourly strip of an old weather page, one item_daytime row per hour. The hourly bean of this
 * old API carries no field to show, so a row stays as its layout draws it, and nothing is laid out
 * by the screen width the page passes.
 */
public class DaytimeAdapter extends BaseQuickAdapter<NewWeatherBean.DataBean.WeatherDataBean.HourlyBean, BaseViewHolder> {

    public DaytimeAdapter(int layoutResId, List<NewWeatherBean.DataBean.WeatherDataBean.HourlyBean> data, int screenWidth) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWeatherBean.DataBean.WeatherDataBean.HourlyBean item) {
    }
}
