/*
 * Plays a 150 ms beep through one ToneGenerator kept between calls, then vibrates for 200 ms;
 * close releases the generator, and a later beep creates a new one.
 */
package com.norvetra.lanviria.home.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

/**
 * A short beep and vibration when a code has been read. No beep while the ringer is silent.
 */
public class BeepManager {

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager does not block the beep; only a ringer mode other than normal
        // does.
        if (audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                if (toneGenerator == null) {
                    // Volume 80 on ToneGenerator's 0 to 100 scale. If construction throws, the
                    // field stays null and the next call tries again.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                Log.w("BeepManager", "beep: " + e);
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            try {
                // Without the vibrate permission this throws SecurityException, which is only
                // logged; the beep has already played by then.
                vibrator.vibrate(200L);
            } catch (SecurityException e) {
                Log.w("BeepManager", "vibrate: " + e);
            }
        }
    }

    public synchronized void close() {
        // A second call does nothing, as the field is null by then.
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
