/*
 * Butter Knife binding for QuickReplyDialog. The constructor binds the reply list, the input field
 * and the container, and binds the add-message button with a debounced listener. That listener
 * calls target.onViewClicked with no arguments, so the dialog's handler does not learn which view
 * was tapped. unbind nulls each field, detaches the button listener through the stored view and
 * clears target, so a second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.dialog.QuickReplyDialog;

public class QuickReplyDialogBinding<T extends QuickReplyDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after target.rbAddmessage has been nulled.
   */
  private View rbAddmessageView;

  public QuickReplyDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", EasyRecyclerView.class);
    target.etQuickreply = finder.findRequiredViewAsType(source, R.id.et_quickreply, "field 'etQuickreply'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.rb_addmessage, "field 'rbAddmessage' and method 'onViewClicked'");
    target.rbAddmessage = finder.castView(view, R.id.rb_addmessage, "field 'rbAddmessage'", RoundButton.class);
    rbAddmessageView = view;
    // The debouncing listener collapses rapid taps on the button into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llQuickreply = finder.findRequiredViewAsType(source, R.id.ll_quickreply, "field 'llQuickreply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.etQuickreply = null;
    target.rbAddmessage = null;
    target.llQuickreply = null;

    rbAddmessageView.setOnClickListener(null);
    rbAddmessageView = null;

    this.target = null;
  }
}
