/*
 * Lists saved cities followed by one trailing "add city" cell, which is the extra item counted by
 * extraCount. While deletable is true, rows after the first show a delete icon whose click reports
 * that row's position to the ItemDeleteListener. The first city and the trailing cell never show
 * the icon. Row views are reused through a CityViewHolder stored in each view's tag.
 */
package com.norvetra.lanviria.home.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.City;

import java.util.ArrayList;

public class WeatherCityAdapter extends BaseAdapter {
	final private Context context;
	final private LayoutInflater inflater;

	/** 原始数据源 */
	private ArrayList<City> cities;

	/** 扩展数据长度， 使用一个空格来描述"添加城市"项 */
	private int extraCount = 1;

	/** 原始数据中， 是否允许删除 */
	private boolean deletable = true;

	private ItemDeleteListener deleteListener = null;

	public WeatherCityAdapter(Context context, ArrayList<City> cities) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	public ArrayList<City> getCities() {
		return cities;
	}

	public void setCities(ArrayList cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	/** 需要在原始数据基础上增加一项 */
	@Override
	public int getCount() {
		// With three cities the count is 4: positions 0 to 2 are cities and position 3 is the add
		// cell.
		return cities == null ? extraCount : cities.size() + extraCount;
	}

	@Override
	public Object getItem(int position) {
		// The trailing add cell has no backing object, so any position at or past the list size
		// returns null.
		return cities == null || position >= cities.size()
				? null
				: cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CityViewHolder holder;

		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_weather_city, null);
			holder = new CityViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.item_delete);
			convertView.setTag(holder);
		} else
			holder = (CityViewHolder) convertView.getTag();

		// With a null list nothing is bound, so the single cell keeps whatever the inflated or
		// recycled view already shows.
		if(cities != null) {
			if(position == cities.size()) {
				holder.nameView.setText("添加\n城市");
				holder.deleteView.setVisibility(View.GONE);
			} else {
				City city = cities.get(position);
				holder.nameView.setText(city.name);

				// Visibility is set on both branches because the holder may come from a recycled
				// row that showed the icon; the listener is replaced on each bind with this row's
				// position.
				if(deletable && position != 0) {
					holder.deleteView.setVisibility(View.VISIBLE);
					holder.deleteView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(deleteListener != null)
								deleteListener.onDelete(v, position);
						}
					});
				} else
					holder.deleteView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	public void setOnItemDeleteListener(ItemDeleteListener l) {
		this.deleteListener = l;
	}

	static class CityViewHolder {
		public TextView nameView;
		public ImageView deleteView;
	}

	public interface ItemDeleteListener {
		void onDelete(View caller, int position);
	}
}
