package com.mm.michat.zego.fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.AnchorGuardEntity;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.arv;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.ChatListener2;
import unnamed.CountdownController;
import unnamed.fkp;
import unnamed.fkv;
import unnamed.IntentNavigator;
import unnamed.LiveApiClient;
import unnamed.LiveDialogHelper;
import unnamed.LiveListHolder;
import unnamed.ResultCallback;
import unnamed.ListDataAdapter;
import unnamed.BackgroundFlag;
import unnamed.ChatManager;
import unnamed.RoomListener;
import unnamed.StringUtils;
import unnamed.SvgPlayQueue;

/**
 * Live room fragment. Much of its state is static and shared with LiveConstants, so
 * releaseResources() must reset both sides before another room is opened.
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener,
        EmoticonsToolBarView.EmoticonsToolBarListener, RoomListener, ChatListener2 {

    ImageView ivIconF;
    private MZBannerView bannerView;

    //直播间人数处理
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;

    public String anchor_id;
    private String anchor_head;

    private String anchorTitle;
    private String anchorIcon;
    public String room_id;
    private GiftRootLayout giftRootLayout;
    private String guard_id;
    private String anchorName;
    private boolean isFollowed;

    private GuardMarqueeView guardMarqueeView;
    private CountdownController chatStateController;

    private String anchorAvatar;
    private String fullUrl;


    private ListDataAdapter listAdapter;
    private ChatManager chatManager;

    private String total_online_member;
    private SvgPlayQueue giftAnimController;

    private Timer heartbeatTimer;

    /**
     * 聊天列表的适配器
     */
    public static ChatAdapter2 chatAdapter;
    /**
     * 聊天列表的数据源
     */
    public static ArrayList<ChatEntity> chatList;

    public static long pkId = 0;


    private AlphaAnimation fadeAnimation;


    Handler mHandler;
    Handler mMsgHandler;
    private IDanmakuView danmakuView;


    /**
     * 加载直播列表
     */
    private void loadLiveList() {
        LiveListReqParam reqParam = new LiveListReqParam();
        LiveApiClient.getInstance().getLiveList(reqParam, new ResultCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam t) {
                handleLiveListResult(t);
            }

            @Override
            public void onFail(int code, String msg) {
                // When the list request fails, the room is closed without showing a dialog. The
                // check avoids finishing an activity that is already gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().finish();
            }

            private void handleLiveListResult(LiveListReqParam param) {
                // The callback may arrive after the fragment is detached, so nothing runs without
                // a live activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (param != null) {
                    List<LiveListInfo> alldataList = param.alldataList;
                    // A non-empty list shows the recommend dialog and posts the list on the bus.
                    // An empty or null list shows the no-live dialog instead.
                    if (alldataList != null && alldataList.size() != 0) {

                        LiveDialogHelper.startRecommendAnchor(mContext, total_online_member, anchor_id, anchorName, anchor_head, isFollowed, "");

                        fkp.a().aA(new LiveListHolder(alldataList));
                    } else {
                        LiveDialogHelper.startNoLiveAnchor(mContext, total_online_member, anchor_id, anchorName, anchor_head, isFollowed);

                    }

                    // Resources are freed before finish(), while activity is still reachable for
                    // clearAll(). A null param skips this, and the activity stays open.
                    releaseResources();
                    getActivity().finish();
                    return;
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_normal;
    }

    @Override
    protected void initData() {

    }

    /**
     * 根据房间Id请求直播间信息
     *
     * @param room_id
     */
    public void setRoomId(String room_id) {
        this.room_id = room_id;
        // The id is mirrored into LiveConstants before the request, so code reading currentRoomId
        // sees the new room. releaseResources() resets it to "".
        LiveConstants.currentRoomId = room_id;
        requestLiveActivity();
    }


    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag event) {

    }

    /**
     * 显示守护广播
     *
     */
    private void showGuardMarquee(AnchorGuardEntity entity) {
        // Exceptions from setting marquee data are printed and swallowed, so bad guard data cannot
        // crash the room.
        try {
            guardMarqueeView.setData(entity);
            guardMarqueeView.setOnClickGuardListener(new GuardMarqueeView.OnClickGuardListener() {
                @Override
                public void onClickGuard(int pos) {
                    showGuardDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildUrls() {
        // Each URL is rebuilt only when its base is non-empty. Otherwise fullUrl or anchorTitle
        // keeps its previous value.
        if (!TextUtils.isEmpty(anchorAvatar))
            fullUrl = anchorAvatar + "&anchor_id=" + anchor_id + "&room_id=" + room_id;

        if (!TextUtils.isEmpty(anchorIcon))
            anchorTitle = anchorIcon + "?another_id=" + anchor_id;

    }


    /**
     * 是否是主播的守护
     *
     * @return
     */
    private boolean hasGuard() {
        // Both an empty guard_id and "0" mean no guard.
        return !TextUtils.isEmpty(guard_id) && !"0".equals(guard_id);
    }




    /**
     * 處理連麥
     */

    private void loadLinkImage(String head) {
        try {
            if (ivIconF != null) {
                // A non-empty head means a linked guest, so a blurred image is loaded. An empty
                // head means none.
                if (!TextUtils.isEmpty(head)) { //有連麥

                    LiveDialogHelper.loadBlurImageWithError(head, ivIconF);
                } else { //沒有連麥
                    Drawable drawable = ivIconF.getDrawable();
                    // Before the placeholder background is set, the bitmap of the old drawable is
                    // recycled, and only if it is not already recycled. Recycling it twice would
                    // throw.
                    if (drawable instanceof arv) {
                        Bitmap rawBitmap = ((arv) drawable).getBitmap();
                        if (rawBitmap != null && !rawBitmap.isRecycled()) {
                            rawBitmap.recycle();
                        }
                    }
                    ivIconF.setBackgroundResource(R.drawable.bg_live_link);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * 座驾
     *
     * @param mount_id
     * @param mount_svga
     * @param mount_type
     * @param mounts
     */
    private void addMount(String mount_id, String mount_svga, String mount_type, SvgBean mounts) {
        // isExist is true when any cached mount already uses this SVGA URL. need_delete_mount is
        // true when any cached mount belongs to this user. Both loops scan the whole list and
        // never break early.
        boolean isExist = false;
        boolean need_delete_mount = false;
        if (LiveDialogHelper.tempMounts.size() > 0) {
            for (int i = 0; i < LiveDialogHelper.tempMounts.size(); i++) {
                // getSvga_url() and getUser_id() of each cached entry must be non-null, or the
                // comparison throws.
                if (LiveDialogHelper.tempMounts.get(i).getSvga_url().equals(mount_svga)) {
                    isExist = true;
                }
                if (LiveDialogHelper.tempMounts.get(i).getUser_id().equals(mount_id)) {
                    need_delete_mount = true;
                }
            }
        }

        // A new animation URL is cached and handed to the mounts service with a one-element list.
        // A known URL is only recorded again, and only if this user has no entry yet, so that
        // user's mount is not queued twice.
        if (!isExist) {
            List<String> svgs = new ArrayList<>();
            // Only type "1" keeps the SvgBean payload. Any other type stores the entry without it.
            // mount_type must not be null, since equals is called on it.
            if (mount_type.equals("1")) {
                LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type, mounts));
            } else {
                LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type));
            }
            svgs.add(mount_svga);
            IntentNavigator.startMountsService(getContext(), svgs);
        } else {
            if (!need_delete_mount) {
                if (mount_type.equals("1")) {
                    LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type, mounts));
                } else {
                    LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type));
                }
            }
        }
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        ((BaseLiveActivity) activity).clearAll();

        // Pending posts are cleared first, so no queued message touches views or lists that are
        // released below.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        if (chatManager != null) {
            chatManager.release();
        }
        // pkId is static, so it is reset here. Otherwise the next room would inherit this PK.
        pkId = 0;

        // Unregisters this fragment from the event bus, so it stops receiving events after
        // release.
        if (fkp.a() != null) {
            fkp.a().T(this);
        }

        if (chatStateController != null) {
            chatStateController.reset();
        }

        if (giftAnimController != null) {
            giftAnimController.release();
        }

        if (bannerView != null) {
            bannerView.pause();
        }

        if (guardMarqueeView != null) {
            guardMarqueeView.stopTimer();
        }

        // The danmaku view is nulled after release, so a second call does not release it again.
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        LiveConstants.currentChatAdapter = null;
        LiveConstants.currentLiveInfo = null;
        // The adapter is cleared and notified before it is dropped, so the list does not keep rows
        // bound to a stale data set.
        if (null != chatAdapter) {
            chatAdapter.clear();
            chatAdapter.notifyDataSetChanged();
            chatAdapter = null;
        }

        if (listAdapter != null) {
            listAdapter.clear();
            listAdapter = null;
        }

        // The static lists are cleared and then nulled. Any holder of the old reference sees an
        // empty list, and the next room must create new ones.
        if (chatList != null) {
            chatList.clear();
            chatList = null;
        }

        if (onlineMembers != null) {
            onlineMembers.clear();
            onlineMembers = null;
        }

        if (LiveConstants.cachedList != null) {
            LiveConstants.cachedList.clear();
        }
        LiveConstants.roomState = 0;
        // -1 means no selection, and roomState 0 is the reset state.
        LiveConstants.selectedIndex = -1;
        LiveConstants.currentRoomId = "";

        if (null != giftRootLayout) {
            giftRootLayout.clearAnimation();
            giftRootLayout.removeAllViews();
        }

        stopRefreshTimer();
        setPkState(false);
        stopRoundTimer();
        stopTimer();
        stopLinkTimer();

    }


    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int index, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // Items with an empty image URL are skipped, and the view keeps whatever it showed
            // before.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }
}
