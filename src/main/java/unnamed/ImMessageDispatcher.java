/*
 * Routes each incoming IM message to storage, UI or other app components according to its element
 * type and, for custom messages, a numeric filter code. filterMessage hands the message to
 * filterAllMessage. That method drops empty, lost-marked and group messages, stores and broadcasts
 * text, image, sound and video messages, and passes custom ones to disposeCustomMessage. Most
 * custom codes post an EventBus event, update settings or open a dialog, then remove the message.
 * A listed set of codes falls through to be stored as chat. UI and Glide work goes through
 * messageHandler, with static fields carrying data from dispatch to its cases.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.chat.bean.CallMessageType;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.chat.bean.CustomCancelMsgBean;
import com.mm.michat.chat.bean.SendFailedBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.BlinddateShortVideoActivity;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.InviteMicCheckBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;
import com.mm.michat.utils.ConstUtil;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.bean.LiveSystemParamBean;
import com.mm.michat.zego.bean.WarnMsgBean;
import com.mm.michat.zego.model.UserUpgradeEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so the fields below act as process-wide state shared by the synchronized
 * dispatch path and the main-thread handler cases.
 */
public class ImMessageDispatcher {

		/**
		 * The four counters are only incremented on the dispatch path and only read for log
		 * output.
		 */
		private static long customMessageCount;
		private static long normalMessageCount;
		private static long validCustomMessageCount;
		private static long invalidMessageCount;
		/**
		 * Set by filter 802 and read later by loadHeadPhotoBitmap, so handler case 5 uses
		 * whichever 802 payload was parsed most recently.
		 */
		static CommonMsgBean lastCommonMsg;
		/**
		 * Written by filter 800 and by handler case 4; case 4 falls back to these stored values
		 * when its message object is not a GiftMessageInfo.
		 */
		static boolean isSelf;
		static GiftMessageInfo giftInfo;
		/**
		 * Holds the single invite popup; while it is non-null no second popup is built, and the
		 * popup's dismiss listener sets it back to null.
		 */
		public static InvitePopupController invitePopup;
		private static final int MSG_CLEAR_REPEAT = 9;
		/**
		 * User ids that have already been answered for an 8906 request; a repeated request for a
		 * user with a true entry is dropped until MSG_CLEAR_REPEAT removes the entry.
		 */
		private static Map<String, Boolean> repeatedMicUsers = new HashMap<>();
		private static String TAG = "ehw";

		/**
		 * Bound to the application's main looper, so dialogs, Glide loads and popups started from
		 * these cases run on the UI thread whatever thread delivered the IM message.
		 */
		static Handler messageHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Cases 1 and 2 load a gift bitmap for self or peer, 3 sends the delayed call-state
			// broadcast, 4 plays a gift effect, 5 loads a head photo, 6 shows a one-button dialog,
			// 7 applies a domain switch, 8 processes a call invite, and 9 clears a repeated
			// mic-request entry.
			switch (msg.what) {
				case 1:
					// When obj is not a gift, the gift stored earlier in giftInfo is animated
					// instead.
					if (msg.obj instanceof GiftMessageInfo) giftInfo = (GiftMessageInfo) msg.obj;
				    loadGiftAnimation(true);
					break;
				case 2:
					if (msg.obj instanceof GiftMessageInfo) giftInfo = (GiftMessageInfo) msg.obj;
					loadGiftAnimation(false);
					break;
				case 3:
					sendCallStateBroadcast(msg.obj.toString());
					break;
				case 4:
					if (msg.obj instanceof GiftMessageInfo) {
						giftInfo = (GiftMessageInfo) msg.obj;
						// arg1 is 1 when the gift was sent by the current user, as set where
						// filter 800 posts what 4.
						isSelf = msg.arg1 == 1;
					}
					GiftEffectPlayer.getInstance().play(giftInfo, isSelf);
					break;
				case 5:
					loadHeadPhotoBitmap(msg.obj.toString());
					break;
				case 6:
					// The message object's text becomes the dialog body; the subtitle is hidden
					// and the only button just dismisses the dialog.
					final String des = msg.obj.toString();
					SingleButtonDialog2 singleButtonDialog2 = new SingleButtonDialog2(MiChatApplication.getInstance(), R.style.BottomDialogEx,des
							,"", new SingleButtonDialog2.ButtonClickListener() {
						@Override
						public void onClick(Dialog dialog, boolean isTextClick) {
							if (dialog!=null){
								dialog.dismiss();
							}
						}
					});
					singleButtonDialog2.setSubTitleHidden(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21").show();
					break;
				case 7:
					handleLiveSwitch(msg.obj.toString());
					break;
				case 8:
					handleCallInvite(msg.obj.toString());
					break;
				// Removing the entry lets the next 8906 request from the same user be processed
				// again instead of being dropped as a repeat.
				case MSG_CLEAR_REPEAT:
					try {
						if (repeatedMicUsers != null && msg.obj instanceof String) {
							repeatedMicUsers.remove(msg.obj);
						}
					} catch (Exception e) {

					}
					break;

			}
			super.handleMessage(msg);
		}
	};

		/**
		 * Parses the "text" object of a call-invite payload and acts only on type 0 invites. It
		 * first rejects the invite when the user is busy, then rejects it when expired. Otherwise
		 * it chooses the call path by inviteCallVersion. Exceptions from parsing or launching are
		 * printed and dropped.
		 */
		static void handleCallInvite(String json) {
			if (json == null) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject != null && jsonObject.has("text")) {
					JSONObject text = jsonObject.getJSONObject("text");
					if (text != null) {
						InviteCalledUserInfo callUserInfo = JsonUtil.fromJson(text.toString(), InviteCalledUserInfo.class);
						//1.判断收到的邀请消息是否过期
						//2.根据邀请的版本号选择通话方式
						if (callUserInfo != null && callUserInfo.getType() == 0) {
							// Any of these flags rejects with reason "3" before expiry is checked:
							// non-zero networkStatus, suspended live state, or the user already on
							// mic as girl or male.
							if (callUserInfo.getType() == 0 && (MiChatApplication.networkStatus != 0 || LiveConstants.isLiveSuspended || BaseLiveActivityK1.girlOnMic || BaseLiveActivityK1.maleOnMic)) {
								ActiveCallManager.getInstance().rejectInvite(callUserInfo.callid, callUserInfo.userId, "3");
								return;
							}
							if (callUserInfo!=null&&callUserInfo.getType() == 0){
								// Both times are in seconds; for example, a current time of 1000,
								// a timestamp of 960 and a timeout of 30 give an age of 40, above
								// 30, so the invite is rejected with "5".
								long currTime = System.currentTimeMillis()/1000;
								long msgTime = callUserInfo.getTimestamp();
								int timeout = callUserInfo.getTimeout();
								Logger.d("currtime= "+currTime+"----msgtime= "+msgTime+"---timeout= "+timeout);
								if(currTime - msgTime > timeout){
									ActiveCallManager.getInstance().rejectInvite(callUserInfo.callid, callUserInfo.userId, "5");
									return;
								}
							}
							// Version 0 goes through inviteVideoCall and any other version through
							// inviteTrtcVideoCall. Both branches otherwise follow the same
							// pending-call rules.
							if(callUserInfo.inviteCallVersion  == 0 ){
								//已在通话中时只处理切换类型的邀请
								if(ActiveCallManager.callPending){
									if( callUserInfo.callInfoModel.equals("switch")){
										CallLauncher.inviteVideoCall(MiChatApplication.getInstance(), callUserInfo);
										// The launched invite is remembered on ActiveCallManager
										// so later call handling can refer to it.
										ActiveCallManager.getInstance().currentInvite = callUserInfo;
									}else {
										//不满足切换条件
										Logger.d("不满足条件 不切换");
										//同时发取消通话的消息。
										ActiveCallManager.getInstance().rejectInvite(callUserInfo.callid,callUserInfo.userId,"8");
									}
								}else{
									CallLauncher.inviteVideoCall(MiChatApplication.getInstance(), callUserInfo);
									ActiveCallManager.getInstance().currentInvite = callUserInfo;
								}

                            }else{
								//已在通话中时只处理切换类型的邀请
								if(ActiveCallManager.callPending){
									if( callUserInfo.callInfoModel.equals("switch")){
										CallLauncher.inviteTrtcVideoCall(MiChatApplication.getInstance(), callUserInfo);
										ActiveCallManager.getInstance().currentInvite = callUserInfo;
									}else {
										//不满足切换条件
										Logger.d("不满足条件 不切换");
										//同时发取消通话的消息。
										ActiveCallManager.getInstance().rejectInvite(callUserInfo.callid,callUserInfo.userId,"8");
									}
								}else{
									CallLauncher.inviteTrtcVideoCall(MiChatApplication.getInstance(), callUserInfo);
									ActiveCallManager.getInstance().currentInvite = callUserInfo;
								}
                            }

						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Applies a domain-switch payload delivered through handler case 7 for filter 8895. A new
		 * host and new Zego credentials are applied independently, so a payload may carry either
		 * or both.
		 */
		static void handleLiveSwitch(String json) {
			try {
				Log.i(TAG, "parseLiveSwitch");
				if (json == null) {
					return;
				}
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject != null && jsonObject.has("text")) {
					JSONObject text = jsonObject.getJSONObject("text");
					if (text != null) {
						LiveSystemParamBean liveSystemParamBean = JsonUtil.fromJson(text.toString(), LiveSystemParamBean.class);
						if (liveSystemParamBean != null) {
							if (!StringUtils.isEmpty(liveSystemParamBean.getHost())) {
								String host = liveSystemParamBean.getHost();
								// Spaces are stripped before validation. The host only replaces
								// MiChatApplication.HOST and the stored value if scheme plus host
								// plus port matches the platform WEB_URL pattern.
								host = host.replace(" ", "");
								if (host.length() > 0 && Patterns.WEB_URL.matcher(ApiConfig.httpScheme + host + ":" + ApiConfig.port).matches()){ //域名校验
									// 更新base，更新本地存储
									MiChatApplication.HOST = host;
									// This path persists under sysSettingKey, while setHostUrl
									// persists the same currentHostKey under commonKey.
									PreferenceHelper settingHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
									settingHelper.putString(PreferenceHelper.currentHostKey,host);
								}else {
									Log.i(TAG, "parseLiveSwitch invalid url ");
								}

							}
							// Zego is reinitialised only when both appid and key are non-empty;
							// the init domain is passed through even if empty.
							if (!StringUtils.isEmpty(liveSystemParamBean.getAppid()) && !StringUtils.isEmpty(liveSystemParamBean.getKey())) {
								ZegoManager.getInstance().reinitZego(liveSystemParamBean.getAppid(), liveSystemParamBean.getKey(),liveSystemParamBean.getZg_init_domain_name());
							}
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/**
	 * Acts only when networkStatus is non-zero. It resets networkStatus to 0 at once, so a second
	 * 131 arriving within the next second finds 0 and schedules nothing. The broadcast is sent one
	 * second later with the given user id.
	 */
	public static void sendCallStateBroadcast(String userId) {
		try {
			if (MiChatApplication.networkStatus != 0) {
				MiChatApplication.networkStatus = 0;
				// new Handler() binds to the calling thread's looper. Handler case 3 calls this on
				// the main thread, so the delayed broadcast also runs there.
				Handler handler = new Handler();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setAction("callStateAction131");
						intent.putExtra("userId", userId);
						MiChatApplication.getInstance().sendBroadcast(intent);
						Logger.w(TAG, "收到未接通主叫挂断信令131");
						FileLogger.writeLog(TAG, "接收到消息通话中收到挂断 filter =131 userid = " + userId);
					}
				};
				handler.postDelayed(runnable, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		/**
		 * From handler case 5 the argument is the 802 message's desc, passed on unchanged to
		 * showNewUserRegisterDialog. The photo URL comes from lastCommonMsg, and nothing is shown
		 * when it is null or the bitmap fails to load.
		 */
		public static void loadHeadPhotoBitmap(final String userId) {
		try {
			if (lastCommonMsg != null) {
				Glide.with(MiChatApplication.getInstance()).load(lastCommonMsg.getHeadphoto()).asBitmap().into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation transition) {
						IntentNavigator.showNewUserRegisterDialog(userId, resource);
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		public static void loadGiftAnimation(final boolean isSelf) {
		try {
			// Copying giftInfo into a local keeps this load tied to the current gift even if
			// another 800 message overwrites the static field before Glide calls back.
			final GiftMessageInfo info = giftInfo;
			if (info != null) {
				Glide.with(MiChatApplication.getInstance()).load(info.getGifturl()).asBitmap().into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation transition) {
						String currentPackageName = PackageUtils.getTopActivityName(MiChatApplication.getInstance());
						if (isSelf) {

							 // The trailing value is 2 for gifts sent by the current user and 1
							 // for received gifts; the count is passed as a string.
							 EventBus.getDefault().post(new OpenState.AppEntry(currentPackageName, info.getCount() + "", resource, 2));
						} else {

							 EventBus.getDefault().post(new OpenState.AppEntry(currentPackageName, info.getCount() + "", resource, 1));
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Observer entry point: only notifications from TimMessageNotifier are processed. The payload
	 * is cast to TIMMessage, and any failure is printed. The result is true in every case, and the
	 * static synchronized lock serialises dispatch with filterAllMessage.
	 */
	public static synchronized boolean filterMessage(Observable observable, Object object, Context context) {
		try {
			if (observable instanceof TimMessageNotifier) {
				TIMMessage msg = (TIMMessage) object;
				Log.i(TAG, "messageFillter ");
				filterAllMessage(msg,context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
		//region filterAllMessage

		private static synchronized void filterAllMessage(TIMMessage timMessage,Context context) {
			if (timMessage == null) {
				return;
			}
			try {
				// A message with no elements is ignored. With one or more, the first element
				// becomes the ChatMessage that all later steps work on.
				long paramNum = timMessage.getElementCount();
				ChatMessage message =null;
				if ((paramNum >= 1)) {
					 message = MessageFactory.createChatMessage(timMessage, 0L);
				}else if ( paramNum == 0 ) {
					return;
				}
				// 附加元素标记为消息丢失时不处理
				if((paramNum > 1) && hasMsgLoseExt(MessageFactory.createChatMessage(timMessage, 1L).getDesc())){
					return;
				}
				if(message == null){
					return;
				}
				// Logging has its own try so a desc that is not JSON only logs an error and
				// dispatch continues. File logs are written only when desc has an Ext other than
				// the two heart values.
				try {
					String headLog = "msg type = "+ timMessage.getElement(0).getType()+" msg_id = "+ message.getMsgId()+" msg_timestamp = "+message.getMessage().timestamp()+" msg_sel = "+message.getMsgSeq()+"   issesf = "+ message.isSelf();
					String msg_sendh = "  msg_send =" + message.getMessage().getConversation().getPeer() +"  msg_desrc "+ message.getDesc()+" msg_summary "+message.getPreviewText()+"  ElementCount = "+paramNum;
					Log.i(TAG, "fillterAllMessage summary = " + message.getPreviewText());
					Log.i(TAG, "fillterAllMessage desrc = " + message.getDesc());
					Log.i(TAG, "fillterAllMessage getElement ="+timMessage.getElementCount());
					JSONObject j = new JSONObject(message.getDesc());
					if(j.has("Ext")){
						String extValue = j.getString("Ext");
						if(!"dating_live_heart_guest".equals(extValue) && !"dating_live_heart".equals(extValue)) {
							FileLogger.writeLog(TAG,headLog+msg_sendh);
							FileLogger.writeLogIfEnabled(TAG,headLog+msg_sendh);
						}
					}
				}catch (Exception e) {
					FileLogger.writeLog(TAG, "消息log报错：" + e.getMessage());
				}
				//如果是群消息在这里过滤
				if (timMessage.getConversation().getType()== TIMConversationType.Group) {

					return;
				}
				if ((timMessage.getElement(0).getType() == TIMElemType.Text)
						|| (timMessage.getElement(0).getType() == TIMElemType.Image)
						|| (timMessage.getElement(0).getType() == TIMElemType.Sound)
						|| (timMessage.getElement(0).getType() == TIMElemType.Video)) { //消息范围 文字消息、图片消息、语音消息、视频消息
					normalMessageCount++;
					Log.i(TAG, "normal_message_Count = " + normalMessageCount);
					// An empty peer happens for messages sent while logged out; resolvePeer then
					// looks the id up and may return null.
					String user_id = message.getMessage().getConversation().getPeer();
					if (user_id.equals("")) {
						user_id = resolvePeer(message);
					}
					UserProfile userProfile = null;
					// Only text messages get a parsed UserProfile; image, sound and video messages
					// pass null.
					if (timMessage.getElement(0).getType() == TIMElemType.Text) { //文字消息
						userProfile = TextSummaryParser.parseTextSummary(message);
					}
					  // The -1 filter marks a normal message, unlike the filter code passed for
					  // stored custom messages. With two or more elements, the second is attached
					  // only when its Ext is "MsgPay" or "voice_recog".
					  if(paramNum ==1){
					    NewChatMessage newChatMessage = new NewChatMessage(message, null, userProfile, user_id, message.getMessage().getConversation().getPeer(), -1);
				    }else if((paramNum>=2)){
						ChatMessage extMessage = MessageFactory.createChatMessage(timMessage, 1L);
						Log.i(TAG, "fillterAllMessage extChatMessage desc = " + extMessage.getDesc());
						Log.i(TAG, "fillterAllMessage extChatMessage summary =" + extMessage.getPreviewText());
						ChatMessage extChatMessage = null;
						if ((hasMsgPayExt(extMessage.getDesc()) || hasVoiceRecogExt(extMessage.getDesc()))) {
							extChatMessage = extMessage;
						}
						NewChatMessage newChatMessage = new NewChatMessage(message, extChatMessage, userProfile, user_id, message.getMessage().getConversation().getPeer(), -1);
					 }
					//广播消息
					postGeneralMessage(message);
				} else if (timMessage.getElement(0).getType() == TIMElemType.Custom) {     //自定义消息
					disposeCustomMessage(message, timMessage,context);
					// The counter is bumped after dispatch; disposeCustomMessage catches its own
					// exceptions, so its early returns do not skip this.
					customMessageCount++;
					Log.i(TAG, "custom_message_Count = " + customMessageCount);
				}else {
					// Any other element type is counted and removed from local storage without
					// being broadcast.
					invalidMessageCount++;
					Log.i(TAG,"invalid_message_Count = "+invalidMessageCount );
					removeMessage(message);
					//不在允许的过滤内：其他.
				}
			} catch (Exception localException) {
				localException.printStackTrace();
				// Exceptions from building or dispatching the message are written to the file log
				// as well as printed.
				FileLogger.writeLog(TAG,"fillterAllMessage excepton = "+localException.toString());
			}
		}
		//endregion

		//region removeMessage
		public static void removeMessage(ChatMessage message) {
			// Null-safe wrapper that swallows removal errors, unlike markReadAndRemove.
			try {
				if (message != null) {
					message.remove();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//endregion

		//region  postGeneralMessage  发布消息
		public static void postGeneralMessage(ChatMessage message) {
			try {
				// Every normal message is posted. The sound and vibration below apply only to
				// messages from others, each gated by its own setting being 1.
				ChatMessageEvent event = new ChatMessageEvent(message);
				EventBus.getDefault().post(event);
				Logger.w(TAG, "general message:" + message.getDesc());

				if (!message.isSelf()) {
					if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVoiceKey) == 1) {
						// A new-message sound is not started while one is already playing, so a
						// burst of messages does not stack sounds.
						if (!AudioPlayer3.isPlaying()) {
							AudioPlayer3.play(AudioPlayer3.NEW_MESSAGE_RES);
						}
					}
					if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVibrateKey) == 1) {
						if (VibratorUtils.hasVibrator()) {
							VibratorUtils.vibrate(false);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//endregion

		public static void markReadAndRemove(ChatMessage message) {
			// Marks the message read in the C2C conversation keyed by its sender, then removes it.
			// Failures propagate; inside disposeCustomMessage they end in its outer catch and skip
			// the remaining steps.
			TIMManager.getInstance().getConversation(TIMConversationType.C2C, message.getSender()).setReadMessage(message.getMessage());
			message.remove();
		}

		//region disposeCustomMessge
		public static void disposeCustomMessage(ChatMessage message,TIMMessage timMessage,Context context){
		try {
			// The filter code read from the message selects the branch. Branches that end in
			// return skip both the heartbeat check and the storage list at the end. Those that
			// fall through reach both.
			int filter = MessageFactory.getFilterType(message.getMessage());
			Log.i(TAG, "custom_message_dispose filter = " + filter);
			if (filter == 10001) {
				AudioCallImpl.getInstance(context).onCallMessage(timMessage  ,message);
				markReadAndRemove(message);
				return;
			} else  if (filter == 10002) {
				TrtcVideoCallImpl.getInstance(context).onCallMessage(timMessage,message);
				markReadAndRemove(message);
				return;
			}  else  if(filter == 10003){

			    EventBus.getDefault().post(new DataHolder(message.getDesc()));
				message.remove();
				return;
			}else  if(filter == 10004){
				if(!message.isSelf()){
					EventBus.getDefault().post(new DataWrapper(message.getDesc()));
				}
				message.remove();
			}
			// After recording AVRoomID against Sender, 129 carries on into the later chain, where
			// the 129 to 135 range branch removes it again and returns.
			if(filter ==129){
				CallMessageType callMessageType = MessageFactory.getCallMessage(message	.getMessage());
				if(callMessageType!=null)
					MiChatApplication.getInstance().codeToMessageMap.put(callMessageType.AVRoomID,callMessageType.Sender);
				markReadAndRemove(message);
			}
			// 131 and 132 both record the room-to-sender pair. 131 then takes its own branch
			// below, and 132 reaches the 129 to 135 range branch.
			if (filter == 131 || filter == 132) {
				CallMessageType callMessageType = MessageFactory.getCallMessage(message	.getMessage());
				if(callMessageType!=null) {
					MiChatApplication.getInstance().idToNameMap.put(callMessageType.AVRoomID, callMessageType.Sender);
				}
				markReadAndRemove(message);
			}
			// For 131, a missed-call record with count 1 is added unless the sender is the current
			// user. The missed-call screen opens whenever the list is non-empty, including earlier
			// records. The sender is then posted as what 3 for the delayed call-state broadcast.
			if(filter  == 131){
				NetworkConfig.enableOptionB = true;
				CallInterceptHelper.addInterceptCall(0,0L,0,"","");
				MissCallRecordBean callRecordModel = new MissCallRecordBean();
				callRecordModel.setUserId(message.getSender());
				callRecordModel.setTime(message.getMessage().timestamp());
				callRecordModel.setCallType(CallMessageParser.getCallMessageType(message.getDesc()));
				callRecordModel.setNum(1);
				if(!message.getSender().equals(UserSession.getUserid())){
					MiChatApplication.missedCallRecords.add(callRecordModel);
				}
				if(MiChatApplication.missedCallRecords!=null&&MiChatApplication.missedCallRecords.size()>0) {
					IntentNavigator.openMissCall();
					EventBus.getDefault().post(new EmptyHolder());
				}
				Message message1 = new Message();
				message1.what = 3;
				message1.obj = message.getSender();
				messageHandler.sendMessage(message1);
				markReadAndRemove(message);
			}else if(filter==800){
				// The parsed gift is kept in the static fields for the handler cases. Animation
				// type "0" uses a bitmap load via case 1 or 2, and any other type plays an effect
				// via case 4 with its user id set to self or peer. Since 800 does not return, it
				// is also stored as chat at the end.
				GiftMessageInfo giftInfo = CallMessageParser.parseGiftMessage(message.getDesc());
				if(giftInfo!=null){
					ImMessageDispatcher.giftInfo = giftInfo;
					isSelf = message.isSelf();
					if(giftInfo.getAnimType().equals("0")){
						if(message.isSelf()){
							messageHandler.obtainMessage(1, giftInfo).sendToTarget();
						}else{
							messageHandler.obtainMessage(2, giftInfo).sendToTarget();
						}
					}else{
						if(message.isSelf()){
							ImMessageDispatcher.giftInfo.setUserid(UserSession.getUserid());
						}else{
							ImMessageDispatcher.giftInfo.setUserid(message.getMessage().getConversation().getPeer());
						}
						messageHandler.obtainMessage(4, message.isSelf() ? 1 : 0, 0, giftInfo).sendToTarget();
					}
					ChatHelpers.requestGiftUserInfo(giftInfo,message.isSelf());
				}
			}else if(filter == 817){
				// 不做单独处理，按普通自定义消息保存
			}else if(filter == 808){
				// 808 only stamps the current Unix time in seconds onto the message and then falls
				// through to be stored as chat.
				message.getMessage().setCustomStr(System.currentTimeMillis()/1000+"");
			}else if(filter == 809||filter == 810||filter == 811||filter == 8888){
				// 不做单独处理，按普通自定义消息保存
			}else if(filter == 812){
				// 812 posts a null GiftSentEvent. It is not in the storage list, so after the
				// heartbeat check the message stays in storage untouched.
				EventBus.getDefault().post(new GiftSentEvent(null));
			}else if(filter == 802)  //系统提示
			{
				Logger.w(TAG, "delete filter = 802");
				// The payload becomes lastCommonMsg. An empty text routes the desc through handler
				// case 5 for the head-photo load and register dialog, and any other text opens the
				// system dialog.
				lastCommonMsg = JsonUtil.fromJson(message.getDesc(), CommonMsgBean.class);
				if (lastCommonMsg.getText().equals("")) {//没有弹框
					Message message1 = new Message();
					message1.obj = message.getDesc();
					message1.what = 5;
					messageHandler.sendMessage(message1);
				} else {
					IntentNavigator.showSystemDialog(message.getDesc());
				}
				markReadAndRemove(message);
				return;
			}
			else if (filter == 821) {//收到通用提示弹窗
				try {
					CommonHintBean commonHintBean = JsonUtil.fromJson(message.getDesc(), CommonHintBean.class);
					IntentNavigator.showCommonHint(MiChatApplication.getInstance(), commonHintBean);
				} catch (Exception e) {
				}
				markReadAndRemove(message);
			}
			else if(filter == 818){ //随机发消息的类型
				// 818 shows the random-user dialog only in the foreground. Otherwise it records
				// when the background delivery happened.
				if (ActivityForegroundTracker.getInstance().isForeground()) {
					showRandomUserDialog();
				}else{
					MiChatApplication.lastBackgroundTime = System.currentTimeMillis();
				}
				markReadAndRemove(message);
				return;
			}else if(filter==820){ //断开连接
				// Userid and RoomId default to empty strings when absent. Parse errors are
				// swallowed, and the message is still marked read and removed below.
				try {
					if (!StringUtils.isEmpty(message.getDesc())) {
						Gson gson = new Gson();
						JsonParser parser = new JsonParser();
						JsonElement jsonElement = parser.parse(message.getDesc());
						if (jsonElement != null && jsonElement.isJsonObject()) {
							JsonObject jsonObject = parser.parse(message.getDesc()).getAsJsonObject();
							String usetId = jsonObject.has("Userid") ? jsonObject.get("Userid").getAsString() : "";
							String roomId = jsonObject.has("RoomId") ? jsonObject.get("RoomId").getAsString() : "";

							//发出广播通知用户断开。
							EventBus.getDefault().post(new RoomDisconnectEvent(
									usetId,
									roomId));
						}
					}
				} catch (Exception e) {
				}
				markReadAndRemove(message);
				return;
			}else if (filter == 819) {
				// An empty text shows nothing. A non-empty type shows a typed message and also
				// runs CommonMsgHandler, and an empty type shows plain text.
				CommonMsgBean commonMsgBean = JsonUtil.fromJson(message.getDesc(), CommonMsgBean.class);
				Logger.d("AppUtil", "commonMsgBean= " + commonMsgBean.toString());
				if (!StringUtils.isEmpty(commonMsgBean.getText())) {
					if (!StringUtils.isEmpty(commonMsgBean.getType())) {
						PackageUtils.showTypedMessage(commonMsgBean.getType(), commonMsgBean.getText());
						CommonMsgHandler.handle(commonMsgBean);
					} else {
						PackageUtils.showMessage(commonMsgBean.getText());
					}
				}
				markReadAndRemove(message);
				return;
			}else if (filter == 803) { //系统提示

				Logger.w(TAG, "delete filter = 803");
				CallSystemTipsBean callSystemTipsBean = JsonUtil.fromJson(message.getDesc(), CallSystemTipsBean.class);
				if (callSystemTipsBean != null) {
					EventBus.getDefault().post(callSystemTipsBean);

				}
				markReadAndRemove(message);
				return;
			} else if (filter >= 129 && filter <= 135) {
				Logger.w(TAG, "delete filter = " + filter);
				message.remove();
				return;
			} else if ((filter == 804) && (!message.isSelf())) { //消息撤销
				Logger.w(TAG, "delete revoke = " + filter);
				message.remove();
				ImMessage imMessage = new ImMessage();
				CustomCancelMsgBean customCancelMsgBean = JsonUtil.fromJson(message.getDesc(), CustomCancelMsgBean.class);
				if (customCancelMsgBean == null) {
					return;
				}
				imMessage.setLocalPath(MessageType.TYPE_TEXT);
				imMessage.setMsgType(0);
				imMessage.setUser_id(customCancelMsgBean.getTargets());
				imMessage.setMsg_id(customCancelMsgBean.getMsgRandom() + "");
				imMessage.setMsg_seq(customCancelMsgBean.getMsgSeq());
				imMessage.setServerTime(customCancelMsgBean.getTimestamp());
				imMessage.setDesrc(customCancelMsgBean.getRevokeDesc());
				MessageSyncHelper.markRevoked(imMessage);
				MessageSyncHelper.lookupLocal(imMessage);
				EventBus.getDefault().post(new MessageRevokedEvent(imMessage));
				return;
			}else if (filter == 813){

			} else if (filter == 816) {

				message.remove();

				// 816 triggers a refresh of every session after removing the message.
				MessageSyncHelper.refreshAllSessions();

				return;
			}
			else if (filter == 806) {

				message.remove();

				return;
			} else if (filter == 8887) {

				message.remove();

				return;
			} else if (filter == 8886)
			{
				EventBus.getDefault().post(new JsonEvent(message.getDesc()));

				message.remove();

				Logger.w(TAG, "CustomMsgRecord.CUSTOM_LIVE_TAKE_TWO_EXIT");

				return;
			} else if (filter == 8885)
			{
				EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE));

				EventBus.getDefault().post(new JsonNotice(message.getDesc()));

				message.remove();
				return;
			} else if (filter == 8889) {

				message.remove();

				return;
			} else if (filter == 8890)
			{
				EventBus.getDefault().post(new JsonResponse(message.getDesc()));

				message.remove();

				return;
			} else if (filter == 1200) { //刷新host域名
				String newHost = message.getDesc();
				Logger.d("HOSTTEST", " newHost= " + newHost);
				// 1200 carries a JSON payload whose "text" is the new host; validation and
				// persistence happen in setHostUrl.
				setHostUrl(newHost);
				message.remove();
				return;
			} else if (filter == 1201) { //接收涉黄信息
				String callinfo = message.getDesc();
				Logger.d("涉黄提示", " callinfo= " + callinfo);
				EventBus.getDefault().post(new ContentWarningEvent(callinfo));
				message.remove();
				return;
			} else if (filter == 1202) { //接收修改手机号及登陆方式
				String phoneinfo = message.getDesc();
				saveLoginPhone(phoneinfo);
				Logger.d("MESSAGETEST", "phoneinfo" + phoneinfo);
				message.remove();
				return;
			} else if (filter == 8891) {
				EventBus.getDefault().post(new JsonPayload(message.getDesc()));
				message.remove();
				return;
			} else if (filter == 8892) {
				EventBus.getDefault().post(new LiveDescEvent(message.getDesc()));
				message.remove();
				return;
			} else if (filter == 8893) {

				Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + message.isSelf());
				if (!message.isSelf()) {
					EventBus.getDefault().post(new StreamMessageEvent(message.getDesc()));
				}
				message.remove();
				return;
			} else if (filter == 8894) {

				Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + message.isSelf());
				if (!message.isSelf()) {
					EventBus.getDefault().post(new JsonMessage(message.getDesc()));
				}
				message.remove();
				return;
			} else if (filter == 8895) { //云信令切换域名逻辑
				Log.i(TAG, "CUSTOM_LIVE_SWITCH_DOMAIN_MODE  = " + message.getDesc());
				// 8895 defers the domain switch to handler case 7 on the main thread. It does not
				// return, so it still reaches the heartbeat check below.
				Message message1 = new Message();
				message1.obj = message.getDesc();
				message1.what = 7;
				messageHandler.sendMessage(message1);
				message.remove();

			} else if (filter == 8896) { //云信令发起通话
				Log.i(TAG, "CUSTOM_SIMULATE_CALL_VIDEO isself = " + message.isSelf());
				// 8896 defers call-invite handling to handler case 8, so handleCallInvite and the
				// call screens it starts run on the main thread.
				Message message2 = new Message();
				message2.obj = message.getDesc();
				message2.what = 8;
				messageHandler.sendMessage(message2);
				message.remove();
				return;
			} else if (filter == 1203) {
				EventBus.getDefault().post(new SimpleNoticeEvent());
				message.remove();
				return;
			} else if (filter == 8897) { //查询房间红包开关信令
				// The fixed room id string tells subscribers this is a red-envelope switch query;
				// the raw desc is carried as the room status.
				RoomMessageData bean = new RoomMessageData();
				bean.setRoomId("query_room_envelopes");
				bean.setRoomStatus(message.getDesc());
				EventBus.getDefault().post(bean);
				message.remove();
				return;
			} else if (filter == 8898) {
				try {
					JSONObject jsonObject = new JSONObject(message.getDesc());
					// A status of "1" saves certification "2", and any other value, including a
					// missing status, saves "1".
					String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
					if (status.equals("1")) {
						UserSession.saveIsCertified("2");
					} else {
						UserSession.saveIsCertified("1");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				message.remove();
				return;
			} else if (filter == 8899) {
				if (!message.isSelf()) {
					ChatEntity chatEntity = new Gson().fromJson(message.getDesc(), ChatEntity.class);
					EventBus.getDefault().post(new ChatMessageEvent(chatEntity));
				}

				message.remove();
				return;
			} else if (filter == 8900) {

				message.remove();

				return;
			} else if (filter == 8901) { //弹幕
				if (!message.isSelf()) {
					BullectChatBean bullectChatBean = new Gson().fromJson(message.getDesc(), BullectChatBean.class);
					EventBus.getDefault().post(new BulletChatEvent(bullectChatBean));
				}

				message.remove();

				return;
			} else if (filter == 8902) { //警告消息
				if (!message.isSelf()) {
					WarnMsgBean warnMsgBean = new Gson().fromJson(message.getDesc(), WarnMsgBean.class);
					EventBus.getDefault().post(new WarnMsgHolder(warnMsgBean));
				}

				message.remove();
				return;
			} else if (filter == 8903) { //用户升级
				// The upgrade notice needs the current context to be an AppCompatActivity for its
				// fragment manager. A non-empty hintContent opens a dialog, and otherwise only the
				// title is toasted.
				if (!message.isSelf() && ActivityStackManager.getInstance().getCurrentContext() instanceof AppCompatActivity) {
					UserUpgradeEntity userUpgradeEntity = JsonUtil.fromJson(message.getDesc(), UserUpgradeEntity.class);
					if (null != userUpgradeEntity) {
						if (!TextUtils.isEmpty(userUpgradeEntity.hintContent)) {
							LiveDialogHelper.showUserUpgradeDialog(((AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext()).getSupportFragmentManager(), userUpgradeEntity);
						} else {
							ToastUtil.showTitleToast(userUpgradeEntity.hintTitle);
						}
					}
				}
				message.remove();
				return;
			} else if (filter == 8904) { //直播邀请连麦
				if (!message.isSelf()) {
					FileLogger.writeLogIfEnabled(TAG,"用户收到连麦邀请call_status:" + MiChatApplication.networkStatus + "user：" +
							BaseLiveActivityK1.maleOnMic + "__girl：" + BaseLiveActivityK1.girlOnMic+ "__isHost：" + LiveConstants.isLiveSuspended);
					// The invite is dropped when isappcheck is "1" or the user is busy by the same
					// flags used for call invites.
					if("1".equals(MiChatApplication.isappcheck)||MiChatApplication.networkStatus != 0 || BaseLiveActivityK1.maleOnMic ||
							BaseLiveActivityK1.girlOnMic || LiveConstants.isLiveSuspended ) {
						message.remove();
						return;
					}
					String packageName =PackageUtils.getTopActivityName(MiChatApplication.getInstance());
					// When the top activity name contains SplashActivity2, the method returns
					// before the message is removed.
					if(!TextUtils.isEmpty(packageName)&&packageName.contains("SplashActivity2")){
						Logger.e("?????","启动页不要弹");
						return;
					}
					// pendingInviteTime is reset before the invite is shown.
					LiveDialogHelper.pendingInviteTime = 0;
					handleLiveInvite(message.getDesc());
				}
				message.remove();
				return;
			} else if (filter == 8905) { //红娘收到上麦请求

				if (!message.isSelf()) {
					FileLogger.writeLogIfEnabled(TAG, "红娘收到上麦请求："+message.getDesc());
					EventBus.getDefault().post(new EventMessage("receive_mic_request", message.getDesc()));
				}
				message.remove();
				return;
			} else if (filter == 8912) { //对方已在其他房间上麦

				if (!message.isSelf()) {

					ToastUtil.showToast("对方已在其他房间上麦");
				}
				message.remove();
				return;
			} else if (filter == 8913) { //对方取消上麦

				if (!message.isSelf()) {
					// The user's check dialog is found by the tag "check_mic" plus user id. The
					// cancellation toast appears only when such a dialog exists and user_name is
					// present.
					JSONObject jsonObject = new JSONObject(message.getDesc());
					if (jsonObject.has("user_id")) {
						String userId = jsonObject.getString("user_id");
						WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
						if (currentActivity != null && currentActivity.get() instanceof AppCompatActivity) {
							AppCompatActivity activity = (AppCompatActivity) currentActivity.get();
							if (activity.getSupportFragmentManager() != null) {
								String dialogTag = "check_mic" + userId;
								Fragment checkDialog = activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
								if (checkDialog instanceof DialogFragment) {
									try {
										((DialogFragment) checkDialog).dismissAllowingStateLoss();
									} catch (Exception e) {
									}
									if (jsonObject.has("user_name")) {
										ToastUtil.showToast(jsonObject.getString("user_name") + "已取消上麦");
									}
								}
							}
						}
					}
				}
				message.remove();
				return;
			} else if (filter == 8906) { //同意上麦请求


				if (!message.isSelf()) {
					// When ClickFilter.isFiltered(6666) is true, the method returns here without
					// removing the message.
					if (ClickFilter.isFiltered(6666)) {
						return;
					}
					String desc = message.getDesc();
					FileLogger.writeLogIfEnabled(TAG,"同意上麦请求:desc:"+desc+"\ncall_status:" + MiChatApplication.networkStatus + "---isUser:" +
							BaseLiveActivityK1.maleOnMic+ "-----isGirl:" + BaseLiveActivityK1.girlOnMic+ "----isHost:" + LiveConstants.isLiveSuspended);

					ReceiveOnMicIMBean receiveOnMicIMBean = new Gson().fromJson(desc, ReceiveOnMicIMBean.class);

					if (null != receiveOnMicIMBean) {
                        String userId = receiveOnMicIMBean.getUserId();

                        // A repeat request from a user already answered is dropped, and the entry
                        // is cleared 9000 ms later. For example, user A's first request is
                        // answered and stores A as true; a repeat within that window is ignored,
                        // and the next one after the clear is processed.
                        if (receiveOnMicIMBean.isRepeat() && repeatedMicUsers.containsKey(userId) && repeatedMicUsers.get(userId)) {

							Message clearMsg = messageHandler.obtainMessage();
							clearMsg.obj = userId;
							clearMsg.what = MSG_CLEAR_REPEAT;
							messageHandler.sendMessageDelayed(clearMsg, 9000);
							message.remove();
                            return;
                        }

                        // When the user is busy, the requester is told the user is already on mic,
                        // and no map entry is added, so a later request is processed again.
                        if ( MiChatApplication.networkStatus != 0 ||  BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic || LiveConstants.isLiveSuspended) {

                            LiveDialogHelper.sendAlreadyOnMic(receiveOnMicIMBean.getUserId());

                            message.remove();
                            return;
                        }

                        // 0：已转交处理，1：未在请求的房间或页面中处理
                        int agreeResult = 0;
                        WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
                        if (currentActivity != null && currentActivity.get() instanceof ZegoLiveActivityK1) {
                            ZegoLiveActivityK1 zegoLiveActivityK1 = (ZegoLiveActivityK1) currentActivity.get();

                            // Inside the live room, the request is forwarded only when its room
                            // matches the current one. Elsewhere it is forwarded only if
                            // LiveDialogHelper.inviteCheckDone is set, otherwise the reply carries
                            // 1.
                            if (receiveOnMicIMBean.getRoom_id().equals(zegoLiveActivityK1.getRoomId())) {
								receiveOnMicIMBean.setInRequestRoom(true);
                                EventBus.getDefault().post(new EventMessage("be_agree_mic", receiveOnMicIMBean));//在请求的房间收到同意

                            } else {
                                agreeResult = 1;//在其他房间收到同意
                            }

                        } else {
                            if (LiveDialogHelper.inviteCheckDone) {
                                EventBus.getDefault().post(new EventMessage("be_agree_mic", receiveOnMicIMBean));//在其他页面收到同意
                            } else {
                                agreeResult = 1;
                            }
                        }
                        // The reply goes out with 0 or 1 before the user is recorded in
                        // repeatedMicUsers.
                        LiveDialogHelper.sendCustomMessageWithValue(8906, receiveOnMicIMBean.getUserId(), agreeResult);
                        //发完消息后更新map
                        repeatedMicUsers.put(receiveOnMicIMBean.getUserId(),true);
                    } else {
						FileLogger.writeLogIfEnabled(TAG, "同意上麦请求receiveOnMicIMBean == null:desc:" + desc);
					}
				}
				message.remove();
				return;
			} else if (filter == 8908) {

				message.remove();

				return;
			} else if (filter == 8918) {

				message.remove();

				return;
			} else if (filter == 8914) {


                // In the foreground the pending invite popup may be shown. In the background
                // pendingInviteTime is reset instead.
                if (ActivityForegroundTracker.getInstance().isForeground()) {
                    LiveDialogHelper.showInvitePopupIfNeeded();
                } else {
                    LiveDialogHelper.pendingInviteTime = 0;
                }
				message.remove();
				return;
			} else if (filter == 8915) { //反馈消息

				if (!message.isSelf()) {

					EventBus.getDefault().post(new EventMessage("feed_back_message", message.getDesc()));
				}

				message.remove();

				return;
			} else if (filter == 8909) {

				EventBus.getDefault().post(new JsonPayload(message.getDesc()));

				message.remove();
				return;
			} else if (filter == 8910) {
				EventBus.getDefault().post(new EventMessage("rec_private_chat"));

				message.remove();
				return;
			} else if (filter == 8899) {

				if (!message.isSelf()) {

					EventBus.getDefault().post(new EventMessage("receive_mic_request", message.getDesc()));
				}
				message.remove();
				return;
			} else if (filter == 8911) { //直播是否开始
				try {
					// anchor_type is saved whenever present. The live-start event is posted only
					// when status is "1".
					JSONObject jsonObject = new JSONObject(message.getDesc());
					if (jsonObject.has("text")) {
						JSONObject text = jsonObject.getJSONObject("text");
						if (text.has("anchor_type")) {
							UserSession.saveAnchorType(text.getString("anchor_type"));
							if (text.has("status") && "1".equals(text.getString("status"))) {

								EventBus.getDefault().post(new RoomMessageData("live_start_status"));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				message.remove();
				return;
			} else if (filter == 8919) {//被踢下麦通知

				EventBus.getDefault().post(new EventMessage("force_kick_guest", message.getDesc()));

				message.remove();
				return;

			}

			// Reached only by codes that did not return earlier. A CustomMessage whose CallEntity
			// has userAction 136 is treated as a call heartbeat, signalled only when from the
			// peer, and always removed.
			if (hasCallHeartBeat(message) && (message != null)) {
				if (!message.isSelf()) {

					EventBus.getDefault().post(new CallHeartbeatEvent(true));
					Logger.e("CALLHEART",message.getDesc());
					Logger.w(TAG,"isCallHeartBeatMsg receive");
				}
				message.remove();


				Logger.w("心跳","内容= "+message.getDesc()+"发送者= "+message.getSender());
				return;
			}else if (filter == 1000 || filter == 1001 ||  filter == 800 || filter == 808 || filter == 809 || filter == 810 || filter == 811 || filter == 801 ||  filter == 8888 || filter == 813 || filter == 814||filter == 815 || filter == 817 || filter == 8916) {

				validCustomMessageCount++;
				Log.i(TAG, "valid_custom_message_count = " + validCustomMessageCount);
				// A missing peer is resolved the same way as for normal messages, and the result
				// may be null.
				String userId = message.getMessage().getConversation().getPeer();
				if (userId.equals("")) {
					userId = resolvePeer(message);
				}


				NewChatMessage newChatMessageData = new NewChatMessage(message, null,null, userId, message.getMessage().getConversation().getPeer(), filter);
				ChatMessageEvent event = new ChatMessageEvent(message);
				EventBus.getDefault().post(event);
			}
		}catch (Exception e) {
		e.printStackTrace();
	}
     }
		//endregion

	private static void handleLiveInvite(String msg) {

		// Requires room_id and type, and otherwise does nothing. The room's type comes from
		// room_type, while type later chooses which fields and dialog are used. An invite older
		// than delay_time, 30 seconds by default, is checked with the server first.
		FileLogger.writeLogIfEnabled(TAG,"用户收到连麦邀请数据: "+msg);
		LiveListInfo liveListInfo = new LiveListInfo();
		try {
			JSONObject jsonObject = new JSONObject(msg);
			if (!jsonObject.has("room_id")) { //房间ID
				return;
			}
			if (!jsonObject.has("type")) { //直播间类型
				return;
			}
			if (jsonObject.has("anchor_id")) { //主播id
				liveListInfo.anchor = jsonObject.getString("anchor_id");
			}

			if (jsonObject.has("is_sys")) {
				liveListInfo.is_sys = jsonObject.getString("is_sys");
			}

			int delay_time = 30;
			if(jsonObject.has("delay_time")){ //邀请有效时长（秒）
				delay_time = jsonObject.getInt("delay_time");
			}

			liveListInfo.room_id = jsonObject.getString("room_id");
			if (jsonObject.has("room_type")) {
				liveListInfo.type = jsonObject.getString("room_type");
			}

			Long msgTimestamp = 0L;

			if (jsonObject.has("MsgTime")) {
				String msgTime =  jsonObject.getString("MsgTime");
				if (!TextUtils.isEmpty(msgTime)) {
					// MsgTime is in seconds and converted to milliseconds. For example, one sent
					// 100 seconds ago with a delay of 30 is stale and goes to checkInviteMic.
					// Without MsgTime, the invite is shown directly.
					msgTimestamp = Long.parseLong(msgTime) * 1000L;
					if(TimeFormatter.getTimeDiff(System.currentTimeMillis(), msgTimestamp, ConstUtil.TimeUnit.SEC) > delay_time){
						checkInviteMic(liveListInfo, jsonObject);
						return;
					}
				}
			}
			 fillLiveInfoAndShow(liveListInfo, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			FileLogger.writeLogIfEnabled(TAG, "用户收到连麦邀请异常createLiveData: " + e.getMessage());
		}
	}

	/**
	 * Fills the invite info from the payload, then shows it in the form that fits the current
	 * activity. Any failure, including a current context that is not an AppCompatActivity in the
	 * dialog branch, is only logged.
	 */
	private static void fillLiveInfoAndShow(final LiveListInfo liveListInfo, JSONObject jsonObject) {
		try {

			String rmLabel ="";
			if(jsonObject.has("PayInfo")){
				 // The URL-decoded PayInfo becomes the pay link used on click. It is cleared for
				 // users whose sex is "2", so they always join directly.
				 rmLabel = UrlDecoder.decodeUrl(jsonObject.getString("PayInfo"));
			}

			if("2".equals(UserSession.getSex())){
				rmLabel = "";
			}

			if (jsonObject.has("invite_type")) {
				// Without invite_type, the invite is treated as on-mic; with it, only "1" means
				// on-mic.
				liveListInfo.is_on_mic = "1".equals(jsonObject.getString("invite_type"));
			} else {
				liveListInfo.is_on_mic = true;
			}

			if (jsonObject.has("stay_time")) { //连麦时间时长
				liveListInfo.stay_time = jsonObject.getInt("stay_time");
			}

			// Type "2" reads anchor_ and blind_ prefixed fields, and any other type reads the
			// plain age, sex, area, nickname and headpho fields.
			final String type =  jsonObject.getString("type");
			if (type.equals("2")) {
				if (jsonObject.has("anchor_nickname")) {
					liveListInfo.nick_name = jsonObject.getString("anchor_nickname");
				}

				if (jsonObject.has("anchor_headpho")) {
					liveListInfo.header = jsonObject.getString("anchor_headpho");
				}

				if (jsonObject.has("anchor_usernum")) {
					liveListInfo.usernum = jsonObject.getString("anchor_usernum");
				}

				if (jsonObject.has("anchor_sex")) {
					liveListInfo.sex = jsonObject.getString("anchor_sex");
				}
				if (jsonObject.has("blind_nickname")) {
					liveListInfo.blind_name = jsonObject.getString("blind_nickname");
				}

				if (jsonObject.has("blind_headpho")) {
					liveListInfo.blind_head = jsonObject.getString("blind_headpho");
				}

				if (jsonObject.has("blind_age")) {
					liveListInfo.blind_age = jsonObject.getString("blind_age");
				}

				if (jsonObject.has("blind_sex")) {
					liveListInfo.blind_sex = jsonObject.getString("blind_sex");
				}

				if (jsonObject.has("blind_area")) {
					liveListInfo.blind_area = jsonObject.getString("blind_area");
				}

			} else {
				if (jsonObject.has("age")) {
					liveListInfo.age = jsonObject.getString("age");
				}

				if (jsonObject.has("sex")) {
					liveListInfo.sex = jsonObject.getString("sex");
				}

				if (jsonObject.has("area")) {
					liveListInfo.area = jsonObject.getString("area");
				}
				if (jsonObject.has("nickname")) {
					liveListInfo.nick_name = jsonObject.getString("nickname");
				}
				if (jsonObject.has("headpho")) {
					liveListInfo.header = jsonObject.getString("headpho");
				}

				if (jsonObject.has("anchor_usernum")) {
					liveListInfo.usernum = jsonObject.getString("anchor_usernum");
				}
			}
			// An empty nickname falls back to the user number.
			if (TextUtils.isEmpty(liveListInfo.nick_name)) {
				liveListInfo.nick_name = liveListInfo.usernum;
			}

			final WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
			if(currentActivity==null){
				return;
			}
			// In the live room, an invite for the same room becomes an in-room event carrying
			// current_room_time and the pay label. An invite for another room shows a popup,
			// created on the main thread only if none is open.
			if (currentActivity.get() instanceof ZegoLiveActivityK1) {
				ZegoLiveActivityK1 zegoLiveActivityK1 = (ZegoLiveActivityK1) currentActivity.get();
				if (liveListInfo.room_id.equals(zegoLiveActivityK1.getRoomId())) {
					EventMessage eventMessage = new EventMessage("receive_invite_on_mic");
					if (jsonObject.has("current_room_time")) {
						int liveStayTime = jsonObject.getInt("current_room_time");
						eventMessage.setStayTime(liveStayTime);
					}
					if (!TextUtils.isEmpty(rmLabel)) {
						eventMessage.setExtra(rmLabel);
					}

					EventBus.getDefault().post(eventMessage); //在同room收到邀请
				} else {
					if (invitePopup == null) {
						messageHandler.post(new Runnable() {
							@Override
							public void run() {
								invitePopup = new InvitePopupController(zegoLiveActivityK1.getApplication(), liveListInfo.nick_name, "邀请您相亲", liveListInfo.anchor, "", liveListInfo.header,true);
								invitePopup.setDismissListener(new InvitePopupController.DismissListener() {
									@Override
									public void onDismiss() {
										invitePopup = null;
									}
								});
								invitePopup.show();
							}
						});
					}
				}
			} else if(currentActivity.get() instanceof ShortVideoPlayerActivity ||
					currentActivity.get() instanceof BlinddateShortVideoActivity ||
					currentActivity.get() instanceof ZegoLiveActivity){
				if (invitePopup == null) {
					messageHandler.post(new Runnable() {
						@Override
						public void run() {
							invitePopup = new InvitePopupController(currentActivity.get().getApplication(),"邀请您相亲", liveListInfo,true);
							invitePopup.setDismissListener(new InvitePopupController.DismissListener() {
								@Override
								public void onDismiss() {
									invitePopup = null;
								}
							});
							invitePopup.show();
						}
					});
				}
			}else {
				if (jsonObject.has("type")) {
					 if (type.equals("2")) {
					    FragmentManager fragmentManager = ((AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext()).getSupportFragmentManager();
					    Fragment dialog = fragmentManager.findFragmentByTag("invite_love_with_girl");
					    final String finalRmLabel = rmLabel;
					    // The dialog is shown only if no fragment with the tag
					    // "invite_love_with_girl" exists, which keeps duplicate invites from
					    // stacking.
					    if (dialog == null) {

						 LiveDialogHelper.showInviteLoveWithGirlDialog(
							 fragmentManager, liveListInfo, new WithGirlInviteDialog.OnInviteListener() {
								 @Override
								 public void onInviteClick(WithGirlInviteDialog dialog, boolean linkFlag) {

									 if (PackageUtils.isRestricted(
										 (AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext(), "blind_request_mic")) {
										 return;
									 }

									 // A pay label without linkFlag opens that link instead of
									 // joining. Joining dismisses the dialog, falling back to
									 // enableCancel, sets liveMode "1" and opens the live room. It
									 // also finishes a ZegoLiveActivity left as current.
									 if (!TextUtils.isEmpty(finalRmLabel) && !linkFlag) {
										 DeepLinkRouter.handleUri(finalRmLabel, MiChatApplication.getInstance().getBaseContext());
										 return;
									 }

									 try {
										 dialog.dismissAllowingStateLoss();
									 } catch (Exception e) {
										 try {
											 dialog.enableCancel();
										 } catch (Exception e1) {
										 }
									 }

									 LiveDialogHelper.liveMode = "1";
									 LiveNavigator.openZegoLiveK1((AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext(), liveListInfo, false);
									 final WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
									 if(currentActivity!=null&&currentActivity.get() instanceof ZegoLiveActivity){
										 currentActivity.get().finish();
									 }
								 }
							 });
					  }
							} else  {

							     FragmentManager supportFragmentManager = ((AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext()).getSupportFragmentManager();
								 Fragment inviteLoveDialog = supportFragmentManager.findFragmentByTag("invite_love");
							   	 final String finalRmLabel1 = rmLabel;
							    	// Same click flow as the type "2" dialog, guarded by the
							    	// "invite_love" tag.
							    	if (inviteLoveDialog == null) {

								LiveDialogHelper.showInviteLoveDialog(supportFragmentManager, liveListInfo, new InviteLoveDialog.InviteClickListener() {
									@Override
									public void onGetLove(InviteLoveDialog dialog, boolean linkFlag) {

										if (PackageUtils.isRestricted(
											(AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext(), "blind_request_mic")) {
											return;
										}

										if (!TextUtils.isEmpty(finalRmLabel1) && !linkFlag) {
											DeepLinkRouter.handleUri(finalRmLabel1, MiChatApplication.getInstance().getBaseContext());
											return;
										}

										 try {
										     dialog.dismissAllowingStateLoss();
									     } catch (Exception e) {
										 try {
											  dialog.enableCancel();
										  } catch (Exception e1) {
										  }
									    }

								 	LiveDialogHelper.liveMode = "1";
									LiveNavigator.openZegoLiveK1((AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext(), liveListInfo, false);
									final WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
									if(currentActivity!=null&&currentActivity.get() instanceof ZegoLiveActivity){
										currentActivity.get().finish();
									}
								}
							});
			      		}
			  		 }
			   }
			}
		} catch (Exception e) {
			FileLogger.writeLogIfEnabled(TAG, "用户收到连麦邀请异常: " + e.getMessage());
		}
	}

	private static void checkInviteMic(final LiveListInfo liveListInfo, final JSONObject jsonObject){

		// Asks the server whether a stale invite is still valid. It skips when the response flags
		// the user's sex ("1" with man or "2" with woman). Otherwise a non-empty server type
		// replaces the room type before the invite is shown. Failures are ignored.
		BlindDateHttpApi.getInstance().checkInviteMic(liveListInfo.anchor,liveListInfo.room_id, new LoadCallback() {
			@Override
			public void onSuccess(Object result) {
				handleInviteMicCheck((InviteMicCheckBean) result);
			}

			public void handleInviteMicCheck(InviteMicCheckBean bean){
				if (bean != null && bean.getErrno() == 0 && bean.getData() != null){
					InviteMicCheckBean.DataBean dataBean = bean.getData();
					if ((dataBean.getMan() == 1 && "1".equals(UserSession.getSex())) || (dataBean.getWoman() == 1
							&& "2".equals(UserSession.getSex()))){
						return;
					}

					if (!TextUtils.isEmpty(dataBean.getType())){
						liveListInfo.type = dataBean.getType();
					}
					fillLiveInfoAndShow(liveListInfo,jsonObject);
				}
			}

			@Override
			public void onFail(int errCode, String errMessage) {

			}
		});
	}

		/**
		 * Reads the host from the payload's "text" string and strips its spaces. It then applies
		 * the same WEB_URL check as handleLiveSwitch before updating HOST and the commonKey
		 * preferences. Parse failures are printed.
		 */
		public static void setHostUrl(String callinfo) {
		if (!StringUtils.isEmpty(callinfo)){
			try {
				JSONObject jsonObject = new JSONObject(callinfo);
				if (jsonObject.has("text")) {
					String host = jsonObject.getString("text");
					if (!StringUtils.isEmpty(host)) {
						host = host.replace(" ", "");
						if (host.length() > 0) {

							String testuUrl = ApiConfig.httpScheme+host+":"+ApiConfig.port;
							Logger.d( "SERVICETEST",  "testuUrl= " + testuUrl );
							//正则表达式验证url地址安全性
							if(Patterns.WEB_URL.matcher(testuUrl).matches()){
								Logger.d( "SERVICETEST",  "地址合法" );
								MiChatApplication.HOST = host;
								PreferenceHelper settingHelper;
								settingHelper = new PreferenceHelper(PreferenceHelper.commonKey);
								settingHelper.putString(PreferenceHelper.currentHostKey,host);
							}else{
								Logger.d( "SERVICETEST",  "地址不合法" );
							}

						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception ein){
				ein.printStackTrace();
			}
		}
	}

		/**
		 * bindmobile, with spaces stripped and non-empty, is set in memory and persisted.
		 * loginmode is applied only when it equals "1", and any other value is ignored.
		 */
		public static void saveLoginPhone(String phoneInfo) {
			if (!StringUtils.isEmpty(phoneInfo)) {
				try {
					JSONObject jsonObject = new JSONObject(phoneInfo);
					if(jsonObject!=null && jsonObject.has("text")){
						JSONObject text = jsonObject.getJSONObject("text");
						if(text!=null){
							if(text.has("bindmobile")){
								String phone = text.optString("bindmobile");
								if(!StringUtils.isEmpty(phone)){
									phone = phone.replace(" ", "");
									if (phone.length() > 0) {
										Logger.d("MESSAGETEST","phone =  "+phone);
										UserSession.setBindPhonenumber(phone);
										UserSession.saveBindPhonenumber(phone);
									}
								}
							}
							if(text.has("loginmode")){
								 String loginmode = text.optString("loginmode");
								if(!StringUtils.isEmpty(loginmode)){
								     if(loginmode.equals("1")){
										 Logger.d("MESSAGETEST","loginmode =  "+loginmode);
										 UserSession.setUserLoginMode("1");
										 UserSession.saveUserLoginMode("1");
									 }
								}
							}
						}

					}
				} catch (JSONException e) {
					Logger.d("MESSAGETEST","error =  "+e.getMessage());
				} catch (Exception e) {
					Logger.d("MESSAGETEST","error =  "+e.getMessage());
				}
			}
		}

		/**
		 * True only for a CustomMessage whose CallEntity is present with userAction 136; null or
		 * any other message type gives false.
		 */
		private static boolean hasCallHeartBeat(ChatMessage chatMessage) {
		if (chatMessage != null) {
			if (chatMessage instanceof CustomMessage) {
				CallEntity callEntity = ((CustomMessage) chatMessage).getCallEntity();
				if (callEntity == null) {
					return false;
				}
				if(callEntity.userAction==136){
					Log.i(TAG,"receive call heartBeat");
					return true;
				}
			}
		}
		return false;
	}

		/**
		 * True only when desc parses as JSON with Ext exactly "MsgPay"; null or unparseable input
		 * gives false.
		 */
		static boolean hasMsgPayExt(String desc){
		if (desc != null) {
			try {
				JSONObject jsonObject = new JSONObject(desc);
				if (jsonObject.has("Ext")) {
					String ext = jsonObject.getString("Ext");
					if (ext.equals("MsgPay")) {
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}

		/**
		 * True only for Ext exactly "MsgLose". Malformed or null desc gives false, so such
		 * messages are not skipped.
		 */
		static boolean hasMsgLoseExt(String desc){
		if (desc != null) {
			try {
				JSONObject jsonObject = new JSONObject(desc);
				if (jsonObject.has("Ext")) {
					String ext = jsonObject.getString("Ext");
					if (ext.equals("MsgLose")) {
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}

		/**
		 * True only for Ext exactly "voice_recog"; filterAllMessage uses this to attach the second
		 * element as an extra message.
		 */
		static boolean hasVoiceRecogExt(String desc){
		if (desc != null) {
			try {
				JSONObject jsonObject = new JSONObject(desc);
				if (jsonObject.has("Ext")) {
					String ext = jsonObject.getString("Ext");
					if (ext.equals("voice_recog")) {
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}

	//未登陆时发送的消息回来时查找对方id
	private static String resolvePeer(ChatMessage message) {
		String peer = null;
		SendFailedBean found = null;

		// Only self-sent messages with an empty peer are looked up. The failed-send entry matching
		// both msg id and seq supplies the peer, the last match wins, and that entry is removed
		// from the list.
		if (message.isSelf() && message.getMessage().getConversation().getPeer().equals("")) {
			for (SendFailedBean msg : IMEventService.sendFailedList) {
				if (msg.getMsg_id().equals(message.getMsgId()) && msg.getMsg_seq() == message.getMsgSeq()) {
					peer = msg.getUser_id();
					found = msg;
				}
			}
			if(IMEventService.sendFailedList!= null && found != null){
				IMEventService.sendFailedList.remove(found);
			}
		}
		Log.i(TAG, "disposeNoLoginIMSendMsg user_id = " + peer);
		FileLogger.writeLog(TAG, "disposeNoLoginIMSendMsg user_id = " + peer);

		// Returns null when no entry matched, and callers pass that null on as the user id.
		return peer;
	}

		/**
		 * Reads the stored user config JSON. A popup_notice of "1" gives false and any other value
		 * gives true. A missing or unparseable config also gives false, so showRandomUserDialog
		 * proceeds in that case.
		 */
		static boolean isNoticeEnabled() {
		String userConfigString;
		UserConfigInfo configInfo = null;
		try {
			configInfo = new UserConfigInfo();
			userConfigString = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.UserConfigUrls.userConfigUrl,"");
			if (!StringUtils.isEmpty(userConfigString)) {
				configInfo = UserConfigInfo.PaseJsonData(userConfigString);
				if (null != configInfo) {
					if(configInfo.popup_notice.equals("1")){
						return false;
					}else{
						return true;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

		public static void showRandomUserDialog() {
		 // Each check below ends the attempt. isLocationGranted is set before the request and
		 // nothing in this class resets it, so the dialog is requested at most once while it stays
		 // true.
		 if(ImMessageDispatcher.isNoticeEnabled()){
			 return;
		 }
		if (MiChatApplication.isLocationGranted) {
			return;
		}
		if(!MiChatApplication.getInstance().isKeepAliveEnabled){
			return;
		}
		String liveZegoActivity = MiChatApplication.getInstance().getPackageName()+".zego.ui.ZegoLiveActivity";
		String packageName = PackageUtils.getTopActivityName(MiChatApplication.getInstance());
		// The comparison is against the full class name built from the package name plus
		// ".zego.ui.ZegoLiveActivity".
		if(packageName.equals(liveZegoActivity)){//直播间页面不弹框
			return;
		}
		// Requires more than 1,200,000 ms, twenty minutes, since lastForegroundTime.
		if(System.currentTimeMillis() - MiChatApplication.lastForegroundTime > 20 * 60 * 1000){
			MiChatApplication.isLocationGranted = true;
			final UserApi userApi = new UserApi();
			userApi.loadRandomUsers(new LoadCallback() {
				@Override
				public void onSuccess(Object result) {
					handleRandUsers((RandSendUserBean) result);
				}

				public void handleRandUsers(RandSendUserBean bean){
					// At least three users are needed to open the screen. Success then resets the
					// foreground time to now and the background time to 0, and fewer users or a
					// failed request are reported with a reason instead.
					if (bean != null && bean.data != null && bean.data.size()>=3){
						IntentNavigator.openRandSendUser(ActivityStackManager.getInstance().getCurrentContext(),bean);
						MiChatApplication.lastForegroundTime = System.currentTimeMillis();
						MiChatApplication.lastBackgroundTime = 0;
					} else {
						UmengReporter.getInstance().reportEventWithReason(UmengReporter.recommendFailedEvent,"请求成功但是data数据为空或者size不足");
					}
				}

				@Override
				public void onFail(int errCode, String errMessage) {
					UmengReporter.getInstance().reportEventWithReason(UmengReporter.recommendFailedEvent,"请求失败error="+ errCode +"---message"+errMessage);
				}
			},0);
		}
	}

}
