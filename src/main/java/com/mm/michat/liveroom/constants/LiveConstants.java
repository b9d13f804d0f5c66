package com.mm.michat.liveroom.constants;

import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state of the live rooms: the room being watched or hosted, its join/create answers,
 * the list the viewer slides through, the call-in-live flags and the timings of the current session.
 * Every screen of the live, blind-date and call flows reads and writes these fields directly.
 */
public class LiveConstants {

    /** How the take-two (video chat in a live room) screen is being closed. */
    public enum ENUM_LIVE_TAKE_TWO_CLOSE_TYPE {
        NORMAL, FORCE, FROCE_OFFLINE, MAKECALL, BACKGROUND
    }

    /** Cover of the anchor's own room, as last fetched from the server. */
    public static class LiveCoverData {
        public String title = "";
        public String cover_img = "";
        public int version;
        public int update_img;
        public long timestamp;
    }

    /** Refresh period of the room lists and room polls, in ms. */
    public static final int LIVE_REFRESH_INTERVAL = 120 * 1000;
    public static final int REFRESH_INTERVAL = 120 * 1000;
    public static int roomTimeoutMs = 120 * 1000;
    public static int heartbeatIntervalMs = 120 * 1000;
    public static int retryIntervalMs = 1000;

    /** Live type sent with gifts given inside a live room. */
    public static final String LIVE_TYPE = "live";

    /** Role names of the live SDK: host and guest. */
    public static String masterKey = "LiveMaster";
    public static String guestKey = "LiveGuest";

    /** True while the live room is minimised (suspended) to take a call or open another screen. */
    public static boolean isLiveSuspended = false;
    public static boolean isLiving = false;
    public static boolean isPlaying = false;
    public static boolean isPaused = false;
    public static boolean isClosing = false;
    public static boolean isLinkMic = false;
    public static boolean isCameraOn = true;
    public static boolean isSpeakerOn = false;
    public static boolean isFirstFrame = false;
    public static boolean keepCameraOnDestroy = false;
    public static boolean acceptingInLive = false;
    public static boolean isFloatServiceRunning = false;
    public static boolean videoChatWaiting = false;
    public static boolean isVideoChatWaiting = false;

    /** Room the viewer is in, and the rooms the viewer can slide to. */
    public static LiveListInfo liveListInfo;
    public static LiveListInfo anchorInfo;
    public static LiveListInfo currentLiveInfo;
    public static ArrayList<LiveListInfo> liveListCache = new ArrayList<LiveListInfo>();
    /** Answer of joining a room (viewer) and of creating one (anchor). */
    public static LiveMemberJoin liveMemberJoin;
    public static AnchorCreateRoomInfo anchorCreateRoomInfo;
    public static LiveCoverData liveCoverData = new LiveCoverData();

    public static String currentRoomId = "";
    public static String roomSession = "";
    public static String extraInfo = "";
    public static String modeValue = "";
    public static String roomTag = "";
    public static int anchorRoomId;
    public static int pendingRoomId = -1;
    public static int roomIndex = -1;
    public static int selectedIndex = -1;
    public static int roomState;
    public static Object roomEntity;
    public static Object currentChatAdapter;
    public static List cachedList;
    public static List cachedEntries;

    /** Take-two video chat room: its id (-1 when none) and whether an id is being requested. */
    public static int liveTakeTwoRoomId = -1;
    public static boolean liveTakeTwoRoomIdRequest = false;
    public static int defaultGuestType = 1;
    public static int defaultLiveType;

    public static int audienceCount;
    public static int guestCount;
    public static int retryCount;

    /** Timings of the current session, in ms since the epoch (0 = not running). */
    public static long startTimeMs;
    public static long endTimeMs;
    public static long lastPingMs;
    public static long lastMsgMs;
    public static long lastActiveMs;
    public static long micStartTime;
    public static long micDuration;
}
