/*
 * Holds one ZegoLiveRoom and manages its setup: it stores the live app ID, sign key and server
 * address in preferences, decrypts them into ZegoConfigHolder, and starts, restarts or stops the
 * SDK. The usual path is initZego. It reads the stored values and sets the SDK user. On first run
 * it calls applyEncryptedConfig and then initSdkWithAppId, which leads to initSdk. initSdk sets
 * the SDK context and video source, calls initSDK, and applies an audio/video config chosen from
 * the user's resolution level. The static flags sdkInitialized, captureFactorySet and
 * filterFactorySet keep each setup step from repeating: reinitZego clears sdkInitialized and
 * unInitZego clears captureFactorySet. renderMode picks either the external filter or the external
 * capture path, and the renderer getters follow the same choice.
 */
package unnamed;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.faceunity.nama.FURenderer;
import com.mm.michat.app.MiChatApplication;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

public class ZegoManager {

    /**
     * Render modes are compared with equals, so any value other than RENDER_ZEGO, not just
     * RENDER_SELF, selects the external capture path.
     */
    public static final String RENDER_ZEGO = "zego";
    public static final String RENDER_SELF = "self";

    private final int[][] resolutionTable = new int[][] {{320, 240}, {352, 288}, {640, 360}, {960, 540}, {1280, 720}, {1920, 1080}};
    /**
     * Created lazily by getInstance and reused for the life of the process.
     */
    private static ZegoManager instance;
    private byte[] keyBytes = null;
    /**
     * Set to true by initZego before any SDK work starts, so later calls skip initialisation; only
     * reinitZego sets it back to false here.
     */
    public static boolean sdkInitialized;

    private CaptureDeviceFactory videoCaptureFactory;
    private ZegoExternalVideoCapture videoCapture;
    private VideoFilterFactory videoFilterFactory;
    private ZegoExternalVideoFilter videoFilter;

    public static boolean captureFactorySet;
    public static boolean filterFactorySet;

    /**
     * Must be chosen before initSdk runs, because initVideoSource reads it once to register either
     * the filter or the capture factory.
     */
    private String renderMode = RENDER_ZEGO;

    private ZegoLiveRoom liveRoom = null;//直播间
    private ZegoAvConfig avConfig;

    /**
     * The one ZegoLiveRoom is created here and is never replaced; unInitZego only uninitialises
     * it, so the same object is reused after reinitialisation.
     */
    private ZegoManager() {
        liveRoom = new ZegoLiveRoom();

    }

    public static ZegoManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building an instance.
            synchronized (ZegoManager.class) { // 只在未初始化时才锁住，节省开销
                if (instance == null) {
                    instance = new ZegoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each pair of characters is parsed as one base-16 byte, e.g. "0aff" gives len 2 and the bytes
     * 10 and -1; an odd trailing character is dropped, null or fewer than 2 characters gives an
     * empty array, and a non-hex pair throws NumberFormatException.
     */
    private static byte[] hexStringToBytes(String hexString) throws Exception {
        if (hexString == null || hexString.length() < 2) {
            return new byte[0];
        }
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            result[i] = (byte) ((high) & 0xFF);
        }
        return result;
    }

    // 保存新的配置，有变化时返回 true
    public boolean updateConfig(String appID, String signKey, String ip){

        // If any argument is empty, nothing is written and false is returned, so reinitZego will
        // not restart the SDK.
        if(StringUtils.isEmpty(appID) || StringUtils.isEmpty(signKey) || StringUtils.isEmpty(ip)){
            return false;
        }


        boolean isNew = false;

        // These preference keys are the same ones initZego reads, so the stored values are what
        // the next initialisation uses.
        String appId = new PreferenceHelper(PreferenceHelper.commonKey).getString("live_app_id");
        String singKey = new PreferenceHelper(PreferenceHelper.commonKey).getString("live_app_app");
        String ipStr = new PreferenceHelper(PreferenceHelper.commonKey).getString("zego_init_domain_name");
        // The address is checked on its own, while the ID and key are written together when either
        // one differs; a change in any of them makes the result true.
        if(!ip.equals(ipStr) ){
            new PreferenceHelper(PreferenceHelper.commonKey).putString("zego_init_domain_name", ip);//地址
            isNew = true;

        }
        if(!appID.equals(appId) || !signKey.equals(singKey) ){
            new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_id", appID);//ID
            new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_app", signKey);//key
            isNew = true;
        }
        return isNew;
    }

    // 解密配置并写入 SDK 参数
    public  void applyEncryptedConfig(String encryptedAppId, String encryptedSignKey, String encryptedIp) {

        try {
            // All three values are decrypted with the same key and IV. The app ID must decrypt to
            // a decimal long, and parsing happens before anything is stored, so a bad ID leaves
            // the holders untouched.
            String decryptedAppId = CryptoUtils.decrypt(encryptedAppId, MiChatApplication.aesKeyText, AppConfig.decryptIv);
            long appId = Long.parseLong(decryptedAppId);
            String decryptedSignKey = CryptoUtils.decrypt(encryptedSignKey, MiChatApplication.aesKeyText, AppConfig.decryptIv);
            String decryptedIp = CryptoUtils.decrypt(encryptedIp, MiChatApplication.aesKeyText, AppConfig.decryptIv);
            // The decrypted address goes to the SDK through setConfig; in initZego this happens
            // before initSdkWithAppId calls initSDK.
            if(this.liveRoom != null) {
                this.liveRoom.setConfig(decryptedIp);
                Log.i("ZegoApiManager", "setConfig " + decryptedIp);
            }
            // The same app ID is copied into all three holder fields, and initSdkWithAppId later
            // reads sdkAppId.
            ZegoConfigHolder.liveAppId = appId;
            ZegoConfigHolder.sdkAppId = appId;
            ZegoConfigHolder.videoAppId = appId;

            Log.i("ZegoApiManager", "zego_appid = " + appId);
            Log.i("ZegoApiManager", "zego_decode_zegoInitDomainNameappid = " + decryptedIp);
            // The Base64-decoded key is copied byte by byte into the three holder arrays from
            // index 0; positions past the decoded length keep their earlier contents, and a
            // decoded key longer than a holder array throws and is caught below after the earlier
            // bytes were copied.
            byte[] keyByte = Base64Codec.decode(decryptedSignKey);
            for(int i = 0; i < keyByte.length; ++i) {
                ZegoConfigHolder.liveSignKey[i] = keyByte[i];
                ZegoConfigHolder.sdkSignKey[i] = keyByte[i];
                ZegoConfigHolder.videoSignKey[i] = keyByte[i];
            }
        } catch (Exception e) {
            // Failures are only logged, so initZego still goes on to initSdkWithAppId with
            // whatever the holders already contain.
            e.printStackTrace();
            Log.i("ZegoApiManager", "exception = " + e.toString());
        }
    }
    public void reinitZego(String appID, String signKey, String ip) {
        // A restart happens only when updateConfig reports a changed, non-empty value; clearing
        // sdkInitialized lets initZego run its one-time block again.
        boolean isNew = updateConfig(appID, signKey, ip);
        if (isNew) {
            this.unInitZego();
            sdkInitialized = false;
            this.initZego();
        }
    }

    public void initZego() {
        final String userID = UserSession.getUserid();
        // Initialisation needs a logged-in user ID, all three stored config values and a user
        // name; if any is missing, the method returns with no SDK state changed.
        if (StringUtils.isEmpty(userID)) {
            Log.i("ZegoApiManager", "initZego return");
            return;
        }
        String appID = new PreferenceHelper(PreferenceHelper.commonKey).getString("live_app_id");
        String signKey = new PreferenceHelper(PreferenceHelper.commonKey).getString("live_app_app");
        String ip = new PreferenceHelper(PreferenceHelper.commonKey).getString("zego_init_domain_name");

        if (StringUtils.isEmpty(appID) || StringUtils.isEmpty(signKey) || StringUtils.isEmpty(ip)) {
            Log.i("ZegoApiManager", "initZego appid is null");
            return;
        }

        String userName = UserSession.getUserName();
        String nickName = UserSession.getNickname();
        Log.i("ZegoApiManager", "userID | " + userID + "|userName|" + userName +"|nickName|"+nickName);
        if (StringUtils.isEmpty(userID) || StringUtils.isEmpty(userName)) {
            return;
        }

        // The SDK display name is the nickname when one exists, otherwise the user name.
        if (StringUtils.isEmpty(nickName)) {
            ZegoLiveRoom.setUser(userID, userName);
        } else {
            ZegoLiveRoom.setUser(userID, nickName);
        }
        FileLogger.writeLogIfEnabled("ZegoApiManager", "即构初始化:userName:" + userName + "----userName:" + nickName);

        // The flag is set before the work runs, so a failed initSDK is not retried until
        // reinitZego clears it.
        if (!sdkInitialized) { // 初始化一次不再重复初始化
            sdkInitialized = true;
            // This order matters: initSdkWithAppId reads ZegoConfigHolder.sdkAppId, which
            // applyEncryptedConfig fills in first.
            applyEncryptedConfig(appID, signKey, ip);
            initSdkWithAppId(true);
            this.liveRoom.setLatencyMode(4);

            Log.i("ZegoApiManager", "initSDK isInit =" + sdkInitialized);
        }
    }

    public void initVideoCapture() {
        // The flag is static and set only once per SDK initialization; unInitZego clears it so
        // the capture factory is registered again after reinitZego.
        if (!captureFactorySet) {
            videoCaptureFactory = new CaptureDeviceFactory(MiChatApplication.getInstance());
            // 创建视频流外部采集实例 ExternalVideoCapture
            videoCapture = new ZegoExternalVideoCapture();
            // 向 ZegoSDK 设置外部采集工厂
            ZegoExternalVideoCapture.setVideoCaptureFactory(videoCaptureFactory, 0);
            captureFactorySet = true;
        }


    }

    public void initVideoFilter() {
        // Unlike captureFactorySet, this flag is not cleared by unInitZego, so the filter factory
        // stays registered across reinitialisation.
        if (!filterFactorySet) {
            videoFilterFactory = new VideoFilterFactory(MiChatApplication.getInstance());
            ZegoExternalVideoFilter.setVideoFilterFactory(videoFilterFactory, 0);
            filterFactorySet = true;
        }

    }

    /**
     * Runs inside initSdk before liveRoom.initSDK, and each call registers only one of the two
     * factories, chosen by renderMode.
     */
    private void initVideoSource() {
        ZegoLiveRoom.setTestEnv(false);
        if (renderMode.equals(RENDER_ZEGO)) {
            initVideoFilter();
        } else {
            initVideoCapture();
        }
    }

    private void initSdkContext() {
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {

            @Nullable
            @Override
            public String getSoFullPath() {
                return null;
            }

            @Nullable
            @Override
            public String getLogPath() {
                return null;
            }

            @Nullable
            @Override
            public String getSubLogFolder() {
                return null;
            }

            @Override
            public IZegoLogHookCallback getLogHookCallback() {
                return null;
            }

            @Override
            public long getLogFileSize() {
                // 10 * 1024 * 1024 = 10,485,760 bytes is the log file size reported to the SDK.
                return 10 * 1024 * 1024;
            }

            @NonNull
            @Override
            public Application getAppContext() {
                return MiChatApplication.getInstance();
            }
        });

    }

    /**
     * Context and video source are set up before initSDK; the quality preset and codec settings
     * are applied only when initSDK succeeds and usePresetConfig is true.
     */
    private void initSdk(final long appId, final byte[] signKey, boolean usePresetConfig) {
        String liveStreamResolutionLevel = UserSession.getLiveResolution();
        initSdkContext();
        initVideoSource();

        ZegoLiveRoom.setBusinessType(0);
        // 调用即构 SDK 接口 initSDK
        boolean ret = liveRoom.initSDK(appId, signKey);
        if (!ret) {
            ToastUtil.show("Zego SDK初始化失败!");

        } else if (usePresetConfig) {
            // Level 3 is the default when no resolution is stored; a stored value must parse as an
            // int or Integer.parseInt throws, and this method does not catch it.
            int liveQualityLevel = 3;

            if (!StringUtils.isEmpty(liveStreamResolutionLevel)) {
                liveQualityLevel = Integer.parseInt(liveStreamResolutionLevel);
            }



            // Levels 0 to 5 use the SDK preset with the same number, level 6 uses createAvConfig's
            // fixed size, and any other value leaves avConfig as it was before this call.
            switch (liveQualityLevel) {
                case 0:
                    avConfig = new ZegoAvConfig(0);

                    break;
                case 1:

                    avConfig = new ZegoAvConfig(1);

                    break;
                case 2:
                    avConfig = new ZegoAvConfig(2);

                    break;
                case 3:
                    avConfig = new ZegoAvConfig(3);

                    break;
                case 4:
                    avConfig = new ZegoAvConfig(4);

                    break;
                case 5:
                    avConfig = new ZegoAvConfig(5);

                    break;
                case 6:// 自定义
                    avConfig = createAvConfig(1);
                    break;
            }

            if (usePresetConfig) {
                //将音视频参数配置填入 ZegoLiveRoom SDK
                liveRoom.setAVConfig(avConfig);
                Log.i("ZegoApiManager", "getVideoBitrate =" + avConfig.getVideoBitrate());
                Log.i("ZegoApiManager", "getVideoFPS =" + avConfig.getVideoFPS());
                Log.i("ZegoApiManager", "liveQualityLevel =" + liveQualityLevel);
                Log.i("ZegoApiManager", "version =" + liveRoom.version()+"---"+liveRoom.version2());
            }

            // 设置是否开启硬件编码
            setHardwareEncoder(false);
            // 设置是否开启硬件解码
            setHardwareDecoder(true);
            // 设置是否开启流量控制
            setRateControl(false);
        }

    }

    /**
     * Builds the config through createAvConfig and pushes it to the live room at once.
     */
    public void setAvConfigLevel(int liveQualityLevel) {

        //******************* 分辨率设置 avConfig ********************/
        avConfig = createAvConfig(liveQualityLevel);
        liveRoom.setAVConfig(avConfig);
    }

    /**
     * The config already held is changed in place, or preset 3 is used when there is none. It is
     * then set to a 240x368 encode and capture size and a 210000 bit rate, and avConfig ends up
     * holding the same object that is returned.
     */
    public ZegoAvConfig createAvConfig(int liveQualityLevel) {
        avConfig = ZegoManager.getInstance().getAvConfig();
        if (avConfig == null) {
            avConfig = new ZegoAvConfig(3);
        }
        int for_live_w = 240;
        int for_live_h = 368;
        Logger.e("initZegoAvConfig",for_live_w);
        Logger.e("initZegoAvConfig",for_live_h);

        avConfig.setVideoEncodeResolution(for_live_w, for_live_h);
        avConfig.setVideoCaptureResolution(for_live_w, for_live_h);
        //设置推流视频的码率
        int bit_live_w = 210000;
        avConfig.setVideoBitrate(bit_live_w);

        return avConfig;
    }

    private byte[] loadKey(long appId) {
        byte[] signKey;
        // The key passed to initSDK comes from ZegoConfigHolder.deriveKey with the app ID, not
        // from the arrays that applyEncryptedConfig fills.
        signKey = ZegoConfigHolder.deriveKey(appId);
        return signKey;
    }

    public void initSdkDefault() {
        initSdkWithAppId(true);
    }

    public void initSdkWithAppId(boolean usePresetConfig) {
        // Uses whatever sdkAppId the holder has, so applyEncryptedConfig should run first, as
        // initZego does.
        long appId = ZegoConfigHolder.sdkAppId;
        byte[] signKey = loadKey(ZegoConfigHolder.sdkAppId);
        Log.e("initZegoAvConfig","initSDK appId = "+appId);
        initSdk(appId, signKey, usePresetConfig);
    }

    public void initSdkWithKey(long appId, byte[] signKey) {
        // Always passes true, so the resolution preset and codec settings are applied after a
        // successful initSDK.
        initSdk(appId, signKey, true);
    }

    /**
     * The external capture factory is cleared before unInitSDK. captureFactorySet is reset
     * here, so initVideoCapture registers it again afterwards.
     */
    public void unInitZego() {
        ZegoLiveRoom.setTestEnv(false);

        // 清除外部采集工厂
        ZegoExternalVideoCapture.setVideoCaptureFactory(null, 0);
        captureFactorySet = false;
        // liveRoom is kept after unInitSDK, so a later initZego initialises the same instance
        // again.
        liveRoom.unInitSDK();
        Log.i("ZegoApiManager", "unInitSDK");
    }

    public ZegoLiveRoom getLiveRoom() {
        return liveRoom;
    }

    /**
     * Replaces the stored config and pushes it straight to the SDK, so createAvConfig will change
     * this object in later calls.
     */
    public void setAvConfig(ZegoAvConfig config) {
        avConfig = config;
        liveRoom.setAVConfig(avConfig);
    }

    public ZegoAvConfig getAvConfig() {
        return avConfig;
    }

    public void setHardwareEncoder(boolean enable) {
        ZegoLiveRoom.requireHardwareEncoder(enable);
    }

    public void setHardwareDecoder(boolean enable) {
        ZegoLiveRoom.requireHardwareDecoder(enable);
    }

    public void setRateControl(boolean enable) {
        liveRoom.enableRateControl(enable);
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public FURenderer getBeautyRenderer() {
        // Returns null in capture mode or before initVideoFilter has created the filter factory.
        if (renderMode.equals(RENDER_ZEGO) && videoFilterFactory!=null) {
            return videoFilterFactory.getRenderer();
        }
        return null;
    }

    public VideoFilterFactory getVideoFilterFactory() {
        if (renderMode.equals(RENDER_ZEGO) && videoFilterFactory!=null) {
            return videoFilterFactory;
        }
        return null;
    }

    public void setRendererCallback(RendererCallback callback) {
        // If the capture factory has not been created yet, the callback is not attached anywhere.
        if (videoCaptureFactory != null) {
            videoCaptureFactory.setCallback(callback);
        }
    }

    public interface RendererCallback{
        void onRendererReady(FURenderer renderer);
    }

    public String getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(String mode) {
        // Changes only what initVideoSource and the renderer getters see later; a factory that is
        // already registered stays in place.
        renderMode = mode;
    }

    public FURenderer getRenderer() {
        // Any exception, such as the chosen factory not existing yet, is turned into a null
        // result.
        try {
            if (renderMode.equals(RENDER_ZEGO)) {
                return videoFilterFactory.getRenderer();
            } else {
                return videoCaptureFactory.getTextureDevice().getRenderer();
            }
        }catch (Exception e){
            return null;
        }
    }
}
