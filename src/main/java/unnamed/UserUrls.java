package unnamed;

/**
 * Api地址
 */

public class UserUrls {

    /**
     * Created eagerly when the class loads; getInstance's null branch is only a fallback.
     */
    private static UserUrls instance = new UserUrls();

    public static UserUrls getInstance() {
        if (instance == null) {
            instance = new UserUrls();
        }
        return instance;
    }

    //用户
    private String userPath = "/user";

    /**
     * 获取用户id
     * @param host
     * @return
     */
    public String getUserid(String host) {
        // Each URL is scheme + host + ":" + port + "/user/" + script; host must be bare, and null
        // is concatenated as the text "null".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_userid.php";
    }

    /**
     *获取用户id和密码
     *
     * @param host
     * @return
     */
    public String getUseridPwd(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_userid_pwd.php";
    }
    /**
     * 设置userid和pwd
     * @param host
     * @return
     */
    public String setUseridPwd(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_userid_pwd.php";
    }
    /**
     * 提交注册
     * @param host
     * @return
     */
    public String userRegister(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/user_register.php";
    }
    /**
     * 处理手机号注册
     * @param host
     * @return
     */
    public String userMobileRegister(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/user_mobile_register.php";
    }
    /**
     * 注销账号
     * @param host
     * @return
     */
    public String destroyUser(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/destroy_user.php";
    }
    /**
     * 绑定用户和设备
     * @param host
     * @return
     */
    public String bindUser(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/bind_user.php";
    }
    /**
     * 生成usersig
     * @param host
     * @return
     */
    public String genNewUsersig(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/gen_new_usersig.php";
    }

    /**
     * 设置用户信息
     * @param host
     * @return
     */
    public String setUserInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_user_info.php";
    }
    /**
     * 获取用户自己的信息
     * @param host
     * @return
     */
    public String getUserInfoBySelf(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_user_info_byself.php";
    }

    /**
     * 获取用户信息
     * @param host
     * @return
     */
    public String getUserInfo(String host) {
        // Same script name as ApiUrls.getUserInfo but under userPath instead of livePath, so the
        // two point to different endpoints.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_user_info.php";
    }

    /**
     * 获取第三方账号的用户数据
     * @param host
     * @return
     */
    public String getUserByThirdParty(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_user_by_third_party.php";
    }

    /**
     * 加好友或取消
     * @param host
     * @return
     */
    public String setUserFriendly(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_user_friendly.php";
    }

    /**
     * 设置用户token/绑定PUSH token或ad_code
     * @param host
     * @return
     */
    public String setUserToken(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_user_token.php";
    }

    /**
     * 头像签名并检测结果
     */
    public String avatarAuthResult(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/avatar_auth_result.php";
    }

    /**
     * 获取守护列表
     * @param host
     * @return
     */
    public String getGuardInfo(String host) {
        // Uses userPath; ApiUrls.getGuardInfo uses guardPath with the same script name.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_guard_info.php";
    }

    /**
     * 用户主页 设置或解除关注 守护
     * @param host
     * @return
     */
    public String handleGuardRelation(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/handle_guard_relation.php";
    }

    /**
     * 获取用户勋章
     * @param host
     * @return
     */
    public String getMedalsByUser(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_medals_byuser.php";
    }

    /**
     * 设置佩戴或者取消佩戴勋章
     * @param host
     * @return
     */
    public String setUserMedal(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_user_medal.php";
    }

    /**
     * 会话  获取连麦 和呼叫价格
     * @param host
     * @return
     */
    public String getCdrPrice(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_cdr_price.php";
    }

    /**
     * 会话  建立主播与用户关系  心动 和 关注
     * @param host
     * @return
     */
    public String setUserFriendly2(String host) {
        // Produces exactly the same URL as setUserFriendly; both must change together if the
        // script is renamed.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_user_friendly.php";
    }

    /**
     * 会话  心动置顶信息
     * @param host
     * @return
     */
    public String setMsgTop(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_msg_top.php";
    }

    /**
     * 会话  验证码
     * @param host
     * @return
     */
    public String verifySms(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/verify_sms.php";
    }

    /**
     * 获取绑定信息
     * @param host
     * @return
     */
    public String getBindInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_bind_info.php";
    }

    /**
     * 会话  移动云paas平台为用户建立关联服务
     * @param host
     * @return
     */
    public String cmccBindMobile(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/cmcc_bind_mobile.php";
    }
    /**
     * 会话  取消移动云paas平台为用户建立关联服务
     * @param host
     * @return
     */
    public String cancelBindMobile(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/cancel_bind_mobile.php";
    }

    /**
     * 评级信息
     * @param host
     * @return
     */
    public String getEvalInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_eval_info.php";
    }

    /**
     * 获取主播信息
     * @param host
     * @return
     */
    public String getAnchorInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_anchor_info.php";
    }

    /**
     * 新增才艺
     * @param host
     * @return
     */
    public String getAnchorTalent(String host) {
        // Despite the get prefix, this call adds a talent, as its doc comment says.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_anchor_talent.php";
    }

    /**
     * 删除才艺
     * @param host
     * @return
     */
    public String getAnchorTalentDelete(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_anchor_talent_delete.php";
    }

    /**
     * 获取主播认证信息
     * @param host
     * @return
     */
    public String getAnchorAuthinfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_anchor_authinfo.php";
    }

    /**
     * 查找账号
     * @param host
     * @return
     */
    public String findAccount(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/find_account.php";
    }

    /**
     * 判断用户是否名字未认证
     * @param host
     * @return
     */
    public String getAuth(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_auth.php";
    }

    /**
     * 获取可以回拨的用户列表
     * @param host
     * @return
     */
    public String getReverseCallUserlist(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_reverse_call_userlist.php";
    }

    /**
     * 主播回拨用户接口
     * @param host
     * @return
     */
    public String getReverseCallUserid(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_reverse_call_userid.php";
    }

    /**
     * 获取青少年模式资料
     * @param host
     * @return
     */
    public String getYoungInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_young_info.php";
    }

    /**
     * 设置青少年模式资料
     * @param host
     * @return
     */
    public String setYoungInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/set_young_info.php";
    }

    /**
     * 获取随机昵称
     * @param host
     * @return
     */
    public String getRandNickname(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_rand_nickname.php";
    }

    /**
     * 获取消息中心内容
     * @param host
     * @return
     */
    public String getMessages(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_messages.php";
    }

    /**
     * The only URL here that skips userPath and uses a hard-coded "/clientpage" prefix, so
     * changing userPath does not move it.
     */
    public String deleteBillList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + "/clientpage/delete_bill_list.php";
    }

    /**
     * 上报经纬度
     * @param host
     * @return
     */
    public String reportUserLocation(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/report_user_location.php";
    }

    /**
     * 获取应用黑名单
     * @param host
     * @return
     */
    public String getBlackAppList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_black_app_list.php";
    }

}
