/*
 * Static helpers for the instant-messaging account: login2 and logout forward to the TIMManager
 * singleton, and the build methods assemble a PersonalInfo for registration. Each builder fills
 * the same four device identifiers from DeviceInfoUtil and TelephonyUtil and then copies the
 * caller's fields. The builders differ only in the extras they set: phone, zone and verification
 * code in one, and the one-key token in another. register sends the basic variant through UserApi2
 * and reports through the supplied callback.
 */
package unnamed;

import com.mm.michat.personal.model.PersonalInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

public class IMLoginService {

    private static final String TAG = "IMLoginService";

    /**
     * Private, so the class is used only through its static methods.
     */
    private IMLoginService() {

    }

    public static void login2(String phone, String sig, TIMCallBack callBack) {
        // A null phone or signature returns without calling login, so the callback is never
        // invoked in that case and a caller waiting on it gets no notice.
        if (phone == null || sig == null) {
            return;
        }
        TIMManager.getInstance().login(phone, sig, callBack);
    }

    public static void logout(TIMCallBack callback) {
        TIMManager.getInstance().logout(callback);
    }

    public static PersonalInfo buildRegisterInfo(String sex, String pwd, String inviteNum) {
        PersonalInfo info = new PersonalInfo();

        info.udid = DeviceInfoUtil.getDeviceUniqueId();
        info.imei = TelephonyUtil.getIMEI();
        info.imsi = TelephonyUtil.getIMSI();
        info.mac = DeviceInfoUtil.getMacAddress();
        info.sex = sex;
        info.pwd = pwd;
        info.invite_num = inviteNum;

        return info;
    }

    public static PersonalInfo buildFullRegisterInfo(
            String phoneNickname,
            String sex,
            String pwd,
            String inviteNum,
            String areaCode,
            String phone,
            String verifyCode) {
        PersonalInfo info = new PersonalInfo();

        info.udid = DeviceInfoUtil.getDeviceUniqueId();
        info.imei = TelephonyUtil.getIMEI();
        info.imsi = TelephonyUtil.getIMSI();
        info.mac = DeviceInfoUtil.getMacAddress();
        info.sex = sex;
        info.nickname = phoneNickname;
        info.pwd = pwd;
        info.invite_num = inviteNum;
        info.zone = areaCode;
        info.phone = phone;
        info.code = verifyCode;

        return info;
    }

    public static PersonalInfo buildOneKeyRegisterInfo(
            String phoneNickname,
            String sex,
            String pwd,
            String inviteNum,
            String shanyanOneKeyInfo) {
        PersonalInfo info = new PersonalInfo();

        info.udid = DeviceInfoUtil.getDeviceUniqueId();
        info.imei = TelephonyUtil.getIMEI();
        info.imsi = TelephonyUtil.getIMSI();
        info.mac = DeviceInfoUtil.getMacAddress();
        info.sex = sex;
        info.nickname = phoneNickname;
        info.pwd = pwd;
        info.invite_num = inviteNum;
        info.shanyanOneKeyInfo = shanyanOneKeyInfo;

        return info;
    }

    public static void register(String sex,
                                String pwd,
                                String inviteNum,
                                LoadCallback<PersonalInfo> registerCallback) {
        // A new UserApi2 is created on each call. Fields beyond sex, password, invite number and
        // the device identifiers stay at PersonalInfo's defaults.
        new UserApi2().registerByUdid(buildRegisterInfo(sex, pwd, inviteNum), registerCallback);
    }
}
