/*
 * Tracks one transfer's progress under an id fixed at construction. Setters update the byte
 * counts, the finish flag and the timing values, and getPercent derives a whole-number share from
 * the current and total byte counts.
 */
package com.norvetra.lanviria.model;

public class ProgressInfo {
    private long contentLength;
    private long currentbytes;
    private long eachBytes;
    private boolean finish;
    private long id;
    private long intervalTime;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getCurrentbytes() {
        return currentbytes;
    }

    public void setCurrentbytes(long currentbytes) {
        this.currentbytes = currentbytes;
    }

    public void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public long getId() {
        return id;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * id is the only constructor argument and has no setter, so it stays the same for the object's
     * whole life.
     */
    public ProgressInfo(long id) {
        this.id = id;
    }

    /**
     * Share of the content transferred so far, 0..100 (0 while the length is unknown).
     */
    public int getPercent() {
        // A length that is zero or less counts as unknown, and returning early here also keeps the
        // division below from dividing by zero.
        if (currentbytes <= 0 || contentLength <= 0) {
            return 0;
        }
        // Multiplies before dividing so integer division keeps precision; e.g. 250 of 1000 bytes
        // gives 25000 / 1000 = 25.
        return (int) ((100 * currentbytes) / contentLength);
    }
}
