/*
 * Runs the sign-up profile screen where a new user picks an avatar, a sex, a nickname and an
 * optional invite code, then submits them. A NewUserInfo taken from the intent, or a fresh one, is
 * the shared state: initView draws its current values, and each click handler, text watcher and
 * upload callback writes into it. Nickname suggestions come from a local list that is refilled
 * from the server once the user steps past its end. Commit checks sex and nickname, then sends
 * userInfo as encrypted JSON. On success the screen posts an event and finishes; back navigation
 * is blocked until then.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.ImagePickerLauncher;
import unnamed.KeyboardUtil;
import unnamed.LoadCallback;
import unnamed.LoginModeHolder;
import unnamed.LogUtil;
import unnamed.PhotoUrls2;
import unnamed.PictureResultParser;
import unnamed.FileUploadApi;
import unnamed.CryptoUtils;
import unnamed.WaitDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * The view fields are public and non-private because ButterKnife's generated binding assigns them
 * directly.
 */
public class ChooseSexActivity4 extends MichatBaseActivity {

    @BindView(R.id.iv_headpho)
    public CircleImageView ivHeadpho;
    @BindView(R.id.tv_headphohint)
    public AppCompatTextView tvHeadphohint;
    @BindView(R.id.iv_boy)
    public ImageView ivBoy;
    @BindView(R.id.iv_girl)
    public ImageView ivGirl;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @BindView(R.id.iv_nextname)
    public ImageView ivNextname;
    @BindView(R.id.img_invate_tips_on)
    public ImageView imgInvateTipsOn;
    @BindView(R.id.img_invate_tips_off)
    public ImageView imgInvateTipsOff;
    @BindView(R.id.layout_invate_click)
    public LinearLayout layoutInvateClick;
    @BindView(R.id.layout_invate_code)
    public LinearLayout layoutInvateCode;
    @BindView(R.id.ll_fillinauthcode)
    public LinearLayout llFillinauthcode;
    @BindView(R.id.et_invieationcode)
    public EditText etInvieationcode;




    /**
     * Ten built-in nickname suggestions, used until a non-empty server list replaces them.
     */
    private String [] default_names = new String[]{
            "够劲儿的刘璋",
            "稀疏的赵累",
            "全心全意的闻先生",
            "明快的邓飞",
            "惊醒的罗宪",
            "实心实意的穆念慈",
            "囊揣的郭靖",
            "破釜沉舟的乐和",
            "中流击楫的孙仲尹",
            "特困的刘氏"};

    /**
     * Current suggestion list. initView resets it to a copy of default_names, and loadNicknameList
     * may swap in a server list.
     */
    private ArrayList<String> disname_list = new ArrayList<>();

    private int tipIndex = 0;
    /**
     * The profile being built. initView reads it, so getIntentData must have set it first.
     */
    private NewUserInfo userInfo;

    @Override
    protected void getIntentData() {
        // Falls back to an empty object so later handlers never dereference a null userInfo.
        userInfo = getIntent().getParcelableExtra("newUserInfo");
        if(userInfo == null)
            userInfo = new NewUserInfo();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosesex4;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The window flags and feature request come before super, because a window feature must be
        // requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes clicks on the listed ids to onViewClicked; those
        // fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for BACK swallows the key, so the user cannot leave until the form is
        // submitted. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this,"请先完善资料~",Toast.LENGTH_LONG).show();
            return false;  //屏蔽back按键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not run, so a back press that reaches here keeps the
        // screen open and only shows the hint.
        Toast.makeText(this,"请先完善资料~",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        layoutInvateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the invite code panel, with the on/off arrow images always showing the
                // opposite pair.
                if(layoutInvateCode.getVisibility() == View.GONE){
                    layoutInvateCode.setVisibility(View.VISIBLE);
                    imgInvateTipsOn.setVisibility(View.VISIBLE);
                    imgInvateTipsOff.setVisibility(View.GONE);
                }else{
                    layoutInvateCode.setVisibility(View.GONE);
                    imgInvateTipsOn.setVisibility(View.GONE);
                    imgInvateTipsOff.setVisibility(View.VISIBLE);

                }
            }
        });
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including setText from applyCurrentNickname or the clear button,
                // is copied here, so commit always validates the text currently shown.
                userInfo.nickname = s.toString();
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Each initView starts suggestions over from the built-in ten.
        disname_list = new ArrayList<String>(Arrays.asList(default_names));
        loadHeadpho(userInfo.headpho);
        // A nickname already present is shown and the next-name button hidden; otherwise the
        // button is offered.
        if(!StringUtils.isEmpty(userInfo.nickname)){
            etNickname.setText(userInfo.nickname);
            ivNextname.setVisibility(View.GONE);
        }else{
            ivNextname.setVisibility(View.VISIBLE);
        }
        // "1" highlights boy and "2" highlights girl; any other non-empty value shows both
        // unselected. An empty sex leaves the layout's own images.
        if(!StringUtils.isEmpty(userInfo.sex)) {
            if( userInfo.sex.equals("2")){
                ivBoy.setImageResource(R.drawable.quick_man_n);
                ivGirl.setImageResource(R.drawable.quick_girl_p);
            }else if( userInfo.sex.equals("1")){
                ivBoy.setImageResource(R.drawable.quick_man_p);
                ivGirl.setImageResource(R.drawable.quick_girl_n);
            }else{
                ivBoy.setImageResource(R.drawable.quick_man_n);
                ivGirl.setImageResource(R.drawable.quick_girl_n);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }


    public void loadHeadpho(String photoUrl) {
        // Shown when Glide fails to load photoUrl.
        int resId = R.drawable.shanlian_default;
        if(StringUtils.isEmpty(photoUrl))
            tvHeadphohint.setText("点击添加头像");
        else
            tvHeadphohint.setText("点击修改头像");
        // Skipping the memory cache makes each reload go to the disk cache or the network, not a
        // bitmap held in memory.
        if (DeviceUtil.isImageLoadAllowed() && !isFinishing()) {
            Glide.with(this)
                    .load(photoUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(resId)
                    .into(ivHeadpho);
        }
    }



    /**
     * Position in disname_list of the suggestion shown; wrapped back to 0 when it passes the end.
     */
    private int disnameIndex = 0;
    /**
     * Fetches random nicknames. On success with a non-empty list it replaces disname_list; on
     * failure or an empty list the old one stays. Either way the entry at the current index is
     * shown, which is 0 when called from iv_nextname.
     */
    private void loadNicknameList() {
        UserApi2 userApi2 = new UserApi2();
        userApi2.getRandNickname(new LoadCallback() {
            @Override
            public void onSuccess(Object o) {

                // The callback payload is cast unchecked to a list of strings.
                ArrayList<String> nicknames = (ArrayList<String>)o;
                if(nicknames != null && nicknames.size() > 0){
                    disname_list = nicknames;
                }
                applyCurrentNickname();
            }

            @Override
            public void onFail(int code, String message) {
                applyCurrentNickname();

            }
        });
    }

    /**
     * Shows the suggestion at disnameIndex if it is in range. setText also fires the nickname
     * watcher, and the cursor is moved to the end of the text.
     */
    private void applyCurrentNickname(){

        if(disnameIndex < disname_list.size()){
            userInfo.nickname = disname_list.get(disnameIndex);
            if(!StringUtils.isEmpty(userInfo.nickname)){
                etNickname.setText(userInfo.nickname);
                etNickname.setSelection(userInfo.nickname.length());
            }
        }
    }


    @OnClick({R.id.iv_headpho, R.id.iv_girl, R.id.iv_boy, R.id.iv_close, R.id.iv_clear, R.id.rb_commit, R.id.iv_nextname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
                // 103 is the request code that onActivityResult matches to handle the picked
                // image.
                ImagePickerLauncher.selectImage(this,103);
                break;
            case R.id.iv_girl:
                ivBoy.setImageResource(R.drawable.quick_man_n);
                ivGirl.setImageResource(R.drawable.quick_girl_p);
                // Same codes initView reads: "2" for girl, "1" for boy.
                userInfo.sex = "2";
                break;
            case R.id.iv_boy:
                ivBoy.setImageResource(R.drawable.quick_man_p);
                ivGirl.setImageResource(R.drawable.quick_girl_n);
                userInfo.sex = "1";
                break;
            case R.id.iv_clear:
                etNickname.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.rb_commit:
                // "0" is treated the same as no sex chosen.
                if(StringUtils.isEmpty(userInfo.sex) || userInfo.sex.equals("0")) {
                    ToastUtil.showToast("请选择您的用户性别");
                    return;
                }
                if((StringUtils.isEmpty(userInfo.nickname) )) {
                    ToastUtil.showToast("请填写您的昵称");
                    return;
                }
                // The invite code is read only at commit time and trimmed; a blank value is stored
                // as "".
                userInfo.invite_num = etInvieationcode.getText().toString().trim();
                if(StringUtils.isEmpty(userInfo.invite_num)) {
                    userInfo.invite_num = "";
                }

                submitUserInfo();
                break;
            case R.id.iv_nextname:
                // With the ten defaults, a press at index 9 moves to 10, which is out of range.
                // The index resets to 0 and a fetch runs; if it fails, the first default is shown
                // again.
                disnameIndex++;
                if(disnameIndex < disname_list.size()){
                    applyCurrentNickname();
                }else{
                    disnameIndex = 0;
                    loadNicknameList();
                }
                break;
        }
    }


    private void submitUserInfo() {
        // Kept up until either callback of setRegData dismisses it.
        WaitDialogUtils.showWaitDialogWithFlags(this, "登录中...", false, false);
        // The whole userInfo is serialized to JSON, encrypted with the application key and
        // AppConfig.encryptParam, and sent as one string.
        String gsonStr = new Gson().toJson(userInfo, NewUserInfo.class);
        String enc = CryptoUtils.encrypt(gsonStr, MiChatApplication.aesKeyText,
                AppConfig.encryptParam);
        new UserApi2().setRegData(enc, new LoadCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // Success is the only way this screen closes itself, since back presses are
                // swallowed.
                UserSession.saveNickname(userInfo.nickname);
                WaitDialogUtils.dismissWaitDialog();

                EventBus.getDefault().post(new LoginModeHolder.LoginModeDefaults());
                finish();
            }

            @Override
            public void onFail(int err_code, String err_desc) {
                WaitDialogUtils.dismissWaitDialog();
                // Code -1 gets a generic connection message; any other code shows the server's
                // description.
                if (err_code == -1)
                    Toast.makeText(ChooseSexActivity4.this, "连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(ChooseSexActivity4.this, err_desc, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled or failed picks are ignored for every request code.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 103:
                // An empty selection leaves the avatar unchanged.
                List<LocalMedia> mSelectList = PictureResultParser.obtainSelectedMedia(result);
                if(mSelectList.size() == 0)
                    return;
                // Only the first pick is used: its compressed file if compression ran, otherwise
                // its cropped file.
                File fileUrl = mSelectList.get(0).isCompressed() ? FileUtil.getFileByPath(mSelectList.get(0).getCompressPath()) : FileUtil.getFileByPath(mSelectList.get(0).getCutPath());
                FileUploadApi fileUploader = new FileUploadApi();
                fileUploader.uploadSmallPic("image",fileUrl,"Y",new LoadCallback<PhotoUrls2>() {
                    @Override
                    public void onSuccess(PhotoUrls2 urls) {
                        try {
                            // An empty url leaves the avatar as it was. Any exception while
                            // applying the urls is printed and the profile left as it stood.
                            if (!StringUtils.isEmpty(urls.url)) {
                                userInfo.headpho = urls.url;
                                userInfo.smallheadpho = urls.smallUrl;
                                userInfo.midleheadpho = urls.midleUrl;
                                loadHeadpho(userInfo.headpho);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int err_code, String err_desc) {
                        LogUtil.logError(err_desc);
                        // Codes below -101 show the server's message; all others show a generic
                        // retry hint.
                        if (err_code < -101)
                            ToastUtil.showToast(err_desc);
                        else
                            ToastUtil.showToast("头像设置失败，请重新选择");
                    }
                });
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the keyboard when a touch starts outside the invite code field
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The touch still goes on to super, so hiding the keyboard never consumes the event.
            if (isTouchOutsideInviteCode(event)) {

                KeyboardUtil.hideSoftInput(ChooseSexActivity4.this);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOutsideInviteCode(MotionEvent event) {

        // With no bound field the result is false, so the keyboard is left alone.
        if (this.etInvieationcode != null) {
            int[] location = new int[] { 0, 0 };

            this.etInvieationcode.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            // Example: a field at (40, 600) sized 300x80 gives right 340 and bottom 680. A touch
            // at (100, 650) is inside; one exactly on an edge counts as outside, because the tests
            // are strict.
            int bottom = y +  this.etInvieationcode.getHeight();
            int right = x +  this.etInvieationcode.getWidth();

            boolean clickDialog = (event.getX() > x) && (event.getX() < right)
                    && (event.getY() > y) && (event.getY() < bottom);
            if(clickDialog){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }

}
