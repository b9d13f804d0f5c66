/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per entry. The list is
 * changed through addFragment and clearFragments, and both ask the pager to refresh.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter<T> extends FragmentPagerAdapter {

  FragmentManager mFragmentManager;
  private List<Fragment> fragments = new ArrayList<>();
  private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
  private RecyclerView.AdapterDataObserver observer;

  public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments, RecyclerView.AdapterDataObserver observer) {
    super(fm);
    this.mFragmentManager = fm;
    this.fragments = fragments;
    this.observer = observer;
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
    notifyDataSetChanged();
  }

  public void clearFragments() {
    fragments.clear();
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int position) {

    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public long getItemId(int position) {
    // Using the identity hash as the id means a fragment that moves to another index keeps the
    // same id, which FragmentPagerAdapter uses to find the fragment it has already added.
    return System.identityHashCode(fragments.get(position));
  }

  @Override
  public int getItemPosition(Object object) {
    // A fragment still in the list reports its current index, and a removed one returns
    // POSITION_NONE so the pager drops its page; after clearFragments every page returns it.
    int index = fragments.indexOf(object);
    return index >= 0 ? index : POSITION_NONE;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }
}
