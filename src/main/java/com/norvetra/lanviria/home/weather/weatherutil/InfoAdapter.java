/*
 * Adapts the info beans of a forecast day to rows of the layout id the caller passes.
 * BaseQuickAdapter inflates that layout for each item and hands each row's holder and bean to
 * convert.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.NewWeatherBean;

import java.util.List;

/**
 * The info list (first forecast day) of an old weather page, one row per entry. The info bean of
 * this old API carries no field to show, so a row stays as its layout draws it.
 */
public class InfoAdapter extends BaseQuickAdapter<NewWeatherBean.DataBean.WeatherDataBean.ForecastBean.InfoBean, BaseViewHolder> {

    /**
     * The layout id and the list go straight to BaseQuickAdapter, which owns the rows from then
     * on.
     */
    public InfoAdapter(int layoutResId, List<NewWeatherBean.DataBean.WeatherDataBean.ForecastBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWeatherBean.DataBean.WeatherDataBean.ForecastBean.InfoBean item) {
    }
}
