package unnamed;

/**
 * Follows users for the current user; a null callback means the caller does not want the result.
 */
public class FriendManager {
    private static FriendManager instance;

    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    public void follow(String userId, final LoadCallback<String> callback) {
        new UserApi().followUser(userId, new LoadCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }
}
