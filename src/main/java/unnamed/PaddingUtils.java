/*
 * Applies padding to a SimplePagerTitleView only when the view exists and the title data, given as
 * a List or an array, holds at least one entry. Otherwise both overloads return without touching
 * anything.
 */
package unnamed;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PaddingUtils {

    public static void setPaddingIfNotEmpty(SimplePagerTitleView titleView, List<String> data, int left, int top, int right, int bottom){
        if(titleView == null || data == null || data.size() == 0){
            return;
        }
        titleView.setPadding(left, top, right, bottom);
    }

    public static void setPaddingIfNotEmpty(SimplePagerTitleView titleView, String[] data, int left, int top, int right, int bottom){
        if(titleView == null || data == null || data.length == 0){
            return;
        }
        titleView.setPadding(left, top, right, bottom);
    }
}
