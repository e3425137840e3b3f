/*
 * Answers the address picker one level at a time. The picker asks for provinces first, then for
 * the cities of the chosen province id, then for the districts of the chosen city id. Each answer
 * is a query to the CityDao singleton, copied into the picker's own model objects and sent in one
 * batch.
 */
package com.norvetra.lanviria.store;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.norvetra.lanviria.db.bean.Area;
import com.norvetra.lanviria.db.dao.CityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the address picker from the app's region database: provinces, their cities and the
 * cities' districts, each identified by its region code. The database has no streets, so that
 * level is always empty and the picker ends at the district.
 */
class DefaultAddressListener implements AddressProvider {

    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        List<Province> provinces = new ArrayList<>();
        for (com.norvetra.lanviria.db.bean.City item : CityDao.getInstance().getProvinceList()) {
            Province province = new Province();
            province.id = item.code;
            province.name = item.name;
            provinces.add(province);
        }
        addressReceiver.send(provinces);
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
        List<City> cities = new ArrayList<>();
        // The province id passed in is the code set in provideProvinces, so it serves both as the
        // query key and as each city's parent id.
        for (com.norvetra.lanviria.db.bean.City item : CityDao.getInstance().getProChildCity(provinceId)) {
            City city = new City();
            city.id = item.code;
            city.province_id = provinceId;
            city.name = item.name;
            cities.add(city);
        }
        addressReceiver.send(cities);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
        List<County> counties = new ArrayList<>();
        // Districts come back as Area beans rather than City beans, but they are copied the same
        // way: code to id and name to name.
        for (Area area : CityDao.getInstance().getChildCity(cityId)) {
            County county = new County();
            county.id = area.code;
            county.city_id = cityId;
            county.name = area.name;
            counties.add(county);
        }
        addressReceiver.send(counties);
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
        // Sent even though it is empty, so every request gets exactly one reply.
        addressReceiver.send(new ArrayList<Street>());
    }
}
