/*
 * Holds a user's settings and decodes them from a raw API response string. PaseJsonData copies
 * each scalar key by hand and hands the two list keys to Gson, which builds ListparamBean and
 * NewListparamBean entries by their @SerializedName keys. NewListparamBean nests lists of its own
 * type, so its parcel code recurses. For every class here, writeToParcel and the Parcel
 * constructor follow one fixed order that must stay aligned.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApiClient;
import unnamed.ApiResponse;
import unnamed.StringUtils;

public class UserConfigInfo implements Parcelable{


    @SerializedName("bindstr")
    public String bindstr;
    @SerializedName("not_disturb_enable")
    public String not_disturb_enable;
    @SerializedName("not_disturb_user")
    public String not_disturb_user;
    @SerializedName("not_disturb_starttime")
    public String not_disturb_starttime;
    @SerializedName("not_disturb_endtime")
    public String not_disturb_endtime;

    /**
     * These two start as empty strings, unlike the other strings. PaseJsonData keeps "" when the
     * key is absent or JSON null. The Parcel constructor replaces them with whatever was written,
     * including null.
     */
    @SerializedName("follow_disturb")
    public String follow_disturb = "";
    @SerializedName("popup_notice")
    public String popup_notice = "";
    @SerializedName("listparam")
    public List<ListparamBean> listparam;

    @SerializedName("destoryUrl")
    public String destoryUrl;

    /**
     * The Java name differs from the JSON key new_listparam. Gson matches on the annotation, and
     * PaseJsonData reads the key explicitly.
     */
    @SerializedName("new_listparam")
    public List<NewListparamBean> newlistparam;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bindstr);
        dest.writeString(this.not_disturb_enable);
        dest.writeString(this.not_disturb_user);
        dest.writeString(this.not_disturb_starttime);
        dest.writeString(this.not_disturb_endtime);
        dest.writeString(this.follow_disturb);
        dest.writeString(this.popup_notice);
        // Both lists are written before destoryUrl, out of declaration order. The constructor
        // reads them in the same order, so moving destoryUrl back here alone would break reading.
        dest.writeTypedList(this.listparam);
        dest.writeTypedList(this.newlistparam);
        dest.writeString(this.destoryUrl);
    }

    public UserConfigInfo() {
    }

    protected UserConfigInfo(Parcel in) {
        this.bindstr = in.readString();
        this.not_disturb_enable = in.readString();
        this.not_disturb_user = in.readString();
        this.not_disturb_starttime = in.readString();
        this.not_disturb_endtime = in.readString();
        this.follow_disturb = in.readString();
        this.popup_notice = in.readString();
        this.listparam = in.createTypedArrayList(ListparamBean.CREATOR);
        this.newlistparam = in.createTypedArrayList(NewListparamBean.CREATOR);
        this.destoryUrl = in.readString();
    }

    public static final Creator<UserConfigInfo> CREATOR = new Creator<UserConfigInfo>() {
        @Override
        public UserConfigInfo createFromParcel(Parcel source) {
            return new UserConfigInfo(source);
        }

        @Override
        public UserConfigInfo[] newArray(int size) {
            return new UserConfigInfo[size];
        }
    };

    /**
     * A flat settings entry of five strings, parceled in declaration order.
     */
    public static class ListparamBean implements Parcelable{
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;
        @SerializedName("viplevle")
        public String viplevle;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.key);
            dest.writeString(this.value);
            dest.writeString(this.viplevle);
        }

        public ListparamBean() {
        }

        protected ListparamBean(Parcel in) {
            this.name = in.readString();
            this.desc = in.readString();
            this.key = in.readString();
            this.value = in.readString();
            this.viplevle = in.readString();
        }

        public static final Creator<ListparamBean> CREATOR = new Creator<ListparamBean>() {
            @Override
            public ListparamBean createFromParcel(Parcel source) {
                return new ListparamBean(source);
            }

            @Override
            public ListparamBean[] newArray(int size) {
                return new ListparamBean[size];
            }
        };
    }

    /**
     * Like ListparamBean, with an extra type string and a nested lists field of its own type, so
     * entries can form a tree of any depth.
     */
    public static class NewListparamBean implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;
        @SerializedName("type")
        public String type;
        @SerializedName("viplevle")
        public String viplevle;
        @SerializedName("lists")
        public List<NewListparamBean> lists;

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.key);
            dest.writeString(this.value);
            dest.writeString(this.type);
            dest.writeString(this.viplevle);
            // Nested entries are written by this same method, one level per call. A null lists is
            // written as -1 and reads back as null, which ends the recursion on that branch.
            dest.writeTypedList(this.lists);
        }

        public NewListparamBean() {
        }

        protected NewListparamBean(Parcel in) {
            this.name = in.readString();
            this.desc = in.readString();
            this.key = in.readString();
            this.value = in.readString();
            this.type = in.readString();
            this.viplevle = in.readString();
            // CREATOR here is NewListparamBean's own static field, so each child is rebuilt by
            // this constructor, mirroring the recursive write.
            this.lists = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            @Override
            public NewListparamBean createFromParcel(Parcel source) {
                return new NewListparamBean(source);
            }

            @Override
            public NewListparamBean[] newArray(int size) {
                return new NewListparamBean[size];
            }
        };
    }

    /**
     * Returns null when StringUtils.isEmpty reports the input empty, or when anything inside the
     * try throws. If the parsed response has no data, it returns a UserConfigInfo holding only
     * field defaults. parseResponse runs before the try, so anything it throws reaches the caller.
     * A null response throws NullPointerException inside the try and yields null.
     */
    public static UserConfigInfo PaseJsonData(String json) {
         if (StringUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        ApiResponse response =  BaseApiClient.parseResponse(json);

        JsonObject asJsonObject;
        UserConfigInfo userConfigInfo =new UserConfigInfo();
        try {
            JsonObject data = new JsonObject();
            if(response.getData()!=null){
                // If data is a JSON array or primitive, getAsJsonObject throws
                // IllegalStateException, and the method returns null, not a partly filled object.
                data = response.getData().getAsJsonObject();

                asJsonObject = data.getAsJsonObject();
                // Each check guards getAsString. get returns null for a missing key, and a
                // JsonNull throws on getAsString, so skipping both cases leaves the field at its
                // default. A numeric value becomes its text, e.g. "not_disturb_enable": 0 gives
                // "0". An object or array value throws, and the method returns null.
                if (asJsonObject.has("bindstr") && !asJsonObject.get("bindstr").isJsonNull()){
                    userConfigInfo.bindstr = asJsonObject.get("bindstr").getAsString();
                }
                if (asJsonObject.has("not_disturb_enable") && !asJsonObject.get("not_disturb_enable").isJsonNull()){
                    userConfigInfo.not_disturb_enable = asJsonObject.get("not_disturb_enable").getAsString();
                }
                if (asJsonObject.has("not_disturb_user") && !asJsonObject.get("not_disturb_user").isJsonNull()){
                    userConfigInfo.not_disturb_user = asJsonObject.get("not_disturb_user").getAsString();
                }
                if (asJsonObject.has("not_disturb_starttime") && !asJsonObject.get("not_disturb_starttime").isJsonNull()){
                    userConfigInfo.not_disturb_starttime = asJsonObject.get("not_disturb_starttime").getAsString();
                }
                if (asJsonObject.has("not_disturb_endtime") && !asJsonObject.get("not_disturb_endtime").isJsonNull()){
                    userConfigInfo.not_disturb_endtime = asJsonObject.get("not_disturb_endtime").getAsString();
                }
                if (asJsonObject.has("follow_disturb") && !asJsonObject.get("follow_disturb").isJsonNull()) {
                    userConfigInfo.follow_disturb = asJsonObject.get("follow_disturb").getAsString();
                }
                if (asJsonObject.has("popup_notice") && !asJsonObject.get("popup_notice").isJsonNull()) {
                    userConfigInfo.popup_notice = asJsonObject.get("popup_notice").getAsString();
                }
                if (asJsonObject.has("destoryUrl") && !asJsonObject.get("destoryUrl").isJsonNull()){
                    userConfigInfo.destoryUrl = asJsonObject.get("destoryUrl").getAsString();
                }
                // Like the scalar keys, a "listparam": null value is skipped and the field keeps
                // its default.
                if (asJsonObject.has("listparam") && !asJsonObject.get("listparam").isJsonNull()) {
                    JsonArray jsonArray = asJsonObject.get("listparam").getAsJsonArray();
                    ArrayList<ListparamBean> listparam = new ArrayList<>();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ListparamBean objects, not maps. If the value is not an array,
                    // getAsJsonArray throws and the method returns null.
                    listparam = gson.fromJson(jsonArray
                            , new TypeToken<List<ListparamBean>>() {}.getType());
                    userConfigInfo.listparam =  listparam;
                }

                // Like listparam, a JSON null here is skipped. Nested
                // "lists" are parsed recursively by Gson.
                if (asJsonObject.has("new_listparam") && !asJsonObject.get("new_listparam").isJsonNull()) {
                    JsonArray jsonArray = asJsonObject.get("new_listparam").getAsJsonArray();
                    ArrayList<NewListparamBean> listparam = new ArrayList<>();
                    // Gson fills the nested lists field of each entry the same way, matching the
                    // key lists.
                    listparam = gson.fromJson(jsonArray
                            , new TypeToken<List<NewListparamBean>>() {}.getType());
                    userConfigInfo.newlistparam =  listparam;
                }
            }
            // Reached both when data was present and when it was null. In the null case every
            // field keeps its initializer.
            return userConfigInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

     }
}
