/*
 * Gson model of a wheel reply whose data field is read as a plain string, with getters and setters
 * for the error code, message and data. It also declares RewardItem, a prize with a count, image
 * and name. DrawData holds a number, a product key, a turn and a list of rewards. None of
 * WheelResponse's own fields uses these nested types.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WheelResponse {
    @SerializedName("errno")
    private int errno;
    @SerializedName("content")
    private String content;
    @SerializedName("data")
    private String data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    public class RewardItem {
        @SerializedName("num")
        public String num;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;

        @Override
        public String toString() {
            return "DataRewordListEntity{" +
                    "num='" + num + '\'' +
                    ", image='" + image + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

    }

    public class DrawData {
        @SerializedName("number")
        public int number;
        /**
         * productKey and turn start at 0 when a DrawData is built through its constructor.
         */
        @SerializedName("product_key")
        public int productKey = 0;
        @SerializedName("turn")
        public int turn = 0;
        /**
         * The JSON key is spelled reword_list, and Gson fills rewardList only when the annotation
         * matches that key.
         */
        @SerializedName("reword_list")
        public List<RewardItem> rewardList;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "number='" + number + '\'' +
                    ", product_key=" + productKey +
                    ", turn=" + turn +
                    ", reword_list=" + rewardList +
                    '}';
        }

    }


}
