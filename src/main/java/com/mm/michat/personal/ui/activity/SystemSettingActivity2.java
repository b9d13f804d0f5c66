/*
 * Shows the system settings screen. Fixed rows open other screens, a deep link or a logout
 * confirmation, and a server-driven list shows rows that are either on/off switches or links to
 * sub-pages. initData fills that list first from a cached JSON config and then from a server
 * request, and it also runs an upgrade check; a SettingRefreshEvent runs it again. Switch rows
 * send the new value through the shared settingsApi and put the switch back when the request fails
 * or the row needs a VIP level. The activity listens on the default EventBus from onCreate to
 * onDestroy and finishes itself on young-mode events and logout events.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertDialogBuilder;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.ChatHelpers;
import unnamed.ApiConfig;
import unnamed.ActivityStackManager;
import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.LoginModeHolder;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.SettingRefreshEvent;
import unnamed.NoteText;
import unnamed.SystemApi;
import unnamed.UserApi2;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SystemSettingActivity2 extends MichatBaseActivity {

    @BindView(R.id.stv_accountsecurity)
    public SuperTextView stvAccountsecurity;

    @BindView(R.id.stv_newmsg)
    public SuperTextView stvNewmsg;

    @BindView(R.id.stv_denial)
    public SuperTextView stvDenial;

    @BindView(R.id.stv_cleanappspace)
    public SuperTextView stvCleanappspace;

    @BindView(R.id.stv_userhelp)
    public SuperTextView stvUserhelp;

    @BindView(R.id.stv_about)
    public SuperTextView stvAbout;

    @BindView(R.id.stv_exit)
    public SuperTextView stvExit;

    @BindView(R.id.stv_youngmode)
    public SuperTextView stvYoungmode;

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;


    @BindView(R.id.stv_userdestory)
    public SuperTextView stvUserdestory;



    /**
     * Shared by initData, which loads the config, and by every switch row, which sends updates
     * through it.
     */
    UserApi2 settingsApi=new UserApi2();

    /**
     * Starts as an empty object and is replaced by the parsed cache or by a non-null server
     * result; a cache that parses to null also sets it to null.
     */
    UserConfigInfo userConfig=new UserConfigInfo();

    /**
     * Must hold the same items in the same order as the adapter, because a switch row reads its
     * key with newListParams.get(getPosition()). Each load reassigns this list and then adds
     * exactly it to a freshly cleared adapter.
     */
    List<UserConfigInfo.NewListparamBean> newListParams=new ArrayList<UserConfigInfo.NewListparamBean>();

    /**
     * Assigned only from a non-null upgrade check result, so it stays null until one arrives.
     */
    Upgrade upgrade;

    private BaseRecyclerAdapter2<UserConfigInfo.NewListparamBean> adapter;

    /**
     * Set to true when the upgrade check fails with any code other than -900; nothing in this
     * class sets it back.
     */
    boolean upgradeCheckFailed=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting2;
    }

    @Override
    protected void initTopTitleBar() {
    }

    /**
     * TargetApi silences the lint check for the Lollipop-only call below; the runtime SDK check
     * still keeps older devices from reaching that call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("设置", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The young-mode row is hidden only when vipLevel is exactly "3"; every other value shows
        // it.
        if (MiChatApplication.vipLevel.equals("3")){
            stvYoungmode.setVisibility(View.GONE);
        }else {
            stvYoungmode.setVisibility(View.VISIBLE);
        }

        // The adapter starts on the still-empty newListParams; initData later clears it and adds
        // the loaded items.
        adapter = new BaseRecyclerAdapter2<UserConfigInfo.NewListparamBean>(SystemSettingActivity2.this, newListParams) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Type 0 gets the switch row; every other type, which getViewType makes 1, gets
                // the page row.
                if (viewType == 0) {
                    return new SettingButtonViewHolder(parent);
                } else {
                    return new SettingPageViewHolder(parent);
                }
            }
            // "page" items use the page layout (1), everything else the switch layout (0)
            @Override
            public int getViewType(int position) {
                UserConfigInfo.NewListparamBean newlistBean=getItem(position);
                if (StringUtils.isEmpty(newlistBean.type)){
                    return 0;
                }else if (newlistBean.type.equals("button")){
                    return 0;
                }else if (StringUtils.isEmpty(newlistBean.type)) {
                    return 0;
                }else if (newlistBean.type.equals("page")) {
                    return 1;
                }
                return 0;
            }
        };

        easyrectclerview.setAdapter(adapter);

        // setNestedScrollingEnabled exists only from API 21 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }

        LinearLayoutManagerWrapper gridLayoutManager1=new LinearLayoutManagerWrapper(SystemSettingActivity2.this);

        easyrectclerview.setLayoutManager(gridLayoutManager1);

        // The divider colour is fixed, and the three sizes (0.5, 12 and 12 dp) go through dp2px so
        // they scale with screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"),
                ScreenUtil.dp2px(this, 0.5f), ScreenUtil.dp2px(this, 12), ScreenUtil.dp2px(this, 12));
        easyrectclerview.addItemDecoration(itemDecoration);




        UserSession.getUserLoginMode();

        stvAccountsecurity.setVisibility(View.VISIBLE);
        // The stvUserdestory row is shown only when isappcheck is "1"; its click handler is
        // attached later in applyConfig.
        if ("1".equals(MiChatApplication.isappcheck)){
            stvUserdestory.setVisibility(View.VISIBLE);
        }else {
            stvUserdestory.setVisibility(View.GONE);
        }
    }

    @Override
    public void left_1_click(boolean isFinishActivity) {
        super.left_1_click(isFinishActivity);
    }

    @Override
    protected void initData() {
        // The cache is the JSON string stored under the userConfigUrl key in the
        // SYSTEM_SETTING_KEY preferences. An empty string means there is no cache, so the list
        // stays as it is until the server answers.
        PreferenceHelper preferenceHelper=new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String json=preferenceHelper.getString(ApiConfig.UserConfigUrls.userConfigUrl,"");

        // show the cached config first, then refresh from the server
        if (!StringUtils.isEmpty(json)){
            BaseApiClient.parseResponse(json);
            userConfig= UserConfigInfo.PaseJsonData(json);
            // If the cached JSON parses to null, the adapter is left untouched. If it parses but
            // has no newlistparam, the adapter is cleared and stays empty.
            if (userConfig!=null){
                adapter.clear();
                if (userConfig.newlistparam!=null){
                    newListParams =userConfig.newlistparam;
                    adapter.addAll(newListParams);
                    adapter.setNotifyOnChange(true);
                }
            }
        }
        // Runs even when cached rows were shown, so a successful result replaces them.
        settingsApi.loadUserConfig(new LoadCallback<UserConfigInfo>() {

            public void applyConfig(UserConfigInfo content) {

                // The clear happens before the null check, so a successful call whose content is
                // null or lacks newlistparam leaves the list empty.
                adapter.clear();

                if (content!=null&&content.newlistparam!=null){

                    userConfig=content;

                    newListParams =content.newlistparam;
                    adapter.addAll(newListParams);
                    adapter.setNotifyOnChange(true);

                    // An empty bindstr leaves whatever right text the row already had.
                    if (!StringUtils.isEmpty(content.bindstr)){
                        stvAccountsecurity.setRightText(content.bindstr);
                    }

                }
                // The listener captures this content, so each successful load points the row at
                // the latest destoryUrl. Until a load succeeds, no listener is set on the row
                // here.
                if (content!=null){
                    stvUserdestory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeepLinkRouter.handleUri(content.destoryUrl,SystemSettingActivity2.this);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(UserConfigInfo content) {
                applyConfig(content);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                Logger.logMessage(errorMsg);
            }
        });

        SystemApi systemApi=new SystemApi();
        // Runs on every initData call, including the calls that a SettingRefreshEvent triggers.
        systemApi.checkUpgrade(new LoadCallback<Upgrade>() {
            public void applyUpgrade(Upgrade upgrade) {
                if (upgrade != null) {
                    SystemSettingActivity2.this.upgrade = upgrade;
                }
            }

            @Override
            public void onSuccess(Upgrade content) {
                applyUpgrade(content);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // A -900 code does not set the flag, but it is still logged.
                if (code != -900) {
                    upgradeCheckFailed = true;
                }
                Logger.logMessage(errorMsg);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
        // Registering turns on the three @Subscribe handlers. The matching unregister in onDestroy
        // stops events from reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.stv_accountsecurity,R.id.stv_newmsg, R.id.stv_denial, R.id.stv_cleanappspace, R.id.stv_userhelp, R.id.stv_about,R.id.stv_exit,R.id.stv_youngmode,R.id.stv_clearmedia})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.stv_accountsecurity:
                IntentNavigator.openAccountSetting(SystemSettingActivity2.this);
                break;

            case R.id.stv_newmsg:

                Intent intentmessage=new Intent(SystemSettingActivity2.this, SystemSettingMessageActivity.class);
                startActivity(intentmessage);
                break;
            case R.id.stv_denial:
                ActivityLauncher.openDenialList(this);
                break;
            case R.id.stv_cleanappspace:

                IntentNavigator.openCleanAppCache(SystemSettingActivity2.this);

                break;

            case R.id.stv_userhelp:
                // The help link comes from the "helps_url" entry of the sysSettingKey preferences;
                // when it is missing or empty, the click does nothing.
                PreferenceHelper preferenceHelper2=new PreferenceHelper(PreferenceHelper.sysSettingKey);
                String userhelpurl=preferenceHelper2.getString("helps_url","");
                if (!StringUtils.isEmpty(userhelpurl)){
                    DeepLinkRouter.handleUri(userhelpurl,SystemSettingActivity2.this);
                }
                break;
            case R.id.stv_about:
                IntentNavigator.openAbout(this);
                break;
            case R.id.stv_exit:
                // Only the positive button acts, by calling logout; the negative button's listener
                // adds no action of its own.
                AlertDialogBuilder alertDialogBuilder=new AlertDialogBuilder(this).build();
                alertDialogBuilder.setTitle("提示");
                alertDialogBuilder.setMessage("确认退出登录");
                alertDialogBuilder.setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                });
                alertDialogBuilder.setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                alertDialogBuilder.show();
                break;
            case R.id.stv_youngmode:
                DeepLinkRouter.handleUri("in://setadolescentmodel",SystemSettingActivity2.this);
                break;
            default:

                break;

        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onYoungModeEventBus(NoteText eventBusBean) {
        // isDestroyed exists only from API 17 onward, so on older devices this guard is skipped
        // and finish is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginModeHolder loginChangedNotice) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            String loginMode = loginChangedNotice.getLoginmode();
            // "login" leaves the screen open and only "logout" closes it; any other mode is
            // ignored. A null mode throws inside the try, and the exception is only printed.
            if (loginMode.equals("login")) {

            } else if (loginMode.equals("logout")) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SettingRefreshEvent eventBusBean) {

        // This guard requires API 18, so on API 17 and below it is skipped and initData runs
        // without the finishing check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // Any non-null event reloads both the cached config and the server config and repeats the
        // upgrade check.
        if (eventBusBean != null) {
            initData();
        }
    }







    /**
     * Switch row that shows a name, an optional hint and a switch. A toggle either sends the new
     * value, or, for a row with a VIP level, restores the old state and offers the VIP page.
     */
    public class SettingButtonViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {


        /**
         * Field initializers run only after the super constructor returns, so $ finds these views
         * in the row built from item_systembuttonsetting.
         */
        @BindView(R.id.tv_buttoname)
        public TextView tvButtoname= $(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        public TextView tvHint=$(R.id.tv_hint);
        @BindView(R.id.sb_switchbutton)
        public SwitchButton sbSwitchbutton=$(R.id.sb_switchbutton);

        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systembuttonsetting);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean item) {
            super.setData(item);

            tvButtoname.setText(item.name);

            if (!StringUtils.isEmpty(item.desc)){
                tvHint.setText(item.desc);
                tvHint.setVisibility(View.VISIBLE);
            }else {
                tvHint.setVisibility(View.GONE);
            }

            // Only the exact string "1" counts as on, and any other value shows the switch off.
            // setCheckedNoEvent is used so that restoring the state on bind does not reach the
            // listener below and send an update.
            if (item.value.equals("1")){
                sbSwitchbutton.setCheckedNoEvent(true);
            }else {
                sbSwitchbutton.setCheckedNoEvent(false);
            }

            // The listener is replaced on every bind, so a recycled holder's switch acts on the
            // item it currently shows.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // Updates go through only when viplevle is empty or parses to 0. For example,
                    // "2" parses to 2, which is not 0, so the switch is restored and the VIP
                    // dialog opens instead.
                    if (StringUtils.isEmpty(item.viplevle)||Integer.valueOf(item.viplevle) == 0){

                        // Uses the same encoding that setData reads from item.value: "1" means on
                        // and "0" means off.
                        final String newValue = isChecked ? "1" : "0";
                        // The key is taken from newListParams at this holder's position rather
                        // than from item, so that list must match the adapter's order.
                        settingsApi.updateSetting(newListParams.get(getPosition()).key, newValue, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String content) {
                                // On success the switch is set to the sent value without firing
                                // events, and item.value is updated to match.
                                item.value = newValue;
                                if (newValue.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showToast(SystemSettingActivity2.this, "开启成功");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showToast(SystemSettingActivity2.this, "已关闭");
                                }
                                Logger.logMessage(content);
                            }

                            @Override
                            public void onFail(int code,String errorMsg) {
                                Logger.logMessage(errorMsg);
                                // The switch goes back to the opposite of newValue, which is its
                                // state before the tap, and item.value is left unchanged. For
                                // example, if turning a switch on fails, it is set back to off and
                                // a network toast appears.
                                if (newValue.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showToast(SystemSettingActivity2.this, "开启失败,请检查网络");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showToast(SystemSettingActivity2.this, "关闭失败，请检查网络");
                                }
                            }
                        });
                    }else {

                        // VIP-only option: restore the previous state and offer the VIP page
                        if (item.value.equals("1")){
                            sbSwitchbutton.setCheckedNoEvent(true);
                        }else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }

                        AlertDialogBuilder vipDailog=new AlertDialogBuilder(getContext()).build();
                        vipDailog.setMessage("您还未开通该VIP特权，无法设置该选项");
                        vipDailog.setPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.openVip(getContext());
                            }
                        });
                        vipDailog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        vipDailog.setCancelable(false);
                        vipDailog.show();

                    }
                }
            });
        }
    }

    /**
     * Page row that shows the item's name and, when tapped, opens SystemSettingItemActivity with
     * that item's sub-list.
     */
    public class SettingPageViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {

        @BindView(R.id.stv_page)
        public SuperTextView stvPage=$(R.id.stv_page);

        @Override
        public void setData(final UserConfigInfo.NewListparamBean item) {
            super.setData(item);

            stvPage.setLeftText(item.name);

            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row whose lists is null or empty does nothing on click. Otherwise the
                    // whole item is passed as a Parcelable under "lists", with its name under
                    // "title".
                    if (item.lists!=null&&item.lists.size()>0){
                        Intent intent=new Intent(SystemSettingActivity2.this,SystemSettingItemActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("lists",item);
                        bundle.putString("title",item.name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });


        }

        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
        }
    }


    private void logout() {
        // Called only from the exit dialog's positive button, and the logout is requested before
        // the activity stack is exited.
        LoginManager.getInstance().logoutILive();
        ActivityStackManager.getInstance().exit();
    }

    private void setTopMargin(View view, int topmagin) {

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, topmagin, 0, 0);
            view.requestLayout();
        }
    }

}
