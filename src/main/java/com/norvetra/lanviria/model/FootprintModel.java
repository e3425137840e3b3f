package com.norvetra.lanviria.model;

import java.util.List;

public class FootprintModel {
    private List<ListBean> list;
    private int nextpage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public static class ListBean {
        private String dateline;
        private List<ImagesBean> images;
        private String location;
        private String message;
        private String score;
        private String title;

        public String getDateline() {
            return dateline;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getLocation() {
            return location;
        }

        public String getMessage() {
            return message;
        }

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public static class ImagesBean {
            private String small;

            public String getSmall() {
                return small;
            }
        }
    }
}
