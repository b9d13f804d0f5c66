package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.fragment.*;

/** Binds the views of LiveRemoveInfoViewHolder that it marks with @BindView. */
public class LiveRemoveInfoViewHolder_ViewBinding<T extends LiveManagerNoSpeakListFragment.LiveRemoveInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveRemoveInfoViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.layoutRevoke = finder.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", RelativeLayout.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.txtNickname = null;
    target.txtEndTime = null;
    target.layoutRevoke = null;
    target.rb_lady = null;
    target.rb_man = null;


    this.target = null;
  }
}
