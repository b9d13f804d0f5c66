/*
 * Binds one chat voice message, sent or received, to a list row and plays its audio when the
 * bubble is tapped. bind casts the item and hands it to updateMessage, which fills the date,
 * avatar, read mark, charge label, length label, bubble width, the sender-only send-state views
 * and the listeners. A tap toggles playback through a shared AnimationRegistry that records which
 * adapter position owns the running animation. playVoice uses a local file or downloads one, and
 * playFile sends mp3 files to AudioPlayer2 and others to MediaPlayerManager, with animation start
 * and stop routed through mHandler. applyStyle must run before a tap, because it supplies the icon
 * ids the click handler uses.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 收到的和发送出去都是这个样子
 */
public class VoiceMessageViewHolder<MESSAGE extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener {

    /**
     * Set from the constructor argument to choose which views are looked up, then recomputed from
     * msgType in updateMessage. The sender-only views (progress, resend, failure text) are
     * non-null only when the constructor received true.
     */
    public boolean isSender;

    public AlxUrlTextView messageText;

    protected TextView readStatusText;
    protected TextView chargeText;
    public TextView dateText;
    public CircleImageView avatarView;

    /**
     * True when the message subtype is positive. Only then can a sent message show the read label,
     * and only when its status is 2.
     */
    protected boolean hasReadStatus = false;

    public ImageView readStatusImage;

    public ProgressBar sendingProgress;

    public ImageButton resendButton;

    /**
     * 发送失败的描述
     */
    public AlxUrlTextView sendFailedText;

    public ImageView voiceAnimView;
    public TextView voiceLengthText;

    public boolean pendingFlag;
    public boolean retryFlag = false;

    public FileInputStream voiceStream;
    public FileDescriptor fileDescriptor;

    /**
     * Process-wide registry shared by every voice row. It stores the adapter position of the row
     * whose animation was last started, which lets a tap tell "same row again" from "another row".
     */
    public AnimationRegistry voicePlayManager;
    public PlayCallback voicePlayState;
    public AnimationDrawable currentAnimation;
    /**
     * Filled only by applyStyle. The playing* fields hold the style's static voice icons, and the
     * idle* fields hold its animation resources, which the click handler casts to
     * AnimationDrawable. Until applyStyle runs, all four are 0.
     */
    public int playingIconRight;
    public int playingIconLeft;
    public int idleIconRight;
    public int idleIconLeft;

    public static String TAG = "crb";

    /**
     * Looks up the shared views, then either the receiver read-status image or the three sender
     * views, depending on isSender. Views that are not looked up stay null.
     */
    public VoiceMessageViewHolder(final View view, boolean isSender) {
        super(view);
        this.isSender = isSender;

        messageText = (AlxUrlTextView) view.findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) view.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = (CircleImageView) view.findViewById(R.id.michat_iv_msgitem_avatar);
        voiceAnimView = (ImageView) view.findViewById(R.id.michat_iv_msgitem_voice_anim);
        voiceLengthText = (TextView) view.findViewById(R.id.michat_tv_voice_length);
        readStatusText = (TextView) view.findViewById(R.id.txt_isread);
        chargeText = (TextView) view.findViewById(R.id.txt_charge);
        if (!isSender) {
            readStatusImage = (ImageView) view.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {
            sendingProgress = (ProgressBar) view.findViewById(R.id.michat_pb_msgitem_sending);
            resendButton = (ImageButton) view.findViewById(R.id.michat_ib_msgitem_resend);
            sendFailedText = (AlxUrlTextView) view.findViewById(R.id.tv_sendfailederrormessage);
        }

        this.voicePlayManager = AnimationRegistry.getInstance();
    }


    /**
     * The cast is unchecked and erases to ImMessage. An item of another type throws
     * ClassCastException here, outside the try in updateMessage.
     */
    @Override
    public void bind(final Object item) {
        //noinspection unchecked
        updateMessage((MESSAGE) item);
    }

    /**
     * All binding runs inside one try. An exception anywhere, for example a sender-only view that
     * is null because the row was built as a receiver, is printed, and the remaining steps,
     * including the listeners, are skipped.
     */
    public void updateMessage(final MESSAGE message) {

        try {

            // Direction is decided per message from msgType, not by the layout the holder was
            // created with.
            isSender = message.msgType > 0;
            hasReadStatus = message.getSubType() > 0;

            if (dateText != null) {
                // The date row is shown only for messages whose isExpired() is true. The text is
                // still set every time so a reused row never shows a stale time, and
                // ChatStatusManager may then adjust the view further.
                dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateText.setText(TimeFormatter.formatTime(message.getServerTime()));

                ChatStatusManager.getInstance().updateDateView(dateText, message);
            }

            if (isSender) {
                // Senders get the right-side static icon and their own avatar from the session,
                // and receivers get the left-side icon and the peer avatar by user id. Text
                // colours differ so the length label contrasts with each bubble.
                voiceAnimView.setBackgroundDrawable(MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
                AvatarLoader.loadSelfAvatar(UserSession.getHeadpho() , avatarView);
                // The read label appears only when both hasReadStatus is set and status equals 2.
                // Every other combination hides it.
                if (hasReadStatus) {
                    if (message.getStatus() == 2) {
                        readStatusText.setVisibility(View.VISIBLE);
                    } else {
                        readStatusText.setVisibility(View.GONE);
                    }
                } else {
                    readStatusText.setVisibility(View.GONE);
                }
                voiceLengthText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                voiceAnimView.setBackgroundDrawable(MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
                AvatarLoader.loadUserAvatar(message.getUser_id() , avatarView);
                readStatusText.setVisibility(View.GONE);
                voiceLengthText.setTextColor(Color.parseColor("#333333"));
            }

            //每次语音显示charge
            if(message.getDuration() != 0){
                // Zero hides the label. Values above 0.0001 get a leading "+", and anything else,
                // such as a negative amount, is printed as is, so its own minus sign shows.
                if(message.getDuration() > 0.0001){
                    chargeText.setText("+"+message.getDuration());
                }else{
                    chargeText.setText(""+message.getDuration());
                }
                chargeText.setVisibility(View.VISIBLE);
            } else {
                chargeText.setVisibility(View.GONE);
            }

            //设置语音时长
            long uploadTime = message.getUploadTime();
            // The length label is the upload time followed by the localized seconds symbol, so 12
            // becomes "12" plus that symbol.
            String string = uploadTime + MiChatApplication.getInstance().getApplicationContext().getString(R.string.michat_symbol_second);

            // The bubble width grows with length along a downward parabola. At 0 it gives 75.214,
            // at 10 it gives -4 + 45.26 + 75.214 = 116.474, and at 60 it gives -144 + 271.56 +
            // 75.214 = 202.774.
            double voiceWidth = -0.04 * uploadTime * uploadTime + uploadTime * (4.526) + 75.214;
            // The inner cast truncates before scaling, so 116.474 becomes 116, and 116 times the
            // density is truncated again to whole pixels.
            messageText.setWidth((int) ((int) voiceWidth * density));

            voiceLengthText.setText(string);


            if (isSender) {

                // A fresh listener is attached on every bind so the resend callback always
                // receives the message now shown in this reused row.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resendListener != null) {
                            resendListener.onResend(message);
                        }

                    }
                });

                // Status 3 shows the resend button and possibly a failure text, status 2 hides all
                // send-state views, and status 1 shows the spinner unless the send has timed out.
                // Any other value leaves the views as the previous bind left them.
                switch (message.getStatus()) {
                    case 3:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);

                        // A failure code read from getDirection(). A zero code never shows failure
                        // text.
                        int failtype = message.getDirection();

                        if (failtype != 0) {
                            // Text is shown only for codes 120001 through 120099, with 120004 and
                            // 120005 excluded, and only when getAudioPath() is non-empty. For
                            // example, 120003 with text shows it, while 120004 or 120100 hides it.
                            if (failtype >= 120001 && failtype < 120100 && (failtype != 120004) && (failtype != 120005)) {
                                if (!StringUtils.isEmpty(message.getAudioPath())) {
                                    sendFailedText.setVisibility(View.VISIBLE);
                                    sendFailedText.setText(message.getAudioPath());
                                } else {
                                    sendFailedText.setVisibility(View.GONE);
                                }
                            } else {
                                sendFailedText.setVisibility(View.GONE);
                            }
                        } else {
                            sendFailedText.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.GONE);
                        sendFailedText.setVisibility(View.GONE);
                        break;
                    case 1:
                        // A message still marked as sending is treated like a failure once the
                        // server time is past the timeout, so the user gets the resend button
                        // instead of an endless spinner.
                        if (TimeFormatter.isSendTimedOut(message.getServerTime())) {

                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                        } else {
                            sendingProgress.setVisibility(View.VISIBLE);
                            resendButton.setVisibility(View.GONE);
                        }
                        sendFailedText.setVisibility(View.GONE);
                        break;


                    default:
                        break;
                }

            }


            // The message click callback fires first, then local playback is toggled. The
            // background is reset to the animation resource so that getBackground() returns a
            // fresh AnimationDrawable for this row.
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickListener != null) {
                        clickListener.onMessageClick(message);
                    }
                    if (isSender) {
                        voiceAnimView.setBackgroundResource(idleIconRight);
                    } else {
                        voiceAnimView.setBackgroundResource(idleIconLeft);
                    }
                    // The cast depends on the idle* resource being an animation-list, which
                    // applyStyle provides.
                    currentAnimation = (AnimationDrawable) voiceAnimView.getBackground();
                    // Tapping the row that owns the animation while either player is playing stops
                    // both players and restores the static icon. If nothing is playing, the row
                    // plays again. Tapping any other row stops the current AudioPlayer2 playback,
                    // claims ownership and plays.
                    if (voicePlayManager.getCurrentAnimationId() == getAdapterPosition()) {
                        if (AudioPlayer2.getInstance().isPlaying() || MediaPlayerManager.getInstance().isPlaying()) {
                            AudioPlayer2.getInstance().stop(true);
                            MediaPlayerManager.getInstance().stop();
                            currentAnimation.stop();
                            Log.e(TAG, "11111");  //如果正在放就停放，
                            if (isSender) {
                                voiceAnimView.setBackgroundResource(playingIconRight);
                            } else {
                                voiceAnimView.setBackgroundResource(playingIconLeft);
                            }
                        } else {
                            Log.e(TAG, "222222");
                            currentAnimation.stop();
                            AudioPlayer2.getInstance().stop(true);// 停掉正在播放的 ,播放点击的
                            // The position is recorded before playVoice, so a second tap during
                            // download or playback is recognised as the same row.
                            voicePlayManager.setCurrentAnimationId(getAdapterPosition());
                            playVoice(message, voiceAnimView, currentAnimation);
                        }
                    } else {
                        Log.e(TAG, "3333333");
                        AudioPlayer2.getInstance().stop(true);// 停掉正在播放的 ,播放点击的
                        currentAnimation.stop();
                        voicePlayManager.setCurrentAnimationId(getAdapterPosition());
                        playVoice(message, voiceAnimView, currentAnimation);
                    }
                }
            });

            // Returning true consumes the long press, so the click listener does not also fire
            // afterwards.
            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (longClickListener != null) {

                        longClickListener.onMessageLongClick(message);

                    }
                    return true;
                }

            });

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (avatarClickListener != null) {

                        avatarClickListener.onAvatarClick(message);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bound to the looper of the thread that builds the holder. Player callbacks are turned into
     * messages here so the animation is changed on that thread. what 0 starts the
     * AnimationDrawable in obj, and what 1 stops it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AnimationDrawable voicAnimal = (AnimationDrawable) msg.obj;
                    voicAnimal.start();
                    break;
                case 1:
                    AnimationDrawable voiceAnimal = (AnimationDrawable) msg.obj;
                    voiceAnimal.stop();
                    // Stopping leaves whatever frame was current. Selecting frame index 2 always
                    // returns the icon to the same resting frame.
                    voiceAnimal.selectDrawable(2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Playback continues in playFile, either at once for a cached file or from the download
     * callback. Both paths share the view and animation passed in from the click handler.
     */
    public void playVoice(final MESSAGE message, View view, AnimationDrawable animation) {

        //前端计算是否过期
        try {
            Logger.d("VOICEMESSAGE" , "timestamp"+message.serverTime);
            Logger.d("VOICEMESSAGE" , "currtime"+System.currentTimeMillis()/1000);
            // A locally cached file is played directly. Otherwise the URL is read from the
            // "voice_url" key of the JSON in getDesrc(), downloaded, saved back into the message,
            // and then played. If that JSON is missing or malformed, the outer catch reports a
            // download failure to the user.
            if (!StringUtils.isEmpty(message.getThumbPath()) && FileUtil.isFileExists(message.getThumbPath())) {
                File file = new File(message.getThumbPath());
                playFile(view, animation, file);
            } else {
                JSONObject jsonObject;
                jsonObject = new JSONObject(message.getDesrc());
                String imagepath = jsonObject.getString("voice_url");
                message.setImagePath(imagepath);
                VoiceDownloader.getInstance().downloadVoiceWithCallback(message, new ItemCallback() {
                    @Override
                    public void onItemDone(ImMessage item, String audioPath) {
                        File file = new File(audioPath);
                        long length = FileUtil.getFileSize(file);
                        if (length > 0) {
                            // The new local path is broadcast on the EventBus and written back
                            // through MessageSyncHelper, which lets later taps find a cached file.
                            // This happens only when the download produced a non-empty file.
                            EventBus.getDefault().post(new VoiceMessageInfo(item.getUser_id(), item.getMsg_id(), item.getMsg_seq(), audioPath));
                            MessageSyncHelper.updateContent(item, audioPath);
                            playFile(view, animation, file);
                        } else {
                            ToastUtil.showToast("文件下载失败");
                            FileLogger.writeLog("CustomVoiceFileDownloadUtils_1", "downloadFile size is 0");
                        }
                    }

                    @Override
                    public void onItemResult(int errorCode, ImMessage item) {
                        // Server time is in seconds, so the threshold 60 * 24 * 180 * 60 =
                        // 15,552,000 s is 180 days. A 404 on an older message reports expiry, a
                        // 404 on a newer one reports a download failure, and other error codes
                        // show nothing.
                        long curr = System.currentTimeMillis() / 1000;
                        if (errorCode == 404) {
                          if (curr- item.serverTime  > (60 * 24 * 180 * 60)){
                                //语音已过有效期
                              ToastUtil.showToast("语音已过有效期");
                           }else {
                              ToastUtil.showToast("文件下载失败404");
                          }
                        }
                    }

                });

            }

        } catch (
                Exception e
                )

        {
            e.printStackTrace();
            // Covers a missing or malformed description JSON and any synchronous error from
            // starting the download.
            ToastUtil.showToast("文件下载失败");
        }

    }

    /**
     * Plays a local file and drives the bubble animation. Any exception is sent as an analytics
     * error report with its message, not shown to the user.
     */
    void playFile(View view, final AnimationDrawable animation, File file) {
        try {
            // Playback happens only while the chat activity, checked by fully qualified class
            // name, is in front. Otherwise the method returns silently, for example when a
            // download finishes after the user has left.
            if (!PackageUtils.getTopActivityName(MiChatApplication.getInstance()).equals("com.mm.michat.chat.ui.activity.MiChatActivity")) {
                return;
            }


            if (file.exists()) {
                // String equals is case-sensitive, so only an extension that compares equal to
                // "mp3" uses AudioPlayer2. Everything else goes through a FileInputStream to
                // MediaPlayerManager.
                if (FileUtil.getExtension(file.getPath()).equals("mp3")) {
                    AudioPlayer2.getInstance().play(file.getPath(), new LifecycleCallback() {
                        @Override
                        public void start() {
                            // start() first posts to the view's queue and then sends message 0.
                            // complete() sends message 1 directly, and the handler performs the
                            // stop on its own thread.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "animal start");
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = animation;
                                    mHandler.sendMessage(msg);

                                }
                            });
                        }

                        @Override
                        public void complete() {
                            Log.i(TAG, "animal stop");
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = animation;
                            mHandler.sendMessage(msg);

                        }

                    });
                } else {
                    // A local variable that shadows the voiceStream field, so the field is not
                    // updated. The stream is handed to MediaPlayerManager and not closed here.
                    FileInputStream voiceStream = new FileInputStream(file);
                    MediaPlayerManager.getInstance().play(voiceStream);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            animation.start();
                        }
                    });

                    // The stop listener is set after play is called. When playback stops, the
                    // animation is frozen on frame index 2, matching the handler's what 1 case.
                    MediaPlayerManager.getInstance().setStopListener(new MediaPlayerManager.StopCallback() {
                        @Override
                        public void onStop() {
                            animation.stop();
                            animation.selectDrawable(2);
                        }
                    });
                }
            } else {
                ToastUtil.showToast("语音文件不存在");
            }
        } catch (Exception e) {
            MobclickAgent.reportError(MiChatApplication.getInstance(), "play语音播放失败:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Copies the style's icon ids into the four icon fields, which the click handler needs, and
     * shows the static icon for this row's side. Only sender rows touch sendingProgress, and each
     * drawable is replaced only when the style supplies one.
     */
    @Override
    public void applyStyle(BubbleStyle style) {
        dateText.setTextSize(style.getDateTextSize());
        dateText.setTextColor(style.getDateTextColor());

        playingIconRight = style.getRightVoiceIcon();
        playingIconLeft = style.getLeftVoiceIcon();
        idleIconRight = style.getRightVoiceAnim();
        idleIconLeft = style.getLeftVoiceAnim();

        if (isSender) {
            voiceAnimView.setBackgroundResource(playingIconRight);
            messageText.setBackgroundDrawable(style.getRightBubbleDrawable());
            if (style.getProgressDrawable() != null) {
                sendingProgress.setProgressDrawable(style.getProgressDrawable());
            }
            if (style.getIndeterminateDrawable() != null) {
                sendingProgress.setIndeterminateDrawable(style.getIndeterminateDrawable());
            }
        } else {
            voiceAnimView.setBackgroundResource(playingIconLeft);
            messageText.setBackgroundDrawable(style.getLeftBubbleDrawable());
        }

        // Resizes the avatar by reusing and reassigning its existing layout params, so the
        // parent's own layout param type is kept.
        ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
        lp.width = style.getAvatarWidth();
        lp.height = style.getAvatarHeight();
        avatarView.setLayoutParams(lp);

    }

}
