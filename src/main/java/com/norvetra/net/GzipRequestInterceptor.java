/*
 * OkHttp interceptor that gzip-compresses outgoing request bodies. intercept passes the request
 * through unchanged when it has no body or already declares a Content-Encoding. Otherwise it marks
 * the request as gzip and swaps in a wrapper body whose writeTo streams the original bytes through
 * a GzipSink when OkHttp sends the request.
 */
package com.norvetra.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Skipping bodies that already declare an encoding avoids compressing a payload twice;
        // bodiless requests such as GET have nothing to compress.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzipBody(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                Log.d("GzipInterceptor", "gzip!");
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                // A length of -1 makes OkHttp send the body with chunked transfer encoding instead
                // of a Content-Length header.
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing flushes the remaining deflated data and writes the gzip trailer; without
                // it the server would receive a truncated stream.
                gzipSink.close();
            }
        };
    }
}
