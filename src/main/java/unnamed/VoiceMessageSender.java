package unnamed;

import android.app.Activity;

import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVoiceInfo;

import java.io.File;

/**
 * Sends voice messages of the chat: a recording is queued for upload (VoiceMessageType), shown in
 * the list while it goes, and sent as a custom voice message; a failed one is kept and resent.
 */
public class VoiceMessageSender {
    /** Code a voice message keeps when its upload failed; such a message is resent by uploading it again. */
    public static int RESEND_CODE = VoiceMessageType.uploadingStatus;

    private static VoiceMessageSender instance;

    public static synchronized VoiceMessageSender getInstance() {
        if (instance == null) {
            instance = new VoiceMessageSender();
        }
        return instance;
    }

    /** Waits until the recording file stops growing; false when there is no file. */
    public static Boolean checkFile(File file) throws Exception {
        return VoiceMessageType.waitForFileComplete(file);
    }

    /** Queues a recording for upload and sending. */
    public void send(MessageVoiceBean bean) {
        VoiceMessageType.getInstance().enqueue(bean);
    }

    /** Uploads and sends a failed voice message again. */
    public void resend(ImMessage message, Activity activity, ChatAdapter<ImMessage> adapter) {
        VoiceMessageType.getInstance().sendVoice(message, activity, adapter);
    }

    /** Shows the voice message in the open chat while it is being sent. */
    public void saveMessage(MessageVoiceBean bean) {
        ChatMessageSender.getInstance().sendVoice(bean);
    }

    /**
     * Sends the voice message with the url of its uploaded file; with no url (the upload failed)
     * the message is kept locally as failed, to be resent.
     */
    public void sendVoiceMessage(MessageVoiceBean bean, String url) {
        if (StringUtils.isEmpty(url)) {
            saveFailed(bean);
            return;
        }
        CustomMessage message = new CustomMessage(new CustomVoiceInfo(url, bean.getDuration(), bean.getFilePath(), bean.getTarget_id()));
        ChatMessageSender.getInstance().sendVoiceWithPayCheck(message, bean);
    }

    private void saveFailed(MessageVoiceBean bean) {
        ImMessage imMessage = MessageSyncHelper.fromVoiceBean(bean);
        if (imMessage == null) {
            return;
        }
        imMessage.setStatus(MessageStatus.STATUS_SEND_FAIL);
        imMessage.setDirection(RESEND_CODE);
        ChatMessageTable.insertRecord(imMessage);
        ChatMessageRecord record = new ChatMessageRecord();
        record.setLocalTime(0L);
        record.setUser_id(bean.getTarget_id());
        record.setMsg_id(bean.getMsg_id());
        record.setMsg_seq(bean.getMsg_sel());
        record.setServerTime(bean.getTimestamp());
        record.setExtraOne(MessageType.TYPE_TEXT);
        record.setExtraThree(CustomMessage.VOICE_DESC);
        record.setExtraFour("");
        record.setChatType(0);
        ConversionDb.insertOrUpdate(record);
    }
}
