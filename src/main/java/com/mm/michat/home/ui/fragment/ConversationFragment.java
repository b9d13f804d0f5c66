package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BulletChatEvent;
import unnamed.BulletChatManager;
import unnamed.DeepLinkRouter;
import unnamed.FragmentListPagerAdapter;
import unnamed.IntentNavigator;
import unnamed.StringUtils;
import unnamed.UmengReporter;

/**
 * The "message" tab of HomeActivity. Its pages come from sysParam.messagemenu: the "fried" entry
 * shows the friend lists (FriendListFragment), every other entry the conversation list
 * (SessionListFragment). Without a menu it shows the conversation list alone. The strip at
 * rv_msg_right shows sysParam.msgAdContent; iv_right opens the friends screen.
 */
public class ConversationFragment extends MichatBaseFragment {

    public static final String ARG_TITLE = "title";

    public ImageView ivStatusbg;
    public MagicIndicator converMagicIndicator;
    public ViewPager viewPager;
    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView recyclerView;
    public RelativeLayout rl_bulletchat;

    private SysParamBean sysParam = new SysParamBean();
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private final List<PersonalListBean.CarouselContent> adContents = new ArrayList<>();
    private BaseRecyclerAdapter2<PersonalListBean.CarouselContent> adAdapter;
    FragmentListPagerAdapter pagerAdapter;

    /**
     * The SysParamBean goes under ARG_TITLE and the status bar height under "STATUS_HIGH", as for
     * the other tabs of HomeActivity.
     */
    public static ConversationFragment newInstance(SysParamBean sysParam, int statusBarHeight) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args(sysParam, statusBarHeight));
        return fragment;
    }

    static Bundle args(SysParamBean sysParam, int statusBarHeight) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TITLE, sysParam);
        bundle.putInt("STATUS_HIGH", statusBarHeight);
        return bundle;
    }

    /**
     * Reads newInstance's arguments: ivStatusbg gets the status bar height (0 without arguments);
     * returns their SysParamBean, or sysParam when there is none.
     */
    static SysParamBean readArgs(Bundle args, SysParamBean sysParam, ImageView ivStatusbg) {
        int statusBarHeight = 0;
        if (args != null) {
            SysParamBean param = args.getParcelable(ARG_TITLE);
            if (param != null) {
                sysParam = param;
            }
            statusBarHeight = args.getInt("STATUS_HIGH");
        }
        ViewGroup.LayoutParams statusParams = ivStatusbg.getLayoutParams();
        if (statusParams != null) {
            statusParams.height = statusBarHeight;
            ivStatusbg.setLayoutParams(statusParams);
        }
        return sysParam;
    }

    /** The adapter of the ad strip over adContents; a tapped card opens its link. */
    static BaseRecyclerAdapter2<PersonalListBean.CarouselContent> newAdAdapter(final Fragment fragment, final List<PersonalListBean.CarouselContent> adContents) {
        BaseRecyclerAdapter2<PersonalListBean.CarouselContent> adAdapter = new BaseRecyclerAdapter2<PersonalListBean.CarouselContent>(fragment.getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new AdViewHolder(parent);
            }
        };
        adAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= 0 && position < adContents.size()) {
                    DeepLinkRouter.handleUri(adContents.get(position).carouselUrl, fragment.getContext());
                }
            }
        });
        return adAdapter;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        sysParam = readArgs(getArguments(), sysParam, ivStatusbg);

        adAdapter = newAdAdapter(this, adContents);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        if (sysParam.messagemenu != null) {
            for (SysParamBean.MenuBean menu : sysParam.messagemenu) {
                titles.add(menu.titlename);
                types.add(menu.type);
                if ("fried".equals(menu.type)) {
                    fragments.add(FriendListFragment.newInstance(menu));
                } else {
                    fragments.add(SessionListFragment.newInstance());
                }
            }
        }
        if (fragments.isEmpty()) {
            fragments.add(SessionListFragment.newInstance());
        }
        if (titles.size() > 1) {
            converMagicIndicator.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            setupMagicIndicator();
        } else {
            converMagicIndicator.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            if (titles.size() == 1 && !StringUtils.isEmpty(titles.get(0))) {
                tvTitle.setText(titles.get(0));
            }
        }

        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                UmengReporter.getInstance().reportMainMessageTabSwitch(types, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        adContents.clear();
        adAdapter.clear();
        if (sysParam.msgAdContent != null && sysParam.msgAdContent.size() > 0) {
            adContents.addAll(sysParam.msgAdContent);
            adAdapter.addAll(sysParam.msgAdContent);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        UmengReporter.getInstance().reportMainMessageTabSwitch(types, 0);
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                titleView.setSelectedColor(Color.parseColor("#0F23F5"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setRoundRadius(3);
                indicator.setColors(Color.parseColor("#0F23F5"));
                return indicator;
            }
        });
        converMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(converMagicIndicator, viewPager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                IntentNavigator.openFriends(getContext(), 0);
                break;
            default:
                break;
        }
    }

    /** Bullet-chat messages show over this tab while it is the resumed, visible page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BulletChatEvent event) {
        if (event == null || !isResumed() || !getUserVisibleHint()) {
            return;
        }
        try {
            BulletChatManager.getInstance().addBullet(event.getBulletChat().getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (rl_bulletchat != null) {
            BulletChatManager.getInstance().attach(rl_bulletchat);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BulletChatManager.getInstance().setShowing(false);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    static class AdViewHolder extends BaseViewHolder<PersonalListBean.CarouselContent> {
        private ImageView bgImage;
        private TextView title;

        public AdViewHolder(ViewGroup root) {
            super(root, R.layout.item_mainadcontent);
            bgImage = findView(R.id.iv_bgimg);
            title = findView(R.id.tv_title);
        }

        @Override
        public void setData(PersonalListBean.CarouselContent content) {
            super.setData(content);
            title.setText(content.title);
            String img = !StringUtils.isEmpty(content.slideImg) ? content.slideImg : content.carouselImg;
            if (!StringUtils.isEmpty(img)) {
                Glide.with(getContext()).load(img).dontAnimate().into(bgImage);
            } else {
                Glide.clear(bgImage);
                bgImage.setImageDrawable(null);
            }
        }
    }
}
