/*
 * Queues voice messages for upload and sends each one as a custom chat message once its file URL
 * is known. sendVoice copies a chat message into a MessageVoiceBean, takes the message out of the
 * shared ChatMessageSender adapter and enqueues the bean in the static pendingVoiceQueue. enqueue
 * starts a worker thread that drains the queue through flushQueue, which passes each bean to
 * uploadVoiceFile. On success, sendCustomVoiceMessage hands the URL to
 * ChatMessageSender.sendVoiceWithPayCheck; on error, the adapter entry is marked failed and
 * VoiceMessageSender is asked to send with an empty URL. enqueue starts a worker only while
 * isSending is set.
 */
package unnamed;

import android.app.Activity;

import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVoiceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 语音消息
 *
 */


public class VoiceMessageType {


    public static VoiceMessageType instance = null;

    private String TAG = VoiceMessageType.class.getSimpleName();

    /**
     * True when enqueue may start a new worker thread. flushQueue clears it, and the worker sets
     * it again from flushQueue's result.
     */
    public boolean isSending = true;

    public static int uploadingStatus = 5678;

    public static int transferCode = 120001;

    /**
     * Static, so it is shared by every instance. Beans wait here until the worker uploads them and
     * removes them.
     */
    public static List<MessageVoiceBean> pendingVoiceQueue = new ArrayList<MessageVoiceBean>();

    public static VoiceMessageType getInstance() {
        if (instance == null) {
            instance = new VoiceMessageType();

        }
        return instance;
    }

    /**
     * Finds the adapter message with the bean's msg_id, sets its direction to uploadingStatus and
     * its status to failed, and redraws it. Only the first match is changed, and nothing happens
     * when no adapter is attached.
     */
    void markSendFailed(final MessageVoiceBean messageVoiceBean) {
        if (ChatMessageSender.getInstance().adapter != null) {
            final List<ImMessage> messages = ChatMessageSender.getInstance().adapter.getMessages();
            if (messages != null) {
                for (ImMessage message : messages) {
                    if (message.getMsg_id().equals(messageVoiceBean.getMsg_id())) {
                        message.setDirection(uploadingStatus);
                        message.setStatus(MessageStatus.STATUS_SEND_FAIL);
                        ChatMessageSender.getInstance().adapter.updateVoiceMessage(message, messageVoiceBean);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 给另一个用户发送语音消息
     *
     * @param msg
     */
    public void sendVoice(ImMessage msg, final Activity context, final ChatAdapter<ImMessage> adapterCallbacks) {

        MessageVoiceBean messageVoiceBean = new MessageVoiceBean();
        // The message's upload time becomes the duration, and its thumb path becomes the voice
        // file path used for the upload.
        messageVoiceBean.setDuration(msg.getUploadTime());
        messageVoiceBean.setFilePath(msg.getThumbPath());
        messageVoiceBean.setTarget_id(msg.getUser_id());
        messageVoiceBean.setMsg_id(msg.getMsg_id());
        messageVoiceBean.setMsg_rand(msg.getMsg_rand());
        messageVoiceBean.setMsg_seq(msg.getMsg_seq());
        messageVoiceBean.setTimestamp(System.currentTimeMillis() / 1000);

        // When an adapter is attached, the message is removed from it before queuing, so the list
        // no longer shows it while the upload runs.
        updateMessageStatus(msg);

        //增加到本地消息队列
        enqueue(messageVoiceBean);

    }

    /**
     * 保存状态为3的消息并将其从列表中移除
     *
     * @param msg
     */
    void updateMessageStatus(ImMessage msg) {
        if (ChatMessageSender.getInstance().adapter != null) {
            // Only messages with status 3 are written to the database before removal; all others
            // are simply removed.
            if (msg.getStatus() == 3 && msg != null) {
                MessageSyncHelper.saveToDb(msg);// 加入db
            }
            ChatMessageSender.getInstance().adapter.removeMessage(msg);

        }
    }

    /**
     * 发送文件
     */
    private void uploadVoiceFile(final MessageVoiceBean messageVoiceBean) {

        // Saved through VoiceMessageSender before the upload starts, ahead of either callback.
        VoiceMessageSender.getInstance().saveMessage(messageVoiceBean);

        FileUploadApi fileUpload = new FileUploadApi();

        fileUpload.uploadVoiceFile("voice", new File(messageVoiceBean.getFilePath()), "N", messageVoiceBean, new VoiceCallback() {
            @Override
            public void onVoiceSuccess(Object photoUrls, MessageVoiceBean messageVoiceBean) {
                this.handleVoiceUploaded((PhotoUrls2) photoUrls, messageVoiceBean);
            }

            @Override
            public void onVoiceError(int errorCode, String msg, MessageVoiceBean messageVoiceBean) {
                //设置消息状态为发送不成功
                //体现到Adapter上
                markSendFailed(messageVoiceBean);
                //发送语音消息
                VoiceMessageSender.getInstance().sendVoiceMessage(messageVoiceBean, "");
                Logger.d(TAG, "onFail---uploadVoiceFile----error=" + errorCode + "----message=" + msg + "----messageVoiceBean=" + messageVoiceBean.getMsg_id());
                FileLogger.writeLog(TAG, "onFail---uploadVoiceFile----error=" + errorCode + "----message=" + msg + "----messageVoiceBean=" + messageVoiceBean.getMsg_id());
            }

            public void handleVoiceUploaded(PhotoUrls2 upLoadBean, MessageVoiceBean messageVoiceBean) {
                //文件发送成功
                //构造自定义消息
                sendCustomVoiceMessage(upLoadBean, messageVoiceBean);
                Logger.d(TAG, "onSuccess----uploadVoiceFile----UpLoadBean=" + upLoadBean.url + "----messageVoiceBean=" + messageVoiceBean.getMsg_id());
                FileLogger.writeLog(TAG, "onSuccess---uploadVoiceFile----UpLoadBean=" + upLoadBean.url + "----messageVoiceBean=" + messageVoiceBean.getMsg_id());

            }
        });


    }

    /**
     * 获取文件URL后发送键值对消息
     *
     * @param bean
     */
    private void sendCustomVoiceMessage(PhotoUrls2 bean, MessageVoiceBean messageVoiceBean) {
        CustomMessage customMsg;
        // A null upload result still produces a message, with an empty URL in place of the file
        // link.
        if (bean != null) {
            customMsg = new CustomMessage(new CustomVoiceInfo(bean.url, messageVoiceBean.getDuration(), messageVoiceBean.getFilePath(), messageVoiceBean.getTarget_id()));
        } else {
            customMsg = new CustomMessage(new CustomVoiceInfo("", messageVoiceBean.getDuration(), messageVoiceBean.getFilePath(), messageVoiceBean.getTarget_id()));
        }
        //调用消息发送类发送语音
        ChatMessageSender.getInstance().sendVoiceWithPayCheck(customMsg, messageVoiceBean);
    }


    /**
     * 从消息队列中，一次一次地把要发送的消息同步到服务器
     *
     * @return 是否同步完成
     */
    synchronized boolean flushQueue() {
        try {
            // Cleared for the duration of the flush. Any enqueue that runs before the worker sets
            // the flag back adds to the queue without starting a thread, and the worker's loop
            // picks those entries up.
            isSending = false;
            //取出队列中的消息，上传后从队列中删除
            Iterator<MessageVoiceBean> iterator = pendingVoiceQueue.iterator();
            while (iterator.hasNext()) {
                try {
                    MessageVoiceBean messageVoiceBean = iterator.next();
                    uploadVoiceFile(messageVoiceBean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Each entry is removed once its upload has been started, even if uploadVoiceFile
                // threw, so the queue never retries a failed entry.
                iterator.remove();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Always true, so the worker sets isSending back to true after every pass.
        return true;
    }

    synchronized void startSendThread() {
        if (!isSending) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (pendingVoiceQueue.size() > 0) {
                    try {
                        isSending = flushQueue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 加入消息队列
     *
     * @param msg
     */
    public synchronized void enqueue(MessageVoiceBean msg) {

        pendingVoiceQueue.add(msg);
        startSendThread();
    }


    /**
     * Polls until the file stops growing. After an initial 500 ms sleep, it reads the length every
     * 500 ms and returns once a read is no larger than the one before. For example, lengths 1000,
     * 2000, 2000 return after about 1.5 s, and an empty file returns after the first read. A null
     * file returns false; any other file returns true.
     */
    public static boolean waitForFileComplete(File file) throws Exception {
        if (file == null) {
            Logger.d("MiChatActivity", "file文件为空");
            return false;
        }

        long len;
        long len2;
        //休眠500毫秒
        Thread.sleep(500);
        len2 = 0;
        do {
            //每隔 500 毫秒检查一次，直到文件大小不再增加。
            Logger.d("MiChatActivity", "文件OK" + file.length());
            Logger.d("MiChatActivity", "文件OK" + file.getAbsolutePath());
            len = file.length();
            if ((len - len2) > 0) {
                Logger.d("MiChatActivity", "newLen - oldLen) > 0---newLen=" + len + "---oldLen=" + len2);
                len2 = len;
                System.out.println(file.length());
                Thread.sleep(500);
            } else {
                break;
            }
        } while (true);

        Logger.d("MiChatActivity", "done");
        System.out.println("done");
        return true;
    }
}
