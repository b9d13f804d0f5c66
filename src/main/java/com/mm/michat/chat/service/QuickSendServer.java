/*
 * Runs as an Android started service that sends chat messages for each start request and then
 * stops itself: one message to a single C2C conversation, or one text to several users.
 * onStartCommand keeps the Intent, builds the conversation from the user-id extra and dispatches
 * on the integer type extra: 0 is a quick text or card text, 1 a profile card, 2 and 3 a gift, and
 * 4 a bulk text. Each send goes through ChatService.sendMessage with a LoadCallback, and the
 * callbacks call stopService with the stored Intent once the outcome is known. The conversation,
 * intent, failCount and sendIndex fields are shared between onStartCommand and those later
 * callbacks.
 */
package com.mm.michat.chat.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.MsgPay;
import com.mm.michat.personal.model.PersonalInfo;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

import unnamed.ChatService;
import unnamed.ChatMessageSender;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.GiftSendInfo;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.SendResultListener;
import unnamed.TextMessage;
import unnamed.ToastUtil;

/**
 * Binding is not supported because onBind returns null, so the service is driven only by start
 * requests that carry the extras below.
 */
public class QuickSendServer extends Service {

    /**
     * Extra names read by onStartCommand, and senders must use these exact strings. The type must
     * be put as an int, since getIntExtra returns the default -1 for a missing or non-int value.
     */
    public static String serviceUserIdKey = "service_user_id";
    public static String quickSendTypeKey = "quick_send_type";
    public static String quickSendCardKey = "quick_send_card";
    public static String quickSendContentKey = "quick_send_content";
    public static String quickSendModeKey = "quick_send_mode";
    public static String quickSendJifensKey = "quick_send_jifens";
    public static String customGiftUrlKey = "custom_gift_url";
    public static String customGiftNumKey = "custom_gift_num";
    public static String customGiftIdKey = "custom_gift_id";
    public static String customGiftNameKey = "custom_gift_name";
    public static String customGiftAnimalTypeKey = "custom_gift_animal_type";
    public static String customGiftPrivateKey = "custom_gift_private";
    public static String quickManyUserListKey = "quick_many_user_list";
    public static String quickManyUserTextKey = "quick_many_user_text";
    // The names the gift dialog sends its extras under: the same keys onStartCommand reads.
    public static final String EXTRA_TYPE = "quick_send_type", EXTRA_USER_ID = "service_user_id", EXTRA_URL = "custom_gift_url",
            EXTRA_COUNT = "custom_gift_num", EXTRA_GIFT_ID = "custom_gift_id", EXTRA_GIFT_NAME = "custom_gift_name",
            EXTRA_ANIM = "custom_gift_animal_type", EXTRA_HIT_TYPE = "custom_gift_hit_type", EXTRA_SVGA_URL = "custom_gift_svga_url",
            EXTRA_CLICK_NUM = "custom_gift_click_num", EXTRA_CLICK_COUNT = "custom_gift_click_count";

    String TAG = "QuickSendServer";
    String userId = "";
    /**
     * The value -1 matches none of the branches in onStartCommand, so a request without a type
     * only logs.
     */
    int type = -1;
    String content = "";
    /**
     * The default "2" is overwritten on every type 0 request by the mode extra, which is null if
     * the sender omits it.
     */
    String mode = "2";

    /**
     * Stays null until a request carries a user id; every single-recipient send method calls
     * sendMessage on it.
     */
    ChatService conversation = null;
    /**
     * Kept so that callbacks, which run after onStartCommand returns, can stop the service; each
     * new start request replaces it.
     */
    Intent intent = null;
    PersonalInfo personalInfo = null;

    /**
     * Position of the last recipient queued by sendToMany; its callbacks compare it with the last
     * index to decide when to stop.
     */
    int sendIndex = -1;
    /**
     * Gift resend counter: starting at -1, a first failure makes it 0, which allows one resend,
     * and a further failure makes it 1, which stops instead.
     */
    int failCount = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Storing the intent first lets every later callback reach stopService.
        this.intent = intent;
        if (intent != null) {

            type = intent.getIntExtra(quickSendTypeKey, -1);
            userId = intent.getStringExtra(serviceUserIdKey);

            // Without a user id the previous conversation, or null, is kept, so types 0 to 3 then
            // use whatever was set earlier.
            if (userId != null) {

                createConversation(userId);
            }

            // The type checks are separate ifs, but type holds one value, so at most one branch
            // runs; type 0 sends only when the content extra is present.
            if (type == 0) {

                content = intent.getStringExtra(quickSendContentKey);
                mode = intent.getStringExtra(quickSendModeKey);

                if (content != null) {

                    quickSend(content, mode);
                }
            }

            if (type == 1) {

                personalInfo = intent.getParcelableExtra(quickSendCardKey);

                if (personalInfo != null) {

                    // so takes plutevalue when sex is "1" and wc for any other sex. It stays empty
                    // when sex is null.
                    String so = "";
                    if (personalInfo.sex != null) {
                        if (personalInfo.sex.equals("1")) {
                            so = personalInfo.plutevalue;
                        } else {
                            so = personalInfo.wc;
                        }
                    }

                    sendCustomMessage(personalInfo.sex, personalInfo.verify, personalInfo.headpho, personalInfo.nickname, personalInfo.age, so, personalInfo.height, personalInfo.memoText, userId);
                }
            }

            // Types 2 and 3 read the same gift extras and differ only in the type passed down,
            // which decides whether a GiftSendInfo event is posted. A missing private flag becomes
            // "0", num defaults to 0, and the gift is sent only when url, id and name are all
            // present.
            if (type == 2) {

                String url = intent.getStringExtra(customGiftUrlKey);
                int num = intent.getIntExtra(customGiftNumKey, 0);
                String Id = intent.getStringExtra(customGiftIdKey);
                String Name = intent.getStringExtra(customGiftNameKey);
                String Animaltype = intent.getStringExtra(customGiftAnimalTypeKey);
                String jifens = intent.getStringExtra(quickSendJifensKey);
                String isPrivate = intent.getStringExtra(customGiftPrivateKey);
                if (isPrivate == null) {

                    isPrivate = "0";
                }
                if (url != null && Id != null && Name != null) {

                    sendCustomGift(url, userId, num, Id, Name, Animaltype, type, isPrivate, jifens);
                }
            }

            if (type == 3) {

                String url = intent.getStringExtra(customGiftUrlKey);
                int num = intent.getIntExtra(customGiftNumKey, 0);
                String Id = intent.getStringExtra(customGiftIdKey);
                String Name = intent.getStringExtra(customGiftNameKey);
                String Animaltype = intent.getStringExtra(customGiftAnimalTypeKey);
                String jifens = intent.getStringExtra(quickSendJifensKey);
                String isPrivate = intent.getStringExtra(customGiftPrivateKey);
                if (isPrivate == null) {

                    isPrivate = "0";
                }
                if (url != null && Id != null && Name != null) {

                    sendCustomGift(url, userId, num, Id, Name, Animaltype, type, isPrivate, jifens);
                }
            }

            // Type 4 sends one text to every id in the list, each in its own conversation, and
            // ignores the conversation built above.
            if (type == 4) {

                ArrayList<String> uids = new ArrayList<>();
                uids = intent.getStringArrayListExtra(quickManyUserListKey);
                String text = intent.getStringExtra(quickManyUserTextKey);

                sendToMany(uids, text);
            }

            Log.d(TAG, "onStartCommand() userId = " + userId);
            Log.d(TAG, "onStartCommand() type = " + type);
            Log.d(TAG, "onStartCommand() content = " + content);
        }

        // Returns the base Service result, so restart handling is the framework default.
        return super.onStartCommand(intent, flags, startId);
    }

    void createConversation(String userId) {

        // Replaces the shared conversation, so sends issued afterwards go to this user.
        conversation = new ChatService(userId, TIMConversationType.C2C);
    }

    public void sendCustomGift(final String url, final String userId, final int num, final String Id, final String Name, final String Animaltype, final int type, String isPrivate, String jifens) {

        CustomGiftInfo ment = new CustomGiftInfo(url, userId,num,Id,Name,Animaltype,jifens);

        CustomMessage Custommessage = null;

        // isPrivate must be non-null here, and onStartCommand supplies "0" when the extra is
        // absent. Only "1" selects the two-argument CustomMessage constructor with an empty second
        // argument.
        if (isPrivate.equals("1")) {

            Custommessage = new CustomMessage(ment, "");
        } else {

           Custommessage = new CustomMessage(ment);
        }

        sendGiftWithRetry(Custommessage, url, userId, num, Id, Name, Animaltype, type, jifens);
    }

    public void sendCustomMessage(String sex, String verify, String headpho, String nickname, String age, String so, String height, String selfIntroduction, String userId) {

        CustomMessage ment = new CustomMessage(sex, verify, headpho, nickname, age, so, height, selfIntroduction, userId);

        // Failures reach ChatMessageSender.handleResult through this listener; success only toasts
        // and stops.
        sendQuickMessage(ment, new SendResultListener() {
            @Override
            public void onResult(int code, String desc) {

                ChatMessageSender.getInstance().handleResult(code, desc);
            }
        });
    }

    /**
     * Sends the gift and, after a first failure, resends the same message object once. The service
     * is stopped after the final outcome on every path. Only a first-attempt success of a type 3
     * gift posts GiftSendInfo, so a type 3 gift that needs the resend posts no event.
     */
    public void sendGiftWithRetry(final ChatMessage giftMessage, final String url, final String userId, final int num, final String Id, final String Name, final String Animaltype, final int type, final String jifens) {

        conversation.sendMessage(giftMessage, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                ChatMessage msg = (ChatMessage) data;

                if (type == 3) {

                    EventBus.getDefault().post(new GiftSendInfo(url, num, Id, Name, userId, Animaltype,jifens));
                }

                if (intent != null) {

                    stopService(intent);
                }
            }

            @Override
            public void onFail(int code, String msg) {

                // With the counter at -1 this failure makes it 0 and falls through to the resend;
                // a later failure makes it 1 or more and only stops the service.
                failCount++;

                if (failCount >= 1) {

                    if (intent != null) {

                        stopService(intent);
                    }

                    return;
                }

                //此次為系統補發
                conversation.sendMessage(giftMessage, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ChatMessage msg = (ChatMessage) data;

                        // Written to the file log only when the resend succeeds.
                        FileLogger.writeLog(TAG, "礼物发送失败重新发送");

                        if (intent != null) {

                            stopService(intent);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (intent != null) {

                            stopService(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Used for profile cards. On failure the listener runs before the toast, and both outcomes
     * stop the service.
     */
    public void sendQuickMessage(ChatMessage message, final SendResultListener listener) {

        conversation.sendMessage(message, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                ChatMessage msg = (ChatMessage) data;
                ToastUtil.show(("已发送"));

                if (intent != null) {

                    stopService(intent);
                }
            }

            @Override
            public void onFail(int code, String desc) {
                listener.onResult(code, desc);
                ToastUtil.show("发送失败");

                if (intent != null) {

                    stopService(intent);
                }

            }
        });
    }

    /**
     * quickSend passes its content as userId and its mode as userdes, and both go straight into
     * the two-argument TextMessage.
     */
    public void sendCard(String userId, String userdes, final SendResultListener listener) {
        conversation.sendMessage(new TextMessage(userId, userdes), new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                ChatMessage msg = (ChatMessage) data;
                ToastUtil.show(("已发送"));

                if (intent != null) {

                    stopService(intent);
                }
            }

            @Override
            public void onFail(int code, String desc) {
                listener.onResult(code, desc);
                ToastUtil.show("发送失败");

                if (intent != null) {

                    stopService(intent);
                }
            }
        });
    }

    /**
     * Sends the text as a one-argument TextMessage; reached from quickSend directly or after the
     * confirm dialog is accepted.
     */
    public void sendQuickText(String text, MsgPay msgPay, final SendResultListener listener) {

        conversation.sendMessage(new TextMessage(text), new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                ChatMessage msg = (ChatMessage) data;
                ToastUtil.show(("已发送"));

                if (intent != null) {

                    stopService(intent);
                }
            }

            @Override
            public void onFail(int code, String desc) {
                listener.onResult(code, desc);
                ToastUtil.show("发送失败");

                if (intent != null) {

                    stopService(intent);
                }
            }
        });
    }

    void quickSend(String content, String mode) {

        try {

            // No MsgPay sends through sendCard. A MsgPay whose title or hint is empty sends at
            // once, and only when both are non-empty must the user confirm first. For example,
            // title "A" with hint "" sends without a dialog.
            final MsgPay msgPay = ChatMessageSender.getInstance().getMsgPay();
            if (msgPay == null) {

                String cont = mode;
                sendCard(content, cont, new SendResultListener() {
                    @Override
                    public void onResult(int code, String desc) {
                        ChatMessageSender.getInstance().handleResult(code, desc);
                    }
                });
            } else {

                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendQuickText(content, msgPay, new SendResultListener() {
                        @Override
                        public void onResult(int code, String desc) {
                            ChatMessageSender.getInstance().handleResult(code, desc);
                        }
                    });
                } else {

                    showConfirmDialog(msgPay.title, msgPay.hint, content, msgPay);
                }
            }

        } catch (Exception e) {
            // An exception thrown while choosing or starting a send is only printed; no callback
            // then runs to stop the service.
            e.printStackTrace();
        }
    }

    void showConfirmDialog(String title, String hint, final String message, final MsgPay msgPay) {

        // Shown from a Service context, not an Activity; both buttons dismiss, and only confirm
        // sends. Declining stops the service.
        new ConfirmDialog(this, R.style.CustomDialog, hint,
                new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                        // Confirm hands the stop to sendQuickText's callbacks, so the service
                        // stays alive until that send ends.
                        if (confirm) {
                            dialog.dismiss();
                            sendQuickText(message, msgPay, new SendResultListener() {
                                @Override
                                public void onResult(int code, String desc) {
                                    ChatMessageSender.getInstance().handleResult(code, desc);
                                }
                            });
                        } else {
                            dialog.dismiss();

                            if (intent != null) {

                                stopService(intent);
                            }
                        }
                    }
                }).withTitle(title).show();
    }

    public void sendToMany(final ArrayList<String> uids, String text) {

        // One conversation per recipient. With an empty list the loop never runs, nothing is sent
        // and no callback stops the service.
        ChatService[] conver = new ChatService[uids.size()];

        sendIndex = -1;

        for (int i = 0; i < uids.size(); i++) {

            // sendIndex advances before each send and equals uids.size() - 1 on the last
            // iteration. The callbacks read the field when they run, so with three ids they stop
            // the service only when it holds 2.
            sendIndex++;
            try {
                // Waits 100 ms before each recipient inside the loop, so five ids take at least
                // 500 ms.
                Thread.sleep(100);
                conver[i] = new ChatService(uids.get(i), TIMConversationType.C2C);

                TextMessage txtMsg1 = new TextMessage(text, "6");

                conver[i].sendMessage(txtMsg1, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ChatMessage messages = (ChatMessage) data;

                        Logger.d(messages);

                        if (intent != null && sendIndex == uids.size() - 1) {

                            stopService(intent);
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {

                        // A failure toasts for that recipient but does not cancel the other sends.
                        ToastUtil.show("发送失败");

                        if (intent != null && sendIndex == uids.size() - 1) {

                            stopService(intent);
                        }

                        Logger.d(desc);
                    }
                });

            } catch (Exception e) {

                // An interrupted sleep or a failed setup skips only this recipient, because
                // sendIndex has already advanced.
                e.printStackTrace();
            }
        }


    }
}
