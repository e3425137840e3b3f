/*
 * Pairs a thread count with a day string. Both fields are settable, so callers can build entries
 * themselves, and the count starts at 0.
 */
package com.norvetra.lanviria.db.bean;

public class StatisticsBean {
    private int threadCount;
    private String threadDay;

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public String getThreadDay() {
        return threadDay;
    }

    public void setThreadDay(String threadDay) {
        this.threadDay = threadDay;
    }
}
