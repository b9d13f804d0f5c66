package com.mm.backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.login.entity.NewUserInfo;
import com.tencent.TIMManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiConfig;
import unnamed.AppConfig;
import unnamed.Base64Encoder;
import unnamed.DeviceInfo;
import unnamed.LoginInfo;

/**
 * The backend stand-in answers the splash's system parameters and device quick login, registers a device from
 * ChooseSexActivity's AES-encrypted profile, and refuses a wrong password and a missing device id with the codes
 * the app branches on. SystemApi and UserApi2 are not in the compile set yet, so the requests are made here
 * with OkHttp as those classes build them (same paths, form fields and X-API-* headers).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {

    private final Map<String, List<Cookie>> cookies = new HashMap<String, List<Cookie>>();
    private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            cookies.put(url.host(), new ArrayList<Cookie>(list));
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = cookies.get(url.host());
            return list == null ? new ArrayList<Cookie>() : list;
        }
    }).build();

    @Before
    public void startServer() throws Exception {
        BackendStandIn.start();
        BackendStandIn.reset();
    }

    @After
    public void stopServer() {
        BackendStandIn.stop();
    }

    private JsonObject post(String path, Map<String, String> headers, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder()
                .url(ApiConfig.httpScheme + BackendStandIn.HOST + ":" + ApiConfig.port + path).post(body.build());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        Response response = client.newCall(request.build()).execute();
        try {
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } finally {
            response.close();
        }
    }

    private static Map<String, String> headers(String userid, String password, String secret) {
        Map<String, String> h = new HashMap<String, String>();
        h.put("X-API-USERID", userid);
        h.put("X-API-PASSWORD", password);
        if (secret != null) {
            h.put(BackendStandIn.SECRET_HEADER, secret);
        }
        return h;
    }

    /** What CryptoUtils.encrypt does: AES/CBC/PKCS5 with the key and IV cut or filled with '0' to 16. */
    private static String appEncrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AppConfig.aesIvText.getBytes(StandardCharsets.UTF_8)));
        return Base64Encoder.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void startRegistrationAndErrors() throws Exception {
        // the splash: system parameters with the five home tabs
        JsonObject sys = post("/setting/get_sys_param.php", headers("", "", null), "isfirst", "Y", "userid", "");
        assertEquals(0, sys.get("errno").getAsInt());
        JsonArray tabs = sys.getAsJsonArray("bottom_menulist");
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < tabs.size(); i++) {
            keys.append(tabs.get(i).getAsJsonObject().get("key").getAsString()).append(' ');
        }
        assertEquals("live first trends message me ", keys.toString());
        assertTrue(sys.getAsJsonObject("config").has("protocol_privacy_alert"));

        // an unknown device gets "no id" (errno 1 sends the splash to ChooseSexActivity)
        String udid = "8B8B8B8B-8B8B-8B8B-8B8B-TESTDEVICE01";
        JsonObject first = post("/user/get_userid.php", headers("", "", null), "udid", udid, "imei", "", "mac", "", "imsi", "");
        assertEquals(1, first.get("errno").getAsInt());

        // ChooseSexActivity: the profile AES-encrypted with a key the app sends RSA-wrapped with its public key asset
        String aesKey = "abcdefghijKLMNOP";
        InputStream pub = new FileInputStream("src/main/assets/rsa_public_key.pub");
        String secret = Base64Encoder.encode(DeviceInfo.encrypt(aesKey.getBytes(StandardCharsets.UTF_8), DeviceInfo.loadPublicKey(pub)), false);
        pub.close();
        NewUserInfo profile = new NewUserInfo("", "2", "小雨", "", "");
        String regData = appEncrypt(new Gson().toJson(profile, NewUserInfo.class), aesKey);
        JsonObject reg = post("/user/set_user_info.php", headers("", "", secret), "reg_data", regData);
        assertEquals(reg.toString(), 0, reg.get("errno").getAsInt());

        // the next start: the device's quick login gives its user id and IM signature
        JsonObject again = post("/user/get_userid.php", headers("", "", null), "udid", udid, "imei", "", "mac", "", "imsi", "");
        assertEquals(0, again.get("errno").getAsInt());
        LoginInfo info = new Gson().fromJson(again.get("data"), LoginInfo.class);
        assertFalse(info.userid.isEmpty());
        assertEquals("2", info.sex);
        assertTrue(TIMManager.checkUserSig(info.userid, info.usersig));

        // the "me" tab with those credentials, then with a wrong password (101: the app clears its session)
        JsonObject me = post("/user/get_user_info_byself.php", headers(info.userid, info.pwd, null));
        assertEquals("小雨", me.getAsJsonObject("data").get("nickname").getAsString());
        assertEquals(101, post("/user/get_user_info_byself.php", headers(info.userid, "wrong", null)).get("errno").getAsInt());

        // a quick login without the device id reaches the splash's error dialog (errno -1 with a ServiceInfo)
        JsonObject missing = post("/user/get_userid.php", headers("", "", null), "imei", "");
        assertEquals(-1, missing.get("errno").getAsInt());
        assertTrue(missing.getAsJsonObject("data").has("message"));
    }
}
