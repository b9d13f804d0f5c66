/*
 * Feeds an indicator-backed view pager from two parallel lists: page i shows fragments.get(i), and
 * its tab shows titles.get(i). The page count comes only from the fragment list, so titles needs
 * at least as many entries or getViewForTab throws IndexOutOfBoundsException. Tab views are
 * inflated through the context cast to Activity, so the adapter must be built with an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private Context mContext;

    /**
     * The lists are kept as the references passed in, not copied, so later changes the caller
     * makes to them show up in getCount and the getters.
     */
    public TabPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflates only when no recycled view is passed. The root of R.layout.tab_top must be
            // a TextView for the cast below.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // 12dp is converted to pixels and set as left and right padding on every call, so recycled
        // views get it too.
        int padding = DensityUtils2.dp2px(mContext,12.0);
        textView.setPadding(padding,0,padding,0);
        textView.setText(titles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

}
