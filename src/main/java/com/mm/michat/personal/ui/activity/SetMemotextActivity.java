/*
 * Edits the signature passed in the "memotext" extra, capped at 72 characters. The input filter
 * rejects edits past the cap and updates the counter through setText, which colours the count once
 * it reaches the cap; the text watcher resets the counter to zero when the field empties. Saving
 * returns the text with result code 102, or closes when it is unchanged, and both save and back
 * hide the keyboard.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.StatusBarHelper;
import unnamed.KeyboardUtil;
import unnamed.AppConfigManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * @函数功能:设置个性签名
 */

public class SetMemotextActivity extends MichatBaseActivity {

    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    @BindView(R.id.et_input)
    public EditText etInput;

    /**
     * The original signature from the intent, used to detect an unchanged save.
     */
    String memotext = "";

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setmemotext;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBar(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);

        titleBar.setBackgroundResource(R.drawable.tpv_white);
        // Needs extras on the intent, because getExtras() is null without them.
        memotext = getIntent().getExtras().getString("memotext");
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setRightText("保存", R.color.TextColorPrimary3);
        // Shrinks the save label to 14sp when the first right-side view is a TextView.
        View accountOrder1 = titleBar.getRightView(BarOrder.First);
        if (accountOrder1 instanceof TextView) {
            TextView tview = (TextView) accountOrder1;
            tview.setTextSize(14);
        }
        titleBar.setCenterText("填写签名", R.color.TextColorPrimary3);
        AppConfigManager.makeTextBold(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
        if (!StringUtils.isEmpty(memotext)) {
            etInput.setText(memotext);
            etInput.setSelection(memotext.length());
        } else {
            etInput.setText("");
            etInput.setSelection(0);
        }
        // 显示当前已输入的字符长度
        int oLengthe = 0;
        try {
            // Counts UTF-16 characters, not bytes as the hobby screen does.
            oLengthe = etInput.getText().toString().length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setText(oLengthe);
        // Attached after the pre-fill, so the starting text is not checked against the cap.
        etInput.setFilters(new InputFilter[]{lengthFilter});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    setText(0);
                }
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for IME_NULL, the action id of an Enter key press, so that key
                // is consumed here; other editor actions get default handling.
                return actionId == EditorInfo.IME_NULL;
            }
        });
    }

    @Override
    public void right_1_click() {
        // The text is trimmed first, so whitespace alone is refused.
        if (StringUtils.isEmpty(etInput.getText().toString().trim())) {
            ToastUtil.showToast("请填写个性签名");
        } else if (etInput.getText().toString().equals(memotext)) {
            finish();
        } else {
            if (StringUtils.isValidUtf16Text(etInput.getText().toString())) {
                Intent intent = new Intent(SetMemotextActivity.this, SetUserInfoActivity4.class);
                intent.putExtra("memotext", etInput.getText().toString());
                // The caller reads the "memotext" extra under result code 102.
                setResult(102, intent);
                KeyboardUtil.hideKeyboard(SetMemotextActivity.this);
                finish();
            } else {
                ToastUtil.showToast("昵称不能包含特殊字符");
                // Keeps the screen open and skips the base click handling.
                return;
            }
        }
        super.right_1_click();
    }

    @Override
    public void left_1_click(boolean isInputVisibility) {
        super.left_1_click(isInputVisibility);
        KeyboardUtil.hideKeyboard(SetMemotextActivity.this);
    }

    InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int destContentLength = 0;
            try {
                // Uses the full current length, including any range the edit replaces. For
                // example, 70 characters plus 3 typed gives 73, and the edit is refused.
                destContentLength = dest.toString().length();

                int sourceCententlength = source.toString().length();// 获取字符长度
                if (destContentLength + sourceCententlength > 72) {// 超过最大长度
                    return "";
                } else {
                    // An insertion shows the old length plus the new text; a deletion shows the
                    // old length minus the removed range, for example 10 minus 2 gives 8.
                    if (end > start) {
                        setText(destContentLength + sourceCententlength);
                    } else {
                        setText(destContentLength - (dend - dstart));
                    }

                    // For a deletion this returns an empty slice of dest, which removes the range
                    // just as an empty source would.
                    if (source.length() < 1 && (dend - dstart) >= 1)
                        return dest.subSequence(dstart, dstart);
                    return source;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception drops the edit.
            return "";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds etInput and tvMaxLength.
        ButterKnife.bind(this);
    }

    private void setText(int num) {
        // At 72 or more, the count is wrapped in a font tag and rendered through Html.fromHtml, so
        // 72 shows coloured in "72/72"; below that, the count is plain text.
        if (num >= 72) {
            String coloredCount = "<font color=\"#FD3CA7\">" + String.valueOf(num) + "</font>";
            tvMaxLength.setText(Html.fromHtml(coloredCount + "/72"));
        } else {
            tvMaxLength.setText(num + "/72");
        }
    }
}
