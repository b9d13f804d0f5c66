/*
 * Builds and refreshes the current user's profile tab: avatar, name, ID, verification badge, VIP
 * icons, balance or earnings, call prices with their on/off switches, an image carousel and three
 * server-driven menus (a four-column grid and two lists). initData first binds a JSON copy kept in
 * preferences, then requests fresh data from SystemApi and rebinds it through bindPersonalData,
 * which also replaces the lists that the menu click handlers read urls from. Menu taps record a
 * hint marker, post an unread-badge event and route the item url. Switch changes go through
 * setPriceSwitch, which sends the value to UserApi2 and flips the switch back on failure, while
 * EventBus events from elsewhere reload the data or patch prices and switch states, with
 * registration held from onCreate to onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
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
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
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
import unnamed.LiveToMainTabEvent;
import unnamed.Logger;
import unnamed.OnlineStatusEvent;
import unnamed.PersonalHintTime;
import unnamed.PersonalRefreshEvent;
import unnamed.PreferenceHelper;
import unnamed.PriceChangeEvent;
import unnamed.ResultCallback;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * Fragment whose fields ButterKnife binds in onCreateView and unbinds in onDestroyView; it is also
 * the listener for the three price switches through onCheckedChanged.
 */
public class PersonalFragment2 extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it
     * is set only once a view has been created.
     */
    Unbinder unbinder;

    @BindView(R.id.rl_boxmenu)
    public RelativeLayout rlBoxmenu;
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;
    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;
    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.rl_adbanner)
    public RelativeLayout rlAdbanner;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;
    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;
    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;
    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;

    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.tv_charge_hint)
    public AlxUrlRoundButton tvChargeHint;

    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;

    @BindView(R.id.btn_editdata)
    public RoundButton btnEditdata;

    @BindView(R.id.ll_lady_pricesetting)
    public LinearLayout llLadyPricesetting;
    @BindView(R.id.ll_charpricesetting)
    public RelativeLayout llCharpricesetting;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;
    @BindView(R.id.ll_soundpricesetting)
    public RelativeLayout llSoundpricesetting;
    @BindView(R.id.soundhinttext)
    public TextView soundhinttext;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.ll_videopricesetting)
    public RelativeLayout llVideopricesetting;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.ll_earnedandrecharge)
    public LinearLayout llEarnedandrecharge;
    @BindView(R.id.layout_earnedmoney)
    public RelativeLayout layoutEarnedmoney;
    @BindView(R.id.ll_yuebiyue)
    public RelativeLayout llYuebiyue;

    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;

    @BindView(R.id.tv_setting)
    public TextView tvSetting;

    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;
    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;
    @BindView(R.id.sb_charpricecid)
    public SwitchButton sbCharpricecid;
    /**
     * Status bar height passed in through newInstance; initView reads it from the arguments and
     * uses it directly as a pixel size for ivStatusbg.
     */
    private int statusHeight = 0;

    /**
     * The factory that puts the STATUS_HIGH argument in place, which initView reads back from
     * getArguments. Example: newInstance(72) gives initView a 72 px status strip.
     */
    public static PersonalFragment2 newInstance(int statuspadding) {
        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH", statuspadding);
        PersonalFragment2 fragment = new PersonalFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal2;
    }

    @Override
    protected void initView() {

        // The strip is as tall as the status bar and is also padded down by the same amount, e.g.
        // statusHeight 72 gives a 72 px view with 72 px top padding.
        statusHeight = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);

        // Two separate manager instances are needed because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManagerWrapper linearManager = new LinearLayoutManagerWrapper(getContext(), LinearLayout.VERTICAL, false){
            @Override
            public boolean dH() {
                return false;
            }
        };
        LinearLayoutManagerWrapper linearManager2 = new LinearLayoutManagerWrapper(getContext(), LinearLayout.VERTICAL, false){
            @Override
            public boolean dH() {
                return false;
            }
        };
        // Four columns, with scrolling turned off in both directions, so the box grid itself never
        // scrolls.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Adapters start on the empty lists declared further down; bindPersonalData later hands
        // them server data through replaceBoxes and replaceItems.
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuItems, getContext());

        lineMenuAdapter = new LineMenuAdapter(lineMenuItems, getContext());
        lineMenuAdapter2 = new LineMenuAdapter(lineMenuItems2, getContext());
        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenuAdapter2);


        rlvBoxmenu.setLayoutManager(gridlayoutmanager);
        rlvLinemenu.setLayoutManager(linearManager);
        rlvLinemenu2.setLayoutManager(linearManager2);

        // Each list gets its own DividerDecoration with the same arguments: colour #e5e5e5, plus
        // 0.5 dp and 12 dp converted to pixels for the current screen density.
        DividerDecoration mDividerItemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12.0f), 0);
        DividerDecoration mDividerItemDecoration2 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12.0f), 0);

        rlvLinemenu.addItemDecoration(mDividerItemDecoration);
        rlvLinemenu2.addItemDecoration(mDividerItemDecoration2);

        // Extra decoration that only defers to the default onDraw, so it draws nothing of its own.
        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }


        });
        //初始化监听事件
        initListeners();
    }

    /**
     * Requests brief call info only while UserSession.isUpdateExp() is true. A success stores
     * level_info as the live privilege, runs refreshLevelInfo and clears the flag, so later calls
     * send nothing until the flag is set again; a failure leaves the flag set, so the next call
     * retries.
     */
    private void loadPersonalInfo() {
        if (UserSession.isUpdateExp()) {
            PersonalInfo mItem = new PersonalInfo();
            new UserApi2().loadCallInfoBrief(mItem, new ResultCallback<PersonalInfo>() {
                @Override
                public void onSuccess(PersonalInfo data) {
                    bindInfo(data);
                }

                public void bindInfo(PersonalInfo personalInfo) {
                    UserSession.saveLivePrivilege(personalInfo.level_info);
                    refreshLevelInfo();
                    UserSession.saveUpdateExp(false);
                }

                @Override
                public void onFail(int errorCode, String msg) {

                }
            });
        }
    }

    private void refreshLevelInfo() {
    }

    /**
     * Set true in onViewCreated and false in onDestroyView, tracking whether this fragment
     * currently has a view.
     */
    boolean viewCreated8 = false;

    /**
     * Set once the cached profile has been bound; later initData calls then skip the cache and
     * show only network data on top of what is already on screen.
     */
    boolean dataLoaded2 = false;


    /**
     * Wires click handling for the three menus, the carousel and the three price switches. It must
     * run after the adapters and the bound views exist, which initView ensures by calling it last.
     */
    private void initListeners() {

        BoxMenuAdapter2.OnBoxItemClickListener onBoxItemClickListener = new BoxMenuAdapter2.OnBoxItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Negative positions are ignored before any list lookup.
                if (position < 0) {
                    return;
                }
                // The marker is filled only when the item has a hint; marker.update() then records
                // the click and refreshItem redraws that cell.
                PersonalHintTime marker = new PersonalHintTime();
                PersonalListBean.BoxMenuItem boxMenuItem = boxMenuAdapter.getBox(position);
                // Every tap is reported with the item name before any navigation.
                UmengReporter.getInstance().reportMinePage(boxMenuItem.name);
                if (!StringUtils.isEmpty(boxMenuItem.hint)) {
                    marker.type = boxMenuItem.id;
                    // The hint is expected as text, a comma, then a number. Only the part after
                    // the first comma is parsed, so "red,1600" stores 1600. With no comma, indexOf
                    // gives -1 and the whole hint is parsed. A non-numeric tail records no
                    // click.
                    try {
                        marker.time = Integer.valueOf(boxMenuItem.hint.substring(boxMenuItem.hint.indexOf(",") + 1, boxMenuItem.hint.length()));
                        marker.isClick = true;
                        marker.update();
                        boxMenuAdapter.refreshItem(position);
                    } catch (NumberFormatException e) {
                    }
                }
                // Navigation data is read from boxMenuItems, the list bindPersonalData last
                // assigned, at the same position as the tapped cell.
                String url = boxMenuItems.get(position).url;
                String title = boxMenuItems.get(position).name;
                String right_name = boxMenuItems.get(position).right_name;
                String right_url = boxMenuItems.get(position).right_url;
                // The badge event is posted for every tap, whether or not the item had a hint, and
                // before navigation starts.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                // The parsed scheme and the raw url go to ActivityLauncher together with the
                // title, right_name and right_url of the item.
                ActivityLauncher.handleLink(getContext(), SchemeRouter.parseScheme(url), url, title, right_name, right_url);
            }
        };

        LineMenuAdapter.OnItemClickListener onItemClickListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                PersonalHintTime marker = new PersonalHintTime();

                final PersonalListBean.LineMenuItem lineMenuItem = lineMenuAdapter.getItem(position);
                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);
                // Unlike the box menu, this check runs before parsing: the hint must contain "red"
                // and the text after its first comma must be digits only. "red,1600" passes and
                // stores 1600; "red,16a" fails, and so does plain "red", because with no comma the
                // whole hint is tested against the digit pattern.
                if (!StringUtils.isEmpty(lineMenuItem.hint) && lineMenuItem.hint.contains("red")
                        && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    marker.type = lineMenuItem.id;
                    marker.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                    marker.isClick = true;
                    marker.update();

                    lineMenuAdapter.refreshItem(position);
                }

                String url = lineMenuItems.get(position).url;
                String title = lineMenuItems.get(position).name;
                String right_name = lineMenuItems.get(position).right_name;
                String right_url = lineMenuItems.get(position).right_url;
                // The lock-account link is handled here with a dialog on the child fragment
                // manager instead of going through ActivityLauncher.
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                    dialog.showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.parseScheme(url), url, title, right_name, right_url);
                }
                // Posted after navigation in this handler, while the box handler posts it before.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };


        // Same flow as the first list handler but bound to lineMenuAdapter2 and lineMenuItems2;
        // keep the two handlers in step when changing either one.
        LineMenuAdapter.OnItemClickListener onItemClickListener2 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                PersonalHintTime marker = new PersonalHintTime();

                final PersonalListBean.LineMenuItem lineMenuItem = lineMenuAdapter2.getItem(position);
                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);
                if (!StringUtils.isEmpty(lineMenuItem.hint) && lineMenuItem.hint.contains("red")
                        && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    marker.type = lineMenuItem.id;
                    marker.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                    marker.isClick = true;
                    marker.update();

                    lineMenuAdapter2.refreshItem(position);
                }

                String url = lineMenuItems2.get(position).url;
                String title = lineMenuItems2.get(position).name;
                String right_name = lineMenuItems2.get(position).right_name;
                String right_url = lineMenuItems2.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                    dialog.showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.parseScheme(url), url, title, right_name, right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };

        boxMenuAdapter.setOnItemClickListener(onBoxItemClickListener);
        lineMenuAdapter.setOnItemClickListener(onItemClickListener);
        lineMenuAdapter2.setOnItemClickListener(onItemClickListener2);

        // Banner positions are looked up in carouselContents, the last non-empty carousel list
        // that bindPersonalData received.
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View page, int position) {
                String url = carouselContents.get(position).carouselUrl;
                DeepLinkRouter.handleUri(url, getContext());
            }
        });
        // The fragment itself is the listener; onCheckedChanged turns each switch change into a
        // setPriceSwitch call.
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbCharpricecid.setOnCheckedChangeListener(this);
    }

    /**
     * Latest bound profile, from cache or network; onViewClicked reads links and flags from it and
     * does nothing for those taps while it is still null.
     */
    PersonalListBean personalListBean;

    /**
     * Shows cached data first, then always requests fresh data. The network result, when non-null,
     * replaces personalListBean and is bound; a failed request leaves whatever is already on
     * screen.
     */
    @Override
    protected void initData() {
        //缓存取到新版资料后不再显示缓存
        String cachedData = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.myParamUrl, "");
        // The cache is bound only when it is non-empty, parses to a non-null bean and dataLoaded2
        // is still false, so it is shown at most once per fragment instance.
        if (!StringUtils.isEmpty(cachedData)) {
            personalListBean = PersonalListBean.parseJsonData(cachedData);
            if (personalListBean != null && !dataLoaded2) {
                bindPersonalData(personalListBean);
                dataLoaded2 = true;
            }
        }

        // Runs on every initData call, including those from the tab and refresh events, so each of
        // them sends one request.
        personalRequest.loadPersonalList(new ResultCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                bindList(data);
            }

            public void bindList(PersonalListBean data) {
                Logger.debug("personalFragment", Integer.valueOf(android.R.attr.data));
                personalListBean = data;
                if (personalListBean != null) {
                    bindPersonalData(personalListBean);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated8 = true;
    }

    /**
     * Reloads the profile when the main tab switches to the "me" position. Activity.isDestroyed
     * exists only from API 17, and the runtime check runs from API 18, dropping the event while
     * the host activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveToMainTabEvent tabEvent) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + tabEvent.getPosition());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (tabEvent == null) {
            return;
        }
        if (tabEvent.getPosition().equals("me")) {
            initData();
        }
    }

    /**
     * Last non-empty avatar url bound, also saved to UserSession.
     */
    String headUrl;

    /**
     * Source of the profile list that initData requests.
     */
    SystemApi personalRequest = new SystemApi();
    List<PersonalListBean.BoxMenuItem> boxMenuItems = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuItems = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuItems2 = new ArrayList<>();
    BoxMenuAdapter2 boxMenuAdapter;
    LineMenuAdapter lineMenuAdapter;
    LineMenuAdapter lineMenuAdapter2;
    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();

    /**
     * Decides whether the banner needs rebuilding. Lists match only when both are non-null, have
     * the same size and agree at every index on carouselImg, title and slideImg; carouselUrl is
     * not compared. Example: old [a, b] and new [a, b] with equal fields returns true, while new
     * [a] or a null list returns false.
     */
    public boolean isCarouselSame(List<PersonalListBean.CarouselContent> old, List<PersonalListBean.CarouselContent> news) {
        if (old == null) {
            return false;
        }
        if (news == null) {
            return false;
        }
        if (old.size() != news.size()) {
            return false;
        }

        for (int i = 0; i < old.size(); i++) {
            if (!old.get(i).carouselImg.equals(news.get(i).carouselImg) || !old.get(i).title.equals(news.get(i).title) || !old.get(i).slideImg.equals(news.get(i).slideImg)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Pushes one PersonalListBean onto every section of the page. It is called for both cached and
     * network data, so each call has to overwrite what the previous one showed. Nothing is bound
     * unless viewCreated is true.
     */
    public void bindPersonalData(PersonalListBean data) {
        if (data == null) {
            return;
        }
        if (viewCreated) {
            //盒子
            if (data.boxmenu != null) {
                rlBoxmenu.setVisibility(View.VISIBLE);
                // The field is replaced rather than filled, so from here on the click handlers
                // read the new list.
                boxMenuItems = data.boxmenu;
                boxMenuAdapter.replaceBoxes(boxMenuItems);
            } else {
                rlBoxmenu.setVisibility(View.GONE);
            }
            if (data.linemenu != null) {
                rlLinemenu.setVisibility(View.VISIBLE);
                lineMenuItems = data.linemenu;
                lineMenuAdapter.replaceItems(lineMenuItems);
            } else {
                rlLinemenu.setVisibility(View.GONE);
            }
            if (data.linetwo != null) {
                rlLinemenu2.setVisibility(View.VISIBLE);
                lineMenuItems2 = data.linetwo;
                lineMenuAdapter2.replaceItems(lineMenuItems2);
            } else {
                rlLinemenu2.setVisibility(View.GONE);
            }

            //banner
            if (data.carouselInfo != null && data.carouselInfo.carouselContentList != null && data.carouselInfo.carouselContentList.size() > 0) {
                carouselContents = data.carouselInfo.carouselContentList;
                // Compared with the banner's current data before anything changes, so a refresh
                // with the same images and titles leaves the running banner alone.
                boolean carouselSame = isCarouselSame(adbanner.getmDatas(), carouselContents);
                // A height of 0 or less hides the banner even with content. An unchanged carousel
                // keeps the banner as it is.
                if (data.carouselInfo.height > 0 && !carouselSame) {
                    // The server height is in dp, e.g. 120 becomes 120 dp converted to pixels
                    // through the application context.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(MiChatApplication.getInstance(), data.carouselInfo.height));
                    adbanner.setLayoutParams(layoutParams);
                    adbanner.setVisibility(View.VISIBLE);
                    // The factory returns a new CarouselHolder on every call.
                    adbanner.setPages(carouselContents, new BannerHolderFactory() {
                        @Override
                        public BannerHolder create() {
                            return new CarouselHolder();
                        }
                    });

                    // Auto-scrolling every 3000 ms starts only for two or more pages; a single
                    // page stays still.
                    if (carouselContents.size() > 1) {
                        if (adbanner != null) {
                            adbanner.setDelayedTime(3000);
                            adbanner.start();
                        }
                    }
                } else if (data.carouselInfo.height <= 0) {
                    adbanner.setVisibility(View.GONE);
                }
            } else {
                adbanner.setVisibility(View.GONE);
            }

            // The price block needs both prices. If either one is empty, the whole block is
            // hidden, including the switches, and every price setting below it is skipped.
            if (StringUtils.isEmpty(data.videoprice) || StringUtils.isEmpty(data.soundprice)) {
                llLadyPricesetting.setVisibility(View.GONE);

            } else {
                llLadyPricesetting.setVisibility(View.VISIBLE);
                // Prices are shown with the currency name appended, e.g. "30" followed by
                // MiChatApplication.goldName.
                tvVideoprice.setText(data.videoprice + MiChatApplication.goldName);
                tvSoundprice.setText(data.soundprice + MiChatApplication.goldName);
                // The underline flag is added to the paint flags already set.
                tvVideoprice.getPaint().setFlags(tvVideoprice.getPaint().getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
                tvSoundprice.getPaint().setFlags(tvSoundprice.getPaint().getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
                soundhinttext.setText(data.voicehinttext);
                videohinttext.setText(data.videohinttext);
                charhinttext.setText(data.charhinttext);
                // colorhinttext must be a format Color.parseColor accepts, such as "#ff6600".
                // Otherwise, including null, the hint colours are left as they are.
                try {
                    int color = Color.parseColor(data.colorhinttext);
                    soundhinttext.setTextColor(color);
                    videohinttext.setTextColor(color);
                    charhinttext.setTextColor(color);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Switch visibility needs both canvideo and canvoice to be non-empty.
                if (StringUtils.isEmpty(data.canvideo) || StringUtils.isEmpty(data.canvoice)) {
                    sbSoundpricecid.setVisibility(View.GONE);
                    sbVideopricecid.setVisibility(View.GONE);
                    sbCharpricecid.setVisibility(View.GONE);
                } else {
                    sbSoundpricecid.setVisibility(View.VISIBLE);
                    sbVideopricecid.setVisibility(View.VISIBLE);
                    sbCharpricecid.setVisibility(View.VISIBLE);
                    // Unless show_call_switch is "1", the voice and video switches turn INVISIBLE,
                    // keeping their space, and keep their previous checked state. The chat charge
                    // switch stays visible either way.
                    if (StringUtils.isEmpty(data.show_call_switch) || !data.show_call_switch.equals("1")) {
                        sbSoundpricecid.setVisibility(View.INVISIBLE);
                        sbVideopricecid.setVisibility(View.INVISIBLE);
                    } else {
                        if (!StringUtils.isEmpty(data.canvoice) && data.canvoice.equals("1")) {
                            // Only the exact string "1" checks a switch; "0", "true" or an empty
                            // value leave it unchecked.
                            sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                        } else {
                            sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                        }

                        if (!StringUtils.isEmpty(data.canvideo) && data.canvideo.equals("1")) {
                            sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                        } else {
                            sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                        }
                    }

                    // Chat charging follows ischarcharge in the same way, independent of
                    // show_call_switch.
                    if (StringUtils.isEmpty(data.ischarcharge) || !data.ischarcharge.equals("1")) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                }
            }

            // The chat price row is shown only when show_char_set is "1", whether or not the price
            // block above is visible.
            if (StringUtils.isEmpty(data.show_char_set) || !data.show_char_set.equals("1")) {
                llCharpricesetting.setVisibility(View.GONE);
            } else {
                llCharpricesetting.setVisibility(View.VISIBLE);
            }

            // pay_or_exchange "1" shows the earnings panel and hides the recharge balance; any
            // other value, including empty, does the reverse.
            if (StringUtils.isEmpty(data.pay_or_exchange) || !data.pay_or_exchange.equals("1")) {
                layoutEarnedmoney.setVisibility(View.GONE);
                llYuebiyue.setVisibility(View.VISIBLE);
                tvRechargemoney.setText(data.rechargemoney);
                tvRechargemoneydesc.setText(data.rechargemoneydesc);
            } else {
                llYuebiyue.setVisibility(View.GONE);
                layoutEarnedmoney.setVisibility(View.VISIBLE);

                tvEarnedmoney.setText(data.earnedmoney);
                tvEarnedmoneydesc.setText(data.earnedmoneydesc);
            }
            // Returns when the bound views are gone, leaving everything from the user ID down
            // unchanged: name, badge, avatar, VIP icons and the earnings row.
            if (tvUsernum == null) {
                return;
            }
            if (data != null && !StringUtils.isEmpty(data.usernum)) {
                // Shown as "ID:" plus the number, e.g. "ID:10086"; an empty usernum leaves the old
                // text.
                tvUsernum.setText("ID:" + data.usernum);
            }
            // The width grows only when length2 reports more than 2, at 65 px per unit, so 4 gives
            // 260 px. At 2 or less the layout's current width is kept, which may be a width set by
            // an earlier, longer hint.
            if (!StringUtils.isEmpty(data.first_pay_hint)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvChargeHint.getLayoutParams();
                int count = StringUtils.length2(data.first_pay_hint);
                if (count > 2)
                    layoutParams.width = 65 * count;
                tvChargeHint.setLayoutParams(layoutParams);
                tvChargeHint.setText(data.first_pay_hint);
            }


            // An empty nickname falls back to the bare usernum, without the "ID:" prefix used
            // above.
            if (!StringUtils.isEmpty(data.nickname)) {
                tvNickname.setText(data.nickname);
            } else {
                tvNickname.setText(data.usernum);
            }

            // The badge is made visible first and hidden again only for an unrecognised verify
            // value.
            rbLadyverify.setVisibility(View.VISIBLE);
            int bgcolor;
            // The cast requires the badge background from the layout to be a GradientDrawable; its
            // fill colour is then changed in place.
            GradientDrawable drawable = (GradientDrawable) rbLadyverify.getBackground();
            // Resources are read only while the fragment is attached; otherwise the badge text and
            // colour stay as they were. An unrecognised verify value still tints the hidden badge
            // with the default TextColorbf.
            if (isAdded()) {
                bgcolor = getResources().getColor(R.color.TextColorbf);
                // verify: 0 = not verified, 1 = verified, 4 = official; anything else hides the badge
                if (data.verify != null && data.verify.equals("0")) {
                    rbLadyverify.setText("未认证");
                    bgcolor = getResources().getColor(R.color.TextColorbf);
                } else if (data.verify != null && data.verify.equals("1")) {
                    rbLadyverify.setText("已认证");
                    bgcolor = getResources().getColor(R.color.bgverify1);
                } else if (data.verify != null && data.verify.equals("4")) {
                    rbLadyverify.setText("官方");
                    bgcolor = getResources().getColor(R.color.bgverify4);
                } else {
                    rbLadyverify.setVisibility(View.GONE);
                }

                drawable.setColor(bgcolor);
            }
            rbLadyverify.setBackgroundDrawable(drawable);
            // The help link is kept in system settings under "helps_url"; an empty value leaves
            // the stored one as it is.
            if (!StringUtils.isEmpty(data.helps_url)) {
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("helps_url", data.helps_url);
            }
            // A non-empty headpho is saved and set on UserSession and loaded into the avatar, with
            // the default image on error. An empty one shows the default image and clears both
            // session values.
            if (!StringUtils.isEmpty(data.headpho)) {
                headUrl = data.headpho;
                UserSession.saveHeadpho(headUrl);
                UserSession.setHeadpho(headUrl);
                Glide.with(getContext())
                        .load(data.headpho)
                        .asBitmap()
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)//true禁止Glide内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.shanlian_default)
                        .into(civUserhead);
            } else {
                civUserhead.setImageResource(R.drawable.shanlian_default);
                UserSession.saveHeadpho("");
                UserSession.setHeadpho("");
            }
            // The VIP row container is hidden first and made visible again by any color that is
            // "Y".
            llCarmen.setVisibility(View.GONE);
            // Each of the four colours is checked on its own, so any combination of icons can
            // show. With vipInfo null, the icons keep their old visibility while the row stays
            // hidden.
            if (data.vipInfo != null) {
                if (!StringUtils.isEmpty(data.vipInfo.yellow) && data.vipInfo.yellow.equals("Y")) {
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivGoldcarmen.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(data.vipInfo.blue) && data.vipInfo.blue.equals("Y")) {
                    ivBluecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivBluecarmen.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(data.vipInfo.purple) && data.vipInfo.purple.equals("Y")) {
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivPurplecarmen.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(data.vipInfo.red) && data.vipInfo.red.equals("Y")) {
                    ivRedCarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivRedCarmen.setVisibility(View.GONE);
                }
            }

            // Combined with the vipLevel check below, the row ends visible only when isappcheck is
            // not "2" and vipLevel is not "1"; e.g. isappcheck "0" with vipLevel "1" ends hidden.
            if (MiChatApplication.isappcheck.equals("1")) {
                llEarnedandrecharge.setVisibility(View.VISIBLE);
            } else if (MiChatApplication.isappcheck.equals("2")) {
                llEarnedandrecharge.setVisibility(View.GONE);

            } else {
                llEarnedandrecharge.setVisibility(View.VISIBLE);

            }

            // This check runs after the isappcheck branch. vipLevel "1" hides the earned/recharge
            // row, and app check mode "2" keeps it hidden.
            if (MiChatApplication.vipLevel.equals("1")) {
                llEarnedandrecharge.setVisibility(View.GONE);
            } else if (!MiChatApplication.isappcheck.equals("2")) {
                llEarnedandrecharge.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Registers here and unregisters in onDestroy, so an event can arrive while no view is bound.
     * bindPersonalData checks viewCreated for that case, and the price handler checks tvSoundprice
     * for null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Loads thirdValue into the avatar as an image url, using the same Glide options as
     * bindPersonalData; any exception thrown is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple faceAuthOkEvent) {
        try {
            Glide.with(getContext())
                    .load(faceAuthOkEvent.thirdValue)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)//true禁止Glide内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads through initData unless the fragment is detached, a check made only on API 18 and
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * Patches one price label in place: priceType "voice" updates the voice price, and any other
     * type updates the video price. The text is set as given, without the goldName suffix that
     * bindPersonalData adds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PriceChangeEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        // A null label means the view is unbound, so nothing is changed.
        if (tvSoundprice == null) {
            return;
        }
        if (event.getPriceType().equals("voice")) {
            tvSoundprice.setText(event.getPrice());
        } else {
            tvVideoprice.setText(event.getPrice());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return view;
    }

    /**
     * Unbinding releases the view references, so a later bind depends on the viewCreated check in
     * bindPersonalData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        viewCreated8 = false;
        Logger.debug("onDestroyView" + getClass().getName() + "====" + toString());
    }

    /**
     * Handles taps on the fixed views. btn_editdata is listed in the annotation but has no case,
     * so its taps reach default and do nothing.
     */
    @OnClick({R.id.lluserinfo, R.id.tv_setting, R.id.btn_editdata, R.id.ll_yuebiyue, R.id.layout_earnedmoney, R.id.ll_soundpricesetting, R.id.ll_videopricesetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layout_earnedmoney:

                // Opens goexchange as a web page and passes exchangelog along; nothing happens
                // until data with a goexchange link has been bound.
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.goexchange)) {
                    ActivityLauncher.openWeb("兑换记录", "", personalListBean.goexchange, getContext(), personalListBean.exchangelog);
                }
                break;
            case R.id.ll_yuebiyue:
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.gopay)) {
                    DeepLinkRouter.handleUri(personalListBean.gopay, getContext());
                }

                break;
            case R.id.lluserinfo:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.tv_setting:
                ActivityLauncher.openSystemSetting(getContext());
                break;

            case R.id.ll_soundpricesetting:
                if (personalListBean == null) {
                    break;
                }
                // can_set_price "1" together with a non-empty set_price_link shows a dialog whose
                // confirm button follows that link; every other case opens the voice price editor
                // directly. Example: can_set_price "1" with an empty link skips the dialog.
                if (!StringUtils.isEmpty(personalListBean.can_set_price) && personalListBean.can_set_price.equals("1") && !StringUtils.isEmpty(personalListBean.set_price_link)) {
                    final DemandPhoDialog dialogSet = new DemandPhoDialog(getContext());
                    dialogSet.setCommitAction("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {
                            DeepLinkRouter.handleUri(personalListBean.set_price_link, getContext());
                        }
                    });
                    dialogSet.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialogSet.dismiss();
                        }
                    });
                    dialogSet.setHintAction("", null);
                    dialogSet.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    // Because the dialog is not cancelable, it closes only through its buttons:
                    // cancel dismisses it, while the confirm handler only routes the link.
                    dialogSet.setCancelable(false);
                    dialogSet.show();
                } else {
                    ActivityLauncher.openSetUserPrice(getContext(), "sound");
                }
                break;

            // Same rule as the voice case, but the editor opens with "video" instead of "sound".
            case R.id.ll_videopricesetting:
                if (personalListBean == null) {
                    break;
                }
                if (!StringUtils.isEmpty(personalListBean.can_set_price) && personalListBean.can_set_price.equals("1") && !StringUtils.isEmpty(personalListBean.set_price_link)) {
                    final DemandPhoDialog dialogSetting = new DemandPhoDialog(getContext());
                    dialogSetting.setCommitAction("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {
                            DeepLinkRouter.handleUri(personalListBean.set_price_link, getContext());
                        }
                    });
                    dialogSetting.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialogSetting.dismiss();
                        }
                    });
                    dialogSetting.setHintAction("", null);
                    dialogSetting.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    dialogSetting.setCancelable(false);
                    dialogSetting.show();
                } else {
                    ActivityLauncher.openSetUserPrice(getContext(), "video");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs the heap limit in MB using integer division, so 255.9 MB prints as 255, and also logs
     * the normal and large memory classes, which ActivityManager reports in MB.
     */
    public static void logMemoryClass() {
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / 1024 / 1024));
        ActivityManager mgr = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Log.e("MemoryClass:", Long.toString(mgr.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(mgr.getLargeMemoryClass()));
    }

    /**
     * 1048576 is 1024 × 1024, so each byte count prints in MB. totalMem, availMem and threshold
     * use long division and drop the fraction, while the runtime total is multiplied by 1.0 first
     * and prints with decimals.
     */
    public static void logMemoryDetails() {
        ActivityManager mgr = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        mgr.getMemoryInfo(outInfo);
        Log.e("Memory", "系统总内存:" + outInfo.totalMem / 1048576 + "M");
        Log.e("Memory", "应用占用dalvik内存:" + Runtime.getRuntime().totalMemory() * 1.0 / 1048576 + "M");
        Log.e("Memory", "系统剩余内存:" + outInfo.availMem / 1048576 + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + outInfo.lowMemory);
        Log.e("Memory", "系统剩余内存低于" + outInfo.threshold / 1048576 + "M时为低内存运行");
    }

    /**
     * Banner page holder in which createView must run before bindCarousel, because bindCarousel
     * draws into the ImageView created there.
     */
    public class CarouselHolder implements BannerHolder<PersonalListBean.CarouselContent> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindCarousel(Context context, int position, PersonalListBean.CarouselContent data) {
            // An empty carouselImg leaves the view untouched, so it may still show an image from
            // an earlier bind. FIT_XY stretches the image to the page size regardless of aspect
            // ratio, and the load skips the memory cache but keeps disk caching.
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext()).load(data.carouselImg).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Maps each switch to a channel code: chat charge "2", voice "0", video "1". Checked sends "1"
     * and unchecked sends "0"; e.g. unchecking the video switch calls setPriceSwitch("1", "0").
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_charpricecid:
                //聊天收费
                if (isChecked) {
                    setPriceSwitch("2", "1");
                } else {
                    setPriceSwitch("2", "0");
                }
                break;
            case R.id.sb_soundpricecid:
                // 语音上下线
                if (isChecked) {
                    setPriceSwitch("0", "1");
                } else {
                    setPriceSwitch("0", "0");
                }
                break;
            case R.id.sb_videopricecid:
                // 视频上下线
                if (isChecked) {
                    setPriceSwitch("1", "1");
                } else {
                    setPriceSwitch("1", "0");
                }
                break;
            default:
                break;
        }
    }

    /**
     * One API object shared by all three switch requests.
     */
    UserApi2 priceSettingApi = new UserApi2();


    /**
     * Sends one switch change: channel "1" goes to setCanVideo, "0" to setCanVoice, and any other
     * value, here "2", to setCharge. Success shows a toast and, for voice and video, posts an
     * OnlineStatusEvent with the same channel and state. Failure moves the switch back to its
     * state before the change, e.g. a failed "1" unchecks it.
     */
    private void setPriceSwitch(String channel, final String isOnline) {
        if ("1".equals(channel)) {
            priceSettingApi.setCanVideo(isOnline, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String toastText = "";
                    if ("1".equals(isOnline)) {
                        toastText = "视频上线成功";
                        // Other subscribers learn the new state, and this fragment's own handler
                        // sets the video switch to the same state again.
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));
                    } else {
                        toastText = "视频下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));
                    }
                    Logger.error(data);
                    ToastUtil.show(toastText);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    Logger.error(msg);
                    if ("1".equals(isOnline)) {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }


                    // errorCode -1 gets a fixed network message; any other code shows the server's
                    // msg as it is.
                    if (errorCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        } else if ("0".equals(channel)) {
            priceSettingApi.setCanVoice(isOnline, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String toastText = "";
                    if ("1".equals(isOnline)) {
                        toastText = "语音上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));
                    } else {
                        toastText = "语音下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                    }
                    Logger.error(data);
                    ToastUtil.show(toastText);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    Logger.error(msg);
                    if ("1".equals(isOnline)) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    if (errorCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        } else {
            // Chat charging posts no OnlineStatusEvent on success, so only this switch reflects
            // the change.
            priceSettingApi.setCharge(isOnline, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String toastText = "";
                    if ("1".equals(isOnline)) {
                        toastText = "聊天收费开启";
                    } else {
                        toastText = "聊天收费关闭";
                    }
                    ToastUtil.show(toastText);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    if ("1".equals(isOnline)) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    if (errorCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else if (errorCode == -11) {
                        // msg carries a JSON hint with content, tips and link
                        try {
                            // Keys missing from the object leave their strings empty, e.g.
                            // {"content":"text","tips":"Open"} gives an empty link. A msg that
                            // parses but is not an object shows the dialog with all three strings
                            // empty. A parse error or a value getAsString cannot convert lands in
                            // the catch and shows a generic toast instead.
                            String content = "";
                            String tips = "";
                            String link = "";
                            JsonParser parser = new JsonParser();
                            JsonElement jsonElement = parser.parse(msg);
                            if (jsonElement != null && jsonElement.isJsonObject()) {
                                JsonObject object = parser.parse(msg).getAsJsonObject();

                                if (object.has("content")) {
                                    content = object.get("content").getAsString();
                                }
                                if (object.has("tips")) {
                                    tips = object.get("tips").getAsString();
                                }
                                if (object.has("link")) {
                                    link = object.get("link").getAsString();
                                }
                            }

                            showTipDialog("提示", content, tips, link);
                        } catch (Exception e) {
                            showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        showShortToast(msg);
                    }

                }
            });
        }
    }

    /**
     * Two-button confirm dialog with content as the body and hintMsg as the positive label. The
     * positive button dismisses the dialog and then routes link; the negative button only
     * dismisses it.
     */
    void showTipDialog(String title, String content, String hintMsg, final String link) {
        new ConfirmDialog(getActivity(), R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean ok) {
                if (ok) {
                    dialog.dismiss();
                    DeepLinkRouter.handleUri(link, getContext());
                } else {
                    dialog.dismiss();
                }
            }
        }).setup().setNegativeColor("#9a9a9a").setPositiveColor("#ffce21").setPositiveText(hintMsg).setNegativeText("取消").setTitle(title).show();
    }

    /**
     * Keeps the call switches in step with OnlineStatusEvent, including the events this fragment
     * posts itself. Type "1" targets the video switch and every other type the voice switch;
     * status "1" checks it and anything else unchecks it. On API 18 and later the event is skipped
     * while the fragment is detached or hidden, so a hidden fragment can show an older state until
     * its next bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OnlineStatusEvent statusEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (statusEvent != null) {
            if ("1".equals(statusEvent.getType())) {
                if ("1".equals(statusEvent.getStatus())) {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                }
            } else {

                if ("1".equals(statusEvent.getStatus())) {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                }
            }
        }
    }
}
