/*
 * Turns a finished one-key login into an encrypted, prefixed login token and reports it through
 * the ShanYanAuthManager singleton. A caller gets the shared instance, calls init to store the
 * Context and secret key, and then calls onLoginStatus. onLoginStatus picks a state digit from the
 * operator name and hands off to reportLoginResult. That method builds a JSON request, encrypts it
 * and sends the wrapped token via dispatchStatus with code 1000. Any exception is sent instead
 * through dispatchResult with code 1014.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

/**
 * @Description 一键登录状态结果处理
 **/
public class LoginStatusReporter {
    /**
     * Set only by init and read by reportLoginResult, so init has to run before onLoginStatus.
     */
    private Context context;
    private String secretKey;
    private static volatile LoginStatusReporter instance;
    /**
     * Double-checked lazy singleton whose volatile field publishes the built object to other
     * threads; the lock is the ShanYanAuthManager class object, the same one that class's
     * getInstance locks.
     */
    public static LoginStatusReporter getInstance() {
        if (instance == null) {
            synchronized (ShanYanAuthManager.class) {
                if (instance == null) {
                    instance = new LoginStatusReporter();
                }
            }
        }
        return instance;
    }
    public void init(Context context, String secretKey) {
        this.context = context;
        this.secretKey = secretKey;
    }
    public void onLoginStatus(
            String mCurrentOperator,
            String token,
            String msg,
            boolean finish,
            long timeBeforeStartLogin,
            long timeAfterStartLogin) {
        azd.c("ProcessShanYanLogger", "_getOneKeyLoginStatus_isFinish=" + finish);
        // State defaults to "3"; for "CUCC" the code clears ToolUtils' cache and uses "2", which
        // becomes the token's prefix digit and adds the "nlt" request entry.
        String state = "3";
        if ("CUCC".equals(mCurrentOperator)) {
            ToolUtils.clearCache(context);
            state = "2";
        }
        reportLoginResult(
                state,
                mCurrentOperator,
                token,
                msg,
                finish,
                timeBeforeStartLogin,
                timeAfterStartLogin);
    }
    private void reportLoginResult(
            String state,
            String operator,
            String token,
            String msg,
            boolean finish,
            long timeBeforeStartLogin,
            long timeAfterStartLogin) {
        // Read once before any work, so the success report and the failure report carry the same
        // timestamp.
        long timeAfterNetJs = SystemClock.uptimeMillis();
        try {
            String appId = azj.b(context, "appId", "");
            String account_flag = azj.b(context, "accountFlag", "");
            JSONObject requestInfo = new JSONObject();
            requestInfo.put("ap", appId);
            requestInfo.put("tk", token);
            requestInfo.put("au", msg);
            requestInfo.put("dd", azj.b(context, "DID", ""));
            requestInfo.put("ud", azj.b(context, "uuid", ""));
            requestInfo.put("vs", "2.3.1.4");
            requestInfo.put("tp", "0");
            String strKey = secretKey;
            if ("2".equals(state)) {
                requestInfo.put("nlt", "1");
            }
            // The first 16 characters of ays.a(secretKey) are the key and the rest is the IV; a
            // result shorter than 16 characters throws here and is reported as 1014.
            String StrKey = ays.a(strKey);
            String key = StrKey.substring(0, 16);
            String iv = StrKey.substring(16);
            byte[] content = requestInfo.toString().getBytes("utf-8");
            byte[] keys = ays.a(content, key, iv);
            String accessToken;
            // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING, so the text has no line breaks or
            // trailing '='.
            String encodedKeys = Base64.encodeToString(keys, 11);
            // Example: state "2", appId "abc" and account flag "1" give "A2abc-<cipher>"; any
            // other flag gives "A2-<cipher>".
            if (ayw.b(account_flag) && "1".equals(account_flag)) {
                accessToken = "A" + state + appId + "-" + encodedKeys;
            } else {
                accessToken = "A" + state + "-" + encodedKeys;
            }
            final JSONObject token1 = new JSONObject();
            token1.put("token", accessToken);
            // On both the success path and the failure path the activity is finished before the
            // callback fires.
            if (finish) {
                finishOneKeyActivity();
            }
            String loginToken = token1.toString();
            azj.a(
                    context,
                    "timeend",
                    0L);
            ShanYanAuthManager.getInstance().dispatchStatus(
                    1000,
                    operator,
                    loginToken,
                    token,
                    timeAfterNetJs,
                    timeBeforeStartLogin,
                    timeAfterStartLogin);
        } catch (Exception e) {
            e.printStackTrace();
            if (finish) {
                finishOneKeyActivity();
            }
            azd.b("ExceptionShanYanTask", "getMobileNum--Exception_e=" + e.toString());
            ShanYanAuthManager.getInstance().dispatchResult(
                    1014,
                    operator,
                    ayw.a(
                            1014,
                            e.getClass().getSimpleName(),
                            "getMobileNum--Exception_e="
                                    + e.toString()),
                    3,
                    "1014",
                    e.getClass().getSimpleName(),
                    timeAfterNetJs,
                    timeBeforeStartLogin,
                    timeAfterStartLogin);
        }
    }

    /**
     * Checks both the reference and what it holds, so a missing activity is skipped without error.
     */
    private  void finishOneKeyActivity(){
        if (ShanYanOneKeyActivity.a != null && ShanYanOneKeyActivity.a.get() != null) {
            ShanYanOneKeyActivity.a.get().finish();
        }
    }
}
