/*
 * Holds the result of an account lookup: user id, password, avatar, nickname, Tencent signature,
 * user name, sex, age, a t value and the is_setinfo login flag. Every string field starts as an
 * empty string and is_setinfo starts as "2". The getters and setters expose the fields that have
 * no public access. The bean is Parcelable, and writeToParcel and the Parcel constructor handle
 * the ten fields in one shared order.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindAccountInfoBean implements Parcelable {
    /**
     * 查询到的账号ID
     */
    @SerializedName("userid")
    String userid = "";
    /**
     * 查到的账号密码
     */
    @SerializedName("password")
    String password = "";
    /**
     * 头像
     */
    @SerializedName("headpho")
    String headpho = "";
    /**
     * 昵称
     */
    @SerializedName("nickname")
    String nickname = "";
    /**
     * 腾讯签名
     */
    @SerializedName("usersig")
    String usersig = "";
    /**
     * 用户名
     */
    @SerializedName("username")
    String username = "";
    /**
     * 性别
     */
    @SerializedName("sex")
    String sex = "";
    /**
     * 年龄
     */
    @SerializedName("age")
    String age = "";
    /**
     * 服务器时间
     */
    @SerializedName("t")
    String t = "";
    /**
     * 是否有账号密码：
     */
    @SerializedName("is_setinfo")
    public String is_setinfo = "2"; //1:有账号密码可登录 2：无账号密码不可登录

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadpho() {
        return headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * is_setinfo is written last and read last, so the login flag makes the round trip together
     * with the nine other strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.userid);
        parcel.writeString(this.password);
        parcel.writeString(this.headpho);
        parcel.writeString(this.nickname);
        parcel.writeString(this.usersig);
        parcel.writeString(this.username);
        parcel.writeString(this.sex);
        parcel.writeString(this.age);
        parcel.writeString(this.t);
        parcel.writeString(this.is_setinfo);
    }

    /**
     * Gson can build the bean through this constructor, which keeps the field initializers, so
     * keys missing from the JSON leave the strings as "" and is_setinfo as "2".
     */
    public FindAccountInfoBean() {
    }

    /**
     * Overwrites the empty-string defaults with whatever the Parcel holds, so a field that was
     * null on the sending side arrives as null here, not as "".
     */
    protected FindAccountInfoBean(Parcel in) {
        this.userid = in.readString();
        this.password = in.readString();
        this.headpho = in.readString();
        this.nickname = in.readString();
        this.usersig = in.readString();
        this.username = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.t = in.readString();
        this.is_setinfo = in.readString();
    }

    /**
     * Unlike the other beans in this package, this Creator is declared with its type argument, so
     * createFromParcel and newArray return FindAccountInfoBean values directly.
     */
    public static final Parcelable.Creator<FindAccountInfoBean> CREATOR = new Creator<FindAccountInfoBean>() {
        @Override
        public FindAccountInfoBean createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public FindAccountInfoBean[] newArray(int i) {
            return createArray(i);
        }

        public FindAccountInfoBean readFromParcel(Parcel parcel)
        {
            return new FindAccountInfoBean(parcel);
        }

        public FindAccountInfoBean[] createArray(int size)
        {
            return new FindAccountInfoBean[size];
        }
    };
}
