package com.mm.michat.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ResultCallback;
import unnamed.Logger;
import unnamed.AlertDialogBuilder;
import unnamed.TitleBarStyler;
import unnamed.PickerBase;
import unnamed.OptionPicker;
import unnamed.NumberPicker;
import unnamed.LinkedOptionPicker;
import unnamed.DatePickerDialog;
import unnamed.DensityUtil;
import unnamed.StatusBarHelper;
import unnamed.ClickFilter;
import unnamed.AddressPicker;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.SharedPrefs;
import unnamed.MarriageApi;
import unnamed.UserApi2;
import unnamed.Navigator;
import unnamed.ImageLoader2;
import unnamed.UserPrefs;
import unnamed.PrefNames;

public class PublishMarriageFirstActivity extends MichatBaseActivity {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.layout_birthday)
    public RelativeLayout layoutBirthday;
    @BindView(R.id.stv_birthday)
    public TextView stvBirthday;
    @BindView(R.id.layout_height)
    public RelativeLayout layoutHeight;
    @BindView(R.id.stv_height)
    public TextView stvHeight;
    @BindView(R.id.layout_area)
    public RelativeLayout layoutArea;
    @BindView(R.id.stv_area)
    public TextView stvArea;
    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;
    @BindView(R.id.stv_label)
    public TextView stv_label;
    @BindView(R.id.layout_home)
    public RelativeLayout layout_home;
    @BindView(R.id.stv_home)
    public TextView stv_home;
    @BindView(R.id.layout_study)
    public RelativeLayout layout_study;
    @BindView(R.id.stv_study)
    public TextView stv_study;
    @BindView(R.id.layout_work)
    public RelativeLayout layoutWork;
    @BindView(R.id.stv_work)
    public TextView stvWork;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    private PersonalInfo personalInfo = new PersonalInfo();
    private boolean modified = false;
    private boolean isUpdate = false;
    private List<String> tempList = new ArrayList<>();
    private String introduce;
    private String requirement;
    private String marry_time;
    private ArrayList<String> marriageImages;

    @Override
    public void left_1_click(boolean quick) {
        // Asks before leaving only if a picker has changed a field since the screen opened.
        // Loading data from the server does not set this flag.
        if (modified) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(PublishMarriageFirstActivity.this).build();
            dialog.setMessage("征婚资料已修改，退出前是否保存？");
            dialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The throttle prevents a double tap from starting two saves.
                    if (ClickFilter.isFastClick(v.getId())) {
                        return;
                    }
                    submitInfo();
                }
            });
            dialog.setNegativeButton("不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The dialog cannot be dismissed by back or outside touch, so the user must choose
            // save or discard.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            finish();
        }

    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_marriage_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if(intent!=null){
            isUpdate=intent.getBooleanExtra("isUpdate",false);
            // Education and work rows are shown only for gender "1". This must stay consistent
            // with the required-field count in refreshNextButton and the binding in bindInfo.
            if ("1".equals(UserPrefs.getGender())){
                layout_study.setVisibility(View.VISIBLE);
                layoutWork.setVisibility(View.VISIBLE);
            }
            introduce=intent.getStringExtra("introduce");
            requirement=intent.getStringExtra("requirement");
            marry_time=intent.getStringExtra("marry_time");
            marriageImages=intent.getStringArrayListExtra("marriage_img");
            // The title reads "修改" when editing and "发布" when publishing. This is step 1 of 7.
            titleBar.setCenterText((isUpdate?"修改":"发布")+"征婚信息（1/7）", R.color.TextColorPrimary3);
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage((R.drawable.close_black));
        TitleBarStyler.styleCenterView(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
        loadPersonalInfo();
    }

    private void loadPersonalInfo() {
        UserApi2.getInstance().loadCallInfo(personalInfo, new ResultCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                // Replaces the placeholder object with the fetched one. Fields passed in through
                // the intent overwrite the server values, so later screens receive what the caller
                // supplied. Those fields are null if the extras were absent.
                personalInfo=info;
                // Tells the save and next steps whether this is an edit (1) or a first publish
                // (0).
                personalInfo.update_marriage=isUpdate?1:0;
                personalInfo.introduce=introduce;
                personalInfo.requirement=requirement;
                personalInfo.marry_time=marry_time;
                personalInfo.marriage_img=marriageImages;
                bindInfo(personalInfo);
            }

            @Override
            public void onFail(int errorNo, String message) {
                // An error number of -1 is treated as a network failure. Any other error number
                // shows the message returned with the failure.
                if (errorNo == -1) {
                    ToastUtils.show("网络连接失败，请稍后重试");
                } else {
                    ToastUtils.show(message);
                }

            }
        });
    }

    @OnClick({R.id.layout_birthday, R.id.layout_height, R.id.layout_area, R.id.layout_label, R.id.layout_study, R.id.layout_work, R.id.layout_home, R.id.tv_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_birthday:
                showBirthdayPicker();
                break;
            case R.id.layout_height:
                showHeightPicker();
                break;
            case R.id.layout_area:
                showAreaPicker(1);
                break;
            case R.id.layout_home:
                showAreaPicker(0);
                break;
            case R.id.layout_study:
                showEducationPicker();
                break;
            case R.id.layout_work:
                showWorkPicker();
                break;
            case R.id.layout_label:
                if (ClickFilter.isFastClick(v.getId())) {
                    return;
                }
                // Resets the shared label status to "0" before opening the label editor.
                MiChatApplication.loadCachedUserLists("0");
                Intent intent = new Intent();
                intent.setClass(this, SetUserLabelActivity.class);
                intent.putExtra("labeltext", personalInfo.label);
                intent.putExtra("needReturn", true);
                // needReturn asks the label screen to send the chosen text back instead of saving
                // it itself.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_next:
                // Throttles with the fixed key 1 instead of the view id.
                if (ClickFilter.isFastClick(1)) {
                    return;
                }
                // Hands the partially filled info object to the next step. Nothing is saved on
                // this screen when moving forward.
                Navigator.openNext(this, personalInfo);
                break;

        }
    }

    private void showEducationPicker() {
        String[] educationLevels = {"初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
        OptionPicker picker = (OptionPicker) createWheelView(new OptionPicker(this, educationLevels));
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null) {
                if (isValueSet(personalInfo.education)) {
                    // Education is stored 1-based ("1" to "5") and the wheel is 0-based, so "3"
                    // selects index 2, "大专". A non-numeric or out-of-range value is caught below,
                    // and the wheel stays on index 0.
                    picker.setSelectedIndex(Integer.parseInt(personalInfo.education) - 1);
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                Logger.e("???", "index:" + index);
                // Converts the 0-based wheel index back to the 1-based code that bindInfo and this
                // picker both expect.
                personalInfo.education = (index + 1) + "";
                stv_study.setText(item);
                stv_study.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                modified = true;
                refreshNextButton();
            }
        });
        picker.show();
    }

    private void showWorkPicker() {
        final List<String> provinces = new ArrayList<>();
        for (int i = 0; i < PrefNames.provinces.length; i++) {
            provinces.add(PrefNames.provinces[i]);
        }
        final List<String[]> cityLists = PrefNames.getCityLists();
        LinkedOptionPicker.DataProvider provider = new LinkedOptionPicker.DataProvider() {
            @NonNull
            @Override
            public List<String> getFirstItems() {
                return provinces;
            }

            @NonNull
            @Override
            public List<String> getSecondItems(int firstIndex) {
                ArrayList<String> cities = new ArrayList<>();
                for (int i = 0; i < cityLists.get(firstIndex).length; i++) {
                    cities.add(cityLists.get(firstIndex)[i]);
                }
                return cities;
            }

            @Nullable
            @Override
            public List<String> getThirdItems(int firstIndex, int secondIndex) {
                // No third column data is supplied, and the listener ignores option3.
                return null;
            }

            @Override
            public boolean isOnlyTwoLevels() {
                return true;
            }

        };
        // createWheelView applies the shared colors and size first. The gravity and width set next
        // override its centered default.
        LinkedOptionPicker picker = (LinkedOptionPicker) createWheelView(new LinkedOptionPicker(this,provider));
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        if (personalInfo != null) {
            if (!StringUtils.isEmpty(personalInfo.work)) {
                //如果有值
                try {
                    // Work is stored as "province-city", matching what the listener below writes.
                    // Only the first two parts are used.
                    String[] split = personalInfo.work.split("-");
                    String city_name = "";
                    String province_name = "";
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            province_name = split[0];
                        } else if (i == 1){
                            city_name = split[1];
                        }
                    }
                    if (!StringUtils.isEmpty(province_name) && !StringUtils.isEmpty(city_name)) {
                        int num_province = 0;
                        // An unknown province or city falls back to index 0, because the indexes
                        // start at 0 and only change on an exact match.
                        for (int i=0; i<provinces.size(); i++) {
                            if (provinces.get(i).equals(province_name)) {
                                num_province = i;
                            }
                        }
                        int num_city = 0;
                        for (int i = 0; i < cityLists.get(num_province).length; i++) {
                            if (cityLists.get(num_province)[i].equals(city_name)) {
                                num_city = i;
                            }
                        }
                        picker.setSelectedIndex(num_province,num_city);
                    } else {
                        picker.setSelectedIndex(0,0);
                    }
                } catch (Exception e) {
                    picker.setSelectedIndex(0,0);
                }
            } else {
                picker.setSelectedIndex(0,0);
            }
        } else {
            picker.setSelectedIndex(0,0);
        }
        picker.setOnLinkedSelectedListener(new LinkedOptionPicker.OnLinkedSelectedListener() {
            @Override
            public void onLinkedSelected(String option1, String option2, String option3) {
                stvWork.setText(option1 + "-" + option2);
                stvWork.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                personalInfo.work =option1 + "-" + option2;
                modified = true;
                refreshNextButton();
            }
        });
        picker.show();
    }

    /**
     * 非空且不为"0"时视为已填写
     */
    private boolean isValueSet(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    private void showAreaPicker(int area) {
        AddressPicker picker = new AddressPicker(this);
        // 不显示地区选项
        picker.setCountyVisible(false);
        picker.setProvinceVisible(true);
        picker.setOnAddressPickedListener(new AddressPicker.OnAddressSelectedListener() {
            @Override
            public void onInitFailed() {
                showShortToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                modified = true;
                String result;
                if (county == null) {
                    result = province.getAreaName() + " " + city.getAreaName();
                } else {
                    result = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                }
                // area 0 edits hometown and area 1 edits the current area, matching the two click
                // cases.
                if (area == 0) {
                    stv_home.setText(result);
                    personalInfo.hometown=result;
                    stv_home.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                } else if (area == 1) {
                    stvArea.setText(result);
                    personalInfo.area = result;
                    stvArea.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                }
                refreshNextButton();
            }
        });
        String areaString = "";
        if (personalInfo != null) {
            try {
                if (area == 0) {
                    areaString = personalInfo.hometown;
                } else if (area == 1) {
                    areaString = personalInfo.area;
                }
                if (TextUtils.isEmpty(areaString)) {
                    // With nothing stored, or on a parse failure, the picker starts at the fixed
                    // default location.
                    picker.execute("北京", "北京市", "朝阳区");
                } else {
                    // Area and hometown are stored as space-separated "province city [county]",
                    // matching what onAddressSelected writes. Only province and city are used to
                    // preselect.
                    String[] split = areaString.split(" ");
                    String city_name = "";
                    String province_name = "";
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            province_name = split[0];
                        } else if (i == 1){
                            city_name = split[1];
                        }
                    }
                    if (!StringUtils.isEmpty(province_name) && !StringUtils.isEmpty(city_name)) {
                        picker.execute(province_name,city_name,"");
                    } else if (!StringUtils.isEmpty(province_name)) {
                        picker.execute(province_name,"","");
                    } else {
                        picker.execute("北京", "北京市", "朝阳区");
                    }
                }
            } catch (Exception e) {
                picker.execute("北京", "北京市", "朝阳区");
            }
        } else {
            picker.execute("北京", "北京市", "朝阳区");
        }
    }

    private void showBirthdayPicker() {
        DatePickerDialog picker = (DatePickerDialog) createWheelView(new DatePickerDialog(this));
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        picker.setPadding(DensityUtil.dp2px(PublishMarriageFirstActivity.this, 10));

        Calendar calendar = Calendar.getInstance();
        // These reads have no effect, because their results are discarded.
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);

        // Birthdays are limited to the range 1960-01-01 to 2002-12-30.
        picker.setMaxDate(2002, 12, 30);
        picker.setMinDate(1960, 1, 1);
        if (personalInfo != null) {
            if (isValueSet(personalInfo.birthday)) {
                try {
                    //如果有值
                    String[] split = personalInfo.birthday.split("-");
                    String month = "";
                    String day = "";
                    String year = "";
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            year = split[0];
                        } else if (i == 1) {
                            month = split[1];
                        } else if (i == 2) {
                            day = split[2];
                        }
                    }
                    if (!StringUtils.isEmpty(year) && !StringUtils.isEmpty(month) && !StringUtils.isEmpty(day)) {
                        picker.setSelectedDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
                    } else {
                        picker.setSelectedDate(1990, 1, 1);
                    }

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    picker.setSelectedDate(1990, 1, 1);
                }

            } else {
                // With no stored birthday, the picker opens at 2002-01-01, near the latest allowed
                // date.
                picker.setSelectedDate(2002, 1, 1);
            }

        } else {
            picker.setSelectedDate(2002, 1, 1);
        }

        picker.setOnDateSelectListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                modified = true;
                // The row shows the age computed from the picked date, while the raw date is what
                // gets stored.
                stvBirthday.setText(ImageLoader2.getAge(year + "-" + month + "-" + day) + "周岁");
                stvBirthday.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                personalInfo.birthday = year + "-" + month + "-" + day;
                refreshNextButton();
            }
        });
        picker.show();
    }

    private void showHeightPicker() {
        NumberPicker picker = (NumberPicker) createWheelView(new NumberPicker(this));
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        picker.setOffset(2);
        // Heights run from 140 to 230 cm in steps of 1. A stored value that is not a number falls
        // back to 170.
        picker.setRange(140, 230, 1);
        picker.setLabel("cm");
        if (personalInfo != null) {
            if (!StringUtils.isEmpty(personalInfo.height)) {
                try {
                    picker.setValue(Integer.valueOf(personalInfo.height));
                } catch (Exception e) {
                    picker.setDefaultValue(170);
                }

            } else {
                picker.setDefaultValue(170);
            }

        } else {
            picker.setDefaultValue(170);
        }

        picker.setOnNumberSelectedListener(new NumberPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number content) {
                modified = true;
                // The picker writes "N cm" with a space, while bindInfo writes "Ncm" without one.
                // Only the numeric string is stored.
                stvHeight.setText(content.intValue() + " cm");
                personalInfo.height = String.valueOf(content.intValue());
                stvHeight.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                refreshNextButton();
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // This branch is chosen by the result code 110 alone, not by the request code, so any
        // screen returning 110 with a "labeltext" extra updates the label. The next-button state
        // is recomputed afterward.
        if (resultCode == 110) {
            personalInfo.label = data.getStringExtra("labeltext");
            showLabel(personalInfo.label);
            refreshNextButton();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    void showLabel(String label) {
        try {
            if (!StringUtils.isEmpty(label)) {
                // Labels arrive as "|"-separated entries ending in one trailing separator, so the
                // last character is dropped before "|" becomes "、". For example, "a|b|" shows as
                // "a、b". A one-character label becomes empty, and any exception here is swallowed
                // so the row keeps its placeholder.
                String showLabel = label.substring(0, label.length() - 1).replace("|", "、");
                stv_label.setText(showLabel);
                stv_label.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }
        } catch (Exception e) {
        }
    }

    public void bindInfo(PersonalInfo info) {
        ImageLoader2.display(info.headpho, iv_head, UserPrefs.getGender());
        if (!StringUtils.isEmpty(info.nickname)) {
            tv_name.setText(info.nickname);
        } else {
            // Falls back to the user number when there is no nickname.
            tv_name.setText(info.usernum);
        }
        // Only filled fields are colored and shown, so unset rows keep their layout placeholder
        // text.
        if (isValueSet(info.birthday)) {
            stvBirthday.setText(ImageLoader2.getAge(info.birthday) + "周岁");
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (isValueSet(info.height)) {
            stvHeight.setText(info.height + "cm");
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (!StringUtils.isEmpty(info.area)) {
            stvArea.setText(info.area);
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (!StringUtils.isEmpty(info.label)) {
            showLabel(info.label);
        }
        if (isValueSet(info.hometown)) {
            stv_home.setText(info.hometown);
            stv_home.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if ("1".equals(UserPrefs.getGender())) {
            if (isValueSet(info.education)) {
                String[] educationLevels = {"初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
                // Assumes education is "1" to "5". Any other non-"0" value throws here, because
                // this call has no guard.
                stv_study.setText(educationLevels[(Integer.parseInt(info.education)-1)]);
                stv_study.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }

            if (isValueSet(info.work)) {
                stvWork.setText(info.work);
                stvWork.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }
        }
        refreshNextButton();
    }

    /**
     * 所有必填项都已填写时才允许进入下一步
     */
    private void refreshNextButton() {
        // Counts the filled required fields. The button is enabled only when the count equals the
        // required total.
        int i = 0;

        // Seven fields are required when gender is "1": birthday, height, area, label, hometown,
        // education and work. Otherwise the last two rows are hidden and only the first five
        // count.
        int total = 7;
        if (isValueSet(personalInfo.birthday)) {
            i++;
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (isValueSet(personalInfo.height)) {
            i++;
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (!StringUtils.isEmpty(personalInfo.area)) {
            i++;
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        // Label and area only need to be non-empty, while the other fields also reject "0" through
        // isValueSet.
        if (!StringUtils.isEmpty(personalInfo.label)) {
            i++;
        }

        if (isValueSet(personalInfo.hometown)) {
            i++;
        }
        if ("1".equals(UserPrefs.getGender())) {
            if (isValueSet(personalInfo.education)) {
                i++;
            }

            if (isValueSet(personalInfo.work)) {
                i++;
            }
        } else {
            total = 5;
        }
        if (total == i) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    /**
     * Shared styling for every wheel picker: colors, centered 300x225 dp dialog, and dismiss on
     * outside touch. Callers change the gravity and width afterward.
     */
    public PickerBase createWheelView(PickerBase base) {
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.primaryDividerColor));
        base.setDividerConfig(config);

        base.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        base.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        base.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        base.setSelectedDividerColor(getResources().getColor(R.color.colorPrimary));
        base.setLineColor(getResources().getColor(R.color.divider_color));
        base.setGravity(Gravity.CENTER);
        base.setPadding(DensityUtil.dp2px(this, 8));
        base.setSize(DensityUtil.dp2px(this, 300), DensityUtil.dp2px(this, 225));
        base.setCanceledOnTouchOutside(true);
        return base;
    }

    /**
     * Saves the current info directly. This is only reached from the unsaved-changes dialog.
     */
    private void submitInfo() {
        showActionLoading("提交中");
        new MarriageApi().saveInfo(personalInfo,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(data);
                        dismissLoading();
                        showShortToast("保存成功");
                        // On success, the saved fields are copied into local user prefs and the
                        // first-run flags are cleared before the screen closes.
                        UserPrefs.setVerify(personalInfo.verify);
                        UserPrefs.setVerified(personalInfo.verify);
                        UserPrefs.setNickname(personalInfo.nickname);
                        UserPrefs.setArea(personalInfo.area);
                        UserPrefs.setAge(personalInfo.age);
                        UserPrefs.setHeight(personalInfo.height);
                        SharedPrefs.putBoolean("isfrist", false);
                        SharedPrefs.putBoolean("SettingParam", true);
                        finish();
                    }

                    @Override
                    public void onFail(int errorNo, String message) {
                        Logger.i(message);
                        dismissLoading();
                        // An error number of -1 is treated as a network failure. Other failures
                        // show the message returned with the failure, and the screen stays open.
                        if (errorNo == -1) {
                            ToastUtils.show("网络连接失败，请检查网络重试");
                        } else {
                            ToastUtils.show(message);
                        }
                    }
                });
    }
}
