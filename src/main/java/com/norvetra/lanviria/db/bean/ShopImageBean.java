/*
 * Holds a list of file names nested as datas, then files, then one file_name string per entry; any
 * level is null when not filled.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ShopImageBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<FilesBean> files;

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
}
