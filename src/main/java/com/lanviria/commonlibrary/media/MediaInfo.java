/*
 * Holds the descriptive fields of a local media file (size, tags, path, codec, images, duration,
 * rotation) and offers two ways to fill in its duration. loadFromPath builds a new instance from a
 * path through a MediaPlayer, while loadMetadata reads the duration for an existing instance's
 * path through MediaMetadataRetriever. Both print and swallow any failure, so duration keeps
 * whatever value it had before.
 */
package com.lanviria.commonlibrary.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

/**
 * @Description: 本地视频实体类
 */
public class MediaInfo {

    private long size;//文件大小  字节 比如：4086302102 =>3.8G
    /**
     * The text tags start as empty strings rather than null, so they can be read before any setter
     * runs; path, codec, cover and thumbnail start as null.
     */
    private String title = "";
    private String artist = "";
    private String album = "";

    private String path;
    private String codec; //视频编码
    private String cover; //视频封面
    private String thumbnail; //视频缩略图
    /**
     * Milliseconds, since both loaders store MediaPlayer.getDuration or METADATA_KEY_DURATION; on
     * a fresh instance it stays 0 when loading fails.
     */
    private long duration = 0; //播放时长
    private int rotation;//视频旋转角度
    private String remark;
    private String displayName;

    public MediaInfo() {
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The path is set before any probing, so the returned object always carries it, even when no
     * player can be created.
     */
    public static MediaInfo loadFromPath(Context context, String mPath) {
        MediaInfo video = new MediaInfo();
        video.setPath(mPath);
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(mPath)));
            // MediaPlayer.create returns null when it cannot prepare the source; duration then
            // stays 0.
            if (mediaPlayer != null) {
                video.setDuration(mediaPlayer.getDuration());
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return video;
    }

    public MediaInfo loadMetadata() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(getPath());
            // extractMetadata can return null, in which case parseLong throws, the catch prints
            // it, and duration keeps its earlier value; returning this allows chaining after
            // loadFromPath.
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }
}
