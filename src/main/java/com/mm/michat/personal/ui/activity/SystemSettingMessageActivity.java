/*
 * Shows and edits notification settings. The sound, vibration and message-detail switches are read
 * from and saved to local setting ints through PreferenceHelper, where 1 means on and 0 means off.
 * The do-not-disturb, follow-hint and greeting-popup switches, and the do-not-disturb time range,
 * are sent to the server through UserApi2.updateUserConfig. Each of these changes the screen at
 * once and puts it back if the upload fails. initData first applies a cached config JSON, then
 * requests a fresh config that overrides it, and then attaches the change listeners. Restored
 * state is set through the no-event setters, so restoring it never saves, toasts or uploads
 * anything.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.KeepLiveService.LiveMountsService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.CommonConfig;
import unnamed.LoadCallback;
import unnamed.LogUtil;
import unnamed.PreferenceHelper;
import unnamed.RoomMessageData;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.BaseApiClient;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.AppConstants;
import unnamed.SayHelloNoticeEvent;
import unnamed.ChatHelpers;
import unnamed.TimeRangePicker;

/**
 * One OnCheckedChangeListener serves all eight switches; onCheckedChanged picks the branch from
 * the view id.
 */
public class SystemSettingMessageActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.sb_newmsgvoice)
    public SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    public SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    public SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_sayhello_set)
    public SwitchButton sbSayhelloSet;

    @BindView(R.id.sb_newcallshake)
    public SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    public SwitchButton disturbenable;
    @BindView(R.id.sb_fllowerhint)
    public SwitchButton sbFllowerhint;
    @BindView(R.id.sb_show_message_details)
    public SwitchButton sbShowMessageDetails;
    @BindView(R.id.ll_disturbenable)
    public LinearLayout llDisturbenable;
    @BindView(R.id.llfollowhint)
    public LinearLayout llfollowhint;
    @BindView(R.id.ll_miandarao)
    public LinearLayout llMiandarao;
    @BindView(R.id.stv_choosetime)
    public SuperTextView stvChoosetime;
    @BindView(R.id.ll_update)
    public LinearLayout ll_update;
    @BindView(R.id.view_effect_line)
    public View view_effect_line;
    @BindView(R.id.tv_effect_progress)
    public TextView tv_effect_progress;
    @BindView(R.id.progress_effect)
    public ProgressBar progress_effect;
    @BindView(R.id.txt_sayhello_set)
    public SuperTextView txtSayhelloSet;
    @BindView(R.id.layout_set_sayhello_page)
    public LinearLayout layoutSetSayhelloPage;

    /**
     * When true, the do-not-disturb and follow-hint success callbacks skip their toasts and their
     * linked-switch updates. Each callback resets it to false once it finishes, whether the upload
     * succeeded or failed.
     */
    boolean suppressEvent = false;

    /**
     * One client instance handles the config load and every settings upload made from this screen.
     */
    UserApi2 settingsRepository = new UserApi2();


    /**
     * Starts as an empty instance. It is then replaced by the cached parse result, which may be
     * null, and later by a server response that carries newlistparam. The popup switch is set from
     * whatever this field holds when a config is applied.
     */
    UserConfigInfo userConfig = new UserConfigInfo();


    /**
     * applyTimeRange fills this with HOUR_SLOTS in order. The same list backs both wheels of the
     * range picker, so one index means the same slot on either side.
     */
    List<String> timeOptions = new ArrayList<>();
    /**
     * These are indices into timeOptions. The defaults stay in place until a config's start or end
     * time matches a slot.
     */
    private int startIndex =  23;
    private int endIndex = 8;

    @TargetApi(21)
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("通知管理", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // Only a stored value of exactly 1 counts as on; any other value, including a missing
        // setting, shows the switch off. The NoEvent setter keeps the restore from saving or
        // showing a toast.
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVoiceKey) == 1) sbNewmsgvoice.setCheckedImmediatelyNoEvent(true);
        else sbNewmsgvoice.setCheckedImmediatelyNoEvent(false);
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVibrateKey) == 1) sbNewmsgshake.setCheckedImmediatelyNoEvent(true);
        else sbNewmsgshake.setCheckedImmediatelyNoEvent(false);
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newCallVoiceKey) == 1) sbNewcallvoice.setCheckedImmediatelyNoEvent(true);
        else sbNewcallvoice.setCheckedImmediatelyNoEvent(false);
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newCallVibrateKey) == 1) sbNewcallshake.setCheckedImmediatelyNoEvent(true);
        else sbNewcallshake.setCheckedImmediatelyNoEvent(false);
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageDetailKey) == 1) sbShowMessageDetails.setCheckedImmediatelyNoEvent(true);
        else sbShowMessageDetails.setCheckedImmediatelyNoEvent(false);
        // When the session value is "2", the do-not-disturb block is hidden; for any other value
        // it is shown.
        if(UserSession.getSex().equals("2")){
            llMiandarao.setVisibility(View.GONE);
        }else{
            llMiandarao.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void left_1_click(boolean isUpdate) {
        super.left_1_click(isUpdate);

    }


    /**
     * Does nothing here; the title bar is set up in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }

    /**
     * 初始加载数据策略：先读本地缓存，再尝试网络刷新
     */
    @Override
    protected void initData() {

        // The cached config is the raw JSON stored under the user-config URL key in the
        // system-setting preferences. An empty string means nothing is cached, and the cache step
        // is skipped.
        PreferenceHelper userPerferHel = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String dataStr = userPerferHel.getString(ApiConfig.UserConfigUrls.userConfigUrl, "");
        if (!StringUtil.isEmpty(dataStr)) {
            BaseApiClient.parseResponse(dataStr);
            userConfig = UserConfigInfo.PaseJsonData(dataStr);
            // PaseJsonData can return null, so every use below is guarded.
            if (userConfig != null) {
                // An enabled follow hint forces the do-not-disturb switch on and shows its time
                // row. Otherwise the do-not-disturb flag alone decides whether the switch is on
                // and whether the time and follow rows are visible.
                if (userConfig.follow_disturb.equals("1")) {
                    sbFllowerhint.setCheckedNoEvent(true);
                    disturbenable.setCheckedNoEvent(true);
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    sbFllowerhint.setCheckedNoEvent(false);
                    if (userConfig.not_disturb_enable.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        disturbenable.setCheckedNoEvent(false);
                        stvChoosetime.setVisibility(View.GONE);
                        llfollowhint.setVisibility(View.GONE);
                    }
                }
                // Labels the time row with the cached start and end times, or with the default
                // indices if neither time matches a slot.
                applyTimeRange(userConfig);
            }
            // Runs whenever a cached config was parsed.
            if(userConfig != null && userConfig.popup_notice.equals("1")){
                sbSayhelloSet.setCheckedNoEvent(true);
            }else if(userConfig != null){
                sbSayhelloSet.setCheckedNoEvent(false);
            }
        }

        // The fresh config is requested even when a cache was applied. A successful response
        // repaints the same switches and overrides the cached state.
        settingsRepository.loadUserConfig(new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                applyUserConfig((UserConfigInfo) data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.d(errMsg);
            }

            // Only a response with non-null newlistparam replaces userConfig and the disturb,
            // follow and time-range state. Without it, the previously held config stays in place.
            public void applyUserConfig(UserConfigInfo data) {
                if (data.newlistparam != null) {
                    userConfig = data;
                    if (data.follow_disturb.equals("1")) {
                        sbFllowerhint.setCheckedNoEvent(true);
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        sbFllowerhint.setCheckedNoEvent(false);
                        if (data.not_disturb_enable.equals("1")) {
                            disturbenable.setCheckedNoEvent(true);
                            stvChoosetime.setVisibility(View.VISIBLE);
                            llfollowhint.setVisibility(View.VISIBLE);

                        } else {
                            disturbenable.setCheckedNoEvent(false);
                            stvChoosetime.setVisibility(View.GONE);
                            llfollowhint.setVisibility(View.GONE);
                        }

                    }
                    applyTimeRange(userConfig);
                }
                // The popup switch is set even when the response was not accepted. In that case it
                // reflects the cached config, or the empty initial one.
                if(userConfig != null && userConfig.popup_notice.equals("1")){
                    sbSayhelloSet.setCheckedNoEvent(true);
                }else if(userConfig != null){
                    sbSayhelloSet.setCheckedNoEvent(false);
                }
            }
        });


        // Listeners are attached only after the cached state is restored, and the later network
        // repaint uses the no-event setters, so no restore reaches onCheckedChanged.
        disturbenable.setOnCheckedChangeListener(this);
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbFllowerhint.setOnCheckedChangeListener(this);
        sbShowMessageDetails.setOnCheckedChangeListener(this);
        sbSayhelloSet.setOnCheckedChangeListener(this);

        // The row opens SetSayHelloActivity. This is a different screen from the GreetingActivity
        // opened by txt_sayhello_set.
        layoutSetSayhelloPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent setSayhelloIntent = new Intent(SystemSettingMessageActivity.this,SetSayHelloActivity.class);
                startActivity(setSayhelloIntent);
            }
        });

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemmessagesetting;
    }

    private void     emptyHandlerOne(){}

    private void   emptyHandlerTwo(){}


    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The four sound and vibration cases, and the message-detail case, only write a local
        // setting int and show a toast; nothing is sent to the server.
        switch (buttonView.getId()) {
            case R.id.sb_newmsgvoice://消息铃声
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVoiceKey, 1);
                    ToastUtil.showToast(this, "消息铃声打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVoiceKey, 0);
                    ToastUtil.showToast(this, "消息铃声关闭");
                }
                break;

            case R.id.sb_newmsgshake://消息震动
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVibrateKey, 1);
                    ToastUtil.showToast(this, "震动打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageVibrateKey, 0);
                    ToastUtil.showToast(this, "震动关闭");
                }

                break;
            case R.id.sb_newcallvoice://来电铃声
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVoiceKey, 1);
                    ToastUtil.showToast(this, "通话铃声打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVoiceKey, 0);
                    ToastUtil.showToast(this, "通话铃声关闭");
                }

                break;

            case R.id.sb_newcallshake://来电震动
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVibrateKey, 1);
                    ToastUtil.showToast(this, "通话震动打开");
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newCallVibrateKey, 0);
                    ToastUtil.showToast(this, "通话震动关闭");
                }

                break;

            // The time and follow rows are shown or hidden before the upload starts. If the upload
            // fails, onFail flips the switch and both rows back. For example, turning the switch
            // on and then failing leaves it off with both rows hidden.
            case R.id.disturbenable: //免打扰开关
                final String value;
                if (isChecked) {
                    value = "1";
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);

                } else {
                    value = "0";
                    stvChoosetime.setVisibility(View.GONE);
                    llfollowhint.setVisibility(View.GONE);
                }
                settingsRepository.updateUserConfig("not_disturb_enable", value, new LoadCallback<String>() {


                    @Override
                    public void onSuccess(String data) {
                        // Turning do-not-disturb off also clears the follow-hint switch on screen.
                        // No follow_disturb upload is sent for it.
                        if (!suppressEvent) {
                            if (value.equals("1")) {
                                ToastUtil.show(data);
                            } else {
                                ToastUtil.show(data);
                                sbFllowerhint.setCheckedNoEvent(false);
                            }

                        }
                        LogUtil.d(data);
                        suppressEvent = false;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Both isChecked and value are final, so this rollback uses the state the
                        // user tried to set.
                        disturbenable.setCheckedNoEvent(!isChecked);
                        stvChoosetime.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                        llfollowhint.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                        suppressEvent = false;
                    }
                });
                break;

            // The follow-hint value is uploaded on its own. A successful "1" also turns the
            // do-not-disturb switch on on screen, without uploading not_disturb_enable.
            case R.id.sb_fllowerhint: //关注提示开关
                final String followValue;
                if (isChecked) {followValue = "1";} else {followValue = "0";}
                settingsRepository.updateUserConfig("follow_disturb", followValue, new LoadCallback<String>() {


                    @Override
                    public void onSuccess(String data) {
                        if (!suppressEvent) {
                            if (followValue.equals("1")) {
                                disturbenable.setCheckedNoEvent(true);
                                ToastUtil.showToast(SystemSettingMessageActivity.this, "开启" + data);
                            } else {
                                ToastUtil.showToast(SystemSettingMessageActivity.this, "关闭" + data);
                            }
                        }
                        suppressEvent = false;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure, the switch goes back to the opposite of the state the user
                        // chose.
                        sbFllowerhint.setCheckedNoEvent(!isChecked);
                        suppressEvent = false;
                    }
                });
                break;

            case R.id.sb_show_message_details:
                if (isChecked) {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageDetailKey, 1);
                    ToastUtil.showToast(this, "消息详情显示打开");
                    // This also sets the static flag on IMEventService, so the change takes effect
                    // without re-reading the stored setting.
                    IMEventService.showMessageContent = true;
                } else {
                    PreferenceHelper.saveSettingInt(PreferenceHelper.newMessageDetailKey, 0);
                    ToastUtil.showToast(this, "消息详情显示关闭");
                    IMEventService.showMessageContent = false;
                }
                break;
            case R.id.sb_sayhello_set:
                final String popupValue;
                if (isChecked) {popupValue = "1";}
                else {popupValue = "0";}
                // Unlike the other server switches, this one does not check suppressEvent.
                settingsRepository.updateUserConfig("popup_notice", popupValue, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if(popupValue.equals("1")){
                            sbSayhelloSet.setCheckedNoEvent(true);
                            ToastUtil.show("打招呼推荐通知打开");
                        }else{
                            ToastUtil.show("打招呼推荐通知关闭");
                        }
                        // The event is posted after every successful upload, whether the popup was
                        // turned on or off.
                        EventBus.getDefault().post(new SayHelloNoticeEvent());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure, the switch goes back and the server's error message is
                        // shown.
                        sbSayhelloSet.setCheckedNoEvent(!isChecked);
                        ToastUtil.show(errMsg);
                    }
                });
                break;
        }
    }


    /**
     * Rebuilds timeOptions from HOUR_SLOTS and records the index of each slot equal to the
     * config's start or end time. If a slot appears more than once, the last match wins. If no
     * slot matches a time, that index keeps its previous value.
     */
    public void applyTimeRange(UserConfigInfo data) {
        // rebuilt on every call so repeated loads do not duplicate the options
        timeOptions.clear();
        for (int i = 0; i < CommonConfig.HOUR_SLOTS.length; i++) {
            timeOptions.add(CommonConfig.HOUR_SLOTS[i]);
            if (CommonConfig.HOUR_SLOTS[i].equals(data.not_disturb_starttime)) {
                startIndex = i;
            }
            if (CommonConfig.HOUR_SLOTS[i].equals(data.not_disturb_endtime)) {
                endIndex = i;
            }
        }
        // The label is the start slot, then 至, then the end slot. For example, indices 2 and 5
        // show HOUR_SLOTS[2] + 至 + HOUR_SLOTS[5].
        stvChoosetime.setRightText(timeOptions.get(startIndex) + "至" + timeOptions.get(endIndex));

    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_update, R.id.stv_choosetime, R.id.txt_sayhello_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_choosetime:
                // Both wheels use timeOptions, so the picker needs applyTimeRange to have run at
                // least once. Otherwise the list is empty.
                final TimeRangePicker timePicker = (TimeRangePicker) AppConstants.applyWheelStyle(new TimeRangePicker(this, timeOptions, timeOptions));
                timePicker.setCycleDisable(true);
                // The picker opens at the current indices: the config's times, or the defaults.
                timePicker.setSelectedRange(startIndex, endIndex);
                timePicker.setLabels("", "至");
                timePicker.setOnRangePickListener(new TimeRangePicker.OnRangePickListener() {
                    @Override
                    public void onRangePicked(int bisStart, int eisStart) {

                        // The indices before the pick are saved so that each failed upload can
                        // restore only its own side.
                        final int previousStart = startIndex;
                        final int previousEnd = endIndex;
                        // The indices are updated before the uploads; a failed upload restores
                        // its previous index.
                        startIndex = bisStart;
                        endIndex = eisStart;

                        stvChoosetime.setRightText(timeOptions.get(bisStart) + "至" + timeOptions.get(eisStart));

                        //上传起始时间
                        settingsRepository.updateUserConfig("not_disturb_starttime", timeOptions.get(bisStart), new LoadCallback<String>() {

                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // Only the start index is restored. The label is then rebuilt from
                                // the current pair, so a successful end-time change stays on
                                // screen.
                                startIndex = previousStart;
                                stvChoosetime.setRightText(timeOptions.get(startIndex) + "至" + timeOptions.get(endIndex));
                                ToastUtil.show(errMsg);
                            }
                        });
                        //上传结束时间
                        settingsRepository.updateUserConfig("not_disturb_endtime", timeOptions.get(eisStart), new LoadCallback<String>() {

                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // Only the end index is restored. The label is rebuilt as in the
                                // start-time failure above.
                                endIndex = previousEnd;
                                stvChoosetime.setRightText(timeOptions.get(startIndex) + "至" + timeOptions.get(endIndex));
                                ToastUtil.show(errMsg);
                            }

                        });

                    }
                });
                timePicker.show();
                break;
            case R.id.ll_update:
                // A click does anything only when checkClickInterval returns true. If
                // LiveMountsService is already running, a toast is shown and nothing is posted.
                // Otherwise an "update_effects" RoomMessageData is posted on the default EventBus.
                if (LiveDialogHelper.checkClickInterval()) {
                    if (LiveDialogHelper.isServiceRunning(this, LiveMountsService.class.getName())) {
                        ToastUtil.show("特效更新中");
                        return;
                    }
                    EventBus.getDefault().post(new RoomMessageData("update_effects"));
                }

                break;
            case R.id.txt_sayhello_set:
                // Opens GreetingActivity from the greeting text row.
                Intent sayhello = new Intent(SystemSettingMessageActivity.this,GreetingActivity.class);
                startActivity(sayhello);
                break;
        }
    }


}
