/*
 * Holds the user's account, device, login and profile data; Gson maps it from JSON keys, DBFlow's
 * BaseModel supplies its storage methods, and it moves between Android components as a Parcelable.
 * writeToParcel writes every field in one fixed sequence, and the protected Parcel constructor,
 * called through CREATOR, reads them back in the identical sequence, including the nested
 * LivePrivilegeData, the cover list and the marriage image list. The two sequences form the parcel
 * format: inserting, removing or reordering a field on only one side shifts every later read and
 * fills fields with the wrong values or makes reading fail. Most String fields default to "",
 * while canvideo, canvoice and canxxoo default to "1" and married to "0".
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class PersonalInfo extends BaseModel implements Parcelable {

	/**
	 * Nested privilege block that may be null; writeParcelable and readParcelable carry a null
	 * through as null.
	 */
	@SerializedName("level_info")
	public LivePrivilegeData level_info;

    public long id;
	@SerializedName("udid")
    public String udid;
	@SerializedName("sex")
	public String sex;
	@SerializedName("imei")
	public String imei;
	@SerializedName("mac")
	public String mac;
	@SerializedName("imsi")
	public String imsi;
	@SerializedName("pwd")
	public String pwd;
	@SerializedName("invite_num")
	public String invite_num;
	@SerializedName("code")
	public String code;
	/**
	 * Read from the JSON key "t", not "phone", and serializing this object with Gson writes it
	 * back under "t".
	 */
	@SerializedName("t")
    public String phone;
	@SerializedName("zone")
    public String zone;
	@SerializedName("token")
	public String token;
	@SerializedName("openid")
	public String openid;
	@SerializedName("userLoginMode")
    public String userLoginMode;
    @SerializedName("adolescentModel")
    public String adolescentModel;
	@SerializedName("shanyanOneKeyInfo")
	public String shanyanOneKeyInfo;
    @SerializedName("haveuserinfo")
    public String haveuserinfo;

	/**
	 * From here on most fields default to "". Gson uses the public no-argument constructor, so
	 * keys absent from the JSON leave "" instead of null.
	 */
	@SerializedName("userid")
	public String userid = "";
	@SerializedName("usersig")
	public String usersig = "";
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("birthday")
    public String birthday = "";
	@SerializedName("memotext")
	public String memoText = "";
	@SerializedName("memosound")
	public String memoSound = "";
	@SerializedName("age")
	public String age = "";
	@SerializedName("area")
	public String area = "";
	@SerializedName("interest")
	public String interest = "";
	@SerializedName("work")
	public String work = "";
	@SerializedName("height")
	public String height = "";
	@SerializedName("wc")
	public String wc = "";
	@SerializedName("headpho")
	public String headpho = "";
	@SerializedName("midleheadpho")
	public String midleheadpho = "";
	@SerializedName("smallheadpho")
	public String smallheadpho = "";
	@SerializedName("videourl")
	public String videourl = "";
	@SerializedName("verify")
	public String verify = "";
	@SerializedName("checkheadpho")
	public String checkHeadpho = "";
	@SerializedName("checkvideourl")
	public String checkvideourl = "";
	/**
	 * canvideo, canvoice and canxxoo start as "1" and married as "0", so a response that omits
	 * them yields those values; for example, a JSON without "canvoice" gives canvoice equal to
	 * "1".
	 */
	@SerializedName("canvideo")
	public String canvideo = "1";
	@SerializedName("canvoice")
	public String canvoice = "1";
	@SerializedName("canxxoo")
	public String canxxoo = "1";
	@SerializedName("married")
	public String married = "0";
	@SerializedName("videoprice")
	public String videoprice = "";
	@SerializedName("soundprice")
	public String soundprice = "";
	@SerializedName("assess")
	public String assess = "";
	@SerializedName("plutevalue")
	public String plutevalue = "";
	@SerializedName("charmvalue")
	public String charmvalue = "";
	@SerializedName("minsoundprice")
	public String minsoundprice = "";
	@SerializedName("maxsoundprice")
	public String maxsoundprice = "";
	@SerializedName("minvideoprice")
	public String minvideoprice = "";
	@SerializedName("maxvideoprice")
	public String maxvideoprice = "";
	@SerializedName("pricedesc")
	public String pricedesc = "";
	@SerializedName("memomemotime")
	public String memomemotime = "";
	@SerializedName("rechargemoney")
	public String rechargemoney = "";
	@SerializedName("rechargemoneydesc")
	public String rechargemoneydesc = "";
	@SerializedName("earnedmoney")
	public String earnedmoney = "";
	@SerializedName("earnedmoneydesc")
	public String earnedmoneydesc = "";
	@SerializedName("bind_qq_nickname")
	public String bind_qq_nickname = "";
	@SerializedName("bind_wx_nickname")
	public String bind_wx_nickname = "";
	@SerializedName("label")
	public String label = "";
	@SerializedName("likelabel")
	public String likelabel = "";
	@SerializedName("is_certified")
	public String is_certified = "";
	@SerializedName("bind_phonenumber")
	public String bind_phonenumber = "";
	@SerializedName("live_resolution")
	public String live_resolution = "";
	@SerializedName("coverprompt")
	public String coverprompt = "";

    /**
     * The element type comes from SelfCoverlInfo.CoverPho. The list is parceled as a typed list,
     * so each element is rebuilt through CoverPho.CREATOR.
     */
    @SerializedName("cover_list")
    public List<SelfCoverlInfo.CoverPho> coverList;

    /**
     * Gson needs a number or numeric string under this key, and the default 0 applies when the key
     * is absent.
     */
    @SerializedName("show_reverse_call")
    public int show_reverse_call = 0;

	@SerializedName("umappkey")
	public String umappkey;

	@SerializedName("anchor_type")
	public String anchor_type;

	/**
	 * Marriage-profile answers, carried from one publish step to the next through the parcel.
	 * update_marriage is 1 when an existing profile is edited and 0 for a first publish.
	 */
	@SerializedName("introduce")
	public String introduce = "";
	@SerializedName("requirement")
	public String requirement = "";
	@SerializedName("marry_time")
	public String marry_time = "";
	@SerializedName("marital_status")
	public String marital_status = "";
	@SerializedName("education")
	public String education = "";
	@SerializedName("income")
	public String income = "";
	@SerializedName("have_house")
	public String have_house = "";
	@SerializedName("have_car")
	public String have_car = "";
	@SerializedName("hometown")
	public String hometown = "";
	@SerializedName("reg_age")
	public String reg_age = "";
	@SerializedName("reg_height")
	public String reg_height = "";
	@SerializedName("reg_area")
	public String reg_area = "";
	@SerializedName("reg_education")
	public String reg_education = "";
	@SerializedName("reg_income")
	public String reg_income = "";
	@SerializedName("reg_house")
	public String reg_house = "";
	@SerializedName("reg_car")
	public String reg_car = "";
	/**
	 * Has no initializer, so it is 0 unless the JSON or the parcel supplies a value.
	 */
	@SerializedName("update_marriage")
	public int update_marriage;
	/**
	 * Has no default and stays null until set; writeStringList and createStringArrayList preserve
	 * both null and element order across the parcel.
	 */
	@SerializedName("marriage_img")
	public List<String> marriage_img;

    public PersonalInfo() {
    }

    /**
     * Fills only headpho, nickname and memoText. Every other field keeps its declared default, id
     * stays 0, and the lists and level_info stay null.
     */
    public PersonalInfo(String headpho, String nickname, String memoText) {
        this.headpho = headpho;
        this.nickname = nickname;
        this.memoText = memoText;
    }

    /**
     * Each read must line up with the matching write in writeToParcel. Initializers run before
     * this body, so their defaults are replaced by whatever was written, null included.
     */
    protected PersonalInfo(Parcel in) {
        udid = in.readString();
        sex = in.readString();
        imei = in.readString();
        mac = in.readString();
        imsi = in.readString();
        pwd = in.readString();
        invite_num = in.readString();
        code = in.readString();
        phone = in.readString();
        zone = in.readString();
        token = in.readString();
        openid = in.readString();
        userLoginMode = in.readString();
        adolescentModel = in.readString();
        shanyanOneKeyInfo = in.readString();
        haveuserinfo = in.readString();
        // id is the only long in the stream, and reading it with any other width would shift every
        // later field.
        id = in.readLong();
        userid = in.readString();
        usersig = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        birthday = in.readString();
        memoText = in.readString();
        memoSound = in.readString();
        age = in.readString();
        area = in.readString();
        interest = in.readString();
        work = in.readString();
        height = in.readString();
        wc = in.readString();
        headpho = in.readString();
        midleheadpho = in.readString();
        smallheadpho = in.readString();
        videourl = in.readString();
        verify = in.readString();
        checkHeadpho = in.readString();
        checkvideourl = in.readString();
        canvideo = in.readString();
        canvoice = in.readString();
        canxxoo = in.readString();
        married = in.readString();
        videoprice = in.readString();
        soundprice = in.readString();
        assess = in.readString();
        plutevalue = in.readString();
        charmvalue = in.readString();
        minsoundprice = in.readString();
        maxsoundprice = in.readString();
        minvideoprice = in.readString();
        maxvideoprice = in.readString();
        pricedesc = in.readString();
        memomemotime = in.readString();
        rechargemoney = in.readString();
        rechargemoneydesc = in.readString();
        earnedmoney = in.readString();
        earnedmoneydesc = in.readString();
        bind_qq_nickname = in.readString();
        bind_wx_nickname = in.readString();
        label = in.readString();
        likelabel = in.readString();
        is_certified = in.readString();
        bind_phonenumber = in.readString();
        live_resolution = in.readString();
        // Returns null when a null list was written; otherwise it returns a new ArrayList whose
        // elements are built by CoverPho.CREATOR.
        coverList = in.createTypedArrayList(SelfCoverlInfo.CoverPho.CREATOR);
        coverprompt = in.readString();
		umappkey = in.readString();
		// The class loader of LivePrivilegeData lets the parcel resolve the class name written by
		// writeParcelable, and a null written there reads back as null.
		level_info = in.readParcelable(LivePrivilegeData.class.getClassLoader());
        show_reverse_call = in.readInt();
        anchor_type = in.readString();
        introduce = in.readString();
        requirement = in.readString();
        marry_time = in.readString();
        marital_status = in.readString();
        education = in.readString();
        income = in.readString();
        have_house = in.readString();
        have_car = in.readString();
        hometown = in.readString();
        reg_age = in.readString();
        reg_height = in.readString();
        reg_area = in.readString();
        reg_education = in.readString();
        reg_income = in.readString();
        reg_house = in.readString();
        reg_car = in.readString();
        // update_marriage and marriage_img close the stream, matching the last two writes.
        update_marriage = in.readInt();
        marriage_img = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray backs reads of
     * typed arrays.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };

    /**
     * Returns zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order below is the parcel format that the Parcel constructor reads, so new fields
     * go at the end of both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(udid);
        dest.writeString(sex);
        dest.writeString(imei);
        dest.writeString(mac);
        dest.writeString(imsi);
        dest.writeString(pwd);
        dest.writeString(invite_num);
        dest.writeString(code);
        dest.writeString(phone);
        dest.writeString(zone);
        dest.writeString(token);
        dest.writeString(openid);
        dest.writeString(userLoginMode);
        dest.writeString(adolescentModel);
        dest.writeString(shanyanOneKeyInfo);
        dest.writeString(haveuserinfo);
        dest.writeLong(id);
        dest.writeString(userid);
        dest.writeString(usersig);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(birthday);
        dest.writeString(memoText);
        dest.writeString(memoSound);
        dest.writeString(age);
        dest.writeString(area);
        dest.writeString(interest);
        dest.writeString(work);
        dest.writeString(height);
        dest.writeString(wc);
        dest.writeString(headpho);
        dest.writeString(midleheadpho);
        dest.writeString(smallheadpho);
        dest.writeString(videourl);
        dest.writeString(verify);
        dest.writeString(checkHeadpho);
        dest.writeString(checkvideourl);
        dest.writeString(canvideo);
        dest.writeString(canvoice);
        dest.writeString(canxxoo);
        dest.writeString(married);
        dest.writeString(videoprice);
        dest.writeString(soundprice);
        dest.writeString(assess);
        dest.writeString(plutevalue);
        dest.writeString(charmvalue);
        dest.writeString(minsoundprice);
        dest.writeString(maxsoundprice);
        dest.writeString(minvideoprice);
        dest.writeString(maxvideoprice);
        dest.writeString(pricedesc);
        dest.writeString(memomemotime);
        dest.writeString(rechargemoney);
        dest.writeString(rechargemoneydesc);
        dest.writeString(earnedmoney);
        dest.writeString(earnedmoneydesc);
        dest.writeString(bind_qq_nickname);
        dest.writeString(bind_wx_nickname);
        dest.writeString(label);
        dest.writeString(likelabel);
        dest.writeString(is_certified);
        dest.writeString(bind_phonenumber);
        dest.writeString(live_resolution);
        // Writes a length followed by each CoverPho, or a null marker that createTypedArrayList
        // turns back into null.
        dest.writeTypedList(coverList);
        dest.writeString(coverprompt);
		dest.writeString(umappkey);
		// Writes the class name and then the object's own fields, so the reader needs a class
		// loader that can see LivePrivilegeData; flags are passed through unchanged.
		dest.writeParcelable(level_info, flags);
		dest.writeInt(show_reverse_call);
		dest.writeString(anchor_type);
        dest.writeString(introduce);
        dest.writeString(requirement);
        dest.writeString(marry_time);
        dest.writeString(marital_status);
        dest.writeString(education);
        dest.writeString(income);
        dest.writeString(have_house);
        dest.writeString(have_car);
        dest.writeString(hometown);
        dest.writeString(reg_age);
        dest.writeString(reg_height);
        dest.writeString(reg_area);
        dest.writeString(reg_education);
        dest.writeString(reg_income);
        dest.writeString(reg_house);
        dest.writeString(reg_car);
        dest.writeInt(update_marriage);
        dest.writeStringList(marriage_img);
    }

	/**
	 * Level and privilege details nested under level_info, parceled as a self-contained block of
	 * thirteen strings that are written and read in the same order.
	 */
	public static class LivePrivilegeData implements Parcelable {

		@SerializedName("lid")
		public String lid = "";
		@SerializedName("level")
		public String level = "";
		@SerializedName("friends_num")
		public String friends_num = "";
		@SerializedName("privilege")
		public String privilege = "";
		@SerializedName("describe")
		public String describe = "";
		@SerializedName("mounts")
		public String mounts = "";
		@SerializedName("bullet_screen_type")
		public String bullet_screen_type = "";
		@SerializedName("welcome_type")
		public String welcome_type = "";
		@SerializedName("credithigher")
		public String credithigher = "";
		@SerializedName("creditlower")
		public String creditlower = "";
		@SerializedName("exp")
		public String exp = "";
		@SerializedName("exp_per")
		public String exp_per = "";
		@SerializedName("img")
		public String img = "";

		/**
		 * This is the only constructor, and it takes a Parcel. Gson looks for a no-argument
		 * constructor, finds none, and allocates instances without running any constructor or
		 * field initializer, so keys missing from the JSON leave those fields null.
		 */
		protected LivePrivilegeData(Parcel in) {
			lid = in.readString();
			level = in.readString();
			friends_num = in.readString();
			privilege = in.readString();
			describe = in.readString();
			mounts = in.readString();
			bullet_screen_type = in.readString();
			welcome_type = in.readString();
			credithigher = in.readString();
			creditlower = in.readString();
			exp = in.readString();
			exp_per = in.readString();
			img = in.readString();
		}

		public static final Creator<LivePrivilegeData> CREATOR = new Creator<LivePrivilegeData>() {
			@Override
			public LivePrivilegeData createFromParcel(Parcel in) {
				return new LivePrivilegeData(in);
			}

			@Override
			public LivePrivilegeData[] newArray(int size) {
				return new LivePrivilegeData[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The order here must stay identical to the constructor's reads, from lid first to img
		 * last.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(lid);
			dest.writeString(level);
			dest.writeString(friends_num);
			dest.writeString(privilege);
			dest.writeString(describe);
			dest.writeString(mounts);
			dest.writeString(bullet_screen_type);
			dest.writeString(welcome_type);
			dest.writeString(credithigher);
			dest.writeString(creditlower);
			dest.writeString(exp);
			dest.writeString(exp_per);
			dest.writeString(img);
		}
	}

}
