/*
 * Renders one voice message in a chat list and plays it when tapped. bindMessage picks the side,
 * sizes the bubble from the recorded seconds, shows charge and send status, and wires click
 * handlers; a tap either stops current playback or calls playVoice. playVoice plays a local file
 * when its path exists. Otherwise findAndPlayVoice looks the message up through MessageSyncHelper,
 * and downloadAndPlay saves the sound to disk, records the path, plays it and posts a
 * VoiceMessageInfo event. mp3 files go to AudioPlayer2, whose callbacks reach mHandler to drive
 * the animation; other files go to MediaPlayerManager. applyStyle sets the play and stop animation
 * resource IDs that the tap handler relies on.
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
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class VoiceMessageViewHolder2<MESSAGE extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener {

    public VoiceMessageViewHolder2(View itemView, boolean isRightSide) {
        super(itemView);


        this.isRightSide = isRightSide;
        messageText = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        voiceAnimView = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        voiceLengthText = (TextView) itemView.findViewById(R.id.michat_tv_voice_length);
        readStatusText = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeText = (TextView) itemView.findViewById(R.id.txt_charge);

        // Only the views for the constructor's side are looked up: readStatusIcon is found for the
        // left side, and sendingProgress and resendButton for the right side. The others stay
        // null.
        if (!isRightSide) {
            readStatusIcon = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);
            resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        }

        // Shared registry of the adapter position whose animation is current; the tap handler uses
        // it to tell a repeat tap on this item from a tap on another item.
        voicePlayManager = AnimationRegistry.getInstance();
    }

    public static String TAG = "crc";
    public ProgressBar sendingProgress;
    public ImageButton resendButton;
    public TextView dateText;
    protected TextView readStatusText;
    protected TextView chargeText;
    public TextView voiceLengthText;
    public ImageView readStatusIcon;
    public CircleImageView avatarView;
    public boolean unusedFlagR;
    public FileInputStream voiceStream;
    public ImageView voiceAnimView;

    public AlxUrlTextView messageText;

    public FileDescriptor descriptor;
    protected boolean hasReadCount = false;


    public AnimationDrawable currentAnimation;
    public VoiceItemState voiceItemState;
    public AnimationRegistry voicePlayManager;
    public boolean unusedFlagQ = false;
    /**
     * Counts bind calls on this holder and feeds only the log line; it is not the adapter
     * position.
     */
    public int position = 0;
    public boolean isRightSide;

    /**
     * Animation resource IDs, zero until applyStyle copies them from the style.
     */
    public int leftVoiceStopRes;
    public int rightVoiceStopRes;
    public int leftVoicePlayRes;
    public int rightVoicePlayRes;

    @Override
    public void bind(Object item) {
        // The cast to MESSAGE is checked against ImMessage at runtime, so a non-ImMessage item
        // throws here, outside bindMessage's catch.
        bindMessage((MESSAGE) item);
    }


    public void bindMessage(final MESSAGE message) {
        // The whole binding sits in one try: an exception is printed and the remaining steps are
        // skipped, leaving the views partly updated.
        try {
            position++;

            Log.i(TAG, "position" + " = " + position);
            //渲染UI
            isRightSide = message.msgType > 0;
            // A positive subtype lets the read label show for right-side messages whose status is
            // 2.
            hasReadCount = message.getSubType() > 0;
            if (dateText != null) {
                dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(TimeFormatter.formatMessageTime(message.getServerTime()));
                // ChatStatusManager runs after the visibility and text are set, so its changes to
                // the date view are the ones that remain.
                ChatStatusManager.getInstance().bindDateView(dateText, message);
            }


            if (isRightSide) {
                voiceAnimView.setBackgroundDrawable(MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
                // The right side loads the session user's avatar by URL; the left side loads the
                // sender's avatar by user id.
                AvatarLoader.loadAvatarByUrl(UserSession.getHeadpho(), avatarView);
                if (hasReadCount &&
                        message.getStatus() == 2) {
                    readStatusText.setVisibility(View.VISIBLE);
                } else {
                    readStatusText.setVisibility(View.GONE);
                }
                voiceLengthText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                voiceAnimView.setBackgroundDrawable(MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
                AvatarLoader.loadAvatarByUserId(message.getUser_id(), avatarView);
                readStatusText.setVisibility(View.GONE);
                voiceLengthText.setTextColor(Color.parseColor("#333333"));
            }

            // Zero hides the charge label. Values above 0.0001 get a leading plus sign; any other
            // non-zero value, such as -3, is printed as is.
            if (message.getDuration() != 0) {

                if (message.getDuration() > 0.0001) {
                    chargeText.setText("+" + message.getDuration());
                } else {
                    chargeText.setText(message.getDuration() + "");
                }

                chargeText.setVisibility(View.VISIBLE);
            } else {
                chargeText.setVisibility(View.GONE);
            }

            // getUploadTime serves as the recorded length in seconds, both for the label (with a
            // seconds symbol appended) and for the bubble width.
            long recordTime = message.getUploadTime();
            String voiceText = recordTime + mContext.getString(R.string.michat_symbol_second);
            double recordSeconds = recordTime;
            // Quadratic width: 75 at 0 s, 116 at 10 s (-4 + 45.26 + 75.214 = 116.474, truncated),
            // 202 at 60 s. The curve peaks near 56.6 s (4.526 / 0.08) at about 203, so longer
            // clips get slightly narrower. The result is then multiplied by density.
            int dimenLen = (int) (-0.04 * recordSeconds * recordSeconds + recordSeconds * 4.526 + 75.214);
            int len = (int) (dimenLen * density);
            messageText.setWidth(len);
            voiceLengthText.setText(voiceText);


            //音频消息状态
            if (isRightSide) {
                // A new resend listener is attached on every bind so it captures the current
                // message; it does nothing unless resendListener is set.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (resendListener != null) {
                            resendListener.onResend(message);
                        }
                    }
                });
                // Status 1 shows the spinner, or the resend button once isSendTimeout reports that
                // the send time has passed. Status 2 hides both, status 3 shows resend, and any
                // other value leaves both as they were.
                switch (message.getStatus()) {
                    case 1:

                        if (TimeFormatter.isSendTimeout(message.getServerTime())) {
                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                        } else {
                            sendingProgress.setVisibility(View.VISIBLE);
                            resendButton.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.GONE);
                        break;
                    case 3:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);
                        break;

                }
            }
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The item click listener is notified before any playback logic runs.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(message);
                    }


                    // The play resource is set first so that getBackground returns its
                    // AnimationDrawable. The cast on the next line needs that resource to be an
                    // animation drawable, which is only set once applyStyle has run.
                    if (isRightSide) {
                        voiceAnimView.setBackgroundResource(rightVoicePlayRes);
                    } else {
                        voiceAnimView.setBackgroundResource(leftVoicePlayRes);
                    }
                    currentAnimation = (AnimationDrawable) voiceAnimView.getBackground();
                    // On a repeat tap, if either player is playing, both are stopped and the stop
                    // icon is restored; otherwise the voice plays again. A tap on a different
                    // position makes that position current and plays.
                    if (voicePlayManager.getCurrentAnimationId() == getAdapterPosition()) {  //在当前条目上点击
                        if (MediaPlayerManager.getInstance().isPlaying() || AudioPlayer2.getInstance().isPlaying()) {   //正在播放当前点击对应的音频
                            // Both players are stopped because the file extension decides which
                            // one was used.
                            MediaPlayerManager.getInstance().stop();  //停止播放
                            AudioPlayer2.getInstance().stop(true);
                            currentAnimation.stop();
                            if (isRightSide) {
                                voiceAnimView.setBackgroundResource(rightVoiceStopRes);
                            } else {
                                voiceAnimView.setBackgroundResource(leftVoiceStopRes);
                            }
                        } else {   //没有在播放
                            voicePlayManager.setCurrentAnimationId(getAdapterPosition());
                            playVoice(message, voiceAnimView, currentAnimation);
                        }
                    } else {  //在不同的条目上点击  这是有可能点击的还是左边滑出的消息条目，播放该条消息

                        // Recording this position first means a second tap on the same item takes
                        // the stop branch above.
                        voicePlayManager.setCurrentAnimationId(getAdapterPosition());
                        playVoice(message, voiceAnimView, currentAnimation);
                    }
                }
            });

            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Always returns true so the long press is consumed, even when no listener is
                    // set.
                    if (itemLongClickListener != null)
                        itemLongClickListener.onItemLongClick(message);
                    return true;
                }
            });


            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null)
                        avatarClickListener.onAvatarClick(message);
                }
            });
        } catch (Exception p) {
            p.printStackTrace();
        }

    }


    //点击播放
    public void playVoice(MESSAGE message, View view, AnimationDrawable drawable) {
        //本地是否存在音频
        if (!StringUtils.isEmpty(message.getThumbPath())) {
            // getThumbPath is used as the local audio file path; an empty path or a missing file
            // falls through to the lookup and download.
            File file = new File(message.getThumbPath());
            if (file.exists()) {
                playLocalFile(view, drawable, file);
            } else {
                findAndPlayVoice(message, view, drawable);
            }
        } else {
            findAndPlayVoice(message, view, drawable);
        }


    }

    //查询并且播放
    public void findAndPlayVoice(MESSAGE message, View view, AnimationDrawable drawable) {
        //先从腾讯imdb查询消息是否存在
        MessageSyncHelper.findMessageWithCallback(message, isRightSide, new ImMessageListener() {

            @Override
            public void onNewMessages(List<TIMMessage> timMessages) {
                // The lookup is asynchronous. A null or empty result returns silently, and only
                // the first message found is downloaded and played.
                if (timMessages == null) {
                    return;
                }
                if (timMessages.size() == 0) {
                    return;
                }
                FileLogger.writeLog("VoiceViewHoder--查找语音消息","findMessageEx Success messages" + timMessages.size());
                downloadAndPlay(timMessages.get(0), view, drawable);
            }

            @Override
            public void onError(int code, String desc) {
                // Lookup errors are reported to analytics and written to the log file; nothing is
                // shown to the user.
                MobclickAgent.reportError(mContext, "findMessageEx语音查找失败: " + "错误码:" + code + "---错误提示" + desc);
                FileLogger.writeLog("VoiceViewHoder--查找语音消息","findMessageEx onError" + desc + "errorcode" + code);

            }
        });
    }

    void downloadAndPlay(final TIMMessage timMessage, final View view, final AnimationDrawable drawable) {
        try {
            // Element 0 must be a TIMSoundElem; any other type throws a ClassCastException, which
            // the outer catch reports and logs.
            TIMSoundElem soundElem = (TIMSoundElem) timMessage.getElement(0);
            // The download target path is built from the sound's UUID.
            final String path = MessageSyncHelper.buildBasePath(soundElem.getUuid());
            soundElem.getSoundToFile(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    MobclickAgent.reportError(mContext, "playVoice语音下载失败: " + "错误码:" + code + "---错误提示" + desc);
                    FileLogger.writeLog("VoiceViewHoder--下载语音","playVoice onError" + desc + "errorcode" + code);
                }

                @Override
                public void onSuccess() {
                    try {
                        // After the download, the message content is updated with the local path,
                        // the file is played, and an event carrying peer, message id, sequence and
                        // path is posted. A failure in any step is reported and logged, and the
                        // remaining steps are skipped.
                        MessageSyncHelper.updateContent(timMessage, path);
                        playLocalFile(view, drawable, new File(path));
                        EventBus.getDefault().post(new VoiceMessageInfo(timMessage.getConversation().getPeer(), timMessage.getMsgId(), timMessage.getSeq(), path));
                    } catch (Exception p) {
                        MobclickAgent.reportError(mContext, "playVoice下载成功语音播放异常 " + p.getMessage());
                        FileLogger.writeLog("VoiceViewHoder--下载语音","playVoice onSuccess" + p.getMessage());
                        p.printStackTrace();
                    }

                }
            });
        } catch (Exception p) {
            MobclickAgent.reportError(mContext, "playVoice语音播放异常 " + p.getMessage());
            FileLogger.writeLog("VoiceViewHoder","playVoice Exception" + p.getMessage());

            p.printStackTrace();
        }

    }

    //播放本地语音文件
    void playLocalFile(final View view, final AnimationDrawable drawable, final File file) {
        try {
            // Nothing plays unless the chat activity is on top, so a download that finishes after
            // the user has left that screen stays silent.
            String currentActivityName = PackageUtils.getTopActivityName(MiChatApplication.getInstance());
            if (!currentActivityName.equals("com.mm.michat.chat.ui.activity.MiChatActivity")) {
                return;
            }
            if (!file.exists()) {
                // A missing file only shows a toast.
                ToastUtil.showToast("语音文件不存在");
                return;
            }
            // mp3 files go through AudioPlayer2. Its start callback posts to the view and then
            // sends message 0 to mHandler; its complete callback sends message 1 directly. Both
            // animation changes therefore run on mHandler's looper.
            if (FileUtil.getFileExtension(file.getPath()).equals("mp3")) {
                AudioPlayer2.getInstance().play(file.getPath(), new LifecycleCallback() {
                    @Override
                    public void start() {

                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "animal start");
                                Message message = new Message();
                                message.what = 0;
                                message.obj = drawable;
                                mHandler.sendMessage(message);
                            }
                        });


                    }

                    @Override
                    public void complete() {
                        Log.i(TAG, "animal stop");
                        Message message = new Message();
                        message.what = 1;
                        message.obj = drawable;
                        mHandler.sendMessage(message);

                    }
                });
            } else {
                // Other formats are streamed through MediaPlayerManager. The animation is started
                // on the view's thread, and the stop listener resets it to frame index 2, the same
                // frame the handler's case 1 selects.
                FileInputStream fis = new FileInputStream(file);
                MediaPlayerManager.getInstance().play(fis); //播放语音
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        drawable.start();
                    }
                });
                MediaPlayerManager.getInstance().setStopListener(new MediaPlayerManager.StopCallback() {
                    @Override
                    public void onStop() {
                        drawable.stop();
                        drawable.selectDrawable(2);
                    }
                });

            }
        } catch (Exception p) {
            MobclickAgent.reportError(mContext, "play语音播放失败:" + p.getMessage());
            p.printStackTrace();
        }

    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the holder. what 0 starts the AnimationDrawable in obj; what 1 stops it and selects
     * frame index 2; other values are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ((AnimationDrawable) msg.obj).start();

                    break;
                case 1:
                    //播放完毕后  停止动画 恢复默认
                    AnimationDrawable drawable = (AnimationDrawable) msg.obj;
                    drawable.stop();
                    drawable.selectDrawable(2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Downloads the sound file, updates the message content and posts VoiceMessageInfo like
     * downloadAndPlay, but never plays it. Failures only go to logs and, in the success callback,
     * to analytics.
     */
    public static void downloadVoiceMessage(final TIMMessage timMessage) {
        try {
            TIMSoundElem soundElem = (TIMSoundElem) timMessage.getElement(0);
            final String path = MessageSyncHelper.buildBasePath(soundElem.getUuid());
            soundElem.getSoundToFile(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    FileLogger.writeLog("VoiceViewHoder--downloadVoiceMessage","downloadVoiceMessage onError" + desc + "errorcode" + code);
                }

                @Override
                public void onSuccess() {
                    try {
                        MessageSyncHelper.updateContent(timMessage, path);
                        EventBus.getDefault().post(new VoiceMessageInfo(timMessage.getConversation().getPeer(), timMessage.getMsgId(), timMessage.getSeq(), path));
                    } catch (Exception p) {
                        MobclickAgent.reportError(MiChatApplication.getInstance(), "playVoice下载成功语音播放异常 " + p.getMessage());
                        FileLogger.writeLog("VoiceViewHoder--下载语音","playVoice onSuccess" + p.getMessage());
                        p.printStackTrace();
                    }

                    // This success line is logged even when the update or the post above threw.
                    FileLogger.writeLog("VoiceViewHoder--downloadVoiceMessage","downloadVoiceMessage onSuccess");
                }
            });
        } catch (Exception p) {
            Logger.e(TAG,p.getMessage());
        }

    }

    @Override
    public void applyStyle(BubbleStyle style) {
        // The date style is applied for both sides before the side-specific branch.
        dateText.setTextSize(style.getDateTextSize());
        dateText.setTextColor(style.getDateTextColor());

        // The four animation resource IDs are copied here because the click handler switches
        // between them later.
        rightVoiceStopRes = style.getRightVoiceStopRes();
        leftVoiceStopRes = style.getLeftVoiceStopRes();
        rightVoicePlayRes = style.getRightVoicePlayRes();
        leftVoicePlayRes = style.getLeftVoicePlayRes();

        // Uses isRightSide as set by the constructor or the last bind. Progress drawables are
        // replaced only when the style supplies them, otherwise the layout's own stay.
        if (isRightSide) {
            voiceAnimView.setBackgroundResource(rightVoiceStopRes);
            messageText.setBackgroundDrawable(style.getRightBubbleDrawable());
            if (style.getSendingProgressDrawable() != null) {
                sendingProgress.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                sendingProgress.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            voiceAnimView.setBackgroundResource(leftVoiceStopRes);
            messageText.setBackgroundDrawable(style.getLeftBubbleDrawable());

        }
        // The existing layout params object is resized from the style and passed back through
        // setLayoutParams so the view lays out again.
        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.width = style.getAvatarWidth();
        params.height = style.getAvatarHeight();
        avatarView.setLayoutParams(params);

    }
}
