/*
 * Holds one entry of a ranking list that pairs a user with a from_ user. Gson fills it from JSON
 * through the key mappings, and Android passes it between components as a Parcelable.
 * writeToParcel emits the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order, so the two sequences must always change
 * together.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoveRankModel implements Parcelable {

	@SerializedName("userid")
	public String userid;
	@SerializedName("nickname")
	public String nickname;
	@SerializedName("wc")
	public String wc;
	@SerializedName("headpho")
	public String headpho;
	@SerializedName("height")
	public String height;
	@SerializedName("memotext")
	public String memotext;
	@SerializedName("age")
	public String age;
	@SerializedName("from_userid")
	public String from_userid;
	@SerializedName("from_nickname")
	public String from_nickname;
	@SerializedName("from_wc")
	public String from_wc;
	@SerializedName("from_headpho")
	public String from_headpho;
	@SerializedName("from_height")
	public String from_height;
	@SerializedName("from_memotext")
	public String from_memotext;
	@SerializedName("from_age")
	public String from_age;
	/**
	 * num is an int, so Gson needs a number or a numeric string under "num", unlike the String
	 * fields that take any text.
	 */
	@SerializedName("num")
	public int num;
	@SerializedName("friendtitle")
	public String friendtitle;
	/**
	 * num_str and hide start as "" and 0. Gson builds through the public no-argument constructor,
	 * so these defaults stay when the JSON lacks the keys.
	 */
	@SerializedName("num_str")
	public String num_str = "";
	@SerializedName("hide")
	public int hide = 0;

	public LoveRankModel() {

	}

	/**
	 * Field initializers run first and every field is then overwritten from the parcel, so a value
	 * written as null comes back null even where the field declares a default.
	 */
	protected LoveRankModel(Parcel in) {
		userid = in.readString();
		nickname = in.readString();
		wc = in.readString();
		headpho = in.readString();
		height = in.readString();
		memotext = in.readString();
		age = in.readString();
		from_userid = in.readString();
		from_nickname = in.readString();
		from_wc = in.readString();
		from_headpho = in.readString();
		from_height = in.readString();
		from_memotext = in.readString();
		from_age = in.readString();
		friendtitle = in.readString();
		// num_str and hide follow num, matching the write order.
		num = in.readInt();
		num_str = in.readString();
		hide = in.readInt();
	}

	/**
	 * All strings are written first, with friendtitle last, followed by num, num_str and hide. A
	 * new field should be appended at the end of both this method and the constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(nickname);
		dest.writeString(wc);
		dest.writeString(headpho);
		dest.writeString(height);
		dest.writeString(memotext);
		dest.writeString(age);
		dest.writeString(from_userid);
		dest.writeString(from_nickname);
		dest.writeString(from_wc);
		dest.writeString(from_headpho);
		dest.writeString(from_height);
		dest.writeString(from_memotext);
		dest.writeString(from_age);
		dest.writeString(friendtitle);
		dest.writeInt(num);
		dest.writeString(num_str);
		dest.writeInt(hide);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoveRankModel> CREATOR = new Creator<LoveRankModel>() {
		@Override
		public LoveRankModel createFromParcel(Parcel in) {
			return new LoveRankModel(in);
		}

		@Override
		public LoveRankModel[] newArray(int size) {
			return new LoveRankModel[size];
		}
	};
}
