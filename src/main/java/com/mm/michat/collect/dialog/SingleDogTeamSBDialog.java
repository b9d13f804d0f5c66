/*
 * Shows a bottom sheet that lists the room's guests. It has one pager page for each room menu
 * entry read from the cached system-parameter JSON, a tab strip and, while
 * LiveConstants.isLiveSuspended is set, a gender filter popup. Arguments read in onCreate (room,
 * anchor, count, sex) feed the title and each SingleSbListFragment. onViewCreated then builds the
 * pages, the tabs and the pager listener in that order. currentPage, kept up to date by that
 * listener, tells the filter popup which page's fragment gets the new sex value. The dialog
 * listens on EventBus from onCreate to onDestroy and closes itself when a RoomMessageData carrying
 * the click_user_dialog_item marker arrives.
 */
package com.mm.michat.collect.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.SingleSbListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiConfig;
import unnamed.AnimationFactory;
import unnamed.CommonConfig;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PopupBuilder;
import unnamed.PopupConfig;
import unnamed.PopupHandle;
import unnamed.PreferenceHelper;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import org.greenrobot.eventbus.Subscribe;

/**
 * 单身狗嘉宾队列dialog
 */
public class SingleDogTeamSBDialog extends BaseDialogFragment {

    @BindView(R.id.tv_choose)
    public TextView tv_choose;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Pages and tab labels, both filled once in initView. Clicking tab i selects page i, so a tab
     * only has a page when fragments holds an entry at the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String room_id;
    private String anchor_id;
    /**
     * Guest count from the "count" argument, shown in the title, e.g. 房间嘉宾(5). It is 0 when there
     * are no arguments or the key is absent, because Bundle.getInt defaults to 0.
     */
    private int count;
    /**
     * Filter index: the popup rows set 0 for all, 1 for male and 2 for female. The value read from
     * the "sex" argument is passed to every list fragment created in initView.
     */
    private int genderFilter = 0;// 默认是全部
    /**
     * Index of the selected pager page, updated by the listener added in initView. It starts at 0,
     * which matches the pager's first page.
     */
    private int currentPage = 0;// 获取当前页


    /**
     * Runs on the main thread. The room id field is compared against a marker, and the value
     * click_user_dialog_item closes the dialog. Null messages and any other value leave it open,
     * and exceptions thrown by the getter or by dismiss are printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData messageData) {
        if (messageData == null) {
            return;
        }
        try {
            String roomId = messageData.getRoomId();
            boolean equals = "click_user_dialog_item".equals(roomId);
            if (equals) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle the ids stay null and count and genderFilter stay at 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            room_id = arguments.getString("room_id");
            anchor_id = arguments.getString("anchor_id");
            count = arguments.getInt("count");
            genderFilter = arguments.getInt("sex");
        }
        // Registered here and unregistered in onDestroy, so the dismiss event is handled for the
        // whole fragment lifetime, including while the dialog is stopped.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Done before the superclass builds the view, because requestWindowFeature has to be
        // called before content is added to the window.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0); //消除边距

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is 60% of the screen height, e.g. a 2000 px tall display gives a 1200 px
            // sheet. It is pinned to the bottom and uses the bottom-dialog animation.
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.BottomDialog_Animation;

            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            // The fully transparent drawable set last is the one in effect, so the layout's own
            // background shows through.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_single_sb_dialog;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        //支持筛选
        if (LiveConstants.isLiveSuspended) {
            tv_choose.setVisibility(View.VISIBLE);
            tv_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoveFilterPopup();
                }
            });
            magic_indicator.setVisibility(View.VISIBLE);
        }

        tv_title.setText("房间嘉宾" + "(" + count + ")");
        // The room menu comes from system parameters stored in preferences under the sysParam URL
        // key. If the parse result is null the method returns here, which leaves the pager with no
        // adapter and no tabs.
        PreferenceHelper sp_systemConfig = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String response = sp_systemConfig.getString(ApiConfig.SettingUrls.sysParamUrl, "");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(response);
        if (sysParamBean == null) {
            return;
        }
        List<SysParamBean.RoomMenu> room_menu = sysParamBean.room_menu;
        if (room_menu != null && room_menu.size() != 0) {
            // Every menu entry adds a tab label. When not suspended, only the member_list entry
            // gets a page, so fragments can hold fewer entries than titles. When suspended, each
            // entry gets a page built with its own menu key.
            for (SysParamBean.RoomMenu roomMenu : room_menu) {
                titles.add(roomMenu.name);
                String key = roomMenu.key;
                if (!LiveConstants.isLiveSuspended) {
                    if("member_list".equals(key)){
                        fragments.add(SingleSbListFragment.newInstance(anchor_id, room_id, key, genderFilter));
                    }
                } else {
                    fragments.add(SingleSbListFragment.newInstance(anchor_id, room_id, key, genderFilter));
                }
            }
        }

        // setupTabs runs before the adapter below is set. That later adapter, built on the child
        // fragment manager, is the one the pager ends up with, and the indicator bound in
        // setupTabs keeps following the pager.
        setupTabs();

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        // Records the selected page so the filter popup updates the fragment currently on screen.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Sets a first adapter that uses the activity's fragment manager; the cast throws unless
     * mContext is an AppCompatActivity. It then builds a CommonNavigator whose tab count comes
     * from titles and binds it to the pager through ViewPagerHelper.
     */
    private void setupTabs() {
        FragmentListPagerAdapter pageAdapter = new FragmentListPagerAdapter<>(((AppCompatActivity) mContext).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);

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

        // 绑定 MagicIndicator 和 ViewPager
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs evenly across the strip width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);


        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends from grey #333333 to orange #FF7A21 as its page becomes
                // selected.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#FF7A21"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF7A21"));
                // The indicator line is orange and 1 dp tall, converted to pixels for the current
                // screen density.
                indicator.setLineHeight(ScreenUtil.dp2px(mContext, 1f));
                return indicator;
            }

        });
        magic_indicator.setNavigator(navigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }


    /**
     * Pops a list of three rows (all, male, female) below tv_choose. Tapping a row closes the
     * popup and, if currentPage has a fragment, passes a sex string to that page only: row 0 gives
     * an empty string, row 1 gives "1" and row 2 gives "2". Other pages keep their current filter.
     */
    private void showLoveFilterPopup() {

        PopupHandle showPopup = PopupBuilder.create(getContext())
                .setContentView(R.layout.popup_change_love)
                .setConfig(new PopupConfig()
                        .setEnterAnimation(AnimationFactory.createAnimation(200, -1f, 0f))
                        .setExitAnimation(AnimationFactory.createAnimation(200, 0f, -1f))
                        .setBackgroundColor(Color.parseColor("#00000000")))
                .attachTo(tv_choose);

        showPopup.setOutsideTouchable(true);

        showPopup.showAt(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);

        LinearLayout llBase = (LinearLayout) showPopup.findViewById(R.id.ll_who_base);
        // Existing children are cleared so that only the three rows built below are shown.
        llBase.removeAllViews();
        for (int i = 0; i < 3; i++) {
            final int finalI = i;
            View inflate = View.inflate(getContext(), R.layout.popup_change_love_item, null);
            RoundButton rbStatus = (RoundButton) inflate.findViewById(R.id.rb_who);
            if (i == 0) {
                rbStatus.setText("全部嘉宾");
            } else if (i == 1) {
                rbStatus.setText("男嘉宾");
            } else {
                rbStatus.setText("女嘉宾");
            }
            llBase.addView(inflate);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup.dismiss();
                    //进来修改数据
                    if (currentPage >= fragments.size()) {
                        return;
                    }
                    SingleSbListFragment singleSbListFragment = (SingleSbListFragment) fragments.get(currentPage);
                    String sex = "";
                    if (finalI == 1) {
                        //男
                        sex = "1";
                    } else if (finalI == 2) {
                        //女
                        sex = "2";
                    }
                    singleSbListFragment.setSex(sex);
                    // Stores the row index in the same field that first held the "sex" argument.
                    genderFilter = finalI;
                }
            });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it EventBus would keep a reference to this
        // destroyed dialog.
        EventBus.getDefault().unregister(this);
    }

}
