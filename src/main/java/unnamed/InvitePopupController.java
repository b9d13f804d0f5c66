/*
 * Shows an invitation banner as an overlay window pinned to the top of the screen, filled with a
 * nickname, a message, the time and an avatar. The banner closes on accept, reject, a swipe, a
 * tap, the back key or when a countdown runs out. show inflates the layout, adds it through the
 * WindowManager and starts a static Timer. Each timer tick decrements a static countdown and posts
 * message 888 to a main-looper Handler, which relabels the accept button and dismisses at zero.
 * isShowing, timer and countdown are static, so starting one controller's timer cancels any other
 * controller's timer. dismiss removes the window, notifies the DismissListener and stops the
 * timer.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.common.PopTipView.ViewContainer;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

public final class InvitePopupController implements View.OnClickListener, View.OnTouchListener, ViewContainer.KeyEventListener {

    private String TAG = getClass().getSimpleName();

    private Context mContext;
    private String nickname;
    private String msgContent;
    private String userId;
    private String headUrl;
    private boolean inviteFlag;
    private LiveListInfo liveInfo;
    private String img_url;

    private TextView nicknameView;
    private TextView messageView;
    private TextView timeView;
    private CircleImageView headIconView;

    private View contentView;
    private RoundButton acceptButton;
    private RoundButton rejectButton;

    private int touchDownY;
    private int touchCurrentY;
    private WindowManager mWindowManager;
    private ViewContainer container;
    /**
     * Static, so it reflects the last controller to show or dismiss. It is set in show and
     * updateContent, and cleared in dismiss or when show fails.
     */
    public static boolean isShowing = false;
    private DismissListener dismissListener;
    private RelativeLayout statusBarLayout;//高度被设为状态栏高度

    private OtherUserInfoReqParam userInfo = null;

    /**
     * Counts timer ticks, not seconds. With the 1500 ms period, the default of 8 closes the banner
     * about 10.6 s after show.
     */
    public static int defaultCountdown = 8;
    private static Timer timer;
    private static int countdown = defaultCountdown;

    /**
     * Only this constructor keeps liveInfo. Accept needs liveInfo to open a room when the current
     * screen is not ZegoLiveActivityK1.
     */
    public InvitePopupController(Context context, final String msgContent, LiveListInfo liveInfo, boolean mInviteFlag) {
        this.mContext = context;
        this.nickname = liveInfo.nick_name;
        this.msgContent = msgContent;
        this.userId = liveInfo.anchor;
        this.inviteFlag = mInviteFlag;
        this.headUrl = liveInfo.header;
        this.liveInfo = liveInfo;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * @param context  上下文
     * @param nickName 发消息的昵称
     * @param content  消息内容
     * @param userId   推送消息时的userID
     * @param img_url  动态配图
     * @param headUrl  弹窗时头像
     */
    public InvitePopupController(Context context, String nickName, final String content, String userId, String img_url, String headUrl, boolean mInviteFlag) {
        this.mContext = context;
        this.nickname = nickName;
        this.msgContent = content;
        this.userId = userId;
        this.img_url = img_url;
        this.inviteFlag = mInviteFlag;
        this.headUrl = headUrl;
        // The other constructor leaves liveInfo null, so on accept this controller only acts when
        // the current screen is ZegoLiveActivityK1.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Writes into views that show binds, so show must run first. The nickname is displayed but not
     * stored in a field.
     */
    public void updateContent(String nickName, String content, String user_id, String img_url, String headUrl, boolean mInviteFlag) {
        this.userId = user_id;
        this.img_url = img_url;
        this.inviteFlag = mInviteFlag;
        this.headUrl = headUrl;
        nicknameView.setText(nickName);
        // Content holding an anchor tag is parsed as HTML so the link renders. Any other content
        // goes through TextViewHelper.
        if (content.contains("<a href=")) {
            messageView.setText(Html.fromHtml(content));
        } else {
            TextViewHelper.setText(messageView, content);
        }
        timeView.setText(TimeFormatter.format(System.currentTimeMillis(), "K:mm a"));
        isShowing = true;
        loadHeadUrl();
    }

    /**
     * 得到用户信息后异步加载用户头像
     */
    @SuppressWarnings("deprecation")
    void loadUserAvatar() {
        try {
            if (userInfo == null) {
                Glide.with(mContext).load(R.drawable.shanlian_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(headIconView);
                return;
            }
            if (StringUtils.isEmpty(userInfo.smallheadpho)) {
                Glide.with(mContext).load(R.drawable.shanlian_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(headIconView);
            } else {
                Glide.with(mContext)
                        .load(userInfo.smallheadpho)
                        .placeholder(ChatHelpers.getDefaultAvatar(userInfo.sex))
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .error(ChatHelpers.getDefaultAvatar(userInfo.sex))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(headIconView);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Requires the view's layout params to be RelativeLayout params. It sets the view to full
	 * width and status-bar height, so the banner content starts below the status bar under
	 * FLAG_LAYOUT_IN_SCREEN.
	 */
	void setStatusBarHeight(View v){
		int statusHeight = ScreenUtil.getStatusBarHeight();
		ScreenUtil.dp2px(mContext,50);
		RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) v.getLayoutParams();
		params.width=ViewGroup.LayoutParams.MATCH_PARENT;
		params.height=statusHeight;
		v.setLayoutParams(params);
	}

	/**
	 * Loads headUrl into the avatar view with the default drawable as placeholder. Any exception
	 * is printed and otherwise ignored.
	 */
	void loadHeadUrl(){
		try {
			Glide.with(mContext).load(headUrl)
					.priority(Priority.HIGH)
					.dontAnimate()
					.skipMemoryCache(true)
					.placeholder(R.drawable.shanlian_default)
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.into(headIconView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @SuppressLint("NewApi")
    public void show() {
        // Any failure here is logged, clears isShowing again and tells the dismiss listener, since
        // no window was added.
        try {
            //显示弹出总开关打开
            isShowing = true;
            // The layout root must be a ViewContainer, because the key handler is registered on it
            // below.
            ViewContainer container = (ViewContainer) View.inflate(mContext, R.layout.pop_invite_love_view, null);
            acceptButton = (RoundButton) container.findViewById(R.id.rb_accept);
            rejectButton = (RoundButton) container.findViewById(R.id.rb_reject);

            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);

            nicknameView = (TextView) container.findViewById(cn.smssdk.gui.R.id.tv_nickname);
            nicknameView.setText(nickname);
            messageView = (TextView) container.findViewById(R.id.tv_recvmsg);
            headIconView = (CircleImageView) container.findViewById(R.id.head_icon);
            statusBarLayout = (RelativeLayout) container.findViewById(R.id.layout_status_bar);
            if (msgContent.contains("<a href=")) {
                messageView.setText(Html.fromHtml(msgContent));
            } else {
                TextViewHelper.setText(messageView, msgContent);
            }
			loadHeadUrl();
			timeView = (TextView) container.findViewById(R.id.tv_time);
			timeView.setText(TimeFormatter.format(System.currentTimeMillis(), "K:mm a"));
			// The local variable shadows the field, so it is copied into the field here for
			// dismiss to remove later.
			this.container = container;
			contentView = container.findViewById(R.id.pop_view_content_view);

			setStatusBarHeight(statusBarLayout);
			this.container.setOnTouchListener(this);
			this.container.setKeyEventHandler(this);
			// On Android O and later, app overlays must use TYPE_APPLICATION_OVERLAY. Before O,
			// MIUI V9 and V10 keep TYPE_SYSTEM_ALERT and other MIUI versions use TYPE_TOAST. All
			// other pre-O systems keep TYPE_SYSTEM_ALERT.
			int type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else if (DeviceInfoUtil.getRomType().equals("sys_miui")) {//针对miui  ----start
				//获得miuiVersion的版本号
				String miuiVERSION = DeviceInfoUtil.getSystemPropertyValue("ro.miui.ui.version.name");
				Logger.d("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVERSION);
				if (!StringUtils.isEmpty(miuiVERSION) && ("V9".equals(miuiVERSION) || "V10".equals(miuiVERSION))) { //V9、V10
					type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				} else {
					type = WindowManager.LayoutParams.TYPE_TOAST;
				}
			} //针对miui  ----end
			else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				int version = Build.VERSION.SDK_INT;
			}
			// The flags argument of 0 is replaced by the flags set a few lines below.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT, type, 0,
					PixelFormat.TRANSLUCENT);
			params.gravity = Gravity.TOP;
			// Focusable but not touch modal, so touches outside the banner go to the app
			// below; key events reach this class through the container's handler.
			int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags = flags;
			params.windowAnimations = R.style.top_show_anim;
			// The timer starts only after addView succeeds. If addView throws, the catch block
			// runs and no countdown begins.
			mWindowManager.addView(this.container, params);
			startTimer();
		} catch (Exception e) {
			isShowing = false;
			Log.e(TAG, "show failed", e);
			if (dismissListener != null)
				dismissListener.onDismiss();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The two early returns, for already being on the mic or for a blocked mic request, leave
		// the banner open. Reject and every other accept path fall through to dismiss.
		if (v.getId() == R.id.rb_accept) {
			//判断用户是否正在麦上
			if (BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic) {
				ToastUtil.show("已是麦上嘉宾");
				return;
			} else {
				// The reference may be null or already cleared. A cleared reference fails both
				// instanceof checks and takes the liveInfo branch.
				WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();
				//禁止上麦
				if (PackageUtils.isBlocked(mContext, "blind_request_mic")) {
					return;
				}
				EventBus.getDefault().post(new EventMessage("close_invite_on_mic"));
				LiveDialogHelper.liveMode = "1";
				if (currentActivity != null) {
					if (currentActivity.get() instanceof ZegoLiveActivityK1) {
						ZegoLiveActivityK1 liveActivity = (ZegoLiveActivityK1) currentActivity.get();
						liveActivity.roomFragment.setAcceptedInvite(true);
						liveActivity.switchToAnchor(userId);
					} else if (liveInfo != null) {
						// From a ZegoLiveActivity screen, this opens the K1 room and also posts a
						// finish_live RoomMessageData event. From any other screen, it only opens
						// the room.
						if (currentActivity.get() instanceof ZegoLiveActivity) {
							LiveNavigator.openZegoLiveK1(mContext, liveInfo, false);
							EventBus.getDefault().post(new RoomMessageData("finish_live"));
						} else {
							LiveNavigator.openZegoLiveK1(mContext, liveInfo, false);
						}
					}
				}
			}
		}
		dismiss();
		Log.i(TAG, "onClick");
	}

	/**
	 * Order: clear isShowing, remove the window, notify the listener, stop the timer, detach
	 * handlers. Exceptions are swallowed. On a second call, removeView throws for the detached
	 * view, so the listener is not notified twice.
	 */
	public void dismiss() {
		try {
			if (mContext == null) {
				return;
			}
			isShowing = false;
			if (mWindowManager != null && container != null) {
				mWindowManager.removeView(container);
			}
			if (dismissListener != null)
				dismissListener.onDismiss();
			stopTimer();
			contentView.setOnClickListener(null);
			container.setOnTouchListener(null);
			container.setKeyEventHandler(null);
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.i(TAG, "MotionEvent.ACTION_DOWN");
				touchDownY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				Log.i(TAG, "MotionEvent.ACTION_MOVE");
				touchCurrentY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				touchCurrentY = (int) event.getRawY();
				Log.i(TAG, "MotionEvent.ACTION_DOWN mTouchCurrentY = " + Math.abs(touchCurrentY - touchDownY));
				// Example: down at raw y 300 and up at 290 gives 10 > 5, so the gesture counts as
				// a swipe and closes the banner.
				if (Math.abs(touchCurrentY - touchDownY) > 5) { //判断是否是滑动
					dismiss();
					return true;
				}
				int x = (int) event.getX();
				int y = (int) event.getY();
				Rect popupViewRect = new Rect();
				contentView.getGlobalVisibleRect(popupViewRect);
				if (!popupViewRect.contains(x, y)) { //不在内容区域内,直接关闭弹窗
					dismiss();
				} else {
					// Both branches dismiss. This branch also looks up the top activity name, and
					// every path through it returns false.
					dismiss();
					String chatAUrl = CallAudioActivity.class.getName();
					String chatVUrl = CallVideoActivity.class.getName();
					String top = PackageUtils.getTopActivityName(MiChatApplication.getInstance());
					Log.i(TAG, "top = " + top);
					if (PackageUtils.getTopActivityName(MiChatApplication.getInstance()).equals(chatAUrl)) {
						return false;
					} else if (PackageUtils.getTopActivityName(MiChatApplication.getInstance()).equals(chatVUrl)) {
						return false;
					}
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public void onKeyEvent(KeyEvent event) {
		// Acts on the release of the back key, so a single press dismisses only once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			dismiss();
		}
	}

	/**
	 * Runs on the main looper, so the timer thread's messages can touch views. Message 0 loads the
	 * avatar; message 888 is a countdown tick.
	 */
	Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					loadUserAvatar();
					break;

				case 888:
					if (countdown <= 0) {
						dismiss();
					}
					// Example: a tick that leaves countdown at 3 shows 3s on the accept button.
					acceptButton.setText("接受邀请" + countdown + "s");
					break;
			}
			super.handleMessage(msg);
		}
	};

	public interface DismissListener {
		public void onDismiss();
	}

	/**
	 * The first tick comes at 100 ms, then one every 1500 ms. Ticks at 100, 1600, …, 10600 ms take
	 * countdown from 7 down to 0, and at 0 the handler dismisses. The countdown is decremented on
	 * the timer thread and read on the main thread.
	 */
	public void startTimer() {
		stopTimer();
		timer = new Timer();
		countdown = defaultCountdown;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				countdown--;
				Logger.d("显示剩余时间 = " + countdown);
				handler.sendEmptyMessage(888);
			}
		}, 100, 1500);
	}

	/**
	 * Does nothing when no timer exists. Otherwise it cancels the timer and resets countdown for
	 * the next show.
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			countdown = defaultCountdown;
		}
	}

}
