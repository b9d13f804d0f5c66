/*
 * Runs a live-streaming room on the Zego SDK, either as the publishing anchor (when
 * LiveConstants.isLiveSuspended is set) or as a playing audience member. Startup reads the room
 * from the intent into LiveConstants, resolves roomId, then logs in and registers room, IM and
 * either publisher or player callbacks; login results and SDK events are forwarded to whatever
 * ChatCallback LiveChatSender currently holds, with delayed retries through mHandler when none is
 * registered yet. PK sessions swap the main view's stream into pkLeftView and play the opponent in
 * pkRightView, and the reverse on end; anchors broadcast these changes with
 * pushStreamUpdateToGroup, and viewers replay them in handleStreamUpdate or afterMemberJoin.
 * Anchors can also mix their stream with a second one into a side-by-side output. onPause
 * schedules a background check that pauses publishing, and onResume restarts it and shifts the
 * session end time by the paused span.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.widgets.ViewLive;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamCallback;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnchorLinkController;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppForegroundUtils;
import unnamed.BulletChatManager;
import unnamed.ChatCallback;
import unnamed.ChatMessageCallback;
import unnamed.FileLogger;
import unnamed.LiveAuditManager;
import unnamed.LiveChatSender;
import unnamed.Logger;
import unnamed.RequestCallback;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserConfigManager;
import unnamed.UserSession;
import unnamed.ZegoManager;

public class ZegoLiveActivity extends BaseSubLiveActivity {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    String TAG = getClass().getSimpleName();

    /**
     * Guards initParams so the current room is appended to LiveConstants.liveListCache at most
     * once per activity instance.
     */
    private boolean hasAddedRoom = false;

    /**
     * 混流列表
     */
    protected List<ZegoMixStreamInfo> mixStreamList = new ArrayList<>();
    //用于混流的对象
    private ZegoStreamMixer streamMixer = new ZegoStreamMixer();
    /**
     * Sequence number handed to streamMixer.mixStream; it is post-incremented, so the first
     * request uses 1 and each later request gets the next value, which handleMixStreamUpdate reads
     * back as "mixConfigSeq" for logging.
     */
    private int mixSequence = 1;
    /**
     * 最近一次与主播连线的流id
     */
    public String lastLinkStreamId = "";
    public boolean isLinkPending = false;
    public boolean isRoomReady = false;
    /**
     * 主播是否在PK中
     */
    public boolean isPking = false;

    /**
     * 横竖屏
     */
    private boolean isLandscape = false;

    /**
     * Stays "1" unless the intent carries a non-empty "start_status" extra.
     */
    public String startStatus = "1";

    /**
     * Set only by pauseLive and cleared by resumeLive, so the timer correction and publish restart
     * happen once per real pause and not on every onResume.
     */
    private boolean isPaused = false;

    /**
     * Tile sizes in mix-canvas units: the own stream occupies (0,0)-(270,400), and the second
     * stream starts at 270 + margin, so with margin 0 it spans (270,0)-(540,400), right beside the
     * first.
     */
    int mixFirstWidth = 270;
    int mixFirstHeight = 400;
    int margin = 0;
    int mixSecondWidth = 270;
    int mixSecondHeight = 400;
    String defaultMixStreamId = "mix-81071834";

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // Runs only on a fresh start; after a restore the static LiveConstants values from the
        // earlier run are kept as they are.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Stored in a static field so initRoomId, startLive and the audit player all read the
            // same room info.
            LiveConstants.liveListInfo = intent.getParcelableExtra("LiveListInfo");
            String status = intent.getStringExtra("start_status");

            if (!TextUtils.isEmpty(status))
                startStatus = status;

            // Only the audience side keeps a list of rooms; switchRoom indexes into this cache.
            if (!LiveConstants.isLiveSuspended) {
                if (!hasAddedRoom) {
                    LiveConstants.liveListCache.add(LiveConstants.liveListInfo);
                    hasAddedRoom = true;
                }
            }
        }
    }

    @Override
    protected void switchRoom(int index) {
        // Skipped while finishing, so no new login starts during teardown.
        if (!isFinishing()) {
            Logger.i(TAG, "switchRoom index = " + index);
            resetPkState();
            // Drops pending login retries (messages 1), the camera flip (message 0) and a queued
            // backgroundCheckTask from the previous room, so none of them fire against the new
            // one.
            if (mHandler != null)
                mHandler.removeCallbacksAndMessages(null);
            releasePlayers();
            if (!LiveConstants.isLiveSuspended) {
                // Switching needs at least two cached rooms; with one room or in anchor mode, the
                // players are released but nothing is restarted.
                if (LiveConstants.liveListCache.size() > 1) {
                    resetPlayViews();
                    roomFragment.resetRoom(LiveConstants.liveListCache.get(index));
                    roomId = LiveConstants.liveListCache.get(index).room_id;
                    // Logout must come before startLive, because startLive logs in with the roomId
                    // just assigned above.
                    zegoLiveRoom.logoutRoom();
                    startLive();
                    LiveAuditManager.getInstance().releaseAudit();
                }
            }
        }
    }

    @Override
    protected void doBusiness(Bundle savedInstanceState) {
        // initRoomId must precede startLive, since loginRoom and the audit player both depend on
        // roomId.
        super.doBusiness(savedInstanceState);
        Logger.i(TAG, "doBusiness");
        initRoomId();
        startLive();
    }

    void initRoomId() {
        // Anchors use their configured room id, and their publish stream id equals it; viewers
        // take room_id from the list info, and the anchor's stream id is assumed equal to the room
        // id. Any exception, such as a missing liveListInfo, is only printed and roomId keeps its
        // previous value.
        try {
            LiveChatSender.getInstance().setZegoLiveRoom(zegoLiveRoom);
            if (LiveConstants.isLiveSuspended) {
                // Appending "" turns the configured id into a String.
                roomId = UserConfigManager.getInstance().getLiveRoomId(UserSession.getUserid()) + "";
                publishStreamId = roomId;
            } else {
                roomId = LiveConstants.liveListInfo.room_id;
                anchorStreamId = roomId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播关键流程
     */
    void startLive() {
        // In audit mode the room's video_url plays through the URL player, and no Zego login or
        // callbacks are set up. Otherwise the login is issued first and the callbacks are
        // installed right after it, with the role flag choosing the publisher or the player
        // callback.
        if (LiveAuditManager.getInstance().isAuditMode(false)) {
            LiveAuditManager.getInstance().startAuditTx(roomFragment, this, urlPlayerParent, urlPlayerView, LiveConstants.liveListInfo.video_url);
        } else {
            setZegoLoginRoom(LiveConstants.isLiveSuspended);
            initRoomCallback();
            initIMCallback();
            if (LiveConstants.isLiveSuspended) {
                initPublisherCallback();
            } else {
                initPlayerCallback();
            }
        }
    }

    @Override
    public void setZegoLoginRoom(boolean isStartPublish) {
        zegoLiveRoom.setRoomConfig(false, true);
        final boolean isAnchor = isStartPublish;

        // The same flag that makes this an anchor login also routes the success and failure
        // branches below.
        int roomRole = isAnchor ? ZegoConstants.RoomRole.Anchor : ZegoConstants.RoomRole.Audience;
        Logger.i(TAG, "setZegoLoginRoom mRoomID = " + roomId);
        // On success (errorCode 0), each branch tries to hand the result to the registered
        // ChatCallback. If no callback exists yet, it retries once after 2000 ms, and if there is
        // still none, it posts message 1, which reports a login failure with code 0 because that
        // message carries no obj.
        zegoLiveRoom.loginRoom(roomId, roomRole, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(final int errorCode, ZegoStreamInfo[] infos) {
                FileLogger.writeLogIfEnabled(TAG, "errorCode:" + errorCode);

                // Reports the entry result with the role and raw error code, before any branch
                // runs, so failures are counted too.
                UmengReporter.getInstance().reportLiveEntry(isAnchor, errorCode);

                Logger.i(TAG, "loginRoom errorCode = " + errorCode);
                if (errorCode == 0) {
                    if (isAnchor) {
                        startAnchorLive();

                        //主播推流
                        if (LiveChatSender.getInstance().getMessageListener() != null) {
                            LiveChatSender.getInstance().getMessageListener().onAnchorLoginSuccess(errorCode, infos);
                        } else {
                            final ZegoStreamInfo[] finalInfos = infos;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ChatCallback chatCallback = LiveChatSender.getInstance().getMessageListener();
                                    if (chatCallback != null) {
                                        chatCallback.onAnchorLoginSuccess(errorCode, finalInfos);
                                    } else {
                                        mHandler.sendEmptyMessageDelayed(1,
                                                1000);
                                        FileLogger.writeLogIfEnabled(TAG,
                                                "主播端-延迟2S后zego回调还是为null");
                                    }
                                }
                            }, 2000);
                        }
                        // Switches to the back camera now; message 0 switches back to the front
                        // camera 200 ms later through mHandler.
                        if (useFrontCam) {
                            zegoLiveRoom.setFrontCam(false);
                            mHandler.sendEmptyMessageDelayed(0, 200);
                        }
                    } else {
                        ChatCallback chatCallback =
                                LiveChatSender.getInstance().getMessageListener();
                        // When streams already exist, playback starts at once through
                        // initPlayStreams, independent of whether a ChatCallback is ready.
                        if (infos != null && infos.length > 0) {
                            initPlayStreams(infos);
                            //观众拉流
                            if (chatCallback != null) {
                                chatCallback.onAudienceLoginSuccess(errorCode, infos);
                            } else {
                                Logger.e("???", "zegoMsgRecvCallback是null,要延迟");
                                final ZegoStreamInfo[] finalInfos = infos;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatCallback chatCallback =
                                                LiveChatSender.getInstance().getMessageListener();
                                        if (chatCallback != null) {
                                            chatCallback.onAudienceLoginSuccess(errorCode, finalInfos);
                                        } else {
                                            mHandler.sendEmptyMessageDelayed(1,
                                                    1000);
                                            FileLogger.writeLogIfEnabled(
                                                    TAG,
                                                    "延迟2S后zego回调还是为null");
                                        }
                                    }
                                }, 2000);
                            }
                        } else {
                            // With no streams, a missing callback is covered by message 1 after
                            // 800 ms instead of the two-step retry used above.
                            if (chatCallback != null)
                                chatCallback.onAudienceLoginSuccess(errorCode, infos);
                            else
                                mHandler.sendEmptyMessageDelayed(1,
                                        800);
                        }
                    }
                } else {
                    // Local failure handling runs first; the listener is then told by role. If
                    // there is no listener, the boxed errorCode rides in msg.obj, and handler case
                    // 1 parses its string form back to an int.
                    onLoginFailed(errorCode);
                    if (LiveChatSender.getInstance().getMessageListener() != null) {
                        if (isAnchor)
                            LiveChatSender.getInstance().getMessageListener().onAnchorLoginFailed(errorCode, infos);
                        else
                            LiveChatSender.getInstance().getMessageListener().onAudienceLoginFailed(errorCode, infos);
                    } else {
                        Message msg = new Message();
                        msg.obj = errorCode;
                        msg.what = 1;
                        mHandler.sendMessageDelayed(msg, 800);
                    }
                }
            }
        });
        // Quick-play stream ids are only logged here; nothing is played from this loop.
        if (!isAnchor) {
            if (quickPlayStreamIds != null && quickPlayStreamIds.size() > 0) {
                for (String streamId : quickPlayStreamIds) {
                    Logger.w("SingleAnchorPlayA", "Quick play: " + streamId);
                }
            }
        }
    }

    void initIMCallback() {
        zegoLiveRoom.setZegoIMCallback(new IZegoIMCallback() {
            // Each IM event is forwarded only when a ChatCallback is registered at that moment;
            // events that arrive earlier are dropped and only logged.
            public void onUserUpdate(final ZegoUserState[] updateUserList, final int updateType) {
                if (LiveChatSender.getInstance().getMessageListener() != null) {
                    LiveChatSender.getInstance().getMessageListener().onUserUpdate(updateUserList, updateType);
                }
                Logger.i(TAG, "onUserUpdate ");
            }

            public void onRecvRoomMessage(final String mRoomID, final ZegoRoomMessage[] pMessage) {
                if (LiveChatSender.getInstance().getMessageListener() != null) {
                    LiveChatSender.getInstance().getMessageListener().onRecvRoomMessage(mRoomID, pMessage);
                }
                Logger.i(TAG, "onRecvRoomMessage roomID=" + mRoomID);
            }

            @Override
            public void onUpdateOnlineCount(final String mRoomID, final int count) {
                Logger.i(TAG, "onUpdateOnlineCount Count: " + count);
                // The online count is kept in a static field rather than forwarded, so other
                // screens can read the latest value.
                LiveConstants.guestCount = count;
            }

            /**
             * 大房间消息接收
             * @param mRoomID 房间ID
             * @param pMessageList 接收的大房间消息列表
             */
            @Override
            public void onRecvBigRoomMessage(String mRoomID, ZegoBigRoomMessage[] pMessageList) {
                Logger.i(TAG, "onRecvBigRoomMessage " + mRoomID);
                if (LiveChatSender.getInstance().getMessageListener() != null) {
                    LiveChatSender.getInstance().getMessageListener().onRecvBigRoomMessage(mRoomID, pMessageList);
                }
            }
        });
    }

    void initPlayerCallback() {
        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamId) {
                Logger.i(TAG, "onPlayStateUpdate stateCode = " + stateCode + " streamID = " + streamId);
                // A state code of 0 means the stream is playing; any other code is written to the
                // file log and routed to onPlayFailed with the stream id.
                if (stateCode == 0) {
                    onPlaySuccess(streamId);
                } else {
                    FileLogger.writeLogIfEnabled(
                            TAG,
                            "setZegoPlayCallback onPlayStateUpdate stateCode = "
                                    + stateCode + "failed streamID = " + streamId);
                    onPlayFailed(stateCode, streamId);
                }
            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
                Logger.i(TAG, "onInviteJoinLiveRequest");
            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {
                Logger.i(TAG, "onRecvEndJoinLiveCommand");
                // An end-join command from the anchor cancels this viewer's link and exits through
                // the fragment.
                roomFragment.cancelLinkAndExit();
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
                Logger.i(TAG, "onVideoSizeChangedTo streamID|"+ streamID + "|width|" + width + "|height|" + height);
                handleVideoSizeChanged(streamID, width, height);

                // A square frame counts as landscape here, but the layout branch below needs width
                // strictly greater than height; e.g. 720x720 sets isLandscape yet keeps full
                // height. handleStreamUpdate reuses isLandscape after a PK ends.
                if (width >= height) {
                    isLandscape = true;
                } else {
                    isLandscape = false;
                }

                if (mainLiveView != null && landscapeBgView != null) {
                    ViewGroup.LayoutParams params = mainLiveView.getLayoutParams();
                    // Landscape video outside PK gets a 550dp-tall main view over the background,
                    // e.g. 1280x720; portrait such as 720x1280, or any size during PK, gets height
                    // -1, which is MATCH_PARENT.
                    if (width > height && !inPkMode) {
                        landscapeBgView.setVisibility(View.VISIBLE);
                        params.height = ScreenUtil.dp2px(ZegoLiveActivity.this,550);
                    } else {
                        landscapeBgView.setVisibility(View.GONE);
                        params.height = -1;
                    }
                    mainLiveView.setLayoutParams(params);
                }
            }
        });
    }

    void initRoomCallback() {
        // Connection events (kick-out, disconnect, reconnect, temporary break) are forwarded only
        // when a ChatCallback is registered.
        zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomId, String customReason) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onKickOut(reason, roomId);
            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onDisconnect(errorCode, roomID);
            }

            @Override
            public void onReconnect(int errorCode, String roomID) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onReconnect(errorCode, roomID);
            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {
                if (LiveChatSender.getInstance().getMessageListener() != null)
                    LiveChatSender.getInstance().getMessageListener().onTempBroken(errorCode, roomID);
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] allStream, String roomID) {
                Logger.i(TAG, "onStreamExtraInfoUpdated");
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID) {

                // An empty or null list is ignored entirely, without even a log entry.
                if (listStream != null && listStream.length > 0) {
                    Logger.i(TAG, "onStreamUpdated");

                    // Builds a string such as "|a|b" for the file log from all stream ids in the
                    // update.
                    String allStreamId = "";
                    for (int i = 0; i < listStream.length; i ++) {
                        allStreamId += "|" + listStream[i].streamID;
                    }
                    FileLogger.writeLogIfEnabled(TAG, "onStreamUpdated pking = " + isPking +  " type = " + type + " allStreamId =" + allStreamId);
                    // During PK or while the fragment's linkState is 1, added and deleted streams
                    // neither create nor remove views here; the PK and link code manages the views
                    // in those states.
                    if (isPking || roomFragment.linkState == 1) {
                        Logger.i(TAG, "onStreamUpdated 11111");
                        return;
                    }

                    // Only Added and Deleted updates are acted on; any other type falls through.
                    switch (type) {
                        case ZegoConstants.StreamUpdateType.Added:
                            onStreamAdded(listStream, roomID);
                            break;

                        case ZegoConstants.StreamUpdateType.Deleted:
                            onStreamDeleted(listStream, roomID);
                            break;
                    }
                }
            }

            @Override
            public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {

            }
        });
    }

    void initPublisherCallback() {
        // Publish results go through local success/failure handling first, and only then to the
        // ChatCallback, if one is registered.
        zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> pInfo) {
                FileLogger.writeLogIfEnabled(TAG, "onPublishStateUpdate streamID =" + streamID + " stateCode =" + stateCode);
                if (stateCode == 0) {
                    onPublishSuccess(streamID, pInfo);
                } else {
                    onPublishFailed(stateCode, streamID);
                }
                if (LiveChatSender.getInstance().getMessageListener() != null) {
                    LiveChatSender.getInstance().getMessageListener().onPublishStateUpdate(stateCode, streamID, pInfo);
                }
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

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
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
                Logger.d(TAG, "onJoinLiveRequest seq| " + seq + " fromUserID|" + fromUserID + " fromUserName|" + fromUserName + " roomID|" + roomID);
                handleJoinLiveRequest(seq, fromUserID, fromUserName, roomID);
            }
        });

        // The mixer callback is registered only on the anchor path, so mix results reach
        // handleMixStreamUpdate only for a publishing anchor.
        streamMixer.setCallback(new IZegoMixStreamCallback() {

            @Override
            public void onMixStreamConfigUpdate(int errorCode, String mixStreamInfo, HashMap<String, Object> extendInfo) {
                handleMixStreamUpdate(errorCode, mixStreamInfo, extendInfo);
            }

        });
    }

    @Override
    protected void showPlayBackground() {
        // The loading view is only shown when the background view also exists.
        if (playBackgroundView != null) {
            playBackgroundView.setVisibility(View.VISIBLE);
            if (playLoadingView  != null){
                playLoadingView.setVisibility(View.VISIBLE);
                playLoadingView.show();
            }
        }
    }

    @Override
    protected void hidePlayBackground() {
        // Mirrors showPlayBackground: nothing changes when playBackgroundView is null.
        if (playBackgroundView != null) {
            playBackgroundView.setVisibility(View.GONE);
            if (playLoadingView  != null){
                playLoadingView.setVisibility(View.GONE);
                playLoadingView.hide();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleConfigurationChanged(newConfig);
    }


    @Override
    protected void onLinkAccepted() {
        AnchorLinkController.getInstance().clearPendingRequest();
        EventBus.getDefault().post(new LinkReqResultEntity(1));
        roomFragment.showLinkState(true);
        roomFragment.linkState = 1;
        BulletChatManager.getInstance().setLinkMode(true);
        setPkViewVisible(false);
    }

    @Override
    protected void onLinkRefused() {
        // Result 2 on the EventBus marks a refused link; no local state changes.
        EventBus.getDefault().post(new LinkReqResultEntity(2));
    }

    @Override
    protected void setupPlayView(ViewLive liveView, String streamID) {
    }

    @Override
    protected void audienceStartLink() {

    }

    @Override
    protected void anchorInviteLink() {

    }

    @Override
    protected void anchorCancelLink() {

    }

    @Override
    protected void audienceApplyLink() {

    }

    @Override
    protected void audienceCancelLink() {

    }

    @Override
    protected void onAudienceEndLink() {
        Logger.i(TAG, "audicenEndLink linkMemberType = " + roomFragment.linkState);
        // Only an unlinked viewer is asked to confirm; an anchor, or a viewer whose linkState is
        // 1, cancels the link and exits at once.
        if (!LiveConstants.isLiveSuspended && roomFragment.linkState != 1) {
            roomFragment.confirmEndLink();
        } else {
            roomFragment.cancelLinkAndExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. useAltBackAction selects releasing resources over
        // exitLive, and onBackPressed is left empty, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (useAltBackAction) {
                roomFragment.releaseRes(true);
            } else {
                roomFragment.exitLive();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Pending handler work, including a queued backgroundCheckTask, is removed before
        // super.onDestroy so it cannot run against a destroyed activity.
        Logger.i(TAG, "onDestroy");
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume");
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Called on every resume; resumeLive does nothing unless this is an anchor that was
        // paused.
        resumeLive();
        super.onResume();
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause");
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // The app's state is checked 1000 ms after the pause; if it is still in the background
        // then, publishing pauses. onResume does not cancel this task, and a foreground app simply
        // fails the check.
        mHandler.postDelayed(backgroundCheckTask, 1000);
        super.onPause();
    }

    public RoomFragment getRoomFragment() {
        return roomFragment;
    }

    public void exitRoom() {
        // Stops the live session before logging out of the room; any exception is printed and
        // swallowed.
        try {
            stopLive();
            if (zegoLiveRoom != null)
                zegoLiveRoom.logoutRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void releaseLiveView(ViewLive zegoMediaStreamView, String streamId) {
        // Playback stops in the SDK before the view is marked free, so the view is not reused
        // while still bound to the stream.
        zegoLiveRoom.stopPlayingStream(streamId);
        zegoMediaStreamView.setFree();
    }

    public void pauseLive() {
        // Only anchors pause. The pause time is stored in lastPingMs for resumeLive, publishing
        // stops, and viewers are told in chat.
        if (LiveConstants.isLiveSuspended) {
            isPaused = true;
            LiveConstants.lastPingMs = System.currentTimeMillis();
            stopPublishing();
            FileLogger.writeLogIfEnabled(TAG, "pauseLive");
            LiveChatSender.getInstance().sendSimpleMessage("主播暂时离开，稍后回来", 4096);
            if (isPking) {
            }
        }
    }

    public void resumeLive() {
        if (LiveConstants.isLiveSuspended) {
            if (isPaused) {
                isPaused = false;
                //计算并纠正计时
                long pausedMs = System.currentTimeMillis() - LiveConstants.lastPingMs;
                LiveConstants.endTimeMs += pausedMs;
                if (!isPking) {
                    FileLogger.writeLogIfEnabled(TAG, "resumeToLive 111");
                    restartPublish(true);
                } else {
                    resetPlayViews();
                    restartPublish(true);
                    pkLeftView.setVisibility(View.VISIBLE);
                    pkLeftView.moveStreamFrom(mainLiveView);
                    mainLiveView.setFree();
                    startPlay(lastLinkStreamId, pkRightView);
                    hidePlayBackground();
                    FileLogger.writeLogIfEnabled(TAG, "resumeToLive 222");
                }
                LiveChatSender.getInstance().sendSimpleMessage("主播回来了，精彩马上继续！", 4096);
            }
        }
    }

    public void acceptPkRequest(String streamId) {

        long m1 = System.currentTimeMillis();

        //如果没有PK完
        if (pkRightView.getVisibility() == View.VISIBLE) {
            stopPlay(lastLinkStreamId);
            startPlay(streamId, pkRightView);
            FileLogger.writeLogIfEnabled("PK闪退", "第一步：acceptPkReq---上次的未结束");
        } else {
            pkLeftView.setVisibility(View.VISIBLE);
            pkLeftView.moveStreamFrom(mainLiveView);
            mainLiveView.setFree();
            startPlay(streamId, pkRightView);
            FileLogger.writeLogIfEnabled("PK闪退", "第一步：acceptPkReq---startPlay");
        }

        setPkViewVisible(true);

        FileLogger.writeLogIfEnabled("PK闪退", "第一步：acceptPkReq---setPkViewVisiable");

        hidePlayBackground();

        FileLogger.writeLogIfEnabled("PK闪退", "第一步：acceptPkReq---hidePlayBackground");

        // Tells group members with type 3, which handleStreamUpdate treats as a PK start.
        pushStreamUpdateToGroup(3);
        FileLogger.writeLogIfEnabled("PK闪退", "第一步：acceptPkReq---pushMsgUpdateMixStreamToGroup");
        // Updated only after the old id was used by stopPlay above; assigning earlier would stop
        // the new stream instead.
        lastLinkStreamId = streamId;
        setPkProgress(0, 0, pkStateRunning);
        FileLogger.writeLogIfEnabled("PK闪退", "第一步：acceptPkReq---setPKProgress");

        roomFragment.setChatContainerTop(true);
    }

    public void endPkRequest(AnchorLinkMsgEntity anchorLinkMsgEntity, boolean isAnchor) {
        long begin = System.currentTimeMillis();

        // PK flags are cleared even when the early return below fires.
        setPking(false);

        try {
            // A visible main view means the PK layout was already torn down, so a second call does
            // nothing more.
            if (mainLiveView.getVisibility() == View.VISIBLE) {
                return;
            }
            hidePlayBackground();
            setPkProgress(0, 0, pkStateEnded);
            mainLiveView.setVisibility(View.VISIBLE);

            mainLiveView.moveStreamFrom(pkLeftView);
            pkLeftView.setFree();

            pkRightView.setFree();
            // With no link message, only the local views are restored, and no group notice or
            // stream stop is sent.
            if (anchorLinkMsgEntity == null) {
                return;
            }
            // Type 4 tells group members the PK ended, which handleStreamUpdate reverses locally.
            pushStreamUpdateToGroup(4);
            if (!StringUtils.isEmpty(lastLinkStreamId)) {
                stopPlay(lastLinkStreamId);
                FileLogger.writeLogIfEnabled(TAG, "endPkReq  lastLinkPlayStreamId= " + lastLinkStreamId);
            }
            // The inviter stops the invitee's to_stream_id, and the invitee stops the inviter's
            // stream_id, so each side stops the other anchor's stream.
            if (UserSession.getUserid().equals(anchorLinkMsgEntity.getInvite())) {
                stopPlay(anchorLinkMsgEntity.getTo_stream_id());
                FileLogger.writeLogIfEnabled(TAG, "endPkReq  stopPlay1= " + anchorLinkMsgEntity.getTo_stream_id());
            } else {
                stopPlay(anchorLinkMsgEntity.getStream_id());
                FileLogger.writeLogIfEnabled(TAG, "endPkReq  stopPlay2= " + anchorLinkMsgEntity.getStream_id());
            }
            long end_pk = System.currentTimeMillis();
            String streamid = roomId;

            FileLogger.writeLogIfEnabled(TAG, "endPkReq11 = " + (end_pk - begin) + " myself streamid = " + streamid);
            // Only the anchor sends the end invite (type 3) to the other party; the result is only
            // logged.
            if (!isAnchor) {
                return;
            }

            LiveChatSender.getInstance().sendAnchorLinkInvite(anchorLinkMsgEntity, 3, new ChatMessageCallback() {
                @Override
                public void onSuccess(ChatMessage data) {
                    FileLogger.writeLogIfEnabled(TAG, "endPkReq sendAuchorLinkMsg Success data = " + data.getDesc());
                }

                @Override
                public void onFail(int code, String info) {
                    FileLogger.writeLogIfEnabled(TAG, "endPkReq sendAuchorLinkMsg error  = " + code + " message" + info);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "endPkReq exception = " + e.toString());
        }
        long m2 = System.currentTimeMillis();
        Logger.i(TAG, "endPkReqtime = " + (m2 - begin));
        FileLogger.writeLogIfEnabled(TAG, "endPkReq22 = " + (m2 - begin));
    }

    public void stopPlayStream(String streamID) {
        stopPlay(streamID);
    }

    public void audienceEndLink() {
        // Marks the link ended and stops this viewer's publishing; any exception is silently
        // dropped.
        try {
            Logger.i(TAG, "audienceEndLink");
            linkEnded = true;
            stopPublishing();
            setPkViewVisible(true);
        } catch (Exception e) {
        }
    }

    public void anchorEndLink() {
        // Asks the SDK to end the join-live session with linkUserId; the result is only logged.
        zegoLiveRoom.endJoinLive(linkUserId, new IZegoEndJoinLiveCallback() {
            @Override
            public void onEndJoinLive(int errorCode, String joinLiveData) {
                Logger.i(TAG, "anchorEndLink onEndJoinLive");
            }
        });
    }

    public void afterMemberJoin(LiveMemberJoin liveMemberJoin) {

        // Restores a PK view for a viewer joining mid-PK. It returns early when there is no data,
        // no linked stream id, or pkRightView already has a stream.
        if (liveMemberJoin == null) {
            return;
        }

        if (StringUtils.isEmpty(liveMemberJoin.getLinkUser().getStreamId())) {
            FileLogger.writeLogIfEnabled(TAG, "afterJoinMemberStreamUpdate stream_id  is null");
            return;
        }

        //如果已经开播了
        if (!pkRightView.isFree()) {
            Logger.e("???", "已经在播了");
            return;
        }

        //清理上次直播
        resetPlayViews();

        // A PK status of 1 shows the running state and 2 the punishment state; any other value
        // leaves the progress bar as it is, though the countdown below still resumes.
        if (liveMemberJoin.getPkStatus() == 1) {
            setPkProgress(0, 0, pkStateRunning);
        } else if (liveMemberJoin.getPkStatus() == 2) {
            setPkProgress(0, 0, pkStatePunish);
        }
        roomFragment.resumePkCountdown(liveMemberJoin.getPkTime(), liveMemberJoin.getPkPuniTime());

        pkLeftView.setFree();
        pkRightView.setFree();

        //开播
        stopPlay(roomId);
        startPlay(roomId, pkLeftView);
        startPlay(liveMemberJoin.getLinkUser().getStreamId(), pkRightView);

        setLinkViewVisible(true);
        Logger.i(TAG, "afterJoinMemberStreamUpdate add mRoomID = " + roomId + " other_room = " + liveMemberJoin.getLinkUser().getStreamId());
        FileLogger.writeLogIfEnabled(TAG, "afterJoinMemberStreamUpdate stream_id  = " + liveMemberJoin.getLinkUser().getStreamId());
    }

    public void handleStreamUpdate(StreamUpdateEntity streamUpdateEntity) {

        Logger.i(TAG, "streamUpdateInfo");
        // Applies PK changes sent by pushStreamUpdateToGroup. Messages whose user_id equals the
        // current user are skipped. Types 1 and 2, sent after mix results, fall through both
        // branches unchanged.
        if (streamUpdateEntity == null) {
            return;
        }

        if (UserSession.getUserid().equals(streamUpdateEntity.getUser_id())) {
            return;
        }

        // Type 3 starts the PK layout, like afterMemberJoin, but without restoring the countdown.
        if (streamUpdateEntity.getType() == 3) {
            resetPlayViews();

            setPkProgress(0, 0, pkStateRunning);

            pkLeftView.setFree();
            pkRightView.setFree();

            stopPlay(roomId);
            startPlay(roomId, pkLeftView);
            startPlay(streamUpdateEntity.getStream_id(), pkRightView);

            setLinkViewVisible(true);
            FileLogger.writeLog(TAG, "streamUpdateInfo_add stream_id =" + streamUpdateEntity.getStream_id() + " userId = " + streamUpdateEntity.getUser_id() + " roomid=" + streamUpdateEntity.getRoom_id());
            Logger.i(TAG, "streamUpdateInfo add mRoomID = " + roomId + " other_room = " + streamUpdateEntity.getStream_id());
        } else if (streamUpdateEntity.getType() == 4) {
            FileLogger.writeLog(TAG, "streamUpdateInfo_delete stream_id =" + streamUpdateEntity.getStream_id() + " userId = " + streamUpdateEntity.getUser_id() + " roomid=" + streamUpdateEntity.getRoom_id());
            resetPkState();
            roomFragment.setPkState(false);
            setLinkViewVisible(false);
            pkLeftView.setFree();
            pkRightView.setFree();

            stopPlay(streamUpdateEntity.getStream_id());
            mainLiveView.setStreamID(roomId);
            mainLiveView.setPlayView(true);
            mainLiveView.setVisibility(View.VISIBLE);
            zegoLiveRoom.updatePlayView(roomId, mainLiveView.getTextureView());

            if (mainLiveView != null && landscapeBgView != null) {
                ViewGroup.LayoutParams params = mainLiveView.getLayoutParams();
                if (isLandscape) {
                    params.height = ScreenUtil.dp2px(ZegoLiveActivity.this,550);
                    landscapeBgView.setVisibility(View.VISIBLE);
                } else {
                    landscapeBgView.setVisibility(View.GONE);
                    params.height = -1;
                }
                mainLiveView.setLayoutParams(params);
            }
            Logger.i(TAG, "streamUpdateInfo del mRoomID = " + roomId + " other_room = " + streamUpdateEntity.getStream_id());
        }
    }

   void initMixStreamList() {
        // Builds the own stream's tile only once. Its output id is "mix-" plus publishStreamId,
        // e.g. publishStreamId "123" gives "mix-123".
        if (mixStreamList.size() != 0) { // 已经初始化，设置过混流，则直接返回
            return;
        }
        mixStreamId = "mix-" + publishStreamId;

        ZegoMixStreamInfo mixStreamInfo = new ZegoMixStreamInfo();
        mixStreamInfo.streamID = publishStreamId; //主播自己的流ID
        mixStreamInfo.contentControl = 0;
        mixStreamInfo.left = 0;
        mixStreamInfo.top = 0;
        mixStreamInfo.right = mixFirstWidth;
        mixStreamInfo.bottom = mixFirstHeight;

        mixStreamList.add(mixStreamInfo);
    }

    /**
     * 添加流到混流
     */
    protected void addStreamToMix(ZegoStreamInfo zegoStreamInfo, String streamID) {
        ZegoManager.getInstance().getAvConfig();

        // A second tile is added only when exactly the own tile is present, so later calls while
        // two tiles exist do nothing and trigger no new mix.
        if (zegoStreamInfo != null && (mixStreamList.size() == 1)) {
            ZegoMixStreamInfo mixStreamInfo = new ZegoMixStreamInfo();
            mixStreamInfo.streamID = streamID;
            mixStreamInfo.contentControl = 0;

            mixStreamInfo.left = mixFirstWidth + margin;
            mixStreamInfo.top = 0;
            mixStreamInfo.right = mixFirstWidth + margin + mixSecondWidth;
            mixStreamInfo.bottom = mixSecondHeight;

            mixStreamList.add(mixStreamInfo);

            mixAndPushStream();
        }
    }

    /**
     * 混流和推流
     */
    private void mixAndPushStream() {
        // Copies the list into the array the mixer API takes, in list order, so the own stream
        // stays first.
        ZegoMixStreamInfo[] mixStreamInfoArr = new ZegoMixStreamInfo[mixStreamList.size()];

        for (int i = 0; i < mixStreamInfoArr.length; i++) {
            mixStreamInfoArr[i] = mixStreamList.get(i);
        }

        ZegoCompleteMixStreamInfo mixInfo = new ZegoCompleteMixStreamInfo();
        mixInfo.inputStreamList = mixStreamInfoArr;

        // An empty list, as left by resetMixStreams, makes the output id the plain publish stream
        // id instead of mixStreamId.
        if (mixStreamList.size() == 0) {
            mixInfo.outputStreamId = publishStreamId;
        } else {
            mixInfo.outputStreamId = mixStreamId;
        }
        mixInfo.outputIsUrl = false;
        // The output size follows the current capture resolution; frame rate is fixed at 15 fps
        // and bitrate at 600000 bps.
        mixInfo.outputWidth = ZegoManager.getInstance().getAvConfig().getVideoCaptureResolutionWidth();

        mixInfo.outputHeight = ZegoManager.getInstance().getAvConfig().getVideoCaptureResolutionHeight();

        mixInfo.outputFps = 15;
        mixInfo.outputBitrate = 600000;
        mixInfo.outputBackgroundColor = 0xC8C8C800;

        // The sequence is post-incremented, so every request carries a new value.
        streamMixer.mixStream(mixInfo, mixSequence++);
    }

    /**
     * 处理混流的更新信息
     */
    protected void handleMixStreamUpdate(int error, String mixStreamID, HashMap<String, Object> streamInfo) {


        // Defaults to -1 when no extra info arrives; otherwise "mixConfigSeq" is unboxed to an
        // int.
        int sql = -1;

        if (streamInfo != null){
            sql =  (int) streamInfo.get("mixConfigSeq");
        }
        int errorCode = error;
        if (errorCode == 0) {

            // A code of 0 with no share URLs is still logged as a failed mix. Only with at least
            // two URLs is the own view given the URL list and a type 1 notice sent; entry 0 is
            // labelled Hls and entry 1 rtmp in the logged JSON.
            ViewLive zegoMediaStreamView = findLiveView(publishStreamId);
            List<String> shareUrls = getShareUrls(streamInfo);

            if (shareUrls.size() == 0){
                Logger.i(TAG,"混流失败 errorCode =  "  + errorCode +  " sql =  " + sql);
            } else {
                Logger.i(TAG,"混流成功 errorCode =  "  + errorCode +  " sql =  " + sql);
            }

            if (zegoMediaStreamView != null) {
                if (shareUrls.size() >= 2) {
                    zegoMediaStreamView.setListShareUrls(shareUrls);
                    Map<String, String> tm = new HashMap<>();
                    tm.put("first", String.valueOf(true));
                    tm.put("mixStreamID",mixStreamID);
                    tm.put("Hls", shareUrls.get(0));
                    tm.put("rtmp", shareUrls.get(1));

                    String gson = new Gson().toJson(tm);

                    Logger.i(TAG, "handleMixStreamStateUpdate mixStreamID = " + mixStreamID);
                    Logger.i(TAG,"handleMixStreamStateUpdate gson  = " + gson);

                    pushStreamUpdateToGroup(1);
                }


            }

        } else {
            Logger.i(TAG,"handleMixStreamStateUpdate error = " + errorCode);
            // Any non-zero result sends type 2 to the group.
            pushStreamUpdateToGroup(2);
        }
    }


    public void resetMixStreams() {
        // After clearing, the mix request carries no inputs and targets publishStreamId, which is
        // the empty-list case in mixAndPushStream.
        if (mixStreamList != null) {
            mixStreamList.clear();
        }
        mixAndPushStream();
    }

    /**
     * 通知群成员流更新
     */
    public void pushStreamUpdateToGroup(final int type) {
        try {
            // Any exception, such as a missing anchorLinkMsg, is caught and shown only as a toast.
            Logger.i(TAG,"pushMsgUpdateMixStreamToGroup");

            StreamUpdateEntity streamUpdateEntity = new StreamUpdateEntity();

            //主播ID
            String anchor_id = "";

            // Fields are filled from the other anchor's side: if the current user invited, the
            // invitee (beInvite) and its to_stream_id are used; otherwise the inviter and its
            // stream_id.
            if (roomFragment.anchorLinkMsg.getInvite().equals(UserSession.getUserid())){
                streamUpdateEntity.setStream_id(roomFragment.anchorLinkMsg.getTo_stream_id());
                anchor_id = roomFragment.anchorLinkMsg.beInvite;
            }  else {
                streamUpdateEntity.setStream_id(roomFragment.anchorLinkMsg.getStream_id());
                anchor_id = roomFragment.anchorLinkMsg.invite;
            }

            streamUpdateEntity.setUser_id(anchor_id);
            //连麦时间
            streamUpdateEntity.setPkTime(roomFragment.anchorLinkMsg.getPkTime());
            //惩罚时间
            streamUpdateEntity.setPkPuniTime(roomFragment.anchorLinkMsg.getPkPuniTime());

            streamUpdateEntity.setTimeOut(roomFragment.anchorLinkMsg.getTimeOut());

            streamUpdateEntity.setRoom_id(roomId);
            streamUpdateEntity.setMix_stream_id(mixStreamId);
            streamUpdateEntity.setType(type);

            LiveChatSender.getInstance().sendStreamUpdate(10000, streamUpdateEntity, new RequestCallback<StreamUpdateEntity>() {
                @Override
                public void onSuccess(StreamUpdateEntity data) {
                    Logger.i(TAG,"sendStreamUpdateGrounpMsg onSuccess");
                }

                @Override
                public void onError(String error, int errorCode, String errorMsg) {
                    Logger.i(TAG,"sendStreamUpdateGrounpMsg onError");
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast("通知群成员PK失败");
        }
    }


    @Override
    public void onStreamReady(final String streamID) {
        if (roomFragment != null)
            roomFragment.handleStreamReady(streamID);
    }

    public void setPking(boolean pking) {
        // Keeps both flags in step; onStreamUpdated reads isPking, and onVideoSizeChangedTo reads
        // inPkMode.
        isPking = pking;
        inPkMode = pking;
    }

    /**
     * Runs on the main looper. Message 0 switches to the front camera, and message 1 reports a
     * delayed login failure by role, with code 0 when msg.obj is null. An exception there, such as
     * a still-missing ChatCallback, is printed and ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.e("???", "activity_mHandler:" + msg.what);
            switch (msg.what) {
                case 0:
                    zegoLiveRoom.setFrontCam(true);
                    break;
                case 1:
                    try {
                        int code = 0;
                        if (msg.obj != null)
                            code = Integer.parseInt(msg.obj.toString());

                        if (LiveConstants.isLiveSuspended)
                            LiveChatSender.getInstance().getMessageListener().onAnchorLoginFailed(code, null);
                        else
                            LiveChatSender.getInstance().getMessageListener().onAudienceLoginFailed(code, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //检测用户是否离开直播间
    private Runnable backgroundCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs once per onPause, 1000 ms later; any exception from the check or the pause
                // is swallowed.
                if (AppForegroundUtils.isBackground(ZegoLiveActivity.this)) {
                    pauseLive();
                }
            } catch (Exception e) {

            }
        }
    };

}
