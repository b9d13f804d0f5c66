/*
 * Shows a centered dialog for greeting another user. It shows their nickname and avatar, three
 * one-tap greeting texts, a free-text field capped at 32 GB18030 bytes, and a button that sends
 * the current user's profile card. Every send starts QuickSendServer with an Intent carrying the
 * target user id and a type: 0 for text, sent with the mode, or 1 for the card. The quick texts
 * come from a random pick of MiChatApplication.recentSearchWords or from three stored defaults,
 * and sending typed text rotates those defaults in preferences. userid, nickname, avatarUrl and
 * mode survive recreation through the saved state Bundle.
 */
package com.mm.michat.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.personal.model.PersonalInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.ChatHelpers;
import unnamed.CommonConfig;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

@SuppressLint("ValidFragment")
public class SayHellowDialog extends BaseCenterDialog {


    @BindView(R.id.iv_headpho)
    public CircleImageView ivHeadpho;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.et_sayhellow)
    public EditText etSayhellow;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;

    @BindView(R.id.rb_oftenone)
    public RoundButton rbOftenone;
    @BindView(R.id.rb_oftentwo)
    public RoundButton rbOftentwo;
    @BindView(R.id.rb_oftenthree)
    public RoundButton rbOftenthree;
    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    @BindView(R.id.rb_send_card)
    public RoundButton rbSendCard;

    private String userid;
    private String nickname;
    private String avatarUrl;
    private String defaultOne;
    private String defaultTwo;
    private String defaultThree;
    /**
     * Stays "2" only when the no-argument constructor is used and no saved mode is restored; the
     * value is forwarded unchanged with every text send.
     */
    private String mode = "2";
    Unbinder unbinder;
    PreferenceHelper prefs;
    /**
     * Holds the random picks when more than three recent words exist; otherwise it stays empty and
     * the buttons show the stored defaults.
     */
    private List<String> content = new ArrayList<>();

    /**
     * Used when the system recreates the fragment; the fields are then refilled from the saved
     * Bundle in onCreate.
     */
    public SayHellowDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            userid = savedInstanceState.getString("userid");
            nickname = savedInstanceState.getString("nickname");
            avatarUrl = savedInstanceState.getString("avatarUrl");
            // Passing mode as the fallback keeps its current value when the Bundle lacks the key.
            // The default greetings are not saved here because initView reloads them from
            // preferences.
            mode = savedInstanceState.getString("mode", mode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userid", userid);
        outState.putString("nickname", nickname);
        outState.putString("avatarUrl", avatarUrl);
        outState.putString("mode", mode);
    }


    public SayHellowDialog(String userid, String nickname, String avatarUrl, String mode) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.mode = mode;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sayhellow;
    }

    @Override
    public void initView(View v) {
        unbinder = ButterKnife.bind(this, v);

        // The "defaultmessage" preferences hold the three default greetings under defaultone,
        // defaulttwo and defaultthree.
        prefs = new PreferenceHelper("defaultmessage");
        List<String> runMessage = MiChatApplication.recentSearchWords;
        // Random picks need at least four entries; with three or fewer the stored defaults are
        // shown instead.
        if (runMessage != null && runMessage.size() > 3) {
            List<String> strings = pickRandomItems(runMessage, 3);
            content = strings;
            rbOftenone.setText(content.get(0));
            rbOftentwo.setText(content.get(1));
            rbOftenthree.setText(content.get(2));
            // defaultOne and defaultTwo are loaded even though the buttons show random words,
            // because the send button shifts them into defaulttwo and defaultthree.
            defaultOne = prefs.getString("defaultone", "你好`");
            defaultTwo = prefs.getString("defaulttwo", "能认识你吗？");
        } else {
            // The stored defaults are loaded and shown on the buttons.
            defaultOne = prefs.getString("defaultone", "你好`");
            rbOftenone.setText(defaultOne);
            defaultTwo = prefs.getString("defaulttwo", "能认识你吗？");
            rbOftentwo.setText(defaultTwo);
            defaultThree = prefs.getString("defaultthree", "很高兴能认识你!");
            rbOftenthree.setText(defaultThree);
        }
        rbSendCard.setText("把我的资料推送给她");

        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(avatarUrl)) {
            // If loading fails, a built-in avatar is shown. It is requested with "1" when the
            // session sex value is "2" and with "2" otherwise.
            Glide.with(this)
                    .load(avatarUrl)
                    .asBitmap()
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .error(ChatHelpers.getDefaultAvatar(UserSession.getSex().equals("2") ? "1" : "2"))
                    .into(ivHeadpho);
        } else {
            Glide.with(this)
                    .load(avatarUrl)
                    .into(ivHeadpho);
        }
        // setFilters replaces the whole filter array, so any filters set on the field in the
        // layout no longer apply.
        etSayhellow.setFilters(new InputFilter[]{lengthFilter});
        etSayhellow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible only while the field has text, so it hides again after
                // iv_clean empties the field.
                if (TextUtils.isEmpty(etSayhellow.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                etSayhellow.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    // Limits the input to 32 bytes in GB18030 encoding
    InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Counts the current text without the range being replaced, plus the whole
                // insertion. For example 14 CJK characters (28 bytes) plus 3 more (6 bytes) gives
                // 34 > 32 and is dropped.
                if (dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length > 32) {
                    // The whole insertion is refused rather than cut to fit, so a paste that would
                    // pass 32 bytes leaves the text unchanged.
                    return "";
                } else {
                    // A deletion has an empty source, which removes the whole range.
                    return source;
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An encoding error rejects the insertion the same way an over-long one is
                // rejected.
                return "";
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView; the bound view fields must not be
        // used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.rb_oftenone, R.id.rb_oftentwo, R.id.rb_oftenthree, R.id.rb_send_card, R.id.rb_sendmessage, R.id.iv_clean, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_oftenone:
                // Each quick button sends its current label as a type 0 text, whether that label
                // is a random recent word or a stored default.
                String oneContent = rbOftenone.getText().toString();
                sendQuickMessage(userid, 0, oneContent, mode);
                break;
            case R.id.rb_oftentwo:
                String twoContent = rbOftentwo.getText().toString();
                sendQuickMessage(userid, 0, twoContent, mode);

                break;
            case R.id.rb_oftenthree:
                String threeContent = rbOftenthree.getText().toString();
                sendQuickMessage(userid, 0, threeContent, mode);

                break;
            case R.id.rb_sendmessage:
                String sendmessageDefault = etSayhellow.getText().toString();
                if (!StringUtils.isEmpty(sendmessageDefault)) {
                    // Rotates the defaults: the typed text becomes the first, the old first
                    // becomes the second, and the old second becomes the third, dropping the old
                    // third. For example, defaults A, B, C and typed X give X, A, B the next time
                    // the dialog shows defaults.
                    prefs.putString("defaultone", sendmessageDefault);
                    prefs.putString("defaulttwo", defaultOne);
                    prefs.putString("defaultthree", defaultTwo);
                    sendQuickMessage(userid, 0, sendmessageDefault, mode);
                } else {
                    ToastUtil.show("请输入打招呼内容");
                    // Returning here skips the dismiss below, so the dialog stays open for the
                    // user to type.
                    return;
                }
                break;
            case R.id.rb_send_card:
                PreferenceHelper preferences = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                // The cached user info response from the system settings preferences is parsed
                // into the current user's PersonalInfo. When nothing is cached, no card is sent,
                // but the dialog still closes.
                String userInfoUrl = preferences.getString(ApiConfig.UserUrls.userInfoUrl, "");
                if (!StringUtils.isEmpty(userInfoUrl)) {
                    ApiResponse apiResponse = BaseApiClient.parseResponse(userInfoUrl);
                    PersonalInfo personalInfo = new Gson().fromJson(apiResponse.getData(), PersonalInfo.class);
                    // Type 1 marks a card send, and no mode extra is attached.
                    sendCard(userid, 1, personalInfo);
                }
                break;
            case R.id.iv_clean:
                etSayhellow.setText("");
                return;
            case R.id.iv_close:
                dismiss();
                return;
        }
        // Sending closes the dialog; clearing the text and an empty send keep it open.
        dismiss();
    }


    void sendQuickMessage(String id, int type, String content, String mode) {
        Context context;
        // Once the dialog is detached, getContext returns null, so the application context is used
        // to still start the service.
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getInstance();
        }
        Intent quickSendIntent = new Intent(context, QuickSendServer.class);
        quickSendIntent.putExtra(QuickSendServer.serviceUserIdKey, id);
        quickSendIntent.putExtra(QuickSendServer.quickSendTypeKey, type);
        quickSendIntent.putExtra(QuickSendServer.quickSendContentKey, content);
        quickSendIntent.putExtra(QuickSendServer.quickSendModeKey, mode);
        context.startService(quickSendIntent);
    }

    void sendCard(String id, int type, PersonalInfo personalInfo) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getInstance();
        }
        // Carries the card under quickSendCardKey in place of the text content and mode extras.
        Intent quickSendIntent = new Intent(context, QuickSendServer.class);
        quickSendIntent.putExtra(QuickSendServer.serviceUserIdKey, id);
        quickSendIntent.putExtra(QuickSendServer.quickSendTypeKey, type);
        quickSendIntent.putExtra(QuickSendServer.quickSendCardKey, personalInfo);
        context.startService(quickSendIntent);
    }

    // Picks num distinct entries at random; returns the list itself if it is too short
    public static List pickRandomItems(List dataSet, int num) {
        // When the list is shorter than num, the same list object is returned rather than a copy,
        // so changes to the result also change the source list.
        if (dataSet.size() < num) {
            return dataSet;
        }

        Random random = new Random();
        List<Integer> indices = new ArrayList<Integer>();
        List resultSet = new ArrayList();

        for (int i = 0; i < num; i++) {
            int index = random.nextInt(dataSet.size());
            // A repeated index is drawn again because i-- repeats this slot, so the loop ends only
            // after num distinct positions. For example, with five items and num 3, draws 2, 2, 4,
            // 0 give indices 2, 4, 0. Distinct positions can still hold equal strings.
            if (!indices.contains(index)) {
                indices.add(index);
                resultSet.add(dataSet.get(index));
            } else {
                i--;
            }
        }
        return resultSet;
    }

}
