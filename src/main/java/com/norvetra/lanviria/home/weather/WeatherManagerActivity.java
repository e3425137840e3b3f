/*
 * Shows the saved city list in a grid and lets the user delete a city or add one through a city
 * picker, writing each change back to the shared DataModel. The same list object feeds the adapter
 * and DataModel. Every edit goes to the list first, then to adapter.setCities, then to
 * DataModel.setCities, and then sets RESULT_OK for the caller.
 */
package com.norvetra.lanviria.home.weather;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.city.WeatherCityActivity;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;

public class WeatherManagerActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, WeatherCityAdapter.ItemDeleteListener {
    private WeatherCityAdapter adapter;

    @BindView(R.id.grid_view)
    GridView grid_view;
    private ArrayList<City> cities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_manager;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Cities must be loaded before initViews, because the adapter is built from the list.
        loadCities();
        initViews();
    }

    private void loadCities() {
        cities = DataModel.getInstance().getCities();
        // A null from DataModel becomes an empty list, so later size checks never see null.
        if (cities == null) {
            cities = new ArrayList<>();
        }
    }

    private void initViews() {
        showTitleBar(true, R.string.city_manager);
        adapter = new WeatherCityAdapter(this, cities);
        adapter.setOnItemDeleteListener(this);
        grid_view.setOnItemClickListener(this);
        grid_view.setAdapter(adapter);
    }

    @Override
    public void onDelete(View v, int position) {
        // Deletion is refused while only one city remains, so this path never empties the list,
        // and a refused delete gives no feedback.
        if (cities.size() > 1) {
            cities.remove(position);
            adapter.setCities(cities);
            DataModel.getInstance().setCities(cities);
            setResult(RESULT_OK, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tile one past the last city is treated as the add entry. With 3 cities, a click at
        // position 3 opens the picker while positions 0 to 2 do nothing.
        if (position == cities.size()) {
            // At five or more cities a toast is shown and the picker is not opened.
            if(cities.size()>= 5){
                CommonUtils.showToast("最多只能添加5个城市");
                return;
            }
            Intent intent = new Intent(this, WeatherCityActivity.class);
            intent.putExtra("cityCount", cities.size());
            startActivityForResult(intent, 10086);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the picker's request code are handled, and other codes or non-OK
        // results leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    City city1 = (City) data.getSerializableExtra("CITY");
                    if (city1 != null) {
                        if (containsCity(city1)) {
                            CommonUtils.showToast("已添加该城市");
                            return;
                        }
                        cities.add(city1);
                        adapter.setCities(cities);
                        DataModel.getInstance().setCities(cities);

                        // An added city returns an intent carrying isAddCity, while a delete sets
                        // RESULT_OK with no data.
                        Intent intent =new Intent();
                        intent.putExtra("isAddCity",true);
                        setResult(RESULT_OK, intent);
                    } else {
                        CommonUtils.showToast("没有该城市信息");
                    }
                    break;
            }
        }
    }

    private boolean containsCity(City city) {
        if (cities == null || cities.size() <= 0) {
            return false;
        }
        for (int i = 0; i < cities.size(); i++) {
            // Duplicates are detected by comparing names with equals, so two cities with the same
            // name count as one.
            if (cities.get(i).name.equals(city.name)) {
                return true;
            }
        }
        return false;
    }
}
