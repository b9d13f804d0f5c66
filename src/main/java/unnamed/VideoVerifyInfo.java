/*
 * Gson-mapped settings with min and max times, a code, and video and image URLs; a missing integer
 * key leaves 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class VideoVerifyInfo {

    @SerializedName("max_time")
    public int maxTime;

    @SerializedName("min_time")
    public int minTime;

    @SerializedName("v_code")
    public String vCode;

    @SerializedName("video_url")
    public String video_url;

    @SerializedName("img_url")
    public String img_url;
}
