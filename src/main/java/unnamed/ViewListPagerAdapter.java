/*
 * Pager adapter over a list of prebuilt views. instantiateItem adds the view at a position to the
 * pager and returns that same view as the page key, isViewFromObject matches by identity, and
 * destroyItem removes the view again. A view can have only one parent, so each view should appear
 * at most once in the list.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private Context mContext;

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged does not
        // recreate pages already shown.
        return super.getItemPosition(object);
    }

    private List<View> views;

    public ViewListPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.mContext = context;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        /*此方法用来显示view，positon就是当前需要显示的第几个page
         * 将第几个view加入到ViewPager中然后返回该view对象.
         *  */
        View view = views.get(position);
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        if (views == null) {
            return 0;
        }
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
