/*
 * Holds a response made of an integer code, a message and a data section listing aid strings plus
 * two lists of aid and picture-address pairs. The class exposes getters only, so nothing in it
 * assigns its fields.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ImageAidBean {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<String> aids;
        /**
         * file_list and upload_data share the element type UploadDataBean, so entries in both
         * lists carry the same aid and pic_addr pair.
         */
        private List<UploadDataBean> file_list;
        private List<UploadDataBean> upload_data;

        public List<String> getAids() {
            return aids;
        }

        public List<UploadDataBean> getFile_list() {
            return file_list;
        }

        public List<UploadDataBean> getUpload_data() {
            return upload_data;
        }

        public static class UploadDataBean {
            private String aid;
            private String pic_addr;

            public String getAid() {
                return aid;
            }

            public String getPic_addr() {
                return pic_addr;
            }
        }
    }
}
