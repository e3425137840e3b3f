/*
 * Looks up provinces, cities and county-level areas in three region tables of the shared
 * BaseDatabase and turns each row into a City or Area object. Each lookup takes a readable
 * database from the helper into the shared db field, runs one query whose value is bound as an
 * argument, and maps rows with the build helper for that table. Most paths then close the cursor
 * and the database before returning. Single-row lookups return null when nothing matches, and
 * getWeather returns 0. List lookups return an empty list. Because db is one field on the
 * singleton, each call replaces the handle left by the previous one.
 */
package com.norvetra.lanviria.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvetra.lanviria.db.BaseDatabase;
import com.norvetra.lanviria.db.bean.Area;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类提供城市信息的 与数据库交互或者 信息查询
 */
public class CityDao {

    /**
     * 查询 的省份 的表名
     */
    private static final String TABLE_NAME_PROVINCE = "region_province";
    /**
     * 查询 城市的表名
     */
    private static final String TABLE_NAME_CITY = "region_city";


    /**
     * County-level areas, linked to their city through the citycode column.
     */
    private static final String TABLE_NAME_AREA = "region_area";

    /**
     * 与数据库的连接
     */
    private BaseDatabase db_helper = null;

    /**
     * 数据库连接访问句柄 <br>
     */
    private SQLiteDatabase db;

    /**
     * 自身的实例
     */
    private static CityDao instance;

    /**
     * Private, so the only way to get an instance is getInstance; the database helper is fetched
     * once here and reused by every query.
     */
    private CityDao() {
        db_helper = BaseDatabase.getInstance();
    }

    /**
     * 单例类的返回方法 <br>
     *
     * @return 该类的实例
     */
    public static CityDao getInstance() {
        // Creates the instance on the first call and returns the same one afterwards.
        if (instance == null) {
            instance = new CityDao();
        }
        return instance;
    }


    /**
     * 看某个 cityCode 是否属于 省份, 因为 小的省份也会有下级区域
     */
    public City getCity(int cityCode) {
        City city = null;
        db = db_helper.getReadableDatabase();
        // Matches cityCode against the province table's citycode column, passed as a string
        // argument. A hit is mapped by buildData, the city-row mapper, so the province row must
        // have every column buildData reads.
        Cursor cursor = db.query(TABLE_NAME_PROVINCE, null, "citycode = ?", new String[]{String.valueOf(cityCode)}, null, null, null);
        // No match: the cursor and database are closed, and null is returned.
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
        } else {
            cursor.moveToFirst();
            city = buildData(cursor);
            cursor.close();
            db.close();
        }
        return city;
    }

    /**
     * 通过 cityName 获取 城市信息
     */
    public City getCity(String name) {
        City city = null;
        // A null name skips the database entirely and returns null.
        if (name != null) {
            db = db_helper.getReadableDatabase();
            Cursor cursor = db.query(TABLE_NAME_CITY, null, "name = ?", new String[]{name}, null, null, null);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
            } else {
                cursor.moveToFirst();
                city = buildData(cursor);
                cursor.close();
                db.close();
            }
        }

        return city;
    }


    /**
     * 通过 城市简称 获取 城市信息
     */
    public City getCitySort(String shortName) {
        City city = null;
        db = db_helper.getReadableDatabase();
        // Same lookup as getCity(String) but on the short_name column, and mapped the same way.
        Cursor cursor = db.query(TABLE_NAME_CITY, null, "short_name = ?", new String[]{shortName}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
        } else {
            cursor.moveToFirst();
            city = buildData(cursor);
            cursor.close();
            db.close();
        }
        return city;
    }

    /**
     * 通过 名称 获取 城市信息, 城市中查不到时查县级区域
     */
    public City getWeatherCitySort(String name) {
        City city = null;
        db = db_helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_CITY, null, "name = ?", new String[]{name}, null, null, null);
        // Records which table the cursor came from, so that the mapper matching that table's
        // columns is used.
        boolean isArea = false;
        if (cursor.getCount() == 0) {
            // Fallback for names that are not cities. For example, a name found only in
            // region_area makes isArea true, and buildDataAreaCity fills id, code, name, citycode
            // and weatherCode. shortName, location, lat and lng are then left at their defaults.
            cursor = db.query(TABLE_NAME_AREA, null, "name = ?", new String[]{name}, null, null, null);
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                return city;
            } else {
                isArea = true;
            }
        }

        cursor.moveToFirst();
        if (isArea) {
            city = buildDataAreaCity(cursor);
        } else {
            city = buildData(cursor);
        }
        cursor.close();
        db.close();
        return city;
    }

    /**
     * 获取市级别的 子区域(县) , 通过 citycode
     */
    public List<Area> getChildCity(int cityCode) {
        db = db_helper.getReadableDatabase();
        // Returns the county rows under one city as Area objects; getChildDataCity runs the same
        // query but returns City objects.
        Cursor cursor = db.query(TABLE_NAME_AREA, null, "citycode = ?", new String[]{String.valueOf(cityCode)}, null, null, null);
        List<Area> list = new ArrayList<Area>();
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
        } else {
            // A fresh cursor sits before the first row, so moveToNext visits each row once, in the
            // order the query returns them.
            while (cursor.moveToNext()) {
                Area area = buildDataArea(cursor);
                list.add(area);
            }
            cursor.close();
            db.close();
        }
        return list;
    }


    /**
     * 通过 名称 获取县级区域
     */
    public Area getArea(String name) {
        Area area = null;
        db = db_helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_AREA, null, "name = ?", new String[]{name}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
        } else {
            cursor.moveToFirst();
            area = buildDataArea(cursor);
            cursor.close();
            db.close();
        }
        return area;
    }

    /**
     * 返回所有的城市数据
     */
    public List<City> getCityList() {
        db = db_helper.getReadableDatabase();
        List<City> list = new ArrayList<City>();
        // No selection, so every row of the city table is mapped and returned.
        Cursor cursor = db.query(TABLE_NAME_CITY, null, null, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                City city = buildData(cursor);
                list.add(city);
            }
            cursor.close();
            db.close();
        }
        return list;
    }


    /**
     * 返回某个省份的所有城市数据
     */
    public List<City> getProChildCity(int provinceCode) {

        db = db_helper.getReadableDatabase();
        // Filters cities by the provincecode column; the cities of a province with no rows give an
        // empty list.
        Cursor cursor = db.query(TABLE_NAME_CITY, null, "provincecode = ?", new String[]{String.valueOf(provinceCode)}, null, null, null);
        List<City> list = new ArrayList<City>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                City cityNew = buildData(cursor);

                list.add(cityNew);
            }
            cursor.close();
            db.close();
        }
        return list;
    }


    /**
     * Same county query as getChildCity, mapped with buildDataAreaCity so callers get City objects
     * that carry citycode and weatherCode but no short name or coordinates.
     */
    public List<City> getChildDataCity(int cityCode) {

        db = db_helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_AREA, null, "citycode=?", new String[]{String.valueOf(cityCode)}, null, null, null);
        List<City> list = new ArrayList<City>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {

                City cityNew = buildDataAreaCity(cursor);
                list.add(cityNew);

            }
            cursor.close();
            db.close();
        }
        return list;
    }


    /**
     * 返回所有的省份数据
     */
    public List<City> getProvinceList() {

        db = db_helper.getReadableDatabase();
        // Province rows are mapped by buildProData, so only id, code and name are filled.
        Cursor cursor = db.query(TABLE_NAME_PROVINCE, null, null, null, null, null, null);
        List<City> list = new ArrayList<City>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                City city = buildProData(cursor);
                list.add(city);
            }
            cursor.close();
            db.close();
        }
        return list;
    }


    /**
     * 数据库数据直接打包成的数据类型
     */
    private City buildData(Cursor cursor) {

        City city = new City();
        // Looks up each column by name, so the column order in the table does not matter, but
        // every name read here must exist in the table being mapped.
        city.id = cursor.getInt(cursor.getColumnIndex("id"));
        city.code = cursor.getInt(cursor.getColumnIndex("code"));
        city.name = cursor.getString(cursor.getColumnIndex("name"));
        city.shortName = cursor.getString(cursor.getColumnIndex("short_name"));
        city.province = cursor.getInt(cursor.getColumnIndex("provincecode"));
        city.weatherCode = cursor.getInt(cursor.getColumnIndex("weather_code"));
        city.pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
        city.py = cursor.getString(cursor.getColumnIndex("py"));
        city.cityGroup = cursor.getString(cursor.getColumnIndex("city_group"));
        city.location = cursor.getString(cursor.getColumnIndex("location"));
        // location holds "longitude,latitude". For example, "120.5,30.25" gives lng 120.5 and lat
        // 30.25. An empty location leaves both at their defaults. A value with no comma throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        if (CommonUtils.isNotEmpty(city.location)) {
            city.lng = Double.parseDouble(city.location.split(",")[0]); //经度
            city.lat = Double.parseDouble(city.location.split(",")[1]);  //纬度
        }
        return city;
    }


    /**
     * 省份数据打包成的数据类型
     */
    private City buildProData(Cursor cursor) {

        City city = new City();
        city.id = cursor.getInt(cursor.getColumnIndex("id"));
        city.code = cursor.getInt(cursor.getColumnIndex("code"));
        city.name = cursor.getString(cursor.getColumnIndex("name"));

        return city;
    }


    /**
     * Maps a county row to an Area, keeping its parent citycode and its weather code.
     */
    private Area buildDataArea(Cursor cursor) {

        Area city = new Area();
        city.id = cursor.getInt(cursor.getColumnIndex("id"));
        city.code = cursor.getInt(cursor.getColumnIndex("code"));
        city.name = cursor.getString(cursor.getColumnIndex("name"));
        city.citycode = cursor.getInt(cursor.getColumnIndex("citycode"));
        city.weatherCode = cursor.getInt(cursor.getColumnIndex("weather_code"));

        return city;
    }


    /**
     * Maps a county row into a City so that it can sit in City lists; only the columns the county
     * table shares are copied.
     */
    private City buildDataAreaCity(Cursor cursor) {

        City city = new City();
        city.id = cursor.getInt(cursor.getColumnIndex("id"));
        city.code = cursor.getInt(cursor.getColumnIndex("code"));
        city.name = cursor.getString(cursor.getColumnIndex("name"));
        city.citycode = cursor.getInt(cursor.getColumnIndex("citycode"));
        city.weatherCode = cursor.getInt(cursor.getColumnIndex("weather_code"));
        return city;
    }


    /**
     * Finds the city whose code column equals code and returns its weatherCode, or 0 when there is
     * no such city. The whole row goes through buildData first, so its location must parse.
     */
    public int getWeather(int code) {
        db = db_helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_CITY, null, "code = ?", new String[]{String.valueOf(code)}, null, null, null);
        if (cursor.getCount() == 0) {
            return 0;
        } else {
            cursor.moveToFirst();
            return buildData(cursor).weatherCode;
        }
    }


}
