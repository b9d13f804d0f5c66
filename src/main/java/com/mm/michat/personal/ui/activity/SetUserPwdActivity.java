/*
 * Shows a screen that either sets a first login password or changes an existing one for a phone
 * number. The mode depends on whether the "mm" intent extra is empty. Text watchers on the five
 * password fields copy their text into string fields, record whether each field is non-empty and
 * call updateCommitColor. Tapping commit checks the fields of the current mode and blocks a second
 * submit with the submitting flag. It then encrypts a JSON body, sends it through UserApi2 and
 * finishes on success. Registration with EventBus in onCreate lets a "forget" ModeEvent close the
 * screen; onDestroy undoes it.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.IntentNavigator;
import unnamed.ModeEvent;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.ScreenUtil;
import unnamed.WaitDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetUserPwdActivity extends MichatBaseActivity {

    /**
     * Makes the status bar translucent and works out its height in pixels for initView. The
     * platform dimen "status_bar_height" is used when it exists and is positive. If it is missing,
     * zero or negative, or the lookup throws, 20 dp converted by ScreenUtil.dp2px is used instead.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            //第一种方式获取状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when no such resource exists, so only a positive id is read.
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                //第二种方式获取状态栏高度
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            // The catch still leaves a usable fallback height, so initView never sizes the
            // backdrop from a failed lookup.
            Logger.e(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    /**
     * Height in pixels written by beforeCreate and read by initView to size ivStatusbg. It must be
     * set before initView runs.
     */
    private int statusBarHeight = 0;

    /**
     * These fields are bound by ButterKnife.bind in onCreate. Each id must exist in the bound
     * layout.
     */
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.iv_statusbg)
    public android.widget.ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public android.widget.ImageView ivTopback;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserpwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @BindView(R.id.tv_phonenumber)
    public TextView tvPhonenumber;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.ll_setuserloginpwd)
    public LinearLayout llSetuserloginpwd;
    @BindView(R.id.et_password)
    public android.widget.EditText etPassword;
    @BindView(R.id.textInputLayoutName)
    public android.support.design.widget.TextInputLayout textInputLayoutName;
    @BindView(R.id.iv_hidepassword)
    public ImageView ivHidepassword;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.et_passwordagain)
    public android.widget.EditText etPasswordagain;
    @BindView(R.id.iv_hidepassword2)
    public ImageView ivHidepassword2;
    @BindView(R.id.tv_hint2)
    public TextView tvHint2;
    @BindView(R.id.ll_changeuserloginpwd)
    public LinearLayout llChangeuserloginpwd;
    @BindView(R.id.tv_forgetloginpwd)
    public TextView tvForgetloginpwd;
    @BindView(R.id.et_oldpwd)
    public android.widget.EditText etOldpwd;
    @BindView(R.id.et_newpwd)
    public android.widget.EditText etNewpwd;
    @BindView(R.id.et_newpwdagain)
    public android.widget.EditText etNewpwdagain;
    @BindView(R.id.tv_centertitle)
    public android.widget.TextView tvCentertitle;

    /**
     * Shared by submitSetPassword and submitChangePassword to send the encrypted request.
     */
    UserApi2 userService = new UserApi2();

    /**
     * Fetched lazily by showInputSoft or hiddenInputSoft on first use, then reused.
     */
    private InputMethodManager inputMethodManager = null;

    /**
     * Both are read from intent extras. loginPassword only chooses the mode in initView and is
     * never sent.
     */
    private String phonenumber = "";
    private String loginPassword = "";

    /**
     * Chosen in initView, then read by updateCommitColor and by the commit branch of
     * onViewClicked.
     */
    private String SetupMode = "1";//1,设置登录密码   2,修改登陆密码

    /**
     * State for set mode: the latest non-empty text of etPassword, whether the field is non-empty,
     * and whether it is masked. The text is copied only while the field is non-empty, so clearing
     * the field resets the flag but keeps the last value here.
     */
    String newPassword = "";
    boolean hasNewPassword = false;
    boolean PasswordHidden = true;

    /**
     * The same three values for the confirmation field etPasswordagain, toggled by
     * iv_hidepassword2.
     */
    String newPasswordAgain = "";
    boolean hasNewPasswordAgain = false;
    boolean PasswordAgainHidden = true;

    /**
     * Set to true just before a request is sent and reset to false in both callbacks. While true,
     * further commit taps only show a toast.
     */
    boolean submitting = false;


    /**
     * State for change mode: the last non-empty text of each of the three change fields and
     * whether each field is non-empty. These fields have no masking toggle here.
     */
    String oldPasswordInput = "";
    boolean hasOldPasswordInput = false;

    String newPasswordInput = "";
    boolean hasNewPasswordInput = false;

    String newPasswordInputAgain = "";
    boolean hasNewPasswordInputAgain = false;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Extras are read by key. "mm" is the key for the current login password.
        phonenumber = getIntent().getStringExtra("phonenumber");
        loginPassword = getIntent().getStringExtra("mm");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the extras again from getIntent() and runs initView again on the reused instance.
        phonenumber = getIntent().getStringExtra("phonenumber");
        loginPassword = getIntent().getStringExtra("mm");
        initView();
    }

    /**
     * Sizes the status-bar backdrop, wires the back button and the text watchers, and picks the
     * mode panel.
     */
    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarStyle(this, true);
        // The backdrop is exactly statusBarHeight tall and padded down by the same amount, so it
        // fills the area under the translucent status bar.
        RelativeLayout.LayoutParams statusBgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(statusBgParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        ChatHelpers.makeTextBold(tvCentertitle);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvPhonenumber.setText(phonenumber);

        // Commit starts in the inactive colour. Only updateCommitColor switches it to
        // agreementcolor.
        tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));


        // For example, a non-empty "mm" extra shows the change panel and sets SetupMode to "2". An
        // empty extra shows the set panel and sets SetupMode to "1".
        if (!StringUtils.isEmpty(loginPassword)) {//修改登录密码
            llSetuserloginpwd.setVisibility(View.GONE);
            llChangeuserloginpwd.setVisibility(View.VISIBLE);
            SetupMode = "2";
        } else {//设置登录密码
            llSetuserloginpwd.setVisibility(View.VISIBLE);
            llChangeuserloginpwd.setVisibility(View.GONE);
            SetupMode = "1";
        }
        // Underlines the forget-password link by setting a paint flag, without changing its text.
        tvForgetloginpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvForgetloginpwd.getPaint().setAntiAlias(true);


        // Every watcher below follows one pattern: call updateCommitColor, record whether the
        // field is non-empty, copy non-empty text into its string field, then move the cursor to
        // the end.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etPassword.getText().toString())) {
                    updateCommitColor();
                    hasNewPassword = false;
                } else {
                    updateCommitColor();
                    hasNewPassword = true;
                    newPassword = etPassword.getText().toString();
                }
                // setSelection only moves the cursor and does not edit the text, so
                // afterTextChanged does not fire again.
                etPassword.setSelection(etPassword.getText().toString().length());

            }
        });


        etPasswordagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etPasswordagain.getText().toString())) {
                    updateCommitColor();
                    hasNewPasswordAgain = false;
                } else {
                    updateCommitColor();
                    hasNewPasswordAgain = true;
                    newPasswordAgain = etPasswordagain.getText().toString();
                }
                etPasswordagain.setSelection(etPasswordagain.getText().toString().length());
            }
        });


        etOldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etOldpwd.getText().toString())) {
                    updateCommitColor();
                    hasOldPasswordInput = false;
                } else {
                    updateCommitColor();
                    hasOldPasswordInput = true;
                    oldPasswordInput = etOldpwd.getText().toString();
                }
                etOldpwd.setSelection(etOldpwd.getText().toString().length());

            }
        });

        etNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etNewpwd.getText().toString())) {
                    updateCommitColor();
                    hasNewPasswordInput = false;
                } else {
                    updateCommitColor();
                    hasNewPasswordInput = true;
                    newPasswordInput = etNewpwd.getText().toString();
                }
                etNewpwd.setSelection(etNewpwd.getText().toString().length());

            }
        });

        etNewpwdagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etNewpwdagain.getText().toString())) {
                    updateCommitColor();
                    hasNewPasswordInputAgain = false;
                } else {
                    updateCommitColor();
                    hasNewPasswordInputAgain = true;
                    newPasswordInputAgain = etNewpwdagain.getText().toString();
                }
                etNewpwdagain.setSelection(etNewpwdagain.getText().toString().length());

            }
        });

    }

    /**
     * Changes only the commit text colour; taps are accepted either way and checked in
     * onViewClicked. Mode "1" needs both set-mode flags, and mode "2" needs all three change-mode
     * flags. For example, old and new filled but the confirmation empty stays TextColorFinal.
     */
    public void updateCommitColor() {
        if (SetupMode.equals("1")) {
            if (hasNewPassword && hasNewPasswordAgain) {
                tvCommit.setTextColor(getResources().getColor(R.color.agreementcolor));
            } else {
                tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        } else {
            if (hasOldPasswordInput && hasNewPasswordInput && hasNewPasswordInputAgain) {
                tvCommit.setTextColor(getResources().getColor(R.color.agreementcolor));
            } else {
                tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }


    }


    /**
     * Handles the two masking toggles, commit, and the forget-password link.
     */
    @OnClick({R.id.iv_hidepassword, R.id.iv_hidepassword2, R.id.tv_commit, R.id.tv_forgetloginpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hidepassword:
                // HideReturnsTransformationMethod shows the characters as typed, and
                // PasswordTransformationMethod masks them. The icon follows the state.
                if (PasswordHidden) {//显示密码
                    PasswordHidden = false;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHidepassword.setImageResource(R.drawable.show);
                } else {//隐藏密码
                    PasswordHidden = true;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivHidepassword.setImageResource(R.drawable.hide);
                }

                break;
            case R.id.iv_hidepassword2:
                if (PasswordAgainHidden) {//显示密码
                    PasswordAgainHidden = false;
                    etPasswordagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHidepassword2.setImageResource(R.drawable.show);
                } else {//隐藏密码
                    PasswordAgainHidden = true;
                    etPasswordagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivHidepassword2.setImageResource(R.drawable.hide);
                }


                break;
            case R.id.tv_commit:
                // Checks run in this order: empty, shorter than 8 characters, mismatch, then a
                // request already in flight. For example, "abcd1234" with "abcd1235" passes the
                // length check at 8 characters, then stops at the mismatch toast.
                if (SetupMode.equals("1")) {
                    if (StringUtils.isEmpty(newPassword) || StringUtils.isEmpty(newPasswordAgain)) {
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (newPassword.length() < 8) {
                        Toast.makeText(this, "密码不能小于8位", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!newPassword.equals(newPasswordAgain)) {
                        Toast.makeText(this, "两次填写密码不一致", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (submitting) {
                            Toast.makeText(this, "正在提交", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The flag is raised before the call, so a fast second tap hits the
                            // in-flight toast.
                            submitting = true;
                            submitSetPassword(phonenumber, newPassword);
                        }
                    }
                } else {
                    // The old password is only checked for being non-empty. The 8-character rule
                    // and the equality check apply to the new password.
                    if (StringUtils.isEmpty(oldPasswordInput) || StringUtils.isEmpty(newPasswordInput) || StringUtils.isEmpty(newPasswordInputAgain)) {
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (newPasswordInput.length() < 8) {
                        Toast.makeText(this, "密码不能小于8位", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!newPasswordInput.equals(newPasswordInputAgain)) {
                        Toast.makeText(this, "两次填写密码不一致", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (submitting) {
                            Toast.makeText(this, "正在提交", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            submitting = true;
                            submitChangePassword(phonenumber, oldPasswordInput, newPasswordInput);
                        }
                    }
                }
                break;
            case R.id.tv_forgetloginpwd:
                // Navigation is skipped when there is no phone number to pass on.
                if (!StringUtils.isEmpty(phonenumber)) {
                    IntentNavigator.openForgetUserLogin(this, phonenumber);
                }
                break;
        }
    }


    /**
     * 提交设置登录密码
     *
     * @param phonenumber
     * @param newPassword
     */
    private void submitSetPassword(String phonenumber, String newPassword) {

        // The JSON body has key "t" for the phone number and "mm" for the new password.
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("t", phonenumber);
            jsonobject.put("mm", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = jsonobject.toString();

        // Only the encrypted string is passed to userService. The key text comes from
        // MiChatApplication and the IV from AppConfig.
        String paramsEncrypt = CryptoUtils.encrypt(params, MiChatApplication.aesKeyText, AppConfig.encryptIv);

        // On success it shows the response text and posts ModeEvent "setcomplete". It resets
        // submitting and closes the screen. This screen's own subscriber ignores that mode.
        userService.requestSmsCode(paramsEncrypt, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(SetUserPwdActivity.this, response, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ModeEvent("setcomplete"));
                submitting = false;
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                WaitDialogUtils.dismissWaitDialog();
                // Code -1 shows a fixed network-failure toast, and any other code shows the
                // returned message. Resetting submitting lets the user tap commit again.
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请稍后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
                submitting = false;
            }
        });
    }


    /**
     * 提交修改登录密码
     *
     * @param phonenumber
     * @param newPassword
     */
    private void submitChangePassword(String phonenumber, String oldPassword, String newPassword) {

        // For a change, "mm" holds the old password and "xmm" the new one, beside the phone number
        // under "t".
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("t", phonenumber);
            jsonobject.put("mm", oldPassword);
            jsonobject.put("xmm", newPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = jsonobject.toString();

        String paramsEncrypt = CryptoUtils.encrypt(params, MiChatApplication.aesKeyText, AppConfig.encryptIv);

        // Uses the same request call and the same failure handling as submitSetPassword. Success
        // posts no ModeEvent.
        userService.requestSmsCode(paramsEncrypt, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(SetUserPwdActivity.this, response, Toast.LENGTH_SHORT).show();
                finish();
                submitting = false;
            }

            @Override
            public void onFail(int code, String msg) {
                WaitDialogUtils.dismissWaitDialog();
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请稍后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
                submitting = false;
            }
        });
    }


    /**
     * A null view is ignored. Otherwise the view is made focusable before the keyboard is
     * requested for it.
     */
    public void showInputSoft(View v) {
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (null != v) {
            v.setFocusable(true);
            inputMethodManager.showSoftInput(v, 2);
        }
    }

    public void hiddenInputSoft(View v) {
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }

        // Hides the keyboard only when v is attached to a window and so has a token. v itself must
        // not be null.
        if (null != v.getWindowToken()) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Delivered on the main thread. On SDK 18 and above it returns early once the activity is
     * finishing or destroyed. It closes the screen only for mode "forget", so "setcomplete" and
     * any other mode are ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ModeEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){

            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (!StringUtils.isEmpty(event.getMode()) && event.getMode().equals("forget")) {
            finish();
        }
    }


    /**
     * Binds the views after the base onCreate and subscribes to EventBus. The matching unregister
     * is in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference, so no ModeEvent reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
