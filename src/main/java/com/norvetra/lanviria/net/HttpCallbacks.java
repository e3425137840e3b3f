/*
 * Holds ResponseCallback, the base for handlers of the old requests; every method has an empty
 * body, so subclasses override only the events they need.
 */
package com.norvetra.lanviria.net;

/**
 * Callbacks of the old request classes. HttpClient calls them on the main thread: onSuccess with
 * the parsed response, onFailure with a message when the request or the parsing fails.
 */
public final class HttpCallbacks {

    private HttpCallbacks() {
    }

    public abstract static class ResponseCallback<T> {

        public void onSuccess(T response) {
        }

        public void onFailure(String error) {
        }

        public void onProgress(long current, long total) {
        }
    }
}
