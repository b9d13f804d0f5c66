/*
 * Holds img, names, friendly, friendly_img, relation, nexttitle and userid strings plus a list of
 * Link buttons. paseJsonData builds it by hand from the data object of an ApiResponse. It copies
 * each key only when it is present and not JSON null, and it hands the link array to Gson. The
 * parcel pair carries the same eight values in one fixed order, ending with the typed Link list.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApiResponse;

public class GuardDetailInfo implements Parcelable {
    @SerializedName("img")
    public String img;
    @SerializedName("names")
    public String names;
    @SerializedName("friendly")
    public String friendly;
    /**
     * The JSON key "friendly_img" lands in friendlyimg. paseJsonData uses that same key when it
     * fills the field by hand.
     */
    @SerializedName("friendly_img")
    public String friendlyimg;

    @SerializedName("relation")
    public String relation;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("userid")
    public String userid;

    @SerializedName("link")
    public List<Link> link;

    /**
     * One button with a name, a button_type string and a url. It is parcelled as three strings in
     * declaration order, matching the constructor's reads. The constants below are plain strings
     * that nothing in this class compares against.
     */
    public static class Link implements Parcelable {
        public static final String GIVE_UP="give_up";
        public static final String INVIET_GIFT="invite_gift";
        public static final String HIDE_FRIENDLY="hide_friendly";
        public static final String SEND_GIFT="send_gift";
        public static final String RELIEVE_FRIENDLY="relieve_friendly";

        @SerializedName("button_name")
        public String button_name;
        @SerializedName("button_type")
        public String button_type;
        @SerializedName("url")
        public String url;




        public Link() {

        }

        protected Link(Parcel in) {
            button_name = in.readString();
            button_type = in.readString();
            url = in.readString();
        }

        public static final Creator<Link> CREATOR = new Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel in) {
                return new Link(in);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(button_name);
            dest.writeString(button_type);
            dest.writeString(url);
        }
    }



    /**
     * Only the keys listed below are read, and an absent or null key leaves its field null. If
     * anything throws, the stack trace is printed and the partly filled object is still returned.
     * Example: data {"img":"a","names":{}} sets img "a" and then getAsString on the object throws,
     * so names and every later field stay null.
     */
    public static GuardDetailInfo paseJsonData(ApiResponse response) {
        GuardDetailInfo beans = new GuardDetailInfo();
        Gson mGson = new Gson();
       JsonObject data=null;
        try {
            // Throws if getData holds no JSON object. The catch turns that into an all-null
            // result.
            data=response.getData().getAsJsonObject();
            if (data.has("img") && !data.get("img").isJsonNull()) {
                beans.img = data.get("img").getAsString();
            }
            if (data.has("friendly_img") && !data.get("friendly_img").isJsonNull()) {
                beans.friendlyimg = data.get("friendly_img").getAsString();
            }
            if (data.has("names") && !data.get("names").isJsonNull()) {
                beans.names = data.get("names").getAsString();
            }
            if(data.has("friendly") && !data.get("friendly").isJsonNull()){
                beans.friendly=data.get("friendly").getAsString();
            }
            if(data.has("relation") && !data.get("relation").isJsonNull()){
                beans.relation=data.get("relation").getAsString();
            }
            if(data.has("nexttitle") && !data.get("nexttitle").isJsonNull()){
                beans.nexttitle=data.get("nexttitle").getAsString();
            }
            if (data.has("userid") && !data.get("userid").isJsonNull()) {
                beans.userid = data.get("userid").getAsString();
            }
            // The TypeToken keeps the List<Link> element type so Gson builds Link objects. A
            // non-array value makes getAsJsonArray throw, and link then stays null.
            if(data.has("link") && !data.get("link").isJsonNull()){
                beans.link=mGson.fromJson(
                        data.get("link").getAsJsonArray(),
                        new TypeToken<List<Link>>() {
                        }.getType()
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    public GuardDetailInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only img, names, friendly, friendlyimg, relation, nexttitle, userid and link. The constructor below must
     * read exactly these, in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(names);
        dest.writeString(friendly);
        dest.writeString(friendlyimg);
        dest.writeString(relation);
        dest.writeString(nexttitle);
        dest.writeString(userid);
        dest.writeTypedList(link);
    }

    /**
     * Mirrors writeToParcel one value at a time. link comes back null when a null list was
     * written.
     */
    protected GuardDetailInfo(Parcel in) {
        img = in.readString();
        names = in.readString();
        friendly = in.readString();
        friendlyimg = in.readString();
        relation = in.readString();
        nexttitle = in.readString();
        userid = in.readString();
        link = in.createTypedArrayList(Link.CREATOR);
    }

    public static final Creator<GuardDetailInfo> CREATOR = new Creator<GuardDetailInfo>() {
        @Override
        public GuardDetailInfo createFromParcel(Parcel in) {
            return new GuardDetailInfo(in);
        }

        @Override
        public GuardDetailInfo[] newArray(int size) {
            return new GuardDetailInfo[size];
        }
    };




}
