/*
 * Small mutable wrappers for values sent as events. When posted through RxBus, each holder reaches
 * only subscribers of its own class, so BooleanHolder, FlagHolder and ToggleHolder act as three
 * separate channels even though they are built alike.
 */
package com.norvetra.event.bus;

import com.norvetra.lanviria.db.bean.User;

/**
 * 参数承载类
 */

public class ValueHolders {
    /**
     * Stores the value exactly as given, null included, and getValue returns whatever the
     * constructor or setValue stored last.
     */
    public static class StringHolder {

        public StringHolder(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The value is a primitive int, so getValue never returns null.
     */
    public static class IntHolder {

        public IntHolder(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static class BooleanHolder {

        public BooleanHolder(boolean value) {
            this.value = value;
        }

        private boolean value;

        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * Has the same fields and methods as BooleanHolder, but a subscriber to FlagHolder.class does
     * not receive BooleanHolder events, because ofType filters by class.
     */
    public static class FlagHolder {

        public FlagHolder(boolean value) {
            this.value = value;
        }

        private boolean value;

        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * Also separate from BooleanHolder and FlagHolder: the class posted must match the
     * subscriber's type, or the event is not delivered.
     */
    public static class ToggleHolder {

        public ToggleHolder(boolean value) {
            this.value = value;
        }

        private boolean value;

        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * The constructor order is level, title, subtitle, description; swapping any of the three
     * Strings still compiles.
     */
    public static class DetailHolder {

        private int level;
        private String title;
        private String subtitle;
        private String description;

        public DetailHolder(int level, String title, String subtitle, String description) {
            this.level = level;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

    /**
     * Keeps the User reference it is given, not a copy, so later changes to that User show through
     * getUser.
     */
    public static class UserHolder {

        private int count;
        private User user;

        public UserHolder(int count, User user) {
            this.count = count;
            this.user = user;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
    }

}
