/*
 * Formats the current time or a given Date as text with SimpleDateFormat; every helper routes
 * through format, which defaults to the date-time pattern.
 */
package com.norvetra.util.text;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private DateUtil(){}

    public static Date now(){
        return Calendar.getInstance().getTime();
    }

    public  static String formatToday(){
        return formatNow(DATE_FORMAT);
    }

    public  static String formatDateTimeNow(){
        return formatNow(DATE_TIME_FORMAT);
    }

    public static String formatNow(String format){
        return format(Calendar.getInstance().getTime(), format);
    }

    public static String format(Date date, String format){
        // A null or empty pattern falls back to DATE_TIME_FORMAT instead of failing.
        if(format == null || "".equals(format)){
            format = DATE_TIME_FORMAT;
        }
        // A new formatter is made on each call, so no instance is shared between threads; it uses
        // the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static String formatCurrentSecond(){
        // Two-digit seconds of the current minute, from "00" to "59".
        return formatNow("ss");
    }
}
