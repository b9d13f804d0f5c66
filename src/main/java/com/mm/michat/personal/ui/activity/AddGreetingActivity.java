/*
 * Screen for writing one greeting and sending it to the server as an "add" request. An input
 * filter caps the text at maxLength characters and updates a counter that shows the length out of
 * that maximum. The title bar's right button submits, and on success the server's updated list
 * goes to GreetingActivity before the screen closes. The back button asks before discarding text
 * that has been typed.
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
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.List;

import unnamed.ChatHelpers;
import unnamed.GreetInfo;
import unnamed.LoadCallback;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.ToastUtil;

public class AddGreetingActivity extends MichatBaseActivity {
    String TAG=AddGreetingActivity.class.getSimpleName();
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    @BindView(R.id.rv_commit)
    public RoundButton rvCommit;

    /**
     * Shared by lengthFilter, which rejects longer edits, and by setText, which shows this number
     * as the counter's maximum.
     */
    int maxLength = 24;

    @Override
    protected int getLayoutResId() {
        return R.layout.add_greeting;
    }

    @Override
    protected void initTopTitleBar() {


    }

    @Override
    protected void getIntentData() {


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void right_1_click() {
        // Any text with at least one character is submitted, including text made only of spaces.
        // Empty text gets a "please enter a greeting" toast.
        if (etContent.getText().toString().length() > 0){
            submitGreeting(etContent.getText().toString());
        }
        else ToastUtil.showToast("请输入打招呼语");
    }

    @Override
    public void left_1_click(boolean back) {
        // Leaving with text typed asks for confirmation first. "Close" has an empty handler, so
        // the builder's default dismissal just returns to editing.
        if (!StringUtils.isEmpty(etContent.getText().toString())) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setMessage("确认退出本次编辑？");
            adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            adb.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            adb.show();
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("添加招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        titleBar.setRightText("提交", R.color.TitleBarTextColorPrimary);

        // Reaches into the first bar view, the right "Submit" text added above, and sets its size
        // to 14 when it is a TextView.
        titleBar.setRight(100);
        View barView = titleBar.getBarView(BarOrder.First);
        if (barView instanceof TextView) {
            TextView v = (TextView) barView;
            v.setTextSize(14);
        }

        int length = 0;

        try {
            length = etContent.getText().toString().length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the counter once before the filter is attached, because the filter updates it only
        // when the text is edited.
        setText(length);

        etContent.setFilters(new InputFilter[]{lengthFilter});

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change resets the text colour to black.
                etContent.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 0 in the counter whenever the field ends up empty.
                if (StringUtils.isEmpty(etContent.getText().toString()))
                    setText(0);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Rejects an edit as a whole once the result would pass maxLength, e.g. 20 chars plus a 5-char
     * paste gives 25 and nothing is inserted. The length check leaves out the replaced range of
     * dest, so replacing a selection counts only the text that remains.
     */
    InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Length that dest keeps after removing the range being replaced.
                int iLength = dest.toString().length() - (dend - dstart);
                int iLengthInput = source.toString().length();
                int len = iLength + iLengthInput;

                if (len > maxLength) { //限制最大字符数
                    return "";
                } else {
                    // An insertion shows the new total in the counter. A pure deletion shows what
                    // remains. Example: deleting 2 of 5 characters gives 5 - 2 = 3 and "3/24". The
                    // counter changes here, before the edit is applied.
                    if (end > start) {
                        setText(len);
                    } else {
                        setText(dest.toString().length() - (dend - dstart));
                    }

                    // An empty source over a non-empty range returns an empty slice of dest, so
                    // the deletion goes through.
                    if (source.length() < 1 && dend - dstart >= 1) {
                        return dest.subSequence(dstart, dstart);
                    }
                    return source;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";

        }
    };

    /**
     * 设置数字
     *
     * @param num
     */
    private void setText(int num) {
        // A count at or above maxLength is drawn in #FD3CA7 through Html.fromHtml. For example, 24
        // shows a coloured "24" followed by "/24". Lower counts show as plain text, such as
        // "10/24".
        if (num >= maxLength) {
            String colorStr = "<font color=\"#FD3CA7\">" + num + "</font>";
            tvMaxLength.setText(Html.fromHtml(colorStr + "/" + maxLength));
        } else {

            tvMaxLength.setText(num + "/" + maxLength);
        }

    }

    void submitGreeting(String content) {
        SystemApi api=new SystemApi();
        // Sends the "add" action with the typed content and null for the third argument. A failure
        // only shows the server's message and keeps the screen open, so the user can retry.
        api.manageMessages("add", content, null, new LoadCallback<List<GreetInfo>>() {
            @Override
            public void onSuccess(List<GreetInfo> userInfoList) {
                GreetingActivity.greetings = userInfoList; // the list as the server answers it, shown by GreetingActivity.onResume
                ToastUtil.showToast("提交成功");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
