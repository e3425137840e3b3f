/*
 * Holds one product review (date, content, follow-up content, explanation, reviewer name, goods
 * name, score, avatar and two image lists). It implements Parcelable so a review can be handed
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel is read in sequence without field names. Swapping two
 * lines in only one of them shifts every later value. GevalImageBean follows the same pattern for
 * its two strings, and the outer class reads and writes its image lists through that nested
 * CREATOR.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsEvaluateModel implements Parcelable {
    private String geval_addtime_date;
    private String geval_content;
    private String geval_content_again;
    private String geval_explain;
    private String geval_frommembername;
    private String geval_goodsname;
    private List<GevalImageBean> geval_image;
    private List<GevalImageBean> geval_image_again;
    private String geval_scores;
    private String member_avatar;

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps a way
     * to create an instance without a Parcel.
     */
    public GoodsEvaluateModel() {
    }

    protected GoodsEvaluateModel(Parcel in) {
        this.geval_addtime_date = in.readString();
        this.geval_content = in.readString();
        this.geval_content_again = in.readString();
        this.geval_explain = in.readString();
        this.geval_frommembername = in.readString();
        this.geval_goodsname = in.readString();
        // createTypedArrayList rebuilds each element through GevalImageBean.CREATOR and matches
        // the writeTypedList call in writeToParcel. A list written as null comes back as null.
        this.geval_image = in.createTypedArrayList(GevalImageBean.CREATOR);
        this.geval_image_again = in.createTypedArrayList(GevalImageBean.CREATOR);
        this.geval_scores = in.readString();
        this.member_avatar = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR. The framework calls createFromParcel, which
     * delegates to the protected constructor, and it calls newArray when it needs a typed array.
     */
    public static final Creator<GoodsEvaluateModel> CREATOR = new Creator<GoodsEvaluateModel>() {
        @Override
        public GoodsEvaluateModel createFromParcel(Parcel in) {
            return new GoodsEvaluateModel(in);
        }

        @Override
        public GoodsEvaluateModel[] newArray(int size) {
            return new GoodsEvaluateModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(geval_addtime_date);
        dest.writeString(geval_content);
        dest.writeString(geval_content_again);
        dest.writeString(geval_explain);
        dest.writeString(geval_frommembername);
        dest.writeString(geval_goodsname);
        dest.writeTypedList(this.geval_image);
        dest.writeTypedList(this.geval_image_again);
        dest.writeString(geval_scores);
        dest.writeString(member_avatar);
    }

    public String getGeval_addtime_date() {
        return geval_addtime_date;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public String getGeval_content_again() {
        return geval_content_again;
    }

    public String getGeval_explain() {
        return geval_explain;
    }

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    public String getGeval_goodsname() {
        return geval_goodsname;
    }

    public List<GevalImageBean> getGeval_image() {
        return geval_image;
    }

    public List<GevalImageBean> getGeval_image_again() {
        return geval_image_again;
    }

    public String getGeval_scores() {
        return geval_scores;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public static class GevalImageBean implements Parcelable {
        private String big;
        private String small;

        public GevalImageBean() {
        }

        /**
         * Reads big and then small, the same order in which writeToParcel writes them.
         */
        protected GevalImageBean(Parcel in) {
            this.big = in.readString();
            this.small = in.readString();
        }

        public static final Creator<GevalImageBean> CREATOR = new Creator<GevalImageBean>() {
            @Override
            public GevalImageBean createFromParcel(Parcel in) {
                return new GevalImageBean(in);
            }

            @Override
            public GevalImageBean[] newArray(int size) {
                return new GevalImageBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(big);
            dest.writeString(small);
        }

        public String getBig() {
            return big;
        }

        public String getSmall() {
            return small;
        }
    }
}
