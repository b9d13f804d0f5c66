/*
 * Pages through a caller-supplied list of prebuilt preview views. The view for a position is
 * attached to the pager container when its page is created and detached when the page is
 * destroyed. Each page's key object is the view itself, which isViewFromObject compares by
 * identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.home.ui.widget.UserHeadPreviewView;

import java.util.List;

public class UserHeadPagerAdapter extends PagerAdapter {

  private List<UserHeadPreviewView> views;
  private Context mContext;

  public UserHeadPagerAdapter(List<UserHeadPreviewView> views, Context context) {
    this.views = views;
    this.mContext = context;
  }

  public void addView(UserHeadPreviewView view) {
    views.add(view);
    notifyDataSetChanged();
  }

  public void clearViews() {
    views.clear();
    notifyDataSetChanged();
  }

  @Override public int getItemPosition(Object object) {
    // The base implementation reports every page as unchanged, so after addView or clearViews the
    // pages already created are not rebuilt.
    return super.getItemPosition(object);
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes the page object itself, so the list may have shrunk before the pager destroys an
    // old page.
    container.removeView((View) object);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View v = views.get(position);
    container.addView(v);
    return v;
  }

  @Override public int getCount() {
    return views == null ? 0 : views.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
