/*
 * Runs a live room on the Zego SDK for either the anchor or an audience member, chosen by
 * LiveConstants.isLiveSuspended. The room id comes from the launch intent or from the user's
 * stream prefix. joinRoom logs in and installs the room, IM and player callbacks, plus the
 * publisher callback for anchors. Most SDK events are forwarded to the listener held by the
 * LiveChatSender singleton, and mHandler retries on the main thread when that listener is not set
 * yet. Static LiveConstants fields carry room info, the switch-room cache and timing between this
 * activity and other code. The class also requests a blind-date mic seat through BlindDateHttpApi
 * and builds a two-tile stream mix for the anchor.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.widgets.ViewLive;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BlindDateHttpApi;
import unnamed.LiveAuditManager;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.AnchorLinkController;
import unnamed.FileLogger;
import unnamed.ChatCallback;
import unnamed.LiveChatSender;
import org.greenrobot.eventbus.EventBus;
import unnamed.ResultCallback;
import unnamed.UserConfigManager;
import unnamed.UserSession;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.ZegoManager;

/*
业务逻辑以及zego流控制
 */
public class ZegoLiveActivityK1 extends BaseSubLiveActivityK1 {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Ensures this instance appends the launch entry to the shared liveListCache at most once.
     */
    private boolean roomListAdded = false;

    /**
     * Ordered inputs for the stream mixer: initMixStream puts the publisher's own stream at index
     * 0, and onStreamAdded puts a single guest at index 1.
     */
    protected List<ZegoMixStreamInfo> mixStreamList = new ArrayList<>();
    private ZegoStreamMixer streamMixer = new ZegoStreamMixer();
    /**
     * Sequence number for each mixStream request, starting at 1 and increased after every call so
     * no two requests share a number.
     */
    private int mixSeq = 1;

    public String roomTag = "";
    public boolean linkAllowed = false;
    /**
     * Stays "1" unless the launch intent carries a non-empty start_status extra.
     */
    public String startStatus = "1";

    /**
     * Bound to the main looper, so delayed retries and failure reports run on the UI thread
     * whatever thread the SDK callback came from. What 0 selects the front camera, and what 1
     * reports a login failure to the LiveChatSender listener.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.e("???", "activity_mHandler:" + msg.what);
            switch (msg.what) {
                case 0:
                    liveRoom.setFrontCam(true);
                    break;
                case 1:
                    try {
                        int errorCode = 0;
                        // The failure path in loginZegoRoom sets obj to the Integer error code.
                        // The empty what-1 messages sent after a successful login carry no obj, so
                        // they report errorCode 0.
                        if (msg.obj != null) errorCode = Integer.parseInt(msg.obj.toString());
                        // Uses the same flag that chose the login role, so anchors get the anchor
                        // failure callback and audiences the audience one.
                        if (LiveConstants.isLiveSuspended) {
                            // If the listener is still null here, the resulting
                            // NullPointerException is caught below and only printed.
                            LiveChatSender.getInstance().getMessageListener().onAnchorLoginFailed(errorCode, null);
                        } else {
                            LiveChatSender.getInstance().getMessageListener().onAudienceLoginFailed(errorCode, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Grows by 3 on every audience quality callback, and logging happens only at multiples of 18.
     * That is once in every six callbacks (ticks 0, 18, 36, …).
     */
    private int qualityTick = 0;
    /**
     * Changed only by the host player callback, which adds 1 for each success and subtracts 1 for
     * each failure state, so the value can drop below zero.
     */
    public int playingStreamCount = 0;
    /**
     * Set while a blind-date link request is in flight and cleared in both the success and failure
     * callbacks. Read through isStartingLive().
     */
    public boolean startingLive = false;

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        // Extras are read only on a fresh launch. A recreated activity keeps the static
        // LiveConstants values it already had.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Stored in a static field that initRoomId and joinRoom read later, so it must be set
            // before doBusiness runs.
            LiveConstants.liveListInfo = intent.getParcelableExtra("LiveListInfo");
            String start = intent.getStringExtra("start_status");

            if (!TextUtils.isEmpty(start)) {
                startStatus = start;
            }

            // Only audience members build the cache that switchRoom indexes into. Anchors never
            // add to it.
            if (!LiveConstants.isLiveSuspended) {
                if (!roomListAdded) {
                    LiveConstants.liveListCache.add(LiveConstants.liveListInfo);
                    roomListAdded = true;
                }
            }
        }
    }

    @Override
    protected void switchRoom(int direction) {
        Logger.i(TAG, "switchRoom index = " + direction);

        if (LiveConstants.isLiveSuspended) return;

        if (LiveConstants.liveListCache.size() > 1) {
            hideLoadingViews();

            if (giftRootLayout != null) {
                giftRootLayout.clearAnimation();
                giftRootLayout.clearGifts();
                if (giftRootLayout.getVisibility() == View.VISIBLE) {
                    giftRootLayout.setVisibility(View.GONE);
                }
            }
            if (userApproachView != null) {
                userApproachView.reset();
            }
            if (danmakuView != null) danmakuView.clearDanmakusOnScreen();

            // The gift, entry, danmaku, rank and role views are all reset before the fragment
            // loads the new room, so nothing from the old room remains on screen.
            clearRankViews();
            resetAllRoles();
            restoreAllLeaveViews();

            roomFragment.resetRoom(LiveConstants.liveListCache.get(direction));

            stopAllStreams();

            // roomId must change before joinRoom, because loginZegoRoom reads this field for the
            // new login.
            roomId = LiveConstants.liveListCache.get(direction).room_id;
            liveRoom.logoutRoom();
            joinRoom();

            // Runs after joinRoom, so an audit started for the new room in joinRoom is followed by
            // this release.
            LiveAuditManager.getInstance().releaseAudit();
        }
    }

    @Override
    protected void doBusiness(Bundle savedInstanceState) {
        // initRoomId must come before joinRoom, since the login uses the roomId it sets.
        super.doBusiness(savedInstanceState);
        Logger.i(TAG, "doBusiness");
        initRoomId();
        joinRoom();
    }

    void initRoomId() {
        // For an anchor, roomId is the user's stream prefix plus anchorStreamTag, and the same
        // value becomes publishStreamId. For an audience member it is the room_id of the launch
        // entry. Any exception, such as a null liveListInfo, is printed and leaves roomId as it
        // was.
        try {
            if (LiveConstants.isLiveSuspended) {
                roomId = UserConfigManager.getInstance().getStreamPrefix(UserSession.getUserid()) + anchorStreamTag;
                publishStreamId = roomId;
            } else {
                roomId = LiveConstants.liveListInfo.room_id;
            }
            LiveChatSender.getInstance().setZegoLiveRoom(liveRoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void joinRoom() {
        // In audit mode, Zego login is skipped entirely and the launch entry's video_url is handed
        // to the audit manager instead.
        if (LiveAuditManager.getInstance().isAuditMode(true)) {
            LiveAuditManager.getInstance().startAuditK1(roomFragment, this, liveDisplayLayout, cloudVideoView, LiveConstants.liveListInfo.video_url);
        } else {
            // Login is issued before the callbacks are installed. Its completion arrives later
            // through the callback passed to loginRoom.
            loginZegoRoom(LiveConstants.isLiveSuspended);
            setRoomCallback();
            setImCallback();

            // Anchors get the publisher callback and the host player callback. Audiences get only
            // the audience player callback.
            if (LiveConstants.isLiveSuspended) {
                setPublisherCallback();
                bindHostPlayer();
            } else {
                bindAudiencePlayer();
            }
        }
    }

    public void loginZegoRoom(final boolean isAnchor) {
        liveRoom.setRoomConfig(false, true);

        // Role 1 is sent for an anchor and role 2 for an audience member.
        int role = isAnchor ? 1 : 2;
        Logger.i(TAG, "setZegoLoginRoom mRoomID = " + roomId);
        liveRoom.loginRoom(roomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(final int errorCode, final ZegoStreamInfo[] streamList) {
                FileLogger.writeLogIfEnabled(TAG, "登陆Zego房间errorCode:" + errorCode);
                Logger.i(TAG, "loginRoom errorCode = " + errorCode);
                // The success and failure results are passed to the MessageListener held by
                // LiveChatSender. That listener may not be set yet when login completes, which
                // is why delayed retries follow.
                if (errorCode == 0) {
                    // Anchor success with no listener yet: one retry after 2000 ms. If the
                    // listener is still null then, what 1 is posted 1000 ms later, which reports a
                    // failure with code 0.
                    if (isAnchor) {
                        if (LiveChatSender.getInstance().getMessageListener() != null) {
                            LiveChatSender.getInstance().getMessageListener().onAnchorLoginSuccess(errorCode, streamList);
                        } else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ChatCallback delayedListener = LiveChatSender.getInstance().getMessageListener();
                                    if (delayedListener != null) {
                                        delayedListener.onAnchorLoginSuccess(errorCode, streamList);
                                    } else {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                        FileLogger.writeLogIfEnabled(TAG, "红娘端-延迟2S后zego回调还是为null");
                                    }
                                }
                            }, 2000);
                        }
                    } else {
                        ChatCallback listener = LiveChatSender.getInstance().getMessageListener();
                        // Playback starts at once, before the listener check, so video does not
                        // wait on the retry. Example: 3 streams and no listener means play now,
                        // retry at 2000 ms, and if that fails too, what 1 at about 3000 ms.
                        if (streamList != null && streamList.length > 0) {
                            playStreams(streamList);
                            if (listener != null) {
                                listener.onAudienceLoginSuccess(errorCode, streamList);
                            } else {
                                Logger.e("???", "loginRoom延迟2s");
                                FileLogger.writeLogIfEnabled("拉流", "onLoginCompletion延迟2s");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatCallback delayedListener = LiveChatSender.getInstance().getMessageListener();
                                        if (delayedListener != null) {
                                            Logger.e("???", "loginRoom延迟2s回调正常");
                                            delayedListener.onAudienceLoginSuccess(errorCode, streamList);
                                        } else {
                                            mHandler.sendEmptyMessageDelayed(1, 1000);
                                            FileLogger.writeLogIfEnabled(TAG, "观众端-延迟2S后zego回调还是为null");
                                            Logger.e("???", "loginRoom延迟2s回调还是为null");
                                        }
                                    }
                                }, 2000);
                            }
                        } else {
                            // With no streams in the room, the 2-second retry is skipped and what
                            // 1 is posted after 800 ms.
                            if (listener != null) {
                                listener.onAudienceLoginSuccess(errorCode, streamList);
                            } else {
                                mHandler.sendEmptyMessageDelayed(1, 800);
                            }
                        }
                    }
                } else {
                    // onLoginRoomFailed always runs first. The listener then gets the code
                    // directly, or else through a what-1 message that carries the code in obj, 800
                    // ms later.
                    onLoginRoomFailed(errorCode);
                    if (LiveChatSender.getInstance().getMessageListener() != null) {
                        if (isAnchor) {
                            LiveChatSender.getInstance().getMessageListener().onAnchorLoginFailed(errorCode, streamList);
                        } else {
                            LiveChatSender.getInstance().getMessageListener().onAudienceLoginFailed(errorCode, streamList);
                        }
                    } else {
                        Message msg = new Message();
                        msg.obj = errorCode;
                        msg.what = 1;
                        mHandler.sendMessageDelayed(msg, 800);
                    }
                }
            }
        });

        // For audiences, the quick-play ids are only logged here. No playback is started from them
        // in this method.
        if (!isAnchor) {
            if (quickPlayStreamIds != null && quickPlayStreamIds.size() > 0) {
                for (String playUrl : quickPlayStreamIds) {
                    Logger.w("SingleAnchorPlayA", "Quick play: " + playUrl);
                }
            }
        }
    }

    void setImCallback() {
        // User updates, room messages and big-room messages are forwarded only if a listener is
        // present at that moment. Otherwise they are dropped, with no retry.
        liveRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
                if (LiveChatSender.getInstance().getMessageListener() != null) {
                    LiveChatSender.getInstance().getMessageListener().onUserUpdate(zegoUserStates, i);
                }
                Logger.i(TAG, "onUserUpdate ");
            }

            @Override
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] roomMessageList) {
                if (LiveChatSender.getInstance().getMessageListener() != null) {
                    LiveChatSender.getInstance().getMessageListener().onRecvRoomMessage(roomID, roomMessageList);
                }
                Logger.i(TAG, "onRecvRoomMessage roomID=" + roomID);
            }

            @Override
            public void onUpdateOnlineCount(String roomID, int countOfLoginedInTheRoom) {
                Logger.i(TAG, "onUpdateOnlineCount Count: " + countOfLoginedInTheRoom);
                // The online count goes into a static LiveConstants field, not to the listener.
                LiveConstants.guestCount = countOfLoginedInTheRoom;
            }

            @Override
            public void onRecvBigRoomMessage(String roomId, final ZegoBigRoomMessage[] messageList) {
                Logger.i(TAG, "onRecvBigRoomMessage " + roomId);
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onRecvBigRoomMessage(roomId, messageList);
            }
        });
    }

    void bindAudiencePlayer() {
        // State 0 counts the stream as playing through incrementPlayCount. Any other code goes to
        // finishPlaying with that code and stream id.
        liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                Logger.e("???", "onPlayStateUpdate stateCode = " + stateCode + " streamID = " + streamID);
                if (stateCode == 0) {
                    incrementPlayCount(streamID);
                } else {
                    FileLogger.writeLogIfEnabled(TAG, "setZegoPlayCallback onPlayStateUpdate stateCode = " + stateCode + "failed streamID = " + streamID);
                    finishPlaying(stateCode, streamID);
                }
            }

            @Override
            public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality) {
                if (qualityTick % 18 == 0) {
                    Logger.e("???", "onPlayQualityUpdate---streamID：" + streamId
                            + "---质量(3为最差):" + quality.quality
                            + "---语音延时:" + quality.delay
                            + "---视频卡顿次数:" + quality.videoBreakRate
                            + "--端到端延迟：" + quality.peerToPeerDelay
                            + "---设备到 ZEGO Server 的往返延时（ms）:" + quality.rtt
                            + "---端到端丢包率(0~255):" + quality.peerToPeerPktLostRate);
                    // Samples are written to the file log only when they cross a threshold:
                    // quality above 1 (per the label, 3 is worst), loss above 5 on the 0–255
                    // scale, or rtt above 100 ms.
                    if (quality.quality > 1 || quality.peerToPeerPktLostRate > 5 || quality.rtt > 100) {
                        FileLogger.writeLogIfEnabled(TAG, "onPlayQualityUpdate---streamID：" + streamId
                                + "---质量(3为最差):" + quality.quality
                                + "---语音延时:" + quality.delay
                                + "---视频卡顿次数:" + quality.videoBreakRate
                                + "--端到端延迟：" + quality.peerToPeerDelay
                                + "---设备到 ZEGO Server 的往返延时（ms）:" + quality.rtt
                                + "---端到端丢包率(0~255):" + quality.peerToPeerPktLostRate);
                    }
                }
                qualityTick += 3;
            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
                Logger.i(TAG, "onInviteJoinLiveRequest");
            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {
                Logger.i(TAG, "onRecvEndJoinLiveCommand");
            }

            @Override
            public void onVideoSizeChangedTo(String streamId, int width, int height) {
                Logger.i(TAG, "onVideoSizeChangedTo streamID|" + streamId + "|width|" + width + "|height|" + height);
                onVideoSizeChanged(streamId, width, height);
            }
        });
    }

    void bindHostPlayer() {
        // On any state update, success or failure, the loading indicator of the matching seat is
        // cleared. Tags are tested in the order anchor, user, girl, so an id containing more than
        // one tag matches the first.
        liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                Logger.i(TAG, "onPlayStateUpdate stateCode = " + stateCode + " streamID = " + streamID);
                if (stateCode == 0) {
                    // The counter is changed once per callback, so repeated failure reports for
                    // the same stream each subtract 1.
                    playingStreamCount++;
                } else {
                    playingStreamCount--;
                }

                if (streamID.contains(anchorStreamTag)) {
                    setMatchmakerLoading(false);
                } else if (streamID.contains(userStreamTag)) {
                    setUserLoading(false);
                } else if (streamID.contains(girlStreamTag)) {
                    setGirlLoading(false);
                }
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
                // Logs that a real frame size arrived for the stream. Unlike the audience
                // callback, nothing else is called here.
                Logger.e("???", "红娘端-真正拿到流画面", "onVideoSizeChangedTo：" + streamID + "宽高：" + width + "----" + height);
                FileLogger.writeLogIfEnabled("红娘端-真正拿到流画面", "onVideoSizeChangedTo：" + streamID + "宽高：" + width + "----" + height);
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality streamQuality) {

            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

            }
        });
    }

    void setRoomCallback() {
        // The kick-out, disconnect, reconnect and temp-broken events go to the listener only when
        // it is set.
        liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int i, String s, String s1) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onKickOut(i, s);
            }

            @Override
            public void onDisconnect(int i, String s) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onDisconnect(i, s);
            }

            @Override
            public void onReconnect(int i, String s) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onReconnect(i, s);
            }

            @Override
            public void onTempBroken(int i, String s) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onTempBroken(i, s);
            }

            @Override
            public void onStreamUpdated(int i, ZegoStreamInfo[] zegoStreamInfoList, String s) {
                // A null or empty stream list is ignored.
                if (zegoStreamInfoList != null && zegoStreamInfoList.length > 0) {
                    for (int j = 0; j < zegoStreamInfoList.length; j++) {
                        String log = "|" + zegoStreamInfoList[j].streamID;
                    }

                    // liveModeState 1 is set by onLinkAccepted. While it holds, stream add and
                    // remove events are not handled here.
                    if (roomFragment.liveModeState == 1) {
                        return;
                    }

                    // Code 2001 adds streams and 2002 removes them. Other codes are ignored.
                    switch (i) {
                        case 2001:
                            onStreamsAdded(zegoStreamInfoList, s);

                            break;
                        case 2002:
                            onStreamsRemoved(zegoStreamInfoList, s);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfoList, String s) {
                Logger.i(TAG, "onStreamExtraInfoUpdated");
            }

            @Override
            public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

            }
        });
    }

    void setPublisherCallback() {
        // State 0 counts as a publish success. Any other code goes to finishPublishing. The
        // listener is told in both cases, after the local handling.
        liveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
                FileLogger.writeLogIfEnabled(TAG, "onPublishStateUpdate streamID =" + streamID + " stateCode =" + stateCode);
                if (stateCode == 0) {
                    onPublishSuccess(streamID, info);
                } else {
                    finishPublishing(stateCode, streamID);
                }

                if (LiveChatSender.getInstance().getMessageListener() != null) {
                    LiveChatSender.getInstance().getMessageListener().onPublishStateUpdate(stateCode, streamID, info);
                }
            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
                Logger.d(TAG, "onJoinLiveRequest seq| " + seq + " fromUserID|" + fromUserID + " fromUserName|" + fromUserName + " roomID|" + roomID);
                // Join requests are logged and then passed on to handleJoinLiveRequest with their
                // sequence number.
                handleJoinLiveRequest(seq, fromUserID, fromUserName, roomID);
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
                Logger.d(TAG, "onCaptureVideoSizeChangedTo width| " + width + "|height|" + height);
            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality streamQuality) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on so the live views can follow the rotation.
        updateViewRotation(newConfig);
    }

    @Override
    protected void onLinkAccepted() {
        // Link state is reset before LinkReqResultEntity(1) is posted. Setting liveModeState to 1
        // then stops onStreamUpdated from handling stream changes.
        AnchorLinkController.getInstance().resetLinkState();
        EventBus.getDefault().post(new LinkReqResultEntity(1));
        roomFragment.liveModeState = 1;
    }

    @Override
    protected void onLinkEnded() {
        // Posts result 2 for subscribers. liveModeState is left unchanged here.
        EventBus.getDefault().post(new LinkReqResultEntity(2));
    }

    @Override
    protected void onTopBarHidden() {

    }

    @Override
    protected void onBottomBarHidden() {

    }

    @Override
    protected void onLinkPanelHidden() {

    }

    @Override
    protected void onGiftPanelHidden() {

    }

    @Override
    protected void onMicPanelHidden() {

    }

    @Override
    protected void onViewAttached(ViewLive viewLive, String streamId) {

    }

    @Override
    protected void logLinkEnd() {
        Logger.i(TAG, "audicenEndLink linkMemberType = " + roomFragment.liveModeState);
    }

    /**
     * Back is handled in onKeyDown, which consumes KEYCODE_BACK and returns true.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the room shown, the fragment decides how to exit. Otherwise a toast blocks leaving
        // while starting, and if not starting, resources are released. This reads the
        // isStartingLive field, not the startingLive flag that startBlindDateLink sets.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roomShown) {
                roomFragment.tryExitRoom();
            } else {
                if (isStartingLive) {
                    ToastUtil.showToast("开播中，请稍候...");
                } else {
                    roomFragment.releaseResources(true);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume");
        // Pairs with the onPageEnd call in onPause for Umeng page statistics.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        WeakReference<Activity> activityWeakReference = MiChatApplication.getInstance().getCurrentActivity();
        // This activity is registered as current unless the current reference already points to
        // some ZegoLiveActivityK1, not necessarily this instance.
        if (activityWeakReference == null || activityWeakReference.get() == null || !(activityWeakReference.get() instanceof ZegoLiveActivityK1)) {
            WeakReference weakReference = new WeakReference<>(this);
            MiChatApplication.getInstance().setCurrentActivity(weakReference);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pending login retries and what-1 reports are dropped, so none of them fire after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause");
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    public RoomFragmentK1 getRoomFragment() {
        return roomFragment;
    }

    /**
     * Any exception from stopAllStreams is printed and swallowed, so callers can call this without
     * handling errors.
     */
    public void stopStreamsSafely() {
        try {
            stopAllStreams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void releaseViewStream(ViewLive liveView, String streamId) {
        // Playback stops before the view is marked free, so a view is never handed out again while
        // its old stream still plays.
        liveRoom.stopPlayingStream(streamId);
        liveView.setFree();
    }

    public void pauseLive() {
        // Applies only to an anchor whose live has started. The pause time is saved so
        // resumeToLive can extend the end time.
        if (LiveConstants.isLiveSuspended && liveStarted) {
            LiveConstants.lastPingMs = System.currentTimeMillis();
            stopPublishing();
            FileLogger.writeLogIfEnabled(TAG, "pauseLive");
            // The notice is sent with message type 4096; resumeToLive sends its notice with the
            // same type.
            LiveChatSender.getInstance().sendSimpleMessage("主播暂时离开，稍后回来", 4096);
        }
    }

    public void resumeToLive() {
        // Audiences return at once. For anchors the end time moves forward by the paused span.
        // Example: lastPingMs 1,000,000 and now 1,090,000 give duration 90,000, so endTimeMs grows
        // by 90 s.
        if (!LiveConstants.isLiveSuspended) return;
        if (liveStarted) {
            long now = System.currentTimeMillis();
            long duration = now - LiveConstants.lastPingMs;
            LiveConstants.endTimeMs += duration;
            FileLogger.writeLogIfEnabled(TAG, "resumeToLive 111");
            republishMatchmaker(true);
            LiveChatSender.getInstance().sendSimpleMessage("主播回来了，精彩马上继续！", 4096);
        }
    }

    public void handleCommand(String command) {
        // The command string is passed on unchanged as the argument to stopPlayAndRelease.
        stopPlayAndRelease(command);
    }

    @Override
    public void refreshRoomFragment() {
        roomFragment.toggleMicState();
    }

    @Override
    public void startBlindDateLink() {
        super.startBlindDateLink();
        startingLive = true;

        final ViewLive targetView;
        final int targetIndex;
        final String roleType;
        final String streamId;

        if ("1".equals(UserSession.getSex())) {
            targetIndex = roleUser;
            setUserLoading(true);
            targetView = userLiveView;
            maleStreamId = UserConfigManager.getInstance().getStreamPrefix(UserSession.getUserid()) + userStreamTag;
            streamId = maleStreamId;
            roleType = "1";
        } else {
            targetIndex = roleGirl;
            setGirlLoading(true);
            targetView = girlLiveView;
            girlStreamId = UserConfigManager.getInstance().getStreamPrefix(UserSession.getUserid()) + girlStreamTag;
            streamId = girlStreamId;
            roleType = "2";
        }

        // The request carries the fragment's room and anchor ids. The seat view, index, role and
        // stream id are final so both callbacks act on the same seat.
        BlindDateHttpApi.getInstance().linkStart(roomFragment.getRoomId(), roomFragment.getAnchorId(), streamId, roleType, new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                onBlindDateStarted((StartBlindDateBean) bean);
            }

            public void onBlindDateStarted(StartBlindDateBean dateBean) {
                // The seat is taken only when errno is 0. Other results are reported, and the
                // loading view and stream id of that seat are cleared.
                if (dateBean != null && dateBean.getErrno() == 0) {
                    girlOfflineIcon.setVisibility(View.VISIBLE);

                    if ("1".equals(UserSession.getSex())) {
                        userOfflineIcon.setVisibility(View.VISIBLE);
                        girlOfflineIcon.setImageResource(R.drawable.blind_date_video);
                    } else {
                        userOfflineIcon.setVisibility(View.VISIBLE);
                        userOfflineIcon.setImageResource(R.drawable.blind_date_video);
                        girlGiftIcon.setImageResource(R.drawable.blind_beauty_icon);
                        reinitBeauty();
                    }

                    if (roleType.equals("1")) {
                        userBgLayout.setVisibility(View.GONE);
                        maleOnMic = true;
                    } else {
                        girlBgLayout.setVisibility(View.GONE);
                        girlOnMic = true;
                    }

                    // link_time feeds both the remaining countdown and matchRound.
                    remainingSeconds = dateBean.getData().getLink_time();
                    matchRound = dateBean.getData().getLink_time();

                    setPagerEnabled(true);
                    // Publishing starts only after the server accepts the seat, on the view chosen
                    // before the request.
                    startPublish(streamId, targetView);
                    LiveDialogHelper.sendHeartWithStream(UserSession.getUserid(), getRoomId(), streamId);

                    StartBlindDateBean.DataBean data = dateBean.getData();
                    // The fragment's latest tag is set from the balance returned with the seat.
                    roomFragment.setLatestTag(data.getBalance());

                    int anchor_friend = data.getAnchor_friend();
                    int guest_friend = data.getGuest_friend();
                    String age = UserSession.getAge();
                    String area = UserSession.getArea();

                    // Builds the info line. For example, age "25" with area "X" gives "25岁 | X",
                    // age only gives "25岁", and neither gives "". Area alone is left as is.
                    if (!TextUtils.isEmpty(age)) {
                        if (!TextUtils.isEmpty(area)) {
                            area = age + "岁 | " + area;
                        } else {
                            area = age + "岁";
                        }
                    } else if (TextUtils.isEmpty(area)) {
                        area = "";
                    }

                    // Other room members are told about the new seat, the roles' friend counts and
                    // the countdown before the local seat info is filled in.
                    LiveChatSender.getInstance().sendBlindDateOnMic(area, roleType, anchor_friend, guest_friend, remainingSeconds, data.getDelay_time());
                    initBlindInfo(targetIndex, UserSession.getUserid(), UserSession.getNickname(), UserSession.getHeadpho(), area, UserSession.getSex(), anchor_friend, guest_friend);
                    roomFragment.showMatchingStatus(remainingSeconds);
                    // Saves the time of this on-mic message in a static LiveConstants field.
                    LiveConstants.lastMsgMs = System.currentTimeMillis();

                    if (roleType.equals("1")) {
                        setUserLoading(false);
                    } else {
                        setGirlLoading(false);
                    }
                    UmengReporter.getInstance().reportEventWithMessage(UmengReporter.blindAudienceBeAgreeMicEvent, "");
                } else {
                    UmengReporter.getInstance().reportEventWithMessage(UmengReporter.blindAudienceBeAgreeMicFailedEvent,
                            "error:" + (dateBean != null ? dateBean.getErrno() + "---message:" + dateBean.getConteng() : "null"));
                    if (roleType.equals("1")) {
                        setUserLoading(false);
                        maleStreamId = "";
                    } else {
                        setGirlLoading(false);
                        girlStreamId = "";
                    }
                }

                // Reset after either branch, so a rejected seat also ends the starting state.
                startingLive = false;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A network or server failure clears the loading view and stream id of the chosen
                // seat, the same as a rejection with a nonzero errno.
                startingLive = false;
                UmengReporter.getInstance().reportEventWithMessage(UmengReporter.blindAudienceBeAgreeMicFailedEvent, "error:" + errorCode + "---message:" + errorMsg);
                if (roleType.equals("1")) {
                    setUserLoading(false);
                    maleStreamId = "";
                } else {
                    setGirlLoading(false);
                    girlStreamId = "";
                }

                // Only when the launch entry's type is "2" does a failure also show a toast and
                // release the room.
                if (LiveConstants.liveListInfo != null && !TextUtils.isEmpty(LiveConstants.liveListInfo.type)) {
                    if ("2".equals(LiveConstants.liveListInfo.type)) {
                        ToastUtil.showToast(errorMsg + "，专属房间无法围观");
                        roomFragment.releaseResources(true);
                    }
                }
            }
        });
    }

    /**
     * Only the value "1" changes an icon: it shows the mic-off image and tags the view true. Any
     * other value leaves the icon as it is, so this never switches an icon back on. The second
     * argument drives userMicIcon and the third drives girlMicIcon.
     */
    public void applyMicStatus(String anchor_mic_status, String match_maker_mic_status, String guest_mic_status) {
        try {
            FileLogger.writeLogIfEnabled("相亲接口", "观众加入房间处理麦克风状态数据：mic_status:" + anchor_mic_status + "---man_mic_status:" + match_maker_mic_status + "---woman_mic_status:" + guest_mic_status);
            if ("1".equals(anchor_mic_status)) { // 麦克风状态  1:关 0：开
                matchmakerMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                matchmakerMicIcon.setTag(true);
            }

            if ("1".equals(match_maker_mic_status)) {  // 麦克风状态  1:关 0：开
                userMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                userMicIcon.setTag(true);
            }

            if ("1".equals(guest_mic_status)) {  // 麦克风状态  1:关 0：开
                girlMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                girlMicIcon.setTag(true);
            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("相亲接口", "观众加入房间处理麦克风状态报错：" + e.getMessage());
            Logger.e("???", "观众加入房间处理麦克风状态报错：" + e.getMessage());
        }
    }

    /**
     * -----------------------------------------------------------------------------------
     * 混流相关
     * -----------------------------------------------------------------------------------
     */

    int mixAnchorWidth = 270;
    /**
     * Tile sizes for the mix: the anchor sits at (0,0)–(270,400), and the guest starts margin
     * pixels to its right. With margin 0, the guest spans 270–540 across and 0–400 down.
     */
    int mixAnchorHeight = 400;
    int margin = 0;
    int mixGuestWidth = 270;
    int mixGuestHeight = 400;
    String mixStreamId = "mix-81071834";

    void initMixStream() {
        // Runs only on an empty list, so repeat calls neither reset extraStreamId nor add a second
        // anchor tile.
        if (mixStreamList.size() != 0) return;

        // The mixed output is named after publishStreamId, so that field must be set before this
        // runs.
        extraStreamId = "mix-" + publishStreamId;
        //初始化视频流合并信息
        ZegoMixStreamInfo info = new ZegoMixStreamInfo();
        info.streamID = publishStreamId;
        info.contentControl = 0;
        info.left = 0;
        info.top = 0;
        //R,B为实际铺满宽高
        info.right = mixAnchorWidth;
        info.bottom = mixAnchorHeight;
        mixStreamList.add(info);
    }

    protected void onStreamAdded(ZegoStreamInfo stream, String streamID) {
        // The config returned here is not used; mixAndPublish reads it again for the output size.
        ZegoManager.getInstance().getAvConfig();
        if (stream != null) {
            // A guest tile is added only when the list holds just the anchor entry. A null stream,
            // an empty list or a list that already has a guest adds nothing and sends no mix
            // request.
            if (mixStreamList.size() == 1) {
                ZegoMixStreamInfo info2 = new ZegoMixStreamInfo();
                info2.streamID = streamID;
                info2.contentControl = 0;
                info2.left = mixAnchorWidth + margin;
                info2.top = 0;
                info2.right = mixAnchorWidth + margin + mixGuestWidth;
                info2.bottom = mixGuestHeight;
                mixStreamList.add(info2);
                mixAndPublish();
            }
        }
    }

    private void mixAndPublish() {
        // Copies the list into an array in order, so index 0 stays the anchor tile.
        int streamCount = mixStreamList.size();
        ZegoMixStreamInfo[] streamArray = new ZegoMixStreamInfo[streamCount];
        for (int i = 0; i < streamCount; i++) {
            streamArray[i] = mixStreamList.get(i);
        }
        ZegoCompleteMixStreamInfo completeMixStreamInfo = new ZegoCompleteMixStreamInfo();
        //输入流列表
        completeMixStreamInfo.inputStreamList = streamArray;
        //输出流名称
        if (streamCount == 0) {
            completeMixStreamInfo.outputStreamId = publishStreamId;
        } else {
            completeMixStreamInfo.outputStreamId = extraStreamId;
        }
        completeMixStreamInfo.outputIsUrl = false;
        // The output matches the capture resolution, not the sum of the tile sizes, at fixed rates
        // of 15 fps and 600000 bps.
        completeMixStreamInfo.outputWidth = ZegoManager.getInstance().getAvConfig().getVideoCaptureResolutionWidth();
        completeMixStreamInfo.outputHeight = ZegoManager.getInstance().getAvConfig().getVideoCaptureResolutionHeight();
        //输出帧率
        completeMixStreamInfo.outputFps = 15;
        //输出码率
        completeMixStreamInfo.outputBitrate = 600000;
        //背景颜色
        completeMixStreamInfo.outputBackgroundColor = 0xC8C8C800;
        //发起混流请求，对多路视频合流

        streamMixer.mixStream(completeMixStreamInfo, mixSeq++);
    }

    @Override
    public void updateRoomInfo(String roomId) {
        // Skipped while the fragment is null, so a room id that arrives before the fragment exists
        // is not stored.
        if (roomFragment != null) {
            roomFragment.setRoomId(roomId);
        }
    }

    public String getRoomId() {
        // Returns the fragment's room id, which can differ from the roomId field used for Zego
        // login.
        return roomFragment.getRoomId();
    }

    public boolean isStartingLive() {
        // True only between the start of startBlindDateLink and one of its two result callbacks.
        return startingLive;
    }
}
