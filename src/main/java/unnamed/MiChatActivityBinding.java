/*
 * Butter Knife binding for MiChatActivity. The constructor looks up each required view in source
 * through Finder and stores it in the activity's fields. For the back, right and nickname views it
 * also keeps the view and attaches a debounced click listener that forwards the view to
 * target.onViewClicked. unbind reverses the work: it clears every field, detaches the three
 * listeners and drops the target. A second unbind call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.collect.widget.QqEmoticonsKeyBoardShanlian;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

public class MiChatActivityBinding<T extends MiChatActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. Null means the bindings were cleared.
   */
  protected T target;

  /**
   * Kept separately because unbind nulls target.ivBack before removing the listener, so this
   * reference is the only way left to reach the view.
   */
  private View ivBackView;

  private View ivRightView;

  private View tvNicknameView;

  public MiChatActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error built from the quoted description when the id is
    // missing or the view is of another type.
    target.sendGiftView = finder.findRequiredViewAsType(source, R.id.sendGiftView, "field 'sendGiftView'", SendGiftsViewPager2.class);
    View view;
    // Looking up the view once and then casting it lets the same view serve both as the field
    // value and as the click source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so onViewClicked runs once per
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname id comes from the cn.smssdk.gui resource class rather than the app's R, so the
    // activity layout must carry a view with that id.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = finder.castView(view, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no click handling.
    target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
    target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoardShanlian.class);
    target.ll_loading_more = finder.findRequiredViewAsType(source, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
    target.voiceSendingView = finder.findRequiredViewAsType(source, R.id.voiceSendingView, "field 'voiceSendingView'", VoiceSendingView.class);
    target.llHintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'llHintcontent'", RelativeLayout.class);
    target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
    target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
    target.txt_follow_tips = finder.findRequiredViewAsType(source, R.id.txt_follow_tips, "field 'txt_follow_tips'", TextView.class);
    target.rltitlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'rltitlebar'", RelativeLayout.class);
    target.ll_forcecontent = finder.findRequiredViewAsType(source, R.id.ll_forcecontent, "field 'll_forcecontent'", RelativeLayout.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_follow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.ll_feel = finder.findRequiredViewAsType(source, R.id.ll_feel, "field 'll_feel'", LinearLayout.class);
    target.tv_feel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tv_feel'", TextView.class);
    target.rl_bulletchat = finder.findRequiredViewAsType(source, R.id.rl_bulletchat, "field 'rl_bulletchat'", RelativeLayout.class);
    target.rlLoginfail = finder.findRequiredViewAsType(source, R.id.rl_loginfail, "field 'rlLoginfail'", RelativeLayout.class);
    target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvLoginfail = finder.findRequiredViewAsType(source, R.id.tv_loginfail, "field 'tvLoginfail'", TextView.class);
    // The field name ivRitht and the id iv_ritht are matched as spelled. Renaming one without the
    // other breaks the lookup.
    target.ivRitht = finder.findRequiredViewAsType(source, R.id.iv_ritht, "field 'ivRitht'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendGiftView = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tvNickname = null;
    target.msg_listview = null;
    target.ekBar = null;
    target.ll_loading_more = null;
    target.voiceSendingView = null;
    target.llHintcontent = null;
    target.llWarncontent = null;
    target.tvWarntext = null;
    target.txt_follow_tips = null;
    target.rltitlebar = null;
    target.ll_forcecontent = null;
    target.tv_hint = null;
    target.tv_follow = null;
    target.ll_feel = null;
    target.tv_feel = null;
    target.rl_bulletchat = null;
    target.rlLoginfail = null;
    target.ivError = null;
    target.tvLoginfail = null;
    target.ivRitht = null;

    // Listeners are removed through the stored views so the views stop calling back into an
    // activity whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
