/*
 * Binds the views of a DiscussEmoticonsKeyBoard into its fields by resource id through a
 * ButterKnife Finder, and routes clicks on the emoticon icon to the target's iv_emoticon method.
 * The constructor does every lookup at once and fails if a required view is absent. unbind nulls
 * the fields, detaches the click listener and drops the target, so it can run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;

public class DiscussEmoticonsKeyBoardBinder<T extends DiscussEmoticonsKeyBoard> implements Unbinder {
  protected T target;

  /**
   * Holds the raw emoticon view so unbind can remove the click listener after the typed field has
   * been nulled.
   */
  private View emoticonView;

  public DiscussEmoticonsKeyBoardBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'btnSend'", RoundButton.class);
    View view;
    // The untyped view is fetched first because it is needed both for the listener and for the
    // cast into the ImageView field.
    view = finder.findRequiredView(source, R.id.iv_emoticon, "field 'ivEmoticon' and method 'iv_emoticon'");
    target.ivEmoticon = finder.castView(view, R.id.iv_emoticon, "field 'ivEmoticon'", ImageView.class);
    emoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_emoticon();
      }
    });
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etChat = null;
    target.btnSend = null;
    target.ivEmoticon = null;
    target.lyKvml = null;

    emoticonView.setOnClickListener(null);
    emoticonView = null;

    this.target = null;
  }
}
