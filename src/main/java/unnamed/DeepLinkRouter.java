package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import android.support.v7.widget.TintContextWrapper;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.chat.ui.fragment.FastPayDialogFragment;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.personal.entity.BindInfoBean;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.zego.ui.GradeExplainActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * All entry points are static. The only state kept between calls is the three share-handler fields
 * and out_trade_no, so two links handled in a row can see each other's leftovers in those fields.
 */
public class DeepLinkRouter {
    static WeChatShareHandler wxShareHandler;
    /**
     * The QQ group and QQ zone handlers are built together, and the share dispatch checks both
     * before it takes the QQ path.
     */
    static QqShareHandler qqShareHandler;
    static QzoneShareHandler qqZoneShareHandler;
    /**
     * Trade number of the latest web-based wxpay order, written by pay just before the payment
     * page loads. Being static, it holds only the most recent order and the next such order
     * overwrites it.
     */
    public static String out_trade_no;

    /**
     * Convenience wrapper that discards handleUri's Boolean result.
     */
    public static void open(String uri, Context context) {
        handleUri(uri, context);
    }

    public static Boolean handleUri(final String inUri, final Context inContext) {
        if (StringUtils.isEmpty(inUri)) {
            return false;
        }

        if (inContext == null) {
            return false;
        }

        try {
            Context context = inContext;
            // TintContextWrapper wraps an Activity inside support-library views. Unwrapping it
            // gives the Activity back, so the instanceof Activity checks and the casts below
            // succeed. A few branches (payment and phone binding) still use the original
            // inContext.
            if ((inContext instanceof TintContextWrapper)) {
                context = ((ContextWrapper) inContext).getBaseContext();
            }

            String path = "";
            String query = "";
            String uri = inUri;
            if (uri.startsWith("in://")) {
                if (uri.contains("?")) {
                    path = uri.substring(0, uri.indexOf("?"));
                    query = uri.substring(uri.indexOf("?") + 1, uri.length());
                } else {
                    path = uri;
                }
                if (path.equals("in://fastpay")) {
                    // fastpay is debounced through ClickFilter, so a rapid repeat is dropped;
                    // fastvip has no such check. The last argument, 1 for fastpay and 0 for
                    // fastvip, reaches the payment UI unchanged as the "more" value.
                    if (!ClickFilter.isRapidClick(555)) {
                        showFastPayDialog(context, query, 1);
                    }
                } else if (path.equals("in://fastvip")) {
                    showFastPayDialog(context, query, 0);
                } else if (path.equals("in://real_name_auth")) {
                    // The verification type is the query with "type=" removed. An empty query
                    // opens verification with an empty type.
                    if (!StringUtils.isEmpty(query))
                        ActivityLauncher.openAddIdentityVerify(context, query.replace("type=", ""));
                    else
                        ActivityLauncher.openAddIdentityVerify(context, "");
                } else if (path.equals("in://newreal_name_auth")) {
                    ActivityLauncher.openAnchorVerify(context);

                } else if (path.equals("in://setlike_label")) {
                    ActivityLauncher.openSetUserLikeLabel(context, "");

                } else if (path.equals("in://setmyself_label")) {
                    ActivityLauncher.openSetUserLabel(context, "");
                } else if (path.equals("in://sendmsg")) {
                    // Chat opens at once when the user's parameters are already cached in
                    // OtherUserInfoDb. Otherwise they are fetched from the server first and chat
                    // opens in the callback. In both paths chat opens only when the context is an
                    // Activity, directly or wrapped; any other context does nothing.
                    try {
                        // The userid is the query with every "userid=" removed, so "userid=42"
                        // yields "42". The query is expected to carry this one parameter only.
                        String userid = query.replace("userid=", "");
                        OtherUserInfoReqParam params = new OtherUserInfoReqParam();
                        params = OtherUserInfoDb.getOtherUserParam(userid);
                        if (params != null) {
                            if ((context instanceof TintContextWrapper))
                                ChatLauncher.openChat((Activity) ((ContextWrapper) context).getBaseContext(), params);
                            else if (context instanceof Activity)
                                ChatLauncher.openChat((Activity) context, params);
                        } else {
                            OtherUserInfoReqParam info = new OtherUserInfoReqParam();
                            info.userid = userid;
                            // Copied into a final local so the anonymous callback, which may run
                            // after handleUri has returned, can still reach the context.
                            final Context chatContext = context;
                            new UserApi2().getOtherUserInfo("system", info, new LoadCallback<OtherUserInfoReqParam>() {
                                @Override
                                public void onSuccess(OtherUserInfoReqParam params) {
                                    openChatWithUser(params);
                                }

                                public void openChatWithUser(final OtherUserInfoReqParam params) {
                                    if ((chatContext instanceof TintContextWrapper))
                                        ChatLauncher.openChat((Activity) ((ContextWrapper) chatContext).getBaseContext(), params);
                                    else if (chatContext instanceof Activity)
                                        ChatLauncher.openChat((Activity) chatContext, params);
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    ToastUtil.show("网络错误，请稍后再试~");
                                    Logger.debug(msg);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Logger.error();
                    }

                } else if (path.equals("in://jump_anchor")) {
                    // The anchor value travels in the event's room-title field under the
                    // jump_other_anchor key. Whatever screen is subscribed on EventBus performs
                    // the jump.
                    String anchorStr = query.replace("anchor=", "");
                    RoomMessageData roomMessage = new RoomMessageData("jump_other_anchor");
                    roomMessage.setRoomTitle(anchorStr);
                    EventBus.getDefault().post(roomMessage);
                } else if (path.equals("in://fast_rank")) {
                    EventBus.getDefault().post(new RoomMessageData("rush_rank"));
                } else if (path.equals("in://user_info_dialog")) {
                    // The query is turned into a profile event rather than a screen; see
                    // showUserInfoDialog.
                    showUserInfoDialog(query);
                } else if (path.equals("in://mytrends")) {
                    ActivityLauncher.openTrends(UserSession.getUserid(), context);
                } else if (path.equals("in://myphotos")) {
                    ActivityLauncher.openMyPhoto(context);
                } else if (path.equals("in://about")) {
                    IntentNavigator.openAbout(context);
                } else if (path.equals("in://Feedback")) {
                    ActivityLauncher.openFeedback(context);
                } else if (path.equals("in://feedback")) {
                    ActivityLauncher.openFeedback(context);
                } else if (path.equals("in://accusationuser")) {
                    IntentNavigator.openReport(context, query.replace("userid=", ""));
                } else if (path.equals("in://visitorrecord")) {
                    ActivityLauncher.openMyAccess(context);
                } else if (path.equals("in://trendlist")) {
                    // The second argument names the home tab to show. This method uses trends,
                    // rank, first, live, message, me, videochat and shortvideo.
                    IntentNavigator.openHome(context, "trends");
                } else if (path.equals("in://ranklist")) {
                    IntentNavigator.openHome(context, "rank");
                } else if (path.equals("in://usertrend")) {
                    ActivityLauncher.openTrends(query.replace("userid=", ""), context);
                } else if (path.equals("in://match")) {

                } else if (path.equals("in://buyvip")) {
                    ActivityLauncher.openVip(context);
                } else if (path.equals("in://vip_pay")) {
                    ActivityLauncher.openVip(context);
                } else if (path.equals("in://set_price")) {
                    ActivityLauncher.openSetUserPrice(context, "sound");
                } else if (path.equals("in://addtrend")) {
                    // The Activity cast is needed because the result comes back with request code
                    // 1. A non-Activity context throws ClassCastException, which the outer catch
                    // logs.
                    ActivityLauncher.openNewAddTrendsForResult((Activity) context, 1);
                } else if (path.equals("in://addphoto")) {
                    ActivityLauncher.openMyPhoto(context);
                } else if (path.equals("in://sendgift")) {
                    String userid = query.replace("userid=", "");
                    // Only the receiving userid comes from the link. The store keys are fixed
                    // constants and the remaining arguments are empty.
                    IntentNavigator.openGiftShop(context, StoreKeys.STORE_NEW_KEY, StoreKeys.STORE_KEY, userid, "", "", "");
                } else if (path.equals("in://payment")) {
                    ActivityLauncher.openPayMoney(context);
                } else if (path.equals("in://money_pay")) {
                    ActivityLauncher.openPayMoney(context);
                } else if (path.equals("in://ranking")) {
                    // These defaults apply when the query lacks the parameter. Each &-separated
                    // piece is matched by prefix. Example: "timetype=week" gives datatype "nvshen"
                    // and timetype "week". A repeated key keeps its last value.
                    String datatype = "nvshen";
                    String timetype = "day";
                    String[] params = query.split("&");
                    for (String param : params) {
                        if (param.startsWith("datatype")) {
                            datatype = param.replace("datatype=", "");
                        }

                        if (param.startsWith("timetype")) {
                            timetype = param.replace("timetype=", "");
                        }
                    }
                    IntentNavigator.openRank(context, datatype, timetype);
                } else if (path.equals("in://sharelink")) {
                    String url = "";
                    String chunnels = "";
                    // The whole query is URL-decoded first and then split on '&'. chunnels chooses
                    // the action and url is its payload; either stays empty when absent.
                    String decodeUrl = UrlDecoder.decodeUrl(query);
                    String params[] = decodeUrl.split("&");

                    for (String param : params) {
                        if (param.startsWith("chunnels")) {
                            chunnels = param.replace("chunnels=", "");
                        }

                        if (param.startsWith("url")) {
                            url = param.replace("url=", "");
                        }
                    }

                    // linkqrcode shows the url in a QR code dialog whose click listener does
                    // nothing. linkcopy puts the url on the clipboard and shows a success toast.
                    // Any other chunnels value does nothing.
                    if (chunnels.equals("linkqrcode")) {
                        new QrCodeDialog(context, new QrCodeDialog.QrDialogListener() {
                            @Override
                            public void onClick(Dialog dialog) {

                            }
                        }, url).show();
                    }

                    if (chunnels.equals("linkcopy")) {
                        ClipboardUtils.copyText(context, url);
                        ToastUtil.showWithIcon("已复制", R.drawable.toast_success);
                    }
                } else if (path.equals("in://sawxpay") || path.equals("in://saalipay")) {
                    // The path chooses the channel passed to pay: saalipay gives "alipay" and
                    // sawxpay gives "wxpay". Each query piece is split at its first '='. A piece
                    // with no '=' makes substring throw, and the outer catch logs the error and
                    // abandons the link.
                    String channel = "";
                    String orderid = "";
                    if (path.equals("in://saalipay")) {
                        channel = "alipay";
                        path = path.replace("in://saalipay", "");
                    } else {
                        channel = "wxpay";
                        path = path.replace("in://sawxpay", "");
                    }
                    String params[] = query.split("&");
                    Map<String, String> ListData = new HashMap<String, String>();
                    for (int i = 0; i < params.length; i++) {
                        ListData.put(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1, params[i].length()));
                    }
                    String money = "";
                    String name = "";
                    String num = "";
                    if (ListData.containsKey("money"))
                        money = ListData.get("money");
                    if (ListData.containsKey("name"))
                        name = ListData.get("name");
                    if (ListData.containsKey("num"))
                        num = ListData.get("num");
                    if (ListData.containsKey("orderid"))
                        orderid = ListData.get("orderid");
                    if (!StringUtils.isEmpty(money) && !StringUtils.isEmpty(name)) {
                        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);

                        WxPayManager.init(inContext);
                        pay(inContext, channel, money, name, num, orderid);
                    }


                } else if (path.equals("in://share")) {
                    // Parameters are read in order, and the channel test uses chunnels as parsed
                    // so far, so appids and appkey count only when they come after chunnels. Once
                    // chunnels names a channel, every later parameter rebuilds the handler. The
                    // surviving handler is therefore built with the last appid read. Example:
                    // "chunnels=qqzone&appids=A" builds both QQ handlers with A;
                    // "appids=A&chunnels=qqzone" builds them without A.
                    ShareInfo shareInfo = new ShareInfo();
                    String chunnels = "";
                    String decodeUrl = UrlDecoder.decodeUrl(query);
                    String params[] = decodeUrl.split("&");
                    for (String param : params) {
                        if (param.startsWith("chunnels")) {
                            chunnels = param.replace("chunnels=", "");
                        }
                        if (chunnels.startsWith("wxgroup") || chunnels.startsWith("wxfriend")) {
                            if (param.startsWith("appids")) {
                                shareInfo.wx_shareappid = param.replace("appids=", "");
                            }
                            if (param.startsWith("appkey")) {
                                shareInfo.wx_shareapp_key = param.replace("appkey=", "");
                            }
                            wxShareHandler = new WeChatShareHandler((Activity) context, shareInfo.wx_shareappid);
                        } else if (chunnels.startsWith("qqgroup") || chunnels.startsWith("qqzone")) {
                            if (param.startsWith("appids")) {
                                shareInfo.qq_shareappid = param.replace("appids=", "");
                            }
                            if (param.startsWith("appkey")) {
                                shareInfo.qq_shareapp_key = param.replace("appkey=", "");
                            }
                            // The QQ handlers hold the Activity through a WeakReference, while
                            // WeChatShareHandler takes it directly. In both cases a non-Activity
                            // context throws on the cast and the outer catch logs it.
                            qqShareHandler = new QqShareHandler(new WeakReference<Activity>((Activity) context), shareInfo.qq_shareappid);
                            qqZoneShareHandler = new QzoneShareHandler(new WeakReference<Activity>((Activity) context), shareInfo.qq_shareappid);
                        }

                        if (param.startsWith("title")) {
                            shareInfo.title = param.replace("title=", "");
                        }

                        if (param.startsWith("body")) {
                            shareInfo.body = param.replace("body=", "");
                        }

                        if (param.startsWith("img")) {
                            shareInfo.imgurl = param.replace("img=", "");
                        }

                        if (param.startsWith("url")) {
                            shareInfo.url = param.replace("url=", "");
                        }
                    }
                    // The QQ path needs both QQ fields set; otherwise dispatch falls back to
                    // wxShareHandler. Each QQ handler releases its resources on cancel, completion
                    // and error, and its field is cleared right after share starts, so a later
                    // link has to build a new one.
                    if (qqShareHandler != null && qqZoneShareHandler != null) {
                        ShareContent shareContent = new ShareContent();
                        shareContent.content = shareInfo.body;
                        shareContent.title = shareInfo.title;
                        shareContent.url = shareInfo.url;
                        // description carries the image URL. The WeChat shares below and the
                        // wxgongzhonghao payment use the same field mapping.
                        shareContent.description = shareInfo.imgurl;
                        if (chunnels.startsWith("qqgroup")) {
                            final QqShareHandler qqHandler = qqShareHandler;
                            qqHandler.share(shareContent, new ShareListener() {
                                @Override
                                public void onCancel() {
                                    qqHandler.releaseResource();
                                }

                                @Override
                                public void onComplete(Object o) {
                                    qqHandler.releaseResource();
                                }

                                @Override
                                public void onError(Exception e) {
                                    qqHandler.releaseResource();
                                }
                            });
                            qqShareHandler = null;
                        }

                        if (chunnels.startsWith("qqzone")) {
                            final QzoneShareHandler qzoneHandler = qqZoneShareHandler;
                            qzoneHandler.share(shareContent, new ShareListener() {
                                @Override
                                public void onCancel() {
                                    qzoneHandler.releaseResource();
                                }

                                @Override
                                public void onComplete(Object o) {
                                    qzoneHandler.releaseResource();
                                }

                                @Override
                                public void onError(Exception e) {
                                    qzoneHandler.releaseResource();
                                }
                            });
                            qqZoneShareHandler = null;
                        }
                    } else {
                        if (wxShareHandler != null) {
                            // wxgroup shares as ShareType.WECHAT and wxfriend as
                            // ShareType.WECHAT_FRIENDS, both as a web page. The wxfriend listener
                            // toasts every outcome; the wxgroup listener ignores them.
                            if (chunnels.startsWith("wxgroup")) {
                                ShareContent shareContent = new ShareContent();
                                shareContent.content = shareInfo.body;
                                shareContent.title = shareInfo.title;
                                shareContent.url = shareInfo.url;
                                shareContent.description = shareInfo.imgurl;
                                shareContent.contentType = ContentType.WEBPAG;
                                shareContent.shareType = ShareType.WECHAT;
                                wxShareHandler.share(shareContent, new ShareListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onComplete(Object o) {

                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                                wxShareHandler = null;
                            }
                            if (chunnels.startsWith("wxfriend")) {
                                ShareContent shareContent = new ShareContent();
                                shareContent.content = shareInfo.body;
                                shareContent.title = shareInfo.title;
                                shareContent.url = shareInfo.url;
                                shareContent.description = shareInfo.imgurl;
                                shareContent.contentType = ContentType.WEBPAG;
                                shareContent.shareType = ShareType.WECHAT_FRIENDS;
                                wxShareHandler.share(shareContent, new ShareListener() {
                                    @Override
                                    public void onCancel() {
                                        ToastUtil.show("onCancel -->");
                                    }

                                    @Override
                                    public void onComplete(Object o) {
                                        ToastUtil.show("onComplete -->" + o.toString());
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtil.show("onError -->" + e.toString());
                                    }
                                });
                            }
                            // Cleared whatever the channel, so a WeChat handler built for one link
                            // never carries over to the next.
                            wxShareHandler = null;
                        }
                    }
                } else if (path.equals("in://settings")) {
                    ActivityLauncher.openSystemSetting(context);
                    return true;
                } else if (path.equals("in://supreme_knapsack")) {
                    ActivityLauncher.openMyKnapsack(context);
                    return true;
                } else if (path.equals("in://main")) {
                    IntentNavigator.openHome(context, "first");
                } else if (path.equals("in://live")) {
                    IntentNavigator.openHome(context, "live");
                } else if (path.equals("in://message")) {
                    IntentNavigator.openHome(context, "message");
                } else if (path.equals("in://myself")) {
                    IntentNavigator.openHome(context, "me");
                } else if (path.equals("in://video_chat")) {
                    IntentNavigator.openHome(context, "videochat");
                } else if (path.equals("in://shortvideo")) {
                    IntentNavigator.openHome(context, "shortvideo");
                } else if (path.equals("in://videoExample")) {
                    ActivityLauncher.openRecommendedVideoCases(context);
                } else if (path.equals("in://video")) {
                    String userid = query.replace("userid=", "");
                    if (!StringUtils.isEmpty(userid)) {
                        CallUtils.callAudioOrVideo(context, 1000, userid, "quick", "", "", "");
                    }
                } else if (path.equals("in://voice")) {
                    String userid = query.replace("userid=", "");
                    if (!StringUtils.isEmpty(userid)) {
                        CallUtils.callAudioOrVideo(context, 1001, userid, "quick", "", "", "");
                    }
                } else if (path.equals("in://userinfo")) {
                    IntentNavigator.openUserInfo(context, query.replace("userid=", ""));
                } else if (path.equals("in://setmyinfo")) {
                    ActivityLauncher.openSetUserInfo(context, true);
                    return true;
                } else if (path.equals("in://verifyaccount")) {
                    IntentNavigator.openVerifyAccount(context);
                    return true;
                } else if (path.equals("in://verifyaccountbyphone")) {
                    // Once the splash has been shown, the one-key login helper performs the
                    // verification; otherwise the phone verification screen opens.
                    // findaccountbyphone and both phone-binding branches use the same split.
                    if (MiChatApplication.isSplashShown) {
                        OneKeyLoginHelper.getInstance().authorizeForValidation(context);
                    } else {
                        IntentNavigator.openPhoneVerifyAccount(context);
                    }
                    return true;
                } else if (path.equals("in://findaccount")) {
                    IntentNavigator.openFindAccount(context);
                    return true;
                } else if (path.equals("in://findaccountbyphone")) {
                    if (MiChatApplication.isSplashShown) {
                        OneKeyLoginHelper.getInstance().authorizeFindAccount(context);
                    } else {
                        IntentNavigator.openPhoneFindAccount(context);
                    }
                    return true;
                } else if (path.equals("in://bindmobileAlert")) {
                    // Login mode "2" always goes to one-key login or registration, without
                    // checking the bound phone. Other modes start that flow only when no phone is
                    // bound, and a bound phone opens its status page. This branch has no return,
                    // so the method ends with false.
                    String loginMode = UserSession.getUserLoginMode();
                    if (loginMode.equals("2")) {

                        if (MiChatApplication.isSplashShown) {
                            OneKeyLoginHelper.getInstance().oneKeyLogin(inContext, "");
                        } else {
                            IntentNavigator.openRegisterUserWithTitle(inContext, "");
                        }
                    } else {

                        String bindPhonenumber = UserSession.getBindPhonenumber();
                        if (StringUtils.isEmpty(bindPhonenumber)) {

                            if (MiChatApplication.isSplashShown) {
                                OneKeyLoginHelper.getInstance().oneKeyLogin(inContext, "");
                            } else {
                                IntentNavigator.openRegisterUserWithTitle(inContext, "");
                            }


                        } else {
                            IntentNavigator.openBindPhoneStatus(context, bindPhonenumber);
                        }

                    }
                } else if (path.equals("in://bindmobile")) {

                    String bindPhonenumber = UserSession.getBindPhonenumber();
                    if (StringUtils.isEmpty(bindPhonenumber)) {
                        String scene = "";

                        if (!StringUtils.isEmpty(query))
                            scene = query.replace("type=", "");

                        String sceneName = "HI~欢迎来到" + inContext.getResources().getString(cn.smssdk.R.string.app_name);

                        if (!StringUtils.isEmpty(scene)) {
                            if (scene.equals("openlive")) {
                                sceneName = "绑定手机号后即可认证主播进行直播";
                            } else if (scene.equals("livecommonmessage")) {
                                sceneName = "绑定手机号后即可消息回复TA";
                            } else if (scene.equals("livevoicechat")) {
                                sceneName = "绑定手机号后即可语音连麦";
                            } else if (scene.equals("livequickmessage")) {
                                sceneName = "绑定手机号后即可与主播互动";
                            } else if (scene.equals("liveprivatemessage")) {
                                sceneName = "绑定手机号后即可与主播互动";
                            } else if (scene.equals("report")) {
                                sceneName = "绑定手机号后即可举报TA";
                            } else if (scene.equals("sayhellow")) {
                                sceneName = "绑定手机号后即可与TA互动";
                            } else if (scene.equals("dynamics")) {
                                sceneName = "绑定手机号后即可上传动态";
                            } else if (scene.equals("uploadshortvideo")) {
                                sceneName = "绑定手机号后即可发布视频";
                            } else if (scene.equals("up")) {
                                sceneName = "绑定手机号后即可点赞TA";
                            } else if (scene.equals("follow")) {
                                sceneName = "绑定手机号后即可关注TA";
                            } else if (scene.equals("makeaudio")) {
                                sceneName = "绑定手机号后即可语音呼叫";
                            } else if (scene.equals("makevideo")) {
                                sceneName = "绑定手机号后即可视频呼叫";
                            } else if (scene.equals("detailpwd")) {
                                sceneName = "为防止密码丢失，请在设置密码前绑定手机";
                            }
                        }


                        if (MiChatApplication.isSplashShown) {
                            OneKeyLoginHelper.getInstance().oneKeyLogin(inContext, sceneName);
                        } else {
                            IntentNavigator.openRegisterUserWithTitle(inContext, sceneName);
                        }


                    } else {
                        IntentNavigator.openBindPhoneStatus(context, bindPhonenumber);

                    }
                    return true;
                } else if (path.equals("in://power")) {
                    // The type value selects a settings page. sound, camera and location all open
                    // the same permission page, and an empty or unknown type does nothing.
                    String power = query.replace("type=", "");

                    if ("notice".equals(power)) {
                        PermissionSettingsHelper.openNoticeSettings(context);
                    } else if ("sound".equals(power)) {
                        FloatPermissionSettings.openPermissionPage(context);
                    } else if ("camera".equals(power)) {
                        FloatPermissionSettings.openPermissionPage(context);
                    } else if ("location".equals(power)) {
                        FloatPermissionSettings.openPermissionPage(context);
                    } else if ("locationswitch".equals(power)) {
                        FloatPermissionSettings.openLocationSwitch(context);
                    } else if ("window".equals(power)) {
                        FloatPermissionSettings.openWindowPermission(context);
                    } else if ("start".equals(power)) {
                        FloatPermissionSettings.openStartPermission(context);
                    } else if ("backpopup".equals(power)) {
                        FloatPermissionSettings.openBackPopupPermission(context);
                    }

                } else if (path.equals("in://bindtixianid")) {
                    // The app id comes from the system-settings preferences and falls back to
                    // AppConfig.bannerAppId. Login starts only when the result is non-empty.
                    PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                    String wxtixianappid = preferenceHelper.getString("wxtixianappid", AppConfig.bannerAppId);

                    if (!StringUtils.isEmpty(wxtixianappid))
                        WxLoginManager.getInstance().login(context, wxtixianappid);
                } else if (path.equals("in://anchorsetting")) {
                    ActivityLauncher.openAnchorSetting(context);
                } else if (path.equals("in://beautysetting")) {
                    ActivityLauncher.openBeautySetting(context);
                } else if (path.equals("in://anchorauthinfo")) {
                    // anchorauthinfo and newreal_name_auth both open anchor verification.
                    ActivityLauncher.openAnchorVerify(context);
                } else if (path.equals("in://anchorvideoauthinfo")) {
                    ActivityLauncher.openAnchorVideoAuth(context);
                } else if (path.equals("in://setselfcoverpho")) {
                    ActivityLauncher.openSetCoverPhoto(context);
                } else if (path.equals("in://addshortvideo")) {
                    // An empty query defaults the scene to "shortvideo". Otherwise the scene is
                    // the query with "scene=" removed.
                    String scene = "";
                    if (!StringUtils.isEmpty(query))
                        scene = query.replace("scene=", "");
                    else
                        scene = "shortvideo";
                    ActivityLauncher.openMyShortVideo(context, scene);
                } else if (path.equals("in://shortvideolist")) {
                    IntentNavigator.openShortVideoList(context);
                } else if (path.equals("in://reverseCall")) {
                    CallLauncher.openInviteCallVideo(context);
                } else if (path.equals("in://setselfcovervideo")) {
                    ActivityLauncher.openSetCoverVideo(context);
                } else if (path.equals("in://setselfmemosound")) {
                    ActivityLauncher.openSeSelfMemosound(context);
                } else if (path.equals("in://mygrade")) {
                    ActivityLauncher.openMyGrade(context);
                } else if (path.equals("in://grade_explain")) {
                    Intent intent = new Intent(context, GradeExplainActivity.class);
                    context.startActivity(intent);
                } else if (path.equals("in://fans_medal")) {
                    ActivityLauncher.openMineMedal(context);
                } else if (path.equals("in://mounts_shop")) {
                    LiveDialogHelper.startMountsShop(context);
                } else if (path.equals("in://to_blind")) {
                    // Inside ZegoLiveActivity a finish_live room event is posted. Inside
                    // ZegoLiveActivityK1 a request_on_mic event is posted instead. Any other
                    // Activity is finished. After that, jump_menu is posted in every case except
                    // ZegoLiveActivityK1.
                    if (context instanceof ZegoLiveActivity) {
                        EventBus.getDefault().post(new RoomMessageData("finish_live"));
                    } else if (context instanceof ZegoLiveActivityK1) {
                        EventBus.getDefault().post(new EventMessage("request_on_mic"));
                    } else if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }

                    if(!(context instanceof ZegoLiveActivityK1))
                        EventBus.getDefault().post(new EventMessage("jump_menu"));
                } else if (path.equals("in://send_envelopes")) {
                    // With a query, the full link goes to the live-room opener together with its
                    // data prefix. Without one, a room event is posted instead: open_envelopes
                    // here, and open_luck and live_voice_link in the next two branches.
                    if (uri.contains("?")) {
                        openPage(uri, context, "in://send_envelopes?data=");
                    } else {
                        EventBus.getDefault().post(new RoomMessageData("open_envelopes"));
                    }
                } else if (path.equals("in://open_luck")) {
                    if (uri.contains("?")) {
                        openPage(uri, context, "in://open_luck?data=");
                    } else {
                        EventBus.getDefault().post(new RoomMessageData("open_luck"));
                    }
                } else if (path.equals("in://live_voice_link")) {
                    if (uri.contains("?")) {
                        openPage(uri, context, "in://live_voice_link?data=");
                    } else {
                        EventBus.getDefault().post(new RoomMessageData("live_voice_link"));
                    }
                } else if (path.equals("in://to_trend_detail")) {
                    if (!StringUtils.isEmpty(query)) {
                        // The post id is the query with "blogid=" removed; null and -1 fill the
                        // other arguments. An empty query does nothing.
                        IntentNavigator.openNewTrendDetail(context, null, query.replace("blogid=", ""), -1);
                    }
                } else if (path.equals("in://setadolescentmodel")) {
                    ActivityLauncher.openYoungDetail(context);
                } else if (path.equals("in://exit_app")) {
                    ActivityStackManager.getInstance().exit();
                } else if (path.equals("in://logout_app")) {
                    // Logout first checks the bind state on the server; see logout.
                    logout(context);
                } else if (path.equals("in://mycertified")) {
                    ActivityLauncher.openAnchorCenter(context);
                } else if (path.equals("in://to_agreement")) {
                    // Parameters are read by position, not by name: the first piece must be type
                    // and the second is_certified. With fewer than two pieces, both defaults ("1"
                    // and "0") stay. Example: "type=2&is_certified=1" gives "2" and "1".
                    String type = "1", isCer = "0";
                    String[] params = query.split("&");
                    if (params.length > 1) {
                        type = params[0].replace("type=", "");
                        isCer = params[1].replace("is_certified=", "");
                    }
                    ActivityLauncher.openServiceAgreement(context, type, isCer);
                }
            }
            if (uri.startsWith("goto://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(uri.replace("goto://", ""));
                    intent.setData(content_url);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
                return false;
            }

            if (uri.startsWith("gogo://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.externalWebActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", uri);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
                return false;
            }

            if (uri.startsWith("web://") || uri.startsWith("http://") || uri.startsWith("https://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.webActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", uri);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
                return false;
            }

            // Payment-app links are opened with ACTION_VIEW. This branch returns true even when
            // the start fails.
            if (uri.startsWith("weixin://wap/pay?") || uri.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(uri);
                intent.setData(content_url);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            }


            // This branch only checks expiry. The segment after the first '@' is parsed into
            // key/value pairs. When timeStamp and validity are both present, a link older than
            // validity seconds shows an expired toast. Example: timeStamp 1000, validity 60 and a
            // current time of 1100 seconds give 100 > 60, so the toast shows. A missing '@', a
            // piece without '=' or a non-numeric value throws inside the local try and is only
            // logged.
            if (uri.startsWith("in://open_webpage")) {
                String uris[] = uri.split("@");
                try {
                    String params[] = uris[1].split("&");
                    Map<String, String> KV_data = new HashMap<String, String>();
                    for (int i = 0; i < params.length; i++) {
                        KV_data.put(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1));
                    }
                    String timeStamp = null;
                    String ValidityTime = null;
                    if (KV_data.containsKey("timeStamp"))
                        timeStamp = KV_data.get("timeStamp");
                    if (KV_data.containsKey("validity"))
                        ValidityTime = KV_data.get("validity");
                    if (!StringUtils.isEmpty(timeStamp) && !StringUtils.isEmpty(ValidityTime)) {
                        Long longTime = System.currentTimeMillis() / 1000;
                        if (longTime - Long.parseLong(timeStamp) > Long.parseLong(ValidityTime)) {
                            //过期
                            ToastUtil.show("链接已过期");
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }

            // The link opens only when the com.tencent.mobileqq package is installed; otherwise a
            // toast reports that it is missing.
            if (uri.startsWith("mqqwpa://")) {
                if (PackageUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    context.startActivity(intent);
                } else {
                    ToastUtil.show("本机未安装QQ应用");
                }
            }

            // The remainder after the scheme is sent to the server through visitInterface. A
            // returned url is URL-decoded and routed again through handleUri with the same
            // context, so the reply may name any link this method handles. With no url, the toast
            // text shows only when tips is empty. Failures are ignored.
            if (uri.startsWith("interface://")) {
                uri = uri.replace("interface://", "");

                final Context finalContext = context;
                new UserApi2().visitInterface(uri, new LoadCallback<InterfaceVisitBean>() {
                    @Override
                    public void onSuccess(InterfaceVisitBean bean) {
                        handleVisit(bean);
                    }

                    public void handleVisit(InterfaceVisitBean bean) {
                        if (bean != null) {

                            if (!StringUtils.isEmpty(bean.url)) {
                                String decodeUrl = UrlDecoder.decodeUrl(bean.url);


                                DeepLinkRouter.handleUri(decodeUrl, finalContext);
                            } else if (StringUtils.isEmpty(bean.tips) && !StringUtils.isEmpty(bean.toast)) {
                                ToastUtil.show(bean.toast);
                            }


                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
            }

            // The full link, data included, goes to the live-room opener. If the context is a
            // CommonHintDialog activity, it is then finished.
            if (uri.startsWith("in://go_to_live?data=")) {
                openPage(uri, context, "in://go_to_live?data=");
                if (context instanceof CommonHintDialog) {
                    ((CommonHintDialog) context).finish();
                }
            }

            // The text after the prefix must be LiveListInfo JSON. It opens the K1 live room and
            // reports an audience-entry event with an empty message.
            if (uri.startsWith("in://go_to_dating?data=")) {
                String msg = uri.replace("in://go_to_dating?data=", "");
                LiveListInfo liveListInfo = JsonUtil.fromJson(msg, LiveListInfo.class);
                LiveNavigator.openZegoLiveK1(context, liveListInfo, false);
                UmengReporter.getInstance().reportEventWithMessage(UmengReporter.audienceEntryBlindRoomEvent, "");
            }


        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }

    /**
     * uri is the full link and uri1 the prefix that precedes its data payload;
     * LiveNavigator.openLiveRoom receives both.
     */
    private static void openPage(String uri, Context context, String uri1) {
        LiveNavigator.openLiveRoom(context, uri, uri1);
    }

    /**
     * The query is decoded as UTF-8, split into key/value pairs at each first '=', and posted as a
     * check_other_info room event carrying a member built from those keys. Missing keys leave the
     * matching fields null, and cancel_manager is always true. An empty query posts nothing. A
     * piece without '=' throws into handleUri's catch.
     */
    private static void showUserInfoDialog(String query) {
        if (!TextUtils.isEmpty(query)) {
            String decodeUrl = UrlDecoder.decodeUrlWithCharset(query, "utf-8");
            String[] params = decodeUrl.split("&");
            Map<String, String> KV_data = new HashMap<String, String>();
            for (int i = 0; i < params.length; i++) {
                KV_data.put(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1));
            }
            RoomMessageData roomMessage = new RoomMessageData("check_other_info");
            LiveOnlineMemberEntity member = new LiveOnlineMemberEntity();
            member.userId = KV_data.get("userid");
            member.headUrl = KV_data.get("headUrl");
            member.nickName = KV_data.get("nickName");
            member.usernum = KV_data.get("usernum");
            member.age = KV_data.get("age");
            member.is_follow = KV_data.get("is_follow");
            member.sex = KV_data.get("sex");
            member.signature = KV_data.get("signature");
            member.yellow = KV_data.get("yellow");
            member.blue = KV_data.get("blue");
            member.purple = KV_data.get("purple");
            member.cancel_manager = true;
            roomMessage.setMember(member);
            EventBus.getDefault().post(roomMessage);
        }
    }

    /**
     * i equal to 1 selects checkPrefetchResult; any other value selects checkBindResult. tasktype
     * is sent as its decimal string, and both callbacks discard the outcome.
     */
    private static void requestUserAction(int i, final int tasktype) {
        try {
            if (i == 1) {
                new UserApi2().checkPrefetchResult(String.valueOf(tasktype), new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            } else {
                new UserApi2().checkBindResult(String.valueOf(tasktype), new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    /**
     * Builds the payment offer list from the query: data is URL-decoded and parsed with Gson as a
     * JSON array of FastModel. During a call (CallVideoActivity, CallAudioActivity or either TRTC
     * call screen) the offers appear as a dialog fragment over the call; elsewhere a separate list
     * screen opens. Nothing opens when the query or data is empty. Malformed or non-array JSON
     * throws and is logged.
     */
    private static void showFastPayDialog(Context context, String query, int more) {
        try {
            String data = "";
            String title = "";
            String subtitle = "";
            String titleimage = "";
            String ad = "";
            String pTitle = "";
            String pay_type = "";
            List<FastModel> fastdatas = new ArrayList<FastModel>();
            if (!StringUtils.isEmpty(query)) {
                String params[] = query.split("&");
                Map<String, String> ListData = new HashMap<String, String>();
                for (int i = 0; i < params.length; i++) {
                    // Each piece is split at its first '=', so a value may itself contain '='. A
                    // repeated key keeps its last value.
                    ListData.put(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1, params[i].length()));
                }
                if (ListData.containsKey("pay_type"))
                    pay_type = ListData.get("pay_type");
                if (ListData.containsKey("ad"))
                    ad = ListData.get("ad");
                if (ListData.containsKey("titleimg"))
                    titleimage = ListData.get("titleimg");
                if (ListData.containsKey("ptitle"))
                    pTitle = ListData.get("ptitle");
                if (ListData.containsKey("data"))
                    data = UrlDecoder.decodeUrl(ListData.get("data"));
                if (ListData.containsKey("title"))
                    title = ListData.get("title");
                if (ListData.containsKey("mtitle"))
                    subtitle = ListData.get("mtitle");
                if (!StringUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(data);
                    if (el != null) {
                        List<FastModel> lit = gson.fromJson(el.getAsJsonArray(), new TypeToken<List<FastModel>>() {
                        }.getType());
                        if (context instanceof CallVideoActivity || context instanceof CallAudioActivity
                                || context instanceof TRTCAudioCallActivity || context instanceof TRTCVideoCallActivity)
                            showFastPayFragment(context, lit, title, subtitle, more, titleimage, ad, pTitle, pay_type);
                        else
                            IntentNavigator.openFastList(context, lit, title, subtitle, more, titleimage, ad, pTitle, pay_type);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("error= " + e.getMessage());
        }
    }

    /**
     * Logout happens only after the server reports the bind state. Without a bound phone, a
     * non-cancelable dialog offers to bind one. With a phone but no password (bean.mm empty), a
     * dialog offers either immediate logout or setting a password. With both, logout happens at
     * once.
     */
    private static void logout(final Context context) {
        new UserApi2().getBindInfo(new LoadCallback<BindInfoBean>() {
            @Override
            public void onSuccess(BindInfoBean bean) {
                handleBindInfo(bean);
            }

            public void handleBindInfo(final BindInfoBean bean) {
                // The phone number arrives encrypted in tmob and is decrypted with the
                // application's AES key text and a config value. An empty result counts as no
                // bound phone.
                final String phonenumber = CryptoUtils.decrypt(bean.tmob, MiChatApplication.aesKeyText, AppConfig.configValue025);

                if (StringUtils.isEmpty(phonenumber)) {
                    final AlertDialogBuilder dialog2 = new AlertDialogBuilder(context).init();
                    dialog2.setMessage("您暂未绑定手机，请先绑定手机后进行该操作");
                    dialog2.setPositiveButton("去绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleUri("in://bindmobile", context);
                        }
                    });
                    dialog2.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.setCancelable(false);
                    dialog2.show();

                } else if (StringUtils.isEmpty(bean.mm)) {
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(context).init();
                    dialog.setMessage("您尚未设置密码，可先设置密码后进行该操作");
                    dialog.setPositiveButton("直接退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logout sets and persists login mode "3", posts a logout
                            // LoginModeHolder event, and then opens the "first" home tab. The same
                            // steps repeat in the final else branch, so a change to one should be
                            // made to both.
                            String userLoginMode = "3";
                            UserSession.setUserLoginMode(userLoginMode);
                            UserSession.saveUserLoginMode(userLoginMode);
                            EventBus.getDefault().post(new LoginModeHolder("logout"));

                            IntentNavigator.openHome(context, "first");
                        }
                    });
                    dialog.setNegativeButton("设置密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The set-password screen receives the decrypted phone number and the
                            // bind info's mm value, which is empty on this path.
                            IntentNavigator.openSetUserPwd(context, phonenumber, bean.mm);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();

                } else {
                    String userLoginMode = "3";
                    UserSession.setUserLoginMode(userLoginMode);
                    UserSession.saveUserLoginMode(userLoginMode);
                    EventBus.getDefault().post(new LoginModeHolder("logout"));
                    IntentNavigator.openHome(context, "first");
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 gets a generic network toast; any other code shows the server's message.
                if (code == -1)
                    ToastUtil.show("网络连接失败，请稍后重试");
                else
                    ToastUtil.show(msg);
            }
        });
    }

    /**
     * Needs an AppCompatActivity context for its fragment manager. Any other context throws
     * ClassCastException, which is caught and printed. A "聊币不足" toast always shows before the
     * dialog. The offer list goes into the arguments under "fastinfo", and the fragment is shown
     * with the tag "fast_pay".
     */
    private static void showFastPayFragment(Context context, List<FastModel> fastdatas, String title, String subtitle, int more, String titleimage, String ad, String pTitle, String pay_type) {
        try {
            ToastUtil.show("聊币不足");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("fastinfo", (ArrayList) fastdatas);
            bundle.putString("title", title);
            bundle.putString("subtitle", subtitle);
            bundle.putString("pTitle", pTitle);
            bundle.putString("titleimage", titleimage);
            bundle.putString("ad", ad);
            bundle.putInt("more", more);
            bundle.putString("payType", pay_type);
            FastPayDialogFragment dialogFragment = new FastPayDialogFragment();
            dialogFragment.setArguments(bundle);

            dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "fast_pay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an order from the server through submitPayment and, on success, hands it to the
     * handler for payType. alipay and huabei go to AlipayPayHelper, wxpay and wxpay1 to native pay
     * or a web page, wxgongzhonghao to a web-page share, and wxxiaochengxu to a mini program.
     * unionpay and unknown types do nothing. An order failure shows one fixed toast.
     */
    public static void pay(final Context context, final String payType, String money, String payName, String num, final String orderId) {

        new PaymentApi().submitPayment(payType, money, payName, num, orderId, new LoadCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                handlePayInfo(data);
            }

            public void handlePayInfo(final PayInfo payInfo) {
                if (payType.equals("alipay") || payType.equals("huabei")) {
                    // payInfo.data is decoded to raw bytes and turned into the order string with
                    // the platform default charset. The helper runs from the top Activity on the
                    // stack rather than from context, and nothing happens when the stack is empty.
                    String orderString = new String(UrlDecoder.decodeToBytes(payInfo.data));
                    Activity topActivity = ActivityStackManager.getInstance().getLastActivity();
                    if (topActivity != null) {
                        AlipayPayHelper.pay(topActivity, orderString, new ResultCallback2() {
                            @Override
                            public void onResult(String resultStatus, String resultInfo) {
                                // pay_first_success is posted only for result status "9000"
                                // together with orderId "91". Every result shows resultInfo as a
                                // toast.
                                if ("9000".equals(resultStatus) && "91".equals(orderId)) {
                                    EventBus.getDefault().post(new RoomMessageData("pay_first_success"));
                                }
                                ToastUtil.show(resultInfo);
                            }
                        });
                    }
                } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                    // The order's appid replaces any earlier id before paying. An empty appid
                    // keeps the current id; see setupWxAppId.
                    setupWxAppId(context, payInfo.appid);
                    // Without mweb_url, WxPayManager pays with a request built from payInfo. With
                    // mweb_url, payment runs through a hidden WebView instead.
                    if (StringUtils.isEmpty(payInfo.mweb_url))
                        WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                            @Override
                            public void onPayResp(PayResp resp) {
                                if ("91".equals(orderId)) {
                                    EventBus.getDefault().post(new RoomMessageData("pay_first_success"));
                                }
                                ToastUtil.show("支付成功");
                            }

                            @Override
                            public void onError(int type) {
                                ToastUtil.show("支付失败");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.show("支付取消");
                            }

                            @Override
                            public void onWxNotInstalled() {
                                ToastUtil.show("没有安装微信,或版本太低");
                            }
                        });
                    else {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        WebView mWebView = new WebView(context);
                        WebSettings webSettings = mWebView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        extraHeaders.put("Referer", payInfo.referrer);
                        out_trade_no = payInfo.out_trade_no;
                        //允许js弹窗
                        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        mWebView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient payWebViewClient = new PayWebViewClient(context, extraHeaders);
                        mWebView.setWebViewClient(payWebViewClient);
                        mWebView.loadUrl(payInfo.mweb_url);
                        payWebViewClient.shouldOverrideUrlLoading(mWebView, payInfo.mweb_url);
                    }


                } else if (payType.equals("wxgongzhonghao")) {
                    setupWxAppId(context, payInfo.appid);
                    ShareContent shareContent = new ShareContent();
                    shareContent.content = payInfo.body;
                    shareContent.title = payInfo.title;
                    shareContent.url = payInfo.url;
                    shareContent.description = payInfo.imgurl;
                    shareContent.contentType = ContentType.WEBPAG;
                    shareContent.shareType = ShareType.WECHAT;
                    // The order's title, body, url and image are shared as a WeChat web page using
                    // the order's appid, and listener outcomes are ignored. The cast requires an
                    // Activity context.
                    WeChatShareHandler wxShareHandler = new WeChatShareHandler((Activity) context, payInfo.appid);
                    wxShareHandler.share(shareContent, new ShareListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onComplete(Object o) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                } else if (payType.equals("wxxiaochengxu")) {
                    setupWxAppId(context, payInfo.appid);
                    // The mini-program request is built from payInfo after the order's appid has
                    // been installed.
                    WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                } else if (payType.equals("unionpay")) {//银联

                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show("获取订单失败，请重试");
            }
        });
    }

    /**
     * Keeps every navigation of the payment WebView under its own control. Payment-app links leave
     * the WebView through ACTION_VIEW, and every other URL is reloaded with the stored headers, so
     * the Referer set by pay goes with each page.
     */
    public static class PayWebViewClient extends WebViewClient {
        Map<String, String> headers;
        Context context;

        public PayWebViewClient(final Context context, final Map<String, String> headers) {
            this.context = context;
            this.headers = headers;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                view.loadUrl(url, headers);
            }
            // Always returns true, so the WebView never follows a link by itself; only the
            // explicit loadUrl or the intent above takes effect.
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {

            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any SSL error cancels the page load, and it is not retried.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * An empty appId leaves the stored app id and the pay manager as they were. Otherwise the id
     * is stored first and WxPayManager is initialised after it.
     */
    public static void setupWxAppId(Context context, String appId) {
        if (!StringUtils.isEmpty(appId)) {
            AppIdHolder.getInstance().setAppId(appId);
            WxPayManager.init(context);
        }
    }
}
