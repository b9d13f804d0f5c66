package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.tencent.TIMCallBack;
import com.tencent.ilivesdk.ILiveCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs the current session user (UserSession's user id and user sig) into the live SDK and the
 * IM, and out of them again.
 */
public class LoginManager {

    private static final String TAG = "LoginManager";
    /** The IM's code for a login taken over by another device. */
    private static final int KICKED_OFFLINE = 6208;
    private static volatile LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Logs the session user into the live SDK (which also carries the IM login). Does nothing
     * while no user is saved.
     */
    public void requestILiveLogin() {
        final String userId = UserSession.getUserid();
        String userSig = UserSession.getUsersig();
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(userSig)) {
            Logger.d(TAG, "requestILiveLogin: no session user");
            return;
        }
        CallController.iLiveLogin(userId, userSig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Logger.d(TAG, "iLive login ok " + userId);
                EventBus.getDefault().post(new LoginStatusEvent(0));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.e(TAG, "iLive login failed " + module + " " + errCode + " " + errMsg);
                onLoginFailed(errCode);
            }
        });
    }

    /**
     * Logs the session user into the IM only.
     */
    public void requestImLogin() {
        final String userId = UserSession.getUserid();
        String userSig = UserSession.getUsersig();
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(userSig)) {
            Logger.d(TAG, "requestImLogin: no session user");
            return;
        }
        IMLoginService.login2(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e(TAG, "IM login failed " + code + " " + desc);
                onLoginFailed(code);
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "IM login ok " + userId);
                EventBus.getDefault().post(new LoginStatusEvent(0));
            }
        });
    }

    /**
     * A failed login is posted with its code (the screens act on status 0 only); a login taken over
     * by another device (6208) opens the notice that offers to log in again.
     */
    private void onLoginFailed(int code) {
        EventBus.getDefault().post(new LoginStatusEvent(code));
        if (code == KICKED_OFFLINE) {
            IntentNavigator.openRemindAccountKickout(MiChatApplication.getInstance(), code);
        }
    }

    /**
     * Logs out of the IM and the live SDK; the saved session is left to the caller.
     */
    public void logoutILive() {
        IMLoginService.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e(TAG, "logout failed " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "logout ok");
            }
        });
    }

    public void logout() {
        logoutILive();
    }
}
