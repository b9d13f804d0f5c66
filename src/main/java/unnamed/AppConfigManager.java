package unnamed;

/** ChatHelpers under another name (default avatars, bold titles, verify badges, ad views). */
public class AppConfigManager extends ChatHelpers {

    public static int getDefaultHeadBySex(String sex) {
        return getDefaultAvatar(sex);
    }
}
