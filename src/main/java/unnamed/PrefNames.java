package unnamed;

import java.util.List;

/** The work picker's tables under other names: CommonConfig's industries and their jobs. */
public class PrefNames {

    public static final String[] provinces = CommonConfig.INDUSTRY_CATEGORIES;
    public static final String[] workCategories = CommonConfig.INDUSTRY_CATEGORIES;

    public static List<String[]> getCityLists() {
        return CommonConfig.getSubcategoryLists();
    }

    public static List<String[]> getWorkSubItems() {
        return CommonConfig.getSubcategoryLists();
    }
}
