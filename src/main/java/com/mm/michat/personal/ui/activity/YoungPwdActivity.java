package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.NoteText;
import unnamed.ScreenUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.VerificationCodeListener;

/**
 * Password page of the teen mode, opened from YoungDetailActivity. With the mode off the user sets
 * a four-digit password (typed twice) and the mode is turned on; with the mode on the password is
 * asked for and the mode is turned off. Either way the change goes to the server (setYoungInfo,
 * mode "1" or "0"), and a NoteText with the new mode makes the home screen reload its parameters
 * and the settings pages close.
 */
public class YoungPwdActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public ImageView ivTopback;
    public TextView tvCentertitle;
    public TextView tvHint;
    public VerificationCodeEditText vcedCode;

    private boolean isYoungModel = false;
    private String phonenumber = "";
    private String pwd = "";
    /** The first entry while a new password is being set. */
    private String firstPwd = "";
    private boolean submitting = false;
    private int statusBarHeight = 0;
    private UserApi2 youngApi = new UserApi2();

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_youngpwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isYoungModel = bundle.getBoolean("isYoungModel", false);
            phonenumber = bundle.getString("phonenumber", "");
            pwd = bundle.getString("pwd", "");
        }
    }

    @Override
    protected void initView() {
        ivStatusbg = (ImageView) findViewById(R.id.iv_statusbg);
        ivTopback = (ImageView) findViewById(R.id.iv_topback);
        tvCentertitle = (TextView) findViewById(R.id.tv_centertitle);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        vcedCode = (VerificationCodeEditText) findViewById(R.id.vcedcode);

        StatusBarHelper.setLightStatusBar(this, true);
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        setImmersive(getResources().getColor(R.color.transparent0), false);

        if (isYoungModel) {
            tvCentertitle.setText("关闭青少年模式");
            tvHint.setText("请输入密码");
        } else {
            tvCentertitle.setText("开启青少年模式");
            tvHint.setText("请设置密码");
        }
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vcedCode.setOnVerificationCodeChangedListener(new VerificationCodeListener.Callback() {
            @Override
            public void onVerificationCodeChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onCodeComplete(CharSequence code) {
                onPasswordEntered(code.toString());
            }
        });
    }

    void onPasswordEntered(String code) {
        if (submitting) {
            return;
        }
        if (isYoungModel) {
            // The stored password is known here when the server sent it; a wrong entry is refused
            // without a request.
            if (!StringUtils.isEmpty(pwd) && !pwd.equals(code)) {
                vcedCode.setText("");
                Toast.makeText(this, "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            submit("0", code);
        } else if (StringUtils.isEmpty(firstPwd)) {
            firstPwd = code;
            vcedCode.setText("");
            tvHint.setText("请再次输入密码");
        } else if (firstPwd.equals(code)) {
            submit("1", code);
        } else {
            firstPwd = "";
            vcedCode.setText("");
            tvHint.setText("两次密码不一致，请重新设置密码");
        }
    }

    void submit(final String mode, String code) {
        submitting = true;
        youngApi.setYoungInfo(mode, code, new LoadCallback<String>() {
            @Override
            public void onSuccess(String message) {
                submitting = false;
                if (!StringUtils.isEmpty(message)) {
                    Toast.makeText(YoungPwdActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                UserSession.setAdolescentModel(mode);
                UserSession.saveAdolescentModel(mode);
                EventBus.getDefault().post(new NoteText(mode));
                finish();
            }

            @Override
            public void onFail(int errorNo, String message) {
                submitting = false;
                vcedCode.setText("");
                if (errorNo == -1) {
                    Toast.makeText(YoungPwdActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(YoungPwdActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.left, R.anim.left_exit);
    }
}
