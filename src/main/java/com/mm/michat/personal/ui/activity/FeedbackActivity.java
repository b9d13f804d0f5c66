/*
 * Collects a feedback message and an optional contact string and submits them through UserApi2.
 * The message is capped at 72 characters by contentLengthFilter, which also updates the n/72
 * counter through setText as each edit is filtered. The contact is capped at 20 bytes in the
 * GB18030 encoding by contactLengthFilter. The title bar's right button submits, and its back
 * button asks for confirmation before discarding a non-empty message.
 */
package com.mm.michat.personal.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.AppConfigManager;
import unnamed.KeyboardUtil;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;

public class FeedbackActivity extends MichatBaseActivity {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.et_contact)
    public EditText etContact;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    @BindView(R.id.clearNumberImageView)
    public ImageView clearNumberImageView;

    /**
     * Both fields are refreshed from the edit texts at the start of each title bar click before
     * being read.
     */
    String contactText = "";
    String contentText = "";
    /**
     * Counts characters, not bytes, so one Chinese character and one Latin letter each count as
     * one.
     */
    InputFilter contentLengthFilter = new InputFilter() {


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try{
                int beforeLength = dest.toString().length();
                int afterLength = beforeLength - (dend - dstart) + source.toString().length();
                // Any insertion that would pass 72 chars is rejected whole. Replaced characters
                // are subtracted. For example, with 70 chars and nothing selected, pasting "abc"
                // gives 73 and is rejected.
                if (afterLength > 72) {
                    return "";
                }
                // For an insertion the counter shows the length after the edit; for a pure
                // deletion it shows the length with the deleted range removed, e.g. deleting 3 of
                // 50 chars shows 47.
                if (end > start) {
                    setText(afterLength);
                } else {
                    setText(beforeLength - (dend - dstart));
                }
                // A deletion returns an empty sequence, so the selected range is removed.
                if (source.length() < 1 && (dend - dstart) >= 1) {
                    return dest.subSequence(dstart, dstart);
                }
                return source;
            }catch (Exception e){
                e.printStackTrace();
                // Any exception blocks the edit rather than letting unchecked text in.
                return "";
            }
        }
    };

    /**
     * Measures length in GB18030 bytes: ASCII takes one byte and common Chinese characters two, so
     * the limit is 20 Latin characters or 10 Chinese ones.
     */
    InputFilter contactLengthFilter = new InputFilter() {


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Current byte length minus the bytes of the range being replaced, e.g. 18 bytes
                // with a 2-byte selection gives 16.
                int beforeLength = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int afterLength = beforeLength + source.toString().getBytes("GB18030").length;
                if (afterLength > 20) {
                    return "";
                }
                // A deletion has an empty source, which removes the whole range.
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only if the encoding is unavailable, and then every edit is rejected.
            return "";
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // 设置标题栏背景
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("意见反馈",
                R.color.TitleBarTextColorPrimary);
        titleBar.setRightText("提交",
                R.color.TitleBarTextColorPrimary);
        // The right view may not be a TextView, so its size is only changed after the type check.
        View tempTv=titleBar.getRightView(BarOrder.First);
        if(tempTv instanceof TextView){
            ((TextView)tempTv).setTextSize(14);
        }
        titleBar.setTitleBarCall(this);
        AppConfigManager.makeTextBold(titleBar.getCenterView());
        // Sets the counter from any text already present, falling back to 0 if reading it throws.
        int len = 0;
        try {
            len = etContent.getText().toString().length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setText(len);
        etContent.setFilters(new InputFilter[]{contentLengthFilter});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etContent.setTextColor(Color.BLACK);

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Resets the counter once the field is empty, e.g. after the whole text is deleted
                // at once.
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    setText(0);
                }
            }
        });

        etContact.setFilters(new InputFilter[]{contactLengthFilter});

        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContact.setText("");
            }
        });
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button is shown only while the contact field has text.
                if (TextUtils.isEmpty(etContact.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                } else {
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etContact.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes IME_NULL, the action reported for an Enter key press; other actions
                // fall through to default handling.
                if (actionId == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void left_1_click(boolean isClick) {
        contentText = etContent.getText().toString();
        contactText = etContact.getText().toString();

        // Only the message decides whether to confirm; a filled contact field alone exits without
        // asking.
        if (!StringUtils.isEmpty(contentText)) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setMessage("确认退出本次编辑？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    KeyboardUtil.hideKeyboard(FeedbackActivity.this);
                    FeedbackActivity.this.finish();
                }
            });
            // The negative button only dismisses the dialog and leaves the editor open.
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        } else {
            KeyboardUtil.hideKeyboard(this);
            finish();
        }

    }

    @Override
    public void right_1_click() {
        contentText = etContent.getText().toString();
        contactText = etContact.getText().toString();
        // An empty message is refused with a toast and nothing is sent.
        if (StringUtils.isEmpty(contentText)) {
            ToastUtil.showToast(this, "请输入意见或建议");
        } else {
            // Sends the contact first and the message second; on success the screen closes and
            // shows the server's result text.
            new UserApi2().userReturn(contactText, contentText, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.showToast(FeedbackActivity.this, result);
                    KeyboardUtil.hideKeyboard(FeedbackActivity.this);
                    FeedbackActivity.this.finish();
                }

                @Override
                public void onFail(int status, String message) {
                    ToastUtil.showToast(FeedbackActivity.this, "提交失败,请稍后再试");
                }
            });
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setText(int len) {
        // At 72 or more the count is wrapped in a font tag and rendered through Html.fromHtml so
        // it shows in the warning colour, e.g. 72/72.
        if (len >= 72) {
            String color = "<font color=\"" + "#FD3CA7" + "\">" + len + "</font>";

            String text = color + "/72";
            tvMaxLength.setText(Html.fromHtml(text));
        } else {
            tvMaxLength.setText(len + "/72");
        }

    }
}
