package com.mm.michat.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CertificationInfo;
import unnamed.ChatHelpers;
import unnamed.DeviceUtil;
import unnamed.FileUploadApi;
import unnamed.ImagePickerLauncher;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PhotoUrls2;
import unnamed.PictureResultParser;
import unnamed.RealNameResultDialog;
import unnamed.StatusBarHelper;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * 真人认证：显示当前的认证状态（verify 为 "1" 即已通过），未通过时拍一张本人照片作为头像上传，
 * 由服务端比对后把结果报回 avatar_auth_result。
 */
public class RealPersonVerifyActivity extends MichatBaseActivity {

    private static final int REQUEST_VERIFY_PHOTO = 105;

    @BindView(R.id.iv_headpho)
    public ImageView ivHeadpho;
    @BindView(R.id.iv_verifypho)
    public ImageView ivVerifypho;
    @BindView(R.id.iv_verifystatus)
    public ImageView ivVerifystatus;
    @BindView(R.id.tv_verifystatus)
    public TextView tvVerifystatus;
    @BindView(R.id.tv_verifystatushint)
    public TextView tvVerifystatushint;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;

    private UserApi2 userApi = new UserApi2();
    private FileUploadApi fileUploader = new FileUploadApi();
    private boolean verified = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_realpersonverify;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("真人认证", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // Until the server answers, the locally saved status is shown.
        applyVerifyStatus(UserSession.getVerify());
        showHeadPhoto(UserSession.getHeadpho());
    }

    @Override
    protected void initData() {
        loadVerifyInfo();
    }

    private void loadVerifyInfo() {
        userApi.getAnchorAuthInfo(new LoadCallback<CertificationInfo>() {
            @Override
            public void onSuccess(CertificationInfo info) {
                if (info == null || isFinishing()) {
                    return;
                }
                UserSession.saveVerify(info.verify);
                applyVerifyStatus(info.verify);
                showHeadPhoto(info.headpho);
                showVerifyPhoto(info.livingPhoto);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showToast("请检查网络后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * "1" is verified; any other value, empty included, leaves verification to be done.
     */
    private void applyVerifyStatus(String verify) {
        verified = "1".equals(verify);
        if (verified) {
            ivVerifystatus.setVisibility(View.VISIBLE);
            ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
            tvVerifystatus.setText("恭喜您！真人认证已成功");
            tvVerifystatushint.setText("您的头像已通过真人比对，可以享受更多的特权和官方推荐曝光！");
            rbCommit.setVisibility(View.GONE);
        } else {
            ivVerifystatus.setVisibility(View.GONE);
            tvVerifystatus.setText("您还没有完成真人认证");
            tvVerifystatushint.setText("请拍摄一张本人正脸照片，系统会将它设为头像并进行真人比对");
            rbCommit.setText("开始认证");
            rbCommit.setVisibility(View.VISIBLE);
        }
    }

    public void showHeadPhoto(String photoUrl) {
        if (!DeviceUtil.isActive() || isFinishing()) {
            return;
        }
        if (!StringUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).asBitmap().priority(Priority.HIGH).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .error(ChatHelpers.getDefaultAvatar(UserSession.getSex())).into(ivHeadpho);
        } else {
            ivHeadpho.setImageResource(ChatHelpers.getDefaultAvatar(UserSession.getSex()));
        }
    }

    public void showVerifyPhoto(String photoUrl) {
        if (!DeviceUtil.isActive() || isFinishing()) {
            return;
        }
        if (!StringUtils.isEmpty(photoUrl)) {
            ivVerifypho.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoUrl).asBitmap().priority(Priority.HIGH).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.bg_addphoto).into(ivVerifypho);
        } else {
            ivVerifypho.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                if (verified) {
                    ToastUtil.showToast("当前已认证成功");
                    return;
                }
                ImagePickerLauncher.pickCheckHeadpho(this, REQUEST_VERIFY_PHOTO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VERIFY_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureResultParser.parseResult(data);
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
        File file = StringUtils.isEmpty(picpath) ? null : FileUtil.getFileByPath(picpath);
        if (file == null) {
            ToastUtil.showToast("图片文件损坏，请重新选择");
            return;
        }
        uploadVerifyPhoto(file);
    }

    /**
     * Uploads the photo with getsmallpic "Y", so the server compares the face and answers with
     * update_status: "" or "1" accepted, "0" not the user, "2" left for manual review.
     */
    private void uploadVerifyPhoto(File file) {
        showActionLoading("认证照片上传中");
        fileUploader.uploadSmallPic("image", file, "Y", new LoadCallback<PhotoUrls2>() {
            @Override
            public void onSuccess(PhotoUrls2 urls) {
                if (urls == null || StringUtils.isEmpty(urls.url)) {
                    dismissLoading();
                    ToastUtil.showToast("认证照片上传失败，请重新拍摄");
                    return;
                }
                reportResult(urls);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                Logger.warn(msg);
                if (code < -101) {
                    ToastUtil.showToast(msg);
                } else {
                    ToastUtil.showToast("认证照片上传失败，请检查网络重新上传");
                }
            }
        });
    }

    /**
     * Reports the comparison result with the photo's three sizes; an accepted photo becomes the
     * head photo, and the status is then read again from the server.
     */
    private void reportResult(final PhotoUrls2 urls) {
        final String status = urls.updateStatus == null ? "" : urls.updateStatus;
        userApi.avatarAuthResult(UserSession.getUserid(), "", urls.url, urls.url, urls.smallUrl, urls.midleUrl, status,
                new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (status.equals("0") || status.equals("2")) {
                            showResultDialog(status);
                            return;
                        }
                        UserSession.saveHeadpho(urls.url);
                        EventBus.getDefault().post(new StringTriple(urls.url, urls.smallUrl, urls.midleUrl));
                        showHeadPhoto(urls.url);
                        loadVerifyInfo();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoading();
                        if (code == -1) {
                            ToastUtil.showToast("上传失败，请检查网络后重试");
                        } else {
                            ToastUtil.showToast(msg);
                        }
                    }
                });
    }

    /**
     * "0" means the photo is not the user and the button takes a new one; otherwise it is under
     * review.
     */
    void showResultDialog(String status) {
        RealNameResultDialog dialog = new RealNameResultDialog(this);
        dialog.setCloseListener(new RealNameResultDialog.CloseListener() {
            @Override
            public void onClose() {
            }
        });
        if (status.equals("0")) {
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                    ImagePickerLauncher.pickCheckHeadpho(RealPersonVerifyActivity.this, REQUEST_VERIFY_PHOTO);
                }
            });
            dialog.setTitle("认证失败");
            dialog.setContent("抱歉，系统检测到您上传的照片不是本人，请重新上传");
            dialog.setButtonText("重新上传");
        } else {
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                }
            });
            dialog.setTitle("已提交，正在审核中...");
            dialog.setContent("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            dialog.setButtonText("我知道了");
        }
        dialog.show();
    }
}
