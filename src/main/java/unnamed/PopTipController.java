package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.PopTipView.ViewContainer;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Overlay banner for an incoming message, shown in its own window. It closes on timer expiry, a
 * vertical swipe, a tap, or the back key.
 */
public final class PopTipController implements View.OnClickListener, View.OnTouchListener,
        ViewContainer.KeyEventListener {

    /**
     * Counts timer ticks, not seconds. The ticks come at 100 ms, then every 1500 ms, so 4
     * dismisses at about 100 + 3 × 1500 = 4600 ms.
     */
    public static int defaultDuration = 4;//默认自动关闭的时间
    // 弹出显示状态
    public static boolean isShowing = false;
    private Context mContext;

    private WindowManager mWindowManager;

    private String TAG = getClass().getSimpleName();

    private TextView nicknameView, messageView, timeView;
    private CircleImageView headIcon;

    //接收的图片
    private ImageView receiveImage;

    private String nickname, msgContent, userId, img_url, headUrl;

    private View contentView;

    private ViewContainer container;
    private DismissListener dismissListener;

    /**
     * Each controller's own, so the stopTimer of its dismiss cancels its own timer, not another's.
     */
    private Timer timer;
    private int countdown = defaultDuration;

    /**
     * 下拉消失距离有关参数
     */
    private int touchStartY;// 按下的Y轴坐标
    private int touchCurrentY;// 移动时Y轴坐标

    private RelativeLayout statusBarLayout;
    private OtherUserInfoReqParam userInfo = null;
    private boolean needLoadInfo = false;

    public PopTipController(Context context, String nickname, String msgContent,
                            String userId, String img_url, String headUrl, boolean needLoadInfo) {
        mContext = context;
        this.nickname = nickname;
        this.msgContent = msgContent;
        this.userId = userId;
        this.img_url = img_url;
        this.needLoadInfo = needLoadInfo;
        this.headUrl = headUrl;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 更新界面
     */
    public void update(String nickname, String msgContent, String userId, String img_url, String headUrl, boolean needLoadInfo) {

        // Uses the views created in show(), so it must run after show(). The new nickname and
        // message are displayed but not stored, and the timer is not restarted.
        this.userId = userId;
        this.img_url = img_url;
        this.needLoadInfo = needLoadInfo;
        this.headUrl = headUrl;
        nicknameView.setText(nickname);
        // Content containing an anchor tag is rendered as HTML. msgContent must be non-null.
        if (msgContent.contains("<a href=")) {
            messageView.setText(Html.fromHtml(msgContent));
        } else {
            TextViewHelper.setText(messageView, msgContent);
        }
        timeView.setText(TimeFormatter.formatTime(System.currentTimeMillis(), "K:mm a"));
        isShowing = true;

        loadHeadUrl();
    }

    /**
     * Bound to the main looper so the user-info callback can hand image loading to the UI thread.
     */
    Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                loadHeadImage();
            }
            super.handleMessage(msg);
        }
    };

    void loadHeadImage() {
        try {

            // With no user info, the generic drawable is shown. With no small photo, the default
            // avatar for the user's sex is shown.
            if (userInfo == null) {
                Glide.with(mContext)
                        .load(R.drawable.shanlian_default).priority(Priority.HIGH)
                        .dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(headIcon);
            } else {
                if (StringUtils.isEmpty(userInfo.smallheadpho)) {
                    Glide.with(mContext)
                            .load(ChatHelpers.getDefaultAvatar(userInfo.sex)).priority(Priority.HIGH)
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(headIcon);
                } else {
                    Glide.with(mContext)
                            .load(userInfo.smallheadpho).placeholder(ChatHelpers.getDefaultAvatar(userInfo.sex)).priority(Priority.HIGH)
                            .dontAnimate().skipMemoryCache(true)
                            .error(ChatHelpers.getDefaultAvatar(userInfo.sex))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(headIcon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void adjustLayoutHeight(View v) {

        // The status-bar strip takes the status bar's height. The window uses
        // FLAG_LAYOUT_IN_SCREEN, so content would otherwise sit under the bar.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        int defaultHeight = ScreenUtil.dp2px(mContext, 50);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = statusBarHeight;
        v.setLayoutParams(lp);
    }

    void loadHeadUrl() {
        try {

            // Fetches user info only when no head URL is given and the caller asked for it.
            // Otherwise headUrl is loaded directly, and an empty one leaves the placeholder.
            if (StringUtils.isEmpty(headUrl) && needLoadInfo) {
                OtherUserInfoDb.fetchOtherUserInfoWithCallback(userId, new LoadCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam reqParam) {
                        if (reqParam == null) {
                            return;
                        }
                        userInfo = reqParam;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFail(int responseCode, String errorInfo) {
                        // Clearing userInfo on failure makes loadHeadImage fall back to the
                        // generic drawable.
                        userInfo = null;
                        handler.sendEmptyMessage(0);
                    }
                });

            } else {
                Glide.with(mContext)
                        .load(headUrl).priority(Priority.HIGH)
                        .dontAnimate().skipMemoryCache(true).placeholder(R.drawable.shanlian_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(headIcon);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {

        // The static flag is shared by all instances and cleared in dismiss.
        isShowing = true;

        ViewContainer tmpContainer = (ViewContainer) View
                .inflate(mContext, R.layout.poptip_view, null);
        nicknameView = (TextView) tmpContainer.findViewById(cn.smssdk.gui.R.id.tv_nickname);
        nicknameView.setText(nickname);

        messageView = (TextView) tmpContainer.findViewById(R.id.tv_recvmsg);
        headIcon = (CircleImageView) tmpContainer.findViewById(R.id.head_icon);
        receiveImage = (ImageView) tmpContainer.findViewById(R.id.img_receive);

        statusBarLayout = (RelativeLayout) tmpContainer.findViewById(R.id.layout_status_bar);


        if (msgContent.contains("<a href=")) {
            messageView.setText(Html.fromHtml(msgContent));
        } else {
            TextViewHelper.setText(messageView, msgContent);
        }

        // Must come after headIcon is looked up above.
        loadHeadUrl();

        timeView = (TextView) tmpContainer.findViewById(R.id.tv_time);
        timeView.setText(TimeFormatter.formatTime(System.currentTimeMillis(),
                "K:mm a"));

        this.container = tmpContainer;

        contentView = tmpContainer.findViewById(R.id.pop_view_content_view);

        adjustLayoutHeight(statusBarLayout);

        if (!TextUtils.isEmpty(img_url)) {
            Glide.with(receiveImage.getContext())
                    .load(img_url).placeholder(R.drawable.shanlian_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(receiveImage);

            receiveImage.setVisibility(View.VISIBLE);
        } else {
            receiveImage.setVisibility(View.GONE);
        }

        // 获取事件拦截处理类
        container.setOnTouchListener(this);
        container.setKeyEventHandler(this);

        int popType;
        // API 26+ accepts only TYPE_APPLICATION_OVERLAY for app overlay windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            popType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
			String RomType = DeviceInfoUtil.getRomType();

			if (RomType.equals("sys_miui")) {
				String miuiVersion = DeviceInfoUtil.getSystemPropertyValue("ro.miui.ui.version.name");
				Logger.d("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVersion);

				// For the "sys_miui" ROM type, only "V9" or "V10" get TYPE_PHONE. An empty or any
				// other value gets TYPE_TOAST.
				popType = (StringUtils.isEmpty(miuiVersion) || !("V9".equals(miuiVersion) || "V10".equals(miuiVersion))) ?
						WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
			} else {
				popType = WindowManager.LayoutParams.TYPE_PHONE;
			}
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                popType,
                0,
                PixelFormat.TRANSLUCENT);

        lp.gravity = Gravity.TOP;
        // NOT_FOCUSABLE keeps input focus in the window below. NOT_TOUCH_MODAL passes touches
        // outside the banner to the windows behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.windowAnimations = R.style.top_show_anim;


        mWindowManager.addView(container, lp);
        // The countdown starts only once the view is in the window.
        startTimer();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        ChatLauncher.navToChatByUserId(userId);
        Log.i(TAG, "onClick");
    }

    // Remove the view
    private void dismiss() {

        try {
            // The flag is cleared first, so it reads false even if a later step throws. Any
            // exception skips the remaining steps.
            isShowing = false;

            if (mContext != null && mWindowManager != null && container != null)
                mWindowManager.removeView(container);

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

        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下事件
                Log.i(TAG, "MotionEvent.ACTION_DOWN");
                touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:// 移动事件
                Log.i(TAG, "MotionEvent.ACTION_MOVE");
                touchCurrentY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                touchCurrentY = (int) event.getRawY();
                Log.i(TAG, "MotionEvent.ACTION_DOWN mTouchCurrentY = " + Math.abs(touchCurrentY - touchStartY));
                // A vertical move of more than 5 px between down and up counts as a swipe. It
                // dismisses and consumes the event.
                if (Math.abs(touchCurrentY - touchStartY) > 5) {
                    result = true;
                    dismiss();
                } else {
                    // event.getRawX(); 是触摸位置相对于屏幕的坐标
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    Rect rect = new Rect();
                    contentView.getGlobalVisibleRect(rect);
                    if (!rect.contains(x, y)) {
                        dismiss();
                    } else {
                        // A tap always dismisses. A tap inside the content also opens the chat.
                        dismiss();

                        String callAudioName = CallAudioActivity.class.getName();
                        String callVideoName = CallVideoActivity.class.getName();
                        String top = PackageUtils.getTopActivityName(MiChatApplication.getInstance());
                        Log.i(TAG, "top = " + top);
                        // While a call screen is on top, the chat is not opened over it.
                        if (PackageUtils.getTopActivityName(MiChatApplication.getInstance()).equals(callAudioName)
                                || PackageUtils.getTopActivityName(MiChatApplication.getInstance()).equals(callVideoName))
                            return false;
                        ChatLauncher.navToChatByUserId(userId);
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {

        // Reacting only to ACTION_UP gives one dismiss per back press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
    }

    public void startTimer() {
        timer = new Timer();
        countdown = defaultDuration;
        // First run after 100 ms, then every 1500 ms, on the Timer thread; the dismiss goes to the
        // main thread, where the views and the window live.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                countdown--;
                if (countdown <= 0) {
                    // dismiss cancels this timer through stopTimer, so no more ticks follow.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
                Logger.d("显示剩余时间 = " + countdown);
            }
        }, 100, 1500);

    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Resetting here leaves the next startTimer starting from the full duration.
            countdown = defaultDuration;
        }
    }

    public interface DismissListener {

        void onDismiss();
    }
}
