/*
 * Holds one user's personal-page profile: call prices, call and chat permission switches, social
 * counters, wallet texts and links, verification and VIP info, a carousel and several menu lists.
 * parseJsonData builds an instance from a raw response string. It copies each scalar only when its
 * key is present and non-null, so the field defaults survive otherwise, and it turns the menu
 * arrays into item lists with Gson. As a DBFlow BaseModel, deleteByUsernum removes stored rows by
 * usernum. writeToParcel and the Parcel constructor must stay in exactly the same field order,
 * with nested VipInfo, CarouselInfo and CarouselContent parcelled in turn.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.Logger;
import unnamed.PersonalListBeanTable;

/**
 * 我的Bean
 */

public class PersonalListBean extends BaseModel implements Parcelable {

    /**
     * Fields given an initial value keep it whenever parseJsonData finds the key missing or JSON
     * null, so these read as "" rather than null after a successful parse.
     */
    @SerializedName("usernum")
    public String usernum = "";//我的号码

    @SerializedName("soundprice")
    public String soundprice = "";//语音价格

    @SerializedName("videoprice")
    public String videoprice = "";//视频价格

    @SerializedName("canvideo")
    public String canvideo = "";//是否可以视频

    @SerializedName("canvoice")
    public String canvoice = "";//是可以语音

    @SerializedName("ischarcharge")
    public String ischarcharge = "";//是否可以文字

    @SerializedName("show_call_switch")
    public String show_call_switch = "";//是否显示来电开关

    @SerializedName("first_pay_hint")
    public String first_pay_hint = "";//对话付费权限提示文字

    /**
     * Defaults to "0", not "", so a response without pay_or_exchange still yields a zero-valued
     * flag string.
     */
    @SerializedName("pay_or_exchange")
    public String pay_or_exchange = "0";

    @SerializedName("show_char_set")
    public String show_char_set = "0";//是否显示文字聊天收费

    @SerializedName("voice_set_text")
    public String voicehinttext = "";

    @SerializedName("video_set_text")
    public String videohinttext = "";

    @SerializedName("char_set_text")
    public String charhinttext = "";

    /**
     * Stays "#999999" when color_set_text is absent or null; otherwise the server string replaces
     * it unchanged.
     */
    @SerializedName("color_set_text")
    public String colorhinttext ="#999999";

    @SerializedName("can_set_price")
    public String can_set_price = "0";

    @SerializedName("set_price_link")
    public String set_price_link = "";

    @SerializedName("friend_num")
    public String friendNum = "";//好友数量

    @SerializedName("concern_num")
    public String concernNum = "";//关注数量

    @SerializedName("fans_num")
    public String fansNum = "";//粉丝数量

    @SerializedName("authentication_img")
    public String authenticationImg = "";//认证图标

    @SerializedName("authenjumpurl")
    public String authenjumpurl = "";

    @SerializedName("newprice_hint")
    public String newprice_hint = "";

    @SerializedName("price_set_url")
    public String price_set_url = "";

    /**
     * From here on, fields have no initializer and stay null when parseJsonData does not find
     * their key.
     */
    @SerializedName("access")
    public String access;


    @SerializedName("nickname")
    public String nickname;

    @SerializedName("headpho")
    public String headpho;

    @SerializedName("videourl")
    public String videourl;

    @SerializedName("verify")
    public String verify;

    @SerializedName("verify_name")
    public String verify_name;

    @SerializedName("verify_color")
    public String verify_color;



    @SerializedName("hint")
    public String hint;


    @SerializedName("rechargemoney")
    public String rechargemoney;

    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc;

    @SerializedName("gopay")
    public String gopay;

    @SerializedName("goexchange")
    public String goexchange;

    @SerializedName("exchangelog")
    public String exchangelog;

    @SerializedName("earnedmoney")
    public String earnedmoney;

    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc;

    @SerializedName("helps_url")
    public String helps_url;

    /**
     * parseJsonData fills this from the key vip_info, which it reads itself; the annotation name
     * here only applies when Gson maps a whole bean.
     */
    @SerializedName("vipInfo")
    public VipInfo vipInfo;

    /**
     * After a successful parse this is never null: parseJsonData always assigns a CarouselInfo,
     * which is empty (height 0, content null) when carousel_info is missing.
     */
    @SerializedName("carousel_info")
    public CarouselInfo carouselInfo;

    /**
     * Gson returns null for a null JsonElement, so after parsing this and the other menu lists are
     * null, not empty, when their key is absent or JSON null.
     */
    @SerializedName("boxmenu")
    public List<BoxMenuItem> boxmenu;

    @SerializedName("linemenu")
    public List<LineMenuItem> linemenu;

    @SerializedName("lineone")
    public List<LineMenuItem> lineone;

    @SerializedName("linetwo")
    public List<LineMenuItem> linetwo;

    @SerializedName("linethr")
    public List<LineMenuItem> linethr;

    @SerializedName("linefour")
    public List<LineMenuItem> linefour;



    @SerializedName("topbox")
    public List<BoxMenuItem> topbox;


    /**
     * parseJsonData never sets this, so parsed beans carry 0; it is the first value written to and
     * read from a Parcel.
     */
    public long id;

    /**
     * Set at the end of parseJsonData to gson.toJson(boxmenu); if boxmenu is null this becomes the
     * four-character text "null".
     */
    public String boxmenujson;

    public String linemenujson;



    /**
     * Deletes, through DBFlow, every row of this bean's table whose usernum column equals this
     * instance's usernum, including the "" default when no number was parsed.
     */
    public void deleteByUsernum() {
        Delete.table(PersonalListBean.class, Condition.column(PersonalListBeanTable.USERNUM.getNameAlias()).eq(usernum));
    }

    /**
     * Returns a fresh bean, or null after logging if anything throws: an unparsable string, data
     * that is not an object, a menu value that is not an array, or an object where a string is
     * expected. Example: data {"usernum":"123","friend_num":5} gives usernum "123" and friendNum
     * "5" (getAsString turns the number into text), while soundprice stays "" and nickname stays
     * null.
     */
    public static PersonalListBean parseJsonData(String data) {
        PersonalListBean personalListItem = new PersonalListBean();

        try {
            ApiResponse bean = BaseApiClient.parseResponse(data);
            Gson gson = new Gson();

            // These empty lists are only placeholders; each is replaced by the fromJson result
            // below, which is null when its array was not found.
            List<BoxMenuItem> boxmenu = new ArrayList<>();
            List<BoxMenuItem> topbox = new ArrayList<>();
            List<LineMenuItem> linemenu = new ArrayList<>();
            List<LineMenuItem> lineone = new ArrayList<>();
            List<LineMenuItem> linetwo = new ArrayList<>();
            List<LineMenuItem> linethr = new ArrayList<>();
            List<LineMenuItem> linefour = new ArrayList<>();

            // get returns null for a missing key and isJsonNull catches an explicit null; in both
            // cases the array stays null. A value that is present but not an array makes
            // getAsJsonArray throw, and the whole parse returns null.
            JsonArray jsonArray1 = null;
            if(bean.getDataObject().get("boxmenu") != null && !bean.getDataObject().get("boxmenu").isJsonNull()){
                jsonArray1 = bean.getDataObject().get("boxmenu").getAsJsonArray();
            }
            JsonArray jsonArray2 = null;
            if(bean.getDataObject().get("topbox") != null && !bean.getDataObject().get("topbox").isJsonNull()){
                jsonArray2 = bean.getDataObject().get("topbox").getAsJsonArray();
            }
            JsonArray jsonArray3 = null;
            if(bean.getDataObject().get("linemenu") != null && !bean.getDataObject().get("linemenu").isJsonNull()){
                jsonArray3 = bean.getDataObject().get("linemenu").getAsJsonArray();
            }
            JsonArray jsonArray4 = null;
            if(bean.getDataObject().get("lineone") != null && !bean.getDataObject().get("lineone").isJsonNull()){
                jsonArray4 = bean.getDataObject().get("lineone").getAsJsonArray();
            }
            JsonArray jsonArray5 = null;
            if(bean.getDataObject().get("linetwo") != null && !bean.getDataObject().get("linetwo").isJsonNull()){
                jsonArray5 = bean.getDataObject().get("linetwo").getAsJsonArray();
            }
            JsonArray jsonArray6 = null;
            if(bean.getDataObject().get("linethr") != null && !bean.getDataObject().get("linethr").isJsonNull()){
                jsonArray6 = bean.getDataObject().get("linethr").getAsJsonArray();
            }
            JsonArray jsonArray7 = null;
            if(bean.getDataObject().get("linefour") != null && !bean.getDataObject().get("linefour").isJsonNull()){
                jsonArray7 = bean.getDataObject().get("linefour").getAsJsonArray();
            }

            // Throws when data is not a JSON object, which sends control to the catch and yields
            // null.
            JsonObject dataJsonObject = bean.getData().getAsJsonObject();
            // With a null JsonArray, Gson returns null instead of an empty list; with an array,
            // each element is mapped to a BoxMenuItem through its SerializedName keys.
            boxmenu = gson.fromJson(jsonArray1, new TypeToken<List<BoxMenuItem>>() {
            }.getType());
            topbox = gson.fromJson(jsonArray2, new TypeToken<List<BoxMenuItem>>() {
            }.getType());
            linemenu = gson.fromJson(jsonArray3, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            lineone = gson.fromJson(jsonArray4, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            linetwo = gson.fromJson(jsonArray5, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            linethr = gson.fromJson(jsonArray6, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            linefour = gson.fromJson(jsonArray7, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            boolean hasUserNum = dataJsonObject.has("usernum");

            // The list fields are assigned before any scalar, but this changes nothing seen by
            // callers, since an exception at any later step discards the whole bean.
            personalListItem.boxmenu = boxmenu;
            personalListItem.topbox = topbox;
            personalListItem.linemenu = linemenu;
            personalListItem.lineone = lineone;
            personalListItem.linetwo = linetwo;
            personalListItem.linethr = linethr;
            personalListItem.linefour = linefour;


            // Every scalar below uses the same test: the key must exist and not be JSON null. A
            // failing test leaves the field's initializer value ("", "0", "#999999" or null) in
            // place.
            if(dataJsonObject.has("usernum") && !dataJsonObject.get("usernum").isJsonNull()){
                personalListItem.usernum = dataJsonObject.get("usernum").getAsString();
            }
            if (dataJsonObject.has("nickname") && !dataJsonObject.get("nickname").isJsonNull()){
                personalListItem.nickname = dataJsonObject.get("nickname").getAsString();
            }
            if (dataJsonObject.has("soundprice") && !dataJsonObject.get("soundprice").isJsonNull()){
                personalListItem.soundprice = dataJsonObject.get("soundprice").getAsString();
            }
            if (dataJsonObject.has("videoprice") && !dataJsonObject.get("videoprice").isJsonNull()){
                personalListItem.videoprice = dataJsonObject.get("videoprice").getAsString();
            }

            // The JSON key voice_set_text lands in voicehinttext; video_set_text, char_set_text
            // and color_set_text map the same way further down.
            if (dataJsonObject.has("voice_set_text") && !dataJsonObject.get("voice_set_text").isJsonNull()){
                personalListItem.voicehinttext = dataJsonObject.get("voice_set_text").getAsString();
            }
            if (dataJsonObject.has("friend_num") && !dataJsonObject.get("friend_num").isJsonNull()){
                personalListItem.friendNum = dataJsonObject.get("friend_num").getAsString();
            }
            if (dataJsonObject.has("concern_num") && !dataJsonObject.get("concern_num").isJsonNull()){
                personalListItem.concernNum = dataJsonObject.get("concern_num").getAsString();
            }
            if (dataJsonObject.has("fans_num") && !dataJsonObject.get("fans_num").isJsonNull()){
                personalListItem.fansNum = dataJsonObject.get("fans_num").getAsString();
            }
            if (dataJsonObject.has("access") && !dataJsonObject.get("access").isJsonNull()){
                personalListItem.access = dataJsonObject.get("access").getAsString();
            }

            if (dataJsonObject.has("video_set_text") && !dataJsonObject.get("video_set_text").isJsonNull()){
                personalListItem.videohinttext = dataJsonObject.get("video_set_text").getAsString();
            }
            if (dataJsonObject.has("char_set_text") && !dataJsonObject.get("char_set_text").isJsonNull()){
                personalListItem.charhinttext = dataJsonObject.get("char_set_text").getAsString();
            }
            if (dataJsonObject.has("color_set_text") && !dataJsonObject.get("color_set_text").isJsonNull()){
                personalListItem.colorhinttext = dataJsonObject.get("color_set_text").getAsString();
            }

            if (dataJsonObject.has("verify") && !dataJsonObject.get("verify").isJsonNull()){
                personalListItem.verify = dataJsonObject.get("verify").getAsString();
            }
            if (dataJsonObject.has("verify_name") && !dataJsonObject.get("verify_name").isJsonNull()){
                personalListItem.verify_name = dataJsonObject.get("verify_name").getAsString();
            }
            if (dataJsonObject.has("verify_color") && !dataJsonObject.get("verify_color").isJsonNull()){
                personalListItem.verify_color = dataJsonObject.get("verify_color").getAsString();
            }


            if (dataJsonObject.has("canvideo") && !dataJsonObject.get("canvideo").isJsonNull()){
                personalListItem.canvideo = dataJsonObject.get("canvideo").getAsString();
            }
            if (dataJsonObject.has("show_call_switch") && !dataJsonObject.get("show_call_switch").isJsonNull()){
                personalListItem.show_call_switch = dataJsonObject.get("show_call_switch").getAsString();
            }

            if (dataJsonObject.has("canvoice") && !dataJsonObject.get("canvoice").isJsonNull()){
                personalListItem.canvoice = dataJsonObject.get("canvoice").getAsString();
            }

            if (dataJsonObject.has("ischarcharge") && !dataJsonObject.get("ischarcharge").isJsonNull()){
                personalListItem.ischarcharge = dataJsonObject.get("ischarcharge").getAsString();
            }

            if (dataJsonObject.has("first_pay_hint") && !dataJsonObject.get("first_pay_hint").isJsonNull()){
                personalListItem.first_pay_hint = dataJsonObject.get("first_pay_hint").getAsString();
            }

            if (dataJsonObject.has("headpho") && !dataJsonObject.get("headpho").isJsonNull()){
                personalListItem.headpho = dataJsonObject.get("headpho").getAsString();
            }

            if (dataJsonObject.has("videourl") && !dataJsonObject.get("videourl").isJsonNull()){
                personalListItem.videourl = dataJsonObject.get("videourl").getAsString();
            }
            if (dataJsonObject.has("hint") && !dataJsonObject.get("hint").isJsonNull()){
                personalListItem.hint = dataJsonObject.get("hint").getAsString();
            }
            if (dataJsonObject.has("rechargemoney") && !dataJsonObject.get("rechargemoney").isJsonNull()){
                personalListItem.rechargemoney = dataJsonObject.get("rechargemoney").getAsString();
            }
            if (dataJsonObject.has("rechargemoneydesc") && !dataJsonObject.get("rechargemoneydesc").isJsonNull()){
                personalListItem.rechargemoneydesc = dataJsonObject.get("rechargemoneydesc").getAsString();
            }
            if (dataJsonObject.has("earnedmoney") && !dataJsonObject.get("earnedmoney").isJsonNull()){
                personalListItem.earnedmoney = dataJsonObject.get("earnedmoney").getAsString();
            }
            if (dataJsonObject.has("earnedmoneydesc") && !dataJsonObject.get("earnedmoneydesc").isJsonNull()){
                personalListItem.earnedmoneydesc = dataJsonObject.get("earnedmoneydesc").getAsString();
            }
            if (dataJsonObject.has("gopay") && !dataJsonObject.get("gopay").isJsonNull()){
                personalListItem.gopay = dataJsonObject.get("gopay").getAsString();
            }
            if (dataJsonObject.has("helps_url") && !dataJsonObject.get("helps_url").isJsonNull()){
                personalListItem.helps_url = dataJsonObject.get("helps_url").getAsString();
            }
            if (dataJsonObject.has("goexchange") && !dataJsonObject.get("goexchange").isJsonNull()){
                personalListItem.goexchange = dataJsonObject.get("goexchange").getAsString();
            }
            if (dataJsonObject.has("exchangelog") && !dataJsonObject.get("exchangelog").isJsonNull()){
                personalListItem.exchangelog = dataJsonObject.get("exchangelog").getAsString();
            }
            if (dataJsonObject.has("pay_or_exchange") && !dataJsonObject.get("pay_or_exchange").isJsonNull()){
                personalListItem.pay_or_exchange = dataJsonObject.get("pay_or_exchange").getAsString();
            }
            if (dataJsonObject.has("show_char_set") && !dataJsonObject.get("show_char_set").isJsonNull()){
                personalListItem.show_char_set = dataJsonObject.get("show_char_set").getAsString();
            }
            if (dataJsonObject.has("can_set_price") && !dataJsonObject.get("can_set_price").isJsonNull()){
                personalListItem.can_set_price = dataJsonObject.get("can_set_price").getAsString();
            }
            if (dataJsonObject.has("set_price_link") && !dataJsonObject.get("set_price_link").isJsonNull()){
                personalListItem.set_price_link = dataJsonObject.get("set_price_link").getAsString();
            }
            // authentication_img is stored in authenticationImg, the field name the Parcel code
            // uses.
            if (dataJsonObject.has("authentication_img") && !dataJsonObject.get("authentication_img").isJsonNull()){
                personalListItem.authenticationImg = dataJsonObject.get("authentication_img").getAsString();
            }
            if (dataJsonObject.has("authenjumpurl") && !dataJsonObject.get("authenjumpurl").isJsonNull()){
                personalListItem.authenjumpurl = dataJsonObject.get("authenjumpurl").getAsString();
            }
            if (dataJsonObject.has("newprice_hint") && !dataJsonObject.get("newprice_hint").isJsonNull()){
                personalListItem.newprice_hint = dataJsonObject.get("newprice_hint").getAsString();
            }
            if (dataJsonObject.has("price_set_url") && !dataJsonObject.get("price_set_url").isJsonNull()){
                personalListItem.price_set_url = dataJsonObject.get("price_set_url").getAsString();
            }

            // Gson maps the vip_info object onto VipInfo through its yellow, blue, purple and red
            // keys; a missing key leaves vipInfo null.
            if(dataJsonObject.has("vip_info") && !dataJsonObject.get("vip_info").isJsonNull()){
                personalListItem.vipInfo = gson.fromJson(dataJsonObject.get("vip_info").getAsJsonObject(), PersonalListBean.VipInfo.class);
            }

            // Created even when carousel_info is absent, so callers can read height and the list
            // without a null check on carouselInfo itself.
            CarouselInfo carouselInfo = new CarouselInfo();
            if(dataJsonObject.has("carousel_info") && !dataJsonObject.get("carousel_info").isJsonNull()){

                JsonObject carousel_info = dataJsonObject.get("carousel_info").getAsJsonObject();
                // getAsInt also accepts a numeric string, so "180" gives 180, but a non-numeric
                // value throws NumberFormatException and the whole parse returns null.
                if(carousel_info.has("height") && !carousel_info.get("height").isJsonNull()){
                    carouselInfo.height = carousel_info.get("height").getAsInt();
                }
                if(carousel_info.has("content") && !carousel_info.get("content").isJsonNull()){
                    // Each element maps to CarouselContent by img_url, jump_url, title and
                    // slideimg_url; keys missing from an element leave its "" defaults.
                    List<CarouselContent> carouselContentList = gson.fromJson(carousel_info.get("content").getAsJsonArray(), new TypeToken<List<PersonalListBean.CarouselContent>>() {
                    }.getType());
                    carouselInfo.carouselContentList = carouselContentList;
                }

            }
            personalListItem.carouselInfo = carouselInfo;

            // Kept as JSON text next to the parsed lists; only boxmenu and linemenu get such a
            // copy, and those copies travel through the Parcel as plain strings.
            personalListItem.boxmenujson=gson.toJson(boxmenu);
            personalListItem.linemenujson=gson.toJson(linemenu);


        } catch (Exception e) {
            // Logs the exception message and drops the partly filled bean, so callers must be
            // ready for a null result.
            Logger.e("解析个人资料信息出错：" + e.getMessage());
            return null;
        }

        return personalListItem;
    }

    /**
     * Menu row item, filled by Gson from the line lists. Static, so serializing it for a Parcel
     * does not drag in an outer bean.
     */
    public static class LineMenuItem implements Serializable{
        /**
         * Maps the hint_img key; like all fields here it is a String, so the whole item can go
         * through Java serialization when the menu lists are parcelled with writeList.
         */
        @SerializedName("hint_img")
        public String hintImg;

        @SerializedName("id")
        public String id;

        @SerializedName("img")
        public String img;

        @SerializedName("name")
        public String name;

        @SerializedName("hint")
        public String hint;

        @SerializedName("url")
        public String url;

        @SerializedName("right_url")
        public String right_url;

        @SerializedName("right_name")
        public String right_name;

    }

    /**
     * Item type for boxmenu and topbox. It is Serializable because writeList writes non-Parcelable
     * elements with Java serialization; every field is a String.
     */
    public static class BoxMenuItem implements Serializable{
        @SerializedName("id")
        public String id;

        @SerializedName("img")
        public String img;

        @SerializedName("line")
        public String line;

        @SerializedName("location")
        public String location;

        @SerializedName("name")
        public String name;

        @SerializedName("hint_bg")
        public String hintBg;

        @SerializedName("hint")
        public String hint;

        @SerializedName("inherent")
        public String inherent;

        @SerializedName("url")
        public String url;

        @SerializedName("right_url")
        public String right_url;

        @SerializedName("right_name")
        public String right_name;

    }

    /**
     * Carousel settings: an int height plus the slide list, parcelled as the height followed by a
     * typed list.
     */
    public static class CarouselInfo implements Parcelable{
        @SerializedName("height")
        public int height = 0;

        @SerializedName("content")
        public List<CarouselContent> carouselContentList;

        public CarouselInfo() {
        }

        protected CarouselInfo(Parcel in) {
            height = in.readInt();
            // createTypedArrayList returns null when the writer stored a null list, so an empty
            // carousel comes back with a null list, not an empty one.
            carouselContentList = in.createTypedArrayList(CarouselContent.CREATOR);
        }

        /**
         * Used both by Android and by readParcelable in the outer bean's Parcel constructor, which
         * reads this type by class loader.
         */
        public static final Creator<CarouselInfo> CREATOR = new Creator<CarouselInfo>() {
            @Override
            public CarouselInfo createFromParcel(Parcel in) {
                return new CarouselInfo(in);
            }

            @Override
            public CarouselInfo[] newArray(int size) {
                return new CarouselInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            // A null list is written as a -1 length marker, which the reading side turns back into
            // null.
            dest.writeTypedList(carouselContentList);

        }
    }

    /**
     * One carousel slide: four strings defaulting to "", written and read in the order image, jump
     * link, title, slide image.
     */
    public static class CarouselContent implements Parcelable{
        @SerializedName("img_url")
        public String carouselImg = "";

        @SerializedName("jump_url")
        public String carouselUrl = "";

        @SerializedName("title")
        public String title = "";

        @SerializedName("slideimg_url")
        public String slideImg = "";


        public CarouselContent() {
        }

        /**
         * Must read the four strings in the same order writeToParcel writes them, or the values
         * shift into the wrong fields.
         */
        protected CarouselContent(Parcel in) {
            carouselImg = in.readString();
            carouselUrl = in.readString();
            title = in.readString();
            slideImg = in.readString();
        }

        public static final Creator<CarouselContent> CREATOR = new Creator<CarouselContent>() {
            @Override
            public CarouselContent createFromParcel(Parcel in) {
                return new CarouselContent(in);
            }

            @Override
            public CarouselContent[] newArray(int size) {
                return new CarouselContent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(carouselImg);
            dest.writeString(carouselUrl);
            dest.writeString(title);
            dest.writeString(slideImg);
        }
    }

    /**
     * Four VIP strings keyed by colour name; Gson fills them in parseJsonData and the Parcel code
     * keeps them in the order yellow, blue, purple, red.
     */
    public static class VipInfo implements Parcelable{
        @SerializedName("yellow")
        public String yellow;

        @SerializedName("blue")
        public String blue;

        @SerializedName("purple")
        public String purple;

        @SerializedName("red")
        public String red;

        public VipInfo() {
        }

        /**
         * Same order as writeToParcel below; a missing JSON key yields null here, and null strings
         * parcel and return as null.
         */
        protected VipInfo(Parcel in) {
            yellow = in.readString();
            blue = in.readString();
            purple = in.readString();
            red = in.readString();
        }

        public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel in) {
                return new VipInfo(in);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(yellow);
            dest.writeString(blue);
            dest.writeString(purple);
            dest.writeString(red);

        }
    }




    /**
     * Rebuilds a bean in exactly the order writeToParcel writes it; adding or moving a field on
     * one side without the other shifts every later value.
     */
    protected PersonalListBean(Parcel in) {
        id = in.readLong();
        usernum = in.readString();
        nickname = in.readString();
        headpho = in.readString();
        videourl = in.readString();
        verify = in.readString();
        verify_name = in.readString();
        verify_color = in.readString();
        soundprice = in.readString();
        videoprice = in.readString();
        canvideo = in.readString();
        canvoice = in.readString();
        ischarcharge = in.readString();
        show_call_switch = in.readString();
        first_pay_hint = in.readString();
        hint = in.readString();
        rechargemoney = in.readString();
        rechargemoneydesc = in.readString();
        gopay = in.readString();
        goexchange = in.readString();
        exchangelog = in.readString();
        earnedmoney = in.readString();
        earnedmoneydesc = in.readString();
        helps_url = in.readString();
        pay_or_exchange = in.readString();
        show_char_set = in.readString();
        boxmenujson = in.readString();
        linemenujson = in.readString();
        // writeParcelable stores the class name, so a null vipInfo or carouselInfo is read back as
        // null, and a present one is rebuilt through its own CREATOR.
        vipInfo = in.readParcelable(VipInfo.class.getClassLoader());

        voicehinttext = in.readString();
        videohinttext = in.readString();
        charhinttext = in.readString();
        colorhinttext = in.readString();
        can_set_price = in.readString();
        set_price_link = in.readString();

        carouselInfo = in.readParcelable(CarouselInfo.class.getClassLoader());

        // readList appends into the list it is given, so each list is created first. A null list
        // written by writeList comes back here as an empty list, not null.
        boxmenu=new ArrayList<>();
        in.readList(boxmenu, BoxMenuItem.class.getClassLoader());

        linemenu=new ArrayList<>();
        in.readList(linemenu, LineMenuItem.class.getClassLoader());

        lineone=new ArrayList<>();
        in.readList(lineone, LineMenuItem.class.getClassLoader());

        linetwo=new ArrayList<>();
        in.readList(linetwo, LineMenuItem.class.getClassLoader());

        linethr=new ArrayList<>();
        in.readList(linethr, LineMenuItem.class.getClassLoader());

        linefour = new ArrayList<>();
        in.readList(linefour, LineMenuItem.class.getClassLoader());

        friendNum = in.readString();
        concernNum = in.readString();
        fansNum = in.readString();

        authenticationImg = in.readString();
        authenjumpurl = in.readString();

        topbox=new ArrayList<>();
        in.readList(topbox, BoxMenuItem.class.getClassLoader());

        // Matches the second write of these three counters in writeToParcel; both writes hold the
        // same values, so this read simply repeats the earlier one.
        friendNum = in.readString();
        concernNum = in.readString();
        fansNum = in.readString();
        access = in.readString();

        newprice_hint = in.readString();
        price_set_url = in.readString();

    }

    /**
     * Used by parseJsonData; field initializers run here, giving the "" and "0" defaults that the
     * parse then overwrites key by key.
     */
    public PersonalListBean() {
    }

    /**
     * Android's entry point for rebuilding beans from a Parcel; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<PersonalListBean> CREATOR = new Creator<PersonalListBean>() {
        @Override
        public PersonalListBean createFromParcel(Parcel in) {
            return new PersonalListBean(in);
        }

        @Override
        public PersonalListBean[] newArray(int size) {
            return new PersonalListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout that the protected constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(headpho);
        dest.writeString(videourl);
        dest.writeString(verify);
        dest.writeString(verify_name);
        dest.writeString(verify_color);
        dest.writeString(soundprice);
        dest.writeString(videoprice);
        dest.writeString(canvideo);
        dest.writeString(canvoice);
        dest.writeString(ischarcharge);
        dest.writeString(show_call_switch);
        dest.writeString(first_pay_hint);
        dest.writeString(hint);
        dest.writeString(rechargemoney);
        dest.writeString(rechargemoneydesc);
        dest.writeString(gopay);
        dest.writeString(goexchange);
        dest.writeString(exchangelog);
        dest.writeString(earnedmoney);
        dest.writeString(earnedmoneydesc);
        dest.writeString(helps_url);
        dest.writeString(pay_or_exchange);
        dest.writeString(show_char_set);
        dest.writeString(boxmenujson);
        dest.writeString(linemenujson);
        // Nested Parcelables go in with their class name, so the reader needs no extra flag to
        // tell a null value from a present one.
        dest.writeParcelable(vipInfo, flags);

        dest.writeString(voicehinttext);
        dest.writeString(videohinttext);
        dest.writeString(charhinttext);
        dest.writeString(colorhinttext);
        dest.writeString(can_set_price);
        dest.writeString(set_price_link);

        dest.writeParcelable(carouselInfo,flags);

        // Each menu list goes through writeList, where the Serializable items are written by Java
        // serialization. This makes the Parcel larger than the JSON copies written earlier as
        // boxmenujson and linemenujson.
        dest.writeList(boxmenu);
        dest.writeList(linemenu);
        dest.writeList(lineone);
        dest.writeList(linetwo);
        dest.writeList(linethr);
        dest.writeList(linefour);

        dest.writeString(friendNum);
        dest.writeString(concernNum);
        dest.writeString(fansNum);
        dest.writeString(authenticationImg);
        dest.writeString(authenjumpurl);
        // topbox is written after the authentication fields, which the constructor mirrors by
        // reading it right after authenjumpurl.
        dest.writeList(topbox);

        // The counters are written a second time at this point; the constructor reads them again
        // at the matching position, so both sides must keep this repeat together.
        dest.writeString(friendNum);
        dest.writeString(concernNum);
        dest.writeString(fansNum);
        dest.writeString(access);

        dest.writeString(newprice_hint);
        dest.writeString(price_set_url);
    }
}
