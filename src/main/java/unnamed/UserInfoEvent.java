package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/** Another user's info was loaded. */
public class UserInfoEvent {
    private OtherUserInfoReqParam userInfo;

    public UserInfoEvent() {
    }

    public UserInfoEvent(OtherUserInfoReqParam userInfo) {
        this.userInfo = userInfo;
    }

    public OtherUserInfoReqParam getUserInfo() {
        return userInfo;
    }
}
