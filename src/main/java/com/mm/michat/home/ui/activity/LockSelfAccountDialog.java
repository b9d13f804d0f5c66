/*
 * A centered dialog in which the user types a lock password twice. Submitting checks that the
 * trimmed entries are non-empty, at least 8 characters long and equal. It then saves a
 * lock-enabled flag and a CryptoUtils2.saltedPasswordHash value to the system-setting preferences,
 * posts an AccountLockEvent and calls ActivityStackManager.exit(). While the user types, two text
 * watchers show or hide a clear button for each field. A checkbox switches both fields between
 * masked and plain text. Dismissing always hides the soft keyboard first.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.utils.AesUtils;

import unnamed.AccountLockEvent;
import unnamed.ActivityStackManager;
import unnamed.CryptoUtils2;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Implementing OnCheckedChangeListener lets the show-password checkbox report to onCheckedChanged
 * without a separate listener object.
 */
public class LockSelfAccountDialog extends BaseCenterDialog implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.cleanagainpd)
    public ImageView cleanagainpd;
    @BindView(R.id.cleanpd)
    public ImageView cleanpd;
    @BindView(R.id.et_lockpd)
    public EditText etLockpd;
    @BindView(R.id.et_lockpdagain)
    public EditText etLockpdagain;
    @BindView(R.id.ishidepd)
    public CheckBox ishidepd;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_lockaccount)
    public LinearLayout llLockaccount;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_locktitle)
    public TextView tvLocktitle;
    Unbinder unbinder;
    /**
     * Holds the trimmed text of the first field from the last commit attempt; it is only written
     * in the commit branch of onViewClicked.
     */
    String password;
    String confirmPassword;

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_lockselfaccount;
    }

    @Override
    public void initView(View view) {

        // initView binds again to the view it is given, and this Unbinder replaces the one stored
        // in onCreateView, so onDestroyView releases this binding.
        unbinder = ButterKnife.bind(this, view);
        ishidepd.setOnCheckedChangeListener(this);
        etLockpd.setFocusable(true);// 设置输入框可聚集
        etLockpd.setFocusableInTouchMode(true);// 设置触摸聚焦
        etLockpd.requestFocus();// 请求焦点
        // Asks for the soft keyboard to be shown whenever the dialog window gets focus, so the
        // focused first field can be typed into at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etLockpd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field has text, e.g. typing "a" shows
                // it and deleting it hides it again. Every edit also resets the text color to
                // black.
                if (TextUtils.isEmpty(etLockpd.getText())) {
                    cleanpd.setVisibility(View.GONE);
                } else {
                    cleanpd.setVisibility(View.VISIBLE);
                }
                etLockpd.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etLockpdagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etLockpdagain.getText())) {
                    cleanagainpd.setVisibility(View.GONE);
                } else {
                    cleanagainpd.setVisibility(View.VISIBLE);
                }
                etLockpdagain.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife view references once the dialog's view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.cleanagainpd, R.id.cleanpd, R.id.iv_close, R.id.tv_cancle, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleanagainpd:
                etLockpdagain.setText("");
                break;
            case R.id.cleanpd:
                etLockpd.setText("");
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();

                break;
            case R.id.tv_commit:
                // Trimming means spaces at either end don't count toward the length: "  abc12345 "
                // becomes "abc12345", 8 characters, which passes the length check.
                password = etLockpd.getText().toString().trim();
                confirmPassword = etLockpdagain.getText().toString().trim();
                if (StringUtils.isEmpty(password) || StringUtils.isEmpty(confirmPassword)) {
                    ToastUtil.iT("请输入密码");
                    return;
                }
                // Either entry under 8 characters stops the submit, e.g. "1234567" (7) shows the
                // too-short toast and nothing is saved.
                if (password.length() < 8 || confirmPassword.length() < 8) {
                    ToastUtil.iT("密码太短");
                    return;
                }

                // Equality is tested only after both lengths pass, so a short mismatched pair gets
                // the too-short message, not the mismatch one.
                if (!password.equals(confirmPassword)) {
                    ToastUtil.iT("两次密码不一致，请重新确认密码");
                    return;
                }

                // The flag and the value are written through two separate helpers that use the
                // same system-setting key.
                new PreferenceHelper(PreferenceHelper.sysSettingKey).put(PreferenceHelper.lockEnabledKey, true);
                // confirmPassword equals password at this point. A new AesUtils.generateRandomHex
                // value is made on each submit and passed with it to saltedPasswordHash.
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.lockPasswordKey, CryptoUtils2.saltedPasswordHash(confirmPassword, AesUtils.generateRandomHex()));
                // The event is posted before the activity stack is exited, so its subscribers run
                // while their activities are still open.
                EventBus.getDefault().post(new AccountLockEvent());
                ActivityStackManager.getInstance().exit();
                break;

        }
    }


    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss(), while the dialog still has a focused view
        // whose window token hideSoftInput needs.
        hideSoftInput();
        super.dismiss();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing if the input method isn't active or no view in the dialog has focus or a
        // window token.
        if (imm.isActive() && getDialog().getCurrentFocus() != null
                && getDialog().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows both fields as plain text; unchecked masks both again. The two fields
        // always switch together.
        if (buttonView.getId() == R.id.ishidepd) {
            if (isChecked) {
                etLockpd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etLockpdagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etLockpd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etLockpdagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

}
