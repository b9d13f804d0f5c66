package unnamed;

/**
 * Another name under which callers read and write the logged-in user's data. Everything lives in
 * UserSession's preferences file; each method hands on to UserSession.
 */
public class UserPrefs {

    private static PreferenceHelper prefs() {
        return new PreferenceHelper(UserSession.PREF_NAME);
    }

    public static String getUserid() { return UserSession.getUserid(); }
    public static String getUserId() { return UserSession.getUserid(); }

    public static String getSex() { return UserSession.getSex(); }
    public static String getGender() { return UserSession.getSex(); }
    public static String getUserType() { return UserSession.getSex(); }
    public static String getStoredValue() { return UserSession.getSex(); }
    /** The sex, which ImageLoader2.display uses to pick the default head. */
    public static String getImageOptions() { return UserSession.getSex(); }
    public static String imageOptions() { return UserSession.getSex(); }
    public static String avatarOptions() { return UserSession.getSex(); }

    public static String getNickname() { return UserSession.getNickname(); }
    public static void saveNickname(String s) { UserSession.saveNickname(s); }
    public static void setNickname(String s) { UserSession.saveNickname(s); }

    public static String getAvatar() { return UserSession.getHeadpho(); }
    public static String getHeadUrl() { return UserSession.getHeadpho(); }
    public static void setSmallHeadPhoto(String s) { UserSession.saveSmallheadpho(s); }

    public static void saveAge(String s) { UserSession.saveAge(s); }
    public static void setAge(String s) { UserSession.saveAge(s); }
    public static void saveArea(String s) { UserSession.saveArea(s); }
    public static void setArea(String s) { UserSession.saveArea(s); }
    public static void saveHeight(String s) { UserSession.saveHeight(s); }
    public static void setHeight(String s) { UserSession.saveHeight(s); }

    public static void saveVerify(String s) { UserSession.saveVerify(s); }
    public static void setVerify(String s) { UserSession.saveVerify(s); }
    public static void setVerified(String s) { UserSession.saveVerify(s); }
    public static void setVerifyFlag(String s) { UserSession.saveVerify(s); }
    public static void saveVerifyFlag(String s) { UserSession.saveVerify(s); }
    public static void setVerifyState(String s) { UserSession.saveVerify(s); }
    public static void saveVerifyState(String s) { UserSession.saveVerify(s); }
    public static void setVerifyStatus(String s) { UserSession.saveVerify(s); }
    public static String getAuthStatus() { return UserSession.getVerify(); }
    public static String getAuthPass() { return UserSession.getVerify(); }

    public static boolean isSystemUser() { return UserSession.isSystemUser(); }

    public static void setMemoText(String s) { prefs().putString("memotext", s); }

    public static String getMatchMode() { return prefs().getString("match_mode", ""); }

    /** A free blind-date chat is offered only when the server has granted one. */
    public static boolean hasFreeChance() { return prefs().getBoolean("free_chance", false); }
}
