/*
 * Binds a list of CityBean to rows that each show only the city name, using the
 * item_weathercity_list layout. It answers SectionIndexer queries on the first pinyin character in
 * the same way as the grouped city list, but getView here draws no group headers.
 */
package com.norvetra.lanviria.home.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norvetra.lanviria.R;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 定位城市 adapter
 *
 */
public class WeatherCityAdapter extends BaseAdapter implements SectionIndexer{
    private List<CityBean> cities = null;
    private Context context;

    public WeatherCityAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Keeps the caller's list reference and triggers a redraw. Later changes to that list show up
     * on the next redraw.
     */
    public void setCities(List<CityBean> values) {
        cities = values;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final CityBean mContent = cities.get(position);
        // Inflates and looks up the title view only when no recycled view is given. After that,
        // the holder travels in the view tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_weathercity_list, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.weather_city_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.titleView.setText(this.cities.get(position).getName());

        return view;
    }

    final static class ViewHolder {
        TextView titleView;
    }

    @Override
    public
    Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // This is a linear scan from the top. It returns the index of the first city whose
        // upper-cased pinyin starts with the char code sectionIndex, or -1 if none does. For
        // example, 83 matches the first pinyin beginning with 'S'.
        for (int i = 0; i < getCount(); i++) {
            String listChar = cities.get(i).getPinyin();
            char firstChar = listChar.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The first pinyin character as an int, case unchanged. An empty pinyin throws
        // StringIndexOutOfBoundsException.
        return cities.get(position).getPinyin().charAt(0);
    }
    /**
     * Upper-cases the first letter of the trimmed pinyin and falls back to "#" for anything
     * outside A to Z. For example, "xian" gives "X".
     */
    private String toSectionLetter(String pinyin) {
        String mSection = pinyin.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("[A-Z]");
        if (!pattern.matcher(mSection).matches()) {
            mSection = "#";
        }
        return mSection;

    }
}
