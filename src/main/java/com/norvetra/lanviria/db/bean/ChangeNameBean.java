/*
 * Holds a response code and a data block with count, exif and modifycount, all as strings. There
 * are no setters, so the fields keep whatever the object was built with, and any part not filled
 * stays null.
 */
package com.norvetra.lanviria.db.bean;

public class ChangeNameBean {
    private String code;
    private DataBean data;

    /**
     * Kept as a String, not a number.
     */
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String count;
        private String exif;
        private String modifycount;

        public String getCount() {
            return count;
        }

        public String getExif() {
            return exif;
        }

        public String getModifycount() {
            return modifycount;
        }
    }
}
