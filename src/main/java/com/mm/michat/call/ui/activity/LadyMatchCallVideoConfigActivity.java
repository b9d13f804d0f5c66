/*
 * A screen where the user sets up and starts matched video calls. initData loads the match config
 * from the server, and applyConfig fills the hint texts, the cover image and the review status,
 * storing the result in configInfo for the click handlers. Tapping the invite card runs a chain of
 * checks: no call in progress, no video-chat waiting, an in-progress check, then microphone and
 * then camera permission. Once all pass, joinVideoCall asks the server to join, sets the shared
 * CallStateManager state and opens the call page. EventBus is registered in onCreate and
 * unregistered in onDestroy, so RefreshEvent can reload the config and FinishEvent can close the
 * screen.
 */
package com.mm.michat.call.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchConfigInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MessageDialog;
import unnamed.FinishEvent;
import unnamed.CallNavigator;
import unnamed.CallStateManager;
import unnamed.HttpCallback;
import unnamed.DeepLinkRouter;
import unnamed.StatusBarTinter;
import unnamed.PermissionUtils;
import unnamed.Logger;
import unnamed.AlertDialogBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DensityUtil;
import unnamed.StatusBarHelper;
import unnamed.ClickFilter;
import unnamed.RefreshEvent;
import unnamed.AppInstallUtils;
import unnamed.StringUtil;
import unnamed.ToastUtils;
import unnamed.CloseTypeHolder;
import unnamed.ConfigApi;
import unnamed.UserPrefs;
import unnamed.MarriageAuthNavigator;

public class LadyMatchCallVideoConfigActivity extends MichatBaseActivity {

    String TAG = LadyMatchCallVideoConfigActivity.class.getSimpleName();
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.iv_toprules)
    public AppCompatImageView ivToprules;
    @BindView(R.id.iv_topback)
    public AppCompatImageView ivTopback;
    @BindView(R.id.iv_playinvitecallvideo)
    public ImageView ivPlayinvitecallvideo;
    @BindView(R.id.tv_playinstructions)
    public AlxUrlTextView tvPlayinstructions;

    @BindView(R.id.img_invitecallcover)
    public ImageView imgInvitecallcover;
    @BindView(R.id.tv_switchinvite)
    public TextView tvSwitchinvite;
    @BindView(R.id.ll_addinviteview)
    public RelativeLayout llAddinviteview;
    @BindView(R.id.invitecalluser)
    public CardView inviteCallUser;

    @BindView(R.id.tv_benefitsinstructions)
    public AlxUrlTextView tvBenefitsinstructions;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.rb_callvideo)
    public RoundButton rbCallvideo;
    @BindView(R.id.rb_callvideostatus)
    public RoundButton rbCallvideostatus;

    /**
     * Stays null until the first successful config load; the click handlers check for null and
     * hide their icon instead of acting.
     */
    MatchConfigInfo configInfo;
    /**
     * Fallback text, used when the server sends an empty ruleExplain.
     */
    String ruleHintDefault = "需要设置呼叫视频，视频需为本人，内容有趣、有料、用户接通的的概率越高,点击查看才艺视频案例>";
    /**
     * Fallback text, used when the server sends an empty earningsHint.
     */
    String earningsHintDefault = "主动邀请用户给你呼叫你通话视频，每通收益6元宝/分钟；邀请用户呼叫的通话时间不足1分钟，主播主动挂断，没有通话收益；用户主动挂断，主播获得通话收益";

    /**
     * Holds the default until applyConfig overwrites it with the server's callVersion.
     */
    String callVersion = "ilive";

    /***  初始化一些View上的  属性  ***/
    @Override
    protected void initView() {
        // Sets a white status bar with dark icons, then pads ivStatusbg by the status bar height
        // so the header background reaches under the status bar.
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarTinter.setDarkMode(this, true);
        ivStatusbg.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lady_matchcallvideo_config;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void initData() {//获取配置信息
        // The result reaches onSuccess as an Object and is cast to MatchConfigInfo, so any other
        // type would throw inside the callback.
        new ConfigApi().getMatchConfig("1", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleConfig((MatchConfigInfo) result);
            }

            // A null result is ignored, so the views keep whatever the last applied config or the
            // layout defaults showed.
            public void handleConfig(MatchConfigInfo info) {
                if (info != null) {
                    applyConfig(info);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 gets a fixed network-failure message; any other code shows the server's
                // own message.
                if (code == -1) {
                    ToastUtils.show("获取配置失败，请检查网络重试");
                } else {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    void applyConfig(MatchConfigInfo info) {
        // Any exception is only printed, so the views set before the failing step keep their new
        // values and the later ones stay unchanged.
        try {
            configInfo = info;
            callVersion = configInfo.callVersion;
            // The heartbeat interval and the error count go into the shared CallStateManager
            // singleton, so they outlive this screen.
            CallStateManager.getInstance().setHeartTime(configInfo.heartTime);
            CallStateManager.getInstance().setHeartErrorCount(configInfo.heart_error_count);
            // The rules icon appears only after a config arrives; its click handler hides it again
            // if there is no ruleExplainUrl.
            ivToprules.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(info.earningsHint)) {
                tvBenefitsinstructions.setText(info.earningsHint);
            } else {
                tvBenefitsinstructions.setText(earningsHintDefault);
            }
            if (!StringUtil.isEmpty(info.ruleExplain)) {
                // The span colour is set only for server-provided rule text; the default text
                // keeps the widget's normal span colour.
                tvPlayinstructions.setSpanColor("#F9E611");
                tvPlayinstructions.setText(info.ruleExplain);
            } else {
                tvPlayinstructions.setText(ruleHintDefault);
            }

            // The cover URL alone decides whether the whole video block is shown. With no cover,
            // the play icon, the switch text and both call buttons are hidden, so the call button
            // cannot be reached.
            if (!StringUtil.isEmpty(info.talentImageUrl)) {
                Glide.with(this)
                        .load(info.talentImageUrl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.bg_addphoto)
                        .priority(Priority.HIGH)
                        .into(imgInvitecallcover);//主播呼叫视频封面

                //这里放视频状态相关的
                imgInvitecallcover.setVisibility(View.VISIBLE);
                tvSwitchinvite.setVisibility(View.VISIBLE);
                ivPlayinvitecallvideo.setVisibility(View.VISIBLE);
                // Status 0 shows "under review" and 2 shows "rejected", both with the call button
                // hidden. Any other value, for example 1, hides the status label and shows the
                // call button.
                if (info.talentVideoStatus == 0) {//审核中  没有按钮
                    rbCallvideostatus.setVisibility(View.VISIBLE);
                    rbCallvideostatus.setText("审核中");
                    rbCallvideo.setVisibility(View.GONE);
                } else if (info.talentVideoStatus == 2) {//审核未通过
                    rbCallvideostatus.setVisibility(View.VISIBLE);
                    rbCallvideostatus.setText("审核未通过");
                    rbCallvideo.setVisibility(View.GONE);
                } else {
                    rbCallvideostatus.setVisibility(View.GONE);
                    rbCallvideo.setVisibility(View.VISIBLE);
                }
            } else {
                //这里放视频状态相关的
                imgInvitecallcover.setVisibility(View.GONE);
                tvSwitchinvite.setVisibility(View.GONE);
                ivPlayinvitecallvideo.setVisibility(View.GONE);
                rbCallvideo.setVisibility(View.GONE);
                rbCallvideostatus.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; both event handlers depend on
        // it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        StatusBarHelper.setLightMode(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /***  刷新事件：重新获取配置信息  ***/
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent event) {
        // On API 18 and above, events that arrive while the activity is finishing or destroyed are
        // dropped. On older levels the check is skipped and the handler always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Runs the same config request again, and a successful result reapplies every view through
        // applyConfig.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FinishEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // The screen closes only when the event's flag is set; a FinishEvent with the flag unset
        // is ignored.
        if (event.isFinish()) {
            finish();
        }
    }


    @OnClick({R.id.iv_toprules, R.id.iv_topback, R.id.ll_addinviteview, R.id.iv_playinvitecallvideo, R.id.invitecalluser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invitecalluser:
                //判断条件后开始视频配对
                checkAndStartVideoCall();
                break;
            case R.id.iv_playinvitecallvideo:
                // Without a video URL the play icon hides itself, so it is not tapped again.
                if (configInfo != null && !StringUtil.isEmpty(configInfo.talentVideoUrl)) {
                    MarriageAuthNavigator.openVideo(this, configInfo.talentVideoUrl, configInfo.talentImageUrl);
                } else {
                    ivPlayinvitecallvideo.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.iv_toprules:
                // The fast-click filter is keyed on the view id, so quick repeat taps on the rules
                // icon open only one dialog.
                if (!ClickFilter.isFastClick(view.getId())) {//规则说明
                    if (configInfo != null && !StringUtil.isEmpty(configInfo.ruleExplainUrl)) {
                        showRuleDialog(configInfo.ruleExplainUrl);
                    } else {
                        ivToprules.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_addinviteview:
                // Hands off to MarriageAuthNavigator with the "invitecall" key to set up the
                // invite video.
                MarriageAuthNavigator.navigate(this, "invitecall");
                break;
        }
    }

    /***  显示规则说明弹窗  ***/
    protected void showRuleDialog(String ruleUrl) {
        new MessageDialog(this, "规则说明", ruleUrl, false).show();
    }



    /***  视频配对动作代码  ***/
    void checkAndStartVideoCall() {
        // A nonzero networkStatus is treated as a voice or video call in progress, per the toast
        // text, and blocks matching.
        if (MiChatApplication.networkStatus != 0) {//电话占线视频配对受限
            Toast.makeText(this, "视频或者语音通话中，请在通话结束后开启视频配对功能", Toast.LENGTH_SHORT).show();
            Logger.d("语音 或者 视频通话中  不能抢摄像头    ");
            return;
        }
        if (LiveConstants.videoChatWaiting) {//视频聊坐等中，视频配对受限
            Toast.makeText(this, "视频聊坐等中，请先结束视频聊坐等后开启视频配对功能", Toast.LENGTH_SHORT).show();
            Logger.d("视频聊坐等中");
            return;
        }
        // When this check returns true, the method stops silently; any feedback to the user is
        // left to that helper.
        if (AppInstallUtils.checkInProgress(this, "makevideo")) {
            return;
        }

        //权限处理
        if (PermissionUtils.hasPermissions(this, audioPerms)) {//有语音权限
            Logger.d("PERMISSIONTEST", "有语音权限");
            if (PermissionUtils.hasPermissions(this, cameraPerms)) {  //有摄像头权限+语音权限=直接开启视频
                Logger.d("PERMISSIONTEST", "有视频权限");
                joinVideoCall();
            } else {
                Logger.d("PERMISSIONTEST", "没有视频权限，去申请");
                PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限", 1002, cameraPerms);
            }
        } else {
            Logger.d("PERMISSIONTEST", "没有语音权限，去申请");
            PermissionUtils.requestPermissions(this, "视频通话需要麦克风权限", 1001, audioPerms);
        }
    }

    //    权限处理
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST", "requestCode" + requestCode);
        switch (requestCode) {
            // After audio is granted, the camera check from checkAndStartVideoCall is repeated, so
            // the two paths reach joinVideoCall under the same conditions.
            case 1001: {//语音申请成功  开始检查是否有视频权限
                if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                    joinVideoCall();
                } else {
                    PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限", 1002, cameraPerms);
                }
                break;
            }
            case 1002: {
                // Code 1002 is only requested once audio is already held, so a camera grant here
                // completes both permissions.
                joinVideoCall();
                break;
            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        // Each denied request code opens the settings-guide dialog for its own permission; other
        // codes do nothing.
        switch (requestCode) {
            case 1001: {
                showAudioPermissionDialog();
                break;
            }
            case 1002: {
                showVideoPermission();
                break;
            }
        }
    }

    //显示通用dialog
    public void showConfirmDialog(String msg, String button, String url) {
        // The dialog is not cancelable, so it closes only through one of its buttons. The positive
        // button routes the url through DeepLinkRouter before dismissing.
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
        dialog.setMessage(msg);
        dialog.setPositiveButton(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkRouter.handleUri(url, LadyMatchCallVideoConfigActivity.this);
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    //可以开始视频
    void joinVideoCall() {
        // On success, the call state is started and marked in-call before the call page opens, and
        // then this screen finishes.
        new ConfigApi().joinCall("join", new HttpCallback<String>() {
            @Override
            public void onSuccess(String o) {
                // The response can arrive after the user has left; the guard keeps it from
                // touching call state or starting pages from a finished activity.
                if (!isFinishing() && !isDestroyed()) {
                    CallStateManager.getInstance().startVideoCall();
                    CallStateManager.getInstance().setInCall(true);
                    CallNavigator.openCallPage(LadyMatchCallVideoConfigActivity.this, false);
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Codes -805 and -807 are silent, 502 treats msg as a link to route, -1 is
                // reported as a network failure, and any other code shows msg.
                if (code == -805 || code == -807) {
                    //这两个错误码不做提示
                } else if (code == 502) {
                    if (msg != null) {
                        // Routes from the application's current activity rather than this one,
                        // because by now the user may be on another screen.
                        DeepLinkRouter.handleUri(msg, MiChatApplication.getInstance().getCurrentActivity().get());
                    }
                } else if (code == -1) {
                    ToastUtils.show("网络连接失败，请重试");
                } else {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /***  显示引导开麦克风  ***/
    public void showAudioPermissionDialog() {
        try {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
            // The positive button only routes to the microphone settings link; only the cancel
            // button dismisses the dialog.
            dialog.setCancelable(false);
            dialog.setTitle("麦克风权限获取失败");
            dialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=sound", LadyMatchCallVideoConfigActivity.this);
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged, and the user sees no
            // dialog.
            Logger.e(e.getMessage());
        }
    }


    public void showVideoPermission() {
        // Before the camera dialog is shown, a close notice of type BACKGROUND is posted on the
        // default EventBus for its subscribers.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));

        try {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
            dialog.setCancelable(false);
            dialog.setTitle("摄像头启动失败");
            dialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes to the camera settings link and leaves the dialog open, like the
                    // microphone dialog.
                    DeepLinkRouter.handleUri("in://power?type=camera", LadyMatchCallVideoConfigActivity.this);
                    UserPrefs.getAuthStatus().equals("2");
                }
            });

            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    UserPrefs.getAuthStatus().equals("2");
                }
            });

            dialog.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
