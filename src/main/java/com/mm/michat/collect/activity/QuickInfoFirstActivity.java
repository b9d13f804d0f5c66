/*
 * Collects the user's birthday and area as the first step of a profile form, then hands a
 * PersonalInfo to the next screen. initView seeds PersonalInfo with sex and invite_num from the
 * launching intent. The age picker, the address picker or an AMap position lookup fill the
 * birthday and location fields, and each calls updateNextButton. The next button copies both
 * fields into PersonalInfo before navigating. Position lookup first needs the coarse location
 * permission and reuses province/city/district values cached on MiChatApplication; the AMap client
 * is created lazily and released in onDestroy.
 */
package com.mm.michat.collect.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.Calendar;

import unnamed.AddressPicker;
import unnamed.ClickFilter;
import unnamed.DatePicker;
import unnamed.DensityUtil;
import unnamed.ImageLoader2;
import unnamed.DeepLinkRouter;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PickerBase;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TitleBarStyler;
import unnamed.ToastUtils;

/**
 * 快速填写个人资料  step 1
 */
public class QuickInfoFirstActivity extends MichatBaseActivity {
    /**
     * Created fresh in initView; area and birthday are filled only when the next button passes its
     * checks, so area stays empty until then.
     */
    private PersonalInfo personalInfo;
    @BindView(R.id.tv_quick_locate)
    public TextView tv_quick_locate;
    @BindView(R.id.tv_top_desc)
    public TextView tv_top_desc;
    @BindView(R.id.tv_choose_locate)
    public TextView tv_choose_locate;
    @BindView(R.id.tv_choose_age)
    public TextView tv_choose_age;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;
    /**
     * Stored as "year-month-day" built from the picker's strings; empty means no age chosen yet.
     */
    private String birthday;
    /**
     * Space-separated area text, set by the address picker, by a location callback, or from the
     * cached location; empty blocks the next step.
     */
    private String location;
    /**
     * Null until the first lookup that finds no cached province; onDestroy resets it to null.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationClientOption = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_first;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, true);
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
    public void onDestroy() {
        // Stops updates and destroys the client before the activity goes, so the listener no
        // longer writes into this activity's views.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The layout has no title bar, so the root is pushed below the status bar by its height to
        // keep content out from under it.
        int statusHeight = TitleBarStyler.getStatusBarHeight(this);
        ll_base.setPadding(0, statusHeight, 0, 0);
        personalInfo = new PersonalInfo();
        Intent intent = getIntent();
        if (intent != null) {
            personalInfo.sex = intent.getStringExtra("sex");
            personalInfo.invite_num = intent.getStringExtra("invite_num");
            // A sex value of "2" switches the header line to one that promises local men of a
            // similar age.
            if ("2".equals(personalInfo.sex)) {
                tv_top_desc.setText("优先给您推荐本地年龄相近男生");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_quick_locate, R.id.tv_choose_locate, R.id.tv_choose_age, R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_quick_locate:
                // Runtime permission checks exist only from API 23; older versions grant it at
                // install time, so locating starts at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        startLocate();
                    } else {
                        // Request code 0 is the one onRequestPermissionsResult handles; locating
                        // starts there once the permission is granted.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                    }
                } else {
                    startLocate();
                }
                break;
            case R.id.tv_choose_locate:
                showLocationPicker();
                break;
            case R.id.tv_choose_age:
                showAgePicker();

                break;
            case R.id.tv_next:
                // Age is checked before area, so with both missing only the age toast shows.
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.showToast("请选择你的年龄");
                    return;
                }
                if (TextUtils.isEmpty(location)) {
                    ToastUtils.showToast("请选择你的地区");
                    return;
                }
                if (personalInfo != null) {
                    personalInfo.birthday = birthday;
                    personalInfo.area = location;
                }
                // personalInfo is the instance created in initView, now carrying sex, invite_num,
                // birthday and area.
                Navigator.startNext(this, personalInfo);
                break;
        }
    }

    /**
     * Opens a province/city/county wheel, starting at the previously confirmed area or at a fixed
     * default, and stores the picked province and city.
     */
    private void showLocationPicker() {
        AddressPicker picker = new AddressPicker(this);
        picker.setHideCounty(false);
        picker.setCycleEnable(true);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onInitFailed() {
                showShortToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (county == null) {
                    tv_choose_locate.setText(province.getAreaName() + " " + city.getAreaName());
                } else {
                    tv_choose_locate.setText(province.getAreaName() + " " + city.getAreaName());
                }
                tv_choose_locate.setTextColor(ContextCompat.getColor(QuickInfoFirstActivity.this, R.color.TextColorFinal));
                // location is read back from the label, so it holds "province city" with one
                // space, the format the split below expects.
                location = tv_choose_locate.getText().toString();
                updateNextButton();
            }

        });
        // area is set only when the next button succeeds, so on first entry the picker starts at
        // the default.
        if (TextUtils.isEmpty(personalInfo.area)) {
            picker.execute("北京", "北京市", "朝阳区");
        } else {
            // area is split on single spaces; only the first two tokens are used, as province and
            // city. "北京 北京市 朝阳区" gives provinceName="北京", cityName="北京市".
            String[] province_city_county = personalInfo.area.split(" ");
            String cityName = "";
            String provinceName = "";
            for (int i = 0; i < province_city_county.length; i++) {
                if (i == 0) {
                    provinceName = province_city_county[0];
                } else if (i == 1) {
                    cityName = province_city_county[1];
                }
            }
            // A stored area with one token opens at that province only; a blank first token falls
            // back to the two-argument default.
            if (!StringUtils.isEmpty(provinceName) && !StringUtils.isEmpty(cityName)) {
                picker.execute(provinceName, cityName, "");
            } else if (!StringUtils.isEmpty(provinceName)) {
                picker.execute(provinceName, "", "");
            } else {
                picker.execute("北京", "北京市");
            }
        }
    }

    /**
     * Shows a bottom-anchored date wheel; a confirmed date sets both the age label and the
     * birthday field.
     */
    private void showAgePicker() {
        // configurePicker returns the same object it was given, so the cast back to DatePicker is
        // on the instance just created.
        DatePicker picker = (DatePicker) configurePicker(new DatePicker(this));
        picker.setCycleDisable(true);
        // Overrides the centered gravity that configurePicker set.
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        Calendar c = Calendar.getInstance();
        c.get(Calendar.YEAR);
        c.get(Calendar.MONTH);
        c.get(Calendar.DATE);
        picker.setRangeStart(2002, 12, 30);
        picker.setRangeEnd(1960, 01, 01);
        picker.setSelectedDate(2002, 1, 1);
        picker.setOnDateSelectListener(new DatePicker.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // The label shows ImageLoader2.formatBirthday's result for the date, followed by
                // the age suffix.
                String birthdays = ImageLoader2.formatBirthday(year + "-" + month + "-" + day);
                tv_choose_age.setText(birthdays + "周岁");
                tv_choose_age.setTextColor(ContextCompat.getColor(QuickInfoFirstActivity.this, R.color.TextColorFinal));
                // The raw date, not the formatted label, is what the next screen receives.
                birthday = year + "-" + month + "-" + day;
                updateNextButton();
            }
        });
        picker.show();
    }

    /**
     * 根据已选的年龄和地区刷新下一步按钮
     */
    private void updateNextButton() {
        try {
            if (tv_next != null) {
                // Both fields must be non-empty for the "2/2" label; otherwise it shows "1/2".
                if (!TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(location)) {
                    tv_next.setText("下一步(2/2)");
                    // The background changes only in the complete case.
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
                } else {
                    tv_next.setText("下一步(1/2)");
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the AMap client and its listener without starting it; startLocate calls startLocation
     * right after.
     */
    public void initLocationClient() {
        locationClient = new AMapLocationClient(MiChatApplication.getInstance());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation mapLocation) {
                Logger.d("MAPTEST", "onLocationChanged");
                if (mapLocation != null
                        && mapLocation.getErrorCode() == 0) {
                    // A missing field stays null and fails the emptiness checks below.
                    String province = mapLocation.getProvince();
                    String city = mapLocation.getCity();
                    String dis = mapLocation.getDistrict();

                    // Each field that arrived is cached separately in MiChatApplication and in the
                    // PREF_LOCATION preferences, so a later startLocate can skip the lookup.
                    if (!StringUtils.isEmpty(province)) {
                        MiChatApplication.locationProvince = province;
                        new SharedPrefs(SharedPrefs.PREF_LOCATION).put("Province", province);
                    }
                    if (!StringUtils.isEmpty(city)) {
                        MiChatApplication.locationCity = city;
                        new SharedPrefs(SharedPrefs.PREF_LOCATION).put("City", city);
                    }
                    if (!StringUtils.isEmpty(dis)) {
                        MiChatApplication.locationDistrict = dis;
                        new SharedPrefs(SharedPrefs.PREF_LOCATION).put("District", dis);
                    }
                    // The form is filled only when both province and city are present; a result
                    // with only one is cached but not shown.
                    if (!TextUtils.isEmpty(mapLocation.getProvince()) && !TextUtils.isEmpty(mapLocation.getCity())) {
                        location = province + " " + city;
                        tv_choose_locate.setText(province + " " + city);
                        updateNextButton();
                    }
                }
            }
        });
        locationClientOption = new AMapLocationClientOption();
        locationClientOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 15 × 60 × 1000 = 900000 ms, a fifteen-minute interval between fixes.
        locationClientOption.setInterval(15 * 60 * 1000);
        // Address lookup is needed because the listener reads province, city and district from the
        // result.
        locationClientOption.setNeedAddress(true);
        locationClientOption.setMockEnable(false);
        // With the cache off, each start asks for a fresh position.
        locationClientOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationClientOption);
        Logger.d("MAPTEST", "initMaPLocationService finish");
    }

    /**
     * 已有缓存的定位结果时直接使用，否则启动定位
     */
    private void startLocate() {
        // A province cached by an earlier callback short-circuits the lookup entirely.
        if (!TextUtils.isEmpty(MiChatApplication.locationProvince)) {
            // location gets three parts here, while the label shows only province and city.
            location = MiChatApplication.locationProvince + " " + MiChatApplication.locationCity + " " + MiChatApplication.locationDistrict;
            tv_choose_locate.setText(MiChatApplication.locationProvince + " " + MiChatApplication.locationCity);
            updateNextButton();
        } else {
            // A client left from an earlier tap is restarted instead of rebuilt.
            if (locationClient != null) {
                locationClient.startLocation();
            } else {
                initLocationClient();
                locationClient.startLocation();
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; it comes from the quick-locate tap.
        switch (requestCode) {
            case 0:
                try {
                    // The permission is re-checked rather than reading grantResults.
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                        // When the system would still show a rationale, the denial is only logged;
                        // otherwise the user is sent to settings through a dialog.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            Logger.d("onRequestPermissionsResult = fail");
                        } else {
                            try {
                                // The ClickFilter check with 555 skips showing the dialog when it
                                // reports a fast click, so repeated denials do not stack dialogs.
                                if (ClickFilter.isFastClick(555)) {
                                    return;
                                }
                                ImageLoader2.showTipsDialog(getSupportFragmentManager(), "无法快速定位。请在应用管理中开启" +
                                        getResources().getString(R.string.app_name) + "的定位权限", "去开启", "取消", new CenterTipsDialog.TipsDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        DeepLinkRouter.handleUri("in://power?type=location", QuickInfoFirstActivity.this);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }
                        }
                    } else {
                        // Granted: locating proceeds as if the tap had found the permission
                        // already held.
                        startLocate();
                    }
                } catch (Exception e) {

                }

                break;


        }
    }

    /**
     * Applies the shared look to any picker: divider, text and background colors, centered
     * gravity, 8 dp padding and size, and returns the same picker for chaining.
     */
    public PickerBase configurePicker(PickerBase picker) {
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setDividerConfig(config);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setBackgroundColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        picker.setPadding(DensityUtil.dpToPx(this, 8.0F));
        // Width and height of 300 × 225 dp are converted to pixels for the current screen density.
        picker.setSize(DensityUtil.dpToPx(this, 300.0F), DensityUtil.dpToPx(this, 225.0F));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }
}
