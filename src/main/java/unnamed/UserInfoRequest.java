/*
 * Wraps one OtherUserInfoReqParam so it can be passed as a single object. The reference is stored
 * and returned as given, and it can be replaced.
 */
package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * @description : 获取UserInfo请求参数容器
 */

public class UserInfoRequest {

    private OtherUserInfoReqParam request;

    public UserInfoRequest(OtherUserInfoReqParam request) {
        this.request = request;
    }

    public OtherUserInfoReqParam getRequest() {
        return request;
    }

    public void setRequest(OtherUserInfoReqParam request) {
        this.request = request;
    }
}
