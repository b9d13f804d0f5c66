/*
 * Runs a screen where the user submits photos of both sides of an ID card, a head photo and a
 * recorded authentication video for real-name checking, and applies for the anchor role (intent
 * type "1") or the matchmaker role (any other type). initData fetches either the role status
 * (state "1") or the certification record. applyAnchorStatus and applyAnchorInfo then choose
 * between a status panel and the editable form, and set the verified and certified flags that
 * later gate submission and ID card editing. Camera and picker results arrive in onActivityResult,
 * which stores local file paths and previews them. submitIdCard packs those paths into file maps
 * for upload, and handleVerifyResult maps the server's result code to the panel and to a role
 * application made through submitAnchorType.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.ActivityLauncher;
import unnamed.AlertDialogBuilder;
import unnamed.AnchorSettings;
import unnamed.AnchorVerifyManager;
import unnamed.CameraHelper;
import unnamed.CertificationInfo;
import unnamed.ChatHelpers;
import unnamed.ClickFilter;
import unnamed.CallState;
import unnamed.DeepLinkRouter;
import unnamed.DeviceUtil;
import unnamed.EmptyHolder3;
import unnamed.FileCallback;
import unnamed.FileDownloader;
import unnamed.FileLogger;
import unnamed.FileUploadApi;
import unnamed.ImageCropCallback;
import unnamed.ImageCropper;
import unnamed.ImagePickerLauncher;
import unnamed.IdCardVerifyResult;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.PhotoUrls2;
import unnamed.PictureResultParser;
import unnamed.PreferenceHelper;
import unnamed.RealNameResultDialog;
import unnamed.ReferenceImageDialog;
import unnamed.StatusBarHelper;
import unnamed.StatusHolder2;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.VerifyHintDialog;
import unnamed.WaitDialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds two kinds of state: what the server reports (anchorInfo, verified, certified) and what was
 * captured on this device (the two ID card paths and their upload maps). They are updated
 * separately, so the form shows server photos until a local capture replaces a preview.
 */
public class AnchorVerifyActivity extends MichatBaseActivity {
    String TAG = getClass().getSimpleName();
    /**
     * Starts as a freshly built default object and is replaced only when loadAnchorInfo gets a
     * non-null record. openCamera2 reads its watermark settings, and saveHeadPhoto uses its
     * headpho as the fallback when saving fails.
     */
    CertificationInfo anchorInfo = new CertificationInfo();

    private UserApi2 anchorApi = new UserApi2();
    /**
     * Used only for the head photo upload; ID cards go through a new UserApi2 built in
     * submitIdCard.
     */
    private FileUploadApi fileUploader = new FileUploadApi();

    /**
     * True only when the record's verify field equals "1". Together with a stored authentication
     * video cover, it gates checkAndSubmit, and it also gates the enabled look of the submit
     * button.
     */
    private boolean verified = false;
    /**
     * True only when is_certified equals "1". While set, the ID card slots refuse new captures and
     * hide their delete and change controls. It is cleared again when an ID card upload fails or
     * the check is rejected.
     */
    private boolean certified = false;

    String session_id = "";
    String verifyKey = "";
    /**
     * An empty value means there is no local capture for that side. Camera and crop results set
     * it; the delete button or a failed prepareIdCardFile clears it.
     */
    private String idCardFrontPath = "";  // 身份证正面照路径
    private String idCardBackPath = "";   // 身份证背面照路径

    /**
     * Each map holds at most one entry, keyed "idcardfont" or "idcardback" by prepareIdCardFile. A
     * later put replaces the earlier file, so a repeated submit sends only the latest capture.
     */
    Map<String, File> frontIdCardFiles = new HashMap<>();
    Map<String, File> backIdCardFiles = new HashMap<>();

    /**
     * Guards against overlapping ID card uploads. It is set just before verifyIdCard and cleared
     * in both callbacks, so a second submit during an upload returns silently.
     */
    public boolean uploadingIdCard = false;
    /**
     * Set by the photo, ID card and submit actions, and cleared only by the affirm button
     * listeners before they call onBackPressed. While true, back navigation asks for confirmation.
     */
    public boolean hasUnsavedChanges = false;
    /**
     * Copied from intent extras. getStringExtra returns null when an extra is absent, which is why
     * initView and initData check StringUtils.isEmpty before calling equals.
     */
    String type = "";
    String state = "";
    /**
     * Set when the role status is "3" or "5", just before the certification record is reloaded.
     * This makes applyAnchorInfo resubmit the role application instead of drawing the form,
     * provided the ID check has passed.
     */
    boolean needReload = false;

    /**
     * These are static, so the latest uploaded head photo URLs are shared across instances and
     * outlive this activity. The re-upload prompt clears them before reopening the picker.
     */
    public static String uploadedHeadUrl = "";
    public static String uploadedSmallHeadUrl = "";
    public static String uploadedMiddleHeadUrl = "";

    public static File cameraFileFront;
    public static File cameraFileBack;

    @BindView(R.id.iv_headpho)
    public C2RoundAngleImageView ivHeadpho;
    @BindView(R.id.tv_changeheadpho)
    public TextView tvChangeheadpho;
    @BindView(R.id.iv_verifypho)
    public ImageView ivVerifypho;
    @BindView(R.id.iv_verifyphowatermark)
    public ImageView ivVerifyphowatermark;
    @BindView(R.id.tv_verifystatushint)
    public AlxUrlTextView tvVerifystatushint;
    @BindView(R.id.iv_verifystatus)
    public ImageView ivVerifystatus;
    @BindView(R.id.tv_verifystatus)
    public TextView tvVerifystatus;
    @BindView(R.id.addstatuslayout)
    public RelativeLayout addStatuslayout;
    @BindView(R.id.iv_anchorwarnimg)
    public ImageView ivAnchorwarnimg;
    @BindView(R.id.tv_changeverifypho)
    public TextView tvChangeverifypho;
    @BindView(R.id.iv_addidentityfront)
    public ImageView ivAddidentityfront;
    @BindView(R.id.delidcardfont)
    public ImageView delidcardfont;
    @BindView(R.id.tv_changefontdelidcard)
    public TextView tvChangefontdelidcard;
    @BindView(R.id.iv_addidentityback)
    public ImageView ivAddidentityback;
    @BindView(R.id.delidcardback)
    public ImageView delidcardback;
    @BindView(R.id.tv_changebackdelidcard)
    public TextView tvChangebackdelidcard;
    @BindView(R.id.tv_backhint)
    public TextView tvBackhint;
    @BindView(R.id.tv_fonthint)
    public TextView tvFonthint;
    @BindView(R.id.rb_commit)
    public TextView rbCommitverify;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.content)
    public LinearLayout content;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.rb_affirm)
    public RoundButton rbAffirm;
    @BindView(R.id.rb_lianxikefu)
    public RoundButton rbLianxikefu;
    @BindView(R.id.iv_auth)
    public C2RoundAngleImageView iv_auth;
    @BindView(R.id.iv_auth_play)
    public ImageView iv_auth_play;
    @BindView(R.id.round_auth)
    public RoundButton round_auth;

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchorverify;
    }

    /**
     * ButterKnife.bind must run before any bound view is used. The EventBus registration is paired
     * with the unregister in onDestroy, so StatusHolder2 events stop reaching a destroyed screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActivityHelper.setStatusBarTranslucent(AnchorVerifyActivity.this, true);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Example: type "1" with state "1" opens the anchor flow and first asks for the role
        // status; with no type at all the screen runs the plain real-name flow.
        type = getIntent().getStringExtra("type");
        state = getIntent().getStringExtra("state");
    }

    @Override
    protected void initView() {
        StatusBarHelper.setLightStatusBar(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(AnchorVerifyActivity.this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        // Picks the title. An empty type gives the real-name title, "1" gives the anchor title,
        // and anything else gives a matchmaker title whose wording depends on whether UserSession
        // reports sex "2".
        if (!StringUtils.isEmpty(type)) {
            if (type.equals("1")) {
                titleBar.setCenterText("主播认证", R.color.TitleBarTextColorPrimary);
            } else {
                titleBar.setCenterText(UserSession.getSex().equals("2") ? "红娘" : "月老认证", R.color.TitleBarTextColorPrimary);
            }
        } else {
            titleBar.setCenterText("实名认证", R.color.TitleBarTextColorPrimary);
        }

        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The affirm button on the status panel clears hasUnsavedChanges first, so onBackPressed
        // finishes without the confirmation dialog. handleVerifyResult may later replace this
        // listener.
        rbAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasUnsavedChanges = false;
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // With state "1" the role status is fetched first, and it may itself trigger
        // loadAnchorInfo. Any other or missing state goes straight to the certification record.
        if (!StringUtils.isEmpty(state)) {
            if (state.equals("1")) {
                anchorApi.getAnchorInfo(new LoadCallback<AnchorSettings>() {
                    @Override
                    public void onSuccess(AnchorSettings response) {
                        // A null response is ignored, which leaves the layout as inflated.
                        if (response != null) {
                            applyAnchorStatus(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
            } else {
                loadAnchorInfo();
            }
        } else {
            loadAnchorInfo();
        }
    }

    /**
     * Fetches the certification record, stores it in anchorInfo and renders it. A null success
     * response changes nothing.
     */
    private void loadAnchorInfo() {
        anchorApi.getAnchorAuthInfo(new LoadCallback<CertificationInfo>() {
            @Override
            public void onSuccess(CertificationInfo response) {
                if (response != null) {
                    anchorInfo = response;
                    applyAnchorInfo(anchorInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 gets a fixed network-retry toast; any other code shows the server
                // message.
                if (code == -1) {
                    ToastUtil.showToast("上传失败，请检查网络后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * Maps the role status string to the status panel. The anchor flow (type "1") reads
     * anchorStatus; the other flow reads matchmakerStatus and picks its wording by sex "2". "0"
     * and "4" show the pending icon, "1" and "2" show the success icon, and "3" or "5" set
     * needReload and fetch the certification record so applyAnchorInfo can decide. Any other value
     * leaves the layout unchanged.
     */
    public void applyAnchorStatus(AnchorSettings anchorSettings) {
        if (type.equals("1")) {
            // Example: anchorStatus "0" hides the form and bottom bar and shows the pending panel
            // with the 24-hour hint; "4" shows the same icon with a shorter hint.
            if (anchorSettings.anchorStatus.equals("0")) {
                addStatuslayout.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
                tvVerifystatus.setText("主播认证提交成功，等待审核中...");
                tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发消息提醒你");
            } else if (anchorSettings.anchorStatus.equals("1") || anchorSettings.anchorStatus.equals("2")) {
                addStatuslayout.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
                tvVerifystatus.setText("恭喜您！认证主播已成功");
                tvVerifystatushint.setText("您可以享受主播的更多特权，也会有更多的官方的官方推荐曝光！");
            } else if (anchorSettings.anchorStatus.equals("3")) {
                // needReload must be set before loadAnchorInfo runs, because the record callback
                // reads it to choose between resubmitting and drawing the form.
                needReload = true;
                loadAnchorInfo();
            } else if (anchorSettings.anchorStatus.equals("4")) {
                addStatuslayout.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
                tvVerifystatus.setText("主播认证提交成功，等待审核中...");
                tvVerifystatushint.setText("审核结果会通过小秘书发消息提醒你");
            } else if (anchorSettings.anchorStatus.equals("5")) {
                needReload = true;
                loadAnchorInfo();
            }
        } else {
            if (UserSession.getSex().equals("2")) {
                if (anchorSettings.matchmakerStatus.equals("0")) {
                    addStatuslayout.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
                    tvVerifystatus.setText("红娘认证提交成功，等待审核中...");
                    tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发消息提醒你");
                } else if (anchorSettings.matchmakerStatus.equals("1") || anchorSettings.matchmakerStatus.equals("2")) {//已认证 放行界面
                    addStatuslayout.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
                    tvVerifystatus.setText("恭喜您！认证红娘已成功");
                    tvVerifystatushint.setText("您可以享受主播的更多特权，也会有更多的官方的官方推荐曝光！");
                } else if (anchorSettings.matchmakerStatus.equals("3")) {
                    needReload = true;
                    loadAnchorInfo();
                } else if (anchorSettings.matchmakerStatus.equals("4")) {
                    addStatuslayout.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
                    tvVerifystatus.setText("主播认证提交成功，等待审核中...");
                    tvVerifystatushint.setText("审核结果会通过小秘书发消息提醒你");
                } else if (anchorSettings.matchmakerStatus.equals("5")) {
                    needReload = true;
                    loadAnchorInfo();
                }
            } else {
                if (anchorSettings.matchmakerStatus.equals("0")) {
                    addStatuslayout.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
                    tvVerifystatus.setText("月老认证提交成功，等待审核中...");
                    tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发消息提醒你");
                } else if (anchorSettings.matchmakerStatus.equals("1") || anchorSettings.matchmakerStatus.equals("2")) {
                    addStatuslayout.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
                    tvVerifystatus.setText("恭喜您！认证月老已成功");
                    tvVerifystatushint.setText("您可以享受主播的更多特权，也会有更多的官方的官方推荐曝光！");
                } else if (anchorSettings.matchmakerStatus.equals("3")) {
                    needReload = true;
                    loadAnchorInfo();
                } else if (anchorSettings.matchmakerStatus.equals("4")) {

                } else if (anchorSettings.matchmakerStatus.equals("5")) {
                    needReload = true;
                    loadAnchorInfo();
                }
            }
        }
    }

    /**
     * Saves the raw verify value to UserSession in both branches, but sets verified only for "1".
     * is_certified is normalized to "1" or "0" before saving. If needReload is set and the ID
     * check has passed, it reapplies for the role, and that path shows the pending panel on
     * success. Otherwise it shows the success panel when both flags hold, or the form when they
     * don't, and then fills every photo slot from the record.
     */
    public void applyAnchorInfo(CertificationInfo anchorInfo) {
        if (!StringUtils.isEmpty(anchorInfo.verify) && anchorInfo.verify.equals("1")) {
            UserSession.saveVerify(anchorInfo.verify);
            verified = true;
        } else {
            UserSession.saveVerify(anchorInfo.verify);
            verified = false;
        }

        if (!StringUtils.isEmpty(anchorInfo.is_certified) && anchorInfo.is_certified.equals("1")) { //身份审核已通过
            certified = true;
            UserSession.saveIsCertified("1");
        } else {
            certified = false;
            UserSession.saveIsCertified("0");
        }

        // Example: status "3" set needReload and the record arrives with is_certified "1". Type
        // "1" then resubmits role "1", and any other type resubmits role "3". If is_certified is
        // "0", the form is drawn as usual.
        if (needReload && certified) {
            if (type.equals("1")) {
                submitAnchorType("1", true);
            } else {
                submitAnchorType("3", true);
            }
        } else {
            if (verified && certified) {
                addStatuslayout.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
                tvVerifystatus.setText("恭喜您！实名认证已成功");
                tvVerifystatushint.setText("您可以享受更多的特权，也会有更多的官方的官方推荐曝光！");
            } else {
                addStatuslayout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }
            // These run even when the success panel hides the form, so the slots always reflect
            // the latest record.
            showHeadPhoto(anchorInfo.headpho);
            showVerifyPhoto(anchorInfo.livingPhoto, verified);
            showFrontIdCard(anchorInfo.frontIdcard);
            showBackIdCard(anchorInfo.oppositeIdcard);
            showAuthVideoCover();
        }
    }


    /**
     * Shows a non-cancelable confirmation only while hasUnsavedChanges is set. The message names
     * the role from type, falling back to the anchor wording when type is empty. Confirm finishes
     * the activity; the cancel listener is empty.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this).init();
            String content = "";
            if (!StringUtils.isEmpty(type)) {
                content = type.equals("1") ? "还没有完成主播认证，确定现在退出吗？" : "还没有完成" + (UserSession.getSex().equals("2") ? "红娘" : "月老") + "认证，确定现在退出吗？";
            } else {
                content = "还没有完成主播认证，确定现在退出吗？";
            }
            builder.setMessage(content);
            builder.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnchorVerifyActivity.this.finish();
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            builder.setCancelable(false);
            builder.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The title-bar back icon follows the same unsaved-changes path as the system back key.
     */
    @Override
    public void left_1_click(boolean movetipic) {
        onBackPressed();
    }

    /**
     * The right title-bar action submits with a null view, which skips the fast-click filter in
     * checkAndSubmit.
     */
    @Override
    public void right_1_click() {
        checkAndSubmit(null);
    }

    /**
     * Routes every clickable element of the form. The head photo and ID card cases set
     * hasUnsavedChanges before anything else, even when they then stop early.
     */
    @OnClick({R.id.iv_headpho, R.id.rb_commit, R.id.delidcardfont, R.id.delidcardback, R.id.iv_addidentityfront, R.id.iv_addidentityback, R.id.rb_lianxikefu, R.id.round_auth, R.id.iv_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
                hasUnsavedChanges = true;

                // Unless the uploadheadphoswitch system setting is true, a hint dialog appears
                // first and the picker opens only on confirm. Both routes use request code 103,
                // which onActivityResult handles.
                PreferenceHelper mShareConf = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                boolean uploadheadphoswitch = mShareConf.getBoolean("uploadheadphoswitch", false);
                if (uploadheadphoswitch == false) {
                    VerifyHintDialog verifyHintDialog = new VerifyHintDialog(AnchorVerifyActivity.this);
                    verifyHintDialog.setConfirmListener(new VerifyHintDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ImagePickerLauncher.openPicker(AnchorVerifyActivity.this, 103);
                        }
                    });
                    verifyHintDialog.setHintCheckedListener(new VerifyHintDialog.HintCheckedListener() {
                        @Override
                        public void onHintChecked(boolean isChecked) {

                        }
                    });
                    verifyHintDialog.setCancelable(true);
                    verifyHintDialog.show();
                } else {
                    ImagePickerLauncher.openPicker(AnchorVerifyActivity.this, 103);
                }
                break;
            case R.id.rb_commit:// commit按钮
                checkAndSubmit(view);
                break;
            case R.id.delidcardfont:
                hasUnsavedChanges = true;
                tvChangefontdelidcard.setVisibility(View.GONE);
                delidcardfont.setVisibility(View.GONE);
                // Deletes the local capture file itself, not just the reference. When the slot
                // shows a server image the path is empty, so only the preview is cleared.
                // refreshSubmitButton then drops the enabled look.
                if (!StringUtils.isEmpty(idCardFrontPath)) {
                    FileUtil.deleteFile(idCardFrontPath);
                    idCardFrontPath = "";
                }
                ivAddidentityfront.setImageResource(0);
                refreshSubmitButton();
                break;
            case R.id.delidcardback:
                hasUnsavedChanges = true;
                tvChangebackdelidcard.setVisibility(View.GONE);
                delidcardback.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(idCardBackPath)) {
                    FileUtil.deleteFile(idCardBackPath);
                    idCardBackPath = "";
                }
                ivAddidentityback.setImageResource(0);
                refreshSubmitButton();
                break;
            case R.id.iv_addidentityfront://正面
                hasUnsavedChanges = true;

                // Once certified, new captures are refused. Otherwise a reference dialog shows a
                // sample image, and its button opens the camera with 913 for the front side.
                if (certified) {
                    ToastUtil.showToast("当前已认证成功");
                    return;
                } else {
                    new ReferenceImageDialog(AnchorVerifyActivity.this, true, true, R.drawable.idverifyfountreference, "拍摄身份证正面", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCamera2(913);
                        }
                    }).show();
                }
                break;
            case R.id.iv_addidentityback:
                hasUnsavedChanges = true;

                if (certified) {
                    ToastUtil.showToast("当前已认证成功");
                    return;
                } else {
                    // Same flow for the back side, using 914.
                    new ReferenceImageDialog(AnchorVerifyActivity.this, true, true, R.drawable.idverifybackreference, "拍摄身份证反面", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCamera2(914);
                        }
                    }).show();
                }
                break;
            case R.id.rb_lianxikefu://联系客户
                // Opens a message thread with the user id stored under the "systemuser" setting,
                // or with a fixed user id when that setting is empty.
                PreferenceHelper sysShareConf = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                String useridstr = sysShareConf.getString("systemuser", "");
                if (!StringUtils.isEmpty(useridstr)) {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=" + useridstr, this);
                } else {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", this);
                }
                break;
            case R.id.round_auth://直播认证
                ActivityLauncher.openAnchorVideoAuth(this);
                break;
            case R.id.iv_auth:
                // Plays the locally saved authentication video with its saved first frame. Nothing
                // happens when the stored path yields no File; the failure toast appears only when
                // no path is stored.
                PreferenceHelper mShareHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                String localVideoPath = mShareHelper.getString("KEY_AUTHVIDEO_LOCALPATH", "");
                if (!StringUtils.isEmpty(localVideoPath)) {
                    File authfile = FileUtil.getFileByPath(localVideoPath);
                    if (authfile != null) {
                        String authfirstpic = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
                        ActivityLauncher.playVideoWithTransition(this, localVideoPath, authfirstpic);
                    }
                } else {
                    ToastUtil.showToastLong("认证视频播放失败");
                }
                break;
        }
    }

    /**
     * Sets hasUnsavedChanges first. Unless a real view was clicked too quickly, it needs both a
     * stored authentication video cover and the verified flag before calling submitIdCard;
     * otherwise a one-button alert asks the user to finish every step. The ID card checks happen
     * later, in submitIdCard.
     */
    private void checkAndSubmit(View v) {
        hasUnsavedChanges = true;

        // A null view comes from the title-bar action and bypasses ClickFilter, whose check is
        // keyed by view id.
        if (v == null || !ClickFilter.isFastClick(v.getId())) {
            PreferenceHelper mShareConf = new PreferenceHelper(PreferenceHelper.sysSettingKey);
            String videopath = mShareConf.getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
            if (!TextUtils.isEmpty(videopath) && verified) {
                submitIdCard();// 提交身份认证
            } else {
                final AlertDialogBuilder builder = new AlertDialogBuilder(AnchorVerifyActivity.this).init();

                builder.setMessage("请先完成所有后再提交");

                builder.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                builder.setCancelable(false);
                builder.show();
            }
        }
    }


    /**
     * Request codes 1 and 2 carry the front and back camera results, the same values openCamera2
     * passes to CameraHelper, and 103 is the head photo picker. Results other than RESULT_OK are
     * ignored, and exceptions while reading camera results are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                try {
                    if (resultCode == RESULT_OK) {
                        String showpath = CameraHelper.getResultPath(intent);
                        if (!TextUtils.isEmpty(showpath)) {
                            // The path is stored before showIdCardPreview(913) because the preview
                            // reads this field instead of taking a path argument.
                            idCardFrontPath = showpath;
                            showIdCardPreview(913);
                        }
                    }
                } catch (Exception ex) {
                    FileLogger.writeLogIfEnabled(TAG, "TYPE_IDCARD_BACK error = " + ex.getMessage());
                }
                break;
            case 2:
                try {
                    if (resultCode == RESULT_OK) {
                        String showpath = CameraHelper.getResultPath(intent);
                        if (!TextUtils.isEmpty(showpath)) {
                            idCardBackPath = showpath;
                            showIdCardPreview(914);
                        }
                    }
                } catch (Exception ex) {
                    FileLogger.writeLogIfEnabled(TAG, "TYPE_IDCARD_BACK error = " + ex.getMessage());
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    showActionLoading("上传头像中");
                    // Takes the first selected item, preferring the compressed file, then the
                    // cropped one, then the original path. Example: a selection that is both
                    // compressed and cropped uploads the compressed path.
                    List<LocalMedia> selectList = PictureResultParser.parseResult(intent);
                    String picpath = "";
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).isCompressed()) {
                            picpath = selectList.get(0).getCompressPath();
                        } else if (selectList.get(0).isCut()) {
                            picpath = selectList.get(0).getCutPath();
                        } else {
                            picpath = selectList.get(0).getPath();
                        }
                    }

                    // The loading indicator shown above is dismissed either here or by the upload
                    // callbacks, so every path ends with dismissLoading.
                    if (!StringUtils.isEmpty(picpath)) {
                        uploadIdImage(picpath);
                    } else {
                        dismissLoading();
                        ToastUtil.showToast("图片文件损坏，请重新选择");
                    }
                }
                break;
        }
    }

    /**
     * Does nothing when DeviceUtil reports inactive or the activity is finishing, so Glide is not
     * started for a screen that is going away. A non-empty URL also starts a download of the photo
     * to a local copy.
     */
    public void showHeadPhoto(String photoUrl) {
        if (!DeviceUtil.isActive() || isFinishing()) {
            return;
        }

        if (!StringUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).asBitmap().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.bg_addphoto).into(ivHeadpho);
            tvChangeheadpho.setVisibility(View.VISIBLE);
            downloadHeadPhoto(photoUrl);
        } else {
            ivHeadpho.setImageResource(R.drawable.bg_addphoto);
            tvChangeheadpho.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the cover saved under KEY_AUTHVIDEO_LOCALIMAGE and reveals the play icon. With no
     * cover stored, the placeholder and play icon stay as they are. onEventBus also calls this
     * when it receives status 1.
     */
    public void showAuthVideoCover() {
        if (!DeviceUtil.isActive() || isFinishing()) {
            return;
        }
        PreferenceHelper mShareConf = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        String cover = mShareConf.getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).centerCrop().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.live_auth_head).into(iv_auth);
            if (iv_auth_play != null) {
                iv_auth_play.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a FileDownloader for the URL. When the file is delivered through onFile, it is copied
     * to the fixed path FileUtil.PD.
     */
    void downloadHeadPhoto(String photoUrl) {
        FileDownloader downloader = new FileDownloader(this, photoUrl, new FileCallback() {
            @Override
            public void onFile(File dlFile) {
                File f = new File(FileUtil.PD);
                FileUtil.copyFile(dlFile.getPath(), f.getPath());
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * A non-empty URL shows the photo with its watermark overlay, and the change link and warning
     * icon appear only while not verified. With no URL the placeholder is shown and the warning
     * icon's visibility is left as it was.
     */
    public void showVerifyPhoto(String photoUrl, boolean verified) {
        if (!StringUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).asBitmap().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.bg_addphoto).into(ivVerifypho);
            ivVerifyphowatermark.setVisibility(View.VISIBLE);
            if (verified) {
                tvChangeverifypho.setVisibility(View.GONE);
                ivAnchorwarnimg.setVisibility(View.GONE);
            } else {
                tvChangeverifypho.setVisibility(View.VISIBLE);
                ivAnchorwarnimg.setVisibility(View.VISIBLE);
            }
        } else {
            ivVerifypho.setImageResource(R.drawable.bg_addphoto);
            ivVerifyphowatermark.setVisibility(View.GONE);
            tvChangeverifypho.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the server copy of the front ID image, with delete and change controls only when not
     * certified. A server image does not set idCardFrontPath, so it does not count toward the
     * submit button's enabled look.
     */
    public void showFrontIdCard(String photoUrl) {
        if (!StringUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).centerCrop().priority(Priority.HIGH).into(ivAddidentityfront);
            if (certified) {
                delidcardfont.setVisibility(View.GONE);
                tvChangefontdelidcard.setVisibility(View.GONE);
            } else {
                delidcardfont.setVisibility(View.VISIBLE);
                tvChangefontdelidcard.setVisibility(View.VISIBLE);
            }
        } else {
            delidcardfont.setVisibility(View.GONE);
            tvChangefontdelidcard.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showFrontIdCard, for the back side and its controls.
     */
    public void showBackIdCard(String photoUrl) {
        if (!StringUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).centerCrop().priority(Priority.HIGH).into(ivAddidentityback);
            if (certified) {
                delidcardback.setVisibility(View.GONE);
                tvChangebackdelidcard.setVisibility(View.GONE);
            } else {
                delidcardback.setVisibility(View.VISIBLE);
                tvChangebackdelidcard.setVisibility(View.VISIBLE);
            }
        } else {
            delidcardback.setVisibility(View.GONE);
            tvChangebackdelidcard.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the chosen head photo and acts on updateStatus. Empty or "1" saves the URLs to the
     * profile and shows the new photo; "0" or "2" opens the result dialog. Every successful
     * response stores its URLs in the static fields.
     */
    private void uploadIdImage(String picPath) {
        File file = FileUtil.getFileByPath(picPath);
        if (file != null) {
            fileUploader.uploadSmallPic("image", file, "Y", new LoadCallback<PhotoUrls2>() {
                @Override
                public void onSuccess(PhotoUrls2 photoUrls) {
                    try {
                        // Loading is dismissed first, so an exception later in this block, which
                        // is only printed, cannot leave the indicator showing.
                        AnchorVerifyActivity.this.dismissLoading();
                        uploadedHeadUrl = photoUrls.url;
                        uploadedSmallHeadUrl = photoUrls.smallUrl;
                        uploadedMiddleHeadUrl = photoUrls.midleUrl;
                        if (photoUrls.updateStatus.equals("") || photoUrls.updateStatus.equals("1")) {
                            if (!StringUtils.isEmpty(photoUrls.url)) {
                                saveHeadPhoto(photoUrls.url, photoUrls.smallUrl, photoUrls.midleUrl);
                                showHeadPhoto(photoUrls.url);
                                UserSession.saveHeadpho(photoUrls.url);
                            }
                        }
                        if (photoUrls.updateStatus.equals("0") || photoUrls.updateStatus.equals("2")) {
                            showHeadPhotoResultDialog(photoUrls.updateStatus);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.warn(msg);
                    // Codes below -101 show the server message; others, for example -1, get the
                    // generic network-retry message.
                    if (code < -101) {
                        ToastUtil.showToast(msg);
                    } else {
                        ToastUtil.showToast("头像上传失败，请检查网络重新上传");
                    }
                    AnchorVerifyActivity.this.dismissLoading();
                }
            });
        } else {
            // A path that yields no File is treated as a damaged image.
            dismissLoading();
            ToastUtil.showToast("图片文件损坏，请重新选择");
        }
    }

    /**
     * Status "0" says the head photo was rejected; its commit button clears the static URLs and
     * reopens the picker. Any other status, here "2", shows an under-review notice whose listeners
     * are empty.
     */
    void showHeadPhotoResultDialog(String status) {
        if (status.equals("0")) {
            RealNameResultDialog dialog = new RealNameResultDialog(AnchorVerifyActivity.this);
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                    uploadedHeadUrl = "";
                    uploadedSmallHeadUrl = "";
                    uploadedMiddleHeadUrl = "";

                    ImagePickerLauncher.openPicker(AnchorVerifyActivity.this, 103);
                }
            });
            dialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {

                }
            });
            dialog.setTitle("封面头像更换失败");
            dialog.setContent("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            dialog.setButtonText("重新上传");
            dialog.show();
        } else {
            RealNameResultDialog dialog = new RealNameResultDialog(AnchorVerifyActivity.this);
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {

                }
            });
            dialog.setCloseListener(new RealNameResultDialog.CloseListener() {

                @Override
                public void onClose() {

                }
            });
            dialog.setTitle("已提交，正在审核中...");
            dialog.setContent("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            dialog.setButtonText("我知道了");
            dialog.show();
        }
    }

    /**
     * Saves the three URLs to the profile. On success, the session, anchorInfo and an event
     * carrying the three URLs are updated. On failure, the previous anchorInfo.headpho is restored
     * in the session and redrawn, which replaces the photo uploadIdImage had already displayed.
     */
    public void saveHeadPhoto(String url, String smallheadUrl, String midleheadUrl) {
        anchorApi.setHeadPhotos(url, smallheadUrl, midleheadUrl, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                UserSession.saveHeadpho(url);
                anchorInfo.headpho = url;
                anchorInfo.smallheadpho = smallheadUrl;
                anchorInfo.midleheadpho = midleheadUrl;

                EventBus.getDefault().post(new StringTriple(url, smallheadUrl, midleheadUrl));
            }

            @Override
            public void onFail(int code, String msg) {
                UserSession.saveHeadpho(anchorInfo.headpho);
                showHeadPhoto(anchorInfo.headpho);
                ToastUtil.showToast(msg);
            }
        });
    }

    public void refreshSubmitButton() {
        try {
            // mutate() gives this button its own drawable state, so the color change does not
            // spread to other views sharing the same background. Only colors change here; the
            // button stays clickable, and checkAndSubmit does its own checks.
            GradientDrawable body = (GradientDrawable) rbCommitverify.getBackground().mutate();
            int buttonBorderDisabledColor = getResources().getColor(R.color.DividerColor);
            rbCommitverify.setTextColor(getResources().getColor(R.color.TextColorFinal));

            // The enabled look needs both local ID paths and the verified flag. Example: front
            // captured, back deleted and verified true still gives the divider color.
            if (!StringUtils.isEmpty(idCardFrontPath) && !StringUtils.isEmpty(idCardBackPath) && verified) {
                body.setColor(getResources().getColor(R.color.colorPrimary));
                rbCommitverify.setTextColor(getResources().getColor(R.color.white));
            } else {
                body.setColor(getResources().getColor(R.color.DividerColor));//设置内部填充颜色
                rbCommitverify.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }

        } catch (Error err) {
            FileLogger.writeLogIfEnabled(TAG, "checkIdCard error = " + err.getMessage());
        }
    }

    /**
     * The checks run in order. An empty path stops with a toast. Each side is then prepared into
     * its map, and a failure clears that path so the user takes it again. Only after that is the
     * uploadingIdCard guard checked and set.
     */
    private void submitIdCard() {
        if (StringUtils.isEmpty(idCardFrontPath)) {
            ToastUtil.showToast("请上传身份证正面照");
            return;
        }

        if (StringUtils.isEmpty(idCardBackPath)) {
            ToastUtil.showToast("请上传身份证背面照");
            return;
        }

        if (!prepareIdCardFile("idcardfont", idCardFrontPath)) {
            ToastUtil.showToast("身份证正面照获取失败，请重新选择");
            idCardFrontPath = "";
            return;
        }

        if (!prepareIdCardFile("idcardback", idCardBackPath)) {
            ToastUtil.showToast("身份证背面照获取失败，请重新选择");
            idCardBackPath = "";
            return;
        }

        if (uploadingIdCard) {
            return;
        }
        uploadingIdCard = true;
        showActionLoading("身份证上传中，请稍后");

        UserApi2 userApi = new UserApi2();

        userApi.verifyIdCard("", frontIdCardFiles, backIdCardFiles, new LoadCallback<IdCardVerifyResult>() {
            @Override
            public void onSuccess(IdCardVerifyResult result) {
                // The EmptyHolder3 event is posted before the result is handled, so subscribers
                // hear of every completed upload, whatever its code.
                EventBus.getDefault().post(new EmptyHolder3());
                dismissLoading();
                // The guard is cleared before the result is handled, so after a rejection the user
                // can submit again right away.
                uploadingIdCard = false;
                handleVerifyResult(result);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                // A failed request also marks the user as uncertified, both here and in the
                // session, which allows ID card capture again.
                certified = false;
                UserSession.saveIsCertified("0");
                uploadingIdCard = false;
                if (code == -1) {
                    ToastUtil.showToast("上传失败，请检查网络后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });

    }

    /**
     * Handles three result codes: -3 (pending manual review), -5 (rejected) and 0 (passed); any
     * other code leaves the screen unchanged. With a non-empty type, each of the three also
     * applies for the role, "1" for the anchor flow and "3" otherwise, without the pending dialog.
     */
    private void handleVerifyResult(IdCardVerifyResult result) {
        if (result.code == -3) { /*提交信息成功，等待人工审核*/
            String msg = "身份验证提交成功，等待审核中";

            if (!StringUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    submitAnchorType("1", false);
                    msg = "主播认证提交成功，等待审核中...";
                } else {
                    submitAnchorType("3", false);
                    msg = (UserSession.getSex().equals("2") ? "红娘" : "月老") + "认证提交成功，等待审核中...";
                }
            }

            addStatuslayout.setVisibility(View.VISIBLE);
            ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
            tvVerifystatus.setText(msg);
            tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发送消息提醒您");
            llBottom.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        } else if (result.code == -5) { /* 提交失败*/
            // On rejection the form comes back, and the dialog shows the server's reason text;
            // both dialog listeners are empty.
            UserSession.saveIsCertified("0");
            certified = false;
            addStatuslayout.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);

            RealNameResultDialog dialog = new RealNameResultDialog(AnchorVerifyActivity.this);
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                }
            });
            dialog.setCloseListener(new RealNameResultDialog.CloseListener() {

                @Override
                public void onClose() {

                }
            });
            dialog.setTitle("认证失败");
            dialog.setContent(result.reason);
            dialog.setButtonText("重新认证");
            dialog.show();

            if (!StringUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    submitAnchorType("1", false);
                } else {
                    submitAnchorType("3", false);
                }
            }
        } else if (result.code == 0) {/*认证成功*/
            UserSession.saveIsCertified("1");

            addStatuslayout.setVisibility(View.VISIBLE);
            ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
            llBottom.setVisibility(View.GONE);
            content.setVisibility(View.GONE);

            // The anchor wording is the default message and is used when type is empty.
            String msg = "恭喜您！认证主播已成功";
            if (!StringUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    submitAnchorType("1", false);
                    msg = "恭喜您！认证主播已成功";
                } else {
                    submitAnchorType("3", false);
                    msg = "恭喜您！认证" + (UserSession.getSex().equals("2") ? "红娘" : "月老") + "已成功";
                }
            }
            tvVerifystatus.setText(msg);

            // With a jump_url, the affirm button opens that link and finishes directly, which
            // skips the unsaved-changes dialog. Otherwise it gets the same exit listener as in
            // initView.
            if (!StringUtils.isEmpty(result.jump_url)) {
                tvVerifystatushint.setText("点击下方按钮查聊天攻略，挣钱快人一步！");
                rbAffirm.setText("点击查看");
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeepLinkRouter.handleUri(result.jump_url, AnchorVerifyActivity.this);
                        finish();
                    }
                });
            } else {
                tvVerifystatushint.setText("您可以享受主播的更多特权，也会有更多的官方的官方推荐曝光！");
                rbAffirm.setText("确认");
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasUnsavedChanges = false;
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Applies for a role through AnchorVerifyManager. The parameter type is the role code and
     * shadows the field, so the message reads AnchorVerifyActivity.this.type instead. Only the
     * needReload path passes showdialog true, and only then does success draw the pending panel. A
     * failure always shows the server message.
     */
    void submitAnchorType(String type, boolean showdialog) {
        AnchorVerifyManager.getInstance().addLiveInfo(type,new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (showdialog) {
                    String msg = "身份验证提交成功，等待审核中";

                    if (!StringUtils.isEmpty(AnchorVerifyActivity.this.type)) {
                        if (AnchorVerifyActivity.this.type.equals("1")) {
                            msg = "主播认证提交成功，等待审核中...";
                        } else {
                            msg = (UserSession.getSex().equals("2") ? "红娘" : "月老") + "认证提交成功，等待审核中...";
                        }
                    }

                    addStatuslayout.setVisibility(View.VISIBLE);
                    ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
                    tvVerifystatus.setText(msg);
                    tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发送消息提醒您");
                    llBottom.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    // 913：身份证正面，其他：身份证背面
    private void openCamera2(int requestCode) {
        //如果视频通话中停止使用摄像机
        if (CallState.callType == 1000) {
            ToastUtil.showToast("视频通话中，无法使用拍照功能!");
            return;
        }
        // 广播通知直播页面强制关闭
        Intent liveRoomCloseIntent = new Intent("live_take_two_force_close");
        // The force-close broadcast goes out before the permission check, so it is sent even when
        // the call ends up requesting permission instead of opening the camera.
        sendBroadcast(liveRoomCloseIntent);

        // 913 opens camera slot 1 (front) and any other code opens slot 2 (back). When the
        // record's isWatermark is "1", the watermark settings from anchorInfo are passed along.
        // Before loadAnchorInfo succeeds, anchorInfo is still the default object.
        if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            if (requestCode == 913) {
                if (!StringUtils.isEmpty(anchorInfo.isWatermark) && anchorInfo.isWatermark.equals("1")) {
                    CameraHelper.getInstance(AnchorVerifyActivity.this).openCameraWithWatermark(1, "1", anchorInfo.watermarkBetween, anchorInfo.watermarkContent, anchorInfo.watermarkTransparency, anchorInfo.watermarkAngle, anchorInfo.watermarkTextsize, anchorInfo.watermarkColor);
                } else {
                    CameraHelper.getInstance(AnchorVerifyActivity.this).openCamera(1);
                }
            } else {
                if (!StringUtils.isEmpty(anchorInfo.isWatermark) && anchorInfo.isWatermark.equals("1")) {
                    CameraHelper.getInstance(AnchorVerifyActivity.this).openCameraWithWatermark(2, "1", anchorInfo.watermarkBetween, anchorInfo.watermarkContent, anchorInfo.watermarkTransparency, anchorInfo.watermarkAngle, anchorInfo.watermarkTextsize, anchorInfo.watermarkColor);
                } else {
                    CameraHelper.getInstance(AnchorVerifyActivity.this).openCamera(2);
                }
            }
        } else {
            // Without camera permission this only requests it, with request code 1000, and the
            // camera is not opened in this call.
            PermissionHelper.requestPermission(this, "此应用需要访问您的相机设备", 1000, Manifest.permission.CAMERA);
        }
    }

    /*************************认证相关**********************************************/
    private boolean prepareIdCardFile(String type, String imagePath) {
        // Puts the File for imagePath into the front or back map, chosen by type. A missing file
        // is created empty, and an error creating it is printed but not treated as failure. Any
        // other exception, such as a NullPointerException when the path yields no File, returns
        // false, and submitIdCard then clears the path.
        try {
            File face = FileUtil.getFileByPath(imagePath);
            if (!face.exists()) {
                face.getParentFile().mkdirs();
                try {
                    face.createNewFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (type.equals("idcardfont")) {
                this.frontIdCardFiles.put(type, face);
            } else {
                this.backIdCardFiles.put(type, face);
            }

        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            return false;
        }
        return true;

    }

    /**
     * Crops an ID photo. On success it stores the result as the front path for 913, or the back
     * path otherwise, and previews it. Both success and error dismiss the shared wait dialog.
     */
    protected void cropIdCardPhoto(File photoFile, final int requestCode) {
        ImageCropper.create(AnchorVerifyActivity.this, photoFile)
                .setAspect(3).setOutputWidth(0).setOutputHeight(0).setMaxSize(0)
                .crop(new ImageCropCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File croppedFile) {
                        if (requestCode == 913) {
                            idCardFrontPath = croppedFile.getPath();
                            showIdCardPreview(913);
                        } else {
                            idCardBackPath = croppedFile.getPath();
                            showIdCardPreview(914);
                        }
                        WaitDialogUtils.dismissWaitDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(e.getMessage());
                        WaitDialogUtils.dismissWaitDialog();
                        ToastUtil.showToast("身份证照获取失败，请重新选择");
                    }
                });
    }

    /**
     * Previews the local capture from the stored path: 913 is the front, any other code the back.
     * An empty path returns early without refreshing the submit button. A path that yields no File
     * hides that side's controls and shows a toast.
     */
    public void showIdCardPreview(int type) {
        FileLogger.writeLogIfEnabled(TAG, "checkIdCardPic =  " + type);

        if (type == 913) {
            if (StringUtils.isEmpty(idCardFrontPath)) {
                FileLogger.writeLogIfEnabled(TAG, "REQUEST_IDENTITYVERIFYRE_FONT = empty ");
                return;
            }

            File idcardfontfile = getIdCardPicFile(idCardFrontPath);
            try {
                if (idcardfontfile != null) {
                    // Skipping the memory cache and using DiskCacheStrategy.NONE makes each
                    // preview decode the file as it now is on disk, not a cached earlier image
                    // from the same path.
                    Glide.with(this).load(idcardfontfile).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().priority(Priority.HIGH).into(ivAddidentityfront);
                    delidcardfont.setVisibility(View.VISIBLE);
                    tvChangefontdelidcard.setVisibility(View.VISIBLE);
                } else {
                    delidcardfont.setVisibility(View.GONE);
                    tvChangefontdelidcard.setVisibility(View.GONE);
                    ToastUtil.showToast("身份证正面照获取失败，请重新选择");
                }
            } catch (Exception ex) {
                FileLogger.writeLogIfEnabled(TAG, "idcardfontfile error = " + ex.getMessage());
            }

        } else {
            if (StringUtils.isEmpty(idCardBackPath)) {
                FileLogger.writeLogIfEnabled(TAG, "REQUEST_IDENTITYVERIFYRE_BACK = empty ");
                return;
            }

            File idcardbackfile = getIdCardPicFile(idCardBackPath);
            // 显示身份证图片
            try {
                if (idcardbackfile != null) {
                    Glide.with(this).load(idcardbackfile).asBitmap().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH).into(ivAddidentityback);
                    delidcardback.setVisibility(View.VISIBLE);
                    tvChangebackdelidcard.setVisibility(View.VISIBLE);
                } else {
                    delidcardback.setVisibility(View.GONE);
                    tvChangebackdelidcard.setVisibility(View.GONE);
                    ToastUtil.showToast("身份证背面照获取失败，请重新选择");
                }
            } catch (Exception ex) {
                FileLogger.writeLogIfEnabled(TAG, "idcardfontfile error = " + ex.getMessage());
            }
        }
        // Runs after either side, so the submit button always reflects both paths.
        refreshSubmitButton();
    }

    /**
     * Resolves a path to a File, creating an empty file and its parent folders when it is missing.
     * Returns null when creation fails or any exception is thrown, and showIdCardPreview treats
     * that as a failed capture.
     */
    private File getIdCardPicFile(String filePath) {
        File ImageFile = null;
        FileLogger.writeLogIfEnabled(TAG, "getIdCardPicFile = " + filePath);
        try {
            File imagePath = FileUtil.getFileByPath(filePath);
            if (!imagePath.exists()) {
                imagePath.getParentFile().mkdirs();
                try {
                    imagePath.createNewFile();
                } catch (IOException ex) {
                    FileLogger.writeLogIfEnabled(TAG, "createNewFile = " + ex.getMessage());
                    ex.printStackTrace();
                    return null;
                }
            } else {
                FileLogger.writeLogIfEnabled(TAG, "file bucunzai ");
            }
            ImageFile = imagePath;
        } catch (Exception ex) {
            FileLogger.writeLogIfEnabled(TAG, "getIdCardPicFile error = " + ex.getMessage());
            Logger.error(ex.getMessage());
        }
        return ImageFile;
    }

    //检查图片是否被旋转，进行处理
    public int readExifRotation(String filePath) {

        // Returns the rotation in degrees given by the image's EXIF orientation. ROTATE_90,
        // ROTATE_180 and ROTATE_270 give 90, 180 and 270. Anything else gives 0, including a
        // missing tag (read as NORMAL) and a file ExifInterface cannot open.
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filePath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (exif != null) {

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Log.i("tag", "读取角度-" + orientation);
            if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        //角度转换变化90度
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        //角度转换变化180度
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        //角度转换变化270度
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }

            return degree;
        } else {
            return degree;
        }
    }

    /**
     * 事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StatusHolder2 statusHolder) {
        // Runs on the main thread, as the subscription asks. Status 1 refreshes the authentication
        // video cover; a null holder or any other status is ignored, and exceptions are only
        // printed.
        try {
            if (statusHolder != null) {
                if (statusHolder.status == 1) {
                    showAuthVideoCover();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
