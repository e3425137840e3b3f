/*
 * List adapter for index sections built from FellowIndexModel section beans. The constructor
 * copies the given sections into its own list and moves the section whose target is "weather" into
 * weatherBean. It then fills the separate header view with that weather data, and the remaining
 * sections become the rows. Each row shows an icon, a name and part of the section's info text. A
 * click on a row or on the header's weather labels goes through onSectionClick, which logs an
 * analytics event and starts the activity chosen by the section's target.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.weather.WeatherActivity;
import com.norvetra.lanviria.model.FellowIndexModel;
import com.norvetra.lanviria.user.NewNearbyManActivity;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FellowIndexAdapter extends BaseAdapter {


    private Context context;

    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the rows; the constructor fills it, so removing the weather
     * section never changes the caller's list.
     */
    private List<FellowIndexModel.SectionListBean> sections = new ArrayList<>();
    private static final int MAX_ITEMS = 16;

    /**
     * Weather section taken out of the rows; it stays null when no section has the "weather"
     * target, and the header is then left unbound. The weather header listeners read it directly.
     */
    FellowIndexModel.SectionListBean weatherBean;//天气的bean
    private final ViewGroup headerView;//顶部视图

    public FellowIndexAdapter(Context context, List<FellowIndexModel.SectionListBean> sections
            , ViewGroup headView) {
        this.context = context;
        this.sections.clear();
        this.sections.addAll(sections);
        // Must run before bindWeatherHeader, which needs weatherBean; it also drops that section
        // from the rows, so getCount excludes it.
        extractWeatherSection(this.sections);
        this.inflater = LayoutInflater.from(context);
        this.headerView = headView;
        /**
         * 绑定天气
         */
        bindWeatherHeader();
    }

    /**
     * 绑定天气
     */
    private void bindWeatherHeader() {
        if (weatherBean != null && headerView != null) {
            TextView textA = headerView.findViewById(R.id.tv_temperature);
            TextView textB = headerView.findViewById(R.id.tv_weather_point);
            TextView textC = headerView.findViewById(R.id.tv_weather);
            TextView textF = headerView.findViewById(R.id.tv_weather_future);
            TextView textG = headerView.findViewById(R.id.tv_weather_city);
            TextView textH = headerView.findViewById(R.id.tv_weather_tips);
            textA.setText(weatherBean.getTemperature());
            textC.setText(weatherBean.getInfo());
            // The score label is overwritten only when a score is present; otherwise it keeps the
            // text it already has.
            if (CommonUtils.isNotEmpty(weatherBean.getScore())) {
                textB.setText(weatherBean.getScore());
            }
            // Both the forecast and city labels send weatherBean to onSectionClick, which takes
            // the "weather" case.
            textF.setOnClickListener(WeatherFutureClickListener.create(this));
            textG.setOnClickListener(WeatherCityClickListener.create(this));
            textG.setText(weatherBean.getCity());
        }
    }

    /**
     * 提取天气模块
     */
    private void extractWeatherSection(List<FellowIndexModel.SectionListBean> sections) {

        // With several "weather" sections the last one wins, and only that one is removed below.
        for (FellowIndexModel.SectionListBean sectionListBean : sections) {
            if ("weather".equals(sectionListBean.getTarget())) {
                weatherBean = sectionListBean;
            }
        }
        // When nothing matched, weatherBean is null and remove(null) drops only a null element, if
        // the list holds one.
        sections.remove(weatherBean);
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }


    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView info;
        View divider;
        TextView textD;
        TextView textE;
        TextView textF;
        TextView textG;
    }

    /**
     * Matches a run of digits, dots and slashes, such as "4.5" or "3/5"; bindItem uses the first
     * such run in the info text.
     */
    public static final Pattern NUMERIC_PATTERN = Pattern.compile("[0-9\\./]+");

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_head_fellow_new, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.headfellow_iv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.headfellow_title_tv);
            viewHolder.info = (TextView) convertView.findViewById(R.id.headfellow_info_tv);
            viewHolder.divider = convertView.findViewById(R.id.headfellow_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, sections.get(position), position);
        // The listener is replaced on each bind so it captures the current position; the list is
        // read when the click happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSectionClick(sections.get(position));
            }
        });
        return convertView;
    }


    /**
     * section点击事件
     *
     * @param section
     */
    void onSectionClick(FellowIndexModel.SectionListBean section) {
        // Targets are matched exactly and an unknown target does nothing; a null target would make
        // the String switch throw NullPointerException.
        switch (section.getTarget()) {
            case "weather"://天气
                MobclickAgent.onEvent(context, "city003");
                Intent weatherIntent = new Intent(context, WeatherActivity.class);
                context.startActivity(weatherIntent);
                break;
            case "nearby"://附近
                MobclickAgent.onEvent(context, "city002");
                Intent nearIntent = new Intent(context, NewNearbyManActivity.class);
                nearIntent.putExtra("ISNEARBY", true);
                context.startActivity(nearIntent);
                break;
            case "diaochang"://钓场
                MobclickAgent.onEvent(context, "city004");
                // Both mall cases set the shared DataModel flag and the isShopFlag extra to the
                // same value: false for fishing spots, true for shops.
                DataModel.getInstance().setShowing(false);
                Intent shopIntent2 = new Intent(context, MallActivity.class);
                shopIntent2.putExtra("isShopFlag", false);
                context.startActivity(shopIntent2);
                break;
            case "dianpu"://店铺
                MobclickAgent.onEvent(context, "city005");
                DataModel.getInstance().setShowing(true);
                Intent shopIntent = new Intent(context, MallActivity.class);
                shopIntent.putExtra("isShopFlag", true);
                context.startActivity(shopIntent);
                break;
            default:
                break;
        }
    }


    private void bindItem(ViewHolder viewHolder, FellowIndexModel.SectionListBean section, int position) {
        String info = section.getInfo();
        int start = 0, end = 0;
        // The info text must be non-null, because it goes straight to the matcher.
        Matcher matcher = NUMERIC_PATTERN.matcher(info);
        if (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
        }
        ImageLoaderHelper.displayWithPlaceholder(context, section.getIcon(), viewHolder.icon,
                ImageLoaderHelper.getPlaceholderResId(1));
        viewHolder.title.setText(section.getName());
        // A numeric run is cut out only when it starts after index 0. "共12家" gives start 1 and end
        // 3, so "12" is shown. "12家", or text with no match (start stays 0), shows the whole info.
        if (start != 0) {
            viewHolder.info.setText(section.getInfo().substring(start, end));
        } else {
            viewHolder.info.setText(section.getInfo());
        }
    }
}
