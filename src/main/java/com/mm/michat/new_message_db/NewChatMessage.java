package com.mm.michat.new_message_db;

import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.ImageMessageInfoBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.AcceptCallNoUnread;
import com.mm.michat.personal.entity.MessageData;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMVideoElem;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.VoiceMessageViewHolder2;
import unnamed.ImageMessage;
import unnamed.VideoMessage;
import unnamed.PlayCallback;
import unnamed.UserSession;
import unnamed.ChatMessageTable;
import unnamed.ChatMessageRecord;
import unnamed.ConversionDb;
import unnamed.ImMessage;
import unnamed.ChatMessageType;
import unnamed.MessageStatus;
import unnamed.UserProfile;
import unnamed.VoiceDownloader;
import unnamed.FileLogger;

public class NewChatMessage {
    public ImMessage messageBean = null;
    ChatMessage chatMessage = null;
    protected TIMMessage timMessage;
    protected ChatMessageRecord conversationBean;

    static String TAG = "NewChatMessage";


    public NewChatMessage() {
    }

    public ImMessage getMessageBean() {
        return messageBean;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public NewChatMessage(ChatMessage chatMessage, ChatMessage customMessage, UserProfile userProfile, String user_id, String uploadResult, int msgType) {
        super();
        try {

            FileLogger.writeLog(TAG, "start NewChatMessage message ");

            timMessage = chatMessage.getMessage();

            this.chatMessage = chatMessage;

            {//异常情况判断
                // Each of these checks returns before messageBean and conversationBean are
                // created, so afterwards the getters return null or an empty state for this
                // object.
                if (timMessage == null) {
                    FileLogger.writeLog(TAG, "NewChatMessage message = null ");
                    return;
                }

                if (user_id == null) {
                    FileLogger.writeLog(TAG, "NewChatMessage user_id = null ");
                    return;
                }

                if (user_id.equals("")) {
                    FileLogger.writeLog(TAG, "NewChatMessage user_id  = space ");

                    return;
                }
            }


            messageBean = new ImMessage();
            conversationBean = new ChatMessageRecord();

            // Only the first element decides the type. Any element type not listed leaves the
            // local path unset, but the message and conversation are still saved.
            switch (timMessage.getElement(0).getType()) {
                case Text:
                case Face:
                    messageBean.setLocalPath(ChatMessageType.TYPE_TEXT);
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
                    break;
                case Image:
                    messageBean.setLocalPath(ChatMessageType.TYPE_IMAGE);
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
                    break;
                case Sound:
                    messageBean.setLocalPath(ChatMessageType.TYPE_SOUND);
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
                    break;
                case Video:
                    messageBean.setLocalPath(ChatMessageType.TYPE_VIDEO);
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
                    break;
                case GroupTips:
                    messageBean.setLocalPath(ChatMessageType.TYPE_GROUP_TIPS);
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
                    break;
                case File:
                    messageBean.setLocalPath(ChatMessageType.TYPE_FILE);
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
                    break;
                case Custom:
                    // For custom elements the caller's msgType picks the local type: 813 gives the
                    // extended custom type, 814 custom voice, 815 custom video, and any other
                    // value plain custom. The conversation row is marked as text in every case.
                    if( msgType == 813){
                        messageBean.setLocalPath(ChatMessageType.TYPE_CUSTOM_EXT);
                    }else if(msgType == 814 ){
                        messageBean.setLocalPath(ChatMessageType.TYPE_CUSTOM_VOICE);
                    }else if(msgType == 815 ){
                        messageBean.setLocalPath(ChatMessageType.TYPE_CUSTOM_VIDEO);
                    } else {
                        messageBean.setLocalPath(ChatMessageType.TYPE_CUSTOM);
                    }
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
                    break;
                case GroupSystem:
                    messageBean.setLocalPath(ChatMessageType.TYPE_GROUP_SYSTEM);
                    conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);

                    break;

                default:
                    break;
            }


            // The message row is written before the conversation row. Both reuse the timMessage
            // and chatMessage fields set above, so those fields must be assigned first.
            saveMessageBean(messageBean, customMessage, userProfile, user_id, uploadResult, msgType);

            saveConversation(timMessage, conversationBean, userProfile, user_id,msgType);
        } catch (Exception e) {
            e.printStackTrace();

            FileLogger.writeLog(TAG, " NewChatMessage Exception " + e.toString());
            Log.i(TAG, "NewChatMessage error");

        }
    }


    synchronized void saveMessageBean(ImMessage messageBean, ChatMessage customMessage, UserProfile userProfile, String user_id, String uploadResult, int msgType) {
        try {


            messageBean.setUser_id(user_id);

            messageBean.setMsg_id(timMessage.getMsgId());

            messageBean.setMsg_rand(timMessage.getRand());

            messageBean.setMsg_seq(timMessage.getSeq());

            messageBean.setServerTime(timMessage.timestamp());

            // For text, a non-null profile's text replaces the preview text as the summary. The
            // conversation record below follows the same rule.
            if (chatMessage.getMessage().getElement(0).getType() == TIMElemType.Text && userProfile != null) {
                messageBean.setSummary(userProfile.text);
            } else {
                messageBean.setSummary(chatMessage.getPreviewText());
            }

            messageBean.setDesrc(chatMessage.getDesc());

            if (customMessage != null) {
                messageBean.setSourceUrl(customMessage.getDesc());
            }
            // An empty upload result always stores the message as failed, whatever the IM status
            // says. A null uploadResult throws here, and the catch below then skips the insert.
            if (!uploadResult.equals("")) {
                if (timMessage.status().equals(TIMMessageStatus.Sending)) {
                    messageBean.setStatus(MessageStatus.STATUS_SENDING);
                } else if (timMessage.status().equals(TIMMessageStatus.SendSucc)) {
                    messageBean.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                } else if (timMessage.status().equals(TIMMessageStatus.SendFail)) {
                    messageBean.setStatus(MessageStatus.STATUS_SEND_FAIL);
                } else if (timMessage.status().equals(TIMMessageStatus.HasDeleted)) {
                    messageBean.setStatus(MessageStatus.STATUS_DELETED);
                } else {
                    messageBean.setStatus(MessageStatus.STATUS_UNKNOWN);
                }
            }else{
                messageBean.setStatus(MessageStatus.STATUS_SEND_FAIL);
            }
            // 1 marks a message sent by this user and 0 a received one. saveSelfMessage uses the
            // same encoding.
            if (timMessage.isSelf()) {
                messageBean.setMsgType(1);
            } else {
                messageBean.setMsgType(0);
            }


            // The receive-time field stores a read flag of 1 or 0, not a time. The sub-type field
            // below does the same for peer-read.
            if (timMessage.isRead()) {
                messageBean.setReceiveTime(1L);
            } else {
                messageBean.setReceiveTime(0L);
            }

            if (timMessage.isPeerReaded()) {
                messageBean.setSubType(1);
            } else {
                messageBean.setSubType(0);
            }

            // These setters each catch their own exceptions, so a bad image, video or voice
            // payload only loses those fields and the record is still inserted.
            setImageInfo(messageBean, chatMessage);


            setVideoInfo(messageBean, chatMessage,msgType);


            setVoiceInfo(messageBean, chatMessage,msgType);

            ChatMessageTable.insertRecord(messageBean);

        } catch (Exception e) {
            e.printStackTrace();

            FileLogger.writeLog(TAG, " insertCommonBean Exception " + e.toString());
            Log.i(TAG, "insertCommonBean error" + chatMessage.getPreviewText());

        }
    }


    /**
     * This rebuilds a message from a server history entry. Entries of an unknown type and
     * TIMSoundElem entries return before anything is stored.
     */
    public static synchronized void saveSelfMessage(MessageData.MessageEntity messageEntity) {
        try {

            ImMessage messageBean = new ImMessage();

            messageBean.setUser_id(messageEntity.getFromid());

            messageBean.setMsg_id(messageEntity.getMsgid());

            messageBean.setMsg_rand(messageEntity.getRand());

            messageBean.setMsg_seq(messageEntity.getMsgseq());

            messageBean.setServerTime(messageEntity.getMsgtime());

            messageBean.setDesrc("");

            messageBean.setStatus(MessageStatus.STATUS_SEND_SUCCESS);

            messageBean.setReceiveTime(1L);

            // The direction is inferred by comparing the sender id with the logged-in user,
            // because no IM status is available for these entries.
            if (messageEntity.getFromid().equals(UserSession.getUserid())) {
                messageBean.setMsgType(1);
            } else {
                messageBean.setMsgType(0);
            }

            messageBean.setSubType(1);


            String msgtype = messageEntity.getMsgtype();
            String content = messageEntity.getMsgcontent();

            Gson gson = new Gson();

            Logger.d("messagetest", "content = " + content);
            if (msgtype.equals("TIMImageElem")) {

                ImageMessageInfoBean imageMessageInfoBean = gson.fromJson(content, ImageMessageInfoBean.class);
                // The image info array must hold at least three entries. Index 2 goes to the file
                // name, 1 to the MD5 field and 0 to the extension field, the same slots
                // setImageInfo fills with the thumb, large and original URLs.
                messageBean.setFileName(imageMessageInfoBean.getImageInfoArray().get(2).getURL());
                messageBean.setFileMd5(imageMessageInfoBean.getImageInfoArray().get(1).getURL());
                messageBean.setFileExt(imageMessageInfoBean.getImageInfoArray().get(0).getURL());
                messageBean.setSummary(CustomMessage.PHOTO_DESC);
                messageBean.setLocalPath(ChatMessageType.TYPE_IMAGE);
            } else if (msgtype.equals("TIMSoundElem")) {

                return;
            } else if (msgtype.equals("voice")) {
                // JSONObject.getString and getLong throw when a key is missing. The whole entry is
                // then dropped by the catch below.
                JSONObject jsonObject =  new JSONObject(content);
                String mUrl = jsonObject.getString("voice_url");
                long mDuration = jsonObject.getLong("voice_duration");
                String mPath = jsonObject.getString("voice_path");
                messageBean.setThumbPath(mUrl);
                messageBean.setUploadTime(mDuration);//语音时长
                messageBean.setSummary(CustomMessage.VOICE_DESC);
                messageBean.setLocalPath(ChatMessageType.TYPE_SOUND);
            } else if (msgtype.equals("TIMTextElem")) {
                JSONObject jsonObject =  new JSONObject(content);
                String text = jsonObject.getString("Text");
                messageBean.setSummary(text);
                messageBean.setLocalPath(ChatMessageType.TYPE_TEXT);
            } else if (msgtype.equals("video")) {
                JSONObject jsonObject =  new JSONObject(content);
                long mduration  = jsonObject.getLong("video_duration");
                String mVideoPath =  jsonObject.getString("video_path");//本地视频路径
                String mVideoConverPath=  jsonObject.getString("video_conver_path");//本地视频缩略图路径
                String mVideoUrl =  jsonObject.getString("video_url");//远程url
                String mVideoConverUrl =  jsonObject.getString("video_conver_url");//远程缩略图
                String mVideoReceiveId =  jsonObject.getString("video_receive_id");

                messageBean.setThumbPath(mVideoUrl);
                messageBean.setFileName(mVideoConverUrl);
                messageBean.setSummary(CustomMessage.SHORT_VIDEO_DESC);
                messageBean.setLocalPath(ChatMessageType.TYPE_VIDEO);
            } else if (msgtype.equals("gift")) {
                JSONObject mJSONObject = new JSONObject(content);
                // A gift without a "Data" key is still inserted, but with the local path unset and
                // an empty description.
                if (mJSONObject.has("Data")) {
                    String giftData = mJSONObject.getString("Data");
                    messageBean.setDesrc(giftData);
                    messageBean.setSummary(CustomMessage.GIFT_MSG_DESC);
                    messageBean.setLocalPath(ChatMessageType.TYPE_CUSTOM);
                }
            } else {

                return;
            }


            // A record that already exists is neither inserted again nor downloaded again, so
            // repeated history loads stay idempotent.
            if (!ChatMessageTable.existsMessage(messageBean)) {
                ChatMessageTable.insertRecord(messageBean);
                // A voice download is started only after a fresh insert.
                if(msgtype.equals("voice")){
                    VoiceDownloader.getInstance().downloadVoice(messageBean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            FileLogger.writeLogIfEnabled(TAG, " insertCommonBeanformyself Exception " + e.toString());


        }
    }


    synchronized void saveConversation(TIMMessage timMessage, ChatMessageRecord conversationBean, UserProfile userProfile, String user_id, int msgType) {
        try {

            // The local time is reset to 0 on every save. The conversation identifiers mirror the
            // message ones so both rows refer to the same message.
            conversationBean.setLocalTime(0);

            conversationBean.setUser_id(user_id);

            conversationBean.setMsg_id(timMessage.getMsgId());

            conversationBean.setRand(timMessage.getRand());

            conversationBean.setMsg_seq(timMessage.getSeq());

            conversationBean.setServerTime(timMessage.timestamp());
            // For custom voice (814) and custom video (815) the preview is a fixed description.
            // Profile fields are copied only for text with a non-null profile.
            if(msgType == 814){
                conversationBean.setExtraThree(CustomMessage.VOICE_DESC);
            }else  if(msgType == 815){
                conversationBean.setExtraThree(CustomMessage.SHORT_VIDEO_DESC);
            }else {
                if (timMessage.getElement(0).getType() == TIMElemType.Text && userProfile != null) {
                    conversationBean.setExtraThree(userProfile.text);
                    conversationBean.setExtraTwo(userProfile.nickname);
                    conversationBean.setExtraSix(userProfile.headpho);
                    conversationBean.setSex(userProfile.sex);
                } else {
                    conversationBean.setExtraThree(chatMessage.getPreviewText());
                }
            }

            conversationBean.setExtraFour(chatMessage.getDesc());


            // The unread count is only touched for messages from the peer. Sent messages leave the
            // expire-time field at whatever the new record holds.
            if (!timMessage.isSelf()) {


                // A message that arrives from the peer of a just accepted or rejected call, within
                // MAX_TIME of the recorded time, does not raise the unread count. The stored count
                // is kept as is, and the flag and user id are then cleared, so only the first such
                // message is exempt.
                if (timMessage.timestamp() - AcceptCallNoUnread.time <= AcceptCallNoUnread.MAX_TIME
                        &&  timMessage.getConversation().getPeer().equals(AcceptCallNoUnread.userId)
                          && AcceptCallNoUnread.isAcceptOrReject) {

                    long mUnreadCount = 0 ;
                    long mOldUnreadCount = ConversionDb.getUnReadCount(timMessage.getConversation().getPeer());
                    mUnreadCount = mUnreadCount + mOldUnreadCount;
                    conversationBean.setExpireTime(mUnreadCount);
                    AcceptCallNoUnread.userId = "";
                    AcceptCallNoUnread.isAcceptOrReject = false;

                }else {
                    // Every other incoming message adds one to the stored unread count for the
                    // peer. For example, a stored count of 3 becomes 4, and the new total is
                    // written to the expire-time field.
                    long mUnreadCount = 1 ;
                    long mOldUnreadCount = ConversionDb.getUnReadCount(timMessage.getConversation().getPeer());

                    mUnreadCount = mUnreadCount + mOldUnreadCount;

                    conversationBean.setExpireTime(mUnreadCount);
                }
            }

            conversationBean.setChatType(0);

            ConversionDb.insertOrUpdate(conversationBean);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "insertConversionBean error" + chatMessage.getPreviewText());
        }
    }

    /**
     * This builds a conversation row from a history entry. insertOrUpdateByTimestamp is used here,
     * unlike the live path. An unknown type leaves the type and preview empty but still saves the
     * row.
     */
    public static synchronized void saveConversationEntity(MessageData.MessageEntity messageEntity) {
        try {

            ChatMessageRecord conversationBean = new ChatMessageRecord();

            conversationBean.setLocalTime(0);

            conversationBean.setUser_id(messageEntity.getFromid());

            conversationBean.setMsg_id(messageEntity.getMsgid());

            conversationBean.setRand(messageEntity.getRand());

            conversationBean.setMsg_seq(messageEntity.getMsgseq());

            conversationBean.setServerTime(messageEntity.getMsgtime());

            String msgType = messageEntity.getMsgtype();
            String content = messageEntity.getMsgcontent();

            if (msgType.equals("TIMImageElem")) {
                conversationBean.setExtraThree(CustomMessage.PHOTO_DESC);
                conversationBean.setExtraOne(ChatMessageType.TYPE_IMAGE);
            } else if (msgType.equals("TIMSoundElem")) {
                conversationBean.setExtraThree(CustomMessage.VOICE_DESC);
                conversationBean.setExtraOne(ChatMessageType.TYPE_SOUND);
            }else if (msgType.equals("voice")) {
                conversationBean.setExtraThree(CustomMessage.VOICE_DESC);
                conversationBean.setExtraOne(ChatMessageType.TYPE_SOUND);
            }else if (msgType.equals("TIMTextElem")) {
                JSONObject jsonObject =  new JSONObject(content);
                String text = jsonObject.getString("Text");
                conversationBean.setExtraThree(text);
                conversationBean.setExtraOne(ChatMessageType.TYPE_TEXT);
            } else if (msgType.equals("video")) {
                conversationBean.setExtraThree(CustomMessage.SHORT_VIDEO_DESC);
                conversationBean.setExtraOne(ChatMessageType.TYPE_VIDEO);
            }

            conversationBean.setExtraFour("");

            conversationBean.setChatType(0);


            ConversionDb.insertOrUpdateByTimestamp(conversationBean);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    synchronized void setImageInfo(ImMessage messageBean, ChatMessage customMessage) {
        try {


            // The instanceof check already rejects null, so this runs only for image messages.
            if (customMessage != null && customMessage instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) customMessage;
                messageBean.setFileName(imageMessage.getThumbUrl());
                messageBean.setFileMd5(imageMessage.getLargeUrl());
                messageBean.setFileExt(imageMessage.getOriginalUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();

            FileLogger.writeLog(TAG, " setImageBean Exception " + e.toString());


        }
    }


    synchronized void setVideoInfo(ImMessage messageBean, ChatMessage customMessage, int msgType) {
        try {

            if (customMessage != null && customMessage instanceof VideoMessage) {
                VideoMessage videoMessage = (VideoMessage) customMessage;
                // The cast assumes the first IM element is a video element whenever the wrapper is
                // a VideoMessage. Any other element throws, and the catch skips the rest of this
                // method.
                TIMVideoElem timVideoElem = (TIMVideoElem) timMessage.getElement(0);
                messageBean.setVideo_duration(videoMessage.getDuration());
                // Local snapshot and video paths are only kept for sent messages.
                if (customMessage.isSelf()) {
                    messageBean.setFileKey(timVideoElem.getSnapshotPath());//缩略图路径
                    messageBean.setImagePath(timVideoElem.getVideoPath());//视频路径
                }
            }

            // For 815 the video details come from the JSON description, and they override the
            // duration set above. The sender keeps local paths, while the receiver keeps remote
            // URLs.
            if(msgType== 815) {
                JSONObject jsonObject = new JSONObject(customMessage.getDesc());
                long mduration  = jsonObject.getLong("video_duration");
                String mVideoPath =  jsonObject.getString("video_path");//本地视频路径
                String mVideoConverPath=  jsonObject.getString("video_conver_path");//本地视频缩略图路径
                String mVideoUrl =  jsonObject.getString("video_url");//远程url
                String mVideoConverUrl =  jsonObject.getString("video_conver_url");//远程缩略图

                messageBean.setVideo_duration(mduration);
                if (customMessage.isSelf()) {
                    messageBean.setImagePath(mVideoPath);//视频路径
                    messageBean.setFileKey(mVideoConverPath);//缩略图路径
                } else {

                    messageBean.setThumbPath(mVideoUrl);
                    messageBean.setFileName(mVideoConverUrl);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            FileLogger.writeLog(TAG, " setVideoBean Exception " + e.toString());


        }
    }


    synchronized void setVoiceInfo(ImMessage messageBean, ChatMessage customMessage,int msgType) {
        try {

            // A PlayCallback wrapper is treated as a voice message. Received voice is downloaded
            // from the IM message, while sent voice keeps its local path.
            if (customMessage != null && customMessage instanceof PlayCallback) {
                TIMSoundElem timSoundElem = (TIMSoundElem) timMessage.getElement(0);
                messageBean.setUploadTime(timSoundElem.getDuration());
                if (customMessage.isSelf()) {
                    messageBean.setThumbPath(timSoundElem.getPath());
                } else {
                    VoiceMessageViewHolder2.downloadVoiceMessage(timMessage);
                }
            }


            // Custom voice (814) first stores the remote URL. For the sender this is then replaced
            // by the local path. For the receiver a download is started from the stored record.
            if(msgType== 814) {//自定义语音
                JSONObject jsonObject = new JSONObject(customMessage.getDesc());
                String mUrl = jsonObject.getString("voice_url");
                long mDuration = jsonObject.getLong("voice_duration");
                String mPath =jsonObject.getString("voice_path");

                messageBean.setThumbPath(mUrl);
                messageBean.setUploadTime(mDuration);
                if (customMessage.isSelf()) {
                    messageBean.setThumbPath(mPath);
                } else {
                    VoiceDownloader.getInstance().downloadVoice(messageBean);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

            FileLogger.writeLog(TAG, " setVoiceBean Exception " + e.toString());


        }
    }

    /**
     * The branch depends on the msgType saved by saveMessageBean. If the constructor returned
     * early, messageBean is null and this method throws.
     */
    public MessageType getMessageType() {
        switch (timMessage.getElement(0).getType()) {
            case Text:
            case Face:

                if (messageBean.getMsgType() == 0) {
                    return MessageType.SEND_TEXT;
                } else {
                    return MessageType.RECEIVE_TEXT;
                }
            case Image:

                if (messageBean.getMsgType() == 0) {
                    return MessageType.SEND_IMAGE;
                } else {
                    return MessageType.RECEIVE_IMAGE;
                }

            case Sound:

                if (messageBean.getMsgType() == 0) {
                    return MessageType.SEND_VOICE;
                } else {
                    return MessageType.RECEIVE_VOICE;
                }
            case Video:

                if (messageBean.getMsgType() == 0) {
                    return MessageType.SEND_VIDEO;
                } else {
                    return MessageType.RECEIVE_VIDEO;
                }

            case File:
                if (messageBean.getMsgType() == 0) {
                    return MessageType.SEND_FILE;
                } else {
                    return MessageType.RECEIVE_FILE;
                }

            case Custom:
                if (messageBean.getMsgType() == 0) {
                    return MessageType.SEND_CUSTOM;
                } else {
                    return MessageType.RECEIVE_CUSTOM;
                }

            default:
                return null;
        }
    }


    public static enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO,
        SEND_UGC,
        RECEIVE_UGC,
        SEND_LOCATION,
        RECEIVE_LOCATION,
        SEND_FILE,
        RECEIVE_FILE,
        SEND_CUSTOM,
        RECEIVE_CUSTOM;

        public String type;


    }

}
