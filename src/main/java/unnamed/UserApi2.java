package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.ReverseUserListInfoModel;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserShortVideoModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.AdolescentStatusBean;
import com.mm.michat.personal.entity.BindInfoBean;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Inherits request, userRequest, parseResponse, getUserId and the gson instance from
 * BaseApiClient, none of which are declared here. Apart from the shared singleton it keeps no
 * state between calls, so each call's inputs reach its anonymous callback as captured final or
 * effectively final parameters.
 */
public class UserApi2 extends BaseApiClient{

    /**
     * Tag passed to the Logger.w calls further down; most other calls log through Logger.logHttp
     * without a tag, and a few do not log at all.
     */
    private static final String TAG = "eas";

    /**
     * Public and static, so code anywhere can read or replace it; getInstance fills it lazily when
     * it is null, and nothing in this class clears it again.
     */
    public static UserApi2 instance;

    /**
     * Returns the shared client, creating it on the first call while the field is still null and
     * returning that same object afterwards.
     */
    public static UserApi2 getInstance() {
        if (instance == null) {
            instance = new UserApi2();
        }
        return instance;
    }


    /**
     * Registers a new account through the mobile-register URL, sending device identifiers, the
     * profile fields, the one-key info and the caller's type. It may write a udid into
     * personalinfo before sending, so the caller's object changes even when the request later
     * fails. On success the callback receives a PersonalInfo parsed from the response data.
     */
    public void registerByPhone(final String type, PersonalInfo personalinfo, final LoadCallback<PersonalInfo> callback) {
        // Device info is turned into bytes with the platform default charset and encoded by
        // UrlDecoder.encode, and the encoded text is sent as userinfo; an empty result is replaced
        // with the empty string before it is sent.
        String deviceInfo = DeviceInfoUtil.getDeviceInfo();
        String userinfo = UrlDecoder.encode(deviceInfo.getBytes());
        if (StringUtils.isEmpty(userinfo)) {
            userinfo = "";
        }
        // A udid already set on personalinfo is kept as it is. Otherwise it is chosen in this
        // order: the application OAID, the value read by FileUtil.readUdid, the UDID entry of the
        // systemsetting preferences, and last a newly generated value.
        if (StringUtils.isEmpty(personalinfo.udid)) {
            if (!StringUtils.isEmpty(MiChatApplication.OAID)) {
                personalinfo.udid = MiChatApplication.OAID;
                // Logs the chosen OAID under the MiitHelper tag; on this path no file or
                // preference is read or written.
                Logger.d("MiitHelper", "UDID = " + personalinfo.udid);
            } else {
                // The preferences object is opened before the file is read, but it is consulted
                // only when the file yields an empty value.
                PreferenceHelper systemSettingPrefs = new PreferenceHelper("systemsetting");
                String udid = FileUtil.readUdid();
                if (StringUtils.isEmpty(udid)) {
                    udid = systemSettingPrefs.getString("UDID");
                    if (StringUtils.isEmpty(udid)) {
                        // A new id is the fixed prefix plus 12 random alphanumeric characters from
                        // StringUtils.randomAlphaNum. It is written both to the file and to the
                        // UDID preference, so the next call finds it at the file step and does not
                        // generate another one.
                        udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomAlphaNum(12);
                        FileUtil.writeUdid(udid);
                        PreferenceHelper systemsettings = new PreferenceHelper("systemsetting");
                        systemsettings.putString("UDID", udid);
                    }
                }
                // A udid found in the preferences but not in the file is used as it is and is not
                // copied back into the file.
                personalinfo.udid = udid;
            }
        }
        // Built with request rather than userRequest, like the other registration and user-id
        // lookups in this class; the personalinfo fields go to addParam as they are, empty ones
        // included.
        request(HttpMethod.getDefault(), UserUrls.getInstance().userMobileRegister(MiChatApplication.HOST))
                .addParam("userinfo", userinfo)
                .addParam("udid", personalinfo.udid)
                .addParam("imei", personalinfo.imei)
                .addParam("mac", personalinfo.mac)
                .addParam("imsi", personalinfo.imsi)
                .addParam("sex", personalinfo.sex)
                .addParam("nickname", personalinfo.nickname)
                .addParam("pwd", personalinfo.pwd)
                .addParam("invite_num", personalinfo.invite_num)
                .addParam("onekeyinfo", personalinfo.shanyanOneKeyInfo)
                .addParam("type", type)
                .build().execute(new ResponseCallback() {
            // Transport failures reach the caller as errno -1 with the exception's text, and no
            // response parsing happens.
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            // The body arrives as Object and is cast to String before the shared handling; a body
            // of another type would throw ClassCastException at this cast.
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            // Declared inside the anonymous callback and not an override; it logs the raw body,
            // parses the envelope and calls onSuccess or onFail.
            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    // Success needs both the success flag and a non-null data element; a success
                    // answer without data goes to onFail with the envelope's own errno and
                    // content.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // The registration log line is written before parsing, so it appears even
                        // when the data cannot be mapped onto PersonalInfo.
                        FileLogger.writeLog("userRegister", "手机号注册成功");
                        // Gson maps the data element onto PersonalInfo; fields missing from the
                        // data keep the defaults of a new instance.
                        PersonalInfo user = gson.fromJson(apiResponse.getData(), PersonalInfo.class);

                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(user);
                    } else {
                        // A refusal from the server passes its errno and content text through
                        // unchanged.
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    // Any exception in the try lands here, whether thrown by Gson or by the
                    // caller's onSuccess; in the second case the caller receives onFail after
                    // onSuccess has already run.
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Uses the same mobile-register URL and udid handling as registerByPhone, but confirms the
     * account with a code: zone, personalinfo.phone under the key t and personalinfo.code are sent
     * in place of the one-key info. Parse failures and errno 612 get their own handling before the
     * general failure path.
     */
    public void registerByPhoneWithCode(final String type, PersonalInfo personalinfo, final LoadCallback<PersonalInfo> callback) {
        String deviceInfo = DeviceInfoUtil.getDeviceInfo();
        String userinfo = UrlDecoder.encode(deviceInfo.getBytes());
        if (StringUtils.isEmpty(userinfo)) {
            userinfo = "";
        }
        // Same udid chain as registerByPhone: the value on personalinfo, then the OAID, then the
        // file, then the preferences, then a generated value stored in both places.
        if (StringUtils.isEmpty(personalinfo.udid)) {
            if (!StringUtils.isEmpty(MiChatApplication.OAID)) {
                personalinfo.udid = MiChatApplication.OAID;
                Logger.d("MiitHelper", "UDID = " + personalinfo.udid);
            } else {
                PreferenceHelper systemSettingPrefs = new PreferenceHelper("systemsetting");
                String udid = FileUtil.readUdid();
                if (StringUtils.isEmpty(udid)) {
                    udid = systemSettingPrefs.getString("UDID");
                    if (StringUtils.isEmpty(udid)) {
                        // Generated in the same format and stored in the same file and preference
                        // as the other registration paths, so all of them end up sending one
                        // shared udid.
                        udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomAlphaNum(12);
                        FileUtil.writeUdid(udid);
                        PreferenceHelper systemsettings = new PreferenceHelper("systemsetting");
                        systemsettings.putString("UDID", udid);
                    }
                }
                personalinfo.udid = udid;
            }
        }
        // Sends the phone and the code together with the account fields; personalinfo.phone is put
        // under the key t.
        request(HttpMethod.getDefault(), UserUrls.getInstance().userMobileRegister(MiChatApplication.HOST))
                .addParam("userinfo", userinfo)
                .addParam("udid", personalinfo.udid)
                .addParam("imei", personalinfo.imei)
                .addParam("mac", personalinfo.mac)
                .addParam("imsi", personalinfo.imsi)
                .addParam("sex", personalinfo.sex)
                .addParam("pwd", personalinfo.pwd)
                .addParam("nickname", personalinfo.nickname)
                .addParam("invite_num", personalinfo.invite_num)
                .addParam("zone", personalinfo.zone)
                .addParam("t", personalinfo.phone)
                .addParam("code", personalinfo.code)
                .addParam("type", type)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                // Unlike registerByPhone, the success branch has its own try, so a Gson failure
                // gives errno -3 with a fixed data-error text instead of the envelope's errno.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    FileLogger.writeLog("userRegister", "手机号注册成功");
                    PersonalInfo user;
                    try {
                        user = gson.fromJson(apiResponse.getData(), PersonalInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning here keeps control from falling through to the failure
                        // handling below, which would otherwise call onFail a second time.
                        callback.onFail(-3, "数据错误");
                        return;
                    }
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(user);
                    // Returning after onSuccess keeps a successful answer from also reaching the
                    // final onFail.
                    return;
                }
                try {
                    // For errno 612 the fail message is the data element rendered as JSON text
                    // instead of content; for example data {"k":1} arrives as the string {"k":1}.
                    if (apiResponse.getErrno() == 612) {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                        // The return keeps the 612 answer from being reported a second time with
                        // content.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every path that does not return above ends here, including a 612 answer
                // without data (its exception is caught just before).
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }

    /**
     * Sends the phone number as t_mm to the setUseridPwd URL through userRequest; no udid or
     * device fields are added.
     */
    public void requestSmsCode(String phone, final LoadCallback<String> callback) {
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUseridPwd(MiChatApplication.HOST))
                .addParam("t_mm", phone)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                // Any success answer counts here, including one without data, and the callback
                // receives the envelope's content text rather than anything from data.
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Posts the phone number as t_mm to the getUseridPwd URL and expects login details in the data
     * element, which Gson maps onto LoginInfo.
     */
    public void requestVoiceCode(String phone, final LoadCallback<LoginInfo> callback) {
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getUseridPwd(MiChatApplication.HOST))
                .addParam("t_mm", phone)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    // Success needs both the flag and a data element; the parsed LoginInfo is what
                    // reaches onSuccess.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo = gson.fromJson(apiResponse.getData(), LoginInfo.class);

                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(loginInfo);
                    }
                    else if (apiResponse.getErrno() == -1) {
                        // For errno -1, a data element that is not JSON null is sent as its JSON
                        // text; if the envelope has no data element at all, isJsonNull throws and
                        // the outer catch reports content instead.
                        if (!apiResponse.getData().isJsonNull()) {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        // Any errno other than -1 passes content through unchanged.
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }

                } catch (Exception e) {
                    // Reached by parse failures and by the missing-data case above; the envelope's
                    // errno and content are still what the caller receives.
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Quick registration without a phone: posts to the userRegister URL with the device
     * identifiers, sex, pwd and invite_num, but no nickname, type or phone fields.
     */
    public void registerByUdid(PersonalInfo personalinfo, final LoadCallback<PersonalInfo> callback) {
        String deviceInfo = DeviceInfoUtil.getDeviceInfo();
        String userinfo = UrlDecoder.encode(deviceInfo.getBytes());
        if (StringUtils.isEmpty(userinfo)) {
            userinfo = "";
        }
        // Same udid fallback chain as the phone registrations, writing the result into
        // personalinfo before the request is built.
        if (StringUtils.isEmpty(personalinfo.udid)) {
            if (!StringUtils.isEmpty(MiChatApplication.OAID)) {
                personalinfo.udid = MiChatApplication.OAID;
                Logger.d("MiitHelper", "UDID = " + personalinfo.udid);
            } else {
                PreferenceHelper systemSettingPrefs = new PreferenceHelper("systemsetting");
                String udid = FileUtil.readUdid();
                if (StringUtils.isEmpty(udid)) {
                    udid = systemSettingPrefs.getString("UDID");
                    if (StringUtils.isEmpty(udid)) {
                        udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomAlphaNum(12);
                        FileUtil.writeUdid(udid);
                        PreferenceHelper systemsettings = new PreferenceHelper("systemsetting");
                        systemsettings.putString("UDID", udid);
                    }
                }
                personalinfo.udid = udid;
            }
        }
        // Built with request, not userRequest, like the other registrations.
        request(HttpMethod.getDefault(), UserUrls.getInstance().userRegister(MiChatApplication.HOST))
                .addParam("userinfo", userinfo)
                .addParam("udid", personalinfo.udid)
                .addParam("imei", personalinfo.imei)
                .addParam("mac", personalinfo.mac)
                .addParam("imsi", personalinfo.imsi)
                .addParam("sex", personalinfo.sex)
                .addParam("pwd", personalinfo.pwd)
                .addParam("invite_num", personalinfo.invite_num)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // The quick-registration log entry is written before parsing, as in the
                        // phone variant.
                        FileLogger.writeLog("userRegister", "快速注册成功");
                        PersonalInfo user = gson.fromJson(apiResponse.getData(), PersonalInfo.class);

                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(user);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Looks up the account tied to this device: udid, IMEI, MAC and IMSI from the device helpers,
     * plus the encoded device info, go to the getUserid URL, and the callback receives LoginInfo
     * parsed from data.
     */
    public void getUserIdInfo(final LoadCallback<LoginInfo> callback) {
        // The udid comes straight from DeviceInfoUtil.getDeviceUniqueId; the OAID, file and
        // preference fallbacks of the registration calls are not consulted here.
        String udid = DeviceInfoUtil.getDeviceUniqueId();
        String imei = PhoneInfoUtil.getIMEI();
        String mac = DeviceInfoUtil.getMacAddress();
        String imsi = PhoneInfoUtil.getIMSI();
        Logger.d("MiitHelper", "getUserid UDID = " + udid);
        // Empty IMEI, MAC and IMSI values are replaced with the empty string before sending; udid
        // and userinfo are sent without this replacement.
        if (StringUtils.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtils.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }
        String deviceInfo = DeviceInfoUtil.getDeviceInfo();
        String userinfo = UrlDecoder.encode(deviceInfo.getBytes());

        request(HttpMethod.getDefault(), UserUrls.getInstance().getUserid(MiChatApplication.HOST))
                .addParam("udid", udid)
                .addParam("imei", imei)
                .addParam("mac", mac)
                .addParam("imsi", imsi)
                .addParam("userinfo", userinfo)
                .build().execute(new ResponseCallback() {
            // Transport failures here report -2 instead of the -1 used by the registration calls,
            // so callers that branch on the code must handle both values.
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    // On success the method returns right after onSuccess, so the errno checks
                    // below run only for failures.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo = gson.fromJson(apiResponse.getData(), LoginInfo.class);

                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(loginInfo);
                        return;
                    }
                    // errno -1 follows the same rule as requestVoiceCode: the data element's JSON
                    // text when it is not JSON null, otherwise content, and a missing data element
                    // is caught below.
                    if (apiResponse.getErrno() == -1) {
                        if (!apiResponse.getData().isJsonNull()) {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Looks up the account for a third-party login: the same getUserid URL as getUserIdInfo, with
     * findaccounttype and openid added and no userinfo field.
     */
    public void loginByThirdParty(String findaccounttype, String openId, final LoadCallback<LoginInfo> callback) {
        String udid = DeviceInfoUtil.getDeviceUniqueId();
        String imei = PhoneInfoUtil.getIMEI();
        String mac = DeviceInfoUtil.getMacAddress();
        String imsi = PhoneInfoUtil.getIMSI();
        // As in getUserIdInfo, only IMEI, MAC and IMSI are turned from empty into the empty
        // string; udid goes out as returned by the helper.
        if (StringUtils.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtils.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }

        request(HttpMethod.getDefault(), UserUrls.getInstance().getUserid(MiChatApplication.HOST))
                .addParam("udid", udid)
                .addParam("imei", imei)
                .addParam("mac", mac)
                .addParam("imsi", imsi)
                .addParam("findaccounttype", findaccounttype)
                .addParam("openid", openId)
                .build().execute(new ResponseCallback() {
            // Transport failures report -2, matching getUserIdInfo.
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo = gson.fromJson(apiResponse.getData(), LoginInfo.class);

                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(loginInfo);
                        return;
                    }
                    // errno -1 carries the data element's JSON text when there is one; any
                    // exception in this block, including one from a missing data element, falls
                    // back to content.
                    if (apiResponse.getErrno() == -1) {
                        if (!apiResponse.getData().isJsonNull()) {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }


    public void getUserNumber(String userid, LoadCallback<String> callback) {
        // Posts usernum and the device unique id to the destroyUser URL of the HOST; the response
        // and any error go to Logger.d.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().destroyUser(MiChatApplication.HOST))
                .addParam("usernum", userid)
                .addParam("udid", DeviceInfoUtil.getDeviceUniqueId())
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.d(id);
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.d(response);
            }
        });
    }

    /**
     * Binds a third-party account to userid: type, token, openid, nickname and the device unique
     * id go to the bindUser URL.
     */
    public void bindThirdPartyAccount(String userid, String type, String token, String openid, String nickname, final LoadCallback<String> callback) {
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().bindUser(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("type", type)
                .addParam("token", token)
                .addParam("openid", openid)
                .addParam("nickname", nickname)
                .addParam("udid", DeviceInfoUtil.getDeviceUniqueId())
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            // The raw body goes to onSuccess without being parsed, so the caller has to read the
            // outcome from the text itself.
            public void handleResponse(String response, long id) {
                callback.onSuccess(response);
            }
        });
    }


    /**
     * Requests a new user signature for the given userid from the genNewUsersig URL; neither the
     * response nor an error is logged here.
     */
    public void getUserSig(String Userid, final LoadCallback<String> callback) {
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().genNewUsersig(MiChatApplication.HOST))
                .addParam("userid", Userid)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                // On success, data must be a JSON object with a usersig member, and its string
                // value is the result; for example data {"usersig":"abc"} yields abc.
                if (apiResponse.isSuccess()) {
                    String usersig = apiResponse.getData().getAsJsonObject().get("usersig").getAsString();
                    callback.onSuccess(usersig);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setVideoPrice(String videoPrice, final LoadCallback<String> callback) {
        // Changes one profile field, videoprice, through the shared setUserInfo URL; the price
        // string is sent as given, without checks.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("videoprice", videoPrice)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                // Success passes the envelope's content text, not the raw body that setCanVideo
                // and setCanVoice return.
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setSoundPrice(String soundPrice, final LoadCallback<String> callback) {
        // Same as setVideoPrice but for soundprice; both post a single field to setUserInfo.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("soundprice", soundPrice)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setCharge(final String chargeid, final LoadCallback<String> callback) {
        // Sets ischarcharge through setUserInfo, records the accepted value in UserSession, and on
        // errno -11 returns the data object as JSON text for the caller.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("ischarcharge", chargeid)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                // The raw body goes to onSuccess first and UserSession.saveIsCharcharge runs only
                // after it returns, so the value is not saved if onSuccess throws.
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                    UserSession.saveIsCharcharge(chargeid);
                } else if (apiResponse.getErrno() == -11) {
                    try {
                        if (apiResponse.getData() != null) {
                            JsonObject imDialog = apiResponse.getData().getAsJsonObject();
                            String data = gson.toJson(imDialog);
                            callback.onFail(apiResponse.getErrno(), data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } catch (Exception e) {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }

            }
        });
    }

    public void setCanVideo(final String canvideoid, final LoadCallback<String> callback) {
        // Sets canvideo through setUserInfo and, on success, stores the same value with
        // UserSession.saveCanvideo after onSuccess has run.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("canvideo", canvideoid)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                    UserSession.saveCanvideo(canvideoid);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setCanVoice(final String canvoiceid, final LoadCallback<String> callback) {
        // Voice counterpart of setCanVideo: canvoice goes to setUserInfo, and
        // UserSession.saveCanvoice records it after a successful callback.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("canvoice", canvoiceid)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                    UserSession.saveCanvoice(canvoiceid);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setRegData(String reg_data, final LoadCallback<String> callback) {
        // Sends reg_data alone to setUserInfo; success returns the raw body and nothing is stored
        // locally.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("reg_data", reg_data)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void updateProfile(PersonalInfo personalInfo, final LoadCallback<String> callback) {

        // Sends the editable profile fields of personalInfo in one request to setUserInfo,
        // including the three head photo URLs, the video, the check flags and the call switches;
        // sex and invite_num are not part of it.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("nickname", personalInfo.nickname)
                .addParam("birthday", personalInfo.birthday)
                .addParam("memotext", personalInfo.memoText)
                .addParam("memosound", personalInfo.memoSound)
                .addParam("memomemotime", personalInfo.memomemotime)
                .addParam("area", personalInfo.area)
                .addParam("work", personalInfo.work)
                .addParam("height", personalInfo.height)
                .addParam("interest", personalInfo.interest)
                .addParam("wc", personalInfo.wc)
                .addParam("headpho", personalInfo.headpho)
                .addParam("midleheadpho", personalInfo.midleheadpho)
                .addParam("smallheadpho", personalInfo.smallheadpho)
                .addParam("videourl", personalInfo.videourl)
                .addParam("checkheadpho", personalInfo.checkHeadpho)
                .addParam("checkvideourl", personalInfo.checkvideourl)
                .addParam("canvideo", personalInfo.canvideo)
                .addParam("canvoice", personalInfo.canvoice)
                .addParam("canxxoo", personalInfo.canxxoo)
                .addParam("married", personalInfo.married)
                .addParam("label", personalInfo.label)
                .addParam("likelabel", personalInfo.likelabel)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void updateProfileNoSex(PersonalInfo personalInfo, final LoadCallback<String> callback) {

        // Same request as updateProfile without headpho, midleheadpho and smallheadpho; neither
        // method sends sex, which updateSexAndInvite carries.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("nickname", personalInfo.nickname)
                .addParam("birthday", personalInfo.birthday)
                .addParam("memotext", personalInfo.memoText)
                .addParam("memosound", personalInfo.memoSound)
                .addParam("memomemotime", personalInfo.memomemotime)
                .addParam("area", personalInfo.area)
                .addParam("work", personalInfo.work)
                .addParam("height", personalInfo.height)
                .addParam("interest", personalInfo.interest)
                .addParam("wc", personalInfo.wc)
                .addParam("videourl", personalInfo.videourl)
                .addParam("checkheadpho", personalInfo.checkHeadpho)
                .addParam("checkvideourl", personalInfo.checkvideourl)
                .addParam("canvideo", personalInfo.canvideo)
                .addParam("canvoice", personalInfo.canvoice)
                .addParam("canxxoo", personalInfo.canxxoo)
                .addParam("married", personalInfo.married)
                .addParam("label", personalInfo.label)
                .addParam("likelabel", personalInfo.likelabel)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void updateSexAndInvite(PersonalInfo personalInfo, final LoadCallback<String> callback) {

        // Sends only sex and invite_num from personalInfo to setUserInfo; success returns the raw
        // body.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("sex", personalInfo.sex)
                .addParam("invite_num", personalInfo.invite_num)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setLabel(String label, final LoadCallback<String> callback) {
        // Replaces the label field alone through setUserInfo; success returns the raw body.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("label", label)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });

    }

    public void setLikeLabel(String likelabel, final LoadCallback<String> callback) {
        // Replaces likelabel alone, in the same way setLabel handles label.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("likelabel", likelabel)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });

    }

    public void updateBasicInfo(PersonalInfo personalInfo, final LoadCallback<String> callback) {

        // Sends a smaller profile set: nickname, birthday, memotext, area, the photos and video
        // with their check flags, married and label, leaving out memosound, work, height,
        // interest, likelabel and the call switches.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("nickname", personalInfo.nickname)
                .addParam("birthday", personalInfo.birthday)
                .addParam("memotext", personalInfo.memoText)
                .addParam("area", personalInfo.area)
                .addParam("headpho", personalInfo.headpho)
                .addParam("midleheadpho", personalInfo.midleheadpho)
                .addParam("smallheadpho", personalInfo.smallheadpho)
                .addParam("videourl", personalInfo.videourl)
                .addParam("checkheadpho", personalInfo.checkHeadpho)
                .addParam("checkvideourl", personalInfo.checkvideourl)
                .addParam("married", personalInfo.married)
                .addParam("label", personalInfo.label)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setMemoSound(String memoSound, String times, final LoadCallback<String> callback) {

        // Sends memosound together with times under memomemotime, the same two keys updateProfile
        // carries.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("memosound", memoSound)
                .addParam("memomemotime", times)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setHeadPhotos(String headPho, String smallHeadPho, String midleHeadPho, final LoadCallback<String> callback) {

        // Takes headPho, smallHeadPho, midleHeadPho in that order, unlike setHeadPhotosWithVideo;
        // each value is sent under its own key, so swapping two arguments swaps the stored photos.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("headpho", headPho)
                .addParam("midleheadpho", midleHeadPho)
                .addParam("smallheadpho", smallHeadPho)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setHeadPhotosWithVideo(String headPho, String midleHeadPho, String smallHeadPho, String videourl, final LoadCallback<String> callback) {

        // Takes headPho, midleHeadPho, smallHeadPho, then videourl, and returns content on success
        // instead of the raw body that setHeadPhotos returns.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST))
                .addParam("headpho", headPho)
                .addParam("smallheadpho", smallHeadPho)
                .addParam("midleheadpho", midleHeadPho)
                .addParam("videourl", videourl)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Forwards unchanged to setUserFriendly, so type is sent as the friendly value.
     */
    public void setFriendHide(String userid, String type, final LoadCallback<FriendInfo> callback) { setUserFriendly(userid, type, callback); }

    public void setUserFriendly(String userid, String type, final LoadCallback<FriendInfo> callback) {
        // Sets the friendly value toward another userid and returns the FriendInfo the server
        // sends back in data.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserFriendly(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("friendly", type)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    FriendInfo friendInfo = new FriendInfo();
                    // A JSON null data element ends in onSuccess(null), so callers must accept a
                    // null FriendInfo on success.
                    if (!apiResponse.getData().isJsonNull()) {
                        friendInfo = gson.fromJson(apiResponse.getData().getAsJsonObject(), FriendInfo.class);

                    } else {
                        callback.onSuccess(null);
                        return;
                    }

                    callback.onSuccess(friendInfo);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void loadCallInfo(PersonalInfo personalInfo, final LoadCallback<PersonalInfo> callback) {
        // Loads the signed-in user's own info from getUserInfoBySelf, sending the device
        // identifiers, then caches the raw body, a call-info JSON and the canvideo, canvoice and
        // anchor type session values before calling back.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getUserInfoBySelf(MiChatApplication.HOST))
                .addParam("udid", DeviceInfoUtil.getDeviceUniqueId())
                .addParam("imei", PhoneInfoUtil.getIMEI())
                .addParam("mac", DeviceInfoUtil.getMacAddress())
                .addParam("imsi", PhoneInfoUtil.getIMSI())
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        PersonalInfo user = gson.fromJson(apiResponse.getData(), PersonalInfo.class);//解析userinfo
                        // The call-info object copies seven fields from the parsed user: head
                        // photo, charm and plute values, nickname, sex, userid and usernum.
                        SendCallCustomParam sendCallInfo = new SendCallCustomParam();
                        sendCallInfo.headpho = user.headpho;
                        sendCallInfo.charmvalue = user.charmvalue;
                        sendCallInfo.nickname = user.nickname;
                        sendCallInfo.plutevalue = user.plutevalue;
                        sendCallInfo.sex = user.sex;
                        sendCallInfo.userid = user.userid;
                        sendCallInfo.usernum = user.usernum;
                        // sendcallinfo is assigned the toJson of its own object, so the JSON is
                        // built before that field is set and does not contain itself.
                        sendCallInfo.sendcallinfo = gson.toJson(sendCallInfo);
                        // The raw response is stored under the userInfoUrl key and the call-info
                        // JSON under USER_INFO_BY_SEND_CALL in the SYSTEM_SETTING_KEY preferences,
                        // before the session values and the callback.
                        PreferenceHelper systemsettings = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                        systemsettings.putString(ApiConfig.UserUrls.userInfoUrl, response);

                        systemsettings.putString(CommonConfig.USER_INFO_BY_SEND_CALL, sendCallInfo.sendcallinfo);

                        // The session values are written before onSuccess, so they are already
                        // stored when the callback runs.
                        UserSession.saveCanvideo(user.canvideo);
                        UserSession.saveCanvoice(user.canvoice);
                        UserSession.saveAnchorType(user.anchor_type);

                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(user);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }


                } catch (Exception e) {
                    // Any exception from parsing, storage or the callback reports the envelope's
                    // errno and content.
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void loadCallInfoBrief(PersonalInfo personalInfo, final LoadCallback<PersonalInfo> callback) {
        // Same caching as loadCallInfo, but the request carries no device identifiers and usernum
        // is not copied into the call-info object.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getUserInfoBySelf(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        PersonalInfo user = gson.fromJson(apiResponse.getData(), PersonalInfo.class);//解析userinfo
                        SendCallCustomParam sendCallInfo = new SendCallCustomParam();
                        sendCallInfo.headpho = user.headpho;
                        sendCallInfo.charmvalue = user.charmvalue;
                        sendCallInfo.nickname = user.nickname;
                        sendCallInfo.plutevalue = user.plutevalue;
                        sendCallInfo.sex = user.sex;
                        sendCallInfo.userid = user.userid;
                        // The call-info JSON is built the same way as in loadCallInfo, from an
                        // object without usernum.
                        sendCallInfo.sendcallinfo = gson.toJson(sendCallInfo);
                        PreferenceHelper systemsettings = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                        systemsettings.putString(ApiConfig.UserUrls.userInfoUrl, response);

                        systemsettings.putString(CommonConfig.USER_INFO_BY_SEND_CALL, sendCallInfo.sendcallinfo);

                        UserSession.saveCanvideo(user.canvideo);
                        UserSession.saveCanvoice(user.canvoice);
                        UserSession.saveAnchorType(user.anchor_type);

                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(user);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getOtherUserInfoByScene(String sceneType, OtherUserInfoReqParam otherUserInfoReqParam, final LoadCallback<OtherUserInfoReqParam> callback) {
        // Loads another user's profile for a scene; the get* flags of the request object tell the
        // server which sections to include, and the answer is cached in OtherUserInfoDb and the
        // conversation table.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getUserInfo(MiChatApplication.HOST))
                .addParam("scenetype", sceneType)
                .addParam("userid", otherUserInfoReqParam.userid)
                .addParam("getfriendly", otherUserInfoReqParam.getfriendly)
                .addParam("getevalheader", otherUserInfoReqParam.getevalheader)
                .addParam("getphotoheader", otherUserInfoReqParam.getphotoheader)
                .addParam("gettrendheader", otherUserInfoReqParam.gettrendheader)
                .addParam("gethonorheader", otherUserInfoReqParam.gethonorheader)
                .addParam("getgiftheader", otherUserInfoReqParam.getgiftheader)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    OtherUserInfoReqParam otherUserInfoRespParam = new OtherUserInfoReqParam();
                    // After parsing, the raw data JSON is saved under the answer's userid with 0
                    // as the last argument, and ConversionDb.updateExt3Info receives the parsed
                    // object, both before onSuccess.
                    otherUserInfoRespParam = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                    OtherUserInfoDb.saveOtherUserInfo(otherUserInfoRespParam.userid, apiResponse.getData().toString(), 0);
                    ConversionDb.updateExt3Info(otherUserInfoRespParam);
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(otherUserInfoRespParam);
                } else {
                    try {
                        // errno 104 still carries profile data: it is parsed, saved with -1
                        // instead of 0 and passed to ConversionDb, and the call then fails with
                        // the envelope's errno anyway.
                        if (apiResponse.getErrno() == 104) {
                            OtherUserInfoReqParam otherUserInfoRespParam = new OtherUserInfoReqParam();
                            otherUserInfoRespParam = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                            OtherUserInfoDb.saveOtherUserInfo(otherUserInfoRespParam.userid, apiResponse.getData().toString(), -1);
                            ConversionDb.updateExt3Info(otherUserInfoRespParam);
                        }
                    } catch (Exception e) {
                        // Errors in the 104 handling, such as a missing data element, are only
                        // logged and do not prevent the onFail below.
                        Logger.e(e.getMessage());
                    }
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * The three-argument getOtherUserInfo forwards to getOtherUserInfoByScene; the two-argument
     * overload below sends a different request.
     */
    public void getOtherUserInfo(String sceneType, OtherUserInfoReqParam otherUserInfoReqParam, final LoadCallback<OtherUserInfoReqParam> callback) { getOtherUserInfoByScene(sceneType, otherUserInfoReqParam, callback); }

    /**
     * Also forwards its arguments unchanged to getOtherUserInfoByScene.
     */
    public void getUserInfo(String sceneType, OtherUserInfoReqParam otherUserInfoReqParam, final LoadCallback<OtherUserInfoReqParam> callback) { getOtherUserInfoByScene(sceneType, otherUserInfoReqParam, callback); }

    public void getOtherUserInfo(OtherUserInfoReqParam otherUserInfoReqParam, final LoadCallback<OtherUserInfoReqParam> callback) {
        // Loads another user's profile without a scene type: it sends anchor but not
        // getevalheader, and writes nothing to OtherUserInfoDb or ConversionDb.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getUserInfo(MiChatApplication.HOST))
                .addParam("userid", otherUserInfoReqParam.userid)
                .addParam("anchor", otherUserInfoReqParam.anchor)
                .addParam("getfriendly", otherUserInfoReqParam.getfriendly)
                .addParam("getphotoheader", otherUserInfoReqParam.getphotoheader)
                .addParam("gettrendheader", otherUserInfoReqParam.gettrendheader)
                .addParam("gethonorheader", otherUserInfoReqParam.gethonorheader)
                .addParam("getgiftheader", otherUserInfoReqParam.getgiftheader)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    OtherUserInfoReqParam otherUserInfoRespParam = new OtherUserInfoReqParam();
                    otherUserInfoRespParam = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(otherUserInfoRespParam);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getOtherUserInfoByNum(OtherUserInfoReqParam otherUserInfoReqParam, final LoadCallback<OtherUserInfoReqParam> callback) {
        // Looks a user up by usernum instead of userid, with the same caching and errno 104
        // handling as getOtherUserInfoByScene.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getUserInfo(MiChatApplication.HOST))
                .addParam("usernum", otherUserInfoReqParam.usernum)
                .addParam("getevalheader", otherUserInfoReqParam.getevalheader)
                .addParam("getphotoheader", otherUserInfoReqParam.getphotoheader)
                .addParam("gettrendheader", otherUserInfoReqParam.gettrendheader)
                .addParam("gethonorheader", otherUserInfoReqParam.gethonorheader)
                .addParam("getgiftheader", otherUserInfoReqParam.getgiftheader)
                .addParam("getfriendly", otherUserInfoReqParam.getfriendly)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    OtherUserInfoReqParam otherUserInfoRespParam = new OtherUserInfoReqParam();
                    otherUserInfoRespParam = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                    // The cache key is the userid read from the parsed answer, since the request
                    // itself carried only usernum.
                    OtherUserInfoDb.saveOtherUserInfo(otherUserInfoRespParam.userid, apiResponse.getData().toString(), 0);
                    ConversionDb.updateExt3Info(otherUserInfoRespParam);
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(otherUserInfoRespParam);
                } else {
                    try {
                        if (apiResponse.getErrno() == 104) {
                            OtherUserInfoReqParam otherUserInfoRespParam = new OtherUserInfoReqParam();
                            otherUserInfoRespParam = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                            OtherUserInfoDb.saveOtherUserInfo(otherUserInfoRespParam.userid, apiResponse.getData().toString(), -1);
                            ConversionDb.updateExt3Info(otherUserInfoRespParam);
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Forwards unchanged to setUserConfig.
     */
    public void updateSetting(String configKey, String configValue, final LoadCallback<String> callback) { setUserConfig(configKey, configValue, callback); }

    /**
     * Another name for setUserConfig, forwarding all three arguments.
     */
    public void updateUserConfig(String configKey, String configValue, final LoadCallback<String> callback) { setUserConfig(configKey, configValue, callback); }

    public void setUserConfig(String configKey, String configValue, final LoadCallback<String> callback) {
        // Sends a single pair whose parameter name is configKey itself; for example
        // setUserConfig("k", "1", cb) posts k=1 to the setUserConfig URL. Success returns content.
        userRequest(HttpMethod.getDefault(), UserConfigUrls.getInstance().setUserConfig(MiChatApplication.HOST))
                .addParam(configKey, configValue)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void loginByOpenId(String bindopenid, String token, String nickname, final LoadCallback<String> callback) {
        // Posts openid, token and nickname to the setUserExchangeinfo URL; success returns
        // content.
        userRequest(HttpMethod.getDefault(), UserConfigUrls.getInstance().setUserExchangeinfo(MiChatApplication.HOST))
                .addParam("openid", bindopenid)
                .addParam("token", token)
                .addParam("nickname", nickname)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getMedalsByUser(final String userid, String user_medal_id, final LoadCallback<List<OtherUserInfoHonors>> callback) {
        // Lists a user's medals, narrowed by the medal id sent as medalid, as OtherUserInfoHonors
        // parsed from data.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getMedalsByUser(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("medalid", user_medal_id)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    List<OtherUserInfoHonors> userHonors = new ArrayList<OtherUserInfoHonors>();
                    // The TypeToken keeps the element type of the list for Gson; a plain
                    // List.class would give generic maps instead of OtherUserInfoHonors.
                    userHonors = gson.fromJson(apiResponse.getData(), new TypeToken<List<OtherUserInfoHonors>>() {
                    }.getType());
                    callback.onSuccess(userHonors);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setMedalHidden(String userid, String user_medal_id, String hidden, final LoadCallback<String> callback) {
        // Shows or hides one medal: userid, the medal id as medalid and the hidden value as ishide
        // go to the setUserMedal URL.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserMedal(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("medalid", user_medal_id)
                .addParam("ishide", hidden)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getPriceSetting(String mode, final LoadCallback<PriceSettingBean> callback) {
        // Loads price settings for the given mode, sent as type, and maps data onto
        // PriceSettingBean; the success branch does not check that data is present.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getCdrPrice(MiChatApplication.HOST))
                .addParam("type", mode)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    PriceSettingBean mPriceSettingBean = new PriceSettingBean();
                    mPriceSettingBean = gson.fromJson(apiResponse.getData(), PriceSettingBean.class);
                    callback.onSuccess(mPriceSettingBean);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Forwards unchanged to getUserConfig.
     */
    public void loadUserConfig(final LoadCallback<UserConfigInfo> callback) { getUserConfig(callback); }

    public void getUserConfig(final LoadCallback<UserConfigInfo> callback) {
        // Fetches the user config and caches the whole response in preferences under the
        // userConfigUrl key before onSuccess.
        userRequest(HttpMethod.getDefault(), UserConfigUrls.getInstance().getUserConfig(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    //解析userconfig
                    UserConfigInfo userConfig = new UserConfigInfo();
                    // UserConfigInfo.PaseJsonData reads the full response text, not just the data
                    // element.
                    userConfig = UserConfigInfo.PaseJsonData(response);
                    //保存resonse至缓存
                    PreferenceHelper systemsetting = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                    // The cached text is the whole envelope, the same string that was parsed just
                    // above.
                    systemsetting.putString(ApiConfig.UserConfigUrls.userConfigUrl, response);

                    callback.onSuccess(userConfig);

                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void userReturn(String link, String memo, final LoadCallback<String> callback) {
        // Sends link and memo to the userReturn URL; success returns content.
        userRequest(HttpMethod.getDefault(), UserConfigUrls.getInstance().userReturn(MiChatApplication.HOST))
                .addParam("link", link)
                .addParam("memo", memo)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getPhotoList(final LoadCallback<List<PhotoModel>> callback) {
        // Loads the signed-in user's photo list and saves the raw response as a
        // MyUserInfoForSelfModel row of type photoListUrl.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().getPhotoList(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    MyUserInfoForSelfModel photoInfo = new MyUserInfoForSelfModel();
                    photoInfo.type = ApiConfig.PhotoUrls.photoListUrl;
                    photoInfo.responsejson = response;
                    // The row is saved before parsing, so a body that later fails to parse has
                    // still been stored.
                    photoInfo.save();
                    List<PhotoModel> photos = new ArrayList<PhotoModel>();
                    // The TypeToken for List<PhotoModel> keeps the element type for Gson.
                    Type type = new TypeToken<List<PhotoModel>>() {
                    }.getType();

                    photos = gson.fromJson(apiResponse.getData(), type);

                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(photos);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void getPhotoListByUser(String userId, final LoadCallback<List<PhotoModel>> callback) {
        // Same URL as getPhotoList with a userid added; nothing is saved, and parsing uses a new
        // Gson instance instead of the shared gson field.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().getPhotoList(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                    List<PhotoModel> photos = new ArrayList<PhotoModel>();
                    Type type = new TypeToken<List<PhotoModel>>() {
                    }.getType();
                    photos = new Gson().fromJson(apiResponse.getData(), type);

                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(photos);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    /**
     * Forwards unchanged to uploadFile.
     */
    public void uploadPhoto(String islock, File pictureFile, final LoadCallback<PhotoInfo> callback) { uploadFile(islock, pictureFile, callback); }

    public void uploadFile(String islock, File pictureFile, final LoadCallback<PhotoInfo> callback) {
        // Uploads one picture as the multipart attachment part, named after the file, with the
        // islock flag; data is parsed into PhotoInfo.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().addPhoto(MiChatApplication.HOST))
                .addParam("islock", islock)
                .addFile("attachment", pictureFile.getName(), pictureFile)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    PhotoInfo photoInfo = gson.fromJson(apiResponse.getData(), PhotoInfo.class);
                    callback.onSuccess(photoInfo);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void uploadFileWithProgress(String islock, File pictureFile, final int order, final DownloadProgressListener<PhotoInfo> listener) {
        // Same upload as uploadFile, but results and progress go to a DownloadProgressListener,
        // with order handed back on each progress event.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().addPhoto(MiChatApplication.HOST))
                .addParam("islock", islock)
                .addFile("attachment", pictureFile.getName(), pictureFile)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                listener.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            // Progress events pass the caller's order as the last argument instead of the request
            // id; for example an upload started with order 2 reports inProgress(progress, total,
            // 2).
            @Override
            public void inProgress(float progress, long total, long id) {
                listener.inProgress(progress, total, order);

            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    PhotoInfo photoInfo = gson.fromJson(apiResponse.getData(), PhotoInfo.class);
                    listener.onSuccess(photoInfo);
                } else {
                    listener.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void setPhotoAsCover(String photoId, final LoadCallback<String> callback) {
        // Sends photoid to the setPhotoOrder URL; success returns content.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().setPhotoOrder(MiChatApplication.HOST))
                .addParam("photoid", photoId)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void deletePhotos(List<String> photoIds, final LoadCallback<String> callback) {
        // Joins the ids with commas and then drops the trailing one; for example ["12","34"]
        // builds "12,34," and sends "12,34", and an empty list sends an empty ids value.
        StringBuffer ids = new StringBuffer();
        for (String photoId : photoIds) {
            ids.append(photoId);
            ids.append(",");
        }
        String idsParam = ids.toString();
        // The emptiness check keeps substring from running on an empty string, where length - 1
        // would be -1 and throw.
        if (!TextUtils.isEmpty(idsParam) && idsParam.length() > 0) {
            idsParam = idsParam.substring(0, idsParam.length() - 1);//去除最后一个","
        }

        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().deletePhoto(MiChatApplication.HOST))
                .addParam("ids", idsParam)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void getTrendDetail(String trendId, final LoadCallback<String> callback) {
        // Unlocks a trend by id and returns the raw body on success; on failure, a gotourl in the
        // data object is decoded and returned in place of content.
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().unlockTrend(MiChatApplication.HOST))
                .addParam("trendid", trendId)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    if (!apiResponse.isSuccess()) {
                        JsonObject jsonObject = null;
                        // The data element is used only when it is a JSON object; arrays,
                        // primitives and JSON null leave jsonObject null and fall back to content.
                        if (apiResponse.getData() != null && apiResponse.getData().isJsonObject()) {
                            jsonObject = apiResponse.getData().getAsJsonObject();
                        }
                        if (jsonObject != null && jsonObject.has("gotourl")) {

                            // The gotourl string is decoded by UrlDecoder.decodeUrl before it
                            // becomes the fail message.
                            String data = UrlDecoder.decodeUrl(jsonObject.get("gotourl").getAsString());

                            callback.onFail(apiResponse.getErrno(), data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }

                }
            }
        });
    }

    public void deletePhoto(String photoId, final LoadCallback<String> callback) {
        // Deletes one photo through the same deletePhoto URL as deletePhotos, but under the key
        // photoid instead of ids; success returns the raw body.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().deletePhoto(MiChatApplication.HOST))
                .addParam("photoid", photoId)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void setPhotoCover(String photoId, String isCover, final LoadCallback<String> callback) {
        // Sends photoid with iscover to the coverPhoto URL; success returns content, and nothing
        // is logged.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().coverPhoto(MiChatApplication.HOST))
                .addParam("photoid", photoId)
                .addParam("iscover", isCover)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    String content = apiResponse.getContent();
                    callback.onSuccess(content);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void publishTrendWithConvert(String trendId, String title, String viewMode, String price, Map<String, File> filesMap, Map<String, File> publishFiles, final LoadCallback<TrendInfo> callback) {
        // Publishes a trend with two multipart file groups, filesMap as attachment[] and
        // publishFiles as converfiles[], plus trendid, title, viewmode and price.
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().addTrend(MiChatApplication.HOST))
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addFiles("attachment[]", filesMap)
                .addFiles("converfiles[]", publishFiles)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    // Data is mapped onto TrendInfo, and that object is what reaches onSuccess.
                    TrendInfo trendInfo = gson.fromJson(apiResponse.getData(), TrendInfo.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = trendInfo.trendid;
                    trendsModel.dateline = trendInfo.dateline;
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(trendInfo);
                } else {
                    //请求出错时，返回错误信息。
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void publishLocatedTrendWithConvert(String district, String loninlat, String addr, String trendId, String title, String viewMode, String price, Map<String, File> filesMap, Map<String, File> publishFiles, final LoadCallback<TrendInfo> callback) {
        // Adds district, the lonandlat value and address to the publishTrendWithConvert request;
        // the coordinates go out as the single string given.
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().addTrend(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", loninlat)
                .addParam("address", addr)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addFiles("attachment[]", filesMap)
                .addFiles("converfiles[]", publishFiles)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    TrendInfo trendInfo = gson.fromJson(apiResponse.getData(), TrendInfo.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = trendInfo.trendid;
                    trendsModel.dateline = trendInfo.dateline;
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(trendInfo);
                } else {
                    //请求出错时，返回错误信息。
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void publishLocatedTrend(String district, String loninlat, String addr, String trendId, String title, String viewMode, String price, Map<String, File> filesMap, final LoadCallback<TrendInfo> callback) {
        // Located trend publish without the converfiles[] group.
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().addTrend(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", loninlat)
                .addParam("address", addr)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addFiles("attachment[]", filesMap)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    TrendInfo trendInfo = gson.fromJson(apiResponse.getData(), TrendInfo.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = trendInfo.trendid;
                    trendsModel.dateline = trendInfo.dateline;
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(trendInfo);
                } else {
                    //请求出错时，返回错误信息。
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void publishTrend(String trendId, String title, String viewMode, String price, Map<String, File> filesMap, final LoadCallback<TrendInfo> callback) {
        // Plain trend publish: the attachment[] files and the four text fields, with no location
        // and no converfiles[].
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().addTrend(MiChatApplication.HOST))
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addFiles("attachment[]", filesMap)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    TrendInfo trendInfo = gson.fromJson(apiResponse.getData(), TrendInfo.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = trendInfo.trendid;
                    trendsModel.dateline = trendInfo.dateline;
                    //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    callback.onSuccess(trendInfo);
                } else {
                    //请求出错时，返回错误信息。
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void verifyIdCard(String type, Map<String, File> face, Map<String, File> back, final LoadCallback<IdCardVerifyResult> callback) {
        // Uploads two file maps for ID verification, face under attachment[0] and back under
        // attachment[1], with type, to the authentication index URL.
        userRequest(HttpMethod.getDefault(), AuthenApi.getInstance().getAuthenIndexUrl(MiChatApplication.HOST))
                .addFiles("attachment[0]", face)
                .addFiles("attachment[1]", back)
                .addParam("type", type)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    IdCardVerifyResult idCardVerifyResult = new IdCardVerifyResult();
                    idCardVerifyResult = gson.fromJson(apiResponse.getData(), IdCardVerifyResult.class);
                    callback.onSuccess(idCardVerifyResult);
                } else {
                    //请求出错时，返回错误信息。
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getAttestationResult(final LoadCallback<IdCardVerifyResult> callback) {
        // Reads the verification result; the success branch maps data onto IdCardVerifyResult
        // without first checking that data is present.
        userRequest(HttpMethod.getDefault(), AuthenApi.getInstance().getAttestationUrl(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    IdCardVerifyResult idCardVerifyResult = new IdCardVerifyResult();
                    idCardVerifyResult = gson.fromJson(apiResponse.getData(), IdCardVerifyResult.class);
                    callback.onSuccess(idCardVerifyResult);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Forwards unchanged to getUserTrends.
     */
    public void getTrendsList(String userId, int pageIndex, final LoadCallback<List<TrendsModel>> callback) { getUserTrends(userId, pageIndex, callback); }

    public void getUserTrends(final String userId, final int pageIndex, final LoadCallback<List<TrendsModel>> callback) {
        // Loads one page of a user's trends; pageIndex is sent as decimal text under pagenum, for
        // example 3 as "3".
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().getTrendsByUser(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("pagenum", String.valueOf(pageIndex))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    List<TrendsModel> items = new ArrayList<TrendsModel>();
                    items = gson.fromJson(apiResponse.getData(), new TypeToken<List<TrendsModel>>() {
                    }.getType());
                    // Each item's pictures and share values are serialized back to JSON text into
                    // picturesJson and shareJson, so the items carry both forms.
                    for (TrendsModel item : items) {
                        String pictures = gson.toJson(item.pictures);
                        String share = gson.toJson(item.share);
                        item.picturesJson = pictures;
                        item.shareJson = share;
                        userId.equals(getUserId());
                    }
                    // Only when userId equals getUserId() is the raw response saved as a
                    // MyUserInfoForSelfModel row of type trendsUrl; userId must not be null, since
                    // equals is called on it.
                    if (userId.equals(getUserId())) {
                        MyUserInfoForSelfModel trendsInfo = new MyUserInfoForSelfModel();
                        trendsInfo.type = ApiConfig.TrendsUrls.trendsUrl;
                        trendsInfo.responsejson = response;
                        trendsInfo.save();
                    }
                    callback.onSuccess(items);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getTrendsByType(String type, final String userid, int pageIndex, final LoadCallback<List<TrendsModel>> callback) {
        // Same trend-list URL with a type filter; the JSON copies and the saving for the own user
        // work as in getUserTrends.
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().getTrendsByUser(MiChatApplication.HOST))
                .addParam("type", type)
                .addParam("userid", userid)
                .addParam("pagenum", String.valueOf(pageIndex))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    List<TrendsModel> items = new ArrayList<TrendsModel>();
                    items = gson.fromJson(apiResponse.getData(), new TypeToken<List<TrendsModel>>() {
                    }.getType());
                    for (TrendsModel item : items) {
                        String pictures = gson.toJson(item.pictures);
                        String share = gson.toJson(item.share);
                        item.picturesJson = pictures;
                        item.shareJson = share;
                        userid.equals(getUserId());
                    }
                    if (userid.equals(getUserId())) {
                        MyUserInfoForSelfModel trendsInfo = new MyUserInfoForSelfModel();
                        trendsInfo.type = ApiConfig.TrendsUrls.trendsUrl;
                        trendsInfo.responsejson = response;
                        trendsInfo.save();
                    }
                    callback.onSuccess(items);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void likeTrend(String trendId, final LoadCallback<String> callback) {
        // Sends trendid to the TrendsUrls deleteTrend URL and returns the raw body on success.
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().deleteTrend(MiChatApplication.HOST))
                .addParam("trendid", trendId)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setTrendCmd(String trendId, String cmd, final LoadCallback<String> callback) {
        // Sends a cmd for a trend to the evaluationTrend URL; success returns the raw body.
        userRequest(HttpMethod.getDefault(), TrendsUrls.getInstance().evaluationTrend(MiChatApplication.HOST))
                .addParam("trendid", trendId)
                .addParam("cmd", cmd)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void setPhotoCmd(String photoId, String cmd, final LoadCallback<String> callback) {
        // Photo counterpart of setTrendCmd, posting photoid and cmd to the evaluationPhoto URL.
        userRequest(HttpMethod.getDefault(), PhotoUrls.getInstance().evaluationPhoto(MiChatApplication.HOST))
                .addParam("photoid", photoId)
                .addParam("cmd", cmd)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void getAccessList(final PagedResult result, final LoadCallback<PagedResult> callback) {
        // Loads a page of the access list; type, pageIndex and timestamp come from result, the two
        // numbers as decimal text, and the same result object is filled in place and returned.
        userRequest(HttpMethod.getDefault(), FriendApi.getInstance().getAccessListUrl(MiChatApplication.HOST))
                .addParam("type", result.type)
                .addParam("pagenum", String.valueOf(result.pageIndex))
                .addParam("lasttime", String.valueOf(result.timestamp))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    try {
                        List<UserInfo2> items = new ArrayList<UserInfo2>();
                        //取第一级的list数据
                        items = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserInfo2>>() {
                        }.getType());
                        // getDataObject is checked separately from getData: a config object there
                        // sets label from isvip and total as an int.
                        if (apiResponse.getDataObject() != null) {
                            if (apiResponse.getDataObject().has("config")) {
                                JsonObject configJson = apiResponse.getDataObject().getAsJsonObject("config");
                                // For example config {"isvip":"1","total":37} gives label "1" and
                                // total 37; a missing member throws, and the catch reports -3 with
                                // a fixed data-error text.
                                result.label = configJson.get("isvip").getAsString();
                                result.total = configJson.get("total").getAsInt();
                            }
                        }
                        // items is assigned after the config is read, so a config error leaves
                        // result.items as it was while label may already be changed.
                        result.items = items;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(-3, "数据错误");
                        return;
                    }
                    // onSuccess and its return sit outside the try, so an exception thrown by
                    // onSuccess is not turned into onFail.
                    callback.onSuccess(result);
                    return;
                }
                // Reached when the flag is false or data is missing.
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }

    /**
     * Forwards unchanged to sendSomeCallRequest.
     */
    public void getBeforeCallCheck(String fromUserId, String toUserId, String mode, String isVideo, String videoid, int inviteCallId, final LoadCallback<String> callback) { sendSomeCallRequest(fromUserId, toUserId, mode, isVideo, videoid, inviteCallId, callback); }

    public void sendSomeCallRequest(final String fromUserId, final String toUserId, final String mode, final String isVideo, final String videoid,int inviteCallId, final LoadCallback<String> callback) {
        // While LiveConstants.isLiveSuspended is set, the wait dialog is dismissed, a toast is
        // shown and the method returns without a request or any callback.
        if(LiveConstants.isLiveSuspended){
            WaitDialogUtils.dismissWaitDialog();
            ToastUtil.show("直播中无法使用该功能");
            return;
        }
        // The name() of the network type value is sent under NetworkType, with an empty name
        // replaced by the empty string.
        String networkType = NetworkUtil.getNetworkType().name();
        if (StringUtils.isEmpty(networkType)) {
            networkType = "";
        }
        // Asks the server whether a call between two users may start, sending the mode as inmode,
        // the video flag, the video id, inviteCallId as text, for example 0 as "0", and the
        // network type.
        userRequest(HttpMethod.getDefault(), CallApi.getInstance().getUserCheckCallUrl(MiChatApplication.HOST))
                .addParam("from_userid", fromUserId)
                .addParam("to_userid", toUserId)
                .addParam("inmode", mode)
                .addParam("isvideo", isVideo)
                .addParam("videoid", videoid)
                .addParam("invitecallid",  String.valueOf(inviteCallId))
                .addParam("NetworkType", networkType)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                // Success and failure both carry the raw body; failure adds the errno but not
                // content.
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }

    public void getCallNotice(final LoadCallback<String> callback) {
        // Fetches the call notice; success passes the raw body, and failure passes the errno with
        // the raw body.
        userRequest(HttpMethod.getDefault(), CallApi.getInstance().getCallNoticeUrl(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }


    public void setUserToken(String message_token, final LoadCallback<String> callback) {
        // Registers message_token with the setUserToken URL; both outcomes carry the raw body.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setUserToken(MiChatApplication.HOST))
                .addParam("message_token", message_token)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }


    public void avatarAuthResult(String userid, String session_id, String avatar_url, String headpho, String smallheadpho, String midleheadpho, String status, final LoadCallback<String> callback) {
        // Reports an avatar check result: the session id, avatar URL, the three head photo sizes
        // and status go to avatarAuthResult; success returns content.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().avatarAuthResult(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("session_id", session_id)
                .addParam("avatar_url", avatar_url)
                .addParam("headpho", headpho)
                .addParam("smallheadpho", smallheadpho)
                .addParam("midleheadpho", midleheadpho)
                .addParam("status", status)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Forwards unchanged to getGuardInfo.
     */
    public void loadGuardDetail(String fromuserid, String userid, String scene, String timetype, final LoadCallback<GuardDetailInfo> callback) { getGuardInfo(fromuserid, userid, scene, timetype, callback); }

    public void getGuardInfo(String fromuserid, String userid, String scene, String timetype, final LoadCallback<GuardDetailInfo> callback) {
        // Loads guard details for userid as seen from fromuserid, for a scene and a time type.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getGuardInfo(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("fromuserid", fromuserid)
                .addParam("scene", scene)
                .addParam("timetype", timetype)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
                    // JSON null data gives onSuccess(null); otherwise GuardDetailInfo.paseJsonData
                    // reads the whole ApiResponse rather than only data.
                    if (!apiResponse.getData().isJsonNull()) {
                        guardDetailInfo = GuardDetailInfo.paseJsonData(apiResponse);
                    } else {
                        callback.onSuccess(null);
                        return;
                    }
                    callback.onSuccess(guardDetailInfo);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void handleGuardRelation(String userid, String mode, String type, final LoadCallback<String> callback) {
        // Sends userid, mode and type to the handleGuardRelation URL; success returns content.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().handleGuardRelation(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("mode", mode)
                .addParam("type", type)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void handleGuardRedirect(String userid, String mode, final LoadCallback<String> callback) {
        // Same handleGuardRelation URL without type; errno 502 is answered with the decoded
        // gotourl from the data object.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().handleGuardRelation(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("mode", mode)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    if (apiResponse.getErrno() == 502) {
                        // For 502, data must be an object with a gotourl string; its value decoded
                        // by UrlDecoder.decodeUrl becomes the fail message.
                        String data = UrlDecoder.decodeUrl(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());

                        callback.onFail(apiResponse.getErrno(), data);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                }
            }
        });
    }

    public void visitInterface(String url, final LoadCallback<InterfaceVisitBean> callback) {
        // Calls whatever URL the caller supplies, adding no parameters here, and maps data onto
        // InterfaceVisitBean.
        userRequest(HttpMethod.getDefault(), url)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    InterfaceVisitBean interfaceVisitBean = new InterfaceVisitBean();
                    interfaceVisitBean = gson.fromJson(apiResponse.getData(), InterfaceVisitBean.class);
                    callback.onSuccess(interfaceVisitBean);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void updateUserTask(String userid, String task_id, String active, final LoadCallback<String> callback) {
        // Updates a task for a user: user_id, task_id and active go to the ClientPageApi task URL;
        // success returns the raw body.
        userRequest(HttpMethod.getDefault(), ClientPageApi.getInstance().getUserTaskUrl(MiChatApplication.HOST))
                .addParam("user_id", userid)
                .addParam("task_id", task_id)
                .addParam("active", active)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void verifySmsCode(String findaccounttype, String openId, String token, final LoadCallback<VerifyPhonenumberEvent> callback) {
        // Checks a third-party verification: findaccounttype, openid and token go to the verifySms
        // URL, and data becomes a VerifyPhonenumberEvent.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().verifySms(MiChatApplication.HOST))
                .addParam("findaccounttype", findaccounttype)
                .addParam("openid", openId)
                .addParam("token", token)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        VerifyPhonenumberEvent loginInfo = gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(loginInfo);
                    } else {
                        // errno -5 and -6 carry a data object that is returned as JSON text; a
                        // missing or non-object data element falls back to content.
                        if (apiResponse.getErrno() == -5 || apiResponse.getErrno() == -6) {
                            try {
                                if (apiResponse.getData() != null) {
                                    JsonObject imDialog = apiResponse.getData().getAsJsonObject();
                                    String data = gson.toJson(imDialog);
                                    callback.onFail(apiResponse.getErrno(), data);
                                } else {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                }
                            } catch (Exception e) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                } catch (Exception e) {
                    // The outer catch reports -1 with the exception's text, not the envelope's
                    // errno as the registration calls do.
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * Forwards unchanged to verifySmsWithInfo.
     */
    public void bindPhone(String type, String bindmode, String zone, String t, String code, final LoadCallback<VerifyPhonenumberEvent> callback) { verifySmsWithInfo(type, bindmode, zone, t, code, callback); }

    public void verifySmsWithInfo(String type, String bindmode, String zone, String t, String code, final LoadCallback<VerifyPhonenumberEvent> callback) {
        // Verifies a phone with a code: type, bindmode, zone, code, the t value, encoded device
        // info and the device identifiers go to the verifySms URL.
        String udid = DeviceInfoUtil.getDeviceUniqueId();
        String imei = PhoneInfoUtil.getIMEI();
        String mac = DeviceInfoUtil.getMacAddress();
        String imsi = PhoneInfoUtil.getIMSI();
        String deviceInfo = DeviceInfoUtil.getDeviceInfo();
        String userinfo = UrlDecoder.encode(deviceInfo.getBytes());
        // The device unique id comes first; only when it is empty does the OAID, or else the file,
        // preference and generated chain, apply, and the result stays local instead of being
        // written to any PersonalInfo.
        if (StringUtils.isEmpty(udid)) {
            if (StringUtils.isEmpty(MiChatApplication.OAID)) {
                PreferenceHelper systemSettingPrefs = new PreferenceHelper("systemsetting");
                udid = FileUtil.readUdid();
                if (StringUtils.isEmpty(udid)) {
                    udid = systemSettingPrefs.getString("UDID");
                    if (StringUtils.isEmpty(udid)) {
                        // A generated id is stored in both the file and the UDID preference, as on
                        // the registration paths.
                        udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomAlphaNum(12);
                        FileUtil.writeUdid(udid);
                        PreferenceHelper systemsettings = new PreferenceHelper("systemsetting");
                        systemsettings.putString("UDID", udid);
                    }
                }
            } else {
                udid = MiChatApplication.OAID;
            }
        }
        // Unlike getUserIdInfo, empty IMEI, MAC and IMSI values are sent as they come, without
        // replacement.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().verifySms(MiChatApplication.HOST))
                .addParam("type", type)
                .addParam("bindmode", bindmode)
                .addParam("zone", zone)
                .addParam("code", code)
                .addParam("t", t)
                .addParam("userinfo", userinfo)
                .addParam("udid", udid)
                .addParam("imei", imei)
                .addParam("mac", mac)
                .addParam("imsi", imsi)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        VerifyPhonenumberEvent loginInfo = gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(loginInfo);
                    } else {
                        // Same -5 and -6 handling as verifySmsCode: the data object as JSON text,
                        // or content when data is missing or not an object.
                        if (apiResponse.getErrno() == -5 || apiResponse.getErrno() == -6) {
                            try {
                                if (apiResponse.getData() != null) {
                                    JsonObject imDialog = apiResponse.getData().getAsJsonObject();
                                    String data = gson.toJson(imDialog);
                                    callback.onFail(apiResponse.getErrno(), data);
                                } else {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                }
                            } catch (Exception e) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void getAuthUserInfo(String findaccounttype, String openId, final LoadCallback<String> callback) {
        // Fetches account info for the userid from UserSession together with a third-party type
        // and openid; the callback receives the userinfo string from data.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAuth(MiChatApplication.HOST))
                .addParam("userid", UserSession.getUserid())
                .addParam("findaccounttype", findaccounttype)
                .addParam("openid", openId)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject dataObject = apiResponse.getData().getAsJsonObject();
                        // A success answer whose data lacks a userinfo member is treated as a
                        // failure and reports the envelope's errno and content.
                        if (dataObject.has("userinfo")) {
                            String data = dataObject.get("userinfo").getAsString();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    // Exceptions, such as data that is not an object, report -2 with the
                    // exception's text.
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    public void getAuthUserInfoByCode(String zone, String mobile, String code, final LoadCallback<String> callback) {
        // Same getAuth URL, verified by phone: type 1 with zone, the mobile number under t and the
        // code, plus the session userid.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAuth(MiChatApplication.HOST))
                .addParam("type", "1")
                .addParam("zone", zone)
                .addParam("t", mobile)
                .addParam("code", code)
                .addParam("userid", UserSession.getUserid())
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject dataObject = apiResponse.getData().getAsJsonObject();
                        if (dataObject.has("userinfo")) {
                            String data = dataObject.get("userinfo").getAsString();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    public void getAuthUserInfoByOneKey(String onekeyinfo, final LoadCallback<String> callback) {
        // Same getAuth URL with type 2 and the one-key info instead of phone and code.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAuth(MiChatApplication.HOST))
                .addParam("type", "2")
                .addParam("onekeyinfo", onekeyinfo)
                .addParam("userid", UserSession.getUserid())
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject dataObject = apiResponse.getData().getAsJsonObject();
                        if (dataObject.has("userinfo")) {
                            String data = dataObject.get("userinfo").getAsString();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }


    public void findAccount(String findaccounttype, String openId, final LoadCallback<String> callback) {
        // Finds the account tied to a third-party id; success needs a userinfo member in the data
        // object, whose string is the result.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().findAccount(MiChatApplication.HOST))
                .addParam("findaccounttype", findaccounttype)
                .addParam("openid", openId)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject dataObject = apiResponse.getData().getAsJsonObject();
                        if (dataObject.has("userinfo")) {
                            String data = dataObject.get("userinfo").getAsString();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * The accounts of a phone number (with its area code) to switch to; the result is the
     * "userinfo" string, as from findAccount.
     */
    public void queryAccountList(String mobile, String zone, final LoadCallback<String> callback) {
        // Queries findAccount with zone and the mobile under t, without type or code; parsing
        // happens inline in onResponse, and no response is logged.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().findAccount(MiChatApplication.HOST))
                .addParam("zone", zone)
                .addParam("t", mobile)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                ApiResponse apiResponse = parseResponse((String) response);
                try {
                    // The userinfo check is part of the success condition, so a success answer
                    // without it goes straight to onFail; getAsJsonObject on non-object data
                    // throws, and the catch reports -2.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null
                            && apiResponse.getData().getAsJsonObject().has("userinfo")) {
                        callback.onSuccess(apiResponse.getData().getAsJsonObject().get("userinfo").getAsString());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    public void findAccountByCode(String zone, String mobile, String code, final LoadCallback<String> callback) {
        // findAccount with type 1, zone, the mobile under t and code; the result handling matches
        // findAccount.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().findAccount(MiChatApplication.HOST))
                .addParam("type", "1")
                .addParam("zone", zone)
                .addParam("t", mobile)
                .addParam("code", code)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject dataObject = apiResponse.getData().getAsJsonObject();
                        if (dataObject.has("userinfo")) {
                            String data = dataObject.get("userinfo").getAsString();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    public void findAccountByOneKey(String onekeyinfo, final LoadCallback<String> callback) {
        // findAccount with type 2 and the one-key info.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().findAccount(MiChatApplication.HOST))
                .addParam("type", "2")
                .addParam("onekeyinfo", onekeyinfo)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject dataObject = apiResponse.getData().getAsJsonObject();
                        if (dataObject.has("userinfo")) {
                            String data = dataObject.get("userinfo").getAsString();
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }


    public void verifySmsOneKey(String oneKeyInfo, final LoadCallback<LoginParam> callback) {
        // Verifies a one-key login through verifySms with type 2 and returns a LoginParam parsed
        // from data, with the same -5 and -6 data handling as verifySmsCode.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().verifySms(MiChatApplication.HOST))
                .addParam("type", "2")
                .addParam("onekeyinfo", oneKeyInfo)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        LoginParam loginParam = gson.fromJson(apiResponse.getData(), LoginParam.class);
                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                        callback.onSuccess(loginParam);
                    } else {
                        if (apiResponse.getErrno() == -5 || apiResponse.getErrno() == -6) {
                            try {
                                if (apiResponse.getData() != null) {
                                    JsonObject imDialog = apiResponse.getData().getAsJsonObject();
                                    String data = gson.toJson(imDialog);
                                    callback.onFail(apiResponse.getErrno(), data);
                                } else {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                                }
                            } catch (Exception e) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });


    }

    public void getBindInfo(final LoadCallback<BindInfoBean> callback) {
        // Loads the bind info and maps data onto BindInfoBean; parse errors report -1 with the
        // exception's text.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getBindInfo(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        BindInfoBean bindInfoBean = gson.fromJson(apiResponse.getData(), BindInfoBean.class);
                        callback.onSuccess(bindInfoBean);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void getBindInfoByToken(String token, final LoadCallback<BindInfoBean> callback) {
        // Same getBindInfo URL with a token under t.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getBindInfo(MiChatApplication.HOST))
                .addParam("t", token)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        BindInfoBean bindInfoBean = gson.fromJson(apiResponse.getData(), BindInfoBean.class);
                        callback.onSuccess(bindInfoBean);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void getMobileByToken(String token, final LoadCallback<String> callback) {
        // Exchanges a token for a mobile number through the bind-mobile URL.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().cmccBindMobile(MiChatApplication.HOST))
                .addParam("token", token)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // mobile stays the empty string when data has no mobile member or holds
                        // JSON null, so a successful call can deliver an empty string.
                        String mobile = "";
                        JsonObject mobileObject = apiResponse.getData().getAsJsonObject();
                        if (mobileObject.has("mobile")) {
                            if (!mobileObject.get("mobile").isJsonNull()) {
                                mobile = mobileObject.get("mobile").getAsString();
                            }
                        }
                        callback.onSuccess(mobile);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void checkPrefetchResult(String onetimetoken, final LoadCallback<String> callback) {
        // Sends the value under PrefetchResultCode to the same bind-mobile URL; success needs data
        // but passes content.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().cmccBindMobile(MiChatApplication.HOST))
                .addParam("PrefetchResultCode", onetimetoken)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void checkBindResult(String onetimetoken, final LoadCallback<String> callback) {
        // Same bind-mobile URL with BindResultCode; success needs data and returns content.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().cmccBindMobile(MiChatApplication.HOST))
                .addParam("BindResultCode", onetimetoken)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void cancelBindMobile(final LoadCallback<String> callback) {
        // Cancels the mobile binding; a success answer with data passes the raw body to onSuccess.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().cancelBindMobile(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void getEvalList(String userid, final LoadCallback<List<OtherUserEvalInfo>> callback) {
        // Loads evaluations for a user as a List<OtherUserEvalInfo>, using a TypeToken to keep the
        // element type.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getEvalInfo(MiChatApplication.HOST))
                .addParam("userid", userid)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        List<OtherUserEvalInfo> evalInfoList = new ArrayList<>();
                        evalInfoList = gson.fromJson(apiResponse.getData(), new TypeToken<List<OtherUserEvalInfo>>() {
                        }.getType());
                        callback.onSuccess(evalInfoList);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void getAnchorInfo(final LoadCallback<AnchorSettings> callback) {
        // Loads anchor settings, saves anchor_type to UserSession before onSuccess, and returns
        // the parsed AnchorSettings.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAnchorInfo(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        AnchorSettings anchorList = new AnchorSettings();
                        // A TypeToken of a non-generic class gives Gson the same target type as
                        // AnchorSettings.class.
                        anchorList = gson.fromJson(apiResponse.getData(), new TypeToken<AnchorSettings>() {
                        }.getType());
                        UserSession.saveAnchorType(anchorList.anchor_type);
                        callback.onSuccess(anchorList);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * The same anchor settings, handed on as the data JSON text (the invite-call page reads its
     * price, rule and hearttime from it).
     */
    public void getAnchorInfo(final ResultCallback<String> callback) {
        // No logging here; success hands data.toString(), the data element's JSON text, to the
        // ResultCallback.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAnchorInfo(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                ApiResponse apiResponse = parseResponse((String) response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    callback.onSuccess(apiResponse.getData().toString());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getSelfCoverInfo(String type, final LoadCallback<SelfCoverlInfo> callback) {
        // Loads talent cover info for a type into SelfCoverlInfo; the catch logs the exception and
        // reports -1.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAnchorTalent(MiChatApplication.HOST))
                .addParam("type", type)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        SelfCoverlInfo selfCoverlInfo = gson.fromJson(apiResponse.getData(), new TypeToken<SelfCoverlInfo>() {
                        }.getType());
                        callback.onSuccess(selfCoverlInfo);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    Logger.logHttp("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void uploadAnchorTalent(String type, String talent_id, final LoadCallback<String> callback) {
        // Sends type and talent_id to the anchor-talent delete URL; transport errors report -1,
        // and any exception from parsing onward -101, both with a fixed failure text rather than
        // the exception.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAnchorTalentDelete(MiChatApplication.HOST))
                .addParam("type", type)
                .addParam("talent_id", talent_id)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    // parseResponse runs inside the try here, so an exception from it also ends in
                    // -101.
                    ApiResponse apiResponse = parseResponse(response);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101, "上传失败");
                }
            }
        });
    }

    public void uploadHeartInfo(String data, final LoadCallback<String> callback) {
        // Sends data under the key type to the same talent delete URL, with the same -1 and -101
        // handling as uploadAnchorTalent.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAnchorTalentDelete(MiChatApplication.HOST))
                .addParam("type", data)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = parseResponse(response);

                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101, "上传失败");
                }
            }
        });
    }


    public void getAnchorAuthInfo(final LoadCallback<CertificationInfo> callback) {
        // Loads anchor certification info into CertificationInfo; errors use the same -1 and -101
        // codes and fixed text as the talent uploads.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getAnchorAuthinfo(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = parseResponse(response);

                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        CertificationInfo selfCoverlInfo = gson.fromJson(apiResponse.getData(), new TypeToken<CertificationInfo>() {
                        }.getType());
                        callback.onSuccess(selfCoverlInfo);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101, "上传失败");
                }
            }
        });
    }

    public void getShortVideos(String videotype, int index, final LoadCallback<ArrayList<ShortVideoModel>> callback) {
        // Loads one page of short videos of a videotype; index is sent as text, for example 2 as
        // "2", with the application's stored latitude and longitude as text.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().getShortVideoList(MiChatApplication.HOST))
                .addParam("videotype", videotype)
                .addParam("pagenum", index + "")
                .addParam("latitude", String.valueOf(MiChatApplication.locationLatitude))
                .addParam("longitude", String.valueOf(MiChatApplication.locationLongitude))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // The result is assigned to ArrayList, which relies on Gson building an
                        // ArrayList for the List type token.
                        ArrayList<ShortVideoModel> data = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                    }
                } catch (Exception e) {
                    // Parse errors report the envelope's errno and content instead of the
                    // exception.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getShortVideosByUser(String userid, int index, final LoadCallback<ArrayList<ShortVideoModel>> callback) {
        // Loads one page of a user's short videos with type fixed to all; neither the response nor
        // an error is logged.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().shortVideoUser(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("type", "all")
                .addParam("pagenum", index + "")
                .addParam("latitude", String.valueOf(MiChatApplication.locationLatitude))
                .addParam("longitude", String.valueOf(MiChatApplication.locationLongitude))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        ArrayList<ShortVideoModel> data = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    //获取视频列表根据用户和类型
    public void getShortVideosByUserType(String userid, String type, int index, final LoadCallback<ArrayList<ShortVideoModel>> callback) {
        // Like getShortVideosByUser, but with the type chosen by the caller.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().shortVideoUser(MiChatApplication.HOST))
                .addParam("pagenum", index + "")
                .addParam("userid", userid)
                .addParam("type", type)
                .addParam("latitude", String.valueOf(MiChatApplication.locationLatitude))
                .addParam("longitude", String.valueOf(MiChatApplication.locationLongitude))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        ArrayList<ShortVideoModel> data = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getUserShortVideo(String userid, int index, final LoadCallback<UserShortVideoModel> callback) {
        // Loads a page from the getShortVideoByUser URL into one UserShortVideoModel rather than a
        // list.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().getShortVideoByUser(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("pagenum", index + "")
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        UserShortVideoModel shortVideoModel = gson.fromJson(apiResponse.getData(), new TypeToken<UserShortVideoModel>() {
                        }.getType());
                        callback.onSuccess(shortVideoModel);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getRecommendVideos(String pageNum, String pageSize, final LoadCallback<ArrayList<ShortVideoModel>> callback) {
        // Loads recommended videos with videotype fixed to recomm and the page number and size
        // strings passed through as given.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().getShortVideoList(MiChatApplication.HOST))
                .addParam("videotype", "recomm")
                .addParam("pagenum", pageNum)
                .addParam("pagesize", pageSize)
                .addParam("latitude", String.valueOf(MiChatApplication.locationLatitude))
                .addParam("longitude", String.valueOf(MiChatApplication.locationLongitude))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        ArrayList<ShortVideoModel> data = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getUserVideo(String userid, final LoadCallback<UserShortVideoModel> callback) {
        // Loads a user's videos from shortVideoUser without type or page, parsing data as one
        // UserShortVideoModel.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().shortVideoUser(MiChatApplication.HOST))
                .addParam("userid", userid)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        UserShortVideoModel shortVideoModel = gson.fromJson(apiResponse.getData(), new TypeToken<UserShortVideoModel>() {
                        }.getType());
                        callback.onSuccess(shortVideoModel);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }


    public void setVideoField(String newvideo_id, String field, final LoadCallback<String> callback) {
        // Sends newvideo_id and field to updateShortVideo; success returns the raw body.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().updateShortVideo(MiChatApplication.HOST))
                .addParam("newvideo_id", newvideo_id)
                .addParam("field", field)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void updateVideoField(String video_id, String field, String value, final LoadCallback<String> callback) {
        // Sends video_id, field and value to updateShortVideo; success returns content, unlike
        // setVideoField.
        userRequest(HttpMethod.getDefault(), ShortVideoUrls.getInstance().updateShortVideo(MiChatApplication.HOST))
                .addParam("video_id", video_id)

                .addParam("field", field)
                .addParam("value", value)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void getReverseCallUserlist(final ReverseCallInfo reverseCallInfo, final LoadCallback<ReverseCallInfo> callback) {
        // Loads the reverse-call user list into the caller's ReverseCallInfo and returns that same
        // object.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getReverseCallUserlist(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    try {
                        // Data is parsed as the list; the extra values come from getDataObject:
                        // call_num as an int, and talent_video_url, introduce_url and
                        // web_introduce_url as strings, each set only when present.
                        List<ReverseUserListInfoModel> items = gson.fromJson(apiResponse.getData(), new TypeToken<List<ReverseUserListInfoModel>>() {
                        }.getType());
                        reverseCallInfo.alldataList = items;
                        if (apiResponse.getDataObject() != null) {
                            if (apiResponse.getDataObject().has("call_num")) {
                                reverseCallInfo.callNum = (apiResponse.getDataObject().get("call_num").getAsInt());
                            }
                        }
                        if (apiResponse.getDataObject() != null) {
                            if (apiResponse.getDataObject().has("talent_video_url")) {
                                reverseCallInfo.talent_video_url = (apiResponse.getDataObject().get("talent_video_url").getAsString());
                            }
                        }
                        if (apiResponse.getDataObject() != null) {
                            if (apiResponse.getDataObject().has("introduce_url")) {
                                reverseCallInfo.introduceUrl = (apiResponse.getDataObject().get("introduce_url").getAsString());
                            }
                        }
                        if (apiResponse.getDataObject() != null) {
                            if (apiResponse.getDataObject().has("web_introduce_url")) {
                                reverseCallInfo.webIntroduceUrl = (apiResponse.getDataObject().get("web_introduce_url").getAsString());
                            }
                        }
                        //根据响应结果，解析JSON对象，然后封装至自定义的对象实例中。
                    } catch (Exception e) {
                        // Any parse error reports -3 with a fixed text, and fields already set on
                        // reverseCallInfo stay set.
                        e.printStackTrace();
                        callback.onFail(-3, "数据错误");
                        return;
                    }
                    callback.onSuccess(reverseCallInfo);
                    return;
                }
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }

    public void sendReverseCall(String to_userid, int source, long callId, final LoadCallback<String> callback) {
        // Sends a reverse call to to_userid; source and callId go as decimal text, for example
        // source 2 and callId 1001 become "2" and "1001".
        userRequest(HttpMethod.getDefault(), CallApi.getInstance().getReverseCallUrl(MiChatApplication.HOST))
                .addParam("to_userid", to_userid)
                .addParam("type", source + "")
                .addParam("call_id", callId + "")
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                // Success and failure both carry the raw body.
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }

    public void getCallRecord(long callId, String userId, String roomType, final LoadCallback<String> callback) {
        // Sends userid, callid as text and type to CallApi's reverse-call reject URL; success
        // returns content.
        userRequest(HttpMethod.getDefault(), CallApi.getInstance().getReverseCallRejectUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("callid", String.valueOf(callId))
                .addParam("type", roomType)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getReverseCallUserid(final LoadCallback<String> callback) {
        // Loads the reverse-call user id; success returns the raw body, failure the envelope's
        // content.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getReverseCallUserid(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * 查询青少年模式的状态
     */
    public void getYoungInfo(final LoadCallback<AdolescentStatusBean> callback) {
        // Maps data onto AdolescentStatusBean; transport errors report -1 with a fixed
        // network-failure text.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getYoungInfo(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    AdolescentStatusBean adolescentStatusBean = new AdolescentStatusBean();
                    adolescentStatusBean = gson.fromJson(apiResponse.getData(), new TypeToken<AdolescentStatusBean>() {
                    }.getType());
                    callback.onSuccess(adolescentStatusBean);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void setYoungInfo(String mode, String pwd, final LoadCallback<String> callback) {
        // Sets the teen mode with mode and pwd; success returns content.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setYoungInfo(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("pwd", pwd)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void verifyYoungInfo(String code, String t, final LoadCallback<String> callback) {
        // Same setYoungInfo URL with is_verifycode fixed to 1, the code, the t value and zone
        // fixed to +86.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().setYoungInfo(MiChatApplication.HOST))
                .addParam("is_verifycode", "1")
                .addParam("code", code)
                .addParam("t", t)
                .addParam("zone", "+86")
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getRandNickname(final LoadCallback<ArrayList<String>> callback) {
        // Loads candidate nicknames as an ArrayList<String>; the success branch does not check
        // that data is present.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getRandNickname(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    ArrayList<String> nicknameList = new ArrayList<>();
                    nicknameList = gson.fromJson(apiResponse.getData(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    callback.onSuccess(nicknameList);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());

                }
            }
        });
    }

    public void submitInfo(String info, final LoadCallback<String> callback) {
        // Posts info to the VerifyCodeUrls validation URL; success returns content.
        userRequest(HttpMethod.getDefault(), VerifyCodeUrls.getInstance().validation(MiChatApplication.HOST))
                .addParam("info", info)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }


    public void getMessageData(String getTime, final LoadCallback<MessageData> callback) {
        // Loads messages for gettime and maps data onto MessageData.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getMessages(MiChatApplication.HOST))
                .addParam("gettime", getTime)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    MessageData msgData = new MessageData();
                    msgData = gson.fromJson(apiResponse.getData(), new TypeToken<MessageData>() {
                    }.getType());
                    callback.onSuccess(msgData);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }


    public void getAdList(int ptype, final LoadCallback<String> callback) {
        // Loads the ad list for a mode, ptype as text, with version fixed to 1; success returns
        // the raw body.
        userRequest(HttpMethod.getDefault(), AdApi.getInstance().getAdListUrl(MiChatApplication.HOST))
                .addParam("mode", ptype + "")
                .addParam("version", "1")
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void getAdListByUrl(int ptype, String urlString, final LoadCallback<String> callback) {
        // An empty urlString falls back to the default ad-list URL, so getAdListByUrl(ptype, "",
        // cb) sends the same request as getAdList(ptype, cb).
        if (StringUtils.isEmpty(urlString)) {
            urlString = AdApi.getInstance().getAdListUrl(MiChatApplication.HOST);
        }
        userRequest(HttpMethod.getDefault(), urlString)
                .addParam("mode", ptype + "")
                .addParam("version", "1")
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void joinInviteCallQueue(String callMode, final LoadCallback<String> callback) {
        // Joins the invite-call queue for callMode, sent as type; success returns content.
        userRequest(HttpMethod.getDefault(), CallApi.getInstance().getJoinInviteCallQueueUrl(MiChatApplication.HOST))
                .addParam("type", callMode)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {

                    callback.onSuccess(apiResponse.getContent());


                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void reportHeartbeat(String content, final LoadCallback<String> callback) {
        // Reports heartbeat JSON under heartjson to the client-action URL; both outcomes carry the
        // raw body.
        userRequest(HttpMethod.getDefault(), CallApi.getInstance().getClientActionUrl(MiChatApplication.HOST))
                .addParam("heartjson", content)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }

    public void deleteBillList(final LoadCallback<String> callback) {
        // Clears the bill list; both outcomes carry the raw body.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().deleteBillList(MiChatApplication.HOST))
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }

    public void reportLocationError(String locationInfo, String errorInfo, final LoadCallback<String> callback) {
        // Reports location and error info; success needs data and returns the raw body.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().reportUserLocation(MiChatApplication.HOST))
                .addParam("locationinfo", locationInfo)
                .addParam("errorinfo", errorInfo)
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.logHttp("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.logHttp("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {

                    callback.onSuccess(response);


                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    public void checkVersion(int version_num, final LoadCallback<String> callback) {
        // Sends version_num as text to the getBlackAppList URL; success and failure both carry the
        // raw body.
        userRequest(HttpMethod.getDefault(), UserUrls.getInstance().getBlackAppList(MiChatApplication.HOST))
                .addParam("version_num", version_num + "")
                .build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }
    
}
