/*
 * A centred dialog that asks for the app-lock password before the user can continue. bindView
 * binds the views, focuses the input with the keyboard forced visible, and reads the stored
 * password once. The submit click compares the typed text against that stored value. A match posts
 * LoginEvent(true) on the default EventBus and dismisses the dialog. The close icon dismisses the
 * dialog and finishes the host activity, while the back key and outside touches do nothing.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.CryptoUtils2;
import unnamed.LoginEvent;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

public class DeblockingAccountDialog extends BaseCenterDialog {
    @BindView(R.id.tv_deblocktitle)
    public TextView tvDeblocktitle;
    @BindView(R.id.cleanpd)
    public ImageView cleanpd;
    @BindView(R.id.et_deblockpd)
    public EditText etDeblockpd;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;
    @BindView(R.id.ll_deblockaccount)
    public LinearLayout llDeblockaccount;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    /**
     * Filled in bindView and must be set before a commit click, which splits it on ':'.
     */
    String savedPassword;
    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_deblockaccount;
    }


    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }
    Unbinder unbinder;
    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        etDeblockpd.setFocusable(true);
        etDeblockpd.setFocusableInTouchMode(true);
        etDeblockpd.requestFocus();
        PreferenceHelper prefer = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        // The stored lock password ("salt:hash", or as typed when set by an earlier version) is read
        // once, when the view is bound; an empty stored value is treated like any other string.
        savedPassword = prefer.getString(PreferenceHelper.lockPasswordKey, "");
        // Forces the keyboard open while the dialog shows, which is why dismiss hides it
        // explicitly.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etDeblockpd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text.
                if(TextUtils.isEmpty(etDeblockpd.getText())){
                    cleanpd.setVisibility(View.GONE);
                }else{
                    cleanpd.setVisibility(View.VISIBLE);
                }
                etDeblockpd.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_hint.setText("注: 如忘记密码请重新安装“" + getResources().getString(R.string.app_name) + "”");
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the dialog window and its focused
        // view still exist.
        hideKeyboard();
        super.dismiss();
    }
    Unbinder viewUnbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(isCancelOnTouchOutside());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                // Back presses are consumed by returning true, so the dialog stays open; all other
                // keys go on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    result = true;//拦截事件
                }
                return result;
            }
        });
        // The views are bound here as well as in bindView; both unbinders are released in
        // onDestroyView.
        viewUnbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Last trimmed input from a commit click.
     */
    String password;
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases both binding handles, the one from bindView and the one from onCreateView.
        unbinder.unbind();
        viewUnbinder.unbind();
    }

    @OnClick({R.id.rb_commit, R.id.iv_close, R.id.cleanpd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                password = etDeblockpd.getText().toString().trim();
                if (StringUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入密码");
                    return;
                } else if (!password.equals(savedPassword) && !savedPassword.equals(CryptoUtils2.saltedPasswordHash(password, savedPassword.split(":")[0]))) {
                    ToastUtil.showToast("密码错误，请确认后重新填写");
                    return;
                } else {
                    // Success is signalled only through this event; the dialog returns no result
                    // to its caller.
                    EventBus.getDefault().post(new LoginEvent(true));
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                // Closing also finishes the host activity, so leaving without the password leaves
                // that activity as well.
                getActivity().finish();
                break;
            case R.id.cleanpd:
                etDeblockpd.setText("");
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an input method is active and the dialog has a focused
        // view with a window token.
        if (imm.isActive() && getDialog().getCurrentFocus() != null) {
            if (getDialog().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}
