/*
 * Shows and edits the user's settings: four local switches for message and call sound and
 * vibration, a do-not-disturb switch, a list of on/off options from the server, and a link to the
 * denial list. initView restores the local switches from PreferenceHelper before it attaches the
 * shared listener, so restoring them saves nothing and shows no toast. initData first fills the
 * list from a cached JSON config, then asks UserApi2 for the config and replaces the rows with the
 * reply. Changes to the do-not-disturb switch and to list rows go to the server through
 * updateSetting. A failed send puts the switch back without firing its listener, and VIP-only rows
 * are reset and answered with a dialog.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.ApiConfig;
import unnamed.BaseApiClient;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.UserApi2;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * 设置
 */
public class SystemSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.sb_newmsgvoice)
    public SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    public SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    public SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    public SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    public SwitchButton sbdisturbenable;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.ll_disturbenable)
    public LinearLayout llDisturbenable;
    @BindView(R.id.stv_denial)
    public SuperTextView stvDenial;

    /**
     * Sends config reads and setting updates to the server; the activity and every row holder
     * share it.
     */
    UserApi2 settingPresenter = new UserApi2();

    UserConfigInfo userConfig = new UserConfigInfo();

    /**
     * Holds the rows from the last config load. Holders read setting keys from it by adapter
     * position, so it has to match what the adapter shows.
     */
    List<UserConfigInfo.ListparamBean> paramList = new ArrayList<UserConfigInfo.ListparamBean>() ;
    private BaseRecyclerAdapter2<UserConfigInfo.ListparamBean> adapter;
    /**
     * Controls the toast on do-not-disturb replies: while it is false, a successful reply shows
     * one.
     */
    boolean initialLoad = false;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        titleBar.setCenterText("设置", R.color.TitleBarTextColorPrimary);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        // Each stored int maps to a switch: 1 means on, and any other value, including one never
        // saved, means off. setCheckedNoEvent keeps these restores from reaching onCheckedChanged.
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVoiceKey) == 1) {
            sbNewmsgvoice.setCheckedNoEvent(true);
        } else {
            sbNewmsgvoice.setCheckedNoEvent(false);
        }

        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVibrateKey) == 1) {
            sbNewmsgshake.setCheckedNoEvent(true);
        } else {
            sbNewmsgshake.setCheckedNoEvent(false);
        }

        if (PreferenceHelper.getSettingInt(PreferenceHelper.newCallVoiceKey) == 1) {
            sbNewcallvoice.setCheckedNoEvent(true);
        } else {
            sbNewcallvoice.setCheckedNoEvent(false);
        }

        if (PreferenceHelper.getSettingInt(PreferenceHelper.newCallVibrateKey) == 1) {
            sbNewcallshake.setCheckedNoEvent(true);
        } else {
            sbNewcallshake.setCheckedNoEvent(false);
        }

        // The listeners are attached only after all initial states are set; attached earlier,
        // restoring would re-save each value and show toasts.
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbdisturbenable.setOnCheckedChangeListener(this);


        // The do-not-disturb row is made visible only when the session's sex is "1"; otherwise it
        // keeps the visibility set in the layout.
        if ("1".equals(UserSession.getSex())) {
            llDisturbenable.setVisibility(View.VISIBLE);
        }

        // The adapter starts with the empty paramList; initData clears it and adds the loaded
        // rows. Each row gets a SettingViewHolder.
        adapter = new BaseRecyclerAdapter2<UserConfigInfo.ListparamBean>(this,paramList) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new SettingViewHolder(parent);
            }
        };

        easyrectclerview.setAdapter(adapter);
        // The call is guarded to API 21 and up, matching the @TargetApi on this method.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(linearLayoutManagerWrapper);
        // The divider is drawn in #f1f1f1; its 0.5 dp and two 12 dp sizes are converted to pixels
        // for the screen density.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f1f1f1"), ScreenUtil.dp2px(this,0.5f),ScreenUtil.dp2px(this,12.0f),ScreenUtil.dp2px(this,12.0f));
        // No divider is drawn under the final row.
        decoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(decoration);

        stvDenial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openDenialList(SystemSettingActivity.this);
            }
        });
    }

    @Override
    public void left_1_click(boolean doubleClick) {
        // Only defers to the base class; the shown code adds nothing to this click.
        super.left_1_click(doubleClick);

    }

    @Override
    protected void initData() {
        //先加载缓存的设置，接着再切换为apihttp接口返回设置内容
        PreferenceHelper settingPrefHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        // The cached config is stored under the config URL key. The "" default means nothing is
        // cached, and the code goes straight to the network request.
        String strUserConfig = settingPrefHelper.getString(ApiConfig.UserConfigUrls.userConfigUrl, "");
        if(!StringUtils.isEmpty(strUserConfig)) {
            BaseApiClient.parseResponse(strUserConfig);
            // The result may be null, which the next check handles by leaving the list as it is.
            userConfig = UserConfigInfo.PaseJsonData(strUserConfig);

            if(userConfig != null) {
                adapter.clear();
                if(userConfig.listparam != null) {
                    // paramList is replaced too, because holders read keys from it by position.
                    paramList = userConfig.listparam;
                    adapter.addAll(paramList);
                    adapter.setNotifyOnChange(true);

                    if(userConfig.not_disturb_enable.equals("1")) {
                        sbdisturbenable.setCheckedNoEvent(true);
                    } else {
                        sbdisturbenable.setCheckedNoEvent(false);
                    }
                    // Cleared after a successful load, which never fires the listener, so the
                    // reply to the user's next do-not-disturb change shows a toast.
                    initialLoad = false;
                }
            }
        }

        // Runs even when the cache was applied, so the server's reply overwrites the cached rows
        // once it arrives.
        settingPresenter.getUserConfig(new LoadCallback(){

            @Override
            public void onSuccess(Object data) {
                UserConfigInfo userConfigInfo = (UserConfigInfo) data;
                applyConfig(userConfigInfo);
            }

            // Does the same as the cached path: it clears the rows, refills them, and sets the
            // do-not-disturb switch quietly.
            public void applyConfig(UserConfigInfo userConfigInfo) {
                adapter.clear();
                if(userConfigInfo.listparam != null) {
                    paramList = userConfigInfo.listparam;
                    adapter.addAll(paramList);
                    adapter.setNotifyOnChange(true);

                    if(userConfigInfo.not_disturb_enable.equals("1")) {
                        sbdisturbenable.setCheckedNoEvent(true);
                    } else {
                        sbdisturbenable.setCheckedNoEvent(false);
                    }
                    initialLoad = false;
                }
            }

            @Override
            public void onFail(int code, String error) {
                // On failure the error is only logged; any rows from the cache stay on screen.
                Logger.d(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting;
    }

    /**
     * Left empty: the title bar is set up in initView.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Routes by view id. The four local switches save 1 or 0 through PreferenceHelper and show
        // a toast, while do-not-disturb is sent to the server. Ids not listed are ignored.
        switch ((buttonView.getId())){
            case R.id.sb_newmsgvoice:
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVoiceKey, 1);
                    ToastUtil.show(this, "声音打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVoiceKey, 0);
                    ToastUtil.show(this, "声音关闭");

                }
                break;
            case R.id.sb_newmsgshake:
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVibrateKey, 1);
                    ToastUtil.show(this, "震动打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVibrateKey, 0);
                    ToastUtil.show(this, "震动关闭");
                }
                break;
            case R.id.sb_newcallvoice:
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVoiceKey, 1);
                    ToastUtil.show(this, "声音打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVoiceKey, 0);
                    ToastUtil.show(this, "声音关闭");
                }
                break;
            case R.id.sb_newcallshake:
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVibrateKey, 1);
                    ToastUtil.show(this, "震动打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVibrateKey, 0);
                    ToastUtil.show(this, "震动关闭");
                }
                break;
            case R.id.disturbenable:
                // The server value is the string "1" or "0", the same form as not_disturb_enable
                // in the config.
                final String newValue = isChecked ? "1" : "0";
                settingPresenter.updateSetting("not_disturb_enable", newValue, new LoadCallback<String>(){
                    @Override
                    public void onSuccess(String data) {
                        // initialLoad is false after a config load, so replies to the user's
                        // changes show a toast; every reply then clears the flag.
                        if(initialLoad != true) {
                            if(newValue.equals("1")) {
                                ToastUtil.show(SystemSettingActivity.this, "开启防打扰" + data);
                            } else {
                                ToastUtil.show(SystemSettingActivity.this, "关闭防打扰" + data);
                            }
                        }
                        Logger.d(data);
                        initialLoad = false;
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // isChecked is the state the tap produced, so !isChecked restores the
                        // earlier state. For example, turning it on and failing leaves it off
                        // again.
                        sbdisturbenable.setCheckedNoEvent(!isChecked);
                        initialLoad = false;
                    }
                });
                break;
        }
    }

    /**
     * An inner, non-static class, so each holder can reach settingPresenter, paramList and the
     * activity.
     */
    public class SettingViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.sb_switchbutton)
        public SwitchButton sbSwitchbutton;
        @Override
        public void setData(Object data) {
            bindItem((UserConfigInfo.ListparamBean) data);
        }
        public SettingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systemsetting);

            // The views are also looked up here through findView, so the fields are set when the
            // holder is built.
            tvName = (TextView) findView(R.id.tv_name);
            tvDesc = (TextView) findView(R.id.tv_desc);
            sbSwitchbutton = (SwitchButton) findView(R.id.sb_switchbutton);
        }

        public void bindItem(final UserConfigInfo.ListparamBean bean)
        {
            // Stores the bean in the base holder before the views are filled.
            super.setData(bean);

            tvName.setText(bean.name);
            tvDesc.setText(bean.desc);

            // Only "1" counts as on; any other value shows the switch as off.
            if(bean.value.equals("1")) {
                sbSwitchbutton.setCheckedNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedNoEvent(false);
            }

            // A new listener is set on every bind, so a recycled holder acts on its current bean
            // and not on an earlier one.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    // A row is free to change when viplevle is empty or parses to 0; any other
                    // number marks it VIP-only. Integer.valueOf throws NumberFormatException for
                    // text that is not a number.
                    if(StringUtils.isEmpty(bean.viplevle)|| 0 == Integer.valueOf(bean.viplevle) ) {
                        final String newValue = isChecked ? "1" : "0";
                        // The key is read from paramList at the holder's current position, not
                        // from bean.
                        settingPresenter.updateSetting(paramList.get(getPosition()).key, newValue, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // bean.value changes only once the server accepts the change, so
                                // the VIP branch and later binds see the confirmed value.
                                bean.value = newValue;
                                if (newValue.equals("1")) {
                                    // The confirmed state is applied again without an event, so
                                    // this listener does not send a second update.
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show(SystemSettingActivity.this, "开启成功");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show(SystemSettingActivity.this, "已关闭");
                                }
                                Logger.d(data);
                            }

                            @Override
                            public void onFail(int code, String error) {
                                Logger.d(error);
                                // On failure the switch shows the opposite of what was asked for:
                                // a failed "1" leaves it off, and a failed "0" leaves it on.
                                // bean.value stays as it was.
                                if (newValue.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show(SystemSettingActivity.this, "开启失败,请检查网络");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show(SystemSettingActivity.this, "关闭失败，请检查网络");
                                }
                            }
                        });
                    }else{
                        // VIP-only option: restore the previous state and offer the VIP page
                        if (bean.value.equals("1")) {
                            // Resets the switch from bean.value, the last loaded or confirmed
                            // value, undoing the tap without firing this listener again.
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            // Keeps the switch off because the stored value is not "1".
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }

                        // The dialog cannot be cancelled, so the user has to pick a button. The
                        // positive one opens the VIP page, and the negative one does nothing more.
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext()).builder();
                        alertDialogBuilder.setMsg("您还未开通该VIP特权，无法设置该选项");
                        alertDialogBuilder.setPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.openVip(getContext());
                            }
                        });
                        alertDialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.show();
                    }
                }
            });
        }
    }

}
