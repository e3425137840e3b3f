/*
 * Carries a goods item's image, name, price and storage text, plus two lists, and can be passed
 * through an Android Parcel. The model nests three levels: the outer object holds SpecListBeanX
 * groups, and each group holds SpecListBean options. Every level has its own Parcel constructor
 * and writeToParcel, so the whole tree is flattened and rebuilt recursively through the CREATOR
 * objects. Only the innermost options can change after creation, through setHasStorage and
 * setState; everything else is read-only once built.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvetra.lanviria.db.bean.SpecStorageBean;

import java.util.List;

public class GoodsSpecModel implements Parcelable {
    private String goods_image;
    private String goods_name;
    private String goods_price;
    private String goods_storage;
    /**
     * Each entry is one named group of options. A null list stays null across the parcel round
     * trip, because writeTypedList writes a -1 length and createTypedArrayList turns that back
     * into null.
     */
    private List<SpecListBeanX> spec_list;
    /**
     * Elements are rebuilt with SpecStorageBean.CREATOR, so that type must stay Parcelable for
     * this class to compile and round-trip.
     */
    private List<SpecStorageBean> spec_storage;

    public GoodsSpecModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, then spec_list,
     * then spec_storage. Reordering either side shifts every later read onto the wrong bytes.
     */
    protected GoodsSpecModel(Parcel in) {
        this.goods_image = in.readString();
        this.goods_name = in.readString();
        this.goods_price = in.readString();
        this.goods_storage = in.readString();
        this.spec_list = in.createTypedArrayList(SpecListBeanX.CREATOR);
        this.spec_storage = in.createTypedArrayList(SpecStorageBean.CREATOR);
    }

    public static final Creator<GoodsSpecModel> CREATOR = new Creator<GoodsSpecModel>() {
        @Override
        public GoodsSpecModel createFromParcel(Parcel in) {
            return new GoodsSpecModel(in);
        }

        @Override
        public GoodsSpecModel[] newArray(int size) {
            return new GoodsSpecModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_image);
        dest.writeString(goods_name);
        dest.writeString(goods_price);
        dest.writeString(goods_storage);
        // Each typed list is written as a length followed by each element's own writeToParcel
        // output, so nested SpecListBeanX groups recurse into their SpecListBean options.
        dest.writeTypedList(this.spec_list);
        dest.writeTypedList(this.spec_storage);
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public List<SpecListBeanX> getSpec_list() {
        return spec_list;
    }

    public List<SpecStorageBean> getSpec_storage() {
        return spec_storage;
    }

    public static class SpecListBeanX implements Parcelable {
        private List<SpecListBean> spec_list;
        private String spec_name;

        public SpecListBeanX() {
        }

        /**
         * Unlike the outer class, the list comes before the name here. The read and write orders
         * only have to match within each class, not across classes.
         */
        protected SpecListBeanX(Parcel in) {
            this.spec_list = in.createTypedArrayList(SpecListBean.CREATOR);
            this.spec_name = in.readString();
        }

        public static final Creator<SpecListBeanX> CREATOR = new Creator<SpecListBeanX>() {
            @Override
            public SpecListBeanX createFromParcel(Parcel in) {
                return new SpecListBeanX(in);
            }

            @Override
            public SpecListBeanX[] newArray(int size) {
                return new SpecListBeanX[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.spec_list);
            dest.writeString(spec_name);
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public static class SpecListBean implements Parcelable {
            /**
             * Parceled as a single byte, 1 for true and 0 for false; on reading, any nonzero byte
             * counts as true.
             */
            private boolean hasStorage;
            private int id;
            private String name;
            private int state;

            public SpecListBean() {
            }

            protected SpecListBean(Parcel in) {
                this.hasStorage = in.readByte() != 0;
                this.id = in.readInt();
                this.name = in.readString();
                this.state = in.readInt();
            }

            public static final Creator<SpecListBean> CREATOR = new Creator<SpecListBean>() {
                @Override
                public SpecListBean createFromParcel(Parcel in) {
                    return new SpecListBean(in);
                }

                @Override
                public SpecListBean[] newArray(int size) {
                    return new SpecListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.hasStorage ? (byte) 1 : (byte) 0);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(state);
            }

            public boolean isHasStorage() {
                return hasStorage;
            }

            /**
             * Together with setState, this is the only mutator in the model, letting callers
             * update an option after it has been loaded.
             */
            public void setHasStorage(boolean hasStorage) {
                this.hasStorage = hasStorage;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
