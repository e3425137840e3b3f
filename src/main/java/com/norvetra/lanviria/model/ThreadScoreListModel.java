/*
 * Holds a response envelope made of an int code, a message string and a DataBean payload. The
 * payload carries a form hash plus left, max and min values, all kept as strings. No member
 * converts or checks these strings, so callers must parse them and handle null when a field was
 * never filled.
 */
package com.norvetra.lanviria.model;

public class ThreadScoreListModel {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String formhash;
        private String left;
        private String max;
        private String min;

        public String getFormhash() {
            return formhash;
        }

        public String getLeft() {
            return left;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        /**
         * Carries the same three string fields as DataBean but no form hash. Being static, it can
         * exist without an enclosing DataBean instance.
         */
        public static class ScoreListBean {
            private String left;
            private String max;
            private String min;

            public String getLeft() {
                return left;
            }

            public String getMax() {
                return max;
            }

            public String getMin() {
                return min;
            }
        }
    }
}
