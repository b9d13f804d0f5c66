/*
 * Edits the hobby text passed in the "interest" extra and limits it to 30 bytes as GB18030 encodes
 * them. The input filter enforces the limit and updates the counter on each accepted edit, and the
 * text watcher resets the counter when the field empties. Saving returns the new text under the
 * same extra with result code 104, or just closes when nothing changed.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.AppConfigManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * @函数功能:修改爱好
 */

public class SetInterestActivity extends MichatBaseActivity {

    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;

    /**
     * The original value from the intent; saving compares against it so an unchanged result is not
     * returned.
     */
    String memotext = "";

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setinterest;
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // The intent must carry extras, because getExtras() returns null otherwise and this call
        // fails.
        memotext = getIntent().getExtras().getString("interest");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText("保存", R.color.TitleBarTextColorPrimary);
        titleBar.setCenterText("填写爱好", R.color.TitleBarTextColorPrimary);
        AppConfigManager.makeTextBold(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
        if (!StringUtils.isEmpty(memotext)) {
            etInput.setText(memotext);
            etInput.setSelection(memotext.length());
        } else {
            etInput.setText("");
            etInput.setSelection(0);
        }
        // 显示当前已输入的字节长度
        int oLengthe = 0;
        try {
            // Byte count under GB18030, where ASCII takes one byte and common Chinese characters
            // take two, so "ab爱好" counts 6.
            oLengthe = etInput.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(oLengthe + "/30");
        // The filter is attached after the pre-fill, so a longer starting value is shown
        // untrimmed.
        etInput.setFilters(new InputFilter[]{lengthFilter});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit sets the text colour back to black.
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter sets the counter on each edit, deletions included; the label is also
                // reset here when the field becomes empty.
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/30");
                }
            }
        });
    }

    @Override
    public void right_1_click() {
        // Only a completely empty field is refused; whitespace alone passes.
        if (StringUtils.isEmpty(etInput.getText().toString())) {
            ToastUtil.showToast("请填写签名");
        } else if (etInput.getText().toString().equals(memotext)) {
            finish();
        } else {
            if (StringUtils.isValidUtf16Text(etInput.getText().toString())) {
                Intent intent = new Intent(SetInterestActivity.this, SetUserInfoActivity4.class);
                intent.putExtra("interest", etInput.getText().toString());
                // The caller reads the new text from the "interest" extra under result code 104.
                setResult(104, intent);
                finish();
            } else {
                ToastUtil.showToast("昵称不能包含特殊字符");
                // Returning here keeps the screen open and skips the base click handling.
                return;
            }
        }
        super.right_1_click();
    }

    @Override
    public void left_1_click(boolean isInputVisibility) {
        super.left_1_click(isInputVisibility);
    }

    /**
     * Rejects an edit whose total bytes would exceed 30; e.g. 28 bytes present plus one Chinese
     * character (2) is allowed, plus two (4) is rejected. The replaced range of dest is not
     * counted.
     */
    InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int destContentLength = 0;
            try {
                // Current bytes minus the bytes of the range being replaced; for example,
                // replacing "cd" in "abcd" leaves 2.
                destContentLength = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceCententlength = source.toString().getBytes("GB18030").length;// 获取字节长度
                if (destContentLength + sourceCententlength > 30) {// 超过最大长度
                    return "";
                } else {
                    tvMaxLength.setText((destContentLength + sourceCententlength) + "/30");
                    // A deletion has an empty source, which removes the whole range.
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If GB18030 is unavailable, the edit is dropped.
            return "";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds etInput and tvMaxLength.
        ButterKnife.bind(this);
    }

}
