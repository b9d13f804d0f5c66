/*
 * Feeds an IndicatorViewPager with fragments and their tab titles. The page count and each page
 * come from the fragments list, and each tab is a text view showing the title at the same index.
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

public class TabPagerAdapter2 extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;
    private Context mContext;

    public TabPagerAdapter2(Context context, FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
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
            // Inflation casts mContext to Activity, so the adapter must be built with an Activity
            // context. The tab_top root must also be a TextView for the cast below.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.tab_top, container, false);
        }

        TextView textView = (TextView) convertView;
        int pad = DensityUtils2.dp2px(mContext, 12.0);
        textView.setPadding(pad, 0, pad, 0);
        // titles needs at least as many entries as fragments, or this get throws for the extra
        // positions.
        textView.setText(titles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

}
