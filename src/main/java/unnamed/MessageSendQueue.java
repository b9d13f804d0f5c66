/*
 * Records the outcome of each chat message send and applies it on a background thread. The two
 * enqueue methods wrap the message, success flag, error code, optional payment and optional error
 * text in a result bean. They append it to a static list and call startDispatch. A worker thread
 * then calls processSendResults until the list is empty, and each result reaches MessageSyncHelper
 * as a success or a failure.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.chat.bean.MessageSendResultBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.model.MsgPay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageSendQueue {

    String TAG = MessageSendQueue.class.getSimpleName();
    /**
     * startDispatch starts a worker only while this is true. processSendResults clears it during
     * each pass, so an enqueue arriving then only appends its item, and the running worker's size
     * loop handles it on a later pass. The pass's true result is stored back here afterwards.
     */
    static boolean running = true;
    public  static List<MessageSendResultBean> sendResults;
    public static MessageSendQueue instance;

    public static MessageSendQueue getInstance() {
        if (instance == null) {
            instance = new MessageSendQueue();
        }
        return instance;
    }

    static {
        sendResults = new ArrayList<MessageSendResultBean>();
    }

    public synchronized void enqueue(ChatMessage message, boolean isSendsuccess,int tErrorCode, MsgPay pay) {
        MessageSendResultBean messageSendResultBean = new MessageSendResultBean();
        messageSendResultBean.setChatMessage(message);
        messageSendResultBean.setErrorCode(tErrorCode);
        messageSendResultBean.setSendSuccess(isSendsuccess);
        messageSendResultBean.setMsgPay(pay);
        sendResults.add(messageSendResultBean);
        startDispatch();
    }

    public synchronized void enqueueWithError(ChatMessage message, boolean isSendsuccess,int tErrorCode, String tErrMsg, MsgPay pay) {
        MessageSendResultBean messageSendResultBean = new MessageSendResultBean();
        messageSendResultBean.setChatMessage(message);
        messageSendResultBean.setErrorCode(tErrorCode);
        messageSendResultBean.setSendSuccess(isSendsuccess);
        messageSendResultBean.setMsgPay(pay);
        messageSendResultBean.setErrorMessage(tErrMsg);
        sendResults.add(messageSendResultBean);
        startDispatch();
    }



    /**
     * Drains the whole list in one pass under the instance lock. Example: with results A and B
     * queued, a third enqueue arriving mid-pass waits for the lock, finds running false and starts
     * no thread. The worker's loop then sees one item left and runs a second pass.
     */
    synchronized boolean processSendResults() {
        try {
            running = false;

            Iterator<MessageSendResultBean> it = sendResults.iterator();
            while (it.hasNext()) {
                MessageSendResultBean sendResult = it.next();
                // Removed before its callbacks run, so a result whose handling throws is not
                // retried. The exception aborts the loop, and the remaining items wait for the
                // next pass.
                it.remove();
                Log.i(TAG, "dipose_send_message_status = " + sendResult.isSendSuccess());
                FileLogger.writeLog(TAG, "dipose_send_message_status ---->MsgId()" + "=" + sendResult.getChatMessage().getMsgId()+", MsgSeq="+sendResult.getChatMessage().getMsgSeq());
                FileLogger.writeLog(TAG, "dipose_send_message_status ---->MsgId()" + "=" + sendResult.getChatMessage().getMsgId()+", MsgSeq="+sendResult.getChatMessage().getMsgSeq()+" issuccess="+sendResult.isSendSuccess() + " message=" + sendResult.getChatMessage()+"  tErrorCode="+sendResult.getErrorCode());

                // On success the message is marked sent; when a payment is attached, the payment's
                // Num, cast to int, is also stored as the message state. On failure the error code
                // becomes the state and the error message becomes the tag before the message is
                // marked failed.
                if (sendResult.isSendSuccess()) {
                    MessageSyncHelper.markSendSuccess(sendResult.getChatMessage());
                    if (sendResult.getMsgPay() != null) {
                        FileLogger.writeLog(TAG, "dipose_send_message_status ---->MsgId() pay" + "=" + sendResult.getMsgPay().Num +"  tErrorCode="+sendResult.getErrorCode());
                        MessageSyncHelper.updateState(sendResult.getChatMessage(), (int) sendResult.getMsgPay().Num);
                    }
                } else {
                    MessageSyncHelper.updateState(sendResult.getChatMessage(), sendResult.getErrorCode());
                    MessageSyncHelper.updateTag(sendResult.getChatMessage(), sendResult.getErrorMessage());
                    MessageSyncHelper.markSendFail(sendResult.getChatMessage());
                }
            }
        } catch (Exception e) {
            FileLogger.writeLog(TAG, "dipose_send_message_status  Exception ="+e.getMessage());
            e.printStackTrace();
        }
        // Always true, so the worker re-enables running after every pass, even one cut short by an
        // exception.
        return true;
    }

    synchronized void startDispatch() {
        if (running) {
            Thread processThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    while (sendResults.size() > 0) {
                        try {
                            running = processSendResults();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            });
            processThread.start();
        }
    }


}
