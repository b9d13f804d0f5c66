/*
 * Shows a confirmation dialog that asks whether to switch to an account already bound to a phone
 * number, QQ or WX login. It displays that account's avatar, nickname, ID and a gender badge
 * carrying the age. Callers pass the account data through the long constructor and may tune button
 * texts and colours with the chained setters. The user's choice comes back through
 * AccountSwitchListener. initView runs only from onCreate, so it copies the stored fields into the
 * views once, and setter calls made after the first show change nothing on screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

public class AccountSwitchDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the dialog and whether submit (true) or cancel (false) was pressed. The dialog
     * stays open either way unless the listener dismisses it.
     */
    public interface AccountSwitchListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private Context mContext;
    private String content;
    private AccountSwitchListener listener;
    private TextView submitView;
    private TextView cancelView;
    private TextView contentView;
    private String cancelText;
    private String submitText;
    private String cancelTextColor;
    private String submitTextColor;
    private boolean highlightSubmit = false;
    private CircleImageView headImage;
    private TextView nicknameView;
    private TextView userIdView;
    private RoundButton femaleButton;
    private RoundButton maleButton;
    private String username;
    private String nickname;
    private String headurl;
    private String userId;
    private String age;
    private String sex;
    /**
     * Picks the prompt text in initView. Only "phone", "QQ" and "WX" are matched, so any other
     * value leaves content null and the prompt shows empty text.
     */
    private String loginType = "phone";//phone QQ WX

    public AccountSwitchDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * theme is passed to Dialog as its style. The listener may be null, in which case button
     * presses do nothing.
     */
    public AccountSwitchDialog(Context context, int theme, String loginType, String nickname, String headurl, String userId, String age, String sex, String username, AccountSwitchListener listener) {
        super(context, theme);
        this.mContext = context;
        this.nickname = nickname;
        this.headurl = headurl;
        this.userId = userId;
        this.age = age;
        this.sex = sex;
        this.username = username;
        this.listener = listener;
        this.loginType = loginType;
    }

    /**
     * The setters only store values and return this for chaining; they take effect when initView
     * runs during the first show.
     */
    public AccountSwitchDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AccountSwitchDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public AccountSwitchDialog setHighlightSubmit(boolean highlightSubmit) {
        this.highlightSubmit = highlightSubmit;
        return this;
    }

    public AccountSwitchDialog setCancelTextColor(String cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public AccountSwitchDialog setSubmitTextColor(String submitTextColor) {
        this.submitTextColor = submitTextColor;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_switch_dialog);
        // initView later calls setCanceledOnTouchOutside(true), and that later call is the one
        // that holds.
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        // A bad colour string is printed and skipped. Any other exception, such as a null
        // loginType, stops the rest of the setup silently.
        try {
            // 内容
            contentView = findViewById(R.id.content);
            submitView = findViewById(R.id.submit);
            cancelView = findViewById(R.id.cancel);
            headImage = findViewById(R.id.img_headpho);
            nicknameView = findViewById(R.id.txt_nickname);
            userIdView = findViewById(R.id.txt_userId);
            femaleButton = findViewById(R.id.txt_age_sex_women);
            maleButton = findViewById(R.id.txt_age_sex_men);
            cancelView.setOnClickListener(this);
            submitView.setOnClickListener(this);
            setCanceledOnTouchOutside(true);
            // 提交
            if (!TextUtils.isEmpty(submitText)) {
                submitView.setText(submitText);
            }
            // 取消
            if (!TextUtils.isEmpty(cancelText)) {
                cancelView.setText(cancelText);
            }
            if (!TextUtils.isEmpty(cancelTextColor)) {
                try {
                    cancelView.setTextColor(Color.parseColor(cancelTextColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(submitTextColor)) {
                try {
                    submitView.setTextColor(Color.parseColor(submitTextColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (highlightSubmit) {
                submitView.setBackgroundResource(R.drawable.bg_dialog_right_primary);
            }

            LiveDialogHelper.loadImage(headurl, headImage);

            if (nickname != null) {
                nicknameView.setText(nickname);
            }

            // username takes priority over userId, and the text is prefixed, so username "1234"
            // shows as "ID:1234".
            if (!StringUtils.isEmpty(username)) {
                userIdView.setText("ID:" + username);
            } else if (userId != null) {
                userIdView.setText("ID:" + userId);
            }

            // sex "1" shows only the male badge and "2" only the female one. Any other value, or
            // null, keeps the layout's default visibility for both. The age replaces the badge
            // text only when it is not empty.
            if (sex != null) {
                if (sex.equals("1")) {
                    maleButton.setVisibility(View.VISIBLE);
                    femaleButton.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(age)) {
                        maleButton.setText(age);
                    }
                }

                if (sex.equals("2")) {
                    femaleButton.setVisibility(View.VISIBLE);
                    maleButton.setVisibility(View.GONE);

                    if (!StringUtils.isEmpty(age)) {
                        femaleButton.setText(age);
                    }
                }

            }

            // The comparison is case-sensitive, so "qq" or "wx" match nothing and leave the prompt
            // empty.
            if (loginType.equals("phone")) {
                content = "该手机号已成功绑定下列账号,是否切换到已绑定账号。";
            } else if (loginType.equals("QQ")) {
                content = "该QQ已成功绑定下列账号,是否切换到已绑定账号。";
            } else if (loginType.equals("WX")) {
                content = "该微信已成功绑定下列账号,是否切换到已绑定账号。";
            }
            contentView.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons report to the listener without dismissing, while the img_close branch dismisses
     * without telling the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;

            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;

            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
