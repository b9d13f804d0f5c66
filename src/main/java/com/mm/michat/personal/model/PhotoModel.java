/*
 * Describes one photo entry that Gson parses from JSON and that moves between components as a
 * Parcelable. It also carries picPosition and picWidth, which have no JSON key mapping but still
 * travel through the parcel. writeToParcel and the Parcel constructor use the same order: strings
 * first, then the int array, then the width.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoModel implements Parcelable{
	@SerializedName("id")
	public String id = "";
	/**
	 * evaluationok and evaluationno start as "0", while islocal has no initializer and stays null
	 * unless a value is supplied.
	 */
	@SerializedName("evaluationok")
	public String evaluationok = "0";
	@SerializedName("evaluationno")
	public String evaluationno = "0";
	@SerializedName("islock")
	public String islock = "";
	@SerializedName("lockhint")
	public String lockhint = "";
	@SerializedName("converurl")
	public String converurl = "";
	@SerializedName("url")
	public String url = "";
	@SerializedName("verify")
	public String verify = "";
	@SerializedName("reason")
	public String reason = "";
	@SerializedName("dateline")
	public String dateline = "";
	@SerializedName("unlocktick")
	public String unlocktick = "";
	@SerializedName("iscover")
	public String iscover = "";
	@SerializedName("islocal")
	public String islocal;

	public PhotoModel() {

	}

	/**
	 * Must stay a two-element array, because the reading side fills a new int[2] with readIntArray
	 * and throws when the written length differs, including the case where a null array was
	 * written.
	 */
	public int[] picPosition = new int[2];
	public int picWidth = 0;

	protected PhotoModel(Parcel in) {
		id = in.readString();
		evaluationok = in.readString();
		evaluationno = in.readString();
		islock = in.readString();
		lockhint = in.readString();
		converurl = in.readString();
		url = in.readString();
		verify = in.readString();
		reason = in.readString();
		dateline = in.readString();
		unlocktick = in.readString();
		iscover = in.readString();
		islocal = in.readString();

		// A fresh array is needed here because readIntArray copies into an existing array of
		// matching length rather than allocating one.
		picPosition = new int[2];
		in.readIntArray(picPosition);
		picWidth = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(evaluationok);
		dest.writeString(evaluationno);
		dest.writeString(islock);
		dest.writeString(lockhint);
		dest.writeString(converurl);
		dest.writeString(url);
		dest.writeString(verify);
		dest.writeString(reason);
		dest.writeString(dateline);
		dest.writeString(unlocktick);
		dest.writeString(iscover);
		dest.writeString(islocal);
		dest.writeIntArray(picPosition);
		dest.writeInt(picWidth);
	}

	/**
	 * Returns zero because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
		@Override
		public PhotoModel createFromParcel(Parcel in) {
			return new PhotoModel(in);
		}

		@Override
		public PhotoModel[] newArray(int size) {
			return new PhotoModel[size];
		}
	};
}
