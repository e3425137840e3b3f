/*
 * Holds ShareInfo, the type a weather page returns from getShareInfo; the class carries no fields,
 * so an instance holds no share content.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

/**
 * Sharing of a weather page: a page offers what it shares as a ShareInfo (see
 * WeatherPageFragment.getShareInfo). The old weather pages offer none; their host shares the
 * configured share page instead.
 */
public class ShareHelper {

    public static class ShareInfo {
    }
}
