package unnamed;

import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.ui.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.OnlineMemberListDialog;

/**
 * Binds the member row views of OnlineMemberListDialog's LiveOnlineMemberViewHolder.
 */
public class LiveOnlineMemberViewHolderBinding3<T extends OnlineMemberListDialog.LiveOnlineMemberViewHolder> implements Unbinder {
  protected T target;

  public LiveOnlineMemberViewHolderBinding3(final T target, Finder finder, Object source) {
    this.target = target;

    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.nickname = null;
    target.rb_lady = null;
    target.rb_man = null;

    this.target = null;
  }
}
