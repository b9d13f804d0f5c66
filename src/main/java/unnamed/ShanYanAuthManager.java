/*
 * Drives the one-key login flow and reports each outcome to one registered AuthCallback. After
 * init stores the Context, AuthnHelper and secret key, openLoginAuth checks its preconditions and
 * either hands off to axh or reports code 1031. startOpenLogin runs on a worker thread and routes
 * by operator name: "CTCC" and "CUCC" use values read under operator-specific keys, and any other
 * name asks AuthnHelper.loginAuth for a token. A token with status 103000 is encrypted into a
 * prefixed login token by fetchMobileToken and sent through dispatchStatus; failures go through
 * dispatchResult with a code and a message. The shared flag axg.s_2 gates starts, and the catch in
 * startOpenLogin is the only place here that sets it back to true.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * @Description 闪验登录管理
 **/
public class ShanYanAuthManager {
    /**
     * Lazily created; volatile so that the double-checked lock in getInstance publishes a fully
     * built object.
     */
    private static volatile ShanYanAuthManager instance;
    /**
     * authnHelper, secretKey and context are set only by init; requestLoginToken and
     * fetchMobileToken use them, and openLoginAuth reports 1014 through axh while context is null.
     */
    private AuthnHelper authnHelper;
    private String secretKey;
    private Context context;
    public static boolean initialized=false;
    /**
     * Single listener: setCallback replaces any earlier one, and notifyLoginStart, dispatchResult
     * and dispatchStatus do nothing while it is null.
     */
    private AuthCallback callback;
    /**
     * onStart fires before routing, onResult receives everything sent by dispatchResult, and
     * onError receives the success token sent by dispatchStatus.
     */
    public interface AuthCallback {
        void onStart();
        void onResult(
                int code,
                String operator,
                String msg,
                int errorCode,
                String desc1,
                String desc2,
                long finishOAuthPageTime,
                long getPhoneInfoStatusTime,
                long getPhoneInfoTime
        );
        void onError(
                int code,
                String from,
                String operator,
                String request,
                long openOAuthPageTime,
                long finishOAuthPageTime,
                long getPhoneInfoStatusTime
        );
    }
    public static ShanYanAuthManager getInstance() {
        if (instance == null) {
            synchronized (ShanYanAuthManager.class) {
                if (instance == null) {
                    instance = new ShanYanAuthManager();
                }
            }
        }
        return instance;
    }
    /**
     * Only stores the three references without checking them; it must run before openLoginAuth or
     * startOpenLogin.
     */
    public void init(Context context, AuthnHelper helper, String secretKey) {
        this.context = context;
        this.authnHelper = helper;
        this.secretKey = secretKey;
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;

    }
    /**
     * All routing runs on the caller's executor, so onStart and the CTCC/CUCC hand-offs happen on
     * a pool thread, not on the calling thread.
     */
    public void startOpenLogin(
            ExecutorService mThreadPool,
            final boolean finish,
            final String appId,
            final String appKey,
            final String netType,
            final long timeBeforeStartLogin,
            final long oneKeyLoginStartTimeMills) {
        // getAndSet(false) tests and clears the gate in one step, so while the gate is already
        // false the call returns without scheduling anything.
        if (axg.s_2.getAndSet(false)) {
            mThreadPool.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The start uptime is stored in axg.ba and also kept locally; every
                            // later report from this run carries the local copy as
                            // timeAfterStartLogin.
                            axg.ba = SystemClock.uptimeMillis();
                            long timeAfterStartLogin = SystemClock.uptimeMillis();
                            try {
                                azd.c(
                                        "ProcessShanYanLogger",
                                        "startOpenLoginAuth--sFinish=" + finish);
                                    // onStart is sent before the operator branch runs, so the
                                    // listener sees it even when that branch throws.
                                    notifyLoginStart();
                                // A switch on a null netType throws NullPointerException, which
                                // the catch below reports as 1014.
                                switch (netType) {
                                    case "CTCC":
                                        loginCtcc(netType, appId, appKey, finish, timeAfterStartLogin, timeBeforeStartLogin,
                                                oneKeyLoginStartTimeMills);
                                        break;
                                    case "CUCC":
                                        loginCucc(netType, finish, timeAfterStartLogin,
                                                timeBeforeStartLogin, oneKeyLoginStartTimeMills);
                                        break;
                                    default:
                                        loginDefault(netType, appId, appKey, finish, timeAfterStartLogin,
                                                timeBeforeStartLogin, oneKeyLoginStartTimeMills);
                                }
                            } catch (Exception e) {
                                // Reopens the start gate so that a later startOpenLogin can
                                // schedule again after this failure.
                                axg.s_2.getAndSet(true);
                                e.printStackTrace();
                                azd.b(
                                        "ExceptionShanYanTask",
                                        "startOpenLoginAuth--Exception_e=" + e.toString());
                                // The message is built by ayw.a from 1014, the exception's simple
                                // class name and its text; errorCode is 3 here, while the
                                // loginAuth listener passes 4.
                                dispatchResult(
                                        1014,
                                        netType,
                                        ayw.a(
                                                1014,
                                                e.getClass().getSimpleName(),
                                                "startOpenLoginAuth--Exception_e="
                                                        + e.toString()),
                                        3,
                                        "1014",
                                        e.getClass().getSimpleName(),
                                        timeAfterStartLogin,
                                        timeBeforeStartLogin,
                                        oneKeyLoginStartTimeMills);
                            }
                        }
                    });
        }
    }
    /**
     * Without init it reports 1014 "未初始化" through axh and returns. Otherwise it reads both clocks
     * and goes on only when azg.a(context) holds and the start gate is still open.
     */
    public void openLoginAuth() {
        if (context == null) {
            axh.a()
                    .b(
                            1014,
                            "Unknown_Operator",
                            3,
                            "1",
                            "0",
                            ayw.a(
                                    1014,
                                    "未初始化",
                                    "未初始化"),
                            System.currentTimeMillis() + "",
                            0L,
                            0L,
                            "1014",
                            "未初始化",
                            true,
                            true);
            return;
        }
        long loginUptime = SystemClock.uptimeMillis();
        long loginMills = System.currentTimeMillis();
        try {
            // If either condition fails, the request is reported as code 1031 with a message that
            // ayw.a builds from 1022.
            if (azg.a(context) && axg.s_2.get()) {
                // axg receives freshly read times, while axh is given the loginUptime and
                // loginMills captured before the check.
                axg.aX = SystemClock.uptimeMillis();
                axg.aW = System.currentTimeMillis();
                axg.x_3.set(true);
                axh.a().a(3, null, loginUptime, loginMills);
                axg.ad = false;
            } else {
                // No operator name is known yet, so ayx.g(context) supplies it for the report.
                dispatchResult(
                        1031,
                        ayx.g(context),
                        ayw.a(
                                1022,
                                "拉起授权页请求频繁",
                                "拉起授权页请求频繁"),
                        3,
                        "1031",
                        "拉起授权页请求频繁",
                        SystemClock.uptimeMillis(),
                        loginUptime,
                        loginMills);
            }
        } catch (Exception e) {
            e.printStackTrace();
            azd.b("ExceptionShanYanTask", "openLoginAuthMethod--Exception_e=" + e.toString());
            dispatchResult(
                    1014,
                    ayx.g(context),
                    ayw.a(
                            1014,
                            e.getClass().getSimpleName(),
                            "openLoginAuthMethod--Exception_e="
                                    + e.toString()),
                    3,
                    "1014",
                    e.getClass().getSimpleName(),
                    SystemClock.uptimeMillis(),
                    loginUptime,
                    loginMills);
        }
    }

    private void notifyLoginStart() {
        if (callback != null) {
            callback.onStart();
        }
    }
    /**
     * Reads three values under ctcc_ keys. Only when ayw.b returns true for all three does it call
     * axh.a().c() and pass them to ayr.a; otherwise it falls back to axh with 3 and "CTCC".
     */
    private void loginCtcc(
            String netType,
            String appId,
            String appKey,
            boolean finish,
            long timeAfterStartLogin,
            long timeBeforeStartLogin,
            long oneKeyLoginStartTimeMills) {
        String fakeNumber = azj.b(context, "ctcc_number", "");
        String accessCode = azj.b(context, "ctcc_accessCode", "");
        String gwAuth = azj.b(context, "ctcc_gwAuth", "");
        if (ayw.b(fakeNumber)
                && ayw.b(accessCode)
                && ayw.b(gwAuth)) {
            axh.a().c();
            ayr.a(
                    context,
                    "CTCC",
                    accessCode,
                    fakeNumber,
                    gwAuth,
                    appId,
                    appKey,
                    finish,
                    timeAfterStartLogin,
                    timeBeforeStartLogin,
                    oneKeyLoginStartTimeMills);
        } else {
            // The fallback passes timeBeforeStartLogin and oneKeyLoginStartTimeMills, not
            // timeAfterStartLogin.
            axh.a().a(3, "CTCC", timeBeforeStartLogin, oneKeyLoginStartTimeMills);
        }
    }
    /**
     * Same pattern as loginCtcc with two cucc_ values; ayr.a receives empty strings for the
     * gateway value, appId and appKey.
     */
    private void loginCucc(
            String netType,
            boolean finish,
            long timeAfterStartLogin,
            long timeBeforeStartLogin,
            long oneKeyLoginStartTimeMills) {
        String fakeMobile = azj.b(context, "cucc_fakeMobile", "");
        String accessCode = azj.b(context, "cucc_accessCode", "");
        if (ayw.b(fakeMobile) && ayw.b(accessCode)) {
            axh.a().c();
            ayr.a(
                    context,
                    "CUCC",
                    accessCode,
                    fakeMobile,
                    "",
                    "",
                    "",
                    finish,
                    timeAfterStartLogin,
                    timeBeforeStartLogin,
                    oneKeyLoginStartTimeMills);
        } else {
            axh.a().a(3, "CUCC", timeBeforeStartLogin, oneKeyLoginStartTimeMills);
        }
    }
    /**
     * Any operator name other than "CTCC" or "CUCC" goes through AuthnHelper; netType is kept only
     * for reporting.
     */
    private void loginDefault(
            String netType,
            String appId, String appKey,
            boolean finish,
            long timeAfterStartLogin,
            long timeBeforeStartLogin,
            long oneKeyLoginStartTimeMills) {
        axh.a().c();
        requestLoginToken(
                netType,
                appId,
                appKey,
                finish,
                timeAfterStartLogin,
                timeBeforeStartLogin,
                oneKeyLoginStartTimeMills);
    }
    private void requestLoginToken(
            String netType,
            String appId,
            String appKey,
            boolean finish,
            long timeAfterStartLogin,
            long timeBeforeStartLogin,
            long oneKeyLoginStartTimeMills) {
        // The timeout is multiplied by 1000, so the default 4 becomes 4000.
        int timeOut = azj.b(context, "openLoginAuthTimeOut", 4);
        authnHelper.setOverTime(timeOut * 1000);
        authnHelper.loginAuth(
                appId,
                appKey,
                new TokenListener() {
                    @Override
                    public void onGetTokenComplete(int code, JSONObject data) {
                        try {
                            // Outcomes: null data gives 1003; data without resultCode gives 1003;
                            // 103000 with a token goes to fetchMobileToken with request type "1";
                            // 102101, 102102, 102103, 200025 or 102507 give 1007; 200020 reports
                            // nothing; any other status gives 1003 carrying the original status.
                            if (data != null) {
                                if (data.has("resultCode")) {
                                    int status = data.optInt("resultCode");
                                    // A 103000 status without a "token" key skips this branch and
                                    // the 1007 list and ends in the final else as 1003.
                                    if (data.has("token") && status == 103000) {
                                        String token = data.optString("token");
                                        fetchMobileToken(
                                                netType,
                                                "1",
                                                token,
                                                finish,
                                                timeAfterStartLogin,
                                                timeBeforeStartLogin,
                                                oneKeyLoginStartTimeMills);
                                    } else if ((status == 102101) || (status == 102102)
                                            || (status == 102103) || (status == 200025)
                                            || (status == 102507)) {
                                        dispatchResult(
                                                1007,
                                                netType,
                                                ayw.a(status, ayr.a(data), "loginAuth()" + data.toString()),
                                                4,
                                                "" + status,
                                                ayr.a(data),
                                                timeAfterStartLogin,
                                                timeBeforeStartLogin,
                                                oneKeyLoginStartTimeMills);
                                        // Each failure branch closes the auth page when finish is
                                        // set; on success fetchMobileToken does that instead.
                                        if (finish && authnHelper != null) {
                                            authnHelper.quitAuthActivity();
                                        }
                                    } else if (status == 200020) {
                                        // no result is reported for this code
                                    } else {
                                        dispatchResult(
                                                1003,
                                                netType,
                                                ayw.a(status, ayr.a(data), "loginAuth()" + data.toString()),
                                                4,
                                                "" + status,
                                                ayr.a(data),
                                                timeAfterStartLogin,
                                                timeBeforeStartLogin,
                                                oneKeyLoginStartTimeMills);
                                        if (finish && authnHelper != null) {
                                            authnHelper.quitAuthActivity();
                                        }
                                    }
                                } else {
                                    // Without a resultCode, 1003 is used both in the ayw.a message
                                    // and as desc1 in place of a status.
                                    dispatchResult(
                                            1003,
                                            netType,
                                            ayw.a(1003, ayr.a(data), "loginAuth()" + data.toString()),
                                            4,
                                            "1003",
                                            ayr.a(data),
                                            timeAfterStartLogin,
                                            timeBeforeStartLogin,
                                            oneKeyLoginStartTimeMills);
                                    if (finish && authnHelper != null) {
                                        authnHelper.quitAuthActivity();
                                    }
                                }
                            } else {
                                dispatchResult(
                                        1003,
                                        netType,
                                        ayw.a(
                                                1003,
                                                "SDK获取token失败",
                                                "SDK获取token失败"),
                                        4,
                                        "1003",
                                        "SDK获取token失败",
                                        timeAfterStartLogin,
                                        timeBeforeStartLogin,
                                        oneKeyLoginStartTimeMills);
                                if (finish && authnHelper != null) {
                                    authnHelper.quitAuthActivity();
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions in the listener are reported as 1014 with errorCode 4,
                            // and they do not reopen the start gate.
                            e.printStackTrace();
                            azd.b(
                                    "ExceptionShanYanTask",
                                    "mCMCCLoginMethod--Exception_e=" + e.toString());
                            dispatchResult(
                                    1014,
                                    netType,
                                    ayw.a(
                                            1014,
                                            e.getClass().getSimpleName(),
                                            "mCMCCLoginMethod--Exception_e="
                                                    + e.toString()),
                                    4,
                                    "1014",
                                    e.getClass().getSimpleName(),
                                    timeAfterStartLogin,
                                    timeBeforeStartLogin,
                                    oneKeyLoginStartTimeMills);
                            if (finish && authnHelper != null) {
                                authnHelper.quitAuthActivity();
                            }
                        }
                    }
                });
    }
    /**
     * Builds the same kind of encrypted token as LoginStatusReporter.reportLoginResult but without
     * the "au" and "nlt" entries; requestType becomes the prefix digit after "A".
     */
    private void fetchMobileToken(
            String netType,
            String requestType,
            String token,
            boolean finish,
            long timeAfterStartLogin,
            long timeBeforeStartLogin,
            long oneKeyLoginStartTimeMills) {
        try {
            String appId = azj.b(context, "appId", "");
            String account_flag = azj.b(context, "accountFlag", "");
            JSONObject requestInfo = new JSONObject();
            requestInfo.put("ap", appId);
            requestInfo.put("tk", token);
            requestInfo.put("dd", azj.b(context, "DID", ""));
            requestInfo.put("ud", azj.b(context, "uuid", ""));
            requestInfo.put("vs", "2.3.1.4");
            requestInfo.put("tp", "0");
            String strKey = secretKey;
            // The key is the first 16 characters of ays.a(secretKey) and the IV is the rest; a
            // result shorter than 16 characters throws into the catch.
            String keyDigest = ays.a(strKey);
            String key = keyDigest.substring(0, 16);
            String iv = keyDigest.substring(16);
            byte[] content = requestInfo.toString().getBytes("utf-8");
            byte[] cipherBytes = ays.a(content, key, iv);
            String accessToken;
            // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING, so the cipher text fits on one line.
            String encodedCipher = Base64.encodeToString(cipherBytes, 11);
            // With requestType "1", appId "abc" and account flag "1" the token is
            // "A1abc-<cipher>"; with any other flag it is "A1-<cipher>".
            if (ayw.b(account_flag) && "1".equals(account_flag)) {
                accessToken = "A" + requestType + appId + "-" + encodedCipher;
            } else {
                accessToken = "A" + requestType + "-" + encodedCipher;
            }
            final JSONObject tokenJson = new JSONObject();
            tokenJson.put("token", accessToken);
            //jsonobject 转 String
            String loginTokenStart=tokenJson.toString();
            // Success is sent before the auth page is closed, the reverse of LoginStatusReporter's
            // order.
            dispatchStatus(
                    1000,
                    netType,
                    loginTokenStart,
                    token,
                    timeAfterStartLogin,
                    timeBeforeStartLogin,
                    oneKeyLoginStartTimeMills);
            if (finish) {
                if (authnHelper != null) {
                    authnHelper.quitAuthActivity();
                }
            }
        } catch (Exception e) {
            // Reported with errorCode 3 and no stack trace; the auth page is still closed
            // afterwards when finish is set.
            azd.b("ExceptionShanYanTask", "getMobileNum--Exception_e=" + e.toString());
            dispatchResult(
                    1014,
                    netType,
                    ayw.a(
                            1014,
                            e.getClass().getSimpleName(),
                            "getMobileNum--Exception_e="
                                    + e.toString()),
                    3,
                    "1014",
                    e.getClass().getSimpleName(),
                    timeAfterStartLogin,
                    timeBeforeStartLogin,
                    oneKeyLoginStartTimeMills);
            if (finish) {
                if (authnHelper != null) {
                    authnHelper.quitAuthActivity();
                }
            }
        }
    }
    /**
     * Passes the outcome unchanged to callback.onResult, and drops it when no callback is set.
     */
    public void dispatchResult(
            int code,
            String operator,
            String msg,
            int errorCode,
            String desc1,
            String desc2,
            long finishOAuthPageTime,
            long getPhoneInfoStatusTime,
            long getPhoneInfoTime) {
        if (callback != null) {
            callback.onResult(
                    code,
                    operator,
                    msg,
                    errorCode,
                    desc1,
                    desc2,
                    finishOAuthPageTime,
                    getPhoneInfoStatusTime,
                    getPhoneInfoTime
            );
        }
    }
    /**
     * Forwards to callback.onError in the same order; fetchMobileToken passes netType as from, the
     * login token JSON as operator and the raw token as request.
     */
    public void dispatchStatus(
            int code,
            String from,
            String operator,
            String request,
            long openOAuthPageTime,
            long finishOAuthPageTime,
            long getPhoneInfoStatusTime) {
        if (callback != null) {
            callback.onError(
                    code,
                    from,
                    operator,
                    request,
                    openOAuthPageTime,
                    finishOAuthPageTime,
                    getPhoneInfoStatusTime);
        }
    }

}
