// Stand-in for Sohu Changyan's CyanRequestListener (com.sohu.cyan.android.sdk.http), which no registry serves.
package com.sohu.cyan.android.sdk.http;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CyanRequestListener<T> {
    void onRequestSucceeded(T response);

    void onRequestFailed(CyanException e);
}
