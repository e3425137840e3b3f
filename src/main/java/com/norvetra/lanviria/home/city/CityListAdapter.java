/*
 * Binds a list of CityBean to list rows, each showing the city name, with a header above the first
 * row of each pinyin group. Groups are keyed by the first character of the pinyin.
 * getSectionForPosition returns that character as an int, and getPositionForSection scans from the
 * top for the first city whose upper-cased pinyin starts with it. getView calls both to decide
 * whether a row opens its group, so the list must be sorted with equal first characters side by
 * side.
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

public class CityListAdapter extends BaseAdapter implements SectionIndexer{
    private List<CityBean> cities = null;
    private Context context;

    public CityListAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Stores the given list reference itself rather than a copy, then asks attached views to
     * redraw.
     */
    public void setCities(List<CityBean> values) {
        cities = values;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list makes this throw NullPointerException, because nothing here checks for null.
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
        // A recycled row keeps its ViewHolder in the view tag, so inflation and findViewById run
        // only when no view is passed in.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_city_list, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);
        // A row gets the header only when it is the first row of its section. For example, with
        // pinyin "BEIJING" and "BAODING", both rows are section 'B' (66), and
        // getPositionForSection(66) returns 0, so only row 0 shows "BEIJING" as its header.
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(mContent.getPinyin());
        } else {
            // GONE rather than INVISIBLE, so a recycled view that used to be a header takes no
            // space.
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(this.cities.get(position).getName());

        return view;
    }

    final static class ViewHolder {
        TextView titleView;
        TextView catalogView;
    }

    @Override
    public
    Object[] getSections() {
        // No section labels are offered, so any fast-scroll index has no letters to show.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String listChar = cities.get(i).getPinyin();
            // An empty pinyin string makes charAt(0) throw here.
            char firstChar = listChar.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        // -1 when no city's pinyin starts with the given character.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the first pinyin character, with its case
        // unchanged. For example, "BEIJING" gives 66.
        return cities.get(position).getPinyin().charAt(0);
    }
    /**
     * Returns the trimmed, upper-cased first letter of the pinyin, or "#" when that letter is not
     * A to Z. For example, " chengdu" gives "C" and "1abc" gives "#".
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
