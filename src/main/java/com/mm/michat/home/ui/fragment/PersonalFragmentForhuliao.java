/*
 * Shows the user's personal page: two menu lists that do not scroll on their own, an ad carousel,
 * ID and counts, nickname, avatar, verify tag and VIP badges. initView sizes the status-bar strip
 * from the "STATUS_HIGH" argument and wires the adapters and click handlers. initData first binds
 * JSON cached in preferences, then asks SystemApi.loadPersonalList for fresh data and binds that
 * on success. bindData does nothing unless isViewCreated is set, which happens in onViewCreated
 * and is cleared in onDestroyView. EventBus registration lasts from onCreate to onDestroy, and the
 * events either reload data or swap the avatar image.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.DeepLinkRouter;
import unnamed.DividerDecoration;
import unnamed.IntentNavigator;
import unnamed.LineMenuAdapter;
import unnamed.ActivityLauncher;
import unnamed.ApiConfig;
import unnamed.CommonConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PersonalHintTime;
import unnamed.PersonalRefreshEvent;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.SchemeRouter;
import unnamed.StringHolder2;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.SystemApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UmengReporter;
import unnamed.UserApi2;
import unnamed.UserSession;

public class PersonalFragmentForhuliao extends MichatBaseFragment {
    @BindView(R.id.cv_adbanner)
    public CardView cvAdbanner;
    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;
    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.tv_followcount)
    public TextView tvFollowcount;
    @BindView(R.id.tv_followercount)
    public TextView tvFollowercount;
    @BindView(R.id.tv_friendcount)
    public TextView tvFriendcount;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;
    /**
     * Pixel height taken from the "STATUS_HIGH" argument in initView; stays 0 until then.
     */
    private int statusBarHeight = 0;
    /**
     * Gate for bindData: true only between onViewCreated and onDestroyView, so a network callback
     * that arrives after the view is gone does not touch unbound views.
     */
    boolean isViewCreated = false;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    SystemApi personalModel = new SystemApi();
    /**
     * The click handler takes the clicked item from the adapter but reads url, name and right-side
     * fields from this list by the same position, so bindData reassigns this field to the same
     * list it hands to the adapter.
     */
    List<PersonalListBean.LineMenuItem> lineMenuList = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuList2 = new ArrayList<>();
    LineMenuAdapter lineMenuAdapter;
    LineMenuAdapter lineMenuAdapter2;
    String avatarUrl;
    PersonalListBean personalListBean;
    /**
     * Pages handed to the banner; the banner click handler indexes this list by page position, so
     * it must match what setPages received.
     */
    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();
    UserApi2 userHelper = new UserApi2();


    /**
     * The fragment should be built here, because initView reads the argument with getArguments(),
     * which is null when no arguments were set.
     */
    public static PersonalFragmentForhuliao newInstance(int param) {
        PersonalFragmentForhuliao fragment = new PersonalFragmentForhuliao();
        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams sl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        // A status bar height of 72 px, for example, gives a strip that is 72 px tall across the
        // full width.
        ivStatusbg.setLayoutParams(sl);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        // Returning false from canScrollVertically stops the list from scrolling by itself; both
        // menu lists get their own manager instance.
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
        lineMenuAdapter = new LineMenuAdapter(lineMenuList, getContext());
        lineMenuAdapter2 = new LineMenuAdapter(lineMenuList2, getContext());
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenuAdapter2);
        rlvLinemenu.setLayoutManager(layoutManager);
        rlvLinemenu2.setLayoutManager(layoutManager2);
        // Each list gets its own DividerDecoration instance, built from #e5e5e5 and sizes
        // converted from 0.5 dp and 12 dp.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12.0f), 0);
        DividerDecoration divider2 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 12.0f), 0);
        rlvLinemenu.addItemDecoration(divider);
        rlvLinemenu2.addItemDecoration(divider2);
        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        // Must run after both adapters are created, since it sets listeners on them and on
        // adbanner.
        setupClickListeners();

    }

    /**
     * Both menu listeners act the same way, differing only in which adapter and list they read;
     * the banner listener routes the page's link.
     */
    private void setupClickListeners() {
        LineMenuAdapter.OnItemClickListener listener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A negative position, such as RecyclerView.NO_POSITION (-1), is ignored before
                // any list access.
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineMenuAdapter.getItem(position);
                // The item name is reported to analytics on every valid click, before the hint and
                // link handling.
                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);
                if (!StringUtils.isEmpty(lineMenuItem.hint)) {
                    // A hint with no comma fails this check: indexOf gives -1, so substring(0) is
                    // the whole hint, e.g. "red", which does not match the digits pattern. Digits
                    // too large for an int, such as "red,9999999999", pass the pattern but make
                    // Integer.valueOf throw NumberFormatException.
                    if (lineMenuItem.hint.contains("red")
                            && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        hintTime.type = lineMenuItem.id;
                        // The hint is expected as "red,<number>"; the text after the first comma
                        // is parsed, e.g. "red,1700" gives 1700. Text without a number after the
                        // comma skips the update.
                        hintTime.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        // Only the clicked row is redrawn after the hint record is updated.
                        lineMenuAdapter.refreshItem(position);
                    }
                }
                // 跳转到二级目录

                String url = lineMenuList.get(position).url;
                String name = lineMenuList.get(position).name;
                String right_name = lineMenuList.get(position).right_name;
                String right_url = lineMenuList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(),SchemeRouter.resolve(url), url, name, right_name, right_url);
                }

                // Posted after every valid click, whichever branch ran above.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));

            }
        };
        // Same steps as the first listener, but reads lineMenuAdapter2 and lineMenuList2.
        LineMenuAdapter.OnItemClickListener listener2 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineMenuAdapter2.getItem(position);
                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);
                if (!StringUtils.isEmpty(lineMenuItem.hint)) {
                    if (lineMenuItem.hint.contains("red")
                            && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        hintTime.type = lineMenuItem.id;
                        hintTime.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        lineMenuAdapter2.refreshItem(position);
                    }
                }

                // 跳转到二级目录

                String url = lineMenuList2.get(position).url;
                String name = lineMenuList2.get(position).name;
                String right_name = lineMenuList2.get(position).right_name;
                String right_url = lineMenuList2.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());

                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolve(url), url, name, right_name, right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };
        lineMenuAdapter.setOnItemClickListener(listener);
        lineMenuAdapter2.setOnItemClickListener(listener2);

        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The clicked page's carouselUrl is taken from carouselContents by its position
                // and passed to DeepLinkRouter.handleUri.
                DeepLinkRouter.handleUri(carouselContents.get(position).carouselUrl, getContext());
            }
        });
    }


    @Override
    protected void initData() {
        // The cached copy is read from SYSTEM_SETTING_KEY preferences under the key
        // ApiConfig.SettingUrls.myParamUrl; an empty value skips it, and parse output of null is
        // not bound.
        String myParamseJson = ApiConfig.SettingUrls.myParamUrl;
        String data = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(myParamseJson, "");
        if (!StringUtils.isEmpty(data)) {
            personalListBean = PersonalListBean.parseJsonData(data);
            if (null != personalListBean) bindData(personalListBean);
        }

        // The cache is bound first so the page has content while this request runs; on success the
        // fresh result replaces personalListBean and is bound again, and on failure whatever is
        // already shown stays.
        personalModel.loadPersonalList(new LoadCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                Logger.debug("personalFragment", android.R.attr.data);
                personalListBean = data;
                if (null != personalListBean) bindData(personalListBean);
            }

            @Override
            public void onFail(int code, String error) {

            }

        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personalforhuliao;
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load reruns the full cache-then-network sequence.
        initData();//加载个人界面所有数据信息
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, both keyed by the simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the gate that bindData checks; onDestroyView closes it.
        isViewCreated = true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(StringHolder2 main) {

        Logger.info("onEventBus liveToMainTabEvent  positon  = " + main.getText());
        // On API 18 and above, an event that arrives while the host activity is finishing or
        // destroyed is dropped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (main == null) {
            return;
        }

        // Only the exact text "me" triggers a reload; any other text is ignored.
        if (main.getText().equals("me")) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent event) {
        // On API 18 and above, the event is ignored while the fragment is detached; any other
        // non-null event reloads all data.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()) {
                return;
            }
        }
        if (event == null) {
            return;
        }
        initData();
    }

    public void bindData(PersonalListBean data) {
        // Called from both the cache and network paths, so it may run twice per load; each run
        // overwrites what the previous one set.
        if (null == data || !isViewCreated) return;
        //自定义菜单列表
        if (data.linemenu != null) {
            rlLinemenu.setVisibility(View.VISIBLE);
            lineMenuList = data.linemenu;
            lineMenuAdapter.replaceItems(lineMenuList);
        } else {
            rlLinemenu.setVisibility(View.GONE);
        }
        if (data.linetwo != null) {
            rlLinemenu2.setVisibility(View.VISIBLE);
            lineMenuList2 = data.linetwo;
            lineMenuAdapter2.replaceItems(lineMenuList2);
        } else {
            rlLinemenu2.setVisibility(View.GONE);
        }

        //广告轮播图
        if (data.carouselInfo != null && data.carouselInfo.carouselContentList != null
                && data.carouselInfo.carouselContentList.size() > 0) {
            carouselContents = data.carouselInfo.carouselContentList;
            if (data.carouselInfo.height > 0) {
                FrameLayout.LayoutParams banner = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(MiChatApplication.getInstance(), data.carouselInfo.height));
                adbanner.setLayoutParams(banner);
                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(carouselContents, new BannerHolderFactory() {
                    @Override
                    public BannerHolder create() {
                        return new CarouselBannerHolder();
                    }
                });
                // Auto-play starts only with two or more pages, using a delay value of 3000.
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

        //用户id
        if (tvUsernum == null) return;
        // For example usernum "123" is shown as "ID:123"; an empty usernum leaves the previous
        // text.
        if (data != null && !StringUtils.isEmpty(data.usernum)) {
            tvUsernum.setText("ID:" + data.usernum);
        }
        //用户的插围加关注信息
        if (!StringUtils.isEmpty(data.friendNum)) {
            // Each count is only overwritten when non-empty, so an empty value keeps whatever was
            // shown before.
            tvFriendcount.setText(data.friendNum);
        }
        if (!StringUtils.isEmpty(data.concernNum)) {
            tvFollowcount.setText(data.concernNum);
        }
        if (!StringUtils.isEmpty(data.fansNum)) {
            tvFollowercount.setText(data.fansNum);
        }
        //用户昵称
        if (!StringUtils.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        } else {
            // Without a nickname, the user number is shown instead, without the "ID:" prefix.
            tvNickname.setText(data.usernum);
        }
        //身份认证
        StringUtils.setVerifyStyle(getContext(), data.verify_name, data.verify_color, rbLadyverify);
        //帮助链接
        if (!StringUtils.isEmpty(data.helps_url)) {
            // Stored under "helps_url" in the sysSettingKey preferences; an empty value leaves the
            // stored one unchanged.
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("helps_url", data.helps_url);
        }
        //用户头像
        if (!StringUtils.isEmpty(data.headpho)) {
            // A non-empty avatar url is stored in UserSession through both saveHeadpho and
            // setHeadpho before loading; Glide falls back to shanlian_default if the load fails.
            avatarUrl = data.headpho;
            UserSession.saveHeadpho(avatarUrl);
            UserSession.setHeadpho(avatarUrl);
            Glide.with(getContext())
                    .load(data.headpho)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(civUserhead);
        } else {
            // With no avatar, the default image is shown and both UserSession values are cleared
            // to "".
            civUserhead.setImageResource(R.drawable.shanlian_default);
            UserSession.saveHeadpho("");
            UserSession.setHeadpho("");
        }
        //会员等级
        llCarmen.setVisibility(View.GONE);
        // When vipInfo is null, the container stays hidden and each badge view keeps whatever
        // visibility it had before.
        if (data.vipInfo != null) {
            // Each badge shows only for the exact value "Y". llCarmen, hidden above, is made
            // visible by any badge.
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


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound to the root view returned by the base class, and the Unbinder is kept
        // for onDestroyView.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple event) {
        try {
            // Replaces only the avatar image with thirdValue; unlike bindData, UserSession is not
            // updated. Any exception from the load is caught and printed, so a failed load leaves
            // the current image.
            Glide.with(getContext())
                    .load(event.thirdValue)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + event.thirdValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration outlives the view (onCreate to onDestroy), so events can arrive after
        // onDestroyView; bindData's isViewCreated check skips binding in that window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 自定义bannerpage
     */
    public class CarouselBannerHolder implements BannerHolder<PersonalListBean.CarouselContent> {
        /**
         * Created in createView and reused by updateUI, so createView must run first for each
         * holder.
         */
        private ImageView bannerImageView;

        @Override
        public View createView(Context context) {
            bannerImageView = new ImageView(context);
            return bannerImageView;
        }

        @Override
        public void updateUI(Context context, int position, PersonalListBean.CarouselContent data) {
            // An empty image url leaves the view as it is. Banner images skip the memory cache but
            // are kept in the disk cache.
            if (!StringUtils.isEmpty(data.carouselImg)) {
                bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext())
                        .load(data.carouselImg)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(bannerImageView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, isViewCreated is cleared so later data callbacks skip bindData.
        unbinder.unbind();
        isViewCreated = false;
        Logger.debug("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @OnClick({R.id.iv_setting, R.id.civ_userhead})
    public void onViewClicked(View view) {
        // The settings icon opens system settings; the avatar opens the user's own info page for
        // UserSession.getUserid().
        switch (view.getId()) {
            case R.id.iv_setting:
                ActivityLauncher.openSystemSetting(getContext());
                break;
            case R.id.civ_userhead:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            default:
                break;

        }
    }

    /**
     * 打印内存上限信息
     */
    public static void logMaxMemory() {
        // Bytes are converted to whole MB by integer division, e.g. 268435456 bytes logs "256".
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024))); //最大内存
        ActivityManager manager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Log.e("MemoryClass:", Long.toString(manager.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(manager.getLargeMemoryClass()));
    }

    /**
     * 打印系统及应用内存信息
     */
    public static void logMemoryInfo() {
        ActivityManager manager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(outInfo);
        // Each system value is converted to whole MB with integer division; only the app's
        // totalMemory figure uses floating-point division, so it keeps its fraction.
        Log.e("Memory", "系统总内存:" + outInfo.totalMem / (1024 * 1024) + "M");
        Log.e("Memory", "应用占用dalvik内存:" + (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024)) + "M");
        Log.e("Memory", "系统剩余内存:" + outInfo.availMem / (1024 * 1024) + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + outInfo.lowMemory);
        Log.e("Memory", "系统剩余内存低于" + outInfo.threshold / (1024 * 1024) + "M" + "时为低内存运行");
    }
}
