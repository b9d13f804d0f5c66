/*
 * Holds payment data from the server and turns it into WeChat SDK requests. getWeixinPayReq builds
 * a PayReq for in-app payment, and getwxXiaochengxuPayReq builds a WXLaunchMiniProgram.Req that
 * opens a mini program. The bean is also Parcelable, so it can be passed through an Intent or
 * Bundle before either request is built. writeToParcel and the Parcel constructor share one field
 * order.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 *  微信支付
 */

public class PayInfo implements Parcelable {
    @SerializedName("data")
    public String data;
    @SerializedName("paymode")
    public String paymode;
    /**
     * Unlike the other strings it defaults to "", so a bean built by Gson or the no-arg
     * constructor has a non-null price when the key is absent.
     */
    @SerializedName("price")
    public String price = "";
    @SerializedName("appid")
    public String appid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("packagevalue")
    public String packagevalue;
    @SerializedName("partnerid")
    public String partnerid;
    //预支付交易口令
    @SerializedName("prepayid")
    public String prepayid;

    /**
     * Held as an int and turned into text only when getWeixinPayReq builds the PayReq.
     */
    @SerializedName("timestamp")
    public int timestamp;

    @SerializedName("sign")
    public String sign;

    @SerializedName("mweb_url")
    public String mweb_url;


    @SerializedName("body")
    public String body;
    @SerializedName("title")
    public String title;
    @SerializedName("out_trade_no")
    public String out_trade_no;// 支付费用的订单号（字符串）
    @SerializedName("url")
    public String url;
    @SerializedName("imgurl")
    public String imgurl;

    @SerializedName("referrer")
    public String referrer;


    // 微信小程序
    @SerializedName("userName")
    public String userName;
    @SerializedName("path")
    public String path;
    @SerializedName("miniprogramType")
    public int miniprogramType;//版本类型 0-正式版  1-体验版  2-开发版 default: 0

    public PayInfo() {
    }

    /**
     * Two ints sit among the strings, timestamp after prepayid and miniprogramType last, and the
     * reader must call readInt at exactly those positions.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.data);
        parcel.writeString(this.paymode);
        parcel.writeString(this.price);
        parcel.writeString(this.appid);
        parcel.writeString(this.noncestr);
        parcel.writeString(this.packagevalue);
        parcel.writeString(this.partnerid);
        parcel.writeString(this.prepayid);
        parcel.writeInt(this.timestamp);
        parcel.writeString(this.sign);
        parcel.writeString(this.mweb_url);
        parcel.writeString(this.out_trade_no);
        parcel.writeString(this.referrer);
        parcel.writeString(this.userName);
        parcel.writeString(this.path);
        parcel.writeInt(this.miniprogramType);
    }


    /**
     * Mirrors writeToParcel call for call; any field added to one method has to go in at the same
     * point in the other.
     */
    protected PayInfo(Parcel in) {
        this.data = in.readString();
        this.paymode = in.readString();
        this.price = in.readString();
        this.appid = in.readString();
        this.noncestr = in.readString();
        this.packagevalue = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readInt();
        this.sign = in.readString();
        this.mweb_url = in.readString();
        this.out_trade_no = in.readString();
        this.referrer = in.readString();
        this.userName = in.readString();
        this.path = in.readString();
        this.miniprogramType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PayInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public PayInfo readFromParcel(Parcel parcel)
        {
            return new PayInfo(parcel);
        }

        public PayInfo[] createArray(int size)
        {
            return new PayInfo[size];
        }
    };

    /**
     * Copies the seven payment fields one to one, and timeStamp is the only conversion, from the
     * int field to its decimal string, so 42 becomes "42". Null fields are copied as null, and a
     * null wPayInfo throws NullPointerException on the first access.
     */
    public static PayReq getWeixinPayReq(PayInfo wPayInfo){
        PayReq request = new PayReq();
        request.appId = wPayInfo.appid;
        request.partnerId = wPayInfo.partnerid;
        request.prepayId = wPayInfo.prepayid;
        request.packageValue = wPayInfo.packagevalue;
        request.nonceStr = wPayInfo.noncestr;
        request.timeStamp = String.valueOf(wPayInfo.timestamp);
        request.sign = wPayInfo.sign;
        return request;
    }

    /**
     * Uses only userName, path and miniprogramType; the other PayInfo fields play no part in
     * opening the mini program.
     */
    public static WXLaunchMiniProgram.Req getwxXiaochengxuPayReq(PayInfo wPayInfo){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wPayInfo.userName; // 填小程序原始id

        req.path = wPayInfo.path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = wPayInfo.miniprogramType;// 可选打开 开发版，体验版和正式版
        return req;
    }
}
