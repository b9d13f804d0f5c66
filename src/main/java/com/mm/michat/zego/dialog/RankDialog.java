/*
 * Shows a bottom sheet of live-room ranking tabs, one page per entry of a rank list carried in the
 * dialog arguments. onCreate reads the arguments and registers with EventBus, onCreateView sizes
 * the window to the bottom 60% of the screen, and onViewCreated builds the tabs through initView
 * and initIndicator. The show_anchor flag picks either the anchor rank list or the user rank list.
 * Each entry adds one title and one fragment at the same index in the shared titles and fragments
 * lists. The dialog closes itself when a matching room message arrives on the bus, and it
 * unregisters in onDestroy.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.SysParamBean.LiveRankListBean;
import com.mm.michat.personal.model.SysParamBean.LiveRankListBean.AuchorListBean;
import com.mm.michat.personal.model.SysParamBean.LiveRankListBean.UserRankListBean;
import com.mm.michat.zego.fragment.RankAverageFragment;
import com.mm.michat.zego.fragment.RankDialogAnchorFragment;
import com.mm.michat.zego.fragment.RankDialogFragment;
import com.mm.michat.zego.fragment.StarRankDialogFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FragmentListPagerAdapter;
import unnamed.RoomMessageData;
import unnamed.TabPagerAdapter2;

public class RankDialog extends BaseDialogFragment {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public ScrollIndicatorView magic_indicator;

    /**
     * Parallel to titles: index i holds the page whose tab text is titles[i]. Both lists start
     * empty and initView only appends to them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Filled from the arguments in onCreate; they stay null or false when no arguments were given.
     */
    private SysParamBean sysParamBean;
    private String room_id;
    private String anchor_id;
    private boolean showAnchor;

    /**
     * Delivered on the main thread, so dismiss can touch the dialog. A RoomMessageData whose
     * roomId is the literal "click_user_dialog_item" acts as a close signal here, and any other
     * message is ignored. Exceptions from dismiss are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData messageData) {
        if (messageData == null) {
            return;
        }
        try {
            if ("click_user_dialog_item".equals(messageData.getRoomId())) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sysParamBean = bundle.getParcelable("sysParamBean");
            room_id = bundle.getString("room_id");
            anchor_id = bundle.getString("anchor_id");
            showAnchor = bundle.getBoolean("show_anchor");
        }
        // Paired with the unregister in onDestroy; without this call onEventBus never receives
        // messages.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is created, which
        // happens in super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
            // Height is 60% of the screen height in pixels, cast down to an int; for a 2000 px
            // tall display this gives 1200 px.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(0x000000));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        // Reads sysParamBean without a null check, so the "sysParamBean" argument is expected. A
        // missing livingmenu or an empty list just leaves the pager with no tabs.
        LiveRankListBean liveRankListBean = sysParamBean.livingmenu;
        if (liveRankListBean != null) {
            // show_anchor decides which list becomes tabs; the other list is ignored.
            if (showAnchor) {
                List<AuchorListBean> anchor_ranklist = liveRankListBean.anchor_ranklist;
                if (anchor_ranklist != null && anchor_ranklist.size() != 0) {
                    for (AuchorListBean auchorListBean : anchor_ranklist) {
                        titles.add(auchorListBean.title);
                        // Entries keyed "zxzb_live" get the star rank page; every other anchor
                        // entry gets the anchor rank page for its type.
                        if ("zxzb_live".equals(auchorListBean.key)) {
                            fragments.add(StarRankDialogFragment.newInstance(auchorListBean.type, anchor_id, room_id));
                        } else {
                            fragments.add(RankDialogAnchorFragment.newInstance(auchorListBean.type, anchor_id, room_id));
                        }
                    }
                }

            } else {
                List<UserRankListBean> user_ranklist = liveRankListBean.user_ranklist;
                if (user_ranklist != null && user_ranklist.size() != 0) {
                    for (UserRankListBean userRankListBean : user_ranklist) {
                        titles.add(userRankListBean.title);
                        String type = userRankListBean.type;
                        // A user entry with no type gets the average rank page, passed an empty
                        // type; otherwise its type is passed on to RankDialogFragment.
                        if (TextUtils.isEmpty(type)) {
                            fragments.add(RankAverageFragment.newInstance("", anchor_id, room_id));
                        } else {
                            fragments.add(RankDialogFragment.newInstance(type, anchor_id, room_id));
                        }
                    }
                }
            }

        }

        // The indicator is wired to viewPager before the list adapter is set here, and both
        // adapters read the same fragments list.
        initIndicator();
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

    private void initIndicator() {
        magic_indicator.setSplitAuto(true);
        // Tab text uses one color when selected and another when not, both at size 15. The
        // selected color is the same #FF7A21 used for the scroll bar, whose size is 1 dp converted
        // to pixels.
        magic_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#FF7A21"), Color.parseColor("#737373")).setSize(15, 15));
        // 设置滚动条的颜色
        magic_indicator.setScrollBar(new ColorBar(getContext(), Color.parseColor("#FF7A21"), DensityUtils2.dp2px(getContext(), 1.0)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        // Casts the context to FragmentActivity, so the dialog must be hosted by one. The tab
        // adapter receives the activity's fragment manager together with fragments and titles.
        indicatorViewPager.setAdapter(new TabPagerAdapter2(getContext(), ((FragmentActivity) getContext()).getSupportFragmentManager(), fragments, titles));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_rank_dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
