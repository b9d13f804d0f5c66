/*
 * Holds certification data that Gson maps from the keys named in each @SerializedName. It has
 * image references, a certification flag, three head photo values and watermark settings, all as
 * strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CertificationInfo {
    @SerializedName("front_idcard")
    public String frontIdcard;
    @SerializedName("opposite_idcard")
    public String oppositeIdcard;
    @SerializedName("living_photo")
    public String livingPhoto;
    @SerializedName("is_certified")
    public String is_certified;
    /**
     * Only the three head photo fields default to empty strings. Every other field is null when
     * its key is missing.
     */
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("midleheadpho")
    public String midleheadpho = "";
    @SerializedName("smallheadpho")
    public String smallheadpho = "";
    /**
     * Watermark settings arrive as strings, including ones that look numeric such as angle and
     * transparency. Conversion is left to whatever reads this object.
     */
    @SerializedName("is_watermark")
    public String isWatermark;
    @SerializedName("watermark_between")
    public String watermarkBetween;
    @SerializedName("watermark_content")
    public String watermarkContent;
    @SerializedName("watermark_transparency")
    public String watermarkTransparency;
    @SerializedName("watermark_angle")
    public String watermarkAngle;
    @SerializedName("watermark_textsize")
    public String watermarkTextsize;
    @SerializedName("watermark_color")
    public String watermarkColor;
    @SerializedName("verify")
    public String verify;
}
