/*
 * Collects optional profile details into the PersonalInfo passed in from the previous screen:
 * height, work, monthly income, education, housing, car, and a free-text introduction capped at 72
 * characters. Each row opens a wheel picker that stylePicker styles and that is preselected from
 * the current value. The choice is written both to the PersonalInfo field and to the row's label.
 * List choices are stored as 1-based index strings, work as "first-second" and height as whole
 * centimetres. Next validates and stores the text, then hands the PersonalInfo on. Skip posts it
 * to the server and, on success, saves parts locally and opens home.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import unnamed.ActivityStack;
import org.greenrobot.eventbus.EventBus;
import unnamed.CryptoUtils;
import unnamed.DensityUtil;
import unnamed.LinkedOptionPicker;
import unnamed.Logger;
import unnamed.MarriageApi;
import unnamed.Navigator;
import unnamed.NumberPicker;
import unnamed.OptionPicker;
import unnamed.PayConstants;
import unnamed.PickerBase;
import unnamed.PrefNames;
import unnamed.ResultCallback;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TaskRequest;
import unnamed.TitleBarStyler;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * @remark 设置详细资料页
 */
public class QuickInfoThirdActivity extends MichatBaseActivity {

    /**
     * Root content container; initView pads its top by the status bar height because onCreate
     * makes the status bar translucent.
     */
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;

    @BindView(R.id.layout_height)
    public RelativeLayout layoutHeight;
    @BindView(R.id.layout_work)
    public RelativeLayout layoutWork;
    @BindView(R.id.stv_height)
    public TextView stvHeight;
    @BindView(R.id.stv_work)
    public TextView stvWork;
    @BindView(R.id.rb_next)
    public RoundButton rb_next;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.view_bottom)
    public View view_bottom;
    @BindView(R.id.scroll_view)
    public NestedScrollView scroll_view;
    @BindView(R.id.rl_root)
    public RelativeLayout rl_root;
    /**
     * Shows "count/max_length" for the introduction field; only setText writes it.
     */
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;

    /**
     * The profile being built. initView sets it from the intent or creates it empty, every picker
     * callback mutates it, and next or skip pass it on, so it must be set before any click.
     */
    private PersonalInfo personalInfo;

    @BindView(R.id.layout_monthly_income)
    public RelativeLayout layout_monthly_income;
    @BindView(R.id.stv_monthly_income)
    public TextView stv_monthly_income;
    @BindView(R.id.layout_study)
    public RelativeLayout layout_study;
    @BindView(R.id.stv_study)
    public TextView stv_study;
    @BindView(R.id.layout_room)
    public RelativeLayout layout_room;
    @BindView(R.id.stv_room)
    public TextView stv_room;
    @BindView(R.id.layout_car)
    public RelativeLayout layout_car;
    @BindView(R.id.stv_car)
    public TextView stv_car;

    /**
     * 输入框最大可输入文字个数
     */
    private int max_length = 72;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a translucent status bar; this is why initView adds the status bar height as
        // top padding to ll_base.
        StatusBarHelper.setTranslucent(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 文字变化、改变对应的文本框中的显示的文字。
     */
    private void setText(int length) {
        // At or past the limit the count is wrapped in red HTML, for example 72 gives a red "72"
        // followed by "/72". Below the limit it is plain text such as "5/72".
        if (length >= max_length) {
            String normal = "<font color=\"#ff2c55\">" + length + "</font>";
            tvMaxLength.setText(Html.fromHtml(normal + "/" + max_length));
        } else {
            tvMaxLength.setText(length + "/" + max_length);
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Keeps a PersonalInfo from the previous step when one was passed; otherwise an empty
            // one is used so the pickers and submit never read a null profile.
            personalInfo = intent.getParcelableExtra("personalInfo");
            if (personalInfo == null) {
                personalInfo = new PersonalInfo();
            }
        }

        int statusBarHeight = TitleBarStyler.getStatusBarHeight(this);

        ll_base.setPadding(0,
                statusBarHeight,
                0, 0);

        // Installs the length filter that both enforces max_length and drives the counter; see
        // textLengthFilter.
        etInput.setFilters(new InputFilter[]{textLengthFilter});

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resets the colour to black on every edit.
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forces the counter to "0/72" whenever the field ends up empty, whatever path
                // emptied it.
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    setText(0);
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only IME_NULL actions, such as Enter from a hardware
                // keyboard. All other editor actions fall through to default handling.
                return actionId == EditorInfo.IME_NULL;
            }
        });

        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Asks the ancestors, including the NestedScrollView, not to intercept the touch,
                // so scrolling inside the multi-line field is not taken over by the outer scroll.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        if (scroll_view != null) {
                            // When the finger lifts, the page scrolls to its bottom so the field
                            // stays visible above the keyboard. Interception is then allowed again
                            // so the page can scroll normally afterwards.
                            scroll_view.fullScroll(View.FOCUS_DOWN);
                        }
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the EditText's own touch handling, such as focus and
                // cursor placement, intact.
                return false;
            }
        });

        // Starts the page scrolled to the top after the views are set up.
        scroll_view.scrollTo(0, 0);
    }

    @OnClick({R.id.layout_height, R.id.layout_work, R.id.rb_next, R.id.iv_back, R.id.layout_monthly_income, R.id.layout_study,
            R.id.layout_room, R.id.layout_car, R.id.tv_skip})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_height:
                showHeightPicker();
                break;
            case R.id.layout_work:
                showWorkPicker();
                break;
            case R.id.layout_monthly_income:
                showIncomePicker();
                break;
            case R.id.layout_study:
                showEducationPicker();
                break;
            case R.id.layout_room:
                showHousePicker();
                break;
            case R.id.layout_car:
                showCarPicker();
                break;
            // Skip submits the current info; the success callback opens home.
            case R.id.tv_skip:
                submitInfo();
                break;
            case R.id.rb_next:

                // Rejects the text with a toast before anything is stored or navigated.
                if (!StringUtils.isValidUtf16Text(etInput.getText().toString())) {
                    ToastUtils.show("不能包含特殊字符");
                    return;
                }

                // An empty field leaves any memoText already in personalInfo untouched instead of
                // clearing it.
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    personalInfo.memoText = etInput.getText().toString();
                }
                Navigator.openNext(QuickInfoThirdActivity.this, personalInfo);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void submitInfo() {
        // The loading indicator shown here is dismissed in both the success and failure callbacks.
        showActionLoading("提交中");

        NewUserInfo new_userInfo = new NewUserInfo();
        // Only sex and invite_num go into the JSON. Gson serialises it and CryptoUtils encrypts it
        // with the application key and IV. The full personalInfo is passed to postUserInfo
        // alongside the encrypted string.
        new_userInfo.sex = personalInfo.sex;
        new_userInfo.invite_num = personalInfo.invite_num;
        String json = new Gson().toJson(new_userInfo, NewUserInfo.class);
        String erejson = CryptoUtils.encrypt(json, MiChatApplication.aesKeyText, PayConstants.iv);

        MarriageApi marriageApi = new MarriageApi();
        marriageApi.postUserInfo(erejson, personalInfo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                try {
                    // Finishes every stacked activity whose class name contains "Quick" or
                    // "ChooseSexActivity", which includes this one, before home is opened.
                    for (Activity activity : ActivityStack.getInstance().getActivities()) {
                        if (activity.getClass().getName().contains("Quick") ||
                                activity.getClass().getName().contains("ChooseSexActivity")) {
                            Logger.e("???", "清除:" + activity.getClass().getName());
                            activity.finish();
                        }
                    }
                    // Broadcasts a TaskRequest.Callback event on the default EventBus to any
                    // subscribers.
                    EventBus.getDefault().post(new TaskRequest.Callback());
                    Logger.log(userId);
                    dismissLoading();
                    // Copies the submitted fields into UserPrefs and sets the "isfrist" and
                    // "SettingParam" flags. An exception at any step here silently skips every
                    // step after it.
                    UserPrefs.setNickname(personalInfo.nickname);
                    UserPrefs.setSmallHeadPhoto(personalInfo.smallheadpho);
                    UserPrefs.setArea(personalInfo.area);
                    UserPrefs.setAge(personalInfo.age);
                    UserPrefs.setMemoText(personalInfo.memoText);
                    UserPrefs.setHeight(personalInfo.height);
                    SharedPrefs.putBoolean("isfrist", false);
                    SharedPrefs.putBoolean("SettingParam", true);
                    Navigator.openHome(QuickInfoThirdActivity.this, "first");
                } catch (Exception e) {

                }

            }

            @Override
            public void onFail(int code, String message) {
                // On failure the message is only logged and the loading dismissed; the user stays
                // on this page and can retry.
                Logger.log(message);
                dismissLoading();
            }
        });
    }

    /**
     * 是个过滤器，在你填写EditText的时候，它就已经检测到了，所以我们通过textLengthFilter即可获取可输入文字的长度
     */
    InputFilter textLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Any exception falls to the final return of "", which rejects the edit.
            try {
                int dindex = 0;
                int count = 0;
                // Counts the current text minus the replaced range dstart..dend plus the whole
                // incoming source, so cal is the length the text would have after the edit.
                int cal = dest.toString().length() - (dend - dstart) + source.toString().length();
                // Over-length edits are rejected whole, not truncated. With 70 characters present,
                // pasting "abc" gives cal = 70 - 0 + 3 = 73 > 72, so nothing is inserted.
                if (cal > max_length) {
                    return "";
                } else {
                    // 当你填入时end>start
                    if (end > start) {
                        // Counts shown for an insert are the final length after the edit.
                        count = Integer.parseInt(String.valueOf(cal));
                        setText(count);
                    } else {
                        // 当你删除时end不大于start，被删除的范围是dstart到dend
                        dindex = dstart;
                        // For a deletion the shown count is the old length minus the removed
                        // range; deleting 2 of 10 characters (dstart 3, dend 5) shows 10 - (5 - 3)
                        // = 8.
                        count = Integer.parseInt(String.valueOf(dest.toString()
                                .length()
                                - (Integer.parseInt(String.valueOf(dend)) - Integer
                                .parseInt(String.valueOf(dindex)))));
                        setText(count);
                    }
                }
                //避免文字无法删除
                if (source.length() < 1 && dend - dstart >= 1) {
                    // For a pure deletion, an empty sequence is returned so the removed range is
                    // replaced with nothing and the deletion goes through.
                    return dest.subSequence(dstart, dstart);
                }

                // Returning source unchanged accepts the edit as typed.
                return source;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    /***
     * 购车情况
     */
    private void showCarPicker() {
        // The stored have_car is index + 1, so "已购车" is "1" and "未购车" is "2".
        String[] items = {"已购车", "未购车"};
        OptionPicker picker = new OptionPicker(this, items);
        // stylePicker returns the same instance, so the cast back to OptionPicker is safe. The
        // bottom gravity and width set after it replace its centred layout, so they must come
        // after this call.
        picker = (OptionPicker) stylePicker(picker);
        picker.setCycleDisable(true);

        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.have_car)) {
                // Maps the stored 1-based value back to a 0-based row; "2" preselects index 1. A
                // non-numeric value is logged and leaves the picker's default row.
                picker.setSelectedIndex(Integer.parseInt(personalInfo.have_car) - 1);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                // Stores the 1-based position as a string; choosing the second item writes "2".
                personalInfo.have_car = (index + 1) + "";
                stv_car.setText(item);
                stv_car.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /***
     * 住房情况
     */
    private void showHousePicker() {
        // Stored as index + 1: "1" bought, "2" living with parents, "3" not bought.
        String[] items = {"已购房", "与父母同住", "未购房"};
        OptionPicker picker = new OptionPicker(this, items);
        picker = (OptionPicker) stylePicker(picker);
        picker.setCycleDisable(true);

        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.have_house)) {
                // Same 1-based mapping as the car picker; stored "3" preselects the third row.
                picker.setSelectedIndex(Integer.parseInt(personalInfo.have_house) - 1);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                personalInfo.have_house = (index + 1) + "";
                stv_room.setText(item);
                stv_room.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /***
     * 收入
     */
    private void showIncomePicker() {
        // Income brackets are stored as 1-based positions, "1" for the lowest through "5" for the
        // highest.
        String[] items = {"4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
        OptionPicker picker = new OptionPicker(this, items);
        picker = (OptionPicker) stylePicker(picker);
        picker.setCycleDisable(true);

        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.income)) {
                // A stored "4" preselects index 3, the fourth bracket.
                picker.setSelectedIndex(Integer.parseInt(personalInfo.income) - 1);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                personalInfo.income = (index + 1) + "";
                stv_monthly_income.setText(item);
                stv_monthly_income.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /**
     * 选择学历
     */
    private void showEducationPicker() {
        // Education levels are stored as 1-based positions, "1" through "5" in the order listed.
        String[] items = {"初中及以下","高中及中专", "大专",  "本科", "硕士及以上"};
        OptionPicker picker = new OptionPicker(this, items);
        picker = (OptionPicker) stylePicker(picker);
        picker.setCycleDisable(true);

        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        try {
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.education)) {
                // Unparseable stored values are logged and the picker opens on its default row.
                picker.setSelectedIndex(Integer.parseInt(personalInfo.education) - 1);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                personalInfo.education = (index + 1) + "";
                stv_study.setText(item);
                stv_study.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        });
        picker.show();
    }

    /**
     * 选择工作
     */
    private void showWorkPicker() {
        final List<String> firstList = new ArrayList<>();
        // First-level categories are copied into a list. secondList holds one array of sub-items
        // per category, aligned by index with firstList.
        for (int i = 0; i < PrefNames.workCategories.length; i++) {
            firstList.add(PrefNames.workCategories[i]);
        }
        final List<String[]> secondList = PrefNames.getWorkSubItems();

        LinkedOptionPicker.DataProvider provider = new LinkedOptionPicker.DataProvider() {

            @NonNull
            @Override
            public List<String> getFirstItems() {
                return firstList;
            }

            @NonNull
            @Override
            public List<String> getSecondItems(int firstIndex) {
                // Builds a fresh list from the sub-item array for the chosen category each time
                // the first wheel changes.
                List<String> subList = new ArrayList<>();
                for (int j = 0; j < secondList.get(firstIndex).length; j++) {
                    subList.add(secondList.get(firstIndex)[j]);
                }
                return subList;
            }

            @Override
            public boolean isOnlyTwoLevels() {
                // Two levels only, so getThirdItems returning null is expected.
                return true;
            }

            @Nullable
            @Override
            public List<String> getThirdItems(int firstIndex, int secondIndex) {
                return null;
            }

        };

        LinkedOptionPicker picker = new LinkedOptionPicker(this, provider);
        picker = (LinkedOptionPicker) stylePicker(picker);
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        if (personalInfo != null && !StringUtils.isEmpty(personalInfo.work)) {
            try {
                // Parses the stored "first-second" format written by the selection callback. Parts
                // after the second are ignored. A value missing either part opens at the first
                // category and first sub-item.
                String[] workstr = personalInfo.work.split("-");
                String work1 = "";
                String work2 = "";
                for (int i = 0; i < workstr.length; i++) {
                    if (i == 0) {
                        work1 = workstr[0];
                    } else if (i == 1) {
                        work2 = workstr[1];
                    }
                }
                if (StringUtils.isEmpty(work1) || StringUtils.isEmpty(work2)) {
                    picker.setSelectedOptions(0, 0);
                } else {
                    int work1item = 0;
                    // A linear search; the last equal entry wins, and a name not found leaves
                    // index 0. If the stored category is the third in firstList, work1item becomes
                    // 2 and the sub-item search runs in that category's array.
                    for (int j = 0; j < firstList.size(); j++) {
                        if (firstList.get(j).equals(work1)) {
                            work1item = j;
                        }
                    }
                    int work2item = 0;
                    for (int j = 0; j < secondList.get(work1item).length; j++) {
                        if (secondList.get(work1item)[j].equals(work2)) {
                            work2item = j;
                        }
                    }
                    picker.setSelectedOptions(work1item, work2item);
                }
            } catch (Exception e) {
                // Any parse or index failure falls back to the first category and first sub-item.
                picker.setSelectedOptions(0, 0);
            }
        } else {
            picker.setSelectedOptions(0, 0);
        }
        picker.setOnLinkedSelectedListener(new LinkedOptionPicker.OnLinkedSelectedListener() {
            @Override
            public void onLinkedSelected(String first, String second, String third) {
                stvWork.setText(first + "-" + second);
                stvWork.setTextColor(ContextCompat.getColor(QuickInfoThirdActivity.this, R.color.TextColorFinal));
                // Writes the same "first-second" string to the label and to personalInfo.work, so
                // the next open can preselect it.
                personalInfo.work = first + "-" + second;
            }
        });
        picker.show();
    }


    private void showHeightPicker() {
        NumberPicker picker = new NumberPicker(this);
        picker = (NumberPicker) stylePicker(picker);
        picker.setCycleDisable(true);

        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(-1);
        picker.setOffset(2);
        // Heights run from 140 to 230 cm in steps of 1.
        picker.setRange(140, 230, 1);
        picker.setLabel("cm");
        if (personalInfo != null && !StringUtils.isEmpty(personalInfo.height)) {
            try {
                // A stored numeric height is preselected. Text that Integer.valueOf cannot parse,
                // or no stored value, falls back to 170.
                picker.setValue(Integer.valueOf(personalInfo.height));
            } catch (Exception e) {
                picker.setDefaultValue(170);
            }
        } else {
            picker.setDefaultValue(170);
        }
        picker.setOnNumberSelectedListener(new NumberPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number number) {
                stvHeight.setText(number.intValue() + " cm");
                // Height is stored as whole centimetres in string form, for example "175", while
                // the label shows "175 cm".
                personalInfo.height = number.intValue() + "";
                stvHeight.setTextColor(ContextCompat.getColor(QuickInfoThirdActivity.this, R.color.TextColorFinal));
            }
        });
        picker.show();
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_third;
    }

    /**
     * Applies the shared look to any picker type: divider and text colours, centred gravity, 8dp
     * padding, a 300x225dp size, and dismissal on an outside touch. It returns the same instance
     * so callers can cast it back and override gravity and width afterwards.
     */
    public PickerBase stylePicker(final PickerBase picker) {
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setDividerConfig(config);

        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setUnselectedTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setLineColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DensityUtil.dpToPx(this, 8.0F));
        picker.setSize(DensityUtil.dpToPx(this, 300.0F), DensityUtil.dpToPx(this, 225.0F));
        picker.setCanceledOnTouchOutside(true);

        return picker;
    }
}
