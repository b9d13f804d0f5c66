package unnamed;

/**
 * Follow and unfollow from the follower lists, through UserApi, for callers that listen with a
 * ReqCallback.
 */
public class UserActionService {

    private final UserApi userApi = new UserApi();

    /** Stops following userId (UserApi.followUser posts the cancel-follow script). */
    public void cancelFollow(String userId, ReqCallback<String> callback) {
        userApi.followUser(userId, adapt(callback));
    }

    /** Follows userId; type tells where the follow comes from ("" for the lists). */
    public void addFollow(String type, String userId, ReqCallback<String> callback) {
        userApi.followUserByType(type, userId, adapt(callback));
    }

    private static LoadCallback<String> adapt(final ReqCallback<String> callback) {
        return new LoadCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        };
    }
}
