/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the one media player
 * of the app (android.media.MediaPlayer) and the player view that owns it. Only the members the app calls.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    /**
     * Holds an android.media.MediaPlayer handed in through attach, unlike GSYVideoPlayer's
     * manager, which builds its own player, IJK by default.
     */
    private MediaPlayer mediaPlayer;
    private GSYBaseVideoPlayer owner;
    private String playTag = "";
    private int playPosition = -22;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Hands the media player to the player view that shows it now. */
    public void attach(MediaPlayer player, GSYBaseVideoPlayer view) {
        mediaPlayer = player;
        owner = player == null ? null : view;
    }

    public boolean isOwner(GSYBaseVideoPlayer view) {
        return mediaPlayer != null && owner == view;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    }

    public void releaseMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        owner = null;
        if (player != null) {
            try {
                player.reset();
            } catch (IllegalStateException ignored) {
                // not in a state to reset: released below anyway
            }
            player.release();
        }
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Closes a full-window player open on this activity; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).getBackButton().performClick();
            return true;
        }
        return false;
    }

    public static void onPause() {
        GSYBaseVideoPlayer current = instance().owner;
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer current = instance().owner;
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer current = instance().owner;
        if (current != null) {
            current.release();
        } else {
            instance().releaseMediaPlayer();
        }
    }
}
