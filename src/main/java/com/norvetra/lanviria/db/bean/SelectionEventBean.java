/*
 * Holds one page of an activity listing read from a response. The page has an integer code, a
 * message, a status and a Data part with the activity entries and the next page number. Nothing
 * here assigns the private fields, so unless they are filled by reflection every getter returns
 * null or 0.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class SelectionEventBean {
    private int code;
    private Data data;
    private String msg;
    private String status;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {
        private List<EventBean> activity_list;
        /**
         * Kept as an int, so a missing value reads as 0 rather than null.
         */
        private int nextpage;

        public List<EventBean> getActivity_list() {
            return activity_list;
        }

        public int getNextpage() {
            return nextpage;
        }

        /**
         * One activity entry; every field is a string, time and status included.
         */
        public static class EventBean {
            private String describe;
            private String img_url;
            private String redirect;
            private String status;
            private String time;
            private String title;

            public String getDescribe() {
                return describe;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getRedirect() {
                return redirect;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
