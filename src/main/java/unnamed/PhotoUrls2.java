/*
 * Gson-mapped set of photo URLs at several sizes plus an update status. updateStatus has a
 * non-null initial value, which stays when its key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PhotoUrls2 {

    @SerializedName("smallurl")
    public String smallUrl;

    @SerializedName("midleurl")
    public String midleUrl;

    @SerializedName("thumburl")
    public String thumburl;

    @SerializedName("url") //原始 url
    public String url;

    @SerializedName("update_status")
    public String updateStatus="";
}
