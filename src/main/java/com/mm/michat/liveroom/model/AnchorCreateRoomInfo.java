/*
 * Holds the server's reply when an anchor creates a live room, as a plain bean with one getter and
 * setter per field and no logic of its own. Room identity, the push address, share settings, guard
 * info, treasure-chest data and the PK and link switches sit at the top level. The nested DataBean
 * repeats group_id, introduce_id, official_say and push_url and adds stream_level. Nothing here
 * keeps the two copies in step, so a caller must decide which one it reads. Switch flags stay
 * strings, so callers compare text such as "1" rather than numbers.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.BlindBottomMenuBean;

import java.util.List;

public class AnchorCreateRoomInfo {

    /**
     * Kept as text, so the value reaches the caller exactly as the server formatted it; it stays
     * null until set.
     */
    private String balance;//已验证收益
    /**
     * The getter hands back this same list object, so a caller that edits it changes what this
     * bean holds; it is null when never set.
     */
    private List<BlindBottomMenuBean> dating_menu;
    /**
     * Nested copy of several top-level fields; each copy is read and written independently.
     */
    private DataBean data;
    private ShareBean share;
    private String push_url;
    private String room_id;
    private String group_id;

    /**
     * Plain int, so a reply without this value reads as 0 rather than as an absent marker.
     */
    private int linkTime;

    private String introduce_id;
    private String official_say;

    /**
     * Held as int, unlike LiveListInfo.start_time, which is a long; 0 when never set.
     */
    private int start_time;
    private String jifenIncome;//已转换星币
    /**
     * Stored as a string, so a check for the enabled state must compare with equals("1") or
     * similar, not a number.
     */
    private String anchorPkSwitch;//"pk_switch": "1",1  0开启pk
    /**
     * String flag like anchorPkSwitch; compare as text.
     */
    private String anchorLinkSwitch;//"连麦开关:0-不开启1-开启"

    private String linkHelpUrl;//"连麦帮助链接,前端拼接#号打开链接"

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<BlindBottomMenuBean> getDating_menu() {
        return dating_menu;
    }

    public void setDating_menu(List<BlindBottomMenuBean> dating_menu) {
        this.dating_menu = dating_menu;
    }

    /**
     * Declared among the accessors, but it is an ordinary field like the rest; null until set.
     */
    private AnchorGuardEntity guard_info;

    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    public void setGuard_info(AnchorGuardEntity guard_info) {
        this.guard_info = guard_info;
    }

    private String treasure_chest_url;
    /**
     * Same sharing rule as dating_menu: the getter returns the stored list itself, not a copy.
     */
    private List<String> treasure_chest_mark;


    public String getTreasure_chest_url() {
        return treasure_chest_url;
    }

    public void setTreasure_chest_url(String treasure_chest_url) {
        this.treasure_chest_url = treasure_chest_url;
    }

    public List<String> getTreasure_chest_mark() {
        return treasure_chest_mark;
    }

    public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
        this.treasure_chest_mark = treasure_chest_mark;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    public void setIntroduce_id(String introduce_id) {
        this.introduce_id = introduce_id;
    }

    public String getOfficial_say() {
        return official_say;
    }

    public void setOfficial_say(String official_say) {
        this.official_say = official_say;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public void setLinkTime(int linkTime) {
        this.linkTime = linkTime;
    }


    /**
     * Defaults to 0 when never set, with no marker to tell 0 from absent.
     */
    private int timeOut;

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getJifenIncome() {
        return jifenIncome;
    }

    public void setJifenIncome(String jifenIncome) {
        this.jifenIncome = jifenIncome;
    }

    public String getAnchorPkSwitch() {
        return anchorPkSwitch;
    }

    public void setAnchorPkSwitch(String anchorPkSwitch) {
        this.anchorPkSwitch = anchorPkSwitch;
    }

    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public void setAnchorLinkSwitch(String anchorLinkSwitch) {
        this.anchorLinkSwitch = anchorLinkSwitch;
    }

    public String getLinkHelpUrl() {
        return linkHelpUrl;
    }

    public void setLinkHelpUrl(String linkHelpUrl) {
        this.linkHelpUrl = linkHelpUrl;
    }

    /**
     * Share payload: text, image and target url, plus two app id and key pairs, one prefixed wx_
     * and one prefixed qq_, all kept as strings.
     */
    public static class ShareBean {

        private String body;
        private String title;
        private String imgurl;
        private String wx_shareappid;
        private String wx_shareapp_key;
        private String qq_shareappid;
        private String qq_shareapp_key;
        private String url;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getWx_shareappid() {
            return wx_shareappid;
        }

        public void setWx_shareappid(String wx_shareappid) {
            this.wx_shareappid = wx_shareappid;
        }

        public String getWx_shareapp_key() {
            return wx_shareapp_key;
        }

        public void setWx_shareapp_key(String wx_shareapp_key) {
            this.wx_shareapp_key = wx_shareapp_key;
        }

        public String getQq_shareappid() {
            return qq_shareappid;
        }

        public void setQq_shareappid(String qq_shareappid) {
            this.qq_shareappid = qq_shareappid;
        }

        public String getQq_shareapp_key() {
            return qq_shareapp_key;
        }

        public void setQq_shareapp_key(String qq_shareapp_key) {
            this.qq_shareapp_key = qq_shareapp_key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Mirrors four top-level fields and adds stream_level, an int that reads 0 when never set.
     */
    public static class DataBean {

        private String group_id;
        private String introduce_id;
        private String official_say;
        private String push_url;
        /**
         * Only field in the file that exists solely in DataBean.
         */
        private int stream_level;

        public int getStream_level() {
            return stream_level;
        }

        public void setStream_level(int stream_level) {
            this.stream_level = stream_level;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getIntroduce_id() {
            return introduce_id;
        }

        public void setIntroduce_id(String introduce_id) {
            this.introduce_id = introduce_id;
        }

        public String getOfficial_say() {
            return official_say;
        }

        public void setOfficial_say(String official_say) {
            this.official_say = official_say;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }
    }

}
