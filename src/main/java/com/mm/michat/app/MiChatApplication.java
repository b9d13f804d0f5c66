/*
 * Sets up app-wide state and third-party SDKs when the process starts, and keeps shared state in
 * static fields that other code reads. onCreate does its work only in the main process. It builds
 * the key material first, then loads the saved API hosts and builds the HTTP client, then sets up
 * device identifiers, the database, the broadcast receivers and the SDKs. It then restores the
 * saved location, starts the IM service unless the password lock is on, and, in the IM main
 * process, sets the read-receipt and offline-push listeners. Slow setup runs on a pool thread or
 * after a delay, and static loaders rebuild lists and the login account from '|'-separated
 * preference strings.
 */
package com.mm.michat.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.faceunity.nama.FURenderer;
import com.mm.framework.http.cookie.CookieJarImpl;
import com.mm.framework.http.cookie.store.MemoryCookieStore;

import com.mm.michat.R;
import com.mm.michat.chat.bean.OutLineReceiveCallBean;
import com.mm.michat.chat.bean.UnReadUserTopListBean;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.mm.michat.common.NetBroadcastReceiver;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.liveroom.broadcast.LiveTakeTwoReceiver;
import com.mm.michat.utils.FileUtil;
import com.mob.MobSDK;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessageReceipt;
import com.tencent.TIMMessageReceiptListener;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.OneKeyAuthManager;
import unnamed.OneKeyLoginListener;
import unnamed.Logger;
import unnamed.ActivityForegroundTracker;
import unnamed.NetworkConfig;
import unnamed.CallController;
import unnamed.MessagesReadEvent;
import unnamed.ForegroundServiceManager;
import unnamed.ApiConfig;
import unnamed.LoginManager;
import unnamed.HttpMethod;
import unnamed.RequestInterceptor;
import unnamed.LogInterceptor;
import unnamed.ThreadPoolManager;
import unnamed.OaidHelper;
import unnamed.OtherUserInfoDb;
import unnamed.ChatTag;
import unnamed.IMSdkInit;
import unnamed.MessageSyncHelper;
import unnamed.AccountUtils;
import unnamed.CryptoUtils;
import unnamed.PackageUtils;
import unnamed.Base64Encoder;
import unnamed.DeviceInfo;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.UmengReporter;
import unnamed.ZegoManager;
import unnamed.KeywordFilter;
import unnamed.AppConfig;
import unnamed.AnalyticsInitializer;
import org.greenrobot.eventbus.EventBus;

public class MiChatApplication extends MultiDexApplication {
    private static final String TAG = "MiChatApplication";
    public static int sessionCount;
    public static int pageSizeLimit = 20;
    /**
     * Being volatile, a write to this field from one thread is seen by reads on other threads
     * without locking; compound updates such as increments are still not atomic.
     */
    public static volatile int networkStatus;
    public static int retryTimes;
    public static int launchSequence;
    public static String billUrl = "";
    public static String goldName = "聊币";
    /**
     * sessionTimeoutMillis defaults to 120000 ms, which is two minutes; both time stamps start at
     * 0.
     */
    public static long lastForegroundTime, lastBackgroundTime, sessionTimeoutMillis = 120000L;
    public static int isScreenOn = 1;
    public static String isappcheck = "-1";
    public static String vipLevel = "0", coinCount = "0";
    public static String appMode = "1";
    /**
     * currentAvatarUrl has no initializer, so it starts as null, while the other three start as
     * "".
     */
    public static String loginUserId = "", loginUserToken = "", currentNickname = "", currentAvatarUrl;
    public static String locationLatitude = "", locationLongitude = "", locationProvince = "", locationCity = "", locationDistrict = "", locationStreet = "";
    public static String userSignature = "";
    /**
     * isNetworkConnected starts true; isLiveRoomActive and isAppInBackground start false.
     */
    public static boolean isNetworkConnected = true, isLiveRoomActive, isAppInBackground;
    public static boolean isFaceBeautyLoaded;
    public static boolean isLocationGranted;
    public static boolean isKeepAliveEnabled = true;
    public static String VAID = "", AAID = "";
    public static String OAID = "";
    /**
     * Takes the ApiConfig default when the class loads; loadApiHosts later replaces it with the
     * saved host during onCreate.
     */
    public static String HOST = ApiConfig.getCurrentHost();
    public static List<String> apiHostList = new ArrayList<>();
    public static List<String> backupHostList = new ArrayList<>();
    public static String sessionToken = "";
    public static String  userStatusCode="0";
    /**
     * aesKeyText, aesSecretText and encryptedAesSecret are filled by generateAesKeys; any of them
     * stays "" if that method fails before reaching its assignment.
     */
    public static String inviteCode = "", referrerCode = "", bindPhoneNumber = "", aesKeyText = "", aesSecretText = "", encryptedAesSecret = "";
    public static boolean isDebugBuild;
    public static boolean isNotifyEnabled;
    public static boolean isChatPageOpen;
    /** The user whose chat screen is open (set by MiChatActivity, "" when it closes). */
    public static String currentChatUserId = "";
    /** Printed by the keep-alive message log only. */
    public static int activityCount;
    public static boolean isLoggedOut;

    /**
     * These lists start empty and mutable; loadCachedUserLists replaces followedUserIds and
     * groupIdCache with new list objects instead of adding to them, so a reference taken earlier
     * still points at the old list.
     */
    public static ArrayList<String> recentSearchWords = new ArrayList<>();
    public static List<String> blockedUserIds = new ArrayList<>();
    public static List<String> followedUserIds = new ArrayList<>();
    public static List<String> groupIdCache = new ArrayList<>();
    public static List<MissCallRecordBean> missedCallRecords = new ArrayList<>();
    public static List<OutLineReceiveCallBean> offlineCallRecords = new ArrayList<>();
    public static List<ChatTag> chatTagList = new ArrayList<>();
    public static List<UnReadUserTopListBean> topUnreadUsers = new ArrayList<>();
    /**
     * Boxed Booleans starting at false; initOneKeyLogin's callback sets isOneKeyLoginReady.
     */
    public static Boolean isOneKeyLoginReady = false, isSplashShown = false;

    public static final int statusOff = 0, statusOn = 1;
    public HashMap<Integer, String> idToNameMap = new HashMap<>();
    public HashMap<Integer, String> codeToMessageMap = new HashMap<>();

    public static boolean isAdLoaded;
    /**
     * Static and weak, so the stored activity can still be garbage collected after it is
     * destroyed; callers must check get() for null.
     */
    private static WeakReference<Activity> currentActivity;
    private static MiChatApplication instance;

    public MiChatApplication() {
        // Android creates the Application once per process and runs this constructor before
        // onCreate; getInstance returns null if it is read before then.
        instance = this;
    }

    public static MiChatApplication getInstance() {
        return instance;
    }

    public void setCurrentActivity(WeakReference<Activity> activity) {
        // currentActivity is static, so this instance setter changes the value seen through every
        // instance.
        this.currentActivity = activity;
    }

    public WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install loads the secondary dex files; it has to run here, before onCreate, so
        // that classes in those files can be loaded during startup.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        String processName  = PackageUtils.getProcessName();
        // Work runs only in the main app process (name equals package name) or when the process
        // name cannot be read; other processes of this app skip all SDK setup. isEmpty is checked
        // first, so a null name never reaches equals.
        if (StringUtils.isEmpty(processName) || processName.equals(getApplicationContext().getPackageName())) {
            // A single try wraps all the setup below, so an exception in any step skips every
            // later step inside the try; enableAppFlagDelayed and startBackgroundWarmup still run
            // because they sit after it.
            try {
                Logger.d("启动时间优化=app开始",System.currentTimeMillis()+"");

                // Runs before initHttpClient, so the key fields are already filled when the client
                // is created.
                generateAesKeys();

                initHttpClient();
                initDeviceIdentifiers();
                AccountUtils.getInstance().reinitDatabase(getInstance());
                FileUtil.initDirs();
                registerBroadcastReceivers();

                Logger.init(false);
                FlowConfig flowConfig = new FlowConfig.Builder(this).build();
                // FlowManager has to be initialized before any DBFlow table is read or written.
                FlowManager.init(flowConfig);
                AppConfig.selectShareCredentials(getInstance());
                AppConfig.selectBannerCredentials(getInstance());
                AppConfig.selectVendorCredentials(getInstance());
                AppConfig.selectPushCredentials(getInstance());
                AppConfig.selectCloudCredentials(getInstance());
                AppConfig.selectSecondaryCredentials(getInstance());

                initOneKeyLogin();
                // Reads AppConfig.secondaryAppId and secondaryAppSecret, so it stays after the
                // select calls above.
                MobSDK.init(this, AppConfig.secondaryAppId, AppConfig.secondaryAppSecret);

                // Only pre-initializes analytics with the key and channel; the full
                // UMConfigure.init happens in initUmeng, which onCreate does not call.
                preInitUmeng();
                AnalyticsInitializer.init(getInstance());
                // initMainProcessSdks makes these same three init calls.
                IMSdkInit.init2(getInstance());
                CallController.getInstance().initSdk2(getInstance());

                // Below Android M the face-beauty setup runs here on the main thread; from M
                // upward it runs in startBackgroundWarmup instead, so each API level runs it
                // exactly once.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    FURenderer.setup(getInstance());
                }
                // Each key defaults to "", so with nothing saved all six location fields end up
                // empty; a new PreferenceHelper is built for every read.
                String savedLatitude = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("latitude", "");
                String savedLongitude = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("longitude", "");
                locationLatitude = savedLatitude;
                locationLongitude = savedLongitude;
                locationProvince = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("Province", "");
                locationCity = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("City", "");
                locationDistrict = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("District", "");
                locationStreet = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("Street", "");

                // The lock setting defaults to false, so with nothing saved the IM service starts.
                boolean isPasswordLockEnabled = new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean(PreferenceHelper.lockEnabledKey, false);

                if (!isPasswordLockEnabled) {
                    startImService();
                }
                ActivityForegroundTracker.getInstance();
                ActivityForegroundTracker.init(this);
                // The two listeners are set only when the IM SDK reports the main process;
                // initMainProcessSdks sets identical listeners.
                if (MsfSdkUtils.isMainProcess(this)) {
                    TIMManager.getInstance().enableReadReceipt();
                    TIMManager.getInstance().setMessageReceiptListener(new TIMMessageReceiptListener() {
                        @Override
                        public void onRecvReceipt(List<TIMMessageReceipt> receiptList) {
                            // A null list returns without touching the database or posting an
                            // event.
                            if (receiptList == null) {
                                return;
                            }
                            try {
                                int size = receiptList.size();
                                Log.i(TAG, "onRecvReceipt size = " + size);
                                if (size == 0) {
                                    return;
                                }
                                String[] receiptIds = new String[size];
                                // The event is posted once, after every slot of the array is
                                // filled.
                                for (int i = 0; i < receiptList.size(); i++) {
                                    // Each peer id is the other party of that conversation; an
                                    // exception on any entry jumps to the catch, so no event is
                                    // posted, even for entries already marked read in the
                                    // database.
                                    receiptIds[i] = receiptList.get(i).getConversation().getPeer();
                                    //更新数据库
                                    MessageSyncHelper.markReadFlag(receiptIds[i]);
                                }
                                //更新ui
                                EventBus.getDefault().post(new MessagesReadEvent(receiptIds));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void handleNotification(TIMOfflinePushNotification notification) {
                            // A notification is shown only when the receive option is
                            // ReceiveAndNotify; any other option drops it silently.
                            if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                                //消息被设置为需要提醒
                                showChatNotification(notification.getContent(), notification.getConversationId(), notification.getConversationType());
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }

            // Runs even when the setup try above threw, because it sits outside that try.
            enableAppFlagDelayed();
            startBackgroundWarmup();
            Logger.d("启动时间优化=app结束",System.currentTimeMillis()+"");
        }
    }

    public void startBackgroundWarmup() {
        // The task runs on a pool thread, so onCreate returns without waiting; inside it the steps
        // run in order on that one thread: Zego init, face-beauty setup from M upward, keyword
        // fetch, then the Android O setup.
        ThreadPoolManager.getLightPool().execute(new Runnable() {
            @Override
            public void run() {
                Logger.d("启动时间优化=子线程开始",System.currentTimeMillis()+"");
                ZegoManager.getInstance().initZego();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FURenderer.setup(getInstance());
                }
                KeywordFilter.getInstance().fetchKeywords();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    PackageUtils.initForAndroidO();
                }
                Logger.d("启动时间优化=子线程结束",System.currentTimeMillis()+"");
            }
        });
    }

    private void initOneKeyLogin() {
        Logger.d("启动时间优化=shanyan开始",System.currentTimeMillis()+"");
        // init below reads AppConfig.primaryToken, so the primary credentials are selected first.
        AppConfig.selectPrimaryCredentials(getInstance());
        OneKeyAuthManager.getInstance().init(this, AppConfig.primaryToken, new OneKeyLoginListener() {
            @Override
            public void onResult(int code, String result) {
                Logger.d("启动时间优化=shanyan结束",System.currentTimeMillis()+"");
                Logger.d("OneKeyLogin", "code=" + code + "----message=" + result);
                // Only result code 1022 marks one-key login ready; any other code sets it false
                // and reports the code and message to analytics with the tag shown.
                if (code == 1022) {
                    isOneKeyLoginReady = true;
                } else {
                    isOneKeyLoginReady = false;
                    UmengReporter.getInstance().reportShanyanGetPhoneFailed(code,result,"初始化失败");
                }
            }
        });
    }

    /**
     * The callback ignores its first value and stores the second in VAID and the third in AAID; it
     * leaves OAID unchanged.
     */
    private void initDeviceIdentifiers() {
        OaidHelper
                .OaidCallback oaidCallback = new OaidHelper.OaidCallback() {
            @Override
            public void onOaidLoaded(@NonNull String s, String s1, String s2) {
                VAID = s1;
                AAID = s2;
            }
        };
        OaidHelper oaidHelper = new OaidHelper(oaidCallback);
        oaidHelper.init(this);
    }

    /**
     * Builds the key material in three steps: aesKeyText from device info, aesSecretText as a
     * random key, and encryptedAesSecret as that secret encrypted with the RSA public key read
     * from assets and then Base64 encoded. Any failure is logged and swallowed, and fields already
     * set keep their values; for example, if the asset cannot be opened, the first two are set but
     * encryptedAesSecret stays "". It returns aesKeyText in every case.
     */
    public String generateAesKeys() {
        try {
            aesKeyText = CryptoUtils.getInstance().collectDeviceInfo();
            aesSecretText = CryptoUtils.getInstance().generateRandomKey();
            // The asset stream is closed once the key has been read.
            InputStream publicKeyStream = getResources().getAssets().open("rsa_public_key.pub");
            byte[] encryptedBytes;
            try {
                encryptedBytes = DeviceInfo.encrypt(aesSecretText.getBytes(), DeviceInfo.loadPublicKey(publicKeyStream));
            } finally {
                publicKeyStream.close();
            }
            encryptedAesSecret = Base64Encoder.encode(encryptedBytes, false);
        } catch (Exception e) {
            Logger.d("AESTEST", "error" + e.getMessage());
            e.printStackTrace();
        }
        return aesKeyText;
    }

    /**
     * loadApiHosts runs first, so HOST and the host lists are set before HttpMethod receives the
     * client.
     */
    private void initHttpClient() {
        loadApiHosts();
        CookieJarImpl cookieJar = new CookieJarImpl(new MemoryCookieStore());
        // Connect and read timeouts are 10000 ms, or 10 s, each. OkHttp runs application
        // interceptors in the order they are added, so LogInterceptor is the outer one: it sees
        // each request before RequestInterceptor runs and each response after it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LogInterceptor("TAG"))
                .cookieJar(cookieJar)
                .addInterceptor(new RequestInterceptor())
                .build();
        HttpMethod.init(client);
    }

    /**
     * Status "2" fills followedUserIds from the girlLabelKey preference, and status "1" fills
     * groupIdCache from boyLabelKey; either returns true only when its list was empty and got
     * filled, and false when the list already had entries or nothing usable was saved. Any other
     * status tries to fill both lists but always returns false. For example, with status "2", an
     * empty list and saved "a|b|c", the list becomes [a, b, c] and the method returns true.
     */
    public static boolean loadCachedUserLists(String status) {
        if (status.equals("2")) {
            if (followedUserIds.size() >= 1) {
                return false;
            }
            String cachedIds = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.girlLabelKey, "");
            if (StringUtils.isEmpty(cachedIds)) {
                return false;
            }
            // The regex "[|]" matches a literal '|', since a bare "|" would be an empty
            // alternation. split drops trailing empty strings, so "a|b|" gives 2 elements and a
            // string of only separators such as "||" gives 0, which returns false.
            String[] idArray = cachedIds.split("[|]");
            if (idArray.length <= 0) {
                return false;
            }
            List<String> idList = Arrays.asList(idArray);
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that can
            // grow.
            followedUserIds = new ArrayList<>(idList);
        } else if (status.equals("1")) {
            if (groupIdCache.size() >= 1) {
                return false;
            }
            String cachedIds = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.boyLabelKey, "");
            if (StringUtils.isEmpty(cachedIds)) {
                return false;
            }
            String[] idArray = cachedIds.split("[|]");
            if (idArray.length <= 0) {
                return false;
            }
            List<String> idList = Arrays.asList(idArray);
            groupIdCache = new ArrayList<>(idList);
        } else {
            // Default branch: each list is filled independently, and only if it is empty and its
            // saved string yields at least one element.
            if (followedUserIds.size() < 1) {
                String cachedIds = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.girlLabelKey, "");
                if (!StringUtils.isEmpty(cachedIds)) {
                    String[] idArray = cachedIds.split("[|]");
                    if (idArray.length > 0) {
                        List<String> idList = Arrays.asList(idArray);
                        followedUserIds = new ArrayList<>(idList);
                    }
                }
            }
            if (groupIdCache.size() < 1) {
                String cachedIds = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.boyLabelKey, "");
                if (!StringUtils.isEmpty(cachedIds)) {
                    String[] idArray = cachedIds.split("[|]");
                    if (idArray.length > 0) {
                        List<String> idList = Arrays.asList(idArray);
                        groupIdCache = new ArrayList<>(idList);
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Only when both the id and the token are empty, restores them from the searchAgeKey
     * preference, stored as "id|token": element 0 becomes loginUserId and element 1
     * loginUserToken, so "u1|t1" gives id "u1" and token "t1". Returns true only when it restored
     * them; if either field is already set, nothing changes.
     */
    public static boolean loadLoginAccount() {
        if (StringUtils.isEmpty(loginUserId) && StringUtils.isEmpty(loginUserToken)) {
            String cachedAccount = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.searchAgeKey, "");
            if (!StringUtils.isEmpty(cachedAccount)) {
                String[] accountArray = cachedAccount.split("[|]");
                loginUserId = accountArray[0];
                loginUserToken = accountArray[1];
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds chatTagList only when it is empty. Tags are separated by ':' and each tag's value
     * and name by '|', so "1|n1:2|n2" gives two tags, (value 1, name n1) and (value 2, name n2),
     * each with checked "0". An entry without exactly one '|' is still added, as a tag with none
     * of its fields set. Returns true whenever a non-empty string was found.
     */
    public static boolean loadChatTagList() {
        if (chatTagList.size() == 0) {
            String cachedTags = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.searchLabelKey, "");
            if (!StringUtils.isEmpty(cachedTags)) {
                String[] tagArray = cachedTags.split("[:]");
                if (tagArray.length > 0) {
                    for (int i = 0; i < tagArray.length; i++) {
                        ChatTag tag = new ChatTag();
                        String[] labelArray = tagArray[i].split("[|]");
                        if (labelArray.length == 2) {
                            tag.setValue(labelArray[0]);
                            tag.setName(labelArray[1]);
                            tag.setChecked("0");
                        }
                        chatTagList.add(tag);
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void startImService() {
        Logger.d("SendKeepAliveMessage","initLockService");
        try {
            // From Android O, a service started while the app is in the background must go through
            // startForegroundService, and that service then has to call startForeground shortly
            // after starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, IMEventService.class));
            } else {
                startService(new Intent(this, IMEventService.class));
            }
        } catch (Exception e) {
            // A failed start is only logged; the job below is still scheduled on Lollipop and
            // above.
            Logger.e(e.getMessage());
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ForegroundServiceManager.getInstance(this).scheduleJob();
        }
    }

    private void loadApiHosts() {
        // With nothing saved, the host defaults to ApiConfig's current host.
        HOST = new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.currentHostKey, ApiConfig.getCurrentHost());
        // Saved hosts that are no longer valid fall back to the current default host
        if (HOST.equals("api.host1.example") || HOST.equals("api.host2.example") || HOST.equals("api.host3.example")
                || HOST.equals("api.host4.example") || HOST.equals("api.host5.example") || HOST.equals("api.host6.example")
                || HOST.equals("api.host7.example") || HOST.equals("api.host8.example") || HOST.equals("api.host9.example")
                || HOST.equals("api.host10.example") || HOST.equals("api.host11.example") || HOST.equals("api.host12.example")) {
            HOST = ApiConfig.getCurrentHost();
            new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.currentHostKey, HOST);
        }
        // The host list comes from the saved string; a null or empty parse result, no saved
        // string, or a parse exception all leave the list holding just the two fallback hosts,
        // primary first.
        String cachedHosts = new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.hostListKey, "");
        try {
            if (!StringUtils.isEmpty(cachedHosts)) {
                apiHostList = ApiConfig.parseHosts(cachedHosts);
                if (apiHostList == null) {
                    apiHostList = new ArrayList<>();
                }
                if (apiHostList.size() <= 0) {
                    apiHostList.add(ApiConfig.primaryFallbackHost);
                    apiHostList.add(ApiConfig.secondaryFallbackHost);
                }
            } else {
                apiHostList.add(ApiConfig.primaryFallbackHost);
                apiHostList.add(ApiConfig.secondaryFallbackHost);
            }
            String cachedIps = new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.ipListKey, "");
            // The backup list is replaced only when a saved IP string exists; otherwise it keeps
            // its earlier contents.
            if (!StringUtils.isEmpty(cachedIps)) {
                backupHostList = ApiConfig.parseIps(cachedIps);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            apiHostList.clear();
            apiHostList.add(ApiConfig.primaryFallbackHost);
            apiHostList.add(ApiConfig.secondaryFallbackHost);
        }
    }
    /**
     * The channel is read from the manifest meta-data entry "UMENG_CHANNEL".
     */
    public void preInitUmeng() {
        String umengKey = AppConfig.umengAppKey;
        String channelName = PackageUtils.getMetaData(this, "UMENG_CHANNEL");
        UMConfigure.preInit(this, umengKey, channelName);
    }

    /**
     * A null or empty key falls back to AppConfig.umengAppKey. The full init uses the phone device
     * type and a null push secret, and LEGACY_MANUAL page mode records pages only through manual
     * page calls.
     */
    public void initUmeng(String umengKey) {
        umengKey = StringUtils.isEmpty(umengKey) ? AppConfig.umengAppKey : umengKey;
        UMConfigure.setLogEnabled(true);
        String channelName = PackageUtils.getMetaData(this, "UMENG_CHANNEL");
        UMConfigure.init(this, umengKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * Returns a 2-element array holding the device id at index 0 and the MAC at index 1; a null
     * context or any exception leaves the unread entries null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    //显示聊天消息通知
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void showChatNotification(String content, String userid, TIMConversationType type) {
        // The notification title falls back to the raw user id when no nickname is stored; tapping
        // it opens HomeActivity in a new, cleared task, with the personal_info extra.
        NotificationManager notificationManager = (NotificationManager) getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getInstance());

        String nickName = OtherUserInfoDb.getNickname(userid);
        if (StringUtils.isEmpty(nickName)) {
            nickName = userid;
        }
        OtherUserInfoReqParam param = null;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.mm.michat", HomeActivity.class.getName()));
        // The extra is set only for C2C conversations; it stays null for group conversations.
        if (type == TIMConversationType.C2C) {
            param = new OtherUserInfoReqParam();
            param.userid = userid;
        }
        intent.putExtra("personal_info", param);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 and id 0 below mean each new chat notification replaces the previous one
        // and reuses the same PendingIntent; FLAG_UPDATE_CURRENT replaces its extras with the new
        // ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(nickName)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(userid + ":" + content)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.app_logo);
        // From Android O, a notification posted without a channel id is not shown.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yonghuxiaoxi");
        }
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }

    void enableAppFlagDelayed() {
        // new Handler() binds to the calling thread's looper, which is the main thread when called
        // from onCreate; after NetworkConfig.connectTimeoutMs ms, the flag is set to true on that
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkConfig.enableOptionA = true;
            }
        }, NetworkConfig.connectTimeoutMs);
    }

    /**
     * Receivers registered on the Application context stay active for the life of the process
     * unless they are unregistered.
     */
    public void registerBroadcastReceivers() {
        ScreenBroadcastReceiver screenBroadcastReceiver = new ScreenBroadcastReceiver();
        IntentFilter screenIntentFilter = new IntentFilter();
        // SCREEN_ON and SCREEN_OFF reach only receivers registered at runtime like this one; the
        // priority matters only for ordered broadcasts.
        screenIntentFilter.setPriority(Integer.MAX_VALUE);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        this.registerReceiver(screenBroadcastReceiver, screenIntentFilter);
        // From Android N, receivers declared in the manifest no longer get CONNECTIVITY_ACTION, so
        // this registers the network receiver at runtime; the live-room receiver is also
        // registered only inside this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter netIntentFilter = new IntentFilter();
            netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(netBroadcastReceiver, netIntentFilter);
            LiveTakeTwoReceiver liveTakeTwoReceiver = new LiveTakeTwoReceiver();
            IntentFilter liveTakeTwoIntentFilter = new IntentFilter();
            liveTakeTwoIntentFilter.addAction("live_take_two_force_close");
            this.registerReceiver(liveTakeTwoReceiver, liveTakeTwoIntentFilter);
        }
    }

    /**
     * 初始化 IM SDK
     */
    public void initMainProcessSdks() {
        // Makes the same analytics, IM and call init calls as onCreate and sets the same two
        // listeners, then requests the live login; any exception is logged and skips the steps
        // after it.
        try {
            AnalyticsInitializer.init(getInstance());
            IMSdkInit.init2(getInstance());
            CallController.getInstance().initSdk2(getInstance());
            if (MsfSdkUtils.isMainProcess(this)) {
                TIMManager.getInstance().enableReadReceipt(); // 允许已读回执
                /**消息已读回执，当你收到消息已读状态通知时，在这个回调里更新消息的已读状态*/
                TIMManager.getInstance().setMessageReceiptListener(new TIMMessageReceiptListener() {
                    @Override
                    public void onRecvReceipt(List<TIMMessageReceipt> receiptList) {
                        if (receiptList == null) {
                            return;
                        }
                        try {
                            int size = receiptList.size();
                            Logger.i(TAG, "onRecvReceipt size = " + size);
                            if (size == 0) {
                                return;
                            }
                            String[] receiptIds = new String[size];
                            for (int i = 0; i < receiptList.size(); i++) {
                                receiptIds[i] = receiptList.get(i).getConversation().getPeer();
                                //更新数据库
                                MessageSyncHelper.markReadFlag(receiptIds[i]);
                            }
                            //更新ui
                            EventBus.getDefault().post(new MessagesReadEvent(receiptIds));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void handleNotification(TIMOfflinePushNotification notification) {
                        if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                            //消息被设置为需要提醒
                            showChatNotification(notification.getContent(), notification.getConversationId(), notification.getConversationType());
                        }
                    }
                });
            }
            // Sits outside the main-process check, so it runs in any process unless an earlier
            // call in the try threw.
            LoginManager.getInstance().requestILiveLogin();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
