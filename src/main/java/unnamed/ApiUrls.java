/*
 * Builds full endpoint URLs for the server's live-room, red-packet, guard, level, medal, mount,
 * comment, trends, dating and activity scripts. Each method takes only a host and joins
 * ApiConfig.httpScheme, the host, a colon, ApiConfig.port, one of the private path prefixes and a
 * fixed .php file name. Nothing is sent, checked or encoded here. The class holds only the shared
 * instance and the prefix strings, and nothing in it changes a prefix after construction, so each
 * method returns the same text for the same host.
 */
package unnamed;

/**
 * Api地址
 */

public class ApiUrls {

    /**
     * The shared instance is created when the class is initialized, so getInstance normally
     * returns it without building anything. The implicit public constructor still lets other code
     * call new and get separate instances, each with its own copies of the prefix fields.
     */
    private static ApiUrls instance = new ApiUrls();

    public static ApiUrls getInstance() {
        // The field is set at class initialization and nothing in this class sets it to null, so
        // this branch runs only if the field is null when getInstance is called. In that case a
        // fresh instance replaces it and is returned.
        if (instance == null) {
            instance = new ApiUrls();
        }
        return instance;
    }

    //直播
    private String livePath = "/livecase";

    //红包
    private String hongbaoPath = "/hongbao";

    //守护榜
    private String guardPath = "/guard";

    //用户
    private String userPath = "/user";

    //免费礼物
    private String giftPath = "/gift";
    //勋章
    private String medalPath = "/medal";

    // 关卡
    private String checkpointPath = "/checkpoint";

    // 坐骑
    private String mountsPath = "/mounts";

    //视频评论点赞
    private String operationPath = "/operation";

    // 动态
    private String trendsPath = "/trends";

    // 缘分
    private String datingPath = "/dating";
    /**
     * Only luckyWheelApi, wishList and getWishInfo use this prefix. zxzbLive and getActivityInfo
     * build under livePath instead, so changing this field does not move those two.
     */
    private String activityPath = "/activity";

    /**
     * 直播接口
     */
    //开始直播
    public String startLive(String host) {
        // Worked example: with scheme S, host H and port P, the result is S + H + ":" + P +
        // "/livecase/start_live.php". No separator is added between scheme and host, so any
        // separator the URL needs must already be in ApiConfig.httpScheme. The colon is always
        // added, so host must not carry its own port. A null host is joined as the text "null"
        // rather than causing an exception.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/start_live.php";
    }

    //添加直播封面和标题
    public String addLiveInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/add_live_info.php";
    }

    //直播列表
    public String liveList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_list.php";
    }

    //添加直播间成员信息
    public String newAddLiveMember(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/new_add_live_member.php";
    }

    //结束直播
    public String endLive(String host) {
        // endLive and endLiveSession further down both join livePath with "/end_live.php", so they
        // return identical strings and reach the same script.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/end_live.php";
    }

    //房间封禁
    public String removeLive(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/remove_live.php";
    }

    //获取房间封禁状态
    public String getLiveRemove(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_live_remove.php";
    }

    //房间解禁
    public String liveRevoke(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_revoke.php";
    }

    //排行榜
    public String rankList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/rank_list.php";
    }

    //实时守护榜
    public String getRankingList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_ranking_list.php";
    }

    //转星赚币活动
    public String zxzbLive(String host) {
        // This file sits one level deeper, giving "/livecase/activity/zxzb_live.php". It does not
        // use activityPath, which would produce a path starting with "/activity" instead.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/activity/zxzb_live.php";
    }

    // 红包
    public String hongbaoInfo(String host) {
        // hongbaoPath is shared by this method, hongbao, grabHongbao and hongbaoAccount, so
        // editing that field moves all four endpoints at once.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + hongbaoPath + "/get_hongbao_info.php";
    }
    //守护榜
    public String getGuardInfo(String host) {
        // Built under "/guard", so it differs from UserUrls.getGuardInfo, which has the same name
        // but builds under "/user".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + guardPath + "/get_guard_info.php";
    }

    /**
     * 免费礼物
     */
    public String openFreeGift(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + giftPath + "/open_free_gift.php";
    }

    // 我的页面  获取守护榜单数量
    public String getGuardRankList(String host) {
        // Shares guardPath with getGuardInfo; only the trailing file name differs.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + guardPath + "/get_guard_rank_list.php";
    }

    //直播   主播等级与经验
    public String getLevelInfo(String host) {
        // Although grouped with the live endpoints, this method and getLevelList build under
        // userPath, giving "/user/get_level_info.php" and "/user/get_level_list.php".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_level_info.php";
    }
    //所有等级列表
    public String getLevelList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userPath + "/get_level_list.php";
    }

    //房间发红包
    public String hongbao(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + hongbaoPath + "/hongbao.php";
    }

    //房间抢红包
    public String grabHongbao(String host) {
        // The method name and the script name differ: the request goes to grabhb.php under
        // "/hongbao".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + hongbaoPath + "/grabhb.php";
    }

    //获取用户余额
    public String hongbaoAccount(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + hongbaoPath + "/hongbao_account.php";
    }


    //直播秘书列表
    public String roomManagerList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/room_manager_list.php";
    }

    //设置直播秘书
    public String setHousekeeper(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/set_housekeeper.php";
    }

    //结束直播
    public String endLiveSession(String host) {
        // Returns exactly the same URL as endLive, because both join livePath with
        // "/end_live.php".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/end_live.php";
    }

    /**
     * 直播间成员列表
     */
    public String newMemberList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/new_member_list.php";
    }

    //获取敏感词
    public String getKeyword(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_keyword.php";
    }

    /**
     * 直播PK
     */
    //PK检测
    public String livePkCheck(String host) {
        // The three PK methods differ only in their trailing file name: live_pk_check,
        // live_pk_start and live_pk_over, all under "/livecase". The three link methods below
        // follow the same pattern with live_link_*.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_pk_check.php";
    }
    //开始PK
    public String livePkStart(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_pk_start.php";
    }
    //结束PK
    public String livePkOver(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_pk_over.php";
    }

    /**
     * 连麦  连线
     */
    //连线检测
    public String liveLinkCheck(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_link_check.php";
    }
    //开始连线
    public String liveLinkStart(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_link_start.php";
    }
    //结束连线
    public String liveLinkOver(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_link_over.php";
    }

    /**
     * 设置直播间信息
     */
    public String setLive(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/set_live.php";
    }

    /**
     * 获取关注数
     */
    public String getFollow(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_follow.php";
    }

    /**
     * 获取用户点亮或过期的 勋章列表
     */
    public String medalUserList(String host) {
        // All five medal methods from here on build under medalPath, so "/medal" is the only
        // segment they share with each other and not with the live endpoints.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + medalPath + "/medal_user_list.php";
    }
    /**
     * 勋章列表编辑
     */
    public String medalUserListEditor(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + medalPath + "/medal_user_list_editor.php";
    }

    /**
     * 勋章自动佩戴
     */
    public String medalAutomaticWear(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + medalPath + "/medal_automatic_wear.php";
    }

    /**
     * 获取主播下的勋章
     */
    public String medalAnchorEditor(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + medalPath + "/medal_anchor_editor.php";
    }

    /**
     * 获取直播间活跃粉丝
     */
    public String medalFanRank(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + medalPath + "/medal_fan_rank.php";
    }

    /**
     * 上传直播间信息
     */
    public String uploadLiveRoomMsg(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/upload_live_room_msg.php";
    }

    /**
     * 获取直播间宝箱信息
     */
    public String getUserChestInfo(String host) {
        // This method and getOnlineTreasureChest both build under checkpointPath "/checkpoint",
        // not under livePath.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + checkpointPath + "/get_user_chest_info.php";
    }

    public String getActivityInfo(String host) {
        // Despite its name, this builds under livePath, giving "/livecase/get_activity_info.php"
        // rather than a path under activityPath.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_activity_info.php";
    }

    /**
     * 直播间运营消息
     * @param host
     * @return
     */
    public String liveMessage(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/live_message.php";
    }

    /**
     * 在播room列表
     * @param host
     * @return
     */
    public String livingList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/living_list.php";
    }

    /**
     * 获取直播间坐骑信息
     * @param host
     * @return
     */
    public String getLiveMounts(String host) {
        // Built under livePath, not mountsPath, unlike the five mount methods that follow, which
        // all use "/mounts".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_live_mounts.php";
    }

    /**
     * 购买坐骑列表
     * @param host
     * @return
     */
    public String getMountsPayList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + mountsPath + "/get_mounts_pay_list.php";
    }

    /**
     * 获取拥有坐骑列表
     * @param host
     * @return
     */
    public String getMountsUserList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + mountsPath + "/get_mounts_user_list.php";
    }

    /**
     * 开启关闭生效   0 关闭 1 开启
     * @param host
     * @return
     */
    public String addMountsUserStatus(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + mountsPath + "/add_mounts_user_status.php";
    }

    /**
     * 重置坐骑生效
     * @param host
     * @return
     */
    public String deleteMountsUserProduct(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + mountsPath + "/delete_mounts_user_product.php";
    }
    /**
     * 购买坐骑
     * @param host
     * @return
     */
    public String getMountsOrderInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + mountsPath + "/get_mounts_order_info.php";
    }


    /**
     * 添加视频评论
     * @param host
     * @return
     */
    public String addBlogComment(String host) {
        // addBlogComment and getBlogComment are the only methods that use operationPath
        // "/operation".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + operationPath + "/add_blog_comment.php";
    }

    /**
     * 获取评论
     * @param host
     * @return
     */
    public String getBlogComment(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + operationPath + "/get_blog_comment.php";
    }

    /**
     * 获取动态信息
     * @param host
     * @return
     */
    public String getTrendsInfo(String host) {
        // Produces the same URL as TrendsUrls.getTrendsInfo, since both join "/trends" with
        // "/get_trends_info.php". Changing either class's trends prefix would make the two
        // diverge.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/get_trends_info.php";
    }

    public String getOnlineTreasureChest(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + checkpointPath + "/get_online_treasure_chest.php";
    }

    /**
     * 获取用户信息
     * @param host
     * @return
     */
    public String getUserInfo(String host) {
        // Same name as UserUrls.getUserInfo but under "/livecase", so the two target different
        // scripts.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_user_info.php";
    }

    /**
     * 成为主播开始直播
     * @param host
     * @return
     */
    public String updateLiveStatus(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/update_live_status.php";
    }

    /**
     * 开播后刷新列表
     * @param host
     * @return
     */
    public String refreshLiveList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/refresh_live_list.php";
    }

    /**
     * 缘分开启直播
     * @param host
     */
    public String datingStartLive(String host) {
        // The file name start_live.php is also used by startLive, but the "/dating" prefix keeps
        // the URLs apart. The same holds for end_live.php, live_list.php and rank_list.php in the
        // dating methods below.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/start_live.php";
    }

    /**
     * 缘分结束直播
     * @param host
     * @return
     */
    public String datingEndLive(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/end_live.php";
    }

    /**
     * 缘分修改房间样式
     * @param host
     * @return
     */
    public String changeRoomType(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/change_room_type.php";
    }

    /**
     * 缘分房间列表
     * @param host
     * @return
     */
    public String datingLiveList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/live_list.php";
    }

    /**
     * 缘分加入房间
     * @param host
     * @return
     */
    public String joinRoom(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/join_room.php";
    }

    /**
     * 缘分离开房间
     * @param host
     * @return
     */
    public String leaveRoom(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/leave_room.php";
    }

    /**
     * 申请上麦
     * @param host
     * @return
     */
    public String linkApply(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/link_apply.php";
    }

    /**
     * 男嘉宾获取申请列表
     * @param host
     * @return
     */
    public String linkApplyList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/link_apply_list.php";
    }

    /**
     * 开始连麦
     * @param host
     * @return
     */
    public String datingLinkStart(String host) {
        // Resolves to "/dating/link_start.php", which is separate from liveLinkStart's
        // "/livecase/live_link_start.php".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/link_start.php";
    }

    /**
     * 结束连麦
     * @param host
     * @return
     */
    public String datingLinkOver(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/link_over.php";
    }

    /**
     * 男嘉宾加入报名单身汉说唱团
     * @param host
     * @return
     */
    public String joinBachelorGroup(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/join_bachelor_group.php";
    }

    /**
     * 男嘉宾说唱团列表
     * @param host
     * @return
     */
    public String bachelorGroupList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/bachelor_group_list.php";
    }

    /**
     * 房主邀请上麦
     * @param host
     * @return
     */
    public String linkInvite(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/link_invite.php";
    }

    /**
     * 用户列表
     * @param host
     * @return
     */
    public String memberList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/member_list.php";
    }

    /**
     * 缘分直播间排行榜
     * @param host
     * @return
     */
    public String datingRankList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/rank_list.php";
    }

    /**
     * 推荐栏
     * @param host
     * @return
     */
    public String recommendList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/recommend_list.php";
    }

    /**
     * 会话判断通话模式
     * @param host
     * @return
     */
    public String callCheck(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/call_check.php";
    }

    /**
     * 通话连麦 邀请id
     * @param host
     * @return
     */
    public String linkInviteCheck(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/link_invite_check.php";
    }

    /**
     * 通话连麦 邀请
     * @param host
     * @return
     */
    public String userInvite(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/user_invite.php";
    }

    /**
     * 通话链接成功连麦
     * @param host
     * @return
     */
    public String updateDatingStatus(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/update_dating_status.php";
    }

    /**
     * 转盘
     * @param host
     * @return
     */
    public String luckyWheelApi(String host) {
        // First of the three methods that use activityPath.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + activityPath + "/lucky_wheel_api.php";
    }

    /**
     * 心愿单
     * @param host
     * @return
     */
    public String wishList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + activityPath + "/wish_list.php";
    }

    /**
     * 心愿单详情
     * @param host
     * @return
     */
    public String getWishInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + activityPath + "/get_wish_info.php";
    }

    /**
     * 会话pk段位
     * @param host
     * @return
     */
    public String getPkRanklist(String host) {
        // Built under livePath, giving "/livecase/get_pk_ranklist.php", next to the other PK
        // scripts.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + livePath + "/get_pk_ranklist.php";
    }

    /**
     * 连麦续时
     * @param host
     * @return
     */
    public String linkRenew(String host) {
        // Shares the "/dating" prefix with the dating link methods, datingLinkStart and
        // datingLinkOver.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + datingPath + "/link_renew.php";
    }

}
