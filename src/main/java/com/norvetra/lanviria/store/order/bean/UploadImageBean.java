/*
 * Reads an upload result: a list of files, each giving a file id and a file name, with getters
 * only.
 */
package com.norvetra.lanviria.store.order.bean;

import java.util.List;

public class UploadImageBean {
    private List<FilesBean> files;

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {
        private String file_id;
        private String file_name;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_name() {
            return file_name;
        }
    }
}
