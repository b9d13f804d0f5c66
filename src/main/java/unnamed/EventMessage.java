package unnamed;

import com.mm.michat.collect.bean.ReceiveOnMicIMBean;

/**
 * Event object sent through the event bus. eventType picks the meaning, and only the fields that
 * event needs are set.
 */
public class EventMessage {
    /**
     * Receivers match events by these strings, so renaming a value breaks every listener that
     * compares against it.
     */
    public static final String RECEIVE_INVITE_ON_MIC = "receive_invite_on_mic";
    public static final String REC_PRIVATE_CHAT = "rec_private_chat";
    public static final String IN_OUT_SINGLE_DOG = "in_out_single_dog";
    public static final String SEND_GIFT_TO_CHAT = "send_gift_to_chat";
    public static final String JUMP_MENU = "jump_menu";
    public static final String REQUEST_ON_MIC = "request_on_mic";
    public static final String NARROW_PRIVATE_CHAT = "narrow_private_chat";
    public static final String CANCEL_PRIVATE_CHAT = "cancel_private_chat";
    public static final String SHOW_MANAGER = "show_manager";
    public static final String HIDE_ADD_FRIEND = "hide_add_friend";
    public static final String FEED_BACK_MESSAGE = "feed_back_message";
    public static final String CLOSE_INVITE_ON_MIC = "close_invite_on_mic";
    public static final String CLOSE_INVITE_VIEW = "close_invite_view";
    public static final String FORCE_KICK_GUEST = "force_kick_guest";
    public static final String REFRESH_LIGHT_LOVE_BLIND = "refresh_light_love_blind";
    public static final String REFRESH_LIGHT_LOVE_LIVE = "refresh_light_love_live";
    public static final String RECEIVE_MIC_REQUEST = "receive_mic_request";
    public static final String BE_AGREE_MIC = "be_agree_mic";
    public static final String CHECK_OTHER_INFO = "check_other_info";

    private int position;
    private boolean enabled;
    private String targetUserId, extra, eventType, userName, headUrl, sex, user_id, nick_name, is_housekeeper, json;
    /**
     * Public and also exposed through getStayTime and setStayTime, so it can be written either
     * way.
     */
    public int stay_time;
    private ReceiveOnMicIMBean imBean;

    /**
     * All other fields keep their defaults: null, 0 or false.
     */
    public EventMessage(String eventType) {
        this.eventType = eventType;
    }

    /**
     * json is carried as raw text; parsing it is up to the receiver.
     */
    public EventMessage(String eventType, String json) {
        this.eventType = eventType;
        this.json = json;
    }

    public EventMessage(String eventType, ReceiveOnMicIMBean imBean) {
        this.eventType = eventType;
        this.imBean = imBean;
    }

    public EventMessage(String eventType, boolean enabled) {
        this.eventType = eventType;
        this.enabled = enabled;
    }
    public EventMessage(String eventType, int position) {
        this.eventType = eventType;
        this.position = position;
    }

    /**
     * Used for SHOW_MANAGER, with is_housekeeper passed as a numeric string such as "1".
     */
    public EventMessage(String eventType, String user_id, String nick_name, String is_housekeeper) {
        this.eventType = eventType;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.is_housekeeper = is_housekeeper;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getIs_housekeeper() {
        return is_housekeeper;
    }

    public void setIs_housekeeper(String is_housekeeper) {
        this.is_housekeeper = is_housekeeper;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ReceiveOnMicIMBean getImBean() {
        return imBean;
    }

    public void setImBean(ReceiveOnMicIMBean imBean) {
        this.imBean = imBean;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getStayTime() {
        return stay_time;
    }

    public void setStayTime(int stay_time) {
        this.stay_time = stay_time;
    }
}
