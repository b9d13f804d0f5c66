package unnamed;

import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.PersonalInfo;

/**
 * The logged-in user's live and video-chat settings: the cached system parameters (ChatHelpers
 * reads them from the settings file), the own voice memo of the session's PersonalInfo, and the
 * ids under which the user's own room and streams are published.
 */
public class UserConfigManager {

    private static UserConfigManager instance;

    public static synchronized UserConfigManager getInstance() {
        if (instance == null) {
            instance = new UserConfigManager();
        }
        return instance;
    }

    public SysParamBean getSysParamBean() {
        return ChatHelpers.getSysParam();
    }

    private SysParamBean.ConfigBean config() {
        SysParamBean bean = getSysParamBean();
        return bean == null ? null : bean.config;
    }

    /** Price of a video chat as the server sets it ("" while unknown). */
    public String getVideoChatPrice() {
        SysParamBean.ConfigBean config = config();
        return config == null || config.video_chat_fee == null ? "" : config.video_chat_fee;
    }

    /** Free video chat minutes, as a number string ("0" while unknown). */
    public String getFreeVideoMinutes() {
        SysParamBean.ConfigBean config = config();
        return config == null || StringUtils.isEmpty(config.free_video_chat) ? "0" : config.free_video_chat;
    }

    public String getFreeVideoChatMinutes() {
        return getFreeVideoMinutes();
    }

    public String getMemoSound() {
        PersonalInfo info = UserSession.getUserInfo();
        return info == null || info.memoSound == null ? "" : info.memoSound;
    }

    public String getVoiceMemoUrl() {
        return getMemoSound();
    }

    /** Length of the own voice memo in seconds (0 when unknown). */
    public int getMemoSoundDuration() {
        PersonalInfo info = UserSession.getUserInfo();
        try {
            return info == null ? 0 : Integer.parseInt(info.memomemotime.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public int getVoiceMemoDuration() {
        return getMemoSoundDuration();
    }

    /** Prefix of the ids of the streams a user publishes; a seat tag is appended to it. */
    public String getStreamPrefix(String userid) {
        return "s" + (userid == null ? "" : userid) + "_";
    }

    /** Id of the room a user hosts: the user's own id. */
    public String getLiveRoomId(String userid) {
        return userid == null ? "" : userid;
    }
}
