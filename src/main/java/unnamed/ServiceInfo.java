/*
 * Gson model of service contact data, in which the JSON key "kfqq" fills serviceQq.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ServiceInfo {
    @SerializedName("gotourl")
    public String gotourl;
    @SerializedName("kfqq")
    public String serviceQq;
    @SerializedName("message")
    public String message;

}
