/*
 * Shows the phone number bound to the account and starts the change-number flow. The number first
 * comes from the "bindedphone" extra and can later be replaced by TagText events, which EventBus
 * delivers on the main thread. The activity registers for these events in onCreate and unregisters
 * in onDestroy. Its one working control, rb_changephonenumber, opens the change screen with the
 * mode "change"; onClick's switch has only a default branch.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatHelpers;
import unnamed.IntentNavigator;
import unnamed.StringUtils;
import unnamed.TagText;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneStatusActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.bindedphonenumber)
    public TextView bindedphonenumber;
    @BindView(R.id.rb_changephonenumber)
    public RoundButton rbChangephonenumber;
    String bindedPhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindphonestatus;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; without it onEventBus would
        // never receive TagText.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Null when the extra is missing; initView sets the text only for a non-empty value.
        bindedPhone = getIntent().getStringExtra("bindedphone");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("手机绑定", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        if (!StringUtils.isEmpty(bindedPhone))
            bindedphonenumber.setText("绑定的手机号：" + bindedPhone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TagText tag) {
        try {
            // isDestroyed does not exist below API 17, so there the SDK test short-circuits and
            // the update always goes ahead; on 17 and later the text is set only while the
            // activity is neither finishing nor destroyed.
            if (Build.VERSION.SDK_INT < 17 || !isFinishing() && !isDestroyed()) {
                // An empty tag leaves the current text unchanged.
                if (!StringUtils.isEmpty(tag.getTag())) {
                    bindedphonenumber.setText("已绑定的手机号：" + tag.getTag());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void left_1_click(boolean isLeft1) {
        super.left_1_click(isLeft1);
        // Closes the screen after the base class has handled the left button.
        this.finish();
    }

    @OnClick({R.id.rb_changephonenumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_changephonenumber:
                // Opens the change-bind screen with the mode "change".
                IntentNavigator.openChangeBindPhone(this, "change");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops TagText deliveries to a destroyed activity; it pairs with the
        // register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
