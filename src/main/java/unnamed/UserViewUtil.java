package unnamed;

/** ChatHelpers under another name: default avatar by sex and the verify badges. */
public class UserViewUtil extends ChatHelpers {

    public static int getDefaultHead(String sex) {
        return getDefaultAvatar(sex);
    }
}
