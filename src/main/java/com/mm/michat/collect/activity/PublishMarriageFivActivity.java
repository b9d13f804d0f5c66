/*
 * Runs one step of a multi-step form in which the user chooses partner preferences: age range,
 * height range, area, hometown and, for user type "2", education. Each is chosen in a bottom
 * picker dialog. initView loads a PersonalInfo from the launching Intent, and fillInfo renders its
 * stored values. Each picker listener writes an encoded string back into that same info object,
 * sets modified and calls refreshNextButton, which enables the next button only once every
 * required field holds a value. Range values are stored as "start,end", where "-1" on either side
 * means no limit. Closing with unsaved changes offers to submit info through MarriageApi before
 * every activity of the flow is finished.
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

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AddressPicker;
import unnamed.ClickFilter;
import unnamed.AlertDialogBuilder;
import unnamed.DensityUtil;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.MarriageApi;
import unnamed.Navigator;
import unnamed.NumberPicker2;
import unnamed.OptionPicker;
import unnamed.PickerBase;
import unnamed.ResultCallback;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TitleBarStyler;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class PublishMarriageFivActivity extends MichatBaseActivity {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    /**
     * The stv_ labels show the chosen value for each row and switch to TextColorFinal once that
     * value exists.
     */
    @BindView(R.id.stv_age_wish)
    public TextView stv_age_wish;
    @BindView(R.id.stv_height_wish)
    public TextView stv_height_wish;
    @BindView(R.id.stv_area_wish)
    public TextView stv_area_wish;
    @BindView(R.id.stv_home_wish)
    public TextView stv_home_wish;
    @BindView(R.id.layout_age_wish)
    public RelativeLayout layout_age_wish;
    @BindView(R.id.layout_height_wish)
    public RelativeLayout layout_height_wish;
    @BindView(R.id.layout_area_wish)
    public RelativeLayout layout_area_wish;
    @BindView(R.id.layout_home_wish)
    public RelativeLayout layout_home_wish;

    /**
     * The education row is made visible in initView only for user type "2".
     */
    @BindView(R.id.stv_study_wish)
    public TextView stv_study_wish;
    @BindView(R.id.layout_study_wish)
    public RelativeLayout layout_study_wish;

    /**
     * Its background and enabled state are driven solely by refreshNextButton.
     */
    @BindView(R.id.tv_next)
    public TextView tv_next;


    /**
     * The record edited across the steps. initView replaces it with the Intent extra; every picker
     * writes into it, and saveInfo and the Navigator calls pass it on.
     */
    private PersonalInfo info = new PersonalInfo();
    /**
     * 是否有过修改
     */
    private boolean modified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a light status bar style to match the white title bar configured in initView.
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    public void left_1_click(boolean isFastClick) {
        // With no edits the screen exits at once; otherwise the dialog makes the user choose
        // between saving and discarding.
        if (modified) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
            dialog.setMessage("征婚资料已修改，退出前是否保存？");
            dialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit happens only in saveInfo's success callback, so a failed submit keeps
                    // the flow open with its edits in info.
                    saveInfo();
                }
            });
            dialog.setNegativeButton("不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });
            // The dialog is made non-cancelable, so the user must choose one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            exitActivity();
        }
    }

    /**
     * Submits the whole info record. On success it mirrors verify, nickname, area, age and height
     * into UserPrefs, sets two SharedPrefs flags and closes the flow. On failure it only reports
     * the error.
     */
    private void saveInfo() {
        showActionLoading("提交中");
        MarriageApi marriageApi = new MarriageApi();
        marriageApi.save(info, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                dismissLoading();
                showShortToast("保存成功");
                // The same info.verify value is written to both the verify and the verify-flag
                // preferences.
                UserPrefs.setVerify(info.verify);
                UserPrefs.setVerifyFlag(info.verify);
                UserPrefs.setNickname(info.nickname);
                UserPrefs.setArea(info.area);
                UserPrefs.setAge(info.age);
                UserPrefs.setHeight(info.height);
                SharedPrefs.putBoolean("isfrist", false);
                SharedPrefs.putBoolean("SettingParam", true);
                exitActivity();
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.d(msg);
                dismissLoading();
                // Code -1 gets a generic network-failure message; any other code shows the message
                // returned with the failure.
                if (code == -1) {
                    ToastUtils.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * Closes the whole form rather than returning to the previous step. It finishes every activity
     * in ActivityStack whose class name contains "PublishMarriage", which includes this one and
     * any earlier steps of the same flow.
     */
    private void exitActivity() {
        ActivityStack stack = ActivityStack.getInstance();
        List<Activity> list = stack.getActivities();
        for (Activity activity : list) {
            if (activity.getClass().getName().contains("PublishMarriage")) {
                activity.finish();
            }
        }
    }

    /**
     * Left empty; the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // getParcelableExtra gives null when the extra is absent, so the fallback below keeps
            // later field reads on info from hitting null.
            info = intent.getParcelableExtra("personalInfo");
            if (info == null) {
                info = new PersonalInfo();
            }
            fillInfo(info);
            // User type "2" sees the education row and a step count of 4/7, while other users see
            // 5/7. update_marriage == 1 selects the edit wording ("修改"); any other value selects
            // the publish wording ("发布").
            if ("2".equals(UserPrefs.getUserType())) {
                titleBar.setCenterText((info.update_marriage == 1 ? "修改" : "发布") + "征婚信息（4/7）", R.color.TextColorPrimary3);
                layout_study_wish.setVisibility(View.VISIBLE);
            } else {
                titleBar.setCenterText((info.update_marriage == 1 ? "修改" : "发布") + "征婚信息（5/7）", R.color.TextColorPrimary3);
            }
        }

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        TitleBarStyler.apply(titleBar.getCenterView());

        // Registers this activity as the title bar's callback target.
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_marriage_fiv;
    }

    /**
     * tv_pre finishes only this activity, returning to the previous step, whereas exitActivity
     * closes the whole flow. The area row opens the address picker with type 2 and the hometown
     * row with type 0.
     */
    @OnClick({R.id.layout_age_wish, R.id.layout_height_wish, R.id.layout_area_wish, R.id.layout_home_wish, R.id.tv_next, R.id.tv_pre, R.id.layout_study_wish})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pre:
                finish();
                break;
            case R.id.layout_age_wish:
                showAgePicker();
                break;
            case R.id.layout_height_wish:
                showHeightPicker();
                break;
            case R.id.layout_area_wish:
                showAreaPicker(2);
                break;
            case R.id.layout_home_wish:
                showAreaPicker(0);//家乡
                break;
            case R.id.layout_study_wish:
                showStudyPicker();
                break;
            case R.id.tv_next:
                // ClickFilter drops repeated taps so the next step is not opened twice.
                if (ClickFilter.isFastClick(5)) {
                    return;
                }
                // The branch matches the extra education step in initView: type "2" users go to a
                // different following screen than other users, and both receive the current info.
                if ("2".equals(UserPrefs.getUserType())) {
                    Navigator.toStudyStep(this, info);
                } else {
                    Navigator.toNextStep(this, info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the picked index to reg_education. Index 0 ("不限", no limit) is stored as "-1" and any
     * other index as its decimal string; for example, "本科" at index 4 stores "4". fillInfo maps
     * back through the same six-item array.
     */
    private void showStudyPicker() {
        String[] education = new String[]{
                "不限", "初中及以下", "高中及中专", "大专", "本科", "硕士及以上"
        };
        OptionPicker picker = (OptionPicker) createPicker(new OptionPicker(this, education));
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            // Preselection starts at index 0. A stored "-1" stays at index 0, and a numeric value
            // selects that index. Empty or "0" fails hasValue and also stays at 0. A parse failure
            // is logged and the picker opens with index 0.
            picker.setSelectedIndex(0);
            if (info != null) {
                if (hasValue(info.reg_education)) {
                    if ("-1".equals(info.reg_education)) {
                        picker.setSelectedIndex(0);
                    } else {
                        picker.setSelectedIndex(Integer.parseInt(info.reg_education));
                    }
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
                if (index == 0) {
                    info.reg_education = "-1";
                } else {
                    info.reg_education = index + "";
                }
                stv_study_wish.setText(item);
                modified = true;
                stv_study_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                refreshNextButton();
            }
        });
        picker.show();
    }

    /**
     * Both wheels hold ages 19 to 61 (43 items, indexes 0 to 42), with "不限" appended at index 43.
     * A stored age maps to its wheel index by subtracting 19, so "25,30" preselects (6, 11), and
     * "-1" maps to the last index.
     */
    private void showAgePicker() {
        final List<String> options1Items = new ArrayList<>();
        final List<String> options2Items = new ArrayList<>();
        for (int i = 19; i <= 61; i++) {
            options1Items.add(i + "");
            options2Items.add(i + "");
        }
        options1Items.add("不限");
        options2Items.add("不限");
        NumberPicker2 picker = (NumberPicker2) createPicker(new NumberPicker2(this, options1Items, options2Items));
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        picker.setLabels("岁", "岁");
        try {
            if (info != null) {
                if (!TextUtils.isEmpty(info.reg_age) && info.reg_age.contains(",")) {
                    String[] age = info.reg_age.split(",");
                    int start;
                    int end;
                    if ("-1".equals(age[0]) && "-1".equals(age[1])) {
                        start = options1Items.size() - 1;
                        end = options2Items.size() - 1;
                    } else if ("-1".equals(age[0])) {
                        start = options1Items.size() - 1;
                        end = Integer.parseInt(age[1]) - 19;
                    } else if ("-1".equals(age[1])) {
                        start = Integer.parseInt(age[0]) - 19;
                        end = options2Items.size() - 1;
                    } else {
                        start = Integer.parseInt(age[0]) - 19;
                        end = Integer.parseInt(age[1]) - 19;
                    }
                    picker.setSelectedRange(start, end);
                }
            }
        } catch (Exception e) {
            // Any parse failure, or a value with fewer than two parts, falls back to the first
            // entries. For example, "25," splits to a single element, so reading age[1] throws and
            // lands here.
            picker.setSelectedRange(0, 0);
        }

        picker.setOnRangeChangedListener(new NumberPicker2.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(int start, int end) {
                String startValue;
                String endValue;
                // If the start wheel is past the end wheel, the two values are swapped so the
                // stored range ascends: start index 11 (30) with end index 6 (25) yields "25,30".
                // The swap is skipped when start is on "不限". Start index 43 with end index 6
                // therefore gives startValue "-1" and endValue "25", stored as "-1,25".
                if (start > end && start != options1Items.size() - 1) {
                    startValue = options1Items.get(end);
                    endValue = options2Items.get(start);
                } else {
                    startValue = options1Items.get(start);
                    endValue = options2Items.get(end);
                }
                if ("不限".equals(startValue)) {
                    startValue = "-1";
                }
                if ("不限".equals(endValue)) {
                    endValue = "-1";
                }
                // Encoding into reg_age mirrors fillInfo's label rules. Both open gives "-1,-1";
                // one open side keeps "-1" on that side. Equal ages, such as 25 and 25, are stored
                // as "25,-1", the same as an open upper bound.
                if ("-1".equals(startValue) && "-1".equals(endValue)) {
                    stv_age_wish.setText("不限");
                    info.reg_age = "-1,-1";
                } else if ("-1".equals(startValue)) {
                    stv_age_wish.setText(endValue + "周岁以上");
                    info.reg_age = "-1," + endValue;
                } else if ("-1".equals(endValue)) {
                    stv_age_wish.setText(startValue + "周岁以上");
                    info.reg_age = startValue + ",-1";
                } else if (startValue.equals(endValue)) {
                    stv_age_wish.setText(startValue + "周岁以上");
                    info.reg_age = startValue + ",-1";
                } else {
                    stv_age_wish.setText(startValue + " - " + endValue + "周岁");
                    info.reg_age = startValue + "," + endValue;
                }
                modified = true;
                stv_age_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                refreshNextButton();
            }
        });
        picker.show();

    }

    /**
     * Works like the age picker over 140 to 230 cm (91 values, indexes 0 to 90), with "不限" at
     * index 91. Stored heights map to indexes by subtracting 140, so "160,175" preselects (20,
     * 35).
     */
    private void showHeightPicker() {
        final List<String> options1Items = new ArrayList<>();
        final List<String> options2Items = new ArrayList<>();
        for (int i = 140; i <= 230; i++) {
            options1Items.add(i + "");
            options2Items.add(i + "");
        }
        options1Items.add("不限");
        options2Items.add("不限");

        NumberPicker2 picker = (NumberPicker2) createPicker(new NumberPicker2(this, options1Items, options2Items));
        picker.setCycleDisable(true);

        try {
            if (info != null) {
                if (!TextUtils.isEmpty(info.reg_height) && info.reg_height.contains(",")) {
                    String[] height = info.reg_height.split(",");
                    int start;
                    int end;
                    if ("-1".equals(height[0]) && "-1".equals(height[1])) {
                        start = options1Items.size() - 1;
                        end = options2Items.size() - 1;
                    } else if ("-1".equals(height[0])) {
                        start = options1Items.size() - 1;
                        end = Integer.parseInt(height[1]) - 140;
                    } else if ("-1".equals(height[1])) {
                        start = Integer.parseInt(height[0]) - 140;
                        end = options2Items.size() - 1;
                    } else {
                        start = Integer.parseInt(height[0]) - 140;
                        end = Integer.parseInt(height[1]) - 140;
                    }
                    picker.setSelectedRange(start, end);
                }
            }
        } catch (Exception e) {
            // A malformed reg_height, such as one with a single part, resets both wheels to the
            // first entry (140).
            picker.setSelectedRange(0, 0);
        }
        picker.setLabels("cm", "cm");
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        picker.setOnRangeChangedListener(new NumberPicker2.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(int start, int end) {
                String startValue;
                String endValue;
                // The same swap rule as in the age picker keeps reg_height ascending unless the
                // start wheel is on "不限".
                if (start > end && start != options1Items.size() - 1) {
                    startValue = options1Items.get(end);
                    endValue = options2Items.get(start);
                } else {
                    startValue = options1Items.get(start);
                    endValue = options2Items.get(end);
                }
                if ("不限".equals(startValue)) {
                    startValue = "-1";
                }
                if ("不限".equals(endValue)) {
                    endValue = "-1";
                }
                // Follows the same encoding as reg_age: "-1" marks an open side, and equal heights
                // are stored with an open upper bound, e.g. "170,-1".
                if ("-1".equals(startValue) && "-1".equals(endValue)) {
                    stv_height_wish.setText("不限");
                    info.reg_height = "-1,-1";
                } else if ("-1".equals(startValue)) {
                    stv_height_wish.setText(endValue + "cm以上");
                    info.reg_height = "-1," + endValue;
                } else if ("-1".equals(endValue)) {
                    stv_height_wish.setText(startValue + "cm以上");
                    info.reg_height = startValue + ",-1";
                } else if (startValue.equals(endValue)) {
                    stv_height_wish.setText(startValue + "cm以上");
                    info.reg_height = startValue + ",-1";
                } else {
                    stv_height_wish.setText(startValue + " - " + endValue + "cm");
                    info.reg_height = startValue + "," + endValue;
                }
                modified = true;
                stv_height_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                refreshNextButton();
            }
        });
        picker.show();
    }

    /**
     * Shows the address picker for type 0 (hometown) or type 2 (area wish); onViewClick passes
     * only these two. Type 0 stores the full "province city" string, while type 2 stores and shows
     * only the province name in reg_area.
     */
    private void showAreaPicker(final int type) {
        AddressPicker addressPicker = new AddressPicker(this);
        addressPicker.setCountyVisible(false);
        addressPicker.setCityVisible(true);

        if (type == 2) {
            addressPicker.setProvinceOnly(true);
            addressPicker.setCityOnly(true);
        }
        addressPicker.setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {
            @Override
            public void onInitFailed() {
                showShortToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String value;
                // With the county column hidden, a null county gives a two-part value such as
                // "province city"; a non-null county appends a third part.
                if (county == null) {
                    value = province.getAreaName() + " " + city.getAreaName();
                } else {
                    value = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                }
                if (type == 0) {
                    stv_home_wish.setText(value);
                    info.hometown = value;
                    stv_home_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                } else if (type == 2) {
                    stv_area_wish.setText(province.getAreaName());
                    info.reg_area = province.getAreaName();
                    stv_area_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                }
                modified = true;
                refreshNextButton();
            }
        });

        // Preselects the wheels from the stored value, which is split on spaces: the first token
        // is the province and the second the city, and any further tokens are ignored. For
        // example, "广东 深圳" calls execute("广东", "深圳", ""). An empty value, missing tokens or any
        // exception fall back to the fixed Beijing default.
        if (info != null) {
            try {
                String addr = "";
                if (type == 0) {
                    addr = info.hometown;
                } else if (type == 1) {
                    addr = info.area;
                } else if (type == 2) {
                    addr = info.reg_area;
                }
                if (TextUtils.isEmpty(addr)) {
                    addressPicker.execute("北京", "北京市", "朝阳区");
                } else {
                    String[] address = addr.split(" ");
                    String selectProvince = "";
                    String selectCity = "";
                    for (int i = 0; i < address.length; i++) {
                        if (i == 0) {
                            selectProvince = address[0];
                        } else if (i == 1) {
                            selectCity = address[1];
                        }
                    }
                    if (!StringUtils.isEmpty(selectProvince) && !StringUtils.isEmpty(selectCity)) {
                        addressPicker.execute(selectProvince, selectCity, "");
                    } else if (!StringUtils.isEmpty(selectProvince)) {
                        addressPicker.execute(selectProvince, "", "");
                    } else {
                        addressPicker.execute("北京", "北京市", "朝阳区");
                    }
                }
            } catch (Exception e) {
                addressPicker.execute("北京", "北京市", "朝阳区");
            }
        } else {
            addressPicker.execute("北京", "北京市", "朝阳区");
        }
    }

    /**
     * Renders info into the labels with the same text rules as the picker listeners, so a reopened
     * step shows what was chosen earlier. Fields that fail hasValue keep their layout text. The
     * try covers only age, height and education. A malformed age string therefore skips height and
     * education rendering, while area and hometown are still shown.
     */
    public void fillInfo(PersonalInfo info) {
        ImageLoader2.display(info.headpho, iv_head, UserPrefs.getUserType());
        // An empty nickname falls back to showing usernum.
        if (!StringUtils.isEmpty(info.nickname)) {
            tv_name.setText(info.nickname);
        } else {
            tv_name.setText(info.usernum);
        }
        try {
            if (hasValue(info.reg_age) && info.reg_age.contains(",")) {
                String[] age = info.reg_age.split(",");
                if ("-1".equals(age[0]) && "-1".equals(age[1])) {
                    stv_age_wish.setText("不限");
                } else if ("-1".equals(age[0])) {
                    stv_age_wish.setText(age[1] + "周岁以上");
                } else if ("-1".equals(age[1])) {
                    stv_age_wish.setText(age[0] + "周岁以上");
                } else if (age[0].equals(age[1])) {
                    stv_age_wish.setText(age[0] + "周岁以上");
                } else {
                    stv_age_wish.setText(age[0] + " - " + age[1] + "周岁");
                }
                stv_age_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }
            if (hasValue(info.reg_height) && info.reg_height.contains(",")) {
                String[] height = info.reg_height.split(",");
                if ("-1".equals(height[0]) && "-1".equals(height[1])) {
                    stv_height_wish.setText("不限");
                } else if ("-1".equals(height[0])) {
                    stv_height_wish.setText(height[1] + "cm以上");
                } else if ("-1".equals(height[1])) {
                    stv_height_wish.setText(height[0] + "cm以上");
                } else if (height[0].equals(height[1])) {
                    stv_height_wish.setText(height[0] + "cm以上");
                } else {
                    stv_height_wish.setText(height[0] + " - " + height[1] + "cm");
                }
                stv_height_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
            }
            if ("2".equals(UserPrefs.getUserType()) && hasValue(info.reg_education)) {
                String[] education = new String[]{
                        "不限", "初中及以下", "高中及中专", "大专", "本科", "硕士及以上"
                };
                if ("-1".equals(info.reg_education)) {
                    stv_study_wish.setText("不限");
                } else {
                    // reg_education is parsed as an index into the same labels the picker shows. A
                    // non-numeric or out-of-range value throws into the catch below and leaves the
                    // row unfilled.
                    stv_study_wish.setText(education[Integer.parseInt(info.reg_education)]);
                }
                stv_study_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
            }
        } catch (Exception e) {
            Logger.e("???", e.getMessage());
        }
        if (hasValue(info.reg_area)) {
            stv_area_wish.setText(info.reg_area);
            stv_area_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
        }
        if (hasValue(info.hometown)) {
            stv_home_wish.setText(info.hometown);
            stv_home_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
        }
        // Re-evaluates the next button after rendering, so a fully pre-filled record is enabled
        // immediately.
        refreshNextButton();
    }

    /**
     * Counts the filled fields with hasValue and enables tv_next only when the count equals the
     * required total. It also recolours the filled labels. For example, a type "2" user with area,
     * age, height and hometown set but no education reaches 4 of 5, so the button stays disabled.
     * The float comparison is exact because only whole numbers are added.
     */
    private void refreshNextButton() {
        float proportion = 0f;
        if (hasValue(info.reg_area)) {
            proportion += 1;
            stv_area_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
        }
        if (hasValue(info.reg_age)) {
            proportion += 1;
            stv_age_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
        }
        if (hasValue(info.reg_height)) {
            proportion += 1;
            stv_height_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
        }
        if (hasValue(info.hometown)) {
            proportion += 1;
            stv_home_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
        }

        // all required fields must be filled; education is only asked for user type "2"
        float count = 4;
        if ("2".equals(UserPrefs.getUserType())) {
            count = 5;
            if (hasValue(info.reg_education)) {
                proportion += 1;
                stv_study_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
            }
        }
        if (count == proportion) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    /**
     * Applies the shared divider, text colours, padding, size and outside-touch cancel to a picker
     * and returns the same instance, so callers cast it back to its concrete type. Callers then
     * override the centred gravity and fixed width with bottom gravity and full width.
     */
    public PickerBase createPicker(PickerBase picker) {
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setDividerConfig(config);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DensityUtil.dpToPx(PublishMarriageFivActivity.this, 8f));
        picker.setSize(DensityUtil.dpToPx(this, 300f), DensityUtil.dpToPx(this, 225f));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

    /**
     * Null, empty and "0" all count as unset. "-1" (no limit) counts as set, so choosing "不限"
     * still fills the field for refreshNextButton.
     */
    private boolean hasValue(String text) {
        if (!TextUtils.isEmpty(text) && !"0".equals(text)) {
            return true;
        }
        return false;
    }

}
