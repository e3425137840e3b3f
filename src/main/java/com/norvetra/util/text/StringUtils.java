/*
 * Static string helpers that accept null: encode, join and extractNumber then give "", while the
 * trimming methods and dmsToDegrees return the null. The many trailing-separator methods all reach
 * trimTrailing, which dmsToDegrees also applies to its result.
 */
package com.norvetra.util.text;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: joining, trimming a trailing separator, URL encoding, numbers in a text.
 */
public class StringUtils {
    /**
     * Group 1 is the signed degrees, groups 2 and 3 the optional minutes and seconds, each with an
     * optional decimal part.
     */
    private static final Pattern DMS = Pattern.compile("(-?\\d+(?:\\.\\d+)?)°(?:(\\d+(?:\\.\\d+)?)')?(?:(\\d+(?:\\.\\d+)?)\")?");

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as "+" and other unsafe characters as percent escapes of
            // their UTF-8 bytes.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String join(List<?> items, String separator) {
        if (items == null) {
            return "";
        }
        return TextUtils.join(separator, items);
    }

    /** The text without the separator it ends with, if it ends with it. */
    public static String trimTrailing(String text, String separator) {
        // Removes one occurrence only, so "a,b,," with "," becomes "a,b,"; an empty separator
        // leaves the text unchanged.
        if (text != null && separator != null && !separator.isEmpty() && text.endsWith(separator)) {
            return text.substring(0, text.length() - separator.length());
        }
        return text;
    }

    public static String removeTrailingSeparator(String text, String separator) {
        return trimTrailing(text, separator);
    }

    public static String trimTrailingComma(String text) {
        return trimTrailing(text, ",");
    }

    public static String removeTrailingComma(String text) {
        return trimTrailingComma(text);
    }

    public static String trimLastComma(String text) {
        return trimTrailingComma(text);
    }

    public static String removeLastChar(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, text.length() - 1);
    }

    /** The first number written in the text, or "" when there is none. */
    public static String extractNumber(String text) {
        if (text == null) {
            return "";
        }
        // No sign is matched, so "-3.5m" gives "3.5", and "v2.0.1" gives "2.0".
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * A separator-joined list of coordinates with every degrees-minutes-seconds value
     * (30°30'15.5") written as decimal degrees, without a trailing separator.
     */
    public static String dmsToDegrees(String text, String separator) {
        if (text == null) {
            return null;
        }
        Matcher matcher = DMS.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            double degrees = Double.parseDouble(matcher.group(1));
            double minutes = matcher.group(2) == null ? 0 : Double.parseDouble(matcher.group(2));
            double seconds = matcher.group(3) == null ? 0 : Double.parseDouble(matcher.group(3));
            // copySign also carries the sign of -0.0, so "-0°30'" gives -0.5 rather than 0.5;
            // minutes and seconds are always added away from zero.
            double sign = Math.copySign(1.0, degrees);
            // Worked example: 30°30'15.5" gives 30 + 30/60 + 15.5/3600, about 30.5043, and -12°30'
            // gives -12 - 0.5 = -12.5.
            double value = degrees + sign * (minutes / 60 + seconds / 3600);
            matcher.appendReplacement(buffer, String.valueOf(value));
        }
        matcher.appendTail(buffer);
        return trimTrailing(buffer.toString(), separator);
    }
}
