/*
 * Tracks upload and download progress of OkHttp calls by full URL string. Callers register
 * ProgressListener objects per URL, and attachInterceptor installs a network interceptor. On each
 * hop it wraps the request body in ProgressRequestBody and the response body in
 * ProgressResponseBody when listeners exist for that URL. A redirect copies the original URL's
 * listener lists onto its Location URL so the followed hop is tracked too. The two maps are
 * singleton state, guarded by the class lock during lookup and insertion.
 */
package com.norvetra.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http请求处理者
 */
public final class HttpProgressManager {

    /**
     * okhttp3 présente?
     */
    public final static boolean OKHTTP_PRESENT;

    /**
     * 默认值，0
     */
    public final static int DEFAULT_VALUE = 0;

    //静态加载
    static {
        // Probed once at class load; getInstance refuses to build the singleton when OkHttp is
        // absent.
        boolean presentOkHttp3;
        try {
            Class.forName("okhttp3.OkHttpClient");
            presentOkHttp3 = true;
        } catch (ClassNotFoundException e) {
            presentOkHttp3 = false;
        }
        OKHTTP_PRESENT = presentOkHttp3;
    }

    /**
     * 请求进度监听者Map
     */
    private final Map<String, List<ProgressListener>> requestListeners = new HashMap<>();
    /**
     * 响应进度监听者Map
     */
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile HttpProgressManager instance;

    /**
     * 刷新间隔
     */
    private int refreshInterval = DEFAULT_VALUE;

    /**
     * 主线程Handler
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpProgressManager() {}


    /**
     * 获取单例
     */
    public static HttpProgressManager getInstance() {
        if (instance == null) {
            if (!OKHTTP_PRESENT) {
                throw new IllegalStateException("Must be dependency Okhttp");
            } else {
                synchronized (HttpProgressManager.class) {
                    if (instance == null) {
                        instance = new HttpProgressManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 设置刷新间隔
     * @param refreshInterval 间隔
     */
    public void setRefreshInterval(int refreshInterval) {
        // Milliseconds between progress callbacks. It is read only when a body is wrapped, so a
        // change affects later requests and not bodies already wrapped. At 0, every write or read
        // notifies.
        this.refreshInterval = refreshInterval;
    }

    /**
     * 设置请求监听者，该监听者监听当前请求的上传进度
     */
    public void addRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners;
        // Only the map lookup and insertion are under the lock; the list add happens after it. A
        // listener added here reaches bodies wrapped afterwards.
        synchronized (HttpProgressManager.class) {
            listeners = requestListeners.get(url);
            if (listeners == null) {
                listeners = new LinkedList<>();
                requestListeners.put(url, listeners);
            }
        }
        listeners.add(listener);
    }

    /**
     * 设置回应监听者，该监听者监听当前请求的下载进度
     */
    public void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners;
        synchronized (HttpProgressManager.class) {
            listeners = responseListeners.get(url);
            if (listeners == null) {
                listeners = new LinkedList<>();
                responseListeners.put(url, listeners);
            }
        }
        listeners.add(listener);
    }

    /**
     * 通知失败
     */
    public void notifyError(String url, Exception e) {
        // Listeners receive id -1 because no ProgressInfo exists at this point.
        notifyListeners(requestListeners, url, e);
        notifyListeners(responseListeners, url, e);
    }

    /*
     * 将进度拦截器装载进OkHttpClient.Builder
     */
    public okhttp3.OkHttpClient.Builder attachInterceptor(okhttp3.OkHttpClient.Builder builder) {
        // Added as a network interceptor so it runs for every network hop, including each
        // redirect, rather than once per call.
        return builder.addNetworkInterceptor(progressInterceptor);
    }

    /*
     * 进度拦截器：包装请求体和响应体，用于回调进度
     */
    private final Interceptor progressInterceptor = chain -> wrapResponse(chain.proceed(wrapRequest(chain.request())));

    /*
     * 如果是上传，会给requestBody添加一层代理，用于回调上传进度。
     */
    public Request wrapRequest(Request request) {
        // A request without a body, such as a GET, is returned unchanged. The key is the complete
        // URL including the query, so it must match the registered string exactly.
        if (request != null && request.body() != null) {
            String url = request.url().toString();
            List<ProgressListener> listener;
            synchronized (HttpProgressManager.class) {
                listener = requestListeners.get(url);
            }
            if (listener != null) {
                // Rebuilds the request with the same method and the wrapped body.
                // ProgressRequestBody copies the listener list into an array at this moment.
                return request.newBuilder().method(request.method(),
                        new ProgressRequestBody(mainHandler, request.body(), listener, refreshInterval))
                        .build();
            }
        }
        return request;
    }

    /*
     * 有可能会出现多次重定向，我们需要针对每次重定向请求，都记录存在原始请求的监听器，否则再出现重定向时，会导致原始请求的监听器进度无法准确获取。这里我为响应监听和请求监听都做了处理。
     * 这里会判断Response中是否存在Body，有的话就将原始请求的监听器设置给对应的ResponseBody，重新修改Response返回.
     */
    public Response wrapResponse(Response response) {
        if (response != null && response.body() != null) {
            // A redirect's body is not wrapped; only its listener lists are forwarded to the
            // Location URL for the next hop.
            if (isRedirect(response)) {
                rememberRedirect(requestListeners, response);
                rememberRedirect(responseListeners, response);
            } else {
                String url = response.request().url().toString();
                List<ProgressListener> listeners;
                synchronized (HttpProgressManager.class) {
                    listeners = responseListeners.get(url);
                }
                if (listeners != null) {
                    return response.newBuilder()
                            .body(new ProgressResponseBody(mainHandler, response.body(), listeners, refreshInterval))
                            .build();
                }
            }
        }

        return response;
    }

    /*
     * 判断请求是否被重定向
     */
    private boolean isRedirect(Response response) {
        // Decides by searching a Status response header for 301, 302, 303 or 307. A missing or
        // empty header means the response is not treated as a redirect.
        final String status = response.header("Status");
        return !TextUtils.isEmpty(status) &&
                (status.contains("301") || status.contains("302") || status.contains("303") || status.contains("307"));
    }

    /*
     * 当响应Response是个重定向请求，就把原始的请求Url和重定向的关键字取出来，作为一个请求的映射，把原始的请求的监听器按照映射添加到该重定向Url对应的监听器列表中。
     */
    private void rememberRedirect(Map<String, List<ProgressListener>> map, Response response) {
        String serialUrl = response.request().url().toString();
        List<ProgressListener> listeners = map.get(serialUrl);
        if (listeners != null) {
            String newUrl = response.header("Location");
            // The same list object is stored under the new URL, so a later registration on either
            // URL reaches both. An existing entry for the Location URL is never overwritten.
            if (!TextUtils.isEmpty(newUrl) && !map.containsKey(newUrl)) {
                map.put(newUrl, listeners);
            }
        }
    }

    /*
     * 通知ProgressResponseBody和ProgressRequestBody进度条出错
     */
    private void notifyListeners(Map<String, List<ProgressListener>> map, String url, Exception e) {
        if (map.containsKey(url)) {
            List<ProgressListener> progressListeners = map.get(url);
            // Copies the list to an array first, so a listener that registers more listeners
            // during onError cannot disturb the loop.
            ProgressListener[] array = progressListeners.toArray(new ProgressListener[progressListeners.size()]);
            for (int i = 0; i < array.length; i++) {
                array[i].onError(-1, e);
            }
        }
    }

}
