/*
 * Binds the views of a QqEmoticonsKeyBoardLive layout in the ButterKnife style: each view is
 * looked up by id in the source and stored in a field of the target. The emoticon and voice
 * buttons get debounced click listeners that call the target's methods. unbind reverses this by
 * clearing every field and detaching both listeners. It throws if called a second time.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.zego.widgets.QqEmoticonsKeyBoardLive;

public class EmoticonKeyboardLiveBinding<T extends QqEmoticonsKeyBoardLive> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener even after the target's field has been cleared.
   */
  private View btnEmoticonView;

  /**
   * The voice button has no field on the target; this reference exists only so unbind can detach
   * its listener.
   */
  private View btnVoiceView;

  public EmoticonKeyboardLiveBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted descriptions name the field or method a lookup is for and go into the error
    // raised when a required view is missing.
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
    target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", Button.class);
    btnEmoticonView = view;
    // The debouncing listener keeps a quick double tap from calling btn_emoticon twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_emoticon();
      }
    });
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.llRightLayout = finder.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'",
        LinearLayout.class);
    target.btnQuickreply = finder.findRequiredViewAsType(source, R.id.btn_quickreply, "field 'btnQuickreply'",
        ImageView.class);
    target.btnSendgifts = finder.findRequiredViewAsType(source, R.id.btn_sendgifts, "field 'btnSendgifts'",
        ImageView.class);
    target.btnImage = finder.findRequiredViewAsType(source, R.id.btn_image, "field 'btnImage'", ImageView.class);
    target.btnCallAudio = finder.findRequiredViewAsType(source, R.id.btn_call_audio, "field 'btnCallAudio'",
        ImageView.class);
    target.btnCallVideo = finder.findRequiredViewAsType(source, R.id.btn_call_video, "field 'btnCallVideo'",
        ImageView.class);
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
    view = finder.findRequiredView(source, R.id.btn_voice, "method 'btn_voice'");
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_voice();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etChat = null;
    target.btnEmoticon = null;
    target.btnSend = null;
    target.llRightLayout = null;
    target.btnQuickreply = null;
    target.btnSendgifts = null;
    target.btnImage = null;
    target.btnCallAudio = null;
    target.btnCallVideo = null;
    target.lyKvml = null;

    // Removing the listeners drops the last reference the views hold to the target.
    btnEmoticonView.setOnClickListener(null);
    btnEmoticonView = null;
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;

    this.target = null;
  }
}
