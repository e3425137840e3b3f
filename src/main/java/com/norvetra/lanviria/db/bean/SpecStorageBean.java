/*
 * Carries a spec id with the stock entries for that spec across Android components by implementing
 * Parcelable at three levels: the outer bean, StorageGoodsBean and GroupBuyBean. Each class writes
 * its fields in writeToParcel and reads them back in a protected constructor that its static
 * CREATOR calls, so the read order must match the write order field for field. The outer bean
 * reads its list through StorageGoodsBean.CREATOR, which reads the nested limit_discount with
 * LimitDiscountBean's class loader.
 */
package com.norvetra.lanviria.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecStorageBean implements Parcelable{

    private int spec_id;
    private List<StorageGoodsBean> list;

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public List<StorageGoodsBean> getList() {
        return list;
    }

    public void setList(List<StorageGoodsBean> list) {
        this.list = list;
    }

    /**
     * Reads in exactly the order writeToParcel writes: spec_id first, then the typed list.
     * Swapping the two would read list bytes as the int.
     */
    protected SpecStorageBean(Parcel in) {
        this.spec_id = in.readInt();
        // createTypedArrayList builds each element through StorageGoodsBean.CREATOR, matching
        // writeTypedList below. A null list written there comes back as null.
        this.list = in.createTypedArrayList(StorageGoodsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.spec_id);
        // writeTypedList writes the size and then each element's own writeToParcel output, without
        // class names, so the reader must know the element type.
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened into the contents.
        return 0;
    }


    /**
     * One stock entry for a spec: names, prices and stock kept as strings, a state flag, an
     * optional limit discount and a list of group-buy strings.
     */
    public static class StorageGoodsBean implements Parcelable {

        private int spec_id;
        private String goods_name;
        private String goods_id;
        private String goods_price;
        private String groupbuy_price;
        private String goods_storage;
        /**
         * Travels through the parcel as one byte, 1 for true and 0 for false.
         */
        private boolean goods_state;
        private String goods_image;
        private String goods_marketprice;
        private String goods_spec;
        /**
         * May be null; writeParcelable and readParcelable carry a null through.
         */
        private LimitDiscountBean limit_discount;
        /**
         * Plain strings, written with writeStringList and rebuilt with createStringArrayList.
         */
        private List<String> groupbuy;


        public String getGroupbuy_price() {
            return groupbuy_price;
        }

        public void setGroupbuy_price(String groupbuy_price) {
            this.groupbuy_price = groupbuy_price;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public boolean isGoods_state() {
            return goods_state;
        }

        public void setGoods_state(boolean goods_state) {
            this.goods_state = goods_state;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public List<String> getGroupbuy() {
            return groupbuy;
        }

        public void setGroupbuy(List<String> groupbuy) {
            this.groupbuy = groupbuy;
        }

        public LimitDiscountBean getLimit_discount() {
            return limit_discount;
        }

        public void setLimit_discount(LimitDiscountBean limit_discount) {
            this.limit_discount = limit_discount;
        }

        /**
         * Field order here mirrors writeToParcel exactly: spec_id, five strings, the state byte,
         * three strings, the discount parcelable and then the string list. Adding a field means
         * placing it at the same position in both methods.
         */
        protected StorageGoodsBean(Parcel in) {
            this.spec_id = in.readInt();
            this.goods_name = in.readString();
            this.goods_id = in.readString();
            this.goods_price = in.readString();
            this.groupbuy_price = in.readString();
            this.goods_storage = in.readString();
            // Any non-zero byte reads as true, while writeToParcel writes only 1 or 0.
            this.goods_state = in.readByte() != 0;
            this.goods_image = in.readString();
            this.goods_marketprice = in.readString();
            this.goods_spec = in.readString();
            // The class loader lets the parcel find LimitDiscountBean's CREATOR from the class
            // name that writeParcelable stored.
            this.limit_discount = in.readParcelable(LimitDiscountBean.class.getClassLoader());
            this.groupbuy = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.spec_id);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_price);
            dest.writeString(this.groupbuy_price);
            dest.writeString(this.goods_storage);
            // Example: a goods_state of true writes byte 1, which the constructor turns back into
            // true because 1 != 0.
            dest.writeByte(this.goods_state ? (byte) 1 : (byte) 0);
            dest.writeString(this.goods_image);
            dest.writeString(this.goods_marketprice);
            dest.writeString(this.goods_spec);
            dest.writeParcelable(this.limit_discount, flags);
            dest.writeStringList(this.groupbuy);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds a group-buy price, a member count and a remark, parceled as string, int, string in
         * that order in both directions.
         */
        public static class GroupBuyBean implements Parcelable {
            private String groupbuy_price;
            private int groupbuy_num;
            private String groupbuy_remark;

            public String getGroupbuy_price() {
                return groupbuy_price;
            }

            public void setGroupbuy_price(String groupbuy_price) {
                this.groupbuy_price = groupbuy_price;
            }

            public int getGroupbuy_num() {
                return groupbuy_num;
            }

            public void setGroupbuy_num(int groupbuy_num) {
                this.groupbuy_num = groupbuy_num;
            }

            public String getGroupbuy_remark() {
                return groupbuy_remark;
            }

            public void setGroupbuy_remark(String groupbuy_remark) {
                this.groupbuy_remark = groupbuy_remark;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.groupbuy_price);
                dest.writeInt(this.groupbuy_num);
                dest.writeString(this.groupbuy_remark);
            }

            protected GroupBuyBean(Parcel in) {
                this.groupbuy_price = in.readString();
                this.groupbuy_num = in.readInt();
                this.groupbuy_remark = in.readString();
            }

            /**
             * CREATOR must be a public static field with exactly this name, because Android looks
             * it up by reflection when it unparcels by class name.
             */
            public static final Creator<GroupBuyBean> CREATOR = new Creator<GroupBuyBean>() {
                @Override
                public GroupBuyBean createFromParcel(Parcel source) {
                    return new GroupBuyBean(source);
                }

                @Override
                public GroupBuyBean[] newArray(int size) {
                    return new GroupBuyBean[size];
                }
            };
        }

        /**
         * The outer bean's createTypedArrayList uses this directly, so renaming or removing it
         * breaks reading the list.
         */
        public static final Creator<StorageGoodsBean> CREATOR = new Creator<StorageGoodsBean>() {
            @Override
            public StorageGoodsBean createFromParcel(Parcel source) {
                return new StorageGoodsBean(source);
            }

            @Override
            public StorageGoodsBean[] newArray(int size) {
                return new StorageGoodsBean[size];
            }
        };

    }

    /**
     * Lets Parcel rebuild a SpecStorageBean, for example from an Intent extra, by calling the
     * protected constructor.
     */
    public static final Creator<SpecStorageBean> CREATOR = new Creator<SpecStorageBean>() {
        @Override
        public SpecStorageBean createFromParcel(Parcel source) {
            return new SpecStorageBean(source);
        }

        @Override
        public SpecStorageBean[] newArray(int size) {
            return new SpecStorageBean[size];
        }
    };
}
