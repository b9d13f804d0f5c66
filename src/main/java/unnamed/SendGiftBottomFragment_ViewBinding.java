package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.LinearLayout;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.home.ui.fragment.*;

/** Binds the views of SendGiftBottomFragment that it marks with @BindView. */
public class SendGiftBottomFragment_ViewBinding<T extends SendGiftBottomFragment> implements Unbinder {
  protected T target;

  public SendGiftBottomFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.layoutSendGiftView = finder.findRequiredViewAsType(source, R.id.layoutSendGiftView, "field 'layoutSendGiftView'", LinearLayout.class);
    target.sendGiftView = finder.findRequiredViewAsType(source, R.id.sendGiftView, "field 'sendGiftView'", SendGiftsViewPager2.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutSendGiftView = null;
    target.sendGiftView = null;


    this.target = null;
  }
}
