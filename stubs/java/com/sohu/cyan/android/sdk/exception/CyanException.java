// Stand-in for Sohu Changyan's CyanException (com.sohu.cyan.android.sdk.exception), which no registry serves: why a request failed.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
    public int error_code;
    public String error_msg;

    public CyanException(int errorCode, String errorMsg) {
        super(errorMsg);
        error_code = errorCode;
        error_msg = errorMsg;
    }
}
