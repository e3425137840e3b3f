// Stand-in for the Baidu Map SDK's BaiduMapAppNotSupportNaviException (com.baidu.mapapi.navi), which no registry serves: thrown when
// no Baidu Map app is installed to navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
