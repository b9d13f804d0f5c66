/*
 * Gson-mapped media record holding a URL, a thumbnail URL and a talent id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TalentMedia {

    @SerializedName("url")
    public String url;

    @SerializedName("thumburl")
    public String thumburl;

    @SerializedName("talent_id")
    public String talentId;
}
