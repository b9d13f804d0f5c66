package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.personal.ui.fragment.*;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views of ShareHonorGet that it marks with @BindView and its @OnClick handlers. */
public class ShareHonorGetUnbinder<T extends ShareHonorGet> implements Unbinder {
  protected T target;
  private View viewclick_ok;
  private View viewclick_cancel;
  private View viewedit_emoji;

  public ShareHonorGetUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_share_head = finder.findRequiredViewAsType(source, R.id.iv_share_head, "field 'iv_share_head'", CircleImageView.class);
    target.iv_share_giftpic = finder.findRequiredViewAsType(source, R.id.iv_share_giftpic, "field 'iv_share_giftpic'", ImageView.class);
    target.tv_share_name = finder.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tv_share_name'", TextView.class);
    target.tv_share_content = finder.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tv_share_content'", TextView.class);
    target.edit_content = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    view = finder.findRequiredView(source, R.id.edit_emoji, "field 'edit_emoji' and method 'onViewClicked'");
    target.edit_emoji = finder.castView(view, R.id.edit_emoji, "field 'edit_emoji'", TextView.class);
    viewedit_emoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.layout_emoji = finder.findRequiredViewAsType(source, R.id.layout_emoji, "field 'layout_emoji'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.click_ok, "method 'onViewClicked'");
    viewclick_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_cancel, "method 'onViewClicked'");
    viewclick_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_share_head = null;
    target.iv_share_giftpic = null;
    target.tv_share_name = null;
    target.tv_share_content = null;
    target.edit_content = null;
    target.edit_emoji = null;
    target.mEmoticonsFuncView = null;
    target.magic_indicator = null;
    target.layout_emoji = null;

    viewclick_ok.setOnClickListener(null);
    viewclick_ok = null;
    viewclick_cancel.setOnClickListener(null);
    viewclick_cancel = null;
    viewedit_emoji.setOnClickListener(null);
    viewedit_emoji = null;

    this.target = null;
  }
}
