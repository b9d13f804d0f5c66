/*
 * Static store for the logged-in user's profile, kept both in an in-memory PersonalInfo and in the
 * "user_session" preferences accessed through PreferenceHelper. setX methods change only memory
 * and saveX methods only the file. Most getX methods return the memory value when it is non-empty.
 * Otherwise they call loadSession to refill memory from the file, then read the file key and turn
 * an empty result into a default. persistSession copies memory back to the file. Prices,
 * permission flags, level and profile extras live only in the file.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalInfo;

public class UserSession {
    /**
     * Public and not final. Every PreferenceHelper below is built from its current value, so
     * reassigning it redirects later reads and writes, while prefs keeps the name it had when the
     * class loaded.
     */
    public static String PREF_NAME = "user_session";

    /**
     * Shared in-memory cache. This class never reassigns it, so the null checks in saveIsCertified
     * and saveNickname always pass.
     */
    private static PersonalInfo userInfo = new PersonalInfo();

    /**
     * Used only for the log line in persistSession; the other methods create a fresh
     * PreferenceHelper on each call.
     */
    static PreferenceHelper prefs = new PreferenceHelper(PREF_NAME);


    public static PersonalInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Changes memory only. Call saveUserid or persistSession to keep the value in the file,
     * otherwise a later loadSession can overwrite it.
     */
    public static void setUserid(String s) {
        userInfo.userid = s;
    }

    /**
     * Writes the file only. Memory keeps its old value, and getUserid prefers memory whenever that
     * value is non-empty.
     */
    public static void saveUserid(String s) {
        new PreferenceHelper(PREF_NAME).putString("userid", s);
    }

    public static String getUserid() {
        if (!StringUtils.isEmpty(userInfo.userid)) {
            return userInfo.userid;
        } else {
            // loadSession rewrites all twelve fields it covers from the file, so any of them set
            // in memory but not saved is lost here. The userid key is then read from the file
            // again for the return value.
            loadSession();
            String userId = new PreferenceHelper(PREF_NAME).getString("userid");
            if (StringUtils.isEmpty(userId)) {
                return "";
            }
            return userId;
        }
    }


    public static void setPassword(String s) {
        userInfo.pwd = s;
    }

    public static void savePassword(String s) {
        new PreferenceHelper(PREF_NAME).putString("password", s);
    }

    /**
     * persistSession never writes the password key, so savePassword is its only writer in this
     * class. loadSession still reads it back into memory.
     */
    public static String getPassword() {
        if (!StringUtils.isEmpty(userInfo.pwd)) {
            return userInfo.pwd;
        } else {
            loadSession();

            String pwd = new PreferenceHelper(PREF_NAME).getString("password");
            if (StringUtils.isEmpty(pwd)) {
                return "";
            }
            return pwd;
        }
    }


    /**
     * Changes memory only; saveLoginModeWithDefault pairs it with saveUserLoginMode.
     */
    public static void setUserLoginMode(String s) {
        userInfo.userLoginMode = s;
    }

    public static void saveUserLoginMode(String s) {
        new PreferenceHelper(PREF_NAME).putString("userLoginMode", s);
    }

    //如果login mode 是空的，就把 login_mode 设置成默认的
    public static void saveLoginModeWithDefault(String loginMode) {
        // Empty or null input falls back to "1", which is written to both memory and the file. For
        // example, saveLoginModeWithDefault(null) makes getUserLoginMode return "1".
        if (!TextUtils.isEmpty(loginMode)) {
            setUserLoginMode(loginMode);
            saveUserLoginMode(loginMode);
        } else {
            //默认设为 1
            setUserLoginMode("1");
            saveUserLoginMode("1");
        }
    }


    public static String getUserLoginMode() {
        if (!StringUtils.isEmpty(userInfo.userLoginMode)) {
            return userInfo.userLoginMode;
        } else {
            // loadSession does not fill userLoginMode. While memory is empty, each call therefore
            // reloads the whole session and reads this key from the file again.
            loadSession();
            String loginMode = new PreferenceHelper(PREF_NAME).getString("userLoginMode");
            if (StringUtils.isEmpty(loginMode)) {
                return "";
            }
            return loginMode;
        }
    }

    /**
     * 设置青少年模式状态
     */
    public static void setAdolescentModel(String adolescentModel) {
        userInfo.adolescentModel = adolescentModel;
    }

    /**
     * 保存青少年模式状态
     */
    public static void saveAdolescentModel(String adolescentModel) {
        new PreferenceHelper(PREF_NAME).putString("adolescentModel", adolescentModel);
    }

    /**
     * 获取青少年模式状态，没有记录时为 2
     */
    public static String getAdolescentModel() {
        if (!StringUtils.isEmpty(userInfo.adolescentModel)) {
            return userInfo.adolescentModel;
        } else {
            loadSession();
            String adolescentModel = new PreferenceHelper(PREF_NAME).getString("adolescentModel");
            if (StringUtils.isEmpty(adolescentModel)) {
                // Unlike most getters, a missing value yields "2" rather than "". loadSession does
                // not touch this field either, so empty memory means a reload on every call.
                return "2";
            }
            return adolescentModel;
        }
    }

    public static void setUsersig(String s) {
        userInfo.usersig = s;
    }

    public static void saveUsersig(String s) {
        new PreferenceHelper(PREF_NAME).putString("usersig", s);
    }

    public static String getUsersig() {
        if (!StringUtils.isEmpty(userInfo.usersig)) {
            return userInfo.usersig;
        } else {
            loadSession();
            String usersig = new PreferenceHelper(PREF_NAME).getString("usersig");
            if (TextUtils.isEmpty(usersig)) {
                return "";
            }
            return usersig;
        }
    }


    public static void setUsernum(String s) {
        userInfo.usernum = s;
    }

    public static void saveUsernum(String s) {
        new PreferenceHelper(PREF_NAME).putString("usernum", s);
    }

    /**
     * Returns the usernum value, falling back to the file key of the same name.
     */
    public static String getUserName() {
        if (!StringUtils.isEmpty(userInfo.usernum)) {
            return userInfo.usernum;
        } else {
            loadSession();
            String usernum = new PreferenceHelper(PREF_NAME).getString("usernum");
            if (StringUtils.isEmpty(usernum)) {
                return "";
            }
            return usernum;
        }
    }


    /**
     * 保存回拨配置
     */
    public static void saveShowReverseCall(int show) {
        new PreferenceHelper(PREF_NAME).put("show_reverse_call", show);
    }

    /**
     * 获取回拨配置
     */
    public static int getShowReverseCall() {
        // Zero counts as unset. A stored 0 makes every call reload the session, and the result is
        // then whatever getInt returns for the key.
        if (userInfo.show_reverse_call != 0) {
            return userInfo.show_reverse_call;
        }
        loadSession();
        return new PreferenceHelper(PREF_NAME).getInt("show_reverse_call");
    }


    public static void setBindPhonenumber(String s) {
        userInfo.bind_phonenumber = s;
    }

    public static void saveBindPhonenumber(String s) {
        new PreferenceHelper(PREF_NAME).putString("bind_phonenumber", s);
    }


    /**
     * Same order as getUserid: memory if non-empty, else reload and read bind_phonenumber, with ""
     * when that is empty.
     */
    public static String getBindPhonenumber() {
        if (!StringUtils.isEmpty(userInfo.bind_phonenumber)) {
            return userInfo.bind_phonenumber;
        } else {
            loadSession();
            String s = new PreferenceHelper(PREF_NAME).getString("bind_phonenumber");
            if (StringUtils.isEmpty(s)) {
                return "";
            }
            return s;
        }
    }

    /**
     * Unlike most saveX methods, this one also updates memory, so getIsCertified returns the new
     * value at once.
     */
    public static void saveIsCertified(String s) {
        new PreferenceHelper(PREF_NAME).putString("is_certified", s);
        if (userInfo != null) {
            userInfo.is_certified = s;
        }
    }

    /**
     * 获取认证状态
     */
    public static String getIsCertified() {
        if (!StringUtils.isEmpty(userInfo.is_certified)) {
            return userInfo.is_certified;
        } else {
            loadSession();

            String is_certified = new PreferenceHelper(PREF_NAME).getString("is_certified");
            if (StringUtils.isEmpty(is_certified)) {
                return "";
            }
            return is_certified;
        }
    }

    /**
     * 设置用户认证类型
     */
    public static void setVerify(String verify) {
        userInfo.verify = verify;
    }

    public static void saveVerify(String s) {
        new PreferenceHelper(PREF_NAME).putString("verify", s);
    }

    /**
     * 获取用户认证类型
     */
    public static String getVerify() {
        // verify also drives isSystemUser. setVerify changes memory and takes effect there at
        // once. saveVerify alone is seen there only while memory is empty.
        if (!StringUtils.isEmpty(userInfo.verify)) {
            return userInfo.verify;
        } else {
            loadSession();

            String s = new PreferenceHelper(PREF_NAME).getString("verify");
            if (StringUtils.isEmpty(s)) {
                return "";
            }
            return s;
        }
    }

    /**
     * 当前用户是否为系统用户
     */
    public static boolean isSystemUser() {
        // True only when verify equals "4". A non-empty memory value decides on its own, so memory
        // "1" returns false even if the file holds "4". Only an empty memory value falls back to
        // the reloaded file value.
        if (!StringUtils.isEmpty(userInfo.verify)) {
            if (userInfo.verify.equals("4")) {
                return true;
            }
            return false;
        }
        loadSession();

        String s = new PreferenceHelper(PREF_NAME).getString("verify");
        if (!StringUtils.isEmpty(s)) {
            if (s.equals("4")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置头像
     */
    public static void setHeadpho(String s) {
        userInfo.headpho = s;
    }

    public static void saveHeadpho(String s) {
        new PreferenceHelper(PREF_NAME).putString("headpho", s);
    }

    public static void saveSmallheadpho(String s) {
        new PreferenceHelper(PREF_NAME).putString("smallheadpho", s);
    }

    /**
     * Does not call loadSession, which never fills headpho anyway, so with empty memory this reads
     * the file on every call.
     */
    public static String getHeadpho() {
        if (!StringUtils.isEmpty(userInfo.headpho)) {
            return userInfo.headpho;
        } else {
            String headpho = new PreferenceHelper(PREF_NAME).getString("headpho");
            if (TextUtils.isEmpty(headpho)) {
                return "";
            }
            return headpho;
        }
    }

    /**
     * Also skips loadSession, even though loadSession does fill smallheadpho. Memory holds a value
     * here only after some other getter has reloaded the session.
     */
    public static String getSmallheadpho() {
        if (!StringUtils.isEmpty(userInfo.smallheadpho)) {
            return userInfo.smallheadpho;
        } else {
            String smallheadpho = new PreferenceHelper(PREF_NAME).getString("smallheadpho");
            if (TextUtils.isEmpty(smallheadpho)) {
                return "";
            }
            return smallheadpho;
        }
    }

    /**
     * 设置用户性别
     */
    public static void setSex(String s) {
        userInfo.sex = s;
    }

    public static void saveSex(String s) {
        // The boolean result of putString is only logged, not returned.
        boolean b = new PreferenceHelper(PREF_NAME).putString("sex", s);
        Logger.d("保存到 " + PREF_NAME + " 的 sex =" + s + " " + b);
    }

    public static String getSex() {
        if (!StringUtils.isEmpty(userInfo.sex)) {
            return userInfo.sex;
        } else {
            loadSession();
            String sex = new PreferenceHelper(PREF_NAME).getString("sex");
            if (TextUtils.isEmpty(sex)) {
                return "";
            }
            return sex;
        }
    }

    /** The name the rank list reads the user's sex by. */
    public static String getUserSex() {
        return getSex();
    }

    /**
     * 保存用户昵称
     */

    public static void saveNickname(String s) {
        // Also updates memory, so getNickname and getDisplayName see the change without a reload.
        boolean b = new PreferenceHelper(PREF_NAME).putString("nickname", s);
        if (userInfo != null) {
            userInfo.nickname = s;
        }

        Logger.d("保存到 " + PREF_NAME + " 的 nickname =" + s + " " + b);
    }

    public static String getNickname() {
        if (!StringUtils.isEmpty(userInfo.nickname)) {
            return userInfo.nickname;
        } else {
            loadSession();
            String nickname = new PreferenceHelper(PREF_NAME).getString("nickname");
            if (TextUtils.isEmpty(nickname)) {
                return "";
            }
            return nickname;
        }
    }


    /**
     * 保存音频价格信息
     */
    public static void saveSoundPrice(String s) {
        new PreferenceHelper(PREF_NAME).putString("soundPrice", s);
    }

    /**
     * Price values live only in the file; there is no memory copy and no loadSession step.
     */
    public static String getSoundPrice() {
        String soundPrice = new PreferenceHelper(PREF_NAME).getString("soundPrice");
        if (TextUtils.isEmpty(soundPrice)) {
            return "";
        }
        return soundPrice;
    }

    /**
     * 保存视频价格信息
     */
    public static void saveVideoPrice(String s) {
        new PreferenceHelper(PREF_NAME).putString("videoPrice", s);
    }

    public static String getVideoPrice() {
        String videoPrice = new PreferenceHelper(PREF_NAME).getString("videoPrice");
        if (TextUtils.isEmpty(videoPrice)) {
            return "";
        }
        return videoPrice;
    }


    public static String getIsCharcharge() {
        // Passes "1" as the default to PreferenceHelper.getString. An empty string read back still
        // becomes "".
        String charcharge = new PreferenceHelper(PREF_NAME).getString("ischarcharge", "1");
        if (TextUtils.isEmpty(charcharge)) {
            return "";
        }
        return charcharge;
    }

    public static void saveIsCharcharge(String s) {
        new PreferenceHelper(PREF_NAME).putString("ischarcharge", s);
    }

    /**
     * 保存价格描述
     */
    public static void savePriceDesc(String s) {
        new PreferenceHelper(PREF_NAME).putString("priceDesc", s);
    }

    public static String getPriceDesc() {
        String desc = new PreferenceHelper(PREF_NAME).getString("priceDesc");
        if (TextUtils.isEmpty(desc)) {
            // An empty description falls back to MiChatApplication.goldName followed by a
            // per-minute suffix.
            return MiChatApplication.goldName + "/分钟";
        }
        return desc;
    }

    /**
     * 保存是否有语音权限的标志
     */
    public static void saveCanvoice(String s) {
        new PreferenceHelper(PREF_NAME).putString("canvoice", s);
    }

    public static String getCanvoice() {
        // Same pattern as getIsCharcharge: "1" as the default, and an empty value becomes "".
        String voice = new PreferenceHelper(PREF_NAME).getString("canvoice", "1");
        if (TextUtils.isEmpty(voice)) {
            return "";
        }
        return voice;
    }

    /**
     * 保存是否有视频权限的标志
     */
    public static void saveCanvideo(String s) {
        new PreferenceHelper(PREF_NAME).putString("canvideo", s);
    }

    public static String getCanvideo() {
        String video = new PreferenceHelper(PREF_NAME).getString("canvideo", "1");
        if (TextUtils.isEmpty(video)) {
            return "";
        }
        return video;
    }


    /**
     * 保存直播分辨率设置
     */
    public static void saveLiveResolution(String s) {
        new PreferenceHelper(PREF_NAME).putString("live_resolution", s);
    }

    /**
     * No setter fills live_resolution in memory. It becomes non-empty only through loadSession,
     * after saveLiveResolution or persistSession has written the key.
     */
    public static String getLiveResolution() {
        if (!StringUtils.isEmpty(userInfo.live_resolution)) {
            return userInfo.live_resolution;
        } else {
            loadSession();

            String resolution = new PreferenceHelper(PREF_NAME).getString("live_resolution");
            if (StringUtils.isEmpty(resolution)) {
                return "";
            }
            return resolution;
        }

    }

    /**
     * Writes eleven fields from memory, including empty or null ones, which replace what the file
     * held. Password, login mode, headpho and adolescent mode are not written.
     */
    public static void persistSession() {
        new PreferenceHelper(PREF_NAME).putString("userid", userInfo.userid);
        new PreferenceHelper(PREF_NAME).putString("usersig", userInfo.usersig);
        new PreferenceHelper(PREF_NAME).putString("sex", userInfo.sex);
        new PreferenceHelper(PREF_NAME).putString("verify", userInfo.verify);
        new PreferenceHelper(PREF_NAME).putString("nickname", userInfo.nickname);
        new PreferenceHelper(PREF_NAME).putString("is_certified", userInfo.is_certified);
        new PreferenceHelper(PREF_NAME).putString("bind_phonenumber", userInfo.bind_phonenumber);
        new PreferenceHelper(PREF_NAME).putString("smallheadpho", userInfo.smallheadpho);
        new PreferenceHelper(PREF_NAME).putString("usernum", userInfo.usernum);
        new PreferenceHelper(PREF_NAME).putString("live_resolution", userInfo.live_resolution);
        new PreferenceHelper(PREF_NAME).put("show_reverse_call", userInfo.show_reverse_call);

        // Reads userid and sex back through the static prefs helper, only for logging.
        Logger.d("UserSession", new Object[]{"userid=" + prefs.getString("userid") + "usersex=" + prefs.getString("sex")});
    }

    public static void persistSessionIfLoggedIn() {
        // Nothing is written unless both userid and usersig are non-empty, so a half-filled
        // session cannot wipe the stored one. Otherwise it writes the same eleven keys as
        // persistSession, without the log line.
        if (TextUtils.isEmpty(userInfo.userid) || TextUtils.isEmpty(userInfo.usersig)) {
            return;
        }
        new PreferenceHelper(PREF_NAME).putString("userid", userInfo.userid);
        new PreferenceHelper(PREF_NAME).putString("usersig", userInfo.usersig);
        new PreferenceHelper(PREF_NAME).putString("sex", userInfo.sex);
        new PreferenceHelper(PREF_NAME).putString("verify", userInfo.verify);
        new PreferenceHelper(PREF_NAME).putString("nickname", userInfo.nickname);
        new PreferenceHelper(PREF_NAME).putString("is_certified", userInfo.is_certified);
        new PreferenceHelper(PREF_NAME).putString("bind_phonenumber", userInfo.bind_phonenumber);
        new PreferenceHelper(PREF_NAME).putString("smallheadpho", userInfo.smallheadpho);
        new PreferenceHelper(PREF_NAME).putString("usernum", userInfo.usernum);
        new PreferenceHelper(PREF_NAME).putString("live_resolution", userInfo.live_resolution);
        new PreferenceHelper(PREF_NAME).put("show_reverse_call", userInfo.show_reverse_call);
    }


    /**
     * Get data from local
     */
    public static void loadSession() {
        // Replaces the memory copy of twelve fields with the file values, whatever memory held. It
        // does not read login mode, adolescent mode or headpho, so the getters for those keep
        // reloading while memory is empty.
        userInfo.userid = new PreferenceHelper(PREF_NAME).getString("userid");
        userInfo.usersig = new PreferenceHelper(PREF_NAME).getString("usersig");
        userInfo.sex = new PreferenceHelper(PREF_NAME).getString("sex");
        userInfo.verify = new PreferenceHelper(PREF_NAME).getString("verify");
        userInfo.pwd = new PreferenceHelper(PREF_NAME).getString("password");
        userInfo.nickname = new PreferenceHelper(PREF_NAME).getString("nickname");
        userInfo.is_certified = new PreferenceHelper(PREF_NAME).getString("is_certified");
        userInfo.bind_phonenumber = new PreferenceHelper(PREF_NAME).getString("bind_phonenumber");
        userInfo.smallheadpho = new PreferenceHelper(PREF_NAME).getString("smallheadpho");
        userInfo.usernum = new PreferenceHelper(PREF_NAME).getString("usernum");
        userInfo.live_resolution = new PreferenceHelper(PREF_NAME).getString("live_resolution");
        userInfo.show_reverse_call = new PreferenceHelper(PREF_NAME).getInt("show_reverse_call");
    }


    public static void saveLivePrivilege(PersonalInfo.LivePrivilegeData data) {
        // A null argument is ignored. data.img is stored under the grade_img key.
        if (data != null) {
            new PreferenceHelper(PREF_NAME).putString("welcome_type", data.welcome_type);
            new PreferenceHelper(PREF_NAME).putString("bullet_screen_type", data.bullet_screen_type);
            new PreferenceHelper(PREF_NAME).putString("level", data.level);
            new PreferenceHelper(PREF_NAME).putString("exp", data.exp);
            new PreferenceHelper(PREF_NAME).putString("exp_per", data.exp_per);
            new PreferenceHelper(PREF_NAME).putString("grade_img", data.img);
        }
    }

    /**
     * Falls back to "0" when the key is empty, and reads the file on every call.
     */
    public static String getLevel() {
        String level = new PreferenceHelper(PREF_NAME).getString("level");
        if (!TextUtils.isEmpty(level))
            return level;
        else {
            return "0";
        }
    }

    /**
     * Parses the stored level, and an empty key gives 0. A non-numeric value such as "abc" throws
     * NumberFormatException, which is caught here and also gives 0.
     */
    public static int getIntLevel() {
        try {
            String level = new PreferenceHelper(PREF_NAME).getString("level");

            if (!TextUtils.isEmpty(level))
                return Integer.parseInt(level);
            else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setLevel(String level) {
        // Skips empty input and any value equal to getLevel(). Because getLevel reports "0" for an
        // empty key, setLevel("0") on an empty file writes nothing, and getLevel still returns
        // "0".
        if (!TextUtils.isEmpty(level) && !level.equals(getLevel())) {
            new PreferenceHelper(PREF_NAME).putString("level", level);
        }
    }

    /**
     * Same "0" fallback as getLevel; getExpPer below follows the same rule.
     */
    public static String getExp() {
        String exp = new PreferenceHelper(PREF_NAME).getString("exp");
        if (!TextUtils.isEmpty(exp))
            return exp;
        else {
            return "0";
        }
    }

    /**
     * Returns the stored grade image with no empty-string fallback, unlike getLevel and getExp.
     */
    public static String getGradeImg() {
        return new PreferenceHelper(PREF_NAME).getString("grade_img");
    }


    public static String getExpPer() {
        String exp_per = new PreferenceHelper(PREF_NAME).getString("exp_per");
        if (!TextUtils.isEmpty(exp_per))
            return exp_per;
        else {
            return "0";
        }
    }


    public static void saveUpdateExp(boolean update) {
        // A boolean flag; isUpdateExp reads it with PreferenceHelper's own default.
        new PreferenceHelper(PREF_NAME).put("update_exp", update);
    }

    public static boolean isUpdateExp() {
        return new PreferenceHelper(PREF_NAME).getBoolean("update_exp");
    }

    public static void saveCloseQuickHi() {
        // Only ever stores true. Nothing in this class clears the flag, and isCloseQuickHi
        // defaults to false.
        new PreferenceHelper(PREF_NAME).put("close_quick_hi", true);
    }

    public static boolean isCloseQuickHi() {
        return new PreferenceHelper(PREF_NAME).getBoolean("close_quick_hi", false);
    }

    public static void saveAnchorSize(float size) {
        new PreferenceHelper(PREF_NAME).put("anchor_size", size);
    }

    public static float getAnchorSize() {
        // Defaults to 14 when no size has been saved.
        return new PreferenceHelper(PREF_NAME).getFloat("anchor_size", 14);
    }

    public static void saveLiveMenuVersion(int menuVersion) {
        new PreferenceHelper(PREF_NAME).put("live_menu_version", menuVersion);
    }

    public static int getLiveMenuVersion() {
        return new PreferenceHelper(PREF_NAME).getInt("live_menu_version", 0);
    }


    public static void saveAge(String age) {
        // An age of "0" is stored as an empty string, so getAge then returns empty rather than
        // "0".
        if ("0".equals(age)) {
            age = "";
        }
        new PreferenceHelper(PREF_NAME).putString("age", age);
    }

    public static void saveArea(String area) {
        new PreferenceHelper(PREF_NAME).putString("area", area);
    }

    /**
     * Plain file read with no default handling; the result is whatever PreferenceHelper.getString
     * gives for a missing key.
     */
    public static String getAge() {
        return new PreferenceHelper(PREF_NAME).getString("age");
    }

    public static String getArea() {
        return new PreferenceHelper(PREF_NAME).getString("area");
    }

    public static void saveSignature(String sign) {
        new PreferenceHelper(PREF_NAME).putString("signature", sign);
    }

    public static String getSignature() {
        return new PreferenceHelper(PREF_NAME).getString("signature");
    }

    public static void saveHeight(String a) {
        new PreferenceHelper(PREF_NAME).putString("height", a);
    }

    public static String getHeight() {
        return new PreferenceHelper(PREF_NAME).getString("height");
    }

    /**
     * Prefers the memory nickname, then the memory usernum. Only when both are empty does it
     * reload and try the file's nickname, then the file's usernum.
     */
    public static String getDisplayName() {
        if (!StringUtils.isEmpty(userInfo.nickname)) {
            return userInfo.nickname;
        } else if (!StringUtils.isEmpty(userInfo.usernum)) {
            return userInfo.usernum;
        } else {
            loadSession();
            String nname = new PreferenceHelper(PREF_NAME).getString("nickname");
            if (TextUtils.isEmpty(nname)) {
                return new PreferenceHelper(PREF_NAME).getString("usernum");
            }
            return nname;
        }
    }

    public static String getProvince() {
        // Location values come from the preferences named by PreferenceHelper.sysSettingKey rather
        // than PREF_NAME, with "" as the default.
        return new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("Province", "");
    }

    public static String getCity() {
        return new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("City", "");
    }

    public static String getDistrict() {
        return new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("District", "");
    }

    public static void saveAnchorType(String anchortype) {
        new PreferenceHelper(PREF_NAME).putString("anchor_type", anchortype);
    }

    public static String getAnchorType() {
        return new PreferenceHelper(PREF_NAME).getString("anchor_type");
    }

}
