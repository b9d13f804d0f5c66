/*
 * Third screen of a multi-step flow that collects marriage-profile data: monthly income, housing
 * and car status. initView reads a PersonalInfo from the launching Intent, and bindInfo shows its
 * current values. Each row opens a bottom option picker, and the choice is written back into that
 * same shared object as a 1-based code string. After every change, updateNextButton checks whether
 * all three fields are set and enables the next button only then; that button hands the object on
 * to the following step. Closing via the title bar offers to submit the object to the server
 * before finishing every activity in the flow.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.widget.WheelView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.ActivityStack;
import unnamed.AlertDialogBuilder;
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
import unnamed.ClickFilter;
import unnamed.DensityUtil;
import unnamed.UserPrefs;

public class PublishMarriageThrActivity extends MichatBaseActivity {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.stv_monthly_income)
    public TextView stv_monthly_income;
    @BindView(R.id.stv_room)
    public TextView stv_room;
    @BindView(R.id.stv_car)
    public TextView stv_car;
    @BindView(R.id.layout_monthly_income)
    public RelativeLayout layout_monthly_income;
    @BindView(R.id.layout_room)
    public RelativeLayout layout_room;
    @BindView(R.id.layout_car)
    public RelativeLayout layout_car;
    @BindView(R.id.tv_next)
    public TextView tv_next;

    //信息实体
    private PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucent(this, true);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_marriage_thr;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    public void left_1_click(boolean dobuleclick) {
        // Shown when the title bar's left (close) button is pressed; both buttons lead to leaving
        // the whole flow, but "save" leaves only after the server submission succeeds.
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
        dialog.setMessage("征婚资料已修改，退出前是否保存？");
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	saveInfo();
            }
        });
        dialog.setNegativeButton("不保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
        // Not cancelable, so back or an outside touch cannot dismiss the dialog without a choice.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
	 * 保存资料
	 */
    private void saveInfo() {
		// Submits the whole personalInfo object, including fields gathered on other steps; the
		// loading indicator is dismissed in both callbacks.
		showActionLoading("提交中");
		new MarriageApi().submitInfo(personalInfo, new ResultCallback<String>() {
			@Override
			public void onSuccess(String t) {
				Logger.d(t);
				dismissLoading();
				showShortToast("保存成功");
				// Copies the submitted fields into local user preferences only after the server
				// accepts them, so the local cache reflects what was actually saved.
				UserPrefs.saveVerify(personalInfo.verify);
				UserPrefs.saveVerifyState(personalInfo.verify);
				UserPrefs.saveNickname(personalInfo.nickname);
				UserPrefs.saveArea(personalInfo.area);
				UserPrefs.saveAge(personalInfo.age);
				UserPrefs.saveHeight(personalInfo.height);
				SharedPrefs.putBoolean("isfrist", false);
				SharedPrefs.putBoolean("SettingParam", true);
				// Exits only on success; on failure the user stays on this screen with the data
				// intact and can retry.
				exitActivity();
			}
			@Override
			public void onFail(int errorNo, String errorMsg) {
				Logger.d(errorMsg);
				dismissLoading();
				// An errorNo of -1 is treated as a connection failure and gets a fixed message;
				// any other code shows the server-supplied text.
				if (errorNo == -1) {
					ToastUtils.show("网络连接失败，请检查网络重试");
				} else {
					ToastUtils.show(errorMsg);
				}
			}
		});
    }

	/**
	 * 退出发布征婚流程
	 */
	private void exitActivity() {
		// Finishes every activity in the stack whose class name contains "PublishMarriage", which
		// includes this one and the other steps, so the user leaves the flow in one go.
		for (Activity activity : ActivityStack.getInstance().getActivities()) {
			if (activity.getClass().getName().contains("PublishMarriage")) {
				activity.finish();
			}
		}
	}

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, so a fresh empty PersonalInfo is used instead; if the
            // Intent itself is null, the field keeps its initial empty object, but nothing is
            // bound and the centre title is not set.
            personalInfo = intent.getParcelableExtra("personalInfo");
            if (personalInfo == null) {
                personalInfo = new PersonalInfo();
            }
            bindInfo(personalInfo);
            // update_marriage equal to 1 means an existing profile is being edited, giving "修改" in
            // the title; any other value gives "发布".
            titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（3/7）", R.color.TextColorPrimary3);
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        TitleBarStyler.style(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
    }

    @OnClick({R.id.tv_pre, R.id.tv_next, R.id.layout_monthly_income,
            R.id.layout_room, R.id.layout_car})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_pre:
                // Goes back only one step by finishing this activity; the rest of the flow stays
                // open.
                finish();
                break;
            case R.id.tv_next:
                // Ignores the tap when the click filter reports a fast click, so the next step is
                // not launched twice.
                if (ClickFilter.isFastClick(3)) { return; }
                // Passes the same personalInfo instance, carrying this screen's choices, to the
                // next step.
                Navigator.launch(this, personalInfo);
                break;
            case R.id.layout_monthly_income:
                showIncomePicker();
                break;
            case R.id.layout_room:
            	showHousePicker();
                break;
            case R.id.layout_car:
                showCarPicker();
                break;
        }
    }

    //月收入
    private void showIncomePicker() {
        // Picker index i corresponds to stored income code i+1, so these five labels must stay in
        // the same order as the table in bindInfo, which has an empty entry at index 0.
        String[] options = new String[]{"4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
        OptionPicker optionPicker = (OptionPicker) configWheel(new OptionPicker(this, options));
        optionPicker.setCycleDisable(true);
        optionPicker.setGravity(Gravity.BOTTOM);
        optionPicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            // Index 0 is set first so the picker has a valid selection when no income is stored or
            // the parse below fails.
            optionPicker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.income)) {
                // Converts the stored 1-based code to a 0-based index, e.g. income "3" selects
                // index 2, "6000-10000元"; a non-numeric value throws NumberFormatException, which
                // is caught and logged, leaving index 0.
                optionPicker.setSelectedIndex(Integer.parseInt(personalInfo.income) - 1);//-1
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        optionPicker.setOffset(2);
        optionPicker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                // Stores the choice as a 1-based string, e.g. index 4 becomes "5", which bindInfo
                // reads back as "20000元以上".
                personalInfo.income = (index + 1) + "";//+1
                stv_monthly_income.setText(item);
                // Re-evaluated after each pick so the next button enables as soon as the third
                // field is filled.
                updateNextButton();
            }
        });
        optionPicker.show();
    }

    public void bindInfo(PersonalInfo info) {
        ImageLoader2.display(info.headpho, iv_head, UserPrefs.avatarOptions());
        if (!StringUtils.isEmpty(info.nickname)){
            tv_name.setText(info.nickname);
        }else {
            tv_name.setText(info.usernum);
        }
        //月收入
        if (hasValue(info.income)) {
            String[] options = new String[]{"", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
            // The leading empty entry lets the 1-based code index the array directly, e.g. "2"
            // shows "4000-6000元"; this parse is not guarded, so income must be a numeric code from
            // 1 to 5 here.
            stv_monthly_income.setText(options[Integer.parseInt(info.income)]);
            stv_monthly_income.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        //房
        if (hasValue(info.have_house)) {
            // House codes: "1" means bought and "2" means living with parents; any other set value
            // is shown as not bought, matching code "3" from the picker's third option.
            if ("1".equals(info.have_house)) {
                stv_room.setText("已购房");
            } else if("2".equals(info.have_house)) {
                stv_room.setText("与父母同住");
            } else {
                stv_room.setText("未购房");
            }
            stv_room.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //车
        if (hasValue(info.have_car)) {
            // Car codes: "1" means bought; any other set value, such as "2" from the picker's
            // second option, is shown as not bought.
            if ("1".equals(info.have_car)) {
                stv_car.setText("已购车");
            } else {
                stv_car.setText("未购车");
            }
            stv_car.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        updateNextButton();
    }

    //更新下一步按钮
    private void updateNextButton() {
        // Counts how many of the three fields are set, using hasValue, which treats null, empty
        // and "0" as unset.
        float i = 0;
        //月收入
        if (hasValue(personalInfo.income)) {
            i++;
            stv_monthly_income.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //房
        if (hasValue(personalInfo.have_house)) {
            i++;
            stv_room.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //车
        if (hasValue(personalInfo.have_car)) {
            i++;
            stv_car.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        // Next is enabled only when all three are set; e.g. income "2", house "3" and car "0"
        // gives a count of 2 and leaves it disabled.
        if (3 == i) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    //车
    private void showCarPicker() {
        String[] options = new String[]{"已购车", "未购车"};
        OptionPicker optionPicker = (OptionPicker) configWheel(new OptionPicker(this, options));
        optionPicker.setCycleDisable(true);
        optionPicker.setGravity(Gravity.BOTTOM);
        optionPicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            optionPicker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.have_car)) {
                // Same 1-based to 0-based mapping as income: "1" selects "已购车", "2" selects "未购车".
                optionPicker.setSelectedIndex(Integer.parseInt(personalInfo.have_car) - 1);//-1
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        optionPicker.setOffset(2);
        optionPicker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                personalInfo.have_car = (index + 1) + "";//+1
                stv_car.setText(item);
                updateNextButton();
            }
        });
        optionPicker.show();
    }

    //住房
    private void showHousePicker() {
        // Option order defines the stored codes 1 to 3, which bindInfo decodes, so reordering here
        // requires changing the checks there too.
        String[] options = new String[]{"已购房", "与父母同住","未购房"};
        OptionPicker optionPicker = (OptionPicker) configWheel(new OptionPicker(this, options));
        optionPicker.setCycleDisable(true);
        optionPicker.setGravity(Gravity.BOTTOM);
        optionPicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            optionPicker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.have_house)) {
                // e.g. have_house "2" selects index 1, "与父母同住"; a parse failure is logged and
                // leaves index 0.
                optionPicker.setSelectedIndex(Integer.parseInt(personalInfo.have_house) - 1);//-1
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        optionPicker.setOffset(2);
        optionPicker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                personalInfo.have_house = (index + 1) + "";//+1
                stv_room.setText(item);
                updateNextButton();
            }
        });
        optionPicker.show();
    }
    /**
     * Applies the shared divider, text and selection colours, centred gravity, 8 dp padding and a
     * 300×225 dp size, then returns the same picker so callers can cast it back. Callers set
     * gravity and width afterwards, so their bottom, full-width values replace the ones set here.
     */
    public PickerBase configWheel(PickerBase pickerBase) {
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.primaryDividerColor));//线颜色
        pickerBase.setDividerConfig(dividerConfig);
        pickerBase.setLineColor(getResources().getColor(R.color.primaryDividerColor));
        pickerBase.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        pickerBase.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        pickerBase.setSelectedLineColor(getResources().getColor(R.color.colorPrimary));
        pickerBase.setDividerColor(getResources().getColor(R.color.divider_color));
        pickerBase.setGravity(Gravity.CENTER);
        pickerBase.setPadding(DensityUtil.dpToPx(this, 8.0F));
        pickerBase.setSize(DensityUtil.dpToPx(this, 300.0F), DensityUtil.dpToPx(this, 225.0F));
        pickerBase.setCanceledOnTouchOutside(true);
        return pickerBase;
    }

    /**
     * "0" is treated like an empty value, so a stored 0 leaves a field unset, shows no text in
     * bindInfo and keeps the next button disabled.
     */
    private boolean hasValue (String str) {
        return !TextUtils.isEmpty(str) && (!"0".equals(str));
    }
}
