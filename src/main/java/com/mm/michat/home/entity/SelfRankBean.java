/*
 * Carries a rank entry made of two nested parts, Negative and Positive, filled by Gson and passed
 * between components in a Parcel. The outer class writes its strings and int first, then embeds
 * each nested object with writeParcelable. writeParcelable records the class name, so
 * readParcelable can find the matching CREATOR through the class loader it is given. The nested
 * classes keep their fields private behind getters and setters. Each one reads its fields in the
 * order it writes them, which is not the order they are declared in.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelfRankBean implements Parcelable {


    /**
     * The nested objects take the sub-fields of the negative and positive JSON objects. Their
     * private fields have no SerializedName, so Gson fills them by field name.
     */
    @SerializedName("negative")
    public Negative negative;
    @SerializedName("positive")
    public Positive positive;
    @SerializedName("userid")
    public String userid;
    @SerializedName("sort")
    public String sort;

    /**
     * Defaults to 0 when the JSON has no is_paid key.
     */
    @SerializedName("is_paid")
    public int is_paid = 0;

    /**
     * This is the only constructor in the class. The read order userid, sort, is_paid, negative,
     * positive must match writeToParcel exactly.
     */
    protected SelfRankBean(Parcel in) {
        userid = in.readString();
        sort = in.readString();
        is_paid = in.readInt();
        negative = in.readParcelable(Negative.class.getClassLoader());
        positive = in.readParcelable(Positive.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(sort);
        dest.writeInt(is_paid);
        // When a nested object is null, writeParcelable writes a null marker, and readParcelable
        // returns null for it on the receiving side.
        dest.writeParcelable(negative, flags);
        dest.writeParcelable(positive, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelfRankBean> CREATOR = new Creator<SelfRankBean>() {
        @Override
        public SelfRankBean createFromParcel(Parcel in) {
            return new SelfRankBean(in);
        }

        @Override
        public SelfRankBean[] newArray(int size) {
            return new SelfRankBean[size];
        }
    };

    public static class Negative implements Parcelable{

        private String url;
        private String name;


        /**
         * Reads name before url, which matches writeToParcel but not the order the fields are
         * declared in.
         */
        protected Negative(Parcel in) {
            name = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public static final Creator<Negative> CREATOR = new Creator<Negative>() {
            @Override
            public Negative createFromParcel(Parcel in) {
                return new Negative(in);
            }

            @Override
            public Negative[] newArray(int size) {
                return new Negative[size];
            }
        };
    }

    public static class Positive implements Parcelable{

        private String url;
        private String name;
        private String title;
        private String right_name;
        private String right_url;


        /**
         * The read order is name, title, right_name, right_url, url, matching writeToParcel. url
         * comes last even though it is declared first.
         */
        protected Positive(Parcel in) {
            name = in.readString();
            title = in.readString();
            right_name = in.readString();
            right_url = in.readString();
            url = in.readString();

        }

        public String getRight_name() {
            return right_name;
        }

        public void setRight_name(String right_name) {
            this.right_name = right_name;
        }

        public String getRight_url() {
            return right_url;
        }

        public void setRight_url(String right_url) {
            this.right_url = right_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(title);
            dest.writeString(right_name);
            dest.writeString(right_url);
            dest.writeString(url);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Positive> CREATOR = new Creator<Positive>() {
            @Override
            public Positive createFromParcel(Parcel in) {
                return new Positive(in);
            }

            @Override
            public Positive[] newArray(int size) {
                return new Positive[size];
            }
        };
    }



}
