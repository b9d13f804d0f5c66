/*
 * The second step of a multi-step flow for publishing a marriage profile. It receives a
 * PersonalInfo from the intent and shows its avatar and name. The user picks a marital status and
 * a marriage time from bottom wheel pickers, each stored in the shared personalInfo as a 1-based
 * string code; the next button is enabled only when both are set. Next passes the same object on
 * to step three or step four. Closing asks whether to save: saving posts the object, copies fields
 * into UserPrefs and closes the whole flow, while discarding only closes the flow.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.widget.WheelView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.ClickFilter;
import unnamed.AlertDialogBuilder;
import unnamed.DensityUtil;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.MarriageApi;
import unnamed.Navigator;
import unnamed.OptionPicker;
import unnamed.PickerBase;
import unnamed.ResultCallback;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TitleBarStyler;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 发布征婚信息第二步：婚姻状态与结婚时间
 */
public class PublishMarriageSecActivity extends MichatBaseActivity {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.layout_xo_time)
    public RelativeLayout layout_xo_time;
    @BindView(R.id.tv_xo)
    public TextView tv_xo;
    @BindView(R.id.layout_emotion)
    public RelativeLayout layoutEmotion;
    @BindView(R.id.tv_emotion)
    public TextView tvEmotion;

    /**
     * initView replaces this with the intent's parcelable. Both pickers, the submit call and the
     * next-step navigation all read and write this one instance.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_marriage_sec;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucent(this, true);
    }

    @Override
    public void left_1_click(boolean isLongClick) {
        // The dialog cannot be cancelled, so the user must choose save or discard. Discard exits
        // at once; save exits only from the success callback.
        AlertDialogBuilder pd = new AlertDialogBuilder(PublishMarriageSecActivity.this).build();
        pd.setMessage("征婚资料已修改，退出前是否保存？");
        pd.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 提交修改
                submitMarriageInfo();
            }
        });
        pd.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * 提交征婚信息
     */
    private void submitMarriageInfo() {
        // 显示提交中
        showActionLoading("提交中");
        // The loading indicator is dismissed in both callbacks before any toast appears, so it
        // never stays on screen after a reply.
        new MarriageApi().publishMarriage(personalInfo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                // 关闭提交中
                dismissLoading();
                showShortToast("保存成功");
                // The same verify value is written to both the verify and the verify-state
                // preferences.
                UserPrefs.setVerify(personalInfo.verify);
                UserPrefs.setVerifyState(personalInfo.verify);
                // 更新昵称
                UserPrefs.setNickname(personalInfo.nickname);
                // 更新地区
                UserPrefs.setArea(personalInfo.area);
                // 年龄
                UserPrefs.setAge(personalInfo.age);
                // 身高
                UserPrefs.setHeight(personalInfo.height);
                // Both flags are written before exitActivity, so they are set even though every
                // activity in the flow is then finished.
                SharedPrefs.putBoolean("isfrist", false);
                SharedPrefs.putBoolean("SettingParam", true);
                exitActivity();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Logger.d(msg);
                // 关闭提交中
                dismissLoading();
                // An error code of -1 shows a fixed network-failure message; any other code shows
                // the message from the callback as is.
                if (errorCode == -1) {
                    ToastUtils.showShort("网络连接失败，请检查网络重试");
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * 退出发布征婚信息有关的activity
     */
    private void exitActivity() {
        // Finishes every stacked activity whose fully qualified class name contains
        // "PublishMarriage", which includes this one. Steps of the flow close together and
        // unrelated activities stay open.
        List<Activity> actQueue = ActivityStack.getInstance().getActivityList();
        for (Activity a : actQueue) {
            String className = a.getClass().getName();
            if (className.contains("PublishMarriage")) {
                a.finish();
            }
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // getParcelableExtra returns null when the extra is absent, so fall back to an empty
            // object and let the field reads below stay null-free.
            personalInfo = intent.getParcelableExtra("personalInfo");
            if (personalInfo == null) {
                personalInfo = new PersonalInfo();
            }
            // update_marriage == 1 gives the "修改" title and any other value gives "发布". "(2/7)"
            // marks this as step two of seven.
            String isUpdateMarriage = personalInfo.update_marriage == 1 ? "修改" : "发布";
            titleBar.setCenterText(isUpdateMarriage + "征婚信息（2/7）", R.color.TextColorPrimary3);
            showPersonalInfo(personalInfo);
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        TitleBarStyler.apply(titleBar.getCenterView());

        // Registers this activity as the title bar callback, so the close icon's tap reaches
        // left_1_click.
        titleBar.setTitleBarCall(this);
    }

    /**
     * Intentionally empty; the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @OnClick({R.id.tv_pre, R.id.layout_xo_time, R.id.tv_next, R.id.layout_emotion})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_emotion:
                // A position in this array maps to the stored code position+1, e.g. "离异" at index
                // 1 becomes "2". The order must match the mapping in showPersonalInfo.
                String[] emotions = new String[]{"未婚", "离异", "离异带子女", "丧偶"};
                OptionPicker emotionPicker = (OptionPicker) buildWheelView(new OptionPicker(this, emotions));
                emotionPicker.setCycleDisable(true);
                emotionPicker.setGravity(Gravity.BOTTOM);
                emotionPicker.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                try {
                    if (hasValue(personalInfo.marital_status)) {
                        // Converts the stored 1-based code back to a 0-based index, e.g. "3"
                        // selects index 2. A non-numeric value throws NumberFormatException, which
                        // is caught and logged, leaving the picker's default selection.
                        emotionPicker.setSelectedIndex(Integer.parseInt(personalInfo.marital_status) - 1);
                    }
                } catch (Exception ex) {
                    Logger.e(ex.getMessage());
                }
                emotionPicker.setOffset(2);
                emotionPicker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int index, String item) {
                        personalInfo.marital_status = (index + 1) + "";
                        tvEmotion.setText(emotions[index]);
                        tvEmotion.setTextColor(ContextCompat.getColor(PublishMarriageSecActivity.this, R.color.TextColorFinal));
                        updateNextButton();
                    }
                });
                emotionPicker.show();
                break;
            case R.id.layout_xo_time:
                showMarryTimePicker();
                break;
            case R.id.tv_next:
                // Taps that ClickFilter reports as too fast are dropped, so a double tap cannot
                // open the next step twice.
                if (ClickFilter.isFastClick(2)) {
                    break;
                }
                // A stored value of "2" routes to step three; any other value skips to step four.
                // Both receive the same personalInfo.
                if ("2".equals(UserPrefs.getStoredValue())) {
                    Navigator.toPublishStepThree(PublishMarriageSecActivity.this, personalInfo);
                } else {
                    Navigator.toPublishStepFour(PublishMarriageSecActivity.this, personalInfo);
                }
                break;
            case R.id.tv_pre:
                // Returns to the previous step without saving and without setting a result, so
                // choices made here are not handed back.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示结婚时间列表选择框
     */
    private void showMarryTimePicker() {
        // Uses the same code scheme as the status picker: "一年内结婚" at index 1 is stored as
        // marry_time "2".
        final String[] xo_time = new String[]{"可以闪婚", "一年内结婚", "二年内结婚", "时机成熟才结婚"};

        final OptionPicker picker = (OptionPicker) buildWheelView(new OptionPicker(this, xo_time));
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        try {
            if (hasValue(personalInfo.marry_time)) {
                picker.setSelectedIndex(Integer.parseInt(personalInfo.marry_time) - 1);
            }
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                personalInfo.marry_time = (index + 1) + "";
                tv_xo.setText(xo_time[index]);
                tv_xo.setTextColor(ContextCompat.getColor(PublishMarriageSecActivity.this, R.color.TextColorFinal));
                updateNextButton();
            }
        });
        picker.show();
    }

    /**
     * 显示个人信息
     */
    public void showPersonalInfo(PersonalInfo personalInfo) {
        ImageLoader2.display(personalInfo.headpho, iv_head, UserPrefs.getStoredValue());
        // Falls back to usernum when the nickname is null or empty.
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            tv_name.setText(personalInfo.nickname);
        } else {
            tv_name.setText(personalInfo.usernum);
        }

        // 显示非空的个人资料
        if (hasValue(personalInfo.marital_status)) {
            // Any set value other than "1" to "3" (for example "4") shows "丧偶", the last option.
            if ("1".equals(personalInfo.marital_status)) {
                tvEmotion.setText("未婚");
            } else if ("2".equals(personalInfo.marital_status)) {
                tvEmotion.setText("离异");
            } else if ("3".equals(personalInfo.marital_status)) {
                tvEmotion.setText("离异带子女");
            } else {
                tvEmotion.setText("丧偶");
            }
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            tvEmotion.setText("请选择当前婚姻状态");
        }

        if (hasValue(personalInfo.marry_time)) {
            if ("1".equals(personalInfo.marry_time)) {
                tv_xo.setText("可以闪婚");
            } else if ("2".equals(personalInfo.marry_time)) {
                tv_xo.setText("一年内结婚");
            } else if ("3".equals(personalInfo.marry_time)) {
                tv_xo.setText("二年内结婚");
            } else {
                tv_xo.setText("时机成熟才结婚");
            }
            tv_xo.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            tv_xo.setText("请选择结婚时间");
        }
        // Syncs the next button with any values already present in the incoming object.
        updateNextButton();
    }

    /**
     * 更新下一步按钮样式
     */
    private void updateNextButton() {
        // Counts how many of the two fields are set, and only a count of 2 enables next. For
        // example, marital_status "2" with marry_time "0" gives a count of 1, so the button stays
        // disabled.
        int textCount = 0;
        if (hasValue(personalInfo.marital_status)) {
            textCount++;
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(personalInfo.marry_time)) {
            textCount++;
            tv_xo.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (2 == textCount) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    /**
     * 配置列表选择框
     */
    public PickerBase buildWheelView(PickerBase picker) {
        // Applies the shared divider, text colors, padding and a 300×225 dp size, converted to
        // pixels. Both callers then override the CENTER gravity with BOTTOM and the width with
        // MATCH_PARENT, so the call order matters.
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setDividerConfig(dividerConfig);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setUnselectedTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setCenterLineColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DensityUtil.dp2px(this, 8));
        picker.setSize(DensityUtil.dp2px(this, 300), DensityUtil.dp2px(this, 225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

    /**
     * Null, empty and "0" all count as unset, so a stored "0" shows the placeholder text and keeps
     * next disabled.
     */
    private boolean hasValue(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }
}
