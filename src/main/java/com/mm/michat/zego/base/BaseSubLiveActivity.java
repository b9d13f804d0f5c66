package com.mm.michat.zego.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.widgets.ViewLive;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FileLogger;
import unnamed.LinkRequestDialog;
import unnamed.Logger;
import unnamed.ScreenUtil;
import unnamed.UserSession;

/**
 * The live room's play / publish / PK / link layer between BaseLiveActivity (views, publishing,
 * beauty, share, cover) and ZegoLiveActivity (Zego login and callbacks). It owns the vertical
 * room pager over LiveConstants.liveListCache (the room container moves to the selected page and
 * the subclass switches room), names the room's views by their role (main view, PK left/right,
 * follow bar) and turns the engine events the subclass forwards into view changes.
 */
public abstract class BaseSubLiveActivity extends BaseLiveActivity {

    /** Room (and Zego room) the activity is in; for the anchor it is also the publish stream id. */
    public String roomId = "";
    public String roomTitle = "";
    /** Id of this member, the last part of an audience link id (roomId_time_memberId). */
    public String memberId = "";
    /** Link id of the current voice link (LiveConstants.extraInfo when this user asked for it). */
    public String streamIdBase = "";
    /** Stream of the user linked with this room. */
    public String streamId = "";
    public String linkUserId = "";
    public String mixStreamId = "";
    /** Stream ids to start playing before the login result arrives. */
    public List<String> quickPlayStreamIds = new ArrayList<>();

    public ViewLive mainLiveView, pkLeftView, pkRightView;
    public View landscapeBgView;
    public View playBackgroundView;
    public AVLoadingIndicatorView playLoadingView;
    /** The loading indicator as LiveAuditManager shows it during URL playback. */
    public AVLoadingIndicatorView loadingView;
    public RelativeLayout urlPlayerParent;
    public TXCloudVideoView urlPlayerView;

    /** The PK opponent's head, nickname and follow button, and the bar holding them. */
    public ImageView pkAnchorAvatar, headView;
    public TextView pkAnchorNickname, nicknameView;
    public TextView pkFollowButton, followView;
    public LinearLayout followBar;

    public int pkStateRunning = pkStateIdle;
    public int pkStatePunish = pkStateResult;
    public int pkStateEnded = pkStateHide;
    /** PK state last shown by the score bar (-1: none). */
    public int currentIndex = -1;
    public boolean inPkMode = false;
    /**
     * The anchor's own room went live (her stream published): leaving it then opens HostExitActivity, which ends the
     * room on the server (RoomFragment.releaseRes).
     */
    public boolean isLinkMode = false;
    /** A voice link with the room is on. */
    public boolean voiceLinked = false;
    public boolean linkEnded = false;
    public boolean useFrontCam = true;
    /** Back key closes the room at once instead of asking. */
    public boolean useAltBackAction = false;
    public int videoWidth = 0;

    /** Pages of the vertical room pager (one per cached room). */
    public PagerAdapter messageList;
    protected int currentPage = 0;

    protected abstract void initParams(Bundle savedInstanceState);

    public abstract void setZegoLoginRoom(boolean isStartPublish);

    protected abstract void showPlayBackground();

    protected abstract void hidePlayBackground();

    protected abstract void onLinkAccepted();

    protected abstract void onLinkRefused();

    protected abstract void setupPlayView(ViewLive liveView, String streamID);

    protected abstract void audienceStartLink();

    protected abstract void anchorInviteLink();

    protected abstract void anchorCancelLink();

    protected abstract void audienceApplyLink();

    protected abstract void audienceCancelLink();

    protected abstract void onAudienceEndLink();

    public abstract void onStreamReady(String streamID);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A viewer has no start page: her views are built with the room shown (the host's onShareSuccess sets it).
        if (!LiveConstants.isLiveSuspended) {
            shareCompleted = true;
        }
        super.initViews(savedInstanceState);
        mainLiveView = bigView;
        pkLeftView = pkAnchorView1;
        pkRightView = pkAnchorView2;
        landscapeBgView = pcBgView;
        urlPlayerParent = displayLayout;
        urlPlayerView = txCloudView;
        pkAnchorAvatar = headView = pkFollowHead;
        pkAnchorNickname = nicknameView = pkFollowNickname;
        pkFollowButton = followView = pkFollowText;
        followBar = pkFollowContainer;
        playBackgroundView = containerView.findViewById(R.id.view_play_bg);
        playLoadingView = (AVLoadingIndicatorView) containerView.findViewById(R.id.av_play_loading);
        loadingView = playLoadingView;
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        super.initAfterCreate(savedInstanceState);
        initParams(savedInstanceState);
    }

    @Override
    protected void initLate(Bundle savedInstanceState) {
        super.initLate(savedInstanceState);
        doBusiness(savedInstanceState);
    }

    /**
     * Builds the room pager: one page per cached room (one page for the anchor), the room
     * container sits in the selected page, and selecting another page switches the room.
     */
    protected void doBusiness(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        memberId = UserSession.getUserid();
        if (!LiveConstants.isLiveSuspended && LiveConstants.liveListInfo != null) {
            currentPage = Math.max(0, LiveConstants.liveListCache.indexOf(LiveConstants.liveListInfo));
            roomTitle = LiveConstants.liveListInfo.nick_name;
        }
        messageList = new PagerAdapter() {
            @Override
            public int getCount() {
                return LiveConstants.isLiveSuspended ? 1 : Math.max(1, LiveConstants.liveListCache.size());
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                page.setTag(position);
                container.addView(page);
                if (position == currentPage) {
                    attachRoomTo(page);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View page = (View) object;
                if (containerView.getParent() == page) {
                    ((ViewGroup) page).removeView(containerView);
                }
                container.removeView(page);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(messageList);
        viewPager.setCurrentItem(currentPage, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == currentPage) {
                    return;
                }
                currentPage = position;
                View page = viewPager.findViewWithTag(position);
                if (page instanceof FrameLayout) {
                    attachRoomTo((FrameLayout) page);
                }
                switchRoom(position);
            }
        });
        setPagingEnabled(!LiveConstants.isLiveSuspended);
    }

    /** Moves the room container into the page; the room fragment is added once it has a place. */
    void attachRoomTo(FrameLayout page) {
        if (containerView.getParent() == page) {
            return;
        }
        if (containerView.getParent() != null) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        page.addView(containerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (!roomFragment.isAdded()) {
            mFragmentManager.beginTransaction().replace(R.id.fragment_container, roomFragment).commitAllowingStateLoss();
        }
    }

    public void setRoomFragment(Fragment fragment) {
        if (fragment instanceof RoomFragment) {
            roomFragment = (RoomFragment) fragment;
        }
    }

    /** The cached room list grew: the pager gets the new pages. */
    public void onLiveListUpdated() {
        if (messageList != null) {
            messageList.notifyDataSetChanged();
        }
    }

    public void switchToAnchor(String anchorId) {
        jumpToAnchor(anchorId);
    }

    // ---- playing ----

    public void startPlay(String streamID) {
        startPlay2(streamID);
    }

    public void startPlay(String streamID, ViewLive playView) {
        startPlayInView(streamID, playView);
    }

    /** Stops the stream and frees its view where it stands (no repacking of the view list). */
    public void stopPlay(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return;
        }
        ViewLive live = findLiveView(streamID);
        zegoLiveRoom.stopPlayingStream(streamID);
        if (live != null && !live.isPublishView()) {
            live.setFree();
            --pendingStreamCount;
        }
    }

    /** Stops every played stream and frees its view; the published stream keeps running. */
    public void releasePlayers() {
        for (ViewLive live : liveViews) {
            if (live.isPlayView()) {
                zegoLiveRoom.stopPlayingStream(live.getStreamID());
                live.setFree();
            }
        }
        pendingStreamCount = 0;
    }

    /** Players released, and the room back to its single full-size view. */
    public void resetPlayViews() {
        releasePlayers();
        if (mainLiveView != null) {
            mainLiveView.setVisibility(View.VISIBLE);
        }
        setPkViewVisible(false);
        if (landscapeBgView != null) {
            landscapeBgView.setVisibility(View.GONE);
        }
    }

    /** First streams of the room after login: the room's own stream takes the main view. */
    public void initPlayStreams(ZegoStreamInfo[] streamList) {
        anchorStreamId = roomId;
        showPlayBackground();
        onStreamsAdded(streamList, roomId);
    }

    public void onPlaySuccess(String streamID) {
        onPlayStart(streamID);
        hidePlayBackground();
        onStreamReady(streamID);
    }

    public void onPlayFailed(int errorCode, String streamID) {
        FileLogger.writeLogIfEnabled(TAG, "onPlayFailed errorCode = " + errorCode + " streamID = " + streamID);
        onPlayFail(errorCode, streamID);
    }

    public void onStreamAdded(ZegoStreamInfo[] streamList, String roomID) {
        onStreamsAdded(streamList, roomID);
    }

    public void onStreamDeleted(ZegoStreamInfo[] streamList, String roomID) {
        onStreamsDeleted(streamList, roomID);
    }

    public void handleVideoSizeChanged(String streamID, int width, int height) {
        videoWidth = width;
        updateScaleMode(streamID, width, height);
    }

    /** A stream wider than tall (outside PK) plays 550dp high over the landscape background. */
    public void setVideoLayout(int width, int height, int videoWidth) {
        this.videoWidth = videoWidth;
        if (mainLiveView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mainLiveView.getLayoutParams();
        boolean landscape = width > height && !inPkMode;
        params.height = landscape ? ScreenUtil.dp2px(this, 550) : -1;
        mainLiveView.setLayoutParams(params);
        if (landscapeBgView != null) {
            landscapeBgView.setVisibility(landscape ? View.VISIBLE : View.GONE);
        }
    }

    public List<String> getShareUrls(HashMap<String, Object> info) {
        return extractPlayUrls(info);
    }

    public void handleConfigurationChanged(Configuration newConfig) {
        rotateViews(newConfig);
    }

    public void onLoginFailed(int errorCode) {
        FileLogger.writeLogIfEnabled(TAG, "login room " + roomId + " failed, errorCode = " + errorCode);
        hidePlayBackground();
    }

    // ---- publishing ----

    /** Anchor logged in: the camera preview shows while the cover page is up. */
    public void startAnchorLive() {
        anchorStreamId = publishStreamId;
        startPreview();
    }

    public void onPublishSuccess(String streamID, HashMap<String, Object> info) {
        onPublishStart(streamID);
        if (LiveConstants.isLiveSuspended) {
            isLinkMode = true;
            roomTitle = roomId; // her room: HostExitActivity ends it by this id
        }
        ViewLive live = findLiveView(streamID);
        if (live != null) {
            live.setListShareUrls(extractPlayUrls(info));
        }
    }

    public void onPublishFailed(int stateCode, String streamID) {
        FileLogger.writeLogIfEnabled(TAG, "onPublishFailed stateCode = " + stateCode + " streamID = " + streamID);
        onPublishStop(stateCode, streamID);
    }

    public void stopPublishing() {
        stopPublish();
    }

    /** Publishes again after a pause; with a preview the camera is bound to the view. */
    public void restartPublish(boolean withPreview) {
        stopPublish();
        startPublish(withPreview);
    }

    public void stopLive() {
        stopAllStreamsOnExit();
        clearAll();
    }

    // ---- PK ----

    public void setPkProgress(int mineScore, int otherScore, int pkState) {
        currentIndex = pkState;
        updatePkScore(mineScore, otherScore, pkState);
    }

    public void updatePkProgress(int mineScore, int otherScore, int pkState) {
        setPkProgress(mineScore, otherScore, pkState);
    }

    public void updateGiftScore(int mineScore, int otherScore, int pkState) {
        setPkProgress(mineScore, otherScore, pkState);
    }

    public void bindPkRankLists(List<LiveOnlineMemberEntityReqParam.RankGuardBean> mineRankList,
                                List<LiveOnlineMemberEntityReqParam.RankGuardBean> otherRankList) {
        updatePkRankList(mineRankList, otherRankList);
    }

    public void hidePkViews() {
        hideAllPkViews();
    }

    public void resetPkState() {
        inPkMode = false;
        currentIndex = -1;
        hideAllPkViews();
    }

    public void onPkStateChanged() {
        refreshPkState();
    }

    /** The two PK halves. */
    public void setPkViewVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (pkLeftView != null) {
            pkLeftView.setVisibility(visibility);
        }
        if (pkRightView != null) {
            pkRightView.setVisibility(visibility);
        }
    }

    /** Split screen with a linked anchor: the halves replace the main view, with the follow bar. */
    public void setLinkViewVisible(boolean visible) {
        setPkViewVisible(visible);
        if (mainLiveView != null) {
            mainLiveView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (pkFollowLayout != null) {
            pkFollowLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            hidePkProgress();
        }
    }

    // ---- voice link ----

    /** Audience asks the anchor for a voice link. */
    public void requestVoiceLink() {
        new LinkRequestDialog(this, R.style.BottomDialogEx, 1, LiveConstants.liveListInfo).show();
    }

    public void startVoiceLink() {
        requestVoiceLink();
    }

    public void onAudienceLinkRequested() {
        streamIdBase = LiveConstants.extraInfo;
        audienceApplyLink();
    }

    /** Anchor accepted a voice link request. */
    public void prepareLink() {
        linkEnded = false;
        voiceLinked = true;
        anchorInviteLink();
    }

    public void clearLinkState() {
        voiceLinked = false;
        linkUserId = "";
        anchorCancelLink();
    }

    /** The link panel: ends a running link, else asks for one. */
    public void handleIncludeClick() {
        if (voiceLinked) {
            onAudienceEndLink();
        } else if (!LiveConstants.isLiveSuspended) {
            requestVoiceLink();
        }
    }

    public void handleJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
        Logger.i(TAG, "handleJoinLiveRequest seq = " + seq + " from = " + fromUserID + "(" + fromUserName + ") room = " + roomID);
        linkUserId = fromUserID;
    }

    /** Folded while linked: the small link views show and the room can't be swiped away. */
    public void setLayoutFolded(boolean folded) {
        voiceLinked = folded;
        setPkListVisible(folded);
        setPagingEnabled(!folded && !LiveConstants.isLiveSuspended);
    }

    // ---- BaseLiveActivity hooks ----

    @Override
    protected void initRoomViews() {
    }

    @Override
    protected void updateLayout() {
        setPkListVisible(!TextUtils.isEmpty(linkStreamId) || voiceLinked);
    }

    @Override
    protected void prepareStreamView() {
        showPlayBackground();
    }

    @Override
    protected void attachPlayView(ViewLive liveView, String streamID) {
        setupPlayView(liveView, streamID);
    }

    @Override
    public void refreshLiveState() {
        if (roomFragment != null && LiveConstants.liveListInfo != null) {
            roomTitle = LiveConstants.liveListInfo.nick_name;
        }
    }

    @Override
    protected void prepareLive() {
        resetPlayViews();
    }

    @Override
    protected void refreshPkState() {
        if (!inPkMode) {
            currentIndex = -1;
            hidePkProgress();
        }
    }

    @Override
    protected void refreshRoomState() {
        // Runs when the audio link stream left the room.
        linkStreamId = "";
        updateLayout();
    }

    @Override
    public void resetPkViews() {
        resetPkState();
        setLinkViewVisible(false);
    }

    @Override
    protected void onDestroy() {
        clearHandler();
        super.onDestroy();
    }
}
