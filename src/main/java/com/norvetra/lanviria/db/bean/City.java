/*
 * Serializable, cloneable record of a city: numeric ids and codes, names and pinyin, coordinates,
 * address text and attached weather data. setCity copies the location fields from another City,
 * getDefaultCity builds a fixed fallback, and clone gives a shallow copy.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.WeatherTideMode;

import java.io.Serializable;

public class City implements Serializable, Cloneable {
    public int id;
    public int code;
    public int citycode;
    public String name;
    /**
     * Starts as an empty string rather than null, so a newly built City has a non-null shortName
     * unless something assigns null later.
     */
    public String shortName = "";
    public int province;
    public int weatherCode;
    public String pinyin;
    public String py;
    public String cityGroup;
    public String location;
    public double lat;
    public double lng;
    public String detail;
    public String address;
    public WeatherTideMode.WeatherDataBean weather;
    public NewWeatherBean.DataBean.WeatherDataBean weatherData;
    /**
     * This is a boxed Boolean, so it is null unless set; getDefaultCity sets it to true.
     */
    public Boolean isAddBySystem;

    public City() {
    }

    public City(int id, String name) {
        super();
        this.id = id;
        this.name = name;
    }

    /**
     * Copies id, code, the names, province, weatherCode, pinyin, py, cityGroup, location and
     * coordinates. citycode, detail, address, weather, weatherData and isAddBySystem keep this
     * object's own values, and a null argument throws NullPointerException.
     */
    public void setCity(City city) {
        this.id = city.id;
        this.code = city.code;
        this.name = city.name;
        this.shortName = city.shortName;
        this.province = city.province;
        this.weatherCode = city.weatherCode;
        this.pinyin = city.pinyin;
        this.py = city.py;
        this.cityGroup = city.cityGroup;
        this.location = city.location;
        this.lat = city.lat;
        this.lng = city.lng;
    }

    /**
     * Builds a new object on each call with name, short name, pinyin, coordinates and code filled
     * in and isAddBySystem set to true. id, citycode, province and weatherCode stay 0.
     */
    public static City getDefaultCity() {
        City city = new City();
        city.name = "广州市";
        city.shortName = "广州";
        city.pinyin = "guangzhou";
        city.lng = 113.30764967515;
        city.lat = 23.120049102076;
        city.code = 440100;
        city.isAddBySystem = true;
        return city;
    }

    /**
     * Includes weatherData but leaves out weather and isAddBySystem.
     */
    @Override
    public String toString() {
        return "City{" +
                "id=" + id +
                ", code=" + code +
                ", citycode=" + citycode +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", province=" + province +
                ", weatherCode=" + weatherCode +
                ", pinyin='" + pinyin + '\'' +
                ", py='" + py + '\'' +
                ", cityGroup='" + cityGroup + '\'' +
                ", location='" + location + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", detail='" + detail + '\'' +
                ", address='" + address + '\'' +
                ", weatherData=" + weatherData +
                '}';
    }

    /**
     * The copy is shallow, so both objects share the same weather and weatherData objects.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
