/*
 * Hosts the home screen: a pager of tab pages whose set and order come from the server's system
 * parameters, with a bottom tab bar kept in step with it. At startup the parameters come from the
 * newer preference cache, or else from the network with the older cache held as fallback;
 * applySysParam then builds a new HomeFragmentAdapter, whose constructor fills the shared tab
 * lists that setupBottomTabs and indexOfTab read afterwards. EventBus subscriptions, registered in
 * onCreate and removed in onDestroy, drive badges, login hints, parameter reloads and deep links.
 * The activity also requests periodic location fixes and uploads each one encrypted, sends the
 * push token once per instance, and fetches messages on a time throttle.
 */
package com.mm.michat.home.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.widget.NoScrollViewPager;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.CommonTabLayout.MyCommonTabLayout;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.ConversationFragment;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.home.ui.fragment.MainFragmentforhuliao;
import com.mm.michat.home.ui.fragment.OncePermissionDialog;
import com.mm.michat.impush.PushBean;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.TIMManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import unnamed.ActivityLauncher;
import unnamed.AdolescentModeDialog;
import unnamed.ApiConfig;
import unnamed.AppConfig;
import unnamed.AppUpgradeDialog;
import unnamed.AsyncTaskUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.TabItem;
import unnamed.BusEvent;
import unnamed.ChatEvent;
import unnamed.ChatLauncher;
import unnamed.CommonConfig;
import unnamed.CryptoUtils;
import unnamed.DeepLinkRouter;
import unnamed.EventMessage;
import unnamed.EventMessage2;
import unnamed.FileLogger;
import android.support.v4.app.FragmentPagerAdapter;
import unnamed.IntentNavigator;
import unnamed.LiveConfig;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.LocationPermissionEvent;
import unnamed.LoginModeHolder;
import unnamed.LoginStatusEvent;
import unnamed.Logger;
import unnamed.NoteText;
import unnamed.OneKeyLoginHelper;
import unnamed.PackageUtils;
import unnamed.PersonalHintTime;
import unnamed.PersonalInfoLoadedEvent;
import unnamed.PreferenceHelper;
import unnamed.PushRegistrar;
import unnamed.PushTokenEvent;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.SelectTypeEvent;
import unnamed.StringHolder;
import unnamed.StringHolder2;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UriWrapper;
import unnamed.UserApi2;
import unnamed.UserConfigRefreshEvent;
import unnamed.UserSession;
import unnamed.ZegoManager;
import unnamed.OnTabSelectListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */

public class HomeActivity extends MichatBaseActivity implements AMapLocationListener {

    /**
     * Key of the tab to show, shared statically. It is set from the launch intent's location
     * extra, replaced by the server's default_bottom_select, and updated on every page change. A
     * key missing from tabIndexMap, including null, makes indexOfTab fall back to page 0.
     */
    public static String selectedTab = "first";
    /**
     * Last location fix, shared statically: latLng joins latitude and longitude with a comma,
     * address holds the POI name and district the district, all written by onLocationChanged on a
     * successful fix.
     */
    public static String latLng = "";
    /**
     * Page index of the me tab, recomputed at the end of each setupBottomTabs; it is 0 when no me
     * tab exists, because indexOfTab falls back to 0.
     */
    public static int meTabIndex = 0;
    public static String address = "";
    public static String district="";
    /**
     * Static, so once reportLoginInfo succeeds the report is not repeated by later HomeActivity
     * instances in the same process.
     */
    public static boolean reportedLogin = false;
    /**
     * Optional type extra from the intent; onNewIntent forwards a non-empty value as a
     * SelectTypeEvent.
     */
    String type;
    /**
     * Push payload from the intent. handlePushBean acts on it after a delay and then sets it to
     * null so the same payload is not handled twice.
     */
    PushBean pushBean;
    @BindView(R.id.cv_bindphonehint)
    public CardView cv_bindphonehint;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvhint;
    @BindView(R.id.iv_red)
    public ImageView iv_red;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.rb_closeyoungmode)
    public RoundButton rbCloseyoungmode;
    String TAG = getClass().getSimpleName();
    @BindView(R.id.viewPger)
    public NoScrollViewPager viewPger;
    private HomeFragmentAdapter pagerAdapter;
    @BindView(R.id.bottomCommonTabsIndicator)
    public MyCommonTabLayout bottomCommonTabsIndicator;
    private ArrayList<TabItem> bottomTabs = new ArrayList<>();
    /**
     * Pixel height handed to every tab fragment; filled in beforeCreate, with 20dp as the fallback
     * when the platform value is missing or not positive.
     */
    private int statusBarHeight = 0;
    /**
     * Current system parameters. initView replaces this empty bean with a cached copy, which may
     * be null; network loads replace it only with non-null replies.
     */
    SysParamBean sysParam = new SysParamBean();
    String sysParamJson;
    private ArrayList<BottomMenuBean> bottomMenuList = new ArrayList<>();

    /**
     * Default titles. The adapter constructor replaces this array with the names of the accepted
     * menu items, and its length then sets the tab count in setupBottomTabs and the pager's
     * offscreen limit.
     */
    private String[] tabTitles = new String[]{"直播", "交友", "动态", "消息", "我的"};

    private ArrayList<String> tabNames = new ArrayList<>();
    /**
     * Keys of the tabs that got a page, in page order; entry i belongs to page i, which
     * onPageSelected, onTabSelect and onTabReselect rely on.
     */
    private ArrayList<String> tabKeys = new ArrayList<>();
    /**
     * Maps a tab key to its page position; rebuilt by the adapter constructor and read only
     * through indexOfTab.
     */
    private Map<String, Integer> tabIndexMap = new HashMap<>();
    /**
     * Text colors read by tab index in setupBottomTabs, together with tabTextColorsSelected; each
     * array has seven entries, so tab indices must stay below seven.
     */
    private String[] tabTextColors = new String[]{
            "#999999",
            "#999999",
            "#999999",
            "#999999",
            "#999999",
            "#999999",
            "#999999",};
    private String[] tabTextColorsSelected = new String[]{
            "#FD3CA7",
            "#FD3CA7",
            "#FD3CA7",
            "#FD3CA7",
            "#FD3CA7",
            "#FD3CA7",
            "#FD3CA7",};

    /**
     * Default icon resources. The adapter constructor replaces this array and tabIconsSelected
     * with arrays built from the accepted menu items, one entry per page.
     */
    private int[] tabIconsNormal = new int[]{
            R.drawable.ya_bottomtab_home_normal,
            R.drawable.ya_bottomtab_blind_normal,
            R.drawable.ya_bottomtab_square_normal,
            R.drawable.ya_bottomtab_chat_normal,
            R.drawable.ya_bottomtab_mine_normal};
    private ArrayList<Integer> tabIconNormalList = new ArrayList<>();
    private int[] tabIconsSelected = {
            R.drawable.ya_bottomtab_home_selected,
            R.drawable.ya_bottomtab_blind_selected,
            R.drawable.ya_bottomtab_square_selected,
            R.drawable.ya_bottomtab_chat_selected,
            R.drawable.ya_bottomtab_mine_selected};
    private ArrayList<Integer> tabIconSelectedList = new ArrayList<>();
    /**
     * Server icon URLs per page, collected by the adapter and copied into the two arrays below; a
     * page whose menu item lacked either icon gets empty strings in both.
     */
    private ArrayList<String> tabIconUrls = new ArrayList<>();
    private ArrayList<String> tabIconGrayUrls = new ArrayList<>();
    private String[] tabIconUrlArray = new String[0];
    private String[] tabIconGrayUrlArray = new String[0];

    /**
     * Page positions recorded by the adapter constructor when each keyed page is added.
     * messageTabPosition is where chat badges go and meTabPosition where personal hint badges go;
     * they keep these defaults until an adapter sets them.
     */
    private int meTabPosition = 4;
    private int liveTabPosition = 2;
    private int homeTabPosition = 0;
    private int messageTabPosition = 3;
    /**
     * Static flag, reset to false on each adapter rebuild and set true when a live page is
     * created.
     */
    public static boolean hasLiveTab = false;


    UserApi2 apiService = new UserApi2();
    private LiveVideoListFragment liveFragment;

    /**
     * Delay in milliseconds before a push payload from the intent is acted on.
     */
    int pushDelayMs = 2000;
    int unusedDelayMs = 200;
    /**
     * Launch intent's background extra; a value of 1 sends the task to the back during initView
     * while the rest of the setup still runs.
     */
    int background = 0;
    long mLastTime = 0;
    long lastCheckTime = 0;
    /**
     * False while applySysParam rebuilds the pager and true once setupBottomTabs has set the tab
     * data; updateTabBadge does nothing while it is false, so badges posted in between are
     * dropped.
     */
    boolean pagerReady = false;
    private boolean stateFlag;

    /**
     * Shared by registerPushToken and the PushTokenEvent handler so the token is sent once per
     * activity instance. It is set before the request, so a failed send is not retried.
     */
    public boolean pushTokenSent = false;
    /**
     * Created by initLocationClient; startLocation creates it when it is still null, and onDestroy
     * releases it.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Mirrors the KEY_ONCE_PERMISSION flag in the common preferences, read and set by
     * requestOncePermissions.
     */
    private boolean oncePermissionShown = false;
    /**
     * Main-thread handler for loadPersonalInfo's follow-ups: what 1 calls ZegoManager.initZego,
     * and what 3 carries a PersonalInfo whose fields open the choose-sex screen. Other codes are
     * ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.i(TAG, "start initzego");
                ZegoManager.getInstance().initZego();
            }
            if (msg.what == 3) {
                PersonalInfo bean = (PersonalInfo) msg.obj;
                NewUserInfo userInfo = new NewUserInfo(bean.headpho, bean.sex, bean.nickname, bean.area, bean.invite_num);

                IntentNavigator.openChooseSex4(HomeActivity.this, userInfo);
            }


        }
    };

    @Override
    protected void getIntentData(){
        // Reads the launch extras before the base class continues. A missing location extra leaves
        // selectedTab null, which indexOfTab turns into page 0 unless applySysParam later sets a
        // server default.
        selectedTab = getIntent().getStringExtra("location");
        background = getIntent().getIntExtra("background", 0);
        pushBean = (PushBean) getIntent().getParcelableExtra(PushRegistrar.PUSH_BEAN_KEY);
        type = getIntent().getStringExtra("type");
        super.getIntentData();
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The status bar becomes translucent so content can draw under it; the height found below
        // is handed to every tab fragment.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //状态栏高度
        try {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was
            // not found and the 20dp fallback applies.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                //默认20dp
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration follows super.onCreate and is undone in onDestroy; every @Subscribe method
        // in this class depends on it.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        MiChatApplication.isLiveRoomActive = true;//设置初始直播间状态
        EventBus.getDefault().post(new EventMessage2());
        setImmersive(getResources().getColor(R.color.transparent0), false);
        //跳转到个人信息界面
        openPendingUserInfo(false);
        handlePushBean();
        //初始化定位
        initLocationClient();
        //sysParam缓存解析
        sysParam = loadCachedSysParam();
        // A cached copy under the newer key is applied at once. Without one, the older table's
        // copy is held as fallback while the network is asked: a non-null reply replaces it, and a
        // failure or null reply applies whatever the fallback holds, so a null there shows the
        // error panel.
        if (sysParam != null) {
            applySysParam(sysParam, true);
        } else {
            sysParam = loadOldCachedSysParam();
            //没有缓存加载网络数据
            SystemApi systemApi = new SystemApi();
            systemApi.loadSysParams(true, new LoadCallback<SysParamBean>() {
                @Override
                public void onSuccess(SysParamBean response) {
                    if (response != null) {
                        sysParam = response;
                    }
                    applySysParam(sysParam, true);
                }

                @Override
                public void onFail(int error, String message) {
                    applySysParam(sysParam, false);
                }
            });
        }
        // The task goes to the back only when the intent asked for it with background 1; the
        // remaining setup steps below still run.
        if (background == 1) {
            moveTaskToBack(false);
        }
        // Push registration uses whichever parameters are held at this moment, cached or fallback;
        // a network reply that arrives later does not register again here.
        if (sysParam != null && sysParam.config != null) {
            PushRegistrar.registerPush(sysParam.config.pushchannel, sysParam.config.pushappkey, sysParam.config.pushappid);
        }
        loadPersonalInfo();
        showUnreadBadges();
        registerPushToken();
        reportLoginInfo();
        handleSchemeUri();
        syncMessages();
        // From Android 6.0 the location updates start here only if coarse location is already
        // granted; otherwise they wait for a LocationPermissionEvent. Earlier versions grant at
        // install time, so updates start directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        } else {
            startLocation();
        }
        FragmentforTurntableMain.prefetchTurntableImages();
    }

    @OnClick({R.id.cv_bindphonehint, R.id.rb_closeyoungmode, R.id.rb_reloading})
    public void onViewClicked(View view) {
        // The hint card's action depends on the login mode, the young-mode button opens its detail
        // screen, and the reload button fetches the parameters again.
        switch (view.getId()) {
            case R.id.rb_closeyoungmode:
                ActivityLauncher.openYoungDetail(this);
                break;
            case R.id.cv_bindphonehint:
                // Mode "2" goes to one-key login when the splash flag is set and to registration
                // otherwise; mode "3" goes to registration; any other mode only hides the card.
                String userLoginMode = UserSession.getUserLoginMode();
                if (userLoginMode.equals("2")) {
                    if (MiChatApplication.isSplashShown) {
                        OneKeyLoginHelper.getInstance().oneKeyLogin(this, "");
                    } else {
                        IntentNavigator.openRegisterUserWithTitle(this, "");
                    }
                } else if (userLoginMode.equals("3")) {//未登录
                    IntentNavigator.openRegisterUserWithTitle(this, "");
                } else {
                    cv_bindphonehint.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_reloading:
                //重新加载sysparam
                reloadConfig();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the parameters parsed from the newer settings table, or null when nothing is stored
     * under the parameter URL key.
     */
    public SysParamBean loadCachedSysParam() {
        String sysParamJson = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, "");
        SysParamBean sysParamResponse = null;
        if (!StringUtils.isEmpty(sysParamJson)) {
            Logger.d("REGISTERTEST", "SP_SETTING= " + CommonConfig.SYSTEM_SETTING_KEY);
            sysParamResponse = SysParamBean.paseSysPamData(sysParamJson);
        }
        return sysParamResponse;
    }

    /**
     * Same lookup as loadCachedSysParam but in the older settings table; initView uses it only as
     * the fallback when the newer cache is empty.
     */
    public SysParamBean loadOldCachedSysParam() {
        String sysParamJson = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_TABLE).getString(ApiConfig.SettingUrls.sysParamUrl, "");
        SysParamBean sysParamResponse = null;
        if (!StringUtils.isEmpty(sysParamJson)) {
            Logger.d("REGISTERTEST", "OLD_SP_SETTING= " + CommonConfig.SYSTEM_SETTING_TABLE);
            sysParamResponse = SysParamBean.paseSysPamData(sysParamJson);
        }
        return sysParamResponse;
    }

    /**
     * Used by the error panel's reload button. Unlike reloadSysParamSilently, a null reply changes
     * nothing and a failure only shows a toast, error -1 getting the network message, so the error
     * panel stays until a real reply arrives.
     */
    public void reloadConfig() {
        SystemApi systemApi = new SystemApi();
        systemApi.loadSysParams(true, new LoadCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean response) {
                if (response != null) {
                    sysParam = response;
                    applySysParam(sysParam, true);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                if (error == -1) {
                    ToastUtil.showShort("网络请求失败，请检查网络后重试");
                } else {
                    ToastUtil.showShort(msg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //请求权限
        requestOncePermissions();
    }

    /**
     * The check runs once per install: the preference flag is written true whether or not the
     * dialog showed. The dialog appears only when location, storage read, camera or microphone
     * permission is missing, and it cannot be cancelled.
     */
    private void requestOncePermissions() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
        oncePermissionShown = preferenceHelper.getBoolean("KEY_ONCE_PERMISSION", false);
        if (!oncePermissionShown) {
            oncePermissionShown = true;
            int isGetLocationPermission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int isStoragePermission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int isCameraPermission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            int isVoicePermission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO);
            boolean isHaveAllPermission = true;
            if (isGetLocationPermission != PackageManager.PERMISSION_GRANTED) {
                isHaveAllPermission = false;
            }
            if (isStoragePermission != PackageManager.PERMISSION_GRANTED) {
                isHaveAllPermission = false;
            }
            if (isCameraPermission != PackageManager.PERMISSION_GRANTED) {
                isHaveAllPermission = false;
            }
            if (isVoicePermission != PackageManager.PERMISSION_GRANTED) {
                isHaveAllPermission = false;
            }
            if (!isHaveAllPermission) {
                OncePermissionDialog oncePermissionDialog = new OncePermissionDialog();
                oncePermissionDialog.setCancelable(false);
                oncePermissionDialog.showDialog(getSupportFragmentManager());
            }
            preferenceHelper.put("KEY_ONCE_PERMISSION", true);
        }
    }

    /**
     * A null param shows the error panel and a toast and nothing else. Otherwise config values are
     * copied into MiChatApplication statics, the upgrade and young-mode checks run only when
     * isNetwork is true, the hint card is set, three preferences are stored, and the pager and
     * tabs are rebuilt. pagerReady goes false at the start and only setupBottomTabs sets it back.
     */
    private void applySysParam(SysParamBean param, boolean isNetwork) {
        pagerReady = false;
        if (null != param) {
            rlErrorcontent.setVisibility(View.GONE);
            MiChatApplication.isAppInBackground = param.config.show_video_chat.equals("Y") ? true : false;
            MiChatApplication.sessionToken = param.config.show_video_rule;
            MiChatApplication.userStatusCode = param.config.cmcc_bindmobile;
            MiChatApplication.userSignature = param.config.systemBill;
            MiChatApplication.billUrl = param.config.billUrl;
            MiChatApplication.referrerCode = param.config.miss_call_url;
            MiChatApplication.bindPhoneNumber = param.config.miss_call_tips;
            //版本升级提示
            checkUpgrade(isNetwork);
            //青少年模式
            MiChatApplication.vipLevel = param.config.is_young_mode;
            checkYoungModeDialog(isNetwork);
            Logger.d("openYoundModel", "referhomeactivity");
            MiChatApplication.isappcheck = param.config.isappcheck;
            // With isappcheck "1", only login mode "1" hides the card; every other mode shows the
            // login prompt.
            if ("1".equals(MiChatApplication.isappcheck)) {
                String userLoginMode = UserSession.getUserLoginMode();
                if (userLoginMode.equals("1")) {
                    cv_bindphonehint.setVisibility(View.GONE);
                } else {
                    cv_bindphonehint.setVisibility(View.VISIBLE);
                    tvhint.setText("登录后方可聊天互动哦~");
                }
            } else {
                // Otherwise mode "2" shows the card with text chosen by whether a phone is bound
                // and by sex "2", with the red marker image only when no phone is bound; mode "3"
                // shows the login prompt; other modes hide the card.
                String userLoginMode = UserSession.getUserLoginMode();
                if (userLoginMode.equals("2")) {
                    cv_bindphonehint.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(UserSession.getBindPhonenumber())) {
                        if (!StringUtils.isEmpty(UserSession.getSex()) && UserSession.getSex().equals("2")) {
                            tvhint.setText("绑定手机号为你推荐更多优质男神");
                        } else {
                            tvhint.setText("绑定手机号为你推荐更多优质女神");
                        }
                        iv_red.setVisibility(View.VISIBLE);
                        Glide.with(this).load(Integer.valueOf(R.drawable.shanlian_red)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_red);
                    } else {
                        if (!StringUtils.isEmpty(UserSession.getSex()) && UserSession.getSex().equals("2")) {
                            tvhint.setText("登录后可以与男神进行互动哦~");
                        } else {
                            tvhint.setText("登录后可以与喜爱的美女亲密互动哦~");
                        }
                        iv_red.setVisibility(View.GONE);
                    }
                } else if (userLoginMode.equals("3")) {//未登录
                    cv_bindphonehint.setVisibility(View.VISIBLE);
                    tvhint.setText("登录后方可聊天互动哦~");
                } else {
                    cv_bindphonehint.setVisibility(View.GONE);
                }
            }
            //青少年模式
            if (MiChatApplication.vipLevel.equals("1")) {
                if (cv_bindphonehint.getVisibility() == View.VISIBLE) {
                    rbCloseyoungmode.setVisibility(View.GONE);
                } else {
                    rbCloseyoungmode.setVisibility(View.VISIBLE);
                }
            } else {
                rbCloseyoungmode.setVisibility(View.GONE);
            }
            // These three config values are written to the settings preferences on every non-null
            // apply, whether the parameters came from cache or network.
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("demandpho", param.config.photo_price);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("showLocation", param.config.showLocation);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("newmymenu", param.config.new_my_menu);

            // A non-empty server menu is used as it is; otherwise four default items keyed first,
            // trends, message and me are used, so a default pager has no live page.
            if (null != param.bottomMenuList && param.bottomMenuList.size() > 0) {//后台配置的底部tab列表
                bottomMenuList = param.bottomMenuList;
            } else {//默认底部tab列表
                bottomMenuList.clear();
                bottomMenuList.add(new BottomMenuBean("", "", "first", "首页"));
                bottomMenuList.add(new BottomMenuBean("", "", "trends", "动态"));
                bottomMenuList.add(new BottomMenuBean("", "", "message", "消息"));
                bottomMenuList.add(new BottomMenuBean("", "", "me", "我"));
            }

            // A non-empty server default tab overrides the intent's location extra; an empty one
            // keeps the current key.
            if (!TextUtils.isEmpty(param.config.default_bottom_select)) {//设置初始选择的tab
                selectedTab = param.config.default_bottom_select;
            }

            if (pagerAdapter != null) {
                viewPger.removeOnPageChangeListener(pagerAdapter);
                // The old pages are taken off the pager and removed, so the new adapter adds its
                // own pages instead of reattaching the old ones found under the same tags.
                viewPger.setAdapter(null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : pagerAdapter.fragments) {
                    transaction.remove(fragment);
                }
                transaction.commitNowAllowingStateLoss();
                liveFragment = null;
            }
            pagerAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), param);

            viewPger.setAdapter(pagerAdapter);
            // The previous adapter is removed as a listener before the new one is added.
            viewPger.addOnPageChangeListener(pagerAdapter);
            // The adapter constructor has already rebuilt tabTitles, so this limit equals the
            // number of pages and every page is kept alive.
            viewPger.setOffscreenPageLimit(tabTitles.length);
            // Must follow the adapter creation, because setupBottomTabs reads tabTitles, tabKeys,
            // the icon arrays and tabIndexMap that the constructor has just filled.
            setupBottomTabs();

            // Refresh times arrive in minutes and are stored in milliseconds: 15 becomes 15 × 60 ×
            // 1000 = 900000. A value of 0 keeps the current setting.
            int live_list_refresh_time = param.live_list_refresh_time;
            int live_room_refresh_time = param.live_room_refresh_time;
            if (live_list_refresh_time != 0)// live_list_refresh_time 配置中分钟数 如 15分钟，需要转化为毫秒
                LiveConfig.liveListRefreshMillis = live_list_refresh_time * 60 * 1000;
            if (live_room_refresh_time != 0)
                MiChatApplication.sessionTimeoutMillis = live_room_refresh_time * 60 * 1000;
        } else {
            rlErrorcontent.setVisibility(View.VISIBLE);
            ToastUtil.showToast(this, "网络错误，请稍后再试~");
        }
    }

    /**
     * 设置底部导航栏
     */
    private void setupBottomTabs() {
        // Builds one TabItem per page from the parallel arrays, selects selectedTab's position,
        // attaches the tap listener and moves the pager to match. It reads tabKeys.get(0), so it
        // needs at least one page.
        bottomTabs.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            String tabIconUrl = "";
            String tabIconGrayUrl = "";
            // Icon URLs are used only when the server sent some. A tab beyond the end of a URL
            // array keeps an empty URL.
            if (tabIconUrlArray != null && tabIconUrlArray.length > i) {
                tabIconUrl = tabIconUrlArray[i];
            }
            if (tabIconGrayUrlArray != null && tabIconGrayUrlArray.length > i) {
                tabIconGrayUrl = tabIconGrayUrlArray[i];
            }
            bottomTabs.add(new TabItem(tabKeys.get(i), tabTitles[i], tabIconUrl, tabIconGrayUrl, tabIconsSelected[i], tabIconsNormal[i], tabTextColorsSelected[i], tabTextColors[i]));
        }
        bottomCommonTabsIndicator.setTabData(bottomTabs, indexOfTab(selectedTab));
        bottomCommonTabsIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // In login mode "3" a tap only opens registration; pager and bar stay on the
                // current tab.
                if (UserSession.getUserLoginMode().equals("3")) {//未登录
                    //未登录的用户，点击直接跳转到登录页。
                    IntentNavigator.openRegisterUserWithTitle(HomeActivity.this, "");
                } else {
                    String key = tabKeys.get(position);
                    if (!StringUtils.isEmpty(key)) {
                        // The shortvideo key picks the bar background by screen ratio: below 1.96
                        // a transparent one, 1.96 and above a white one. Every other non-empty key
                        // uses plain white, and an empty key leaves the background as it is.
                        if (!StringUtils.isEmpty(key) && key.equals("shortvideo")) {
                            double ratio = ScreenUtil.getScreenRatio(HomeActivity.this);
                            if (ratio <= 1.78) {
                                bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R.drawable.bg_bottom_tran));
                            } else if ((ratio > 1.78) && (ratio < 1.96)) {
                                bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R.drawable.bg_bottom_tran));
                            } else {
                                bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R.drawable.bg_bottom_white));
                            }
                        } else {
                            bottomCommonTabsIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // The live key turns isKeepAliveEnabled off and every other non-empty key
                        // turns it on; the same rule is applied to the first page after setup.
                        if (key.equals("live")) {
                            MiChatApplication.getInstance();
                            MiChatApplication.isKeepAliveEnabled = false;
                        } else {
                            MiChatApplication.getInstance();
                            MiChatApplication.isKeepAliveEnabled = true;
                        }
                    }
                    viewPger.setCurrentItem(position);
                    bottomCommonTabsIndicator.setCurrentTab(position);
                    // Posts the tapped key, which may be empty, after the pager and bar have
                    // moved.
                    EventBus.getDefault().post(new StringHolder2(key));
                }
            }

            @Override
            public void onTabReselect(int position) {
                // A reselect posts a StringHolder only when the key equals selectedTab, which
                // onPageSelected keeps in step with the pager.
                String key = tabKeys.get(position);
                if (key.equals(selectedTab)) {
                    EventBus.getDefault().post(new StringHolder(key));
                }
            }
        });
        // Pager and bar start on the selected key's page, or page 0 when the key has no page.
        viewPger.setCurrentItem(indexOfTab(selectedTab));
        bottomCommonTabsIndicator.setCurrentTab(indexOfTab(selectedTab));

        pagerReady = true;

        //初始化首次
        if (tabKeys.get(0).equals("live")) {
            MiChatApplication.getInstance();
            MiChatApplication.isKeepAliveEnabled = false;
        }

        // Recomputed after every rebuild, since the me tab's page can move when the menu changes.
        meTabIndex = indexOfTab("me");

    }

    /**
     * Linear search of tabIndexMap; an unknown or null key returns 0, the first page. For menu
     * [first, trends, me], indexOfTab("me") gives 2 and indexOfTab("live") gives 0.
     */
    private int indexOfTab(String key) {
        for (Map.Entry<String, Integer> val : tabIndexMap.entrySet()) {
            if (val.getKey().equals(key)) {
                return val.getValue();
            }
        }
        return 0;
    }


    /**
     * Runs only for network-sourced parameters and a young-mode value other than "3". When the
     * date stored under adolescentModelKey differs from today's yyyy-MM-dd date, the dialog opens
     * 3 seconds later if the activity is still alive. TimeFormatter is given seconds, hence the
     * division by 1000.
     */
    private void checkYoungModeDialog(boolean flag) {
        try {
            if (flag) {
                if (MiChatApplication.vipLevel.equals("3")) {
                    return;
                }
                PreferenceHelper per = new PreferenceHelper(PreferenceHelper.commonKey);
                String time = per.getString(PreferenceHelper.adolescentModelKey, "");
                String currtime = TimeFormatter
                        .format("yyyy-MM-dd", System.currentTimeMillis() / 1000);
                Logger.d("openYoundModel", "time=" + time + "---currtime" + currtime);
                if (!time.equals(currtime)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && !isDestroyed()) {
                                AdolescentModeDialog adolescentModeDialog = new AdolescentModeDialog(HomeActivity.this, true, false);
                                adolescentModeDialog.show();
                            }
                        }
                    }, 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本更新
     *
     * @param isNetwork
     */
    private void checkUpgrade(boolean isNetwork) {
        // Prompts when the installed version code is below the server's non-zero version, for
        // example 120 against 121. The upgrade block is cleared from sysParam, and when the
        // upgrade has a URL the parameters are saved back to the cache before the dialog shows, so
        // a later start reading that cache does not prompt again.
        try {
            if (isNetwork && sysParam.upgrade != null) {
                Upgrade bean = new Upgrade();
                if (null != sysParam.upgrade) {
                    bean = sysParam.upgrade;
                } else {
                    bean = sysParam.upgrade;
                }
                //当前版本
                int currVersion = PackageUtils.getAppVersionCode(MiChatApplication.getInstance());
                Logger.d("currVersion= " + currVersion);
                Logger.d("upgrade.version= " + bean.version);
                //需要升级的版本
                if (bean.version != 0) {
                    //当前版本小于需要升级的版本（版本升级）
                    if (currVersion < bean.version) {
                        //更新以后，清空upgrade信息
                        sysParam.upgrade = null;
                        sysParamJson = new Gson().toJson(sysParam, SysParamBean.class);
                        if (null != bean && !StringUtils.isEmpty(bean.url)) {
                            if (sysParamJson != null) {
                                new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString(ApiConfig.SettingUrls.sysParamUrl, sysParamJson);
                            }
                            AppUpgradeDialog.getInstance().showUpdateDialog(bean, HomeActivity.this);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 10086 covers the write-storage request. Still denied with no rationale to show
        // means the system will not ask again, so a dialog offers the in-app permission route;
        // with a rationale the permission is asked again. Once granted, the upgrade dialog's
        // action button is clicked. Other codes go to the base class.
        switch (requestCode) {
            case 10086:
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRequestPermission) {
                        try {
                            LiveDialogHelper.showBlindDateTipsDialog(getSupportFragmentManager(), "很遗憾", "由于无法获取存储权限，目前无法为你更新下载", "去开启", "取消", new BlindDateTipsDialog.BlindDateTipsDialogListener() {
                                @Override
                                public void onSure() {
                                    DeepLinkRouter.handleUri("in://power?type=camera", HomeActivity.this);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    } else {
                        List<String> permissionsList = new ArrayList<>();
                        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 10086);
                    }
                } else if (AppUpgradeDialog.getInstance().actionButton != null) {
                    AppUpgradeDialog.getInstance().actionButton.performClick();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates the client first when initView's one has not been made, then starts updates.
     */
    private void startLocation() {
        //启动定位
        if (locationClient != null) {
            //启动定位
            locationClient.startLocation();
        } else {
            initLocationClient();
            locationClient.startLocation();
        }
    }

    /**
     * Fetches the user's own profile and copies it into UserSession, through both the in-memory
     * setters and the saved values, reloads the session, then schedules ZegoManager.initZego two
     * seconds later. A failure is ignored.
     */
    private void loadPersonalInfo() {
        UserApi2 userApi2 = new UserApi2();
        PersonalInfo bean = new PersonalInfo();
        userApi2.loadCallInfo(bean, new LoadCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo response) {
                onPersonalInfoLoaded(response);
            }

            public void onPersonalInfoLoaded(PersonalInfo obj) {
                AccountUtils.getInstance().setActivateUserId(HomeActivity.this, obj.userid);
                AccountUtils.placeholder = obj.userid;
                UserSession.saveHeadpho(obj.headpho);
                UserSession.saveUsernum(obj.usernum);
                UserSession.setHeadpho(obj.headpho);
                UserSession.saveVideoPrice(obj.videoprice);
                UserSession.saveSoundPrice(obj.soundprice);
                UserSession.savePriceDesc(obj.pricedesc);
                // The video value is passed to the video setter and the voice value to the voice
                // setter.
                UserSession.saveCanvideo(obj.canvideo);
                UserSession.saveCanvoice(obj.canvoice);

                UserSession.setVerify(obj.verify);
                UserSession.saveVerify(obj.verify);
                UserSession.setSex(obj.sex);
                UserSession.saveSex(obj.sex);
                UserSession.saveNickname(obj.nickname);
                UserSession.saveIsCertified(obj.is_certified);
                UserSession.setBindPhonenumber(obj.bind_phonenumber);
                UserSession.saveBindPhonenumber(obj.bind_phonenumber);
                UserSession.saveLiveResolution(obj.live_resolution);
                UserSession.saveSmallheadpho(obj.smallheadpho);
                UserSession.saveShowReverseCall(obj.show_reverse_call);
                UserSession.saveLivePrivilege(obj.level_info);
                UserSession.saveAge(obj.age);
                UserSession.saveArea(obj.area);
                UserSession.saveSignature(obj.memoText);
                UserSession.saveHeight(obj.height);

                UserSession.saveAnchorType(obj.anchor_type);
                UserSession.loadSession();
                mHandler.sendEmptyMessageDelayed(1, 2000L);
                // With a bound phone, sex "0" hands the profile to mHandler to open the choose-sex
                // screen and any other sex posts PersonalInfoLoadedEvent; without a bound phone
                // neither happens.
                if (!StringUtils.isEmpty(obj.bind_phonenumber)) {
                    if (!StringUtils.isEmpty(obj.sex) && obj.sex.equals("0")) {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = obj;
                        mHandler.sendMessage(message);
                    } else {
                        EventBus.getDefault().post(new PersonalInfoLoadedEvent());

                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * When the isfrist setting is true, a badge with count 0 shows on tab index 4. Otherwise one
     * shows on meTabPosition for each stored PersonalHintTime not yet clicked, so several
     * unclicked entries repeat the same call.
     */
    private void showUnreadBadges() {
        //当前账号为首次开通
        if (PreferenceHelper.getSettingBoolean("isfrist")) {
            updateTabBadge(false, 4, 0);
        } else {
            List<PersonalHintTime> list = new ArrayList<>();
            list = new Select().from(PersonalHintTime.class).queryList();
            if (list != null && list.size() != 0) {
                for (PersonalHintTime myinfo : list) {
                    if (!myinfo.isClick) {
                        updateTabBadge(false, meTabPosition, 0);
                    }
                }
            }
        }
    }

    /**
     * A true first argument hides the badge at index and false shows it with count. Counts above 9
     * get 4dp side padding, for example 12 px each side at density 3. Nothing happens until
     * pagerReady is set.
     */
    void updateTabBadge(boolean visible, int index, int count) {
        try {
            if (pagerReady) {
                if (visible) {
                    bottomCommonTabsIndicator.hideMsg(index);
                }else{
                    bottomCommonTabsIndicator.showMsg(index, count);
                    bottomCommonTabsIndicator.getMsgView(index).setTextSize(9);
                    if(count > 9){
                        try{
                            DisplayMetrics displayMetrics = bottomCommonTabsIndicator.getMsgView(index).getResources().getDisplayMetrics();
                            bottomCommonTabsIndicator.getMsgView(index).setPadding((int) (4 * displayMetrics.density), 0, (int)(4 * displayMetrics.density), 0);
                        }catch (Exception e){
                            Logger.e(e.getMessage());
                        }
                    }
                }
            }

        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    /**
     * Requests the user config on each refresh event; a failure is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserConfigRefreshEvent event) {
        // Events arriving while the activity is finishing or destroyed are dropped; the check runs
        // only from API 18, so on API 17 the handler goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        UserApi2 userApi2 = new UserApi2();
        userApi2.loadUserConfig(new LoadCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo response) {
                onUserConfigLoaded(response);
            }


            @Override
            public void onFail(int error, String message) {
                Logger.d(message);
            }

            public void onUserConfigLoaded(UserConfigInfo bean) {
            }
        });
    }

    /**
     * The event's count is used as the tab index here, with a badge count of 0, and isVisible true
     * hides that badge; showUnreadBadges then reapplies the personal hint badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent.UnReadBadge event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            if (event.isVisible()) {
                updateTabBadge(true, event.getCount(), 0);
            } else {
                updateTabBadge(false, event.getCount(), 0);
            }
            showUnreadBadges();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        Log.i(TAG, "onEventBus getUnReadCount = " + event.getCount());
        // Only chat unread counts reach the message tab: zero or less hides its badge, a positive
        // count shows it, for example 12 shows 12 with the extra padding.
        if ((event != null) && event.getType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
            if (event.getCount() <= 0) {
                updateTabBadge(true, messageTabPosition, 0);
            } else {
                updateTabBadge(false, messageTabPosition, event.getCount());
            }
        }
    }

    //登录状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginModeHolder event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            // Login hides the hint card and logout shows it with text chosen by bound phone and
            // sex; both then reload the parameters, and that reload's applySysParam sets the card
            // again from the login mode.
            String loginmode = event.getLoginmode();
            if (loginmode.equals("login")) {
                cv_bindphonehint.setVisibility(View.GONE);
                //重新加载sysparam
                reloadSysParamSilently();
            } else if (loginmode.equals("logout")) {
                cv_bindphonehint.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(UserSession.getBindPhonenumber())) {
                    if (!StringUtils.isEmpty(UserSession.getSex()) && UserSession.getSex().equals("2")) {
                        tvhint.setText("绑定手机号领新手权益");
                    } else {
                        tvhint.setText("绑定手机号领聊币搭讪女神");
                    }
                    iv_red.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Integer.valueOf(R.drawable.shanlian_red)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_red);
                } else {
                    if (!StringUtils.isEmpty(UserSession.getSex()) && UserSession.getSex().equals("2")) {
                        tvhint.setText("登录后可以与男神进行互动哦~");
                    } else {
                        tvhint.setText("登录后可以与喜爱的美女亲密互动哦~");
                    }
                    iv_red.setVisibility(View.GONE);
                }
                //重新加载sysparam
                reloadSysParamSilently();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches both the profile and the parameters again, with no activity-state guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginModeHolder.LoginModeDefaults event) {
        try {
            //重新加载个人信息
            loadPersonalInfo();
            //重新加载sysparam
            reloadSysParamSilently();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //青少年模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onYoungModeEventBus(NoteText event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            // Either young-mode text reloads the parameters, which reapplies the young-mode button
            // and may schedule the young-mode dialog.
            if (event.getText().equals("1")) {
                //重新加载sysparam
                reloadSysParamSilently();
            } else {
                //重新加载sysparam
                reloadSysParamSilently();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reloadConfig this always applies something: a non-null reply replaces sysParam, and
     * on failure the held parameters are reapplied with isNetwork false, skipping the upgrade and
     * young-mode checks. A null sysParam shows the error panel.
     */
    public void reloadSysParamSilently() {
        SystemApi systemApi = new SystemApi();
        systemApi.loadSysParams(true, new LoadCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean response) {
                if (response != null) {
                    sysParam = response;
                }
                applySysParam(sysParam, true);
            }

            @Override
            public void onFail(int error, String msg) {
                applySysParam(sysParam, false);
            }
        });
    }

    /**
     * When the intent carries a personal_info parameter, that profile opens after a fixed 2000 ms.
     * Called from initView and again from onNewIntent, so a reused activity acts on the new
     * intent.
     */
    void openPendingUserInfo(boolean isPush) {
        int delayMs = isPush ? unusedDelayMs : pushDelayMs;
        // 如果跳转到个人信息界面
        OtherUserInfoReqParam param = getIntent().getParcelableExtra("personal_info");
        if (param != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatLauncher.openOtherUserInfo(HomeActivity.this, param);
                }
            }, 2000);
        }
    }

    /**
     * A user id takes priority over a short link; either is handled after pushDelayMs, and
     * pushBean is cleared once it runs. A payload with neither is kept but does nothing.
     */
    void handlePushBean() {
        if (pushBean == null) {
            Logger.e("MichatPushManager", "pushToActivity  pushBean=null");
            return;
        }
        if (!StringUtils.isEmpty(pushBean.getUserid())) {
            // 如果跳转到个人信息界面
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = pushBean.getUserid();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatLauncher.openOtherUserInfo(HomeActivity.this, param);
                    pushBean = null;
                }
            }, pushDelayMs);
        } else if (!StringUtils.isEmpty(pushBean.getShortLink())) {
            final String url_link = pushBean.getShortLink();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeepLinkRouter.handleUri(url_link, HomeActivity.this);
                    pushBean = null;
                }
            }, pushDelayMs);
        }
    }

    /**
     * A closing chat event follows its jump URI when one is set and resets isappcheck to "-1"
     * either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ChatEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        } else {
            if (event != null) {
                if (event.isClose()) {
                    if (!StringUtils.isEmpty(event.getJumpUri())) {
                        DeepLinkRouter.handleUri(event.getJumpUri(), this);
                    }
                    MiChatApplication.isappcheck = "-1";
                }
            }
        }
    }

    /**
     * Routes any non-empty URI posted on the bus through DeepLinkRouter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UriWrapper event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        } else {
            if (!StringUtils.isEmpty(event.getUri())) {
                DeepLinkRouter.handleUri(event.getUri(), this);
            }
        }
    }

    /**
     * Sends a non-empty token only if registerPushToken or an earlier event has not already done
     * so.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PushTokenEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        } else {
            String pushtoken = event.getText();
            Logger.d("devuser", "pushtoken=" + pushtoken);
            if (!StringUtils.isEmpty(pushtoken) && !pushTokenSent) {
                pushTokenSent = true;
                UserApi2 api = new UserApi2();
                api.setUserToken(pushtoken, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i(TAG, " sendPushToken ok = " + s);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Logger.d(message);
                        Log.i(TAG, " sendPushToken error = " + code + " message=" + message);
                    }
                });

            }
        }

    }

    /**
     * Consumes the pending inviteCode URI once: it is routed and then cleared, so a later call
     * does nothing.
     */
    public void handleSchemeUri() {
        Logger.d("SCHEME_URI", "SCHEME_URI = " + MiChatApplication.inviteCode);
        if (!StringUtils.isEmpty(MiChatApplication.inviteCode)) {
            DeepLinkRouter.handleUri(MiChatApplication.inviteCode, this);
            MiChatApplication.inviteCode = "";
        }
    }

    /**
     * Subscribers receive the current tab key as a BusEvent on resume, and "no" on pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "HomeActivity-------onResume");
        Log.i("callvideo", "homeactivity-onResume" + "taskId" + getTaskId());
        MobclickAgent.onResume(this);
        EventBus.getDefault().post(new BusEvent(selectedTab));
    }


    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "HomeActivity-------onPause");
        Log.i("callvideo", "homeactivity-onResume" + "taskId" + getTaskId());
        MobclickAgent.onPause(this);
        EventBus.getDefault().post(new BusEvent("no"));
    }


    /**
     * Mirrors getIntentData for a reused activity; setIntent comes first so later getIntent calls
     * see the new extras. A missing location extra makes selectedTab null and the pager goes to
     * page 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(TAG, "HomeActivity-------onNewIntent");
        setIntent(intent);
        selectedTab = getIntent().getStringExtra("location");
        background = getIntent().getIntExtra("background", 0);
        pushBean = (PushBean) getIntent().getParcelableExtra(PushRegistrar.PUSH_BEAN_KEY);
        type = getIntent().getStringExtra("type");
        if (viewPger != null) {
            try {
                viewPger.setCurrentItem(indexOfTab(selectedTab));
                bottomCommonTabsIndicator.setCurrentTab(indexOfTab(selectedTab));
                if (!StringUtils.isEmpty(type)) {
                    EventBus.getDefault().post(new SelectTypeEvent(type));
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        openPendingUserInfo(true);
        handlePushBean();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "HomeActivity-------onDestroy");
        // Matches the register call in onCreate; after this no bus event reaches the activity.
        EventBus.getDefault().unregister(this);
        //销毁定位
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        MiChatApplication.isappcheck = "-1";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();// 系统代码：先关闭了Activity；
        Log.i(TAG, "onBackPressed :");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown :" + keyCode);
        // Back sends the whole task to the background before the key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Creates a new client on each call, in high-accuracy mode with address lookup, mock locations
     * off and caching off. The interval 1000 × 60 × 15 is 900000 ms, fifteen minutes. This
     * activity is the listener.
     */
    public void initLocationClient() {
        //初始化定位
        locationClient = new AMapLocationClient(MiChatApplication.getInstance());
        //设置定位回调监听
        locationClient.setLocationListener(this);

        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        locationOption.setInterval(1000 * 60 * 15);//
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        Logger.d("MAPTEST", "initMaPLocationService finish");
    }

    /**
     * Only a coarse-location grant starts updates; other permission events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onGetLocationPermission(LocationPermissionEvent permissionEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (permissionEvent.getPermission().equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        }
    }


    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        Logger.d("MAPTEST", "onLocationChanged");
        // Error code 0 is a fix: each non-empty part goes to MiChatApplication and the settings
        // preferences, the static latLng, address and district are set, and the location as JSON
        // is uploaded as the location argument. Any other code uploads the JSON as the error
        // argument. A null location is ignored.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // The address parts are kept as they come, so a missing part stays null and fails
                // the emptiness checks below.
                String latitude = String.valueOf(aMapLocation.getLatitude());
                String longitude = String.valueOf(aMapLocation.getLongitude());
                String province = aMapLocation.getProvince();
                String city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                String street = aMapLocation.getStreet();

                Logger.d("onLocationChanged", latitude + longitude);
                if (!StringUtils.isEmpty(latitude)) {
                    MiChatApplication.locationLatitude = latitude;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("latitude", latitude);
                }
                if (!StringUtils.isEmpty(longitude)) {
                    MiChatApplication.locationLongitude = longitude;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("longitude", longitude);
                }
                if (!StringUtils.isEmpty(province)) {
                    MiChatApplication.locationProvince = province;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("Province", province);
                }
                if (!StringUtils.isEmpty(city)) {
                    MiChatApplication.locationCity = city;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("City", city);
                }
                if (!StringUtils.isEmpty(district)) {
                    MiChatApplication.locationDistrict = district;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("District", district);
                }
                if (!StringUtils.isEmpty(street)) {
                    MiChatApplication.locationStreet = street;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("Street", street);
                }
                latLng = latitude + "," + longitude;
                address = aMapLocation.getPoiName();
                HomeActivity.district=aMapLocation.getDistrict();
                String loginfo = new Gson().toJson(aMapLocation, AMapLocation.class);
                Logger.d("MAPTEST", loginfo);
                uploadLocation(loginfo, "");
            } else {
                //定位失败
                String loginfo = new Gson().toJson(aMapLocation, AMapLocation.class);
                Logger.d("MAPTEST", loginfo);
                uploadLocation("", loginfo);
            }
        }
    }

    /**
     * Encrypts the location JSON, or the error JSON when there is no location, with
     * MiChatApplication.aesKeyText and AppConfig.configValue025; only one of the two is filled,
     * location first. When both are empty it returns without a request; the reply is ignored.
     */
    public void uploadLocation(String loc, String erro) {
        String logcontent = "";
        String logcontent2 = "";
        if (!StringUtils.isEmpty(loc)) {
            logcontent = CryptoUtils.encrypt(loc, MiChatApplication.aesKeyText, AppConfig.configValue025);
        } else if (!StringUtils.isEmpty(erro)) {
            logcontent2 = CryptoUtils.encrypt(erro, MiChatApplication.aesKeyText, AppConfig.configValue025);
        }
        if (StringUtils.isEmpty(logcontent) && StringUtils.isEmpty(logcontent2)) {
            return;
        }
        Logger.d("MAPTEST", logcontent);
        Logger.d("MAPTEST", CryptoUtils.decrypt(logcontent, MiChatApplication.aesKeyText, AppConfig.configValue025));
        //上传定位数据
        apiService.reportLocationError(StringUtils.isEmpty(logcontent) ? "" : logcontent, StringUtils.isEmpty(logcontent2) ? "" : logcontent2, new LoadCallback<String>() {
            @Override
            public void onSuccess(String reponse) {
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * Sends the stored push token at startup when one is present and not yet sent; when absent,
     * the PushTokenEvent handler sends it once the token arrives.
     */
    void registerPushToken() {
        try {

            String pushtoken = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.pushTokenKey, "");
            Logger.i(TAG, " pushToken  = " + pushtoken);
            if (TextUtils.isEmpty(pushtoken) || pushTokenSent) {
                return;
            }
            pushTokenSent = true;
            UserApi2 api = new UserApi2();
            api.setUserToken(pushtoken, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.i(TAG, " sendPushToken ok = " + s);
                }

                @Override
                public void onFail(int code, String message) {
                    Logger.d(message);
                    Log.i(TAG, " sendPushToken error = " + code + " message=" + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, " registerPushToken error");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LoginStatusEvent statusEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        // Status 0 triggers another login report attempt; reportLoginInfo itself skips it once a
        // report has succeeded.
        if (statusEvent != null) {
            if (statusEvent.getStatus() == 0) {
                reportLoginInfo();
            }
        }
    }

    /**
     * The report needs a non-empty login user from TIMManager, and reportedLogin is set only on
     * success, so a failure or missing login leaves later calls free to try again.
     */
    synchronized void reportLoginInfo() {
        Logger.d("reportLoginInfo开始");
        if (!reportedLogin) {
            if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                SystemApi systemApi = new SystemApi();
                systemApi.loadUpgradeNote(new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String jo) {
                        reportedLogin = true;
                        Logger.d("reportLoginInfo onSuccess结束");
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.d("reportLoginInfo onFail结束");
                    }
                });
            }
        } else {
            Logger.d("reportLoginInfo 已上报");
        }

    }

    /**
     * Throttled fetch: it runs only when more than pageSizeLimit minutes have passed since the
     * stored getmessagetime, in seconds. With pageSizeLimit 5 and a last fetch at 1000, a call at
     * 1301 fetches and one at 1300 does not. The new time is stored before the request, so a
     * failure still waits a full period, and the request asks for messages since the old time.
     */
    public static synchronized void syncMessages() {
        long time = new PreferenceHelper(PreferenceHelper.sysSettingKey).getLong("getmessagetime", 0L);

        if ((System.currentTimeMillis() / 1000 - time) > (long) (MiChatApplication.pageSizeLimit * 60)) {
            new PreferenceHelper(PreferenceHelper.sysSettingKey).put("getmessagetime", System.currentTimeMillis() / 1000);
            AsyncTaskUtil.runInBackground((Callable<Object>) () -> {
                UserApi2 userApi2 = new UserApi2();
                userApi2.getMessageData(time + "", new LoadCallback<MessageData>() {
                    @Override
                    public void onSuccess(MessageData response) {
                        onMessageDataLoaded(response);
                    }

                    public void onMessageDataLoaded(MessageData response) {
                        // A positive regTime from the server becomes the new throttle period in
                        // minutes; each returned entity is saved as a message and as a
                        // conversation.
                        if (response.getRegTime() > 0) {
                            MiChatApplication.pageSizeLimit = response.getRegTime();
                        }
                        ArrayList<MessageData.MessageEntity> messageEntityArrayList = response.getMessageEntityArrayList();
                        for (MessageData.MessageEntity entity : messageEntityArrayList) {
                            NewChatMessage.saveSelfMessage(entity);
                            NewChatMessage.saveConversationEntity(entity);
                        }
                    }


                    @Override
                    public void onFail(int error, String message) {
                        FileLogger.writeLogIfEnabled("HomeActivity", "getMessageFromService onFail  error = " + error + " message=" + message);

                    }

                });
                return null;
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }

        if (event.getRoomId().equals("update_effects")) {//更新聊天室效果
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage messageEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        // Only the jump_menu event type is handled, by switching to the live page.
        if (messageEvent != null) {
            String eventType = messageEvent.getEventType();
            if ("jump_menu".equals(eventType)) {
                switchToLive();
            }
        }
    }

    /**
     * Acts only when a live page exists, since liveFragment is null otherwise: that page switches
     * to its blind-date view, then pager and bar move to the live tab and the key is posted.
     */
    public void switchToLive() {
        if (viewPger != null && liveFragment != null) {
            liveFragment.switchToBlindDate();
            viewPger.setCurrentItem(indexOfTab("live"));
            bottomCommonTabsIndicator.setCurrentTab(indexOfTab("live"));
            EventBus.getDefault().post(new StringHolder2("live"));
        }
    }

    /**
     * Goes to the first key's page, or page 0 when the menu has no first key, and posts the key
     * first.
     */
    public void switchToHome() {
        if (viewPger != null) {
            viewPger.setCurrentItem(indexOfTab("first"));
            bottomCommonTabsIndicator.setCurrentTab(indexOfTab("first"));
            EventBus.getDefault().post(new StringHolder2("first"));
        }
    }

    /**
     * Pager adapter over a fragment list built once in its constructor; it is also the pager's
     * page-change listener that records the selected key. applySysParam replaces it on every
     * rebuild.
     */
    class HomeFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();
        private FragmentManager fragmentManager;

        /**
         * Rebuilds every tab list from bottomMenuList. Only the keys live, first, trends, message
         * and me create a page. tabIndexMap stores each key's page position.
         */
        public HomeFragmentAdapter(@NonNull FragmentManager fm, SysParamBean params) {
            super(fm);
            fragmentManager = fm;
            // The shared tab lists are cleared first because each rebuild refills them, so after
            // construction they describe this adapter's pages.
            tabNames.clear();
            tabKeys.clear();
            tabIndexMap.clear();
            tabIconNormalList.clear();
            tabIconSelectedList.clear();
            tabIconUrls.clear();
            tabIconGrayUrls.clear();
            hasLiveTab = false;
            for (int i = 0; i < bottomMenuList.size(); i++) {
                BottomMenuBean item = bottomMenuList.get(i);
                // Each accepted key records its page position as fragments.size() before adding,
                // so for menu [first, live] liveTabPosition is 1. The live page is also kept in
                // liveFragment for switchToLive.
                if (item.getKey().equals("live")) {
                    liveTabPosition = fragments.size();
                    fragments.add(liveFragment = LiveVideoListFragment.newInstance(params, statusBarHeight));
                    tabNames.add(item.getName());
                    tabKeys.add(item.getKey());
                    tabIndexMap.put(item.getKey(), i);
                    tabIconNormalList.add(R.drawable.ya_bottomtab_blind_normal);
                    tabIconSelectedList.add(R.drawable.ya_bottomtab_blind_selected);
                    hasLiveTab = true;
                } else if (item.getKey().equals("first")) {
                    homeTabPosition = fragments.size();
                    fragments.add(MainFragmentforhuliao.newInstance(params, statusBarHeight));
                    tabNames.add(item.getName());
                    tabKeys.add(item.getKey());
                    tabIndexMap.put(item.getKey(), i);
                    tabIconNormalList.add(R.drawable.ya_bottomtab_home_normal);
                    tabIconSelectedList.add(R.drawable.ya_bottomtab_home_selected);
                } else if (item.getKey().equals("trends")) {
                    fragments.add(HallFragment.newInstance(params, statusBarHeight));
                    tabNames.add(item.getName());
                    tabKeys.add(item.getKey());
                    tabIndexMap.put(item.getKey(), i);
                    tabIconNormalList.add(R.drawable.ya_bottomtab_square_normal);
                    tabIconSelectedList.add(R.drawable.ya_bottomtab_square_selected);
                } else if (item.getKey().equals("message")) {
                    messageTabPosition = fragments.size();
                    fragments.add(ConversationFragment.newInstance(params, statusBarHeight));
                    tabNames.add(item.getName());
                    tabKeys.add(item.getKey());
                    tabIndexMap.put(item.getKey(), i);
                    tabIconNormalList.add(R.drawable.ya_bottomtab_chat_normal);
                    tabIconSelectedList.add(R.drawable.ya_bottomtab_chat_selected);
                } else if (item.getKey().equals("me")) {
                    meTabPosition = fragments.size();
                    fragments.add(PersonalFragmentXiangqin.newInstance(statusBarHeight));
                    tabNames.add(item.getName());
                    tabKeys.add(item.getKey());
                    tabIndexMap.put(item.getKey(), i);
                    tabIconNormalList.add(R.drawable.ya_bottomtab_mine_normal);
                    tabIconSelectedList.add(R.drawable.ya_bottomtab_mine_selected);
                }

                // Each tab gets one URL pair, left empty unless both the normal and the gray icon
                // are set, so the URL arrays line up with the tabs.
                if (tabIconUrls.size() < tabKeys.size()) {
                    boolean hasIcons = !TextUtils.isEmpty(item.getIco()) && !TextUtils.isEmpty(item.getIco_gray());
                    tabIconUrls.add(hasIcons ? item.getIco() : "");
                    tabIconGrayUrls.add(hasIcons ? item.getIco_gray() : "");
                }
            }
            // Rewrites each key to its page position, replacing the menu index stored above. For
            // menu [first, video, me], where video gets no page, me first maps to 2 and then to 1,
            // its real page. A duplicated key keeps its last page.
            for (int i = 0; i < tabKeys.size(); i++)
                tabIndexMap.put(tabKeys.get(i), i);
            // The parallel arrays that setupBottomTabs indexes are rebuilt from the lists, one
            // entry per page.
            tabTitles = new String[tabNames.size()];
            tabTitles = tabNames.toArray(tabTitles);
            tabIconsSelected = new int[tabIconSelectedList.size()];
            for (int i = 0; i < tabIconSelectedList.size(); i++)
                tabIconsSelected[i] = tabIconSelectedList.get(i);
            tabIconsNormal = new int[tabIconNormalList.size()];
            for (int i = 0; i < tabIconNormalList.size(); i++)
                tabIconsNormal[i] = tabIconNormalList.get(i);
            tabIconUrlArray = new String[tabIconUrls.size()];
            tabIconUrlArray = tabIconUrls.toArray(tabIconUrlArray);
            tabIconGrayUrlArray = new String[tabIconGrayUrls.size()];
            tabIconGrayUrlArray = tabIconGrayUrls.toArray(tabIconGrayUrlArray);
        }

        /**
         * Exceptions from the base call are logged instead of thrown.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
            try {
                super.setPrimaryItem(container, position, object);
            } catch (Exception e) {
                Logger.e("CollectionPagerAdapter", "", e);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.d("HOMEACTIVITY", "destroyItem");
        }

        /**
         * A NullPointerException and any other exception from the base call are logged and printed
         * instead of thrown.
         */
        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException e) {
                Logger.d(e.getMessage());
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            } catch (Exception e) {
                Logger.d(e.getMessage());
                System.out.println(e.getMessage());
            }
        }

        /**
         * Returns the fragment created in the constructor rather than making a new one, so the
         * page order matches tabKeys.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Uses the page position to look up the tab key.
            selectedTab = tabKeys.get(position);
            // The same BusEvent type that onResume posts, so subscribers get the current key both
            // on page changes and on resume.
            EventBus.getDefault().post(new BusEvent(tabKeys.get(position)));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

}
