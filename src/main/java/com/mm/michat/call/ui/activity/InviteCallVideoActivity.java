/*
 * Lets an anchor join the invite-video-call queue. initData fetches anchor info, and
 * updateInviteInfo fills the instruction texts, stores the call mode and heartbeat interval, and
 * shows the cover, play button and review status. Tapping the invite card runs
 * checkAndStartInvite, which refuses while a call or a video-chat wait is active and then asks for
 * microphone and then camera permission; the permission callbacks continue that same chain. Once
 * both permissions are held, joinInvite sends the join request and, on success, opens one of two
 * simulated video-call screens and closes this one.
 */
package com.mm.michat.call.ui.activity;

import android.os.Bundle;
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
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.List;

import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.CallLauncher;
import unnamed.CallConfig;
import unnamed.CallHangUpEvent;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.CloseTypeHolder;
import unnamed.UserSession;
import unnamed.CallNavigator;
import unnamed.UserApi2;
import unnamed.PackageUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

public class InviteCallVideoActivity extends MichatBaseActivity {

    @BindView(R.id.img_invitecallcover)
    public ImageView imgInvitecallcover;
    @BindView(R.id.invitecalluser)
    public CardView inviteCallUser;
    @BindView(R.id.rb_callvideo)
    public RoundButton rbCallvideo;
    @BindView(R.id.iv_playinvitecallvideo)
    public ImageView ivPlayinvitecallvideo;
    @BindView(R.id.rb_callvideostatus)
    public RoundButton rbCallvideostatus;
    @BindView(R.id.tv_benefitsinstructions)
    public AlxUrlTextView tvBenefitsinstructions;
    @BindView(R.id.tv_playinstructions)
    public AlxUrlTextView tvPlayinstructions;
    @BindView(R.id.ll_addinviteview)
    public RelativeLayout llAddinviteview;
    @BindView(R.id.tv_switchinvite)
    public TextView tvSwitchinvite;

    String TAG = InviteCallVideoActivity.class.getSimpleName();

    /**
     * These three values are set by updateInviteInfo and later read by the play-button click
     * handler; they stay empty until the anchor info arrives.
     */
    String talent_video_url = "";
    String imageUrl = "";
    String videoStatus = "";
    /**
     * Default rule text, shown when the server response has no "rule" value or an empty one.
     */
    String ruleText = "需要设置呼叫视频，视频需为本人，内容有趣、有料、用户接通的的概率越高,点击查看才艺视频案例>";
    /**
     * Default earnings text, shown when the server response has no "price" value or an empty one.
     */
    String priceText = "主动邀请用户给你呼叫你通话视频，每通收益6元宝/分钟；邀请用户呼叫的通话时间不足1分钟，主播主动挂断，没有通话收益；用户主动挂断，主播获得通话收益";

    /**
     * Heartbeat interval; it starts at 120, may be replaced by the server's "hearttime" and is
     * then copied into CallConfig.heartTime.
     */
    int heartTime = 120;
    /**
     * Selects the call screen in joinInvite: 0 opens simulateVideoCall, and any other value opens
     * simulateTrtcVideoCall.
     */
    int receiveInviteCall = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_video_call;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        // Gives the status bar and title bar the same invite colour, with a white back icon and a
        // white centred title.
        this.titleBar.setStatusBarEnabled(this);
        this.titleBar.setStatusBarResource(this, R.color.InviteCallTitleColor);
        this.titleBar.setBackgroundResource(R.color.InviteCallTitleColor);
        this.titleBar.setLeftImage(R.drawable.icon_back_white);
        this.titleBar.setCenterText("视频呼叫邀请", R.color.white);
        this.titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initData() {
        // On failure the error is only logged, so the views keep their layout defaults and the
        // fields keep their initial values.
        UserApi2.getInstance().getAnchorInfo(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.i(TAG, "onRefresh getLiveListData onSuccess data = " + response);
                // The response can arrive after the user has left, so nothing is written to the
                // views of a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) return;
                updateInviteInfo(response);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
            }
        });
    }

    /**
     * Parses the anchor-info JSON into texts, settings and cover state. Any exception, including a
     * parse error, is printed and stops processing at that point, so views after the failing step
     * keep their earlier state.
     */
    void updateInviteInfo(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // Texts from the server replace the built-in defaults when present
            if (jsonObj.has("price")) {
                String price = jsonObj.optString("price");
                if (!StringUtils.isEmpty(price)) {
                    tvBenefitsinstructions.setText(price);
                } else {
                    tvBenefitsinstructions.setText(priceText);
                }
            } else {
                tvBenefitsinstructions.setText(priceText);
            }

            if (jsonObj.has("rule")) {
                String rule = jsonObj.optString("rule");
                if (!StringUtils.isEmpty(rule)) {
                    tvPlayinstructions.setText(rule);
                } else {
                    tvPlayinstructions.setText(ruleText);
                }
            } else {
                tvPlayinstructions.setText(ruleText);
            }

            // When a key is absent, the field keeps its previous value; optInt returns 0 for a
            // value that is not a number.
            if (jsonObj.has("receiveInveitCall")) {
                receiveInviteCall = jsonObj.optInt("receiveInveitCall");
            }

            if (jsonObj.has("hearttime")) {
                heartTime = jsonObj.optInt("hearttime");
            }

            // Fall back to the default heartbeat interval
            if (heartTime <= 0) {
                heartTime = 120;
            }

            // Stores the interval in a static field so other call code can read it after this
            // screen closes.
            CallConfig.heartTime = heartTime;

            if (jsonObj.has("talent_image_url")) {
                imageUrl = jsonObj.optString("talent_image_url");
            }

            if (jsonObj.has("talent_video_status")) {
                videoStatus = jsonObj.optString("talent_video_status");
            }

            if (jsonObj.has("talent_video_url")) {
                talent_video_url = jsonObj.getString("talent_video_url");
            }

            // The cover, switch text and play button appear only when an image URL exists; without
            // one, all five cover-related views are hidden, including both status buttons.
            if (!StringUtils.isEmpty(imageUrl)) {

                // Caches the cover in memory and on disk, shows bg_addphoto if loading fails and
                // loads at high priority.
                Glide.with(this).load(imageUrl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.bg_addphoto)
                        .priority(Priority.HIGH)
                        .into(imgInvitecallcover);

                imgInvitecallcover.setVisibility(View.VISIBLE);
                tvSwitchinvite.setVisibility(View.VISIBLE);
                ivPlayinvitecallvideo.setVisibility(View.VISIBLE);

                // Status "verify" shows the under-review label and "fail" shows the rejected
                // label; any other value, including empty, hides the label and shows the
                // call-video button instead.
                if (!StringUtils.isEmpty(videoStatus) && videoStatus.equals("verify")) {
                    rbCallvideostatus.setVisibility(View.VISIBLE);
                    rbCallvideo.setVisibility(View.GONE);
                    rbCallvideostatus.setText("审核中");

                } else if (!StringUtils.isEmpty(videoStatus) && videoStatus.equals("fail")) {
                    rbCallvideostatus.setVisibility(View.VISIBLE);
                    rbCallvideostatus.setText("审核未通过");
                    rbCallvideo.setVisibility(View.GONE);
                } else {
                    rbCallvideostatus.setVisibility(View.GONE);
                    rbCallvideo.setVisibility(View.VISIBLE);
                }
            } else {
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
        // Fills the @BindView fields declared above; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles three targets: the invite card starts the join checks, the play icon plays the
     * talent video, and the add view opens the short-video page tagged "invitecall".
     */
    @OnClick({R.id.invitecalluser, R.id.iv_playinvitecallvideo, R.id.ll_addinviteview})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.invitecalluser:
                checkAndStartInvite();

                break;

            case R.id.iv_playinvitecallvideo:
                // Playback needs both the cover URL and the video URL; if either is missing, the
                // play icon is hidden instead.
                if (!StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(talent_video_url)) {
                    CallNavigator.playVideoWithTransition(this, talent_video_url, imageUrl);
                } else {
                    ivPlayinvitecallvideo.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_addinviteview:
                CallNavigator.openMyShortVideo(this, "invitecall");
                break;

            default:
                break;
        }
    }

    /**
     * The guards run in order: an active call (networkStatus not 0), an active video-chat wait
     * (LiveConstants.isPlaying), then the "makevideo" interception check; any one of them stops
     * the invite before permissions are asked.
     */
    void checkAndStartInvite() {
        if (MiChatApplication.networkStatus != 0) {
            Toast.makeText(this, "视频或者语音通话中，请在通话结束后开启邀请视频功能", Toast.LENGTH_SHORT).show();
            Logger.d("语音 或者 视频通话中  不能抢摄像头    ");
            return;
        }

        if (LiveConstants.isPlaying) {
            Toast.makeText(this, "视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能", Toast.LENGTH_SHORT).show();
            Logger.d("视频聊坐等中");
            return;
        }

        // When isIntercepted returns true, this method returns without a message of its own.
        if (PackageUtils.isIntercepted(this, "makevideo")) {
            return;
        }

        // Microphone first, then camera; 1001 and 1002 are the request codes
        if (PermissionHelper.hasPermissions(this, audioPerms)) {
            Logger.d("PERMISSIONTEST", new Object[]{"有语音权限"});
            if (PermissionHelper.hasPermissions(this, cameraPerms)) {
                Logger.d("PERMISSIONTEST", new Object[]{"有视频权限"});
                joinInvite();
            } else {
                Logger.d("PERMISSIONTEST", new Object[]{"没有视频权限，去申请"});
                PermissionHelper.requestPermissions(
                        this,
                        "视频通话需要摄像头权限",
                        1002,
                        cameraPerms);
            }
        } else {
            Logger.d("PERMISSIONTEST", new Object[]{"没有语音权限，去申请"});
            PermissionHelper.requestPermissions(
                    this,
                    "视频通话需要麦克风权限",
                    1001,
                    audioPerms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST", new Object[]{"requestCode" + requestCode});
        switch (requestCode) {
            case 1001:
                if (PermissionHelper.hasPermissions(this, cameraPerms)) {
                    joinInvite();
                } else {
                    PermissionHelper.requestPermissions(
                            this,
                            "视频通话需要摄像头权限",
                            1002,
                            cameraPerms);
                }
                break;
            case 1002:
                joinInvite();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1001:
                showAudioPermissionDialog();
                break;
            case 1002:
                showVideoPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog whose positive button routes the given URL through
     * DeepLinkRouter and then dismisses; the negative button only dismisses.
     */
    public void showConfirmDialog(final String content, final String msg, final String url) {
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
        dialog.setMessage(content);
        dialog.setPositiveButton(msg, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeepLinkRouter.handleUri(url, InviteCallVideoActivity.this);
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

    /**
     * Sends the "join" request to the invite call queue; on success the matching call screen
     * opens, then a CallHangUpEvent(true) is posted and this activity finishes.
     */
    void joinInvite() {

        new UserApi2().joinInviteCallQueue("join", new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // The network reply may come after the activity is gone, so nothing starts in that
                // case.
                if (isFinishing() || isDestroyed())
                    return;

                if (receiveInviteCall == 0) {
                    CallLauncher.simulateVideoCall(InviteCallVideoActivity.this);
                } else {
                    CallLauncher.simulateTrtcVideoCall(InviteCallVideoActivity.this);
                }

                EventBus.getDefault().post(new CallHangUpEvent(true));
                finish();
            }

            @Override
            public void onFail(int error, String msg) {
                // Error -805 gets no toast; every other failure shows the server message and
                // leaves the user on this screen.
                if (error != -805) {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * The settings button follows the sound-permission deep link but does not dismiss the dialog;
     * only Cancel dismisses it. Exceptions while building or showing the dialog are logged.
     */
    public void showAudioPermissionDialog() {
        try {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
            dialog.setCancelable(false);
            dialog.setTitle("麦克风权限获取失败");
            dialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");

            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=sound", InviteCallVideoActivity.this);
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
            Logger.e(e.getMessage());
        }
    }

    public void showVideoPermission() {
        // Posts a close event of type BACKGROUND before the camera dialog appears.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
            dialog.setCancelable(false);
            dialog.setTitle("摄像头启动失败");
            dialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");

            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the camera-permission deep link; as in the microphone dialog, this
                    // button leaves the dialog open.
                    DeepLinkRouter.handleUri("in://power?type=camera", InviteCallVideoActivity.this);
                    if (UserSession.getSex().equals("2")) {

                    }
                }
            });

            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (UserSession.getSex().equals("2")) {

                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
