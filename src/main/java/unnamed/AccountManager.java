package unnamed;

/** The logged-in account under another name: its user id is UserSession's. */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getLoginUserId() {
        return UserSession.getUserid();
    }
}
