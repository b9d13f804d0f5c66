/*
 * Runs a screen that checks a phone number by SMS code. The number comes in as an intent extra. It
 * is shown masked in the hint and encrypted once for the server call. Tapping tvCommit asks the
 * SMS library for a code and starts a 60-second countdown on the main-looper handler, which keeps
 * the button disabled. The library's results return through smsEventHandler, which updates the
 * hint or shows an error dialog. When the code field reports a complete code, resetPassword sends
 * it with the encrypted number and closes the screen on success. isVerifying refuses another
 * complete code while a request is pending.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.NoteText;
import unnamed.UserApi2;
import unnamed.VerificationCodeListener;
import unnamed.CryptoUtils;
import unnamed.DensityUtils;
import unnamed.PrefsHelper;
import unnamed.StringUtils;
import unnamed.ErrorReporter;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码
 */

public class ForgetYoungPwdActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * 标题栏布局
     */
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    /**
     * 标题
     */
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    /**
     * 状态栏背景
     */
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * 返回
     */
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    /**
     * 手机号码提示
     */
    @BindView(R.id.tv_phonenumhint)
    public TextView tvPhonenumhint;
    /**
     * 手机号码输入提示
     */
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    /**
     * 验证码提示
     */
    @BindView(R.id.tv_codetitle)
    public TextView tvCodetitle;

    @BindView(R.id.vcedcode)
    public VerificationCodeEditText vcedCode;
    /**
     * 获取验证码
     */
    @BindView(R.id.tv_commit)
    public TextView tvCommit;

    /**
     * 忘记密码页面布局
     */
    @BindView(R.id.ll_setpager)
    public LinearLayout llSetpager;


    /**
     * User id read from common prefs under "systemuser". When it is non-empty, the error dialog's
     * contact button opens a chat with it; otherwise that button uses a fixed fallback id.
     */
    String systemUser;
    /**
     * 获取验证码按钮的背景
     */
    GradientDrawable backgroundDrawable;
    /**
     * Built in initView from phonenumber with MiChatApplication.aesKeyText and
     * AppConfig.configValue025. resetPassword sends this value, not the plain number.
     */
    String encryptedPhone = "";
    UserApi2 apiClient = new UserApi2();
    /**
     * InputMethodManager
     */
    private InputMethodManager inputMethodManager = null;


    /**
     * Plain number from the intent extra, used for the masked hint and for the SMS request with
     * the fixed +86 zone. It becomes null, not empty, when the extra is absent, since
     * getStringExtra returns null then.
     */
    private String phonenumber = "";

    //状态栏高度
    private int statusBarHeight = 0;

    /**
     * Set before resetPassword runs and cleared in both of its callbacks. While it is true, a
     * newly completed code only shows a wait toast.
     */
    private Boolean isVerifying = false;


    /**
     * Seconds left on the resend countdown. Each tick decrements first, so the label runs from 59
     * down to 1. The value is reset to 60 on reaching 0, so the next countdown starts full.
     */
    private long countdownSeconds = 60;
    /**
     * Main-looper handler that posts the countdown ticks, so the runnable can touch views
     * directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());


    /**
     * 获取验证码倒计时
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {

            countdownSeconds--;
            // Example: on the 60th tick the value goes from 1 to 0. This branch then restores the
            // label, re-enables tvCommit and ends the chain by not posting again; removeCallbacks
            // drops any copy still queued.
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
                tvCommit.setText("获取验证码");
                tvCommit.setOnClickListener(ForgetYoungPwdActivity.this);
                setCommitEnabled(true);
                //暂停倒计时
                mMainHandler.removeCallbacks(mHeartBeatRunable);
            } else {
                tvCommit.setText("获取验证码(" + countdownSeconds + ")");
                tvCommit.setOnClickListener(null);
                setCommitEnabled(false);
                // The chain only continues through this re-post, one second later.
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent status flag lets content draw under the status bar. initView then sizes
        // ivStatusbg to statusBarHeight to fill that strip.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取status bar高度
        try {
            // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
            // when no such resource exists, so the resId > 0 check skips the lookup.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getResources()
                        .getDimensionPixelSize(resId);
            }

            // Falls back to 20dp when the lookup was skipped or gave 0, and, in the catch below,
            // when the lookup throws.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtils.dp2px(MiChatApplication.getInstance(), 20);
            }

        } catch (Exception ignore) {
            Logger.e(ignore.getMessage());
            statusBarHeight = DensityUtils.dp2px(MiChatApplication.getInstance(), 20);
        }


    }


    /**
     * 软键盘弹起时滚动布局，使获取验证码按钮可见
     */
    private void adjustLayoutForKeyboard() {

        // Runs on every global layout pass, including when the soft keyboard opens or closes. It
        // recomputes the offset from scratch each time, which is why it uses absolute scrollTo
        // calls.
        llSetpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        ForgetYoungPwdActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        //获取屏幕的高度
                        int screenHeight = ForgetYoungPwdActivity.this.getWindow().getDecorView().getHeight();

                        //软键盘高度
                        int hight = screenHeight - r.bottom;
                        // hight is how much of the decor view the keyboard covers; windown is the
                        // space below tvCommit, from getBottom in its parent's coordinates.
                        // Example: decor 2000px, visible bottom 1200 gives hight 800. With
                        // tvCommit bottom 1500, windown is 500, so the layout scrolls by 300px
                        // plus 92dp. With tvCommit bottom 1000, windown is 1000 and the scroll
                        // resets to 0.
                        int windown = screenHeight - tvCommit.getBottom();

                        if (hight - windown > 0) {
                            //软键盘
                            int softkeyboardHeight = hight - windown;
                            //滚动布局
                            llSetpager.scrollTo(0, softkeyboardHeight + DensityUtils.dp2px(ForgetYoungPwdActivity.this, 92));

                        } else {
                            //滚动布局为默认值
                            llSetpager.scrollTo(0, 0);
                        }
                    }
                }

        );
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initView relies on this value for the hint and the encryption, and onClick relies on it
        // for the SMS request.
        phonenumber = getIntent().getStringExtra("phonenumber");
    }


    @Override
    protected void initView() {

        StatusBarHelper.setStatusBarMode(this, true);
        adjustLayoutForKeyboard();


        // Height and top padding both equal statusBarHeight, so the image covers the strip left by
        // the translucent status flag.
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);

        ivStatusbg.setLayoutParams(statusParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);


        //是否显示手机号码
        if (!StringUtils.isEmpty(phonenumber)) {
            // Example: 12345678901 shows as "+86  123****8901". With no number the hint is
            // INVISIBLE, so it still keeps its space in the layout.
            tvPhonenumhint.setText("+86  " + maskPhoneNumber(phonenumber));
            tvPhonenumhint.setVisibility(View.VISIBLE);
        } else {
            tvPhonenumhint.setVisibility(View.INVISIBLE);
        }
        // Keeps the button's own background so setCommitEnabled can recolor it in place. The cast
        // throws if the layout gives tvCommit any other drawable type.
        backgroundDrawable = (GradientDrawable) tvCommit.getBackground();

        // Encrypted once here and reused for every verification attempt on this screen.
        encryptedPhone = CryptoUtils.encrypt(
                phonenumber,
                MiChatApplication.aesKeyText,
                AppConfig.configValue025);


        // Registered here and again in onResume; onPause and onDestroy unregister it.
        SMSSDK.registerEventHandler(smsEventHandler);

        systemUser = new PrefsHelper(PrefsHelper.commonKey).getString("systemuser", "");

        ivTopback.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             finish();
                                         }
                                     }
        );
        //获取验证码
        tvCommit.setOnClickListener(this);

        vcedCode.setOnVerificationCodeChangedListener(new VerificationCodeListener.Callback() {
            @Override
            public void onVerificationCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onCodeComplete(CharSequence code) {
                // Only the callbacks in resetPassword clear this flag, so a second complete code
                // entered meanwhile gets just the toast.
                if (isVerifying) {
                    Toast.makeText(ForgetYoungPwdActivity.this, "验证中，请稍等", Toast.LENGTH_SHORT).show();
                } else {
                    isVerifying = true;
                    //调用后台密码重置
                    resetPassword(code.toString(), encryptedPhone);
                }
            }
        });


    }

    //密码重置的网络请求
    private void resetPassword(String authCode,
                               String
                                       encodePhone
    )

    {
        // Both callbacks clear isVerifying, so after a failure the user can enter a code again and
        // start a new attempt.
        apiClient.verifyYoungInfo(authCode, encodePhone,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String finalmessage) {
                        isVerifying = false;
                        //重置密码成功

                        Toast.makeText(ForgetYoungPwdActivity.this, finalmessage, Toast.LENGTH_SHORT).show();
                        // Posts a NoteText built with "0" on the default EventBus for its
                        // subscribers, then closes the screen.
                        EventBus.getDefault().post(new
                                NoteText("0"));

                        ForgetYoungPwdActivity.this.finish();
                    }

                    @Override
                    public void onFail(int errorNo, String message) {
                        isVerifying = false;
                        // Clears the code boxes so the user can type a fresh code.
                        vcedCode.setText("");

                        // errorNo -1 gets a fixed network-error toast; any other code shows the
                        // message passed to onFail as given.
                        if (errorNo == -1) {
                            Toast.makeText(ForgetYoungPwdActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForgetYoungPwdActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // The first tick runs one second after the tap, so the label keeps its old text for
            // that second. Each tap posts the runnable again; the button being disabled at the
            // tap is what keeps countdowns from stacking.
            setCommitEnabled(false);
            mMainHandler.postDelayed(mHeartBeatRunable, 1000);
            SMSSDK.getVerificationCode("+86", phonenumber);
        }
    }


    /**
     * Recolors the shared background and the text, and attaches or removes the click listener, so
     * a disabled button ignores taps instead of just looking grey. It needs backgroundDrawable,
     * which initView sets.
     */
    public void setCommitEnabled(boolean enable) {
        if (enable) {
            backgroundDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            tvCommit.setBackgroundDrawable(backgroundDrawable);
            tvCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvCommit.setOnClickListener(this);
        } else {
            backgroundDrawable.setColor(getResources().getColor(R.color.DividerColor));
            tvCommit.setBackgroundDrawable(backgroundDrawable);
            tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvCommit.setOnClickListener(null);
        }
    }

    /**
     * Removes any queued tick and nulls the runnable, so a second call does nothing.
     */
    private void stopCountdown() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgetyoungpwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * 手机号码掩饰
     *
     * @param phoneNumber 手机号码
     * @return 中间四位替换为星号的号码，不足11位时原样返回
     */
    private String maskPhoneNumber(String phoneNumber) {
        // Needs at least 11 characters because it reads up to index 11. It keeps the first three
        // characters and those at indexes 7 to 10, and drops anything past them. Example:
        // 12345678901 becomes 123****8901; a 10-digit number comes back unmasked.
        if (phoneNumber.length() >= 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        return phoneNumber;
    }

    /**
     * 打开软键盘
     *
     * @param editText 输入框
     */
    public void showInputSoft(View editText) {
        // The InputMethodManager is fetched on first use and cached for both keyboard helpers.
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (null != editText) {
            editText.setFocusable(true);
            // SHOW_FORCED marks the keyboard as opened explicitly, so it stays up until it is
            // hidden explicitly.
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param editText 输入框
     */
    public void hiddenInputSoft(View editText) {
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // A view that is not attached to a window has no token, and then the hide request is
        // skipped.
        if (null != editText.getWindowToken()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows the visible lifecycle, so results that arrive while the screen is
        // paused do not reach this handler.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters once more and stops the countdown, so no tick runs against the views of a
        // destroyed activity.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        //暂停倒计时
        stopCountdown();
    }


    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the back arrow and a successful reset, plays this exit
        // animation.
        overridePendingTransition(R.anim.left,R.anim.left_exit);
    }

    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Copies event, result and data into a Message and hands it to a new main-looper
            // Handler. The view updates in handleMessage therefore run on the main thread,
            // whatever thread calls afterEvent.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {

                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;


                    // Only the request-code event changes the UI; the submit event is only logged.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理获取验证码成功的结果");
                            //获取短信验证成功，更改标题
                            tvPhonenumhint.setText("已发送到  " + "+86 " + maskPhoneNumber(phonenumber));


                        } else {

                            // On failure the hint drops the "sent to" prefix and goes back to the
                            // plain masked number.
                            tvPhonenumhint.setText("+86 " + maskPhoneNumber(phonenumber));
                            Logger.d("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            //用户中断时不提示
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            }
                            showSendCodeError(data);


                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //提交验证码成功
                            Logger.d("处理验证码验证通过的结果-----------------验证码验证通过");
                        } else {
                            Logger.d("处理验证码验证未通过的结果---------------验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    /**
     * 根据返回的错误码显示提示
     *
     * @param data 获取验证码失败时返回的异常
     */
    private void showSendCodeError(Object data) {
        String msg = "";
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            // The failure's message is read as JSON with detail and status. If it is not JSON, the
            // constructor throws and the catch only logs, so no dialog appears.
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");
            int status = object.optInt("status");
            // Nothing is reported or shown when detail is missing or empty.
            if (!StringUtils.isEmpty(des)) {
                ErrorReporter.getInstance().reportAuthorCodeFailed(status, des);
                // Statuses 600, 603, 456, 457 and 462 clear this flag and get a single confirm
                // button. All other statuses, including unlisted ones, get a dialog that offers to
                // contact the secretary account.
                boolean isContactSecretary = true;
                if (status == 600) {
                    msg = "系统繁忙，请稍后再试";
                    isContactSecretary = false;
                } else if (status == 602 || status == 461) {
                    msg = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {
                    msg = "请填写正确的手机号码";
                    isContactSecretary = false;
                } else if (status == 604) {
                    msg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 456) {
                    msg = "手机号码或者区号为空,请检查";
                    isContactSecretary = false;
                } else if (status == 457) {
                    msg = "手机号格式或手机区号不正确,请检查";
                    isContactSecretary = false;
                } else if (status == 462) {
                    msg = "请求获取短信的次数超过限制,请稍后再试";
                    isContactSecretary = false;
                } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477
                        || status == 478) {
                    msg = "请求获取短信的次数超过限制,请联系小秘书处理";
                } else {
                    // Example: an unlisted status 999 produces this text with 999 appended and the
                    // contact dialog.
                    msg = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                }
                if (isContactSecretary) {
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(ForgetYoungPwdActivity.this).builder();
                    dialog.setMsg(msg);
                    dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Opens a chat with systemUser from prefs, or with a fixed fallback id
                            // when none is stored.
                            if (!StringUtils.isEmpty(systemUser)) {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, ForgetYoungPwdActivity.this);
                            } else {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=" + "3515265", ForgetYoungPwdActivity.this);
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so only the buttons close the dialog.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(ForgetYoungPwdActivity.this).builder();
                    dialog.setMsg(msg);
                    dialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }
}
