/*
 * Builds the signed-in user's "me" page: initData first renders a profile cached as JSON in
 * preferences, then asks SystemApi for a fresh PersonalListBean and renders that too.
 * bindPersonalData fills a three-column grid menu, two vertical menus, the price and online-switch
 * block, the recharge-or-earnings block, the nickname, the avatar and the VIP badges. Menu clicks
 * record a clicked hint through PersonalHintTime and route the item URL through SchemeRouter and
 * ActivityLauncher. Switch toggles go to UserApi2 and are reverted if the request fails. EventBus
 * events from elsewhere update the avatar, prices and switches, or trigger a reload.
 * bindPersonalData depends on the adapters that initView creates.
 */
package com.mm.michat.home.ui.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.model.PersonalListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.BannerHolder;
import unnamed.BoxMenuAdapter2;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.ConfirmDialog;
import unnamed.DemandPhoDialog;
import unnamed.DeepLinkRouter;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IntentNavigator;
import unnamed.LineMenuAdapter;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OnlineStatusEvent;
import unnamed.PersonalHintTime;
import unnamed.PersonalRefreshEvent;
import unnamed.PreferenceHelper;
import unnamed.PriceChangeEvent;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.StringHolder2;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * 我
 */
public class PersonalFragmentK1 extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Starts at 0 and is not assigned in the code shown; the value given to newInstance is carried
     * in the arguments bundle under STATUS_HIGH.
     */
    private int statusHigh = 0;
    /**
     * Set true in onViewCreated and false in onDestroyView, so it marks the span in which the
     * ButterKnife-bound views exist.
     */
    boolean viewCreated12 = false;
    Unbinder unbinder;
    /**
     * Latest profile, from the cache or the network; null until a parse or a load succeeds. The
     * click handlers check it for null before reading links from it.
     */
    PersonalListBean personalListBean;
    /**
     * initData uses this loader for the network refresh after the cached render.
     */
    SystemApi personalLoader = new SystemApi();
    /**
     * 功能item
     */
    @BindView(R.id.rl_boxmenu)
    public RelativeLayout rlBoxmenu;
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    /**
     * Created in initView on top of boxMenuItems; bindPersonalData hands it each new list through
     * replaceBoxes.
     */
    BoxMenuAdapter2 boxMenuAdapter;
    /**
     * Starts empty. bindPersonalData swaps this reference for the server list at the same time it
     * gives that list to the adapter, so a click position read from the adapter indexes the same
     * list here.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuItems = new ArrayList<>();
    /**
     * 第一个直线列表
     */
    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    /**
     * First vertical menu; created in initView, fed by replaceItems in bindPersonalData.
     */
    LineMenuAdapter lineMenuAdapter;
    /**
     * Kept in step with lineMenuAdapter the same way as boxMenuItems: the field and the adapter
     * are updated together in bindPersonalData.
     */
    List<PersonalListBean.LineMenuItem> lineMenuItems = new ArrayList<>();
    /**
     * 第二个直线列表
     */
    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;
    /**
     * Second vertical menu, fed from the profile's linetwo list.
     */
    LineMenuAdapter lineMenuAdapter2;
    /**
     * Indexed by position in lineClickListener2, so it must hold the same list that
     * lineMenuAdapter2 was last given.
     */
    List<PersonalListBean.LineMenuItem> lineMenuItems2 = new ArrayList<>();


    @BindView(R.id.iv_setting)
    public ImageView iv_setting;
    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;
    /**
     * 头像
     */
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    /**
     * 认证标识
     */
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;

    /**
     * 充值、收益
     */
    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;
    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;
    @BindView(R.id.layout_earnedmoney)
    public RelativeLayout layoutEarnedmoney;
    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;
    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;
    @BindView(R.id.ll_yuebiyue)
    public RelativeLayout llYuebiyue;
    @BindView(R.id.tv_charge_hint)
    public RoundButton tvChargeHint;
    /**
     * 声音视频设置
     */
    @BindView(R.id.ll_videopricesetting)
    public RelativeLayout llVideopricesetting;
    @BindView(R.id.ll_soundpricesetting)
    public RelativeLayout llSoundpricesetting;
    @BindView(R.id.ll_charpricesetting)
    public RelativeLayout llCharpricesetting;
    @BindView(R.id.ll_lady_pricesetting)
    public LinearLayout llLadyPricesetting;
    /**
     * 显示价格
     */
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    /**
     * 活动标签
     */
    @BindView(R.id.soundhinttext)
    public TextView soundhinttext;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;
    /**
     * 上线及收费开关
     */
    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;
    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;
    @BindView(R.id.sb_charpricecid)
    public SwitchButton sbCharpricecid;
    /**
     * 显示用户头像
     */
    String headUrl;
    /**
     * 显示用户ID
     */
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    /**
     * Factory that stores the status height in the arguments bundle, so the value is restored with
     * the fragment's arguments.
     */
    public static PersonalFragmentK1 newInstance(int statusHigh) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS_HIGH", statusHigh);
        PersonalFragmentK1 fragment = new PersonalFragmentK1();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wires the click listeners for the three menus and the three switches. It dereferences all
     * three adapters, so it must run after initView has created them; initView calls it as its
     * last step.
     */
    private void initListeners() {

        // A box click reports the item name, records a clicked hint when the hint ends in a
        // number, posts an unread-badge event, then opens the item's link.
        BoxMenuAdapter2.OnBoxItemClickListener boxClickListener = new BoxMenuAdapter2.OnBoxItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // 容错处理
                if (position < 0) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                // 获取boxItem
                PersonalListBean.BoxMenuItem boxItem = boxMenuAdapter.getBox(position);
                // 统计
                UmengReporter.getInstance().reportMinePage(boxItem.name);
                // 清除提示、、处理不规范的hint
                if (!StringUtils.isEmpty(boxItem.hint)) {
                    // The hint's id becomes the record type, so the stored click can be matched to
                    // this box.
                    personalHintTime.type = boxItem.id;
                    // Takes the text after the first comma. With no comma, indexOf gives -1, so
                    // the whole hint is taken: "new,1700" yields "1700", while "new" yields "new"
                    // and fails the digit test below.
                    String timeText = boxItem.hint.substring(boxItem.hint.indexOf(",") + 1, boxItem.hint.length());
                    if (!TextUtils.isEmpty(timeText) && timeText.matches("[0-9]+")) {
                        // Only an all-digit tail is parsed; the record is marked clicked and
                        // update() is called on it, then the single row is redrawn so its hint
                        // reflects the click.
                        personalHintTime.time = Integer.valueOf(timeText);
                        personalHintTime.isClick = true;
                        personalHintTime.update();
                        // 更新当前的item
                        boxMenuAdapter.refreshItem(position);
                    }
                }
                // 跳转逻辑
                String url = boxMenuItems.get(position).url;
                String name = boxMenuItems.get(position).name;
                String right_name = boxMenuItems.get(position).right_name;
                String right_url = boxMenuItems.get(position).right_url;
                // Posted on every box click, before navigation, whether or not a hint was
                // recorded.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                // Receives the resolved scheme plus the raw URL, the item name and the optional
                // right-hand name and URL.
                ActivityLauncher.handleLink(getContext(), SchemeRouter.resolve(url), url, name, right_name, right_url);
            }
        };

        LineMenuAdapter.OnItemClickListener lineClickListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // 容错处理
                if (position < 0) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                // 获取lineItem
                PersonalListBean.LineMenuItem lineItem = lineMenuAdapter.getItem(position);
                // 统计
                UmengReporter.getInstance().reportMinePage(lineItem.name);
                // 清除提示、
                if (!StringUtils.isEmpty(lineItem.hint) && lineItem.hint.contains("red")
                        && lineItem.hint.substring(lineItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    personalHintTime.type = lineItem.id;
                    // Like the box menu, this parses the tail after the first comma only when it
                    // is all digits. For example, "red,1700" stores time 1700. The branch runs only
                    // when the hint contains "red".
                    personalHintTime.time = Integer.valueOf(lineItem.hint.substring(lineItem.hint.indexOf(",") + 1, lineItem.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    // 更新当前的item
                    lineMenuAdapter.refreshItem(position);
                }
                // 跳转逻辑
                String url = lineMenuItems.get(position).url;
                String name = lineMenuItems.get(position).name;
                String right_name = lineMenuItems.get(position).right_name;
                String right_url = lineMenuItems.get(position).right_url;
                // This exact URL opens LockSelfAccountDialog on the child fragment manager; every
                // other URL, null included, goes through handleLink.
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockAccountDialog = new LockSelfAccountDialog();
                    lockAccountDialog.showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolve(url), url, name, right_name, right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };

        // Same logic as lineClickListener, run against lineMenuAdapter2 and lineMenuItems2.
        LineMenuAdapter.OnItemClickListener lineClickListener2 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // 容错处理
                if (position < 0) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                // 获取lineItem
                PersonalListBean.LineMenuItem lineItem = lineMenuAdapter2.getItem(position);
                // 统计
                UmengReporter.getInstance().reportMinePage(lineItem.name);
                // 清除提示、
                if (!StringUtils.isEmpty(lineItem.hint) && lineItem.hint.contains("red")
                        && lineItem.hint.substring(lineItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    personalHintTime.type = lineItem.id;
                    personalHintTime.time = Integer.valueOf(lineItem.hint.substring(lineItem.hint.indexOf(",") + 1, lineItem.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    // 更新当前的item
                    lineMenuAdapter2.refreshItem(position);
                }

                // 跳转逻辑
                String url = lineMenuItems2.get(position).url;
                String name = lineMenuItems2.get(position).name;
                String right_name = lineMenuItems2.get(position).right_name;
                String right_url = lineMenuItems2.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockAccountDialog = new LockSelfAccountDialog();
                    lockAccountDialog.showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolve(url), url, name, right_name, right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };

        boxMenuAdapter.setOnItemClickListener(boxClickListener);
        lineMenuAdapter.setOnItemClickListener(lineClickListener);
        lineMenuAdapter2.setOnItemClickListener(lineClickListener2);
        // The fragment itself is the listener for all three switches; onCheckedChanged tells them
        // apart by view id.
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbCharpricecid.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initView() {


        // 1.初始化布局管理器
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManagerWrapper layoutManager2 = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 网格布局的rvBoxes
        GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 2.初始化适配器
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuItems, getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuItems, getContext());
        lineMenuAdapter2 = new LineMenuAdapter(lineMenuItems2, getContext());
        // 3.绑定适配器
        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenuAdapter2);
        // 4.绑定布局管理器
        rlvBoxmenu.setLayoutManager(layoutManager3);
        rlvLinemenu.setLayoutManager(layoutManager);
        rlvLinemenu2.setLayoutManager(layoutManager2);
        // 5.初始化装饰品
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f4f4f4"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12f), 0);

        DividerDecoration dividerDecoration2 = new DividerDecoration(Color.parseColor("#f4f4f4"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12f), 0);
        // 6.初始化点击监听器
        initListeners();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_k1;
    }

    @Override
    protected void initData() {
        // The cached JSON is stored under the myParamUrl key in the SYSTEM_SETTING_KEY
        // preferences; an empty string skips the cached render.
        String personalString = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.myParamUrl, "");
        if (!StringUtils.isEmpty(personalString)) {
            // A parse that returns null leaves the page as it is and waits for the network result.
            personalListBean = PersonalListBean.parseJsonData(personalString);
            if (null != personalListBean) {
                bindPersonalData(personalListBean);
            }
        }


        // Refresh from the network; a success renders again over the cached content.
        personalLoader.loadPersonalList(new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                applyPersonalList((PersonalListBean) o);
            }

            @Override
            public void onFail(int errno, String msg) {

            }

            // The result is stored before the null check, so a null success clears
            // personalListBean; the click handlers then do nothing for links that come from it.
            public void applyPersonalList(PersonalListBean o) {
                Logger.d("personalFragment", android.R.attr.data);
                PersonalFragmentK1.this.personalListBean = o;

                if (null != PersonalFragmentK1.this.personalListBean) {
                    bindPersonalData(PersonalFragmentK1.this.personalListBean);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load repeats the full cache-then-network sequence.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, both keyed by the simple class name, so the analytics
        // page span matches the fragment's resumed time.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated12 = true;
    }

    /**
     * Routes taps on the header, settings, earnings, call-price rows and recharge row; ids without
     * a case fall through and do nothing.
     */
    @OnClick({R.id.iv_setting, R.id.lluserinfo, R.id.tv_earnedmoney,  R.id.layout_earnedmoney, R.id.ll_videopricesetting, R.id.ll_soundpricesetting, R.id.ll_yuebiyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lluserinfo:
                //个人信息
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.iv_setting:
                //跳转设置
                ActivityLauncher.openSystemSetting(getContext());
                break;

            // Opens the web page only when goexchange is non-empty, passing exchangelog as the
            // extra argument.
            case R.id.layout_earnedmoney:
                //跳转我的收益
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.goexchange))
                    ActivityLauncher.openWeb("兑换记录", "", personalListBean.goexchange, getContext(), personalListBean.exchangelog);
                break;
            case R.id.ll_soundpricesetting:
                //跳转声音通话价格
                if (personalListBean == null)
                    break;
                // A can_set_price of "1" with a non-empty set_price_link shows the verification
                // dialog; any other value, or an empty link, opens the sound price screen
                // directly.
                if (!StringUtils.isEmpty(personalListBean.can_set_price) && personalListBean.can_set_price.equals("1")
                        && !StringUtils.isEmpty(personalListBean.set_price_link)) {
                    // 未认证用户，不能设置通话价格
                    final DemandPhoDialog dialog = new DemandPhoDialog(getContext());

                    // The confirm action only routes to set_price_link; the cancel listener is the
                    // one that dismisses explicitly.
                    dialog.setCommitAction("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {

                            DeepLinkRouter.handleUri(personalListBean.set_price_link, getContext());
                        }
                    });

                    dialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setHintAction("", null);

                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    // Not cancelable, so back or an outside tap does not close it; one of the two
                    // buttons must be used.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ActivityLauncher.openSetUserPrice(getContext(), "sound");
                }
                break;
            case R.id.ll_videopricesetting:
                // Same gate as the sound row, with "video" passed to the price screen.
                if (personalListBean == null)
                    break;
                if (!StringUtils.isEmpty(personalListBean.can_set_price) && personalListBean.can_set_price.equals("1")
                        && !StringUtils.isEmpty(personalListBean.set_price_link)) {
                    // 未认证用户，不能设置通话价格
                    final DemandPhoDialog dialog = new DemandPhoDialog(getContext());

                    dialog.setCommitAction("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {

                            DeepLinkRouter.handleUri(personalListBean.set_price_link, getContext());
                        }
                    });

                    dialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setHintAction("", null);

                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ActivityLauncher.openSetUserPrice(getContext(), "video");
                }
                break;
            case R.id.ll_yuebiyue:
                //跳转充值
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.gopay))
                    DeepLinkRouter.handleUri(personalListBean.gopay, getContext());
                break;

        }
    }

    /**
     * 输出内存
     */

    public static void logMemoryClass() {
        // 最大分配内存
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024)));

        // Logs the app's heap limit per ActivityManager.getMemoryClass, in megabytes; the line
        // above logs maxMemory in bytes divided into whole MB, e.g. 268435456 becomes 256.
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(MiChatApplication.getInstance().ACTIVITY_SERVICE);

        //每个应用程序最高可申请的最高内存
        Log.e("MemoryClass:", Long.toString(activityManager.getMemoryClass()));

        //向系统申请内存的大小
        Log.e("LargeMemoryClass:", Long.toString(activityManager.getLargeMemoryClass()));

    }

    /**
     * 输出内存信息
     */

    public static void logMemoryInfo() {
        // Fills a MemoryInfo snapshot and logs it. Integer division drops the fraction for system
        // figures, while the runtime figure divides by 1024*1024.0 and keeps it, e.g. 50331648
        // bytes logs as 48.0.
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(MiChatApplication.getInstance().ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        //内存相关数据共有五个
        //①系统总内存
        Log.e("Memory", "系统总内存:" + memoryInfo.totalMem / (1024 * 1024) + "M");
        //②应用dalvik内存
        Log.e("Memory", "应用占用dalvik内存:" + Runtime.getRuntime().totalMemory() / (1024 * 1024.0) + "M");
        //③系统剩余内存
        Log.e("Memory", "系统剩余内存:" + memoryInfo.availMem / (1024 * 1024) + "M");
        //④当系统内存低于一个阈值时，系统会认为已经处于低内存运行
        Log.e("Memory", "系统是否处于低内存运行：" + memoryInfo.lowMemory);
        //⑤系统内存的阈值
        Log.e("Memory", "系统剩余内存低于" + memoryInfo.threshold / (1024 * 1024) + "M时为低内存运行");
    }

    /**
     * Maps each switch to a type code, "1" video, "0" voice, "2" paid chat, and the new state to
     * "1" on or "0" off.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.sb_videopricecid:

                if (isChecked) {
                    // 上线视频
                    updateSwitchSetting("1", "1");
                } else {
                    // 下线视频
                    updateSwitchSetting("1", "0");
                }

                break;
            case R.id.sb_soundpricecid:
                if (isChecked) {
                    // 上线语音
                    updateSwitchSetting("0", "1");
                } else {
                    // 下线语音
                    updateSwitchSetting("0", "0");
                }
                break;
            case R.id.sb_charpricecid:
                if (isChecked) {
                    // 上线收费聊天
                    updateSwitchSetting("2", "1");
                } else {
                    // 下线收费聊天
                    updateSwitchSetting("2", "0");
                }
                break;
        }
    }

    /**
     * Shared by all three switch requests.
     */
    UserApi2 priceSwitchApi = new UserApi2();

    /**
     * type "1" sets video and "0" sets voice; any other type, "2" included, goes to setCharge.
     * value is final so the callbacks can read it.
     */
    private void updateSwitchSetting(final String type, final String value) {
        if ("1".equals(type)) {
            priceSwitchApi.setCanVideo(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    String toastMsg;
                    if ("1".equals(value)) {
                        toastMsg = "视频上线成功";
                        // The posted OnlineStatusEvent also reaches this fragment's own handler,
                        // which sets the video switch to the state it already shows.
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));
                    } else {
                        toastMsg = "视频下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));
                    }

                    Logger.trace(s);
                    ToastUtil.show(toastMsg);
                }

                @Override
                public void onFail(int errno, String msg) {

                    // On failure the switch is put back to its state before the tap: a failed
                    // attempt to turn on sets it off, a failed attempt to turn off sets it on.
                    Logger.trace(msg);
                    if ("1".equals(value)) {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    // errno -1 gets a fixed network message; any other code shows the server
                    // message as given.
                    if (errno == -1) {
                        PersonalFragmentK1.this.showShortToast("设置失败，请检查网络");
                    } else {
                        PersonalFragmentK1.this.showShortToast(msg);
                    }
                }
            });
        } else if ("0".equals(type)){
            priceSwitchApi.setCanVoice(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    String toastMsgm;

                    if ("1".equals(value)) {
                        toastMsgm = "语音上线成功";
                        // Same success path as video, with type "0" in the posted event.
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));
                    } else {
                        toastMsgm = "语音下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                    }
                    Logger.trace(s);
                    ToastUtil.show(toastMsgm);
                }

                @Override
                public void onFail(int errno, String msg) {
                    // Voice failure handling matches video: revert the switch, then toast.
                    Logger.trace(msg);
                    if ("1".equals(value)) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (errno == -1) {
                        PersonalFragmentK1.this.showShortToast("设置失败，请检查网络");
                    } else {
                        PersonalFragmentK1.this.showShortToast(msg);
                    }
                }
            });
        } else {
            priceSwitchApi.setCharge(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Chat charging posts no OnlineStatusEvent and logs nothing on success; only
                    // the toast reports it.
                    String toastMsgm;

                    if ("1".equals(value)) {
                        toastMsgm = "聊天收费开启";
                    } else {
                        toastMsgm = "聊天收费关闭";
                    }
                    ToastUtil.show(toastMsgm);
                }

                @Override
                public void onFail(int errno, String msg) {
                    // The switch is reverted before any message, so it is back in place even when
                    // the dialog below opens.
                    if ("1".equals(value)) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (errno == -1) {
                        PersonalFragmentK1.this.showShortToast("设置失败，请检查网络");
                    } else if (errno == -11) {
                        try {//取出数据
                            String content = "";
                            String tips = "";
                            String link = "";
                            JsonParser parser = new JsonParser();
                            JsonElement el = parser.parse(msg);
                            // JSON that parses but is not an object, such as an array, still opens
                            // the dialog, with all three strings empty.
                            if (el != null && el.isJsonObject()) {
                                JsonObject obj = parser.parse(msg).getAsJsonObject();
                                if (obj.has("content")) {
                                    content = obj.get("content").getAsString();
                                }
                                if (obj.has("tips")) {
                                    tips = obj.get("tips").getAsString();
                                }
                                if (obj.has("link")) {
                                    link = obj.get("link").getAsString();
                                }
                            }
                            showLinkDialog("提示", content, tips, link);
                        } catch (Exception e) {

                            PersonalFragmentK1.this.showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        PersonalFragmentK1.this.showShortToast(msg);
                    }
                }
            });
        }
    }

    /**
     * Both buttons dismiss; only the positive one, labelled with tips, then routes to link.
     */
    void showLinkDialog(String titile, String content, String tips, final String link) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, content,
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            DeepLinkRouter.handleUri(link, getContext());
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        confirmDialog.initStyle()
                .setNegativeColor("#9a9a9a")
                .setPositiveColor("#ffce21")
                .setPositiveText(tips)
                .setNegativeText("取消")
                .setTitleText(titile)
                .show();
    }


    /**
     * 广告条的viewHolder
     */
    public class CarouselViewHolder implements BannerHolder<PersonalListBean.CarouselContent> {

        /**
         * Set by createView and drawn into by bindView, so each bindView uses the image view from
         * the most recent createView call.
         */
        private ImageView imageView;


        @Override
        public View createView(Context context) {

            imageView = new ImageView(context);

            return imageView;
        }

        @Override
        public void bindView(Context context, int position, PersonalListBean.CarouselContent data) {

            // 加载广告条
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Glide.with(getContext()).load(data.carouselImg)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(imageView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the view; ButterKnife then binds the annotated fields, and the
        // returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why bindPersonalData checks tvUsernum
        // for null.
        unbinder.unbind();
        viewCreated12=false;

        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    /**
     * Runs only with non-null data and viewCreated true. For each menu, a null list hides its
     * container and a non-null list, even an empty one, shows it and replaces the adapter data.
     */
    public void bindPersonalData(PersonalListBean personalData) {
        if (null != personalData && viewCreated) {


            // 功能展示栏
            if (personalData.boxmenu != null) {
                rlBoxmenu.setVisibility(View.VISIBLE);
                // Field and adapter get the same list so the click handlers index the same items
                // the adapter draws.
                boxMenuItems = personalData.boxmenu;
                boxMenuAdapter.replaceBoxes(boxMenuItems);
            } else {
                rlBoxmenu.setVisibility(View.GONE);
            }


            // 按钮栏
            if (personalData.linemenu != null) {
                rlLinemenu.setVisibility(View.VISIBLE);
                lineMenuItems = personalData.linemenu;
                lineMenuAdapter.replaceItems(lineMenuItems);
            } else {
                rlLinemenu.setVisibility(View.GONE);
            }


            if (personalData.linetwo != null) {
                rlLinemenu2.setVisibility(View.VISIBLE);
                lineMenuItems2 = personalData.linetwo;
                lineMenuAdapter2.replaceItems(lineMenuItems2);
            } else {
                rlLinemenu2.setVisibility(View.GONE);
            }



            // 如果价格显示不为空的话bindData
            if (!StringUtils.isEmpty(personalData.videoprice) && !StringUtils.isEmpty(personalData.soundprice)) {

                llLadyPricesetting.setVisibility(View.VISIBLE);
                tvVideoprice.setText(personalData.videoprice + MiChatApplication.goldName);
                tvSoundprice.setText(personalData.soundprice + MiChatApplication.goldName);
                // OR-ing UNDERLINE_TEXT_FLAG keeps the paint's existing flags and adds the
                // underline.
                tvVideoprice.getPaint().setFlags(tvVideoprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvSoundprice.getPaint().setFlags(tvSoundprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//设置下划线
                // 显示通话标签
                soundhinttext.setText(personalData.voicehinttext);
                videohinttext.setText(personalData.videohinttext);
                charhinttext.setText(personalData.charhinttext);
                // Color.parseColor throws for an unknown format or a null colorhinttext; the hint
                // colours are then left as they are.
                try {
                    int color = Color.parseColor(personalData.colorhinttext);
                    soundhinttext.setTextColor(color);
                    videohinttext.setTextColor(color);
                    charhinttext.setTextColor(color);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // 赋值状态，1为开启，0为关闭
                if (!StringUtils.isEmpty(personalData.canvideo) && !StringUtils.isEmpty(personalData.canvoice)) {

                    sbSoundpricecid.setVisibility(View.VISIBLE);
                    sbVideopricecid.setVisibility(View.VISIBLE);
                    sbCharpricecid.setVisibility(View.VISIBLE);
                    // show_call_switch不为1时，隐藏语音、视频上线开关
                    if (!StringUtils.isEmpty(personalData.show_call_switch) && personalData.show_call_switch.equals("1")) {
                        if (!StringUtils.isEmpty(personalData.canvoice) && personalData.canvoice.equals("1")) {
                            // States come from the profile with "1" meaning on and anything else
                            // off.
                            sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                        } else {
                            sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                        }
                        if (!StringUtils.isEmpty(personalData.canvideo) && personalData.canvideo.equals("1")) {
                            sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                        } else {
                            sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                        }
                    } else {
                        sbSoundpricecid.setVisibility(View.INVISIBLE);
                        sbVideopricecid.setVisibility(View.INVISIBLE);
                    }

                    // The chat switch state follows ischarcharge, independent of show_call_switch.
                    if (!StringUtils.isEmpty(personalData.ischarcharge) && personalData.ischarcharge.equals("1")) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    }
                } else {
                    sbSoundpricecid.setVisibility(View.GONE);
                    sbVideopricecid.setVisibility(View.GONE);
                    sbCharpricecid.setVisibility(View.GONE);
                }

            } else {
                llLadyPricesetting.setVisibility(View.GONE);
            }
            // The chat price row is shown only for show_char_set "1".
            if (!StringUtils.isEmpty(personalData.show_char_set) && personalData.show_char_set.equals("1")) {
                llCharpricesetting.setVisibility(View.VISIBLE);
            } else {
                llCharpricesetting.setVisibility(View.GONE);
            }

            // pay_or_exchange为1时显示收益，否则显示充值
            if (!StringUtils.isEmpty(personalData.pay_or_exchange) && personalData.pay_or_exchange.equals("1")) {
                tvRechargemoneydesc.setVisibility(View.GONE);
                tvRechargemoney.setVisibility(View.GONE);
                tvChargeHint.setVisibility(View.GONE);
                layoutEarnedmoney.setVisibility(View.VISIBLE);
                tvEarnedmoney.setText(personalData.earnedmoney);
                tvEarnedmoneydesc.setText(personalData.earnedmoneydesc);
            } else {
                tvRechargemoneydesc.setVisibility(View.VISIBLE);
                tvRechargemoney.setVisibility(View.VISIBLE);
                tvChargeHint.setVisibility(View.VISIBLE);
                layoutEarnedmoney.setVisibility(View.GONE);
                tvRechargemoney.setText(personalData.rechargemoney);
                tvRechargemoneydesc.setText(personalData.rechargemoneydesc);
            }

            // 判断界面是否已经销毁
            if (null == tvUsernum)
                return;
            // 赋值id
            if (personalData != null && !StringUtils.isEmpty(personalData.usernum)) {
                tvUsernum.setText("ID:" + personalData.usernum);
            }
            // 充值按钮赋值、充值文案
            if (!StringUtils.isEmpty(personalData.first_pay_hint)) {
                RelativeLayout.LayoutParams chargeBtnLl = (RelativeLayout.LayoutParams) tvChargeHint.getLayoutParams();
                // Width only grows for hints longer than 2 by length2: a length of 6 sets 6 * 65 =
                // 390 pixels; a length of 2 or less keeps the current width.
                int len = StringUtils.length2(personalData.first_pay_hint);
                if (len > 2) {
                    chargeBtnLl.width = len * 65;
                }
                tvChargeHint.setLayoutParams(chargeBtnLl);
                tvChargeHint.setText(personalData.first_pay_hint);
            }
            //    头部基本信息展示
            if (!StringUtils.isEmpty(personalData.nickname)) {
                // An empty nickname falls back to the user number.
                tvNickname.setText(personalData.nickname);
            } else {
                tvNickname.setText(personalData.usernum);
            }
            StringUtils.setVerifyStyle(getContext(), personalData.verify_name, personalData.verify_color, rbLadyverify);


            /**
             * 规则描述  跳转协议链接
             */
            if (!StringUtils.isEmpty(personalData.helps_url))
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("helps_url", personalData.helps_url);

            /**
             * 头像
             */
            if (!StringUtils.isEmpty(personalData.headpho)) {
                // A non-empty avatar URL is stored in the field and in UserSession, then loaded
                // with the default drawable as the error image.
                headUrl = personalData.headpho;
                UserSession.saveHeadpho(headUrl);
                UserSession.setHeadpho(headUrl);
                Glide.with(getContext()).load(personalData.headpho).asBitmap().priority(Priority.HIGH).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default).into(civUserhead);
            } else {
                // No avatar clears the session value to "" and shows the default drawable.
                civUserhead.setImageResource(R.drawable.shanlian_default);
                UserSession.saveHeadpho("");
                UserSession.setHeadpho("");
            }

            // 会员标识
            llCarmen.setVisibility(View.GONE);
            if (personalData.vipInfo != null) {
                //YEARVIP
                if (!StringUtils.isEmpty(personalData.vipInfo.yellow) && personalData.vipInfo.yellow.equals("Y")) {
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivGoldcarmen.setVisibility(View.GONE);
                }
                //BLUE
                if (!StringUtils.isEmpty(personalData.vipInfo.blue) && personalData.vipInfo.blue.equals("Y")) {
                    ivBluecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivBluecarmen.setVisibility(View.GONE);
                }
                //PURPLE
                if (!StringUtils.isEmpty(personalData.vipInfo.purple) && personalData.vipInfo.purple.equals("Y")) {
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivPurplecarmen.setVisibility(View.GONE);
                }
                //RED
                if (!StringUtils.isEmpty(personalData.vipInfo.red) && personalData.vipInfo.red.equals("Y")) {
                    ivRedCarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivRedCarmen.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans the whole fragment, across view recreation, and ends with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 换完头像之后就变了啊
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple myHeadEvent) {
        // Loads the new avatar from thirdValue into the header image; any exception from the load
        // is printed and swallowed.
        try {
            Glide.with(getContext()).load(myHeadEvent.thirdValue).asBitmap().priority(Priority.HIGH).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default).into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + myHeadEvent.thirdValue);
        } catch (Exception e)

        {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PriceChangeEvent priceChangeEvent) {
        // 判空处理
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        // callType "voice" updates the sound price; any other value updates the video price.
        if (priceChangeEvent.getCallType().equals("voice")) {
            // 语音
            tvSoundprice.setText(priceChangeEvent.getPrice());
        } else {
            // 视频
            tvVideoprice.setText(priceChangeEvent.getPrice());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 liveToMainTabEvent) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
        // On API 18 and up, a finishing or destroyed host activity ignores the event.
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }

        if (liveToMainTabEvent == null) {
            return;
        }

        // Only the text "me" triggers a reload through initData.
        if (liveToMainTabEvent.getText().equals("me")) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent refreshEvent) {
        // 判空处理
        if (Build.VERSION.SDK_INT >= 18) {
            // On API 18 and up, a detached fragment skips the reload; otherwise any non-null event
            // reloads.
            if (isDetached()) {
                return;
            }
        }
        if (refreshEvent != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OnlineStatusEvent onlineStatusEvent) {
        // 判空处理
        if (Build.VERSION.SDK_INT >= 18) {
            // Like the price handler, a detached or hidden fragment ignores the event on API 18
            // and up.
            if (isDetached() || isHidden()) return;
        }

        if (onlineStatusEvent != null) {
            // Type "1" drives the video switch; any other type drives the voice switch, and status
            // "1" means on.
            if ("1".equals(onlineStatusEvent.getType())) {
                // 处理视频上下线开关刷新
                if ("1".equals(onlineStatusEvent.getStatus())) {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                }
            } else {
                // 处理语音上下线开关刷新
                if ("1".equals(onlineStatusEvent.getStatus())) {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                }
            }
        }

    }

}
