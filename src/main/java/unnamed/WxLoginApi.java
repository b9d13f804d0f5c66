/*
 * Calls WeChat's OAuth and profile endpoints, plus the app's own third-party registration
 * endpoint, reporting every result asynchronously through a LoadCallback. Each WeChat request is a
 * GET whose ResponseCallback turns a transport error into onFail(-2, message) and passes the body
 * to parseWxResponse. parseWxResponse converts a nonzero errcode into onFail and otherwise maps
 * the JSON with Gson into the entity class the caller expects. registerUser instead posts device
 * identifiers and account data, with auth headers from the base client, and reads the reply
 * through parseResponse.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;

import okhttp3.Call;

public class WxLoginApi extends BaseApiClient {
    /**
     * Exchanges an authorization code for tokens using the app id and secret from AppConfig. A
     * successful reply arrives as WxOpenInfo.
     */
    public void requestAccessToken(String code, final LoadCallback<WxOpenInfo> callback) {
        //通过code获取access_token
        HttpMethod.get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParam("appid", AppConfig.shareAppId)
                .addParam("secret", AppConfig.shareAppSecret)
                .addParam("code", code)
                .addParam("grant_type", "authorization_code")
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The HTTP layer is relied on to deliver the body as a String. The cast
                        // would throw on any other type.
                        handleResponse((String)response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        // -2 marks a request or network failure. It is kept apart from -3 for an
                        // unusable body and from WeChat's own errcode values.
                        callback.onFail(-2, e.toString());
                    }

                    // This is not an override. It is a helper on the anonymous callback, reached
                    // only from onResponse.
                    public void handleResponse(String body, long id) {
                        Logger.info("response=" + body);
                        parseWxResponse(body, WxOpenInfo.class, callback);
                    }
                });
    }

    /**
     * Performs the same exchange as requestAccessToken, but the caller supplies the app id and
     * secret instead of relying on AppConfig.
     */
    public void requestAccessTokenWithApp(String code, String appId, String secret, final LoadCallback<WxOpenInfo> callback) {
        //通过code获取access_token
        HttpMethod.get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParam("appid", appId)
                .addParam("secret", secret)
                .addParam("code", code)
                .addParam("grant_type", "authorization_code")
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String)response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-2, e.toString());
                    }

                    public void handleResponse(String body, long id) {
                        Logger.info("response=" + body);
                        parseWxResponse(body, WxOpenInfo.class, callback);
                    }
                });
    }

    /**
     * Renews the access token from a refresh token. Only the AppConfig app id is sent, with no
     * secret, and the reply is parsed into WxOpenInfo.
     */
    public void refreshAccessToken(String token, final LoadCallback<WxOpenInfo> callback) {
        //刷新或继续access_token的有效期
        HttpMethod.get()
                .url("https://api.weixin.qq.com/sns/oauth2/refresh_token")
                .addParam("appid", AppConfig.shareAppId)
                .addParam("grant_type", "refresh_token")
                .addParam("refresh_token", token)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String)response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-2, e.toString());
                    }

                    public void handleResponse(String body, long id) {
                        Logger.info("response=" + body);
                        parseWxResponse(body, WxOpenInfo.class, callback);
                    }
                });
    }

    /**
     * Asks WeChat whether access_token is still valid for openid. A zero or missing errcode
     * reaches onSuccess, while an expired or invalid token surfaces as onFail carrying WeChat's
     * errcode and errmsg.
     */
    public void checkAccessToken(String openid, String access_token, final LoadCallback<WxOpenInfo> callback) {
        //检测access_token是否过期
        HttpMethod.get()
                .url("https://api.weixin.qq.com/sns/auth")
                .addParam("openid", openid)
                .addParam("access_token", access_token)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String)response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-2, e.toString());
                    }

                    public void handleResponse(String body, long id) {
                        Logger.info("response=" + body);
                        // The body is mapped to WxOpenInfo, matching the type the callback is
                        // declared for.
                        parseWxResponse(body, WxOpenInfo.class, callback);
                    }
                });
    }

    /**
     * Fetches the profile for openid with lang fixed to zh_CN. The reply is parsed into
     * WxUserInfo.
     */
    public void requestWxUserInfo(String openid, String access_token, final LoadCallback<WxUserInfo> callback) {
        //获取用户的信息
        HttpMethod.get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParam("openid", openid)
                .addParam("lang", "zh_CN")
                .addParam("access_token", access_token)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String)response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-2, e.toString());
                    }

                    public void handleResponse(String body, long id) {
                        Logger.info("response=" + body);
                        parseWxResponse(body, WxUserInfo.class, callback);
                    }
                });
    }

    /**
     * Shared parser for every WeChat reply. The raw Class and LoadCallback types let one method
     * serve both entity types, with cls deciding what onSuccess receives.
     */
    private void parseWxResponse(String body, Class cls, LoadCallback callback) {
        // A null or empty body fails with -3 before any parsing is attempted.
        if (TextUtils.isEmpty(body)) {
            callback.onFail(-3,"数据错误");
            return;
        }
        try {
            // A body that is not a JSON object, such as an array, plain text or malformed JSON,
            // throws here and is reported through the -3 branch below.
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            // errCode defaults to 0, so a reply without an errcode field counts as success. For
            // example, {"openid":"a"} goes straight to Gson, while {"errcode":42,"errmsg":"x"}
            // leads to onFail(42, "x").
            int errCode = 0;
            String errMsg = "";
            if (json.has("errcode")) {
                errCode = json.get("errcode").getAsInt();
            }
            if (json.has("errmsg")) {
                errMsg = json.get("errmsg").getAsString();
            }
            // Only errcode decides failure. errmsg is passed through as-is and stays empty when
            // absent.
            if (errCode != 0) {
                callback.onFail(errCode, errMsg);
                return;
            }
            // The parsed tree is mapped directly into cls. Fields missing from the JSON keep
            // whatever defaults the entity gives them.
            callback.onSuccess(new Gson().fromJson(json, cls));
        } catch (Exception e) {
            e.printStackTrace();
            // A parse or mapping exception, including a non-numeric errcode, produces the same -3
            // result as an empty body.
            callback.onFail(-3,"数据错误");
        }
    }

    /**
     * Posts a third-party sign-up to the app's server. Every argument before the callback is
     * forwarded unchanged as a request parameter, together with device identifiers collected here.
     */
    public void registerUser(String type, String sex, String area, String headpho, String token, String openid, String nickname, String pwd, String invite_num,final LoadCallback<LoginResponse> callback) {

        // The device info string is turned into bytes with the platform default charset and then
        // encoded with UrlDecoder.encode.
        String deviceBase64 = UrlDecoder.encode(DeviceInfoUtil.getDeviceInfo().getBytes());
        // An encoding that StringUtils.isEmpty rejects is replaced with an empty string before it
        // is sent as userinfo.
        String userinfo = StringUtils.isEmpty(deviceBase64) ? "" : deviceBase64;

        // The device and phone identifiers are read on the calling thread before the request is
        // built.
        String udid = DeviceInfoUtil.getDeviceUniqueId();
        String imei = PhoneInfoUtil.getIMEI();
        String mac = DeviceInfoUtil.getMacAddress();
        String imsi = PhoneInfoUtil.getIMSI();

       // The endpoint comes from UserUrls for MiChatApplication.HOST, and applyAuthHeaders from
       // the base client decorates the POST before any parameters are added.
       applyAuthHeaders(HttpMethod.post(), UserUrls.getInstance().getUserByThirdParty(MiChatApplication.HOST))
                .addParam("userinfo", userinfo)
                .addParam("type",type)
                .addParam("sex",sex)
                .addParam("area",area)
                .addParam("headpho",headpho)
               .addParam("nickname",nickname)
                .addParam("token",token)
                .addParam("openid",openid)
                .addParam("udid", udid)
                .addParam("imei", imei)
                .addParam("mac", mac)
                .addParam("imsi", imsi)
               .addParam("pwd",pwd)
               .addParam("invite_num",invite_num)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String)response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        // Transport failures here use -1, whereas the WeChat requests use -2.
                        callback.onFail(-1,e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        // The reply is wrapped by parseResponse. Only its success flag, errno,
                        // content, data and data object are consulted below.
                        ApiResponse apiResponse = parseResponse(response);

                        // A success flag whose data cannot be mapped to LoginResponse is reported
                        // as -3, so the callback still receives exactly one call.
                        if (apiResponse.isSuccess()){
                            LoginResponse loginResponse;
                            try{
                                loginResponse = gson.fromJson(apiResponse.getDataObject(), LoginResponse.class);
                            }catch (Exception e){
                                e.printStackTrace();
                                callback.onFail(-3,"数据错误");
                                return;
                            }
                            callback.onSuccess(loginResponse);
                            return;
                        }

                        // Errno 612 reports the string form of the response data as the failure
                        // message. Every other failure reports the content field.
                        if (apiResponse.getErrno() == 612){
                            callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                        }else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }
}
