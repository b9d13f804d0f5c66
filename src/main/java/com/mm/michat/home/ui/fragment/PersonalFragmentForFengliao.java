/*
 * Shows the signed-in user's personal page: name, ID, friend, follow and follower counts, avatar,
 * VIP badges, an image carousel and three menus (a four-column box grid and two vertical lists).
 * initView sizes the status-bar strip and wires adapters and click handlers. initData first binds
 * a PersonalListBean parsed from JSON cached in preferences, then requests fresh data from
 * SystemApi and binds that too. bindPersonalData swaps the list fields and the adapters' contents
 * together, because every click handler reads its item by position from those fields. The fragment
 * stays on EventBus from onCreate to onDestroy, and refresh events rerun initData.
 */
package com.mm.michat.home.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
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

import com.bumptech.glide.Glide;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.StringTriple;
import unnamed.ApiConfig;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.BannerHolderFactory;
import unnamed.BannerHolder;
import unnamed.IntentNavigator;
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
import unnamed.UmengReporter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragmentForFengliao extends MichatBaseFragment {

    @BindView(R.id.tv_followcount)
    public TextView tvFollowcount;
    @BindView(R.id.tv_followercount)
    public TextView tvFollowercount;
    @BindView(R.id.tv_friendcount)
    public TextView tvFriendcount;
    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.btn_editdata)
    public RoundButton btnEditdata;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.rl_boxmenu)
    public RelativeLayout rlBoxmenu;
    @BindView(R.id.rl_adbanner)
    public RelativeLayout rlAdbanner;
    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;
    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;
    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;

    /**
     * Status bar height in pixels, taken from the arguments in initView and used as the height of
     * the ivStatusbg strip.
     */
    private int statusBarHeight = 0;

    /**
     * Set in onCreateView and released in onDestroyView, so the annotated views are bound only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Set true in onViewCreated and false in onDestroyView.
     */
    boolean isViewAlive = false;

    /**
     * Loads the personal-page data; initData calls it on every refresh.
     */
    SystemApi dataLoader;
    /**
     * Latest data bound, first from the preference cache and then from the network reply.
     */
    PersonalListBean personalBean;

    BoxMenuAdapter2 boxMenuAdapter;
    LineMenuAdapter lineMenuAdapter;
    LineMenuAdapter lineMenu2Adapter;

    /**
     * Carousel pages last given to the banner; the banner click handler indexes into it by page
     * position, so it must stay the same list that was passed to setPages.
     */
    private List<PersonalListBean.CarouselContent> carouselList;
    /**
     * Menu lists for the grid and both line menus; bindPersonalData replaces these references with
     * the server lists, and the click handlers read url and names from them by position.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuList;
    List<PersonalListBean.LineMenuItem> lineMenuList;
    List<PersonalListBean.LineMenuItem> lineMenu2List;
    UserApi2 eventHelper;

    /**
     * Last non-empty avatar URL applied by bindPersonalData.
     */
    String headUrl;


    /**
     * Creates empty lists up front so the adapters built in initView get non-null data before
     * anything has loaded.
     */
    public PersonalFragmentForFengliao() {
        dataLoader = new SystemApi();
        boxMenuList = new ArrayList<>();
        lineMenuList = new ArrayList<>();
        lineMenu2List = new ArrayList<>();
        carouselList = new ArrayList<>();
        eventHelper = new UserApi2();
    }

    /**
     * Stores the height under "STATUS_HIGH"; initView reads it back through getArguments, so a
     * fragment built without this method has no arguments to read.
     */
    public static PersonalFragmentForFengliao newInstance(int statusBarHeight) {

        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH", statusBarHeight);
        PersonalFragmentForFengliao fragment = new PersonalFragmentForFengliao();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams para;
        // A full-width strip exactly statusBarHeight pixels tall, e.g. 72 px for a 72 px status
        // bar.
        para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);

        ivStatusbg.setLayoutParams(para);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        LinearLayoutManagerWrapper lineMenuLayoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean dH() {
                return false;
            }
        };

        LinearLayoutManagerWrapper lineMenu2LayoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean dH() {
                return false;
            }
        };

        // Grid of four columns with scrolling turned off in both directions; eight boxes lay out
        // as two rows of four.
        GridLayoutManager boxLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };

        // Adapters are built over the current list objects; bindPersonalData later hands them new
        // lists through replaceBoxes and replaceItems.
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuList, getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuList, getContext());
        lineMenu2Adapter = new LineMenuAdapter(lineMenu2List, getContext());

        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenu2Adapter);
        rlvBoxmenu.setLayoutManager(boxLayoutManager);
        rlvLinemenu.setLayoutManager(lineMenuLayoutManager);
        rlvLinemenu2.setLayoutManager(lineMenu2LayoutManager);

        // Both line menus get the same light-grey 0.5 dp divider with a 40 dp argument; the box
        // grid gets no divider.
        DividerDecoration itemDecoration1 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), .5f), ScreenUtil.dp2px(getActivity(), 40), 0);
        DividerDecoration itemDecoration3 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), .5f), ScreenUtil.dp2px(getActivity(), 40), 0);
        rlvLinemenu.addItemDecoration(itemDecoration1);
        rlvLinemenu2.addItemDecoration(itemDecoration3);
        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
            }
        });


        // Must run after the adapters above exist, since it attaches listeners to them.
        initListeners();
    }

    private void initListeners() {
        BoxMenuAdapter2.OnBoxItemClickListener boxClickListener = new BoxMenuAdapter2.OnBoxItemClickListener() {

            @Override
            public void onClick(View view, int viewType) {
                // viewType is used as the item position in the menu list; a negative value is
                // ignored.
                if (viewType < 0) {
                    return;
                }
                // A PersonalHintTime is written only when the box has a hint whose tail after the
                // first comma is all digits; it records the box id, that number and a clicked
                // flag, then the box is redrawn. E.g. hint "new,5": indexOf gives 1, the tail "5"
                // matches, so time becomes 5.
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.BoxMenuItem boxitem = boxMenuAdapter.getBox(viewType);
                UmengReporter.getInstance().reportMinePage(boxitem.name);
                if (!StringUtils.isEmpty(boxitem.hint)
                        && boxitem.hint.substring(boxitem.hint.indexOf(",") + 1).matches("[0-9]+")) {

                    hintTime.type = boxitem.id;
                    // The hint is read as "<something>,<number>" and everything after the first
                    // comma is parsed. A hint with no comma gives indexOf -1, so the whole string
                    // is parsed, which the check above lets through only when it is all digits.
                    hintTime.time = Integer.valueOf(boxitem.hint.substring(boxitem.hint.indexOf(",") + 1, boxitem.hint.length()));
                    hintTime.isClick = true;
                    hintTime.update();
                    boxMenuAdapter.refreshItem(viewType);
                }
                // The url and names come from boxMenuList by the same position the adapter used,
                // which holds because bindPersonalData gives both the same list.
                String url = boxMenuList.get(viewType).url;
                String name = boxMenuList.get(viewType).name;
                String right_name = boxMenuList.get(viewType).right_name;
                String right_url = boxMenuList.get(viewType).right_url;
                // The unread-badge event is posted on every box click, before the target is
                // opened.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                // SchemeRouter.parse picks the destination from the url; the raw url, the name and
                // the right-side button name and url are passed along with it.
                ActivityLauncher.launch(
                        getContext(),
                        SchemeRouter.parse(url),
                        url,
                        name,
                        right_name,
                        right_url

                );


            }
        };
        LineMenuAdapter.OnItemClickListener lineSmallClickListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int viewType) {
                if (viewType < 0) {
                    return;
                }
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem item = lineMenuAdapter.getItem(viewType);
                UmengReporter.getInstance().reportMinePage(item.name);
                // Same hint handling as the box grid, but the hint must also contain "red"; e.g.
                // "red,3" sets time to 3, while "dot,3" writes nothing.
                if (!StringUtils.isEmpty(item.hint)) {
                    if (item.hint.contains("red")
                            && item.hint.substring(item.hint.indexOf(",") + 1).matches("[0-9]+")) {

                        hintTime.type = item.id;
                        hintTime.time = Integer.valueOf(item.hint.substring(item.hint.indexOf(",") + 1, item.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        lineMenuAdapter.refreshItem(viewType);
                    }
                }
                String url = lineMenuList.get(viewType).url;
                String name = lineMenuList.get(viewType).name;
                String right_name = lineMenuList.get(viewType).right_name;
                String right_url = lineMenuList.get(viewType).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());
                } else {
                    ActivityLauncher.launch(
                            getContext(),
                            SchemeRouter.parse(url),
                            url,
                            name,
                            right_name,
                            right_url

                    );
                }
                // Unlike the box grid, the badge event here is posted after the dialog or activity
                // is opened.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };

        // Handles the second line menu the same way as the first, but reads from lineMenu2Adapter
        // and lineMenu2List.
        LineMenuAdapter.OnItemClickListener lineLagreClickListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int viewType) {
                if (viewType < 0) {
                    return;
                }
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem item = lineMenu2Adapter.getItem(viewType);
                UmengReporter.getInstance().reportMinePage(item.name);
                if (!StringUtils.isEmpty(item.hint)) {

                    if (item.hint.contains("red")
                            && item.hint.substring(item.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        hintTime.type = item.id;
                        hintTime.time = Integer.valueOf(item.hint.substring(item.hint.indexOf(",") + 1, item.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        lineMenu2Adapter.refreshItem(viewType);
                    }
                }
                String url = lineMenu2List.get(viewType).url;
                String name = lineMenu2List.get(viewType).name;
                String right_name = lineMenu2List.get(viewType).right_name;
                String right_url = lineMenu2List.get(viewType).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());
                } else {
                    ActivityLauncher.launch(
                            getContext(),
                            SchemeRouter.parse(url),
                            url,
                            name,
                            right_name,
                            right_url

                    );
                }

                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };

        boxMenuAdapter.setOnItemClickListener(boxClickListener);
        lineMenuAdapter.setOnItemClickListener(lineSmallClickListener);
        lineMenu2Adapter.setOnItemClickListener(lineLagreClickListener);
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Page positions map straight onto carouselList, which bindPersonalData set to the
                // same list given to the banner.
                DeepLinkRouter.handleUri(carouselList.get(position).carouselUrl, getContext());
            }
        });
    }

    @Override
    protected void initData() {
        // Cached JSON is kept under the myParamUrl key of the system settings preferences; an
        // empty string means nothing is cached and the cache step is skipped.
        String cacheStr = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.myParamUrl, "");
        if (!StringUtils.isEmpty(cacheStr)) {
            personalBean = PersonalListBean.parseJsonData(cacheStr);
            if (personalBean != null) {
                bindPersonalData(personalBean);
            }
        }
        // The network reply replaces personalBean and is bound over the cached view; on failure
        // nothing happens, so whatever the cache showed stays on screen.
        dataLoader.loadPersonalList(new LoadCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean response) {
                Logger.d("personalFragment", android.R.attr.data);
                personalBean = response;
                if (personalBean != null) {
                    bindPersonalData(personalBean);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load reruns the full cache-then-network sequence.
        initData();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personalforfengliao;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the class's simple name, paired across onResume
        // and onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewAlive = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 liveToMainTabEvent) {
        Logger.log("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
        // On JELLY_BEAN_MR2 and later this returns early while the activity is finishing or
        // destroyed; on older versions that check is skipped. Only the exact text "me" triggers a
        // reload.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity().isFinishing() || getActivity().isDestroyed()) ){
            return;
        }
        if (liveToMainTabEvent == null) {
            return;
        }

        if (liveToMainTabEvent.getText().equals("me")) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent personalRefreshEvent) {
        // Any non-null PersonalRefreshEvent reloads the page, except on JELLY_BEAN_MR2 and later
        // while the fragment is detached.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2  && isDetached()){
            return;
        }
        if (personalRefreshEvent != null) {
            initData();
        }
    }

    public void bindPersonalData(PersonalListBean personalBean) {
        // Returns at once on null data or while viewCreated is false, which matters because the
        // EventBus registration outlives the view. Each menu section below is shown only when its
        // list is non-null; an empty but non-null list still shows an empty section.
        if ((personalBean == null) || !viewCreated) {
            return;
        }
        if (personalBean.boxmenu != null) {
            rlBoxmenu.setVisibility(View.VISIBLE);
            // The field is replaced together with the adapter's data so the click handlers index
            // the list actually on screen.
            boxMenuList = personalBean.boxmenu;
            boxMenuAdapter.replaceBoxes(boxMenuList);
        } else {
            rlBoxmenu.setVisibility(View.GONE);
        }

        if (personalBean.linemenu != null) {
            rlLinemenu.setVisibility(View.VISIBLE);
            lineMenuList = personalBean.linemenu;
            lineMenuAdapter.replaceItems(lineMenuList);
        } else {
            rlLinemenu.setVisibility(View.GONE);
        }

        if (personalBean.linetwo != null) {
            rlLinemenu2.setVisibility(View.VISIBLE);
            lineMenu2List = personalBean.linetwo;
            lineMenu2Adapter.replaceItems(lineMenu2List);
        } else {
            rlLinemenu2.setVisibility(View.GONE);
        }
        // The banner shows only with a non-empty page list and a positive height, which is passed
        // through ScreenUtil.dp2px before use; every other case hides it.
        if (personalBean.carouselInfo != null) {
            if (personalBean.carouselInfo.carouselContentList != null && personalBean.carouselInfo.carouselContentList.size() > 0) {
                carouselList = personalBean.carouselInfo.carouselContentList;
                if (personalBean.carouselInfo.height > 0) {
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(MiChatApplication.getInstance(), personalBean.carouselInfo.height));
                    adbanner.setLayoutParams(l);
                    adbanner.setVisibility(View.VISIBLE);
                    adbanner.setPages(carouselList, new BannerHolderFactory() {
                        @Override
                        public BannerHolder createHolder() {
                            return new CarouselViewHolder();
                        }
                    });
                    // Autoplay with a 3000 ms delay starts only with two or more pages; a single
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

        } else {
            adbanner.setVisibility(View.GONE);
        }

        // Stops before the text and avatar steps when the views are not bound, e.g. after
        // onDestroyView.
        if (tvUsernum == null) {
            return;
        }
        if (personalBean != null) {
            if (!StringUtils.isEmpty(personalBean.usernum))
                tvUsernum.setText("ID:" + personalBean.usernum);
        }
        if (!StringUtils.isEmpty(personalBean.friendNum))
            tvFriendcount.setText(personalBean.friendNum);
        if (!StringUtils.isEmpty(personalBean.concernNum))
            tvFollowcount.setText(personalBean.concernNum);
        if (!StringUtils.isEmpty(personalBean.fansNum))
            tvFollowercount.setText(personalBean.fansNum);
        // With no nickname the ID number is shown in its place.
        if (!StringUtils.isEmpty(personalBean.nickname))
            tvNickname.setText(personalBean.nickname);
        else
            tvNickname.setText(personalBean.usernum);
        StringUtils.setVerifyStyle(getContext(), personalBean.verify_name, personalBean.verify_color, rbLadyverify);
        if (!StringUtils.isEmpty(personalBean.helps_url)) {
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("helps_url", personalBean.helps_url);
        }
        // A non-empty avatar URL is stored in UserSession both ways and loaded at high priority
        // with memory and full disk caching, falling back to the default image on error; an empty
        // one resets the image and clears the stored avatar to "".
        if (!StringUtils.isEmpty(personalBean.headpho)) {
            headUrl = personalBean.headpho;
            UserSession.saveHeadpho(headUrl);
            UserSession.setHeadpho(headUrl);
            Glide.with(getContext()).load(personalBean.headpho).asBitmap().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().error(R.drawable.shanlian_default).into(civUserhead);
        } else {
            civUserhead.setImageResource(R.drawable.shanlian_default);
            UserSession.saveHeadpho("");
            UserSession.setHeadpho("");
        }
        // Each VIP badge shows only for an exact "Y". The container is hidden first and shown
        // when any badge is on.
        llCarmen.setVisibility(View.GONE);
        if (personalBean.vipInfo != null) {
            if (!StringUtils.isEmpty(personalBean.vipInfo.yellow) && personalBean.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            } else {
                ivGoldcarmen.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(personalBean.vipInfo.blue) && personalBean.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);

            } else {
                ivBluecarmen.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(personalBean.vipInfo.purple) && personalBean.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);

            } else {
                ivPurplecarmen.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(personalBean.vipInfo.red) && personalBean.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);

            } else {
                ivRedCarmen.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so event handlers can run while no view
        // exists.
        EventBus.getDefault().register(this);
    }


    /**
     * 修改头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple faceAuthOkEvent) {
        // Loads the URL in the event's third value into the avatar with the same Glide settings as
        // bindPersonalData; any exception is printed and dropped, leaving the old image.
        try {
            Glide.with(getContext()).load(faceAuthOkEvent.thirdValue).asBitmap().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().error(R.drawable.shanlian_default).into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, then ButterKnife binds the annotated fields; the
        // unbinder kept here is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isViewAlive = false;
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @OnClick({R.id.btn_editdata, R.id.civ_userhead, R.id.lluserinfo})
    public void onViewClicked(View view) {
        // The edit button and the user-info row both open the current user's own profile; avatar
        // taps are received but do nothing.
        switch (view.getId()) {
            case R.id.btn_editdata:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.civ_userhead:
                break;
            case R.id.lluserinfo:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
        }
    }

    public static void logMaxMemory() {
        // Logs the heap limit in MB (bytes divided by 1024 twice, e.g. 268435456 becomes 256)
        // together with the normal and large memory classes.
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / 1024 / 1024));
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(MiChatApplication.ACTIVITY_SERVICE);
        Log.e("MemoryClass:", Long.toString(am.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(am.getLargeMemoryClass()));
    }

    public static void logMemoryInfo() {
        // Logs system-wide total and free memory, the app's current heap size, the low-memory flag
        // and the threshold below which the system counts as low on memory, all in MB.
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(MiChatApplication.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);

        Log.e("Memory", "系统总内存:" + outInfo.totalMem / 1024 / 1024 + "M");
        double dalvikSize = (double) (Runtime.getRuntime().totalMemory()) / 1024 / 1024;
        Log.e("Memory", "应用占用dalvik内存:" + dalvikSize + "M");

        Log.e("Memory", "系统剩余内存:" + outInfo.availMem / 1024 / 1024 + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + outInfo.lowMemory);

        Log.e("Memory", "系统剩余内存低于" + outInfo.threshold / 1024 / 1024 + "M时为低内存运行");
    }


    /**
     * Inner rather than static so bindView can call the fragment's getContext for Glide. Each
     * holder makes one ImageView in createView and bindView reuses it.
     */
    public class CarouselViewHolder implements BannerHolder<PersonalListBean.CarouselContent> {

        private ImageView carouselImage;

        @Override
        public View createView(Context context) {
            carouselImage = new ImageView(context);
            return carouselImage;

        }

        @Override
        public void bindView(Context context, int position, PersonalListBean.CarouselContent data) {
            // An empty image URL leaves the view as it was; otherwise the image is stretched to
            // fill and loaded with memory caching off and full disk caching.
            if (!StringUtils.isEmpty(data.carouselImg)) {
                carouselImage.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext()).load(data.carouselImg).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(carouselImage);
            }

        }
    }
}
