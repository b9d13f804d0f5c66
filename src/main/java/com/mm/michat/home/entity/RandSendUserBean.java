/*
 * Models a batch of users plus greeting text, filled by Gson and passed between components in a
 * Parcel. The outer bean holds a message, a list of RandSendUser entries and a list of hello
 * strings. Each RandSendUser carries profile strings from JSON and three local boolean flags. Both
 * classes read their fields back in exactly the order they write them, as the positional Parcel
 * format requires.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RandSendUserBean implements Parcelable {

    public String type;
    public String willmsg;
    public List<RandSendUser> data;
    /**
     * This starts as null, but the no-argument constructor replaces it with an empty list. Gson
     * uses that constructor, so the list stays empty when the JSON has no such key.
     */
    public List<String> ofter_hello_msg = null;

    /**
     * Kept as a string so it has the same form as type. The inline comment marks it as the user
     * display form.
     */
    public static final String SHOWTYPE = "2";//用户展示形态

    public RandSendUserBean() {
        if (ofter_hello_msg == null){
            ofter_hello_msg = new ArrayList<>();
        }
    }

    public static class RandSendUser implements Parcelable{

        @SerializedName("userid")
        public String userid;
        @SerializedName("usernum")
        public String usernum;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("smallheadpho")
        public String smallheadpho;
        @SerializedName("sex")
        public String sex;
        @SerializedName("age")
        public String age;
        @SerializedName("memotext")
        public String memotext;
        @SerializedName("area")
        public String area;

        /**
         * These three flags have no SerializedName, so Gson binds them by field name. Each is
         * parcelled as a single byte, 1 for true and 0 for false.
         */
        public boolean isselect;
        public boolean isCurrent;
        public boolean isEndUser;

        public RandSendUser() {
        }

        protected RandSendUser(Parcel in) {
            userid = in.readString();
            usernum = in.readString();
            nickname = in.readString();
            smallheadpho = in.readString();
            sex = in.readString();
            age = in.readString();
            memotext = in.readString();
            area = in.readString();
            // Each byte is read back as a boolean, where any nonzero value means true, matching
            // the 1 or 0 that writeToParcel writes.
            isselect = in.readByte() != 0;
            isCurrent = in.readByte() != 0;
            isEndUser = in.readByte() != 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(usernum);
            dest.writeString(nickname);
            dest.writeString(smallheadpho);
            dest.writeString(sex);
            dest.writeString(age);
            dest.writeString(memotext);
            dest.writeString(area);
            dest.writeByte((byte) (isselect ? 1 : 0));
            dest.writeByte((byte) (isCurrent ? 1 : 0));
            dest.writeByte((byte) (isEndUser ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RandSendUser> CREATOR = new Creator<RandSendUser>() {
            @Override
            public RandSendUser createFromParcel(Parcel in) {
                return new RandSendUser(in);
            }

            @Override
            public RandSendUser[] newArray(int size) {
                return new RandSendUser[size];
            }
        };
    }



    /**
     * Reads willmsg first and then the two lists, the same order writeToParcel uses. Both lists
     * are created before readList fills them, so neither is null afterwards. The RandSendUser
     * class loader resolves the Parcelable user entries, while the hello strings are read back by
     * their own value type.
     */
    protected RandSendUserBean(Parcel in) {
        willmsg = in.readString();
        data = new ArrayList<>();
        ofter_hello_msg = new ArrayList<>();
        in.readList(data, RandSendUser.class.getClassLoader());
        in.readList(ofter_hello_msg, RandSendUser.class.getClassLoader());
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(willmsg);
        dest.writeList(data);
        dest.writeList(ofter_hello_msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(Parcel in) {
            return new RandSendUserBean(in);
        }

        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };
}
