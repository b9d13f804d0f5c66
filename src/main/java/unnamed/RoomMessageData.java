/*
 * Carries one message between live-room screens: a kind string, mostly one of the constants below,
 * plus whatever fields that kind needs. All fields are optional and stay null, zero or false
 * unless a constructor or setter fills them. Each constructor fills the room id and one small
 * group of fields meant for a particular message; other fields are set afterwards through setters.
 * The type, data-type, time-type and sort accessors at the end share storage with roomId, shopUrl,
 * dialogItem and textSize, so each of those four fields can hold only one meaning per instance.
 */
package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;

import java.util.List;

public class RoomMessageData {
    /**
     * Message-kind key strings. Any code matching on them depends on the exact text, including
     * case, so changing a value changes which messages match.
     */
    public static final String SEND_ENVELOPES_SUCCESS = "send_envelopes_success";
    public static final String OPEN_ENVELOPES = "open_envelopes";
    public static final String GONE_ENVELOPES = "gone_envelopes";
    public static final String OPEN_PROP_BAG = "open_prop_bag";
    public static final String RUSH_RANK = "rush_rank";//红包排名
    public static final String REFRESH_GIFT = "refresh_gift";//刷新礼物列表
    public static final String UPDATE_PROP_GIFT = "update_prop_gift";
    public static final String CHECK_ENVELOPES_DETAIL = "check_envelopes_detail";
    public static final String REFRESH_LIVE_LIST = "refresh_live_list";
    public static final String REFRESH_ANCHOR_FOLLOW = "refresh_anchor_follow";//刷新关注主播列表
    public static final String QUERY_ROOM_ENVELOPES = "query_room_envelopes";//查看房间红包
    public static final String OPEN_CHALLENGE_DESC = "open_challenge_desc"; //打开挑战描述界面
    public static final String OPEN_PRIVATE_MSG = "open_private_msg"; //打开私信列表界面
    public static final String OPEN_LUCK = "open_luck"; //打开好运礼物
    public static final String OPEN_WISHLIST_LIVER = "open_wishlist_liver"; //打开心愿单房间界面-主播端
    public static final String OPEN_WISHLIST_VIEWER = "open_wishlist_viewer"; //打开心愿单房间界面-观众端
    public static final String UPDATE_MINE_RANKING = "update_mine_ranking";//刷新我的排名
    public static final String UPDATE_SELECT_INDEX = "update_select_index";
    public static final String UPDATE_VIDEO_DATA = "update_video_data";
    /**
     * Unlike its neighbours, this value is upper-case, so it never equals a lower-cased form of
     * itself such as "update_video_state".
     */
    public static final String UPDATE_VIDEO_STATE = "UPDATE_VIDEO_STATE";//update state
    public static final String OPEN_SHOP = "open_shop";
    public static final String JUMP_OTHER_ANCHOR = "jump_other_anchor";//跳转其他主播
    public static final String PAY_FIRST_SUCCESS = "pay_first_success";//首冲充值成功
    public static final String OPEN_FANS_PROP_BAG = "open_fans_prop_bag";//打开守护背包
    public static final String LUCK_GIFT = "luck_gift";
    public static final String ATTENTION_ANCHOR = "attention_anchor";//关注主播
    public static final String RECEIVE_ONLINE_BOX = "receive_online_box";//领取
    public static final String LIVE_VOICE_LINK = "live_voice_link";//语音连麦
    public static final String SET_BEAUTY = "set_beauty";//美颜等级更改
    public static final String SET_CAMERA = "set_camera";//前后摄像头更改
    public static final String SET_TEXT_SIZE = "set_text_size";//聊天区文字大小
    public static final String CLICK_USER_DIALOG_ITEM = "click_user_dialog_item";//点击用户信息列表item
    public static final String BUY_MOUNTS = "buy_mounts";//购买坐骑
    public static final String OPEN_SLIDE = "open_slide";//打开侧滑栏
    public static final String DOWN_EFFECTS_PROGRESS = "down_effects_progress";//下载动效包

    public static final String UPDATE_EFFECTS = "update_effects";
    public static final String GIFT_MESSAGE_BY_DOUBLE = "gift_message_by_double";
    public static final String SHOW_AI_TE = "show_ai_te";
    public static final String FINISH_LIVE = "finish_live";//结束直播
    public static final String LIVE_START_STATUS = "live_start_status";//开始直播状态
    public static final String TO_SEND_GIFT = "to_send_gift";//去送礼物
    public static final String TO_ASK_GIFT = "to_ask_gift";
    public static final String TO_SEND_GIFT_SHOP = "to_send_gift_shop";
    public static final String CHECK_OTHER_INFO = "check_other_info";//查看用户主页
    /**
     * Holds the room id, or the message kind when the type accessors are used; the single-string
     * constructor and setType both write here.
     */
    private String roomId;//直播间id
    private LiveOnlineMemberEntity memberEntity;//用户信息
    /**
     * Filled by the two-string constructor; null otherwise until setEnvelopes_id is called.
     */
    private String envelopes_id;
    private GiftsListsInfo.GiftBean gift;
    /**
     * envelopeCount and rushRank are filled together only by the three-argument constructor with
     * two ints; otherwise they stay 0.
     */
    private int envelopeCount;
    private int rushRank;//抢红包排名
    private List<TempMountsBean> mountsList;//坐骑礼物列表
    private String beautyLevel;//美颜等级
    private String cameraMode;//前后摄像头
    private String textSize;//聊天区文字大小
    private String dialogItem;//点击项
    private OpenOnLineBoxEntity.DataBean boxData;
    private String svg_url;
    private String product_id;
    private String nick_name;
    /**
     * Exposed through isLive and setLive rather than accessors named after the field.
     */
    private boolean liveFlag = false;
    private int fansCount;
    private String giftName;
    private String roomTitle;
    private String roomStatus;
    private String roomCover;
    private String giftIcon;
    private int luckIndex;
    private String giftUnit;
    private String giftPrice;
    private String shopUrl;
    /**
     * The explicit 0 matches the int default; only the (roomId, tipLevel) constructor or
     * setTipLevel changes it.
     */
    private int tipLevel = 0;

    /**
     * Leaves every field null, 0 or false; callers then fill only what their message needs, for
     * example setType plus one or two setters.
     */
    public RoomMessageData() {
    }

    public RoomMessageData(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The argument count alone decides where numbers go: (roomId, 3) sets tipLevel to 3, while
     * (roomId, 3, 1) sets envelopeCount 3 and rushRank 1 and leaves tipLevel 0.
     */
    public RoomMessageData(String roomId, int tipLevel) {
        this.roomId = roomId;
        this.tipLevel = tipLevel;
    }

    public RoomMessageData(String roomId, int envelopeCount, int rushRank) {
        this.roomId = roomId;
        this.envelopeCount = envelopeCount;
        this.rushRank = rushRank;
    }

    /**
     * Three two-argument constructors take a reference type second, so a bare null as the second
     * argument does not compile; it needs a cast to choose the member, box or envelope-id form.
     */
    public RoomMessageData(String roomId, LiveOnlineMemberEntity entity) {
        this.roomId = roomId;
        this.memberEntity = entity;
    }

    public RoomMessageData(String roomId, OpenOnLineBoxEntity.DataBean boxData) {
        this.roomId = roomId;
        this.boxData = boxData;
    }

    /**
     * With two strings the second goes to envelopes_id, but a third string switches to svg_url and
     * product_id instead. So ("r", "a") stores "a" as the envelope id, while ("r", "a", "b")
     * stores it as the svg url.
     */
    public RoomMessageData(String roomId, String envelopes_id) {
        this.roomId = roomId;
        this.envelopes_id = envelopes_id;
    }

    public RoomMessageData(String roomId, String svg_url, String product_id) {
        this.roomId = roomId;
        this.svg_url = svg_url;
        this.product_id = product_id;
    }

    public GiftsListsInfo.GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftsListsInfo.GiftBean gift) {
        this.gift = gift;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Returns false unless setLive(true) was called; no constructor sets this flag.
     */
    public boolean isLive() {
        return liveFlag;
    }

    public void setLive(boolean live) {
        this.liveFlag = live;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getSvg_url() {
        return svg_url;
    }

    public void setSvg_url(String svg_url) {
        this.svg_url = svg_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getTipLevel() {
        return tipLevel;
    }

    public void setTipLevel(int tipLevel) {
        this.tipLevel = tipLevel;
    }

    public OpenOnLineBoxEntity.DataBean getBoxData() {
        return boxData;
    }

    public void setBoxData(OpenOnLineBoxEntity.DataBean boxData) {
        this.boxData = boxData;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getLuckIndex() {
        return luckIndex;
    }

    public void setLuckIndex(int luckIndex) {
        this.luckIndex = luckIndex;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftUnit() {
        return giftUnit;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    /**
     * The member accessors are named getMember and setMember but read and write memberEntity; only
     * they and the (roomId, entity) constructor touch it.
     */
    public LiveOnlineMemberEntity getMember() {
        return memberEntity;
    }

    public void setMember(LiveOnlineMemberEntity memberEntity) {
        this.memberEntity = memberEntity;
    }

    public int getEnvelopeCount() {
        return envelopeCount;
    }

    public void setEnvelopeCount(int envelopeCount) {
        this.envelopeCount = envelopeCount;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public int getRushRank() {
        return rushRank;
    }

    public void setRushRank(int rushRank) {
        this.rushRank = rushRank;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the stored list reference itself, or null if never set; no constructor fills it.
     */
    public List<TempMountsBean> getMountsList() {
        return mountsList;
    }

    public void setMountsList(List<TempMountsBean> list) {
        this.mountsList = list;
    }

    public String getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(String beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public String getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(String cameraMode) {
        this.cameraMode = cameraMode;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public String getDialogItem() {
        return dialogItem;
    }

    public void setDialogItem(String dialogItem) {
        this.dialogItem = dialogItem;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * The names the rank list and the gift shop use: the message kind travels in roomId, and our own
     * rank in shopUrl (data type), dialogItem (time type) and textSize (sort), as RankActivityK1 reads them.
     */
    public String getType() { return getRoomId(); }

    /**
     * Because this writes roomId, setting a type on an object built with a room id overwrites that
     * id. For example, new RoomMessageData("r1") followed by setType("k") makes getRoomId() return
     * "k".
     */
    public void setType(String type) { setRoomId(type); }

    /**
     * Same field as getGift, so setGift is the way to change what this returns.
     */
    public GiftsListsInfo.GiftBean getGiftBean() { return getGift(); }

    /**
     * Afterwards getShopUrl returns the data type, so one instance cannot carry both a shop url
     * and a data type.
     */
    public void setDataType(String dataType) { setShopUrl(dataType); }

    /**
     * Afterwards getDialogItem returns this time type, replacing any clicked-item value.
     */
    public void setTimeType(String timeType) { setDialogItem(timeType); }

    /**
     * Afterwards getTextSize returns this sort value, replacing any text size stored earlier.
     */
    public void setSort(String sort) { setTextSize(sort); }
}
