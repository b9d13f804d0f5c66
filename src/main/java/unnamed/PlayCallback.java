/*
 * Wraps a voice chat message around a TIMMessage whose first element is a TIMSoundElem. Received
 * messages are wrapped as they are, while the sending constructors copy a recorded file into a
 * path derived from the new message and add a sound element. They then add a custom element
 * carrying the recognised speech text as JSON. bindView builds the bubble content (duration text
 * plus an animated icon), and a click calls playVoice. playVoice fetches the audio into a temp
 * file, plays it through MediaPlayerManager and ties the icon animation to playback start and
 * stop.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 语音消息
 * <p>
 */
public class PlayCallback extends ChatMessage {
    /**
     * Tag written with the file-log entry when copying the recording fails.
     */
    private static final String TAG = "VoiceMessage";

    /**
     * 从网上收到的语音消息构造内部识别的消息
     *
     * @param message 网上收到的语音消息
     */
    public PlayCallback(TIMMessage message) {
        // The received message is kept as given; getDuration, bindView and playVoice all read its
        // element 0 as a TIMSoundElem.
        this.message = message;
    }

    /**
     * Builds the custom element that travels after the sound element, with JSON data of the form
     * {"Ext":"voice_recog","voice_recog_txt":voiceText}. If building the JSON throws, androidExt
     * stays empty and the element is sent with zero-length data.
     */
    private TIMCustomElem buildVoiceRecogElem(String voiceText) {
        TIMCustomElem customElem = new TIMCustomElem();
        String androidExt = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Ext", "voice_recog");
            jsonObject.put("voice_recog_txt", voiceText);

            androidExt = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        customElem.setData(androidExt.getBytes());
        return customElem;
    }

    /**
     * 构造一个语音消息
     *
     * @param duration 语音时长
     * @param path     语音路径
     */
    public PlayCallback(long duration, String path, String voiceText) {
        // With a null path the constructor returns before any TIMMessage is created, so no
        // elements are ever added.
        if (path == null) {
            return;
        }
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();

        // The target path is derived from the freshly created message, so it must be computed
        // after message is assigned.
        String targetPath = MessageSyncHelper.buildAudioPath(message);
        // The recording is deleted only after a successful copy. If the copy fails, the original
        // file is kept, a log line and a toast are emitted, and the message stays without
        // elements.
        if (FileUtil.copyVoiceFile(path, targetPath)) {
            FileUtil.deleteFile(path);

            elem.setPath(targetPath);
            elem.setDuration(duration);
            // The sound element must be added before the recognition element, because every reader
            // casts element 0 to TIMSoundElem.
            message.addElement(elem);

            message.addElement(buildVoiceRecogElem(voiceText));
        } else {
            FileLogger.writeLog(TAG, "原来文件路径：" + path + "新文件路径：" + targetPath);
            ToastUtil.postShortToast("录音异常，请重新录制");
        }
    }

    /**
     * Same flow as the three-argument constructor, except that the target file path is built with
     * the caller's suffix instead of the default audio path.
     */
    public PlayCallback(long duration, String path, String voiceText, String suffix) {
        if (path == null) {
            return;
        }
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();

        String targetPath = MessageSyncHelper.buildPathWithSuffix(message, suffix);
        if (FileUtil.copyVoiceFile(path, targetPath)) {
            FileUtil.deleteFile(path);

            elem.setPath(targetPath);
            elem.setDuration(duration);
            message.addElement(elem);

            message.addElement(buildVoiceRecogElem(voiceText));
        } else {
            FileLogger.writeLog(TAG, "原来文件路径：" + path + "新文件路径：" + targetPath);
            ToastUtil.postShortToast("录音异常，请重新录制");
        }
    }

    @Override
    public void save() {
    }

    @Override
    public void bindView(MessageActions.ActionListener viewListener, Context context) {
        // Builds a horizontal, centred row holding the duration text and an animated voice icon;
        // own and received messages use mirrored icon drawables.
        LinearLayout linLayout = new LinearLayout(MiChatApplication.getInstance());
        linLayout.setOrientation(LinearLayout.HORIZONTAL);//设置线性布局为水平排列
        linLayout.setGravity(Gravity.CENTER);

        final ImageView voiceView_anim = new ImageView(MiChatApplication.getInstance());
        voiceView_anim.setBackgroundResource(message.isSelf() ? R.drawable.right_voice : R.drawable.left_voice);
        final AnimationDrawable anim = (AnimationDrawable) voiceView_anim.getBackground();

        TextView timeView = new TextView(MiChatApplication.getInstance());
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int textColor = MiChatApplication.getInstance().getResources().getColor(isSelf() ? R.color.white : R.color.black);
        timeView.setTextColor(textColor);
        // Duration is the sound element's value followed by a closing mark, so a duration of 5
        // shows as "5’".
        timeView.setText(String.valueOf(((TIMSoundElem) message.getElement(0)).getDuration()) + "’");

        // The icon is sized 14dp wide by 18dp high, converted to pixels with the current display
        // density.
        int dim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        int dim2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams voiceLp = new LinearLayout.LayoutParams(dim2, dim);
        // Own messages place the text before the icon and received ones place the icon first. The
        // 10px left margin always sits on whichever view comes second, to keep a gap between them.
        if (message.isSelf()) {
            linLayout.addView(timeView);
            voiceLp.setMargins(10, 0, 0, 0);
            voiceView_anim.setLayoutParams(voiceLp);
            linLayout.addView(voiceView_anim);
        } else {
            voiceView_anim.setLayoutParams(voiceLp);
            linLayout.addView(voiceView_anim);
            timeLp.setMargins(10, 0, 0, 0);
            timeView.setLayoutParams(timeLp);
            linLayout.addView(timeView);
        }

        // Clears earlier content first, so that rebinding a reused view does not stack a second
        // row into the bubble.
        clearContent(viewListener);
        fillBaseView(viewListener).addView(linLayout);// 填充时长
        // Tapping the bubble plays this message's audio and drives this row's icon animation.
        fillBaseView(viewListener).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVoice(voiceView_anim, anim);
            }
        });
        updateSendStatus(viewListener);
    }

    @Override
    public long getDuration() {
        // Relies on element 0 being the sound element; a message built from a failed copy has no
        // element 0.
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        return elem.getDuration();
    }

    @Override
    public String getPreviewText() {
        return MiChatApplication.getInstance().getString(R.string.summary_voice);
    }

    /**
     * Asks the SDK to write the sound data into a new temp audio file and acts only in onSuccess.
     * It opens the file, hands the stream to the shared MediaPlayerManager, starts the icon
     * animation, and registers a stop callback that ends it. Nothing happens on error.
     */
    public void playVoice(final View view, final AnimationDrawable anim) {
        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        final File tmpFile = FileUtil.createTempFile(FileUtil.FileType.AUDIO);

        elem.getSoundToFile(tmpFile.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                try {
                    final FileInputStream stream = new FileInputStream(tmpFile);
                    MediaPlayerManager.getInstance().play(stream);
                    // The animation start is posted to the view so it runs on the view's thread
                    // rather than inside the SDK callback.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            anim.start();
                        }
                    });

                    // The stop callback is set on the shared player, so a later playVoice call
                    // replaces it. On stop the animation halts and shows frame index 2.
                    MediaPlayerManager.getInstance().setStopListener(new MediaPlayerManager.StopCallback() {
                        @Override
                        public void onStop() {
                            anim.stop();
                            anim.selectDrawable(2);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    public void bindVoiceView(VoiceMessageViewHolder2 holder, Context mContext) {
    }
}
