/*
 * Binds the views of a QqEmoticonsKeyBoardShanlian target and wires its click handlers. The
 * constructor looks up each required view in source through the Finder and assigns it to the
 * matching target field. For eight buttons it also installs a DebouncingOnClickListener that calls
 * the target method for that button. Those eight views are kept in private fields so that unbind
 * can detach their listeners after it nulls the target's fields. unbind clears target, so a second
 * call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.collect.widget.QqEmoticonsKeyBoardShanlian;

public class QqKeyboardBinding<T extends QqEmoticonsKeyBoardShanlian> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings are already cleared.
     */
    protected T target;

    /**
     * The eight views that got click listeners. They are held here because unbind nulls the
     * target's own fields before removing the listeners.
     */
    private View voiceView;
    private View emoticonView;
    private View plusView;
    private View sendGiftsView;
    private View imageView;
    private View cameraView;
    private View audioCallView;
    private View quickReplyView;

    public QqKeyboardBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the description text when the view is missing or has
        // the wrong type.
        target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
        target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
        target.btnTalk = finder.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'", TextView.class);
        // For clickable views, the view is found once and then cast. The same instance is both
        // stored on the target and given the listener.
        view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'btn_voice'");
        target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'", Button.class);
        voiceView = view;
        // ButterKnife's debouncing listener drops clicks until it re-enables itself, so a fast
        // double tap calls the target method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_voice();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
        target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", ImageView.class);
        emoticonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_emoticon();
            }
        });
        // The btnPlus field is wired to the method btn_plug.
        view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'btn_plug'");
        target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'", ImageView.class);
        plusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_plug();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sendgifts, "field 'btn_sendgifts' and method 'btn_sendgifts'");
        target.btn_sendgifts = finder.castView(view, R.id.btn_sendgifts, "field 'btn_sendgifts'", ImageView.class);
        sendGiftsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_sendgifts();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'btn_image'");
        target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_image();
            }
        });
        // The btnCallVideo button calls btn_camera.
        view = finder.findRequiredView(source, R.id.btn_call_video, "field 'btnCallVideo' and method 'btn_camera'");
        target.btnCallVideo = finder.castView(view, R.id.btn_call_video, "field 'btnCallVideo'", ImageView.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_camera();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_call_audio, "field 'btn_call_audio' and method 'btn_call_audio'");
        target.btn_call_audio = finder.castView(view, R.id.btn_call_audio, "field 'btn_call_audio'", ImageView.class);
        audioCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_call_audio();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_quickreply, "field 'btnQuickreply' and method 'btnQuickreply'");
        target.btnQuickreply = finder.castView(view, R.id.btn_quickreply, "field 'btnQuickreply'", ImageView.class);
        quickReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnQuickreply();
            }
        });
        // These five views are bound without listeners, so unbind only nulls them.
        target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
        target.llAllbottom = finder.findRequiredViewAsType(source, R.id.ll_allbottom, "field 'llAllbottom'", LinearLayout.class);
        target.iv_voice_lock = finder.findRequiredViewAsType(source, R.id.iv_voice_lock, "field 'iv_voice_lock'", ImageView.class);
        target.iv_call_lock = finder.findRequiredViewAsType(source, R.id.iv_call_lock, "field 'iv_call_lock'", ImageView.class);
        target.iv_video_lock = finder.findRequiredViewAsType(source, R.id.iv_video_lock, "field 'iv_video_lock'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local so the null check and the field clearing use the same
        // reference.
        QqEmoticonsKeyBoardShanlian target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.etChat = null;
        target.btnSend = null;
        target.btnTalk = null;
        target.btnVoice = null;
        target.btnEmoticon = null;
        target.btnPlus = null;
        target.btn_sendgifts = null;
        target.btnImage = null;
        target.btnCallVideo = null;
        target.btn_call_audio = null;
        target.btnQuickreply = null;
        target.lyKvml = null;
        target.llAllbottom = null;
        target.iv_voice_lock = null;
        target.iv_call_lock = null;
        target.iv_video_lock = null;

        // Listeners are removed through the private references, because the target's fields were
        // nulled above.
        voiceView.setOnClickListener(null);
        voiceView = null;
        emoticonView.setOnClickListener(null);
        emoticonView = null;
        plusView.setOnClickListener(null);
        plusView = null;
        sendGiftsView.setOnClickListener(null);
        sendGiftsView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        audioCallView.setOnClickListener(null);
        audioCallView = null;
        quickReplyView.setOnClickListener(null);
        quickReplyView = null;

        // Clearing target is what makes a later unbind throw.
        this.target = null;
    }
}
