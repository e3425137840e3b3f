// Stand-in for Sohu Changyan's CallBack (com.sohu.cyan.android.sdk.api), which no registry serves.
package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CallBack {
    void success();

    void error(CyanException exception);
}
