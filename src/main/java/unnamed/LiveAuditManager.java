package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.zego.bean.LiveMessgeListBean;
import com.mm.michat.zego.bean.SimulaterLiveSeekBean;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LiveAuditManager {
    public static LiveAuditManager getInstance() {
        if (instance == null) {
            synchronized (LiveAuditManager.class) {
                if (instance == null) {
                    instance = new LiveAuditManager();
                }
            }
        }
        return instance;
    }

    public boolean isAuditMode(boolean FlagK1){
        boolean isAuditShow = false;
        try{
            String typeVideo = FlagK1 ? "3" : "2";
            if (typeVideo.equals(LiveConstants.liveListInfo.type) && !LiveConstants.isLiveSuspended){
                isAuditShow = true;
            }
        }catch (Exception e){
            isAuditShow = false;
            Log.i(TAG, "isAuditMode exception = " + e.toString());
        }
        return isAuditShow;
    }

    public void startAudit(RoomFragment roomFragment, ZegoLiveActivity liveActivity, RelativeLayout rl_audio_parent
            , TextureView preview_textureview, String mediaSource){
        Log.i(TAG, "setAuditMode");
        rl_audio_parent.setVisibility(View.GONE);
        preview_textureview.setVisibility(View.VISIBLE);
        this.liveActivity = liveActivity;
        auditPlayer = new LoopVideoPlayer(preview_textureview, new MediaPlayer(), mediaSource);
        roomFragment.joinRoom(LiveConstants.liveListInfo.anchor, LiveConstants.liveListInfo.room_id, LiveConstants.liveListInfo.room_id, false);
        mHandler.sendEmptyMessageDelayed(0, 1500);
        loadOnlineMembers();
        initFakeMembers();
        startTimer();
    }

    public void startAuditTx(RoomFragment roomFragment, ZegoLiveActivity liveActivityK1
            , RelativeLayout rl_audio_parent, TXCloudVideoView proview_videoview, String mediaSource) {
        Log.i(TAG, "setAuditMode-TXCloudVideoView");
        rl_audio_parent.setVisibility(View.GONE);
        proview_videoview.setVisibility(View.VISIBLE);
        this.liveActivity = liveActivityK1;

        livePlayer = new TXLivePlayer(this.liveActivity);
        if (playerController == null) {
            playerController = new LivePlayerController(livePlayer, proview_videoview);
        }
        showOverlay();
        startPlayback(mediaSource);

        mHandler.sendEmptyMessageDelayed(0, 1500);

        loadOnlineMembers();
        initFakeMembers();
        startTimer();

        int position = findPositionByRoomId(LiveConstants.liveListInfo.room_id);
        seekPosition = seekPlayer(LiveConstants.liveListInfo.hold_time, position);
        loadRoomMessages(LiveConstants.liveListInfo.room_id, "" + LiveConstants.liveListInfo.start_time);
    }

    public void startAuditK1(RoomFragmentK1 roomFragment, ZegoLiveActivityK1 liveActivityK1
            , RelativeLayout rl_audio_parent, TXCloudVideoView proview_videoview, String mediaSource) {
        Log.i(TAG, "setAuditMode-TXCloudVideoView");
        rl_audio_parent.setVisibility(View.GONE);
        proview_videoview.setVisibility(View.VISIBLE);
        this.liveActivityK1 = liveActivityK1;

        livePlayer = new TXLivePlayer(this.liveActivityK1);
        if (playerController == null) {
            playerController = new LivePlayerController(livePlayer, proview_videoview);
        }
        showOverlay();
        startPlayback(mediaSource);

        roomFragment.joinRoom(LiveConstants.liveListInfo.anchor, LiveConstants.liveListInfo.room_id, LiveConstants.liveListInfo.room_id, false);

        mHandler.sendEmptyMessageDelayed(0, 1500);

        loadOnlineMembers();
        initFakeMembers();
        startTimer();

        int position = findPositionByRoomId(LiveConstants.liveListInfo.room_id);
        seekPosition = seekPlayer(LiveConstants.liveListInfo.hold_time, position);
        loadRoomMessages(LiveConstants.liveListInfo.room_id, "" + LiveConstants.liveListInfo.start_time);
    }

    void startPlayback(String mediaSource) {
        playerController.startPlay(mediaSource, 0, new PlayerEventListener() {
            @Override
            public void onPlayEvent(int eventCode, Bundle bundle, int param1) {
                if (eventCode == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME){
                    hideOverlay();
                }
            }
        });
        playerController.setMute(false);
    }

    public void hideOverlay() {
        if (liveActivity != null && liveActivity.loadingView != null) {
            liveActivity.loadingView.setVisibility(View.GONE);
            liveActivity.loadingView.hide();
        }
    }

    public void showOverlay() {
        if (liveActivity != null && liveActivity.loadingView != null) {
            liveActivity.loadingView.setVisibility(View.VISIBLE);
            liveActivity.loadingView.show();
        }
    }

    public void releaseAudit() {
        Log.i(TAG, "releaseAudit");

        try {
            if (LiveConstants.liveListInfo != null && !TextUtils.isEmpty(LiveConstants.liveListInfo.room_id)) {
                savePosition(LiveConstants.liveListInfo.room_id, tickCount + 20 + seekPosition);
            }
            if (auditPlayer != null) {
                auditPlayer.release();
                auditPlayer = null;
            }
            tickCount = 0;
            stopTimer();
            if (playerController != null){
                playerController.destroy();
                playerController = null;
                Log.i(TAG, "releaseAudit001");
            }
            if (messageList != null) {
                messageList.getData().clear();
                messageList = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void sendChatMessage(String usernum, String nickName, String message) {
        AnchorLinkController.getInstance().showMessage(usernum, nickName, message, 400);
    }

    void removeMessagesBefore(int lastPosition) {
        try {
            HashMap<String, LiveMessgeListBean.DataBean> data = messageList.getData();
            Iterator<Map.Entry<String, LiveMessgeListBean.DataBean>> iterator = data.entrySet().iterator();
            int total = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, LiveMessgeListBean.DataBean> entry = iterator.next();
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key) && Long.parseLong(key) < lastPosition) {
                    iterator.remove();
                }
                total++;
                Log.e(TAG, "删除：" + key + "total：" + total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageAt(int visibleTime) {
        try {
            if (messageList == null) {
                return;
            }
            if (!messagesReady) {
                messagesReady = true;
            }
            if (messageList.getData().size() > 0) {
                LiveMessgeListBean.DataBean dataBean = messageList.getData().get("" + visibleTime);
                if (dataBean != null) {
                    AnchorLinkController.getInstance().showDetailedMessage(dataBean.getUsername(), dataBean.getNickname(), dataBean.getMsgcontent(), dataBean.getIs_guard(), dataBean.getFirst_pay_medal(), dataBean.getFans_medal_name(), dataBean.getFans_medal_level(), dataBean.getLevel(), 400);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadOnlineMembers() {
        try {
        AnchorVerifyManager.getInstance().getLiveOnlineMemberList(memberReqParam, "1", LiveConstants.liveListInfo.anchor, LiveConstants.liveListInfo.room_id, new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                LiveOnlineMemberEntityReqParam bean = (LiveOnlineMemberEntityReqParam) o;
                if (bean == null) {
                    return;
                }
                if (members != null && bean.alldataList != null && bean.alldataList.size() != 0) {
                    members.clear();
                }
                if (bean != null) {
                    if (bean.alldataList != null && bean.alldataList.size() != 0) {
                        members = bean.alldataList;
                    }
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void loadRoomMessages(String room_id, String start_time) {
        try {
            Log.i(TAG, "start_time = " + start_time);
        AnchorVerifyManager.getInstance().liveMessage(room_id, start_time, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                try {
                    Log.i(TAG, "getLiveRoomAllMessage data = " + result);
                    LiveMessgeListBean messageBean = JsonUtil.fromJson(result, LiveMessgeListBean.class);
                    messageList = messageBean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(TAG, "getLiveRoomAllMessage onFail error = " + error + "|mesage|" + mesage);
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    String[] chatPhrases = {
            "主播可以点歌么？",
            "主播每天几点开播啊？",
            "你笑起来老好看了",
            "你说的声音就是这个样子的么？",
            "主播发红包啊",
            "开守护可以加你微信么？",
            "怎么发弹幕啊",
            "美女，你好漂亮啊",
            "主播去PK啊",
            "主播连麦么？",
            "笑看弹幕",
            "主播声音真好听啊",
            "你太早熟了",
            "这是一个还未开发的主播，有待开发",
            "这个主播是新来的",
            "开车么？",
            "点歌，山楂树之恋",
            "哈哈哈哈哈",
            "这个守护是干什么的，开通有福利么？",
            "对A要不起！",
            "喜欢主播的点点关注，送送礼物，办办卡，感谢支持，谢谢大家！",
            "给主播刷波66666",
            "主播天真善良 活泼可爱",
            "热巴 是你吗",
            "baby 是你吗",
            "？？？？？",
            "我太难了",
            "66666666",
            "笑死我了",
            "这谁顶得住啊",
            "主播不要逗好么",
            "人美 歌声甜~",
            "歌唱的这么好听",
            "兄弟关注不吃苦",
            "太美了，关注一下",
            "霍，老板来了",
            "QAQ臭妹妹",
            "主播播到几点啊？",
            "主播可以换件衣服么？",
            "声音好酥，你是吃了可爱长大的么?",
            "我送个礼物你能感谢半天",
            "喜欢看你扎马尾",
            "今天穿得有点多啊",
            "这么好看的主播我要关注一波",
            "妹子，我来了",
            "主播能跳舞么？",
            "多少礼物加微信啊？",
            "来了666",
            "我去空调下都不想打弹幕",
            "拜拜",
            "请开始你的表演",
            "为你打call",
            "美女是哪里的？",
            "老婆，你来了啊！",
            "小姐姐，你好",
            "主播还记得我么？昨天来看过你",
            "送你一朵玫瑰花",
            "喜欢主播性格",
            "求大哥，求占榜",
            "主播哪里人啊",
            "好漂亮的衣服",
            "想听小姐姐唱歌",
            "主播连麦玩游戏么？",
            "刚来这个新平台，怎么玩的啊？",
            "我可以当你大哥么？",
            "给个房管啊，主播",
            "我先走了，等会在来看你",
            "主播怎么关注你啊？",
            "卧槽，主播头点漂亮啊",
            "主播搞个红包啊，让大家乐乐",
            "主播，我给你开个守护，能加V么",
            "想看你跳舞，宝贝",
            "哈喽！",
            "你好，美女",
            "主播想要什么礼物",
            "美女，今年多大了啊？",
            "我在深圳，主播你在哪里啊？",
            "听你说话，感觉我两是老乡啊",
            "主播，我私聊你了",
            "感谢大家的关注，希望大家常来哦！",
            "今天很性感哦",
            "主播一周播几天啊？",
            "我又来啦！！",
            "多少礼物主播可以跳舞啊！",
            "第一次玩，请多指教",
            "PK啊，我给你送礼物",
            "连麦么，输了玩惩罚游戏",
            "大家有免费礼物的，走一走",
            "溜了，去看下别的主播，不要想我",
            "主播看得到我说话么？",
            "哇哦",
            "主播本人比封面漂亮",
            "看到美女我害羞的字都不会打了",
            "想听课",
            "想看跳舞",
            "主播吃饭了么？",
            "爱了，爱了",
            "来了老妹",
            "大家好啊！",
    };

    private String randomChatPhrase() {
        int length = chatPhrases.length;
        Random random = new Random();
        int result = random.nextInt(length);
        return chatPhrases[result];
    }

    private int randomMemberIndex() {
        int size = members.size();
        Random random = new Random();
        return random.nextInt(size);
    }

    private void initFakeMembers() {
        LiveOnlineMemberEntity t = new LiveOnlineMemberEntity();
        t.setUsernum("1000001");
        t.setHeadUrl("http://img1.example/uploadscdnyun2/file/l/201909/07/1567826301617433.jpg");
        t.setNickName("小鹿");
        t.setUserId("2000001");
        members.add(t);
        LiveOnlineMemberEntity t2 = new LiveOnlineMemberEntity();
        t2.setUsernum("1000002");
        t2.setHeadUrl("http://img2.example/uploadscdnyun2/file/l/201907/05/1562302061732706.jpg");
        t2.setNickName("晴天");
        t2.setUserId("2000002");
        members.add(t2);
        LiveOnlineMemberEntity t3 = new LiveOnlineMemberEntity();
        t3.setUsernum("1000003");
        t3.setHeadUrl("http://img1.example/uploadscdnyun2/file/l/201908/16/1565931086819693.jpg");
        t3.setNickName("白云");
        t3.setUserId("2000003 ");
        members.add(t3);
    }

    public int randomDelay() {
        Random random = new Random();
        return random.nextInt(50);
    }

    public void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCount++;

                mHandler.sendEmptyMessage(2);

                if (tickCount % 50 == 0) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }, 20000, 1000);
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int findPositionByRoomId(String room_id) {
        int pos = 0;
        for (int i = 0; i < seekBeans.size(); i++) {
            if (seekBeans.get(i).getRoomid().equals(room_id)) {
                pos = seekBeans.get(i).getPosition();
                break;
            }
        }
        Log.i(TAG, "roomIdFindPosition = " + pos);
        return pos;
    }

    void savePosition(String room_id, int position) {
        if (seekBeans == null) {
            seekBeans = new ArrayList<>();
        } else {
            if (seekBeans.size() != 0) {
                for (int i = 0; i < seekBeans.size(); i++) {
                    if (seekBeans.get(i).getRoomid().equals(room_id)) {
                        seekBeans.get(i).setPosition(position);
                        return;
                    }
                }
            }
            SimulaterLiveSeekBean livebean = new SimulaterLiveSeekBean();
            livebean.setPosition(position);
            livebean.setRoomid(room_id);
            seekBeans.add(livebean);
        }
    }

    public int seekPlayer(int duration, int position) {
        int startTime = 0;
        try {
            Log.i(TAG, "videoDuation = " + duration);
            if (position == 0) {
                startTime = new Random().nextInt(duration) / 3;
            }else{
                startTime = position + 180;
                if (startTime >= duration){
                    startTime = Math.max(0, duration - 1000);
                }
            }
            Log.i(TAG, "rndint = " + startTime);
            if (livePlayer != null) {
                livePlayer.seek(startTime);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return startTime;
    }

    public static LiveAuditManager instance;

    private static List<SimulaterLiveSeekBean> seekBeans = new ArrayList<>();

    private LoopVideoPlayer auditPlayer;
    private ZegoLiveActivity liveActivity;
    private ZegoLiveActivityK1 liveActivityK1;
    private List<LiveOnlineMemberEntity> members = new ArrayList<>();
    private LiveOnlineMemberEntityReqParam memberReqParam = new LiveOnlineMemberEntityReqParam();
    Timer timer;
    int tickCount = 0;
    String TAG = this.getClass().getSimpleName();

    LivePlayerController playerController = null;
    TXLivePlayer livePlayer;

    LiveMessgeListBean messageList = null;
    int seekPosition = 0;
    boolean messagesReady = false;

    // 0: log only, 1: simulated audience activity, 2: replay the recorded chat message for the current second
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    Log.i(TAG, "mHandler 0 ");
                    break;
                case 1:
                    try {

                        loadOnlineMembers();
                        {
                            LiveOnlineMemberEntity randomMember = members.get(randomMemberIndex());
                            if (randomMember != null) {
                                sendChatMessage(randomMember.getUsernum(), randomMember.getNickName(), randomChatPhrase());
                            }
                        }
                        if (tickCount % 2 == 0) {
                            LiveOnlineMemberEntity randomMember = members.get(randomMemberIndex());
                            AnchorLinkController.getInstance().showMessage(randomMember.getUsernum(), randomMember.getNickName(), "进入直播间", 100);
                        }
                        if (tickCount % 3 == 0) {
                            LiveOnlineMemberEntity randomMember = members.get(randomMemberIndex());
                            AnchorLinkController.getInstance().showMessage(randomMember.getUsernum(), randomMember.getNickName(), "离开直播间", 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    showMessageAt(seekPosition + tickCount);
                    break;
            }
        }
    };

    void doNothingA(){}
    void doNothingB(){}
}
