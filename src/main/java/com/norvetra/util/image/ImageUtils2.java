/*
 * Image file helpers. compressImage decodes a photo downsampled toward 480x800 via
 * calculateInSampleSize, rotates it upright from its EXIF orientation and rewrites it as JPEG when
 * the source is over 200 KB. readGpsLatLng reads a photo's EXIF GPS tags, converts them with
 * dmsToDegrees from degree-minute-second rationals to decimal degrees, then into the Baidu map
 * SDK's coordinate system. getLocationFromPhotos scans a photo list on a background pool for the
 * first one with a location. reverseGeocode runs a Baidu reverse geocode whose result is only
 * logged.
 */
package com.norvetra.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.event.listener.ClickEventListener;
import com.norvetra.util.log.FileSizeUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.ThreadPools;
import com.norvetra.util.ui.ListUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils2 {

    /**
     * Always returns a File for saveFile but writes it only when the source exceeds 200 KB. For
     * smaller sources, or when writing fails, the returned path may not exist, so callers must
     * check exists().
     */
    public static File compressImage(String srcFile,String saveFile, int quality) {
        Bitmap resultBitmap = decodeSampledBitmap(srcFile);
        int rotate = readExifRotation(srcFile);
        // Rotating before encoding matters because the re-encoded JPEG does not keep the source's
        // orientation tag, so the pixels themselves must be upright.
        if (rotate != 0) {
            resultBitmap = rotateBitmap(resultBitmap, rotate);
        }
        File files = new File(saveFile);
        // 2 为按KB计算的文件大小
        double fizeKb = FileSizeUtils.getFormattedSize(srcFile, 2);
        if (fizeKb > 200) {
            try {
                // A new file gets its missing parent directories created; an existing file is
                // deleted before the stream recreates it.
                if(!files.exists()){
                    files.getParentFile().mkdirs();
                }else{
                    files.delete();
                }
                FileOutputStream fosStream = new FileOutputStream(files);
                resultBitmap.compress(Bitmap.CompressFormat.JPEG,quality,fosStream);
                fosStream.close();
                // Marks the written file for deletion when the VM exits normally.
                files.deleteOnExit();
            } catch (Exception e) {
                // Any failure, including a null bitmap from a failed decode, is caught here; the
                // partial file is deleted and the path is still returned.
                e.printStackTrace();
                files.delete();
            }
        }
        return files;
    }
    /**
     * Two-pass decode: the first pass with inJustDecodeBounds fills only the dimensions into
     * options, and the second decodes pixels at the chosen sample size. Returns null if the file
     * cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Target bounds are 480 wide by 800 tall, in the argument order calculateInSampleSize
        // expects.
        final int height = 800;
        final int width = 480;
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
    /**
     * Returns 90, 180 or 270 for the matching EXIF rotation. A normal, missing or mirrored
     * orientation, or an unreadable file, gives 0.
     */
    public static int readExifRotation(String path) {
        int orientation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering; for 90 or 270 the width and
     * height swap. A null bitmap passes through unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
    public  static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        // The dimensions come from the bounds-only decode, so options must have been filled by a
        // decode with inJustDecodeBounds set.
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image within both bounds keeps a sample size of 1, meaning full resolution.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }

        return inSampleSize ;
    }

    /**
     * Returns at once; the scan runs on ThreadPools' primary executor. The listener is called on
     * that worker thread at most once, for the first path in list order whose EXIF yields a
     * location. A null or empty list, empty paths, or photos without GPS data produce no callback
     * at all.
     */
    public static void getLocationFromPhotos(final ArrayList<String> photoPaths, final ClickEventListener<LatLng> locationListener) {
        ThreadPools.getPrimaryExecutor().execute( new Runnable() {
            @Override
            public void run() {
                if(!ListUtils.isEmpty(photoPaths)){
                    for (int i = 0; i < photoPaths.size(); i++) {
                        String path = photoPaths.get(i);
                        if(!TextUtils.isEmpty(path)){
                            LatLng location = readGpsLatLng(path);
                            if (location != null) {
                                if (locationListener != null) {
                                    locationListener.onEvent(location);
                                }
                                LogUtil.e("getPicLocation:" + i + path + "---" + location.toString());
                                // Stops the scan after the first photo with a location, so later
                                // photos are never read.
                                return;
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Needs all four GPS tags. A missing tag, a malformed value (surfacing as
     * IllegalArgumentException from dmsToDegrees) or an unreadable file makes it return null.
     */
    public static LatLng readGpsLatLng(String srcFile) {
            try {
                ExifInterface exif = new ExifInterface(srcFile);
                String gpsLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                String gpsLatitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                String gpsLongitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                String gpsLongitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                if (gpsLatitude != null && gpsLatitudeRef != null && gpsLongitude != null && gpsLongitudeRef != null) {
                    try {
                        float lat = dmsToDegrees(gpsLatitude, gpsLatitudeRef);
                        float lon = dmsToDegrees(gpsLongitude, gpsLongitudeRef);
                        LogUtil.e("outLat:"+lat+"  outLng:"+lon+
                                        "   lngValue:"+gpsLongitude + "   lngRef:"+gpsLongitudeRef);
                        // Converts from raw GPS coordinates into the map SDK's own coordinate
                        // system, so the returned point lines up on Baidu maps.
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        converter.coord(new LatLng(lat, lon));
                        LatLng desLatLng = converter.convert();
                        LogUtil.e("desLatLng:"+desLatLng);
                        return desLatLng;
                    } catch (IllegalArgumentException e) {
                        // A malformed degree-minute-second value ends here, and the method falls
                        // through to return null.
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("latValue:"+gpsLatitude+"  latRef:"+gpsLatitudeRef+
                            "   lngValue:"+gpsLongitude+"   lngRef:"+gpsLongitudeRef);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
    }

    /**
     * Returns nothing; the result only reaches the log, covering the address, the first POI and
     * the city-code lookups.
     */
    public static void reverseGeocode(LatLng location) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
        //设置地址或经纬度反编译后的监听
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // 反编译回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result is ignored without any logging.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                } else {
                    Log.e("Location_", "onGetReverseGeoCodeResulted: "+result.getAddressDetail().street+result.getAddressDetail().city +
                            "result.getAddress():"+result.getAddress());
                    List<PoiInfo> list = result.getPoiList();
                    if(!ListUtils.isEmpty(list)){
                        PoiInfo info = list.get(0);
                        if(info != null){
                            Log.e("Location_", "onGetReverseGeoCodeResulted: "+info.name+info.city+"---"+info.address+"---"+info.location);
                        }
                    }
                    // Guards the DataModel and CityDao lookups so that any exception, such as a
                    // city that cannot be found, is only printed.
                    try {
                        Log.e("Location_",result.getCityCode()+"code");
                        Log.e("Location_",DataModel.getInstance().getCity().citycode+"");
                        Log.e("Location_",CityDao.getInstance().getCity(result.getCityCode()).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 地址编译后的监听
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        });
    }
    /**
     * Parses EXIF rationals of the form "deg/den,min/den,sec/den" into signed decimal degrees.
     */
    private static float dmsToDegrees(String dmsValue, String direction) {
        try {
            String[] dms = dmsValue.split(",");
            String[] degrees = dms[0].split("/");
            double deg = Double.parseDouble(degrees[0].trim()) / Double.parseDouble(degrees[1].trim());

            String[] minutes = dms[1].split("/");
            double minute = Double.parseDouble(minutes[0].trim()) / Double.parseDouble(minutes[1].trim());

            String[] seconds = dms[2].split("/");
            double second = Double.parseDouble(seconds[0].trim()) / Double.parseDouble(seconds[1].trim());

            // For example, "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 = 30.258333; with
            // direction "S" or "W" the result is negated to -30.258333.
            double result = second / 3600 + (deg + minute / 60);
            if (direction.equals("S") || direction.equals("W")) {
                return (float) -result;
            }
            return (float) result;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Missing parts or non-numeric text become an IllegalArgumentException, which
            // readGpsLatLng catches and turns into null.
            throw new IllegalArgumentException();
        }
    }
}
