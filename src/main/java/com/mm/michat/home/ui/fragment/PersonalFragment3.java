/*
 * Shows the current user's personal page: the profile header, VIP badges, balance or earnings,
 * three server-driven menus and an ad carousel, plus price settings with online switches when
 * UserSession's sex is "2". initData first renders a JSON copy cached in preferences, then
 * requests fresh data through SystemApi and renders it again with showData, which fills the
 * adapters and swaps the shared item lists. Menu clicks mark numeric hints as read through
 * PersonalHintTime, then route their links through ActivityLauncher or DeepLinkRouter. Switch
 * changes go to the server through setPriceSwitch, which puts the switch back on failure and on
 * success posts an OnlineStatusEvent that this fragment also receives. EventBus events from
 * elsewhere trigger reloads or update prices and switch states.
 */
package com.mm.michat.home.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.model.PersonalListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.BoxMenuAdapter2;
import unnamed.CommonConfig;
import unnamed.DeepLinkRouter;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.IntentNavigator;
import unnamed.LineMenuAdapter;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OnlineStatusEvent;
import unnamed.PersonalHintTime;
import unnamed.PersonalRefreshEvent;
import unnamed.PreferenceHelper;
import unnamed.PriceChangeEvent;
import unnamed.ActivityLauncher;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.StringHolder2;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi2;
import unnamed.UserSession;

public class PersonalFragment3 extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener{
    @Override
    protected int getContentView() {
        // Layout whose view ids the @BindView fields below are looked up in when onCreateView
        // binds them.
        return R.layout.fragment_personal3;
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. Between those
     * two calls the bound view fields point at live views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.layout_earnedmoney)
    public RelativeLayout layoutEarnedmoney;
    @BindView(R.id.ll_soundpricesetting)
    public RelativeLayout llSoundpricesetting;
    @BindView(R.id.ll_videopricesetting)
    public RelativeLayout llVideopricesetting;
    @BindView(R.id.ll_yuebiyue)
    public RelativeLayout llYuebiyue;
    @BindView(R.id.rl_boxmenu)
    public RelativeLayout rlBoxmenu;
    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;
    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;
    @BindView(R.id.rl_adbanner)
    public RelativeLayout rlAdbanner;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;
    @BindView(R.id.ll_lady_pricesetting)
    public LinearLayout llLadyPricesetting;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;
    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;
    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;
    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;
    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;
    @BindView(R.id.sb_charpricecid)
    public SwitchButton sbCharpricecid;
    @BindView(R.id.soundhinttext)
    public TextView soundhinttext;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;
    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.btn_editdata)
    public RoundButton btnEditdata;
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;

    /**
     * Set true in onViewCreated and back to false in onDestroyView, so it tracks whether this
     * fragment's view currently exists.
     */
    boolean viewReady = false;

    /**
     * Performs the loadPersonalList request in initData. Its result becomes personalInfo.
     */
    SystemApi dataRequest = new SystemApi();
    /**
     * The last data rendered. initData writes it from the cache and again from the network.
     * onViewClicked reads goexchange, exchangelog and gopay from it.
     */
    PersonalListBean personalInfo;
    BoxMenuAdapter2 boxMenuAdapter;
    LineMenuAdapter lineMenuAdapter;
    LineMenuAdapter lineMenuAdapter2;
    /**
     * Copy of the avatar url taken from the data in showData. It is left unchanged when the head
     * photo is empty.
     */
    String headUrl;
    /**
     * These lists back the three adapters, and the click listeners read items from them by
     * position. showData replaces each field with the server list and passes that same list to its
     * adapter, so an adapter position always indexes the matching field.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuItems = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuItems = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuItems2 = new ArrayList<>();
    /**
     * Pages given to the banner in showData. The banner click listener indexes this list by page
     * position.
     */
    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();

    /**
     * Builds the fragment with param1 stored under the "title" argument key.
     */
    public static PersonalFragment3 newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("title", param1);
        PersonalFragment3 fragment = new PersonalFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

        // Vertical scrolling is turned off for both line menus, so the list never scrolls by
        // itself.
        LinearLayoutManagerWrapper menu1LayoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManagerWrapper menu2LayoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 锁定RecyclerView不能垂直滑动
        GridLayoutManager boxLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The adapters are built over the field lists before any data arrives, so they start empty
        // until showData calls replaceBoxes or replaceItems.
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuItems, getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuItems, getContext());
        lineMenuAdapter2 = new LineMenuAdapter(lineMenuItems2, getContext());
        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenuAdapter2);
        rlvBoxmenu.setLayoutManager(boxLayoutManager);
        rlvLinemenu.setLayoutManager(menu1LayoutManager);
        rlvLinemenu2.setLayoutManager(menu2LayoutManager);
        // Both line menus get matching dividers in #e5e5e5, with sizes converted from dp to pixels
        // for the current screen density.
        DividerDecoration decor1 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12f), 0);
        DividerDecoration decor2 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12f), 0);
        rlvLinemenu.addItemDecoration(decor1);
        rlvLinemenu2.addItemDecoration(decor2);

        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        // Must run after the adapters above exist, because it sets click listeners on them.
        initListeners();
    }

    /**
     * Wires click handling for the three menus, the ad banner and the three price switches. The
     * three menu listeners follow the same steps: guard the position, mark the hint read, post the
     * unread badge event, and route the item's link.
     */
    private void initListeners() {
        BoxMenuAdapter2.OnBoxItemClickListener
                onBoxItemClickListener = new BoxMenuAdapter2.OnBoxItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A negative position returns before any list lookup, so get(position) below never
                // receives an invalid index.
                if (position < 0) return;
                PersonalHintTime PersonalHintTimeTemp = new PersonalHintTime();
                PersonalListBean.BoxMenuItem boxitem = boxMenuAdapter.getBox(position);
                // In the box menu, any non-empty hint whose tail is a number is marked read. The
                // line menus below only do this for hints that contain "red".
                if (!StringUtils.isEmpty(boxitem.hint)
                        && boxitem.hint.substring(boxitem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    PersonalHintTimeTemp.type = boxitem.id;
                    // The hint is read as "prefix,number" and the part after the first comma
                    // becomes the read time. For example, "red,1700" gives 1700. With no comma,
                    // indexOf returns -1, so the whole hint is parsed. Non-numeric text there is
                    // kept out by the check above.
                    PersonalHintTimeTemp.time = Integer.valueOf(boxitem.hint.substring(boxitem.hint.indexOf(",") + 1, boxitem.hint.length()));
                    PersonalHintTimeTemp.isClick = true;
                    // update() is called once type, time and isClick are set.
                    // refreshItem(position) then redraws only the clicked box, so its hint can
                    // change.
                    PersonalHintTimeTemp.update();
                    boxMenuAdapter.refreshItem(position);
                }
                // The link fields come from boxMenuItems, the same list the adapter was given in
                // showData, so they belong to the box that was clicked.
                String go_link = boxMenuItems.get(position).url;
                String go_link_name = boxMenuItems.get(position).name;
                String item_right_name = boxMenuItems.get(position).right_name;
                String item_right_url = boxMenuItems.get(position).right_url;
                // The badge event is posted on every click, whether or not a hint was marked read,
                // and before navigation starts.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                // parseLinkType classifies go_link, and handleLink receives that type with the
                // link, its name and the item's right-side name and url.
                ActivityLauncher.handleLink(getContext(), SchemeRouter.parseLinkType(go_link), go_link, go_link_name, item_right_name, item_right_url);
            }
        };

        LineMenuAdapter.OnItemClickListener onItemClickListener1 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime PersonalHintTimeTemp = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineMenuAdapter.getItem(position);
                // A line-menu hint is marked read only when it contains "red" and its text after
                // the first comma is all digits. For example, "red,1700" stores 1700, while
                // "new,1700" is left as it is and the click only navigates.
                if (!StringUtils.isEmpty(lineMenuItem.hint) && lineMenuItem.hint.contains("red")
                        && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    PersonalHintTimeTemp.type = lineMenuItem.id;
                    PersonalHintTimeTemp.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                    PersonalHintTimeTemp.isClick = true;
                    PersonalHintTimeTemp.update();
                    lineMenuAdapter.refreshItem(position);
                }
                String go_link = lineMenuItems.get(position).url;
                String go_link_name = lineMenuItems.get(position).name;
                String item_right_name = lineMenuItems.get(position).right_name;
                String item_right_url = lineMenuItems.get(position).right_url;

                // The lock-account link opens LockSelfAccountDialog through this fragment's child
                // fragment manager instead of ActivityLauncher. Every other link is routed the
                // same way as in the box menu.
                if ("in://lockaccount".equals(go_link)) {
                    LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                    dialog.show(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.parseLinkType(go_link), go_link, go_link_name, item_right_name, item_right_url);
                }
                // In the line menus, the badge event is posted after navigation has been started,
                // not before it as in the box menu.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));

            }
        };
        // Same steps as the first line-menu listener, but it reads lineMenuAdapter2 and
        // lineMenuItems2. That keeps the position tied to the second list.
        LineMenuAdapter.OnItemClickListener onItemClickListener2 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime PersonalHintTimeTemp = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineMenuAdapter2.getItem(position);
                if (!StringUtils.isEmpty(lineMenuItem.hint) && lineMenuItem.hint.contains("red")
                        && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    PersonalHintTimeTemp.type = lineMenuItem.id;
                    PersonalHintTimeTemp.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                    PersonalHintTimeTemp.isClick = true;
                    PersonalHintTimeTemp.update();
                    lineMenuAdapter2.refreshItem(position);
                }
                String go_link = lineMenuItems2.get(position).url;
                String go_link_name = lineMenuItems2.get(position).name;
                String item_right_name = lineMenuItems2.get(position).right_name;
                String item_right_url = lineMenuItems2.get(position).right_url;

                if ("in://lockaccount".equals(go_link)) {
                    LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                    dialog.show(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.parseLinkType(go_link), go_link, go_link_name, item_right_name, item_right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));

            }
        };
        boxMenuAdapter.setOnItemClickListener(onBoxItemClickListener);
        lineMenuAdapter.setOnItemClickListener(onItemClickListener1);
        lineMenuAdapter2.setOnItemClickListener(onItemClickListener2);
        // The page position indexes carouselContents, which showData sets to the same list it
        // hands to setPages.
        adbanner.setBannerPageClickListener(new MZBannerView.OnBannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                DeepLinkRouter.handleUri(carouselContents.get(position).carouselUrl, getContext());
            }
        });
        // All three switches share onCheckedChanged, which tells them apart by view id.
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbCharpricecid.setOnCheckedChangeListener(this);
    }


    /**
     * Renders in two passes. The cached copy appears at once, then the network result replaces it
     * when it arrives.
     */
    @Override
    protected void initData() {
        //加载缓存
        String settingParam = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.myParamUrl, "");
        // An empty or missing cache goes straight to the network request. A cached string that
        // parses to null is skipped too, so showData never gets null here.
        if (!StringUtils.isEmpty(settingParam)) {
            personalInfo = PersonalListBean.parseJsonData(settingParam);
            if (personalInfo != null) {
                showData(personalInfo);
            }
        }

        //同步数据
        dataRequest.loadPersonalList(new LoadCallback() {
            @Override
            public void onSuccess(Object var) {
                PersonalListBean personalListData = (PersonalListBean) var;
                Logger.debug("personalFragment", Integer.valueOf(android.R.attr.data));
                personalInfo=personalListData;
                if (personalInfo!=null) {
                    showData(personalInfo);
                  }

            }

            // On failure nothing changes, so the page keeps the cached data, or stays empty if
            // there was none.
            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same class simple name, so each
        // visible period is reported as one page view.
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
        // Cleared again in onDestroyView.
        viewReady = true;
    }

    /**
     * Reloads the page when the posted text is "me".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 liveToMainTabEvent) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
        // isDestroyed is only checked when SDK_INT is at least 18. If the host activity is
        // finishing or destroyed, the event is dropped before any reload.
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (liveToMainTabEvent == null) {
            return;
        } else if (liveToMainTabEvent.getText().equals("me"))
        {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached()) {
                return;
            }
        }
        if (event == null) {
            return;
        } else {
            initData();
        }
    }

    /**
     * Applies one PersonalListBean to every section of the page. Cached and network data take the
     * same path, so a second call overwrites the first.
     */
    public void showData(PersonalListBean personalInfo) {
        // Nothing is rendered unless the data is non-null and viewCreated is true. Calls that
        // arrive without a view leave the page as it was.
        if (personalInfo!=null && viewCreated){
            // Each menu section is shown only when its list is non-null. A null list hides the
            // whole section, while an empty list keeps the section visible with no rows.
            if (personalInfo.boxmenu != null) {
                rlBoxmenu.setVisibility(View.VISIBLE);
                // The field takes the new list before the adapter does, so the click listeners and
                // the adapter share one list.
                boxMenuItems = personalInfo.boxmenu;
                boxMenuAdapter.replaceBoxes(boxMenuItems);
            } else {
                rlBoxmenu.setVisibility(View.GONE);
            }
            if (personalInfo.linemenu != null) {
                rlLinemenu.setVisibility(View.VISIBLE);
                lineMenuItems = personalInfo.linemenu;
                lineMenuAdapter.replaceItems(lineMenuItems);
            } else {
                rlLinemenu.setVisibility(View.GONE);
            }
            if (personalInfo.linetwo != null) {
                rlLinemenu2.setVisibility(View.VISIBLE);
                lineMenuItems2 = personalInfo.linetwo;
                lineMenuAdapter2.replaceItems(lineMenuItems2);
            } else {
                rlLinemenu2.setVisibility(View.GONE);
            }

            //加载广告轮播
            if (personalInfo.carouselInfo != null&&personalInfo.carouselInfo.carouselContentList!=null&&personalInfo.carouselInfo.carouselContentList.size() > 0) {
                carouselContents = personalInfo.carouselInfo.carouselContentList;
                if (personalInfo.carouselInfo.height > 0) {
                    RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(MiChatApplication.getInstance(), personalInfo.carouselInfo.height));
                    adbanner.setLayoutParams(adLayoutParams);
                    adbanner.setVisibility(View.VISIBLE);
                    adbanner.setPages(carouselContents, new BannerHolderFactory() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerImageHolder();
                        }
                    });
                    // Autoplay with a 3000 ms delay starts only when there are at least two pages.
                    // A single page stays still.
                    if (carouselContents.size() > 1 && adbanner != null) {
                        adbanner.setDelayedTime(3000);
                        adbanner.start();
                    }
                } else {
                    adbanner.setVisibility(View.GONE);
                }
            } else {
                adbanner.setVisibility(View.GONE);
            }
            if (UserSession.getSex().equals("2")){//女性用户
                // The price block needs both prices. If either is empty, the whole block is
                // hidden. Otherwise each price is shown with goldName appended, so "30" becomes
                // "30" followed by that name.
                if (StringUtils.isEmpty(personalInfo.videoprice)||StringUtils.isEmpty(personalInfo.soundprice)){
                    llLadyPricesetting.setVisibility(View.GONE);
                }else {
                    llLadyPricesetting.setVisibility(View.VISIBLE);
                    tvVideoprice.setText(personalInfo.videoprice+MiChatApplication.goldName);
                    tvSoundprice.setText(personalInfo.soundprice+MiChatApplication.goldName);
                    // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags and adds
                    // underlining.
                    tvVideoprice.getPaint().setFlags(tvVideoprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    tvSoundprice.getPaint().setFlags(tvSoundprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    soundhinttext.setText(personalInfo.voicehinttext);
                    videohinttext.setText(personalInfo.videohinttext);
                    charhinttext.setText(personalInfo.charhinttext);
                    // colorhinttext must be a color string that Color.parseColor accepts, such as
                    // "#ff6600". Otherwise the hint colours are left as they are.
                    try {
                        int hinttextcolor = Color.parseColor(personalInfo.colorhinttext);
                        soundhinttext.setTextColor(hinttextcolor);
                        videohinttext.setTextColor(hinttextcolor);
                        charhinttext.setTextColor(hinttextcolor);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                    // Visibility depends on canvideo and canvoice only. The chat-charge switch is
                    // shown or hidden along with the other two, even when ischarcharge is empty.
                    if (StringUtils.isEmpty(personalInfo.canvideo)||StringUtils.isEmpty(personalInfo.canvoice)){
                        sbSoundpricecid.setVisibility(View.GONE);
                        sbVideopricecid.setVisibility(View.GONE);
                        sbCharpricecid.setVisibility(View.GONE);
                    }else {
                        sbSoundpricecid.setVisibility(View.VISIBLE);
                        sbVideopricecid.setVisibility(View.VISIBLE);
                        sbCharpricecid.setVisibility(View.VISIBLE);

                        // Each switch is checked only when its flag is exactly "1". "0", any other
                        // value or an empty flag leaves it unchecked. State from the server is
                        // applied with setCheckedImmediatelyNoEvent, the same call setPriceSwitch
                        // uses to put a switch back after a failed request.
                        if (!StringUtils.isEmpty(personalInfo.canvoice)&&personalInfo.canvoice.equals("1")){
                            sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                        }else {
                            sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                        }
                        if (!StringUtils.isEmpty(personalInfo.canvideo)&&personalInfo.canvideo.equals("1")){
                            sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                        }else {
                            sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                        }
                        if (!StringUtils.isEmpty(personalInfo.ischarcharge)&&personalInfo.ischarcharge.equals("1")){
                            sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                        }else {
                            sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                        }
                    }
                }

                // For sex "2", the earnings row is shown and the recharge row is hidden, whether
                // or not the price block above was shown.
                tvEarnedmoney.setText(personalInfo.earnedmoney);
                tvEarnedmoneydesc.setText(personalInfo.earnedmoneydesc);
                layoutEarnedmoney.setVisibility(View.VISIBLE);
                llYuebiyue.setVisibility(View.GONE);
            }else {//男性用户
                // For any other sex value, the recharge row is shown and both the price settings
                // and the earnings row are hidden.
                tvRechargemoney.setText(personalInfo.rechargemoney);
                tvRechargemoneydesc.setText(personalInfo.rechargemoneydesc);
                llLadyPricesetting.setVisibility(View.GONE);
                layoutEarnedmoney.setVisibility(View.GONE);
                llYuebiyue.setVisibility(View.VISIBLE);
            }

            // ButterKnife's unbind sets the bound fields to null. If this runs after the view is
            // gone, it returns here and skips the header, avatar and VIP badges.
            if (tvUsernum==null){
                return;
            }
            // Shown as "ID:" followed by usernum, for example "ID:10086". An empty usernum leaves
            // the previous text in place.
            if (personalInfo != null && !StringUtils.isEmpty(personalInfo.usernum)) {
                tvUsernum.setText("ID:" + personalInfo.usernum);
            }
            // An empty nickname falls back to the raw usernum, without the "ID:" prefix.
            if (!StringUtils.isEmpty(personalInfo.nickname)) {
                tvNickname.setText(personalInfo.nickname);
            } else {
                tvNickname.setText(personalInfo.usernum);
            }
            StringUtils.setVerifyStyle(getContext(), personalInfo.verify_name, personalInfo.verify_color, rbLadyverify);
            // helps_url is saved under the key "helps_url" only when it is non-empty, so an empty
            // value keeps the link saved earlier.
            if (!StringUtils.isEmpty(personalInfo.helps_url)) {
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("helps_url", personalInfo.helps_url);
            }

            //头像
            if (!StringUtils.isEmpty(personalInfo.headpho)) {
                // The avatar url is stored through both saveHeadpho and setHeadpho, then loaded as
                // a bitmap at high priority with full disk caching. shanlian_default is shown if
                // the load fails.
                headUrl = personalInfo.headpho;
                UserSession.saveHeadpho(headUrl);
                UserSession.setHeadpho(headUrl);
                Glide.with(getContext())
                        .load(personalInfo.headpho)
                        .asBitmap()
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.shanlian_default)
                        .into(civUserhead);
            } else {
                // With no head photo, the default image is shown and an empty url is stored,
                // replacing any earlier one.
                civUserhead.setImageResource(R.drawable.shanlian_default);
                UserSession.saveHeadpho("");
                UserSession.setHeadpho("");
            }

            // VIP badges are hidden first and turned visible here, so a later refresh with "N"
            // hides a badge that was shown before.
            ivGoldcarmen.setVisibility(View.GONE);
            ivBluecarmen.setVisibility(View.GONE);
            ivPurplecarmen.setVisibility(View.GONE);
            ivRedCarmen.setVisibility(View.GONE);
            llCarmen.setVisibility(View.GONE);
            // Each colour badge is checked on its own, and the llCarmen container becomes visible
            // when at least one is "Y". For example, yellow "Y" with red "N" shows only the gold
            // badge. A null vipInfo leaves everything hidden.
            if (personalInfo.vipInfo!=null){
                //vip标识
                if (!StringUtils.isEmpty(personalInfo.vipInfo.yellow)&&personalInfo.vipInfo.yellow.equals("Y")){
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(personalInfo.vipInfo.blue)&&personalInfo.vipInfo.blue.equals("Y")){
                    ivBluecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(personalInfo.vipInfo.purple)&&personalInfo.vipInfo.purple.equals("Y")){
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(personalInfo.vipInfo.red)&&personalInfo.vipInfo.red.equals("Y")){
                    ivRedCarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy. That covers the whole fragment lifetime,
        // including any time between onDestroyView and a new view being created.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple faceAuthOkEvent) {
        try {
            Glide.with(getContext())
                    .load(faceAuthOkEvent.thirdValue)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PriceChangeEvent priceChangeEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (priceChangeEvent.getType().equals("voice")){
            tvSoundprice.setText(priceChangeEvent.getPrice());
        }else {
            tvVideoprice.setText(priceChangeEvent.getPrice());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView, because that call supplies the root view that
        // the @BindView ids are looked up in.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is what the tvUsernum check in
        // showData relies on.
        unbinder.unbind();
        viewReady = false;
        Logger.debug("onDestroyView" + getClass().getName() + "====" + toString());
    }

    /**
     * The factory in showData creates one holder per page. createView must run before bindData,
     * because bindData loads into the ImageView that createView stored.
     */
    public class BannerImageHolder implements BannerHolder<PersonalListBean.CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindData(Context context, int position, PersonalListBean.CarouselContent data) {
            // An empty image url leaves the page blank. Carousel images skip Glide's memory cache
            // but are still cached on disk, unlike the avatar, which uses both.
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext())
                        .load(data.carouselImg)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(imageView);
            }
        }
    }

    /**
     * Sends the switch changes made in setPriceSwitch to the server.
     */
    UserApi2 settingApi = new UserApi2();
    /**
     * Dispatches header and row clicks by view id. An id that matches no case does nothing.
     */
    @OnClick({R.id.lluserinfo, R.id.tv_setting, R.id.layout_earnedmoney, R.id.ll_soundpricesetting, R.id.ll_videopricesetting, R.id.ll_yuebiyue, 2131296624})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lluserinfo:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.tv_setting:
                ActivityLauncher.openSystemSetting(getContext());
                break;
            case R.id.layout_earnedmoney:
                // These cases read personalInfo, so they depend on initData having set it from the
                // cache or the network. An empty link does nothing.
                if (!StringUtils.isEmpty(personalInfo.goexchange)) {
                    // The page title passed here reads "exchange records", and exchangelog goes
                    // along as the last argument.
                    ActivityLauncher.openWeb("兑换记录", "", personalInfo.goexchange, getContext(), personalInfo.exchangelog);
                }
                break;
            case R.id.ll_yuebiyue:
                if (!StringUtils.isEmpty(personalInfo.gopay)) {
                    DeepLinkRouter.handleUri(personalInfo.gopay, getContext());
                }
                break;
            case R.id.ll_videopricesetting:
                // The same price screen opens for both rows. Only the "video" or "sound" argument
                // differs.
                ActivityLauncher.openSetUserPrice(getContext(),"video");
                break;
            case R.id.ll_soundpricesetting:
                ActivityLauncher.openSetUserPrice(getContext(),"sound");
                break;
        }



    }

    /**
     * Converts maxMemory from bytes to whole megabytes with integer division, so 268435456 logs as
     * 256. getMemoryClass and getLargeMemoryClass are already in megabytes and are logged as they
     * are. All three lines use error level.
     */
    public static void logMemoryClass() {
        Logger.error("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / 1024 / 1024));
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Logger.error("MemoryClass:", Long.toString(activityManager.getMemoryClass()));
        Logger.error("LargeMemoryClass:", Long.toString(activityManager.getLargeMemoryClass()));
    }


    /**
     * Builds a multi-line report with total system memory, this app's Dalvik heap, free memory,
     * the low-memory flag and the low-memory threshold. It sends the report to both Logger and
     * FileLogger.
     */
    public static void logMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);

        StringBuilder sb = new StringBuilder();
        sb.append("系统总内存:");
        // The memory fields are cut down to whole megabytes by integer division. The heap line is
        // multiplied by 1.0 first, so it keeps a fraction: 12582912 bytes gives 12.0.
        sb.append(outInfo.totalMem / 1024 / 1024);
        sb.append("M");
        sb.append("\n");
        sb.append("应用占用dalvik内存:");
        sb.append(Runtime.getRuntime().totalMemory() * 1.0 / 1024 / 1024);
        sb.append("M");
        sb.append("\n");
        sb.append("系统剩余内存:");
        sb.append(outInfo.availMem / 1024 / 1024);
        sb.append("M");
        sb.append("\n");
        sb.append("系统是否处于低内存运行：");
        sb.append(outInfo.lowMemory);
        sb.append("\n");
        sb.append("系统剩余内存低于");
        sb.append(outInfo.threshold / 1024 / 1024);
        sb.append("M");
        sb.append("时为低内存运行");

        Logger.error("MemoryInfo", sb.toString());
        FileLogger.writeLogIfEnabled("MemoryInfo", "updataConversionDraft error = " + sb.toString());
    }

    /**
     * Maps each switch to a type code (sound "0", video "1", chat charge "2") and its new state to
     * "1" for checked or "0" for unchecked. For example, turning video off calls
     * setPriceSwitch("1", "0").
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_soundpricecid:
                if (isChecked) {
                    setPriceSwitch("0", "1");
                } else {
                    setPriceSwitch("0", "0");
                }
                break;
            case R.id.sb_videopricecid:
                if (isChecked) {
                    setPriceSwitch("1", "1");
                } else {
                    setPriceSwitch("1", "0");
                }
                break;
            case R.id.sb_charpricecid:
                if (isChecked) {
                    setPriceSwitch("2", "1");
                } else {
                    setPriceSwitch("2", "0");
                }
                break;
        }
    }

    /**
     * Type "1" goes to setCanVideo and "0" to setCanVoice. Any other value, including "2", goes to
     * setCharge. The callbacks read enabled to choose their message and which state to restore.
     */
    private void setPriceSwitch(String type, String enabled) {
        if ("1".equals(type)) {
            settingApi.setCanVideo(enabled, new LoadCallback<String>() {
                @Override
                public void onSuccess(String var) {
                    String msg;
                    if ("1".equals(enabled)) {
                        msg = "视频上线成功";
                        // On success an OnlineStatusEvent with the same type and state is posted.
                        // This fragment's own subscriber receives it and sets the video switch to
                        // the state it already has.
                        EventBus.getDefault().post(new OnlineStatusEvent("1","1"));
                    } else {
                        msg = "视频下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1","0"));
                    }
                    Logger.log(var);
                    ToastUtil.showShort(msg);
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    Logger.log(errmsg);
                    // On failure the switch goes back to the opposite of the requested state: a
                    // failed "1" leaves it unchecked, and a failed "0" leaves it checked.
                    if ("1".equals(enabled)) {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    // errno -1 shows a "setting failed, check your network" toast. Any other error
                    // shows the server's message.
                    if (errno == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(errmsg);
                    }
                }
            });
        } else if ("0".equals(type)) {
            // The voice branch has the same steps as the video branch, with type "0" in the posted
            // event and sbSoundpricecid as the switch it restores.
            settingApi.setCanVoice(enabled, new LoadCallback<String>() {
                @Override
                public void onSuccess(String var) {
                    String msg;
                    if ("1".equals(enabled)) {
                        msg = "语音上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0","1"));
                    } else {
                        msg = "语音下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0","0"));
                    }
                    Logger.log(var);
                    ToastUtil.showShort(msg);
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    Logger.log(errmsg);
                    if ("1".equals(enabled)) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (errno == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(errmsg);
                    }
                }
            });
        } else {
            // A successful charge change only shows a toast. No OnlineStatusEvent is posted and
            // nothing is logged.
            settingApi.setCharge(enabled, new LoadCallback<String>() {
                @Override
                public void onSuccess(String var) {
                    String msg;
                    if ("1".equals(enabled)) {
                        msg = "聊天收费开启";
                    } else {
                        msg = "聊天收费关闭";
                    }
                    ToastUtil.showShort(msg);
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    if ("1".equals(enabled)) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    // errno -1 shows the network toast, and -11 shows no toast at all. In both
                    // cases the switch has already been put back.
                    if (errno == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else if (errno != -11) {
                        showShortToast(errmsg);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OnlineStatusEvent onlineStatusEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (onlineStatusEvent == null) {
            return;
        } else {
            if ("1".equals(onlineStatusEvent.getType())){
                if ("1".equals(onlineStatusEvent.getState())){
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                }else {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                }
            }else {
                if ("1".equals(onlineStatusEvent.getState())){
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                }else {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                }
            }
        }
    }



}
