// Stand-in for the Baidu Map SDK's BaiduMapNavigation (com.baidu.mapapi.navi), which no registry serves. It hands the route to the
// Baidu Map app through its public "baidumap://" URI, or to a browser through Baidu's public web direction URI; without the app,
// openBaiduMapNavi throws BaiduMapAppNotSupportNaviException.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    private BaiduMapNavigation() {
    }

    public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        try {
            context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?" + route(para)));
        intent.setPackage(BAIDU_MAP_PACKAGE);
        start(context, intent);
    }

    public static void openWebBaiduMapNavi(NaviParaOption para, Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction?" + route(para)
                + "&output=html&src=" + Uri.encode(context.getPackageName()))));
    }

    private static String route(NaviParaOption para) {
        return "origin=" + place(para.startPoint, para.startName) + "&destination=" + place(para.endPoint, para.endName)
                + "&mode=driving&coord_type=bd09ll";
    }

    private static String place(LatLng point, String name) {
        String place = point == null ? "" : "latlng:" + point.latitude + "," + point.longitude;
        return Uri.encode(name == null ? place : place + "|name:" + name, ":,|");
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
