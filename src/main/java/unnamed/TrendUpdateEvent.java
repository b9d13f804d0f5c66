/*
 * Carries a change to a trend as a key, a flag, a user id, an int and an optional text, chosen by
 * which constructor is used. Each of the three constructors stores its first argument as trendKey
 * and its int argument as position. Depending on the caller, position therefore holds a like
 * count, a discuss count or a position.
 */
package unnamed;

/**
 * Description :动态变化时 事件触发实体类
 */

public class TrendUpdateEvent {


    /**
     * These key strings match those in TrendParams.TrendUpdateParam; UPDATE_FOLLOW is declared
     * only here.
     */
    public static final String UPDATE_LIKE = "update_like";
    public static final String UPDATE_DISCUSS = "update_discuss";
    public static final String UPDATE_FOLLOW = "update_follow";

    private String trendKey;//分类
    private boolean flag;
    private String user_id;
    private int position;
    private String extraText;

    /**
     * flag is set only by this constructor or by setFlag; the other constructors leave it false.
     */
    public TrendUpdateEvent(String trendid, int likecount, boolean isdig, String user_id) {
        this.trendKey = trendid;
        this.position = likecount;
        flag = isdig;
        this.user_id = user_id;
    }

    /**
     * The third argument is stored as extraText; the other constructors leave extraText null.
     */
    public TrendUpdateEvent(String trendid, int discusscount, String videoUrl, String user_id) {
        this.trendKey = trendid;
        this.position = discusscount;
        extraText = videoUrl;
        this.user_id = user_id;
    }

    public TrendUpdateEvent(String trendid, int position, String user_id) {
        this.trendKey = trendid;
        this.position = position;
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTrendKey() {
        return trendKey;
    }

    public void setTrendKey(String trendKey) {
        this.trendKey = trendKey;
    }
}
