/*
 * Collects a request's URL parts, its ordered key/value parameters and its callback. The setters
 * are called before sending, and the package-private getters let the sending code in this package
 * read them back.
 */
package com.norvetra.lanviria.net;

import com.norvetra.lanviria.common.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A request of the old HTTP client: a path under a base address (by default the bbs app address
 * that ApiRegistry's Api service uses), its parameters and the callback. HttpClient sends it and
 * fills the response this request makes.
 */
public abstract class BaseRequest<T extends BaseResponse> {

    /**
     * Each request starts with the bbs address; setBaseUrl is needed only for other hosts.
     */
    private String baseUrl = AppConstants.bbsAppUrl;
    private String path = "";
    /**
     * Each parameter is a two-element array of key and value, kept in insertion order. This lets
     * repeated keys survive and makes the send order follow the add order.
     */
    private final List<Object[]> params = new ArrayList<>();
    private HttpCallbacks.ResponseCallback<T> callback;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * With replace, an earlier value under the key is dropped; without, the value is added beside
     * it (array keys such as "locale_type[]" repeat).
     */
    public void addParam(String key, Object value, boolean replace) {
        if (replace) {
            // Removal goes through the iterator so the list can shrink while it is being walked.
            // Every earlier entry with this key is dropped. Example: with "a"=1 and "a"=2 stored,
            // addParam("a", 3, true) leaves one "a"=3 at the end.
            for (Iterator<Object[]> it = params.iterator(); it.hasNext(); ) {
                if (it.next()[0].equals(key)) {
                    it.remove();
                }
            }
        }
        // Always appended last, so even a replaced key moves to the end of the order.
        params.add(new Object[]{key, value});
    }

    public void setCallback(HttpCallbacks.ResponseCallback<T> callback) {
        this.callback = callback;
    }

    HttpCallbacks.ResponseCallback<T> getCallback() {
        return callback;
    }

    List<Object[]> getParams() {
        return params;
    }

    String getUrl() {
        // Plain concatenation with no separator added. The base must end in a slash, or the path
        // must start with one, as needed. With the default empty path, the URL is the base alone.
        return baseUrl + path;
    }

    protected abstract T createResponse();
}
