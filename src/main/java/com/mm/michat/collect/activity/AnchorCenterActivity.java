/*
 * Shows the current user's anchor and matchmaker roles as two tabs over a three-column grid of
 * role rights. initData fetches AnchorSettings through UserApi2 and switches between the content
 * pane and an error pane. bindAnchorInfo then fills the header, marks certified roles, stores each
 * tab's item list and settles is_certified, either from the settings or from a second
 * certification request. refreshCheckState redraws the selected tab. The click handler uses
 * leftSelected, is_certified and the role statuses to choose between login, the verification-state
 * page and the service agreement. An EventBus subscription swaps the avatar while the screen is
 * alive.
 */
package com.mm.michat.collect.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.AnchorCenterAdapter;
import unnamed.AnchorSettings;
import unnamed.CertificationInfo;
import unnamed.ChatHelpers;
import unnamed.ActivityLauncher;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.OneKeyLoginHelper;
import unnamed.ResultCallback;
import unnamed.StatusBarHelper;
import unnamed.StringTriple;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;

public class AnchorCenterActivity extends MichatBaseActivity {
    AnchorCenterAdapter adapter;
    @BindView(R.id.ll_right)
    public LinearLayout ll_right;

    AnchorSettings anchorInfo = new AnchorSettings();
    UserApi2 anchorRepository = new UserApi2();

    @BindView(R.id.iv_error)
    public ImageView ivError;

    @BindView(R.id.tv_error)
    public TextView tvError;

    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;

    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;

    /**
     * True from the start of initData until one of its callbacks fires; onResume and the reload
     * button skip a new request while it is set.
     */
    private boolean loading = false;

    @BindView(R.id.iv_head)
    public CircleImageView ivHead;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.tv_to_check)
    public TextView tvToCheck;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;


    /**
     * Both lists start empty; bindAnchorInfo swaps in anchorRights and matchmakerRights, and
     * refreshCheckState gives the selected one to the adapter.
     */
    List<AnchorSettings.AnchorItem> leftItems = new ArrayList<>();
    List<AnchorSettings.AnchorItem> rightItems = new ArrayList<>();

    /**
     * True means the left, anchor tab is shown; false means the right, matchmaker tab.
     */
    boolean leftSelected = true;
    boolean hostessMode = false;
    /**
     * Stays "0" until bindAnchorInfo or its certification request sets it; it decides the
     * tv_to_check target and is passed to the service agreement.
     */
    String is_certified = "0";

    @BindView(R.id.ll_left)
    public LinearLayout ll_left;

    @BindView(R.id.tv_left)
    public TextView tvLeft;

    @BindView(R.id.view_top)
    public View view_top;

    @BindView(R.id.tv_right)
    public TextView tvRight;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.ll_content)
    public LinearLayout ll_content;

    @BindView(R.id.tv_hint)
    public TextView tvHint;

    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;

    @BindView(R.id.tv_left_check)
    public TextView tvLeftCheck;

    @BindView(R.id.tv_right_check)
    public TextView tvRightCheck;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchorcenter;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBar(this, true);
        ChatHelpers.makeTextBold(tvTitle);
        // The adapter starts on the still-empty leftItems; refreshCheckState later replaces its
        // items through setItems.
        adapter = new AnchorCenterAdapter(leftItems, this, anchorRepository);
        recyclerView.setAdapter(adapter);

        // Three columns with scrolling turned off both ways, so the grid never scrolls on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the front, unless a request is already running.
        if (!loading) {
            initData();
        }
    }

    @Override
    protected void initData() {
        loading = true;
        anchorRepository.getAnchorInfo(new ResultCallback<AnchorSettings>() {
            @Override
            public void onSuccess(AnchorSettings anchorSettings) {
                loading = false;
                // A null result is handled like a failure and shows the error pane.
                if (anchorSettings != null) {
                    rlErrorcontent.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    // tvToCheck is made visible first because bindAnchorInfo, through
                    // refreshCheckState, may hide it again for a certified role.
                    tvToCheck.setVisibility(View.VISIBLE);
                    anchorInfo = anchorSettings;
                    bindAnchorInfo(anchorInfo);
                } else {
                    rlErrorcontent.setVisibility(View.VISIBLE);

                    ll_content.setVisibility(View.GONE);
                    tvToCheck.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message) {
                loading = false;
                // Code -1 gets a fixed check-network message, and any other code shows the server
                // message; either way the error pane replaces the content.
                if (code == -1) {
                    ToastUtil.showToast("请检查网络后重试");
                } else {
                    ToastUtil.showToast(message);
                }
                ll_content.setVisibility(View.GONE);
                tvToCheck.setVisibility(View.GONE);
                rlErrorcontent.setVisibility(View.VISIBLE);
            }
        });
    }

    public void bindAnchorInfo(AnchorSettings anchorInfo) {
        // When the nickname is empty, the user number is shown instead.
        if (!StringUtils.isEmpty(anchorInfo.nickname)) {
            tvNickname.setText(anchorInfo.nickname);
        } else {
            tvNickname.setText(anchorInfo.usernum);
        }
        loadHeadImage(anchorInfo.headpho);

        if (!StringUtils.isEmpty(anchorInfo.anchorTitle)) {
            tvLeft.setText(anchorInfo.anchorTitle);
        }

        if (!StringUtils.isEmpty(anchorInfo.matchmakerTitle)) {
            tvRight.setText(anchorInfo.matchmakerTitle);
        }

        // Session sex "2" turns on hostessMode, which picks the title here and the matchmaker
        // prompt wording in refreshCheckState.
        if (UserSession.getSex().equals("2")) {
            hostessMode = true;
            tvTitle.setText("主播红娘中心");
        } else {
            hostessMode = false;
            tvTitle.setText("主播月老中心");
        }

        // anchor_type "1" marks only the left badge certified, "2" only the right, and "3" both;
        // any other value, or an empty one, leaves both badges as they were.
        if (!StringUtils.isEmpty(anchorInfo.anchor_type)) {
            if (anchorInfo.anchor_type.equals("1")) {
                tvLeftCheck.setText("已认证");
                tvLeftCheck.setTextColor(getResources().getColor(R.color.white));
                tvLeftCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
            } else if (anchorInfo.anchor_type.equals("2")) {
                tvRightCheck.setText("已认证");
                tvRightCheck.setTextColor(getResources().getColor(R.color.white));
                tvRightCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
            } else if (anchorInfo.anchor_type.equals("3")) {
                tvLeftCheck.setText("已认证");
                tvLeftCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
                tvLeftCheck.setTextColor(getResources().getColor(R.color.white));
                tvRightCheck.setText("已认证");
                tvRightCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
                tvRightCheck.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // The lists are replaced before refreshCheckState so that it shows the newly loaded
        // rights.
        leftItems = anchorInfo.anchorRights;
        rightItems = anchorInfo.matchmakerRights;

        refreshCheckState();

        // If the settings already say "1", no request is made. Otherwise the certification request
        // runs asynchronously, and is_certified keeps its earlier value until a non-empty answer
        // arrives; a failure only shows a toast.
        if (!StringUtils.isEmpty(anchorInfo.is_certified) && anchorInfo.is_certified.equals("1")) {
            is_certified = "1";
        } else {
            anchorRepository.getAnchorAuthInfo(new ResultCallback<CertificationInfo>() {
                @Override
                public void onSuccess(CertificationInfo certificationInfo) {
                    if (certificationInfo != null && !StringUtils.isEmpty(certificationInfo.is_certified)) {
                        is_certified = certificationInfo.is_certified;
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtil.showToast(message);
                }
            });
        }
    }

    private void refreshCheckState() {
        // Example: with anchor_type "2", the left tab shows the prompt to certify as an anchor,
        // while the right tab hides it because that role is already certified.
        if (leftSelected) {
            adapter.setItems(leftItems);
            if (!StringUtils.isEmpty(anchorInfo.anchor_type) && (anchorInfo.anchor_type.equals("1") || anchorInfo.anchor_type.equals("3"))) {
                tvToCheck.setVisibility(View.GONE);
            } else {
                tvToCheck.setText("去认证成主播");
                tvToCheck.setVisibility(View.VISIBLE);
            }


            // A null tip shows as an empty hint.
            tvHint.setText(anchorInfo.anchorTips == null ? "" : anchorInfo.anchorTips + "");
        } else {
            adapter.setItems(rightItems);
            if (!StringUtils.isEmpty(anchorInfo.anchor_type) && (anchorInfo.anchor_type.equals("2") || anchorInfo.anchor_type.equals("3"))) {
                tvToCheck.setVisibility(View.GONE);
            } else {
                // The uncertified matchmaker prompt has two wordings, chosen by hostessMode.
                if (hostessMode) {
                    tvToCheck.setText("去认证成红娘");
                } else {
                    tvToCheck.setText("去认证成月老");
                }
                tvToCheck.setVisibility(View.VISIBLE);
            }
            tvHint.setText(anchorInfo.matchmakerTips == null ? "" : anchorInfo.matchmakerTips + "");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple object) {
        // isDestroyed needs API 17, so the guard checks API 17.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        // The event's thirdValue is treated as the new avatar URL.
        loadHeadImage(object.thirdValue);
    }

    public void loadHeadImage(String headph) {
        // An empty URL shows the sex-based default avatar at once; a failed load falls back to the
        // same image through error().
        if (!StringUtils.isEmpty(headph)) {
            Glide.with(this)
                    .load(headph)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(ChatHelpers.getDefaultAvatar(UserSession.getSex()))
                    .into(ivHead);
        } else {
            ivHead.setImageResource(ChatHelpers.getDefaultAvatar(UserSession.getSex()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy, so events stop once the
        // screen is gone.
        EventBus.getDefault().register(this);
        ChatHelpers.initStatusBar(mImmersionBar, view_top, this);
        ActivityHelper.configure(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_left, R.id.ll_right, R.id.tv_to_check, R.id.rb_reloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_left:
                // Tab clicks only act when the selection actually changes: the active label turns
                // #333333, the other #BFBFBF, and the grid and prompt are redrawn.
                if (!leftSelected) {
                    leftSelected = true;
                    tvLeft.setTextColor(Color.parseColor("#333333"));
                    tvRight.setTextColor(Color.parseColor("#BFBFBF"));
                    refreshCheckState();
                }
                break;
            case R.id.ll_right:
                if (leftSelected) {
                    leftSelected = false;
                    tvRight.setTextColor(Color.parseColor("#333333"));
                    tvLeft.setTextColor(Color.parseColor("#BFBFBF"));
                    refreshCheckState();
                }
                break;

            case R.id.tv_to_check:
                // Without a bound phone number, certification is blocked. Login mode "2" opens
                // one-key login if the splash was shown, otherwise registration; other modes do
                // nothing. Either way the method returns.
                if (StringUtils.isEmpty(UserSession.getBindPhonenumber())) {
                    if (UserSession.getUserLoginMode().equals("2")) {
                        if (MiChatApplication.isSplashShown) {
                            OneKeyLoginHelper.getInstance().oneKeyLogin(this,"");
                        } else {
                            IntentNavigator.openRegisterUserWithTitle(this, "");
                        }
                    }

                    return;
                }

                if (leftSelected) {

                    // Example: is_certified "1" with anchorStatus "0" or "1" opens the
                    // verification-state page for role "1". A status of "2", or is_certified "0",
                    // opens the service agreement for role "1" with the current is_certified.
                    if (is_certified.equals("1") && !StringUtils.isEmpty(anchorInfo.anchorStatus) && (anchorInfo.anchorStatus.equals("0") || anchorInfo.anchorStatus.equals("1"))) {
                        ActivityLauncher.openAnchorVerifyWithState(AnchorCenterActivity.this, "1", "1");
                    } else {
                        ActivityLauncher.openServiceAgreement(AnchorCenterActivity.this, "1", is_certified);
                    }
                } else {
                    if (is_certified.equals("1") && !StringUtils.isEmpty(anchorInfo.matchmakerStatus) && (anchorInfo.matchmakerStatus.equals("0") || anchorInfo.matchmakerStatus.equals("1"))) {
                        ActivityLauncher.openAnchorVerifyWithState(AnchorCenterActivity.this, "2", "1");
                    } else {
                        ActivityLauncher.openServiceAgreement(AnchorCenterActivity.this, "2", is_certified);
                    }
                }

                break;
            // The last case, so no break is needed; the loading check prevents a second request
            // while one is running.
            case R.id.rb_reloading: {
                if (!loading) {
                    initData(); //重新来一遍
                }
            }
        }

    }
}
