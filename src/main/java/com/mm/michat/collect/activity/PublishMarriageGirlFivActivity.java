/*
 * Runs step five of seven in a marriage-profile flow, where the user picks her wishes for a
 * partner's monthly income, car and house. initView takes the PersonalInfo passed in the intent
 * and shows it. The three option pickers then write codes back into that same object and refresh
 * the Next button, which is enabled only when all three wishes are set. Next forwards the object
 * through Navigator. Closing with changes offers to save it through MarriageApi, and the save or
 * the close finishes every page of the flow.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
 * 女生发布征婚信息：月收入、车、房要求
 */
public class PublishMarriageGirlFivActivity extends MichatBaseActivity {
	@BindView(R.id.layout_monthly_income_wish)
	public RelativeLayout layout_monthly_income_wish; // 月收入
	@BindView(R.id.layout_car_wish)
	public RelativeLayout layout_car_wish; // 车
	@BindView(R.id.layout_room_wish)
	public RelativeLayout layout_room_wish; // 房
	@BindView(R.id.stv_monthly_income_wish)
	public TextView stv_monthly_income_wish; // 月收入
	@BindView(R.id.stv_car_wish)
	public TextView stv_car_wish; // 车
	@BindView(R.id.stv_room_wish)
	public TextView stv_room_wish; // 房
	@BindView(R.id.tv_next)
	public TextView tv_next;
	@BindView(R.id.iv_head)
	public ImageView iv_head;
	@BindView(R.id.tv_name)
	public TextView tv_name;

	/**
	 * Set by any picker selection and never cleared; left_1_click reads it to decide whether
	 * closing must first offer to save.
	 */
	private boolean isModified;
	
	/**
	 * Replaced in initView by the intent's object; the pickers, the save call and the Next
	 * navigation all share this one instance.
	 */
	private PersonalInfo personalInfo = new PersonalInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarHelper.setLightMode(this, true);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_publish_marriage_girl_fiv;
	}

	/**
	 * Left empty because initView configures the title bar once the intent data has set the title
	 * text.
	 */
	@Override
	protected void initTopTitleBar()
	{
		
	}
	
	@Override
	protected void initView()
	{
		Intent intent = getIntent();
		if(intent != null)
		{
			personalInfo = intent.getParcelableExtra("personalInfo");
			// A missing extra yields null, so an empty PersonalInfo keeps every later field read
			// from failing.
			if(personalInfo == null)personalInfo = new PersonalInfo();
			
			showPersonalInfo(personalInfo);

			// update_marriage equal to 1 switches the title between editing an existing profile
			// and publishing a new one.
			titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（5/7）", R.color.TextColorPrimary3);
		}

		// This styling runs even when there is no intent, so the bar is always set up and wired
		// back to this screen.
		titleBar.setStatusBarEnabled(this);
		titleBar.setStatusBarResource(this, R.color.white);
		titleBar.setBackgroundResource(R.color.white);
		titleBar.setLeftImage(R.drawable.close_black);
		TitleBarStyler.styleCenterView(titleBar.getCenterView());
		titleBar.setTitleBarCall(this);
	}
	
	@Override
	public void left_1_click(boolean isClick) {
		// Only asks to save when isModified is set; each picker selection sets it.
		if(isModified)
		{
			AlertDialogBuilder confirmDialog = new AlertDialogBuilder(this).build();
			confirmDialog.setMessage("征婚资料已修改，退出前是否保存？");
			confirmDialog.setPositiveButton("保存", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saving finishes the flow only from onSuccess; on failure a toast is shown
					// and this screen stays open.
					submitInfo();
				}
			});
			confirmDialog.setNegativeButton("不保存", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitActivity();
				}
			});
			confirmDialog.setCancelable(false);
			confirmDialog.show();
		}
		else
		{
			exitActivity();
		}
	}

	/** 提交数据到服务器 */
	private void submitInfo()
	{
		showActionLoading("提交中");
		MarriageApi marriageApi = new MarriageApi();
		marriageApi.saveMarriageInfo(personalInfo, new ResultCallback<String>() 
		{
			@Override
			public void onSuccess(String response)
			{
				Logger.d(response);
				dismissLoading();
				showShortToast("保存成功");

				// After a successful save the profile fields are cached locally; verify is written
				// both as the verify value and as the verify flag.
				UserPrefs.saveVerify(personalInfo.verify);
				UserPrefs.saveVerifyFlag(personalInfo.verify);
				UserPrefs.saveNickname(personalInfo.nickname);
				UserPrefs.saveArea(personalInfo.area);
				UserPrefs.saveAge(personalInfo.age);
				UserPrefs.saveHeight(personalInfo.height);
				SharedPrefs.putBoolean("isfrist", false);
				SharedPrefs.putBoolean("SettingParam", true);
				
				exitActivity();
			}
			
			@Override
			public void onFail(int errorCode, String errorMsg)
			{
				Logger.d(errorMsg);
				dismissLoading();
				// Code -1 gets a generic network message, while any other code shows the server's
				// own message.
				if(errorCode == -1)
				{
					ToastUtils.showToast("网络连接失败，请检查网络重试");
				}
				else
				{
					ToastUtils.showToast(errorMsg);
				}
			}
		});
	}
	
	private void exitActivity()
	{
		// Finishes every stacked activity whose class name contains "PublishMarriage", closing all
		// pages of the flow, not just this one.
		for(Activity activity : ActivityStack.getInstance().getActivities())
		{
			if(activity.getClass().getName().contains("PublishMarriage"))
			{
				activity.finish();
			}
		}
	}
	
	@OnClick({ R.id.layout_monthly_income_wish, R.id.layout_car_wish, R.id.layout_room_wish, R.id.tv_next, R.id.tv_pre })
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.tv_pre:               //上页
				// Previous only finishes this page and sends no result back.
				finish();
				break;
			case R.id.tv_next:              //下页
				// Clicks arriving within 888 ms of the last one are dropped, so Next cannot open
				// the following page twice.
				if(ClickFilter.isFastClick(888)){
					return;
				}
				Navigator.toNextPage(PublishMarriageGirlFivActivity.this, personalInfo);
				break;
			case R.id.layout_monthly_income_wish://月收入
				showIncomeWishPicker();
				break;
			case R.id.layout_car_wish:      //车
				showCarWishPicker();
				break;
			case R.id.layout_room_wish:     //房
				showRoomWishPicker();
				break;
		}

	}

	/** 车的显示picker
	 *
	 *1必须买车 2可以没车 */
	private void showCarWishPicker() {
		// Picker index and stored code match for the two real choices; for example "可以没车" is index
		// 2 and is stored as "2". Index 0 is stored as "-1".
		String[] items = {"不限", "必须买车", "可以没车"};
		OptionPicker picker = (OptionPicker) initPicker(new OptionPicker(this, items));
		picker.setCycleDisable(true);
		picker.setGravity(Gravity.BOTTOM);
		picker.setWidth(-1);
		try {
			// Index 0 is selected before the stored code is parsed, so a code that fails to parse
			// is only logged and the picker opens on "不限".
			picker.setSelectedIndex(0);
			if (personalInfo != null && isValidWish(personalInfo.reg_car)) {
				if ("-1".equals(personalInfo.reg_car)) {
					picker.setSelectedIndex(0);
				} else {
					picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_car));
				}
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		picker.setOffset(2);
		picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
			@Override
			public void onOptionSelected(int index, String item) {
				// "不限" is stored as "-1" and not "0" because isValidWish treats "0" as unset, and
				// no preference must still count toward enabling Next.
				if (index == 0) {
					personalInfo.reg_car = "-1";
				} else {
					personalInfo.reg_car = index+"";
				}
				stv_car_wish.setText(item);
				isModified = true;
				updateNextButton();
			}
		});
		picker.show();
	}

	/** 房的显示picker
	 *
	 *
	 * 1必须买房 2可以没房 */
	private void showRoomWishPicker() {
		// Uses the same code scheme as the car picker: "-1" for no preference, "1" for must own a
		// house, "2" for not needed.
		String[] items = {"不限", "必须买房", "可以没房"};
		OptionPicker picker = (OptionPicker) initPicker(new OptionPicker(this, items));
		picker.setCycleDisable(true);
		picker.setGravity(Gravity.BOTTOM);
		picker.setWidth(-1);
		try {
			picker.setSelectedIndex(0);
			if (personalInfo != null && isValidWish(personalInfo.reg_house)) {
				if ("-1".equals(personalInfo.reg_house)) {
					picker.setSelectedIndex(0);
				} else {
					picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_house));
				}
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		picker.setOffset(2);
		picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
			@Override
			public void onOptionSelected(int index, String item) {
				if (index == 0) {
					personalInfo.reg_house = "-1";
				} else {
					personalInfo.reg_house = index+"";
				}
				stv_room_wish.setText(item);
				isModified = true;
				updateNextButton();
			}
		});
		picker.show();
	}

	/**
	 *
	 * 月收入  1:4000及以下，2:4000~6000，3:6000~10000 4:10000~20000 5:20000以上
	 */
	private void showIncomeWishPicker() {
		// Index i stands for income code i; for example "6000-10000元" is index 3 and is stored as
		// "3".
		String[] items = { "不限", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
		OptionPicker picker = (OptionPicker) initPicker(new OptionPicker(this, items));
		picker.setCycleDisable(true);
		picker.setGravity(Gravity.BOTTOM);
		picker.setWidth(-1);
		try {
			picker.setSelectedIndex(0);
			if (personalInfo != null && isValidWish(personalInfo.reg_income)) {
				if ("-1".equals(personalInfo.reg_income)) {
					picker.setSelectedIndex(0);
				} else {
					picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_income));
				}
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		picker.setOffset(2);
		picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
			@Override
			public void onOptionSelected(int index, String item) {
				if (index == 0) {
					personalInfo.reg_income = "-1";
				} else {
					personalInfo.reg_income = index+"";
				}
				stv_monthly_income_wish.setText(item);
				isModified = true;
				updateNextButton();
			}
		});
		picker.show();
	}

	/**
	 * 初始化个人信息到页面上
	 *
	 * @param personalInfo 个人信息
	 */
	public void showPersonalInfo(PersonalInfo personalInfo) {
		// The header shows the avatar, and it shows the user number in place of the nickname when
		// the nickname is empty.
		ImageLoader2.display(personalInfo.headpho,iv_head, UserPrefs.getImageOptions());

		if (!StringUtils.isEmpty(personalInfo.nickname))
			tv_name.setText(personalInfo.nickname);
		else
			tv_name.setText(personalInfo.usernum);

		if (isValidWish(personalInfo.reg_income)) {
			String[] items = { "不限", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
			if ("-1".equals(personalInfo.reg_income)) {
				stv_monthly_income_wish.setText("不限");
			} else {
				// The stored code indexes the labels directly; "5" shows "20000元以上".
				stv_monthly_income_wish.setText(items[Integer.parseInt(personalInfo.reg_income)]);
			}
			stv_monthly_income_wish.setTextColor(ContextCompat.getColor(PublishMarriageGirlFivActivity.this, R.color.TextColorFinal));
		}

		if (isValidWish(personalInfo.reg_car)) {
			if ("-1".equals(personalInfo.reg_car)) {
				stv_car_wish.setText("不限");
			}else if("1".equals(personalInfo.reg_car)){
				stv_car_wish.setText("必须买车");
			}else{
				stv_car_wish.setText("可以没车");
			}

			stv_car_wish.setTextColor(ContextCompat.getColor(PublishMarriageGirlFivActivity.this, R.color.TextColorFinal));
		}
		if (isValidWish(personalInfo.reg_house)) {
			if ("-1".equals(personalInfo.reg_house)) {
				stv_room_wish.setText("不限");
			}else if("1".equals(personalInfo.reg_house)){
				stv_room_wish.setText("必须买房");
			}else if("2".equals(personalInfo.reg_house)){
				stv_room_wish.setText("可以没房");
			}
			stv_room_wish.setTextColor(ContextCompat.getColor(PublishMarriageGirlFivActivity.this, R.color.TextColorFinal));
		}
		// Sets the Next button's state from the loaded values, so a profile that arrives with all
		// three wishes already chosen can move on at once.
		updateNextButton();
	}

	/**
	 * 检查是否完成信息填写
	 */
	private void updateNextButton() {
		// Counts the wishes that are set and marks each one's label as filled. For example, income
		// "2", car "-1" and house "0" give a count of 2, so Next stays disabled until a house wish
		// is chosen.
		float filterCount = 0;
		if (isValidWish(personalInfo.reg_income)) {
			filterCount++;
			stv_monthly_income_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
		}

		if (isValidWish(personalInfo.reg_car)) {
			filterCount++;
			stv_car_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
		}

		if (isValidWish(personalInfo.reg_house)) {
			filterCount++;
			stv_room_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
		}

		// The float only ever holds small whole numbers, so comparing it exactly with 3.0 is
		// exact.
		if(3.0 == filterCount){
			tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
			tv_next.setEnabled(true);
		}else {
			tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
			tv_next.setEnabled(false);
		}
	}

	/**
	 * Gives all three pickers the same divider and text colors and the same size. The CENTER
	 * gravity set here is replaced with BOTTOM by each caller after this returns.
	 */
	public PickerBase initPicker(PickerBase picker) {
		final WheelView.DividerConfig config = new WheelView.DividerConfig();
		config.setColor(getResources().getColor(R.color.primaryDividerColor));
		picker.setDividerConfig(config);
		picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
		picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
		picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
		picker.setCurrentTextColor(getResources().getColor(R.color.colorPrimary));
		picker.setCenterDividerColor(getResources().getColor(R.color.divider_color));
		picker.setGravity(Gravity.CENTER);
		picker.setPadding(DensityUtil.dp2px(this, 8));
		picker.setSize(DensityUtil.dp2px(this, 300), DensityUtil.dp2px(this, 225));
		picker.setCanceledOnTouchOutside(true);
		return picker;
	}

	private boolean isValidWish(String wish) {
		// Treats null, empty and "0" as unset; "-1", which stands for no preference, counts as
		// set.
		return !TextUtils.isEmpty(wish) && !"0".equals(wish);
	}

	
}
