/*
 * Runs an identity-card verification screen. At load it fetches the current verification state
 * from UserApi2 and either shows an upload form or a status panel. The user photographs the front
 * and back of the card with the system camera, each shot goes through ImageCropper, and the result
 * is previewed and both files are submitted. Control runs from onViewClicked to startCapture, back
 * through onActivityResult to compressPhoto and refreshPhotoView, which fill frontPath and
 * backPath. On commit these paths become the two file maps passed to verifyIdCard, whose result
 * goes to showVerifyStatus, the same renderer used at load, while updateCommitButton keeps the
 * commit button's colour in step with the two paths.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.ImageCropper;
import unnamed.ImageCropCallback;
import unnamed.ConversationCache;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.IdentityVerifyEvent;
import unnamed.UserSession;
import unnamed.IdCardVerifyResult;
import unnamed.UserApi2;
import unnamed.ReferenceImageDialog;
import unnamed.CallState;
import unnamed.ClickFilter;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

public class AddIdentityVerifyActivity extends MichatBaseActivity {


    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.iv_verifystatus)
    public ImageView ivVerifystatus;
    @BindView(R.id.tv_verifystatus)
    public TextView tvVerifystatus;
    @BindView(R.id.tv_verifystatushint)
    public AlxUrlTextView tvVerifystatushint;
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.iv_addidentityfront)
    public ImageView ivAddidentityfront;
    @BindView(R.id.tv_fonthint)
    public TextView tvFonthint;
    @BindView(R.id.rl_fonthint)
    public RelativeLayout rlFonthint;
    @BindView(R.id.iv_addidentityback)
    public ImageView ivAddidentityback;
    @BindView(R.id.tv_backhint)
    public TextView tvBackhint;
    @BindView(R.id.rl_backhint)
    public RelativeLayout rlBackhint;
    @BindView(R.id.tv_verifyhint)
    public TextView tvVerifyhint;
    @BindView(R.id.rb_backhome)
    public RoundButton rbBackhome;
    @BindView(R.id.rb_lianxikefu)
    public RoundButton rbLianxikefu;
    @BindView(R.id.addstatuslayout)
    public RelativeLayout addstatuslayout;
    @BindView(R.id.addverifylayout)
    public LinearLayout addverifylayout;
    @BindView(R.id.delidcardfont)
    public ImageView delidcardfont;
    @BindView(R.id.delidcardback)
    public ImageView delidcardback;
    @BindView(R.id.faillayout)
    public LinearLayout failLayout;
    @BindView(R.id.tv_failcontent)
    public TextView tvFailcontent;
    @BindView(R.id.rb_affirm)
    public RoundButton rbAffirm;


    /**
     * Path of the cropped front image; empty means no front image, which blocks commit and keeps
     * the commit button grey. Set by compressPhoto, cleared by the delete icon or by a failed
     * prepareUploadFile.
     */
    private String frontPath = "";
    private String backPath = "";
    /**
     * File maps keyed "idcardfont" and "idcardback" that are passed to verifyIdCard;
     * prepareUploadFile fills them on each commit, and a later put under the same key replaces the
     * earlier file.
     */
    Map<String, File> frontFileMap = new HashMap<String, File>();
    Map<String, File> backFileMap = new HashMap<String, File>();
    /**
     * Camera output targets: startCapture creates a new file here before launching the camera, and
     * onActivityResult reads it back to compress. Being static, they are shared by every instance
     * of this activity.
     */
    public static File frontPhotoFile;
    public static File backPhotoFile;


    /**
     * Blocks a second verifyIdCard request while one is running; set just before the request and
     * cleared in both its success and failure callbacks.
     */
    public boolean isUploading = false;
    /**
     * Value of the "type" intent extra, forwarded unchanged to verifyIdCard; it is null when the
     * extra is absent.
     */
    public String type = "";

    @Override
    protected void getIntentData() {
        super.getIntentData();
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addidentityverify;
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        ChatHelpers.makeTextBold(tvCentertitle);
        // Gives the commit button its inactive look (divider-colour fill, TextColorFinal text)
        // until both photos exist; the cast requires the button background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
        GradientDrawable myGrad = drawable;
        int pinkColor = this.getResources().getColor(R.color.DividerColor);
        myGrad.setColor(this.getResources().getColor(R.color.DividerColor));
        rbCommit.setTextColor(this.getResources().getColor(R.color.TextColorFinal));

        // Html.fromHtml renders one word of each upload hint in red via the font tag.
        tvFonthint.setText(Html.fromHtml("上传身份证<font color='#f15757'>人像</font>面"));
        tvBackhint.setText(Html.fromHtml("上传身份证<font color='#f15757'>国徽</font>面"));
    }

    @Override
    protected void initData() {
        UserApi2 userApi2 = new UserApi2();

        // 获取状态
        userApi2.getBindInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                IdCardVerifyResult arg0 = (IdCardVerifyResult) result;
                showVerifyStatus(arg0);
            }

            @Override
            public void onFail(int code, String message) {
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }


    /**
     * Switches the screen by result.code. A null result shows the bare upload form. Codes -3, -5
     * and 0 show the status panel, each with its own icon, texts and buttons; code -4 and every
     * other code show the upload form, with the failure banner only when a reason is present.
     */
    protected void showVerifyStatus(IdCardVerifyResult result) {

        if (result != null) {
            // A non-empty httpStr replaces the verify hint as HTML whatever the code.
            if (!StringUtils.isEmpty(result.httpStr)) {
                tvVerifyhint.setText(Html.fromHtml(result.httpStr));
            }
            // Code -3: status panel with the addidcardsuc icon; the server msg wins over the
            // default heading. The confirm button closes the screen, and both secondary buttons
            // are hidden.
            if (result.code == -3) {

                addstatuslayout.setVisibility(View.VISIBLE);
                addverifylayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.addidcardsuc);
                if (!StringUtils.isEmpty(result.msg)) {
                    tvVerifystatus.setText(result.msg);
                } else {
                    tvVerifystatus.setText("认证已提交，等待审核中");
                }
                // When msgStatusTip is present it is shown as is; only the fallback text also gets
                // the TextColorFinal colour.
                if (!StringUtils.isEmpty(result.msgStatusTip)) {
                    tvVerifystatushint.setText(result.msgStatusTip);
                    tvVerifystatushint.setVisibility(View.VISIBLE);
                } else {
                    tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发送消息提醒您");
                    tvVerifystatushint.setTextColor(this.getResources().getColor(R.color.TextColorFinal));
                }
                rbAffirm.setText("确认");
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                rbBackhome.setVisibility(View.GONE);
                rbLianxikefu.setVisibility(View.GONE);
            } else if (result.code == -5) {

                // Code -5: records "0" in UserSession, then shows the status panel with the
                // failure banner carrying result.reason and the failed icon.
                UserSession.saveIsCertified("0"); //保存未认证状态

                addstatuslayout.setVisibility(View.VISIBLE);
                addverifylayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                tvFailcontent.setText(result.reason);
                ivVerifystatus.setImageResource(R.drawable.face_auth_failed);
                if (!StringUtils.isEmpty(result.msg)) {
                    tvVerifystatus.setText(result.msg);
                } else {
                    tvVerifystatus.setText("很遗憾，实名认证失败！");
                }

                // Here the fallback hint gets the bgverify4 colour, unlike the -3 branch.
                if (!StringUtils.isEmpty(result.msgStatusTip)) {
                    tvVerifystatushint.setText(result.msgStatusTip);
                    tvVerifystatushint.setVisibility(View.VISIBLE);
                } else {
                    tvVerifystatushint.setText("身份证照片不一致，请遵循认证引导，或者联系小秘书进行引导认证~");
                    tvVerifystatushint.setTextColor(this.getResources().getColor(R.color.bgverify4));
                }
                // The retry button just swaps back to the upload form; frontPath and backPath keep
                // whatever they held.
                rbAffirm.setText("重新认证");
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addstatuslayout.setVisibility(View.GONE);
                        addverifylayout.setVisibility(View.VISIBLE);
                    }
                });
                // "Not now" closes the screen, and the customer-service button stays visible so
                // onViewClicked can open a chat.
                rbBackhome.setVisibility(View.VISIBLE);
                rbBackhome.setText("暂不认证");
                rbBackhome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                rbLianxikefu.setVisibility(View.VISIBLE);
                // Earlier card images are loaded from their URLs into the previews with delete
                // icons shown, but frontPath and backPath are not set, so commit still asks for
                // new photos.
                if (!StringUtils.isEmpty(result.frontIdcard)) {
                    Glide.with(this).load(result.frontIdcard).centerCrop().priority(Priority.HIGH).into(ivAddidentityfront);
                    delidcardfont.setVisibility(View.VISIBLE);
                    rlFonthint.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(result.oppositeIdcard)) {
                    Glide.with(this).load(result.oppositeIdcard).centerCrop().priority(Priority.HIGH).into(ivAddidentityback);
                    delidcardback.setVisibility(View.VISIBLE);
                    rlBackhint.setVisibility(View.VISIBLE);
                }

            } else if (result.code == 0) {

                // Code 0: records "1" in UserSession and shows the status panel with the
                // face_auth_ok icon.
                UserSession.saveIsCertified("1"); //保存已认证状态

                addstatuslayout.setVisibility(View.VISIBLE);
                addverifylayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                ivVerifystatus.setImageResource(R.drawable.face_auth_ok);
                if (!StringUtils.isEmpty(result.msg)) {
                    tvVerifystatus.setText(result.msg);
                } else {
                    tvVerifystatus.setText("身份验证已完成");
                }
                if (!StringUtils.isEmpty(result.msgStatusTip)) {
                    tvVerifystatushint.setText(result.msgStatusTip);
                    tvVerifystatushint.setVisibility(View.VISIBLE);
                } else {
                    // With no tip the hint line is hidden, whereas -3 and -5 fall back to default
                    // text.
                    tvVerifystatushint.setVisibility(View.GONE);
                }
                rbAffirm.setText("确认");
                rbAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                rbBackhome.setVisibility(View.GONE);
                rbLianxikefu.setVisibility(View.GONE);
            } else if (result.code == -4) {
                addverifylayout.setVisibility(View.VISIBLE);
                addstatuslayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(result.reason)) {
                    failLayout.setVisibility(View.VISIBLE);
                    tvFailcontent.setText(result.reason);
                } else {
                    failLayout.setVisibility(View.GONE);
                }
            } else {
                addverifylayout.setVisibility(View.VISIBLE);
                addstatuslayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(result.reason)) {
                    failLayout.setVisibility(View.VISIBLE);
                    tvFailcontent.setText(result.reason);
                } else {
                    failLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // No result at all: upload form without a failure banner.
            addverifylayout.setVisibility(View.VISIBLE);
            addstatuslayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One handler that ButterKnife binds to seven view ids; it is dispatched by view id.
     */
    @OnClick({R.id.iv_topback, R.id.iv_addidentityfront, R.id.iv_addidentityback, R.id.rb_commit, R.id.rb_lianxikefu, R.id.delidcardfont, R.id.delidcardback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.iv_addidentityfront:
                // Shows a reference image first; its button launches the camera with request code
                // 913 for the front, and the back case below uses 914.
                ReferenceImageDialog frontReferenceDialog = new ReferenceImageDialog(this, true, true, R.drawable.idverifyfountreference,
                        "拍摄身份证正面", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startCapture(913);
                    }
                });
                frontReferenceDialog.show();
                break;
            case R.id.iv_addidentityback:
                ReferenceImageDialog backReferenceDialog = new ReferenceImageDialog(this, true, true, R.drawable.idverifybackreference,
                        "拍摄身份证反面", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startCapture(914);
                    }
                });
                backReferenceDialog.show();
                break;
            case R.id.rb_commit:
                // Checks run in order: fast-click filter, both paths non-empty, both files
                // prepared, then the upload flag. A failed prepare clears that path so the user
                // must take the photo again.
                if (ClickFilter.isFastClick(view.getId())) return;

                if (StringUtils.isEmpty(frontPath)) {
                    ToastUtil.show("请上传身份证正面照");
                    return;
                }
                if (StringUtils.isEmpty(backPath)) {
                    ToastUtil.show("请上传身份证背面照");
                    return;
                }

                boolean success = prepareUploadFile("idcardfont", frontPath);
                if (!success) {
                    ToastUtil.show("身份证正面照获取失败，请重新选择");
                    frontPath = "";
                    return;
                }

                success = prepareUploadFile("idcardback", backPath);
                if (!success) {
                    ToastUtil.show("身份证背面照获取失败，请重新选择");
                    backPath = "";
                    return;
                }

                // This check comes after the maps are refreshed, so a tap during an upload
                // rewrites the map entries but starts no second request.
                if (isUploading) return;
                isUploading = true;

                showActionLoading("身份证上传中，请稍后");
                UserApi2 userApi2 = new UserApi2();
                // On success it posts IdentityVerifyEvent, hides the loading view, clears the flag
                // and re-renders with the returned result through showVerifyStatus.
                userApi2.verifyIdCard(type, frontFileMap, backFileMap,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                IdCardVerifyResult loginResult = (IdCardVerifyResult) result;
                                handleUploadResult(loginResult);
                            }

                            public void handleUploadResult(IdCardVerifyResult loginResult) {
                                EventBus.getDefault().post(new IdentityVerifyEvent());
                                dismissLoading();
                                isUploading = false;
                                showVerifyStatus(loginResult);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // On failure it forces the upload form back into view so the user
                                // can retry; code -1 gets a fixed network toast.
                                dismissLoading();
                                isUploading = false;
                                addverifylayout.setVisibility(View.VISIBLE);
                                addstatuslayout.setVisibility(View.GONE);
                                if (code == -1) {
                                    ToastUtil.show("上传失败，请检查网络后重试");
                                } else {
                                    ToastUtil.show(message);
                                }
                            }
                        });
                break;
            case R.id.rb_lianxikefu:
                String uid = null;
                // The customer-service user id comes from the "systemuser" key of the
                // system-settings preferences; when it is empty, a fixed id is used in the sendmsg
                // link opened by DeepLinkRouter.
                PreferenceHelper mSysPreferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                uid = mSysPreferenceHelper.getString("systemuser", "");
                if (!StringUtils.isEmpty(uid)) {
                    DeepLinkRouter.open("in://sendmsg?userid=" + uid, this);
                } else {
                    DeepLinkRouter.open("in://sendmsg?userid=3515265", this);
                }
                break;

            // Deleting a photo clears its path and preview and greys the commit button through
            // updateCommitButton; the file maps are left as they are until the next commit.
            case R.id.delidcardfont:
                rlFonthint.setVisibility(View.GONE);
                delidcardfont.setVisibility(View.GONE);
                frontPath = "";
                ivAddidentityfront.setImageResource(0);
                updateCommitButton();
                break;
            case R.id.delidcardback:
                rlBackhint.setVisibility(View.GONE);
                delidcardback.setVisibility(View.GONE);
                backPath = "";
                ivAddidentityback.setImageResource(0);
                updateCommitButton();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK proceeds, so a cancelled capture keeps the previous path. The wait dialog
        // shown here is dismissed in compressPhoto's callbacks.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 913: { // 正面
                    WaitDialogUtils.showWaitDialog(this, "加载中");
                    compressPhoto(frontPhotoFile, 913);
                }
                break;
                case 914: { // 背面
                    WaitDialogUtils.showWaitDialog(this, "加载中");
                    compressPhoto(backPhotoFile, 914);
                }
                break;
                default:
                    break;
            }
        }
    }

    private void startCapture(int requestType) {
        // While CallState.callType equals 1000, capture is refused with a toast.
        if (CallState.callType == 1000) {
            ToastUtil.show("视频通话中，无法使用拍照功能!");
            return;
        }
        // Sends the "live_take_two_force_close" broadcast before opening the camera.
        AddIdentityVerifyActivity.this.sendBroadcast(new Intent("live_take_two_force_close"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 正面
        if (requestType == 913) {
            // A new media file is made on each capture and written into the static field, so
            // onActivityResult compresses the most recent shot for that side.
            frontPhotoFile = ConversationCache.createMediaFile(this, 1);
            Uri uri = FileUtil.getFileUri(AddIdentityVerifyActivity.this, frontPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // 反面
            backPhotoFile = ConversationCache.createMediaFile(this, 1);
            Uri uri = FileUtil.getFileUri(AddIdentityVerifyActivity.this, backPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Nothing happens when no app handles the capture intent. Without CAMERA permission it
        // only requests it with request code 1000, and the user must tap again once it is granted.
        if (intent.resolveActivity(getPackageManager()) != null) {
            if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
                startActivityForResult(intent, requestType);
            } else {
                PermissionHelper.requestPermissions(this, "此应用需要访问您的相机设备", 1000, Manifest.permission.CAMERA);
            }
        }
    }

    // 压缩拍摄的照片，完成后刷新对应的预览
    protected void compressPhoto(File file, int requestType) {
        // Crops the shot with aspect ratio 3. On success the output path goes to frontPath for
        // request code 913 and to backPath for any other code, and the preview is then refreshed.
        // On error it logs, dismisses the wait dialog and toasts, leaving the previous path.
        ImageCropper.create(this, file).setAspectRatio(3).setOutputWidth(0).setOutputHeight(0).setMaxSize(0).start(new ImageCropCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                if (requestType == 913) {
                    frontPath = file.getPath();
                    refreshPhotoView(913);
                } else {
                    backPath = file.getPath();
                    refreshPhotoView(914);
                }
                WaitDialogUtils.dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(e.getMessage());
                WaitDialogUtils.dismissWaitDialog();
                ToastUtil.show("身份证照片获取失败，请重新选择");
            }
        });
    }

    /**
     * Resolves the path and creates parent directories and an empty file when it is missing, then
     * stores it under key: "idcardfont" goes to frontFileMap and any other key to backFileMap. It
     * returns false only when an exception escapes the outer try; an IOException from
     * createNewFile is only printed.
     */
    private boolean prepareUploadFile(String key, String path) {
        boolean success = true;
        try {
            File file = FileUtil.getFileByPath(path);

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (key.equals("idcardfont")) {
                frontFileMap.put(key, file);
            } else {
                backFileMap.put(key, file);
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
            success = false;
        }
        return success;
    }


    /**
     * 913 refreshes the front, any other value the back. An empty path returns early without
     * touching the commit button. A null file from ensureLocalFile hides the delete icon and hint
     * and shows a toast, and Glide is skipped while the activity is finishing.
     */
    public void refreshPhotoView(int type) {

        if (type == 913) {
            if (StringUtils.isEmpty(frontPath)) {
                return;
            }

            File file = ensureLocalFile(frontPath);
            if (file == null) {
                delidcardfont.setVisibility(View.GONE);
                rlFonthint.setVisibility(View.GONE);
                ToastUtil.show("身份证正面照获取失败，请重新选择");
            } else if (!this.isFinishing()) {
                Glide.with(AddIdentityVerifyActivity.this).load(file).centerCrop().priority(Priority.HIGH).into(ivAddidentityfront);
                delidcardfont.setVisibility(View.VISIBLE);
                rlFonthint.setVisibility(View.VISIBLE);
            }
        } else {
            if (StringUtils.isEmpty(backPath)) {
                return;
            }

            File file = ensureLocalFile(backPath);
            if (file == null) {
                delidcardback.setVisibility(View.GONE);
                rlBackhint.setVisibility(View.GONE);
                ToastUtil.show("身份证背面照获取失败，请重新选择");
            } else if (!this.isFinishing()) {
                Glide.with(AddIdentityVerifyActivity.this).load(file).centerCrop().priority(Priority.HIGH).into(ivAddidentityback);
                delidcardback.setVisibility(View.VISIBLE);
                rlBackhint.setVisibility(View.VISIBLE);
            }
        }
        // Reached after both the loaded and the null-file cases, so the button always reflects the
        // current paths.
        updateCommitButton(); //状态发生变化，更新提交按钮状态
    }

    /**
     * Active look only when both paths are non-empty. For example, front set with back empty gives
     * the DividerColor fill and TextColorFinal text; both set gives colorPrimary with white text.
     */
    public void updateCommitButton() {
        GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
        GradientDrawable myGrad = drawable;
        int pinkColor = this.getResources().getColor(R.color.DividerColor);
        rbCommit.setTextColor(this.getResources().getColor(R.color.TextColorFinal));

        if (!StringUtils.isEmpty(frontPath) && !StringUtils.isEmpty(backPath)) {
            myGrad.setColor(this.getResources().getColor(R.color.colorPrimary));
            rbCommit.setTextColor(this.getResources().getColor(R.color.white));
            return;
        }

        myGrad.setColor(this.getResources().getColor(R.color.DividerColor));
        rbCommit.setTextColor(this.getResources().getColor(R.color.TextColorFinal));
    }

    /**
     * Returns the File for the path, creating it and its parent directories if absent. The EXIF
     * rotation is read and only logged. Returns null when createNewFile throws IOException or when
     * any other exception is caught.
     */
    private File ensureLocalFile(final String filePath) {
        File file = null;
        try {
            File localFile = FileUtil.getFileByPath(filePath);

            int angle = readExifRotation(filePath);
            Logger.d("图片角度为" + angle);


            if (!localFile.exists()) {
                localFile.getParentFile().mkdirs();
                try {
                    localFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            file = localFile;
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Returns origin itself when it is null or alpha is 0. Otherwise it creates a new filtered
     * bitmap rotated alpha degrees about its centre; for example, alpha 90 on a 400x300 bitmap
     * gives 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        if (origin == null || alpha == 0) {
            return origin;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha, origin.getWidth() / 2, origin.getHeight() / 2);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    public int readExifRotation(String path) {
        // Maps EXIF orientation to degrees: ROTATE_90, 180 and 270 give 90, 180 and 270. Any other
        // value, including a missing tag (read as NORMAL) or a flip, gives 0, and an IOException
        // also leaves 0.
        int degree = 0;
        try {
            // 读取图片中相机方向信息
            ExifInterface ei = new ExifInterface(path);
            int ori = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Log.i("tag", "读取角度-"+ori);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
