/*
 * Gson model of a wheel record reply: an error code, a message and a list of records. Each record
 * gives the wheel type, prize name, prize count, time and image, all as strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WheelRecordResponse {

    @SerializedName("errno")
    public int errno;
    @SerializedName("content")
    public String content;
    @SerializedName("data")
    public List<WheelRecord> data;


    public class WheelRecord {
        @SerializedName("wheel_type")
        public String wheelType;
        @SerializedName("prize_name")
        public String prizeName;
        @SerializedName("prize_num")
        public String prizeNum;
        @SerializedName("add_time")
        public String addTime;
        @SerializedName("img")
        public String img;

        public int position;


    }
}
