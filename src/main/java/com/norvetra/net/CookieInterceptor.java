/*
 * OkHttp interceptor that passes each request on unchanged. When the reply carries Set-Cookie
 * headers, it gathers every value into a string set and saves that set to app preferences, then
 * returns the reply as received.
 */
package com.norvetra.net;

import android.util.Log;

import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.log.PrefsUtil;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Replies without any Set-Cookie header skip the save, so the stored cookies are left as
        // they were.
        if  (!originalResponse.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
            for (String s : originalResponse.headers("Set-Cookie")) {
                cookies.add(s);
            }
            //保存cookie
           PrefsUtil.setStringSet(AppContext.application,"Haodiaoyu_cookie","cookie",cookies);
           Log.e("OkHttp","保存   save Set-Cookie: ");
        }
        return originalResponse;
    }

}
