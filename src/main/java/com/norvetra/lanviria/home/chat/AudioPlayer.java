/*
 * Plays one audio source at a time through a single MediaPlayer shared by static state. play
 * reuses the existing player after a reset, or builds a new one with createPlayer. pause and
 * resume toggle the paused flag around it. release and releaseIfPlaying free the player and set it
 * back to null, so the next play starts from a fresh instance.
 */
package com.norvetra.lanviria.home.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AudioPlayer {

    /**
     * Shared by every caller; it is null before the first play and after either release method,
     * and every method checks for that.
     */
    private static MediaPlayer player;
    /** 暂停标记 */
    private static boolean paused;

    /** 当前播放的音频地址 */
    private static String currentUrl;

    /** 当前播放的音频标识 */
    private static String currentPath;

    /**
     * Returns false while no player exists, instead of touching a null reference.
     */
    public static boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    public static String getCurrentPath() {
        return currentPath;
    }

    public static void setCurrentPath(String currentPath) {
        AudioPlayer.currentPath = currentPath;
    }

    /**
     * Runs synchronously: prepare() loads the source on the calling thread before start() begins
     * playback.
     */
    public static void play(Context context, String localPath, String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        currentPath = localPath;
        if (player == null) {
            player = createPlayer(context);
            // The error listener is attached only once, when the player is first created.
            // Returning false lets MediaPlayer go on to call the completion listener after the
            // reset.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    player.reset();
                    return false;
                }
            });
        } else {
            // A reused player must go back to the idle state before setDataSource will accept a
            // new source.
            player.reset();
        }
        currentUrl = url;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(onCompletionListener);
            player.setDataSource(url);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resume() {
        // Resumes only after pause() set the flag, so a player that was stopped in any other way
        // is not restarted here.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
            currentPath = null;
        }
    }

    public static void releaseIfPlaying(String url) {
        // Releases only when both URLs are non-empty and equal. For example, currentUrl "a.amr"
        // with argument "b.amr" leaves playback alone.
        if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(url) && currentUrl.equals(url)) {
            if (player != null) {
                player.release();
                player = null;
                currentPath = null;
            }
        }
    }

    static MediaPlayer createPlayer(Context context) {
        MediaPlayer localMediaPlayer = new MediaPlayer();

        // On KitKat and later, a SubtitleController is built by reflection and attached through
        // setSubtitleAnchor. Any failure in these steps still returns a plain, usable player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // 通过反射创建 SubtitleController 并设置给 MediaPlayer

                Class<?> MediaTimeProviderClass =  Class.forName("android.media.MediaTimeProvider");
                Class<?> SubtitleControllerClass =  Class.forName("android.media.SubtitleController");
                Class<?> AnchorClass =  Class.forName("android.media.SubtitleController$Anchor");
                Class<?> ListenerClass =  Class.forName("android.media.SubtitleController$Listener");

                Constructor<?> SubtitleController_ctor = SubtitleControllerClass.getConstructor(new Class[]{Context.class, MediaTimeProviderClass, ListenerClass});
                Object subtitleInstance = SubtitleController_ctor.newInstance(new Object[]{context, null, null});

                Field mHandlerField = SubtitleControllerClass.getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                try {
                    // new Handler() binds to the calling thread's Looper. On a thread without one
                    // it throws a RuntimeException, which the outer catch absorbs.
                    mHandlerField.set(subtitleInstance, new Handler());
                } catch (IllegalAccessException e) {
                    // Returns the player without a subtitle anchor set.
                    return localMediaPlayer;
                } finally {
                    // Runs on both the success path and the early return, so the field's access
                    // flag is always restored.
                    mHandlerField.setAccessible(false);
                }

                Method setSubtitleAnchorMethod = localMediaPlayer.getClass().getMethod("setSubtitleAnchor", new Class[] {SubtitleControllerClass, AnchorClass});
                setSubtitleAnchorMethod.invoke(localMediaPlayer, subtitleInstance, null);

            } catch (Exception e) {
                // fall through
            }
        }

        return localMediaPlayer;
    }

}
