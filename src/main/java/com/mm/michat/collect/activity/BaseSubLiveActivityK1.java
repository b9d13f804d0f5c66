package com.mm.michat.collect.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.widgets.ViewLive;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FileLogger;
import unnamed.Logger;

/**
 * The blind-date room's play / publish / link layer between BaseLiveActivityK1 (seats, views,
 * publishing, share, cover) and ZegoLiveActivityK1 (Zego login and callbacks). It owns the
 * vertical room pager over LiveConstants.liveListCache (the room container moves to the selected
 * page and the subclass switches room) and turns the engine events the subclass forwards into
 * seat changes.
 */
public abstract class BaseSubLiveActivityK1 extends BaseLiveActivityK1 {

    /** Stream ids to start playing before the login result arrives. */
    public List<String> quickPlayStreamIds = new ArrayList<>();

    /** Pages of the vertical room pager (one per cached room). */
    public PagerAdapter memberAdapter;
    protected int currentPage = 0;

    protected abstract void handleIntentExtras(Bundle savedInstanceState);

    protected abstract void onLinkAccepted();

    protected abstract void onLinkEnded();

    protected abstract void onTopBarHidden();

    protected abstract void onBottomBarHidden();

    protected abstract void onLinkPanelHidden();

    protected abstract void onGiftPanelHidden();

    protected abstract void onMicPanelHidden();

    protected abstract void onViewAttached(ViewLive viewLive, String streamId);

    protected abstract void logLinkEnd();

    /** The room fragment's mic state follows a seat change. */
    public abstract void refreshRoomFragment();

    public abstract void updateRoomInfo(String roomId);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        handleIntentExtras(savedInstanceState);
        // A member has no start page: the room shows when the views are built (the matchmaker's share sets it).
        if (!LiveConstants.isLiveSuspended) {
            roomShown = true;
        }
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        if (memberAdapter == null) {
            doBusiness(savedInstanceState);
        }
    }

    /**
     * Builds the room pager: one page per cached room (one page for the anchor), the room
     * container sits in the selected page, and selecting another page switches the room.
     */
    protected void doBusiness(Bundle savedInstanceState) {
        if (!LiveConstants.isLiveSuspended && LiveConstants.liveListInfo != null) {
            currentPage = Math.max(0, LiveConstants.liveListCache.indexOf(LiveConstants.liveListInfo));
        }
        memberAdapter = new PagerAdapter() {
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
                if (roomContainer.getParent() == page) {
                    ((ViewGroup) page).removeView(roomContainer);
                }
                container.removeView(page);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        roomPager.setAdapter(memberAdapter);
        roomPager.setCurrentItem(currentPage, false);
        roomPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == currentPage) {
                    return;
                }
                currentPage = position;
                View page = roomPager.findViewWithTag(position);
                if (page instanceof FrameLayout) {
                    attachRoomTo((FrameLayout) page);
                }
                switchRoom(position);
            }
        });
        setPagerEnabled(!LiveConstants.isLiveSuspended);
    }

    /** Moves the room container into the page; the room fragment is added once it has a place. */
    void attachRoomTo(FrameLayout page) {
        if (roomContainer.getParent() == page) {
            return;
        }
        if (roomContainer.getParent() != null) {
            ((ViewGroup) roomContainer.getParent()).removeView(roomContainer);
        }
        page.addView(roomContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (!roomFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, roomFragment).commitAllowingStateLoss();
        }
    }

    public void setRoomFragment(RoomFragmentK1 fragment) {
        if (fragment != null) {
            roomFragment = fragment;
        }
    }

    /** The cached room list grew: the pager gets the new pages. */
    public void refreshLiveList() {
        if (memberAdapter != null) {
            memberAdapter.notifyDataSetChanged();
        }
    }

    /** Leaving the room: every stream stops and the seats are free for the next one. */
    public void reloadVideo() {
        stopAllStreams();
        hideLoadingViews();
    }

    public void resetAllRoles() {
        resetAllRoleInfo();
    }

    /** Audience asks for a seat (voice link) through the room fragment's mic request. */
    public void openVoiceLink() {
        refreshRoomFragment();
    }

    /** The audience's "go on mic" once camera and microphone are allowed (beginLive): the mic request. */
    @Override
    public void onBeginLiveDefault() {
        openVoiceLink();
    }

    /** Going on a seat: the room can't be swiped away meanwhile. */
    public void startBlindDateLink() {
        setPagerEnabled(false);
    }

    /** First streams of the room after login. */
    public void playStreams(ZegoStreamInfo[] streamList) {
        onStreamsAdded(streamList, roomId);
    }

    public void onLoginRoomFailed(int errorCode) {
        FileLogger.writeLogIfEnabled(TAG, "login room " + roomId + " failed, errorCode = " + errorCode);
        isStartingLive = false;
        hideLoadingViews();
    }

    protected void onPublishSuccess(String streamID, HashMap<String, Object> info) {
        onPublishSuccess(streamID);
        isStartingLive = false;
        ViewLive liveView = findLiveViewByStream(streamID);
        if (liveView != null) {
            liveView.setListShareUrls(extractPlayUrls(info));
        }
    }

    public void handleJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
        Logger.i(TAG, "handleJoinLiveRequest seq = " + seq + " from = " + fromUserID + "(" + fromUserName + ") room = " + roomID);
        linkTargetId = fromUserID;
    }

    // ---- BaseLiveActivityK1 hooks ----

    @Override
    protected void bindPublishView(ViewLive liveView, String streamID) {
        onViewAttached(liveView, streamID);
    }

    /** Published or stopped: the matchmaker seat no longer waits. */
    @Override
    protected void refreshPublishState() {
        setMatchmakerLoading(false);
    }

    @Override
    protected void prepareForPublish() {
        hideLoadingViews();
    }

    /** The matchmaker seat took the publish stream and waits for its picture. */
    @Override
    protected void onLayoutRefresh() {
        setMatchmakerLoading(true);
    }

    @Override
    protected void initRoomViews() {
    }

    /** The audio link stream left the room. */
    @Override
    protected void onStreamStopped() {
        audioLinkStreamId = "";
    }
}
