/*
 * Holds a response that lists earlier product reviews, along with an error string and tips. Each
 * EvaluateGoodsBean pairs fields that are only read (first content, add time, goods image, score,
 * server images) with three that callers set: geval_content_again, geval_is_again and
 * selImagePaths. One object can therefore carry both the loaded review and what is added to it.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class EvaAgainModel {
    private String error;
    private List<EvaluateGoodsBean> evaluate_goods;
    private String tips;

    public String getError() {
        return error;
    }

    public List<EvaluateGoodsBean> getEvaluate_goods() {
        return evaluate_goods;
    }

    public String getTips() {
        return tips;
    }

    public static class EvaluateGoodsBean {
        private String geval_addtime;
        private String geval_content;
        private String geval_content_again;
        private String geval_goodsimage;
        private String geval_id;
        private List<GevalImageBean> geval_image;
        private String geval_is_again;
        /**
         * This is a boxed Float, so a missing score stays null rather than 0, and unboxing it in
         * arithmetic throws NullPointerException.
         */
        private Float geval_scores;
        /**
         * Holds plain path strings, separate from geval_image, and stays null until
         * setSelImagePaths is called.
         */
        private List<String> selImagePaths;

        public String getGeval_addtime() {
            return geval_addtime;
        }

        public String getGeval_content() {
            return geval_content;
        }

        public String getGeval_content_again() {
            return geval_content_again;
        }

        public void setGeval_content_again(String geval_content_again) {
            this.geval_content_again = geval_content_again;
        }

        public String getGeval_goodsimage() {
            return geval_goodsimage;
        }

        public String getGeval_id() {
            return geval_id;
        }

        public List<GevalImageBean> getGeval_image() {
            return geval_image;
        }

        public String getGeval_is_again() {
            return geval_is_again;
        }

        public void setGeval_is_again(String geval_is_again) {
            this.geval_is_again = geval_is_again;
        }

        public Float getGeval_scores() {
            return geval_scores;
        }

        public List<String> getSelImagePaths() {
            return selImagePaths;
        }

        public void setSelImagePaths(List<String> selImagePaths) {
            this.selImagePaths = selImagePaths;
        }

        /**
         * Only the small variant string is kept for each image.
         */
        public static class GevalImageBean {
            private String small;

            public String getSmall() {
                return small;
            }
        }
    }
}
