package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the shared settings file and of per-user keys, and the fixed option tables of the
 * pickers. SYSTEM_SETTING_KEY and USER_INFO_BY_SEND_CALL get the user id appended on login
 * (AccountUtils.updateSuffix); SYSTEM_SETTING_TABLE keeps the bare file name, the one written
 * before any login, and is read as a fallback.
 */
public class CommonConfig {

    public static String SYSTEM_SETTING_KEY = AppConstants.SYSTEM_SETTING_KEY;
    public static final String SYSTEM_SETTING_TABLE = AppConstants.SYSTEM_SETTING_KEY;
    public static String USER_INFO_BY_SEND_CALL = "userinfo_by_sendcall";

    /** Whole hours of a day, as the do-not-disturb range stores them ("22:00"). */
    public static final String[] HOUR_SLOTS = {
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /** Default prices of a tailored gift, and the label shown beside each price. */
    public static final String[] LOVE_NUMBERS = {"520", "1314", "99", "66", "888", "1999"};
    public static final String[] LOVE_NUMBER_LABELS = {"我爱你", "一生一世", "长长久久", "六六大顺", "发发发", "一生久久"};

    /** Industries of the work picker; SUBCATEGORIES holds each one's jobs, in the same order. */
    public static final String[] INDUSTRY_CATEGORIES = {
            "IT/互联网", "金融", "教育", "医疗", "制造业", "服务业", "政府/事业单位", "文化/传媒", "自由职业", "学生", "其他"};

    private static final String[][] SUBCATEGORIES = {
            {"程序员", "产品经理", "设计师", "运营", "测试", "网络管理"},
            {"银行职员", "证券", "保险", "会计", "投资"},
            {"教师", "培训师", "教务", "科研人员"},
            {"医生", "护士", "药剂师", "医药销售"},
            {"工程师", "技术工人", "生产管理", "质检"},
            {"销售", "客服", "餐饮", "酒店", "美容美发", "物流"},
            {"公务员", "事业单位职员", "军人", "警察"},
            {"编辑", "记者", "演员", "主持人", "摄影师"},
            {"个体经营", "自由职业者", "创业者"},
            {"大学生", "研究生"},
            {"其他"}};

    public static List<String[]> getSubcategoryLists() {
        List<String[]> lists = new ArrayList<>();
        for (String[] jobs : SUBCATEGORIES) {
            lists.add(jobs.clone());
        }
        return lists;
    }
}
