/*
 * Gives a HallFragmentForYaoyiyao five views from source: a magic indicator, a view pager, a title
 * text, an add image and a web view. unbind nulls them and then target. Unlike the other hall
 * bindings, there is no status background lookup. Each lookup is required, and a second unbind
 * throws IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HallFragmentForYaoyiyao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YaoyiyaoViewBinding<T extends HallFragmentForYaoyiyao> implements Unbinder {
  protected T target;

  public YaoyiyaoViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The local copy is checked once, so every assignment below goes through a non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hallMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.ivAddtrends = null;
    target.webview = null;

    this.target = null;
  }
}
