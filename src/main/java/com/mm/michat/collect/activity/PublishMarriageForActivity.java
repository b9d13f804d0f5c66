/*
 * Screen in a multi-step marriage-profile flow where the user writes a self-introduction of at
 * most 140 characters. initView reads a PersonalInfo from the intent, fills the avatar, name and
 * text box, and installs an input filter and text watcher that keep the counter and the next
 * button in step with the text. Next copies the trimmed text into personalInfo and passes it to
 * Navigator.toNextStep. Close instead offers to save through MarriageApi, which on success writes
 * profile fields to local prefs and finishes the flow's activities. Both paths mutate the shared
 * personalInfo field.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.ActivityStack;
import unnamed.AlertDialogBuilder;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.MarriageApi;
import unnamed.Navigator;
import unnamed.ResultCallback;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.ClickFilter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TitleBarStyler;
import unnamed.UserPrefs;

public class PublishMarriageForActivity extends MichatBaseActivity {

    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    /**
     * Starts as an empty object so submitInfo and onViewClick still have a target when initView
     * returns early on a null intent.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this, true);
    }

    @Override
    protected void initTopTitleBar() {
    }

    /**
     * The prompt appears on every close tap, whether or not the text changed, and
     * setCancelable(false) forces a choice between saving and discarding.
     */
    @Override
    public void left_1_click(boolean isRepeatedly) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this)
                .init();
        dialog.setMessage("征婚资料已修改，退出前是否保存？");
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });

        dialog.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void submitInfo() {
        // Reads the box directly, since text typed after the last next tap has not yet been copied
        // into personalInfo.
        personalInfo.introduce = etInput.getText().toString().trim();
        showActionLoading("提交中");
        new MarriageApi().publishInfo(personalInfo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.log(data);
                dismissLoading();
                showShortToast("保存成功");

                //本地保存认证信息
                UserPrefs.setVerify(personalInfo.verify);
                // Both the verify flag and the verify status are set from the same
                // personalInfo.verify value.
                UserPrefs.setVerifyStatus(personalInfo.verify);

                UserPrefs.setNickname(personalInfo.nickname);
                UserPrefs.setArea(personalInfo.area);
                UserPrefs.setAge(personalInfo.age);
                UserPrefs.setHeight(personalInfo.height);

                SharedPrefs.putBoolean("isfrist", false);
                SharedPrefs.putBoolean("SettingParam", true);
                exitActivity();
            }

            @Override
            public void onFail(int resultCode, String msg) {
                Logger.log(msg);
                dismissLoading();
                // A resultCode of -1 gets a fixed network-failure message; any other code shows
                // the server's msg.
                if (resultCode == -1) {
                    ToastUtils.showToast("网络连接失败，请检查网络重试");
                } else {
                    ToastUtils.showToast(msg);
                }

            }
        });
    }

    /**
     * Finishes every activity in the stack, this one included, whose class name contains
     * "PublishMarriage", so the whole flow closes at once; a step named otherwise stays open.
     */
    private void exitActivity() {
        for (Activity activity : ActivityStack.getInstance().getActivityList()) {
            if (activity.getClass().getName().contains("PublishMarriage")) {
                activity.finish();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_marriage_for;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        //初始化发布婚恋信息
        personalInfo = intent.getParcelableExtra("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
        // 动态设置状态栏
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        // Gender "2" labels this page step 3 of 7 and any other value step 4 of 7; the prefix
        // reads 修改 only when update_marriage is 1.
        if ("2".equals(UserPrefs.getGender())) {
            titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（3/7）", R.color.TextColorPrimary3);
        } else {
            titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（4/7）", R.color.TextColorPrimary3);
        }

        titleBar.setLeftImage(R.drawable.close_black);
        TitleBarStyler.applyStyle(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
        ImageLoader2.display(personalInfo.headpho, iv_head, UserPrefs.getGender());
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            tv_name.setText(personalInfo.nickname);
        } else {
            // Falls back to usernum when the nickname is empty.
            tv_name.setText(personalInfo.usernum);
        }
        if (!TextUtils.isEmpty(personalInfo.introduce)) {
            etInput.setText(personalInfo.introduce);
            // Places the cursor after the prefilled text.
            etInput.setSelection(personalInfo.introduce.length());
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
            tvMaxLength.setText(personalInfo.introduce.length() + "/140");
        } else {
            tv_next.setEnabled(false);
        }
        // The filter is installed after the prefill, so the prefilled text is not checked against
        // the 140 limit.
        etInput.setFilters(new InputFilter[]{introduceFilter});
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resets the text colour to black on every change.
                etInput.setTextColor(Color.BLACK);
                if (!TextUtils.isEmpty(s)) {
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
                    tv_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forces the counter to 0 when the box is cleared, as after deleting all the text.
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    setText(0);
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL, sent for the Enter key, is consumed so it triggers no default action;
                // other actions keep normal handling.
                if (actionId == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_pre, R.id.tv_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pre://上一步
                finish();
                break;
            case R.id.tv_next:
                // Ignores taps that ClickFilter flags as too fast, so one tap cannot open the next
                // step twice.
                if (ClickFilter.isFastClick(4)) {
                    return;
                }
                // Stores the trimmed text before navigating so the next step receives the current
                // introduction.
                personalInfo.introduce = etInput.getText().toString().trim();
                Navigator.toNextStep(this, personalInfo);
                break;
        }
    }

    /**
     * Rejects any edit that would make the text longer than 140 and updates the counter as a side
     * effect. Example: 138 chars with 2 selected and 5 typed gives 138 - 2 + 5 = 141, so the
     * filter returns "" and drops the whole insert rather than truncating it.
     */
    InputFilter introduceFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int dindex = dest.toString().length();
                int sindex = source.toString().length();
                // This uses the inserted range end - start and subtracts the replaced range
                // dend - dstart, so the count is the length of the resulting text.
                int count = dindex - (dend - dstart) + (end - start);
                if (count > 140) {
                    return "";
                } else if (end > start) {
                    setText(count);
                } else {
                    // For a pure deletion (end == start), the counter shows the remaining length,
                    // e.g. 50 chars minus 3 removed shows 47.
                    setText(dindex - (dend - dstart));
                }
                // An empty source over a non-empty range is a deletion; returning an empty
                // subsequence of dest lets it through.
                if (source.length() < 1) {
                    if (dend - dstart >= 1) {
                        return dest.subSequence(dstart, dstart);
                    }
                }
            } catch (Exception e) {
                // Any exception drops the edit by returning "".
                e.printStackTrace();
                return "";
            }
            return source;
        }
    };

    /**
     * At 140 or more the count is drawn red through Html.fromHtml, as in a red "140" before
     * "/140"; below that it is plain text such as "57/140".
     */
    private void setText(int count) {
        if (count >= 140) {
            String str = "<font color=\"#ff2c55\">" + count + "</font>";
            tvMaxLength.setText(Html.fromHtml(str + "/140"));
        } else {
            tvMaxLength.setText(count + "/140");
        }
    }
}
