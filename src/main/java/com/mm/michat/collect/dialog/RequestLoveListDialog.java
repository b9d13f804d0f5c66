/*
 * Shows a bottom sheet, 60% of the screen tall, that lists on-mic guests in two tabs. onCreate
 * keeps the room and anchor ids from the arguments. onViewCreated builds the tab titles and two
 * RequestLoveListFragment pages, then attaches a MagicIndicator whose adapter reads the same
 * titles list. Callers refresh the tab labels and the header total through updateCount. They can
 * also ask whether the hosting BaseLiveActivityK1 has hidden either of its two background layouts.
 */
package com.mm.michat.collect.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.fragment.RequestLoveListFragment;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtils2;
import unnamed.FragmentListPagerAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 上麦相亲嘉宾列表弹窗
 */
public class RequestLoveListDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    private String room_id;
    private String anchor_id;
    /**
     * Index-aligned with titles: titles[i] labels fragments[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read by the navigator adapter for both the tab count and the label text, so updateCount
     * changes what the tabs show.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Kept so updateCount can refresh the labels; it is null until setupIndicator runs.
     */
    private CommonNavigatorAdapter navigatorAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            room_id = bundle.getString("room_id");
            anchor_id = bundle.getString("anchor_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a display 2000 px tall gives a 1200 px dialog; the int cast drops any
            // fraction.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.60);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    //设置背景透明
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_love;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so titles already holds both entries when the indicator and its
        // adapter are built.
        initView();
        setupIndicator();
    }

    private void initView() {
        titles.add("男嘉宾");
        titles.add("女嘉宾");
        // The third argument tells the two pages apart; "1" goes with the first title and "2" with
        // the second.
        fragments.add(RequestLoveListFragment.newInstance(room_id, anchor_id, "1"));
        fragments.add(RequestLoveListFragment.newInstance(room_id, anchor_id, "2"));
        // The child fragment manager makes the pages belong to this dialog rather than to the
        // hosting activity.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#FF7A21"));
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(0);
                linePagerIndicator.setColors(Color.parseColor("#ff7a21"));
                linePagerIndicator.setLineHeight(DensityUtils2.dpToPx(context, 1.0));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Ties the pager's scrolling and page selection to the indicator, so the titles and line
        // follow swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Index 0 relabels the first tab and any other index the second, using count. The header uses
     * maleCount + femaleCount instead. For example, updateCount(1, 3, 2, 3) gives "女嘉宾(3)" and
     * "上麦相亲嘉宾(5)". Calls made before setupIndicator do nothing.
     */
    public void updateCount(int index, int count, int maleCount, int femaleCount) {
        if (titles != null && navigatorAdapter != null) {
            if (index == 0) {
                titles.set(index, "男嘉宾(" + count + ")");
            } else {
                titles.set(index, "女嘉宾(" + count + ")");
            }
            navigatorAdapter.notifyDataSetChanged();
            tv_title.setText("上麦相亲嘉宾(" + (maleCount + femaleCount) + ")");
        }
    }

    //判断直播间对应布局是否隐藏
    public boolean isFirstPanelHidden() {
        try {
            // mContext comes from the base dialog. If it is not a BaseLiveActivityK1, or a
            // reference in the chain is null, the catch returns false.
            int visibility = ((BaseLiveActivityK1) mContext).userBgLayout.getVisibility();
            return visibility == View.GONE;
        } catch (Exception e) {
            return false;
        }

    }

    //判断直播间对应布局是否隐藏
    public boolean isSecondPanelHidden() {
        try {
            // Same checks as the first panel, applied to girlBgLayout.
            int visibility = ((BaseLiveActivityK1) mContext).girlBgLayout.getVisibility();
            return visibility == View.GONE;
        } catch (Exception e) {
            return false;
        }
    }
}
