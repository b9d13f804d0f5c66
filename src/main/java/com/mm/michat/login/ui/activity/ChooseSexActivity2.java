/*
 * Collects a sex choice and a nickname, then hands them to a one-key bind or to a register-user
 * screen once the agreement box is ticked or the confirm dialog accepts it. beforeCreate measures
 * the status bar. initView sizes the spacer, creates and stores a random 12-character password,
 * and wires the nickname box. initData fetches nickname suggestions from the server, and a
 * non-empty result replaces the built-in list. The sex, nickname and password fields are shared by
 * the click handler, the dialog and requestLogin, which registers with them plus any invite code
 * and then passes the result to saveUserInfo. isLoggingIn blocks sex changes, the invite toggle
 * and commit while a request runs.
 */
package com.mm.michat.login.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage2;
import unnamed.IMLoginService;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.OneKeyLoginHelper;
import unnamed.PreferenceHelper;
import unnamed.PrivacyAlertDialog2;
import unnamed.ActivityLauncher;
import unnamed.UserApi2;
import unnamed.AccountUtils;
import unnamed.CryptoUtils;
import unnamed.ScreenUtil;
import unnamed.WaitDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppConfig;
import org.greenrobot.eventbus.Subscribe;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * Registration screen where the user picks a sex and nickname and accepts the agreement before
 * registration starts. Events posted on EventBus close it, and it closes itself once
 * registration succeeds.
 */
public class ChooseSexActivity2 extends MichatBaseActivity {
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_boy)
    public ImageView ivBoy;
    @BindView(R.id.tv_boy)
    public TextView tvBoy;
    @BindView(R.id.ll_boy)
    public LinearLayout llBoy;
    @BindView(R.id.iv_girl)
    public ImageView ivGirl;
    @BindView(R.id.tv_girl)
    public TextView tvGirl;
    @BindView(R.id.ll_girl)
    public LinearLayout llGirl;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_nextname)
    public ImageView ivNextname;
    @BindView(R.id.cb_hint)
    public CheckBox cbHint;
    @BindView(R.id.layout_useagreement)
    public RelativeLayout layoutUseagreement;
    @BindView(R.id.layout_invate_code)
    public LinearLayout layoutInvateCode;
    @BindView(R.id.layout_invate_click)
    public LinearLayout layoutInvateClick;
    @BindView(R.id.et_invieationcode)
    public EditText etInvieationcode;
    @BindView(R.id.img_invate_tips_on)
    public ImageView imgInvateTipsOn;
    @BindView(R.id.img_invate_tips_off)
    public ImageView imgInvateTipsOff;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_useagreement2)
    public AlxUrlTextView tvUseagreement2;

    private String registerType;

    /**
     * Holds "1" for male or "2" for female once a tile is tapped; the empty default means nothing
     * is chosen, which blocks commit and shows both tiles unselected.
     */
    private String sex = "";
    /**
     * Kept in step with the edit box by the text watcher and overwritten whenever
     * showCurrentNickname picks a suggestion; passed as-is to the bind and register screens.
     */
    private String nickname = "";
    /**
     * Filled from the invite field in startLogin and sent with the register request; stays empty
     * when the field is blank.
     */
    private String invite_num = "";


    /**
     * Created once in initView; requestLogin sends this same value and saveUserInfo stores it
     * again, so regenerating it between those steps would store a password the account was not
     * registered with.
     */
    String password = "";
    //协议链接
    String protocolUrl="";
    String privacyPolicyUrl="";

    /**
     * Built-in suggestions, kept when the server returns null or an empty list.
     */
    private String[] defaultNicknames ={
            "够劲儿的刘璋",
            "稀疏的赵累",
            "全心全意的闻先生",
            "明快的邓飞",
            "惊醒的罗宪",
            "实心实意的穆念慈",
            "囊揣的郭靖",
            "破釜沉舟的乐和",
            "中流击楫的孙仲尹",
            "特困的刘氏",

    };
    /**
     * Replaced as a whole by a non-empty server result, never appended to.
     */
    private ArrayList<String> nicknameList = new ArrayList<>();
    /**
     * Index of the shown suggestion in nicknameList; wraps to 0 when the end is passed.
     */
    private int nicknameIndex = 0;

    /**
     * 从参数中获取数据
     */
    @Override
    protected void getIntentData() {
        registerType = getIntent().getStringExtra("registerType");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the content view is set, which is why these
        // window changes sit in beforeCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Uses the platform status_bar_height dimension; if it is missing, zero, or the lookup
        // throws, 20dp is used so the spacer never collapses to nothing.
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Lets onEventBus close the screen; paired with the unregister in onDestroy so the bus
        // keeps no reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosesex2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setLightMode(this, true);//改变状态栏图标颜色
        // Gives the spacer image the measured status bar height so the content starts below the
        // translucent bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        //设置默认登录密码，并把密码存起来
        password = StringUtils.randomAlphaNum(12);
        // Set in memory and persisted at once, before any register request is made.
        UserSession.setPassword(password);
        UserSession.savePassword(password);

        // Starts unticked, so commit shows the confirm dialog unless the user ticks the box first.
        cbHint.setChecked(false);

        String protocolTextInfo;
        protocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        privacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");
        // Both URLs come from common preferences with an empty default and are placed as the href
        // of the two links; the span colour is set before the text.
        protocolTextInfo="注册使用即为表示同意<a href=\"" + protocolUrl + "\">《使用协议》</a>和<a href=\"" + privacyPolicyUrl + "\">" + "《隐私协议》</a>";
        tvUseagreement2.setSpanColor("#0066ff");
        tvUseagreement2.setText(protocolTextInfo);

        //调整选中的性别
        updateSexSelection(sex);

        //同步输入的昵称
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires on typing and on each setText from showCurrentNickname, so nickname always
                // matches what the box shows.
                nickname = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Copies the built-in names into a mutable list; loadNicknames replaces it only with a
        // non-empty server result.
        nicknameList = new ArrayList<>(Arrays.asList(defaultNicknames));

        //昵称不允许输入回车符
        etNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes a hardware Enter key event so no line break goes into the name; editor
                // actions with a null event fall through to the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
       loadNicknames();
    }

    private void loadNicknames(){
        // Both outcomes call showCurrentNickname, so after a failure or an empty result the
        // current list is shown at the current index.
        new UserApi2().getRandNickname(new LoadCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> bean) {
                if(null!=bean&&bean.size()>0){
                    nicknameList = bean;
                }
                //显示当前index的数据
                showCurrentNickname();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showCurrentNickname();

            }
        });
    }

    @OnClick({R.id.iv_nextname, R.id.layout_invate_click, R.id.ll_boy, R.id.ll_girl, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nextname:
                //换昵称
                nicknameIndex++;
                // With 10 names, taps move the index through 1..9; the tap that makes it 10 resets
                // it to 0 and fetches a new list, which is shown from index 0 when the callback
                // arrives.
                if(nicknameIndex<nicknameList.size()){
                    showCurrentNickname();
                }else{
                    nicknameIndex = 0;
                    loadNicknames();
                }
                break;
            case R.id.layout_invate_click:
                // Blocked while a register request runs, like the sex tiles.
                if (isLoggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                //点击展开邀请码
                if (layoutInvateCode.getVisibility() == View.GONE) {
                    // Opening shows the code field and swaps the two tip images; the else branch
                    // reverses all three.
                    layoutInvateCode.setVisibility(View.VISIBLE);
                    imgInvateTipsOn.setVisibility(View.VISIBLE);
                    imgInvateTipsOff.setVisibility(View.GONE);
                } else {
                    layoutInvateCode.setVisibility(View.GONE);
                    imgInvateTipsOn.setVisibility(View.GONE);
                    imgInvateTipsOff.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_boy:
                if (isLoggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                sex = "1";//男
                updateSexSelection(sex);
                //修改用户性别:1男2女

                break;
            case R.id.ll_girl:
                if (isLoggingIn) {
                    ToastUtil.showToast("正在登录中。。。");
                    return;
                }
                sex = "2";//女
                updateSexSelection(sex);
                break;
            case R.id.tv_commit:
                //必须先选择性别
                if (StringUtils.isEmpty(sex)) {
                    ToastUtil.showToast("请选择您的用户性别");
                    return;
                }
                // The sex is persisted as soon as one is chosen, even if commit then stops at the
                // login or agreement check.
                UserSession.saveSex(sex);
                if(isLoggingIn){
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                if(!cbHint.isChecked()){
                    // Shows the privacy text from preferences when present, otherwise the built-in
                    // notice.
                    String protocolInfo=new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.privacyContentKey);
                    showConfirmDialog(StringUtils.isEmpty(protocolInfo)?"请确认本人已阅读，充分理解同意 《使用协议》 和 《隐私政策》 的内容条款；未满十八周岁禁止使用注册，如果你同意，请点击同意开始接受我们的服务。":protocolInfo);
                    return;
                }
                // When isSplashShown is true the choice goes to oneKeyBind, otherwise to the
                // register-user screen; the dialog's confirm button repeats this same branch.
                if (MiChatApplication.isSplashShown) {
                    OneKeyLoginHelper.getInstance().oneKeyBind(ChooseSexActivity2.this, sex, nickname);
                } else {
                    IntentNavigator.openRegisterUser(ChooseSexActivity2.this, sex, nickname);
                }
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)//收到事件后关闭本界面
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage2 data) {
        // The finishing-or-destroyed guard runs only from API 18; below that finish is called
        // unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                //此时Activity已在关闭，直接return
                return;
            }
        }

        finish();
    }


    /**
     * 显示昵称
     */
    private void showCurrentNickname() {
        // Does nothing when the index is past the end; an empty entry still clears nickname but
        // leaves the box text unchanged.
        if(nicknameIndex<nicknameList.size()){
            nickname = nicknameList.get(nicknameIndex);
            if (!StringUtils.isEmpty(nickname)) {
                etNickname.setText(nickname);
                // Puts the cursor after the last character.
                etNickname.setSelection(nickname.length());
            }
        }
    }


    public void startLogin() {
        invite_num = etInvieationcode.getText().toString().trim();
        if (StringUtils.isEmpty(invite_num)) {
            invite_num = "";
        }
        // Set before the wait dialog and request; both request callbacks clear it again.
        isLoggingIn = true;
        WaitDialogUtils.showWaitDialogWithFlags(this, "登录中...", false, false);
        //请求---
        requestLogin();
    }


    private void showConfirmDialog(String text) {
        // Cancel only unticks the box; confirm ticks it and continues exactly as a ticked commit
        // would.
        PrivacyAlertDialog2 dialog = new PrivacyAlertDialog2(this,
                false, false,
                text, "取消",
                //取消
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         cbHint.setChecked(false);
                    }
                },
                //确认
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cbHint.setChecked(true);
                        if (MiChatApplication.isSplashShown) {
                            OneKeyLoginHelper.getInstance().oneKeyBind(ChooseSexActivity2.this, sex, nickname);
                        } else {
                            IntentNavigator.openRegisterUser(ChooseSexActivity2.this, sex, nickname);
                        }
                    }
                });

        dialog.show();

    }

    /**
     * 按照指定的性别，调整选择状态
     *
     * @param sex "1"男，"2"女，其他为未选择
     */
    private void updateSexSelection(String sex) {
        // sex must be non-null because equals is called on it; every caller passes the sex field,
        // which starts as an empty string.
        if (sex.equals("1")) {
            //男性别选中
            ivBoy.setImageResource(R.drawable.registered_selectedl_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorPrimary));
            //女性别未选中
            ivGirl.setImageResource(R.drawable.registered_normal_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorFinal));

        } else if (sex.equals("2")) {
            //女性别选中
            ivBoy.setImageResource(R.drawable.registered_normal_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorFinal));
            ivGirl.setImageResource(R.drawable.registered_selectedl_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        } else {
            //未选中
            //男性别未选中
            ivBoy.setImageResource(R.drawable.registered_normal_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorFinal));
            //女性别未选中
            ivGirl.setImageResource(R.drawable.registered_normal_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

    }

    /**
     * Pixel height measured in beforeCreate and read by initView.
     */
    private int statusBarHeight = 0;
    private boolean isLoggingIn = false;//用于标记登录是否在进行中，防止多次点击登录


    public void requestLogin() {
        // Sends sex, the password made in initView and the invite code from startLogin; the
        // nickname is not part of this request.
        IMLoginService.register(sex, password, invite_num, new LoadCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo result) {
                WaitDialogUtils.dismissWaitDialog();
                // A null result gets a parse-failure toast and no session is saved.
                if (result != null) {
                    //保存数据先要保存id 然后再保存数据
                    saveUserInfo(result);
                } else {
                    ToastUtil.showToast("数据解析失败，请检查后重试");
                }
                // Cleared after saveUserInfo so another attempt is possible if the screen is still
                // showing.
                isLoggingIn = false;

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                WaitDialogUtils.dismissWaitDialog();
                // errCode -1 gets a fixed network message; any other code shows the server's
                // message.
                if (errCode == -1) {
                    ToastUtil.showToast("网络连接失败，请检查后重试");
                } else {
                    ToastUtil.showToast(errMsg);
                }
                isLoggingIn = false;
            }


        });
    }


    private void saveUserInfo(PersonalInfo loginInfo) {
        //保存userid
        AccountUtils.getInstance().applyAccount(this, loginInfo.userid);

        //保存绑定的手机号
        if (!StringUtils.isEmpty(loginInfo.phone)) {
            // The phone arrives encrypted and is decrypted with the app key and phone parameter
            // before it is kept in memory and persisted.
            String phoneNumber = CryptoUtils.decrypt(loginInfo.phone, MiChatApplication.aesKeyText, AppConfig.phoneCipherParam);
            UserSession.setBindPhonenumber(phoneNumber);
            UserSession.saveBindPhonenumber(phoneNumber);
        }
        //这里把信息保存下来
        UserSession.setUserid(loginInfo.userid);
        // Stores the same password sent in requestLogin, so the saved credentials match the
        // registered account.
        UserSession.setPassword(password);
        UserSession.setUsersig(loginInfo.usersig);
        UserSession.setSex(sex);
        UserSession.setUsernum(loginInfo.usernum);
        UserSession.savePassword(password);

        //把信息保存
        UserSession.persistSessionIfLoggedIn();

        // Called only after the new fields are set and the persist step has run.
        UserSession.loadSession();

        // Keeps the key returned at registration in system settings.
        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("umappkey",loginInfo.umappkey);

        LoginManager.getInstance().requestILiveLogin();
        // Any sex other than "1" opens the quick user-info setup; "1" sets the SettingParam flag
        // and opens home with "first".
        if (!sex.equals("1")) {
            ActivityLauncher.openQuickSetUserInfo(this, false);
        }else{
            PreferenceHelper.saveSettingBoolean("SettingParam",true);
            //加参数，表示从登录页面跳转
            IntentNavigator.openHome(this,"first");
        }

        // Closes this screen whichever branch ran.
        finish();

    }



}
