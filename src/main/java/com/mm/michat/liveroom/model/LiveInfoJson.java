/*
 * Gson target for a small live-room JSON object; get_prize and look_num default to "0", end_time
 * to 0.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

/**
 直播间类型Json字符串解析
 */
public class LiveInfoJson {
    @SerializedName("get_prize")
    public String get_prize = "0";

    @SerializedName("end_time")
    public long end_time;

    @SerializedName("location_area")             //本场收入金额
    public String look_num = "0";
}
