// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of registration, login, phone binding and push registration.
// Phone-code login and binding are verify_sms.php in BackendStandIn. Here: the password login, setting, changing and
// resetting the login password (the password a user sets for the bound phone, kept apart from the session password
// "pwd" the app sends as X-API-PASSWORD), the push token a device reports, the account a phone number recovers
// (find_account.php) or verifies (get_auth.php), and the operator's nicknames a new user may pick from
// (get_rand_nickname.php, BackendStore.randNicknames). The app sends the phone and passwords as AES-encrypted JSON in
// "t_mm", with the key of the client's session (see BackendStandIn).
package com.mm.backendstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.TIMManager;

import cn.smssdk.SMSSDK;

class AccountArea implements BackendStandIn.Area {

    /** The account has no login password (or the number no account): the app switches to code login. */
    static final int ERR_NO_PASSWORD = -110;
    static final int ERR_WRONG_PASSWORD = -3;

    private final BackendStandIn server;

    AccountArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/user/get_userid_pwd.php")) return passwordLogin(c);
        if (path.equals("/user/set_userid_pwd.php")) return setPassword(c);
        if (path.equals("/user/set_user_token.php")) return pushToken(c);
        if (path.equals("/user/get_bind_info.php")) return bindInfo(c);
        if (path.equals("/user/find_account.php")) return findAccount(c);
        if (path.equals("/user/get_auth.php")) return verifyAccount(c);
        if (path.equals("/user/get_rand_nickname.php")) return randNicknames(c);
        return null;
    }

    /** get_userid_pwd.php (RegisterUserActivity4's password login): t_mm {t, mm}; the account of the number (LoginInfo). */
    private JsonObject passwordLogin(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(false);
        JsonObject form = decryptForm(c);
        String phone = field(form, "t");
        String mm = field(form, "mm");
        BackendStore.Session s = c.session();
        synchronized (server.store) {
            String uid = server.store.userByPhone.get(phone);
            BackendStore.User u = uid == null ? null : server.store.users.get(uid);
            if (u == null) {
                throw new BackendStandIn.Answer(ERR_NO_PASSWORD, "该手机号未注册，请使用验证码登录");
            }
            if (u.loginPwd == null) {
                throw new BackendStandIn.Answer(ERR_NO_PASSWORD, "该账号未设置登录密码，请使用验证码登录");
            }
            if (!u.loginPwd.equals(mm)) {
                throw new BackendStandIn.Answer(ERR_WRONG_PASSWORD, "密码错误");
            }
            if (s.udid != null) {
                server.store.linkDevice(u, s.udid);
            }
            s.userid = u.userid;
            return BackendStandIn.ok("登录成功", server.loginInfo(u, s));
        }
    }

    /**
     * set_userid_pwd.php, t_mm in three forms: {t, code, zone, xmm} resets the password of the number's account with
     * an SMS code (ForgetUserLoginActivity); {t, mm, xmm} changes the caller's password from mm to xmm; {t, mm} sets the
     * caller's first password (SetUserPwdActivity). t is the bound phone number.
     */
    private JsonObject setPassword(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User caller = c.user(false);
        JsonObject form = decryptForm(c);
        String phone = field(form, "t");
        String code = form.has("code") ? field(form, "code") : null;
        String mm = form.has("mm") ? field(form, "mm") : null;
        String xmm = form.has("xmm") ? field(form, "xmm") : null;
        if (code != null) {
            if (xmm == null || xmm.isEmpty()) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请填写新密码");
            }
            if (!SMSSDK.checkCode(field(form, "zone"), phone, code)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_WRONG_CODE, "验证码错误");
            }
            synchronized (server.store) {
                String uid = server.store.userByPhone.get(phone);
                if (uid == null || !server.store.users.containsKey(uid)) {
                    throw new BackendStandIn.Answer(ERR_NO_PASSWORD, "该手机号未注册，请使用验证码登录");
                }
                server.store.users.get(uid).loginPwd = xmm;
            }
            return BackendStandIn.ok("密码重置成功", null);
        }
        if (caller == null) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_SESSION, "请先登录");
        }
        if (mm == null || mm.isEmpty()) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请填写密码");
        }
        synchronized (server.store) {
            if (caller.phone == null || !caller.phone.equals(phone)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请先绑定手机号");
            }
            if (xmm != null) {
                if (caller.loginPwd == null || !caller.loginPwd.equals(mm)) {
                    throw new BackendStandIn.Answer(ERR_WRONG_PASSWORD, "原密码错误");
                }
                caller.loginPwd = xmm;
                return BackendStandIn.ok("密码修改成功", null);
            }
            if (caller.loginPwd != null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "已设置过登录密码，请修改密码");
            }
            caller.loginPwd = mm;
            return BackendStandIn.ok("密码设置成功", null);
        }
    }

    /** set_user_token.php: the push token (message_token) of the caller's device, kept on the user. */
    private JsonObject pushToken(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        String token = c.require("message_token");
        synchronized (server.store) {
            u.pushToken = token;
        }
        return BackendStandIn.ok("", null);
    }

    /**
     * get_bind_info.php (BindInfoBean): without "t", the caller's bindings (its phone, whether it has a login password,
     * no QQ/WeChat binding as those sign-ins are not available); with "t" (an encrypted number, ChangeBindPhoneActivity),
     * whether that number is bound to an account already.
     */
    private JsonObject bindInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String t = c.param("t");
        synchronized (server.store) {
            if (!t.isEmpty()) {
                boolean bound = server.store.userByPhone.containsKey(phone(c, t));
                return BackendStandIn.ok("", BackendStandIn.obj("is_bindmobile", bound ? "1" : "0",
                        "tips", bound ? "该手机已绑定其他账号，请更换手机重新绑定" : ""));
            }
            JsonObject d = BackendStandIn.obj("bindmobile", me.phone, "is_bindmobile", me.phone != null ? "1" : "0",
                    "tips", me.phone != null ? "" : "未绑定", "qq_nickname", "", "wx_nickname", "", "showBind", "1",
                    "destoryUrl", "", "mm", me.loginPwd != null ? "1" : ""); // mm: only whether one is set (the app tests it for emptiness)
            if (me.phone != null && c.session().aesKey != null) {
                d.addProperty("t", BackendStandIn.aesEncrypt(me.phone, c.session().aesKey));
            }
            return BackendStandIn.ok("", d);
        }
    }

    /**
     * find_account.php, type "1" (PhoneFindAccountActivity): with the SMS code sent to the number t (encrypted), the
     * account it is bound to, as "userinfo" (FindAccountInfoBean, AES-encrypted with the session's key), which
     * AccountSwitcher.loginWithEncryptedInfo decrypts and offers to switch to.
     */
    private JsonObject findAccount(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(false);
        synchronized (server.store) {
            return userinfo(c, account(boundAccount(c)));
        }
    }

    /** The account the number t (encrypted) is bound to, once the SMS code sent to it is right (find_account, get_auth). */
    private BackendStore.User boundAccount(BackendStandIn.Call c) throws BackendStandIn.Answer {
        String phone = phone(c, c.require("t"));
        if (!SMSSDK.checkCode(c.param("zone"), phone, c.param("code"))) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_WRONG_CODE, "验证码错误");
        }
        String uid = server.store.userByPhone.get(phone);
        if (uid == null || !server.store.users.containsKey(uid)) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "该手机号未绑定账号");
        }
        return server.store.users.get(uid);
    }

    /** The answer "userinfo": the account's JSON, AES-encrypted with the session's key when it has one. */
    private static JsonObject userinfo(BackendStandIn.Call c, JsonObject account) {
        String key = c.session().aesKey;
        return BackendStandIn.ok("", BackendStandIn.obj("userinfo", key == null ? account.toString() : BackendStandIn.aesEncrypt(account.toString(), key)));
    }

    /**
     * get_auth.php, type "1" (PhoneVerifyAccountActivity): with the SMS code sent to the number t (encrypted), the
     * account it is bound to as "userinfo", AES-encrypted JSON {userid, password}; the app keeps the password when the
     * account is its own. (Type "2", one-key login data, never comes: the one-key page does not open here.)
     */
    private JsonObject verifyAccount(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(false);
        synchronized (server.store) {
            BackendStore.User u = boundAccount(c);
            return userinfo(c, BackendStandIn.obj("userid", u.userid, "password", u.pwd));
        }
    }

    /** get_rand_nickname.php (ChooseSexActivity4's 换一个 once its own names are used): the operator's nicknames, a list of strings. */
    private JsonObject randNicknames(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(false);
        synchronized (server.store) {
            return BackendStandIn.ok("", server.gson.toJsonTree(server.store.randNicknames));
        }
    }

    /** The account another client may switch to (FindAccountInfoBean): its session credentials and profile. */
    static JsonObject account(BackendStore.User u) {
        return BackendStandIn.obj("userid", u.userid, "password", u.pwd, "usersig", TIMManager.genUserSig(u.userid),
                "nickname", u.get("nickname"), "headpho", u.get("headpho"), "sex", u.get("sex"), "age", u.age(),
                "username", u.usernum, "is_setinfo", u.hasProfile() ? "0" : "1");
    }

    /** The phone number t, sent plain or AES-encrypted with the session's key. */
    private static String phone(BackendStandIn.Call c, String t) throws BackendStandIn.Answer {
        String key = c.session().aesKey;
        String phone = t.matches("\\d{5,15}") ? t : key == null ? null : BackendStandIn.aesDecrypt(t, key);
        if (phone == null || !phone.trim().matches("\\d{5,15}")) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "手机号无法识别，请重试");
        }
        return phone.trim();
    }

    /** The AES-encrypted JSON form in "t_mm", read with the session's key. */
    private JsonObject decryptForm(BackendStandIn.Call c) throws BackendStandIn.Answer {
        String t = c.require("t_mm");
        String key = c.session().aesKey;
        String json = key == null ? null : BackendStandIn.aesDecrypt(t, key);
        try {
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "资料无法解密，请重试");
        }
    }

    private static String field(JsonObject form, String name) throws BackendStandIn.Answer {
        if (!form.has(name) || form.get(name).isJsonNull() || form.get(name).getAsString().trim().isEmpty()) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "缺少参数 " + name);
        }
        return form.get(name).getAsString().trim();
    }
}
