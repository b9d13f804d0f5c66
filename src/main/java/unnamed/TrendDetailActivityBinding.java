/*
 * Binds the views of a TrendDetailActivity target. The constructor resolves each view by resource
 * id through the Finder and stores it in the target. It wires seven click listeners, all
 * forwarding to the target's onViewClick: the chat input, send button, emoticon icon, back icon,
 * more icon, follow layout and root layout. Each clickable view is kept in a field of this binding
 * so unbind can detach its listener. unbind nulls the target's fields and then removes every
 * listener. It works only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.home.ui.activity.TrendDetailActivity;

public class TrendDetailActivityBinding<T extends TrendDetailActivity> implements Unbinder {
  /**
   * Set until unbind; null afterwards, which unbind reads as already unbound.
   */
  protected T target;

  /**
   * These seven fields exist only so unbind can reach each clickable view; the root one has no
   * matching target field at all.
   */
  private View viewEtChat;

  private View viewRbSend;

  private View viewIvEmoticon;

  private View viewIvTopback;

  private View viewIvMore;

  private View viewLlFollow;

  private View viewLlRoot;

  public TrendDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required and throws if its id is missing, so the activity layout must
    // contain all of them.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    // Bound as a plain View, so no type cast or cast check is applied.
    target.view_bottom = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.et_chat, "field 'et_chat' and method 'onViewClick'");
    target.et_chat = finder.castView(view, R.id.et_chat, "field 'et_chat'", EditText.class);
    viewEtChat = view;
    // The chat input gets a debounced click listener too, so taps on the text field also reach
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // All seven listeners share onViewClick, which has to branch on the clicked view's id.
    view = finder.findRequiredView(source, R.id.rb_send, "field 'rb_send' and method 'onViewClick'");
    target.rb_send = finder.castView(view, R.id.rb_send, "field 'rb_send'", RoundButton.class);
    viewRbSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_emoticon, "field 'iv_emoticon' and method 'onViewClick'");
    target.iv_emoticon = finder.castView(view, R.id.iv_emoticon, "field 'iv_emoticon'", ImageView.class);
    viewIvEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rl_emoticon = finder.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rl_emoticon'", RelativeLayout.class);
    // The field names differ from the resource ids here, so a layout change must keep these ids
    // rather than the field names.
    target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
    target.mEmoticonsIndicatorView = finder.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
    target.mEmoticonsToolBarView = finder.findRequiredViewAsType(source, R.id.view_etv, "field 'mEmoticonsToolBarView'", QqEmoticonsToolBarView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'iv_topback' and method 'onViewClick'");
    target.iv_topback = finder.castView(view, R.id.iv_topback, "field 'iv_topback'", ImageView.class);
    viewIvTopback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClick'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The follow layout is stored both in the target and here; the target field is nulled first in
    // unbind, and the listener is removed through this copy.
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'onViewClick'");
    target.ll_follow = finder.castView(view, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // Only the listener is bound here and no target field is set, so unbind clears just viewLlRoot
    // for it.
    view = finder.findRequiredView(source, R.id.ll_root, "method 'onViewClick'");
    viewLlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it calls setOnClickListener on an already-nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.view_bottom = null;
    target.rl_bottom = null;
    target.et_chat = null;
    target.rb_send = null;
    target.iv_emoticon = null;
    target.rl_emoticon = null;
    target.mEmoticonsFuncView = null;
    target.mEmoticonsIndicatorView = null;
    target.mEmoticonsToolBarView = null;
    target.iv_topback = null;
    target.iv_more = null;
    target.ll_follow = null;
    target.ll_empty = null;

    // Removing the listeners releases the target they capture, so the views stop referencing the
    // activity.
    viewEtChat.setOnClickListener(null);
    viewEtChat = null;
    viewRbSend.setOnClickListener(null);
    viewRbSend = null;
    viewIvEmoticon.setOnClickListener(null);
    viewIvEmoticon = null;
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
