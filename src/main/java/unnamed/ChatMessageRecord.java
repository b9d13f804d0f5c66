/*
 * Holds one stored chat message as a plain mutable bean: its id, sequence and random number,
 * server and local send times, chat type, sender sex, a burn-after-reading expiry and six
 * free-form string slots. Every getter and setter reads or writes its field directly, with no
 * checks or conversion. All fields except localTime are public, so other code may use either the
 * field or the accessor.
 */
package unnamed;

public class ChatMessageRecord {
    //唯一消息id
    public String msg_id;
    //消息序列（唯一不重复）
    public long msg_seq;
    //消息的随机数
    public long rand;
    //消息发送时间（秒）
    public long serverTime;
    //本地的消息发送时间(毫秒)
    long localTime;
    public String user_id;
    //会话类型
    public int chatType;

    /**
     * 聊天消息类型 针对需要json拓展的消息的消息类型
     */
    public String extraOne;
    //额外字段,存放聊天消息json 。
    public String extraTwo;
    //自定义标识/用在发送消息时，暂存发送消息内容信息
    public String extraThree;

    /**
     * Unlabelled spare slot; like the other extra fields it is kept and returned exactly as given,
     * with no parsing.
     */
    public String extraFour;
    //自定义标识/用在发送消息时，已读未读
    public String extraFive;

    //已读标识
    public String extraSix;

    //用户性别
    public String sex;

    //阅后即焚消息过期时间
    public long expireTime;

    public String getExtraFive() {
        return extraFive;
    }

    public void setExtraFive(String extraFive) {
        this.extraFive = extraFive;
    }

    /**
     * localTime is package-private, so outside the unnamed package this getter and setLocalTime
     * are the only way to reach it. It holds milliseconds while serverTime holds seconds, so
     * convert before comparing: serverTime 1000 matches localTime 1000000.
     */
    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public String getExtraOne() {
        return extraOne;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getRand() {
        return rand;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getExtraTwo() {
        return extraTwo;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getExtraThree() {
        return extraThree;
    }

    public void setExtraThree(String extraThree) {
        this.extraThree = extraThree;
    }

    public String getExtraFour() {
        return extraFour;
    }

    public void setExtraFour(String extraFour) {
        this.extraFour = extraFour;
    }

    /**
     * The expiry is stored as given; nothing in this class checks it against either timestamp.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getExtraSix() {
        return extraSix;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    public void setExtraSix(String extraSix) {
        this.extraSix = extraSix;
    }
}
