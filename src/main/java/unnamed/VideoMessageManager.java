/*
 * Stores an outgoing short-video message locally. sendVideoMessage copies the bean's target, ids,
 * sequence, timestamp, file paths and duration into an ImMessage saved with
 * ChatMessageTable.insertRecord, then into a ChatMessageRecord saved with
 * ConversionDb.insertOrUpdate. saveVideoBean passes the bean to ChatMessageSender.sendVideo.
 * getInstance creates the single instance on its first call.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.entity.CustomMessage;

public class VideoMessageManager {

    public static VideoMessageManager instance;

    public static VideoMessageManager getInstance() {
        if (instance == null) {
            instance = new VideoMessageManager();
        }
        return instance;
    }

    void saveVideoBean(MessageVideoBean bean) {
        ChatMessageSender.getInstance().sendVideo(bean);
    }

    public void sendVideoMessage(MessageVideoBean bean){
        ImMessage imMessage = new ImMessage();
        ChatMessageRecord record = new ChatMessageRecord();
        imMessage.setLocalPath(MessageType.TYPE_CUSTOM_VIDEO);
        record.setExtraOne(MessageType.TYPE_TEXT);
        imMessage.setUser_id(bean.getTarget_id());
        imMessage.setMsg_id(bean.getMsg_id());
        imMessage.setMsg_rand(bean.getMsg_rand());
        imMessage.setMsg_seq(bean.getMsg_sel());
        imMessage.setServerTime(bean.getTimestamp());
        imMessage.setSummary(CustomMessage.SHORT_VIDEO_DESC);
        imMessage.setDesrc("");
        imMessage.setStatus(MessageStatus.STATUS_SEND_FAIL);
        imMessage.setMsgType(1);
        imMessage.setReceiveTime(1L);
        imMessage.setSubType(0);
        imMessage.setDirection(VideoMessageSender.sendingCode);
        imMessage.setFileKey(bean.getConverfilePath());
        imMessage.setVideo_duration(bean.getDuration());
        imMessage.setImagePath(bean.getVideofilePath());
        // The message row is inserted before the record's remaining fields are filled. Both take
        // user_id, msg_id, msg_seq and serverTime from the same bean fields, so the two entries
        // carry the same values for these.
        ChatMessageTable.insertRecord(imMessage);


        record.setLocalTime(0L);
        record.setUser_id(bean.getTarget_id());
        record.setMsg_id(bean.getMsg_id());
        record.setMsg_seq(bean.getMsg_sel());
        record.setServerTime(bean.getTimestamp());
        record.setExtraThree(CustomMessage.SHORT_VIDEO_DESC);
        record.setExtraFour("");
        record.setChatType(0);
        ConversionDb.insertOrUpdate(record);
    }

}
