/*
 * Holds the result of sending a gift, filled by Gson and passed between components in a Parcel.
 * The two full constructors set five core values, and the longer one also sets gift_price. The
 * no-argument constructor keeps the field defaults. The Parcel carries eight fields in a fixed
 * order shared by the reading constructor and writeToParcel.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendGiftBean implements Parcelable {
    /**
     * Field initializers run before this body, so gift_price stays 0 and level, show_message,
     * jifens and send_msg keep their defaults.
     */
    public SendGiftBean(String money, String friendly, String friendlytitle, int difffriendly, String nextname) {
        this.money = money;
        this.friendly = friendly;
        this.friendlytitle = friendlytitle;
        this.difffriendly = difffriendly;
        this.nextname = nextname;
    }

    public SendGiftBean(String money, String friendly, String friendlytitle, int difffriendly, String nextname, long gift_price) {
        this.money = money;
        this.friendly = friendly;
        this.friendlytitle = friendlytitle;
        this.difffriendly = difffriendly;
        this.nextname = nextname;
        this.gift_price = gift_price;
    }

    @SerializedName("friendly")
    public String friendly ="";
    @SerializedName("friendlytitle")
    public String friendlytitle="";
    @SerializedName("difffriendly")
    public int difffriendly = 0;
    @SerializedName("nextname")
    public String nextname = "";
    @SerializedName("money")
    public String money;

    /**
     * A long, so gift prices beyond the int range survive both JSON parsing and writeLong.
     */
    @SerializedName("gift_price")
    public long gift_price = 0;
    @SerializedName("level")
    public String level = "";

    /**
     * When the JSON leaves them out, show_message defaults to the int 1 and send_msg to the string
     * "1".
     */
    @SerializedName("show_message")
    public int show_message = 1;
    @SerializedName("jifens")
    public String jifens = "";

    @SerializedName("send_msg")
    public String send_msg = "1";

    public SendGiftBean() {
    }


    /**
     * Reads money, friendly, friendlytitle, difffriendly, nextname, gift_price, jifens and
     * send_msg in that order, and each read must line up with its write. Fields not read here keep
     * their initializer values.
     */
    protected SendGiftBean(Parcel in) {
        money = in.readString();
        friendly = in.readString();
        friendlytitle = in.readString();
        difffriendly = in.readInt();
        nextname = in.readString();
        gift_price = in.readLong();
        jifens = in.readString();
        send_msg = in.readString();

    }

    public static final Creator<SendGiftBean> CREATOR = new Creator<SendGiftBean>() {
        @Override
        public SendGiftBean createFromParcel(Parcel in) {
            return new SendGiftBean(in);
        }

        @Override
        public SendGiftBean[] newArray(int size) {
            return new SendGiftBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(friendly);
        dest.writeString(friendlytitle);
        dest.writeInt(difffriendly);
        dest.writeString(nextname);
        dest.writeLong(gift_price);
        dest.writeString(jifens);
        dest.writeString(send_msg);
    }
}
