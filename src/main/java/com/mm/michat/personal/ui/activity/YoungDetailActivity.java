/*
 * Teen-mode settings screen: it loads the user's teen-mode status from the server, lists its
 * explanation texts, and offers to turn the mode on or off or to reset its password. It draws its
 * own title area under a translucent status bar, sizing a spacer image to the status bar height
 * measured in beforeCreate. The phone number and password arrive encrypted and are decrypted in
 * showStatus. Both action buttons depend on the phone number, which a TagText event can later
 * replace, while a NoteText event closes the screen. EventBus registration happens in onCreate and
 * is undone in onDestroy.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.AdolescentStatusBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.ActivityStackManager;
import unnamed.AppConfig;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.CryptoUtils;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.NoteText;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TagText;
import unnamed.UserApi2;

/***
 * 说明:青少年模式
 */
public class YoungDetailActivity extends MichatBaseActivity {

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_adolescent)
    public ImageView ivAdolescent;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rv_content)
    public EasyRecyclerView rvContent;
    @BindView(R.id.rl_statuspage)
    public RelativeLayout rlStatuspage;
    @BindView(R.id.tv_adolescenttitle)
    public TextView tvAdolescenttitle;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_forgetpassword)
    public TextView tvForgetpassword;

    BaseRecyclerAdapter2<String> contentAdapter;

    /**
     * Used by initData to fetch the teen-mode status.
     */
    UserApi2 youngApi = new UserApi2();

    /**
     * Mirrors the server's isAdolescentStatus and is passed to openYoungPwd along with the phone
     * number and password.
     */
    private boolean isYoungModeOn = false;
    /**
     * Status bar height in px, set in beforeCreate and used by initView for the spacer.
     */
    private int statusBarHeight = 0;
    /**
     * Decrypted phone number; while empty, both buttons take their no-phone paths.
     */
    private String phonenumber = "";
    private String password = "";

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the @Subscribe methods receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent status bar lets the layout draw under it, so the spacer must reserve its
        // height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            // System dimen lookup; a missing id, a zero value or any exception falls back to 20dp,
            // e.g. 60px at density 3.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation after finish, so every close path, whether the back icon or a
        // NoteText event, uses it.
        overridePendingTransition(R.anim.left, R.anim.left_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_youngdetail;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setLightStatusBar(this, true);

        // The spacer is exactly as tall as the status bar measured in beforeCreate.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);
        ((GradientDrawable) tvCommit.getBackground()).setColor(getResources().getColor(R.color.colorPrimary));

        contentAdapter = new BaseRecyclerAdapter2<String>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AdolescentContentViewHolder(parent);
            }
        };

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        rvContent.setLayoutManager(layoutManager);
        // 16dp spacing between the explanation items.
        rvContent.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 16.0F)));
        rvContent.setAdapter(contentAdapter);

        ChatHelpers.makeTextBold(tvCentertitle);
    }


    @Override
    protected void initData() {
        // Failures, and successes with null data, leave the screen as laid out; only non-null data
        // reaches showStatus.
        youngApi.getYoungInfo(new ResultCallback<AdolescentStatusBean>() {
            @Override
            public void onSuccess(AdolescentStatusBean data) {
                handleStatus(data);
            }

            @Override
            public void onFail(int error, String message) {

            }

            /**
             * 处理返回状态
             * @param data
             */
            public void handleStatus(AdolescentStatusBean data) {
                if (data != null) {
                    showStatus(data);
                }
            }
        });
    }

    /**
     * Fills the explanation list, decrypts the phone number and password with the app's key and IV
     * text, and switches the page between its "on" and "off" states; each field is used only when
     * present, so absent fields keep their earlier values.
     */
    public void showStatus(AdolescentStatusBean data) {
        if (data.adolescentContent != null) {
            contentAdapter.addAll(data.adolescentContent);
            contentAdapter.notifyDataSetChanged();
        }
        if (!StringUtils.isEmpty(data.phonenumber)) {
            phonenumber = CryptoUtils.decrypt(data.phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIvText);
        }
        if (!StringUtils.isEmpty(data.password)) {
            password = CryptoUtils.decrypt(data.password, MiChatApplication.aesKeyText, AppConfig.aesIvText);
        }
        // Only the exact string "1" counts as on; empty, null or any other value shows the "off"
        // state with the forgot-password link hidden.
        if (!StringUtils.isEmpty(data.isAdolescentStatus) && data.isAdolescentStatus.equals("1")) {
            //青少年模式已开启
            isYoungModeOn = true;
            rlStatuspage.setVisibility(View.VISIBLE);
            tvAdolescenttitle.setText("青少年模式已开启");
            tvCommit.setText("关闭青少年模式");
            tvForgetpassword.setVisibility(View.VISIBLE);
            tvForgetpassword.setText("忘记密码？");
        } else {
            //青少年模式未开启
            isYoungModeOn = false;
            rlStatuspage.setVisibility(View.VISIBLE);
            tvAdolescenttitle.setText("青少年模式未开启");
            tvCommit.setText("开启青少年模式");
            tvForgetpassword.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_topback, R.id.tv_forgetpassword, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_forgetpassword:
                // Password reset goes by phone number, so without one the user is asked to bind a
                // phone first.
                if (!StringUtils.isEmpty(phonenumber)) {
                    ActivityLauncher.openForgetYoungPwd(this, phonenumber);
                } else {
                    Toast.makeText(this, "请先绑定手机", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_commit:
                // With a phone number, opens the password screen with the current mode and
                // credentials; without one, routes to the bind-mobile deep link on the current top
                // context.
                if (!StringUtils.isEmpty(phonenumber)) {
                    overridePendingTransition(R.anim.right, R.anim.left);
                    ActivityLauncher.openYoungPwd(this, isYoungModeOn, phonenumber, password);
                } else {
                    DeepLinkRouter.handleUri("in://bindmobile?type=detailpwd", ActivityStackManager.getInstance().getCurrentContext());
                }
                break;
        }
    }

    /**
     * 接收事件，用其中的手机号更新当前手机号
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TagText event) {
        try {
            // Drops events that arrive after the activity has started finishing or has been
            // destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.isFinishing() || isDestroyed())) {
                return;
            }
            // An empty tag leaves the phone number unchanged; a non-empty one replaces it, so the
            // buttons take their phone paths from then on.
            if (!StringUtils.isEmpty(event.getTag())) {
                phonenumber = event.getTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收事件后关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onYoungModeEventBus(NoteText event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.isFinishing() || isDestroyed())) {
                return;
            }
            // Any NoteText event closes this screen, using the exit animation set in finish.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each content string becomes one text row.
     */
    public class AdolescentContentViewHolder extends BaseViewHolder<String> {
        private TextView tvContent;

        public AdolescentContentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_adolescentcontent);
            tvContent = findView(R.id.tv_content);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            tvContent.setText(data);
        }
    }

}
