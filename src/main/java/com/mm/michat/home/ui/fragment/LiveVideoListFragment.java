/*
 * Runs the live-video tab: a ViewPager of child list fragments built from the menu in the
 * SysParamBean argument, with a MagicIndicator title strip bound to it, plus search and start-live
 * buttons. initView reads the arguments, fills the titles, keys and fragments lists in menu order,
 * then wires the indicator, adapter and click listeners. Starting a broadcast goes through
 * onClick, showLiveTypeDialog, requestLiveStatus (a remote anchor-info request), handleLiveType
 * and requestLivePermissions, ending in onRequestPermissionsResult. The static isRequesting flag
 * blocks overlapping anchor-info requests. onResume uses up static pending values set elsewhere (a
 * room id and a tips message) once each.
 */
package com.mm.michat.home.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.collect.dialog.LiveAndTrendDialog;
import com.mm.michat.collect.fragment.BlindDateListFragment;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertDialogBuilder;
import unnamed.ConfirmDialog3;
import unnamed.FileLogger;
import unnamed.FragmentListPagerAdapter;
import unnamed.IntentNavigator;
import unnamed.LiveDialogHelper;
import unnamed.LiveNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PaddingUtils;
import unnamed.ActivityLauncher;
import unnamed.AnchorSettings;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.CallConstants;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v4.content.ContextCompat;

public class LiveVideoListFragment extends MichatBaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    public static final String TITLE_KEY = "title";
    /**
     * Static, so it is shared by every instance. requestLiveStatus sets it true after sending the
     * request; failure clears it at once, and success clears it one second after handling the
     * result.
     */
    public static boolean isRequesting = false;

    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_addtrends)
    public ImageView iv_addtrends;

    /**
     * Set from outside this class. onResume shows it once in a tips dialog and then resets it to
     * "", so later resumes skip the dialog.
     */
    public static String pendingTipsMessage;
    private int statusBarHeight = 0;
    /**
     * Updated on each page selection; nothing else in this class reads it.
     */
    private int currentPosition = 0;
    /**
     * Child pages, index-aligned with titles and keys and in the same order as the server menu.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * initView replaces this default with the parcelable argument, which may be null.
     */
    SysParamBean sysParam = new SysParamBean();

    public LiveVideoListFragment() {

    }

    /**
     * Packs the menu bean under TITLE_KEY and the status-bar height under "STATUS_HIGH", the same
     * keys initView reads back. The fragment must be created this way, or getArguments() is null
     * in initView.
     */
    public static LiveVideoListFragment newInstance(SysParamBean title, int statusHeight) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, title);
        args.putInt("STATUS_HIGH", statusHeight);
        LiveVideoListFragment fragment = new LiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * titles and keys stay null when the menu is missing. In that case getCount reports 0 tabs and
     * switchToBlindDate does nothing.
     */
    private String[] titles;
    private String[] keys;
    /**
     * Holds anchorStatus from handleLiveType so that both requestLivePermissions and the later
     * permission callback can pass it to the live screen.
     */
    private String  pendingType;
    @Override
    protected void initView() {
        sysParam = getArguments().getParcelable(TITLE_KEY);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // Sizes the status-bar background to exactly the passed height so the title bar sits below
        // the system status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        // With no menu this returns before the adapter and click listeners are set, so the pager
        // stays empty and the search and start-live buttons do nothing.
        if (sysParam == null || sysParam.new_livemenu == null) {
            return;
        }
        titles = new String[sysParam.new_livemenu.size()];
        keys = new String[sysParam.new_livemenu.size()];
        for (int i = 0; i < sysParam.new_livemenu.size(); i++) {
            SysParamBean.NewLiveListBean item = sysParam.new_livemenu.get(i);
            titles[i] = item.title;
            keys[i] = item.key;
            // The key picks the page class: "follow" gets the follow list, "blind_date" and
            // "exclusive" get the blind-date list with the ad data, and any other key gets the
            // generic list. For example, a menu of follow, hot, blind_date yields
            // LiveFollowListFragment, LiveListFragment, BlindDateListFragment.
            if ("follow".equals(item.key)) {
                fragments.add(LiveFollowListFragment.newInstance(item.key, item.type));
            } else if ("blind_date".equals(item.key) || "exclusive".equals(item.key)) {
                fragments.add(BlindDateListFragment.newInstance(item.key, item.type, sysParam.new_ad));
            } else {
                fragments.add(LiveListFragment.newInstance(item.key, item.type, sysParam.new_ad));
            }
        }

        // Must run after titles is filled, because the navigator adapter reads titles for its
        // count and labels.
        initIndicator();
        FragmentListPagerAdapter fragmentViewPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the user lands on the follow tab and it has flagged a pending refresh, it
                // is reloaded now, not when the flag was set.
                Fragment targetFragment = fragments.get(position);
                if (targetFragment instanceof LiveFollowListFragment) {
                    LiveFollowListFragment follow = (LiveFollowListFragment) targetFragment;
                    if (follow.isPendingRefresh()) {
                        follow.forceRefresh();
                    }
                }
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_addtrends.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * On API 23 and above, both camera and microphone are requested with code 888 if either one is
     * missing, and onRequestPermissionsResult finishes the flow. If both are already granted, or
     * on older APIs where permissions come with install, the live screen opens at once with
     * pendingType.
     */
    private void requestLivePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 888);
            } else {
                LiveNavigator.openZegoLiveWithStatus(getActivity(), null, true, pendingType);
            }
        } else {
            LiveNavigator.openZegoLiveWithStatus(getActivity(), null, true, pendingType);
        }
    }

    /**
     * Re-checks the real grant state instead of reading grantResults. If both permissions are now
     * granted, the live screen opens. Any exception ends in a toast asking the user to check
     * camera and audio permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 888:
                try {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // The settings dialog appears only when the rationale check returns false
                        // for both CAMERA and RECORD_AUDIO. When it returns true while permission
                        // is still missing, nothing is shown.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            try {
                                // Points the user to the system settings, since the runtime prompt
                                // cannot be shown again in this state.
                                final AlertDialogBuilder builder = new AlertDialogBuilder(mContext).create();
                                builder.setTitle("获取权限失败");
                                builder.setMessage("请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                                builder.setPositiveButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens this app's details page in system settings using a
                                        // "package:<name>" URI built from the host activity.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                });
                                builder.setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        builder.dismiss();
                                    }
                                });
                                builder.show();
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }
                            return;
                        }
                    } else {
                        LiveNavigator.openZegoLiveWithStatus(getActivity(), null, true, pendingType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("请检查录音和摄像头权限是否开启");
                }
                break;
        }
    }

    /**
     * Shown from onClick when the user fails the certification check. Confirm opens anchor
     * verification; both buttons dismiss the dialog first.
     */
    void showCertifyDialog() {
        try {
            new TwoButtonDialog(getActivity(), R.style.CustomDialog, "根据国家相关法规，开启直播需要认证审核，是否去认证?", new TwoButtonDialog.OnButtonClickListener() {
                @Override
                public void onClick(final Dialog dialog, boolean confirmClicked) {
                    if (confirmClicked) {
                        dialog.dismiss();
                        ActivityLauncher.openAnchorVerify(getActivity());
                    } else
                        dialog.dismiss();
                }
            }).setCancelText("取消").setSubmitText("去认证").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message says 相亲 or 直播 depending on isMatchmaker. On confirm, if the matching protocol
     * text in sysParam.config is non-empty, the service agreement opens with type "2" (matchmaker)
     * or "1" (anchor) and isCertified. Otherwise a matchmaker goes to the anchor center and a
     * regular anchor goes to verification. sysParam.config is read without a null check.
     */
    void showLiveCertifyDialog(boolean isMatchmaker, String isCertified) {
        try {

            String message = "根据国家相关法规，开启" + (isMatchmaker ? "相亲" : "直播") + "需要认证审核，是否去认证?";
            new TwoButtonDialog(getActivity(), R.style.CustomDialog, message, new TwoButtonDialog.OnButtonClickListener() {
                @Override
                public void onClick(final Dialog dialog, boolean confirmClicked) {
                    if (confirmClicked) {
                        dialog.dismiss();
                        if (isMatchmaker) {
                            if (!TextUtils.isEmpty(sysParam.config.matchmaker_protocol)) {
                                ActivityLauncher.openServiceAgreement(getActivity(), "2", isCertified);
                            } else {
                                ActivityLauncher.openAnchorCenter(getActivity());
                            }
                        } else {
                            if (!TextUtils.isEmpty(sysParam.config.anchor_protocol)) {
                                ActivityLauncher.openServiceAgreement(getActivity(), "1", isCertified);
                            } else {
                                ActivityLauncher.openAnchorVerify(getActivity());
                            }
                        }
                    } else
                        dialog.dismiss();
                }
            }).setCancelText("取消").setSubmitText("去认证").setCancelColor("#9a9a9a").setSubmitColor("#FD3CA7").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode off lets titles keep their own widths and scroll, instead of being stretched
        // to fill the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView2 titleView = new ScaleTransitionPagerTitleView2(context);
                titleView.setMinScale(0.73f);
                // Adds 12dp of horizontal padding to each title through the helper, which is
                // handed the titles array.
                PaddingUtils.setPaddingIfNotEmpty(titleView, titles, ScreenUtil.dp2px(getActivity(), 12), 0, ScreenUtil.dp2px(getActivity(), 12), 0);
                titleView.setText(titles[index]);
                titleView.setTextSize(22);
                titleView.setNormalColor(getResources().getColor(R.color.colorGray8));
                titleView.setSelectedColor(getResources().getColor(R.color.TextColorPrimary4));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager, and the ViewPagerHelper binding below moves the
                        // indicator to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a fixed 12dp by 4dp rounded line under the selected title,
                // whatever the text width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FD3CA7"));
                return indicator;
            }

            // With more than two tabs, the first title gets weight 2.0, the second 1.2 and the
            // rest 1.0; four tabs give 2.0, 1.2, 1.0, 1.0. With two or fewer, the library default
            // is used.
            @Override
            public float getTitleWeight(Context context, int index) {
                if (titles.length <= 2) {
                    return super.getTitleWeight(context, index);
                }
                if (index == 0) {
                    return 2.0f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1.0f;
                }
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Makes pager scrolls and page changes drive the indicator's animation and selection.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // A room id left in LiveDialogHelper starts a blind-love call after a one-second delay.
        // The id is cleared inside the delayed task, after the call is made.
        if (!TextUtils.isEmpty(LiveDialogHelper.pendingRoomId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MiChatActivity.getInstance().makeCall(activity, 1000, LiveDialogHelper.pendingRoomId, CallConstants.BLIND_LOVE_KEY, "");
                    LiveDialogHelper.pendingRoomId = null;
                }
            }, 1000);
        }
        if (!TextUtils.isEmpty(pendingTipsMessage)) {
            // Both dialog callbacks are empty, so the dialog is only a notice. The message is
            // cleared right after it is shown.
            LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), pendingTipsMessage, "我知道了", "", new CenterTipsDialog.ClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSure() {

                }
            });
            pendingTipsMessage = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_livevideo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment's lifetime (onCreate to onDestroy), not its view's, so
        // events can arrive while the views are unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view from the base class. The unbinder is released in
        // onDestroyView, after which those fields must not be used.
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
    }

    /**
     * Client used by requestLiveStatus to fetch the user's anchor settings.
     */
    UserApi2 liveRequestManager = new UserApi2();

    /**
     * Offers two choices. Left (直播) calls requestLiveStatus as a regular anchor, right (相亲) as a
     * matchmaker, and close just cancels. Verify and certified values are read from UserSession at
     * tap time, not when the dialog opens.
     */
    void showLiveTypeDialog() {
        try {
            new LiveAndTrendDialog(getActivity(), new LiveAndTrendDialog.ClickListener() {
                @Override
                public void onClick(Dialog dialog, LiveAndTrendDialog.ENUM_CLICK_TYPE enumClickType) {
                    String verifyStatus = UserSession.getVerify();
                    String isCertified = UserSession.getIsCertified();
                    if (enumClickType == LiveAndTrendDialog.ENUM_CLICK_TYPE.CLOSE) {
                        dialog.cancel();
                    } else if (enumClickType == LiveAndTrendDialog.ENUM_CLICK_TYPE.LEFT) {
                        requestLiveStatus(dialog, verifyStatus, isCertified, false);
                    } else if (enumClickType == LiveAndTrendDialog.ENUM_CLICK_TYPE.Right) {
                        requestLiveStatus(dialog, verifyStatus, isCertified, true);
                    }
                }
            }).setLeftText("直播").setRightText("相亲").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the "openlive" flag is set, the dialog closes and nothing else happens. Otherwise the
     * user must have isCertified "1" and verify "1" or "4", or the certify dialog is shown. Every
     * path except that early return reaches the dialog.cancel() at the end.
     */
    private void handleLiveType(Dialog dialog, String verifyStatus, String isCertified, boolean isMatchmarker, AnchorSettings anchorSettings) {
        if (PackageUtils.isFlagSet(mContext, "openlive")) {
            dialog.cancel();
            return;
        }

        if (isCertified.equals("1") && (verifyStatus.equals("1") || verifyStatus.equals("4"))) {
            // 相亲主播
            if (isMatchmarker) {
                // Since && binds tighter than ||, this reads: status "4", or (anchor type is
                // neither "2" nor "3" and status is not "2"). For example, type "1" with status
                // "3" is true and opens the agreement, while type "2" with status "0" is false and
                // opens the room.
                if ("4".equals(anchorSettings.matchmakerStatus) || !("2".equals(UserSession.getAnchorType()) || "3".equals(UserSession.getAnchorType()))
                        && !"2".equals(anchorSettings.matchmakerStatus)) {
                    // In this branch an empty status or "3"/"5" opens the matchmaker agreement,
                    // "0"/"1" opens verification, and "4" shows the closed toast. Any other value
                    // only closes the dialog.
                    if (!StringUtils.isEmpty(anchorSettings.matchmakerStatus)) {
                        if (anchorSettings.matchmakerStatus.equals("0") || anchorSettings.matchmakerStatus.equals("1")) {
                            // 跳转相亲认证
                            ActivityLauncher.openAnchorVerifyWithState(getActivity(), "2", "1");
                        } else if (anchorSettings.matchmakerStatus.equals("4")) {
                            ToastUtil.showToast("开播权限已关闭");
                        } else if (anchorSettings.matchmakerStatus.equals("3") || anchorSettings.matchmakerStatus.equals("5")) {
                            ActivityLauncher.openServiceAgreement(getActivity(), "2", isCertified);
                        }
                    } else {
                        ActivityLauncher.openServiceAgreement(getActivity(), "2", isCertified);
                    }
                } else {
                    // 相亲直播间
                    LiveConstants.startTimeMs = 0;
                    LiveConstants.endTimeMs = 0;
                    LiveConstants.lastPingMs = 0;
                    LiveConstants.lastMsgMs = 0;
                    LiveNavigator.openZegoLiveK1WithStatus(getActivity(), null, true, anchorSettings.matchmakerStatus);
                }
            } else {
                // Same shape as the matchmaker check, using anchorStatus and anchor types "1" or
                // "3".
                if ("4".equals(anchorSettings.anchorStatus) || !("1".equals(UserSession.getAnchorType()) || "3".equals(UserSession.getAnchorType()))
                        && !"2".equals(anchorSettings.anchorStatus)) {

                    if (!StringUtils.isEmpty(anchorSettings.anchorStatus)) {
                        if (anchorSettings.anchorStatus.equals("0") || anchorSettings.anchorStatus.equals("1") || anchorSettings.anchorStatus.equals("2")) {
                            ActivityLauncher.openAnchorVerifyWithState(getActivity(), "1", "1");
                        } else if (anchorSettings.anchorStatus.equals("3") || anchorSettings.anchorStatus.equals("5")) {
                            ActivityLauncher.openServiceAgreement(getActivity(), "1", isCertified);
                        } else if (anchorSettings.anchorStatus.equals("4")) {
                            ToastUtil.showToast("开播权限已关闭");
                        }
                    } else {
                        ActivityLauncher.openServiceAgreement(getActivity(), "1", isCertified);
                    }
                } else {
                    // 直播
                    pendingType = anchorSettings.anchorStatus;
                    LiveConstants.startTimeMs = 0;
                    LiveConstants.endTimeMs = 0;
                    LiveConstants.lastPingMs = 0;
                    requestLivePermissions();
                }
            }
        } else {
            showLiveCertifyDialog(isMatchmarker, isCertified);
        }
        dialog.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addtrends:// 排除游客登录模式
                if (UserSession.getUserLoginMode().equals("3")) {
                    IntentNavigator.openRegisterUserWithTitle(getContext(), "");
                } else if (MiChatApplication.networkStatus != 0) {
                    ToastUtil.showToast("当前正在通话中，无法开启直播");
                } else {
                    String verifyStatus = UserSession.getVerify();
                    String isCertified = UserSession.getIsCertified();
                    if (isCertified.equals("1") && (verifyStatus.equals("1") || verifyStatus.equals("4"))) {
                        // Clears these two timing fields before the live-type dialog opens.
                        LiveConstants.endTimeMs = 0;
                        LiveConstants.lastPingMs = 0;
                        showLiveTypeDialog();

                    } else {
                        showCertifyDialog();
                    }
                }
                break;
            case R.id.iv_search:
                IntentNavigator.openSearch(getContext());
                break;
        }
    }

    /**
     * Refuses with a toast while an earlier request is marked in flight. isRequesting is set only
     * after getAnchorInfo is issued. An exception thrown while issuing the request resets the flag
     * and writes to the file log.
     */
    private void requestLiveStatus(final Dialog dialog, final String verifyStatus, final String isCertified, final boolean isMatchmarker) {
        try {
            if (isRequesting) {
                ToastUtil.showToast("加载中，请稍候");
                return;
            }
            liveRequestManager.getAnchorInfo(new LoadCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The success result is cast to AnchorSettings, which this callback expects
                    // getAnchorInfo to deliver.
                    handleSettings((AnchorSettings) result);
                }

                public void handleSettings(AnchorSettings state) {
                    handleLiveType(dialog, verifyStatus, isCertified, isMatchmarker, state);
                    // Keeps the flag set for one second after handling, so quick repeat taps are
                    // refused even once the request has finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isRequesting = false;
                        }
                    }, 1000);
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    isRequesting = false;
                    dialog.cancel();
                    // errno -1 is treated as a network problem and gets a generic retry message;
                    // any other code shows the server's message.
                    if (errno == -1) {
                        ToastUtil.showToast("请检查网络后重试");
                    } else {
                        ToastUtil.showToast(errmsg);
                    }
                }
            });
            isRequesting = true;
        } catch (Exception e) {
            isRequesting = false;
            FileLogger.writeLogIfEnabled("直播相亲getState", e.getMessage());
        }
    }

    private void showPrivateClosedDialog() {
        new ConfirmDialog3(getActivity(), R.style.CustomDialog, new ConfirmDialog3.OnClickCallback() {
            @Override
            public void onClick(Dialog dialog, boolean confirmClicked) {
                dialog.cancel();
            }
        }).setTitle("提示").setTitleColor("#333333").setContent("相亲权限已关闭,有问题请联系小秘书").setContentColor("#666666")
                .setConfirmText("确定").setConfirmColor("#ffffff").setButtonColor("#FD3CA7")
                .show();
    }

    /**
     * Selects the first tab whose key is "blind_date". It does nothing when the views are unbound,
     * the menu was absent, or no tab has that key.
     */
    public void switchToBlindDate() {
        if (viewPager != null && keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if ("blind_date".equals(keys[i])) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
