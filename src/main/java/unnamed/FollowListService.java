package unnamed;

/**
 * The follow list pages of FollowerFragment, read through UserListApi.loadRecords: the request's
 * type, page and lasttime go out, the page's users come back in the same FriendListResponse.
 */
public class FollowListService {

    private final UserListApi listApi = new UserListApi();

    public void getFollowList(FriendListResponse request, final ReqCallback<FriendListResponse> callback) {
        listApi.loadRecords(request, new LoadCallback<FriendListResponse>() {
            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(FriendListResponse data) {
                callback.onSuccess(data);
            }
        });
    }
}
