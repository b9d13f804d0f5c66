/*
 * Lets a user edit a tailored gift's name, price and picture, then submits it. Launch extras fill
 * the fields. tailorGift chooses whether the picture comes from a local file (10010), a gift
 * picture URL (10011) or a placeholder. The same two numbers serve as request codes, so
 * onActivityResult can switch modes after the image picker or ChooseGiftPicActivity returns. Price
 * options are rebuilt from a stored JSON setting into two parallel static lists that the wheel
 * picker indexes. On submit, a non-null giftPicFile sends the picture along, and any success posts
 * GiftListChangedEvent and closes the screen.
 */
package com.mm.michat.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.PictureResultParser;
import unnamed.KeyboardUtil;
import unnamed.LoadCallback;
import unnamed.AppConstants;
import unnamed.ImagePickerLauncher;
import unnamed.GiftListChangedEvent;
import unnamed.StatsHelper;
import unnamed.CommonConfig;
import unnamed.ClickFilter;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.OptionPickerDialog;

public class TailorGiftCompileActivity extends MichatBaseActivity {
    @BindView(R.id.et_giftname)
    public EditText etGiftname;
    @BindView(R.id.iv_cleangiftname)
    public ImageView ivCleangiftname;
    @BindView(R.id.addgiftpic)
    public ImageView addgiftpic;
    @BindView(R.id.iv_giftpic)
    public ImageView ivGiftpic;
    @BindView(R.id.tv_giftprice)
    public TextView tvGiftprice;
    @BindView(R.id.ll_giftprice)
    public LinearLayout llGiftprice;
    @BindView(R.id.ll_giftbackgroud)
    public LinearLayout llGiftbackgroud;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    /**
     * Selects the branch loadGiftPic takes; a missing extra gives 0, which falls through to the
     * placeholder image.
     */
    int tailorGift;
    int giftId;
    int giftPrice;
    String giftName;
    String giftUrl;
    /**
     * Passed unchanged to both submit calls; onActivityResult sets it to "custom" after an
     * uploaded picture and "system" after an existing gift picture is chosen.
     */
    String giftMode;
    LinkedHashMap<String, String> pendingParams = new LinkedHashMap<>();
    /**
     * Set only in loadGiftPic's 10010 branch and cleared when an existing picture is chosen;
     * whether it is non-null decides if submission includes the picture.
     */
    File giftPicFile;
    StatsHelper giftManager = new StatsHelper();
    /**
     * Static, so shared by every instance of this activity; loadPriceList clears and refills both
     * lists so that giftPrices[i] and giftPriceLabels[i] describe the same option, which the
     * picker's index relies on.
     */
    static List<Integer> giftPrices = new ArrayList<>();
    static List<String> giftPriceLabels = new ArrayList<>();
    // Limits the gift name to 12 bytes in GB18030 encoding
    InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            try {
                // The whole source is added to dest without the replaced range; a deletion has an
                // empty source, which removes the whole range.
                if (dest.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length
                        + source.toString().getBytes("GB18030").length > 12) {
                    // An empty replacement refuses the edit, so an insert that would pass 12 bytes
                    // is dropped whole, not cut to fit. Example: GB18030 uses 1 byte per ASCII
                    // letter and 2 per common Chinese character, so "abcd" (4) plus four Chinese
                    // characters (8) reaches exactly 12 and is kept, while a fifth character is
                    // refused.
                    return "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the text cannot be encoded in that charset, the input is refused.
                return "";
            }
            // Returning the source as given accepts the edit unchanged.
            return source;
        }
    };

    @Override
    protected void getIntentData() {
        // A missing giftId becomes -1 and the other missing ints 0; the string fields stay null
        // when their extras are absent.
        tailorGift = getIntent().getIntExtra("tailorGift", 0);
        giftPrice = getIntent().getIntExtra("giftPrice", 0);
        giftId = getIntent().getIntExtra("giftId", -1);
        giftName = getIntent().getStringExtra("giftName");
        giftUrl = getIntent().getStringExtra("giftUrl");
        giftMode = getIntent().getStringExtra("giftmode");
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // The byte filter and watcher are installed before fillGiftName sets the text, so the
        // preset name also updates the clear button. Prices load before showGiftPrice because
        // loadPriceList may replace giftPrice with the first allowed option.
        addNameWatcher();
        loadPriceList();
        loadGiftPic();
        showGiftPrice();
        fillGiftName();
    }

    private void fillGiftName() {
        if (!StringUtils.isEmpty(giftName)) {
            etGiftname.setText(giftName);
            // The cursor goes to the trimmed length, so a name with trailing spaces leaves it
            // before those spaces.
            etGiftname.setSelection(giftName.trim().length());
        } else {
            etGiftname.setText("");
        }
    }

    private void showGiftPrice() {
        // A zero price leaves the layout's own text in place.
        if (giftPrice != 0) {
            tvGiftprice.setText(giftPrice + "");
        }
    }

    // 10010: local picture file, 10011: existing gift picture url
    private void loadGiftPic() {
        if (tailorGift == 10010) {
            // Only this branch records a File; the other two leave giftPicFile as it was.
            // skipMemoryCache(true) makes Glide load the source again instead of reusing an
            // in-memory image.
            giftPicFile = FileUtil.getFileByPath(giftUrl);
            Glide.with(this).load(giftPicFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().error(R.mipmap.recycleview_giftsenpty).into(ivGiftpic);
        } else if (tailorGift == 10011) {
            Glide.with(this).load(giftUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().error(R.mipmap.recycleview_giftsenpty).into(ivGiftpic);
        } else {
            Glide.with(this).load(R.mipmap.recycleview_giftsenpty).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(ivGiftpic);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tailorgiftcompile;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @OnClick({R.id.iv_cleangiftname, R.id.iv_topback, R.id.tv_right, R.id.addgiftpic, R.id.ll_giftprice, R.id.tv_giftprice, R.id.ll_giftbackgroud})
    public void onViewClicked(View view) {
        // A tap is ignored when ClickFilter reports a fast repeat for the same view id.
        if (ClickFilter.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_giftbackgroud:
                KeyboardUtil.hide(this);
                break;
            case R.id.iv_cleangiftname:
                etGiftname.setText("");
                break;
            case R.id.tv_giftprice:
            case R.id.ll_giftprice:
                // With no options loaded, the picker is not shown.
                if (giftPriceLabels.size() == 0) {
                    ToastUtil.showToast("");
                    return;
                }
                OptionPickerDialog picker = new OptionPickerDialog(this, giftPriceLabels);
                picker = (OptionPickerDialog) AppConstants.applyWheelStyle(picker);
                picker.setCycleDisable(true);
                // The picker always opens on the first option, not on the current giftPrice.
                picker.setSelectedIndex(0);
                picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int index, String item) {
                        // The index can be used on giftPrices because both lists were filled in
                        // the same order.
                        tvGiftprice.setText(String.valueOf(giftPrices.get(index)) + "");
                        giftPrice = giftPrices.get(index);
                    }
                });
                picker.show();
                break;
            case R.id.addgiftpic:
                ActionSheetDialog.OnSheetItemClickListener itemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The request codes equal the tailorGift modes, so onActivityResult can
                        // switch to the matching picture source.
                        switch (which) {
                            case 1:
                                ImagePickerLauncher.launch(TailorGiftCompileActivity.this, 10010);
                                break;
                            case 2:
                                Intent intent = new Intent(TailorGiftCompileActivity.this, ChooseGiftPicActivity.class);
                                startActivityForResult(intent, 10011);
                                break;
                        }
                    }
                };
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("自己上传礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                                itemListener)
                        .addSheetItem("使用现有礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                                itemListener).show();
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // The trimmed name is stored back, so a name of only spaces counts as empty and is
                // refused.
                giftName = etGiftname.getText().toString().trim();
                if (StringUtils.isEmpty(giftName)) {
                    ToastUtil.showToast("请输入礼物名称");
                    return;
                }
                // A chosen local file is sent with the fields; otherwise only the fields go, for
                // example after an existing gift picture was picked and giftPicFile was cleared.
                if (giftPicFile != null) {
                    giftManager.submitGiftWithPicture(giftMode, giftName, giftPrice, giftId, giftPicFile, new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // The event is posted before finish so subscribers can react to the
                            // changed gift list; on failure the screen stays open and shows the
                            // message.
                            EventBus.getDefault().post(new GiftListChangedEvent());
                            ToastUtil.showToast(response);
                            finish();
                        }

                        @Override
                        public void onFail(int failCode, String msg) {
                            ToastUtil.showToast(msg);
                        }
                    });
                } else {
                    giftManager.submitGift(giftMode, giftName, giftPrice, giftId, new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            EventBus.getDefault().post(new GiftListChangedEvent());
                            ToastUtil.showToast(response);
                            finish();
                        }

                        @Override
                        public void onFail(int failCode, String msg) {
                            ToastUtil.showToast(msg);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // A cancelled result leaves every field untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    tailorGift = 10010;
                    giftMode = "custom";
                    List<LocalMedia> selectionList = PictureResultParser.parseResult(resultIntent);
                    if (selectionList.size() != 0) {
                        // A compressed result is preferred; otherwise the cropped path is used.
                        // loadGiftPic then turns the path into giftPicFile.
                        if (selectionList.get(0).isCompressed()) {
                            giftUrl = selectionList.get(0).getCompressPath();
                        } else {
                            giftUrl = selectionList.get(0).getCutPath();
                        }
                    }
                    loadGiftPic();
                    break;
                case 10011:
                    // The chosen gift's name replaces whatever was typed, and fillGiftName shows
                    // it below.
                    giftName = resultIntent.getStringExtra("giftBeanName");
                    int intExtra = Integer.valueOf(resultIntent.getStringExtra("giftBeanPrice"));
                    // The price is only ever raised. With a current price of 10, picking 30 gives
                    // 30 and rebuilds the options from 30 up, while picking 5 keeps 10 and the old
                    // list.
                    if (intExtra > giftPrice) {
                        giftPrice = intExtra;
                        loadPriceList();
                    }

                    giftUrl = resultIntent.getStringExtra("giftBeanUrl");
                    giftMode = "system";
                    tailorGift = 10011;
                    // Clearing the file makes the next submit take the path without a picture.
                    giftPicFile = null;
                    loadGiftPic();
                    showGiftPrice();
                    fillGiftName();
                    break;
            }
        }
    }


    // Builds the price options not below the current price, falling back to the defaults
    public void loadPriceList() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String loveprice = preferenceHelper.getString("giftprice");
        // Both lists are cleared first so options from an earlier call or another instance do not
        // remain.
        giftPrices.clear();
        giftPriceLabels.clear();
        if (!StringUtils.isEmpty(loveprice)) {
            try {
                JSONObject jsonObject = new JSONObject(loveprice);
                Iterator<String> sIterator = jsonObject.keys();
                List<String> temList = new ArrayList<>();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    // Keys are prices written as strings and values are their labels; a key that
                    // is not an integer throws and sends the whole list to the defaults in the
                    // catch.
                    int keyInt = Integer.valueOf(key);
                    // Only prices at or above giftPrice are kept. With keys 10, 20 and 30 and
                    // giftPrice 20, giftPrices becomes [20, 30] in keys() order, and the matching
                    // values become the labels.
                    if (keyInt >= giftPrice) {
                        temList.add(key);
                        giftPrices.add(Integer.valueOf(key));
                    }
                }
                for (int i = 0; i < temList.size(); i++) {
                    String name = jsonObject.optString(temList.get(i));
                    giftPriceLabels.add(name);
                }
                // giftPrice then becomes the first kept option, 20 in that example; if nothing
                // qualifies, the lists stay empty and giftPrice is unchanged.
                if (giftPrices.size() != 0) {
                    giftPrice = giftPrices.get(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Partial results are discarded before the defaults are added, and the defaults
                // are not filtered by the current giftPrice. LOVE_NUMBER_LABELS needs at least as
                // many entries as LOVE_NUMBERS.
                giftPrices.clear();
                giftPriceLabels.clear();
                for (int i = 0; i < CommonConfig.LOVE_NUMBERS.length; i++) {
                    giftPrices.add(i, Integer.valueOf(CommonConfig.LOVE_NUMBERS[i]));
                    giftPriceLabels.add(CommonConfig.LOVE_NUMBER_LABELS[i]);
                }
                if (giftPrices.size() != 0) {
                    giftPrice = giftPrices.get(0);
                }
            }
        } else {
            // With no stored setting, the default numbers and labels are used as parallel arrays,
            // unfiltered.
            for (int i = 0; i < CommonConfig.LOVE_NUMBERS.length; i++) {
                giftPrices.add(i, Integer.valueOf(CommonConfig.LOVE_NUMBERS[i]));
                giftPriceLabels.add(CommonConfig.LOVE_NUMBER_LABELS[i]);
            }
            if (giftPrices.size() != 0) {
                giftPrice = giftPrices.get(0);
            }
        }
    }

    private void addNameWatcher() {
        etGiftname.setFilters(new InputFilter[]{lengthFilter});
        etGiftname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(etGiftname.getText())) {
                    ivCleangiftname.setVisibility(View.GONE);
                } else {
                    ivCleangiftname.setVisibility(View.VISIBLE);
                }
                etGiftname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
