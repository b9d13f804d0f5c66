/*
 * Holds one user's entry in a ranking, mapped from JSON by Gson and parceled field by field.
 * writeToParcel and the Parcel constructor agree on the order, and hide is written before num_str,
 * unlike in LoveRankModel.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RankModel implements Parcelable{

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
	/**
	 * num, num_str and hide have defaults that Gson keeps when their keys are absent, since it
	 * builds through the public no-argument constructor. The other fields stay null.
	 */
	@SerializedName("num")
	public int num = 0;
	@SerializedName("num_str")
	public String num_str = "";
	@SerializedName("hide")
	public int hide = 0;

	public RankModel() {
	}

	protected RankModel(Parcel in) {
		userid = in.readString();
		nickname = in.readString();
		wc = in.readString();
		headpho = in.readString();
		height = in.readString();
		memotext = in.readString();
		age = in.readString();
		num = in.readInt();
		// hide is read before num_str to match writeToParcel, and swapping the order on only one
		// side would read the int out of string data.
		hide = in.readInt();
		num_str = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(nickname);
		dest.writeString(wc);
		dest.writeString(headpho);
		dest.writeString(height);
		dest.writeString(memotext);
		dest.writeString(age);
		dest.writeInt(num);
		dest.writeInt(hide);
		dest.writeString(num_str);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RankModel> CREATOR = new Creator<RankModel>() {
		@Override
		public RankModel createFromParcel(Parcel in) {
			return new RankModel(in);
		}

		@Override
		public RankModel[] newArray(int size) {
			return new RankModel[size];
		}
	};
}
