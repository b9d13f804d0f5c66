/*
 * Shows the user's own profile page. Cached profile data from preferences is bound first, then a
 * network load replaces it and binds again. bindData spreads one PersonalListBean over the menu
 * grids, the carousel, the call-price card and its three switches, the balance entries, the name,
 * the avatar and the badge icons. The click handlers then act on that same bean and on the menu
 * lists it filled. Flipping a price switch sends the setting to the server and posts a status
 * event that this fragment also receives, while the title bar fades in as the content scrolls.
 */
package com.mm.michat.home.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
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
import android.widget.FrameLayout;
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
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PersonalListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.ApiConfig;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.BoxMenuAdapter2;
import unnamed.LineMenuAdapter;
import unnamed.CommonConfig;
import unnamed.DeepLinkRouter;
import unnamed.DemandPhoDialog;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OnlineStatusEvent;
import unnamed.PersonalHintTime;
import unnamed.PersonalRefreshEvent;
import unnamed.PreferenceHelper;
import unnamed.PriceChangeEvent;
import unnamed.ScreenUtil;
import unnamed.SchemeRouter;
import unnamed.StringHolder2;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own switch listener and scroll listener: bindListeners passes this fragment to the
 * three switches and to the scroll view.
 */
public class PersonalFragmentForYaoyiyao extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener,ObservableScrollView.ScrollListener {
    @BindView(R.id.layout_earnedmoney)
    public RelativeLayout layoutEarnedmoney;
    @BindView(R.id.Rechargeandfengge)
    public ImageView Rechargeandfengge;
    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;
    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;
    Unbinder unbinder;
    /**
     * Replaced on every successful load, including by null. The click cases read their links from
     * it.
     */
    PersonalListBean personalBean;
    @BindView(R.id.ll_videopricesetting)
    public RelativeLayout llVideopricesetting;
    @BindView(R.id.ll_soundpricesetting)
    public RelativeLayout llSoundpricesetting;
    @BindView(R.id.ll_charpricesetting)
    public RelativeLayout llCharpricesetting;
    @BindView(R.id.ll_yuebiyue)
    public RelativeLayout llYuebiyue;

    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;
    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;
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

    @BindView(R.id.soundhinttext)
    public TextView soundhinttext;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;

    @BindView(R.id.av_Rechargeandwithdraw)
    public CardView avRechargeandwithdraw;

    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    @BindView(R.id.cv_linemenu)
    public CardView cvLinemenu;
    @BindView(R.id.cv_boxmenu)
    public CardView cvBoxmenu;

    @BindView(R.id.cv_pricesetting)
    public CardView cvPricesetting;
    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;
    /**
     * True between onViewCreated and onDestroyView.
     */
    boolean viewCreated11 = false;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.cv_adbanner)
    public CardView cvAdbanner;
    @BindView(R.id.adbanner)
    public MZBannerView adbanner;

    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    /**
     * Fetches the profile list. Each initData call issues a fresh request.
     */
    SystemApi personalDataLoader = new SystemApi();
    BoxMenuAdapter2 boxMenuAdapter;
    /**
     * The box click handler reads entries from this list by position, so bindData keeps it
     * pointing at the list handed to the adapter.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuList = new ArrayList<PersonalListBean.BoxMenuItem>();
    LineMenuAdapter lineMenuAdapter;
    /**
     * The line click handler reads this list the same way. bindData appends the second line group
     * both to this list and to the adapter, so positions past the first group still resolve.
     */
    List<PersonalListBean.LineMenuItem> lineMenuList = new ArrayList<PersonalListBean.LineMenuItem>();
    /**
     * The last non-empty avatar link that was bound.
     */
    String headPhotoUrl;

    @BindView(R.id.ll_titleuserinfo)
    public LinearLayout llTitleuserinfo;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.iveditdata)
    public ImageView ivedItdata;
    @BindView(R.id.tvtitlenickename)
    public TextView tvTitlenickename;

    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque. It
     * starts at 30, and bindData resets it to 30 dp in pixels, for example 90 at a density of 3.
     */
    int scrollThreshold = 30;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static PersonalFragmentForYaoyiyao newInstance() {
        Bundle args = new Bundle();
        PersonalFragmentForYaoyiyao fragment = new PersonalFragmentForYaoyiyao();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personalforyaoyiyao;
    }

    @Override
    protected void initView() {
        // Both grids have four columns and report that they cannot scroll in either direction, so
        // touch scrolling is left to the outer scroll view that holds them.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // The adapters start over the empty field lists, and bindData later hands them the loaded
        // entries.
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuList, getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuList, getContext());
        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvBoxmenu.setLayoutManager(layoutManager);
        rlvLinemenu.setLayoutManager(layoutManager2);

        // Listeners are wired only after both adapters exist, because bindListeners calls
        // setOnItemClickListener on them.
        bindListeners();
    }

    private void bindListeners() {
        BoxMenuAdapter2.OnBoxItemClickListener onBoxItemClickListener = new BoxMenuAdapter2.OnBoxItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A negative position means there is no valid item, so nothing is recorded or
                // opened.
                if (position < 0) return;
                // A new hint-time record is built for each click. It is saved with update only
                // when the hint passes the check below.
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.BoxMenuItem onBox = boxMenuAdapter.getBox(position);
                // The condition needs a non-empty hint whose text after the first comma is all
                // digits. "a,5" passes, while "a,b" and "a," fail; those skip the record but still
                // open the link.
                if (!StringUtils.isEmpty(onBox.hint)
                        && onBox.hint.substring(onBox.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    personalHintTime.type = onBox.id;
                    // The hint is read as "prefix,number". Only the text after the first comma is
                    // parsed as an integer, so "x,120" stores 120. With no comma, indexOf gives -1
                    // and the whole hint is parsed; the check above keeps a non-numeric tail out.
                    personalHintTime.time = Integer.valueOf(onBox.hint.substring(onBox.hint.indexOf(",") + 1, onBox.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    // Redraws only the tapped item after the record is saved.
                    boxMenuAdapter.refreshItem(position);
                }
                // The link data come from boxMenuList rather than from the adapter, so the two
                // must hold the same entries in the same order.
                String url = boxMenuList.get(position).url;
                String name = boxMenuList.get(position).name;
                String right_name = boxMenuList.get(position).right_name;
                String right_url = boxMenuList.get(position).right_url;
                // Posts an unread-badge refresh before the link opens. It is sent on every click,
                // whether or not a hint was recorded.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                // SchemeRouter picks the link type from the url, and ActivityLauncher opens it
                // with the title and the optional right-side button name and link.
                ActivityLauncher.handleLink(getContext(),
                        SchemeRouter.getLinkType(url), url, name, right_name, right_url);
            }
        };
        LineMenuAdapter.OnItemClickListener onItemClickListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem onItem = lineMenuAdapter.getItem(position);
                // Unlike the box menu, no digit check comes first. A hint whose tail is not a
                // number throws inside the try and is logged, and the click still goes on to open
                // the link.
                if (!StringUtils.isEmpty(onItem.hint)) {
                    try {
                        personalHintTime.type = onItem.id;
                        personalHintTime.time = Integer.valueOf(onItem.hint.substring(onItem.hint.indexOf(",") + 1, onItem.hint.length()));
                        personalHintTime.isClick = true;
                        personalHintTime.update();
                        boxMenuAdapter.refreshItem(position);
                    } catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                }
                // As in the box menu, the entry is read from lineMenuList by position.
                String url = lineMenuList.get(position).url;
                String name = lineMenuList.get(position).name;
                String right_name = lineMenuList.get(position).right_name;
                String right_url = lineMenuList.get(position).right_url;
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                ActivityLauncher.handleLink(getContext(),
                        SchemeRouter.getLinkType(url), url, name, right_name, right_url);
            }
        };
        boxMenuAdapter.setOnItemClickListener(onBoxItemClickListener);
        lineMenuAdapter.setOnItemClickListener(onItemClickListener);

        // A carousel tap takes the url of the page at that position in carouselContents, the same
        // list bindData passes to setPages.
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                String carouselurl = carouselContents.get(position).carouselUrl;
                DeepLinkRouter.handleUri(carouselurl, getContext());
            }
        });

        // All three switches report to onCheckedChanged on this fragment, and the scroll view
        // reports to onScroll.
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbCharpricecid.setOnCheckedChangeListener(this);

        osvContent.setOnScrollListener(this);
    }

    @Override
    protected void initData() {
        // Cached profile JSON is read from the system settings store under the profile url key. An
        // empty string means nothing was cached, so the screen waits for the network.
        PreferenceHelper sysPreferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String personalBeanStr = sysPreferenceHelper.getString(ApiConfig.SettingUrls.myParamUrl, "");
        if (!StringUtils.isEmpty(personalBeanStr)) {
            // Cache that fails to parse gives null and is skipped, so it never reaches bindData.
            personalBean = PersonalListBean.parseJsonData(personalBeanStr);
            if (personalBean != null) bindData(personalBean);
        }
        // The network load runs even when the cache was bound, so fresh data overwrites cached
        // data on success. On failure the cached binding stays on screen.
        personalDataLoader.loadPersonalList(new LoadCallback() {
            @Override
            public void onSuccess(Object bean) {
                loadPersonal((PersonalListBean) bean);
            }

            @Override
            public void onFail(int errorCode, String reason) {

            }

            public void loadPersonal(PersonalListBean bean) {
                                Logger.d("personalFragment",android.R.attr.data);
                // personalBean is replaced even by null. After that, the click handlers see no
                // data until the next load.
                personalBean = bean;
                if (personalBean != null)
                    bindData(personalBean);
            }
        });
    }

    /**
     * Deferred loading takes the same path, so the cache-then-network sequence runs each time.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Page start and page end are reported to the analytics library under the class's simple name,
     * paired across onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated11 = true;
    }

    /**
     * Reloads when a tab-switch event carries the text "me", and ignores any other text. On API 18
     * and above, the activity check skips the work while the host is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 liveToMainTabEvent) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());

        if (Build.VERSION.SDK_INT >= 18 && (getActivity().isFinishing()||getActivity().isDestroyed()))
            return;

        if (liveToMainTabEvent == null) return;
        if (liveToMainTabEvent.getText().equals("me")) {
            initData();
        }
    }

    /**
     * Any non-null refresh event reloads from cache and network, unless the fragment is detached
     * (checked on API 18 and above).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent personalRefreshEvent) {
        if (Build.VERSION.SDK_INT >= 18 && isDetached()) return;
        if (personalRefreshEvent != null)
            initData();
    }

    /**
     * Pages currently in the banner. The list is replaced only when a response has a non-empty
     * carousel list, so a later response without one keeps the old pages while the banner is
     * hidden.
     */
    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();

    /**
     * Maps the scroll position to title-bar opacity. With the flag false, positions up to the
     * threshold fade in proportion and positions beyond it give full opacity. With the flag true,
     * only positions up to the threshold are handled, and larger ones leave the bar as it is. With
     * a threshold of 90, scrollY 45 gives alpha 127 and scrollY 200 gives 255.
     */
    @Override
    public void onScroll(int l, int scrollY, boolean y) {
        if (!y && scrollY <= scrollThreshold) {
            updateTitleBarAlpha(scrollY, scrollThreshold);
        } else if (!y && scrollY > scrollThreshold) {
            // Passing 1 over 1 gives a ratio of one, so alpha is 255.
            updateTitleBarAlpha(1, 1);
        } else if (y && scrollY <= scrollThreshold) {
            updateTitleBarAlpha(scrollY, scrollThreshold);
        }
    }

    /**
     * top over minHeight is float division because minHeight is a float; the result is scaled to
     * 0..255 and truncated, so 30 over 90 gives 85. The callers pass a top above minHeight only as
     * 1 over 1, so the result stays within 255.
     */
    private void updateTitleBarAlpha(int top, float minHeight) {
        int alpha = (int) ((Math.abs(top) / Math.abs(minHeight)) * 255);
        // The same alpha goes to the bar's background drawable and to the white title text, so
        // both fade together.
        rlTitlebar.getBackground().setAlpha(alpha);
        tvTitlenickename.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    /**
     * Applies each part of a bean to the views, each block setting visibility from its own fields,
     * so a response that lacks a part hides that part. Returns at once for a null bean or when
     * viewCreated is false.
     */
    public void bindData(PersonalListBean bean) {
        if (bean == null) return;
        if (!viewCreated) return;

        if (bean.boxmenu != null) {
            cvBoxmenu.setVisibility(View.VISIBLE);
            // The field now points at the bean's list, so click lookups by position match what the
            // adapter shows.
            boxMenuList = bean.boxmenu;
            boxMenuAdapter.replaceBoxes(boxMenuList);
        } else {
            cvBoxmenu.setVisibility(View.GONE);
        }

        if (bean.linemenu != null) {
            cvLinemenu.setVisibility(View.VISIBLE);
            lineMenuList = bean.linemenu;
            lineMenuAdapter.replaceItems(lineMenuList);
        } else {
            cvLinemenu.setVisibility(View.GONE);
        }

        // The second line group is appended after the first, in both the list and the adapter. If
        // linemenu was null, it is appended to whatever lineMenuList held before.
        if (bean.linetwo != null) {
            lineMenuList.addAll(bean.linetwo);
            lineMenuAdapter.appendItems(bean.linetwo);
        }

        if (bean.carouselInfo != null && bean.carouselInfo.carouselContentList != null
                && bean.carouselInfo.carouselContentList.size() > 0) {
            carouselContents = bean.carouselInfo.carouselContentList;
            // The height is given in dp and converted to pixels. A zero or negative height hides
            // the banner even when pages exist.
            if (bean.carouselInfo.height > 0) {
                FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(MiChatApplication.getInstance(), bean.carouselInfo.height));
                adbanner.setLayoutParams(clp);
                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(carouselContents, new BannerHolderFactory() {
                    @Override
                    public BannerHolder createHolder() {
                        return new CarouselHolder();
                    }
                });
                // Auto-play with a delay of 3000 starts only with two or more pages, so a single
                // page stays still.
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

        // The price card needs both the video price and the voice price. Each is shown with the
        // currency name appended and is underlined by adding the underline flag to the paint's
        // existing flags.
        if (!StringUtils.isEmpty(bean.videoprice) && !StringUtils.isEmpty(bean.soundprice)) {//设置通话价格
            cvPricesetting.setVisibility(View.VISIBLE);
            tvVideoprice.setText(bean.videoprice + MiChatApplication.goldName);
            tvSoundprice.setText(bean.soundprice + MiChatApplication.goldName);
            tvVideoprice.getPaint().setFlags(tvVideoprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvSoundprice.getPaint().setFlags(tvSoundprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            soundhinttext.setText(bean.voicehinttext);
            videohinttext.setText(bean.videohinttext);
            charhinttext.setText(bean.charhinttext);
            // colorhinttext must be a colour string that Color.parseColor accepts, such as
            // "#RRGGBB". Otherwise the hint colours are left as they are.
            try {
                int color = Color.parseColor(bean.colorhinttext);
                soundhinttext.setTextColor(color);
                videohinttext.setTextColor(color);
                charhinttext.setTextColor(color);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // The switches appear only when canvideo and canvoice are both set, and each is on
            // only for the value "1". An empty ischarcharge leaves the chat switch off.
            if (!StringUtils.isEmpty(bean.canvideo) && !StringUtils.isEmpty(bean.canvoice)) {
                sbSoundpricecid.setVisibility(View.VISIBLE);
                sbVideopricecid.setVisibility(View.VISIBLE);
                sbCharpricecid.setVisibility(View.VISIBLE);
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
                if (!StringUtils.isEmpty(bean.ischarcharge) && bean.ischarcharge.equals("1")) {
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
            cvPricesetting.setVisibility(View.GONE);
        }

        // The chat price row depends only on show_char_set being "1", independent of the price
        // card.
        if (!StringUtils.isEmpty(bean.show_char_set) && bean.show_char_set.equals("1")) {
            llCharpricesetting.setVisibility(View.VISIBLE);
        } else {
            llCharpricesetting.setVisibility(View.GONE);
        }

        // pay_or_exchange picks the balance layout. "2" shows the earned block, the recharge row
        // and its separator image, and "1" shows the earned block alone. Anything else, including
        // empty, shows only the recharge row with its amount and description.
        if (!StringUtils.isEmpty(bean.pay_or_exchange) && bean.pay_or_exchange.equals("2")) {
            llYuebiyue.setVisibility(View.VISIBLE);
            layoutEarnedmoney.setVisibility(View.VISIBLE);
            Rechargeandfengge.setVisibility(View.VISIBLE);
            tvEarnedmoney.setText(bean.earnedmoney);
            tvEarnedmoneydesc.setText(bean.earnedmoneydesc);
        } else if (!StringUtils.isEmpty(bean.pay_or_exchange) && bean.pay_or_exchange.equals("1")) {
            llYuebiyue.setVisibility(View.GONE);
            Rechargeandfengge.setVisibility(View.GONE);
            layoutEarnedmoney.setVisibility(View.VISIBLE);
            tvEarnedmoney.setText(bean.earnedmoney);
            tvEarnedmoneydesc.setText(bean.earnedmoneydesc);
        } else {
            layoutEarnedmoney.setVisibility(View.GONE);
            Rechargeandfengge.setVisibility(View.GONE);
            llYuebiyue.setVisibility(View.VISIBLE);
            tvRechargemoney.setText(bean.rechargemoney);
            tvRechargemoneydesc.setText(bean.rechargemoneydesc);
        }

        // A null view here means the views have been unbound, so the user section is skipped.
        if (tvUsernum == null) return;

        if (bean != null && !StringUtils.isEmpty(bean.usernum)) {
            tvUsernum.setText("ID:" + bean.usernum);
        }

        // Without a nickname, the user number stands in for both name labels.
        if (!StringUtils.isEmpty(bean.nickname)) {
            tvNickname.setText(bean.nickname);
            tvTitlenickename.setText(bean.nickname);
        } else {
            tvNickname.setText(bean.usernum);
            tvTitlenickename.setText(bean.usernum);
        }

        StringUtils.setVerifyColorAndName(getContext(), bean.verify_name, bean.verify_color, rbLadyverify);

        // The help link is stored under helps_url in the system settings store. An empty value
        // leaves the stored one in place.
        if (!StringUtils.isEmpty(bean.helps_url)) {
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("helps_url", bean.helps_url);
        }

        // A non-empty avatar link is saved to the user session and loaded with full disk caching,
        // falling back to the default drawable on error. An empty link clears the session value
        // and shows the default drawable.
        if (!StringUtils.isEmpty(bean.headpho)) {
            headPhotoUrl = bean.headpho;
            UserSession.saveHeadpho(headPhotoUrl);
            UserSession.setHeadpho(headPhotoUrl);
            Glide.with(getContext()).load(bean.headpho).asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default)
                    .into(civUserhead);
        } else {
            civUserhead.setImageResource(R.drawable.shanlian_default);
            UserSession.saveHeadpho("");
            UserSession.setHeadpho("");
        }

        // The badges are hidden first and made visible here, so a badge turned off in a later
        // response is hidden.
        ivGoldcarmen.setVisibility(View.GONE);
        ivBluecarmen.setVisibility(View.GONE);
        ivPurplecarmen.setVisibility(View.GONE);
        ivRedCarmen.setVisibility(View.GONE);
        llCarmen.setVisibility(View.GONE);
        // Each of the four colours shows its icon when its value is "Y", and any one of them makes
        // the container visible.
        if (bean.vipInfo != null) {
            if (!StringUtils.isEmpty(bean.vipInfo.yellow) && bean.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(bean.vipInfo.blue) && bean.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(bean.vipInfo.purple) && bean.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(bean.vipInfo.red) && bean.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
        }

        // Recomputes the fade distance for this screen density and makes the bar fully
        // transparent, so after each bind the bar starts clear until the next scroll event.
        scrollThreshold = ScreenUtil.dp2px(this.getContext(), 30);
        rlTitlebar.getBackground().setAlpha(0);
        tvTitlenickename.setTextColor(Color.argb(0, 255, 255, 255));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration made on EventBus.getDefault() here is undone in onDestroy. The two are paired so that
        // this instance is released when it goes away.
        EventBus.getDefault().register(this);
    }

 @Subscribe(threadMode = ThreadMode.MAIN)
 @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
 public void onEventBus(StringTriple faceAuthOkEvent) {
     try {
         Glide.with(getContext()).load(faceAuthOkEvent.thirdValue).asBitmap()
                 .priority(Priority.HIGH)
                 .skipMemoryCache(false)
                 .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default)
                 .into(civUserhead);
         Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);


     } catch (Exception e) {
         e.printStackTrace();
     }

 }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PriceChangeEvent priceChangeEvent) {
        // Only the "voice" price type updates the voice text. Every other type, whatever its
        // value, updates the video price. The hidden and the detached fragment skip the update,
        // as does one whose views onDestroyView has unbound.
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) return;
        if (tvSoundprice == null || tvVideoprice == null) return;
        if (priceChangeEvent.getPriceType().equals("voice"))
            tvSoundprice.setText(priceChangeEvent.getPrice());
        else
            tvVideoprice.setText(priceChangeEvent.getPrice());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class supplies the view. ButterKnife then fills the @BindView fields and the
        // @OnClick bindings from it, and the returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why bindData and the event handlers
        // check for null views.
        unbinder.unbind();
        viewCreated11 = false;

        Logger.d("onDestroyView" + getClass().getName() + "====" + toString());
    }


    /**
     * Handles taps on the bound views, choosing a case by the tapped id.
     */
    @OnClick({2131296624, R.id.layout_earnedmoney,R.id.ll_soundpricesetting,R.id.ll_videopricesetting, R.id.lluserinfo, R.id.ll_yuebiyue})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_earnedmoney:
                // personalBean is null until the cache or the network supplies data. Until then
                // this, the price cases and the ll_yuebiyue case do nothing.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.goexchange))
                    ActivityLauncher.openWeb("兑换记录", "", personalBean.goexchange, getContext(), personalBean.exchangelog);
                break;
            case R.id.ll_videopricesetting:
                if (personalBean == null)
                    break;
                // A dialog replaces the price screen only when can_set_price is "1" and a link is
                // given. Its confirm button opens that link and its cancel button dismisses it.
                // Otherwise the video price screen opens directly.
                if (StringUtils.isEmpty(personalBean.can_set_price) || !personalBean.can_set_price.equals("1")
                        || StringUtils.isEmpty(personalBean.set_price_link)) {
                    ActivityLauncher.openSetUserPrice(getContext(), "video");
                } else {
                    final DemandPhoDialog dialog = new DemandPhoDialog(getContext());
                    dialog.setCommitButton("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {
                            DeepLinkRouter.handleUri(personalBean.set_price_link, getContext());

                        }
                    });
                    dialog.setCancelButton("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setNeutralButton("", null);
                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;

            // Follows the same rule as the video case, but opens the price screen with "sound".
            case R.id.ll_soundpricesetting:
                if (personalBean == null)
                    break;
                if (StringUtils.isEmpty(personalBean.can_set_price) || !personalBean.can_set_price.equals("1")
                        || StringUtils.isEmpty(personalBean.set_price_link)) {
                    ActivityLauncher.openSetUserPrice(getContext(), "sound");
                } else {
                    final DemandPhoDialog dialog = new DemandPhoDialog(getContext());
                    dialog.setCommitButton("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {
                            DeepLinkRouter.handleUri(personalBean.set_price_link, getContext());
                        }
                    });
                    dialog.setCancelButton("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setNeutralButton("", null);
                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    dialog.setCancelable(false);
                    dialog.show();
                }

                break;

            case R.id.lluserinfo: //点击跳转个人资料
                // Opens the info screen for the session's user id. Unlike the other cases, it
                // needs no loaded bean.
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.ll_yuebiyue:
                // Opens the gopay link. With no bean or an empty link, the tap does nothing.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.gopay))
                    DeepLinkRouter.handleUri(personalBean.gopay, getContext());
                break;
        }
    }


    /**
     * Builds one ImageView per banner page. It is an inner class, so it loads with the fragment's
     * context.
     */
    public class CarouselHolder implements BannerHolder<PersonalListBean.CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, PersonalListBean.CarouselContent carouselContent) {
            // An empty image link leaves the view blank. Images are stretched to fill the view and
            // skip the memory cache, relying on the disk cache.
            if (!StringUtils.isEmpty(carouselContent.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext()).load(carouselContent.carouselImg).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            }
        }
    }

    public static void logMaxMemory() {
        // Divides bytes by 1024*1024 to log whole megabytes, truncated, so 268435456 bytes logs
        // 256.
        long maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        Log.e("MaxMemory:", Long.toString(maxMemory));
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Log.e("MemoryClass:", Long.toString(activityManager.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(activityManager.getLargeMemoryClass()));
    }

    public static void logMemoryInfo() {
        // Logs device memory figures in megabytes. The system figures use integer division and
        // truncate, while the heap line multiplies by 1.0 first to keep the fraction.
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        //输出MB为单位
        Log.e("Memory", "系统总内存:" + memoryInfo.totalMem / (1024 * 1024) + "M");
        Log.e("Memory", "应用占用dalvik内存:" + Runtime.getRuntime().totalMemory() * 1.0 / 1048576 + "M");
        Log.e("Memory", "系统剩余内存:" + (memoryInfo.availMem / (1024 * 1024)) + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + memoryInfo.lowMemory);
        Log.e("Memory", "系统剩余内存低于" + memoryInfo.threshold / 1024 / 1024 + "M时为低内存运行");
    }

    /**
     * Maps a switch id to a type code for updatePriceSwitch: video is "1", voice "0" and chat
     * charge "2". The checked state becomes "1" or "0", and any other id does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_videopricecid: {
                if (isChecked) {
                    updatePriceSwitch("1", "1");
                } else {
                    updatePriceSwitch("1", "0");
                }
            }
            break;
            case R.id.sb_soundpricecid: {
                if (isChecked) {
                    updatePriceSwitch("0", "1");
                } else {
                    updatePriceSwitch("0", "0");
                }
            }
            break;
            case R.id.sb_charpricecid: {
                if (isChecked) {
                    updatePriceSwitch("2", "1");
                } else {
                    updatePriceSwitch("2", "0");
                }
            }
            break;
        }
    }

    /**
     * Sends the switch settings to the server. One instance serves all three switches.
     */
    UserApi2 priceSettingModel = new UserApi2();

    /**
     * Sends one switch change and reports the result, and any type other than "1" or "0" goes to
     * the chat charge call. On failure the switch is set to the opposite of the requested state.
     * An error number of -1 shows a network toast, and any other number shows the server message.
     */
    private void updatePriceSwitch(final String type, final String can) {
        if ("1".equals(type)) {
            priceSettingModel.setCanVideo(can, new LoadCallback<String>() {
                @Override
                public void onSuccess(String object) {
                    String showTxt = "1".equals(can) ? "视频上线成功" : "视频下线成功";
                    if ("1".equals(can)) {
                        // The success event carries the same type and state codes. This fragment's
                        // own OnlineStatusEvent handler then sets the video switch to match.
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));
                    } else {
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));
                    }

                    Logger.print(object);
                    ToastUtil.showToast(showTxt);
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    Logger.print(errorMsg);
                    if ("1".equals(can)) {
                        // Puts the switch back to its state before the tap, since the server call
                        // failed.
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    if (errorNo == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(errorMsg);
                    }
                }
            });
        } else if ("0".equals(type)) {
            // Mirrors the video branch, but calls the voice setter and posts status events with
            // type "0".
            priceSettingModel.setCanVoice(can, new LoadCallback<String>() {
                @Override
                public void onSuccess(String object) {
                    String showTxt = "1".equals(can) ? "语音上线成功" : "语音下线成功";
                    if ("1".equals(can)) {
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));
                    } else {
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                    }
                    Logger.print(object);
                    ToastUtil.showToast(showTxt);
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    Logger.print(errorMsg);
                    if ("1".equals(can)) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    if (errorNo == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(errorMsg);
                    }

                }
            });
        } else {
            // The chat charge call posts no status event on success, only a toast.
            priceSettingModel.setCharge(can, new LoadCallback<String>() {
                @Override
                public void onSuccess(String object) {
                    String showTxt = "1".equals(can) ? "聊天收费开启" : "聊天收费关闭";
                    ToastUtil.showToast(showTxt);
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    if ("1".equals(can)) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    if (errorNo == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(errorMsg);
                    }
                }
            });
        }

    }

    /**
     * Type "1" drives the video switch. Any other type, including "0", drives the voice switch.
     * The chat-charge switch is never touched here, nor any switch once onDestroyView has unbound them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OnlineStatusEvent onlineStatusEvent) {
        // Skips updates while the fragment is detached or hidden, checked on API 18 and above.
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden()))
            return;
        if (onlineStatusEvent != null && sbVideopricecid != null) {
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
}
