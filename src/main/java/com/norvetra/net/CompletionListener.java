/*
 * Single-method callback through which a caller asks for a request to be cancelled.
 */
package com.norvetra.net;

public interface CompletionListener {
    void cancelRequest();
}
