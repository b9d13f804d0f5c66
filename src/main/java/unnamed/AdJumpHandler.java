/*
 * Turns a click on an advertisement item into a screen change. The item is cast to a DataBeanX,
 * and intentCode picks the sender or the receiver user block from its nested data. A non-empty
 * room id opens a live room through LiveNavigator, with a LiveListInfo copied from that block.
 * Otherwise the user's profile page opens through IntentNavigator. An intentCode other than 1 or 2
 * does nothing.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.ad_notice.bean.AdListBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;

public class AdJumpHandler {

    /**
     * intentCode 1 取发起方用户，2 取接收方用户；
     * 有房间号则进入直播间，否则打开用户资料，无用户信息时按跳转链接处理
     */
    public static void handleAdClick(Context context, Object data, int intentCode) {
        // The cast throws ClassCastException for a non-null object of another type; a null
        // argument passes the cast and is caught by the check below.
        AdListBean.DataBeanX bean = (AdListBean.DataBeanX) data;
        if (bean==null){
            return;
        }

        // Created before the branch but only filled and used on the live-room path of either
        // branch.
        LiveListInfo liveListInfo = new LiveListInfo();
        if (intentCode == 1){
            if (bean.getData()!=null && bean.getData().getFrom_user_info() !=null ){

                if (!StringUtils.isEmpty(bean.getData().getFrom_user_info().getRoom_id())){
                    // Cover image and header both take the same avatar URL.
                    liveListInfo.isfollow = bean.getData().getFrom_user_info().getIs_follow();
                    liveListInfo.anchor = bean.getData().getFrom_user_info().getUserid();
                    liveListInfo.nick_name = bean.getData().getFrom_user_info().getNickname();
                    liveListInfo.room_id = bean.getData().getFrom_user_info().getRoom_id();
                    liveListInfo.sex = bean.getData().getFrom_user_info().getSex();
                    liveListInfo.cover_img = bean.getData().getFrom_user_info().getHeadpho();
                    liveListInfo.header = bean.getData().getFrom_user_info().getHeadpho();
                    LiveNavigator.openZegoLive(context, liveListInfo, false);
                }else {
                    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                    otherUserInfoReqParam.userid=bean.getData().getFrom_user_info().getUserid();
                    otherUserInfoReqParam.midleheadpho=bean.getData().getFrom_user_info().getHeadpho();
                    IntentNavigator.openOtherUserInfo("",context, otherUserInfoReqParam);
                }
            }else {
                // Reached when the item has no nested data or no sender block, so the ad's own
                // jump URL decides where to go.
                DeepLinkRouter.handleUri(bean.getJump_url(),context);
            }

        }else if (intentCode == 2){
            // Mirrors the intentCode 1 branch field for field but reads the receiver block, so a
            // change to one branch usually needs the same change here.
            if (bean.getData()!=null && bean.getData().getTo_user_info() !=null ){
                if (!StringUtils.isEmpty(bean.getData().getTo_user_info().getRoom_id())){
                    liveListInfo.isfollow = bean.getData().getTo_user_info().getIs_follow();
                    liveListInfo.anchor = bean.getData().getTo_user_info().getUserid();
                    liveListInfo.nick_name = bean.getData().getTo_user_info().getNickname();
                    liveListInfo.room_id = bean.getData().getTo_user_info().getRoom_id();
                    liveListInfo.sex = bean.getData().getTo_user_info().getSex();
                    liveListInfo.cover_img = bean.getData().getTo_user_info().getHeadpho();
                    liveListInfo.header = bean.getData().getTo_user_info().getHeadpho();
                    LiveNavigator.openZegoLive(context, liveListInfo, false);
                }else {
                    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                    // Only user id and avatar go into the profile request; nickname, sex and
                    // follow state are not passed on this path.
                    otherUserInfoReqParam.userid=bean.getData().getTo_user_info().getUserid();
                    otherUserInfoReqParam.midleheadpho=bean.getData().getTo_user_info().getHeadpho();
                    IntentNavigator.openOtherUserInfo("",context, otherUserInfoReqParam);
                }

            }else {
                DeepLinkRouter.handleUri(bean.getJump_url(),context);
            }
        }

    }
}
