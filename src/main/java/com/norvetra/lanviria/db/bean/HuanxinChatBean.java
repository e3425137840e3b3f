/*
 * Plain mutable holder for one HuanxinChatBean record: two integer ids (tenantId and id), a
 * greeting id, greeting text and an integer text type, plus creation and last-update times kept as
 * longs. Every getter returns its field directly and every setter stores its argument without
 * checks, so unset fields keep Java defaults: zero for the numbers and null for the strings.
 */
package com.norvetra.lanviria.db.bean;

public class HuanxinChatBean {

    private int tenantId;
    private long createdTime;
    private String greetingId;
    private String greetingText;
    /**
     * Any int is accepted here; no set of allowed type values is enforced.
     */
    private int greetingTextType;
    private int id;
    private long lastUpdatedTime;

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public String getGreetingText() {
        return greetingText;
    }

    public void setGreetingText(String greetingText) {
        this.greetingText = greetingText;
    }

    public int getGreetingTextType() {
        return greetingTextType;
    }

    public void setGreetingTextType(int greetingTextType) {
        this.greetingTextType = greetingTextType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
