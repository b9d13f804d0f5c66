package com.mm.michat.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.FileUploadApi;
import unnamed.ImagePickerLauncher;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PhotoUrls2;
import unnamed.PictureResultParser;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TitleBarStyler;
import unnamed.ToastUtils;
import unnamed.UserApi2;

/**
 * 快速填写个人资料  step 2：头像和昵称
 */
public class QuickInfoSecondActivity extends MichatBaseActivity {
    /**
     * Handed over by step one (sex, invite_num, birthday, area); this step adds the head photo
     * sizes and the nickname and hands the whole object to step three.
     */
    private PersonalInfo personalInfo;
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;
    @BindView(R.id.iv_headpho)
    public CircleImageView iv_headpho;
    @BindView(R.id.tv_headphohint)
    public TextView tv_headphohint;
    @BindView(R.id.et_nickname)
    public EditText et_nickname;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.iv_nextname)
    public ImageView iv_nextname;
    @BindView(R.id.tv_next)
    public TextView tv_next;

    /**
     * Names offered by the random-name button, as the server returned them; nicknameIndex is the
     * one shown last.
     */
    private List<String> nicknames = new ArrayList<>();
    private int nicknameIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_second;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    protected void initView() {
        int statusHeight = TitleBarStyler.getStatusBarHeight(this);
        ll_base.setPadding(0, statusHeight, 0, 0);
        Intent intent = getIntent();
        if (intent != null) {
            personalInfo = intent.getParcelableExtra("personalInfo");
        }
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                iv_clear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        // Coming back from step three shows what was already filled in.
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            et_nickname.setText(personalInfo.nickname);
            et_nickname.setSelection(personalInfo.nickname.length());
        } else {
            iv_clear.setVisibility(View.GONE);
        }
        loadHeadpho(personalInfo.headpho);
        updateNextButton();
    }

    @OnClick({R.id.iv_back, R.id.iv_headpho, R.id.iv_clear, R.id.iv_nextname, R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_headpho:
                ImagePickerLauncher.pickHeadPhoto(this, 103);
                break;
            case R.id.iv_clear:
                et_nickname.setText("");
                break;
            case R.id.iv_nextname:
                // Walks through the names the server gave; past the end a fresh list is fetched.
                nicknameIndex++;
                if (nicknameIndex < nicknames.size()) {
                    showNickname();
                } else {
                    nicknameIndex = 0;
                    loadNicknames();
                }
                break;
            case R.id.tv_next:
                // Head photo is checked before nickname, in the order they stand on the screen.
                if (StringUtils.isEmpty(personalInfo.headpho)) {
                    ToastUtils.showToast("请上传您的头像");
                    return;
                }
                String nickname = et_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToast("请填写您的昵称");
                    return;
                }
                personalInfo.nickname = nickname;
                Navigator.toNextStep(this, personalInfo);
                break;
        }
    }

    private void loadNicknames() {
        new UserApi2().getRandNickname(new LoadCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> list) {
                // An empty reply keeps the names already known.
                if (list != null && list.size() > 0) {
                    nicknames = list;
                }
                showNickname();
            }

            @Override
            public void onFail(int code, String message) {
                Logger.d(message);
                showNickname();
            }
        });
    }

    private void showNickname() {
        if (nicknameIndex < nicknames.size() && !StringUtils.isEmpty(nicknames.get(nicknameIndex))) {
            String nickname = nicknames.get(nicknameIndex);
            et_nickname.setText(nickname);
            et_nickname.setSelection(nickname.length());
        }
    }

    public void loadHeadpho(String photoUrl) {
        if (StringUtils.isEmpty(photoUrl)) {
            tv_headphohint.setText("点击添加头像");
            return;
        }
        tv_headphohint.setText("点击修改头像");
        if (DeviceUtil.isImageLoadAllowed() && !isFinishing()) {
            Glide.with(this)
                    .load(photoUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(R.drawable.shanlian_default)
                    .into(iv_headpho);
        }
    }

    /**
     * 根据已填的头像和昵称刷新下一步按钮
     */
    private void updateNextButton() {
        try {
            if (tv_next != null) {
                if (!StringUtils.isEmpty(personalInfo.headpho) && !TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
                    tv_next.setText("下一步(2/2)");
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
                } else {
                    tv_next.setText("下一步(1/2)");
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != 103) {
            return;
        }
        List<LocalMedia> selectList = PictureResultParser.obtainSelectedMedia(data);
        if (selectList.size() == 0) {
            return;
        }
        // Uses the compressed file when there is one, otherwise the cropped file.
        File file = selectList.get(0).isCompressed() ? FileUtil.getFileByPath(selectList.get(0).getCompressPath())
                : FileUtil.getFileByPath(selectList.get(0).getCutPath());
        showActionLoading("上传头像中");
        new FileUploadApi().uploadSmallPic("image", file, "Y", new LoadCallback<PhotoUrls2>() {
            @Override
            public void onSuccess(PhotoUrls2 urls) {
                dismissLoading();
                // The step keeps a photo only when the server returned its main url.
                if (urls != null && !StringUtils.isEmpty(urls.url)) {
                    personalInfo.headpho = urls.url;
                    personalInfo.smallheadpho = urls.smallUrl;
                    personalInfo.midleheadpho = urls.midleUrl;
                    loadHeadpho(urls.url);
                    updateNextButton();
                }
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoading();
                Logger.d(message);
                // Codes below -101 carry the server's own message.
                if (code < -101) {
                    ToastUtils.showToast(message);
                } else {
                    ToastUtils.showToast("头像设置失败，请重新选择");
                }
            }
        });
    }
}
