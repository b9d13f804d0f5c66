/*
 * Models one live-room message decoded by Gson from JSON whose keys are shortened to one or two
 * letters and mapped to readable field names through @SerializedName. The int type selects the
 * kind of message, and the nested GiftdataBean, BlindDate and WarningMsgBean carry the extra
 * payload found under the u, blind and cc keys. Many String fields start as "" and several ints as
 * -1, so a key missing from the JSON leaves an empty string or -1 rather than null or 0, and
 * callers can test for those markers. Fields without an initializer, such as msgContent, userid
 * and headurl, stay null when their key is absent. The only method with logic is setSvg_url, which
 * runs a non-empty value through CryptoUtils.decrypt with the application key and
 * AppConfig.cryptoIv.
 */
package com.mm.michat.liveroom.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.app.MiChatApplication;

import unnamed.AppConfig;
import unnamed.CryptoUtils;

public class ChatEntity {

    /**
     * 1 公屏弹幕
     * 2 进入弹幕
     * 3 礼物弹幕
     * 4 代表禁言
     * 5 代表连麦申请
     * 6 代表主持人拉取用户上麦,用户准备关闭房间
     * 7 同意上麦
     * 8 上麦成功
     * 9 开启摄像头
     * 10 关闭摄像头
     * 11 房间被后台关闭(截止输出)
     * 12 房间被后台关闭(截止输出)
     * 13 回勾
     * 14 送分咯弹幕
     * 15 关麦
     * 16,
     * 17,首冲通知
     * 18,麦序滚动
     * 19,礼物排行榜变化
     * 20.红包已领完
     * 21.房名调整
     * 22.浇水排行
     * 23.老虎机中奖弹幕
     */
    @SerializedName("k")
    private int type;
    /**
     * Keys are scoped per JSON object, so "g" maps to nickname here while GiftdataBean uses the
     * same "g" for gift_price without clashing.
     */
    @SerializedName("g")
    private String nickname;
    /**
     * Starts as "", so a message without key l yields an empty id, not null; pointnickname under
     * key n follows the same rule.
     */
    @SerializedName("l")
    private String pointid = "";
    @SerializedName("o")
    private String guard_id = "";
    @SerializedName("p")
    private String guard_days = "";
    @SerializedName("n")
    private String pointnickname = "";
    /**
     * Level arrives as a string and stays one; no parsing happens in this class.
     */
    @SerializedName("m")
    private String user_level = "";
    /**
     * No initializer, so a message without key j leaves msgContent null and display code must
     * guard for that.
     */
    @SerializedName("j")
    private String msgContent;
    @SerializedName("h")
    private String userid;
    /**
     * usernum is a second user identifier, separate from userid under key h; both are plain
     * strings.
     */
    @SerializedName("t")
    private String usernum;
    @SerializedName("q")
    private String mounts_name = "";
    @SerializedName("s")
    private String sex;
    @SerializedName("i")
    private String headurl;

    /**
     * Null unless the message carries a u object, so gift handling must check for null before
     * reading it.
     */
    @SerializedName("u")
    private GiftdataBean giftdata;//接受礼物数据

    /**
     * Starts at -1, outside the styles 1 to 3 named alongside it, so -1 means the message set no
     * style.
     */
    @SerializedName("v")
    private int dan_dazzle = -1;//弹窗样式 1:透明渐变 / 2:四面八方 / 3:随机

    /**
     * A long with -1 as the "no id" marker; a message lacking msg_id keeps -1, so code that
     * matches on ids must skip that value.
     */
    @SerializedName("msg_id")
    private long msg_id = -1;//消息的唯一ID

    /**
     * Key a1 defaults to "", so a message without a mount image gives an empty url rather than
     * null.
     */
    @SerializedName("a1")
    private String mount_url = "";

    /**
     * Empty string marks a message with no red-packet id.
     */
    @SerializedName("w")
    private String envelopes_id = "";//红包ID

    @SerializedName("x")
    private String first_punch = "";//首冲信息

    /**
     * Name and level of the medal both default to "", so an empty name means no medal was sent.
     */
    @SerializedName("y")
    private String fans_medal_name = "";//粉丝牌名称
    @SerializedName("z")
    private String fans_medal_level = "";//粉丝牌等级


    /**
     * Age and area have no defaults, so both read null when keys b1 and b2 are absent.
     */
    @SerializedName("b1")
    private String age;
    @SerializedName("b2")
    private String area;

    /**
     * Null unless the JSON has a blind object; read its flags only after a null check.
     */
    @SerializedName("blind")
    private BlindDate blind_date;

    //{"mute":"是否禁言","info":"请挑选一个约会方式","notice_id":"26位唯一ID","anchor_friend":"主持人和抽中玩家是否好友关系.-1:你们为非好友关系 1:你们为好友关系","guest_friend":"当前用户和主持人是否好友关系.-1:你们为非好友关系 1:你们为好友关系","isPrivate":"是否允许访问私聊"}

    @SerializedName("c_is")
    private String is_close = "0";//1代表直播间是否被后台关闭

    /**
     * With c_is defaulting to "0" and this text to "", a message that omits both reads as an open
     * room with no notice.
     */
    @SerializedName("c_room")
    private String close_liveroom = "";//"对应文案

    /**
     * 语音速配滚动提示的信息
     */
    @SerializedName("cc")
    private WarningMsgBean warningMsg;


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public BlindDate getBlind_date() {
        return blind_date;
    }

    public void setBlind_date(BlindDate blind_date) {
        this.blind_date = blind_date;
    }

    public String getClose_liveroom() {
        return close_liveroom;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public void setClose_liveroom(String close_liveroom) {
        this.close_liveroom = close_liveroom;
    }

    public String getMount_url() {
        return mount_url;
    }

    public void setMount_url(String mount_url) {
        this.mount_url = mount_url;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public String getFirst_punch() {
        return first_punch;
    }

    public void setFirst_punch(String first_punch) {
        this.first_punch = first_punch;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    /**
     * Returns -1 for messages decoded without msg_id.
     */
    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * Returns -1 when the message chose no style.
     */
    public int getDan_dazzle() {
        return dan_dazzle;
    }

    public void setDan_dazzle(int dan_dazzle) {
        this.dan_dazzle = dan_dazzle;
    }

    public String getGuard_days() {
        return guard_days;
    }

    public void setGuard_days(String guard_days) {
        this.guard_days = guard_days;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getPointnickname() {
        return pointnickname;
    }

    public void setPointnickname(String pointnickname) {
        this.pointnickname = pointnickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getUsernum() {
        return usernum;
    }

    public String getMounts_name() {
        return mounts_name;
    }

    public void setMounts_name(String mounts_name) {
        this.mounts_name = mounts_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public GiftdataBean getGiftdata() {
        return giftdata;
    }

    public void setGiftdata(GiftdataBean giftdata) {
        this.giftdata = giftdata;
    }

    public WarningMsgBean getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(WarningMsgBean warningMsg) {
        this.warningMsg = warningMsg;
    }

    /**
     * Gift payload under key u; its own keys run a to g plus a2, a3 and a5, independent of the
     * outer class's keys.
     */
    public static class GiftdataBean {

        /**
         * svg_url          roomGift里有noble字段
         */
        @SerializedName("a")
        private String gifturl;
        /**
         * Id of the sender, distinct from the outer userid field.
         */
        @SerializedName("b")
        private String userid;//谁送礼物
        /**
         * Plain int, so a gift without key c reads as a count of 0.
         */
        @SerializedName("c")
        private int count;//礼物个数
        @SerializedName("d")
        private String giftid;//礼物ID
        @SerializedName("a2")
        private String desc;
        /**
         * Gson fills this field directly by reflection from key a3 without calling setSvg_url, so
         * only values passed to the setter go through the decrypt step.
         */
        @SerializedName("a3")
        private String svg_url;
        @SerializedName("e")
        private String name;
        @SerializedName("f")  //判断是什么礼物回调(礼物名)
        private String animaltype;
        /**
         * A long, so prices beyond the int range still fit; 0 when key g is absent.
         */
        @SerializedName("g") //礼物价值，用来判断礼物的特效展示的
        private long gift_price;

        /**
         * Starts at 0 and stays 0 when key a5 is absent.
         */
        @SerializedName("a5")
        private int doubleHintCount = 0;//用来判断主播礼物二倍提醒

        public int getDoubleHintCount() {
            return doubleHintCount;
        }

        public void setDoubleHintCount(int doubleHintCount) {
            this.doubleHintCount = doubleHintCount;
        }

        /**
         * Returns the stored value as is: decrypted text, "" after the setter saw null or empty
         * input, or null if never set.
         */
        public String getSvg_url() {
            return svg_url;
        }

        // the url arrives encrypted and is stored decrypted
        public void setSvg_url(String url) {
            // TextUtils.isEmpty treats null and "" alike, so both store "" and never reach
            // CryptoUtils.decrypt; any other value goes to decrypt and its result is stored.
            if (!TextUtils.isEmpty(url)) {
                this.svg_url = CryptoUtils.decrypt(url, MiChatApplication.aesKeyText, AppConfig.cryptoIv);
            } else {
                // Storing "" rather than null lets callers test with isEmpty without a null check.
                this.svg_url = "";
            }
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGifturl() {
            return gifturl;
        }

        public void setGifturl(String gifturl) {
            this.gifturl = gifturl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAnimaltype() {
            return animaltype;
        }

        public void setAnimaltype(String animaltype) {
            this.animaltype = animaltype;
        }

        public long getGift_price() {
            return gift_price;
        }

        public void setGift_price(long gift_price) {
            this.gift_price = gift_price;
        }

    }

    /**
     * Scrolling tip under key cc with seven strings under keys cc1 to cc7: title, description and
     * button text, each paired with a colour, plus a button background colour; nothing is parsed
     * here.
     */
    public static class WarningMsgBean {
        /**
         * usertitle：情侣房互动 Pk 帮助配置：情侣房互动 Pk帮助配置
         * userdescribe：速度确定自己的位置，准备选择颜色气球
         * userdescribecolor：3B3B44
         * userbutton：我知道了
         */


        @SerializedName("cc1")
        private String usertitle;
        @SerializedName("cc2")
        private String usertitlecolor;
        @SerializedName("cc3")
        private String userdescribe;
        @SerializedName("cc4")
        private String userdescribecolor;
        @SerializedName("cc5")
        private String userbutton;
        @SerializedName("cc6")
        private String userbuttoncolor;
        @SerializedName("cc7")
        private String userbuttonbackgroundcolor;

        public String getUsertitle() {
            return usertitle;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public void setUsertitlecolor(String usertitlecolor) {
            this.usertitlecolor = usertitlecolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public void setUserdescribe(String userdescribe) {
            this.userdescribe = userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public void setUserdescribecolor(String userdescribecolor) {
            this.userdescribecolor = userdescribecolor;
        }

        public String getUserbutton() {
            return userbutton;
        }

        public void setUserbutton(String userbutton) {
            this.userbutton = userbutton;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public void setUserbuttoncolor(String userbuttoncolor) {
            this.userbuttoncolor = userbuttoncolor;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public void setUserbuttonbackgroundcolor(String userbuttonbackgroundcolor) {
            this.userbuttonbackgroundcolor = userbuttonbackgroundcolor;
        }
    }

    /**
     * Blind-date state under key blind; every int flag except mic_time starts at -1, so -1 means
     * the message did not send that flag.
     */
    public static class BlindDate {
        @SerializedName("mute")
        private int mute = -1;//是否禁言
        @SerializedName("isPrivate")
        private int isPrivate = -1;//是否允许访问私聊


        /**
         * Key in_back, -1 when absent, like mute and isPrivate.
         */
        @SerializedName("in_back")
        private int in_back = -1;//进入后台

        /**
         * 唯一订单ID
         */
        @SerializedName("notice_id")
        private String notice_id;

        /**
         * 主持人和抽中玩家是否好友关系.-1:你们为非好友关系 1:你们为好友关系
         */
        @SerializedName("anchor_friend")
        private int anchor_friend = -1;
        /**
         * 当前用户和主持人是否好友关系.-1:你们为非好友关系 1:你们为好友关系
         */
        @SerializedName("guest_friend")
        private int guest_friend = -1;
        /**
         * 文案
         */
        @SerializedName("info")
        private String info;

        /**
         * 用户上麦时间(单位秒)
         */
        @SerializedName("mic_time")
        private int mic_time = 0;

        /**
         * 是否自动扣费
         */
        @SerializedName("auto_pay")
        private int auto_pay = -1;//1:自动扣费 2：停止扣费

        /**
         * 停止扣费的时间*60 可配
         */
        @SerializedName("delay_time")
        private int delay_time = -1;

        /**
         * -1 when the message had no delay_time, otherwise the server's value unchanged.
         */
        public int getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }

        /**
         * 1 or 2 per the field comment, -1 when the key was missing.
         */
        public int getAuto_pay() {
            return auto_pay;
        }

        public void setAuto_pay(int auto_pay) {
            this.auto_pay = auto_pay;
        }

        /**
         * Seconds on the mic; 0 both when absent and when truly zero.
         */
        public int getMic_time() {
            return mic_time;
        }

        public void setMic_time(int mic_time) {
            this.mic_time = mic_time;
        }

        public int getIn_back() {
            return in_back;
        }

        public void setIn_back(int in_back) {
            this.in_back = in_back;
        }

        public int getMute() {
            return mute;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public int getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(int isPrivate) {
            this.isPrivate = isPrivate;
        }

        /**
         * Null when the message carried no notice_id.
         */
        public String getNotice_id() {
            return notice_id;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        /**
         * The -1 default equals the documented non-friend value, so a missing key reads the same
         * as "not friends"; getGuest_friend behaves the same way.
         */
        public int getAnchor_friend() {
            return anchor_friend;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public int getGuest_friend() {
            return guest_friend;
        }

        public void setGuest_friend(int guest_friend) {
            this.guest_friend = guest_friend;
        }

        /**
         * Null when key info is absent.
         */
        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
