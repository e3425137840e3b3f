/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: one recorded clip of a short video. */
package com.cjt2325.cameralibrary;

import android.graphics.Bitmap;

public class RecordClip {
    private final String path;
    private final long duration;
    private final Bitmap thumbnail;

    public RecordClip(String path, long duration, Bitmap thumbnail) {
        this.path = path;
        this.duration = duration;
        this.thumbnail = thumbnail;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    @Override
    public String toString() {
        return "RecordClip{path=" + path + ", duration=" + duration + "}";
    }
}
