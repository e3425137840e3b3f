/*
 * Holds the app's external-storage directory paths as a lazily created singleton. The constructor
 * runs initPaths, which builds four directories under one folder on mounted external storage and
 * records success in sdCardAvailable. Each path getter returns null with a message when that flag
 * is false. Otherwise it recreates its directory if missing before returning the path. The
 * enabled, ready and scale fields are plain values stored for callers.
 */
package com.norvetra.util.system;

import android.os.Environment;

import com.norvetra.util.common.CommonUtils;

import java.io.File;

public class StoragePaths {

	/**
	 * 是否启用
	 */
	private boolean enabled;
	
	private boolean ready;
	
    private float scale = 1;
	/**
	 * sd卡是否可用
	 */
	private boolean sdCardAvailable ;

	/**
	 * 应用缓存目录
	 */
	private String tempPath;
	
	/**
	 * 图片存储目录
	 */
	private String diaoyuPicPath;

	
	/**
	 *  图片头像目录
	 */
	private String headIconPath;
	
	/**
	 * 图片目录
	 */
	private String picturePath;
	
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Unlike the setter, this also shows the unavailable-card message when the answer is false.
	 */
	public boolean isSdCardAvailable() {
		if (sdCardAvailable) {
			return true;
		} else {
			CommonUtils.showMessage("设备SD卡不可用");
			return false;
		}
	}

	public String getTempPath() {
		if (!sdCardAvailable) {
			CommonUtils.showMessage("设备SD卡不可用");
			return null;
		}
		ensureDirectory(tempPath);
		return tempPath;
	}
	
	public String getDiaoyuPicPath() {
		if (!sdCardAvailable) {
			CommonUtils.showMessage("设备SD卡不可用");
			return null;
		}
		ensureDirectory(diaoyuPicPath);
		return diaoyuPicPath;
	}
	
	public String getHeadIconPath() {
		if (!sdCardAvailable) {
			CommonUtils.showMessage("设备SD卡不可用");
			return null;
		}
		ensureDirectory(headIconPath);
		return headIconPath;
	}

	public String getPicturePath() {
		if (!sdCardAvailable) {
			CommonUtils.showMessage("设备SD卡不可用");
			return null;
		}
		ensureDirectory(picturePath);
		return picturePath;
	}
	
	private boolean initPaths() {
        boolean flag = false ;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// Every path ends with a slash, so callers can append a file name directly.
				String dir = Environment.getExternalStorageDirectory()+"/haodiaoyu";
				tempPath = dir + "/temp/";
				ensureDirectory(tempPath);
				headIconPath = dir+"/headicon/";
				ensureDirectory(headIconPath);
				picturePath = dir+"/picture/";
				ensureDirectory(picturePath);
				
				diaoyuPicPath = Environment.getExternalStorageDirectory() + "/haodiaoyu/diaoyu_pic/" ;
				ensureDirectory(diaoyuPicPath);
				flag = true ;
			}else{
				CommonUtils.showMessage("设备SD卡不可用");
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			flag = false ;
		}
		return flag ;
	}
	
    private void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
    }
    
	public void setSdCardAvailable(boolean sdCardAvailable) {
		this.sdCardAvailable = sdCardAvailable;
	}
	
	/*
	 * 单例模式
	 */
	
	private static StoragePaths instance ;
	
	private StoragePaths(){
		sdCardAvailable = initPaths();
		enabled = false;
	} 
	
	public static StoragePaths getInstance(){
		if (instance == null) {
			createInstance();
		}
		return instance;
	}
	
	/**
	 * Replaces any existing instance and reruns initPaths, so directory setup and the availability
	 * flag are recomputed.
	 */
	public static void createInstance() {
		instance = new StoragePaths();
	}
	
	/**
	 * The next getInstance call builds a fresh instance.
	 */
	public static void releaseInstance() {
		instance = null;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

}
