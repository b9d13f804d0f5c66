/*
 * Presents a blocking full-screen notice about the account's session. With intent code 6208 it
 * asks the user to confirm a login here; otherwise it reports that the account was signed in
 * elsewhere. Opening it stops the keep-alive timer and marks the network as disconnected. One
 * choice requests a fresh login and closes the dialog; the other posts an AccountLockEvent and
 * calls ActivityStackManager's exit. It also listens on EventBus for LoginStatusEvent and closes
 * itself when status 0 arrives, and it ignores the back key so the user must choose.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStackManager;
import unnamed.AccountLockEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeepAliveManager;
import unnamed.LoginManager;
import unnamed.LoginStatusEvent;
import org.greenrobot.eventbus.Subscribe;

public class RemindAccountKickoutDialog extends MichatBaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_remindtitle)
    public TextView tvRemindtitle;
    @BindView(R.id.tv_remindcontent)
    public TextView tvRemindcontent;
    @BindView(R.id.tv_loginagain)
    public TextView tvLoginagain;
    @BindView(R.id.tv_exit)
    public TextView tvExit;

    String TAG = RemindAccountKickoutDialog.class.getSimpleName();


    /**
     * Read from the "code" extra with 0 as the default, so any value other than 6208, including a
     * missing extra, selects the signed-in-elsewhere texts.
     */
    int code = 0;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        code = getIntent().getIntExtra("code", 0);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        // 6208: confirm a login on this device that kicks other devices offline
        if (6208 == code) {
            tvRemindtitle.setText("登录");
            tvRemindcontent.setText("在该设备上登录，会将其他设备登录踢下线");
            tvLoginagain.setText("确认登录");
            tvExit.setText("取消");
        } else {
            tvRemindtitle.setText("下线通知");
            tvRemindcontent.setText("您的账号已在其他设备上登录");
            tvLoginagain.setText("重新登录");
            tvExit.setText("退出");
        }
    }

    @OnClick({R.id.tv_loginagain, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loginagain:
                // The flag cleared in onCreate is set back before the login request. Both code
                // branches perform the same two steps.
                MiChatApplication.isNetworkConnected = true;
                if (6208 == code) {
                    LoginManager.getInstance().requestILiveLogin();
                    finish();
                } else {
                    LoginManager.getInstance().requestILiveLogin();
                    finish();
                }
                break;
            case R.id.tv_exit:
                if (6208 == code) {
                    // Both branches post the lock event and then call exit, in that order.
                    EventBus.getDefault().post(new AccountLockEvent());
                    ActivityStackManager.getInstance().exit();
                } else {
                    EventBus.getDefault().post(new AccountLockEvent());
                    ActivityStackManager.getInstance().exit();
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // Only the stored intent changes here. The code field keeps its value unless getIntentData
        // reads the intent again.
        setIntent(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isTouchOutside(this, event);
        // A down event outside the window bounds plus slop is consumed, so a touch beyond the
        // dialog goes no further here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchOutside(Activity context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // For example, with slop 16 and a width of 1080, x = -10 is inside, while x = -17 and x =
        // 1097 are outside.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy. Without it, the
        // LoginStatusEvent subscriber would never be called.
        EventBus.getDefault().register(this);

        KeepAliveManager.stopTimer();
        MiChatApplication.isNetworkConnected = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LoginStatusEvent event) {

        // The finishing-or-destroyed check runs only on API 18 and above, and there an event
        // arriving during teardown is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (null != event) {
            // Status 0 closes the dialog. Any other status, or a null event, leaves it open.
            if (event.getStatus() == 0) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remindaccountkickout;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Left empty so the back key cannot dismiss the notice.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {

    }
}
