/*
 * OkHttp interceptor that rewrites every request and its response. On the way out it appends
 * common query parameters and a city code, replaces the User-Agent, and attaches timestamp, nonce,
 * consumer and encrypted signature headers, except for one host that gets its own fixed headers
 * and no Cookie instead. On the way back it reads the whole body as text, strips known script
 * wrappers so the rest can be parsed as JSON, and returns a rebuilt response carrying the new
 * body.
 */
package com.norvetra.net;

import android.text.TextUtils;
import android.util.Log;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.CryptoUtils;
import com.norvetra.util.text.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        String url = request.url().host();
        // Only an exact host match counts; any other host, subdomains included, goes through the
        // normal signing path.
        boolean ykOrTxUrl = url.equals("ups.youku.com");// 优酷视频
        HttpUrl.Builder commonUrlBuilder = request.url().newBuilder();
        // common query parameters
        if (!ykOrTxUrl) {
            // addQueryParameter appends, so authkey, version and os are added after whatever query
            // the caller built without replacing parameters of the same name.
            commonUrlBuilder.addQueryParameter("authkey", DataModel.getInstance().resolveKeyword()).addQueryParameter("version", AppConstants.APP_VERSION).addQueryParameter("os", "android");
        }


        final String query = request.url().query();
        LogUtil.debug("OKHttp query:" + query);
        // query comes from the original URL, so the parameters added above do not count; city_code
        // is added only when neither city_code nor city_id is present, including when there is no
        // query at all.
        if (query == null || !query.contains("city_code") && !query.contains("city_id")) {
            final City city = DataModel.getInstance().getCity();
            if (city != null) {
                // Concatenating with an empty string turns the code into text, e.g. 110100 becomes
                // "110100".
                String cityCode = "" + city.code;
                commonUrlBuilder.addQueryParameter("city_code", cityCode);
            }
        }

        Request.Builder requestBuilder = request.newBuilder();
        // Method and body are carried over unchanged; only the URL is replaced by the one with the
        // extra parameters.
        requestBuilder.method(request.method(), request.body()).url(commonUrlBuilder.build());
        // Removing before adding leaves exactly one User-Agent, overriding any value the caller
        // set.
        requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:59.0) Gecko/20100101 Firefox/59.0");


        //sign stuff
        long currentTime = System.currentTimeMillis();
        // The nonce is the time in hundredths of a second written in hex, e.g. 1000 ms gives 100,
        // written "64"; calls within the same 10 ms share it.
        String nonce = Long.toHexString(currentTime / 10);
        CacheManager cacheManager = CacheManager.of(AppContext.application);
        // The consumer id is generated once and stored in the cache, so later requests reuse it
        // for as long as the cache entry exists.
        String consumer = cacheManager.getString("ACACHE_CONSUMER");
        if (TextUtils.isEmpty(consumer)) {
            Random random = new Random();
            // Built from a random 0 to 99 in hex, the current millis in hex and another random 0
            // to 99 in hex, e.g. 10, 1000 and 5 give "a3e85".
            consumer = Integer.toHexString(random.nextInt(100)) +
                    Long.toHexString(System.currentTimeMillis()) +
                    Integer.toHexString(random.nextInt(100));
            cacheManager.putString("ACACHE_CONSUMER", consumer);
        }

        StringBuilder builder = new StringBuilder();
        String uid = null;
        if (DataModel.getInstance().getUser() != null) {
            uid = DataModel.getInstance().getUser().userId;
        }
        HashMap<String, Object> params = new HashMap<>();
        // t is whole seconds, while the x-timestamp header below carries milliseconds.
        params.put("t", currentTime / 1000);
        params.put("c", consumer);
        // u is left out entirely when there is no user or the user id is empty.
        if (!TextUtils.isEmpty(uid)) {
            params.put("u", uid);
        }
        params.put("n", DateUtil.formatCurrentSecond());

        Set<String> keySet = params.keySet();
        ArrayList<String> keyArray = new ArrayList<>(keySet);
        Collections.shuffle(keyArray); // 打乱keySet中的key的顺序
        // Shuffling makes the pair order change between calls, e.g. "t=…,c=…,n=…" once and
        // "n=…,t=…,c=…" the next; pairs are joined by commas with no trailing comma.
        for (int i = 0; i < keyArray.size(); i++) {
            String action = keyArray.get(i);
            builder.append(action).append("=").append(params.get(action));
            if (i != keyArray.size() - 1) {
                builder.append(",");
            }
        }
        // CryptoUtils encrypts the joined pairs with AES in CBC mode using the fixed key and IV
        // given here, and the result becomes x-signature.
        String sign = CryptoUtils.aesEncryptCbc(builder.toString(), "SIGNING_KEY_HERE", "1234567890ABCDEF");
        // Only the other hosts receive the four signing headers; for the exempt host the signature
        // is computed but never sent.
        if (!ykOrTxUrl) {
            requestBuilder.addHeader("x-timestamp", "" + currentTime);
            requestBuilder.addHeader("x-nonce", nonce);
            requestBuilder.addHeader("x-consumer", consumer);
            requestBuilder.addHeader("x-signature", sign);
        }

        if (ykOrTxUrl) {
            // The exempt host instead receives fixed referer, Accept, Accept-Language and
            // X-Requested-With headers, and any Cookie header is stripped.
            requestBuilder.addHeader("referer", "http://v.youku.com/v_show/id_XMjg1NDYyNzEyMA==.html").addHeader("Accept", "*/*").addHeader("Accept-Language", "zh-CN,en-US;q=0.8").addHeader("X-Requested-With", "com.norvetra.lanviria").removeHeader("Cookie");
        }
        Response res = chain.proceed(requestBuilder.build());
        // Redirects are only logged; the redirect response itself continues into the body handling
        // below.
        if (res.isRedirect()) {
            String location = res.header("Location");
            Log.e("CustomInterceptor", "redirectUrl:" + location);
        }
        Response.Builder builderResponse = res.newBuilder();
        // string() reads the whole body into memory and consumes it, which is why a fresh
        // ResponseBody has to be built before returning.
        String str = res.body().string();
        if (str.startsWith("_({")) {//优酷，腾讯
            // Drops the two-character prefix and the last character, e.g. _({"a":1}) becomes
            // {"a":1}.
            str = str.substring(2, str.length() - 1);
            Log.e("CustomInterceptor", "youku-tencent---video:" + str);
        } else if (str.startsWith("Zepto")) {//西瓜
            int index = str.indexOf("(");
            if (index > -1) {
                // Keeps what lies between the first '(' and the final character, e.g.
                // Zepto12({"x":1}) becomes {"x":1}; without a '(' the text is left as is.
                str = str.substring(index + 1, str.length() - 1);
            }
            Log.e("CustomInterceptor", "xigua---video:" + str);
        } else if (str.contains("goldlog.Etag")) {
            String[] strinfo = str.split(";");
            // The second ';'-separated piece, minus its first 13 characters, is wrapped as the
            // utid value; a piece of 13 characters or fewer leaves the text unchanged.
            if (strinfo[1].length() > 13) {
                str = "{\"utid\":" + strinfo[1].substring(13) + "}";
            }
            Log.e("CustomInterceptor", "https://log.mmstat.com/eg.js------>" + str);
        }
        // The media type is read from the consumed body, so the rewritten body keeps the original
        // content type while the other response fields are copied by newBuilder.
        builderResponse.body(ResponseBody.create(res.body().contentType(), str));
        return builderResponse.build();
    }
}
