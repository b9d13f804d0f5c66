/*
 * Builds the signed-in user's personal page: header with avatar, ID, nickname and VIP badges, a
 * box grid, two line menus, an ad banner, call and chat price settings, and a balance panel.
 * initData first draws a JSON copy cached in preferences, then asks SystemApi for fresh data, and
 * both paths end in showPersonalInfo. showPersonalInfo draws only while viewCreated9 is true,
 * which is set in onViewCreated and cleared in onDestroyView. The three switches go through
 * onCheckedChanged to updateSwitch, which sends the change through UserApi2 and turns the switch
 * back on failure. EventBus handlers reload the data, swap the avatar, update prices or sync the
 * call switches.
 */
package com.mm.michat.home.ui.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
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

import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.ConfirmDialog;
import unnamed.StringTriple;
import unnamed.ApiConfig;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.BannerHolderFactory;
import unnamed.BannerHolder;
import unnamed.IntentNavigator;
import unnamed.OnlineStatusEvent;
import unnamed.PriceChangeEvent;
import unnamed.PersonalRefreshEvent;
import unnamed.StringHolder2;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.BoxMenuAdapter2;
import unnamed.LineMenuAdapter;
import unnamed.CommonConfig;
import unnamed.PersonalHintTime;
import unnamed.SystemApi;
import unnamed.UserApi2;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for changes on the three price switches itself, so onCheckedChanged sorts them apart by
 * view id.
 */
public class PersonalFragmentForMiliao extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Stores the status bar height under "STATUS_HIGH", which initView reads back through
     * getArguments(). A fragment created without this method has no arguments, so getArguments()
     * returns null there.
     */
    public static PersonalFragmentForMiliao newInstance(int param) {
        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH", param);
        PersonalFragmentForMiliao fragment = new PersonalFragmentForMiliao();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These views are bound by ButterKnife in onCreateView and released again by unbinder.unbind()
     * in onDestroyView.
     */
    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.ll_lady_pricesetting)
    public LinearLayout llLadyPricesetting;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;
    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;
    @BindView(R.id.sb_charpricecid)
    public SwitchButton sbCharpricecid;
    @BindView(R.id.ll_yuebiyue)
    public RelativeLayout llYuebiyue;
    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;
    @BindView(R.id.layout_earnedmoney)
    public RelativeLayout layoutEarnedmoney;
    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;
    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;

    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.rl_boxmenu)
    public CardView rlBoxmenu;
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;
    @BindView(R.id.ll_soundpricesetting)
    public RelativeLayout llSoundpricesetting;
    @BindView(R.id.ll_videopricesetting)
    public RelativeLayout llVideopricesetting;
    @BindView(R.id.ll_charpricesetting)
    public RelativeLayout llCharpricesetting;

    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.rl_adbanner)
    public RelativeLayout rlAdbanner;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;

    /**
     * Height in pixels, taken from the arguments in initView and used as a layout height.
     */
    private int statusHeight = 0;
    /**
     * Set in onViewCreated and cleared in onDestroyView. It lets showPersonalInfo skip drawing
     * when a late network callback or event arrives while no bound views exist.
     */
    boolean viewCreated9 = false;

    @Override
    protected void initView() {
        // The spacer gets the status bar height as both its height and its top padding. With 60 it
        // is 60 px tall and its content starts 60 px down.
        statusHeight = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(linearParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);
        // llm and llm22 are separate objects because a RecyclerView layout manager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManagerWrapper.VERTICAL, false) {
            @Override
            public boolean dH() {

                return false;//不允许列表滑动
            }
        };

        LinearLayoutManagerWrapper llm22 = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManagerWrapper.VERTICAL, false) {
            @Override
            public boolean dH() {

                return false;//不允许列表滑动
            }
        };

        // A four-column grid that cannot scroll either way, so it lays out every box inside the
        // page. Six boxes give one row of four and one row of two.
        GridLayoutManager llm2 = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {

                return false;//不允许列表滑动
            }

            @Override
            public boolean canScrollHorizontally() {

                return false;//不允许列表滑动
            }
        };

        // The adapters start on the empty field lists, and showPersonalInfo later swaps in the
        // server lists. They must exist before setClickListeners runs, because it attaches
        // listeners to them.
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuList, getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuList, getContext());
        lineMenuAdapter2 = new LineMenuAdapter(lineMenuList2, getContext());

        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenuAdapter2);

        rlvBoxmenu.setLayoutManager(llm2);
        rlvLinemenu.setLayoutManager(llm);
        rlvLinemenu2.setLayoutManager(llm22);

        // Each line list gets its own decoration object. The sizes are given in dp and turned into
        // pixels with ScreenUtil.dp2px, so they follow screen density.
        DividerDecoration dividerDecoration1 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12f), 0);
        DividerDecoration dividerDecoration2 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12f), 0);
        rlvLinemenu.addItemDecoration(dividerDecoration1);
        rlvLinemenu2.addItemDecoration(dividerDecoration2);

        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

        });
        // Runs last because the listeners it installs refer to the adapters and bound views set up
        // above.
        setClickListeners();
    }


    /**
     * Installs click handling for the box grid, both line menus, the banner and the three
     * switches. Every menu handler first records a clicked hint in PersonalHintTime, then opens
     * the item's link and posts an unread-badge refresh.
     */
    private void setClickListeners() {
        BoxMenuAdapter2.OnBoxItemClickListener boxClickListener = new BoxMenuAdapter2.OnBoxItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                // A negative position has no item, so the click is dropped before any list lookup.
                if (position < 0) {
                    return;
                }

                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.BoxMenuItem lineItem = boxMenuAdapter.getBox(position);
                // The hint is expected to look like "<something>,<number>". The text after the
                // first comma is parsed as the hint time. If the hint has no comma, indexOf
                // returns -1 and the whole string is parsed. A non-numeric tail records no
                // click.
                if (!StringUtils.isEmpty(lineItem.hint)) {
                    personalHintTime.type = lineItem.id;
                    try {
                        personalHintTime.time = Integer.valueOf(lineItem.hint.substring(lineItem.hint.indexOf(",") + 1, lineItem.hint.length()));
                        personalHintTime.isClick = true;
                        personalHintTime.update();
                        boxMenuAdapter.refreshItem(position);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Reads from boxMenuList, the same list showPersonalInfo passed to the adapter, so
                // the position matches the tapped box.
                String url = boxMenuList.get(position).url;
                String name = boxMenuList.get(position).name;
                String right_name = boxMenuList.get(position).right_name;
                String right_url = boxMenuList.get(position).right_url;
                // Every box click posts this badge refresh, whether or not a hint was recorded,
                // and it is posted before the link is opened.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                ActivityLauncher.handleLink(getContext(), SchemeRouter.getLinkType(url), url, name, right_name, right_url);
            }
        };

        LineMenuAdapter.OnItemClickListener lineClickListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                if (position < 0) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineItem = lineMenuAdapter.getItem(position);
                // A hint is recorded only when it contains "red" and everything after the first
                // comma is digits. For "red,15" the time becomes 15 and the row is redrawn. For
                // "red,new" the regex fails and nothing is stored, so no exception path is needed
                // here, unlike the box handler.
                if (!StringUtils.isEmpty(lineItem.hint) && lineItem.hint.contains("red")
                        && lineItem.hint.substring(lineItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    personalHintTime.type = lineItem.id;
                    personalHintTime.time = Integer.valueOf(lineItem.hint.substring(lineItem.hint.indexOf(",") + 1, lineItem.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();//刷新数据库
                    lineMenuAdapter.refreshItem(position);//刷新item
                }
                String url = lineMenuList.get(position).url;
                String name = lineMenuList.get(position).name;
                String right_name = lineMenuList.get(position).right_name;
                String right_url = lineMenuList.get(position).right_url;
                // This one address opens the lock-account dialog through the child fragment
                // manager. All other addresses go to ActivityLauncher.handleLink with the link
                // type SchemeRouter finds.
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.getLinkType(url), url, name, right_name, right_url);
                }
                // Here the badge refresh is posted after navigation, whichever branch ran.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };
        // Same as lineClickListener but bound to the second line menu, reading lineMenuAdapter2
        // and lineMenuList2. A change to row behaviour has to be made in both handlers.
        LineMenuAdapter.OnItemClickListener lineClickListener2 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                if (position < 0) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineItem = lineMenuAdapter2.getItem(position);
                if (!StringUtils.isEmpty(lineItem.hint) && lineItem.hint.contains("red")
                        && lineItem.hint.substring(lineItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    personalHintTime.type = lineItem.id;
                    personalHintTime.time = Integer.valueOf(lineItem.hint.substring(lineItem.hint.indexOf(",") + 1, lineItem.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();//刷新数据库
                    lineMenuAdapter2.refreshItem(position);//刷新item

                }
                String url = lineMenuList2.get(position).url;
                String name = lineMenuList2.get(position).name;
                String right_name = lineMenuList2.get(position).right_name;
                String right_url = lineMenuList2.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.getLinkType(url), url, name, right_name, right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };
        boxMenuAdapter.setOnItemClickListener(boxClickListener);
        lineMenuAdapter.setOnItemClickListener(lineClickListener);
        lineMenuAdapter2.setOnItemClickListener(lineClickListener2);
        // showPersonalInfo assigns carouselList before it calls setPages, so the page position
        // indexes the list the banner is showing.
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                DeepLinkRouter.handleUri(carouselList.get(position).carouselUrl, getContext());
            }
        });
        // All three switches share this fragment as their listener. The code sets them from data
        // or rolls them back with setCheckedImmediatelyNoEvent.
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbCharpricecid.setOnCheckedChangeListener(this);
    }


    /**
     * The last data drawn, or the last network result. It is null until the cache or the server
     * delivers data, and onViewClicked checks it before using the exchange or pay links.
     */
    PersonalListBean personalBean;

    /**
     * Two steps: any JSON cached in system-setting preferences under myParamUrl is parsed and
     * drawn at once, then a network request redraws with fresh data. onFail is empty, so on
     * failure the page keeps the cached view or stays blank. Nothing here writes the cache.
     */
    @Override
    protected void initData() {
        String string = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.myParamUrl, "");
        if (!StringUtils.isEmpty(string)) {
            personalBean = PersonalListBean.parseJsonData(string);
            if (personalBean != null) {
                showPersonalInfo(personalBean);
            }
        }

        personalRequest.loadPersonalList(new LoadCallback() {
            @Override
            public void onSuccess(Object data) {

                // The callback is untyped, so the result is cast to PersonalListBean before it is
                // handled.
                handlePersonalBean((PersonalListBean) data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            public void handlePersonalBean(PersonalListBean data) {

                Logger.d("personalFragment", android.R.attr.data);
                // Replaces personalBean even with a null result. The page then keeps its old
                // drawing, but the balance and pay taps stop acting until data arrives again.
                personalBean = data;

                if (personalBean != null) {
                    showPersonalInfo(personalBean);
                }
            }
        });


    }

    /**
     * Lazy loading reuses the same cache-then-network path as the event-driven reloads.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personalformiliao;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking uses the class's simple name, and onPageStart here pairs with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle data) {
        super.onViewCreated(v, data);
        // showPersonalInfo draws only once this is set.
        viewCreated9 = true;
    }

    /**
     * Request helper shared by every initData call, which may run several times over the
     * fragment's life.
     */
    SystemApi personalRequest = new SystemApi();
    /**
     * Only the references are replaced, never filled in place: showPersonalInfo points these at
     * the bean's lists and hands the same objects to the adapters, so the click handlers read what
     * the adapters show.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuList = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuList = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuList2 = new ArrayList<>();
    /**
     * Last avatar address applied from server data. It is also saved through UserSession.
     */
    String headUrl;
    /**
     * Banner pages. The banner click listener indexes this list by page position.
     */
    private List<PersonalListBean.CarouselContent> carouselList = new ArrayList<>();

    /**
     * Draws a bean onto the bound views, section by section, each shown or hidden from its own
     * fields. A null bean or a destroyed view returns at once, which keeps late callbacks away
     * from released views. The method can run twice per load, once for cached data and once for
     * network data.
     */
    public void showPersonalInfo(PersonalListBean bean) {
        if (bean == null || !viewCreated9) {
            return;
        }

        // A null menu hides its section. A non-null list, even an empty one, shows the section and
        // replaces the adapter data.
        if (bean.boxmenu != null) {
            rlBoxmenu.setVisibility(View.VISIBLE);
            boxMenuList = bean.boxmenu;
            boxMenuAdapter.replaceBoxes(boxMenuList);
        } else {
            rlBoxmenu.setVisibility(View.GONE);
        }
        if (bean.linemenu != null) {
            rlLinemenu.setVisibility(View.VISIBLE);
            lineMenuList = bean.linemenu;
            lineMenuAdapter.replaceItems(lineMenuList);
        } else {
            rlLinemenu.setVisibility(View.GONE);
        }

        if (bean.linetwo != null) {
            rlLinemenu2.setVisibility(View.VISIBLE);
            lineMenuList2 = bean.linetwo;
            lineMenuAdapter2.replaceItems(lineMenuList2);
        } else {
            rlLinemenu2.setVisibility(View.GONE);
        }

        // The banner shows only with at least one page and a positive height. The height is in dp:
        // 120 becomes dp2px(120) pixels. If either check fails, the banner is hidden and
        // carouselList may still hold the new pages.
        if (bean.carouselInfo != null && bean.carouselInfo.carouselContentList != null && bean.carouselInfo.carouselContentList.size() > 0) {
            carouselList = bean.carouselInfo.carouselContentList;
            if (bean.carouselInfo.height > 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(MiChatApplication.getInstance(), bean.carouselInfo.height));
                adbanner.setLayoutParams(layoutParams);
                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(carouselList, new BannerHolderFactory() {
                    @Override
                    public BannerHolder createHolder() {
                        return new CarouselHolder();
                    }
                });
                // Auto-scroll starts only with two or more pages, turning every 3000 ms. A single
                // page stays still.
                if (carouselList.size() > 1 && adbanner != null) {
                    adbanner.setDelayedTime(3000);
                    adbanner.start();
                }
            } else {
                adbanner.setVisibility(View.GONE);
            }

        } else {
            adbanner.setVisibility(View.GONE);
        }
        // The price panel needs both the video and the voice price. Each price gets the gold unit
        // name appended, so "30" shows as 30 followed by goldName.
        if (!StringUtils.isEmpty(bean.videoprice) && !StringUtils.isEmpty(bean.soundprice)) {
            llLadyPricesetting.setVisibility(View.VISIBLE);
            tvVideoprice.setText(bean.videoprice + MiChatApplication.goldName);
            tvSoundprice.setText(bean.soundprice + MiChatApplication.goldName);
            // The underline flag is OR'd onto the current paint flags, so flags already set such
            // as anti-aliasing are kept.
            tvVideoprice.getPaint().setFlags(tvVideoprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvSoundprice.getPaint().setFlags(tvSoundprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
            soundhinttext.setText(bean.voicehinttext);
            videohinttext.setText(bean.videohinttext);
            charhinttext.setText(bean.charhinttext);
            // colorhinttext must be a colour string that Color.parseColor accepts. Otherwise the
            // hint colours are left as they are.
            try {
                int colorhint = Color.parseColor(bean.colorhinttext);
                soundhinttext.setTextColor(colorhint);
                videohinttext.setTextColor(colorhint);
                charhinttext.setTextColor(colorhint);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            // If either canvideo or canvoice is empty, all three switches are hidden (GONE).
            // Otherwise all three are shown, and show_call_switch decides what happens to the
            // voice and video switches next.
            if (StringUtils.isEmpty(bean.canvideo) || StringUtils.isEmpty(bean.canvoice)) {
                sbSoundpricecid.setVisibility(View.GONE);
                sbVideopricecid.setVisibility(View.GONE);
                sbCharpricecid.setVisibility(View.GONE);
            } else {
                //显示接听开关
                sbSoundpricecid.setVisibility(View.VISIBLE);
                sbVideopricecid.setVisibility(View.VISIBLE);
                sbCharpricecid.setVisibility(View.VISIBLE);

                // With show_call_switch "1", the voice and video switches take the server states,
                // "1" meaning on. Any other value makes those two INVISIBLE, keeping their space,
                // while the chat switch stays visible.
                if (!StringUtils.isEmpty(bean.show_call_switch) && bean.show_call_switch.equals("1")) {

                    if (!StringUtils.isEmpty(bean.canvoice) && bean.canvoice.equals("1")) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    }
                    if (!StringUtils.isEmpty(bean.canvideo) && bean.canvideo.equals("1")) {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    }
                } else {
                    sbSoundpricecid.setVisibility(View.INVISIBLE);
                    sbVideopricecid.setVisibility(View.INVISIBLE);
                }
                // The chat charge switch follows ischarcharge in both cases above, "1" meaning on.
                if (!StringUtils.isEmpty(bean.ischarcharge) && bean.ischarcharge.equals("1")) {
                    sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                }
            }


        } else {
            llLadyPricesetting.setVisibility(View.GONE);
        }

        //判断 是否展示
        if (!StringUtils.isEmpty(bean.show_char_set) && bean.show_char_set.equals("1")) {
            llCharpricesetting.setVisibility(View.VISIBLE);
        } else {
            llCharpricesetting.setVisibility(View.GONE);
        }

        // pay_or_exchange "1" shows the earned-money panel, and any other value shows the recharge
        // panel. Exactly one of the two is visible after this block.
        if (!StringUtils.isEmpty(bean.pay_or_exchange) && bean.pay_or_exchange.equals("1")) {
            llYuebiyue.setVisibility(View.GONE);
            layoutEarnedmoney.setVisibility(View.VISIBLE);
            tvEarnedmoney.setText(bean.earnedmoney);
            tvEarnedmoneydesc.setText(bean.earnedmoneydesc);
        } else {
            layoutEarnedmoney.setVisibility(View.GONE);
            llYuebiyue.setVisibility(View.VISIBLE);
            tvRechargemoney.setText(bean.rechargemoney);
            tvRechargemoneydesc.setText(bean.rechargemoneydesc);
        }


        // Runs only when the header views are bound.
        if (tvUsernum != null) {
            if (bean != null) {
                if (!StringUtils.isEmpty(bean.usernum)) {
                    // The ID line reads "ID:" plus usernum, and an empty usernum leaves the old
                    // text. An empty nickname falls back to usernum.
                    tvUsernum.setText("ID:" + bean.usernum);
                }
            }
            if (!StringUtils.isEmpty(bean.nickname)) {
                tvNickname.setText(bean.nickname);
            } else {
                tvNickname.setText(bean.usernum);
            }
            StringUtils.setVerifyStyle(getContext(), bean.verify_name, bean.verify_color, rbLadyverify);

            // Stored in system-setting preferences under "helps_url" only when non-empty, so an
            // empty value leaves any earlier stored address in place.
            if (!StringUtils.isEmpty(bean.helps_url)) {
                PreferenceHelper helper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                helper.putString("helps_url", bean.helps_url);
            }

            // A non-empty avatar is saved and set in UserSession, then loaded with Glide, with the
            // default drawable on error. An empty one shows the default drawable and clears both
            // session values to "".
            if (!StringUtils.isEmpty(bean.headpho)) {
                headUrl = bean.headpho;
                UserSession.saveHeadpho(headUrl);
                UserSession.setHeadpho(headUrl);

                Glide.with(getContext()).load(bean.headpho).asBitmap().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(R.drawable.shanlian_default).into(civUserhead);
            } else {
                civUserhead.setImageResource(R.drawable.shanlian_default);
                UserSession.saveHeadpho("");
                UserSession.setHeadpho("");
            }

            // Each badge is hidden or shown on its own. llCarmen is hidden first and shown again
            // by any badge that is present.
            llCarmen.setVisibility(View.GONE);
            // With vipInfo null, llCarmen stays hidden but the child badges keep their previous
            // visibility. Each colour counts only as the exact string "Y".
            if (bean.vipInfo != null) {

                if (!StringUtils.isEmpty(bean.vipInfo.yellow) && bean.vipInfo.yellow.equals("Y")) {
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivGoldcarmen.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(bean.vipInfo.blue) && bean.vipInfo.blue.equals("Y")) {
                    ivBluecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivBluecarmen.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(bean.vipInfo.purple) && bean.vipInfo.purple.equals("Y")) {
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivPurplecarmen.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(bean.vipInfo.red) && bean.vipInfo.red.equals("Y")) {
                    ivRedCarmen.setVisibility(View.VISIBLE);
                    llCarmen.setVisibility(View.VISIBLE);
                } else {
                    ivRedCarmen.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Registered for the whole fragment life, onCreate to onDestroy, so events can arrive while no
     * view exists. Handlers that end in showPersonalInfo stop at its viewCreated9 check.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Only the text "me" reloads the page, and other values are ignored. On API 18 and later,
     * nothing happens while the host activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 type) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + type.getText());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (type == null)
            return;
        if (type.getText().equals("me")) {
            initData();
        }

    }

    /**
     * Any non-null refresh event reloads the page unless the fragment is detached (checked on API
     * 18 and later).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }


    /**
     * Puts the image address from thirdValue into the avatar view. It does not change headUrl or
     * UserSession, so the next data load draws the server avatar again. Any exception is printed
     * and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple faceAuthOkEvent) {
        try {
            Glide.with(getContext()).load(faceAuthOkEvent.thirdValue).asBitmap().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .error(R.drawable.shanlian_default).into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Skipped while detached or hidden on API 18 and later. A call type of "voice" updates the
     * voice price text, and any other value updates the video price text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PriceChangeEvent priceChangeEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        if (priceChangeEvent.getCallType().equals("voice")) {
            tvSoundprice.setText(priceChangeEvent.getPrice());
        } else {
            tvVideoprice.setText(priceChangeEvent.getPrice());
        }
    }

    /**
     * Unregisters from EventBus, pairing with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created in initView. setClickListeners and showPersonalInfo both expect them to be set.
     */
    BoxMenuAdapter2 boxMenuAdapter;
    LineMenuAdapter lineMenuAdapter;
    LineMenuAdapter lineMenuAdapter2;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.soundhinttext)
    public TextView soundhinttext;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return v;
    }

    /**
     * Unbinds the views and clears viewCreated9, so later calls to showPersonalInfo return without
     * touching the released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        viewCreated9 = false;
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString());

    }

    /**
     * Each case opens one screen: the price editor for "video" or "sound", the user's own profile,
     * system settings, the exchange record page, or the pay link.
     */
    @OnClick({R.id.tv_setting, 2131296624, R.id.ll_videopricesetting, R.id.ll_soundpricesetting, R.id.lluserinfo, R.id.ll_yuebiyue, R.id.layout_earnedmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_videopricesetting:
                ActivityLauncher.openSetUserPrice(getContext(), "video");
                break;
            case R.id.ll_soundpricesetting:
                ActivityLauncher.openSetUserPrice(getContext(), "sound");
                break;
            case R.id.lluserinfo:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.tv_setting:
                ActivityLauncher.openSystemSetting(getContext());
                break;
            case R.id.layout_earnedmoney:
                // personalBean is null until cached or network data arrives. A tap before that
                // does nothing.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.goexchange)) {
                    ActivityLauncher.openWeb("兑换记录", "", personalBean.goexchange, getContext(), personalBean.exchangelog);
                }
                break;
            case R.id.ll_yuebiyue:
                // The pay address goes through DeepLinkRouter, and an empty gopay makes the tap do
                // nothing.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.gopay)) {
                    DeepLinkRouter.handleUri(personalBean.gopay, getContext());
                }
                break;

        }
    }

    /**
     * maxMemory is in bytes and is divided down to whole megabytes, so 268435456 logs as 256. The
     * memory class values come from ActivityManager already in megabytes.
     */
    static public void logMaxMemory() {
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024)));
        ActivityManager activityManager =
                (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Log.e("MemoryClass:", Long.toString(activityManager.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(activityManager.getLargeMemoryClass()));
    }

    /**
     * The system values are in bytes and are divided by 1024*1024 with integer division. The heap
     * total is multiplied by 1.0 first so it keeps its fraction: 12582912 bytes logs as 12.0.
     */
    static public void logMemoryDetails() {
        ActivityManager am =
                (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        Log.e("Memory", "系统总内存:" + memInfo.totalMem / (1024 * 1024) + "M");
        Log.e("Memory", "应用占用dalvik内存:" +
                Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024) + "M");
        Log.e("Memory", "系统剩余内存:" + memInfo.availMem / (1024 * 1024) + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + memInfo.lowMemory);
        Log.e("Memory", "系统剩余内存低于" + memInfo.threshold / (1024 * 1024)
                + "M时为低内存运行");
    }

    /**
     * Maps each switch to updateSwitch's type code, "2" for chat charge, "0" for voice and "1" for
     * video, with checked sent as "1" and unchecked as "0".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_charpricecid://聊天收费
                if (isChecked) {
                    updateSwitch("2", "1");
                } else {
                    updateSwitch("2", "0");
                }
                break;
            case R.id.sb_soundpricecid://语音
                if (isChecked) {
                    updateSwitch("0", "1");
                } else {
                    updateSwitch("0", "0");
                }
                break;
            case R.id.sb_videopricecid://视频
                if (isChecked) {
                    updateSwitch("1", "1");
                } else {
                    updateSwitch("1", "0");
                }
                break;
        }
    }

    /**
     * Request helper used by updateSwitch for all three switch types.
     */
    UserApi2 priceRequest = new UserApi2();

    /**
     * 设置语音视频的上线下线状态
     * 输入 type 0语音 1视频 2收费     enable 1上线 0下线
     */
    private void updateSwitch(final String type, final String enable) {

        // "1" goes to setCanVideo, "0" to setCanVoice, and any other type to setCharge. On failure
        // each branch turns its switch back to the state before the tap: enable "1" means the user
        // turned it on, so it is set off again.
        if ("1".equals(type)) {
            priceRequest.setCanVideo(enable, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String msg;
                    if ("1".equals(enable)) {
                        msg = "视频上线成功";
                        // The event carries the same type and state codes. This fragment's own
                        // OnlineStatusEvent handler receives it and sets the switch to the state
                        // it already has.
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));

                    } else {
                        msg = "视频下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));

                    }
                    Logger.result(data);
                    ToastUtil.show(msg);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.result(errMsg);
                    if ("1".equals(enable)) {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    // An errCode of -1 gets a network-check message. Any other code shows the
                    // server's errMsg as it is.
                    if (errCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(errMsg);
                    }
                }
            });
        } else if ("0".equals(type)) {
            priceRequest.setCanVoice(enable, new LoadCallback<String>() {
                @Override
                public void onSuccess(String t) {
                    String msg;
                    if ("1".equals(enable)) {
                        msg = "语音上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));

                    } else {
                        msg = "语音下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                    }
                    Logger.result(t);
                    ToastUtil.show(msg);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.result(errMsg);
                    if ("1".equals(enable)) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (errCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(errMsg);
                    }
                }
            });
        } else {
            // Chat charging posts no OnlineStatusEvent and logs nothing on success, unlike the
            // voice and video branches.
            priceRequest.setCharge(enable, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String msg;
                    if ("1".equals(enable)) {
                        msg = "聊天收费开启";
                    } else {
                        msg = "聊天收费关闭";
                    }
                    ToastUtil.show(msg);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if ("1".equals(enable)) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (errCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else if (errCode == -11) {
                        try {
                            String title = "提示";
                            String content = "";
                            String tips = "";
                            String link = "";
                            JsonParser parser = new JsonParser();
                            JsonElement json = parser.parse(errMsg);
                            if (json != null && json.isJsonObject()) {
                                JsonObject jsonObj = parser.parse(errMsg).getAsJsonObject();
                                if (jsonObj.has("content")) {
                                    content = jsonObj.get("content").getAsString();
                                }
                                if (jsonObj.has("tips")) {
                                    tips = jsonObj.get("tips").getAsString();
                                }
                                if (jsonObj.has("link")) {
                                    link = jsonObj.get("link").getAsString();
                                }
                            }
                            showTipDialog(title, content, tips, link);
                        } catch (Exception e) {
                            showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        showShortToast(errMsg);
                    }
                }
            });
        }


    }

    /**
     * Confirm dismisses the dialog, then routes link through DeepLinkRouter. Cancel only
     * dismisses. The tips text becomes the positive button label.
     */
    void showTipDialog(String title, String content, String tips, final String link) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {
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
        dialog.init().setNegativeColor("#9a9a9a").setPositiveColor("#ffce21").setPositiveText(tips).setNegativeText("取消").setTitle(title).show();
    }

    /**
     * 语音、视频接听开关状态同步
     *
     * @param onlineStatusEvent type 为 1 时是视频，否则是语音；状态为 1 时开启
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OnlineStatusEvent onlineStatusEvent) {
        // Events that arrive while the fragment is hidden or detached are dropped (checked on API
        // 18 and later). The switches then catch up only on the next data load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (onlineStatusEvent == null) {
            return;
        } else {

            if ("1".equals(onlineStatusEvent.getType())) {
                if ("1".equals(onlineStatusEvent.getStatus())) {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                }
            } else {
                if ("1".equals(onlineStatusEvent.getStatus())) {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                }
            }


        }
    }

    /**
     * Each holder makes one ImageView in createView and reuses it in onBind, so createView has to
     * run first. An empty image address leaves the view showing what it had before. Banner images
     * skip Glide's memory cache, unlike the avatar.
     */
    public class CarouselHolder implements BannerHolder<PersonalListBean.CarouselContent> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, PersonalListBean.CarouselContent data) {
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(PersonalFragmentForMiliao.this.getContext()).load(data.carouselImg)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(imageView);
            }

        }
    }

}
