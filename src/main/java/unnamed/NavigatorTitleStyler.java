/*
 * Sets one pager title's right padding from the number of titles, so the gaps shrink as the number
 * of tabs grows.
 */
package unnamed;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NavigatorTitleStyler {

    /**
     * 动态调整导航标题的内间距
     * @param titleView 导航标题视图
     * @param titles 标题列表
     */
    public static void applyTitlePadding(SimplePagerTitleView titleView, List<String> titles) {
        if (titleView == null || titles == null || titles.size() == 0) {
            return;
        }

        // 4 titles give 80, 5 give 60, and 6 or more give 40, while 1 to 3 leave the padding
        // unchanged; each of these calls also sets left, top and bottom to 0.
        if (titles.size() == 4) {
            titleView.setPadding(0, 0, 80, 0);
        } else if (titles.size() == 5) {
            titleView.setPadding(0, 0, 60, 0);
        } else if (titles.size() >= 6) {
            titleView.setPadding(0, 0, 40, 0);
        }
    }
}
