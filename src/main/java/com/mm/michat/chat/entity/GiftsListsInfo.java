/*
 * Holds the gift list: a money value, a base url for gift images, custom text, an explain value
 * and the gifts grouped by category. PaseJsonData builds it from a server reply and fills allgifts
 * from the gifts object. As a side effect it also saves the explain value and the prices object
 * into preferences. The object and each GiftBean are Parcelable, and allgifts is carried as one
 * Serializable map, which is why GiftBean is also Serializable.
 */
package com.mm.michat.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.CommonConfig;
import unnamed.PreferenceHelper;
import unnamed.StringHelper;

/**
 * 礼物列表
 */
public class GiftsListsInfo implements Parcelable {
    @SerializedName("money")
    public String money;
    @SerializedName("base")
    public String base="" ;    //礼物图片基础链接
    @SerializedName("custom")
    public String custom;//自定义通白内容
    @SerializedName("explain")
    public String explain;
    /**
     * Filled only by Gson or by unparceling. PaseJsonData reads gifts as an object of named lists
     * into allgifts and leaves this field null.
     */
    @SerializedName("gifts")
    public List<GiftBean> GiftsLists;
    /**
     * Keys keep the order in which PaseJsonData inserted them, which is the iteration order of the
     * gifts object. Each value is that category's list.
     */
    public LinkedHashMap<String,List<GiftBean>> allgifts;//所有礼物

    public GiftsListsInfo() {
    }


    public static class GiftBean implements Parcelable, Serializable {
        @SerializedName("price")
        public String price;
        @SerializedName("defaultnum")
        public String defaultnum;
        @SerializedName("id")
        public String id;
        @SerializedName("mark")
        public String mark;//礼物图标的名称

        @SerializedName("url")
        public String url;//礼物图片的路径  注意 还得拼接上基础路径base才是完整的路径
        @SerializedName("desc")
        public String desc;
        @SerializedName("hint")
        public String hint;
        @SerializedName("column")
        public String column="";
        @SerializedName("anim_type")
        public String anim_type;
        @SerializedName("show_num")
        public int show_num=0;
        @SerializedName("is_show")
        public int is_show=0;
        @SerializedName("fans_is_show")
        public int fans_is_show=0;
        @SerializedName("svga_url")
        public String svg_url;
        @SerializedName("num")
        public String num="";
        @SerializedName("usercount")
        public int usercount=0;
        @SerializedName("name")
        public String name;
        @SerializedName("needcount")
        public int needcount=0;
        @SerializedName("clicknum")
        public int clicknum=0;
        @SerializedName("double_hit_svga_url")
        public String double_hit_svga_url;
        /**
         * multClick, choosenum, chooseIndex and giftModel are not parceled, so an unparceled
         * GiftBean has them back at 0, "1", -1 and "".
         */
        public int multClick;

        public  boolean isSelected;
        public  String choosenum="1";

        public  int chooseIndex=-1;

        public String giftModel="";

        public GiftBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, so the two must change
         * together.
         */
        protected GiftBean(Parcel in) {
            id = in.readString();
            url = in.readString();
            anim_type = in.readString();
            price = in.readString();
            mark = in.readString();
            desc = in.readString();
            svg_url = in.readString();
            name = in.readString();
            hint = in.readString();
            defaultnum=in.readString();
            needcount=in.readInt();
            usercount=in.readInt();
            is_show=in.readInt();
            fans_is_show=in.readInt();
            show_num=in.readInt();
            num=in.readString();
            column=in.readString();
            double_hit_svga_url = in.readString();
            clicknum = in.readInt();
            // The boolean travels as one byte, and any non-zero value reads as true.
            isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(anim_type);
            dest.writeString(price);
            dest.writeString(mark);
            dest.writeString(desc);
            dest.writeString(svg_url);
            dest.writeString(name);
            dest.writeString(hint);
            dest.writeString(defaultnum);
            dest.writeInt(needcount);
            dest.writeInt(usercount);
            dest.writeInt(is_show);
            dest.writeInt(fans_is_show);
            dest.writeInt(show_num);
            dest.writeString(num);
            dest.writeString(column);
            dest.writeString(double_hit_svga_url);
            dest.writeInt(clicknum);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel in) {
                return new GiftBean(in);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // base is parceled so that after unparceling the gift urls keep their prefix.
        dest.writeString(money);
        dest.writeString(base);
        dest.writeString(custom);
        dest.writeString(explain);
        dest.writeTypedList(GiftsLists);
        // The whole map goes through Java serialization, which needs every GiftBean inside it to
        // be Serializable.
        dest.writeSerializable(allgifts);
    }

    protected GiftsListsInfo(Parcel in) {
        money = in.readString();
        base = in.readString();
        custom = in.readString();
        explain = in.readString();
        GiftsLists = in.createTypedArrayList(GiftBean.CREATOR);
        // readSerializable returns the deserialized map, or null if allgifts was null. The
        // unchecked cast assumes the map holds lists of GiftBean.
        allgifts=(LinkedHashMap)in.readSerializable();
    }

    public static final Creator<GiftsListsInfo> CREATOR = new Creator<GiftsListsInfo>() {
        @Override
        public GiftsListsInfo createFromParcel(Parcel in) {
            return new GiftsListsInfo(in);
        }

        @Override
        public GiftsListsInfo[] newArray(int size) {
            return new GiftsListsInfo[size];
        }
    };

    /**
     * Returns null for empty input or when any JSON step throws, for instance when data or gifts
     * is not an object. It returns an object with only defaults when there is no data key. Each
     * known key is copied only if present, so absent keys keep their defaults; base, for example,
     * stays empty.
     */
    public static GiftsListsInfo PaseJsonData(String result) {
        if (StringHelper.isEmpty(result)) {
            return null;
        }
        GiftsListsInfo  dataObject = new GiftsListsInfo();

        Gson gson = new Gson();
        try {
            JSONObject jobj = new JSONObject(result);
            if(jobj.has("data")){
                JSONObject dataobj=jobj.getJSONObject("data");

                if(dataobj.has("money")){
                    dataObject.money=dataobj.getString("money");
                }
                if(dataobj.has("base")){
                    dataObject.base=dataobj.getString("base");
                }
                if(dataobj.has("custom")){
                    dataObject.custom=dataobj.getString("custom");
                }
                if(dataobj.has("explain")){
                    dataObject.explain=dataobj.getString("explain");
                   // As a side effect, the explain string is also stored under tailorgift_url in
                   // the sysSettingKey preferences.
                   new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("tailorgift_url",dataobj.getString("explain"));

                }
                if(dataobj.has("gifts")){
                    JSONObject glistobj=dataobj.getJSONObject("gifts");
                    // Keys are collected first so that the loop below can look them up by index.
                    // The list has one entry per key, which matches glistobj.length().
                    Iterator iter = glistobj.keys();
                    List<String> keys=new ArrayList<String>();
                    while (iter.hasNext()) {
                        String key = (String)iter.next();
                        keys.add(key);
                    }
                    LinkedHashMap<String,List<GiftBean>> glist=new LinkedHashMap<>();
                    for(int i=0;i<glistobj.length();i++){
                      // Each category value is read back as JSON text and parsed by Gson into a
                      // list. For example, {"hot":[{"id":"1"}]} yields one entry, hot, mapped to a
                      // list with one GiftBean whose id is 1 and whose other fields keep their
                      // defaults.
                      List<GiftBean> list_item = gson.fromJson(glistobj.optString(keys.get(i)) , new TypeToken<List<GiftBean>>() {}.getType());
                      glist.put(keys.get(i),list_item);
                    }
                    dataObject.allgifts=glist;

                }
                if(dataobj.has("prices")){
                    JSONObject customobj = dataobj.getJSONObject("prices");
                    String result_str=customobj.toString();
                    // The prices object is kept only as its JSON text under giftprice, not on the
                    // returned object.
                    new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString("giftprice", result_str);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dataObject;
    }


}
