/*
 * Static helpers that each build an Intent for one screen, dialog or service, put the arguments in
 * as extras under fixed keys, and start it. Most use the caller's Context; the dialog helpers use
 * the application object instead and so add FLAG_ACTIVITY_NEW_TASK. Some helpers choose their
 * target from shared static state: MiChatApplication.coinCount, the session's user id and login
 * mode, and static isShowing flags on dialog classes that stop a second copy from opening. Every
 * method returns void. Failures either reach the caller or, in the try-wrapped helpers, are caught
 * and only printed, logged or reported.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.ui.activity.SeeLocationActivity;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.common.KeepLiveService.LiveMountsService;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.activity.CommonPermissionDialog;
import com.mm.michat.common.activity.CommonSystemDialog;
import com.mm.michat.common.activity.CommonSystemNewUserRegisterDialog;
import com.mm.michat.common.activity.RemindAccountKickoutDialog;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.FastActivity2;
import com.mm.michat.home.ui.activity.FriendActivity;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;
import com.mm.michat.home.ui.activity.MissCallActivity;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.home.ui.activity.OtherUserEvaluateActivity;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity2;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity3;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.home.ui.activity.SearchActivity;
import com.mm.michat.home.ui.activity.TailorGiftCompileActivity;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.home.ui.fragment.FollowDialog;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.ui.activity.ChooseSexActivity;
import com.mm.michat.login.ui.activity.ChooseSexActivity4;
import com.mm.michat.login.ui.activity.LoginActivity;
import com.mm.michat.login.ui.activity.RegisterUserActivity;
import com.mm.michat.login.ui.activity.RegisterUserActivity2;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;
import com.mm.michat.login.ui.activity.RegisterUserActivityforother;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.personal.ui.activity.AboutActivity;
import com.mm.michat.personal.ui.activity.AccountListActivity;
import com.mm.michat.personal.ui.activity.BindPhoneActivity2;
import com.mm.michat.personal.ui.activity.BindPhoneActivityforother;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;
import com.mm.michat.personal.ui.activity.ChangeBindPhoneActivity;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;
import com.mm.michat.personal.ui.activity.FindAccountActivity;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;
import com.mm.michat.personal.ui.activity.PhoneVerifyAccountActivity;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.mm.michat.personal.ui.activity.NewTrendsActivity;
import com.mm.michat.personal.ui.activity.VerifyAccountActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部路由跳转工具类
 */
public class IntentNavigator {




    /*******************************************   主页面   *******************************************/
    public static void openHome(Context context,String location) {
        // Starts HomeActivity with the caller's text under the "location" extra. The Bundle added
        // afterwards is empty, so putExtras leaves the extras unchanged.
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("location",location);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openHomeWithType(Context context,String location,String type) {
        // Same as openHome, with the extra "type" string set alongside "location".
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("location",location);
        intent.putExtra("type",type);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openLogin(Context context,String hasbindmode,String sex) {
        // No task flag is set, so the context must be an Activity. The platform rejects starting
        // an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, LoginActivity.class);//跳转到目的页面
        Bundle b = new Bundle();
        intent.putExtra("hasbindmode",hasbindmode);
        intent.putExtra("sex",sex);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Picks the register screen by MiChatApplication.coinCount (the sysParam sms_type channel): "0" opens RegisterUserActivity,
     * any other value opens RegisterUserActivityforother. A null value throws here, because
     * equals is called on it.
     */
    public static void openRegisterUser(Context context, String sex, String nickname) {
        Intent intent = new Intent();
        if (MiChatApplication.coinCount.equals("0")){
            intent.setClass(context, RegisterUserActivity.class);
        }else {
            intent.setClass(context, RegisterUserActivityforother.class);
        }
        Bundle b = new Bundle();
        // Whichever class was chosen above gets sex and nickname as string extras.
        intent.putExtra("sex",sex);
        intent.putExtra("nickname",nickname);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openRegisterUserWithTitle(Context context,String titlecontent) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterUserActivity4.class);
        Bundle b = new Bundle();
        // setFlags replaces any flags with FLAG_ACTIVITY_NEW_TASK, so any Context works here.
        // openOtherUserInfo relies on this, passing its own context with an empty title.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("titlecontent",titlecontent);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openRegisterUserStep2(Context context) {
        // Starts the second register step with no extras; the Bundle is empty.
        Intent intent = new Intent(context, RegisterUserActivity2.class);
        Bundle mbundle = new Bundle();
        intent.putExtras(mbundle);
        context.startActivity(intent);
    }

    public static void openFastList(Context context, List<FastModel> mList,String title,
                                    String subtitle,int more,String titleimage,
                                    String ad,String pTitle,String payType) {
        Intent intent = new Intent(context, FastActivity2.class);//跳转到目的页面
        Bundle b = new Bundle();
        // The cast requires mList to be an ArrayList (or null). Any other List type throws
        // ClassCastException here, before anything is started.
        b.putParcelableArrayList("fastinfo", (ArrayList<? extends Parcelable>) mList);
        // more is the only int extra; the six text arguments follow as strings under their own
        // names, except that pTitle keeps its mixed-case key.
        b.putInt("more",more);
        b.putString("title",title);
        b.putString("subtitle",subtitle);
        b.putString("pTitle",pTitle);
        b.putString("titleimage",titleimage);
        b.putString("ad",ad);
        b.putString("payType",payType);
        intent.putExtras(b);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as a service or the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openGiftShop(Context context,String mode,String immode,String userid,String type,String timetype,String fromuserid) {
        Intent intent = new Intent(context, GiftShopActivity.class);
        Bundle b = new Bundle();
        // Each of the six string arguments is stored under a key equal to its parameter name, and
        // FLAG_ACTIVITY_NEW_TASK again allows any context.
        b.putString("mode",mode);
        b.putString("immode",immode);
        b.putString("userid",userid);
        b.putString("type",type);
        b.putString("timetype",timetype);
        b.putString("fromuserid",fromuserid);
        intent.putExtras(b);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openChooseSex(Context context,String registerType) {
        Intent intent = new Intent(context, ChooseSexActivity.class);
        Bundle bundle = new Bundle();
        // registerType is the only extra.
        bundle.putString("registerType", registerType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openChooseSex4(Context context,NewUserInfo newUserInfo) {
        Intent intent = new Intent(context, ChooseSexActivity4.class);
        Bundle b = new Bundle();
        // The whole NewUserInfo object goes in as a Parcelable under "newUserInfo", so NewUserInfo
        // must stay Parcelable.
        b.putParcelable("newUserInfo", newUserInfo);
        intent.putExtras(b);
        context.startActivity(intent);
    }



    /*******************************************   个人中心   *******************************************/

    public static void openUserInfo(Context context, String userId) {
        // Nothing is started when StringHelper.isEmpty reports the id empty.
        if(!StringHelper.isEmpty(userId)){
            // A match with the session's own id goes through openMyUserInfo. That method starts
            // the same activity with the same "userid" extra, so both paths reach the same screen.
            if(userId.equals(UserSession.getUserid())){
                openMyUserInfo(context, userId);
                return;
            }
            Intent intent = new Intent(context, MyselfUserInfoforXianqinActivity.class);
            intent.putExtra("userid", userId);
            context.startActivity(intent);
        }
    }

    public static void openUserInfoWithFlags(Context context, String userId,boolean isBlind,boolean notHideAttention) {
        // Unlike openUserInfo, there is no own-id check. Two boolean extras are added; the
        // notHideAttention value is stored under the key "hide_attention".
        if(!StringHelper.isEmpty(userId)){
            Intent intent = new Intent(context, MyselfUserInfoforXianqinActivity.class);
            intent.putExtra("userid", userId);
            intent.putExtra("isBlind",isBlind);
            intent.putExtra("hide_attention",notHideAttention);
            context.startActivity(intent);
        }
    }


    public static void openMyUserInfo(Context context, String userId) {
        // Performs no empty or own-id check of its own; callers such as openUserInfo do that
        // first.
        Intent myInfo = new Intent(context, MyselfUserInfoforXianqinActivity.class);
        myInfo.putExtra("userid", userId);
        context.startActivity(myInfo);
    }

    public static void openLocation(Context mContext, String location,int isSelf) {
        Intent intent = new Intent(mContext, SeeLocationActivity.class);
        // location is stored as a string and isSelf as an int extra.
        intent.putExtra("location", location);
        intent.putExtra("isSelf", isSelf);
        mContext.startActivity(intent);
    }

    public static void openOtherUserInfo(String useScene, Context context, OtherUserInfoReqParam mParam){
        // Checked first: in login mode "3" the register screen opens with an empty title instead
        // of any profile, whatever id was asked for.
        if(UserSession.getUserLoginMode().equals("3")){
            IntentNavigator.openRegisterUserWithTitle(context,"");
            return;
        }
        // The own-id comparison runs before the empty check and reads mParam.userid, so mParam
        // must be non-null. An empty id that does not equal the session id falls through to the
        // return below.
        if (UserSession.getUserid().equals(mParam.userid)){
            openMyUserInfo(context,mParam.userid);
            return;
        }
        if (StringHelper.isEmpty(mParam.userid)){
            return;
        }
        Intent intent = new Intent(context, MyselfUserInfoforXianqinActivity.class);
        Bundle b = new Bundle();
        // The whole request parameter object is passed as a Parcelable under "otheruserinfo"
        // instead of a bare id, with useScene as a string.
        b.putParcelable("otheruserinfo", mParam);
        b.putString("useScene", useScene);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openUserPhoto(Context context, String userId) {
        // Only the user id is passed, under "userid".
        Intent intent = new Intent(context, OtherUserPhotoActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    // gift1 vs gift2
    public static void openUserGifts(Context context, String userId, String type) {
        Intent intent = null;
        // Type "0" picks OtherUserGiftsActivity and "1" picks OtherUserGiftsActivity2. A null type
        // throws NullPointerException on equals.
        if (type.equals("0")) {
            intent = new Intent(context, OtherUserGiftsActivity.class);
        } else if (type.equals("1")){
            intent = new Intent(context, OtherUserGiftsActivity2.class);
        }
        // Any other type string leaves intent null, and the method returns without starting
        // anything.
        if (intent == null) {
            return;
        }
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    /*******************************************   荣誉相关   *******************************************/

    public static void openUserHonors(Context context, String userId, List<OtherUserInfoHonors> honorsList) {
        Intent intent = new Intent(context, OtherUserHonorsActivity.class);
        Bundle bundle = new Bundle();
        // Same ArrayList requirement as openFastList: another List type throws ClassCastException
        // on the cast.
        bundle.putParcelableArrayList("honorslist", (ArrayList<? extends Parcelable>) honorsList);
        bundle.putString("userid", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openUserEvaluate(Context context, String userId) {
        Intent intent = new Intent(context, OtherUserEvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userid",userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openHonorsDetail(Context context, int position, String id, List<OtherUserInfoHonors> honorsList) {
        Intent intent = new Intent(context, HonorsDetailActivity.class);
        // The id goes under "userid" and the selected index under "position", next to the full
        // list. The list cast again needs an ArrayList.
        intent.putExtra("userid", id);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("honorslist", (ArrayList<? extends Parcelable>) honorsList);
        context.startActivity(intent);
    }

    /**
     * 跳转到用户动态界面
     */
    public static void openTrends(Context mContext,String userid) {
        Intent intent = new Intent(mContext, NewTrendsActivity.class);
        // The user whose trends are shown is passed under "userid"; no empty check is made.
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }


    public static void openReport(Context context,String toId) {
        // The session id and the target id are appended as two extra parameters joined with '&',
        // so they extend a query string already present in report_url. Values are appended as they
        // are, without encoding. Example: a report_url ending in "?t=1", own id 100 and toId 200
        // give "...?t=1&fromid=100&toid=200".
        String reportUrl = ChatHelpers.getSysParam().config.report_url + "&fromid=" + UserSession.getUserid() + "&toid=" + toId;
        ActivityLauncher.openWeb("", "举报", reportUrl, context, "");
    }

    public static void openRandSendUser(Context context, RandSendUserBean sendUserBean) {

        // Defaults to RandSendUserActivity. Only a non-null bean whose type is "2" switches to
        // RandSendUserActivity3; TextUtils.equals tolerates a null type. A null bean still starts
        // the default screen, with null stored under EXTRA_LIST.
        Intent intent = new Intent(context, RandSendUserActivity.class);
        if (sendUserBean != null && TextUtils.equals("2",sendUserBean.type)){
            intent = new Intent(context, RandSendUserActivity3.class);
        }
        Bundle b = new Bundle();
        // The key comes from RandSendUserActivity even when RandSendUserActivity3 is the target.
        b.putParcelable(RandSendUserActivity.EXTRA_LIST, sendUserBean);
        intent.putExtras(b);
        // A failed start is not rethrown. Its message is sent through UmengReporter under
        // recommendFailedEvent with the prefix "弹出九个人失败=", and then written to the debug log.
        try {
            context.startActivity(intent);
        } catch (Exception e){
            UmengReporter.getInstance().reportEventWithReason(UmengReporter.recommendFailedEvent, "弹出九个人失败=" + e.getMessage());
            LogUtil.d(e.getMessage());
        }
    }

    public static void openRandSendUserWithTitle(Context context, RandSendUserBean sendUserBean,String titlecontent) {

        // Picks the target the same way as openRandSendUser. The title is added under
        // KEY_TITLE_CONTENT in the same bundle, and start failures are reported and logged the
        // same way.
        Intent intent = new Intent(context, RandSendUserActivity.class);
        if (sendUserBean != null && TextUtils.equals("2",sendUserBean.type)){
            intent = new Intent(context, RandSendUserActivity3.class);
        }
        Bundle b = new Bundle();
        b.putParcelable(RandSendUserActivity.EXTRA_LIST, sendUserBean);
        b.putString(RandSendUserActivity.KEY_TITLE_CONTENT, titlecontent);

        intent.putExtras(b);
        try {
            context.startActivity(intent);
        } catch (Exception e){
            UmengReporter.getInstance().reportEventWithReason(UmengReporter.recommendFailedEvent, "弹出九个人失败=" + e.getMessage());
            LogUtil.d(e.getMessage());
        }
    }

    public static void showPermissionDialog(String hintContent,String permissionType,String title){
        // Started from the application object rather than a caller's context, so the
        // FLAG_ACTIVITY_NEW_TASK added below is required. The title is stored under "hintTitle".
        Intent intent = new Intent(MiChatApplication.getInstance(), CommonPermissionDialog.class);
        intent.putExtra("hintTitle",title);
        intent.putExtra("hintContent", hintContent);
        intent.putExtra("permissionType", permissionType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getInstance().startActivity(intent);
    }


    public static void showSystemDialog(String message){
        // CommonSystemDialog.isShowing is a static guard, set before the start. Until something
        // clears it, later calls return here and their message is dropped, not queued.
        if (CommonSystemDialog.isShowing) {
            return;
        }
        CommonSystemDialog.isShowing = true;
        Intent intent = new Intent(MiChatApplication.getInstance(), CommonSystemDialog.class);
        intent.putExtra(CommonSystemDialog.messageExtraKey, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getInstance().startActivity(intent);
    }

    public static void showNewUserRegisterDialog(String message, Bitmap bitmap){
        if (CommonSystemNewUserRegisterDialog.isShowing) {
            return;
        }
        CommonSystemNewUserRegisterDialog.isShowing = true;
        Intent intent = new Intent(MiChatApplication.getInstance(), CommonSystemNewUserRegisterDialog.class);
        intent.putExtra(CommonSystemNewUserRegisterDialog.messageExtraKey, message);
        // The bitmap goes through a static field on the dialog class, not as an extra. While the
        // isShowing guard is set, a second call returns early and cannot replace it.
        CommonSystemNewUserRegisterDialog.bitmap=bitmap;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getInstance().startActivity(intent);
    }

    public static void showFollowDialog(String id) {
        // Uses the application object with FLAG_ACTIVITY_NEW_TASK, so callers need no Context; the
        // id goes under "userid".
        Intent intent = new Intent(MiChatApplication.getInstance(), FollowDialog.class);
        intent.putExtra("userid", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getInstance().startActivity(intent);
    }

    /*******************************************   设置页面   *******************************************/

    public static void openAbout(Context context) {
        // The three settings screens below take no extras and need an Activity context, as no task
        // flag is set.
        Intent aboutintent = new Intent(context, AboutActivity.class);
        context.startActivity(aboutintent);
    }

    public static void openCleanAppCache(Context context) {
        Intent clearintent = new Intent(context, CleanAppCacheActivity.class);
        context.startActivity(clearintent);
    }

    public static void openAccountSetting(Context context) {
        Intent accountintent = new Intent(context, SystemSettingAccountActivity.class);
        context.startActivity(accountintent);
    }

    public static void openFindAccount(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FindAccountActivity.class);//跳转到目的页面
        // With FLAG_ACTIVITY_SINGLE_TOP, if FindAccountActivity is already on top of the task,
        // that instance receives the intent instead of a new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void openVerifyAccount(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VerifyAccountActivity.class);//跳转到目的页面
        // Same single-top behaviour for VerifyAccountActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void openBindPhone(Context context, String bindphonemode) {
        try{
            // A null context falls back to the current context from ActivityStackManager.
            if (context==null){
                context= ActivityStackManager.getInstance().getCurrentContext();
            }
            Intent intent = new Intent();
            // Chooses between the two classes on coinCount, as openRegisterUser does. Here a null
            // coinCount, or a context that is still null, throws inside the try and is only
            // printed, so the caller gets no signal.
            if (MiChatApplication.coinCount.equals("0")){
                intent.setClass(context, BindPhoneActivity2.class);//跳转到目的页面
            }else {
                intent.setClass(context, BindPhoneActivityforother.class);//跳转到目的页面
            }
            intent.putExtra("bindphonemode", bindphonemode);
            // FLAG_ACTIVITY_NEW_TASK lets the fallback context be something other than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void openPhoneVerifyAccount(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneVerifyAccountActivity.class);//跳转到目的页面
        // FLAG_ACTIVITY_NEW_TASK is set and no extras are passed; the same applies to
        // openPhoneFindAccount below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPhoneFindAccount(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneFindAccountActivity.class);//跳转到目的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openForgetUserLogin(Context context, String phonenumber) {
        try{
            // Same null-context fallback and catch-all as openBindPhone, but without
            // FLAG_ACTIVITY_NEW_TASK, so the context in use needs to be an Activity.
            if (context==null){
                context= ActivityStackManager.getInstance().getCurrentContext();
            }
            Intent intent = new Intent();
            intent.setClass(context, ForgetUserLoginActivity.class);//跳转到目的页面
            intent.putExtra("phonenumber", phonenumber);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openSetUserPwd(Context context, String phonenumber, String mm) {
        try{
            // Same fallback and catch-all pattern. The phone number and the mm value go in as
            // string extras.
            if (context==null){
                context= ActivityStackManager.getInstance().getCurrentContext();
            }
            Intent intent = new Intent();
            intent.setClass(context, SetUserPwdActivity.class);//跳转到目的页面
            intent.putExtra("phonenumber", phonenumber);
            intent.putExtra("mm", mm);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openBindPhoneStatus(Context context, String bindedphone) {
        try{
            // Same fallback and catch-all pattern, with the bound phone number under
            // "bindedphone".
            if (context==null){
                context= ActivityStackManager.getInstance().getCurrentContext();
            }
            Intent intent = new Intent();
            intent.setClass(context, BindPhoneStatusActivity.class);//跳转到目的页面
            intent.putExtra("bindedphone", bindedphone);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openChangeBindPhone(Context context, String bindedphone) {
        Intent intent = new Intent();
        intent.setClass(context, ChangeBindPhoneActivity.class);//跳转到目的页面
        // The phone number is stored under "bindphonemode", the key that openBindPhone uses for
        // its mode value.
        intent.putExtra("bindphonemode", bindedphone);
        context.startActivity(intent);
    }

    public static void openMissCall() {
        try {
            // While LiveDialogHelper.skipInviteCheck is set, the screen is not opened and only a
            // log line is written.
            if (LiveDialogHelper.skipInviteCheck) {
                FileLogger.writeLogIfEnabled("navtoMissCallActivity", "在相亲房间内接到电话不显示未接记录");
                return;
            }
            // Opens only when the shared missedCallRecords list exists and holds at least one
            // record. A null or empty list does nothing.
            if (MiChatApplication.missedCallRecords != null && MiChatApplication.missedCallRecords.size() > 0) {
                // Started from the application context, so as a new task. Any exception is printed
                // and swallowed.
                Intent intent = new Intent(MiChatApplication.getInstance(), MissCallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiChatApplication.getInstance().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPersonalTailorGift(Context mContext) {
        // Plain start with no extras; the context must be an Activity.
        mContext.startActivity(new Intent(mContext, PersonalTailorGiftActivity.class));
    }

    public static void openTailorGiftCompile(Context mContext,int type,int milks, int tindexgift, String tgiftname, String tfirstgiftimgurl, String giftmode) {
        Intent intent = new Intent(mContext,TailorGiftCompileActivity.class);
        Bundle b = new Bundle();
        // Arguments are renamed in the bundle: type to "tailorGift", milks to "giftPrice",
        // tindexgift to "giftId", tgiftname to "giftName" and tfirstgiftimgurl to "giftUrl".
        // giftmode keeps its name.
        b.putInt("tailorGift",type);
        b.putInt("giftPrice",milks);
        b.putInt("giftId",tindexgift);
        b.putString("giftName",tgiftname);
        b.putString("giftUrl",tfirstgiftimgurl);
        b.putString("giftmode",giftmode);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    public static void openFriends(Context mContext, int currentItem) {
        Intent intent = new Intent(mContext, FriendActivity.class);
        // currentItem is passed as the int extra "position".
        intent.putExtra("position",currentItem);
        mContext.startActivity(intent);
    }

    public static void openRank(Context mContext, String currentTabName,String subTabName) {
        Intent intent = new Intent(mContext, RankActivity.class);
        // currentTabName goes under "mainTabName" and subTabName under "subTabName".
        intent.putExtra("mainTabName",currentTabName);
        intent.putExtra("subTabName",subTabName);
        mContext.startActivity(intent);
    }

    public static void openAccountList(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, AccountListActivity.class);
        mContext.startActivity(intent);
    }

    public static void openRemindAccountKickout(Context mContext,int errorcode) {
        Intent intent = new Intent();
        intent.setClass(mContext, RemindAccountKickoutDialog.class);
        // The error code is an int extra under "code". No task flag is set, so mContext must be an
        // Activity.
        intent.putExtra("code",errorcode);
        mContext.startActivity(intent);
    }

    public static void showCommonHint(Context mContext, CommonHintBean commonHintBean){

        // 已过期的提示不再展示
        if (commonHintBean!=null && commonHintBean.time>0 && commonHintBean.time<(System.currentTimeMillis()/1000)){
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mContext, CommonHintDialog.class);
        intent.putExtra("commonHintBean",commonHintBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any failure to start is caught and ignored, with nothing logged.
        try {
            mContext.startActivity(intent);
        }catch (Exception e){

        }

    }

    public static void openShortVideoPlayer(Context mContext,int position,ArrayList<ShortVideoModel> ShortVideoModelList,String videoType) {

        Intent intent = new Intent();
        intent.setClass(mContext, ShortVideoPlayerActivity.class);
        Bundle b = new Bundle();
        // The list is passed whole, with the starting index as "position" and videoType as a
        // string.
        b.putInt("position", position);
        b.putParcelableArrayList("ShortVideoModelList", ShortVideoModelList);
        b.putString("videoType",videoType);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    public static void openShortVideoList(Context mContext) {
        Intent intent = new Intent();
        // Starts with no extras. openUserShortVideos starts the same activity with a "userid"
        // extra.
        intent.setClass(mContext, ShortVideoListActivity.class);
        mContext.startActivity(intent);
    }

    public static void openUserShortVideos(Context mContext,String userid) {
        Intent intent = new Intent(mContext, ShortVideoListActivity.class);
        intent.putExtra("userid",userid);
        mContext.startActivity(intent);
    }

    public static void openTrendDetail(Context mContext,String trendid,int position,String go_to_live) {
        Intent intent = new Intent();
        intent.setClass(mContext, TrendDetailActivity.class);
        Bundle b = new Bundle();
        // trendid goes under "trend_id", go_to_live as a string and position as an int.
        b.putString("trend_id",trendid);
        b.putString("go_to_live",go_to_live);
        b.putInt("position",position);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    public static void openNewTrendDetail(Context mContext,TrendsModel mTrendsModel,String trendid,int position) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewTrendDetailActivity.class);
        Bundle b = new Bundle();
        // The model and its id are both passed, under "TrendsModel" and "trend_id", with position
        // as an int.
        b.putParcelable("TrendsModel",mTrendsModel);
        b.putString("trend_id",trendid);
        b.putInt("position",position);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    public static void openNewTrendVideoDetail(Context mContext,TrendsModel mTrendsModel,String trendid,int position) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewTrendVideoDetailActivity.class);
        Bundle b = new Bundle();
        // Uses the same keys as openNewTrendDetail, but targets the video detail screen.
        b.putParcelable("TrendsModel",mTrendsModel);
        b.putString("trend_id",trendid);
        b.putInt("position",position);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    public static void openSearch(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, SearchActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 启动 LiveMountsService，Android 8.0 及以上以前台服务方式启动
     */
    public static void startMountsService(Context context, List data){
        Intent intent = new Intent(context, LiveMountsService.class);
        // data is cast to ArrayList<String> without a check. A List that is not an ArrayList
        // throws ClassCastException here, and elements that are not strings are not detected by
        // the cast.
        intent.putStringArrayListExtra("mounts_list", (ArrayList<String>) data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // A service started with startForegroundService must call startForeground within the
            // platform's time limit, or the system treats it as failed.
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }
    }


}
