/*
 * Base for URL actions; implementations return whether they handled the url.
 */
package com.norvetra.event.handler;

import android.support.annotation.Nullable;

public abstract class UrlHandler {
    public abstract boolean handleUrl(String url, @Nullable String orderId);
}
