/*
 * Builds the same kind of ranking screen as RankFragment, without the ad web view or the bus event
 * handling. newInstance puts sysParam and the status bar height into the arguments, initView
 * applies them, and lazyLoad builds one child ranking page per rank menu in a ViewPager; a menu of
 * type "love" gets a love-type page. Two or more menus show a tab navigator with padded titles and
 * a rounded fill indicator, while a single menu hides the navigator. The fragment still registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DeepLinkRouter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.StringUtils;

/**
 * 排行榜
 */

public class RankFragmentForFengliao extends MichatBaseFragment {
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;
    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;
    @BindView(R.id.rl_ranktitle)
    public RelativeLayout rlRanktitle;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    private String mTitle = "DefaultValue";
    public static final String titleKey = "title";
    private String adurl;
    Unbinder unbinder;
    boolean adLoadFailed = false;
    boolean adVisible = false;

    private int statusHeight = 0;
    private int currentPosition = 0;
    boolean hasAd = false;
    /**
     * fromCache is never set in this class, so initView always reads sysParam from the arguments.
     */
    boolean fromCache = false;

    /**
     * Stores the system parameters under titleKey and the status bar height under "STATUS_HIGH".
     * initView reads both through getArguments, so an instance needs this bundle.
     */
    public static RankFragmentForFengliao newInstance(SysParamBean mTitle, int STATUS_HIGH) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(titleKey, mTitle);
        bundle.putInt("STATUS_HIGH", STATUS_HIGH);
        RankFragmentForFengliao fragment = new RankFragmentForFengliao();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankforfengliao;
    }

    private List<String> titles = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> menus = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking. onPageStart here pairs with onPageEnd in onPause under the same
        // simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        if (!fromCache)
            sysParam = getArguments().getParcelable(titleKey);
        statusHeight = getArguments().getInt("STATUS_HIGH");
        // The status-bar strip gets a height equal to STATUS_HIGH and a top padding of the same
        // size. For example, STATUS_HIGH 60 gives a view 60 px tall with 60 px of top padding.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(linearParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);


    }

    @Override
    protected void lazyLoad() {
        // The ranking help icon is shown only when the system settings hold a non-empty
        // "ranking_help" link. Tapping the icon passes that link to DeepLinkRouter.
        String rankingHelp = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("ranking_help");
        if (!StringUtils.isEmpty(rankingHelp)) {
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri(rankingHelp, getContext());
                }
            });
        } else {
            ivRankexplain.setVisibility(View.GONE);
        }
        // If sysParam is null, this block is skipped and the pager gets an empty adapter. If
        // rankmenu is null, the lists are cleared and the method returns before the pager is
        // configured.
        if (sysParam != null) {
            titles.clear();
            types.clear();
            fragments.clear();
            if (sysParam.rankmenu == null)
                return;
            menus = sysParam.rankmenu;
            // With two or more menus, each one becomes a tab in list order. Every bean.type must
            // be non-null, because equals is called on it.
            if (menus.size() > 1) {
                for (SysParamBean.MenuBean bean : menus) {
                    titles.add(bean.titlename);
                    types.add(bean.type);
                    if(bean.type.equals("love"))
                        fragments.add(LoveRankContentFragment.newInstance(bean));
                    else
                    fragments.add(RankContentFragment.newInstance(bean));
                }
                rankMagicIndicator.setVisibility(View.VISIBLE);
                initNavigator();
            } else if (menus.size() == 1) {
                rankMagicIndicator.setVisibility(View.GONE);
                if (menus.get(0).type.equals("love"))
                    fragments.add(LoveRankContentFragment.newInstance(menus.get(0)));
                else
                    fragments.add(RankContentFragment.newInstance(menus.get(0)));
            }


        }

        // Keeps every page alive off-screen. ViewPager raises any limit below 1 to 1, so an empty
        // list still works here.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Builds the scrollable tab row from titles and binds it to viewPager, so tapping a tab and
     * swiping a page stay in step. It is called only when there are two or more menus.
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false); // 自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // Tabs use 16sp text with 40dp of horizontal padding on each side, and the
                // selected tab turns white. Tapping a tab moves viewPager to that index.
                simplePagerTitleView.setTextSize(16f);
                int padding = DensityUtils.dip2px(context, 40.0);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a filled, rounded background behind the selected tab, extended 20dp on
                // each side, with a 20dp corner radius.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.colorPrimary));
                indicator.setHorizontalPadding(DensityUtils.dip2px(context, 20.0));
                indicator.setRoundRadius(ScreenUtil.dp2px(getContext(), 20.0f));
                return indicator;
            }
        });

        rankMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the registration lasts as long as the
        // fragment instance rather than its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //Binding关联代码
        unbinder = ButterKnife.bind(this, rootView);
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings once the view is gone, so the bound fields must not be
        // used after this point.
        super.onDestroyView();
        //把UnBinder，解绑掉
        unbinder.unbind();
        adVisible = false;
        Logger.d("onDestroyView" + getClass().getName() + "====" + toString());
    }

}
