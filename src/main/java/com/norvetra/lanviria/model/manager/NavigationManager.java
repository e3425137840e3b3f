/*
 * Starts route guidance from the user's stored city to the location in a thread's ShareBean, using
 * whichever map app is installed. startNavigation checks for the packages com.baidu.BaiduMap and
 * com.autonavi.minimap. With both installed it shows a chooser dialog, with one it goes straight
 * to startBaiduNavi or openGaoDeMap, and with neither it shows a toast. The Baidu path takes its
 * start point from DataModel's other city and then uses either an intent URI (openBaiduMap,
 * Android M and later) or an SDK call, while openGaoDeMap needs only the destination. After
 * release() drops the Activity, startNavigation returns immediately.
 */
package com.norvetra.lanviria.model.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.norvetra.util.log.LogUtil;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.util.common.CoordTransform;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.system.GeoPoint;

import java.net.URISyntaxException;

public class NavigationManager {

    /**
     * Not final, because release() sets it to null; startNavigation and showDialog check it before
     * doing anything.
     */
    private Activity mContext;
    /**
     * The destination: its lat and lng are strings parsed with Double.valueOf, and getCity
     * supplies the destination name and region.
     */
    private final ThreadDetailModel.DataBean.ThreadBean.ShareBean mDetailBean;

    /**
     * @param context
     * @param detailBean 导航目的地信息
     */
    public NavigationManager(Activity context,
                             ThreadDetailModel.DataBean.ThreadBean.ShareBean detailBean) {
        this.mContext = context;
        this.mDetailBean = detailBean;
    }

    public void startNavigation() {
        if (mContext == null || mDetailBean == null) {
            return;
        }
        LogUtil.log("startNavigation" + mDetailBean);
        // This city is the start point for the Baidu routes. If it is null, the Baidu-only branch
        // does nothing at all.
        City city = DataModel.getInstance().getOtherCity();
        LogUtil.log("startNavigation  city == null" + (city == null));

        // The both-installed check comes first so that the user gets to choose. For example, with
        // only com.baidu.BaiduMap installed and a city known, the result is
        // startBaiduNavi(city.lat, city.lng). With only com.autonavi.minimap installed, the result
        // is openGaoDeMap with the destination's parsed coordinates.
        if (CommonUtils.isAppInstalled("com.autonavi.minimap") && CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
            //安装了高德地图和百度地图
            showDialog();
        } else if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
            //安装百度地图
            if (city != null) {
                startBaiduNavi(city.lat, city.lng);
            }
        } else if (CommonUtils.isAppInstalled("com.autonavi.minimap") && !CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
            //安装高德地图
            if (mDetailBean != null) {
                try {
                    // If lat or lng is not a number, NumberFormatException is thrown; it is
                    // printed here and no map opens.
                    openGaoDeMap(Double.valueOf(mDetailBean.getLat()), Double.valueOf(mDetailBean.getLng()), mDetailBean.getCity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (!CommonUtils.isAppInstalled("com.autonavi.minimap") && !CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
            //两个地图都未安装
            CommonUtils.showToast("您没有安装地图软件，无法开启导航");
        } else {
            startBaiduNavi(city.lat, city.lng);
        }
    }


    /**
     * 高德地图导航
     *
     * @param lat
     * @param lng
     * @param poiName
     */
    private void openGaoDeMap(double lat, double lng, String poiName) {
        // Builds an androidamap viewMap URI that names the destination poiName. lat and lng go
        // through CoordTransform.bd09ToGcj02, and the returned GeoPoint's latitude and longitude
        // are what the URI carries.
        try {
            String url;
            GeoPoint geoPoint = CoordTransform.bd09ToGcj02(lat, lng);
            url = "androidamap://viewMap?" +
                    "sourceApplication=" + "钓鱼人必备" +
                    "&poiname=" + poiName +
                    "&lat=" + geoPoint.getLatitude() +
                    "&lon=" + geoPoint.getLongitude() +
                    "&dev=" + 0 +
                    "&style=" + 2;
            Intent intent;
            intent = Intent.getIntent("" + url);
            // Any exception from building or starting the intent, including no app handling it, is
            // caught below and only printed.
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 启动百度地图导航(Native)
     */
    private void startBaiduNavi(Double lat, Double lng) {
        // 构建 导航参数
        if (mDetailBean != null) {
            // The start node is the given city position and the end node is the destination's
            // parsed lat/lng. On SDK_INT 23 (M) or higher, the intent-URI route in openBaiduMap is
            // taken. Below that, the Baidu SDK's openBaiduMapNavi is called with the Activity
            // unwrapped by ContextUnwrapper.
            LatLng sNode = new LatLng(lat, lng);
            LatLng eNode = new LatLng(Double.valueOf(mDetailBean.getLat()), Double.valueOf(mDetailBean.getLng()));
            NaviParaOption para = new NaviParaOption()
                    .startPoint(sNode).endPoint(eNode)
                    .startName("我的位置").endName(mDetailBean.getCity());
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    openBaiduMap(lat, lng, para);
                } else {
                    BaiduMapNavigation.openBaiduMapNavi(para, ContextUnwrapper.unwrapContext(mContext));
                }
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                CommonUtils.showToast("请安装百度地图");
            }
        }
    }

    /**
     * 百度地图 导航
     *
     * @param para
     */
    private void openBaiduMap(Double lat, Double lng, NaviParaOption para) {
        // Builds a bdapp intent URI for driving directions, from the given lat,lng to the
        // destination's lat and lng strings as stored, with getCity as the region. If the app is
        // not installed, it opens web navigation through the SDK with para and shows a toast. A
        // URISyntaxException is only printed.
        if (mDetailBean != null) {
            try {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "origin=" + "latlng:" + lat + "," + lng + "|name:我的位置" +
                        "&destination=" + mDetailBean.getLat() + "," + mDetailBean.getLng() +
                        "&mode=driving&" +
                        "region=" + mDetailBean.getCity() +
                        "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {//判断是否安装百度地图app
                    // resolveActivity is checked before startActivity, so an intent with no
                    // handler is never launched.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    } else {
                        // This is a second attempt: the same URI string is reparsed with
                        // Intent.parseUri and flags 0. If that intent does not resolve either,
                        // nothing happens.
                        intent = Intent.parseUri("intent://map/direction?" +
                                "origin=" + "latlng:" + lat + "," + lng + "|name:我的位置" +
                                "&destination=" + mDetailBean.getLat() + "," + mDetailBean.getLng() +
                                "&mode=driving&" +
                                "region=" + mDetailBean.getCity() +
                                "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                            mContext.startActivity(intent);
                        }
                    }
                } else {// 打开百度地图网页版
                    BaiduMapNavigation.openWebBaiduMapNavi(para, ContextUnwrapper.unwrapContext(mContext));
                    CommonUtils.showToast("请安装百度地图App,获取更好的导航体验");
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择地图 dialog
     */
    private void showDialog() {
        if (mContext == null || mDetailBean == null) {
            return;
        }
        // The chooser is shown only while the Activity is not finishing. Each button dismisses the
        // dialog first and then starts its route.
        if (!mContext.isFinishing()) {
            // The city is read once, when the dialog opens, and captured by the Baidu listener, so
            // a later location change is not seen. With no city, that button only shows a relocate
            // toast.
            final City city = DataModel.getInstance().getOtherCity();
            final View view = mContext.getLayoutInflater().inflate(R.layout.layout_dialog_map, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.setView(view);
            alertDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
            alertDialog.show();
            TextView baiduButton = (TextView) view.findViewById(R.id.dialog_baidu_map);
            TextView gaodeButton = (TextView) view.findViewById(R.id.dialog_gaode_map);
            baiduButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (city != null) {
                        startBaiduNavi(city.lat, city.lng);
                    } else {
                        CommonUtils.showToast("请重新定位");
                    }
                }
            });

            gaodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (mDetailBean != null) {
                        try {
                            // Follows the same parse-and-open path as the single-app branch of
                            // startNavigation.
                            openGaoDeMap(Double.valueOf(mDetailBean.getLat()), Double.valueOf(mDetailBean.getLng()), mDetailBean.getCity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        CommonUtils.showToast("请重新定位");
                    }
                }
            });
        }
    }

    public void release() {
        // Only clears the Activity reference; after this, startNavigation returns at once.
        mContext = null;
    }
}
