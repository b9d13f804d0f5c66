/*
 * Gson model for a lucky-wheel page reply. The top level carries an error code, a message and a
 * LuckWheelData payload. The payload holds the remaining count and gold amount as strings, a gift
 * entity, two wheels of the same type (common and exalted), a list of roll entries and a help
 * text. All fields are private and reached through plain getters and setters. Gson fills them by
 * reflection, matching the JSON names in @SerializedName rather than the Java names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageGiftEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;

import java.util.ArrayList;

public class LuckWheelResponse {
    @SerializedName("errno")
    private int errno;
    @SerializedName("content")
    private String content;
    @SerializedName("data")
    private LuckWheelData data;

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

    public LuckWheelData getData() {
        return data;
    }

    public void setData(LuckWheelData data) {
        this.data = data;
    }

    /**
     * Declared static, so Gson can create it without an outer LuckWheelResponse instance.
     */
    public static class LuckWheelData {
       /**
        * have_num and gold are kept as text, so any arithmetic on them needs parsing first and
        * must cope with empty or non-numeric values.
        */
       @SerializedName("have_num")
        private String haveNum;
        @SerializedName("goldname")
        private String goldName;
        @SerializedName("gold")
        private String gold;
        @SerializedName("gift")
        private LuckWheelPageGiftEntity gift;
        @SerializedName("common")
        private LuckWheelPageWheelEntity common;
        @SerializedName("exalted")
        private LuckWheelPageWheelEntity exalted;
        /**
         * Null when the reply has no roll key; Gson does not create an empty list in that case.
         */
        @SerializedName("roll")
        private ArrayList<LuckWheelPageRollEntity> roll;

        @SerializedName("help_content")
        private String helpContent;

        public String getHaveNum() {
            return haveNum;
        }

        public void setHaveNum(String haveNum) {
            this.haveNum = haveNum;
        }

        public String getGoldName() {
            return goldName;
        }

        public void setGoldName(String goldName) {
            this.goldName = goldName;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public LuckWheelPageGiftEntity getGift() {
            return gift;
        }

        public void setGift(LuckWheelPageGiftEntity gift) {
            this.gift = gift;
        }

        public ArrayList<LuckWheelPageRollEntity> getRoll() {
            return roll;
        }

        public void setRoll(ArrayList<LuckWheelPageRollEntity> roll) {
            this.roll = roll;
        }

        public LuckWheelPageWheelEntity getCommon() {
            return common;
        }

        public void setCommon(LuckWheelPageWheelEntity common) {
            this.common = common;
        }

        public LuckWheelPageWheelEntity getExalted() {
            return exalted;
        }

        public void setExalted(LuckWheelPageWheelEntity exalted) {
            this.exalted = exalted;
        }

        public String getHelpContent() {
            return helpContent;
        }

        public void setHelpContent(String helpContent) {
            this.helpContent = helpContent;
        }

        /**
         * The labels use the JSON key names, and help_content is not included in the string.
         */
        @Override
        public String toString() {
            return "LuckWheelDataEntity{" +
                    "have_num='" + haveNum + '\'' +
                    ", goldname='" + goldName + '\'' +
                    ", gold='" + gold + '\'' +
                    ", gift=" + gift +
                    ", roll=" + roll +
                    ", common=" + common +
                    ", exalted=" + exalted +
                    '}';
        }

    }
}
