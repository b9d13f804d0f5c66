/*
 * Gson-mapped payment parameters, each stored under its JSON key. Every field is a string except
 * timestamp, which is an int, so a missing timestamp key leaves it at 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class WxPayInfo {

    @SerializedName("appid")
    public String appid;

    @SerializedName("data")
    public String data;

    @SerializedName("noncestr")
    public String noncestr;

    @SerializedName("packagevalue")
    public String packagevalue;

    @SerializedName("partnerid")
    public String partnerid;

    @SerializedName("paymode")
    public String paymode;

    @SerializedName("prepayid")
    public String prepayid;

    @SerializedName("sign")
    public String sign;

    @SerializedName("timestamp")
    public int timestamp;
}
