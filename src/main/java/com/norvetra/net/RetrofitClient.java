/*
 * Builds and caches Retrofit service proxies on top of one shared OkHttpClient. getService looks
 * up a proxy by interface, base URL and cookie flag. On a miss it builds a Retrofit instance over
 * buildClient's client, with scalar and Gson converters and an RxJava 2 call adapter. buildClient
 * keeps a single client and rebuilds it whenever the requested cookie flag differs from the last
 * build. clearServices empties the cache so later calls rebuild their proxies.
 */
package com.norvetra.net;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    /**
     * Used for both the connect and read timeouts: 180 seconds.
     */
    private static final int TIMEOUT_SECONDS = 180;

    private final Map<String, Object> services = new HashMap<>();
    private okhttp3.OkHttpClient okHttpClient;
    private boolean okHttpClientHasCookie;

    private RetrofitClient() {
    }

    private static class InstanceHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> T getService(String baseUrl, Class<T> serviceClass, boolean withCookie) {
        if (baseUrl == null) {
            // A null base URL falls back to whatever AppConstants.bbsAppUrl holds at call time,
            // and that value becomes part of the cache key.
            baseUrl = com.norvetra.lanviria.common.AppConstants.bbsAppUrl;
        }
        // The key is the interface's class name, the base URL and the flag joined by "|". The same
        // interface and URL with the opposite flag is a separate entry with its own client
        // settings.
        String key = serviceClass.getName() + "|" + baseUrl + "|" + withCookie;
        T service = (T) services.get(key);
        if (service == null) {
            // Scalars is registered before Gson so String bodies are handled as plain text;
            // Retrofit uses the first converter that accepts a type.
            service = new Retrofit.Builder()
                    .client(buildClient(withCookie))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build()
                    .create(serviceClass);
            services.put(key, service);
        }
        return service;
    }

    public okhttp3.OkHttpClient buildClient(boolean addCookie) {
        // Alternating calls with true and false rebuild the client each time. Each proxy keeps the
        // client it was created with.
        if (okHttpClient == null || okHttpClientHasCookie != addCookie) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, new java.security.SecureRandom());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

            // Application interceptors run in the order added: stored cookies, then
            // CookieInterceptor when requested, then signing. Logging and the progress interceptor
            // run at network level after them.
            builder.addInterceptor(new CookieInterceptor2());

            if (addCookie) {
                builder.addInterceptor(new CookieInterceptor());
            }

            builder.addInterceptor(new SignInterceptor())
                    .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

            // Progress tracking is attached last, so every client built here reports to
            // HttpProgressManager listeners.
            okHttpClient = HttpProgressManager.getInstance().attachInterceptor(builder).build();
            okHttpClientHasCookie = addCookie;
        }
        return okHttpClient;
    }

    public void clearServices() {
        // Only the proxies are dropped; the current OkHttpClient is reused by the next build
        // unless the cookie flag differs.
        services.clear();
    }
}
