/*
 * Declares no fields of its own; only the nested activity type, with a name and an int state,
 * carries data.
 */
package com.norvetra.lanviria.model;

public class StoreIndexModel {
    public static class ActivityBean {
        private String name;
        private int state;

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }
    }
}
