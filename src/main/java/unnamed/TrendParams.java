/*
 * Nests six static parameter holders that bundle values about trends. They hold a UrlItem list, a
 * position with text and an enabled flag, a flag alone, a trend and user id pair, a user id with
 * position and flag, or an update key with a flag or discuss count. Each stores exactly what its
 * constructor receives, with no copying or checks.
 */
package unnamed;

import java.util.List;

public class TrendParams {

    // 包含TrendList的参数容器
    public static class TrendItemsParam {
        /**
         * Kept by reference, so the caller's later changes to the list show through getItems.
         */
        List<UrlItem> items;

        public TrendItemsParam(List<UrlItem> items) {
            this.items = items;
        }

        public List<UrlItem> getItems() {
            return items;
        }

    }

    // 包含位置进行改变的参数容器
    public static class TrendPositionParam {
        int position;
        String extraText;
        boolean enabled;

        public TrendPositionParam(int position, String extraText, boolean enabled) {
            this.position = position;
            this.extraText = extraText;
            this.enabled = enabled;
        }

        public int getPosition() {
            return position;
        }

        public String getExtraText() {
            return extraText;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    // 包含flag的参数容器
    public static class TrendFlagParam {
        boolean flag;

        public TrendFlagParam(boolean flag) {
            this.flag = flag;
        }

        public boolean isFlag() {
            return flag;
        }
    }

    // 包含用户信息和trendid的参数容器
    public static class TrendUserParam {
        String trendid;
        String userid;

        public TrendUserParam(String trendid, String userid) {
            this.trendid = trendid;
            this.userid = userid;
        }

        public String getTrendid() {
            return trendid;
        }

        public String getUserid() {
            return userid;
        }
    }

    // 包含用户信息，位置以及flag的参数容器
    public static class TrendUserFlagParam {
        String userId;
        int position;
        boolean flag;

        public TrendUserFlagParam(String userId, int position, boolean flag) {
            this.userId = userId;
            this.position = position;
            this.flag = flag;
        }

        /**
         * position is not set here, so getPosition returns 0 for objects built this way.
         */
        public TrendUserFlagParam(String userId, boolean flag) {
            this.userId = userId;
            this.flag = flag;
        }

        public int getPosition() {
            return position;
        }

        public boolean isFlag() {
            return flag;
        }

        public String getUserId() {
            return userId;
        }
    }

    // 点赞的参数容器
    public static class TrendUpdateParam {
        /**
         * These constant strings have the same text as those in TrendUpdateEvent, so equals
         * comparisons across the two classes match.
         */
        public static final String UPDATE_LIKE = "update_like";
        public static final String UPDATE_DISCUSS = "update_discuss";

        private String trendid;
        private String trendKey;
        private boolean flag;
        /**
         * Stays 0 unless the discuss-count constructor or the setter sets it.
         */
        private int discussCount;

        public int getDiscussCount() {
            return discussCount;
        }

        public void setDiscussCount(int discussCount) {
            this.discussCount = discussCount;
        }

        /**
         * This constructor leaves discussCount at 0, and the discuss-count constructor below
         * leaves flag false, so each object carries only one of the two values.
         */
        public TrendUpdateParam(String trendid, String trendKey, boolean flag) {
            this.trendid = trendid;
            this.trendKey = trendKey;
            this.flag = flag;
        }

        public TrendUpdateParam(String trendid, String trendKey, int discussCount) {
            this.trendid = trendid;
            this.trendKey = trendKey;
            this.discussCount = discussCount;
        }

        public String getTrendid() {
            return trendid;
        }

        public void setTrendid(String trendid) {
            this.trendid = trendid;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getTrendKey() {
            return trendKey;
        }

        public void setTrendKey(String trendKey) {
            this.trendKey = trendKey;
        }
    }
}
