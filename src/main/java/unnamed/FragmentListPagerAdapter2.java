/*
 * Supplies a ViewPager with pages from a caller-supplied list of fragments: getItem returns the
 * fragment at the requested index and getCount reports the list size, while FragmentPagerAdapter
 * handles attaching and detaching the pages.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/*
 * 传入Fragment的ArrayList作为数据
 */

public class FragmentListPagerAdapter2 extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter2(FragmentManager baseFragment) {
        super(baseFragment);
    }

    public FragmentListPagerAdapter2(FragmentManager fragment, ArrayList<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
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
    public int getItemPosition(Object object) {
        // Delegating to the base class keeps the PagerAdapter default of POSITION_UNCHANGED, so
        // notifyDataSetChanged does not make the pager recreate pages that are already
        // instantiated.
        return super.getItemPosition(object);
    }
}
