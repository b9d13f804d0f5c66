/*
 * Holds the anchor settings reply as Gson maps it. Each field takes the JSON key named in its
 * @SerializedName, and many keys differ from their field names, so a field can be renamed without
 * changing parsing, but editing an annotation string changes which key is read. The top level
 * carries profile, price and switch values as strings, three lists of nested items and a carousel
 * object. Flags and prices stay text, not numbers or booleans, and any numeric or boolean reading
 * is left to the code that uses them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.personal.model.PersonalListBean;

import java.util.List;

public class AnchorSettings {
    /**
     * Element of perShowList. No field has a default, so a key missing from the JSON leaves that
     * field null. The last two keys fill camel-case fields, while right_name and right_url keep
     * their underscores.
     */
    public class ShowItem {
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("hint")
        public String hint;
        @SerializedName("url")
        public String url;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("right_url")
        public String right_url;
        @SerializedName("right_color")
        public String rightColor;
        @SerializedName("right_hint")
        public String rightHint;
    }

    /**
     * Element type shared by anchorRights and matchmakerRights. is_show and counts stay strings as
     * received, and any field whose key is absent stays null.
     */
    public class AnchorItem {
        @SerializedName("key")
        public String key;
        @SerializedName("is_show")
        public String is_show;
        @SerializedName("title")
        public String title;
        @SerializedName("price")
        public String price;
        @SerializedName("img")
        public String img;
        @SerializedName("button")
        public String button;
        @SerializedName("counts")
        public String counts;
    }

    /**
     * Empty-string initializers like this one remain when Gson builds the object through its
     * no-argument constructor and the key is missing from the JSON.
     */
    @SerializedName("usernum")
    public String usernum = "";
    /**
     * Filled from the smallheadpho key, not headpho. It has no initializer, so it stays null when
     * that key is missing.
     */
    @SerializedName("smallheadpho")
    public String headpho;
    @SerializedName("set_price_link")
    public String set_price_link = "";

    /**
     * None of the three lists has an initializer, so each is null, not empty, when its key is
     * absent. Check for null before iterating.
     */
    @SerializedName("per_show_list")
    public List<ShowItem> perShowList;
    @SerializedName("anchor_rights")
    public List<AnchorItem> anchorRights;
    @SerializedName("matchmaker_rights")
    public List<AnchorItem> matchmakerRights;
    @SerializedName("show_call_switch")
    public String show_call_switch = "";

    /**
     * Unlike the other hint texts, this one starts with a non-empty default, which is kept when
     * color_set_text is missing. can_set_price likewise defaults to the string "0" rather than to
     * an empty string.
     */
    @SerializedName("color_set_text")
    public String colorhinttext = "#999999";
    @SerializedName("can_set_price")
    public String can_set_price = "0";
    /**
     * The sound, video and char groups each pair a value or flag with hint text. That text is read
     * from a *_set_text key into a field named *hinttext.
     */
    @SerializedName("soundprice")
    public String soundprice = "";
    @SerializedName("canvoice")
    public String canvoice = "";
    @SerializedName("voice_set_text")
    public String voicehinttext = "";
    @SerializedName("videoprice")
    public String videoprice = "";
    @SerializedName("canvideo")
    public String canvideo = "";
    @SerializedName("video_set_text")
    public String videohinttext = "";
    @SerializedName("show_char_set")
    public String show_char_set = "";
    @SerializedName("char_set_text")
    public String charhinttext = "";
    @SerializedName("ischarcharge")
    public String ischarcharge = "";
    /**
     * is_certified and nickname have no default, so they are null rather than empty when their
     * keys are absent.
     */
    @SerializedName("is_certified")
    public String is_certified;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("anchor_type")
    public String anchor_type = "";

    /**
     * Status, title and tips come in matching anchor and matchmaker pairs, and each defaults to an
     * empty string.
     */
    @SerializedName("anchor_status")
    public String anchorStatus = "";
    @SerializedName("matchmaker_status")
    public String matchmakerStatus = "";

    @SerializedName("matchmaker_title")
    public String matchmakerTitle = "";
    @SerializedName("matchmaker_tips")
    public String matchmakerTips = "";
    @SerializedName("anchor_title")
    public String anchorTitle = "";
    @SerializedName("anchor_tips")
    public String anchorTips = "";

    @SerializedName("anchor_text")
    public String anchorText;
    /**
     * verify has no default, but counts does. This counts is separate from AnchorItem.counts, even
     * though both read the same key name at different levels.
     */
    @SerializedName("verify")
    public String verify;
    @SerializedName("counts")
    public String counts = "";

    /**
     * The type is declared in PersonalListBean, and the field is null when carousel_info is
     * absent.
     */
    @SerializedName("carousel_info")
    public PersonalListBean.CarouselInfo carouselInfo;
}
