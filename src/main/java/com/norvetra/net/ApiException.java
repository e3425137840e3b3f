/*
 * Unchecked exception whose message is either passed in directly or looked up from a numeric
 * result code. The int constructor calls messageForCode before the RuntimeException constructor
 * runs, which is why that helper has to be static.
 */
package com.norvetra.net;

public class ApiException extends RuntimeException {

    private static final int userNotFoundCode = 100;//用户未找到

    private static final int requestErrorCode = 300;//请求错误

    private static final int pageNotFoundCode = 400;//访问页面不存在

    private static final int serverErrorCode = 500;//服务器错误

    public ApiException(int resultCode) {
        super(messageForCode(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);

    }

    /**
     * 根据返回码提供错误信息
     */
    private static String messageForCode(int resultCode) {
        // Starts as null, so for an unmatched code such as 200 the exception is built with a null
        // message and getMessage returns null.
        String errorMessage = null;
        switch (resultCode) {
            case userNotFoundCode:
                errorMessage = "用户不存在";
                break;
            case requestErrorCode:
                errorMessage = "请求错误";
                break;
            case pageNotFoundCode:
                errorMessage = "访问页面不存在";
                break;
            case serverErrorCode:
                errorMessage = "服务器错误";
                break;
            // Codes other than 100, 300, 400 and 500 give no message.
            default:
                break;
        }
        return errorMessage;
    }
}
