package com.mm.michat.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.ChatHelpers;
import unnamed.CommonConfig;
import unnamed.PreferenceHelper;
import unnamed.SayHellowActivityUnbinder;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Screen version of {@link SayHellowDialog}: greets the user given by the extras (userid,
 * nickname, headpho, mode). A preset phrase fills the text box, the send button sends the text
 * and the card button sends the own profile card, both through QuickSendServer; each send and
 * the close mark finish the screen.
 */
public class SayHellowActivity extends MichatBaseActivity implements View.OnClickListener {

    public static final String USERID_KEY = "userid";
    public static final String NICKNAME_KEY = "nickname";
    public static final String HEADPHO_KEY = "headpho";
    public static final String MODE_KEY = "mode";

    public EditText etSayhellow;
    public RoundButton rbSendmessage;
    public RoundButton rbOftenone;
    public RoundButton rbOftentwo;
    public RoundButton rbOftenthree;
    public CircleImageView ivHeadpho;
    public TextView tvNickname;
    public ImageView ivClose;
    public RoundButton rbSendCard;

    private Unbinder unbinder;
    private PreferenceHelper prefs;
    private String userid;
    private String nickname;
    private String avatarUrl;
    /**
     * Send mode passed through to QuickSendServer; "2" when the extra is missing, as in the dialog.
     */
    private String mode = "2";
    private String defaultOne;
    private String defaultTwo;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_sayhellow;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        userid = intent.getStringExtra(USERID_KEY);
        nickname = intent.getStringExtra(NICKNAME_KEY);
        avatarUrl = intent.getStringExtra(HEADPHO_KEY);
        if (intent.hasExtra(MODE_KEY)) {
            mode = intent.getStringExtra(MODE_KEY);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // No SayHellowActivity_ViewBinder exists, so the binding is made here once the layout is in
        // the window.
        unbinder = new SayHellowActivityUnbinder<>(this, Finder.ACTIVITY, this);

        prefs = new PreferenceHelper("defaultmessage");
        List<String> runMessage = MiChatApplication.recentSearchWords;
        // Same choice as the dialog: three random recent phrases when there are more than three,
        // otherwise the stored defaults.
        if (runMessage != null && runMessage.size() > 3) {
            List<String> content = SayHellowDialog.pickRandomItems(runMessage, 3);
            rbOftenone.setText(content.get(0));
            rbOftentwo.setText(content.get(1));
            rbOftenthree.setText(content.get(2));
            defaultOne = prefs.getString("defaultone", "你好`");
            defaultTwo = prefs.getString("defaulttwo", "能认识你吗？");
        } else {
            defaultOne = prefs.getString("defaultone", "你好`");
            rbOftenone.setText(defaultOne);
            defaultTwo = prefs.getString("defaulttwo", "能认识你吗？");
            rbOftentwo.setText(defaultTwo);
            rbOftenthree.setText(prefs.getString("defaultthree", "很高兴能认识你!"));
        }
        rbSendCard.setText("把我的资料推送给她");

        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                    .load(avatarUrl)
                    .asBitmap()
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .error(ChatHelpers.getDefaultAvatar(UserSession.getSex().equals("2") ? "1" : "2"))
                    .into(ivHeadpho);
        }

        rbOftenone.setOnClickListener(this);
        rbOftentwo.setOnClickListener(this);
        rbOftenthree.setOnClickListener(this);
        rbSendmessage.setOnClickListener(this);
        rbSendCard.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_oftenone:
            case R.id.rb_oftentwo:
            case R.id.rb_oftenthree:
                // A preset phrase only fills the text box; the send button sends it.
                etSayhellow.setText(((RoundButton) view).getText());
                etSayhellow.setSelection(etSayhellow.getText().length());
                break;
            case R.id.rb_sendmessage:
                String sendmessage = etSayhellow.getText().toString();
                if (StringUtils.isEmpty(sendmessage)) {
                    ToastUtil.show("请输入打招呼内容");
                    return;
                }
                // As in the dialog: the sent text becomes the first stored default and the older
                // first two shift down one place.
                prefs.putString("defaultone", sendmessage);
                prefs.putString("defaulttwo", defaultOne);
                prefs.putString("defaultthree", defaultTwo);
                sendQuickMessage(sendmessage);
                finish();
                break;
            case R.id.rb_send_card:
                PreferenceHelper preferences = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                String userInfoUrl = preferences.getString(ApiConfig.UserUrls.userInfoUrl, "");
                // Needs the cached own-profile response; without it nothing is sent.
                if (!StringUtils.isEmpty(userInfoUrl)) {
                    ApiResponse apiResponse = BaseApiClient.parseResponse(userInfoUrl);
                    PersonalInfo personalInfo = new Gson().fromJson(apiResponse.getData(), PersonalInfo.class);
                    sendCard(personalInfo);
                }
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    void sendQuickMessage(String content) {
        Intent quickSendIntent = new Intent(this, QuickSendServer.class);
        quickSendIntent.putExtra(QuickSendServer.serviceUserIdKey, userid);
        quickSendIntent.putExtra(QuickSendServer.quickSendTypeKey, 0);
        quickSendIntent.putExtra(QuickSendServer.quickSendContentKey, content);
        quickSendIntent.putExtra(QuickSendServer.quickSendModeKey, mode);
        startService(quickSendIntent);
    }

    void sendCard(PersonalInfo personalInfo) {
        Intent quickSendIntent = new Intent(this, QuickSendServer.class);
        quickSendIntent.putExtra(QuickSendServer.serviceUserIdKey, userid);
        quickSendIntent.putExtra(QuickSendServer.quickSendTypeKey, 1);
        quickSendIntent.putExtra(QuickSendServer.quickSendCardKey, personalInfo);
        startService(quickSendIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
