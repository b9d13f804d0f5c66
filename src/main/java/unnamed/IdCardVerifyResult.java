/*
 * Holds a JSON result mapped by Gson through the SerializedName keys. Each field takes the value
 * of its key, and a key absent from the JSON leaves its field at the default of 0 or null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class IdCardVerifyResult {

    @SerializedName("code")
    public int code;

    @SerializedName("msg_status_tip")
    public String msgStatusTip;

    @SerializedName("msg")
    public String msg;

    @SerializedName("opposite_idcard")
    public String oppositeIdcard;

    @SerializedName("front_idcard")
    public String frontIdcard;

    @SerializedName("httpstr")
    public String httpStr;

    @SerializedName("authen_num")
    public String authenNum;

    @SerializedName("reason")
    public String reason;

    /**
     * Keeps the underscore of its JSON key, unlike the camel-case fields above.
     */
    @SerializedName("jump_url")
    public String jump_url;
}
