/*
 * Adapter for hourly weather rows that fills each row's temperature text, time text and icon from
 * one WeatherHourlyBean. convert only delegates to convertHourly, so a subclass can change row
 * binding by overriding that method.
 */
package com.norvetra.lanviria.home.weather;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.WeatherHourlyBean;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class HourlyAdapter extends BaseQuickAdapter<WeatherHourlyBean, BaseViewHolder> {

    public HourlyAdapter(@LayoutRes int layoutResId, @Nullable List<WeatherHourlyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherHourlyBean item) {
        convertHourly(helper, item);
    }

    protected void convertHourly(BaseViewHolder helper, WeatherHourlyBean item) {
        helper.setText(R.id.hourly_tem_tv, item.getTmp());
        helper.setText(R.id.hourly_time_tv, item.getTime());
        // The icon loads from the bean's icon value; the placeholder resource that
        // getPlaceholderResId(3) returns is shown while it loads.
        ImageLoaderHelper.displayWithPlaceholder(mContext, item.getIcon(), (ImageView) helper.getView(R.id.hourly_icon_iv), ImageLoaderHelper.getPlaceholderResId(3));
    }

}
