/*
 * Holds one product's detail-page data as a tree of plain beans and lets that tree be passed
 * between Android components in a Parcel. The outer model keeps one reference per page section,
 * such as base info, promotions, bundles, specs, group buy, flash sale, activity, reviews,
 * recommendation lists, share data, buy state, images, collocation items and usage reports. Each
 * nested bean follows one pattern: writeToParcel writes fields in a fixed order, a protected
 * constructor reads them back in that same order, and a static CREATOR calls that constructor.
 * Parceling the outer model recurses through writeParcelable and writeTypedList into the nested
 * beans. Getters and setters only store and return references, with no validation or copying.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvetra.lanviria.db.bean.GoodsPromoteBean;
import com.norvetra.lanviria.db.bean.GroupbuyBean;
import com.norvetra.lanviria.db.bean.SkipBean;

import java.util.List;

/**
 * 商品详情 bean
 */

public class GoodsDetailModel implements Parcelable {
    /**
     * Base product fields. A null value survives a parcel round trip as null, because
     * writeParcelable writes a null marker that readParcelable turns back into null.
     */
    private GoodsInfoBean goods_info;
    private GoodsPromoteBean goods_promote;
    /**
     * Written with writeTypedList, so each element is flattened without its class name and read
     * back through BundlingsBean.CREATOR. A null list comes back as null, not as an empty list.
     */
    private List<BundlingsBean> goods_bundle;
    /**
     * GoodsSpecModel and the two db.bean types are declared in other files. Because they are
     * passed to writeParcelable and readParcelable, they must implement Parcelable for this class
     * to compile.
     */
    private GoodsSpecModel goods_spec;
    private GroupbuyBean groupbuy;
    private FlashsaleBean flashsale;
    private ActivityBean activity;
    private GoodsEvalBean goods_eval;
    private GoodsListBean goods_list;
    private GoodsShareBean goods_share;
    private SkipBean advertising;
    private GoodsBuyBean goods_buy;
    /**
     * Written with writeStringList. Entry order is kept across a round trip, so index 0 stays
     * index 0.
     */
    private List<String> goods_image;
    /**
     * Each item carries a checked flag that is parceled with it. A selection made on the items
     * survives being passed through a Parcel.
     */
    private List<GoodsCollocatBean> goods_collocat;
    private UsageReportBean usage_report;

    /**
     * 返回商品基本信息
     */
    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public GoodsPromoteBean getGoods_promote() {
        return goods_promote;
    }

    public void setGoods_promote(GoodsPromoteBean goods_promote) {
        this.goods_promote = goods_promote;
    }

    public List<BundlingsBean> getGoods_bundle() {
        return goods_bundle;
    }

    public void setGoods_bundle(List<BundlingsBean> goods_bundle) {
        this.goods_bundle = goods_bundle;
    }

    public GoodsSpecModel getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(GoodsSpecModel goods_spec) {
        this.goods_spec = goods_spec;
    }

    public GroupbuyBean getGroupbuy() {
        return groupbuy;
    }

    public void setGroupbuy(GroupbuyBean groupbuy) {
        this.groupbuy = groupbuy;
    }

    public FlashsaleBean getFlashsale() {
        return flashsale;
    }

    public void setFlashsale(FlashsaleBean flashsale) {
        this.flashsale = flashsale;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public GoodsEvalBean getGoods_eval() {
        return goods_eval;
    }

    public void setGoods_eval(GoodsEvalBean goods_eval) {
        this.goods_eval = goods_eval;
    }

    public GoodsListBean getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(GoodsListBean goods_list) {
        this.goods_list = goods_list;
    }

    public GoodsShareBean getGoods_share() {
        return goods_share;
    }

    public void setGoods_share(GoodsShareBean goods_share) {
        this.goods_share = goods_share;
    }

    public SkipBean getAdvertising() {
        return advertising;
    }

    public void setAdvertising(SkipBean advertising) {
        this.advertising = advertising;
    }

    public GoodsBuyBean getGoods_buy() {
        return goods_buy;
    }

    public void setGoods_buy(GoodsBuyBean goods_buy) {
        this.goods_buy = goods_buy;
    }

    public List<String> getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(List<String> goods_image) {
        this.goods_image = goods_image;
    }

    public List<GoodsCollocatBean> getGoods_collocat() {
        return goods_collocat;
    }

    public void setGoods_collocat(List<GoodsCollocatBean> goods_collocat) {
        this.goods_collocat = goods_collocat;
    }

    public UsageReportBean getUsage_report() {
        return usage_report;
    }

    public void setUsage_report(UsageReportBean usage_report) {
        this.usage_report = usage_report;
    }

    /**
     * Base product fields. Prices, sale count and state are held as strings, so any caller that
     * compares or adds them has to parse them first, and a non-numeric value fails in that caller
     * rather than here.
     */
    public static class GoodsInfoBean implements Parcelable {
        private String goods_id;//商品ID
        private String goods_commonid;//商品公共ID
        private String goods_name;//商品名称
        private String goods_jingle;//商品副标题（卖点）
        private String goods_price;//商品价格
        private String goods_marketprice;//商品市场价
        private String goods_hairinfo;//商品海淘税费
        private String goods_salenum;//商品付款(成交)数量
        /**
         * Unlike the other counts, this is an int. The no-arg constructor leaves it 0, which the
         * field comment defines as no limit. A check such as quantity > per_limit would reject
         * every quantity at 0, so the 0 case has to be tested first.
         */
        private int per_limit;//商品限购数量 0为无限购
        /**
         * The state is a string, so it has to be compared by content, for example
         * "1".equals(goods_state). Using == compares references and can be false even when the
         * text matches.
         */
        private String goods_state;//商品状态 0下架，1正常，10违规（禁售）
        /**
         * Parceled as a nested Parcelable. Reading it needs VideoModel's class loader, which the
         * parcel constructor supplies.
         */
        private VideoModel goods_video;//商品视频信息
        private String current_spec_name;//当前选择规格名称 例:X货号:XXXX-XXX-XXX 品牌:XXXXXXXXXXX
        /**
         * Parceled as a typed list and rebuilt through ContractlistBean.CREATOR. A null list stays
         * null after the round trip.
         */
        private List<ContractlistBean> contractlist;//保障信息
        private List<String> goods_intro;//商品介绍

        public String getGoods_id() {
            return goods_id;
        }

        public List<String> getGoods_intro() {
            return goods_intro;
        }

        public void setGoods_intro(List<String> goods_intro) {
            this.goods_intro = goods_intro;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_commonid() {
            return goods_commonid;
        }

        public void setGoods_commonid(String goods_commonid) {
            this.goods_commonid = goods_commonid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_jingle() {
            return goods_jingle;
        }

        public void setGoods_jingle(String goods_jingle) {
            this.goods_jingle = goods_jingle;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getGoods_hairinfo() {
            return goods_hairinfo;
        }

        public void setGoods_hairinfo(String goods_hairinfo) {
            this.goods_hairinfo = goods_hairinfo;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(String goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public String getGoods_state() {
            return goods_state;
        }

        public void setGoods_state(String goods_state) {
            this.goods_state = goods_state;
        }

        public int getPer_limit() {
            return per_limit;
        }

        public void setPer_limit(int per_limit) {
            this.per_limit = per_limit;
        }

        public VideoModel getGoods_video() {
            return goods_video;
        }

        public void setGoods_video(VideoModel goods_video) {
            this.goods_video = goods_video;
        }

        public String getCurrent_spec_name() {
            return current_spec_name;
        }

        public void setCurrent_spec_name(String current_spec_name) {
            this.current_spec_name = current_spec_name;
        }

        public List<ContractlistBean> getContractlist() {
            return contractlist;
        }

        public void setContractlist(List<ContractlistBean> contractlist) {
            this.contractlist = contractlist;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence of writes here is the wire format of this bean. The Parcel constructor
         * below must read the same types in the same order, or every later field reads the wrong
         * bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_commonid);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_jingle);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_marketprice);
            dest.writeString(this.goods_hairinfo);
            dest.writeString(this.goods_salenum);
            // goods_state is written before per_limit, even though per_limit is declared first.
            // The parcel order is set by this method and the matching constructor, not by
            // declaration order, so reorder both together.
            dest.writeString(this.goods_state);
            dest.writeInt(this.per_limit);
            // writeParcelable writes the concrete class name and then the object's own fields, or
            // a null marker. The matching readParcelable uses the given class loader to resolve
            // that name.
            dest.writeParcelable(this.goods_video, flags);
            dest.writeString(this.current_spec_name);
            // For a null list, writeTypedList writes a count of -1, and createTypedArrayList turns
            // that back into null. For an empty list it writes 0 and reads back an empty
            // ArrayList.
            dest.writeTypedList(this.contractlist);
            // For a null list, writeStringList writes a -1 count, so a null goods_intro reads back
            // as null. An empty list reads back as an empty ArrayList.
            dest.writeStringList(this.goods_intro);
        }

        /**
         * Leaves every reference field null and per_limit at 0. By the field comment, 0 means no
         * purchase limit.
         */
        public GoodsInfoBean() {
        }

        /**
         * Reached through CREATOR.createFromParcel. Each read must match the type written at the
         * same position: a readInt taken where a string was written shifts every following read.
         */
        protected GoodsInfoBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_commonid = in.readString();
            this.goods_name = in.readString();
            this.goods_jingle = in.readString();
            this.goods_price = in.readString();
            this.goods_marketprice = in.readString();
            this.goods_hairinfo = in.readString();
            this.goods_salenum = in.readString();
            this.goods_state = in.readString();
            // Reads the int written after goods_state. Moving this line without also moving the
            // write in writeToParcel would put the state string's bytes into per_limit.
            this.per_limit = in.readInt();
            this.goods_video = in.readParcelable(VideoModel.class.getClassLoader());
            this.current_spec_name = in.readString();
            // createTypedArrayList returns an ArrayList. Whatever List type was set before
            // parceling, this field holds an ArrayList after a round trip.
            this.contractlist = in.createTypedArrayList(ContractlistBean.CREATOR);
            this.goods_intro = in.createStringArrayList();
        }

        /**
         * The Parcelable framework finds this creator by its exact name CREATOR on the class, so
         * the field must stay public, static and named this way. newArray only allocates an array
         * of nulls of the requested size.
         */
        public static final Parcelable.Creator<GoodsInfoBean> CREATOR = new Parcelable.Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel source) {
                return new GoodsInfoBean(source);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };

        /**
         * One guarantee entry with an id, name, description and icon URL, parceled as four strings
         * in declaration order.
         */
        public static class ContractlistBean implements Parcelable {
            private String cti_id;
            private String cti_name;
            private String cti_describe;
            private String cti_icon_url;

            public String getCti_id() {
                return cti_id;
            }

            public void setCti_id(String cti_id) {
                this.cti_id = cti_id;
            }

            public String getCti_name() {
                return cti_name;
            }

            public void setCti_name(String cti_name) {
                this.cti_name = cti_name;
            }

            public String getCti_describe() {
                return cti_describe;
            }

            public void setCti_describe(String cti_describe) {
                this.cti_describe = cti_describe;
            }

            public String getCti_icon_url() {
                return cti_icon_url;
            }

            public void setCti_icon_url(String cti_icon_url) {
                this.cti_icon_url = cti_icon_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * readString does no name or type checking. Swapping two of these writes without the
             * matching reads would not fail; it would silently swap the two values, for example
             * name and description.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cti_id);
                dest.writeString(this.cti_name);
                dest.writeString(this.cti_describe);
                dest.writeString(this.cti_icon_url);
            }

            public ContractlistBean() {
            }

            /**
             * Reads the four strings in the order they were written, so each lands in the field it
             * came from.
             */
            protected ContractlistBean(Parcel in) {
                this.cti_id = in.readString();
                this.cti_name = in.readString();
                this.cti_describe = in.readString();
                this.cti_icon_url = in.readString();
            }

            /**
             * Used by GoodsInfoBean's parcel constructor through createTypedArrayList to rebuild
             * each element of the contract list.
             */
            public static final Parcelable.Creator<ContractlistBean> CREATOR = new Parcelable.Creator<ContractlistBean>() {
                @Override
                public ContractlistBean createFromParcel(Parcel source) {
                    return new ContractlistBean(source);
                }

                @Override
                public ContractlistBean[] newArray(int size) {
                    return new ContractlistBean[size];
                }
            };
        }
    }

    /**
     * A bundle offer: id, name, two price strings, a subtitle and the item list. Prices stay
     * strings, so totals have to be parsed by the caller.
     */
    public static class BundlingsBean implements Parcelable {

        private String bl_id;//套装ID
        private String bl_name;//套装名称
        private String bl_discount_price;//总折扣（1-95折）
        private String discount_price;//优惠价格
        private String vicetitle;//副标题
        private List<GoodsBean> goods_list;

        public String getBl_id() {
            return bl_id;
        }

        public void setBl_id(String bl_id) {
            this.bl_id = bl_id;
        }

        public String getBl_name() {
            return bl_name;
        }

        public void setBl_name(String bl_name) {
            this.bl_name = bl_name;
        }

        public String getBl_discount_price() {
            return bl_discount_price;
        }

        public void setBl_discount_price(String bl_discount_price) {
            this.bl_discount_price = bl_discount_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getVicetitle() {
            return vicetitle;
        }

        public void setVicetitle(String vicetitle) {
            this.vicetitle = vicetitle;
        }

        public List<GoodsBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsBean> goods_list) {
            this.goods_list = goods_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The five strings are written first and the item list last, and the constructor below
         * mirrors that order exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bl_id);
            dest.writeString(this.bl_name);
            dest.writeString(this.bl_discount_price);
            dest.writeString(this.discount_price);
            dest.writeString(this.vicetitle);
            // Elements are written without class names. Reading depends on GoodsBean.CREATOR in
            // the constructor, so the list is rebuilt as GoodsBean objects.
            dest.writeTypedList(this.goods_list);
        }

        public BundlingsBean() {
        }

        protected BundlingsBean(Parcel in) {
            this.bl_id = in.readString();
            this.bl_name = in.readString();
            this.bl_discount_price = in.readString();
            this.discount_price = in.readString();
            this.vicetitle = in.readString();
            // Returns an ArrayList of GoodsBean, or null if the list was null when written.
            this.goods_list = in.createTypedArrayList(GoodsBean.CREATOR);
        }

        public static final Parcelable.Creator<BundlingsBean> CREATOR = new Parcelable.Creator<BundlingsBean>() {
            @Override
            public BundlingsBean createFromParcel(Parcel source) {
                return new BundlingsBean(source);
            }

            @Override
            public BundlingsBean[] newArray(int size) {
                return new BundlingsBean[size];
            }
        };

        /**
         * One item inside a bundle, holding only an image and a price. Both are parceled as
         * strings in that order.
         */
        public static class GoodsBean implements Parcelable {
            private String goods_image;
            private String price;

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.goods_image);
                dest.writeString(this.price);
            }

            public GoodsBean() {
            }

            /**
             * Reads goods_image then price, matching the write order above. Swapping them would
             * put the price text into the image field.
             */
            protected GoodsBean(Parcel in) {
                this.goods_image = in.readString();
                this.price = in.readString();
            }

            /**
             * Passed to createTypedArrayList by BundlingsBean's parcel constructor to rebuild each
             * bundle item.
             */
            public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }

    /**
     * Flash-sale state, prices and times. Both end_time and now_time travel in the same bean, so a
     * remaining time can be taken as their difference once both strings are parsed. For example,
     * values 1000 and 940 leave 60 in whatever unit the strings use.
     */
    public static class FlashsaleBean implements Parcelable {
        /**
         * Only 1 and 2 are documented. The no-arg constructor leaves 0, which falls outside that
         * set, so code that branches on state needs a case for it.
         */
        private int state;//1：秒杀中,2:店铺结束时间异常
        private String origin_price;//原价
        private String limit_price;//价格
        private String end_time;//结束时间
        private String now_time;//当前时间
        private String name;//名称

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getLimit_price() {
            return limit_price;
        }

        public void setLimit_price(String limit_price) {
            this.limit_price = limit_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The int state goes first, then five strings. The constructor reads one readInt followed
         * by five readString calls in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.state);
            dest.writeString(this.origin_price);
            dest.writeString(this.limit_price);
            dest.writeString(this.end_time);
            dest.writeString(this.now_time);
            dest.writeString(this.name);
        }

        public FlashsaleBean() {
        }

        /**
         * Mirrors writeToParcel. State is read as an int before any string, since it was written
         * first.
         */
        protected FlashsaleBean(Parcel in) {
            this.state = in.readInt();
            this.origin_price = in.readString();
            this.limit_price = in.readString();
            this.end_time = in.readString();
            this.now_time = in.readString();
            this.name = in.readString();
        }

        /**
         * Rebuilds a flash-sale bean from a parcel, for example through the outer model's
         * readParcelable call.
         */
        public static final Parcelable.Creator<FlashsaleBean> CREATOR = new Parcelable.Creator<FlashsaleBean>() {
            @Override
            public FlashsaleBean createFromParcel(Parcel source) {
                return new FlashsaleBean(source);
            }

            @Override
            public FlashsaleBean[] newArray(int size) {
                return new FlashsaleBean[size];
            }
        };
    }

    /**
     * Activity or announcement data with a status code, times and display icons and tags. Times
     * and icons are strings.
     */
    public static class ActivityBean implements Parcelable {
        /**
         * The default 0 from the no-arg constructor matches the documented "not started" value. A
         * bean that was never filled in therefore reads as not started, not as missing.
         */
        private int status;//状态 0未开始 1进行中 2已结束
        private String name;//公告
        private String now_time;//当前时间
        private String end_time;//结束时间
        private String top_icon;//标题前图标
        private String sale_icon;//促销标签
        private String sale_tag;//促销描述


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTop_icon() {
            return top_icon;
        }

        public void setTop_icon(String top_icon) {
            this.top_icon = top_icon;
        }

        public String getSale_icon() {
            return sale_icon;
        }

        public void setSale_icon(String sale_icon) {
            this.sale_icon = sale_icon;
        }

        public String getSale_tag() {
            return sale_tag;
        }

        public void setSale_tag(String sale_tag) {
            this.sale_tag = sale_tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The int status is written first, then six strings. The constructor below reads them back
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeString(this.name);
            dest.writeString(this.now_time);
            dest.writeString(this.end_time);
            dest.writeString(this.top_icon);
            dest.writeString(this.sale_icon);
            dest.writeString(this.sale_tag);
        }

        public ActivityBean() {
        }

        /**
         * Mirrors the write order. Inserting a new field in one method but not the other would
         * shift every string after it.
         */
        protected ActivityBean(Parcel in) {
            this.status = in.readInt();
            this.name = in.readString();
            this.now_time = in.readString();
            this.end_time = in.readString();
            this.top_icon = in.readString();
            this.sale_icon = in.readString();
            this.sale_tag = in.readString();
        }

        public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel source) {
                return new ActivityBean(source);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };
    }

    /**
     * Review summary: a count and a positive rate as strings, plus a list of review models
     * declared in another file.
     */
    public static class GoodsEvalBean implements Parcelable {

        private String comment_count;//评论数
        private String positive_rating;//好评率
        private List<GoodsEvaluateModel> list;

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getPositive_rating() {
            return positive_rating;
        }

        public void setPositive_rating(String positive_rating) {
            this.positive_rating = positive_rating;
        }

        public List<GoodsEvaluateModel> getList() {
            return list;
        }

        public void setList(List<GoodsEvaluateModel> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two strings, then the list. The list is flattened through each
         * GoodsEvaluateModel's own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comment_count);
            dest.writeString(this.positive_rating);
            dest.writeTypedList(this.list);
        }

        public GoodsEvalBean() {
        }

        /**
         * Rebuilds the list through GoodsEvaluateModel.CREATOR. A null list written earlier reads
         * back as null.
         */
        protected GoodsEvalBean(Parcel in) {
            this.comment_count = in.readString();
            this.positive_rating = in.readString();
            this.list = in.createTypedArrayList(GoodsEvaluateModel.CREATOR);
        }

        public static final Parcelable.Creator<GoodsEvalBean> CREATOR = new Parcelable.Creator<GoodsEvalBean>() {
            @Override
            public GoodsEvalBean createFromParcel(Parcel source) {
                return new GoodsEvalBean(source);
            }

            @Override
            public GoodsEvalBean[] newArray(int size) {
                return new GoodsEvalBean[size];
            }
        };
    }

    /**
     * Two lists of the same element type, recommendations and hot sales.
     */
    public static class GoodsListBean implements Parcelable {
        private List<NewGoodsModel> recommend;//猜你喜欢
        private List<NewGoodsModel> hotsales;//热销商品

        public List<NewGoodsModel> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<NewGoodsModel> recommend) {
            this.recommend = recommend;
        }

        public List<NewGoodsModel> getHotsales() {
            return hotsales;
        }

        public void setHotsales(List<NewGoodsModel> hotsales) {
            this.hotsales = hotsales;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both lists share one element type, so a swapped read order would not fail. It would
         * silently swap the two lists, which is why the write and read sequences must stay
         * aligned.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.recommend);
            dest.writeTypedList(this.hotsales);
        }

        public GoodsListBean() {
        }

        /**
         * Reads recommend first, then hotsales, matching the two writes above.
         */
        protected GoodsListBean(Parcel in) {
            this.recommend = in.createTypedArrayList(NewGoodsModel.CREATOR);
            this.hotsales = in.createTypedArrayList(NewGoodsModel.CREATOR);
        }

        public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel source) {
                return new GoodsListBean(source);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };
    }

    /**
     * Share payload: title, thumbnail, link and description, all strings.
     */
    public static class GoodsShareBean implements Parcelable {
        private String title;//标题
        private String thumb;//缩略图
        private String url;//链接
        private String message;//描述


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The parcel order is title, thumb, url, message. This follows the field declarations, not
         * the order of the getters and setters, and the constructor repeats it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.thumb);
            dest.writeString(this.url);
            dest.writeString(this.message);
        }

        public GoodsShareBean() {
        }

        /**
         * Reads the four strings in the written order, so each value returns to its own field.
         */
        protected GoodsShareBean(Parcel in) {
            this.title = in.readString();
            this.thumb = in.readString();
            this.url = in.readString();
            this.message = in.readString();
        }

        public static final Parcelable.Creator<GoodsShareBean> CREATOR = new Parcelable.Creator<GoodsShareBean>() {
            @Override
            public GoodsShareBean createFromParcel(Parcel source) {
                return new GoodsShareBean(source);
            }

            @Override
            public GoodsShareBean[] newArray(int size) {
                return new GoodsShareBean[size];
            }
        };
    }

    /**
     * Cart and buy-button state for the page: an int cart count, an int add-to-cart flag and two
     * text strings.
     */
    public static class GoodsBuyBean implements Parcelable {
        private int cart_num;//购物车数量
        /**
         * The flag is an int, not a boolean. Testing add_cart == 1 matches the documented "yes",
         * while add_cart != 0 would also accept any other non-zero value.
         */
        private int add_cart;//是否可加入购物车 1：是，0：否
        private String cart_name;//购物车描述 如库存不足或无货无法购买...
        private String buy_now;//立即购买描述 如下架或者完，收藏商品
        public int getCart_num() {
            return cart_num;
        }

        public void setCart_num(int cart_num) {
            this.cart_num = cart_num;
        }

        public int getAdd_cart() {
            return add_cart;
        }

        public void setAdd_cart(int add_cart) {
            this.add_cart = add_cart;
        }

        public String getCart_name() {
            return cart_name;
        }

        public void setCart_name(String cart_name) {
            this.cart_name = cart_name;
        }

        public String getBuy_now() {
            return buy_now;
        }

        public void setBuy_now(String buy_now) {
            this.buy_now = buy_now;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two ints are written before two strings, and the constructor reads two readInt calls,
         * then two readString calls.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cart_num);
            dest.writeInt(this.add_cart);
            dest.writeString(this.cart_name);
            dest.writeString(this.buy_now);
        }

        public GoodsBuyBean() {
        }

        /**
         * Mirrors the write order. cart_num is read before add_cart; swapping these two would
         * silently swap the count and the flag.
         */
        protected GoodsBuyBean(Parcel in) {
            this.cart_num = in.readInt();
            this.add_cart = in.readInt();
            this.cart_name = in.readString();
            this.buy_now = in.readString();
        }

        public static final Parcelable.Creator<GoodsBuyBean> CREATOR = new Parcelable.Creator<GoodsBuyBean>() {
            @Override
            public GoodsBuyBean createFromParcel(Parcel source) {
                return new GoodsBuyBean(source);
            }

            @Override
            public GoodsBuyBean[] newArray(int size) {
                return new GoodsBuyBean[size];
            }
        };
    }

    /**
     * A collocation item with its own id, name, price, image, stock text and description, plus a
     * selection flag.
     */
    public static class GoodsCollocatBean implements Parcelable {
        private String goods_id;//商品ID
        private String goods_name;//商品名称
        private String goods_price;//价格
        private String goods_image;//缩略图
        /**
         * Stock is a string, so a numeric test such as "no stock" needs parsing first.
         */
        private String goods_storage;//库存
        private String goods_desc;//商品规格描述 如 3件装
        /**
         * Defaults to false from the no-arg constructor and is carried through parceling, so a
         * selection set by a setter is kept across a round trip.
         */
        private boolean checked;//是否选中

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings come first, then the boolean.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_image);
            dest.writeString(this.goods_storage);
            dest.writeString(this.goods_desc);
            // Parcel writes booleans here as one byte: true becomes 1 and false becomes 0.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        public GoodsCollocatBean() {
        }

        protected GoodsCollocatBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_name = in.readString();
            this.goods_price = in.readString();
            this.goods_image = in.readString();
            this.goods_storage = in.readString();
            this.goods_desc = in.readString();
            // Decodes the byte with != 0, so 1 reads as true, 0 as false, and any other non-zero
            // byte also reads as true.
            this.checked = in.readByte() != 0;
        }

        /**
         * Used by the outer model's createTypedArrayList call to rebuild each collocation item.
         */
        public static final Parcelable.Creator<GoodsCollocatBean> CREATOR = new Parcelable.Creator<GoodsCollocatBean>() {
            @Override
            public GoodsCollocatBean createFromParcel(Parcel source) {
                return new GoodsCollocatBean(source);
            }

            @Override
            public GoodsCollocatBean[] newArray(int size) {
                return new GoodsCollocatBean[size];
            }
        };
    }

    /**
     * Usage-report summary: a count string and a list of ThreadModel entries declared in another
     * file.
     */
    public static class UsageReportBean implements Parcelable {
        private String count;//使用心得数量
        private List<ThreadModel> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ThreadModel> getList() {
            return list;
        }

        public void setList(List<ThreadModel> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The count string goes first, then the list through each ThreadModel's own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.count);
            dest.writeTypedList(this.list);
        }

        public UsageReportBean() {
        }

        /**
         * Rebuilds the list with ThreadModel.CREATOR. A null list comes back null and an empty one
         * comes back empty.
         */
        protected UsageReportBean(Parcel in) {
            this.count = in.readString();
            this.list = in.createTypedArrayList(ThreadModel.CREATOR);
        }

        public static final Parcelable.Creator<UsageReportBean> CREATOR = new Parcelable.Creator<UsageReportBean>() {
            @Override
            public UsageReportBean createFromParcel(Parcel source) {
                return new UsageReportBean(source);
            }

            @Override
            public UsageReportBean[] newArray(int size) {
                return new UsageReportBean[size];
            }
        };
    }

    /**
     * Returning 0 declares that this bean's own content holds no file descriptors, so no special
     * flags are reported for the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixes the outer wire format. Each section is written as a nested Parcelable, a typed list or
     * a string list, and the parcel constructor below must read them in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable call records the runtime class name before the object, or a null
        // marker for an absent section. An absent section such as a missing flash sale therefore
        // reads back as null.
        dest.writeParcelable(this.goods_info, flags);
        dest.writeParcelable(this.goods_promote, flags);
        // Written as a typed list without class names. It is read back with BundlingsBean.CREATOR
        // in the constructor.
        dest.writeTypedList(this.goods_bundle);
        dest.writeParcelable(this.goods_spec, flags);
        dest.writeParcelable(this.groupbuy, flags);
        dest.writeParcelable(this.flashsale, flags);
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.goods_eval, flags);
        dest.writeParcelable(this.goods_list, flags);
        dest.writeParcelable(this.goods_share, flags);
        dest.writeParcelable(this.goods_buy, flags);
        // The image list is written between goods_buy and goods_collocat. The constructor reads it
        // at the same point with createStringArrayList.
        dest.writeStringList(this.goods_image);
        dest.writeTypedList(this.goods_collocat);
        dest.writeParcelable(this.usage_report, flags);
    }

    public GoodsDetailModel() {
    }

    /**
     * Reads the sections in the order writeToParcel wrote them. Each readParcelable passes the
     * declared type's class loader so the class name stored in the parcel can be resolved.
     */
    protected GoodsDetailModel(Parcel in) {
        // Returns null when goods_info was null at write time, so page code reading a parceled
        // model still has to handle a missing section.
        this.goods_info = in.readParcelable(GoodsInfoBean.class.getClassLoader());
        this.goods_promote = in.readParcelable(GoodsPromoteBean.class.getClassLoader());
        this.goods_bundle = in.createTypedArrayList(BundlingsBean.CREATOR);
        this.goods_spec = in.readParcelable(GoodsSpecModel.class.getClassLoader());
        this.groupbuy = in.readParcelable(GroupbuyBean.class.getClassLoader());
        this.flashsale = in.readParcelable(FlashsaleBean.class.getClassLoader());
        this.activity = in.readParcelable(ActivityBean.class.getClassLoader());
        this.goods_eval = in.readParcelable(GoodsEvalBean.class.getClassLoader());
        this.goods_list = in.readParcelable(GoodsListBean.class.getClassLoader());
        this.goods_share = in.readParcelable(GoodsShareBean.class.getClassLoader());
        this.goods_buy = in.readParcelable(GoodsBuyBean.class.getClassLoader());
        // Restores the image URLs as an ArrayList, or null if the list was null when written.
        this.goods_image = in.createStringArrayList();
        this.goods_collocat = in.createTypedArrayList(GoodsCollocatBean.CREATOR);
        // Last read, matching the last write. A new section appended to writeToParcel needs a read
        // added after this line.
        this.usage_report = in.readParcelable(UsageReportBean.class.getClassLoader());
    }

    /**
     * Found by the framework through the public static name CREATOR when the outer model is read
     * back from a Parcel, for example out of a Bundle. createFromParcel delegates to the protected
     * constructor above.
     */
    public static final Parcelable.Creator<GoodsDetailModel> CREATOR = new Parcelable.Creator<GoodsDetailModel>() {
        @Override
        public GoodsDetailModel createFromParcel(Parcel source) {
            return new GoodsDetailModel(source);
        }

        @Override
        public GoodsDetailModel[] newArray(int size) {
            return new GoodsDetailModel[size];
        }
    };
}
