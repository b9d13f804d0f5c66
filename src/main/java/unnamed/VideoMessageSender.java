/*
 * Queues outgoing video messages, uploads each file on a background thread and then sends a custom
 * video message with the resulting URLs. enqueue appends a bean to a static list and calls
 * startProcessing, whose worker thread calls processPendingVideos until the list is empty. Each
 * upload's success callback builds a CustomMessage and hands it to ChatMessageSender, while its
 * error callback marks the matching chat row failed. sendVideo rebuilds a bean from an existing
 * ImMessage so that message can be queued again.
 */
package unnamed;

import android.app.Activity;

import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoMessageSender {
    private String TAG = VideoMessageSender.class.getSimpleName();
    /**
     * Instance flag gating startProcessing: a worker starts only while it is true.
     * processPendingVideos clears it for each pass, and the worker sets it back to the pass's true
     * result. The queue itself is static.
     */
    public boolean running = true;
    public static List<MessageVideoBean> pendingVideos;
    /**
     * Written as the message direction by markVideoFailed; RESEND_CODE starts with the same value.
     */
    public static int sendingCode = 5678;
    public static int failedCode = 120002;
    public static VideoMessageSender instance;

    /** The code a video message keeps when its upload failed (see markVideoFailed); such a message is resent. */
    public static int RESEND_CODE = sendingCode;

    public static Boolean checkFile(File file) throws Exception { return waitForFileSizeStable(file); }

    public void send(MessageVideoBean message) { enqueue(message); }

    public void resend(ImMessage message, Activity activity, ChatAdapter<ImMessage> adapter) { sendVideo(message, activity, adapter); }

    public VideoMessageSender() {

    }

    public static VideoMessageSender getInstance() {
        if (instance == null) {
            instance = new VideoMessageSender();
        }
        return instance;
    }


    /**
     * Finds the first adapter row whose msg id equals the bean's, sets its direction and failed
     * status, and asks the adapter to redraw it. If the adapter is null or no id matches, nothing
     * changes.
     */
    void markVideoFailed(MessageVideoBean message) {
        if (ChatMessageSender.getInstance().adapter != null) {
            List<ImMessage> chatMessages = ChatMessageSender.getInstance().adapter.getMessages();
            if (chatMessages != null) {
                for (ImMessage imMessage : chatMessages) {
                    if (imMessage.getMsg_id().equals(message.getMsg_id())) {
                        imMessage.setDirection(sendingCode);
                        imMessage.setStatus(MessageStatus.STATUS_SEND_FAIL);//设置失败状态

                        ChatMessageSender.getInstance().adapter.updateVideoMessage(imMessage, message);
                        break;
                    }
                }

            }
        }
    }

    void updateMessageStatus(ImMessage imMessage) {
        if (ChatMessageSender.getInstance().adapter != null) {
            // Only a row with status 3 is saved to the database. The row is refreshed whatever its
            // status, but nothing happens at all while the adapter is null.
            if (imMessage.getStatus() == 3 && imMessage != null) {
                MessageSyncHelper.saveToDb(imMessage);
            }
            ChatMessageSender.getInstance().adapter.refreshMessage(imMessage);
        }
    }


    /**
     * 发送视频
     *
     * @param videoBean 视频对象
     */
    public void sendVideo(ImMessage videoBean, Activity activity, ChatAdapter<ImMessage> mCallbacks) {

        MessageVideoBean messageVideoBean = new MessageVideoBean();
        messageVideoBean.setDuration(videoBean.getVideo_duration());
        // The row's image path is carried as the video file path and its file key as the cover
        // path.
        messageVideoBean.setVideofilePath(videoBean.getImagePath());
        messageVideoBean.setConverfilePath(videoBean.getFileKey());
        messageVideoBean.setTarget_id(videoBean.getUser_id());
        messageVideoBean.setMsg_id(videoBean.getMsg_id());
        messageVideoBean.setMsg_rand(videoBean.getMsg_rand());
        messageVideoBean.setMsg_sel(videoBean.getMsg_seq());
        // Milliseconds divided by 1000, giving whole seconds with the remainder dropped.
        messageVideoBean.setTimestamp(System.currentTimeMillis() / 1000);
        updateMessageStatus(videoBean);
        enqueue(messageVideoBean);
    }


    private void uploadVideo(final MessageVideoBean item) {
        VideoMessageManager.getInstance().saveVideoBean(item);
        File converFile = new File(item.getVideofilePath());
        //上传
        new FileUploadApi().uploadVideoFile("video", converFile, "N", item, new VideoCallback() {
            @Override
            public void onVideoSuccess(Object photoUrls, MessageVideoBean message) {
                onConverUploaded((PhotoUrls2) photoUrls, message);
            }

            public void onConverUploaded(PhotoUrls2 photoUrls, MessageVideoBean message) {
                sendCustomVideoMessage(photoUrls, message);
            }

            @Override
            public void onVideoError(int code, String desc,final MessageVideoBean message) {
                markVideoFailed(message);
                // After the row is marked failed, the bean is handed to VideoMessageManager rather
                // than queued here again.
                VideoMessageManager.getInstance().sendVideoMessage(message);
            }
        });
    }


    private void sendCustomVideoMessage(PhotoUrls2 photoUrls, MessageVideoBean message) {
        CustomMessage cMessage;
        // Without upload URLs the thumbnail and video URL are sent as empty strings, so the
        // message is still built and passed on.
        if (photoUrls != null) {
            cMessage = new CustomMessage(new CustomVideoInfo(photoUrls.thumburl, photoUrls.url,  message.getDuration(), message.getVideofilePath(), message.getConverfilePath(), message.getTarget_id()));
        } else {
            cMessage = new CustomMessage(new CustomVideoInfo("", "", message.getDuration(), message.getVideofilePath(), message.getConverfilePath(), message.getTarget_id()));
        }

        ChatMessageSender.getInstance().sendVideoWithPayCheck(cMessage, message);
    }


    synchronized boolean processPendingVideos() {
        try {
            running = false;
            Iterator<MessageVideoBean> it = pendingVideos.iterator();
            while (it.hasNext()) {
                MessageVideoBean item = it.next();
                try {
                    uploadVideo(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removal follows the upload call and its catch, so an item is dropped even when
                // starting its upload threw.
                it.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    synchronized void startProcessing() {
        if (running) {
            Thread processThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (pendingVideos.size() > 0) {
                        try {
                            running = processPendingVideos();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            processThread.start();
        }
    }

    /**
     * Synchronized with processPendingVideos, so adding never happens while the worker iterates.
     */
    public synchronized void enqueue(MessageVideoBean message) {
        pendingVideos.add(message);
        startProcessing();
    }

    static {
        pendingVideos = new ArrayList<MessageVideoBean>();
    }

    /**
     * Polls the file length every 500 ms until a read is not larger than the one before. Example:
     * reads of 100, 300 and 300 bytes sleep twice and return true after about one second. A
     * missing or empty file reads 0 and returns true at once. Only a null file returns false.
     */
    public static boolean waitForFileSizeStable(File file) throws Exception {
        if (file == null) {
            return false;
        }
        long newLen = 0;
        long oldLen = 0;
        // 验证文件大小，单位：byte
        while ((newLen = file.length()) - oldLen > 0) {
            Logger.d("SendMessageVideoUtils","newLen - oldLen) > 0---newLen="+newLen+"---oldLen="+oldLen);
            oldLen = newLen;
            System.out.println(file.length());
            Thread.sleep(500l);// 500ms

        }
        // File is ready
        Logger.d("SendMessageVideoUtils","done");
        System.out.println("done");
        return true;

    }
}
