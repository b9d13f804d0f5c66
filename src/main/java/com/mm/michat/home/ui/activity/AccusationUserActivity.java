/*
 * Lets the user report another user: a spinner picks a report category, an optional memo gives
 * free text, and an optional image from the image picker is attached. initView reads the target id
 * from the "userid" intent extra. Spinner selections update mode (the position as a string) and
 * reason. onActivityResult stores the picked file. The submit click reads these fields and sends
 * them through UserApi, with or without the file. On success the other user's info is queried
 * again and the page finishes; on failure the submit button is enabled again so the user can
 * retry.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import unnamed.ChatHelpers;
import unnamed.ImagePickerLauncher;
import unnamed.LoadCallback;
import unnamed.OtherUserInfoDb;
import unnamed.PictureResultParser;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * 类描述：举报用户页面
 */
public class AccusationUserActivity extends MichatBaseActivity {

    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.spinner_mode)
    public AppCompatSpinner spinnerMode;
    @BindView(R.id.et_memo)
    public EditText etMemo;
    @BindView(R.id.iv_accusationpho)
    public ImageView ivAccusationpho;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    /**
     * Read from the intent in initView and passed unchanged to both API calls and to
     * OtherUserInfoDb.
     */
    private String userid;
    /**
     * Spinner position as a decimal string; "0" is the custom-reason case, which requires memo
     * text. It starts at "0", so a submit before any selection is treated as custom.
     */
    private String mode = "0";
    /**
     * Set from reasonOptions when an entry is selected, and overwritten by non-empty memo text at
     * submit.
     */
    private String reason = "";
    /**
     * Index 0 is the custom-reason entry; each index must line up with the spinner position sent
     * as mode.
     */
    String[] reasonOptions = {"自定义原因", "骚扰信息", "色情信息", "性别不符", "垃圾广告", "盗用他人资料", "欺骗诈骗他人"};
    ArrayAdapter<String> spinnerAdapter;
    UserApi accusationApi = new UserApi();
    /**
     * Null until an image is picked; whether it is set decides between uploadAttachment and
     * setUserMode.
     */
    File file;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accusationuser;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        ChatHelpers.makeTextBold(tvCentertitle);
        userid = getIntent().getStringExtra("userid");
        // When the application-wide list has entries, those entries fill the spinner instead of
        // reasonOptions; the selection listener still maps the position onto reasonOptions.
        if (MiChatApplication.blockedUserIds != null && MiChatApplication.blockedUserIds.size() > 0) {
            spinnerAdapter = new ArrayAdapter<>(this,  android.R.layout.simple_spinner_item, MiChatApplication.blockedUserIds);
        } else {
            spinnerAdapter = new ArrayAdapter<>(this,  android.R.layout.simple_spinner_item, reasonOptions);
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMode.setAdapter(spinnerAdapter);
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: selecting position 2 gives mode "2" and reason reasonOptions[2].
                mode = String.valueOf(position);
                // The bounds check leaves reason unchanged when the spinner holds more entries
                // than reasonOptions has.
                if (position >= 0 && position < reasonOptions.length){
                    reason = reasonOptions[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ivAccusationpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 110 is the request code that onActivityResult checks for.
                ImagePickerLauncher.pickImage(AccusationUserActivity.this, 110);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only confirmed results for request code 110 are handled; a cancelled pick leaves any
        // earlier file in place.
        if (resultCode == RESULT_OK && requestCode == 110) {
            List<LocalMedia> medias = PictureResultParser.parseResult(data);
            // An empty result list leaves file unchanged.
            if(medias.size() != 0){
                // A compressed pick uses its compressed path, otherwise the cropped path. The
                // bitmap preview happens only if the file exists, but file is assigned either way,
                // so the submit still goes to uploadAttachment.
                if (medias.get(0).isCompressed()){
                    file = FileUtil.getFileByPath(medias.get(0).getCompressPath());
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        ivAccusationpho.setImageBitmap(bitmap);
                    }
                }else {
                    file = FileUtil.getFileByPath(medias.get(0).getCutPath());
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        ivAccusationpho.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // The button is disabled before the request, and each exit below (empty custom
                // reason, success, failure) enables it again.
                tvRight.setClickable(false);
                showActionLoading("正在提交...");
                // For the custom category the memo is the reason and must be non-empty; the
                // loading indicator is dismissed before returning.
                if(mode.equals("0")){
                    reason = etMemo.getText().toString();
                    if(StringUtils.isEmpty(reason)){
                        ToastUtil.showToast("自定义原因描述不能为空~");
                        tvRight.setClickable(true);
                        dismissLoading();
                        return;
                    }
                }
                if (file == null) {
                    // Non-empty memo text replaces the spinner reason here; an empty memo keeps
                    // the chosen preset reason.
                    String memo = etMemo.getText().toString();
                    if(!StringUtils.isEmpty(memo)){
                        reason = memo;
                    }
                    // With no attachment, only user id, mode and reason are sent.
                    accusationApi.setUserMode(userid, mode, reason, new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            tvRight.setClickable(true);
                            dismissLoading();
                            ToastUtil.showToast(s);
                            // The reported user's info is queried again before the page closes.
                            OtherUserInfoDb.queryOtherUserInfo(userid);
                            finish();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ToastUtil.showToast(errMsg);
                            tvRight.setClickable(true);
                            dismissLoading();
                        }
                    });
                } else {
                    // Same memo override as in the branch without a file, applied before the
                    // upload.
                    String memo = etMemo.getText().toString();
                    if(!StringUtils.isEmpty(memo)){
                        reason = memo;
                    }
                    // The picked file is uploaded together with the report fields; toasts in this
                    // branch pass the activity as context.
                    accusationApi.uploadAttachment(userid, mode, reason, file, new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            tvRight.setClickable(true);
                            dismissLoading();
                            ToastUtil.showContextToast(AccusationUserActivity.this,s);
                            OtherUserInfoDb.queryOtherUserInfo(userid);
                            finish();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ToastUtil.showContextToast(AccusationUserActivity.this,errMsg);
                            tvRight.setClickable(true);
                            dismissLoading();
                        }
                    });
                }
                break;
        }
    }
}
