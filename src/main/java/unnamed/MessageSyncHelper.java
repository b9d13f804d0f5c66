/*
 * Writes message state and media paths into the local chat tables, converts SDK messages and send
 * beans into ImMessage rows, looks messages up through the TIM SDK, names media files, and clears
 * chat data and caches. Many update methods find one stored row by user or peer id, message id and
 * sequence, then change one to three columns of ChatMessageTable; conversation rows, drafts and
 * unread counts go through ConversionDb. fromChatMessage fills the common fields, then runs the
 * image, video, voice and custom helpers in that order. The clear methods delete records and cache
 * folders, and some post EventBus events afterward. The synchronized static methods share the
 * class lock and run one at a time; the unsynchronized ones, and background work started from any
 * of them, do not hold it.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.utils.BadgeUtil;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMVideoElem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 消息处理工具类，负责更新数据
 */
public class MessageSyncHelper {
    /**
     * Log tag used for Log and FileLogger calls in this class.
     */
    private static String TAG = "dye";
    /**
     * Interval of 5 * 60 = 300 seconds, held as a long; it is public and not final, so any caller
     * can change it.
     */
    public static long syncIntervalSeconds = 5 * 60L;

    /**
     * 修改消息为已删除状态
     */
    public synchronized static int markDeleted(ImMessage messageBean) {
        // Finds the row by user id, message id and sequence, sets only its status column to
        // STATUS_DELETED (4), and returns the int from updateIntColumn.
        return ChatMessageTable.updateIntColumn(
                messageBean.getUser_id(),
                messageBean.getMsg_id(),
                messageBean.getMsg_seq(),
                ChatMessageTable.columnStatus,
                MessageStatus.STATUS_DELETED
        );
    }

    /**
     * 修改消息为已撤回状态
     */
    public synchronized static int markRevoked(ImMessage messageBean) {
        // One call rewrites three columns of the same row: status becomes STATUS_REVOKED (6),
        // message type becomes TYPE_TEXT, and the description is taken from messageBean.desrc, so
        // the caller must set desrc before calling.
        return ChatMessageTable.updateThreeColumns(
                messageBean.getUser_id(),
                messageBean.getMsg_id(),
                messageBean.getMsg_seq(),
                ChatMessageTable.columnStatus,
                MessageStatus.STATUS_REVOKED,
                ChatMessageTable.columnMsgType,
                MessageType.TYPE_TEXT,
                ChatMessageTable.columnDesrc,
                messageBean.desrc
        );
    }

    /**
     * 修改数据表用来临时存储消息的状态
     */
    public synchronized static int lookupLocal(ImMessage msgBean) {
        // Hands the whole bean to ConversionDb.updateRevokeMsg and returns its int; unlike
        // markRevoked, it writes through ConversionDb, not ChatMessageTable.
        return ConversionDb.updateRevokeMsg(msgBean);
    }

    /***
     * 更新音视频 进度
     */

    public synchronized static void updateProgress(ChatMessage chatMessage, double position) {
        // Among the update methods, only this one wraps its write in a try, so any exception is
        // printed and the progress write is skipped; the other updates let exceptions reach the
        // caller. The position is stored as a double in columnCharge.
        try {
            ChatMessageTable.updateDoubleColumn(chatMessage.getMessage().getConversation().getPeer(),
                    chatMessage.getMsgId(),
                    chatMessage.getMsgSeq(),
                    ChatMessageTable.columnCharge, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 发送消息结果
     */

    public synchronized static void markSendSuccess(ChatMessage chatMessage) {
        // The row key comes from the wrapped TIM message: the conversation peer is used as the
        // user id, and getMsgId and getMsgSeq complete the key. The update's return value is
        // dropped.
        ChatMessageTable.updateIntColumn(chatMessage.getMessage().getConversation().getPeer(),
                chatMessage.getMsgId(),
                chatMessage.getMsgSeq(),
                ChatMessageTable.columnStatus,
                MessageStatus.STATUS_SEND_SUCCESS);

    }

    /***
     * 发送消息结果
     */

    public synchronized static void markSendFail(ChatMessage chatMessage) {
        // Uses the same key as markSendSuccess but writes STATUS_SEND_FAIL (3) instead of 2.
        ChatMessageTable.updateIntColumn(chatMessage.getMessage().getConversation().getPeer(),
                chatMessage.getMsgId(),
                chatMessage.getMsgSeq(),
                ChatMessageTable.columnStatus, MessageStatus.STATUS_SEND_FAIL);
    }


    /***
     * 更新音视频 保存路径
     */

    public synchronized static void updateContent(ChatMessage chatMessage, String voicePath) {
        // Stores voicePath in columnVoicePath. The TIMMessage and ImMessage overloads below write
        // the same column and differ only in where the peer, id and sequence come from.
        ChatMessageTable.updateStringColumn(chatMessage.getMessage().getConversation().getPeer(),
                chatMessage.getMsgId(),
                chatMessage.getMsgSeq(),
                ChatMessageTable.columnVoicePath,
                voicePath);
    }

    /***
     * 更新视频 保存路径
     */

    public synchronized static void updateExtra(TIMMessage timMessage, String video) {
        // Keyed on the TIMMessage itself, with getSeq as the sequence, and writes the video path
        // column; updateVideoUuid routes here.
        ChatMessageTable.updateStringColumn(timMessage.getConversation().getPeer(),
                timMessage.getMsgId(),
                timMessage.getSeq(),
                ChatMessageTable.columnVideoPath, video);
    }

    /***
     * 更新视频 保存路径
     */

    public synchronized static void updateMediaPath(TIMMessage timMessage, String video) {
        // Uses the same key as the TIMMessage updateExtra but writes columnVideoPreview;
        // updateSnapshotUuid routes here.
        ChatMessageTable.updateStringColumn(timMessage.getConversation().getPeer(),
                timMessage.getMsgId(),
                timMessage.getSeq(),
                ChatMessageTable.columnVideoPreview, video);
    }

    /***
     * 更新视频 保存路径
     */

    public synchronized static void updateExtra(ImMessage messageBean, String video) {
        // ImMessage form of updateExtra: the bean's stored user_id, msg_id and msg_seq form the
        // key, so no TIM message is needed.
        ChatMessageTable.updateStringColumn(messageBean.getUser_id(),
                messageBean.getMsg_id(),
                messageBean.getMsg_seq(),
                ChatMessageTable.columnVideoPath, video);
    }

    /***
     * 更新视频 保存路径
     */

    public synchronized static void updateMediaPath(ImMessage messageBean, String video) {
        // ImMessage form of updateMediaPath, writing columnVideoPreview.
        ChatMessageTable.updateStringColumn(messageBean.getUser_id(),
                messageBean.getMsg_id(),
                messageBean.getMsg_seq(),
                ChatMessageTable.columnVideoPreview, video);
    }

    /***
     * 更新语音电话 保存路径
     */

    public synchronized static void updateContent(TIMMessage timMessage, String voicePath) {
        // TIMMessage form of updateContent; the key uses the conversation peer and getSeq.
        ChatMessageTable.updateStringColumn(timMessage.getConversation().getPeer(),
                timMessage.getMsgId(),
                timMessage.getSeq(),
                ChatMessageTable.columnVoicePath,
                voicePath);
    }

    /**
     * ImMessage form of updateContent, keyed by the bean's stored user_id, msg_id and msg_seq.
     */
    public synchronized static void updateContent(ImMessage chatMessage, String voicePath) {
        ChatMessageTable.updateStringColumn(chatMessage.getUser_id(),
                chatMessage.getMsg_id(),
                chatMessage.getMsg_seq(),
                ChatMessageTable.columnVoicePath,
                voicePath);
    }

    /***
     * 更新自定义状态
     */

    public synchronized static void updateState(ChatMessage timMessage, int state) {
        // Writes any int state into columnCustomInt of the row, keyed as in markSendSuccess.
        ChatMessageTable.updateIntColumn(timMessage.getMessage().getConversation().getPeer(),
                timMessage.getMsgId(),
                timMessage.getMsgSeq(),
                ChatMessageTable.columnCustomInt, state);
    }

    /***
     * 保存录音标志位
     */

    public synchronized static void updateTag(ChatMessage chatMessage, String what) {
        // Stores the string what in columnCustomExt4 of the same row.
        ChatMessageTable.updateStringColumn(chatMessage.getMessage().getConversation().getPeer(),
                chatMessage.getMsgId(),
                chatMessage.getMsgSeq(),
                ChatMessageTable.columnCustomExt4,
                what);
    }

    /**
     * 更改会话messageBean 已读未读标志位
     */
    public synchronized static void markReadFlag(String userid) {
        // Writes 1 into columnPeerRead through updatePeerReadColumn, which takes only the user id,
        // not a single message key.
        ChatMessageTable.updatePeerReadColumn(userid, ChatMessageTable.columnPeerRead, 1);
    }


    /**
     * Returns ChatMessageTable.findPreviousDescExt for the user, called while holding the class
     * lock.
     */
    public synchronized static String queryLocalFile(String userid) {
        return ChatMessageTable.findPreviousDescExt(userid);
    }

    public synchronized static void refreshAllSessions() {

        // Only the thread start happens inside the synchronized method. The loop runs later on the
        // new thread without the class lock, so it can overlap other calls here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChatMessageRecord> allrecord = null;
                allrecord = ConversionDb.queryAllRecords();
                // For each conversation record from ConversionDb, resets the charge record of that
                // user through resetChargeRecord.
                for (ChatMessageRecord chatMessageRecord : allrecord) {
                    ChatMessageTable.resetChargeRecord(chatMessageRecord.getUser_id());
                }
            }
        }).start();

    }

    /***
     * 把当前消息删除位
     */
    public synchronized static int saveToDb(ImMessage msgBean) {
        // Passes the bean to ChatMessageTable.deleteRecord and returns its int. deleteMessage and
        // removeMessage both route here, so they also take the class lock.
        return ChatMessageTable.deleteRecord(msgBean);
    }

    /***
     * 统计用户当前未读总数量
     */
    public synchronized static int countUnread(String userId) {
        // Returns ConversionDb's unread count for the user.
        return ConversionDb.queryUnreadCount(userId);
    }

    /***
     * 删除当前消息标志位
     */

    public synchronized static int findMessageStatus(String userId, String msgId, long msgSeq) {
        // Calls deleteRecordById with the user id, message id and sequence and returns its int.
        return ChatMessageTable.deleteRecordById(userId, msgId, msgSeq);
    }


    /**
     * Not synchronized: forwards both strings to ConversionDb.updateDraft and returns its int.
     * updateDraft calls this with the draft text as msgId.
     */
    public static int queryMessageCount(String userId, String msgId) {
        return ConversionDb.updateDraft(userId, msgId);
    }


    /**
     * Returns ConversionDb.getDraft for the user; getDraft below is a second name for this call.
     */
    public static String queryLastMessage(String userId) {
        return ConversionDb.getDraft(userId);
    }

    public static String getDraft(String userId) { return queryLastMessage(userId); }

    /**
     * The int from ConversionDb.updateDraft is discarded here.
     */
    public static void updateDraft(String userId, String draft) { queryMessageCount(userId, draft); }

    public static int deleteMessage(ImMessage msgBean) { return saveToDb(msgBean); }

    /**
     * Same as deleteMessage, but drops the returned int.
     */
    public static void removeMessage(ImMessage msgBean) { saveToDb(msgBean); }

    /**
     * Calls ChatMessageTable.deleteByUserId directly without the class lock, unlike
     * removeLocalFile, which clears the table while holding it.
     */
    public static void clearMessages(String userId) { ChatMessageTable.deleteByUserId(userId); }

    /**
     * Stores uuid in columnVideoPreview through updateMediaPath.
     */
    public static void updateSnapshotUuid(TIMMessage timMessage, String uuid) { updateMediaPath(timMessage, uuid); }

    /**
     * Stores uuid in columnVideoPath through updateExtra.
     */
    public static void updateVideoUuid(TIMMessage timMessage, String uuid) { updateExtra(timMessage, uuid); }

    /**
     * After messages of the chat with userId were deleted, its conversation row shows the latest
     * message that is left, or an empty preview when none is left.
     */
    public static void refreshConversation(String userId) {
        // The chat table name is built as tablePrefix followed directly by userId.
        ImMessage latest = ChatMessageTable.getLatestMessage(ChatMessageTable.tablePrefix + userId);
        // A fresh record is written, so fields not set below keep ChatMessageRecord's defaults; in
        // the empty case, msg_id, msg_seq and server time stay unset.
        ChatMessageRecord record = new ChatMessageRecord();
        record.setUser_id(userId);
        // A latest row whose msg_id is null is treated the same as no message left.
        if (latest != null && latest.getMsg_id() != null) {
            record.setMsg_id(latest.getMsg_id());
            record.setMsg_seq(latest.getMsg_seq());
            record.setServerTime(latest.getServerTime());
            record.setExtraThree(latest.getSummary());
            record.setExtraFour(latest.getDesrc());
        } else {
            // Empty strings clear the stored summary (extraThree) and description (extraFour).
            record.setExtraThree("");
            record.setExtraFour("");
        }
        ConversionDb.insertOrUpdate(record);
    }

    public static void logFoundMessage(final ImMessage msg, boolean isSelf) {
        try {
            // Builds a C2C lookup for one message from its sequence, random value, server time and
            // isSelf, then asks the SDK to find it. The method returns before the answer arrives,
            // and the result is only logged.
            TIMConversation c2c = TIMManager.getInstance().getConversation(TIMConversationType.C2C, msg.getUser_id());
            List<TIMMessageLocator> locators = new ArrayList<>();
            TIMMessageLocator timMessageLocator = new TIMMessageLocator();
            timMessageLocator.setSeq(msg.getMsg_seq());
            timMessageLocator.setRand(msg.getMsg_rand());
            timMessageLocator.setTimestamp(msg.getServerTime());
            timMessageLocator.setSelf(isSelf);
            locators.add(timMessageLocator);
            // findMessages answers asynchronously through this callback; an error is logged, not
            // rethrown.
            c2c.findMessages(locators, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    // A null list returns before any logging; an empty list returns right after
                    // its size is logged.
                    if (messages == null) {
                        return;
                    }
                    Log.i(TAG, "onSuccess  message.size() =  " + messages.size());
                    if (messages.size() == 0) {
                        return;
                    }
                    for (TIMMessage message : messages) {
                        // Messages that createChatMessage turns into null are skipped; the others
                        // have their sender, id, timestamp and sequence logged.
                        ChatMessage chatMessage = MessageFactory.createChatMessage(message, 0L);
                        if (chatMessage != null) {
                            Log.i(TAG, "user id =  " + chatMessage.getSender());
                            Log.i(TAG, "onSuccess id =  " + chatMessage.getMsgId());
                            Log.i(TAG, "onSuccess time =  " + chatMessage.getTimestamp());
                            Log.i(TAG, "onSuccess seq =  " + chatMessage.getMsgSeq());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures while setting up the lookup are printed and swallowed; exceptions inside
            // the callback are not caught here.
            e.printStackTrace();
        }
    }

    public static void findMessageWithCallback(final ImMessage msg, boolean isSelf, final ImMessageListener listener) {
        try {
            // Builds the same one-message locator as logFoundMessage, but reports the SDK result
            // to listener instead of logging it.
            TIMConversation c2c = TIMManager.getInstance().getConversation(TIMConversationType.C2C, msg.getUser_id());
            List<TIMMessageLocator> locators = new ArrayList<>();
            TIMMessageLocator timMessageLocator = new TIMMessageLocator();
            timMessageLocator.setSeq(msg.getMsg_seq());
            timMessageLocator.setRand(msg.getMsg_rand());
            timMessageLocator.setTimestamp(msg.getServerTime());
            timMessageLocator.setSelf(isSelf);
            locators.add(timMessageLocator);
            c2c.findMessages(locators, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    // The SDK error code and text are forwarded unchanged.
                    listener.onError(code, desc);
                }
                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    Log.i(TAG, "onSuccess  message.size() =  " + (messages == null ? 0 : messages.size()));
                    // messages is forwarded exactly as received, so the listener gets null when
                    // the SDK passes null and must handle it; in that case the log line prints 0.
                    listener.onNewMessages(messages);
                }
            });
        } catch (Exception e) {
            // If setup throws before findMessages is reached, the exception is printed and the
            // listener is never called.
            e.printStackTrace();
        }
    }


    /***
     * 删除当前会话
     */

    public synchronized static void removeLocalFile(String userId) {
        // Clears the user's chat table with ChatMessageTable.clearTable while holding the class
        // lock.
        ChatMessageTable.clearTable(userId);
    }


    /***
     * 存放音视频
     */

    public static String buildAudioPath(TIMMessage timMessage) {
        // Concatenates the voice directory, message id, sequence and timestamp with no separators
        // or extension. For id "ab", sequence 7 and timestamp 90, the path is voiceDir + "ab790".
        return FileUtil.voiceDir +
                timMessage.getMsgId() +
                timMessage.getSeq() +
                timMessage.timestamp();
    }


    /***
     * 存放音视频
     */

    public static String buildPathWithSuffix(TIMMessage timMessage, String suffix) {
        // Builds the same name as buildAudioPath with suffix appended as given, so the caller
        // supplies the dot; for example, ".mp4" gives voiceDir + "ab790.mp4".
        return FileUtil.voiceDir +
                timMessage.getMsgId() +
                timMessage.getSeq() +
                timMessage.timestamp() + suffix;
    }


    /***
     * 从头接文件存放音视频
     */

    public static String buildBasePath(String preName) {
        // Prepends only the voice directory to preName and adds no extension.
        return FileUtil.voiceDir + preName;
    }


    /***
     * 创建一个存放录音文件
     */
    public static String buildRecordPath(String val) {
        // The current time in milliseconds follows val, so two calls with the same val in the same
        // millisecond return the same path.
        return FileUtil.voiceDir + val + System.currentTimeMillis() + ".mp3";
    }


    public static String buildVoicePath(ImMessage messageBean) {
        // Built only from the user id and message id, so a given message maps to the same .mp3
        // path on every call.
        return FileUtil.voiceDir + messageBean.getUser_id() +
                messageBean.getMsg_id() + ".mp3";
    }

    /***
     *  创建一个存放视频文件名字
     */
    public static String buildVideoPath(String val) {
        // Video files go under FileUtil.mediaDir rather than voiceDir, named val, then the
        // millisecond time, then ".mp4".
        return FileUtil.mediaDir + val + System.currentTimeMillis() + ".mp4";
    }

    /***
     * 创建一个存放相片文件名字
     */
    public static String buildImagePath(String val) {
        // Uses the same naming as buildVideoPath under mediaDir, ending in ".jpg".
        return FileUtil.mediaDir
                + val + System.currentTimeMillis()
                + ".jpg";
    }


    public static ImMessage fromChatMessage(ChatMessage chatMessageData, String peer, int custom_type) {
        // Null input returns null. Otherwise a bean is returned even when a later step throws,
        // because the bean is created first and the catch only prints; fields after the failing
        // step stay at their defaults.
        if (chatMessageData == null) {
            return null;
        }
        ImMessage temImModel = null;
        try {
            temImModel = new ImMessage();
            // The first element of the TIM message decides the stored type code, which is kept
            // through setLocalPath; element types not listed leave it unset.
            switch (chatMessageData.getMessage().getElement(0).getType()) {
                default:
                    break;
                case Text:
                    temImModel.setLocalPath(MessageType.TYPE_TEXT);
                    break;
                case Image:
                    temImModel.setLocalPath(MessageType.TYPE_IMAGE);
                    break;
                case Sound:
                    temImModel.setLocalPath(MessageType.TYPE_SOUND);
                    break;
                case Custom:
                    // For Custom elements, the caller's custom_type picks the code: 813, 814 and
                    // 815 each get their own type, and any other value, such as 0, falls back to
                    // TYPE_CUSTOM.
                    if (custom_type == 813) {
                        temImModel.setLocalPath(MessageType.TYPE_CUSTOM_EXT);
                    } else if (custom_type == 814) {
                        temImModel.setLocalPath(MessageType.TYPE_CUSTOM_VOICE);
                    } else if (custom_type == 815) {
                        temImModel.setLocalPath(MessageType.TYPE_CUSTOM_VIDEO);
                    } else {
                        temImModel.setLocalPath(MessageType.TYPE_CUSTOM);
                    }
                    break;
                case File:
                    temImModel.setLocalPath(MessageType.TYPE_FILE);
                    break;
                case GroupTips:
                    temImModel.setLocalPath(MessageType.TYPE_GROUP_TIPS);
                    break;
                case GroupSystem:
                    temImModel.setLocalPath(MessageType.TYPE_GROUP_SYSTEM);
                    break;
                // Face elements are stored as TYPE_TEXT, the same as Text.
                case Face:
                    temImModel.setLocalPath(MessageType.TYPE_TEXT);
                    break;
                case Video:
                    temImModel.setLocalPath(MessageType.TYPE_VIDEO);
                    break;
            }
            // An empty conversation peer falls back to the peer argument.
            if (chatMessageData.getMessage().getConversation().getPeer().equals("")) {
                temImModel.setUser_id(peer);
            } else {
                temImModel.setUser_id(chatMessageData.getMessage().getConversation().getPeer());
            }
            temImModel.setMsg_id(chatMessageData.getMessage().getMsgId());
            temImModel.setMsg_rand(chatMessageData.getMessage().getRand());
            temImModel.setMsg_seq(chatMessageData.getMessage().getSeq());
            temImModel.setServerTime(chatMessageData.getMessage().timestamp());

            // Text messages get their summary from TextSummaryParser; all other types use
            // getPreviewText.
            if (chatMessageData.getMessage().getElement(0).getType() == TIMElemType.Text) {
                temImModel.setSummary(TextSummaryParser.parseTextSummary(chatMessageData).text);
            } else {
                temImModel.setSummary(chatMessageData.getPreviewText());
            }
            temImModel.setDesrc(chatMessageData.getDesc());
            // Four SDK statuses map to codes 1 to 4, and any other status becomes STATUS_UNKNOWN
            // (5); this mapping never yields STATUS_REVOKED (6).
            if (chatMessageData.getMessage().status().equals(TIMMessageStatus.Sending)) {
                temImModel.setStatus(MessageStatus.STATUS_SENDING);
            } else if (chatMessageData.getMessage().status().equals(TIMMessageStatus.SendSucc)) {
                temImModel.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
            } else if (chatMessageData.getMessage().status().equals(TIMMessageStatus.SendFail)) {
                temImModel.setStatus(MessageStatus.STATUS_SEND_FAIL);
            } else if (chatMessageData.getMessage().status().equals(TIMMessageStatus.HasDeleted)) {
                temImModel.setStatus(MessageStatus.STATUS_DELETED);
            } else {
                temImModel.setStatus(MessageStatus.STATUS_UNKNOWN);
            }

            // msgType is 1 when the SDK marks the message as the account's own and 0 otherwise;
            // the bean builders below set 1 for the beans they create.
            if (chatMessageData.getMessage().isSelf()) {
                temImModel.setMsgType(1);
            } else {
                temImModel.setMsgType(0);
            }
            // receiveTime holds 1 or 0, taken from isRead.
            if (chatMessageData.getMessage().isRead()) {
                temImModel.setReceiveTime(1);
            } else {
                temImModel.setReceiveTime(0);
            }
            temImModel.setSubType(0);

            // The helpers run in this order, each inside its own try, so a failure in one does not
            // skip the rest; where two write the same field, the later one wins.
            setImageFields(temImModel, chatMessageData);

            setVideoFields(temImModel, chatMessageData, custom_type);

            setVoiceFields(temImModel, chatMessageData, custom_type);

            setCustomFields(temImModel, chatMessageData);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return temImModel;
    }


    public static ImMessage createOutgoingBean(String userid, long duration, String imgPath) {
        ImMessage base = null;
        try {
            base = new ImMessage();
            // Builds a sending sound bean for userid with no message id or sequence yet. Server
            // time is in seconds, so 1,234,567 ms gives 1234.
            base.setLocalPath(MessageType.TYPE_SOUND);
            base.setUser_id(userid);
            base.setServerTime(System.currentTimeMillis() / 1000);
            base.setStatus(MessageStatus.STATUS_SENDING);
            base.setMsgType(1);
            base.setReceiveTime(0);
            base.setSubType(0);
            // imgPath goes to thumbPath and duration to uploadTime, the same fields setVoiceFields
            // fills for sound elements.
            base.setThumbPath(imgPath);
            base.setUploadTime(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base;
    }

    public static ImMessage fromVoiceBean(MessageVoiceBean msgBean) {
        ImMessage temImModel = null;
        try {
            // A null msgBean throws inside the try, so the bean is returned with only the fields
            // set before that point.
            temImModel = new ImMessage();
            // Maps a voice bean to a sending TYPE_CUSTOM_VOICE row with msgType 1; getMsg_sel
            // supplies msg_seq, and the direction comes from VoiceMessageType.transferCode.
            temImModel.setLocalPath(MessageType.TYPE_CUSTOM_VOICE);
            temImModel.setUser_id(msgBean.getTarget_id());
            temImModel.setServerTime(msgBean.getTimestamp());
            temImModel.setMsg_rand(msgBean.getMsg_rand());
            temImModel.setMsg_id(msgBean.getMsg_id());
            temImModel.setMsg_seq(msgBean.getMsg_sel());
            temImModel.setStatus(MessageStatus.STATUS_SENDING);
            temImModel.setDirection(VoiceMessageType.transferCode);
            temImModel.setAudioPath("");
            temImModel.setSummary(CustomMessage.VOICE_DESC);
            temImModel.setMsgType(1);
            temImModel.setReceiveTime(0);
            temImModel.setSubType(0);
            // The file path and duration land in thumbPath and uploadTime, matching the layout
            // setVoiceFields uses for sound elements.
            temImModel.setThumbPath(msgBean.getFilePath());
            temImModel.setUploadTime(msgBean.getDuration());
            temImModel.setImagePath("failed");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return temImModel;
    }


    public static ImMessage fromVideoBean(MessageVideoBean msgBean) {
        ImMessage temImModel = null;
        try {
            temImModel = new ImMessage();
            // Video counterpart of fromVoiceBean: the direction comes from
            // VideoMessageSender.failedCode and the summary is SHORT_VIDEO_DESC.
            temImModel.setLocalPath(MessageType.TYPE_CUSTOM_VIDEO);
            temImModel.setUser_id(msgBean.getTarget_id());
            temImModel.setServerTime(msgBean.getTimestamp());
            temImModel.setMsg_rand(msgBean.getMsg_rand());
            temImModel.setMsg_id(msgBean.getMsg_id());
            temImModel.setMsg_seq(msgBean.getMsg_sel());
            temImModel.setStatus(MessageStatus.STATUS_SENDING);
            temImModel.setDirection(VideoMessageSender.failedCode);
            temImModel.setSummary(CustomMessage.SHORT_VIDEO_DESC);
            temImModel.setMsgType(1);
            temImModel.setReceiveTime(0);
            temImModel.setSubType(0);
            temImModel.setVideo_duration(msgBean.getDuration());
            // The cover path goes to fileKey and the video file to imagePath, the same fields
            // setVideoFields fills for the account's own messages.
            temImModel.setFileKey(msgBean.getConverfilePath());
            temImModel.setImagePath(msgBean.getVideofilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temImModel;
    }


    // 自定义消息设置
    private static void setCustomFields(ImMessage messageBean, ChatMessage chatMessage) {
        try {
            // Only CustomMessage instances copy their custom string into extraInfo; other message
            // types leave it untouched.
            if (chatMessage != null && chatMessage instanceof CustomMessage) {
                messageBean.setExtraInfo(chatMessage.getCustomStr());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 图片消息设置
    static void setImageFields(ImMessage messageBean, ChatMessage chatMessage) {
        try {
            // Copies the file name, MD5 and extension from an ImageMessage; failures are written
            // to FileLogger as well as printed.
            if (chatMessage != null && chatMessage instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) chatMessage;
                messageBean.setFileName(imageMessage.getFileName());
                messageBean.setFileMd5(imageMessage.getFileMd5());
                messageBean.setFileExt(imageMessage.getFileExt());
            }
        } catch (Exception e) {
            FileLogger.writeLog(TAG, "setImageBean exception = " + e.toString());
            e.printStackTrace();
        }
    }

    // 设置视频信息
    static void setVideoFields(ImMessage imModel, ChatMessage chatMessage, int custom_type) {
        try {

            if (chatMessage != null && chatMessage instanceof VideoMessage) {
                VideoMessage fileMessage = (VideoMessage) chatMessage;
                // The first element is cast to TIMVideoElem. Any other element type throws into
                // the catch, which also skips the custom_type block below.
                TIMVideoElem fileElem = (TIMVideoElem) chatMessage.getMessage().getElement(0);
                imModel.setVideo_duration(fileMessage.getDuration());
                // Empty SDK paths do not overwrite values already on the bean.
                if (!fileElem.getVideoPath().equals("")) {
                    imModel.setImagePath(fileElem.getVideoPath());
                }
                if (!fileElem.getSnapshotPath().equals("")) {
                    imModel.setFileKey(fileElem.getSnapshotPath());
                }
            }
            // For custom_type 815, the description must be JSON with video_duration, video_path,
            // video_conver_path, video_url and video_conver_url. All five are read before any
            // field is set, so a missing key throws into the catch and this block changes nothing.
            if (custom_type == 815) {
                JSONObject userData = new JSONObject(chatMessage.getDesc());
                long video_duration = userData.getLong("video_duration");
                String video_path = userData.getString("video_path");
                String video_conver_path = userData.getString("video_conver_path");
                String video_url = userData.getString("video_url");
                String video_conver_url = userData.getString("video_conver_url");
                imModel.setVideo_duration(video_duration);
                // The account's own messages keep local paths (video in imagePath, cover in
                // fileKey); received messages keep the URLs in thumbPath and fileName.
                if (chatMessage.isSelf()){
                    imModel.setImagePath(video_path);
                    imModel.setFileKey(video_conver_path);
                }else {
                    imModel.setThumbPath(video_url);
                    imModel.setFileName(video_conver_url);
                }

            }

        } catch (Exception e) {
            FileLogger.writeLog(TAG, "setVideoBean exception = " + e.toString());
            e.printStackTrace();
        }
    }

    // 设置语音信息
    static void setVoiceFields(ImMessage imModel, ChatMessage chatMessage, int custom_type) {
        try {
            // For messages implementing PlayCallback, element 0 is cast to TIMSoundElem; its
            // duration goes to uploadTime, and a non-empty local path goes to thumbPath.
            if (chatMessage != null && chatMessage instanceof PlayCallback) {
                TIMSoundElem soundElem = (TIMSoundElem) chatMessage.getMessage().getElement(0);
                imModel.setUploadTime(soundElem.getDuration());
                if (!soundElem.getPath().equals("")) {
                    imModel.setThumbPath(soundElem.getPath());
                }
            }

            // For custom_type 814, the description must be JSON holding voice_url, voice_duration
            // and voice_path, all read before any write. The URL goes to imagePath and the
            // duration to uploadTime, replacing any duration set above.
            if (custom_type == 814) {
                JSONObject userData = new JSONObject(chatMessage.getDesc());
                String voice_url = userData.getString("voice_url");
                long voice_duration = userData.getLong("voice_duration");
                String voice_path = userData.getString("voice_path");
                imModel.setImagePath(voice_url);
                imModel.setUploadTime(voice_duration);
            }


        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLog(TAG, "setVoiceBean exception = " + e.toString());
        }
    }


    public static byte[] serializeVideoElem(ChatMessage chatMessage) {

        // The cast runs before the try, so a message whose first element is another type throws to
        // the caller; a failure while writing makes the method return null.
        TIMVideoElem fileElem = (TIMVideoElem) chatMessage.getMessage().getElement(0);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 用于将对象的字节初始化为字节数组
        byte[] b = null;
        try {
            // 建立对象输出流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(fileElem);
            // flush pushes the object stream's buffered data into baos before toByteArray copies
            // it.
            oos.flush();
            b = baos.toByteArray();
            oos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    public static ChatMessage deserializeMessage(byte[] bytes) {
        // Standard Java deserialization of one object; any failure, including an object that is
        // not a ChatMessage, is printed and null is returned.
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ChatMessage chatMessage = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            chatMessage = (ChatMessage) ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessage;
    }

    /**
     * 清除应用图片，记录缓存及最近消息的缓存等
     */
    public static void clearAllCaches() {
        // Runs on the caller's thread and, unlike clearCacheFiles, does not rebuild the tables or
        // recreate the directories afterward.
        ChatRecordManager.getInstance().cleanAllRecords();//清掉数据库
        FileUtil.deleteDir(FileUtil.cacheDir.getPath());//删除文件夹及其子文件夹下的所有文件
        ConversationCache.clearCache(MiChatApplication.getInstance());
    }


    /**
     * 异步清除缓存
     */
    public static void clearAllCacheAsync() {
        // Clears the image disk cache in a background task, then posts SessionListEvent
        // "allcache"; the Callable returns null rather than a Boolean value.
        AsyncTaskUtil.runInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ImageHelper.clearDiskCache(MiChatApplication.getInstance());
                EventBus.getDefault().post(new SessionListEvent("allcache"));
                return null;
            }
        });
    }

    /**
     * 重置未读数及角标
     */
    private static void resetUnreadBadge() {
        try {
            // retryTimes is set to 0 first and then passed as the badge count, so the badge shows
            // 0; the RefreshUnReadEvent carries the same 0 for chat messages.
            MiChatApplication.retryTimes = 0;
            BadgeUtil.setBadgeCount(MiChatApplication.retryTimes);
            EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存文件
     */
    public static boolean clearCacheFiles() {
        // Returns what deleteDir returned; if an earlier step throws, false is returned, and if a
        // later step throws, deleteDir's value is kept.
        boolean result = false;
        try {
            ChatRecordManager.getInstance().cleanAllRecords();//清除聊天记录和会话，并建表
            // Rebuilds the tables right after cleanAllRecords and before any files are deleted.
            ChatRecordManager.init(MiChatApplication.getInstance());
            result = FileUtil.deleteDir(FileUtil.cacheDir.getPath());
            ConversationCache.clearCache(MiChatApplication.getInstance());
            // Recreates the FileUtil directories after the cache folder was removed.
            FileUtil.initDirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 重置未读计数器，并恢复为0
     */
    public static int refreshUnreadCount() {
        int result = 0;
        // Returns the int from deleteSystemUserRecords; the badge reset and the sessionlist event
        // follow whether or not any rows were removed.
        result = ConversionDb.deleteSystemUserRecords();
        resetUnreadBadge();
        EventBus.getDefault().post(new SessionListEvent("sessionlist"));
        return result;
    }

    /**
     * 清空信息
     */
    public static void clearChatRecords() {
        // With no active user id, the clear is refused: the message is logged and shown as a
        // toast, and nothing is deleted.
        if (StringUtils.isEmpty(AccountUtils.getInstance().getActivateUserId(MiChatApplication.getInstance()))) {
            FileLogger.writeLogIfEnabled("cleanAllChattingrecords", "聊天记录占用中，请重新登录后重试");
            ToastUtil.showToast("聊天记录占用中，请重新登录后重试");
            return;
        }
        // All clearing runs in a background task, so the method returns before any data is gone;
        // completion is signalled by the chattingrecords event posted last.
        AsyncTaskUtil.runInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ChatRecordManager.getInstance().cleanAllRecords();//删除表和索引
                // Both branches set the database name to the active user id, so init below creates
                // the tables under that name.
                if (StringUtils.isEmpty(AccountUtils.placeholder)) {
                    AccountUtils.getInstance().setDatabaseName(AccountUtils.getInstance().getActivateUserId(MiChatApplication.getInstance()));
                } else {
                    String userId = AccountUtils.getInstance().getActivateUserId(MiChatApplication.getInstance());
                    AccountUtils.getInstance().setDatabaseName(userId);
                }
                // Tables are rebuilt before the cache folder is deleted and recreated by initDirs;
                // the badge is reset after that.
                ChatRecordManager.init(MiChatApplication.getInstance());//建表索引
                FileUtil.deleteDir(FileUtil.cacheDir.getPath());//删除文件夹及其子文件夹下的所有文件
                ConversationCache.clearCache(MiChatApplication.getInstance());
                FileUtil.initDirs();
                resetUnreadBadge();
                EventBus.getDefault().post(new SessionListEvent("chattingrecords"));
                return null;
            }
        });
    }

    /**
     * 重新保存登录信息并加载系统参数
     */
    private void saveLoginInfo() {
        // Reads the current session values and writes them back after updateSuffix with the user
        // id, then reloads the session and system parameters. Nothing happens when the user id or
        // password is empty, and the empty loadSysParam callbacks ignore its outcome.
        String save_userid = UserSession.getUserid();
        String save_headpho = UserSession.getHeadpho();
        String save_sex = UserSession.getSex();
        String save_usersig = UserSession.getUsersig();
        String save_password = UserSession.getPassword();
        String save_nickname = UserSession.getNickname();
        if (StringUtils.isEmpty(save_userid) || StringUtils.isEmpty(save_password))
            return;

        // updateSuffix runs before the values are saved again and before loadSession reads them.
        AccountUtils.getInstance().updateSuffix(save_userid);
        UserSession.saveUserid(save_userid);
        UserSession.saveHeadpho(save_headpho);
        UserSession.saveSex(save_sex);
        UserSession.saveUsersig(save_usersig);
        UserSession.savePassword(save_password);
        UserSession.saveNickname(save_nickname);
        UserSession.loadSession();
        AccountUtils.getInstance().loadSysParam(MiChatApplication.getInstance(), new SimpleCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public static void onMessageChanged(ImMessage messageBean) {
    }
}
