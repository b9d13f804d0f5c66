package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The pager adapter of tabbed screens, one page per fragment of the list, under the name those
 * screens use; it is {@link FragmentListPagerAdapter}.
 */
public class FragmentTabAdapter<T> extends FragmentListPagerAdapter<T> {

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
