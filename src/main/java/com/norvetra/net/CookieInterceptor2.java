/*
 * Interceptor that adds the cookies saved in shared preferences to each outgoing request, reading
 * them afresh every time. When none are saved, it strips any Cookie header already on the request.
 */
package com.norvetra.net;

import android.util.Log;

import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.log.PrefsUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor2 implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        Set<String> cookies = PrefsUtil.getStringSet(AppContext.application, "Haodiaoyu_cookie", "cookie");
        if (cookies != null && cookies.size() > 0) {

            for (Iterator<String> it = cookies.iterator(); it.hasNext(); ) {
                String cookie = it.next();
                // addHeader appends rather than replaces, so three stored cookies give three
                // separate Cookie headers.
                builder.addHeader("Cookie", cookie);
                Log.e("OkHttp", "添加 Adding Header--Cookie");
            }

        } else {
            builder.removeHeader("Cookie");
        }
        return chain.proceed(builder.build());
    }
}
