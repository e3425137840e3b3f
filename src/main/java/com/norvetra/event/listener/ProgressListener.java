/*
 * One method receiving the current progress and its maximum as two ints.
 */
package com.norvetra.event.listener;

/**
 * Marks a class that follows a download's progress.
 */
public interface ProgressListener {
    void updateProgress(int progress, int max);
}
