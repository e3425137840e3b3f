/*
 * Turns a BaseRequest into an OkHttp call and delivers its outcome: get puts params into the
 * query, post into a form or multipart body, and both hand the built request to send. send
 * enqueues it, parses a successful body off the main thread through the request's createResponse
 * and the response's parse, then posts onSuccess or, through fail, onFailure to MAIN. Each param
 * is an Object pair whose first element is the String key.
 */
package com.norvetra.lanviria.net;

import android.os.Handler;
import android.os.Looper;

import com.norvetra.net.RetrofitClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the old request classes over the app's OkHttp client (RetrofitClient's, with its cookie
 * and sign interceptors), so they reach the same server as the Retrofit services. The returned
 * Call can be cancelled; the callback runs on the main thread.
 */
public final class HttpClient {

    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread whatever
     * thread OkHttp answered on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    /** Parameters go into the query. */
    public static <T extends BaseResponse> Call get(BaseRequest<T> request) {
        HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
        for (Object[] param : request.getParams()) {
            // Example: a param ("page", 2) adds page=2 to the URL; a null value still adds the
            // key, with an empty value.
            url.addQueryParameter((String) param[0], valueOf(param[1]));
        }
        return send(request, new Request.Builder().url(url.build()).get().build());
    }

    /** Parameters go into a form body, or a multipart body when one of them is a File. */
    public static <T extends BaseResponse> Call post(BaseRequest<T> request) {
        boolean multipart = false;
        for (Object[] param : request.getParams()) {
            // A single File anywhere among the params switches the whole body to multipart.
            multipart |= param[1] instanceof File;
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object[] param : request.getParams()) {
                if (param[1] instanceof File) {
                    File file = (File) param[1];
                    // The part's file name is the file's own name and its type a generic byte
                    // stream; the other values become plain text parts beside it.
                    builder.addFormDataPart((String) param[0], file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    builder.addFormDataPart((String) param[0], valueOf(param[1]));
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Object[] param : request.getParams()) {
                builder.add((String) param[0], valueOf(param[1]));
            }
            body = builder.build();
        }
        return send(request, new Request.Builder().url(request.getUrl()).post(body).build());
    }

    private static String valueOf(Object value) {
        // Null becomes an empty string and any other value its String.valueOf form, so an Integer
        // 5 is sent as "5".
        return value == null ? "" : String.valueOf(value);
    }

    private static <T extends BaseResponse> Call send(final BaseRequest<T> request, Request httpRequest) {
        Call call = RetrofitClient.getInstance().buildClient(true).newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, and a cancelled call, arrive here; the IOException's message,
                // which may be null, is passed on as is.
                fail(request, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Example: a 404 answer reports "HTTP 404" and its body is never parsed.
                        fail(request, "HTTP " + response.code());
                        return;
                    }
                    // Parsing happens here on OkHttp's thread; only the finished object crosses to
                    // the main thread.
                    final T result = request.createResponse();
                    result.parse(response.body().string());
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.getCallback() != null) {
                                request.getCallback().onSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A body that is not JSON, or any other failure while reading or parsing,
                    // becomes onFailure with the exception's message.
                    fail(request, e.getMessage());
                } finally {
                    // Runs on every path, including the early return for a non-success code, so
                    // the response is always closed.
                    response.close();
                }
            }
        });
        return call;
    }

    private static void fail(final BaseRequest<?> request, final String message) {
        // The callback is looked up when the runnable runs, and a null callback makes the failure
        // silent.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (request.getCallback() != null) {
                    request.getCallback().onFailure(message);
                }
            }
        });
    }
}
