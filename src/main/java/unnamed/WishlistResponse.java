/*
 * Gson-mapped shape of a wishlist reply: errno and content beside a data object holding the wish
 * gifts, a reward string and a rank list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class WishlistResponse {
  @SerializedName("errno")
  public int errno;

  @SerializedName("content")
  public String content;

  @SerializedName("data")
  public WishlistData data;

  public class WishlistData {
    @SerializedName("wish_list")
    public LinkedList<WishGift> wishList;

    @SerializedName("reward")
    public String reward;

    @SerializedName("rank_list")
    public LinkedList<RankEntry> rankList;
  }

  public class WishGift {
    @SerializedName("gift_id")
    public String giftId;

    @SerializedName("gift_name")
    public String gift_name;

    @SerializedName("gift_img")
    public String gift_img;

    @SerializedName("receive_num")
    public int receiveNum;

    @SerializedName("need_num")
    public int needNum;

    public int sentNum;

    @SerializedName("gift_price")
    public String giftPrice;

    @SerializedName("svga_url")
    public String svga_url;
  }

  public class RankEntry {
    @SerializedName("userid")
    public String userid;

    /**
     * sort arrives as a String, so any numeric ordering must be parsed by the caller.
     */
    @SerializedName("sort")
    public String sort;

    @SerializedName("headpho")
    public String headpho;
  }
}
