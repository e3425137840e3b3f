/*
 * Serializable pair of a video path and a long time value, whose toString prints both and quotes
 * time as well as path.
 */
package com.norvetra.lanviria.model;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    public String path; // 视频路径
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
