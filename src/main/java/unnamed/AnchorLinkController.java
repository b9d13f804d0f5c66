/*
 * Singleton that runs a live room's chat list and online-member list, and passes link and PK
 * requests on to AnchorVerifyManager. A screen first calls bind (or attach) to hand over the chat
 * list view, its ChatAdapter2 and a scroll-hint layout. The add methods then build a ChatEntity
 * from their arguments, append it to the adapter and call scrollToBottom, while trimOldMessages
 * stops the list from growing without end. Member lookups and edits use the static
 * RoomFragment.onlineMembers list, and clear drops the chat state and view references. Every add
 * and update method catches its own exceptions, so a call made before bind or after clear adds
 * nothing and only logs.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class AnchorLinkController {

    // 暂无用
    private TextView introduceText;

    private String TAG = this.getClass().getSimpleName();


    /**
     * trimOldMessages does nothing until the adapter holds more than this many rows: 500 rows stay
     * as they are, and 501 trigger a trim.
     */
    int maxChatCount = 500; // 最大评论数

    int trimKeepCount = 100;  // 每次删除评论数为此值

    /**
     * The member lookups and edits below use RoomFragment.onlineMembers, not this list.
     */
    public List<LiveOnlineMemberEntity> onlineMembers = new ArrayList<>();

    public LiveOnlineMemberEntityReqParam roomInfo = new LiveOnlineMemberEntityReqParam();

    private static AnchorLinkController instance;
    private LinearLayout scrollHintLayout = null;
    private PowerfulRecyclerView chatRecyclerView = null;
    private ChatAdapter2 chatAdapter = null;

    public static AnchorLinkController getInstance() {
        // The second null check inside the lock means two threads that both saw null before
        // locking still create one instance.
        if (instance == null) {
            synchronized (AnchorLinkController.class) {
                if (instance == null) {
                    instance = new AnchorLinkController();
                }
            }
        }

        return instance;
    }

    /**
     * Empties and nulls the static RoomFragment.chatList, empties the adapter, and drops the
     * adapter, list view and hint layout. After this, add calls throw inside their own try blocks
     * and add no rows until bind runs again.
     */
    public void clear() {
        if (RoomFragment.chatList != null) {
            RoomFragment.chatList.clear();
            RoomFragment.chatList = null;
        }
        if (chatAdapter != null) {
            chatAdapter.clear();
            chatAdapter = null;
        }
        chatRecyclerView = null;
        scrollHintLayout = null;
    }


    /**
     * @param chatEntity
     * @Desc 更新聊天内容
     */
    public void updateMessage(ChatEntity chatEntity) {
        // A null entity is ignored. Otherwise only the first row with the same msg id gets the new
        // content. If no row matches, nothing changes, but the list is still refreshed and
        // scrolled.
        if (chatEntity == null)
            return;
        try {
            //遍历整个view 列表
            List<ChatEntity> entities = chatAdapter.getData();
            for (int i = 0; i < entities.size(); i++) {
                ChatEntity entity = entities.get(i);
                if (entity.getMsg_id() == chatEntity.getMsg_id()) {
                    entity.setMsgContent(chatEntity.getMsgContent());
                    break;
                }
            }

            chatAdapter.notifyDataSetChanged();
            // Unlike scrollToBottom, this always jumps to the last row, even when the user had
            // scrolled up.
            chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param chatEntity
     * @Desc 添加聊天内容
     */
    public void addChatMessage(ChatEntity chatEntity) {
        // Appends the entity as given, then writes its user id, content and the new list size to
        // the file log.
        try {
            Logger.i(TAG, "addChatMsgToListView" + " chatEntity");
            chatAdapter.addItem(chatEntity);
            scrollToBottom();
            FileLogger.writeLog(TAG, "user_id:" + chatEntity.getUserid() + "\ncontent:" + chatEntity.getMsgContent() + "size:" + chatAdapter.getData().size());

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(TAG, "addChatMsgToListView" + " exception = " + ex.toString());
        }
    }

    /**
     * 用户说话
     *
     * @param userId
     * @param nickName
     * @param msgContent
     * @param msg_guard_id
     * @param msg_first_punch
     * @param msg_medal_name
     * @param msg_medal_level
     * @param loginType
     */
    public void addUserMessage(String userId, String nickName, String msgContent, String msg_guard_id, String msg_first_punch, String msg_medal_name, String msg_medal_level, String level, int loginType) {
        try {
            Logger.i(TAG, "addChatMsgToListView");
            // Builds a row from the sender's fields plus guard, first-punch and medal data;
            // loginType is stored as the row's type.
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setUserid(userId);
            chatEntity.setNickname(nickName);
            chatEntity.setMsgContent(msgContent);

            chatEntity.setGuard_id(msg_guard_id);
            chatEntity.setFirst_punch(msg_first_punch);
            chatEntity.setFans_medal_name(msg_medal_name);
            chatEntity.setFans_medal_level(msg_medal_level);

            chatEntity.setType(loginType);
            chatEntity.setUser_level(level);
            chatAdapter.addItem(chatEntity);
            scrollToBottom();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(TAG, "addChatMsgToListView" + " exception = " + ex.toString());
        }
    }

    /***
     * 系统广播消息
     * @param userId
     * @param nickName
     * @param msgContent
     * @param loginType
     */
    public void addSystemMessage(String userId, String nickName, String msgContent, int loginType) {
        try {
            Logger.i(TAG, "addChatMsgToListView");
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setUserid(userId);
            chatEntity.setNickname(nickName);
            chatEntity.setMsgContent(msgContent);
            chatEntity.setType(loginType);
            chatEntity.setUser_level(LiveAuditManager.getInstance().randomDelay() + "");
            chatAdapter.addItem(chatEntity);
            scrollToBottom();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(TAG, "addChatMsgToListView" + " exception = " + ex.toString());
        }
    }

    /**
     * 历史消息
     *
     * @param historyMessageBeans
     */
    public void addHistoryMessages(List<LiveMemberJoin.HistoryMessageBean> historyMessageBeans) {
        // A null or empty list returns at once, with no scroll.
        if (historyMessageBeans == null || historyMessageBeans.size() == 0)
            return;
        try {

            for (LiveMemberJoin.HistoryMessageBean item : historyMessageBeans) {
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setUserid(item.getUserid());
                chatEntity.setNickname(item.getNickname());
                chatEntity.setUsernum(item.getUsername());
                chatEntity.setMsgContent(item.getMessage());
                // Every history row gets the same type, 4096, whatever the original message was.
                chatEntity.setType(4096);
                chatEntity.setUser_level(item.getLevel());
                chatEntity.setGuard_id(item.getIs_guard());
                // Rows are added one at a time with no scroll in between; a single scroll to the
                // last row follows the loop.
                chatAdapter.addItem(chatEntity);
            }

            if (chatRecyclerView != null && chatAdapter != null)
                chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param msgMountsName
     * @param userId
     * @param nickName
     * @param msgUserLevel
     * @param msgGuardId
     * @param msgFirstPunch
     * @param msgContent
     * @param msgMedalName
     * @param msgMedalLevel
     * @param loginType
     */
    public void addMountMessage(String msgMountsName,
                                String userId, String nickName, String userNum, String msgUserLevel, String msgGuardId, String msgFirstPunch, String msgContent, String msgMedalName, String msgMedalLevel, int loginType) {
        try {
            Logger.i(TAG, "addChatMsgToListView");
            ChatEntity chatEntity = new ChatEntity();
            // An empty mounts name leaves the entity's mounts name unset.
            if (!TextUtils.isEmpty(msgMountsName))
                chatEntity.setMounts_name(msgMountsName);

            chatEntity.setUserid(userId);
            chatEntity.setNickname(nickName);
            chatEntity.setUsernum(userNum);
            chatEntity.setMsgContent(msgContent);
            chatEntity.setType(loginType);
            chatEntity.setUser_level(msgUserLevel);
            chatEntity.setGuard_id(msgGuardId);
            chatEntity.setFirst_punch(msgFirstPunch);
            chatEntity.setFans_medal_name(msgMedalName);
            chatEntity.setFans_medal_level(msgMedalLevel);
            chatAdapter.addItem(chatEntity);
            scrollToBottom();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(TAG, "addChatMsgToListView" + " exception = " + ex.toString());
        }
    }

    /**
     * @param onlineMember
     * @Desc 用于推送在线用户
     */
    public void addOnlineMember(LiveOnlineMemberEntity onlineMember) {
        try {
            // A member whose user id is already in RoomFragment.onlineMembers is skipped, so
            // repeated pushes for one user leave one entry. A new member with a null user id
            // throws, and the catch below handles it.
            boolean exists = false;
            for (int i = 0; i < RoomFragment.onlineMembers.size(); i++) {
                if (onlineMember.getUserId().equals(RoomFragment.onlineMembers.get(i).getUserId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists)
                RoomFragment.onlineMembers.add(onlineMember);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开启连麦请求
     */
    public void startInteractiveRequest(String roomID, String streamId, String guestRoomId, String guestStreamId, String verifyId, final LoadCallback<ApiResponse> callback) {
        // The raw LoadCallback cast drops the ApiResponse type argument so that the caller's
        // callback can be passed to livePkStart as it is.
        AnchorVerifyManager.getInstance().livePkStart(roomID, streamId, guestRoomId, guestStreamId, verifyId, (LoadCallback) callback);
    }

    /**
     * 停止连麦请求
     */
    public void stopInteractiveRequest(String streamId, String verifyId, String currentUserId, final LoadCallback<ApiResponse> callback) {
        // Adds the anchor from LiveConstants.liveListInfo and a fixed 2 to the caller's stream,
        // verify and user ids.
        AnchorVerifyManager.getInstance().liveLinkOver(streamId, verifyId, currentUserId, LiveConstants.liveListInfo.anchor, 2, (LoadCallback) callback);
    }

    /**
     * 请求连麦
     */
    public void requestAudienceLink() {
        try {
            // A null LiveConstants.liveListInfo makes this line throw, and the catch below turns
            // that into a data-error toast; a server failure toasts the server's own message
            // instead.
            AnchorVerifyManager.getInstance().liveLinkStart(LiveConstants.liveListInfo.room_id, LiveConstants.extraInfo, LiveConstants.liveListInfo.anchor, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.i(TAG, "audience_link_start onSuccess data =  " + s);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.i(TAG, "audience_link_start onFail error =  " + code + " message = " + msg);
                    ToastUtil.showToast(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }

    }

    /**
     * 开始pk请求消息
     */
    public void startAnchorPk(final AnchorLinkMsgEntity msgEntity) {
        Logger.e(TAG, "调用开始接口：" + UserSession.getUserid() + "--------" + msgEntity.getBeInvite());
        // On success it posts BooleanFlagHolder(true) and then the entity as a StreamMessageEvent.
        // On failure the result is logged, and the message is toasted only when it is not empty.
        AnchorVerifyManager.getInstance().livePkStart(msgEntity.getRoom_id(), msgEntity.getStream_id(), msgEntity.getTo_room_id(), msgEntity.getTo_stream_id(), msgEntity.getBeInvite(), new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                FileLogger.writeLogIfEnabled("anchor_pk_start", "服务器返回数据onSuccess：" + s);
                EventBus.getDefault().post(new BooleanFlagHolder(true));
                // The type is set before toJson so that the serialized copy posted next carries
                // type 10; msgEntity itself is changed as well.
                msgEntity.setType(10);
                EventBus.getDefault().post(new StreamMessageEvent(new Gson().toJson(msgEntity)));
            }

            @Override
            public void onFail(int i, String s) {
                FileLogger.writeLogIfEnabled("anchor_pk_start", "服务器返回数据onFail：" + i + "____" + s);
                if (!TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(s);
                }
            }
        });
    }

    public void bind(PowerfulRecyclerView view, ChatAdapter2 adapter, ArrayList<ChatEntity> chatList, LinearLayout scrollHintLayout) {
        // Keeps the view, adapter and hint layout for later add, trim and scroll calls; the
        // chatList argument is not kept.
        this.chatRecyclerView = new WeakReference<>(view).get();
        this.chatAdapter = new WeakReference<>(adapter).get();
        this.scrollHintLayout = new WeakReference<>(scrollHintLayout).get();
    }

    private void scrollToBottom() {
        // Does nothing until bind has supplied both the list view and the adapter.
        if (chatRecyclerView != null && chatAdapter != null) {
            // canScrollVertically(1) is false when the list already sits at its bottom, and then
            // the new row is followed. Otherwise the user is reading older rows, so the view stays
            // where it is and the hint layout is shown instead.
            if (!chatRecyclerView.canScrollVertically(1)) {
                chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                if (scrollHintLayout != null && scrollHintLayout.getVisibility() == View.GONE) {
                    scrollHintLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void trimOldMessages() {
        try {
            // With more than maxChatCount rows, the oldest trimKeepCount rows are dropped and the
            // rest keep their order, so 520 rows become 420. One call removes 100 rows at most, so
            // a list of 700 still holds 600 afterwards, which is above maxChatCount.
            if (chatAdapter != null && chatAdapter.getData().size() > maxChatCount) {
                List<ChatEntity> trimUpdates = new ArrayList<ChatEntity>();
                int counter = 0;
                for (ChatEntity chatMessage : chatAdapter.getData()) {
                    // counter starts at 1 for the first row, so rows 1 to 100 are skipped and rows
                    // 101 onward are kept.
                    if (++counter > trimKeepCount)
                        trimUpdates.add(chatMessage);
                }
                chatAdapter.clear();
                chatAdapter.replaceAll(trimUpdates);

                scrollToBottom();

                FileLogger.writeLogIfEnabled("BusinessHelp", "start delete oldest chatMessage");
            }
        } catch (Exception e) {
        }
    }



    /**
     * Returns the position of the first member with this user id in RoomFragment.onlineMembers, or
     * -1 when no member matches. A listed member with a null user id throws, and nothing here
     * catches that.
     */
    public int indexOfMember(String userId) {
        // 查询用户在在线列表中的位置
        int index;
        for (index = 0; index < RoomFragment.onlineMembers.size(); index++) {
            LiveOnlineMemberEntity member = RoomFragment.onlineMembers.get(index);
            if (member.getUserId().equals(userId))
                return index;
        }
        return -1;
    }

    /**
     * When no online member matches, the user id itself is returned, so an unknown user is shown
     * by id.
     */
    public String findNickName(String userId) {
        // 查询用户昵称
        int index = -1;
        for (int i = 0; i < RoomFragment.onlineMembers.size(); i++) {
            LiveOnlineMemberEntity member = RoomFragment.onlineMembers.get(i);
            if (member.getUserId().equals(userId)) {
                index = i;
                break;
            }
        }
        return index >= 0 ? RoomFragment.onlineMembers.get(index).getNickName() : userId;
    }

    public void removeOnlineMember(String userId) {
        try {
            // Removing through the iterator deletes every entry with this user id, duplicates
            // included, without the ConcurrentModificationException that changing the list inside
            // the loop would cause.
            Iterator<LiveOnlineMemberEntity> it = RoomFragment.onlineMembers.iterator();
            while (it.hasNext()) {
                LiveOnlineMemberEntity onlineMember = it.next();
                if (onlineMember.getUserId().equals(userId)) {
                    it.remove();
                }
            }
        } catch (Exception ex) {
                ex.printStackTrace();
        }
    }

    public void addWarningMessage(String warnMsg) {
        try {
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setMsgContent(warnMsg);
            // A row built here carries only content and type 300; no user fields are set.
            chatEntity.setType(300);
            chatAdapter.addItem(chatEntity);
            scrollToBottom();
        } catch (Exception ex) {
                ex.printStackTrace();
        }
    }

    public void addNoticeMessage(String noticeGift) {
        try {
            // Works like addWarningMessage but gives the row type 11.
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setMsgContent(noticeGift);
            chatEntity.setType(11);
            chatAdapter.addItem(chatEntity);
            scrollToBottom();
        } catch (Exception ex) {
                ex.printStackTrace();
        }
    }

    /**
     * @param sex
     * @param age
     * @param area
     * @param headurl
     * @param mounts_url
     * @param userId
     * @param nickName
     * @param userNum
     * @param msgUserLevel
     * @param msgGuardId
     * @param msgFirstPunch
     * @param msgContent
     * @param msgMedalName
     * @param msgMedalLevel
     * @param loginType
     */
    public void addFullMessage(String sex, String age, String area, String headurl, String mounts_url,
                               String userId, String nickName, String userNum, String msgUserLevel,
                               String msgGuardId, String msgFirstPunch, String msgContent,
                               String msgMedalName, String msgMedalLevel,
                               int loginType) {
        try {
            Logger.i(TAG, "addChatMsgToListView");
            ChatEntity chatEntity = new ChatEntity();

            // Age is kept only when it is neither empty nor "0", and area and mounts_url only when
            // they are not empty. Sex, head url and the remaining fields are set as given, even
            // when null.
            if (!TextUtils.isEmpty(age) && !"0".equals(age))
                chatEntity.setAge(age);
            if (!TextUtils.isEmpty(area))
                chatEntity.setArea(area);
            // mounts_url is stored in the entity's mounts name, the same field that
            // addMountMessage fills.
            if (!TextUtils.isEmpty(mounts_url))
                chatEntity.setMounts_name(mounts_url);
            chatEntity.setSex(sex);
            chatEntity.setHeadurl(headurl);
            chatEntity.setUserid(userId);
            chatEntity.setNickname(nickName);
            chatEntity.setUsernum(userNum);
            chatEntity.setMsgContent(msgContent);
            chatEntity.setType(loginType);
            chatEntity.setUser_level(msgUserLevel);
            chatEntity.setGuard_id(msgGuardId);
            chatEntity.setFirst_punch(msgFirstPunch);
            chatEntity.setFans_medal_name(msgMedalName);
            chatEntity.setFans_medal_level(msgMedalLevel);
            chatAdapter.addItem(chatEntity);
            scrollToBottom();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(TAG, "addChatMsgToListView" + " exception = " + ex.toString());
        }
    }

    // The names below are the ones the live screens call; each hands on to the method above
    // that does the job.

    public void handleChatEntity(ChatEntity chatEntity) { addChatMessage(chatEntity); }

    public void saveChatEntity(ChatEntity chatEntity) { addChatMessage(chatEntity); }

    public void storeMessage(ChatEntity chatEntity) { addChatMessage(chatEntity); }

    public void updateChatEntity(ChatEntity chatEntity) { updateMessage(chatEntity); }

    /**
     * Same as bind.
     */
    public void attach(PowerfulRecyclerView view, ChatAdapter2 adapter, ArrayList<ChatEntity> chatList, LinearLayout scrollHintLayout) {
        bind(view, adapter, chatList, scrollHintLayout);
    }

    /** Called on every tick of the room's timer: keeps the chat list within maxChatCount. */
    public void onTimerTick() { trimOldMessages(); }

    /**
     * Same as onTimerTick.
     */
    public void onTick() { trimOldMessages(); }

    public void showMessage(String userId, String nickName, String msgContent, int loginType) {
        addSystemMessage(userId, nickName, msgContent, loginType);
    }

    public void showDetailedMessage(String userId, String nickName, String msgContent, String msg_guard_id, String msg_first_punch,
                                    String msg_medal_name, String msg_medal_level, String level, int loginType) {
        addUserMessage(userId, nickName, msgContent, msg_guard_id, msg_first_punch, msg_medal_name, msg_medal_level, level, loginType);
    }

    public void addEnterMessage(String msgMountsName, String userId, String nickName, String userNum, String msgUserLevel, String msgGuardId,
                                String msgFirstPunch, String msgContent, String msgMedalName, String msgMedalLevel, int loginType) {
        addMountMessage(msgMountsName, userId, nickName, userNum, msgUserLevel, msgGuardId, msgFirstPunch, msgContent, msgMedalName, msgMedalLevel, loginType);
    }

    public void sendMountMessage(String msgMountsName, String userId, String nickName, String userNum, String msgUserLevel, String msgGuardId,
                                 String msgFirstPunch, String msgContent, String msgMedalName, String msgMedalLevel, int loginType) {
        addMountMessage(msgMountsName, userId, nickName, userNum, msgUserLevel, msgGuardId, msgFirstPunch, msgContent, msgMedalName, msgMedalLevel, loginType);
    }

    public void showEntranceMessage(String sex, String age, String area, String headurl, String mounts_url, String userId, String nickName,
                                    String userNum, String msgUserLevel, String msgGuardId, String msgFirstPunch, String msgContent,
                                    String msgMedalName, String msgMedalLevel, int loginType) {
        addFullMessage(sex, age, area, headurl, mounts_url, userId, nickName, userNum, msgUserLevel, msgGuardId, msgFirstPunch, msgContent, msgMedalName, msgMedalLevel, loginType);
    }

    public void showEnterEffect(String sex, String age, String area, String headurl, String mounts_url, String userId, String nickName,
                                String userNum, String msgUserLevel, String msgGuardId, String msgFirstPunch, String msgContent,
                                String msgMedalName, String msgMedalLevel, int loginType) {
        addFullMessage(sex, age, area, headurl, mounts_url, userId, nickName, userNum, msgUserLevel, msgGuardId, msgFirstPunch, msgContent, msgMedalName, msgMedalLevel, loginType);
    }

    public void showHistoryMessages(List<LiveMemberJoin.HistoryMessageBean> historyMessageBeans) { addHistoryMessages(historyMessageBeans); }

    /** The room's official announcement, shown as a notice row. */
    public void setOfficialSay(String officialSay) { addWarningMessage(officialSay); }

    public void showOfficialSay(String officialSay) { addWarningMessage(officialSay); }

    public void addTextMessage(String text) { addNoticeMessage(text); }

    public void sendReminder(String text) { addNoticeMessage(text); }

    public void showTip(String text) { addNoticeMessage(text); }

    /** A PK invitation the other anchor accepted (message type 1): starts the PK. */
    public void handleLinkMessage(AnchorLinkMsgEntity msgEntity) { startAnchorPk(msgEntity); }

    /** The audience's link request was answered. */
    public void clearPendingRequest() { }

    public void resetLinkState() { clearPendingRequest(); }

    /**
     * Passes straight to AnchorVerifyManager.removeLiveMember; the result arrives on the given
     * callback.
     */
    public void performAdminAction(String anchor, String roomId, String type, String userId, String reason, LoadCallback callback) {
        AnchorVerifyManager.getInstance().removeLiveMember(anchor, roomId, type, userId, reason, callback);
    }

    /**
     * Passes straight to AnchorVerifyManager.setHousekeeper; the result arrives on the given
     * callback.
     */
    public void setAdminState(String anchor, String userId, String status, LoadCallback callback) {
        AnchorVerifyManager.getInstance().setHousekeeper(anchor, userId, status, callback);
    }

}
