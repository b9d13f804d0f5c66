/*
 * Binds thirteen views from source into target's fields, including a MagicIndicator, a ViewPager,
 * an EditText and a NewAdLayout, and nulls them all on unbind before releasing target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.ui.fragment.MainFragmentforfengliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragmentforfengliaoBinding<T extends MainFragmentforfengliao> implements Unbinder {
  protected T target;

  public MainFragmentforfengliaoBinding(T target, Finder finder, Object source) {
    // target is kept so unbind can clear the same instance's fields later.
    this.target = target;

    // Each lookup searches source for the id and casts to the named class, throwing if nothing is
    // found or the class differs; the quoted field name goes into that error message.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivRank = finder.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.newAdLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'newAdLayout'", NewAdLayout.class);
    target.imgInviteVideoCall = finder.findRequiredViewAsType(source, R.id.img_invite_video_call, "field 'imgInviteVideoCall'", ImageView.class);
    target.llInvitecaling = finder.findRequiredViewAsType(source, R.id.ll_invitecaling, "field 'llInvitecaling'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind passes; it leaves target null so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulled fields must match the bound ones one for one; a field bound above but not cleared
    // here keeps its view after unbind.
    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.ivRank = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.newAdLayout = null;
    target.imgInviteVideoCall = null;
    target.llInvitecaling = null;

    // Clearing target after the fields ends this binding's hold on the fragment.
    this.target = null;
  }
}
