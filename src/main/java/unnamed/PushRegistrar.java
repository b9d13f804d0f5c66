/*
 * Registers and unregisters the device with a vendor push service chosen by a channel string, and
 * opens the home screen for a push message. registerPush dispatches on EMUI, OPPO, VIVO or MIUI
 * and falls back to Xiaomi push for any other channel. After a successful OPPO or VIVO
 * registration, the token is posted as a PushTokenEvent on EventBus and saved under pushTokenKey.
 * The Huawei path fetches its token on a background thread and only posts it. unregisterPush
 * mirrors the dispatch, and failures are reported through UmengReporter or logged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.impush.PushBean;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import org.greenrobot.eventbus.EventBus;

public class PushRegistrar {

	/**消息推送的bean  K**/
	public static String PUSH_BEAN_KEY = "michat_pushbean";

	/**注册oppo回调**/
	private static ICallBackResultService oppoCallback = new ICallBackResultService() {
		@Override
		public void onRegister(int responseCode, String result) {
			if (responseCode == 0){//成功
				LogUtil.d("janedoe", "oppo注册成功registerId:" + result);
				// Broadcasts the registration id to EventBus subscribers, then stores it under
				// pushTokenKey in the sysSettingKey preferences.
				EventBus.getDefault().post(new PushTokenEvent(result));
				PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
				preferenceHelper.putString(PreferenceHelper.pushTokenKey, result);
			} else {
				LogUtil.d("janedoe","注册失败code=" +responseCode + ",msg=" +result);
				// The report carries the response code, the SDK's message and the current user id.
				UmengReporter.getInstance().reportGetPushToken("OPPO推送注册失败 异常码"+responseCode+"---异常原因"+result+"--用户id"+ UserSession.getUserid(),"","");
			}
		}

		@Override
		public void onUnRegister(int responseCode) {
			if (responseCode == 0){//成功
				LogUtil.d("注销成功code=" +responseCode);
			} else {
				LogUtil.d("注销失败code=" +responseCode);
			}
		}

		// The status callbacks are required by the interface and ignore their results.
		@Override
		public void onGetPushStatus(int responseCode, int status) {

		}

		@Override
		public void onGetNotificationStatus(int responseCode, int status) {

		}

		@Override
		public void onSetPushTime(int responseCode, String pushTime) {

		}
    };

	/**
	 * Channel must be non-null because equals is called on it. The SDKs take the key and id in
	 * different orders: OPPO gets appKey then appId, while Xiaomi gets appId then appKey.
	 */
	public static void registerPush(String Channel, String appKey, String appId) {
		LogUtil.d("janedoe", "channel" + Channel + "--appkey" + appKey + "---appid" + appId);
		// Returns without registering anything when either credential is empty, whatever the
		// channel.
		if (StringHelper.isEmpty(appKey) || StringHelper.isEmpty(appId))
			return;
		if(Channel.equals("EMUI")){
			// The Huawei branch ignores appKey and appId and reads its app id from manifest
			// metadata instead.
			requestHuaweiToken(MiChatApplication.getInstance());
		}else if(Channel.equals("OPPO")){
			//oppo推送判断手机系统是否支持oppo推送
			HeytapPushManager.init(MiChatApplication.getInstance(), false);
			// init must run before this support check and before register.
			if (HeytapPushManager.isSupportPush()) {
				try {//用户注册(push的appKey,push的appSecret,注册结果回调)
					LogUtil.d("janedoe", "OPPO注册推送");
					// The outcome arrives later and asynchronously in oppoCallback, not here.
					HeytapPushManager.register(MiChatApplication.getInstance(), appKey, appId, oppoCallback);
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.d(e.getMessage());
				}
			}else{
				UmengReporter.getInstance().reportGetPushToken("手机不支持OPPO推送 --用户id"+ UserSession.getUserid(),"","");
			}
		}else if(Channel.equals("VIVO")){
			LogUtil.d("janedoe", "VIVO推送注册");
			//vivo推送第一步:判断手机系统是否支持vivo推送
			if (PushClient.getInstance(MiChatApplication.getInstance()).isSupport()) {
				LogUtil.d("janedoe", "支持VIVO推送");
				//vivo推送第二步:turnOnPush
				PushClient.getInstance(MiChatApplication.getInstance()).initialize();
				PushClient.getInstance(MiChatApplication.getInstance()).turnOnPush(new IPushActionListener() {
					@Override
					public void onStateChanged(int state) {
						if (state != 0) {//表示失败
							LogUtil.d("janedoe","打开push异常["+ state + "]");
							UmengReporter.getInstance().reportGetPushToken("VIVO推送打开异常 异常码"+state+"--用户id"+ UserSession.getUserid(),"","");
						} else {
							LogUtil.d("janedoe", "打开push成功");
							//vivo推送第三步：getRegId
							String regId = PushClient.getInstance(MiChatApplication.getInstance()).getRegId();
							LogUtil.d("janedoe","vivo注册成功registerId:" + regId);
							// An empty reg id is neither posted nor saved.
							if(!StringHelper.isEmpty(regId)){
								EventBus.getDefault().post(new PushTokenEvent(regId));
								PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
								preferenceHelper.putString(PreferenceHelper.pushTokenKey,regId);
							}
						}
					}
				});
			} else {
				LogUtil.d("janedoe", "不支持VIVO推送");
				UmengReporter.getInstance().reportGetPushToken("手机不支持VIVO推送 --用户id"+ UserSession.getUserid(),"","");
			}
		}else if(Channel.equals("MIUI")){
			MiPushClient.registerPush(MiChatApplication.getInstance(), appId, appKey);
		}else{
			// Any unrecognised channel falls back to Xiaomi push registration.
			MiPushClient.registerPush(MiChatApplication.getInstance(), appId, appKey);
		}
    }

	public static void unregisterPush(String Channel, String appKey, String appId){
		// An empty channel is treated as Xiaomi push.
		if(StringHelper.isEmpty(Channel)){
			MiPushClient.unregisterPush(MiChatApplication.getInstance());
			return;
		}
		if(Channel.equals("EMUI")){
			PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
			String pushToken = preferenceHelper.getString(PreferenceHelper.pushTokenKey,"");
			// The Huawei token is deleted only when a non-empty token is stored under
			// pushTokenKey.
			if(!StringHelper.isEmpty(pushToken)){
				deleteHuaweiToken(MiChatApplication.getInstance());
			}
		}else if(Channel.equals("OPPO")){
			//oppo判断是否支持推送
			if (HeytapPushManager.isSupportPush()) {
				try {
					HeytapPushManager.unRegister();
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.d(e.getMessage());
				}
			} else {
				// Devices without OPPO push support are unregistered from Xiaomi push instead.
				MiPushClient.unregisterPush(MiChatApplication.getInstance());
			}
		}else if(Channel.equals("VIVO")){
			//vivo推送判断是否支持推送
			if (PushClient.getInstance(MiChatApplication.getInstance()).isSupport()) {
				//vivo推送关闭推送
				PushClient.getInstance(MiChatApplication.getInstance()).turnOffPush(new IPushActionListener() {
					// The result of turning push off is ignored.
					@Override
					public void onStateChanged(int state) {
					}
				});
			} else {
				MiPushClient.unregisterPush(MiChatApplication.getInstance());
			}
		}else if(Channel.equals("MIUI")){
			// Unlike registerPush, a non-empty channel other than the four named ones unregisters
			// nothing.
			MiPushClient.unregisterPush(MiChatApplication.getInstance());
		}
	}


	/**
	 * 解析推送内容并打开首页
	 */
	public static void openHomeFromPush(Context context, String content) {
		PushBean pushNoticeBean = null;
		// Empty content leaves the bean null, and HomeActivity is still started, just without
		// parsed data.
		if (StringHelper.isEmpty(content)) {
			LogUtil.e("ParseJsonAndGoHomeActivity  content=null");
		}else {
			pushNoticeBean = new Gson().fromJson(content, PushBean.class);
			if(pushNoticeBean!=null){
				LogUtil.e("ParseJsonAndGoHomeActivity"+pushNoticeBean.toString());
			}
		}

		try {
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), HomeActivity.class.getName());
			// NEW_TASK is needed because the context may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			// HomeActivity reads the parsed bean under PUSH_BEAN_KEY.
			bundle.putParcelable(PUSH_BEAN_KEY, pushNoticeBean);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e("ParseJsonAndGoHomeActivity"+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 申请华为Push Token
	 */
	public static void requestHuaweiToken(final Context context){
		// A new thread keeps the synchronous getToken call off the caller's thread, so the event
		// is posted from that worker thread.
		new Thread() {
			@Override
			public void run() {
				try {
					String appId = PackageUtils.getMetaData(context, "com.huawei.hms.client.appid");
					String token = HmsInstanceId.getInstance(MiChatApplication.getInstance()).getToken(appId, "HCM");
					// Unlike the OPPO and VIVO paths, the Huawei token is posted but not saved to
					// preferences here.
					if (!TextUtils.isEmpty(token)) {
						LogUtil.e("janedoe", "getToken getToken=" + token);
						EventBus.getDefault().post(new PushTokenEvent(token));
					} else {
						LogUtil.e("janedoe", "getToken getToken=null");
					}
				} catch (Exception e) {
					// Any failure is only logged, and no event is posted.
					LogUtil.e("janedoe", "getToken failed.", e);
				}
			}
		}.start();
	}


	/**
	 * Called only from unregisterPush, and like the request it runs on its own thread.
	 */
	private static void deleteHuaweiToken(final Context context) {
		new Thread() {
			@Override
			public void run() {
				try {
					String appId = PackageUtils.getMetaData(context, "com.huawei.hms.client.appid");
					HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(context);
					hmsInstanceId.deleteToken(appId, "HCM");
					LogUtil.i("token deleted successfully");
				} catch (ApiException e) {
					LogUtil.e("deleteToken failed." + e);
				}
			}
		}.start();
	}

}
