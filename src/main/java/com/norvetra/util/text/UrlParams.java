/*
 * Splits a query string of key=value pairs joined by '&' into a map, keeping keys and values as
 * raw text with no URL decoding.
 */
package com.norvetra.util.text;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {

    public static Map<String, Object> parseParams(String params) {
        Map<String, Object> map = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(params)) {
                //有数据
                //把参数全部分割
                String[] paramsArr = params.split("&");
                for (int i = 0; i < paramsArr.length; i++) {
                    //把分割的参数对再进行分割最后只有两个元素，一个是key，一个是value
                    // 例如password=456456，分割后元素是password、456456
                    String params2[] = paramsArr[i].split("=");
                    // Only pairs with exactly one '=' are kept, so "a=1&b&c=2=3&d=" gives {a=1};
                    // "d=" splits into a single element because the trailing empty string is
                    // dropped. A repeated key keeps its last value.
                    if (params2.length == 2) {
                        //可能有key但是没有value
                        map.put(params2[0], params2[1]);
                        Log.d("getUrlParams", params2[0] + ":" + params2[1]);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and whatever was parsed so far is returned; the result is
            // never null.
            e.printStackTrace();
        }

        return map;
    }

}
