/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per entry, with addFragment
 * and clearFragments asking the pager to refresh. finishUpdate and destroyItem wrap the base
 * calls, so exceptions raised while committing page changes or removing pages are logged or
 * printed instead of reaching the pager.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter<T> extends FragmentPagerAdapter {

  FragmentManager mFragmentManager;
  private List<Fragment> fragments = new ArrayList<Fragment>();
  private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();

  public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {

    super(fm);
    mFragmentManager = fm;
    this.fragments = fragments;
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
    notifyDataSetChanged();
  }

  public void clearFragments() {
    fragments.clear();
    notifyDataSetChanged();
  }

  /**
   * Any exception from committing the pending fragment transaction is logged through Logger and
   * printed, then dropped, so the pager goes on with its update.
   */
  @Override public void finishUpdate(ViewGroup container) {
    try {
      super.finishUpdate(container);
    } catch (NullPointerException nullPointerException) {
      Logger.debug(nullPointerException.getMessage());
      System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
    } catch (Exception e){
      Logger.debug(e.getMessage());
      System.out.println(e.getMessage());
    }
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
    // Using the identity hash as the id keeps a fragment's id stable when its index changes, so
    // the base adapter finds the fragment it already added.
    return System.identityHashCode(fragments.get(position));
  }

  @Override
  public int getItemPosition(Object object) {
    int index = fragments.indexOf(object);
    return index >= 0 ? index : POSITION_NONE;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    try {
      super.destroyItem(container, position, object);
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }
}
