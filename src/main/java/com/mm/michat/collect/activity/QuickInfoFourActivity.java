/*
 * The fourth quick-fill screen, where the user records partner preferences: age range, area,
 * height, car, house, income and education. The PersonalInfo taken from the launch intent is the
 * shared state; each picker writes a coded string into one of its reg_ fields and shows the choice
 * in the matching row's TextView. The next button sends the object to MarriageApi.updateUserInfo.
 * On success the earlier quick-fill screens are finished, profile values are cached in UserPrefs,
 * two first-run flags are set and the app moves on through Navigator.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback;
import unnamed.ActivityStack;
import unnamed.Logger;
import unnamed.TitleBarStyler;
import unnamed.PickerBase;
import unnamed.OptionPicker;
import unnamed.NumberPicker2;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtil;
import unnamed.StatusBarHelper;
import unnamed.AddressPicker;
import unnamed.CryptoUtils;
import unnamed.SharedPrefs;
import unnamed.PayConstants;
import unnamed.MarriageApi;
import unnamed.Navigator;
import unnamed.UserPrefs;
import unnamed.TaskRequest;

/**
 * 快速填写四
 *
 */
public class QuickInfoFourActivity extends MichatBaseActivity {

    /**
     * Root container; initView gives it top padding equal to the status bar height, because
     * onCreate makes the status bar transparent and hasTitleBar turns the title bar off.
     */
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;
    @BindView(R.id.rb_next)
    public RoundButton rb_next;

    /**
     * Each stv_ view shows the current choice for one preference row; a picker listener sets its
     * text and switches its color to TextColorFinal once a value is picked.
     */
    @BindView(R.id.stv_age_wish)
    public TextView stv_age_wish;

    @BindView(R.id.stv_area_wish)
    public TextView stv_area_wish;

    @BindView(R.id.stv_height_wish)
    public TextView stv_height_wish;

    @BindView(R.id.stv_car_wish)
    public TextView stv_car_wish;

    @BindView(R.id.stv_room_wish)
    public TextView stv_room_wish;

    @BindView(R.id.stv_monthly_income_wish)
    public TextView stv_monthly_income_wish;

    @BindView(R.id.stv_study_wish)
    public TextView stv_study_wish;

    @BindView(R.id.layout_age_wish)
    public RelativeLayout layout_age_wish;

    @BindView(R.id.layout_area_wish)
    public RelativeLayout layout_area_wish;

    @BindView(R.id.layout_height_wish)
    public RelativeLayout layout_height_wish;

    /**
     * The car and house rows are made visible in initView only for sex "2"; for any other value
     * they keep whatever visibility the layout gives them.
     */
    @BindView(R.id.layout_car_wish)
    public RelativeLayout layout_car_wish;

    @BindView(R.id.layout_room_wish)
    public RelativeLayout layout_room_wish;

    @BindView(R.id.layout_monthly_income_wish)
    public RelativeLayout layout_monthly_income_wish;

    @BindView(R.id.layout_study_wish)
    public RelativeLayout layout_study_wish;


    /**
     * Shared by every picker listener and by submitInfo. Values are coded strings: ranges are
     * "start,end" and options are an index or "-1" for 不限.
     */
    private PersonalInfo personalInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent status bar lets content draw under it; the padding on ll_base in
        // initView keeps the rows below it.
        StatusBarHelper.setStatusBarTransparent(this, true);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }




    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_four;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, an empty PersonalInfo is used, so the pickers and submitInfo
            // can read and write fields on it.
            personalInfo = intent.getParcelableExtra("personalInfo");
            if(personalInfo==null){
                personalInfo=new PersonalInfo();
            }
        }

        // Padding is set here rather than in the layout because the status bar height is only
        // known at run time.
        int statusBarHeight  = TitleBarStyler.getStatusBarHeight(this);
        ll_base.setPadding(0,statusBarHeight,0,0);

        // The comparison is written as a literal first, so a null sex from UserPrefs yields false
        // instead of throwing.
        if ("2".equals(UserPrefs.getSex())) {
            layout_car_wish.setVisibility(View.VISIBLE);
            layout_room_wish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning false tells the base class to add no title bar, so iv_back in the layout is the
     * only way back.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }



    /**
     * A single click handler for all bound ids. Back just finishes the screen, without saving
     * picks made here. Each row opens its own picker, and rb_next submits.
     */
    @OnClick({R.id.iv_back, R.id.layout_age_wish, R.id.layout_area_wish, R.id.layout_height_wish,
            R.id.layout_car_wish, R.id.layout_room_wish, R.id.layout_monthly_income_wish, R.id.layout_study_wish, R.id.rb_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.layout_age_wish:
                showAgePicker();
                break;

            case R.id.layout_area_wish:
                showAreaPicker();
                break;

            case R.id.layout_height_wish:       //身高
                showHeightPicker();
                break;

            case R.id.layout_car_wish:          //购车情况
                showCarPicker();
                break;

            case R.id.layout_room_wish:         //购房情况
                showHousePicker();
                break;

            case R.id.layout_monthly_income_wish:   //月收入
                showIncomePicker();
                break;

            case R.id.layout_study_wish:            //学历
                showEducationPicker();
                break;

            case R.id.rb_next:
                submitInfo();
                break;

        }
    }


    /**
     * Only sex and invite_num go into the JSON that is encrypted. The full personalInfo, including
     * every reg_ preference set on this screen, is passed to updateUserInfo beside it.
     */
    private void submitInfo() {
        // The loading dialog stays up until one of the callbacks calls dismissLoading.
        showActionLoading("提交中");
        NewUserInfo newUserInfo = new NewUserInfo();
        newUserInfo.sex = personalInfo.sex;
        newUserInfo.invite_num = personalInfo.invite_num;
        String json = new Gson().toJson(newUserInfo, NewUserInfo.class);
        // Encrypts with the application-wide AES key and the fixed IV from PayConstants; the
        // result is final so the anonymous callback can use it.
        final String encrypt = CryptoUtils.encrypt(json, MiChatApplication.aesKeyText, PayConstants.AES_IV);
        MarriageApi photoApi = new MarriageApi();
        photoApi.updateUserInfo(encrypt,personalInfo,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // 清除之前的页面
                            for (Activity activity : ActivityStack.getInstance().getActivities()) {
                                if (activity.getClass().getName().contains("Quick") ||
                                        activity.getClass().getName().contains("ChooseSexActivity")) {
                                    Logger.e("???", "清除:" + activity.getClass().getName());
                                    activity.finish();
                                }
                            }
                            // Tells EventBus subscribers that a task should run, before the cached
                            // profile is written and navigation starts.
                            EventBus.getDefault().post(new TaskRequest.Task());
                            Logger.d(result);
                            dismissLoading();
                            // Caches the profile fields gathered on earlier screens locally, so
                            // later screens can read them without another request.
                            UserPrefs.setNickname(personalInfo.nickname);
                            UserPrefs.setSmallHeadPhoto(personalInfo.smallheadpho);
                            UserPrefs.setArea(personalInfo.area);
                            UserPrefs.setAge(personalInfo.age);
                            UserPrefs.setMemoText(personalInfo.memoText);
                            UserPrefs.setHeight(personalInfo.height);

                            // Marks the first-run setup as finished before leaving for the "first"
                            // destination.
                            SharedPrefs.putBoolean("isfrist", false);
                            SharedPrefs.putBoolean("SettingParam", true);
                            Navigator.start(QuickInfoFourActivity.this, "first");
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // On failure the message is only logged and the loading dialog closed; the
                        // user stays here with all choices kept and can press next again.
                        Logger.d(message);
                        dismissLoading();
                    }
                });
    }

    /**
     * Both wheels list ages 19 to 61, which is 43 items at indices 0–42, followed by 不限 at index
     * 43. So age = index + 19 for every item except the last.
     */
    private void showAgePicker() {
        final List<String> startItems = new ArrayList<>();
        final List<String> endItems = new ArrayList<>();

        for (int i = 19; i <= 61; i++) {
            startItems.add("" + i);
            endItems.add("" + i);
        }
        startItems.add("不限");
        endItems.add("不限");
        NumberPicker2 picker1 = new NumberPicker2(this, startItems, endItems);
        // configPicker returns the same instance it receives, typed as PickerBase, hence the cast
        // back.
        picker1 = (NumberPicker2) configPicker(picker1);
        picker1.setCycleDisable(true);
        // Bottom gravity and width are set after configPicker so they override the centered
        // gravity it applies.
        picker1.setGravity(Gravity.BOTTOM);
        picker1.setWidth(-1);

        picker1.setLabel("岁", "岁");
        // Restores a saved range only if it holds a comma. A start part of "-1" selects 不限; any
        // other part is parsed and offset by 19. For example, "25,40" selects indices 6 and 21,
        // and "-1,30" selects 43 and 11.
        if (personalInfo != null && !TextUtils.isEmpty(personalInfo.reg_age) && personalInfo.reg_age.contains(",")) {
            String[] split = personalInfo.reg_age.split(",");
            int startPos = "-1".equals(split[0]) ? (startItems.size() - 1) : (Integer.parseInt(split[0]) - 19);
            // An end part of 不限 maps to the last item; any other end part is parsed as a number.
            int endPos = "不限".equals(split[1]) ? (endItems.size() - 1) : (Integer.parseInt(split[1]) - 19);
            picker1.setSelectedRange(startPos, endPos);
        }
        picker1.setOnNumberSelectedListener(new NumberPicker2.OnNumberSelectedListener() {
            @Override
            public void onRangeSelected(int startIndex, int endIndex) {
                String startAge = "";
                String endAge = "";
                // The two wheels can be turned in either order, so the lower index is used as the
                // start. Picking 40 (index 21) then 25 (index 6) gives startAge "25", endAge "40",
                // text "25 - 40周岁" and reg_age "25,40".
                if (startIndex > endIndex) {
                    startAge = startItems.get(endIndex);
                    endAge = endItems.get(startIndex);
                } else {
                    startAge = startItems.get(startIndex);
                    endAge = endItems.get(endIndex);
                }
                // 不限 can only be on the end wheel after the swap, since it has the highest index.
                // The startAge branch handles 不限 picked on both wheels, and then endAge is also
                // 不限.
                if (startAge.equals("不限")) {
                    stv_age_wish.setText(endAge + "周岁以上");
                    personalInfo.reg_age = "" + -1 + "," + endAge;
                } else if (endAge.equals("不限")) {
                    stv_age_wish.setText(startAge + "周岁以上");
                    personalInfo.reg_age = "" + -1 + "," + startAge;
                } else {
                    stv_age_wish.setText("" + startAge + " - " + endAge + "周岁");
                    personalInfo.reg_age = startAge + "," + endAge;
                }
                stv_age_wish.setTextColor(ContextCompat.getColor(QuickInfoFourActivity.this, R.color.TextColorFinal));

            }
        });
        picker1.show();
    }

    /**
     * Every level is shown and the picker can be cancelled; only the province name of the chosen
     * address is kept.
     */
    private void showAreaPicker() {
        AddressPicker picker = new AddressPicker(this);
        picker.setShowProvince(true);
        picker.setShowCounty(true);
        picker.setShowCity(true);
        picker.setCancelable(true);
        picker.setOnAddressPickedListener(new AddressPicker.OnAddressPickedListener() {
            @Override
            public void onInitFailed() {
                showShortToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // City and county are ignored, so reg_area and the row text hold just the
                // province.
                String area = province.getAreaName();
                personalInfo.reg_area = area;
                stv_area_wish.setText(area);
                stv_area_wish.setTextColor(ContextCompat.getColor(QuickInfoFourActivity.this, R.color.TextColorFinal));
            }
        });
        // Starts loading the address data with "北京" as the argument; if that fails, onInitFailed
        // shows a toast and nothing is stored.
        picker.execute("北京");
    }


    /**
     * Option codes: index 0 (不限) is stored as "-1", and every other option is stored as its index,
     * so "1" is 已购车 and "2" is 未购车.
     */
    private void showCarPicker() {
        String[] data = new String[]{"不限","已购车","未购车"};
        OptionPicker picker = new OptionPicker(this, data);
        picker = (OptionPicker) configPicker(picker);
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            // Index 0 is set first as the default. It stays in effect when the saved value is
            // empty or "0" (rejected by isValidValue), or when parsing throws and the catch only
            // logs.
            picker.setSelectedIndex(0);
            if (personalInfo != null && isValidValue(personalInfo.reg_car)) {
                if ("-1".equals(personalInfo.reg_car)) {
                    picker.setSelectedIndex(0);
                } else {
                    int pos = -1;
                    pos = Integer.parseInt(personalInfo.reg_car);
                    picker.setSelectedIndex(pos);
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        // Applied after the selection is restored; called the same way in each of the option
        // pickers.
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                // The 不限 entry is saved as "-1" rather than "0", because isValidValue treats "0"
                // as no value.
                if (index == 0) {
                    personalInfo.reg_car = "-1";
                } else {
                    personalInfo.reg_car = "" + index;
                }
                stv_car_wish.setText(item);
                stv_car_wish.setTextColor(ContextCompat.getColor(QuickInfoFourActivity.this, R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /**
     * Same pattern as showCarPicker: "-1" for 不限, and otherwise the index, "1" to "3" for 已购房,
     * 与父母同住 and 未购房.
     */
    private void showHousePicker() {
        String[] data = new String[]{"不限","已购房","与父母同住","未购房"};
        OptionPicker picker = new OptionPicker(this, data);
        picker = (OptionPicker) configPicker(picker);
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            picker.setSelectedIndex(0);
            // A saved value of "-1" or one that isValidValue rejects selects 不限. A numeric code is
            // used directly as the wheel index, so codes must stay in step with the array order.
            if (personalInfo != null && isValidValue(personalInfo.reg_house)) {
                if ("-1".equals(personalInfo.reg_house)) {
                    picker.setSelectedIndex(0);
                } else {
                    int pos = -1;
                    pos = Integer.parseInt(personalInfo.reg_house);
                    picker.setSelectedIndex(pos);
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
                    personalInfo.reg_house = "" + index;
                }
                stv_room_wish.setText(item);
                stv_room_wish.setTextColor(ContextCompat.getColor(QuickInfoFourActivity.this, R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /**
     * Income codes are indices into this array: "1" is 4000元及以下 up to "5" for 20000元以上, and 不限 is
     * "-1".
     */
    private void showIncomePicker() {
        String[] data = new String[]{"不限","4000元及以下","4000-6000元","6000-10000元","10000-20000元","20000元以上"};
        OptionPicker picker = new OptionPicker(this, data);
        picker = (OptionPicker) configPicker(picker);
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            picker.setSelectedIndex(0);
            // Reordering or inserting bands in the array would change what saved codes mean when
            // the picker reopens.
            if (personalInfo != null && isValidValue(personalInfo.reg_income)) {
                if ("-1".equals(personalInfo.reg_income)) {
                    picker.setSelectedIndex(0);
                } else {
                    int pos = -1;
                    pos = Integer.parseInt(personalInfo.reg_income);
                    picker.setSelectedIndex(pos);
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
                    personalInfo.reg_income = "" + index;
                }
                stv_monthly_income_wish.setText(item);
                stv_monthly_income_wish.setTextColor(ContextCompat.getColor(QuickInfoFourActivity.this, R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /**
     * Education codes follow the array order: "1" 初中及以下 through "5" 硕士及以上, and "-1" for 不限.
     */
    private void showEducationPicker() {
        String[] data = new String[]{
                "不限",
                "初中及以下",
                "高中及中专",
                "大专",
                "本科",
                "硕士及以上"
        };
        OptionPicker picker = new OptionPicker(this, data);
        picker = (OptionPicker) configPicker(picker);
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            picker.setSelectedIndex(0);
            // Same restore rules as the other option pickers: "-1", empty or "0" select index 0; a
            // parse failure is logged and index 0 stays selected.
            if (personalInfo != null && isValidValue(personalInfo.reg_education)) {
                if ("-1".equals(personalInfo.reg_education)) {
                    picker.setSelectedIndex(0);
                } else {
                    int pos = -1;
                    pos = Integer.parseInt(personalInfo.reg_education);
                    picker.setSelectedIndex(pos);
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
                    personalInfo.reg_education = "-1";
                } else {
                    personalInfo.reg_education = "" + index;
                }
                stv_study_wish.setText(item);
                stv_study_wish.setTextColor(ContextCompat.getColor(QuickInfoFourActivity.this, R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /**
     * Heights 140 to 230 cm give 91 items at indices 0–90, with 不限 at index 91; so height = index
     * + 140 for every item except the last.
     */
    private void showHeightPicker() {
        final List<String> startItems = new ArrayList<>();
        final List<String> endItems = new ArrayList<>();

        for (int i = 140; i <= 230; i++) {
            startItems.add("" + i);
            endItems.add("" + i);
        }
        startItems.add("不限");
        endItems.add("不限");
        NumberPicker2 picker1 = new NumberPicker2(this, startItems, endItems);
        picker1 = (NumberPicker2) configPicker(picker1);
        picker1.setCycleDisable(true);


        // Restores "start,end" as in the age picker, with an offset of 140. For example, "160,175"
        // selects indices 20 and 35, and "-1,170" selects 91 and 30.
        if (personalInfo != null && !TextUtils.isEmpty(personalInfo.reg_height) && personalInfo.reg_height.contains(",")) {
            String[] split = personalInfo.reg_height.split(",");
            int startPos = "-1".equals(split[0]) ? (startItems.size() - 1) : (Integer.parseInt(split[0]) - 140);
            int endPos = "不限".equals(split[1]) ? (endItems.size() - 1) : (Integer.parseInt(split[1]) - 140);
            picker1.setSelectedRange(startPos, endPos);
        }
        picker1.setLabel("cm", "cm");
        // Gravity and width are set after configPicker here as well, overriding its centered
        // layout.
        picker1.setGravity(Gravity.BOTTOM);
        picker1.setWidth(-1);
        picker1.setOnNumberSelectedListener(new NumberPicker2.OnNumberSelectedListener() {
            @Override
            public void onRangeSelected(int startIndex, int endIndex) {
                String startAge = "";
                String endAge = "";
                // Puts the smaller index first whichever wheel the user set last, so 180 on the
                // start wheel with 165 on the end wheel saves "165,180".
                if (startIndex > endIndex) {
                    startAge = startItems.get(endIndex);
                    endAge = endItems.get(startIndex);
                } else {
                    startAge = startItems.get(startIndex);
                    endAge = endItems.get(endIndex);
                }
                if (startAge.equals("不限")) {
                    stv_height_wish.setText(endAge + "cm以上");
                    personalInfo.reg_height = "" + -1 + "," + endAge;
                } else if (endAge.equals("不限")) {
                    stv_height_wish.setText(startAge + "cm以上");
                    personalInfo.reg_height = "" + -1 + "," + startAge;
                } else {
                    stv_height_wish.setText("" + startAge + " - " + endAge + "cm");
                    personalInfo.reg_height = startAge + "," + endAge;
                }
                stv_height_wish.setTextColor(ContextCompat.getColor(QuickInfoFourActivity.this, R.color.TextColorFinal));

            }
        });
        picker1.show();
    }

    /**
     * Applies the shared look to every wheel picker: divider and line colors, primary text color,
     * 8dp padding, a 300×225dp size, centered gravity and closing when touched outside. Callers
     * that need bottom placement set gravity and width after calling it.
     */
    public PickerBase configPicker(PickerBase picker) {
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setDividerConfig(dividerConfig);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setBottomLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setLineColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DensityUtil.dp2px(this, 8f));
        picker.setSize(DensityUtil.dp2px(this, 300f), DensityUtil.dp2px(this, 225f));
        picker.setCanceledOnTouchOutside(true);

        return picker;
    }


    /**
     * True only for a non-empty string other than "0"; null or "" counts as empty under TextUtils.
     * The option pickers use it to decide whether a saved code should be restored.
     */
    private boolean isValidValue(String reg_house) {
        return !TextUtils.isEmpty(reg_house) && !"0".equals(reg_house);
    }
}
