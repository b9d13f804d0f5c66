/*
 * Lets the user edit the nickname passed in the "nickname" extra and hands an accepted value back
 * to the caller as an activity result. initView sets up the title bar and input box, attaches a
 * byte-length InputFilter, and shows the clear button only while the box holds text.
 * right_1_click, the title bar's confirm action, checks the trimmed input: empty input shows a
 * toast, an unchanged value just finishes, and a value that passes StringUtils.isValidUtf16Text is
 * returned with result code 101.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.ChatHelpers;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class SetNicknameActivity extends MichatBaseActivity {

    @BindView(R.id.clearNumberImageView)
    public ImageView clearNumberImageView;
    @BindView(R.id.et_input)
    public EditText etInput;
    /**
     * Holds the nickname received in the intent, or null if the extra is absent; right_1_click
     * compares the trimmed input with it to detect an unchanged value.
     */
    String nickname = "";



    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        nickname = getIntent().getExtras().getString("nickname");
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setRightText("确认", R.color.TextColorPrimary3);
        titleBar.setCenterText("填写昵称", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The preset text is not checked by nicknameFilter, which is attached only afterwards, so
        // a preloaded nickname longer than 16 GB18030 bytes stays whole until it is edited.
        if (!StringUtils.isEmpty(nickname)) {
            etInput.setText(nickname);
            // The cursor goes to the end of the text but never past index 8: a 10-character
            // nickname puts it at 8, a 5-character one at 5.
            if (nickname.length() > 8) {
                etInput.setSelection(8);
            } else {
                etInput.setSelection(nickname.length());
            }
        } else {
            clearNumberImageView.setVisibility(View.GONE);

        }

        // setFilters replaces the whole filter array, so nicknameFilter is the only filter on this
        // field.
        etInput.setFilters(new InputFilter[]{nicknameFilter});
        //清楚输入信息
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(etInput.getText()))
                {
                    clearNumberImageView.setVisibility(View.GONE);
                }
                else{
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returns true only for an Enter key event, which consumes it so that nothing happens; IME
        // actions that arrive with a null event return false and get the default handling.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        //处理事件
                        return true;
                    }
                }
                return false;
            }
        });



    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setnickname;
    }
    // limits the nickname to 16 bytes in GB18030
    InputFilter nicknameFilter = new InputFilter()
    {
        // Each edit is accepted or rejected whole and is never cut short. With 7 common Chinese
        // characters in the field (2 bytes each, 14 bytes), pasting "ab中" adds 4 bytes for a total
        // of 18, which is over 16, so "" is returned and nothing is inserted; typing "a" gives 15
        // and is accepted.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                int destLen = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                // The span being replaced is not counted, so a same-size replacement fits.
                if (destLen + sourceLen > 16) {
                    return "";
                }
                // A deletion has an empty source, which removes the whole range.
                return source;
            } catch (UnsupportedEncodingException e) {
                // If GB18030 is unavailable, every insertion is rejected; deletions still go
                // through, because their replacement is already empty.
                e.printStackTrace();
                return "";
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Whitespace-only input trims to empty and counts as no input. Only the invalid-character
     * branch returns early; the empty, unchanged and accepted branches all go on to
     * super.right_1_click().
     */
    @Override
    public void right_1_click() {

        //设置基本信息
        String username = etInput.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入昵称");
        }
        else if(username.equals(nickname))
        {
            finish();
        }  else {

            //昵称校验
            if(StringUtils.isValidUtf16Text(username)){
                Intent intent = new Intent(SetNicknameActivity.this, SetUserInfoActivity4.class);
                intent.putExtra("nickName", username);
                // Sends the new value under "nickName", with a capital N unlike the incoming
                // "nickname" extra; the explicit class on the intent plays no part in delivering a
                // result.
                setResult(101, intent);
                finish();

            }
            else{
                ToastUtil.showToast("昵称不能包含特殊字符");
                return;
            }
        }
        super.right_1_click();
    }



    @Override
    public void left_1_click(boolean fromNoActivity) {
        super.left_1_click(fromNoActivity);

    }
}
