/*
 * Binds a list of daily forecast entries to fixed-size item views. Each item shows the weekday, a
 * fishing rating whose background depends on its message, a max/min temperature and a weather
 * icon. The list given to the constructor is kept, and replaceData later clears and refills it in
 * place, so it must be non-null and mutable when that call is made. Taps go through
 * PositionClickListener, which reads this adapter's onItemClickListener field at click time.
 */
package com.norvetra.lanviria.home.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.util.common.CommonUtils;

import java.util.Collection;
import java.util.List;

public class ForecastAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WeatherTideMode.WeatherDataBean.ForecastsBean> forecasts;
    /**
     * One LayoutParams of 91 by 120 dp is converted to pixels once with the constructor's context
     * and shared by every item view this adapter creates.
     */
    private final ViewGroup.LayoutParams itemLayoutParams;

    public ForecastAdapter(Context context, List<WeatherTideMode.WeatherDataBean.ForecastsBean> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
        this.itemLayoutParams = new ViewGroup.LayoutParams(CommonUtils.dp2px(context, 91),
                CommonUtils.dp2px(context, 120));
    }

    /**
     * Copies the entries into the existing list rather than swapping the reference, then rebinds
     * every row; an empty collection leaves zero items.
     */
    public void replaceData(Collection<WeatherTideMode.WeatherDataBean.ForecastsBean> forecasts) {
        this.forecasts.clear();
        this.forecasts.addAll(forecasts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (forecasts == null) ? 0 : forecasts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with a null parent, so the layout root's own size attributes are
        // not applied; the shared 91 by 120 dp params set next decide the item size.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_weather_week, null);
        itemView.setLayoutParams(itemLayoutParams);
        return new ForecastViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        WeatherTideMode.WeatherDataBean.ForecastsBean forecastsBean = forecasts.get(i);
        //设置天气的Drawable
        Drawable drawable = CommonUtils.getWeatherIconDrawable(context, forecastsBean.getBase().getWeather_icon());
        // Both sides come from the same dimension resource, so the icon bounds are a square of
        // that size anchored at the origin.
        int heigth = (int) context.getResources().getDimension(R.dimen.learn_menu_down_size);
        int width = (int) context.getResources().getDimension(R.dimen.learn_menu_down_size);
        if (drawable != null) {
            drawable.setBounds(0, 0, heigth, width);
        }
        ForecastViewHolder forecastViewHolder = (ForecastViewHolder) viewHolder;

        forecastViewHolder.weekdayView.setText(forecastsBean.getBase().getWeek());
        forecastViewHolder.fishingView.setText(forecastsBean.getBase().getScore_name());
        // The score message picks one of three backgrounds by exact text match; any other message,
        // including null, falls through to the fourth.
        if ("极不适宜".equals(forecastsBean.getBase().getScore_msg()))
            forecastViewHolder.fishingView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_corners_weather_type1));
        else if ("不宜钓鱼".equals(forecastsBean.getBase().getScore_msg()))
            forecastViewHolder.fishingView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_corners_weather_type2));
        else if ("适宜钓鱼".equals(forecastsBean.getBase().getScore_msg()))
            forecastViewHolder.fishingView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_corners_weather_type3));
        else
            forecastViewHolder.fishingView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_corners_weather_type4));

        // Shows the maximum, then the minimum, joined by a slash: 28 and 19 give "28/19".
        forecastViewHolder.temperatureView.setText(String.format("%s/%s", forecastsBean.getBase().getTemperature().getMax(), forecastsBean.getBase().getTemperature().getMin()));
        forecastViewHolder.iconView.setImageDrawable(drawable);

        // Only position 0 gets alpha_333_19. Every other row sets alpha_333_30 explicitly, so a
        // recycled first-row view does not keep the first-row color.
        if (i == 0)
            forecastViewHolder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.alpha_333_19));
        else
            forecastViewHolder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.alpha_333_30));
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        forecastViewHolder.rootView.setOnClickListener(PositionClickListener.create(this, i));
    }

    /**
     * Package-visible so PositionClickListener can read it on each click; while it is null, taps
     * are ignored.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View caller, int position);
    }

    private static class ForecastViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView weekdayView;
        TextView fishingView;
        TextView temperatureView;
        ImageView iconView;

        public ForecastViewHolder(View contentView) {
            super(contentView);

            this.rootView = contentView.findViewById(R.id.ll_root);
            this.weekdayView = (TextView) contentView.findViewById(R.id.tv_weekday);
            this.fishingView = (TextView) contentView.findViewById(R.id.tv_fishing);
            this.temperatureView = (TextView) contentView.findViewById(R.id.tv_temperature);
            this.iconView = (ImageView) contentView.findViewById(R.id.iv_weather);

        }
    }

}
