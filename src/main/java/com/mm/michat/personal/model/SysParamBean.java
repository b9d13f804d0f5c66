/*
 * Holds the app-wide settings returned by one server response and carries them between Android
 * components as a Parcelable. paseSysPamData is the entry point: it unwraps the raw response text
 * through BaseApiClient.parseResponse and then reads each known key of the data object into a
 * field. Most keys go through Gson, while the menu, bottom-menu, ad and search-label arrays are
 * copied by hand-written loops. The nested static classes are the element types of those fields,
 * and each has its own Parcel constructor and writeToParcel. Every writeToParcel must write fields
 * in exactly the order its matching Parcel constructor reads them, because Parcel data carries no
 * field names.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.personal.entity.Upgrade;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApiClient;
import unnamed.ApiResponse;

/**
 * 后台系统参数
 */
public class SysParamBean implements Parcelable {

    /**
     * Private, so only code in this class sets it. paseSysPamData copies the response's errno here
     * only when the response reports success. A bean built from empty input or from an
     * unsuccessful response therefore keeps 0. It is the first value written to and read from the
     * Parcel.
     */
    @SerializedName("errno")
    private int errno;


    /**
     * Created eagerly so callers always get a ConfigBean with its field defaults, for example
     * sms_num "2" and print_log "N", even when the input is empty or the response has no "config"
     * key. When that key is present, paseSysPamData replaces the whole object with the one Gson
     * builds; it does not merge fields into this instance.
     */
    @SerializedName("config")
    public ConfigBean config = new ConfigBean();

    /**
     * Stays null unless the data object has an "upgrade" object. It is parceled with
     * writeParcelable, so Upgrade must itself implement Parcelable, and reading it back uses
     * Upgrade's class loader.
     */
    @SerializedName("upgrade")
    public Upgrade upgrade;
    /**
     * Null unless the response carries a "defaultmessage" object. Gson maps that object's
     * hi_message and refuse_message arrays into the two string lists.
     */
    @SerializedName("defaultmessage")
    public DefaultmessageInfo defaultmessage;
    /**
     * Filled by Gson from the "nearlist" array. The field is null when the key is absent but an
     * empty list when the key holds [], and callers can tell the two cases apart. Both cases
     * survive a Parcel round trip.
     */
    @SerializedName("nearlist")
    public List<NearlistBean> nearlist;  //旧的 附近/广场tab
    /**
     * Built element by element in paseSysPamData rather than by Gson. Each entry must carry
     * titlename, type, adurl and adheight, or the whole parse returns null.
     */
    @SerializedName("hallmenu")
    public List<MenuBean> hallmenu;     //动态/视频 tab ，上面的 附近和广场
    /**
     * Uses the same hand-written loop and the same four required keys as hallmenu. Only summenu is
     * read for these entries, so second_menu stays null.
     */
    @SerializedName("rankmenu")
    public List<MenuBean> rankmenu; // 排行榜 tab ，上面的 日星榜，周星榜
    /**
     * The JSON key is "shortvideomenu" while the Java name is shortvideolist. Searches for the
     * server key must use the annotation value, which is also the key paseSysPamData looks up.
     */
    @SerializedName("shortvideomenu")
    public List<NearlistBean> shortvideolist; //  广场  tab 。下面的内容列表
    /**
     * The only hand-built menu list whose loop also reads the optional second_menu array of each
     * entry, besides summenu.
     */
    @SerializedName("messagemenu")
    public List<MenuBean> messagemenu; // 消息 tab
    /**
     * The JSON key is "voiceAdapter", with a capital A, and the field name is voiceadapter. The
     * type is the lower-case nested class voiceAdapter, which Gson fills from that object.
     */
    @SerializedName("voiceAdapter")
    public voiceAdapter voiceadapter;
    /**
     * Written with writeStringList and read back with createStringArrayList. A null list is
     * written as a length of -1, so it comes back as null rather than as an empty list.
     */
    @SerializedName("reportlist")
    public List<String> reportlist;
    /**
     * paseSysPamData creates this only when "label" is present, and then it requires both the girl
     * and the boy arrays inside it. If either array is missing, the parse ends with a null result.
     */
    @SerializedName("label")
    public Label label;
    /**
     * Declared as ArrayList rather than List. It is hand-built from "bottom_menulist", and each
     * entry must supply the string keys ico, ico_gray, key and name.
     */
    @SerializedName("bottom_menulist")
    public ArrayList<BottomMenuBean> bottomMenuList;  //底部菜单
    /**
     * Has the same element type as nearlist and shortvideolist, so the three lists share one
     * Parcel format for their entries.
     */
    @SerializedName("livemenu")
    public List<NearlistBean> livemenu; //旧主播列表
    /**
     * NewLiveListBean matches NearlistBean except that it carries show_ad where NearlistBean
     * carries in.
     */
    @SerializedName("new_livemenu")
    public List<NewLiveListBean> new_livemenu; //新主播列表
    /**
     * Hand-built from "home_ad_list". The JSON keys img_url, jump_url, title and slideimg_url are
     * copied into carouselImg, carouselUrl, title and slideImg, and all four keys are required.
     */
    @SerializedName("home_ad_list")
    public List<PersonalListBean.CarouselContent> homeAdContent;
    /**
     * Hand-built from "msg_ad_list" with the same four required keys as homeAdContent.
     * paseSysPamData reads it after trend_ad_list, but in the Parcel it is written before
     * trendAdContent, and only the Parcel order matters for round trips.
     */
    @SerializedName("msg_ad_list")
    public List<PersonalListBean.CarouselContent> msgAdContent;
    /**
     * Hand-built from "trend_ad_list" with the same key-to-field mapping as the other two ad
     * lists.
     */
    @SerializedName("trend_ad_list")
    public List<PersonalListBean.CarouselContent> trendAdContent;

    /**
     * Gson fills this from the "livingmenu" object, which holds two lists with the same entry
     * layout.
     */
    @SerializedName("livingmenu")
    public LiveRankListBean livingmenu;  //主播日星榜，周星榜
    /**
     * This field and the two strings after it start as empty strings, so a bean from empty or
     * unsuccessful input never yields null for them. They are overwritten only when the key is
     * present, and a JSON null there makes the whole parse return null.
     */
    @SerializedName("appid")
    public String appid = "";
    @SerializedName("key")
    public String key = "";
    @SerializedName("zego_init_domain_name")
    public String zego_init_domain_name = "";   //多个域名用分号隔开
    /**
     * Stays 0 when the key is absent. paseSysPamData reads it with getAsInt, so a value that
     * cannot be read as a number throws, and the whole parse returns null.
     */
    @SerializedName("new_ad")
    public int new_ad;  //是否显示广告
    /**
     * Hand-built from "search_label". Each entry must supply the key, name and value strings.
     */
    @SerializedName("search_label")
    public List<SearchLableBean> search_label;
    /**
     * Gson maps the "search_age" object's min and max into a SearchAgeBean, and both stay strings.
     */
    @SerializedName("search_age")
    public SearchAgeBean search_age;
    /**
     * Because an int field starts at 0, a missing "live_list_refresh_time" key has the same effect
     * as the server sending 0.
     */
    @SerializedName("live_list_refresh_time")
    public int live_list_refresh_time ; //定时刷新主播列表  0 为不刷新
    /**
     * This also falls back to 0 when the key is missing, the same way live_list_refresh_time does.
     */
    @SerializedName("live_room_refresh_time")
    public int live_room_refresh_time ; //主播直播间 定时刷新贵宾等级信息  0 为不刷新
    /**
     * Gson builds this list from the "seng_gift_num" array. The annotation value is the JSON key,
     * so it keeps the same spelling as the field.
     */
    @SerializedName("seng_gift_num")
    public List<ChooseGiftCountBean> seng_gift_num;  //赠送礼物时的选择
    /**
     * Reuses MenuBean.SecondMenu as its element type, so these entries and a messagemenu entry's
     * second_menu share one Parcel layout.
     */
    @SerializedName("nearlist_second_menu")
    public List<MenuBean.SecondMenu> nearlist_second_menu;  //广场一级内的 二级分类标题
    /**
     * Gson fills this from "room_menu". Each entry holds only a key and a name.
     */
    @SerializedName("room_menu")
    public List<RoomMenu> room_menu; //  直播间添加可滚动的分类标题

    /**
     * Used by paseSysPamData. Apart from the eagerly created config and the three empty-string
     * fields, every field keeps its Java default of null or 0.
     */
    public SysParamBean() {

    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. Suppose a string is added
     * to writeToParcel after appid but not here. key would then receive that string, the domain
     * string would receive the old key, and every later read would take the wrong value.
     */
    protected SysParamBean(Parcel in) {
        errno = in.readInt();
        // readParcelable is given the nested class's own class loader so that it can resolve app
        // classes. Without it, the read would fall back to the framework loader, which cannot find
        // them.
        config = in.readParcelable(ConfigBean.class.getClassLoader());
        upgrade = in.readParcelable(Upgrade.class.getClassLoader());
        defaultmessage = in.readParcelable(DefaultmessageInfo.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, because it wrote a
        // length of -1. It returns an empty list for a length of 0, so the null-versus-empty
        // distinction set by paseSysPamData is kept.
        nearlist = in.createTypedArrayList(NearlistBean.CREATOR);
        hallmenu = in.createTypedArrayList(MenuBean.CREATOR);
        rankmenu = in.createTypedArrayList(MenuBean.CREATOR);
        shortvideolist = in.createTypedArrayList(NearlistBean.CREATOR);
        messagemenu = in.createTypedArrayList(MenuBean.CREATOR);
        voiceadapter = in.readParcelable(voiceAdapter.class.getClassLoader());
        // reportlist round-trips through the string-list Parcel calls, not through the typed-list
        // calls.
        reportlist = in.createStringArrayList();
        label = in.readParcelable(Label.class.getClassLoader());
        bottomMenuList = in.createTypedArrayList(BottomMenuBean.CREATOR);
        livemenu = in.createTypedArrayList(NearlistBean.CREATOR);
        new_livemenu = in.createTypedArrayList(NewLiveListBean.CREATOR);
        homeAdContent = in.createTypedArrayList(PersonalListBean.CarouselContent.CREATOR);
        msgAdContent = in.createTypedArrayList(PersonalListBean.CarouselContent.CREATOR);
        trendAdContent = in.createTypedArrayList(PersonalListBean.CarouselContent.CREATOR);
        livingmenu = in.readParcelable(LiveRankListBean.class.getClassLoader());
        // readString returns null when null was written. These three strings come back null only
        // if a caller assigned null before writing; otherwise their empty-string defaults are
        // kept.
        appid = in.readString();
        key = in.readString();
        zego_init_domain_name = in.readString();
        // The int fields are written with writeInt, so a 0 read back here cannot be told apart
        // from an absent key.
        new_ad = in.readInt();
        search_label = in.createTypedArrayList(SearchLableBean.CREATOR);
        search_age = in.readParcelable(SearchAgeBean.class.getClassLoader());
        live_list_refresh_time = in.readInt();
        live_room_refresh_time = in.readInt();
        seng_gift_num = in.createTypedArrayList(ChooseGiftCountBean.CREATOR);
        nearlist_second_menu = in.createTypedArrayList(MenuBean.SecondMenu.CREATOR);
        room_menu = in.createTypedArrayList(RoomMenu.CREATOR);
    }

    /**
     * Android finds this public static field by reflection when it rebuilds the object from a
     * Parcel. newArray lets the framework create typed arrays of the right size.
     */
    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel in) {
            return new SysParamBean(in);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };

    /**
     * 解析数据
     */
    public static SysParamBean paseSysPamData(String rstsource) {
        // Gives three kinds of result. Null or empty text and an unsuccessful response both yield
        // this fresh default bean. A successful response yields the filled bean, while any
        // exception yields null. For example, a hallmenu entry that lacks "type" makes get()
        // return null, and getAsString() on it throws NullPointerException. The catch then returns
        // null, and every key parsed before it is thrown away.
        SysParamBean paramBean = new SysParamBean();
        // One Gson instance is shared by every Gson-parsed key in this call.
        Gson gson = new Gson();
        // TextUtils.isEmpty treats null and "" alike, so both skip parsing and fall through to the
        // default bean.
        if (!TextUtils.isEmpty(rstsource)) {
            try {
                // parseResponse runs inside the try, so any exception it raises becomes a null
                // result, the same as a failure in any later step.
                ApiResponse apiResponse = BaseApiClient.parseResponse(rstsource);
                // When the response does not report success, control skips the whole block and
                // reaches the final return. errno is then not recorded and the bean stays at its
                // defaults.
                if (apiResponse.isSuccess()) {
                    paramBean.errno = apiResponse.getErrno();
                    // Every key is guarded with has(), so an absent key leaves its field at the
                    // default. has() is also true for an explicit JSON null, and getAsJsonObject
                    // or getAsJsonArray on that value throws IllegalStateException, which ends the
                    // parse with null.
                    if (apiResponse.getDataObject().has("upgrade")) {
                        JsonObject upgrade = apiResponse.getDataObject().get("upgrade").getAsJsonObject();
                        paramBean.upgrade = gson.fromJson(upgrade, Upgrade.class);
                    }
                    //App配置
                    if (apiResponse.getDataObject().has("config")) {
                        JsonObject configobj = apiResponse.getDataObject().get("config").getAsJsonObject();
                        // Gson builds ConfigBean through its public no-arg constructor, so keys
                        // missing from "config" keep their field initializers. For example, a
                        // config without "print_log" still gives print_log "N".
                        paramBean.config = gson.fromJson(configobj, ConfigBean.class);
                    }
                    if (apiResponse.getDataObject().has("livingmenu")) {
                        JsonObject livingmenuobj = apiResponse.getDataObject().get("livingmenu").getAsJsonObject();
                        // LiveRankListBean's entries declare adheight as an int. A livingmenu
                        // value that Gson cannot turn into an int throws here and makes the whole
                        // result null.
                        paramBean.livingmenu = gson.fromJson(livingmenuobj, LiveRankListBean.class);
                    }
                    if (apiResponse.getDataObject().has("voiceAdapter")) {
                        JsonObject voiceAdapterobj = apiResponse.getDataObject().get("voiceAdapter").getAsJsonObject();
                        paramBean.voiceadapter = gson.fromJson(voiceAdapterobj, voiceAdapter.class);
                    }
                    if (apiResponse.getDataObject().has("nearlist")) {
                        JsonArray nearlistobj = apiResponse.getDataObject().get("nearlist").getAsJsonArray();
                        // The anonymous TypeToken subclass records the full List<NearlistBean>
                        // type, so Gson creates NearlistBean elements. Passing plain List.class
                        // would produce map elements instead.
                        paramBean.nearlist = gson.fromJson(nearlistobj, new TypeToken<List<NearlistBean>>() {
                        }.getType());
                    }
                    if (apiResponse.getDataObject().has("livemenu")) {
                        JsonArray livemenu = apiResponse.getDataObject().get("livemenu").getAsJsonArray();
                        // Uses the same element type and TypeToken pattern as nearlist. Only the
                        // source key differs.
                        paramBean.livemenu = gson.fromJson(livemenu, new TypeToken<List<NearlistBean>>() {
                        }.getType());
                    }

                    if (apiResponse.getDataObject().has("new_livemenu")) {
                        JsonArray new_livemenu = apiResponse.getDataObject().get("new_livemenu").getAsJsonArray();
                        // NewLiveListBean needs its own TypeToken because its element class
                        // differs from livemenu's.
                        paramBean.new_livemenu = gson.fromJson(new_livemenu, new TypeToken<List<NewLiveListBean>>() {
                        }.getType());
                    }

                    // 动态/视频 tab ，上面的 附近和广场
                    if (apiResponse.getDataObject().has("hallmenu")) {
                        // Each array element must be a JSON object, or getAsJsonObject throws. The
                        // four getAsString calls accept numbers and booleans and return their
                        // text, so "adheight": 120 is stored as "120". A missing key makes get()
                        // return null, and the call on it throws.
                        JsonArray hallmenuobj = apiResponse.getDataObject().get("hallmenu").getAsJsonArray();
                        // A new list is created before the loop, so a present but empty array
                        // gives an empty list, not null.
                        paramBean.hallmenu = new ArrayList<>();
                        for (JsonElement jsonElement : hallmenuobj) {
                            MenuBean bean = new MenuBean();
                            bean.titlename = jsonElement.getAsJsonObject().get("titlename").getAsString();
                            bean.type = jsonElement.getAsJsonObject().get("type").getAsString();
                            bean.adurl = jsonElement.getAsJsonObject().get("adurl").getAsString();
                            bean.adheight = jsonElement.getAsJsonObject().get("adheight").getAsString();

                            // summenu is optional, and when it is absent bean.summenu stays null.
                            // This loop never reads second_menu, so hallmenu entries always have a
                            // null second_menu.
                            if(jsonElement.getAsJsonObject().has("summenu")){
                                JsonArray summenuarray = jsonElement.getAsJsonObject().get("summenu").getAsJsonArray();
                                bean.summenu = gson.fromJson(summenuarray, new TypeToken<List<MenuBean.SumMenu>>() {}.getType());
                            }

                            // Entries are appended in array order, so the list keeps the server's
                            // ordering.
                            paramBean.hallmenu.add(bean);
                        }
                    }
                    //排行榜 tab ，上面的 日星榜，周星榜
                    if (apiResponse.getDataObject().has("rankmenu")) {
                        // Uses the same per-entry rules as the hallmenu loop: four required
                        // strings, and summenu as the only optional list.
                        JsonArray rankmenuobj = apiResponse.getDataObject().get("rankmenu").getAsJsonArray();
                        paramBean.rankmenu = new ArrayList<>();
                        for (JsonElement jsonElement : rankmenuobj) {
                            MenuBean bean = new MenuBean();
                            bean.titlename = jsonElement.getAsJsonObject().get("titlename").getAsString();
                            bean.type = jsonElement.getAsJsonObject().get("type").getAsString();
                            bean.adurl = jsonElement.getAsJsonObject().get("adurl").getAsString();
                            bean.adheight = jsonElement.getAsJsonObject().get("adheight").getAsString();

                            // A summenu value present as something other than an array makes
                            // getAsJsonArray throw, which ends the parse with null.
                            if(jsonElement.getAsJsonObject().has("summenu")){
                                JsonArray summenuarray = jsonElement.getAsJsonObject().get("summenu").getAsJsonArray();
                                bean.summenu = gson.fromJson(summenuarray, new TypeToken<List<MenuBean.SumMenu>>() {}.getType());
                            }

                            paramBean.rankmenu.add(bean);
                        }
                    }
                    //广场  tab 。下面的内容列表
                    if (apiResponse.getDataObject().has("shortvideomenu")) {
                        JsonArray shortvideomenu = apiResponse.getDataObject().get("shortvideomenu").getAsJsonArray();
                        // Unlike the three menu loops, this goes straight through Gson, so entries
                        // missing fields do not throw. Those fields simply stay at their defaults.
                        paramBean.shortvideolist = gson.fromJson(shortvideomenu, new TypeToken<List<NearlistBean>>() {
                        }.getType());
                    }
                    //消息tab
                    if (apiResponse.getDataObject().has("messagemenu")) {
                        // messagemenu entries need the same four strings as the other menus.
                        JsonArray messagemenuobj = apiResponse.getDataObject().get("messagemenu").getAsJsonArray();
                        paramBean.messagemenu = new ArrayList<>();
                        for (JsonElement jsonElement : messagemenuobj) {
                            MenuBean bean = new MenuBean();
                            bean.titlename = jsonElement.getAsJsonObject().get("titlename").getAsString();
                            bean.type = jsonElement.getAsJsonObject().get("type").getAsString();
                            bean.adurl = jsonElement.getAsJsonObject().get("adurl").getAsString();
                            bean.adheight = jsonElement.getAsJsonObject().get("adheight").getAsString();

                            // second_menu is read only for messagemenu entries. Gson maps each
                            // element onto SecondMenu's eight string fields.
                            if(jsonElement.getAsJsonObject().has("second_menu")){
                                JsonArray summenuarray = jsonElement.getAsJsonObject().get("second_menu").getAsJsonArray();
                                bean.second_menu = gson.fromJson(summenuarray, new TypeToken<List<MenuBean.SecondMenu>>() {}.getType());
                            }

                            // The inner variable name is reused from the block above, but each
                            // block declares its own, so the two arrays stay separate.
                            if(jsonElement.getAsJsonObject().has("summenu")){
                                JsonArray summenuarray = jsonElement.getAsJsonObject().get("summenu").getAsJsonArray();
                                bean.summenu = gson.fromJson(summenuarray, new TypeToken<List<MenuBean.SumMenu>>() {}.getType());
                            }

                            paramBean.messagemenu.add(bean);
                        }
                    }
                    // Gson handles this object directly, so missing inner lists just stay null.
                    if (apiResponse.getDataObject().has("defaultmessage")) {
                        JsonObject defaultmessageobj = apiResponse.getDataObject().get("defaultmessage").getAsJsonObject();
                        paramBean.defaultmessage = gson.fromJson(defaultmessageobj, DefaultmessageInfo.class);
                    }
                    // Gson turns the array into a List<String>. Elements that are numbers come
                    // back as their text.
                    if (apiResponse.getDataObject().has("reportlist")) {
                        JsonArray reportlistobj = apiResponse.getDataObject().get("reportlist").getAsJsonArray();
                        paramBean.reportlist = gson.fromJson(reportlistobj, new TypeToken<List<String>>() {
                        }.getType());
                    }
                    // get("girl") or get("boy") returns null when the key is missing, and the
                    // getAsJsonArray call on it throws. Both arrays are therefore required once
                    // "label" is present.
                    if (apiResponse.getDataObject().has("label")) {
                        JsonObject labelobj = apiResponse.getDataObject().get("label").getAsJsonObject();
                        JsonArray girljson = labelobj.get("girl").getAsJsonArray();
                        JsonArray boyjson = labelobj.get("boy").getAsJsonArray();

                        // Label is built by hand here, and Gson is used only for its two string
                        // lists.
                        paramBean.label = new Label();
                        paramBean.label.girl = gson.fromJson(girljson, new TypeToken<List<String>>() {
                        }.getType());
                        paramBean.label.boy = gson.fromJson(boyjson, new TypeToken<List<String>>() {
                        }.getType());
                    }

                    //底部菜单栏
                    if (apiResponse.getDataObject().has("bottom_menulist")) {
                        // Each bottom menu entry is copied by hand with four required string keys.
                        // Any missing key ends the parse with null.
                        JsonArray bottomArray = apiResponse.getDataObject().get("bottom_menulist").getAsJsonArray();
                        paramBean.bottomMenuList = new ArrayList<>();
                        for (JsonElement jsonElement : bottomArray) {
                            BottomMenuBean bean = new BottomMenuBean();
                            bean.ico = jsonElement.getAsJsonObject().get("ico").getAsString();
                            bean.ico_gray = jsonElement.getAsJsonObject().get("ico_gray").getAsString();
                            bean.key = jsonElement.getAsJsonObject().get("key").getAsString();
                            bean.name = jsonElement.getAsJsonObject().get("name").getAsString();
                            paramBean.bottomMenuList.add(bean);
                        }
                    }

                    //首页轮播广告
                    if (apiResponse.getDataObject().has("home_ad_list")) {
                        // The JSON keys do not match the Java field names, so this loop maps them
                        // explicitly: img_url to carouselImg, jump_url to carouselUrl, and
                        // slideimg_url to slideImg.
                        JsonArray home_ad_list = apiResponse.getDataObject().get("home_ad_list").getAsJsonArray();
                        paramBean.homeAdContent = new ArrayList<>();
                        for (JsonElement jsonElement : home_ad_list) {
                            PersonalListBean.CarouselContent bean = new PersonalListBean.CarouselContent();
                            bean.carouselImg = jsonElement.getAsJsonObject().get("img_url").getAsString();
                            bean.carouselUrl = jsonElement.getAsJsonObject().get("jump_url").getAsString();
                            bean.title = jsonElement.getAsJsonObject().get("title").getAsString();
                            bean.slideImg = jsonElement.getAsJsonObject().get("slideimg_url").getAsString();

                            paramBean.homeAdContent.add(bean);
                        }
                    }

                    //动态轮播广告
                    if (apiResponse.getDataObject().has("trend_ad_list")) {
                        // Uses the same four required keys and the same mapping as home_ad_list.
                        JsonArray trend_ad_list = apiResponse.getDataObject().get("trend_ad_list").getAsJsonArray();
                        paramBean.trendAdContent = new ArrayList<>();
                        for (JsonElement jsonElement : trend_ad_list) {
                            PersonalListBean.CarouselContent bean = new PersonalListBean.CarouselContent();
                            bean.carouselImg = jsonElement.getAsJsonObject().get("img_url").getAsString();
                            bean.carouselUrl = jsonElement.getAsJsonObject().get("jump_url").getAsString();
                            bean.title = jsonElement.getAsJsonObject().get("title").getAsString();
                            bean.slideImg = jsonElement.getAsJsonObject().get("slideimg_url").getAsString();

                            paramBean.trendAdContent.add(bean);
                        }

                    }
                    //消息界面轮播广告
                    if (apiResponse.getDataObject().has("msg_ad_list")) {
                        // Uses the same mapping again. Each of the three ad lists gets its own new
                        // ArrayList.
                        JsonArray msg_ad_list = apiResponse.getDataObject().get("msg_ad_list").getAsJsonArray();
                        paramBean.msgAdContent = new ArrayList<>();
                        for (JsonElement jsonElement : msg_ad_list) {
                            PersonalListBean.CarouselContent bean = new PersonalListBean.CarouselContent();
                            bean.carouselImg = jsonElement.getAsJsonObject().get("img_url").getAsString();
                            bean.carouselUrl = jsonElement.getAsJsonObject().get("jump_url").getAsString();
                            bean.title = jsonElement.getAsJsonObject().get("title").getAsString();
                            bean.slideImg = jsonElement.getAsJsonObject().get("slideimg_url").getAsString();

                            paramBean.msgAdContent.add(bean);
                        }

                    }

                    if (apiResponse.getDataObject().has("appid")) {
                        // getAsString on a JSON null throws UnsupportedOperationException, so
                        // "appid": null makes the whole result null, not an empty string.
                        String appid = apiResponse.getDataObject().get("appid").getAsString();
                        paramBean.appid = appid;
                    }
                    if (apiResponse.getDataObject().has("key")) {
                        String key = apiResponse.getDataObject().get("key").getAsString();
                        paramBean.key = key;
                    }

                    if (apiResponse.getDataObject().has("zego_init_domain_name")) {
                        // The string is stored exactly as received, and nothing here splits or
                        // checks it.
                        String zegodomain = apiResponse.getDataObject().get("zego_init_domain_name").getAsString();
                        paramBean.zego_init_domain_name = zegodomain;
                    }

                    if (apiResponse.getDataObject().has("new_ad")) {
                        // getAsInt accepts a number or a numeric string, so "1" and 1 both give 1.
                        // A value such as "yes" throws NumberFormatException and the parse returns
                        // null.
                        int new_ad = apiResponse.getDataObject().get("new_ad").getAsInt();
                        paramBean.new_ad = new_ad;
                    }

                    if (apiResponse.getDataObject().has("live_list_refresh_time")) {
                        // A present value replaces the default 0, and negative numbers are stored
                        // as they are.
                        int live_list_refresh_time = apiResponse.getDataObject().get("live_list_refresh_time").getAsInt();
                        paramBean.live_list_refresh_time = live_list_refresh_time;
                    }

                    if (apiResponse.getDataObject().has("live_room_refresh_time")) {
                        int live_room_refresh_time = apiResponse.getDataObject().get("live_room_refresh_time").getAsInt();
                        paramBean.live_room_refresh_time = live_room_refresh_time;
                    }

                    if (apiResponse.getDataObject().has("search_label")) {
                        // search_label entries are hand-copied, and each needs key, name and
                        // value.
                        JsonArray search_label = apiResponse.getDataObject().get("search_label").getAsJsonArray();
                        paramBean.search_label = new ArrayList<>();
                        for (JsonElement jsonElement : search_label) {
                            SearchLableBean bean = new SearchLableBean();
                            bean.key = jsonElement.getAsJsonObject().get("key").getAsString();
                            bean.name = jsonElement.getAsJsonObject().get("name").getAsString();
                            bean.value = jsonElement.getAsJsonObject().get("value").getAsString();

                            paramBean.search_label.add(bean);
                        }
                    }

                    if (apiResponse.getDataObject().has("search_age")) {
                        JsonObject search_age = apiResponse.getDataObject().get("search_age").getAsJsonObject();
                        // SearchAgeBean keeps min and max as strings, so a numeric value such as
                        // 18 is stored as "18".
                        paramBean.search_age = gson.fromJson(search_age, SearchAgeBean.class);
                    }

                    if (apiResponse.getDataObject().has("seng_gift_num")) {
                        JsonArray seng_gift_num = apiResponse.getDataObject().get("seng_gift_num").getAsJsonArray();
                        // Gson maps each element's gift_count, gift_mean and type into
                        // ChooseGiftCountBean.
                        paramBean.seng_gift_num = gson.fromJson(seng_gift_num, new TypeToken<List<ChooseGiftCountBean>>() {
                        }.getType());
                    }

                    if (apiResponse.getDataObject().has("nearlist_second_menu")) {
                        JsonArray nearlist_second_menu = apiResponse.getDataObject().get("nearlist_second_menu").getAsJsonArray();
                        // The same SecondMenu class serves here and in messagemenu's second_menu.
                        paramBean.nearlist_second_menu = gson.fromJson(nearlist_second_menu, new TypeToken<List<MenuBean.SecondMenu>>() {
                        }.getType());
                    }

                    if (apiResponse.getDataObject().has("room_menu")) {
                        JsonArray room_menu = apiResponse.getDataObject().get("room_menu").getAsJsonArray();
                        // This is the last key read. Reaching the return below means every present
                        // key parsed without an exception.
                        paramBean.room_menu = gson.fromJson(room_menu, new TypeToken<List<RoomMenu>>() {}.getType());
                    }

                    // This return is reached only on success. Every other exit either returns the
                    // untouched default bean or returns null.
                    return paramBean;
                }
            } catch (Exception e) {
                // Any failure throws away the partly filled bean. Callers must handle null here,
                // even though empty input returns a non-null default.
                return null;
            }

        }

        // Reached for null or empty input and for an unsuccessful response. In both cases no key
        // has been read.
        return paramBean;

    }

    @Override
    public int describeContents() {
        // 0 states that none of the written values is a file descriptor. Every Parcelable in this
        // file returns the same value.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the Parcel format and must match the Parcel constructor line for
        // line.
        dest.writeInt(errno);
        // writeParcelable writes the class name before the contents, which is why the reading side
        // needs a class loader. flags is passed through to the nested writes.
        dest.writeParcelable(config, flags);
        dest.writeParcelable(upgrade, flags);
        dest.writeParcelable(defaultmessage, flags);
        // writeTypedList writes -1 for a null list and otherwise the size followed by each
        // element's writeToParcel.
        dest.writeTypedList(nearlist);
        dest.writeTypedList(hallmenu);
        dest.writeTypedList(rankmenu);
        dest.writeTypedList(shortvideolist);
        dest.writeTypedList(messagemenu);
        dest.writeParcelable(voiceadapter, flags);
        dest.writeStringList(reportlist);
        dest.writeParcelable(label, flags);
        dest.writeTypedList(bottomMenuList);
        dest.writeTypedList(livemenu);
        dest.writeTypedList(new_livemenu);
        dest.writeTypedList(homeAdContent);
        dest.writeTypedList(msgAdContent);
        dest.writeTypedList(trendAdContent);
        dest.writeParcelable(livingmenu, flags);
        // Strings are written as they are, and null is kept.
        dest.writeString(appid);
        dest.writeString(key);
        dest.writeString(zego_init_domain_name);
        dest.writeInt(new_ad);
        dest.writeTypedList(search_label);
        dest.writeParcelable(search_age, flags);
        dest.writeInt(live_list_refresh_time);
        dest.writeInt(live_room_refresh_time);
        dest.writeTypedList(seng_gift_num);
        dest.writeTypedList(nearlist_second_menu);
        dest.writeTypedList(room_menu);
    }

    /**
     * Entry type of hallmenu, rankmenu and messagemenu. paseSysPamData fills its four strings by
     * hand and uses Gson only for the nested summenu and second_menu lists. The annotations matter
     * wherever Gson maps a MenuBean directly.
     */
    public static class MenuBean implements Parcelable {
        @SerializedName("titlename")
        public String titlename;
        @SerializedName("type")
        public String type;
        @SerializedName("adurl")
        public String adurl;
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("summenu")
        public List<SumMenu> summenu;  //原生和H5之外的 集合
        @SerializedName("second_menu")
        public List<SecondMenu> second_menu;

        /**
         * Used by the hand-written loops, and it leaves both nested lists null.
         */
        public MenuBean() {

        }


        /**
         * The write order is titlename, adurl, adheight, type, which is not the declaration order.
         * The Parcel constructor below reads the same order, and the two must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(titlename);
            dest.writeString(adurl);
            dest.writeString(adheight);
            dest.writeString(type);
            // Either nested list may be null, and writeTypedList records that so it comes back
            // null.
            dest.writeTypedList(summenu);
            dest.writeTypedList(second_menu);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * These reads mirror writeToParcel above. Reading type before adurl, for example, would
         * swap those two values.
         */
        protected MenuBean(Parcel in) {
            titlename = in.readString();
            adurl = in.readString();
            adheight = in.readString();
            type = in.readString();
            summenu = in.createTypedArrayList(SumMenu.CREATOR);
            second_menu = in.createTypedArrayList(SecondMenu.CREATOR);
        }

        /**
         * The enclosing class's Parcel constructor uses this when it calls createTypedArrayList on
         * the menu lists.
         */
        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel in) {
                return new MenuBean(in);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };

        /**
         * Built by Gson from a menu entry's summenu array. The three strings are parceled in
         * declaration order.
         */
        public static class SumMenu implements Parcelable {
            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public String type;
            @SerializedName("icon")
            public String icon;

            public SumMenu() {

            }

            /**
             * Reads name, type and icon in the order writeToParcel writes them.
             */
            protected SumMenu(Parcel in) {
                name = in.readString();
                type = in.readString();
                icon = in.readString();
            }

            public static final Creator<SumMenu> CREATOR = new Creator<SumMenu>() {
                @Override
                public SumMenu createFromParcel(Parcel in) {
                    return new SumMenu(in);
                }

                @Override
                public SumMenu[] newArray(int size) {
                    return new SumMenu[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the Parcel format for SumMenu entries inside MenuBean's typed
                // list.
                dest.writeString(name);
                dest.writeString(type);
                dest.writeString(icon);
            }
        }

        // 顶部菜单栏的二级菜单
        public static class SecondMenu implements Parcelable {
            /**
             * Used both as MenuBean.second_menu entries and as the top-level nearlist_second_menu
             * list. All eight fields are strings, including color, so any parsing of the color is
             * done elsewhere.
             */
            @SerializedName("title")
            public String title;
            @SerializedName("tip")
            public String tip;
            @SerializedName("icon")
            public String icon;
            @SerializedName("key")
            public String key;
            @SerializedName("color")
            public String color;
            @SerializedName("temp")
            public String temp;
            @SerializedName("right_name")
            public String right_name;
            @SerializedName("right_url")
            public String right_url;

            /**
             * Gson uses this no-arg constructor, so fields missing from the JSON stay null.
             */
            public SecondMenu() {

            }

            /**
             * The eight reads follow the declaration order, which is also the order writeToParcel
             * uses.
             */
            protected SecondMenu(Parcel in) {
                title = in.readString();
                tip = in.readString();
                icon = in.readString();
                key = in.readString();
                color = in.readString();
                temp = in.readString();
                right_name = in.readString();
                right_url = in.readString();
            }

            public static final Creator<SecondMenu> CREATOR = new Creator<SecondMenu>() {
                @Override
                public SecondMenu createFromParcel(Parcel in) {
                    return new SecondMenu(in);
                }

                @Override
                public SecondMenu[] newArray(int size) {
                    return new SecondMenu[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order matches the Parcel constructor above.
                dest.writeString(title);
                dest.writeString(tip);
                dest.writeString(icon);
                dest.writeString(key);
                dest.writeString(color);
                dest.writeString(temp);
                dest.writeString(right_name);
                dest.writeString(right_url);
            }
        }
    }


    /**
     * Gson fills this from the "livingmenu" object. The two lists have identical entry layouts but
     * separate classes.
     */
    public static class LiveRankListBean implements Parcelable {
        @SerializedName("anchor_ranklist")
        public List<AuchorListBean> anchor_ranklist;
        @SerializedName("user_ranklist")
        public List<UserRankListBean> user_ranklist;

        /**
         * Gson uses this constructor, so a missing list stays null.
         */
        public LiveRankListBean() {

        }

        /**
         * anchor_ranklist is read before user_ranklist, in the same order writeToParcel writes
         * them.
         */
        protected LiveRankListBean(Parcel in) {
            anchor_ranklist = in.createTypedArrayList(AuchorListBean.CREATOR);
            user_ranklist = in.createTypedArrayList(UserRankListBean.CREATOR);
        }

        public static final Creator<LiveRankListBean> CREATOR = new Creator<LiveRankListBean>() {
            @Override
            public LiveRankListBean createFromParcel(Parcel in) {
                return new LiveRankListBean(in);
            }

            @Override
            public LiveRankListBean[] newArray(int size) {
                return new LiveRankListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null list is written as -1 and read back as null.
            dest.writeTypedList(anchor_ranklist);
            dest.writeTypedList(user_ranklist);
        }


        /**
         * Unlike MenuBean and NearlistBean, adheight here is an int. Gson must therefore find a
         * value it can turn into an int, and a missing key leaves 0.
         */
        public static class AuchorListBean implements Parcelable {
            @SerializedName("mainadurl")
            public String mainadurl;
            @SerializedName("adheight")
            public int adheight;
            @SerializedName("title")
            public String title;
            @SerializedName("key")
            public String key;
            @SerializedName("type")
            public String type;

            public AuchorListBean() {

            }

            /**
             * The int is read between two strings, so the order in writeToParcel must be kept
             * exactly.
             */
            protected AuchorListBean(Parcel in) {
                mainadurl = in.readString();
                adheight = in.readInt();
                title = in.readString();
                key = in.readString();
                type = in.readString();
            }

            public static final Creator<AuchorListBean> CREATOR = new Creator<AuchorListBean>() {
                @Override
                public AuchorListBean createFromParcel(Parcel in) {
                    return new AuchorListBean(in);
                }

                @Override
                public AuchorListBean[] newArray(int size) {
                    return new AuchorListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fields are written in declaration order.
                dest.writeString(mainadurl);
                dest.writeInt(adheight);
                dest.writeString(title);
                dest.writeString(key);
                dest.writeString(type);
            }
        }

        /**
         * Has the same fields and Parcel layout as AuchorListBean, kept as a separate class for
         * the user list.
         */
        public static class UserRankListBean implements Parcelable {
            @SerializedName("mainadurl")
            public String mainadurl;
            @SerializedName("adheight")
            public int adheight;
            @SerializedName("title")
            public String title;
            @SerializedName("key")
            public String key;
            @SerializedName("type")
            public String type;

            public UserRankListBean() {

            }

            /**
             * Reads in the same order as AuchorListBean's Parcel constructor.
             */
            protected UserRankListBean(Parcel in) {
                mainadurl = in.readString();
                adheight = in.readInt();
                title = in.readString();
                key = in.readString();
                type = in.readString();
            }

            public static final Creator<UserRankListBean> CREATOR = new Creator<UserRankListBean>() {
                @Override
                public UserRankListBean createFromParcel(Parcel in) {
                    return new UserRankListBean(in);
                }

                @Override
                public UserRankListBean[] newArray(int size) {
                    return new UserRankListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order matches the Parcel constructor above.
                dest.writeString(mainadurl);
                dest.writeInt(adheight);
                dest.writeString(title);
                dest.writeString(key);
                dest.writeString(type);
            }
        }
    }

    /**
     * The lower-case class name matches the field voiceadapter. Gson fills the four ints from the
     * "voiceAdapter" object, and missing keys stay 0.
     */
    public static class voiceAdapter implements Parcelable {
        @SerializedName("v3")
        public int v3;  //广场  声音
        @SerializedName("v4")
        public int v4;  //广场 视频
        @SerializedName("v11")
        public int v11;  //广场 消息视频
        @SerializedName("v12")
        public int v12;  //广场 消息声音

        public voiceAdapter() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four ints are written in declaration order.
            dest.writeInt(v3);
            dest.writeInt(v4);
            dest.writeInt(v11);
            dest.writeInt(v12);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected voiceAdapter(Parcel in) {
            // Reads the ints in the same order they were written.
            v3 = in.readInt();
            v4 = in.readInt();
            v11 = in.readInt();
            v12 = in.readInt();
        }

        public static final Creator<voiceAdapter> CREATOR = new Creator<voiceAdapter>() {
            @Override
            public voiceAdapter createFromParcel(Parcel in) {
                return new voiceAdapter(in);
            }

            @Override
            public voiceAdapter[] newArray(int size) {
                return new voiceAdapter[size];
            }
        };
    }


    /**
     * min and max are kept as strings with no numeric check here. Values such as "18" and "60"
     * stay text, and callers parse them.
     */
    public static class SearchAgeBean implements Parcelable {

        @SerializedName("min")
        public String min;
        @SerializedName("max")
        public String max;


        public SearchAgeBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // min is written first and max second.
            dest.writeString(min);
            dest.writeString(max);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected SearchAgeBean(Parcel in) {
            // Reads min and then max, matching the writes.
            min = in.readString();
            max = in.readString();
        }

        public static final Creator<SearchAgeBean> CREATOR = new Creator<SearchAgeBean>() {
            @Override
            public SearchAgeBean createFromParcel(Parcel in) {
                return new SearchAgeBean(in);
            }

            @Override
            public SearchAgeBean[] newArray(int size) {
                return new SearchAgeBean[size];
            }
        };
    }


    /**
     * Filled by two paths. The top-level search_label list is hand-built with all three keys
     * required, while ConfigBean's search_area, search_certificate and search_vip lists are built
     * by Gson, where missing keys stay null.
     */
    public static class SearchLableBean implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;


        public SearchLableBean() {

        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three strings are written in declaration order.
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected SearchLableBean(Parcel in) {
            // Reads the strings in the order they were written.
            key = in.readString();
            name = in.readString();
            value = in.readString();
        }

        public static final Creator<SearchLableBean> CREATOR = new Creator<SearchLableBean>() {
            @Override
            public SearchLableBean createFromParcel(Parcel in) {
                return new SearchLableBean(in);
            }

            @Override
            public SearchLableBean[] newArray(int size) {
                return new SearchLableBean[size];
            }
        };
    }

    /**
     * paseSysPamData builds this by hand from the "label" object, after checking that both arrays
     * exist.
     */
    public static class Label implements Parcelable {
        @SerializedName("girl")
        public List<String> girl;
        @SerializedName("boy")
        public List<String> boy;

        public Label() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // girl is written before boy, and a null list is kept as null.
            dest.writeStringList(girl);
            dest.writeStringList(boy);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected Label(Parcel in) {
            // Reads girl first and then boy, the same order as the writes.
            girl = in.createStringArrayList();
            boy = in.createStringArrayList();
        }

        public static final Creator<Label> CREATOR = new Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel in) {
                return new Label(in);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };
    }

    /**
     * Entry type for nearlist, shortvideolist and livemenu. adheight is a string here.
     */
    public static class NearlistBean implements Parcelable {

        @SerializedName("key")
        public String key;
        @SerializedName("mainadurl")
        public String mainadurl;
        @SerializedName("title")
        public String title;
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("url")
        public String url;
        @SerializedName("type")
        public String type;
        /**
         * The field is named in, the same as the Parcel constructor's parameter.
         */
        @SerializedName("in")
        public int in;

        public NearlistBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is key, title, mainadurl, which differs from the declaration order
            // where mainadurl comes before title. The Parcel constructor follows this write order.
            dest.writeString(key);
            dest.writeString(title);
            dest.writeString(mainadurl);
            dest.writeString(adheight);
            dest.writeString(url);
            dest.writeString(type);
            dest.writeInt(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the fields in the write order above.
         */
        protected NearlistBean(Parcel in) {
            key = in.readString();
            title = in.readString();
            mainadurl = in.readString();
            adheight = in.readString();
            url = in.readString();
            type = in.readString();
            // this. is needed because the parameter in hides the field. Without it, the line would
            // try to assign an int to the Parcel parameter and would not compile.
            this.in = in.readInt();
        }

        public static final Creator<NearlistBean> CREATOR = new Creator<NearlistBean>() {
            @Override
            public NearlistBean createFromParcel(Parcel in) {
                return new NearlistBean(in);
            }

            @Override
            public NearlistBean[] newArray(int size) {
                return new NearlistBean[size];
            }
        };
    }

    /**
     * Entry type for new_livemenu, laid out like NearlistBean but with show_ad last.
     */
    public static class NewLiveListBean implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("mainadurl")
        public String mainadurl;
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("url")
        public String url;
        @SerializedName("type")
        public String type;
        /**
         * Gson fills this from "show_ad", and it stays 0 when the key is absent.
         */
        @SerializedName("show_ad")
        public int show_ad;

        public NewLiveListBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order follows the field declarations.
            dest.writeString(key);
            dest.writeString(title);
            dest.writeString(mainadurl);
            dest.writeString(adheight);
            dest.writeString(url);
            dest.writeString(type);
            dest.writeInt(show_ad);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected NewLiveListBean(Parcel in) {
            // Reads in the same order writeToParcel writes.
            key = in.readString();
            title = in.readString();
            mainadurl = in.readString();
            adheight = in.readString();
            url = in.readString();
            type = in.readString();
            show_ad = in.readInt();
        }

        public static final Creator<NewLiveListBean> CREATOR = new Creator<NewLiveListBean>() {
            @Override
            public NewLiveListBean createFromParcel(Parcel in) {
                return new NewLiveListBean(in);
            }

            @Override
            public NewLiveListBean[] newArray(int size) {
                return new NewLiveListBean[size];
            }
        };
    }

    /**
     * Entry type of seng_gift_num. gift_count is a string, so it is not checked as a number here.
     */
    public static class ChooseGiftCountBean implements Parcelable {
        @SerializedName("gift_count")
        public String gift_count;
        @SerializedName("gift_mean")
        public String gift_mean;
        @SerializedName("type")
        public String type;

        public ChooseGiftCountBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three strings are written in declaration order.
            dest.writeString(gift_count);
            dest.writeString(gift_mean);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected ChooseGiftCountBean(Parcel in) {
            // Reads the strings in the order they were written.
            gift_count = in.readString();
            gift_mean = in.readString();
            type = in.readString();
        }

        public static final Creator<ChooseGiftCountBean> CREATOR = new Creator<ChooseGiftCountBean>() {
            @Override
            public ChooseGiftCountBean createFromParcel(Parcel in) {
                return new ChooseGiftCountBean(in);
            }

            @Override
            public ChooseGiftCountBean[] newArray(int size) {
                return new ChooseGiftCountBean[size];
            }
        };
    }
    /**
     * Entry type of room_menu, built by Gson from objects that carry key and name.
     */
    public static class RoomMenu implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("name")
        public String name;

        public RoomMenu() {

        }

        protected RoomMenu(Parcel in) {
            // key is read before name, matching writeToParcel.
            key = in.readString();
            name = in.readString();
        }

        public static final Creator<RoomMenu> CREATOR = new Creator<RoomMenu>() {
            @Override
            public RoomMenu createFromParcel(Parcel in) {
                return new RoomMenu(in);
            }

            @Override
            public RoomMenu[] newArray(int size) {
                return new RoomMenu[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is key, then name.
            dest.writeString(key);
            dest.writeString(name);
        }
    }
    /**
     * Gson fills this from the "defaultmessage" object. Both fields are string lists.
     */
    public static class DefaultmessageInfo implements Parcelable {
        @SerializedName("hi_message")
        public List<String> hi_message;
        @SerializedName("refuse_message")
        public List<String> refuse_message;


        public DefaultmessageInfo() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // hi_message is written first. Null lists are kept as null.
            dest.writeStringList(hi_message);
            dest.writeStringList(refuse_message);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected DefaultmessageInfo(Parcel in) {
            // Reads hi_message first and then refuse_message, mirroring the writes.
            hi_message = in.createStringArrayList();
            refuse_message = in.createStringArrayList();
        }

        public static final Creator<DefaultmessageInfo> CREATOR = new Creator<DefaultmessageInfo>() {
            @Override
            public DefaultmessageInfo createFromParcel(Parcel in) {
                return new DefaultmessageInfo(in);
            }

            @Override
            public DefaultmessageInfo[] newArray(int size) {
                return new DefaultmessageInfo[size];
            }
        };
    }

    /**
     * Gson builds this from the "config" object. Many fields have non-null initializers that
     * survive when their keys are missing. The Parcel order is independent of the declaration
     * order and is defined only by writeToParcel and the Parcel constructor.
     */
    public static class ConfigBean implements Parcelable {

        /**
         * No initializer, so this stays null when the key is missing. It is the first value in the
         * Parcel.
         */
        @SerializedName("protocol_url")
        public String protocol_url;

        /**
         * These app ids and secrets are plain strings and are parceled like every other field.
         */
        @SerializedName("qq_appid")
        public String qq_appid;
        @SerializedName("qq_appsecret")
        public String qq_appsecret;

        @SerializedName("wx_appid")
        public String wx_appid;
        @SerializedName("wx_appsecret")
        public String wx_appsecret;
        //提现配置
        @SerializedName("wx_payappid")
        public String wx_tixianappid;
        /**
         * The JSON keys wx_payappid and wx_payappsecret are stored in fields named wx_tixianappid
         * and wx_tixianappsecret. Searches must use the annotation value.
         */
        @SerializedName("wx_payappsecret")
        public String wx_tixianappsecret;

        //总人脸对比结果相似度
        @SerializedName("face_compare_value")
        public String face_compare_value;
        //对比结果相似度的差数
        @SerializedName("face_compare_dif")
        public String face_compare_dif = "";
        //app是否审核中
        @SerializedName("isappcheck")
        public String isappcheck = "";
        //是否开启青少年模式
        @SerializedName("is_young_mode")
        public String is_young_mode = "";
        //对比类型
        @SerializedName("wxx_fc")
        public String wxx_fc = "";
        /**
         * showGuard uses the same camel-case name for both the JSON key and the field. Its default
         * is an empty string.
         */
        @SerializedName("showGuard")
        public String showGuard = "";
        /**
         * photo_price is kept as a string, so it is not parsed as a number here.
         */
        @SerializedName("photo_price")
        public String photo_price = "";
        //附近功能判断用户是否需要实名认证
        @SerializedName("showLocation")
        public String showLocation = "";
        /**
         * The Java names iList and dList differ from the JSON keys i_list and d_list. Neither has
         * an initializer, and they are parceled right after print_log.
         */
        @SerializedName("i_list")
        public String iList;
        @SerializedName("d_list")
        public String dList;
        @SerializedName("prefix_list")
        public String prefix_list;
        //是否显示直播间协议
        @SerializedName("show_live_protocol")
        public String show_live_protocol;

        /**
         * The four strings below default to empty and are parceled as a group after showLocation.
         */
        @SerializedName("new_my_menu")
        public String new_my_menu = "";

        @SerializedName("ranking_help")
        public String ranking_help = "";

        @SerializedName("trends_help")
        public String trends_help = "";

        @SerializedName("pay_help")
        public String pay_help = "";

        /**
         * systemUser, systemBill and billUrl are parceled together after pay_help.
         */
        @SerializedName("systemUser")
        public String systemUser = "";
        @SerializedName("systemBill")
        public String systemBill = "";
        @SerializedName("billUrl")
        public String billUrl = "";


        /**
         * Unlike most of its neighbours, this has no initializer, so a missing key leaves null
         * rather than an empty string.
         */
        @SerializedName("is_open_live")
        public String is_open_live;

        /**
         * The JSON key is the camel-case cmccBindMobile, while the Java field uses snake case.
         */
        @SerializedName("cmccBindMobile")
        public String cmcc_bindmobile;

        //客服未接来电提示语
        @SerializedName("miss_call_tips")
        public String miss_call_tips;

        //客服未接来电点击聊天的消息
        @SerializedName("miss_call_url")
        public String miss_call_url;
        //友盟key
        @SerializedName("umappkey")
        public String umappkey;
        //推送渠道 MiposPush 小米 HuaweiPush 华为 MeizuPush 魅族
        @SerializedName("pushchannel")
        public String pushchannel = "";
        /**
         * pushappid and pushappkey default to empty strings and are parceled right after
         * pushchannel.
         */
        @SerializedName("pushappid")
        public String pushappid = "";
        @SerializedName("pushappkey")
        public String pushappkey = "";

        /**
         * This and the video-chat strings below default to empty and are parceled in declaration
         * order.
         */
        @SerializedName("upload_callvoice")
        public String upload_callvoice = "";
        //双人视频开关
        @SerializedName("show_video_chat")
        public String show_video_chat = "";
        //双人视频规则开关
        @SerializedName("show_video_rule")
        public String show_video_rule = "";
        //双人视频扣费多少/分钟
        @SerializedName("video_chat_fee")
        public String video_chat_fee = "";
        //双人视频免费时长
        @SerializedName("free_video_chat")
        public String free_video_chat = "";
        //双人视频免费时长大于1分钟显示内容
        @SerializedName("help_text")
        public String help_text = "";
        //双人视频扣费钻石名称
        @SerializedName("goldName")
        public String goldName = "";
        //双人视频聊天页面提示
        @SerializedName("video_chat_tips")
        public String video_chat_tips = "";

        //双人视频收费
        @SerializedName("video_chat_new_tips")
        public List<VideoTipsBean> videoTipsBeanList = new ArrayList<>();

        //双人视频介绍
        @SerializedName("video_chat_introduce")
        public String video_chat_introduce = "";
        //首页底部菜单默认下标筛选 3
        @SerializedName("default_bottom_select")
        public String default_bottom_select = "";
        //是否输出信息
        @SerializedName("print_log")
        public String print_log = "N";
        //隐私协议弹窗提示
        @SerializedName("protocol_privacy_alert")
        public String protocolPrivacyAlert = "";

        //隐私政策的html地址用于webview跳转
        @SerializedName("privacy_policy_url")
        public String privacy_policy_url = "";

        /**
         * These three initializers apply only when Gson finds no matching key. The Parcel
         * constructor then replaces them with whatever was written.
         */
        @SerializedName("sms_num")
        public String sms_num = "2"; //1 为谷歌短信 2为阿里云短信
        @SerializedName("sms_type")
        public String sms_type = "0";   //0为验证码 1 语音
        /**
         * Stored as a string, so a comparison against a value must compare text, such as "1".
         */
        @SerializedName("is_mobilelogin")
        public String is_mobilelogin = "1"; //0为关闭运营商登录 1 判断移动运营商  2判断全部运营商

        //快捷回复
        @SerializedName("quick_reply")
        public QuickReply quick_reply;

        /**
         * These three protocol and report strings default to empty and are parceled together after
         * quick_reply.
         */
        @SerializedName("matchmaker_protocol")
        public String matchmaker_protocol = "";
        @SerializedName("anchor_protocol")
        public String anchor_protocol = "";
        @SerializedName("report_url")
        public String report_url = "";

        /**
         * The three search lists start as empty lists. Gson replaces them when the keys are
         * present, and they are the last three values in the Parcel.
         */
        @SerializedName("search_area")
        public List<SearchLableBean> search_area = new ArrayList<>();
        @SerializedName("search_certificate")
        public List<SearchLableBean> search_certificate = new ArrayList<>();
        @SerializedName("search_vip")
        public List<SearchLableBean> search_vip = new ArrayList<>();

        /**
         * The five label-name strings default to empty and are parceled just before effectsUrl.
         */
        @SerializedName("search_age_name")
        public String search_age_name = "";
        @SerializedName("search_label_name")
        public String search_label_name = "";
        @SerializedName("search_area_name")
        public String search_area_name = "";
        @SerializedName("search_certificate_name")
        public String search_certificate_name = "";
        @SerializedName("search_vip_name")
        public String search_vip_name = "";

        /**
         * effectsUrl is the last string written, before the three typed lists.
         */
        @SerializedName("effectsUrl")
        public String effectsUrl = "";

        /**
         * Gson calls this, so the field initializers above run before any JSON value is applied.
         */
        public ConfigBean() {
        }

        /**
         * Fully qualified names are used here, but this is the same nested ConfigBean.
         */
        public static final Creator<SysParamBean.ConfigBean> CREATOR = new Creator<SysParamBean.ConfigBean>() {
            @Override
            public SysParamBean.ConfigBean createFromParcel(Parcel in) {
                return new SysParamBean.ConfigBean(in);
            }

            @Override
            public SysParamBean.ConfigBean[] newArray(int size) {
                return new SysParamBean.ConfigBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order, not the declaration order, is the Parcel format. For example, isappcheck
            // is written second even though it is declared much later, and the Parcel constructor
            // must read it second as well.
            dest.writeString(protocol_url);
            dest.writeString(isappcheck);
            dest.writeString(is_young_mode);
            dest.writeString(qq_appid);
            dest.writeString(qq_appsecret);
            dest.writeString(wx_appid);
            dest.writeString(wx_appsecret);
            dest.writeString(wx_tixianappid);
            dest.writeString(wx_tixianappsecret);

            dest.writeString(face_compare_value);
            dest.writeString(face_compare_dif);
            dest.writeString(wxx_fc);
            dest.writeString(showGuard);
            dest.writeString(photo_price);
            dest.writeString(showLocation);

            dest.writeString(new_my_menu);
            dest.writeString(ranking_help);
            dest.writeString(trends_help);
            dest.writeString(pay_help);

            dest.writeString(systemUser);
            dest.writeString(systemBill);
            dest.writeString(billUrl);

            dest.writeString(upload_callvoice);
            dest.writeString(show_video_chat);
            dest.writeString(show_video_rule);
            dest.writeString(video_chat_fee);
            dest.writeString(free_video_chat);
            dest.writeString(help_text);
            dest.writeString(goldName);
            dest.writeString(video_chat_tips);
            dest.writeString(video_chat_introduce);
            dest.writeString(default_bottom_select);
            // The tips list sits between default_bottom_select and print_log, and the reader must
            // take it from the same position.
            dest.writeTypedList(videoTipsBeanList);

            dest.writeString(print_log);

            dest.writeString(iList);
            dest.writeString(dList);

            dest.writeString(prefix_list);
            dest.writeString(show_live_protocol);


            //直播相关
            dest.writeString(is_open_live);
            dest.writeString(cmcc_bindmobile);
            dest.writeString(miss_call_tips);
            dest.writeString(miss_call_url);

            //友盟key
            dest.writeString(umappkey);

            //推送 华为 小米 魅族
            dest.writeString(pushchannel);
            dest.writeString(pushappid);
            dest.writeString(pushappkey);
            dest.writeString(protocolPrivacyAlert);
            dest.writeString(privacy_policy_url);
            dest.writeString(sms_num);
            dest.writeString(sms_type);
            dest.writeString(is_mobilelogin);
            // quick_reply is written with its class name, and the reader passes QuickReply's class
            // loader.
            dest.writeParcelable(quick_reply, flags);

            dest.writeString(matchmaker_protocol);
            dest.writeString(anchor_protocol);
            dest.writeString(report_url);

            dest.writeString(search_age_name);
            dest.writeString(search_label_name);
            dest.writeString(search_area_name);
            dest.writeString(search_certificate_name);
            dest.writeString(search_vip_name);

            dest.writeString(effectsUrl);

            // The three search lists close the Parcel. A value appended later must also be read
            // after them.
            dest.writeTypedList(search_area);
            dest.writeTypedList(search_certificate);
            dest.writeTypedList(search_vip);
        }


        /**
         * Field initializers run before this body, and every one of them is then overwritten by
         * the value read from the Parcel.
         */
        protected ConfigBean(Parcel in) {
            protocol_url = in.readString();
            isappcheck = in.readString();
            is_young_mode = in.readString();
            qq_appid = in.readString();
            qq_appsecret = in.readString();
            wx_appid = in.readString();
            wx_appsecret = in.readString();
            wx_tixianappid = in.readString();
            wx_tixianappsecret = in.readString();

            face_compare_value = in.readString();
            face_compare_dif = in.readString();
            wxx_fc = in.readString();
            showGuard = in.readString();
            photo_price = in.readString();
            showLocation = in.readString();

            new_my_menu = in.readString();
            ranking_help = in.readString();
            trends_help = in.readString();
            pay_help = in.readString();

            systemUser = in.readString();
            systemBill = in.readString();
            billUrl = in.readString();

            upload_callvoice = in.readString();
            show_video_chat = in.readString();
            show_video_rule = in.readString();
            video_chat_fee = in.readString();
            free_video_chat = in.readString();
            help_text = in.readString();
            goldName = in.readString();
            video_chat_tips = in.readString();
            video_chat_introduce = in.readString();
            default_bottom_select = in.readString();
            // Uses VideoTipsBean.CREATOR, so each entry is rebuilt with its own Parcel
            // constructor.
            videoTipsBeanList = in.createTypedArrayList(VideoTipsBean.CREATOR);

            print_log = in.readString();

            iList = in.readString();
            dList = in.readString();

            prefix_list = in.readString();
            show_live_protocol = in.readString();


            //直播相关
            is_open_live = in.readString();
            cmcc_bindmobile = in.readString();
            miss_call_tips = in.readString();
            miss_call_url = in.readString();
            //友盟key
            umappkey = in.readString();
            pushchannel = in.readString();
            pushappid = in.readString();
            pushappkey = in.readString();

            protocolPrivacyAlert = in.readString();
            privacy_policy_url = in.readString();
            sms_num = in.readString();
            sms_type = in.readString();
            is_mobilelogin = in.readString();
            // Returns null if a null quick_reply was written.
            quick_reply = in.readParcelable(QuickReply.class.getClassLoader());

            matchmaker_protocol = in.readString();
            anchor_protocol = in.readString();
            report_url = in.readString();

            search_age_name = in.readString();
            search_label_name = in.readString();
            search_area_name = in.readString();
            search_certificate_name = in.readString();
            search_vip_name = in.readString();

            effectsUrl = in.readString();

            // These reads mirror the three typed lists written last in writeToParcel.
            search_area = in.createTypedArrayList(SearchLableBean.CREATOR);
            search_certificate = in.createTypedArrayList(SearchLableBean.CREATOR);
            search_vip = in.createTypedArrayList(SearchLableBean.CREATOR);
        }
    }

    /**
     * ConfigBean.quick_reply holds this. The fields are private with accessors, and apart from the
     * implicit constructor the only one shown takes a Parcel.
     */
    public static class QuickReply implements Parcelable {
        @SerializedName("top")
        private List<String> top;

        @SerializedName("content")
        private List<String> content;

        /**
         * Returns the stored list itself, so changes a caller makes to it are visible through this
         * object.
         */
        public List<String> getTop() {
            return top;
        }

        public void setTop(List<String> top) {
            this.top = top;
        }

        /**
         * Returns the stored content list itself, not a copy.
         */
        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        protected QuickReply(Parcel in) {
            // top is read before content, matching writeToParcel.
            top = in.createStringArrayList();
            content = in.createStringArrayList();
        }

        public static final Creator<QuickReply> CREATOR = new Creator<QuickReply>() {
            @Override
            public QuickReply createFromParcel(Parcel in) {
                return new QuickReply(in);
            }

            @Override
            public QuickReply[] newArray(int size) {
                return new QuickReply[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // top is written first, and null lists are kept as null.
            dest.writeStringList(top);
            dest.writeStringList(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Entry type of ConfigBean.videoTipsBeanList, which Gson fills from "video_chat_new_tips".
     */
    public static class VideoTipsBean implements Parcelable {
        @SerializedName("text")
        public String text;

        @SerializedName("color")
        public String color;

        /**
         * size is the only int among the four fields, and it stays 0 when absent.
         */
        @SerializedName("size")
        public int size;

        @SerializedName("bold")
        public String bold;

        public VideoTipsBean() {
        }

        protected VideoTipsBean(Parcel in) {
            // Reads text, color, size and bold in the same order writeToParcel writes them.
            text = in.readString();
            color = in.readString();
            size = in.readInt();
            bold = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int is written between two strings, so the Parcel constructor must read it in
            // that position.
            dest.writeString(text);
            dest.writeString(color);
            dest.writeInt(size);
            dest.writeString(bold);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * ConfigBean's Parcel constructor uses this when it calls createTypedArrayList on the tips
         * list.
         */
        public static final Creator<VideoTipsBean> CREATOR = new Creator<VideoTipsBean>() {
            @Override
            public VideoTipsBean createFromParcel(Parcel in) {
                return new VideoTipsBean(in);
            }

            @Override
            public VideoTipsBean[] newArray(int size) {
                return new VideoTipsBean[size];
            }
        };
    }
}
