/*
 * Decrypts account data that arrives either inside a server response or as an encrypted string. It
 * shows a confirmation dialog for that account. On confirmation it loads system parameters, writes
 * the account into the user session and restarts the app. Both entry points converge on
 * showSwitchDialog, whose success callback runs the same store-then-restart sequence that
 * applyAccount runs directly without a dialog. applyPersonalInfo instead fills the session from a
 * PersonalInfo and requests an IM login without restarting. One lazily created instance is shared
 * through getInstance.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.model.PersonalInfo;

import org.json.JSONObject;

/**
 * Handles account switching logic.
 */
public class AccountSwitcher {
    /**
     * Volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile AccountSwitcher instance;

    private AccountSwitcher() {}

    /** Obtain singleton instance. */
    public static AccountSwitcher getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first check from creating two instances.
        if (instance == null) {
            synchronized (AccountSwitcher.class) {
                if (instance == null) {
                    instance = new AccountSwitcher();
                }
            }
        }
        return instance;
    }

    /** Process user list response with account information (bind success/switch). */
    public void handleUserListResponse(String userListStr, Context context) {
        // Every field defaults to an empty string, so a key missing from the decrypted JSON
        // reaches the dialog as an empty string. storeUserPrefs then skips saving entirely if
        // userid, usersig or password is empty.
        String userid = "";
        String headpho = "";
        String nickname = "";
        String usersig = "";
        String age = "";
        String pwd = "";
        String sex = "";
        String username = "";

        try {
            JSONObject jsonObject = new JSONObject(userListStr);
            if (jsonObject.has("user_list")) {
                // The user_list value is an encrypted string, decrypted with the application key
                // and IV; the result is parsed as a single JSON object, not an array.
                String aesUserListStr = jsonObject.getString("user_list");
                String userListContent = CryptoUtils.decrypt(
                        aesUserListStr,
                        MiChatApplication.aesKeyText,
                        AppConfig.aesIvText
                );
                // If decryption yields an empty string the method ends silently, with no dialog
                // and no toast; only a missing user_list key or a thrown exception shows the
                // failure toast.
                if (!StringUtils.isEmpty(userListContent)) {
                    JSONObject obj_userinfo = new JSONObject(userListContent);
                    if (obj_userinfo.has("userid")) {
                        userid = obj_userinfo.getString("userid");
                    }
                    if (obj_userinfo.has("headpho")) {
                        headpho = obj_userinfo.getString("headpho");
                    }
                    if (obj_userinfo.has("nickname")) {
                        nickname = obj_userinfo.getString("nickname");
                    }
                    if (obj_userinfo.has("usersig")) {
                        usersig = obj_userinfo.getString("usersig");
                    }
                    if (obj_userinfo.has("age")) {
                        age = obj_userinfo.getString("age");
                    }
                    if (obj_userinfo.has("password")) {
                        pwd = obj_userinfo.getString("password");
                    }
                    if (obj_userinfo.has("sex")) {
                        sex = obj_userinfo.getString("sex");
                    }
                    if (obj_userinfo.has("username")) {
                        username = obj_userinfo.getString("username");
                    }
                    // The login type is fixed to phone for this path, while loginWithEncryptedInfo
                    // passes the caller's type through.
                    showSwitchDialog(
                            "phone", context, nickname, headpho, userid, usersig, pwd, age, sex, username
                    );
                }
            } else {
                ToastUtil.showToast("绑定失败，请联系小秘书处理");
            }
        } catch (Exception e) {
            // Report JSON parsing errors
            e.printStackTrace();
            // Decryption and JSON errors share the same failure toast as a missing user_list key.
            ToastUtil.showToast("绑定失败，请联系小秘书处理");
        }
    }

    /**
     * Decrypt account info and show the switch dialog.
     */
    public void loginWithEncryptedInfo(String loginType, String userInfoStr, Context context) {
        String userInfoContent = "";
        try {
            userInfoContent = CryptoUtils.decrypt(
                    userInfoStr,
                    MiChatApplication.aesKeyText,
                    AppConfig.aesIvText
            );
            FindAccountInfoBean accountBean = new FindAccountInfoBean();
            // The bean created just above is replaced by the Gson result. If Gson returns null,
            // the getter calls below throw, and the catch turns that into the retry toast.
            accountBean = new Gson().fromJson(userInfoContent, FindAccountInfoBean.class);
            showSwitchDialog(
                    loginType,
                    context,
                    accountBean.getNickname(),
                    accountBean.getHeadpho(),
                    accountBean.getUserid(),
                    accountBean.getUsersig(),
                    accountBean.getPassword(),
                    accountBean.getAge(),
                    accountBean.getSex(),
                    accountBean.getUsername()
            );
        } catch (Exception e) {
            // Report decryption/JSON parsing errors
            e.printStackTrace();
            ToastUtil.showToast("找回失败，请重试");
        }
    }

    /** Show account switch dialog to user. */
    public void showSwitchDialog(String loginType, final Context context,
                                 final String nickname, final String headpho, final String userid,
                                 final String usersig, final String pwd, String age,
                                 final String sex, String username) {
        // The dialog receives only the display fields; usersig and password never reach it and are
        // captured by the listener as final variables for storeUserPrefs.
        AccountSwitchDialog accountswitchdialog = new AccountSwitchDialog(
                context, R.style.CustomDialog, loginType, nickname, headpho, userid, age, sex,
                username, new AccountSwitchDialog.AccountSwitchListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                Log.i("accountSwichtDialog", "exitRoomAndFollowHostDialog confirm = " + confirm);
                // On confirm the dialog is dismissed and the parameter load is started. The wait
                // dialog is shown after the request is issued, and each callback branch dismisses
                // it.
                if (confirm == true) {
                    dialog.dismiss();
                    AccountUtils.getInstance().loadSysParam(context, new SimpleCallback() {
                        @Override
                        public void onSuccess() {
                            // Credentials are stored only after system parameters load
                            // successfully, and the restart makes the app start over under the new
                            // account.
                            storeUserPrefs(context, userid, usersig, sex, pwd, headpho, nickname);
                            WaitDialogUtils.dismissWaitDialog();
                            PackageUtils.restartApp(context);
                        }

                        @Override
                        public void onFailed(int code, String desc) {
                            WaitDialogUtils.dismissWaitDialog();
                            // A code of -1 is reported as a network failure; any other code shows
                            // the description the callback supplies.
                            if (code == -1) {
                                ToastUtil.showToastMessage("网络连接失败，请重试");
                            } else {
                                ToastUtil.showToastMessage(desc);
                            }
                        }
                    });
                    WaitDialogUtils.showWaitDialog(context, "账号切换中....");
                } else {
                    dialog.dismiss();
                }
            }
        });
        accountswitchdialog.setCancelable(true);
        accountswitchdialog.setCancelText("取消").setSubmitText("确认")
                .setCancelTextColor("#999999")
                .setSubmitTextColor("#333333").show();
    }

    /**
     * Store the account and restart the app.
     */
    public void applyAccount(Context context, String nickname, String headpho,
                             final String userid, final String usersig, final String pwd,
                             String age, final String sex, String username) {
        // Runs the same steps as the dialog's success callback but skips both the confirmation and
        // the parameter load.
        storeUserPrefs(context, userid, usersig, sex, pwd, headpho, nickname);
        WaitDialogUtils.dismissWaitDialog();
        PackageUtils.restartApp(context);
    }

    public void storeUserPrefs(Context context, String userid, String usersig,
                               String sex, String pwd, String headpho, String nickname) {
        // All three credentials must be non-empty and the user id must differ from the old one, so
        // choosing the current account changes nothing. getOldUserId must return non-null, since
        // equals is called on it.
        if (!StringUtils.isEmpty(userid) && !StringUtils.isEmpty(usersig) &&
                !StringUtils.isEmpty(pwd) && !(AccountUtils.getInstance().getOldUserId()).equals(userid)) {
            //陌生IM账号退出
            LoginManager.getInstance().logoutILive();
            // The old IM session is logged out before the suffix is updated for the new id and the
            // session fields are written.
            AccountUtils.getInstance().updateSuffix(userid);
            UserSession.saveUserid(userid);
            UserSession.saveHeadpho(headpho);
            UserSession.saveSex(sex);
            UserSession.saveUsersig(usersig);
            UserSession.savePassword(pwd);
            UserSession.saveNickname(nickname);
            UserSession.saveLoginModeWithDefault("1"); // logged in
            // Reloads the session after all saves so the loaded state includes the new account
            // before the activated user id is set.
            UserSession.loadSession();
            AccountUtils.getInstance().setActivateUserId(context, userid);
        }
    }

    public void applyPersonalInfo(Context context, PersonalInfo personalInfo) {
        //  初始化用户管理
        AccountUtils.getInstance().applyAccount(context, personalInfo.userid);
        // The phone arrives encrypted and is decrypted only when present; otherwise the bound
        // phone number is left as it was.
        if (!StringUtils.isEmpty(personalInfo.phone)) {
            String userphone = CryptoUtils.decrypt(
                    personalInfo.phone,
                    MiChatApplication.aesKeyText,
                    AppConfig.aesIvText
            );
            UserSession.saveBindPhonenumber(userphone);
            UserSession.setBindPhonenumber(userphone);
        }
        // Fields are set first, and then persistSessionIfLoggedIn runs before loadSession; the
        // password is also saved directly.
        UserSession.setUserid(personalInfo.userid);
        UserSession.setPassword(personalInfo.pwd);
        UserSession.setUsersig(personalInfo.usersig);
        UserSession.setSex(personalInfo.sex);
        UserSession.setUsernum(personalInfo.usernum);
        UserSession.savePassword(personalInfo.pwd);
        UserSession.persistSessionIfLoggedIn();
        UserSession.loadSession();
        PreferenceHelper loginHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        // The app key from the profile is kept in the system settings preferences.
        loginHelper.putString("umappkey", personalInfo.umappkey);

        // The IM login request comes last, after the session holds the new user id, signature and
        // password.
        LoginManager.getInstance().requestILiveLogin();
    }
}
