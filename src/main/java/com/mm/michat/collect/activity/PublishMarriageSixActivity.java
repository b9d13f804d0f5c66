/*
 * Runs step six of a seven-step marriage-profile flow, where the user writes a partner requirement
 * of up to 140 characters. The PersonalInfo from the intent fills the avatar, the name and any
 * earlier text. It is then either handed to the next step or, through the close dialog, published
 * with MarriageApi. A length filter and a text watcher keep the counter and the next button in
 * step with the input. A successful publish caches profile fields locally and finishes every
 * activity of the flow.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.widget.WheelView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.ResultCallback;
import unnamed.ActivityStack;
import unnamed.Logger;
import unnamed.AlertDialogBuilder;
import unnamed.TitleBarStyler;
import unnamed.PickerBase;
import unnamed.DensityUtil;
import unnamed.StatusBarHelper;
import unnamed.ClickFilter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.SharedPrefs;
import unnamed.MarriageApi;
import unnamed.Navigator;
import unnamed.ImageLoader2;
import unnamed.UserPrefs;

public class PublishMarriageSixActivity extends MichatBaseActivity{
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;

    private boolean changed;
    /**
     * Starts as a fresh object so it is never null before initView replaces it with the intent's
     * copy.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_marriage_six;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    public void left_1_click(boolean b) {
        // The close button always asks before leaving. Save publishes the trimmed requirement,
        // while "don't save" closes the flow without sending anything.
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).init();
        dialog.setMessage("征婚资料已修改，退出前是否保存？");
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalInfo.requirement = etInput.getText().toString().trim();
                submitInfo();
            }

        });
        dialog.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });

        // Not cancelable, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    private void submitInfo() {
        showActionLoading("提交中");
        MarriageApi api = new MarriageApi();
        // On success the cached profile values and flags are written before the flow is closed. On
        // failure the screen stays open so the user can retry.
        api.publishInfo(personalInfo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.log(s);
                dismissLoading();
                showShortToast("保存成功");
                UserPrefs.saveVerify(personalInfo.verify);
                UserPrefs.saveVerifyState(personalInfo.verify);
                UserPrefs.saveNickname(personalInfo.nickname);
                UserPrefs.saveArea(personalInfo.area);
                UserPrefs.saveAge(personalInfo.age);
                UserPrefs.saveHeight(personalInfo.height);
                SharedPrefs.putBoolean("isfrist", false);
                SharedPrefs.putBoolean("SettingParam", true);
                exitActivity();
            }
            @Override
            public void onFail(int status, String errorMessage) {
                Logger.log(errorMessage);
                dismissLoading();
                // Status -1 gets a fixed network-failure message; any other status shows the
                // server's message.
                if (status == -1){
                    ToastUtils.showShort("网络连接失败，请检查网络重试");
                }else {
                    ToastUtils.showShort(errorMessage);
                }
            }
        });
    }

    /**
     * Finishes every stacked activity whose class name contains "PublishMarriage", including this
     * one, so the whole multi-step flow closes at once.
     */
    private void exitActivity() {
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            if (activity.getClass().getName().contains("PublishMarriage")) {
                activity.finish();
            }
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // With no intent, the title bar and input listeners are never set up.
        if (intent == null) return;
        personalInfo = intent.getParcelableExtra("personalInfo");
        // A missing extra falls back to an empty profile so the field reads below cannot fail.
        if (personalInfo == null) personalInfo = new PersonalInfo();
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText((personalInfo.update_marriage==1?"修改":"发布")+"征婚信息（6/7）", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.close_black);
        TitleBarStyler.styleCenter(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
        ImageLoader2.display(personalInfo.headpho, iv_head, UserPrefs.getImageOptions());
        if (!StringUtils.isEmpty(personalInfo.nickname)){
            tv_name.setText(personalInfo.nickname);
        }else {
            // Falls back to the user number when no nickname is set.
            tv_name.setText(personalInfo.usernum);
        }
        if (!TextUtils.isEmpty(personalInfo.requirement)) {
            // This text is set before the filter is attached, so the counter is updated by hand
            // here rather than by lengthFilter.
            etInput.setText(personalInfo.requirement);
            etInput.setSelection(personalInfo.requirement.length());
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
            tvMaxLength.setText(personalInfo.requirement.length()+"/140");
        }else {
            // With no saved text the next button starts disabled and the counter keeps its layout
            // default.
            tv_next.setEnabled(false);
        }
        etInput.setFilters(new InputFilter[]{lengthFilter});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etInput.setTextColor(Color.BLACK);
                // The next button is enabled only while the field holds at least one character.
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
                // The filter reports a deletion count, but this makes sure an emptied field shows
                // 0/140.
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    setText(0);
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action is consumed only when actionId equals the value of
                // KeyEvent.ACTION_DOWN; any other action falls through to the default handling.
                if (actionId == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.tv_pre})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // A repeat tap that ClickFilter reports as too fast is ignored, so the next step
                // cannot open twice.
                if (ClickFilter.isFastClick(6)) return;
                // The next step receives the trimmed text. The back button just finishes, so edits
                // on this screen are not carried back.
                personalInfo.requirement = etInput.getText().toString().trim();
                Navigator.toNextStep(this,personalInfo);
                break;
            case R.id.tv_pre:
               finish();
                break;
        }
    }

    private void setText(int num) {
        // Shows the count in red once it reaches the 140 limit. For example, 140 renders as a red
        // "140" followed by "/140".
        if (num >= 140) {
            String red = "<font color=\"#ff2c55\">"+num+"</font>";
            tvMaxLength.setText(Html.fromHtml(red+"/140"));
        }else {
            tvMaxLength.setText(num+"/140");
        }
    }

    // Caps the input at 140 characters and keeps the counter in sync.
    InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The resulting length is the current length, minus the replaced range, plus the
            // incoming text. For example, with 130 characters and 15 typed, the sum is 145. That
            // is over 140, so the whole insertion is rejected rather than truncated. Typing 10
            // gives exactly 140, which is accepted and shown in red.
            try {
                int dindex = dest.toString().length();
                int hanzi = source.toString().length();
                int number = 140;
                int sumlength = dindex - (dend - dstart) + hanzi;

                if (sumlength > number) {
                    return "";
                }

                // When nothing is inserted, as on a pure deletion, the counter shows the length
                // left after removing the range.
                if ((end > start)) {
                    setText(sumlength);
                } else {
                    setText(dindex - (dend - dstart));
                }

                // On a deletion, the empty subsequence is returned as the replacement, so the
                // selected range is removed.
                if (source.length() < 1 && dend - dstart >= 1)
                    return dest.subSequence(dstart, dstart);

                return source;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    };

    /**
     * Gives a picker the shared styling: divider and text colours, centred gravity, 8dp padding
     * and a 300×225dp size. A tap outside the picker dismisses it.
     */
    public PickerBase createPicker(PickerBase picker){
        WheelView.DividerConfig config=new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setDividerConfig(config);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setHighlightColor(getResources().getColor(R.color.colorPrimary));
        picker.setLineColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DensityUtil.dp(this,8));
        picker.setSize(DensityUtil.dp(this,300),DensityUtil.dp(this,225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

}
