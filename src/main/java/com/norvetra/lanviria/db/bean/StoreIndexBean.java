/*
 * Holds the store home page data under datas: a carousel of image and url pairs, the cart count,
 * category menu entries, hot goods and a sale block of goods. The category, hot and sale entry
 * types add nothing of their own; they take all their members from
 * StroreIndexBean.SectionBean.MenuBean and GoodsModel.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.GoodsModel;

import java.util.List;

public class StoreIndexBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<CarouselBean> carousel;
        /**
         * An int, so a missing count reads as 0.
         */
        private int cart_num;
        private List<ClassListBean> class_list;
        private List<HotListBean> hot_list;
        /**
         * A single object, not a list, whose goods_list holds the sale entries.
         */
        private SaleListBean sale_list;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public int getCart_num() {
            return cart_num;
        }

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public List<HotListBean> getHot_list() {
            return hot_list;
        }

        public SaleListBean getSale_list() {
            return sale_list;
        }

        public static class CarouselBean {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ClassListBean extends StroreIndexBean.SectionBean.MenuBean {
        }

        public static class HotListBean extends GoodsModel {
        }

        public static class SaleListBean {
            private List<GoodsListBean> goods_list;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean extends GoodsModel {
            }
        }
    }
}
