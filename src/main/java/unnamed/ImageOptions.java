package unnamed;

/**
 * The logged-in user's marriage card data (id, height, weight, income, age) as stored in
 * UserSession's preferences file.
 */
public class ImageOptions {

    private static PreferenceHelper prefs() {
        return new PreferenceHelper(UserSession.PREF_NAME);
    }

    public static String getUserid() { return UserSession.getUserid(); }
    public static String getHeight() { return UserSession.getHeight(); }
    public static String getAge() { return UserSession.getAge(); }
    public static String getWeight() { return prefs().getString("weight", ""); }
    public static String getIncome() { return prefs().getString("income", ""); }
}
