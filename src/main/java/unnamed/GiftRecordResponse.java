/*
 * Gson model of a gift record reply: an error code, a message and a list of records. Each record
 * names a user, a total price, a time and the gifts it contains.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRecordResponse {

    @SerializedName("errno")
    public int errno;
    @SerializedName("content")
    public String content;
    @SerializedName("data")
    public List<ExchangeRecord> data;

    public class ExchangeRecord {
        @SerializedName("userid")
        public String userid;
        @SerializedName("name")
        public String name;
        @SerializedName("smallheadpho")
        public String smallheadpho;
        @SerializedName("all_price")
        public String allPrice;
        @SerializedName("add_time")
        public String addTime;
        @SerializedName("gift")
        public List<GiftItem> gifts;

        public int position = 0;
    }


    public class GiftItem {
        @SerializedName("img")
        public String img;
        @SerializedName("prize_id")
        public String prizeId;
        @SerializedName("prize_price")
        public String prizePrice;
        @SerializedName("prize_num")
        public String prizeNum;

    }
}
