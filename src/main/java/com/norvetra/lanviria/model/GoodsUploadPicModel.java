/*
 * Holds an error string and a list of file entries that each carry one file name; all are
 * read-only.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class GoodsUploadPicModel {
    private String error;
    private List<FilesBean> files;

    public String getError() {
        return error;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {
        private String file_name;

        public String getFile_name() {
            return file_name;
        }
    }
}
