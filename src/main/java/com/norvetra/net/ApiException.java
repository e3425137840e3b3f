package com.norvetra.net;

/**
 * Runtime exception for failed API results, built from a result code or from a message text.
 */
public class ApiException extends RuntimeException {

    private static String errorMessage;

    private static final int userNotFoundCode = 100;//用户未找到

    private static final int requestErrorCode = 300;//请求错误

    private static final int pageNotFoundCode = 400;//访问页面不存在

    private static final int serverErrorCode = 500;//服务器错误

    public ApiException(int resultCode) {
        messageForCode(resultCode);
    }

    public ApiException(String detailMessage) {
        super(detailMessage);

    }

    @Override
    public String getMessage() {
        String detailMessage = super.getMessage();
        // A message passed to the String constructor takes priority; the int constructor passes
        // none, so the text chosen by messageForCode is returned.
        return detailMessage != null ? detailMessage : errorMessage;
    }


    /**
     * 根据返回码提供错误信息
     */
    private static String messageForCode(int resultCode) {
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
            // Codes other than 100, 300, 400 and 500 leave errorMessage as it was.
            default:
                break;
        }
        return errorMessage;
    }
}
